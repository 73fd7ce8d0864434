/*
 * Logs every RongIM connection change. When another client kicks this one off, it posts logout to
 * the main thread. Logout clears the stored login keys, deletes the cached user row, calls
 * App.restart and opens LoginActivity in a new task.
 */
package com.dranerix.service.broadcast;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dranerix.R;
import com.dranerix.app.App;
import com.dranerix.ui.activity.LoginActivity;
import com.dranerix.util.SPUtils;
import com.dranerix.util.UIUtils;

import io.rong.imlib.RongIMClient;

/**
 * RongIM connection state. When the account signs in on another device, this one is logged out
 * (the same steps as an expired login) and the login screen opens.
 */
public class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener {

    private final Context mContext;

    public MyConnectionStatusListener(Context context) {
        // The application context is kept rather than the caller's, so the listener holds no
        // activity and can still start one later.
        mContext = context.getApplicationContext();
    }

    @Override
    public void onChanged(ConnectionStatus connectionStatus) {
        Log.d("ConnectionStatus", "" + connectionStatus);
        if (connectionStatus == ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
            // Posting to the main looper puts the toast and the activity start on the UI thread,
            // whatever thread delivers the status.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    logout();
                }
            });
        }
    }

    private void logout() {
        SPUtils sp = SPUtils.getInstance(mContext);
        // Later kick events find isLogin already false and return at once, because the first run
        // sets it below.
        if (!sp.getBoolean("isLogin", false)) {
            return;
        }
        UIUtils.showToast(mContext.getString(R.string.kicked_offline));
        // The row is deleted by the stored phone before that key is blanked; reversing the two
        // steps would delete by an empty key instead.
        App.getInstance().getDaoSession().getUserInfoDao().deleteByKey(sp.getString("phone", ""));
        sp.putBoolean("isLogin", false);
        sp.putString("phone", "");
        sp.putString("imtoken", "");
        sp.putString("accid", "");
        App.restart();
        Intent intent = new Intent(mContext, LoginActivity.class);
        // NEW_TASK is required here because mContext is the application context, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
