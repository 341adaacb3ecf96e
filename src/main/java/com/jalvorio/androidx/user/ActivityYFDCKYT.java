/*
 * Shows a paged list of messages for the group whose id and name arrive in the launching Intent,
 * and lets the user tick rows one at a time or all at once before posting the ticked message ids
 * to one of two endpoints. onCreate binds the views, sets up the RecyclerView and
 * SmartRefreshLayout, then calls getdata for page 1. Pull-to-refresh resets the page counter p to
 * 1 and load-more increments it, and both then call getdata again. Fetched rows build up in the
 * shared data list. The inner Adapter draws that list, and both the row checkboxes and onClick
 * read and write each row's ischeck flag.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.jalvorio.androidx.bean.YFDYTListBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.zone.VideoActivity;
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

public class ActivityYFDCKYT extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.quanxuan)
    ImageView quanxuan;
    @BindView(R.id.qb)
    TextView qb;
    @BindView(R.id.fquan)
    LinearLayout fquan;
    @BindView(R.id.fqun)
    LinearLayout fqun;

    private Adapter listAdapter;

    /**
     * Only the select-all handler changes this, flipping it after each click. Ticking single rows
     * in the adapter leaves it unchanged.
     */
    private boolean AllCheck = false;
    /**
     * 1-based page number sent as pageNum. onRefresh resets it to 1 and onLoadMore increments it
     * before the request. onError rolls that increment back.
     */
    private int p = 1;

    /**
     * All rows loaded so far, in page order. Page 1 replaces the contents and later pages append.
     * The adapter reads this list directly, and each change to it is followed by
     * notifyDataSetChanged.
     */
    private List<YFDYTListBean.Data> data = new ArrayList<>();

    /**
     * Group id and title from the launching Intent. id is sent as sourceGroupId when fetching and
     * when posting to the second endpoint.
     */
    private String id,name;

    /**
     * Comma-separated ids of the ticked rows, rebuilt from scratch before each submit. For
     * example, ticked ids 12 and 40 give "12,40".
     */
    String ids = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yfdckyt);
        ButterKnife.bind(this);
        // These are read before initRecyclerView and getdata because the first request needs id as
        // sourceGroupId.
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        title.setText(name);
        // The adapter must exist before getdata, whose success callback then only has to notify it
        // instead of building a new one.
        initRecyclerView();
        getdata();
    }

    /**
     * Requests page p, 20 rows at a time, for this group and merges the reply into data. The same
     * method serves first load, refresh and load-more, and only the value of p tells them apart.
     */
    private void getdata() {
        startLoading("");
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE+CommConfig.YFDMSGLIST)
                .addParams("pageNum", String.valueOf(p))
                .addParams("pageSize", "20")
                .addParams("sourceGroupId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                        // Undo the increment made by onLoadMore so the next load-more asks for the
                        // same page again. Page 1 is never decremented.
                        if (p > 1) {
                            p--;
                        }
                        // Guarded because clearing the bindings sets refreshLayout to null, and
                        // this callback can arrive afterwards.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onResponse(String res, int id) {
                        stopLoading();
                        if (res != null) {
                            // The body is parsed with fastjson into the list bean. A code other
                            // than 200 leaves data, the no-data image and the refresh layout as
                            // they were.
                            YFDYTListBean bean = JSON.parseObject(res.toString(), YFDYTListBean.class);
                            if (bean.code == 200) {
                                // An empty or missing page marks the end, so the footer switches
                                // to its no-more-data state. For example, 45 rows at 20 per page
                                // return 20, 20 and 5, and the empty fourth page triggers this.
                                if (bean.data==null||bean.data.size()==0) {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                                // On page 1 the old rows are dropped first, so a refresh replaces
                                // them rather than duplicating them. The no-data image appears
                                // only when this first page is empty.
                                if (p==1) {
                                    data.clear();
                                    if (bean.data==null||bean.data.size()==0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Any non-empty page hides the no-data image and appends its rows.
                                // An empty later page changes neither.
                                if (bean.data != null && bean.data.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(bean.data);
                                }
                                if(refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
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
     * Sets up the list and the refresh layout. Each call replaces the adapter, header, footer and
     * listener with new ones.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mcontext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mcontext));
        // One listener drives both gestures: each changes p first and then reuses getdata.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                p++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                p = 1;
                getdata();
            }
        });
    }

    /**
     * Handles the back arrow, the select-all icon and its label, and the two submit buttons. All
     * five are wired to this method by the binding class.
     */
    @OnClick({R.id.iv_back, R.id.quanxuan, R.id.qb, R.id.fquan, R.id.fqun})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The icon and its label share one toggle. Every row's ischeck is set to the opposite
            // of AllCheck, the icon is swapped to match, and then AllCheck flips. With an empty
            // list the loop body never runs, so the icon stays as it was while AllCheck still
            // flips.
            case R.id.quanxuan:
            case R.id.qb:
                if (AllCheck) {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).ischeck = false;
                        listAdapter.notifyDataSetChanged();
                        quanxuan.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                    }
                } else {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).ischeck = true;
                        listAdapter.notifyDataSetChanged();
                        quanxuan.setImageDrawable(getResources().getDrawable(R.mipmap.icon_check));
                    }
                }
                AllCheck = !AllCheck;
                break;
            case R.id.fquan:
                // Collects the ticked rows' ids in list order. For example, ticked ids 7 and 9
                // give "7,9". With nothing ticked, ids stays empty and the request is still sent.
                ids = "";
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).ischeck) {
                        if (ids.isEmpty()){
                            ids = String.valueOf(data.get(i).id);
                        }else {
                            ids = ids + "," + data.get(i).id;
                        }
                    }
                }
                startLoading("");
                // Posts the ids together with the current user id. The reply's message is shown
                // whether or not code is 200, and a network error only hides the loading view.
                OkHttpUtils.post()
                        .url(CommConfig.URL_BASE+CommConfig.YFDMSG1)
                        .addParams("messageId", ids)
                        .addParams("userId", JalvorioApplication.getUserId_2())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                stopLoading();
                            }

                            @Override
                            public void onResponse(String res, int id) {
                                stopLoading();
                                if (res != null) {
                                    BaseBean baseBean = JSON.parseObject(res.toString(), BaseBean.class);
                                    if (baseBean.code == 200) {
                                        Toast.makeText(mcontext, baseBean.message, Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(mcontext, baseBean.message, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;
            case R.id.fqun:
                // Collects the ids the same way as the first submit button. This request also
                // sends the group id as sourceGroupId.
                ids = "";
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).ischeck) {
                        if (ids.isEmpty()){
                            ids = String.valueOf(data.get(i).id);
                        }else {
                            ids = ids + "," + data.get(i).id;
                        }
                    }
                }
                startLoading("");
                OkHttpUtils.post()
                        .url(CommConfig.URL_BASE+CommConfig.YFDMSG2)
                        .addParams("messageId", ids)
                        .addParams("sourceGroupId", id)
                        .addParams("userId", JalvorioApplication.getUserId_2())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                stopLoading();
                            }

                            @Override
                            public void onResponse(String res, int id) {
                                stopLoading();
                                if (res != null) {
                                    BaseBean baseBean = JSON.parseObject(res.toString(), BaseBean.class);
                                    if (baseBean.code == 200) {
                                        Toast.makeText(mcontext, baseBean.message, Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(mcontext, baseBean.message, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Draws the rows of data with the item_yfdmsg layout. Every change to a row's check state or
     * to data is followed by notifyDataSetChanged, so the whole list is bound again.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_yfdmsg, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
            // This local shadows the outer list field, so the list itself has to be reached
            // through ActivityYFDCKYT.this.
            final YFDYTListBean.Data data = ActivityYFDCKYT.this.data.get(position);

            GoodsHolder holder = (GoodsHolder) viewHolder;

            // Every image load in this row shows load_pic_square until its bitmap arrives.
            RequestOptions mOptions = new RequestOptions().placeholder(R.mipmap.load_pic_square);

            // Both branches set the icon, so a holder that is bound again never keeps an earlier
            // state.
            if (data.ischeck) {
                holder.check.setImageDrawable(getResources().getDrawable(R.mipmap.icon_check));
            } else {
                holder.check.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
            }

            holder.name.setText(data.userName);

            holder.time.setText(data.createTime);

            Glide.with(mcontext).asBitmap().load(data.userHead).apply(mOptions).into(holder.img);

            // picUrl is a comma-separated list of up to three image URLs that fill img2 to img4 in
            // order. For example, "a,b" shows img2 and img3 and hides img4. An empty string hides
            // all three.
            if (data.picUrl.isEmpty()) {
                holder.img2.setVisibility(View.GONE);
                holder.img3.setVisibility(View.GONE);
                holder.img4.setVisibility(View.GONE);
            } else {
                final String[] split = data.picUrl.split(",");
                switch (split.length) {
                    case 1:
                        holder.img2.setVisibility(View.VISIBLE);
                        holder.img3.setVisibility(View.GONE);
                        holder.img4.setVisibility(View.GONE);
                        Glide.with(mcontext).asBitmap().load(split[0]).apply(mOptions).into(holder.img2);
                        break;
                    case 2:
                        holder.img2.setVisibility(View.VISIBLE);
                        holder.img3.setVisibility(View.VISIBLE);
                        holder.img4.setVisibility(View.GONE);
                        Glide.with(mcontext).asBitmap().load(split[0]).apply(mOptions).into(holder.img2);
                        Glide.with(mcontext).asBitmap().load(split[1]).apply(mOptions).into(holder.img3);
                        break;
                    case 3:
                        holder.img2.setVisibility(View.VISIBLE);
                        holder.img3.setVisibility(View.VISIBLE);
                        holder.img4.setVisibility(View.VISIBLE);
                        Glide.with(mcontext).asBitmap().load(split[0]).apply(mOptions).into(holder.img2);
                        Glide.with(mcontext).asBitmap().load(split[1]).apply(mOptions).into(holder.img3);
                        Glide.with(mcontext).asBitmap().load(split[2]).apply(mOptions).into(holder.img4);
                        break;
                }

                // Each thumbnail passes its own URL from split to AppUtils.show_dialog. A view
                // that has been set to GONE cannot be tapped.
                holder.img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.show_dialog(mcontext,split[0]);
                    }
                });
                holder.img3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.show_dialog(mcontext,split[1]);
                    }
                });
                holder.img4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.show_dialog(mcontext,split[2]);
                    }
                });
            }

            holder.text.setText(data.title);

            // The text block is hidden when title is empty, even though its text was set just
            // above.
            if (data.title.isEmpty()) {
                holder.line_text.setVisibility(View.GONE);
            } else {
                holder.line_text.setVisibility(View.VISIBLE);
            }

            // videoUrl is loaded into img5 as a bitmap preview. The relat container is hidden when
            // there is no video.
            if (data.videoUrl.isEmpty()) {
                holder.relat.setVisibility(View.GONE);
            } else {
                Glide.with(mcontext).asBitmap().load(data.videoUrl).apply(mOptions).into(holder.img5);
                holder.relat.setVisibility(View.VISIBLE);
            }

            // Ticking one row flips its ischeck and redraws the list. AllCheck and the select-all
            // icon are left unchanged.
            holder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    data.ischeck = !data.ischeck;
                    notifyDataSetChanged();
                }
            });

            // Opens VideoActivity with the row's videoUrl under "url" and an empty "id" extra.
            holder.img5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mcontext, VideoActivity.class);
                    intent.putExtra("url", data.videoUrl);
                    intent.putExtra("id", "");
                    startActivity(intent);
                }
            });
        }

        /**
         * Each position reports its own view type, so a holder is only reused for the same
         * position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            // Counts every row loaded so far across all pages.
            return data != null ? data.size() : 0;
        }

        /**
         * Holds a row's views, looked up by id once when the holder is created.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView name,text,time;
            public RoundedImageView img;
            public ImageView check,img2,img3,img4,img5;
            public LinearLayout line_text;
            public RelativeLayout relat;

            public GoodsHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.name);
                time = (TextView) itemView.findViewById(R.id.time);
                img = (RoundedImageView) itemView.findViewById(R.id.img);
                text = (TextView) itemView.findViewById(R.id.text);
                check = (ImageView) itemView.findViewById(R.id.check);
                img2 = (ImageView) itemView.findViewById(R.id.img2);
                img3 = (ImageView) itemView.findViewById(R.id.img3);
                img4 = (ImageView) itemView.findViewById(R.id.img4);
                img5 = (ImageView) itemView.findViewById(R.id.img5);
                line_text = (LinearLayout) itemView.findViewById(R.id.line_text);
                relat = (RelativeLayout) itemView.findViewById(R.id.relat);
            }
        }
    }

}
