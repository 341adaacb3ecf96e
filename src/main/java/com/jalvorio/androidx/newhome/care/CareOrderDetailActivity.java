/*
 * Shows one care-service order, picked by the "id" intent extra, and lets the user cancel, delete,
 * pay for, evaluate or extend it. onCreate binds the views, builds the service-item list and
 * starts getdata and getCustomerLink, and onResume starts getAccountMsg. All three answer
 * asynchronously and fill shared fields (resObject, kfLink, balance, havePayPwd) that the click
 * handlers read later. getdata chooses which actions are offered by writing the labels of
 * tvOrderStatus and tvPay, and onClick picks an action by reading those labels back. Paying runs
 * from showPaydialog to getpay, which posts the order and passes the reply to the WeChat SDK, the
 * Alipay SDK or a balance-payment dialog; a successful Alipay result and an expired payment
 * countdown both lead back to getdata.
 */
package com.jalvorio.androidx.newhome.care;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.alipay.PayResult;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.AlipayDataBean;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.CareOrderDetailBean;
import com.jalvorio.androidx.bean.CustomerLinkBean;
import com.jalvorio.androidx.bean.GetAccountMsgBean;
import com.jalvorio.androidx.bean.OrderPayReq;
import com.jalvorio.androidx.bean.WeiXinPayBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivityOrderInfo;
import com.jalvorio.androidx.user.ActivityUserPayPwd;
import com.jalvorio.androidx.widget.PayPasswordView;
import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CareOrderDetailActivity extends BaseActivity {
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_js_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * ordermsg holds the one-line message for the current status, and while an order awaits
     * payment the countdown rewrites it once a second.
     */
    @BindView(R.id.ordermsg)
    TextView ordermsg;
    @BindView(R.id.tv_yhq_price)
    TextView tvYhqPrice;
    @BindView(R.id.tv_dyq_price)
    TextView tvDyqPrice;
    @BindView(R.id.tv_ml_price)
    TextView tvMiliPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_dc_price)
    TextView tvCarPrice;
    @BindView(R.id.tv_count_price)
    TextView tvCountPrice;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_hj_price)
    TextView tvHjPrice;
    @BindView(R.id.recyclerView)
    RecyclerView rv;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    /**
     * orderid shows the server's order number (datas.orderId), which is a different value from the
     * id extra used to key requests.
     */
    @BindView(R.id.orderid)
    TextView orderid;
    @BindView(R.id.tv_xd_time)
    TextView tvXdTime;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.addfw)
    TextView addfw;
    /**
     * This exact list instance is handed to the adapter in initRv, so getdata must clear and
     * refill it in place; assigning a new list to the field would leave the adapter drawing the
     * old items.
     */
    private List<CareOrderDetailBean.DataDTO.ServiceItemsDTO> data = new ArrayList<>();
    private BaseQuickAdapter<CareOrderDetailBean.DataDTO.ServiceItemsDTO, BaseViewHolder> adapter;
    /**
     * Balance as text from getAccountMsg, shown in the pay sheet's header; it stays "0" until the
     * first successful reply.
     */
    private String balance = "0";
    /**
     * Stays false until getAccountMsg reports a payment password, so before that reply the balance
     * option always shows the set-password prompt.
     */
    private boolean havePayPwd = false;
    /**
     * Order number from the last successful getdata, the value the fz button copies; requests
     * never use it, they use id.
     */
    private String orderId = "";
    /**
     * The "id" extra from the launching intent; it keys the order-info, customer-link, cancel,
     * delete and pay requests and is passed on to the evaluation and add-service screens.
     */
    private String id;
    /**
     * Customer-service address from getCustomerLink; it stays empty until that request succeeds.
     */
    private String kfLink = "";

    /**
     * One handler for all six buttons. The two action buttons carry no state of their own: their
     * current label, set by getdata or cancelOrder, decides what a tap does.
     */
    @OnClick({R.id.iv_back, R.id.tv_order_status, R.id.tv_pay, R.id.tv_kf,R.id.fz,R.id.addfw})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_order_status:
                // "取消订单" (cancel order) asks to cancel and "删除订单" (delete order) asks to delete;
                // any other label makes the tap do nothing.
                if (tvOrderStatus.getText().toString().equals("取消订单")) {
                    cancelOrder();
                } else if (tvOrderStatus.getText().toString().equals("删除订单")) {
                    delOrder();
                }
                break;
            case R.id.tv_pay:
                // "立即支付" (pay now) opens the payment sheet; "结束评价" (finish and evaluate), which
                // getdata sets for status 22 and 24, opens the evaluation screen. Any other label
                // does nothing.
                switch (tvPay.getText().toString()) {
                    case "立即支付":
                        showPaydialog();
                        break;
                    case "结束评价":
                        intent = new Intent(mcontext, CareOrderCommentActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                        break;
                }
                break;
            case R.id.tv_kf:
                // The tap is ignored until getCustomerLink has stored a link.
                if (TextUtils.isEmpty(kfLink)) {
                    break;
                }
                intent = new Intent();
                // ACTION_VIEW with the link as data, so the system hands the address to whatever
                // app handles it, typically a browser.
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(kfLink);
                intent.setData(content_url);
                startActivity(intent);
                break;
            case R.id.fz:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 将文本内容放到系统剪贴板里。
                ClipData mClipData = ClipData.newPlainText("text", orderId);
                cm.setPrimaryClip(mClipData);
                // The copied text also goes to the application's setCopyStr, read back from the
                // clip item rather than from orderId.
                JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());
                AppUtils.ToastCustom(mcontext, "复制成功!", 1);
                break;
            case R.id.addfw:
                // The chef id comes from resObject, so the button works only after getdata has
                // parsed a reply with code 200; before that, or after a failed load, the tap does
                // nothing.
                if (resObject == null || resObject.code != 200) {
                    break;
                }
                // The next screen gets the chef's id, empty lat and lgt values and this order's id
                // under "orderid".
                intent=new Intent(mcontext, CareJsDetailNewActivity.class);
                intent.putExtra("id",String.valueOf(resObject.data.chef.id));
                intent.putExtra("lat","");
                intent.putExtra("lgt","");
                intent.putExtra("orderid",id);
                startActivity(intent);
                break;
        }
    }

    /**
     * Fetches the customer-service link for this order and keeps it in kfLink for the tv_kf
     * button; if the code is not 200, the server's message is shown. Inside the callbacks the int
     * parameter named id hides the field, so code added there that needs the order id must use
     * CareOrderDetailActivity.this.id.
     */
    private void getCustomerLink() {
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETCUSTOMERLINK)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            // Parsed with fastjson; this bean carries its error text in message,
                            // while BaseBean uses msg.
                            CustomerLinkBean bean = JSON.parseObject(response.toString(), CustomerLinkBean.class);
                            if (bean.code == 200) {
                                kfLink = bean.data;
                            } else {
                                Toast.makeText(CareOrderDetailActivity.this, bean.message, Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            Toast.makeText(CareOrderDetailActivity.this, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * Asks for confirmation, then posts a delete for this order. Choosing "取消" only closes the
     * dialog and sends nothing.
     */
    private void delOrder() {
        new AlertDialog.Builder(this).setTitle("")
                .setMessage("是否确定删除该订单？")
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        })// 设置确定按钮

                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The server's message is shown whatever the code, and the screen
                                // closes only when the code is 200, so on failure the user stays
                                // on the order.
                                OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.DELETEORDER)
                                        .addParams("userId", JalvorioApplication.getUserId_2())
                                        .addParams("id", id)
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onResponse(String response, int id) {
                                                if (response != null) {
                                                    BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                                                    Toast.makeText(CareOrderDetailActivity.this, bean.msg, Toast.LENGTH_SHORT).show();
                                                    if (bean.code == 200) {
                                                        finish();
                                                    }
                                                } else {
                                                    Toast.makeText(CareOrderDetailActivity.this, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                                }

                                            }

                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                            }
                                        });
                            }
                        }).show();
    }

    /**
     * Asks for confirmation, then posts a cancellation for this order; on success the screen is
     * updated in place rather than reloaded.
     */
    private void cancelOrder() {
        new AlertDialog.Builder(this).setTitle("")
                .setMessage("是否确定取消该订单？")
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        })// 设置确定按钮

                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The endpoint expects the order key under "orderId", and the
                                // value sent is the id extra, not the orderId field.
                                OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.SMCANCELORDER)
                                        .addParams("userId", JalvorioApplication.getUserId_2())
                                        .addParams("orderId", id)
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onResponse(String response, int id) {
                                                if (response != null) {
                                                    BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                                                    Toast.makeText(CareOrderDetailActivity.this, bean.msg, Toast.LENGTH_SHORT).show();
                                                    // Sets the same texts getdata uses for a cancelled
                                                    // order and relabels tvOrderStatus to delete, so the
                                                    // next tap on that button goes to delOrder. tvPay,
                                                    // the delete icon and the countdown are not touched
                                                    // here.
                                                    if (bean.code == 200) {
                                                        tvStatus.setText("已取消");
                                                        ordermsg.setText("您的订单已取消，期待您下次再来~");
                                                        tvOrderStatus.setText("删除订单");
                                                    }
                                                } else {
                                                    Toast.makeText(CareOrderDetailActivity.this, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                                }

                                            }

                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                            }
                                        });
                            }
                        }).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_care_order_detail);

        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        // Views must be bound before initRv touches rv. id must be read before the requests
        // below and onResume's, which all run at once and may answer in any order.
        initRv();
        getdata();
        getCustomerLink();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume, so a pay password set from the prompt is seen on return.
        getAccountMsg();
    }

    /**
     * Sets up the main service-item list: a vertical LinearLayoutManager and an adapter bound to
     * the shared data list. It must run before getdata's reply arrives, because that reply calls
     * adapter.notifyDataSetChanged.
     */
    private void initRv() {
        rv.setVerticalScrollBarEnabled(false);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // BaseQuickAdapter builds a row from item_care_order_detail for each element of data and
        // calls convert to fill it.
        adapter = new BaseQuickAdapter<CareOrderDetailBean.DataDTO.ServiceItemsDTO, BaseViewHolder>(R.layout.item_care_order_detail, data) {
            @Override
            protected void convert(BaseViewHolder holder, CareOrderDetailBean.DataDTO.ServiceItemsDTO data) {
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_price = holder.getView(R.id.tv_price);
                TextView tv_duration = holder.getView(R.id.tv_duration);
                TextView tv_count = holder.getView(R.id.tv_order_count);
                tv_name.setText(data.name);
                tv_price.setText(String.valueOf(data.price));
                // Duration gets the "分钟" (minutes) suffix and the count an "x" prefix, so duration
                // 60 and num 2 show as "60分钟" and "x2".
                tv_duration.setText(data.duration + "分钟");
                tv_count.setText("x" + data.num);
                ImageView imageView = (ImageView) holder.getView(R.id.iv_photo);
                // Glide loads the item image as a bitmap and shows the placeholder square until it
                // arrives.
                Glide.with(mcontext).asBitmap().load(data
                        .image).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imageView);

            }
        };
        rv.setAdapter(adapter);
    }

    /**
     * Last order-info reply, replaced on every response even when its code is not 200. It is null
     * until the first reply; onClick checks it, and the adapters built in getdata read it each
     * time they bind a row.
     */
    private CareOrderDetailBean resObject;
    /**
     * Copy of resObject.data.status from the last successful load, which the completed/in-service
     * case checks again.
     */
    private String status;

    /**
     * Loads the order and fills the whole screen from it: totals, the three detail lists and,
     * through the status switch, the labels that decide what the two action buttons do. It runs at
     * start, when the payment countdown ends and two seconds after an Alipay success, so it must
     * work as a reload over a screen that is already filled.
     */
    private void getdata() {
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.ORDERINFO)
                .addParams("id", id)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            resObject = JSON.parseObject(response.toString(), CareOrderDetailBean.class);
                            if (resObject.code == 200) {
                                // A reload can arrive while a countdown from an earlier load is
                                // still running; cancelling it first keeps two timers from writing
                                // ordermsg and each calling getdata when it ends.
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                CareOrderDetailBean.DataDTO datas = resObject.data;
                                orderId = datas.orderId;
                                CareOrderDetailBean.DataDTO.ChefDTO chef = resObject.data.chef;
                                List<CareOrderDetailBean.DataDTO.ServiceItemsDTO> serviceItems = resObject.data.serviceItems;
                                // Cleared and refilled in place so the adapter from initRv, which
                                // holds this list, sees the new items.
                                data.clear();
                                data.addAll(serviceItems);
                                adapter.notifyDataSetChanged();

                                tvTime.setText(datas.appointTime);
                                orderid.setText(datas.orderId);
                                tvXdTime.setText(datas.createTime);
                                tvName.setText(chef.name);
                                tvMiliPrice.setText(String.valueOf(datas.riceDed));
                                tvCount.setText(String.valueOf(datas.itemCount));
                                tvCarPrice.setText(String.valueOf(datas.trafficPrice));
                                tvCountPrice.setText(String.valueOf(datas.serverPrice));
                                tvDyqPrice.setText(String.valueOf(datas.cdKeyTempDed));
                                tvYhqPrice.setText(String.valueOf(datas.couponDed));
                                tvRemark.setText(datas.remark);
                                // Shows payPrice as given, or 0 when it is an empty string, so ""
                                // shows "0" and "88.00" shows "88.00".
                                tvHjPrice.setText(String.valueOf(datas.payPrice.isEmpty() ? 0 : datas.payPrice));
                                status = resObject.data.status;
                                recyclerView1.setVerticalScrollBarEnabled(false);
                                recyclerView1.setHasFixedSize(true);
                                // Lists the main service items again, one line each with the line
                                // total. The adapter reads resObject at bind time, not a copy, and
                                // a new adapter is set on every successful load.
                                recyclerView1.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View rootView = LayoutInflater.from(mcontext).inflate(R.layout.item_movedishes, parent, false);
                                        GoodsHolder viewHolderItem = new GoodsHolder(rootView);
                                        return viewHolderItem;
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        GoodsHolder goodsHolder = (GoodsHolder) holder;
                                        // Row text is name, "x" and count, with the price prefixed
                                        // by "¥"; num 2 and allPrice 198 give "<name>x2" and
                                        // "¥198".
                                        CareOrderDetailBean.DataDTO.ServiceItemsDTO item = resObject.data.serviceItems.get(position);
                                        goodsHolder.title.setText(item.name + "x" + item.num);
                                        goodsHolder.price.setText("¥" + item.allPrice);
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return resObject.data.serviceItems != null ? resObject.data.serviceItems.size() : 0;
                                    }
                                });
                                recyclerView2.setVerticalScrollBarEnabled(false);
                                recyclerView2.setHasFixedSize(true);
                                // Same row layout, but over the order's dishesRefs list; a null
                                // list shows no rows.
                                recyclerView2.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View rootView = LayoutInflater.from(mcontext).inflate(R.layout.item_movedishes, parent, false);
                                        GoodsHolder viewHolderItem = new GoodsHolder(rootView);
                                        return viewHolderItem;
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        GoodsHolder goodsHolder = (GoodsHolder) holder;
                                        CareOrderDetailBean.DataDTO.DishesList item = resObject.data.dishesRefs.get(position);
                                        goodsHolder.title.setText(item.name + "x" + item.num);
                                        goodsHolder.price.setText("¥" + item.allPrice);
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return resObject.data.dishesRefs != null ? resObject.data.dishesRefs.size() : 0;
                                    }
                                });
                                recyclerView3.setVerticalScrollBarEnabled(false);
                                recyclerView3.setHasFixedSize(true);
                                // One row per sub-order, built from item_addfw, each with two
                                // nested lists of its own service items and dishes.
                                recyclerView3.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View rootView = LayoutInflater.from(mcontext).inflate(R.layout.item_addfw, parent, false);
                                        GoodsHolder viewHolderItem = new GoodsHolder(rootView);
                                        return viewHolderItem;
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        GoodsHolder goodsHolder = (GoodsHolder) holder;
                                        CareOrderDetailBean.DataDTO item = resObject.data.subOrder.get(position);
                                        // The traffic price and total commission are each shown
                                        // with a "-¥" prefix.
                                        goodsHolder.ordertime.setText(item.createTime);
                                        goodsHolder.yhq.setText("-¥" + item.trafficPrice);
                                        goodsHolder.fwf.setText("-¥" + item.totalCommission);
                                        // Amount paid is orderIncome minus orderIncomeDed, both
                                        // read through their string form, so 120.5 and 20 give
                                        // 100.5; a value whose text is not a number makes
                                        // parseDouble throw NumberFormatException.
                                        Double sf = Double.parseDouble(String.valueOf(item.orderIncome)) - Double.parseDouble(String.valueOf(item.orderIncomeDed));
                                        goodsHolder.sfk.setText(String.valueOf(sf));
                                        goodsHolder.recyclerView1.setVerticalScrollBarEnabled(false);
                                        goodsHolder.recyclerView1.setHasFixedSize(true);
                                        // `item` is a local of this bind call, so each nested
                                        // adapter stays tied to the sub-order it was built for
                                        // even after the holder is reused.
                                        goodsHolder.recyclerView1.setAdapter(new RecyclerView.Adapter() {
                                            @NonNull
                                            @Override
                                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                                View rootView = LayoutInflater.from(mcontext).inflate(R.layout.item_movedishes, parent, false);
                                                GoodsHolder viewHolderItem = new GoodsHolder(rootView);
                                                return viewHolderItem;
                                            }

                                            @Override
                                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                                GoodsHolder goodsHolder = (GoodsHolder) holder;
                                                CareOrderDetailBean.DataDTO.ServiceItemsDTO dto = item.serviceItems.get(position);
                                                goodsHolder.title.setText(dto.name + "x" + dto.num);
                                                goodsHolder.price.setText("¥" + dto.allPrice);
                                            }

                                            @Override
                                            public int getItemCount() {
                                                return item.serviceItems != null ? item.serviceItems.size() : 0;
                                            }
                                        });
                                        goodsHolder.recyclerView2.setVerticalScrollBarEnabled(false);
                                        goodsHolder.recyclerView2.setHasFixedSize(true);
                                        // Second nested list, over the same sub-order's dishes and
                                        // using the same row layout.
                                        goodsHolder.recyclerView2.setAdapter(new RecyclerView.Adapter() {
                                            @NonNull
                                            @Override
                                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                                View rootView = LayoutInflater.from(mcontext).inflate(R.layout.item_movedishes, parent, false);
                                                GoodsHolder viewHolderItem = new GoodsHolder(rootView);
                                                return viewHolderItem;
                                            }

                                            @Override
                                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                                GoodsHolder goodsHolder = (GoodsHolder) holder;
                                                CareOrderDetailBean.DataDTO.DishesList list = item.dishesRefs.get(position);
                                                goodsHolder.title.setText(list.name + "x" + list.num);
                                                goodsHolder.price.setText("¥" + list.allPrice);
                                            }

                                            @Override
                                            public int getItemCount() {
                                                return item.dishesRefs != null ? item.dishesRefs.size() : 0;
                                            }
                                        });
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return resObject.data.subOrder != null ? resObject.data.subOrder.size() : 0;
                                    }
                                });

                                // Sets labels and visibility by status. Statuses not listed here
                                // leave every label as it was: the layout's values on the first
                                // load, the previous load's values on a reload.
                                switch (resObject.data.status) {
                                    // Booked: only the pay button is hidden; tvOrderStatus keeps
                                    // its current label.
                                    case "20"://已约
                                        tvStatus.setText("客户已预约");
                                        tvPay.setVisibility(View.GONE);
                                        break;
                                    // Both cancelled codes hide payment and turn tvOrderStatus
                                    // into a delete button with an icon on its left.
                                    case "13"://已取消
                                    case "23"://已取消

                                        tvStatus.setText("已取消");
                                        tvPay.setVisibility(View.GONE);
                                        ordermsg.setText("您的订单已取消，期待您下次再来~");
                                        tvOrderStatus.setText("删除订单");
                                        Drawable drawable_right = getResources().getDrawable(R.mipmap.delete);
                                        // setCompoundDrawables draws a drawable with the bounds it
                                        // already has, so the bounds are set to its intrinsic size
                                        // first; without this the icon would have zero size.
                                        drawable_right.setBounds(0, 0, drawable_right.getIntrinsicWidth(), drawable_right.getIntrinsicHeight());
                                        tvOrderStatus.setCompoundDrawables(drawable_right, null, null, null);
                                        tvOrderStatus.setCompoundDrawablePadding(5);
                                        break;
                                    // Awaiting payment: counts down payTimeOut milliseconds with a
                                    // tick each second and shows the time left in ordermsg.
                                    case "1"://待支付
                                        countDownTimer = new CountDownTimer(resObject.data.payTimeOut, 1000) {
                                            public void onTick(long millisUntilFinished) {
                                                if (CareOrderDetailActivity.this != null) {
                                                    // Splits the milliseconds left into days, hours,
                                                    // minutes and seconds by subtraction; only minutes
                                                    // and seconds reach the text. For 905000 ms: 0 days,
                                                    // 0 hours, 15 minutes, then (905000 - 900000) / 1000
                                                    // = 5 seconds, shown as "还剩15:05…".
                                                    long remainSeconds=millisUntilFinished;
                                                    long remainingDays = remainSeconds/(3600*24* 1000);
                                                    remainSeconds = remainSeconds - remainingDays*3600*24* 1000;
                                                    long remainingHours = remainSeconds/(3600* 1000);
                                                    remainSeconds =remainSeconds-remainingHours* 3600* 1000;
                                                    long remainingMins =remainSeconds/(60* 1000);
                                                    long remainingSecs =(remainSeconds-remainingMins* 60* 1000)/1000;
                                                    String min = String.format("%02d", remainingMins);
                                                    String sec = String.format("%02d", remainingSecs);
                                                    ordermsg.setText("还剩" + min + ":" + sec + "订单自动关闭，请尽快完成支付");
                                                }
                                            }

                                            // When the time runs out the order is reloaded so its
                                            // new status decides the screen; if it still reads
                                            // "1", a fresh countdown starts.
                                            public void onFinish() {
                                                getdata();
                                            }
                                        };
                                        countDownTimer.start();
                                        break;
                                    // Statuses 22 and 24 are in service and offer the evaluation
                                    // button; 3 is completed and offers delete.
                                    case "3"://已完成
                                    case "22":
                                    case "24":
                                        // status was just set from the same reply, so this splits
                                        // the three shared case labels.
                                        if (status.equals("22")||status.equals("24")) {
                                            tvStatus.setText("服务中");
                                            tvPay.setText("结束评价");
                                            ordermsg.setText("请在服务结束后，进行结束评价~");
                                        } else {
                                            tvStatus.setText("已完成");
                                            tvPay.setVisibility(View.GONE);
                                            tvOrderStatus.setText("删除订单");
                                            Drawable drawable = getResources().getDrawable(R.mipmap.delete);
                                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                            tvOrderStatus.setCompoundDrawables(drawable, null, null, null);
                                            tvOrderStatus.setCompoundDrawablePadding(5);
                                        }
                                        break;
                                    // Evaluated: payment hidden and tvOrderStatus set up as a
                                    // delete button, as for a completed order.
                                    case "10":
                                        tvStatus.setText("已评价");
                                        tvPay.setVisibility(View.GONE);
                                        tvOrderStatus.setText("删除订单");
                                        Drawable drawable = getResources().getDrawable(R.mipmap.delete);
                                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                        tvOrderStatus.setCompoundDrawables(drawable, null, null, null);
                                        tvOrderStatus.setCompoundDrawablePadding(5);
                                        break;
                                }
                            } else {
                                // Code not 200: only the server's message is shown and no view
                                // changes, although resObject already holds this reply.
                                Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * Payment countdown for status "1"; null until such an order is loaded.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onDestroy() {
        // Stops the countdown so neither onTick nor onFinish, which calls getdata, runs after the
        // screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * One holder class for both row layouts. It looks up every id either layout might contain;
     * findViewById returns null for ids a layout lacks, so each adapter touches only the fields
     * its own layout provides.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView title, price;
        public ImageView img;
        public TextView status;
        public TextView ordertime, yhq,fwf,sfk;
        public RecyclerView recyclerView1,recyclerView2;

        public GoodsHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            status = itemView.findViewById(R.id.status);
            price = itemView.findViewById(R.id.price);
            img = itemView.findViewById(R.id.img);
            ordertime = itemView.findViewById(R.id.ordertime);
            recyclerView1 = itemView.findViewById(R.id.recyclerView1);
            recyclerView2 = itemView.findViewById(R.id.recyclerView2);
            yhq = itemView.findViewById(R.id.yhq);
            fwf = itemView.findViewById(R.id.fwf);
            sfk = itemView.findViewById(R.id.sfk);

        }
    }

    /**
     * what-code for the Alipay result message sent from the payment thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // After a success the order is reloaded two seconds later, so the status
                        // the server returns then redraws the screen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getdata();
                            }
                        }, 2000);
                    } else {
                        Toast.makeText(mcontext,
                                "支付失败，请检查!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };

    /**
     * Payment password from the last PayPasswordView entry, sent by getpay with every payment; it
     * stays "" until one is entered and keeps its value afterwards.
     */
    private String password1 = "";

    /**
     * Shows the payment-method sheet with WeChat ("1") selected by default. Tapping a row changes
     * the choice and its radio icons, and the pay button calls getpay with that choice, after
     * asking for the password first when it is balance ("6").
     */
    private void showPaydialog() {
        // Single-element array so the anonymous listeners below can change the choice, which a
        // captured local cannot be.
        String[] paytype = new String[]{"1"};
        BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        View view = View.inflate(mcontext, R.layout.paycz_view_dialog2, null);
        TextView dqye = view.findViewById(R.id.dqye);
        ImageView img_wx = view.findViewById(R.id.img_wx);
        ImageView img_zfb = view.findViewById(R.id.img_zfb);
        ImageView img_ye = view.findViewById(R.id.img_ye);
        // The balance text is read once when the sheet is built, so a getAccountMsg reply that
        // arrives while it is open does not change it.
        dqye.setText("（当前余额：¥" + balance + "）");
        view.findViewById(R.id.line_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "1" makes getpay treat the reply as a WeChat prepay order.
                paytype[0] = "1";
                img_wx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                img_zfb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                img_ye.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
            }
        });
        view.findViewById(R.id.line_zfb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "2" makes getpay treat the reply as an Alipay order string.
                paytype[0] = "2";
                img_wx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                img_zfb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                img_ye.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
            }
        });
        view.findViewById(R.id.line_ye).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Balance can only be selected once the account has a payment password. Otherwise
                // the selection is left unchanged and the user is offered the screen to set one.
                // havePayPwd comes from getAccountMsg, which runs on every onResume.
                if (havePayPwd) {
                    paytype[0] = "6";
                    img_wx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                    img_zfb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                    img_ye.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                } else {
                    new CircleDialog.Builder(CareOrderDetailActivity.this)
                            .setTitle("未开通余额支付")
                            .setText("是否开通余额支付？")
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mcontext, ActivityUserPayPwd.class);
                                    intent.putExtra("title", "设置支付密码");
                                    intent.putExtra("phone", JalvorioApplication.getUserPhone());
                                    startActivity(intent);
                                }
                            }).setNegative("取消", null)
                            .show();
                }
            }
        });
        // Closing the sheet sends nothing and leaves the order unchanged.
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.cancel();
            }
        });
        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A balance payment asks for the password in a second sheet first; other methods
                // pay at once.
                if (paytype[0].equals("6")) {
                    PayPasswordView pass = new PayPasswordView(mcontext);
                    final BottomSheetDialog dialog0 = new BottomSheetDialog(mcontext);
                    dialog0.setContentView(pass);
                    // Touching outside does not close the password sheet, so it ends only through
                    // the close, forgot-password or password callbacks.
                    dialog0.setCanceledOnTouchOutside(false);
                    dialog0.show();
                    pass.setPasswordListener(new PayPasswordView.PasswordListener() {
                        @Override
                        public void close() {
                            dialog0.cancel();
                        }

                        @Override
                        public void wjmm() {
                            Intent intent = new Intent(mcontext, ActivityUserPayPwd.class);
                            intent.putExtra("title", "修改支付密码");
                            intent.putExtra("phone", JalvorioApplication.getUserPhone());
                            startActivity(intent);
                        }

                        @Override
                        public void password(String pay) {
                            // Stored before getpay runs, because getpay reads password1 rather
                            // than taking the password as an argument.
                            password1 = pay;
                            dialog0.dismiss();
                            getpay(paytype[0]);
                            shareDialog.cancel();
                        }
                    });
                } else {
                    // WeChat and Alipay payments send password1 too, with whatever value it holds.
                    getpay(paytype[0]);
                    shareDialog.cancel();
                }
            }
        });
        shareDialog.setContentView(view);
        shareDialog.show();
    }

    /**
     * Posts the pay request and acts on the reply by method: "1" hands the prepay data to the
     * WeChat API, "2" runs the Alipay SDK on a worker thread and reports back through mHandler,
     * and "6" shows a success dialog or the server's message. Any other value sends the request
     * but ignores the reply.
     */
    private void getpay(final String payment) {
        OrderPayReq requestBean = new OrderPayReq();
        requestBean.orderId = id;
        requestBean.payPwd = password1;
        requestBean.payment = payment;
        requestBean.userId = JalvorioApplication.getUserId_2();

        // Unlike the other requests, this one is built with plain OkHttp, a new client each call,
        // and a JSON body made by Gson from OrderPayReq.
        OkHttpClient client = new OkHttpClient().newBuilder().build();
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(requestBean));
        Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.SMPAYORDER)
                .method("POST", body)
                .build();
        // enqueue returns at once; the callbacks run on an OkHttp background thread, so every view
        // change below is posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so each branch calls string() exactly
                // once and parses it into the bean for that method.
                if (payment.equals("1")) {
                    final WeiXinPayBean bean = JSON.parseObject(response.body().string(), WeiXinPayBean.class);
                    if (bean.getCode() == 200) {
                        PayReq request = new PayReq();
                        request.appId = bean.getData().getAppId();
                        request.partnerId = bean.getData().getPartnerId();
                        request.prepayId = bean.getData().getPrepayId();
                        // The WeChat SDK expects the fixed package value "Sign=WXPay" alongside
                        // the signed fields copied from the reply.
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = bean.getData().getNonceStr();
                        request.timeStamp = bean.getData().getTimeStamp();
                        request.sign = bean.getData().getSign();
                        // sendReq hands the request to the WeChat app; the payment result does not
                        // come back through this class.
                        CommConfig.wx_api.sendReq(request);
                    } else {
                        // OkHttp calls this on a background thread that has no Looper, and a Toast
                        // needs one. So the message is posted to the UI thread. The same pattern
                        // repeats in the other failure branches.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mcontext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else if (payment.equals("2")) {
                    final AlipayDataBean bean = JSON.parseObject(response.body().string(), AlipayDataBean.class);
                    if (bean.getCode() == 200) {
                        // The order string from the server is passed unchanged to PayTask.payV2.
                        final String orderInfo = bean.getData();
                        if (orderInfo != null) {
                            // payV2 blocks until the user finishes in the Alipay flow, so it runs
                            // on its own thread and returns its result map to mHandler on the main
                            // thread.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(CareOrderDetailActivity.this);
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
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Shown when the reply has code 200 but no order string.
                                    Toast.makeText(mcontext, "空指针异常", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mcontext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else if (payment.equals("6")) {
                    final BaseBean bean = JSON.parseObject(response.body().string(), BaseBean.class);
                    if (bean.code == 200) {
                        // 对话框需在主线程中创建和显示
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A balance payment is complete once the server answers 200. "确定"
                                // opens the order list with "item" set to 1 and closes this
                                // screen; "取消" keeps it open without reloading.
                                new AlertDialog.Builder(mcontext).setTitle("提示")
                                        .setMessage("支付成功!\n是否进入订单页面？")
                                        .setNegativeButton("取消",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                        dialog.dismiss();
                                                    }
                                                })// 设置确定按钮

                                        .setPositiveButton("确定",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        Intent intent = new Intent(mcontext, ActivityOrderInfo.class);
                                                        intent.putExtra("item", 1);
                                                        startActivity(intent);
                                                        finish();
                                                    }
                                                }).show();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * Reads the account's balance and whether a payment password is set, for the payment sheet. It
     * runs on each onResume, so both values are refreshed after returning from the password
     * screen.
     */
    private void getAccountMsg() {
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETACCOUNTMSG)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            GetAccountMsgBean bean = JSON.parseObject(response.toString(), GetAccountMsgBean.class);
                            if (bean.code == 200) {
                                // Both fields change only on code 200; any other reply keeps the
                                // previous values, which are "0" and false before the first
                                // success.
                                balance = bean.data.balance;
                                havePayPwd = bean.data.havePayPwd;
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }
}
