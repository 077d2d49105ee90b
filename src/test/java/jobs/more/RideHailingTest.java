/*
 * Covers the ride-hailing order screens for a WYC-role user. openOrders stubs a one-order list,
 * logs in and lands on that list. Each test goes on from there to search, cancel, edit, create,
 * page the area picker or reassign. Replies are stubbed per path before the screen that fetches
 * them, and some paths are stubbed again mid-test so the next fetch sees a new order state. Checks
 * read the last body sent to a path, the visible screen text and the latest toast. The detail's
 * mainStatus decides which actions are offered: 10 offers reassign, 40 offers none of cancel,
 * change or reassign, and 90 drops reassign.
 */
package jobs.more;

import android.Manifest;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.draroza.manage.R;
import com.draroza.manage.activity.PickBusinessAty;
import com.draroza.manage.activity.wyc.ChoiceDriverActivity;
import com.draroza.manage.activity.wyc.ChoicePlaceActivity;
import com.draroza.manage.activity.wyc.OrderDetailsActivity;
import com.draroza.manage.activity.wyc.OrderReassignmentActivity;
import com.draroza.manage.activity.wyc.WYCNewOrChangeOrderActivity;
import com.draroza.manage.activity.wyc.WYCMainActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.App;
import testsupport.BackOffice;
import testsupport.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ride-hailing orders, role WYC. */
@RunWith(RobolectricTestRunner.class)
public class RideHailingTest {
    /**
     * Login payload holding only the WYC role; openOrders expects it to lead through the business
     * pick to the ride-hailing list.
     */
    static final String WYC_USER = "{\"carUserRole\":[\"WYC\"],\"userInfo\":{\"id\":\"7\",\"userName\":\"staff01\",\"realName\":\"Li Ming\"}}";
    static final String LIST = "lycxwyc/web/order/orderList";
    /**
     * Detail path for order id 5, the id carried by ORDER.
     */
    static final String DETAIL = "lycxwyc/web/order/orderDetail/5";
    static final String AREAS = "lycxwyc/web/openArea/selectOpenAreaList";
    /**
     * The single list record. Its mainStatus "10" is shown as 行程创建, and its origin North Gate is
     * the text the tests tap to open the detail.
     */
    static final String ORDER = "{\"id\":5,\"serialNum\":\"WY0005\",\"departTime\":\"2026-12-16 09:00\",\"originAddress\":\"North Gate\",\"destAddress\":\"Airport T2\",\"mainStatus\":\"10\"}";

    @Rule
    public BackOffice backOffice = new BackOffice();

    private WYCMainActivity openOrders() {
        backOffice.gateway(LIST, "{\"code\":\"ok\",\"data\":{\"total\":1,\"records\":[" + ORDER + "]}}");
        App.logIn(backOffice, WYC_USER);
        App.next(PickBusinessAty.class);
        return App.next(WYCMainActivity.class);
    }

    // Order list with type filter + search
    @Test
    public void staffSearchesTheOrdersByPlateNumber() {
        WYCMainActivity main = openOrders();
        assertTrue(Screen.text(), App.shows("订单号：WY0005") && App.shows("North Gate") && App.shows("行程创建"));

        // Switching the search type to plate number sends the keyword as plateNumber; the search
        // asks for page 1.
        App.tap(main, R.id.type_layout);
        App.tap("车牌号");
        App.type(main, R.id.keyword_et, "A12345");
        App.tap("搜索");

        String body = backOffice.last(LIST).body;
        assertTrue(body, body.contains("\"plateNumber\":\"A12345\"") && body.contains("\"current\":1"));
    }

    // Order detail: cancel with reason / change / reassign driver
    @Test
    public void staffCancelsAnOrderGivingAReason() {
        // First detail reply: status 10 offers reassign, typeTime 2 is shown as a booked order,
        // and planTrip 12000 appears as 12.0km (12000 / 1000).
        backOffice.gateway(DETAIL, "{\"code\":\"ok\",\"data\":{\"id\":5,\"serialNum\":\"WY0005\",\"mainStatus\":10,\"typeTime\":2,\"originAddress\":\"North Gate\",\"destAddress\":\"Airport T2\",\"plateNumber\":\"A12345\",\"planTrip\":12000}}");
        backOffice.gateway("lycxwyc/web/order/removeOrder", "{\"code\":\"ok\"}");
        openOrders();
        App.tap("North Gate");
        App.next(OrderDetailsActivity.class);
        assertTrue(Screen.text(), App.shows("预约订单") && App.shows("A12345") && App.shows("12.0km") && App.shows("改派"));

        // Stubbed again before the cancel, so the detail fetched after it reads status 90. That is
        // why the screen then shows 行程取消 and no reassign action.
        backOffice.gateway(DETAIL, "{\"code\":\"ok\",\"data\":{\"id\":5,\"serialNum\":\"WY0005\",\"mainStatus\":90}}");
        App.tap("取消订单");
        ((EditText) Screen.windows().get(0).findViewById(R.id.et_reason)).setText("Passenger left");
        App.tap("确定");

        String body = backOffice.last("lycxwyc/web/order/removeOrder").body;
        // orderId goes out as the number 5 and the reason exactly as typed.
        assertTrue(body, body.contains("\"orderId\":5") && body.contains("\"removeReason\":\"Passenger left\""));
        assertTrue(Screen.text(), App.shows("行程取消") && !App.shows("改派"));
    }

    // Create / edit an order: the staff changes the passenger phone of an order
    @Test
    public void staffEditsAnOrdersPassengerPhone() {
        // Both location permissions are granted before the order form is reached, so it opens with
        // them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The form shows the driver as name and mobile joined by a space. It also keeps this
        // reply's depart time and driver mobile to send back.
        backOffice.gateway(DETAIL, "{\"code\":\"ok\",\"data\":{\"id\":5,\"serialNum\":\"WY0005\",\"mainStatus\":10,\"originAddress\":\"North Gate\",\"destAddress\":\"Airport T2\","
                + "\"departTime\":\"2026-12-16 09:00\",\"actualPassMob\":\"13800000001\",\"typeEnt\":1,\"serverType\":\"0\",\"driverMobile\":\"13900000001\",\"actualName\":\"Zhao Liu\"}}");
        backOffice.gateway("lycxwyc/web/order/editOrderInfo", "{\"code\":\"ok\"}");
        openOrders();
        App.tap("North Gate");
        OrderDetailsActivity detail = App.next(OrderDetailsActivity.class);
        App.tap("修改订单");
        WYCNewOrChangeOrderActivity edit = App.next(WYCNewOrChangeOrderActivity.class);
        assertTrue(Screen.text(), App.shows("North Gate") && App.shows("Zhao Liu 13900000001"));

        App.type(edit, R.id.et_phone, "13800000002");
        App.tap("提交");

        String body = backOffice.last("lycxwyc/web/order/editOrderInfo").body;
        // Only the phone was retyped, yet the body still carries the depart time and driver mobile
        // from the detail reply, as departTime and drvMobile.
        assertTrue(body, body.contains("\"orderId\":5") && body.contains("\"passMobile\":\"13800000002\"")
                && body.contains("\"departTime\":\"2026-12-16 09:00\"") && body.contains("\"drvMobile\":\"13900000001\""));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        App.back(detail, edit);
    }

    // Create / edit an order: the staff books a new trip from the order list
    @Test
    public void staffCreatesAnOrder() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Two areas on a single page. The form opens showing the first area (Tianhe), the first
        // level (Comfort) and enterprise use.
        backOffice.gateway("lycxwyc/web/openArea/selectOpenAreaList", "{\"code\":\"ok\",\"data\":{\"current\":1,\"pages\":1,\"records\":[{\"id\":3,\"name\":\"Tianhe\"},{\"id\":4,\"name\":\"Baiyun\"}]}}");
        backOffice.gateway("lycxwyc/web/openAreaLevel/list", "{\"code\":\"ok\",\"data\":[{\"vehicleLevelName\":\"Comfort\",\"businessVehicleLevelId\":\"21\"},{\"vehicleLevelName\":\"Business\",\"businessVehicleLevelId\":\"22\"}]}");
        backOffice.gateway("lycxwyc/web/driver/selectDriver", "{\"code\":\"ok\",\"data\":[{\"realName\":\"Zhao Liu\",\"mobile\":\"13900000001\"}]}");
        backOffice.gateway("lycxwyc/web/order/createOrder", "{\"code\":\"ok\"}");
        WYCMainActivity main = openOrders();
        App.tap(main, R.id.new_order_btn);
        WYCNewOrChangeOrderActivity form = App.next(WYCNewOrChangeOrderActivity.class);
        assertTrue(Screen.text(), App.shows("Tianhe") && App.shows("Comfort") && App.shows("企业用车"));

        // Places are picked by typing coordinates. The start text is sent as originAddress, and
        // the end's latitude is sent as destLat.
        pickPlace(form, R.id.ll_startplace, "23.13,113.26");
        pickPlace(form, R.id.ll_endplace, "23.39,113.3");
        // The time picker is confirmed as it opens, so departTime starts with today's date.
        App.tap(form, R.id.ll_time);
        App.tap("确定");
        App.tap(form, R.id.ll_area);
        App.tap("Baiyun");
        App.tap(form, R.id.ll_carmodel);
        App.tap("Business");
        App.tap(form, R.id.ll_paytype);
        App.tap("个人用车");
        App.tap(form, R.id.ll_driver);
        ChoiceDriverActivity drivers = App.next(ChoiceDriverActivity.class);
        App.tap("Zhao Liu");
        App.back(form, drivers);
        App.type(form, R.id.et_phone, "13800000002");
        App.tap("提交");

        String body = backOffice.last("lycxwyc/web/order/createOrder").body;
        // Today's date in yyyy-MM-dd form; the assertion adds a trailing space because the time
        // follows it in departTime.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date());
        // Worked mapping: Baiyun has id 4, so operateAreaUuid is 4; Business has level id "22", so
        // vehLvId is "22"; the 个人用车 pick gives typeEnt 1; and Zhao Liu's mobile becomes drvMobile.
        assertTrue(body, body.contains("\"originAddress\":\"23.13,113.26\"") && body.contains("\"destLat\":23.39")
                && body.contains("\"departTime\":\"" + today + " ") && body.contains("\"passMobile\":\"13800000002\"")
                && body.contains("\"operateAreaUuid\":4") && body.contains("\"vehLvId\":\"22\"")
                && body.contains("\"typeEnt\":1") && body.contains("\"drvMobile\":\"13900000001\""));
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        App.back(main, form);
    }

    // Create an order: the area picker loads the second page of areas when the list is pulled up
    @Test
    public void theAreaPickerLoadsTheSecondPageOfAreas() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The first area page reports 2 pages, so the picker has a further page to load.
        backOffice.gateway(AREAS, "{\"code\":\"ok\",\"data\":{\"current\":1,\"pages\":2,\"records\":[{\"id\":3,\"name\":\"Tianhe\"}]}}");
        WYCMainActivity main = openOrders();
        App.tap(main, R.id.new_order_btn);
        WYCNewOrChangeOrderActivity form = App.next(WYCNewOrChangeOrderActivity.class);
        App.tap(form, R.id.ll_area);

        // The second page is stubbed just before load more. The request then asks for current 2,
        // and Baiyun is listed below Tianhe rather than in its place.
        backOffice.gateway(AREAS, "{\"code\":\"ok\",\"data\":{\"current\":2,\"pages\":2,\"records\":[{\"id\":4,\"name\":\"Baiyun\"}]}}");
        ((RefreshLayout) Screen.windows().get(0).findViewById(R.id.srl)).autoLoadMore();
        BackOffice.idle();
        assertTrue(backOffice.last(AREAS).body, backOffice.last(AREAS).body.contains("\"current\":2"));
        assertTrue(Screen.text(), App.shows("Tianhe") && App.shows("Baiyun"));
    }

    /** The place picker: the staff types a place and taps the suggestion under the search field. */
    private static void pickPlace(WYCNewOrChangeOrderActivity form, int row, String place) {
        App.tap(form, row);
        ChoicePlaceActivity picker = App.next(ChoicePlaceActivity.class);
        App.type(picker, R.id.ed_place, place);
        // Lets the suggestion lookup for the typed text finish before the list is read.
        BackOffice.idle();
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        // Exactly one suggestion is expected for the typed text; on failure the message is the
        // screen text.
        assertEquals(Screen.text(), 1, list.getChildCount());
        list.getChildAt(0).performClick();
        App.back(form, picker);
        // Once back on the form, the picked text is shown in its row.
        assertTrue(Screen.text(), App.shows(place));
    }

    // Reassign: the staff picks another driver and gives a reason
    @Test
    public void staffReassignsAnOrderToAnotherDriver() {
        // Status 10, so the detail offers reassign.
        backOffice.gateway(DETAIL, "{\"code\":\"ok\",\"data\":{\"id\":5,\"serialNum\":\"WY0005\",\"mainStatus\":10}}");
        backOffice.gateway("lycxwyc/web/driver/selectDriver", "{\"code\":\"ok\",\"data\":[{\"realName\":\"Zhao Liu\",\"mobile\":\"13900000001\"}]}");
        backOffice.gateway("lycxwyc/web/order/orderChange", "{\"code\":\"ok\"}");
        openOrders();
        App.tap("North Gate");
        OrderDetailsActivity detail = App.next(OrderDetailsActivity.class);
        App.tap("改派");
        OrderReassignmentActivity reassign = App.next(OrderReassignmentActivity.class);
        App.tap("改派司机");
        ChoiceDriverActivity drivers = App.next(ChoiceDriverActivity.class);
        App.tap("Zhao Liu");
        App.back(reassign, drivers);
        // The picked driver is shown on the reassignment screen as name and mobile.
        assertTrue(Screen.text(), App.shows("Zhao Liu 13900000001"));
        App.type(reassign, R.id.reason_edit, "Driver is ill");
        App.tap("提交");
        App.back(detail, reassign);

        String body = backOffice.last("lycxwyc/web/order/orderChange").body;
        // This picked-driver path sends reassignmentType 2, the driver's mobile as driverPhone and
        // the reason as reassignMark.
        assertTrue(body, body.contains("\"orderId\":5") && body.contains("\"reassignMark\":\"Driver is ill\"")
                && body.contains("\"reassignmentType\":2") && body.contains("\"driverPhone\":\"13900000001\""));
    }

    // Branch: a finished trip can no longer be cancelled, changed or reassigned
    @Test
    public void aFinishedOrderOffersNoActions() {
        // Status 40 is shown as 行程完结, with none of the three actions offered.
        backOffice.gateway(DETAIL, "{\"code\":\"ok\",\"data\":{\"id\":5,\"serialNum\":\"WY0005\",\"mainStatus\":40}}");
        openOrders();
        App.tap("North Gate");
        App.next(OrderDetailsActivity.class);

        assertTrue(Screen.text(), App.shows("行程完结") && !App.shows("取消订单") && !App.shows("修改订单") && !App.shows("改派"));
    }
}
