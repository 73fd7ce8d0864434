/*
 * Connects the other-user profile screen's eleven views to OtherUserActivity's fields and releases
 * them again. bind looks up each required view by resource id in the source, casts it to the
 * field's type and assigns it. unbind sets the same eleven fields back to null.
 */
package com.dranerix.ui.activity;

import butterknife.ButterKnife;

import com.dranerix.R;

public class OtherUserActivity$$ViewBinder<T extends OtherUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws, naming the quoted field, when the layout has no view with this id.
    // castView then casts the view to the field's declared type, such as RelativeLayout for this
    // back button.
    target.mImgToolbarBack = finder.castView(finder.findRequiredView(source, R.id.img_toolbar_back, "field 'mImgToolbarBack'"), R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    target.mImgTouxiang = finder.castView(finder.findRequiredView(source, R.id.img_touxiang, "field 'mImgTouxiang'"), R.id.img_touxiang, "field 'mImgTouxiang'");
    target.mTxtNickname = finder.castView(finder.findRequiredView(source, R.id.txt_nickname, "field 'mTxtNickname'"), R.id.txt_nickname, "field 'mTxtNickname'");
    target.mImgIsguanzhu = finder.castView(finder.findRequiredView(source, R.id.img_isguanzhu, "field 'mImgIsguanzhu'"), R.id.img_isguanzhu, "field 'mImgIsguanzhu'");
    target.mImgSixing = finder.castView(finder.findRequiredView(source, R.id.img_sixing, "field 'mImgSixing'"), R.id.img_sixing, "field 'mImgSixing'");
    target.mTxtHome = finder.castView(finder.findRequiredView(source, R.id.txt_home, "field 'mTxtHome'"), R.id.txt_home, "field 'mTxtHome'");
    target.mTxtBirthday = finder.castView(finder.findRequiredView(source, R.id.txt_birthday, "field 'mTxtBirthday'"), R.id.txt_birthday, "field 'mTxtBirthday'");
    target.mTxtQianming = finder.castView(finder.findRequiredView(source, R.id.txt_qianming, "field 'mTxtQianming'"), R.id.txt_qianming, "field 'mTxtQianming'");
    // The view is cast to AutoLabelUI, so the label_view element in the layout must be of that
    // class or a subclass, or bind fails.
    target.mLabelView = finder.castView(finder.findRequiredView(source, R.id.label_view, "field 'mLabelView'"), R.id.label_view, "field 'mLabelView'");
    target.mImgBackgroud = finder.castView(finder.findRequiredView(source, R.id.img_backgroud, "field 'mImgBackgroud'"), R.id.img_backgroud, "field 'mImgBackgroud'");
    target.mImgSex = finder.castView(finder.findRequiredView(source, R.id.img_sex, "field 'mImgSex'"), R.id.img_sex, "field 'mImgSex'");
  }

  @Override
  public void unbind(T target) {
    // Once these fields are null, the activity must not reach any view field, including the
    // listeners set in initUserInfo, until bind runs again.
    target.mImgToolbarBack = null;
    target.mImgTouxiang = null;
    target.mTxtNickname = null;
    target.mImgIsguanzhu = null;
    target.mImgSixing = null;
    target.mTxtHome = null;
    target.mTxtBirthday = null;
    target.mTxtQianming = null;
    target.mLabelView = null;
    target.mImgBackgroud = null;
    target.mImgSex = null;
  }
}
