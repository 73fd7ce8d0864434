/*
 * Binds the seven views of TagsActivity from its layout to their fields by resource ID. Each view
 * is found with findRequiredView and then cast to the declared field type (RelativeLayout,
 * TextView, ImageView or AutoLabelUI) through castView. unbind sets every one of those fields back
 * to null.
 */
package com.dranerix.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dpizarro.autolabel.library.AutoLabelUI;
import com.dranerix.R;

public class TagsActivity$$ViewBinder<T extends com.dranerix.ui.activity.TagsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The toolbar back area is cast to RelativeLayout; if the layout declares a different view
    // type under this ID, the castView call fails and names the field.
    view = finder.findRequiredView(source, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    target.mImgToolbarBack = finder.<RelativeLayout>castView(view, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    view = finder.findRequiredView(source, R.id.tvToolbarTitle, "field 'mTvToolbarTitle'");
    target.mTvToolbarTitle = finder.<TextView>castView(view, R.id.tvToolbarTitle, "field 'mTvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.img_tag, "field 'mImgTag'");
    target.mImgTag = finder.<ImageView>castView(view, R.id.img_tag, "field 'mImgTag'");
    view = finder.findRequiredView(source, R.id.label_view, "field 'mLabelView'");
    target.mLabelView = finder.<AutoLabelUI>castView(view, R.id.label_view, "field 'mLabelView'");
    view = finder.findRequiredView(source, R.id.label_view_net, "field 'mLabelViewNet'");
    target.mLabelViewNet = finder.<AutoLabelUI>castView(view, R.id.label_view_net, "field 'mLabelViewNet'");
    view = finder.findRequiredView(source, R.id.txt_net_tag, "field 'mTxtNetTag'");
    target.mTxtNetTag = finder.<TextView>castView(view, R.id.txt_net_tag, "field 'mTxtNetTag'");
    view = finder.findRequiredView(source, R.id.txt_tags_num, "field 'mTxtTagsNum'");
    target.mTxtTagsNum = finder.<TextView>castView(view, R.id.txt_tags_num, "field 'mTxtTagsNum'");
  }

  /**
   * Clears exactly the fields set in bind, so none of them keeps a view after unbinding.
   */
  @Override public void unbind(T target) {
    target.mImgToolbarBack = null;
    target.mTvToolbarTitle = null;
    target.mImgTag = null;
    target.mLabelView = null;
    target.mLabelViewNet = null;
    target.mTxtNetTag = null;
    target.mTxtTagsNum = null;
  }
}
