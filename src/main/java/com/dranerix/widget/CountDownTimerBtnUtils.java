package com.dranerix.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.dranerix.R;

/**
 * Countdown on a "send code" button: while it runs the view is disabled and shows the seconds
 * left; at the end it is enabled again with the text it had when the countdown was made.
 */
public class CountDownTimerBtnUtils extends CountDownTimer {
    private final TextView mView;
    private final CharSequence mText;

    public CountDownTimerBtnUtils(TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mView = view;
        mText = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mView.setEnabled(false);
        mView.setText(mView.getContext().getString(R.string.countdown_seconds,
                (int) Math.ceil(millisUntilFinished / 1000.0)));
    }

    @Override
    public void onFinish() {
        mView.setEnabled(true);
        mView.setText(mText);
    }
}
