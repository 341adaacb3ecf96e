/*
 * Sets up GoodsListActivity for JD goods with two extra parameter pairs, sortName=commissionShare
 * and sort=desc. Every request sends these after pageId, pageSize and userId.
 */
package com.jalvorio.androidx.home;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.JDGoodsListBean;
import com.jalvorio.androidx.comm.CommConfig;

/**
 * 高佣商品 (high-commission goods): JD goods from JDGOODSSEARCH sorted by commission rate, highest
 * first, 20 per page, with pull-to-refresh and load-more; a row's button opens the goods in
 * ActivityJdItemDetail.
 */
public class GYSPActivity extends GoodsListActivity {

    public GYSPActivity() {
        super(R.layout.activity_gyspactivity, CommConfig.JDGOODSSEARCH, JDGoodsListBean.class, ActivityJdItemDetail.class,
                "sortName", "commissionShare", "sort", "desc");
    }
}
