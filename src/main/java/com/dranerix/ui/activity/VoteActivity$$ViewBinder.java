/*
 * Binds the six views of VoteActivity's layout to its fields and releases them again. bind looks
 * up each view by resource id on the given source and casts it to the field's type. unbind sets
 * every one of those fields back to null.
 */
package com.dranerix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dranerix.R;

public class VoteActivity$$ViewBinder<T extends VoteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the layout, naming the quoted field in its
    // message. castView then converts the view to the declared type of the field, for example
    // RelativeLayout for mImgToolbarBack.
    view = finder.findRequiredView(source, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    target.mImgToolbarBack = finder.castView(view, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    view = finder.findRequiredView(source, R.id.edt_serach, "field 'mEdtSerach'");
    target.mEdtSerach = finder.castView(view, R.id.edt_serach, "field 'mEdtSerach'");
    view = finder.findRequiredView(source, R.id.img_serach, "field 'mImgSerach'");
    target.mImgSerach = finder.castView(view, R.id.img_serach, "field 'mImgSerach'");
    view = finder.findRequiredView(source, R.id.rcl_vote, "field 'mRclVote'");
    target.mRclVote = finder.castView(view, R.id.rcl_vote, "field 'mRclVote'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.img_baoming, "field 'mImgBaoming'");
    target.mImgBaoming = finder.castView(view, R.id.img_baoming, "field 'mImgBaoming'");
  }

  @Override
  public void unbind(T target) {
    // After unbinding, the fields are null, so any code that reaches them later must not expect a
    // view.
    target.mImgToolbarBack = null;
    target.mEdtSerach = null;
    target.mImgSerach = null;
    target.mRclVote = null;
    target.mRefreshLayout = null;
    target.mImgBaoming = null;
  }
}
