/*
 * Connects each @Bind field of a BossActivity to its view in the laid-out hierarchy. bind looks up
 * every id as a required view and casts it to the field's declared type, and unbind clears the
 * same eleven fields. ButterKnife drives both methods: bind runs before the activity touches its
 * views, and unbind runs once it no longer needs them.
 */
package com.dranerix.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranerix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets one binder serve BossActivity or any subclass, because it only writes
 * fields declared on BossActivity.
 */
public class BossActivity$$ViewBinder<T extends BossActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView call fails if its id is absent
    // from the hierarchy and puts the quoted field description in the message, so a layout without
    // one of these ids breaks here instead of leaving a null field.
    View view;
    view = finder.findRequiredView(source, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    // castView converts to the target field's type. If a field's type in BossActivity changes and
    // the view class in the layout does not, binding fails at this point.
    target.mImgToolbarBack = finder.castView(view, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    view = finder.findRequiredView(source, R.id.txt_shouyi_da, "field 'mTxtShouyiDa'");
    target.mTxtShouyiDa = finder.castView(view, R.id.txt_shouyi_da, "field 'mTxtShouyiDa'");
    view = finder.findRequiredView(source, R.id.txt_shouyi_xiao, "field 'mTxtShouyiXiao'");
    target.mTxtShouyiXiao = finder.castView(view, R.id.txt_shouyi_xiao, "field 'mTxtShouyiXiao'");
    view = finder.findRequiredView(source, R.id.txt_shouyi_zong, "field 'mTxtShouyiZong'");
    target.mTxtShouyiZong = finder.castView(view, R.id.txt_shouyi_zong, "field 'mTxtShouyiZong'");
    view = finder.findRequiredView(source, R.id.btn_lingqushouyi, "field 'mBtnLingqushouyi'");
    target.mBtnLingqushouyi = finder.castView(view, R.id.btn_lingqushouyi, "field 'mBtnLingqushouyi'");
    view = finder.findRequiredView(source, R.id.txt_guzhu, "field 'mTxtGuzhu'");
    target.mTxtGuzhu = finder.castView(view, R.id.txt_guzhu, "field 'mTxtGuzhu'");
    view = finder.findRequiredView(source, R.id.cb_etq_answers, "field 'mCbEtqAnswers'");
    target.mCbEtqAnswers = finder.castView(view, R.id.cb_etq_answers, "field 'mCbEtqAnswers'");
    view = finder.findRequiredView(source, R.id.txt_mingxi, "field 'mTxtMingxi'");
    target.mTxtMingxi = finder.castView(view, R.id.txt_mingxi, "field 'mTxtMingxi'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rcl_boss_guzhu, "field 'mRclBossGuzhu'");
    target.mRclBossGuzhu = finder.castView(view, R.id.rcl_boss_guzhu, "field 'mRclBossGuzhu'");
    view = finder.findRequiredView(source, R.id.txt_bossdoc, "field 'mTxtBossdoc'");
    target.mTxtBossdoc = finder.castView(view, R.id.txt_bossdoc, "field 'mTxtBossdoc'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the activity's references to the view tree. Code in BossActivity
    // that runs after unbind, such as a late network callback, sees these fields as null.
    target.mImgToolbarBack = null;
    target.mTxtShouyiDa = null;
    target.mTxtShouyiXiao = null;
    target.mTxtShouyiZong = null;
    target.mBtnLingqushouyi = null;
    target.mTxtGuzhu = null;
    target.mCbEtqAnswers = null;
    target.mTxtMingxi = null;
    target.mRefreshLayout = null;
    target.mRclBossGuzhu = null;
    target.mTxtBossdoc = null;
  }
}
