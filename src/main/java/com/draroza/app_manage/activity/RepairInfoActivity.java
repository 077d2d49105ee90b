/*
 * Lets the user file a new vehicle repair report, or view an existing report read-only when a
 * repair record arrives in the Intent. initView binds the views and seeds the photo grid with a
 * "paizhao" camera entry; initData uses those views and imageAdapter, so it must run after
 * initView. Presenter callbacks fill the shared dataList and open one reused selection popup for
 * cars or orders. Camera and gallery results are compressed, saved and uploaded through
 * uploadFile, and onImageUploaded sends the returned paths to the vehicle grid or to the single
 * repair photo, depending on photoPosition. imagePaths (preview) and uploadPaths (server) are kept
 * parallel by index so that a deletion removes the same photo from both.
 */
package com.draroza.app_manage.activity;

import app.manage.presenter.RepairInfoPresenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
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
import com.draroza.app_manage.net.entity.ManageImgBean;
import com.draroza.app_manage.net.entity.ManageRepairInfoBean;
import com.draroza.app_manage.net.entity.ManageRepairOrderBean;
import com.draroza.lib_apublic.view.widget.MyGridView;
import com.draroza.lib_apublic.activity.LookPhotoActivity;
import com.draroza.lib_apublic.base.BaseActivity;
import com.draroza.lib_apublic.utils.BitmapUtils;
import com.draroza.lib_apublic.widget.DateTimePicker;

import app.common.DialogUtils;
import app.common.StringUtils;
import app.common.ToastUtils;
import app.common.ImageFileUtils;
import app.common.PermissionHelper;
import app.common.GlideHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.manage.adapter2.UseCarAdapter;
import popup.PopupBuilder;

/**
 * 文件描述： -- 报修--
 */
public class RepairInfoActivity extends BaseActivity<RepairInfoActivity, RepairInfoPresenter> implements View.OnClickListener {


    private RadioGroup contactOrderGroup, repairGroup;//关联订单、类型 选择按钮
    private LinearLayout rootLayout;//页面根布局，统一在此布局下弹出popupWin
    private LinearLayout contactOrderLayout, offOnlineTimeLayout;//关联订单、离线时间布局（均可以隐藏）
    private RelativeLayout contactOrderRow;//关联订单 整行布局
    private ImageView repairPriceImage, driverStatusImage, contactOrderImage, onlineTimeImage;//维修照片、司机状态、关联订单、预计上线时间图标
    private RadioButton repairRadio, otherRadio;//维修、其他 按钮
    private TextView okView;//提交或确认上线按钮
    private EditText costEdit, phoneEdit;//维修费用输入框、手机号输入框
    /**
     * Set only by typeCheckListener and sent to the presenter as its string form, "0" or "1".
     */
    private int repairType = 0;//报修类型：0-维修；1-其他
    private MyGridView gridView;//车辆照片
    private ImageGridAdapter imageAdapter;//车辆照片适配器
    /**
     * Shares its index with uploadPaths; the "paizhao" sentinel sits at index 0 of both while the
     * camera tile is shown.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();//车辆照片预览地址
    private ArrayList<String> uploadPaths = new ArrayList<>();//车辆照片上传地址
    /**
     * Null until a car is tapped in the selection popup; submitRepair refuses to submit while it
     * is null.
     */
    private ManageApplyCarBean.DataBean selectedCar;//选中的车辆信息
    /**
     * Reset to null whenever a different car is picked, so an order from the previous car is never
     * submitted.
     */
    private ManageRepairOrderBean.DataBean selectedOrder;//选中的关联订单信息
    private TextView contactOrderNumView, plateNumberView, expectedOnlineTimeView, offOnlineTimeView;//订单号、牌照号、预计上线时间、离线时间
    private ImageView deviceStateImage;//维修照片拍照按钮
    private EditText remarkEdit;//备注
    private BasePopupWindow carDialog;//车辆/关联订单选择弹框
    private UseCarAdapter listAdapter;//车辆/关联订单列表Adapter
    private DateTimePicker datePicker;//日期选择弹框【预计上线时间】
    private PopupBuilder avatarPopup;//拍照弹窗
    private ManageRepairInfoBean.DataBean repairInfo;//详情信息
    /**
     * Written by showCameraPopup and read when the posted upload runs, so the last popup opened
     * decides where the result goes.
     */
    private int photoPosition = 0;//照片的位置，分为 0 车辆照片， 1 维修照片
    private Handler handler = new Handler();//用于投递文件上传任务
    /**
     * Left as an empty string, and submitted that way, if no repair photo has been uploaded.
     */
    private String uploadPath="";//维修照片上传后返回的路径


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_repairinfo;
    }

    @Override
    protected void initData() {
        super.initData();
        //获取详情页面传递过来的值
        repairInfo = (ManageRepairInfoBean.DataBean) getIntent().getSerializableExtra("ManageRepairInfoBean.DataBean");
        // A non-null record switches the screen to view mode: fields are filled and locked, and
        // the onClick handlers skip their selection actions. A null record leaves the empty form
        // for a new report.
        if (repairInfo != null) {
            plateNumberView.setText(repairInfo.getPlateNumber());
            costEdit.setText(String.valueOf(repairInfo.getRepairAmount()));
            phoneEdit.setText(repairInfo.getMobile());
            // TYPE_NULL stops the soft keyboard from editing these fields.
            costEdit.setInputType(InputType.TYPE_NULL);
            phoneEdit.setInputType(InputType.TYPE_NULL);
            contactOrderRow.setVisibility(View.GONE);
            String orderNo = repairInfo.getOrderNo();
            // The order block appears only when the record carries an order number.
            if (StringUtils.isEmpty(orderNo)) {
                contactOrderLayout.setVisibility(View.GONE);
            } else {
                contactOrderLayout.setVisibility(View.VISIBLE);
                contactOrderNumView.setText(orderNo);
            }
            driverStatusImage.setVisibility(View.GONE);
            contactOrderImage.setVisibility(View.GONE);
            onlineTimeImage.setVisibility(View.GONE);
            offOnlineTimeLayout.setVisibility(View.GONE);
            offOnlineTimeView.setText(repairInfo.getStartTime());
            expectedOnlineTimeView.setText(repairInfo.getPlanOnlineTime());
            List<String> vehicleUrls = repairInfo.getVehicleUrls();
            // Both lists are cleared, which drops the camera sentinel added in initView, so the
            // grid shows only stored photos. uploadPaths stays empty, which is harmless only
            // because long-click deletion returns early in view mode.
            imagePaths.clear();
            uploadPaths.clear();
            if (vehicleUrls != null && vehicleUrls.size() > 0) {
                imagePaths.addAll(vehicleUrls);
            }
            imageAdapter.updateImages(imagePaths);
            //加载维修照片
            String imgUrl = repairInfo.getImgUrl();
            GlideHelper.getInstance().loadWithDefaultPlaceholders(this, imgUrl, repairPriceImage);
            // With the camera button hidden, the repair photo cannot be replaced; tapping it opens
            // a preview instead, handled in onClick.
            deviceStateImage.setVisibility(View.GONE);
            String remark = repairInfo.getRemark();
            remarkEdit.setText(remark);
            remarkEdit.setInputType(InputType.TYPE_NULL);
            remarkEdit.setFocusable(false);
            String status = repairInfo.getStatus();
            // Only status "2" shows the button, with the label that onClick treats as a completion
            // request. Empty status and the other listed codes hide it, and any unlisted code
            // leaves the button as the layout defines it.
            if (StringUtils.isEmpty(status)) {
                okView.setVisibility(View.GONE);
            } else {
                switch (status) {
                    case "1":
                        okView.setVisibility(View.GONE);
                        break;
                    case "2":
                        okView.setVisibility(View.VISIBLE);
                        okView.setText("确认上线");
                        break;
                    case "3":
                        okView.setVisibility(View.GONE);
                        break;
                    case "4":
                        okView.setVisibility(View.GONE);
                        break;
                    case "9":
                        okView.setVisibility(View.GONE);
                        break;
            }
            }
            // The type radios are locked, so repairType cannot change in view mode.
            repairRadio.setClickable(false);
            otherRadio.setClickable(false);
        }
    }

    @Override
    protected RepairInfoPresenter initPresenter() {
        return new RepairInfoPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        gridView = findViewById(R.id.gridView);
        remarkEdit = findViewById(R.id.et_apply_remark);//备注
        repairPriceImage = findViewById(R.id.iv_repairPrice);//维修照片
        driverStatusImage = findViewById(R.id.iv_driverStatus);
        contactOrderImage = findViewById(R.id.iv_contactOrder);//关联订单图标
        onlineTimeImage = findViewById(R.id.iv_onlineTime);//预计上线时间图标
        contactOrderGroup = findViewById(R.id.rg_contactOrder);//关联订单组按钮
        repairGroup = findViewById(R.id.rg_repair);//类型 组按钮
        repairRadio = findViewById(R.id.rb_repair);
        otherRadio = findViewById(R.id.rb_other);
        costEdit = findViewById(R.id.et_cost);//维修费用
        phoneEdit = findViewById(R.id.et_Phone);//手机号
        //设置选择车辆点击事件
        findViewById(R.id.ll_selectCar).setOnClickListener(this);
        //设置维修照片拍照点击事件
        deviceStateImage = findViewById(R.id.iv_device_state);
        deviceStateImage.setOnClickListener(this);
        rootLayout = findViewById(R.id.activity_main);
        contactOrderRow = findViewById(R.id.rl_contactOrder);
        contactOrderLayout = findViewById(R.id.ll_contactOrder);
        offOnlineTimeLayout = findViewById(R.id.ll_offOnlineTime);
        contactOrderNumView = findViewById(R.id.tv_contactOrderNum);
        plateNumberView = findViewById(R.id.tv_cardAuthentication);
        expectedOnlineTimeView = findViewById(R.id.tv_expectedOnlineTime);
        offOnlineTimeView = findViewById(R.id.tv_offOnlineTime);
        findViewById(R.id.ll_expectedOnlineTime).setOnClickListener(this);
        okView = findViewById(R.id.tv_ok);//确定或确认上线
        okView.setOnClickListener(this);
        repairPriceImage.setOnClickListener(this);
        contactOrderLayout.setOnClickListener(this);
        // The column count is the screen width in inches, with a minimum of 3. For example, 1080
        // px at 480 dpi gives 2, raised to 3; 1440 px at 320 dpi gives 4.
        int colCount = getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().densityDpi;
        if (colCount < 3) {
            colCount = 3;
        }
        gridView.setNumColumns(colCount);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = (String) parent.getItemAtPosition(position);
                // The sentinel tile opens the camera popup for a vehicle photo (position 0); any
                // other tile opens the preview.
                if ("paizhao".equals(item)) {
                    showCameraPopup(0);
                } else {
                    previewImages(position);
                }
            }
        });
        //gridView长按监听
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // In view mode the long-press is consumed and does nothing.
                if (repairInfo != null) {
                    return true;
                }
                String item = (String) parent.getItemAtPosition(position);
                // The sentinel tile cannot be deleted.
                if (!"paizhao".equals(item)) {
                    DialogUtils.showConfirmDialog("", "是否确认删除？", "取消", "删除",
                            getResources().getColor(R.color.text_color_grey), getResources().getColor(R.color.text_color_bule), new DialogUtils.ConfirmCallback() {
                                @Override
                                public void onResult(boolean isConfirm) {
                                    if (!isConfirm) {
                                        return;
                                    }
                                    // The same index is removed from both lists so they stay
                                    // aligned. The sentinel is put back at the front if a full
                                    // grid had dropped it in onImageUploaded.
                                    imagePaths.remove(position);
                                    uploadPaths.remove(position);
                                    if (!imagePaths.contains("paizhao")) {
                                        imagePaths.add(0, "paizhao");
                                        uploadPaths.add(0, "paizhao");
                                    }
                                    imageAdapter.updateImages(imagePaths);
                                }
                            });
                }
                return true;
            }
        });


        //添加拍照入口
        imagePaths.add("paizhao");
        uploadPaths.add("paizhao");
        // The adapter holds the same list object as imagePaths, so later changes show after a
        // notify.
        imageAdapter = new ImageGridAdapter(imagePaths);
        gridView.setAdapter(imageAdapter);
        contactOrderGroup.setOnCheckedChangeListener(groupCheckListener);
        repairGroup.setOnCheckedChangeListener(typeCheckListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the camera and needs result code 100 with a "filePath" extra. Request 2 is
        // a gallery pick whose stream is first copied into the image directory. Both compress the
        // image to at most 480x800, save it under a timestamped name, and upload it for the
        // current photoPosition.
        switch (requestCode) {
            case 1://跳转到相机
                if (resultCode == 100) {
                    String fileName = "img_" + System.currentTimeMillis() + ".jpg";
                    Bitmap outputPath = BitmapUtils.compress(data.getStringExtra("filePath"), 480, 800);
                    File currentFile = ImageFileUtils.saveBitmap(outputPath, getApplicationContext(), fileName);
                    uploadFile(currentFile);
                }
                break;
            case 2:
                if (data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    try {
                        String diskPath = ImageFileUtils.getImageDir();
                        String fileName = "img_" + System.currentTimeMillis() + ".jpg";
                        InputStream imageStream = getContentResolver().openInputStream(uri);
                        String inputPath = ImageFileUtils.saveStream(diskPath, fileName, imageStream);
                        Bitmap outputPath = BitmapUtils.compress(inputPath, 480, 800);
                        File currentFile = ImageFileUtils.saveBitmap(outputPath, getApplicationContext(), fileName);
                        uploadFile(currentFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        showToast("图片读取失败，请重新选择！");
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The car list is fetched only in new mode; the result arrives in onCarsLoaded.
        if (id == R.id.ll_selectCar) {//选择车辆
            if (repairInfo == null) {
                mPresenter.loadBranchCars();
            }
        } else if (id == R.id.iv_device_state) {//维修照片
            showCameraPopup(1);
        } else if (id == R.id.ll_contactOrder) {//关联订单
            if (repairInfo == null) {
                if (selectedCar != null) {
                    mPresenter.loadRepairOrder(String.valueOf(selectedCar.getId()));
                } else {
                    showToast("请先选择车辆！");
                }
            }
        } else if (id == R.id.ll_expectedOnlineTime) {//预计上线时间
            if (repairInfo == null) {
                showDatePicker(expectedOnlineTimeView, "请选择预计上线时间");
            }
        } else if (id == R.id.iv_repairPrice) {//维修预览大图
            // Preview of the stored repair photo, only in view mode and only when its URL is
            // non-empty.
            if (repairInfo != null) {
                String imgUrl = repairInfo.getImgUrl();
                if (!StringUtils.isEmpty(imgUrl)) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(imgUrl);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("imgPathList", list);
                    bundle.putInt("position", 0);
                    toActivity(LookPhotoActivity.class, bundle);
                }
            }
        } else if (id == R.id.tv_ok) {
            // The button label picks the action. That label is set only in view mode for status
            // "2", so repairInfo is non-null on the completion path, and every other label submits
            // a new report.
            if ("确认上线".equals(okView.getText().toString())) {
                mPresenter.completeRepair(repairInfo.getId());
            } else {
                submitRepair();
            }
        }
    }

    /**
     * 提交申请
     */
    private void submitRepair() {
        // The order is optional; empty id and number strings are sent when none is chosen.
        String orderId = "", orderNo = "";
        if (selectedOrder != null) {
            orderId = selectedOrder.getOrderId();
            orderNo = selectedOrder.getOrderNo();
        }
        String remark = remarkEdit.getText().toString().trim();
        String planTime = expectedOnlineTimeView.getText().toString().trim();
        // Checks run in a fixed order: car, planned time, cost, phone, remark, vehicle photos. The
        // first one that fails shows a toast and stops the submission.
        if (selectedCar == null) {
            ToastUtils.show(this, "请先选择车辆！");
            return;
        }
        if (TextUtils.isEmpty(planTime)) {
            ToastUtils.show(this, "请选择预计上线时间！");
            return;
        }
        if (TextUtils.isEmpty(planTime)) {
            ToastUtils.show(this, "请选择预计上线时间！");
            return;
        }
        String cost = costEdit.getText().toString();
        if (TextUtils.isEmpty(cost)) {
            ToastUtils.show(this, "请输入维修金额！");
            return;
        }
        // Joins the server paths with commas and skips the sentinel. For example,
        // ["paizhao","a","b"] gives "a,b".
        String vehicleUrls = "";
        for (int i = 0; i < uploadPaths.size(); i++) {
            if (!"paizhao".equals(uploadPaths.get(i))) {
                if (i != uploadPaths.size() - 1) {
                    vehicleUrls += uploadPaths.get(i) + ",";
                } else {
                    vehicleUrls += uploadPaths.get(i);
                }
            }
        }
        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, "请输入11位维修手机号码！");
            return;
        }
        // Only the length is checked, which must be exactly 11 characters.
        if (phone.length() != 11) {
            ToastUtils.show(this, "请输入11位维修手机号码！");
            return;
        }
        if (TextUtils.isEmpty(remark)) {
            ToastUtils.show(this, "备注信息不能为空！");
            return;
        }
        // A list holding only the sentinel means no vehicle photo was uploaded.
        if (uploadPaths.size() == 1 &&
                "paizhao".equals(uploadPaths.get(0))) {
            ToastUtils.show(this, "请上传维修车辆照片！");
            return;
        }
        // The repair photo path is passed as is, even if still empty, because no check above
        // covers it.
        mPresenter.submitRepair(orderId, orderNo, String.valueOf(selectedCar.getId()), remark,
                planTime, uploadPath, vehicleUrls, String.valueOf(repairType),cost,phone);
    }

    /**
     * 上传照片
     *
     * @param currentFile 照片文件
     */
    private void uploadFile(File currentFile) {
        // The presenter call runs on a later turn of the main thread's loop, and photoPosition is
        // read when the Runnable runs, not when it is posted.
        handler.post(new Runnable() {
            @Override
            public void run() {
                mPresenter.uploadImage(currentFile, photoPosition);
            }
        });
    }


    /**
     * 调出拍照弹框
     */
    private void showCameraPopup(int position) {
        // Permissions are requested on every call. The popup is built once and reused, but gets a
        // fresh timestamped photo name each time it opens.
        PermissionHelper.requestPermissions(this);
        if (avatarPopup == null) {
            avatarPopup = new PopupBuilder<>(this);
            avatarPopup.setParentView(rootLayout)
                    .setLayoutRes(R.layout.popup_personal_avatar).build();
        }
        avatarPopup.setPhotoName("img_" + System.currentTimeMillis() + ".jpg");
        avatarPopup.show();
        // photoPosition is set after show(); the upload that later reads it happens only after a
        // result returns.
        photoPosition = position;
    }

    /**
     * 展示日期选择器
     */
    private void showDatePicker(final TextView view, String title) {
        //当前时间
        String nowTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // The selectable range runs from now to 00:00:00 on December 29 of the next year. For year
        // N, the end is (N+1)-12-29 00:00:00.
        String yearStr = String.valueOf(Integer.parseInt(nowTime.split("-")[0]) + 1);
        String timeEnd = yearStr + "-12-29 00:00:00";
        // A new picker is created on every call; the chosen time is written straight into the
        // given TextView.
        datePicker = new DateTimePicker(mContext, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                view.setText(time);
            }
        }, nowTime, timeEnd);
        datePicker.setTitle(title);
        datePicker.setMode(0);
        datePicker.setLoop(false);
        datePicker.show();
    }

    /**
     * 车辆/关联订单选择列表
     */
    private void showCarSelectDialog(String title, int selectPosition) {
        // The popup and its adapter are built once. The adapter holds dataList itself, and the
        // click handler tells cars from orders by instanceof.
        if (carDialog == null) {
            View dialogView = (carDialog = new BasePopupWindow(this).setLayoutRes(R.layout.dialog_usercar_apply).inflateContent()).getContentView();
            ImageView imgClose = dialogView.findViewById(R.id.img_close);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    carDialog.dismiss();
                }
            });
            ListView listView = dialogView.findViewById(R.id.list_view);
            listAdapter = new UseCarAdapter(this, dataList);
            listView.setAdapter(listAdapter);
            //列表项点击事件
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Guards against a tap on an index beyond the current data.
                    if (dataList.size() <= position) {
                        return;
                    }
                    final Object obj = dataList.get(position);
                    if (obj instanceof ManageApplyCarBean.DataBean) {
                        // Picking a car resets the order text and clears selectedOrder.
                        selectedCar = (ManageApplyCarBean.DataBean) obj;
                        listAdapter.setSelectedIndex(position);
                        listAdapter.notifyDataSetChanged();
                        plateNumberView.setText(selectedCar.getPlateNumber());
                        contactOrderNumView.setText("请选择关联订单");
                        selectedOrder = null;
                    } else if (obj instanceof ManageRepairOrderBean.DataBean) {
                        selectedOrder = (ManageRepairOrderBean.DataBean) obj;
                        contactOrderNumView.setText(selectedOrder.getOrderNo());
                    }
                    // The popup closes 500 ms after the tap, through a Handler created on the
                    // spot.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            carDialog.dismiss();
                        }
                    }, 500);
                }
            });
        }
        // The title and items are refreshed on every call, so the same popup shows either cars or
        // orders.
        TextView tvTitle = carDialog.getContentView().findViewById(R.id.tv_title);
        tvTitle.setText(title);
        listAdapter.setItems(selectPosition, dataList);
        listAdapter.notifyDataSetChanged();
        carDialog.show();
    }

    /**
     * 预览图片
     */
    private void previewImages(int currentPosition) {
        ArrayList<String> imageList = new ArrayList<>();
        imageList.clear();
        imageList.addAll(imagePaths);
        // The sentinel is dropped from the copy and the index shifted to match. For example,
        // tapping grid position 2 previews image index 1.
        if (imageList.contains("paizhao")) {
            currentPosition = currentPosition - 1;
            imageList.remove(0);
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imgPathList", imageList);
        bundle.putInt("position", currentPosition);
        toActivity(LookPhotoActivity.class, bundle);
    }

    /**
     * Raw list holding car beans or order beans, whichever loaded last; it is shared with the
     * popup's adapter.
     */
    private List dataList = new ArrayList<>();


    /**
     * 车辆加载成功
     */
    public void onCarsLoaded(ManageApplyCarBean carBean) {
        // A null or empty car result shows a toast instead of the popup.
        if (carBean != null) {
            List<ManageApplyCarBean.DataBean> data = carBean.getData();
            if (data != null && data.size() > 0) {
                dataList.clear();
                dataList.addAll(data);
                showCarSelectDialog("车辆选择", 1);
                return;
            }
        }
        showToast("当前没有车辆信息!");
    }

    /**
     * 订单加载成功
     */
    public void onOrdersLoaded(List<ManageRepairOrderBean.DataBean> dataBeans) {
        // An empty or null order list shows nothing, not even a toast.
        if (dataBeans != null && dataBeans.size() > 0) {
            dataList.clear();
            dataList.addAll(dataBeans);
            showCarSelectDialog("关联订单选择", 1);
        }
    }

    /**
     * 上传结果
     *
     * @param position 0：车辆照片，1：维修照片
     */
    public void onImageUploaded(ManageImgBean.DataBean bean, int position) {
        // A null bean or an empty preview path is ignored.
        if (bean != null) {
            String previewPath = bean.getPreviewPath();
            String uploadPath = bean.getUploadPath();
            if (!StringUtils.isEmpty(previewPath)) {
                if (position == 0) {
                    // The grid holds at most six entries. At six, index 0 is dropped, which is the
                    // sentinel when it is present. For example, ["paizhao",a,b,c,d,e] plus f
                    // becomes [a,b,c,d,e,f].
                    if (imagePaths.size() == 6) {
                        imagePaths.remove(0);
                        uploadPaths.remove(0);
                    }
                    imagePaths.add(previewPath);
                    uploadPaths.add(uploadPath);
                    imageAdapter.updateImages(imagePaths);
                } else {
                    // The local variable hides the field, so this. is needed to store the repair
                    // photo path that submitRepair sends.
                    this.uploadPath = uploadPath;
                    GlideHelper.getInstance().loadWithDefaultPlaceholders(this, previewPath, repairPriceImage);
                }
            }
        }
    }


    private class ImageGridAdapter extends BaseAdapter {
        class ImageViewHolder {
            ImageView imageView;
        }

        private ArrayList<String> images;
        private LayoutInflater inflater;

        /**
         * The list passed in is imagePaths itself, so the seven-entry trim would shorten the
         * activity's list but not uploadPaths. It does not run for the one-entry list passed from
         * initView.
         */
        public ImageGridAdapter(ArrayList<String> images) {
            this.images = images;
            if (this.images.size() == 7)
                this.images.remove(this.images.size() - 1);
            inflater = LayoutInflater.from(RepairInfoActivity.this);
        }

        @Override
        public String getItem(int position) {
            return images.get(position);
        }

        /**
         * Swaps in the list reference, which is imagePaths in every call, and redraws the grid.
         */
        public void updateImages(ArrayList<String> images) {
            this.images = images;
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageViewHolder holder = null;
            // Reuses the holder stored in the recycled view's tag and inflates only when no view
            // is given.
            if (convertView == null) {
                holder = new ImageViewHolder();
                convertView = inflater.inflate(R.layout.item_grid_view, parent, false);
                holder.imageView = convertView.findViewById(R.id.iv_item);
                convertView.setTag(holder);
            } else {
                holder = (ImageViewHolder) convertView.getTag();
            }
            String imgUrl = images.get(position);
            // The sentinel shows the camera icon; every other entry is loaded through Glide.
            if (imgUrl.equals("paizhao"))
                holder.imageView.setImageResource(R.mipmap.iv_rentcar_camera);
            else
                GlideHelper.getInstance().loadWithDefaultPlaceholders(RepairInfoActivity.this, imgUrl, holder.imageView);
            return convertView;
        }
    }

    RadioGroup.OnCheckedChangeListener groupCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // rg_error hides the order block and rg_ok shows it; the offline time block is hidden
            // in both cases.
            if (i == R.id.rg_error) {
                contactOrderLayout.setVisibility(View.GONE);
                offOnlineTimeLayout.setVisibility(View.GONE);
            } else if (i == R.id.rg_ok) {
                contactOrderLayout.setVisibility(View.VISIBLE);
                offOnlineTimeLayout.setVisibility(View.GONE);
            }
        }
    };

    RadioGroup.OnCheckedChangeListener typeCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // rb_repair maps to 0 and rb_other to 1, the values submitRepair sends as the type.
            if (i == R.id.rb_repair) {
                repairType = 0;
            } else if (i == R.id.rb_other) {
                repairType = 1;
            }
        }
    };

    public void closeActivity() {
        finish();
    }
}
