/*
 * Reads and writes single values in one private SharedPreferences file, each under a fixed key.
 * Every getter falls back to a default when its key was never written: 0 for numbers and an empty
 * string for text. Every setter writes through apply, which commits in the background and returns
 * at once.
 */
package com.callaren.afghantv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences: the first-launch level, and the channel the player played last
 * (the "his" flag, its URL, name and position), which TwoChannel brings back.
 */
public class PrefUtility {

    private static final String PREF_NAME = "PrefUtility";

    /**
     * The preferences are fetched on each call rather than held, so no Context is kept in a static
     * field.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static int getLevelPref(Context context) {
        return prefs(context).getInt("level", 0);
    }

    public static void setLevelPref(Context context, int level) {
        prefs(context).edit().putInt("level", level).apply();
    }

    public static int gethisPref(Context context) {
        return prefs(context).getInt("his", 0);
    }

    public static void sethisPref(Context context, int his) {
        prefs(context).edit().putInt("his", his).apply();
    }

    /**
     * Stays empty until mWebView first stores a link it played.
     */
    public static String getURLPref(Context context) {
        return prefs(context).getString("URL", "");
    }

    public static void setURLPref(Context context, String url) {
        prefs(context).edit().putString("URL", url).apply();
    }

    public static String getURLnamePref(Context context) {
        return prefs(context).getString("URLname", "");
    }

    public static void setURLnamePref(Context context, String name) {
        prefs(context).edit().putString("URLname", name).apply();
    }

    /**
     * Holds a channel id, as mWebView passes its pos extra, not an index into a list.
     */
    public static int getposPref(Context context) {
        return prefs(context).getInt("pos", 0);
    }

    public static void setposPref(Context context, int pos) {
        prefs(context).edit().putInt("pos", pos).apply();
    }

    public static int getradioPref(Context context) {
        return prefs(context).getInt("radio", 0);
    }
}
