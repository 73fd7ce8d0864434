/*
 * Binds the comment-thread screen's views into its activity. bind looks up each required view by
 * resource id in the given source, casts it to the field's type and stores it in the activity.
 * unbind clears the same eight fields so the activity stops holding the views.
 */
package com.dranerix.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranerix.R;
import com.dranerix.widget.CircularImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed on T so one binder serves MoreCommentActivity or any subclass, assigning straight to its
 * package-visible fields.
 */
public class MoreCommentActivity$$ViewBinder<T extends MoreCommentActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // source, and castView uses the same description if the view is not the expected class;
        // the single local view is reused for all eight lookups.
        view = (View) finder.findRequiredView(source, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
        target.mImgToolbarBack = (RelativeLayout) finder.castView(view, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
        view = (View) finder.findRequiredView(source, R.id.img_touxiang, "field 'mImgTouxiang'");
        target.mImgTouxiang = (CircularImageView) finder.castView(view, R.id.img_touxiang, "field 'mImgTouxiang'");
        view = (View) finder.findRequiredView(source, R.id.txt_nickname, "field 'mTxtNickname'");
        target.mTxtNickname = (TextView) finder.castView(view, R.id.txt_nickname, "field 'mTxtNickname'");
        view = (View) finder.findRequiredView(source, R.id.txt_time, "field 'mTxtTime'");
        target.mTxtTime = (TextView) finder.castView(view, R.id.txt_time, "field 'mTxtTime'");
        view = (View) finder.findRequiredView(source, R.id.txt_liuyan, "field 'mTxtLiuyan'");
        target.mTxtLiuyan = (TextView) finder.castView(view, R.id.txt_liuyan, "field 'mTxtLiuyan'");
        view = (View) finder.findRequiredView(source, R.id.rl_pinglun, "field 'mRlPinglun'");
        target.mRlPinglun = (RelativeLayout) finder.castView(view, R.id.rl_pinglun, "field 'mRlPinglun'");
        view = (View) finder.findRequiredView(source, R.id.rcl_morecomment, "field 'mRclMorecomment'");
        target.mRclMorecomment = (RecyclerView) finder.castView(view, R.id.rcl_morecomment, "field 'mRclMorecomment'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields that bind filled, so any use of them after unbind sees null.
        target.mImgToolbarBack = null;
        target.mImgTouxiang = null;
        target.mTxtNickname = null;
        target.mTxtTime = null;
        target.mTxtLiuyan = null;
        target.mRlPinglun = null;
        target.mRclMorecomment = null;
        target.mRefreshLayout = null;
    }
}
