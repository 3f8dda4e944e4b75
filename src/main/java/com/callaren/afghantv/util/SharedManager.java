/*
 * Wraps the private preferences file "sharedBook" in typed getters and setters for counters and
 * flags. Each setter writes through one editor created in the constructor and saves with apply(),
 * which writes to disk in the background. A getter for a key that was never set returns its
 * default: 0 for most counts, false for the rating click, 2 for the rating counter and 1 for
 * "Adver".
 */
package com.callaren.afghantv.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class SharedManager {

    private String prefName = "sharedBook";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Gson gson;
    Context context;
    private static String key_state_click_ratingBar = "StatClickRatingBar";
    private static String key_counter_show_ratingBar = "counterShowRatingBar";


    /**
     * Every SharedManager built with a context reads the same "sharedBook" file, so values saved
     * by one instance can be read by another.
     */
    public SharedManager(Context context) {
        sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        gson = new Gson();
        this.context = context;
    }

    public int getCountclick() {
        return sharedPreferences.getInt("countSplash", 0);
    }

    public void setCountclick(int countSplash) {
        editor.putInt("countSplash", countSplash);
        editor.apply();
    }

    public int getStart() {
        return sharedPreferences.getInt("start", 0);
    }

    public void setStart(int start) {
        editor.putInt("start", start);
        editor.apply();
    }

    public int getNumOfExit() {
        return sharedPreferences.getInt("NumOfExit", 0);
    }

    public void setNumOfExit(int countSplash) {
        editor.putInt("NumOfExit", countSplash);
        editor.apply();
    }

    public void setStatClickRatingBar(boolean counter) {
        editor.putBoolean(key_state_click_ratingBar, counter);
        editor.apply();
    }

    public boolean isRatingBarClick() {
        return sharedPreferences.getBoolean(key_state_click_ratingBar, false);
    }

    public void setCounterShowRatingBar(int counter) {
        editor.putInt(key_counter_show_ratingBar, counter);
        editor.apply();
    }

    public int getCounterShowRatingBar() {
        // With nothing stored, this returns 2 rather than 0.
        return sharedPreferences.getInt(key_counter_show_ratingBar, 2);
    }

    public int getAd(){
        // With nothing stored, "Adver" reads as 1.
        return sharedPreferences.getInt("Adver", 1);
    }

    public void setAd(int Adver){
        editor.putInt("Adver",Adver);
        editor.apply();
    }

    public int getPandoraTypeSplash() {
        return sharedPreferences.getInt("psplash", 0);
    }

    public void setPandoraTypeSplash(int countSplash) {
        editor.putInt("psplash", countSplash);
        editor.apply();
    }

}
