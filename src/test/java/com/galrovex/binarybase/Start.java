package com.galrovex.binarybase;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: opens the app as the launcher does, under Robolectric, and prints what
 * the screen shows. Run it with {@code mvn -q test -Dtest=Start}.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Asks the package manager for the launch intent and starts the activity it names. */
    static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // This is null when the package has no launcher activity, and the next line then throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the intent makes it the activity's getIntent(); setup() runs the activity
        // through to resumed and visible.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The texts of a table row's cells, left to right. */
    static String[] cells(TableRow row) {
        String[] cells = new String[row.getChildCount()];
        for (int i = 0; i < cells.length; i++) {
            // Every cell must be a TextView, or this cast throws.
            cells[i] = ((TextView) row.getChildAt(i)).getText().toString();
        }
        return cells;
    }

    @Test
    public void run() throws ClassNotFoundException {
        Activity activity = launch();
        System.out.println(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        TableLayout table = (TableLayout) activity.findViewById(R.id.table);
        for (int i = 0; i < table.getChildCount(); i++) {
            // One line per row, with the header first and cells separated by single spaces.
            System.out.println(String.join(" ", cells((TableRow) table.getChildAt(i))));
        }
    }
}
