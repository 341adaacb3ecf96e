/*
 * Shows a paged list of coupons fetched from the server for a given status and type, and lets each
 * row toggle its coupon through a second request. initdata builds the RecyclerView and the
 * pull-to-refresh controls, then getdata fetches the page held in the shared page field. Pull-down
 * sets that field to 1, pull-up raises it by one, and onResume and a successful toggle reset it to
 * 1 before reloading. Each response either replaces (page 1) or extends the data list that the
 * inner Adapter reads, then notifies the adapter. Failed loads go through onLoadFailed, which
 * rolls the page back and stops the spinners.
 */
package com.jalvorio.androidx.user.artificer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.jalvorio.androidx.bean.ChefMmyCouponList;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class TCYHJGLFragment extends BaseFragment {

    /**
     * A 1-based page number sent as pageId. Callers change it before calling getdata, and
     * onLoadFailed moves it back after a failed load-more.
     */
    private int page = 1;
    private Adapter listAdapter;
    /**
     * Rows shown by the adapter. A page-1 response clears it first, and later pages append to it.
     */
    private List<ChefMmyCouponList.Data.List> data = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Sent to the server as the status filter, and also decides whether rows read as closed ("1")
     * or open.
     */
    private String status;
    private String typeEnum1;

    public TCYHJGLFragment() {
    }

    /**
     * Copies both values into the arguments Bundle as well as the fields, so onCreate can read
     * them back when the fragment is rebuilt through the no-argument constructor.
     */
    public TCYHJGLFragment(String status , String typeEnum1) {
        this.status=status;
        this.typeEnum1=typeEnum1;
        Bundle args = new Bundle();
        args.putString("status", status);
        args.putString("typeEnum1", typeEnum1);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-reads the values from the arguments, because the fields are empty after recreation
        // through the no-argument constructor.
        status = getArguments().getString("status");
        typeEnum1 = getArguments().getString("typeEnum1");
    }

    @Override
    public View initview() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife fills the @BindView fields from this layout, and initRecyclerView and the
        // response handler depend on them.
        View inflate = inflater.inflate(R.layout.hwxb_fragment, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void initdata() {
        super.initdata();
        // The adapter and listeners are set up before the first request, so that request's
        // response can notify an existing adapter.
        initRecyclerView();
        getdata();
    }

    private void getdata() {
        // Requests 20 coupons for the current page, with the type, status and user id as query
        // parameters.
        OkHttpUtils.get().url(CommConfig.URL_BASE1 + CommConfig.CHEFMYCOUPONLIST)
                .addParams("typeEnum",typeEnum1 )
                .addParams("pageId", String.valueOf(page))//第几页
                .addParams("pageSize","20" )//每页数量
                .addParams("status" , status)
                .addParams("userId" , JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadFailed();
                Toast.makeText(mContext, "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onResponse(String response, int id) {
                // A null body only shows the toast below; the page and the spinners are left as
                // they are.
                if (response != null) {
                    ChefMmyCouponList chefMmyCouponList = JSON.parseObject(response.toString(), ChefMmyCouponList.class);
                    // Any other code leaves the list and the empty image as they were.
                    if (chefMmyCouponList.code == 200) {

                        // An empty or missing list means nothing lies past this page, so the
                        // footer stops offering load-more; for example, page 3 returning no rows
                        // ends paging.
                        if (chefMmyCouponList.data == null || chefMmyCouponList.data.list == null || chefMmyCouponList.data.list.size() == 0) {
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // Page 1 replaces the whole list, so a refresh drops stale rows. The empty
                        // image appears only when that first page itself has no rows.
                        if (page == 1) {
                            data.clear();
                            if (chefMmyCouponList.data == null || chefMmyCouponList.data.list == null || chefMmyCouponList.data.list.size() == 0){
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        }
                        // Any non-empty page hides the empty image and appends, so later pages add
                        // to earlier ones.
                        if (chefMmyCouponList.data != null && chefMmyCouponList.data.list != null && chefMmyCouponList.data.list.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            data.addAll(chefMmyCouponList.data.list);
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        // If the adapter is missing, initRecyclerView builds a new one over the
                        // same data list instead of notifying.
                        if (listAdapter != null) {
                            listAdapter.notifyDataSetChanged();
                        } else {

                            initRecyclerView();
                        }
                    } else {
                        // A non-200 code is handled like a network failure, so a failed load-more
                        // is retried at the same page.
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
        if (page > 1) {
            page--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the screen reloads from the first page, and the page-1 response discards
        // rows loaded earlier.
        page = 1;
        getdata();
    }

    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);//隐藏recyclerview 的自带滚动条
        // A fixed size lets RecyclerView skip re-measuring itself when item contents change.
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Both gestures share getdata; only the page number each one sets first tells them apart.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page before fetching; if the fetch fails, onLoadFailed moves
                // it back.
                page += 1;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getdata();
            }
        });
    }
    private void changeStatus(String id) {
        // Unlike the list request, this posts to the mall base URL, sending the coupon id, the
        // user id and a token header.
        String BASE_URL = CommConfig.URL_MALL_BASE + CommConfig.CHEFCHANGESTATUS;
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("userId", JalvorioApplication.getUserId_2());
        // Both callbacks stop the loading state started here before doing anything else.
        startLoading("");
        OkHttpUtils
                .post()
                .url(BASE_URL)
                .params(params)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()

                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();

                        Toast.makeText(mContext, "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {

                            // The body is parsed to JSON, turned back into a string and parsed
                            // again into a map, so the code field can be read directly.
                            Map<String, Object> maps = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {
                            });
                            int code = (int) maps.get("code");
                            if (code == 200) {
                                // After a successful toggle, the list reloads from page 1 so the
                                // changed coupon shows fresh server data.
                                page = 1;
                                getdata();
                                Toast.makeText(mContext, "操作成功!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "服务器返回错误,请退出当前页面重新打开!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_yhjgl, parent, false);
            return new GoodsHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ChefMmyCouponList.Data.List couponCode = data.get(position);
            GoodsHolder goodsHolder = (GoodsHolder) holder;


            // Whole amounts lose their decimals: "15.00" splits on the escaped dot into "15",
            // while "15.50" is shown unchanged.
            if (couponCode.deductPrice.endsWith(".00")) {
                String[] split = couponCode.deductPrice.split("\\.");
                goodsHolder.je.setText("" + split[0]);
            } else {
                goodsHolder.je.setText("" + couponCode.deductPrice);
            }
            goodsHolder.mj.setText("满" + couponCode.usePrice + "可用");
            goodsHolder.title.setText("" + couponCode.name);
            // Shows num minus sendCount; for example, 100 with 30 sent shows 70.
            goodsHolder.num.setText("" + (couponCode.num - couponCode.sendCount));

            // The label, its colour and the switch image come from the fragment's status, not from
            // the coupon, so every row in one fragment shows the same state.
            if(status.equals("1") ){
                goodsHolder.status.setText("已关闭");
                goodsHolder.status.setTextColor(getResources().getColor(R.color.gray));
                goodsHolder.img_kg.setImageDrawable(getResources().getDrawable(R.mipmap.kgg));
            }else{
                goodsHolder.status.setText("已开启");
                goodsHolder.status.setTextColor(getResources().getColor(R.color.orderzi));
                goodsHolder.img_kg.setImageDrawable(getResources().getDrawable(R.mipmap.fkgk));
            }
            goodsHolder.time.setText(couponCode.startDate+"-"+couponCode.endDate);

            // Tapping the switch sends this row's coupon id to changeStatus, which reloads the
            // list on success.
            goodsHolder.img_kg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeStatus(couponCode.id);
                }
            });

        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives each row its own view type, so a holder is reused only
            // for the same position.
            return position;
        }

        /**
         * Looks up the row's child views once, when the holder is created, so binding only sets
         * their contents.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView je ;
            public TextView mj;
            public TextView title;
            public TextView num;
            public TextView status ;
            public TextView time;
            public ImageView img_kg ;
            public TextView goodname ;
            public TextView xj ;
            public TextView yj;
            public RoundedImageView img ;
            public LinearLayout line ;
            public GoodsHolder(View view) {
                super(view);
                je = view.findViewById(R.id.je);
                mj = view.findViewById(R.id.mj);
                title = view.findViewById(R.id.title);
                num = view.findViewById(R.id.num);
                status = view.findViewById(R.id.status);
                time = view.findViewById(R.id.time);
                img_kg = view.findViewById(R.id.img_kg);
                goodname = view.findViewById(R.id.goodname);
                xj = view.findViewById(R.id.xj);
                yj = view.findViewById(R.id.yj);
                img = view.findViewById(R.id.img);
                line = view.findViewById(R.id.line);
            }
        }


    }

}
