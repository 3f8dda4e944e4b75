/*
 * Shared helpers for the Robolectric tests. They start screens from real intents, give them a
 * fixed screen size, and read grids and pickers. They also drive the main looper and read the
 * stored favourite flag straight from the database file. Tests open screens through start or
 * startApp, which both lay them out, and follow a chain of screens by passing nextStarted into
 * start.
 */
package com.callaren.afghantv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does, from the manifest's launcher intent, and reads what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected final Application app = RuntimeEnvironment.getApplication();

    protected <T extends Activity> T startApp() throws ClassNotFoundException {
        // Uses the launch intent the package manager builds from the manifest, so changing the
        // launcher activity changes what the tests get.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    protected <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        // The class is taken from the intent's component name, so any intent that names an
        // activity of the app can be started, such as the ones drawer clicks record.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, postCreate, resume and visible before
        // any assertion runs.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        @SuppressWarnings("unchecked") T activity = (T) layout(controller.get());
        return activity;
    }

    protected static <T extends Activity> T layout(T activity) {
        View decor = activity.getWindow().getDecorView();
        // Without a measure and layout pass a RecyclerView has attached no child views, so
        // getChildCount in the tests would read 0.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return activity;
    }

    protected Intent nextStarted() {
        // Pops the oldest started intent not yet read, or returns null once none are left, so each
        // call sees the next one.
        return shadowOf(app).getNextStartedActivity();
    }

    protected static void idle(long millis) {
        // Advances the main looper's clock and runs the tasks due within that time. A value of 0
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The main grid that sarFragment puts into fragment_holder. */
    protected static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.fragment_holder).findViewById(R.id.listView);
    }

    /** The channel names that a grid shows, in order. */
    protected static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        // Only laid-out children are read, so the list covers the visible cells, not the whole
        // adapter.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.txtListItem)).getText().toString());
        }
        return names;
    }

    /** Opens the channel picker by its button under root and types the search; returns its list. */
    protected static ListView search(View root, int more, String search) {
        root.findViewById(more).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.search)).setText(search);
        return picker.findViewById(R.id.listView);
    }

    /** Searches the channel picker as {@link #search} does and picks that row. */
    protected static ListView pick(View root, int more, String search, int position) {
        ListView list = search(root, more, search);
        // No view is passed, and the position doubles as the row id.
        list.performItemClick(null, position, position);
        return list;
    }

    protected static String loaded(View root, int webView) {
        return shadowOf((WebView) root.findViewById(webView)).getLastLoadedUrl();
    }

    protected int faveInDatabase(int id) {
        // Opens a separate read-only connection to the same file, so it sees what the app has
        // committed.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("TV.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT fave FROM channel WHERE id = ?", new String[]{String.valueOf(id)})) {
            // Assumes the id exists: for an unknown id moveToFirst returns false and getInt
            // throws.
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            // Runs after try-with-resources has already closed the cursor.
            db.close();
        }
    }
}
