/*
 * Holds a code, a message and a list of entries whose fields are all strings apart from
 * chatRoomMembers. Counts and amounts such as memberCount and orderAmount are text and need
 * parsing before use.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class YFDQListBean {


    public int code;
    public String message;
    public List<Data> data;


    public static class Data {

        public String sourceGroupId;
        public String sourceName;
        public String chatRoomId;
        public String isOpen;
        public String nickName;
        public String chatRoomOwner;
        public String jId;
        public String v1;
        public String memberCount;
        public String isFriend;
        public String bigHeadImgUrl;
        public String smallHeadImgUrl;
        /**
         * Wildcard element type, so members can only be read as Object and must be cast by the
         * caller.
         */
        public List<?> chatRoomMembers;
        public String orderCount;
        public String orderAmount;



    }
}
