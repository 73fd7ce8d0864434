// Stand-in for RxTools (com.vondear.rxtools.RxTool): holds the application Context the other tools use.
package com.vondear.rxtools;

import android.content.Context;

public class RxTool {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /** The context given to init, else the running Application. */
    public static Context getContext() {
        if (sContext == null) {
            try {
                sContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("call RxTool.init(context) first", e);
            }
        }
        return sContext;
    }
}
