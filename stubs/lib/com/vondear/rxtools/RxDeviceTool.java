// Stand-in for RxTools (com.vondear.rxtools.RxDeviceTool): device and package information.
package com.vondear.rxtools;

import android.content.Context;
import android.content.pm.PackageManager;

public class RxDeviceTool {

    /** versionName of this app's package, null if unknown. */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
