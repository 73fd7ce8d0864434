/*
 * Connects the activity's view fields to the views of its layout, and later lets them go again.
 * bind looks up each of twenty-three ids in the given source, casts the found view to the field's
 * type and writes it straight into the target's field. unbind sets the same twenty-three fields
 * back to null. The fields are written directly, so they must be visible from this package. Every
 * id here must match a field and a view in the inflated layout, or bind stops with an error.
 */
package com.dranerix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dranerix.R;

public class LifeCycleActivity$$ViewBinder<T extends com.dranerix.ui.activity.LifeCycleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when source holds no view with the id, and its message names the
   * quoted field. castView throws when the view is not of the field's type. So once bind returns,
   * every field it sets is non-null. The lookups are independent, so their order does not change
   * the result. A failure part way through leaves the earlier fields already set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local carries each found view from its lookup to its cast and is overwritten by every
    // pair of lines.
    View view;
    view = finder.findRequiredView(source, R.id.tvToolbarTitle, "field 'mTvToolbarTitle'");
    target.mTvToolbarTitle = finder.castView(view, R.id.tvToolbarTitle, "field 'mTvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.img_sousuo, "field 'mImgSousuo'");
    target.mImgSousuo = finder.castView(view, R.id.img_sousuo, "field 'mImgSousuo'");
    view = finder.findRequiredView(source, R.id.appBar, "field 'mAppBar'");
    target.mAppBar = finder.castView(view, R.id.appBar, "field 'mAppBar'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'mTextView2'");
    target.mTextView2 = finder.castView(view, R.id.textView2, "field 'mTextView2'");
    view = finder.findRequiredView(source, R.id.img_head1, "field 'mImgHead1'");
    target.mImgHead1 = finder.castView(view, R.id.img_head1, "field 'mImgHead1'");
    view = finder.findRequiredView(source, R.id.img_one, "field 'mImgOne'");
    target.mImgOne = finder.castView(view, R.id.img_one, "field 'mImgOne'");
    view = finder.findRequiredView(source, R.id.img_head2, "field 'mImgHead2'");
    target.mImgHead2 = finder.castView(view, R.id.img_head2, "field 'mImgHead2'");
    view = finder.findRequiredView(source, R.id.img_two, "field 'mImgTwo'");
    target.mImgTwo = finder.castView(view, R.id.img_two, "field 'mImgTwo'");
    view = finder.findRequiredView(source, R.id.img_head3, "field 'mImgHead3'");
    target.mImgHead3 = finder.castView(view, R.id.img_head3, "field 'mImgHead3'");
    view = finder.findRequiredView(source, R.id.img_three, "field 'mImgThree'");
    target.mImgThree = finder.castView(view, R.id.img_three, "field 'mImgThree'");
    view = finder.findRequiredView(source, R.id.img_head8, "field 'mImgHead8'");
    target.mImgHead8 = finder.castView(view, R.id.img_head8, "field 'mImgHead8'");
    view = finder.findRequiredView(source, R.id.img_head7, "field 'mImgHead7'");
    target.mImgHead7 = finder.castView(view, R.id.img_head7, "field 'mImgHead7'");
    view = finder.findRequiredView(source, R.id.img_head6, "field 'mImgHead6'");
    target.mImgHead6 = finder.castView(view, R.id.img_head6, "field 'mImgHead6'");
    view = finder.findRequiredView(source, R.id.img_head4, "field 'mImgHead4'");
    target.mImgHead4 = finder.castView(view, R.id.img_head4, "field 'mImgHead4'");
    view = finder.findRequiredView(source, R.id.img_head5, "field 'mImgHead5'");
    target.mImgHead5 = finder.castView(view, R.id.img_head5, "field 'mImgHead5'");
    view = finder.findRequiredView(source, R.id.img_head13, "field 'mImgHead13'");
    target.mImgHead13 = finder.castView(view, R.id.img_head13, "field 'mImgHead13'");
    view = finder.findRequiredView(source, R.id.img_head12, "field 'mImgHead12'");
    target.mImgHead12 = finder.castView(view, R.id.img_head12, "field 'mImgHead12'");
    view = finder.findRequiredView(source, R.id.img_head11, "field 'mImgHead11'");
    target.mImgHead11 = finder.castView(view, R.id.img_head11, "field 'mImgHead11'");
    view = finder.findRequiredView(source, R.id.img_head9, "field 'mImgHead9'");
    target.mImgHead9 = finder.castView(view, R.id.img_head9, "field 'mImgHead9'");
    view = finder.findRequiredView(source, R.id.img_head10, "field 'mImgHead10'");
    target.mImgHead10 = finder.castView(view, R.id.img_head10, "field 'mImgHead10'");
    view = finder.findRequiredView(source, R.id.img_paiming, "field 'mImgPaiming'");
    target.mImgPaiming = finder.castView(view, R.id.img_paiming, "field 'mImgPaiming'");
    view = finder.findRequiredView(source, R.id.img_toupiao, "field 'mImgToupiao'");
    target.mImgToupiao = finder.castView(view, R.id.img_toupiao, "field 'mImgToupiao'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  /**
   * Runs no lookups and needs no source; it only drops the target's references to the twenty-three
   * views. Any read of a field afterwards sees null, which is why the activity's request callbacks
   * test mRefreshLayout before calling it.
   */
  @Override
  public void unbind(T target) {
    target.mTvToolbarTitle = null;
    target.mImgSousuo = null;
    target.mAppBar = null;
    target.mTextView2 = null;
    target.mImgHead1 = null;
    target.mImgOne = null;
    target.mImgHead2 = null;
    target.mImgTwo = null;
    target.mImgHead3 = null;
    target.mImgThree = null;
    target.mImgHead8 = null;
    target.mImgHead7 = null;
    target.mImgHead6 = null;
    target.mImgHead4 = null;
    target.mImgHead5 = null;
    target.mImgHead13 = null;
    target.mImgHead12 = null;
    target.mImgHead11 = null;
    target.mImgHead9 = null;
    target.mImgHead10 = null;
    target.mImgPaiming = null;
    target.mImgToupiao = null;
    target.mRefreshLayout = null;
  }
}
