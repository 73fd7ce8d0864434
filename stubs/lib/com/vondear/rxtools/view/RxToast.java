// Stand-in for RxTools (com.vondear.rxtools.view.RxToast): short Toasts, red for errors, green for success.
package com.vondear.rxtools.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.vondear.rxtools.RxTool;

/**
 * The mark is a text prefix on a rounded coloured background here, where RxTools shows a drawable
 * icon beside the message.
 */
public class RxToast {

    public static void error(String message) {
        show(message, "\u2716 ", 0xFFD50000);
    }

    public static void success(String message) {
        show(message, "\u2714 ", 0xFF388E3C);
    }

    public static void showToast(String message) {
        show(message, "", 0xFF353A3E);
    }

    private static void show(final String message, final String mark, final int color) {
        Runnable shower = new Runnable() {
            @Override
            public void run() {
                Context context = RxTool.getContext();
                Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                float density = context.getResources().getDisplayMetrics().density;
                TextView view = new TextView(context);
                view.setText(mark + message);
                view.setTextColor(Color.WHITE);
                view.setTextSize(15);
                int pad = (int) (12 * density);
                view.setPadding(pad * 2, pad, pad * 2, pad);
                GradientDrawable background = new GradientDrawable();
                background.setColor(color);
                background.setCornerRadius(8 * density);
                view.setBackground(background);
                toast.setView(view);
                toast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            shower.run();
        } else {
            new Handler(Looper.getMainLooper()).post(shower);
        }
    }
}
