/*
 * Builds request bodies for the rental management screens and passes each one to the matching
 * RentalApi call, returning that call's Rx Observable. Most methods fill an ArrayMap or HashMap of
 * named fields and convert it with RequestBodyUtils.toRequestBody. The two driver-list methods
 * build OkHttp form or multipart bodies directly, and so does the file upload. Optional fields are
 * left out of the map when empty, and several write methods record an AnalyticsHelper event as
 * soon as they are called. Pickup and return submission flattens a TakeReturnCarTempBean through
 * the private fillReturnCarParams helper, and the only state kept is the lazily created instance
 * behind getInstance.
 */
package app.manage.api;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.draroza.app_manage.bean.CheckCarReceiptBean;
import com.draroza.app_manage.bean.CommitTakeReturnCarBean;
import com.draroza.app_manage.bean.LastTimeReturnCarInfoBean;
import com.draroza.app_manage.bean.LastTimeTakeCarInfoBean;
import com.draroza.app_manage.bean.RentCarReceiptBean;
import com.draroza.app_manage.bean.TakeReturnCarTempBean;
import com.draroza.app_manage.bean.lyzc.SupplementRefundBean;
import com.draroza.app_manage.net.entity.ManageApplyCarBean;
import com.draroza.app_manage.net.entity.ManageRepairOrderBean;
import com.draroza.app_manage.net.entity.ManageTwoDayListBean;
import com.draroza.app_manage.net.entity.ManageUserInfoListBean;
import com.draroza.app_manage.net.entity.NewOrderBranchBean;
import com.draroza.app_manage.net.entity.NewOrderCarModeBean;
import com.draroza.app_manage.net.entity.NewOrderCostBean;
import com.draroza.app_manage.net.entity.NewOrderPreFareBean;
import com.draroza.app_manage.net.entity.OrderStatusBean;
import com.draroza.app_manage.net.entity.SelfBusHourBranchBean;
import com.draroza.app_manage.net.entity.SelfCarManageInfoBean;
import com.draroza.app_manage.net.entity.SelfCarManageListBean;
import com.draroza.app_manage.net.entity.SelfFeeApplyDetailBean;
import com.draroza.app_manage.net.entity.SelfGasApplyBean;
import com.draroza.app_manage.net.entity.SelfGasApplyDetailBean;
import com.draroza.app_manage.net.entity.SelfGasApplyListBean;
import com.draroza.app_manage.net.entity.SelfManageOrderCostInfoBean;
import com.draroza.app_manage.net.entity.SelfManageOrderInfoBean;
import com.draroza.app_manage.net.entity.SelfManageViolationListBean;
import com.draroza.app_manage.net.entity.SelfManageViolationOrderBean;
import com.draroza.app_manage.net.entity.SelfNewOrderCpBean;
import com.draroza.app_manage.net.entity.SelfRenewCalBean;
import com.draroza.app_manage.net.entity.SelfRepairInfoBean;
import com.draroza.app_manage.net.entity.SelfRepairListBean;
import com.draroza.app_manage.net.entity.SelfReqReimburseFeeBean;
import com.draroza.app_manage.net.entity.SelfUpgradeCarArrangeBean;
import com.draroza.app_manage.net.entity.SelfUpgradeModeBean;
import com.draroza.app_manage.net.entity.UploadContractBean;
import com.draroza.app_manage.net.entity.UploadFileBean;
import com.draroza.lib_apublic.ModuleCode;
import com.draroza.lib_apublic.base.BaseBean;
import com.draroza.lib_apublic.base.BaseModel;
import com.draroza.lib_apublic.net.entity.MainBubbleBean;

import api.ApiUrls;

import app.common.AnalyticsHelper;
import app.common.RequestBodyUtils;
import app.common.StringUtils;
import com.draroza.lib_apublic.utils.DateUtils;

import rx.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Each method packs its arguments into a parameter map or form body and returns the Observable from
 * the matching RentalApi method.
 */
public class ManageApiClient extends BaseModel<RentalApi, ManageApiClient> {

    /**
     * Holds the shared client created by the first getInstance call. It is volatile so that a
     * thread reading a non-null value also sees a fully constructed object, which the
     * double-checked lock in getInstance depends on.
     */
    private static volatile ManageApiClient instance;

    /**
     * The constructor is public, so callers can build extra clients for another base URL.
     * getInstance uses ApiUrls.getBaseUrl() only once, when it creates the shared client.
     */
    public ManageApiClient(String baseUrl) {
        super(baseUrl);
    }

    public static ManageApiClient getInstance() {
        // The unlocked null check skips synchronization once the instance exists. The second check
        // inside the lock stops two threads that both saw null from each creating a client.
        // Because the client is built once, a later change to the base URL does not reach the
        // shared instance.
        if (instance == null) {
            synchronized (ManageApiClient.class) {
                if (instance == null) {
                    instance = new ManageApiClient(ApiUrls.getBaseUrl());
                }
            }
        }
        return instance;
    }

    /**
     * 管理端查询优惠券
     * @param branchId:门店Id
     * @param orderMoney：支付的定金金额，1 88
     * @param planGetVehicleDate:预计取车时间
     * @param planReturnVehicleDate:预计还车时间
     * @param phone:预约人手机号
     * @return
     */
    public Observable<SelfNewOrderCpBean> getCoupons(String branchId, String orderMoney, String planGetVehicleDate, String planReturnVehicleDate, String phone) {
        // All five fields are put without checks, even when null or empty. The dates and
        // orderMoney go through as the caller formatted them.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("branchId", branchId);
        params.put("orderMoney", orderMoney);
        params.put("phone", phone);
        params.put("planGetVehicleDate", planGetVehicleDate);
        params.put("planReturnVehicleDate", planReturnVehicleDate);
        return getService().getCoupon(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 获取首页订单状态
     * @return
     */
    public Observable<OrderStatusBean> getOrderStatus() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // The map stays empty, but it still goes through the same converter, so this call sends a
        // body built from no fields.
        return getService().getOrderInfoByStatus(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 获取顶部申请列表（取车申请，还车申请）顶部圆点小于等于0，为不展示
     * @param operationStatus:1待处理还车申请，2待处理取车申请，-1全部（暂时没有全部）
     * @param branchId:门店id
     * @param orderId：订单id
     * @return
     */
    public Observable<ManageApplyCarBean> getManageApplyCarList(String operationStatus, String branchId, String orderId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // operationStatus is added only when StringUtils.isEmpty does not report it empty.
        // branchId and orderId are put unconditionally.
        if (!StringUtils.isEmpty(operationStatus)) {
            params.put("operationStatus", operationStatus);
        }
        params.put("branchId", branchId);
        params.put("orderId", orderId);
        return getService().getApplyCar(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 根据输入车牌搜索订单(取车申请，还车申请）
     * @param operationStatus
     * @param branchId
     * @param orderId
     * @param plateNumber:车牌
     * @return
     */
    public Observable<ManageApplyCarBean> getManageApplyCarListByPlate(String operationStatus, String branchId, String orderId, String plateNumber) {
        // Sends the same keys as getManageApplyCarList plus plateNumber, but to getAllVehicle
        // instead of getApplyCar.
        ArrayMap<String, Object> params = new ArrayMap<>();
        if (!StringUtils.isEmpty(operationStatus)) {
            params.put("operationStatus", operationStatus);
        }
        params.put("branchId", branchId);
        params.put("orderId", orderId);
        params.put("plateNumber", plateNumber);
        return getService().getAllVehicle(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 获取主界面微信公众号弹窗
     * @return
     */
    public Observable<MainBubbleBean> getMainBubbles() {
        // Sends no parameters at all; the service call takes no body.
        return getService().getWaitOrderNum();
    }

    /**
     * 管理端根据id获取订单信息
     * @param id:订单Id，（用户侧订单Id）
     * @return
     */
    public Observable<SelfManageOrderInfoBean> getSelfManageOrderInfo(String id) {
        // The order id travels under the key "id", not "orderId" as in most other order calls in
        // this class.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("id", id);
        return getService().getOrderInfo(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 获取加油申请列表
     * @param current:当前页
     * @param pageSize:每页加载数量
     * @param plateNumber:车牌
     * @return
     */
    public Observable<SelfGasApplyListBean> getSelfGasApplyList(String current, String pageSize, String plateNumber) {
        // The page index is sent under the key "current". This method and
        // getSelfGasApplyListByPage send identical keys, but this one posts to getApplyFeeList and
        // the other to getApplyGasList.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("current", current);
        params.put("pageSize", pageSize);
        params.put("plateNumber", plateNumber);
        return getService().getApplyFeeList(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 获取加油申请列表(分页)
     * @param pageNum:当前页
     * @param pageSize:每页加载数量
     * @param plateNumber:车牌
     * @return
     */
    public Observable<SelfGasApplyListBean> getSelfGasApplyListByPage(String pageNum, String pageSize, String plateNumber) {
        // pageNum is renamed to the key "current", the page key that every paged call in this
        // class uses.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("current", pageNum);
        params.put("pageSize", pageSize);
        params.put("plateNumber", plateNumber);
        return getService().getApplyGasList(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 管理端获取待开工,待交车中订单列表
     * @param current:当前页
     * @param pageSize:每页数量
     * @param type:1待开工订单列表，2待交车订单列表
     * @param screeningConditions:搜索内容，车牌或客户姓名
     * @return
     */
    public Observable<ManageTwoDayListBean> getManageTwoDayList(String current, String pageSize, String type, String screeningConditions) {
        // All four fields are sent unconditionally. type picks the list: "1" asks for orders
        // waiting to start and "2" for orders waiting to be handed over, per the javadoc.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("current", current);
        params.put("pageSize", pageSize);
        params.put("type", type);
        params.put("screeningConditions", screeningConditions);
        return getService().getTwoDayOrder(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 管理端获取待开工,待交车中订单列表（带筛选条件）
     * @param current:从1开始
     * @param pageSize
     * @param type:1待开工订单列表，2待交车订单列表
     * @param screeningConditions:搜索内容，车牌或客户姓名
     * @param orderStatusList：订单状态，枚举:待支付定金、待审核定金、待交车、已交车、预约到期、还车待审核、待上线、客户取消、客户退定金、商家取消、违约取消、超时取消、待审核到期、排除异常
     *                                     传空或不传为全部
     * @return
     */
    public Observable<ManageTwoDayListBean> getManageTwoDayListByStatus(String current, String pageSize, String type, String screeningConditions, List<String> orderStatusList) {
        ArrayMap<String, Object> params = new ArrayMap<>();

        params.put("current", current);
        params.put("pageSize", pageSize);
        params.put("type", type);
        params.put("screeningConditions", screeningConditions);
        // A null or empty status list leaves "orderStatus" out of the body, which the javadoc
        // describes as asking for every status. A non-empty list is put as a List value, so the
        // converter receives a list rather than a string.
        if (orderStatusList != null && orderStatusList.size() > 0) {
            params.put("orderStatus", orderStatusList);
        }

        return getService().getTwoDayOrder(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 客户端获取时段升级车型
     * @param branchId
     * @param planStartDate
     * @param planEndDate
     * @return
     */
    public Observable<SelfUpgradeModeBean> getSelfUpgradeModes(String branchId, String planStartDate, String planEndDate) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("branchId", branchId);
        // Paging is fixed at page "1" with "100" rows. A branch with more than 100 upgrade models
        // therefore yields only the first page of 100.
        params.put("current", "1");
        params.put("pageSize", "100");
        params.put("planStartDate", planStartDate);
        params.put("planEndDate", planEndDate);
        return getService().chooseCarByBranch(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 根据订单申请id获取维修信息
     * @param id:订单Id
     * @return
     */
    public Observable<ManageRepairOrderBean> getManageRepairOrder(String id) {
        // Uses the same single "id" key as the order lookup, but posts to getMyOrder.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("id", id);
        return getService().getMyOrder(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 管理端获取车辆维修列表
     * @param current:当前页
     * @param pageSize:每页限制
     * @param status:1草稿，2待报送
     * @param licensePlateNumber:车牌关键字
     * @return
     */
    public Observable<SelfRepairListBean> getSelfRepairList(String current, String pageSize, String status, String licensePlateNumber) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("current", current);
        params.put("pageSize", pageSize);
        // Both filters are optional. The plate keyword is sent under the key "id", not under a
        // plate key.
        if (!StringUtils.isEmpty(status)) {
            params.put("status", status);
        }

        if (!StringUtils.isEmpty(licensePlateNumber)) {
            params.put("id", licensePlateNumber);
        }
        return getService().getRepairList(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 管理端查看维修信息
     * @param vehicleRepairId：车辆维修申请单id
     * @return
     */
    public Observable<SelfRepairInfoBean> getSelfRepairInfo(String vehicleRepairId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // The only key is "vehicleRepairId", taken straight from the argument.
        params.put("vehicleRepairId", vehicleRepairId);
        return getService().getRepairInfo(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 违章列表
     */
    public Observable<SelfManageViolationListBean> getSelfViolationList(String pageNo, String pageSize, String processingState, String type) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // pageNo is sent as "current", the same page key as the other lists.
        params.put("current", pageNo);
        params.put("pageSize", pageSize);
        // processingState and type are dropped when null or "". The check is inline here, not done
        // through StringUtils or TextUtils.
        if (processingState != null && !processingState.equals("")) {
            params.put("processingState", processingState);
        }
        if (type != null && !type.equals("")) {
            params.put("type", type);
        }
        return getService().getViolationList(RequestBodyUtils.toRequestBody(params));
    }


    /**
     * 根据订单号获取违章订单
     */
    public Observable<SelfManageViolationOrderBean> getSelfViolationOrder(String id, String orderNo) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("orderNo", orderNo);
        return getService().getViolateOrderInfo(RequestBodyUtils.toRequestBody(params));
    }


    /**
     * 管理端客户订单信息
     */
    public Observable<SelfCarManageInfoBean> getSelfCarManageInfo(String orderId, String lat, String lon) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // The order id goes under "id", and the lon argument goes under the key "lng" next to
        // "lat".
        params.put("id", orderId);
        params.put("lat", lat);
        params.put("lng", lon);
        return getService().getUseCarInfo(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 处理违章
     */
    public Observable<BaseBean> handleViolation(String vioId, String acceptedState, String processingState, String type, String orderId) {
        // vioId is always put first. The optional states use the lowercase keys "acceptedstate"
        // and "processingstate". Like type and orderId, they are added only when TextUtils.isEmpty
        // is false, which means not null and longer than zero.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("vioId", vioId);
        if (!TextUtils.isEmpty(acceptedState)) {
            params.put("acceptedstate", acceptedState);
        }
        if (!TextUtils.isEmpty(processingState)) {
            params.put("processingstate", processingState);
        }
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        if (!TextUtils.isEmpty(orderId)) {
            params.put("orderId", orderId);
        }
        if (!TextUtils.isEmpty(vioId)) {
            params.put("vioId", vioId);
        }
        return getService().submitViolation(RequestBodyUtils.toRequestBody(params));
    }


    /**
     * 上次归还订单超时情况
     * @param orderId
     * @return
     */
    public Observable<LastTimeReturnCarInfoBean> getLastTimeReturnCarInfo(String orderId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // Sends only orderId. The return-side check posts to getLastReturnCarInfo, and
        // getLastTimeTakeCarInfo below posts the same body to getLastTimeInfo.
        params.put("orderId", orderId);
        return getService().getLastReturnCarInfo(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 上次取车订单超时情况
     * @param orderId
     * @return
     */
    public Observable<LastTimeTakeCarInfoBean> getLastTimeTakeCarInfo(String orderId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("orderId", orderId);
        return getService().getLastTimeInfo(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 创建退定金申请单
     * @param orderId
     * @return
     */
    public Observable<BaseBean> applyDepositRefund(String orderId, String remark) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // The orderId argument is sent under the key "depositId" together with the free-text
        // remark. The body goes to the service's clickLock call.
        params.put("depositId", orderId);
        params.put("remark", remark);
        return getService().clickLock(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 创建油费申请
     * @param fuelInvoiceImg:本地图片拼接字符串
     * @return
     */
    public Observable<SelfGasApplyBean> updateGasApply(String id, String refuelReason, String orderResource, String orderNo, String branchId, String branchName, String plateNumber,
                                                    String vehicleId, String fuelTank, String beforeFuel, String beforeFuelImg, String fuelType, String beforeRemark,
                                                    String refuelDate, String refuelAmount, String afterFuel, String afterFuelImg, String fuelInvoiceImg) {
        // All eighteen fields, id included, are put without empty checks, so a blank form field
        // stays in the map as null or empty rather than being left out. The body posts to
        // updateApplyGas.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("id", id);
        params.put("refuelReason", refuelReason);
        params.put("orderResource", orderResource);
        params.put("orderNo", orderNo);
        params.put("branchId", branchId);
        params.put("branchName", branchName);
        params.put("plateNumber", plateNumber);
        params.put("vehicleId", vehicleId);
        params.put("fuelTank", fuelTank);
        params.put("beforeFuel", beforeFuel);
        params.put("beforeFuelImg", beforeFuelImg);
        params.put("fuelType", fuelType);
        params.put("beforeRemark", beforeRemark);
        params.put("refuelDate", refuelDate);
        params.put("refuelAmount", refuelAmount);
        params.put("afterFuel", afterFuel);
        params.put("afterFuelImg", afterFuelImg);
        params.put("fuelInvoiceImg", fuelInvoiceImg);
        return getService().updateApplyGas(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 根据订单id获取费用信息
     * @param orderId
     * @return
     */
    public Observable<SelfManageOrderCostInfoBean> getSelfManageOrderCostInfo(String orderId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // Sends the order id as "orderId", unlike getSelfManageOrderInfo, which uses "id".
        params.put("orderId", orderId);
        return getService().getOrderCostInfo(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 根据id查询租车小票
     * @param UUID
     * @return
     */
    public Observable<RentCarReceiptBean> getRentCarReceipt(String UUID) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // The parameter named UUID is sent under the key "id".
        params.put("id", UUID);
        return getService().getRentalForm(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 换车请求
     * @param orderId
     * @param vehicleId
     * @return
     */
    public Observable<BaseBean> replaceCar(String orderId, String vehicleId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("orderId", orderId);
        params.put("vehicleId", vehicleId);
        // The analytics event is recorded when this method runs, before anything subscribes to the
        // returned Observable. It therefore fires even if the request later fails or is never
        // subscribed.
        AnalyticsHelper.onEvent(ModuleCode.LYZC_CAR_REPLACE.name());
        return getService().replaceVehicles(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 车辆报修
     * @param orderId
     * @param vehicleId
     * @param planOnlineTime
     * @param imgUrl
     * @param vehicleUrl
     * @param repairType
     * @param repairAmount
     * @return
     */
    public Observable<BaseBean> submitRepairApply(String orderId, String orderNo, String vehicleId, String details, String planOnlineTime, String imgUrl, String vehicleUrl, String repairType, String repairAmount, String mobile) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // orderId and orderNo are each optional, so a repair can be filed with either one, both,
        // or neither. vehicleId and the remaining fields are always put.
        if (!StringUtils.isEmpty(orderId)) {
            params.put("orderId", orderId);
        }
        if (!StringUtils.isEmpty(orderNo)) {
            params.put("orderNo", orderNo);
        }
        params.put("vehicleId", vehicleId);
        // A non-empty description is stored twice, under both "details" and "remark".
        if (!StringUtils.isEmpty(details)) {
            params.put("details", details);
            params.put("remark", details);
        }
        params.put("planOnlineTime", planOnlineTime);
        params.put("imgUrl", imgUrl);
        params.put("vehicleUrl", vehicleUrl);
        // applicationTime is not supplied by the caller; it is taken from DateUtils.getCurrentTime
        // each time this method runs.
        params.put("applicationTime", DateUtils.getCurrentTime());
        params.put("repairAmount", repairAmount);
        params.put("repairType", repairType);
        params.put("mobile", mobile);
        AnalyticsHelper.onEvent(ModuleCode.LYZC_CAR_REPAIR_APPLY.name());
        return getService().repairCar(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 客户端者获取订单列表
     * @param current
     * @param pageSize
     * @param operationStatus：操作状态（1：待开工，2：待交车，3：待开工和待交车）
     * @return
     */
    public Observable<SelfCarManageListBean> getSelfCarManageList(String current, String pageSize, String operationStatus) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("current", current);
        params.put("pageSize", pageSize);
        // "-1" works as "no filter" and drops operationStatus from the body. Any other value,
        // including null, is put. For example, "3" is sent and, per the javadoc, asks for both
        // pending lists.
        if (!"-1".equals(operationStatus)) {
            params.put("operationStatus", operationStatus);
        }
        return getService().getVehicleList(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 以 multipart 表单获取车主列表
     * @return
     */
    public Observable<ManageUserInfoListBean> getManageUserInfoList(String current,String pageSize,String driverStatus,String mobile) {
        // Builds an OkHttp multipart form directly instead of a map. current and pageSize are
        // always added; driverStatus and mobile are added only when StringUtils.isEmpty rejects
        // them.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("current", current);
        builder.addFormDataPart("pageSize", pageSize);
        if (!StringUtils.isEmpty(driverStatus)){
            builder.addFormDataPart("driverStatus",driverStatus);
        }
        if (!StringUtils.isEmpty(mobile)){
            builder.addFormDataPart("mobile",mobile);
        }


        // The multipart body posts to getDriverAuditList. getManageUserInfoListForm sends the same
        // four fields URL-encoded to getCustomerList.
        return getService().getDriverAuditList(builder.build());
    }
    /**
     * 管理端确定下单
     * @param branchId
     * @param branchModelId
     * @param orderType
     * @param passCouponIds
     * @param phone
     * @param planStartDate
     * @param planEndDate
     * @return
     */
    public Observable<NewOrderCarModeBean> confirmOrder(String branchId, String branchModelId, String orderType, String passCouponIds, String phone, String planStartDate, String planEndDate) {
        // All seven fields are put unconditionally. passCouponIds is a single string, so any set
        // of coupons reaches the server as one caller-built value.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("orderType", orderType);
        params.put("branchId", branchId);
        params.put("branchModelId", branchModelId);
        params.put("passCouponIds", passCouponIds);
        params.put("phone", phone);
        params.put("planStartDate", planStartDate);
        params.put("planEndDate", planEndDate);
        return getService().confirmOrder(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * (车主侧)续租
     * @param orderId
     * @param passCouponIds
     * @param changeRentAmount
     * @param changeServiceAmount
     * @param remark
     * @return
     */
    public Observable<BaseBean> submitCarRenewal(String orderId, String phone, String planEndDate, String passCouponIds, String changeRentAmount, String changeServiceAmount, String remark) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("orderId", orderId);
        params.put("phone", phone);
        params.put("planEndDate", planEndDate);
        // Only orderId, phone and planEndDate are required. Coupons, the two changed amounts and
        // the remark are dropped when TextUtils.isEmpty is true. For example, a renewal with no
        // coupon and no price change sends just the three required fields.
        if (!TextUtils.isEmpty(passCouponIds)) {
            params.put("passCouponIds", passCouponIds);
        }
        if (!TextUtils.isEmpty(changeRentAmount)) {
            params.put("changeRentAmount", changeRentAmount);
        }
        if (!TextUtils.isEmpty(changeServiceAmount)) {
            params.put("changeServiceAmount", changeServiceAmount);
        }
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }
        // The renewal event is logged at call time, independent of whether confirmRenewalOrder
        // succeeds.
        AnalyticsHelper.onEvent(ModuleCode.LYZC_CAR_RENEWAL.name());
        return getService().confirmRenewalOrder(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 订单升级车辆
     * @param orderId
     * @param upgradeFee
     * @param vehicleId
     * @return
     */
    public Observable<BaseBean> upgradeOrderVehicle(String orderId, String upgradeFee, String vehicleId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // The upgrade fee goes through as a string, exactly as the caller formatted it, to
        // payUpgradeOrder.
        params.put("orderId", orderId);
        params.put("upgradeFee", upgradeFee);
        params.put("vehicleId", vehicleId);
        // The upgrade event is logged before the Observable is returned, so it does not depend on
        // the payment call completing.
        AnalyticsHelper.onEvent(ModuleCode.LYZC_ORDER_UPGRADEVEHICLE.name());
        return getService().payUpgradeOrder(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 管理端为订单排车
     * @param orderId
     * @return
     */
    public Observable<BaseBean> arrangeOrderVehicle(String orderId) {
        // A HashMap is used here instead of an ArrayMap. Both are Map instances passed to the same
        // converter, so the body is built the same way.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        return getService().arrangeOrderVehicle(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 车主端续租计算利息
     * @param orderId
     * @param phone
     * @param planEndDate
     * @return
     */
    public Observable<SelfRenewCalBean> getRenewFee(String orderId, String phone, String planEndDate) {
        // Takes the same three required fields as submitCarRenewal. getRenewFeeWithCoupon adds
        // passCouponIds and posts to getRenewCalCoupon instead of getRenewCal.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("orderId", orderId);
        params.put("phone", phone);
        params.put("planEndDate", planEndDate);
        return getService().getRenewCal(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 设置营业时间
     * @param id
     * @param startTime
     * @param endTime
     * @return
     */
    public Observable<BaseBean> setBusinessHours(String id, String startTime, String endTime) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("id", id);
        // String.valueOf with a String argument resolves to valueOf(Object), which returns the
        // text "null" for a null reference. A missing start or end time is therefore sent as the
        // literal "null" instead of being omitted.
        params.put("startTime", String.valueOf(startTime));
        params.put("endTime", String.valueOf(endTime));
        AnalyticsHelper.onEvent(ModuleCode.LYZC_BUSINESS_SET_HOURS.name());
        return getService().updateBusinessHours(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 获取支持时段租车得机构列表
     * @return
     */
    public Observable<SelfBusHourBranchBean> getSelfBusHourBranches() {
        // The empty map still produces a body. This method and getNewOrderBranches differ only in
        // the endpoint they call.
        Map<String, Object> map = new HashMap<>();
        return getService().selectUserOutlets(RequestBodyUtils.toRequestBody(map));
    }

    /**
     * 获取所有城市远程机构
     * @return
     */
    public Observable<NewOrderBranchBean> getNewOrderBranches() {
        Map<String, Object> map = new HashMap<>();
        return getService().getAllBranchList(RequestBodyUtils.toRequestBody(map));
    }

    /**
     * 选择带优惠券得车型列表
     */
    public Observable<SelfRenewCalBean> getRenewFeeWithCoupon(String orderId, String phone, String planEndDate,String passCouponIds) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("orderId", orderId);
        params.put("phone", phone);
        params.put("planEndDate", planEndDate);
        // passCouponIds is put even when empty, unlike submitCarRenewal, which drops an empty
        // coupon string.
        params.put("passCouponIds", passCouponIds);
        return getService().getRenewCalCoupon(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 租期选择带优惠券选择得车型列表
     */
    public Observable<NewOrderCarModeBean> getNewOrderCarModeByType(String orderType, String branchId, String planStartDate, String planEndDate) {
        // Sends only the order type, branch and date range; no phone or coupon field is included.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("orderType", orderType);
        params.put("branchId", branchId);
        params.put("planStartDate", planStartDate);
        params.put("planEndDate", planEndDate);
        return getService().getCarMode(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 提交信息确认
     */
    public Observable<NewOrderCostBean> getNewOrderCost(String orderType, String passCouponIds, String branchId, String branchModelId, String phone, String planStartDate, String planEndDate) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("orderType", orderType);
        params.put("passCouponIds", passCouponIds);
        params.put("branchId", branchId);
        params.put("branchModelId", branchModelId);
        params.put("phone", phone);
        params.put("planStartDate", planStartDate);
        params.put("planEndDate", planEndDate);
        // couponType is fixed to "1" for every cost query from this method. The other six fields
        // come from the caller unchanged.
        params.put("couponType", "1");
        return getService().getCostByCp(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 根据机构选择车型小程序使用
     */
    public Observable<NewOrderPreFareBean> getNewOrderPreFare(String orderType, String branchId, String branchModelId, String phone, String planStartDate, String planEndDate) {
        // Sends the same fields as getNewOrderCost minus passCouponIds and couponType, and posts
        // them to calculateOrderFare.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("orderType", orderType);
        params.put("branchId", branchId);
        params.put("branchModelId", branchModelId);
        params.put("phone", phone);
        params.put("planStartDate", planStartDate);
        params.put("planEndDate", planEndDate);
        return getService().calculateOrderFare(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 根据输入车牌/车主姓名搜索订单（车主管理）
     * @return
     */
    public Observable<ManageUserInfoListBean> getManageUserInfoListForm(String current, String pageSize, String driverStatus, String mobile) {
        // Builds a URL-encoded FormBody with the same optional rules as getManageUserInfoList:
        // driverStatus and mobile are added only when non-empty.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("current", current);
        builder.add("pageSize", pageSize);
        if (!StringUtils.isEmpty(driverStatus)){
            builder.add("driverStatus",driverStatus);
        }
        if (!StringUtils.isEmpty(mobile)){
            builder.add("mobile",mobile);
        }
        return getService().getCustomerList(builder.build());
    }

    /**
     * 报销申请（保险费用等）
     *
     * @return
     */
    public Observable<SelfGasApplyBean> submitReimburseFee(String orderSource, String orderNo, String branchId, String branchName, String plateNumber, String vehicleId,List<SelfReqReimburseFeeBean.RecordsBean> zcReimbursementParticularlyList) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("orderSource", orderSource);
        params.put("orderNo", orderNo);
        params.put("branchId", branchId);
        params.put("branchName", branchName);
        params.put("plateNumber", plateNumber);
        params.put("vehicleId", vehicleId);
        // The whole List of RecordsBean is put under one key, so the converter receives a nested
        // list rather than flattened fields.
        params.put("zcReimbursementParticularlyList", zcReimbursementParticularlyList);
        // The reimbursement event is recorded at call time, before the applyFee request exists as
        // a subscription.
        AnalyticsHelper.onEvent(ModuleCode.LYZC_REIMBURSEMENT_COSTAPPLY.name());
        return getService().applyFee(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 报销--油费申请（新申请加油）
     *
     * @return
     */
    public Observable<SelfGasApplyBean> submitRefuelApply(String refuelReason, String orderResource, String orderNo, String branchId,
                                                    String branchName, String plateNumber, String vehicleId, String fuelTank, String beforeFuel,
                                                    String beforeFuelImg, String fuelType, String beforeRemark) {
        // Sends only the twelve before-refuel fields. It carries no id and none of the
        // after-refuel or invoice fields that updateGasApply includes, and it posts to applyGas
        // rather than updateApplyGas.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("refuelReason", refuelReason);
        params.put("orderResource", orderResource);
        params.put("orderNo", orderNo);
        params.put("branchId", branchId);
        params.put("branchName", branchName);
        params.put("plateNumber", plateNumber);
        params.put("vehicleId", vehicleId);
        params.put("fuelTank", fuelTank);
        params.put("beforeFuel", beforeFuel);
        params.put("beforeFuelImg", beforeFuelImg);
        params.put("fuelType", fuelType);
        params.put("beforeRemark", beforeRemark);
        AnalyticsHelper.onEvent(ModuleCode.LYZC_REIMBURSEMENT_REFUELAPPLY.name());
        return getService().applyGas(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 提交取还车
     * @return
     */
    public Observable<CommitTakeReturnCarBean> submitTakeReturnCar(TakeReturnCarTempBean tempBean, int takeOrReturn) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // The shared fields are filled before branching, so pickup and return bodies carry the
        // same checklist, readings and settlement amounts.
        fillReturnCarParams(params, tempBean, takeOrReturn);
        // 2：取车，其余：还车
        if (takeOrReturn == 2) {
            // When takeOrReturn is 2, the emergency contact is added and the body goes to
            // zcAgreeGetCar with the pickup event. Any other value, such as 1, skips the contact
            // fields and goes to zcAgreeReturnCar with the return event.
            params.put("contactName", tempBean.emergencyName);
            params.put("contactMobile", tempBean.emergencyMobile);
            params.put("orderId", tempBean.orderID);
            AnalyticsHelper.onEvent(ModuleCode.LYZC_CAR_PICKUP.name());
            return getService().zcAgreeGetCar(RequestBodyUtils.toRequestBody(params));
        } else {
            // orderId is put in both branches, after fillReturnCarParams has already written every
            // shared key.
            params.put("orderId", tempBean.orderID);
            AnalyticsHelper.onEvent(ModuleCode.LYZC_CAR_RETURN.name());
            return getService().zcAgreeReturnCar(RequestBodyUtils.toRequestBody(params));
        }
    }

    /**
     * Writes into the caller's map in place. tempBean.carItemList must hold at least 13 items in a
     * fixed order, because indices 0 through 12 map to fixed checklist keys and a shorter list
     * throws IndexOutOfBoundsException.
     */
    private void fillReturnCarParams(ArrayMap<String, Object> params, TakeReturnCarTempBean tempBean, int takeOrReturn) {
        // Text fields such as the image path JSON, remarks and dashboard image fall back to ""
        // when empty.
        params.put("imgPath", TextUtils.isEmpty(tempBean.pathJson) ? "" : tempBean.pathJson);
        params.put("remarks", TextUtils.isEmpty(tempBean.remark) ? "" : tempBean.remark);
        // type repeats takeOrReturn as text; for example, 2 becomes "2".
        params.put("type", takeOrReturn + "");
        params.put("dashboardImg", TextUtils.isEmpty(tempBean.certificateUrl) ? "" : tempBean.certificateUrl);
        // electricQuantity, remainingKilometers and nowDistance default to "0" when blank, so
        // these numeric readings are never sent empty.
        params.put("electricQuantity", TextUtils.isEmpty(tempBean.remainElectricity) ? "0" : tempBean.remainElectricity);
        params.put("remainingKilometers", TextUtils.isEmpty(tempBean.remainKM) ? "0" : tempBean.remainKM);
        params.put("nowDistance", TextUtils.isEmpty(tempBean.mile) ? "0" : tempBean.mile);
        // gasolineQuantity falls back to "" rather than "0", unlike the other readings above.
        params.put("gasolineQuantity", !TextUtils.isEmpty(tempBean.remainGasOline) ? tempBean.remainGasOline : "");
        // Each checklist flag is "1" when the item at that index is selected and "0" otherwise.
        // The driving licence sits at index 0 and the fault alarm at index 12.
        params.put("drivingLicense", tempBean.carItemList.get(0).isSelect() ? "1" : "0");
        params.put("carKeys", tempBean.carItemList.get(1).isSelect() ? "1" : "0");
        params.put("insuranceLogo", tempBean.carItemList.get(2).isSelect() ? "1" : "0");
        params.put("environmentalLogo", tempBean.carItemList.get(3).isSelect() ? "1" : "0");
        params.put("vehicleInsuranceLog", tempBean.carItemList.get(4).isSelect() ? "1" : "0");
        params.put("phoneBracket", tempBean.carItemList.get(5).isSelect() ? "1" : "0");
        params.put("usbInterface", tempBean.carItemList.get(6).isSelect() ? "1" : "0");
        params.put("etc", tempBean.carItemList.get(7).isSelect() ? "1" : "0");
        params.put("toolKit", tempBean.carItemList.get(8).isSelect() ? "1" : "0");
        params.put("liftingJack", tempBean.carItemList.get(9).isSelect() ? "1" : "0");
        params.put("spareTire", tempBean.carItemList.get(10).isSelect() ? "1" : "0");
        params.put("fireExtinguisher", tempBean.carItemList.get(11).isSelect() ? "1" : "0");
        params.put("faultAlarmClock", tempBean.carItemList.get(12).isSelect() ? "1" : "0");
        // Settlement keys are added only when a SupplementRefundBean is attached. Without one, the
        // body has no overTimeAmount, payOrRefund, delivery amounts, energyAmount or "remark".
        SupplementRefundBean supplementRefundBean = tempBean.supplementRefundBean;
        if (supplementRefundBean != null) {
            //payOrRefund：补退标识（补款（0）、退款(1)）
            if (tempBean.type == SupplementRefundBean.Type.SUPPLEMENT
                    || tempBean.type == SupplementRefundBean.Type.SUPPLEMENT2) {
                // SUPPLEMENT and SUPPLEMENT2 send the overtime amount. Every other type sends the
                // early-return amount under the same overTimeAmount key.
                params.put("overTimeAmount", supplementRefundBean.getOvertime());//超时
                params.put("payOrRefund", "0");//0补款
            } else {
                params.put("overTimeAmount", supplementRefundBean.getAdvancereturncar()); //提前还车
                params.put("payOrRefund", "1");// 1 退款
            }
            // The pickup and return delivery amounts are sent for every type once a settlement
            // bean exists.
            params.put("returnGiveCarAmount", supplementRefundBean.getPickupcar());//  取车
            params.put("returnRecoveryCarAmount", supplementRefundBean.getReturncar());//  还车
            // The energy choice uses a different set of types from the payment choice above.
            // SUPPLEMENT, RENTREFUND and ADDITIONALREFUND send the fuel amount, and all other
            // types send the electric amount. For example, SUPPLEMENT2 gets the overtime amount
            // with payOrRefund "0" but the electric charge.
            if (tempBean.type == SupplementRefundBean.Type.SUPPLEMENT
                    || tempBean.type == SupplementRefundBean.Type.RENTREFUND
                    || tempBean.type == SupplementRefundBean.Type.ADDITIONALREFUND) {
                params.put("energyAmount", supplementRefundBean.getFuel());//energyAmount： 油费
            } else {
                params.put("energyAmount", supplementRefundBean.getElectric());//energyAmount： 电费
            }
            // The settlement message goes under "remark", a separate key from the inspection note
            // already stored under "remarks".
            params.put("remark", supplementRefundBean.getMess());
        }
    }

    /**
     * 结束通知接口（管理平台）
     * @return
     */
    public Observable<BaseBean> completeRepair(String id) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // The repair application id goes under "id"; the completion event is logged at call time.
        params.put("id", id);
        AnalyticsHelper.onEvent(ModuleCode.LYZC_CAR_REPAIR_COMPLETE.name());
        return getService().finishRepair(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 删除推送alias，无返回内容
     */
    public Observable<Void> deleteAlias(String alias) {
        // The alias is passed straight to the service, with no parameter map.
        return getService().deleteAlias(alias);
    }

    /**
     * Fetches one fee application under the key "id". getSelfGasApplyDetail below keys its lookup
     * by "uuid" instead.
     */
    public Observable<SelfFeeApplyDetailBean> getSelfFeeApplyDetail(String id) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("id", id);
        return getService().getApplyFeeDetail(RequestBodyUtils.toRequestBody(params));
    }

    public Observable<SelfGasApplyDetailBean> getSelfGasApplyDetail(String uuid) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("uuid", uuid);
        return getService().getApplyGasDetail(RequestBodyUtils.toRequestBody(params));
    }


    /**
     * 管理端获取升级车型列表
     */
    public Observable<SelfUpgradeCarArrangeBean> getUpgradeCarArrange(String branchId, String vehicleBrandId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // Branch and vehicle brand are both put without empty checks.
        params.put("branchId", branchId);
        params.put("vehicleBrandId", vehicleBrandId);
        return getService().getUpgradeCarDetail(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 车主看车清单
     */
    public Observable<CheckCarReceiptBean> getCheckCarReceipt(String orderId, String type) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("orderId", orderId);
        // type is passed through as given, next to orderId, to getCheckCar.
        params.put("type", type);
        return getService().getCheckCar(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 查询合同图片
     */
    public Observable<UploadContractBean> getContract(String orderId) {
        // Queries and uploads share getOrModifyContract. A query sends only orderId, while
        // uploadContractImages also adds the flowImgPath list.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("orderId", orderId);
        return getService().getOrModifyContract(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 合同上传图片
     */
    public Observable<UploadContractBean> uploadContractImages(List<String> images, String orderId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // The image list is put as a List value under flowImgPath, so the converter receives the
        // list itself.
        params.put("flowImgPath", images);
        params.put("orderId", orderId);
        return getService().getOrModifyContract(RequestBodyUtils.toRequestBody(params));
    }

    /**
     * 提交车辆变更
     */
    public Observable<BaseBean> submitVehicleChange(String orderId, String vehicleId, String oldOrderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("vehicleId", vehicleId);
        // oldOrderId is optional and sent only when non-empty; orderId and vehicleId are always
        // sent.
        if (!StringUtils.isEmpty(oldOrderId)){
            params.put("oldOrderId", oldOrderId);
        }

        return getService().changeOrderVehicle(RequestBodyUtils.toRequestBody(params));
    }


    /**
     * 上传文件，fileType 为文件类型
     */
    public Observable<UploadFileBean> uploadFile(File file, String fileType) {
        // 创建 multipart 表单请求体
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);


        // fileType is sent as a plain text part ahead of the file part.
        builder.addFormDataPart("fileType", fileType);
        // The file part is named "file", uses the file's own name as its filename and is always
        // labelled image/jpg, whatever the contents. file must be non-null because getName is
        // called on it.
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
        // The multipart body posts to the service's uploadIdCard call, whichever fileType was
        // given.
        return getService().uploadIdCard(builder.build());
    }

    /**
     * 管理端确认并上传订单押金图片
     * @param imgUrl
     * @param orderId
     * @param vehicleDepositAmount
     * @param violationDepositAmount
     * @return
     */
    public Observable<BaseBean> confirmDepositWithImage(String imgUrl, String orderId, String vehicleDepositAmount, String violationDepositAmount) {
        // The image URL and both deposit amounts are strings put without checks and posted to
        // uploadShopImg.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("imgUrl", imgUrl);
        params.put("orderId", orderId);
        params.put("vehicleDepositAmount", vehicleDepositAmount);
        params.put("violationDepositAmount", violationDepositAmount);
       return getService().uploadShopImg(RequestBodyUtils.toRequestBody(params));
    }
    /**
     * Supplies RentalApi as the service interface type for BaseModel, matching the first type
     * argument in the class declaration.
     */
    @Override
    protected Class<RentalApi> getServiceClass() {
        return RentalApi.class;
    }
}
