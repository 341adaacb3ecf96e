/*
 * Shows one category's goods as a paged, pull-to-refresh list and hands a tapped item to the
 * enclosing FragmentShopDecoration through setgoods. The category id s1 travels in the arguments
 * Bundle. The decoration fragment is either passed in or found again in onCreate. initdata wires
 * the RecyclerView and refresh layout, then getdata fetches page p, and the refresh and load-more
 * listeners reset or advance p before calling getdata again. Responses merge into the shared data
 * list that the inner Adapter reads, and settleFailedRequest rolls p back when a page fails.
 */
package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.pageListForSelect;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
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

public class FragmentBannerGoods extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created by initRecyclerView and null until then; onResponse checks it to decide whether to
     * build the list.
     */
    private Adapter listAdapter;
    /**
     * Page number sent as current, starting at 1. onRefresh sets it to 1 and onLoadMore raises it
     * before the request goes out, so it names the page in flight.
     */
    private int p = 1;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Rows shown by Adapter. Page 1 replaces the contents and later pages append, so the order
     * follows the server's page order.
     */
    private List<pageListForSelect.Data.Records> data = new ArrayList<>();
    /**
     * Category id sent as categoriesId; FragmentBannerGoods1 passes an empty string for its first
     * tab.
     */
    private String s1;
    private FragmentShopDecoration fragmentShopDecoration1;

    public FragmentBannerGoods() {
    }

    /**
     * Stores s in the arguments Bundle so it survives when the framework re-creates the fragment
     * through the no-arg constructor; the FragmentShopDecoration reference is held only in the
     * field and is not saved there.
     */
    public FragmentBannerGoods(String s, FragmentShopDecoration fragmentShopDecoration) {
        this.s1 = s;
        this.fragmentShopDecoration1 = fragmentShopDecoration;
        Bundle args = new Bundle();
        args.putString("s1", s1);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads s1 back from the arguments so a fresh and a re-created instance query the same
        // category.
        s1 = getArguments().getString("s1");
        // After re-creation the field is null, so the decoration fragment is found two levels up:
        // this page lives in FragmentBannerGoods1's pager, which is a child of
        // FragmentShopDecoration.
        if (fragmentShopDecoration1 == null) fragmentShopDecoration1 = (FragmentShopDecoration) getParentFragment().getParentFragment();
    }

    @Override
    public void initdata() {
        super.initdata();
        // The adapter and listeners exist before the first request, so the response only has to
        // notify the adapter.
        initRecyclerView();
        getdata();
    }

    private void getdata() {
        // GET of page p with 20 rows per page, filtered by s1 and sent with the user token; the
        // callback updates data and the views.
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.PAGELISTFORSELECT)
                .addParams("current", String.valueOf(p))
                .addParams("size", "20")
                .addParams("categoriesId", s1)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        settleFailedRequest();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A non-200 code keeps the rows and settles the spinners. Only a null
                        // body shows the toast.
                        if (response != null) {
                            pageListForSelect homeGoodsBean = JSON.parseObject(response.toString(), pageListForSelect.class);
                            if (homeGoodsBean.code == 200) {
                                // An empty or missing page switches off load-more, so the footer
                                // stops asking for page p+1.
                                if (homeGoodsBean.data == null || homeGoodsBean.data.records == null || homeGoodsBean.data.records.size() == 0) {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                                // Page 1 means a fresh load or a pull-to-refresh, so old rows are
                                // dropped, and the empty placeholder shows only when that first
                                // page is empty. An empty later page leaves the rows and the
                                // placeholder as they were.
                                if (p == 1) {
                                    data.clear();
                                    if (homeGoodsBean.data == null
                                            || homeGoodsBean.data.records == null || homeGoodsBean.data.records.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (homeGoodsBean.data != null
                                        && homeGoodsBean.data.records != null && homeGoodsBean.data.records.size() > 0) {
                                    // Any non-empty page hides the placeholder, even one shown
                                    // earlier by an empty first page.
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(homeGoodsBean.data.records);
                                }
                                // Both are closed because the same callback serves refresh and
                                // load-more.
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }

                                //刷新适配器
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    // Builds the adapter and listeners if the list was never set
                                    // up.
                                    initRecyclerView();
                                }
                            } else {
                                settleFailedRequest();
                            }

                        } else {

                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();

                        }
                    }
                });
    }

    /**
     * Gives back a failed load-more page so the next pull asks for the same page: p=3 fails and
     * becomes 2, then onLoadMore raises it to 3 again. Page 1 is never lowered, and rows already
     * loaded are kept.
     */
    private void settleFailedRequest() {
        if (p > 1) {
            p--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Needs recyclerView and refreshLayout already bound by ButterKnife in onCreateView. Each call
     * creates a new Adapter that replaces any earlier one.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);


        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
        //下拉刷新
        refreshLayout.setEnableRefresh(true);
        //上拉加载
        refreshLayout.setEnableLoadMore(true);
        //下拉刷新样式
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        //上拉加载样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        //刷新和加载监听器
        refreshLayout
                .setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                    //加载
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        //将标记变量加1
                        p++;
                        //添加数据
                        getdata();
                    }

                    //刷新
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        //将标记变量变成1
                        p = 1;
                        getdata();
                    }
                });

    }

    @Override
    public View initview() {
        // Returns null; the view is built in onCreateView instead.
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the list layout and binds the annotated fields; every later use of
        // recyclerView, refreshLayout and tvNoData depends on this binding.
        View view = inflater.inflate(R.layout.hwxb_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Reads the outer data list directly, so any change to data must be followed by
     * notifyDataSetChanged.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_bannergoods1, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GoodsHolder viewHolder = (GoodsHolder) holder;

            //取出实体类
            pageListForSelect.Data.Records bean = data.get(position);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.load_pic_square);
            Glide.with(mContext)
                    .asBitmap()
                    .load(bean.avatarUrl)
                    .apply(options)
                    .into(viewHolder.img);
            viewHolder.title.setText(bean.name);


            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the tapped row to the decoration fragment with "0" as the third value,
                    // the record id, an empty fifth value and the seller business id, unlike the
                    // values FragmentBannerGoods2 sends.
                    fragmentShopDecoration1.setgoods(bean.avatarUrl, bean.name, "0", bean.id, "", bean.sellerBusinessId);
                }
            });
        }


        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so RecyclerView reuses a holder only for the
            // same row.
            return position;
        }


        /**
         * Caches the row's image and title views, found once by id when the holder is created.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public RoundedImageView img;
            public TextView title;

            public GoodsHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.title);
                img = (RoundedImageView) itemView.findViewById(R.id.img);
            }
        }
    }

}
