/*
 * Drives the inspection step of a self-service car return. It loads the order's last recorded
 * vehicle state and lets the user edit the fuel level, battery, range and mileage, a dashboard
 * photo, sixteen body-part photos and a thirteen-item accessory checklist, then hands it all to
 * the fare confirmation screen. initData sets up the step indicator, fuel gauge and checklist and
 * asks the presenter for order data, and bindOrderInfo writes that data into the views and fields.
 * Photo taps record a position in currentPhotoIndex and open a source dialog, and the picked file
 * goes to the presenter for upload; onCertificateUploaded shows a returned path at whatever index
 * is current when it arrives. nextStep packs the fields into a TakeReturnCarTempBean unless
 * setLoadError has marked the load as failed.
 */
package com.draroza.manage.selfbranch.selftakereturncar;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.draroza.app_manage.bean.LastTimeReturnCarInfoBean;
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
import com.luck.picture.lib.listener.OnResultCallbackListener;
import engine.PictureEngineProvider;
import app.common.ui.ImageLoader;
import com.luck.picture.lib.config.PictureMimeType;
import app.common.GlideImageLoader;
import app.common.JsonUtils;
import app.common.KeyboardHelper;
import viewholder.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/selfreturncar")
public class SelfReturnCarCheckCarActivity extends BaseActivity<SelfReturnCarCheckCarActivity, ReturnCarCheckPresenter> {

    @BindView(R.id.iv_certificate)
    ImageView ivCertificate;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rv_caritem)
    RecyclerView rvCarItem;
    @BindView(R.id.cb_selectall)
    RCheckBox cbSelectAll;
    @BindView(R.id.et_remain_electricity)
    REditText etRemainElectricity;
    @BindView(R.id.et_remain_km)
    REditText etRemainKm;
    @BindView(R.id.et_mile_km)
    REditText etMile;
    @BindView(R.id.ll_tram)
    LinearLayout llTram;
    @BindView(R.id.ll_tanker)
    LinearLayout llTanker;
    @BindView(R.id.step_view)
    StepView stepView;
    @BindView(R.id.tv_remain_gasoline)
    TextView tvRemainGasoline;
    @BindView(R.id.num_tv)
    TextView tvNum;
    @BindView(R.id.tv_select_value)
    TextView tvSelectValue;
    @BindView(R.id.tv_carnumber)
    TextView tvCarnumber;
    @BindView(R.id.seekBar1)
    SeekBar seekBar;
    @BindView(R.id.tv_left_front_side)
    RTextView tvLeftFrontSide;
    @BindView(R.id.tv_right_front_side)
    RTextView tvRightFrontSide;
    @BindView(R.id.tv_left_front_wheel)
    RTextView tvLeftFrontWheel;
    @BindView(R.id.tv_right_front_wheel)
    RTextView tvRightFrontWheel;
    @BindView(R.id.tv_left_rearview_mirror)
    RTextView tvLeftRearviewMirror;
    @BindView(R.id.tv_right_rearviewmirror)
    RTextView tvRightRearviewmirror;
    @BindView(R.id.tv_left_cardoor)
    RTextView tvLeftCardoor;
    @BindView(R.id.tv_right_cardoor)
    RTextView tvRightCardoor;
    @BindView(R.id.tv_left_rearwheel)
    RTextView tvLeftRearwheel;
    @BindView(R.id.tv_right_rearwheel)
    RTextView tvRightRearwheel;
    @BindView(R.id.tv_left_rear_side)
    RTextView tvLeftRearSide;
    @BindView(R.id.tv_right_rear_side)
    RTextView tvRightRearSide;
    @BindView(R.id.tv_front_bumper)
    RTextView tvFrontBumper;
    @BindView(R.id.tv_hood)
    RTextView tvHood;
    @BindView(R.id.tv_rear_bumper)
    RTextView tvRearBumper;
    @BindView(R.id.tv_trunk_lid)
    RTextView tvTrunkLid;

    @BindView(R.id.tv_next_step)
    RTextView tvNextStep;

    /**
     * Static handle to the live instance, set in initView and cleared in onDestroy only while it
     * still refers to this instance.
     */
    public static SelfReturnCarCheckCarActivity activityInstance;

    /**
     * Horizontal pixels per fuel unit, used to slide the value label tvNum along with the seek
     * bar; computed in initData from the screen width less 110dp, split into 16 steps.
     */
    private double stepWidth;
    private double screenWidth;
    private DisplayMetrics displayMetrics;
    /**
     * Fuel level in sixteenths, shown as level/16; changed by the seek bar and by bindOrderInfo.
     */
    private int gasolineLevel = 0;
    /**
     * Dashboard photo URL passed on in nextStep; set by showPhoto at index 0 or from the order's
     * dashboardImg.
     */
    private String certificateUrl;
    /**
     * Thirteen checklist entries built in initCarItems; bindOrderInfo addresses them by position
     * 0-12, so their order must stay in step with it.
     */
    private List<CarItemBean> carItems = new ArrayList<>();
    private BaseRecyclerAdapter<CarItemBean> carItemAdapter;
    // 0 is the dashboard certificate, 1-16 are the car body photo positions
    private int currentPhotoIndex;
    private String orderId;
    /**
     * Extra-charge data from the loaded order, forwarded unchanged to the next screen.
     */
    private LastTimeReturnCarInfoBean.DataBean.OrderExtraChargesBean extraCharges;
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar bar) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {

        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // Mirrors the progress into gasolineLevel and moves the label to progress * stepWidth;
            // for example, progress 8 with stepWidth 46.875 gives leftMargin (int) 375.0 = 375.
            gasolineLevel = progress;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = (int) (gasolineLevel * stepWidth);
            tvNum.setLayoutParams(params);
            tvNum.setText("" + gasolineLevel);
            tvSelectValue.setText("选中值 " + gasolineLevel);
            tvRemainGasoline.setText(gasolineLevel+"/16");
        }
    };

    /**
     * Vehicle type from the order, "0" when missing; "0" reveals the llTram inputs, and any other
     * value reveals llTanker.
     */
    String vehicleType="0";
    // photo index (as string) -> uploaded photo url
    private Map<String, String> photoPaths = new HashMap<>();
    /**
     * Starts true and only setLoadError sets it false; nothing here resets it, so once an error is
     * recorded nextStep refuses to proceed for the rest of this activity's life.
     */
    private boolean dataLoaded=true;
    private String errorMessage;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_self_return_car_check_car;
    }

    @Override
    protected void initView() {
        // Publishes this instance through the static field before Butter Knife binds the views.
        activityInstance = this;
        ButterKnife.bind(this);
    }

    /**
     * Adds no extras, so an activity started this way reads a null orderId in initData.
     */
    public static void actionStart(Context context) {
        Intent starter = new Intent(context, SelfReturnCarCheckCarActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        // Example: a 1080px-wide screen at density 3 gives dip2px(110) = (int)(330 + 0.5) = 330,
        // so stepWidth = (1080 - 330) / 16 = 46.875px per fuel unit. This must run before
        // initGasolineView, which positions the label with stepWidth.
        stepWidth = (screenWidth - dip2px(this, 110)) / 16;
        initStepView();
        initGasolineView();
        initCarItems();
        // The checklist, adapter and gauge are built before the request because bindOrderInfo
        // writes into carItems, carItemAdapter and the seek bar when the order data is applied.
        mPresenter.requestReturnCarInfo(orderId);
        // When the keyboard helper reports the keyboard hidden, focus leaves the remark, range and
        // battery fields; the tag argument is ignored.
        KeyboardHelper.getInstance(this).setHideListener(tag -> clearEditFocus(tag));
    }

    /**
     * Builds the fixed checklist in the order bindOrderInfo expects and binds a vertical adapter
     * over the same list object, so changes to carItems appear after notifyDataSetChanged.
     */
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
        carItemAdapter = new BaseRecyclerAdapter<CarItemBean>(this,
                R.layout.item_caritem, carItems) {
            @Override
            protected void convert(RecyclerViewHolder holder, CarItemBean bean, int position) {
                RCheckBox cbSelect = (RCheckBox) holder.getView(R.id.cb_select);
                holder.setText(R.id.tv_name, bean.getName());
                // Both branches set the check state on every bind, because a recycled row would
                // otherwise keep the previous row's checkbox state.
                if (bean.isSelect()) {
                    cbSelect.setChecked(true);
                } else {
                    cbSelect.setChecked(false);
                }
                // Tapping anywhere in the row toggles the item, refreshes the select-all box and
                // redraws the whole list.
                holder.setOnClickListener(R.id.ll_item, view -> toggleSelect(bean, view));
            }

            private void toggleSelect(CarItemBean item, View view) {
                item.setSelect(!item.isSelect());
                updateSelectAllState();
                notifyDataSetChanged();
            }
        };
        rvCarItem.setAdapter(carItemAdapter);
    }

    /**
     * Unchecks select-all at the first unselected item and returns at once; the box is checked
     * only when every item is selected.
     */
    public void updateSelectAllState(){
        for (CarItemBean bean:carItems){
            if (!bean.isSelect()){
                cbSelectAll.setChecked(false);
                return;
            }
        }
        cbSelectAll.setChecked(true);
    }


    /**
     * Applies gasolineLevel to the seek bar and label; it runs at start with 0 and again from
     * bindOrderInfo after a stored level is parsed. On the later call the listener is already
     * attached, so setProgress can also update the label through onProgressChanged, with the same
     * result.
     */
    private void initGasolineView() {
        seekBar.setProgress(gasolineLevel);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) (gasolineLevel * stepWidth);
        tvNum.setLayoutParams(params);
        tvNum.setText("" + (gasolineLevel));
        tvSelectValue.setText("选中值 " + (gasolineLevel));
        tvRemainGasoline.setText(gasolineLevel+"/16");
    }

    /**
     * Two-step indicator, with the inspection step set as the current one.
     */
    private void initStepView() {
        List<String> steps = Arrays.asList("验车", "确认费用信息");
        stepView.setSteps(steps);
        stepView.setCurrentStep(1);
    }

    private void clearEditFocus(int tag) {
        etRemark.clearFocus();
        etRemainKm.clearFocus();
        etRemainElectricity.clearFocus();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 110dp at density 2.75 is 302.5
     * + 0.5 = 303px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dip2px with the same rounding: 303px at density 2.75 gives (int)(110.18 + 0.5) =
     * 110.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    @OnClick(R.id.tv_next_step)
    void nextStep() {

        // Blocks the move to the next step after a load failure, and falls back to a generic
        // message when setLoadError received an empty one.
        if (!dataLoaded){
            showToast(TextUtils.isEmpty(errorMessage) ? "车辆信息获取错误" : errorMessage);
            return;
        }

        TakeReturnCarTempBean returnCarInfo = new TakeReturnCarTempBean();

        // The whole photo map is serialized; besides keys 1-16 it can hold key "0" when the
        // dashboard photo came through showPhoto.
        returnCarInfo.pathJson=JsonUtils.toJson(photoPaths);

        // Numeric inputs travel as the raw text shown on screen; fuel is the 0-16 level as a
        // string.
        returnCarInfo.remainGasOline= gasolineLevel + "";
        returnCarInfo.remainElectricity= etRemainElectricity.getText().toString();
        returnCarInfo.remainKM= etRemainKm.getText().toString();
        returnCarInfo.mile= etMile.getText().toString();
        returnCarInfo.certificateUrl=certificateUrl;
        // Passes the live carItems list itself, so later changes made to it on this screen are
        // seen through the bean.
        returnCarInfo.carItemList=carItems;
        returnCarInfo.remark= etRemark.getText().toString();
        returnCarInfo.retrunCarOrderBean= extraCharges;
        returnCarInfo.orderID= orderId;
        returnCarInfo.vehicleType=vehicleType;
        SelfReturnCarConfirmFareActivity.actionStart(this, returnCarInfo);
    }

    @OnClick({R.id.tv_left_front_side, R.id.tv_right_front_side, R.id.tv_left_front_wheel,
            R.id.tv_right_front_wheel, R.id.tv_left_rearview_mirror, R.id.tv_right_rearviewmirror,
            R.id.tv_left_cardoor, R.id.tv_right_cardoor, R.id.tv_left_rearwheel,
            R.id.tv_right_rearwheel, R.id.tv_left_rear_side, R.id.tv_right_rear_side,
            R.id.tv_front_bumper, R.id.tv_hood, R.id.tv_rear_bumper, R.id.tv_trunk_lid})
    public void onClick(View view) {
        // Reads the tapped view's selected flag, which showPhoto sets when that position has a
        // photo, to decide whether the dialog offers view and delete.
        boolean isSelected = findViewById(view.getId()).isSelected();
        // Maps each body-part view to its photo index: front bumper and hood take 1 and 2, the
        // side positions take 3-14 in left/right pairs, and rear bumper and trunk lid take 15 and
        // 16. The same numbers serve as keys in photoPaths and as cases in showPhoto.
        switch (view.getId()) {
            case R.id.tv_left_front_side:
                currentPhotoIndex = 3;
                break;
            case R.id.tv_right_front_side:
                currentPhotoIndex = 4;
                break;
            case R.id.tv_left_front_wheel:
                currentPhotoIndex = 5;
                break;
            case R.id.tv_right_front_wheel:
                currentPhotoIndex = 6;
                break;
            case R.id.tv_left_rearview_mirror:
                currentPhotoIndex = 7;
                break;
            case R.id.tv_right_rearviewmirror:
                currentPhotoIndex = 8;
                break;
            case R.id.tv_left_cardoor:
                currentPhotoIndex = 9;
                break;
            case R.id.tv_right_cardoor:
                currentPhotoIndex = 10;
                break;
            case R.id.tv_left_rearwheel:
                currentPhotoIndex = 11;
                break;
            case R.id.tv_right_rearwheel:
                currentPhotoIndex = 12;
                break;
            case R.id.tv_left_rear_side:
                currentPhotoIndex = 13;
                break;
            case R.id.tv_right_rear_side:
                currentPhotoIndex = 14;
                break;
            case R.id.tv_front_bumper:
                currentPhotoIndex = 1;
                break;
            case R.id.tv_hood:
                currentPhotoIndex = 2;
                break;
            case R.id.tv_rear_bumper:
                currentPhotoIndex = 15;
                break;
            case R.id.tv_trunk_lid:
                currentPhotoIndex = 16;
                break;
        }
        showPhotoDialog(isSelected);
    }

    /**
     * Shows a photo result at currentPhotoIndex. Index 0 loads the dashboard image and stores its
     * URL; indices 1-16 only mark their body-part view selected when the path is non-empty, and
     * unselected when it is empty.
     */
    private void showPhoto(String photoPath) {
        switch (currentPhotoIndex) {
            case 0:
                ImageLoader.loadWithPlaceholder(photoPath, ivCertificate, R.drawable.icon_default_error, R.drawable.icon_default_loading);
                certificateUrl=photoPath;
                break;
            case 3:
                tvLeftFrontSide.setSelected(!TextUtils.isEmpty(photoPath));
                break;
            case 4:
                tvRightFrontSide.setSelected(!TextUtils.isEmpty(photoPath));
                break;
            case 5:
                tvLeftFrontWheel.setSelected(!TextUtils.isEmpty(photoPath));
                break;
            case 6:
                tvRightFrontWheel.setSelected(!TextUtils.isEmpty(photoPath));
                break;
            case 7:
                tvLeftRearviewMirror.setSelected(!TextUtils.isEmpty(photoPath));
                break;
            case 8:
                tvRightRearviewmirror.setSelected(!TextUtils.isEmpty(photoPath));
                break;
            case 9:
                tvLeftCardoor.setSelected(!TextUtils.isEmpty(photoPath));
                break;
            case 10:
                tvRightCardoor.setSelected(!TextUtils.isEmpty(photoPath));
                break;
            case 11:
                tvLeftRearwheel.setSelected(!TextUtils.isEmpty(photoPath));
                break;
            case 12:
                tvRightRearwheel.setSelected(!TextUtils.isEmpty(photoPath));
                break;
            case 13:
                tvLeftRearSide.setSelected(!TextUtils.isEmpty(photoPath));
                break;
            case 14:
                tvRightRearSide.setSelected(!TextUtils.isEmpty(photoPath));
                break;
            case 1:
                tvFrontBumper.setSelected(!TextUtils.isEmpty(photoPath));
                break;
            case 2:
                tvHood.setSelected(!TextUtils.isEmpty(photoPath));
                break;
            case 15:
                tvRearBumper.setSelected(!TextUtils.isEmpty(photoPath));
                break;
            case 16:
                tvTrunkLid.setSelected(!TextUtils.isEmpty(photoPath));
                break;
        }
        // Only non-empty paths are stored, so showPhoto("") after a delete clears the marker
        // without putting an empty entry back. Index 0 is stored here as well.
        if (!TextUtils.isEmpty(photoPath)) {
            photoPaths.put("" + currentPhotoIndex, photoPath);
        }
    }

    /**
     * Single-image gallery pick with compression and no crop or preview; the chosen file's path
     * goes straight to the presenter for upload, and a cancel does nothing.
     */
    private void openGalleryPicker() {
        PictureSelector.create(this)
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
                        // maxSelectNum(1) caps the result at one item, so only the first entry is
                        // read.
                        mPresenter.uploadCarPhoto(resultList.get(0).getPath());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Same flow as the gallery pick, but through the library's custom camera.
     */
    private void openCameraPicker() {
        PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideImageLoader.getInstance())
                .compressEngine(PictureEngineProvider.getInstance())
                .isUseCustomCamera(true)
                .isEnableCrop(false)
                .isPreviewImage(false)
                .isCompress(true)
                .compressQuality(70)
                .minimumCompressSize(200)
                .maxSelectNum(1)
                .forResult(909,
                        new OnResultCallbackListener<LocalMedia>() {

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onResult(List<LocalMedia> resultList) {
                                mPresenter.uploadCarPhoto(resultList.get(0).getPath());
                            }
                        });
    }

    /**
     * The picker opens only from the callback given to checkPermission, once storage access has
     * been handled.
     */
    private void requestStorageThenPick() {
        checkPermission(() -> {
            openGalleryPicker();
        }, true, R.string.permission_storage, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    /**
     * Camera capture also writes a file, so both camera and storage permissions are requested.
     */
    private void requestCameraThenPick() {
        checkPermission(() -> {
            openCameraPicker();
        }, true, R.string.permission_camerastorage,
                new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    /**
     * Bottom sheet for a body-part photo: tag 0 picks from the gallery, 1 takes a photo, 2 opens
     * the stored photo for viewing and 3 deletes it. hasPhoto controls whether the extra buttons
     * are visible.
     */
    private void showPhotoDialog(boolean hasPhoto) {
        CameraSelectDialog
                .getInstance()
                .setButtonsVisible(hasPhoto)
                .setListener(tag -> {
                    switch (tag) {
                        case 0:
                            requestStorageThenPick();
                            break;
                        case 1:
                            requestCameraThenPick();
                            break;
                        case 2:
                            // Looks the photo up by the current index; if none is stored, the
                            // viewer is passed null.
                            CheckCarPhotoActivity.actionStart(this,photoPaths.get(""+currentPhotoIndex));
                            break;
                        case 3:
                            // Delete removes the map entry first; showPhoto("") then clears the
                            // view's selected state at the same index.
                            photoPaths.remove("" + currentPhotoIndex);
                            showPhoto("");
                            mPresenter.release();
                            break;
                    }
                })
                .showAtBottom();
    }

    @Override
    protected ReturnCarCheckPresenter initPresenter() {
        return new ReturnCarCheckPresenter();
    }

    @OnClick(R.id.cb_selectall)
    void selectAll() {
        for (CarItemBean bean : carItems) {
            // Butter Knife runs this after the checkbox has toggled itself, so isChecked already
            // holds the new state and every item copies it.
            if (cbSelectAll.isChecked()) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
        }
        carItemAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.iv_certificate)
    void uploadCertificateImg() {
        showCertificateDialog();
    }

    /**
     * The dashboard dialog hides the view and delete buttons, and any tag other than 0 goes to the
     * camera. currentPhotoIndex becomes 0 only once an option is chosen, so dismissing the dialog
     * leaves the previous index in place.
     */
    private void showCertificateDialog() {
        CameraSelectDialog
                .getInstance()
                .setButtonsVisible(false)
                .setListener(tag -> {
                    currentPhotoIndex = 0;
                    if (tag == 0) {
                        requestStorageThenPick();
                    } else {
                        requestCameraThenPick();
                    }
                })
                .showAtBottom();
    }

    /**
     * Sends an uploaded path to showPhoto, which places it at whatever index is current, not only
     * at the dashboard slot.
     */
    public void onCertificateUploaded(String path) {
        showPhoto(path);
    }

    /**
     * Fills the screen from a loaded order; it reads orderVehicle throughout, so that object must
     * be present.
     */
    public void bindOrderInfo(LastTimeReturnCarInfoBean.DataBean bean) {
        extraCharges=bean.orderExtraCharges;

        vehicleType=TextUtils.isEmpty(bean.orderVehicle.vehicleType)?"0":bean.orderVehicle.vehicleType;
        if (vehicleType.equals("0"))
            llTram.setVisibility(View.VISIBLE);
        else
            llTanker.setVisibility(View.VISIBLE);

        // The stored dashboard image is shown directly rather than through showPhoto, so it is not
        // added to photoPaths under key 0.
        if (!TextUtils.isEmpty(bean.orderVehicle.dashboardImg)){
            ImageLoader.loadWithPlaceholder(bean.orderVehicle.dashboardImg, ivCertificate, R.drawable.icon_default_error, R.drawable.icon_default_loading);
            certificateUrl=bean.orderVehicle.dashboardImg;
        }

        etRemark.setText(bean.orderVehicle.remarks);

        tvCarnumber.setText(bean.orderVehicle.plateNumber);

        if (!TextUtils.isEmpty(bean.orderVehicle.imgPath)) {
            // Replaces the photo map with the stored one, then replays positions 1-16 through
            // showPhoto to mark their views. The replay puts the same values back and leaves
            // currentPhotoIndex at the highest position found. A stored key outside 1-16 stays in
            // the map but marks nothing.
            photoPaths = JsonUtils.fromJsonMap(bean.orderVehicle.imgPath);
            for (int i = 1; i <= 16; i++) {
                if (!TextUtils.isEmpty(photoPaths.get("" + i))) {
                    currentPhotoIndex = i;
                    showPhoto(photoPaths.get("" + i));
                }
            }
        }

        // Each nonzero flag preselects the checklist entry at the matching position in
        // initCarItems; a zero flag leaves the entry as it was rather than clearing it.
        if (bean.orderVehicle.drivingLicense!=0){
            carItems.get(0).setSelect(true);
        }

        if (bean.orderVehicle.carKeys!=0){
            carItems.get(1).setSelect(true);
        }

        if (bean.orderVehicle.insuranceLogo!=0){
            carItems.get(2).setSelect(true);
        }

        if (bean.orderVehicle.environmentalLogo!=0){
            carItems.get(3).setSelect(true);
        }

        if (bean.orderVehicle.vehicleInsuranceLog!=0){
            carItems.get(4).setSelect(true);
        }

        if (bean.orderVehicle.phoneBracket!=0){
            carItems.get(5).setSelect(true);
        }

        if (bean.orderVehicle.usbInterface!=0){
            carItems.get(6).setSelect(true);
        }

        if (bean.orderVehicle.etc!=0){
            carItems.get(7).setSelect(true);
        }

        if (bean.orderVehicle.toolKit!=0){
            carItems.get(8).setSelect(true);
        }

        if (bean.orderVehicle.liftingJack!=0){
            carItems.get(9).setSelect(true);
        }

        if (bean.orderVehicle.spareTire!=0){
            carItems.get(10).setSelect(true);
        }

        if (bean.orderVehicle.fireExtinguisher!=0){
            carItems.get(11).setSelect(true);
        }

        if (bean.orderVehicle.faultAlarmClock!=0){
            carItems.get(12).setSelect(true);
        }

        // Redraws the rows once the flags are applied, then syncs select-all, which ends up
        // checked only if all thirteen entries are selected.
        carItemAdapter.notifyDataSetChanged();
        updateSelectAllState();

        // Empty values are shown as "0".
        etRemainElectricity.setText(TextUtils.isEmpty(bean.orderVehicle.electricQuantity)?"0":bean.orderVehicle.electricQuantity);
        etRemainKm.setText(TextUtils.isEmpty(bean.orderVehicle.remainingKilometers)?"0":bean.orderVehicle.remainingKilometers);
        etMile.setText(TextUtils.isEmpty(bean.orderVehicle.nowDistance)?"0":bean.orderVehicle.nowDistance);
        if (!TextUtils.isEmpty(bean.orderVehicle.gasolineQuantity)){
            // Integer.valueOf throws NumberFormatException for text that is not a plain integer; a
            // parsed value reaches the gauge by re-running initGasolineView.
            gasolineLevel=Integer.valueOf(bean.orderVehicle.gasolineQuantity);
            initGasolineView();
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the static handle only while it still points here, so a newer instance that has
        // already replaced it keeps its registration.
        if (activityInstance == this) {
            activityInstance = null;
        }
        super.onDestroy();
    }

    /**
     * Records a failed order load; the message is shown when nextStep is attempted.
     */
    public void setLoadError(String errorMessage){
        dataLoaded=false;
        this.errorMessage=errorMessage;
    }
}
