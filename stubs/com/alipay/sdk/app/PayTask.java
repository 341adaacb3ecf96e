/*
 * A plain stand-in for the Alipay billing service (PayTask of the Alipay SDK), which no registry
 * serves. No payment can be made through it: every payment answers unpaid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands an order to the pay service and waits for its answer. The service is not available here,
 * so the answer is always the failure status "4000" (payment failed); callers treat anything but
 * "9000" as unpaid.
 */
public class PayTask {

    /** Result status of a payment that did not go through. */
    private static final String STATUS_FAILED = "4000";

    /** The activity the service would show its pages over; nothing is shown here. */
    public PayTask(Activity activity) {
    }

    /**
     * Pays orderInfo and returns the service's answer as a map with "resultStatus", "result" and
     * "memo". Callers run it off the main thread, as the service blocks until the flow ends.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // Returns at once and shows nothing, whatever isShowPayLoading says, unlike the real
        // payV2, which blocks while its pages are shown.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_FAILED);
        result.put("result", "");
        result.put("memo", "The Alipay pay service is not available on this device; nothing was paid.");
        return result;
    }
}
