/*
 * Shows a screen of orders with two tabbed pagers of fragments, a three-choice header that swaps
 * which section is visible, and a paged list of orders filtered by payment status. onCreate builds
 * both pagers, lets scoll() pick the starting header and page from the launching intent's "title"
 * and "type" extras, wires the list and the filter, then requests page 1. getdata() posts the
 * status filter and page number with the user token, appends each page's records to the shared
 * data list and hands the whole list to OredrAdapter. pageNum, orderStatus and data are shared by
 * the radio group, the refresh listener and the network callback, and any caller that wants a
 * fresh list sets pageNum to 1 before calling getdata().
 */
package com.jalvorio.androidx.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.jalvorio.androidx.adapter.CommPagerAdapter;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.GetAirMarketOrder;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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

public class OrderActivity extends BaseActivity {
    @BindView(R.id.zgdd)
    TextView zgdd;
    @BindView(R.id.fsdd)
    TextView fsdd;
    @BindView(R.id.hhrdd)
    TextView hhrdd;
    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tab_title2)
    XTabLayout tabTitle2;
    @BindView(R.id.viewpager2)
    ViewPager viewpager2;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Section bodies switched together with the three header labels; each switch sets one of them
     * to VISIBLE and the other two to GONE.
     */
    @BindView(R.id.line_zgsy)
    LinearLayout lineZgsy;
    @BindView(R.id.line_kzcs)
    LinearLayout lineKzcs;
    @BindView(R.id.line_qtsy)
    LinearLayout lineQtsy;

    @BindView(R.id.nodata)
    ImageView nodata;

    /**
     * Status filter buttons; the group's listener in onCreate turns the checked id into
     * orderStatus.
     */
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_account_pay)
    RadioButton rbAccountPay;
    @BindView(R.id.rb_account_invalid)
    RadioButton rbAccountInvalid;
    @BindView(R.id.rb_account_balance)
    RadioButton rbAccountBalance;
    @BindView(R.id.rg_pay_status)
    RadioGroup rgPayStatus;
    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Pages of the first pager, paired by index with the title array given to its
     * CommPagerAdapter; both hold 24 entries in the same order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Pages of the second pager, four fragments matched by index to its four titles; scoll()
     * selects index 3 here for the "盲盒收益" type.
     */
    private ArrayList<Fragment> fragments2 = new ArrayList<>();

    /**
     * Sent as the "status" parameter of every order request; the radio group sets it to "", "0",
     * "1" or "2", and the empty string is what rb_all selects.
     */
    private String orderStatus = "";

    /**
     * Built once in initRecyclerView; getdata() calls initRecyclerView again only if this is still
     * null when a successful response arrives.
     */
    private OredrAdapter listAdapter;

    /**
     * Passed to OredrAdapter as its source when initRecyclerView builds it.
     */
    private String source = "0";
    private String date = "-1";

    /**
     * One-based page index sent as "current"; onCreate, refresh and filter changes start at 1,
     * load-more adds 1 and onLoadFailed takes 1 back.
     */
    private int pageNum = 1;
    /**
     * Every record loaded so far across pages; cleared only when a page-1 response with code 200
     * arrives, then copied whole into the adapter.
     */
    private List<GetAirMarketOrder.Data.Records> data = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        // Each FragmentOrder receives a code string, and its position here must match the tab
        // title at the same index, e.g. index 2 pairs the "淘宝" title with FragmentOrder("0").
        fragments.add(new FragmentOrder("-1"));
        fragments.add(new FragmentOrder("998"));
        fragments.add(new FragmentOrder("0"));
        fragments.add(new FragmentOrder("1"));
        fragments.add(new FragmentOrder("2"));
        fragments.add(new FragmentOrder("3"));
        fragments.add(new FragmentOrder("4"));
        fragments.add(new FragmentOrder("13"));
        fragments.add(new FragmentOrder("5"));
        fragments.add(new FragmentOrder("6"));
        fragments.add(new FragmentOrder("98"));

        fragments.add(new FragmentOrder("995-1"));
        fragments.add(new FragmentOrder("995-2"));
        fragments.add(new FragmentOrder("995-3"));
        fragments.add(new FragmentOrder("995-4"));
        fragments.add(new FragmentOrder("995-5"));
        fragments.add(new FragmentOrder("995-6"));
        fragments.add(new FragmentOrder("995-7"));
        fragments.add(new FragmentOrder("995-8"));
        fragments.add(new FragmentOrder("7-1"));
        fragments.add(new FragmentOrder("7-2"));
        fragments.add(new FragmentOrder("7-3"));
        fragments.add(new FragmentOrder("7-4"));
        fragments.add(new FragmentOrder("7-6"));



        // Tabs are added here and then tied to the pager by setupWithViewPager, so these titles,
        // the adapter's title array and the fragment list must stay in the same order.
        tabTitle.addTab(tabTitle.newTab().setText("全部"));
        tabTitle.addTab(tabTitle.newTab().setText("自营商城"));
        tabTitle.addTab(tabTitle.newTab().setText("淘宝"));
        tabTitle.addTab(tabTitle.newTab().setText("拼多多"));
        tabTitle.addTab(tabTitle.newTab().setText("京东"));
        tabTitle.addTab(tabTitle.newTab().setText("美团"));
        tabTitle.addTab(tabTitle.newTab().setText("唯品会"));
        tabTitle.addTab(tabTitle.newTab().setText("抖音"));
        tabTitle.addTab(tabTitle.newTab().setText("考拉"));
        tabTitle.addTab(tabTitle.newTab().setText("苏宁"));
        tabTitle.addTab(tabTitle.newTab().setText("加油"));
        tabTitle.addTab(tabTitle.newTab().setText("超值美食"));
        tabTitle.addTab(tabTitle.newTab().setText("周边景点"));
        tabTitle.addTab(tabTitle.newTab().setText("美容美发"));
        tabTitle.addTab(tabTitle.newTab().setText("按摩足疗"));
        tabTitle.addTab(tabTitle.newTab().setText("KTV"));
        tabTitle.addTab(tabTitle.newTab().setText("瑜伽健身"));
        tabTitle.addTab(tabTitle.newTab().setText("培训机构"));
        tabTitle.addTab(tabTitle.newTab().setText("附近洗车"));
        tabTitle.addTab(tabTitle.newTab().setText("私厨上门"));
        tabTitle.addTab(tabTitle.newTab().setText("康养上门"));
        tabTitle.addTab(tabTitle.newTab().setText("家政上门"));
        tabTitle.addTab(tabTitle.newTab().setText("搬家上门"));
        tabTitle.addTab(tabTitle.newTab().setText("维修上门"));
        CommPagerAdapter commPagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, new String[]{"全部", "自营商城", "淘宝","拼多多","京东","美团","唯品会","抖音","考拉","苏宁","加油","超值美食","周边景点","美容美发","按摩足疗","KTV","瑜伽健身","培训机构","附近洗车","私厨上门","康养上门","家政上门","搬家上门","维修上门"});
        viewPager.setAdapter(commPagerAdapter);
        tabTitle.setupWithViewPager(viewPager);
        // An offscreen limit equal to the page count keeps all 24 fragments alive once created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());

        fragments2.add(new FragmentInviteNewPeople());
        fragments2.add(new FragmentDailyFirstOrder());
        fragments2.add(new FragmentListAward());
        fragments2.add(new FragmentBlindBoxReward());

        tabTitle2.addTab(tabTitle2.newTab().setText("邀请新人"));
        tabTitle2.addTab(tabTitle2.newTab().setText("每日首单"));
        tabTitle2.addTab(tabTitle2.newTab().setText("榜单奖励"));
        tabTitle2.addTab(tabTitle2.newTab().setText("盲盒奖励"));
        CommPagerAdapter commPagerAdapter2 = new CommPagerAdapter(getSupportFragmentManager(), fragments2, new String[]{"邀请新人", "每日首单", "榜单奖励","盲盒奖励",});
        viewpager2.setAdapter(commPagerAdapter2);
        tabTitle2.setupWithViewPager(viewpager2);
        viewpager2.setOffscreenPageLimit(fragments2.size());

        // scoll() calls setCurrentItem on both pagers, so it has to run after both adapters are
        // set.
        scoll();
        initRecyclerView();
        // A filter change restarts at page 1, so the response handler clears the old rows before
        // adding the new ones instead of appending to them.
        rgPayStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // An id not listed keeps the previous orderStatus but still reloads page 1.
                switch (id) {
                    case R.id.rb_all:
                        orderStatus = "";
                        break;
                    case R.id.rb_account_pay:
                        orderStatus = "0";
                        break;
                    case R.id.rb_account_invalid:
                        orderStatus = "1";
                        break;
                    case R.id.rb_account_balance:
                        orderStatus = "2";
                        break;
                }
                pageNum = 1;
                getdata();
            }
        });
        // Loads page 1 with the initial empty status, the same filter rb_all sets.
        getdata();
    }

    /**
     * Sets up the vertical order list and the pull-to-refresh and load-more gestures; both
     * gestures only change pageNum and call getdata(), which does every list update.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false);
        recylerview.setLayoutManager(layoutManager);
        recylerview.setVerticalScrollBarEnabled(false);
        // Fixed size tells RecyclerView its own bounds do not depend on the adapter's contents, so
        // data changes skip re-measuring the RecyclerView itself.
        recylerview.setHasFixedSize(true);
        // The adapter keeps the source it is built with; later changes to the activity's source
        // field do not reach it, only OredrAdapter.setsource would.
        listAdapter = new OredrAdapter(mcontext, source);
        recylerview.setAdapter(listAdapter);


        // Both gestures use the library's classic header and footer; getdata() ends them with
        // finishRefresh and finishLoadMore.
        refreshLayout.setEnableRefresh(true);//启用刷新
        refreshLayout.setEnableLoadMore(true);//启用加载
        refreshLayout.setRefreshHeader(new ClassicsHeader(mcontext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mcontext));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                getdata();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is raised before the request; if it fails, onLoadFailed lowers it
                // again so the same page is asked for on the next load-more.
                pageNum++;
                getdata();
            }
        });
    }

    /**
     * Requests one page of 20 orders for the current status filter and page, then merges it into
     * data and redraws the list; startLoading shows an indicator that every callback path
     * dismisses with stopLoading first.
     */
    private void getdata() {
        // The "no data" image is hidden before each request and shown again only when page 1 comes
        // back empty.
        nodata.setVisibility(View.GONE);
        startLoading("");
        // Parameters: the token from JalvorioApplication as a header, status from orderStatus, a
        // fixed page size of 20 and the one-based page number as "current".
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.GETAIRMARKETORDER)
                .addHeader("token", JalvorioApplication.getUserToken())
                .addParams("status", orderStatus)
                .addParams("size", "20")
                .addParams("current", String.valueOf(pageNum))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error leaves data and the list untouched; only the page counter and
                // the refresh animations are reset.
                stopLoading();
                onLoadFailed();
            }

            @Override
            public void onResponse(String response, int id) {
                // stopLoading runs before any parsing, so the indicator is dismissed before the
                // body is inspected.
                stopLoading();
                // Only a null body shows the read-error toast. Network failures and codes other
                // than 200 end the animations and step back the page through onLoadFailed.
                if (response != null) {
                    // fastjson maps the body onto GetAirMarketOrder, whose records list sits at
                    // data.records.
                    GetAirMarketOrder bean = JSON.parseObject(response.toString(), GetAirMarketOrder.class);
                    // Any code other than 200 leaves the list and the "no data" image as they were.
                    if (bean.code == 200) {
                        if (bean.code == 200) {
                            // An empty or missing page marks the footer as having nothing more to
                            // load, e.g. page 3 returning zero records stops further load-more
                            // events while pageNum stays at 3.
                            if (bean.data == null || bean.data.records == null || bean.data.records.size() == 0) {
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                                }
                            }

                            // Page 1 replaces rather than extends the list, which is how a refresh
                            // or a new status filter drops the old rows.
                            if (pageNum == 1) {//第一页先清空
                                data.clear();
                                if (bean.data == null || bean.data.records == null || bean.data.records.size() == 0) {
                                    nodata.setVisibility(View.VISIBLE);
                                }
                            }
                            // Records are appended in server order, e.g. two full pages leave 40
                            // entries in data.
                            if (bean.data != null && bean.data.records != null && bean.data.records.size() > 0) {
                                nodata.setVisibility(View.GONE);
                                data.addAll(bean.data.records);
                            }
                            // Both animations are ended because this one callback serves the
                            // pull-down refresh and the load-more footer alike.
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh();
                            }
                            if (listAdapter != null) {
                                // addData copies the whole accumulated list, not just the new
                                // page, so after this call the adapter's rows match data.
                                listAdapter.addData(data);
                            } else {
                                initRecyclerView();
                            }
                        }
                    } else {
                        onLoadFailed();
                    }
                } else {
                    // Unlike the other failure paths, this branch leaves pageNum and the refresh
                    // layout's animations unchanged.
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Stops both animations and moves a load-more page back so that it is requested again.
     */
    private void onLoadFailed() {
        // The counter never drops below 1, e.g. a failed load-more that raised pageNum from 2 to 3
        // brings it back to 2, while a failed refresh leaves it at 1.
        if (pageNum > 1) {
            pageNum--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Applies the launching intent's extras: "title" picks which of the three header sections is
     * highlighted and shown, and "type" picks the starting page of one of the two pagers.
     */
    private void scoll() {
        String title = getIntent().getStringExtra("title");
        String app=getIntent().getStringExtra("type");
        getIntent().getStringExtra("data");
        if (title != null) {
            int backType=-1;
            // The title is first turned into a number and the number then chooses the header; a
            // title not listed gives -1, which changes nothing.
            switch (title){//合伙人收益 其他收益 招商收益 自购收益
                case "合伙人收益":
                    backType=3;
                    break;
                case "其他收益":
                    backType=2;
                    break;
                case "招商收益":
                    backType=1;
                    break;
                case "自购收益":
                    backType=0;
                    break;
            }
            // Codes 1 and 2 both select fsdd with lineQtsy and code 0 selects zgdd with lineZgsy;
            // code 3 has no case here, so that title leaves the header as the layout defines it.
            switch (backType) {
                case 2:
                    // chongzhi() clears all three headers first, so only the one set just after it
                    // ends up highlighted.
                    chongzhi();
                    fsdd.setTextColor(getResources().getColor(R.color.white));
                    fsdd.setBackground(getResources().getDrawable(R.drawable.change_zi));
                    lineZgsy.setVisibility(View.GONE);
                    lineKzcs.setVisibility(View.GONE);
                    lineQtsy.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    chongzhi();
                    fsdd.setTextColor(getResources().getColor(R.color.white));
                    fsdd.setBackground(getResources().getDrawable(R.drawable.change_zi));
                    lineZgsy.setVisibility(View.GONE);
                    lineKzcs.setVisibility(View.GONE);
                    lineQtsy.setVisibility(View.VISIBLE);
                    break;
                case 0:
                    chongzhi();
                    zgdd.setTextColor(getResources().getColor(R.color.white));
                    zgdd.setBackground(getResources().getDrawable(R.drawable.change_zi));
                    lineZgsy.setVisibility(View.VISIBLE);
                    lineQtsy.setVisibility(View.GONE);
                    lineKzcs.setVisibility(View.GONE);
                    break;
            }
        }
        if (app != null) {
            int backType=-1;
            // Each platform name maps to a code one less than its tab index in the first pager,
            // e.g. "淘宝" gives 1 and then page 2, which is the "淘宝" tab.
            switch (app){
                case "好友店铺":// 0
                    backType=0;
                    break;
                case "拼多多":// 2
                    backType=2;
                    break;
                case "淘宝":// 1
                    backType=1;
                    break;
                case "美团":// 4
                    backType=4;
                    break;
                case "考拉":// 7
                    backType=7;
                    break;
                case "苏宁":// 8
                    backType=8;
                    break;
                case "唯品会":// 5
                    backType=5;
                    break;
                case "京东":// 3
                    backType=3;
                    break;
                case "抖音":// 6
                    backType=6;
                    break;
                case "加油":// 9
                    backType=9;
                    break;
                case "超值美食":// 10
                    backType=10;
                    break;
                case "周边景点":// 11
                    backType=11;
                    break;
                case "美容美发":// 12
                    backType=12;
                    break;
                case "按摩足疗":// 13
                    backType=13;
                    break;
                case "KTV":// 14
                    backType=14;
                    break;
                case "瑜伽健身":// 15
                    backType=15;
                    break;
                case "培训机构":// 16
                    backType=16;
                    break;
                case "附近洗车":// 17
                    backType=17;
                    break;
                case "私厨上门":// 18
                    backType=18;
                    break;
                case "康养上门":// 19
                    backType=19;
                    break;
                case "家政上门":// 20
                    backType=20;
                    break;
                case "搬家上门":// 21
                    backType=21;
                    break;
                case "维修上门":// 22
                    backType=22;
                    break;
                // This is the one type aimed at the second pager; its code 23 selects page 3
                // there, the "盲盒奖励" tab.
                case "盲盒收益":
                    backType=23;
                    break;
            }
            // Codes 0 to 22 open first-pager page code + 1, so page 0 ("全部") is not chosen here
            // and stays the default when the type is absent or unknown.
            switch (backType){
                case 0:
                    viewPager.setCurrentItem(1);
                    break;
                case 1:
                    viewPager.setCurrentItem(2);
                    break;
                case 2:
                    viewPager.setCurrentItem(3);
                    break;
                case 3:
                    viewPager.setCurrentItem(4);
                    break;
                case 4:
                    viewPager.setCurrentItem(5);
                    break;
                case 5:
                    viewPager.setCurrentItem(6);
                    break;
                case 6:
                    viewPager.setCurrentItem(7);
                    break;
                case 7:
                    viewPager.setCurrentItem(8);
                    break;
                case 8:
                    viewPager.setCurrentItem(9);
                    break;

                case 9:
                    viewPager.setCurrentItem(10);
                    break;
                case 10:
                    viewPager.setCurrentItem(11);
                    break;
                case 11:
                    viewPager.setCurrentItem(12);
                    break;
                case 12:
                    viewPager.setCurrentItem(13);
                    break;
                case 13:
                    viewPager.setCurrentItem(14);
                    break;
                case 14:
                    viewPager.setCurrentItem(15);
                    break;
                case 15:
                    viewPager.setCurrentItem(16);
                    break;
                case 16:
                    viewPager.setCurrentItem(17);
                    break;
                case 17:
                    viewPager.setCurrentItem(18);
                    break;
                case 18:
                    viewPager.setCurrentItem(19);
                    break;
                case 19:
                    viewPager.setCurrentItem(20);
                    break;
                case 20:
                    viewPager.setCurrentItem(21);
                    break;
                case 21:
                    viewPager.setCurrentItem(22);
                    break;
                case 22:
                    viewPager.setCurrentItem(23);
                    break;
                case 23:
                    viewpager2.setCurrentItem(3);
                    break;
            }
        }
    }

    /**
     * Handles the back arrow and the three header choices; each header resets all three through
     * chongzhi(), highlights itself and shows its own section: zgdd shows lineZgsy, fsdd shows
     * lineQtsy and hhrdd shows lineKzcs.
     */
    @OnClick({R.id.back, R.id.zgdd, R.id.fsdd, R.id.hhrdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.zgdd:
                chongzhi();
                zgdd.setTextColor(getResources().getColor(R.color.white));
                zgdd.setBackground(getResources().getDrawable(R.drawable.change_zi));
                lineZgsy.setVisibility(View.VISIBLE);
                lineQtsy.setVisibility(View.GONE);
                lineKzcs.setVisibility(View.GONE);
                break;
            case R.id.fsdd:
                chongzhi();
                fsdd.setTextColor(getResources().getColor(R.color.white));
                fsdd.setBackground(getResources().getDrawable(R.drawable.change_zi));
                lineZgsy.setVisibility(View.GONE);
                lineKzcs.setVisibility(View.GONE);
                lineQtsy.setVisibility(View.VISIBLE);
                break;
            case R.id.hhrdd:
                chongzhi();
                hhrdd.setTextColor(getResources().getColor(R.color.white));
                hhrdd.setBackground(getResources().getDrawable(R.drawable.change_zi));
                lineZgsy.setVisibility(View.GONE);
                lineQtsy.setVisibility(View.GONE);
                lineKzcs.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Resets the three header labels to the default text colour with no background; callers apply
     * the highlight after this call, since calling it afterwards would wipe the highlight.
     */
    private void chongzhi() {
        zgdd.setTextColor(getResources().getColor(R.color.tab_text_black2022));
        fsdd.setTextColor(getResources().getColor(R.color.tab_text_black2022));
        hhrdd.setTextColor(getResources().getColor(R.color.tab_text_black2022));

        zgdd.setBackground(null);
        fsdd.setBackground(null);
        hhrdd.setBackground(null);
    }

    //订单
    public class OredrAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Rows shown by the list; addData replaces the whole list and no code edits single items.
         */
        private List<GetAirMarketOrder.Data.Records> dataList = new ArrayList<>();
        private Context mContext;
        /**
         * When equal to "0", onBindViewHolder shows avatar1, fh and pay_price and hides avatar2
         * and pay_price2; any other value does the reverse.
         */
        private String source;


        /**
         * Changes only the field; rows already on screen keep their layout until they are bound
         * again.
         */
        public void setsource(String source) {
            this.source = source;
        }

        public OredrAdapter(Context mContext, String source) {
            this.mContext = mContext;
            this.source = source;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Every view type inflates the same item_order layout; the type only keeps holders
            // from being shared between positions.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order, viewGroup, false);
            GoodsHolder holder = new GoodsHolder(view);
            return holder;
        }

        /**
         * Clears its own list and copies the given one in, then redraws every row, so the adapter
         * holds its own list rather than the caller's object.
         */
        public void addData(List<GetAirMarketOrder.Data.Records> list) {
            dataList.clear();
            dataList.addAll(list);
            notifyDataSetChanged();
        }


        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int i) {
            GoodsHolder holder = (GoodsHolder) viewHolder;
            // This local shadows the activity's data field and is final so the copy listener below
            // can read its order number.
            final GetAirMarketOrder.Data.Records data = dataList.get(i);
            // Glide loads each image URL into its view and shows the square placeholder until the
            // image arrives.
            Glide.with(mContext).asBitmap().load(data.shopHead).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(holder.channelUrl);
            Glide.with(mContext).asBitmap().load(data.goodPic).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(holder.avatar1);
            Glide.with(mContext).asBitmap().load(data.goodPic).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(holder.avatar2);
            holder.channel.setText(data.shopName);

            String s = data.status;
            int backType=-1;
            // Status strings other than "0", "1" and "2" leave backType at -1, so no case runs and
            // the row keeps whatever status text and colours its views already had.
            switch (s){
                case "0":
                    backType=0;
                    break;
                case "1":
                    backType=1;
                    break;
                case "2":
                    backType=2;
                    break;
            }
            switch (backType) {
                case 0:
                    holder.tk_status.setText("未结算");
                    holder.tk_status.setTextColor(mContext.getResources().getColor(R.color.orderzi));
                    holder.type.setText("预估赚 ¥");
                    holder.type.setTextColor(mContext.getResources().getColor(R.color.red));
                    holder.reduce_commission.setTextColor(mContext.getResources().getColor(R.color.red));
                    // setFlags(0) removes the strike-through that case 2 may have set when this
                    // holder last showed a status "2" row, and it drops the anti-alias flag with
                    // it.
                    holder.reduce_commission.getPaint().setFlags(0);
                    break;
                case 1:
                    holder.tk_status.setText("已结算");
                    holder.tk_status.setTextColor(mContext.getResources().getColor(R.color.gray));
                    holder.type.setText("已赚 ¥");
                    holder.type.setTextColor(mContext.getResources().getColor(R.color.red));
                    holder.reduce_commission.setTextColor(mContext.getResources().getColor(R.color.red));
                    holder.reduce_commission.getPaint().setFlags(0);
                    break;
                case 2:
                    holder.tk_status.setText("已失效");
                    holder.tk_status.setTextColor(mContext.getResources().getColor(R.color.gray));
                    holder.type.setText("已赚 ¥");
                    holder.type.setTextColor(mContext.getResources().getColor(R.color.gray));
                    holder.reduce_commission.setTextColor(mContext.getResources().getColor(R.color.gray));
                    // Anti-aliasing is passed along with the strike-through because setFlags
                    // replaces every paint flag at once.
                    holder.reduce_commission.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    break;

            }
            holder.title.setText(data.goodTitle);
            holder.trade_id.setText("订单编号：" + data.orderNo);
            holder.tk_create_time.setText("付款时间：" + data.payTime);
            holder.pay_price.setText(data.sumPrice);
            holder.pay_price2.setText("付款金额：" + data.sumPrice);
            holder.reduce_commission.setText(data.bonus);
            if (source.equals("0")) {
                holder.avatar1.setVisibility(View.VISIBLE);
                holder.avatar2.setVisibility(View.GONE);
                holder.fh.setVisibility(View.VISIBLE);
                holder.pay_price.setVisibility(View.VISIBLE);
                holder.pay_price2.setVisibility(View.GONE);
            } else {
                holder.avatar1.setVisibility(View.GONE);
                holder.avatar2.setVisibility(View.VISIBLE);
                holder.fh.setVisibility(View.GONE);
                holder.pay_price.setVisibility(View.GONE);
                holder.pay_price2.setVisibility(View.VISIBLE);
            }
            // A new listener is set on each bind so the button copies the order number of the row
            // the holder currently shows.
            holder.fz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // CLIPBOARD_SERVICE resolves to the Context constant through the enclosing
                    // activity class.
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE);
                    ClipData copyTitle = ClipData.newPlainText("text", data.orderNo);
                    cm.setPrimaryClip(copyTitle);
                    // The copied text is also handed to JalvorioApplication.setCopyStr, read back
                    // from the clip just built.
                    JalvorioApplication.setCopyStr(copyTitle.getItemAt(0).getText().toString());
                    AppUtils.ToastCustom(mContext, "复制成功!", 1);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList != null ? dataList.size() : 0;
        }

        /**
         * Looks up each child view of item_order once per holder so binding does not search the
         * view tree again.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView channel;
            public TextView tk_status;
            public TextView title;
            public TextView trade_id;
            public TextView fz;
            public TextView tk_create_time;
            public TextView pay_price;
            public TextView pay_price2;
            public TextView reduce_commission;
            public TextView fh;
            public ImageView channelUrl;
            public RoundedImageView avatar1;
            public RoundedImageView avatar2;
            public TextView type;

            public GoodsHolder(View view) {
                super(view);
                channel = view.findViewById(R.id.channel);
                tk_status = view.findViewById(R.id.tk_status);
                title = view.findViewById(R.id.title);
                trade_id = view.findViewById(R.id.trade_id);
                fz = view.findViewById(R.id.fz);
                tk_create_time = view.findViewById(R.id.tk_create_time);
                fh = view.findViewById(R.id.fh);
                pay_price = view.findViewById(R.id.pay_price);
                pay_price2 = view.findViewById(R.id.pay_price2);
                reduce_commission = view.findViewById(R.id.reduce_commission);
                channelUrl = view.findViewById(R.id.channelUrl);
                avatar1 = view.findViewById(R.id.avatar1);
                avatar2 = view.findViewById(R.id.avatar2);
                type = view.findViewById(R.id.type);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }
}
