// Stand-in for the Baidu map SDK (com.baidu.mapapi): SDK start-up; nothing to load here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }
}
