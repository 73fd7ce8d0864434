/*
 * Shows the dialog_selectradius layout and exposes three TextViews from it through getters,
 * attaching no listeners of its own. Callers attach click handling to each view and decide what a
 * choice does and when the dialog closes. Every constructor calls initView after the parent
 * constructor, so the three fields are filled before any getter can be called.
 */
package com.dranerix.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dranerix.R;

public class RxDialogSelectRadius extends RxDialog {
    private TextView mTvRadius1;
    private TextView mTvRadius3;
    private TextView mTvRadius5;

    public RxDialogSelectRadius(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialogSelectRadius(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxDialogSelectRadius(Context context) {
        super(context);
        initView();
    }

    public RxDialogSelectRadius(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }

    public RxDialogSelectRadius(Activity context) {
        super(context);
        initView();
    }


    public TextView getTvRadius1(){
        return mTvRadius1;
    }

    public TextView getTvRadius3(){
        return mTvRadius3;
    }

    public TextView getTvRadius5(){
        return mTvRadius5;
    }






    /**
     * Lookups run against the inflated tree, because the dialog holds no content view until
     * setContentView on the last line.
     */
    private void initView() {
        View dialog_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_selectradius, null);
        mTvRadius1 = dialog_view.findViewById(R.id.tv_radius1);
        mTvRadius3 = dialog_view.findViewById(R.id.tv_radius3);
        mTvRadius5 = dialog_view.findViewById(R.id.tv_radius5);
        setContentView(dialog_view);
    }

}
