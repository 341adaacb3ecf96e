/*
 * Pulls the three known keys out of the pay service's result map into fields, which callers then
 * read. resultStatus decides success. result is the text handed on, and memo appears only in
 * toString. Keys other than these three are ignored, and a null map leaves all three fields null.
 */
package com.jalvorio.androidx.alipay;

import java.util.Map;

/**
 * The answer of the Alipay pay service (the map PayTask.payV2 returns), read into its three parts.
 * resultStatus "9000" means the order was paid; any other status (or none) means it was not.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Each of the three keys fills its own field, and a missing key leaves its field null.
        // Walking the entries gives the same outcome as calling get for each key.
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if ("resultStatus".equals(entry.getKey())) {
                resultStatus = entry.getValue();
            } else if ("result".equals(entry.getKey())) {
                result = entry.getValue();
            } else if ("memo".equals(entry.getKey())) {
                memo = entry.getValue();
            }
        }
    }

    /** The status code of the payment, "9000" when paid; null when the answer had none. */
    public String getResultStatus() {
        return resultStatus;
    }

    /** The signed result text to be checked by the server. */
    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // For logging: all three fields, shown as "null" when missing.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
