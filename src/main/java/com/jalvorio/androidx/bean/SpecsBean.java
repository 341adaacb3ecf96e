/*
 * Serializable list of stepArr entries. Each entry holds a skuType, a skuIndex and a list of names
 * that starts empty.
 */
package com.jalvorio.androidx.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpecsBean implements Serializable {
    public List<stepArr> list;

    public static class stepArr implements Serializable {
        public String skuType = "";
        public String skuIndex = "";
        public List<String> skuNames = new ArrayList<>();
    }
}
