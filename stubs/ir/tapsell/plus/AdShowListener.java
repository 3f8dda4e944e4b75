// Stand-in for the Tapsell Plus SDK, which no registry serves; not the real SDK.
package ir.tapsell.plus;

public interface AdShowListener {

    void onOpened();

    void onClosed();

    void onRewarded();

    void onError(String message);
}
