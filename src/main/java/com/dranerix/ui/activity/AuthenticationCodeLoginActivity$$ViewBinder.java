/*
 * Binds the code-login screen's views to the activity's fields and sends taps on the code button,
 * the login button and the back image to onViewClicked. ButterKnife.bind in the activity's
 * onCreate runs bind, and unbind clears the same six fields.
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

public class AuthenticationCodeLoginActivity$$ViewBinder<T extends AuthenticationCodeLoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the inflated layout, and the quoted
        // description names the field in that error. castView then checks that the view has the
        // declared widget type.
        view = (View) finder.findRequiredView(source, R.id.code_phone, "field 'mCodePhone'");
        target.mCodePhone = (EditText) finder.castView(view, R.id.code_phone, "field 'mCodePhone'");
        view = (View) finder.findRequiredView(source, R.id.code_get, "field 'mCodeGet'");
        target.mCodeGet = (EditText) finder.castView(view, R.id.code_get, "field 'mCodeGet'");
        view = (View) finder.findRequiredView(source, R.id.code, "field 'mCode' and method 'onViewClicked'");
        target.mCode = (TextView) finder.castView(view, R.id.code, "field 'mCode'");
        // The listener is ButterKnife's debouncing wrapper, so quick repeated taps do not each
        // reach onViewClicked. mCode, mCodeLogin and mCodeBack share that one handler, which tells
        // them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.code_login, "field 'mCodeLogin' and method 'onViewClicked'");
        target.mCodeLogin = (Button) finder.castView(view, R.id.code_login, "field 'mCodeLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.activity_authentication_code_login, "field 'mActivityAuthenticationCodeLogin'");
        target.mActivityAuthenticationCodeLogin = (LinearLayout) finder.castView(view, R.id.activity_authentication_code_login, "field 'mActivityAuthenticationCodeLogin'");
        view = (View) finder.findRequiredView(source, R.id.code_back, "field 'mCodeBack' and method 'onViewClicked'");
        target.mCodeBack = (ImageView) finder.castView(view, R.id.code_back, "field 'mCodeBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields set in bind. Any use of them after unbind would hit null.
        target.mCodePhone = null;
        target.mCodeGet = null;
        target.mCode = null;
        target.mCodeLogin = null;
        target.mActivityAuthenticationCodeLogin = null;
        target.mCodeBack = null;
    }
}
