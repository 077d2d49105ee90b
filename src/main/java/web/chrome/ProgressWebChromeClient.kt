package web.chrome

import android.net.Uri
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar

class ProgressWebChromeClient(
    private val url: String?,
    private val webView: WebView?,
    private val progressBar: ProgressBar?,
    private val navView: View?,
    private val shareButton: ImageView?,
    private val backButton: ImageView?,
    private var openFileChooserCallBack: FileChooserCallback
) : WebChromeClient() {

    interface FileChooserCallback {
        fun handleFileChooser(
            webView: WebView,
            valueCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        )
    }

    /**
     * Tell the client to display a javascript alert dialog
     */
    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        // Returning true marks the alert as handled here, so WebView shows no dialog of its own.
        result.confirm()
        return true
    }

    /**
     * Notify the host application that web content is requesting permission to use the
     * Geolocation API.`<br></br>` The callback methods must be called to inform the Webview
     * of the permission being granted or denied.
     */
    override fun onGeolocationPermissionsShowPrompt(
        origin: String,
        callback: GeolocationPermissions.Callback
    ) {
        // Grants geolocation only when the origin matches the loaded page's scheme, host and port;
        // the false flag means the decision is not retained.
        callback.invoke(origin, isPageOrigin(origin), false)
    }

    private fun isPageOrigin(origin: String): Boolean {
        // Without a page URL nothing can match, so every request is denied.
        val page = Uri.parse(url ?: return false)
        val requested = Uri.parse(origin)
        return page.host != null &&
            page.scheme.equals(requested.scheme, ignoreCase = true) &&
            page.host.equals(requested.host, ignoreCase = true) &&
            page.port == requested.port
    }

    /**
     * 加载进度
     */
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // At 100 the page has finished loading, so the header is refreshed and the bar hidden. Any
        // other value shows the bar and sets its progress.
        if (newProgress == 100) {
            // updateNavigation dereferences webView, so it must not run without one.
            webView ?: return
            updateNavigation()
            progressBar ?: return
            if (progressBar.visibility == View.VISIBLE) progressBar.visibility = View.GONE
        } else {
            progressBar ?: return
            if (progressBar.visibility == View.GONE) progressBar.visibility = View.VISIBLE
            progressBar.progress = newProgress
        }
        super.onProgressChanged(view, newProgress)
    }

    /**
     * Tell the client to show a file chooser.`<br></br>`
     * This is called to handle HTML forms with `'file'` input type, in response to the
     * user pressing the "Select File" button.`<br></br>` To cancel the request, call
     * `filePathCallback.onReceiveValue(null)` and return true.
     */
    override fun onShowFileChooser(
        webView: WebView,
        valueCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // Returning true leaves valueCallback to the handler, which must complete it with a value
        // or null.
        openFileChooserCallBack.handleFileChooser(webView, valueCallback, fileChooserParams)
        return true
    }

    /**
     * 更新头部操作按钮
     */
    private fun updateNavigation() {
        // The header is shown first and hidden at the end only when back is unavailable and share
        // is not shown.
        navView?.visibility = View.VISIBLE
        val isBackVisible = if (webView!!.canGoBack()) {
            backButton?.visibility = View.VISIBLE
            true
        } else {
            backButton?.visibility = View.GONE
            false
        }

        // A URL with the share marker shows the button and returns early, which keeps the header
        // visible even when back is unavailable.
        if (url != null && shareButton != null) {
            // 分享
            if (url.contains("lym_page_share=lymshare")) {
                shareButton.visibility = View.VISIBLE
                return
            }
            shareButton.visibility = View.GONE
        }

        // 不能返回且不显示分享时隐藏头部
        if (!isBackVisible) {
            // Also reached when url or shareButton is null.
            navView?.visibility = View.GONE
        }
    }
}
