/*
 * Shows a paged, pull-to-refresh list of goods from one category and hands the tapped item back to
 * a HOTGLFragment. The category id travels in the fragment arguments, so it survives re-creation;
 * the HOTGLFragment is either passed in or taken from the parent fragment. initdata installs the
 * adapter and loads page currentPage of 20 rows with the user's token. Responses clear or extend
 * the shared data list that the inner Adapter draws, and tapping a row calls setgoods with that
 * row's fields.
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

public class FragmentHDGoods extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;

    /**
     * One-based page index for the request. A failed request steps it back unless it is already 1.
     */
    private int currentPage = 1;
    private Adapter listAdapter;
    private List<pageListForSelect.Data.Records> data = new ArrayList<>();
    private String categoriesId;
    /**
     * Receives the chosen row. Only the two-argument constructor sets it directly, so after
     * re-creation onCreate takes it from the parent fragment.
     */
    private HOTGLFragment hotGlFragment;

    public FragmentHDGoods() {
    }

    /**
     * The category id goes both into the field and into the arguments. Only the arguments copy is
     * read back in onCreate, which keeps it when the fragment is re-created through the
     * no-argument constructor.
     */
    public FragmentHDGoods(String categoriesId, HOTGLFragment hotGlFragment) {
        this.categoriesId = categoriesId;
        this.hotGlFragment = hotGlFragment;
        Bundle args = new Bundle();
        args.putString("categoriesId", categoriesId);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments to have been set, as the two-argument constructor does.
        categoriesId = getArguments().getString("categoriesId");
        // The cast requires the parent fragment to be a HOTGLFragment whenever none was passed in.
        if (hotGlFragment == null) hotGlFragment = (HOTGLFragment) getParentFragment();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hwxb_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View initview() {
        return null;
    }

    @Override
    public void initdata() {
        super.initdata();
        initRecyclerView();
        getdata();
    }

    private void getdata() {
        // Requests page currentPage of 20 rows for categoriesId, sending the user token as a
        // header.
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.PAGELISTFORSELECT)
                .addParams("current", String.valueOf(currentPage))
                .addParams("size", "20")
                .addParams("categoriesId", categoriesId)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // For example, if page 3 fails, currentPage goes back to 2, so the next swipe asks
                // for page 3 again; page 1 stays at 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    pageListForSelect pageListForSelect = JSON.parseObject(response.toString(), pageListForSelect.class);
                    // Only a reply with code 200 changes the list.
                    if (pageListForSelect.code == 200) {
                        // A page counts as empty when data or records is null or records has no
                        // items. That state ends load-more on the footer.
                        if (pageListForSelect.data == null || pageListForSelect.data.records == null || pageListForSelect.data.records.size() == 0) {
                            if (refreshLayout != null)
                                refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Page 1 replaces the list and shows the no-data image when it is empty.
                        if (currentPage == 1) {
                            data.clear();
                            if (pageListForSelect.data == null || pageListForSelect.data.records == null || pageListForSelect.data.records.size() == 0) {
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        }
                        // Non-empty records hide the no-data image and are appended after the rows
                        // already held.
                        if (pageListForSelect.data != null && pageListForSelect.data.records != null && pageListForSelect.data.records.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            data.addAll(pageListForSelect.data.records);
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }

                        // Without an adapter yet, initRecyclerView creates one over the same list
                        // instead of notifying.
                        if (listAdapter != null) {
                            listAdapter.notifyDataSetChanged();
                        } else {
                            initRecyclerView();
                        }
                    }

                } else {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        // Load-more and refresh only adjust currentPage and re-run getdata; every list change
        // happens in the response.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                currentPage++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                getdata();
            }
        });
    }

    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_bannergoods1, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            // Rows are read by position from the fragment's shared data list.
            pageListForSelect.Data.Records zoomAdBean = data.get(position);

            RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            Glide.with(mContext)
                    .asBitmap()
                    .load(zoomAdBean.avatarUrl)
                    .apply(options)
                    .into(goodsHolder.img);

            goodsHolder.title.setText(zoomAdBean.name);
            // A new listener is set on every bind, capturing the item bound at that moment. A tap
            // passes that row's image url, name, id and seller business id to setgoods.
            goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hotGlFragment.setgoods(zoomAdBean.avatarUrl,zoomAdBean.name,zoomAdBean.id,zoomAdBean.sellerBusinessId);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Every position is its own view type, so holders are reused only at the same
            // position.
            return position;
        }


        public class GoodsHolder extends RecyclerView.ViewHolder {

            public TextView title;
            public RoundedImageView img;

            public GoodsHolder(View view) {
                super(view);
                // Both row views are looked up once, when the holder is created.
                title = (TextView) view.findViewById(R.id.title);
                img = (RoundedImageView) view.findViewById(R.id.img);
            }
        }
    }


}
