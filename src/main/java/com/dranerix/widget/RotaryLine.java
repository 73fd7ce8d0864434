/*
 * Draws a loading arc that spins while it is being drawn. Each onDraw takes the start angle from
 * the uptime clock, draws a stroked 90-degree arc in the largest square centred in the view, and
 * asks for the next frame with postInvalidateOnAnimation. stopAnimate clears the shared mAnimating
 * flag, after which the arc keeps its last angle and no more frames are requested.
 */
package com.dranerix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading indicator: a quarter arc that turns once a second from the moment it is created until
 * {@link #stopAnimate()} is called. It redraws only while it is drawn, so a hidden one costs
 * nothing.
 */
public class RotaryLine extends View {
    private static final long TURN_MILLIS = 1000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private boolean mAnimating = true;
    private float mAngle;

    public RotaryLine(Context context) {
        this(context, null);
    }

    public RotaryLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotaryLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mPaint.setColor(0xFFE53935);
    }

    public void stopAnimate() {
        mAnimating = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by the whole stroke width keeps the round-capped stroke inside the view, since
        // the stroke reaches half its width beyond the oval on each side.
        float inset = mPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        mOval.set(left, top, left + size, top + size);
        if (mAnimating) {
            // Example: at uptime 12,250 ms the remainder is 250, which gives 90 degrees. The angle
            // wraps to 0 every second, so the speed follows the clock, not the frame rate.
            mAngle = (SystemClock.uptimeMillis() % TURN_MILLIS) * 360f / TURN_MILLIS;
        }
        canvas.drawArc(mOval, mAngle, 90, false, mPaint);
        // Once stopped, or while not visible, no new frame is requested, and the loop stays idle
        // until something else invalidates the view.
        if (mAnimating && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
