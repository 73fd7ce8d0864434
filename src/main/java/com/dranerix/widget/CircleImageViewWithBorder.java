/*
 * Draws the parent's circle-clipped image first, then a white ring over its edge. The ring is 2dp
 * wide, converted to pixels once in the constructor from the display density.
 */
package com.dranerix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A round avatar like {@link CircularImageView} with a white ring drawn over its edge.
 */
public class CircleImageViewWithBorder extends CircularImageView {
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageViewWithBorder(Context context) {
        this(context, null);
    }

    public CircleImageViewWithBorder(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageViewWithBorder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
        // 2dp converted to pixels: at density 3 the stroke is 6px.
        mBorderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the radius shrinks by half the width to keep the
        // whole ring inside the clip circle. With a 6px stroke and radius 50 it is drawn at 47.
        float half = mBorderPaint.getStrokeWidth() / 2f;
        canvas.drawCircle(getCenterX(), getCenterY(), getRadius() - half, mBorderPaint);
    }
}
