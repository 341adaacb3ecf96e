package com.jalvorio.androidx.bean;

import java.util.List;

/**
 * Holds a result code, a message and a list of labels; isselect is the only non-string field and
 * reads false when unset.
 */
public class GetLabelListByTypeId {
    public int code;

    public String msg;

    public List<Data> data;

    public static class Data {
        public String id;

        public String labelName;

        public boolean isselect;
    }
}
