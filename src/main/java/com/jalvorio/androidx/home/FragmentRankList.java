/*
 * Shows one category's ranked goods as a tab page and sends the top three items to the hosting
 * ActivityRankList for its header. The arguments supply the category id, an optional list height
 * and the rank type. requestXrvData then fills the list: its first call builds the adapter, and
 * later calls append pages or replace the contents. netloadComplete and isVisible meet in
 * setTopItem, so the header is updated by whichever of "data arrived" and "tab became visible"
 * comes second, and again after a replacing load.
 */
package com.jalvorio.androidx.home;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.RankListGoodsListBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.home.adapter.RanklistGoodsAdapter;
import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 显示某一个cid商品分类的榜单数据信息，嵌套在tab-viewpager之中
 */
public class FragmentRankList extends Fragment {

    private Context mContext;
    private XRecyclerView xrvRankList;
    private RanklistGoodsAdapter adapter;

    /**
     * Category id sent as cid; it stays "0" unless the RANK_CID argument replaces it.
     */
    private String cid_data = "0";
    /**
     * Height of the list in pixels, given as a decimal string; when it is null the layout's own
     * height is kept.
     */
    private String rv_Height;
    /**
     * One-based page sent as pageId. Load-more raises it first and lowers it again on an error or
     * a non-200 code; RADIOCHECK resets it to 1.
     */
    private int pages_id = 1;//默认起始页面为1
    private String pages_size = "30";//默认pagesize为30
    /**
     * LOADMORE and RADIOCHECK change this same list in place instead of building a new one.
     */
    private List<RankListGoodsListBean.DataBean> dataBeanList;
    /**
     * Replaced by every successful parse, so setTopItem reads whichever page arrived last.
     */
    private RankListGoodsListBean allbean;
    /**
     * Set once any request returns code 200, and never cleared afterwards.
     */
    private boolean netloadComplete = false;
    private boolean isVisible = false;//当前页面是否可见
    /**
     * Sent as rankType; it comes from the RANKTYPE argument or from setRequestType, which must run
     * before requestXrvData for its value to be sent.
     */
    private String requestType;

    /**
     * Receives the top three items through setTopItemData. It is set by the constructor, or in
     * onCreate from the host when the tab is recreated.
     */
    private ActivityRankList parent_activity;

    /**
     * Passed to requestXrvData to choose what a response does to the list.
     */
    private static final int REQUEST_TYPE_ONCE = 1;//初始化
    private static final int REQUEST_TYPE_REFRESH = 2;//下拉刷新
    private static final int REQUEST_TYPE_LOADMORE = 3;//loadmore
    private static final int REQUEST_TYPE_RADIOCHECK = 4;//覆盖刷新列表数据

    public FragmentRankList() {
    }

    /**
     * Used when the host builds the tab itself; the no-argument constructor leaves parent_activity
     * to be filled in onCreate.
     */
    public FragmentRankList(ActivityRankList parent_rank_activity) {
        parent_activity = parent_rank_activity;
    }

    public void setRequestType(String request_type) {
        requestType = request_type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be an ActivityRankList.
        if (parent_activity == null) parent_activity = (ActivityRankList) getActivity();
        if (getArguments() != null) {
            cid_data = getArguments().getString("RANK_CID");
            rv_Height = getArguments().getString("HEIGHT");
            requestType = getArguments().getString("RANKTYPE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ranklist_goods, container, false);
        xrvRankList = root.findViewById(R.id.rv_rank_list);
        if (rv_Height != null) {
            ViewGroup.LayoutParams layoutParams = xrvRankList.getLayoutParams();
            // parseInt throws NumberFormatException unless HEIGHT holds a plain decimal integer.
            layoutParams.height = Integer.parseInt(rv_Height);
            xrvRankList.setLayoutParams(layoutParams);
        }
        mContext = getContext();
        return root;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init_rvdata();
        init_listener();
    }

    private void init_rvdata() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        xrvRankList.setLayoutManager(manager);
        xrvRankList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every row gets 20 pixels below it, which together with the first row's top gap
                // spaces the rows evenly.
                outRect.bottom = 20;
                if (parent.getChildPosition(view) == 0)
//                    如果是第一个item上方就空出20即可
                    outRect.top = 20;
            }
        });
        xrvRankList.setLoadingMoreEnabled(true);
        xrvRankList.setPullRefreshEnabled(false);
        xrvRankList.setLoadingMoreProgressStyle(25);
        xrvRankList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                pages_id += 1;
                requestXrvData(REQUEST_TYPE_LOADMORE);
                // The load-more state is cleared right away instead of when the response arrives,
                // so another load-more can start while this one is in flight.
                xrvRankList.loadMoreComplete();
            }
        });

        requestXrvData(REQUEST_TYPE_ONCE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag lets a response that arrives later decide whether to update the header; if the
        // data is already here, the header is updated now.
        if (isVisibleToUser) {
            isVisible = true;
            if (netloadComplete) {
                setTopItem();
            }
        } else {
            isVisible = false;
        }
    }


    /**
     * 将网络请求获得的前三条数据传给父activity的顶部视图
     */
    private void setTopItem() {
        List<String> PicList = new ArrayList<>();
        List<String> tvSavePriceList = new ArrayList<>();
        List<String> SourcePicList = new ArrayList<>();
        List<String> SourceTitle = new ArrayList<>();
        List<String> SourceRealPrice = new ArrayList<>();
        List<String> goodsId = new ArrayList<>();
        // Reads items 0 to 2 of the latest response, so that response needs at least three items;
        // each item fills the six parallel lists at the same index.
        for (int i = 0; i < 3; i++) {
            PicList.add(allbean.getData().get(i).getMainPic());
            tvSavePriceList.add(String.valueOf(allbean.getData().get(i).getDailySales()) + "件");
            SourcePicList.add(allbean.getData().get(i).getShopLogo());
            SourceTitle.add(allbean.getData().get(i).getTitle());
            SourceRealPrice.add(String.valueOf(allbean.getData().get(i).getActualPrice()));
            goodsId.add(allbean.getData().get(i).getGoodsId());
        }

        parent_activity.setTopItemData(PicList, tvSavePriceList, SourcePicList, SourceTitle, SourceRealPrice, goodsId);
    }

    /**
     * Public entry point. ONCE creates the adapter, LOADMORE appends, and RADIOCHECK replaces the
     * list contents with the first page. Both LOADMORE and RADIOCHECK require ONCE to have created
     * dataBeanList and adapter first.
     */
    public void requestXrvData(final int request_type) {
        // RADIOCHECK starts again at page 1 because it replaces the list instead of adding to it.
        if (request_type == REQUEST_TYPE_RADIOCHECK) {
            pages_id = 1;
        }
        String url = CommConfig.URL_BASE + CommConfig.RANK_LIST_GOODS;
        Map<String, String> params = new HashMap<>();
        params.put("cid", cid_data);
        params.put("pageId", String.valueOf(pages_id));
        params.put("pageSize", pages_size);
        params.put("rankType",requestType);
        OkHttpUtils.get().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
                // Only a failed load-more rolls back, so the next scroll asks for the same page
                // again, e.g. 3 goes back to 2.
                if (request_type == REQUEST_TYPE_LOADMORE) {
                    pages_id -= 1;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    allbean = JSON.parseObject(response, RankListGoodsListBean.class);
                    if (allbean.getCode() == 200) {
                        // Set before the switch so that setUserVisibleHint can push the header on
                        // any later visibility change.
                        netloadComplete = true;
                        switch (request_type) {
                            case REQUEST_TYPE_ONCE:
                                //初始化xrv
                                dataBeanList = allbean.getData();
                                adapter = new RanklistGoodsAdapter(mContext, dataBeanList);
                                xrvRankList.setAdapter(adapter);
                                if (isVisible) {
                                    // Covers the case where the tab was already visible before the
                                    // data came in.
                                    setTopItem();
                                }
                                break;
                            case REQUEST_TYPE_LOADMORE:
                                //在原dataList数据之后添加allbean.getData()
                                if (allbean.getData().size() > 0) {
                                    // Position where the appended items begin, e.g. 30 existing
                                    // items means the new ones start at index 30, which is row 27
                                    // since the adapter's rows start at item 3.
                                    int data_size = dataBeanList.size();
                                    dataBeanList.addAll(allbean.getData());
                                    adapter.notifyItemRangeInserted(data_size - 3, allbean.getData().size());
                                }
                                break;
                            case REQUEST_TYPE_RADIOCHECK:
                                //清空原dataList数据，然后将allbean.getData()中的数据导入
                                if (allbean.getData().size() > 0) {
                                    dataBeanList.clear();
                                    dataBeanList.addAll(allbean.getData());
                                    adapter.notifyDataSetChanged();
                                    if (isVisible) {
                                        setTopItem();
                                    }
                                }
                                break;
                        }

                    } else if (request_type == REQUEST_TYPE_LOADMORE) {
                        pages_id -= 1;
                    }
                }
            }
        });
    }

    private void init_listener() {

    }
}
