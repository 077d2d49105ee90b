/*
 * Drives the manage module's home screen against canned back-office replies. Each test registers
 * gateway answers, logs a branch user in through Home.open, builds MainManageActivity and calls
 * BackOffice.idle before reading the screen. The orders helper builds two-row order pages, and
 * dashboard bundles the register, open, build and idle sequence. pull fakes a finger drag on the
 * refresh layout, and count reads one counter's text. Several tests also check which fields the
 * last order request carried.
 */
package jobs.branchops;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.draroza.app_manage.MainManageActivity;
import com.draroza.app_manage.activity.inventory.InventoryDetailAty;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import testsupport.App;
import testsupport.BackOffice;
import testsupport.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app_manage module's home (MainManageActivity) and its fleet dashboard RideCarFragment. */
// a tall phone, so that a tab shows its two rows without scrolling
@Config(qualifiers = "h1400dp")
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * The return and preparation tabs both ask this path; the tests tell their requests apart only
     * by the orderStatus field of the body.
     */
    static final String ORDERS = "lycxoms/app/getOrderList";

    /**
     * JUnit builds a new test instance for each test, so each test gets its own BackOffice rule.
     */
    @Rule
    public BackOffice backOffice = new BackOffice();

    /**
     * Builds a reply of two order records that share one status. Only the first record carries
     * plan dates and orderDays, so only its row can show the date line, which drops year and
     * seconds and appends the day count. The trade numbers are the plates prefixed with T, for
     * example TA10001. The total of 2 matches the two records; callers raise it when they need
     * later pages to exist.
     */
    private static String orders(String status, String plate1, String plate2) {
        return "{\"code\":\"ok\",\"data\":{\"pagination\":{\"total\":2},\"records\":["
                + "{\"id\":\"o1\",\"outTradeNo\":\"T" + plate1 + "\",\"orderStatus\":\"" + status + "\",\"orderType\":\"5\",\"plateNumber\":\"" + plate1 + "\","
                + "\"customerName\":\"Zhang\",\"phone\":\"13900000001\",\"planUsingStartDate\":\"2026-12-15 10:00:00\",\"planUsingEndDate\":\"2026-12-18 10:00:00\",\"orderDays\":\"3\"},"
                + "{\"id\":\"o2\",\"outTradeNo\":\"T" + plate2 + "\",\"orderStatus\":\"" + status + "\",\"orderType\":\"1\",\"plateNumber\":\"" + plate2 + "\","
                + "\"customerName\":\"Wang\",\"phone\":\"13900000002\"}]}}";
    }

    /**
     * The reply is registered before the home is built because the shown task tab asks for its
     * list during setup; idling afterwards lets that request be answered first.
     */
    private MainManageActivity dashboard(String orders) {
        backOffice.gateway(ORDERS, orders);
        Home.open(backOffice);
        MainManageActivity home = Robolectric.buildActivity(MainManageActivity.class).setup().get();
        BackOffice.idle();
        return home;
    }

    /** A finger drags the shown task list by dy: down refreshes it, up loads its next page. */
    private static void pull(MainManageActivity home, float dy) {
        // The touches go to the refresh layout itself, so whichever task list it holds reacts to
        // the drag.
        View refresh = home.findViewById(com.draroza.app_manage.R.id.mrl_refresh);
        // The drag starts at the layout's centre; dy = -300 ends it 300 pixels above the centre,
        // and dy = 300 ends it 300 pixels below.
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down, a move 50 ms later and an up at 100 ms share one down time, so the layout reads
        // them as a single gesture.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Idling lets the request started by the drag be answered before the caller checks it.
        BackOffice.idle();
    }

    private static String count(MainManageActivity home, int id) {
        // The cast throws ClassCastException if the id is not a TextView.
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    // Fleet dashboard: counts, task tabs and their rows
    @Test
    public void theDashboardShowsItsCountsAndTheRowsOfEachTaskTab() {
        // Every counter field gets its own distinct value, so each assertion below shows which
        // field feeds which view.
        backOffice.gateway("lycxocs/carHomePage", "{\"code\":\"ok\",\"data\":{"
                + "\"vehicleStat\":{\"tatolVehicleNum\":\"12\",\"onOnlineVehicleNum\":\"9\",\"offOnlineVehicleNum\":\"3\"},"
                + "\"userStat\":{\"tatolUserNum\":\"40\",\"uploadedNum\":\"5\",\"noIdentityNum\":\"2\"},"
                + "\"orderStat\":{\"ordering\":\"7\",\"confirmeOrder\":\"4\",\"returnApplyOrder\":\"1\"},"
                + "\"violayionStat\":{\"tatolViolayionNum\":\"6\",\"undisposedNum\":\"8\",\"disposedNum\":\"11\",\"noViolayionNum\":\"13\"}}}");
        backOffice.gateway(ORDERS, orders("33", "A10001", "A10002"));
        backOffice.gateway("lycxcrm/customer/getDriverAuditList", "{\"code\":\"ok\",\"data\":{\"pagination\":{\"total\":2},\"records\":["
                + "{\"id\":\"c1\",\"realName\":\"Zhao Liu\",\"driverNo\":\"D1234567\",\"createTime\":\"2026-12-14 09:00\"},"
                + "{\"id\":\"c2\",\"realName\":\"Qian Ba\",\"driverNo\":\"D7654321\",\"createTime\":\"2026-12-14 10:00\"}]}}");
        backOffice.gateway("lycxasset/asset-inventory-plan/pageByWx", "{\"code\":\"ok\",\"data\":{\"total\":2,\"records\":["
                + "{\"id\":\"p1\",\"name\":\"December count\",\"planProject\":\"all cars\",\"startDate\":\"2026-01-01 00:00:00\",\"endDate\":\"2026-12-31 00:00:00\",\"createDate\":\"Li Ming\"},"
                + "{\"id\":\"p2\",\"name\":\"Yard check\",\"planProject\":\"yard\",\"startDate\":\"2026-02-01 00:00:00\",\"endDate\":\"2026-02-28 00:00:00\",\"createDate\":\"Li Ming\"}]}}");
        // Logging in and building the home only after all replies are registered lets the first
        // loads find their answers.
        Home.open(backOffice);
        MainManageActivity home = Robolectric.buildActivity(MainManageActivity.class).setup().get();
        BackOffice.idle();

        assertEquals("12", count(home, com.draroza.app_manage.R.id.tv_car_num));
        assertEquals("9", count(home, com.draroza.app_manage.R.id.tv_carrun_num));
        assertEquals("40", count(home, com.draroza.app_manage.R.id.tv_authentication_num));
        assertEquals("7", count(home, com.draroza.app_manage.R.id.tv_order_num));
        assertEquals("13", count(home, com.draroza.app_manage.R.id.tv_violation_nooder_num));

        // 还车任务: orders waiting for return, with their return button
        assertTrue(Screen.text(), App.shows("A10001") && App.shows("A10002") && App.shows("待还车") && App.shows("还车")
                && App.shows("12-15 10:00-12-18 10:00(3天)") && App.shows("Zhang 13900000001"));
        assertEquals("33", BackOffice.field(backOffice.last(ORDERS).body, "orderStatus"));
        // a tap on an order row reaches no listener: nothing opens (the business choice had reopened the branch home)
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        App.tap("A10001");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The audit tab asks its own path with driverStatus 1 and lists both drivers.
        App.tap("认证任务");
        assertTrue(Screen.text(), App.shows("Zhao Liu") && App.shows("D7654321") && App.shows("去审核"));
        assertEquals("1", BackOffice.field(backOffice.last("lycxcrm/customer/getDriverAuditList").body, "driverStatus"));

        // The order reply is swapped before the tab is tapped. The preparation rows (B plates,
        // status 32) can then only come from that tab's own request.
        backOffice.gateway(ORDERS, orders("32", "B20001", "B20002"));
        App.tap("整备任务");
        assertTrue(Screen.text(), App.shows("B20001") && App.shows("B20002") && App.shows("待整备") && App.shows("整备"));
        assertEquals("32", BackOffice.field(backOffice.last(ORDERS).body, "orderStatus"));

        App.tap("车辆盘点任务");
        assertTrue(Screen.text(), App.shows("December count") && App.shows("Yard check") && App.shows("all cars"));
        // This body is checked as raw text for a status of 01, not through BackOffice.field.
        assertTrue(backOffice.last("lycxasset/asset-inventory-plan/pageByWx").body.contains("\"status\":\"01\""));
        App.tap("详情");
        // The detail screen is expected to show the first plan: its name and its planProject as
        // the range.
        InventoryDetailAty detail = App.next(InventoryDetailAty.class);
        assertEquals("December count", ((TextView) detail.findViewById(com.draroza.app_manage.R.id.tv_name)).getText().toString());
        assertEquals("all cars", ((TextView) detail.findViewById(com.draroza.app_manage.R.id.tv_range)).getText().toString());
    }

    // A later page of return tasks that failed is asked for again on the next pull-up
    @Test
    public void aFailedPageOfReturnTasksIsAskedForAgain() {
        // The total is raised from 2 to 45 so that rows remain after the first page and a pull-up
        // asks for page 2.
        MainManageActivity home = dashboard(orders("33", "A10001", "A10002").replace("\"total\":2", "\"total\":45"));
        backOffice.answer(ORDERS, "{\"code\":\"busy\",\"message\":\"try again\"}");
        // Dragging up by 300 pixels asks for page 2, which gets the busy reply.
        pull(home, -300);
        assertEquals("2", BackOffice.field(backOffice.last(ORDERS).body, "current"));

        backOffice.gateway(ORDERS, orders("33", "A10003", "A10004").replace("\"total\":2", "\"total\":45"));
        // With a good reply registered, the second pull-up must ask for page 2 again, not page 3.
        // This shows the failed attempt did not advance the page; the new rows then follow the
        // first page's rows.
        pull(home, -300);
        assertEquals("2", BackOffice.field(backOffice.last(ORDERS).body, "current"));
        assertTrue(Screen.text(), App.shows("A10002") && App.shows("A10003"));
    }

    // A refresh whose answer carries no data empties the shown task list
    @Test
    public void aRefreshWithoutDataEmptiesTheTaskList() {
        MainManageActivity home = dashboard(orders("33", "A10001", "A10002"));
        backOffice.gateway(ORDERS, "{\"code\":\"ok\",\"data\":null}");
        // Dragging down refreshes the list; the reply has code ok but null data, so the first
        // page's rows must go and the empty-list text appear.
        pull(home, 300);
        assertTrue(Screen.text(), App.shows("暂无数据") && !App.shows("A10001"));
    }

    // The system rebuilds the dashboard (a rotation): the shown task tab loads its list again
    @Test
    public void aRebuiltDashboardLoadsItsTaskTabAgain() {
        backOffice.gateway(ORDERS, orders("33", "A10001", "A10002"));
        Home.open(backOffice);
        ActivityController<MainManageActivity> dashboard = Robolectric.buildActivity(MainManageActivity.class).setup();
        BackOffice.idle();
        // The plates are changed before the rebuild, so C30001 appearing proves that the recreated
        // activity sent a new request with the first tab's status 33.
        backOffice.gateway(ORDERS, orders("33", "C30001", "C30002"));
        dashboard.recreate();
        BackOffice.idle();
        assertTrue(Screen.text(), App.shows("C30001"));
        assertEquals("33", BackOffice.field(backOffice.last(ORDERS).body, "orderStatus"));
    }
}
