/*
 * Drives interstitial ads for the activities built on it, using two Tapsell paths. On create it
 * requests a TapsellPlus interstitial unless one is already flagged as loaded, then tries at once
 * to show an ad. The static isLoaded flag, shared by every instance, is set by the request
 * callback and read by showSplashAd and showSplashBtnAd. When it is true the TapsellPlus ad is
 * shown, and a new one is requested when it closes. When it is false, or showing fails,
 * onShowInterstitialAd falls back to the plain Tapsell SDK, whose request stores an ad in the ad
 * field for a later call to show.
 */
package com.callaren.afghantv;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.callaren.afghantv.util.SharedManager;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdRequestOptions;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellShowOptions;

public class Ad extends AppCompatActivity {

    public boolean adRequest = false;
    public int key = 0;
    public static String TAG = Ad.class.getSimpleName();
    /**
     * Filled by onAdAvailable in requestInterstitialBannerAd and cleared right after it is shown,
     * so each stored ad is used once.
     */
    public TapsellAd ad = null;
    public static TapsellPlus tapsellPlus;
    /**
     * Static, so a load that finished in one activity is seen by the next; the show methods clear
     * it before showing so the same loaded ad is not offered twice.
     */
    public static boolean isLoaded =false;
    private SharedManager sharedPref;
    MenuActivity mainActivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

          mainActivity = new MenuActivity();


        sharedPref = new SharedManager(this);


        // A new request is made when no TapsellPlus exists yet, or when one exists but nothing is
        // loaded; only an existing instance with a loaded ad skips it.
        if (tapsellPlus != null) {

            if (!isLoaded)
            {
                tapsellPlus = new TapsellPlus();
                requestAd();
            }

        } else {
            tapsellPlus = new TapsellPlus();
            requestAd();
        }

        // The request above answers through its callback, so this check sees isLoaded as an
        // earlier load left it, not as the request just made will set it.
        showSplashAd();


    }


    /**
     * Loads an interstitial for the zone id in the tapsell_interstitial_banner string; only this
     * callback changes isLoaded, to true on success and false on error.
     */
    public void requestAd() {

        TapsellPlus.requestInterstitial(this, this.getResources().getString(R.string.tapsell_interstitial_banner), new AdRequestCallback() {

            @Override
            public void response() {
                isLoaded = true;
                Log.e(TAG, "ad is ready to show:)");
            }

            @Override
            public void error(String error) {

                isLoaded = false;
                Log.e(TAG, "error of show ad= " + error);

            }

        });
    }


    public void showSplashAd() {

        if (isLoaded) {
            // ad is ready to use
            isLoaded =false;
            showAd();
            Log.e(TAG, "showSplashAd: showww ");

        } else {
            // no interstitial loaded yet, fall back to the standard Tapsell ad
            onShowInterstitialAd(key);
            Log.e(TAG, "showSplashAd:not showww ");



        }
    }


    /**
     * Closing the ad shows any stored Tapsell ad and then loads the next TapsellPlus one, while a
     * show error falls back to the Tapsell ad alone without a new TapsellPlus request.
     */
    public void showAd() {

        TapsellPlus.showAd(this, getResources().getString(R.string.tapsell_interstitial_banner), new AdShowListener() {

            @Override
            public void onOpened() {
                Log.e(TAG, "ad opened:)");
            }

            @Override
            public void onClosed() {
                onShowInterstitialAd(key);
                requestAd();

                Log.e(TAG, "ad closed:)");
            }

            @Override
            public void onRewarded() {
                Log.e(TAG, "reward:)");
            }

            @Override
            public void onError(String error) {
                onShowInterstitialAd(key);
                Log.e(TAG, "error:(");
            }
        });
    }


    /**
     * Starts a fresh Tapsell request, then shows whatever ad an earlier request stored; the new ad
     * arrives later through its listener, so a call with nothing stored only logs and returns.
     */
    public void onShowInterstitialAd(int key) {
        requestInterstitialBannerAd(getResources().getString(R.string.tapsell_interstitial_banner));
        if (ad == null) {
            Log.e(TAG, "ad is not available");
            return;
        }
        //showing the ad
        ad.show(this, new TapsellShowOptions(), new TapsellAdShowListener() {
            @Override
            public void onOpened(TapsellAd ad) {
                Log.d(TAG, "on ad opened");
            }

            @Override
            public void onClosed(TapsellAd ad) {
                Log.d(TAG, "on ad closed");
            }
        });
        // Cleared so the next call waits for the newer ad instead of showing this one again.
        ad = null;
    }


    private void requestInterstitialBannerAd(String zoneId) {

        Tapsell.requestAd(
                this,
                zoneId,
                new TapsellAdRequestOptions(),

                new TapsellAdRequestListener() {
                    @Override
                    public void onAdAvailable(TapsellAd ad) {
                        Log.d(TAG, "on ad AdAvailable");

                        //for tracking that activity is destroyed or not
                        if (isDestroyed()) return;
                        // Kept for the next onShowInterstitialAd call rather than shown here.
                        Ad.this.ad = ad;

                    }

                    @Override
                    public void onError(String error) {
                        //for tracking that activity is destroyed or not
                        if (isDestroyed()) return;

                        Log.d(TAG, "on ad Error" + error);
                    }

                    @Override
                    public void onNoAdAvailable() {
                        //for tracking that activity is destroyed or not
                        if (isDestroyed()) return;

                        Log.d(TAG, "on ad NoAdAvailable");
                    }

                    @Override
                    public void onNoNetwork() {
                        //for tracking that activity is destroyed or not
                        if (isDestroyed()) return;

                        Log.d(TAG, "on ad NoNetwork");
                    }

                    @Override
                    public void onExpiring(TapsellAd ad) {
                        //for tracking that activity is destroyed or not
                        if (isDestroyed()) return;

                        Log.d(TAG, "on ad Expiring");

                    }
                }
        );
    }


    /**
     * Takes the same steps as showSplashAd.
     */
    public void showSplashBtnAd() {
        if (isLoaded) {
            // ad is ready to use
            isLoaded =false;
            showAd();
            Log.e(TAG, "showSplashAd: showww ");

        } else {
            // no interstitial loaded yet, fall back to the standard Tapsell ad
            onShowInterstitialAd(key);
            Log.e(TAG, "showSplashAd:not showww ");



        }
    }

}
