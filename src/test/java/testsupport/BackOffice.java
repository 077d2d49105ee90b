package testsupport;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.PrintStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import api.ApiUrls;
import backoffice.BackOfficeServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The test's host side: the back-office stand-in on a free local port, answering from a temporary
 * data folder the test fills, with the app's own server-address setting pointed at it; RxJava's io
 * work runs in line, so an answer is back once the main looper is idled.
 */
public class BackOffice extends ExternalResource {

    // One server for the whole run: the app's models keep the Retrofit (and so the address) they
    // were first built with, so every test must find the stand-in at the same address.
    private static Path data;
    private static BackOfficeServer server;
    private int seen;

    @Override
    protected void before() throws IOException {
        freshInstall();
        if (server == null) {
            data = Files.createTempDirectory("backoffice");
            server = new BackOfficeServer(data, 0, new PrintStream(OutputStream.nullOutputStream())).start();
        }
        try (java.util.stream.Stream<Path> files = Files.walk(data)) {
            files.sorted(java.util.Comparator.reverseOrder()).filter(f -> !f.equals(data)).forEach(f -> f.toFile().delete());
        }
        seen = server.requests().size();
        ApiUrls.setBaseUrl(server.baseUrl());
        rx.plugins.RxJavaHooks.setOnIOScheduler(s -> rx.schedulers.Schedulers.immediate());
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> io.reactivex.schedulers.Schedulers.trampoline());
        // ButterKnife turns clicks off until the main looper runs its re-enable post; a test that
        // ended before that would leave them off for the next one.
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each test is a fresh install, but the test JVM keeps the app's static caches from the test
     * before (the user, the preferences objects of the old Application, the activity stack).
     */
    private static void freshInstall() {
        String[] caches = {"app.common.UserCache#userInfo", "app.common.UserCache#location",
                "app.common.ConfigPrefs#prefs", "app.util2.PrefsStore#instance",
                "app.common.ActivityStack#currentActivity", "app.common.ui.DialogHelper#instance"};
        try {
            for (String cache : caches) {
                java.lang.reflect.Field field = Class.forName(cache.split("#")[0]).getDeclaredField(cache.split("#")[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
            // CrashReporter makes its folders once, under the first test's Application, whose
            // folders are gone by now: they are made again under this test's, as on a new install.
            java.io.File root = org.robolectric.RuntimeEnvironment.getApplication().getExternalFilesDir(null);
            String[] folders = {"apkDir", "apk", "crashDir", "crash", "fileDir", "pictures"};
            for (int i = 0; i < folders.length; i += 2) {
                java.io.File folder = new java.io.File(root, folders[i + 1]);
                folder.mkdirs();
                java.lang.reflect.Field field = Class.forName("app.common.CrashReporter").getDeclaredField(folders[i]);
                field.setAccessible(true);
                field.set(null, field.getType() == String.class ? folder.getAbsolutePath() : folder);
            }
            // ARouter keeps the Application of its one init (one process per run on a phone).
            Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
            java.lang.reflect.Field context = router.getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, org.robolectric.RuntimeEnvironment.getApplication());
            java.lang.reflect.Field handler = router.getDeclaredField("mHandler");
            handler.setAccessible(true);
            handler.set(null, new android.os.Handler(android.os.Looper.getMainLooper()));
            // FileProvider keeps the folders of the first Application it served, per authority.
            java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((java.util.Map<?, ?>) paths.get(null)).clear();
            java.lang.reflect.Field activities = Class.forName("app.common.ActivityStack").getDeclaredField("activities");
            activities.setAccessible(true);
            ((List<?>) activities.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void after() {
        rx.plugins.RxJavaHooks.reset();
        io.reactivex.plugins.RxJavaPlugins.reset();
    }

    /** Answers requests for this path (no leading slash) with this JSON. */
    public BackOffice answer(String path, String json) {
        try {
            Path file = data.resolve(path + ".json");
            Files.createDirectories(file.getParent());
            Files.write(file, json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /**
     * Answers this path through the back office's gateway, as the app's JSON converter reads it:
     * an envelope {"code":"ok","data":"..."} whose data is the service's own answer as a string.
     */
    public BackOffice gateway(String path, String json) {
        return answer(path, "{\"code\":\"ok\",\"message\":\"\",\"data\":" + new com.google.gson.Gson().toJson(json) + "}");
    }

    /** The requests of this test, in order. */
    public List<BackOfficeServer.Request> requests() {
        List<BackOfficeServer.Request> all = server.requests();
        return all.subList(seen, all.size());
    }

    /** The last request the stand-in got for this path (no leading slash), or null. */
    public BackOfficeServer.Request last(String path) {
        List<BackOfficeServer.Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.equals("/" + path)) {
                return all.get(i);
            }
        }
        return null;
    }

    /** The value of one field of a multipart form body, or null. */
    public static String field(String body, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"" + name + "\"\\r?\\n(?:[^\\r\\n]*\\r?\\n)*?\\r?\\n([^\\r\\n]*)").matcher(body);
        return m.find() ? m.group(1) : null;
    }

    /**
     * Runs what is queued on the main thread (answers posted back by observeOn, dialogs, ...),
     * with the clock moved on a second for what the screens post with a short delay.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }
}
