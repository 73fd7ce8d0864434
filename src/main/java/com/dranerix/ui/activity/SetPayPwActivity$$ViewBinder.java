/*
 * Generated ButterKnife binder for SetPayPwActivity that finds each required view by id in
 * `source`, casts it to the declared field type and assigns it to the matching field on `target`.
 * `unbind` nulls the same seven fields. `bind` must run before the activity touches any of them.
 */
package com.dranerix.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranerix.R;

public class SetPayPwActivity$$ViewBinder<T extends SetPayPwActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // `findRequiredView` throws if the id is missing from the layout, and `castView` throws if
        // the view has the wrong type. The quoted field name is only used in those error messages.
        view = finder.findRequiredView(source, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
        target.mImgToolbarBack = finder.castView(view, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
        view = finder.findRequiredView(source, R.id.edt_yanzhengma, "field 'mEdtYanzhengma'");
        target.mEdtYanzhengma = finder.castView(view, R.id.edt_yanzhengma, "field 'mEdtYanzhengma'");
        view = finder.findRequiredView(source, R.id.btn_yanzhengma, "field 'mBtnYanzhengma'");
        target.mBtnYanzhengma = finder.castView(view, R.id.btn_yanzhengma, "field 'mBtnYanzhengma'");
        view = finder.findRequiredView(source, R.id.edt_paypassword, "field 'mEdtPaypassword'");
        target.mEdtPaypassword = finder.castView(view, R.id.edt_paypassword, "field 'mEdtPaypassword'");
        view = finder.findRequiredView(source, R.id.edt_paypassword_queren, "field 'mEdtPaypasswordQueren'");
        target.mEdtPaypasswordQueren = finder.castView(view, R.id.edt_paypassword_queren, "field 'mEdtPaypasswordQueren'");
        view = finder.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete'");
        target.mBtnComplete = finder.castView(view, R.id.btn_complete, "field 'mBtnComplete'");
        view = finder.findRequiredView(source, R.id.txt_phone, "field 'mTxtPhone'");
        target.mTxtPhone = finder.castView(view, R.id.txt_phone, "field 'mTxtPhone'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the target holds no view references, so any later access to these fields
        // throws NullPointerException.
        target.mImgToolbarBack = null;
        target.mEdtYanzhengma = null;
        target.mBtnYanzhengma = null;
        target.mEdtPaypassword = null;
        target.mEdtPaypasswordQueren = null;
        target.mBtnComplete = null;
        target.mTxtPhone = null;
    }
}
