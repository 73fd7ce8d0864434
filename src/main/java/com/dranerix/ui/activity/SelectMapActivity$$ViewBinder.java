/*
 * Butter Knife view binder for SelectMapActivity. bind looks up each required view by its resource
 * id in the source, casts it to the type of the matching field and stores it in that field of the
 * activity. unbind sets the same ten fields back to null. The two methods have to stay in step: a
 * field set in bind but left out of unbind keeps its view referenced after unbinding.
 */
package com.dranerix.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.TextureMapView;
import com.dranerix.R;

public class SelectMapActivity$$ViewBinder<T extends SelectMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair first finds the view and then casts it. The
    // quoted field description is used only to name the field when the view is missing or has the
    // wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    target.mImgToolbarBack = finder.castView(view, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mBmapView'");
    target.mBmapView = finder.castView(view, R.id.bmapView, "field 'mBmapView'");
    view = finder.findRequiredView(source, R.id.txt_radius, "field 'mTxtRadius'");
    target.mTxtRadius = finder.castView(view, R.id.txt_radius, "field 'mTxtRadius'");
    view = finder.findRequiredView(source, R.id.arl_selectradius, "field 'mArlSelectradius'");
    target.mArlSelectradius = finder.castView(view, R.id.arl_selectradius, "field 'mArlSelectradius'");
    view = finder.findRequiredView(source, R.id.img_mylocation, "field 'mImgMylocation'");
    target.mImgMylocation = finder.castView(view, R.id.img_mylocation, "field 'mImgMylocation'");
    view = finder.findRequiredView(source, R.id.txt_complete, "field 'mTxtComplete'");
    target.mTxtComplete = finder.castView(view, R.id.txt_complete, "field 'mTxtComplete'");
    view = finder.findRequiredView(source, R.id.txt_address, "field 'mTxtAddress'");
    target.mTxtAddress = finder.castView(view, R.id.txt_address, "field 'mTxtAddress'");
    view = finder.findRequiredView(source, R.id.arl_address, "field 'mArlAddress'");
    target.mArlAddress = finder.castView(view, R.id.arl_address, "field 'mArlAddress'");
    view = finder.findRequiredView(source, R.id.edt_search, "field 'mEdtSearch'");
    target.mEdtSearch = finder.castView(view, R.id.edt_search, "field 'mEdtSearch'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch'");
    target.mBtnSearch = finder.castView(view, R.id.btn_search, "field 'mBtnSearch'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, in the same order, so the activity no longer holds the
    // views once it is unbound.
    target.mImgToolbarBack = null;
    target.mBmapView = null;
    target.mTxtRadius = null;
    target.mArlSelectradius = null;
    target.mImgMylocation = null;
    target.mTxtComplete = null;
    target.mTxtAddress = null;
    target.mArlAddress = null;
    target.mEdtSearch = null;
    target.mBtnSearch = null;
  }
}
