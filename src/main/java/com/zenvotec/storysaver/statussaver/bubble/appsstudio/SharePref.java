/*
 * Keeps a few app settings in one private SharedPreferences file: three true-by-default boolean
 * flags and one int length. Each getter returns its stored value or its default, and each setter
 * writes one key.
 */
package com.zenvotec.storysaver.statussaver.bubble.appsstudio;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePref {
    private static final String PRIVATE = "PRIVATE";
    private static final String FULL_ADS = "FULL_ADS";
    private static final String NOTIFICATION_SWITCH = "NOTIFICATION_SWITCH";
    private static final String LITE_SWITCH = "LITE_SWITCH";
    private static final String LENGTH = "LENGTH";

    private Context context;
    private SharedPreferences sharedPreferences;

    public SharePref(Context context) {
        this.context = context;
        // Every instance opens the same file named by PRIVATE, so a value written through one
        // instance can be read through any other.
        sharedPreferences = context.getSharedPreferences(PRIVATE, Context.MODE_PRIVATE);
    }

    public boolean getFullAds() {
        // Returns true until a false value is stored.
        return sharedPreferences.getBoolean(FULL_ADS, true);
    }

    public void setFullAds(boolean bool) {
        // apply() updates the in-memory value at once and writes to disk in the background.
        sharedPreferences.edit().putBoolean(FULL_ADS, bool).apply();
    }

    public void saveLength(int len) {
        sharedPreferences.edit().putInt(LENGTH, len).apply();
    }

    public int getLength() {
        // -1 comes back when no length was ever saved, but a saved -1 looks the same.
        return sharedPreferences.getInt(LENGTH, -1);
    }

    public void saveSwitchValue(boolean value) {
        sharedPreferences.edit().putBoolean(NOTIFICATION_SWITCH, value).apply();
    }

    public void saveLiteValue(boolean bool) {
        sharedPreferences.edit().putBoolean(LITE_SWITCH, bool).apply();
    }

    public boolean getSwitchValue() {
        return sharedPreferences.getBoolean(NOTIFICATION_SWITCH, true);
    }

    public boolean getLiteValue() {
        return sharedPreferences.getBoolean(LITE_SWITCH, true);
    }
}
