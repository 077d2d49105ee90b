/*
 * Drives the repair screens reached from the branch home's drawer against canned replies. These
 * cover the repair list and its car filter, a repair's detail and completion, a new report with a
 * gallery photo, and the camera screen for repair photos. openRepairs registers a one-record list
 * and opens RepairManageActivity. openRepairCamera builds on it by starting a report, tapping the
 * first photo cell and choosing the camera. The camera tests call the surface holder's callbacks
 * by hand to mimic the preview surface appearing and going.
 */
package jobs.branchops;

import com.draroza.app_manage.activity.RepairInfoActivity;
import com.draroza.app_manage.activity.RepairManageActivity;
import com.draroza.lib_apublic.activity.TackPictureActivity;
import com.draroza.manage.activity.MainNewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import testsupport.App;
import testsupport.BackOffice;
import testsupport.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Car repairs (MainNew drawer "rl_repair"). */
@RunWith(RobolectricTestRunner.class)
public class RepairTest {
    /**
     * The list request carries the chosen tab's status and, once a car is picked, that car's id.
     */
    static final String REPAIRS = "lycxocs/web/vehicle/repair/getVehicleRepair";

    @Rule
    public BackOffice backOffice = new BackOffice();

    private RepairManageActivity openRepairs(String status) {
        // One record with repair id 51 and plate A12345; the given status lets a test match the
        // record to the tab it opens.
        backOffice.gateway(REPAIRS, "{\"code\":\"ok\",\"data\":{\"total\":1,\"records\":[{\"id\":\"51\",\"plateNumber\":\"A12345\",\"status\":\"" + status + "\","
                + "\"createTime\":\"2026-12-14 10:00\",\"planOnlineTime\":\"2026-12-20 10:00\"}]}}");
        MainNewActivity home = Home.open(backOffice);
        Home.drawer(home, com.draroza.manage.R.id.rl_repair);
        return App.next(RepairManageActivity.class);
    }

    /** The new repair's first photo cell, taken by camera. */
    private TackPictureActivity openRepairCamera() {
        // The camera permission is granted before the camera screen is reached.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        openRepairs("1");
        App.tap("报修");
        RepairInfoActivity report = App.next(RepairInfoActivity.class);
        android.widget.GridView photos = report.findViewById(com.draroza.app_manage.R.id.gridView);
        // Clicks the first photo cell through a freshly built view at position 0 with id 0, which
        // brings up the photo source choice tapped next.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        App.tap("拍照");
        return App.next(TackPictureActivity.class);
    }

    // Repair list per car
    @Test
    public void staffOpensTheRepairsAndNarrowsThemToOneCar() {
        // The car picker's vehicle list holds a single car with vehicle id 9.
        backOffice.gateway("lycxocs/vehicle/getBranchAllVehicle", "{\"code\":\"ok\",\"data\":[{\"id\":\"9\",\"plateNumber\":\"B67890\"}]}");
        RepairManageActivity repairs = openRepairs("1");

        // The row shows the record's createTime after its label, not planOnlineTime.
        assertTrue(Screen.text(), App.shows("A12345") && App.shows("已申请") && App.shows("车辆下线时间：2026-12-14 10:00") && App.shows("未关联订单"));
        assertEquals("1", BackOffice.field(backOffice.last(REPAIRS).body, "status"));

        App.tap(repairs, com.draroza.app_manage.R.id.rl_carSelect);
        // Opening the car picker asks for the branch's vehicles with operationStatus 3.
        assertEquals("3", BackOffice.field(backOffice.last("lycxocs/vehicle/getBranchAllVehicle").body, "operationStatus"));
        Home.pickRow("B67890");

        // Picking a car reloads the list for that car. The id sent is the vehicle's id 9, not the
        // repair's id 51.
        assertEquals("9", BackOffice.field(backOffice.last(REPAIRS).body, "id"));
        assertTrue(Screen.text(), App.shows("B67890"));
    }

    // View a repair in progress and complete it
    @Test
    public void staffOpensARepairInProgressAndPutsTheCarBackOnline() {
        backOffice.gateway("lycxocs/web/vehicle/repair/getVehicleRepairById", "{\"code\":\"ok\",\"data\":{\"id\":\"51\",\"plateNumber\":\"A12345\",\"status\":\"2\","
                + "\"mobile\":\"13900000004\",\"repairAmount\":\"300\",\"remark\":\"brake pads\",\"planOnlineTime\":\"2026-12-20 10:00\"}}");
        backOffice.gateway("lycxocs/web/vehicle/repair/complete", "{\"code\":\"ok\",\"message\":\"车辆已上线\"}");
        RepairManageActivity repairs = openRepairs("2");
        App.tap("进行中");
        // The list opened at status 1, so this request shows that the tab switch sent status 2.
        assertEquals("2", BackOffice.field(backOffice.last(REPAIRS).body, "status"));

        // touchRow presses the row that shows this plate, which opens the repair's detail.
        App.touchRow("A12345");
        RepairInfoActivity info = App.next(RepairInfoActivity.class);

        // The remark and the phone appear wrapped in angle brackets, so they are matched as whole
        // texts from Screen.texts.
        assertTrue(Screen.text(), Screen.texts().contains("<brake pads>") && Screen.texts().contains("<13900000004>") && App.shows("2026-12-20 10:00"));
        assertEquals("51", BackOffice.field(backOffice.last("lycxocs/web/vehicle/repair/getVehicleRepairById").body, "vehicleRepairId"));
        // Confirming sends complete with id 51. The toast repeats the reply's message, and the
        // detail screen finishes.
        App.tap("确认上线");

        assertEquals("51", BackOffice.field(backOffice.last("lycxocs/web/vehicle/repair/complete").body, "id"));
        assertEquals("车辆已上线", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
    }

    // Report a repair: car, expected date, cost, phone, note and a photo of the car
    @Test
    public void staffReportsACarForRepairWithAPhoto() {
        backOffice.gateway("lycxocs/vehicle/getBranchAllVehicle", "{\"code\":\"ok\",\"data\":[{\"id\":\"9\",\"plateNumber\":\"B67890\"}]}");
        backOffice.gateway("lycxwyc/web/attach/uploadFile", "{\"code\":\"ok\",\"data\":{\"previewPath\":\"repair/p1.jpg\",\"uploadPath\":\"repair/p1.jpg\"}}");
        backOffice.gateway("lycxocs/web/vehicle/repair/app/saveVehicleRepairByVehicle", "{\"code\":\"ok\",\"message\":\"报修成功\"}");
        openRepairs("1");
        App.tap("报修");
        RepairInfoActivity report = App.next(RepairInfoActivity.class);

        App.tap(report, com.draroza.app_manage.R.id.ll_selectCar);
        Home.pickRow("B67890");
        App.tap(report, com.draroza.app_manage.R.id.ll_expectedOnlineTime);
        // The date picker is confirmed with its default, which depends on the clock, so the chosen
        // text is read back and compared with what is sent.
        App.tap("确定");
        String planTime = ((android.widget.TextView) report.findViewById(com.draroza.app_manage.R.id.tv_expectedOnlineTime)).getText().toString();
        App.type(report, com.draroza.app_manage.R.id.et_cost, "300");
        App.type(report, com.draroza.app_manage.R.id.et_Phone, "13900000004");
        App.type(report, com.draroza.app_manage.R.id.et_apply_remark, "brake pads");
        android.widget.GridView photos = report.findViewById(com.draroza.app_manage.R.id.gridView);
        // The first photo cell opens the source choice; the gallery answer then passes through the
        // upload before saving.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        Home.pickFromAlbum(report);
        App.tap("提交");

        // The upload is tagged vehicleRepair. The save then carries vehicleId 9, the uploaded
        // path, the typed values and repairType 0.
        assertEquals("vehicleRepair", BackOffice.field(backOffice.last("lycxwyc/web/attach/uploadFile").body, "fileType"));
        String body = backOffice.last("lycxocs/web/vehicle/repair/app/saveVehicleRepairByVehicle").body;
        assertEquals("9", BackOffice.field(body, "vehicleId"));
        assertEquals("repair/p1.jpg", BackOffice.field(body, "vehicleUrl"));
        assertEquals(planTime, BackOffice.field(body, "planOnlineTime"));
        assertEquals("300", BackOffice.field(body, "repairAmount"));
        assertEquals("13900000004", BackOffice.field(body, "mobile"));
        assertEquals("brake pads", BackOffice.field(body, "remark"));
        assertEquals("0", BackOffice.field(body, "repairType"));
        assertEquals("报修成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
    }

    // Repair photo by camera: back from the shot's preview the camera screen opens its camera again,
    // and the flash button works with the camera let go
    @Test
    public void theRepairCameraOpensAgainAfterTheShotsPreview() throws ReflectiveOperationException {
        TackPictureActivity shooter = openRepairCamera();
        SurfaceView preview = (SurfaceView) ((ViewGroup) shooter.findViewById(com.draroza.lib_apublic.R.id.fl_container)).getChildAt(0);
        // camera is a private field of TackPictureActivity; it is read only after the restart, so
        // the check sees whichever camera is held then.
        java.lang.reflect.Field camera = TackPictureActivity.class.getDeclaredField("camera");
        camera.setAccessible(true);
        // Firing surfaceCreated mimics the preview surface appearing, which lets the screen open
        // its camera.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The flash is pressed once with the camera open.
        App.tap(shooter, com.draroza.lib_apublic.R.id.iv_take_picture_flash);

        // the preview screen covers it: the surface goes and the camera is let go
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(preview.getHolder());
        }
        // It is pressed again after the camera is let go; the test goes on only if this does not
        // throw.
        App.tap(shooter, com.draroza.lib_apublic.R.id.iv_take_picture_flash);
        // The activity restarts when the preview screen closes, and then the surface comes back.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(shooter);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }

        // The camera held after the restart must be previewing.
        assertTrue(shadowOf((Camera) camera.get(shooter)).isPreviewing());
    }

    // Repair photo by camera when the photo folder is gone: the shot is not saved and staff is told
    @Test
    public void aShotThatCannotBeSavedIsReportedOnTheCamera() {
        TackPictureActivity shooter = openRepairCamera();
        SurfaceView preview = (SurfaceView) ((ViewGroup) shooter.findViewById(com.draroza.lib_apublic.R.id.fl_container)).getChildAt(0);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The photo folder comes from the dir extra. Its files are deleted first because
        // File.delete cannot remove a non-empty folder.
        java.io.File folder = new java.io.File(shooter.getIntent().getStringExtra("dir"));
        for (java.io.File file : folder.listFiles()) {
            file.delete();
        }
        folder.delete();

        // The shot now has no folder to be saved in, so the screen must show its failure toast.
        App.tap(shooter, com.draroza.lib_apublic.R.id.iv_take_picture_take);

        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("拍照失败，请重试"));
    }
}
