/*
 * Connects the views of SendRedPacketActivity's layout to the activity's fields and later lets go
 * of them. bind looks up each view by resource id through a ButterKnife Finder, casts it to the
 * field's declared type and stores it on the target, while unbind sets the same fields back to
 * null. bind only works once the activity's content view exists, which is why onCreate calls
 * ButterKnife.bind right after setContentView. unbind leaves the views themselves alone and
 * touches only the fields.
 */
package com.dranerix.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.donkingliang.labels.LabelsView;
import com.dranerix.R;

/**
 * T may be SendRedPacketActivity or any subclass of it, so one binder serves both. The fields it
 * writes have no access modifier in the activity, and because this class sits in the same package
 * it can assign them directly.
 */
public class SendRedPacketActivity$$ViewBinder<T extends com.dranerix.ui.activity.SendRedPacketActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the object the Finder searches, which is the activity itself when onCreate calls
     * ButterKnife.bind(this). The lines come in pairs that share the local view. findRequiredView
     * fails when the id is missing from the layout, and castView fails when the view it finds is
     * not of the field's type. The quoted text in each call names the field for that failure
     * message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.txt_cancle, "field 'mTxtCancle'");
        target.mTxtCancle = finder.castView(view, R.id.txt_cancle, "field 'mTxtCancle'");
        view = finder.findRequiredView(source, R.id.tvToolbarTitle, "field 'mTvToolbarTitle'");
        target.mTvToolbarTitle = finder.castView(view, R.id.tvToolbarTitle, "field 'mTvToolbarTitle'");
        view = finder.findRequiredView(source, R.id.appBar, "field 'mAppBar'");
        target.mAppBar = finder.castView(view, R.id.appBar, "field 'mAppBar'");
        // The three sex RadioButtons are bound before their RadioGroup mMainSex. initListener
        // later listens on the group, and the checked button's id decides the sex code.
        view = finder.findRequiredView(source, R.id.sex_all, "field 'mSexAll'");
        target.mSexAll = finder.castView(view, R.id.sex_all, "field 'mSexAll'");
        view = finder.findRequiredView(source, R.id.sex_female, "field 'mSexFemale'");
        target.mSexFemale = finder.castView(view, R.id.sex_female, "field 'mSexFemale'");
        view = finder.findRequiredView(source, R.id.sex_man, "field 'mSexMan'");
        target.mSexMan = finder.castView(view, R.id.sex_man, "field 'mSexMan'");
        view = finder.findRequiredView(source, R.id.main_sex, "field 'mMainSex'");
        target.mMainSex = finder.castView(view, R.id.main_sex, "field 'mMainSex'");
        view = finder.findRequiredView(source, R.id.txt_radius, "field 'mTxtRadius'");
        target.mTxtRadius = finder.castView(view, R.id.txt_radius, "field 'mTxtRadius'");
        view = finder.findRequiredView(source, R.id.img_distanceselector, "field 'mImgDistanceselector'");
        target.mImgDistanceselector = finder.castView(view, R.id.img_distanceselector, "field 'mImgDistanceselector'");
        view = finder.findRequiredView(source, R.id.arl_weizhifanwei, "field 'mArlWeizhifanwei'");
        target.mArlWeizhifanwei = finder.castView(view, R.id.arl_weizhifanwei, "field 'mArlWeizhifanwei'");
        view = finder.findRequiredView(source, R.id.etx_friend, "field 'mEtxFriend'");
        target.mEtxFriend = finder.castView(view, R.id.etx_friend, "field 'mEtxFriend'");
        view = finder.findRequiredView(source, R.id.txt_friend_num, "field 'mTxtFriendNum'");
        target.mTxtFriendNum = finder.castView(view, R.id.txt_friend_num, "field 'mTxtFriendNum'");
        view = finder.findRequiredView(source, R.id.img_photopicker, "field 'mImgPhotopicker'");
        target.mImgPhotopicker = finder.castView(view, R.id.img_photopicker, "field 'mImgPhotopicker'");
        view = finder.findRequiredView(source, R.id.img_fasong, "field 'mImgFasong'");
        target.mImgFasong = finder.castView(view, R.id.img_fasong, "field 'mImgFasong'");
        view = finder.findRequiredView(source, R.id.fl_main_show_layout, "field 'mFlMainShowLayout'");
        target.mFlMainShowLayout = finder.castView(view, R.id.fl_main_show_layout, "field 'mFlMainShowLayout'");
        view = finder.findRequiredView(source, R.id.rcl_photopicker, "field 'mRclPhotopicker'");
        target.mRclPhotopicker = finder.castView(view, R.id.rcl_photopicker, "field 'mRclPhotopicker'");
        view = finder.findRequiredView(source, R.id.red_status, "field 'mRedStatus'");
        target.mRedStatus = finder.castView(view, R.id.red_status, "field 'mRedStatus'");
        view = finder.findRequiredView(source, R.id.switch_red, "field 'mSwitchRed'");
        target.mSwitchRed = finder.castView(view, R.id.switch_red, "field 'mSwitchRed'");
        view = finder.findRequiredView(source, R.id.txt_complete, "field 'mTxtComplete'");
        target.mTxtComplete = finder.castView(view, R.id.txt_complete, "field 'mTxtComplete'");
        // mRedMask is declared as a plain View in the activity, so the found view is stored as it
        // is and needs no castView check.
        view = finder.findRequiredView(source, R.id.red_mask, "field 'mRedMask'");
        target.mRedMask = view;
        view = finder.findRequiredView(source, R.id.all_hongbao, "field 'mAllHongbao'");
        target.mAllHongbao = finder.castView(view, R.id.all_hongbao, "field 'mAllHongbao'");
        view = finder.findRequiredView(source, R.id.change_red_kind, "field 'mChangeRedKind'");
        target.mChangeRedKind = finder.castView(view, R.id.change_red_kind, "field 'mChangeRedKind'");
        view = finder.findRequiredView(source, R.id.label_kind, "field 'mLabelKind'");
        target.mLabelKind = finder.castView(view, R.id.label_kind, "field 'mLabelKind'");
        view = finder.findRequiredView(source, R.id.send_one, "field 'mSendOne'");
        target.mSendOne = finder.castView(view, R.id.send_one, "field 'mSendOne'");
        view = finder.findRequiredView(source, R.id.send_two, "field 'mSendTwo'");
        target.mSendTwo = finder.castView(view, R.id.send_two, "field 'mSendTwo'");
        view = finder.findRequiredView(source, R.id.send_three, "field 'mSendThree'");
        target.mSendThree = finder.castView(view, R.id.send_three, "field 'mSendThree'");
        view = finder.findRequiredView(source, R.id.send_four, "field 'mSendFour'");
        target.mSendFour = finder.castView(view, R.id.send_four, "field 'mSendFour'");
        view = finder.findRequiredView(source, R.id.send_five, "field 'mSendFive'");
        target.mSendFive = finder.castView(view, R.id.send_five, "field 'mSendFive'");
        view = finder.findRequiredView(source, R.id.send_six, "field 'mSendSix'");
        target.mSendSix = finder.castView(view, R.id.send_six, "field 'mSendSix'");
        // mYouChose sits between mSendSix and mSendSeven here, as it does in the activity's
        // declarations. Each lookup only reads the layout, so this order does not change the
        // result.
        view = finder.findRequiredView(source, R.id.you_chose, "field 'mYouChose'");
        target.mYouChose = finder.castView(view, R.id.you_chose, "field 'mYouChose'");
        view = finder.findRequiredView(source, R.id.send_seven, "field 'mSendSeven'");
        target.mSendSeven = finder.castView(view, R.id.send_seven, "field 'mSendSeven'");
    }

    /**
     * Releases every field that bind assigned, in the same order, so the activity keeps no
     * references to its views once it is unbound. Any field added to bind needs a matching line
     * here, or it would keep pointing at the old view.
     */
    @Override
    public void unbind(T target) {
        target.mTxtCancle = null;
        target.mTvToolbarTitle = null;
        target.mAppBar = null;
        target.mSexAll = null;
        target.mSexFemale = null;
        target.mSexMan = null;
        target.mMainSex = null;
        target.mTxtRadius = null;
        target.mImgDistanceselector = null;
        target.mArlWeizhifanwei = null;
        target.mEtxFriend = null;
        target.mTxtFriendNum = null;
        target.mImgPhotopicker = null;
        target.mImgFasong = null;
        target.mFlMainShowLayout = null;
        target.mRclPhotopicker = null;
        target.mRedStatus = null;
        target.mSwitchRed = null;
        target.mTxtComplete = null;
        target.mRedMask = null;
        target.mAllHongbao = null;
        target.mChangeRedKind = null;
        target.mLabelKind = null;
        target.mSendOne = null;
        target.mSendTwo = null;
        target.mSendThree = null;
        target.mSendFour = null;
        target.mSendFive = null;
        target.mSendSix = null;
        target.mYouChose = null;
        target.mSendSeven = null;
    }
}
