// Stand-in for RxTools (com.vondear.rxtools.view.dialog.RxDialog): untitled Dialog on a transparent window.
package com.vondear.rxtools.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class RxDialog extends Dialog {

    /** The window's live attributes: changes made before show() take effect. */
    protected WindowManager.LayoutParams mLayoutParams;

    public RxDialog(Context context) {
        super(context);
        initView(1f, Gravity.CENTER);
    }

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(1f, Gravity.CENTER);
    }

    public RxDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(1f, Gravity.CENTER);
    }

    /** alpha: window alpha (0..1); gravity: window gravity. */
    public RxDialog(Context context, float alpha, int gravity) {
        super(context);
        initView(alpha, gravity);
    }

    private void initView(float alpha, int gravity) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mLayoutParams = window.getAttributes();
        mLayoutParams.alpha = alpha;
        mLayoutParams.gravity = gravity;
        window.setAttributes(mLayoutParams);
    }

    /** The window spans the screen's width. */
    public void setFullScreenWidth() {
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(mLayoutParams);
    }
}
