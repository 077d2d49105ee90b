/*
 * Shows a self-repair form that either creates a new repair entry or displays an existing one
 * read-only, depending on whether the launching Intent carries a SelfRepairInfoBean.DataBean.
 * initView wires the views and the photo grid, then initData fills and locks the fields for an
 * existing record. In create mode, taps call the presenter, and the public methods showCarList,
 * showRepairOrderList, handleUploadResult and closeActivity take results back into the screen.
 * imagePaths and uploadPaths are parallel lists sharing a "paizhao" placeholder at index 0 that
 * renders as the add-photo tile. submitRepair checks the fields in a fixed order and passes them
 * all to the presenter.
 */
package com.draroza.app_manage.selfbranch.repair;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draroza.app_manage.R;
import com.draroza.app_manage.dialog.BasePopupWindow;
import com.draroza.app_manage.net.entity.ManageApplyCarBean;
import com.draroza.app_manage.net.entity.ManageRepairOrderBean;
import com.draroza.app_manage.net.entity.SelfRepairInfoBean;
import com.draroza.app_manage.net.entity.UploadFileBean;
import com.draroza.lib_apublic.view.widget.MyGridView;
import com.draroza.lib_apublic.activity.LookPhotoActivity;
import com.draroza.lib_apublic.base.BaseActivity;
import com.draroza.lib_apublic.utils.BitmapUtils;
import com.draroza.lib_apublic.widget.DateTimePicker;

import popup.PopupBuilder;

import app.common.DialogUtils;
import app.common.ImageFileUtils;
import app.common.PermissionHelper;
import app.common.StringUtils;
import app.common.ToastUtils;
import app.common.GlideHelper;

import app.manage.adapter2.UseCarAdapter;
import app.manage.repair.SelfRepairInfoPresenter;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own click listener; onClick dispatches on the view id.
 */
public class SelfRepairInfoActivity extends BaseActivity<SelfRepairInfoActivity, SelfRepairInfoPresenter>
        implements View.OnClickListener {
    private PopupBuilder photoPopup;
    private BasePopupWindow selectDialog;
    private UseCarAdapter listAdapter;
    private DateTimePicker datePicker;
    /**
     * 0 while the pending photo belongs in the vehicle grid, 1 while it is the quotation image;
     * showPhotoPopup sets it and uploadFile reads it when its posted task runs.
     */
    private int pictureIndex = 0;
    /**
     * 0 for the repair radio, 1 for other; it stays 0 until the group changes and is sent to the
     * presenter as a string.
     */
    private int repairType;
    private Handler handler = new Handler();
    /**
     * Preview path of the quotation image; empty until handleUploadResult gets a non-zero result,
     * and submitted as it stands.
     */
    private String invoiceUrl = "";
    /**
     * Non-null only when an existing record came in the Intent; many handlers below check it to
     * stay read-only.
     */
    private SelfRepairInfoBean.DataBean repairInfo;

    private MyGridView photoGrid;
    private PhotoGridAdapter photoAdapter;
    /**
     * Grid contents; in create mode the placeholder sits at index 0 while fewer than six photos
     * are present.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Kept index-aligned with imagePaths: each add and remove is mirrored, so long-press deletion
     * can drop the same index from both.
     */
    private ArrayList<String> uploadPaths = new ArrayList<String>();

    private LinearLayout rootLayout;
    private TextView plateNumberText;
    private TextView contactOrderNumText;
    private RelativeLayout contactOrderContainer;
    private TextView expectedOnlineTimeText;
    private TextView offOnlineTimeText;
    private EditText remarkEdit;
    private ImageView repairPriceImage;
    private ImageView driverStatusImage;
    private ImageView contactOrderImage;
    private ImageView onlineTimeImage;
    private RadioGroup contactOrderGroup;
    private RadioGroup repairGroup;
    private RadioButton repairRadio;
    private RadioButton otherRadio;
    private EditText costEdit;
    private EditText phoneEdit;
    private ImageView deviceStateImage;
    private TextView okText;
    private LinearLayout contactOrderLayout;
    private LinearLayout offOnlineTimeLayout;

    /**
     * Required by submitRepair; set only from the selection dialog.
     */
    private ManageApplyCarBean.DataBean selectedCar;
    /**
     * Optional; cleared whenever a different car is picked, so an order never outlives its car.
     */
    private ManageRepairOrderBean.DataBean selectedOrder;

    @Override
    protected SelfRepairInfoPresenter initPresenter() {
        return new SelfRepairInfoPresenter();
    }

    public void closeActivity() {
        finish();
    }

    private RadioGroup.OnCheckedChangeListener repairStatusListener =
            new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {

                    // The off-online row is hidden for both choices; only the contact-order row
                    // depends on the selection.
                    if (i == R.id.rg_error) {
                        contactOrderLayout.setVisibility(View.GONE);
                        offOnlineTimeLayout.setVisibility(View.GONE);
                    } else if (i == R.id.rg_ok) {
                        contactOrderLayout.setVisibility(View.VISIBLE);
                        offOnlineTimeLayout.setVisibility(View.GONE);
                    }
                }
            };

    private RadioGroup.OnCheckedChangeListener repairTypeListener =
            new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    if (i == R.id.rb_repair) {
                        repairType = 0;
                    } else if (i == R.id.rb_other) {
                        repairType = 1;
                    }
                }
            };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_repairinfo;
    }

    @Override
    protected void initData() {
        super.initData();
        // Reads views and photoAdapter, so it relies on initView having run first; a missing extra
        // leaves repairInfo null and the form in create mode.
        repairInfo = (SelfRepairInfoBean.DataBean) getIntent().getSerializableExtra("SelfRepairInfoBean.DataBean");
        if (repairInfo != null) {
            plateNumberText.setText(repairInfo.getPlateNumber());
            costEdit.setText(repairInfo.getRepairAmount() + "");
            phoneEdit.setText(repairInfo.getMobile());
            // TYPE_NULL keeps the keyboard away, so cost and phone only display the stored values.
            costEdit.setInputType(InputType.TYPE_NULL);
            phoneEdit.setInputType(InputType.TYPE_NULL);
            contactOrderContainer.setVisibility(View.GONE);
            String orderNo = repairInfo.getOrderNo();
            if (!StringUtils.isEmpty(orderNo)) {
                contactOrderLayout.setVisibility(View.VISIBLE);
                contactOrderNumText.setText(orderNo);
            } else {
                contactOrderLayout.setVisibility(View.GONE);

            }
            driverStatusImage.setVisibility(View.GONE);
            contactOrderImage.setVisibility(View.GONE);
            onlineTimeImage.setVisibility(View.GONE);
            offOnlineTimeLayout.setVisibility(View.GONE);
            offOnlineTimeText.setText(repairInfo.getStartTime());
            expectedOnlineTimeText.setText(repairInfo.getPlanOnlineTime());
            List<String> vehicleUrls = repairInfo.getVehicleUrls();
            // Clearing both lists also drops the placeholder, so the grid shows only the record's
            // photos and lookPhoto keeps positions unchanged.
            imagePaths.clear();
            uploadPaths.clear();
            if (vehicleUrls != null && vehicleUrls.size() > 0) {
                imagePaths.addAll(vehicleUrls);
            }
            photoAdapter.refresh(imagePaths);
            GlideHelper.getInstance().loadWithDefaultPlaceholders(this, repairInfo.getImgUrl(), repairPriceImage);
            deviceStateImage.setVisibility(View.GONE);
            String remark = repairInfo.getRemark();
            remarkEdit.setText(remark);
            remarkEdit.setInputType(InputType.TYPE_NULL);
            remarkEdit.setFocusable(false);
            String status = repairInfo.getStatus();
            if (!StringUtils.isEmpty(status)) {
                // Statuses 1, 3, 4 and 9 hide the action; 2 turns it into the confirm-online
                // button, which onClick routes to deleteRepairOrder; any other value leaves okText
                // as laid out.
                switch (status) {
                    case "1":
                    case "3":
                    case "4":
                    case "9":
                        okText.setVisibility(View.GONE);
                        break;
                    case "2":
                        okText.setVisibility(View.VISIBLE);
                        okText.setText("确认上线");
                        break;
                }
            } else {
                okText.setVisibility(View.GONE);
            }
            // Both radios become non-clickable, so repairType stays 0 for a viewed record.
            repairRadio.setClickable(false);
            otherRadio.setClickable(false);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        photoGrid = findViewById(R.id.gridView);
        remarkEdit = findViewById(R.id.et_apply_remark);
        repairPriceImage = findViewById(R.id.iv_repairPrice);
        driverStatusImage = findViewById(R.id.iv_driverStatus);
        contactOrderImage = findViewById(R.id.iv_contactOrder);
        onlineTimeImage = findViewById(R.id.iv_onlineTime);
        contactOrderGroup = findViewById(R.id.rg_contactOrder);
        repairGroup = findViewById(R.id.rg_repair);
        repairRadio = findViewById(R.id.rb_repair);
        otherRadio = findViewById(R.id.rb_other);
        costEdit = findViewById(R.id.et_cost);
        phoneEdit = findViewById(R.id.et_Phone);


        findViewById(R.id.ll_selectCar).setOnClickListener(this);
        deviceStateImage = findViewById(R.id.iv_device_state);
        deviceStateImage.setOnClickListener(this);
        rootLayout = findViewById(R.id.activity_main);
        contactOrderContainer = findViewById(R.id.rl_contactOrder);
        contactOrderLayout = findViewById(R.id.ll_contactOrder);
        offOnlineTimeLayout = findViewById(R.id.ll_offOnlineTime);
        contactOrderNumText = findViewById(R.id.tv_contactOrderNum);
        plateNumberText = findViewById(R.id.tv_cardAuthentication);
        expectedOnlineTimeText = findViewById(R.id.tv_expectedOnlineTime);
        offOnlineTimeText = findViewById(R.id.tv_offOnlineTime);
        findViewById(R.id.ll_expectedOnlineTime).setOnClickListener(this);

        okText = findViewById(R.id.tv_ok);
        okText.setOnClickListener(this);
        repairPriceImage.setOnClickListener(this);
        contactOrderLayout.setOnClickListener(this);


        //计算照片网格的列数，最少3列
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Width in pixels over dots per inch gives whole inches: 1080 px at 480 dpi gives 2,
        // raised to 3 below; 1600 px at 160 dpi gives 10 columns.
        int colNum = dm.widthPixels / dm.densityDpi;

        if (colNum < 3) colNum = 3;

        photoGrid.setNumColumns(colNum);
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Returns early while isBtnBuffering reports true, the same check onClick uses.
                if (isBtnBuffering()) {
                    return;
                }
                // The placeholder opens the picker with index 0 so the upload lands in the grid;
                // any real photo opens the viewer.
                if ("paizhao".equals(((String) adapterView.getItemAtPosition(i)))) {
                    showPhotoPopup(0);
                } else {
                    lookPhoto(i);
                }
            }
        });

        photoGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view,
                                           final int i, long l) {
                // Read-only records consume the long press without offering deletion.
                if (repairInfo != null) {
                    return true;
                }
                if (!"paizhao".equals(((String) adapterView.getItemAtPosition(i)))) {
                    // The placeholder itself cannot be deleted; only real photos reach the dialog.
                    DialogUtils.showConfirmDialog("",
                            "是否确认删除？",
                            "取消",
                            "删除",
                            getResources().getColor(R.color.text_color_grey),
                            getResources().getColor(R.color.text_color_bule),
                            new DialogUtils.ConfirmCallback() {
                                @Override
                                public void onResult(boolean confirm) {
                                    if (confirm) { //确认时删除
                                        // The same index is removed from both lists; if the grid
                                        // was full and had no placeholder, it is put back at index
                                        // 0 so photos can be added again.
                                        imagePaths.remove(i);
                                        uploadPaths.remove(i);

                                        if (!imagePaths.contains("paizhao")) {
                                            imagePaths.add(0, "paizhao");
                                            uploadPaths.add(0,"paizhao");
                                        }
                                        photoAdapter.refresh(imagePaths);
                                    }
                                }
                            });
                }
                return true;
            }
        });
        // The adapter receives this same list instance, so later changes to imagePaths reach the
        // grid once refresh or notify is called.
        imagePaths.add("paizhao");
        uploadPaths.add("paizhao");
        photoAdapter = new PhotoGridAdapter(imagePaths);
        photoGrid.setAdapter(photoAdapter);
        contactOrderGroup.setOnCheckedChangeListener(repairStatusListener);
        repairGroup.setOnCheckedChangeListener(repairTypeListener);


    }

    private void submitRepair() {
        String businessId = "";
        String businessName = "";
        // The linked order is optional; without one, an empty id and name are sent.
        if (selectedOrder != null) {
            businessId = selectedOrder.getOrderId();
            businessName = selectedOrder.getOrderNo();
        }

        String remark = remarkEdit.getText().toString().trim();
        String expectedOnlineTime = expectedOnlineTimeText.getText().toString().trim();
        // Checks run in this order and the first failure shows a toast and returns: car, expected
        // time, cost, phone, remark, photos.
        if (selectedCar == null) {
            ToastUtils.show(SelfRepairInfoActivity.this, "请先选择车辆！");
            return;
        }
        if (TextUtils.isEmpty(expectedOnlineTime)) {
            ToastUtils.show(SelfRepairInfoActivity.this, "请选择预计上线时间！");
            return;
        }

        if (TextUtils.isEmpty(expectedOnlineTime)) {
            ToastUtils.show(SelfRepairInfoActivity.this, "请选择预计上线时间！");
            return;
        }

        String cost = costEdit.getText().toString();
        if (TextUtils.isEmpty(cost)) {
            ToastUtils.show(SelfRepairInfoActivity.this, "请输入维修金额！");
            return;
        }

        // Joins the real photo paths with commas, skipping the placeholder: ["paizhao", "a.jpg",
        // "b.jpg"] gives "a.jpg,b.jpg".
        String imgs = "";
        for (int i = 0; i < uploadPaths.size(); i++) {
            if (!"paizhao".equals(uploadPaths.get(i))) {
                if (i != uploadPaths.size() - 1) {
                    imgs = imgs + uploadPaths.get(i) + ",";
                } else {
                    imgs = imgs + uploadPaths.get(i);
                }
            }
        }

        String phone = phoneEdit.getText().toString();
        if(TextUtils.isEmpty(phone))
        {
            ToastUtils.show(SelfRepairInfoActivity.this, "请输入11位维修手机号码！");
            return;
        }
        // Only the length is checked, so any 11-character entry passes.
        if(phone.length() != 11)
        {
            ToastUtils.show(SelfRepairInfoActivity.this, "请输入11位维修手机号码！");
            return;
        }
        if (TextUtils.isEmpty(remark)) {
            ToastUtils.show(SelfRepairInfoActivity.this, "备注信息不能为空！");
            return;
        }

        // A list holding only the placeholder means no photo was added; a full grid of six photos
        // has no placeholder and passes.
        if (uploadPaths.size() == 1 && "paizhao".equals(uploadPaths.get(0))) {
            ToastUtils.show(SelfRepairInfoActivity.this, "请上传维修车辆照片！");
            return;
        }
        // repairType is sent as "0" or "1"; invoiceUrl may still be empty.
        mPresenter.submitRepairOrder(businessId,
                businessName,
                String.valueOf(selectedCar.getId()),
                remark,
                expectedOnlineTime,
                invoiceUrl,
                imgs,
                String.valueOf(repairType),
                cost,
                phone);
    }

    /**
     * result 0 appends the preview path to the grid; any other value stores it as invoiceUrl and
     * shows it in the quotation image.
     */
    public void handleUploadResult(UploadFileBean.DataBean dataBean, int result) {
        if (dataBean != null) {
            String path = dataBean.getPreviewPath();
            if (!StringUtils.isEmpty(path)) {
                if (result == 0) {
                    // Caps the grid at six entries: with the placeholder plus five photos, a sixth
                    // upload removes index 0, the placeholder, leaving six photos and no add tile;
                    // without it, the oldest photo at index 0 is removed.
                    if (imagePaths.size() == 6) {
                        imagePaths.remove(0);
                        uploadPaths.remove(0);
                    }
                    imagePaths.add(path);
                    uploadPaths.add(path);

                    photoAdapter.refresh(imagePaths);
                } else {
                    invoiceUrl = path;
                    GlideHelper.getInstance().loadWithDefaultPlaceholders(this, path, repairPriceImage);
                }
            }
        }
    }

    private void uploadFile(final File file) {
        // The Handler was made with the activity, so the upload is queued on that thread and runs
        // after the current callback, reading pictureIndex at that moment.
        handler.post(new Runnable() {
            @Override
            public void run() {
                mPresenter.uploadPicture(file, pictureIndex);
            }
        });
    }

    private void showPhotoPopup(int index) {
        PermissionHelper.requestPermissions(this);
        // The popup is built once and reused; only the photo name changes per call.
        if (photoPopup == null) {
            (photoPopup = new PopupBuilder<>(this)).setParentView(rootLayout).setLayoutRes(R.layout.popup_personal_avatar).build();
        }
        // A timestamp name gives each capture its own file.
        photoPopup.setPhotoName("img_" + System.currentTimeMillis() + ".jpg");
        photoPopup.show();
        // Recorded after show so the upload started from the popup's result knows its target.
        pictureIndex = index;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results count only when resultCode is 100; the captured file path comes from the
        // "filePath" extra and is compressed with 480 and 800 before saving under a new name.
        if (requestCode == 1) {//拍照的回调
            if (resultCode == 100) {
                String fileName = "img_" + System.currentTimeMillis() + ".jpg";
                uploadFile(ImageFileUtils.saveBitmap(BitmapUtils.compress(
                        data.getStringExtra("filePath"),
                        480,
                        800),
                        getApplicationContext(), fileName));
            }
        } else if (requestCode == 2) {
            // Gallery result: the content is copied into the image directory, then compressed and
            // uploaded like a camera shot. If the stream cannot be opened, the error is logged
            // and a toast is shown.
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                try {
                    // The stream is first saved into the image directory because compress takes a
                    // file path, as in the camera branch.
                    String filePath = ImageFileUtils.getImageDir();
                    String fileName = "img_" + System.currentTimeMillis() + ".jpg";
                    uploadFile(ImageFileUtils.saveBitmap(BitmapUtils.compress(
                            ImageFileUtils.saveStream(filePath, fileName, getContentResolver().openInputStream(uri)),
                            480, 800), getApplicationContext(), fileName));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    ToastUtils.show(this, "图片读取失败，请重新选择！");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The id is read before the buffering check, which drops rapid repeat taps.
        int i = v.getId();
        if (isBtnBuffering()) {
            return;
        }

        // Car, order and date pickers act only in create mode; a viewed record ignores these taps.
        if (i == R.id.ll_selectCar) {//选择车辆
            if (repairInfo == null) {
                mPresenter.loadBranchVehicles();
            }

        } else if (i == R.id.iv_device_state) {
            showPhotoPopup(1);
        } else if (i == R.id.ll_contactOrder) {//关联订单
            if (repairInfo == null) {
                if (selectedCar != null) {
                    // Orders are loaded per car, so a car must be chosen first.
                    mPresenter.loadRepairOrderDetail(String.valueOf(selectedCar.getId()));
                } else {
                    showToast("请先选择车辆！");
                }
            }
        } else if (i == R.id.ll_expectedOnlineTime) {//预计上线时间
            if (repairInfo == null) {
                showDatePicker(expectedOnlineTimeText, "请选择预计上线时间");
            }
        } else if (i == R.id.iv_repairPrice) {//维修报价单
            // In view mode the quotation image opens full screen; in create mode a tap does
            // nothing here, and uploading starts from iv_device_state.
            if (repairInfo != null) {
                String imgPath = repairInfo.getImgUrl();
                if (!StringUtils.isEmpty(imgPath)) {
                    ArrayList<String> arrayList = new ArrayList();
                    arrayList.add(imgPath);
                    Bundle b = new Bundle();
                    b.putStringArrayList("imgPathList", arrayList);
                    b.putInt("position", 0);
                    toActivity(LookPhotoActivity.class, b);
                }
            }
        } else if (i == R.id.tv_ok) {
            // The label is set to this text only in initData for status "2", so the button either
            // confirms an existing record or submits a new one.
            if ("确认上线".equals(okText.getText().toString())) {
                mPresenter.deleteRepairOrder(repairInfo.getId());
            } else {
                submitRepair();
            }

        }
    }

    /**
     * The dialog and its list adapter are built on the first call and reused; later calls only
     * change the title and items.
     */
    private void showSelectDialog(String title, int car0order1) {
        if (selectDialog == null) {
            selectDialog = new BasePopupWindow(this).setLayoutRes(R.layout.dialog_usercar_apply).inflateContent();

            View view = selectDialog.getContentView();
            ImageView imgClose = view.findViewById(R.id.img_close);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectDialog.dismiss();
                }
            });
            ListView listView = view.findViewById(R.id.list_view);
            // The adapter is given dataList itself, so it sees whichever list showCarList or
            // showRepairOrderList loaded last.
            listAdapter = new UseCarAdapter(SelfRepairInfoActivity.this, dataList);
            listView.setAdapter(listAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int
                        i, long l) {
                    // Guards against a tap on a row that dataList no longer holds.
                    if (dataList.size() <= i) return;
                    Object object = dataList.get(i);
                    // The item's class decides the meaning of the tap, since cars and orders share
                    // one list and dialog.
                    if (object instanceof ManageApplyCarBean.DataBean) {
                        selectedCar = (ManageApplyCarBean.DataBean) object;
                        listAdapter.setAltSelectedIndex(i);
                        listAdapter.notifyDataSetChanged();
                        plateNumberText.setText(selectedCar.getPlateNumber());
                        contactOrderNumText.setText("请选择关联订单");
                        // A new car invalidates any linked order, so the label resets and
                        // selectedOrder is cleared.
                        selectedOrder = null;
                    } else if (object instanceof ManageRepairOrderBean.DataBean) {
                        selectedOrder = (ManageRepairOrderBean.DataBean) object;
                        contactOrderNumText.setText(selectedOrder.getOrderNo());
                    }
                    // The dialog closes 500 ms after the tap, after the row's selected state has
                    // been refreshed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            selectDialog.dismiss();
                        }
                    }, 500);
                }
            });
        }

        ((TextView) selectDialog.getContentView().findViewById(R.id.tv_title)).setText(title);
        // Rebinds the adapter to the current dataList before each show.
        listAdapter.setItems(car0order1, dataList);
        listAdapter.notifyDataSetChanged();
        selectDialog.show();
    }

    /**
     * Shared buffer for both selection dialogs; each response replaces its contents.
     */
    private List dataList = new ArrayList<>();


    /**
     * 返回车辆列表
     */
    public void showCarList(ManageApplyCarBean bean) {
        // Set only when a non-empty list opened the dialog; null and empty responses both end in
        // the toast.
        boolean flag = false;
        if (bean != null) {
            List<ManageApplyCarBean.DataBean> list = bean.getData();
            if (list != null && list.size() > 0) {
                dataList.clear();
                dataList.addAll(list);
                showSelectDialog("车辆选择", 1);
                flag = true;
            }
        }

        if (!flag) {
            showToast("当前没有车辆信息!");
        }
    }

    /**
     * 列表展示
     */
    public void showRepairOrderList(List<ManageRepairOrderBean.DataBean> list) {
        // Null and empty lists both show the same toast and leave dataList untouched.
        if (list != null) {
            if (list.size() > 0) {
                dataList.clear();
                dataList.addAll(list);
                showSelectDialog("关联订单选择", 1);
            } else {
                ToastUtils.show(this, "该车辆无关联订单");
            }
        } else {
            ToastUtils.show(this, "该车辆无关联订单");
        }
    }

    private void showDatePicker(final TextView textView, String title) {
        // The picker range starts now and ends at 12-29 00:00:00 of the following year, the year
        // taken from the text before the first dash.
        String currentDate = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date());
        String strYear = currentDate.split("-")[0];
        int theYear = Integer.parseInt(strYear);
        String endDate = String.valueOf(theYear + 1) + "-12-29 00:00:00";
        datePicker = new DateTimePicker(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String date) {
                // The chosen date string is written straight into the target TextView, which
                // submitRepair later reads.
                textView.setText(date);
            }
        }, currentDate, endDate);
        datePicker.setTitle(title);
        datePicker.setMode(0);
        datePicker.setLoop(false);
        datePicker.show();
    }

    /**
     * Opens the viewer without the placeholder and shifts the index to match: grid ["paizhao",
     * "a", "b"] with a tap on 2 gives list ["a", "b"] and position 1.
     */
    private void lookPhoto(int i) {
        ArrayList<String> arrayList = new ArrayList();
        arrayList.clear();
        arrayList.addAll(imagePaths);
        int position = i;
        // Relies on the placeholder always being at index 0 whenever present.
        if (imagePaths.contains("paizhao")) {
            position = i - 1;
            arrayList.remove(0);
        }
        Bundle b = new Bundle();
        b.putStringArrayList("imgPathList", arrayList);
        b.putInt("position", position);
        toActivity(LookPhotoActivity.class, b);
    }

    /**
     * Renders each path as one grid tile, showing the camera icon for the placeholder.
     */
    private class PhotoGridAdapter extends BaseAdapter {
        private ArrayList<String> paths;
        private LayoutInflater inflater;

        public PhotoGridAdapter(ArrayList<String> paths) {
            this.paths = paths;
            // Trims a seventh entry only at construction; the six-item cap during use comes from
            // handleUploadResult.
            if (paths.size() == 7) {
                paths.remove(paths.size() - 1);
            }
            inflater = LayoutInflater.from(SelfRepairInfoActivity.this);
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public String getItem(int i) {
            return paths.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Swaps in the given list reference and redraws; callers always pass imagePaths.
         */
        public void refresh(ArrayList<String> paths) {
            this.paths = paths;
            super.notifyDataSetChanged();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Reuses the recycled tile and its holder so findViewById runs once per tile view.
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.item_grid_view, viewGroup, false);
                holder.image = view.findViewById(R.id.iv_item);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            String title = paths.get(i);
            // The placeholder gets the camera icon; any other entry is loaded by Glide as a local
            // path or URL.
            if (title.equals("paizhao")) {
                holder.image.setImageResource(R.mipmap.iv_rentcar_camera);
            } else {
                GlideHelper.getInstance().loadWithDefaultPlaceholders(SelfRepairInfoActivity.this, title, holder.image);
            }
            return view;
        }


        class ViewHolder {
            ImageView image;
        }
    }
}
