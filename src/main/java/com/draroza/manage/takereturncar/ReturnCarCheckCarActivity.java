/*
 * Runs the vehicle inspection step of returning a car: it shows a 13-item equipment checklist, a
 * 16-step fuel gauge, battery and mileage fields, sixteen body-part photo slots plus one dashboard
 * photo, and a two-step progress header. initData builds the views and asks the presenter for the
 * order's last return record, and bindLastTimeInfo fills the form from that record. The field
 * currentPhotoSlot is shared state: a part button, the dashboard image, or the restore loop sets
 * it first, and setPhotoForCurrentSlot and onCertificateUploaded then act on that slot. nextStep
 * packs every value into a TakeReturnCarTempBean and opens the fare confirmation screen, unless
 * setLoadError has blocked it.
 */
package com.draroza.manage.takereturncar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.manage.presenter2.ReturnCarCheckCarPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.draroza.app_manage.bean.LastTimeReturnCarInfoBean;
import com.draroza.app_manage.bean.TakeReturnCarTempBean;
import com.draroza.app_manage.net.entity.CarItemBean;
import com.draroza.lib_apublic.base.BaseActivity;
import com.draroza.manage.R;
import com.draroza.manage.dialog.CameraSelectDialog;
import com.draroza.manage.view.StepView;
import com.luck.picture.lib.entity.LocalMedia;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

import app.common.GlideImageLoader;
import app.common.JsonUtils;
import app.common.KeyboardHelper;
import app.common.ui.DialogHelper;
import app.common.ui.ImageLoader;
import adapter.BaseRecyclerAdapter;
import viewholder.RecyclerViewHolder;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import engine.PictureEngineProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path, and also startable directly through actionStart. A
 * static instance field points at the most recently set up screen.
 */
@Route(path = "/app/returncar")
public class ReturnCarCheckCarActivity extends BaseActivity<ReturnCarCheckCarActivity, ReturnCarCheckCarPresenter> {

    @BindView(R.id.tv_carnumber)
    TextView tvCarnumber;


    @BindView(R.id.cb_selectall)
    RCheckBox cbSelectAll;

    @BindView(R.id.rv_caritem)
    RecyclerView rvCarItem;

    @BindView(R.id.step_view)
    StepView stepView;

    @BindView(R.id.num_tv)
    TextView tvNum;

    @BindView(R.id.tv_select_value)
    TextView tvSelectValue;

    @BindView(R.id.seekBar1)
    SeekBar seekBar;
    @BindView(R.id.tv_remain_gasoline)
    TextView tvRemainGasoline;

    @BindView(R.id.et_remain_electricity)
    REditText etRemainElectricity;
    @BindView(R.id.et_remain_km)
    REditText etRemainKm;
    @BindView(R.id.et_remark)
    EditText etRemark;

    @BindView(R.id.iv_certificate)
    ImageView ivCertificate;

    @BindView(R.id.tv_next_step)
    RTextView tvNextStep;

    /**
     * Horizontal distance in pixels that the level label moves per fuel step, set in initData from
     * the screen width.
     */
    private double gasolineStepWidth;
    private DisplayMetrics dm;
    private double screenWidthPx;

    @BindView(R.id.ll_tanker)
    LinearLayout llTanker;
    @BindView(R.id.ll_tram)
    LinearLayout llTram;

    /**
     * Fuel level from the seek bar. It is shown as a fraction over 16, and nextStep sends it as a
     * string.
     */
    private int gasolineLevel = 0;

    /**
     * Checklist rows in a fixed order. markSelectedCarItems reads them by index 0 to 12, so
     * adding, removing or reordering rows in initCarItems also changes which server flag ticks
     * which row.
     */
    private List<CarItemBean> carItems = new ArrayList<CarItemBean>();
    private BaseRecyclerAdapter<CarItemBean> carItemAdapter;

    /**
     * Charge data kept from the last-return response and passed unchanged to the next screen in
     * nextStep.
     */
    private LastTimeReturnCarInfoBean.DataBean.OrderExtraChargesBean extraCharges;
    public static ReturnCarCheckCarActivity instance;

    @BindView(R.id.tv_front_bumper)
    RTextView tvFrontBumper;
    @BindView(R.id.tv_rear_bumper)
    RTextView tvRearBumper;
    @BindView(R.id.tv_hood)
    RTextView tvHood;

    @BindView(R.id.tv_left_front_side)
    RTextView tvLeftFrontSide;
    @BindView(R.id.tv_right_front_side)
    RTextView tvRightFrontSide;
    @BindView(R.id.tv_left_rear_side)
    RTextView tvLeftRearSide;
    @BindView(R.id.tv_right_rear_side)
    RTextView tvRightRearSide;
    @BindView(R.id.tv_right_rearviewmirror)
    RTextView tvRightRearviewmirror;
    @BindView(R.id.tv_left_rearview_mirror)
    RTextView tvLeftRearviewMirror;
    @BindView(R.id.tv_trunk_lid)
    RTextView tvTrunkLid;
    @BindView(R.id.tv_left_front_wheel)
    RTextView tvLeftFrontWheel;
    @BindView(R.id.tv_right_front_wheel)
    RTextView tvRightFrontWheel;
    @BindView(R.id.tv_left_rearwheel)
    RTextView tvLeftRearwheel;
    @BindView(R.id.tv_right_rearwheel)
    RTextView tvRightRearwheel;

    @BindView(R.id.tv_left_cardoor)
    RTextView tvLeftCardoor;
    @BindView(R.id.tv_right_cardoor)
    RTextView tvRightCardoor;


    /**
     * Photo slot the next picked image belongs to. Slot 0 is the dashboard image and slots 1 to 16
     * are the body-part buttons.
     */
    private int currentPhotoSlot;
    private String orderId;
    private String certificateUrl;

    /**
     * Keeps the label, the selected-value text and the remaining-fuel text in step with the seek
     * bar. It does the same work as refreshGasolineViews, so change both together.
     */
    private SeekBar.OnSeekBarChangeListener progressListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            gasolineLevel = progress;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // For example, with a per-step width of 46.875 px, progress 8 gives a left margin of
            // 375 px.
            params.leftMargin = (int) (progress * gasolineStepWidth);
            tvNum.setLayoutParams(params);
            tvNum.setText(gasolineLevel + "");

            tvSelectValue.setText("选中值 " + gasolineLevel);
            tvRemainGasoline.setText(gasolineLevel + "/16");
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Defaults to "0", and bindLastTimeInfo falls back to "0" when the server sends none. "0"
     * shows the battery section, and any other value shows the fuel section.
     */
    String vehicleType = "0";
    /**
     * Photo paths keyed by slot number as a decimal string, such as "1" or "16", plus "0" once a
     * dashboard image is set. nextStep serialises this map to JSON.
     */
    private Map<String, String> photoPaths = new HashMap<>();

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, ReturnCarCheckCarActivity.class));
    }

    /**
     * Starts as true, and only setLoadError turns it false. No code here sets it back, so after a
     * load error the screen stays blocked until it is recreated.
     */
    private boolean carInfoValid = true;
    private String errorMessage;

    public void setLoadError(String msg) {
        carInfoValid = false;
        errorMessage = msg;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_return_car_check_car;
    }

    @Override
    protected ReturnCarCheckCarPresenter initPresenter() {
        return new ReturnCarCheckCarPresenter();
    }

    @Override
    protected void initView() {
        // Holds the most recently initialized instance; it is cleared when that instance is destroyed.
        instance = this;
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Only clears the static reference if it still points at this screen, so that destroying
        // an older screen leaves a newer one's reference in place.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        // Example: a 1080 px wide screen at density 3 gives dip2px(110) = 330, so the per-step
        // width is (1080 - 330) / 16 = 46.875 px.
        dm = getResources().getDisplayMetrics();
        //根据dm获取屏幕信息
        screenWidthPx = dm.widthPixels;
        gasolineStepWidth = (screenWidthPx - dip2px(this, 110)) / 16.0;

        // Order matters here. The step width must be set before refreshGasolineViews uses it, and
        // the checklist and adapter must exist before the presenter's request, because
        // bindLastTimeInfo indexes into carItems.
        initSteps();
        refreshGasolineViews();
        initCarItems();
        mPresenter.requestLastReturnCarInfo(orderId);
        // Clears focus from the three text fields whenever the keyboard helper reports the
        // keyboard hiding.
        KeyboardHelper.getInstance(this).setHideListener(this::clearEditFocus);
    }

    private void initCarItems() {
        carItems.add(new CarItemBean("行驶证"));
        carItems.add(new CarItemBean("车钥匙"));
        carItems.add(new CarItemBean("保险标"));
        carItems.add(new CarItemBean("环保标"));
        carItems.add(new CarItemBean("车险标"));
        carItems.add(new CarItemBean("手机支架"));
        carItems.add(new CarItemBean("车检USB接口"));
        carItems.add(new CarItemBean("ETC"));
        carItems.add(new CarItemBean("工具包"));
        carItems.add(new CarItemBean("千斤顶"));
        carItems.add(new CarItemBean("备胎"));
        carItems.add(new CarItemBean("灭火器"));
        carItems.add(new CarItemBean("故障指示灯"));

        rvCarItem.setLayoutManager(new LinearLayoutManager(this));
        // Each row's check box is redrawn from the bean's select flag, so the beans, not the
        // views, hold the checklist state.
        carItemAdapter = new BaseRecyclerAdapter<CarItemBean>(this, R.layout.item_caritem, carItems) {
            @Override
            protected void convert(RecyclerViewHolder holder, CarItemBean bean, int position) {
                RCheckBox checkBox = (RCheckBox) holder.getView(R.id.cb_select);
                holder.setText(R.id.tv_name, bean.getName());
                if (bean.isSelect()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }

                holder.setOnClickListener(R.id.ll_item, v -> {
                    toggleItemSelect(bean, v);
                });

            }

            // Flips one item and then re-checks the select-all box. notifyDataSetChanged redraws
            // every row, because the one click can also affect the header check box.
            private void toggleItemSelect(CarItemBean bean, View v) {
                bean.setSelect(!bean.isSelect());
                updateSelectAllState();
                notifyDataSetChanged();
            }
        };
        rvCarItem.setAdapter(carItemAdapter);
    }

    private void refreshGasolineViews() {

        // The progress is set before the listener is attached, so on the first call the listener
        // does not fire. On later calls the listener is already attached and may repeat the same
        // view updates that follow.
        seekBar.setProgress(gasolineLevel);
        seekBar.setOnSeekBarChangeListener(progressListener);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        params.leftMargin = (int) (gasolineLevel * gasolineStepWidth);
        tvNum.setLayoutParams(params);
        tvNum.setText(gasolineLevel + "");

        tvSelectValue.setText("选中值 " + gasolineLevel);
        tvRemainGasoline.setText(gasolineLevel + "/16");
    }

    private void initSteps() {
        List<String> steps = Arrays.asList("验车", "确认费用信息");
        stepView.setSteps(steps);
        // Marks the first of the two steps (inspection, then fee confirmation) as current.
        stepView.setCurrentStep(1);
    }

    /**
     * The select-all box is checked only when every item is selected. It stops at the first
     * unselected item, and an empty list leaves the box checked.
     */
    public void updateSelectAllState() {
        for (CarItemBean b : carItems) {
            if (!b.isSelect()) {
                cbSelectAll.setChecked(false);
                return;
            }
        }
        cbSelectAll.setChecked(true);
    }


    private void clearEditFocus(int change) {
        etRemark.clearFocus();
        etRemainKm.clearFocus();
        etRemainElectricity.clearFocus();
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    /**
     * Rounds to the nearest pixel. For example, 110 dp at density 2.75 gives 302.5 + 0.5 = 303 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The inverse of dip2px, also rounded. For example, 300 px at density 3 gives 100 dp.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Fills the form from the last return record. Each section updates only when its server value
     * is present, apart from the remark and plate number, which are always set. The code only
     * makes sections visible here and never hides them.
     */
    public void bindLastTimeInfo(LastTimeReturnCarInfoBean.DataBean dataBean) {
        extraCharges = dataBean.orderExtraCharges;
        vehicleType = TextUtils.isEmpty(dataBean.orderVehicle.vehicleType) ? "0" : dataBean.orderVehicle.vehicleType;
        if (vehicleType.equals("0")) {
            llTram.setVisibility(View.VISIBLE);
        } else {
            llTanker.setVisibility(View.VISIBLE);
        }

        // A non-empty dashboard image is shown and kept as certificateUrl, so nextStep can send it
        // even if no new image is taken.
        if (!TextUtils.isEmpty(dataBean.orderVehicle.dashboardImg)) {
            ImageLoader.loadWithPlaceholder(dataBean.orderVehicle.dashboardImg, ivCertificate, R.drawable.icon_default_error, R.drawable.icon_default_loading);
            certificateUrl = dataBean.orderVehicle.dashboardImg;
        }
        etRemark.setText(dataBean.orderVehicle.remarks);
        tvCarnumber.setText(dataBean.orderVehicle.plateNumber);
        if (!TextUtils.isEmpty(dataBean.orderVehicle.imgPath)) {
            // Replaces the whole map with the server's JSON, keyed like the local map. Slots with
            // no path are skipped, and each filled slot lights up its part button.
            photoPaths = JsonUtils.fromJsonMap(dataBean.orderVehicle.imgPath);
            for (int i = 1; i <= 16; i++) {
                if (!TextUtils.isEmpty(photoPaths.get("" + i))) {
                    // The slot has to be set before setPhotoForCurrentSlot runs, because that
                    // method works only from currentPhotoSlot. After the loop the field holds the
                    // last filled slot.
                    currentPhotoSlot = i;
                    setPhotoForCurrentSlot(photoPaths.get("" + i));
                }
            }
        }

        markSelectedCarItems(dataBean);

        etRemainElectricity.setText(TextUtils.isEmpty(dataBean.orderVehicle.electricQuantity) ? "0" : dataBean.orderVehicle.electricQuantity);
        etRemainKm.setText(!TextUtils.isEmpty(dataBean.orderVehicle.remainingKilometers) ? dataBean.orderVehicle.remainingKilometers : "0");
        if (!TextUtils.isEmpty(dataBean.orderVehicle.gasolineQuantity)) {
            // Parses the stored fuel level as a decimal integer, then moves the seek bar and its
            // labels to match.
            gasolineLevel = Integer.valueOf(dataBean.orderVehicle.gasolineQuantity);
            refreshGasolineViews();
        }

        // An online status of 0 pops up a notice asking for the battery level to be typed in by
        // hand. The dialog's answer is not acted on.
        if (dataBean.orderVehicle.onlineStatus == 0) {
            DialogHelper.getInstance().showMessageConfirmDialog(this, "", "车辆盒子已掉线，请手动输入发车剩余电量", true, new DialogHelper.ChoiceListener() {
                @Override
                public void onChoice(boolean good) {

                }
            });
        }
    }

    /**
     * Ticks checklist rows from the record's flags, in the same index order as initCarItems. It
     * only ever sets rows to selected, so ticks made earlier are kept.
     */
    private void markSelectedCarItems(LastTimeReturnCarInfoBean.DataBean dataBean) {
        if (dataBean.orderVehicle.drivingLicense != 0) {
            carItems.get(0).setSelect(true);
        }
        if (dataBean.orderVehicle.carKeys != 0) {
            carItems.get(1).setSelect(true);
        }
        if (dataBean.orderVehicle.insuranceLogo != 0) {
            carItems.get(2).setSelect(true);
        }
        if (dataBean.orderVehicle.environmentalLogo != 0) {
            carItems.get(3).setSelect(true);
        }
        if (dataBean.orderVehicle.vehicleInsuranceLog != 0) {
            carItems.get(4).setSelect(true);
        }
        if (dataBean.orderVehicle.phoneBracket != 0) {
            carItems.get(5).setSelect(true);
        }
        if (dataBean.orderVehicle.usbInterface != 0) {
            carItems.get(6).setSelect(true);
        }
        if (dataBean.orderVehicle.etc != 0) {
            carItems.get(7).setSelect(true);
        }
        if (dataBean.orderVehicle.toolKit != 0) {
            carItems.get(8).setSelect(true);
        }
        if (dataBean.orderVehicle.liftingJack != 0) {
            carItems.get(9).setSelect(true);
        }
        if (dataBean.orderVehicle.spareTire != 0) {
            carItems.get(10).setSelect(true);
        }
        if (dataBean.orderVehicle.fireExtinguisher != 0) {
            carItems.get(11).setSelect(true);
        }
        if (dataBean.orderVehicle.faultAlarmClock != 0) {
            carItems.get(12).setSelect(true);
        }

        // The rows are redrawn first, and then the select-all box is brought into line. A record
        // with all 13 flags set checks the box.
        carItemAdapter.notifyDataSetChanged();
        updateSelectAllState();
    }

    @OnClick(R.id.tv_next_step)
    void nextStep() {
        // Blocks moving on after a load failure, showing the stored message or a default one if
        // the message is empty.
        if (!carInfoValid) {
            showToast(TextUtils.isEmpty(errorMessage) ? "车辆信息获取错误" : errorMessage);
            return;
        }

        TakeReturnCarTempBean takeReturnCarTempBean = new TakeReturnCarTempBean();
        takeReturnCarTempBean.pathJson = JsonUtils.toJson(photoPaths);
        takeReturnCarTempBean.remainGasOline = gasolineLevel + "";
        takeReturnCarTempBean.remainElectricity = etRemainElectricity.getText().toString();
        takeReturnCarTempBean.remainKM = etRemainKm.getText().toString();
        takeReturnCarTempBean.certificateUrl = certificateUrl;
        // Passes the same list object rather than a copy, so the next screen sees the checklist
        // beans as they are.
        takeReturnCarTempBean.carItemList = carItems;
        takeReturnCarTempBean.remark = etRemark.getText().toString();
        takeReturnCarTempBean.retrunCarOrderBean = extraCharges;
        takeReturnCarTempBean.orderID = orderId;
        takeReturnCarTempBean.vehicleType = vehicleType;
        ReturnCarConfirmFareActivity.actionStart(this, takeReturnCarTempBean);
    }

    /**
     * All sixteen part buttons share this handler. Each one picks its own slot number, and the
     * numbers do not follow the order of the ids in this list.
     */
    @OnClick({
            R.id.tv_front_bumper,
            R.id.tv_rear_bumper,
            R.id.tv_hood,
            R.id.tv_left_cardoor,
            R.id.tv_right_cardoor,
            R.id.tv_left_front_wheel,
            R.id.tv_right_front_wheel,
            R.id.tv_left_rearwheel,
            R.id.tv_right_rearwheel,
            R.id.tv_left_rearview_mirror,
            R.id.tv_right_rearviewmirror,
            R.id.tv_trunk_lid,
            R.id.tv_left_front_side,
            R.id.tv_right_front_side,
            R.id.tv_left_rear_side,
            R.id.tv_right_rear_side
    })
    public void onClick(View view) {
        // A part button's selected state doubles as the "has a photo" flag, because
        // setPhotoForCurrentSlot selects the button whenever a non-empty path is stored.
        View currentView = findViewById(view.getId());
        boolean isUploaded = currentView.isSelected();

        // This mapping from button to slot must match the one in setPhotoForCurrentSlot, or a
        // photo will light up a different part than the one tapped.
        switch (view.getId()) {
            case R.id.tv_front_bumper:
                currentPhotoSlot = 1;
                break;
            case R.id.tv_rear_bumper:
                currentPhotoSlot = 15;
                break;
            case R.id.tv_hood:
                currentPhotoSlot = 2;
                break;
            case R.id.tv_left_front_side:
                currentPhotoSlot = 3;
                break;
            case R.id.tv_right_front_side:
                currentPhotoSlot = 4;
                break;
            case R.id.tv_left_rear_side:
                currentPhotoSlot = 13;
                break;
            case R.id.tv_right_rear_side:
                currentPhotoSlot = 14;
                break;
            case R.id.tv_left_front_wheel:
                currentPhotoSlot = 5;
                break;
            case R.id.tv_right_front_wheel:
                currentPhotoSlot = 6;
                break;
            case R.id.tv_left_rearview_mirror:
                currentPhotoSlot = 7;
                break;
            case R.id.tv_right_rearviewmirror:
                currentPhotoSlot = 8;
                break;
            case R.id.tv_trunk_lid:
                currentPhotoSlot = 16;
                break;
            case R.id.tv_left_cardoor:
                currentPhotoSlot = 9;
                break;
            case R.id.tv_right_cardoor:
                currentPhotoSlot = 10;
                break;
            case R.id.tv_left_rearwheel:
                currentPhotoSlot = 11;
                break;
            case R.id.tv_right_rearwheel:
                currentPhotoSlot = 12;
                break;
            default:
                break;
        }


        // Tells the dialog whether this slot already has a photo, and the dialog's choice then
        // acts on the slot set above.
        showPhotoDialog(isUploaded);
    }


    /**
     * Runs after the box has toggled, so every item copies the box's new state, all on or all off.
     */
    @OnClick(R.id.cb_selectall)
    void selectAll() {
        for (CarItemBean b : carItems) {
            if (cbSelectAll.isChecked()) {
                b.setSelect(true);
            } else {
                b.setSelect(false);
            }
        }

        carItemAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.iv_certificate)
    void uploadCertificateImg() {
        showCertificateDialog();
    }

    /**
     * Lets the user pick one image from the gallery, with no camera, crop or preview, and
     * compressed at quality 70. The first returned path goes to the presenter for upload.
     */
    private void openGallery() {
        // 从相册选取图片，选中后上传
        com.luck.picture.lib.PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageLoader.getInstance())
                .compressEngine(PictureEngineProvider.getInstance())
                .isCamera(false)
                .isEnableCrop(false)
                .isPreviewImage(false)
                .isCompress(true)
                .compressQuality(70)
                .minimumCompressSize(200)
                .maxSelectNum(1)
                .forResult(188, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> resultList) {
                        mPresenter.uploadCarPhoto(resultList.get(0).getPath());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Same settings as openGallery, but it takes a new photo with the library's custom camera
     * instead of picking one.
     */
    private void openCamera() {
        // 拍照，拍摄后上传
        com.luck.picture.lib.PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideImageLoader.getInstance())
                .compressEngine(PictureEngineProvider.getInstance())
                .isUseCustomCamera(true)
                .isEnableCrop(false)
                .isPreviewImage(false)
                .isCompress(true)
                .compressQuality(70)
                .minimumCompressSize(200)
                .maxSelectNum(1)
                .forResult(909, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> resultList) {
                        mPresenter.uploadCarPhoto(resultList.get(0).getPath());
                    }

                    @Override
                    public void onCancel() {
                    }
                });

    }

    /**
     * Choice indexes: 0 opens the gallery, 1 opens the camera, 2 shows the current slot's stored
     * photo full screen, and 3 deletes it. Any other index does nothing.
     */
    private void showPhotoDialog(boolean uploaded) {
        CameraSelectDialog.getInstance()
                .setButtonsVisible(uploaded)
                .setListener(index -> {
                    switch (index) {
                        case 0://相册
                            requestGalleryPermission();
                            break;
                        case 1://拍照
                            requestCameraPermission();
                            break;
                        case 2://查看大图
                            CheckCarPhotoActivity.actionStart(this, photoPaths.get("" + currentPhotoSlot));
                            break;
                        case 3://删除
                            // Removes the map entry first. The empty path then only unselects the
                            // button, because setPhotoForCurrentSlot stores nothing when the path
                            // is empty.
                            photoPaths.remove("" + currentPhotoSlot);
                            setPhotoForCurrentSlot("");
                            break;
                        default:
                            break;
                    }
                })
                .showAtBottom();
    }

    private void showCertificateDialog() {
        CameraSelectDialog.getInstance()
                .setButtonsVisible(false)
                .setListener(index -> {
                    // Points later uploads at slot 0, the dashboard image. Index 0 opens the
                    // gallery, and any other index opens the camera.
                    currentPhotoSlot = 0;
                    if (index == 0) {
                        requestGalleryPermission();
                    } else {
                        requestCameraPermission();
                    }
                })
                .showAtBottom();
    }

    /**
     * Updates the display for the current slot. Slot 0 loads the image and sets certificateUrl
     * even when the path is empty. Slots 1 to 16 select their button when the path is non-empty
     * and unselect it otherwise.
     */
    private void setPhotoForCurrentSlot(String filePath) {
        switch (currentPhotoSlot) {
            case 0:
                ImageLoader.loadWithPlaceholder(filePath, ivCertificate, R.drawable.icon_default_error, R.drawable.icon_default_loading);
                this.certificateUrl = filePath;
                break;
            case 1:
                tvFrontBumper.setSelected(!TextUtils.isEmpty(filePath));
                break;
            case 2:
                tvHood.setSelected(!TextUtils.isEmpty(filePath));
                break;
            case 3:
                tvLeftFrontSide.setSelected(!TextUtils.isEmpty(filePath));
                break;
            case 4:
                tvRightFrontSide.setSelected(!TextUtils.isEmpty(filePath));
                break;
            case 5:
                tvLeftFrontWheel.setSelected(!TextUtils.isEmpty(filePath));
                break;
            case 6:
                tvRightFrontWheel.setSelected(!TextUtils.isEmpty(filePath));
                break;
            case 7:
                tvLeftRearviewMirror.setSelected(!TextUtils.isEmpty(filePath));
                break;
            case 8:
                tvRightRearviewmirror.setSelected(!TextUtils.isEmpty(filePath));
                break;
            case 9:
                tvLeftCardoor.setSelected(!TextUtils.isEmpty(filePath));
                break;
            case 10:
                tvRightCardoor.setSelected(!TextUtils.isEmpty(filePath));
                break;
            case 11:
                tvLeftRearwheel.setSelected(!TextUtils.isEmpty(filePath));
                break;
            case 12:
                tvRightRearwheel.setSelected(!TextUtils.isEmpty(filePath));
                break;
            case 13:
                tvLeftRearSide.setSelected(!TextUtils.isEmpty(filePath));
                break;
            case 14:
                tvRightRearSide.setSelected(!TextUtils.isEmpty(filePath));
                break;
            case 15:
                tvRearBumper.setSelected(!TextUtils.isEmpty(filePath));
                break;
            case 16:
                tvTrunkLid.setSelected(!TextUtils.isEmpty(filePath));
                break;
            default:
                break;
        }

        // Only non-empty paths are stored, so an empty path never removes an entry. Deleting is
        // done by showPhotoDialog. A slot outside 0 to 16 changes no view but is still stored.
        if (!TextUtils.isEmpty(filePath)) {
            photoPaths.put("" + currentPhotoSlot, filePath);
        }
    }

    /**
     * Despite its name, this handles every slot. It applies imgUrl to whatever currentPhotoSlot
     * holds when it is called, so the slot must not change between the dialog choice and this
     * call.
     */
    public void onCertificateUploaded(String imgUrl) {
        setPhotoForCurrentSlot(imgUrl);
    }

    /**
     * BaseActivity's permission check is asked to open the gallery once storage access is
     * available.
     */
    private void requestGalleryPermission() {
        checkPermission(() -> openGallery(), true, R.string.permission_storage,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * Same as requestGalleryPermission, but it asks for both camera and storage access before
     * opening the camera.
     */
    private void requestCameraPermission() {
        checkPermission(() -> openCamera(), true, R.string.permission_camerastorage, new String[]{Manifest
                .permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }
}
