package com.dranerix.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for the label flow view; everything, including LabelTextProvider, comes from the
 * library view.
 */
public class LabelsView extends com.donkingliang.labels.LabelsView {

    public LabelsView(Context context) {
        super(context);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
