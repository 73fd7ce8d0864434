/*
 * Connects the views in MyFriendsActivity's layout to its annotated fields. bind looks up each id
 * in the source, fails if the id is absent, casts the view to the field's type and stores it.
 * unbind clears the same seven fields, so the activity must not read them before bind or after
 * unbind.
 */
package com.dranerix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dranerix.R;

public class MyFriendsActivity$$ViewBinder<T extends com.dranerix.ui.activity.MyFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the hierarchy; the quoted field name only
    // labels that error message.
    view = finder.findRequiredView(source, R.id.firendlist_back, "field 'mFirendlistBack'");
    target.mFirendlistBack = finder.castView(view, R.id.firendlist_back, "field 'mFirendlistBack'");
    view = finder.findRequiredView(source, R.id.friends_list, "field 'mFriendsList'");
    target.mFriendsList = finder.castView(view, R.id.friends_list, "field 'mFriendsList'");
    view = finder.findRequiredView(source, R.id.activity_my_friends, "field 'mActivityMyFriends'");
    target.mActivityMyFriends = finder.castView(view, R.id.activity_my_friends, "field 'mActivityMyFriends'");
    view = finder.findRequiredView(source, R.id.friends_new, "field 'mFriendsNew'");
    target.mFriendsNew = finder.castView(view, R.id.friends_new, "field 'mFriendsNew'");
    view = finder.findRequiredView(source, R.id.words, "field 'mWords'");
    target.mWords = finder.castView(view, R.id.words, "field 'mWords'");
    view = finder.findRequiredView(source, R.id.tv, "field 'mTv'");
    target.mTv = finder.castView(view, R.id.tv, "field 'mTv'");
    view = finder.findRequiredView(source, R.id.noinfor, "field 'mNoinfor'");
    target.mNoinfor = finder.castView(view, R.id.noinfor, "field 'mNoinfor'");
  }

  /**
   * Resets every field that bind filled; any later read of these fields returns null.
   */
  @Override public void unbind(T target) {
    target.mFirendlistBack = null;
    target.mFriendsList = null;
    target.mActivityMyFriends = null;
    target.mFriendsNew = null;
    target.mWords = null;
    target.mTv = null;
    target.mNoinfor = null;
  }
}
