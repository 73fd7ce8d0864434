/*
 * Builds a two-button confirmation dialog from one layout. The protected constructor fills the
 * title, content and both button labels from the string resource ids it is given. The public
 * constructor passes the login texts, and subclasses pass their own. No click listeners are set
 * here; callers reach the buttons through the getters.
 */
package com.dranerix.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dranerix.R;

/**
 * Asks a logged-out user whether to log in; the caller wires both buttons.
 */
public class RxDialogSureCancel extends RxDialog {
    private TextView mTxtSure;
    private TextView mTxtCancel;

    public RxDialogSureCancel(Context context) {
        this(context, R.string.login_dialog_title, R.string.login_dialog_content, R.string.dialog_sure, R.string.dialog_cancel);
    }

    /**
     * A dialog of the same shape with other texts.
     */
    protected RxDialogSureCancel(Context context, int title, int content, int sure, int cancel) {
        super(context);
        // The layout is inflated with no parent, because the dialog has no container yet.
        // setContentView at the end of the constructor attaches it.
        View dialog_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sure_cancel, null);
        ((TextView) dialog_view.findViewById(R.id.txt_dialog_title)).setText(title);
        ((TextView) dialog_view.findViewById(R.id.txt_dialog_content)).setText(content);
        // Only the buttons are kept in fields. Title and content are set once and are not
        // reachable afterwards.
        mTxtSure = (TextView) dialog_view.findViewById(R.id.txt_dialog_sure);
        mTxtCancel = (TextView) dialog_view.findViewById(R.id.txt_dialog_cancel);
        mTxtSure.setText(sure);
        mTxtCancel.setText(cancel);
        setContentView(dialog_view);
    }

    public TextView getSureView() {
        return mTxtSure;
    }

    public TextView getCancelView() {
        return mTxtCancel;
    }
}
