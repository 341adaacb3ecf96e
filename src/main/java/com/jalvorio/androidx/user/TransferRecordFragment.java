/*
 * Shows a paged list of transfer records for one transfer type, fetched from the server 20 rows at
 * a time into a RecyclerView inside a pull-to-refresh layout. initdata builds the list and fires
 * the first request. A pull-down resets pageIndex to 1 and a load-more raises it, and both run
 * getdata again. The response handler replaces the shared data list on page 1 and appends to it
 * otherwise, while the inner Adapter reads that list. onLoadFailed moves pageIndex back when a
 * later page fails, and the transfer type is kept in the fragment arguments so the framework can
 * rebuild the fragment with it.
 */
package com.jalvorio.androidx.user;

import android.content.Context;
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
import com.jalvorio.androidx.bean.transferRecord;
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

/**
 * 划转记录，在frament起作用
 */
public class TransferRecordFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    /**
     * Created by initRecyclerView; the response handler checks it for null and builds the list if
     * it is still missing.
     */
    private Adapter listAdapter;
    /**
     * One-based page number sent as the start parameter; 1 marks the first page, whose results
     * replace data instead of being appended.
     */
    private int pageIndex = 1;
    /**
     * Rows the adapter renders; it is cleared only when page 1 arrives and each later page is
     * appended to it.
     */
    private List<transferRecord.Data.DetailList> data = new ArrayList<>();
    /**
     * Filter sent with every request; set again from the arguments bundle in onCreate.
     */
    private String transferType;

    public TransferRecordFragment() {
    }

    /**
     * Stores the type in the arguments bundle as well as the field, because onCreate reads it back
     * from the bundle.
     */
    public TransferRecordFragment( String transferType) {
        this.transferType = transferType;
        Bundle args = new Bundle();
        args.putString("transferType", transferType);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires that arguments were set, as the one-argument constructor does; getArguments
        // returns null otherwise.
        transferType = getArguments().getString("transferType");
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hwxb_fragment, container, false);
        // Fills the @BindView fields through the generated binding class; they stay null until
        // this runs.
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
        // Sets up the adapter and the refresh listeners before the first page is requested.
        initRecyclerView();
        getdata();
    }

    private void getdata() {
        // Requests page pageIndex of 20 rows for this transfer type and the current user; results
        // arrive in the callback below.
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.TRANSFERRECORD)
                .addParams("limit", "20")
                .addParams("start", String.valueOf(pageIndex))
                .addParams("transferType", transferType)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Rolls the page counter back and stops the spinners so the user can try
                        // again.
                        onLoadFailed();
                        Toast.makeText(mContext, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            // Parses the whole body into the transferRecord bean; only code 200
                            // counts as success.
                            transferRecord task = JSON.parseObject(response.toString(), transferRecord.class);
                            if (task.code == 200) {
                                // An empty or missing page tells the footer that there is nothing
                                // more to load.
                                if ((task.data == null || task.data.detailList.size() == 0) && refreshLayout != null) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                // Page 1 replaces the list, and the empty-state image is shown
                                // only when that first page is empty.
                                if (pageIndex == 1) {
                                    data.clear();
                                    if (task.data == null || task.data.detailList.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Any non-empty page hides the empty-state image and appends, so
                                // page 2 follows page 1 in data.
                                if (task.data != null && task.data.detailList.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(task.data.detailList);
                                }
                                // Both finish calls are made because the request may have come
                                // from either a pull-down or a load-more.
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    // Builds the adapter if it is still missing so the new rows
                                    // are shown.
                                    initRecyclerView();
                                }

                            } else {
                                // A non-200 code is handled like a network error, but no toast is
                                // shown.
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
        // Example: a load-more raised pageIndex from 2 to 3 and page 3 failed, so it goes back to
        // 2 and the next load-more asks for 3 again; page 1 is never lowered.
        if (pageIndex > 1) {
            pageIndex--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Attaches a new adapter, header, footer and refresh listener to the bound views, so
     * ButterKnife.bind must have run first.
     */
    private void initRecyclerView() {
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
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Advances first so getdata asks for the next page; onLoadFailed undoes this on
                // failure.
                pageIndex++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 1 makes the response clear data before it adds the fresh rows.
                pageIndex = 1;
                getdata();
            }
        });
    }

    /**
     * Renders the outer fragment's data list without a copy of its own, so changes show after
     * notifyDataSetChanged.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.item_transferrecord, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GoodsHolder holder1 = (GoodsHolder) holder;
            transferRecord.Data.DetailList goods = data.get(position);
            RequestOptions myOptions = new RequestOptions()
                    .placeholder(R.mipmap.load_pic_square);
            // Loads the avatar URL as a bitmap, with a placeholder shown while it loads.
            Glide.with(mContext).asBitmap().load(goods.avatar).apply(myOptions).into(holder1.img);
            holder1.type.setText(goods.transferTypeStr);
            holder1.name.setText(goods.userName);
            // Wraps the phone in parentheses, e.g. 123 becomes (123).
            holder1.phone.setText("(" + goods.phone + ")");
            holder1.je.setText(goods.amount);
            holder1.time.setText(goods.createTime);
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list; data is set when it is declared, so it is normally
            // non-null.
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position reports its own view type, so a holder is reused only for a row at the
            // same position.
            return position;
        }

        /**
         * Caches the row's child views, looked up once for each inflated row.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView type, name, phone, je, time;
            public RoundedImageView img;

            public GoodsHolder(View view) {
                super(view);
                type = (TextView) view.findViewById(R.id.type);
                name = (TextView) view.findViewById(R.id.name);
                phone = (TextView) view.findViewById(R.id.phone);
                je = (TextView) view.findViewById(R.id.je);
                time = (TextView) view.findViewById(R.id.time);
                img = (RoundedImageView) view.findViewById(R.id.img);
            }
        }
    }

}
