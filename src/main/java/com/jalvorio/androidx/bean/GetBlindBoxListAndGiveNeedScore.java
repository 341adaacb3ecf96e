/*
 * Holds a Data with an int needScore and a list of boxes, each with an image, an id and a local
 * ischeck flag.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class GetBlindBoxListAndGiveNeedScore {
    public int code;

    public String msg;

    public Ext ext;

    public String message;

    public Data data;

    public static class Ext {

    }

    public static class Data {
        public int needScore;

        /**
         * Box entries start unchecked because ischeck defaults to false; the class itself does not
         * enforce a single selection.
         */
        public List<BoxList> boxList;

        public static class BoxList {
            public String boxImgUrl;

            public int id;

            //控制item是否选中
            public boolean ischeck=false;
        }
    }
}
