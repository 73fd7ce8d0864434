/*
 * Connects SearchFriendsActivity's five view fields to the views with matching ids in the given
 * source, and clears them on unbind. Each view is found with findRequiredView and cast with
 * castView. A missing id or a wrong view type therefore fails during bind, with the field named in
 * the message. The order of the lookups only affects which missing view is reported first.
 */
package com.dranerix.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranerix.R;

public class SearchFriendsActivity$$ViewBinder<T extends SearchFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_btn, "field 'mSearchBtn'");
    target.mSearchBtn = (EditText) finder.castView(view, R.id.search_btn, "field 'mSearchBtn'");
    view = finder.findRequiredView(source, R.id.search_cancle, "field 'mSearchCancle'");
    target.mSearchCancle = (TextView) finder.castView(view, R.id.search_cancle, "field 'mSearchCancle'");
    view = finder.findRequiredView(source, R.id.search_result, "field 'mSearchResult'");
    target.mSearchResult = (ListView) finder.castView(view, R.id.search_result, "field 'mSearchResult'");
    view = finder.findRequiredView(source, R.id.activity_search_friends, "field 'mActivitySearchFriends'");
    target.mActivitySearchFriends = (LinearLayout) finder.castView(view, R.id.activity_search_friends, "field 'mActivitySearchFriends'");
    view = finder.findRequiredView(source, R.id.search_back, "field 'mSearchBack'");
    target.mSearchBack = (ImageView) finder.castView(view, R.id.search_back, "field 'mSearchBack'");
  }

  @Override
  public void unbind(T target) {
    // Drops each reference that bind set, so the activity keeps no views after unbinding.
    target.mSearchBtn = null;
    target.mSearchCancle = null;
    target.mSearchResult = null;
    target.mActivitySearchFriends = null;
    target.mSearchBack = null;
  }
}
