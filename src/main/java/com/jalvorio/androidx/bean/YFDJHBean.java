/*
 * Holds a code, a message and a list of entries; isFriend and isOpen are ints that read 0 when
 * unset, so unset and zero look alike.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class YFDJHBean {

    public int code;
    public String message;
    public List<Data> data;

    public static class Data {

        public int id;
        public String uid;
        public String img;
        public String sourceGroupId;
        public String sourceName;
        public String roomId;
        public String roomName;
        public int isFriend;
        public int isOpen;
    }
}
