/*
 * Holds a response with a code, two message strings, a total and a nested Data object whose Result
 * carries a list of time and status entries. Every class in the tree implements Serializable and
 * exposes only public fields, with no methods.
 */
package com.jalvorio.androidx.bean;

import java.io.Serializable;

public class WLCX implements Serializable {


    public int total;

    public String msg;

    public String message;

    public int code;


    public Data data;

    public static class Data implements Serializable{

        public String status;
        public String msg;
        public String imgUrl;

        public Result result;


        public static class Result implements Serializable {

            public String logo;
            public String type;
            public String number;
            public String issign;
            public String updateTime;
            public String expName;
            public String expPhone;
            public String expSite;
            public String courier;
            public String courierPhone;
            public String deliverystatus;
            public String takeTime;
            /**
             * Written with the full java.util name because inside Result the simple name List
             * means the nested class below; each element is one time and status pair.
             */
            public java.util.List<List> list;




            public static class List implements Serializable{

                public String time;
                public String status;



            }

        }

    }


}
