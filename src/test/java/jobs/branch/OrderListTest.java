/*
 * Checks the branch order list screen: its status tabs, the search box and the status filter of
 * the all-orders tab, each read back from the request sent to the two-day queue path that
 * OrdersTest shares. Every test answers that path with the same one-order page and opens the list
 * from the home's rl_order tile, or recreates the activity to stand in for a rotation. Assertions
 * search the raw JSON body for the type and filter fields rather than parsing it.
 */
package jobs.branch;

import com.draroza.app_manage.activity.OrderManageActivity;
import com.draroza.manage.R;
import com.draroza.manage.activity.MainNewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.App;
import testsupport.BackOffice;
import testsupport.Screen;

import static org.junit.Assert.assertTrue;

/** The branch's order list by status tabs, and its search. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    @Rule
    public BackOffice backOffice = new BackOffice();

    // Branch order list by status tabs + search
    @Test
    public void staffSearchesTheBranchOrdersByPlate() {
        backOffice.gateway(OrdersTest.TWO_DAY, Branch.ok(OrdersTest.ORDER_34));
        // A waiting count of 4 for the home's counters; the test checks only the list and the
        // search.
        backOffice.gateway("lycxoms/waitToHandleNum", Branch.ok("{\"waitToGetNum\":\"4\"}"));
        MainNewActivity home = Branch.home(backOffice);
        App.tap(home, R.id.rl_order);
        OrderManageActivity orders = App.next(OrderManageActivity.class);
        // The row's plate and both tab titles show once the list has loaded.
        assertTrue(Screen.text(), App.shows("粤A12345") && App.shows("近2日待取车") && App.shows("全部订单"));

        App.type(orders, com.draroza.app_manage.R.id.et_search, "粤A");
        BackOffice.idle();
        String body = backOffice.last(OrdersTest.TWO_DAY).body;
        // The search text goes out as screeningConditions together with type "4".
        assertTrue(body, body.contains("\"screeningConditions\":\"粤A\"") && body.contains("\"type\":\"4\""));
        // After searching, the list data layout must be showing with the order number of the
        // single record.
        assertTrue(Screen.text(), orders.findViewById(com.draroza.app_manage.R.id.layout_listdata).isShown()
                && App.shows("订单号：NO501"));
    }

    // The all-orders tab lists only the statuses the user picks
    @Test
    public void staffFiltersAllOrdersByStatus() {
        backOffice.gateway(OrdersTest.TWO_DAY, Branch.ok(OrdersTest.ORDER_34));
        MainNewActivity home = Branch.home(backOffice);
        App.tap(home, R.id.rl_order);
        App.next(OrderManageActivity.class);

        // Branch.touch is used on the tab title rather than App.tap, which opens the status filter
        // of the all-orders tab.
        Branch.touch("全部订单");
        App.tap("待取车");
        App.tap("待还车");
        App.tap("确定");
        String body = backOffice.last(OrdersTest.TWO_DAY).body;
        // Worked case: picking "待取车" then "待还车" sends orderStatus ["34","33"] in the order tapped,
        // with type "4".
        assertTrue(body, body.contains("\"orderStatus\":[\"34\",\"33\"]") && body.contains("\"type\":\"4\""));
    }

    // The list re-created (a rotation): the page on screen asks for its own list, and a filter goes to it
    @Test
    public void theReCreatedOrderListKeepsItsTabsAndTakesAFilter() {
        backOffice.gateway(OrdersTest.TWO_DAY, Branch.ok(OrdersTest.ORDER_34));
        Branch.home(backOffice);
        // App.recreated rebuilds the list activity, as a rotation would.
        org.robolectric.android.controller.ActivityController<OrderManageActivity> orders = App.recreated(OrderManageActivity.class);
        // No request may go out with an empty type, which would mean a recreated page lost the tab
        // it belongs to.
        assertTrue(backOffice.requests().toString(), backOffice.requests().stream().noneMatch(r -> r.body.contains("\"type\":\"\"")));

        Branch.touch("全部订单");
        App.tap("待取车");
        App.tap("确定");
        String body = backOffice.last(OrdersTest.TWO_DAY).body;
        // After recreation a single pick still reaches the page on screen: orderStatus ["34"] with
        // type "4".
        assertTrue(body, body.contains("\"orderStatus\":[\"34\"]") && body.contains("\"type\":\"4\""));
    }
}
