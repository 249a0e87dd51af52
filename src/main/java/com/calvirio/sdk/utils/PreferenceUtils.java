/*
 * Wraps one private SharedPreferences file, named by FILE_CTRL, to read strings and to write
 * strings, booleans, ints and longs. The static setGizAppId and getGizAppId build a fresh instance
 * on each call and use the key held in GizAppId. Each write opens its own editor and commits
 * synchronously, so the value is stored when the call returns, but the calling thread is blocked
 * meanwhile.
 */
package com.calvirio.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    /**
     * An instance initializer, so it is set before the constructor body opens the file.
     */
    public  String FILE_CTRL = "ykan_ctrl";
    /**
     * Public, static and not final, so reassigning it changes the key both static helpers use, and
     * values saved under the old key are no longer read.
     */
    public static String GizAppId = "giz_app_id";
    private Context ctx;
    private SharedPreferences localPreferences;

    public PreferenceUtils(Context ctx) {
        // MODE_PRIVATE keeps the file readable only by this app.
        this.localPreferences = ctx.getSharedPreferences(FILE_CTRL, Context.MODE_PRIVATE);
    }

    public static void setGizAppId( Context ctx,String appId){
        PreferenceUtils ctrlDataUtils=new PreferenceUtils(ctx);
        ctrlDataUtils.setKeyValue(GizAppId,appId);
    }

    public static String getGizAppId(Context ctx){
        PreferenceUtils ctrlDataUtils=new PreferenceUtils(ctx);
       return ctrlDataUtils.getString(GizAppId);
    }

    public String getString(String key) {
        // A missing key yields an empty string rather than null, so getGizAppId before any
        // setGizAppId returns "".
        return this.localPreferences.getString(key, "");
    }

    public void setKeyValue(String key, String value) {
        SharedPreferences.Editor localEditor = this.localPreferences.edit();
        localEditor.putString(key, value);
        localEditor.commit();
    }

    /**
     * A key must be read back as the type it was written with; SharedPreferences throws
     * ClassCastException when the stored type differs.
     */
    public void setKeyValue(String key, boolean value) {
        SharedPreferences.Editor localEditor = this.localPreferences.edit();
        localEditor.putBoolean(key, value);
        localEditor.commit();
    }


    public void setKeyValue(String key, int value) {
        SharedPreferences.Editor localEditor = this.localPreferences.edit();
        localEditor.putInt(key, value);
        localEditor.commit();
    }

    public void setKeyValue(String key, long value) {
        SharedPreferences.Editor localEditor = this.localPreferences.edit();
        localEditor.putLong(key, value);
        localEditor.commit();
    }
}
