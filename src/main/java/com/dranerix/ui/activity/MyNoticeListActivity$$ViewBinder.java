/*
 * Connects the views in MyNoticeListActivity's layout to its annotated fields, including both
 * lists and the radio group that switches between them. bind looks up each id, fails if it is
 * missing, casts the view and stores it. unbind nulls the same seven fields, and the activity's
 * listeners rely on bind having run first.
 */
package com.dranerix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dranerix.R;

public class MyNoticeListActivity$$ViewBinder<T extends com.dranerix.ui.activity.MyNoticeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is absent from the source; the quoted name only labels that
    // error.
    view = finder.findRequiredView(source, R.id.notice_back, "field 'mNoticeBack'");
    target.mNoticeBack = finder.castView(view, R.id.notice_back, "field 'mNoticeBack'");
    view = finder.findRequiredView(source, R.id.notice_list, "field 'mNoticeList'");
    target.mNoticeList = finder.castView(view, R.id.notice_list, "field 'mNoticeList'");
    view = finder.findRequiredView(source, R.id.rb_menotice, "field 'mRbMenotice'");
    target.mRbMenotice = finder.castView(view, R.id.rb_menotice, "field 'mRbMenotice'");
    view = finder.findRequiredView(source, R.id.rb_noticeme, "field 'mRbNoticeme'");
    target.mRbNoticeme = finder.castView(view, R.id.rb_noticeme, "field 'mRbNoticeme'");
    view = finder.findRequiredView(source, R.id.rg_noticie, "field 'mRgNoticie'");
    target.mRgNoticie = finder.castView(view, R.id.rg_noticie, "field 'mRgNoticie'");
    view = finder.findRequiredView(source, R.id.notice_melist, "field 'mNoticeMelist'");
    target.mNoticeMelist = finder.castView(view, R.id.notice_melist, "field 'mNoticeMelist'");
    view = finder.findRequiredView(source, R.id.noinfor, "field 'mNoinfor'");
    target.mNoinfor = finder.castView(view, R.id.noinfor, "field 'mNoinfor'");
  }

  /**
   * Clears every field that bind set, so later reads of these views return null.
   */
  @Override public void unbind(T target) {
    target.mNoticeBack = null;
    target.mNoticeList = null;
    target.mRbMenotice = null;
    target.mRbNoticeme = null;
    target.mRgNoticie = null;
    target.mNoticeMelist = null;
    target.mNoinfor = null;
  }
}
