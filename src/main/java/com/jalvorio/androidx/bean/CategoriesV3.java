/*
 * Holds three category lists, shop, agent and local, in one payload.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class CategoriesV3 {
    public int code;
    public Data data;
    public String msg;

    public static class Data {
        public List<ShopCategories> shopCategories;
        public List<AgentCategories> agentCategories;
        public List<LocalCategories> localCategories;

        /**
         * The three nested classes have the same name and id fields but are distinct types, so
         * entries from one list cannot go into another without copying.
         */
        public static class AgentCategories {
            public String name;
            public String id;
        }

        public static class LocalCategories {
            public String name;
            public String id;
        }

        public static class ShopCategories {
            public String name;
            public String id;
        }
    }
}
