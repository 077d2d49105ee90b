package jobs.reimburse;

import android.Manifest;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.draroza.app_manage.selfbranch.reimburse.SelfReimburseListAty;
import com.draroza.app_manage.selfbranch.reimburse.SelfSelectCarAty;
import com.draroza.manage.R;
import com.draroza.manage.activity.PickBusinessAty;
import com.draroza.manage.selfbranch.selfmain.MainSelfActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import testsupport.App;
import testsupport.BackOffice;
import testsupport.Screen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The way in to the reimbursement screens (self-run home, role ZYD) and the back-office paths they use. */
final class Reimburse {
    static final String FEE_LIST = "lycxzcs/web/reimbursement/zcSelectReimbursementSubmissionList";
    static final String FEE_DETAIL = "lycxzcs/web/reimbursement/zcSelectOneReimbursementSubmissionDetails";
    static final String FEE_APPLY = "lycxzcs/web/reimbursement/zcInsertReimbursementSubmission";
    static final String GAS_LIST = "lycxzcs/web/refuelApply/zcSelectSelfServiceRefuelingList";
    static final String GAS_DETAIL = "lycxzcs/web/refuelApply/zcSelectOneSelfServiceRefuelingDetails";
    static final String GAS_APPLY = "lycxzcs/web/refuelApply/zcInsertSelfServiceRefueling";
    static final String GAS_UPDATE = "lycxzcs/web/refuelApply/zcUpdateSelfServiceRefueling";
    static final String BRANCHES = "lycxzcs/web/ZcBranch/getAllBranchList";
    static final String CARS = "lycxzcs/web/zcVehicle/getAllVehicle";
    static final String ORDERS = "lycxzcs/web/zcsOrder/zcWaitToGetOrReturnVehicle";
    static final String UPLOAD = "lycx-app-service/app/common/uploadFile";

    private Reimburse() {
    }

    /** Logs a self-run staff member in and opens 报销管理 from the home screen. */
    static SelfReimburseListAty openHub(BackOffice backOffice) {
        App.logIn(backOffice, "{\"carUserRole\":[\"ZYD\"],\"userInfo\":{\"id\":\"7\",\"userName\":\"staff01\",\"realName\":\"Wang\"}}");
        App.next(PickBusinessAty.class);
        MainSelfActivity home = App.next(MainSelfActivity.class);
        App.tap(home, R.id.rl_reimburse);
        return App.next(SelfReimburseListAty.class);
    }

    /** Waits a moment: the screens ignore a tap that comes within a second (wall clock) of the last one. */
    static void pause() {
        BackOffice.idle();
        try {
            Thread.sleep(1001);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps a field that opens a wheel picker and confirms its first entry. */
    static void pickFirst(Activity activity, int id) {
        pause();
        App.tap(activity, id);
        App.tap("确定");
    }

    /** Drags a slider all the way to its end. */
    static void slideToEnd(View slider) {
        int y = slider.getHeight() / 2;
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, slider.getWidth(), y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, slider.getWidth(), y, 0));
    }

    /** The phone's gallery holds one picture and the app may read it and use the camera. */
    static void galleryHasAPicture() {
        try {
            File image = File.createTempFile("receipt", ".jpg");
            Files.write(image.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            image.deleteOnExit();
            System.setProperty("stubs.image", image.getAbsolutePath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The back office's branches, the branch's cars and its answer to a new refuel application. */
    static void answersARefuelApplication(BackOffice backOffice) {
        backOffice.gateway(BRANCHES, "{\"code\":\"ok\",\"data\":[{\"id\":\"b1\",\"branchName\":\"Central\"}]}");
        backOffice.gateway(CARS, "{\"code\":\"ok\",\"data\":[{\"id\":\"v3\",\"plateNumber\":\"粤B67890\",\"carName\":\"Corolla\"}]}");
        backOffice.gateway(GAS_APPLY, "{\"code\":\"ok\",\"data\":{\"uuid\":\"g1\",\"id\":\"41\"}}");
    }

    /**
     * Fills the application before refuelling (first reason and channel, order ORD-2, first branch,
     * its car 粤B67890, first tank size, a full gauge on this slider, the gallery photo, this fuel)
     * and submits it.
     */
    static void applyBeforeRefuelling(BackOffice backOffice, Activity gas, int slider, String fuel) {
        App.tap("申请资料");
        pickFirst(gas, R.id.tv_reason);
        pickFirst(gas, R.id.tv_channel);
        App.type(gas, R.id.et_orderNo, "ORD-2");
        pickFirst(gas, R.id.tv_selectBranch);
        pause();
        App.tap(gas, R.id.tv_selectPlate);
        SelfSelectCarAty cars = App.next(SelfSelectCarAty.class);
        assertTrue(backOffice.last(CARS).body.contains("\"branchId\":\"b1\"") && App.shows("Corolla"));
        App.tap("查看");
        App.back(gas, cars);
        pickFirst(gas, R.id.tv_getGasTotal);
        slideToEnd(gas.findViewById(slider));
        addPhoto(backOffice, gas, R.id.iv_certificate, "https://img.example/before.jpg");
        App.tap(fuel);
        pause();
        App.tap("提交申请");
    }

    /** An approved application (g1, car 粤B67890 of branch Central) with what was filled in before refuelling. */
    static final String APPROVED = "{\"code\":\"ok\",\"data\":{\"approvalStatus\":1,\"isSubmitted\":true,\"refuelReason\":\"2\","
            + "\"orderResource\":\"3\",\"orderNo\":\"ORD-2\",\"branchId\":\"b1\",\"branchName\":\"Central\",\"plateNumber\":\"粤B67890\","
            + "\"vehicleId\":\"v3\",\"fuelTank\":\"8\",\"beforeFuel\":\"2\",\"beforeFuelImg\":\"https://img.example/before.jpg\",\"fuelType\":\"95\"}}";

    /**
     * Shows the approved application's data, fills in the receipts after refuelling (first date, 260,
     * a full gauge, both photos) and submits them with this button.
     */
    static void sendReceipts(BackOffice backOffice, Activity gas, String submit) {
        App.tap("申请资料");
        assertTrue(Screen.text(), App.shows("上门送车") && App.shows("悟空") && App.shows("Central") && App.shows("2/8"));
        pause();
        App.tap("加油信息");
        pickFirst(gas, R.id.tv_date);
        App.type(gas, R.id.et_amount, "260");
        slideToEnd(gas.findViewById(R.id.seekBar_after));
        addPhoto(backOffice, gas, R.id.iv_afterGas, "https://img.example/after.jpg");
        addPhoto(backOffice, gas, R.id.iv_afterBill, "https://img.example/invoice.jpg");
        pause();
        App.tap(submit);
    }

    /** Picks the gallery picture for the photo slot with this id; the stand-in stores it under this address. */
    static void addPhoto(BackOffice backOffice, Activity activity, int id, String storedAt) {
        backOffice.gateway(UPLOAD, "{\"code\":\"ok\",\"data\":{\"previewPath\":\"" + storedAt + "\"}}");
        pause();
        App.tap(activity, id);
        App.tap("从相册选择");
    }
}
