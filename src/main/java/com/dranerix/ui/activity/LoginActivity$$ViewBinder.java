/*
 * Looks up each login-screen view by its resource id, casts it to the type of the matching field
 * on the activity and stores it there; unbind then sets those same fields back to null. Three
 * views of the code-login panel (code_back, code and code_login) also get a debouncing click
 * listener that forwards to the activity's onViewClicked. Binding therefore has to happen after
 * the layout is set and before any of these fields or clicks are used.
 */
package com.dranerix.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranerix.R;

/**
 * T is bounded by LoginActivity so the binder can assign the activity's package-private view
 * fields directly, one plain assignment per field.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from the layout,
   * and castView fails when the view is not of the field's declared type, so every id listed here
   * must exist with a matching type. The one local view variable is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'mEdtPhone'");
    target.mEdtPhone = finder.castView(view, R.id.edt_phone, "field 'mEdtPhone'");
    view = finder.findRequiredView(source, R.id.btn_cancel_phone, "field 'mBtnCancelPhone'");
    target.mBtnCancelPhone = finder.castView(view, R.id.btn_cancel_phone, "field 'mBtnCancelPhone'");
    view = finder.findRequiredView(source, R.id.edt_passward, "field 'mEdtPassward'");
    target.mEdtPassward = finder.castView(view, R.id.edt_passward, "field 'mEdtPassward'");
    view = finder.findRequiredView(source, R.id.txt_forgetpassward, "field 'mTxtForgetpassward'");
    target.mTxtForgetpassward = finder.castView(view, R.id.txt_forgetpassward, "field 'mTxtForgetpassward'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin'");
    target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
    view = finder.findRequiredView(source, R.id.txt_register, "field 'mTxtRegister'");
    target.mTxtRegister = finder.castView(view, R.id.txt_register, "field 'mTxtRegister'");
    view = finder.findRequiredView(source, R.id.btn_weibo_login, "field 'mBtnWeiboLogin'");
    target.mBtnWeiboLogin = finder.castView(view, R.id.btn_weibo_login, "field 'mBtnWeiboLogin'");
    view = finder.findRequiredView(source, R.id.btn_weixin_login, "field 'mBtnWeixinLogin'");
    target.mBtnWeixinLogin = finder.castView(view, R.id.btn_weixin_login, "field 'mBtnWeixinLogin'");
    view = finder.findRequiredView(source, R.id.btn_qq_login, "field 'mBtnQqLogin'");
    target.mBtnQqLogin = finder.castView(view, R.id.btn_qq_login, "field 'mBtnQqLogin'");
    view = finder.findRequiredView(source, R.id.switch_login, "field 'mSwitchLogin'");
    target.mSwitchLogin = finder.castView(view, R.id.switch_login, "field 'mSwitchLogin'");
    view = finder.findRequiredView(source, R.id.login, "field 'mLogin'");
    target.mLogin = finder.castView(view, R.id.login, "field 'mLogin'");
    // The description names both the field and onViewClicked because this view feeds a field and a
    // click handler, so a failure message points at both.
    view = finder.findRequiredView(source, R.id.code_back, "field 'mCodeBack' and method 'onViewClicked'");
    target.mCodeBack = finder.castView(view, R.id.code_back, "field 'mCodeBack'");
    // DebouncingOnClickListener ignores further clicks until the first one's handling has been
    // posted back to the main thread, so a quick double tap on the back arrow reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.code_phone, "field 'mCodePhone'");
    target.mCodePhone = finder.castView(view, R.id.code_phone, "field 'mCodePhone'");
    view = finder.findRequiredView(source, R.id.code_get, "field 'mCodeGet'");
    target.mCodeGet = finder.castView(view, R.id.code_get, "field 'mCodeGet'");
    view = finder.findRequiredView(source, R.id.code, "field 'mCode' and method 'onViewClicked'");
    target.mCode = finder.castView(view, R.id.code, "field 'mCode'");
    // A tap on this view starts a 60-second countdown and a code request in onViewClicked, so the
    // debounce keeps one tap from being handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.code_login, "field 'mCodeLogin' and method 'onViewClicked'");
    target.mCodeLogin = finder.castView(view, R.id.code_login, "field 'mCodeLogin'");
    // Taps on code_login reach loginNext through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loginother, "field 'mLoginother'");
    target.mLoginother = finder.castView(view, R.id.loginother, "field 'mLoginother'");
    view = finder.findRequiredView(source, R.id.our_message, "field 'mOurMessage'");
    target.mOurMessage = finder.castView(view, R.id.our_message, "field 'mOurMessage'");
    view = finder.findRequiredView(source, R.id.login_back, "field 'mLoginBack'");
    target.mLoginBack = finder.castView(view, R.id.login_back, "field 'mLoginBack'");
  }

  /**
   * Clears each of the nineteen fields that bind assigned, so the activity keeps no view
   * references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mEdtPhone = null;
    target.mBtnCancelPhone = null;
    target.mEdtPassward = null;
    target.mTxtForgetpassward = null;
    target.mBtnLogin = null;
    target.mTxtRegister = null;
    target.mBtnWeiboLogin = null;
    target.mBtnWeixinLogin = null;
    target.mBtnQqLogin = null;
    target.mSwitchLogin = null;
    target.mLogin = null;
    target.mCodeBack = null;
    target.mCodePhone = null;
    target.mCodeGet = null;
    target.mCode = null;
    target.mCodeLogin = null;
    target.mLoginother = null;
    target.mOurMessage = null;
    target.mLoginBack = null;
  }
}
