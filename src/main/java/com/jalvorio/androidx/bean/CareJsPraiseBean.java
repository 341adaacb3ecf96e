/*
 * Holds a code, a message and a DataBean wrapping a list of ListBean entries, each one written
 * comment with a creation date, user name, content, service item, an integer level and a label.
 * Reading goes through getData, getList and then the entry getters. getList hands back the stored
 * list rather than a copy, so edits to it land in the bean, and it stays null until setList runs.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class CareJsPraiseBean {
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

        public static class ListBean {
            /**
             * createDate is kept as text, so sorting the strings follows character order, not date
             * order, unless every value shares one zero-padded format.
             */
            private String createDate;
            private String username;
            private String content;
            private String serviceItem;
            /**
             * chefLevel is an int that defaults to 0 when absent, unlike the text fields, which
             * stay null.
             */
            private int chefLevel;
            private String opinionLabel;

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getServiceItem() {
                return serviceItem;
            }

            public void setServiceItem(String serviceItem) {
                this.serviceItem = serviceItem;
            }

            public int getChefLevel() {
                return chefLevel;
            }

            public void setChefLevel(int chefLevel) {
                this.chefLevel = chefLevel;
            }

            public String getOpinionLabel() {
                return opinionLabel;
            }

            public void setOpinionLabel(String opinionLabel) {
                this.opinionLabel = opinionLabel;
            }
        }
    }
}
