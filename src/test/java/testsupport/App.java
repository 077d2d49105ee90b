package testsupport;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draroza.manage.activity.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user's side of a run under Robolectric: tap the launcher icon, follow each screen the app
 * opens, tap what the screen shows, type into its fields, and log in against the back-office
 * stand-in.
 */
public final class App {
    public static final String LOGIN = "lycxadmin/app/sysUser/login";
    public static final String USER_INFO = "lycxadmin/app/sysUser/info";

    private App() {
    }

    /** Taps the launcher icon: the launcher activity is created and shown. */
    public static WelcomeActivity launch() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        BackOffice.idle();
        return welcome;
    }

    /** The screen the app opened last: its intent, shown as the system would show it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was opened; the screen shows:\n" + Screen.text(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        BackOffice.idle();
        return activity;
    }

    /** Taps the visible view that shows this text, in the top-most window that has one. */
    public static void tap(String text) {
        View view = find(text);
        if (view == null) {
            fail("nothing shows \"" + text + "\"; the screen shows:\n" + Screen.text());
        }
        View clickable = view;
        while (!clickable.isClickable() && clickable.getParent() instanceof View) {
            clickable = (View) clickable.getParent();
        }
        (clickable.isClickable() ? clickable : view).performClick();
        BackOffice.idle();
    }

    /** Taps the view with this id in the activity. */
    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        BackOffice.idle();
    }

    /** Types into the field with this id (the first EditText at or under it). */
    public static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        EditText field = view instanceof EditText ? (EditText) view : firstEditText(view);
        assertNotNull("no field " + id, field);
        field.setText(text);
    }

    /** Whether some visible window shows this text. */
    public static boolean shows(String text) {
        return find(text) != null;
    }

    /**
     * From the launcher to the home screen: accepts the agreement, logs in with this user's
     * account answer (the inner JSON of sysUser/info's data) and follows the app to the screen it
     * opens after login.
     */
    public static void logIn(BackOffice backOffice, String userInfo) {
        backOffice.gateway(LOGIN, "{\"code\":\"ok\",\"data\":{\"Access-Token\":\"token-1\",\"deviceId\":\"device-1\"}}");
        backOffice.gateway(USER_INFO, "{\"code\":\"ok\",\"data\":" + userInfo + "}");
        launch();
        tap("同意");
        com.draroza.manage.activity.LoginActivity login = next(com.draroza.manage.activity.LoginActivity.class);
        type(login, com.draroza.manage.R.id.et_login_name, "staff01");
        type(login, com.draroza.manage.R.id.pvl_login_password, "secret");
        tap(login, com.draroza.manage.R.id.cb_check);
        tap("同意");
        tap(login, com.draroza.manage.R.id.btn_login_confrim);
    }

    /** The visible view that shows this text, in the top-most window that has one, or null. */
    public static View find(String text) {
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

    /** Taps the row of a list (an AdapterView: a ListView, a menu's entries) that shows this text: the list takes the tap. */
    public static void tapRow(String text) {
        View view = find(text);
        View row = view;
        while (row != null && !(row.getParent() instanceof AdapterView)) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        assertNotNull("no list row shows \"" + text + "\"; the screen shows:\n" + Screen.text(), row);
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        BackOffice.idle();
    }

    /** Touches the row of a RecyclerView that shows this text (a finger: down, up), for lists that listen to touches. */
    public static void touchRow(String text) {
        View view = find(text);
        View row = view;
        while (row != null && !(row.getParent() instanceof RecyclerView)) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        assertNotNull("no list row shows \"" + text + "\"; the screen shows:\n" + Screen.text(), row);
        View list = (View) row.getParent();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        BackOffice.idle();
    }

    /** A screen opened for a result has finished: the system hands its answer to the screen that opened it. */
    public static void back(Activity opener, Activity finished) {
        assertTrue("the screen did not finish; it shows:\n" + Screen.text(), finished.isFinishing());
        shadowOf(opener).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        BackOffice.idle();
    }

    /**
     * Pulls a list up for its next page, whose answer fails ("busy"), then pulls it up again;
     * the stand-in now answers with nextPage.
     */
    public static void loadMoreAfterAFailure(BackOffice backOffice, com.scwang.smart.refresh.layout.api.RefreshLayout refresh,
                                             String path, String nextPage) {
        backOffice.gateway(path, "{\"code\":\"busy\",\"message\":\"try again\"}");
        refresh.autoLoadMore();
        BackOffice.idle();
        BackOffice.idle(); // the footer settles before the next pull
        backOffice.gateway(path, nextPage);
        refresh.autoLoadMore();
        BackOffice.idle();
    }

    /** The screen opened, its answers in, then re-created (a rotation) and its answers in again. */
    public static <T extends Activity> org.robolectric.android.controller.ActivityController<T> recreated(Class<T> screen) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        BackOffice.idle();
        controller.recreate();
        BackOffice.idle();
        return controller;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
