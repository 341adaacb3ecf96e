/*
 * Shows a paged, pull-to-refresh list of activity goods for the current shop and lets the user
 * open a row's detail screen or flip its enabled state. The type argument, "1" or any other value,
 * chooses the list endpoint, row texts, price pair, detail activity, publish screen and status
 * endpoint. initdata builds the RecyclerView and SmartRefreshLayout, then getdata posts the
 * current page. Its callback rewrites the shared data list that Adapter reads. The refresh
 * listener sets page before calling getdata again, and a successful status toggle in
 * requestGoodsStatus reloads from page 1.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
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
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.HDGLBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.ActivityMallItemDetailNew2;
import com.jalvorio.androidx.mall.ActivityMallItemDetailNew3;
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HDGLFragment extends BaseFragment {

    /**
     * Made visible only when page 1 comes back with no records, and hidden again as soon as any
     * page adds rows.
     */
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Clicking this image runs onClick, which opens ActivityMSFB for type "1" and ActivityTGFB
     * otherwise.
     */
    @BindView(R.id.img)
    ImageView img;

    /**
     * 1-based page index sent as "current". onRefresh resets it to 1, onLoadMore increments it
     * before requesting, and onListFailed steps it back after a failed load-more.
     */
    private int page = 1;
    private Adapter listAdapter;

    /**
     * Backing list for Adapter. Page 1 replaces its contents and later pages append to it, always
     * inside the request callback.
     */
    private List<HDGLBean.Data.Records> data = new ArrayList<>();
    private  String type;


    /**
     * Needed so the framework can recreate the fragment; type is then read back from the saved
     * arguments in onCreate.
     */
    public HDGLFragment() {
    }

    /**
     * Stores type in the arguments bundle as well as the field, because onCreate overwrites the
     * field from the bundle.
     */
    public HDGLFragment(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getString("type");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.hdgl_fragment, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public View initview() {
        return null;
    }

    /**
     * The adapter and refresh listener are set up before the first request so the callback can
     * notify the adapter; if listAdapter is still null there, the callback builds it instead.
     */
    @Override
    public void initdata() {
        super.initdata();
        initRecyclerView();
        getdata();
    }

    /**
     * Posts businessId, current=page and size=20 to SECKILL for type "1" or RECORDLIST otherwise,
     * then merges the records into data. Example: on page 2 with 20 new records, data grows from
     * 20 to 40 rows; with 0 records the footer is marked as having no more data and data stays at
     * 20.
     */
    private void getdata() {
        String address;
        if(type.equals("1")){
            address= CommConfig.URL_BASE1+CommConfig.SECKILL;
        }else{
            address= CommConfig.URL_BASE1+CommConfig.RECORDLIST;
        }
        OkHttpUtils.post()
                .url(address)
                .addParams("businessId", JalvorioApplication.getUserShopId())
                .addParams("current", String.valueOf(page))
                .addParams("size","20")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onListFailed("网络请求失败,请检查网络!");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            HDGLBean bean = JSON.parseObject(response.toString(), HDGLBean.class);
                            if (bean.code == 200) {

                                // This also runs on page 1, so an empty first load marks the
                                // footer as having no more data too.
                                if ((bean.data.records== null || bean.data.records.size() == 0) && refreshLayout != null) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }

                                // Only the first page clears old rows, so a pull-to-refresh
                                // replaces the list instead of appending to it.
                                if (page == 1) {
                                    data.clear();
                                    if (bean.data.records== null || bean.data.records.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }

                                if (bean.data.records!= null && bean.data.records.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(bean.data.records);
                                }
                                // Both are finished whichever gesture started the request, since
                                // this one callback serves refresh and load-more.
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                if(listAdapter!=null){ listAdapter.notifyDataSetChanged();}else {
                                    initRecyclerView();
                                }

                            } else {
                                onListFailed("服务器返回错误,请退出当前页面重新打开!");
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Rolls page back so the next load-more asks for the same page again. Example: a failed
     * request for page 3 leaves page at 2. Page 1 is never decremented, and the message is shown
     * as a short toast.
     */
    private void onListFailed(String msg) {
        if (page > 1) {
            page--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Creates a new Adapter on every call and reattaches the header, footer and listener to
     * refreshLayout.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);

        refreshLayout .setEnableRefresh(true);
        refreshLayout .setEnableLoadMore(true);

        refreshLayout .setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout . setRefreshFooter(new ClassicsFooter(mContext));

        refreshLayout .setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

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
         * Each position reports its own view type, so RecyclerView reuses a holder only for the
         * same position; onCreateViewHolder ignores the type and inflates the same row layout for
         * all of them.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_hdgl, parent, false);
            return new GoodsHolder(itemView);
        }

        /**
         * Fills one row from data[position]. For type "1" the tag shows seckillTime.gtime ~ etime
         * and the prices are salePrice with orgPrice struck through. Otherwise the tag shows
         * memberNum with a suffix and the prices are collagePrice with salePrice struck through.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            HDGLBean.Data.Records notice = data.get(position);
            final GoodsHolder holder1 = (GoodsHolder) holder;
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            Glide.with(mContext).asBitmap().load(notice.avatarUrl).apply(options).into(holder1.img);
            holder1.title.setText(notice.name);
            holder1.num.setText("已销"+ notice.saleNum+"      库存"+notice.realInventory);

            if(type.equals("1")){
                holder1.tag.setText(notice.seckillTime.gtime+" ~ "+notice.seckillTime.etime);
                holder1.type.setImageDrawable(getResources().getDrawable(R.mipmap.hd_time));
            }else {
                holder1.tag.setText(notice.memberNum+"人团");
                holder1.type.setImageDrawable(getResources().getDrawable(R.mipmap.hd_man));
            }
           // enabled 0 selects the gray status text and the kgg switch icon; any other value
           // selects the orderzi color and the fkgk icon.
           if(notice.enabled==0){
               holder1.status.setText("已下架");
               holder1.status.setTextColor(getResources().getColor(R.color.gray));
               holder1.img_kg.setImageDrawable(getResources().getDrawable(R.mipmap.kgg));
           }else {
               holder1.status.setText("已上架");
               holder1.status.setTextColor(getResources().getColor(R.color.orderzi));
               holder1.img_kg.setImageDrawable(getResources().getDrawable(R.mipmap.fkgk));
           }

            if(type.equals("1")){
                holder1.xj.setText(notice.salePrice);
                holder1.yj.setText("¥"+notice.orgPrice);
            }else {
                holder1.xj.setText(notice.collagePrice);
                holder1.yj.setText("¥"+notice.salePrice);
            }
            // Set on every bind for yj, whichever of the two price pairs it shows.
            holder1.yj.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG);


            // Sends the opposite of the current enabled value: 0 becomes 1, and any other value
            // becomes 0. The row only changes after the reload that follows a successful request.
            holder1.img_kg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(notice.enabled==0){
                        requestGoodsStatus(notice.id,1);
                    }else {
                        requestGoodsStatus(notice.id,0);
                    }
                }
            });

            // Opens the detail screen chosen by type, passing goodId as MALLITEMID and the record
            // id as activityId.
            holder1.line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(type.equals("1")){
                        Intent intent = new Intent(mContext, ActivityMallItemDetailNew2.class);
                        intent.putExtra("MALLITEMID", notice.goodId);
                        intent.putExtra("activityId", notice.id);
                        mContext.startActivity(intent);
                    }else {
                        Intent intent = new Intent(mContext, ActivityMallItemDetailNew3.class);
                        intent.putExtra("MALLITEMID", notice.goodId);
                        intent.putExtra("activityId", notice.id);
                        mContext.startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        /**
         * Looks up each row view once when the holder is created, so onBindViewHolder only reads
         * these fields.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public TextView tag;
            public TextView num;
            public ImageView type;

            public TextView status;
            public TextView xj;
            public TextView yj;
            public ImageView img_kg;

            public RoundedImageView img;
            public LinearLayout line, line_tag;

            public GoodsHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.title);
                tag = (TextView) itemView.findViewById(R.id.tag);
                num = (TextView) itemView.findViewById(R.id.num);
                img = (RoundedImageView) itemView.findViewById(R.id.img);
                line = (LinearLayout) itemView.findViewById(R.id.line);
                type = (ImageView) itemView.findViewById(R.id.type);
                status = (TextView) itemView.findViewById(R.id.status);
                xj = (TextView) itemView.findViewById(R.id.xj);
                yj = (TextView) itemView.findViewById(R.id.yj);
                img_kg = (ImageView) itemView.findViewById(R.id.img_kg);
                line_tag = (LinearLayout) itemView.findViewById(R.id.line_tag);
            }
        }
    }

    @OnClick(R.id.img)
    public void onClick() {
        if(type.equals("1")){
            mContext.startActivity(new Intent(mContext, ActivityMSFB.class));
        }else {
            mContext.startActivity(new Intent(mContext, ActivityTGFB.class));
        }
    }

    /**
     * recordId is the activity record id and enabled is the new enabled value, 0 or 1. The id is
     * sent as secKillActId or collageGoodsId, depending on type.
     */
    private void requestGoodsStatus(String recordId,int enabled) {
        // Assigned in both branches. This request uses URL_MALL_BASE, while the list request uses
        // URL_BASE1.
        final String address;
        final Map<String, String> map = new HashMap<>();
        if(type.equals("1")){
            address = CommConfig.URL_MALL_BASE + CommConfig.SONOROFF;
            map.put("enabled", String.valueOf(enabled));
            map.put("secKillActId", recordId);
        }else {
            address = CommConfig.URL_MALL_BASE + CommConfig.CONOROFF;
            map.put("enabled", String.valueOf(enabled));
            map.put("collageGoodsId", recordId);
        }

        // The loading animation is stopped at the start of both callbacks, so it is taken down
        // after an error and after any response.
        startLoading("");//开启动画
        PostFormBuilder builder = OkHttpUtils.post().url(address);
        builder.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();//关闭动画
                Toast.makeText(mContext, "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                stopLoading();//关闭动画

                if (response != null) {
                    // The body is parsed, turned back into a string and parsed again into a map,
                    // so the code can be read without a bean class. The cast expects code to be
                    // present as an integer.
                    String json = String.valueOf(JSON.parseObject(response));
                    Map<String, Object> result = JSON.parseObject(json, new TypeReference<HashMap<String, Object>>() {
                    });
                    int code = (int) result.get("code");
                    if (code == 200) {
                        // Reloads from page 1 so the toggled row shows its new status; rows from
                        // later pages are cleared by that reload.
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

}
