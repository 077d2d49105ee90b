package app.reimburse.presenter;

import com.draroza.app_manage.selfbranch.reimburse.SelfReimburseGasBeforeAty;
import com.draroza.lib_apublic.base.BaseOldPresenter;

import app.common.ToastUtils;
import app.common.ui.RxSchedulers;
import app.manage.api.ManageApiClient;

import java.io.File;

/**
 * Every request shows loading first and hides it on both success and error.
 */
public class ReimburseGasBeforePresenter extends BaseOldPresenter<SelfReimburseGasBeforeAty> {

    /**
     * loadDetail 加载详情
     * @param applyId   申请详情id
     * @param isRead    是否可编辑标记
     */
    public void loadDetail(String applyId,boolean isRead) {
        // isRead is not sent to the server. It is handed back unchanged to onDetailLoaded along
        // with the result.
        mView.showLoading();
        compositeSubscription.add(ManageApiClient.getInstance().getSelfGasApplyDetail(applyId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(detailBean -> {
                    mView.hideLoading();
                    mView.dismissRefresh();
                    // Only the code "ok" updates the view. Otherwise only the server message is
                    // shown.
                    if ("ok".equals(detailBean.getCode())) {
                        mView.onDetailLoaded( detailBean,isRead);
                    } else {
                        ToastUtils.show(mView,detailBean.getMessage());
                    }
                }, throwable -> {
                    mView.dismissRefresh();
                    mView.hideLoading();
                    // throwable.getMessage() may be null.
                    ToastUtils.show(mView,throwable.getMessage());
                }));
    }



    /**
     * submitApply 提交申请
     * @param refuelReason  加油原因
     * @param orderResource 订单来源
     * @param orderNo       关联订单号
     * @param branchId      分公司id
     * @param branchName    分公司名称
     * @param plateNumber   车牌号
     * @param vehicleId     车辆id
     * @param fuelTank      油箱容量
     * @param beforeFuel    加油前油量
     * @param beforeFuelImg 加油前图片
     * @param fuelType      燃油类型
     * @param beforeRemark  加油前备注
     */
    public void submitApply(String refuelReason,String orderResource,String orderNo,String branchId,String branchName,
                            String plateNumber,String vehicleId,String fuelTank,String beforeFuel,
                            String beforeFuelImg,String fuelType,String beforeRemark){
        // Arguments are forwarded in the same order to submitRefuelApply. All of them are strings,
        // so a swapped position is not caught by the compiler.
        mView.showLoading();
        compositeSubscription.add(ManageApiClient.getInstance().submitRefuelApply(refuelReason,orderResource,orderNo,branchId,branchName,
                plateNumber,vehicleId, fuelTank, beforeFuel,beforeFuelImg,fuelType,beforeRemark)
                .compose(RxSchedulers.applySchedulers()).subscribe(selfGasApplyBean -> {
                    mView.hideLoading();
                    // onApplySubmitted runs only for the code "ok". Other codes just show the
                    // message.
                    if ("ok".equals(selfGasApplyBean.getCode())){
                        mView.onApplySubmitted(selfGasApplyBean);
                    }else {
                        ToastUtils.show(mView,selfGasApplyBean.getMessage());
                    }
                }, throwable ->{
                    mView.hideLoading();
                    ToastUtils.show(mView,throwable.getMessage());
                }
        ));

    }


    /**
     * loadBranches 获取分公司列表
     */
    public void loadBranches(){
        // On success only getData() is passed to the view, not the whole response.
        mView.showLoading();
        compositeSubscription.add(ManageApiClient.getInstance().getNewOrderBranches()
                .compose(RxSchedulers.applySchedulers()).subscribe(newOrderBranchBean -> {
                    mView.hideLoading();
                    if ("ok".equals(newOrderBranchBean.getCode())){
                        mView.onBranchesLoaded(newOrderBranchBean.getData());
                    }else {
                        ToastUtils.show(mView,newOrderBranchBean.getMessage());
                    }
        },throwable ->
                {
                    mView.hideLoading();
                    ToastUtils.show(mView,throwable.getMessage());
                }));
    }


    /**
     * submitReimburse 报销申请提交
     * @param id            报销申请id
     * @param refuelReason  加油原因
     * @param orderResource 订单来源
     * @param orderNo       关联订单号
     * @param branchId      分公司id
     * @param branchName    分公司名称
     * @param plateNumber   车牌号
     * @param vehicleId     车辆id
     * @param fuelTank      油箱容量
     * @param beforeFuel    加油前油量
     * @param beforeFuelImg 加油前图片
     * @param fuelType      燃油类型
     * @param beforeRemark  加油前备注
     * @param refuelDate
     * @param refuelAmount
     * @param afterFuel
     * @param afterFuelImg
     * @param fuelInvoiceImg
     */
    public void submitReimburse(String id, String refuelReason, String orderResource, String orderNo, String branchId,
                                String branchName, String plateNumber, String vehicleId, String fuelTank,
                                String beforeFuel, String beforeFuelImg, String fuelType, String beforeRemark, String refuelDate,
                                String refuelAmount, String afterFuel, String afterFuelImg, String fuelInvoiceImg){
        // Sends to updateGasApply, the same call used by the other gas presenters. The eighteen
        // string arguments go to its parameters of the same names.
        mView.showLoading();
        compositeSubscription.add(ManageApiClient.getInstance()
                .updateGasApply(id, refuelReason, orderResource, orderNo, branchId, branchName, plateNumber,
                        vehicleId, fuelTank, beforeFuel, beforeFuelImg, fuelType, beforeRemark, refuelDate, refuelAmount, afterFuel,
                        afterFuelImg, fuelInvoiceImg)
                .compose(RxSchedulers.applySchedulers()).subscribe(selfGasApplyBean -> {
                    mView.hideLoading();
                    // onModifySucceeded runs only for the code "ok".
                    if ("ok".equals(selfGasApplyBean.getCode())){
                        mView.onModifySucceeded(selfGasApplyBean);
                    }else {
                        ToastUtils.show(mView,selfGasApplyBean.getMessage());
                    }
        },throwable -> {
                    mView.hideLoading();
                    mView.hideLoading();
                    ToastUtils.show(mView,throwable.getMessage());
        }));
    }

    /**
     * uploadPicture 上传图片到服务器
     * @param url   图片url
     */
    public void uploadPicture(String url){
        // url is used as a local file path and wrapped in a File. "pic_reimbursement" is passed to
        // uploadFile as its second argument.
        mView.showLoading();
        File file = new File(url);
        compositeSubscription.add(ManageApiClient.getInstance().uploadFile(file,"pic_reimbursement")
                .compose(RxSchedulers.applySchedulers()).subscribe(uploadFileBean -> {
                    mView.hideLoading();
                    // onImageUploaded receives the whole upload response only when the code is
                    // "ok".
                    if ("ok".equals(uploadFileBean.getCode())) {
                        mView.onImageUploaded(uploadFileBean);
                    } else {
                        ToastUtils.show(mView,uploadFileBean.getMessage());
                    }
        },throwable -> {
                    mView.hideLoading();
                    ToastUtils.show(mView,throwable.getMessage());
        }));
    }
}
