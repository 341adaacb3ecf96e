/*
 * Holds a response made of an integer code, a message and one DataBean payload describing a single
 * profile: text fields for name, counts, grade, distance and images, plus a collection flag. The
 * outer class reaches the payload only through getData, which returns null until setData runs, so
 * callers check it before reading. Every accessor stores or returns the reference as given, with
 * no checks or conversion.
 */
package com.jalvorio.androidx.bean;

public class CareJsInfoBean {
    /**
     * Defaults to 0 when never set, so a 0 cannot tell an absent code from a real 0.
     */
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

    /**
     * Most values here are text even where they look numeric, such as orderCount, distance and
     * chefGrade. A caller must parse them before doing arithmetic, and parsing fails on an empty
     * or non-numeric string.
     */
    public static class DataBean {
        private String name;
        private String orderCount;
        private String appointTime;
        private String distance;
        private String briefIntroduction;
        private String chefGrade;
        private String logo;
        /**
         * collection and predictIncomeCopyWriting are public with no getter or setter, so code
         * reads and writes them directly; collection is false until set.
         */
        public boolean collection;
        public String predictIncomeCopyWriting;
        private String photo;
        private String businessLicense;
        private String chefIdentification;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(String orderCount) {
            this.orderCount = orderCount;
        }

        public String getAppointTime() {
            return appointTime;
        }

        public void setAppointTime(String appointTime) {
            this.appointTime = appointTime;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getBriefIntroduction() {
            return briefIntroduction;
        }

        public void setBriefIntroduction(String briefIntroduction) {
            this.briefIntroduction = briefIntroduction;
        }

        public String getChefGrade() {
            return chefGrade;
        }

        public void setChefGrade(String chefGrade) {
            this.chefGrade = chefGrade;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getBusinessLicense() {
            return businessLicense;
        }

        public void setBusinessLicense(String businessLicense) {
            this.businessLicense = businessLicense;
        }

        public String getChefIdentification() {
            return chefIdentification;
        }

        public void setChefIdentification(String chefIdentification) {
            this.chefIdentification = chefIdentification;
        }
    }
}
