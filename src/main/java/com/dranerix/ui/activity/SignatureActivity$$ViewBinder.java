/*
 * Binds the signature editor's five views to SignatureActivity's fields by layout id, and nulls
 * them again on unbind.
 */
package com.dranerix.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranerix.R;

/**
 * ButterKnife calls this binder for SignatureActivity.
 */
public class SignatureActivity$$ViewBinder<T extends SignatureActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or wrong widget type makes bind fail with the quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    target.mImgToolbarBack = finder.castView(view, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    view = finder.findRequiredView(source, R.id.txt_complete, "field 'mTxtComplete'");
    target.mTxtComplete = finder.castView(view, R.id.txt_complete, "field 'mTxtComplete'");
    view = finder.findRequiredView(source, R.id.etx_signature, "field 'mEtxSignature'");
    target.mEtxSignature = finder.castView(view, R.id.etx_signature, "field 'mEtxSignature'");
    view = finder.findRequiredView(source, R.id.btn_cancel_signature, "field 'mBtnCancelSignature'");
    target.mBtnCancelSignature = finder.castView(view, R.id.btn_cancel_signature, "field 'mBtnCancelSignature'");
    view = finder.findRequiredView(source, R.id.txt_signature_num, "field 'mTxtSignatureNum'");
    target.mTxtSignatureNum = finder.castView(view, R.id.txt_signature_num, "field 'mTxtSignatureNum'");
  }

  /**
   * The listeners in SignatureActivity read these fields. After unbind they would see null.
   */
  @Override public void unbind(T target) {
    target.mImgToolbarBack = null;
    target.mTxtComplete = null;
    target.mEtxSignature = null;
    target.mBtnCancelSignature = null;
    target.mTxtSignatureNum = null;
  }
}
