package app.manage.presenter;

import app.common.ToastUtils;
import app.manage.api.ManageModel;
import com.draroza.app_manage.R;
import com.draroza.app_manage.activity.UserAuthenticationActivity;
import com.draroza.lib_apublic.base.BaseBean;
import com.draroza.lib_apublic.base.BaseOldPresenter;
import observer.ApiObserver;

public class UserAuthenticationPresenter extends BaseOldPresenter<UserAuthenticationActivity> {
    /**
     * Submits a driving-licence audit result ("1" approve, "2" reject) for a customer.
     */
    public void submitAuthentication(final String customerId, final String audit) {
        mView.showLoading();
        observerListener(ManageModel.getInstance().submitDrivingLicenseAuth(customerId, audit), mView, new ApiObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                mView.hideLoading();
                if ("ok".equals(bean.getCode())) {
                    // Passes back the audit result that was sent, so the view can show it without
                    // rereading its input.
                    mView.onAuditResult(audit);
                } else {
                    // Server messages go through ToastUtils, while exceptions use the view's own
                    // toast.
                    ToastUtils.show(mView, bean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.showToast(R.string.text_title_error);
                mView.hideLoading();
            }

            @Override
            public void onCompleted() {}
        });
    }
}
