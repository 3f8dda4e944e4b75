/*
 * Drives the drawer rows, the rating dialog, exit on back, and the ad banners and buttons. Results
 * are checked through started intents, toasts, dialogs, stored SharedManager values and log lines.
 * Ad calls are seen only as log entries under tags, which logged joins into one string.
 * Robolectric gives each test a fresh application, so counters and flags start from their defaults
 * unless a test sets them first.
 */
package com.callaren.afghantv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.callaren.afghantv.util.RateDialog;
import com.callaren.afghantv.util.SharedManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class DrawerBackAdsTest extends AppTestBase {

    private static final String PACKAGE = "com.callaren.afghantv";

    private static String logged(String tag) {
        StringBuilder all = new StringBuilder();
        // Each message ends with a newline, so an exact match such as displayEndSplash plus one
        // newline proves there was a single entry.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    /** Lifts a finger on the rating bar at the given share of its width, then waits for the dialog. */
    private RateDialog rate(MenuActivity menu, float share) {
        // On a fresh install the first back press shows the RateDialog, which is then fetched as
        // the latest dialog.
        menu.onBackPressed();
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        View decor = dialog.getWindow().getDecorView();
        // AT_MOST lets the dialog size itself to its content, up to the screen size, so the bar
        // gets a real width.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        RatingBar bar = dialog.findViewById(R.id.ratingbar);
        long now = SystemClock.uptimeMillis();
        // Only ACTION_UP is sent. Its x is the given share of the bar's width, so a larger share
        // selects more stars.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() * share, 1, 0));
        // Gives the dialog half a second of looper time for work it posts after the touch.
        idle(500);
        return dialog;
    }

    @Test
    public void drawerRowsStartTheirScreens() throws Exception {
        MenuActivity menu = startApp();
        int[] rows = {R.id.main, R.id.two, R.id.four, R.id.like};
        Class<?>[] screens = {MenuActivity.class, TwoChannel.class, FourChannel.class, FavListActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Each click records one intent, and nextStarted pops it before the next click, so
            // rows and screens pair up by index.
            menu.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void rateOpensTheCafeStoreAndPrivacyItsPage() throws Exception {
        MenuActivity menu = startApp();
        menu.findViewById(R.id.rate).performClick();
        Intent store = nextStarted();
        // Without checkActivities the shadow accepts any intent, so this checks the store's own
        // scheme and package as the row sends them.
        assertEquals(Uri.parse("bazaar://details?id=" + PACKAGE), store.getData());
        assertEquals("com.farsitel.bazaar", store.getPackage());

        menu.findViewById(R.id.privacy).performClick();
        Intent privacy = nextStarted();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse(menu.getString(R.string.privacy_link)), privacy.getData());
    }

    @Test
    public void storeLinksFallBackToTheWebAndGooglePlayOpensOnlyWhereInstalled() throws Exception {
        MenuActivity menu = startApp();
        // From here on, starting an intent that no activity resolves throws, which forces the code
        // onto its fallback. Only the https browser is registered.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("com.android.browser", "Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);

        menu.findViewById(R.id.rate).performClick();
        // With the store app missing, the rate row opens the store's web page instead.
        assertEquals(Uri.parse("https://cafebazaar.ir/app/" + PACKAGE), nextStarted().getData());

        NavigationDrawerFragment.openAppRating(menu);
        // With no handler for market links, openAppRating starts nothing.
        assertNull(nextStarted());
        ComponentName play = new ComponentName("com.android.vending", "Store");
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addDataScheme("market");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(play);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(play, market);
        NavigationDrawerFragment.openAppRating(menu);
        // Once a market handler is registered, its component is the one started.
        assertEquals(play, nextStarted().getComponent());
    }

    @Test
    public void backOnAFreshInstallOffersRatingThenFourStarsThankAndBackTwiceLeaves() throws Exception {
        MenuActivity menu = startApp();
        RateDialog dialog = rate(menu, 0.7f);
        ViewGroup banner = dialog.findViewById(R.id.standardBanner);
        // The dialog's banner holds a loaded ad whose first child reads Ad.
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText());
        // A rating below the top one shows a toast, closes the dialog and stores the click on the
        // bar.
        assertEquals(menu.getString(R.string.register_point), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertTrue(new SharedManager(app).isRatingBarClick());

        menu.onBackPressed();
        // With the rating settled, back asks for a second press instead of leaving.
        assertEquals(menu.getString(R.string.txtTwoStepForExitApp), ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
        // Leaving logs exactly one displayEndSplash call.
        assertEquals("displayEndSplash\n", logged("Pandora"));
    }

    @Test
    public void fiveStarsOpenTheStoreAndTheDialogIsNotOfferedAgain() throws Exception {
        MenuActivity menu = startApp();
        rate(menu, 1f);
        assertEquals("com.farsitel.bazaar", nextStarted().getPackage());
        // The top rating goes straight to the store and shows no toast.
        assertEquals(0, ShadowToast.shownToastCount());

        // A later session's back goes straight to the exit prompt, with no dialog.
        startApp().onBackPressed();
        assertEquals(menu.getString(R.string.txtTwoStepForExitApp), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingIsOfferedEverySecondSessionAndExitNeedsTheSecondBackWithinThreeSeconds() throws Exception {
        // A counter of 0 means this session does not offer the rating, and back only raises the
        // counter to 1.
        new SharedManager(app).setCounterShowRatingBar(0);
        MenuActivity menu = startApp();
        menu.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, new SharedManager(app).getCounterShowRatingBar());
        // After 3000 ms the first press has expired, so this press does not finish the screen.
        idle(3000);
        menu.onBackPressed();
        assertFalse(menu.isFinishing());

        // The next session finds the counter at 1, offers the dialog and resets the counter to 0.
        startApp().onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
        assertEquals(0, new SharedManager(app).getCounterShowRatingBar());
    }

    @Test
    public void mixedModeBannerFollowsTheStoredAdverFlag() throws Exception {
        MenuActivity menu = startApp();
        // With the stored flag at its default, pandora_banner is shown and standard_banner is
        // hidden.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.adrelative).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.pandora_banner).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.standard_banner).getVisibility());

        // Setting the flag to 0 before the next screen starts makes that screen show the standard
        // banner instead.
        new SharedManager(app).setAd(0);
        menu.findViewById(R.id.like).performClick();
        FavListActivity favourites = start(nextStarted());
        ViewGroup banner = favourites.findViewById(R.id.standard_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText());
        assertEquals(View.GONE, favourites.findViewById(R.id.pandora_banner).getVisibility());
    }

    @Test
    public void adsButtonAlternatesTheTwoNetworks() throws Exception {
        MenuActivity menu = startApp();
        // Clears the startup log lines so only the button's own calls are checked.
        ShadowLog.clear();
        menu.findViewById(R.id.ads).performClick();
        assertEquals("displayAppList\n", logged("Pandora"));
        // Each click shows one network and stores 0 or 1 in the flag, so the next click picks the
        // other network.
        assertEquals(0, new SharedManager(app).getAd());

        menu.findViewById(R.id.ads).performClick();
        assertTrue(logged("TapsellPlus").startsWith("showAd interstitial-zone"));
        assertEquals(1, new SharedManager(app).getAd());
    }

    @Test
    public void adActivityShowsTheInterstitialItHasLoaded() throws Exception {
        start(new Intent(app, Ad.class));
        // Runs what the first start posted, so an interstitial is loaded before the second start
        // shows it.
        idle(0);
        ShadowLog.clear();
        start(new Intent(app, Ad.class));
        assertTrue(logged("TapsellPlus").startsWith("showAd interstitial-zone"));
        assertTrue(logged("Ad").contains("ad opened:)"));
    }
}
