package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the cocos2d-x engine's helper: keeps the UserDefault values that the game reads in the
 *  engine's preferences file. */
public class Cocos2dxHelper {
    public static final String PREFS_NAME = "Cocos2dxPrefsFile";
    private static Activity sActivity;

    public static void init(Activity activity) {
        sActivity = activity;
    }

    public static void setBoolForKey(String key, boolean value) {
        sActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
