// Stand-in for the Tapsell SDK, which no registry serves; not the real SDK.
package ir.tapsell.sdk;

import android.content.Context;
import android.util.Log;

/**
 * An interstitial for one zone; showing it reports opened, then closed, and logs the show.
 */
public class TapsellAd {

    private final String zoneId;

    TapsellAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public void show(Context context, TapsellShowOptions options, TapsellAdShowListener listener) {
        Log.i(Tapsell.TAG, "show interstitial " + zoneId);
        listener.onOpened(this);
        listener.onClosed(this);
    }
}
