/*
 * Shows the dialog_transtoaccount layout and exposes a button, an image, a text view and an edit
 * field through getters. No click listeners are set here, so neither mBtnSure nor mImgCancle
 * reacts to taps until the caller attaches a listener, and closing the dialog from them is also up
 * to the caller. Each constructor binds the views through initView right after the parent
 * constructor.
 */
package com.dranerix.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranerix.R;

public class RxDialogTranstoaccount extends RxDialog {
    private Button mBtnSure;
    private ImageView mImgCancle;
    private TextView mTxttransMoney;
    private EditText mEdtAccount;

    public RxDialogTranstoaccount(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialogTranstoaccount(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxDialogTranstoaccount(Context context) {
        super(context);
        initView();
    }

    public RxDialogTranstoaccount(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }


    public Button getBtnSure(){
        return mBtnSure;
    }

    public ImageView getImgCancle(){
        return mImgCancle;
    }

    public TextView getTxttransMoney(){
        return mTxttransMoney;
    }

    public EditText getEdtAccount(){
        return mEdtAccount;
    }


    private void initView() {
        View dialog_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_transtoaccount, null);
        mImgCancle = dialog_view.findViewById(R.id.img_cancle);
        mTxttransMoney = dialog_view.findViewById(R.id.txt_transmoney);
        mEdtAccount = dialog_view.findViewById(R.id.edt_account);
        mBtnSure = dialog_view.findViewById(R.id.btn_sure);

        // setContentView comes after the four lookups; they use the inflated tree directly, since
        // the dialog has no content yet.
        setContentView(dialog_view);
    }

}
