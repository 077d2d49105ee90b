package jobs.account;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draroza.app_manage.activity.UpdataAppActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.App;
import testsupport.BackOffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update screen a mini program opens. */
@RunWith(RobolectricTestRunner.class)
public class UpdateScreenTest {
    @Rule
    public BackOffice backOffice = new BackOffice();

    // Update screen for mini programs: opened as JsBridge's UpdateApp opens it, it finds the
    // newer version and fetches the APK from the given address
    @Test
    public void theMiniProgramsUpdateScreenDownloadsTheNewApk() throws InterruptedException {
        backOffice.answer("download/manager.apk", "APK-BYTES");
        openUpdate("download/manager.apk");

        String body = backOffice.last(SettingsTest.CHK).body;
        assertTrue(body, body.contains("\"versionNo\":\"280\"") && body.contains("\"appType\":\"CAR\""));
        assertTrue(App.shows("版本更新"));
        assertTrue(App.shows("发现新版本：2.9.0\n修复问题"));
        assertTrue(App.shows("暂不更新"));
        App.tap("立即更新");

        Staff.downloadsAndInstalls(backOffice, "download/manager.apk");
    }

    // An address that answers with an error gives no APK: nothing is installed and the download is
    // said to have failed
    @Test
    public void aDownloadAnsweredWithAnErrorIsNotInstalled() throws InterruptedException {
        openUpdate("download/missing.apk");
        App.tap("立即更新");

        for (int i = 0; i < 50 && !"下载失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            BackOffice.idle();
        }
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_VIEW, next.getAction());
        }
    }

    private void openUpdate(String apkPath) {
        Staff.home(backOffice, Staff.CDZ);
        backOffice.gateway(SettingsTest.CHK, "{\"code\":\"ok\",\"data\":{\"versionName\":\"2.9.0\",\"content\":\"修复问题\",\"forceUpdate\":false,"
                + "\"downloadUrl\":\"http://" + backOffice.last(App.LOGIN).header("Host") + "/" + apkPath + "\"}}");
        ARouter.getInstance().build("/app_manage/app_manage/UpdataAppActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation();
        App.next(UpdataAppActivity.class);
    }
}
