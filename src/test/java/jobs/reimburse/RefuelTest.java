/*
 * Robolectric tests cover the single refuel screen, SelfReimburseGasAty, reached through the hub's
 * "加油申请" list. The three flows are a new application before refuelling, receipts added to an
 * approved application, and a fresh application made from a rejected one. Each test scripts the
 * list, detail, apply and update answers on the BackOffice rule before the hub opens. It then taps
 * through the screens and checks the request bodies and the text shown.
 */
package jobs.reimburse;


import com.draroza.app_manage.selfbranch.reimburse.SelfReimburseGasAty;
import com.draroza.app_manage.selfbranch.reimburse.SelfReimburseSuccessAty;
import com.draroza.manage.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.App;
import testsupport.BackOffice;
import testsupport.Screen;

import static jobs.reimburse.Reimburse.*;
import static org.junit.Assert.assertTrue;

/** The refuel applications, one applied for before refuelling and one completed after. */
@RunWith(RobolectricTestRunner.class)
public class RefuelTest {
    /**
     * Each test method gets its own BackOffice through this JUnit rule.
     */
    @Rule
    public BackOffice backOffice = new BackOffice();

    // Refuel application list, then a new application before refuelling
    @Test
    public void staffAppliesToRefuelACarAndSeesItUnderReview() {
        // One listed application with status 2, which the list must render as "已驳回".
        backOffice.gateway(GAS_LIST, "{\"code\":\"ok\",\"data\":{\"pages\":1,\"total\":1,\"records\":"
                + "[{\"uuid\":\"g0\",\"plateNumber\":\"粤B55555\",\"orderNo\":\"ORD-5\",\"applyDate\":\"2026-12-02\",\"status\":2}]}}");
        answersARefuelApplication(backOffice);
        galleryHasAPicture();
        openHub(backOffice);

        // Opening the refuel list sends the first GAS_LIST request.
        App.tap("加油申请");
        String list = Screen.text();
        assertTrue(list, App.shows("粤B55555") && App.shows("ORD-5") && App.shows("已驳回"));
        String listBody = backOffice.last(GAS_LIST).body;
        // The first page is requested as current "1" with pageSize "20", both sent as JSON
        // strings.
        assertTrue(listBody, listBody.contains("\"current\":\"1\"") && listBody.contains("\"pageSize\":\"20\""));

        App.tap("申请加油");
        SelfReimburseGasAty gas = App.next(SelfReimburseGasAty.class);
        // On this screen the before-refuelling slider is R.id.seekBar_before, and the fuel chosen
        // is "92#".
        applyBeforeRefuelling(backOffice, gas, R.id.seekBar_before, "92#");

        // These are the same fields as on the split screen. Here fuelType is "92", taken from the
        // tapped "92#" label without the '#'.
        String body = backOffice.last(GAS_APPLY).body;
        assertTrue(body, body.contains("\"refuelReason\":\"1\"") && body.contains("\"orderResource\":\"1\"")
                && body.contains("\"orderNo\":\"ORD-2\"") && body.contains("\"branchId\":\"b1\"")
                && body.contains("\"plateNumber\":\"粤B67890\"") && body.contains("\"vehicleId\":\"v3\"")
                && body.contains("\"fuelTank\":\"3\"") && body.contains("\"beforeFuel\":\"3\"")
                && body.contains("\"beforeFuelImg\":\"https://img.example/before.jpg\"") && body.contains("\"fuelType\":\"92\""));
        // The photo upload carries the pic_reimbursement value.
        assertTrue(backOffice.last(UPLOAD).body.contains("pic_reimbursement"));
        // After submitting, the screen shows the review message and the under-review state.
        assertTrue(Screen.text(), App.shows("申请资料审核中，请耐心等待") && App.shows("审核中"));
    }

    // Refuel after refuelling: receipt photos sent, then the submitted page
    @Test
    public void staffCompletesAnApprovedRefuelWithReceiptPhotos() {
        // A record with status 1 is listed as "待提交资料", which is asserted below.
        backOffice.gateway(GAS_LIST, "{\"code\":\"ok\",\"data\":{\"pages\":1,\"total\":1,\"records\":"
                + "[{\"uuid\":\"g1\",\"plateNumber\":\"粤B67890\",\"orderNo\":\"ORD-2\",\"applyDate\":\"2026-12-03\",\"status\":1}]}}");
        backOffice.gateway(GAS_DETAIL, APPROVED);
        // The update answer carries only a uuid, without the numeric id used on the split screen.
        backOffice.gateway(GAS_UPDATE, "{\"code\":\"ok\",\"data\":{\"uuid\":\"g1\"}}");
        galleryHasAPicture();
        openHub(backOffice);
        App.tap("加油申请");
        assertTrue(Screen.text(), App.shows("待提交资料"));

        // Tapping the plate opens the record and requests its detail.
        App.tap("粤B67890");
        SelfReimburseGasAty gas = App.next(SelfReimburseGasAty.class);
        assertTrue(backOffice.last(GAS_DETAIL).body.contains("\"uuid\":\"g1\""));
        // This screen's submit button is labelled "提交完整资料". The split screen's is "提交".
        sendReceipts(backOffice, gas, "提交完整资料");

        // Here the update's id is the uuid "g1", because neither the list record nor APPROVED
        // gives a separate id. The split screen instead sends the id "41" it was started with.
        // afterFuel is 8, the full slider on a tank of 8.
        String body = backOffice.last(GAS_UPDATE).body;
        assertTrue(body, body.contains("\"id\":\"g1\"") && body.contains("\"refuelAmount\":\"260\"") && body.contains("\"afterFuel\":\"8\"")
                && body.contains("\"afterFuelImg\":\"https://img.example/after.jpg\"")
                && body.contains("\"fuelInvoiceImg\":\"https://img.example/invoice.jpg\"") && body.contains("\"refuelDate\":\"20"));
        App.next(SelfReimburseSuccessAty.class);
        assertTrue(Screen.text(), App.shows("加油申请已提交"));
    }

    // A rejected refuel application shows why, and applying again sends a new application
    @Test
    public void aRejectedRefuelShowsWhyAndIsAppliedForAgain() {
        // A rejected record with only a uuid, a plate and status 2.
        backOffice.gateway(GAS_LIST, "{\"code\":\"ok\",\"data\":{\"pages\":1,\"total\":1,\"records\":"
                + "[{\"uuid\":\"g0\",\"plateNumber\":\"粤B55555\",\"status\":2}]}}");
        // The rejected detail carries its reject reason and every before-refuelling field, so
        // applying again needs no form input.
        backOffice.gateway(GAS_DETAIL, "{\"code\":\"ok\",\"data\":{\"approvalStatus\":2,\"rejectReason\":\"油表照片不清晰\",\"refuelReason\":\"4\","
                + "\"orderResource\":\"2\",\"orderNo\":\"ORD-5\",\"branchId\":\"b1\",\"branchName\":\"Central\",\"plateNumber\":\"粤B55555\","
                + "\"vehicleId\":\"v5\",\"fuelTank\":\"12\",\"beforeFuel\":\"4\",\"beforeFuelImg\":\"https://img.example/old.jpg\",\"fuelType\":\"92\"}}");
        // Re-applying posts to GAS_APPLY, not GAS_UPDATE, and is answered with a new uuid g2.
        backOffice.gateway(GAS_APPLY, "{\"code\":\"ok\",\"data\":{\"uuid\":\"g2\"}}");
        openHub(backOffice);
        App.tap("加油申请");
        App.tap("粤B55555");
        App.next(SelfReimburseGasAty.class);

        // The reject reason from the detail must be on screen.
        assertTrue(Screen.text(), App.shows("油表照片不清晰"));
        // This one tap sends the new application right away.
        App.tap("已驳回，点击重新申请");

        // The new application copies reason 4, channel 2, car v5 and beforeFuel 4 from the
        // rejected detail. It must not contain the old uuid g0, so it is a new record and not an
        // edit of g0.
        String body = backOffice.last(GAS_APPLY).body;
        assertTrue(body, body.contains("\"refuelReason\":\"4\"") && body.contains("\"orderResource\":\"2\"")
                && body.contains("\"vehicleId\":\"v5\"") && body.contains("\"beforeFuel\":\"4\"") && !body.contains("g0"));
        assertTrue(Screen.text(), App.shows("申请资料审核中，请耐心等待"));
    }
}
