package com.dranerix.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dranerix.R;

/**
 * Dialog from R.layout.dialog_votesure; the caller wires the container and btn_share through the
 * getters.
 */
public class RxDialogVoteSure extends RxDialog {
    private RelativeLayout mArlVoteSure;
    private Button mBtnShare;


    public RxDialogVoteSure(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialogVoteSure(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxDialogVoteSure(Context context) {
        super(context);
        initView();
    }

    public RxDialogVoteSure(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }


    public RelativeLayout getArlVoteSure(){
        return mArlVoteSure;
    }

    public Button getBtnShare(){
        return mBtnShare;
    }


    private void initView() {
        View dialog_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_votesure, null);
        // This is the same id as in RxDialogGuanSure but typed as RelativeLayout here, so each field
        // must match its own layout's view type. Unlike there, no tap-to-cancel is set.
        mArlVoteSure = dialog_view.findViewById(R.id.arl_votesure);
        mBtnShare = dialog_view.findViewById(R.id.btn_share);

        setContentView(dialog_view);
    }

}
