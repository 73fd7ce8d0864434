/*
 * Builds a dialog from the dialog_guan layout, binds four of its views to fields that callers
 * reach through getters, and makes a tap on the arl_votesure container cancel the dialog. Every
 * constructor first lets the parent constructor run, then calls initView, so all fields are set
 * once construction returns.
 */
package com.dranerix.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranerix.R;

public class RxDialogGuanSure extends RxDialog {
    private LinearLayout mArlVoteSure;
    private Button mBtnMoney;
    private TextView mTxtTitle;
    private ImageView mImgType;

    public RxDialogGuanSure(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialogGuanSure(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxDialogGuanSure(Context context) {
        super(context);
        initView();
    }

    public RxDialogGuanSure(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }


    public LinearLayout getArlVoteSure(){
        return mArlVoteSure;
    }

    public Button getBtnMoney(){
        return mBtnMoney;
    }

    public ImageView getImgType(){
        return mImgType;
    }

    public TextView getTxtTitle() {
        return  mTxtTitle;
    }


    /**
     * The views are looked up on the inflated tree rather than on the dialog, because the dialog
     * holds no content until setContentView on the last line; inflating with a null parent also
     * means the root's own layout_ attributes from the XML are not applied.
     */
    private void initView() {
        View dialog_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_guan, null);
        mArlVoteSure = dialog_view.findViewById(R.id.arl_votesure);
        mBtnMoney = dialog_view.findViewById(R.id.btn_money);
        mTxtTitle = dialog_view.findViewById(R.id.txt_title);
        mImgType = dialog_view.findViewById(R.id.img_type);

        mArlVoteSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // cancel() rather than dismiss(), so an OnCancelListener passed to the
               // three-argument constructor also fires.
               cancel();
            }
        });

        setContentView(dialog_view);
    }

}
