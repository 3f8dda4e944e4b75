/*
 * Hosts the main screen with a right-side navigation drawer and drives interstitial ads from the
 * TapsellPlus and Tapsell SDKs and from Pandora. onCreate builds the views, hands the drawer and
 * toolbar to NavigationDrawerFragment, and requests a TapsellPlus interstitial unless a static
 * flag says one is already loaded. It then calls showSplashAd. Ad state is split: the static
 * isLoaded flag tracks the TapsellPlus ad across instances, while the instance field ad caches a
 * Tapsell SDK ad that onShowInterstitialAd shows once and then clears. setupInterstitialAd picks a
 * path from the ad_type string resource, and the alternating paths keep their turn in
 * SharedManager.
 */
package com.callaren.afghantv;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.callaren.afghantv.util.SharedManager;
import com.pandora.Pandora;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdRequestOptions;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellShowOptions;

public class MyActivity extends AppCompatActivity {
    public DrawerLayout mDrawer_layout;
    public NavigationDrawerFragment mNavigationDrawerFragment;
    ImageView mNavigation;
    TextView texttool;
    private SharedManager sharedPref;
    String ad_type, pandora, tapsell, tapsell_pandora;
    public boolean adRequest = false;
    public int key = 0;
    SharedManager sharedManager;
    /**
     * Shared by every instance. It is set true when a TapsellPlus interstitial request answers
     * with a ready ad, and false on a request error or once showSplashAd consumes the ad.
     */
    public static boolean isLoaded;
    /**
     * Points at the most recently created instance; it is assigned in onCreate.
     */
    public static MyActivity myActivity;
    public static TapsellPlus tapsellPlus;

    public static String TAG = Ad.class.getSimpleName();
    MenuActivity mainActivity;

    /**
     * Sets or clears only the translucent-status bit, using bitwise OR to set it and AND with the
     * inverted bit to clear it.
     */
    protected void setStatusBarTranslucent(boolean makeTranslucent) {
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        // The other window flags stay as they are.
        if (makeTranslucent) {
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        window.setAttributes(winParams);
        // Applied whether makeTranslucent is true or false, so content is always laid out under
        // the status bar, with stable insets.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity);
        sharedManager = new SharedManager(this);
        setStatusBarTranslucent(true);
        // From here on, other code can reach this instance through the static field.
        myActivity = this;
        mNavigation = findViewById(R.id.mNavigation);
        mDrawer_layout = findViewById(R.id.mDrawer_layout);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.mNavigation_drawer_fragment);
        texttool = findViewById(R.id.titr_nav);
        Typeface khandBold = Typeface.createFromAsset(getApplication().getAssets(), "Font.ttf");
        texttool.setTypeface(khandBold);
        // Must run after the fragment lookup and before any drawer row is tapped, because the
        // fragment's row handlers use the DrawerLayout passed here.
        mNavigationDrawerFragment.setUp(mDrawer_layout, mToolbar);
        mNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawer(mDrawer_layout);
            }
        });
        // First run: level 0 opens the drawer once and stores level 1, so later launches start
        // with it closed.
        if (PrefUtility.getLevelPref(getApplicationContext()) == 0) {
            openDrawer(mDrawer_layout);
            PrefUtility.setLevelPref(getApplicationContext(), 1);
        }
        // These four strings are only compared, in setupInterstitialAd, to pick the ad path.
        ad_type = getResources().getString(R.string.ad_type);
        pandora = getResources().getString(R.string.pandora);
        tapsell = getResources().getString(R.string.tapsell);
        tapsell_pandora = getResources().getString(R.string.tapsel_pandora);
        mainActivity=new MenuActivity();
        // sharedPref is a second SharedManager; the ad alternation methods read and write only
        // sharedManager.
        sharedPref = new SharedManager(this);
        // Skips a new request only when a TapsellPlus ad is already loaded from an earlier
        // instance. When tapsellPlus is null (first creation in this process) or nothing is
        // loaded, a fresh request starts.
        if (tapsellPlus != null) {
            if (!isLoaded){
                tapsellPlus = new TapsellPlus();
                requestAd();
            }
        } else {
            tapsellPlus = new TapsellPlus();
            requestAd();
        }
        // Runs right after the request is sent, so it sees isLoaded as it is at that moment. If no
        // response has arrived yet, it falls back to the Tapsell SDK path.
        showSplashAd();
    }
    /**
     * Toggles the drawer on the END edge, which is the edge used by both the menu button and the
     * first-run check.
     */
    public void openDrawer(DrawerLayout mDrawerLayout) {
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawer(Gravity.END);
        } else {
            mDrawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * The callback only records readiness in isLoaded; showing happens later through showSplashAd
     * or showAd.
     */
    public void requestAd(){
        TapsellPlus.requestInterstitial(this, getResources().getString(R.string.tapsell_interstitial_banner), new AdRequestCallback() {
            @Override
            public void response() {
                isLoaded = true;
                Log.e(TAG, "ad is ready to show:)");
            }
            @Override
            public void error(String message) {
                isLoaded = false;
                Log.e(TAG, "error of show ad= " + message);
            }
        });
    }
    public void showSplashAd(){
        if (isLoaded) {
            // Cleared before showing so one loaded ad is not shown twice; onClosed then requests
            // the next one.
            isLoaded = false;
            showAd();
            Log.e(TAG, "showSplashAd: showww ");
        }
        else {
                onShowInterstitialAd(key);
            Log.e(TAG, "showSplashAd:not showww ");
        }
    }
    public void showAd(){
        TapsellPlus.showAd(this, getResources().getString(R.string.tapsell_interstitial_banner), new AdShowListener() {
            @Override
            public void onOpened() {
                Log.e(TAG, "ad opened:)");
            }

            @Override
            public void onClosed() {
                // On close, shows any cached Tapsell SDK ad, then asks TapsellPlus for a new
                // interstitial so that isLoaded can become true again.
                onShowInterstitialAd(key);
                requestAd();
                Log.e(TAG, "ad closed:)");
            }

            @Override
            public void onRewarded() {
                Log.e(TAG, "reward:)");
            }

            @Override
            public void onError(String message) {
                // On failure it falls back to the Tapsell SDK ad and makes no new TapsellPlus
                // request.
                onShowInterstitialAd(key);
                Log.e(TAG, "error:(");
            }
        });
    }

    /**
     * Holds at most one Tapsell SDK ad. It is filled by requestInterstitialBannerAd and emptied
     * right after being shown.
     */
    public TapsellAd ad = null;
    public void onShowInterstitialAd(int key) {
        // The request goes out before the null check, so a call that finds no ad still primes one
        // for the next call. Example: on the first call ad is null, so the request is sent and the
        // method returns; on a later call after onAdAvailable, that ad is shown and cleared.
        requestInterstitialBannerAd(getResources().getString(R.string.tapsell_interstitial_banner));
        if (ad == null) {
            Log.e(TAG, "ad is not available");

            return;
        }
        ad.show(this, new TapsellShowOptions(), new TapsellAdShowListener() {

            @Override
            public void onOpened(TapsellAd tapsellAd) {
                Log.d(TAG, "on ad opened");
            }

            @Override
            public void onClosed(TapsellAd tapsellAd) {
                Log.d(TAG, "on ad closed");
            }
        });
        // Cleared so the same ad object is shown only once.
        ad = null;
    }
    private void requestInterstitialBannerAd(final String zoneId) {
        Tapsell.requestAd(this, zoneId, new TapsellAdRequestOptions(), new TapsellAdRequestListener() {
            @Override
            public void onAdAvailable(final TapsellAd tapsellAd) {
                Log.d(TAG, "on ad AdAvailable");
                // Results that arrive after the activity is destroyed are dropped, so no ad is
                // stored on a destroyed activity.
                if (isDestroyed()) return;
                MyActivity.this.ad = tapsellAd;
            }

            @Override
            public void onError(String error) {
                if (isDestroyed()) return;

                Log.d(TAG, "on ad Error" + error);
            }

            @Override
            public void onNoAdAvailable() {
                if (isDestroyed()) return;

                Log.d(TAG, "on ad NoAdAvailable");
            }

            @Override
            public void onNoNetwork() {
                if (isDestroyed()) return;

                Log.d(TAG, "on ad NoNetwork");
            }

            @Override
            public void onExpiring(TapsellAd tapsellAd) {
                if (isDestroyed()) return;

                Log.d(TAG, "on ad Expiring");
            }
        });
    }

    public void showPandoraAppListBtnAd() {
        Pandora.get().displayAppList();
    }

    public void showPandoraEndSplashAd() {
        Pandora.get().displayEndSplash();
    }

    /**
     * Alternates between the TapsellPlus ad and the Pandora app list using the flag in
     * SharedManager. At 0 it shows TapsellPlus and sets 1. At 1 it shows the app list and resets
     * to 0 only if Pandora reports the list ready; otherwise the flag stays 1 and nothing is
     * shown.
     */
    public void choose() {
        if (sharedManager.getAd() == 0) {
            showAd();
            sharedManager.setAd(1);
        } else {
            if (Pandora.get().is_Applist_Code_Ready()) {
                showPandoraAppListBtnAd();
                sharedManager.setAd(0);

            }
        }
    }

    /**
     * Same alternation for the Pandora-only mode: 0 shows the end splash and sets 1, and 1 shows
     * the app list and sets 0.
     */
    public void showSplashBtnAd() {
        if (sharedManager.getPandoraTypeSplash() == 0) {
            Pandora.get().displayEndSplash();
            sharedManager.setPandoraTypeSplash(1);
        } else {
            Pandora.get().displayAppList();
            sharedManager.setPandoraTypeSplash(0);
        }
    }

    /**
     * Compares ad_type with the three other string resources read in onCreate. If none matches, no
     * ad is shown.
     */
    public void setupInterstitialAd() {
        if (ad_type.equals(tapsell)) {
            showSplashAd();
        } else if (ad_type.equals(pandora)) {
            showSplashBtnAd();
        } else if (ad_type.equals(tapsell_pandora)) {
            choose();
        }
    }

}
