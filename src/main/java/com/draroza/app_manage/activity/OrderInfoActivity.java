/*
 * Shows one rental order to a manager and offers the next step that fits its status. initView
 * takes the order from an intent extra, or asks the presenter to load it by id. The public methods
 * setOrderInfo, showAvailableCars, toOrderCostInfo and the success methods are where results come
 * back in, and each success method reloads the order. showOrderInfo fills the text views, then
 * sets the status buttons and the deposit rows, keeping ids, lock flags and amounts in fields that
 * later clicks read. Assigning a car and changing a car share one popup list and a confirm dialog,
 * chosen by whether the status is 31.
 */
package com.draroza.app_manage.activity;

import app.manage.presenter.OrderInfoPresenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draroza.app_manage.R;
import com.draroza.app_manage.bean.lyzc.SupplementRefundBean;
import com.draroza.app_manage.dialog.BasePopupWindow;
import com.draroza.app_manage.net.entity.ManageApplyCarBean;
import com.draroza.app_manage.net.entity.ManageOrderCostInfoBean;
import com.draroza.app_manage.net.entity.ManageOrderInfoBean;
import com.draroza.app_manage.selfbranch.order.SelfOrderRefundTurnoverActivity;
import com.draroza.app_manage.selfbranch.order.SelfOrderSupplementRefundActivity;
import com.draroza.lib_apublic.base.BaseActivity;
import com.draroza.lib_apublic.net.entity.HideButtonEvent;

import app.common.StringUtils;
import app.common.ui.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.manage.adapter2.UseCarAdapter;

/**
 * The ids are handled in an if chain on v.getId() rather than a switch, because this lint check
 * flags resource ids that may not be compile-time constants.
 */
@SuppressLint("NonConstantResourceId")
public class OrderInfoActivity extends BaseActivity<OrderInfoActivity, OrderInfoPresenter> implements View.OnClickListener {
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.rl_rentBill)
    RelativeLayout rl_rentBill;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.rl_changeCar)
    RelativeLayout rl_changeCar;
    @BindView(R.id.tv_plate)
    TextView tv_plate;
    @BindView(R.id.rl_carDeposit)
    RelativeLayout rl_carDeposit;
    @BindView(R.id.tv_carDeposit)
    TextView tv_carDeposit;
    @BindView(R.id.rl_violationDeposit)
    RelativeLayout rl_violationDeposit;
    @BindView(R.id.tv_violationDeposit)
    TextView tv_violationDeposit;

    @BindView(R.id.bt_supplement)
    Button bt_supplement;
    @BindView(R.id.bt_refund)
    Button bt_refund;
    @BindView(R.id.tv_orderStatus)
    TextView tv_orderStatus;
    @BindView(R.id.tv_planUsingStartDate)
    TextView tv_planUsingStartDate;
    @BindView(R.id.tv_planUsingEndDate)
    TextView tv_planUsingEndDate;
    @BindView(R.id.tv_orderDiscountCost)
    TextView tv_orderDiscountCost;
    @BindView(R.id.tv_actualPaymentCost)
    TextView tv_actualPaymentCost;
    @BindView(R.id.tv_deposit)
    TextView tv_deposit;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_idNum)
    TextView tv_idNum;
    /**
     * Request codes passed to toActivity for the supplement and refund screens; onActivityResult
     * below acts only on code 99.
     */
    private int supplementRequestCode = 900;
    private int refundRequestCode = 901;
    /**
     * The order now on screen, set from the intent extra or by setOrderInfo; its id drives every
     * reload, so it must be non-null before any success callback or reloadOrder runs.
     */
    private ManageOrderInfoBean.DataBean orderInfo;

    /**
     * The latest car confirm dialog; each list item click replaces it, and the ok and cancel
     * listeners dismiss whatever this field holds when they fire.
     */
    private AlertDialog dialog;
    private UseCarAdapter carAdapter;
    /**
     * Built once on the first showCarListDialog call and reused; the adapter and listeners made
     * then stay for the life of the activity.
     */
    private BasePopupWindow carListDialog;
    /**
     * The list last passed to showCarListDialog; item clicks index into it instead of into the
     * adapter.
     */
    private List currentCarList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_orderinfo;
    }

    /**
     * Runs on the main thread because it changes a view. Events reach it only between register in
     * initView and unregister in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideBtn(HideButtonEvent event) {
        bt_submit.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        // Views must be bound before showOrderInfo below writes to them.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // The same key is used when toOrderCostInfo passes the order on, so both screens agree on
        // it.
        orderInfo = (ManageOrderInfoBean.DataBean) intent.getSerializableExtra("ManageOrderInfoBean.DataBean");
        if (orderInfo != null) {
            showOrderInfo(orderInfo);
        } else {
            // Fallback when no order object was passed. If the orderId extra is empty too, nothing
            // loads and the views keep their layout defaults.
            String orderId = intent.getStringExtra("orderId");
            if (!StringUtils.isEmpty(orderId)) {
                mPresenter.loadOrderInfo(orderId);
            }
        }
    }

    @Override
    protected OrderInfoPresenter initPresenter() {
        return new OrderInfoPresenter();
    }

    @OnClick({R.id.ll_orderDiscountCost, R.id.rl_rentBill, R.id.bt_submit, R.id.rl_changeCar, R.id.tv_carDeposit,
            R.id.tv_violationDeposit, R.id.tv_deposit, R.id.bt_supplement, R.id.bt_refund})
    @Override
    public void onClick(View v) {
        // The submit action follows the status that updateStatusButtons used to label the button.
        // For example, 31 loads the rental branch's cars, and the presenter's result comes back
        // through showAvailableCars; 32 accepts the order; 33 and 34 route to the return or pickup
        // screens. Any other status does nothing here.
        if (v.getId() == R.id.bt_submit) {
            if (orderInfo != null) {
                switch (orderInfo.getOrderstatus()) {
                    case 31:// 待配车
                        mPresenter.loadOrderCars(orderInfo.getRentbranchid());
                        break;
                    case 32:// 待整备
                        mPresenter.acceptOrder(orderInfo.getId());
                        break;
                    case 33:// 待还车
                        ARouter.getInstance().build("/app/returncar")
                                .withString("orderId", orderInfo.getId())
                                .navigation();
                        break;
                    case 34:// 待取车
                        ARouter.getInstance().build("/app/takecar")
                                .withString("customerId", orderInfo.getCustomerid())
                                .withString("orderId", orderInfo.getId())
                                .navigation();
                        break;
                }
            }
        } else if (v.getId() == R.id.ll_orderDiscountCost) {
            if (orderInfo != null) {
                mPresenter.loadOrderCost(orderInfo.getId());
            }
        } else if (v.getId() == R.id.rl_rentBill) {
            // The flag is true only when updateStatusButtons has seen status 36, 39, 50, 51 or 60.
            ARouter.getInstance().build("/app/rentCarReceipt")
                    .withString("orderId", orderInfo.getId())
                    .withBoolean("isReturnCar", returnCarEnabled)
                    .navigation();
        } else if (v.getId() == R.id.rl_changeCar) {
            // Loads the same branch car list as status 31. Because the status is not 31 here,
            // showAvailableCars titles the list as a change and the item click opens the change
            // dialog.
            mPresenter.loadOrderCars(orderInfo.getRentbranchid());
        } else if (v.getId() == R.id.tv_carDeposit) {
            // "0" means unlocked: the remark dialog locks the car deposit through
            // updateDepositRemark. "1" means already locked: only a notice is shown, because
            // unlocking is not possible from this screen. Any other value does nothing.
            if ("0".equals(lockStatus)) {
                DialogHelper.getInstance().showRemarkDialog(OrderInfoActivity.this, "是否锁定客户车辆押金，锁定后若要解锁，需联系运营工作人员", new DialogHelper.InputConfirmListener() {
                    @Override
                    public void onConfirm(boolean isConfirm, String remark) {
                        if (isConfirm) {
                            // depositId was stored by updateDepositViews from the last loaded
                            // order.
                            mPresenter.updateDepositRemark(depositId, remark);
                        }
                    }
                });
            } else if ("1".equals(lockStatus)) {
                DialogHelper.getInstance().showMessageConfirmDialog(OrderInfoActivity.this, "", "若要解锁押金锁定请联系运营工作人员", true, new DialogHelper.ChoiceListener() {
                    @Override
                    public void onChoice(boolean choice) {

                    }
                });
            }
        } else if (v.getId() == R.id.tv_violationDeposit) {
            // Same rule as the car deposit above, but driven by violationStatus and locking
            // through violationId.
            if ("0".equals(violationStatus)) {
                DialogHelper.getInstance().showRemarkDialog(OrderInfoActivity.this, "是否锁定客户违章押金，锁定后若要解锁，需联系运营工作人员", new DialogHelper.InputConfirmListener() {
                    @Override
                    public void onConfirm(boolean isConfirm, String remark) {
                        if (isConfirm) {
                            mPresenter.updateDepositRemark(violationId, remark);
                        }
                    }
                });
            } else if ("1".equals(violationStatus)) {
                DialogHelper.getInstance().showMessageConfirmDialog(OrderInfoActivity.this, "", "若要解锁押金锁定请联系运营工作人员", true, new DialogHelper.ChoiceListener() {
                    @Override
                    public void onChoice(boolean choice) {

                    }
                });
            }
        } else if (v.getId() == R.id.tv_deposit) {
            // Each guard ends the click quietly: a buffering click, depositType 0 (no deposit), or
            // an empty paymentAmount. Otherwise the amounts and statuses stored by
            // updateDepositAmounts and updateDepositViews go to the deposit status screen.
            if (isBtnBuffering()) {
                return;
            }
            if (depositType == 0) {
                return;
            }
            if (TextUtils.isEmpty(paymentAmount)) {
                return;
            }
            DepositStatusAty.actionStart(this, depositAmount, depositStatus, violationPayAmount, violationPayStatus);
        } else if (v.getId() == R.id.bt_supplement) {
            // The supplement screen gets a type marker plus the order; the refund screen below
            // gets only the order.
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", SupplementRefundBean.Type.SUPPLEMENT);
            bundle.putSerializable("data", orderInfo);
            toActivity(SelfOrderSupplementRefundActivity.class, bundle, supplementRequestCode);
        } else if (v.getId() == R.id.bt_refund) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", orderInfo);
            toActivity(SelfOrderRefundTurnoverActivity.class, bundle, refundRequestCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in initView so the bus no longer holds this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hides all five action controls first, so a reload after a status change never leaves a
     * control from the old status visible. Each case then shows only what that status allows and
     * returns a label. For example, 32 shows change car and a submit reading "确认整备". Unknown codes
     * fall to default and show nothing.
     */
    private String updateStatusButtons(int orderstatus) {
        bt_submit.setVisibility(View.GONE);
        rl_changeCar.setVisibility(View.GONE);
        rl_rentBill.setVisibility(View.GONE);
        bt_supplement.setVisibility(View.GONE);
        bt_refund.setVisibility(View.GONE);
        switch (orderstatus) {
            case 30:
                return "待支付";
            case 31:
                bt_submit.setVisibility(View.VISIBLE);
                bt_submit.setText("配车");
                return "待配车";
            case 32:
                rl_changeCar.setVisibility(View.VISIBLE);
                bt_submit.setVisibility(View.VISIBLE);
                bt_submit.setText("确认整备");
                return "待整备";
            case 33:
                rl_rentBill.setVisibility(View.VISIBLE);
                bt_submit.setText("还车");
                bt_submit.setVisibility(View.VISIBLE);
                return "待还车";
            case 34:
                rl_changeCar.setVisibility(View.VISIBLE);
                bt_submit.setText("取车");
                bt_submit.setVisibility(View.VISIBLE);
                return "待取车";
            case 35:
                rl_changeCar.setVisibility(View.VISIBLE);
                rl_rentBill.setVisibility(View.VISIBLE);
                return "进行中";
            case 36:
                rl_rentBill.setVisibility(View.VISIBLE);
                returnCarEnabled = true;
                return "已结算";
            case 38:
                return "异常";
            case 39:
                rl_rentBill.setVisibility(View.VISIBLE);
                returnCarEnabled = true;
                return "待结算";
            case 40:
                return "已取消";
            case 60:
                rl_rentBill.setVisibility(View.VISIBLE);
                returnCarEnabled = true;
                return "待退费";
            case 50:
                rl_rentBill.setVisibility(View.VISIBLE);
                returnCarEnabled = true;
                return "待退押";
            case 61:
                rl_rentBill.setVisibility(View.VISIBLE);
                return "待退费";
            case 62:
                rl_rentBill.setVisibility(View.VISIBLE);
                return "待退费";
            case 51:
                rl_rentBill.setVisibility(View.VISIBLE);
                returnCarEnabled = true;
                return "已完成";
            default:
        }
        return "进行中";
    }

    /**
     * Expects orderInfo to be set already; the presenter's result comes back through setOrderInfo.
     */
    public void reloadOrder() {
        mPresenter.loadOrderInfo(orderInfo.getId());
    }

    /**
     * This method and the change and repair success methods below each show a toast and then
     * reload the order, so the status, buttons and plate refresh from the server.
     */
    public void onConfigCarSuccess() {
        showToast("配车成功");
        mPresenter.loadOrderInfo(orderInfo.getId());
    }

    /**
     * String flags from the last load, "0" unlocked or "1" locked, read by the deposit click
     * handlers.
     */
    private String lockStatus, violationStatus;
    private String depositId, violationId;

    /**
     * With depositLockStatus 0, each deposit row shows for pay status 1 or 2 and hides for 0 or 3.
     * Other values leave the row as it was. With depositLockStatus 1, both rows hide.
     * violationPayStatus is refreshed only in the 0 branch, while depositStatus is refreshed on
     * every call. A lock flag other than "0" or "1" leaves its button text unchanged.
     */
    private void updateDepositViews(ManageOrderInfoBean.DataBean data) {
        depositId = data.getDepositId();
        violationId = data.getViolationId();
        int depositLockStatus = data.getDepositLockStatus();
        depositStatus = data.getDepositStatus();
        if (depositLockStatus == 0) {
            switch (depositStatus) {
                case 0:
                case 3:// 不显示押金标识
                    rl_carDeposit.setVisibility(View.GONE);
                    break;
                case 1:
                case 2:
                    rl_carDeposit.setVisibility(View.VISIBLE);
                    break;
            }
            violationPayStatus = data.getViolationPayStatus();
            switch (violationPayStatus) {
                case 0:
                case 3: // 不显示违章押金标识
                    rl_violationDeposit.setVisibility(View.GONE);
                    break;
                case 1:
                case 2:
                    rl_violationDeposit.setVisibility(View.VISIBLE);
                    break;
            }
        } else if (depositLockStatus == 1) {
            rl_carDeposit.setVisibility(View.GONE);
            rl_violationDeposit.setVisibility(View.GONE);
        }
        lockStatus = data.getLockStatus();
        if ("0".equals(lockStatus)) {// 0未锁定、1已锁定
            tv_carDeposit.setText("锁定押金");
        } else if ("1".equals(lockStatus)) {
            tv_carDeposit.setText("已锁定");
        }
        violationStatus = data.getViolationStatus();
        if ("0".equals(violationStatus)) {
            tv_violationDeposit.setText("锁定押金");
        } else if ("1".equals(violationStatus)) {
            tv_violationDeposit.setText("已锁定");
        }
    }

    public void onChangeCarSuccess() {
        showToast("更换成功");
        mPresenter.loadOrderInfo(orderInfo.getId());
    }

    public void onRepairSuccess() {
        showToast("整备成功");
        mPresenter.loadOrderInfo(orderInfo.getId());
    }

    private int depositType;
    private String paymentAmount, depositAmount, violationPayAmount;
    private int depositStatus, violationPayStatus;

    /**
     * With depositType 0 the view shows "0" and the three amount fields keep whatever an earlier
     * load stored. Otherwise all three are replaced, and the view changes only when paymentAmount
     * is non-empty.
     */
    private void updateDepositAmounts(ManageOrderInfoBean.DataBean data) {
        depositType = data.getDepositType();
        if (depositType == 0) {// 无押金
            tv_deposit.setText("0");
        } else {
            paymentAmount = data.getPaymentAmount();
            depositAmount = data.getDepositAmount();
            violationPayAmount = data.getViolationPayAmount();
            if (!TextUtils.isEmpty(paymentAmount)) {
                tv_deposit.setText(paymentAmount);
            }
        }
    }

    /**
     * A null order is ignored. The text fields are filled first, and the three helpers run last,
     * so the deposit fields are ready before any click can read them.
     */
    private void showOrderInfo(ManageOrderInfoBean.DataBean data) {
        if (data != null) {
            String plateNumber = data.getPlateNumber();
            tv_orderNo.setText(data.getOutTradeNo());
            tv_orderStatus.setText(data.getOrderStatusString());
            tv_name.setText(TextUtils.isEmpty(data.getRealName()) ? "" : data.getRealName());
            tv_phone.setText(TextUtils.isEmpty(data.getCustomerTel()) ? "" : data.getCustomerTel());
            tv_idNum.setText(TextUtils.isEmpty(data.getIdentityNo()) ? "" : data.getIdentityNo());
            tv_planUsingStartDate.setText(data.getPlanusingstartdate());
            tv_planUsingEndDate.setText(data.getPlanusingenddate());
            tv_orderDiscountCost.setText(String.valueOf(data.getOrderdiscountcost()));
            // Shows the discounted cost when an order number is present, and "0" otherwise.
            tv_actualPaymentCost.setText(TextUtils.isEmpty(data.getOrderno()) ? "0" : String.valueOf(data.getOrderdiscountcost()));
            tv_plate.setText(TextUtils.isEmpty(plateNumber) ? "" : plateNumber);
            updateStatusButtons(data.getOrderstatus());
            updateDepositViews(data);
            updateDepositAmounts(data);
        }
    }

    private boolean returnCarEnabled = false;

    /**
     * orderInfo is replaced before rendering, because the click handlers and reloads read the
     * field and not the views.
     */
    public void setOrderInfo(ManageOrderInfoBean.DataBean data) {
        orderInfo = data;
        showOrderInfo(data);
    }

    /**
     * The first call inflates the popup, creates the adapter with flist, and installs the close
     * and item listeners. Every call then sets the title, makes flist the current list, reloads
     * the adapter items and shows the popup. On an item click, a ManageApplyCarBean.DataBean opens
     * the assign dialog when the status is 31 and the change dialog otherwise. The list then
     * closes after 500 ms.
     */
    private void showCarListDialog(String title, int startType, List flist) {
        if (carListDialog == null) {
            carListDialog = new BasePopupWindow(this).setLayoutRes(R.layout.dialog_usercar_apply).inflateContent();
            View view = carListDialog.getContentView();
            ImageView img_close = view.findViewById(R.id.img_close);
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    carListDialog.dismiss();
                }
            });
            ListView list_view = view.findViewById(R.id.list_view);
            carAdapter = new UseCarAdapter(mContext, flist);
            list_view.setAdapter(carAdapter);

            list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Guards against a position past the current list.
                    if (currentCarList.size() <= i) {
                        return;
                    }

                    Object data = currentCarList.get(i);
                    if (data instanceof ManageApplyCarBean.DataBean) {
                        ManageApplyCarBean.DataBean carBean = (ManageApplyCarBean.DataBean) data;
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.FloatingDialogTheme);
                        if (31 == orderInfo.getOrderstatus()) {
                            showConfigCarDialog(carBean, builder);
                        } else {
                            showChangeCarDialog(carBean, builder);
                        }

                        // dialog was just assigned by showConfigCarDialog or showChangeCarDialog,
                        // which build it but leave showing to this line.
                        dialog.show();
                    }
                    carAdapter.notifyDataSetChanged();
                    // new Handler() binds to the looper of the current thread, which is the main
                    // thread inside a click listener, so the dismiss runs on the UI thread 500 ms
                    // later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            carListDialog.dismiss();
                        }
                    }, 500);
                }
            });
        }
        View contentView = carListDialog.getContentView();
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        tv_title.setText(title);
        currentCarList = flist;
        carAdapter.setItems(startType, flist);
        carAdapter.notifyDataSetChanged();
        carListDialog.show();
    }

    /**
     * Keeps a car if it has no order id, or if it has one and its status string is "32" or "34".
     * Null entries are skipped. For example, a car with an order id and status "35" is dropped.
     * The list opens with start type 1, titled by whether the order status is 31. A null bean, or
     * a result with no kept cars, shows the no-cars toast instead.
     */
    public void showAvailableCars(ManageApplyCarBean bean) {
        if (bean != null) {
            List<ManageApplyCarBean.DataBean> flist = bean.getData();
            List<ManageApplyCarBean.DataBean> vailidList = new ArrayList<>();
            for (ManageApplyCarBean.DataBean carBean : flist) {
                if (carBean != null) {
                    String carOrderId = carBean.getOrderId();
                    String status = carBean.getStatus();
                    if (StringUtils.isEmpty(carOrderId)) {
                        vailidList.add(carBean);
                    } else {
                        if ("32".equals(status) || "34".equals(status)) {
                            vailidList.add(carBean);
                        }
                    }
                }
            }

            if (vailidList.size() > 0) {
                if (31 == orderInfo.getOrderstatus()) {
                    showCarListDialog("手动配车", 1, vailidList);
                } else {
                    showCarListDialog("车辆更换", 1, vailidList);
                }

                return;
            }
        }
        showToast("当前没有可选车辆数据");
    }

    /**
     * Stores the dialog in the field so both button listeners dismiss the right one. Ok sends the
     * order id, the chosen car's id as a string and the car's own order id to bindCarToOrder.
     */
    private void showConfigCarDialog(ManageApplyCarBean.DataBean carBean, AlertDialog.Builder builder) {
        View configCarView = View.inflate(mContext, R.layout.dialog_configcarplate, null);
        dialog = builder.setView(configCarView).create();
        TextView tv_changelicenseP = configCarView.findViewById(R.id.tv_changelicenseP);
        tv_changelicenseP.setText(carBean.getPlateNumber());
        configCarView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderInfo != null) {
                    mPresenter.bindCarToOrder(orderInfo.getId(), String.valueOf(carBean.getId()), carBean.getOrderId());
                }

                dialog.dismiss();
            }
        });
        configCarView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The current plate is read from tv_plate as displayed, so it is "" when the order has no
     * plate. Ok sends the same three ids as the assign dialog, but to replaceCar.
     */
    private void showChangeCarDialog(ManageApplyCarBean.DataBean carBean, AlertDialog.Builder builder) {
        View changeCarView = View.inflate(mContext, R.layout.dialog_changecarplate, null);
        dialog = builder.setView(changeCarView).create();
        String orderPlateNo = tv_plate.getText().toString();
        TextView tv_licenseP = changeCarView.findViewById(R.id.tv_licenseP);
        TextView tv_changelicenseP = changeCarView.findViewById(R.id.tv_changelicenseP);
        tv_licenseP.setText(orderPlateNo);
        TextView tv_title = changeCarView.findViewById(R.id.tv_title);
        RelativeLayout rl_thislicenseP = changeCarView.findViewById(R.id.rl_thislicenseP);
        tv_changelicenseP.setText(carBean.getPlateNumber());
        changeCarView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderInfo != null) {
                    mPresenter.replaceCar(orderInfo.getId(), String.valueOf(carBean.getId()), carBean.getOrderId());
                }
                dialog.dismiss();
            }
        });
        changeCarView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the cost screen with request code 99, passing the cost data and the current order
     * under their class-name keys.
     */
    public void toOrderCostInfo(ManageOrderCostInfoBean.DataBean info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ManageOrderCostInfoBean.DataBean", info);
        bundle.putSerializable("ManageOrderInfoBean.DataBean", orderInfo);
        toActivity(OrderCostInfoActivity.class, bundle, 99);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only when the cost screen returns result 101; any other request or
        // result is passed to super and otherwise ignored.
        if (requestCode == 99 && resultCode == 101) {
            if (orderInfo != null) {
                mPresenter.loadOrderInfo(orderInfo.getId());
            }
        }
    }
}
