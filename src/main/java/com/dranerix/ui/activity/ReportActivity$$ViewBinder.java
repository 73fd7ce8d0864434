/*
 * Connects ReportActivity's five view fields to the views with matching ids in the given source,
 * and clears them again on unbind. bind looks up each id with findRequiredView and casts the view
 * with castView. A missing id, or a view of another type, therefore fails while binding, with the
 * field named in the message, rather than later on first use.
 */
package com.dranerix.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranerix.R;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    target.mImgToolbarBack = (RelativeLayout) finder.castView(view, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    view = finder.findRequiredView(source, R.id.etx_signature, "field 'mEtxSignature'");
    target.mEtxSignature = (EditText) finder.castView(view, R.id.etx_signature, "field 'mEtxSignature'");
    view = finder.findRequiredView(source, R.id.btn_cancel_signature, "field 'mBtnCancelSignature'");
    target.mBtnCancelSignature = (Button) finder.castView(view, R.id.btn_cancel_signature, "field 'mBtnCancelSignature'");
    view = finder.findRequiredView(source, R.id.txt_signature_num, "field 'mTxtSignatureNum'");
    target.mTxtSignatureNum = (TextView) finder.castView(view, R.id.txt_signature_num, "field 'mTxtSignatureNum'");
    view = finder.findRequiredView(source, R.id.txt_complete, "field 'mTxtComplete'");
    target.mTxtComplete = (TextView) finder.castView(view, R.id.txt_complete, "field 'mTxtComplete'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, so the activity holds no views once it is unbound; any
    // later use of them sees null.
    target.mImgToolbarBack = null;
    target.mEtxSignature = null;
    target.mBtnCancelSignature = null;
    target.mTxtSignatureNum = null;
    target.mTxtComplete = null;
  }
}
