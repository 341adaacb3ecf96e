/*
 * Shows a ranking screen with a countdown header, a switch between two ranking types, a three-item
 * top area and a tab pager holding one list page per category. onCreate binds the views, starts a
 * network request for the remaining time and the category list, and then wires the listeners. The
 * response builds parallel lists of tab titles and FragmentRankList pages, gives each page its
 * list height, the current rankType and a category id as arguments, and hands both lists to
 * HomeFragmentAdapter and the TabLayout. rankType is shared state: the two switch buttons change
 * it, and switchRankType pushes it into every page. setTopItemData fills the top-three area from
 * lists its caller passes in.
 */
package com.jalvorio.androidx.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.RankListTimeTypeBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.comm.ScreenUtils;
import com.jalvorio.androidx.custom.RankListNestedScrollView;
import com.jalvorio.androidx.home.adapter.HomeFragmentAdapter;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActivityRankList extends BaseActivity {
    private ViewPager rank_viewpager;
    private TabLayout tabLayout;
    private ImageView ivRankBack;
    private TextView tvRankHour;
    private TextView tvRankMin;
    private TextView tvRankSec;
    private CountDownTimer countDownTimer;
    /**
     * Tab titles, kept parallel to fragments: index i of each list comes from the same category
     * entry, so getTabView can look up a title by tab position.
     */
    private List<String> tabTitle = new ArrayList<>();
    /**
     * Pages built from the response, in category order; every entry is a FragmentRankList, which
     * switchRankType relies on when it casts.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private HomeFragmentAdapter myadapter;
    private LinearLayout ll_head_countdowntime;
    private LinearLayout ll_ranklist_head;
    private LinearLayout ll_goods_list;
    private LinearLayout ll_rank_select;
    private RelativeLayout rl_rank_top_item;
    private RankListNestedScrollView mainContent;
    private ImageView ivTopTitleIcon1;
    private TextView tvTopTitle1;
    private TextView tvTopSalesOne1;
    private TextView tvTopSalesTwo1;
    private TextView tvTopPrice1;
    private ImageView ivTopTitleIcon2;
    private TextView tvTopTitle2;
    private TextView tvTopSalesOne2;
    private TextView tvTopSalesTwo2;
    private TextView tvTopPrice2;
    private ImageView ivTopTitleIcon3;
    private TextView tvTopTitle3;
    private TextView tvTopSalesOne3;
    private TextView tvTopSalesTwo3;
    private TextView tvTopPrice3;
    private TextView tvRankToday;
    private TextView tvRankShishi;
    /**
     * Read when each page is created and rewritten by the two switch buttons; the only values the
     * code assigns are "1" and "2".
     */
    private String rankType = "1"; //排行榜类型：1实时热推榜、2今日热推榜

    /**
     * Request code passed to FragmentRankList.requestXrvData when a change of ranking type reloads
     * a page that already has its view.
     */
    private static final int REQUEST_TYPE_RADIOCHECK = 4;

    private RelativeLayout rl_top_1;
    private RelativeLayout rl_top_2;
    private RelativeLayout rl_top_3;

    private LinearLayout ll_ranklist_foot;

    private ImageView ivTopItem1;
    private ImageView ivTopItem2;
    private ImageView ivTopItem3;

    private LinearLayout llTopItem1;
    private LinearLayout llTopItem2;
    private LinearLayout llTopItem3;

    private LinearLayout llTopItemTitle1;
    private LinearLayout llTopItemTitle2;
    private LinearLayout llTopItemTitle3;

    /**
     * Set to this activity in initview; Glide, the inflater, the intents and dp2px all use it, so
     * initview must run first.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranklist);
        // initview runs first because the other two steps read the views it finds. initdata only
        // starts an asynchronous request, so the listeners are in place before any response
        // arrives.
        initview();
        initdata();
        initlistener();
    }

    /**
     * Wires the two type switches, the goods-list sizing, the header colour that follows
     * scrolling, and the back button.
     */
    private void initlistener() {
        tvRankShishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the type that is already active does nothing. Otherwise the styles of
                // the two buttons swap, rankType becomes "1", and every page is told.
                if ("1".equals(rankType)) return;
                if ("2".equals(rankType)){
                    //切换背景
                    tvRankToday.setBackgroundResource(R.color.transparent);
                    tvRankToday.setTextColor(getColor(R.color.black));
                    tvRankShishi.setBackgroundResource(R.mipmap.ranklist_select_bg_red);
                    tvRankShishi.setTextColor(getColor(R.color.white));
                    rankType = "1";
                    switchRankType();
                }
            }
        });

        tvRankToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the other switch: it returns early when rankType is already "2",
                // otherwise moves the red selected background to this button and pushes "2" to the
                // pages.
                if ("2".equals(rankType)) return;
                if ("1".equals(rankType)){
                    //切换背景
                    tvRankShishi.setBackgroundResource(R.color.transparent);
                    tvRankShishi.setTextColor(getColor(R.color.black));
                    tvRankToday.setBackgroundResource(R.mipmap.ranklist_select_bg_red);
                    tvRankToday.setTextColor(getColor(R.color.white));
                    rankType = "2";
                    switchRankType();
                }
            }
        });

        // Posted so it runs after layout; before that, getHeight on the sibling views returns 0
        // and the list would be sized to the whole screen.
        ll_goods_list.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = ll_goods_list.getLayoutParams();
                // The list takes what is left of the content height after the select bar, the
                // countdown header, a 15dp gap and the footer. For example, 1800 - 120 - 150 - 45
                // (15dp at density 3) - 100 = 1385 px.
                layoutParams.height = (ScreenUtils.getScreenContentHeight(ActivityRankList.this)-ll_rank_select.getHeight()
                        - ll_head_countdowntime.getHeight()- AppUtils.dp2px(mContext,15)-ll_ranklist_foot.getHeight());
                ll_goods_list.setLayoutParams(layoutParams);
                // Passes the measured header height to the custom scroll view so it can use the
                // height in its own scroll handling.
                mainContent.setLl_head_countdowntime_height(ll_head_countdowntime.getHeight());
            }
        });

        mainContent.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e(JalvorioApplication.LOG_FLAG,"Y="+scrollY);
                // Above 170 px of vertical scroll the countdown header gets a solid red
                // background; at 170 or below the background resource is cleared, so the header
                // shows whatever is behind it.
                if (scrollY>170){
                    ll_head_countdowntime.setBackgroundColor(0xFFFF2A39);
                }else {
                    ll_head_countdowntime.setBackgroundResource(0);
                }
            }
        });

        //返回键
        ivRankBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    finish();
            }
        });
    }

    /**
     * Tells every page about the new rankType. Pages with a view reload their list now; the
     * others load with it when their view is made, a page not yet added reading it from its
     * arguments. A page is the one the pager holds under FragmentPagerAdapter's tag (after a
     * recreation the restored one), else the one built for it.
     */
    private void switchRankType() {
        for (int i = 0; i < fragments.size(); i++) {
            // Every entry in fragments was built as a FragmentRankList, so the cast below holds
            // for both the tagged fragment and the built one.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + rank_viewpager.getId() + ":" + i);
            FragmentRankList rankFragment = (FragmentRankList) (fragment != null ? fragment : fragments.get(i));
            rankFragment.setRequestType(rankType);
            if (rankFragment.getView() != null) {
                rankFragment.requestXrvData(REQUEST_TYPE_RADIOCHECK);
            } else if (!rankFragment.isAdded()) {
                rankFragment.getArguments().putString("RANKTYPE", rankType);
            }
        }
    }

    private void initdata() {
        requestTimeAndType();
    }

    /**
     * Posts to the time-and-type endpoint with no parameters. A network failure is only logged, so
     * the pager and tabs stay empty and no countdown runs.
     */
    private void requestTimeAndType() {
        String time_tpye_url = CommConfig.URL_BASE + CommConfig.RANK_LIST_TIME_TYPE;
        OkHttpUtils.post().url(time_tpye_url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    // The page is set up only when the body is non-null and parses with code 200;
                    // any other code leaves the screen without tabs.
                    RankListTimeTypeBean rankListTimeTypeBean = JSON.parseObject(response, RankListTimeTypeBean.class);
                    if (rankListTimeTypeBean.getCode() == 200) {
                        if (rankListTimeTypeBean.getData().getRestTime()!=null){
                            // restTime is a count of seconds, since setCoutDownTime multiplies it
                            // by 1000. A value of 0 or less starts no timer and leaves the header
                            // fields as they are.
                            int resttime = Integer.parseInt(rankListTimeTypeBean.getData().getRestTime());
                            if (resttime > 0) {
                                setCoutDownTime(resttime);
                            }
                        }
                        int screenContentHeight = ScreenUtils.getScreenContentHeight(ActivityRankList.this);
                        // A page's list height is the content height minus the select bar,
                        // countdown header, tab strip and footer, for example 1800 - 120 - 150 -
                        // 90 - 100 = 1340 px. It is passed as a string under HEIGHT.
                        int fragment_list_height = screenContentHeight - ll_rank_select.getHeight() - ll_head_countdowntime.getHeight() - tabLayout.getHeight()-ll_ranklist_foot.getHeight();
                        if (rankListTimeTypeBean.getData().getNavList().size()>0){
                            // Each navigation entry yields exactly one tab title and one page,
                            // appended in the same order, so both lists stay the same length and
                            // aligned by index.
                            for (int i=0;i<rankListTimeTypeBean.getData().getNavList().size();i++){
                                //tab
                                tabTitle.add(rankListTimeTypeBean.getData().getNavList().get(i).getName());
                                //fragment
                                FragmentRankList rankFragment = new FragmentRankList(ActivityRankList.this);
                                //fragment传值（高度和请求排行榜实时或今日）
                                Bundle bundle = new Bundle();
                                bundle.putString("HEIGHT",String.valueOf(fragment_list_height));
                                // Each fragment captures the ranking type current when it is
                                // created. Later switches reach every fragment through
                                // switchRankType.
                                bundle.putString("RANKTYPE",rankType);
                                // The page's category id, also passed as a string, tells each page
                                // which category to load.
                                bundle.putString("RANK_CID",String.valueOf(rankListTimeTypeBean.getData().getNavList().get(i).getCid()));
                                rankFragment.setArguments(bundle);

                                fragments.add(rankFragment);
                            }
                        }

                        // The adapter gets the same list instances; setupWithViewPager then
                        // creates one tab per adapter page with the adapter's titles.
                        myadapter = new HomeFragmentAdapter(getSupportFragmentManager(),fragments,tabTitle);

                        rank_viewpager.setAdapter(myadapter);
                        tabLayout.setupWithViewPager(rank_viewpager);
                        rank_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        // Replaces each default tab with the inflated custom layout. The selection
                        // listener below depends on this, because it reads tv_top_item from
                        // getCustomView.
                        for (int i = 0; i < tabLayout.getTabCount(); i++) {
                            TabLayout.Tab tab = tabLayout.getTabAt(i);
                            tab.setCustomView(getTabView(i));
                        }

                        // Tab 0 is already selected when setupWithViewPager runs, before the
                        // listener below is added, so its selected style is applied here by hand.
                        // An empty category list leaves no tab, and v stays null.
                        View v = tabLayout.getTabCount() > 0 ? tabLayout.getTabAt(0).getCustomView() : null;
                        if (v!=null){
                            TextView textView = v.findViewById(R.id.tv_top_item);
                            textView.setTextColor(getResources().getColor(R.color.white));
                            textView.setBackgroundResource(R.drawable.ranklist_tablayout_select_bg);
                        }

                        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                // A selected tab gets white text on the selected drawable, and
                                // onTabUnselected restores black text on a transparent background,
                                // so only one tab looks selected at a time.
                                TextView textView = tab.getCustomView().findViewById(R.id.tv_top_item);
                                textView.setTextColor(getResources().getColor(R.color.white));
                                textView.setBackgroundResource(R.drawable.ranklist_tablayout_select_bg);
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {
                                TextView textView = tab.getCustomView().findViewById(R.id.tv_top_item);
                                textView.setTextColor(getResources().getColor(R.color.black));
                                textView.setBackgroundResource(R.color.transparent);
                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Divides pixels by the display density and truncates. For example, 300 px at density 2.0
     * gives 150, and 301 px at density 2.0 also gives 150.
     */
    private int convertPixelToDp(int pixel){
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        float density = dm.density;
        return (int) (pixel / density);
    }

    /**
     * Starts a one-second countdown of resttime seconds and keeps the reference so onDestroy can
     * cancel it.
     */
    private void setCoutDownTime(int resttime){
        countDownTimer = new CountDownTimer(resttime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Skips view updates once the activity is finishing, because ticks can still
                // arrive until onDestroy cancels the timer.
                if (isFinishing()) return;

                Long millis = millisUntilFinished;

                //分成秒数
                Long secondCount = millis / 1000;
                //小时数
                Long minuteCount = secondCount / 3600;
                //小时后剩下的分钟数
                Long minute = secondCount % 3600/60;
                //分钟后剩下的秒数
                Long second = secondCount%3600%60;

                tvRankHour.setText(String.valueOf(minuteCount));
                tvRankMin.setText(String.valueOf(minute));
                tvRankSec.setText(String.valueOf(second));
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
    }

    /**
     * Builds a tab's custom view with no parent and puts the title of the same index into
     * tv_top_item, the view the selection code later restyles.
     */
    private View getTabView(int currentPosition){
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_tab,null);
        TextView textview = v.findViewById(R.id.tv_top_item);
        textview.setText(tabTitle.get(currentPosition));
        return v;
    }

    /**
     * Looks up every view this activity touches. Any id missing from activity_ranklist leaves that
     * field null and makes later calls on it fail.
     */
    private void initview() {
        mContext = this;
        mainContent = findViewById(R.id.main_content);
        ivTopItem2 = (ImageView)findViewById(R.id.iv_top_item_2);
        llTopItem2 = findViewById(R.id.ll_top_item_2);
        tvTopSalesOne2 = (TextView)findViewById(R.id.tv_top_sales_one_2);
        tvTopSalesTwo2 = (TextView)findViewById(R.id.tv_top_sales_two_2);
        llTopItemTitle2 = findViewById(R.id.ll_top_item_title_2);
        ivTopTitleIcon2 = (ImageView)findViewById(R.id.iv_top_title_icon_2);
        tvTopTitle2 = (TextView)findViewById(R.id.tv_top_title_2);
        tvTopPrice2 = (TextView)findViewById(R.id.tv_top_price_2);
        ivTopItem1 = (ImageView)findViewById(R.id.iv_top_item_1);
        llTopItem1 = findViewById(R.id.ll_top_item_1);
        tvTopSalesOne1 = (TextView)findViewById(R.id.tv_top_sales_one_1);
        tvTopSalesTwo1 = (TextView)findViewById(R.id.tv_top_sales_two_1);
        llTopItemTitle1 = findViewById(R.id.ll_top_item_title_1);
        ivTopTitleIcon1 = (ImageView)findViewById(R.id.iv_top_title_icon_1);
        tvTopTitle1 = (TextView)findViewById(R.id.tv_top_title_1);
        tvTopPrice1 = (TextView)findViewById(R.id.tv_top_price_1);
        ivTopItem3 = (ImageView)findViewById(R.id.iv_top_item_3);
        llTopItem3 = findViewById(R.id.ll_top_item_3);
        tvTopSalesOne3 = (TextView)findViewById(R.id.tv_top_sales_one_3);
        tvTopSalesTwo3 = (TextView)findViewById(R.id.tv_top_sales_two_3);
        llTopItemTitle3 = findViewById(R.id.ll_top_item_title_3);
        ivTopTitleIcon3 = (ImageView)findViewById(R.id.iv_top_title_icon_3);
        tvTopTitle3 = (TextView)findViewById(R.id.tv_top_title_3);
        tvTopPrice3 = (TextView)findViewById(R.id.tv_top_price_3);
        tvRankShishi = (TextView)findViewById(R.id.tv_rank_shishi);
        tvRankToday = (TextView)findViewById(R.id.tv_rank_today);
        tabLayout = (TabLayout)findViewById(R.id.tab_layout);
        ivRankBack = (ImageView)findViewById(R.id.iv_rank_back);
        tvRankHour = (TextView)findViewById(R.id.tv_rank_hour);
        tvRankMin = (TextView)findViewById(R.id.tv_rank_min);
        tvRankSec = (TextView)findViewById(R.id.tv_rank_sec);
        rank_viewpager = (ViewPager)findViewById(R.id.rank_viewpager);
        ll_head_countdowntime = (LinearLayout)findViewById(R.id.ll_head_countdowntime);
        ll_ranklist_head = (LinearLayout)findViewById(R.id.ll_ranklist_head);
        ll_goods_list = (LinearLayout)findViewById(R.id.ll_goods_list);
        ll_rank_select = (LinearLayout)findViewById(R.id.ll_rank_select);
        rl_rank_top_item = (RelativeLayout)findViewById(R.id.rl_rank_top_item);
        rl_top_1 = (RelativeLayout)findViewById(R.id.rl_top_1);
        rl_top_2 = (RelativeLayout)findViewById(R.id.rl_top_2);
        rl_top_3 = (RelativeLayout)findViewById(R.id.rl_top_3);
        ll_ranklist_foot = findViewById(R.id.ll_ranklist_foot);
    }

    /**
     * Fills the three top slots from index 0, 1 and 2 of each list, so every list needs at least
     * three entries or get throws IndexOutOfBoundsException. goodsList goes to the second sales
     * line, shopList to the title and itemPriceList to the price.
     */
    public void setTopItemData(List<String> goods_img,List<String> goodsList,List<String> shopLogoList,List<String> shopList,List<String> itemPriceList,List<String> goods_id){
        RequestOptions requestoptions = new RequestOptions().placeholder(R.mipmap.load_pic_square);
        // Image paths that start with https get a _400x400 suffix. Any other path is prefixed with
        // "https:" first, which makes a path starting with // a full https address, and then gets
        // the same suffix. The placeholder shows while loading.
        Glide.with(mContext).asBitmap().load(goods_img.get(0).startsWith("https") ? goods_img.get(0) + "_400x400" : "https:" + goods_img.get(0)  + "_400x400").apply(requestoptions).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                Log.e(JalvorioApplication.LOG_FLAG,"图片加载失败，重新加载!");
                // On failure the same path is retried once with the _350x350 suffix, loaded
                // straight into the view without the placeholder options.
                Glide.with(mContext).load(goods_img.get(0).startsWith("https") ? goods_img.get(0) + "_350x350" : "https:" + goods_img.get(0) + "_350x350").into(ivTopItem1);
                super.onLoadFailed(errorDrawable);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                ivTopItem1.setImageBitmap(resource);
            }
        });

        tvTopSalesTwo1.setText(goodsList.get(0));

        Glide.with(mContext).asBitmap().load(shopLogoList.get(0)).into(ivTopTitleIcon1);

        tvTopTitle1.setText(shopList.get(0));
        tvTopPrice1.setText(itemPriceList.get(0));

        rl_top_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap opens the item detail with this slot's id under GOODSID only when
                // checkLoginInfo passes; otherwise it opens the login screen and the item is not
                // opened.
                if (JalvorioApplication.checkLoginInfo()) {
                    Intent intent = new Intent(mContext, ActivityItemDetail.class);
                    intent.putExtra("GOODSID", goods_id.get(0));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ActivityUserLogin.class);
                    startActivity(intent);
                }
            }
        });

        // Same load, fallback and placement as slot 0, using index 1 and the second set of views.
        Glide.with(mContext).asBitmap().load(goods_img.get(1).startsWith("https") ? goods_img.get(1) + "_400x400" : "https:" + goods_img.get(1)  + "_400x400").apply(requestoptions).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                Log.e(JalvorioApplication.LOG_FLAG,"图片加载失败，重新加载!");
                Glide.with(mContext).load(goods_img.get(1).startsWith("https") ? goods_img.get(1) + "_350x350" : "https:" + goods_img.get(1) + "_350x350").into(ivTopItem2);
                super.onLoadFailed(errorDrawable);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                ivTopItem2.setImageBitmap(resource);
            }
        });

        tvTopSalesTwo2.setText(goodsList.get(1));


        Glide.with(mContext).asBitmap().load(shopLogoList.get(1)).into(ivTopTitleIcon2);


        tvTopTitle2.setText(shopList.get(1));
        tvTopPrice2.setText(itemPriceList.get(1));

        rl_top_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (JalvorioApplication.checkLoginInfo()) {
                    Intent intent = new Intent(mContext, ActivityItemDetail.class);
                    intent.putExtra("GOODSID", goods_id.get(1));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ActivityUserLogin.class);
                    startActivity(intent);
                }
            }
        });

        // Same again for index 2 and the third set of views.
        Glide.with(mContext).asBitmap().load(goods_img.get(2).startsWith("https") ? goods_img.get(2) + "_400x400" : "https:" + goods_img.get(2)  + "_400x400").apply(requestoptions).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                Log.e(JalvorioApplication.LOG_FLAG,"图片加载失败，重新加载!");
                Glide.with(mContext).load(goods_img.get(2).startsWith("https") ? goods_img.get(2) + "_350x350" : "https:" + goods_img.get(2) + "_350x350").into(ivTopItem3);
                super.onLoadFailed(errorDrawable);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                ivTopItem3.setImageBitmap(resource);
            }
        });

        tvTopSalesTwo3.setText(goodsList.get(2));


        Glide.with(mContext).asBitmap().load(shopLogoList.get(2)).into(ivTopTitleIcon3);


        tvTopTitle3.setText(shopList.get(2));
        tvTopPrice3.setText(itemPriceList.get(2));

        rl_top_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (JalvorioApplication.checkLoginInfo()) {
                    Intent intent = new Intent(mContext, ActivityItemDetail.class);
                    intent.putExtra("GOODSID", goods_id.get(2));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ActivityUserLogin.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the views of a destroyed activity;
        // clearing the field lets a second call skip this step.
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
