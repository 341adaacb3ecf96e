/*
 * Shows a "hot" ranking screen with two modes chosen by the channel buttons. In the Taobao mode, a
 * tab strip and ViewPager hold one HotMainFragment per category that requestNewHomeData reads from
 * RANK_LIST_TIME_TYPE. In the JD and Pinduoduo modes, the pager is hidden and a paged RecyclerView
 * is filled by getdata from RANKLIST. The fields channelId, rankType and p drive every getdata
 * request. The data list is shared between getdata's callback, which fills it, and Adapter, which
 * renders it. The rank buttons also post the chosen rankType on the default EventBus.
 */
package com.jalvorio.androidx.hot;

import android.content.Intent;
import android.os.Bundle;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.HotMainBean;
import com.jalvorio.androidx.bean.RankListTimeTypeBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.home.ActivityJdItemDetail;
import com.jalvorio.androidx.home.ActivityPddItemDetail;
import com.jalvorio.androidx.home.ActivityTbItemDetail;
import com.jalvorio.androidx.mall.adapter.MallFragmentAdapter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class HotFragment extends BaseFragment {
    @BindView(R.id.hot_tab_layout)
    TabLayout hotTabLayout;
    @BindView(R.id.hot_viewpager)
    ViewPager hotViewpager;
    /**
     * Created in onStart over the two lists below, so requestNewHomeData's callback only fills the
     * lists and attaches this adapter.
     */
    private MallFragmentAdapter myPagerAdapter;
    /**
     * Index i of the title list belongs to the fragment at index i of the fragment list;
     * requestNewHomeData appends one entry to each per category.
     */
    private List<String> mall_mTitleList = new ArrayList<>();
    private List<Fragment> mall_mFragments = new ArrayList<>();

    /**
     * Built by initRecyclerView; getdata's callback calls initRecyclerView itself if this is still
     * null when a response arrives.
     */
    private Adapter listAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.line_tb)
    LinearLayout lineTb;
    @BindView(R.id.line_jd)
    LinearLayout lineJd;
    @BindView(R.id.line_pdd)
    LinearLayout linePdd;
    @BindView(R.id.img_tb)
    ImageView imgTb;
    @BindView(R.id.text_tb)
    TextView textTb;
    @BindView(R.id.img_jd)
    ImageView imgJd;
    @BindView(R.id.text_jd)
    TextView textJd;
    @BindView(R.id.img_pdd)
    ImageView imgPdd;
    @BindView(R.id.text_pdd)
    TextView textPdd;
    @BindView(R.id.text_2xs)
    TextView text2xs;
    @BindView(R.id.text_qt)
    TextView textQt;
    @BindView(R.id.text_yx)
    TextView textYx;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.img)
    ImageView img;

    /**
     * Read again when a list row is clicked, so a row opens the detail screen of the channel
     * selected at click time.
     */
    private String channelId="0";//0=淘宝 1=拼多多 2=京东
    /**
     * Set to "1", "2" or "3" by the three rank buttons; sent with each RANKLIST request and passed
     * to every pager page as an argument.
     */
    private String rankType="1";
    /**
     * Incremented before a load-more request, stepped back by one on failure when above 1, and
     * reset to 1 on refresh or on a channel or rank change.
     */
    private int p=1;//页码

    /**
     * The layout is inflated in onCreateView instead, so this returns null.
     */
    @Override
    public View initview() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.hotfragment, container, false);
        // Binds the view fields and the @OnClick handler; it must run before initdata or any click
        // can reach those fields.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void initdata() {
        // The tab request and the list request are both started here without waiting for each
        // other; initRecyclerView runs first so the adapter and refresh listeners exist before
        // getdata's response arrives.
        super.initdata();
        requestNewHomeData();
        initRecyclerView();
        getdata();
        appbar.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            // The offset is 0 when the app bar is fully expanded and grows more negative as it
            // collapses, so an offset of -120 hides img and -40 shows it.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if(i<=-100){//收缩
                    img.setVisibility(View.INVISIBLE);
                }else {//展开
                    img.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * Rows rendered by Adapter; a page-1 response replaces its contents and later pages append to
     * it.
     */
    private List<HotMainBean.Data> data = new ArrayList<>();
    /**
     * Posts channelId, the page number, rankType and the user id to RANKLIST, then merges the
     * returned rows into data and ends any refresh or load-more animation.
     */
    private void getdata() {
        startLoading("");
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.RANKLIST)
                .addParams("channelId", channelId)
                .addParams("pageId", String.valueOf(p))
                .addParams("rankType", rankType)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Rolls back the page so the next load-more asks for the same page again;
                        // for example, a failed page 3 leaves p at 2, and the next pull makes it 3
                        // again.
                        stopLoading();
                        if (p > 1) {
                            p--;
                        }
                        if (refreshLayout != null) {
                            // Both animations are finished because the failed call may have come
                            // from either a refresh or a load-more.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        Toast.makeText(mContext, "数据加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            // Any code other than 200 is routed to onError below, which rolls back
                            // p and shows the failure toast.
                            HotMainBean bean = JSON.parseObject(response.toString(), HotMainBean.class);
                            if (bean.code == 200) {
                                // An empty page switches the footer to its no-more-data state,
                                // which stays until resetNoMoreData is called on a channel switch.
                                if (((bean.data == null) || (bean.data.size() == 0))) {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                                // Page 1 replaces rather than appends, and an empty first page
                                // shows the no-data text.
                                if(p==1){
                                    data.clear();
                                    if(bean.data==null||bean.data.size()==0){
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Any non-empty page hides the no-data text, even if an earlier
                                // empty page had shown it.
                                if(bean.data != null && bean.data.size() > 0){
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(bean.data);
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                if (listAdapter!=null) {
                                    listAdapter.notifyDataSetChanged();
                                }else {
                                    initRecyclerView();
                                }
                            } else {
                                // Reuses the error path so a non-200 answer behaves like a failed
                                // request.
                                onError(null, null, id);
                            }
                        }else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Sets up a vertical list over data and wires pull-to-refresh and pull-to-load-more so that
     * both gestures go through getdata with the page counter adjusted first.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        ClassicsHeader header = new ClassicsHeader(mContext);
        refreshLayout.setRefreshHeader(header);
        ClassicsFooter footer = new ClassicsFooter(mContext);
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {//上拉加载
                // p is raised before the request; getdata's onError steps it back if the request
                // fails.
                p++;
                getdata();
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {//下拉刷新
                // Resetting to 1 makes the response clear data before adding the new rows.
                p = 1;
                getdata();
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // A new adapter is built on each start over the same two lists, and it is the one
        // requestNewHomeData attaches when its response arrives.
        myPagerAdapter = new MallFragmentAdapter(getChildFragmentManager(), mall_mFragments, mall_mTitleList);
    }
    /**
     * Loads the category list and builds one titled HotMainFragment page per category, then
     * attaches the pager and styles each tab.
     */
    private void requestNewHomeData() {
        startLoading("");
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.RANK_LIST_TIME_TYPE)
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
                            RankListTimeTypeBean bean = JSON.parseObject(response,RankListTimeTypeBean.class);
                            if (bean.getCode() == 200) {
                                //父标题的加入
                                for (int i = 0; i < bean.getData().getNavList().size(); i++) {
                                    mall_mTitleList.add(bean.getData().getNavList().get(i).getName());
                                    Bundle bundle = new Bundle();
                                    bundle.putString("channelId", "0");
                                    bundle.putString("cid", String.valueOf(bean.getData().getNavList().get(i).getCid()));
                                    bundle.putString("rankType", rankType);
                                    HotMainFragment mallHomeFragment = new HotMainFragment();
                                    mallHomeFragment.setArguments(bundle);
                                    mall_mFragments.add(mallHomeFragment);
                                }
                                //hotTabLayout设置父标题
                                hotViewpager.setAdapter(myPagerAdapter);
                                // setupWithViewPager creates the tabs from the adapter's titles,
                                // so the custom-view loop below can only run after it.
                                hotTabLayout.setupWithViewPager(hotViewpager);
                                // Keeping as many offscreen pages as there are pages means no page
                                // is destroyed and rebuilt while swiping.
                                hotViewpager.setOffscreenPageLimit(mall_mFragments.size());

                                for (int i = 0; i < hotTabLayout.getTabCount(); i++) {
                                    TabLayout.Tab tab = hotTabLayout.getTabAt(i);
                                    // Each tab gets the custom view from getTabView, which shows
                                    // the title and marks tab 0 as selected.
                                    tab.setCustomView(getTabView(i));
                                }
                                // Selecting a tab gives its label the highlighted color and
                                // stroke; unselecting restores the grey background and dark text.
                                // Reselecting changes nothing.
                                hotTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                    @Override
                                    public void onTabSelected(TabLayout.Tab tab) {
                                        TextView mTextView = tab.getCustomView().findViewById(R.id.tv1);
                                        mTextView.setTextColor(getResources().getColor(R.color.hot_zi));
                                        mTextView.setBackgroundResource(R.drawable.stroke_hot);
                                    }

                                    @Override
                                    public void onTabUnselected(TabLayout.Tab tab) {
                                        TextView mTextView1 = tab.getCustomView().findViewById(R.id.tv1);
                                        mTextView1.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                        mTextView1.setBackground(getResources().getDrawable(R.drawable.btn_bg_g));
                                    }

                                    @Override
                                    public void onTabReselected(TabLayout.Tab tab) {

                                    }
                                });
                            }
                        }else {
                            Toast.makeText(mContext, "数据加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * Inflated with no parent because the tab takes ownership of the view. Position 0 gets the
     * selected style up front, because it starts selected without an onTabSelected call.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.hot_menu_tab, null);
        TextView tv = view.findViewById(R.id.tv1);
        tv.setText(mall_mTitleList.get(position));
        if (position==0){
            tv.setTextColor(view.getResources().getColor(R.color.hot_zi));
            tv.setBackgroundResource(R.drawable.stroke_hot);
        }

        return view;
    }

    @OnClick({R.id.line_tb, R.id.line_jd, R.id.line_pdd, R.id.text_2xs, R.id.text_qt, R.id.text_yx})
    public void onClick(View view) {
        switch (view.getId()) {
            // Taobao only switches back to the pager; it neither resets p nor calls getdata, so
            // the hidden list keeps its last rows.
            case R.id.line_tb:
                chongzhiline();
                lineTb.setBackground(getResources().getDrawable(R.drawable.btn_bg_white));
                imgTb.setImageResource(R.mipmap.hot_tb_h);
                textTb.setTextColor(getResources().getColor(R.color.hot_zi));
                channelId="0";

                hotViewpager.setVisibility(View.VISIBLE);
                hotTabLayout.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);

                break;
            case R.id.line_jd:
                chongzhiline();
                lineJd.setBackground(getResources().getDrawable(R.drawable.btn_bg_white));
                imgJd.setImageResource(R.mipmap.hot_jd_h);
                textJd.setTextColor(getResources().getColor(R.color.hot_zi));
                channelId="2";
                // The page is reset and the no-more-data state is cleared so load-more works again
                // for the new channel before its first page is fetched.
                p=1;
                refreshLayout.resetNoMoreData();

                hotViewpager.setVisibility(View.GONE);
                hotTabLayout.setVisibility(View.GONE);
                tvNoData.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.VISIBLE);
                getdata();

                break;
            case R.id.line_pdd:
                chongzhiline();
                linePdd.setBackground(getResources().getDrawable(R.drawable.btn_bg_white));
                imgPdd.setImageResource(R.mipmap.hot_pdd_h);
                textPdd.setTextColor(getResources().getColor(R.color.hot_zi));
                channelId="1";
                // Same flow as JD with channel "1": reset paging, show the list, and fetch page 1.
                p=1;
                refreshLayout.resetNoMoreData();

                hotViewpager.setVisibility(View.GONE);
                hotTabLayout.setVisibility(View.GONE);
                tvNoData.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.VISIBLE);
                getdata();

                break;
            case R.id.text_2xs:
                chongzhitext();
                text2xs.setTextColor(getResources().getColor(R.color.hot_zi));
                rankType="1";
                p=1;
                // Posts the new rankType string on the default EventBus for any subscribers, then
                // reloads page 1 of the list for the current channel.
                EventBus.getDefault().post(rankType);
                getdata();

                break;
            case R.id.text_qt:
                chongzhitext();
                textQt.setTextColor(getResources().getColor(R.color.hot_zi));
                rankType="2";
                p=1;
                EventBus.getDefault().post(rankType);
                getdata();

                break;
            case R.id.text_yx:
                chongzhitext();
                textYx.setTextColor(getResources().getColor(R.color.hot_zi));
                rankType="3";
                p=1;
                EventBus.getDefault().post(rankType);
                getdata();

                break;
        }
    }
    /**
     * Returns all three rank labels to black before the caller highlights the chosen one.
     */
    private void chongzhitext() {
        text2xs.setTextColor(getResources().getColor(R.color.black));
        textQt.setTextColor(getResources().getColor(R.color.black));
        textYx.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Returns all three channel buttons to their unselected stroke, icon and white text before the
     * caller highlights the chosen one.
     */
    private void chongzhiline() {
        lineTb.setBackground(getResources().getDrawable(R.drawable.stroke_zi));
        lineJd.setBackground(getResources().getDrawable(R.drawable.stroke_zi));
        linePdd.setBackground(getResources().getDrawable(R.drawable.stroke_zi));
        imgTb.setImageResource(R.mipmap.hot_tb_b);
        imgJd.setImageResource(R.mipmap.hot_jd_b);
        imgPdd.setImageResource(R.mipmap.hot_pdd_b);
        textTb.setTextColor(getResources().getColor(R.color.white));
        textJd.setTextColor(getResources().getColor(R.color.white));
        textPdd.setTextColor(getResources().getColor(R.color.white));
    }


    /**
     * getItemViewType returns the position, so each position has its own view type. RecyclerView
     * then reuses a holder only at the position it was created for, so badge text set for one row
     * never appears on another.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_hot, parent, false);
            return new GoodsHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
            // i is always below data.size() because getItemCount reports that size.
            HotMainBean.Data dataBean = data.get(i);
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            //图片
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            Glide.with(mContext)
                    .asBitmap()
                    .load((dataBean.mainPic))
                    .apply(options)
                    .into(goodsHolder.img);
            Glide.with(mContext)
                    .asBitmap()
                    .load((dataBean.shopLogo))
                    .apply(options)
                    .into(goodsHolder.img_type);

            goodsHolder.text1.setText(dataBean.title);
            goodsHolder.text2.setText("今日热销"+dataBean.monthSales+"件");
            goodsHolder.text3.setText("¥"+dataBean.commission+ "  +  "+ dataBean.upgradeCommission);
            goodsHolder.text4.setText(dataBean.tlMoney+"米粒");
            goodsHolder.text5.setText(dataBean.actualPrice);
            // Rank badge by position: 0 to 2 use the three medal images with no number; 3 to 8 use
            // hot_ph_one with the one-based rank, so i=3 shows "4"; 9 and above use hot_ph_two, so
            // i=9 shows "10".
            if(i==0){
                goodsHolder.textph.setBackground(getResources().getDrawable(R.mipmap.hot_ph_1));
            }else if(i==1){
                goodsHolder.textph.setBackground(getResources().getDrawable(R.mipmap.hot_ph_2));
            }else if(i==2){
                goodsHolder.textph.setBackground(getResources().getDrawable(R.mipmap.hot_ph_3));
            }else if(i>2 && i<=8){
                goodsHolder.textph.setBackground(getResources().getDrawable(R.mipmap.hot_ph_one));
                goodsHolder.textph.setText(String.valueOf(i+1));
            }else if(i>8){
                goodsHolder.textph.setBackground(getResources().getDrawable(R.mipmap.hot_ph_two));
                goodsHolder.textph.setText(String.valueOf(i+1));
            }
            // The detail screen is chosen by channelId when the row is tapped: "0" Taobao, "1"
            // Pinduoduo, "2" JD. Each screen receives the row's goodsId as GOODSID.
            goodsHolder.relat.setOnClickListener(new View.OnClickListener() {//商品详情
                @Override
                public void onClick(View v) {
                    Intent intent;
                    switch (channelId) {
                        case "0":
                            intent = new Intent(mContext, ActivityTbItemDetail.class);
                            intent.putExtra("GOODSID", dataBean.goodsId);
                            startActivity(intent);    //商品详情(淘宝)
                            break;
                        case "1":
                            intent = new Intent(getActivity(), ActivityPddItemDetail.class);
                            intent.putExtra("GOODSID", dataBean.goodsId);
                            startActivity(intent);    //商品详情(拼多多)
                            break;
                        case "2":
                            intent = new Intent(getActivity(), ActivityJdItemDetail.class);
                            intent.putExtra("GOODSID",dataBean.goodsId);
                            startActivity(intent);    //商品详情(京东)
                            break;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count tracks data directly, so notifyDataSetChanged after getdata changes
            // the list is enough to refresh it.
            return data.size();

        }
        /**
         * Looks up the row's views once per holder, so binding only sets their contents.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView text1;
            public TextView text2;
            public TextView text3;
            public TextView text4;
            public TextView text5;
            public TextView textph;
            public RoundedImageView img;
            public ImageView img_type;
            public RelativeLayout relat;

            public GoodsHolder(@NonNull View itemView) {
                super(itemView);
                text1 = itemView.findViewById(R.id.text1);
                text2 = itemView.findViewById(R.id.text2);
                text3 = itemView.findViewById(R.id.text3);
                text4 = itemView.findViewById(R.id.text4);
                text5 = itemView.findViewById(R.id.text5);
                textph = itemView.findViewById(R.id.text_ph);
                img = itemView.findViewById(R.id.img);
                img_type = itemView.findViewById(R.id.img_type);
                relat = itemView.findViewById(R.id.relat);
            }
        }
    }
}
