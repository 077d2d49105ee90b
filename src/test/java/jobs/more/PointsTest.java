/*
 * Drives the staff points screens under Robolectric. Each test registers the back office's replies
 * for its paths, then openPoints logs in a CDZ-role user, passes the business pick and opens the
 * points exchange screen from the branch home's drawer. From there the tests tap through the
 * screens and check what is shown and the body the app sent. The exchange path runs from the
 * amount dialog to the exchange request, then the status check and the signing page; after
 * signing, a query by flow id brings back the card codes. The records list, the detail list and
 * the single-exchange cap are covered too.
 */
package jobs.more;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.draroza.lib_apublic.activity.SignH5Activity;

import com.draroza.manage.R;
import com.draroza.manage.activity.MainNewActivity;
import com.draroza.manage.activity.PickBusinessAty;
import com.draroza.manage.integral.CheckExchangeStatusAty;
import com.draroza.manage.integral.ConfirmExchangeActivity;
import com.draroza.manage.integral.ExchangeRecordsActivity;
import com.draroza.manage.integral.ExchangeSuccessActivity;
import com.draroza.manage.integral.IntegralDetailActivity;
import com.draroza.manage.integral.IntegralExchangeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.App;
import testsupport.BackOffice;
import testsupport.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Points balance, exchange and records. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    /**
     * Login payload for a staff member holding only the CDZ role; openPoints expects it to lead
     * through the business pick to the branch home.
     */
    static final String CDZ_USER = "{\"carUserRole\":[\"CDZ\"],\"userInfo\":{\"id\":\"7\",\"userName\":\"staff01\",\"realName\":\"Li Ming\"}}";
    /**
     * Path prefix shared by every points endpoint stubbed in this class.
     */
    static final String STEWARD = "lycxmktms/app/steward/";

    @Rule
    public BackOffice backOffice = new BackOffice();

    /**
     * Stubs the balance and the one goods item before logging in, because the points screen shows
     * them as soon as it opens. The goods' stock 5, maximumExchange 3 and maxSingleExchange 2 are
     * the numbers the cap test relies on.
     */
    private IntegralExchangeActivity openPoints() {
        backOffice.gateway(STEWARD + "selectRemainingIntegral", "{\"code\":\"ok\",\"data\":{\"remainingIntegral\":\"320\",\"parkingName\":\"East Shop\",\"currentMonthIntegral\":\"40\",\"firstMonthIntegral\":\"25\"}}");
        backOffice.gateway(STEWARD + "selectCommodityDetails", "{\"code\":\"ok\",\"data\":{\"id\":\"g9\",\"goodsName\":\"JD card 100\",\"pointsAmount\":\"100\",\"goodsStock\":5,\"maxSingleExchange\":2,\"maximumExchange\":3,\"whether\":true}}");
        App.logIn(backOffice, CDZ_USER);
        App.next(PickBusinessAty.class);
        MainNewActivity home = App.next(MainNewActivity.class);
        Drawer.open(home, R.id.img_open);
        App.tap("积分兑换");
        return App.next(IntegralExchangeActivity.class);
    }

    // Points balance, goods and exchange
    @Test
    public void staffSeesThePointsAndExchangesTwoCards() {
        // The exchange reply carries a flow id and a signing URL; the status check and the signing
        // page take them from here.
        backOffice.gateway(STEWARD + "carUserExchangeJDCard", "{\"code\":\"ok\",\"data\":{\"flowId\":\"f1\",\"flowUrl\":\"https://sign.example/f1\"}}");
        IntegralExchangeActivity points = openPoints();
        assertTrue(Screen.text(), App.shows("320") && App.shows("East Shop") && App.shows("JD card 100"));

        App.tap("立即兑换");
        ((EditText) Screen.windows().get(0).findViewById(R.id.et_exchange)).setText("2");
        App.tap("确定");

        String body = backOffice.last(STEWARD + "carUserExchangeJDCard").body;
        // 2 is within the single cap of 2, so the request goes out with goods id g9 and the count
        // sent as a string.
        assertTrue(body, body.contains("\"goodsId\":\"g9\"") && body.contains("\"exchangeNumber\":\"2\""));
        App.next(CheckExchangeStatusAty.class);
    }

    // Confirm exchange: the goods handed over are shown, and the exchange asked for leads to the status check
    @Test
    public void staffConfirmsAnExchangeOfTheGoodsHandedOver() {
        backOffice.gateway(STEWARD + "carUserExchangeJDCard", "{\"code\":\"ok\",\"data\":{\"flowId\":\"f2\",\"flowUrl\":\"https://sign.example/f2\"}}");
        IntegralExchangeActivity points = openPoints();
        // Opens the confirm screen directly, passing the stubbed goods' id, name and points and
        // the numbers 5, 3 and 2 from the same reply.
        ConfirmExchangeActivity.actionStart(points, "g9", "JD card 100", "100", 5, 3, 2);
        ConfirmExchangeActivity confirm = App.next(ConfirmExchangeActivity.class);
        assertEquals("JD card 100", ((TextView) confirm.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("100", ((TextView) confirm.findViewById(R.id.tv_goods_integral)).getText().toString());

        App.tap(confirm, R.id.rl_exchange);
        ((EditText) Screen.windows().get(0).findViewById(R.id.et_exchange)).setText("2");
        App.tap("确定");

        String body = backOffice.last(STEWARD + "carUserExchangeJDCard").body;
        assertTrue(body, body.contains("\"goodsId\":\"g9\"") && body.contains("\"exchangeNumber\":\"2\""));
        // After the exchange request the confirm screen closes, and the status check then opens
        // the signing page on flow f2's URL.
        assertTrue(confirm.isFinishing());
        App.next(CheckExchangeStatusAty.class);
        SignH5Activity sign = App.next(SignH5Activity.class);
        assertEquals("https://sign.example/f2", shadowOf((WebView) sign.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }

    // Exchange records by month
    @Test
    public void staffOpensTheExchangeRecords() {
        backOffice.gateway(STEWARD + "stewardGoodsConvertProductDetails", "{\"code\":\"ok\",\"data\":[{\"goodsName\":\"JD card 50\",\"redeemPoints\":\"50\",\"createTime\":\"2026-12-02\",\"account\":\"C-1\",\"password\":\"P-1\"}]}");
        IntegralExchangeActivity points = openPoints();
        FreshPopup.reset();
        App.tap(points, R.id.iv_more);
        App.tap("兑换记录");
        App.next(ExchangeRecordsActivity.class);

        // Record fields are shown with a label and a unit: account C-1 becomes 卡号：C-1 and
        // redeemPoints 50 becomes 50积分.
        assertTrue(Screen.text(), App.shows("JD card 50") && App.shows("卡号：C-1") && App.shows("50积分"));
        // The records request sends historicalTime as a form field, not inside a JSON body.
        assertTrue(backOffice.last(STEWARD + "stewardGoodsConvertProductDetails").body.contains("historicalTime="));
    }

    // Points detail
    @Test
    public void staffOpensThePointsDetail() {
        backOffice.gateway(STEWARD + "getRecords", "{\"code\":\"ok\",\"data\":[{\"goodsName\":\"Order bonus\",\"createTime\":\"2026-12-03\",\"pointsAmount\":\"+10\"}]}");
        openPoints();
        App.tap("积分明细");
        App.next(IntegralDetailActivity.class);

        // The +10 entry gets the points suffix, and East Shop comes from the balance reply stubbed
        // in openPoints, not from this list.
        assertTrue(Screen.text(), App.shows("Order bonus") && App.shows("+10积分") && App.shows("East Shop"));
        assertTrue(backOffice.last(STEWARD + "getRecords").body.contains("historicalTime="));
    }

    // Sign + check the exchange status: after signing, the card codes are shown
    @Test
    public void staffSignsTheExchangeAndGetsTheCardCodes() {
        backOffice.gateway(STEWARD + "carUserExchangeJDCard", "{\"code\":\"ok\",\"data\":{\"flowId\":\"f1\",\"flowUrl\":\"https://sign.example/f1\"}}");
        // codeKey holds the card codes that the success screen lists after signing.
        backOffice.gateway(STEWARD + "getJDCardExchangeByFlowId", "{\"code\":\"ok\",\"data\":{\"codeKey\":[\"K-0001\"]}}");
        openPoints();
        App.tap("立即兑换");
        ((EditText) Screen.windows().get(0).findViewById(R.id.et_exchange)).setText("1");
        App.tap("确定");
        CheckExchangeStatusAty check = App.next(CheckExchangeStatusAty.class);
        SignH5Activity sign = App.next(SignH5Activity.class);
        assertTrue(Screen.text(), App.shows("合同签署"));
        assertEquals("https://sign.example/f1", shadowOf((WebView) sign.findViewById(R.id.mWebView)).getLastLoadedUrl());

        // Leaving the signing page returns to the status check. That screen then queries by flow
        // f1 and, on the stubbed codes, opens the success screen.
        App.tap(sign, R.id.iv_back);
        App.back(check, sign);
        assertTrue(backOffice.last(STEWARD + "getJDCardExchangeByFlowId").body.contains("\"flowId\":\"f1\""));
        App.next(ExchangeSuccessActivity.class);
        assertTrue(Screen.text(), App.shows("K-0001"));
    }

    // Rule: one exchange may not exceed the goods' single-exchange cap; nothing is asked for
    @Test
    public void anExchangeAboveTheSingleCapIsRefused() {
        openPoints();
        App.tap("立即兑换");
        ((EditText) Screen.windows().get(0).findViewById(R.id.et_exchange)).setText("3");
        App.tap("确定");

        // Worked case: 3 is typed against a single cap of 2, so the toast names the cap. No
        // exchange request is recorded, which last reports as null.
        assertEquals("单次最大兑换2张", ShadowToast.getTextOfLatestToast());
        assertEquals(null, backOffice.last(STEWARD + "carUserExchangeJDCard"));
    }
}
