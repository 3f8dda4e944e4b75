// Stand-in for Google Mobile Ads' AdView, used here only as a field type; not the real SDK.
package com.google.android.gms.ads;

/**
 * Empty, unlike Google's AdView, which is a ViewGroup.
 */
public class AdView {
}
