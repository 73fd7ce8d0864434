/*
 * Looks up four views in the layout source by resource id and assigns them to a follow-list
 * activity's fields, then clears them in unbind. The ids are the same as in the fans binder,
 * including the list id rcl_myfans.
 */
package com.dranerix.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranerix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFollowActivity$$ViewBinder<T extends MyFollowActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: if an id is missing, ButterKnife throws during binding, and the
        // quoted field name goes into that exception's message.
        view = finder.findRequiredView(source, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
        // castView converts the found view to the field's declared type, so the layout must use a
        // compatible view class for each id.
        target.mImgToolbarBack = finder.castView(view, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
        view = finder.findRequiredView(source, R.id.txt_bianji, "field 'mTxtBianji'");
        target.mTxtBianji = finder.castView(view, R.id.txt_bianji, "field 'mTxtBianji'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.rcl_myfans, "field 'mRclMyfans'");
        target.mRclMyfans = finder.castView(view, R.id.rcl_myfans, "field 'mRclMyfans'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field lets the views be released after the activity is finished with
        // them.
        target.mImgToolbarBack = null;
        target.mTxtBianji = null;
        target.mRefreshLayout = null;
        target.mRclMyfans = null;
    }
}
