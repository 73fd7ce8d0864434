// Stand-in for RxTools (com.vondear.rxtools.view.dialog.RxDialogWheelYearMonthDay): year/month/day picker dialog.
package com.vondear.rxtools.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

public class RxDialogWheelYearMonthDay extends RxDialog {

    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private final TextView mSure;
    private final TextView mCancel;

    /** Years beginYear..endYear; starts on today, kept inside that range. */
    public RxDialogWheelYearMonthDay(Context context, int beginYear, int endYear) {
        super(context);
        Calendar today = Calendar.getInstance();
        mYear = picker(context, beginYear, endYear,
                Math.max(beginYear, Math.min(endYear, today.get(Calendar.YEAR))));
        mMonth = picker(context, 1, 12, today.get(Calendar.MONTH) + 1);
        mDay = picker(context, 1, 31, today.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        };
        mYear.setOnValueChangedListener(fitDays);
        mMonth.setOnValueChangedListener(fitDays);
        fitDays();

        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheels.addView(mYear);
        wheels.addView(label(context, "年"));
        wheels.addView(mMonth);
        wheels.addView(label(context, "月"));
        wheels.addView(mDay);
        wheels.addView(label(context, "日"));

        mCancel = button(context, "取消", pad);
        mSure = button(context, "确定", pad);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(mCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(mSure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, 0);
        root.addView(wheels);
        root.addView(buttons);
        setContentView(root);
    }

    private static NumberPicker picker(Context context, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private static TextView label(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.DKGRAY);
        return label;
    }

    private static TextView button(Context context, String text, int pad) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setTextColor(0xFF1E88E5);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    private void fitDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        mDay.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public TextView getSureView() {
        return mSure;
    }

    public TextView getCancleView() {
        return mCancel;
    }

    public int getSelectorYear() {
        return mYear.getValue();
    }

    public int getSelectorMonth() {
        return mMonth.getValue();
    }

    public int getSelectorDay() {
        return mDay.getValue();
    }
}
