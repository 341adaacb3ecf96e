/*
 * Holds a category index answer: a status code and a list of named categories, each with
 * subcategories that carry a subcid, a name and a picture. The whole tree implements Serializable,
 * so it can be written out in one piece. The getters return stored references without copying.
 */
package com.jalvorio.androidx.bean;

import java.io.Serializable;
import java.util.List;

public class IndexBeanData implements Serializable {
    private int code;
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
     * Like HomeDataBean's NavListBean, but with no cid of its own.
     */
    public static class DataBean implements Serializable {
        private String name;
        private List<SubcategoriesBean> subcategories;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the stored list; null when a category has no subcategories.
         */
        public List<SubcategoriesBean> getSubcategories() {
            return subcategories;
        }

        public void setSubcategories(List<SubcategoriesBean> subcategories) {
            this.subcategories = subcategories;
        }

        /**
         * Has no cid field, unlike NavListBean.SubcategoriesBean, so subcid alone identifies it
         * here.
         */
        public static class SubcategoriesBean implements Serializable {
            private int subcid;
            private String subcname;
            private String scpic;

            /**
             * An int, so an absent subcid reads 0.
             */
            public int getSubcid() {
                return subcid;
            }

            public void setSubcid(int subcid) {
                this.subcid = subcid;
            }

            public String getSubcname() {
                return subcname;
            }

            public void setSubcname(String subcname) {
                this.subcname = subcname;
            }

            public String getScpic() {
                return scpic;
            }

            public void setScpic(String scpic) {
                this.scpic = scpic;
            }
        }
    }
}
