/*
 * Lists past blind box prizes; unlike MHListBean and MHOpenBean it has no message field.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class MHRecord {

    public int code;
    public List<Data> data;

    public static class Data {

        public int id;
        public String title;
        public String img;
        public String createTime;
    }
}
