package jobs.selfbranch;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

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
    static final String USER = "{\"carUserRole\":[\"ZYD\"],\"userInfo\":{\"id\":\"7\",\"userName\":\"staff01\",\"realName\":\"Wang\"}}";
    static final String BUBBLES = "lycxzcs/web/zcsOrder/zcWaitToHandleNum";
    static final String TWO_DAY = "lycxzcs/web/zcsOrder/zcWaitToGetOrReturnVehicle";
    static final String ORDER = "lycxzcs/web/zcsOrder/orderDetailByOrderIdForCarUser";
    static final String CARS = "lycxzcs/web/zcVehicle/getBranchAllVehicle";
    static final String OK = "{\"code\":\"ok\",\"message\":\"\"}";

    private Self() {
    }

    static MainSelfActivity home(BackOffice backOffice) {
        App.logIn(backOffice, USER);
        App.next(PickBusinessAty.class);
        return App.next(MainSelfActivity.class);
    }

    /** One order of the two-day queue, in this status. */
    static String queue(String status) {
        return "{\"code\":\"ok\",\"data\":{\"total\":1,\"records\":[{\"id\":\"o1\",\"orderNo\":\"Z001\",\"orderStatus\":\"" + status
                + "\",\"orderStatusName\":\"S" + status + "\",\"customerName\":\"Zhang\",\"phone\":\"13900000001\",\"branchId\":\"b1\",\"plateNumber\":\"沪A1\"}]}}";
    }

    /** Order o1 in this status, with extra fields of the detail. */
    static String order(int status, String extra) {
        return "{\"code\":\"ok\",\"data\":{\"id\":\"o1\",\"orderNo\":\"Z001\",\"orderStatus\":" + status
                + ",\"orderStatusString\":\"S" + status + "\",\"realName\":\"Zhang\",\"customerTel\":\"13900000001\",\"carName\":\"Model Y\",\"plateNumber\":\"沪A1\""
                + ",\"getBranchId\":\"b1\",\"planGetDate\":\"2026-12-16 10:00:00\",\"planReturnDate\":\"2026-12-19 10:00:00\",\"billingNodeDate\":\"2026-12-19 10:00:00\""
                + (extra.isEmpty() ? "" : "," + extra) + "}}";
    }

    /** From the home queue, the staff taps the order and its detail opens. */
    static SelfOrderInfoActivity openOrder(BackOffice backOffice, int status, String extra) {
        backOffice.gateway(TWO_DAY, queue("" + status));
        backOffice.gateway(ORDER, order(status, extra));
        home(backOffice);
        App.tap("订单号：Z001");
        return App.next(SelfOrderInfoActivity.class);
    }

    /** The screen of this class among those the app opened (the business choice may reopen the home on its own). */
    static <T extends Activity> T opened(Class<T> expected) {
        android.content.Intent started;
        do {
            started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(expected.getSimpleName() + " was not opened; the screen shows:\n" + Screen.text(), started);
        } while (!expected.getName().equals(started.getComponent().getClassName()));
        T activity = org.robolectric.Robolectric.buildActivity(expected, started).setup().get();
        BackOffice.idle();
        return activity;
    }

    static void assertShows(String text) {
        assertTrue("\"" + text + "\" not shown; the screen shows:\n" + Screen.text(), App.shows(text));
    }

    static void assertBody(BackOffice backOffice, String path, String... parts) {
        backoffice.BackOfficeServer.Request r = backOffice.last(path);
        assertNotNull("no request " + path + "; requests: " + backOffice.requests(), r);
        for (String part : parts) {
            assertTrue(path + " body: " + r.body, r.body.contains(part));
        }
    }

    /** The value of one field of the multipart form body the stand-in last got for this path. */
    static String field(BackOffice backOffice, String path, String name) {
        backoffice.BackOfficeServer.Request r = backOffice.last(path);
        assertNotNull("no request " + path + "; requests: " + backOffice.requests(), r);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"" + name + "\"\\r?\\n(?:[^\\r\\n]*\\r?\\n)*?\\r?\\n([^\\r\\n]*)").matcher(r.body);
        return m.find() ? m.group(1) : null;
    }

    /** Taps the row of a list (ListView) that shows this text, as a finger on that row. */
    static void tapRow(String text) {
        View view = find(text);
        assertNotNull("no row \"" + text + "\"; the screen shows:\n" + Screen.text(), view);
        View row = view;
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        BackOffice.idle();
    }

    /** Types into the input that stands beside this label. */
    static void typeBeside(String label, String text) {
        View view = find(label);
        assertNotNull("no label \"" + label + "\"; the screen shows:\n" + Screen.text(), view);
        EditText field = null;
        for (View v = view; field == null && v.getParent() instanceof ViewGroup; v = (View) v.getParent()) {
            field = firstEditText((ViewGroup) v.getParent());
        }
        assertNotNull(field);
        field.setText(text);
        BackOffice.idle();
    }

    /** What the screen the app opened returned: handed back to the screen that asked for it. */
    static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        BackOffice.idle();
    }

    /** Touches the row of a RecyclerView that shows this text (a tap of the finger: down, up). */
    static void touchRow(String text) {
        View view = find(text);
        assertNotNull("no row \"" + text + "\"; the screen shows:\n" + Screen.text(), view);
        View row = view;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        View list = (View) row.getParent();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        BackOffice.idle();
    }

    static View find(String text) {
        for (View root : Screen.windows()) {
            if (root.getVisibility() == View.VISIBLE) {
                View found = find(root, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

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
