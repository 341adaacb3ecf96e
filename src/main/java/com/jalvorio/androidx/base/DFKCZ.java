/*
 * Holds one answer: a text code and the amounts, each in its own Data entry.
 */
package com.jalvorio.androidx.base;

import java.util.List;

/**
 * The electricity top-up amounts offered to the user. Unlike most answers, code comes as text
 * ("200" on success).
 */
public class DFKCZ {
    /**
     * Compare as text, for example "200".equals(code).
     */
    public String code;
    public List<Data> data;

    public static class Data {
        /** One amount in yuan, as shown on its chip. */
        public String amount;
    }
}
