/*
 * Connects TranstoaccountActivity's nine @Bind fields to the views in its inflated layout, and
 * later releases them. bind searches the source for each view id, casts the view to the field's
 * declared type and stores it in the target. unbind sets the same fields back to null. bind must
 * run before any listener or data code touches these fields.
 */
package com.dranerix.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranerix.R;

public class TranstoaccountActivity$$ViewBinder<T extends TranstoaccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each pair of lines looks up a required view by id, then casts it to the field's declared
    // type. If the view is absent, the lookup fails and its error names the quoted field.
    View view;
    view = finder.findRequiredView(source, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    target.mImgToolbarBack = finder.castView(view, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    view = finder.findRequiredView(source, R.id.edt_money, "field 'mEdtMoney'");
    target.mEdtMoney = finder.castView(view, R.id.edt_money, "field 'mEdtMoney'");
    view = finder.findRequiredView(source, R.id.txt_money, "field 'mTxtMoney'");
    target.mTxtMoney = finder.castView(view, R.id.txt_money, "field 'mTxtMoney'");
    view = finder.findRequiredView(source, R.id.txt_allmoney, "field 'mTxtAllmoney'");
    target.mTxtAllmoney = finder.castView(view, R.id.txt_allmoney, "field 'mTxtAllmoney'");
    view = finder.findRequiredView(source, R.id.cb_weixin, "field 'mCbWeixin'");
    target.mCbWeixin = finder.castView(view, R.id.cb_weixin, "field 'mCbWeixin'");
    view = finder.findRequiredView(source, R.id.arl_weixin, "field 'mArlWeixin'");
    target.mArlWeixin = finder.castView(view, R.id.arl_weixin, "field 'mArlWeixin'");
    view = finder.findRequiredView(source, R.id.cb_alipay, "field 'mCbAlipay'");
    target.mCbAlipay = finder.castView(view, R.id.cb_alipay, "field 'mCbAlipay'");
    view = finder.findRequiredView(source, R.id.arl_alipay, "field 'mArlAlipay'");
    target.mArlAlipay = finder.castView(view, R.id.arl_alipay, "field 'mArlAlipay'");
    view = finder.findRequiredView(source, R.id.btn_tixian, "field 'mBtnTixian'");
    target.mBtnTixian = finder.castView(view, R.id.btn_tixian, "field 'mBtnTixian'");
  }

  @Override
  public void unbind(T target) {
    // Setting every field to null drops the activity's references to its views. Until bind runs
    // again, code that reads these fields gets null.
    target.mImgToolbarBack = null;
    target.mEdtMoney = null;
    target.mTxtMoney = null;
    target.mTxtAllmoney = null;
    target.mCbWeixin = null;
    target.mArlWeixin = null;
    target.mCbAlipay = null;
    target.mArlAlipay = null;
    target.mBtnTixian = null;
  }
}
