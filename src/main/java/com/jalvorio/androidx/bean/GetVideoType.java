/*
 * Two-level category tree for a picker: each Data and each Children entry implements
 * IPickerViewData and reports its name as the picker text.
 */
package com.jalvorio.androidx.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class GetVideoType {

    public int code;
    public String message;
    public List<Data> data;
    public Ext ext;
    public String msg;

    public static class Data implements IPickerViewData {
        public int id;
        public int pid;
        public String name;
        public List<Children> children;
        public int px;

        @Override
        public String getPickerViewText() {
            // Returns the field directly, so a null name gives the picker null text.
            return name;
        }


        public static class Children implements IPickerViewData {
            public int id;
            public int pid;
            public String name;
            /**
             * At this level children is a plain string, not a list, so the tree stops at two
             * levels.
             */
            public String children;
            public int px;

            @Override
            public String getPickerViewText() {
                return name;
            }

        }

    }

    public static class Ext {
    }
}
