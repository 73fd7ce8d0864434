/*
 * Bottom-anchored chooser with three choice rows plus cancel, built on the RxTools RxDialog. Each
 * of the twelve constructors passes its Activity's or Fragment's context, and optionally alpha,
 * gravity or a theme, to the base class. It then calls initView, which inflates dialog_choose_sex,
 * keeps four TextViews, wires cancel and sets bottom gravity. Handling a choice is left to
 * callers, who get the three rows through the getters. LayoutType is stored and returned but not
 * used when building the view.
 */
package com.dranerix.widget.dialog;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dranerix.R;

public class RxDialogChooseSex extends com.vondear.rxtools.view.dialog.RxDialog {
    /**
     * A separate enum from RxDialogChooseHongBao.LayoutType; it has the same constants, but the
     * two types are not interchangeable.
     */
    public enum LayoutType {
        TITLE, NO_TITLE
    }

    /**
     * Remains TITLE unless a constructor receives an explicit LayoutType.
     */
    private LayoutType mLayoutType = LayoutType.TITLE;

    private TextView mTxt_nvsheng;
    private TextView mTxt_nansheng;
    private TextView mTxt_allpeople;
    private TextView mTxt_cancel;

    public TextView getNvShengView() {
        return mTxt_nvsheng;
    }
    public TextView getNanShengView() {
        return mTxt_nansheng;
    }
    public TextView getAllPeopleView() {
        return mTxt_allpeople;
    }
    public TextView getCancelView() {
        return mTxt_cancel;
    }

    public LayoutType getLayoutType() {
        return mLayoutType;
    }

    public RxDialogChooseSex(Activity activity) {
        super(activity);
        initView(activity);
    }

    public RxDialogChooseSex(Activity activity, float alpha, int gravity) {
        super(activity, alpha, gravity);
        initView(activity);
    }

    public RxDialogChooseSex(Activity activity, float alpha,
                                   int gravity, LayoutType layoutType) {
        super(activity, alpha, gravity);
        mLayoutType = layoutType;
        initView(activity);
    }

    public RxDialogChooseSex(Activity activity, int themeResId) {
        super(activity, themeResId);
        initView(activity);
    }

    public RxDialogChooseSex(Activity activity, int themeResId,
                                   LayoutType layoutType) {
        super(activity, themeResId);
        mLayoutType = layoutType;
        initView(activity);
    }

    public RxDialogChooseSex(Activity activity, LayoutType layoutType) {
        super(activity);
        mLayoutType = layoutType;
        initView(activity);
    }

    /**
     * Needs an attached fragment, since getContext() returns null before attachment and that
     * context is what the base dialog receives.
     */
    public RxDialogChooseSex(Fragment fragment) {
        super(fragment.getContext());
        initView(fragment);
    }

    public RxDialogChooseSex(Fragment fragment, float alpha, int gravity) {
        super(fragment.getContext(), alpha, gravity);
        initView(fragment);
    }

    public RxDialogChooseSex(Fragment fragment, float alpha,
                                   int gravity, LayoutType layoutType) {
        super(fragment.getContext(), alpha, gravity);
        mLayoutType = layoutType;
        initView(fragment);
    }

    public RxDialogChooseSex(Fragment fragment, int themeResId) {
        super(fragment.getContext(), themeResId);
        initView(fragment);
    }

    public RxDialogChooseSex(Fragment fragment, int themeResId,
                                   LayoutType layoutType) {
        super(fragment.getContext(), themeResId);
        mLayoutType = layoutType;
        initView(fragment);
    }

    public RxDialogChooseSex(Fragment fragment, LayoutType layoutType) {
        super(fragment.getContext());
        mLayoutType = layoutType;
        initView(fragment);
    }

    /**
     * Builds the whole content view. It runs after super, so getContext() already returns the
     * dialog's context.
     */
    private void initView(Activity activity) {
        View dialog_view = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_choose_sex, null);
        mTxt_nvsheng =  dialog_view.findViewById(R.id.txt_nvsheng);
        mTxt_nansheng = dialog_view.findViewById(R.id.txt_nansheng);
        mTxt_allpeople = dialog_view.findViewById(R.id.txt_allpeople);
        mTxt_cancel = dialog_view.findViewById(R.id.txt_cancel);
        // Cancel is the only row given a listener here. Callers register listeners on the other
        // rows through the getters after construction.
        mTxt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        setContentView(dialog_view);
        // Set after the super call, so it comes later than any gravity the alpha and gravity
        // constructors handed to the base class.
        mLayoutParams.gravity = Gravity.BOTTOM;
    }

    /**
     * Mirrors the Activity version step for step, so a layout or id change has to be made in both
     * overloads.
     */
    private void initView(Fragment fragment) {
        View dialog_view = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_choose_sex, null);
        mTxt_nvsheng = dialog_view.findViewById(R.id.txt_nvsheng);
        mTxt_nansheng = dialog_view.findViewById(R.id.txt_nansheng);
        mTxt_allpeople = dialog_view.findViewById(R.id.txt_allpeople);
        mTxt_cancel = dialog_view.findViewById(R.id.txt_cancel);
        mTxt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        setContentView(dialog_view);
        mLayoutParams.gravity = Gravity.BOTTOM;
    }
}
