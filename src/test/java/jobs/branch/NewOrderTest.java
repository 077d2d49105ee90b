/*
 * Walks a staff member through typing in a new rental order and checks the confirmOrder request
 * built from the picks, plus the guard that keeps an untyped order from being sent. The branch
 * list, the model list and the fee calculation are stubbed so that each picker offers one choice,
 * which a "确定" tap accepts. The calendar screen is a separate activity, and its result is handed
 * back to the order screen by hand through the Robolectric shadow. The second test stubs nothing
 * and expects the order never to reach the back office.
 */
package jobs.branch;

import android.content.Intent;

import com.draroza.app_manage.R;
import com.draroza.app_manage.activity.OrderManageActivity;
import com.draroza.app_manage.activity.addnew.AddNewOrderAty;
import com.draroza.lib_apublic.utils.calendar.CalendarAty;
import com.draroza.manage.activity.MainNewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.App;
import testsupport.BackOffice;
import testsupport.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new rental order, typed in by the staff member. */
@RunWith(RobolectricTestRunner.class)
public class NewOrderTest {
    @Rule
    public BackOffice backOffice = new BackOffice();

    // Create a new rental order
    @Test
    public void staffPlacesANewOrderForACustomer() {
        // A single branch and, below, a single model, so each picker's default choice is the one
        // the assertions expect.
        backOffice.gateway("lycxocs/web/netspot/getBranchAllList", Branch.ok("[{\"id\":\"3\",\"branchName\":\"Futian\"}]"));
        backOffice.gateway("lycxoms/web/memberPrice/getModelBranchList", Branch.ok("{\"records\":[{\"id\":\"m1\",\"modelName\":\"Model Y\"}]}"));
        // The fee answer gives the 600 that must appear on the order screen once branch and model
        // are chosen.
        backOffice.gateway("lycxoms/rentalFeeCalc", Branch.ok("{\"totalFare\":\"600\",\"prePayFare\":\"600\"}"));
        backOffice.gateway("lycxoms/confirmOrder", Branch.ok("{\"records\":[]}"));
        MainNewActivity home = Branch.home(backOffice);
        App.tap(home, com.draroza.manage.R.id.rl_order);
        OrderManageActivity orders = App.next(OrderManageActivity.class);
        App.tap(orders, R.id.tv_new);
        AddNewOrderAty add = App.next(AddNewOrderAty.class);

        App.tap(add, R.id.tv_orderType);
        // Accepts the order type picker's default, which shows as "长短租" and is sent as orderType
        // "5".
        App.tap("确定");
        App.type(add, R.id.et_phone, "13800001111");
        App.tap(add, R.id.tv_time);
        CalendarAty calendar = App.next(CalendarAty.class);
        App.tap(calendar, R.id.tv_confirm);
        // Robolectric does not route a finished activity's result back by itself, so the
        // calendar's result code and intent are passed to the order screen here.
        shadowOf(add).receiveResult(new Intent(add, CalendarAty.class), shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        App.tap(add, R.id.tv_branch);
        App.tap("确定");
        App.tap(add, R.id.tv_carType);
        App.tap("确定");
        // All four picks must be on screen before the order is confirmed, the fee of 600 included.
        assertTrue(Screen.text(), App.shows("长短租") && App.shows("Futian") && App.shows("Model Y") && App.shows("600"));

        App.tap("确认下单");
        String body = backOffice.last("lycxoms/confirmOrder").body;
        assertEquals("13800001111", BackOffice.field(body, "phone"));
        assertEquals("3", BackOffice.field(body, "branchId"));
        assertEquals("m1", BackOffice.field(body, "branchModelId"));
        // The type picked as "长短租" is sent as the code "5", not as its label.
        assertEquals("5", BackOffice.field(body, "orderType"));
        // The success panel must be showing after the confirmation answer arrives.
        assertTrue(add.findViewById(R.id.rl_success).isShown());
    }

    // An order with no type chosen is not sent
    @Test
    public void anOrderWithoutATypeIsNotSent() {
        MainNewActivity home = Branch.home(backOffice);
        App.tap(home, com.draroza.manage.R.id.rl_order);
        App.tap(App.next(OrderManageActivity.class), R.id.tv_new);
        AddNewOrderAty add = App.next(AddNewOrderAty.class);
        App.type(add, R.id.et_phone, "13800001111");
        // The phone is filled in but no type is picked, so the type check is the one that must
        // refuse.
        App.tap("确认下单");

        // The refusal comes as a toast, and last returning null confirms no confirmOrder request
        // was made.
        assertEquals("请选择订单类型", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, backOffice.last("lycxoms/confirmOrder"));
    }
}
