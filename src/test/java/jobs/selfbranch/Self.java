/*
 * Shared helpers for the self-run branch tests. They log in with the ZYD role and reach
 * MainSelfActivity past the business-choice screen, and they build JSON answers for the two-day
 * order queue and one order's detail. Other helpers open an order from the queue, take a started
 * activity of a given class, and assert on screen text and on recorded request bodies. typeBeside
 * writes into a field found by the label beside it. Back-office answers must be registered before
 * the screen that asks for them is reached, so the order helpers set up the queue and detail
 * before logging in.
 */
package jobs.selfbranch;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.draroza.app_manage.selfbranch.order.SelfOrderInfoActivity;
import com.draroza.manage.activity.PickBusinessAty;
import com.draroza.manage.selfbranch.selfmain.MainSelfActivity;

import org.robolectric.Robolectric;

import testsupport.App;
import testsupport.BackOffice;
import testsupport.Screen;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The self-run branch's home, reached as a ZYD user from the launcher, and what its screens need. */
final class Self {
    /**
     * The login answer with role ZYD, which routes through PickBusinessAty to the self-run home.
     */
    static final String USER = "{\"carUserRole\":[\"ZYD\"],\"userInfo\":{\"id\":\"7\",\"userName\":\"staff01\",\"realName\":\"Wang\"}}";
    static final String BUBBLES = "lycxzcs/web/zcsOrder/zcWaitToHandleNum";
    static final String TWO_DAY = "lycxzcs/web/zcsOrder/zcWaitToGetOrReturnVehicle";
    static final String ORDER = "lycxzcs/web/zcsOrder/orderDetailByOrderIdForCarUser";
    static final String CARS = "lycxzcs/web/zcVehicle/getBranchAllVehicle";
    /**
     * A success answer with an empty message, for calls whose data the tests never read.
     */
    static final String OK = "{\"code\":\"ok\",\"message\":\"\"}";

    private Self() {
    }

    /**
     * Logs in, takes the business-choice screen the login opens, then returns the home it opens in
     * turn.
     */
    static MainSelfActivity home(BackOffice backOffice) {
        App.logIn(backOffice, USER);
        App.next(PickBusinessAty.class);
        return App.next(MainSelfActivity.class);
    }

    /** One order of the two-day queue, in this status. */
    static String queue(String status) {
        // The status goes into the queue as a JSON string, and the shown name is "S" plus it. For
        // example, "35" gives orderStatus "35" and orderStatusName "S35".
        return "{\"code\":\"ok\",\"data\":{\"total\":1,\"records\":[{\"id\":\"o1\",\"orderNo\":\"Z001\",\"orderStatus\":\"" + status
                + "\",\"orderStatusName\":\"S" + status + "\",\"customerName\":\"Zhang\",\"phone\":\"13900000001\",\"branchId\":\"b1\",\"plateNumber\":\"沪A1\"}]}}";
    }

    /** Order o1 in this status, with extra fields of the detail. */
    static String order(int status, String extra) {
        // In the detail the status is a JSON number. extra is added after a comma only when it is
        // not empty, so it must be bare comma-separated fields without braces. order(35, "")
        // closes the object right after billingNodeDate.
        return "{\"code\":\"ok\",\"data\":{\"id\":\"o1\",\"orderNo\":\"Z001\",\"orderStatus\":" + status
                + ",\"orderStatusString\":\"S" + status + "\",\"realName\":\"Zhang\",\"customerTel\":\"13900000001\",\"carName\":\"Model Y\",\"plateNumber\":\"沪A1\""
                + ",\"getBranchId\":\"b1\",\"planGetDate\":\"2026-12-16 10:00:00\",\"planReturnDate\":\"2026-12-19 10:00:00\",\"billingNodeDate\":\"2026-12-19 10:00:00\""
                + (extra.isEmpty() ? "" : "," + extra) + "}}";
    }

    /** From the home queue, the staff taps the order and its detail opens. */
    static SelfOrderInfoActivity openOrder(BackOffice backOffice, int status, String extra) {
        // Queue and detail are registered before the home is reached, so both answers are in place
        // when the home and the order screen ask.
        backOffice.gateway(TWO_DAY, queue("" + status));
        backOffice.gateway(ORDER, order(status, extra));
        home(backOffice);
        // The queue row's label combines "订单号：" with the order number Z001 from queue().
        App.tap("订单号：Z001");
        return App.next(SelfOrderInfoActivity.class);
    }

    /** The screen of this class among those the app opened (the business choice may reopen the home on its own). */
    static <T extends Activity> T opened(Class<T> expected) {
        // The loop discards started intents of other classes, such as a home reopened by the
        // business choice, until one matches. When none are left, assertNotNull fails and prints
        // the screen text.
        android.content.Intent started;
        do {
            started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(expected.getSimpleName() + " was not opened; the screen shows:\n" + Screen.text(), started);
        } while (!expected.getName().equals(started.getComponent().getClassName()));
        // The matching intent is built into a real activity and taken through setup. Idling
        // afterwards lets its queued work and back-office answers land before the test reads it.
        T activity = org.robolectric.Robolectric.buildActivity(expected, started).setup().get();
        BackOffice.idle();
        return activity;
    }

    static void assertShows(String text) {
        // On failure the message includes the whole screen text, so a missing label shows what was
        // there instead.
        assertTrue("\"" + text + "\" not shown; the screen shows:\n" + Screen.text(), App.shows(text));
    }

    static void assertBody(BackOffice backOffice, String path, String... parts) {
        // Only the latest request on the path is checked. A null result fails with the list of
        // every recorded request.
        backoffice.BackOfficeServer.Request r = backOffice.last(path);
        assertNotNull("no request " + path + "; requests: " + backOffice.requests(), r);
        for (String part : parts) {
            // Each part is a plain substring of the body, so JSON fragments must match the exact
            // quoting the app sends.
            assertTrue(path + " body: " + r.body, r.body.contains(part));
        }
    }

    /** Types into the input that stands beside this label. */
    static void typeBeside(String label, String text) {
        View view = App.find(label);
        assertNotNull("no label \"" + label + "\"; the screen shows:\n" + Screen.text(), view);
        EditText field = null;
        // Climbs from the label one ancestor at a time and searches each parent's whole subtree.
        // The nearest enclosing group holding a visible EditText wins. The climb ends at the first
        // parent that is not a ViewGroup.
        for (View v = view; field == null && v.getParent() instanceof ViewGroup; v = (View) v.getParent()) {
            field = firstEditText((ViewGroup) v.getParent());
        }
        assertNotNull(field);
        // Idling after setText lets text watchers and any work they post run before the next step.
        field.setText(text);
        BackOffice.idle();
    }

    /**
     * A depth-first search in child order that returns the first EditText that is itself VISIBLE.
     * Groups are searched whatever their own visibility. It returns null when the subtree holds no
     * such field.
     */
    private static EditText firstEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText && child.getVisibility() == View.VISIBLE) {
                return (EditText) child;
            }
            if (child instanceof ViewGroup) {
                EditText found = firstEditText((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
