/*
 * Shows an order's cost breakdown, read from two Serializable extras on the Intent. initView binds
 * the TextViews and then calls initData, which writes each cost field, a derived discount and the
 * two car prices. Tapping the electricity fee row asks whether to charge that fee or waive it. A
 * waiver is sent through the presenter, and onModifySuccess returns result code 101 to the caller
 * and closes the screen.
 */
package com.draroza.app_manage.activity;

import app.manage.presenter.OrderCostInfoPresenter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draroza.app_manage.R;
import com.draroza.app_manage.net.entity.ManageOrderCostInfoBean;
import com.draroza.app_manage.net.entity.ManageOrderInfoBean;
import com.draroza.lib_apublic.base.BaseActivity;

import app.common.DialogUtils;
import app.common.NumberUtils;
import app.common.StringUtils;

public class OrderCostInfoActivity extends BaseActivity<OrderCostInfoActivity, OrderCostInfoPresenter> implements View.OnClickListener {

    private TextView tvOrderDiscountCost;
    private TextView tvOrderCost;
    private TextView tvBasicServiceFee;
    private TextView tvVehicleRecondFee;
    private TextView tvTimeoutFree;
    private TextView tvElectricityFee;
    private TextView tvMaintenanceCosts;
    private TextView tvRefundFees;
    private TextView tvDiscountFell;
    private TextView tvGiveCarPrice;
    private TextView tvRecoveryCarPrice;
    private ImageView ivElectricityFee;

    /**
     * Null when the extra is missing; then every field keeps its layout text and the fee row does
     * nothing.
     */
    private ManageOrderCostInfoBean.DataBean costInfo;
    /**
     * Only its id is used, as the target of a fee waiver; if it is null the waiver cannot be
     * submitted.
     */
    private ManageOrderInfoBean.DataBean orderInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ordercostinfo;
    }

    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();
        costInfo = (ManageOrderCostInfoBean.DataBean) intent.getSerializableExtra("ManageOrderCostInfoBean.DataBean");
        orderInfo = (ManageOrderInfoBean.DataBean) intent.getSerializableExtra("ManageOrderInfoBean.DataBean");

        if (costInfo != null){
            tvOrderDiscountCost.setText(String.valueOf(costInfo.getOrderDiscountCost()));
            tvOrderCost.setText(String.valueOf(costInfo.getOrderCost()));
            tvBasicServiceFee.setText(String.valueOf(costInfo.getBasicServiceFee()));
            tvVehicleRecondFee.setText(String.valueOf(costInfo.getVehicleRecondFee()));
            tvTimeoutFree.setText(String.valueOf(costInfo.getTimeoutFree()));
            double electricityFee = costInfo.getElectricityFee();
            tvElectricityFee.setText(String.valueOf(electricityFee));
            tvMaintenanceCosts.setText(String.valueOf(costInfo.getMaintenanceCosts()));
            tvRefundFees.setText(String.valueOf(costInfo.getRefundFees()));
            // The discount shown is the difference between orderCost and orderDiscountCost,
            // computed by NumberUtils.subtract.
            double discountFell = NumberUtils.subtract(costInfo.getOrderCost(),
                    costInfo.getOrderDiscountCost());

            tvDiscountFell.setText(String.valueOf(discountFell));
            // An empty give-car or recovery-car price shows "0" rather than an empty field.
            if (StringUtils.isEmpty(costInfo.getGiveCarPrice())) {
                tvGiveCarPrice.setText("0");
            } else {
                tvGiveCarPrice.setText(String.valueOf(costInfo.getGiveCarPrice()));
            }
            if (StringUtils.isEmpty(costInfo.getRecoveryCarPrice())) {
                tvRecoveryCarPrice.setText("0");
            } else {
                tvRecoveryCarPrice.setText(String.valueOf(costInfo.getRecoveryCarPrice()));
            }
            // The row's icon marks that the fee can be adjusted: a fee of 0.0 hides it, while 12.5
            // shows it. onClick uses the same "greater than 0" test.
            if (electricityFee > 0){
                ivElectricityFee.setVisibility(View.VISIBLE);
            }else {
                ivElectricityFee.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();

        ivElectricityFee = findViewById(R.id.iv_electricityFee);

        tvOrderDiscountCost = findViewById(R.id.tv_orderDiscountCost);
        tvOrderCost = findViewById(R.id.tv_orderCost);
        tvBasicServiceFee = findViewById(R.id.tv_basicServiceFee);
        tvVehicleRecondFee = findViewById(R.id.tv_vehicleRecondFee);
        tvTimeoutFree = findViewById(R.id.tv_timeoutFree);
        tvElectricityFee = findViewById(R.id.tv_electricityFee);
        tvMaintenanceCosts = findViewById(R.id.tv_maintenanceCosts);
        tvRefundFees = findViewById(R.id.tv_refundFees);
        tvDiscountFell = findViewById(R.id.tv_discountFell);
        tvGiveCarPrice = findViewById(R.id.tv_giveCarPrice);
        tvRecoveryCarPrice = findViewById(R.id.tv_recoveryCarPrice);

        findViewById(R.id.ll_electricityFee).setOnClickListener(this);

        // Runs after every view is bound, because initData writes into these TextViews.
        initData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_electricityFee) {
            // With a zero fee or no cost data the tap is ignored and no dialog opens.
            if (costInfo != null && costInfo.getElectricityFee() > 0){
                String tips = "该用户共需支付电费" + costInfo.getElectricityFee() + "元，请选择是否减免/正常收取";
                int mainColor = getResources().getColor(R.color.text_color_bule);
                DialogUtils.showConfirmDialog("电费调整", tips, "正常收取", "减免",
                        mainColor, mainColor, new DialogUtils.ConfirmCallback() {
                            @Override
                            public void onResult(boolean confirm) {
                                if (confirm && orderInfo != null){//确定减免
                                    // The fee value sent is "0", for the order loaded from the
                                    // Intent.
                                    mPresenter.submitOrderCost(orderInfo.getId(), "0");
                                }
                            }
                        });
            }
        }
    }

    public void onModifySuccess() {
        showToast("修改成功");
        // Result code 101 tells the calling screen that the costs changed.
        setResult(101);
        finish();
    }


    @Override
    protected OrderCostInfoPresenter initPresenter() {
        return new OrderCostInfoPresenter();
    }
}
