// Stand-in for the Tapsell Plus SDK, which no registry serves; not the real SDK.
package ir.tapsell.plus;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Requests answer on the main thread, after the caller returns, that the ad is ready; a show
 * reports opened, then closed; a banner is a plain placeholder with the word "Ad".
 */
public class TapsellPlus {

    private static final String TAG = "TapsellPlus";

    public static void requestInterstitial(Activity activity, String zoneId, AdRequestCallback callback) {
        Log.i(TAG, "requestInterstitial " + zoneId);
        new Handler(Looper.getMainLooper()).post(callback::response);
    }

    public static void showAd(Activity activity, String zoneId, AdShowListener listener) {
        Log.i(TAG, "showAd " + zoneId);
        listener.onOpened();
        listener.onClosed();
    }

    public static void showBannerAd(Activity activity, ViewGroup container, String zoneId,
                                    TapsellPlusBannerType type, AdRequestCallback callback) {
        TextView banner = new TextView(activity);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(0xFFEF6C00);
        float density = activity.getResources().getDisplayMetrics().density;
        container.removeAllViews();
        container.addView(banner, new ViewGroup.LayoutParams((int) (type.width * density), (int) (type.height * density)));
        Log.i(TAG, "showBannerAd " + zoneId + " " + type);
        new Handler(Looper.getMainLooper()).post(callback::response);
    }
}
