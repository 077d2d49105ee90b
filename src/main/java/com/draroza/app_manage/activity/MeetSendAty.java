/*
 * Runs a form for booking a customer pick-up or drop-off: a phone number, a pick-up staff member
 * and a car. initData fills the staff and car lists with ten entries each, and the header views
 * open one shared popup list. Tapping an entry marks it selected, then closes the popup after half
 * a second and writes the name into the matching field. Choosing a car sets carSelected, which the
 * OK button needs. Errors show in a hint line that hides itself after two seconds.
 */
package com.draroza.app_manage.activity;

import app.manage.presenter.MeetSendPresenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.draroza.app_manage.R;
import com.draroza.app_manage.bean.MeetSendDialogBean;
import com.draroza.app_manage.dialog.BasePopupWindow;
import com.draroza.lib_apublic.base.BaseActivity;

import java.util.ArrayList;

import app.common.ui.DialogHelper;
import app.manage.adapter2.MeetSendDialogAdapter;

/**
 * Form screen that checks its inputs locally; the only extra output on a valid submit is a tip
 * dialog.
 */
public class MeetSendAty extends BaseActivity<MeetSendAty, MeetSendPresenter> implements View.OnClickListener {
    private TextView tvMeetSendMan, tvCar, tv_statue_hint;
    private BasePopupWindow selectDialog;
    private MeetSendDialogAdapter dialogAdapter;
    private EditText editPhone;
    /**
     * Option lists for the popup, built in initData and indexed by list position when an entry is
     * picked.
     */
    private ArrayList<MeetSendDialogBean> salesList, carList;

    /**
     * Set only by the car-picking callback and never cleared, so after one car is chosen the OK
     * button stops asking for one.
     */
    private boolean carSelected;//记录车辆是否选中

    @Override
    protected MeetSendPresenter initPresenter() {
        return new MeetSendPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_meet_send;
    }

    @Override
    public void initData() {
        // Both lists get ten generated entries whose labels end in the loop index 0 to 9.
        salesList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            MeetSendDialogBean bean = new MeetSendDialogBean("李先生" + i);
            salesList.add(bean);
        }
        carList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            MeetSendDialogBean bean = new MeetSendDialogBean("粤A0000" + i);
            carList.add(bean);
        }

    }

    @Override
    public void initView() {
        editPhone = findViewById(R.id.edit_phone);
        tvMeetSendMan = findViewById(R.id.tv_meetSendMan);
        tvCar = findViewById(R.id.tv_car);
        tv_statue_hint = findViewById(R.id.tv_statue_hint);

        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.tv_meetSendMan_title).setOnClickListener(this);
        findViewById(R.id.tv_car_xuanZe_title).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_meetSendMan_title) {
            showSelectDialog("接送专员选择", 0, salesList);
        } else if (id == R.id.tv_car_xuanZe_title) {
            showSelectDialog("车辆选择", 1, carList);
        } else if (id == R.id.btn_ok) {
            // The checks run in a fixed order: an empty phone, then no car chosen, then a
            // malformed phone. Only the first failing check shows a hint.
            String useredPhone = editPhone.getText().toString();
            if (TextUtils.isEmpty(useredPhone)) {
                showHint("接送客户手机为必填项");
            } else {
                if (carSelected) {
                    if (isValidPhone(useredPhone)) {
                        // Reached only with a car chosen and a well-formed number; a tip dialog
                        // opens instead of a hint.
                        DialogHelper.getInstance().showTip(this, "未查询到该用户为意向客户 请重新确认后提交，谢谢！");

                    } else {
                        showHint("请输入正确的手机号");

                    }
                } else {
                    showHint("车辆选择为必填项");

                }
            }
        }
    }

    /**
     * 校验是否是手机号
     */
    private boolean isValidPhone(String number) {
        // The pattern accepts 11 digits that start with 1 and then a digit from 3 to 8. For
        // example "13000000000" passes, while "12000000000" and a 10-digit number fail.
        if (!TextUtils.isEmpty(number) && number.length() == 11 && number.matches("^1[3-8][0-9]{9}$")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Builds the popup and its list listener on the first call only, then reuses them. Each call
     * sets the title and replaces the adapter's data with the list passed in. dataType tells the
     * adapter which list it is showing.
     */
    private void showSelectDialog(String type, final int dataType, ArrayList<MeetSendDialogBean> dataList) {
        final int dataTypeFinal = dataType;
        if (selectDialog == null) {
            View contentView = null;
            selectDialog = new BasePopupWindow(this).setLayoutRes(R.layout.dialog_end_order_allcar)
                    .setFullScreenHeight().inflateContent();
            contentView = selectDialog.getContentView();
            contentView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectDialog.dismiss();
                }
            });
            ListView listView = contentView.findViewById(R.id.list_view);
            dialogAdapter = new MeetSendDialogAdapter(mContext, null);
            listView.setAdapter(dialogAdapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    Log.e("EndOrderAty", "onItemClick: 选中了： " + position + " , dataType: " + dataTypeFinal);
                    // The adapter's selection mode picks the branch: mode 0 writes a staff name,
                    // mode 1 writes a car name and sets carSelected. Any other mode ignores the
                    // tap.
                    int selMode = dialogAdapter.getSelectionMode();
                    if (selMode == 0) {
                        dialogAdapter.setSelectedIndex(position);
                        dialogAdapter.notifyDataSetChanged();
                        // The 500 ms delay lets the highlighted row be seen before the popup
                        // closes. position is read again when the delayed runnable runs.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                selectDialog.dismiss();
                                String selectName = salesList.get(position).name;
                                tvMeetSendMan.setText(selectName);
                            }
                        }, 500);
                    } else if (selMode == 1) {
                        dialogAdapter.setSecondSelectedIndex(position);
                        dialogAdapter.notifyDataSetChanged();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                selectDialog.dismiss();
                                String selectName = carList.get(position).name;
                                tvCar.setText(selectName);
                                carSelected = true;
                            }
                        }, 500);
                    }
                }
            });
        }
        TextView tvTitle = (selectDialog.getContentView()).findViewById(R.id.tv_title);
        tvTitle.setText(type);
        dialogAdapter.setDialogData(dataType, dataList);
        dialogAdapter.notifyDataSetChanged();
        selectDialog.show();
    }

    /**
     * Message 1 means "hide the hint".
     */
    @SuppressLint("HandlerLeak")
    private Handler hintHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            tv_statue_hint.setVisibility(View.GONE);
        }
    };
    private void showHint(String hint){
        tv_statue_hint.setText(hint);
        tv_statue_hint.setVisibility(View.VISIBLE);
        // Removing a pending hide first gives the newest hint its full two seconds, instead of
        // hiding early when an older timer fires.
        if (hintHandler.hasMessages(1)){
            hintHandler.removeMessages(1);
        }
        hintHandler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending hide so the handler does not touch the hint view after the screen is
        // gone.
        if (hintHandler.hasMessages(1)){
            hintHandler.removeMessages(1);
        }
    }
}
