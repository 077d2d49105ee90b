/*
 * Presenter for the self-run order detail screen, bound directly to SelfOrderInfoActivity, which
 * is also the Context for its toasts. Some requests use observerListener with inline ApiObservers;
 * others are added to compositeSubscription with LoadingSubscriber and private handlers.
 * submitChange and replaceCar do not hide loading on success. They call loadOrderInfo instead,
 * which shows loading again and hides it when the order reply arrives, so the loading state lasts
 * through change plus reload. Every handler treats only the code "ok" as success; any other code
 * shows the server message.
 */
package com.draroza.app_manage.selfbranch.order;

import android.text.TextUtils;

import com.draroza.app_manage.R;
import com.draroza.app_manage.net.entity.ManageApplyCarBean;
import com.draroza.app_manage.net.entity.SelfManageOrderCostInfoBean;
import com.draroza.app_manage.net.entity.SelfManageOrderInfoBean;
import com.draroza.lib_apublic.base.BaseBean;
import com.draroza.lib_apublic.base.BaseOldPresenter;

import app.common.LogUtils;
import app.common.ToastUtils;
import app.manage.api.ManageApiClient;
import app.transform.LoadingSubscriber;
import observer.ApiObserver;

/**
 * 订单详情
 */
public class SelfOrderInfoPresenter extends BaseOldPresenter<SelfOrderInfoActivity> {

    /**
     * Unlike OrderManagePresenter.prepareCar, there is no empty check here, so an empty orderId is
     * sent as given. Success calls onPrepareCarSuccess; the view decides what follows.
     */
    public void prepareCar(String orderId) {
        mView.showLoading();
        observerListener(ManageApiClient.getInstance().arrangeOrderVehicle(orderId), mView, new ApiObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                mView.hideLoading();
                if ("ok".equals(baseBean.getCode())) {
                    mView.onPrepareCarSuccess();
                }
                else {
                    ToastUtils.show(mView, baseBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.showToast(R.string.text_title_error);
                mView.hideLoading();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Only branchId is checked; orderId goes unchecked as the third request argument, and the
     * first is an empty string. An empty branchId shows a toast and sends nothing.
     */
    public void getApplyCarList(String branchId, String orderId) {
        if (TextUtils.isEmpty(branchId)) {
            ToastUtils.show(mView, "无法获取到专营店，请刷新重试");
        } else {
            mView.showLoading();
            compositeSubscription.add(ManageApiClient.getInstance().getManageApplyCarList("", branchId, orderId)
                    .compose(new LoadingSubscriber<>(mView))
                    .subscribe((bean) -> onApplyCarListResult(bean), this::onApplyCarListError));
        }
    }

    /**
     * This shares onChangeResult with car changes, so a successful lock hides loading and asks
     * the view to refresh the order.
     */
    public void lockDeposit(String depositId,String remark) {
        mView.showLoading();
        compositeSubscription.add(ManageApiClient.getInstance().applyDepositRefund(depositId,remark)
                .compose(new LoadingSubscriber<>(mView))
                .subscribe((bean) -> onChangeResult(bean), this::onChangeError));
    }

    /**
     * Success calls onConfigCarSuccess, then reloads with the same orderId. Loading stays shown
     * until loadOrderInfo's reply hides it. A non-ok code or an error hides loading right away.
     */
    public void submitChange(String orderId, String vehicleId, String oldOrderId) {
        mView.showLoading();
        observerListener(ManageApiClient.getInstance().submitVehicleChange(orderId, vehicleId, oldOrderId), mView, new ApiObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                if ("ok".equals(baseBean.getCode())) {
                    mView.onConfigCarSuccess();
                    //刷新数据
                    loadOrderInfo(orderId);
                }
                else {
                    mView.hideLoading();
                    mView.showToast(baseBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.infoWithSource("OrderInfoPresenter", "getBranchAllVehicle:::::::::::::::::::" + e.toString());
                mView.showToast(R.string.text_title_error);
                mView.hideLoading();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Also serves as the refresh step after submitChange and replaceCar. Because it always calls
     * showLoading first, a second showLoading during a chain depends on the view tolerating
     * repeated calls.
     */
    public void loadOrderInfo(String orderId) {
        mView.showLoading();
        observerListener(ManageApiClient.getInstance().getSelfManageOrderInfo(orderId),
                mView, new ApiObserver<SelfManageOrderInfoBean>() {
                    @Override
                    public void onNext(SelfManageOrderInfoBean o) {
                        mView.hideLoading();
                        if ("ok".equals(o.getCode())) {
                            mView.onOrderInfoLoaded(o.getData());
                        } else {
                            ToastUtils.show(mView, o.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showToast(R.string.text_title_error);
                        mView.hideLoading();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Fetches cost details by order code. Only an ok reply opens the cost view; otherwise the
     * server message is toasted.
     */
    public void loadCostInfo(String orderCode) {
        mView.showLoading();
        observerListener(ManageApiClient.getInstance().getSelfManageOrderCostInfo(orderCode),
                mView, new ApiObserver<SelfManageOrderCostInfoBean>() {
                    @Override
                    public void onNext(SelfManageOrderCostInfoBean o) {
                        mView.hideLoading();
                        if ("ok".equals(o.getCode())) {
                            mView.openCostInfo(o.getData());
                        } else {
                            ToastUtils.show(mView, o.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showToast(R.string.text_title_error);
                        mView.hideLoading();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Only orderId and vehicleId reach the request. Success calls onChangeCarSuccess and reloads
     * the order the same way submitChange does, keeping loading shown until the reload replies.
     */
    public void replaceCar(String orderId, String vehicleId, String oldOrderId) {
        mView.showLoading();
        observerListener(ManageApiClient.getInstance().replaceCar(orderId, vehicleId), mView, new ApiObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                if ("ok".equals(baseBean.getCode())) {
                    mView.onChangeCarSuccess();
                    //刷新数据
                    loadOrderInfo(orderId);
                }
                else {
                    mView.hideLoading();
                    mView.showToast(baseBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.infoWithSource("OrderInfoPresenter", "getBranchAllVehicle:::::::::::::::::::" + e.toString());
                mView.showToast(R.string.text_title_error);
                mView.hideLoading();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    // ================= 网络请求回调

    private void onApplyCarListResult(ManageApplyCarBean result) {
        mView.hideLoading();
        if ("ok".equals(result.getCode())) {
            mView.showApplyCarList(result);
        }
        else {
            mView.showToast(result.getMessage());
        }
    }

    /**
     * Shows the throwable's own message rather than the fixed error resource used by the
     * observer-based methods.
     */
    private void onApplyCarListError(Throwable throwable) {
        mView.showToast(throwable.getMessage());
        mView.hideLoading();
    }

    /**
     * In the code shown, only lockDeposit reaches this handler. Loading is hidden before the code
     * check, so it clears on both branches.
     */
    private void onChangeResult(BaseBean baseBean) {
        mView.hideLoading();
        if ("ok".equals(baseBean.getCode())) {
            mView.refreshOrderInfo();
        }
        else {
            mView.showToast(baseBean.getMessage());
        }
    }

    /**
     * Error path for lockDeposit; it shows the raw exception message before hiding loading.
     */
    private void onChangeError(Throwable e) {
        mView.showToast(e.getMessage());
        mView.hideLoading();
    }
}
