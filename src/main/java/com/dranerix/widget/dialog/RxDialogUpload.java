package com.dranerix.widget.dialog;

import android.content.Context;

import com.dranerix.R;

/**
 * Tells that a newer version of the app exists and offers the update; the caller wires both buttons.
 */
public class RxDialogUpload extends RxDialogSureCancel {

    public RxDialogUpload(Context context) {
        super(context, R.string.upload_dialog_title, R.string.upload_dialog_content, R.string.upload_dialog_sure, R.string.upload_dialog_cancel);
    }
}
