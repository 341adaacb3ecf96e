/*
 * Shows a paged list of records for the current shop member, fetched by POST with page p, 20 rows
 * per page and the isShow filter s1 from the arguments. Pull-to-refresh, resume and a successful
 * toggle reset p to 1, and load-more raises it. A page-1 response replaces the shared data list,
 * while later pages append to it. Failures roll p back, so the same page is requested again. Each
 * row's switch posts the opposite isShow state for that record and then reloads page 1, so p, data
 * and listAdapter are shared by the request code, the callbacks and the adapter.
 */
package com.jalvorio.androidx.user;

import android.graphics.Paint;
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
import com.jalvorio.androidx.bean.YHJGLBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class YHJGLFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The page number sent as current. It starts at 1, rises on load-more, returns to 1 on
     * refresh, resume and a successful toggle, and is lowered by onLoadFailed.
     */
    private int p = 1;
    /**
     * The rows the adapter shows. It is cleared only when a page-1 response succeeds and is
     * appended to for later pages.
     */
    private List<YHJGLBean.Data.Records> data = new ArrayList<>();
    private Adapter listAdapter;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    /**
     * Sent as the isShow filter on every list request.
     */
    private String s1;

    public YHJGLFragment() {
    }

    /**
     * Stores s1 in the arguments bundle as well as the field. The framework re-creates fragments
     * through the no-arg constructor, and only the bundle carries the value across.
     */
    public YHJGLFragment(String s) {
        super();
        s1=s;
        Bundle args = new Bundle();
        args.putString("s1", s1);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads s1 back from the arguments, so the filter is present whichever constructor built
        // this instance; this expects arguments to have been set.
        s1 = getArguments().getString("s1");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hwxb_fragment, container, false);
        // Fills the @BindView fields from the inflated view; initRecyclerView and the response
        // handler rely on them.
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
        // The adapter and refresh listener are installed before the first request, so the response
        // has an adapter to notify.
        initRecyclerView();
        getdata();
    }

    private void getdata() {
        // Requests page p for this shop member and filter. The callbacks update data, the
        // empty-state image and the refresh layout.
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE1 + CommConfig.BUSINESSCOUOON)
                .addParams("memberId", JalvorioApplication.getUserShopId())
                .addParams("current", String.valueOf(p))
                .addParams("size", "20")
                .addParams("isShow", s1)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error stops both spinners and rolls back a load-more page
                        // before telling the user.
                        onLoadFailed();
                        Toast.makeText(mContext, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                            if (response!=null) {
                                YHJGLBean bean=JSON.parseObject(response.toString(), YHJGLBean.class);
                                if (bean.code==200){
                                    // An empty or missing record list ends load-more paging. For
                                    // example, page 4 returning no records tells the footer there
                                    // is nothing more, while p stays 4 until a refresh resets it.
                                    if (bean.data==null||bean.data.records==null||bean.data.records.size()==0){
                                        if (refreshLayout!=null){
                                            refreshLayout.finishLoadMoreWithNoMoreData();
                                        }
                                    }
                                    // Page 1 replaces the list; the empty-state image appears only
                                    // when that first page has no records.
                                    if (p == 1) {
                                        data.clear();
                                        if(bean.data==null||bean.data.records==null||bean.data.records.size()==0){
                                            tvNoData.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    // Any non-empty page hides the empty image and appends its
                                    // records in the order the server sent them.
                                    if(bean.data!=null&&bean.data.records!=null&&bean.data.records.size()>0) {
                                        tvNoData.setVisibility(View.GONE);
                                        data.addAll(bean.data.records);
                                    }
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadMore();
                                        refreshLayout.finishRefresh();
                                    }
                                    // If no adapter exists yet, initRecyclerView creates one over
                                    // the same data list, which also shows the rows just loaded.
                                    if (listAdapter != null) {
                                        listAdapter.notifyDataSetChanged();
                                    } else {
                                        initRecyclerView();
                                    }

                                } else {
                                    // A non-200 code is handled like a network failure: the
                                    // spinners stop and a load-more page is rolled back.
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
        // Example: a failed load-more of page 3 sets p to 2, so the next load-more asks for page 3
        // again; page 1 is never lowered.
        if (p > 1) {
            p--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts at page 1, so returning to the fragment reloads and replaces the
        // list.
        p=1;
        getdata();
    }

    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter=new Adapter();
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(true);//启用刷新
        refreshLayout.setEnableLoadMore(true);//启用加载
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // One listener serves both gestures. Load-more advances p before fetching, and refresh
        // resets it to 1 so that the response clears the list.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                p++;
                getdata();
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                p =1;
                getdata();
            }
        });
    }

    /**
     * Asks the server to set isShow to state for the record whose id is goodsId. A loading
     * indicator covers the request and is stopped in both callbacks.
     */
    private void requestGoodsStatus(String goodsId, int state) {
        String url = CommConfig.URL_MALL_BASE + CommConfig.BUSINESSCOUOONENABLE;
        Map<String, String> map = new HashMap<>();
        map.put("isShow", String.valueOf(state));
        map.put("ids", goodsId);
        map.put("memberId",JalvorioApplication.getUserShopId());
        startLoading("");
        OkHttpUtils.post().url(url)
                .params(map)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
                Toast.makeText(mContext, "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                stopLoading();
                if (response != null) {
                    // The reply is parsed into a plain map so that only its code field needs to be
                    // read.
                    Map<String, Object> map1 = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {
                    });
                    // The cast expects the code value to arrive as an integer.
                    int code = (int) map1.get("code");
                    if (code == 200) {
                        // On success the list is reloaded from page 1, so the toggled row shows
                        // the state the server now holds.
                        p = 1;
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
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_yhjgl, viewGroup, false);
            return new GoodsHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            // Reads from the fragment's shared data list, which getdata replaces or extends.
            YHJGLBean.Data.Records record=data.get(i);
            GoodsHolder holder = (GoodsHolder) viewHolder;
            // Whole amounts drop their zero decimals. For example, 15.00 splits on the dot into 15
            // and 00 and shows 15, while 15.50 is shown unchanged.
            if (record.deductPrice.endsWith(".00")) {
                String[] parts = record.deductPrice.split("\\.");
                holder.je.setText(""+parts[0]);
            } else {
                holder.je.setText(""+record.deductPrice);
            }
            holder.mj.setText("满" + record.usePrice + "可用");
            holder.title.setText(""+record.name);
            holder.num.setText(""+record.num);
            // An isShow of 0 shows the closed label and switch image; any other value shows the
            // open ones.
            if (record.isShow == 0){
                holder.status.setText("已关闭");
                holder.status.setTextColor(getResources().getColor(R.color.gray));
                holder.img_kg.setImageDrawable(getResources().getDrawable(R.mipmap.kgg));
            } else {
                holder.status.setText("已开启");
                holder.status.setTextColor(getResources().getColor(R.color.orderzi));
                holder.img_kg.setImageDrawable(getResources().getDrawable(R.mipmap.fkgk));
            }
            holder.time.setText(record.startDate+"-"+record.endDate);
            // Tapping the switch asks for the opposite state: 0 becomes 1, and any other value
            // becomes 0. The row changes only after the server confirms and the list reloads.
            holder.img_kg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(record.isShow==0){
                        requestGoodsStatus(record.id,1);
                    }else {
                        requestGoodsStatus(record.id,0);
                    }
                }
            });
            // The goods block is shown only for records that carry a goods object; otherwise the
            // whole line is hidden.
            if(record.goods!=null) {
                holder.line.setVisibility(View.VISIBLE);
                RequestOptions options1 = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                Glide.with(mContext).asBitmap().load(record.goods.image).apply(options1).into(holder.img);
                holder.goodname.setText(record.goods.name);
                holder.xj.setText(record.goods.salePrice);
                holder.yj.setText("¥" + record.goods.orgPrice);
                // The original price is struck through, and anti-aliasing is included in the same
                // call because setFlags replaces the existing flags.
                holder.yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }else {
                holder.line.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            // Returns 0 rather than failing if data is null.
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            //这个方法可以把position返回出去，在onCreateViewHolder里面就能获取到
            return position;
        }

        /**
         * Looks up the row's child views once per holder; onBindViewHolder then fills them for
         * each bind.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {

            public TextView je;
            public TextView mj;
            public TextView title;
            public TextView num;
            public TextView status;
            public TextView time;
            public ImageView img_kg;
            public TextView goodname;
            public TextView xj;
            public TextView yj;
            public RoundedImageView img;
            public LinearLayout line;

            public GoodsHolder(View itemView) {
                super(itemView);
                je= (TextView) itemView.findViewById(R.id.je);
                mj= (TextView) itemView.findViewById(R.id.mj);
                title= (TextView) itemView.findViewById(R.id.title);
                num= (TextView) itemView.findViewById(R.id.num);
                status= (TextView) itemView.findViewById(R.id.status);
                time= (TextView) itemView.findViewById(R.id.time);
                img_kg= (ImageView) itemView.findViewById(R.id.img_kg);
                goodname= (TextView) itemView.findViewById(R.id.goodname);
                xj= (TextView) itemView.findViewById(R.id.xj);
                yj= (TextView) itemView.findViewById(R.id.yj);
                img= (RoundedImageView) itemView.findViewById(R.id.img);
                line= (LinearLayout) itemView.findViewById(R.id.line);
            }
        }
    }
}
