/*
 * Feeds a home-screen RecyclerView with a fixed five-row header followed by one row per
 * recommended goods item. getItemViewType maps each position to one of four view types,
 * onCreateViewHolder inflates and sizes a holder for that type, and onBindViewHolder fills it.
 * Header rows read the nav and ad data of home_databean, and goods rows read recBeans at index
 * position minus 5. Images load through Glide, and taps start ActivityGoodsList or
 * ActivityItemDetail through lcontext, or call switchToThree on lactivity. The row layout is
 * hard-wired both in getItemViewType and in the index offsets used while binding, so the two must
 * change together.
 */
package com.jalvorio.androidx.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.ActivityGoodsList;
import com.jalvorio.androidx.MainActivity;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.HomeDataBean;
import com.jalvorio.androidx.bean.HomeListItemBean;
import com.jalvorio.androidx.home.ActivityItemDetail;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the raw adapter type, so every holder is cast to its concrete class inside onBindViewHolder
 * after checking the view type.
 */
public class HomeMainRvAdapter extends RecyclerView.Adapter{

    /**
     * Header data: the first nav entry's subcategories 5 to 8 supply the four header images, and
     * the first ad-link group's inner list supplies the banner images.
     */
    private HomeDataBean.DataBean home_databean;
    /**
     * Goods rows start at position 5, and row position p reads element p - 5; the list's size sets
     * the row count, so it must not be null.
     */
    private List<HomeListItemBean.DataBean> recBeans;
    /**
     * Used to inflate rows, to run Glide requests and to start activities.
     */
    private Context lcontext;
    /**
     * Used only by the banner click handler.
     */
    private MainActivity lactivity;

    public HomeMainRvAdapter(Context context, HomeDataBean.DataBean data, List<HomeListItemBean.DataBean> rec, MainActivity activity) {
        this.home_databean = data;
        this.lcontext = context;
        this.lactivity = activity;
        this.recBeans = rec;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Here i is the view type returned by getItemViewType, not a position. Both header types
        // share one layout and differ only in the height written to its layout params, which is in
        // pixels: 200 for small and 340 for big.
        if (i == HEAD_IMAGE_ITEM_SMALL) {
            HeadImageViewHolder headImageViewHolder = new HeadImageViewHolder(LayoutInflater.from(lcontext).inflate(R.layout.item_main_rv_head_img, viewGroup, false));
            headImageViewHolder.itemView.getLayoutParams().height = 200;
            return headImageViewHolder;
        } else if (i == HEAD_IMAGE_ITEM_BIG) {
            HeadImageViewHolder headImageViewHolder1 = new HeadImageViewHolder(LayoutInflater.from(lcontext).inflate(R.layout.item_main_rv_head_img, viewGroup, false));
            headImageViewHolder1.itemView.getLayoutParams().height = 340;
            return headImageViewHolder1;
        } else if (i == BANNER_ITEM) {
            return new BannerViewHolder(LayoutInflater.from(lcontext).inflate(R.layout.item_main_rv_banner_list, viewGroup, false));
        } else {
            // Reached for GOODS_ITEM and for any other type value.
            return new GoodsViewHolder(LayoutInflater.from(lcontext).inflate(R.layout.item_main_rv_goods_list, viewGroup, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        //加载头部标签小图片
        if (viewHolder.getItemViewType() == HEAD_IMAGE_ITEM_SMALL) {
            // Positions 0 and 1 load subcategories 5 and 6 (i + 5), so that list needs at least 7
            // entries.
            HeadImageViewHolder headImageView = (HeadImageViewHolder) viewHolder;
            Glide.with(lcontext)
                    .asBitmap()
                    .load(home_databean.getNavList().get(0).getSubcategories().get(i + 5).getScpic())
                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square_heng))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            headImageView.ivMainrvHeadImg.setImageBitmap(resource);
                        }
                    });
            headImageView.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // i is the bound position, so position 0 opens the goods list with CID 101 and
                    // position 1 opens it with CID 102, each passing its own SUBNAME.
                    if (i == 0) {       //天猫超市
                        Intent intent = new Intent(lcontext,ActivityGoodsList.class);
                        intent.putExtra("SUBNAME","天猫超市");
                        intent.putExtra("CID","101");
                        lcontext.startActivity(intent);
                    }
                    if (i == 1) {       //品牌特价
                        Intent intent = new Intent(lcontext,ActivityGoodsList.class);
                        intent.putExtra("SUBNAME","品牌特价");
                        intent.putExtra("CID","102");
                        lcontext.startActivity(intent);
                    }
                }
            });
        }

        //加载头部标签大图片
        if (viewHolder.getItemViewType() == HEAD_IMAGE_ITEM_BIG) {
            // Positions 3 and 4 load subcategories 7 and 8 (i + 4), continuing directly after the
            // 5 and 6 used by the small headers.
            HeadImageViewHolder headImageView = (HeadImageViewHolder) viewHolder;
            Glide.with(lcontext)
                    .asBitmap()
                    .load(home_databean.getNavList().get(0).getSubcategories().get(i + 4).getScpic())
                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square_zong))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            headImageView.ivMainrvHeadImg.setImageBitmap(resource);
                        }
                    });
            headImageView.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position 3 opens the list with CID 103, and position 4 opens it with CID
                    // 100.
                    if (i == 3) {       //优选商品
                        Intent intent = new Intent(lcontext,ActivityGoodsList.class);
                        intent.putExtra("SUBNAME","优选商品");
                        intent.putExtra("CID","103");
                        lcontext.startActivity(intent);
                    }
                    if (i == 4) {       //9.9包邮
                        Intent intent = new Intent(lcontext,ActivityGoodsList.class);
                        intent.putExtra("SUBNAME","9.9包邮");
                        intent.putExtra("CID","100");
                        lcontext.startActivity(intent);
                    }
                }
            });
        }

        //加载Banner
        if (viewHolder.getItemViewType() == BANNER_ITEM) {
            BannerViewHolder bannerHolder = (BannerViewHolder) viewHolder;
            // The banner gets each slide image through this loader, which hands the path straight
            // to Glide.
            bannerHolder.xrv_banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    Glide.with(context).load(path).into(imageView);
                }
            });
            // Collects the img of each entry in the first ad-link group's list, in order. An empty
            // inner list leaves bimgs empty, but the outer list must hold at least one group.
            List<String> bimgs = new ArrayList<>();
            if (home_databean.getAdLinks().get(0).getAdLinks().size() > 0) {
                for (int x = 0; x < home_databean.getAdLinks().get(0).getAdLinks().size(); x++) {
                    bimgs.add(home_databean.getAdLinks().get(0).getAdLinks().get(x).getImg());
                }
            }
            bannerHolder.xrv_banner.setImages(bimgs);
            bannerHolder.xrv_banner.isAutoPlay(true);
            // Auto-play advances the slides after a delay of 5000, which this banner library takes
            // in milliseconds.
            bannerHolder.xrv_banner.setDelayTime(5000);
            bannerHolder.xrv_banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Only the first two slides respond. Slide 1 calls switchToThree on the host
                    // activity, slide 0 opens the detail page for a fixed GOODSID, and any other
                    // slide does nothing.
                    if (position == 1) {
                        lactivity.switchToThree();
                    }
                    if (position == 0) {
                        Intent intent = new Intent(lcontext,ActivityItemDetail.class);
                        intent.putExtra("GOODSID","649912492177");
                        lcontext.startActivity(intent);
                    }

                }
            });
            // Called last, once the loader, images, timing and listener are already set.
            bannerHolder.xrv_banner.start();
        }

        //加载商品列表
        if (viewHolder.getItemViewType() == GOODS_ITEM) {
            GoodsViewHolder goodsViewHolder = (GoodsViewHolder) viewHolder;
            // Cancels the request left by an earlier bind of this recycled holder and clears its
            // view. Without this, a late bitmap from another row could land on this one.
            Glide.with(lcontext).clear(goodsViewHolder.imageTarget);
            Glide.with(lcontext).clear(goodsViewHolder.imageView);
            goodsViewHolder.imageTarget = Glide.with(lcontext)
                    .asBitmap()
                    .load((recBeans.get(i - 5).getMainPic().startsWith("https") ? "" : "https:")+recBeans.get(i - 5).getMainPic()+"_400x400")
                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            Glide.with(lcontext )
                                    .asBitmap()
                                    .load(recBeans.get(i-5).getMainPic().startsWith("https") ? recBeans.get(i-5).getMainPic() : "https:"+recBeans.get(i-5).getMainPic())
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(goodsViewHolder.imageView);
                            super.onLoadFailed(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            goodsViewHolder.imageView.setImageBitmap(resource);
                        }
                    });
            // Every text comes from element i - 5. Coupon and commission values get a currency
            // suffix, and the sales count gets a label prefix.
            goodsViewHolder.title.setText(recBeans.get(i-5).getTitle());
            goodsViewHolder.actualprice.setText(recBeans.get(i-5).getActualPrice());
            goodsViewHolder.subvalue.setText("券  "+recBeans.get(i-5).getCouponPrice()+"元");
            goodsViewHolder.monthsales.setText("月售"+recBeans.get(i-5).getMonthSales());
            goodsViewHolder.commission.setText("    "+recBeans.get(i-5).getCommission()+"元");
            // The listener captures this bind's position i, so a tap sends the goodsId of element
            // i - 5 to the detail page.
            goodsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(lcontext,ActivityItemDetail.class);
                    intent.putExtra("GOODSID",recBeans.get(i-5).getGoodsId());
                    lcontext.startActivity(intent);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // The row count is the 5 fixed header rows plus the goods count. For example, 20 goods
        // give 5 + 20 = 25 rows. If the total is zero or below, the
        // result is 0 rows.
        int number = 5;
        if (recBeans.size() + number > 0) {
            return number + recBeans.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // The adapter position itself serves as the id.
        return position;
    }

    /**
     * The four view type codes only need to differ from one another, and nothing else reads their
     * values.
     */
    private static final int BANNER_ITEM = 145;
    private static final int GOODS_ITEM = 881;
    private static final int HEAD_IMAGE_ITEM_BIG = 523;
    private static final int HEAD_IMAGE_ITEM_SMALL = 533;

    @Override
    public int getItemViewType(int position) {
        // Position layout: 0 and 1 are small headers, 2 is the banner, 3 and 4 are big headers,
        // and 5 onward are goods. The non-short-circuit | gives the same result here because both
        // operands are plain comparisons.
        boolean smallhead = (position == 1) | (position == 0);
        if (smallhead) {
            return HEAD_IMAGE_ITEM_SMALL;
        }
        if (position == 2) {
            return BANNER_ITEM;
        }
        if (position == 3) {
            return HEAD_IMAGE_ITEM_BIG;
        }
        if (position == 4) {
            return HEAD_IMAGE_ITEM_BIG;
        }
        return GOODS_ITEM;
    }

    /**
     * Holds the single image view that both header row types use.
     */
    public class HeadImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivMainrvHeadImg;

        public HeadImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ivMainrvHeadImg = itemView.findViewById(R.id.iv_mainrv_head_img);
        }
    }

    /**
     * Wraps the Banner widget found in the banner row layout.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {

        Banner xrv_banner;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            xrv_banner = itemView.findViewById(R.id.xrv_banner);

        }
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        /**
         * The Glide target of the most recent main-image request, kept so that the next bind can
         * clear it.
         */
        SimpleTarget<Bitmap> imageTarget;
        TextView title,actualprice,
                subvalue,monthsales,commission;

        /**
         * Looks up the thumbnail and the five text fields from the goods row layout.
         */
        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_home_buttom_img);
            title = itemView.findViewById(R.id.item_home_buttom_title);     //商品标题
            actualprice = itemView.findViewById(R.id.item_home_buttom_price);   //卷后价
            subvalue = itemView.findViewById(R.id.item_home_buttom_quan);       //卷
            monthsales = itemView.findViewById(R.id.item_home_buttom_sellnum);  //销量
            commission = itemView.findViewById(R.id.item_home_buttom_zuan);     //赚
        }
    }

}
