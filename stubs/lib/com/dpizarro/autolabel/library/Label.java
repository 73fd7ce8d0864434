// Stand-in for AutoLabelUI (com.dpizarro.autolabel.library): one label chip, text plus optional cross.
package com.dpizarro.autolabel.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * No click listener is set on the label or its cross, and the clickable setting is ignored,
 * whereas in AutoLabelUI tapping the cross removes the label.
 */
public class Label extends LinearLayout {
    final int key;
    final TextView textView;
    final ImageView cross;

    Label(Context context, String text, int key, AutoLabelUISettings settings) {
        super(context);
        this.key = key;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int padding = settings.labelPadding != 0
                ? getResources().getDimensionPixelSize(settings.labelPadding) : (int) (6 * density);
        setPadding(padding * 2, padding, padding * 2, padding);
        if (settings.backgroundResource != 0) {
            setBackgroundResource(settings.backgroundResource);
        } else {
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(14 * density);
            bg.setStroke((int) density, 0xFF999999);
            setBackground(bg);
        }

        textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(settings.textColor != 0 ? getResources().getColor(settings.textColor) : 0xFF333333);
        if (settings.textSize != 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(settings.textSize));
        }
        addView(textView);

        cross = new ImageView(context);
        int size = (int) (16 * density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.leftMargin = padding;
        if (settings.iconCross != 0) {
            cross.setImageResource(settings.iconCross);
        }
        cross.setVisibility(settings.showCross ? VISIBLE : GONE);
        addView(cross, lp);
    }

    public String getText() {
        return textView.getText().toString();
    }
}
