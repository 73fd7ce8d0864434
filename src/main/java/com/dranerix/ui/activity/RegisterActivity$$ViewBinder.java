/*
 * Binds RegisterActivity's nine view fields to their layout views through a ButterKnife Finder,
 * and clears them again on unbind. bind looks each view up by resource id, then casts it to the
 * type of the field it fills. unbind sets the same nine fields back to null, so a bound target
 * must be bound again before its view fields are used.
 */
package com.dranerix.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.dranerix.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view by id under source, then casts it to the field's type.
   * The quoted field name goes into the error ButterKnife raises when a required view is absent or
   * has the wrong type, so a missing id fails here rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_yaoqingphone, "field 'mEdtYaoqingphone'");
    target.mEdtYaoqingphone = (EditText) finder.castView(view, R.id.edt_yaoqingphone, "field 'mEdtYaoqingphone'");
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'mEdtPhone'");
    target.mEdtPhone = (EditText) finder.castView(view, R.id.edt_phone, "field 'mEdtPhone'");
    view = finder.findRequiredView(source, R.id.edt_yanzhengma, "field 'mEdtYanzhengma'");
    target.mEdtYanzhengma = (EditText) finder.castView(view, R.id.edt_yanzhengma, "field 'mEdtYanzhengma'");
    view = finder.findRequiredView(source, R.id.txt_fasongyanzhengma, "field 'mTxtFasongyanzhengma'");
    target.mTxtFasongyanzhengma = (TextView) finder.castView(view, R.id.txt_fasongyanzhengma, "field 'mTxtFasongyanzhengma'");
    view = finder.findRequiredView(source, R.id.edt_password, "field 'mEdtPassword'");
    target.mEdtPassword = (EditText) finder.castView(view, R.id.edt_password, "field 'mEdtPassword'");
    view = finder.findRequiredView(source, R.id.switch_password, "field 'mSwitchPassword'");
    target.mSwitchPassword = (ToggleButton) finder.castView(view, R.id.switch_password, "field 'mSwitchPassword'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister'");
    target.mBtnRegister = (Button) finder.castView(view, R.id.btn_register, "field 'mBtnRegister'");
    view = finder.findRequiredView(source, R.id.edt_username, "field 'mEdtUsername'");
    target.mEdtUsername = (EditText) finder.castView(view, R.id.edt_username, "field 'mEdtUsername'");
    view = finder.findRequiredView(source, R.id.regiter_back, "field 'mRegiterBack'");
    target.mRegiterBack = (ImageView) finder.castView(view, R.id.regiter_back, "field 'mRegiterBack'");
  }

  /**
   * Nulls exactly the nine fields that bind sets, so the target no longer refers to the views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.mEdtYaoqingphone = null;
    target.mEdtPhone = null;
    target.mEdtYanzhengma = null;
    target.mTxtFasongyanzhengma = null;
    target.mEdtPassword = null;
    target.mSwitchPassword = null;
    target.mBtnRegister = null;
    target.mEdtUsername = null;
    target.mRegiterBack = null;
  }
}
