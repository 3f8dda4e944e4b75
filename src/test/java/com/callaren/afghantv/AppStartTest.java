/*
 * Launches the app from its launcher intent and checks the first screen. The drawer must show its
 * rows, and the grid must show one cell per channel of the bundled database, in the same order.
 * The drawer opens by itself only on the first launch, and a warning toast appears when no network
 * is active.
 */
package com.callaren.afghantv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class AppStartTest extends AppTestBase {

    @Test
    public void launcherShowsDrawerRowsAndEveryChannelOfTheDatabase() throws Exception {
        MenuActivity menu = startApp();

        ViewGroup drawer = menu.findViewById(R.id.mNavigation_drawer_fragment);
        // Comparing getParent with drawer proves that each row is a direct child of the drawer,
        // not merely somewhere under it.
        for (int row : new int[]{R.id.main, R.id.two, R.id.four, R.id.like, R.id.rate, R.id.privacy}) {
            assertEquals(drawer, drawer.findViewById(row).getParent());
        }
        List<String> inDatabase = new ArrayList<>();
        for (Model channel : new JCGSQLiteHelper(app).getAllChannel()) {
            inDatabase.add(channel.getName());
        }
        assertEquals(6, inDatabase.size());
        // Comparing lists checks order as well as content, and getAllChannel returns channels
        // ordered by id.
        assertEquals(inDatabase, names(grid(menu)));
    }

    @Test
    public void drawerOpensByItselfOnTheFirstLaunchOnly() throws Exception {
        MenuActivity first = startApp();
        assertTrue(first.mDrawer_layout.isDrawerOpen(Gravity.END));
        // The second launch in the same test sees whatever the first launch stored.
        MenuActivity second = startApp();
        assertFalse(second.mDrawer_layout.isDrawerOpen(Gravity.END));
    }

    @Test
    public void offlineStartWarnsThatChannelsWillNotPlay() throws Exception {
        // A null active network is how the shadow reports that the device is offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        startApp();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("لطفا اتصال به اینترنت"));
    }
}
