/*
 * Fills the view fields of a PersonActivity, or a subclass of it, from its layout and clears them
 * again. bind looks up each of fifteen ids in the source through the ButterKnife finder and casts
 * each view to the type its field declares. unbind sets the same fifteen fields back to null. The
 * id and field pairs match the @Bind annotations on PersonActivity one to one, so adding or
 * renaming a bound field there needs a matching pair of lines in both methods here.
 */
package com.dranerix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dranerix.R;

public class PersonActivity$$ViewBinder<T extends PersonActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // This one local is reused for every lookup, and each value only matters until the
        // following castView stores it in its field.
        View view;
        view = finder.findRequiredView(source, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
        target.mImgToolbarBack = finder.castView(view, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
        view = finder.findRequiredView(source, R.id.txt_baocun, "field 'mTxtBaocun'");
        target.mTxtBaocun = finder.castView(view, R.id.txt_baocun, "field 'mTxtBaocun'");
        view = finder.findRequiredView(source, R.id.img_head, "field 'mImgHead'");
        target.mImgHead = finder.castView(view, R.id.img_head, "field 'mImgHead'");
        view = finder.findRequiredView(source, R.id.etx_nickname, "field 'mEtxNickname'");
        target.mEtxNickname = finder.castView(view, R.id.etx_nickname, "field 'mEtxNickname'");
        view = finder.findRequiredView(source, R.id.txt_birthday, "field 'mTxtBirthday'");
        target.mTxtBirthday = finder.castView(view, R.id.txt_birthday, "field 'mTxtBirthday'");
        view = finder.findRequiredView(source, R.id.all_sex, "field 'mAllSex'");
        target.mAllSex = finder.castView(view, R.id.all_sex, "field 'mAllSex'");
        view = finder.findRequiredView(source, R.id.etx_country, "field 'mEtxCountry'");
        target.mEtxCountry = finder.castView(view, R.id.etx_country, "field 'mEtxCountry'");
        view = finder.findRequiredView(source, R.id.arl_qianming, "field 'mArlQianming'");
        target.mArlQianming = finder.castView(view, R.id.arl_qianming, "field 'mArlQianming'");
        view = finder.findRequiredView(source, R.id.btn_personyanzheng, "field 'mBtnPersonyanzheng'");
        target.mBtnPersonyanzheng = finder.castView(view, R.id.btn_personyanzheng, "field 'mBtnPersonyanzheng'");
        view = finder.findRequiredView(source, R.id.arl_biaoqian, "field 'mArlBiaoqian'");
        target.mArlBiaoqian = finder.castView(view, R.id.arl_biaoqian, "field 'mArlBiaoqian'");
        view = finder.findRequiredView(source, R.id.txt_idauth, "field 'mTxtIdauth'");
        target.mTxtIdauth = finder.castView(view, R.id.txt_idauth, "field 'mTxtIdauth'");
        view = finder.findRequiredView(source, R.id.txt_sex, "field 'mTxtSex'");
        target.mTxtSex = finder.castView(view, R.id.txt_sex, "field 'mTxtSex'");
        view = finder.findRequiredView(source, R.id.arl_personyanzheng, "field 'mArlPersonyanzheng'");
        target.mArlPersonyanzheng = finder.castView(view, R.id.arl_personyanzheng, "field 'mArlPersonyanzheng'");
        view = finder.findRequiredView(source, R.id.my_tags, "field 'mMyTags'");
        target.mMyTags = finder.castView(view, R.id.my_tags, "field 'mMyTags'");
        view = finder.findRequiredView(source, R.id.my_signature, "field 'mMySignature'");
        target.mMySignature = finder.castView(view, R.id.my_signature, "field 'mMySignature'");
    }

    @Override
    public void unbind(T target) {
        target.mImgToolbarBack = null;
        target.mTxtBaocun = null;
        target.mImgHead = null;
        target.mEtxNickname = null;
        target.mTxtBirthday = null;
        target.mAllSex = null;
        target.mEtxCountry = null;
        target.mArlQianming = null;
        target.mBtnPersonyanzheng = null;
        target.mArlBiaoqian = null;
        target.mTxtIdauth = null;
        target.mTxtSex = null;
        target.mArlPersonyanzheng = null;
        target.mMyTags = null;
        target.mMySignature = null;
    }
}
