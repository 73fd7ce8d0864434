/*
 * Binds the eight view fields of ZiXingActivity to their layout IDs and later clears them; bind
 * must run before the activity reads any of these fields.
 */
package com.dranerix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dranerix.R;

/**
 * The generic bound lets this binder write straight into the package-visible fields of
 * ZiXingActivity or any subclass of it.
 */
public class ZiXingActivity$$ViewBinder<T extends ZiXingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each pair of calls finds the view by ID in the source and casts it to the field's declared
    // type. The quoted field description is what ButterKnife puts in its error when a required
    // view is missing or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    target.mImgToolbarBack = finder.castView(view, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    view = finder.findRequiredView(source, R.id.img_touxiang, "field 'mImgTouxiang'");
    target.mImgTouxiang = finder.castView(view, R.id.img_touxiang, "field 'mImgTouxiang'");
    view = finder.findRequiredView(source, R.id.txt_nickname, "field 'mTxtNickname'");
    target.mTxtNickname = finder.castView(view, R.id.txt_nickname, "field 'mTxtNickname'");
    view = finder.findRequiredView(source, R.id.txt_qianming, "field 'mTxtQianming'");
    target.mTxtQianming = finder.castView(view, R.id.txt_qianming, "field 'mTxtQianming'");
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'mEdtPhone'");
    target.mEdtPhone = finder.castView(view, R.id.edt_phone, "field 'mEdtPhone'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure'");
    target.mBtnSure = finder.castView(view, R.id.btn_sure, "field 'mBtnSure'");
    view = finder.findRequiredView(source, R.id.img_cancel, "field 'mImgCancel'");
    target.mImgCancel = finder.castView(view, R.id.img_cancel, "field 'mImgCancel'");
    view = finder.findRequiredView(source, R.id.btn_test, "field 'mBtnTest'");
    target.mBtnTest = finder.castView(view, R.id.btn_test, "field 'mBtnTest'");
  }

  @Override
  public void unbind(T target) {
    // Setting every bound field to null stops the target from keeping references to the views once
    // it is unbound.
    target.mImgToolbarBack = null;
    target.mImgTouxiang = null;
    target.mTxtNickname = null;
    target.mTxtQianming = null;
    target.mEdtPhone = null;
    target.mBtnSure = null;
    target.mImgCancel = null;
    target.mBtnTest = null;
  }
}
