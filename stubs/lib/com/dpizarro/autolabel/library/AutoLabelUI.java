// Stand-in for AutoLabelUI (com.dpizarro.autolabel.library): a wrapping flow of Label chips; each label
// carries a key (its position argument, or the next free number) that removeLabel(int) goes by.
package com.dpizarro.autolabel.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.example.library.AutoFlowLayout;

public class AutoLabelUI extends AutoFlowLayout<Object> {

    public interface OnLabelClickListener {
        void onClickLabel(View v);
    }

    public interface OnRemoveLabelListener {
        void onRemoveLabel(View view, int position);
    }

    private AutoLabelUISettings mSettings = new AutoLabelUISettings();
    private OnLabelClickListener mClickListener;
    private OnRemoveLabelListener mRemoveListener;
    private int mNextKey;

    public AutoLabelUI(Context context) {
        this(context, null);
    }

    public AutoLabelUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSettings(AutoLabelUISettings settings) {
        mSettings = settings;
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        mClickListener = listener;
    }

    public void setOnRemoveLabelListener(OnRemoveLabelListener listener) {
        mRemoveListener = listener;
    }

    public boolean addLabel(String text) {
        return addLabel(text, mNextKey);
    }

    public boolean addLabel(String text, int position) {
        final Label label = new Label(getContext(), text, position, mSettings);
        mNextKey = Math.max(mNextKey, position + 1);
        if (mSettings.labelsClickables) {
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onClickLabel(label);
                    }
                }
            });
        }
        if (mSettings.showCross) {
            label.cross.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = indexOfChild(label);
                    if (index < 0) {
                        return;
                    }
                    removeView(label);
                    if (mRemoveListener != null) {
                        mRemoveListener.onRemoveLabel(label, index);
                    }
                }
            });
        }
        addView(label);
        // This stub always returns true and enforces no limit, whereas the real AutoLabelUI
        // refuses labels beyond the maximum set in its settings.
        return true;
    }

    /** Removes the label that was added with this position (key). */
    public boolean removeLabel(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            if (((Label) getChildAt(i)).key == position) {
                removeViewAt(i);
                return true;
            }
        }
        return false;
    }
}
