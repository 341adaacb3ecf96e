/*
 * Holds a code, a message and one Data tree of balance strings plus four period blocks: Today,
 * Yesterday, Month and LastMonth. Each period splits its total into Type entries, and each Type
 * splits into Details entries. The four period classes have identical fields but are distinct
 * types, so code written for one cannot take another without converting it. Only Data and its
 * nested classes implement Serializable; MyIncome itself does not, so the Data tree can be written
 * with Java serialization on its own while the wrapper cannot.
 */
package com.jalvorio.androidx.bean;

import java.io.Serializable;
import java.util.List;

public class MyIncome {

    public int code;
    public String message;
    public Data data;
    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding,
     * removing or retyping a field here changes it, and Data objects serialized earlier then fail
     * to read back.
     */
    public static class Data implements Serializable {

        public String balance;
        public String commissionTotal;
        public String surplus;
        public String miPrice;
        public String commissionPre;
        public Today today;
        public Yesterday yesterday;
        public Month month;
        public LastMonth lastMonth;
        public String frozenStr;
        public static class Today implements Serializable {

            public String totalCommission;
            /**
             * Here the count is an int, while each Type and Details entry keeps totalCount as a
             * string. Adding entries up to match this figure needs parsing: for example, "3" and
             * "2" give 5.
             */
            public int totalCount;
            public List<Type> type;
            public static class Type implements Serializable {

                public String channel;
                public String totalCount;
                public String totalCommission;
                public List<Details> details;
                public static class Details implements Serializable {

                    public String channel;
                    public String totalCount;
                    public String totalCommission;
                    /**
                     * serviceType is the only int in Details; the channel, count and commission
                     * beside it are strings.
                     */
                    public int serviceType;
                    public String chefId;
                }
            }
        }
        public static class Yesterday implements Serializable {

            public String totalCommission;
            public int totalCount;
            public List<Type> type;

            public static class Type implements Serializable{

                public String channel;
                public String totalCount;
                public String totalCommission;
                public List<Details> details;
                public static class Details implements Serializable {

                    public String channel;
                    public String totalCount;
                    public String totalCommission;
                    public int serviceType;
                    public String chefId;
                }
            }
        }
        public static class Month implements Serializable{

            public String totalCommission;
            public int totalCount;
            public List<Type> type;

            public static class Type  implements Serializable{

                public String channel;
                public String totalCount;
                public String totalCommission;
                public List<Details> details;
                public static class Details  implements Serializable {

                    public String channel;
                    public String totalCount;
                    public String totalCommission;
                    public int serviceType;
                    public String chefId;
                }
            }
        }
        public static class LastMonth implements Serializable{

            public String totalCommission;
            public int totalCount;
            public List<Type> type;

            public static class Type implements Serializable{

                public String channel;
                public String totalCount;
                public String totalCommission;
                public List<Details> details;
                public static class Details implements Serializable{
                    public String channel;
                    public String totalCount;
                    public String totalCommission;
                    public int serviceType;
                    public String chefId;
                }
            }
        }
    }
}
