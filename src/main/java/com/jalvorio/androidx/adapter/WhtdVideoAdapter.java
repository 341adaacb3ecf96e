/*
 * Binds search results as video-style cards, each with a thumbnail, goods and shop names, address,
 * distance and like, comment and share controls. The class extends BaseQuickAdapter, which
 * inflates littlevideo_recyclerview_item, calls convert for each row and supplies mContext. The
 * city and coordinates given at construction are forwarded to most detail screens. Tapping a row
 * picks a detail screen by the item's module, the heart toggles a like flag stored on the item,
 * and the share icon opens a full-screen popup with two share buttons.
 */
package com.jalvorio.androidx.adapter;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.CyberStarSearchShopList;
import com.jalvorio.androidx.newhome.ActivityNewHomeJZDetail;
import com.jalvorio.androidx.newhome.ActivityNewHomeSCDetail;
import com.jalvorio.androidx.newhome.ActivityNewHomeWXDetail;
import com.jalvorio.androidx.newhome.ActivityNewHomeYYBJ;
import com.jalvorio.androidx.newhome.ActivityTCDetail;
import com.jalvorio.androidx.newhome.care.CareJsDetailNewActivity;
import com.jalvorio.androidx.util.ShareUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Random;

public class WhtdVideoAdapter extends BaseQuickAdapter<CyberStarSearchShopList.Data, BaseViewHolder> {
    /**
     * Fixed for the adapter's lifetime; city is added to detail intents for modules 21, 23, 24 and
     * 26 only.
     */
    private final String city1;
    private final String lat1;
    private final String lgt1;

    public WhtdVideoAdapter(String city1, String lat1, String lgt1) {
        // Starts with an empty list; rows appear once data is set through BaseQuickAdapter.
        super(R.layout.littlevideo_recyclerview_item, new ArrayList<>());
        this.city1 = city1;
        this.lat1 = lat1;
        this.lgt1 = lgt1;
    }

    @Override
    protected void convert(BaseViewHolder helper, CyberStarSearchShopList.Data item) {
        final ImageView img_favor = helper.getView(R.id.img_favor);
        ImageView comment = helper.getView(R.id.comment);
        final ImageView img_share = helper.getView(R.id.img_share);
        TextView tv_zangount = helper.getView(R.id.tv_zangount);
        TextView tv_comment_num = helper.getView(R.id.tv_comment_num);
        TextView tv_share_gcount = helper.getView(R.id.tv_share_gcount);
        TextView videotext1 = helper.getView(R.id.videotext1);
        TextView shopname = helper.getView(R.id.shopname);
        TextView address = helper.getView(R.id.address);
        TextView jl = helper.getView(R.id.jl);

        LinearLayout line = helper.getView(R.id.line);
        line.setVisibility(View.VISIBLE);

        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Modules 21, 23, 24 and 26 open screens that get the shop name as title, goodsId
                // as id, and the adapter's lat, lgt and city. Module 22 gets id, lat and lgt only.
                // Any other module, e.g. 25 or 0, opens the package detail screen with goodsId
                // under "MALLITEMID".
                switch (item.module) {
                    case 23:
                        Intent intent1 = new Intent(mContext, ActivityNewHomeJZDetail.class);
                        intent1.putExtra("title", item.shopName);
                        intent1.putExtra("id", item.goodsId);
                        intent1.putExtra("lat", lat1);
                        intent1.putExtra("lgt", lgt1);
                        intent1.putExtra("city", city1);
                        mContext.startActivity(intent1);
                        break;
                    case 24:
                        Intent intent2 = new Intent(mContext, ActivityNewHomeYYBJ.class);
                        intent2.putExtra("title", item.shopName);
                        intent2.putExtra("id", item.goodsId);
                        intent2.putExtra("lat", lat1);
                        intent2.putExtra("lgt", lgt1);
                        intent2.putExtra("city", city1);
                        mContext.startActivity(intent2);
                        break;
                    case 21:
                        Intent intent3 = new Intent(mContext, ActivityNewHomeSCDetail.class);
                        intent3.putExtra("title", item.shopName);
                        intent3.putExtra("id", item.goodsId);
                        intent3.putExtra("lat", lat1);
                        intent3.putExtra("lgt", lgt1);
                        intent3.putExtra("city", city1);
                        mContext.startActivity(intent3);
                        break;
                    case 26:
                        Intent intent4 = new Intent(mContext, ActivityNewHomeWXDetail.class);
                        intent4.putExtra("title", item.shopName);
                        intent4.putExtra("id", item.goodsId);
                        intent4.putExtra("lat", lat1);
                        intent4.putExtra("lgt", lgt1);
                        intent4.putExtra("city", city1);
                        mContext.startActivity(intent4);
                        break;
                    case 22:
                        Intent intent5 = new Intent(mContext, CareJsDetailNewActivity.class);
                        intent5.putExtra("id", item.goodsId);
                        intent5.putExtra("lat", lat1);
                        intent5.putExtra("lgt", lgt1);
                        mContext.startActivity(intent5);
                        break;
                    default://套餐
                        Intent intent6 = new Intent(mContext, ActivityTCDetail.class);
                        intent6.putExtra("MALLITEMID", item.goodsId);
                        mContext.startActivity(intent6);
                        break;
                }
            }
        });

        // The icon is set from item.islike on every bind, so the state stored on the item survives
        // scrolling and rebinding.
        img_favor.setImageResource(item.islike ? R.mipmap.heart_pink : R.mipmap.heart_white);
        img_favor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the in-memory item and the icon change; the click sends nothing else
                // anywhere.
                if (item.islike) {
                    item.islike = false;
                    img_favor.setImageResource(R.mipmap.heart_white);
                } else {
                    item.islike = true;
                    img_favor.setImageResource(R.mipmap.heart_pink);
                }
            }
        });
        // nextInt(999) yields 0 to 998, and each of the three counters draws a fresh value on
        // every bind, so the numbers change when a row is rebound.
        tv_zangount.setText(new Random().nextInt(999) + "");
        tv_comment_num.setText(new Random().nextInt(999) + "");
        tv_share_gcount.setText(new Random().nextInt(999) + "");

        videotext1.setText(item.goodsName);
        shopname.setText(item.shopName);
        address.setText(item.shopAddress);
        // The distance is shown as received, e.g. a distance of 1.5 reads 距离1.5km.
        jl.setText("距离" + item.distance + "km");

        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new view and popup are built on each tap, and only the listeners inside it
                // keep a reference to the popup.
                View shareView = View.inflate(mContext, R.layout.linehb_view_dialog, null);
                // MATCH_PARENT in both directions lets the popup cover the whole window.
                PopupWindow mPop = new PopupWindow(shareView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

                //调用shareView.findViewById()方法可以获取shareView布局文件包含的子控件
                ImageView img_hb = shareView.findViewById(R.id.hb);

                shareView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPop.dismiss();
                    }
                });

                shareView.findViewById(R.id.line_wx).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The two share buttons differ only in the integer passed to
                        // ShareUtils.shareUrl, 0 here and 1 below. Both pass the video URL, the
                        // thumbnail URL and the goods name, with an empty last argument.
                        ShareUtils.shareUrl(mContext, 0, item.videoUrl, item.picUrl, item.goodsName, "");
                    }
                });

                shareView.findViewById(R.id.line_pyq).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareUtils.shareUrl(mContext, 1, item.videoUrl, item.picUrl, item.goodsName, "");
                    }
                });

                //隐藏保存按钮
                shareView.findViewById(R.id.line_bc).setVisibility(View.GONE);

                mPop.setOutsideTouchable(true);
                // Making the popup focusable lets the back key dismiss it as well as the close
                // button.
                mPop.setFocusable(true);
                mPop.showAtLocation(shareView, Gravity.BOTTOM, 0, 0);
            }
        });


        // The thumbnail loads from picUrl, the same URL passed as the share image.
        Glide.with(mContext).load(item.picUrl).into((ImageView) helper.getView(R.id.iv_thumb_item));

    }
}
