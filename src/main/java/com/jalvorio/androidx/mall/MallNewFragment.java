/*
 * Builds one shop's home tab from a single HOMELIST answer. initdata sets up the pager adapter
 * over the shared fragments and strings lists, shows or hides the coupon row by shop id, hooks
 * pull-to-refresh to getdata and loads once. getdata hands the answer to setPage. setPage fills
 * the top banner, category grid, activity banner, seckill card with its countdown and group-buy
 * card, then rebuilds one GoodsFragment page per category. Coupons load separately through
 * getCoupon, and couponLq reloads them after a claim. The two banner managers follow the
 * fragment's resume and pause, and the countdown ends with the view.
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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter2;
import com.jalvorio.androidx.banner.ChangeBanner;
import com.jalvorio.androidx.banner.CircleIndicator;
import com.jalvorio.androidx.banner.adapter.MediaVideoBannerAdapter;
import com.jalvorio.androidx.banner.manager.BannerVideoManager;
import com.jalvorio.androidx.base.BaseFragment;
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

/**
 * One shop page of RecommendFragment's pager: the shop page of ActivityMall as a tab. It shows the
 * shop's banners, category grid, coupons, seckill and group-buy blocks, and a GoodsFragment page
 * per category. An empty shop id is the public mall ("粒子公域"), which has no coupon row.
 */
public class MallNewFragment extends BaseFragment {
    ChangeBanner banner;
    ImageView img;
    RecyclerView recyclerView;
    XTabLayout tabTitle;
    ViewPager viewpager;
    RelativeLayout line;
    PageRecyclerView cusomSwipeView;
    PageIndicatorView indicator;
    ChangeBanner banner2;
    TextView viewpagerPage;
    ImageView wpz1;
    TextView mallMsZd;
    TextView mallMsDjs1;
    TextView mallMsDjs2;
    TextView mallMsDjs3;
    TextView msName;
    TextView msNum;
    TextView msYj;
    ImageView msImg;
    TextView msJg;
    ImageView wpz2;
    RelativeLayout relatMs;
    TextView tgMore;
    TextView tgName;
    TextView tgYj;
    TextView tgTgj;
    ImageView tgImg;
    TextView tgJd;
    RoundedImageView jdtbg;
    RoundCornerImageView jdt;
    TextView tgCtrs;
    TextView qcmj;
    ImageView wpz3;
    ImageView yjlq;
    RelativeLayout relatTg;
    LinearLayout lineHd;
    SmartRefreshLayout refreshLayout;
    LinearLayout linePage;
    View top;

    /** The shop, sent as businessId; empty for the public mall. */
    private String shopId;

    /**
     * Created once in initdata. setPage refills the fragments and strings lists and calls
     * notifyDataSetChanged instead of creating a new adapter.
     */
    private CommPagerAdapter2 commPagerAdapter;
    /** Pages and titles kept parallel: index 0 is "全部", index i + 1 is category i. */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> strings = new ArrayList<>();
    /**
     * Replaced on every setPage with an adapter over the current category list.
     */
    private PageRecyclerView.PageAdapter myAdapter = null;
    /**
     * At most one countdown runs: setms cancels the old one before making a new one, and
     * onDestroyView cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Manager of the top banner; it stays null until an answer with banners arrives.
     */
    private BannerVideoManager mBannerVideoManager;
    /**
     * Manager of banner2, the activity banner; it stays null until an answer with activities
     * arrives.
     */
    private BannerVideoManager mBannerVideoManager2;
    /**
     * Resources for banner; cleared and refilled on each load that has banners.
     */
    private final List<ResourceBean> dataList = new ArrayList<>();
    /**
     * Resources for banner2; cleared and refilled on each load that has activities.
     */
    private final List<ResourceBean> dataList2 = new ArrayList<>();

    public MallNewFragment() {
    }

    /**
     * shopId goes through AppUtils.toString and into the arguments, so onCreate gets the same
     * value back after recreation. initdata needs it non-null to call isEmpty.
     */
    public MallNewFragment(String shopId) {
        this.shopId = AppUtils.toString(shopId);
        Bundle args = new Bundle();
        args.putString("shopId", this.shopId);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments gives a recreated tab the same shop.
        shopId = getArguments().getString("shopId");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mall_new_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {
        // The pages of the categories are children of this tab.
        commPagerAdapter = new CommPagerAdapter2(getChildFragmentManager(), fragments, strings);
        viewpager.setAdapter(commPagerAdapter);

        // Only a shop with an id has coupons. For such a shop, the coupon row and the activity
        // block are shown, and the strip is made horizontal before getCoupon fills it. For the
        // public mall both are hidden. setPage can still show or hide lineHd again.
        if (!shopId.isEmpty()) {
            line.setVisibility(View.VISIBLE);
            lineHd.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setVerticalScrollBarEnabled(false);
            getCoupon();
        } else {
            line.setVisibility(View.GONE);
            lineHd.setVisibility(View.GONE);
        }
        cusomSwipeView.setIndicator(indicator);

        refreshLayout.setEnableRefresh(true);
        // Load-more is off because the page comes from one answer; paging belongs to the
        // GoodsFragment pages.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getdata();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
        // The first load happens here. Later loads come from pull-to-refresh and from the end of
        // the seckill countdown.
        getdata();
    }

    /**
     * The shop's coupons in a horizontal strip; an empty list hides the row.
     */
    private void getCoupon() {
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE1 + CommConfig.COUPONLIST)
                .addParams("businessId", shopId)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null line means there are no views to fill, so the answer is dropped.
                        if (response == null || line == null) {
                            return;
                        }
                        CouponBean resObject = JSON.parseObject(response, CouponBean.class);
                        // A non-200 answer or missing data leaves the row as it was; only an empty
                        // list hides it.
                        if (resObject.code != 200 || resObject.data == null) {
                            return;
                        }
                        final List<CouponBean.Data> data = resObject.data;
                        if (data.size() == 0) {
                            line.setVisibility(View.GONE);
                            return;
                        }
                        line.setVisibility(View.VISIBLE);
                        // Claim-all sends the shop id, while each coupon's own button sends that
                        // coupon's id.
                        yjlq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                couponLq(CommConfig.COUPONLQALL, "businessId", shopId);
                            }
                        });
                        // A fresh adapter is set on every load, so after a claim the strip redraws
                        // with the new isLq flags.
                        recyclerView.setAdapter(new RecyclerView.Adapter<ActivityMall.MyHolder>() {
                            @NonNull
                            @Override
                            public ActivityMall.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_coupon, parent, false);
                                return new ActivityMall.MyHolder(inflate);
                            }

                            @Override
                            public void onBindViewHolder(@NonNull ActivityMall.MyHolder holder, int position) {
                                final CouponBean.Data coupon = data.get(position);
                                String deductPrice = AppUtils.toString(coupon.deductPrice);
                                // "20.00" shows as "20"; other amounts as they come.
                                if (deductPrice.endsWith(".00")) {
                                    deductPrice = deductPrice.substring(0, deductPrice.length() - 3);
                                }
                                holder.deductPrice.setText(deductPrice);
                                holder.usePrice.setText("满" + coupon.usePrice + "使用");
                                // A claimed coupon shows the claimed mark in place of the claim
                                // button, so it offers no second claim here.
                                boolean claimed = coupon.isLq;
                                holder.ylq.setVisibility(claimed ? View.VISIBLE : View.GONE);
                                holder.img.setVisibility(claimed ? View.GONE : View.VISIBLE);
                                holder.img.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        couponLq(CommConfig.COUPONLQ, "id", coupon.id);
                                    }
                                });
                            }

                            @Override
                            public int getItemCount() {
                                return data.size();
                            }
                        });
                    }
                });
    }

    /**
     * Claims one coupon or all of them; the server's message is shown and the strip reloads on
     * success.
     */
    private void couponLq(String path, String key, String value) {
        // The value goes through AppUtils.toString before it is posted.
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE1 + path)
                .addParams(key, AppUtils.toString(value))
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The toast shows the server's msg whether the claim succeeded or not;
                        // only code 200 triggers getCoupon.
                        if (response != null) {
                            BaseBean bean = JSON.parseObject(response, BaseBean.class);
                            Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                            if (bean.code == 200) {
                                getCoupon();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Rebuilds the page from one HOMELIST answer, as ActivityMall does.
     */
    private void getdata() {
        // Old tabs are removed before the request, so the tab bar stays empty until setPage
        // rebuilds it, and a failed request leaves it empty.
        tabTitle.removeAllTabs();
        startLoading("");
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE1 + CommConfig.HOMELIST)
                .addParams("businessId", shopId)
                .addParams("memberId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The loading indicator ends before the view check, so it also ends when
                        // the views are gone.
                        stopLoading();
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                        if (response == null) {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        final MallNewBean resObject = JSON.parseObject(response, MallNewBean.class);
                        // Only a 200 answer with data rebuilds the page; any other answer keeps
                        // the previous sections as they were.
                        if (resObject.code == 200 && resObject.data != null) {
                            setPage(resObject.data);
                        }
                    }
                });
    }

    private void setPage(final MallNewBean.Data data) {
        qcmj.setText("全场满" + data.minCouponMoney + "元");

        if (data.businessConfig != null) {
            // The banner height is taken from the shop config as the layout height in pixels.
            // showNavigation "0" hides linePage; any other value, null included, shows it.
            banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    data.businessConfig.bannerHigh));
            linePage.setVisibility("0".equals(data.businessConfig.showNavigation) ? View.GONE : View.VISIBLE);
        }

        if (data.banners != null && data.banners.size() > 0) {
            dataList.clear();
            for (MallNewBean.Data.Banners item : data.banners) {
                dataList.add(resource(item.fileType, item.picture, item.videoPicUrl));
            }
            mBannerVideoManager = showBanner(banner, dataList);
            mBannerVideoManager.startAlterChangeResource();
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The click reads data.banners, the same list the resources were built from,
                    // so banner positions match entries.
                    MallNewBean.Data.Banners item = data.banners.get(position);
                    // 0 is a goods, 1 a seckill and 2 a group-buy activity (linkUrl is its id).
                    switch (item.type) {
                        case 0:
                            openItem(ActivityMallItemDetailNew.class, item.goodId,
                                    "sellerBusinessId", AppUtils.toString(item.sellerBusinessId));
                            break;
                        case 1:
                            openItem(ActivityMallItemDetailNew2.class, item.goodId, "activityId", item.linkUrl);
                            break;
                        case 2:
                            openItem(ActivityMallItemDetailNew3.class, item.goodId, "activityId", item.linkUrl);
                            break;
                    }
                }
            });
        } else {
            banner.setVisibility(View.GONE);
            top.setVisibility(View.GONE);
        }

        if (data.magicList != null && data.magicList.size() > 0) {
            // Only the first picture of the first magic entry is loaded. img is shown even when
            // that entry's list is empty.
            if (data.magicList.get(0).plusMagicList.size() > 0) {
                loadImage(data.magicList.get(0).plusMagicList.get(0).picture, img);
            }
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }

        // A missing list counts as empty, which leaves only the "全部" page and an empty grid.
        final List<MallNewBean.Data.ItemList> itemList = data.itemList != null ? data.itemList : new ArrayList<MallNewBean.Data.ItemList>();
        // More than 10 categories page by 2 rows of 5.
        if (itemList.size() > 10) {
            cusomSwipeView.setPageSize(2, 5);
        } else {
            // With 10 or fewer categories the count is passed directly; for example, 7 categories
            // give setPageSize(0, 7).
            cusomSwipeView.setPageSize(0, itemList.size());
        }
        // The old adapter is dropped and the view emptied before the new adapter is set, so a
        // refresh keeps no old category cells.
        myAdapter = null;
        cusomSwipeView.removeAllViews();
        cusomSwipeView.clearFocus();
        myAdapter = cusomSwipeView.new PageAdapter(itemList, new PageRecyclerView.CallBack() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_hwtop, parent, false);
                return new MemberdiscountActivity.MyHolder(inflate);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                MemberdiscountActivity.MyHolder myHolder = (MemberdiscountActivity.MyHolder) holder;
                myHolder.text.setText(itemList.get(position).name);
                loadImage(itemList.get(position).image, myHolder.img);
                myHolder.img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Page 0 is "全部", so category i is page i + 1.
                        viewpager.setCurrentItem(position + 1);
                    }
                });
            }
        });
        cusomSwipeView.setAdapter(myAdapter);

        // The activity block hides only when there are no group-buy goods, no seckill session and
        // no activities. Any one of them shows it, and each section below shows its own
        // placeholder when it has nothing.
        boolean noCollage = data.collageGoods == null || data.collageGoods.size() == 0;
        boolean noAct = data.actList == null || data.actList.size() == 0;
        if (noCollage && data.seckillTime == null && noAct) {
            lineHd.setVisibility(View.GONE);
        } else {
            lineHd.setVisibility(View.VISIBLE);
        }
        // Empty lists stand in for null, so the helpers only have to check the size.
        process_img_data(noAct ? new ArrayList<MallNewBean.Data.ActList>() : data.actList);
        setms(data.seckillTime);
        settg(noCollage ? new ArrayList<MallNewBean.Data.CollageGoods>() : data.collageGoods);

        // The pages are rebuilt from scratch: first "全部" with an empty category id, then one page
        // per category in itemList order. This order matches the grid's position + 1.
        fragments.clear();
        strings.clear();
        fragments.add(new GoodsFragment(shopId, "", null));
        strings.add("全部");
        for (int i = 0; i < itemList.size(); i++) {
            fragments.add(new GoodsFragment(shopId, itemList.get(i).id, null));
            strings.add(itemList.get(i).name);
        }
        commPagerAdapter.notifyDataSetChanged();
        // Linking the tabs after the adapter change makes the tab bar take the new titles.
        tabTitle.setupWithViewPager(viewpager);
        // Every page is kept alive: with 4 categories there are 5 pages and the limit is 5.
        viewpager.setOffscreenPageLimit(fragments.size());
    }

    /** The group-buy card, from the first entry only. */
    private void settg(final List<MallNewBean.Data.CollageGoods> collageGoods) {
        if (collageGoods.size() == 0) {
            // With no group-buy goods, the wpz3 placeholder covers the card and nothing else is
            // filled.
            wpz3.setVisibility(View.VISIBLE);
            return;
        }
        wpz3.setVisibility(View.GONE);
        final MallNewBean.Data.CollageGoods first = collageGoods.get(0);
        tgName.setText(first.goods.name);
        tgYj.setText("原购价 ¥" + first.goods.orgPrice);
        // The flags replace the paint's flags, keeping anti-aliasing along with the strikethrough.
        tgYj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tgTgj.setText(String.valueOf(first.collagePrice));
        loadImage(first.goods.avatarUrl, tgImg);
        tgJd.setText(first.spellVo.spellMemberNum + "/" + first.spellVo.memberNum);
        tgCtrs.setText("已参团" + first.spellVo.spellMemberNum + "人");
        // The filled bar is members joined / members needed of 80dp.
        float v = first.spellVo.memberNum == 0 ? 0 : (float) first.spellVo.spellMemberNum / first.spellVo.memberNum;
        // For example, with spellMemberNum 1 and memberNum 4, v is 0.25; at 160 px for 80dp the
        // width is 160 - (int)(0.75 * 160) = 40. A memberNum of 0 gives v 0 and a width of 0.
        int dip2px = DensityUtil.dip2px(mContext, 80);
        RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) jdt.getLayoutParams();
        relParams.width = dip2px - (int) ((1 - v) * dip2px);
        jdt.setLayoutParams(relParams);
        // Redraw after the width change so the bar shows the new fill.
        jdt.postInvalidate();
        relatTg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the group-buy detail with the goods id and this group-buy entry's id as
                // activityId.
                openItem(ActivityMallItemDetailNew3.class, first.goodId, "activityId", first.id);
            }
        });
    }

    /** The current seckill session and its countdown; the page reloads when it ends. */
    private void setms(final MallNewBean.Data.SeckillTime seckillTime) {
        if (seckillTime == null) {
            // With no session, the wpz2 placeholder covers the card, and neither the countdown nor
            // the card is set.
            wpz2.setVisibility(View.VISIBLE);
            return;
        }
        wpz2.setVisibility(View.GONE);
        mallMsZd.setText(seckillTime.timeSessions);
        if (countDownTimer != null) {
            // Cancelling first keeps a refresh from leaving two timers running.
            countDownTimer.cancel();
        }
        // ts is in seconds: ts 3725 gives 3,725,000 ms, ticking once a second.
        countDownTimer = new CountDownTimer(seckillTime.ts * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A null countdown view means the views are gone, so the tick does nothing.
                if (mallMsDjs1 == null) {
                    return;
                }
                // From 3,725,000 ms the fields are hours 1, minutes 2 and seconds 5, shown as
                // "01", "02" and "05". The hour part drops whole days, so 25 hours left shows
                // "01".
                long hour = (millisUntilFinished % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                long minute = (millisUntilFinished % (60 * 60 * 1000)) / (60 * 1000);
                long s = (millisUntilFinished % (60 * 1000)) / 1000;
                mallMsDjs1.setText(String.format("%02d", hour));
                mallMsDjs2.setText(String.format("%02d", minute));
                mallMsDjs3.setText(String.format("%02d", s));
            }

            @Override
            public void onFinish() {
                // The reload fetches the next session; isAdded keeps a detached fragment from
                // starting a request.
                if (isAdded()) {
                    getdata();
                }
            }
        };
        countDownTimer.start();

        // The card is filled from the first entry only; with no entries it keeps whatever it
        // showed before.
        if (seckillTime.actList != null && seckillTime.actList.size() > 0) {
            final MallNewBean.Data.SeckillTime.ActList first = seckillTime.actList.get(0);
            msName.setText(first.name);
            msNum.setText("剩余" + first.inventory + "件");
            msYj.setText("原购价 ¥" + first.orgPrice);
            msYj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            loadImage(first.avatarUrl, msImg);
            msJg.setText("秒杀价 ¥" + first.salePrice);
            relatMs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openItem(ActivityMallItemDetailNew2.class, first.goodId, "activityId", first.id);
                }
            });
        }
    }

    /** The activity banner (banner2) with its page counter. */
    private void process_img_data(final List<MallNewBean.Data.ActList> actList) {
        // With no activities, the wpz1 placeholder shows, the counter hides, and banner2 is left
        // as it was.
        if (actList.size() == 0) {
            wpz1.setVisibility(View.VISIBLE);
            viewpagerPage.setVisibility(View.GONE);
            return;
        }
        dataList2.clear();
        for (MallNewBean.Data.ActList act : actList) {
            dataList2.add(resource(act.fileType, act.image, act.videoPicUrl));
        }
        mBannerVideoManager2 = showBanner(banner2, dataList2);
        wpz1.setVisibility(View.GONE);
        viewpagerPage.setVisibility(View.VISIBLE);
        // The counter starts at the first of n pages, and onPageSelected updates it: the third of
        // 4 pages shows "3/4".
        viewpagerPage.setText("1/" + actList.size());
        banner2.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                MallNewBean.Data.ActList act = actList.get(position);
                // An activity without goods ignores the click; otherwise its first goods opens.
                if (act.goods == null || act.goods.size() == 0) {
                    return;
                }
                openItem(ActivityMallItemDetailNew.class, act.goods.get(0).goodsId,
                        "sellerBusinessId", AppUtils.toString(act.sellerBusinessId));
            }
        });
        banner2.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                viewpagerPage.setText((i + 1) + "/" + actList.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /** One banner resource: fileType 1 is a video, shown with its cover picture. */
    private static ResourceBean resource(int fileType, String url, String cover) {
        ResourceBean bean = new ResourceBean();
        if (fileType == 1) {
            bean.setType(2);
            bean.pic = cover;
        } else {
            // Any fileType other than 1 becomes type 1, with no cover picture.
            bean.setType(1);
        }
        bean.setUrl(url);
        return bean;
    }

    /** Shows a banner over the resources; its manager turns pages every 5 s and waits 0.5 s for a video. */
    private BannerVideoManager showBanner(ChangeBanner banner, List<ResourceBean> resources) {
        banner.setVisibility(View.VISIBLE);
        // top is shown whenever either banner is shown, so activities bring it back even after
        // setPage hid it for missing top banners.
        top.setVisibility(View.VISIBLE);
        MediaVideoBannerAdapter adapter = new MediaVideoBannerAdapter(mContext, resources);
        // The banner's own looping is off, leaving page turns to the manager created below.
        banner.isAutoLoop(false);
        banner.setAdapter(adapter)
                .setIndicator(new CircleIndicator(mContext))
                .setIndicatorGravity(Gravity.CENTER_HORIZONTAL);
        // A new manager is made on every call; the caller keeps it so onResume and onPause can
        // reach it.
        BannerVideoManager manager = new BannerVideoManager(mContext, banner, adapter, resources);
        manager.setPageChangeMillis(5000);
        manager.setVideoPlayLoadWait(500);
        return manager;
    }

    private void loadImage(String url, ImageView into) {
        Glide.with(mContext).asBitmap().load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(into);
    }

    /** Opens a goods detail screen with its goods id (MALLITEMID) and one more extra. */
    private void openItem(Class<?> screen, String goodId, String key, String value) {
        // The goods id always travels as MALLITEMID; key and value carry the screen-specific
        // extra.
        Intent intent = new Intent(mContext, screen);
        intent.putExtra("MALLITEMID", goodId);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null managers are skipped, since a banner that never loaded has none.
        for (BannerVideoManager manager : new BannerVideoManager[]{mBannerVideoManager, mBannerVideoManager2}) {
            if (manager != null) {
                manager.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (BannerVideoManager manager : new BannerVideoManager[]{mBannerVideoManager, mBannerVideoManager2}) {
            if (manager != null) {
                manager.onPause();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops onTick and onFinish from running without views, and clearing the field
        // leaves no old timer for setms to cancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }
}
