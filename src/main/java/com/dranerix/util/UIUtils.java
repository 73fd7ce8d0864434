/*
 * Static helpers that use App's application context for toasts, string resources and the package
 * name, so callers need no Context of their own.
 */
package com.dranerix.util;

import android.widget.Toast;

import com.dranerix.app.App;

public class UIUtils {

    public static void showToast(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static String getString(int resId) {
        return App.getContext().getResources().getString(resId);
    }

    public static String getPackageName() {
        return App.getContext().getPackageName();
    }
}
