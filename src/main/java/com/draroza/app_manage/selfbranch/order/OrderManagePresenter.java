/*
 * Drives an order list screen. Each public method shows the view's loading state, sends one
 * request through ManageApiClient and routes the reply to a handler. The handler hides loading,
 * then either passes the data to mView or shows the server message. A reply counts as success only
 * when its code equals "ok". Most requests are added to the base presenter's compositeSubscription
 * with private handlers; loadOrderInfo instead goes through observerListener with an inline
 * ApiObserver. The class holds no state of its own.
 */
package com.draroza.app_manage.selfbranch.order;

import android.app.Activity;
import android.text.TextUtils;

import com.draroza.app_manage.R;
import com.draroza.app_manage.net.entity.ManageApplyCarBean;
import com.draroza.app_manage.net.entity.ManageTwoDayListBean;
import com.draroza.app_manage.net.entity.SelfManageOrderInfoBean;
import com.draroza.lib_apublic.base.BaseBean;
import com.draroza.lib_apublic.base.BaseOldPresenter;

import app.common.LogUtils;
import app.common.ToastUtils;
import app.manage.api.ManageApiClient;
import app.transform.LoadingSubscriber;
import observer.ApiObserver;

import java.util.List;

/**
 * 订单操作列表
 */
public class OrderManagePresenter extends BaseOldPresenter<OrderManageView> {

    /**
     * An empty or null order id stops here with a toast. No request is sent and the loading view
     * is never shown.
     */
    public void prepareCar(String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            ToastUtils.show(mView.getActivity(), "无法获取到订单，请刷新重试");
        }
        else {
            mView.showLoading();
            compositeSubscription.add(ManageApiClient.getInstance().arrangeOrderVehicle(orderId)
            .compose(new LoadingSubscriber<>(mView.getActivity()))
            .subscribe(this::onPrepareResult, this::onPrepareError));
        }
    }

    /**
     * The shop id is checked before the order code, so if both are empty only the shop toast
     * appears. The request does not send orderCode; it takes the id from recordsBean. orderCode
     * and recordsBean are captured by the lambda and handed back to showApplyCars untouched.
     */
    public void loadApplyCars(String ownerBranch, String orderCode, ManageTwoDayListBean.DataBean.RecordsBean recordsBean) {
        if (TextUtils.isEmpty(ownerBranch)) {
            ToastUtils.show(mView.getActivity(), "无法获取到专营店，请刷新重试");
        }
        else if (TextUtils.isEmpty(orderCode)) {
            ToastUtils.show(mView.getActivity(), "无法获取到订单，请刷新重试");
        }
        else {
            mView.showLoading();
            // The first argument is passed as an empty string.
            compositeSubscription.add(ManageApiClient.getInstance().getManageApplyCarList("", ownerBranch, recordsBean.getId())
                    .compose(new LoadingSubscriber<>(mView.getActivity()))
                    .subscribe((bean) -> onApplyCarsResult(orderCode, recordsBean, bean), this::onApplyCarsError));
        }
    }

    /**
     * The fourth request argument is fixed as an empty string. Both the result and error handlers
     * call finishRefreshing, so a pull-to-refresh ends whichever way the request goes.
     */
    public void loadRecords(String current, String pageSize, String type, List<String> orderStatuses) {
        mView.showLoading();
        compositeSubscription.add(ManageApiClient.getInstance().getManageTwoDayListByStatus(current, pageSize, type, "", orderStatuses)
                .compose(new LoadingSubscriber<>(mView.getActivity()))
                .subscribe(this::onRecordsResult, this::onRecordsError));
    }

    /**
     * The third argument of submitVehicleChange is left empty here;
     * SelfOrderInfoPresenter.submitChange fills it with an old order id. Success calls
     * onAssignSuccess, not onChangeSuccess.
     */
    public void assignCar(String orderCode, String id) {
        mView.showLoading();
        compositeSubscription.add(ManageApiClient.getInstance().submitVehicleChange(orderCode, id, "")
                .compose(new LoadingSubscriber<>(mView.getActivity()))
                .subscribe(this::onChangeResult, this::onChangeError));
    }

    public void loadOrderInfo(String orderId) {
        // The activity is read once, before the request, and that same instance receives the toast
        // for a non-ok reply.
        Activity activity = mView.getActivity();
        mView.showLoading();
        observerListener(ManageApiClient.getInstance().getSelfManageOrderInfo(orderId),
                activity, new ApiObserver<SelfManageOrderInfoBean>() {
                    @Override
                    public void onNext(SelfManageOrderInfoBean o) {
                        mView.hideLoading();
                        mView.finishRefreshing();
                        // Calling equals on the literal means a null code falls to the else branch
                        // instead of throwing.
                        if ("ok".equals(o.getCode())) {
                            mView.toOrderInfo(o.getData());
                        } else {
                            ToastUtils.show(activity, o.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.infoWithSource("OrderManageFragment", "Throwable:::::" + e.toString());
                        mView.hideLoading();
                        mView.showToast(R.string.text_title_error);
                        mView.finishRefreshing();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    public void replaceCar(String orderCode, String id) {
        mView.showLoading();
        compositeSubscription.add(ManageApiClient.getInstance().replaceCar(orderCode, id)
                .compose(new LoadingSubscriber<>(mView.getActivity()))
                .subscribe(this::onReplaceResult, this::onReplaceError));
    }

    // 以下为网络请求结果回调

    private void onPrepareResult(BaseBean baseBean) {
        mView.hideLoading();
        if ("ok".equals(baseBean.getCode())) {
            mView.onPrepareSuccess();
        }
        else {
            ToastUtils.show(mView.getActivity(), baseBean.getMessage());
        }
    }

    /**
     * A network failure shows a fixed string resource rather than the throwable's message, unlike
     * onApplyCarsError.
     */
    private void onPrepareError(Throwable e) {
        mView.showToast(R.string.text_title_error);
        mView.hideLoading();
    }

    /**
     * The orderId parameter receives the orderCode given to loadApplyCars.
     */
    private void onApplyCarsResult(String orderId, ManageTwoDayListBean.DataBean.RecordsBean recordsBean, ManageApplyCarBean result) {
        mView.hideLoading();
        if ("ok".equals(result.getCode())) {
            mView.showApplyCars(result, orderId, recordsBean);
        }
        else {
            mView.showToast(result.getMessage());
        }
    }

    private void onApplyCarsError(Throwable throwable) {
        mView.showToast(throwable.getMessage());
        mView.hideLoading();
    }

    private void onRecordsResult(ManageTwoDayListBean result) {
        // finishRefreshing runs before the code check, so the refresh indicator stops on both ok
        // and non-ok replies.
        mView.finishRefreshing();
        mView.hideLoading();
        if ("ok".equals(result.getCode())) {
            mView.showRecords(result);
        }
        else {
            mView.showToast(result.getMessage());
        }
    }

    private void onRecordsError(Throwable throwable) {
        mView.finishRefreshing();
        mView.hideLoading();
        mView.showToast(throwable.getMessage());
    }

    private void onChangeResult(BaseBean baseBean) {
        mView.hideLoading();
        if ("ok".equals(baseBean.getCode())) {
            mView.onAssignSuccess();
        }
        else {
            mView.showToast(baseBean.getMessage());
        }
    }

    private void onChangeError(Throwable e) {
        mView.showToast(e.getMessage());
        mView.hideLoading();
    }

    /**
     * replaceCar's success goes to onChangeSuccess, while assignCar's goes to onAssignSuccess, so
     * the view can tell the two apart.
     */
    private void onReplaceResult(BaseBean baseBean) {
        if ("ok".equals(baseBean.getCode())) {
            mView.onChangeSuccess();
            mView.hideLoading();
        }
        else {
            mView.hideLoading();
            mView.showToast(baseBean.getMessage());
        }
    }

    private void onReplaceError(Throwable throwable) {
        mView.showToast(R.string.text_title_error);
        mView.hideLoading();
    }
}
