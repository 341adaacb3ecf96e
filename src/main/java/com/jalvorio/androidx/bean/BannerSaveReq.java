/*
 * Request that saves one banner group under id; each PlusBannerList entry has the fields of
 * BannerGroupPageList's banners except videoPicUrl.
 */
package com.jalvorio.androidx.bean;

import java.util.ArrayList;
import java.util.List;

public class BannerSaveReq {
    public String id;
    /**
     * Starts as an empty list that the caller adds to.
     */
    public List<PlusBannerList> plusBannerList = new ArrayList<>();

    /**
     * Two int codes, fileType and type, sit beside the text fields.
     */
    public static class PlusBannerList {
        public String goodId;
        public String linkUrl;
        public String picture;
        public int fileType;
        public String goodsName;
        public String sellerBusinessId;
        public String goodsImages;
        public int type;
    }
}
