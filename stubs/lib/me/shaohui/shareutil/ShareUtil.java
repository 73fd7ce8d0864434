// Stand-in for ShareUtil (me.shaohui.shareutil.ShareUtil): no share client is on the device.
package me.shaohui.shareutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import me.shaohui.shareutil.share.ShareListener;

public class ShareUtil {

    /** platform: 1 QQ, 2 QQ Zone, 3 WeChat, 4 WeChat Moments, 5 Weibo. None is installed here. */
    public static boolean isInstalled(int platform, Context context) {
        return false;
    }

    /** Reports shareFailure on the main thread: the platform is not available. */
    public static void shareMedia(Context context, final int platform, String title, String summary,
                                  String targetUrl, Bitmap thumb, final ShareListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.shareFailure(new Exception("platform " + platform + " not available"));
            }
        });
    }
}
