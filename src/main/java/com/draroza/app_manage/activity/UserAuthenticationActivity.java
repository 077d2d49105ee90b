/*
 * Shows a user's name, driver number and the driver record's two page photos, all from a data
 * object passed in the intent, and lets the operator approve or reject the user. Approve and
 * reject both call the presenter, with status "1" or "2" respectively. onAuditResult then shows a
 * toast, sets result code 101 and finishes. Tapping either photo opens a preview of that photo's
 * URL.
 */
package com.draroza.app_manage.activity;

import app.manage.presenter.UserAuthenticationPresenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draroza.app_manage.R;
import com.draroza.app_manage.net.entity.ManageUserInfoBean;
import com.draroza.lib_apublic.base.BaseActivity;

import app.common.GlideHelper;
import app.common.StringUtils;

import popup.ImagePreviewPopup;

public class UserAuthenticationActivity extends BaseActivity<UserAuthenticationActivity, UserAuthenticationPresenter> implements View.OnClickListener {

    private TextView userNameView;
    private TextView driverNoView;
    private ImageView positivePhotoView;
    private ImageView negativePhotoView;
    private ManageUserInfoBean.DataBean authData;
    private ImagePreviewPopup photoPreviewer;

    /**
     * Any level of the data may be null; when the user info or driver record is missing, those
     * views stay as laid out.
     */
    private void showUserInfo() {
        if (authData != null) {
            ManageUserInfoBean.DataBean.UserInfoBean userInfoBean = authData.getUserInfo();
            if (userInfoBean != null) {
                userNameView.setText(userInfoBean.getUserName());

                ManageUserInfoBean.DataBean.UserInfoBean.DriverBean driverBean = userInfoBean.getDriver();
                if (driverBean != null) {
                    driverNoView.setText(driverBean.getDriverNo());

                    String driverPageUrl = driverBean.getDriverPageUrl();
                    String driverSubPageUrl = driverBean.getDriverSubPageUrl();
                    GlideHelper.getInstance().loadWithDefaultPlaceholders(this, driverPageUrl, positivePhotoView);
                    GlideHelper.getInstance().loadWithDefaultPlaceholders(this, driverSubPageUrl, negativePhotoView);
                }
            }
        }
    }

    /**
     * type 0 previews the main page photo, and any other value previews the sub page. A missing
     * record or an empty URL shows a toast instead, and each preview creates a new popup.
     */
    private void previewPhoto(int type) {
        ManageUserInfoBean.DataBean.UserInfoBean userInfoBean = authData != null ? authData.getUserInfo() : null;
        if (userInfoBean != null) {
            ManageUserInfoBean.DataBean.UserInfoBean.DriverBean driverBean = userInfoBean.getDriver();
            if (driverBean != null) {
                String photoUrl = null;
                if (type == 0) {
                    photoUrl = driverBean.getDriverPageUrl();
                } else {
                    photoUrl = driverBean.getDriverSubPageUrl();
                }

                if (!StringUtils.isEmpty(photoUrl)) {
                    photoPreviewer = new ImagePreviewPopup(this, photoUrl);
                    photoPreviewer.show();
                    return;
                }
            }
        }

        showToast("当前没有照片");
    }

    /**
     * Toasts appear only for "1" and "2", but result 101 is set and the screen finishes for any
     * status.
     */
    public void onAuditResult(String curStatus) {
        if ("1".equals(curStatus)) {
            showToast("通过认证成功！");
        } else if ("2".equals(curStatus)) {
            showToast("认证驳回成功！");
        }

        setResult(101);
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_userauthentication;
    }

    @Override
    protected void initView() {
        super.initView();

        userNameView = findViewById(R.id.tv_userName);
        driverNoView = findViewById(R.id.tv_usercar);
        positivePhotoView = findViewById(R.id.iv_rentcar_idcar_positive);
        negativePhotoView = findViewById(R.id.iv_rentcar_idcar_negative);

        positivePhotoView.setOnClickListener(this);
        negativePhotoView.setOnClickListener(this);
        findViewById(R.id.bt_reject).setOnClickListener(this);
        findViewById(R.id.bt_adopt).setOnClickListener(this);

        // When this extra is missing, authData stays null, the views stay blank, and the audit
        // buttons do nothing.
        authData = (ManageUserInfoBean.DataBean) getIntent().getSerializableExtra("ManageUserInfoBean.DataBean");

        showUserInfo();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_reject) {
            submitAudit("2");
        } else if (id == R.id.bt_adopt) {
            submitAudit("1");
        } else if (id == R.id.iv_rentcar_idcar_positive) {
            previewPhoto(0);
        } else if (id == R.id.iv_rentcar_idcar_negative) {
            previewPhoto(1);
        }
    }

    /**
     * Does nothing when authData or its user info is missing. Otherwise it sends the user info id
     * together with the chosen status.
     */
    public void submitAudit(String curStatus) {
        if (authData != null) {
            ManageUserInfoBean.DataBean.UserInfoBean userInfoBean = authData.getUserInfo();
            if (userInfoBean != null) {
                mPresenter.submitAuthentication(userInfoBean.getId(), curStatus);
            }
        }
    }

    @Override
    protected UserAuthenticationPresenter initPresenter() {
        return new UserAuthenticationPresenter();
    }
}
