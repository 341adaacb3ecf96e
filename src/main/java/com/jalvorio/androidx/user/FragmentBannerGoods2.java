/*
 * Shows a paged, pull-to-refresh list of HDGLBean records for the shop and hands a tapped record
 * to FragmentShopDecoration. The arguments value s1 chooses the endpoint, with "1" selecting
 * SECKILL and anything else RECORDLIST, and it is passed on with each tap. initdata wires the list
 * and refresh layout before getdata posts page p. Refresh resets p to 1, load-more raises it, and
 * failed pages roll it back. Every response merges into the shared data list that the inner
 * Adapter reads.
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
import com.jalvorio.androidx.bean.HDGLBean;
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

public class FragmentBannerGoods2 extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Adapter listAdapter;
    /**
     * Page sent as current; after onRefresh or onLoadMore it names the page in flight.
     */
    private int p = 1;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Rows for Adapter; page 1 replaces them and later pages append.
     */
    private List<HDGLBean.Data.Records> data = new ArrayList<>();
    /**
     * Mode string from the arguments: it picks the endpoint in getdata and is the third value
     * given to setgoods.
     */
    private String s1;
    private FragmentShopDecoration fragmentShopDecoration1;

    public FragmentBannerGoods2() {
    }

    /**
     * Only s reaches the arguments Bundle; the decoration fragment comes back after re-creation
     * only through the lookup in onCreate.
     */
    public FragmentBannerGoods2(String s, FragmentShopDecoration fragmentShopDecoration) {
        this.s1 = s;
        this.fragmentShopDecoration1 = fragmentShopDecoration;
        Bundle args = new Bundle();
        args.putString("s1", s1);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        s1 = getArguments().getString("s1");
        // Unlike FragmentBannerGoods, which looks two levels up, this expects
        // FragmentShopDecoration as its direct parent.
        if (fragmentShopDecoration1 == null) fragmentShopDecoration1 = (FragmentShopDecoration) getParentFragment();
    }

    @Override
    public void initdata() {
        super.initdata();
        initRecyclerView();
        getdata();
    }

    private void getdata() {
        // Only the exact string "1" selects SECKILL; "2" or an empty string both go to RECORDLIST.
        String url = null;
        if (s1.equals("1")) {
            url = CommConfig.URL_BASE1 + CommConfig.SECKILL;
        } else {
            url = CommConfig.URL_BASE1 + CommConfig.RECORDLIST;
        }
        // POST of the shop id with page p and 20 rows; no token header is added here, unlike
        // FragmentBannerGoods.
        OkHttpUtils
                .post()
                .url(url)
                .addParams("businessId", JalvorioApplication.getUserShopId())
                .addParams("current", String.valueOf(p))
                .addParams("size", "20")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Gives back a failed load-more page so the next pull asks for it again:
                        // p=4 fails and becomes 3, and the next onLoadMore sends 4. Page 1 stays
                        // 1.
                        if (p > 1) {
                            p--;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        Toast.makeText(mContext, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            HDGLBean homeGoodsBean = JSON.parseObject(response.toString(), HDGLBean.class);
                            if (homeGoodsBean.code == 200) {
                                // An empty page switches off further load-more.
                                if (homeGoodsBean.data.records == null || homeGoodsBean.data.records.size() == 0) {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                                // A first page clears old rows and shows the placeholder only if
                                // it is empty; later empty pages leave both alone.
                                if (p == 1) {
                                    data.clear();
                                    if (homeGoodsBean.data.records == null
                                            || homeGoodsBean.data.records.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (homeGoodsBean.data.records != null
                                        && homeGoodsBean.data.records.size() > 0) {
                                    // Any non-empty page hides the placeholder.
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(homeGoodsBean.data.records);
                                }
                                // Both spinners close because one callback serves refresh and
                                // load-more.
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }

                                //刷新适配器
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    // Sets up the list if it was never built.
                                    initRecyclerView();
                                }
                            } else {
                                // A non-200 code is handled like a network error: the page is
                                // given back and the rows stay, with a different toast.
                                if (p > 1) {
                                    p--;
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                Toast.makeText(mContext, "数据读取错误，请稍后重试", Toast.LENGTH_SHORT).show();
                            }

                        } else {

                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();

                        }
                    }
                });
    }

    /**
     * Requires the views bound in onCreateView; each call installs a new Adapter and listener.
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
        // Returns null; the view comes from onCreateView.
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Same list layout as FragmentBannerGoods; binding fills recyclerView, refreshLayout and
        // tvNoData.
        View view = inflater.inflate(R.layout.hwxb_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Reads the outer data list directly, so changes there need notifyDataSetChanged.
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
            HDGLBean.Data.Records bean = data.get(position);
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
                    // Passes s1 as the mode, then the record's goodId and id, with an empty last
                    // value; FragmentBannerGoods instead sends "0", the id, an empty value and the
                    // seller business id.
                    fragmentShopDecoration1.setgoods(bean.avatarUrl, bean.name, s1, bean.goodId, bean.id, "");
                }
            });
        }


        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // A view type per position keeps each holder tied to one row.
            return position;
        }


        /**
         * Finds the title and rounded image once per holder.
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
