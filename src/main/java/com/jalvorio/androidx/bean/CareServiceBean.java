/*
 * Holds a code, a message and a list of DataBean services. Each service keeps its name, price,
 * duration, order count, image and id behind accessors, plus public fields num, onsiteConfigId and
 * isselect that are changed in place. getData returns the stored list itself, so toggling isselect
 * or changing num on an element alters the same objects that every other holder of that list sees.
 */
package com.jalvorio.androidx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Only the nested DataBean implements Serializable; this outer class does not, so serializing a
 * whole response object throws NotSerializableException.
 */
public class CareServiceBean {
    private int code;
    private List<DataBean> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Serializable because the chosen services travel to the order screen as an Intent extra.
     */
    public static class DataBean implements Serializable {
        private String name;
        private String price;
        private String duration;
        private String orderCount;
        private String image;
        /**
         * How many of this service the user has picked; read and written directly.
         */
        public int num;
        public String onsiteConfigId;
        /**
         * isselect defaults to false and is independent of num, so nothing here keeps a selected
         * flag and a nonzero count in step.
         */
        public boolean isselect;
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(String orderCount) {
            this.orderCount = orderCount;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
