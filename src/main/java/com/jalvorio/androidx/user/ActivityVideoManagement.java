/*
 * Shows the signed-in user's own videos as a paged list, twenty items per request, with
 * pull-to-refresh and pull-up load-more. getdata fetches the page held in p, and its callback
 * either replaces the shared data list (page 1) or appends to it, then redraws the adapter.
 * Refresh, resume and a successful delete all reset p to 1 before fetching, while load-more
 * increments it first. Each row can open the video player or delete the video after a confirmation
 * dialog, and a header button opens the publishing screen.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.UserVideoList;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.zone.VideoActivity;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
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
 * The view fields are filled by ButterKnife.bind in onCreate, so they are null until
 * setContentView and bind have run.
 */
public class ActivityVideoManagement extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fbsp)
    TextView fbsp;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page number sent as pageId; it always names the page that the next or in-flight
     * request asks for.
     */
    private int p = 1;
    /**
     * Backing list for the adapter; getdata's callback mutates it in place, so the adapter must be
     * notified after every change.
     */
    private List<UserVideoList.Data.List> data = new ArrayList<>();
    private Adapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_management);
        ButterKnife.bind(this);

        initRecyclerView();
        // onResume will also reset to page 1 and fetch, because it runs right after onCreate.
        getdata();
    }

    /**
     * Requests page p for the current user; the refresh indicators are finished on network error
     * and on a 200 response.
     */
    private void getdata() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.USERVIDEOLIST)
                .addParams("pageId", String.valueOf(p))
                .addParams("pageSize", "20")
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the load-more increment so the same page is asked for again, e.g.
                        // p went 2→3, the request fails, p returns to 2 and the next load-more
                        // requests 3 again; page 1 is never decremented.
                        if (p > 1) p--;
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            UserVideoList orderList = JSON.parseObject(response.toString(), UserVideoList.class);
                            if (orderList.code == 200) {
                                // An empty or missing list on any page tells the refresh layout to
                                // stop offering load-more, so paging ends at the first empty page.
                                if (orderList.data == null || orderList.data.list == null || orderList.data.list.size() == 0) {
                                    if (refreshLayout != null)
                                        refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                                }
                                // Page 1 replaces the list instead of appending, so a refresh or
                                // reload does not duplicate rows; the empty-state image is shown
                                // only when page 1 itself is empty.
                                if (p == 1) {
                                    data.clear();
                                    if (orderList.data == null || orderList.data.list == null || orderList.data.list.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }

                                // Any non-empty page hides the empty-state image and appends its
                                // items after those already loaded.
                                if (orderList.data != null && orderList.data.list != null && orderList.data.list.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(orderList.data.list);
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore(); //传入false表示加载失败
                                    refreshLayout.finishRefresh();
                                }
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    // Only reached if the adapter was never created; it builds the
                                    // adapter over the already-updated data list.
                                    initRecyclerView();
                                }
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * Attaches the adapter and configures the refresh layout; the adapter reads the outer data
     * list directly, so no data is passed in.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能

        ClassicsHeader classicsHeader = new ClassicsHeader(mcontext);
        refreshLayout.setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(mcontext);
        refreshLayout.setRefreshFooter(classicsFooter);
        // A single listener drives both gestures, and both reuse getdata with p as the only
        // difference.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Increment happens before the request; onError rolls it back if the page fails to
                // load.
                p++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                p = 1;
                getdata();
            }
        });
    }

    /**
     * Sends the video id with the user token in a header; the list is reloaded only when the
     * server answers with code 200.
     */
    private void deleteVideo(String id){
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.DELETEVIDEO)
                .addParams("id", id)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                            // A successful delete reloads from page 1 so the removed row
                            // disappears and paging restarts; any other code shows the server's
                            // msg text.
                            if (baseBean.code == 200){
                                p=1;
                                getdata();
                            }else {
                                Toast.makeText(mcontext, baseBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen becomes visible, so returning from the publish or player
        // screen reloads the first page.
        p = 1;
        getdata();
    }

    @OnClick({R.id.iv_back, R.id.fbsp})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fbsp:
                startActivity(new Intent(mcontext, ActivityVideoFB.class));
                break;
        }
    }

    /**
     * Inner class, so it binds rows straight from the activity's data list and calls its
     * deleteVideo.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(mcontext).inflate(R.layout.item_csglsp2, viewGroup, false);
            return new GoodsHolder(v);
        }

        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title, time, num;
            public RoundedImageView img;
            public ImageView close, tb;
            public LinearLayout line;

            public GoodsHolder(View view) {
                super(view);
                title = view.findViewById(R.id.title);
                time = view.findViewById(R.id.time);
                num = view.findViewById(R.id.num);
                img = view.findViewById(R.id.img);
                close = view.findViewById(R.id.close);
                tb = view.findViewById(R.id.tb);
                line = view.findViewById(R.id.line);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            // The cast holds because onCreateViewHolder only ever creates GoodsHolder instances.
            GoodsHolder holder = (GoodsHolder) viewHolder;
            final UserVideoList.Data.List video = data.get(i);
            RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            Glide.with(mcontext).asBitmap().load(video.img).apply(requestOptions).into(holder.img);
            holder.title.setText(video.content);
            holder.time.setText(video.creatime);
            holder.num.setText(video.hits);

            // An examineStatus of exactly 2 picks one status badge; every other value, including
            // unknown ones, gets the other badge.
            if (video.examineStatus == 2){
                holder.tb.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_zt));
            }else {
                holder.tb.setImageDrawable(getResources().getDrawable(R.mipmap.csglsp_shz));
            }

            // Listeners are set again on each bind, replacing any listener left on a recycled
            // holder.
            holder.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new CircleDialog.Builder(ActivityVideoManagement.this)
                            .setText("确认删除视频？")
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The id is turned into a string by concatenation because the
                                    // request parameter takes a String.
                                    deleteVideo(""+video.id);
                                }
                            })
                            .setNegative("取消", null)
                            .show();
                }
            });

            // Tapping the row opens the player, passing the video URL and the id as a string
            // extra.
            holder.line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mcontext, VideoActivity.class);
                    intent.putExtra("url", video.url);
                    intent.putExtra("id", ""+video.id);
                    startActivity(intent);
                }
            });
        }
        @Override
        public int getItemCount() {
            // The list is created at construction and never reassigned, so the null branch does
            // not arise in the shown code.
            return data != null ? data.size() : 0;
        }
        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so RecyclerView only
            // reuses a holder for the same position.
            return position;
        }
    }
}
