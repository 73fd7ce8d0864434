/*
 * Builds, in code, a row of six bordered boxes and lays a full-size EditText over them inside the
 * FrameLayout. The EditText takes the digits but draws nothing visible. Its TextWatcher mirrors
 * the current length into the boxes as dots and passes the text to the listener when the length
 * reaches six. getPwdText reads the same EditText, so it also returns partial input.
 */
package com.dranerix.widget.pay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Payment password input: six boxes that fill with a dot per digit, over a transparent numeric
 * EditText that takes the typing. The listener hears the password each time the sixth digit is
 * typed.
 */
public class PayPwdEditText extends FrameLayout {
    private static final int PWD_LENGTH = 6;

    public interface OnTextFinishListener {
        void onFinish(String str);
    }

    private EditText mEditText;
    /**
     * One box per allowed digit. afterTextChanged uses indexes 0 to 5 into this array.
     */
    private final TextView[] mBoxes = new TextView[PWD_LENGTH];
    private OnTextFinishListener mOnTextFinishListener;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        mOnTextFinishListener = listener;
    }

    public String getPwdText() {
        return mEditText.getText().toString();
    }

    private void initView(Context context) {
        float density = getResources().getDisplayMetrics().density;
        // These are dp values turned into pixels. On a density-2 screen, a box is 88 px high with
        // an 8 px margin on each side.
        int boxSize = (int) (44 * density);
        int gap = (int) (4 * density);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < PWD_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke((int) density, Color.GRAY);
            box.setBackground(border);
            // Zero width with weight 1 shares the row's width evenly among the six boxes. Their
            // height is fixed, but their width follows the view.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, boxSize, 1);
            lp.setMargins(gap, 0, gap, 0);
            row.addView(box, lp);
            mBoxes[i] = box;
        }
        // The row is added first, so the EditText added later sits on top and receives the taps.
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setBackground(null);
        // Transparent text, no cursor and no background leave only the boxes visible. Long-click
        // is turned off as well.
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setLongClickable(false);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Characters past the sixth are dropped, so the length never goes above PWD_LENGTH and the
        // box loop never runs out of boxes.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < PWD_LENGTH; i++) {
                    // Only the number of characters shows, never the digits. Deleting one clears
                    // the last filled box.
                    mBoxes[i].setText(i < s.length() ? "\u25CF" : "");
                }
                // This fires on every change that leaves six characters. Deleting back below six
                // fires nothing. With no listener set, the full password is not reported.
                if (s.length() == PWD_LENGTH && mOnTextFinishListener != null) {
                    mOnTextFinishListener.onFinish(s.toString());
                }
            }
        });
        // MATCH_PARENT on both sides makes the EditText cover the whole row, so a tap on any box
        // focuses it.
        addView(mEditText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
