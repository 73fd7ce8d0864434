/*
 * Assigns the three views of the grabbed-entries fragment from the layout by resource id, and
 * clears them on unbind. Any id missing from the layout makes bind throw, naming the field
 * concerned.
 */
package com.dranerix.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dranerix.R;

public class OtherPublishFragment$$ViewBinder<T extends OtherPublishFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is first located as a required view and then cast to the target field's declared
    // type.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.txt_mypublish_money, "field 'mTxtMypublishMoney'");
    target.mTxtMypublishMoney = finder.castView(view, R.id.txt_mypublish_money, "field 'mTxtMypublishMoney'");
    view = finder.findRequiredView(source, R.id.rcl_mypublish, "field 'mRclMypublish'");
    target.mRclMypublish = finder.castView(view, R.id.rcl_mypublish, "field 'mRclMypublish'");
  }

  @Override
  public void unbind(T target) {
    // Once cleared, these fields stay null until the fragment is bound again.
    target.mRefreshLayout = null;
    target.mTxtMypublishMoney = null;
    target.mRclMypublish = null;
  }
}
