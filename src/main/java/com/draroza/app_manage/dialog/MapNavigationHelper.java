/*
 * Shows a list dialog offering two map apps and, on a choice, starts navigation to a
 * PickupReturnNavigationBean's delivery or recovery coordinates. The dialog, bean, navigation type
 * and context live in static fields. show overwrites the bean and type on every call but rebuilds
 * the dialog only when none exists or the context differs. The reused dialog therefore reads the
 * latest bean and type through the static fields rather than through captured parameters. On
 * selection, the coordinates are parsed, the app's installation is checked, an analytics event is
 * logged and MapHelper is called with a map-type code.
 */
package com.draroza.app_manage.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.king.map.maphelper.MapHelper;
import com.draroza.app_manage.net.entity.lyzc.PickupReturnNavigationBean;
import com.draroza.lib_apublic.ModuleCode;
import com.draroza.lib_apublic.dialog.BaseListDialog;

import app.common.AnalyticsHelper;
import app.common.ToastUtils;

import java.util.Arrays;

public class MapNavigationHelper {

    /**
     * Reused across show calls made with the same context, so its item data is set only once.
     */
    private static BaseListDialog<String> mapDialog;
    private static PickupReturnNavigationBean pickupBean;
    /**
     * These strings are both the rows shown and the keys matched in onItemSelected's switch, so
     * the two must stay identical.
     */
    private static final String[] mapNames = new String[]{"高德地图", "百度地图"};

    private static String navType;

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static void show(Context context, final PickupReturnNavigationBean pickupBean, final String navType) {
        MapNavigationHelper.pickupBean = pickupBean;
        MapNavigationHelper.navType = navType;
        // Contexts are compared by reference; any different instance gets a new dialog bound to
        // it.
        if (mapDialog == null || MapNavigationHelper.context != context) {
            MapNavigationHelper.context = context;
            mapDialog = new BaseListDialog<String>(context) {
                @Override
                public void bindItem(@NonNull TextView holder, String name) {
                    holder.setText(name);
                }

                @Override
                public void onItemSelected(String mapId) {
                    if (MapNavigationHelper.pickupBean != null) {
                        // If parsing fails, a message is shown and navigation is not started.
                        Double lat = 0.0, lon = 0.0;
                        try {
                            // Only the exact delivery label selects the give-car coordinates; any
                            // other non-null value selects the recovery ones. A null navType
                            // throws inside the try and ends in the error message below.
                            if (MapNavigationHelper.navType.equals("送车地址")) {
                                lat = Double.parseDouble(MapNavigationHelper.pickupBean.getGiveCarLat());
                                lon = Double.parseDouble(MapNavigationHelper.pickupBean.getGiveCarLng());
                            } else {
                                lat = Double.parseDouble(MapNavigationHelper.pickupBean.getRecoveryCarLat());
                                lon = Double.parseDouble(MapNavigationHelper.pickupBean.getRecoveryCarLng());
                            }
                        } catch (NumberFormatException | NullPointerException e) {
                            e.printStackTrace();
                            ToastUtils.show(context, "坐标信息有误，无法导航");
                            return;
                        }

                        // The selected row text picks the app; a name matching neither case falls
                        // through to default and does nothing.
                        switch (mapId) {
                            case "高德地图":
                                //高德地图
                                if (MapHelper.INSTANCE.isInstalled(context, "com.autonavi.minimap")) {
                                    //数据埋点：高德导航
                                    if (MapNavigationHelper.navType.equals("送车地址")) {
                                        // The event name follows the navigation type, not the
                                        // chosen app, so both branches log the same pair of
                                        // events.
                                        AnalyticsHelper.onEvent(ModuleCode.LYZC_GIVE_CAR_NAVIGATION.name());
                                    } else {
                                        AnalyticsHelper.onEvent(ModuleCode.LYZC_PICKUP_CAR_NAVIGATION.name());
                                    }
                                    // 1：高德地图
                                    MapHelper.INSTANCE.gotoMap(context, lat, lon, 1, false, false);
                                } else {
                                    // When the app is missing, only a message is shown and no
                                    // navigation starts.
                                    ToastUtils.show(context, "未安装高德地图，请安装");
                                }
                                break;
                            case "百度地图":
                                //百度地图
                                if (MapHelper.INSTANCE.isInstalled(context, "com.baidu.BaiduMap")) {
                                    //数据埋点：百度导航
                                    if (MapNavigationHelper.navType.equals("送车地址")) {
                                        AnalyticsHelper.onEvent(ModuleCode.LYZC_GIVE_CAR_NAVIGATION.name());
                                    } else {
                                        AnalyticsHelper.onEvent(ModuleCode.LYZC_PICKUP_CAR_NAVIGATION.name());
                                    }
                                    // 2：百度地图
                                    MapHelper.INSTANCE.gotoMap(context, lat, lon, 2, false, false);
                                } else {
                                    ToastUtils.show(context, "未安装百度地图，请安装");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            };
            // Data is set only when the dialog is created.
            mapDialog.setData(Arrays.asList(mapNames));
        }
        mapDialog.show();
    }

}
