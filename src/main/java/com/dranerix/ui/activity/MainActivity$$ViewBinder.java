/*
 * Fills MainActivity's twelve bound views from the source hierarchy and clears them on unbind.
 * Each entry looks up an id through the finder, casts the view to the field's declared type and
 * stores it in the target. unbind sets the same twelve fields to null, so the activity keeps no
 * view references afterwards.
 */
package com.dranerix.ui.activity;

import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranerix.R;

/**
 * The type parameter lets the same binder fill a subclass of MainActivity, since only fields it
 * inherits are touched.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on the first id missing from source and reports the quoted field
    // name; fields after that one stay unset.
    view = finder.findRequiredView(source, R.id.fl_main_show_layout, "field 'mFlMainShowLayout'");
    target.mFlMainShowLayout = finder.castView(view, R.id.fl_main_show_layout, "field 'mFlMainShowLayout'");
    view = finder.findRequiredView(source, R.id.ft_main_bottom_layout, "field 'mFtMainBottomLayout'");
    target.mFtMainBottomLayout = finder.castView(view, R.id.ft_main_bottom_layout, "field 'mFtMainBottomLayout'");
    view = finder.findRequiredView(source, R.id.iv_main_sendredpacket, "field 'mIvMainSendredpacket'");
    target.mIvMainSendredpacket = finder.castView(view, R.id.iv_main_sendredpacket, "field 'mIvMainSendredpacket'");
    view = finder.findRequiredView(source, R.id.main_chose, "field 'mMainChose'");
    target.mMainChose = finder.castView(view, R.id.main_chose, "field 'mMainChose'");
    view = finder.findRequiredView(source, R.id.main_mask, "field 'mMainMask'");
    // mMainMask is declared as a plain View, so the found view is stored without castView.
    target.mMainMask = view;
    view = finder.findRequiredView(source, R.id.welcome1, "field 'mWelcome1'");
    target.mWelcome1 = finder.castView(view, R.id.welcome1, "field 'mWelcome1'");
    view = finder.findRequiredView(source, R.id.welcome2, "field 'mWelcome2'");
    target.mWelcome2 = finder.castView(view, R.id.welcome2, "field 'mWelcome2'");
    view = finder.findRequiredView(source, R.id.welcome3, "field 'mWelcome3'");
    target.mWelcome3 = finder.castView(view, R.id.welcome3, "field 'mWelcome3'");
    view = finder.findRequiredView(source, R.id.welcome4, "field 'mWelcome4'");
    target.mWelcome4 = finder.castView(view, R.id.welcome4, "field 'mWelcome4'");
    view = finder.findRequiredView(source, R.id.welcome5, "field 'mWelcome5'");
    target.mWelcome5 = finder.castView(view, R.id.welcome5, "field 'mWelcome5'");
    view = finder.findRequiredView(source, R.id.unread_show, "field 'mUnreadShow'");
    target.mUnreadShow = finder.castView(view, R.id.unread_show, "field 'mUnreadShow'");
    view = finder.findRequiredView(source, R.id.home_gesture, "field 'mHomeGesture'");
    target.mHomeGesture = finder.castView(view, R.id.home_gesture, "field 'mHomeGesture'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; listeners that MainActivity set stay on the views themselves.
    target.mFlMainShowLayout = null;
    target.mFtMainBottomLayout = null;
    target.mIvMainSendredpacket = null;
    target.mMainChose = null;
    target.mMainMask = null;
    target.mWelcome1 = null;
    target.mWelcome2 = null;
    target.mWelcome3 = null;
    target.mWelcome4 = null;
    target.mWelcome5 = null;
    target.mUnreadShow = null;
    target.mHomeGesture = null;
  }
}
