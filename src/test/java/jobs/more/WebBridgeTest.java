/*
 * Exercises the points rules web page and its traffic with the native side. openRules logs in a
 * CDZ user and goes from the home drawer to the points screen, its more menu and the rules page,
 * returning the web screen; the payment test reuses it. The tests call the page's LymWebAction
 * bridge by reflection and check the WebViewClient's choice between loading in the page and
 * opening the browser. They also copy the page link from the share sheet.
 */
package jobs.more;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.draroza.lib_apublic.activity.RentCarWebActivity;
import com.draroza.manage.R;
import com.draroza.manage.activity.MainNewActivity;
import com.draroza.manage.activity.PickBusinessAty;
import com.draroza.manage.integral.IntegralExchangeActivity;
import com.uni.unisdk.dialog.share.ShareActivityDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.App;
import testsupport.BackOffice;
import testsupport.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H5 pages and their bridges to the native side. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    /**
     * The same CDZ-only login payload as the points test.
     */
    static final String CDZ_USER = "{\"carUserRole\":[\"CDZ\"],\"userInfo\":{\"id\":\"7\",\"userName\":\"staff01\",\"realName\":\"Li Ming\"}}";

    @Rule
    public BackOffice backOffice = new BackOffice();

    /** The points rules H5 page, reached from the branch home's side menu by a CDZ staff member. */
    static RentCarWebActivity openRules(BackOffice backOffice) {
        App.logIn(backOffice, CDZ_USER);
        App.next(PickBusinessAty.class);
        MainNewActivity home = App.next(MainNewActivity.class);
        Drawer.open(home, R.id.img_open);
        App.tap("积分兑换");
        IntegralExchangeActivity points = App.next(IntegralExchangeActivity.class);
        FreshPopup.reset();
        App.tap(points, R.id.iv_more);
        App.tap("兑换规则");
        return App.next(RentCarWebActivity.class);
    }

    // In-app H5 pages with a JS bridge: the points rules page asks the app for its context
    @Test
    public void theRulesPageGetsItsRuleTypeFromTheApp() throws Exception {
        RentCarWebActivity web = openRules(backOffice);
        assertTrue(Screen.text(), App.shows("分成规则"));

        WebView page = web.findViewById(R.id.mWebView);
        // The page loads the rule route with a timestamp query.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("/#/rule?timestamp="));
        Object bridge = shadowOf(page).getJavascriptInterface("LymWebAction");
        // The bridge is typed only as Object, so its five-string postMessage is called by
        // reflection. The third argument, cb1, is the callback id the answer is addressed to.
        bridge.getClass().getMethod("postMessage", String.class, String.class, String.class, String.class, String.class)
                .invoke(bridge, "getAppUserInfo", "", "cb1", "", "");
        BackOffice.idle();

        // The answer comes back as a javascript: URL calling AppJSBack with cb1 and a payload
        // holding ruleType "3" and type "CG".
        String js = shadowOf(page).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:AppJSBack('cb1'") && js.contains("\"ruleType\":\"3\"") && js.contains("\"type\":\"CG\""));
    }

    // A link on the rules page to another site opens in the browser, not beside the page's bridge
    @Test
    public void aLinkOnTheRulesPageToAnotherSiteOpensInTheBrowser() {
        WebView page = openRules(backOffice).findViewById(R.id.mWebView);
        WebViewClient client = shadowOf(page).getWebViewClient();

        // A same-site URL, with the rule route swapped for faq, returns false, so the WebView
        // loads it. Another host returns true and is handed to an ACTION_VIEW intent carrying that
        // URL.
        assertFalse(client.shouldOverrideUrlLoading(page, shadowOf(page).getLastLoadedUrl().replace("rule", "faq")));
        assertTrue(client.shouldOverrideUrlLoading(page, "https://other.example/page"));
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/page", String.valueOf(browser.getData()));
    }

    // Share sheet: the page is shared by copying its link
    @Test
    public void theRulesPageIsSharedByCopyingItsLink() {
        RentCarWebActivity web = openRules(backOffice);
        String url = shadowOf((WebView) web.findViewById(R.id.mWebView)).getLastLoadedUrl();
        App.tap(web, R.id.iv_rentcar_most_share);
        App.next(ShareActivityDialog.class);
        assertTrue(Screen.text(), App.shows("微信好友") && App.shows("QQ好友"));

        App.tap("复制链接");
        // Copying the link puts the loaded URL as the clipboard's first item and shows a toast.
        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
