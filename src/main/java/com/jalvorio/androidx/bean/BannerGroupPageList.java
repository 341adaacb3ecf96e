/*
 * Answer of a paged list of banner groups: each record has an id and its banners in
 * plusBannerList, each holding a picture, a video picture, goods fields, a link and two int codes.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class BannerGroupPageList {
    public int code;
    public Data data;
    public String msg;

    public static class Data {
        public List<Records> records;

        public static class Records {
            public List<PlusBannerList> plusBannerList;
            public String id;

            /**
             * The fields of BannerSaveReq.PlusBannerList plus videoPicUrl, so a loaded banner can
             * be copied across field by field.
             */
            public static class PlusBannerList {
                public int fileType;
                public String videoPicUrl;
                public String picture;
                public String goodsImages;
                public String goodsName;
                public String goodId;
                public String linkUrl;
                public int type;
                public String sellerBusinessId;
            }
        }
    }
}
