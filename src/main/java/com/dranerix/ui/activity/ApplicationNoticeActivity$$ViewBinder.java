/*
 * Copies three views of the notice screen into the fields of an ApplicationNoticeActivity, and
 * unbind clears the same three fields in the same order.
 */
package com.dranerix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dranerix.R;

public class ApplicationNoticeActivity$$ViewBinder<T extends com.dranerix.ui.activity.ApplicationNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup requires its id to be present and casts the view to the field's type; the root
    // layout is bound like any other view.
    View view;
    view = finder.findRequiredView(source, R.id.notice_back, "field 'mNoticeBack'");
    target.mNoticeBack = finder.castView(view, R.id.notice_back, "field 'mNoticeBack'");
    view = finder.findRequiredView(source, R.id.notice_list, "field 'mNoticeList'");
    target.mNoticeList = finder.castView(view, R.id.notice_list, "field 'mNoticeList'");
    view = finder.findRequiredView(source, R.id.activity_application_notice, "field 'mActivityApplicationNotice'");
    target.mActivityApplicationNotice = finder.castView(view, R.id.activity_application_notice, "field 'mActivityApplicationNotice'");
  }

  @Override
  public void unbind(T target) {
    target.mNoticeBack = null;
    target.mNoticeList = null;
    target.mActivityApplicationNotice = null;
  }
}
