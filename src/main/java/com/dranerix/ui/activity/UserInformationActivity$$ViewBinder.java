/*
 * Binds the profile screen's layout views to UserInformationActivity's fields and clears them
 * again. bind looks up each view id under the given source through ButterKnife's Finder, casts it
 * to the field's declared type and assigns it. unbind sets the same fields back to null. The
 * Finder calls carry a quoted field description that names the field when a lookup or cast fails.
 * The id-to-field pairs here must match the @Bind annotations and the ids used in the activity's
 * onClick switch.
 */
package com.dranerix.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranerix.R;
import com.dranerix.widget.CircleImageViewWithBorder;
import com.dranerix.widget.CircularImageView;
import com.dranerix.widget.LabelsView;
import com.dranerix.widget.RotaryLine;

/**
 * Typed to UserInformationActivity and its subclasses, so every field written below must stay
 * reachable (package-private or wider) from this package.
 */
public class UserInformationActivity$$ViewBinder<T extends com.dranerix.ui.activity.UserInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; each view is consumed by the cast on the following line
    // before the next lookup replaces it.
    View view;
    // findRequiredView fails with the quoted description instead of returning null, so a layout
    // without any one of these ids makes bind throw rather than leave a field unset.
    view = finder.findRequiredView(source, R.id.detail_back, "field 'mDetailBack'");
    // castView checks the found view against the target type (here ImageView) and reports a
    // mismatch under the same description instead of a bare ClassCastException.
    target.mDetailBack = (ImageView) finder.castView(view, R.id.detail_back, "field 'mDetailBack'");
    view = finder.findRequiredView(source, R.id.detail_sex, "field 'mDetailSex'");
    target.mDetailSex = (ImageView) finder.castView(view, R.id.detail_sex, "field 'mDetailSex'");
    view = finder.findRequiredView(source, R.id.detail_old, "field 'mDetailOld'");
    target.mDetailOld = (TextView) finder.castView(view, R.id.detail_old, "field 'mDetailOld'");
    view = finder.findRequiredView(source, R.id.detail_kind, "field 'mDetailKind'");
    target.mDetailKind = (TextView) finder.castView(view, R.id.detail_kind, "field 'mDetailKind'");
    view = finder.findRequiredView(source, R.id.detail_notice, "field 'mDetailNotice'");
    target.mDetailNotice = (TextView) finder.castView(view, R.id.detail_notice, "field 'mDetailNotice'");
    view = finder.findRequiredView(source, R.id.detail_beanti, "field 'mDetailBeanti'");
    target.mDetailBeanti = (TextView) finder.castView(view, R.id.detail_beanti, "field 'mDetailBeanti'");
    view = finder.findRequiredView(source, R.id.detail_home, "field 'mDetailHome'");
    target.mDetailHome = (TextView) finder.castView(view, R.id.detail_home, "field 'mDetailHome'");
    view = finder.findRequiredView(source, R.id.detail_birth, "field 'mDetailBirth'");
    target.mDetailBirth = (TextView) finder.castView(view, R.id.detail_birth, "field 'mDetailBirth'");
    view = finder.findRequiredView(source, R.id.detail_talk, "field 'mDetailTalk'");
    target.mDetailTalk = (TextView) finder.castView(view, R.id.detail_talk, "field 'mDetailTalk'");
    // The root RelativeLayout of the screen is bound like any child view, so the layout's root
    // must carry this id.
    view = finder.findRequiredView(source, R.id.activity_user_information, "field 'mActivityUserInformation'");
    target.mActivityUserInformation = (RelativeLayout) finder.castView(view, R.id.activity_user_information, "field 'mActivityUserInformation'");
    view = finder.findRequiredView(source, R.id.detail_name, "field 'mDetailName'");
    target.mDetailName = (TextView) finder.castView(view, R.id.detail_name, "field 'mDetailName'");
    view = finder.findRequiredView(source, R.id.detail_more, "field 'mDetailMore'");
    target.mDetailMore = (ImageView) finder.castView(view, R.id.detail_more, "field 'mDetailMore'");
    view = finder.findRequiredView(source, R.id.detail_need, "field 'mDetailNeed'");
    target.mDetailNeed = (LinearLayout) finder.castView(view, R.id.detail_need, "field 'mDetailNeed'");
    view = finder.findRequiredView(source, R.id.detail_message, "field 'mDetailMessage'");
    target.mDetailMessage = (TextView) finder.castView(view, R.id.detail_message, "field 'mDetailMessage'");
    view = finder.findRequiredView(source, R.id.detial_time, "field 'mDetialTime'");
    target.mDetialTime = (TextView) finder.castView(view, R.id.detial_time, "field 'mDetialTime'");
    view = finder.findRequiredView(source, R.id.detial_img, "field 'mDetialImg'");
    target.mDetialImg = (ImageView) finder.castView(view, R.id.detial_img, "field 'mDetialImg'");
    view = finder.findRequiredView(source, R.id.detail_tag, "field 'mDetailTag'");
    target.mDetailTag = (LabelsView) finder.castView(view, R.id.detail_tag, "field 'mDetailTag'");
    // The id detail_head_master is stored in mImgHead, not a field named after the id; the
    // activity's onClick matches clicks on this view by that id.
    view = finder.findRequiredView(source, R.id.detail_head_master, "field 'mImgHead'");
    target.mImgHead = (CircularImageView) finder.castView(view, R.id.detail_head_master, "field 'mImgHead'");
    // detail_head goes to a separate bordered image view; only mImgHead has a click listener in
    // the activity.
    view = finder.findRequiredView(source, R.id.detail_head, "field 'mDetailHead'");
    target.mDetailHead = (CircleImageViewWithBorder) finder.castView(view, R.id.detail_head, "field 'mDetailHead'");
    view = finder.findRequiredView(source, R.id.detial_infor, "field 'mDetialInfor'");
    target.mDetialInfor = (TextView) finder.castView(view, R.id.detial_infor, "field 'mDetialInfor'");
    view = finder.findRequiredView(source, R.id.detial_intert, "field 'mDetialIntert'");
    target.mDetialIntert = (TextView) finder.castView(view, R.id.detial_intert, "field 'mDetialIntert'");
    view = finder.findRequiredView(source, R.id.detial_singure, "field 'mDetialSingure'");
    target.mDetialSingure = (TextView) finder.castView(view, R.id.detial_singure, "field 'mDetialSingure'");
    // mInforMask is declared as plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.infor_mask, "field 'mInforMask'");
    target.mInforMask = view;
    view = finder.findRequiredView(source, R.id.infor_loading, "field 'mInforLoading'");
    target.mInforLoading = (RotaryLine) finder.castView(view, R.id.infor_loading, "field 'mInforLoading'");
    view = finder.findRequiredView(source, R.id.detial_nedd_msg, "field 'mDetialNeddMsg'");
    target.mDetialNeddMsg = (TextView) finder.castView(view, R.id.detial_nedd_msg, "field 'mDetialNeddMsg'");
    view = finder.findRequiredView(source, R.id.big_head, "field 'mBigHead'");
    target.mBigHead = (ImageView) finder.castView(view, R.id.big_head, "field 'mBigHead'");
    view = finder.findRequiredView(source, R.id.head_holder, "field 'mHeadHolder'");
    target.mHeadHolder = (LinearLayout) finder.castView(view, R.id.head_holder, "field 'mHeadHolder'");
  }

  @Override
  public void unbind(T target) {
    target.mDetailBack = null;
    target.mDetailSex = null;
    target.mDetailOld = null;
    target.mDetailKind = null;
    target.mDetailNotice = null;
    target.mDetailBeanti = null;
    target.mDetailHome = null;
    target.mDetailBirth = null;
    target.mDetailTalk = null;
    target.mActivityUserInformation = null;
    target.mDetailName = null;
    target.mDetailMore = null;
    target.mDetailNeed = null;
    target.mDetailMessage = null;
    target.mDetialTime = null;
    target.mDetialImg = null;
    target.mDetailTag = null;
    target.mImgHead = null;
    target.mDetailHead = null;
    target.mDetialInfor = null;
    target.mDetialIntert = null;
    target.mDetialSingure = null;
    target.mInforMask = null;
    target.mInforLoading = null;
    target.mDetialNeddMsg = null;
    target.mBigHead = null;
    target.mHeadHolder = null;
  }
}
