/*
 * Robolectric tests for the self-run branch's feature screens reached from MainSelfActivity: cars,
 * violations, customers, repairs, the overview charts, business hours and inventory plans. Each
 * test scripts back-office answers per path on the BackOffice rule, logs in through Self.home and
 * taps into the feature. It then checks request bodies with Self.assertBody, screen text with
 * Self.assertShows, and toasts. Several tests re-register an answer partway through to serve later
 * pages differently from the first. They also check that a failed page is asked for again and that
 * a reload replaces the list instead of appending to it.
 */
package jobs.selfbranch;

import com.draroza.app_manage.activity.UserInfoActivity;
import com.draroza.app_manage.activity.overview.OverviewBranchListAty;
import com.draroza.app_manage.selfbranch.carmanage.SelfCarInfoActivity;
import com.draroza.app_manage.selfbranch.carmanage.SelfCarManageAty;
import com.draroza.app_manage.selfbranch.member.SelfMemberManageAty;
import com.draroza.app_manage.selfbranch.order.SelfOrderInfoActivity;
import com.draroza.app_manage.selfbranch.overview.SelfOverviewAty;
import com.draroza.app_manage.selfbranch.repair.SelfRepairInfoActivity;
import com.draroza.app_manage.selfbranch.repair.SelfRepairManageActivity;
import com.draroza.app_manage.selfbranch.violation.SelfNoRulesManageAty;
import com.draroza.app_manage.selfbranch.violation.SelfViolationInfoActivity;
import com.draroza.manage.R;
import com.draroza.manage.selfbranch.selfhour.SelfBusinessHourAty;
import com.draroza.manage.selfbranch.selfmain.MainSelfActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.App;
import testsupport.BackOffice;

import static jobs.selfbranch.Self.assertBody;
import static jobs.selfbranch.Self.assertShows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The self-run branch's cars, violations, customers, repairs, overview and hours. */
@RunWith(RobolectricTestRunner.class)
public class SelfBranchTest {
    /**
     * Each test method gets its own BackOffice with its own answers and recorded requests.
     */
    @Rule
    public BackOffice backOffice = new BackOffice();

    // Self car management -> car info -> its order
    @Test
    public void staffOpensACarAndThenTheOrderItIsOn() {
        // The car list needs a location: the stub property is set and both location permissions
        // are granted before the list opens.
        System.setProperty("stubs.location", "31.2,121.4");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        backOffice.gateway("lycxzcs/web/zcVehicle/selectZcLikePageByExample", "{\"code\":\"ok\",\"data\":{\"pagination\":{\"total\":1},\"records\":[{\"vehicleId\":\"v1\",\"plateNumber\":\"沪D4\",\"operationStatus\":1}]}}");
        // The car's detail links it to order o1 (Z001), which makes the related-order row lead to
        // the order screen.
        backOffice.gateway("lycxzcs/web/zcVehicle/getZcVehicleDetailForCarUser", "{\"code\":\"ok\",\"data\":{\"id\":\"v1\",\"plateNumber\":\"沪D4\",\"modelName\":\"Model 3\",\"orderId\":\"o1\",\"orderNo\":\"Z001\",\"operationStatus\":2,\"orderStatus\":\"35\"}}");
        // The order screen gets o1 in status 35 plus the deposit fields that
        // SelfOrderInfoTest.DEPOSITS adds.
        backOffice.gateway(Self.ORDER, Self.order(35, SelfOrderInfoTest.DEPOSITS));
        MainSelfActivity home = Self.home(backOffice);
        App.tap(home, R.id.rl_carManage);
        App.next(SelfCarManageAty.class);
        assertShows("沪D4");

        App.touchRow("沪D4");
        // Touching the row requests the car's detail with its vehicle id v1.
        assertBody(backOffice, "lycxzcs/web/zcVehicle/getZcVehicleDetailForCarUser", "v1");
        SelfCarInfoActivity car = App.next(SelfCarInfoActivity.class);
        assertShows("Model 3");
        assertShows("Z001");
        App.tap(car, R.id.ll_relation_order);

        App.next(SelfOrderInfoActivity.class);
        // The order screen shows carName and plateNumber from Self.order together as "Model Y
        // 沪A1".
        assertShows("Model Y 沪A1");
    }

    // Back from a car opened on the list's second page, each car shows once
    @Test
    public void backFromACarOnTheSecondPageTheListShowsEachCarOnce() {
        System.setProperty("stubs.location", "31.2,121.4");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        String list = "lycxzcs/web/zcVehicle/selectZcLikePageByExample";
        // A total of 21 tells the list there is a later page. The first page answers with car v1.
        backOffice.gateway(list, "{\"code\":\"ok\",\"data\":{\"pagination\":{\"total\":21},\"records\":[{\"vehicleId\":\"v1\",\"plateNumber\":\"沪D4\",\"operationStatus\":1}]}}");
        backOffice.gateway("lycxzcs/web/zcVehicle/getZcVehicleDetailForCarUser", "{\"code\":\"ok\",\"data\":{\"id\":\"v2\",\"plateNumber\":\"沪D5\",\"modelName\":\"Model 3\",\"operationStatus\":1}}");
        MainSelfActivity home = Self.home(backOffice);
        App.tap(home, R.id.rl_carManage);
        // The intent is taken and built by hand, not through App.next, to keep the
        // ActivityController for the pause, stop and restart below.
        android.content.Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<SelfCarManageAty> cars =
                org.robolectric.Robolectric.buildActivity(SelfCarManageAty.class, opened).setup();
        BackOffice.idle();
        // From here on, list requests return car v2, both for page 2 and for any reload.
        backOffice.gateway(list, "{\"code\":\"ok\",\"data\":{\"pagination\":{\"total\":21},\"records\":[{\"vehicleId\":\"v2\",\"plateNumber\":\"沪D5\",\"operationStatus\":1}]}}");
        // The first fragment of the car screen is the list whose refresh layout is driven below.
        selfcar.SelfCarListFragment all = (selfcar.SelfCarListFragment) cars.get().getSupportFragmentManager().getFragments().get(0);
        ((com.scwang.smart.refresh.layout.api.RefreshLayout) all.getView().findViewById(R.id.refresh)).autoLoadMore();
        BackOffice.idle();
        androidx.recyclerview.widget.RecyclerView rows = all.getView().findViewById(R.id.rcv_content);
        // One car from page 1 plus one from page 2 makes 2 rows.
        assertEquals(2, rows.getAdapter().getItemCount());

        App.touchRow("沪D5");
        App.next(SelfCarInfoActivity.class);
        // Stopping and restarting the list screen plays out leaving it for the car info and coming
        // back.
        cars.pause().stop();
        cars.restart().resume();
        BackOffice.idle();

        // The list is loaded again from page 1 and replaced, not page 2 appended a second time.
        assertBody(backOffice, list, "\"current\":\"1\"");
        // The reload of page 1 answers with v2 alone and the list shows 1 row. An appended page 2
        // would have left more.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    // Self violation list + detail/appeal
    @Test
    public void staffAcceptsAViolationMatchedToAnOrder() {
        // The violation is already matched to order o1, and processingState "0" puts it on the
        // unhandled list.
        backOffice.gateway("lycxzcs/web/violation/getViolationPage", "{\"code\":\"ok\",\"data\":{\"pagination\":{\"total\":1},\"records\":[{\"id\":11,\"plateNumber\":\"沪E5\",\"fine\":\"200\",\"points\":\"3\",\"processingState\":\"0\",\"orderNo\":\"Z001\",\"orderId\":\"o1\",\"violationPlace\":\"Main Rd\"}]}}");
        backOffice.gateway("lycxzcs/web/violation/zcUpdateViolationStatus", Self.OK);
        MainSelfActivity home = Self.home(backOffice);
        App.tap(home, R.id.rl_violation);
        App.next(SelfNoRulesManageAty.class);
        assertShows("沪E5");

        App.touchRow("沪E5");
        SelfViolationInfoActivity info = App.next(SelfViolationInfoActivity.class);
        assertShows("Main Rd");
        // Fine 200 and points 3 are shown together as "200元3分".
        assertShows("200元3分");
        App.tap("受理");

        // Accepting posts vioId as the string "11", although the list gave the id as the number
        // 11, together with orderId o1.
        assertBody(backOffice, "lycxzcs/web/violation/zcUpdateViolationStatus", "\"vioId\":\"11\"", "\"orderId\":\"o1\"");
        assertEquals("受理成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Without an orderId, accepting needs an order number. The typed Z009 is looked up, and the
     * found orderId o9 is what the status update sends.
     */
    @Test
    public void aViolationWithoutAnOrderIsMatchedByTheOrderNumberTyped() {
        backOffice.gateway("lycxzcs/web/violation/getViolationPage", "{\"code\":\"ok\",\"data\":{\"pagination\":{\"total\":1},\"records\":[{\"id\":12,\"plateNumber\":\"沪G7\",\"processingState\":\"0\"}]}}");
        backOffice.gateway("lycxzcs/web/zcsOrder/getZcViolateOrderDetails", "{\"code\":\"ok\",\"data\":{\"orderId\":\"o9\"}}");
        backOffice.gateway("lycxzcs/web/violation/zcUpdateViolationStatus", Self.OK);
        MainSelfActivity home = Self.home(backOffice);
        App.tap(home, R.id.rl_violation);
        App.next(SelfNoRulesManageAty.class);
        App.touchRow("沪G7");
        SelfViolationInfoActivity info = App.next(SelfViolationInfoActivity.class);
        // The order number is typed into R.id.tv_orderNo on the violation screen.
        App.type(info, R.id.tv_orderNo, "Z009");
        App.tap("人工订单匹配");

        // First the lookup goes out with the typed number, then the update goes out with the id it
        // returned.
        assertBody(backOffice, "lycxzcs/web/zcsOrder/getZcViolateOrderDetails", "Z009");
        assertBody(backOffice, "lycxzcs/web/violation/zcUpdateViolationStatus", "\"vioId\":\"12\"", "\"orderId\":\"o9\"");
        assertEquals("受理成功", ShadowToast.getTextOfLatestToast());
    }

    // Self customer management
    @Test
    public void staffOpensACustomerFromTheMemberList() {
        // The member list answer drives the rows. The info answer fills the customer screen opened
        // from a row.
        backOffice.gateway("lycxcrm/customer/getZcCustomerList", "{\"code\":\"ok\",\"data\":{\"pagination\":{\"total\":1},\"records\":[{\"id\":\"u1\",\"userName\":\"lilei\",\"mobile\":\"13700000002\"}]}}");
        backOffice.gateway("lycxcrm/customer/getCustomerAllInfo", "{\"code\":\"ok\",\"data\":{\"userInfo\":{\"id\":\"u1\",\"realName\":\"Li Lei\",\"mobile\":\"13700000002\"}}}");
        MainSelfActivity home = Self.home(backOffice);
        App.tap(home, R.id.rl_auth);
        App.next(SelfMemberManageAty.class);
        assertShows("lilei");

        App.touchRow("lilei");
        // The touched row requests the customer's full info by id u1.
        assertBody(backOffice, "lycxcrm/customer/getCustomerAllInfo", "u1");
        App.next(UserInfoActivity.class);
        assertShows("Li Lei");
    }

    // Self repair/maintenance: list, report, complete
    @Test
    public void staffConfirmsARepairedCarBackOnline() {
        // A repair record r1 with status "2", whose detail offers "确认上线".
        backOffice.gateway("lycxzcs/web/zcVehicleRepair/getZcVehicleRepairPageList", "{\"code\":\"ok\",\"data\":{\"pagination\":{\"total\":1},\"records\":[{\"id\":\"r1\",\"plateNumber\":\"沪F6\",\"status\":\"2\",\"startTime\":\"2026-12-10 09:00:00\"}]}}");
        backOffice.gateway("lycxzcs/web/zcVehicleRepair/getZcVehicleRepairById", "{\"code\":\"ok\",\"data\":{\"id\":\"r1\",\"plateNumber\":\"沪F6\",\"status\":\"2\",\"repairAmount\":300,\"mobile\":\"13700000003\"}}");
        backOffice.gateway("lycxzcs/web/zcVehicleRepair/vehicleRepairComplete", Self.OK);
        MainSelfActivity home = Self.home(backOffice);
        App.tap(home, R.id.rl_repair);
        App.next(SelfRepairManageActivity.class);
        assertShows("沪F6");

        App.touchRow("沪F6");
        assertBody(backOffice, "lycxzcs/web/zcVehicleRepair/getZcVehicleRepairById", "r1");
        App.next(SelfRepairInfoActivity.class);
        assertShows("13700000003");
        // Confirming posts the completion for r1.
        App.tap("确认上线");

        assertBody(backOffice, "lycxzcs/web/zcVehicleRepair/vehicleRepairComplete", "r1");
    }

    @Test
    public void aRepairReportNeedsACarFirst() {
        // No answers are scripted, since a report without a car must not reach the back office.
        MainSelfActivity home = Self.home(backOffice);
        App.tap(home, R.id.rl_repair);
        SelfRepairManageActivity repairs = App.next(SelfRepairManageActivity.class);
        App.tap(repairs, R.id.rl_most);
        SelfRepairInfoActivity report = App.next(SelfRepairInfoActivity.class);
        App.tap(report, R.id.tv_ok);

        assertEquals("请先选择车辆！", ShadowToast.getTextOfLatestToast());
        // BackOffice.last returns null when no request went to the path, so the save was never
        // sent.
        assertEquals(null, backOffice.last("lycxzcs/web/zcVehicleRepair/saveVehicleRepairByVehicle"));
    }

    // Self repair/maintenance: report a car with a photo from the gallery
    @Test
    public void staffReportsACarForRepairWithAPhotoFromTheGallery() throws Exception {
        // An 8×8 RGB JPEG written with ImageIO becomes the picture the gallery returns.
        java.io.File photo = java.io.File.createTempFile("repair", ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        backOffice.gateway(Self.CARS, "{\"code\":\"ok\",\"data\":[{\"id\":\"c9\",\"plateNumber\":\"沪H8\"}]}");
        // The upload answers with a preview path, which must then appear in the saved report.
        backOffice.gateway("lycx-app-service/app/common/uploadFile", "{\"code\":\"ok\",\"data\":{\"previewPath\":\"https://img.example/r1.jpg\"}}");
        backOffice.gateway("lycxzcs/web/zcVehicleRepair/saveVehicleRepairByVehicle", Self.OK);
        MainSelfActivity home = Self.home(backOffice);
        App.tap(home, R.id.rl_repair);
        SelfRepairManageActivity repairs = App.next(SelfRepairManageActivity.class);
        App.tap(repairs, R.id.rl_most);
        SelfRepairInfoActivity report = App.next(SelfRepairInfoActivity.class);

        App.tap(report, R.id.ll_selectCar);
        // The car picked here is c9 from the branch car list, sent as vehicleId.
        App.tapRow("沪H8");
        Thread.sleep(1100); // the screen ignores a second tap within a second
        android.widget.GridView grid = report.findViewById(R.id.gridView);
        // The first grid cell opens the photo choice. It is clicked directly through the GridView
        // instead of by label.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        BackOffice.idle();
        App.tap("从相册选择");
        android.content.Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The gallery intent the screen started is answered with RESULT_OK and the temp file's
        // URI, as a picker would.
        shadowOf(report).receiveResult(pick, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        BackOffice.idle();
        // The same one-second tap guard applies before the date field is tapped.
        Thread.sleep(1100);
        App.tap(report, R.id.ll_expectedOnlineTime);
        // The expected online time keeps the picker's default entry.
        App.tap("确定");
        App.type(report, R.id.et_cost, "300");
        App.type(report, R.id.et_Phone, "13700000003");
        App.type(report, R.id.et_apply_remark, "brake pads");
        Thread.sleep(1100);
        App.tap(report, R.id.tv_ok);

        // The cost is posted as the string "300". The report carries the typed phone and remark
        // and the uploaded photo's path.
        assertBody(backOffice, "lycxzcs/web/zcVehicleRepair/saveVehicleRepairByVehicle", "\"vehicleId\":\"c9\"", "\"repairAmount\":\"300\"",
                "\"mobile\":\"13700000003\"", "brake pads", "https://img.example/r1.jpg");
    }

    // Self overview charts
    @Test
    public void staffSeesTheBranchOverviewAndOpensTheRanking() {
        // The overview answer holds one ranking row and one day of figures.
        backOffice.gateway("lycxocs/web/netspot/carAppGetBranchData", "{\"code\":\"ok\",\"data\":{\"rankingList\":[{\"ranking\":\"1\",\"branchName\":\"North Shop\",\"rentalRate\":\"0.85\"}],"
                + "\"list\":[{\"monthNum\":\"12\",\"dayNum\":\"16\",\"cdzDayNum\":\"3\",\"dbcDayNum\":\"2\",\"todayRevenue\":\"900\",\"rentalRate\":\"0.5\"}]}}");
        MainSelfActivity home = Self.home(backOffice);
        App.tap(home, R.id.rl_overview);
        App.next(SelfOverviewAty.class);
        // The overview's first request asks for timeType "1".
        assertBody(backOffice, "lycxocs/web/netspot/carAppGetBranchData", "\"timeType\":\"1\"");
        assertShows("North Shop");

        // "查看全部" opens the full branch ranking list.
        App.tap("查看全部");
        App.next(OverviewBranchListAty.class);
    }

    // Self business hours
    @Test
    public void staffChangesTheRentalHoursOfABranch() {
        // One branch open 09:00–21:00, which is both shown and sent back below.
        backOffice.gateway("lycxzcs/web/ZcBranch/selectUserOutlets", "{\"code\":\"ok\",\"data\":[{\"id\":\"b1\",\"branchName\":\"North Shop\",\"startTime\":\"09:00\",\"endTime\":\"21:00\"}]}");
        backOffice.gateway("lycxzcs/web/ZcBranch/updateByIdBusinessHours", Self.OK);
        MainSelfActivity home = Self.home(backOffice);
        App.tap(home, R.id.ll_businessHour);
        SelfBusinessHourAty hours = App.next(SelfBusinessHourAty.class);
        App.tap("North Shop");
        assertShows("09:00-21:00");

        // Setting the hours takes two picker steps, start time then closing time, each kept at its
        // default.
        App.tap(hours, R.id.tv_rentTime);
        assertShows("选择开始时间");
        App.tap("下一步");
        assertShows("选择关闭时间");
        App.tap("确定");

        // With both pickers left at their defaults, the update posts branch b1 with the unchanged
        // 09:00 and 21:00.
        assertBody(backOffice, "lycxzcs/web/ZcBranch/updateByIdBusinessHours", "b1", "09:00", "21:00");
    }

    // Self inventory plans: a later page that fails is asked for again by the next load-more
    @Test
    public void aLaterPageOfInventoryPlansThatFailedIsAskedForAgain() {
        String plans = "lycxasset/asset-inventory-plan/pageByWx";
        // pages 3 means later pages exist, so load-more asks for them.
        backOffice.gateway(plans, "{\"code\":\"ok\",\"data\":{\"pages\":3,\"records\":[{\"id\":\"p1\",\"planProject\":\"East lot\",\"status\":\"01\"}]}}");
        MainSelfActivity home = Self.home(backOffice);
        App.tap(home, R.id.rl_inventory);
        com.draroza.app_manage.selfbranch.inventory.SelfVehicleInventoryAty list = App.next(com.draroza.app_manage.selfbranch.inventory.SelfVehicleInventoryAty.class);
        com.scwang.smart.refresh.layout.api.RefreshLayout refresh = list.findViewById(R.id.refresh);

        // From here the plans path answers with an error code, so the next page fails.
        backOffice.gateway(plans, "{\"code\":\"busy\",\"message\":\"try again\"}");
        refresh.autoLoadMore();
        BackOffice.idle();
        // The failed request was for page 2.
        assertBody(backOffice, plans, "\"pageNo\":\"2\"");
        BackOffice.idle(); // the footer settles before the next pull

        backOffice.gateway(plans, "{\"code\":\"ok\",\"data\":{\"pages\":3,\"records\":[{\"id\":\"p2\",\"planProject\":\"West lot\",\"status\":\"01\"}]}}");
        refresh.autoLoadMore();
        BackOffice.idle();
        // Three requests in all: page 1, the failed page 2, and page 2 asked for again. Recorded
        // paths start with "/", hence the prefix.
        assertEquals(3, backOffice.requests().stream().filter(r -> r.path.equals("/" + plans)).count());
        // The retry is again page 2, not page 3, so the failure did not move the page counter.
        assertBody(backOffice, plans, "\"pageNo\":\"2\"");
    }

    // Self violations: a later page that failed is asked for again; back on the tab, page 1 is loaded anew
    @Test
    public void aLaterPageOfViolationsThatFailedIsAskedForAgain() {
        String list = "lycxzcs/web/violation/getViolationPage";
        backOffice.gateway(list, "{\"code\":\"ok\",\"data\":{\"pagination\":{\"total\":21},\"records\":[{\"id\":11,\"plateNumber\":\"沪E5\",\"processingState\":\"0\"}]}}");
        App.tap(Self.home(backOffice), R.id.rl_violation);
        SelfNoRulesManageAty violations = App.next(SelfNoRulesManageAty.class);
        // The first fragment is the unhandled-violations list that the tab switch below reloads.
        violation.ViolationListFragment first = (violation.ViolationListFragment) violations.getSupportFragmentManager().getFragments().get(0);
        com.scwang.smart.refresh.layout.api.RefreshLayout refresh = first.getView().findViewById(R.id.refresh);

        // App.loadMoreAfterAFailure sends a failing load-more and then one that succeeds with
        // violation 沪E6.
        App.loadMoreAfterAFailure(backOffice, refresh, list, "{\"code\":\"ok\",\"data\":{\"pagination\":{\"total\":21},\"records\":[{\"id\":12,\"plateNumber\":\"沪E6\",\"processingState\":\"0\"}]}}");
        // Both the failed and the retried load-more asked for current "2". Violations post JSON,
        // so the page appears as "current":"2".
        assertEquals(2, backOffice.requests().stream().filter(r -> r.path.equals("/" + list) && r.body.contains("\"current\":\"2\"")).count());
        assertShows("沪E6");

        // Switching to the handled tab and back reloads the unhandled list from page 1.
        App.tap("已处理");
        App.tap("未处理");
        assertBody(backOffice, list, "\"current\":\"1\"");
        // The reload replaced the rows and left exactly one.
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) first.getView().findViewById(R.id.rcv_content)).getAdapter().getItemCount());
    }

    // Self customers: a later page that failed is asked for again by the next load-more
    @Test
    public void aLaterPageOfMembersThatFailedIsAskedForAgain() {
        String list = "lycxcrm/customer/getZcCustomerList";
        backOffice.gateway(list, "{\"code\":\"ok\",\"data\":{\"pagination\":{\"total\":21},\"records\":[{\"id\":\"u1\",\"userName\":\"lilei\"}]}}");
        App.tap(Self.home(backOffice), R.id.rl_auth);
        SelfMemberManageAty members = App.next(SelfMemberManageAty.class);
        // The first fragment's view holds the member list and its refresh layout.
        android.view.View first = members.getSupportFragmentManager().getFragments().get(0).getView();
        com.scwang.smart.refresh.layout.api.RefreshLayout refresh = first.findViewById(R.id.refresh);

        App.loadMoreAfterAFailure(backOffice, refresh, list, "{\"code\":\"ok\",\"data\":{\"pagination\":{\"total\":21},\"records\":[{\"id\":\"u2\",\"userName\":\"hanmei\"}]}}");
        // Members post form fields, not JSON, so the page shows in the body as current=2. Two such
        // requests mean the failed page 2 was asked for again.
        assertEquals(2, backOffice.requests().stream().filter(r -> r.path.equals("/" + list) && r.body.contains("current=2")).count());
        assertShows("hanmei");
    }
}
