/*
 * Shows a paged, pull-to-refresh list of fans of one type and lets the user authorize a fan as a
 * member. getdata asks for 20 rows of the current page, appends them to data (clearing it first
 * for page 1) and notifies the Adapter. The refresh and load-more listeners set page and call
 * getdata, and the fragment reloads page 1 each time it is shown again. The Adapter reads data and
 * the latest response in resObject to choose each row's button. A successful authorization reloads
 * this list and asks the owning CSHYFragment to reload its own.
 */
package com.jalvorio.androidx.user;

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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.FansAuthorizationListBean;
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

public class CSHYSQFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    /**
     * 1-based page index sent as pageNum; onLoadMore raises it before requesting and onError
     * lowers it back, so after a failed load-more it names the last page that loaded.
     */
    private int page = 1;
    /**
     * Holds the latest code-200 response only, so the 20-person check in onBindViewHolder always reads
     * alreadyAuthorizationNum from the most recently loaded page.
     */
    private FansAuthorizationListBean resObject;
    /**
     * Rows from every page loaded since the last page-1 response, in arrival order; the Adapter
     * indexes straight into it by position.
     */
    private List<FansAuthorizationListBean.Data.FansAuthorizationListVOList> data = new ArrayList<>();
    private Adapter listAdapter;
    /**
     * Sent as the fansType query parameter; "1" makes rows offer the authorize action, and any
     * other value shows them as already authorized.
     */
    private String fansType;
    /**
     * Parent list that is asked to reload after a successful authorization.
     */
    private CSHYFragment gshyfragment1;

    /**
     * Used when the system recreates the fragment; onCreate then restores fansType from the
     * arguments and takes the parent from getParentFragment.
     */
    public CSHYSQFragment() {
    }

    /**
     * Puts the type in the arguments Bundle as well as the field so it survives recreation through
     * the no-arg constructor.
     */
    public CSHYSQFragment(CSHYFragment cshyFragment, String type) {
        gshyfragment1 = cshyFragment;
        fansType = type;
        Bundle args = new Bundle();
        args.putString("fansType", fansType);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads fansType back from the arguments on every creation; the parent field is filled
        // here only when the constructor did not set it.
        fansType = getArguments().getString("fansType");
        if (gshyfragment1 == null) gshyfragment1 = (CSHYFragment) getParentFragment();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again the list restarts from page 1, replacing
        // the rows rather than appending to them.
        if (!hidden) {
            page = 1;
            getdata();
        }
    }


    /**
     * Returns no view; the layout is built in onCreateView instead.
     */
    @Override
    public View initview() {
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //获取当前布局
        View view = inflater.inflate(R.layout.hwxb_fragment, container, false);
        // Binding has to happen before initRecyclerView, which uses recyclerView and refreshLayout
        // directly.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        // The adapter and listeners are set up before the first request so the response only has
        // to notify the adapter.
        initRecyclerView();
        getdata();
    }

    private void getdata() {
        // Each request carries the current page, a fixed page size of 20, the fans type and the
        // current user id.
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.FANSAUTHORIZATIONLIST).addParams("pageNum", String.valueOf(page)).addParams("pageSize", 20 + "").addParams("fansType", fansType).addParams("userId", JalvorioApplication.getUserId_2()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again; a failed request for page 3 leaves page at 2, and the next pull
                // raises it back to 3. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onResponse(String res, int id) {
                if (res != null) {
                    // Parsed into a local first so resObject is replaced only by a code-200
                    // response; other codes leave the list and resObject as they were.
                    FansAuthorizationListBean parsed = JSON.parseObject(res.toString(), FansAuthorizationListBean.class);
                    if (parsed.code == 200) {
                        resObject = parsed;
                        // A missing or empty page marks the footer as having no more data to load.
                        if (refreshLayout != null && (resObject.data.fansAuthorizationListVOList == null || resObject
                                .data.fansAuthorizationListVOList.size() == 0)) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Page 1 replaces the list; the no-data image is shown only when the first
                        // page itself is empty, and any later non-empty page hides it again.
                        if (page == 1) {
                            data.clear();
                            if (resObject.data.fansAuthorizationListVOList == null || resObject.data.fansAuthorizationListVOList.size() == 0) {
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        }
                        if (resObject.data.fansAuthorizationListVOList != null && resObject.data.fansAuthorizationListVOList.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            data.addAll(resObject.data.fansAuthorizationListVOList);
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        // If the adapter does not exist yet, initRecyclerView creates it over the
                        // already filled data list.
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

    /**
     * Creates a fresh Adapter on each call and installs the header, footer and one listener that
     * either advances page (load more) or resets it to 1 (refresh) before calling getdata.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(true);//启用刷新
        refreshLayout.setEnableLoadMore(true);//启用加载
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getdata();
            }
        });
    }

    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Each position gets its own view type, so RecyclerView reuses a holder only for the
         * position it was created for.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_hysq, parent, false);
            GoodsHolder goodsHolder = new GoodsHolder(view);
            return goodsHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FansAuthorizationListBean.Data.FansAuthorizationListVOList fansAuthorizationListVOList = data.get(position);
            GoodsHolder h = (GoodsHolder) holder;
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            Glide.with(mContext).asBitmap().load(fansAuthorizationListVOList.avatar).apply(options).into(h.img);
            h.name.setText(fansAuthorizationListVOList.userName);
            h.time.setText(fansAuthorizationListVOList.authorizationTime);
            // With 20 or more fans already authorized, per the latest page response, every row
            // gets a gray button and no click action is attached here; an alreadyAuthorizationNum
            // of 20 takes this branch, while 19 leaves the type-1 button active.
            if (resObject.data.alreadyAuthorizationNum >= 20) {//大于二十人
                h.btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroke_gray));
                // Type "1" keeps the authorize-member label but grayed out; other types read as
                // already authorized.
                if (fansType.equals("1")) {
                    h.btn.setText("授权会员");
                    h.btn.setTextColor(getResources().getColor(R.color.aliuser_func_text_color));
                } else {
                    h.btn.setTextColor(getResources().getColor(R.color.aliuser_func_text_color));
                    h.btn.setText("已授权");
                }

            } else {
                if (fansType.equals("1")) {
                    h.btn.setTextColor(getResources().getColor(R.color.orderzi));
                    h.btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroke_fen));
                    h.btn.setText("授权会员");
                    // Posts the current user id and this row's userId as subUserId; whatever the
                    // code, the server's message is shown as a toast.
                    h.btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.FANSUPGRADEMWMBER).addParams("userId", JalvorioApplication.getUserId_2()).addParams("subUserId", String.valueOf(fansAuthorizationListVOList.userId)).build().execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int i) {
                                    stopLoading();
                                }

                                @Override
                                public void onResponse(String res, int id) {
                                    stopLoading();
                                    if (res != null) {
                                        // This local BaseBean shadows the field, so the list
                                        // response held in resObject is not replaced by the
                                        // upgrade response.
                                        BaseBean resObject = JSON.parseObject(res.toString(), BaseBean.class);
                                        Toast.makeText(mContext, resObject.msg, Toast.LENGTH_SHORT).show();
                                        if (resObject.code == 200) {//成功
                                            // On success the list restarts from page 1 and the
                                            // parent's member list reloads as well, so both show
                                            // the new authorization.
                                            page = 1;
                                            getdata();
                                            gshyfragment1.getdata();//刷新会员
                                        }
                                    } else {
                                        Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    });
                } else {
                    h.btn.setTextColor(getResources().getColor(R.color.aliuser_func_text_color));
                    h.btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroke_gray));
                    h.btn.setText("已授权");
                }

            }

        }

        /**
         * Looks up the row views once per holder so onBindViewHolder can set them without
         * searching again.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView name, time;
            public RoundedImageView img;
            public Button btn;

            public GoodsHolder(View view) {
                super(view);
                name = (TextView) view.findViewById(R.id.name);
                time = (TextView) view.findViewById(R.id.time);
                img = (RoundedImageView) view.findViewById(R.id.img);
                btn = (Button) view.findViewById(R.id.btn);
            }
        }
    }
}
