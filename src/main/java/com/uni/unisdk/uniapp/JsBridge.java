/*
 * Bridges two callers to one set of native actions. Page scripts in a WebView call postMessage
 * with a function name, a JSON string and reply keys. A uni mini program raises events that reach
 * onUniMPEventReceive and then LymWebAction with an envelope object. Both routes find a public
 * method by name through reflection and invoke it with the same five-argument shape. The WebView
 * route passes a null DCUniMPJSCallback and the mini program route passes the real one, which is
 * how each action tells the callers apart. WebView replies go out as javascript:AppJSBack URLs,
 * mini program replies as a JSON string with funcKey through the callback.
 */
package com.uni.unisdk.uniapp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.uni.unisdk.R;
import com.uni.unisdk.WebViewActivity;
import com.uni.unisdk.contact.ContactHelpAty;
import com.uni.unisdk.network.ApiException;
import com.uni.unisdk.network.RetrofitClient;
import com.uni.unisdk.network.bean.AppletInfo;
import com.uni.unisdk.network.RequestBodies;
import com.uni.unisdk.network.RxSchedulers;
import com.draroza.lib_apublic.permissionlib.PermissionHelper;
import com.uni.unisdk.util.UmengUtil;

import io.dcloud.common.adapter.util.AndroidResources;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.DCUniMPJSCallback;

import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import rest.ApiResponse;

import pay.PayCallback;

import app.image.Logger2;

import app.common.PayHelper;

import app.common.JsonUtils;
import app.util2.PrefsStore;
import app.util2.ToastHelper;
import app.util2.AesCipher;

public class JsBridge implements IOnUniMPEventCallBack {
    /**
     * Set only by the six-argument constructor; every action that posts to or loads into the
     * WebView needs it, so a bridge built with the Activity-only constructor can serve just the
     * callback-based actions.
     */
    private WebView webView;
    private Activity activity;
    private String title;
    private String ruleType;
    private String type;
    /**
     * Raw map handed in by the caller; getAppToken and getAppUserInfo write their keys straight
     * into it, so the same map keeps token, title, ruleType and type after the first call and
     * later calls overwrite them.
     */
    private Map extraParams;
    /**
     * Reply key shared across calls: overwritten by every postMessage and LymWebAction dispatch,
     * and read by the posted Runnables when they run, not when they are queued, so a newer
     * dispatch can change the key an older reply uses.
     */
    private String successKey = "";
    /**
     * Same sharing rule as successKey; the reply helpers try it only when successKey is empty.
     */
    private String failKey = "";
    /**
     * Written only by onUniMPEventReceive, so it stays null for a bridge used purely from a
     * WebView; ApplogOut, logOut and backAction check it before touching mini programs.
     */
    private String appId;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Used for the mini program route: webView, title, ruleType, type and extraParams stay null,
     * so only actions that reply through the callback or start activities work from such an
     * instance.
     */
    public JsBridge(Activity activity) {
        this.activity = activity;
    }

    public JsBridge(Activity activity, WebView webView, String title, String ruleType, String type, Map<String, String> extraParams) {
        this.activity = activity;
        this.webView = webView;
        this.title = title;
        this.ruleType = ruleType;
        this.type = type;
        this.extraParams = extraParams;
    }

    /**
     * WebView entry point. The param string is parsed as a JSON object, the reply keys are stored
     * in the shared fields, and getMethod finds a public method named funcName taking (JSONObject,
     * String, String, String, DCUniMPJSCallback). Because getMethod sees only public members,
     * private helpers such as startLocation can never be reached by name. The fifth argument is
     * always null here, which steers every action to its WebView branch. An unknown name raises
     * NoSuchMethodException, which the catch logs and drops, so the page gets no reply.
     */
    @JavascriptInterface
    public void postMessage(final String funcName, final String param, final String success, final String fail, final String successParam) {
        Log.d("CommonJSCallBack", "JS调用" + funcName + "方法开始");
        try {
            JSONObject paramJsonObject = (JSONObject) JSON.parse(param);
            this.successKey = success;
            this.failKey = fail;
            Class jsBridgeClass = JsBridge.class;
            Method method = jsBridgeClass.getMethod(funcName, JSONObject.class, String.class, String.class, String.class, DCUniMPJSCallback.class);
            method.invoke(this, paramJsonObject, success, fail, successParam, null);
            Log.d("CommonJSCallBack", "JS调用执行" + funcName + "方法完毕,参数JSON:" + param);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("CommonJSCallBack", "JS调用" + funcName + "方法异常" + e.getMessage());
        }
    }

    /**
     * Mini program entry point: the event name funcName chooses a public method taking (Object,
     * DCUniMPJSCallback); of the methods shown only LymWebAction has that shape. The inner
     * funcName read from the payload is used only in the log lines, and appId is stored first so
     * later actions such as backAction can find this mini program.
     */
    @Override
    public void onUniMPEventReceive(final String appId, final String funcName, Object param, DCUniMPJSCallback callBack) {
        this.appId = appId;
        JSONObject paramJsonObject = (JSONObject) JSON.toJSON(param);
        String fun = paramJsonObject.getString("funcName");
        Log.d("CommonJSCallBack", "小程序调用" + fun + "方法开始");
        try {
            Class jsBridgeClass = JsBridge.class;
            Method method = jsBridgeClass.getMethod(funcName, Object.class, DCUniMPJSCallback.class);
            method.invoke(this, param, callBack);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("CommonJSCallBack", "小程序调用" + fun + "方法异常" + e.getMessage());
        }
    }

    /**
     * Unpacks the mini program envelope {funcName, success, fail, param}, stores the keys in the
     * shared fields and dispatches to the named five-argument action with a non-null callback. The
     * fallback key is always the empty string on this route, so the reply helpers can only fall
     * back to successKey or failKey. A missing param member gives a null JSONObject to the action.
     */
    @JavascriptInterface
    public void LymWebAction(Object param, DCUniMPJSCallback callBack) {
        JSONObject paramJsonObject = (JSONObject) JSON.toJSON(param);
        String funcName = paramJsonObject.getString("funcName");
        String successVue = paramJsonObject.getString("success");
        String failVue = paramJsonObject.getString("fail");
        String fallbackVue = "";
        this.successKey = successVue;
        this.failKey = failVue;
        JSONObject realParam = paramJsonObject.getJSONObject("param");
        try {
            Class jsBridgeClass = JsBridge.class;
            Method method = jsBridgeClass.getMethod(funcName, JSONObject.class, String.class, String.class, String.class, DCUniMPJSCallback.class);
            method.invoke(this, realParam, successVue, failVue, fallbackVue, callBack);
            Log.d("CommonJSCallBack", "小程序执行" + funcName + "方法完毕,参数JSON:" + paramJsonObject.toJSONString());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("CommonJSCallBack", "小程序调用" + funcName + "方法异常" + e.getMessage());
        }
    }

    /**
     * Opens the business picker route through ARouter; CLEAR_TOP reuses an instance already in the
     * back stack and pops the activities above it. No reply is sent.
     */
    @JavascriptInterface
    public void pickBusiness(JSONObject jsonObject, String successVue, String failVue, String fallbackVue, DCUniMPJSCallback callBack) {
        ARouter.getInstance().build("/app/PickBusinessAty")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation();
    }

    /**
     * Same ARouter pattern for the app update screen; sends no reply to either caller.
     */
    @JavascriptInterface
    public void UpdateApp(JSONObject jsonObject, String successVue, String failVue, String fallbackVue, DCUniMPJSCallback callBack) {
        ARouter.getInstance().build("/app_manage/app_manage/UpdataAppActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation();
    }

    /**
     * Logs the user out silently. The broadcast names its receiver class explicitly, so only that
     * receiver in this package gets the FORCE_OFFLINE action. The session is then cleared in
     * AppHeaderProvider.
     */
    @JavascriptInterface
    public void ApplogOut(JSONObject jsonObject, String successVue, String failVue, String fallbackVue, DCUniMPJSCallback callBack) {
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".FORCE_OFFLINE");
        intent.setClassName(activity, "com.draroza.manage.receiver.ForceOfflineReceiver");
        activity.sendBroadcast(intent);
        AppHeaderProvider.INSTANCE.clearSession();
        // only when called from a mini program
        if (callBack != null && !TextUtils.isEmpty(appId)) {
            UniMPManager.Companion.init(activity).closeAllUniMP();
        }
    }

    /**
     * Same steps as ApplogOut, preceded by a toast telling the user the login has expired; the
     * order means the toast shows even if the receiver or the mini program close work fails later.
     */
    @JavascriptInterface
    public void logOut(JSONObject jsonObject, String successVue, String failVue, String fallbackVue, DCUniMPJSCallback callBack) {
        ToastHelper.getInstance().showCustomToast("您的登录信息已失效，请重新登录！");
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".FORCE_OFFLINE");
        intent.setClassName(activity, "com.draroza.manage.receiver.ForceOfflineReceiver");
        activity.sendBroadcast(intent);
        AppHeaderProvider.INSTANCE.clearSession();
        // only when called from a mini program
        if (callBack != null && !TextUtils.isEmpty(appId)) {
            UniMPManager.Companion.init(activity).closeAllUniMP();
        }
    }

    /**
     * Replies with a JSON object holding longitude, latitude and funcKey. With no Activity, it
     * replies at once with only the fail key; otherwise the permission check decides whether a fix
     * is taken now.
     */
    @JavascriptInterface
    public void getLocation(JSONObject jsonObject, String successVue, String failVue, String fallbackVue, DCUniMPJSCallback callBack) {
        JSONObject currentPosition = new JSONObject();
        if (activity != null) {
            requestLocationPermission(activity, callBack, currentPosition, successVue, failVue, R.string.permission_location_un,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            currentPosition.put("funcKey", failVue);
            // callBack is dereferenced without a check, so this branch expects the mini program
            // route.
            callBack.invoke(currentPosition.toString());
        }
    }

    /**
     * 已获得全部权限时开始定位，否则申请权限
     */
    public void requestLocationPermission(final Activity activity, DCUniMPJSCallback callBack, JSONObject currentPosition, String successVue, String failVue, int message, String... permissions) {
        if (PermissionHelper.hasPermissions(activity, permissions)) {
            startLocation(callBack, currentPosition, successVue, failVue);
        } else {
            PermissionHelper.requestPermissions(activity, AndroidResources.getString(message), 131, permissions);
        }
    }

    /**
     * Takes one fix and replies once. The failKey parameter shadows the field of the same name, so
     * inside the listener it is the key passed from getLocation, not the shared field.
     */
    private void startLocation(DCUniMPJSCallback callBack, JSONObject data, String funcKey, String failKey) {
        //create location client
        final AMapLocationClient[] clientHolder = new AMapLocationClient[1];
        AMapLocationClient locationClient = createLocationClient(activity, 0, false, false, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Stops and destroys the client on the first callback and clears the holder, so a
                // repeat callback cannot stop it twice.
                if (clientHolder[0] != null) {
                    clientHolder[0].stopLocation();
                    clientHolder[0].onDestroy();
                    clientHolder[0] = null;
                }
                // a failed fix (error code not 0) answers the fail key, without its zero coordinates
                if (location.getErrorCode() != 0) {
                    data.put("funcKey", failKey);
                } else {
                    data.put("longitude", location.getLongitude());
                    data.put("latitude", location.getLatitude());
                    data.put("funcKey", funcKey);
                }
                // The WebView route passes a null callback, so there the fix is taken but no reply
                // is sent.
                if (callBack != null) {
                    callBack.invoke(data.toString());
                }
            }
        });
        // createLocationClient returns null when the client cannot be built; then no fix starts
        // and the caller never hears back.
        if (locationClient != null) {
            clientHolder[0] = locationClient;
            locationClient.startLocation();
        }
    }

    /**
     * Creates a location client
     *
     * @param context        Activity
     * @param interval       Time interval
     * @param needAddress    Need address information
     * @param locationCache  Whether to use cached positioning results
     * @param locationListen the AMapLocationListener
     */
    public static AMapLocationClient createLocationClient(Context context, int interval, boolean needAddress, boolean locationCache, AMapLocationListener locationListen) {
        try {
            AMapLocationClient mLocationClient = new AMapLocationClient(context);
            AMapLocationClientOption option = new AMapLocationClientOption();
            //high precision
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            if (interval > 0) {// without an interval, locate only once
                option.setInterval(interval);
            } else {
                option.setOnceLocation(true);
            }
            option.setLocationCacheEnable(locationCache);
            option.setNeedAddress(needAddress);
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(locationListen);
            return mLocationClient;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Opens WebViewActivity only when url is non-empty; a missing or empty title becomes the
     * default detail title, while content may be null and is passed as is.
     */
    @JavascriptInterface
    public void jumpPage(JSONObject jsonObject, String successVue, String failVue, String fallbackVue, DCUniMPJSCallback callBack) {
        String title = jsonObject.getString("title");
        String content = jsonObject.getString("content");
        String url = jsonObject.getString("url");
        if (url != null && !"".equals(url)) {
            if (title == null || "".equals(title)) {
                title = "详情";
            }
            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("title", title);
            mapParams.put("content", content);
            mapParams.put("url", url);
            Intent intent = new Intent(activity, WebViewActivity.class);
            // The map always holds three entries here, so the check never skips the loop; each
            // entry becomes a String extra under the same key.
            if (!mapParams.isEmpty()) {
                for (String key : mapParams.keySet()) {
                    intent.putExtra(key, mapParams.get(key));
                    System.out.println("key:" + key + " Value:" + mapParams.get(key));
                }
            }
            // SINGLE_TOP with CLEAR_TOP makes an existing WebViewActivity at or above the top
            // receive the new intent instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }

    /**
     * Passes the six payment fields from the page straight to PayHelper; no reply is sent from
     * this method, and the result path lies with PayHelper.
     */
    @JavascriptInterface
    public void wxPay(JSONObject jsonObject, String successVue, String failVue, String fallbackVue, DCUniMPJSCallback callBack) {
        String appId = jsonObject.getString("appid");
        String partnerId = jsonObject.getString("partnerid");
        String prePayId = jsonObject.getString("prepayid");
        String nonceStr = jsonObject.getString("noncestr");
        String time = jsonObject.getString("timestamp");
        String sign = jsonObject.getString("sign");
        PayHelper.payWithWechatParams(appId, partnerId, prePayId, nonceStr, time, sign, activity);
    }

    /**
     * Starts an Alipay payment with the signed order string. The PayCallback picks the reply
     * channel: a null callBack means the WebView route and loads AppJSBack with the success or
     * fail key, otherwise the callback gets {"funcKey": key}. It uses the keys passed in, not the
     * shared fields, so a later dispatch cannot change them.
     */
    @JavascriptInterface
    public void aliPay(JSONObject jsonObject, final String successVue, final String failVue, String fallbackVue, final DCUniMPJSCallback callBack) {
        String sign = jsonObject.getString("sign");
        PayHelper.payWithAlipay(activity, sign, new PayCallback() {
            @Override
            public void onResult(boolean paySuc) {
                if (callBack == null) {
                    if (paySuc) {
                        webView.loadUrl("javascript:AppJSBack('" + jsString(successVue) + "')");
                    } else {
                        webView.loadUrl("javascript:AppJSBack('" + jsString(failVue) + "')");
                    }
                } else {
                    JSONObject currentPosition = new JSONObject();
                    if (paySuc) {
                        currentPosition.put("funcKey", successVue);
                    } else {
                        currentPosition.put("funcKey", failVue);
                    }
                    callBack.invoke(currentPosition.toString());
                }
            }
        });
    }

    /**
     * A missing or empty phoneNum is ignored without a reply; otherwise dialing goes through the
     * CALL_PHONE permission check.
     */
    @JavascriptInterface
    public void callPhone(JSONObject jsonObject, String successVue, String failVue, String fallbackVue, DCUniMPJSCallback callBack) {
        String phoneNum = jsonObject.getString("phoneNum");
        if (!StringUtils.isEmpty(phoneNum)) {
            callPhoneWithPermission(phoneNum, Manifest.permission.CALL_PHONE);
        }
    }

    /**
     * Shows the title as a toast if present and then replies with the first non-empty key, in the
     * order shared successKey, shared failKey, then fallbackVue. For example, with successKey ""
     * and failKey "f1" the page gets AppJSBack('f1'). With all three empty nothing is sent. The
     * work is posted so it runs on the thread that owns the WebView.
     */
    @JavascriptInterface
    public void showToast(final JSONObject params, String successVue, String failVue, final String fallbackVue, DCUniMPJSCallback callBack) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (activity != null) {
                            try {
                                String title = params.getString("title");
                                if (!StringUtils.isEmpty(title)) {
                                    ToastHelper.getInstance().showToast(activity, title);
                                }
                            } catch (Exception e) {
                            }
                        }
                        if (successKey.length() > 0) {
                            webView.loadUrl("javascript:AppJSBack('" + jsString(successKey) + "')");
                        } else if (failKey.length() > 0) {
                            webView.loadUrl("javascript:AppJSBack('" + jsString(failKey) + "')");
                        } else if (fallbackVue.length() > 0) {
                            webView.loadUrl("javascript:AppJSBack('" + jsString(fallbackVue) + "')");
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows no loader in this code; it only replies with the first non-empty key in the same
     * success, fail, fallback order as showToast.
     */
    @JavascriptInterface
    public void showLoading(JSONObject params, String successVue, String failVue, final String fallbackVue, DCUniMPJSCallback callBack) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (successKey.length() > 0) {
                            webView.loadUrl("javascript:AppJSBack('" + jsString(successKey) + "')");
                        } else if (failKey.length() > 0) {
                            webView.loadUrl("javascript:AppJSBack('" + jsString(failKey) + "')");
                        } else if (fallbackVue.length() > 0) {
                            webView.loadUrl("javascript:AppJSBack('" + jsString(fallbackVue) + "')");
                        }
                    }
                });
            }
        });
    }

    /**
     * Mirror of showLoading: only the key reply, with the same order and the same empty-key rule.
     */
    @JavascriptInterface
    public void hideLoading(JSONObject params, String successVue, String failVue, final String fallbackVue, DCUniMPJSCallback callBack) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (successKey.length() > 0) {
                            webView.loadUrl("javascript:AppJSBack('" + jsString(successKey) + "')");
                        } else if (failKey.length() > 0) {
                            webView.loadUrl("javascript:AppJSBack('" + jsString(failKey) + "')");
                        } else if (fallbackVue.length() > 0) {
                            webView.loadUrl("javascript:AppJSBack('" + jsString(fallbackVue) + "')");
                        }
                    }
                });
            }
        });
    }

    /**
     * Replies with the status bar height in density-independent units. For example, a 72 px bar at
     * density 3.0 gives 24.0, sent as {"barHeight":"24.0"} in the second AppJSBack argument. The
     * height is attached only on the success branch; the fail and fallback replies carry the key
     * alone.
     */
    @JavascriptInterface
    public void getTopHeight(JSONObject params, String successVue, String failVue, final String fallbackVue, DCUniMPJSCallback callBack) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                double barHeight = (double) BarUtils.getStatusBarHeight() / ScreenUtils.getScreenDensity();
                Map<String, String> heightMap = new HashMap<>();
                heightMap.put("barHeight", String.valueOf(barHeight));
                String height = new Gson().toJson(heightMap);
                if (successKey.length() > 0) {
                    webView.loadUrl("javascript:AppJSBack('" + jsString(successKey) + "','" + height + "')");
                } else if (failKey.length() > 0) {
                    webView.loadUrl("javascript:AppJSBack('" + jsString(failKey) + "')");
                } else if (fallbackVue.length() > 0) {
                    webView.loadUrl("javascript:AppJSBack('" + jsString(fallbackVue) + "')");
                }
            }
        });
    }

    /**
     * On the mini program route, closes each open mini program whose appid equals the stored appId
     * and does nothing if none was stored. On the WebView route, it steps back in the WebView
     * history or finishes the Activity once the history is empty.
     */
    @JavascriptInterface
    public void backAction(JSONObject params, String successVue, String failVue, String fallbackVue, DCUniMPJSCallback callBack) {
        if (callBack != null) {
            if (!TextUtils.isEmpty(appId)) {
                for (IUniMP uniMP : UniMPManager.Companion.init(activity).getUniMPList1()) {
                    if (appId.equals(uniMP.getAppid())) {
                        uniMP.closeUniMP();
                    }
                }
            }
        } else {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        activity.finish();
                    }
                }
            });
        }
    }

    /**
     * Only acts on the WebView route. It replies with the first non-empty key; when all three keys
     * are empty it finishes the Activity instead, so the page either hears back or is closed,
     * never both.
     */
    @JavascriptInterface
    public void backRootAction(JSONObject params, String successVue, String failVue, final String fallbackVue, DCUniMPJSCallback callBack) {
        if (callBack == null) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (successKey.length() > 0) {
                        webView.loadUrl("javascript:AppJSBack('" + jsString(successKey) + "')");
                    } else if (failKey.length() > 0) {
                        webView.loadUrl("javascript:AppJSBack('" + jsString(failKey) + "')");
                    } else if (fallbackVue.length() > 0) {
                        webView.loadUrl("javascript:AppJSBack('" + jsString(fallbackVue) + "')");
                    } else {
                        activity.finish();
                    }
                }
            });
        }
    }

    /**
     * Hands the callback and both reply keys to ContactHelpAty as extras, leaving the reply to
     * that activity; nothing is sent from here.
     */
    @JavascriptInterface
    public void getContact(JSONObject params, String successVue, String failVue, String fallbackVue, DCUniMPJSCallback callBack) {
        Intent intent = new Intent(activity, ContactHelpAty.class);
        intent.putExtra("UNI_CALLBACK", callBack);
        intent.putExtra("SUCCESS_VUE", successVue);
        intent.putExtra("FAIL_VUE", failVue);
        activity.startActivity(intent);
    }

    /**
     * WebView route only. It sends a JSON map with the stored app token, title and the optional
     * ruleType and type, merged into extraParams when present. Both key and JSON go through
     * jsString so quotes in the data cannot end the JavaScript literal. Empty or null ruleType and
     * type are left out rather than sent as blank.
     */
    @JavascriptInterface
    public void getAppToken(final JSONObject params, String successVue, String failVue, final String fallbackVue, DCUniMPJSCallback callBack) {
        if (callBack == null) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    Map tokenMap;
                    if (extraParams != null) {
                        tokenMap = extraParams;
                    } else {
                        tokenMap = new HashMap();
                    }
                    tokenMap.put("token", PrefsStore.getInstance().getString("app_token"));
                    tokenMap.put("title", title);
                    if (!StringUtils.isEmpty(ruleType)) {
                        tokenMap.put("ruleType", ruleType);
                    }
                    if (!StringUtils.isEmpty(type)) {
                        tokenMap.put("type", type);
                    }
                    Gson gson = new Gson();
                    String token = gson.toJson(tokenMap);
                    Logger2.debug("CommonJSCallBack", "tokenmap:::::::::" + token);
                    if (successKey.length() > 0) {
                        webView.loadUrl("javascript:AppJSBack('" + jsString(successKey) + "','" + jsString(token) + "')");
                    } else if (failKey.length() > 0) {
                        webView.loadUrl("javascript:AppJSBack('" + jsString(failKey) + "','" + jsString(token) + "')");
                    } else if (fallbackVue.length() > 0) {
                        webView.loadUrl("javascript:AppJSBack('" + jsString(fallbackVue) + "','" + jsString(token) + "')");
                    }
                }
            });
        }
    }

    /**
     * Same reply as getAppToken, except that the token member is the encrypted token from
     * buildSignedToken, so it changes on every call.
     */
    @JavascriptInterface
    public void getAppUserInfo(final JSONObject params, String successVue, String failVue, final String fallbackVue, DCUniMPJSCallback callBack) {
        if (callBack == null) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    Map tokenMap;
                    if (extraParams != null) {
                        tokenMap = extraParams;
                    } else {
                        tokenMap = new HashMap();
                    }
                    tokenMap.put("token", buildSignedToken());
                    tokenMap.put("title", title);
                    if (!StringUtils.isEmpty(ruleType)) {
                        tokenMap.put("ruleType", ruleType);
                    }
                    if (!StringUtils.isEmpty(type)) {
                        tokenMap.put("type", type);
                    }
                    Gson gson = new Gson();
                    String token = gson.toJson(tokenMap);
                    Logger2.debug("CommonJSCallBack", "token:::::::::" + token);
                    if (successKey.length() > 0) {
                        webView.loadUrl("javascript:AppJSBack('" + jsString(successKey) + "','" + jsString(token) + "')");
                    } else if (failKey.length() > 0) {
                        webView.loadUrl("javascript:AppJSBack('" + jsString(failKey) + "','" + jsString(token) + "')");
                    } else if (fallbackVue.length() > 0) {
                        webView.loadUrl("javascript:AppJSBack('" + jsString(fallbackVue) + "','" + jsString(token) + "')");
                    }
                }
            });
        }
    }

    /**
     * Opens no screen in the code shown; it only replies with the first non-empty key in the
     * success, fail, fallback order.
     */
    @JavascriptInterface
    public void toFestivalDiscountActivity(final JSONObject params, String successVue, String failVue, final String fallbackVue, DCUniMPJSCallback callBack) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (successKey.length() > 0) {
                            webView.loadUrl("javascript:AppJSBack('" + jsString(successKey) + "')");
                        } else if (failKey.length() > 0) {
                            webView.loadUrl("javascript:AppJSBack('" + jsString(failKey) + "')");
                        } else if (fallbackVue.length() > 0) {
                            webView.loadUrl("javascript:AppJSBack('" + jsString(fallbackVue) + "')");
                        }
                    }
                });
            }
        });
    }

    /**
     * Asks the server for the applet matching module via checkAppVersion, then opens it with
     * clickParam through openApplet. Request errors go to showError as a toast. No reply reaches
     * the caller either way.
     */
    @JavascriptInterface
    public void jumpApplets(JSONObject jsonObject, String successVue, String failVue, String fallbackVue, DCUniMPJSCallback callBack) {
        String module = jsonObject.getString("module");
        final String clickParam = jsonObject.getString("clickParam");
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("appType", module);
        new io.reactivex.disposables.CompositeDisposable()
                .add(
                        RetrofitClient.getApiService(activity)
                                .checkAppVersion(RequestBodies.toJsonBody(arrayMap))
                                .compose(RxSchedulers.transformer())
                                .subscribe(
                                        response -> openApplet(module, clickParam, response),
                                        e -> onAppletError(e)
                                )
                );
    }

    /**
     * Adds type and id to the map returned by getHeaders and opens the applet by the id, version
     * and download URL from the response. A response without data throws inside the subscriber
     * rather than opening anything.
     */
    private void openApplet(String appletType, String clickParam, ApiResponse<AppletInfo> response) throws Exception {
        Map<String, String> tokenMap = AppHeaderProvider.INSTANCE.getHeaders();
        tokenMap.put("type",appletType);
        tokenMap.put("id",response.getData().getAppletsId());
        UniMPManager.Companion.init(activity)
                .openAppletWithParams(
                        response.getData().getAppletsId(),
                        String.valueOf(response.getData().getVersionNo()),
                        response.getData().getDownloadUrl(),
                        clickParam,
                        tokenMap,
                        null
                );
    }

    private void onAppletError(Throwable e) throws Exception {
        showError(e);
    }

    /**
     * WebView route only: sends the header map plus type and id from the page, then looks up the
     * CXLB applet version before openIndexApplet opens it.
     */
    @JavascriptInterface
    public void jumpCXLB(JSONObject jsonObject, String successVue, String failVue, String fallbackVue, DCUniMPJSCallback callBack) {
        if (callBack == null) {
            String module = jsonObject.getString("type");
            String businessId = jsonObject.getString("id");
            Map<String, String> tokenMap = AppHeaderProvider.INSTANCE.getHeaders();
            tokenMap.put("type",module);
            tokenMap.put("id",businessId);
            ArrayMap arrayMap = new ArrayMap();
            arrayMap.put("appType", "CXLB");
            new io.reactivex.disposables.CompositeDisposable()
                    .add(
                            RetrofitClient.getApiService(activity)
                                    .checkAppVersion(RequestBodies.toJsonBody(arrayMap))
                                    .compose(RxSchedulers.transformer())
                                    .subscribe(
                                            response -> openIndexApplet(tokenMap,response),
                                            e -> onCxlbError(e)
                                    )
                    );
        }
    }

    /**
     * Always opens the fixed applet id at its fixed index page path; only the version and download
     * URL come from the response.
     */
    private void openIndexApplet(Map token, ApiResponse<AppletInfo> response) throws Exception {
        UniMPManager.Companion.init(activity)
                .openAppletWithParams(
                        "__UNI__0000000",
                        String.valueOf(response.getData().getVersionNo()),
                        response.getData().getDownloadUrl(),
                        "pages/tabbar/index/index",
                        token,
                        null
                );
    }

    private void onCxlbError(Throwable e) throws Exception {
        showError(e);
    }

    /**
     * ARouter jump to the vehicle inventory screen with CLEAR_TOP; no reply is sent.
     */
    @JavascriptInterface
    public void jumpInventory(JSONObject jsonObject, String successVue, String failVue, String fallbackVue, DCUniMPJSCallback callBack) {
        ARouter.getInstance().build("/app_manage/VehicleInventoryAty")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation();
    }

    /**
     * Type "2" shares a WeChat mini program card: hdImageData becomes the thumbnail when
     * non-empty, otherwise the bundled share icon, and webpageUrl, path and userName fill the
     * card. Any other type goes to UmengUtil.share with the plain title, text, url and icon. Both
     * paths give the listener the shared successKey, not a key passed in.
     */
    @JavascriptInterface
    public void thirdShare(JSONObject jsonObject, String successVue, String failVue, String fallbackVue, DCUniMPJSCallback callBack) {
        String title = jsonObject.getString("title");
        String text = jsonObject.getString("content");
        String url = jsonObject.getString("url");
        String imgUrl = jsonObject.getString("iconUrl");
        String shareType = jsonObject.getString("type");
        if ("2".equals(shareType)) {
            UMMin umMin = new UMMin(jsonObject.getString("webpageUrl"));
            String hdImageData = jsonObject.getString("hdImageData");
            if (hdImageData != null && !"".equals(hdImageData)) {
                umMin.setThumb(new UMImage(activity, hdImageData));
            } else {
                umMin.setThumb(new UMImage(activity, R.mipmap.icon_share));
            }
            umMin.setTitle(title);
            umMin.setDescription(text);
            umMin.setPath(jsonObject.getString("path"));
            umMin.setUserName(jsonObject.getString("userName"));
            new ShareAction((Activity) activity).withMedia(umMin)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(new UmengUtil.MyUMShareListeren(activity, webView, successKey)).share();
        } else {
            UmengUtil.share(activity, title, text, url, imgUrl, shareType, webView, successKey);
        }
    }

    /**
     * Builds {"token": stored token, "timestamp": current milliseconds} as JSON, encrypts it with
     * AesCipher and strips every whitespace character from the result. The timestamp makes each
     * call's output differ even for the same token.
     */
    private String buildSignedToken() {
        String token = PrefsStore.getInstance().getString("app_token");
        String timestamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> request = new java.util.HashMap<>();
        request.put("token", token);
        request.put("timestamp", timestamp);
        String requestJson = JsonUtils.toJson(request);
        return AesCipher.getInstance().encrypt(requestJson).replaceAll("\\s*", "");
    }

    private static String jsString(String value) {
        String text = String.valueOf(value);
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.' || c == ' ') {
                out.append(c);
            } else {
                out.append(String.format(java.util.Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        return out.toString();
    }

    /**
     * Dials at once when CALL_PHONE is held; otherwise it asks for it with request code 600, and
     * the number is not kept, so the user must trigger the call again after granting.
     */
    private void callPhoneWithPermission(String phoneNum, String... permissions) {
        if (PermissionHelper.hasPermissions(activity, permissions)) {
            dialPhone(phoneNum);
        } else {
            PermissionHelper.requestPermissions(activity, "访问打电话的权限",
                    600, permissions);
        }
    }

    /**
     * Turns a failed request into a toast. One level of cause is unwrapped before the ApiException
     * test, so a wrapped ApiException still shows its own message. An ApiException with an empty
     * message gets the generic network text. The timeout and UnknownHostException tests look at
     * the outer throwable, not the unwrapped one. Anything else shows its raw message.
     */
    private void showError(Throwable throwable) {
        Throwable error = throwable.getCause() != null ? throwable.getCause() : throwable;
        if (error instanceof ApiException) {
            ApiException apiException = (ApiException) error;
            String errorMessage = apiException.getMessage();
            if(TextUtils.isEmpty(errorMessage)) {
                ToastHelper.getInstance().showCustomToast("网络连接错误，请检查网络");
            }else {
                if ("logOut".equals(apiException.getReturnCode())) {
                    ToastHelper.getInstance().showCustomToast(apiException.getMessage());
                } else {
                    ToastHelper.getInstance().showCustomToast(errorMessage);
                }
            }
        } else if ("timeout".equals(throwable.getMessage()) || throwable instanceof UnknownHostException) {
            ToastHelper.getInstance().showCustomToast("当前网络不可用，请检查您的网络设置。");
        } else {
            ToastHelper.getInstance().showCustomToast(throwable.getMessage());
        }
    }

    /**
     * new Handler() binds to the looper of the calling thread, so the ACTION_CALL intent starts on
     * that thread's queue. ACTION_CALL places the call directly, which is why
     * callPhoneWithPermission checks CALL_PHONE first.
     */
    private void dialPhone(final String number) {
        new Handler().post(new Runnable() {
            public void run() {
                Intent phoneIntent = new Intent();
                phoneIntent.setAction(Intent.ACTION_CALL);
                phoneIntent.setData(Uri.parse("tel:" + number));
                activity.startActivity(phoneIntent);
            }
        });
    }
}
