/*
 * Covers the branch home's order queues and what can be done with one order: opening its detail,
 * preparing it, assigning a car, waiving a fee, locking its deposit and refreshing after a
 * rotation. The home is answered with one order, 501, whose plate is tapped to open the detail
 * screen, and the detail, cost and action endpoints are stubbed with just the fields each screen
 * reads. Each action is checked by the request body it produces, usually through BackOffice.field.
 * A raw body not wrapped by Branch.ok is used to make the back office refuse.
 */
package jobs.branch;

import com.draroza.app_manage.activity.OrderCostInfoActivity;
import com.draroza.app_manage.activity.OrderInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.App;
import testsupport.BackOffice;
import testsupport.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The branch home's queues, an order's detail and its cost. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * Queue path shared with OrderListTest; the home sends type "1" and the all-orders list type
     * "4".
     */
    static final String TWO_DAY = "lycxoms/waitToGetOrReturnVehicle";
    static final String DETAIL = "lycxoms/orderDetailByOrderIdForCarUser";
    /**
     * One order, 501, at status "34", a single quoted "34" that the car-assignment test rewrites.
     */
    static final String ORDER_34 = "{\"records\":[{\"id\":\"501\",\"outTradeNo\":\"NO501\",\"orderStatus\":\"34\",\"plateNumber\":\"粤A12345\",\"customerName\":\"Zhang San\",\"customerId\":\"9\",\"branchId\":\"3\"}],\"total\":1}";

    @Rule
    public BackOffice backOffice = new BackOffice();

    // CDZ home queues: 2-day pick-up/return + certifications
    @Test
    public void staffSeesTheOrdersToHandOverOnTheHome() {
        // An orderNum of 150 is given so that the home's counter can be checked against the text
        // 99 below.
        backOffice.gateway("lycxoms/waitToHandleNum", Branch.ok("{\"waitToGetNum\":\"1\",\"orderNum\":\"150\"}"));
        backOffice.gateway(TWO_DAY, Branch.ok(ORDER_34));
        Branch.home(backOffice);

        String screen = Screen.text();
        assertTrue(screen, screen.contains("粤A12345") && screen.contains("待取车") && screen.contains("订单号：NO501"));
        // Worked case: an orderNum of 150 is expected to appear as the text 99.
        assertTrue(screen, screen.contains("99"));
        String body = backOffice.last(TWO_DAY).body;
        assertTrue(body, body.contains("\"type\":\"1\""));
    }

    // Order detail + actions
    @Test
    public void staffOpensAnOrderAndStartsServicingIt() {
        backOffice.gateway(TWO_DAY, Branch.ok(ORDER_34));
        // Status 32 is what makes the detail offer "确认整备".
        backOffice.gateway(DETAIL, Branch.ok("{\"id\":\"501\",\"outTradeNo\":\"NO501\",\"orderstatus\":32,\"orderStatusString\":\"待整备\",\"realName\":\"Zhang San\",\"plateNumber\":\"粤A12345\",\"rentbranchid\":\"3\"}"));
        backOffice.gateway("lycxoms/web/order/arrangeOrderVehicle", Branch.ok("null"));
        Branch.home(backOffice);
        App.tap("粤A12345");
        App.next(OrderInfoActivity.class);

        String screen = Screen.text();
        assertTrue(screen, screen.contains("NO501") && screen.contains("Zhang San"));
        App.tap("确认整备");
        // The preparation request carries the order id 501 from the detail.
        assertEquals("501", BackOffice.field(backOffice.last("lycxoms/web/order/arrangeOrderVehicle").body, "orderId"));
    }

    // Order cost breakdown + adjust the electricity fee
    @Test
    public void staffWaivesTheElectricityFeeOfAnOrder() {
        backOffice.gateway(TWO_DAY, Branch.ok(ORDER_34));
        // Status 35 with a discount cost opens the cost screen through ll_orderDiscountCost.
        backOffice.gateway(DETAIL, Branch.ok("{\"id\":\"501\",\"orderstatus\":35,\"orderdiscountcost\":\"100\",\"orderno\":\"N1\"}"));
        backOffice.gateway("lycxoms/app/orderExtraChargesByOrderId", Branch.ok("{\"orderCost\":120,\"orderDiscountCost\":100,\"electricityFee\":8.5}"));
        backOffice.gateway("lycxoms/WEB/backstageOrder/app/changePrice", Branch.ok("null"));
        Branch.home(backOffice);
        App.tap("粤A12345");
        OrderInfoActivity info = App.next(OrderInfoActivity.class);
        App.tap(info, com.draroza.app_manage.R.id.ll_orderDiscountCost);
        OrderCostInfoActivity cost = App.next(OrderCostInfoActivity.class);

        String screen = Screen.text();
        // Worked case: orderCost 120 less orderDiscountCost 100 shows as 20.0, next to the
        // electricity fee of 8.5.
        assertTrue(screen, screen.contains("8.5") && screen.contains("20.0"));
        App.tap(cost, com.draroza.app_manage.R.id.ll_electricityFee);
        App.tap("减免");
        String body = backOffice.last("lycxoms/WEB/backstageOrder/app/changePrice").body;
        assertEquals("501", BackOffice.field(body, "orderId"));
        // Waiving sends the electricity fee as "0" for order 501.
        assertEquals("0", BackOffice.field(body, "electricityFee"));
    }

    // Row action: a car is assigned to an order waiting for one; cars busy with another order stay out
    @Test
    public void staffAssignsAFreeCarToAnOrderWaitingForOne() {
        // Swapping the quoted "34" for "31" changes only orderStatus, which puts the row in the
        // state that offers "配车".
        backOffice.gateway(TWO_DAY, Branch.ok(ORDER_34.replace("\"34\"", "\"31\"")));
        // Car 61 is free; car 62 carries an orderId and status 35, so the list must leave it out.
        backOffice.gateway("lycxocs/vehicle/getBranchAllVehicle", Branch.ok("[{\"id\":\"61\",\"plateNumber\":\"粤A00061\"},{\"id\":\"62\",\"plateNumber\":\"粤A00062\",\"orderId\":\"9\",\"status\":\"35\"}]"));
        backOffice.gateway("lycxoms/web/order/changeOrderVehicle", Branch.ok("null"));
        Branch.home(backOffice);
        App.tap("配车");
        // The car list is asked for with the order's branchId "3".
        assertEquals("3", BackOffice.field(backOffice.last("lycxocs/vehicle/getBranchAllVehicle").body, "branchId"));
        String screen = Screen.text();
        assertTrue(screen, screen.contains("手动配车") && screen.contains("粤A00061") && !screen.contains("粤A00062"));

        // Branch.tapListItem picks the row in the manual-assignment list.
        Branch.tapListItem("粤A00061");
        App.tap("确定");
        String body = backOffice.last("lycxoms/web/order/changeOrderVehicle").body;
        assertEquals("501", BackOffice.field(body, "orderId"));
        // The chosen car id 61 is sent with order id 501, then a success toast must show.
        assertEquals("61", BackOffice.field(body, "vehicleId"));
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("配车成功"));
    }

    // A refused list answer is shown to the user
    @Test
    public void aRefusedQueueAnswerIsShown() {
        // A raw body, not wrapped by Branch.ok, so the gateway answers with code "fail" and a
        // message.
        backOffice.gateway(TWO_DAY, "{\"code\":\"fail\",\"message\":\"网点未配置\"}");
        Branch.home(backOffice);
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("网点未配置"));
        // The refused answer must leave no order row behind.
        assertFalse(App.shows("订单号：NO501"));
    }

    // The car deposit of an order is locked, with the staff member's remark
    @Test
    public void staffLocksTheCarDepositOfAnOrder() {
        backOffice.gateway(TWO_DAY, Branch.ok(ORDER_34));
        // An unlocked deposit, lockStatus "0" with depositStatus 1, is the case where "锁定押金" is
        // offered.
        backOffice.gateway(DETAIL, Branch.ok("{\"id\":\"501\",\"orderstatus\":35,\"depositId\":\"d1\",\"depositStatus\":1,\"lockStatus\":\"0\"}"));
        backOffice.gateway("lycxoms/web/orderDeposit/changeOrderDepositLockStatus", Branch.ok("null"));
        Branch.home(backOffice);
        App.tap("粤A12345");
        App.next(OrderInfoActivity.class);

        App.tap("锁定押金");
        // The remark typed into the dialog's input, found by its hint, must reach the request
        // unchanged.
        Branch.typeInto("请输入备注", "scratched door");
        App.tap("确定");
        String body = backOffice.last("lycxoms/web/orderDeposit/changeOrderDepositLockStatus").body;
        assertTrue(body, body.contains("\"depositId\":\"d1\"") && body.contains("\"remark\":\"scratched door\""));
    }

    // The home re-created (a rotation): a pull reloads the queue on screen, and the pull ends
    @Test
    public void aPullOnTheReCreatedHomeReloadsItsQueue() {
        backOffice.gateway(TWO_DAY, Branch.ok(ORDER_34));
        Branch.home(backOffice);
        org.robolectric.android.controller.ActivityController<com.draroza.manage.activity.MainNewActivity> home = App.recreated(com.draroza.manage.activity.MainNewActivity.class);
        // The count of queue requests so far, taken after the recreation, is the baseline for the
        // pull.
        long asked = backOffice.requests().stream().filter(r -> r.path.equals("/" + TWO_DAY)).count();

        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = home.get().findViewById(com.draroza.manage.R.id.refresh);
        refresh.autoRefresh();
        // Two idle passes let the pull's request and its answer run before counting.
        BackOffice.idle();
        BackOffice.idle();
        // The pull must ask the queue exactly once more, with the home's type "1".
        assertEquals(asked + 1, backOffice.requests().stream().filter(r -> r.path.equals("/" + TWO_DAY)).count());
        assertTrue(backOffice.last(TWO_DAY).body, backOffice.last(TWO_DAY).body.contains("\"type\":\"1\""));
        // State None shows the refresh ended rather than staying stuck mid-pull.
        assertEquals(com.scwang.smart.refresh.layout.constant.RefreshState.None, refresh.getState());
    }
}
