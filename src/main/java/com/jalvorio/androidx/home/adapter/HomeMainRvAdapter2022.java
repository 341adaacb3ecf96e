/*
 * Feeds a home-screen RecyclerView whose rows come from one of three data beans, picked by which
 * constructor is used and by the data_src_type number passed with it (0, 1 or 2). getItemViewType
 * fixes the layout: position 0 is an auto-playing banner, position 1 is a single header image, and
 * every later position is a goods row backed by list entry position-2. onCreateViewHolder inflates
 * a layout and holder for each type. onBindViewHolder first branches on the holder's type and then
 * on data_src_type to read the matching bean, load images with Glide and attach click listeners
 * that start detail or list activities. data_src_type must agree with the bean given to the
 * constructor, since the other two bean fields stay null.
 */
package com.jalvorio.androidx.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.ActivityGoodsList;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.HomeDataBean;
import com.jalvorio.androidx.bean.JdGoodsListDataBean;
import com.jalvorio.androidx.bean.PddGoodsListDataBean;
import com.jalvorio.androidx.home.ActivityJdItemDetail;
import com.jalvorio.androidx.home.ActivityPddItemDetail;
import com.jalvorio.androidx.home.ActivityTbItemDetail;
import com.jalvorio.androidx.home.CardcouponDetailsActivity;
import com.jalvorio.androidx.mall.ActivityMallItemDetailNew;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Raw RecyclerView.Adapter, so each bind casts the holder to the concrete class that
 * onCreateViewHolder made for that view type; the cast only holds while the two methods agree on
 * the type-to-holder mapping.
 */
public class HomeMainRvAdapter2022 extends RecyclerView.Adapter{
    /**
     * Exactly one of these three bean fields is set, by whichever constructor ran; the other two
     * stay null for the adapter's whole life.
     */
    private HomeDataBean.DataBean home_databean;
    private PddGoodsListDataBean.DataBean pdd_bean;
    private JdGoodsListDataBean.DataBean jd_bean;
    /**
     * Used for inflating rows, as the Glide request owner and for starting every activity launched
     * from a click.
     */
    private Context lcontext;
    /**
     * Chooses the data path in onBindViewHolder and getItemCount: 0 reads home_databean, 1 reads
     * pdd_bean, 2 reads jd_bean; for any other value getItemCount returns 0.
     */
    private int data_src_type;//数据来源

    /**
     * View-type keys handed to RecyclerView; their values only need to be distinct from one
     * another, because RecyclerView pools recycled holders per key.
     */
    private static final int BANNER_ITEM=145;
    private static final int HEAD_IMAGE_ITEM_BIG=523;
    private static final int HEAD_IMAGE_ITEM_SMALL=533;
    private static final int GOODS_ITEM=881;

    /**
     * Pair with data_src_type 0, because only home_databean is filled here.
     */
    public HomeMainRvAdapter2022(Context lcontext, HomeDataBean.DataBean home_databean, int data_src_type){
        this.home_databean=home_databean;
        this.lcontext=lcontext;
        this.data_src_type=data_src_type;
    }
    /**
     * Pair with data_src_type 1, because only pdd_bean is filled here.
     */
    public HomeMainRvAdapter2022(Context lcontext, PddGoodsListDataBean.DataBean pdd_bean, int data_src_type){
        this.pdd_bean=pdd_bean;
        this.lcontext=lcontext;
        this.data_src_type=data_src_type;
    }
    /**
     * Pair with data_src_type 2, because only jd_bean is filled here.
     */
    public HomeMainRvAdapter2022(Context lcontext, JdGoodsListDataBean.DataBean jd_bean, int data_src_type){
        this.jd_bean=jd_bean;
        this.lcontext=lcontext;
        this.data_src_type=data_src_type;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType==HEAD_IMAGE_ITEM_SMALL){
            return new HeadImageViewHolder(LayoutInflater.from(lcontext).inflate(R.layout.item_main_rv_head_img,parent,false));
        }

        if (viewType==HEAD_IMAGE_ITEM_BIG){
            return new HeadImageViewHolder(LayoutInflater.from(lcontext).inflate(R.layout.item_main_rv_head_img,parent,false));
        }

        if(viewType==BANNER_ITEM){
            // The banner layout must contain a Banner with id xrv_banner, which BannerViewHolder
            // looks up.
            return new BannerViewHolder(LayoutInflater.from(lcontext).inflate(R.layout.item_main_rv_banner_list,parent,false));
        }

        return new GoodsViewHolder(LayoutInflater.from(lcontext).inflate(R.layout.item_main_rv_goods_list,parent,false));
    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, final int position) {
        // Read from the holder rather than recomputed, which gives the type onCreateViewHolder
        // built this holder for.
        final int viewType = holder.getItemViewType();
        if(viewType==HEAD_IMAGE_ITEM_SMALL){
            //图片设置Glide加载，及点击事件
            HeadImageViewHolder imageholder = (HeadImageViewHolder) holder;//强制类型转换holder 为HeadImageViewHolder
            // Each case shows the first adPlatform entry, so the chosen bean needs at least one
            // entry there, or get(0) throws IndexOutOfBoundsException. A data_src_type outside 0
            // to 2 binds nothing in this row.
            switch (data_src_type){
                case 0://淘宝
                    //Glide 图片加载
                    Glide.with(lcontext)
                             .load(home_databean.adPlatform.get(0).img)
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.load_pic_square_heng))//占位图
                            .into(imageholder.ivMainrvHeadImg);

                    // Clicking opens ActivityGoodsList with a fixed SUBNAME label and a CID string
                    // equal to the source number, here "0"; cases 1 and 2 pass "1" and "2".
                    imageholder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(lcontext, ActivityGoodsList.class);
                            intent.putExtra("SUBNAME", "9.9包邮");
                            intent.putExtra("CID", "0");
                            lcontext.startActivity(intent);
                        }
                    });
                    break;
                case 1://拼多多
                    Glide.with(lcontext)
                            .load(pdd_bean.adPlatform.get(0).img)
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.load_pic_square_heng))//占位图
                            .into(imageholder.ivMainrvHeadImg);
                    imageholder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(lcontext, ActivityGoodsList.class);
                            intent.putExtra("SUBNAME", "9.9包邮");
                            intent.putExtra("CID", "1");
                            lcontext.startActivity(intent);
                        }
                    });
                    break;
                case 2://jd
                    Glide.with(lcontext)
                            .load(jd_bean.adPlatform.get(0).img)
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.load_pic_square_heng))//占位图
                            .into(imageholder.ivMainrvHeadImg);
                    imageholder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(lcontext, ActivityGoodsList.class);
                            intent.putExtra("SUBNAME", "9.9包邮");
                            intent.putExtra("CID", "2");
                            lcontext.startActivity(intent);
                        }
                    });
                    break;
            }

        }

        if(holder.getItemViewType()==HEAD_IMAGE_ITEM_BIG){
            HeadImageViewHolder imageholder = (HeadImageViewHolder) holder;//强制类型转换holder 为HeadImageViewHolder
            Glide.with(lcontext).asBitmap()
                    .load(home_databean.adPlatform.get(0).img)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.load_pic_square_zong))//占位图
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                imageholder.ivMainrvHeadImg.setImageBitmap(resource);
                        }
                    });

        }
    //Banner
        if(holder.getItemViewType()==BANNER_ITEM){
            //初始化banner
            BannerViewHolder bannerViewHolder;
            // Each case builds the banner the same way from its own bean's adLinks: the image
            // loader, the URL list, autoplay, delay and click handler, and then start().
            switch (data_src_type){

                case 0://taobao数据轮播图

                    // Safe because onCreateViewHolder returns a BannerViewHolder for BANNER_ITEM
                    // and position 0 is the only BANNER_ITEM.
                    bannerViewHolder=(BannerViewHolder) holder;
                    // The Banner calls displayImage once for each entry of the list given to
                    // setImages, with that entry as path; Glide draws it rounded with a corner
                    // radius of 10 pixels.
                    bannerViewHolder.xrv_banner.setImageLoader( new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            Glide.with(context).load(path)
                                    .apply(new RequestOptions().transform(new RoundedCorners(10))).into(imageView);
                        }
                    });
                    //图片来源于数据源
                    final List<String> list1 = new ArrayList<>();
                    // Copies imgUrl in adLinks order, so banner slide i matches adLinks entry i,
                    // which the click handler relies on when it indexes adLinks by the clicked
                    // position. With an empty adLinks the loop adds nothing and the banner gets an
                    // empty list.
                    if (home_databean.getAdLinks().size()>0) {
                        for (int i=0; i< home_databean.getAdLinks().size();i++){
                            list1.add(home_databean.getAdLinks().get(i).imgUrl);
                        }
                    }
                    bannerViewHolder.xrv_banner.setImages(list1);//设置banner图片
                    bannerViewHolder.xrv_banner.isAutoPlay(true);//自动播放
                    // Delay is in milliseconds, so with autoplay on the slides advance every 5
                    // seconds.
                    bannerViewHolder.xrv_banner.setDelayTime(5000);//设置时间间隔


                    // linkType 0 opens ActivityMallItemDetailNew with MALLITEMID; any other
                    // linkType opens CardcouponDetailsActivity with the same id under the key
                    // "name". The id is turned into text with String.valueOf, so a goodsId of 1024
                    // is sent as "1024".
                    bannerViewHolder.xrv_banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position1) {

                            //点击之后的回调position

                            if (home_databean.getAdLinks().get(position1).linkType== 0) {
                                Intent intent = new Intent(lcontext, ActivityMallItemDetailNew.class);
                                intent.putExtra("MALLITEMID", String.valueOf( home_databean.getAdLinks().get(position1).goodsId));
                                lcontext.startActivity(intent);
                            } else{
                                Intent intent = new Intent(lcontext, CardcouponDetailsActivity.class);
                                intent.putExtra("name", String.valueOf(home_databean.getAdLinks().get(position1).goodsId));
                                lcontext.startActivity(intent);

                            }
                        }
                    });
                    // Called last, after loader, images, autoplay, delay and listener are set, so
                    // the banner is built with all of them.
                    bannerViewHolder.xrv_banner.start();
                    break;

                // Same steps as case 0, but both images and click targets come from pdd_bean's
                // adLinks.
                case 1://拼多多轮播图

                    bannerViewHolder=(BannerViewHolder) holder;
                    bannerViewHolder.xrv_banner.setImageLoader( new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            Glide.with(context).load(path)
                                    .apply(new RequestOptions().transform(new RoundedCorners(10))).into(imageView);

                        }
                    });
                    //图片来源于数据源
                    final List<String> list1_pdd = new ArrayList<>();
                    if (pdd_bean.getAdLinks().size()>0) {
                        for (int i=0; i< pdd_bean.getAdLinks().size();i++){
                            list1_pdd.add(pdd_bean.getAdLinks().get(i).imgUrl);
                        }
                    }
                    bannerViewHolder.xrv_banner.setImages(list1_pdd);//设置banner图片
                    bannerViewHolder.xrv_banner.isAutoPlay(true);//自动播放
                    bannerViewHolder.xrv_banner.setDelayTime(5000);//设置时间间隔


                    bannerViewHolder.xrv_banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position1) {

                            //点击之后的回调position

                            if (pdd_bean.getAdLinks().get(position1).linkType== 0) {
                                Intent intent = new Intent(lcontext, ActivityMallItemDetailNew.class);
                                intent.putExtra("MALLITEMID", String.valueOf( pdd_bean.getAdLinks().get(position1).goodsId));
                                lcontext.startActivity(intent);
                            } else{
                                Intent intent = new Intent(lcontext, CardcouponDetailsActivity.class);
                                intent.putExtra("name", String.valueOf(pdd_bean.getAdLinks().get(position1).goodsId));
                                lcontext.startActivity(intent);

                            }
                        }
                    });
                    bannerViewHolder.xrv_banner.start();
                    break;

                // Same steps as case 0, but both images and click targets come from jd_bean's
                // adLinks.
                case 2://JD轮播图

                    bannerViewHolder=(BannerViewHolder) holder;
                    bannerViewHolder.xrv_banner.setImageLoader( new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            Glide.with(context).load(path)
                                    .apply(new RequestOptions().transform(new RoundedCorners(10))).into(imageView);

                        }
                    });
                    //图片来源于数据源
                    final List<String> list1_jd = new ArrayList<>();
                    if (jd_bean.getAdLinks().size()>0){
                        for (int i=0; i<jd_bean.getAdLinks().size();i++){
                            list1_jd.add(jd_bean.getAdLinks().get(i).imgUrl);
                        }
                    }
                    bannerViewHolder.xrv_banner.setImages(list1_jd);//设置banner图片
                    bannerViewHolder.xrv_banner.isAutoPlay(true);//自动播放
                    bannerViewHolder.xrv_banner.setDelayTime(5000);//设置时间间隔


                    bannerViewHolder.xrv_banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position1) {

                            //点击之后的回调position

                            if (jd_bean.getAdLinks().get(position1).linkType== 0) {
                                Intent intent = new Intent(lcontext, ActivityMallItemDetailNew.class);
                                intent.putExtra("MALLITEMID", String.valueOf( jd_bean.getAdLinks().get(position1).goodsId));
                                lcontext.startActivity(intent);
                            } else{
                                Intent intent = new Intent(lcontext, CardcouponDetailsActivity.class);
                                intent.putExtra("name", String.valueOf(jd_bean.getAdLinks().get(position1).goodsId));
                                lcontext.startActivity(intent);

                            }
                        }
                    });
                    bannerViewHolder.xrv_banner.start();
                    break;


            }


        }


    //下方的商品数据填充和点击事件
        if(viewType==GOODS_ITEM){

            final GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;


            switch (data_src_type){
                case 0://taobao数据显示
                    Glide.with(lcontext).asBitmap()
                            .load((home_databean.getRecommendList().get(position-2).getMainPic().startsWith("https")?
                                    "":"https:")+home_databean.getRecommendList().get(position-2).getMainPic()+"_"+"400x400")
                            .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                            // If the sized URL fails, the same picture is loaded again without the
                            // "_400x400" suffix, into the same view with the placeholder. Loading
                            // into the view drops the row's earlier load when the holder is bound again.
                            .error(Glide.with(lcontext).asBitmap()
                                    .load(home_databean.getRecommendList().get(position-2).getMainPic().startsWith("https")?
                                            home_databean.getRecommendList().get(position-2).getMainPic():
                                            "https:"+ home_databean.getRecommendList().get(position-2).getMainPic())
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)))//占位图
                            .into(goodsViewHolder.imageView);
                    // Price, the raw upgradeCommission field and the title are shown as is; sales,
                    // commission and the tlMoney count get the fixed text prefixes and suffix
                    // shown here.
                    goodsViewHolder.title.setText(home_databean.getRecommendList().get(position-2).getTitle());
                    goodsViewHolder.actualprice.setText(home_databean.getRecommendList().get(position-2).getActualPrice());//价
                    goodsViewHolder.monthsales.setText("已售" + home_databean.getRecommendList().get(position-2).getMonthSales());//销量
                    goodsViewHolder.tv_fanyong.setText("￥" + home_databean.getRecommendList().get(position-2).getCommission());//返利
                    goodsViewHolder.tv_tuanduifanyong.setText(home_databean.getRecommendList().get(position-2).upgradeCommission);
                    goodsViewHolder.tv_mili.setText("  赠┆" + home_databean.getRecommendList().get(position-2).getTlMoney() + "米粒");
                    // The shop logo URL is loaded unchanged, with no scheme prefix or size suffix,
                    // so it must already be a full address.
                    Glide.with(lcontext).asBitmap()
                            .load(home_databean.getRecommendList().get(position-2).getShopLogo())
                            .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                            .into(goodsViewHolder.home_list_tb_img);

                    // Opens the detail screen for this source with the entry's GOODSID, read again
                    // from the list at click time using the captured position.
                    goodsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(lcontext, ActivityTbItemDetail.class);
                            intent.putExtra("GOODSID", home_databean.getRecommendList().get(position-2).getGoodsId());
                            lcontext.startActivity(intent);
                        }
                    });
                    break;
                // Same row binding as case 0, reading pdd_bean's pddList and opening
                // ActivityPddItemDetail on click.
                case 1://拼多多数据显示
                    //Recyclerview条目中对于的实体类对象获取赋值
                    Glide.with(lcontext).asBitmap()
                            .load((pdd_bean.getPddList().get(position-2).getMainPic().startsWith("https")?
                                    "":"https:")+pdd_bean.getPddList().get(position-2).getMainPic()+"_"+"400x400")
                            .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                            .error(Glide.with(lcontext).asBitmap()
                                    .load(pdd_bean.getPddList().get(position-2).getMainPic().startsWith("https")?
                                            pdd_bean.getPddList().get(position-2).getMainPic():
                                            "https:"+ pdd_bean.getPddList().get(position-2).getMainPic())
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)))//占位图
                            .into(goodsViewHolder.imageView);
                    goodsViewHolder.title.setText(pdd_bean.getPddList().get(position-2).getTitle());
                    goodsViewHolder.actualprice.setText(pdd_bean.getPddList().get(position-2).getActualPrice());//价
                    goodsViewHolder.monthsales.setText("已售" + pdd_bean.getPddList().get(position-2).getMonthSales());//销量
                    goodsViewHolder.tv_fanyong.setText("￥" + pdd_bean.getPddList().get(position-2).getCommission());//返利
                    goodsViewHolder.tv_tuanduifanyong.setText(pdd_bean.getPddList().get(position-2).upgradeCommission);
                    goodsViewHolder.tv_mili.setText("  赠┆" + pdd_bean.getPddList().get(position-2).getTlMoney() + "米粒");
                    Glide.with(lcontext).asBitmap()
                            .load(pdd_bean.getPddList().get(position-2).getShopLogo())
                            .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                            .into(goodsViewHolder.home_list_tb_img);

                    goodsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(lcontext, ActivityPddItemDetail.class);
                            intent.putExtra("GOODSID", pdd_bean.getPddList().get(position-2).getGoodsId());
                            lcontext.startActivity(intent);
                        }
                    });
                    break;
                // Same row binding as case 0, reading jd_bean's jdList and opening
                // ActivityJdItemDetail on click.
                case 2://jd数据显示
                    Glide.with(lcontext).asBitmap()
                            .load((jd_bean.getJdList().get(position-2).getMainPic().startsWith("https")?
                                    "":"https:")+jd_bean.getJdList().get(position-2).getMainPic()+"_"+"400x400")
                            .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                            .error(Glide.with(lcontext).asBitmap()
                                    .load(jd_bean.getJdList().get(position-2).getMainPic().startsWith("https")?
                                            jd_bean.getJdList().get(position-2).getMainPic():
                                            "https:"+ jd_bean.getJdList().get(position-2).getMainPic())
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)))//占位图
                            .into(goodsViewHolder.imageView);
                    goodsViewHolder.title.setText(jd_bean.getJdList().get(position-2).getTitle());
                    goodsViewHolder.actualprice.setText(jd_bean.getJdList().get(position-2).getActualPrice());//价
                    goodsViewHolder.monthsales.setText("已售" + jd_bean.getJdList().get(position-2).getMonthSales());//销量
                    goodsViewHolder.tv_fanyong.setText("￥" + jd_bean.getJdList().get(position-2).getCommission());//返利
                    goodsViewHolder.tv_tuanduifanyong.setText(jd_bean.getJdList().get(position-2).upgradeCommission);
                    goodsViewHolder.tv_mili.setText("  赠┆" + jd_bean.getJdList().get(position-2).getTlMoney() + "米粒");
                    Glide.with(lcontext).asBitmap()
                            .load(jd_bean.getJdList().get(position-2).getShopLogo())
                            .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                            .into(goodsViewHolder.home_list_tb_img);

                    goodsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(lcontext, ActivityJdItemDetail.class);
                            intent.putExtra("GOODSID", jd_bean.getJdList().get(position-2).getGoodsId());
                            lcontext.startActivity(intent);
                        }
                    });
                    break;
            }

        }

    }

    @Override
    public int getItemCount() {
        // Adds 2 to the goods count for the banner and header rows, so 10 goods give 12 items. A
        // null goods list gives 0, which also hides the banner and header rows; an empty list
        // still gives 2.
        switch (data_src_type){
            case 0:
                return home_databean.getRecommendList() != null ? home_databean.getRecommendList().size()+2 : 0;
            case 1:
                return pdd_bean.getPddList() != null ? pdd_bean.getPddList().size()+2 : 0;
            case 2:
                return jd_bean.getJdList() != null ? jd_bean.getJdList().size()+2 : 0;
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position, so it follows the slot in the list and not the goods entry
        // shown in it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (position==0){//第0个为banner栏
            return BANNER_ITEM;
        }
        if (position==1){//第一个为半图栏
            return HEAD_IMAGE_ITEM_SMALL;
        }

      return GOODS_ITEM;
    }

    //banner轮播图栏,ViewHolder
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        Banner xrv_banner;
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            xrv_banner=itemView.findViewById(R.id.xrv_banner);
        }
    }


    //广告图栏,ViewHolder
    public class HeadImageViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView ivMainrvHeadImg;

        public HeadImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ivMainrvHeadImg = (RoundedImageView)itemView.findViewById(R.id.iv_mainrv_head_img);
        }
    }
    //商品栏item,ViewHolder
    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;//商品左侧的图片
        /**
         * Target of the shop-logo load in the bind step, separate from the main goods picture
         * above it.
         */
        ImageView home_list_tb_img;
        TextView title;
        TextView actualprice;
        TextView monthsales;
        /**
         * Receives the "￥"-prefixed commission text; the view below gets the raw upgradeCommission
         * value.
         */
        TextView tv_fanyong;
        TextView tv_tuanduifanyong;
        /**
         * Receives the "  赠┆" + tlMoney + "米粒" text built during binding.
         */
        TextView tv_mili;
        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_home_buttom_img);
            home_list_tb_img = itemView.findViewById(R.id.home_list_tb_img);
            title = itemView.findViewById(R.id.item_home_buttom_title);
            actualprice = itemView.findViewById(R.id.item_home_buttom_price);
            monthsales = itemView.findViewById(R.id.item_home_buttom_sellnum);
            tv_fanyong=itemView.findViewById(R.id.tv_fanyong);
            tv_tuanduifanyong=itemView.findViewById(R.id.tv_tuanduifanyong);
            tv_mili=itemView.findViewById(R.id.tv_mili);
        }
    }

}
