/*
 * Binds the six view fields of IdAuthActivity to views looked up in the source by resource id, and
 * clears them again on unbind. bind finds each view as required, casts it to the field's declared
 * type, and passes the field name as the description used when the lookup fails. unbind nulls the
 * same six fields so the activity no longer holds the views.
 */
package com.dranerix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dranerix.R;

public class IdAuthActivity$$ViewBinder<T extends IdAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; each field is assigned from its own find-then-cast pair, in layout
    // id order.
    View view;
    view = finder.findRequiredView(source, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    target.mImgToolbarBack = finder.castView(view, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    view = finder.findRequiredView(source, R.id.etx_username, "field 'mEtxUsername'");
    target.mEtxUsername = finder.castView(view, R.id.etx_username, "field 'mEtxUsername'");
    view = finder.findRequiredView(source, R.id.txt_birthday, "field 'mTxtBirthday'");
    target.mTxtBirthday = finder.castView(view, R.id.txt_birthday, "field 'mTxtBirthday'");
    view = finder.findRequiredView(source, R.id.etx_id, "field 'mEtxId'");
    target.mEtxId = finder.castView(view, R.id.etx_id, "field 'mEtxId'");
    view = finder.findRequiredView(source, R.id.arl_imgauth, "field 'mArlImgauth'");
    target.mArlImgauth = finder.castView(view, R.id.arl_imgauth, "field 'mArlImgauth'");
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete'");
    target.mBtnComplete = finder.castView(view, R.id.btn_complete, "field 'mBtnComplete'");
  }

  @Override
  public void unbind(T target) {
    target.mImgToolbarBack = null;
    target.mEtxUsername = null;
    target.mTxtBirthday = null;
    target.mEtxId = null;
    target.mArlImgauth = null;
    target.mBtnComplete = null;
  }
}
