/*
 * Robolectric tests for the self-run home queue, the order list with its tabs and search, and
 * creating an order. Each test registers replies for the queue and other paths, opens the home
 * through Self.home and taps through rows and dialogs. It checks request bodies, adapter counts
 * and refresh state, including after an activity is re-created through App.recreated.
 */
package jobs.selfbranch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draroza.app_manage.selfbranch.order.SelfAddNewOrderAty;
import com.draroza.app_manage.selfbranch.order.SelfOrderManageActivity;
import com.draroza.lib_apublic.utils.calendar.CalendarAty;
import com.draroza.manage.R;
import com.draroza.manage.selfbranch.selfmain.MainSelfActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.App;
import testsupport.BackOffice;

import static jobs.selfbranch.Self.assertBody;
import static jobs.selfbranch.Self.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The self-run home queues, the order list and a new order. */
@RunWith(RobolectricTestRunner.class)
public class SelfOrdersTest {
    @Rule
    public BackOffice backOffice = new BackOffice();

    // Self home queues + row actions
    @Test
    public void staffSeesTheTwoDayQueueAndAssignsACarToAnOrder() {
        // Counts reply for the home screen, registered before Self.home opens it.
        backOffice.gateway(Self.BUBBLES, "{\"code\":\"ok\",\"data\":{\"orderNum\":\"150\",\"waitToGetNum\":\"1\"}}");
        // Self.queue builds a one-order page reply for the given number, here 31.
        backOffice.gateway(Self.TWO_DAY, Self.queue("31"));
        backOffice.gateway(Self.CARS, "{\"code\":\"ok\",\"data\":[{\"id\":\"c9\",\"plateNumber\":\"沪B2\"}]}");
        backOffice.gateway("lycxzcs/web/zcOrderVehicle/changeOrderVehicle", Self.OK);
        Self.home(backOffice);
        assertShows("订单号：Z001");
        assertShows("Zhang 13900000001");
        assertShows("99");

        App.tap("配车");
        // The car list request carries the home branch and the tapped order.
        assertBody(backOffice, Self.CARS, "\"branchId\":\"b1\"", "\"orderId\":\"o1\"");
        assertShows("手动配车");
        App.tapRow("沪B2");
        assertShows("确认配车");
        App.tap("确定");

        assertBody(backOffice, "lycxzcs/web/zcOrderVehicle/changeOrderVehicle", "\"orderId\":\"o1\"", "\"vehicleId\":\"c9\"");
        // The message argument prints every recorded request if the toast check fails.
        assertEquals(backOffice.requests().toString(), "配车成功", ShadowToast.getTextOfLatestToast());
    }

    // After a car is assigned the queue reloads from page 1, so a page already loaded is not added twice
    @Test
    public void assigningACarAfterLoadingPageTwoReloadsFromPageOne() {
        backOffice.gateway(Self.BUBBLES, "{\"code\":\"ok\",\"data\":{\"orderNum\":\"150\",\"waitToGetNum\":\"1\"}}");
        // Raising total from 1 to 21, with one row per page, lets the list offer loading another
        // page.
        backOffice.gateway(Self.TWO_DAY, Self.queue("31").replace("\"total\":1", "\"total\":21"));
        backOffice.gateway(Self.CARS, "{\"code\":\"ok\",\"data\":[{\"id\":\"c9\",\"plateNumber\":\"沪B2\"}]}");
        backOffice.gateway("lycxzcs/web/zcOrderVehicle/changeOrderVehicle", Self.OK);
        Self.home(backOffice);
        // The code climbs up from the row text to the enclosing RecyclerView, and below that to
        // the RefreshLayout that holds it.
        View list = App.find("订单号：Z001");
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        View refresh = list;
        while (!(refresh instanceof RefreshLayout)) {
            refresh = (View) refresh.getParent();
        }
        // Page two answers with order Z002 so its row differs from the first.
        backOffice.gateway(Self.TWO_DAY, Self.queue("31").replace("\"total\":1", "\"total\":21").replace("Z001", "Z002"));
        ((RefreshLayout) refresh).autoLoadMore();
        BackOffice.idle();
        // Both pages are on screen before the assignment.
        assertEquals(2, ((RecyclerView) list).getAdapter().getItemCount());

        App.tap("配车");
        App.tapRow("沪B2");
        App.tap("确定");

        // After the car is assigned the queue is asked again for page 1, and the list keeps only
        // that page's single row.
        assertBody(backOffice, Self.TWO_DAY, "\"current\":\"1\"");
        assertEquals(1, ((RecyclerView) list).getAdapter().getItemCount());
    }

    // Self order list (tabs + search)
    @Test
    public void staffSwitchesOrderTabsAndSearchesByPlate() {
        backOffice.gateway(Self.TWO_DAY, Self.queue("35"));
        backOffice.gateway("lycxzcs/web/zcsOrder/getOrderStatus", "{\"code\":\"ok\",\"data\":[]}");
        MainSelfActivity home = Self.home(backOffice);
        App.tap(home, R.id.rl_order);
        SelfOrderManageActivity orders = App.next(SelfOrderManageActivity.class);
        assertShows("异常订单");
        assertShows("订单号：Z001");

        App.tap("近2日待还车");
        // Tapping this tab sends type 2, while the search below sends type 4 with the typed plate.
        assertBody(backOffice, Self.TWO_DAY, "\"type\":\"2\"");
        App.type(orders, R.id.et_search, "沪A1");
        // An idle runs after typing, before the search request is checked.
        BackOffice.idle();

        assertBody(backOffice, Self.TWO_DAY, "\"type\":\"4\"", "\"screeningConditions\":\"沪A1\"");
        // The list layout must be visible once the search returns a row.
        assertEquals(android.view.View.VISIBLE, orders.findViewById(R.id.layout_listdata).getVisibility());
        assertShows("S35");
    }

    // Self create order
    @Test
    public void staffCreatesAnOrderForACustomer() {
        backOffice.gateway(Self.TWO_DAY, Self.queue("35"));
        backOffice.gateway("lycxzcs/web/ZcBranch/getAllBranchList", "{\"code\":\"ok\",\"data\":[{\"id\":\"b1\",\"branchName\":\"North Shop\"}]}");
        backOffice.gateway("lycxzcs/app/zcModelBranch/chooseZcVehicleByBranch", "{\"code\":\"ok\",\"data\":{\"records\":[{\"id\":\"m5\",\"modelName\":\"Model 3\"}]}}");
        backOffice.gateway("lycxzcs/app/zcsOrder/zcsOrderFeeCalc", "{\"code\":\"ok\",\"data\":{\"baseFare\":\"300\",\"totalFare\":\"320.00\"}}");
        backOffice.gateway("lycxzcs/app/zcsOrder/ZcConfirmOrder", "{\"code\":\"ok\",\"data\":{}}");
        MainSelfActivity home = Self.home(backOffice);
        App.tap(home, R.id.rl_order);
        App.next(SelfOrderManageActivity.class);
        App.tap("新增");
        SelfAddNewOrderAty add = App.next(SelfAddNewOrderAty.class);

        App.tap(add, R.id.tv_orderType);
        App.tap("确定");
        App.type(add, R.id.et_phone, "13900000001");
        App.tap(add, R.id.tv_time);
        CalendarAty calendar = App.next(CalendarAty.class);
        App.tap(calendar, R.id.tv_confirm);
        App.back(add, calendar);
        App.tap(add, R.id.tv_branch);
        App.tap("确定");
        App.tap(add, R.id.tv_carType);
        App.tap("确定");
        assertShows("Model 3");
        assertShows("320.00");
        App.tap(add, R.id.tv_confirm);

        assertBody(backOffice, "lycxzcs/app/zcsOrder/ZcConfirmOrder", "\"branchId\":\"b1\"", "\"branchModelId\":\"m5\"", "\"phone\":\"13900000001\"", "\"orderType\":\"5\"");
        assertShows("下单成功");
    }

    // The home re-created (a rotation): a pull reloads the queue on screen, and the pull ends
    @Test
    public void aPullOnTheReCreatedHomeReloadsItsQueue() {
        backOffice.gateway(Self.TWO_DAY, Self.queue("35"));
        Self.home(backOffice);
        // App.recreated rebuilds the home activity, and the queue requests made so far are counted
        // so the pull can be measured against them.
        org.robolectric.android.controller.ActivityController<MainSelfActivity> home = App.recreated(MainSelfActivity.class);
        // Recorded paths carry a leading slash, so the constant is prefixed before comparing.
        long asked = backOffice.requests().stream().filter(r -> r.path.equals("/" + Self.TWO_DAY)).count();

        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = home.get().findViewById(R.id.refresh);
        refresh.autoRefresh();
        BackOffice.idle();
        // Looper work is idled twice before the counts and state are compared.
        BackOffice.idle();
        // The pull must add exactly one queue request, with type 1, and the refresh layout must be
        // back in its None state.
        assertEquals(asked + 1, backOffice.requests().stream().filter(r -> r.path.equals("/" + Self.TWO_DAY)).count());
        assertBody(backOffice, Self.TWO_DAY, "\"type\":\"1\"");
        assertEquals(com.scwang.smart.refresh.layout.constant.RefreshState.None, refresh.getState());
    }

    // The order list re-created (a rotation): the page on screen asks for its own list, and a filter goes to it
    @Test
    public void theReCreatedOrderListKeepsItsTabsAndTakesAFilter() {
        backOffice.gateway(Self.TWO_DAY, Self.queue("35"));
        backOffice.gateway("lycxzcs/web/zcsOrder/getOrderStatus", "{\"code\":\"ok\",\"data\":[]}");
        Self.home(backOffice);
        org.robolectric.android.controller.ActivityController<SelfOrderManageActivity> orders = App.recreated(SelfOrderManageActivity.class);
        // No request sent during the re-creation may carry an empty type.
        assertTrue(backOffice.requests().toString(), backOffice.requests().stream().noneMatch(r -> r.body.contains("\"type\":\"\"")));

        // The fourth tab is selected through a down and an up touch event on its view.
        View tab = ((com.draroza.app_manage.view.TackNewTabLayout) orders.get().findViewById(R.id.tab_layout)).getTabAt(3).view;
        tab.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        tab.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        BackOffice.idle();
        App.tap("待配车");
        App.tap("确定");
        // The filter sends the chosen status as a one-item array together with type 4.
        assertBody(backOffice, Self.TWO_DAY, "\"orderStatus\":[\"31\"]", "\"type\":\"4\"");
    }
}
