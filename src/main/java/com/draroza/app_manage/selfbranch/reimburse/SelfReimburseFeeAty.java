/*
 * Collects and submits a claim for vehicle costs, or shows an earlier claim read-only, depending
 * on the EDITABLE and DETAIL_ID extras set by actionStart. The header fields (order channel and
 * number, branch, plate) are held both in fields and in the binding's views. The fee rows live in
 * the shared records list, which every listener, picker callback and presenter callback mutates by
 * position before handing it back to the adapter. The presenter answers through showBranchPicker,
 * onUploadSuccess, fillDetail and onApplySuccess. On submit, validateInput gates the single
 * presenter call that sends the header fields and all rows.
 */
package com.draroza.app_manage.selfbranch.reimburse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draroza.app_manage.R;
import com.draroza.app_manage.net.entity.ManageApplyCarBean;
import com.draroza.app_manage.net.entity.NewOrderBranchBean;
import com.draroza.app_manage.net.entity.SelfFeeApplyDetailBean;
import com.draroza.app_manage.net.entity.SelfGasApplyBean;
import com.draroza.app_manage.net.entity.SelfReqReimburseFeeBean;
import com.draroza.app_manage.net.entity.UploadFileBean;
import com.draroza.app_manage.selfbranch.order.CheckCarPhotoActivity;
import com.draroza.lib_apublic.base.BaseActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import app.order.adapter.ReimburseFeeAdapter;
import app.common.GlideImageLoader;
import app.common.ToastUtils;
import app.ui.binding.SelfReimburseFeeBinding;
import app.common.ui.DialogHelper;
import app.manage.picker.DatePickerHelper;
import app.reimburse.presenter.ReimburseFeePresenter;

import dialog.PhotoSelectDialog;

import callback.OnDateSelectedListener;
import callback.OnItemPickListener;

import com.luck.picture.lib.config.PictureMimeType;

import com.luck.picture.lib.listener.OnResultCallbackListener;

import engine.PictureEngineProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 个人申请-车辆费用报销
 */
public class SelfReimburseFeeAty extends BaseActivity<SelfReimburseFeeAty, ReimburseFeePresenter> {

    private SelfReimburseFeeBinding binding;

    /**
     * Set only by initData and the radio listener; when false, validateInput skips the channel and
     * order number checks.
     */
    private boolean hasOrder; // 是否有关联的订单, true:有, false :没有
    /**
     * Holds the 1-based position from showChannelPicker as a string, for example "2" for the
     * second option; it is cleared to an empty string when "no order" is chosen.
     */
    private String channelType;//订单渠道
    private String orderNo;//订单编号
    private String branchId;//申请网点id
    private String branchName;//申请网点名称
    private String plateNumber;//车牌号
    /**
     * Set only from the car chosen in onActivityResult and sent with the claim; validateInput does
     * not check it.
     */
    private String carId;

    /**
     * Owned by this activity and passed to the adapter at construction and after every change;
     * fillDetail replaces it with a new list, and the later setRecords calls keep the adapter in
     * step.
     */
    private List<SelfReqReimburseFeeBean.RecordsBean> records = new ArrayList<>();
    private ReimburseFeeAdapter adapter;

    @Override
    protected ReimburseFeePresenter initPresenter() {
        return new ReimburseFeePresenter();
    }

    @Override
    protected int getLayoutResId() {
        // Returns 0 because the content view is set from the inflated binding in useViewBinding.
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        setupOrderSourceRadio();
        setupRecyclerView();
        setupSwitches();
    }

    @Override
    protected void initData() {
        super.initData();
        // Set directly because the radio listener only updates it on later changes.
        hasOrder = true;

        binding.yesButton.setChecked(true);
        // Defaults to editable when the extra is absent, so a plain launch opens a new, empty
        // claim.
        boolean editable = getIntent().getBooleanExtra("EDITABLE", true);
        String detailId = getIntent().getStringExtra("DETAIL_ID");
        // Needs the adapter from setupRecyclerView, which initView creates, so it must run after
        // initView.
        setEditMode(editable, detailId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code, not the request code: 8001 brings back an order number and
        // 8002 a selected car bean.
        if (resultCode == 8001) {//选择订单结果
            if (data == null) return;
            orderNo = data.getStringExtra("ORDER_NO");
            binding.orderInput.setText(orderNo);
        } else if (resultCode == 8002) {//选择车辆结果
            if (data == null) return;
            ManageApplyCarBean.DataBean carBean = (ManageApplyCarBean.DataBean) data.getSerializableExtra("CAR_BEAN_SELECT");
            // Assumes the 8002 result carries a car bean; a missing extra would make carBean null
            // here.
            plateNumber = carBean.getPlateNumber();
            carId = carBean.getId();
            binding.plateInput.setText(plateNumber);
        }
    }

    @OnClick({R.id.rl_back, R.id.tv_channel, R.id.tv_selectOrder, R.id.tv_selectBranch, R.id.tv_selectPlate, R.id.tv_add, R.id.tv_apply})
    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.tv_channel) {
            showChannelPicker();
        } else if (id == R.id.tv_selectOrder) {//跳转到选择订单界面
            // Each guarded action returns early while isBtnBuffering reports a recent tap, so
            // rapid taps do not open screens or start requests twice.
            if (isBtnBuffering()) return;
            toActivity(SelfSelectOrderAty.class, 8001);
        } else if (id == R.id.tv_selectBranch) {
            if (isBtnBuffering()) return;
            mPresenter.loadBranches();
        } else if (id == R.id.tv_selectPlate) {
            if (isBtnBuffering()) return;
            // A plate can only be picked for a chosen branch, because the branch id is what
            // SelfSelectCarAty receives.
            if (TextUtils.isEmpty(branchId)) {
                ToastUtils.show(this, "请选择网点");
                return;
            }
            SelfSelectCarAty.actionStart(this, branchId);
        } else if (id == R.id.tv_add) {
            if (isBtnBuffering()) return;
            // The limit of four rows is checked at tap time. The new row is added after a 100 ms
            // delay, and the adding, adapter refresh and button dimming run back on the UI thread
            // because TimerTask runs on its own thread.
            if (records.size() < 4) {
                showLoading();
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Cancels the one-shot timer so its thread ends after this single run.
                        timer.cancel();
                        hideLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                records.add(createEmptyRecord());
                                adapter.setRecords(records);
                                // Dims the add button to 0.6 once the fourth row exists, for
                                // example going from 3 to 4 rows, and keeps it at full opacity
                                // below that.
                                if (records.size() >= 4) {
                                    binding.addText.setAlpha(0.6f);
                                } else {
                                    binding.addText.setAlpha(1f);
                                }
                            }
                        });
                    }
                }, 100);
            } else {
                ToastUtils.show(this, "最多添加四项");
            }
        } else if (id == R.id.tv_apply) {
            if (isBtnBuffering()) return;
            // Reads the typed text back into the fields so that values entered by hand, and not
            // only picked ones, are validated and submitted.
            orderNo = binding.orderInput.getText().toString();
            plateNumber = binding.plateInput.getText().toString();
            if (validateInput()) {
                mPresenter.submitFee(channelType, orderNo, branchId, branchName, plateNumber, carId, records);
            }
        }
    }

    @Override
    protected void useViewBinding() {
        super.useViewBinding();
        binding = SelfReimburseFeeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Binds the @OnClick handlers after setContentView, so the views with those ids already
        // exist.
        ButterKnife.bind(this);
    }

    /**
     * 相关订单选项
     */
    private void setupOrderSourceRadio() {
        binding.relevantlyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing "no" hides the order section and blanks orderNo and channelType in both
                // fields and views, so a later submit sends empty strings for them.
                if (checkedId == R.id.rb_yes) {
                    hasOrder = true;
                    binding.relevantlyLayout.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_no) {
                    hasOrder = false;
                    binding.relevantlyLayout.setVisibility(View.GONE);
                    orderNo = "";
                    channelType = "";
                    binding.orderInput.setText(orderNo);
                    binding.channelText.setText(channelType);
                }
            }
        });
    }

    /**
     * 设置RecyclerView列表
     */
    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same list instance, and every callback below edits records by the
        // row position it reports.
        adapter = new ReimburseFeeAdapter(this, records);
        adapter.setListener(new ReimburseFeeAdapter.OnFeeActionListener() {
            @Override
            public void onDateClick(int position) {
                showPayDatePicker(position);
            }

            @Override
            public void onDeleteClick(int position) {
                // The row is removed only after the user confirms. The add button's dimming is
                // then recomputed, so going from 4 to 3 rows restores full opacity.
                DialogHelper.getInstance().showConfirmDialog(
                        SelfReimburseFeeAty.this, "",
                        "是否删除该报销列表", new DialogHelper.ChoiceListener() {
                            @Override
                            public void onChoice(boolean isConfirm) {
                                if (isConfirm) {
                                    records.remove(position);
                                    adapter.setRecords(records);
                                    if (records.size() >= 4) {
                                        binding.addText.setAlpha(0.6f);
                                    } else {
                                        binding.addText.setAlpha(1f);
                                    }
                                }
                            }
                        }
                );
            }

            @Override
            public void onExpandChanged(int position, boolean isExpanded) {
                // Stores the expand state in the bean itself, so it survives the refresh that
                // setRecords triggers.
                records.get(position).setExpand(isExpanded);
                adapter.setRecords(records);
            }

            @Override
            public void onReasonChanged(int position, int reason) {
                records.get(position).setReimbursementType(reason);
                adapter.setRecords(records);
            }
            @Override
            public void onImageClick(int position, int type) {
                previewOrPickImage(position, type);
            }

            // Writes the amount into the model without calling setRecords, unlike the other
            // callbacks; amounts are kept as strings.
            @Override
            public void onAmountChanged(int position, int type, String amount) {
                switch (type) {
                    case TYPE_SUBWAY_AMOUNT:
                        records.get(position).setTrafficAmount(amount);
                        break;
                    case TYPE_EXPRESSWAY_AMOUNT:
                        records.get(position).setHighwayAmount(amount);
                        break;
                    case TYPE_OTHER_AMOUNT:
                        records.get(position).setOtherAmount(amount);
                        break;
                }
            }

            @Override
            public void onCheckChanged(int position, int type, boolean isChecked) {
                // The check flags choose which fee kinds validateInput requires; a checked kind
                // must then have its fields filled in.
                switch (type) {
                    case TYPE_SUBWAY_AMOUNT:
                        records.get(position).setCheckSubway(isChecked);
                        break;
                    case TYPE_EXPRESSWAY_AMOUNT:
                        records.get(position).setCheckExpressway(isChecked);
                        break;
                    case TYPE_OTHER_AMOUNT:
                        records.get(position).setCheckOther(isChecked);
                        break;
                }
                adapter.setRecords(records);
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    private void setupSwitches() {
        // Both pull-to-refresh and load-more are switched off, so the refresh layout never starts
        // a reload.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
    }

    private void showChannelPicker() {
        List<String> items = new ArrayList<>();
        items.add("示例出行");
        items.add("携程");
        items.add("悟空");
        DatePickerHelper.getInstance().showOptions(this, "请选择订单渠道", items, new OnItemPickListener() {
            @Override
            public void onItemPick(int position) {
                // Stores the 1-based index as the channel code, matching the orderSource values 1
                // to 3 that fillDetail maps back to these same labels.
                channelType = "" + (position + 1);
                binding.channelText.setText(items.get(position));
            }
        });
    }

    private void showPayDatePicker(int position) {
        // The picker opens on the current time.
        long currentTimeMillis = System.currentTimeMillis();
        String pickerTitle = "请选择费用产生日期";
        DatePickerHelper.getInstance().showDatePicker(this, pickerTitle, currentTimeMillis,
                new OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String year, String month, String day) {
                        // Strips the 年, 月 and 日 suffixes from the picker's strings and joins the
                        // parts with hyphens into a year-month-day string for the row.
                        String date = year.replace("年", "") + "-" +
                                month.replace("月", "") + "-" +
                                day.replace("日", "");
                        records.get(position).setPayDate(date);
                        adapter.setRecords(records);
                    }
                });
    }

    private void previewOrPickImage(int position, int type) {
        // Image slots use the 10x type codes. has is true only when the slot already holds a
        // non-empty path, and it feeds the second and third dialog options.
        boolean has = false;
        String photo = "";
        switch (type) {
            case TYPE_SUBWAY:
                photo = records.get(position).getTrafficImg();
                has = !TextUtils.isEmpty(photo);
                break;
            case TYPE_EXPRESSWAY:
                photo = records.get(position).getHighwayImg();
                has = !TextUtils.isEmpty(photo);
                break;
            case TYPE_OTHER:
                photo = records.get(position).getOtherImg();
                has = !TextUtils.isEmpty(photo);
                break;
        }
        // Copies into effectively-final locals so the lambda below can capture them.
        String finalPhoto = photo;
        boolean finalHas = has;
        PhotoSelectDialog.with(this)
                .setOptions(false, finalHas, finalHas)
                .setOnItemSelectListener(action -> onPhotoAction(position, type, finalPhoto, action))
                .showAtBottom();
    }

    private void setEditMode(boolean editMode, String detailId) {

        // Read-only mode disables the header inputs and hides the select, add and apply controls,
        // so nothing can change the claim.
        binding.yesButton.setEnabled(editMode);
        binding.noButton.setEnabled(editMode);
        binding.channelText.setEnabled(editMode);
        binding.orderInput.setEnabled(editMode);
        binding.selectOrderText.setVisibility(editMode ? View.VISIBLE : View.GONE);
        binding.selectBranchText.setEnabled(editMode);
        binding.plateInput.setEnabled(editMode);
        binding.selectPlateText.setVisibility(editMode ? View.VISIBLE : View.GONE);
        binding.addText.setVisibility(editMode ? View.VISIBLE : View.GONE);
        binding.recyclerView.setEnabled(editMode);
        binding.applyText.setVisibility(editMode ? View.VISIBLE : View.GONE);

        adapter.setEditable(editMode);
        if (!editMode) {
            // Read-only text is greyed, and the saved claim is loaded only when a detail id was
            // passed; otherwise the form stays empty.
            binding.channelText.setTextColor(Color.parseColor("#909399"));
            binding.orderInput.setTextColor(Color.parseColor("#909399"));
            binding.selectBranchText.setTextColor(Color.parseColor("#909399"));
            binding.selectPlateText.setTextColor(Color.parseColor("#909399"));
            if (!TextUtils.isEmpty(detailId)) {
                mPresenter.loadFeeDetail(detailId);
            }
        } else {
            // A new claim starts with one blank row, so the list is never empty when editing
            // begins.
            SelfReqReimburseFeeBean.RecordsBean bean = createEmptyRecord();
            records.add(bean);
            adapter.setRecords(records);
        }
    }

    /**
     * Image slot codes, used by previewOrPickImage, onPhotoAction and onUploadSuccess to pick
     * which image field of a row to touch.
     */
    private static final int TYPE_SUBWAY = 101; // 交通费用-图片
    private static final int TYPE_EXPRESSWAY = 102; // 过路过桥费用-图片
    private static final int TYPE_OTHER = 103; // 其他费用-图片

    /**
     * Amount and check codes, used by the adapter callbacks to pick which amount or check flag of
     * a row to update.
     */
    private static final int TYPE_SUBWAY_AMOUNT = 201; // 交通费用-金额
    private static final int TYPE_EXPRESSWAY_AMOUNT = 202; // 过路过桥费用-金额
    private static final int TYPE_OTHER_AMOUNT = 203; // 其他费用-金额

    /**
     * The two extras written here are the ones initData reads back.
     */
    public static void actionStart(Context context, boolean editMode, String detailId) {
        Intent intent = new Intent(context, SelfReimburseFeeAty.class);
        intent.putExtra("EDITABLE", editMode);
        intent.putExtra("DETAIL_ID", detailId);
        context.startActivity(intent);
    }

    // action: 0-相册, 1-拍照, 2-预览, 3-删除
    private void onPhotoAction(int position, int type, String photo, int action) {
        switch (action) {
            case 0:
                requestAlbumPermission(position, type);
                break;

            case 1:
                requestCameraPermission(position, type);
                break;

            case 2:
                CheckCarPhotoActivity.actionStart(this, photo);
                break;

            case 3:
                // Delete blanks the slot's image path. A checked traffic or toll slot with a blank
                // image then fails validateInput until a new image is uploaded.
                switch (type) {
                    case TYPE_SUBWAY:
                        records.get(position).setTrafficImg("");
                        break;
                    case TYPE_EXPRESSWAY:
                        records.get(position).setHighwayImg("");
                        break;
                    case TYPE_OTHER:
                        records.get(position).setOtherImg("");
                        break;
                }
                adapter.setRecords(records);
                break;
        }
    }

    private void requestAlbumPermission(int position, int type) {
        // The album picker runs only from checkPermission's callback, so it opens after storage
        // access is granted.
        checkPermission(() -> pickPhotoFromAlbum(position, type), Boolean.TRUE, R.string.permission_storage,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    private void requestCameraPermission(int position, int type) {
        // The camera flow asks for both camera and storage access before the capture screen opens.
        checkPermission(() -> pickPhotoFromCamera(position, type), Boolean.TRUE, R.string.permission_camerastorage,
                new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    private void pickPhotoFromAlbum(int position, int type) {
        // Picks one image from the gallery with no camera, crop or preview. The image is
        // compressed at quality 70 when larger than the 200 threshold, and 188 is the request
        // code.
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
                    public void onResult(List<LocalMedia> result) {
                        // With one image allowed, only the first result is used. Position and type
                        // go with the upload so that onUploadSuccess writes the returned path into
                        // the same slot.
                        String path = result.get(0).getPath();
                        mPresenter.uploadPicture(path, position, type);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void pickPhotoFromCamera(int position, int type) {
        // Same settings as the album flow, but it opens the custom camera and uses request code
        // 909.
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
                .forResult(909, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        String path = result.get(0).getPath();
                        mPresenter.uploadPicture(path, position, type);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    public void showBranchPicker(List<NewOrderBranchBean.DataBean> branches) {
        // Names are built in the same order as branches, so a picked index maps straight back to
        // the matching branch bean.
        List<String> names = new ArrayList<>();
        for (NewOrderBranchBean.DataBean bean : branches) {
            names.add(bean.getBranchName());
        }
        // An empty branch list shows one placeholder entry so the picker still opens, and picking
        // it is ignored below.
        if (names.size() == 0) {
            names.add("暂无网点");
        }
        String title = "选择网点";
        DatePickerHelper.getInstance().showOptions(this, title, names, new OnItemPickListener() {
            @Override
            public void onItemPick(int position) {
                if ("暂无网点".equals(names.get(position))) return;
                // Sets branchId and branchName together, and validateInput requires both.
                branchId = branches.get(position).getId();
                branchName = branches.get(position).getBranchName();
                binding.selectBranchText.setText(branches.get(position).getBranchName());
            }
        });
    }

    public void onApplySuccess(SelfGasApplyBean response) {
        // 显示提交成功页
        SelfReimburseSuccessAty.actionStart(this, 1);
        finish();
    }

    public void onUploadSuccess(UploadFileBean response, int position, int type) {
        // A null response or null data leaves the slot unchanged and only shows a toast.
        if (response == null || response.getData() == null) {
            ToastUtils.show(this, "数据错误");
            return;
        }
        switch (type) {
            case TYPE_SUBWAY:
                // Stores the server's preview path in the slot; that path is what the preview
                // option and validateInput see.
                records.get(position).setTrafficImg(response.getData().getPreviewPath());
                adapter.setRecords(records);
                break;
            case TYPE_EXPRESSWAY:
                records.get(position).setHighwayImg(response.getData().getPreviewPath());
                adapter.setRecords(records);
                break;
            case TYPE_OTHER:
                records.get(position).setOtherImg(response.getData().getPreviewPath());
                adapter.setRecords(records);
                break;
        }
    }

    public void fillDetail(SelfFeeApplyDetailBean response) {
        if (response == null) {
            ToastUtils.show(this, "数据错误");
            return;
        }
        if (response.getData() == null) {
            // Shows the server's message when present, and falls back to the generic text when the
            // message is empty.
            ToastUtils.show(this, !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "数据错误");
            return;
        }
        String orderNo = response.getData().getOrderNo();
        // An empty order number checks "no", which also hides the order section through the radio
        // listener; a present one checks "yes" and fills the channel label and number.
        if (TextUtils.isEmpty(orderNo)) {
            binding.noButton.setChecked(true);
        } else {
            binding.yesButton.setChecked(true);
            String orderWay;
            // Maps the stored source codes 1 to 3 to the same labels as showChannelPicker; any
            // other code shows an empty label.
            switch (response.getData().getOrderSource()) {
                case 1:
                    orderWay = "示例出行";
                    break;

                case 2:
                    orderWay = "携程";
                    break;

                case 3:
                    orderWay = "悟空";
                    break;

                default:
                    orderWay = "";
            }
            binding.channelText.setText(orderWay);
            binding.orderInput.setText(orderNo);
        }
        binding.plateInput.setText(response.getData().getPlateNumber());
        binding.selectBranchText.setText(response.getData().getBranchName());
        records = response.getData().getZcReimbursementParticularlyList();
        // The loaded rows have their check flags rebuilt by normalizeRecords, so the read-only
        // view shows which fee kinds were claimed.
        records = normalizeRecords(records);
        adapter.setRecords(records);
    }

    private boolean validateInput() {
        // Channel and order number are required only when an order is linked. Branch id, branch
        // name and plate are always required, and there must be at least one row.
        if (hasOrder) {
            if (TextUtils.isEmpty(channelType) || TextUtils.isEmpty(orderNo)) {
                ToastUtils.show(this, "请完整填写必填项信息");
                return false;
            }
        }
        if (TextUtils.isEmpty(branchId) || TextUtils.isEmpty(branchName) || TextUtils.isEmpty(plateNumber)) {
            ToastUtils.show(this, "请完整填写必填项信息");
            return false;
        }
        if (records.size() < 1) {
            ToastUtils.show(this, "请完整填写必填项信息");
            return false;
        }
        boolean result = true;
        for (SelfReqReimburseFeeBean.RecordsBean record : records) {
            // A row fails when it has no pay date or no checked kind. It also fails when a checked
            // traffic or toll kind lacks its image or amount, or when a checked other kind lacks
            // its amount. The other-fee image is never required. For example, a row with a date
            // and only "other" checked with amount 30 passes without any image.
            if (TextUtils.isEmpty(record.getPayDate()) ||
                    (!record.isCheckSubway() && !record.isCheckExpressway() && !record.isCheckOther()) ||
                    (record.isCheckSubway() && (TextUtils.isEmpty(record.getTrafficImg()) || TextUtils.isEmpty(record.getTrafficAmount()))) ||
                    (record.isCheckExpressway() && (TextUtils.isEmpty(record.getHighwayImg()) || TextUtils.isEmpty(record.getHighwayAmount()))) ||
                    (record.isCheckOther() && TextUtils.isEmpty(record.getOtherAmount()))) {
                result = false;
                break;
            }
        }
        // Any failing row stops the loop at the first failure, and all failures show the same
        // toast.
        if (!result) {
            ToastUtils.show(this, "请完整填写必填项信息");
            return false;
        }

        return true;
    }

    /**
     * Expects a non-null list, because the for-each would throw on null.
     */
    private List<SelfReqReimburseFeeBean.RecordsBean> normalizeRecords
            (List<SelfReqReimburseFeeBean.RecordsBean> records) {
        List<SelfReqReimburseFeeBean.RecordsBean> resultList = new ArrayList<>();
        // Each fee kind is marked checked when it has an image or a non-zero amount. Otherwise it
        // is left as loaded, and a "0.00" amount is blanked so the field shows empty. For example,
        // no traffic image with traffic amount "0.00" gives amount "" with traffic unchecked,
        // while a toll amount of "12.50" sets the toll check.
        for (SelfReqReimburseFeeBean.RecordsBean record : records) {
            SelfReqReimburseFeeBean.RecordsBean bean =new SelfReqReimburseFeeBean.RecordsBean();
            if (TextUtils.isEmpty(record.getTrafficImg()) &&
                    (TextUtils.isEmpty(record.getTrafficAmount()) || "0.00".equals(record.getTrafficAmount()))) {
                if ("0.00".equals(record.getTrafficAmount())) {
                    record.setTrafficAmount("");
                }
            } else {
                record.setCheckSubway(true);
            }

            if (TextUtils.isEmpty(record.getHighwayImg()) &&
                    (TextUtils.isEmpty(record.getHighwayAmount()) || "0.00".equals(record.getHighwayAmount()))) {
                if ("0.00".equals(record.getHighwayAmount())) {
                    record.setHighwayAmount("");
                }
            } else {
                record.setCheckExpressway(true);
            }

            if (TextUtils.isEmpty(record.getOtherImg()) &&
                    (TextUtils.isEmpty(record.getOtherAmount()) || "0.00".equals(record.getOtherAmount()))) {
                if ("0.00".equals(record.getOtherAmount())) {
                    record.setOtherAmount("");
                }
            } else {
                record.setCheckOther(true);
            }
            // Adds the original loaded bean, now edited in place, so the returned list holds the
            // same objects as the input.
            resultList.add(record);
        }
        return resultList;
    }
    //新增报销费用明细
     private SelfReqReimburseFeeBean.RecordsBean createEmptyRecord(){
         SelfReqReimburseFeeBean.RecordsBean bean =new SelfReqReimburseFeeBean.RecordsBean();
             // New rows start with reimbursement type 1. All text fields are empty strings, so
             // validateInput fails the row until a date and a checked kind with its fields are
             // filled in.
             bean.setReimbursementType(1);
             bean.setPayDate("");
             bean.setTrafficAmount("");
             bean.setTrafficImg("");
             bean.setHighwayAmount("");
             bean.setHighwayImg("");
             bean.setOtherAmount("");
             bean.setOtherImg("");
         return bean;
    }
}
