package com.jalvorio.androidx.bean;

import java.util.List;

/**
 * Holds a result code and a list of entries, each a deliverAddress with its item rules.
 */
public class DetailByGoodsIdBean {
    public int code;

    public List<Data> data;

    public static class Data {
        public String deliverAddress;

        public List<ItemVoList> itemVoList;

        public static class ItemVoList {
            /**
             * Unlike the string fields in DQXXBean.ItemBoList, type and startNum are ints and the
             * prices are doubles, so unset values read 0 and 0.0.
             */
            public int type;

            public int startNum;

            public double startPrice;

            public double additional;
        }
    }
}
