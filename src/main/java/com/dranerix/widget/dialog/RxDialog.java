package com.dranerix.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The base of this package's dialogs: the RxTools dialog under the app's own name.
 */
public class RxDialog extends com.vondear.rxtools.view.dialog.RxDialog {

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public RxDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public RxDialog(Context context) {
        super(context);
    }

    public RxDialog(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
    }
}
