// Stand-in for the Tapsell SDK, which no registry serves; not the real SDK.
package ir.tapsell.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Tapsell {

    static final String TAG = "Tapsell";

    /**
     * Answers on the main thread, after the caller returns, that an ad for the zone is available.
     */
    public static void requestAd(Context context, String zoneId, TapsellAdRequestOptions options,
                                 TapsellAdRequestListener listener) {
        Log.i(TAG, "requestAd " + zoneId);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdAvailable(new TapsellAd(zoneId)));
    }
}
