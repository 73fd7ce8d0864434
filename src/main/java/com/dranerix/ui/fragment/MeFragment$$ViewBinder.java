/*
 * Connects MeFragment's annotated view fields to the views of its inflated layout, then releases
 * them. bind looks up each id in source through the finder, casts the view found to the field's
 * declared type and stores it on the target. unbind sets the same fields back to null.
 * MeFragment's ButterKnife.bind(this, rootView) call in onCreateView reaches bind, and
 * ButterKnife.unbind(this) in onDestroyView reaches unbind, so the fields hold views only between
 * those two calls.
 */
package com.dranerix.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dranerix.R;

/**
 * The bound T extends MeFragment lets this binder write the fragment's package-private fields
 * directly, so every field it assigns must stay non-private and in this package.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * All 27 ids are looked up with findRequiredView, which throws when the id is absent from
   * source. castView also throws when the view is not of the field's type. A layout change that
   * drops or retypes one of these views therefore makes bind fail with an exception instead of
   * leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted third argument only names the field in the exception message. It does not affect
    // which view is found.
    view = finder.findRequiredView(source, R.id.me_back, "field 'mMeBack'");
    // castView is generic, so the cast target is inferred from the field being assigned, for
    // example ImageView for mMeBack.
    target.mMeBack = finder.castView(view, R.id.me_back, "field 'mMeBack'");
    view = finder.findRequiredView(source, R.id.img_head, "field 'mImgHead'");
    target.mImgHead = finder.castView(view, R.id.img_head, "field 'mImgHead'");
    view = finder.findRequiredView(source, R.id.infor_edit, "field 'mInforEdit'");
    target.mInforEdit = finder.castView(view, R.id.infor_edit, "field 'mInforEdit'");
    view = finder.findRequiredView(source, R.id.txt_login_name, "field 'mTxtLoginName'");
    target.mTxtLoginName = finder.castView(view, R.id.txt_login_name, "field 'mTxtLoginName'");
    view = finder.findRequiredView(source, R.id.me_sex, "field 'mMeSex'");
    target.mMeSex = finder.castView(view, R.id.me_sex, "field 'mMeSex'");
    view = finder.findRequiredView(source, R.id.me_age, "field 'mMeAge'");
    target.mMeAge = finder.castView(view, R.id.me_age, "field 'mMeAge'");
    view = finder.findRequiredView(source, R.id.me_infor, "field 'mMeInfor'");
    target.mMeInfor = finder.castView(view, R.id.me_infor, "field 'mMeInfor'");
    view = finder.findRequiredView(source, R.id.txt_user_signature, "field 'mTxtUserSignature'");
    target.mTxtUserSignature = finder.castView(view, R.id.txt_user_signature, "field 'mTxtUserSignature'");
    view = finder.findRequiredView(source, R.id.fragment_arl_setting, "field 'mFragmentArlSetting'");
    target.mFragmentArlSetting = finder.castView(view, R.id.fragment_arl_setting, "field 'mFragmentArlSetting'");
    view = finder.findRequiredView(source, R.id.fragment_me_arl, "field 'mFragmentMeArl'");
    target.mFragmentMeArl = finder.castView(view, R.id.fragment_me_arl, "field 'mFragmentMeArl'");
    view = finder.findRequiredView(source, R.id.txt_fans_count, "field 'mTxtFansCount'");
    target.mTxtFansCount = finder.castView(view, R.id.txt_fans_count, "field 'mTxtFansCount'");
    view = finder.findRequiredView(source, R.id.fragment_all_fans, "field 'mFragmentAllFans'");
    target.mFragmentAllFans = finder.castView(view, R.id.fragment_all_fans, "field 'mFragmentAllFans'");
    view = finder.findRequiredView(source, R.id.txt_guangzhu_count, "field 'mTxtGuangzhuCount'");
    target.mTxtGuangzhuCount = finder.castView(view, R.id.txt_guangzhu_count, "field 'mTxtGuangzhuCount'");
    view = finder.findRequiredView(source, R.id.fragment_all_guanzhu, "field 'mFragmentAllGuanzhu'");
    target.mFragmentAllGuanzhu = finder.castView(view, R.id.fragment_all_guanzhu, "field 'mFragmentAllGuanzhu'");
    view = finder.findRequiredView(source, R.id.txt_fangke_count, "field 'mTxtFangkeCount'");
    target.mTxtFangkeCount = finder.castView(view, R.id.txt_fangke_count, "field 'mTxtFangkeCount'");
    view = finder.findRequiredView(source, R.id.fragment_all_fangke, "field 'mFragmentAllFangke'");
    target.mFragmentAllFangke = finder.castView(view, R.id.fragment_all_fangke, "field 'mFragmentAllFangke'");
    // mMeMask is declared as plain View, so the found view is stored without castView and any view
    // type under me_mask is accepted.
    view = finder.findRequiredView(source, R.id.me_mask, "field 'mMeMask'");
    target.mMeMask = view;
    view = finder.findRequiredView(source, R.id.publish_img, "field 'mPublishImg'");
    target.mPublishImg = finder.castView(view, R.id.publish_img, "field 'mPublishImg'");
    view = finder.findRequiredView(source, R.id.publish_content, "field 'mPublishContent'");
    target.mPublishContent = finder.castView(view, R.id.publish_content, "field 'mPublishContent'");
    view = finder.findRequiredView(source, R.id.publish_time, "field 'mPublishTime'");
    target.mPublishTime = finder.castView(view, R.id.publish_time, "field 'mPublishTime'");
    view = finder.findRequiredView(source, R.id.me_publish, "field 'mMePublish'");
    target.mMePublish = finder.castView(view, R.id.me_publish, "field 'mMePublish'");
    view = finder.findRequiredView(source, R.id.fragment_arl_shoucang, "field 'mFragmentArlShoucang'");
    target.mFragmentArlShoucang = finder.castView(view, R.id.fragment_arl_shoucang, "field 'mFragmentArlShoucang'");
    view = finder.findRequiredView(source, R.id.fragment_arl_qianbao, "field 'mFragmentArlQianbao'");
    target.mFragmentArlQianbao = finder.castView(view, R.id.fragment_arl_qianbao, "field 'mFragmentArlQianbao'");
    view = finder.findRequiredView(source, R.id.fragment_arl_boss, "field 'mFragmentArlBoss'");
    target.mFragmentArlBoss = finder.castView(view, R.id.fragment_arl_boss, "field 'mFragmentArlBoss'");
    view = finder.findRequiredView(source, R.id.fragment_arl_zixing, "field 'mFragmentArlZixing'");
    target.mFragmentArlZixing = finder.castView(view, R.id.fragment_arl_zixing, "field 'mFragmentArlZixing'");
    view = finder.findRequiredView(source, R.id.fragment_arl_gerenzhongxin, "field 'mFragmentArlGerenzhongxin'");
    target.mFragmentArlGerenzhongxin = finder.castView(view, R.id.fragment_arl_gerenzhongxin, "field 'mFragmentArlGerenzhongxin'");
    view = finder.findRequiredView(source, R.id.me_melist, "field 'mMeMelist'");
    target.mMeMelist = finder.castView(view, R.id.me_melist, "field 'mMeMelist'");
  }

  /**
   * Clears every field that bind set, in the same order, so the fragment drops its references to
   * the destroyed view hierarchy. Code that touches these fields after onDestroyView and before
   * the next bind sees null.
   */
  @Override public void unbind(T target) {
    target.mMeBack = null;
    target.mImgHead = null;
    target.mInforEdit = null;
    target.mTxtLoginName = null;
    target.mMeSex = null;
    target.mMeAge = null;
    target.mMeInfor = null;
    target.mTxtUserSignature = null;
    target.mFragmentArlSetting = null;
    target.mFragmentMeArl = null;
    target.mTxtFansCount = null;
    target.mFragmentAllFans = null;
    target.mTxtGuangzhuCount = null;
    target.mFragmentAllGuanzhu = null;
    target.mTxtFangkeCount = null;
    target.mFragmentAllFangke = null;
    target.mMeMask = null;
    target.mPublishImg = null;
    target.mPublishContent = null;
    target.mPublishTime = null;
    target.mMePublish = null;
    target.mFragmentArlShoucang = null;
    target.mFragmentArlQianbao = null;
    target.mFragmentArlBoss = null;
    target.mFragmentArlZixing = null;
    target.mFragmentArlGerenzhongxin = null;
    target.mMeMelist = null;
  }
}
