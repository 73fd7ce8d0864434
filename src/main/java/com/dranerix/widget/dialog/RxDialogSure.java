/*
 * Shows the dialog_redpacket_pinshouqi layout and hands out two EditTexts and four TextViews from
 * it through getters, without listeners, validation or buttons of its own. Callers read the
 * entered text and fill the TextViews themselves; any input may still be empty, since nothing here
 * checks it. Each constructor runs initView after the parent constructor, so all six fields are
 * bound on return.
 */
package com.dranerix.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dranerix.R;

public class RxDialogSure extends RxDialog {
    private EditText mEtxZongjine;
    private EditText mEtxHongbaogeshu;

    private TextView mTxtMemoney;
    private TextView mTxtHongbaoleixing;
    private TextView mTxtSaihongbao;
    private TextView mTxtShiyongjuan;


    public RxDialogSure(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialogSure(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxDialogSure(Context context) {
        super(context);
        initView();
    }

    public RxDialogSure(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }


    /**
     * Getter names differ from field names: getEtxMoney returns mEtxZongjine, getEtxGeShu returns
     * mEtxHongbaogeshu, getSaiHongBao returns mTxtSaihongbao and getHongBaoJuan returns
     * mTxtShiyongjuan.
     */
    public EditText getEtxMoney(){
        return mEtxZongjine;
    }

    public EditText getEtxGeShu(){
        return mEtxHongbaogeshu;
    }

    public TextView getSaiHongBao(){
        return mTxtSaihongbao;
    }

    public TextView getHongBaoJuan(){
        return mTxtShiyongjuan;
    }

    public TextView getMeMoney(){
        return mTxtMemoney;
    }

    public TextView getHongbaoLeiXing(){
        return mTxtHongbaoleixing;
    }


    /**
     * The inflated root is built with no parent, so its own layout_ attributes from the XML are
     * not applied.
     */
    private void initView() {
        View dialog_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_redpacket_pinshouqi, null);
        mEtxZongjine = dialog_view.findViewById(R.id.etx_zongjine);
        mEtxHongbaogeshu = dialog_view.findViewById(R.id.etx_hongbaogeshu);

        mTxtMemoney = dialog_view.findViewById(R.id.txt_memoney);
        mTxtHongbaoleixing = dialog_view.findViewById(R.id.txt_hongbaoleixing);
        mTxtSaihongbao = dialog_view.findViewById(R.id.txt_saihongbao);
        mTxtShiyongjuan = dialog_view.findViewById(R.id.txt_shiyongjuan);
        setContentView(dialog_view);

    }

}
