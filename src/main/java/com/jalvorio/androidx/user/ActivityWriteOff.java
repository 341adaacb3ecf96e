/*
 * Lists a shop's redemption records page by page and redeems codes that are typed in or scanned.
 * getdata posts the page counter p with the shop id and a page size of 20. It then clears or
 * appends to the shared data list and notifies the RecyclerView adapter that reads from that list.
 * Pull-to-refresh resets p to 1 and load-more increments it before calling getdata. A scanned code
 * goes through showMsg, which fetches the order and shows a confirm dialog. Confirming there, or
 * pressing the button with typed text, calls writtenOff, and a 200 reply resets p to 1 and reloads
 * the list.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.jalvorio.androidx.bean.FindOrdersWrittenOffRecordsBean;
import com.jalvorio.androidx.bean.WrittenOffRecordsBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.DialogManager;
import com.jalvorio.androidx.custom.DialogView;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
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

public class ActivityWriteOff extends BaseActivity {

    /**
     * Page number sent as "current". Page 1 replaces the list instead of appending to it.
     * Load-more raises p before the request, and a failed request lowers it again, but never below
     * 1.
     */
    private int p = 1;
    @BindView(R.id.iv_back)
    ImageView ivBack;


    /**
     * Holds a typed code; it is cleared only after a successful redemption.
     */
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.btn)
    Button btn;
    /**
     * Empty-state image. It is shown when the first page comes back empty and hidden whenever a
     * page brings rows.
     */
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.sys)
    ImageView sys;

    /**
     * Rows read by the adapter. Page 1 replaces its contents and later pages are appended in the
     * order they arrive.
     */
    private List<WrittenOffRecordsBean.Data> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_off);
        // Binding has to come before initRecyclerView, which uses recyclerView and refreshLayout.
        ButterKnife.bind(this);
        initRecyclerView();

        // The first load runs with p = 1, so the list starts from page one.
        getdata();
    }

    /**
     * Requests the page held in p, then merges the reply into data and updates the list. The
     * result depends on p at call time, so callers set p first.
     */
    private void getdata() {

        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.WITTENOFFRECORDS)
                .addParams("businessId", JalvorioApplication.getUserShopId())
                .addParams("current", p + "")
                .addParams("size", "20")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the increment made by onLoadMore, so the next load-more asks for
                        // the same page again; page 1 stays at 1.
                        if (p > 1) {
                            p--;
                        }
                        // Stops both the header and footer animations, since either one may have
                        // started this request. The field can be null once unbind has cleared the
                        // bindings.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            // fastjson maps the reply onto the record bean; code 200 marks success
                            // and any other code leaves the list unchanged.
                            WrittenOffRecordsBean bean = JSON.parseObject(response.toString(), WrittenOffRecordsBean.class);

                            if (bean.code == 200) {
                                // A missing or empty page puts the footer into its no-more-data
                                // state.
                                if ((bean.data == null || bean.data.size() == 0)) {
                                    //没更多数据了
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                                // Page 1 comes from the initial load, pull-to-refresh or a
                                // redemption, and it discards old rows. For example, after
                                // writtenOff sets p = 1, the 20 returned rows replace whatever was
                                // shown.
                                if (p == 1) {
                                    data.clear();
                                    if (bean.data == null || bean.data.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }

                                // Any non-empty page hides the empty image and appends its rows.
                                // For example, page 2 with 20 rows grows the list from 20 to 40.
                                if (bean.data != null && bean.data.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(bean.data);
                                }

                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }

                                // The adapter reads data directly, so a full notify is enough to
                                // show the change. initRecyclerView is only the path taken when no
                                // adapter exists yet.
                                if (listAdapter!= null) {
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
     * The single adapter over data, created in initRecyclerView.
     */
    private Adapter listAdapter;

    /**
     * Sets up the list and the refresh layout, and wires refresh and load-more to the page
     * counter. Calling it again replaces both the adapter and the listener.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);//隐藏滚动条
        recyclerView.setHasFixedSize(true);//如果Item够简单，高度是确定的，打开FixSize 将提高性能
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mcontext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mcontext));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page before loading it; getdata's onError steps back if the
                // request fails.
                p++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so getdata clears data before adding rows.
                p = 1;
                getdata();
            }
        });

    }

    /**
     * One handler serves the back icon, the submit button and the scan icon, chosen by view id.
     */
    @OnClick({R.id.iv_back, R.id.btn, R.id.sys})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                // Empty input stops here with a prompt, so no request is sent.
                if (edt.length() == 0) {
                    Toast.makeText(this, "请输入核销码", Toast.LENGTH_LONG).show();
                    return;
                }
                writtenOff(edt.getText().toString());
                break;
            case R.id.sys:
                // ZXing starts a scan activity, and its result comes back through
                // onActivityResult.
                IntentIntegrator intentIntegrator = new IntentIntegrator(ActivityWriteOff.this);
                intentIntegrator.initiateScan();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that are not from the scanner, and those go
        // to the superclass. A non-null result with null contents means the scan was cancelled.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                Toast.makeText(this, "取消扫描", Toast.LENGTH_LONG).show();
            } else {
                // A scanned code is looked up and confirmed first instead of being redeemed at
                // once.
                showMsg(result.getContents());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Looks up the order for a code and shows a dialog with the goods image, name, SKU, price,
     * buyer and used count. Tapping the main area redeems the same code, while the close icon only
     * dismisses the dialog. Non-200 replies show the server's msg, and a network error only stops
     * the loading indicator.
     */
    private void showMsg(String contents) {
        startLoading("");
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.FINDORDERWRITTENOFFRECORDS)
                .addParams("writeOffCode", contents+"")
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
                            FindOrdersWrittenOffRecordsBean bean = JSON.parseObject(response.toString(), FindOrdersWrittenOffRecordsBean.class);

                            if (bean.code == 200) {
                                // The dialog view comes from DialogManager's shared instance, so
                                // it is shown and hidden through that same instance.
                                final DialogView mCodeView = DialogManager.getInstance().initView(mcontext, R.layout.pop_dialog_hx, Gravity.CENTER);

                                RoundedImageView img =  mCodeView.findViewById(R.id.img);
                                TextView title = mCodeView.findViewById(R.id.title);
                                TextView tag = mCodeView.findViewById(R.id.tag);
                                TextView price = mCodeView.findViewById(R.id.price);
                                TextView num = mCodeView.findViewById(R.id.num);
                                TextView namephone = mCodeView.findViewById(R.id.namephone);
                                Glide.with(mcontext).asBitmap()
                                        .load(bean.data.goodImage)
                                        .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                        .into(img);
                                title.setText(bean.data.goodName);
                                tag.setText(bean.data.goodSkuName);
                                price.setText("¥" + bean.data.goodSkuPrice);
                                namephone.setText(bean.data.name + "  " + bean.data.mobile);
                                // The count is turned into a String so setText treats it as text
                                // rather than as a resource id.
                                num.setText(bean.data.usedCount + "");

                                mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        DialogManager.getInstance().hide(mCodeView);
                                    }
                                });
                                // The dialog is hidden before redeeming, so it is gone while
                                // writtenOff's loading indicator runs.
                                mCodeView.findViewById(R.id.ll_main).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        DialogManager.getInstance().hide(mCodeView);
                                        writtenOff(contents);
                                    }
                                });
                                DialogManager.getInstance().show(mCodeView);
                            } else {
                                Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Sends the code with the user id to redeem it. The server's msg is toasted for every reply
     * that arrives. On code 200 the list reloads from page 1 and the input field is cleared.
     */
    private void writtenOff(String s) {
        startLoading("");
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.WRITEOFF)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("writeOff", s)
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
                            BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);

                            Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            if (bean.code == 200) {
                                //刷新
                                p = 1;
                                // Because p was reset first, getdata replaces the rows instead of
                                // appending to them.
                                getdata();
                                // A code that fails to redeem stays in the field.
                                edt.setText("");
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Binds each entry of data to an item_hxjl row. Its count and contents follow the outer list,
     * so it must be notified after data changes.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mcontext).inflate(R.layout.item_hxjl, parent, false);
            return new GoodsHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // position indexes data directly, so data must only change together with a notify.
            WrittenOffRecordsBean.Data bean = data.get(position);
            GoodsHolder holder1 = (GoodsHolder) holder;
            Glide.with(mcontext).asBitmap()
                    .load(bean.goodImage)
                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                    .into(holder1.img);
            holder1.no.setText("订单编号：" + bean.detailsId);
            holder1.title.setText(bean.goodName);
            holder1.tag.setText(bean.goodSkuName);
            holder1.price.setText("¥" + bean.goodSkuPrice);
            // The used count gets an x prefix; for example, 2 is shown as x2.
            holder1.num.setText("x" + bean.usedCount);
            holder1.namephone.setText("用户信息：" + bean.name + "   " + bean.mobile);
            holder1.time.setText("核销时间："+bean.writeOffTime);
        }

        @Override
        public int getItemCount() {
            // data is set at construction, so this normally returns its size.
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }



        /**
         * Holds the row's views, looked up once for each created holder.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {

            public TextView no;
            public TextView title;
            public TextView time;
            public TextView tag;
            public TextView price;
            public TextView num;
            public TextView namephone;
            public RoundedImageView img;
            public GoodsHolder(@NonNull View v) {
                super(v);
                no = (TextView) v.findViewById(R.id.no);
                title = (TextView) v.findViewById(R.id.title);
                time = (TextView) v.findViewById(R.id.time);
                tag = (TextView) v.findViewById(R.id.tag);
                price = (TextView) v.findViewById(R.id.price);
                num = (TextView) v.findViewById(R.id.num);
                namephone = (TextView) v.findViewById(R.id.namephone);
                time = (TextView) v.findViewById(R.id.time);
                img = (RoundedImageView) v.findViewById(R.id.img);
            }
        }
    }
}
