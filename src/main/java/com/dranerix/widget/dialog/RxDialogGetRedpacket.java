/*
 * Dialog built on this package's RxDialog that shows a nickname, a round head image and an open
 * control from dialog_getredpacket111. Each constructor forwards to the base class, then inflates
 * the layout. The views start unfilled, so callers set the nickname and image and attach the open
 * action through the getters.
 */
package com.dranerix.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranerix.R;
import com.dranerix.widget.CircularImageView;

public class RxDialogGetRedpacket extends RxDialog {
    private LinearLayout mBtnOpen;
    private TextView mTxtNickname;
    private CircularImageView mCivHead;
    public RxDialogGetRedpacket(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialogGetRedpacket(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxDialogGetRedpacket(Context context) {
        super(context);
        initView();
    }

    public RxDialogGetRedpacket(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }
    public TextView getNickname() {
        return mTxtNickname;
    }
    public LinearLayout getBtnOpen() {
        return mBtnOpen;
    }
    public CircularImageView getCivHead() {
        return mCivHead;
    }

    private void initView() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_getredpacket111, null);
        mTxtNickname = dialogView.findViewById(R.id.txt_nickname);
        mCivHead = dialogView.findViewById(R.id.civ_head);
        // The open control is a LinearLayout rather than a Button, so the whole layout becomes the
        // click target once a caller sets a listener on it.
        mBtnOpen = dialogView.findViewById(R.id.btn_open);
        setContentView(dialogView);
    }
}
