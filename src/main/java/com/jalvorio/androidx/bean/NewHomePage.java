/*
 * Holds a msg, a code, a message, an empty Ext and a list of Data records. Each record mixes
 * video, chef, movie and goods fields and has two string lists for labels and dishes.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class NewHomePage {

    public String msg;
    public int code;
    public String message;
    public Ext ext;
    public List<Data> data;

    public static class Ext {
    }

    public static class Data {

        public String videoId;
        public String videoUrl;
        public String videoPicUrl;
        public String remark;
        public String createTime;
        public String photo;
        public String chefId;
        public String chefGrade;
        public String name;
        public String comment;
        public String movieLike;
        public String movieGrade;
        public int isPortraitVideo;
        /**
         * Coordinates and distance are strings, so any distance math has to parse them first.
         * salePrice, saleNum, praiseCount, module, isPortraitVideo and onBusiness are the int
         * fields.
         */
        public String lat;
        public String lgt;
        public String distance;
        public String picUrl;
        public int praiseCount;
        public int module;
        public String goodsId;
        public String goodsName;
        public int salePrice;
        public String salePriceName;
        public int saleNum;
        public String moviePublishDate;
        public int onBusiness;
        public List<String> labelList;
        public List<String> chefDishesList;
    }
}
