/*
 * Runs a paged goods list on behalf of a subclass. The constructor stores the layout, endpoint,
 * response bean, detail screen and extra parameters. onCreate builds the list and refresh controls
 * and asks for page 1, and getdata posts the current page and merges the answer into data. The
 * refresh and load-more listeners change page before calling getdata, and the answer callback
 * reads page to decide between replacing and appending, so page has to stay put while a request is
 * in flight. Each row's button starts the detail screen with the row's goodsId.
 */
package com.jalvorio.androidx.home;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * A goods list screen: the goods of one endpoint, 20 per page, with pull-to-refresh and load-more; a
 * row's button opens the goods in the detail screen. Each screen of this kind (GYJXActivity,
 * TMCSActivity, GYSPActivity) gives only its layout, endpoint, response bean, detail screen and any
 * further request parameters.
 */
public abstract class GoodsListActivity extends BaseActivity {

    /**
     * The layout id. The layout must contain recyclerView, tv_no_data, refreshLayout and back,
     * because onCreate looks them all up.
     */
    private final int layout;
    /**
     * The path appended to CommConfig.URL_BASE for every page request.
     */
    private final String endpoint;
    /** The bean the response is read with: its field types decide what a response may hold. */
    private final Class<?> beanType;
    /**
     * The screen started from a row's button, given the extra GOODSID.
     */
    private final Class<? extends Activity> detail;
    /** Further request parameters, as name, value, name, value... */
    private final String[] params;

    private RecyclerView recyclerView;
    private ImageView tvNoData;
    private SmartRefreshLayout refreshLayout;

    /**
     * One-based page number sent as pageId. Refresh resets it to 1, and load-more adds 1 before
     * each request, so after a refresh and two load-mores pageId is "3".
     */
    private int page = 1;
    private Adapter listAdapter;
    /**
     * Rows the adapter shows. Page 1 replaces them, and later pages append to them.
     */
    private List<JSONObject> data = new ArrayList<>();

    /**
     * Subclasses call this from their no-argument constructors. params may be empty, as it is for
     * GYJXActivity.
     */
    protected GoodsListActivity(int layout, String endpoint, Class<?> beanType,
                                Class<? extends Activity> detail, String... params) {
        this.layout = layout;
        this.endpoint = endpoint;
        this.beanType = beanType;
        this.detail = detail;
        this.params = params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the lookups below can find their views.
        setContentView(layout);
        recyclerView = findViewById(R.id.recyclerView);
        tvNoData = findViewById(R.id.tv_no_data);
        refreshLayout = findViewById(R.id.refreshLayout);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter must exist before the first response arrives, or the response path builds
        // the list a second time.
        initRecyclerView();

        // The first request goes out with page still at 1.
        getdata();

    }

    /**
     * Posts pageId, a pageSize of 20 and userId, then the extra pairs. The answer comes back on
     * the callback, which both refresh and load-more rely on to stop their spinners.
     */
    private void getdata(){
        PostFormBuilder request = OkHttpUtils.post()
                .url(CommConfig.URL_BASE + endpoint)
                .addParams("pageId", String.valueOf(page))
                .addParams("pageSize", "20")
                .addParams("userId", JalvorioApplication.getUserId_2());
        // Reads params two at a time, name then value. GYSPActivity's four strings therefore add
        // sortName=commissionShare and sort=desc.
        for (int i = 0; i < params.length; i += 2) {
            request.addParams(params[i], params[i + 1]);
        }
        request.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the load-more step so the next load-more asks for the same page
                        // again. A failed page 3 leaves page at 2, and the retry asks for 3. After
                        // a failed refresh, page is already 1 and stays there.
                        if (page > 1) {
                            page--;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        Toast.makeText(mcontext, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null){
                            // Read with the screen's bean, then by field name, which the beans share.
                            JSONObject bean = (JSONObject) JSON.toJSON(JSON.parseObject(response, beanType));
                            // rows is null when the answer has no data array.
                            JSONArray rows = bean.getJSONArray("data");
                            // Only code 200 changes the list. Any other code changes nothing on
                            // screen.
                            if(bean.getIntValue("code") == 200){
                                // An empty page, on any page number, stops further load-more
                                // attempts.
                                if (rows == null || rows.size() == 0) {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                                // Clearing only on page 1 makes refresh replace the rows while
                                // load-more appends. An empty first page shows the no-data image.
                                if (page == 1) {
                                    data.clear();
                                    if (rows == null || rows.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (rows != null && rows.size() > 0){
                                    // Any non-empty page hides the no-data image, even if an
                                    // earlier page showed it.
                                    tvNoData.setVisibility(View.GONE);
                                    // toJavaList turns the rows into JSONObjects and adds them to
                                    // data, which the adapter reads by position.
                                    data.addAll(rows.toJavaList(JSONObject.class));
                                }
                                // Both are finished because this one path serves both refresh and
                                // load-more.
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    initRecyclerView();
                                }
                            }
                        }else{
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext));
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mcontext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mcontext));
        // One listener serves both gestures. Load-more raises page by one and refresh sets it back
        // to 1, and each then requests that page.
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

    /**
     * Binds rows of data to item_jdcs views, reading each field by name from the row's JSONObject.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_jdcs, parent,false);
            return new GoodsHolder(inflate);
        }
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final JSONObject data1 = data.get(position);
            GoodsHolder holder1 = (GoodsHolder) holder;
            // One placeholder option set is shared by the product image and the shop logo.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            Glide.with(mcontext)
                    .asBitmap()
                    .load(data1.getString("mainPic"))
                    .apply(options)
                    .into(holder1.img);
            Glide.with(mcontext)
                    .asBitmap()
                    .load(data1.getString("shopLogo"))
                    .apply(options)
                    .into(holder1.shoplogo);
            holder1.title.setText(data1.getString("title"));
            // actualPrice is shown as the raw string, without a prefix.
            holder1.je.setText(data1.getString("actualPrice"));
            // Amounts get a fixed prefix. A commission of 3.5 shows as "¥3.5", and an
            // upgradeCommission of 1.2 as "+1.2".
            holder1.fan.setText("¥"+data1.getString("commission"));
            holder1.zhuan.setText("+"+data1.getString("upgradeCommission"));
            // tlMoney sits between a fixed lead-in and "米粒", so a value of 12 shows as "  赠┆12米粒".
            // A missing value shows as "null" inside the text.
            holder1.tv_mili.setText("  赠┆"+data1.getString("tlMoney")+"米粒");
            // A monthSales of 150 shows as "已售150件".
            holder1.num.setText("已售"+data1.getString("monthSales")+"件");
            // data1 is final so the listener opens the detail screen for this row's goodsId.
            holder1.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mcontext, detail);
                    intent.putExtra("GOODSID", data1.getString("goodsId"));
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Counts the rows currently in data. The screen sees a new count after the answer
            // callback calls notifyDataSetChanged.
            return data != null?data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position reports its own view type, so a holder is never reused for a different
            // position. onCreateViewHolder ignores the type and inflates the same row layout every
            // time.
            return position;
        }

        /**
         * Holds the row views, looked up once per inflated row and read by onBindViewHolder.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title,fan,zhuan,tv_mili,num,je;
            public ImageView img,shoplogo;
            public Button btn;
            public GoodsHolder(View view) {
                super(view);
                title = view.findViewById(R.id.title);
                fan = view.findViewById(R.id.fan);
                zhuan = view.findViewById(R.id.zhuan);
                tv_mili = view.findViewById(R.id.tv_mili);
                num = view.findViewById(R.id.num);
                je = view.findViewById(R.id.je);
                img = view.findViewById(R.id.img);
                shoplogo = view.findViewById(R.id.shoplogo);
                btn = view.findViewById(R.id.btn);
            }
        }
    }


}
