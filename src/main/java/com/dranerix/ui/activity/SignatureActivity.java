/*
 * Edits a signature passed in through the "signature" extra and returns it to the caller. A
 * watcher cuts the text at MAX_NUM characters and keeps the counter up to date. The result intent
 * is filled in initData with the original text. Completing overwrites it with the trimmed edit
 * before finishing.
 */
package com.dranerix.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dranerix.R;
import com.dranerix.ui.base.BaseActivity;

public class SignatureActivity extends BaseActivity {

    @Bind(R.id.img_toolbar_back)
    RelativeLayout mImgToolbarBack;
    @Bind(R.id.txt_complete)
    TextView mTxtComplete;
    @Bind(R.id.etx_signature)
    EditText mEtxSignature;
    @Bind(R.id.btn_cancel_signature)
    Button mBtnCancelSignature;
    @Bind(R.id.txt_signature_num)
    TextView mTxtSignatureNum;

    private Intent mIntent;
    private String mSignature;
    private int mTxtNum;
    /**
     * The most characters the watcher keeps in the field.
     */
    private static final int MAX_NUM = 100;
    /**
     * 0 equals Activity.RESULT_CANCELED, so the caller gets this code on every exit and must read
     * the extra.
     */
    private static final int resultCode = 0;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_signature;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void initData() {
        super.initData();
        mIntent = new Intent();
        // The caller must put a "signature" string extra. Otherwise the length() call on the next
        // line has no string.
        String signature = getIntent().getExtras().getString("signature");
        mEtxSignature.setText(signature);
        mTxtSignatureNum.setText(signature.length() + "");
        mIntent.putExtra("signature", signature);
        // Setting the result now means a back or toolbar exit still returns the original
        // signature.
        setResult(resultCode, mIntent);

    }

    @Override
    public void initListener() {
        super.initListener();
        mTxtComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSignature = mEtxSignature.getText().toString().trim();
                mIntent.putExtra("signature", mSignature);
                setResult(resultCode, mIntent);
                finish();
            }
        });
        mBtnCancelSignature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text triggers the watcher, which resets the counter to 0.
                mEtxSignature.setText("");
            }
        });
        mEtxSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: pasting 120 characters deletes the range from 100 to 120, leaving 100.
                // The delete triggers this watcher again, which sees 100 and keeps the text.
                if (editable.length() > MAX_NUM) {
                    editable.delete(MAX_NUM, editable.length());
                }
                mTxtNum = editable.length();
                mTxtSignatureNum.setText("" + mTxtNum);
            }
        });
        mImgToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result set in initData stays in place, so the caller receives the unedited
                // signature.
                finish();
            }
        });
    }


}
