/*
 * Public-field data holder with a code, a message, and a data part holding a link and a list of
 * imgs strings.
 */
package com.jalvorio.androidx.adapter;

import java.util.List;

public class InviteNew2Bean {

    public int code;
    public String message;
    public Data data;

    public static class Data {

        public String link;
        public List<String> imgs;

    }
}
