/*
 * A client-side facade for the management API: each request method packs its arguments into a
 * request body and hands it to one call on the ManageApi service returned by getService(). The
 * return value is that call's rx Observable. Bodies are built in three ways: OkHttp multipart
 * forms, url-encoded FormBody forms, or a map passed through RequestBodyUtils.toRequestBody. Some
 * methods also report an analytics event through AnalyticsHelper. The only state the methods share
 * is the lazily created singleton and the service it wraps.
 */
package app.manage.api;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.draroza.app_manage.bean.CustomerInfoBean;
import com.draroza.app_manage.net.entity.BranchRankBean;
import com.draroza.app_manage.net.entity.BusHourBranchBean;
import com.draroza.app_manage.net.entity.InventoryDetailBean;
import com.draroza.app_manage.net.entity.InventoryListBean;
import com.draroza.app_manage.net.entity.InventoryPicBean;
import com.draroza.app_manage.net.entity.KnowledgeBean;
import com.draroza.app_manage.net.entity.ManageApplyCarBean;
import com.draroza.app_manage.net.entity.ManageApplyCarOrderListBean;
import com.draroza.app_manage.net.entity.ManageApplyUserBean;
import com.draroza.app_manage.net.entity.ManageCarInfoBean;
import com.draroza.app_manage.net.entity.ManageCarInfoListBean;
import com.draroza.app_manage.net.entity.ManageImgBean;
import com.draroza.app_manage.net.entity.ManageOrderCostInfoBean;
import com.draroza.app_manage.net.entity.ManageOrderInfoBean;
import com.draroza.app_manage.net.entity.ManageOrderInfoListBean;
import com.draroza.app_manage.net.entity.ManageOrderTaskListBean;
import com.draroza.app_manage.net.entity.ManageRepairInfoBean;
import com.draroza.app_manage.net.entity.ManageRepairListBean;
import com.draroza.app_manage.net.entity.ManageRepairOrderBean;
import com.draroza.app_manage.net.entity.ManageStatisticsBean;
import com.draroza.app_manage.net.entity.ManageTwoDayListBean;
import com.draroza.app_manage.net.entity.ManageUserInfoBean;
import com.draroza.app_manage.net.entity.ManageUserInfoListBean;
import com.draroza.app_manage.net.entity.ManageViolationListBean;
import com.draroza.app_manage.net.entity.ManageViolationOrderBean;
import com.draroza.app_manage.net.entity.NewOrderBranchBean;
import com.draroza.app_manage.net.entity.NewOrderCarModeBean;
import com.draroza.app_manage.net.entity.NewOrderCostBean;
import com.draroza.app_manage.net.entity.NewOrderCpBean;
import com.draroza.app_manage.net.entity.NewOrderPreFareBean;
import com.draroza.app_manage.net.entity.OverviewBean;
import com.draroza.app_manage.net.entity.VINCarBean;
import com.draroza.lib_apublic.ModuleCode;
import com.draroza.lib_apublic.base.BaseApplication;
import com.draroza.lib_apublic.base.BaseBean;
import com.draroza.lib_apublic.base.BaseModel;
import com.draroza.lib_apublic.net.entity.MainBubbleBean;
import com.draroza.lib_apublic.update.bean.UpdateInfoBean;

import app.common.AnalyticsHelper;
import app.common.ApkInstaller;
import app.common.RequestBodyUtils;
import app.common.StringUtils;
import com.draroza.lib_apublic.utils.DateUtils;
import api.ApiUrls;
import rx.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ManageModel extends BaseModel<ManageApi, ManageModel> {


    /**
     * Holds the shared instance. It is volatile so that a thread reading it outside the lock in
     * getInstance never sees a reference to a half-constructed object.
     */
    private static volatile ManageModel instance;

    /**
     * The base URL goes straight to BaseModel. The constructor is public, so callers can build
     * separate instances for other URLs alongside the shared one from getInstance.
     */
    public ManageModel(String baseUrl) {
        super(baseUrl);
    }

    /**
     * Uses double-checked locking, so the lock is taken only while the instance is still null.
     * After the first call the fast path is a single volatile read.
     */
    public static ManageModel getInstance() {
        if (instance == null) {
            synchronized (ManageModel.class) {
                // The second check is needed because two threads can both pass the outer null
                // test. Only the first one to enter the lock should construct the instance.
                if (instance == null) {
                    // ApiUrls.getBaseUrl() is read once, at first use. A base URL that changes
                    // later does not reach the instance already created.
                    instance = new ManageModel(ApiUrls.getBaseUrl());
                }
            }
        }
        return instance;
    }

    @Override
    protected Class<ManageApi> getServiceClass() {
        // Names the same interface as the ManageApi type argument. The service behind getService()
        // is of this type, and every request below calls one of its methods.
        return ManageApi.class;
    }
    /**
     * 获取用户信息列表
     *
     * @param current
     * @param pageSize
     * @return
     */
    public Observable<ManageUserInfoListBean> getUserInfoList(String current, String pageSize,String driverStatus,String mobile) {
        // Multipart form. current and pageSize are always added and must be non-null, because
        // OkHttp cannot turn a null value into a form part.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("current", current);
        builder.addFormDataPart("pageSize", pageSize);
        // The driverStatus and mobile filters are sent only when StringUtils.isEmpty rejects them.
        // Otherwise the key is left out of the request rather than sent blank.
        if (!StringUtils.isEmpty(driverStatus)) {
            builder.addFormDataPart("driverStatus", driverStatus);
        }
        if (!StringUtils.isEmpty(mobile)) {
            builder.addFormDataPart("mobile", mobile);
        }
        // Same field set as getDriverList, but the result comes from getCustomerList instead of
        // getDriverAuditList.
        return getService().getCustomerList(builder.build());
    }

    /**
     * 获取首页Bubbles 数据
     * @return
     */
    public Observable<MainBubbleBean> getMainBubbles() {

        // No parameters, so no body is built. The service call alone defines the request.
        return getService().getWaitToHandleNum();
    }

    /**
     * 获取车营首页支持的网点
     * @return
     */
    public Observable<BusHourBranchBean> getBusHourBranches() {

        // Sends an empty map through RequestBodyUtils. The request still carries a body, just one
        // with no fields.
        Map<String,Object> map = new HashMap<>();

       return getService().getUserOutlets(RequestBodyUtils.toRequestBody(map));
    }

    /**
     * 获取新增订单支持的网点
     * @return
     */
    public Observable<NewOrderBranchBean> getNewOrderBranches() {

        // Also an empty map: same body shape as getBusHourBranches, but a different service call
        // and result type.
        Map<String, Object> map = new HashMap<>();

        return getService().getBranchList(RequestBodyUtils.toRequestBody(map));
    }

    /**
     * All six arguments become form fields. Note that planStartDate and planEndDate go out under
     * the lower-case keys planusingstartdate and planusingenddate.
     */
    public Observable<NewOrderCpBean> createNewOrderCp(String branchId, String orderMoney, String planStartDate, String planEndDate, String phone, String totalFullDayMoney) {

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("branchId", branchId);
        builder.addFormDataPart("orderMoney", orderMoney);
        builder.addFormDataPart("phone", phone);
        builder.addFormDataPart("planusingstartdate", planStartDate);
        builder.addFormDataPart("planusingenddate", planEndDate);
        // status is fixed at "1" for every request from this method. The caller cannot change it.
        builder.addFormDataPart("status", "1");
        // TextUtils.isEmpty is true for null or a zero-length string, and either case sends "0".
        // For example, null gives totalFullDayMoney=0, while "128" gives totalFullDayMoney=128.
        if (TextUtils.isEmpty(totalFullDayMoney)) {
            builder.addFormDataPart("totalFullDayMoney", "0");
        }else {
            builder.addFormDataPart("totalFullDayMoney", totalFullDayMoney);
        }

        // couponMoney and iseffective are always "0" here, whatever the other inputs are.
        builder.addFormDataPart("couponMoney", "0");
        builder.addFormDataPart("iseffective", "0");

        return getService().getCustomerCoupons(builder.build());
    }

    /**
     * 获取订单信息列表
     *
     * @param current
     * @param pageSize
     * @return
     */
    public Observable<ManageOrderInfoListBean> getOrderInfoList(String current, String pageSize, String orderStatus, String phone) {
        // current and pageSize are always sent. orderStatus and phone below are added only when
        // not empty, so an empty filter means the key is absent.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("current", current);
        builder.addFormDataPart("pageSize", pageSize);
        if (!StringUtils.isEmpty(orderStatus)) {
            builder.addFormDataPart("orderStatus", orderStatus);
        }
        if (!StringUtils.isEmpty(phone)) {
            builder.addFormDataPart("phone", phone);
        }
        return getService().getOrderList(builder.build());
    }

    /**
     * 获取订单待办任务列表
     *
     * @param current
     * @param pageSize
     * @param type
     * @return
     */
    public Observable<ManageOrderTaskListBean> getOrderTaskList(String current, String pageSize, String type) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("current", current);
        builder.addFormDataPart("pageSize", pageSize);
        // A null or zero-length type is left out. A string of spaces still passes this check and
        // is sent as-is.
        if (type != null && !"".equals(type)) {
            builder.addFormDataPart("type", type);
        }
        return getService().getOrderTaskList(builder.build());
    }

    /**
     * 获取网点数据统计
     *
     * @param timeType
     * @return
     */
    public Observable<OverviewBean> getOverview(String timeType) {
        // The timeType value goes into the map unchanged, with no check for null or empty.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("timeType", timeType);
        return getService().getBranchOverview(RequestBodyUtils.toRequestBody(map));
    }

    /**
     * 获取保养详情
     *
     * @param id
     * @return
     */
    public Observable<ManageRepairOrderBean> getRepairOrder(String id) {
        // The only field is id. A multipart body needs at least one part, and this one always has
        // it.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("id", id);
        return getService().getVehicleRepairOrder(builder.build());
    }

    /**
     * 获取保养列表
     *
     * @param current
     * @param pageSize
     * @return
     */
    public Observable<ManageRepairListBean> getRepairList(String current, String pageSize, String status, String id) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("current", current);
        builder.addFormDataPart("pageSize", pageSize);
        // status and id are optional filters. Each is sent only when StringUtils.isEmpty rejects
        // it; current and pageSize are always sent.
        if (!StringUtils.isEmpty(status)) {
            builder.addFormDataPart("status", status);
        }
        if (!StringUtils.isEmpty(id)) {
            builder.addFormDataPart("id", id);
        }
        return getService().getVehicleRepairs(builder.build());
    }

    /**
     * 获取保养详情
     *
     * @param vehicleRepairId
     * @return
     */
    public Observable<ManageRepairInfoBean> getRepairInfo(String vehicleRepairId) {
        // The key is vehicleRepairId, not id as in getRepairOrder, even though both take one
        // identifier.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("vehicleRepairId", vehicleRepairId);
        return getService().getVehicleRepairById(builder.build());
    }

    /**
     * 获取知识库数据
     *
     * @param documentType
     * @return
     */
    public Observable<KnowledgeBean> getKnowledge(String documentType) {
        // documentType is passed unchanged, and it is the only key in the map.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("documentType", documentType);
        return getService().getVideoLibrary(RequestBodyUtils.toRequestBody(map));
    }

    /**
     * 获取违章列表
     *
     * @param current
     * @param pageSize
     * @param acceptedState
     * @return
     */
    public Observable<ManageViolationListBean> getViolationList(String current, String pageSize,
                                                             String acceptedState,
                                                             String processingState, String type) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("current", current);
        builder.addFormDataPart("pageSize", pageSize);
        // Each filter is sent only when non-null and non-empty. Note that acceptedState goes out
        // under the key "acceptedstate".
        if (acceptedState != null && !"".equals(acceptedState)) {
            builder.addFormDataPart("acceptedstate", acceptedState);
        }
        if (processingState != null && !"".equals(processingState)) {
            builder.addFormDataPart("processingstate", processingState);
        }
        if (type != null && !"".equals(type)) {
            builder.addFormDataPart("type", type);
        }
        return getService().getViolationList(builder.build());
    }

    /**
     * 通过 orderNo获取订单信息
     *
     * @param id 未使用
     * @param orderNo
     * @return
     */
    public Observable<ManageViolationOrderBean> getViolationOrder(String id, String orderNo) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("orderNo", orderNo);
        return getService().getViolationOrder(builder.build());
    }

    /**
     * 保存修改押金备注
     * @param depositId
     * @param remark
     * @return
     */
    public Observable<BaseBean> updateDepositRemark(String depositId, String remark) {
        // Both depositId and remark are put in the map even when null or empty. Whatever the map
        // serializer does with them is what the server receives.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("depositId", depositId);
        map.put("remark", remark);
        return getService().changeDepositLockStatus(RequestBodyUtils.toRequestBody(map));
    }

    /**
     * 分车操作
     *
     * @param orderId
     * @param vehicleId
     * @return
     */
    public Observable<BaseBean> allocateCar(String orderId, String vehicleId,String oldOrderId) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("orderId", orderId);
        builder.addFormDataPart("vehicleId", vehicleId);
        // oldOrderId is optional. When StringUtils.isEmpty rejects it, the request carries only
        // orderId and vehicleId.
        if (!StringUtils.isEmpty(oldOrderId)) {
            builder.addFormDataPart("oldOrderId", oldOrderId);
        }
        // The analytics event fires when this method is called, before the Observable is returned.
        // It is recorded even if the request is never subscribed to or fails.
        AnalyticsHelper.onEvent(ModuleCode.ZXC_CAR_ALLOCATION.name());
        return getService().changeOrderVehicle(builder.build());
    }


    /**
     * 通过订单ID获取订单信息
     *
     * @param id
     * @return
     */
    public Observable<ManageOrderInfoBean> getOrderInfo(String id) {
        // A single id field. Compare getOrderByVehicle, which reaches a ManageOrderInfoBean by
        // vehicleId and status instead.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("id", id);
        return getService().getOrderDetailForCarUser(builder.build());
    }

    /**
     * 获取订单费用列表详情
     *
     * @param orderId
     * @return
     */
    public Observable<ManageOrderCostInfoBean> getOrderCostInfo(String orderId) {
        // Looks up the order's charges by orderId alone.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("orderId", orderId);
        return getService().getOrderExtraCharges(builder.build());
    }

    /**
     * 换车操作
     *
     * @param orderId
     * @param vehicleId
     * @return
     */
    public Observable<BaseBean> replaceCar(String orderId, String vehicleId) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("orderId", orderId);
        builder.addFormDataPart("vehicleId", vehicleId);
        // Unlike allocateCar, there is no optional oldOrderId. The request always has exactly
        // orderId and vehicleId, and the event is reported at call time.
        AnalyticsHelper.onEvent(ModuleCode.ZXC_CAR_REPLACE.name());
        return getService().replaceVehicles(builder.build());
    }

    /**
     * 叫车(用车)人员
     * @return
     */
    public Observable<ManageApplyUserBean> getApplyUser() {
        // No request body. The service call takes no arguments.
        return getService().getUserHierarchyIds();
    }

    /**
     * 更新在线车辆信息
     *
     * @param vehicleId
     * @param plateNumber
     * @param remark
     * @param vehicleOnline
     * @return
     */
    public Observable<BaseBean> updateVehicle(String vehicleId, String plateNumber, String remark, String vehicleOnline) {
        // All four fields are sent unconditionally, so none of them may be null. Send an empty
        // remark as "" instead.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("vehicleId", vehicleId);
        builder.addFormDataPart("plateNumber", plateNumber);
        builder.addFormDataPart("remark", remark);
        builder.addFormDataPart("vehicleOnline",vehicleOnline);
        return getService().saveOnlineVehicle(builder.build());
    }

    /**
     * 保养维修申请
     * @param orderId 可为空
     * @param planOnlineTime
     * @param imgUrl
     * @param vehicleUrl
     * @param repairType
     * @param repairAmount
     * @param mobile
     * @return
     */
    public Observable<BaseBean> applyRepair(String orderId, String orderNo, String vehicleId, String details, String planOnlineTime, String imgUrl, String vehicleUrl,String repairType,String repairAmount,String mobile) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // orderId and orderNo are each optional and are sent independently. An application can
        // carry either, both or neither.
        if (!StringUtils.isEmpty(orderId)) {
            builder.addFormDataPart("orderId", orderId);
        }
        if (!StringUtils.isEmpty(orderNo)) {
            builder.addFormDataPart("orderNo", orderNo);
        }
        builder.addFormDataPart("vehicleId", vehicleId);
        // A non-empty details string is sent twice, under "details" and under "remark". When
        // details is empty, neither key appears.
        if (!StringUtils.isEmpty(details)) {
            builder.addFormDataPart("details", details);
            builder.addFormDataPart("remark", details);
        }
        builder.addFormDataPart("planOnlineTime", planOnlineTime);
        builder.addFormDataPart("imgUrl", imgUrl);
        builder.addFormDataPart("vehicleUrl", vehicleUrl);
        // applicationTime is stamped from the device clock via DateUtils at the moment this method
        // runs. It is not a caller-supplied value.
        builder.addFormDataPart("applicationTime", DateUtils.getCurrentTime());
        builder.addFormDataPart("repairAmount", repairAmount);
        builder.addFormDataPart("repairType", repairType);
        // mobile, repairType and repairAmount are required here. imgUrl and vehicleUrl are
        // strings, so images must be uploaded beforehand, for example through uploadRepairImg.
        builder.addFormDataPart("mobile", mobile);
        AnalyticsHelper.onEvent(ModuleCode.ZXC_CAR_REPAIR_APPLY.name());

        return getService().saveVehicleRepair(builder.build());
    }

    /**
     * id, lat and lng are all sent unconditionally. A caller without a location must still pass
     * non-null strings.
     */
    public Observable<ManageCarInfoBean> getCarInfo(String id, String lat, String lng) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("id", id);
        builder.addFormDataPart("lat", lat);
        builder.addFormDataPart("lng", lng);
        return getService().selectVehicle(builder.build());
    }

    /**
     * 根据条件分页获取车辆列表的信息
     * @param current
     * @param pageSize
     * @param vehicleStatus 车辆状态，-1 全部
     * @return
     */
    public Observable<ManageCarInfoListBean> getCarInfoList(String current, String pageSize,String vehicleStatus) {
        // Uses a url-encoded FormBody rather than the multipart form most other methods here use.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("current", current);
        builder.add("pageSize", pageSize);
        // Only the exact string "-1" drops the vehicleStatus key; every other value, including "",
        // is sent. For example, "-1" sends just current and pageSize, while "2" adds
        // vehicleStatus=2.
        if (!"-1".equals(vehicleStatus)) {
            builder.add("vehicleStatus", vehicleStatus);
        }
        return getService().selectCarPage(builder.build());
    }

    /**
     * 设置营业时间
     * @param id
     * @param startDate
     * @param endDate
     * @param dbcStartTime
     * @param dbcEndTime
     * @return
     */
    public Observable<BaseBean> setBusinessHours(String id,
                                              Long startDate,
                                              Long endDate,
                                              String dbcStartTime,
                                              String dbcEndTime) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("id", id);
        // String.valueOf on a Long: 1700000000000L becomes "1700000000000". A null Long becomes
        // the text "null" rather than being left out.
        map.put("startdate", String.valueOf(startDate));
        map.put("enddate", String.valueOf(endDate));
        map.put("dbcStartTime", dbcStartTime);
        map.put("dbcEndTime", dbcEndTime);
        // The event is recorded when the call is made, whether or not the update later succeeds.
        AnalyticsHelper.onEvent(ModuleCode.ZXC_BUSINESS_SET_HOURS.name());
        return getService().updateBusinessHours(RequestBodyUtils.toRequestBody(map));
    }

    /**
     * 更新检测
     * @return
     */
    public Observable<UpdateInfoBean> getUpdateInfo() {
        // The installed app's version code is read through the application context each time. The
        // server compares it against releases for appType CAR on platform android.
        String versionCode = String.valueOf(ApkInstaller.getVersionCode(BaseApplication.getInstance().getApplicationContext()));
        Map<String,Object> map = new HashMap<>();
        map.put("appType", "CAR");
        map.put("platform", "android");
        map.put("versionNo", versionCode);
        return getService().checkAppUpdate(RequestBodyUtils.toRequestBody(map));
    }

    public Observable<BaseBean> startCarInventory(Map<String, Object> map) {
        // The caller builds the whole request map. This method adds no fields; it only records the
        // analytics event and forwards the map.
        AnalyticsHelper.onEvent(ModuleCode.ZXC_CAR_INVENTORY.name());
        return getService().saveCheckRecord(RequestBodyUtils.toRequestBody(map));
    }

    /**
     * 申请还车
     * @param id
     * @return
     */
    public Observable<BaseBean> applyReturnCar(String id) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("id",id);
        // The event fires at call time, before the request runs.
        AnalyticsHelper.onEvent(ModuleCode.ZXC_APPLY_RETURNCAR.name());
        return getService().updateApplyUserVehicle(builder.build());
    }

    /**
     * Builds one multipart part per path, in list order. An empty list sends an empty parts list.
     */
    public Observable<InventoryPicBean> uploadInventoryPics(List<String> filePaths) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String filePath : filePaths) {
            // Logs every file path at debug level before it is attached.
            Log.d("PartFile", "getPartFile: 当前要body的文件路径是=====" + filePath);
            File file = new File(filePath);
            // OkHttp's file-backed body opens the file only when the request is written. A missing
            // or unreadable path fails at send time, not here.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            // Every part uses the field name "file". The server receives the images as a repeated
            // field, and each part keeps its file's own name.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            parts.add(part);
        }
        return getService().uploadInventoryPic(parts);
    }

    /**
     * 接单 or vip 接单
     * @param id
     * @param isAllowOrder
     * @param driverStatus
     * @return
     */
    public Observable<BaseBean> updateAllowOrder(String id, String isAllowOrder,String driverStatus) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Only an exact empty string suppresses a field. For example, isAllowOrder "1" with
        // driverStatus "" sends isAllowOrder and id.
        if (!"".equals(isAllowOrder)) {
            builder.addFormDataPart("isAllowOrder", isAllowOrder);
        }
        if (!"".equals(driverStatus)) {
            builder.addFormDataPart("driverStatus", driverStatus);
        }
        // id is always added. That guarantees the multipart body has at least one part even when
        // both flags are skipped.
        builder.addFormDataPart("id", id);
        return getService().updateCustomer(builder.build());
    }

    /**
     * 实时单新建订单
     * @param customerId (用车人 客户id)
     * @param phone (联系方式)
     * @param vehicleId (车辆id)
     * @param vehicleModelId   (车型id)
     * @param orderRemark (备注)
     * @param orderStatus (状态)
     * @param flightNumber (航班号)
     * @param takeLat   (取车地址坐标)
     * @param takeLng
     * @return
     */
    public Observable<BaseBean> createCustomerOrder(String customerId, String phone,
                                                 String vehicleId,
                                                 String vehicleModelId,
                                                 String orderRemark,
                                                 String orderStatus,
                                                 String flightNumber,
                                                 String takeLat,
                                                 String takeLng) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The label is a fixed text, the same on every order made here. The customerid and
        // vehicleid keys are lower-case and required.
        builder.addFormDataPart("label", "接送客户用车");
        builder.addFormDataPart("customerid", customerId);
        builder.addFormDataPart("vehicleid", vehicleId);
        if (!StringUtils.isEmpty(phone)) {
            builder.addFormDataPart("phone", phone);
        }
        if (!StringUtils.isEmpty(vehicleModelId)) {
            builder.addFormDataPart("vehicleModelID", vehicleModelId);
        }
        if (!StringUtils.isEmpty(orderRemark)) {
            builder.addFormDataPart("orderRemark", orderRemark);
        }
        builder.addFormDataPart("orderstatus", orderStatus);
        // ordertype is fixed at "14" for every order created through this method.
        builder.addFormDataPart("ordertype", "14");
        // The remaining keys keep the server's mixed casing as written (vehicleModelID,
        // orderstatus, flightnumber). Renaming them would change the fields the server receives.
        if (!StringUtils.isEmpty(flightNumber)) {
            builder.addFormDataPart("flightnumber", flightNumber);
        }
        // The pickup coordinates are always sent, unlike the optional phone, model, remark and
        // flight number above.
        builder.addFormDataPart("takeLat",takeLat);
        builder.addFormDataPart("takeLng",takeLng);
        return getService().applyUserVehicle(builder.build());
    }

    /**
     * 违章验证
     * @param id
     * @param acceptedState
     * @param processingState
     * @return
     */
    public Observable<BaseBean> acceptViolation(String id, String acceptedState, String processingState, String type, String orderId) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("id", id);
        // acceptedstate, processingstate, type and orderId each follow the same rule: left out
        // when null or "", otherwise sent. id is always present.
        if (acceptedState != null && !"".equals(acceptedState)) {
            builder.addFormDataPart("acceptedstate", acceptedState);
        }
        if (processingState != null && !"".equals(processingState)) {
            builder.addFormDataPart("processingstate", processingState);
        }
        if (type != null && !"".equals(type)) {
            builder.addFormDataPart("type", type);
        }
        if (orderId != null && !"".equals(orderId)) {
            builder.addFormDataPart("orderId", orderId);
        }
        // The analytics event is recorded before the update request is returned.
        AnalyticsHelper.onEvent(ModuleCode.ZXC_VIOLATION_ACCEPTANCE.name());
        return getService().updateViolationState(builder.build());
    }
    /**
     * 获取用车订单列表
     * @return
     */
    public Observable<ManageApplyCarOrderListBean> getApplyCarOrderList(String current, String pageSize,String orderType,String orderStatus) {
        // All four fields are sent unconditionally, including ordertype and orderstatus. Callers
        // must supply non-null values, unlike the optional filters on the other list methods.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("current", current);
        builder.addFormDataPart("pageSize", pageSize);
        builder.addFormDataPart("ordertype", orderType);
        builder.addFormDataPart("orderstatus", orderStatus);
        return getService().getApplyCarOrderList(builder.build());
    }

    /**
     * 上传维修照片
     * @param file
     * @return
     */
    public Observable<ManageImgBean> uploadRepairImg(File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The file is labeled image/png whatever its real format. fileType "vehicleRepair" tags
        // the attachment for the repair flow.
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        builder.addFormDataPart("fileType", "vehicleRepair");
        return getService().uploadAttachment(builder.build());
    }

    /**
     * 叫车开始送车
     * @param orderId
     * @return
     */
    public Observable<BaseBean> startCarServicing(String orderId) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("orderId", orderId);
        // One required orderId. The analytics event fires at call time.
        AnalyticsHelper.onEvent(ModuleCode.ZXC_CAR_SERVICING.name());
        return getService().arrangeOrderVehicle(builder.build());
    }

    /**
     * 上传司机信息
     * @param file
     * @param customerId
     * @param realName
     * @param driverNo
     * @return
     */
    public Observable<BaseBean> uploadDriverInfo(File file, String customerId, String realName,String driverNo) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The picture is optional and is attached under "pic" only when a File is given.
        if (file != null) {
            builder.addFormDataPart("pic", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        }
        // realName, customerId and driverNo are always sent, with "" standing in for empty input.
        // The keys are present in every request, even when the values are blank.
        if (StringUtils.isEmpty(realName)) {
            builder.addFormDataPart("realName", "");
        } else {
            builder.addFormDataPart("realName", realName);
        }
        if (StringUtils.isEmpty(customerId)) {
            builder.addFormDataPart("customerId", "");
        } else {
            builder.addFormDataPart("customerId", customerId);
        }
        if (StringUtils.isEmpty(driverNo)) {
            builder.addFormDataPart("driverNo", "");
        } else {
            builder.addFormDataPart("driverNo", driverNo);
        }
        return getService().uploadDriverPic(builder.build());
    }

    /**
     * 获取统计json
     * @return ManageStatisticsBean
     */
    public Observable<ManageStatisticsBean> getStatistics() {
       // No parameters. The statistics come from the service call alone.
       return getService().getCarHomePage();
    }

    /**
     *
     * @param vehicleId  车辆id
     * @param status     用车状态
     */
    public Observable<ManageOrderInfoBean> getOrderByVehicle(String vehicleId , String status) {
        // vehicleId and status are both required and sent as given.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("vehicleId",vehicleId);
        builder.addFormDataPart("status",status);
        return getService().operateVehicle(builder.build());
    }

    /**
     * 更新电费
     * @param orderId
     * @param electricityFee
     * @return
     */
    public Observable<BaseBean> updateElectricityFee(String orderId,String electricityFee) {
        // Both fields are sent as strings. No numeric formatting or validation of electricityFee
        // happens here.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("orderId",orderId);
        builder.addFormDataPart("electricityFee",electricityFee);
        return getService().changeOrderPrice(builder.build());
    }

    /**
     * 根据车架号查找车
     * @param vinCode 车架号
     * @param planId 盘点计划id
     * @return
     */
    public Observable<VINCarBean> getVinCar(String vinCode,String planId) {
        // vinCode and planId go into the map unchanged, so the lookup is scoped to the plan the
        // caller passes.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("vinCode", vinCode);
        map.put("planId", planId);
        return getService().findCarByVin(RequestBodyUtils.toRequestBody(map));
    }

    /**
     * 查询司机状态
     * @param mobile 手机号
     * @return
     */
    public Observable<BaseBean> getMobileStatus(String mobile) {
        // A url-encoded form with the single field mobile.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("mobile", mobile);
        return getService().checkCustomerIdentityStatus(builder.build());
    }
    /**
     * 完成修车
     * @param id 保养id
     * @return
     */
    public Observable<BaseBean> completeRepair(String id) {
        // A single id field. The analytics event is recorded when the method is called.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("id", id);
        AnalyticsHelper.onEvent(ModuleCode.ZXC_CAR_REPAIR_COMPLETE.name());
        return getService().completeRepair(builder.build());
    }

    /**
     * 新增订单
     * @param branchId
     * @param branchModelId
     * @param orderType
     * @param passCouponIds
     * @param phone
     * @param planStartDate
     * @param planEndDate
     * @return
     */
    public Observable<NewOrderCarModeBean> createNewOrder(String branchId, String branchModelId, String orderType, String passCouponIds, String phone, String planStartDate, String planEndDate) {
        // Sends the same six order fields as getNewOrderPreFare, plus passCouponIds, all
        // unconditionally. Values chosen in the earlier estimate steps must be passed again here.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("orderType", orderType);
        builder.addFormDataPart("branchId", branchId);
        builder.addFormDataPart("branchModelId", branchModelId);
        builder.addFormDataPart("passCouponIds", passCouponIds);
        builder.addFormDataPart("phone", phone);
        builder.addFormDataPart("planStartDate", planStartDate);
        builder.addFormDataPart("planEndDate", planEndDate);
        AnalyticsHelper.onEvent(ModuleCode.ZXC_NEW_ORDER.name());
        return getService().confirmOrder(builder.build());
    }

    /**
     * 上传实名认证信息
     * @param pic
     * @param backPic
     * @param identityHoldUrl
     * @param realName
     * @param identityNo
     * @param mobile
     * @return
     */
    public Observable<BaseBean> submitIdentityAuth(File pic, File backPic, File identityHoldUrl, String realName, String identityNo, String mobile) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each of the three images is optional and attached under its own key only when non-null.
        // All three are labeled image/png.
        if (pic != null) {
            builder.addFormDataPart("pic", pic.getName(), RequestBody.create(MediaType.parse("image/png"), pic));
        }
        if (backPic != null) {
            builder.addFormDataPart("backPic", backPic.getName(), RequestBody.create(MediaType.parse("image/png"), backPic));
        }
        if (identityHoldUrl != null) {
            builder.addFormDataPart("identityHoldUrl", identityHoldUrl.getName(), RequestBody.create(MediaType.parse("image/png"), identityHoldUrl));
        }

        // The text fields always appear, with "" replacing empty input, exactly as in
        // uploadDriverInfo.
        if (StringUtils.isEmpty(realName)) {
            builder.addFormDataPart("realName", "");
        } else {
            builder.addFormDataPart("realName", realName);
        }
        if (StringUtils.isEmpty(identityNo)) {
            builder.addFormDataPart("identityNo", "");
        } else {
            builder.addFormDataPart("identityNo", identityNo);
        }
        if (StringUtils.isEmpty(mobile)) {
            builder.addFormDataPart("mobile", "");
        } else {
            builder.addFormDataPart("mobile", mobile);
        }

        // The real-name event is reported before the upload is returned, so it counts attempts
        // rather than successes.
        AnalyticsHelper.onEvent(ModuleCode.APP_AUTH_RNAME.name());
        return getService().uploadIdentity(builder.build());
    }

    /**
     * 上传行驶证信息
     * @param customerId
     * @param audit
     * @return
     */
    public Observable<BaseBean> submitDrivingLicenseAuth(String customerId, String audit) {
        // audit and customerId are both required, and the event fires at call time.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("audit", audit);
        builder.addFormDataPart("customerId", customerId);
        AnalyticsHelper.onEvent(ModuleCode.APP_AUTH_DRIVINGLICENSE.name());
        return getService().auditDriver(builder.build());
    }

    /**
     * 获取司机列表
     *
     * @param current
     * @param pageSize
     * @return
     */
    public Observable<ManageUserInfoListBean> getDriverList(String current, String pageSize,String driverStatus,String mobile) {
        // Same fields and filter rules as getUserInfoList, but sent to getDriverAuditList.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("current", current);
        builder.addFormDataPart("pageSize", pageSize);
        if (!StringUtils.isEmpty(driverStatus)) {
            builder.addFormDataPart("driverStatus", driverStatus);
        }
        if (!StringUtils.isEmpty(mobile)) {
            builder.addFormDataPart("mobile", mobile);
        }
        return getService().getDriverAuditList(builder.build());
    }

    /**
     * 车营 待确认列表
     *
     * @return
     */
    public Observable<ManageApplyCarBean> getApplyCarList(String operationStatus, String branchId) {
        // operationStatus is optional. When empty, the request is filtered by branch only.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (!StringUtils.isEmpty(operationStatus)) {
            builder.addFormDataPart("operationStatus", operationStatus);
        }
        // branchId is always added, so the multipart body is never empty even when the status
        // filter is skipped.
        builder.addFormDataPart("branchId", branchId);
        return getService().getBranchAllCars(builder.build());
    }

    /**
     * 获取网点排行
     */
    public Observable<BranchRankBean> getBranchRank(String current){
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("current", current);
        // The page size is fixed at 15. current selects which block of 15 ranked branches comes
        // back.
        map.put("pageSize", "15");
        return getService().getBranchRanking(RequestBodyUtils.toRequestBody(map));
    }

    /**
     * 新增订单 获取车型列表
     * @param orderType
     * @param branchId
     * @param planStartDate
     * @param planEndDate
     * @param phone
     * @return
     */
    public Observable<NewOrderCarModeBean> getOrderCarModes(String orderType, String branchId, String planStartDate, String planEndDate, String phone) {
        // All five values go into the map unchanged, as the first step of the new-order estimate.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("orderType", orderType);
        map.put("branchId", branchId);
        map.put("planStartDate", planStartDate);
        map.put("planEndDate", planEndDate);
        map.put("phone", phone);
        return getService().getModelBranchList(RequestBodyUtils.toRequestBody(map));
    }

    /**
     * 新增订单 获取车型支持的优惠券 及优惠后的 车辆费用
     * @param orderType
     * @param passCouponIds
     * @param branchId
     * @param branchModelId
     * @param phone
     * @param planStartDate
     * @param planEndDate
     * @return
     */
    public Observable<NewOrderCostBean> getNewOrderCost(String orderType, String passCouponIds, String branchId, String branchModelId, String phone, String planStartDate, String planEndDate) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("orderType", orderType);//订单类型
        builder.addFormDataPart("passCouponIds", passCouponIds);//所选择的优惠券id集合
        builder.addFormDataPart("branchId", branchId);//网点id
        builder.addFormDataPart("branchModelId", branchModelId);//车型id
        builder.addFormDataPart("phone", phone);//手机号
        builder.addFormDataPart("planStartDate", planStartDate);//开始时间
        builder.addFormDataPart("planEndDate", planEndDate);//结束时间
        // couponType is fixed at "1". passCouponIds is passed as a single string, in whatever
        // format the caller has already joined it.
        builder.addFormDataPart("couponType", "1");
        return getService().calcRentalFeeByCoupon(builder.build());
    }

    /**
     * 获取新增订单预计费用概览
     * @param orderType
     * @param branchId
     * @param branchModelId
     * @param phone
     * @param planStartDate
     * @param planEndDate
     * @return
     */
    public Observable<NewOrderPreFareBean> getNewOrderPreFare(String orderType, String branchId, String branchModelId, String phone, String planStartDate, String planEndDate) {
        // Same fields as getNewOrderCost, without passCouponIds and couponType. It gives the fare
        // before any coupon is applied.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("orderType", orderType);//订单类型
        builder.addFormDataPart("branchId", branchId);//网点id
        builder.addFormDataPart("branchModelId", branchModelId);//车型id
        builder.addFormDataPart("phone", phone);//手机号
        builder.addFormDataPart("planStartDate", planStartDate);//开始时间
        builder.addFormDataPart("planEndDate", planEndDate);//结束时间
        return getService().calcRentalFee(builder.build());
    }

    /**
     * 用户详情查询
     *
     * @param id
     * @return
     */
    public Observable<ManageUserInfoBean> getUserInfo(String id) {
        // The single id field selects the customer whose full details are returned.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("id", id);
        return getService().getCustomerAllInfo(builder.build());
    }

    /**
     * 通过手机号码查询客户信息
     * @param mobile
     * @return
     */
    public Observable<CustomerInfoBean> getCustomerInfo(String mobile) {
        // A url-encoded form keyed by mobile, like getMobileStatus, but it returns a
        // CustomerInfoBean.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("mobile", mobile);
        return getService().getDriverCustomerInfo(builder.build());
    }

    public Observable<InventoryDetailBean> getInventoryDetail(String managerId, String prjId, String planId,int pageNo) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("planId",planId);
        // checkChannel is fixed at "00", and pageSize at "20".
        map.put("checkChannel","00");
        map.put("managerId", managerId);
        map.put("prjId", prjId);
        // pageNo arrives as an int and is sent as text. For example, 3 becomes "3".
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", "20");
        return getService().getInventoryPlanDetail(RequestBodyUtils.toRequestBody(map));
    }

    /**
     * 获取网点盘点列表
     * @param prjId     项目id
     * @param status    盘点状态
     * @param pageNo
     * @return
     */
    public Observable<InventoryListBean> getInventoryList(String prjId, String status,String pageNo) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("prjId", prjId);
        map.put("status", status);
        // Here pageNo is already a string and is passed through unchanged. The page size is fixed
        // at 20, as in getInventoryDetail.
        map.put("pageNo", pageNo);
        map.put("pageSize", "20");
        return getService().getInventoryPlanPage(RequestBodyUtils.toRequestBody(map));
    }

    /**
     * 车营行程列表 - 待取、待还列表
     * @param current
     * @param pageSize
     * @param type
     * @return
     */
    public Observable<ManageTwoDayListBean> getTwoDayList(String current, String pageSize, String type,String screeningConditions) {
        // All four values are put in the map unconditionally, including a possibly null
        // screeningConditions.
        ArrayMap<String,Object> map = new ArrayMap<>();
        map.put("current",current);
        map.put("pageSize",pageSize);
        map.put("type",type);
        map.put("screeningConditions",screeningConditions);
        return getService().getWaitToGetOrReturnVehicles(RequestBodyUtils.toRequestBody(map));
    }

    /**
     * 车营行程列表 - 待取、待还列表(筛选)
     * @param current
     * @param pageSize
     * @param type
     * @return
     */
    public Observable<ManageTwoDayListBean> getTwoDayListByStatus(String current, String pageSize, String type,String screeningConditions, List<String> orderStatuses) {
        ArrayMap<String,Object> map = new ArrayMap<>();
        map.put("current",current);
        map.put("pageSize",pageSize);
        map.put("type",type);
        map.put("screeningConditions",screeningConditions);
        // The orderStatus list is added only when it has entries. A null or empty list produces
        // the same request as getTwoDayList, on the same service call.
        if (orderStatuses != null && orderStatuses.size() > 0) {
            map.put("orderStatus", orderStatuses);
        }
        return getService().getWaitToGetOrReturnVehicles(RequestBodyUtils.toRequestBody(map));
    }


}
