/*
 * Connects RPPublishActivity's annotated fields to views in its layout. bind looks up each id in
 * source and casts the view to the field's type, and unbind nulls the same six fields so the
 * activity no longer holds its views.
 */
package com.dranerix.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranerix.R;

public class RPPublishActivity$$ViewBinder<T extends com.dranerix.ui.activity.RPPublishActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, using the quoted field description, when the id is absent, so a
        // layout missing any of these ids stops binding at that point.
        view = finder.findRequiredView(source, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
        target.mImgToolbarBack = finder.castView(view, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
        view = finder.findRequiredView(source, R.id.rb_mypublish, "field 'mRbMypublish'");
        target.mRbMypublish = finder.castView(view, R.id.rb_mypublish, "field 'mRbMypublish'");
        view = finder.findRequiredView(source, R.id.rg_publish, "field 'mRgPublish'");
        target.mRgPublish = finder.castView(view, R.id.rg_publish, "field 'mRgPublish'");
        view = finder.findRequiredView(source, R.id.fl_fragment, "field 'mFlFragment'");
        target.mFlFragment = finder.castView(view, R.id.fl_fragment, "field 'mFlFragment'");
        view = finder.findRequiredView(source, R.id.rb_otherpublish, "field 'mRbOtherpublish'");
        target.mRbOtherpublish = finder.castView(view, R.id.rb_otherpublish, "field 'mRbOtherpublish'");
        view = finder.findRequiredView(source, R.id.publish_title, "field 'mPublishTitle'");
        target.mPublishTitle = finder.castView(view, R.id.publish_title, "field 'mPublishTitle'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind assigned; a field added to one method needs adding
        // to the other.
        target.mImgToolbarBack = null;
        target.mRbMypublish = null;
        target.mRgPublish = null;
        target.mFlFragment = null;
        target.mRbOtherpublish = null;
        target.mPublishTitle = null;
    }
}
