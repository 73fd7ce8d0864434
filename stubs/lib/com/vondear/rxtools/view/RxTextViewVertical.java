// Stand-in for RxTools (com.vondear.rxtools.view.RxTextViewVertical): one-line ticker cycling through texts.
package com.vondear.rxtools.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * In RxTools the class is a TextSwitcher that slides the old text out as the new one slides in;
 * this stub is a plain TextView and only slides the new text in.
 */
public class RxTextViewVertical extends TextView {

    private ArrayList<String> mTexts = new ArrayList<>();
    private int mIndex;
    private long mStillTime = 3000;
    private long mAnimTime = 300;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mTexts.size() > 1) {
                mIndex = (mIndex + 1) % mTexts.size();
                setText(mTexts.get(mIndex));
                TranslateAnimation slideIn = new TranslateAnimation(0, 0, getHeight(), 0);
                slideIn.setDuration(mAnimTime);
                startAnimation(slideIn);
            }
            mHandler.postDelayed(this, mStillTime);
        }
    };

    public RxTextViewVertical(Context context) {
        this(context, null);
    }

    public RxTextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /** Shows the first text at once. */
    public void setTextList(ArrayList<String> texts) {
        mTexts = new ArrayList<>(texts);
        mIndex = 0;
        setText(mTexts.isEmpty() ? "" : mTexts.get(0));
    }

    /** Text size in sp, padding in px on all sides, text colour. */
    public void setText(float textSize, int padding, int textColor) {
        setTextSize(textSize);
        setPadding(padding, padding, padding, padding);
        setTextColor(textColor);
    }

    public void setTextStillTime(long time) {
        mStillTime = time;
    }

    public void setAnimTime(long time) {
        mAnimTime = time;
    }

    public void startAutoScroll() {
        mHandler.removeCallbacks(mNext);
        mHandler.postDelayed(mNext, mStillTime);
    }

    public void stopAutoScroll() {
        mHandler.removeCallbacks(mNext);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
