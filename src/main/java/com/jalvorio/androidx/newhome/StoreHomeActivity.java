/*
 * Loads and shows one store's home page. onCreate reads businessId, lat and lgt from the Intent,
 * and getdata sends them to the server. When the reply's code is 200, the parsed bean fills the
 * header texts, the star row, a top photo/video pager, a goods list, a comment list and a five-tab
 * goods pager. The bean field is state shared by every adapter and click handler, and the adapters
 * read bean.data only when they bind rows. onClick handles sharing, going back, the like toggle
 * through request_mall_collect, the map chooser, dialing and the comment list.
 */
package com.jalvorio.androidx.newhome;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter2;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.StoreHomePage;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.FlowLayout;
import com.jalvorio.androidx.mall.CommentActivity;
import com.jalvorio.androidx.mall.FragmentImg;
import com.jalvorio.androidx.mall.FragmentVideo;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.jalvorio.androidx.util.LocationUtils;
import com.jalvorio.androidx.util.ShareUtils;
import com.jalvorio.androidx.widget.CustomTarget;
import com.jalvorio.androidx.widget.ViewPagerForScrollView;
import com.jalvorio.androidx.zone.VideoActivity;
import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class StoreHomeActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.shear)
    ImageView shear;
    @BindView(R.id.mall_detail_viewpager)
    ViewPager mallDetailViewpager;
    @BindView(R.id.mall_viewpager_page)
    TextView mallViewpagerPage;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sc)
    ImageView sc;
    @BindView(R.id.grade)
    TextView grade;
    @BindView(R.id.star1)
    ImageView star1;
    @BindView(R.id.star2)
    ImageView star2;
    @BindView(R.id.star3)
    ImageView star3;
    @BindView(R.id.star4)
    ImageView star4;
    @BindView(R.id.star5)
    ImageView star5;
    @BindView(R.id.text_comment1)
    TextView textComment1;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.line_lx)
    LinearLayout lineLx;
    @BindView(R.id.line_dh)
    LinearLayout lineDh;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPagerForScrollView viewpager;
    @BindView(R.id.text_comment2)
    TextView textComment2;
     /**
      * Tab titles for the bottom pager, kept parallel to fragments1, so entry i is the title of
      * page i.
      */
     ArrayList<String> strings1 = new ArrayList<>();

    /**
     * Pages of the bottom category pager, appended by process_viewpage2.
     */
    private ArrayList<Fragment> fragments1 = new ArrayList<>();
    /**
     * Pages of the top pager: an optional video page first, then one page per shop photo. Its size
     * drives the "current/total" counter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Empty titles kept parallel to fragments, because CommPagerAdapter2 takes a title list
     * alongside the page list.
     */
    ArrayList<String> strings = new ArrayList<>();

    /**
     * Raw Intent extras, sent unchanged as query parameters. businessId is also reused as the id
     * for sharing, liking and the comment list.
     */
    private String businessId,lat,lgt;
    /**
     * Null until the first response parses. The click handlers that read bean.data do nothing
     * until a response with data has arrived.
     */
    private StoreHomePage bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_home);
        ButterKnife.bind(this);
        businessId = getIntent().getStringExtra("businessId");
        lat = getIntent().getStringExtra("lat");
        lgt = getIntent().getStringExtra("lgt");
        // Called after ButterKnife.bind, so the response callback can write into the bound views.
        getdata();
    }

    private void getdata() {
        // GET request whose query carries the three extras plus the user id taken from the
        // application.
        OkHttpUtils.get().url(CommConfig.URL_BASE+CommConfig.STOREHOMEPAGE)
                .addParams("businessId",businessId)
                .addParams("lat",lat)
                .addParams("lgt",lgt)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            // On a network failure nothing is drawn and bean stays null, so the click handlers
            // that guard on bean do nothing.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                    if (response!=null){
                        // bean is assigned before the code check, so a non-200 reply still
                        // replaces it; the onClick guards therefore test bean.data as well as
                        // bean.
                        bean = JSON.parseObject(response.toString(), StoreHomePage.class);
                        if (bean.code==200){
                            //绑定轮播图（图文混合）
                            process_viewpage();
                            title.setText(bean.data.shopName);
                            // Concatenating with "" turns the numeric score into text, for example
                            // 4.5 becomes "4.5".
                            grade.setText(bean.data.averageScore+"");
                            // The same count goes to both comment labels. onClick compares
                            // textComment1's text with a fixed string to decide whether to open
                            // the list, so the text set here decides that check.
                            textComment1.setText(bean.data.totalCommentNum+"条评论");
                            textComment2.setText(bean.data.totalCommentNum+"条评论");
                            time.setText("营业时间:"+bean.data.businessHoursUp+" "+bean.data.businessHoursDown);
                            address.setText(bean.data.shopAddressStr);
                            // The distance is shown exactly as received, followed by "km", with no
                            // rounding.
                            distance.setText("距您"+bean.data.distance+"km");
                            process_recyclerView1();
                            process_recyclerView2();
                            process_viewpage2();
                            // isLike picks one of two icons for sc. request_mall_collect swaps the
                            // icon later, once the server confirms a change.
                            if (bean.data.isLike){
                                sc.setImageResource(R.mipmap.sc_ysc);
                            }else {
                                sc.setImageResource(R.mipmap.sc_wsc);
                            }
                            // The cast truncates the score. For example, 4.7 becomes 4, so star1
                            // to star4 are shown and star5 is gone. Scores below 1 or of 6 and up
                            // hit default, which leaves the stars as the layout set them.
                            switch ((int) bean.data.averageScore){
                                case 1:
                                    star1.setVisibility(View.VISIBLE);
                                    star2.setVisibility(View.GONE);
                                    star3.setVisibility(View.GONE);
                                    star4.setVisibility(View.GONE);
                                    star5.setVisibility(View.GONE);
                                    break;
                                case 2:
                                    star1.setVisibility(View.VISIBLE);
                                    star2.setVisibility(View.VISIBLE);
                                    star3.setVisibility(View.GONE);
                                    star4.setVisibility(View.GONE);
                                    star5.setVisibility(View.GONE);
                                    break;
                                case 3:
                                    star1.setVisibility(View.VISIBLE);
                                    star2.setVisibility(View.VISIBLE);
                                    star3.setVisibility(View.VISIBLE);
                                    star4.setVisibility(View.GONE);
                                    star5.setVisibility(View.GONE);
                                    break;
                                case 4:
                                    star1.setVisibility(View.VISIBLE);
                                    star2.setVisibility(View.VISIBLE);
                                    star3.setVisibility(View.VISIBLE);
                                    star4.setVisibility(View.VISIBLE);
                                    star5.setVisibility(View.GONE);
                                    break;
                                case 5:
                                    star1.setVisibility(View.VISIBLE);
                                    star2.setVisibility(View.VISIBLE);
                                    star3.setVisibility(View.VISIBLE);
                                    star4.setVisibility(View.VISIBLE);
                                    star5.setVisibility(View.VISIBLE);
                                    break;
                                default:
                                    break;
                            }
                        }else {
                            // On a non-200 code only the server's msg is shown, and every view
                            // keeps its layout state.
                            Toast.makeText(mcontext,bean.msg, Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(mcontext,"数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                    }
            }
        });
    }

    /**
     * Builds five category pages, each a StoregoodsFragment over the same data with a type code
     * from "1" to "5". The tab and its title in strings1 are added in the same order, so index i
     * lines up in both lists.
     */
    private void process_viewpage2() {
        fragments1.add(new StoregoodsFragment(bean.data,"1"));
        tabTitle.addTab(tabTitle.newTab().setText("全部"));
        strings1.add("全部");
        fragments1.add(new StoregoodsFragment(bean.data,"2"));
        tabTitle.addTab(tabTitle.newTab().setText("美食"));
        strings1.add("美食");
        fragments1.add(new StoregoodsFragment(bean.data,"3"));
        tabTitle.addTab(tabTitle.newTab().setText("酒店"));
        strings1.add("酒店");
        fragments1.add(new StoregoodsFragment(bean.data,"4"));
        tabTitle.addTab(tabTitle.newTab().setText("景点"));
        strings1.add("景点");
        fragments1.add(new StoregoodsFragment(bean.data,"5"));
        tabTitle.addTab(tabTitle.newTab().setText("其他"));
        strings1.add("其他");
        CommPagerAdapter2 adapter = new CommPagerAdapter2(getSupportFragmentManager(), fragments1,strings1);
        viewpager.setAdapter(adapter);
        tabTitle.setupWithViewPager(viewpager);
        // The offscreen limit equals the page count (5). With that limit, the ViewPager keeps
        // every category page alive instead of recreating it on each tab switch.
        viewpager.setOffscreenPageLimit(fragments1.size());
    }

    /**
     * Comment list. The adapter reads bean.data.ordersCommentList at bind time rather than copying
     * it.
     */
    private void process_recyclerView2() {
        recyclerView2.setVerticalScrollBarEnabled(false);
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view =  LayoutInflater.from(mcontext).inflate(R.layout.item_comment,parent,false);
                return new MyHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                MyHolder myHolder = (MyHolder) holder;
                // getItemCount bounds position, so this index stays inside the list.
                StoreHomePage.Data.OrdersCommentList bean1 = bean.data.ordersCommentList.get(position);
                myHolder.name.setText(bean1.nickname);
                myHolder.title.setText(bean1.cnts);
                myHolder.tag.setText(bean1.skuName);
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                Glide.with(mcontext).asBitmap().load(bean1.avatar).apply(options).into(myHolder.img);
                // Holders are recycled, so the star row is emptied before it is refilled. Without
                // this, stars from an earlier row would pile up. For example, start = 3 adds three
                // star icons, each with 5px of right padding.
                myHolder.line.removeAllViews();
                for (int i = 0; i < bean1.start; i++) {
                    ImageView imageView = new ImageView(mcontext);
                    Drawable drawable = getResources().getDrawable(R.mipmap.comment_start);
                    imageView.setImageDrawable(drawable);
                    imageView.setPadding(0,0,5,0);
                    myHolder.line.addView(imageView);
                }
                // Cancels earlier Glide loads and drops earlier listeners on the three picture
                // slots. A recycled row with fewer pictures then shows neither the previous row's
                // images nor opens its links.
                Glide.with(mcontext).clear(myHolder.img1);
                Glide.with(mcontext).clear(myHolder.img2);
                Glide.with(mcontext).clear(myHolder.img3);
                myHolder.img1.setOnClickListener(null);
                myHolder.img2.setOnClickListener(null);
                myHolder.img3.setOnClickListener(null);
                // pictures is a comma-separated URL string, and only its first three entries are
                // bound, to img1 to img3. For example, "a.jpg,b.mp4" puts a.jpg in img1 (opens the
                // image dialog) and b.mp4 in img2 (opens VideoActivity), while img3 stays cleared.
                if (bean1.pictures!=null && !bean1.pictures.isEmpty()){
                    myHolder.line_img.setVisibility(View.VISIBLE);
                    if (bean1.pictures.contains(",")){
                        String[] split = bean1.pictures.split(",");
                        for (int i = 0; i <split.length ; i++) {
                            // The loop index is copied to an effectively final local so that the
                            // anonymous listener can capture it.
                            int finalI = i;
                            if (i==0){
                                Glide.with(mcontext).asBitmap().load(split[i]).apply(options).into(myHolder.img1);
                                myHolder.img1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A ".mp4" suffix sends the URL to VideoActivity with an
                                        // empty id. Any other URL opens AppUtils.show_dialog with
                                        // that URL.
                                        if (split[finalI].endsWith(".mp4")){
                                            Intent intent = new Intent(mcontext, VideoActivity.class);
                                            intent.putExtra("url",split[finalI]);
                                            intent.putExtra("id","");
                                            startActivity(intent);
                                        }else {
                                            AppUtils.show_dialog(mcontext,split[finalI]);
                                        }
                                    }
                                });
                            } else if (i==1){
                                Glide.with(mcontext).asBitmap().load(split[i]).apply(options).into(myHolder.img2);
                                myHolder.img2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (split[finalI].endsWith(".mp4")){
                                            Intent intent = new Intent(mcontext, VideoActivity.class);
                                            intent.putExtra("url",split[finalI]);
                                            intent.putExtra("id","");
                                            startActivity(intent);
                                        }else {
                                            AppUtils.show_dialog(mcontext,split[finalI]);
                                        }
                                    }
                                });
                            }
                            if (i == 2) {
                                Glide.with(mcontext).asBitmap().load(split[i]).apply(options).into(myHolder.img3);
                                myHolder.img3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (split[finalI].endsWith(".mp4")){
                                            Intent intent = new Intent(mcontext, VideoActivity.class);
                                            intent.putExtra("url",split[finalI]);
                                            intent.putExtra("id","");
                                            startActivity(intent);
                                        }else {
                                            AppUtils.show_dialog(mcontext,split[finalI]);
                                        }
                                    }
                                });
                            }
                        }
                    }else{
                        // Without a comma, the whole string is taken as one URL for img1.
                        Glide.with(mcontext).asBitmap().load(bean1.pictures).apply(options).into(myHolder.img1);
                        myHolder.img1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (bean1.pictures.endsWith(".mp4")){
                                    Intent intent = new Intent(mcontext, VideoActivity.class);
                                    intent.putExtra("url",bean1.pictures);
                                    intent.putExtra("id","");
                                    startActivity(intent);
                                }else {
                                    AppUtils.show_dialog(mcontext,bean1.pictures);
                                }
                            }
                        });
                    }
                }else {
                    // With no pictures, the whole picture row is hidden.
                    myHolder.line_img.setVisibility(View.GONE);
                }
            }

            @Override
            public int getItemCount() {
                // A null list yields zero rows, so onBindViewHolder never indexes into it.
                return bean.data.ordersCommentList!=null?bean.data.ordersCommentList.size():0;
            }

            // Caches the item_comment child views once per holder, so binding does no findViewById
            // lookups.
            class MyHolder extends RecyclerView.ViewHolder{
                public TextView name,time,title,tag;
                public RoundedImageView img,img1,img2,img3;
                public LinearLayout line,line_img;
                public MyHolder(View view) {
                    super(view);
                    name = view.findViewById(R.id.name);
                    time = view.findViewById(R.id.time);
                    title = view.findViewById(R.id.title);
                    tag = view.findViewById(R.id.tag);
                    img = view.findViewById(R.id.img);
                    img1 = view.findViewById(R.id.img1);
                    img2 = view.findViewById(R.id.img2);
                    img3 = view.findViewById(R.id.img3);
                    line = view.findViewById(R.id.line);
                    line_img = view.findViewById(R.id.line_img);
                }
            }
        });
    }

    /**
     * Goods list. Like the comment list, it reads bean.data.goodsList at bind time.
     */
    private void process_recyclerView1() {
        recyclerView1.setVerticalScrollBarEnabled(false);
        recyclerView1.setHasFixedSize(true);
        recyclerView1.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view =  LayoutInflater.from(mcontext).inflate(R.layout.item_storegoods,parent,false);
                return new GoodsHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                GoodsHolder goodsHolder = (GoodsHolder) holder;
                StoreHomePage.Data.GoodsList goodsList = bean.data.goodsList.get(position);
                Glide.with(mcontext).asBitmap().load(goodsList.avatarUrl).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(goodsHolder.img);
                goodsHolder.title.setText(goodsList.goodsName);
                goodsHolder.num.setText("已售"+goodsList.saleNum);
                // price shows orgPrice as received. The struck-through old_price shows salePrice
                // prefixed with "¥".
                goodsHolder.price.setText(goodsList.orgPrice);
                goodsHolder.old_price.setText("¥"+goodsList.salePrice);
                // setFlags replaces every paint flag with strike-through plus anti-aliasing. Each
                // bind sets the same pair, so recycled rows stay consistent.
                goodsHolder.old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // Cleared before the labels are added, for the same recycling reason as the star
                // row.
                goodsHolder.flowlayout.removeAllViews();
                if (goodsList.labelList!=null) {
                    for (int i = 0; i < goodsList.labelList.size(); i++) {
                        TextView label = buildLabel(goodsList.labelList.get(i));
                        // The single-argument setTextSize also uses sp, so this repeats
                        // buildLabel's 10sp size.
                        label.setTextSize(10);
                        goodsHolder.flowlayout.addView(label);
                    }
                }
                // The listener is replaced on every bind, so a recycled row opens its own goods.
                // ActivityTCDetail gets goodsId under "MALLITEMID".
                goodsHolder.btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mcontext, ActivityTCDetail.class);
                        intent.putExtra("MALLITEMID",goodsList.goodsId);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return bean.data.goodsList!=null?bean.data.goodsList.size():0;
            }
        });
    }
    /**
     * Builds one tag chip for the FlowLayout: wrap-content with 10px right and bottom margins to
     * space the chips, 6dp side and 2dp top and bottom padding, blue text on the hot_search_bg
     * background.
     */
    private TextView buildLabel(String key) {
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.setMargins(0, 0, 10, 10);
        TextView label = new TextView(mcontext);
        label.setText(key);
        label.setTextColor(0xFF2E96FF);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // Each dp value goes through dpToPx and is then truncated. For example, at density 3.0,
        // 6dp becomes 18.0 and then 18px.
        label.setPadding((int) dpToPx(6), (int) dpToPx(2), (int) dpToPx(6), (int) dpToPx(2));
        label.setLayoutParams(lp2);
        label.setBackgroundResource(R.drawable.hot_search_bg);

        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return label;
    }
    /**
     * TypedValue.applyDimension multiplies dp by the display density taken from the current
     * resources.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
    /**
     * URL of the first shop photo, set by process_viewpage. It stays null when there are no
     * photos, and the share click tests for that.
     */
    private String storeimg;
    private void process_viewpage() {
        // The video page is added first, so it is page 1 when present.
        if (bean.data.shopVideoUrl!=null && !bean.data.shopVideoUrl.isEmpty()) {
            fragments.add(new FragmentVideo(bean.data.shopVideoUrl, 0));
            strings.add("");
        }
        if (!bean.data.shopPhotoImageUrl.isEmpty()) {
            // Each comma-separated photo URL becomes one FragmentImg. For example, "a,b" with a
            // video gives three pages: video, a, b.
            String[] split1 = bean.data.shopPhotoImageUrl.split(",");
            for (int j = 0; j < split1.length; j++) {
                if (j==0){
                    storeimg = split1[j];
                }
                fragments.add(new FragmentImg(split1[j]));
                strings.add("");
            }
        }
        CommPagerAdapter2 adapter = new CommPagerAdapter2(getSupportFragmentManager(), fragments,strings);
        mallDetailViewpager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive.
        mallDetailViewpager.setOffscreenPageLimit(1);
        // The counter is shown only for two or more pages. With 3 pages it starts at "1/3", and
        // onPageSelected(2) shows "3/3". With zero or one page it is hidden.
        if (fragments.size() > 1) {
            mallViewpagerPage.setText("1/" + fragments.size());
            mallDetailViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    mallViewpagerPage.setText(String.valueOf(position + 1) + "/" + fragments.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            mallViewpagerPage.setVisibility(View.GONE);
        }
    }


    /**
     * One ButterKnife-bound handler for seven views, dispatched by view id.
     */
    @OnClick({R.id.text_comment2,R.id.shear, R.id.back,R.id.sc,R.id.line_lx,R.id.line_dh,R.id.text_comment1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shear:
                // Downloads storeimg as a Bitmap and passes it, with businessId, to
                // ShareUtils.Share_Store once loaded. Without a photo, a toast is shown instead.
                if (storeimg!=null) {
                    Glide.with(this).asBitmap().load(storeimg).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ShareUtils.Share_Store(businessId,resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
                }else {
                    Toast.makeText(mcontext, "无分享图，该商品暂不支持分享", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.sc:
                // The login check comes before the bean guard. A logged-out user gets a toast and
                // the login screen even if data never loaded.
                if (JalvorioApplication.checkLoginInfo()) {
                    // request_mall_collect reads bean.data.isLike, so it runs only after a
                    // response with data.
                    if (bean == null || bean.data == null) break;
                    request_mall_collect();
                }else {
                    AppUtils.ToastCustom(mcontext,"你尚未登录，请你登录后执行此操作!",2);
                    startActivity(new Intent(mcontext, ActivityUserLogin.class));
                }
                break;
            case R.id.line_dh:
                if (bean == null || bean.data == null) break;
                // The chosen item is matched by its label text. The first entry calls
                // LocationUtils.opengd, and every other entry calls openbd.
                final String[] items = new String[]{"高德地图","百度地图"};
                new CircleDialog.Builder(this)
                        .configDialog(new ConfigDialog() {
                            @Override
                            public void onConfig(DialogParams params) {
                                //自定义dialog动画
                                params.animStyle = R.style.dialogWindowAnim;
                            }
                        })
                        .setTitle("选择导航")
                        .setTitleColor(Color.BLUE)
                        .setItems(items, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (items[position].equals("高德地图")){
                                    // Coordinates come from the response data, not the Intent
                                    // extras, and are turned into strings by concatenation.
                                    LocationUtils.opengd(mcontext,bean.data.shopName,bean.data.lat+"",bean.data.lgt+"");
                                }else {
                                    LocationUtils.openbd(mcontext,bean.data.shopName,bean.data.lat+"",bean.data.lgt+"");
                                }
                            }
                        })
                        .setNegative("取消",null)
                        .configNegative(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textColor = Color.RED;
                            }
                        })
                        .show();
                break;
            case R.id.line_lx:
                if (bean == null || bean.data == null) break;
                // An empty number shows nothing. Otherwise a confirm dialog leads to ACTION_DIAL,
                // which opens the dialer prefilled with "tel:" plus the number without placing the
                // call.
                if (!bean.data.mobile.isEmpty()) {
                    new CircleDialog.Builder(this)
                            .setText("是否拨打" + bean.data.mobile)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + bean.data.mobile);
                                    intent.setData(data);
                                    startActivity(intent);
                                }
                            })
                            .setNegative("取消", null)
                            .show();
                }
                break;
            case R.id.text_comment1:
            case R.id.text_comment2:
                // The label's own text serves as state. When it equals the fixed string, the click
                // returns without opening anything. Otherwise CommentActivity opens with
                // businessId as "goodsid" and type "0".
                if (textComment1.getText().toString().equals("暂无评论"))
                    return;
                Intent intent = new Intent(mcontext, CommentActivity.class);
                intent.putExtra("goodsid",businessId);
                intent.putExtra("type","0");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    ///////////////////////////////////////收藏/////////////////////////////////////////////
    private void request_mall_collect() {
        // Branches on the current isLike: true sends a delete and false sends an add. Both
        // requests use localType "3" and the user id, and both show a loading indicator that each
        // callback stops. The icon and isLike change only when the server answers 200, so a failed
        // request leaves the like state as it was.
        if (bean.data.isLike) {
            //删除收藏
            startLoading("");
            // The delete call uses URL_BASE and the plural parameter "correlationIds".
            OkHttpUtils.get()
                    .url(CommConfig.URL_BASE + CommConfig.LOCALCOLLECTDELETE)
                    .addParams("correlationIds", businessId)
                    .addParams("localType", "3")
                    .addParams("userId", JalvorioApplication.getUserId_2())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            stopLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            stopLoading();
                            if (response != null) {
                                // The server's msg is shown whatever the code, then the state is
                                // updated only for 200.
                                BaseBean bean1 = JSON.parseObject(response.toString(), BaseBean.class);
                                Toast.makeText(mcontext, bean1.msg, Toast.LENGTH_SHORT).show();
                                if (bean1.code == 200) {
                                    sc.setImageResource(R.mipmap.sc_wsc);
                                    bean.data.isLike = false;
                                }
                            }else{
                                Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } else {
            //添加收藏
            startLoading("");
            // The add call uses URL_MALL_BASE and the singular parameter "correlationId", passed
            // through a parameter map.
            String url = CommConfig.URL_MALL_BASE + CommConfig.LOCALCOLLECTADD;
            Map<String, String> params = new HashMap<String, String>();
            params.put("correlationId", businessId);
            params.put("localType", "3");
            params.put("userId", JalvorioApplication.getUserId_2());
            OkHttpUtils.get().url(url).params(params)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            stopLoading();
                            Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            stopLoading();
                            if (response != null) {
                                BaseBean bean1 = JSON.parseObject(response.toString(), BaseBean.class);
                                Toast.makeText(mcontext, bean1.msg, Toast.LENGTH_SHORT).show();
                                if (bean1.code == 200) {
                                    sc.setImageResource(R.mipmap.sc_ysc);
                                    bean.data.isLike = true;
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Caches the item_storegoods child views for the goods adapter, so binding does no lookups.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder{
        public TextView title,num,price,old_price;
        public TextView btn;
        public RoundedImageView img;
        public FlowLayout flowlayout;
        public GoodsHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            num = view.findViewById(R.id.num);
            img = view.findViewById(R.id.img);
            price = view.findViewById(R.id.price);
            old_price = view.findViewById(R.id.old_price);
            btn = view.findViewById(R.id.btn);
            flowlayout = view.findViewById(R.id.flowlayout);
        }
    }
}
