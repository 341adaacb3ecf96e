/*
 * Wraps a list of entries, each with image, phone and token text.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class UserListReq {

    public List<Data> data;

    public static class Data {

        public String img;
        public String phone;
        public String token;
    }
}
