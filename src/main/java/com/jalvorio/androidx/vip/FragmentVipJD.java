/*
 * Adds no behaviour of its own: the constructor gives VipGoodsPage the JD endpoint, the parameter
 * names and the detail screen, and VipGoodsPage does all loading, paging and display.
 */
package com.jalvorio.androidx.vip;

import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.home.ActivityJdItemDetail;

/**
 * The JD page of VipFragment, beside FragmentVipTB (Taobao): the JD goods list the home page uses
 * (eliteId 1), paged by pageIndex; a row opens ActivityJdItemDetail.
 */
public class FragmentVipJD extends VipGoodsPage {

    public FragmentVipJD() {
        super(CommConfig.HOME_JFGOODS_JD, "pageIndex", "eliteId", "1", ActivityJdItemDetail.class);
    }
}
