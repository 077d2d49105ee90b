/*
 * Brings a branch (CDZ) staff member to the branch home and provides screen helpers shared by the
 * jobs tests. open logs in and steps through PickBusinessAty before MainNewActivity. drawer taps
 * the menu button and then one entry, and pickRow finds and clicks a list row across windows using
 * the recursive searches adapterView and find. pickFromAlbum answers a gallery pick with a small
 * PNG that picture writes to a temp file.
 */
package jobs.branchops;

import com.draroza.manage.activity.MainNewActivity;
import com.draroza.manage.activity.PickBusinessAty;

import testsupport.App;
import testsupport.BackOffice;

/** The branch (CDZ) home the jobs of this package start from. */
final class Home {
    /**
     * Login reply carrying only the CDZ role, which open passes to App.logIn.
     */
    static final String CDZ_USER = "{\"carUserRole\":[\"CDZ\"],\"userInfo\":{\"id\":\"7\",\"userName\":\"staff01\",\"realName\":\"Li Ming\"}}";

    private Home() {
    }

    static MainNewActivity open(BackOffice backOffice) {
        App.logIn(backOffice, CDZ_USER);
        // App.next is called for PickBusinessAty before MainNewActivity, matching the order in
        // which they are started.
        App.next(PickBusinessAty.class);
        return App.next(MainNewActivity.class);
    }

    /** Opens the drawer and taps one of its entries. */
    static void drawer(MainNewActivity home, int entry) {
        App.tap(home, com.draroza.manage.R.id.img_open);
        App.tap(home, entry);
    }

    /**
     * Taps the row of a list (ListView) that shows this text, in the top-most window that has one.
     * Rows are read through the list's adapter: a popup shown again keeps its old row views until
     * its next layout pass.
     */
    static void pickRow(String text) {
        // Windows are tried in the order Screen.windows returns them. Hidden windows are skipped,
        // and in each window only the first list found depth-first is searched.
        for (android.view.View root : testsupport.Screen.windows()) {
            android.widget.AdapterView<?> list = adapterView(root);
            if (list == null || root.getVisibility() != android.view.View.VISIBLE) {
                continue;
            }
            for (int position = 0; position < list.getCount(); position++) {
                // A null convert view makes the adapter build a fresh row from its current data,
                // so a stale row view cannot hide the text.
                android.view.View row = list.getAdapter().getView(position, null, list);
                if (find(row, text) != null) {
                    // The click uses the row just built and the adapter's id at that position;
                    // idling then lets whatever the pick starts finish before returning.
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                    BackOffice.idle();
                    return;
                }
            }
        }
        // No visible list showed the text, so the error carries the whole screen text to help
        // locate the mismatch.
        throw new AssertionError("no row shows \"" + text + "\"; the screen shows:\n" + testsupport.Screen.text());
    }

    /**
     * Depth-first search that returns the first AdapterView without descending into it, and null
     * when the tree holds none.
     */
    private static android.widget.AdapterView<?> adapterView(android.view.View view) {
        if (view instanceof android.widget.AdapterView) {
            return (android.widget.AdapterView<?>) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.AdapterView<?> found = adapterView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static android.view.View find(android.view.View view, String text) {
        // An invisible view hides its whole subtree, so nothing beneath it can match.
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return null;
        }
        // The match is exact after trimming, so a text that only contains the wanted one does not
        // count.
        if (view instanceof android.widget.TextView && text.equals(String.valueOf(((android.widget.TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The gallery the screen opened answers with a picture the user picks. */
    static void pickFromAlbum(android.app.Activity screen) {
        App.tap("从相册选择");
        // The album choice must start an activity for result with ACTION_PICK; that same intent is
        // then answered with RESULT_OK and a file Uri.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivityForResult();
        org.junit.Assert.assertEquals(android.content.Intent.ACTION_PICK, pick.intent.getAction());
        org.robolectric.Shadows.shadowOf(screen).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(picture())));
        BackOffice.idle();
    }

    private static java.io.File picture() {
        try {
            java.io.File file = java.io.File.createTempFile("photo", ".png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                // An 8 by 8 ARGB bitmap compressed to PNG at quality 100 gives a small, readable
                // image; the stream closes before the file is returned.
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (java.io.IOException e) {
            // A failure to write the picture leaves the test unable to run, so the exception is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

}
