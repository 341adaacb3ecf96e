/*
 * Adds no behaviour of its own: the constructor gives VipGoodsPage the Pinduoduo endpoint, the
 * parameter names and the detail screen, and VipGoodsPage does all loading, paging and display.
 */
package com.jalvorio.androidx.vip;

import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.home.ActivityPddItemDetail;

/**
 * The Pinduoduo page of VipFragment, beside FragmentVipTB (Taobao): the Pinduoduo goods list the
 * home page uses (optId 8569), paged by page; a row opens ActivityPddItemDetail.
 */
public class FragmentVipPDD extends VipGoodsPage {

    public FragmentVipPDD() {
        super(CommConfig.HOME_GOODS_PDD, "page", "optId", "8569", ActivityPddItemDetail.class);
    }
}
