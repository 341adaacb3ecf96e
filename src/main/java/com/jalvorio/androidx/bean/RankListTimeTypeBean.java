/*
 * Holds the ranking setup: an int code wraps one DataBean with a countdown text and a list of
 * category tabs, each a cid and a name.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class RankListTimeTypeBean {

    private int code;
    private DataBean data;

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

    public static class DataBean {

        /**
         * Seconds until the ranking refreshes, as text; null when no countdown runs.
         */
        private String restTime;
        /**
         * Tabs keep their stored order; an empty or null list leaves no category to pick.
         */
        private List<NavListBean> navList;

        /**
         * Returns the raw text, so the caller must check for null and then parse it: "3600"
         * through Long.parseLong gives 3600 seconds, one hour.
         */
        public String getRestTime() {
            return restTime;
        }

        public void setRestTime(String restTime) {
            this.restTime = restTime;
        }

        public List<NavListBean> getNavList() {
            return navList;
        }

        public void setNavList(List<NavListBean> navList) {
            this.navList = navList;
        }

        /**
         * One ranking category tab.
         */
        public static class NavListBean {

            private int cid;
            private String name;

            public int getCid() {
                return cid;
            }

            public void setCid(int cid) {
                this.cid = cid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
