/*
 * Shows the user's saved addresses in a paged list with pull-to-refresh and load-more, and lets
 * the user add, edit, delete or pick an address. The page counter p and the list data are shared
 * state: getdata's callback changes both, and the inner Adapter reads data directly. Page 1
 * replaces the list, and each later page is appended; a failed request moves p back. Picking a row
 * ends the activity with RESULT_OK and an intent that carries the address id, the joined address
 * text, the name and the mobile. Views must be bound in onCreate before initRecyclerView runs,
 * because that method uses recyclerView and refreshLayout.
 */
package com.jalvorio.androidx.newhome;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.jalvorio.androidx.bean.MyAddressListBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.widget.SlideRecyclerView;
import com.alibaba.fastjson.JSON;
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
 * 地址列表
 */
public class ActivitySMAddress extends BaseActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before it runs.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    /**
     * p is the 1-based page index sent as pageId. Load-more raises it, while refresh, resume and a
     * successful delete set it back to 1.
     */
    private int p = 1;
    private Adapter listAdapter;
    /**
     * This list backs the adapter directly, so it must only be changed before notifyDataSetChanged
     * is called.
     */
    private List<MyAddressListBean.Data> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smaddress);
        // Binding has to come before initRecyclerView, which dereferences the bound recyclerView
        // and refreshLayout.
        ButterKnife.bind(this);
        initRecyclerView();
        // onResume runs after onCreate and also requests page 1, so the first showing sends the
        // page-1 request twice. Both responses clear the list before filling it.
        getdata();
    }

    /**
     * Requests page p with 20 items for the current user. The response is parsed into
     * MyAddressListBean, and data, the placeholder and the refresh indicators are updated on the
     * result.
     */
    private void getdata() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.MYADDRESSLIST)
                .addParams("pageId", String.valueOf(p))
                .addParams("pageSize", "20")
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The failed page is rolled back so the next load-more asks for it again.
                        // For example, when page 3 fails, p becomes 2, and the next load-more sets
                        // it to 3 again. Page 1 is never lowered.
                        if (p > 1) {
                            p -= 1;
                        }
                        // Both finish calls run, so whichever indicator is active stops, whether
                        // it was a refresh or a load-more.
                        if (null != refreshLayout) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // A null response only shows a toast. A non-200 code leaves the list and
                        // the placeholder as they are and is handled like a failed request.
                        if (response != null) {
                            MyAddressListBean bean = JSON.parseObject(response.toString(), MyAddressListBean.class);
                            if (bean.code == 200) {

                                // An empty or missing page marks the footer as having no more
                                // data, which stops further load-more events.
                                if (bean.data == null || bean.data.size() == 0) {
                                    if (null != refreshLayout) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                                    }
                                }
                                // Page 1 replaces the list instead of appending to it. The no-data
                                // image is shown only when page 1 comes back empty.
                                if (p == 1) {
                                    data.clear();
                                    if (null == bean.data || bean.data.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }

                                // Any non-empty page hides the placeholder and appends its items,
                                // so page 2 onward only adds rows.
                                if (null != bean.data && bean.data.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(bean.data);
                                }
                                if (null != refreshLayout) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                // listAdapter is normally set by initRecyclerView in onCreate. The
                                // else branch rebuilds the adapter and the refresh listeners if it
                                // is missing.
                                if (null != listAdapter) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    initRecyclerView();
                                }
                            } else {
                                // A non-200 code goes through onError with a null call and
                                // exception, which rolls back p and stops the indicators.
                                onError(null, null, id);
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Creates the adapter over the shared data list and turns on both gestures. Each gesture
     * changes p before it calls getdata.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);//滚动条
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mcontext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mcontext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the fetch; onError lowers it again if the request
                // fails.
                p += 1;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                p = 1;
                getdata();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading page 1 on every resume shows the changes made in ActivitySMAddressAdd when the
        // user comes back.
        p = 1;
        getdata();
    }

    @OnClick({R.id.iv_back, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                Intent intent = new Intent(mcontext, ActivitySMAddressAdd.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * The Adapter holds no copy of its own and reads the outer activity's data list directly.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Adapter() {
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_addresslist, parent, false);
            return new Adapter.GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final MyAddressListBean.Data bean = data.get(position);
            Adapter.GoodsHolder hold = (Adapter.GoodsHolder) holder;
            // The short address and the detailed address are joined with no separator.
            hold.title.setText(bean.brieflyAddress + bean.address);
            String sex;
            // A sex value of "1" picks 先生; any other value picks 女士.
            if (bean.sex.equals("1")) {
                sex = "先生";
            } else {
                sex = "女士";
            }
            hold.msg.setText(bean.name + "    " + sex + "    " + bean.mobile);
            // line1 opens the edit screen pre-filled with the row's fields. The id is sent as a
            // string.
            hold.line1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mcontext, ActivitySMAddressAdd.class);
                    intent.putExtra("brieflyAddress", bean.brieflyAddress);
                    intent.putExtra("latitude", bean.latitude);
                    intent.putExtra("longitude", bean.longitude);
                    intent.putExtra("address", bean.address);
                    intent.putExtra("name", bean.name);
                    intent.putExtra("sex", bean.sex);
                    intent.putExtra("mobile", bean.mobile);
                    intent.putExtra("id", bean.id + "");
                    startActivity(intent);
                }
            });
            // line2 deletes the row by id behind a loading indicator. The server's msg is shown
            // whatever the result, and the list reloads from page 1 only when the code is 200.
            hold.line2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoading("");
                    OkHttpUtils
                            .get()
                            .url(CommConfig.URL_BASE + CommConfig.REMOVEADDRESS)
                            .addParams("userId", JalvorioApplication.getUserId_2())
                            .addParams("id", String.valueOf(bean.id))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    stopLoading();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    stopLoading();
                                    if (response != null) {
                                        BaseBean jsonBean = JSON.parseObject(response.toString(), BaseBean.class);
                                        Toast.makeText(mcontext, jsonBean.msg, Toast.LENGTH_SHORT).show();
                                        if (jsonBean.code == 200) {
                                            p = 1;
                                            getdata();
                                        }
                                    } else {
                                        Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
            });
            // Tapping the row returns it to the caller. The name extra holds the joined address
            // text, and userName holds the contact name.
            hold.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("addressId", bean.id + "");
                    intent.putExtra("name", bean.brieflyAddress + bean.address);
                    intent.putExtra("userName", bean.name);
                    intent.putExtra("mobile", bean.mobile);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 when data is null, so the list shows no rows.
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Using the position as the view type means a holder is never reused for another
            // position. onCreateViewHolder ignores the type and inflates the same layout each
            // time.
            return position;
        }

        /**
         * GoodsHolder looks up each row's views once when the holder is created, so binding does
         * not search the layout again.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public TextView msg;
            public LinearLayout line1;
            public LinearLayout line2;


            public GoodsHolder(View view) {
                super(view);
                title = view.findViewById(R.id.title);
                msg = view.findViewById(R.id.msg);
                line1 = view.findViewById(R.id.line1);
                line2 = view.findViewById(R.id.line2);
            }
        }
    }
}
