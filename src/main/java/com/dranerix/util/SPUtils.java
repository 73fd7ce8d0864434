/*
 * Wraps one private preferences file in a single shared instance, which getInstance reuses while
 * the application context stays the same. Each get reads directly from the file's values. Each put
 * commits a one-key edit before it returns.
 */
package com.dranerix.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file. Writes are committed at once, because the app may kill its own
 * process right after a write.
 */
public class SPUtils {

    private static SPUtils sInstance;
    private final Context mContext;
    private final SharedPreferences mSp;

    private SPUtils(Context context) {
        mContext = context;
        mSp = context.getSharedPreferences("dranerix_sp", Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The application context is used rather than the caller's, so no activity is held. A new
        // instance is built only when that context differs from the stored one.
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new SPUtils(app);
        }
        return sInstance;
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // commit writes to disk before returning, unlike apply, so each put made on the main
        // thread costs a disk write; putBoolean and putInt do the same.
        mSp.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mSp.edit().putBoolean(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        mSp.edit().putInt(key, value).commit();
    }
}
