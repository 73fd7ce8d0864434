/*
 * Copies the back button, the list and the empty-state image from the inflated layout into the
 * fields of a MyDynamicsActivity. bind finds each view by id and casts it to the field type.
 * unbind nulls those same three fields.
 */
package com.dranerix.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dranerix.R;

public class MyDynamicsActivity$$ViewBinder<T extends MyDynamicsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a wrong view type raises an error naming the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dynamics_back, "field 'mDynamicsBack'");
    target.mDynamicsBack = finder.<ImageView>castView(view, R.id.dynamics_back, "field 'mDynamicsBack'");
    view = finder.findRequiredView(source, R.id.dynamics_list, "field 'mDynamicsList'");
    target.mDynamicsList = finder.<ListView>castView(view, R.id.dynamics_list, "field 'mDynamicsList'");
    view = finder.findRequiredView(source, R.id.noinfor, "field 'mNoinfor'");
    target.mNoinfor = finder.<ImageView>castView(view, R.id.noinfor, "field 'mNoinfor'");
  }

  /**
   * Clears only the fields set in bind.
   */
  @Override public void unbind(T target) {
    target.mDynamicsBack = null;
    target.mDynamicsList = null;
    target.mNoinfor = null;
  }
}
