/*
 * Wraps a code, a message and a DataBean whose only content is a list of ListBean entries. Each
 * entry is a summary row with status, name, appointment time, grade, counts, distance, photo, two
 * flags and an id. Data is reached from the outside in: getData, then getList, then each entry's
 * getters. getList returns the stored list itself, so adding to it or removing from it changes the
 * bean. It stays null until setList runs, so an empty result may show up either as null or as an
 * empty list.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class CareJsListBean {
    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * chefGrade is a double here but a String in CareJsInfoBean.DataBean, so code moving a
         * value between the two must convert it.
         */
        public static class ListBean {
            /**
             * status is an int that defaults to 0 when not set.
             */
            private int status;
            private String name;
            private String appointTime;
            private double chefGrade;
            /**
             * orderCount and distance are kept as text while opinionCount and collectCount are
             * ints, so only the latter can be compared or summed without parsing.
             */
            private String orderCount;
            private String distance;
            private int opinionCount;
            private int collectCount;
            private String photo;
            /**
             * pinCrown and newbie default to false, and their getters use the is prefix, as
             * boolean accessors do.
             */
            private boolean pinCrown;
            private boolean newbie;
            private String id;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAppointTime() {
                return appointTime;
            }

            public void setAppointTime(String appointTime) {
                this.appointTime = appointTime;
            }

            public double getChefGrade() {
                return chefGrade;
            }

            public void setChefGrade(double chefGrade) {
                this.chefGrade = chefGrade;
            }

            public String getOrderCount() {
                return orderCount;
            }

            public void setOrderCount(String orderCount) {
                this.orderCount = orderCount;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public int getOpinionCount() {
                return opinionCount;
            }

            public void setOpinionCount(int opinionCount) {
                this.opinionCount = opinionCount;
            }

            public int getCollectCount() {
                return collectCount;
            }

            public void setCollectCount(int collectCount) {
                this.collectCount = collectCount;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public boolean isPinCrown() {
                return pinCrown;
            }

            public void setPinCrown(boolean pinCrown) {
                this.pinCrown = pinCrown;
            }

            public boolean isNewbie() {
                return newbie;
            }

            public void setNewbie(boolean newbie) {
                this.newbie = newbie;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
