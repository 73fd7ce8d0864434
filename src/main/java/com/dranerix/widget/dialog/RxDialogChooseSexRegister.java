/*
 * Registration sex-choice dialog that inflates dialog_choose_sex_register into a dialog built on
 * this package's RxDialog. Each constructor forwards to the matching base constructor, then calls
 * initView, which only looks up the two rows, two check boxes and the complete button. No
 * listeners are attached and the check boxes are not linked here, so callers must wire selection
 * and completion through the getters.
 */
package com.dranerix.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.dranerix.R;

public class RxDialogChooseSexRegister extends RxDialog {
    private RelativeLayout mRlBoy;
    private RelativeLayout mRlGirl;
    private CheckBox mCbBoy;
    private CheckBox mCbGirl;
    private Button mBtnComplete;

    public RxDialogChooseSexRegister(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialogChooseSexRegister(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxDialogChooseSexRegister(Context context) {
        super(context);
        initView();
    }

    /**
     * An Activity argument resolves to this overload, the more specific type; it then does the
     * same as the Context constructor.
     */
    public RxDialogChooseSexRegister(Activity context){
        super(context);
        initView();
    }

    public RxDialogChooseSexRegister(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }
    public RelativeLayout getRlBoy() {
        return mRlBoy;
    }

    public RelativeLayout getRlGirl() {
        return mRlGirl;
    }

    public CheckBox getCbBoy() {
        return mCbBoy;
    }

    public CheckBox getCbGirl() {
        return mCbGirl;
    }

    public Button getBtnComplete() {
        return mBtnComplete;
    }

    private void initView() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_sex_register, null);
        mRlBoy = dialogView.findViewById(R.id.rl_boy);
        mRlGirl = dialogView.findViewById(R.id.rl_girl);
        mCbBoy = dialogView.findViewById(R.id.cb_boy);
        mCbGirl = dialogView.findViewById(R.id.cb_girl);
        mBtnComplete = dialogView.findViewById(R.id.btn_complete);
        // Content is set without touching gravity or layout params, so placement comes only from
        // the base constructor's arguments.
        setContentView(dialogView);

    }
}
