/*
 * Builds a shop's mall page for the business id passed in the "jumpId" extra. onCreate binds the
 * views, attaches the tab pager and calls getdata; its response fills the main banner, the
 * picture, the category grid, the activity banner, the seckill and collage cards, and rebuilds the
 * tabs and their GoodsFragment pages. When jumpId is not empty, getCoupon fills a horizontal
 * coupon strip. Claiming one coupon or all of them posts a request and then calls getCoupon again
 * to refresh the strip. Pull-to-refresh and the end of the seckill countdown both call getdata
 * again, and onResume and onPause pass through to the banner video managers.
 */
package com.jalvorio.androidx.mall;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter2;
import com.jalvorio.androidx.banner.ChangeBanner;
import com.jalvorio.androidx.banner.CircleIndicator;
import com.jalvorio.androidx.banner.adapter.MediaVideoBannerAdapter;
import com.jalvorio.androidx.banner.manager.BannerVideoManager;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.CouponBean;
import com.jalvorio.androidx.bean.MallNewBean;
import com.jalvorio.androidx.bean.ResourceBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.comm.OnPageChangeListener;
import com.jalvorio.androidx.home.MemberdiscountActivity;
import com.jalvorio.androidx.widget.PageIndicatorView;
import com.jalvorio.androidx.widget.PageRecyclerView;
import com.jalvorio.androidx.widget.RoundCornerImageView;
import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.azhon.appupdate.utils.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActivityMall extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.line_page)
    LinearLayout linePage;
    @BindView(R.id.indicator)
    PageIndicatorView indicator;
    @BindView(R.id.cusom_swipe_view)
    PageRecyclerView cusomSwipeView;
    @BindView(R.id.ms_name)
    TextView msName;
    @BindView(R.id.ms_num)
    TextView msNum;
    @BindView(R.id.ms_yj)
    TextView msYj;
    @BindView(R.id.ms_jg)
    TextView msJg;
    @BindView(R.id.ms_img)
    ImageView msImg;
    @BindView(R.id.line_hd)
    LinearLayout lineHd;
    private CommPagerAdapter2 commPagerAdapter;
    /**
     * Pages and titles for the tab pager, kept index for index. Index 0 is always the "全部" page,
     * and index i + 1 holds itemList entry i. The same list objects are handed to
     * commPagerAdapter, so getdata clears and refills them instead of assigning new lists.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private ArrayList<String> strings = new ArrayList<String>();

    /**
     * Read once in onCreate. It is sent as businessId to the coupon, claim-all and home-list
     * requests and passed to every GoodsFragment. It also decides in onCreate whether the coupon
     * strip is shown.
     */
    private String jumpId;

    /**
     * A new adapter is built on each successful getdata, so no state carries over between
     * refreshes.
     */
    private PageRecyclerView.PageAdapter myAdapter = null;

    @BindView(R.id.wpz1)
    ImageView wpz1;
    @BindView(R.id.viewpager_page)
    TextView viewpagerPage;

    /**
     * Holds at most one running countdown. setms cancels the old one before creating a new one,
     * and onDestroy cancels it so no tick or finish runs after the screen is gone.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.mall_ms_djs1)
    TextView mallMsDjs1;
    @BindView(R.id.mall_ms_djs2)
    TextView mallMsDjs2;
    @BindView(R.id.mall_ms_djs3)
    TextView mallMsDjs3;
    @BindView(R.id.wpz2)
    ImageView wpz2;
    @BindView(R.id.tg_name)
    TextView tgName;
    @BindView(R.id.tg_yj)
    TextView tgYj;
    @BindView(R.id.tg_tgj)
    TextView tgTgj;
    @BindView(R.id.tg_img)
    ImageView tgImg;
    @BindView(R.id.tg_jd)
    TextView tgJd;
    @BindView(R.id.tg_more)
    TextView tgMore;
    @BindView(R.id.relat_tg)
    RelativeLayout relatTg;
    @BindView(R.id.wpz3)
    ImageView wpz3;
    @BindView(R.id.relat_ms)
    RelativeLayout relatMs;
    @BindView(R.id.mall_ms_zd)
    TextView mallMsZd;
    @BindView(R.id.tg_ctrs)
    TextView tgCtrs;
    @BindView(R.id.jdt)
    RoundCornerImageView jdt;
    @BindView(R.id.jdtbg)
    RoundedImageView jdtbg;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mall_banner2)
    ChangeBanner banner2;
    @BindView(R.id.mall_banner)
    ChangeBanner banner;
    /**
     * The suffix-2 adapter, manager and dataList2 serve banner2, which is filled from actList. The
     * unsuffixed ones serve banner, which is filled from data.banners.
     */
    private MediaVideoBannerAdapter mAdapter2;
    private BannerVideoManager mBannerVideoManager2;
    private MediaVideoBannerAdapter mAdapter;
    private BannerVideoManager mBannerVideoManager;
    /**
     * Both lists are reused across refreshes and cleared before each refill, so entries from an
     * earlier response never stay behind.
     */
    private List<ResourceBean> dataList2 = new ArrayList<>();
    private List<ResourceBean> dataList = new ArrayList<>();

    @BindView(R.id.yjlq)
    ImageView yjlq;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.qcmj)
    TextView qcmj;
    @BindView(R.id.line)
    RelativeLayout line;
    @BindView(R.id.top)
    View top;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);
        ButterKnife.bind(this);
        // getStringExtra returns the extra as it was sent, and the isEmpty test below depends on
        // it.
        jumpId = getIntent().getStringExtra("jumpId");
        // The adapter starts with the empty fragments and strings lists. Pages appear only after
        // getdata's response fills those lists and calls notifyDataSetChanged.
        commPagerAdapter = new CommPagerAdapter2(getSupportFragmentManager(), fragments, strings);
        viewpager.setAdapter(commPagerAdapter);

        // The request runs asynchronously. Its response later sets lineHd visibility again from
        // the returned lists, which overrides what the branch below chooses.
        getdata();

        // A non-empty jumpId shows the coupon row and the activity area, and starts the coupon
        // request through initrecyclerView. An empty one hides both rows and never loads coupons.
        if (!jumpId.isEmpty()) {
            line.setVisibility(View.VISIBLE);
            initrecyclerView();
            lineHd.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
            lineHd.setVisibility(View.GONE);
        }
        // Connects the dot indicator to the paged category grid before any adapter is set.
        cusomSwipeView.setIndicator(indicator);

        // Only pull-down refresh is enabled. Each refresh calls getdata again, and getdata's
        // callbacks end the refresh animation on success and on error alike.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mcontext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mcontext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getdata();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
    }

    private void initrecyclerView() {
        // A horizontal, non-reversed list lays the coupons out side by side in one row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);

        // The layout manager is set before getCoupon, so the adapter set in its response has a
        // layout to use.
        getCoupon();
    }

    /**
     * Posts the shop's businessId with the user token and builds a new adapter from the returned
     * coupon list each time. The claim methods call this again after success so the claimed flags
     * are read fresh from the server. Errors are silently ignored.
     */
    public void getCoupon() {
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE1 + CommConfig.COUPONLIST)
                .addParams("businessId", jumpId)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            CouponBean resObject = JSON.parseObject(response.toString(), CouponBean.class);
                            // A code other than 200 leaves the strip as it was. A null data list
                            // does the same.
                            if (resObject.code == 200) {
                                //优惠券列表
                                List<CouponBean.Data> data = resObject.data;

                                if (data != null) {

                                    // An empty list hides the whole coupon row and returns before
                                    // any adapter or listener is set.
                                    if (data.size() == 0) {
                                        line.setVisibility(View.GONE);
                                        return;
                                    }
                                    line.setVisibility(View.VISIBLE);
                                    // The claim-all button is wired again on every reload. It
                                    // claims by businessId, not by coupon id.
                                    yjlq.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            CoupondoLQAll();
                                        }
                                    });

                                    // The anonymous adapter captures this response's data list. A
                                    // later getCoupon replaces the whole adapter instead of
                                    // changing this list.
                                    recyclerView.setAdapter(new RecyclerView.Adapter() {
                                        @NonNull
                                        @Override
                                        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                            View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_coupon, parent, false);
                                            return new MyHolder(inflate);
                                        }

                                        @Override
                                        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

                                            // deductPrice is shown as whole units when it ends in
                                            // ".00" and unchanged otherwise.
                                            String deductPrice = data.get(position).deductPrice;

                                            //判断是否是以(.00)结尾，如果是取小数点前面的结果
                                            if (deductPrice.endsWith(".00")) {
                                                // The dot has to be escaped because split takes a
                                                // regex. For "20.00" the parts are "20" and "00",
                                                // and "20" is shown. "20.50" fails the endsWith test
                                                // and is shown as it is.
                                                String[] split = deductPrice.split("\\.");
                                                ((MyHolder) holder).deductPrice.setText(split[0]);
                                            } else {
                                                ((MyHolder) holder).deductPrice.setText(deductPrice);
                                            }

                                            ((MyHolder) holder).usePrice.setText("满" + data.get(position).usePrice + "使用");
                                            //已领取则显示已领标记，否则显示领取按钮
                                            Boolean isLq = data.get(position).isLq;
                                            // A claimed coupon shows the ylq mark and hides the
                                            // claim button img. An unclaimed one does the
                                            // opposite, so only unclaimed coupons can be clicked
                                            // to claim.
                                            if (isLq) {
                                                ((MyHolder) holder).ylq.setVisibility(View.VISIBLE);
                                                ((MyHolder) holder).img.setVisibility(View.GONE);
                                            } else {
                                                ((MyHolder) holder).ylq.setVisibility(View.GONE);
                                                ((MyHolder) holder).img.setVisibility(View.VISIBLE);
                                            }

                                            //领取该优惠券
                                            ((MyHolder) holder).img.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Claims this one coupon by its id. CoupondoLQ then
                                                    // reloads the list, and the adapter is rebuilt with
                                                    // the new isLq value.
                                                    CoupondoLQ(data.get(position).id);

                                                }
                                            });

                                        }

                                        @Override
                                        public int getItemCount() {
                                            // The null check mirrors the one above. By this point
                                            // data has already been checked to be non-null.
                                            return data != null ? data.size() : 0;
                                        }
                                    });

                                }
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //领取全部
    private void CoupondoLQAll() {
        // Posts the shop's businessId to claim every coupon at once. The server's msg is shown as
        // a toast whatever the result code, and only code 200 triggers a reload of the strip.
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE1 + CommConfig.COUPONLQALL)
                .addParams("businessId", jumpId)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                            // The message is shown before the code check, so failures from the
                            // server are reported to the user too.
                            Toast.makeText(mcontext,bean.msg,Toast.LENGTH_SHORT).show();
                            if (bean.code == 200) {
                                //状态刷新
                                getCoupon();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //领取单个
    private void CoupondoLQ(String id) {
        // Claims a single coupon by the id taken from the tapped row. It uses the same
        // toast-then-reload-on-200 flow as claiming all.
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE1 + CommConfig.COUPONLQ)
                .addParams("id", id)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                            // After a 200 the getCoupon call re-reads the coupon list, which flips
                            // that coupon to its claimed mark.
                            Toast.makeText(mcontext,bean.msg,Toast.LENGTH_SHORT).show();
                            if (bean.code == 200) {
                                //状态刷新
                                getCoupon();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Holder for one item_coupon row. The constructor looks up its four views once, so
     * onBindViewHolder only sets their text, visibility and listeners.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        public TextView usePrice;
        public TextView deductPrice;
        public ImageView ylq;
        public ImageView img;

        public MyHolder(View itemView) {
            super(itemView);

            usePrice = itemView.findViewById(R.id.usePrice);
            deductPrice = itemView.findViewById(R.id.deductPrice);
            ylq = itemView.findViewById(R.id.ylq);
            img = itemView.findViewById(R.id.img);
        }
    }

    /**
     * Loads the whole mall page for jumpId and the current member id, then fills every section
     * from the one response. It is called from onCreate, from pull-to-refresh and when the seckill
     * countdown finishes, so each step must work when run again over views that are already
     * filled.
     */
    private void getdata() {
        // Old tabs are removed before the request, because the response adds a fresh "全部" tab and
        // one tab per item. Without this, every refresh would add a second set of tabs.
        tabTitle.removeAllTabs();
        startLoading("");
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE1 + CommConfig.HOMELIST)
                .addParams("businessId", jumpId)
                .addParams("memberId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Loading and refresh indicators are stopped on error too, otherwise a
                        // failed request would leave the spinner running.
                        stopLoading();
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        if (response != null) {
                            MallNewBean resObject = JSON.parseObject(response.toString(), MallNewBean.class);
                            if (resObject.code == 200) {

                                // minCouponMoney is placed straight into the "全场满…元" label with no
                                // formatting.
                                qcmj.setText("全场满" + resObject.data.minCouponMoney + "元");

                                // The server sets the banner height. bannerHigh is used as a raw
                                // pixel value for a full-width LinearLayout height.
                                banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                        resObject.data.businessConfig.bannerHigh));

                                // An empty banner list hides banner and top and keeps the old
                                // banner adapter and manager. Otherwise dataList is rebuilt in the
                                // same order as data.banners, so a click position can index
                                // banners directly.
                                if (resObject.data.banners.size() > 0) {

                                    dataList.clear();
                                    for (int i = 0; i < resObject.data.banners.size(); i++) {
                                        // Entries with fileType 1 become type 2 resources and also
                                        // carry videoPicUrl in pic. Every other fileType becomes
                                        // type 1 with only the picture url.
                                        if (resObject.data.banners.get(i).fileType == 1) {
                                            ResourceBean bean = new ResourceBean();
                                            bean.setType(2);
                                            bean.setUrl(resObject.data.banners.get(i).picture);
                                            bean.pic = resObject.data.banners.get(i).videoPicUrl;
                                            dataList.add(bean);
                                        } else {
                                            ResourceBean bean = new ResourceBean();
                                            bean.setType(1);
                                            bean.setUrl(resObject.data.banners.get(i).picture);
                                            dataList.add(bean);
                                        }
                                    }

                                    banner.setVisibility(View.VISIBLE);
                                    top.setVisibility(View.VISIBLE);

                                    mAdapter = new MediaVideoBannerAdapter(mcontext, dataList);
                                    banner.isAutoLoop(false);
                                    banner.setAdapter(mAdapter)
                                            .setIndicator(new CircleIndicator(mcontext))
                                            .setIndicatorGravity(Gravity.CENTER_HORIZONTAL);

                                    // A new manager is made for each load. It is given a 5000 ms
                                    // page change time and a 500 ms load wait, then started with
                                    // startAlterChangeResource. onResume and onPause pass through
                                    // to this instance.
                                    mBannerVideoManager = new BannerVideoManager(mcontext, banner, mAdapter, dataList);
                                    mBannerVideoManager.setPageChangeMillis(5000);
                                    mBannerVideoManager.setVideoPlayLoadWait(500);
                                    mBannerVideoManager.startAlterChangeResource();

                                    banner.setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(int position) {
                                            // The banner's type picks which detail screen opens.
                                            // Types 0, 1 and 2 each open a different activity, and
                                            // any other value does nothing on click. Type 0 sends
                                            // goodId and sellerBusinessId, while types 1 and 2
                                            // send goodId and linkUrl as activityId.
                                            int type = resObject.data.banners.get(position).type;

                                            switch (type) {

                                                case 0:
                                                    Intent intent_item = new Intent(mcontext, ActivityMallItemDetailNew.class);
                                                    intent_item.putExtra("MALLITEMID", resObject.data.banners.get(position).goodId);
                                                    intent_item.putExtra("sellerBusinessId", AppUtils.toString(resObject.data.banners.get(position).sellerBusinessId));
                                                    mcontext.startActivity(intent_item);

                                                    break;
                                                case 1:
                                                    Intent intent_act = new Intent(mcontext, ActivityMallItemDetailNew2.class);
                                                    intent_act.putExtra("MALLITEMID", resObject.data.banners.get(position).goodId);
                                                    intent_act.putExtra("activityId", resObject.data.banners.get(position).linkUrl);
                                                    mcontext.startActivity(intent_act);
                                                    break;
                                                case 2:
                                                    Intent intent_act_new = new Intent(mcontext, ActivityMallItemDetailNew3.class);
                                                    intent_act_new.putExtra("MALLITEMID", resObject.data.banners.get(position).goodId);
                                                    intent_act_new.putExtra("activityId", resObject.data.banners.get(position).linkUrl);
                                                    mcontext.startActivity(intent_act_new);
                                                    break;
                                            }
                                        }
                                    });
                                } else {
                                    banner.setVisibility(View.GONE);
                                    top.setVisibility(View.GONE);
                                }

                                if (resObject.data.magicList.size() > 0) {

                                    // Only the first picture of the first magic group is loaded.
                                    if (resObject.data.magicList.get(0).plusMagicList.size() > 0) {
                                        String url = resObject.data.magicList.get(0).plusMagicList.get(0).picture;
                                        RequestOptions options = new RequestOptions()
                                                .placeholder(R.mipmap.load_pic_square);
                                        Glide.with(mcontext).asBitmap().load(url).apply(options).into(img);
                                    }
                                    // img becomes visible whenever magicList is non-empty, even if
                                    // the first group has no pictures and nothing was loaded into
                                    // it.
                                    img.setVisibility(View.VISIBLE);
                                } else {
                                    img.setVisibility(View.GONE);
                                }

                                // The string "0" hides the navigation grid. Any other value shows
                                // it.
                                if (resObject.data.businessConfig.showNavigation.equals("0")) {
                                    linePage.setVisibility(View.GONE);
                                } else {
                                    linePage.setVisibility(View.VISIBLE);
                                }

                                // With 11 or more items the grid pages in 2 rows of 5. With 10 or
                                // fewer, the page size equals the item count. For example, 7 items
                                // set the size to (0, 7).
                                if (resObject.data.itemList.size() > 10) {
                                    cusomSwipeView.setPageSize(2, 5);//一页显示10个
                                } else {
                                    cusomSwipeView.setPageSize(0, resObject.data.itemList.size());//不用展开收起
                                }
                                // Old item views are removed and the grid is given a new adapter
                                // built around this response's itemList.
                                myAdapter = null;
                                cusomSwipeView.removeAllViews();
                                cusomSwipeView.clearFocus();
                                myAdapter = cusomSwipeView.new PageAdapter(resObject.data.itemList, new PageRecyclerView.CallBack() {
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                        View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_hwtop, parent, false);
                                        return new MemberdiscountActivity.MyHolder(inflate);
                                    }

                                    @Override
                                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                                        ((MemberdiscountActivity.MyHolder) holder).text.setText(resObject.data.itemList.get(position).name);
                                        Glide.with(mcontext).asBitmap().load(resObject.data.itemList.get(position).image)
                                                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                .into(((MemberdiscountActivity.MyHolder) holder).img);
                                        ((MemberdiscountActivity.MyHolder) holder).img.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Tapping an item moves the pager to page i + 1,
                                                // because page 0 is the "全部" page. The loop compares
                                                // names and does not stop at the first match, so if
                                                // two items share a name the last one wins.
                                                for (int i = 0; i < resObject.data.itemList.size(); i++) {
                                                    if (resObject.data.itemList.get(position).name.equals(resObject.data.itemList.get(i).name)) {
                                                        viewpager.setCurrentItem(i + 1);
                                                    }
                                                }

                                            }
                                        });
                                    }
                                });
                                cusomSwipeView.setAdapter(myAdapter);

                                // The activity area is hidden only when collageGoods is empty,
                                // seckillTime is null and actList is empty. Any one of them
                                // present keeps it visible.
                                if (resObject.data.collageGoods.size() == 0 && resObject.data.seckillTime == null && resObject.data.actList.size() == 0) {
                                    lineHd.setVisibility(View.GONE);
                                } else {
                                    lineHd.setVisibility(View.VISIBLE);
                                }

                                // This order matters because process_img_data runs after the
                                // banner step. A non-empty actList sets top back to visible even
                                // when data.banners was empty and hid it.
                                process_img_data(resObject.data.actList);
                                setms(resObject.data.seckillTime);
                                settg(resObject.data.collageGoods);

                                // The shared page and title lists are refilled in pager order.
                                // First comes "全部" with an empty category id, then one page per
                                // itemList entry with that item's id, so a tab, its title and its
                                // fragment stay at the same index.
                                fragments.clear();
                                strings.clear();
                                fragments.add(new GoodsFragment(jumpId, "", null)); //全部
                                tabTitle.addTab(tabTitle.newTab().setText("全部"));
                                strings.add("全部");
                                for (int i = 0; i < resObject.data.itemList.size(); i++) {
                                    fragments.add(new GoodsFragment(jumpId, resObject.data.itemList.get(i).id, null));
                                    tabTitle.addTab(tabTitle.newTab().setText(resObject.data.itemList.get(i).name));
                                    strings.add(resObject.data.itemList.get(i).name);
                                }
                                // The adapter is notified only after both lists are complete, so
                                // it never sees fragments and strings with different lengths.
                                commPagerAdapter.notifyDataSetChanged();
                                tabTitle.setupWithViewPager(viewpager);
                                // The limit equals the page count, so every category page is kept
                                // alive instead of being rebuilt when the user swipes away.
                                viewpager.setOffscreenPageLimit(fragments.size());
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Fills the collage card from the first entry of collageGoods only. An empty list shows the
     * wpz3 view instead and leaves the card's old contents in place.
     */
    private void settg(List<MallNewBean.Data.CollageGoods> collageGoods) {
        if (collageGoods.size() > 0) {
            wpz3.setVisibility(View.GONE);

            tgName.setText(collageGoods.get(0).goods.name);
            tgYj.setText("原购价 ¥" + collageGoods.get(0).goods.orgPrice);
            tgYj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间横线
            // collagePrice is shown through String.valueOf with no currency sign, unlike the
            // original price above it.
            tgTgj.setText(String.valueOf(collageGoods.get(0).collagePrice));
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.load_pic_square);
            Glide.with(mcontext).asBitmap()
                    .load(collageGoods.get(0).goods.avatarUrl)
                    .apply(options)
                    .into(tgImg);

            tgJd.setText(collageGoods.get(0).spellVo.spellMemberNum + "/" + collageGoods.get(0).spellVo.memberNum);
            tgCtrs.setText("已参团" + collageGoods.get(0).spellVo.spellMemberNum + "人");

            //进度条宽度 = 参团人数/成团人数 * 80dp
            float v = (float) collageGoods.get(0).spellVo.spellMemberNum / collageGoods.get(0).spellVo.memberNum;
            // The 80 dp full width of the bar is turned into pixels for this screen's density.
            int dip2px = DensityUtil.dip2px(mcontext, 80);
            RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) jdt.getLayoutParams();
            // For example, with 1 of 4 members joined, v is 0.25. If 80 dp is 240 px, the width is
            // 240 - (int)(0.75 × 240) = 240 - 180 = 60 px. A full group gives v = 1 and a width of
            // 240 px.
            relParams.width = dip2px - (int) ((1 - v) * dip2px);
            jdt.setLayoutParams(relParams);
            jdt.postInvalidate();

            // The click opens the same detail screen as banner type 2, with goodId and the collage
            // id as activityId.
            relatTg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent_tg = new Intent(mcontext, ActivityMallItemDetailNew3.class);
                    intent_tg.putExtra("MALLITEMID", collageGoods.get(0).goodId);
                    intent_tg.putExtra("activityId", collageGoods.get(0).id);
                    mcontext.startActivity(intent_tg);
                }
            });
        } else {
            wpz3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null seckillTime shows wpz2 instead of the card. Otherwise this sets the session text,
     * restarts the countdown from ts and fills the card from the first actList entry when there is
     * one.
     */
    private void setms(MallNewBean.Data.SeckillTime seckillTime) {
        if (seckillTime != null) {
            wpz2.setVisibility(View.GONE);
            mallMsZd.setText(seckillTime.timeSessions);

            // The old timer is cancelled first, because each getdata reaches this point. Without
            // the cancel, several timers would write to the same three labels.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // ts is multiplied by 1000 to give the timer's length in milliseconds, and the timer
            // ticks once a second.
            countDownTimer = new CountDownTimer(seckillTime.ts * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (ActivityMall.this != null) {
                        //天
                        long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                        //小时
                        long hour = (millisUntilFinished - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                        //分钟
                        long minute = (millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
                        //秒
                        long s = (millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;

                        // Only hours, minutes and seconds are shown, and each is padded to two
                        // digits. For 90,061,000 ms the fields are day 1, hour 1, minute 1, second
                        // 1, and the labels read 01, 01, 01, because the day part is left out of
                        // the display.
                        mallMsDjs1.setText(String.format("%02d", hour));
                        mallMsDjs2.setText(String.format("%02d", minute));
                        mallMsDjs3.setText(String.format("%02d", s));
                    }
                }

                @Override
                public void onFinish() {
                    // When the countdown runs out, the whole page is reloaded. The new response
                    // brings the next session and its own countdown.
                    getdata();
                }
            };
            countDownTimer.start();

            // With an empty actList the countdown still runs, but the card's text, image and click
            // listener stay as they were.
            if (seckillTime.actList.size() > 0) {
                msName.setText(seckillTime.actList.get(0).name);
                msNum.setText("剩余" + seckillTime.actList.get(0).inventory + "件");
                msYj.setText("原购价 ¥" + seckillTime.actList.get(0).orgPrice);
                msYj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间横线

                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.load_pic_square);
                Glide.with(mcontext).asBitmap()
                        .load(seckillTime.actList.get(0).avatarUrl)
                        .apply(options)
                        .into(msImg);
                msJg.setText("秒杀价 ¥" + seckillTime.actList.get(0).salePrice);

                relatMs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent_ms = new Intent(mcontext, ActivityMallItemDetailNew2.class);
                        intent_ms.putExtra("MALLITEMID", seckillTime.actList.get(0).goodId);
                        intent_ms.putExtra("activityId", seckillTime.actList.get(0).id);
                        mcontext.startActivity(intent_ms);
                    }
                });

            }

        } else {
            wpz2.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds the activity banner from actList in the same way the main banner is built. It also
     * shows a "1/N" page counter that updates as pages are selected. An empty list shows wpz1 and
     * hides the counter.
     */
    private void process_img_data(List<MallNewBean.Data.ActList> actList) {
        if (actList.size() > 0) {
            dataList2.clear();
            for (int i = 0; i < actList.size(); i++) {

                // This is the same mapping as the main banner: fileType 1 becomes type 2 with
                // videoPicUrl as its picture, and everything else becomes type 1.
                if (actList.get(i).fileType == 1) {
                    ResourceBean bean = new ResourceBean();
                    bean.setType(2);
                    bean.setUrl(actList.get(i).image);
                    bean.pic = actList.get(i).videoPicUrl;
                    dataList2.add(bean);
                } else {
                    ResourceBean bean = new ResourceBean();
                    bean.setType(1);
                    bean.setUrl(actList.get(i).image);
                    dataList2.add(bean);
                }
            }

            banner2.setVisibility(View.VISIBLE);
            // top is shared with the main banner, and this call runs after the main banner step. A
            // non-empty actList therefore shows top again after the main banner has hidden it.
            top.setVisibility(View.VISIBLE);

            mAdapter2 = new MediaVideoBannerAdapter(mcontext, dataList2);
            banner2.isAutoLoop(false);
            banner2.setAdapter(mAdapter2)
                    .setIndicator(new CircleIndicator(mcontext))
                    .setIndicatorGravity(Gravity.CENTER_HORIZONTAL);

            mBannerVideoManager2 = new BannerVideoManager(mcontext, banner2, mAdapter2, dataList2);
            mBannerVideoManager2.setPageChangeMillis(5000);
            mBannerVideoManager2.setVideoPlayLoadWait(500);

            wpz1.setVisibility(View.GONE);
            // The counter starts at the first page. For 3 entries it reads "1/3", and the page
            // listener below updates it.
            viewpagerPage.setText("1/" + actList.size());
            banner2.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Intent intent_item = new Intent(mcontext, ActivityMallItemDetailNew.class);
                    // Clicks open the item detail for the first goods entry of the tapped activity
                    // and pass its sellerBusinessId as a string.
                    intent_item.putExtra("MALLITEMID", actList.get(position).goods.get(0).goodsId);
                    intent_item.putExtra("sellerBusinessId", AppUtils.toString(actList.get(position).sellerBusinessId));
                    mcontext.startActivity(intent_item);
                }
            });

            //设置轮播的滑动监听
            banner2.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // The counter text is rebuilt from the index reported by the banner (from 0,
                    // so 1 is added to count from 1 as the starting "1/N" does) and the actList
                    // size captured when this listener was added.
                    viewpagerPage.setText((i + 1) + "/" + actList.size());
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

        } else {
            // The counter is hidden here, and nothing in this method makes it visible again in the
            // non-empty branch.
            wpz1.setVisibility(View.VISIBLE);
            viewpagerPage.setVisibility(View.GONE);

        }
    }

    @OnClick({R.id.iv_back})
    public void onClick() {
        // The back button only closes this screen.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each manager exists only after a response that had entries for its banner, so both are
        // null-checked.
        if (mBannerVideoManager != null) {
            mBannerVideoManager.onResume();
        }
        if (mBannerVideoManager2 != null) {
            mBannerVideoManager2.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing passes through to both banner managers, with the same null checks as onResume.
        if (mBannerVideoManager != null) {
            mBannerVideoManager.onPause();
        }
        if (mBannerVideoManager2 != null) {
            mBannerVideoManager2.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before super.onDestroy, so a pending onFinish cannot call getdata
        // after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
