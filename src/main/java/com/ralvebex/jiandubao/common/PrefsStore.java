/*
 * Reads and writes int, long and String values in the app's SharedPreferences. Each getter returns
 * the caller's default when the key is absent, and each put writes one key and commits it.
 */
package com.ralvebex.jiandubao.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @brief 本地SharePreferences存储管理
 */
public class PrefsStore {

    private Context context;
    private SharedPreferences prefs;
    public  PrefsStore(Context context){
        this.context = context;
        // Every instance shares the one private "ralveBex" file, so keys are global across callers.
        this.prefs = context.getSharedPreferences("ralveBex",Context.MODE_PRIVATE);
    }


    public int getInt(String key,int defaultValue)
    {
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // instead of returning the default.
        return prefs.getInt(key,defaultValue);
    }
    public long getLong(String key,long defaultValue)
    {
        return prefs.getLong(key,defaultValue);
    }

    public String getString(String key,String defaultValue)
    {
        return prefs.getString(key,defaultValue);
    }

    public void putInt(String key,int val) {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key,val);
        // commit writes to disk synchronously, blocking the calling thread until the value is
        // saved; the same applies to the other put methods.
        editor.commit();
    }

    public void putLong(String key,long val) {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key,val);
        editor.commit();
    }

    public void putString(String key,String val) {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key,val);
        editor.commit();
    }

}
