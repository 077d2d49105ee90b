package jobs.more;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.draroza.lib_apublic.activity.RentCarWebActivity;
import com.draroza.lib_apublic.wxapi.WXPayEntryActivity;
import com.draroza.manage.R;
import com.draroza.manage.activity.TestActivity;
import com.draroza.manage.activity.WelcomeActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.App;
import testsupport.BackOffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The deposit pay test screen and WeChat's pay callback. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    @Rule
    public BackOffice backOffice = new BackOffice();

    // WeChat deposit pay (test): the debug screen asks the back office for a deposit pay order
    @Test
    public void theDebugDepositPayAsksTheBackOfficeForAPayOrder() {
        backOffice.gateway("lycxoms/app/payOrder", "{\"code\":\"ok\",\"data\":{\"appid\":\"wx1\",\"sign\":\"order-info\"}}");
        WelcomeActivity welcome = App.launch();
        // The launcher's debug buttons are hidden; the tap is the debug build's.
        App.tap(welcome, R.id.bt_test);
        App.next(TestActivity.class);
        App.tap("测试");

        String body = backOffice.last("lycxoms/app/payOrder").body;
        assertTrue(body, body.contains("name=\"id\"") && body.contains("18146") && body.contains("name=\"payType\""));
    }

    // Pay callback: an H5 page pays by WeChat; WeChat hands the result back to WXPayEntryActivity,
    // which shows it and closes; only a payment is passed on to the page
    @Test
    public void weChatsPayResultIsShownAndOnlyAPaymentReachesThePayingPage() throws Exception {
        RentCarWebActivity web = WebBridgeTest.openRules(backOffice);
        WebView page = web.findViewById(R.id.mWebView);
        Object bridge = shadowOf(page).getJavascriptInterface("LymWebAction");
        bridge.getClass().getMethod("postMessage", String.class, String.class, String.class, String.class, String.class)
                .invoke(bridge, "wxPay", "{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"wx-prepay-1\",\"noncestr\":\"n1\",\"timestamp\":\"1700000000\",\"sign\":\"s1\"}",
                        "paid", "unpaid", "");
        BackOffice.idle();
        String pageBefore = shadowOf(page).getLastLoadedUrl();

        WXPayEntryActivity cancelled = weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.isFinishing());
        assertEquals(pageBefore, shadowOf(page).getLastLoadedUrl());

        WXPayEntryActivity failed = weChatAnswers(BaseResp.ErrCode.ERR_COMM);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(failed.isFinishing());

        WXPayEntryActivity paid = weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(paid.isFinishing());
        assertEquals("javascript:AppJSBack('paid')", shadowOf(page).getLastLoadedUrl());
    }

    /**
     * WeChat hands a pay result back as its SDK's message channel sends it: the PayResp's bundle
     * and WeChat's token, to {@code <app package>.wxapi.WXPayEntryActivity}, with the channel's
     * package, SDK version and checksum extras. The system resolves that alias to its screen.
     */
    private static WXPayEntryActivity weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx-prepay-1";
        resp.extData = "app data";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);

        Context app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp?appid=wx1";
        args.bundle = bundle;
        Context weChat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        assertTrue(MMessageActV2.send(weChat, args));

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(args.targetClassName, intent.getComponent().getClassName());
        WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        BackOffice.idle();
        return screen;
    }
}
