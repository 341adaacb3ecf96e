/*
 * Holds a code, two message strings, an empty Ext and a list of Data months. Each month has string
 * totals and a list of dated entries.
 */
package com.jalvorio.androidx.bean;

public class OrderIncomeDetail {
    public int code;


    public String msg;
    public String message;
    public Ext ext;


    public static class Ext {



    }


    public java.util.List<Data> data;


    public static class Data {

        public String month;
        public String orderCount;
        public String amount;


        /**
         * Inside Data, the nested class named List hides java.util.List. That is why the
         * collection type is written fully qualified, and the bare List type argument means
         * Data.List.
         */
        public java.util.List<List> list;


        public static class List {

            public String time;
            public String title;
            public String amount;
        }
    }
}
