/*
 * Copies three views from the inflated layout into the fields of a MoneyMessageActivity and later
 * clears them. bind looks each view up by id through the Finder and casts it to the field's type.
 * unbind sets the same three fields to null, so code that reads them after unbinding gets null.
 */
package com.dranerix.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dranerix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoneyMessageActivity$$ViewBinder<T extends MoneyMessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a view by id in source and casts it. The quoted field name goes into
   * the error that is raised when the layout lacks that id or the view has another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    target.mImgToolbarBack = finder.<RelativeLayout>castView(view, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.<SmartRefreshLayout>castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rcl_balancelist, "field 'mRclBalancelist'");
    target.mRclBalancelist = finder.<RecyclerView>castView(view, R.id.rcl_balancelist, "field 'mRclBalancelist'");
  }

  /**
   * Nulls exactly the fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.mImgToolbarBack = null;
    target.mRefreshLayout = null;
    target.mRclBalancelist = null;
  }
}
