/*
 * Robolectric tests for paying an order's deposit by QR code or by an uploaded voucher, and for
 * refunding part of it. Each test first registers a JSON reply per gateway path on the BackOffice
 * rule. It then opens an order through Self.openOrder, taps through the screens with App, and
 * checks what the app sent through Self.assertBody, along with the text on screen and the latest
 * toast. The polling tests share PAY_STATUS and must call awaitRequest before checking a poll,
 * then leave so the QR screen is paused before the test ends.
 */
package jobs.selfbranch;

import android.app.Activity;

import com.draroza.app_manage.selfbranch.order.SelfOrderRefundTurnoverActivity;
import com.draroza.app_manage.selfbranch.order.SelfOrderSupplementRefundActivity;
import com.draroza.app_manage.selfbranch.order.SelfOrderZFBQRCodeActivity;
import com.draroza.app_manage.selfbranch.order.SelfOrderZFBQRCodePayResultActivity;
import com.draroza.app_manage.selfbranch.order.SelfUploadBillAty;
import com.draroza.manage.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import testsupport.App;
import testsupport.BackOffice;

import static jobs.selfbranch.Self.assertBody;
import static jobs.selfbranch.Self.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The deposit by QR code or voucher, and the refund flow. */
@RunWith(RobolectricTestRunner.class)
public class SelfDepositTest {
    /**
     * Status path polled by the QR screen. awaitRequest waits on it, and both QR tests reply on it
     * with a different status.
     */
    static final String PAY_STATUS = "lycxzcs/app/freeRent/getPayStatus";

    /**
     * JUnit builds a new test instance for each test method, so every test starts with a new rule
     * and its own replies and requests.
     */
    @Rule
    public BackOffice backOffice = new BackOffice();

    // QR code pay (Alipay, "free-rent code") for the deposit + poll status
    @Test
    public void staffShowsTheDepositQrCodeAndTheAppPollsItsStatus() {
        // The amounts 1000 and 500 in this reply are the ones the QR screen must show in the text
        // checked below, and qrCode is left empty.
        backOffice.gateway("lycxzcs/app/freeRent/generatePayCode", "{\"code\":\"ok\",\"data\":{\"orderNo\":\"Z001\",\"qrCode\":\"\",\"vehicleDeposit\":\"1000\",\"violationDeposit\":\"500\"}}");
        // Status 0 is the reply under which the test expects no result screen to be started, as
        // the loop below checks.
        backOffice.gateway(PAY_STATUS, "{\"code\":\"ok\",\"data\":{\"status\":0}}");
        // depositType 2 leads the deposit button to the QR screen, while depositType 0 leads to
        // the voucher upload screen in the other tests.
        Self.openOrder(backOffice, 34, "\"depositType\":2");
        App.tap("押金支付");
        SelfOrderZFBQRCodeActivity qr = App.next(SelfOrderZFBQRCodeActivity.class);

        // Every body check in these tests expects the order opened by Self.openOrder to be sent as
        // orderId o1.
        assertBody(backOffice, "lycxzcs/app/freeRent/generatePayCode", "\"orderId\":\"o1\"");
        assertShows("车辆押金¥1000，违章押金¥500");
        awaitRequest(PAY_STATUS);
        assertBody(backOffice, PAY_STATUS, "\"orderId\":\"o1\"");
        // getNextStartedActivity removes each recorded start intent as it returns it, so the loop
        // checks every screen started so far and stops at null.
        for (android.content.Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(SelfOrderZFBQRCodePayResultActivity.class.getName(), started.getComponent().getClassName());
        }
        assertShows("刷新二维码");
        leave(qr);
    }

    @Test
    public void aFailedPaymentEndsThePollingOnTheResultScreen() {
        // Status 2 is answered here, and the test expects the polling to open the result screen
        // with the failure text.
        backOffice.gateway("lycxzcs/app/freeRent/generatePayCode", "{\"code\":\"ok\",\"data\":{\"qrCode\":\"\",\"vehicleDeposit\":\"1000\",\"violationDeposit\":\"500\"}}");
        backOffice.gateway(PAY_STATUS, "{\"code\":\"ok\",\"data\":{\"status\":2}}");
        Self.openOrder(backOffice, 34, "\"depositType\":2");
        App.tap("押金支付");
        SelfOrderZFBQRCodeActivity qr = App.next(SelfOrderZFBQRCodeActivity.class);
        awaitRequest(PAY_STATUS);
        leave(qr);

        // The result screen is only checked after leave has paused the QR screen and idled the
        // loopers.
        Self.opened(SelfOrderZFBQRCodePayResultActivity.class);
        assertShows("支付失败");
    }

    @Test
    public void aVoucherUploadNeedsTheAmountsAndAPicture() {
        Self.openOrder(backOffice, 34, "\"depositType\":0");
        App.tap("押金支付");
        SelfUploadBillAty upload = App.next(SelfUploadBillAty.class);
        // Only the vehicle amount is typed, with no violation amount and no picture, so confirm
        // must be refused with a toast before any upload starts.
        App.type(upload, R.id.et_car_dp, "1000");
        App.tap(upload, R.id.confirm);

        assertEquals("请上传缴纳金额及收据凭证", ShadowToast.getTextOfLatestToast());
        // last returns null when the path was never requested, which proves no file upload was
        // attempted.
        assertNull(backOffice.last("lycx-app-service/app/common/uploadFile"));
    }

    /** The staff leaves the QR screen (the system pauses it), which stops its polling. */
    private static void leave(Activity qr) {
        // callActivityOnPause runs the pause callback directly, and the following idle flushes the
        // work that the pause queued.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(qr);
        BackOffice.idle();
    }

    // Refund flow list + supplement/refund amount
    @Test
    public void staffRefundsPartOfTheDepositFromThePaymentFlow() {
        // One pay log row is returned. Its orderPaymentId p1 and ownId Z001 must reappear in the
        // refund request below, where ownId is sent as orderNo.
        backOffice.gateway("lycxzcs/web/orderPayment/getZcOrderPayLogList", "{\"code\":\"ok\",\"data\":[{\"transactionTypeName\":\"押金\",\"amount\":\"1500\",\"transactionType\":10,\"orderPaymentId\":\"p1\",\"ownId\":\"Z001\"}]}");
        backOffice.gateway("lycxzcs/web/orderPayment/changeZcOrderRefundAmountForCar", Self.OK);
        // Order 36 with the shared DEPOSITS fragment gives the order detail the refund button
        // tapped next.
        Self.openOrder(backOffice, 36, SelfOrderInfoTest.DEPOSITS);
        App.tap("退款");
        App.next(SelfOrderRefundTurnoverActivity.class);
        assertBody(backOffice, "lycxzcs/web/orderPayment/getZcOrderPayLogList", "\"orderId\":\"o1\"");
        assertShows("￥1500");

        // The second tap on the same label hits the refund button of the flow list screen, which
        // opens the supplement or refund screen.
        App.tap("退款");
        Activity refund = App.next(SelfOrderSupplementRefundActivity.class);
        assertShows("押金退款");
        // typeBeside fills the input next to the vehicle deposit label, so 200 is the amount to
        // refund.
        Self.typeBeside("车辆押金：", "200");
        App.tap(refund, R.id.tv_true);
        assertShows("退款费用确认");
        App.tap("确认");

        // The typed text 200 is sent as the number depositAmount, not as a string.
        assertBody(backOffice, "lycxzcs/web/orderPayment/changeZcOrderRefundAmountForCar", "\"orderPaymentId\":\"p1\"", "\"orderNo\":\"Z001\"", "\"depositAmount\":200");
        // The refund screen must report RESULT_OK to its caller after the server accepts the
        // change.
        assertEquals(Activity.RESULT_OK, shadowOf(refund).getResultCode());
    }

    // Upload an offline deposit payment voucher
    @Test
    public void staffUploadsAnOfflineDepositVoucher() throws Exception {
        submitVoucher(Self.OK);

        assertNotNull(backOffice.last("lycx-app-service/app/common/uploadFile"));
        // The previewPath from the upload reply is sent as imgUrl, and the typed amounts are sent
        // as strings.
        assertBody(backOffice, "lycxzcs/web/orderPayment/confirmAndUploadOrderDepositImg", "\"imgUrl\":\"https://img.example/v1.jpg\"", "\"orderId\":\"o1\"",
                "\"vehicleDepositAmount\":\"1000\"", "\"violationDepositAmount\":\"500\"");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    // A voucher submit the server turned down is retried with the typed amounts
    @Test
    public void aRetriedVoucherSubmitSendsTheTypedAmounts() throws Exception {
        // A fail reply carries the message busy, which the screen must show as a toast while
        // staying open.
        SelfUploadBillAty upload = submitVoucher("{\"code\":\"fail\",\"message\":\"busy\"}");
        assertEquals("busy", ShadowToast.getTextOfLatestToast());

        // The same path is re-registered with an OK reply before the confirm button is tapped
        // again without retyping anything.
        backOffice.gateway("lycxzcs/web/orderPayment/confirmAndUploadOrderDepositImg", Self.OK);
        App.tap(upload, R.id.confirm);

        // The retried body still carries the uploaded image URL and both amounts, so the screen
        // must keep them after a refused submit.
        assertBody(backOffice, "lycxzcs/web/orderPayment/confirmAndUploadOrderDepositImg", "\"imgUrl\":\"https://img.example/v1.jpg\"",
                "\"vehicleDepositAmount\":\"1000\"", "\"violationDepositAmount\":\"500\"");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** The status is polled off the main thread's clock: waits (briefly) for the first poll. */
    private void awaitRequest(String path) {
        // Up to 50 rounds with a 100 ms sleep, about five seconds in all, stop as soon as a
        // request to the path is recorded. After the last round it returns quietly and leaves the
        // caller's assertion to report a missing request.
        for (int i = 0; i < 50 && backOffice.last(path) == null; i++) {
            BackOffice.idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interruption is rethrown unchecked so the helper needs no throws clause.
                throw new IllegalStateException(e);
            }
        }
    }

    /** Types 1000 and 500, picks a voucher photo from the gallery and confirms; the back office answers the submit with answer. */
    private SelfUploadBillAty submitVoucher(String answer) throws Exception {
        // A temporary file with four bytes is written and its path goes into the stubs.image
        // system property before any screen opens.
        File image = File.createTempFile("voucher", ".jpg");
        Files.write(image.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        System.setProperty("stubs.image", image.getPath());
        // The upload reply's previewPath is what the submit body is later checked against.
        backOffice.gateway("lycx-app-service/app/common/uploadFile", "{\"code\":\"ok\",\"data\":{\"previewPath\":\"https://img.example/v1.jpg\"}}");
        backOffice.gateway("lycxzcs/web/orderPayment/confirmAndUploadOrderDepositImg", answer);
        Self.openOrder(backOffice, 34, "\"depositType\":0");
        App.tap("押金支付");
        SelfUploadBillAty upload = App.next(SelfUploadBillAty.class);
        App.type(upload, R.id.et_car_dp, "1000");
        App.type(upload, R.id.et_vio_dp, "500");
        // The storage permission is granted before the picture row is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        App.tap(upload, R.id.rl_img);
        App.tap("从相册选择");
        App.tap(upload, R.id.confirm);
        App.tap("确定");
        // The upload screen is returned so the retry test can tap confirm on it again.
        return upload;
    }
}
