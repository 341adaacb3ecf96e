/*
 * Shows one of three product feeds in a two-column staggered XRecyclerView and appends more pages
 * to it on load-more. onCreate reads an int page type (0, 1 or 2) and the matching serialized data
 * bean from the arguments. onCreateView inflates the layout and finds the list, and onViewCreated
 * then builds the adapter around that bean, so the type and bean must be set before the view
 * exists. Each load-more raises the shared page counter, sends a GET through OkHttpUtils for the
 * current type, copies the returned items into the bean's list and tells the adapter which range
 * was inserted. Pull-to-refresh only closes its indicator after a delay and fetches nothing.
 */
package com.jalvorio.androidx.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.GoodsListJdOtherBean;
import com.jalvorio.androidx.bean.GoodsListPddOtherBean;
import com.jalvorio.androidx.bean.HomeDataBean;
import com.jalvorio.androidx.bean.HomeListItemBean;
import com.jalvorio.androidx.bean.JdGoodsListDataBean;
import com.jalvorio.androidx.bean.PddGoodsListDataBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.StaggeredDividerItemDecoration;
import com.jalvorio.androidx.home.adapter.HomeMainRvAdapter2022;
import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class FragmentHomePage2022 extends BaseFragment {
    private Context mContext;
    private XRecyclerView rvMain;
    private HomeMainRvAdapter2022 mainadapter;
    /**
     * Page number for the next load-more request. It starts at 1 and each load-more raises it
     * before sending, so the first request asks for page 2; one counter serves whichever type was
     * chosen in onCreate.
     */
    private int request_pageid = 1;
    /**
     * Selects the data bean, adapter mode and load-more request: 0, 1 or 2. It stays 0 when the
     * argument is absent, and any other value leaves every bean null and sets no adapter.
     */
    private int home_Page_type;
    /** 区分淘宝、拼多多、京东 */
    private HomeDataBean.DataBean tbDataBean;
    /**
     * Only the field matching home_Page_type is assigned in onCreate and the other two stay null;
     * each load-more handler appends to the list inside its own field.
     */
    private PddGoodsListDataBean.DataBean pddDataBean;
    private JdGoodsListDataBean.DataBean jdDataBean;

    @Override
    public View initview() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the type stays 0 and tbDataBean stays null. The "home_data" value is
        // cast to the bean class that matches the type, so a caller must store that class under
        // this key or the cast throws ClassCastException.
        if (getArguments() != null) {
            home_Page_type = getArguments().getInt("page_type", 0);
            switch (home_Page_type){
                case 0:
                    tbDataBean = ((HomeDataBean) getArguments().getSerializable("home_data")).getData();
                    break;
                case 1:
                    PddGoodsListDataBean pddGoodsListDataBean = (PddGoodsListDataBean) getArguments().getSerializable("home_data");
                    pddDataBean = pddGoodsListDataBean.getData();
                    break;
                case 2:
                    JdGoodsListDataBean jdGoodsListDataBean = (JdGoodsListDataBean) getArguments().getSerializable("home_data");
                    jdDataBean = jdGoodsListDataBean.getData();
                    break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_new_homepage_2022, container, false);
        view.setTag(0);
        // mContext and rvMain are set here and read by init_main_rv, which runs from onViewCreated
        // after this method returns; the load-more callbacks and their toasts also use mContext.
        mContext = getContext();
        rvMain = (XRecyclerView)view.findViewById(R.id.rv_main);
        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is built before the listeners are attached; both steps need rvMain from
        // onCreateView and the bean chosen in onCreate.
        init_main_rv();
        init_listener();
    }

    public void setBannerPlayStat(boolean isBannerStop) {
    }

    //回到顶部
    public void scrollToTop() {
        // Smooth-scrolls back to adapter position 0 instead of jumping there.
        rvMain.smoothScrollToPosition(0);
    }

    private void init_listener() {
        rvMain.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                rvMain.computeVerticalScrollOffset();
            }
        });
    }

    private void init_main_rv() {
        // Two spans laid out vertically, so items of different heights are placed side by side in
        // two columns.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //给RecyclerView设置布局管理器
        rvMain.setLayoutManager(staggeredGridLayoutManager);
        // Pull-to-refresh and load-more are both switched on here and handled by the listener
        // below; each load-more path calls loadMoreComplete when its request ends so the list
        // leaves its loading state.
        rvMain.setLoadingMoreEnabled(true);
        rvMain.setRefreshProgressStyle(22);
        rvMain.setPullRefreshEnabled(true);
        StaggeredDividerItemDecoration staggeredDividerItemDecoration = new StaggeredDividerItemDecoration(mContext, 10);
        rvMain.addItemDecoration(staggeredDividerItemDecoration);
        rvMain.setLoadingMoreProgressStyle(25);
        rvMain.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh fetches nothing: the indicator is closed after 500 ms. new Handler()
                // binds to the looper of the calling thread, which is the main thread delivering
                // this callback.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        rvMain.refreshComplete();
                    }
                }, 500);
            }
            @Override
            public void onLoadMore() {
                // Each case raises the page number first, so the request carries the new value;
                // for example, after two load-mores on type 1 the Pdd request sends page=3.
                switch (home_Page_type){
                    case 0:
                        request_pageid = request_pageid + 1;
                        requestTbMoreData();
                        break;
                    case 1:
                        request_pageid = request_pageid + 1;
                        requestPddMoreData();
                        break;
                    case 2:
                        request_pageid = request_pageid + 1;
                        requestJdMoreData();
                        break;
                }
            }
        });

        // The adapter gets the bean for the current type plus the type number as its mode;
        // load-more later appends to the lists inside this same bean object before notifying
        // mainadapter.
        switch (home_Page_type){
            case 0:
                mainadapter = new HomeMainRvAdapter2022(mContext,tbDataBean,0);
                rvMain.setAdapter(mainadapter);
                break;
            case 1:
                mainadapter = new HomeMainRvAdapter2022(mContext,pddDataBean,1);
                rvMain.setAdapter(mainadapter);
                break;
            case 2:
                mainadapter = new HomeMainRvAdapter2022(mContext,jdDataBean,2);
                rvMain.setAdapter(mainadapter);
                break;
        }
    }

    //京东加载更多
    private void requestJdMoreData() {
        // startLoading is matched by stopLoading in both onError and onResponse, so the loading
        // state ends on either outcome.
        startLoading("");
        // Asks for page request_pageid with 25 items per page; the URL is the shared base plus the
        // Jd goods path.
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.HOME_JFGOODS_JD)
                .addParams("pageIndex", String.valueOf(request_pageid))
                .addParams("pageSize", "25")
                .addParams("eliteId", "1")
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only ends the loading states: nothing is added and no
                        // message is shown.
                        stopLoading();
                        rvMain.loadMoreComplete();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        // Every response ends the load-more state. A null body also shows an error
                        // toast, and a non-200 code or an empty page does nothing further.
                        rvMain.loadMoreComplete();
                        if (response != null) {
                            GoodsListJdOtherBean jdOtherBean = JSON.parseObject(response.toString(), GoodsListJdOtherBean.class);
                            if (jdOtherBean.getCode()==200){
                                List<GoodsListJdOtherBean.DataBean> goodsListDataBeanJd = jdOtherBean.getData();
                                if (goodsListDataBeanJd.size()>0){
                                    List<JdGoodsListDataBean.DataBean.JdListBean> jdList = jdDataBean.getJdList();
                                    // The list size before appending is the start of the inserted
                                    // range; with 30 items already present and 25 received, the
                                    // adapter is told of 25 insertions starting at position 32.
                                    int jdlssize = jdList.size();
                                    for (int i = 0; i <goodsListDataBeanJd.size(); i++){
                                        // Each result is copied field by field into a new list
                                        // bean, because the response item type differs from the
                                        // type the bean list holds; upgradeCommission is a public
                                        // field and is assigned directly.
                                        JdGoodsListDataBean.DataBean.JdListBean jdListBean = new JdGoodsListDataBean.DataBean.JdListBean();
                                        jdListBean.setMainPic(goodsListDataBeanJd.get(i).getMainPic());
                                        jdListBean.setTitle(goodsListDataBeanJd.get(i).getTitle());
                                        jdListBean.setActualPrice(goodsListDataBeanJd.get(i).getActualPrice());
                                        jdListBean.setMonthSales(goodsListDataBeanJd.get(i).getMonthSales());
                                        jdListBean.setGoodsId(goodsListDataBeanJd.get(i).getGoodsId());
                                        jdListBean.setTlMoney(goodsListDataBeanJd.get(i).getTlMoney());
                                        jdListBean.setShopName(goodsListDataBeanJd.get(i).getShopName());
                                        jdListBean.setShopLogo(goodsListDataBeanJd.get(i).getShopLogo());
                                        jdListBean.setCommission(goodsListDataBeanJd.get(i).getCommission());
                                        jdListBean.setTeamCommission(goodsListDataBeanJd.get(i).getTeamCommission());
                                        jdListBean.upgradeCommission = goodsListDataBeanJd.get(i).upgradeCommission;
                                        // Appends in place to the list returned by
                                        // jdDataBean.getJdList(), the bean handed to the adapter
                                        // in init_main_rv.
                                        jdList.add(jdListBean);
                                    }
                                    // The whole range of new items, after the adapter's two top
                                    // rows, is reported to the adapter as inserted.
                                    mainadapter.notifyItemRangeInserted(jdlssize + 2, goodsListDataBeanJd.size());
                                }
                            }
                        }else {
                            Toast.makeText(mContext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //拼多多加载更多
    private void requestPddMoreData() {
        startLoading("");
        // Like the Jd request, but the page parameter is named page and an optId value is sent; 25
        // items per page.
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.HOME_GOODS_PDD)
                .addParams("page", String.valueOf(request_pageid))
                .addParams("pageSize", "25")
                .addParams("optId", "8569")
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // As with Jd, an error only ends the loading states and leaves the list
                        // unchanged.
                        stopLoading();
                        rvMain.loadMoreComplete();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        // Same handling as the JD response: every response ends the load-more
                        // state, a null body shows a toast, and a non-200 code or empty page does
                        // nothing more.
                        rvMain.loadMoreComplete();
                        if (response != null) {
                            GoodsListPddOtherBean pddOtherBean = JSON.parseObject(response.toString(), GoodsListPddOtherBean.class);
                            if (pddOtherBean.getCode()==200){
                                List<GoodsListPddOtherBean.DataBean> goodsListDataBeanPdd = pddOtherBean.getData();
                                if (goodsListDataBeanPdd.size()>0){
                                    List<PddGoodsListDataBean.DataBean.PddListBean> pddListBeans = pddDataBean.getPddList();
                                    // Same range arithmetic as the Jd branch: 25 old items plus 10
                                    // new gives an insertion of 10 at position 27.
                                    int pddlssize = pddListBeans.size();
                                    for (int i = 0; i <goodsListDataBeanPdd.size(); i++){
                                        // Copies each response item into the list's own bean type,
                                        // the same field mapping as the Jd branch.
                                        PddGoodsListDataBean.DataBean.PddListBean pddListBean = new PddGoodsListDataBean.DataBean.PddListBean();
                                        pddListBean.setMainPic(goodsListDataBeanPdd.get(i).getMainPic());
                                        pddListBean.setTitle(goodsListDataBeanPdd.get(i).getTitle());
                                        pddListBean.setActualPrice(goodsListDataBeanPdd.get(i).getActualPrice());
                                        pddListBean.setMonthSales(goodsListDataBeanPdd.get(i).getMonthSales());
                                        pddListBean.setGoodsId(goodsListDataBeanPdd.get(i).getGoodsId());
                                        pddListBean.setTlMoney(goodsListDataBeanPdd.get(i).getTlMoney());
                                        pddListBean.setShopName(goodsListDataBeanPdd.get(i).getShopName());
                                        pddListBean.setShopLogo(goodsListDataBeanPdd.get(i).getShopLogo());
                                        pddListBean.setCommission(goodsListDataBeanPdd.get(i).getCommission());
                                        pddListBean.setTeamCommission(goodsListDataBeanPdd.get(i).getTeamCommission());
                                        pddListBean.upgradeCommission = goodsListDataBeanPdd.get(i).upgradeCommission;
                                        pddListBeans.add(pddListBean);
                                    }
                                    // The whole range of new items, after the adapter's two top
                                    // rows, is reported to the adapter as inserted.
                                    mainadapter.notifyItemRangeInserted(pddlssize + 2, goodsListDataBeanPdd.size());
                                }
                            }
                        }else {
                            Toast.makeText(mContext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //淘宝加载更多
    private void requestTbMoreData() {
        startLoading("");
        // The Tb request names its page parameter pageId and asks for 20 items per page, fewer
        // than the other two types.
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.HOME_XRECYCLERVIEW_RV_GET)
                .addParams("pageId", String.valueOf(request_pageid))
                .addParams("pageSize", "20")
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // As with the other types, an error only ends the loading states and
                        // leaves the list unchanged.
                        stopLoading();
                        rvMain.loadMoreComplete();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        // Same handling as the JD response: every response ends the load-more
                        // state, a null body shows a toast, and a non-200 code or empty page does
                        // nothing more.
                        rvMain.loadMoreComplete();
                        if (response != null) {
                            HomeListItemBean goodsListDataBean = JSON.parseObject(response.toString(), HomeListItemBean.class);
                            if (goodsListDataBean.getCode()==200){
                                List<HomeListItemBean.DataBean> goodsListDataBeans = goodsListDataBean.getData();
                                if (goodsListDataBeans.size()>0){
                                    List<HomeDataBean.DataBean.RecommendListBean> recommendListBeans = tbDataBean.getRecommendList();
                                    // Size before the append; for example, 20 recommended items
                                    // plus 20 received gives notifyItemRangeInserted(22, 20).
                                    int rklssize = recommendListBeans.size();
                                    for (int i = 0; i <goodsListDataBeans.size(); i++){
                                        HomeDataBean.DataBean.RecommendListBean recommendListBean = new HomeDataBean.DataBean.RecommendListBean();
                                        recommendListBean.setMainPic(goodsListDataBeans.get(i).getMainPic());
                                        recommendListBean.setTitle(goodsListDataBeans.get(i).getTitle());
                                        recommendListBean.setActualPrice(goodsListDataBeans.get(i).getActualPrice());
                                        // The month-sales value goes through String.valueOf so the
                                        // setter receives a String whatever type the response item
                                        // uses.
                                        recommendListBean.setMonthSales(String.valueOf(goodsListDataBeans.get(i).getMonthSales()));
                                        recommendListBean.setGoodsId(goodsListDataBeans.get(i).getGoodsId());
                                        recommendListBean.setTlMoney(goodsListDataBeans.get(i).getTlMoney());
                                        recommendListBean.setShopName(goodsListDataBeans.get(i).getShopName());
                                        recommendListBean.setShopLogo(goodsListDataBeans.get(i).getShopLogo());
                                        recommendListBean.setCommission(goodsListDataBeans.get(i).getCommission());
                                        recommendListBean.setTeamCommission(goodsListDataBeans.get(i).getTeamCommission());
                                        recommendListBean.upgradeCommission = goodsListDataBeans.get(i).upgradeCommission;
                                        recommendListBeans.add(recommendListBean);
                                    }
                                    // As in the other two branches, positions are offset by two
                                    // ahead of the first list item.
                                    mainadapter.notifyItemRangeInserted(rklssize + 2, goodsListDataBeans.size());
                                }
                            }
                        }else {
                            Toast.makeText(mContext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Holds the text1, text2 and line views of one row; they are looked up once when the holder is
     * created, so rebinding the row needs no further findViewById.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        public TextView text1;
        public TextView text2;
        public LinearLayout line;

        public MyHolder(View itemView) {
            super(itemView);
            text1 = itemView.findViewById(R.id.text1);
            text2 = itemView.findViewById(R.id.text2);
            line = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Row holder that caches the text, remark, sc and line views, found once in the constructor.
     */
    public static class MyHolder2 extends RecyclerView.ViewHolder {
        public TextView text;
        public TextView remark;
        public ImageView sc;
        public LinearLayout line;

        public MyHolder2(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            remark = itemView.findViewById(R.id.remark);
            sc = itemView.findViewById(R.id.sc);
            line = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Row holder that caches eight child views by id in its constructor, so binding code reads
     * them straight from these fields.
     */
    public static class MyHolder3 extends RecyclerView.ViewHolder {
        public TextView je;
        public TextView mj;
        public TextView title;
        public TextView time;
        public TextView sm;
        public ImageView check;
        public LinearLayout line;
        public TextView tab;

        public MyHolder3(View itemView) {
            super(itemView);
            je = itemView.findViewById(R.id.je);
            mj = itemView.findViewById(R.id.mj);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            sm = itemView.findViewById(R.id.sm);
            check = itemView.findViewById(R.id.check);
            line = itemView.findViewById(R.id.line);
            tab = itemView.findViewById(R.id.tab);
        }
    }
}
