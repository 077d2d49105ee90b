/*
 * Lets a user record one vehicle for an inventory plan: a VIN read by camera OCR or typed in, a
 * location from a cached or fresh AMap fix, required front and rear photos, up to three extra
 * photos and a remark. The integer photo type (0 VIN, 1 extra grid photo, 2 front, 3 rear) is held
 * in currentPhotoType and guides launching, result handling and previews. A camera is started with
 * request code 1111, and onActivityResult picks the path from the result code or content type.
 * Single-photo captures go to the presenter for upload, and onImageUploaded stores the returned
 * URL. Save checks the fields and calls checkVin, and submitPlan turns a VIN check result into a
 * submission.
 */
package com.draroza.app_manage.activity.inventory;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import presenter.AddPlanPresenter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.Gson;
import com.draroza.app_manage.R;
import com.draroza.app_manage.net.entity.VINCarBean;
import com.draroza.app_manage.net.entity.VINResult;
import com.draroza.app_manage.utils.inventory.CarCameraAty;
import com.draroza.app_manage.utils.inventory.VINCameraAty;
import com.draroza.lib_apublic.view.widget.MyGridView;
import com.draroza.lib_apublic.activity.LookPhotoActivity;
import com.draroza.lib_apublic.base.BaseActivity;
import com.draroza.lib_apublic.net.entity.SysUserInfoBean;
import com.draroza.lib_apublic.permissionlib.PermissionHelper;
import com.draroza.lib_apublic.utils.BitmapUtils;

import app.common.DialogUtils;
import app.common.GlideHelper;
import app.common.ImageFileUtils;
import app.common.LocationHelper;
import app.common.ToastUtils;
import app.common.UserCache;
import app.common.VinOcrHelper;
import app.common.ui.DialogHelper;
import photooptions.PhotoOptionsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The screen keeps a local path and a remote URL for each single photo. Saving needs both for the
 * front and rear, so a photo that was taken but not yet recorded as uploaded blocks submission.
 */
public class AddPlanAty extends BaseActivity<AddPlanAty, AddPlanPresenter> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_location_result)
    TextView tv_location_result;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.ev_vin_result)
    EditText ev_vin_result;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.iv_front)
    ImageView iv_front;
    @BindView(R.id.gridView)
    MyGridView gridView;
    @BindView(R.id.iv_vin)
    ImageView iv_vin;
    @BindView(R.id.rl_location)
    RelativeLayout rl_location;
    @BindView(R.id.rl_vin)
    RelativeLayout rl_vin;

    private GridPhotoAdapter photoAdapter;
    /**
     * Holds the type of the capture in progress, so onActivityResult and the upload calls know
     * which slot a returned image belongs to.
     */
    private int currentPhotoType;
    /**
     * Remote URLs set only by onImageUploaded and sent with the submission; the VIN URL is
     * optional and is normalised to an empty string on save.
     */
    private String vinImageUrl, frontImageUrl, backImageUrl;
    /**
     * Local file paths set from camera results; an empty path decides whether a tap on a thumbnail
     * opens the camera or the options dialog.
     */
    private String vinImagePath,frontImagePath,backImagePath;
    private String planId;
    /**
     * Paths of the extra photos, plus the "paizhao" marker that stands for the add-photo cell; the
     * adapter is built on this same list instance, so changes here show after updateItems.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Stored as text from the location's double values and passed to the submission, with an empty
     * string when no fix supplied them.
     */
    private String longitude;
    private String latitude;

    /**
     * Checks camera permission again even when reached through checkCameraPermissionAndOpen, and
     * shows a toast instead of launching if it is missing.
     */
    private void launchCamera(int photoType) {
        if (!PermissionHelper.hasPermissions(this, Manifest.permission.CAMERA)) {
            ToastUtils.show(this, "请打开相机权限");
            return;
        }
        // Must be set before the camera starts, because the result handler reads it to route the
        // returned image.
        currentPhotoType = photoType;
        Intent intent;

        // Type 0 opens the VIN camera and type 1 opens the generic OCR camera; every other value,
        // in practice 2 or 3, opens the car camera with the type passed as IMG_TYPE.
        if (photoType == 0) {
            intent = new Intent(this, VINCameraAty.class);
        } else if (photoType == 1) {
            intent = new Intent(this, CameraActivity.class);
            // The generic camera writes to the file from ImageFileUtils.getSaveFile;
            // onActivityResult reads that same file, so the two calls have to resolve to the same
            // path.
            String imagePath = ImageFileUtils.getSaveFile(getApplication()).getAbsolutePath();
            intent.putExtra("outputFilePath", imagePath);
            intent.putExtra("contentType", CameraActivity.CONTENT_TYPE_GENERAL);
            intent.putExtra("HIDE_ALBUM", true);
        } else {
            intent = new Intent(this, CarCameraAty.class);
            intent.putExtra("IMG_TYPE", photoType);
        }
        // Every camera is started with the shared request code 1111; the result code or content
        // type tells the results apart later.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 1111);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_vehicle_inventory_add_plan;
    }

    @Override
    protected AddPlanPresenter initPresenter() {
        return new AddPlanPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
    }

    /**
     * PLAN_ID may be absent; empty plan ids are replaced with an empty string before any presenter
     * call.
     */
    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        planId = intent.getStringExtra("PLAN_ID");
        // 初始化 OCR 并获取访问令牌
        initOcr();
        // 初始化 GridView 和适配器
        initGridView();

        // Resets the photo type and asks for location permission, so the address field is filled
        // as soon as the screen opens.
        currentPhotoType = 0;
        checkPermission(() -> {
            requestLocation();
        }, R.string.permission_location, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
    }

    /**
     * Requests an OCR access token from the SDK at startup; the token in the success callback is
     * read but not kept, and errors are only printed.
     */
    private void initOcr() {
        // 初始化 OCR 并获取访问令牌
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                // 成功获取访问令牌
                accessToken.getAccessToken();
            }

            @Override
            public void onError(OCRError ocrError) {
                // 处理错误
                ocrError.printStackTrace();
            }

        }, getApplicationContext());
    }

    /**
     * Sets up a three-column grid whose cells are either the add marker or a photo path, and seeds
     * the list with the marker so the grid opens with one add cell.
     */
    private void initGridView() {
        gridView.setNumColumns(3);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isBtnBuffering()) {
                    return;
                }
                // The adapter returns the raw string, so the marker and real paths are told apart
                // by comparing with "paizhao".
                String imagePath = (String) parent.getItemAtPosition(position);

                // The add cell opens the camera as type 1; any other cell opens the options dialog
                // with its grid position, which previewPhotos and the delete step use.
                if ("paizhao".equals(imagePath)) {

                    checkCameraPermissionAndOpen(1);
                } else {
                    // 对于已选中的图片，显示选项，包括预览和删除
                    showPhotoOptions(1, position);
                }
            }
        });

        // 添加拍照占位符图像
        imagePaths.add("paizhao");

        photoAdapter = new GridPhotoAdapter(imagePaths);
        gridView.setAdapter(photoAdapter);
    }

    private void openCameraForType(int photoType) {
        launchCamera(photoType);
    }

    /**
     * Shows a loading indicator, runs the VIN OCR helper on the image file and hides the indicator
     * in both callbacks.
     */
    private void recognizeVin(String imagePath) {

        showLoading();
        VinOcrHelper.recognize(this, imagePath, new VinOcrHelper.OcrCallback() {
            @Override
            public void onSuccess(String resultJson) {
                hideLoading();
                try {
                    // Any failure to parse, a null result, an empty words list or empty text all
                    // end in the same retry toast and leave the VIN field unchanged.
                    VINResult result = new Gson().fromJson(resultJson, VINResult.class);
                    if (result != null) {
                        // Only the first recognised line is used as the VIN.
                        VINResult.WordsResultBean resultBean = result.getWords_result().get(0);
                        String vin = resultBean.getWords();
                        if (!TextUtils.isEmpty(vin)) {
                            ev_vin_result.setVisibility(View.VISIBLE);
                            ev_vin_result.setText(vin);
                        }else {
                            ToastUtils.show(AddPlanAty.this, "识别失败，请重新尝试");
                            return;
                        }

                    }else {
                        ToastUtils.show(AddPlanAty.this, "识别失败，请重新尝试");
                        return;
                    }

                } catch (Exception e) {
                    ToastUtils.show(AddPlanAty.this, "识别失败，请重新尝试");
                    return;
                }
            }

            @Override
            public void onError(String errorMsg) {
                hideLoading();
                ToastUtils.show(AddPlanAty.this, errorMsg);
            }
        });
    }


    /**
     * Grid adapter over the shared list of paths; a cell shows the add icon for the marker and
     * loads any other string through Glide.
     */
    private class GridPhotoAdapter extends BaseAdapter {
        private List<String> items;
        private LayoutInflater inflater;

        public GridPhotoAdapter(List<String> items) {
            this.items = items;

            // A list of four entries on construction loses its last one, keeping the grid at three
            // cells.
            if (items.size() == 4) {
                items.remove(items.size() - 1);
            }
            inflater = LayoutInflater.from(AddPlanAty.this);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public String getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Replaces the list reference and redraws; with the shared list instance this amounts to a
         * redraw after the list has been changed in place.
         */
        public void updateItems(List<String> newItems) {
            this.items = newItems;
            super.notifyDataSetChanged();

        }

        /**
         * Reuses recycled cells through the holder tag, so findViewById runs only when a cell is
         * inflated.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_grid_view, parent, false);
                holder.imageView = convertView.findViewById(R.id.iv_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String imagePath = items.get(position);
            if (imagePath.equals("paizhao")) {
                holder.imageView.setImageResource(R.mipmap.icon_add_inventory);
            } else {
                GlideHelper.getInstance().loadWithDefaultPlaceholders(AddPlanAty.this, imagePath, holder.imageView);
            }

            return convertView;
        }

        class ViewHolder {
            ImageView imageView;
        }
    }

    /**
     * One handler for the form's buttons; the camera and thumbnail branches return early when
     * isBtnBuffering reports true, and clear the VIN focus and keyboard before opening a camera or
     * dialog.
     */
    @OnClick({R.id.rl_back, R.id.ll_input, R.id.iv_camera, R.id.rl_location,
            R.id.iv_vin, R.id.iv_front, R.id.iv_back, R.id.save})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // Tapping the input row moves focus to the VIN field and raises the soft keyboard.
            case R.id.ll_input:
                ev_vin_result.requestFocus();
                showKeyboard(ev_vin_result);
                break;
            case R.id.iv_camera:
            {
                if (isBtnBuffering()) {
                    return;
                }
                ev_vin_result.clearFocus();
                hideKeyboard();
                checkCameraPermissionAndOpen(0);
            }
                break;
            case R.id.rl_location:
                checkPermission(() -> {
                    requestLocation();
                }, R.string.permission_location, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
                break;

            // With no VIN image yet the VIN camera opens; otherwise the options dialog opens for
            // type 0 with index 0.
            case R.id.iv_vin:
            {
                if (isBtnBuffering()) {
                    return;
                }
                ev_vin_result.clearFocus();
                hideKeyboard();
                if (TextUtils.isEmpty(vinImagePath)) {
                    checkCameraPermissionAndOpen(0);
                } else {
                    showPhotoOptions(0, 0);
                }
            }

                break;

            case R.id.iv_front:
            {
                if (isBtnBuffering()) {
                    return;
                }
                ev_vin_result.clearFocus();
                hideKeyboard();
                if (TextUtils.isEmpty(frontImagePath)) {
                    checkCameraPermissionAndOpen(2);
                } else {
                    showPhotoOptions(2, 0);
                }
            }
                break;
            case R.id.iv_back:
            {
                if (isBtnBuffering()) {
                    return;
                }
                ev_vin_result.clearFocus();
                hideKeyboard();
                if (TextUtils.isEmpty(backImagePath)) {
                    checkCameraPermissionAndOpen(3);
                } else {
                    showPhotoOptions(3, 0);
                }
            }
                break;
            // Save validates in a fixed order and stops at the first failure with a toast; only
            // when all checks pass does it ask the presenter to check the VIN.
            case R.id.save:
            {
                if (isBtnBuffering()) {
                    return;
                }
                String vinCode = ev_vin_result.getText().toString();
                String locationText = tv_location_result.getText().toString();
                // Example: a typed VIN and a shown address but no front photo stops at the
                // front-photo message, before any URL check.
                if (TextUtils.isEmpty(vinCode)) {
                    ToastUtils.show(this, "VIN码不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(locationText)) {
                    ToastUtils.show(this, "位置信息不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(frontImagePath)) {
                    ToastUtils.show(this, "车头照片不能为空！");
                    return;
                }
                // A front path with no URL means onImageUploaded has not recorded an upload for
                // type 2, so the user is asked to upload again.
                if (TextUtils.isEmpty(frontImageUrl)) {
                    ToastUtils.show(this, "请重新上传车头照片！");
                    return;
                }
                if (TextUtils.isEmpty(backImagePath)) {
                    ToastUtils.show(this, "车尾照片不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(backImageUrl)) {
                    ToastUtils.show(this, "请重新上传车尾照片！");
                    return;
                }

                // The VIN photo is optional; an empty URL is turned into an empty string so the
                // submission gets a non-null value.
                if (TextUtils.isEmpty(vinImageUrl)) {
                    vinImageUrl = "";
                }

                if (TextUtils.isEmpty(planId)) {
                    planId = "";
                }
                // The location sent is the text in the result view, which may be an address or a
                // POI name.
                mPresenter.checkVin(vinCode, planId, locationText);
            }
                break;

        }
    }

    /**
     * Shows the loading indicator and, with location permission, tries the cached AMap fix before
     * starting a new locate.
     */
    private void requestLocation() {
        if (!PermissionHelper.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            ToastUtils.show(this, "请打开定位权限");
            return;
        }
        showLoading();
        // A cached fix is used first. Fresh locating starts only when there is no cache, or when
        // the cached fix has neither address nor POI name, or carries a nonzero error code.
        AMapLocation location = UserCache.getLocation();
        // The cached branch hides the loading indicator at once; startLocating shows no indicator
        // of its own, and its callback hides it again.
        if (location != null) {
            hideLoading();
            if (location.getErrorCode() == 0) {
                String address = location.getAddress();
                String poiName = location.getPoiName();

                // Coordinates are taken from any error-free cached fix, including one that only
                // has a POI name, and are set before the address is looked at.
                longitude = String.valueOf(location.getLongitude());
                latitude = String.valueOf(location.getLatitude());


                if (!TextUtils.isEmpty(address)) {
                    tv_location_result.setVisibility(View.VISIBLE);
                    tv_location_result.setText(address);
                    if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
                        startLocating();
                        return;
                    }
                }else {
                    if (!TextUtils.isEmpty(poiName)) {
                        tv_location_result.setVisibility(View.VISIBLE);
                        tv_location_result.setText(poiName);
                    } else {
                        startLocating();
                    }
                }
            } else {
                // A cached fix with a nonzero error code is ignored and a new locate starts.
                startLocating();
            }
        }else {
            startLocating();
        }
    }
    /**
     * Builds a new LocationHelper on each call and updates the view from its callback; a null or
     * failed fix, or one with neither address nor POI name, leaves the view and coordinates
     * unchanged.
     */
    private void startLocating() {
        LocationHelper locationHelper = new LocationHelper(this);
        locationHelper.configureLocation(0L, true, true);
        locationHelper.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                hideLoading();
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        String address = aMapLocation.getAddress();
                        String poiName = aMapLocation.getPoiName();
                        // Coordinates are stored only when the fix has an address; a POI-name-only
                        // fix updates the text but keeps the previous coordinates.
                        if (!TextUtils.isEmpty(address)) {
                            tv_location_result.setVisibility(View.VISIBLE);
                            tv_location_result.setText(address);
                            longitude = String.valueOf(aMapLocation.getLongitude());
                            latitude = String.valueOf(aMapLocation.getLatitude());
                        }else {
                            if (!TextUtils.isEmpty(poiName)) {
                                tv_location_result.setVisibility(View.VISIBLE);
                                tv_location_result.setText(poiName);
                            }
                        }
                    }
                }
            }
        });
        locationHelper.startLocation();
    }

    // 上传成功后，记录图片地址并显示对应照片
    public void onImageUploaded(List<String> imageUrls, List<String> imagePaths, int photoType) {
        // Only the first URL and path are used; type 0, 2 or 3 fills the matching thumbnail and
        // URL, and any other type, including 1, is ignored.
        if (photoType == 0) {
            vinImageUrl = imageUrls.get(0);
            GlideHelper.getInstance().loadWithDefaultPlaceholders(AddPlanAty.this, imagePaths.get(0), iv_vin);
        } else if (photoType == 2) {
            frontImageUrl = imageUrls.get(0);
            GlideHelper.getInstance().loadWithDefaultPlaceholders(AddPlanAty.this, imagePaths.get(0), iv_front);
        } else if (photoType == 3) {//车尾
            backImageUrl = imageUrls.get(0);
            GlideHelper.getInstance().loadWithDefaultPlaceholders(AddPlanAty.this, imagePaths.get(0), iv_back);
        }
    }

    /**
     * Requests focus and then asks the input method to show the keyboard implicitly for that
     * field.
     */
    public void showKeyboard(EditText editText) {


        editText.requestFocus();

        // 弹出键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * All camera results come back under request code 1111 and are told apart by result code:
     * RESULT_OK carries a content type, while 1995, 1996 and 1997 carry the VIN, front and rear
     * paths.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111) {//拍照界面
            if (resultCode == RESULT_OK) {
                String contentType = data.getStringExtra("contentType");
                // This is the same save file the generic camera was given as its output path.
                String absolutePath = ImageFileUtils.getSaveFile(getApplicationContext()).getAbsolutePath();

                // For a general capture, type 0 sends the file to OCR and type 1 compresses it to
                // 480 by 800, saves a timestamped JPEG and appends it to the grid.
                if (CameraActivity.CONTENT_TYPE_GENERAL.equals(contentType)) {
                    if (currentPhotoType == 0) { //车架号图
                        recognizeVin(absolutePath);
                    } else if (currentPhotoType == 1) {  //更多图
                        // A new file name per capture keeps extra photos from overwriting each
                        // other, since every capture goes through the one save file.
                        File file = ImageFileUtils.saveBitmap(
                                BitmapUtils.compress(absolutePath, 480, 800),
                                getApplicationContext(),
                                "img_" + System.currentTimeMillis() + ".jpg"
                        );
                        imagePaths.add(file.getPath());
                        // The marker starts at index 0, so reaching four entries drops it: marker,
                        // a, b plus a new photo c becomes a, b, c, which caps the grid at three
                        // photos with no add cell.
                        if (imagePaths.size() == 4) {
                            imagePaths.remove(0);
                        }
                        photoAdapter.updateItems(imagePaths);
                    }
                }
            } else if (resultCode == 1995) {//车架号
                // The VIN camera returns both the read VIN and the image path; the text fills the
                // field and the image is uploaded as type 0.
                String vin = data.getStringExtra("VIN_CODE");
                vinImagePath = data.getStringExtra("VIN_PATH");
                ev_vin_result.setText(vin);
                List<String> paths = new ArrayList<>();
                paths.add(vinImagePath);
                currentPhotoType = 0;
                mPresenter.uploadImages(paths, 0);
            } else if (resultCode == 1996) { //车头图片
                // Stores the front path, sets the type and uploads a one-item list as type 2;
                // onImageUploaded later fills the URL needed to save.
                frontImagePath = data.getStringExtra("CAR_PATH");
                List<String> paths = new ArrayList<>();
                paths.add(frontImagePath);
                currentPhotoType = 2;
                mPresenter.uploadImages(paths, 2);
            } else if (resultCode == 1997) { //车尾图片
                // Same as the front photo, with type 3 for the rear photo.
                backImagePath = data.getStringExtra("CAR_PATH");
                List<String> paths = new ArrayList<>();
                paths.add(backImagePath);
                currentPhotoType = 3;
                mPresenter.uploadImages(paths, 3);
            }
        }
    }

    /**
     * Opens a bottom dialog for a photo slot; retake opens the same type of camera, preview shows
     * the matching image, and delete is offered only for grid photos of type 1.
     */
    private void showPhotoOptions(int i, int selectedPhotoIndex) {
        PhotoOptionsDialog optionsDialog = new PhotoOptionsDialog(this);
        optionsDialog.setListener(new PhotoOptionsDialog.OnOptionListener() {
            @Override
            public void onRetake() {
                checkCameraPermissionAndOpen(i);
            }

            @Override
            public void onDelete() {
                // The index is a grid position, so the marker cell is never removed; other types
                // pass index 0, but the delete choice is hidden for them.
                if (!"paizhao".equals(imagePaths.get(selectedPhotoIndex))) {

                    DialogUtils.showConfirmDialog("", "是否确认删除？", "取消", "删除"
                            , getResources().getColor(R.color.text_color_grey)
                            , getResources().getColor(R.color.text_color_bule)
                            , new DialogUtils.ConfirmCallback() {

                                @Override
                                public void onResult(boolean isConfirm) {
                                    if (isConfirm) {
                                        // Removes by position and puts the marker back at index 0
                                        // if the list had been full, so the add cell returns after
                                        // deleting from three photos.
                                        imagePaths.remove(selectedPhotoIndex);
                                        // Add the camera placeholder if necessary
                                        if (!imagePaths.contains("paizhao")) {
                                            imagePaths.add(0, "paizhao");
                                        }
                                        photoAdapter.updateItems(imagePaths);
                                    }
                                }
                            });

                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onPreview() {
                // Sends the preview to the viewer for the slot type; the single-photo previews
                // return quietly when no path is stored.
                switch (i) {
                    case 0: //照相车架号
                        previewVin();
                        break;
                    case 1:
                        previewPhotos(selectedPhotoIndex);
                        break;
                    case 2:  //照相车头

                        previewFrontCar();

                        break;
                    case 3: //车尾

                        previewBackCar();
                        break;
                }

            }
        });
        // Deleting is allowed only for grid photos; VIN, front and rear photos can be replaced by
        // retaking but not removed.
        optionsDialog.setDeleteVisible(i == 1);


        // Show the dialog
        optionsDialog.showAtBottom();
    }

    /**
     * Copies the grid list so the marker can be removed without touching the grid data.
     */
    private void previewPhotos(int selectedPhotoIndex) {
        ArrayList<String> chaTu = new ArrayList<>();
        chaTu.clear();


        chaTu.addAll(imagePaths);
        // Remove the placeholder
        if (chaTu.contains("paizhao")) {
            // The marker sits at index 0 when present, so removing it shifts every photo down by
            // one; with marker, a, b, tapping b at position 2 opens the viewer at index 1 of a, b.
            selectedPhotoIndex--;
            chaTu.remove(0);
        }

        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imgPathList", chaTu);
        bundle.putInt("position", selectedPhotoIndex);
        toActivity(LookPhotoActivity.class, bundle);
    }

    // 车尾照片预览方法
    private void previewBackCar() {
        // Shows the rear photo in the viewer as a one-item list starting at index 0.
        ArrayList<String> chaTu = new ArrayList<>();

        if (TextUtils.isEmpty(backImagePath)) {
            return;
        }
        chaTu.add(backImagePath);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imgPathList", chaTu);
        bundle.putInt("position", 0);
        toActivity(LookPhotoActivity.class, bundle);
    }

    // 车头照片预览方法
    private void previewFrontCar() {
        // Shows the front photo the same way, from its local path rather than the uploaded URL.
        ArrayList<String> chaTu = new ArrayList<>();
        if (TextUtils.isEmpty(frontImagePath)) {
            return;
        }
        chaTu.add(frontImagePath);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imgPathList", chaTu);
        bundle.putInt("position", 0);
        toActivity(LookPhotoActivity.class, bundle);
    }


    /**
     * Shows the VIN photo the same way, doing nothing if none has been taken.
     */
    private void previewVin() {
        ArrayList<String> chaTu = new ArrayList<>();
        if (TextUtils.isEmpty(vinImagePath)) {
            return;
        }
        chaTu.add(vinImagePath);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imgPathList", chaTu);
        bundle.putInt("position", 0);
        toActivity(LookPhotoActivity.class, bundle);
    }

    /**
     * Runs the permission flow for the camera and opens the camera for the given type once it is
     * granted.
     */
    private void checkCameraPermissionAndOpen(int photoType) {
        checkPermission(() -> {
            openCameraForType(photoType);
        }, R.string.permission_camera, new String[]{Manifest.permission.CAMERA});
    }

    /**
     * Puts the marker back at the front when the list has fewer than six entries and does not
     * already start with it, then redraws the grid.
     */
    public void addCameraPlaceholder() {
        if (imagePaths.size() < 6 && !imagePaths.get(0).equals("paizhao")) {
            imagePaths.add(0, "paizhao");
            photoAdapter.updateItems(imagePaths);
        }
    }

    /**
     * Passes the plan id on to the success screen and finishes this one, so going back does not
     * return to the filled form.
     */
    public void goToSuccess() {
        Intent intent = new Intent(AddPlanAty.this, InventorySuccessAty.class);
        intent.putExtra("PLAN_ID", planId);
        startActivity(intent);
        finish();
    }

    /**
     * Shows the given message in a dialog, or a generic retry prompt when the message is empty.
     */
    public void showTip(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            DialogHelper.getInstance().showMessageDialog(this, "提示", msg);
        } else {
            DialogHelper.getInstance().showMessageDialog(this, "提示", "请重试");
        }

    }

    /**
     * checkStatus "0" submits at once, "1" asks for confirmation first, and an empty or any other
     * value submits nothing.
     */
    public void submitPlan(String vinCode, String locationText, VINCarBean bean) {
        String checkStatus = bean.getData().getCheckStatus();    //0 - 第一次上传 1 - 重复上传

        // Name and phone come from the cached user info, and empty values become empty strings
        // like the other fields.
        SysUserInfoBean.DataBean userBean = UserCache.getUserInfo();
        String realName = userBean.getUserInfo().getRealName();
        String telephone = userBean.getUserInfo().getTelephone();

        String remark = et_remark.getText().toString();

        if (TextUtils.isEmpty(realName)) {
            realName = "";
        }
        if (TextUtils.isEmpty(telephone)) {
            telephone = "";
        }

        if (TextUtils.isEmpty(remark)) {
            remark = "";
        }

        if (TextUtils.isEmpty(planId)) {
            planId = "";
        }

        if (TextUtils.isEmpty(vinCode)) {
            vinCode = "";
        }

        if (TextUtils.isEmpty(longitude)) {
            longitude = "";
        }

        if (TextUtils.isEmpty(latitude)) {
            latitude = "";
        }

        if (TextUtils.isEmpty(checkStatus)) {
            return;
        }

        if ("0".equals(checkStatus)) {

            mPresenter.submitInventory(planId, vinCode, longitude, latitude, locationText,
                    realName, telephone, remark, vinImageUrl, frontImageUrl, backImageUrl, imagePaths);
        } else if ("1".equals(checkStatus)) {
            // 弹出确定框
            String finalRemark = remark;
            // The final copies are needed because these locals are reassigned above and the
            // anonymous listener can only capture effectively final locals; fields such as planId
            // and the URLs are read when the user confirms.
            String finalTelephone = telephone;
            String finalRealName = realName;
            String finalVinCode = vinCode;
            DialogHelper.getInstance().showMessageConfirmDialog(this, "", "该车辆已盘点，确认重新盘点？", false, new DialogHelper.ChoiceListener() {
                @Override
                public void onChoice(boolean isChoice) {
                    if (isChoice) {
                        mPresenter.submitInventory(planId, finalVinCode, longitude, latitude, locationText, finalRealName,
                                finalTelephone, finalRemark, vinImageUrl, frontImageUrl, backImageUrl, imagePaths);
                    }

                }
            });
        }

    }

    /**
     * Hides the keyboard using the window's decor view token, so it works whichever field has
     * focus; it does nothing if the decor view has not been created.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = getWindow().peekDecorView();
        if (focusedView != null) {
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }
}
