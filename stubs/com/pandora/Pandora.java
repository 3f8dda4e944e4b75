// Stand-in for the Pandora ad SDK, which no registry serves; not the real SDK.
package com.pandora;

import android.util.Log;

/**
 * Its app list is always ready; each display is logged.
 */
public class Pandora {

    private static final String TAG = "Pandora";
    private static final Pandora pandora = new Pandora();

    public static Pandora get() {
        return pandora;
    }

    public boolean is_Applist_Code_Ready() {
        return true;
    }

    public void displayAppList() {
        Log.i(TAG, "displayAppList");
    }

    public void displayEndSplash() {
        Log.i(TAG, "displayEndSplash");
    }
}
