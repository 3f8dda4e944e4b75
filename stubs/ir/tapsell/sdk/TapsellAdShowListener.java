// Stand-in for the Tapsell SDK, which no registry serves; not the real SDK.
package ir.tapsell.sdk;

public interface TapsellAdShowListener {

    void onOpened(TapsellAd ad);

    void onClosed(TapsellAd ad);
}
