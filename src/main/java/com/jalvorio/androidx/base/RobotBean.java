/*
 * Groups the robot account's details under data, beside the code and message.
 */
package com.jalvorio.androidx.base;

/**
 * The state of the user's chat robot (the WeChat account it runs on): code 200 with data, 401 when
 * the robot still has to be logged in, any other code with a message.
 */
public class RobotBean {
    public int code;
    public String message;
    public Data data;

    /**
     * end_time is in seconds, so multiply by 1000L for Java milliseconds: 1000 s gives 1000000 ms.
     */
    public static class Data {
        /** WeChat avatar URL of the robot's account. */
        public String avatar;
        /** WeChat nickname of the robot's account. */
        public String nickname;
        /** 0 when the robot is offline, any other value when it is online. */
        public int login_status;
        /** When the robot service ends, in Unix time (seconds). */
        public long end_time;
    }
}
