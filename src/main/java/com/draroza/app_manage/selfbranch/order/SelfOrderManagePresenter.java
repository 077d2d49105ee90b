/*
 * Presenter for SelfOrderManageActivity in which each public method sends one ManageApiClient
 * request and adds its subscription to compositeSubscription. Most requests also show loading and
 * are wrapped in a LoadingSubscriber for the view. A response whose code is "ok" goes to a
 * specific view callback, and any other code shows the server message as a toast. Failures either
 * toast the exception message or the generic error string, except for the status list, whose
 * failures are only logged. The bubble and status requests do not call showLoading.
 */
package com.draroza.app_manage.selfbranch.order;

import android.text.TextUtils;

import com.draroza.app_manage.R;
import com.draroza.app_manage.net.entity.ManageApplyCarBean;
import com.draroza.app_manage.net.entity.ManageTwoDayListBean;
import com.draroza.app_manage.net.entity.OrderStatusBean;
import com.draroza.app_manage.net.entity.SelfManageOrderInfoBean;
import com.draroza.lib_apublic.base.BaseBean;
import com.draroza.lib_apublic.base.BaseOldPresenter;
import com.draroza.lib_apublic.net.entity.MainBubbleBean;

import app.common.ToastUtils;
import app.common.LogUtils;

import app.transform.LoadingSubscriber;

import app.manage.api.ManageApiClient;

import observer.ApiObserver;

public class SelfOrderManagePresenter extends BaseOldPresenter<SelfOrderManageActivity> {

    /**
     * Sends the assignment through submitVehicleChange with an empty third argument. An "ok"
     * result calls onAssignSuccess on the view.
     */
    public void assignCar(String orderId,String vehicleId) {
        mView.showLoading();
        compositeSubscription.add(ManageApiClient.getInstance()
                .submitVehicleChange(orderId, vehicleId,"")
                .compose(new LoadingSubscriber<>(mView))
                .subscribe(this::onSimpleResult,
                        this::showError));
    }

    /**
     * Hides loading before branching, so it is hidden on both the success and failure paths.
     */
    private void onSimpleResult(BaseBean bean) {
        mView.hideLoading();
        if ("ok".equals(bean.getCode())) {
            mView.onAssignSuccess();
        } else {
            mView.showToast(bean.getMessage());
        }
    }

    /**
     * Toasts the raw exception message.
     */
    private void showError(Throwable e) {
        mView.showToast(e.getMessage());
        mView.hideLoading();
    }

    /**
     * Unlike the other requests, this one goes through observerListener with an ApiObserver. Both
     * outcomes also end the refresh indicators. An "ok" response opens the order info with its
     * data, and an error toasts the generic error string.
     */
    public void requestOrderInfo(String id) {
        mView.showLoading();
        observerListener(ManageApiClient.getInstance().getSelfManageOrderInfo(id), mView, new ApiObserver<SelfManageOrderInfoBean>() {
            @Override
            public void onNext(SelfManageOrderInfoBean bean) {
                mView.hideLoading();
                mView.finishRefreshing();
                if ("ok".equals(bean.getCode())) {
                    mView.openOrderInfo(bean.getData());
                } else {
                    ToastUtils.show(mView, bean.getMessage());
                }
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.infoWithSource("OrderManageFragment", "Throwable:::::" + t.toString());
                mView.hideLoading();
                mView.showToast(R.string.text_title_error);
                mView.finishRefreshing();

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Replaces the order's car. The result goes to onOperationResult, and failures show the
     * generic error string.
     */
    public void changeCar(String orderId,String vehicleId){
        mView.showLoading();
        compositeSubscription.add(ManageApiClient.getInstance()
                .replaceCar(orderId, vehicleId)
                .compose(new LoadingSubscriber<BaseBean>(mView))
                .subscribe(this::onOperationResult,
                        this::handleRequestError));

    }

    /**
     * Calls onChangeCarSuccess before hiding loading on success. On failure, it hides loading and
     * toasts the message.
     */
    private void onOperationResult(BaseBean bean) {
        if ("ok".equals(bean.getCode())){
            mView.onChangeCarSuccess();
            mView.hideLoading();
        }else {
            mView.hideLoading();
            mView.showToast(bean.getMessage());
        }
    }
    private void handleRequestError(Throwable e){
        mView.showToast(R.string.text_title_error);
        mView.hideLoading();
    }

            /**
             * Passes the page, size, type and screening arguments to the list request unchanged.
             */
            public void searchOrders(String current, String pageSize, String type, String screeningConditions){
                mView.showLoading();
                compositeSubscription.add(ManageApiClient.getInstance()
                        .getManageTwoDayList(current, pageSize, type,screeningConditions)
                        .compose(new LoadingSubscriber<>(mView))
                        .subscribe(this::handleListResult,
                                this::handleListError));
            }

    /**
     * resetLoading runs on every outcome. The list itself is shown only when the code is
     * "ok".
     */
    private void handleListResult(ManageTwoDayListBean bean) {
        mView.finishRefreshing();
        mView.hideLoading();
        if ("ok".equals(bean.getCode())) {
            mView.showSearchResult(bean);
            mView.resetLoading();
        }else {
            mView.resetLoading();
            mView.showToast(bean.getMessage());
        }
    }

    /**
     * On failure, loading and refresh state are reset and the exception message is toasted.
     */
    private void handleListError(Throwable e) {
        mView.resetLoading();
        mView.finishRefreshing();
        mView.hideLoading();
        mView.showToast(e.getMessage());

    }

    /**
     * An empty order id returns before showLoading, so no loading indicator is left showing.
     */
    public void submitPrepare(String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            ToastUtils.show(mView, "无法获取到订单，请刷新重试");
            return;
        }
        mView.showLoading();
        compositeSubscription.add(ManageApiClient.getInstance().arrangeOrderVehicle(orderId)
                .compose(new LoadingSubscriber<>(mView))
                .subscribe(this::onActionResult,
                        this::onActionError));
    }
    private void onActionError(Throwable e) {
        mView.showToast(R.string.text_title_error);
        mView.hideLoading();
    }

    /**
     * An "ok" result calls onPrepareSuccess; any other code toasts the server message.
     */
    private void onActionResult(BaseBean bean) {
        mView.hideLoading();
        if ("ok".equals(bean.getCode())) {
            mView.onPrepareSuccess();
        } else {
            ToastUtils.show(mView, bean.getMessage());
        }
    }
            /**
             * The record must be non-null because its id is read for the request. The lambda
             * carries orderStatus and the record through to the result, so the view can pick the
             * right car dialog.
             */
            public void requestApplyCars(String branchId, String orderStatus, ManageTwoDayListBean.DataBean.RecordsBean record){
                mView.showLoading();
                compositeSubscription.add(ManageApiClient.getInstance()
                        .getManageApplyCarList("",branchId,record.getId())
                        .compose(new LoadingSubscriber<>(mView))
                        .subscribe(bean -> handleApplyCars(orderStatus, record, bean),
                                this::handleApplyError));
            }

    private void handleApplyCars(String orderStatus, ManageTwoDayListBean.DataBean.RecordsBean record, ManageApplyCarBean bean) {
        mView.hideLoading();
        if ("ok".equals(bean.getCode())) {
            mView.showApplyCarList(bean,orderStatus,record);
        }else {
            mView.showToast(bean.getMessage());
        }
    }

    private void handleApplyError(Throwable e) {
        mView.showToast(e.getMessage());
        mView.hideLoading();

    }

    /**
     * Sent without showLoading; the result goes straight to the view's showBubble.
     */
    public void requestBubble(){
        compositeSubscription.add(ManageApiClient.getInstance()
                .getMainBubbles()
                .compose( new LoadingSubscriber<MainBubbleBean>(mView))
                .subscribe(this::showBubble,
                        this::showRequestError));
    }

    private void showBubble(MainBubbleBean bean) {
        mView.showBubble(bean);
    }

    private void showRequestError(Throwable e) {
        ToastUtils.show(mView, e.getMessage());
    }

    /**
     * A response whose code is not "ok" is ignored without any message to the user.
     */
    public void requestStatusList(){
        compositeSubscription.add(ManageApiClient.getInstance().getOrderStatus()
                .compose(new LoadingSubscriber<OrderStatusBean>(mView))
                .subscribe(this::handleStatus,
                        SelfOrderManagePresenter::logError));
    }

    private void handleStatus(OrderStatusBean bean) {
        if ("ok".equals(bean.getCode())) {
            mView.setStatusList(bean.getData());
        }
    }
    /**
     * Errors from the status request are logged.
     */
    private static void logError(Throwable e) {
        LogUtils.infoWithSource("SelfOrderManagePresenter", "Throwable:::::" + e.toString());
    }

}
