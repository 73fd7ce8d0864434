/*
 * Copies view references from an inflated layout into six fields of an AddVoteActivity, and unbind
 * sets the same six fields back to null.
 */
package com.dranerix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dranerix.R;

public class AddVoteActivity$$ViewBinder<T extends com.dranerix.ui.activity.AddVoteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each pair of calls looks up a required view by id, which ButterKnife reports as an error
    // naming the field when the id is missing, and then casts it to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.img_toolbar_back1, "field 'mImgToolbarBack'");
    target.mImgToolbarBack = finder.castView(view, R.id.img_toolbar_back1, "field 'mImgToolbarBack'");
    view = finder.findRequiredView(source, R.id.edt_name, "field 'mEdtName'");
    target.mEdtName = finder.castView(view, R.id.edt_name, "field 'mEdtName'");
    view = finder.findRequiredView(source, R.id.edt_age, "field 'mEdtAge'");
    target.mEdtAge = finder.castView(view, R.id.edt_age, "field 'mEdtAge'");
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'mEdtPhone'");
    target.mEdtPhone = finder.castView(view, R.id.edt_phone, "field 'mEdtPhone'");
    view = finder.findRequiredView(source, R.id.img_pircture, "field 'mImgPircture'");
    target.mImgPircture = finder.castView(view, R.id.img_pircture, "field 'mImgPircture'");
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete'");
    target.mBtnComplete = finder.castView(view, R.id.btn_complete, "field 'mBtnComplete'");
  }

  @Override
  public void unbind(T target) {
    target.mImgToolbarBack = null;
    target.mEdtName = null;
    target.mEdtAge = null;
    target.mEdtPhone = null;
    target.mImgPircture = null;
    target.mBtnComplete = null;
  }
}
