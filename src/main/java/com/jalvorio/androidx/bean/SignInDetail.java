/*
 * Reply whose Data holds an id and two lists, lastMonthList and currentDayList. The element types
 * of both lists have the same seven string fields.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class SignInDetail {

    public int code;
    public Data data;
    public String message;

    public static class Data {
        public String id;
        public List<LastMonthList> lastMonthList;
        public List<CurrentDayList> currentDayList;

        /**
         * The two element classes are separate types. A record of one cannot be used where the
         * other is expected without copying its fields across.
         */
        public static class LastMonthList {
            public String rechargeCoupon;
            public String avatar;
            public String box;
            public String username;
            public String signDate;
            public String cash;
            public String miLi;


        }
        public static class CurrentDayList {
            public String rechargeCoupon;
            public String avatar;
            public String box;
            public String username;
            public String signDate;
            public String cash;
            public String miLi;


        }
    }
}
