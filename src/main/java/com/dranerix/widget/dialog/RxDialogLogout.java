package com.dranerix.widget.dialog;

import android.content.Context;

import com.dranerix.R;

/**
 * Asks whether to log out of the current account; the caller wires both buttons.
 */
public class RxDialogLogout extends RxDialogSureCancel {

    public RxDialogLogout(Context context) {
        super(context, R.string.logout_dialog_title, R.string.logout_dialog_content, R.string.dialog_sure, R.string.dialog_cancel);
    }
}
