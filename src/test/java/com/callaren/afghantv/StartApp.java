package com.callaren.afghantv;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * Starts the app from the manifest's launcher intent inside Robolectric and prints what its first
 * screen shows: `mvn -B test -Dtest=StartApp`. Not part of the test run.
 */
public class StartApp extends AppTestBase {

    /**
     * This only prints and asserts nothing, so it passes whenever the app starts.
     */
    @Test
    public void start() throws Exception {
        Activity activity = startApp();
        System.out.println("== " + activity.getClass().getSimpleName());
        System.out.println("Title: " + text(activity, R.id.titr_nav) + " / " + text(activity, R.id.tit));
        System.out.println("Drawer rows:");
        ViewGroup drawer = activity.findViewById(R.id.mNavigation_drawer_fragment);
        // Each drawer row must be a ViewGroup whose first child is a TextView, or the casts throw
        // ClassCastException.
        for (int i = 0; i < drawer.getChildCount(); i++) {
            System.out.println("  " + ((TextView) ((ViewGroup) drawer.getChildAt(i)).getChildAt(0)).getText());
        }
        System.out.println("Channels in the grid:");
        for (String name : names(grid(activity))) {
            System.out.println("  " + name);
        }
    }

    private static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }
}
