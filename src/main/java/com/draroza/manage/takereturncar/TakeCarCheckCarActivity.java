/*
 * Runs the vehicle-inspection step of handing a car to a customer, then passes everything
 * collected to the agreement screen. initData reads the order extras and builds the fuel gauge and
 * the accessory checklist, then asks the presenter for the previous pickup record; the presenter
 * answers through fillOrderInfo, or through setErrorMessage on failure. Photos for sixteen body
 * positions and the dashboard share one flow: the field photoIndex is set first, a picker opens,
 * the presenter uploads the chosen file, and the result comes back through refreshPhoto into
 * showPhoto. nextStep refuses to continue until valid order data has arrived.
 */
package com.draroza.manage.takereturncar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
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

import app.manage.presenter2.TakeCarCheckCarPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draroza.app_manage.bean.LastTimeTakeCarInfoBean;
import com.draroza.app_manage.bean.TakeReturnCarTempBean;
import com.draroza.app_manage.net.entity.CarItemBean;
import com.draroza.lib_apublic.base.BaseActivity;
import com.draroza.manage.R;
import com.draroza.manage.dialog.CameraSelectDialog;
import com.draroza.manage.view.StepView;
import com.luck.picture.lib.PictureSelector;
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
 * BaseActivity is typed with this view and its presenter; mPresenter, used for uploads and the
 * info request, is whatever initPresenter returns.
 */
public class TakeCarCheckCarActivity extends BaseActivity<TakeCarCheckCarActivity, TakeCarCheckCarPresenter>{

    @BindView(R.id.tv_carnumber)
    TextView tvCarnumber;//车牌号

    @BindView(R.id.step_view)
    StepView stepView;

    @BindView(R.id.seekBar1)
    SeekBar seekBar;

    @BindView(R.id.num_tv)
    TextView tvNum;

    @BindView(R.id.tv_select_value)
    TextView tvSelectValue;

    @BindView(R.id.tv_remain_gasoline)
    TextView tvRemainGasoline;

    @BindView(R.id.rv_caritem)
    RecyclerView rvCarItem;

    @BindView(R.id.cb_selectall)
    RCheckBox cbSelectAll;

    @BindView(R.id.tv_front_bumper)
    RTextView tvFrontBumper;//车前保险杠

    @BindView(R.id.tv_hood)
    RTextView tvHood;//引擎盖

    @BindView(R.id.tv_left_front_side)
    RTextView tvLeftFrontSide;//左前侧

    @BindView(R.id.tv_right_front_side)
    RTextView tvRightFrontSide;//右前侧

    @BindView(R.id.tv_left_front_wheel)
    RTextView tvLeftFrontWheel;//左前轮

    @BindView(R.id.tv_right_front_wheel)
    RTextView tvRightFrontWheel;//右前轮

    @BindView(R.id.tv_left_rearview_mirror)
    RTextView tvLeftRearviewMirror;//左后视镜

    @BindView(R.id.tv_right_rearviewmirror)
    RTextView tvRightRearviewmirror;//右后视镜

    @BindView(R.id.tv_left_cardoor)
    RTextView tvLeftCardoor;//左车门

    @BindView(R.id.tv_right_cardoor)
    RTextView tvRightCardoor;//右车门

    @BindView(R.id.tv_left_rearwheel)
    RTextView tvLeftRearwheel;//左后轮

    @BindView(R.id.tv_right_rearwheel)
    RTextView tvRightRearwheel;//右后轮

    @BindView(R.id.tv_left_rear_side)
    RTextView tvLeftRearSide;//左后侧

    @BindView(R.id.tv_right_rear_side)
    RTextView tvRightRearSide;//右后侧

    @BindView(R.id.tv_rear_bumper)
    RTextView tvRearBumper;//后保险杠

    @BindView(R.id.tv_trunk_lid)
    RTextView tvTrunkLid;//后备箱盖

    @BindView(R.id.et_remark)
    EditText etRemark;

    @BindView(R.id.et_remain_electricity)
    REditText etRemainElectricity;

    @BindView(R.id.et_remain_km)
    REditText etRemainKm;


    @BindView(R.id.tv_next_step)
    RTextView tvNextStep;

    @BindView(R.id.ll_tram)
    LinearLayout llTram;

    @BindView(R.id.ll_tanker)
    LinearLayout llTanker;

    @BindView(R.id.iv_certificate)
    ImageView ivCertificate;//仪表盘图片

    /**
     * Slot the next picked photo belongs to: 0 is the dashboard image and 1 to 16 are the body
     * tiles. It must stay unchanged between opening a picker and refreshPhoto being called,
     * because showPhoto files the url under whatever index is current at that moment.
     */
    private int photoIndex;//图片index
    /**
     * Fuel level in sixteenths (0 to 16 on the seek bar). It is shown as "n/16" and sent onward as
     * remainGasOline.
     */
    private int gasolineProgress = 0;
    /**
     * Accessory checklist whose order is fixed by initCarItems; applyVehicleChecks addresses
     * entries by position 0 to 12, so reordering one requires reordering the other.
     */
    private List<CarItemBean> carItems = new ArrayList<>();
    private BaseRecyclerAdapter<CarItemBean> carItemAdapter;

    private DisplayMetrics displayMetrics;
    /**
     * pixelsPerUnit is the horizontal distance the value label moves per fuel unit; it is computed
     * once in initData from the screen width.
     */
    private double screenWidth, pixelsPerUnit;
    private String orderId;

    private String emergencyName;
    private String emergencyMobile;
    private String certificateUrl;//仪表盘图片
    private LastTimeTakeCarInfoBean.DataBean.OrderVehicleBean orderVehicle;
    private LastTimeTakeCarInfoBean.DataBean.OrderBean order;
    /**
     * Message shown by nextStep when loading failed; if it is empty, a generic vehicle-info error
     * text is used instead.
     */
    private String errorMessage;

    /**
     * Static handle to the running screen, set in initView and cleared in onDestroy only if it
     * still points at this instance.
     */
    public static TakeCarCheckCarActivity activeInstance;

    /**
     * Fills the thirteen checklist entries, all unselected, and binds them to the list. It must
     * run before applyVehicleChecks, which indexes into carItems and refreshes carItemAdapter.
     */
    private void initCarItems(){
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
        carItemAdapter = new BaseRecyclerAdapter<CarItemBean>(this, R.layout.item_caritem, carItems) {
            @Override
            protected void convert(RecyclerViewHolder holder, final CarItemBean carItemBean, int position) {
                RCheckBox cbSelect = ((RCheckBox)holder.getView(R.id.cb_select));
                holder.setText(R.id.tv_name, carItemBean.getName());
                if(carItemBean.isSelect()){
                    cbSelect.setChecked(true);
                }
                else{
                    cbSelect.setChecked(false);
                }

                holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        carItemBean.setSelect(!carItemBean.isSelect());
                        updateSelectAllState();
                        // Full refresh, so the toggled row's checkbox is redrawn from the changed
                        // model.
                        notifyDataSetChanged();
                    }
                });
            }
        };

        rvCarItem.setAdapter(carItemAdapter);
    }

    /**
     * Checks the select-all box only when every entry is selected; it stops at the first
     * unselected one. An empty list would leave it checked.
     */
    public void updateSelectAllState(){
        for(CarItemBean carItemBean1 : carItems){
            if(!carItemBean1.isSelect()){
                cbSelectAll.setChecked(false);
                return;
            }
        }

        cbSelectAll.setChecked(true);
    }


    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example 110dp at density
     * 3.0 gives 330.5, which becomes 330.
     */
    public static int dip2px(Context context, float dpValue){
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dip2px with the same rounding; for example 331px at density 3.0 gives 110.83,
     * which becomes 111.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(pxValue / scale + 0.5f);
    }

    /**
     * Applies gasolineProgress to the seek bar and its labels after a programmatic change, such as
     * the initial 0 or the value loaded from the server. The listener is attached after
     * setProgress, so on the first call the change does not go through progressListener.
     */
    private void refreshGasolineView(){
        seekBar.setProgress(gasolineProgress);
        seekBar.setOnSeekBarChangeListener(progressListener);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // For example, a 1080px-wide screen at density 3 gives (1080 - 330) / 16 = 46.875 px per
        // unit, so progress 8 puts the label at 375px from the left.
        double px = gasolineProgress * pixelsPerUnit;
        layoutParams.leftMargin = (int) (px );
        tvNum.setLayoutParams(layoutParams);
        tvNum.setText("" + gasolineProgress);
        tvSelectValue.setText("选中值 " + gasolineProgress);
        tvRemainGasoline.setText("" + gasolineProgress + "/16");
    }

    /**
     * Shows the three stages of the pickup flow (check user info, inspect the car, agree to
     * pickup) and marks step 2 as current.
     */
    private void initSteps(){
        List<String> steps = Arrays.asList("核对用户信息", "验车", "同意取车");
        stepView.setSteps(steps);
        stepView.setCurrentStep(2);
    }

    private SeekBar.OnSeekBarChangeListener progressListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Runs for user drags and for setProgress calls alike, so gasolineProgress and the
            // three labels stay in sync with the bar either way.
            gasolineProgress = progress;

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            double px = gasolineProgress * pixelsPerUnit;
            layoutParams.leftMargin = (int) (px );
            tvNum.setLayoutParams(layoutParams);
            tvNum.setText("" + gasolineProgress);
            tvSelectValue.setText("选中值 " + gasolineProgress);
            tvRemainGasoline.setText("" + gasolineProgress + "/16");
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

    };

    /**
     * Extras keys written here must match the ones initData reads back.
     */
    public static void actionStart(Context context, String orderId, String emergencyName, String emergencyMobile) {
        Intent intent = new Intent(context, TakeCarCheckCarActivity.class);
        intent.putExtra("orderid", orderId);
        intent.putExtra("emergencyname", emergencyName);
        intent.putExtra("emergencymobile", emergencyMobile);

        context.startActivity(intent);
    }

    /**
     * Hooked up as the keyboard-hide listener in initData; it drops focus from all three inputs,
     * and the height argument is not used.
     */
    private void clearEditFocus(int keyboardHeight) {
        etRemark.clearFocus();
        etRemainKm.clearFocus();
        etRemainElectricity.clearFocus();
    }

    /**
     * Opens the gallery for a single image, compressed at quality 70 (files under the 200 minimum
     * are left uncompressed). The chosen file's path goes to the presenter for upload; the
     * resulting url is filed under the current photoIndex.
     */
    private void openPhotoGallery(){
        PictureSelector.create(TakeCarCheckCarActivity.this)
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
                    public void onResult(List<LocalMedia> list) {
                        // Only the first entry is used because maxSelectNum(1) limits the result
                        // to one image.
                        mPresenter.uploadCarPhoto(list.get(0).getPath());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Same flow as openPhotoGallery, but it captures with the library's custom camera instead of
     * browsing files.
     */
    private void openCamera(){
        PictureSelector.create(TakeCarCheckCarActivity.this)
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
                    public void onResult(List<LocalMedia> list) {
                        mPresenter.uploadCarPhoto(list.get(0).getPath());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Requests camera and external-storage permissions and opens the camera only once they are
     * granted.
     */
    private void checkCameraPermission(){
        checkPermission(() -> {
            openCamera();
        }, true, R.string.permission_camerastorage, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * Only storage permission is needed to browse the gallery.
     */
    private void openPhotoGalleryWithPermission(){
        checkPermission(() -> {
            openPhotoGallery();
        }, true, R.string.permission_storage, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * Photo urls keyed by the decimal string of photoIndex. Tiles use "1" to "16", and a dashboard
     * upload stores "0" as well, so both end up in pathJson when nextStep runs.
     */
    private Map<String, String> photoPaths = new HashMap<>();

    /**
     * Dashboard menu: forces photoIndex to 0 first so the upload lands on ivCertificate. Menu
     * index 0 opens the gallery and any other index opens the camera.
     */
    private void onCameraMenuSelected(int index){
        photoIndex = 0;
        if(index == 0)
            openPhotoGalleryWithPermission();
        else
            checkCameraPermission();
    }

    /**
     * Tile menu: 0 opens the gallery, 1 the camera, 2 the full view of the stored photo, and 3
     * deletes it. Other values do nothing.
     */
    private void onPhotoMenuSelected(int index){
        if(index == 1)
            checkCameraPermission();
        else if(index == 0)
            openPhotoGalleryWithPermission();
        else if(index == 2){
            CheckCarPhotoActivity.actionStart(this, photoPaths.get("" + photoIndex));
        }
        else if(index == 3){
            // Removal must happen here, because showPhoto("") only clears the tile's selected
            // state and never deletes from photoPaths.
            photoPaths.remove("" + photoIndex);
            showPhoto("");
        }
    }

    /**
     * enableEdit is whether the tapped tile already holds a photo; it is passed to
     * setButtonsVisible on the shared dialog instance.
     */
    private void showPhotoDialog(boolean enableEdit){
        CameraSelectDialog.getInstance().setButtonsVisible(enableEdit)
                        .setListener(index -> {
                            onPhotoMenuSelected(index);
                        })
                        .showAtBottom();
    }

    /**
     * The dashboard dialog always passes false, and its choices go to onCameraMenuSelected rather
     * than onPhotoMenuSelected.
     */
    private void showCertificateDialog(){
        CameraSelectDialog.getInstance().setButtonsVisible(false)
                .setListener(index -> {
                    onCameraMenuSelected(index);
                })
                .showAtBottom();
    }

    @OnClick({R.id.tv_front_bumper, R.id.tv_hood, R.id.tv_left_front_side, R.id.tv_right_front_side, R.id.tv_left_front_wheel,
            R.id.tv_right_front_wheel, R.id.tv_left_rearview_mirror, R.id.tv_right_rearviewmirror, R.id.tv_left_cardoor,
            R.id.tv_right_cardoor, R.id.tv_left_rearwheel, R.id.tv_right_rearwheel, R.id.tv_left_rear_side, R.id.tv_right_rear_side,
            R.id.tv_rear_bumper, R.id.tv_trunk_lid})
    public void onClick(View v) {
        // A tile's selected state is the only on-screen record of whether it has a photo;
        // showPhoto sets and clears it.
        boolean enableEdit = findViewById(v.getId()).isSelected();
        // Each tile maps to a fixed index 1 to 16. That mapping must match the cases in showPhoto
        // and the 1-to-16 loop in fillOrderInfo.
        switch (v.getId()){
            case R.id.tv_front_bumper:
                photoIndex = 1;
                break;
            case R.id.tv_hood:
                photoIndex = 2;
                break;
            case R.id.tv_left_front_side:
                photoIndex = 3;
                break;
            case R.id.tv_right_front_side:
                photoIndex = 4;
                break;
            case R.id.tv_left_front_wheel:
                photoIndex = 5;
                break;
            case R.id.tv_right_front_wheel:
                photoIndex = 6;
                break;
            case R.id.tv_left_rearview_mirror:
                photoIndex = 7;
                break;
            case R.id.tv_right_rearviewmirror:
                photoIndex = 8;
                break;
            case R.id.tv_left_cardoor:
                photoIndex = 9;
                break;
            case R.id.tv_right_cardoor:
                photoIndex = 10;
                break;
            case R.id.tv_left_rearwheel:
                photoIndex = 11;
                break;
            case R.id.tv_right_rearwheel:
                photoIndex = 12;
                break;
            case R.id.tv_left_rear_side:
                photoIndex = 13;
                break;
            case R.id.tv_right_rear_side:
                photoIndex = 14;
                break;
            case R.id.tv_rear_bumper:
                photoIndex = 15;
                break;
            case R.id.tv_trunk_lid:
                photoIndex = 16;
                break;
        }

        showPhotoDialog(enableEdit);
    }

    /**
     * Applies a url to the slot named by photoIndex. Slot 0 loads the image and sets
     * certificateUrl even when the url is empty; slots 1 to 16 only select the tile when the url
     * is non-empty. An index outside 0 to 16 changes no view.
     */
    private void showPhoto(String url){
        switch(photoIndex){
            case 0:
                ImageLoader.loadWithPlaceholder(url, ivCertificate, R.drawable.icon_default_error, R.drawable.icon_default_loading);
                certificateUrl = url;
                break;
            case 1:
                tvFrontBumper.setSelected(!TextUtils.isEmpty(url));
                break;
            case 2:
                tvHood.setSelected(!TextUtils.isEmpty(url));
                break;
            case 3:
                tvLeftFrontSide.setSelected(!TextUtils.isEmpty(url));
                break;
            case 4:
                tvRightFrontSide.setSelected(!TextUtils.isEmpty(url));
                break;
            case 5:
                tvLeftFrontWheel.setSelected(!TextUtils.isEmpty(url));
                break;
            case 6:
                tvRightFrontWheel.setSelected(!TextUtils.isEmpty(url));
                break;
            case 7:
                tvLeftRearviewMirror.setSelected(!TextUtils.isEmpty(url));
                break;
            case 8:
                tvRightRearviewmirror.setSelected(!TextUtils.isEmpty(url));
                break;
            case 9:
                tvLeftCardoor.setSelected(!TextUtils.isEmpty(url));
                break;
            case 10:
                tvRightCardoor.setSelected(!TextUtils.isEmpty(url));
                break;
            case 11:
                tvLeftRearwheel.setSelected(!TextUtils.isEmpty(url));
                break;
            case 12:
                tvRightRearwheel.setSelected(!TextUtils.isEmpty(url));
                break;
            case 13:
                tvLeftRearSide.setSelected(!TextUtils.isEmpty(url));
                break;
            case 14:
                tvRightRearSide.setSelected(!TextUtils.isEmpty(url));
                break;
            case 15:
                tvRearBumper.setSelected(!TextUtils.isEmpty(url));
                break;
            case 16:
                tvTrunkLid.setSelected(!TextUtils.isEmpty(url));
                break;
        }

        // Only non-empty urls are stored. An empty url leaves any existing entry in place, so
        // deleting relies on the caller removing it first.
        if(!TextUtils.isEmpty(url))
            photoPaths.put("" + photoIndex, url);
    }

    @OnClick(R.id.iv_left)
    public void onClick() {
        finish();
    }

    /**
     * Once called, infoValid never returns to true on this screen, so nextStep keeps showing the
     * message.
     */
    public void setErrorMessage(String message){
        infoValid = false;
        errorMessage = message;
    }

    @OnClick(R.id.tv_next_step)
    void nextStep(){
        // Blocks when loading failed, or when fillOrderInfo has not run yet and orderVehicle is
        // still null.
        if(!infoValid || orderVehicle == null)
        {
            showToast(TextUtils.isEmpty(errorMessage) ? "车辆信息获取错误" : errorMessage);
            return;
        }

        TakeReturnCarTempBean takeReturnCarTempBean = new TakeReturnCarTempBean();
        // The whole photo map, including key "0" if the dashboard was uploaded, is serialized to
        // JSON for the next screen.
        takeReturnCarTempBean.pathJson = JsonUtils.toJson(photoPaths);
        takeReturnCarTempBean.remainGasOline = "" + gasolineProgress;
        takeReturnCarTempBean.remainElectricity = etRemainElectricity.getText().toString();
        takeReturnCarTempBean.remainKM = etRemainKm.getText().toString();
        takeReturnCarTempBean.certificateUrl = certificateUrl;
        // The bean holds this same list object, with each item's current select flag.
        takeReturnCarTempBean.carItemList = carItems;
        takeReturnCarTempBean.remark = etRemark.getText().toString();
        takeReturnCarTempBean.takeCarOrderBean = order;
        Log.d( "223344","nextStep: 当前下一步订单ID是===" + orderId);
        takeReturnCarTempBean.orderID = orderId;
        Log.d( "223344","nextStep: 当前下一步得到订单ID是===" + takeReturnCarTempBean.orderID);
        takeReturnCarTempBean.emergencyName = emergencyName;
        takeReturnCarTempBean.emergencyMobile = emergencyMobile;
        // Tank capacity comes from the loaded vehicle record, so orderVehicle must be non-null
        // here; the guard above ensures that.
        takeReturnCarTempBean.allGasoline = orderVehicle.fuelTank;
        TakeCarAgreeActivity.actionStart(this, takeReturnCarTempBean);
    }

    /**
     * Starts true; only setErrorMessage clears it.
     */
    private boolean infoValid = true;

    /**
     * Called with the loaded record; data.order and data.orderVehicle are dereferenced without
     * checks. An empty or "0" vehicleType shows the llTram block, and any other value shows
     * llTanker; both branches default remaining km and charge to "0".
     */
    public void fillOrderInfo(LastTimeTakeCarInfoBean.DataBean data){
        orderVehicle = data.orderVehicle;
        order = data.order;
        String remainKM, remainElectricity;

        if((TextUtils.isEmpty(data.orderVehicle.vehicleType) ? "0" : data.orderVehicle.vehicleType).equals("0")){
            remainKM = "0";
            remainElectricity = "0";
            llTram.setVisibility(View.VISIBLE);

        }
        else{
            remainKM = "0";
            remainElectricity = "0";
            llTanker.setVisibility(View.VISIBLE);
        }

        // A saved dashboard image is shown and kept as certificateUrl, without going into
        // photoPaths.
        if(!TextUtils.isEmpty(data.orderVehicle.dashboardImg)){
            ImageLoader.loadWithPlaceholder(data.orderVehicle.dashboardImg, ivCertificate, R.drawable.icon_default_error, R.drawable.icon_default_loading);
            certificateUrl = data.orderVehicle.dashboardImg;
        }
        etRemark.setText(data.orderVehicle.remarks);
        tvCarnumber.setText(data.order.plateNumber);

        //车图相关
        if(!TextUtils.isEmpty(data.orderVehicle.imgPath)){
            // Replaces photoPaths with the saved map. The loop then sets photoIndex to each
            // non-empty key from 1 to 16 and calls showPhoto to select that tile. Afterwards
            // photoIndex is left at the last filled slot, and key "0" is not visited.
            photoPaths = JsonUtils.fromJsonMap(data.orderVehicle.imgPath);
            for(int i = 1; i <= 16; i++){
                if(!TextUtils.isEmpty(photoPaths.get("" + i))){
                    photoIndex = i;
                    showPhoto(photoPaths.get("" + i));
                }
            }
        }
        //选择项相关
        applyVehicleChecks(data);

        //剩余里程相关
        etRemainElectricity.setText(TextUtils.isEmpty(data.orderVehicle.electricQuantity) ? remainElectricity : data.orderVehicle.electricQuantity);
        // Server values win over the "0" defaults whenever they are non-empty.
        etRemainKm.setText(!TextUtils.isEmpty(data.orderVehicle.remainingKilometers) ? data.orderVehicle.remainingKilometers : remainKM);//剩余里程

        //剩余油量相关
        if(!TextUtils.isEmpty(data.orderVehicle.gasolineQuantity)){
            // gasolineQuantity must be an integer string, or Integer.valueOf throws
            // NumberFormatException. refreshGasolineView then moves the bar and labels to the
            // loaded value.
            gasolineProgress = Integer.valueOf(data.orderVehicle.gasolineQuantity);
            refreshGasolineView();
        }

        //盒子在线情况，离线则提示手动输入
        if(data.orderVehicle.onlineStatus == 0)//离线
        {
            // An onlineStatus of 0 shows a notice asking for the remaining charge to be entered by
            // hand; the listener ignores the answer.
            DialogHelper.getInstance().showMessageConfirmDialog(this, "", "车辆盒子已掉线，请手动输入发车剩余电量",true, new DialogHelper.ChoiceListener() {
                @Override
                public void onChoice(boolean isOk) {

                }
            });
        }
    }

    /**
     * Marks an entry selected for each nonzero flag, using the positions set in initCarItems. It
     * never unselects anything, then redraws the list and re-evaluates select-all.
     */
    private void applyVehicleChecks(LastTimeTakeCarInfoBean.DataBean data) {
        if (data.orderVehicle.drivingLicense != 0) {//行驶证
            carItems.get(0).setSelect(true);
        }
        if (data.orderVehicle.carKeys != 0) {//车钥匙
            carItems.get(1).setSelect(true);
        }
        if (data.orderVehicle.insuranceLogo != 0) {//保险标
            carItems.get(2).setSelect(true);
        }
        if (data.orderVehicle.environmentalLogo != 0) {//环保标
            carItems.get(3).setSelect(true);
        }
        if (data.orderVehicle.vehicleInsuranceLog != 0) {//车险标
            carItems.get(4).setSelect(true);
        }

        if(data.orderVehicle.phoneBracket != 0){//手机支架
            carItems.get(5).setSelect(true);
        }
        if(data.orderVehicle.usbInterface != 0)//车机USB接口
        {
            carItems.get(6).setSelect(true);
        }
        if(data.orderVehicle.etc != 0)//ETC
        {
            carItems.get(7).setSelect(true);
        }
        if(data.orderVehicle.toolKit != 0)//工具包
        {
            carItems.get(8).setSelect(true);
        }
        if(data.orderVehicle.liftingJack != 0)//千斤顶
        {
            carItems.get(9).setSelect(true);
        }
        if(data.orderVehicle.spareTire != 0)//备胎
        {
            carItems.get(10).setSelect(true);
        }
        if(data.orderVehicle.fireExtinguisher != 0)//灭火器
        {
            carItems.get(11).setSelect(true);
        }
        if(data.orderVehicle.faultAlarmClock != 0)//故障指示灯
        {
            carItems.get(12).setSelect(true);
        }

        carItemAdapter.notifyDataSetChanged();
        updateSelectAllState();
    }

    /**
     * Public entry for a finished upload; the url is applied to whichever slot photoIndex holds at
     * that moment.
     */
    public void refreshPhoto(String url){
        showPhoto(url);
    }

    /**
     * Order matters here. pixelsPerUnit must exist before refreshGasolineView positions the label,
     * and carItems with its adapter must exist before the presenter's answer reaches
     * applyVehicleChecks. All of these views are used, so ButterKnife binding in initView must
     * already have run.
     */
    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderid");
        Log.d("223344","initData: 当前的订单ID是====" + orderId);
        emergencyName = getIntent().getStringExtra("emergencyname");
        emergencyMobile = getIntent().getStringExtra("emergencymobile");

        displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        // For example, with screenWidth 1080 and 110dp = 330px at density 3, (1080 - 330) / 16 =
        // 46.875.
        pixelsPerUnit = (screenWidth - (dip2px(this, 110))) / 16;
        initSteps();
        refreshGasolineView();
        initCarItems();
        mPresenter.requestLastTakeCarInfo(orderId);

        KeyboardHelper.getInstance(this).setHideListener(this::clearEditFocus);
    }

    @Override
    protected void initView() {
        // Binds the annotated fields; everything in initData and the click handlers depends on
        // this having happened.
        activeInstance = this;
        ButterKnife.bind(this);
    }

    /**
     * CheckBox toggles itself before click listeners run, so isChecked already holds the new
     * state; every entry is set to match it and the list is redrawn.
     */
    @OnClick(R.id.cb_selectall)
    void selectAll(){
        for(CarItemBean carItemBean : carItems){
            if(cbSelectAll.isChecked()){
                carItemBean.setSelect(true);
            }
            else{
                carItemBean.setSelect(false);
            }
        }

        carItemAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.ll_certificate)
    void uploadCertificateImg(){
        showCertificateDialog();
    }

    /**
     * The selection dialog is a shared instance, so it is dismissed here; any exception is printed
     * and ignored so the rest of teardown still runs.
     */
    @Override
    protected void onDestroy() {
        try{
            CameraSelectDialog.getInstance().dismiss();
        }catch (Exception e) {
            e.printStackTrace();
        }

        // Clears the static reference only if a newer screen has not replaced it.
        if(activeInstance == this)
            activeInstance = null;
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_take_car_check_car;
    }

    @Override
    protected TakeCarCheckCarPresenter initPresenter() {
        return new TakeCarCheckCarPresenter();
    }
}
