/*
 * Holds a team list: the outer code and message wrap one DataBean, whose only field is a list of
 * TeamBean members. Most member fields are private with matching getters and setters. Phone and
 * the two role picture fields are public with no accessors, so they are read and written directly.
 * Nothing here checks or derives a value: counts, flags and commission are just what was stored,
 * with ints at 0 and objects at null until set.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class MyTeamItemBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * May be null when no list was stored, and an empty list means no members; code iterating
         * getTeam() must handle both.
         */
        private List<TeamBean> team;

        public List<TeamBean> getTeam() {
            return team;
        }

        public void setTeam(List<TeamBean> team) {
            this.team = team;
        }

        /**
         * One member of the user's team.
         */
        public static class TeamBean {

            private int id;
            private String avatar;
            private String username;
            /**
             * Dates stay as text, so ordering members by date needs parsing first; this class
             * fixes no format.
             */
            private String registerdata;
            private String loginDate;
            /**
             * Commission is a double, so sums may show binary rounding and should be formatted for
             * display.
             */
            private double commission;
            /**
             * Members who joined today.
             */
            private int dayPeople;
            /**
             * Members who joined this month.
             */
            private int monthPeople;
            /**
             * The flags that follow, pid and firstComission, stay 0 when unset. A missing value
             * therefore reads the same as a real "not direct" or "no first commission".
             */
            private int num;
            /**
             * 1 for a direct member, 0 otherwise.
             */
            private int pid;
            /**
             * 1 when the member has earned a first commission.
             */
            private int firstComission;
            /**
             * These three fields are public and bypass the accessor pattern used above, so code
             * that copies only through getters and setters will miss them.
             */
            public String phone;
            public String roleTypeImg;
            public String smallRoleTypeImg;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getRegisterdata() {
                return registerdata;
            }

            public void setRegisterdata(String registerdata) {
                this.registerdata = registerdata;
            }

            public String getLoginDate() {
                return loginDate;
            }

            public void setLoginDate(String loginDate) {
                this.loginDate = loginDate;
            }

            public double getCommission() {
                return commission;
            }

            public void setCommission(double commission) {
                this.commission = commission;
            }

            public int getDayPeople() {
                return dayPeople;
            }

            public void setDayPeople(int dayPeople) {
                this.dayPeople = dayPeople;
            }

            public int getMonthPeople() {
                return monthPeople;
            }

            public void setMonthPeople(int monthPeople) {
                this.monthPeople = monthPeople;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public int getFirstComission() {
                return firstComission;
            }

            public void setFirstComission(int firstComission) {
                this.firstComission = firstComission;
            }
        }
    }
}
