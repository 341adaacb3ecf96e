package com.jalvorio.androidx.bean;

import java.util.List;

/**
 * Holds a result code, a message and income figures for four periods. The period classes and the
 * four source classes add no members, so every period carries the same four source groups, each
 * with totals and a per-type row list; the distinct names only give each field its own type.
 */
public class GetCityIncomeList {
    public int code;

    public String message;

    public Data data;

    public static class Data {
        /**
         * Each of the four periods starts null, so a reader checks the period before reaching its
         * sources.
         */
        public Today today;

        public Yesterday yesterday;

        public Month month;

        public LastMonth lastMonth;

        /**
         * One period's incomes, split by source. Today, Yesterday, Month and LastMonth share it.
         */
        public static class Period {
            public TaokeList taokeList;

            public OilList oilList;

            public FriendList friendList;

            public ScoreList scoreList;

            /**
             * Totals of one income source, with a row per income type.
             */
            public static class IncomeList {
                /**
                 * Amounts and counts are strings, and the bean does no arithmetic; checking
                 * totalAmount against the summed detailList rows needs each value parsed first.
                 */
                public String totalAmount;

                public String orderCount;

                public List<DetailList> detailList;

                public static class DetailList {
                    public String incomeType;

                    public String orderCount;

                    public String totalAmount;
                }
            }

            public static class TaokeList extends IncomeList {
            }

            public static class OilList extends IncomeList {
            }

            public static class FriendList extends IncomeList {
            }

            public static class ScoreList extends IncomeList {
            }
        }

        /**
         * Adds nothing to Period, yet a Today cannot be assigned to the yesterday field even
         * though their contents match.
         */
        public static class Today extends Period {
        }

        public static class Yesterday extends Period {
        }

        public static class Month extends Period {
        }

        public static class LastMonth extends Period {
        }
    }
}
