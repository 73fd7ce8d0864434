// Stand-in for the tsy social SDK (com.tsy.sdk.social.SocialApi): no sign-in client is on the device.
package com.tsy.sdk.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tsy.sdk.social.listener.AuthListener;

public class SocialApi {

    private static SocialApi sInstance;

    public static synchronized SocialApi get(Context context) {
        if (sInstance == null) {
            sInstance = new SocialApi();
        }
        return sInstance;
    }

    /** Reports onError on the main thread: the platform is not available. */
    public void doOauthVerify(Activity activity, final PlatformType platformType, final AuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platformType, "platform not available");
            }
        });
    }

    /** Nothing to forward: no sign-in screen is ever opened. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
