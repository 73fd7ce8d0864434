/*
 * Wires the recharge screen's views into a RechargeActivity. bind looks up seven views by id in
 * the given source and casts each into the matching target field. unbind sets those same fields
 * back to null. bind has to run before the activity's listeners use the fields, since each
 * listener reads them directly.
 */
package com.dranerix.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dranerix.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is required: the quoted field name goes into the error raised when the layout
     * lacks that id, and castView converts the found View to the field's declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
        target.mImgToolbarBack = finder.castView(view, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
        view = finder.findRequiredView(source, R.id.etx_recharge, "field 'mEtxRecharge'");
        target.mEtxRecharge = finder.castView(view, R.id.etx_recharge, "field 'mEtxRecharge'");
        view = finder.findRequiredView(source, R.id.cb_weixin, "field 'mCbWeixin'");
        target.mCbWeixin = finder.castView(view, R.id.cb_weixin, "field 'mCbWeixin'");
        view = finder.findRequiredView(source, R.id.cb_alipay, "field 'mCbAlipay'");
        target.mCbAlipay = finder.castView(view, R.id.cb_alipay, "field 'mCbAlipay'");
        view = finder.findRequiredView(source, R.id.btn_recharge, "field 'mBtnRecharge'");
        target.mBtnRecharge = finder.castView(view, R.id.btn_recharge, "field 'mBtnRecharge'");
        view = finder.findRequiredView(source, R.id.arl_weixin, "field 'mArlWeixin'");
        target.mArlWeixin = finder.castView(view, R.id.arl_weixin, "field 'mArlWeixin'");
        view = finder.findRequiredView(source, R.id.arl_alipay, "field 'mArlAlipay'");
        target.mArlAlipay = finder.castView(view, R.id.arl_alipay, "field 'mArlAlipay'");
    }

    /**
     * Drops the references so the activity no longer holds its views after unbinding.
     */
    @Override public void unbind(T target) {
        target.mImgToolbarBack = null;
        target.mEtxRecharge = null;
        target.mCbWeixin = null;
        target.mCbAlipay = null;
        target.mBtnRecharge = null;
        target.mArlWeixin = null;
        target.mArlAlipay = null;
    }
}
