/*
 * Binds the seven views that ForgetPasswordActivity marks with @Bind: the back button, the four
 * text inputs and the two buttons. bind looks up each required view by id in source and casts it
 * into the matching field of target. The quoted field name only appears in the library's error
 * message when a required view is absent or has the wrong type. Each field is written once, in
 * layout order.
 */
package com.dranerix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dranerix.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    target.mImgToolbarBack = finder.castView(view, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'mEdtPhone'");
    target.mEdtPhone = finder.castView(view, R.id.edt_phone, "field 'mEdtPhone'");
    view = finder.findRequiredView(source, R.id.edt_yanzhengma, "field 'mEdtYanzhengma'");
    target.mEdtYanzhengma = finder.castView(view, R.id.edt_yanzhengma, "field 'mEdtYanzhengma'");
    view = finder.findRequiredView(source, R.id.edt_password, "field 'mEdtPassword'");
    target.mEdtPassword = finder.castView(view, R.id.edt_password, "field 'mEdtPassword'");
    view = finder.findRequiredView(source, R.id.edt_password_queren, "field 'mEdtPasswordQueren'");
    target.mEdtPasswordQueren = finder.castView(view, R.id.edt_password_queren, "field 'mEdtPasswordQueren'");
    view = finder.findRequiredView(source, R.id.btn_yanzhengma, "field 'mBtnYanzhengma'");
    target.mBtnYanzhengma = finder.castView(view, R.id.btn_yanzhengma, "field 'mBtnYanzhengma'");
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete'");
    target.mBtnComplete = finder.castView(view, R.id.btn_complete, "field 'mBtnComplete'");
  }

  /**
   * Nulls the same seven fields that bind filled, so the activity holds no view references after
   * unbinding and none of its views can be used afterward.
   */
  @Override
  public void unbind(T target) {
    target.mImgToolbarBack = null;
    target.mEdtPhone = null;
    target.mEdtYanzhengma = null;
    target.mEdtPassword = null;
    target.mEdtPasswordQueren = null;
    target.mBtnYanzhengma = null;
    target.mBtnComplete = null;
  }
}
