/*
 * Copies MYXActivity's four bound views into its fields and clears them again. bind looks up each
 * id in the source hierarchy through the finder, casts the view to the field's declared type and
 * assigns it; unbind sets the same four fields back to null, so the activity holds no view
 * references afterwards.
 */
package com.dranerix.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranerix.R;

public class MYXActivity$$ViewBinder<T extends MYXActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on the first id that is missing from source and reports the quoted
    // field name, so any fields after it stay unset.
    view = finder.findRequiredView(source, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    target.mImgToolbarBack = finder.castView(view, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    view = finder.findRequiredView(source, R.id.txt_version, "field 'mTxtVersion'");
    target.mTxtVersion = finder.castView(view, R.id.txt_version, "field 'mTxtVersion'");
    view = finder.findRequiredView(source, R.id.all_gongneng, "field 'mAllGongneng'");
    target.mAllGongneng = finder.castView(view, R.id.all_gongneng, "field 'mAllGongneng'");
    view = finder.findRequiredView(source, R.id.all_jiance, "field 'mAllJiance'");
    target.mAllJiance = finder.castView(view, R.id.all_jiance, "field 'mAllJiance'");
  }

  @Override
  public void unbind(T target) {
    target.mImgToolbarBack = null;
    target.mTxtVersion = null;
    target.mAllGongneng = null;
    target.mAllJiance = null;
  }
}
