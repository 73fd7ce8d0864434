/*
 * Copies three views from BalanceListActivity's layout into its fields through ButterKnife's
 * Finder, and sets those fields back to null on unbind.
 */
package com.dranerix.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dranerix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BalanceListActivity$$ViewBinder<T extends com.dranerix.ui.activity.BalanceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and the quoted field name goes
    // into that error; castView then checks the view's type before it is assigned.
    view = finder.findRequiredView(source, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    target.mImgToolbarBack = (RelativeLayout) finder.castView(view, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rcl_balancelist, "field 'mRclBalancelist'");
    target.mRclBalancelist = (RecyclerView) finder.castView(view, R.id.rcl_balancelist, "field 'mRclBalancelist'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity holds no references to these views.
    target.mImgToolbarBack = null;
    target.mRefreshLayout = null;
    target.mRclBalancelist = null;
  }
}
