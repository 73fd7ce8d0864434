/*
 * Binds the settings screen's views to SettingActivity's fields and clears them again. bind looks
 * up each view by its layout id in the given source, casts it to the field's type and stores it on
 * the target. unbind sets the same fourteen fields back to null. Each view is required, so a
 * layout without one of these ids or with a different widget type fails while binding.
 */
package com.dranerix.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.dranerix.R;

/**
 * ButterKnife finds this class beside SettingActivity and calls bind when the activity is bound,
 * and unbind when it is unbound.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView/castView pair uses the quoted field description only in the error
   * ButterKnife raises when the id is absent or the widget has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    target.mImgToolbarBack = finder.castView(view, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    view = finder.findRequiredView(source, R.id.txt_baocun, "field 'mTxtBaocun'");
    target.mTxtBaocun = finder.castView(view, R.id.txt_baocun, "field 'mTxtBaocun'");
    view = finder.findRequiredView(source, R.id.appBar, "field 'mAppBar'");
    target.mAppBar = finder.castView(view, R.id.appBar, "field 'mAppBar'");
    view = finder.findRequiredView(source, R.id.all_xiugaishouji, "field 'mAllXiugaishouji'");
    target.mAllXiugaishouji = finder.castView(view, R.id.all_xiugaishouji, "field 'mAllXiugaishouji'");
    view = finder.findRequiredView(source, R.id.switch_tuijianshouji, "field 'mSwitchTuijianshouji'");
    target.mSwitchTuijianshouji = finder.castView(view, R.id.switch_tuijianshouji, "field 'mSwitchTuijianshouji'");
    view = finder.findRequiredView(source, R.id.all_chatpeople, "field 'mAllChatpeople'");
    target.mAllChatpeople = finder.castView(view, R.id.all_chatpeople, "field 'mAllChatpeople'");
    view = finder.findRequiredView(source, R.id.all_cheimingdan, "field 'mAllCheimingdan'");
    target.mAllCheimingdan = finder.castView(view, R.id.all_cheimingdan, "field 'mAllCheimingdan'");
    view = finder.findRequiredView(source, R.id.switch_shengyin, "field 'mSwitchShengyin'");
    target.mSwitchShengyin = finder.castView(view, R.id.switch_shengyin, "field 'mSwitchShengyin'");
    view = finder.findRequiredView(source, R.id.switch_zhendong, "field 'mSwitchZhendong'");
    target.mSwitchZhendong = finder.castView(view, R.id.switch_zhendong, "field 'mSwitchZhendong'");
    view = finder.findRequiredView(source, R.id.all_guanyumyx, "field 'mAllGuanyumyx'");
    target.mAllGuanyumyx = finder.castView(view, R.id.all_guanyumyx, "field 'mAllGuanyumyx'");
    view = finder.findRequiredView(source, R.id.all_wentifankui, "field 'mAllWentifankui'");
    target.mAllWentifankui = finder.castView(view, R.id.all_wentifankui, "field 'mAllWentifankui'");
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'mBtnLogout'");
    target.mBtnLogout = finder.castView(view, R.id.btn_logout, "field 'mBtnLogout'");
    view = finder.findRequiredView(source, R.id.all_setpaypw, "field 'mAllSetpaypw'");
    target.mAllSetpaypw = finder.castView(view, R.id.all_setpaypw, "field 'mAllSetpaypw'");
    view = finder.findRequiredView(source, R.id.all_huancun, "field 'mAllHuancun'");
    target.mAllHuancun = finder.castView(view, R.id.all_huancun, "field 'mAllHuancun'");
  }

  /**
   * Nulling the fields drops the activity's references to its views. Any listener that reads these
   * fields after this point sees null.
   */
  @Override public void unbind(T target) {
    target.mImgToolbarBack = null;
    target.mTxtBaocun = null;
    target.mAppBar = null;
    target.mAllXiugaishouji = null;
    target.mSwitchTuijianshouji = null;
    target.mAllChatpeople = null;
    target.mAllCheimingdan = null;
    target.mSwitchShengyin = null;
    target.mSwitchZhendong = null;
    target.mAllGuanyumyx = null;
    target.mAllWentifankui = null;
    target.mBtnLogout = null;
    target.mAllSetpaypw = null;
    target.mAllHuancun = null;
  }
}
