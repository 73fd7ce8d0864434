/*
 * Builds a bottom-anchored dialog from the dialog_share layout that exposes five ImageViews and a
 * cancel TextView for the caller to wire up; only the cancel view has behaviour here, closing the
 * dialog when tapped. It extends the RxDialog in com.vondear.rxtools, not the one in this package,
 * and writes to that class's mLayoutParams. Constructors come in Fragment and Activity forms, each
 * optionally taking a LayoutType; they store the type, then call the matching initView overload,
 * and both overloads bind the same views the same way.
 */
package com.dranerix.widget.dialog;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranerix.R;

public class RxDialogShare extends com.vondear.rxtools.view.dialog.RxDialog {

    private ImageView mWxShare;
    private ImageView mWxCirleShare;
    private ImageView mQqShare;
    private ImageView mQzoneShare;
    private ImageView mWeiboShare;

    private TextView mTxt_cancel;
    /**
     * Defaults to TITLE; the LayoutType constructors overwrite it in their body, which runs after
     * this initializer, and getLayoutType returns whatever ends up here.
     */
    private LayoutType mLayoutType = LayoutType.TITLE;

    public enum LayoutType {
        TITLE,      //默认的
        NO_TITLE       //不带标题的
    }

    /**
     * fragment.getContext() is null while the fragment is not attached, so every Fragment
     * constructor needs an attached fragment.
     */
    public RxDialogShare(Fragment fragment) {
        super(fragment.getContext());
        initView(fragment);
    }

    public RxDialogShare(Fragment fragment, LayoutType layout) {
        super(fragment.getContext());
        mLayoutType = layout;
        initView(fragment);
    }

    public RxDialogShare(Fragment fragment, int themeResId) {
        super(fragment.getContext(), themeResId);
        initView(fragment);
    }

    public RxDialogShare(Fragment fragment, int themeResId, LayoutType layout) {
        super(fragment.getContext(), themeResId);
        mLayoutType = layout;
        initView(fragment);
    }

    public RxDialogShare(Fragment fragment, float alpha, int gravity) {
        super(fragment.getContext(), alpha, gravity);
        initView(fragment);
    }

    public RxDialogShare(Fragment fragment, float alpha, int gravity, LayoutType layout) {
        super(fragment.getContext(), alpha, gravity);
        mLayoutType = layout;
        initView(fragment);
    }


    public RxDialogShare(Activity context) {
        super(context);
        initView(context);
    }

    public RxDialogShare(Activity context, LayoutType layout) {
        super(context);
        mLayoutType = layout;
        initView(context);
    }

    public RxDialogShare(Activity context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public RxDialogShare(Activity context, int themeResId, LayoutType layout) {
        super(context, themeResId);
        mLayoutType = layout;
        initView(context);
    }

    public RxDialogShare(Activity context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView(context);
    }

    public RxDialogShare(Activity context, float alpha, int gravity, LayoutType layout) {
        super(context, alpha, gravity);
        mLayoutType = layout;
        initView(context);
    }


    public ImageView getWxShare(){
        return mWxShare;
    }

    public ImageView getWxCirleShare(){
        return mWxCirleShare;
    }

    public ImageView getQqShare(){
        return mQqShare;
    }

    public ImageView getQzoneShare(){
        return mQzoneShare;
    }

    public ImageView getWeiboShare(){
        return mWeiboShare;
    }


    /**
     * The cancel view already closes the dialog on tap; a listener set on it through
     * setOnClickListener replaces that handler.
     */
    public TextView getCancelView(){ return mTxt_cancel;}

    public LayoutType getLayoutType(){
        return mLayoutType;
    }


    /**
     * Both initView overloads inflate through getContext() and perform the same steps, so a change
     * to the bound views or the cancel handling has to be made in both.
     */
    private void initView(Activity activity) {
        View dialog_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share, null);
        mWxShare = dialog_view.findViewById(R.id.img_wxshare);
        mWxCirleShare = dialog_view.findViewById(R.id.img_wxcirleshare);
        mQqShare = dialog_view.findViewById(R.id.img_qqshare);
        mQzoneShare = dialog_view.findViewById(R.id.img_qzoneshare);
        mWeiboShare = dialog_view.findViewById(R.id.img_weiboshare);
        mTxt_cancel = dialog_view.findViewById(R.id.txt_cancel);

        mTxt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() instead of dismiss(), so a cancel listener set on the dialog is
                // notified before it closes.
                cancel();
            }
        });

        setContentView(dialog_view);
        // Written after the parent constructor has run, so it overrides the gravity argument of
        // the alpha/gravity constructors: RxDialogShare(activity, 0.5f, Gravity.CENTER) still ends
        // with BOTTOM in mLayoutParams.
        mLayoutParams.gravity = Gravity.BOTTOM;
    }

    private void initView(Fragment fragment) {
        View dialog_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share, null);
        mWxShare = dialog_view.findViewById(R.id.img_wxshare);
        mWxCirleShare = dialog_view.findViewById(R.id.img_wxcirleshare);
        mQqShare = dialog_view.findViewById(R.id.img_qqshare);
        mQzoneShare = dialog_view.findViewById(R.id.img_qzoneshare);
        mWeiboShare = dialog_view.findViewById(R.id.img_weiboshare);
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
