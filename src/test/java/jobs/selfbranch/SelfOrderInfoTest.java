/*
 * Robolectric tests for one order's detail screen: its deposit lock, its check of the deposit
 * amounts, the renew and upgrade dialog, and its cost screen. Each test opens an order through
 * Self.openOrder, mostly with the shared DEPOSITS fragment. It walks the dialogs with App taps or
 * direct clicks and checks the body sent to each gateway path and the toast that follows.
 */
package jobs.selfbranch;

import com.draroza.app_manage.selfbranch.order.OrderDialogActivity;
import com.draroza.app_manage.selfbranch.order.SelfOrderCostInfoActivity;
import com.draroza.app_manage.selfbranch.order.SelfOrderInfoActivity;
import com.draroza.manage.R;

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

/** The self-run order detail, its renew/upgrade dialog and its costs. */
@RunWith(RobolectricTestRunner.class)
public class SelfOrderInfoTest {
    /**
     * JSON fragment spliced into the opened order. SelfDepositTest reuses it, and its
     * vehicleDepositId d1 is the depositId expected by the lock request.
     */
    static final String DEPOSITS = "\"depositType\":1,\"vehicleDepositAmount\":\"1000\",\"violationDepositAmount\":\"500\",\"depositLockStatus\":0,"
            + "\"vehicleDepositStatus\":1,\"violationDepositStatus\":1,\"vehicleDepositLockStatus\":\"0\",\"violationDepositLockStatus\":\"1\",\"vehicleDepositId\":\"d1\"";

    @Rule
    public BackOffice backOffice = new BackOffice();

    // Self order detail + actions
    @Test
    public void staffOpensAnOrderAndLocksTheCarDeposit() {
        backOffice.gateway("lycxzcs/web/orderPayment/changeZcOrderDepositLockStatus", Self.OK);
        // The number 35 is passed to Self.openOrder and appears on screen as S35.
        Self.openOrder(backOffice, 35, DEPOSITS);
        assertShows("Z001");
        assertShows("S35");
        assertShows("Model Y 沪A1");
        // This matches 1000 + 500 from DEPOSITS, shown with thousands grouping and two decimals.
        assertShows("1,500.00");
        assertShows("已锁定");

        App.tap("锁定押金");
        // The remark is typed into the input beside the lock prompt and must be sent as remark.
        Self.typeBeside("是否锁定客户车辆押金，锁定后若要解锁，需联系运营工作人员", "damage found");
        App.tap("确定");

        assertBody(backOffice, "lycxzcs/web/orderPayment/changeZcOrderDepositLockStatus", "\"depositId\":\"d1\"", "\"remark\":\"damage found\"");
    }

    @Test
    public void anOrderWithoutItsDepositAmountsIsClosedWithAMessage() {
        // The fragment lacks violationDepositAmount, and the detail screen must then toast and
        // finish itself.
        SelfOrderInfoActivity info = Self.openOrder(backOffice, 35, "\"depositType\":1,\"vehicleDepositAmount\":\"1000\"");

        assertEquals("该订单押金数据异常！", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
    }

    // Renew the rental / upgrade the car model
    @Test
    public void staffUpgradesTheCarModelOfAnOrder() {
        // The chosen model's vehicleBrandId vb2 must be passed on to the upgrade list request
        // after Model S is picked.
        backOffice.gateway("lycxzcs/app/zcModelBranch/chooseZcVehicleByBranch", "{\"code\":\"ok\",\"data\":{\"records\":[{\"modelName\":\"Model S\",\"vehicleBrandId\":\"vb2\"}]}}");
        backOffice.gateway("lycxzcs/web/zcVehicle/getZcUpgradeModelList", "{\"code\":\"ok\",\"data\":[{\"vehicleId\":\"c7\",\"modelName\":\"Model S 沪C3\"}]}");
        backOffice.gateway("lycxzcs/app/orderPayment/payZcOrderUpgradeVehicle", Self.OK);
        Self.openOrder(backOffice, 35, DEPOSITS);
        App.tap("升级车型");
        OrderDialogActivity dialog = App.next(OrderDialogActivity.class);
        assertShows("Model Y");

        App.tap(dialog, R.id.upgrade_car);
        // The branch of the opened order is expected to be sent as b1.
        assertBody(backOffice, "lycxzcs/app/zcModelBranch/chooseZcVehicleByBranch", "\"branchId\":\"b1\"");
        App.tap("Model S");
        App.tap(dialog, R.id.schedule_car);
        assertBody(backOffice, "lycxzcs/web/zcVehicle/getZcUpgradeModelList", "\"vehicleBrandId\":\"vb2\"");
        App.tap("Model S 沪C3");
        // The cost field and confirm button are reached inside the dialog's upgrade panel and
        // driven directly, followed by an idle.
        android.view.View upgrade = dialog.findViewById(R.id.upgrade);
        ((android.widget.EditText) upgrade.findViewById(R.id.cost_fee)).setText("50");
        upgrade.findViewById(R.id.confirm).performClick();
        BackOffice.idle();

        // The typed 50 is sent as upgradeFee 50.00, formatted with two decimals.
        assertBody(backOffice, "lycxzcs/app/orderPayment/payZcOrderUpgradeVehicle", "\"orderId\":\"o1\"", "\"upgradeFee\":\"50.00\"", "\"vehicleId\":\"c7\"");
        assertEquals("升级车型提交成功", ShadowToast.getTextOfLatestToast());
    }

    // Renew the rental: pick the end day on the calendar, see the renewal fee, confirm
    @Test
    public void staffRenewsAnOrderUntilTheDayPickedOnTheCalendar() throws InterruptedException {
        // totalFare 300 less baseServiceFare 20 gives the 280.00 rent checked after the calendar
        // closes.
        backOffice.gateway("lycxzcs/zcs/zcOrderRenewal/zcOrderRenewalFeeCalc", "{\"code\":\"ok\",\"data\":{\"totalFare\":300,\"baseServiceFare\":20,\"prePayFare\":\"300\"}}");
        backOffice.gateway("lycxzcs/zcs/zcOrderRenewal/confirmRenewalZcOrder", Self.OK);
        Self.openOrder(backOffice, 35, DEPOSITS);
        App.tap("续租");
        OrderDialogActivity dialog = App.next(OrderDialogActivity.class);
        android.view.View reRent = dialog.findViewById(R.id.re_rent);
        reRent.findViewById(R.id.time_select).performClick();
        BackOffice.idle();
        // Self.opened returns the calendar screen started by tapping the time selector.
        com.draroza.lib_apublic.utils.calendar.CalendarAty calendar = Self.opened(com.draroza.lib_apublic.utils.calendar.CalendarAty.class);
        assertShows("续租时间");
        App.tap("25"); // the order returns on 2026-12-19, so the renewal starts there
        assertShows("12月25日");
        // Confirming the calendar and going back to the dialog hands the picked end day back,
        // which triggers the fee calculation request.
        App.tap(calendar, R.id.tv_confirm);
        App.back(dialog, calendar);

        // Only the date and the space after it are matched, so whatever time the screen appends is
        // not pinned.
        assertBody(backOffice, "lycxzcs/zcs/zcOrderRenewal/zcOrderRenewalFeeCalc", "\"orderId\":\"o1\"", "\"planEndDate\":\"2026-12-25 ");
        assertShows("租金280.00");
        Thread.sleep(1100); // the screen ignores a second tap within a second
        reRent.findViewById(R.id.confirm).performClick();
        BackOffice.idle();

        assertBody(backOffice, "lycxzcs/zcs/zcOrderRenewal/confirmRenewalZcOrder", "\"orderId\":\"o1\"", "\"planEndDate\":\"2026-12-25 ");
        assertEquals("续租提交成功", ShadowToast.getTextOfLatestToast());
    }

    // Self costs; waive or charge electricity
    @Test
    public void staffWaivesTheElectricityFeeOfAnOrder() {
        // electricityAmount 25.5 and giveCarPrice 15 are the values the cost screen must show.
        backOffice.gateway("lycxzcs/web/zcsOrder/orderZcExtraChargesByOrderId", "{\"code\":\"ok\",\"data\":{\"orderCost\":320.0,\"electricityAmount\":25.5,\"giveCarPrice\":\"15\"}}");
        backOffice.gateway("lycxoms/WEB/backstageOrder/app/changePrice", Self.OK);
        SelfOrderInfoActivity info = Self.openOrder(backOffice, 36, DEPOSITS);
        App.tap(info, R.id.ll_orderDiscountCost);
        SelfOrderCostInfoActivity cost = App.next(SelfOrderCostInfoActivity.class);
        assertShows("25.5");
        assertShows("15");

        App.tap(cost, R.id.ll_electricityFee);
        assertShows("该用户共需支付电费25.5元，请选择是否减免/正常收取");
        App.tap("减免");

        // The body is only checked to contain the order id and the fee name somewhere, without
        // tying them to particular keys.
        assertBody(backOffice, "lycxoms/WEB/backstageOrder/app/changePrice", "o1", "electricityFee");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }
}
