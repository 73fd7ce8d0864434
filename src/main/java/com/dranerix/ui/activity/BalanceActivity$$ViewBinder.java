/*
 * Binds BalanceActivity's six views by id, with no click handlers; the activity adds its listeners
 * itself. unbind nulls the same fields.
 */
package com.dranerix.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranerix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BalanceActivity$$ViewBinder<T extends BalanceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name if the id is missing. castView
        // enforces the declared type, so a layout that changes a widget's type breaks here.
        view = (View) finder.findRequiredView(source, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
        target.mImgToolbarBack = (RelativeLayout) finder.castView(view, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
        view = (View) finder.findRequiredView(source, R.id.txt_balancelist, "field 'mTxtBalancelist'");
        target.mTxtBalancelist = (TextView) finder.castView(view, R.id.txt_balancelist, "field 'mTxtBalancelist'");
        view = (View) finder.findRequiredView(source, R.id.txt_balance, "field 'mTxtBalance'");
        target.mTxtBalance = (TextView) finder.castView(view, R.id.txt_balance, "field 'mTxtBalance'");
        view = (View) finder.findRequiredView(source, R.id.btn_tixian, "field 'mBtnTixian'");
        target.mBtnTixian = (Button) finder.castView(view, R.id.btn_tixian, "field 'mBtnTixian'");
        view = (View) finder.findRequiredView(source, R.id.btn_recharge, "field 'mBtnRecharge'");
        target.mBtnRecharge = (Button) finder.castView(view, R.id.btn_recharge, "field 'mBtnRecharge'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        // The refresh layout comes from the SmartRefresh library, and the activity hangs its
        // pull-to-refresh listener on it.
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, so bound views are not held after unbind.
        target.mImgToolbarBack = null;
        target.mTxtBalancelist = null;
        target.mTxtBalance = null;
        target.mBtnTixian = null;
        target.mBtnRecharge = null;
        target.mRefreshLayout = null;
    }
}
