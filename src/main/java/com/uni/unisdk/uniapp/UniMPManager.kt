/*
 * Wraps DCUniMPSDK to initialise the mini-program runtime once, register its close, capsule and
 * menu handlers, and open mini programs by app id, fetching and releasing a wgt package first when
 * needed. The companion object holds the shared context, the single JsBridge and the singleton.
 * Its init(context) must run before any instance method, because downloads, API calls and
 * openUniMP all read appContext. Opening flows from openAppletWithParams to
 * openAppletWithOtherParams to routeOpen, then to downloadAndOpen or openMiniProgram and finally
 * openUniMP2, reporting progress as ResourceState values. Each opened IUniMP stays in uniMPList
 * until a close callback or closeAllUniMP removes it.
 */
package com.uni.unisdk.uniapp

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.uni.unisdk.WebViewActivity
import com.uni.unisdk.network.H5Urls
import com.uni.unisdk.network.RequestBodies
import com.uni.unisdk.network.RetrofitClient
import com.uni.unisdk.network.RxSchedulers
import com.uni.unisdk.network.UrlParamParser
import com.uni.unisdk.network.bean.AppletInfo
import com.uni.unisdk.util.WgtDownloader
import com.elvishew.xlog.XLog
import io.dcloud.feature.sdk.DCSDKInitConfig
import io.dcloud.feature.sdk.DCUniMPSDK
import io.dcloud.feature.sdk.Interface.IUniMP
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import app.util2.PrefsStore
import app.util2.StoragePaths
import app.util2.ToastHelper

class UniMPManager {

    companion object {
        /**
         * Single JsBridge shared by every caller of getCallBack; retryInit re-registers it as the
         * SDK event callback after a successful re-initialisation.
         */
        @SuppressLint("StaticFieldLeak")
        private var jsCallBack: JsBridge? = null

        @Volatile
        @SuppressLint("StaticFieldLeak")
        private var instance: UniMPManager? = null

        /**
         * Overwritten on every init(context) call, so the latest context wins; it is the context
         * used for SDK initialisation, opening mini programs, starting WebViewActivity and
         * building the API service.
         */
        @SuppressLint("StaticFieldLeak")
        private var appContext: Context? = null

        /**
         * Stores the context on each call, but runs initSdks and creates the manager only while
         * instance is null; later calls return the existing manager.
         */
        fun init(context: Context): UniMPManager {
            appContext = context
            // 当前实例为空时
            if (instance == null) {
                initSdks(context)
                instance = UniMPManager()
            }
            return instance!!
        }

        /**
         * Only an Activity context creates or updates the bridge: the first Activity creates it,
         * and later ones just replace the Activity it holds, so one bridge object is reused.
         */
        fun getCallBack(context: Context): JsBridge {
            if (context is Activity) {
                if (jsCallBack != null) {
                    // 更新当前Activity
                    jsCallBack!!.setActivity(context)
                } else {
                    // 当前回调储存器为空时
                    jsCallBack = JsBridge(context)
                }
            }
            return jsCallBack!!
        }


        /**
         * Hands the context to the storage, preference and toast helpers, then sets up XLog to
         * print both to the Android log and to a file under the app's external files directory.
         */
        private fun initSdks(context: Context) {
            StoragePaths.initDirs(context)
            PrefsStore.setContext(context)
            // 全局 Toast
            ToastHelper.setContext(context)

            // 日志配置，文件写入 getExternalFilesDir 目录
            val printer = com.elvishew.xlog.LogConfiguration.Builder()
                .logLevel(3)
                .enableThreadInfo()
                .enableBorder()
                .enableStackTrace(3)
                .build()
            val file = com.elvishew.xlog.printer.AndroidPrinter(true)
            val externalFilesDir = context.getExternalFilesDir(null)
            // Log files are named by date and no backup rotation is done.
            val log = com.elvishew.xlog.printer.file.FilePrinter.Builder(externalFilesDir!!.path)
                .fileNameGenerator(com.elvishew.xlog.printer.file.naming.DateFileNameGenerator())
                .backupStrategy(com.elvishew.xlog.printer.file.backup.NeverBackupStrategy())
                .build()

            XLog.init(printer, file, log)
        }

    }

    /**
     * Live IUniMP instances, added only by openUniMP2 and removed when a close or capsule-close
     * callback matches the app id, or all at once by closeAllUniMP.
     */
    private val uniMPList = mutableListOf<IUniMP>()
    /**
     * Set only from the SDK initialisation result, so a failed attempt leaves it false and a later
     * init call tries again.
     */
    private var initialized = false
    private fun isInitialized(): Boolean {
        return initialized
    }

    /**
     * 初始化监听
     */
    interface InitListener {
        /**
         * 准备初始化
         */
        fun onStart()

        /**
         * 初始化失败
         */
        fun onFail()

        fun onClose()

        /**
         * 初始化成功
         */
        fun onSuccess()

        /**
         * 初始化完毕
         */
        fun onFinish()
    }


    /**
     * Listener order: when already initialised, onSuccess then onFinish run at once and callBack
     * is not called; otherwise onStart and callBack(true) run synchronously, and onSuccess or
     * onFail followed by onFinish run later from the SDK callback.
     */
    fun init(initListener: InitListener, callBack: ((Boolean) -> Unit)?) {
        if (isInitialized()) {
            initListener.onSuccess()
            // 初始化完毕
            initListener.onFinish()
        } else {
            // 配置DCUniMPSDK参数
            val configuration = DCSDKInitConfig.Builder()
                .setCapsule(false)
                .setMenuDefFontSize("16px")
                .setMenuDefFontColor("#ff00ff")
                .setMenuDefFontWeight("normal")
                .setMenuDefFontColor("#303133")
                .setEnableBackground(false)
                .build()

            XLog.tag("INIT_UNIAPP").i("===START===")
            initListener.onStart()
            callBack?.invoke(true)
            // The SDK reports its result asynchronously; the capsule-close, menu and close
            // handlers are registered only when it succeeds.
            DCUniMPSDK.getInstance().initialize(
                appContext,
                configuration
            ) { success ->
                // 初始化SDK完成后的回调
                if (success) {
                    XLog.tag("INIT_UNIAPP").i("===SUCCESS===")
                    // 初始化成功
                    initListener.onSuccess()
                    // Capsule close: looks up the running instance by app id, removes and closes
                    // it, finishes all activities, and when the current page is the calling page
                    // cancels the order through the API.
                    DCUniMPSDK.getInstance()
                        .setCapsuleCloseButtonClickCallBack { s -> // 自行处理关闭逻辑
                            val unimMpList = uniMPList
                            var iUniMP: IUniMP? = null
                            // Stays empty when no instance matches, which skips the order
                            // cancellation below.
                            var currentPageUrl: String? = ""
                            for (e in unimMpList) {
                                if (s == e.appid) {
                                    iUniMP = e
                                    currentPageUrl = e.currentPageUrl
                                    break
                                }
                            }
                            if (iUniMP != null) {
                                unimMpList.remove(iUniMP)
                                iUniMP.closeUniMP()
                            }

                            // Runs even when no instance matched the app id.
                            com.blankj.utilcode.util.ActivityUtils.finishAllActivities()

                            if (!TextUtils.isEmpty(currentPageUrl)) {
                                // callBack(true) is sent before the request and callBack(false)
                                // after it succeeds or fails, so callers can bracket the
                                // cancellation.
                                if (currentPageUrl != null && currentPageUrl.contains("pages/calling/calling")) {
                                    if (callBack != null) {
                                        callBack.invoke(true)
                                    }
                                    val split = UrlParamParser.splitQuery(currentPageUrl)
                                    var mapRequestfanqi = mutableMapOf<String, String>()
                                    // Page parameters are copied only when
                                    // UrlParamParser.splitQuery returns exactly two parts;
                                    // otherwise only the fixed fields below are sent.
                                    if (split.size == 2) {
                                        mapRequestfanqi = UrlParamParser.parseParams(currentPageUrl).toMutableMap()
                                    }
                                    val map = mutableMapOf<String, String>()
                                    map += mapRequestfanqi
                                    // Set after the page parameters are merged, so these fixed
                                    // values override any page parameter with the same name.
                                    map["force"] = "true"
                                    map["status"] = "10100"
                                    io.reactivex.disposables.CompositeDisposable().add(
                                        RetrofitClient.getApiService(appContext).cancelOrder(map).compose(RxSchedulers.transformer())
                                            .subscribe({
                                                if (callBack != null) {
                                                    callBack.invoke(false)
                                                }
                                                ToastHelper.getInstance().showToast(appContext, "已为您取消订单")
                                            }, {
                                                if (callBack != null) {
                                                    callBack.invoke(false)
                                                }
                                            })
                                    )
                                }
                            }
                        }
                    // 默认菜单按钮点击回调
                    DCUniMPSDK.getInstance()
                        .setDefMenuButtonClickCallBack { appId, menuId ->
                            when (menuId) {
                                "SERVICE" -> {
                                    Log.e("unimp", "点击了联系客服$appId")
                                    // The timestamp query value differs on each click; NEW_TASK is
                                    // set because the start goes through appContext, which is not
                                    // necessarily an Activity.
                                    val serviceIntent = Intent(appContext, WebViewActivity::class.java)
                                    serviceIntent.putExtra(
                                        "url",
                                        H5Urls.getH5Url() + "/#/customerService" + "?timestamp=" + System.currentTimeMillis()
                                    )
                                    serviceIntent.putExtra("title", "客服中心")
                                    serviceIntent.flags =
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    appContext!!.startActivity(serviceIntent)
                                }

                                "ZYWD" -> {
                                    // Each menu id maps to an appType sent to the version check
                                    // and a start page to open; menu ids not listed in the when
                                    // are ignored.
                                    val arguments = ArrayMap<String, Any>()
                                    arguments["appType"] = "LYZC"
                                    downloadAppFile(
                                        arguments,
                                        "pages/tabbar/index/index"
                                    )
                                }

                                "WYC" -> {
                                    val arguments = ArrayMap<String, Any>()
                                    arguments["appType"] = "WYC"
                                    downloadAppFile(
                                        arguments,
                                        "pages/index/index"
                                    )

                                }

                                "ZXC" -> {
                                    val arguments = ArrayMap<String, Any>()
                                    arguments["appType"] = "CDZ"
                                    downloadAppFile(
                                        arguments,
                                        "pages/index/index"
                                    )
                                }
                            }
                        }


                    // 设置某个小程序容器关闭监听
                    DCUniMPSDK.getInstance().setUniMPOnCloseCallBack { s ->
                        // 自行处理关闭逻辑
                        initListener.onClose()
                        // Runs after onClose; removing the matching instance keeps closeAllUniMP
                        // from closing it again.
                        val unimMpList = uniMPList
                        var iUniMP: IUniMP? = null
                        for (e in unimMpList) {
                            if (s == e.appid) {
                                iUniMP = e
                                break
                            }
                        }
                        if (iUniMP != null) {
                            unimMpList.remove(iUniMP)
                            iUniMP!!.closeUniMP()
                        }

                    }
                } else {
                    XLog.tag("INIT_UNIAPP").i("===FAIL===")
                    initListener.onFail()
                }
                XLog.tag("INIT_UNIAPP").i("===FINISH===")
                // 初始化完毕
                initListener.onFinish()
                // Assigned after onFinish, so listener code running inside onSuccess or onFinish
                // still sees the old value.
                initialized = success
            }
        }
    }


    /**
     * Returns the backing list itself typed as read-only, so callers observe later opens and
     * closes.
     */
    val uniMPList1: List<IUniMP?>
        get() = uniMPList

    /**
     * Closes every tracked instance, then empties the tracking list.
     */
    fun closeAllUniMP() {
        val unimMpList = uniMPList
        for (e in unimMpList) {
            e.closeUniMP()
        }
        unimMpList.clear()
    }

    /**
     * Asks the server for the latest package of the given appType, then opens it at aRouterUrl
     * with the shared request headers passed as launch arguments; any error shows a retry toast.
     */
    private fun downloadAppFile(
        arguments: ArrayMap<String, Any>,
        aRouterUrl: String
    ) {
        val header = AppHeaderProvider.getHeaders()
        io.reactivex.disposables.CompositeDisposable().add(
            RetrofitClient.getApiService(appContext).checkAppVersion(RequestBodies.toJsonBody(arguments)).compose(RxSchedulers.transformer())
                .subscribe({
                    val data: AppletInfo = it.data!!
                    openAppletWithParams(
                        data.appletsId,
                        data.versionNo.toString(),
                        data.downloadUrl,
                        aRouterUrl, header
                    )
                }, {
                    ToastHelper.getInstance().showCustomToast("请稍后重试!")
                })
        )
    }

    //检测 小程序本地版本是否不低于 后台返回的版本号
    private fun isLocalVersionOlder(appletsId: String, versionNo: String): Boolean {
        // True when the local version code is at least the server's, e.g. local 105 against "103"
        // gives true so no download is needed; the -1 and -2 results of getAppVersionCode are
        // below any non-negative server version, so they lead to a download.
        return getAppVersionCode(appletsId) >= versionNo.toInt()
    }

    /**
     * 获取小程序本地版本号
     * 入参appid：小程序的appid，获取指定小程序的版本号
     * 出参：小程序的版本号，若本地没有该小程序的版本信息，则返回-1；SDK未初始化时返回-2
     */
    fun getAppVersionCode(appletsId: String): Int {
        var currentVersionCode = -1
        // 确认SDK已经初始化完毕后再调用此方法
        if (!DCUniMPSDK.getInstance().isInitialize()) {
            // Starts an asynchronous re-initialisation; this call still returns -2 immediately.
            retryInit()
            return -2
        }
        // Reads the "code" entry of the SDK's version info; a null result keeps -1.
        val versionInfo = DCUniMPSDK.getInstance().getAppVersionInfo(appletsId)
        if (versionInfo != null) {
            try {
                //获取版本号
                currentVersionCode = versionInfo["code"].toString().toInt()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return currentVersionCode
    }

    /**
     * Copies every non-empty key of map into a JSONObject of launch arguments and continues with
     * openAppletWithOtherParams; a null or empty map yields empty arguments.
     */
    fun openAppletWithParams(
        appletsId: String,
        versionNo: String? = null,
        downloadUrl: String? = null,
        aRouterUrl: String,
        map: Map<String, String>?,
        callBack: ((ResourceState) -> Unit)? = null,
    ) {
        val jsonObject = JSONObject()
        if (map != null) {
            if (!map.isEmpty()) {
                for (key in map.keys) { //没有空值才下发
                    if (!StringUtils.isEmpty(key)) {
                        jsonObject.put(key, map[key])
                        Log.d("uniapp", key + "    " + map[key].toString())
                    }
                }
            }
        }
        openAppletWithOtherParams(
            appletsId,
            versionNo,
            downloadUrl,
            aRouterUrl,
            jsonObject, callBack
        )
    }

    /**
     * Query parameters embedded in aRouterUrl are put on top of otherParam, overwriting keys with
     * the same name, so the start page receives both sets.
     */
    fun openAppletWithOtherParams(
        appletsId: String,
        versionNo: String?,
        appletsUrl: String?,
        aRouterUrl: String,
        otherParam: JSONObject,
        callBack: ((ResourceState) -> Unit)?,
    ) {
        //解析 aRouterUrl 中包含的跳转小程序页面的参数，并重下发给小程序首页
        val map = parseParams(aRouterUrl)
        if (!map.isEmpty()) { //没有空值才下发
            for (key in map.keys) {
                if (!StringUtils.isEmpty(key)) {
                    otherParam.put(key, map[key])
                }
            }
        }
        routeOpen(appletsId,versionNo,appletsUrl,aRouterUrl,otherParam,callBack)

    }

    /**
     * Shows a retry toast and re-runs init; on success the listener re-registers the JsBridge
     * event callback, and on close it finishes all activities. The request that triggered the
     * retry is not repeated.
     */
    private fun retryInit() {
        ToastHelper.getInstance().showCustomToast("请稍后重试!")
        this.init(object : InitListener {
            override fun onStart() {

            }

            override fun onFail() {
                ToastHelper.getInstance().showCustomToast("无法初始化小程序，请重启应用再试!")
            }

            override fun onClose() {
                com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
            }

            override fun onSuccess() {
                val callBack = jsCallBack
                if (callBack != null) {
                    setEventCallBack(callBack)
                }
            }

            override fun onFinish() {
            }

        }, null)

    }
    /**
     * Chooses how to open: when the stored base URL for this app id equals the gateway default,
     * which is also the result when nothing is stored, the versions decide between opening,
     * downloading first or opening unchecked; otherwise the package is downloaded and released
     * before opening.
     */
    private fun routeOpen(
        appletsId: String,
        versionNo: String?,
        appletsUrl: String?,
        aRouterUrl: String,
        jsonObject: JSONObject,
        callBack: ((ResourceState) -> Unit)?,
    ){
        if (PrefsStore.getInstance().getStringOrDefault("BaseUrl$appletsId", "https://bms.service.example/gateway/") == "https://bms.service.example/gateway/") {
            // Without a server version the app opens with isExist true, skipping the
            // local-existence check.
            if (TextUtils.isEmpty(versionNo)) {
                openMiniProgram(appletsId, aRouterUrl, jsonObject, true, callBack)
            } else {
                val existsApp = DCUniMPSDK.getInstance().isExistsApp(appletsId)
                val version: String = versionNo!!
                //本地已存在且版本不低于线上版本时，直接打开小程序
                if (existsApp and isLocalVersionOlder(appletsId, version)) {
                    openMiniProgram(appletsId, aRouterUrl, jsonObject, false, callBack)
                } else if (TextUtils.isEmpty(appletsUrl)) {
                    // A version without a download URL opens with isExist true and no progress
                    // callback.
                    openMiniProgram(appletsId, aRouterUrl, jsonObject, true, null)
                } else { //下载并释放完成后再打开小程序
                    downloadAndOpen(
                        appletsId, version, appletsUrl!!
                    ) { resourceState ->
                        callBack?.invoke(resourceState)
                        when (resourceState) {
                            // Opening follows even a failed download, with isExist false, so it
                            // succeeds only if a copy is already present locally; otherwise
                            // openMiniProgram reports ADDRESFAIL.
                            ResourceState.FINISHDOWNLOAD, ResourceState.NODOWNLOAD, ResourceState.FAILDOWNLOAD -> {
                                openMiniProgram(
                                    appletsId,
                                    aRouterUrl,
                                    jsonObject,
                                    false,
                                    callBack
                                )
                            }
                            else -> {

                            }
                        }
                    }
                }
            }
        } else {
            // DOWNLOAD is reported before fetching; after release the app opens whether or not the
            // release succeeded, while a failed download ends here after FAILDOWNLOAD.
            callBack?.invoke(ResourceState.DOWNLOAD)
            downloadWgtFile(
                appletsUrl!!
            ) { isSuccess: Boolean, filePath: String ->
                Log.d(javaClass.name, "downloadWgtFile  $isSuccess")
                if (isSuccess) {
                    releaseWgtToRunPath(
                        appletsId,
                        filePath
                    ) { isN: Boolean, code: Int ->
                        if (isN) {
                            callBack?.invoke(ResourceState.FINISHDOWNLOAD)
                        } else {
                            callBack?.invoke(ResourceState.FAILDOWNLOAD)
                        }
                        Log.d(javaClass.name, "releaseWgtToRunPath  $isN")
                        //下载完成后调起小程序
                        openMiniProgram(appletsId, aRouterUrl, jsonObject, false, callBack)
                    }
                } else {
                    callBack?.invoke(ResourceState.FAILDOWNLOAD)
                }
            }
        }
    }

    /**
     * Downloads and releases the package only when the local version is below versionNo, reporting
     * DOWNLOAD then FINISHDOWNLOAD or FAILDOWNLOAD; otherwise reports only NODOWNLOAD. Opening is
     * left to the caller.
     */
    fun downloadAndOpen(
        appletsId: String, versionNo: String, appletsUrl: String,
        callBack: ((ResourceState) -> Unit)?,
    ) {
        //当前线上版本大于本地版本的时候更新
        if (!isLocalVersionOlder(appletsId, versionNo)) {
            callBack?.invoke(ResourceState.DOWNLOAD)
            downloadWgtFile(
                appletsUrl
            ) { isSuccess: Boolean, wgtPath: String ->
                Log.d(javaClass.name, "downloadWgtFile  $isSuccess")
                if (isSuccess) {
                    //下载完成后 释放
                    releaseWgtToRunPath(
                        appletsId,
                        wgtPath
                    ) { isN: Boolean, code: Int ->
                        Log.d(javaClass.name, "releaseWgtToRunPath  $isN")
                        if (isN) {
                            callBack?.invoke(ResourceState.FINISHDOWNLOAD)
                        } else {
                            callBack?.invoke(ResourceState.FAILDOWNLOAD)
                        }
                    }
                } else {
                    callBack?.invoke(ResourceState.FAILDOWNLOAD)
                }
            }
        } else {
            Log.d(javaClass.name, "不需要更新")
            callBack?.invoke(ResourceState.NODOWNLOAD)
        }
    }

    /**
     * Reports ADDRES first. With isExist false, an app missing locally ends with ADDRESFAIL; an
     * uninitialised SDK also ends with ADDRESFAIL and starts retryInit. Otherwise it builds the
     * open configuration and opens on the UI thread.
     */
    private fun openMiniProgram(
        appletsId: String,
        redirectPath: String?,
        arguments: JSONObject?,
        isExist: Boolean,
        callBack: ((ResourceState) -> Unit)?,
    ) {
        callBack?.invoke(ResourceState.ADDRES)
        var mAppid = appletsId
        val isClose = DCUniMPSDK.getInstance().isExistsApp(mAppid)

        if (!isExist) {
            if (!isClose) {
                callBack?.invoke(ResourceState.ADDRESFAIL)
                return
            }
        }
        try {
            // 确认SDK已经初始化完毕后再调用此方法
            if (!DCUniMPSDK.getInstance().isInitialize()) {
                callBack?.invoke(ResourceState.ADDRESFAIL)
                retryInit()
                return
            }
            val configuration = UniMPOpenConfiguration()
            configuration.arguments = arguments
            // An empty path leaves redirectPath unset on the configuration.
            if (!TextUtils.isEmpty(redirectPath)) {
                //配置打开的页面
                configuration.redirectPath = redirectPath
            }
            // Posted to the UI thread, so when called from another thread the FINISADDRES or
            // ADDRESFAIL from openUniMP2 arrives after this method returns.
            ThreadUtils.runOnUiThread {
                openUniMP2(mAppid, configuration, callBack)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passes the downloader's result straight through; on success callers use the string as the
     * local wgt path to release.
     */
    private fun downloadWgtFile(appletsUrl: String, callback: ((Boolean, String) -> Unit)?) {
        WgtDownloader.getInstance().download(appletsUrl) { isSuccess, msg ->
            Log.d(this.javaClass.name, "$isSuccess  $msg")
            callback?.invoke(isSuccess, msg)
        }
    }

    /**
     * Release code 1 counts as success and records the gateway default as this app id's base URL,
     * the value routeOpen compares against; any other code reports false along with the code.
     */
    private fun releaseWgtToRunPath(
        appid: String,
        wgtPath: String,
        callback: ((Boolean, Int) -> Unit)?
    ) {
        val configuration = UniMPReleaseConfiguration()
        configuration.wgtPath = wgtPath
        DCUniMPSDK.getInstance()
            .releaseWgtToRunPath(appid, configuration) { code, pArgs ->
                if (code == 1) {
                    //记录该小程序对应的 BaseUrl
                    PrefsStore.getInstance()
                        .putString("BaseUrl$appid", "https://bms.service.example/gateway/")
                    callback?.invoke(true, code)
                } else {
                    callback?.invoke(false, code)
                }
            }
    }

    //打开小程序并缓存其实例
    private fun openUniMP2(
        appid: String,
        configuration: UniMPOpenConfiguration, callBack: ((ResourceState) -> Unit)?
    ) {
        // Only a successful openUniMP adds the instance to uniMPList and reports FINISADDRES; an
        // exception reports ADDRESFAIL instead.
        try {
            val iUniMP =
                DCUniMPSDK.getInstance().openUniMP(
                    appContext,
                    appid, configuration
                )
            uniMPList.add(iUniMP)
            callBack?.invoke(ResourceState.FINISADDRES)
        } catch (e: Exception) {
            e.printStackTrace()
            callBack?.invoke(ResourceState.ADDRESFAIL)
        }
    }

    /**
     * Builds a map from the text after the first '?', splitting pairs on '&' and then '='. For
     * "pages/index/index?a=1&b&c=x=y" the result is a=1, b="", c=x; empty pieces are dropped and a
     * repeated key keeps its last value.
     */
    private fun parseParams(s: String): Map<String, String> {
        val dataMap: MutableMap<String, String> = HashMap()
        val string = extractQueryString(s) ?: return dataMap
        val strings = string.split("[&]".toRegex()).toTypedArray()
        for (kvStr in strings) {
            val kv = kvStr.split("[=]".toRegex()).toTypedArray()
            if (kv.size > 1) {
                dataMap[kv[0]] = kv[1]
            } else if (kv[0] != "") {
                dataMap[kv[0]] = ""
            }
        }
        return dataMap
    }

    /**
     * Trims leading and trailing characters up to space, then returns the second '?'-separated
     * piece, so "p?a=1?b=2" yields "a=1" only; returns null when there is no '?' or the trimmed
     * text is a single character.
     */
    private fun extractQueryString(s: String): String? {
        val query = s.trim { it <= ' ' }
        return query.split("[?]".toRegex()).toTypedArray().let { strings ->
            if (query.length > 1 && strings.size > 1) {
                strings[1]
            } else null
        }
    }

    // 设置小程序事件回调
    fun setEventCallBack(commonJSCallBack: JsBridge) {
        // Installs the bridge as the SDK-wide event callback; retryInit calls this again after a
        // successful re-initialisation.
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack(commonJSCallBack)
    }

    /**
     * Progress states passed to open callbacks, each carrying a display message in mess; this
     * class emits DOWNLOAD, FAILDOWNLOAD, FINISHDOWNLOAD, NODOWNLOAD, ADDRES, ADDRESFAIL and
     * FINISADDRES, and none of the CHECKV states.
     */
    enum class ResourceState(var mess: String) {
        CHECKV("资源检测中..."),
        FAILCHECKV("资源检测失败"),

        FINISHCHECKV("资源检测完成"),
        DOWNLOAD("资源更新中..."),

        FAILDOWNLOAD("资源更新失败"),

        FINISHDOWNLOAD("资源更新完成"),
        NODOWNLOAD("不需要资源更新"),

        ADDRES("资源加载中..."),

        ADDRESFAIL("资源加载失败"),

        FINISADDRES("资源加载完成"),

    }

}
