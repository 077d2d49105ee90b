/*
 * Handles uploading a deposit payment receipt image and confirming the deposit. uploadFile sends
 * the file and, on an ok reply, hands the result plus the order id and both deposit amounts back
 * through onFileUploaded. submitBill sends an image URL with the same kind of order and amount
 * values. Both use RxSchedulers.applySchedulers rather than LoadingSubscriber, and every toast
 * uses the activity's application context.
 */
package com.draroza.app_manage.selfbranch.order;

import com.draroza.app_manage.net.entity.UploadFileBean;
import com.draroza.lib_apublic.base.BaseBean;
import com.draroza.lib_apublic.base.BaseOldPresenter;

import app.common.ToastUtils;
import app.common.ui.RxSchedulers;
import app.manage.api.ManageApiClient;

import java.io.File;

/**
 * 自营 - 保证金等，上传绑定支付回执
 */
public class SelfUploadBillPresenter extends BaseOldPresenter<SelfUploadBillAty> {

    /**
     * Success calls onUploadSuccess. A non-ok code toasts the server message, and a failure toasts
     * the throwable message; each path hides loading first.
     */
    public void submitBill(String imgUrl, String orderId, String vehicleDepositAmount, String violationDepositAmount) {
        mView.showLoading();
        compositeSubscription.add(ManageApiClient.getInstance().confirmDepositWithImage(imgUrl, orderId, vehicleDepositAmount, violationDepositAmount)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onUploadResult, this::onUploadError));
    }

    /**
     * The order id and deposit amounts are not sent with the file. They are carried through to
     * onFileUploaded and handed back to the view with the upload result.
     */
    public void uploadFile(String filePath, String orderId, String vehicleDepositAmount, String violationDepositAmount) {
        mView.showLoading();
        // new File only wraps the path and does not check that it exists; any problem appears only
        // through the upload's result or error.
        File file = new File(filePath);
        // "pic_deposit" is passed unchanged as the upload's second argument.
        compositeSubscription.add(ManageApiClient.getInstance().uploadFile(file, "pic_deposit")
                .compose(RxSchedulers.applySchedulers())
                .subscribe((bean) -> onFileUploadResult(orderId, vehicleDepositAmount, violationDepositAmount, bean), this::onFileUploadError));
    }

    // =========== 网络请求回调

    private void onUploadResult(BaseBean baseBean) {
        mView.hideLoading();
        if ("ok".equals(baseBean.getCode())) {
            mView.onUploadSuccess();
        }
        else {
            ToastUtils.show(mView.getApplicationContext(), baseBean.getMessage());
        }
    }

    private void onUploadError(Throwable e) {
        mView.hideLoading();
        ToastUtils.show(mView.getApplicationContext(), e.getMessage());
    }

    /**
     * Loading is hidden before the code check, so the view never stays in loading after any reply.
     */
    private void onFileUploadResult(String orderId, String vehicleDepositAmount, String violationDepositAmount, UploadFileBean bean) {
        mView.hideLoading();
        if ("ok".equals(bean.getCode())) {
            mView.onFileUploaded(bean, orderId, vehicleDepositAmount, violationDepositAmount);
        }
        else {
            ToastUtils.show(mView.getApplicationContext(), bean.getMessage());
        }
    }

    private void onFileUploadError(Throwable e) {
        mView.hideLoading();
        ToastUtils.show(mView.getApplicationContext(), e.getMessage());
    }
}
