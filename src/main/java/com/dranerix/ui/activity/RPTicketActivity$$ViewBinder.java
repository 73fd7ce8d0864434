/*
 * Binds RPTicketActivity's back button, ticket RecyclerView and refresh layout by id in bind, and
 * drops the three references in unbind. Each lookup requires its id to be present and casts the
 * view to the field's type.
 */
package com.dranerix.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dranerix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RPTicketActivity$$ViewBinder<T extends com.dranerix.ui.activity.RPTicketActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
        target.mImgToolbarBack = finder.castView(view, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
        view = finder.findRequiredView(source, R.id.rcl_myhongbaojuan, "field 'mRclMyhongbaojuan'");
        target.mRclMyhongbaojuan = finder.castView(view, R.id.rcl_myhongbaojuan, "field 'mRclMyhongbaojuan'");
        // The refresh layout is bound here so the activity's network callbacks can stop its
        // refresh and load-more animations.
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mImgToolbarBack = null;
        target.mRclMyhongbaojuan = null;
        target.mRefreshLayout = null;
    }
}
