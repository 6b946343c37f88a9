// Stand-in for the payment SDK's PayTask (com.alipay.sdk.app): no payment service here, so payV2 always answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** The payment service's code for a completed payment. */
    static final String PAID = "9000";
    /** Its code for a payment that failed. */
    static final String FAILED = "4000";

    /**
     * TEST ONLY: a test in this package sets it to true to have payV2 answer paid, and back to false after.
     * Main code never sets it: outside tests every payment stays unpaid.
     */
    static volatile boolean paidForTests;

    public PayTask(Activity activity) {
    }

    /** Answers as the payment service would: resultStatus, result and memo; never paid outside tests. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> answer = new HashMap<>();
        if (paidForTests) {
            answer.put("resultStatus", PAID);
            answer.put("result", orderInfo);
            answer.put("memo", "");
        } else {
            answer.put("resultStatus", FAILED);
            answer.put("result", "");
            answer.put("memo", "未接入支付服务，订单未支付");
        }
        return answer;
    }
}
