/*
 * Builds the home page: a five-button category row above a two-column staggered feed that loads
 * further pages as the user scrolls. Header data arrives in the "home_data" argument and is read
 * in onCreate. The views are found in onCreateView and wired up in onViewCreated, in that order,
 * so mContext and both recycler views exist before any adapter is made. The feed is fetched by
 * requestRvMoreData: first as type 1, which creates the adapter, then as type 2 for each
 * load-more, with request_pageid holding the page last asked for.
 */
package com.jalvorio.androidx.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jalvorio.androidx.ActivityGoodsList;
import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.MainActivity;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.HomeDataBean;
import com.jalvorio.androidx.bean.HomeListItemBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.NewHomeCustomViewPager;
import com.jalvorio.androidx.custom.StaggeredDividerItemDecoration;
import com.jalvorio.androidx.home.adapter.HomeMainRvAdapter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class FragmentHomePage extends Fragment   {

    private Context mContext;
    private RecyclerView rvHeadBtn;
    private XRecyclerView rvMain;
    private HomeMainRvAdapter mainadapter;
    /**
     * One-based page number sent as pageId; it is raised before each load-more request and lowered
     * again if that request fails, so it names the last page requested.
     */
    private int request_pageid = 1;

    private NewHomeCustomViewPager viewPager;
    /**
     * Header data from the arguments; it feeds both the button row and the main adapter, and stays
     * null when no arguments were passed.
     */
    private HomeDataBean.DataBean dataBean;
    /**
     * The list handed to the main adapter on the first load; later pages are appended to this same
     * list instead of replacing it.
     */
    private List<HomeListItemBean.DataBean> recommendListBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getSerializable returns Object, so the cast relies on the caller having stored a
            // HomeDataBean under "home_data".
            HomeDataBean homeDataBean = (HomeDataBean) getArguments().getSerializable("home_data");
            dataBean = homeDataBean.getData();

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_new_homepage, container, false);
        rvHeadBtn = root.findViewById(R.id.rv_head_btn);
        rvMain = root.findViewById(R.id.rv_main);
        mContext = getContext();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init_btn_rv();
        // Besides setting up the feed, this also fires the first network request.
        init_main_rv();
        init_listener();
    }

    private void init_main_rv() {
        // Two columns stacked vertically, so items of unequal height pack into staggered rows.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvMain.setLayoutManager(manager);
        rvMain.setLoadingMoreEnabled(true);//使能上拉刷新
        rvMain.setPullRefreshEnabled(false);//禁止下拉刷新
        StaggeredDividerItemDecoration decoration = new StaggeredDividerItemDecoration(mContext, 10);
        rvMain.addItemDecoration(decoration);// 初始化item之间分割器
        rvMain.setLoadingMoreProgressStyle(25);
        rvMain.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-down refresh is disabled above, so this only ends the refresh state without
                // reloading anything.
                rvMain.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                Log.e(JalvorioApplication.LOG_FLAG, "开始loadmore!");
                // The page moves forward before the request so that the URL asks for the next
                // page, e.g. from 1 to 2 on the first load-more.
                request_pageid++;
                requestRvMoreData(2);
            }
        });
        // Type 2 responses use the mainadapter and recommendListBean that this first response
        // creates.
        requestRvMoreData(1);
    }

    /**
     * requestType 1 is the first load, which builds the adapter; 2 is a load-more, which appends.
     */
    private void requestRvMoreData(int requestType) {
        String url = CommConfig.URL_BASE + CommConfig.HOME_XRECYCLERVIEW_RV_GET;
        OkHttpUtils.get().url(url)
                .addParams("pageId",String.valueOf(request_pageid))
                .addParams("pageSize","20")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only a failed load-more rolls back the counter, so the next scroll retries the
                // same page, e.g. 3 goes back to 2 and the next load-more asks for 3 again.
                if (requestType == 2) {
                    request_pageid--;
                }
                rvMain.loadMoreComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    HomeListItemBean listItemBean = JSON.parseObject(response.toString(), HomeListItemBean.class);
                    // Only a code of 200 is acted on; any other code leaves the list as it is.
                    if (listItemBean.getCode() == 200) {
                        switch (requestType){
                            case 1 :
                                recommendListBean = listItemBean.getData();
                                // The cast requires this fragment to be hosted by a MainActivity.
                                MainActivity parentactivity = ((MainActivity) getActivity());
                                mainadapter = new HomeMainRvAdapter(mContext, dataBean, recommendListBean, parentactivity);
                                rvMain.setAdapter(mainadapter);
                                break;
                            case 2 :
                                int data_size = listItemBean.getData().size();
                                if (data_size > 0){
                                    recommendListBean.addAll(listItemBean.getData());
                                    // The start index is computed after the append, from the
                                    // adapter's count, e.g. a count of 60 with 20 new items gives
                                    // an insert of 20 rows at 40.
                                    mainadapter.notifyItemRangeInserted(mainadapter.getItemCount() - data_size, data_size);
                                }
                                rvMain.loadMoreComplete();
                                break;
                        }

                    }
                } else {
                    // Shown only when the body itself is null; a non-200 code shows nothing.
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void init_btn_rv() {
        // Five columns with vertical scrolling disabled, so the five buttons sit in one fixed row
        // inside the page.
        GridLayoutManager manager = new GridLayoutManager(mContext,5){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvHeadBtn.setLayoutManager(manager);
        HomeBtnAdapter adapter = new HomeBtnAdapter();
        rvHeadBtn.setAdapter(adapter);
    }


    private void init_listener() {

    }


    /**
     * Binds the header buttons; positions 0 to 4 index the subcategories of the first nav list
     * entry, so that entry needs at least five.
     */
    private class HomeBtnAdapter extends RecyclerView.Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_rvbtn, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Glide.with(mContext).load(
                    dataBean.getNavList().get(0).getSubcategories().get(position).getScpic()).into(holder.ivHomeBtn);
            holder.tvHomeBtn.setText(dataBean.getNavList().get(0).getSubcategories().get(position).getSubcname());
            //添加点击事件监听
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads the name and cid again by position and passes them to
                    // ActivityGoodsList under "SUBNAME" and "CID", with cid as a string.
                    String sub_name = dataBean.getNavList().get(0).getSubcategories().get(position).getSubcname();
                    String cid_data = String.valueOf(dataBean.getNavList().get(0).getSubcategories().get(position).getCid());
                    Intent intent = new Intent(getActivity(),ActivityGoodsList.class);
                    intent.putExtra("SUBNAME",sub_name);
                    intent.putExtra("CID",cid_data);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count is fixed and does not depend on how many subcategories dataBean holds.
            return 5;
        }
    }

    //ViewHolder类
    private class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivHomeBtn;
        private TextView tvHomeBtn;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivHomeBtn = itemView.findViewById(R.id.iv_home_btn);
            tvHomeBtn = itemView.findViewById(R.id.tv_home_btn);
        }
    }
}
