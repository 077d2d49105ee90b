/*
 * Runs a two-stage fuel reimbursement form. The first stage records the refuel reason, order
 * channel, order number, branch, plate, tank grid count, current fuel level, a level photo, fuel
 * grade and a remark; the second stage adds a date, amount, level after refuelling and two more
 * photos. Presenter callbacks (showDetail, onUploadSuccess, onApplySuccess, onModifySuccess,
 * finishRefresh), picker callbacks and activity results write the string fields below.
 * updateViewState turns approvalStatus, submitted and editing into visibility, enablement and
 * colour, so it has to run again after any of the three changes. The apply button checks
 * isFormValid, then sends to submitApply or submitGas depending on approvalStatus.
 */
package com.draroza.app_manage.selfbranch.reimburse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.draroza.app_manage.R;
import com.draroza.app_manage.net.entity.ManageApplyCarBean;
import com.draroza.app_manage.net.entity.NewOrderBranchBean;
import com.draroza.app_manage.net.entity.SelfGasApplyBean;
import com.draroza.app_manage.net.entity.SelfGasApplyDetailBean;
import com.draroza.app_manage.net.entity.UploadFileBean;
import com.draroza.app_manage.selfbranch.order.CheckCarPhotoActivity;
import com.draroza.lib_apublic.base.BaseActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import app.common.DensityUtil;
import app.common.ToastUtils;
import app.common.GlideImageLoader;
import app.common.GlideHelper;
import app.common.KeyboardUtils;

import app.manage.picker.DatePickerHelper;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.reimburse.presenter.ReimburseGasPresenter;

import app.ui.binding.SelfReimburseGasBinding;

import callback.OnItemPickListener;
import callback.OnDateSelectedListener;

import dialog.PhotoSelectDialog;

import com.luck.picture.lib.config.PictureMimeType;

import com.luck.picture.lib.listener.OnResultCallbackListener;

import engine.PictureEngineProvider;

import java.util.ArrayList;
import java.util.List;

/** Self-service gas Aty */
public class SelfReimburseGasAty extends BaseActivity<SelfReimburseGasAty, ReimburseGasPresenter> {

    /**
     * Inflated in useViewBinding, and every other method reaches views through it, so that method
     * has to run before any of them.
     */
    private SelfReimburseGasBinding binding;

    /**
     * Comes from the DETAIL_ID extra, or from the uuid returned by the first successful apply.
     * While it is empty, pull-to-refresh only closes its spinner and no detail is loaded.
     */
    private String detailId;// 加油申请单id
    /**
     * Stored as picker index plus one, so "1" to "4". showDetail shows the fourth label for any
     * other non-empty value.
     */
    private String refuelReason; // 加油原因 1. 上门取车 2. 上门送车 3. 新车上线 4. 其他
    /**
     * Stored as picker index plus one. showDetail shows the second and third labels for "2" and
     * "3", and the first label for every other non-empty value.
     */
    private String orderResource;// 订单渠道（渠道列表下标+1）
    private String orderNo;// 订单编码
    private String branchId;// 网点id
    private String branchName;// 网点名称
    private String plateNumber;// 车牌号
    private String vehicleId;//车辆id
    /**
     * Grid count kept as a numeric string and parsed with Integer.parseInt wherever seek bar
     * ranges are built. initData starts it at "16", the picker offers 3 to 16, and showDetail
     * blanks server values below 3.
     */
    private String fuelTank;// 油箱总容量
    /**
     * Rounded left-thumb position of the first seek bar, kept as a string. showDetail resets it to
     * "0" when it is out of range.
     */
    private String beforeFuel;// 当前加油量
    private String beforeFuelImg;// 加油量凭证照片
    private String fuelType;// 油品类型 95-95号 92-92号
    private String refuelDate;// 加油日期
    private String afterFuel;//加油后加油量
    /**
     * -1 means nothing has been applied for yet (initData), 0 under review, 1 approved and waiting
     * for the full data, 2 rejected, 3 finished. The validation, the view state and the apply
     * button routing all switch on it.
     */
    private int approvalStatus;//申请状态
    private String detailIdPlaceholderUnused;
    /**
     * Starts true in initData and is overwritten from the server in showDetail. In status 0 a
     * false value gives the locked review layout without the review banner.
     */
    private boolean submitted;//完整申请是否已提交
    /**
     * Set by the modify click and cleared after a successful modification. It is only read in
     * status 0 when submitted is true.
     */
    private boolean editing;//是否解锁编辑
    private String afterFuelImg;//加油后加油量凭证照片
    private String fuelInvoiceImg;//加油凭证

    /** 表单有效性校验 */
    private boolean isFormValid() {
        // Shows a single toast and returns false at the first failure. The tank total is read from
        // its text view rather than from fuelTank, so an empty display fails even though fuelTank
        // defaults to "16". vehicleId and the remark are not required here.
        if (TextUtils.isEmpty(refuelReason)
                || TextUtils.isEmpty(orderResource)
                || TextUtils.isEmpty(orderNo)
                || TextUtils.isEmpty(branchId)
                || TextUtils.isEmpty(branchName)
                || TextUtils.isEmpty(plateNumber)
                || TextUtils.isEmpty(binding.layoutBefore.tvGasTotal.getText().toString())
                || TextUtils.isEmpty(beforeFuel)
                || TextUtils.isEmpty(fuelType)) {
            ToastUtils.show(this, "请完整填写必填项信息");
            return false;
        }

        // Status 1 needs all three photo URLs. Statuses -1, 0 and 2 need only the pre-refuel
        // photo. Status 3 and any other value pass once the common checks succeed.
        switch (approvalStatus) {
            case 1:
                if (TextUtils.isEmpty(beforeFuelImg)
                        || TextUtils.isEmpty(afterFuelImg)
                        || TextUtils.isEmpty(fuelInvoiceImg)) {
                    ToastUtils.show(this, "请完整填写必填项信息");
                    return false;
                }
                break;
            case -1: // 未申请
            case 0: // 审核中
            case 2: // 已驳回，重新申请
                if (TextUtils.isEmpty(beforeFuelImg)) {
                    ToastUtils.show(this, "请完整填写必填项信息");
                    return false;
                }
                break;
        }
        return true;
    }

    /** 收起键盘 */
    private void hideKeyboard() {
        // Clears focus on the focused view before hiding the soft input, so no edit text keeps
        // focus after the keyboard closes.
        View view = this.getCurrentFocus();
        if (view != null) {
            view.clearFocus();
        }
        KeyboardUtils.hideSoftInput(this);
    }

    // 构建刻度标签（动态长度，每个刻度用.表示）
    private CharSequence[] buildTickLabels(int size) {
        // Returns size + 1 dots because a 0..size range cut into size steps has size + 1 tick
        // marks: size 16 gives 17 labels and size 0 gives one. A negative size gives an empty
        // array.
        List<CharSequence> list = new ArrayList<>();
        for (int i = 0; i <= size; i++) {
            // 每个刻度都显示.
            list.add(".");
        }
        return list.toArray(new CharSequence[0]);
    }

    /**
     * Refresh starts disabled here. updateViewState later turns it on only in the locked status 0
     * layouts.
     */
    private void setupRefreshLayout() {
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(
                new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        // Reloads with initData false, so the first-section fields the user
                        // already has are kept and only status-driven parts are refreshed. Without
                        // a record id it closes the spinner after a 500 ms delay.
                        if (!TextUtils.isEmpty(detailId)) {
                            mPresenter.loadDetail(detailId, false);
                        } else {
                            binding.refreshLayout.finishRefresh(500);
                        }
                    }
                });
    }

    // 启动页面，detailId 为加油申请单id
    public static void actionStart(Context context, String detailId) {
        // The extra key has to match the one initData reads.
        Intent intent = new Intent(context, SelfReimburseGasAty.class);
        intent.putExtra("DETAIL_ID", detailId);
        context.startActivity(intent);
    }

    /**
     * The 16 steps and the 0..16 range match the default fuelTank of "16". Auto bonding snaps the
     * thumb to whole steps, and the "0" format shows the indicator as an integer.
     */
    private void initSeekBar() {
        binding.layoutBefore.seekBarBefore.setSteps(16);
        binding.layoutBefore.seekBarBefore.setTickMarkTextArray(buildTickLabels(16));
        binding.layoutBefore.seekBarBefore.setIndicatorTextDecimalFormat("0");
        binding.layoutBefore.seekBarBefore.setRange(0, 16);
        binding.layoutBefore.seekBarBefore.setStepsAutoBonding(true);
        binding.layoutBefore.seekBarBefore.setOnRangeChangedListener(
                new OnRangeChangedListener() {
                    // Rounds the left thumb to the nearest integer, so 7.6 becomes "8", and stores
                    // it in beforeFuel for submission. It then shows "8/16" against the current
                    // fuelTank along with the selected-value label.
                    @Override
                    public void onRangeChanged(
                            RangeSeekBar view,
                            float leftValue,
                            float rightValue,
                            boolean isFromUser) {
                        // 实时更新进度显示
                        beforeFuel = Math.round(leftValue) + "";
                        binding.layoutBefore.tvBeforeProgress.setText(beforeFuel + "/" + fuelTank);
                        // 显示选中值
                        binding.layoutBefore.tvBeforeSelected.setText("选中值 " + beforeFuel);
                    }

                    @Override
                    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {}

                    @Override
                    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {}
                });
    }

    // 打开相册，0-加油量凭证，1-加油后加油量凭证，2-加油凭证
    private void openGallery(int type) {
        // Picks a single compressed image, without camera, crop or preview, under request code
        // 188. The slot type is passed to uploadPicture unchanged, and onUploadSuccess uses the
        // same 0/1/2 codes to choose which URL field it fills.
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
                .forResult(
                        188,
                        new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // Takes only the first item, matching maxSelectNum(1). A cancel
                                // leaves the slot's current URL untouched.
                                String path = result.get(0).getPath();
                                mPresenter.uploadPicture(path, type);
                            }

                            @Override
                            public void onCancel() {
                                // 用户取消
                            }
                        });
    }

    // 打开相机，0-加油量凭证，1-加油后加油量凭证，2-加油凭证
    private void openCamera(int type) {
        // Same compression and single-image limits as openGallery, but it captures with the custom
        // camera under request code 909 and hands the path to the same upload call.
        PictureSelector.create(this)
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
                .forResult(
                        909,
                        new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                String path = result.get(0).getPath();
                                mPresenter.uploadPicture(path, type);
                            }

                            @Override
                            public void onCancel() {
                                // 用户取消操作
                            }
                        });
    }

    // 照片操作 action: 0-相册，1-拍照，2-查看，3-删除；type: 0-加油量凭证，1-加油后加油量凭证，2-加油凭证
    private void onPhotoAction(int type, String path, int action) {
        // Gallery and camera go through the permission wrappers first. Viewing opens the URL
        // captured when the dialog was built. Deleting sets the slot's URL to an empty string,
        // which isFormValid then treats as a missing photo, and restores the upload placeholder
        // image.
        switch (action) {
            case 0:
                openGalleryWithPermission(type);
                break;
            case 1:
                openCameraWithPermission(type);
                break;
            case 2:
                CheckCarPhotoActivity.actionStart(this, path);
                break;
            case 3:
                if (type == 0) {
                    beforeFuelImg = "";
                    binding.layoutBefore.ivCertificate.setImageResource(R.mipmap.bg_upload_img);
                } else if (type == 1) {
                    afterFuelImg = "";
                    binding.layoutAfter.ivAfterGas.setImageResource(R.mipmap.bg_upload_img);
                } else if (type == 2) {
                    fuelInvoiceImg = "";
                    binding.layoutAfter.ivAfterBill.setImageResource(R.mipmap.bg_upload_img);
                }
                break;
        }
    }

    /** 按审核状态更新控件可见性与锁定状态 */
    private void updateViewState() {
        // Every call first hides the reject, review and post-refuel panels and resets the flags to
        // unlocked, dark text and no refresh, so each status branch only sets what it changes.
        binding.layoutReject.setVisibility(View.GONE);
        binding.layoutReview.setVisibility(View.GONE);
        binding.layoutAfter.getRoot().setVisibility(View.GONE);
        boolean firstPartEnabled = true;
        boolean afterGasPartEnabled = true;
        int color = Color.parseColor("#303133");
        boolean refreshEnabled = false;

        switch (approvalStatus) {
            case -1: // 未申请
                firstPartEnabled = true;
                afterGasPartEnabled = true;
                break;
            case 0: // 待审核
                // In status 0 with submitted false the first section is locked and greyed with the
                // reviewing button disabled, but the review banner stays hidden.
                if (!submitted) {//申请未提交
                    refreshEnabled = true;
                    firstPartEnabled = false;
                    color = Color.parseColor("#909399");
                    binding.tvApply.setEnabled(false);
                    binding.layoutBefore.tvBefore.setText("申请资料资料审核中");
                    binding.tvApply.setText("审核中");
                    binding.tvApply.setBackground(
                            getResources().getDrawable(R.drawable.bg_round_blue_fill_hint));
                } else if (editing) {//用户点击修改，解锁
                    // 已提交申请且用户解锁，由用户手动重新提交
                    refreshEnabled = false;
                    color = Color.parseColor("#303133");
                    binding.tvApply.setEnabled(true);
                    binding.layoutBefore.tvBefore.setText("申请资料");
                    binding.tvApply.setText("重新修改并提交");
                    binding.tvApply.setBackground(
                            getResources().getDrawable(R.drawable.bg_round_blue_fill));
                    firstPartEnabled = true;
                } else {//审核中，初始效果
                    // 待审核，已提交申请，控件锁定，显示审核提示
                    refreshEnabled = true;
                    firstPartEnabled = false;
                    color = Color.parseColor("#909399");
                    binding.layoutReview.setVisibility(View.VISIBLE);
                    binding.tvApply.setEnabled(false);
                    binding.layoutBefore.tvBefore.setText("申请资料资料审核中");
                    binding.tvApply.setText("审核中");
                    binding.tvApply.setBackground(
                            getResources().getDrawable(R.drawable.bg_round_blue_fill_hint));
                }
                break;
            // Status 1 locks the first section (firstPartEnabled is set false at the end of this
            // branch), shows the post-refuel panel and rebuilds its seek bar from fuelTank. With
            // fuelTank "12" it gets 12 steps, 13 dot labels and a 0..12 range. A new listener
            // replaces the old one on every call.
            case 1: // 申请完成
                // 首部分加锁：单选框、时间选择器、输入框、下拉框、文件上传框
                color = Color.parseColor("#909399");
                binding.tvApply.setEnabled(true);
                binding.tvApply.setText("提交完整资料");
                binding.tvApply.setBackground(getResources().getDrawable(R.drawable.bg_round_blue_fill));
                // 显示加油后加油量凭证
                binding.layoutAfter.getRoot().setVisibility(View.VISIBLE);
                // An empty fuelTank becomes 0, giving a single-tick bar instead of a parse
                // failure.
                int total =
                        Integer.parseInt(TextUtils.isEmpty(fuelTank) ? "0" : fuelTank);
                if (TextUtils.isEmpty(afterFuel)) {
                    binding.layoutAfter.tvAfterProgress.setText("0" + "/" + fuelTank);
                } else {
                    binding.layoutAfter.tvAfterProgress.setText(afterFuel + "/" + fuelTank);
                }
                binding.layoutAfter.tvAfterTankTotal.setText(fuelTank);
                binding.layoutAfter.seekBarAfter.setSteps(total);
                binding.layoutAfter.seekBarAfter.setStepsAutoBonding(true);
                binding.layoutAfter.seekBarAfter.setTickMarkTextArray(buildTickLabels(total));
                binding.layoutAfter.seekBarAfter.setIndicatorTextDecimalFormat("0");
                binding.layoutAfter.seekBarAfter.setRange(0, total);
                binding.layoutAfter.seekBarAfter.setOnRangeChangedListener(
                        new OnRangeChangedListener() {
                            @Override
                            public void onRangeChanged(
                                    RangeSeekBar view,
                                    float leftValue,
                                    float rightValue,
                                    boolean isFromUser) {
                                // 实时更新进度显示
                                afterFuel = Math.round(leftValue) + "";
                                binding.layoutAfter.tvAfterProgress.setText(afterFuel + "/" + fuelTank);
                                // 显示选中值
                                binding.layoutAfter.tvAfterSelected.setText("选中值 " + afterFuel);
                            }

                            @Override
                            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {}

                            @Override
                            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {}
                        });
                afterGasPartEnabled = true;
                firstPartEnabled = false;
                break;
            // Rejection unlocks both sections, shows the reject panel and turns the button red.
            // The click path then sends it through submitApply again as a new application.
            case 2: // 审核驳回
                // 控件解锁，显示驳回提示
                refreshEnabled = false;
                firstPartEnabled = true;
                afterGasPartEnabled = true;
                color = Color.parseColor("#303133");
                binding.layoutReject.setVisibility(View.VISIBLE);
                binding.tvApply.setEnabled(true);
                binding.tvApply.setText("已驳回，点击重新申请");
                binding.tvApply.setBackground(getResources().getDrawable(R.drawable.bg_round_red_fill));
                break;
            // Finished applications lock everything and hide the apply button. Unlike status 1,
            // the post-refuel bar is moved to the server's afterFuel value and then disabled, and
            // no change listener is attached.
            case 3: // 已完成
                color = Color.parseColor("#909399");
                refreshEnabled = false;
                binding.layoutAfter.getRoot().setVisibility(View.VISIBLE);
                afterGasPartEnabled = firstPartEnabled = false;
                binding.tvApply.setVisibility(View.GONE);
                int tota =
                        Integer.parseInt(TextUtils.isEmpty(fuelTank) ? "0" : fuelTank);
                binding.layoutAfter.tvAfterTankTotal.setText(fuelTank);
                binding.layoutAfter.seekBarAfter.setSteps(tota);
                binding.layoutAfter.seekBarAfter.setStepsAutoBonding(true);
                binding.layoutAfter.seekBarAfter.setTickMarkTextArray(buildTickLabels(tota));
                binding.layoutAfter.seekBarAfter.setIndicatorTextDecimalFormat("0");
                binding.layoutAfter.seekBarAfter.setRange(0, tota);
                if (TextUtils.isEmpty(afterFuel)) {
                    binding.layoutAfter.tvAfterProgress.setText("0" + "/" + fuelTank);
                } else {
                    binding.layoutAfter.tvAfterProgress.setText(afterFuel + "/" + fuelTank);
                    binding.layoutAfter.seekBarAfter.setProgress(Float.parseFloat(afterFuel));
                }
                binding.layoutAfter.seekBarAfter.setEnabled(false);
                break;
        }
        // The colour only reaches the first-section text views. Post-refuel views keep their own
        // colours.
        binding.layoutBefore.tvReason.setTextColor(color);
        binding.layoutBefore.tvChannel.setTextColor(color);
        binding.layoutBefore.etOrderNo.setTextColor(color);
        binding.layoutBefore.tvBranch.setTextColor(color);
        binding.layoutBefore.tvPlateNumber.setTextColor(color);
        binding.layoutBefore.tvGasTotal.setTextColor(color);

        // These views, including the photo slot and both radio buttons, all follow the single
        // firstPartEnabled flag.
        binding.layoutBefore.tvReason.setEnabled(firstPartEnabled);
        binding.layoutBefore.tvChannel.setEnabled(firstPartEnabled);
        binding.layoutBefore.etOrderNo.setEnabled(firstPartEnabled);
        binding.layoutBefore.tvSelectOrder.setEnabled(firstPartEnabled);
        binding.layoutBefore.tvBranch.setEnabled(firstPartEnabled);
        binding.layoutBefore.tvPlateNumber.setEnabled(firstPartEnabled);
        binding.layoutBefore.tvSelectPlate.setEnabled(firstPartEnabled);
        binding.layoutBefore.tvGasTotal.setEnabled(firstPartEnabled);
        binding.layoutBefore.seekBarBefore.setEnabled(firstPartEnabled);
        binding.layoutBefore.ivCertificate.setEnabled(firstPartEnabled);
        binding.layoutBefore.rgFuelType.setEnabled(firstPartEnabled);
        binding.layoutBefore.rb92.setEnabled(firstPartEnabled);
        binding.layoutBefore.rb95.setEnabled(firstPartEnabled);
        binding.layoutBefore.etRemark.setEnabled(firstPartEnabled);

        // Only these four post-refuel views follow afterGasPartEnabled. In status 3 the after seek
        // bar is disabled separately above.
        binding.layoutAfter.tvDate.setEnabled(afterGasPartEnabled);
        binding.layoutAfter.etAmount.setEnabled(afterGasPartEnabled);
        binding.layoutAfter.ivAfterGas.setEnabled(afterGasPartEnabled);
        binding.layoutAfter.ivAfterBill.setEnabled(afterGasPartEnabled);

        binding.refreshLayout.setEnableRefresh(refreshEnabled);
        // Closes the keyboard after each state change, because a field that has just been locked
        // could still hold focus and input.
        hideKeyboard();
    }

    // 申请存储权限后打开相册
    private void openGalleryWithPermission(int type) {
        // Defers opening the gallery to the base class's checkPermission with the storage
        // permission and its rationale string. openGallery is reached only through this lambda.
        checkPermission(
                () -> openGallery(type),
                Boolean.TRUE,
                R.string.permission_storage,
                new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    // 申请相机和存储权限后打开相机
    private void openCameraWithPermission(int type) {
        // Same pattern as the gallery, but the permission check covers both camera and storage.
        checkPermission(
                () -> openCamera(type),
                Boolean.TRUE,
                R.string.permission_camerastorage,
                new String[] {
                    "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"
                });
    }

    /**
     * Finds the slot's current URL by type (0 pre-refuel level, 1 post-refuel level, 2 invoice).
     * The last two dialog flags are true only when that URL is non-empty.
     */
    private void showPhotoOptions(int type) {
        boolean hasPhoto = false;
        String path = "";
        switch (type) { // 上传照片 0:加油照片 1:加油后照片 2:凭证
            case 0:
                path = beforeFuelImg;
                hasPhoto = !TextUtils.isEmpty(beforeFuelImg);
                break;
            case 1:
                path = afterFuelImg;
                hasPhoto = !TextUtils.isEmpty(afterFuelImg);
                break;
            case 2:
                path = fuelInvoiceImg;
                hasPhoto = !TextUtils.isEmpty(fuelInvoiceImg);
                break;
        }
        // Copies the path into an effectively final local so the lambda can capture it, because
        // path is reassigned in the switch.
        String finalPath = path;
        PhotoSelectDialog.with(this)
                .setOptions(false, hasPhoto, hasPhoto)
                .setOnItemSelectListener(action -> onPhotoAction(type, finalPath, action))
                .showAtBottom();
    }

    /** 选择订单渠道 */
    private void showChannelPicker() {
        // The stored code is the position plus one, so the first label is "1". showDetail maps "1"
        // and any unknown code back to that first label.
        List<String> data = new ArrayList<>();
        data.add("星河出行");
        data.add("携程");
        data.add("悟空");
        DatePickerHelper.getInstance()
                .showOptions(
                        this,
                        "请选择订单渠道",
                        data,
                        new OnItemPickListener() {
                            @Override
                            public void onItemPick(int index) {
                                orderResource = "" + (index + 1);
                                binding.layoutBefore.tvChannel.setText(data.get(index));
                            }
                        });
    }

    /** 选择加油日期 */
    private void showDatePicker() {
        // Opens at the current time. The callback strips the year, month and day marker characters
        // and joins the numbers with hyphens in year-month-day order, keeping whatever padding the
        // picker supplies.
        long currentTimeMillis = System.currentTimeMillis();
        DatePickerHelper.getInstance()
                .showDatePicker(
                        this,
                        "请选择加油日期",
                        currentTimeMillis,
                        new OnDateSelectedListener() {
                            @Override
                            public void onDateSelected(String year, String month, String day) {
                                refuelDate =
                                        year.replace("年", "")
                                                + "-"
                                                + month.replace("月", "")
                                                + "-"
                                                + day.replace("日", "");
                                binding.layoutAfter.tvDate.setText(refuelDate);
                            }
                        });
    }

    /** 选择网点 */
    public void showBranchPicker(List<NewOrderBranchBean.DataBean> data) {
        // Branch names are added in the same order as data, so a picked index maps straight back
        // to its bean. An empty list shows one placeholder entry, and picking it changes nothing.
        List<String> branchData = new ArrayList<>();
        for (NewOrderBranchBean.DataBean bean : data) {
            branchData.add(bean.getBranchName());
        }
        if (branchData.size() == 0) {
            branchData.add("暂无网点");
        }
        DatePickerHelper.getInstance()
                .showOptions(
                        this,
                        "选择网点",
                        branchData,
                        new OnItemPickListener() {
                            @Override
                            public void onItemPick(int index) {
                                if ("暂无网点".equals(branchData.get(index))) {
                                    return;
                                }
                                branchId = data.get(index).getId();
                                branchName = data.get(index).getBranchName();
                                binding.layoutBefore.tvBranch.setText(data.get(index).getBranchName());
                            }
                        });
    }

    /** 选择油格总数 */
    private void showGasTotalPicker() {
        // Offers the counts 3 through 16, 14 entries in all. A pick updates fuelTank and both
        // totals, and resizes the first seek bar's range, ticks and steps to match, e.g. picking
        // "10" gives a 0..10 range with 11 ticks.
        List<String> data = new ArrayList<>();
        for (int i = 3; i < 17; i++) {
            data.add(i + "");
        }
        DatePickerHelper.getInstance()
                .showOptions(
                        this,
                        "请选择油格总数",
                        data,
                        new OnItemPickListener() {
                            @Override
                            public void onItemPick(int index) {
                                fuelTank = data.get(index);
                                binding.layoutBefore.tvGasTotal.setText(fuelTank);
                                if (TextUtils.isEmpty(beforeFuel)) {
                                    binding.layoutBefore.tvBeforeProgress.setText("0" + "/" + fuelTank);
                                } else {
                                    binding.layoutBefore.tvBeforeProgress.setText(beforeFuel + "/" + fuelTank);
                                }
                                binding.layoutBefore.tvTankTotal.setText(fuelTank);
                                binding.layoutBefore.seekBarBefore.setRange(0, Integer.parseInt(fuelTank));
                                binding.layoutBefore.seekBarBefore.setTickMarkTextArray(
                                        buildTickLabels(Integer.parseInt(fuelTank)));
                                binding.layoutBefore.seekBarBefore.setSteps(Integer.parseInt(fuelTank));
                            }
                        });
    }

    /** 选择加油原因 */
    private void showReasonPicker() {
        // Stores position plus one, so the four reasons become "1" to "4", the codes showDetail
        // maps back to labels.
        List<String> data = new ArrayList<>();
        data.add("上门取车");
        data.add("上门送车");
        data.add("新车上线");
        data.add("其他");
        DatePickerHelper.getInstance()
                .showOptions(
                        this,
                        "请选择加油原因",
                        data,
                        new OnItemPickListener() {
                            @Override
                            public void onItemPick(int index) {
                                refuelReason = "" + (index + 1);
                                binding.layoutBefore.tvReason.setText(data.get(index));
                            }
                        });
    }

    /** 切换加油前面板 */
    private void toggleBeforeFuelPanel() {
        // setCompoundDrawables uses the drawable's own bounds, so setBounds has to come first. The
        // collapsed arrow is 16 dp and the expanded arrow 18 dp.
        Drawable img;
        if (binding.layoutBefore.expandBefore.isExpanded()) {
            binding.layoutBefore.expandBefore.collapse();
            img = getResources().getDrawable(R.drawable.icon_arrow_right);
            img.setBounds(0, 0, DensityUtil.dp2px(this, 16), DensityUtil.dp2px(this, 16));
        } else {
            binding.layoutBefore.expandBefore.expand();
            img = getResources().getDrawable(R.drawable.arrow_down);
            img.setBounds(0, 0, DensityUtil.dp2px(this, 18), DensityUtil.dp2px(this, 18));
        }
        binding.layoutBefore.tvBefore.setCompoundDrawables(null, null, img, null);
    }

    /** 切换加油后面板 */
    private void toggleAfterFuelPanel() {
        // Same pattern as toggleBeforeFuelPanel, applied to the post-refuel panel and its header.
        Drawable img;
        if (binding.layoutAfter.expandAfter.isExpanded()) {
            binding.layoutAfter.expandAfter.collapse();
            img = getResources().getDrawable(R.drawable.icon_arrow_right);
            img.setBounds(0, 0, DensityUtil.dp2px(this, 16), DensityUtil.dp2px(this, 16));
        } else {
            binding.layoutAfter.expandAfter.expand();
            img = getResources().getDrawable(R.drawable.arrow_down);
            img.setBounds(0, 0, DensityUtil.dp2px(this, 18), DensityUtil.dp2px(this, 18));
        }
        binding.layoutAfter.tvAfter.setCompoundDrawables(null, null, img, null);
    }

    /**
     * A null bean or null data only shows a toast and leaves all state as it was. Otherwise
     * approvalStatus and submitted are always copied, while the first section is filled only when
     * initData is true, so a refresh does not overwrite what the user has edited.
     */
    public void showDetail(SelfGasApplyDetailBean bean, boolean initData) {
        if (bean == null) {
            ToastUtils.show(this, "数据错误");
            return;
        }
        if (bean.getData() == null) {
            ToastUtils.show(this, TextUtils.isEmpty(bean.getMessage()) ? "数据错误" : bean.getMessage());
            return;
        }
        approvalStatus = bean.getData().getApprovalStatus();
        submitted = bean.getData().isSubmitted();
        if (initData) {
            refuelReason = bean.getData().getRefuelReason();
            if (!TextUtils.isEmpty(refuelReason)) {
                switch (refuelReason) {
                    case "1":
                        binding.layoutBefore.tvReason.setText("上门取车");
                        break;
                    case "2":
                        binding.layoutBefore.tvReason.setText("上门送车");
                        break;
                    case "3":
                        binding.layoutBefore.tvReason.setText("新车上线");
                        break;
                    default:
                        binding.layoutBefore.tvReason.setText("其他");
                        break;
                }
            }
            orderResource = bean.getData().getOrderResource();
            if (!TextUtils.isEmpty(orderResource)) {
                switch (orderResource) {
                    case "2":
                        binding.layoutBefore.tvChannel.setText("携程");
                        break;
                    case "3":
                        binding.layoutBefore.tvChannel.setText("悟空");
                        break;
                    default:
                        binding.layoutBefore.tvChannel.setText("星河出行");
                        break;
                }
            }
            orderNo = bean.getData().getOrderNo();
            binding.layoutBefore.etOrderNo.setText(TextUtils.isEmpty(orderNo) ? "" : orderNo);
            branchName = bean.getData().getBranchName();
            branchId = bean.getData().getBranchId();
            binding.layoutBefore.tvBranch.setText(TextUtils.isEmpty(branchName) ? "" : branchName);
            plateNumber = bean.getData().getPlateNumber();
            vehicleId = bean.getData().getVehicleId();
            binding.layoutBefore.tvPlateNumber.setText(TextUtils.isEmpty(plateNumber) ? "" : plateNumber);
            fuelTank = bean.getData().getFuelTank();
            beforeFuel = bean.getData().getBeforeFuel();
            // Server totals below 3, the picker's minimum, blank fuelTank. The first seek bar then
            // keeps its previous range.
            if (Integer.parseInt(fuelTank) < 3) {
                fuelTank = "";
            } else {
                binding.layoutBefore.seekBarBefore.setRange(0, Integer.parseInt(fuelTank));
                binding.layoutBefore.seekBarBefore.setTickMarkTextArray(buildTickLabels(Integer.parseInt(fuelTank)));
                binding.layoutBefore.seekBarBefore.setSteps(Integer.parseInt(fuelTank));
                binding.layoutBefore.tvBeforeSelected.setText("选中值 " + beforeFuel);
            }
            binding.layoutBefore.tvGasTotal.setText(fuelTank);
            binding.layoutBefore.tvTankTotal.setText(fuelTank);
            // Resets beforeFuel to "0" when it or fuelTank is empty, or when it exceeds the tank,
            // e.g. level 12 with tank 10. The seek bar is then never positioned past its range.
            if (TextUtils.isEmpty(beforeFuel)
                    || TextUtils.isEmpty(fuelTank)
                    || Integer.parseInt(beforeFuel) > Integer.parseInt(fuelTank)) {
                beforeFuel = "0";
            }
            binding.layoutBefore.seekBarBefore.setProgress(Float.parseFloat(beforeFuel));
            binding.layoutBefore.tvBeforeProgress.setText(beforeFuel + "/" + fuelTank);
            beforeFuelImg = bean.getData().getBeforeFuelImg();
            GlideHelper.loadWithErrorAndPlaceholder(
                    this,
                    beforeFuelImg,
                    binding.layoutBefore.ivCertificate,
                    R.drawable.icon_default_error,
                    R.drawable.icon_default_loading);
            fuelType = bean.getData().getFuelType();
            // Any value other than "95", including null, checks the 92 radio. If the group
            // listener is already attached, that also rewrites fuelType to "92".
            if ("95".equals(fuelType)) {
                binding.layoutBefore.rb95.setChecked(true);
            } else {
                binding.layoutBefore.rb92.setChecked(true);
            }
            String detail = bean.getData().getBeforeRemark();
            binding.layoutBefore.etRemark.setText(TextUtils.isEmpty(detail) ? "" : detail);
        }
        // Status 2 shows the server's reject reason. Status 3 fills the post-refuel section and
        // its image slots. This local refuelDate is only displayed, and the field of the same name
        // is left as it was.
        if (2 == approvalStatus) { // 驳回原因
            String rejectReason = bean.getData().getRejectReason();
            binding.tvRejectReason.setText(rejectReason);
        } else if (3 == approvalStatus) {
            String refuelDate = bean.getData().getRefuelDate();
            String amount = bean.getData().getRefuelAmount();
            binding.layoutAfter.tvDate.setText(refuelDate);
            binding.layoutAfter.etAmount.setText(amount);
            afterFuelImg = bean.getData().getAfterFuelImg();
            fuelInvoiceImg = bean.getData().getFuelInvoiceImg();
            afterFuel = bean.getData().getAfterFuel();
            GlideHelper.loadWithErrorAndPlaceholder(
                    this,
                    afterFuelImg,
                    binding.layoutAfter.ivAfterGas,
                    R.drawable.icon_default_error,
                    R.drawable.icon_default_loading);
            GlideHelper.loadWithErrorAndPlaceholder(
                    this,
                    fuelInvoiceImg,
                    binding.layoutAfter.ivAfterBill,
                    R.drawable.icon_default_error,
                    R.drawable.icon_default_loading);
        }
        // Runs last because the status 1 and 3 branches read fuelTank and afterFuel, which are set
        // above.
        updateViewState();
    }

    /**
     * Stores the server's preview path as the slot's URL. That URL is what submission sends and
     * what the view action opens. A type outside 0 to 2 is ignored.
     */
    public void onUploadSuccess(UploadFileBean bean, int type) {
        if (bean == null || bean.getData() == null) {
            ToastUtils.show(this, "数据错误");
            return;
        }
        switch (type) {
            case 0:
                beforeFuelImg = bean.getData().getPreviewPath();
                GlideHelper.loadWithErrorAndPlaceholder(
                        this,
                        beforeFuelImg,
                        binding.layoutBefore.ivCertificate,
                        R.drawable.icon_default_error,
                        R.drawable.icon_default_loading);
                break;
            case 1:
                afterFuelImg = bean.getData().getPreviewPath();
                GlideHelper.loadWithErrorAndPlaceholder(
                        this,
                        afterFuelImg,
                        binding.layoutAfter.ivAfterGas,
                        R.drawable.icon_default_error,
                        R.drawable.icon_default_loading);
                break;
            case 2:
                fuelInvoiceImg = bean.getData().getPreviewPath();
                GlideHelper.loadWithErrorAndPlaceholder(
                        this,
                        fuelInvoiceImg,
                        binding.layoutAfter.ivAfterBill,
                        R.drawable.icon_default_error,
                        R.drawable.icon_default_loading);
                break;
        }
    }

    /** 提交申请成功，进入审核中状态 */
    public void onApplySuccess(SelfGasApplyBean bean) {
        // Keeps the returned uuid as detailId for later submitGas calls and refreshes, then forces
        // submitted status 0, which produces the locked review layout.
        String msg = bean.getMessage();
        ToastUtils.show(this, TextUtils.isEmpty(msg) ? "申请已提交" : msg);
        detailId = bean.getData().getUuid();
        submitted = true;
        approvalStatus = 0;
        updateViewState();
    }

    /** 修改申请或提交完整资料成功 */
    public void onModifySuccess(SelfGasApplyBean bean, boolean finish) {
        // finish is true for the full-data submission, which opens the success screen and closes
        // this one. Otherwise the modification is ended and the detail is reloaded without
        // overwriting the first-section fields.
        if (finish) { // 提交加油凭证申请成功
            SelfReimburseSuccessAty.actionStart(this, 0);
            finish();
        } else { // 修改成功，重新加载详情
            String msg = bean.getMessage();
            ToastUtils.show(this, TextUtils.isEmpty(msg) ? "修改成功" : msg);
            editing = false;
            mPresenter.loadDetail(detailId, false);
        }
    }

    /**
     * Stops the spinner that the refresh listener in setupRefreshLayout started.
     */
    public void finishRefresh() {
        binding.refreshLayout.finishRefresh();
    }

    @Override
    protected ReimburseGasPresenter initPresenter() {
        return new ReimburseGasPresenter();
    }

    @Override
    protected int getLayoutResId() {
        // The layout comes from useViewBinding's setContentView instead of a resource id.
        return 0;
    }

    @Override
    protected void initData() {
        super.initData();
        // A new form starts as not applied with the default 16-grid tank, matching initSeekBar. A
        // detail load with initData true runs only when a record id was passed.
        approvalStatus = -1;
        submitted = true;
        fuelTank = "16";
        detailId = getIntent().getStringExtra("DETAIL_ID");
        if (!TextUtils.isEmpty(detailId)) {
            mPresenter.loadDetail(detailId, true);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initSeekBar();
        setupRefreshLayout();
        // Maps the checked radio to "95" or "92". fuelType stays null until a choice or a loaded
        // detail sets it, and isFormValid rejects that.
        binding.layoutBefore.rgFuelType.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup checkedId, int viId) {
                        if (viId == R.id.rb_95) {
                            fuelType = "95";
                        } else if (viId == R.id.rb_92) {
                            fuelType = "92";
                        }
                    }
                });
        // 备注字数统计
        binding.layoutBefore.etRemark.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                            CharSequence charSequence, int i, int i1, int i2) {}

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Text of 37 characters shows "37/100". Pasting 120 characters cuts it to
                        // 100, sets "100/100" and hides the keyboard. An empty field shows
                        // "0/100".
                        String string = editable.toString();
                        if (!TextUtils.isEmpty(string)) {
                            // Once the text passes the limit it is cut and written back. Writing
                            // it back runs this watcher again with the shorter text.
                            if (string.length() > 100) {
                                String newStr = string.substring(0, 100);
                                binding.layoutBefore.etRemark.setText(newStr);
                                binding.layoutBefore.tvRemarkCount.setText("100/100");
                                KeyboardUtils.hideSoftInput(SelfReimburseGasAty.this);
                            } else {
                                binding.layoutBefore.tvRemarkCount.setText(string.length() + "/100");
                            }
                        } else {
                            binding.layoutBefore.tvRemarkCount.setText("0/100");
                        }
                    }
                });
    }

    /**
     * These ids only work after ButterKnife.bind in useViewBinding.
     */
    @OnClick({R.id.rl_back,
            R.id.tv_apply,
            R.id.tv_date,
            R.id.tv_reason,
            R.id.tv_channel,
            R.id.tv_before,
            R.id.tv_after,
            R.id.modify,
            R.id.iv_afterBill,
            R.id.iv_afterGas,
            R.id.tv_selectPlate,
            R.id.tv_getGasTotal,
            R.id.iv_certificate,
            R.id.tv_selectOrder,
            R.id.tv_selectBranch
    })
    void onClick(View view) {
        int id = view.getId();
        // Ignores the tap while the base class's isBtnBuffering reports true.
        if (isBtnBuffering()) {
            return;
        }
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.tv_before) {
            toggleBeforeFuelPanel();
        } else if (id == R.id.tv_reason) {
            showReasonPicker();
        } else if (id == R.id.tv_channel) {
            showChannelPicker();
        } else if (id == R.id.tv_selectOrder) {
            // The chosen order comes back through onActivityResult under result code 8001.
            toActivity(SelfSelectOrderAty.class, 8001);
        } else if (id == R.id.tv_selectBranch) {
            mPresenter.loadBranches();
        } else if (id == R.id.tv_selectPlate) {
            // Car selection is scoped to the chosen branch, so it is blocked until branchId is
            // set.
            if (TextUtils.isEmpty(branchId)) {
                ToastUtils.show(this, "请选择网点");
                return;
            }
            SelfSelectCarAty.actionStart(this, branchId);
        } else if (id == R.id.tv_getGasTotal) {
            showGasTotalPicker();
        } else if (id == R.id.iv_certificate) {
            showPhotoOptions(0);
        } else if (id == R.id.tv_apply) {
            // The order number is re-read from its editable field before validation, so typed
            // edits override a value picked earlier.
            orderNo = binding.layoutBefore.etOrderNo.getText().toString(); // 订单编号
            plateNumber = binding.layoutBefore.tvPlateNumber.getText().toString();// 车牌号
            if (!isFormValid()) return;
            String beforeRemark = binding.layoutBefore.etRemark.getText().toString();
            String amount = binding.layoutAfter.etAmount.getText().toString();
            // New and rejected applications create a record with the first-section data only.
            // Status 0 and status 1 update the existing record through submitGas.
            switch (approvalStatus) {
                case -1: // 未申请
                case 2: // 驳回申请
                    mPresenter.submitApply(
                            refuelReason,
                            orderResource,
                            orderNo,
                            branchId,
                            branchName,
                            plateNumber,
                            vehicleId,
                            fuelTank,
                            beforeFuel,
                            beforeFuelImg,
                            fuelType,
                            beforeRemark);
                    break;
                // Resends the first-section data with the post-refuel values blank. The trailing
                // false marks this as a modification, the same distinction onModifySuccess draws.
                case 0: // 待审核 填写加油前数据
                    mPresenter.submitGas(
                            detailId,
                            refuelReason,
                            orderResource,
                            orderNo,
                            branchId,
                            branchName,
                            plateNumber,
                            vehicleId,
                            fuelTank,
                            beforeFuel,
                            beforeFuelImg,
                            fuelType,
                            beforeRemark,
                            "",
                            "",
                            "",
                            "",
                            "",
                            false);
                    break;
                // Besides isFormValid, the final submission needs an amount and an after-level.
                // refuelDate is sent without being checked.
                case 1: // 申请完成
                    if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(afterFuel)) {
                        ToastUtils.show(this, "请完整填写必填项信息");
                        return;
                    }
                    mPresenter.submitGas(
                            detailId,
                            refuelReason,
                            orderResource,
                            orderNo,
                            branchId,
                            branchName,
                            plateNumber,
                            vehicleId,
                            fuelTank,
                            beforeFuel,
                            beforeFuelImg,
                            fuelType,
                            beforeRemark,
                            refuelDate,
                            amount,
                            afterFuel,
                            afterFuelImg,
                            fuelInvoiceImg,
                            true);
                    break;
                case 3: // 已完成 无需提交
                    break;
            }
        } else if (id == R.id.modify) {
            // Unlocks the status 0 review layout so the first section can be edited and
            // resubmitted.
            editing = true;
            updateViewState();
        } else if (id == R.id.tv_after) {
            toggleAfterFuelPanel();
        } else if (id == R.id.tv_date) {
            showDatePicker();
        } else if (id == R.id.iv_afterGas) {
            showPhotoOptions(1);
        } else if (id == R.id.iv_afterBill) {
            showPhotoOptions(2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode, not requestCode: 8001 returns an order number under ORDER_NO,
        // and 8002 returns a serialized car bean under CAR_BEAN_SELECT. A null intent leaves the
        // fields unchanged.
        if (resultCode == 8001) {
            if (data == null) {
                return;
            }
            orderNo = data.getStringExtra("ORDER_NO");
            binding.layoutBefore.etOrderNo.setText(orderNo);
        } else if (resultCode == 8002) {
            if (data == null) {
                return;
            }
            ManageApplyCarBean.DataBean bean = (ManageApplyCarBean.DataBean) data.getSerializableExtra("CAR_BEAN_SELECT");
            plateNumber = bean.getPlateNumber();
            vehicleId = bean.getId();
            binding.layoutBefore.tvPlateNumber.setText(plateNumber);
        }
    }

    @Override
    protected void useViewBinding() {
        // Sets the binding root as the content view before ButterKnife.bind, so the @OnClick ids
        // resolve against the inflated view tree.
        super.useViewBinding();
        binding = SelfReimburseGasBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);
    }
}
