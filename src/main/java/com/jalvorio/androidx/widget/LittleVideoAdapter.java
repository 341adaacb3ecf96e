/*
 * Binds short-video entries into rows built by BaseQuickAdapter, which calls convert for each item
 * it displays. Each bind hides a divider, loads the thumbnail, sets the like heart from the item's
 * islike flag, and fills the like, comment and share counts with random numbers. It also wires a
 * share button that opens a full-screen popup with two share targets. The like state lives on the
 * item itself, so it survives rebinding, while the counts are redrawn on every bind.
 */
package com.jalvorio.androidx.widget;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.VideoBean;
import com.jalvorio.androidx.util.ShareUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Random;

public class LittleVideoAdapter extends BaseQuickAdapter<VideoBean.Data.List, BaseViewHolder> {

    public LittleVideoAdapter() {
        // Starting with an empty list means rows appear only after data is added through the base
        // adapter.
        super(R.layout.littlevideo_recyclerview_item, new ArrayList<VideoBean.Data.List>());
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean.Data.List item) {
        ImageView img_favor = helper.getView(R.id.img_favor);
        ImageView commentIcon = helper.getView(R.id.comment);
        ImageView shareIcon = helper.getView(R.id.img_share);

        TextView likeCount = helper.getView(R.id.tv_zangount);
        TextView comments = helper.getView(R.id.tv_comment_num);
        TextView share = helper.getView(R.id.tv_share_gcount);

        LinearLayout line = helper.getView(R.id.line);
        line.setVisibility(View.GONE);

        img_favor.setImageResource(item.islike ? R.mipmap.heart_pink : R.mipmap.heart_white);
        img_favor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling changes the item and swaps the icon directly, so no notify call is
                // needed, and a later rebind shows the same state from the flag.
                if(item.islike)
                {
                    item.islike = false;
                    img_favor.setImageResource(R.mipmap.heart_white);
                }
                else{
                    item.islike = true;
                    img_favor.setImageResource(R.mipmap.heart_pink);
                }
            }
        });

        // Each count is a fresh random value from 0 to 998 that changes every time the row is
        // rebound, for example after scrolling away and back.
        likeCount.setText(""+new Random().nextInt(999));
        comments.setText(""+new Random().nextInt(999));
        share.setText(""+new Random().nextInt(999));

        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接浮出一个view
                View popupView = View.inflate(mContext, R.layout.linehb_view_dialog, null);
                // A new popup is built on each tap. Making it focusable lets it take key input
                // such as back, and it is anchored to the bottom of the window.
                PopupWindow mPop = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                ImageView hb = popupView.findViewById(R.id.hb);
                popupView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPop.dismiss();
                    }
                });
                popupView.findViewById(R.id.line_wx).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The second argument selects the share target: 0 for this button and 1
                        // for the next one. Both pass the item's url, image and name, with an
                        // empty string as the last argument.
                        ShareUtils.shareUrl(mContext, 0, item.url, item.img, item.name, "");
                    }
                });
                popupView.findViewById(R.id.line_pyq).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareUtils.shareUrl(mContext, 1, item.url, item.img, item.name, "");
                    }
                });
                // Only the two share options stay visible, because this third option is hidden.
                popupView.findViewById(R.id.line_bc).setVisibility(View.GONE);
                mPop.setOutsideTouchable(true);
                mPop.setFocusable(true);
                mPop.showAtLocation(popupView, Gravity.BOTTOM,0,0);
            }
        });

        ImageView videoimg = helper.getView(R.id.iv_thumb_item);

        // The thumbnail is loaded through Glide from the item's image URL into the row's image
        // view.
        Glide.with(mContext).load(item.img).into(videoimg);
    }
}
