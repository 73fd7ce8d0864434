/*
 * Binds HomeFragment's view fields for ButterKnife. bind looks up each id in the given source,
 * requires it to exist, casts it to the field's type and assigns it. unbind sets the same fields
 * back to null. Both methods must list the same fields, or one is either never bound or keeps its
 * view after unbind.
 */
package com.dranerix.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dranerix.R;

/**
 * T is bounded by HomeFragment so that bind and unbind can write its fields directly; those fields
 * therefore cannot be private.
 */
public class HomeFragment$$ViewBinder<T extends com.dranerix.ui.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is passed through untouched to the finder, which does each lookup on it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and its message names the
    // quoted field. So every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.home_mask, "field 'mHomeMask'");
    // castView converts the found view to the field's type. If the layout's view class does not
    // match the field, it fails here, again naming the field.
    target.mHomeMask = finder.castView(view, R.id.home_mask, "field 'mHomeMask'");
    view = finder.findRequiredView(source, R.id.home_gongbang, "field 'mHomeGongbang'");
    target.mHomeGongbang = finder.castView(view, R.id.home_gongbang, "field 'mHomeGongbang'");
    view = finder.findRequiredView(source, R.id.rtxt_news, "field 'mRtxtNews'");
    target.mRtxtNews = finder.castView(view, R.id.rtxt_news, "field 'mRtxtNews'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mBmapView'");
    target.mBmapView = finder.castView(view, R.id.bmapView, "field 'mBmapView'");
    view = finder.findRequiredView(source, R.id.rl_map, "field 'mRlMap'");
    target.mRlMap = finder.castView(view, R.id.rl_map, "field 'mRlMap'");
    view = finder.findRequiredView(source, R.id.img_yonghuzhinan, "field 'mImgYonghuzhinan'");
    target.mImgYonghuzhinan = finder.castView(view, R.id.img_yonghuzhinan, "field 'mImgYonghuzhinan'");
    view = finder.findRequiredView(source, R.id.img_dingwei, "field 'mImgDingwei'");
    target.mImgDingwei = finder.castView(view, R.id.img_dingwei, "field 'mImgDingwei'");
    view = finder.findRequiredView(source, R.id.img_refresh, "field 'mImgRefresh'");
    target.mImgRefresh = finder.castView(view, R.id.img_refresh, "field 'mImgRefresh'");
    view = finder.findRequiredView(source, R.id.img_fenxiang, "field 'mImgFenxiang'");
    target.mImgFenxiang = finder.castView(view, R.id.img_fenxiang, "field 'mImgFenxiang'");
    view = finder.findRequiredView(source, R.id.img_screen, "field 'mImgScreen'");
    target.mImgScreen = finder.castView(view, R.id.img_screen, "field 'mImgScreen'");
    view = finder.findRequiredView(source, R.id.txt_teach, "field 'mTxtTeach'");
    target.mTxtTeach = finder.castView(view, R.id.txt_teach, "field 'mTxtTeach'");
    view = finder.findRequiredView(source, R.id.appBar, "field 'mAppBar'");
    target.mAppBar = finder.castView(view, R.id.appBar, "field 'mAppBar'");
    view = finder.findRequiredView(source, R.id.home_search, "field 'mHomeSearch'");
    target.mHomeSearch = finder.castView(view, R.id.home_search, "field 'mHomeSearch'");
    view = finder.findRequiredView(source, R.id.home_location, "field 'mHomeLocation'");
    target.mHomeLocation = finder.castView(view, R.id.home_location, "field 'mHomeLocation'");
    view = finder.findRequiredView(source, R.id.home_one, "field 'mHomeOne'");
    target.mHomeOne = finder.castView(view, R.id.home_one, "field 'mHomeOne'");
    view = finder.findRequiredView(source, R.id.point, "field 'mPoint'");
    // mPoint is the last lookup. A new field needs a pair of lines here and a matching null
    // assignment in unbind.
    target.mPoint = finder.castView(view, R.id.point, "field 'mPoint'");
  }

  /**
   * Clears every field that bind set, so the fragment keeps no reference to views once unbound;
   * the views themselves are not touched.
   */
  @Override public void unbind(T target) {
    target.mHomeMask = null;
    target.mHomeGongbang = null;
    target.mRtxtNews = null;
    target.mBmapView = null;
    target.mRlMap = null;
    target.mImgYonghuzhinan = null;
    target.mImgDingwei = null;
    target.mImgRefresh = null;
    target.mImgFenxiang = null;
    target.mImgScreen = null;
    target.mTxtTeach = null;
    target.mAppBar = null;
    target.mHomeSearch = null;
    target.mHomeLocation = null;
    target.mHomeOne = null;
    target.mPoint = null;
  }
}
