/*
 * Holds the user's address list as a code and a list of DataBean entries, each reached only
 * through getter and setter pairs. The setters store what they get without checks, and getData
 * returns the list itself, so changes made through it change this object.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class MallAddressListBean {

    private int code;
    /**
     * Stays null until setData is called, so anything iterating getData must check for null first.
     */
    private List<DataBean> data;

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

    /**
     * One delivery address of the user.
     */
    public static class DataBean {

        private String id;
        private String name;
        private String mobile;
        /**
         * Province, city and county are separate strings, and any of them can be null; a full
         * address joins them with addr.
         */
        private String province;
        private String city;
        private String county;
        /**
         * Street and house number.
         */
        private String addr;
        /**
         * 1 for the default address.
         */
        private int status;
        /**
         * Label of the address, such as home or company.
         */
        private String lb;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        /**
         * Because status is a primitive int, an address whose status was never set reads as 0,
         * which is not the default marker 1.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getLb() {
            return lb;
        }

        public void setLb(String lb) {
            this.lb = lb;
        }
    }
}
