/*
 * Sets up GoodsListActivity with its layout, the GYJXGOODSLIST endpoint, ZBLJBean for reading
 * answers and ActivityTbItemDetail as the row's target. It adds no extra request parameters.
 */
package com.jalvorio.androidx.home;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.ZBLJBean;
import com.jalvorio.androidx.comm.CommConfig;

/**
 * 高佣精选 (high-commission picks): Taobao goods from CommConfig.GYJXGOODSLIST, 20 per page, with
 * pull-to-refresh and load-more; a row's button opens the goods in ActivityTbItemDetail.
 */
public class GYJXActivity extends GoodsListActivity {

    public GYJXActivity() {
        super(R.layout.activity_gyjxactivity, CommConfig.GYJXGOODSLIST, ZBLJBean.class, ActivityTbItemDetail.class);
    }
}
