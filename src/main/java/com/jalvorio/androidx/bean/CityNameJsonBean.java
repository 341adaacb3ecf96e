/*
 * Holds a named group of CityBean entries, each with a name, an area list and two public flags,
 * islect and isother.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

/**
 * Parsed with Gson, which fills the fields by name.
 */
public class CityNameJsonBean {
    private List<CityBean> cityList;
    /**
     * islect is public at both levels with no accessor and defaults to false, so selection state
     * lives on the objects themselves.
     */
    public boolean islect;
    private String name;

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class CityBean {
        private String name;
        public boolean isother;
        public boolean islect;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
