/*
 * Shows a rating dialog with a star bar and a Tapsell banner ad. A tap on the bar works out a star
 * count from the touch position and sets it on the bar. Half a second later it either passes a low
 * score to the RatingApp listener or opens the app's store page, then records the click in
 * SharedManager and closes. Which store opens depends on the market_type string resource, matched
 * against the cafe, myket and googleplay strings.
 */
package com.callaren.afghantv.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.callaren.afghantv.MenuActivity;
import com.callaren.afghantv.R;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusBannerType;

import java.util.List;

public class RateDialog extends Dialog {
    final private static String TAG = RateDialog.class.getSimpleName();
    Context context;
    RelativeLayout bannerAdExit;
    RelativeLayout adContainer;
    TextView txtDescToRateDialog;
    ProgressBar exitDialogBannerProgress;
    ProgressBar loadingProgress;
    private AdView mAdView;
    private RatingApp listener;
    String packagename;
    private MenuActivity mainActivity = new MenuActivity();
    RatingBar rate;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    SharedManager sharedManager;
    RatingBar ratingBar;

    private AdView mainAddView;

    /**
     * The listener may be null; the touch handler checks for this before calling it.
     */
    public RateDialog(Context context, RatingApp listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before setContentView, because a window feature
        // cannot be changed once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_final);

        sharedManager = new SharedManager(getContext());
        bannerAdExit = findViewById(R.id.standardBanner);
        txtDescToRateDialog = findViewById(R.id.txtDescToRateDialog);
        // This must run before setupBannerAd, because the ad's response callback hides
        // loadingProgress, which is found here.
        setTextDialog();


        // This is the "MyPref" file, separate from the "sharedBook" file that SharedManager writes
        // the click state to.
        sharedPreferences = getContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        ratingBar = findViewById(R.id.ratingbar);
        setupBannerAd();

        // The listener returns true for every event, so the RatingBar's own touch handling never
        // runs and the star count comes only from the code below.
        ratingBar.setOnTouchListener((v, event) -> {

            if (event.getAction() == MotionEvent.ACTION_UP) {

                float touchPositionX = event.getX();
                float width = ratingBar.getWidth();
                // The star count is the touch's x position as a fraction of the bar's width,
                // scaled to five, truncated and then raised by one: a 500-pixel bar touched at
                // x=230 gives 2.3, then 2, then 3 stars.
                float starsf = (touchPositionX / width) * 5.0f;
                int stars = (int) starsf + 1;
                ratingBar.setRating(stars);
                Log.e("stars", stars + " ");

                // The no-argument Handler posts to the current thread's looper, so the chosen
                // stars stay visible for 500 ms before the dialog acts and closes.
                new Handler().postDelayed(() -> {
                    // One to four stars go to the listener; a higher count opens the store
                    // chooser.
                    if (stars <= 4) {
                        if (listener != null) {
                            listener.OnClickRating();
                        }
                    } else {
                        openAppRatingChooser();
                    }

                    // The click is recorded whatever the score, so isRatingBarClick returns true
                    // afterwards.
                    SharedManager sharedManager = new SharedManager(getContext());
                    sharedManager.setStatClickRatingBar(true);
                    dismiss();
                }, 500);
                v.setPressed(false);
            }
            return true;
        });

    }


    public void setTextDialog (){
        loadingProgress = findViewById(R.id.progressBarLoading);

    }



    public static void openAppRating(Context context) {
        String appId = context.getPackageName();
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId));

        List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities(rateIntent,0);
        for (ResolveInfo otherApp: otherApps) {
            if (otherApp.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // make sure it does NOT open in the stack of your activity
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // task reparenting if needed
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // if the Google Play was already open in a search result
                //  this make sure it still go to the app page you requested
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // this make sure only the Google Play app is allowed to
                // intercept the intent
                rateIntent.setComponent(componentName);
                context.startActivity(rateIntent);
                // Stops at the first matching Play Store activity, so at most one activity is
                // started.
                break;
            }
        }

    }


    /**
     * The cafe string is compared first, then myket, then googleplay; a market_type matching none
     * of them opens nothing.
     */
    private void openAppRatingChooser() {

        if (context.getResources().getString(R.string.market_type).equals(context.getResources().getString(R.string.cafe))) {
            cafeIntent();
        } else if (context.getResources().getString(R.string.market_type).equals(context.getResources().getString(R.string.myket))) {
            myketIntent();
        } else if (context.getResources().getString(R.string.market_type).equals(context.getResources().getString(R.string.googleplay))) {
            openAppRating(context);
        }

    }

    /**
     * First tries the Myket web page for this package; if no activity can handle it, opens the
     * myket_link resource with the package name appended.
     */
    public void myketIntent() {
        packagename = context.getPackageName();
        try {

            String url = "https://myket.ir/app/" + packagename;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse(context.getResources().getString(R.string.myket_link) + packagename)));
        }
    }


    public void cafeIntent() {
        packagename = context.getPackageName();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("bazaar://details?id=" + packagename));
            intent.setPackage("com.farsitel.bazaar");
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(context.getResources().getString(R.string.cafe_link) + packagename)));
        }
    }


    /**
     * Loads a 300x250 Tapsell banner into bannerAdExit, hosted by the static
     * MenuActivity.menuActivity; only a successful response hides the loading spinner, and an
     * error just logs it.
     */
    public void setupBannerAd() {

        TapsellPlus.showBannerAd(MenuActivity.menuActivity, bannerAdExit,
                getContext().getResources().getString(R.string.tapsell_standard_banner),
                TapsellPlusBannerType.BANNER_300x250,
                new AdRequestCallback() {
                    @Override
                    public void response() {
                        loadingProgress.setVisibility(View.GONE);

                    }

                    @Override
                    public void error(String message) {
                        Log.d(TAG, "error" + message);
                    }
                });
    }

}
