/*
 * Binds the three views of SystemNotificationActivity (the web view, the back icon and the
 * progress bar) from the layout to its fields by resource ID, and unbind sets the same fields back
 * to null.
 */
package com.dranerix.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.dranerix.R;

public class SystemNotificationActivity$$ViewBinder<T extends com.dranerix.ui.activity.SystemNotificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing ID, and the quoted field name is used in that error so
    // the faulty binding can be traced.
    view = finder.findRequiredView(source, R.id.notification_web, "field 'mNotificationWeb'");
    target.mNotificationWeb = finder.castView(view, R.id.notification_web, "field 'mNotificationWeb'");
    view = finder.findRequiredView(source, R.id.notification_back, "field 'mNotificationBack'");
    target.mNotificationBack = finder.castView(view, R.id.notification_back, "field 'mNotificationBack'");
    view = finder.findRequiredView(source, R.id.progressBar1, "field 'mProgressBar1'");
    target.mProgressBar1 = finder.castView(view, R.id.progressBar1, "field 'mProgressBar1'");
  }

  @Override public void unbind(T target) {
    target.mNotificationWeb = null;
    target.mNotificationBack = null;
    target.mProgressBar1 = null;
  }
}
