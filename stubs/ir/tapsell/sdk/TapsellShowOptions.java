// Stand-in for the Tapsell SDK, which no registry serves; not the real SDK.
package ir.tapsell.sdk;

public class TapsellShowOptions {
}
