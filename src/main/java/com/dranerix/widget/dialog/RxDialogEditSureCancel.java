package com.dranerix.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dranerix.R;

/**
 * Asks for a custom tag. The field starts empty each time the dialog is shown; the caller checks
 * the text and wires both buttons.
 */
public class RxDialogEditSureCancel extends RxDialog {
    private EditText mEtxTag;
    private TextView mTxtSure;
    private TextView mTxtCancel;

    public RxDialogEditSureCancel(Context context) {
        super(context);
        initView();
    }


    public TextView getSureView() {
        return mTxtSure;
    }

    public TextView getCancelView() {
        return mTxtCancel;
    }

    /**
     * The entered tag without surrounding spaces.
     */
    public String getTagsString() {
        return mEtxTag.getText().toString().trim();
    }


    private void initView() {
        View dialog_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edit_sure_cancel, null);
        mEtxTag = (EditText) dialog_view.findViewById(R.id.etx_dialog_input);
        mTxtSure = (TextView) dialog_view.findViewById(R.id.txt_dialog_sure);
        mTxtCancel = (TextView) dialog_view.findViewById(R.id.txt_dialog_cancel);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                mEtxTag.setText("");
            }
        });
        setContentView(dialog_view);
    }

}
