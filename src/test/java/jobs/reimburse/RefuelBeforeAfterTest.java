/*
 * Robolectric tests drive the two refuel screens that split one application into before and after
 * refuelling, started directly through SelfReimburseGasBeforeAty.actionStart from the
 * reimbursement hub. Each test first scripts the back office's answers on the BackOffice rule. It
 * then walks the screen with the shared Reimburse helpers and checks the JSON body the screen
 * posted and the text left on screen. Null ids open an empty new application. A uuid and an id
 * make the screen load the detail, and an approved detail carries the flow on to
 * SelfReimburseGasAfterAty.
 */
package jobs.reimburse;


import com.draroza.app_manage.selfbranch.reimburse.SelfReimburseGasAfterAty;
import com.draroza.app_manage.selfbranch.reimburse.SelfReimburseGasBeforeAty;
import com.draroza.app_manage.selfbranch.reimburse.SelfReimburseListAty;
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

/**
 * The refuel screens split in two, the application before refuelling and the receipts
 * after it. Nothing in the app opens them; they are started as their own actionStart does.
 */
@RunWith(RobolectricTestRunner.class)
public class RefuelBeforeAfterTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own BackOffice with
     * its own scripted answers and recorded requests.
     */
    @Rule
    public BackOffice backOffice = new BackOffice();

    // Refuel application before refuelling: reason, branch, car, fuel, photo, submit
    @Test
    public void staffAppliesBeforeRefuellingAndTheApplicationIsUnderReview() {
        // Branches, the branch's cars and the answer to the new application are scripted before
        // the hub opens.
        answersARefuelApplication(backOffice);
        // addPhoto's gallery pick needs the temp JPEG and the camera and storage permissions this
        // sets up.
        galleryHasAPicture();
        SelfReimburseListAty hub = openHub(backOffice);
        // Null uuid and id start an empty application instead of loading a detail.
        SelfReimburseGasBeforeAty.actionStart(hub, null, null);
        SelfReimburseGasBeforeAty gas = App.next(SelfReimburseGasBeforeAty.class);

        // This screen's slider is R.id.seek_bar. The other refuel screen uses seekBar_before,
        // which is why the helper takes the slider id.
        applyBeforeRefuelling(backOffice, gas, R.id.seek_bar, "95#");

        // A slider dragged to its end gives beforeFuel equal to the tank size: the first tank
        // entry posts fuelTank "3", so beforeFuel is "3" too. The tapped label "95#" is posted as
        // fuelType "95" without the '#'.
        String body = backOffice.last(GAS_APPLY).body;
        assertTrue(body, body.contains("\"refuelReason\":\"1\"") && body.contains("\"orderResource\":\"1\"")
                && body.contains("\"orderNo\":\"ORD-2\"") && body.contains("\"branchId\":\"b1\"") && body.contains("\"branchName\":\"Central\"")
                && body.contains("\"plateNumber\":\"粤B67890\"") && body.contains("\"vehicleId\":\"v3\"")
                && body.contains("\"fuelTank\":\"3\"") && body.contains("\"beforeFuel\":\"3\"")
                && body.contains("\"beforeFuelImg\":\"https://img.example/before.jpg\"") && body.contains("\"fuelType\":\"95\""));
        // The photo upload must have gone out with the pic_reimbursement value in its body.
        assertTrue(backOffice.last(UPLOAD).body.contains("pic_reimbursement"));
        assertTrue(Screen.text(), App.shows("审核中") && App.shows("修改"));
    }

    // A pending application is modified and sent again as an update, then reloaded
    @Test
    public void aPendingApplicationIsModifiedAndSentAgain() {
        // A pending detail (approvalStatus 0, already submitted) that fills the form: reason 3,
        // tank 8, 2 before refuelling, fuel 92.
        backOffice.gateway(GAS_DETAIL, "{\"code\":\"ok\",\"data\":{\"approvalStatus\":0,\"isSubmitted\":true,\"refuelReason\":\"3\","
                + "\"branchId\":\"b1\",\"branchName\":\"Central\",\"plateNumber\":\"粤B67890\",\"vehicleId\":\"v3\",\"fuelTank\":\"8\","
                + "\"beforeFuel\":\"2\",\"beforeFuelImg\":\"https://img.example/before.jpg\",\"fuelType\":\"92\"}}");
        backOffice.gateway(GAS_UPDATE, "{\"code\":\"ok\",\"data\":{\"uuid\":\"g1\",\"id\":\"41\"}}");
        SelfReimburseListAty hub = openHub(backOffice);
        // With uuid g1 and id 41 the screen loads the detail instead of starting empty.
        SelfReimburseGasBeforeAty.actionStart(hub, "g1", "41");
        SelfReimburseGasBeforeAty gas = App.next(SelfReimburseGasBeforeAty.class);
        App.tap(gas, R.id.tv_before);
        // "2/8" is beforeFuel over fuelTank from the detail.
        assertTrue(Screen.text(), App.shows("审核中") && App.shows("新车上线") && App.shows("2/8"));

        App.tap("修改");
        App.tap("95#");
        // Without the pause, the screens drop the submit tap because it comes within a second of
        // the fuel tap.
        pause();
        App.tap("重新修改并提交");

        // The update keeps id 41 and every field loaded from the detail. Only fuelType moves from
        // 92 to 95.
        String body = backOffice.last(GAS_UPDATE).body;
        assertTrue(body, body.contains("\"id\":\"41\"") && body.contains("\"refuelReason\":\"3\"") && body.contains("\"vehicleId\":\"v3\"")
                && body.contains("\"beforeFuel\":\"2\"") && body.contains("\"fuelType\":\"95\""));
        // Two detail requests are expected: the load on opening and the reload after the update
        // succeeds.
        assertTrue(Screen.text(), App.shows("审核中") && App.shows("修改") && backOffice.requests().stream().filter(r -> r.path.endsWith(GAS_DETAIL)).count() == 2);
    }

    // Refuel after refuelling: an approved application goes on to the receipts, which are sent
    @Test
    public void anApprovedApplicationGoesOnToTheReceiptsWhichAreSent() {
        backOffice.gateway(GAS_DETAIL, APPROVED);
        backOffice.gateway(GAS_UPDATE, "{\"code\":\"ok\",\"data\":{\"uuid\":\"g1\",\"id\":\"41\"}}");
        galleryHasAPicture();
        SelfReimburseListAty hub = openHub(backOffice);
        SelfReimburseGasBeforeAty.actionStart(hub, "g1", "41");
        // The before screen is only opened here, not driven. Given the approved detail, it starts
        // the after screen by itself, which the next line takes.
        App.next(SelfReimburseGasBeforeAty.class);

        SelfReimburseGasAfterAty after = App.next(SelfReimburseGasAfterAty.class);
        assertTrue(backOffice.last(GAS_DETAIL).body.contains("\"uuid\":\"g1\""));
        sendReceipts(backOffice, after, "提交");

        // The update merges the before-refuelling fields of APPROVED (reason 2, the plate) with
        // the receipts. afterFuel is 8 because the full slider equals the tank size of 8. Only the
        // year's leading "20" of refuelDate is checked, since the picker's first date follows the
        // clock.
        String body = backOffice.last(GAS_UPDATE).body;
        assertTrue(body, body.contains("\"id\":\"41\"") && body.contains("\"refuelReason\":\"2\"") && body.contains("\"plateNumber\":\"粤B67890\"")
                && body.contains("\"refuelAmount\":\"260\"") && body.contains("\"afterFuel\":\"8\"")
                && body.contains("\"afterFuelImg\":\"https://img.example/after.jpg\"")
                && body.contains("\"fuelInvoiceImg\":\"https://img.example/invoice.jpg\"") && body.contains("\"refuelDate\":\"20"));
        App.next(SelfReimburseSuccessAty.class);
        assertTrue(Screen.text(), App.shows("加油申请已提交"));
    }
}
