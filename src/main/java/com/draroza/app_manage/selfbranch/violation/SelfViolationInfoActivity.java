/*
 * Shows one violation record passed by intent and lets the user act on it according to its
 * processing state. initData fills the views and sets the button's label and visibility from the
 * state and from whether an order number exists. onClick repeats the same checks to choose between
 * submitting a typed order number and accepting the record through the presenter. onSubmitSuccess
 * closes the screen after a toast, and showMessage shows a tip dialog.
 */
package com.draroza.app_manage.selfbranch.violation;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.common.LogUtils;
import app.common.StringUtils;
import app.common.ui.DialogHelper;

import com.draroza.app_manage.R;
import com.draroza.app_manage.net.entity.SelfManageViolationListBean;
import com.draroza.lib_apublic.base.BaseActivity;

import violation.ViolationInfoPresenter;

public class SelfViolationInfoActivity extends BaseActivity<SelfViolationInfoActivity, ViolationInfoPresenter> implements View.OnClickListener {

    private SelfManageViolationListBean.DataBean.RecordsBean record;

    private TextView plateNumberView;
    private TextView placeView;
    private TextView contentView;
    private TextView fineView;
    private TextView dateView;
    private TextView phoneView;
    private EditText orderNoEdit;
    private Button submitButton;

    /**
     * Reads the typed order number trimmed; an empty one only shows a toast, and without a record
     * nothing is sent.
     */
    private void submitOrderNo() {

        String orderNo = orderNoEdit.getText().toString().trim();

        if (StringUtils.isEmpty(orderNo)) {
            showToast("请输入订单号");
            return;
        }

        if (record != null) {
            mPresenter.updateViolationState(String.valueOf(record.getId()), orderNo);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();
        // The extra key must match the one the starting screen uses; a missing extra leaves record
        // null and skips all the filling below.
        record = (SelfManageViolationListBean.DataBean.RecordsBean)
                intent.getSerializableExtra("SelfManageViolationListBean.DataBean.RecordsBean");

        // The views come from initView, so it must have run before this.
        if (record != null) {
            plateNumberView.setText(record.getPlateNumber());
            placeView.setText(record.getViolationPlace());
            contentView.setText(record.getViolationContent());
            // Fine and points are joined with their units, for example 200 and 3 become "200元3分".
            fineView.setText(record.getFine()+"元"+record.getPoints()+"分");
            dateView.setText(record.getViolationDate());
            phoneView.setText(record.getPhone());

            orderNoEdit.setText(record.getOrderNo());

            String processingState = record.getProcessingState();
            String orderNo = record.getOrderNo();

            LogUtils.infoWithSource("ViolationInfoActivity", "processingstate:::"+processingState);

            // State "0" with no order number enables manual order matching; with one, the field is
            // locked and the button accepts the record instead.
            if ("0".equals(processingState)) {
                if (StringUtils.isEmpty(orderNo)) {
                    submitButton.setEnabled(true);
                    submitButton.setText("人工订单匹配");

                } else {
                    orderNoEdit.setFocusable(false);
                    submitButton.setEnabled(true);
                    submitButton.setText("受理");

                }

            } else if ((StringUtils.isEmpty(processingState) || "0".equals(processingState)) && "1".equals(processingState)) {
                submitButton.setEnabled(false);
                submitButton.setText("处理中");

            } else if ("1".equals(processingState)) {
                submitButton.setEnabled(false);
                submitButton.setText("已处理");
                submitButton.setVisibility(View.GONE);

            } else {
                submitButton.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void initView() {
        super.initView();

        plateNumberView = findViewById(R.id.tv_platenumber);
        placeView = findViewById(R.id.tv_violationplace);
        contentView = findViewById(R.id.tv_violationcontent);
        fineView = findViewById(R.id.tv_fineAndPoints);
        dateView = findViewById(R.id.tv_processingdate);
        phoneView = findViewById(R.id.tv_mobile);

        orderNoEdit = findViewById(R.id.tv_orderNo);

        submitButton = findViewById(R.id.bt_submit);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_submit) {

            if (record != null) {
                String processingState = record.getProcessingState();
                String orderNo = record.getOrderNo();
                String orderId = record.getOrderId();

                // Acts only in state "0" and decides by the order number stored in record, not by
                // the edit text, so the branch taken matches the label set in initData.
                if ("0".equals(processingState)) {
                    if (StringUtils.isEmpty(orderNo)) {
                        submitOrderNo();

                    } else {
                        mPresenter.updateOrderState(String.valueOf(record.getId()), "1", "0", "", orderId);

                    }
                }

            }

        }
    }

    public void showMessage(String msg) {
        DialogHelper.getInstance().showTip(this, msg);
    }

    @Override
    protected ViolationInfoPresenter initPresenter() {
        return new ViolationInfoPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_violationinfo_self;
    }

    /**
     * Finishes right after the toast, returning to whichever screen started this one.
     */
    public void onSubmitSuccess() {
        showToast("受理成功");
        finish();
    }
}
