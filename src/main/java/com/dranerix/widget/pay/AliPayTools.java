package com.dranerix.widget.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.vondear.rxtools.interfaces.OnRequestListener;

import java.util.Map;

/**
 * Runs an Alipay payment for a signed order string off the main thread and reports back on it:
 * resultStatus "9000" is a paid order, anything else is not.
 */
public class AliPayTools {
    private static final String RESULT_PAID = "9000";

    public static void aliPay(final Activity activity, final String orderInfo, final OnRequestListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                final String status = result == null ? null : result.get("resultStatus");
                final String message = result == null ? null : result.get("memo");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (RESULT_PAID.equals(status)) {
                            listener.onSuccess(status);
                        } else {
                            listener.onError(message != null && message.length() > 0 ? message : status);
                        }
                    }
                });
            }
        }).start();
    }
}
