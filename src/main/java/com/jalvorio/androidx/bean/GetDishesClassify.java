package com.jalvorio.androidx.bean;

import com.contrarywind.interfaces.IPickerViewData;
import java.util.List;

/**
 * Holds a result code, a message and a tree of dish categories; each node lists its children as
 * the same type.
 */
public class GetDishesClassify {
    public int code;

    public String msg;

    public List<Data> data;

    public static class Data implements IPickerViewData {
        public String id;

        public String name;

        public List<Data> child;

        /**
         * Gives name as the text a picker shows for this node, or null when name is unset.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
