package jobs.account;

import android.content.Intent;

import com.draroza.manage.R;
import com.draroza.manage.activity.MainNewActivity;
import com.draroza.manage.activity.PickBusinessAty;
import com.draroza.manage.activity.SettingActivity;

import org.robolectric.RuntimeEnvironment;

import testsupport.App;
import testsupport.BackOffice;
import testsupport.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The staff member of these jobs: logged in on the branch home, its settings screen, an update. */
final class Staff {
    static final String CDZ = "{\"carUserRole\":[\"CDZ\"],\"userInfo\":{\"id\":\"7\",\"userName\":\"staff01\",\"realName\":\"Li Ming\"}}";
    static final String TWO_ROLES = "{\"carUserRole\":[\"CDZ\",\"ZYD\"],\"userInfo\":{\"id\":\"7\",\"userName\":\"staff01\"}}";

    private Staff() {
    }

    static MainNewActivity home(BackOffice backOffice, String user) {
        App.logIn(backOffice, user);
        App.next(PickBusinessAty.class);
        return App.next(MainNewActivity.class);
    }

    /** The drawer's settings entry of the branch home. */
    static SettingActivity settings(MainNewActivity home) {
        App.tap(home, R.id.img_open);
        App.tap(home, R.id.ll_set);
        return App.next(SettingActivity.class);
    }

    /**
     * After 立即更新: the APK is fetched from this path of the stand-in, the installer opens with
     * it, and the download dialog's 安装 opens it again.
     */
    static void downloadsAndInstalls(BackOffice backOffice, String apkPath) throws InterruptedException {
        Intent install = null;
        String started = "";
        for (int i = 0; i < 50 && install == null; i++) {
            Thread.sleep(100);
            BackOffice.idle();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started += next + "\n";
                install = Intent.ACTION_VIEW.equals(next.getAction()) ? next : install;
            }
        }
        assertNotNull("nothing was installed; started: " + started + "; the screen shows:\n" + Screen.text(), install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("GET", backOffice.last(apkPath).method);
        assertTrue(App.shows("100%"));
        App.tap("安装");
        assertEquals(install.getData(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
    }
}
