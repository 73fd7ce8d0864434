// Stand-in for LabelsView (com.donkingliang.labels): a wrapping flow of TextView labels; a tap selects
// the label (single selection unless set to NONE) and calls the click listener.
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.example.library.AutoFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class LabelsView extends AutoFlowLayout<Object> {

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    /**
     * Only NONE and SINGLE exist in this stub; the real LabelsView also offers multiple selection.
     */
    public enum SelectType {
        NONE, SINGLE
    }

    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFFFF5A3C;

    private final List<Object> mData = new ArrayList<>();
    private OnLabelClickListener mListener;
    private SelectType mSelectType = SelectType.SINGLE;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLabels(List<String> labels) {
        setLabels(labels, new LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        mData.clear();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            final TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            // The size, padding and colours are fixed in this stub and the XML attributes are
            // ignored, whereas the real LabelsView reads them from attributes such as
            // labelTextColor and labelBackground.
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setPadding(dp(12), dp(5), dp(12), dp(5));
            label.setText(provider.getLabelText(label, i, labels.get(i)));
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelectType == SelectType.SINGLE) {
                        for (int j = 0; j < getChildCount(); j++) {
                            style((TextView) getChildAt(j), getChildAt(j) == label);
                        }
                    }
                    if (mListener != null) {
                        mListener.onLabelClick(label, mData.get(position), position);
                    }
                }
            });
            style(label, false);
            mData.add(labels.get(i));
            addView(label);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        mListener = listener;
    }

    public void setSelectType(SelectType selectType) {
        mSelectType = selectType;
        for (int j = 0; j < getChildCount(); j++) {
            style((TextView) getChildAt(j), false);
        }
    }

    private void style(TextView label, boolean selected) {
        label.setSelected(selected);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(14));
        bg.setStroke(dp(1), selected ? COLOR_SELECTED : COLOR_NORMAL);
        bg.setColor(selected ? COLOR_SELECTED : Color.TRANSPARENT);
        label.setBackground(bg);
        label.setTextColor(selected ? Color.WHITE : COLOR_NORMAL);
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
