// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): no payment service; every payment answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean sTestPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only: while set, payments answer paid ("9000"). */
    public static void setTestPaid(boolean paid) {
        sTestPaid = paid;
    }

    /** Call off the main thread. resultStatus "9000" means paid; here it is "4000" (failed) unless a test set paid. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sTestPaid ? "9000" : "4000");
        result.put("result", "");
        result.put("memo", sTestPaid ? "" : "payment service not available");
        return result;
    }
}
