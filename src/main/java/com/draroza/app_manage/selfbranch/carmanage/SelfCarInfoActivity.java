/*
 * Shows one car from the self-run branch fleet on an AMap map with its model, colour, status,
 * range, charge, plate, linked order and resolved address, and offers horn, unlock, lock, refresh
 * and open-order actions. The car record arrives as a Serializable intent extra in initView and is
 * drawn by bindCarInfo; setCarInfo swaps in a newer record and redraws, and openOrderInfo forwards
 * an order record to the order page. Button presses go to the presenter with the car id or order
 * id, while refresh and the distance field both read the last cached location JSON from UserCache.
 * bindCarInfo needs the views found and aMap created by setupMap before it can place the marker.
 */
package com.draroza.app_manage.selfbranch.carmanage;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.draroza.app_manage.R;
import com.draroza.app_manage.net.entity.SelfCarManageInfoBean;
import com.draroza.app_manage.net.entity.SelfManageOrderInfoBean;
import com.draroza.app_manage.selfbranch.order.SelfOrderInfoActivity;
import com.draroza.lib_apublic.base.BaseActivity;

import app.common.JsonUtils;
import app.common.MapStyleLoader;
import app.common.ReverseGeocoder;
import app.common.StringUtils;
import app.common.UserCache;

import selfcar.SelfCarInfoPresenter;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 自有分公司车辆管理汽车信息页面
 */
public class SelfCarInfoActivity extends BaseActivity<SelfCarInfoActivity, SelfCarInfoPresenter> implements View.OnClickListener {

    /**
     * Map view whose lifecycle is driven by hand: onCreate with the saved state, then onResume,
     * onPause and onDestroy forwarded from the activity callbacks below, each guarded against a
     * null view.
     */
    private MapView mapView;
    private AMap aMap;
    private LinearLayout carInfoLayout;
    private LinearLayout orderLayout;
    private TextView orderNoText;
    private TextView orderStatusText;
    private TextView carNameText;
    private TextView carColorText;
    private TextView carStatesText;
    private TextView carMileageText;
    private TextView carElectricityText;
    private TextView carDistanceText;
    private TextView plateNumberText;
    private TextView cityText;
    private TextView addressText;
    /**
     * 车辆信息记录
     */
    private SelfCarManageInfoBean.DataBean carInfo;
    /**
     * Position of the car last placed on the map; set only when both of the record's coordinates
     * are positive.
     */
    private LatLng carLatLng;
    /**
     * The one car marker on the map; bindCarInfo removes it before adding a new one, so a refresh
     * does not leave an older marker behind.
     */
    private Marker carMarker;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_self_carinfo;
    }

    @Override
    protected void initCreateData(Bundle savedInstanceState) {
        super.initCreateData(savedInstanceState);
        mapView = findViewById(R.id.mapview);
        // The MapView has to receive onCreate with the saved state before setupMap asks it for its
        // map.
        mapView.onCreate(savedInstanceState);
        setupMap();
    }


    /**
     * 设置地图
     */
    private void setupMap() {
        // The null check means the map is fetched and configured once: the style from
        // MapStyleLoader is applied and the built-in location button and zoom controls are hidden.
        if (aMap == null) {
            aMap = mapView.getMap();

            MapStyleLoader.applyMapStyle(this, aMap);

            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);


        }

    }

    @Override
    protected SelfCarInfoPresenter initPresenter() {
        return new SelfCarInfoPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();

        carInfoLayout = findViewById(R.id.ll_carinfo);
        orderLayout = findViewById(R.id.ll_relation_order);
        orderNoText = findViewById(R.id.tv_oderNo);
        orderStatusText = findViewById(R.id.tv_orderStatus);
        carNameText = findViewById(R.id.tv_carName);
        carColorText = findViewById(R.id.tv_carColor);
        carStatesText = findViewById(R.id.tv_carStates);
        carMileageText = findViewById(R.id.tv_carMileage);
        carElectricityText = findViewById(R.id.tv_carElectricity);
        carDistanceText = findViewById(R.id.tv_carDistance);
        plateNumberText = findViewById(R.id.tv_carPlateNumber);
        cityText = findViewById(R.id.tv_carCity);
        addressText = findViewById(R.id.tv_carAddress);

        orderLayout.setOnClickListener(this);

        // The car record is read from the intent under this exact key; if it is absent, carInfo
        // stays null and the action buttons only show a toast instead of calling the presenter.
        carInfo = (SelfCarManageInfoBean.DataBean) getIntent().getSerializableExtra("SelfCarManageInfoBean.DataBean");

        findViewById(R.id.ll_mingdi).setOnClickListener(this);
        findViewById(R.id.ll_kaisuo).setOnClickListener(this);
        findViewById(R.id.ll_suomen).setOnClickListener(this);

        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_flush).setOnClickListener(this);

        // Draws the passed-in record at once; setCarInfo redraws later with a newer record.
        bindCarInfo();

    }

    @Override
    public void onClick(View v) {

        // Opening the linked order asks the presenter only when there is a car record with a
        // non-empty order id; otherwise the tap does nothing.
        if (v.getId() == R.id.ll_relation_order) {

            if (carInfo != null) {
                String orderId = carInfo.getOrderId();

                if (!StringUtils.isEmpty(orderId)) {
                    mPresenter.loadOrderInfo(orderId);
                }
            }

        } else if (v.getId() == R.id.ll_mingdi) {
            // 鸣笛
            sendCarCommand("4");
        } else if (v.getId() == R.id.ll_kaisuo) {
            // 开锁
            sendCarCommand("7");
        } else if (v.getId() == R.id.ll_suomen) {
            // 锁门
            sendCarCommand("8");
        } else if (v.getId() == R.id.rl_back) {

            this.finish();

        } else if (v.getId() == R.id.rl_flush) {
            // 刷新

            if (carInfo == null) {
                showToast("获取车辆信息失败!");
            } else {

                // Refresh reuses the last cached location: the gd_lat and gd_lng entries of the
                // stored JSON are turned into text and sent with the car id, and a cache that is
                // empty or yields no map falls through to the location error toast.
                String cityLocationJson = UserCache.getLastLocationData();
                if (!StringUtils.isEmpty(cityLocationJson)) {
                    Map locationMap = JsonUtils.fromJsonMap(cityLocationJson);

                    if (locationMap != null) {
                        String lat = String.valueOf(((Double) locationMap.get("gd_lat")).doubleValue());
                        String lng = String.valueOf(((Double) locationMap.get("gd_lng")).doubleValue());
                        mPresenter.loadCarInfo(String.valueOf(carInfo.getId()), lat, lng);
                        // Returning here skips the location error toast below, which is reached
                        // only when no location could be read.
                        return;
                    }
                }

                showToast(R.string.location_error);

            }

        }
    }

    /**
     * 打开订单信息页面
     *
     * @param selfManageOrderInfoBean 订单信息
     */
    public void openOrderInfo(SelfManageOrderInfoBean.DataBean selfManageOrderInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ManageOrderInfoBean.DataBean", selfManageOrderInfoBean);
        toActivity(SelfOrderInfoActivity.class, bundle);
    }

    /**
     * 给车辆设备发送命令
     *
     * @param typestr 命令类型
     */
    private void sendCarCommand(String typestr) {
        if (carInfo == null) {
            showToast("获取车辆信息失败");
        } else {
            // With no car record only a toast is shown and no command is sent; otherwise the car
            // id goes out with the button's command code.
            mPresenter.sendCommand(carInfo.getId(), typestr);
        }
    }

    /**
     * Replaces the current record and redraws the screen from it through bindCarInfo.
     */
    public void setCarInfo(SelfCarManageInfoBean.DataBean carInfo) {
        this.carInfo = carInfo;

        bindCarInfo();
    }

    /**
     * 计算当前位置到车辆的距离（公里）
     *
     * @param lat 车辆纬度
     * @param lng 车辆经度
     * @return 距离文本，无法计算时为空串
     */
    private String calculateDistance(String lat, String lng) {

        // Starts empty, so the distance field is blank when there is no cached location or the car
        // coordinates are empty.
        String distanceStr = "";

        String cityLocationJson = UserCache.getLastLocationData();
        if (!StringUtils.isEmpty(cityLocationJson)) {
            Map locationMap = JsonUtils.fromJsonMap(cityLocationJson);

            if (locationMap != null) {
                String currentLat = String.valueOf(((Double) locationMap.get("gd_lat")).doubleValue());
                String currentLng = String.valueOf(((Double) locationMap.get("gd_lng")).doubleValue());

                // currentLat and currentLng come from String.valueOf on a double and are never
                // empty, so this check in effect tests the car coordinates passed in.
                if (!TextUtils.isEmpty(currentLat) && !TextUtils.isEmpty(currentLng) && !TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                    LatLng currentLatLng = new LatLng(Double.parseDouble(currentLat), Double.parseDouble(currentLng));
                    LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                    // calculateLineDistance gives metres, so dividing by 1000 yields kilometres;
                    // for example 1234.5 m becomes 1.2345 and is formatted with at most two
                    // decimals as 1.23.
                    float distance = (AMapUtils.calculateLineDistance(currentLatLng, latLng)) / 1000; // KM
                    NumberFormat nf = NumberFormat.getNumberInstance();
                    nf.setMaximumFractionDigits(2); // 保留小数位
                    // The format follows the device locale, so separators vary; 1234.567 km shows
                    // as 1,234.57 in an English locale.
                    distanceStr = nf.format(distance);
                }
            }
        }

        return distanceStr;
    }


    /**
     * 绑定车辆信息
     */
    private void bindCarInfo() {
        // With a null record nothing is drawn and every field keeps the text it already has.
        if (carInfo != null) {
            String orderNo = carInfo.getOrderNo();
            // The linked-order row is shown only when the car has an order number.
            if (StringUtils.isEmpty(orderNo)) {
                orderLayout.setVisibility(View.GONE);
            } else {
                orderLayout.setVisibility(View.VISIBLE);
                orderNoText.setText(orderNo);
            }

            carNameText.setText(carInfo.getModelName());
            carColorText.setText(carInfo.getCarColor());
            // Operation status codes 0 to 4 map to idle, assigned, taken, in repair and disabled;
            // any other value leaves the previous status text in place.
            switch (carInfo.getOperationStatus()) {
                case 0:
                    carStatesText.setText("空闲");
                    break;
                case 1:
                    carStatesText.setText("已分配");
                    break;
                case 2:
                    carStatesText.setText("已取走");
                    break;
                case 3:
                    carStatesText.setText("维修中");
                    break;
                case 4:
                    carStatesText.setText("禁用");
                    break;
            }
            carMileageText.setText(carInfo.getVehicleRange());

            // The charge field shows a whole percentage: the value is scaled by 100 and rounded by
            // the integer format, so 0.856 becomes 85.6 and shows as 86.
            double electricValue = carInfo.getSurplusPercent() * 100;
            NumberFormat numberFormat = NumberFormat.getIntegerInstance();
            carElectricityText.setText(numberFormat.format(electricValue));
            // Distance is the straight-line kilometres from the last cached location to the car,
            // or blank when it cannot be worked out.
            carDistanceText.setText(calculateDistance(carInfo.getLat(), carInfo.getLng()));

            plateNumberText.setText(carInfo.getPlateNumber());

            String orderStatus = carInfo.getOrderStatus();
            // Order status is written only when present; several codes share a label, such as 33,
            // 35 and 39 all showing in use, and any unlisted code shows idle.
            if (!StringUtils.isEmpty(orderStatus)) {
                switch (orderStatus) {
                    case "30":
                        orderStatusText.setText("待支付");
                        break;
                    case "31":
                        orderStatusText.setText("已支付");
                        break;
                    case "32":
                        orderStatusText.setText("待整备");
                        break;
                    case "33":
                        orderStatusText.setText("使用中");
                        break;
                    case "34":
                        orderStatusText.setText("已整备");
                        break;
                    case "35":
                        orderStatusText.setText("使用中");
                        break;
                    case "36":
                        orderStatusText.setText("已还车");
                        break;
                    case "38":
                        orderStatusText.setText("已还车");
                        break;
                    case "39":
                        orderStatusText.setText("使用中");
                        break;
                    case "40":
                        orderStatusText.setText("已取消");
                        break;
                    case "50":
                        orderStatusText.setText("已还车");
                        break;
                    case "60":
                        orderStatusText.setText("已还车");
                        break;
                    case "61":
                        orderStatusText.setText("整备退费");
                        break;
                    case "62":
                        orderStatusText.setText("整备退费");
                        break;
                    default:
                        orderStatusText.setText("空闲");
                        break;
                }
            }

            double lat = StringUtils.toDouble(carInfo.getLat());
            double lng = StringUtils.toDouble(carInfo.getLng());

            // Only positive coordinates place the marker, so zero or negative values skip the
            // marker, the camera move and the address lookup alike.
            if (lat > 0 && lng > 0) {
                if (carMarker != null) {
                    carMarker.remove();
                }
                // Each bind decodes the car icon afresh and adds a new marker at the car's
                // position, after the old marker was removed above.
                BitmapDescriptor carIconBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.iv_rentcar_carlogo));
                carLatLng = new LatLng(lat, lng);
                carMarker = aMap.addMarker(new MarkerOptions()
                        .position(carLatLng)
                        .icon(carIconBitmapDescriptor));

                fitCameraToCar(carLatLng);

                // 获取车辆省市信息
                ReverseGeocoder.reverseGeocode(lat, lng, new ReverseGeocoder.ReverseGeocodeCallback() {
                    @Override
                    public void onAddressResolved(String city, String address) {
                        // Only this callback writes the city and address fields, filling them with
                        // what the lookup for the car's coordinates returns.
                        cityText.setText(city);
                        addressText.setText(address);
                    }
                });
            }


        }
    }


    /**
     * Builds bounds from the single point and moves the camera so that point fits inside padding
     * derived from the screen size and the top of the info card.
     */
    public void fitCameraToCar(LatLng center) {
        // 获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // 构建车辆的地图边界
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        List<LatLng> carPoints = new ArrayList<>();

        // The same point is added twice, so the bounds are that single point and the camera update
        // places it within the padded area.
        carPoints.add(center); // 直接添加一个点
        carPoints.add(center); // 直接添加一个点

        for (int i = 0; i < carPoints.size(); i++) {
            boundsBuilder.include(carPoints.get(i));
        }
        LatLngBounds carBounds = boundsBuilder.build();

        // 获取 carInfoLayout 的实际顶部位置
        int topOfCard = carInfoLayout.getTop(); // 像素位置（相对于父容器）

        // 左右 padding 为屏幕宽度的六分之一，上下 padding 按屏幕高度和卡片位置计算
        int horizontalPadding = screenWidth / 6;
        // getTop is relative to the parent and is 0 before the first layout pass, in which case
        // topPadding is just a quarter of the screen height.
        int bottomPadding = screenHeight / 7;
        // Example on a 1080 by 1920 screen with the card top at 1200: horizontal padding is 180,
        // bottomPadding 274, and topPadding 600 plus 480, that is 1080.
        int topPadding = (topOfCard / 2) + (screenHeight / 4);

        // moveCamera jumps straight to the new view without animation.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(
                carBounds,
                horizontalPadding,
                horizontalPadding,
                bottomPadding,
                topPadding
        ));
    }


    public void reload() {

    }
}
