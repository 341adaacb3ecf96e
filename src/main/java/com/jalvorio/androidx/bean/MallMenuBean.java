/*
 * Declares only an empty nested DataBean and no fields, so it carries no data.
 */
package com.jalvorio.androidx.bean;

public class MallMenuBean {

    public static class DataBean {
    }
}
