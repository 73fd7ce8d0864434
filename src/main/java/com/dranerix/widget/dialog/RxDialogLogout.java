package com.dranerix.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dranerix.R;

/**
 * Asks whether to log out of the current account; the caller wires both buttons.
 */
public class RxDialogLogout extends RxDialog {
    private TextView mTxtSure;
    private TextView mTxtCancel;

    public RxDialogLogout(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialogLogout(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxDialogLogout(Context context) {
        super(context);
        initView();
    }

    public RxDialogLogout(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }


    public TextView getSureView() {
        return mTxtSure;
    }

    public TextView getCancelView() {
        return mTxtCancel;
    }


    private void initView() {
        View dialog_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sure_cancel, null);
        ((TextView) dialog_view.findViewById(R.id.txt_dialog_title)).setText(R.string.logout_dialog_title);
        ((TextView) dialog_view.findViewById(R.id.txt_dialog_content)).setText(R.string.logout_dialog_content);
        mTxtSure = (TextView) dialog_view.findViewById(R.id.txt_dialog_sure);
        mTxtCancel = (TextView) dialog_view.findViewById(R.id.txt_dialog_cancel);
        mTxtSure.setText(R.string.dialog_sure);
        mTxtCancel.setText(R.string.dialog_cancel);
        setContentView(dialog_view);
    }

}
