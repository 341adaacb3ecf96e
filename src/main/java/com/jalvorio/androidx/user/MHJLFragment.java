/*
 * Loads a paged list of records for the current user, filtered by `type`, and shows them in a
 * RecyclerView with pull-to-refresh and load-more. `getdata` posts the page number in `p` and
 * merges each response into `data`, which the inner `Adapter` reads directly. The refresh listener
 * resets or advances `p` before each request, and `onLoadFailed` steps it back when a request
 * fails. A row's button stores that row's id in `blindBoxId` and opens `ActivityMallAddress` for a
 * result. `onActivityResult` then passes the returned address string to `BindAddress`, which posts
 * it together with that id.
 */
package com.jalvorio.androidx.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.MHRecord;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.ActivityMallAddress;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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

public class MHJLFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Adapter listAdapter;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    /**
     * 1-based page number sent as "start". A refresh sets it to 1 and a load-more increments it
     * before requesting; on failure `onLoadFailed` moves it back so the same page is asked for
     * again.
     */
    private int p = 1;
    /**
     * Rows behind the adapter. Page 1 replaces the list, and later pages are appended to it.
     */
    private List<MHRecord.Data> data = new ArrayList<>();
    /**
     * Id of the row whose button was tapped last. `BindAddress` reads it after the address screen
     * returns.
     */
    private int blindBoxId;
    /**
     * Filter sent to the server. The adapter also checks it: "2" shows the row button and "4"
     * greys the title.
     */
    private String type;

    public MHJLFragment() {
    }

    /**
     * The type is also put into the arguments, so that `onCreate` can restore it when the fragment
     * is recreated through the no-arg constructor.
     */
    public MHJLFragment(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the type back from the arguments, so the field holds the same value after
        // recreation as on first creation.
        type = getArguments().getString("type");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mhjl_fragment,container,false);
        // Fills the `@BindView` fields through `MHJLFragment_ViewBinding`; `initRecyclerView` and
        // the response handler use those fields afterwards.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        // The adapter and refresh listener are set up before the first request, so the response
        // finds `listAdapter` already set.
        initRecyclerView();
        getdata();
    }

    private void getdata() {
        // Posts the page number, a fixed page size of 20, the type and the user id. The response
        // then clears or extends `data` and ends the refresh spinners.
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.MHRECORD)
                .addParams("start", String.valueOf(p))
                .addParams("limit", "20")
                .addParams("type", type)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onLoadFailed();
                        Toast.makeText(mContext, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            MHRecord bean = JSON.parseObject(response.toString(), MHRecord.class);
                            if (bean.code == 200) {
                                // An empty or missing page marks the footer as having no more
                                // data. For example, if page 3 returns 0 items, further load-more
                                // is switched off.
                                if (bean.data == null || bean.data.size() == 0) {
                                    if (refreshLayout != null){
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                                // On page 1 the list is cleared even when the response is empty,
                                // so a refresh with no results leaves an empty list and shows the
                                // empty image.
                                if (p == 1) {
                                    data.clear();
                                    if (bean.data == null || bean.data.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Any non-empty page hides the empty image and appends its rows
                                // after the rows already shown.
                                if (bean.data != null && bean.data.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(bean.data);
                                }
                                // Both are finished because the same request serves both a refresh
                                // and a load-more.
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    // If the adapter is still missing, the list is built here; the
                                    // new adapter reads the already filled `data`.
                                    initRecyclerView();
                                }
                            } else {
                                // A code other than 200 is treated like a network error, so the
                                // page counter is rolled back.
                                onLoadFailed();
                            }
                        } else {
                            // A null response leaves `p` and the spinners untouched.
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Stops both spinners and moves a load-more page back so that it is requested again.
     */
    private void onLoadFailed() {
        // Page 1 is never decremented. Example: a load-more from page 2 to 3 fails, `p` goes back
        // to 2, and the next pull-up asks for page 3 again.
        if (p > 1) {
            p--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    //商品列表
    private void initRecyclerView() {
        // Each call creates a new adapter over the same `data` list and replaces the refresh
        // listener.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);

        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        ClassicsHeader classicsHeader = new ClassicsHeader(mContext);
        refreshLayout.setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFoot = new ClassicsFooter(mContext);
        refreshLayout.setRefreshFooter(classicsFoot);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so that `getdata` asks for the next page;
                // `onLoadFailed` undoes this if the request fails.
                p++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts over at page 1, which makes `getdata` clear `data` before
                // adding the new rows.
                p = 1;
                getdata();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the one used by the row button. The address comes back as the
        // "data" string extra.
        if (requestCode == 100 & resultCode == Activity.RESULT_OK) {
            BindAddress(data.getStringExtra("data"));
        }
    }

    private void BindAddress(String stringExtra) {
        // Sends the address string together with `blindBoxId` and the user id. The server's
        // message is shown as a toast after the base class's `stopLoading` is called.
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.WRITEAADDRESS)
                .addParams("addressStr", stringExtra)
                .addParams("id",String.valueOf(blindBoxId))
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                            Toast.makeText(mContext, bean.message, Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public View initview() {
        // Returns null; the layout is inflated in `onCreateView` instead.
        return null;
    }

    /**
     * Reads the outer `data` list directly, so the `notifyDataSetChanged` call in `getdata` is
     * what makes new rows appear.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_mhjl,parent,false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // This local `data` is the row item; `MHJLFragment.this.data` is the whole list.
            MHRecord.Data data = MHJLFragment.this.data.get(position);
            GoodsHolder holder1 = (GoodsHolder) holder;
            holder1.title.setText(data.title);
            holder1.time.setText(data.createTime);
            Glide.with(mContext).asBitmap().load(data.img)
                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(holder1.img);
            // Only type "2" sets the button visible; for other types the button keeps whatever
            // visibility it already has.
            if (type.equals("2")){
                holder1.btn.setVisibility(View.VISIBLE);
            }
            if (type.equals("4")){
                holder1.title.setTextColor(mContext.getResources().getColor(R.color.gray));
            }
            // The click stores this row's id in `blindBoxId` and starts the address screen with
            // request code 100, which `onActivityResult` handles.
            holder1.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    blindBoxId = data.id;
                    Intent intent = new Intent(mContext, ActivityMallAddress.class);
                    startActivityForResult(intent,100);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Returns the position as the view type, so each position gets its own type and
            // holders are not shared between positions.
            return position;
        }

        /**
         * Looks up its views by id once per holder, so binding a row does no further searching.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public TextView time;
            public ImageView img;
            public Button btn;

            public GoodsHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                time = itemView.findViewById(R.id.time);
                img = itemView.findViewById(R.id.img);
                btn = itemView.findViewById(R.id.btn);
            }
        }
    }
}
