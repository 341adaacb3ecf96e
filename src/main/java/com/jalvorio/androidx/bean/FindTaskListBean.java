/*
 * Models a three-level task tree: each Data group holds TaskUserVos, each of those may hold Sub
 * entries, and each Sub may hold Subs leaves. The levels repeat most fields but type them
 * differently, so code that walks the tree cannot treat them as one type.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class FindTaskListBean {
    public int code;

    public String msg;

    public Ext ext;

    public String message;

    public List<Data> data;

    public static class Ext {

    }

    public static class Data {
        public String groupName;

        /**
         * The group-level countDownNum is separate from the per-task countDownNum in TaskUserVos;
         * both are ints that default to 0.
         */
        public int countDownNum;

        public List<TaskUserVos> taskUserVos;

        public static class TaskUserVos {
            public String buttonName;

            public String jumpCode;

            public String icon;

            public String dbtn;

            public int completedNum;

            public String title;

            public String remarks;

            public String ubtn;

            /**
             * At this level progress and taskNum are Strings, while Sub and Subs hold them as
             * ints. Comparing progress against taskNum therefore needs parsing here but not below.
             */
            public String progress;

            public String taskCode;

            public String taskNum;

            public String subTitle;

            public List<Sub> sub;

            public boolean isCompleted;

            public int countDownNum;

            public static class Sub {
                public String dbtn;

                public String icon;

                public boolean isCompleted;

                public String taskCode;

                public String subTitle;

                public String buttonName;

                public String title;

                public int completedNum;

                public String remarks;

                /**
                 * Sub's own list is named sub but holds Subs, the leaf type, which has no list of
                 * its own and ends the nesting.
                 */
                public List<Subs> sub;

                public String ubtn;

                public int taskNum;

                public int progress;

                public static class Subs {
                    public String dbtn;

                    public String icon;

                    public boolean isCompleted;

                    public String taskCode;

                    public String subTitle;

                    public String buttonName;

                    public String title;

                    public int completedNum;

                    public String remarks;

                    public String ubtn;

                    public int taskNum;

                    public int progress;

                }
            }
        }
    }
}
