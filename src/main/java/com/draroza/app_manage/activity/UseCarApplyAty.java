/*
 * Serves two modes of one car-use screen, chosen by whether the launching intent carries an order
 * record. With a record, refreshView fills every field from it as read-only and offers a
 * return-car button. Without one, the applicant and the car are picked from one shared popup list,
 * which the presenter's load callbacks fill, and the OK button submits an application. Both
 * pickers reuse the same choices list and the same popup, so each load replaces what the popup
 * shows. Submitting needs a cached location; when none is cached, the screen checks location
 * permission and starts locating instead of submitting.
 */
package com.draroza.app_manage.activity;

import app.manage.presenter.UseCarApplyPresenter;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draroza.app_manage.R;
import com.draroza.app_manage.dialog.ConfirmDialog;
import com.draroza.app_manage.dialog.BasePopupWindow;
import com.draroza.app_manage.net.entity.ManageApplyCarBean;
import com.draroza.app_manage.net.entity.ManageApplyCarOrderListBean;
import com.draroza.app_manage.net.entity.ManageApplyUserBean;
import com.draroza.app_manage.view.HeadLayout;
import com.draroza.lib_apublic.ModuleCode;
import com.draroza.lib_apublic.base.BaseActivity;
import com.draroza.lib_apublic.permissionlib.PermissionHelper;

import app.common.AnalyticsHelper;
import app.common.LogUtils;
import app.common.JsonUtils;
import app.common.LocationHelper;
import app.common.StringUtils;
import app.common.UserCache;
import app.common.ui.DialogHelper;
import app.manage.adapter2.UseCarAdapter;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UseCarApplyAty extends BaseActivity<UseCarApplyAty, UseCarApplyPresenter> implements View.OnClickListener {

    TextView userNameView;
    TextView phoneView;
    TextView plateNumberView;
    EditText causeInput;
    EditText remarkInput;
    EditText userPhoneInput;
    TextView okButton;

    private RelativeLayout userSelectLayout;
    private RelativeLayout carSelectLayout;
    private View orderTimeLayout;
    private TextView orderTimeView;

    /**
     * Each flag is set when the applicant or the car is picked from the popup, and is never reset
     * to false in this class; in apply mode updateOkButton enables OK only when both are true.
     */
    private boolean userPicked;
    private boolean carPicked;

    private HeadLayout headLayout;
    private ManageApplyUserBean.DataBean.RecordsBean selectedUser;
    private ManageApplyCarBean.DataBean selectedCar;
    /**
     * Order passed in by the list screen. When it is non-null the screen is in detail mode, where
     * OK returns the car instead of applying.
     */
    private ManageApplyCarOrderListBean.DataBean.RecordsBean orderRecord;

    private UseCarAdapter carListAdapter;
    private BasePopupWindow selectDialog;
    /**
     * Raw list holding either user records or car entries, whichever was loaded last. The popup
     * adapter is built on it, and item clicks read from it by position.
     */
    private List choices = new ArrayList<>();
    private LocationHelper locationHelper;

    @Override
    protected UseCarApplyPresenter initPresenter() {
        return new UseCarApplyPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_usecar_apply_new;
    }

    @Override
    public void initView() {
        headLayout = findViewById(R.id.appTopBar);
        userNameView = findViewById(R.id.tv_name_xuanZe);
        phoneView = findViewById(R.id.tv_phone);
        plateNumberView = findViewById(R.id.tv_car_xuanZe);
        causeInput = findViewById(R.id.et_cause);
        remarkInput = findViewById(R.id.et_apply_remark);
        userPhoneInput = findViewById(R.id.et_user_phone);
        orderTimeLayout = findViewById(R.id.rl_orderCreateTime);
        orderTimeView = findViewById(R.id.tv_orderCreateTime);

        okButton = findViewById(R.id.tv_ok);
        okButton.setOnClickListener(this);
        okButton.setEnabled(false);

        userSelectLayout = findViewById(R.id.rl_name_title);
        carSelectLayout = findViewById(R.id.rl_carSelect_title);
        userSelectLayout.setOnClickListener(this);
        carSelectLayout.setOnClickListener(this);

        // This first call runs while orderRecord is still null, so its only effect is to make the
        // cause field non-focusable.
        refreshView();

        Intent intent = getIntent();
        if (intent != null) {
            // Same key that UseCarApplyListActivity uses when it opens an order. A missing extra
            // leaves orderRecord null and the screen in apply mode.
            orderRecord = (ManageApplyCarOrderListBean.DataBean.RecordsBean)
                    intent.getSerializableExtra("ManageApplyCarOrderListBean.DataBean.RecordsBean");
        }

        // Second call, now with the record from the intent, applies detail mode.
        refreshView();
    }

    /**
     * In detail mode OK is always blue and enabled. In apply mode it turns blue and enabled only
     * once both a user and a car are chosen, and is grey and disabled otherwise.
     */
    private void updateOkButton() {
        if (orderRecord != null) {
            okButton.setBackgroundResource(R.drawable.bg_567cbd_round_10);
            okButton.setEnabled(true);
        } else {
            if (userPicked && carPicked) {
                okButton.setBackgroundResource(R.drawable.bg_567cbd_round_10);
                okButton.setEnabled(true);
            } else {
                okButton.setBackgroundResource(R.drawable.bg_dedede_round_10);
                okButton.setEnabled(false);
            }
        }
    }

    private void refreshView() {
        // The cause field is made non-focusable in both modes, and nothing here makes it focusable
        // again.
        causeInput.setFocusable(false);

        if (orderRecord != null) {
            okButton.setBackgroundResource(R.drawable.bg_567cbd_round_10);
            okButton.setEnabled(true);

            // The return-car button shows only when the order status is 35; any other status hides
            // it, leaving a read-only detail with no action.
            if (35 == orderRecord.getOrderstatus()) {
                okButton.setVisibility(View.VISIBLE);
                okButton.setText("立即还车");
            } else {
                okButton.setVisibility(View.GONE);
            }

            headLayout.setTitle("用车详情");
            causeInput.setFocusable(false);
            userPhoneInput.setFocusable(false);
            remarkInput.setHint("");
            remarkInput.setFocusable(false);

            userSelectLayout.setClickable(false);
            carSelectLayout.setClickable(false);

            causeInput.setHint("");
            // Detail mode reuses the form fields: the cause field shows the recovery address, and
            // the customer-phone field shows the flight number.
            causeInput.setText(orderRecord.getRecoveryCarAddress());
            orderTimeLayout.setVisibility(View.VISIBLE);
            orderTimeView.setText(orderRecord.getCreatedate());
            userNameView.setText(orderRecord.getUserName());
            phoneView.setText(orderRecord.getPhone());
            plateNumberView.setText(orderRecord.getPlateNumber());
            userPhoneInput.setHint("");
            userPhoneInput.setText(orderRecord.getFlightnumber());
            remarkInput.setText(orderRecord.getOrderRemark());
        }
    }

    /**
     * 跳转App设置页面
     */
    private Unit openAppSettings() {
        // Opens the system app-details page for this package through a package: URI. It is the
        // confirm action of the location-disabled dialog.
        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(localIntent);
        return null;
    }

    private void requestLocation() {
        // Both coarse and fine location must be granted, otherwise a dialog offers to open the app
        // settings. This method only starts locating and does not resubmit the application.
        if (PermissionHelper.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            locationHelper = new LocationHelper(getApplicationContext());
            locationHelper.configureLocation(6000L, true, false);
            locationHelper.startLocation();
        } else {
            ConfirmDialog.Companion.getOrCreate(UseCarApplyAty.this)
                    .setHeaderVisible(false)
                    .setContent("定位权限已被禁用，将影响此功能，请开启！")
                    .setCancelText("暂不开启")
                    .setConfirmText("立即开启")
                    .setConfirmListener(this::openAppSettings)
                    .showCentered();
        }
    }

    private void showSelectDialog(String title, final int type) {
        // The popup and its item listener are built on first use and then reused for both pickers;
        // later calls only set the title and reset the adapter's type.
        if (selectDialog == null) {
            selectDialog = new BasePopupWindow(this)
                    .setLayoutRes(R.layout.dialog_usercar_apply)
                    .inflateContent();

            View contentView = selectDialog.getContentView();
            ImageView imgClose = contentView.findViewById(R.id.img_close);
            imgClose.setOnClickListener(view -> selectDialog.dismiss());

            ListView listView = contentView.findViewById(R.id.list_view);
            carListAdapter = new UseCarAdapter(mContext, choices);
            listView.setAdapter(carListAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Ignores a position at or past the end of choices.
                    if (choices.size() <= position) {
                        return;
                    }

                    Object model = choices.get(position);
                    // The element type decides which picker is active. A user record fills the
                    // name and mobile, and a car entry fills the plate; each marks its own
                    // selected index in the adapter.
                    if (model instanceof ManageApplyUserBean.DataBean.RecordsBean) {
                        selectedUser = (ManageApplyUserBean.DataBean.RecordsBean) model;
                        userNameView.setText(selectedUser.getUserName());
                        phoneView.setText(selectedUser.getMobile());
                        carListAdapter.setSelectedIndex(position);
                        userPicked = true;
                        updateOkButton();
                    } else if (model instanceof ManageApplyCarBean.DataBean) {
                        selectedCar = (ManageApplyCarBean.DataBean) model;
                        plateNumberView.setText(selectedCar.getPlateNumber());
                        carListAdapter.setAltSelectedIndex(position);
                        carPicked = true;
                        updateOkButton();
                    }

                    carListAdapter.notifyDataSetChanged();

                    // The list is redrawn with the new selection first, and the popup closes 500
                    // ms after the click.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            selectDialog.dismiss();
                        }
                    }, 500);
                }
            });
        }

        View contentView = selectDialog.getContentView();
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        // type is 0 for the user list and 1 for the car list, matching the two load callbacks
        // below.
        carListAdapter.setItems(type, choices);
        carListAdapter.notifyDataSetChanged();

        selectDialog.show();
    }

    private void submitApply() {
        // Checks run in order: applicant, car, customer phone. The first one missing shows its
        // toast and stops the submission.
        if (selectedUser == null) {
            showToast("请选择申请人");
            return;
        }

        if (selectedCar == null) {
            showToast("请选择申请车辆");
            return;
        }

        // This text comes from the phone input and is sent as the flight-number argument.
        String customerPhone = userPhoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(customerPhone)) {
            showToast("请输入顾客手机号");
            return;
        }

        // The cause sent to the server is the remark field's text, not the cause field's.
        String appliCause = remarkInput.getText().toString().trim();
        String lastLocationData = UserCache.getLastLocationData();
        // With a cached location, the request uses gd_lat and gd_lng read as Doubles; if the cache
        // parses to null, nothing is sent. With no cache, permission is checked and
        // requestLocation runs, and the user must tap OK again to submit.
        if (!StringUtils.isEmpty(lastLocationData)) {
            Map map = JsonUtils.fromJsonMap(lastLocationData);
            if (map != null) {
                String lat = String.valueOf(((Double) map.get("gd_lat")).doubleValue());
                String lng = String.valueOf(((Double) map.get("gd_lng")).doubleValue());
                // Logs the analytics event just before each submission.
                AnalyticsHelper.onEvent(ModuleCode.ZXC_CAR_APPLY.name());
                // Arguments in order: applicant pid and mobile, car id as text, model id, cause,
                // the fixed "35", customer phone, then latitude and longitude.
                mPresenter.submitUseCarApply(selectedUser.getPid(), selectedUser.getMobile(),
                        String.valueOf(selectedCar.getId()), selectedCar.getModelId(), appliCause, "35", customerPhone, lat, lng);
            }
        } else {
            checkPermission(this::requestLocation,
                    R.string.permission_location, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
        }
    }

    /**
     * Presenter callback for the applicant list. A non-empty result replaces choices and opens the
     * popup as the user picker; a null or empty result shows a toast and leaves the previous
     * choices as they were.
     */
    public void onUsersLoaded(ManageApplyUserBean.DataBean loaded) {
        if (loaded != null) {
            List<ManageApplyUserBean.DataBean.RecordsBean> listRecotdsBean = loaded.getRecords();
            if (listRecotdsBean != null && listRecotdsBean.size() > 0) {
                LogUtils.infoWithSource("UseCarApplyAty", "listRecotdsBean::::::::::" + listRecotdsBean.size());
                choices.clear();
                choices.addAll(listRecotdsBean);
                showSelectDialog("选择使用人姓名", 0);
                return;
            }
        }

        showToast("当前没有使用人信息!");
    }

    /**
     * Same flow for cars, reading the list from getData and opening the popup as the car picker.
     */
    public void onCarListLoaded(ManageApplyCarBean loaded) {
        if (loaded != null) {
            List<ManageApplyCarBean.DataBean> dataBeans = loaded.getData();
            if (dataBeans != null && dataBeans.size() > 0) {
                choices.clear();
                choices.addAll(dataBeans);
                showSelectDialog("车辆选择", 1);
                return;
            }
        }

        showToast("当前没有使用车辆信息!");
    }

    public void close() {
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_name_title) { // 姓名选择
            mPresenter.loadApplyUsers();
        } else if (id == R.id.rl_carSelect_title) { // 车辆选择
            mPresenter.loadVehicles();
        } else if (id == R.id.tv_ok) {
            // In detail mode, OK returns the car after a confirmation by calling cancelApply with
            // the order id; declining the dialog does nothing.
            if (orderRecord != null) { // 立即还车
                DialogHelper.getInstance().showConfirmDialog(this,
                        "确认还车", "还车后车辆将直接上线", new DialogHelper.ChoiceListener() {
                            @Override
                            public void onChoice(boolean isOK) {
                                if (isOK) {
                                    mPresenter.cancelApply(orderRecord.getId());
                                }
                            }
                        });
            } else { // 立即申请
                submitApply();
            }
        }
    }
}
