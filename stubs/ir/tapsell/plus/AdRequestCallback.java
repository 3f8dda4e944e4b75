// Stand-in for the Tapsell Plus SDK, which no registry serves; not the real SDK.
package ir.tapsell.plus;

public interface AdRequestCallback {

    void response();

    void error(String message);
}
