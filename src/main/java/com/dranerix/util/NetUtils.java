/*
 * One static check of the active network that tells the user by toast when there is none.
 */
package com.dranerix.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.dranerix.R;

public class NetUtils {

    /**
     * True when a network is connected; otherwise shows a toast and returns false.
     */
    public static boolean isConnectedAndToast(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and a missing active network both count as offline. A network that
        // exists but is not yet connected also returns false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        Toast.makeText(context, R.string.net_not_connected, Toast.LENGTH_SHORT).show();
        return false;
    }
}
