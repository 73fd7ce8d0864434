/*
 * Binds the three views that BossMoneyListActivity marks with @Bind. bind looks up each required
 * view by id in source and casts it into the matching field of target. The quoted field name is
 * only used in the library's error message when a view is missing. unbind nulls the same three
 * fields.
 */
package com.dranerix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dranerix.R;

public class BossMoneyListActivity$$ViewBinder<T extends BossMoneyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    target.mImgToolbarBack = finder.castView(view, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rcl_boss_moneylist, "field 'mRclBossMoneylist'");
    target.mRclBossMoneylist = finder.castView(view, R.id.rcl_boss_moneylist, "field 'mRclBossMoneylist'");
  }

  /**
   * Clears every field that bind set, so the activity no longer holds references to its views
   * after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mImgToolbarBack = null;
    target.mRefreshLayout = null;
    target.mRclBossMoneylist = null;
  }
}
