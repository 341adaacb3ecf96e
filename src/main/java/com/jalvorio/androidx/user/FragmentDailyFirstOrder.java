/*
 * Shows a pull-to-refresh, paged list of one user's turntable prize orders. initdata sets up the
 * RecyclerView and refresh layout, then getdata fetches a page of 20 rows using pageNum. The
 * refresh and load-more listeners change pageNum and call getdata again. Each response either
 * replaces the shared data list (page 1) or appends to it, and the inner Adapter reads that same
 * list to draw each row's image, title and time.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.TurntableOrderBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.util.DateUtils;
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

public class FragmentDailyFirstOrder extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;

    /**
     * One-based page index sent to the server. Refresh resets it to 1, load-more advances it, and
     * a failed request steps it back.
     */
    private int pageNum = 1;
    private Adapter listAdapter;
    /**
     * Shared between the response handler, which fills it, and the Adapter, which reads it by
     * position. Rows are only ever appended, or the whole list is cleared.
     */
    private List<TurntableOrderBean.Data> data = new ArrayList<>();


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mhjl_fragment, container, false);
        // initRecyclerView dereferences recyclerView and refreshLayout, so it needs this binding
        // to have run first.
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
        // The adapter is installed before the first request, so the response only has to notify
        // it.
        initRecyclerView();
        getdata();
    }

    private void getdata() {
        // Requests page pageNum with a fixed page size of 20, status 3 and the current user id.
        // fastjson parses the reply string in the callback.
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.TURNTABLEORDER)
                .addParams("pageNum", String.valueOf(pageNum))
                .addParams("pageSize", "20")
                .addParams("status", "3")
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadFailed();
            }

            @Override
            public void onResponse(String response, int id) {
                // Only a null body shows the toast. A response whose code is not 200 leaves the
                // list as it is.
                if (response != null) {
                    TurntableOrderBean bean = JSON.parseObject(response.toString(), TurntableOrderBean.class);
                    if (bean.code == 200) {
                        // An empty or absent page tells the footer there is nothing more to load,
                        // whether the request came from refresh or load-more.
                        if (bean.data == null || bean.data.size() == 0) {
                            if (refreshLayout != null)
                                refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Page 1 replaces the list. For example, a refresh after three pages (60
                        // rows) clears them and then adds the new first page. An empty first page
                        // shows the no-data image.
                        if (pageNum == 1) {
                            data.clear();
                            if (bean.data == null || bean.data.size() == 0) {
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        }
                        // Any non-empty page hides the no-data image and appends its rows after
                        // those already held.
                        if (bean.data != null && bean.data.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            data.addAll(bean.data);
                        }

                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }

                        // If the adapter was never created, initRecyclerView builds one over the
                        // same data list instead of notifying.
                        if (listAdapter != null) {
                            listAdapter.notifyDataSetChanged();
                        } else {
                            initRecyclerView();
                        }
                    } else {
                        // A reply whose code is not 200 is handled the same way as a network
                        // error.
                        onLoadFailed();
                    }

                } else {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Stops both spinners and moves a load-more page back so that it is requested again.
     */
    private void onLoadFailed() {
        // Page 1 is never decremented, so the index stays at least 1.
        if (pageNum > 1) {
            pageNum--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with two pages shown, pageNum goes from 2 to 3. If that request
                // fails, onLoadFailed puts it back to 2, so the next swipe asks for page 3 again.
                pageNum++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts from page 1, which makes the response clear the list
                // before adding rows.
                pageNum = 1;
                getdata();
            }
        });
    }

    /**
     * Draws one row per element of the fragment's data list, using the fragment's context for
     * inflation and image loading.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_mrsd, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            TurntableOrderBean.Data zoomAdBean = data.get(position);

            Glide.with(mContext)
                    .asBitmap()
                    .load(zoomAdBean.turntablePrize.img)
                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                    .into(goodsHolder.img);

            goodsHolder.text.setText(zoomAdBean.turntablePrize.title);
            // createTime is turned into a string, passed through DateUtils.timedate, and shown in
            // parentheses.
            goodsHolder.time.setText("(" + DateUtils.timedate(String.valueOf(zoomAdBean.turntablePrize.createTime)) + ")");
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so a holder is reused only
            // at the same position.
            return position;
        }


        public class GoodsHolder extends RecyclerView.ViewHolder {

            public TextView text;
            public TextView time;
            public RoundedImageView img;

            public GoodsHolder(View view) {
                super(view);
                text = (TextView) view.findViewById(R.id.text);
                time = (TextView) view.findViewById(R.id.time);
                img = (RoundedImageView) view.findViewById(R.id.img);
            }
        }
    }


}
