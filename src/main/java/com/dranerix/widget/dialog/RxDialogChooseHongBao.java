/*
 * Bottom-anchored chooser built on the RxTools RxDialog. Every constructor lets the base class set
 * up the window, then calls initView, which inflates one layout, keeps three TextViews and routes
 * the cancel row to cancel(). The two choice rows get no listeners here; callers fetch them
 * through the getters and attach their own click handling. The optional LayoutType is only stored
 * for getLayoutType, and building the layout does not read it.
 */
package com.dranerix.widget.dialog;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dranerix.R;

public class RxDialogChooseHongBao extends com.vondear.rxtools.view.dialog.RxDialog {
    /**
     * Not consulted when the view is built; it only goes back to callers through getLayoutType.
     */
    public enum LayoutType {
        TITLE, NO_TITLE
    }

    /**
     * Stays TITLE whenever a constructor without a LayoutType argument is used.
     */
    private LayoutType mLayoutType = LayoutType.TITLE;

    private TextView mTxt_suiji;
    private TextView mTxt_putong;
    private TextView mTxt_cancel;

    public TextView getSuiJiView() {
        return mTxt_suiji;
    }
    public TextView getPuTongView() {
        return mTxt_putong;
    }
    public TextView getCancelView() {
        return mTxt_cancel;
    }

    public LayoutType getLayoutType() {
        return mLayoutType;
    }

    public RxDialogChooseHongBao(Activity activity) {
        super(activity);
        initView(activity);
    }

    public RxDialogChooseHongBao(Activity activity, float alpha, int gravity) {
        super(activity, alpha, gravity);
        initView(activity);
    }

    public RxDialogChooseHongBao(Activity activity, float alpha,
                                   int gravity, LayoutType layoutType) {
        super(activity, alpha, gravity);
        mLayoutType = layoutType;
        initView(activity);
    }

    public RxDialogChooseHongBao(Activity activity, int themeResId) {
        super(activity, themeResId);
        initView(activity);
    }

    public RxDialogChooseHongBao(Activity activity, int themeResId,
                                   LayoutType layoutType) {
        super(activity, themeResId);
        mLayoutType = layoutType;
        initView(activity);
    }

    public RxDialogChooseHongBao(Activity activity, LayoutType layoutType) {
        super(activity);
        mLayoutType = layoutType;
        initView(activity);
    }

    /**
     * fragment.getContext() returns null until the fragment is attached, so construct the dialog
     * only from an attached fragment.
     */
    public RxDialogChooseHongBao(Fragment fragment) {
        super(fragment.getContext());
        initView(fragment);
    }

    public RxDialogChooseHongBao(Fragment fragment, float alpha, int gravity) {
        super(fragment.getContext(), alpha, gravity);
        initView(fragment);
    }

    public RxDialogChooseHongBao(Fragment fragment, float alpha,
                                   int gravity, LayoutType layoutType) {
        super(fragment.getContext(), alpha, gravity);
        mLayoutType = layoutType;
        initView(fragment);
    }

    public RxDialogChooseHongBao(Fragment fragment, int themeResId) {
        super(fragment.getContext(), themeResId);
        initView(fragment);
    }

    public RxDialogChooseHongBao(Fragment fragment, int themeResId,
                                   LayoutType layoutType) {
        super(fragment.getContext(), themeResId);
        mLayoutType = layoutType;
        initView(fragment);
    }

    public RxDialogChooseHongBao(Fragment fragment, LayoutType layoutType) {
        super(fragment.getContext());
        mLayoutType = layoutType;
        initView(fragment);
    }

    /**
     * Inflating with a null parent drops the layout root's own layout params, so sizing comes from
     * the dialog window.
     */
    private void initView(Activity activity) {
        View dialog_view = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_choose_hongbaoleixing, null);
        mTxt_suiji =  dialog_view.findViewById(R.id.txt_suiji);
        mTxt_putong = dialog_view.findViewById(R.id.txt_putong);
        mTxt_cancel = dialog_view.findViewById(R.id.txt_cancel);
        // Only the cancel row is wired here. Dialog.cancel() dismisses the dialog and triggers any
        // cancel listener.
        mTxt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        setContentView(dialog_view);
        // mLayoutParams belongs to the base dialog. This bottom gravity is set after the super
        // constructor runs, so it comes later than whatever the base did with a gravity argument.
        mLayoutParams.gravity = Gravity.BOTTOM;
    }

    /**
     * Does the same steps as the Activity overload; both inflate from getContext() rather than
     * from their argument, so either path yields the same view.
     */
    private void initView(Fragment fragment) {
        View dialog_view = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_choose_hongbaoleixing, null);
        mTxt_suiji = dialog_view.findViewById(R.id.txt_suiji);
        mTxt_putong = dialog_view.findViewById(R.id.txt_putong);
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
