/*
 * Answer of a paged list: data holds records, each with its media fields, a sort number, a seller
 * business id and the goods linked to it.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class ActPageListBean {
    public int code;
    public Data data;

    public static class Data {
        public List<Records> records;

        public static class Records {
            public int fileType;
            public String videoPicUrl;
            public String image;
            /**
             * A record may list several Goods, each with its own picture, name and id.
             */
            public List<Goods> goods;
            public String id;
            public int sort;
            public String sellerBusinessId;

            public static class Goods {
                public String avatarUrl;
                public String name;
                public String goodsId;
            }
        }
    }
}
