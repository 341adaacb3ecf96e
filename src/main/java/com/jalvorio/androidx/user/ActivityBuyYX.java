/*
 * Shows a screen where the user picks a preset amount or types one, pays for it through WeChat or
 * Alipay, and browses a paged list of past records. On creation, getdata loads the header texts
 * and the preset amounts into dictDataList for Adapter, and getdata2 loads page pageNum of records
 * into data for Adapter2. Pull-to-refresh resets pageNum, load-more advances it, and both call
 * getdata2 again. totalAmount is shared state written by the initial load, a preset tap and the
 * text watcher, and the pay button opens the payment sheet only when it is non-empty. getpay sends
 * that amount to the server and passes the returned order data to the chosen payment SDK; the
 * Alipay result comes back through mHandler.
 */
package com.jalvorio.androidx.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.jalvorio.androidx.alipay.PayResult;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.AlipayDataBean;
import com.jalvorio.androidx.bean.CallsBean;
import com.jalvorio.androidx.bean.YXPZBean;
import com.jalvorio.androidx.bean.YXRecordBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityBuyYX extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.dqje)
    TextView dqje;
    @BindView(R.id.recylerview1)
    RecyclerView recylerview1;
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.bl)
    TextView bl;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.recylerview2)
    RecyclerView recylerview2;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Preset amount options, replaced wholesale by getdata. Adapter reads this field on every bind
     * rather than keeping its own copy, so notifyDataSetChanged is enough after the swap. Each
     * item's ischeck flag marks the highlighted option.
     */
    private List<YXPZBean.Data.DictDataList> dictDataList = new ArrayList<>();
    private Adapter listAdapter;


    /**
     * One-based page index for the record list. It is advanced before a load-more request and
     * rolled back when that request fails, so the same page is asked for again next time.
     */
    private int pageNum = 1;
    private Adapter2 rechargeAdapter2;
    /**
     * Records accumulated across pages for Adapter2; only a page-1 response clears it.
     */
    private List<YXRecordBean.Data> data = new ArrayList<>();
    /**
     * Amount sent as the totalAmount parameter, kept as the exact string shown or typed (typing 50
     * stores "50"). Empty means nothing is chosen, and the pay button then refuses to continue.
     */
    private String totalAmount = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_yx);
        ButterKnife.bind(this);

        // Runs before both requests so that the adapters already exist when the responses call
        // notifyDataSetChanged.
        initRecyclerView();

        getdata();
        getdata2();


        //购买
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field clears totalAmount so the pay button blocks payment. A non-empty
                // field takes priority over any preset, so every preset highlight is cleared and
                // the typed text becomes the amount.
                if (edt.getText().toString().isEmpty()) {
                    btn.setText("¥0立即支付");
                    totalAmount = "";
                } else {
                    for (int i = 0; i < dictDataList.size(); i++) {
                        dictDataList.get(i).ischeck = false;
                        listAdapter.notifyDataSetChanged();
                    }
                    btn.setText("¥" + edt.getText().toString() + "立即支付");
                    totalAmount = edt.getText().toString();
                }
            }
        });


    }


    private void initRecyclerView() {
        //隐藏垂直滚动条
        recylerview1.setVerticalScrollBarEnabled(false);
        //固定RecyclerView 尺寸
        recylerview1.setHasFixedSize(true);
        listAdapter = new Adapter();
        recylerview1.setAdapter(listAdapter);


        recylerview2.setVerticalScrollBarEnabled(false);
        //固定RecyclerView 尺寸
        recylerview2.setHasFixedSize(true);
        rechargeAdapter2 = new Adapter2();
        recylerview2.setAdapter(rechargeAdapter2);

        //是否启用下拉刷新功能
        refreshLayout.setEnableRefresh(true);
        //是否启用上拉加载功能
        refreshLayout.setEnableLoadMore(true);
        // SmartRefreshLayout needs a header and a footer to show the pull-down and pull-up
        // indicators.
        refreshLayout.setRefreshHeader(new ClassicsHeader(mcontext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mcontext));


        // Refresh sets pageNum to 1, which makes getdata2 replace the list. Load-more increments
        // it, which makes getdata2 append to the list.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                pageNum++;
                getdata2();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNum = 1;
                getdata2();

            }
        });

    }


    /**
     * Posts a request for page pageNum with 20 rows per page for the current user. On success,
     * page 1 replaces data and later pages append to it. Every outcome that reaches a callback
     * finishes both refresh indicators, and failures roll pageNum back.
     */
    private void getdata2() {
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.YXRECORD)
                .addParams("pageNum", String.valueOf(pageNum))
                .addParams("pageSize", "20")
                .addParams("transferType", "0")
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the load-more increment: if fetching page 3 fails, pageNum
                        // returns to 2, so the next pull asks for page 3 again. Page 1 is never
                        // lowered.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            YXRecordBean bean = JSON.parseObject(response.toString(), YXRecordBean.class);
                            if (bean.code == 200) {

                                // An empty or missing page tells the footer there are no more
                                // records. The list is still updated below, so a refresh that
                                // returns nothing clears the old rows.
                                if (bean.data == null || bean.data.size() == 0) {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                                //记录
                                if (pageNum == 1) {
                                    data.clear();
                                }

                                if (bean.data != null && bean.data.size() > 0) {
                                    data.addAll(bean.data);
                                }


                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }

                                // Normally the adapter exists from onCreate; otherwise the lists
                                // are wired up now, and the new adapter reads data directly.
                                if (rechargeAdapter2 != null) {
                                    rechargeAdapter2.notifyDataSetChanged();
                                } else {
                                    initRecyclerView();
                                }


                            } else {
                                // A non-200 code is handled like a network error: the page is
                                // rolled back and the server's message is shown.
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                Toast.makeText(mcontext, bean.message, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Renders dictDataList as tappable amount chips. Selection lives in each item's ischeck flag,
     * so every rebind redraws the highlight from the data.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_yxpz, parent, false);
            return new Adapter.GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            YXPZBean.Data.DictDataList data = dictDataList.get(position);
            Adapter.GoodsHolder goodsHolder = (Adapter.GoodsHolder) holder;
            // Shows the option's value with a 元 suffix; dictValue itself is what gets paid.
            goodsHolder.text.setText(data.dictValue + "元");
            if (data.ischeck) {
                goodsHolder.text.setTextColor(getResources().getColor(R.color.orderzi));
                goodsHolder.text.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroke_fen));
            } else {
                goodsHolder.text.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                goodsHolder.text.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroke_gray15));
            }
            // Single selection: clearing every flag and then setting the tapped one leaves exactly
            // one highlighted option.
            goodsHolder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < dictDataList.size(); i++) {
                        dictDataList.get(i).ischeck = false;
                    }
                    dictDataList.get(position).ischeck = true;
                    // Clearing the field triggers the text watcher, which empties totalAmount and
                    // resets the button. The button text and totalAmount lines therefore must come
                    // after this call so that the preset amount is what remains.
                    edt.setText("");
                    btn.setText("¥" + data.dictValue + "立即支付");
                    notifyDataSetChanged();
                    totalAmount = data.dictValue;
                }
            });


        }


        @Override
        public int getItemCount() {
            // Guards against getdata assigning a null list from the response.
            return dictDataList != null ? dictDataList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives each row its own view type, so a holder is never reused
            // for a different position.
            return position;
        }


        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView text;

            public GoodsHolder(View view) {
                super(view);
                text = (TextView) view.findViewById(R.id.text);
            }
        }
    }


    /**
     * Renders the accumulated records in data, one row per record, showing its remarks, amount and
     * creation time.
     */
    public class Adapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_yxrecord, parent, false);
            return new Adapter2.GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The local variable named data shadows the outer list, so the outer field is reached
            // through ActivityBuyYX.this.
            YXRecordBean.Data data = ActivityBuyYX.this.data.get(position);
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            goodsHolder.title.setText(data.remarks);
            // Concatenation turns amount into text, so setText shows it as a string.
            goodsHolder.je.setText(data.amount + "");
            goodsHolder.time.setText(data.createTime);


        }


        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }


        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public TextView je;
            public TextView time;

            public GoodsHolder(View view) {
                super(view);
                title = (TextView) view.findViewById(R.id.title);
                je = (TextView) view.findViewById(R.id.je);
                time = (TextView) view.findViewById(R.id.time);
            }
        }
    }

    /**
     * Fetches the user's configuration behind a loading indicator. On success it fills the two
     * header texts, swaps in the preset list and preselects its first entry. For example, presets
     * 100 and 200 highlight 100, show ¥100 on the button and set totalAmount to "100". An empty
     * list leaves totalAmount unchanged.
     */
    private void getdata() {
        startLoading("");
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.CONFIGUREINFO)
                .addParams("userId", JalvorioApplication.getUserId_2())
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
                            YXPZBean bean = JSON.parseObject(response.toString(), YXPZBean.class);
                            if (bean.code == 200) {


                                dqje.setText(bean.data.strictElection.faceAmount + "元");
                                bl.setText("购买严选券立即享受" + bean.data.dictSys.value + "%分佣");
                                // Replaces the list reference rather than copying into it; Adapter
                                // reads the field, so the swap takes effect on the next notify.
                                dictDataList = bean.data.dictDataList;
                                if (dictDataList.size() > 0) {
                                    btn.setText("¥" + dictDataList.get(0).dictValue + "立即支付");
                                    dictDataList.get(0).ischeck = true;
                                    totalAmount = dictDataList.get(0).dictValue;
                                }

                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    initRecyclerView();
                                }

                            } else {
                                Toast.makeText(mcontext, bean.message, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Both views are wired to this method by the binding class. The pay button checks only that
     * some amount is chosen before offering payment methods.
     */
    @OnClick({R.id.iv_back, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                if (totalAmount.isEmpty()) {
                    Toast.makeText(mcontext, "请选择或输入金额", Toast.LENGTH_SHORT).show();
                } else {
                    showPaydialog();
                }
                break;

        }
    }


    /**
     * Bottom sheet offering two payment methods. Each choice calls getpay with its payType code,
     * "1" or "2", and cancel only closes the sheet.
     */
    private void showPaydialog() {
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        View shareView = View.inflate(mcontext, R.layout.pay_view_dialog, null);

        shareView.findViewById(R.id.ll_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getpay("1");
            }
        });
        shareView.findViewById(R.id.ll_zhifubao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getpay("2");
            }
        });
        shareView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.cancel();
            }
        });

        shareDialog.setContentView(shareView);
        shareDialog.show();

    }

    /**
     * Posts totalAmount, payType and the user id to create an order. The response is parsed
     * according to payType: "1" yields WeChat payment fields for a PayReq, and any other value
     * yields an Alipay order string. The loading indicator is stopped in both callbacks.
     */
    private void getpay(String payType) {
        startLoading("");
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.YXRECHARGE)
                .addParams("body", "严选券购买")
                .addParams("payType", payType)
                .addParams("subject", "严选券购买")
                .addParams("totalAmount", totalAmount)
                .addParams("userId", JalvorioApplication.getUserId_2())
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

                            if (payType.equals("1")) {
                                CallsBean bean = JSON.parseObject(response.toString(), CallsBean.class);
                                if (bean.code == 200) {
                                    final PayReq req = new PayReq();
                                    req.appId = bean.data.appId;
                                    req.partnerId = bean.data.partnerId;
                                    req.prepayId = bean.data.prepayId;
                                    // A fixed package value, as the WeChat SDK expects for app
                                    // payments. The remaining fields are copied from the server's
                                    // signed response.
                                    req.packageValue = "Sign=WXPay";
                                    req.nonceStr = bean.data.nonceStr;
                                    req.timeStamp = bean.data.timeStamp;
                                    req.sign = bean.data.sign;
                                    req.extData = "phonePay";
                                    // Hands the request to the WeChat app; no result is delivered
                                    // back to this method.
                                    CommConfig.wx_api.sendReq(req);

                                } else {
                                    Toast.makeText(mcontext, bean.message, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                AlipayDataBean bean = JSON.parseObject(response, AlipayDataBean.class);
                                if (bean.getCode() == 200) {
                                    final String orderInfo = bean.getData();
                                    // PayTask.payV2 blocks until the user finishes in Alipay, so
                                    // it runs on a new thread. The result map is then posted to
                                    // mHandler, which shows the outcome on the main thread.
                                    Runnable payRunnable = new Runnable() {

                                        @Override
                                        public void run() {
                                            PayTask alipay = new PayTask(ActivityBuyYX.this);
                                            Map<String, String> result = alipay.payV2(orderInfo, true);
                                            Message msg = new Message();
                                            msg.what = SDK_PAY_FLAG;
                                            msg.obj = result;
                                            mHandler.sendMessage(msg);
                                        }
                                    };
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                } else {
                                    Toast.makeText(mcontext, bean.message, Toast.LENGTH_SHORT).show();
                                }
                            }


                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Value of Message.what that links the payment thread's message to the matching case in
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the Alipay result map; only resultStatus decides which message the
                    // user sees.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(mcontext, "支付成功!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mcontext, "支付失败，请检查!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };
}
