/*
 * Tests the self-branch reimbursement screens. openHub opens the hub, whose fee tab lists the
 * claims; the path constants and the pick, photo and pause helpers come from Reimburse. From there
 * each test applies for, pages, is refused on, attaches a photo to or views a claim. Submissions
 * are judged by the last body sent to the apply path, or by none at all when the form blocks
 * sending. The order picker's result is passed to the form by hand, and fillClaim fills the shared
 * branch, plate, date and one other fee of 35.5.
 */
package jobs.reimburse;

import android.content.Intent;

import com.draroza.app_manage.selfbranch.order.CheckCarPhotoActivity;
import com.draroza.app_manage.selfbranch.reimburse.SelfReimburseFeeAty;
import com.draroza.app_manage.selfbranch.reimburse.SelfReimburseListAty;
import com.draroza.app_manage.selfbranch.reimburse.SelfSelectOrderAty;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.draroza.app_manage.selfbranch.reimburse.SelfReimburseSuccessAty;
import com.draroza.manage.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.App;
import testsupport.BackOffice;
import testsupport.Screen;

import static jobs.reimburse.Reimburse.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reimbursement hub, the fee claims list, a fee claim applied for and looked at, its photo viewer. */
@RunWith(RobolectricTestRunner.class)
public class FeeReimbursementTest {
    /**
     * One claim on a single page; a test that needs a second page rewrites pages and total in this
     * text.
     */
    static final String ONE_CLAIM = "{\"code\":\"ok\",\"data\":{\"pages\":1,\"total\":1,\"records\":"
            + "[{\"id\":\"f1\",\"plateNumber\":\"粤B12345\",\"orderNo\":\"ORD-1\",\"applyDate\":\"2026-12-01\"}]}}";

    @Rule
    public BackOffice backOffice = new BackOffice();

    // Reimbursement hub with its fee claims list
    @Test
    public void staffOpensReimbursementsAndSeesTheirFeeClaims() {
        backOffice.gateway(FEE_LIST, ONE_CLAIM);

        openHub(backOffice);

        String screen = Screen.text();
        assertTrue(screen, App.shows("费用报销") && App.shows("加油申请"));
        // The record carries no status field, yet its row still shows 已提交.
        assertTrue(screen, App.shows("粤B12345") && App.shows("ORD-1") && App.shows("2026-12-01") && App.shows("已提交"));
        String body = backOffice.last(FEE_LIST).body;
        // The first page asks for current "1" with pageSize "20", both as strings.
        assertTrue(body, body.contains("\"current\":\"1\"") && body.contains("\"pageSize\":\"20\""));
    }

    // Vehicle fee reimbursement: apply, then the submitted page
    @Test
    public void staffClaimsAnOtherFeeAndSeesItSubmitted() {
        backOffice.gateway(FEE_LIST, ONE_CLAIM);
        backOffice.gateway(BRANCHES, "{\"code\":\"ok\",\"data\":[{\"id\":\"b1\",\"branchName\":\"Central\"}]}");
        backOffice.gateway(FEE_APPLY, "{\"code\":\"ok\",\"data\":{\"id\":\"f9\"}}");
        openHub(backOffice);

        // Orders are stubbed after the hub opens and just before the order picker that fetches
        // them.
        backOffice.gateway(ORDERS, "{\"code\":\"ok\",\"data\":{\"pages\":1,\"total\":1,\"records\":[{\"orderNo\":\"ORD-9\",\"plateNumber\":\"粤B12345\"}]}}");

        App.tap("新增报销");
        SelfReimburseFeeAty fee = App.next(SelfReimburseFeeAty.class);
        // The first channel is chosen; with the picked order, the body later carries orderSource
        // "1".
        pickFirst(fee, R.id.tv_channel);
        App.tap("选择订单");
        SelfSelectOrderAty orders = App.next(SelfSelectOrderAty.class);
        assertTrue(Screen.text(), App.shows("订单号：ORD-9"));
        App.tap("选择");
        // The picker's result code and intent are handed to the fee form through receiveResult;
        // that is how the form gets ORD-9 in this test.
        shadowOf(fee).receiveResult(new Intent(fee, SelfSelectOrderAty.class), shadowOf(orders).getResultCode(), shadowOf(orders).getResultIntent());
        fillClaim(fee);
        App.tap("提交申请");

        String body = backOffice.last(FEE_APPLY).body;
        // Worked body: ORD-9 comes from the picker, b1 Central from the branch reply, 35.5 from
        // fillClaim, and reimbursementType 3 from the other-fee choice.
        assertTrue(body, body.contains("\"orderSource\":\"1\"") && body.contains("\"orderNo\":\"ORD-9\"")
                && body.contains("\"branchId\":\"b1\"") && body.contains("\"branchName\":\"Central\"")
                && body.contains("\"plateNumber\":\"粤B12345\"") && body.contains("\"otherAmount\":\"35.5\"")
                && body.contains("\"reimbursementType\":3"));
        SelfReimburseSuccessAty done = App.next(SelfReimburseSuccessAty.class);
        assertTrue(Screen.text(), App.shows("费用报销申请已提交"));
        App.tap("返回列表");
        // Going back to the list closes the success screen.
        assertTrue(done.isFinishing());
    }

    // Pulling the claims list up loads the next page under the first
    @Test
    public void pullingTheClaimsListUpLoadsTheNextPage() {
        // Rewritten to 2 pages and 2 total, so the list allows a second load.
        backOffice.gateway(FEE_LIST, ONE_CLAIM.replace("\"pages\":1,\"total\":1", "\"pages\":2,\"total\":2"));
        SelfReimburseListAty hub = openHub(backOffice);
        backOffice.gateway(FEE_LIST, "{\"code\":\"ok\",\"data\":{\"pages\":2,\"total\":2,\"records\":[{\"id\":\"f2\",\"plateNumber\":\"粤B22222\"}]}}");

        ((RefreshLayout) hub.findViewById(R.id.refresh_layout)).autoLoadMore();
        BackOffice.idle();

        // Load more asks for current "2", and the second plate is listed below the first.
        assertTrue(backOffice.last(FEE_LIST).body.contains("\"current\":\"2\""));
        assertTrue(Screen.text(), App.shows("粤B12345") && App.shows("粤B22222"));
    }

    /** Branch, plate and one "other" fee of 35.5 on today's date. */
    private static void fillClaim(SelfReimburseFeeAty fee) {
        pickFirst(fee, R.id.tv_selectBranch);
        App.type(fee, R.id.et_plate, "粤B12345");
        pickFirst(fee, R.id.tv_date);
        App.tap(fee, R.id.rb_other);
        App.tap(fee, R.id.cb_other);
        App.type(fee, R.id.et_cost_other, "35.5");
        pause();
    }

    // A claim the back office refuses shows its reason and stays open
    @Test
    public void aRefusedClaimShowsTheReasonAndStaysOpen() {
        backOffice.gateway(BRANCHES, "{\"code\":\"ok\",\"data\":[{\"id\":\"b1\",\"branchName\":\"Central\"}]}");
        backOffice.gateway(FEE_APPLY, "{\"code\":\"fail\",\"message\":\"该车辆已停用\"}");
        openHub(backOffice);
        App.tap("新增报销");
        SelfReimburseFeeAty fee = App.next(SelfReimburseFeeAty.class);
        // No order is chosen, so the body carries an empty orderNo.
        App.tap(fee, R.id.rb_no);
        fillClaim(fee);
        App.tap("提交申请");

        assertTrue(backOffice.last(FEE_APPLY).body.contains("\"orderNo\":\"\""));
        // The refusal message is shown as the toast, and the form stays open with its submit
        // button.
        assertEquals("该车辆已停用", ShadowToast.getTextOfLatestToast());
        assertTrue(!fee.isFinishing() && App.shows("提交申请"));
    }

    // Shared pickers and viewers: a receipt photo is added from the gallery, then looked at
    @Test
    public void staffAddsAReceiptPhotoAndLooksAtIt() {
        galleryHasAPicture();
        openHub(backOffice);
        App.tap("新增报销");
        SelfReimburseFeeAty fee = App.next(SelfReimburseFeeAty.class);
        App.tap(fee, R.id.cb_subway);
        addPhoto(backOffice, fee, R.id.iv_subway, "https://img.example/ticket.jpg");
        // The receipt upload is tagged pic_refuel in its request body.
        assertTrue(backOffice.last(UPLOAD).body.contains("pic_refuel"));
        pause();
        App.tap(fee, R.id.iv_subway);
        App.tap("查看照片");

        CheckCarPhotoActivity photo = App.next(CheckCarPhotoActivity.class);
        // The viewer gets the uploaded picture's URL in the imgurl extra.
        assertEquals("https://img.example/ticket.jpg", photo.getIntent().getStringExtra("imgurl"));
    }

    // Vehicle fee reimbursement: view a claim from the list
    @Test
    public void staffOpensAClaimAndSeesItsFees() {
        backOffice.gateway(FEE_LIST, ONE_CLAIM);
        // orderSource 2 is shown by its channel's name. The one fee line has reimbursementType 2
        // and highwayAmount 42.00.
        backOffice.gateway(FEE_DETAIL, "{\"code\":\"ok\",\"data\":{\"id\":\"f1\",\"orderSource\":2,\"orderNo\":\"ORD-1\","
                + "\"branchName\":\"Central\",\"plateNumber\":\"粤B12345\",\"zcReimbursementParticularlyList\":"
                + "[{\"payDate\":\"2026-11-30\",\"reimbursementType\":2,\"highwayAmount\":\"42.00\",\"otherAmount\":\"0.00\"}]}}");
        openHub(backOffice);

        App.tap("粤B12345");
        App.next(SelfReimburseFeeAty.class);

        assertTrue(backOffice.last(FEE_DETAIL).body.contains("\"id\":\"f1\""));
        String screen = Screen.text();
        assertTrue(screen, App.shows("携程") && App.shows("ORD-1") && App.shows("Central") && App.shows("2026-11-30"));
        // The screen text marks the highway-fee box ticked and the other box unticked.
        assertTrue(screen, App.shows("42.00") && screen.contains("[x] 高速费") && screen.contains("[ ] 其他"));
        // An opened claim is read-only, so no submit button is shown.
        assertTrue(screen, !App.shows("提交申请"));
    }

    // A claim with a fee ticked but no amount is not sent
    @Test
    public void aClaimMissingItsAmountIsNotSent() {
        backOffice.gateway(FEE_LIST, ONE_CLAIM);
        backOffice.gateway(BRANCHES, "{\"code\":\"ok\",\"data\":[{\"id\":\"b1\",\"branchName\":\"Central\"}]}");
        openHub(backOffice);
        App.tap("新增报销");
        SelfReimburseFeeAty fee = App.next(SelfReimburseFeeAty.class);
        App.tap(fee, R.id.rb_no);
        pickFirst(fee, R.id.tv_selectBranch);
        App.type(fee, R.id.et_plate, "粤B12345");
        pickFirst(fee, R.id.tv_date);
        // The expressway fee is ticked, but no amount is typed for it.
        App.tap(fee, R.id.cb_expressway);
        pause();
        App.tap("提交申请");

        // The required-fields toast is shown, and no apply request is recorded.
        assertEquals("请完整填写必填项信息", ShadowToast.getTextOfLatestToast());
        assertNull(backOffice.last(FEE_APPLY));
    }
}
