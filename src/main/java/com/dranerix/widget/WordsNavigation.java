/*
 * Draws a vertical index of 27 entries in equal-height cells and tracks which cell the finger is
 * over. onTouchEvent turns the touch y into a cell index, stores it in mTouchIndex and
 * invalidates. onDraw then colours that cell differently. Lifting or cancelling the touch sets the
 * index back to -1, so nothing is highlighted.
 */
package com.dranerix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z index bar beside the friend list: the letters stand one above the other and the one
 * under the finger is drawn highlighted while it is touched.
 */
public class WordsNavigation extends View {
    private static final String[] WORDS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no cell is touched. It never equals a loop index in onDraw, so every letter is
     * drawn in the plain colour.
     */
    private int mTouchIndex = -1;

    public WordsNavigation(Context context) {
        this(context, null);
    }

    public WordsNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordsNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellHeight = (float) getHeight() / WORDS.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < WORDS.length; i++) {
            mPaint.setColor(i == mTouchIndex ? Color.RED : Color.DKGRAY);
            // This is the baseline that centres glyph i in its cell. ascent is negative, so
            // (cellHeight - ascent - descent) / 2 lines up the text's middle with the cell's
            // middle. Example: cellHeight 40, ascent -11 and descent 3 give a baseline 24 below
            // the cell top.
            float y = cellHeight * i + (cellHeight - mPaint.ascent() - mPaint.descent()) / 2f;
            canvas.drawText(WORDS[i], x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example: height 540 and y 100 give 100 / 540 * 27 = 5 after truncation, the
                // sixth entry. A finger dragged past either edge can give an index outside 0..26,
                // which the next line clamps.
                int index = (int) (event.getY() / getHeight() * WORDS.length);
                mTouchIndex = Math.max(0, Math.min(WORDS.length - 1, index));
                invalidate();
                // Returning true for DOWN keeps the following MOVE, UP and CANCEL events coming to
                // this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchIndex = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
