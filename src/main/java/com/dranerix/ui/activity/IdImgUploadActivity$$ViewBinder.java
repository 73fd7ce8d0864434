/*
 * Binds the four view fields of IdImgUploadActivity to views in the source by resource id and
 * nulls them on unbind. Each field is found as required and cast to its declared type, with the
 * field name as the description for a failed lookup; unbind clears the same four fields in the
 * same order.
 */
package com.dranerix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dranerix.R;

public class IdImgUploadActivity$$ViewBinder<T extends IdImgUploadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    target.mImgToolbarBack = finder.castView(view, R.id.img_toolbar_back, "field 'mImgToolbarBack'");
    view = finder.findRequiredView(source, R.id.img_idzhengmian, "field 'mImgIdzhengmian'");
    target.mImgIdzhengmian = finder.castView(view, R.id.img_idzhengmian, "field 'mImgIdzhengmian'");
    view = finder.findRequiredView(source, R.id.img_idfanmian, "field 'mImgIdfanmian'");
    target.mImgIdfanmian = finder.castView(view, R.id.img_idfanmian, "field 'mImgIdfanmian'");
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete'");
    target.mBtnComplete = finder.castView(view, R.id.btn_complete, "field 'mBtnComplete'");
  }

  @Override
  public void unbind(T target) {
    target.mImgToolbarBack = null;
    target.mImgIdzhengmian = null;
    target.mImgIdfanmian = null;
    target.mBtnComplete = null;
  }
}
