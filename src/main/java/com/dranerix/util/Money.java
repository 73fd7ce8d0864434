/*
 * One static helper that attaches a watcher to a money EditText and rewrites its text after each
 * edit.
 */
package com.dranerix.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class Money {

    /**
     * Keeps a money input to at most two decimals: a leading "." becomes "0." and a leading zero
     * is dropped before another digit.
     */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String fixed = text;
                int point = fixed.indexOf('.');
                // Any digits past two decimals are cut. In "12.345" the point is at index 2 of a
                // 6-character text, so there are 3 decimals, and the text becomes "12.34".
                if (point >= 0 && fixed.length() - point - 1 > 2) {
                    fixed = fixed.substring(0, point + 3);
                }
                if (fixed.startsWith(".")) {
                    fixed = "0" + fixed;
                }
                // Only one leading zero goes per pass: "05" becomes "5" and "00" becomes "0".
                if (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') {
                    fixed = fixed.substring(1);
                }
                // setText fires this watcher again. That second pass finds nothing to change, so
                // the equality check ends the loop. The caret is then moved to the end.
                if (!fixed.equals(text)) {
                    editText.setText(fixed);
                    editText.setSelection(fixed.length());
                }
            }
        });
    }
}
