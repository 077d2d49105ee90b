/*
 * Runs the vehicle-inspection step of a self-service car pickup. It asks the presenter for the
 * order's previous inspection, and bindLastTakeCarInfo fills the screen from that data. The user
 * sets fuel on a 16-step slider, ticks a fixed accessory checklist, and attaches photos to sixteen
 * body positions plus a dashboard image. One shared field, requestPathIndex, carries the chosen
 * position from the click through the photo dialog and picker callbacks into showComponentPhoto.
 * showComponentPhoto marks that position and records its path in pathMap. nextStep packs
 * everything into a TakeReturnCarTempBean and opens the agreement screen.
 */
package com.draroza.manage.selfbranch.selftakereturncar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draroza.app_manage.bean.LastTimeTakeCarInfoBean;
import com.draroza.app_manage.bean.TakeReturnCarTempBean;
import com.draroza.app_manage.net.entity.CarItemBean;
import com.draroza.lib_apublic.base.BaseActivity;
import com.draroza.manage.R;
import com.draroza.manage.dialog.CameraSelectDialog;
import com.draroza.manage.takereturncar.CheckCarPhotoActivity;
import com.draroza.manage.view.StepView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

import adapter.BaseRecyclerAdapter;
import app.common.GlideImageLoader;
import app.common.JsonUtils;
import app.common.KeyboardHelper;
import engine.PictureEngineProvider;
import app.common.ui.ImageLoader;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.config.PictureMimeType;
import viewholder.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelfTakeCarCheckCarActivity extends BaseActivity<SelfTakeCarCheckCarActivity, TakeCarCheckPresenter> {
    /**
     * Set in initView. onDestroy clears it only while it still points at this activity, so when an
     * older instance is destroyed it does not wipe a newer one.
     */
    public static SelfTakeCarCheckCarActivity instance;
    @BindView(R.id.rv_caritem)RecyclerView rv_car_item;
    @BindView(R.id.step_view)StepView step_view;
    @BindView(R.id.seekBar1)SeekBar seekBar;//顶部滑动条
    @BindView(R.id.num_tv)TextView tv_num;//滑动条上边的数字

    @BindView(R.id.tv_select_value)TextView tv_select_value;//滑动条下面选中值
    @BindView(R.id.tv_remain_gasoline)TextView tv_remain_gasoline;//剩余油量
    @BindView(R.id.ll_tram)LinearLayout ll_tram;
    @BindView(R.id.ll_tanker)LinearLayout ll_tanker;
    @BindView(R.id.tv_carnumber) TextView tv_carnumber;
    @BindView(R.id.iv_certificate) ImageView iv_certificate;
    @BindView(R.id.et_remain_km) REditText et_remain_km;
    @BindView(R.id.et_remain_electricity) REditText et_remain_electricity;
    @BindView(R.id.et_remark) EditText et_remark;
    @BindView(R.id.tv_next_step) RTextView tv_nextstep;
    @BindView(R.id.tv_front_bumper) RTextView tv_front_bumper;
    @BindView(R.id.tv_hood) RTextView tv_hood;
    @BindView(R.id.tv_left_front_side) RTextView tv_left_front_side;
    @BindView(R.id.tv_right_front_side) RTextView tv_right_front_side;
    @BindView(R.id.tv_left_front_wheel) RTextView tv_left_front_wheel;
    @BindView(R.id.tv_right_front_wheel) RTextView tv_right_front_wheel;
    @BindView(R.id.tv_left_rearview_mirror) RTextView tv_left_rearview_mirror;
    @BindView(R.id.tv_right_rearviewmirror) RTextView tv_right_rearviewmirror;
    @BindView(R.id.tv_left_cardoor) RTextView tv_left_cardoor;
    @BindView(R.id.tv_right_cardoor) RTextView tv_right_cardoor;
    @BindView(R.id.tv_left_rearwheel) RTextView tv_left_rearwheel;
    @BindView(R.id.tv_right_rearwheel) RTextView tv_right_rearwheel;
    @BindView(R.id.tv_left_rear_side) RTextView tv_left_rear_side;
    @BindView(R.id.tv_right_rear_side) RTextView tv_right_rear_side;
    @BindView(R.id.tv_rear_bumper) RTextView tv_rear_bumper;
    @BindView(R.id.tv_trunk_lid) RTextView tv_trunk_lid;
    @BindView(R.id.cb_selectall) RCheckBox cb_selectall;

    /**
     * Slider position, shown as "x/16" fuel. nextStep sends it as remainGasOline, and
     * bindLastTakeCarInfo overwrites it from gasolineQuantity.
     */
    private int selectValue = 0;//存储当前需要滑动的值

    private BaseRecyclerAdapter<CarItemBean> adapter;
    private List<CarItemBean> lists = new ArrayList<>();

    private DisplayMetrics dm;
    private double width;
    /**
     * Pixels per slider step, computed in initData as (screen width minus 110dp) / 16. Example:
     * 1080px wide at density 3 gives (1080 - 330) / 16 = 46.875, so progress 8 puts tv_num 375px
     * from the left.
     */
    private double moveLength;

    private LastTimeTakeCarInfoBean.DataBean.OrderVehicleBean orderVehicle;
    private LastTimeTakeCarInfoBean.DataBean.OrderBean order;

    private String orderID,emergencyName,emergencyMobile;

    /**
     * 0 targets the dashboard image (iv_certificate), and 1 to 16 target the body-position
     * buttons. The value at the moment a photo result arrives decides where that photo lands.
     */
    private int requestPathIndex;//用于传递选择的照片索引到对应的位置
    private String errorMsg;
    /**
     * Stays true until markInvalid is called. After that, nextStep shows errorMsg and refuses to
     * continue.
     */
    private boolean containErr = true;
    /**
     * Keys are the decimal strings of requestPathIndex ("1" to "16", and "0" for the dashboard),
     * and values are image paths. bindLastTakeCarInfo replaces the whole map, and nextStep
     * serializes it to JSON.
     */
    private Map<String, String> pathMap = new HashMap<>();
    private String certificateUrl;

    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        // Called for both user drags and programmatic setProgress calls, so tv_num follows the
        // thumb either way.
        @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            selectValue = progress;//存储当前选中的值
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                                                           FrameLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = (int) (progress * moveLength);//进度值乘以单位长度
            tv_num.setLayoutParams(params);
            tv_num.setText(selectValue + "");
            tv_select_value.setText("选中值 " + selectValue);
            tv_remain_gasoline.setText(selectValue + "/16");
        }

        @Override public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override public void onStopTrackingTouch(SeekBar seekBar) {}
    };

    /**
     * bindLastTakeCarInfo selects items by position 0 to 12, so the order of the adds must not
     * change. Each call appends thirteen more items, so this runs once, from initData.
     */
    private void initCarItems() {
        CarItemBean take_licensure = new CarItemBean("行驶证");
        lists.add(take_licensure);
        CarItemBean car_key = new CarItemBean("车钥匙");
        lists.add(car_key);
        CarItemBean insurance = new CarItemBean("保险标");
        lists.add(insurance);
        CarItemBean surroundings = new CarItemBean("环保标");
        lists.add(surroundings);
        CarItemBean insurance_b = new CarItemBean("车险标");
        lists.add(insurance_b);
        CarItemBean phonestand = new CarItemBean("手机支架");
        lists.add(phonestand);
        CarItemBean usb = new CarItemBean("车检USB接口");
        lists.add(usb);
        CarItemBean etc = new CarItemBean("ETC");
        lists.add(etc);
        CarItemBean toolkit = new CarItemBean("工具包");
        lists.add(toolkit);
        CarItemBean highsearch = new CarItemBean("千斤顶");
        lists.add(highsearch);
        CarItemBean sparetire = new CarItemBean("备胎");
        lists.add(sparetire);
        CarItemBean firep = new CarItemBean("灭火器");
        lists.add(firep);
        CarItemBean trouble = new CarItemBean("故障指示灯");
        lists.add(trouble);
        //设置布局管理,一个垂直方向的LinearLayout布局
        rv_car_item.setLayoutManager(new LinearLayoutManager(this));//this 为Context
        adapter = new BaseRecyclerAdapter<CarItemBean>(this, R.layout.item_caritem, lists) {
            //绑定子项数据。参数：
            //RecyclerViewHolder : 子项的view,
            //CarItemBean:当前子项的数据,
            //int position 当前子项的索引
            @Override protected void convert(RecyclerViewHolder holder, CarItemBean bean, int pos) {
                RCheckBox select = holder.getView(R.id.cb_select);
                holder.setText(R.id.tv_name, bean.getName());
                if (bean.isSelect()) select.setChecked(true);
                else select.setChecked(false);
                // A tap flips the item's flag and recomputes the select-all box. It then rebinds
                // every row so each checkbox reflects its bean.
                holder.setOnClickListener(R.id.ll_item, v -> {
                    boolean select1 = !bean.isSelect();
                    bean.setSelect(select1);
                    refreshSelectAllState();
                    notifyDataSetChanged();
                });
            }
        };
        rv_car_item.setAdapter(adapter);
    }

    /**
     * Applies selectValue to the slider and writes the label and margin directly. This covers the
     * case where setProgress does not fire the listener, for example when the value is unchanged.
     * It is called again after bindLastTakeCarInfo loads a stored fuel level.
     */
    private void initSeekBar() {
        seekBar.setProgress(selectValue);
        //设置 SeekBar 滑动监听
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                                                       FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) (selectValue * moveLength);
        tv_num.setLayoutParams(params);
        tv_num.setText(selectValue + "");
        tv_select_value.setText("选中值 " + selectValue);
        tv_remain_gasoline.setText(selectValue + "/16");
    }

    /**
     * 设置分步数据
     */
    private void initSteps() {
        List<String> datas = Arrays.asList("核对用户信息","验车","确认信息","签署合同");
        step_view.setSteps(datas);
        step_view.setCurrentStep(2);
    }

    /**
     * The extra keys must match the ones read in initData, or the order ID and emergency contact
     * arrive as null.
     */
    public static void actionStart(Context context,String orderid,String name, String mobile) {
        Intent intent = new Intent(context, SelfTakeCarCheckCarActivity.class);
        intent.putExtra("orderid",orderid );
        intent.putExtra("emergencyname",name );
        intent.putExtra("emergencymobile",mobile );
        context.startActivity(intent);
    }
    /**
     * Adding 0.5 before truncating rounds positive results to the nearest pixel. Example: 110dp at
     * density 2.75 gives 302.5 + 0.5, which truncates to 303.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * The inverse of dip2px, with the same round-half-up truncation.
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Records the error text that nextStep shows instead of proceeding.
     */
    public void markInvalid(String msg) {
        containErr = false;
        errorMsg = msg;
    }

    @Override protected TakeCarCheckPresenter initPresenter() {
        return new TakeCarCheckPresenter();
    }
    @Override protected int getLayoutResId() {
        return R.layout.activity_take_car_check_car;
    }
    @OnClick(R.id.iv_back) public void onClick() {
        finish();
    }

    @Override protected void initView() {
        instance = this;
        ButterKnife.bind(this);
    }

    @Override protected void onDestroy() {
        if (instance == this) instance = null;
        super.onDestroy();
    }

    @Override protected void initData() {
        orderID = getIntent().getStringExtra("orderid");
        Log.d("223344", "initData: 当前的订单ID是===="+orderID);
        emergencyName = getIntent().getStringExtra("emergencyname");
        emergencyMobile = getIntent().getStringExtra("emergencymobile");

        dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;
        // This must be computed before initSeekBar, which multiplies selectValue by moveLength to
        // place the label.
        moveLength = (width-dip2px(this,110))/16;
        initSteps();
        initSeekBar();
        // Builds the checklist before any stored data can arrive, because bindLastTakeCarInfo
        // indexes into lists and uses adapter.
        initCarItems();
        mPresenter.requestTakeCarInfo(orderID);
        // When the keyboard hides, all three text fields lose focus. The listener's argument is
        // ignored.
        KeyboardHelper.getInstance(this).setHideListener(t -> clearEditFocus(t));
    }

    private void clearEditFocus(int t) {
        et_remark.clearFocus();
        et_remain_km.clearFocus();
        et_remain_electricity.clearFocus();
    }

    @OnClick(R.id.tv_next_step) void nextStep(){
        // Stops when an error has been marked or when no vehicle data has been bound yet. Because
        // of this check, orderVehicle.fuelTank below is never read from null.
        if (!containErr || orderVehicle == null) {
            showToast(TextUtils.isEmpty(errorMsg)? "车辆信息获取错误":errorMsg);
            return;
        }
        TakeReturnCarTempBean bean = new TakeReturnCarTempBean();
        bean.pathJson = JsonUtils.toJson(pathMap);
        bean.remainGasOline ="" +selectValue ;
        bean.remainElectricity = et_remain_electricity.getText().toString();
        bean.remainKM = et_remain_km.getText().toString();
        bean.certificateUrl = certificateUrl;
        // Assigns the checklist's own list object, so the bean holds the same CarItemBean
        // instances the screen edits.
        bean.carItemList = lists;
        bean.remark = et_remark.getText().toString();
        bean.takeCarOrderBean = order;
        Log.d("223344", "nextStep: 当前下一步订单ID是==="+orderID);
        bean.orderID = orderID;
        Log.d("223344", "nextStep: 当前下一步得到订单ID是==="+bean.orderID);
        bean.emergencyName = emergencyName;
        bean.emergencyMobile = emergencyMobile;
        bean.allGasoline = orderVehicle.fuelTank;
        SelfTakeCarAgreeActivity.actionStart(this, bean);
    }

    @OnClick({
        R.id.tv_trunk_lid, R.id.tv_rear_bumper, R.id.tv_left_rear_side, R.id.tv_right_rear_side, R.id.tv_right_rearwheel,
        R.id.tv_left_rearwheel, R.id.tv_right_cardoor, R.id.tv_left_cardoor, R.id.tv_right_rearviewmirror,
        R.id.tv_left_rearview_mirror, R.id.tv_right_front_wheel, R.id.tv_left_front_wheel, R.id.tv_right_front_side,
        R.id.tv_left_front_side, R.id.tv_hood, R.id.tv_front_bumper,
    }) public void onClick(View v) {
        // A position button is in the selected state only after showComponentPhoto stored a
        // non-empty path for it. That state decides whether the dialog shows its extra buttons.
        boolean selected = findViewById(v.getId()).isSelected();
        switch (v.getId()) {
            case R.id.tv_front_bumper:
                requestPathIndex = 1;
                break;
            case R.id.tv_hood:
                requestPathIndex = 2;
                break;
            case R.id.tv_left_front_side:
                requestPathIndex = 3;
                break;
            case R.id.tv_right_front_side:
                requestPathIndex = 4;
                break;
            case R.id.tv_left_front_wheel:
                requestPathIndex = 5;
                break;
            case R.id.tv_right_front_wheel:
                requestPathIndex = 6;
                break;
            case R.id.tv_left_rearview_mirror:
                requestPathIndex = 7;
                break;
            case R.id.tv_right_rearviewmirror:
                requestPathIndex = 8;
                break;
            case R.id.tv_left_cardoor:
                requestPathIndex = 9;
                break;
            case R.id.tv_right_cardoor:
                requestPathIndex = 10;
                break;
            case R.id.tv_left_rearwheel:
                requestPathIndex = 11;
                break;
            case R.id.tv_right_rearwheel:
                requestPathIndex = 12;
                break;
            case R.id.tv_left_rear_side:
                requestPathIndex = 13;
                break;
            case R.id.tv_right_rear_side:
                requestPathIndex = 14;
                break;
            case R.id.tv_rear_bumper:
                requestPathIndex = 15;
                break;
            case R.id.tv_trunk_lid:
                requestPathIndex = 16;
                break;
        }
        showPhotoDialog(selected);
    }

    /**
     * This runs after the click has already toggled the checkbox, so isChecked is the new state
     * pushed to every item.
     */
    @OnClick(R.id.cb_selectall) void selectAll(){
        for (CarItemBean carItemBean : lists) {
            if (cb_selectall.isChecked()) carItemBean.setSelect(true);
            else carItemBean.setSelect(false);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.rl_upload_certificate) void uploadCertificateImg(){
        showUploadDialog();
    }

    /**
     * Forces index 0 so the picked image goes to the dashboard image view. Option 0 opens the
     * gallery with storage permission, and any other option opens the camera with camera and
     * storage permission.
     */
    private void onUploadOptionSelected(int index) {
        requestPathIndex = 0;
        if (index == 0) {
            checkPermission(() -> openPictureGallery(), true, R.string.permission_storage,
                            new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE });
        } else {
            checkPermission(() -> openCamera(), true, R.string.permission_camerastorage,
                            new String[]{ Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE });
        }
    }

    /**
     * Options 0 and 1 pick a new photo for the current position. Option 2 opens the stored path
     * for viewing. Option 3 drops the map entry and calls showComponentPhoto with an empty path,
     * which clears the button's selected state.
     */
    private void onCertificateOptionSelected(int index) {
        switch (index) {
            case 0:
                checkPermission(() -> openPictureGallery(), true, R.string.permission_storage,
                                new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE });
                break;
            case 1:
                checkPermission(() -> openCamera(), true, R.string.permission_camerastorage,
                                new String[]{ Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE });
                break;
            case 2:

                CheckCarPhotoActivity.actionStart(SelfTakeCarCheckCarActivity.this, pathMap.get(""+requestPathIndex));
                break;
            case 3:
                pathMap.remove(""+requestPathIndex);
                showComponentPhoto("");
                mPresenter.release();
                break;
            default:
                break;
        }
    }

    private void showUploadDialog() {
        CameraSelectDialog.getInstance()
                .setButtonsVisible(false)
                .setListener(index -> onUploadOptionSelected(index))
                .showAtBottom();
    }

    /**
     * showRemove is the clicked button's selected state, so a position with no photo gets the
     * dialog without its extra buttons.
     */
    private void showPhotoDialog(boolean showRemove) {
        CameraSelectDialog.getInstance().setButtonsVisible(showRemove).setListener(index -> onCertificateOptionSelected(index)).showAtBottom();
    }

    /**
     * Opens the gallery for a single image, with no crop or preview, compressed at quality 70 with
     * a minimum compress size of 200. The first result's path goes to the presenter for upload.
     */
    private void openPictureGallery() {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).imageEngine(GlideImageLoader.getInstance())
           .compressEngine(PictureEngineProvider.getInstance()).isCamera(false).isEnableCrop(false).isPreviewImage(false).isCompress(true).compressQuality(70).minimumCompressSize(200).maxSelectNum(1)
           .forResult(188, new OnResultCallbackListener<LocalMedia>() {
               @Override public void onResult(List<LocalMedia> list) {
                   String path = list.get(0).getPath();
                   mPresenter.uploadCarPhoto(path);
               }

               @Override public void onCancel() {}
           });
    }

    /**
     * Same as the gallery flow, but uses the library's custom camera with its own request code.
     */
    private void openCamera() {
        PictureSelector.create(this).openCamera(PictureMimeType.ofImage()).imageEngine(GlideImageLoader.getInstance())
           .compressEngine(PictureEngineProvider.getInstance()).isUseCustomCamera(true).isEnableCrop(false).isPreviewImage(false).isCompress(true).compressQuality(70).minimumCompressSize(200).maxSelectNum(1)
           .forResult(909, new OnResultCallbackListener<LocalMedia>() {
               @Override public void onResult(List<LocalMedia> list) {
                   String path = list.get(0).getPath();
                   mPresenter.uploadCarPhoto(path);
               }

               @Override public void onCancel() {}
           });
    }

    /**
     * The box ends checked only if every item is selected. An empty list also leaves it checked.
     */
    public void refreshSelectAllState() {
        boolean select = true;
        for (CarItemBean carItemBean : lists) {
            if (!carItemBean.isSelect()) {
                select = false;
                break;
            }
        }
        cb_selectall.setChecked(select);
    }

    public void bindLastTakeCarInfo(LastTimeTakeCarInfoBean.DataBean dataBean) {
        orderVehicle = dataBean.orderVehicle;
        order = dataBean.order;
        // An empty vehicleType is treated as "0". Type "0" shows ll_tram, and any other value
        // shows ll_tanker.
        String type = TextUtils.isEmpty(orderVehicle.vehicleType) ? "0":dataBean.orderVehicle.vehicleType;
        if (type.equals("0")) { ll_tram.setVisibility(View.VISIBLE); }
        else { ll_tanker.setVisibility(View.VISIBLE); }
        if (!TextUtils.isEmpty(dataBean.orderVehicle.dashboardImg)) {
            certificateUrl = dataBean.orderVehicle.dashboardImg;
            ImageLoader.loadWithPlaceholder(certificateUrl, iv_certificate, R.drawable.icon_default_error,
                                            R.drawable.icon_default_loading);
        }
        et_remark.setText(dataBean.orderVehicle.remarks);
        tv_carnumber.setText(dataBean.order.plateNumber);
        if (!TextUtils.isEmpty(dataBean.orderVehicle.imgPath)) {
            // Replaces pathMap outright. The loop then re-marks each position 1 to 16 that has a
            // non-empty path. It leaves requestPathIndex at the last filled index, which is
            // harmless because every later pick sets it again.
            pathMap = JsonUtils.fromJsonMap(dataBean.orderVehicle.imgPath);
            for (int i = 1; i <= 16;i++){
                if (!TextUtils.isEmpty(pathMap.get(""+i))) {
                    requestPathIndex = i;
                    showComponentPhoto(pathMap.get(""+i));
                }
            }
        }
        // Any non-zero flag selects the matching checklist row by its position in initCarItems.
        // Zero flags leave the row as it was rather than deselecting it.
        if (dataBean.orderVehicle.drivingLicense != 0) lists.get(0).setSelect(true);
        if (dataBean.orderVehicle.carKeys != 0) lists.get(1).setSelect(true);
        if (dataBean.orderVehicle.insuranceLogo != 0) lists.get(2).setSelect(true);
        if (dataBean.orderVehicle.environmentalLogo != 0) lists.get(3).setSelect(true);
        if (dataBean.orderVehicle.vehicleInsuranceLog != 0) lists.get(4).setSelect(true);
        if (dataBean.orderVehicle.phoneBracket != 0) lists.get(5).setSelect(true);
        if (dataBean.orderVehicle.usbInterface != 0) lists.get(6).setSelect(true);
        if (dataBean.orderVehicle.etc != 0) lists.get(7).setSelect(true);
        if (dataBean.orderVehicle.toolKit != 0) lists.get(8).setSelect(true);
        if (dataBean.orderVehicle.liftingJack != 0) lists.get(9).setSelect(true);
        if (dataBean.orderVehicle.spareTire != 0) lists.get(10).setSelect(true);
        if (dataBean.orderVehicle.fireExtinguisher != 0) lists.get(11).setSelect(true);
        if (dataBean.orderVehicle.faultAlarmClock != 0) lists.get(12).setSelect(true);
        adapter.notifyDataSetChanged();
        // The select-all box is recomputed after the flags are applied, so it is checked only when
        // the stored data ticked all thirteen items.
        refreshSelectAllState();
        // An empty electricity value shows as "0". The kilometre field below does the same.
        et_remain_electricity.setText(TextUtils.isEmpty(dataBean.orderVehicle.electricQuantity)?"0":dataBean.orderVehicle.electricQuantity);
        et_remain_km.setText(!TextUtils.isEmpty(dataBean.orderVehicle.remainingKilometers)?dataBean.orderVehicle.remainingKilometers:"0");
        if (!TextUtils.isEmpty(dataBean.orderVehicle.gasolineQuantity)) {
            // A value that is not an integer makes Integer.valueOf throw NumberFormatException.
            selectValue = Integer.valueOf(dataBean.orderVehicle.gasolineQuantity);
            initSeekBar();
        }
    }

    /**
     * Public entry point for a finished photo path. Which slot it fills depends on
     * requestPathIndex at the moment of the call.
     */
    public void onPhotoPathSelected(String filePath) {
        showComponentPhoto(filePath);
    }

    /**
     * Index 0 loads the image and stores it in certificateUrl, even when the path is empty.
     * Indices 1 to 16 set a button's selected state to whether the path is non-empty. Example:
     * index 5 with "/a.jpg" selects tv_left_front_wheel and puts "5" -> "/a.jpg" into pathMap.
     */
    private void showComponentPhoto(String filePath) {
        switch (requestPathIndex) {
            case 0:
                ImageLoader.loadWithPlaceholder(filePath, iv_certificate, R.drawable.icon_default_error, R.drawable.icon_default_loading);
                certificateUrl = filePath;
                break;
            case 1:
                tv_front_bumper.setSelected(!TextUtils.isEmpty(filePath));
                break;
            case 2:
                tv_hood.setSelected(!TextUtils.isEmpty(filePath));
                break;
            case 3:
                tv_left_front_side.setSelected(!TextUtils.isEmpty(filePath));
                break;
            case 4:
                tv_right_front_side.setSelected(!TextUtils.isEmpty(filePath));
                break;
            case 5:
                tv_left_front_wheel.setSelected(!TextUtils.isEmpty(filePath));
                break;
            case 6:
                tv_right_front_wheel.setSelected(!TextUtils.isEmpty(filePath));
                break;
            case 7:
                tv_left_rearview_mirror.setSelected(!TextUtils.isEmpty(filePath));
                break;
            case 8:
                tv_right_rearviewmirror.setSelected(!TextUtils.isEmpty(filePath));
                break;
            case 9:
                tv_left_cardoor.setSelected(!TextUtils.isEmpty(filePath));
                break;
            case 10:
                tv_right_cardoor.setSelected(!TextUtils.isEmpty(filePath));
                break;
            case 11:
                tv_left_rearwheel.setSelected(!TextUtils.isEmpty(filePath));
                break;
            case 12:
                tv_right_rearwheel.setSelected(!TextUtils.isEmpty(filePath));
                break;
            case 13:
                tv_left_rear_side.setSelected(!TextUtils.isEmpty(filePath));
                break;
            case 14:
                tv_right_rear_side.setSelected(!TextUtils.isEmpty(filePath));
                break;
            case 15:
                tv_rear_bumper.setSelected(!TextUtils.isEmpty(filePath));
                break;
            case 16:
                tv_trunk_lid.setSelected(!TextUtils.isEmpty(filePath));
                break;
        }
        // An empty path stores nothing, so a removal relies on the caller having already deleted
        // the key.
        if (!TextUtils.isEmpty(filePath)) pathMap.put("" + requestPathIndex, filePath);
    }
}
