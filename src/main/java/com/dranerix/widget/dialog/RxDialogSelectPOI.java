/*
 * Shows the dialog_selectpoi layout, whose rcl_poi list is prepared with a vertical layout manager
 * and the default item animator but no adapter. Callers fetch the list with getRecyclerView and
 * supply the adapter and data; until then it shows no rows. Each constructor calls initView right
 * after the parent constructor, so the list is ready on return.
 */
package com.dranerix.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.dranerix.R;

public class RxDialogSelectPOI extends RxDialog {
    private RecyclerView mRecyclerView;

    public RxDialogSelectPOI(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialogSelectPOI(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxDialogSelectPOI(Context context) {
        super(context);
        initView();
    }

    public RxDialogSelectPOI(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }

    public RxDialogSelectPOI(Activity context) {
        super(context);
        initView();
    }


    public RecyclerView getRecyclerView(){
        return mRecyclerView;
    }






    private void initView() {
        View dialog_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_selectpoi, null);
        mRecyclerView = dialog_view.findViewById(R.id.rcl_poi);

        // Vertical, with reverseLayout false, so item 0 sits at the top and later items follow
        // downward.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        setContentView(dialog_view);
    }

}
