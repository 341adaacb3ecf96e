/*
 * Shows one order's details: it loads the order by the id passed in the launching Intent and fills
 * the header, price, dish and sub-order views from the parsed response. getdata is the single
 * loader. It runs from onCreate, again when the payment countdown ends, and again after a
 * successful cancel. Each successful load replaces resObject, which the list adapters and the
 * click handler read later. The status code in the response sets the labels that onClick uses to
 * decide between cancel and delete, and between paying and commenting. A CountDownTimer is the
 * only state that outlives a load, so it is cancelled before each rebuild and in onDestroy.
 */
package com.jalvorio.androidx.newhome;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.CareOrderDetailBean;
import com.jalvorio.androidx.bean.CustomerLinkBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Every view field below is filled by ButterKnife.bind in onCreate. Nothing may touch them before
 * that call.
 */
public class ActivitySMJZOrderDetail extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.statusmsg)
    TextView statusmsg;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.cx)
    TextView cx;
    @BindView(R.id.qbj)
    TextView qbj;
    @BindView(R.id.fwsc)
    TextView fwsc;
    @BindView(R.id.smtime)
    TextView smtime;
    @BindView(R.id.remark1)
    TextView remark1;
    @BindView(R.id.orderid)
    TextView orderid;
    @BindView(R.id.ordertime)
    TextView ordertime;
    @BindView(R.id.cxf)
    TextView cxf;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cjdyq)
    TextView cjdyq;
    @BindView(R.id.yhq)
    TextView yhq;
    @BindView(R.id.ml)
    TextView ml;
    @BindView(R.id.sfk)
    TextView sfk;
    @BindView(R.id.fz)
    TextView fz;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.text_left)
    TextView textLeft;
    @BindView(R.id.line_left)
    LinearLayout lineLeft;
    @BindView(R.id.line_right)
    LinearLayout lineRight;
    /**
     * Clipboard objects are reassigned on every copy click rather than created once. They hold
     * only the most recent copy.
     */
    ClipData mClipData;
    ClipboardManager cm;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    /**
     * This is the last response that returned code 200 or was parsed with another code. Adapters
     * read it when they bind rows rather than when they are created, so a later load changes what
     * they display. The btn click handler also reads it.
     */
    private CareOrderDetailBean resObject;
    /**
     * The order id from the "tempId" Intent extra. It is sent as "id" on load and delete and as
     * "orderId" on cancel, and it is forwarded to the pay and comment screens.
     */
    private String tempId;
    /**
     * Set only when the status is "1" and payTimeOut is above zero. Each successful load and
     * onDestroy cancels it, so at most one timer created here is running.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smjzorder_detail);
        ButterKnife.bind(this);
        // If the extra is missing this is null, and the request is built with a null id.
        tempId = getIntent().getStringExtra("tempId");
        // The first load. Later reloads come from the timer's onFinish and from a successful
        // cancel.
        getdata();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from writing to views and stops onFinish from starting a new
        // request after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Sends a GET to the order-info endpoint with the order id and the current user id. The
     * callback parses the JSON into CareOrderDetailBean and, on code 200, redraws every section of
     * the screen. Any other code shows the server's msg as a toast.
     */
    private void getdata() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.ORDERINFO)
                .addParams("id", tempId)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    // Network failures are not reported, so the screen keeps whatever it last
                    // showed.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            resObject = JSON.parseObject(response.toString(), CareOrderDetailBean.class);
                            if (resObject.code == 200) {
                                // A reload can happen while a timer from the previous load is
                                // still running. Cancelling it first keeps the old timer from
                                // ticking over the new status text.
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                // The placeholder image is shown until Glide finishes loading the
                                // chef's photo into the header image.
                                RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                                Glide.with(mcontext).asBitmap().load(resObject.data.chef.photo).apply(options).into(img);
                                title.setText(resObject.data.chef.name);
                                // Only the first service item fills the header fields. A null or
                                // empty list leaves those views as they were.
                                if (null != resObject.data.serviceItems && resObject.data.serviceItems.size() > 0) {
                                    remark.setText(resObject.data.serviceItems.get(0).name);
                                    cx.setText(resObject.data.serviceItems.get(0).name);
                                    qbj.setText("￥" + resObject.data.serviceItems.get(0).allPrice);
                                    // When duration is empty, the item's remark is shown instead.
                                    // Otherwise the duration is wrapped in the hours phrase, so a
                                    // duration of "2" produces "服务时长2小时".
                                    if (resObject.data.serviceItems.get(0).duration.isEmpty()) {
                                        fwsc.setText(resObject.data.serviceItems.get(0).remark);
                                    } else {
                                        fwsc.setText("服务时长" + resObject.data.serviceItems.get(0).duration + "小时");
                                    }
                                }
                                smtime.setText(resObject.data.appointTime);
                                remark1.setText(resObject.data.remark);
                                orderid.setText(resObject.data.orderId);
                                ordertime.setText(resObject.data.createTime);
                                // The fee is waived when the order's distance does not exceed the
                                // chef's limit. With belowLimitDistance 5 and distance 3 it shows
                                // ¥0. With distance 8 it shows ¥ plus trafficPrice.
                                if (resObject.data.chef.belowLimitDistance >= resObject.data.distance) {
                                    cxf.setText("¥0");
                                } else {
                                    cxf.setText("¥" + resObject.data.trafficPrice);
                                }
                                recyclerView.setVerticalScrollBarEnabled(false);
                                recyclerView.setHasFixedSize(true);
                                // Lists the order's dishesRefs. getItemCount returns 0 when the
                                // list is null, so onBindViewHolder is never called with a null
                                // list.
                                recyclerView.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_movedishes, viewGroup, false);
                                        return new GoodsHolder(view);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                                        GoodsHolder goodsHolder = (GoodsHolder) viewHolder;
                                        CareOrderDetailBean.DataDTO.DishesList goods = resObject.data.dishesRefs.get(i);
                                        // A dish named "A" with num 2 is shown as "Ax2".
                                        goodsHolder.title.setText(goods.name + "x" + goods.num);
                                        goodsHolder.price.setText("¥" + goods.allPrice);
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return resObject.data.dishesRefs != null ? resObject.data.dishesRefs.size() : 0;
                                    }
                                });
                                // The three deduction amounts get a ¥ prefix. sfk gets payPrice
                                // exactly as the server sent it.
                                cjdyq.setText("¥" + resObject.data.cdKeyDed);
                                yhq.setText("¥" + resObject.data.couponDed);
                                ml.setText("¥" + resObject.data.riceDed);
                                sfk.setText(resObject.data.payPrice);
                                // Maps the server status code to labels. Codes not listed here
                                // leave status, statusmsg, btn and the left button as the layout
                                // or the previous load set them. The textLeft text chosen here is
                                // what onClick compares against to pick cancelOrder or delOrder.
                                switch (resObject.data.status) {
                                    case "1"://待付款
                                        status.setText("待付款");
                                        textLeft.setText("删除订单");
                                        imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.scdd));
                                        // payTimeOut is passed as the timer's total length, so it
                                        // is read as milliseconds. The 1000 interval gives one
                                        // tick per second.
                                        if (resObject.data.payTimeOut > 0) {
                                            countDownTimer = new CountDownTimer(resObject.data.payTimeOut, 1000) {
                                                @Override
                                                public void onTick(long millisUntilFinished) {
                                                    if (ActivitySMJZOrderDetail.this != null) {
                                                        // The remaining time is split into days, hours,
                                                        // minutes and seconds by subtracting each larger
                                                        // unit. For example, 125000 ms gives day 0, hour 0,
                                                        // min 2, s 5, and the text reads "还剩02:05…".
                                                        long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                                                        long hour = (millisUntilFinished - day * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
                                                        long min = ((millisUntilFinished - day * 24 * 60 * 60 * 1000) - hour * 60 * 60 * 1000) / (60 * 1000);
                                                        long s = (((millisUntilFinished - day * 24 * 60 * 60 * 1000) - hour * 60 * 60 * 1000) - min * 60 * 1000) / 1000;
                                                        statusmsg.setText("还剩" + String.format("%02d", min) + ":" + String.format("%02d", s) + "订单自动关闭，请尽快完成支付");
                                                    }
                                                }

                                                @Override
                                                public void onFinish() {
                                                    // When the payment window runs out, the order is
                                                    // fetched again so the screen shows whatever status
                                                    // the server now reports. That load cancels this
                                                    // timer and may start another one.
                                                    getdata();
                                                }
                                            };
                                            countDownTimer.start();
                                        }
                                        break;
                                    // A completed order shows the btn, labelled "去评价". Tapping it
                                    // goes to the comment screen because its text is not "立即支付".
                                    case "3"://已完成
                                        status.setText("已完成");
                                        statusmsg.setText("您的订单已完成，祝您体验愉快~");
                                        btn.setVisibility(View.VISIBLE);
                                        btn.setText("去评价");
                                        textLeft.setText("删除订单");
                                        imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.scdd));
                                        break;
                                    // The comment marks this code as reviewed. Its left label is
                                    // "取消订单", so tapping the left button calls cancelOrder rather
                                    // than delOrder.
                                    case "10"://已评价
                                        status.setText("已评价");
                                        statusmsg.setText("已评价");
                                        btn.setVisibility(View.GONE);
                                        textLeft.setText("取消订单");
                                        imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.scdd));
                                        break;
                                    // Codes "13" and "23" share the cancelled labels, and both
                                    // offer delete on the left button.
                                    case "13"://已取消
                                    case "23":
                                        status.setText("已取消");
                                        statusmsg.setText("您的订单已取消，期待您下次再来~");
                                        btn.setVisibility(View.GONE);
                                        textLeft.setText("删除订单");
                                        imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.scdd));
                                        break;
                                    // Codes "22" and "24" share the in-service labels, and both
                                    // offer cancel on the left button.
                                    case "22"://服务中
                                    case "24":
                                        status.setText("服务中");
                                        statusmsg.setText("请在服务结束后，进行结束评价~");
                                        btn.setVisibility(View.GONE);
                                        textLeft.setText("取消订单");
                                        imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.scdd));
                                        break;
                                    case "20"://已预约
                                        status.setText("客户已预约");
                                        statusmsg.setText("客户已预约");
                                        btn.setVisibility(View.GONE);
                                        textLeft.setText("取消订单");
                                        imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.scdd));
                                        break;
                                }
                                // Lists subOrder. Each row is itself a DataDTO, shown with its own
                                // fees and two nested lists.
                                recyclerView3.setVerticalScrollBarEnabled(false);
                                recyclerView3.setHasFixedSize(true);
                                recyclerView3.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_addfw, viewGroup, false);
                                        return new GoodsHolder(view);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                                        GoodsHolder goodsHolder = (GoodsHolder) viewHolder;
                                        // goods is effectively final, so the two nested adapters
                                        // built below capture this row's sub-order.
                                        CareOrderDetailBean.DataDTO goods = resObject.data.subOrder.get(i);
                                        goodsHolder.ordertime.setText(goods.createTime);
                                        goodsHolder.yhq.setText("-¥" + goods.trafficPrice);
                                        goodsHolder.fwf.setText("-¥" + goods.totalCommission);
                                        // Both income values go through String.valueOf and then
                                        // Double.parseDouble before subtracting. An income of 100
                                        // with a deduction of 15 displays "85.0", because Double's
                                        // default text form keeps the decimal.
                                        Double sum = Double.parseDouble(String.valueOf(goods.orderIncome)) - Double.parseDouble(String.valueOf(goods.orderIncomeDed));
                                        goodsHolder.sfk.setText(String.valueOf(sum));
                                        goodsHolder.recyclerView1.setVerticalScrollBarEnabled(false);
                                        goodsHolder.recyclerView1.setHasFixedSize(true);
                                        // New nested adapters are attached on every bind, so a
                                        // recycled row never keeps the previous sub-order's items.
                                        // recyclerView1 lists the sub-order's service items.
                                        goodsHolder.recyclerView1.setAdapter(new RecyclerView.Adapter() {
                                            @NonNull
                                            @Override
                                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                                                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_movedishes, viewGroup, false);
                                                return new GoodsHolder(view);
                                            }

                                            @Override
                                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                                                GoodsHolder itemHolder = (GoodsHolder) viewHolder;
                                                CareOrderDetailBean.DataDTO.ServiceItemsDTO item = goods.serviceItems.get(i);
                                                itemHolder.title.setText(item.name + "x" + item.num);
                                                itemHolder.price.setText("¥" + item.allPrice);
                                            }

                                            @Override
                                            public int getItemCount() {
                                                return goods.serviceItems != null ? goods.serviceItems.size() : 0;
                                            }
                                        });
                                        goodsHolder.recyclerView2.setVerticalScrollBarEnabled(false);
                                        goodsHolder.recyclerView2.setHasFixedSize(true);
                                        // recyclerView2 lists the sub-order's dishes, in the same
                                        // name-x-num and ¥-price format as the main dish list.
                                        goodsHolder.recyclerView2.setAdapter(new RecyclerView.Adapter() {
                                            @NonNull
                                            @Override
                                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                                                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_movedishes, viewGroup, false);
                                                return new GoodsHolder(view);
                                            }

                                            @Override
                                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                                                GoodsHolder itemHolder = (GoodsHolder) viewHolder;
                                                CareOrderDetailBean.DataDTO.DishesList dish = goods.dishesRefs.get(i);
                                                itemHolder.title.setText(dish.name + "x" + dish.num);
                                                itemHolder.price.setText("¥" + dish.allPrice);
                                            }

                                            @Override
                                            public int getItemCount() {
                                                return goods.dishesRefs != null ? goods.dishesRefs.size() : 0;
                                            }
                                        });
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return resObject.data.subOrder != null ? resObject.data.subOrder.size() : 0;
                                    }
                                });
                            } else {
                                Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * One handler for the five clickable views, dispatched on the view id.
     */
    @OnClick({R.id.iv_back, R.id.fz, R.id.btn, R.id.line_left, R.id.line_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fz:
                // Copies the text currently shown in orderid to the system clipboard and also
                // passes the same text to JalvorioApplication.setCopyStr.
                cm = (ClipboardManager) mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("text", orderid.getText().toString());
                cm.setPrimaryClip(mClipData);
                JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());
                AppUtils.ToastCustom(mcontext, "复制成功!", 1);
                break;
            case R.id.btn:
                // The branch is chosen by the button's current text. "立即支付" opens the pay screen
                // with the id, payPrice and payTimeOut (as a string). Any other text opens the
                // comment screen with the chef's photo and name.
                if (btn.getText().toString().equals("立即支付")) {
                    Intent intent = new Intent(mcontext, ActivitySMDopay.class);
                    intent.putExtra("tempId", tempId);
                    intent.putExtra("pay", resObject.data.payPrice);
                    intent.putExtra("time", resObject.data.payTimeOut + "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mcontext, ActivitySMBJOrderComment.class);
                    intent.putExtra("tempId", tempId);
                    intent.putExtra("img", resObject.data.chef.photo);
                    intent.putExtra("name", resObject.data.chef.name);
                    // remark is added only when there is at least one service item, matching the
                    // guard used when filling the header.
                    if (null != resObject.data.serviceItems && resObject.data.serviceItems.size() > 0) {
                        intent.putExtra("remark", resObject.data.serviceItems.get(0).name);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.line_right:
                getkf();
                break;
            case R.id.line_left:
                // textLeft was set by the status switch in getdata, so the label on screen decides
                // whether a cancel or a delete request is sent.
                if (textLeft.getText().toString().equals("取消订单")) {
                    cancelOrder(String.valueOf(tempId));
                } else {
                    delOrder(String.valueOf(tempId));
                }
                break;
        }
    }

    /**
     * Sends a GET for a link from the customer-link endpoint and opens the returned string with an
     * ACTION_VIEW Intent. Which app handles it depends on the URI. This bean carries its error
     * text in message, not msg.
     */
    private void getkf() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.JZGETCUSTOMERLINK)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            CustomerLinkBean bean = JSON.parseObject(response.toString(), CustomerLinkBean.class);
                            if (bean.code == 200) {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                // bean.data is parsed as-is. Uri.parse does not check that it is a
                                // well-formed URL.
                                Uri content_url = Uri.parse(bean.data);
                                intent.setData(content_url);
                                startActivity(intent);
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
     * Asks for confirmation before doing anything. The negative button only dismisses the dialog.
     * The positive button posts a cancel with the user id and orderId, toasts the server's msg
     * whatever the code, and reloads the order on code 200 so the new status and labels appear.
     */
    private void cancelOrder(String ordersId) {
        new AlertDialog.Builder(mcontext).setTitle("")
                .setMessage("是否确定取消该订单？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OkHttpUtils.post()
                        .url(CommConfig.URL_BASE + CommConfig.SMCANCELORDER)
                        .addParams("userId", JalvorioApplication.getUserId_2())
                        .addParams("orderId", ordersId)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (response != null) {
                                    BaseBean ressObj = JSON.parseObject(response.toString(), BaseBean.class);
                                    Toast.makeText(mcontext, ressObj.msg, Toast.LENGTH_SHORT).show();
                                    if (ressObj.code == 200) {
                                        getdata();
                                    }
                                } else {
                                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }).show();
    }

    /**
     * Same confirmation flow as cancelOrder, but it posts to the delete endpoint with the order id
     * under "id". On code 200 it closes this screen, because the order no longer exists.
     */
    private void delOrder(String ordersId) {
        new AlertDialog.Builder(mcontext).setTitle("")
                .setMessage("是否确定删除该订单？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OkHttpUtils.post()
                        .url(CommConfig.URL_BASE + CommConfig.DELETEORDER)
                        .addParams("userId", JalvorioApplication.getUserId_2())
                        .addParams("id", ordersId)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (response != null) {
                                    BaseBean ressObj = JSON.parseObject(response.toString(), BaseBean.class);
                                    Toast.makeText(mcontext, ressObj.msg, Toast.LENGTH_SHORT).show();
                                    if (ressObj.code == 200) {
                                        finish();
                                    }
                                } else {
                                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }).show();
    }

    /**
     * One holder type serves the item_movedishes and item_addfw layouts. findViewById returns null
     * for an id the inflated layout lacks, so each adapter touches only the fields its own layout
     * provides.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView img;
        public TextView price;
        public TextView status;
        public TextView fwf;
        public TextView yhq;
        public TextView sfk;
        public TextView ordertime;
        public RecyclerView recyclerView1, recyclerView2;

        /**
         * The lookups run once per inflated row, and onBindViewHolder reuses the stored
         * references.
         */
        public GoodsHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            status = (TextView) view.findViewById(R.id.status);
            price = (TextView) view.findViewById(R.id.price);
            img = (ImageView) view.findViewById(R.id.img);

            ordertime = (TextView) view.findViewById(R.id.ordertime);
            recyclerView1 = (RecyclerView) view.findViewById(R.id.recyclerView1);
            recyclerView2 = (RecyclerView) view.findViewById(R.id.recyclerView2);
            yhq = (TextView) view.findViewById(R.id.yhq);
            fwf = (TextView) view.findViewById(R.id.fwf);
            sfk = (TextView) view.findViewById(R.id.sfk);
        }
    }
}
