/*
 * Connects the wallet screen's seven views to MyWalletActivity's fields and later releases them.
 * bind looks up each required view by its resource id in the source, casts it to the field's
 * declared type and assigns it. unbind sets every one of those fields back to null.
 */
package com.dranerix.ui.activity;

import butterknife.ButterKnife;

import com.dranerix.R;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws, naming the quoted field, when the source has no view with that id.
    // castView then casts to the field's type, so a layout widget of the wrong class fails here at
    // bind time.
    target.mImgToolbarBack = finder.castView(finder.findRequiredView(source, R.id.img_toolbar_back, "field 'mImgToolbarBack'"), R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    target.mTxtMingxi = finder.castView(finder.findRequiredView(source, R.id.txt_mingxi, "field 'mTxtMingxi'"), R.id.txt_mingxi, "field 'mTxtMingxi'");
    target.mBtnChongzhi = finder.castView(finder.findRequiredView(source, R.id.btn_chongzhi, "field 'mBtnChongzhi'"), R.id.btn_chongzhi, "field 'mBtnChongzhi'");
    target.mTxtMymoney = finder.castView(finder.findRequiredView(source, R.id.txt_mymoney, "field 'mTxtMymoney'"), R.id.txt_mymoney, "field 'mTxtMymoney'");
    target.mArlMymoney = finder.castView(finder.findRequiredView(source, R.id.arl_mymoney, "field 'mArlMymoney'"), R.id.arl_mymoney, "field 'mArlMymoney'");
    target.mTxtRpticketNum = finder.castView(finder.findRequiredView(source, R.id.txt_rpticket_num, "field 'mTxtRpticketNum'"), R.id.txt_rpticket_num, "field 'mTxtRpticketNum'");
    target.mArlRpticket = finder.castView(finder.findRequiredView(source, R.id.arl_rpticket, "field 'mArlRpticket'"), R.id.arl_rpticket, "field 'mArlRpticket'");
  }

  @Override
  public void unbind(T target) {
    // After these assignments the fields hold no view references, and the activity must not touch
    // them until bind runs again.
    target.mImgToolbarBack = null;
    target.mTxtMingxi = null;
    target.mBtnChongzhi = null;
    target.mTxtMymoney = null;
    target.mArlMymoney = null;
    target.mTxtRpticketNum = null;
    target.mArlRpticket = null;
  }
}
