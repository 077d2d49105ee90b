package jobs.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import testsupport.BackOffice;
import testsupport.Screen;

import static org.junit.Assert.fail;

/** Taps a row of a list (a menu dialog's entries): the list, not the row, takes the tap. */
final class Lists {
    private Lists() {
    }

    static void tapRow(String text) {
        for (View root : Screen.windows()) {
            View row = row(root, text);
            if (row != null) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                BackOffice.idle();
                return;
            }
        }
        fail("no row shows \"" + text + "\"; the screen shows:\n" + Screen.text());
    }

    /** Taps the last row of the top-most list shown. */
    static void tapLastRow() {
        for (View root : Screen.windows()) {
            AdapterView<?> list = list(root);
            if (list != null) {
                int position = list.getCount() - 1;
                View row = list.getChildAt(position - list.getFirstVisiblePosition());
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                BackOffice.idle();
                return;
            }
        }
        fail("no list is shown; the screen shows:\n" + Screen.text());
    }

    private static AdapterView<?> list(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdapterView<?> found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View row(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            View row = view;
            while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) {
                row = (View) row.getParent();
            }
            return row.getParent() instanceof AdapterView ? row : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
