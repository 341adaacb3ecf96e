/*
 * Adds no behaviour of its own: its no-argument constructor only hands GoodsListActivity a layout,
 * a list endpoint, a row bean class and a detail screen.
 */
package com.jalvorio.androidx.home;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.ZBLJBean;
import com.jalvorio.androidx.comm.CommConfig;

/**
 * 天猫超市 (Tmall supermarket): Taobao goods from CommConfig.TMCSGOODSLIST, 20 per page, with
 * pull-to-refresh and load-more; a row's button opens the goods in ActivityTbItemDetail.
 */
public class TMCSActivity extends GoodsListActivity {

    public TMCSActivity() {
        super(R.layout.activity_tmcsactivity, CommConfig.TMCSGOODSLIST, ZBLJBean.class, ActivityTbItemDetail.class);
    }
}
