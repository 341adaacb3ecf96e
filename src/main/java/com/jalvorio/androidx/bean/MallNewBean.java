/*
 * Holds the shop home page in one response, as public fields with no accessors. Data gathers the
 * config, banners, picture groups, category items, group-buy goods, the running seckill session
 * and the activity list. Nested type names repeat: SeckillTime.ActList is a goods item with stock
 * and prices, while Data.ActList is an activity with goods ids, and they are separate classes.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class MallNewBean {

    public int code;
    public Data data;

    public static class Data {

        public String minCouponMoney;
        public BusinessConfig businessConfig;
        public List<Banners> banners;
        public List<MagicList> magicList;
        public List<ItemList> itemList;
        public List<CollageGoods> collageGoods;
        /**
         * null when no seckill session is running.
         */
        public SeckillTime seckillTime;
        public List<ActList> actList;

        public static class BusinessConfig {

            /**
             * Banner height in pixels.
             */
            public int bannerHigh;
            /**
             * "0" hides the category grid.
             */
            public String showNavigation;
        }

        public static class Banners {

            /**
             * 1 for a video, whose cover picture is videoPicUrl.
             */
            public int fileType;
            /**
             * Shown directly when fileType is not 1.
             */
            public String picture;
            public String videoPicUrl;
            /**
             * 0 opens the goods, 1 a seckill activity, 2 a group-buy activity (its id in linkUrl).
             */
            public int type;
            public String goodId;
            public String sellerBusinessId;
            public String linkUrl;
        }

        public static class MagicList {

            /**
             * Each magic entry holds its own list of pictures, so the whole group is a list of
             * lists.
             */
            public List<PlusMagicList> plusMagicList;

            public static class PlusMagicList {

                public String picture;
            }
        }

        public static class ItemList {

            public String id;
            public String name;
            public String image;
        }

        public static class CollageGoods {

            public String id;
            public String goodId;
            /**
             * This is a double, while orgPrice in Goods is a string, so comparing the two means
             * parsing orgPrice first.
             */
            public double collagePrice;
            public Goods goods;
            public SpellVo spellVo;

            public static class Goods {

                public String name;
                public String orgPrice;
                public String avatarUrl;
            }

            /**
             * The members still missing are memberNum minus spellMemberNum: with memberNum 5 and
             * spellMemberNum 3, two more must join.
             */
            public static class SpellVo {

                /**
                 * Members who have joined so far.
                 */
                public int spellMemberNum;
                /**
                 * Members needed for the group to form.
                 */
                public int memberNum;
            }
        }

        /**
         * With ts at 3600 the session ends one hour after the response. ts is a long, so large
         * values do not overflow.
         */
        public static class SeckillTime {

            public String timeSessions;
            /**
             * Seconds left in the session.
             */
            public long ts;
            public List<ActList> actList;

            public static class ActList {

                public String id;
                public String goodId;
                public String name;
                /**
                 * The stock left; 0 means none remains.
                 */
                public int inventory;
                public String orgPrice;
                public String salePrice;
                public String avatarUrl;
            }
        }

        /**
         * Holds only goods ids and not the goods themselves, unlike SeckillTime.ActList, which
         * carries names and prices.
         */
        public static class ActList {

            public int fileType;
            public String image;
            public String videoPicUrl;
            public String sellerBusinessId;
            public List<Goods> goods;

            public static class Goods {

                public String goodsId;
            }
        }
    }
}
