/*
 * Shows the payment-password input as a full-width sheet at the bottom of the screen. The
 * constructor inflates the layout and makes the close control cancel the dialog. It then sets up
 * the window and focuses the password field, so the soft keyboard comes up with the dialog.
 */
package com.dranerix.widget.pay;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dranerix.R;

/**
 * Bottom sheet asking for the six-digit payment password. The keyboard opens with it; the caller
 * listens on {@link #getPayPwdEditText()} and dismisses it.
 */
public class PayDialog extends Dialog {
    private PayPwdEditText mPayPwdEditText;

    public PayDialog(Context context) {
        super(context);
        initView();
    }

    public PayPwdEditText getPayPwdEditText() {
        return mPayPwdEditText;
    }

    private void initView() {
        // This has to come before setContentView, because Android does not accept window features
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialog_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pay, null);
        mPayPwdEditText = (PayPwdEditText) dialog_view.findViewById(R.id.pay_pwd_edit);
        dialog_view.findViewById(R.id.txt_pay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel, not dismiss, so an OnCancelListener set by the caller is also notified
                // before the dialog closes.
                cancel();
            }
        });
        setContentView(dialog_view);

        Window window = getWindow();
        // With a transparent window background, only the layout's own background shows, with no
        // default dialog frame around it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Asks for the keyboard when the window gets focus. Together with requestFocus, it opens
        // on the password field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mPayPwdEditText.requestFocus();
    }
}
