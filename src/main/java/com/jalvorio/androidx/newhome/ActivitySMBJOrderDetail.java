/*
 * Loads one order by the tempId passed in the starting Intent and fills this screen with its
 * provider, moving addresses, times, excess-distance charge, deductions, item lists and
 * sub-orders. getdata sends the request, stores the parsed reply in resObject and, on code 200,
 * sets every view, builds the RecyclerView adapters and picks the status texts from the status
 * string. The labels set there steer onClick: the bottom button and the left action read their own
 * text to choose between pay or comment and between cancel or delete. A pending-payment order
 * starts a CountDownTimer that calls getdata again when it ends; each reload and onDestroy cancel
 * the timer in turn. Cancel, delete and customer-service actions send their own requests; a
 * successful cancel reloads and a successful delete closes the screen.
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
 * Activity whose views are bound by ButterKnife in onCreate and whose content comes only from the
 * reply to getdata.
 */
public class ActivitySMBJOrderDetail extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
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
    @BindView(R.id.qd)
    TextView qd;
    @BindView(R.id.zd)
    TextView zd;
    /**
     * Shows appointTime exactly as the server sends it; no date formatting is applied here.
     */
    @BindView(R.id.smtime)
    TextView smtime;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.remark1)
    TextView remark1;
    @BindView(R.id.orderid)
    TextView orderid;
    @BindView(R.id.ordertime)
    TextView ordertime;
    /**
     * ccfy shows the distance beyond the provider's free limit, and ccjg shows the traffic price
     * charged for it.
     */
    @BindView(R.id.ccfy)
    TextView ccfy;
    @BindView(R.id.ccjg)
    TextView ccjg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * cjdyq, yhq and ml show the cdKeyDed, couponDed and riceDed deductions, each prefixed with ¥.
     */
    @BindView(R.id.cjdyq)
    TextView cjdyq;
    @BindView(R.id.yhq)
    TextView yhq;
    /**
     * Order id from the Intent extra "tempId"; it is sent as id to the detail and delete requests,
     * as orderId to the cancel request, and passed on to the pay and comment screens.
     */
    private String tempId;
    /**
     * Latest parsed detail reply, assigned before its code is checked. The adapters and onClick
     * read it lazily, so after a reload they see the new data.
     */
    private CareOrderDetailBean resObject;
    @BindView(R.id.ml)
    TextView ml;
    /**
     * Shows payPrice as received, without the ¥ prefix the deduction fields get.
     */
    @BindView(R.id.sfk)
    TextView sfk;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.statusmsg)
    TextView statusmsg;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.text_left)
    TextView textLeft;
    /**
     * lineLeft runs cancel or delete, chosen by the text getdata put in textLeft; lineRight opens
     * the customer-service link.
     */
    @BindView(R.id.line_left)
    LinearLayout lineLeft;
    @BindView(R.id.line_right)
    LinearLayout lineRight;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    /**
     * Tapping fz copies the displayed order number to the clipboard.
     */
    @BindView(R.id.fz)
    TextView fz;
    /**
     * cm and mClipData are assigned afresh on every fz click and are not read anywhere else.
     */
    ClipboardManager cm;
    ClipData mClipData;
    /**
     * Payment countdown for a status "1" order; it is held here so a reload or onDestroy can
     * cancel it.
     */
    private CountDownTimer countDownTimer;
    /**
     * The layout must be set and bound before getdata, because its callback writes into the bound
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smbjorder_detail);
        // ButterKnife.bind has to follow setContentView; otherwise the @BindView ids are not yet
        // in the view tree.
        ButterKnife.bind(this);
        tempId=getIntent().getStringExtra("tempId");
        getdata();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick calls from writing to statusmsg, and stops onFinish from
        // starting a new request after the screen is gone.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
    /**
     * Fetches the order detail and renders it. It runs from onCreate, when the countdown ends, and
     * after a successful cancel, so every step here must be safe to repeat.
     */
    private void getdata() {
        // GET request to ORDERINFO with the order id and the current user id.
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE+CommConfig.ORDERINFO)
                .addParams("id", tempId)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null body shows the generic read-error toast. A non-null body is
                        // parsed with fastjson into CareOrderDetailBean.
                        if (response != null) {
                            //设置内容
                            resObject = JSON.parseObject(response.toString(), CareOrderDetailBean.class);
                            // Only code 200 renders. Any other code shows the server's msg and
                            // leaves the views as they were.
                            if (resObject.code==200){
                                // Stops a timer left by an earlier load, so repeated reloads never
                                // leave two countdowns writing to statusmsg.
                                if(countDownTimer!=null){
                                    countDownTimer.cancel();
                                }
                                // The square placeholder stays in place until Glide finishes
                                // loading the provider photo into img.
                                RequestOptions options1 = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                                Glide.with(mcontext).asBitmap() .load(resObject.data.chef.photo).apply(options1).into(img);
                                title.setText(resObject.data.chef.name);
                                // Only the first service item is shown, and only when the list is
                                // non-null and non-empty. An empty list leaves remark, cx and qbj
                                // unchanged.
                                if(resObject.data.serviceItems!=null&&resObject.data.serviceItems.size()>0){
                                    remark.setText(resObject.data.serviceItems.get(0).name);
                                    cx.setText(resObject.data.serviceItems.get(0).name);
                                    qbj.setText("￥"+resObject.data.serviceItems.get(0).allPrice);
                                }
                                qd.setText("搬运起点："+resObject.data.moveStartAddress);
                                zd.setText("搬运终点："+resObject.data.moveEndAddress);
                                smtime.setText(resObject.data.appointTime);
                                phone.setText(resObject.data.userPhone);
                                remark1.setText(resObject.data.remark);
                                orderid.setText(resObject.data.orderId);
                                ordertime.setText(resObject.data.createTime);
                                // When the free distance covers the trip, the text is fixed to
                                // zero. For example, a limit of 10 and a distance of 8 gives
                                // 0.00公里 and ¥0.
                                if(resObject.data.chef.belowLimitDistance>=resObject.data.distance){
                                    ccfy.setText("超公里数：0.00公里");
                                    ccjg.setText("¥0");
                                }else{
                                    // Otherwise the excess is distance minus belowLimitDistance,
                                    // formatted by AppUtils.formatDouble2. For example, 12.5 − 10
                                    // = 2.5 is passed in, and the charge shown is trafficPrice.
                                    ccfy.setText("超公里数："+AppUtils.formatDouble2(resObject.data.distance-resObject.data.chef.belowLimitDistance)+"公里");
                                    ccjg.setText("¥"+resObject.data.trafficPrice);
                                }
                                //*******商品列表
                                //创建布局管理
                                recyclerView.setVerticalScrollBarEnabled(false);
                                // The list's size does not change its own bounds, so layout passes
                                // can skip re-measuring the RecyclerView.
                                recyclerView.setHasFixedSize(true);
                                // Each load sets a new adapter for the order's goods (dishesRefs).
                                // It reads resObject at bind time, not when it is created.
                                recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
                                        View convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_movedishes, parent, false);
                                        return new GoodsHolder(convertView);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
                                        GoodsHolder goodsHolder = (GoodsHolder) holder;
                                        // position ranges over 0 to getItemCount − 1, so get never
                                        // runs on a null list. getItemCount returns 0 in that
                                        // case.
                                        CareOrderDetailBean.DataDTO.DishesList dishesList = resObject.data.dishesRefs.get(position);
                                        // Each row reads as name, then "x" and the quantity. For
                                        // example, name 箱子 and num 3 gives 箱子x3, and the row total
                                        // allPrice is shown in the price view.
                                        goodsHolder.title.setText(dishesList.name+"x"+dishesList.num);
                                        goodsHolder.price.setText("¥" + dishesList.allPrice);
                                    }

                                    @Override
                                    public int getItemCount() {
                                        // A null dishesRefs counts as empty, so the list shows no
                                        // rows instead of failing.
                                        return resObject.data.dishesRefs == null ? 0 : resObject.data.dishesRefs.size();
                                    }
                                });
                                // The deduction amounts are concatenated as received. A null field
                                // would display as ¥null.
                                cjdyq.setText("¥"+resObject.data.cdKeyDed);
                                yhq.setText("¥"+resObject.data.couponDed);
                                ml.setText("¥"+resObject.data.riceDed);
                                sfk.setText(resObject.data.payPrice);
                                // Maps the server's status string to the status title, the message
                                // and the left action. A status not listed here leaves those views
                                // as they already were.
                                switch (resObject.data.status) {
                                    // Status "1" shows 待付款 (awaiting payment) and sets the left
                                    // action to delete. This case does not change btn's
                                    // visibility.
                                    case "1":
                                        status.setText("待付款");
                                        textLeft.setText("删除订单");
                                        imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.scdd));
                                        // The timer is created only for a positive payTimeOut. The
                                        // value is used directly as the countdown length in
                                        // milliseconds, with a tick every 1000 ms.
                                        if(resObject.data.payTimeOut>0){
                                            countDownTimer = new CountDownTimer(resObject.data.payTimeOut, 1000) {
                                                @Override
                                                public void onTick(long time) {
                                                    if (ActivitySMBJOrderDetail.this != null) {
                                                        long millisUntilFinished = time;
                                                        // The remaining time is split into day, hour, minute
                                                        // and second parts by subtracting each larger unit
                                                        // in turn. For example, 3,725,000 ms gives hour 1,
                                                        // leaving 125,000 ms, so min is 2 and ss is 5.
                                                        long day = millisUntilFinished / 86400000L;
                                                        millisUntilFinished -= day * 86400000L;
                                                        long hour = millisUntilFinished / 3600000L;
                                                        millisUntilFinished -= hour * 3600000L;
                                                        long min = millisUntilFinished / 60000L;
                                                        millisUntilFinished -= min * 60000L;
                                                        long ss = millisUntilFinished / 1000L;
                                                        // Only min and ss appear in the text, each padded to
                                                        // two digits. The 3,725,000 ms example reads
                                                        // 还剩02:05订单自动关闭….
                                                        statusmsg.setText("还剩" + String.format("%02d", min) + ":" + String.format("%02d", ss) + "订单自动关闭，请尽快完成支付");
                                                    }
                                                }

                                                @Override
                                                public void onFinish() {
                                                    // When the countdown ends, the order is fetched
                                                    // again. That reload cancels this timer and picks
                                                    // the texts for whatever status the server now
                                                    // reports.
                                                    getdata();
                                                }
                                            };
                                            // The new timer is stored in the field before it
                                            // starts, so the next getdata or onDestroy can cancel
                                            // it.
                                            countDownTimer.start();
                                        }
                                        break;
                                    // Status "3" (已完成, completed) is the only case that shows btn,
                                    // labelled 去评价. onClick sends that label to the comment
                                    // screen.
                                    case "3":
                                        status.setText("已完成");
                                        statusmsg.setText("您的订单已完成，祝您体验愉快~");
                                        btn.setVisibility(View.VISIBLE);
                                        btn.setText("去评价");
                                        textLeft.setText("删除订单");
                                        imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.scdd));
                                        break;
                                    // Statuses "22" and "24" share the in-service texts. They hide
                                    // btn and set the left action to 取消订单, so tapping it cancels
                                    // instead of deleting.
                                    case "22":
                                    case "24":
                                        status.setText("服务中");
                                        statusmsg.setText("请在服务结束后，进行结束评价~");
                                        btn.setVisibility(View.GONE);
                                        textLeft.setText("取消订单");
                                        imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.scdd));
                                        break;
                                    // Statuses "23" and "13" both show as cancelled, and the left
                                    // action becomes delete.
                                    case "23":
                                    case "13":
                                        status.setText("已取消");
                                        statusmsg.setText("您的订单已取消，期待您下次再来~");
                                        btn.setVisibility(View.GONE);
                                        textLeft.setText("删除订单");
                                        imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.scdd));
                                        break;
                                    // Status "10" shows 已评价 (reviewed) in both text views and
                                    // keeps cancel as the left action.
                                    case "10":
                                        status.setText("已评价");
                                        statusmsg.setText("已评价");
                                        btn.setVisibility(View.GONE);
                                        textLeft.setText("取消订单");
                                        imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.scdd));
                                        break;
                                    // Status "20" shows 客户已预约 (customer booked) and keeps cancel
                                    // as the left action.
                                    case "20":
                                        status.setText("客户已预约");
                                        statusmsg.setText("客户已预约");
                                        btn.setVisibility(View.GONE);
                                        textLeft.setText("取消订单");
                                        imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.scdd));
                                        break;
                                }
                                //subOrder
                                recyclerView3.setVerticalScrollBarEnabled(false);
                                recyclerView3.setHasFixedSize(true);
                                // Sub-orders are listed with item_addfw rows. Each sub-order is
                                // itself a DataDTO, so it has its own times, prices and nested
                                // lists.
                                recyclerView3.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
                                        View convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_addfw, parent, false);
                                        return new GoodsHolder(convertView);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
                                        GoodsHolder goodsHolder = (GoodsHolder) holder;
                                        CareOrderDetailBean.DataDTO subOrderDTO = resObject.data.subOrder.get(position);
                                        // Each sub-order row shows its creation time, its traffic
                                        // price and commission as negative amounts, and its net
                                        // income.
                                        goodsHolder.ordertime.setText(subOrderDTO.createTime);
                                        goodsHolder.yhq.setText("-¥"+subOrderDTO.trafficPrice);
                                        goodsHolder.fwf.setText("-¥"+subOrderDTO.totalCommission);
                                        // The net amount is orderIncome minus orderIncomeDed, each
                                        // turned into a String and then parsed as a double. For
                                        // example, 100 and 15.5 give 84.5. A null field becomes
                                        // the text "null", which parseDouble rejects with
                                        // NumberFormatException.
                                        Double s=Double.parseDouble(String.valueOf(subOrderDTO.orderIncome))-Double.parseDouble(String.valueOf(subOrderDTO.orderIncomeDed));
                                        goodsHolder.sfk.setText(String.valueOf(s));
                                        //服务项目
                                        goodsHolder.recyclerView1.setVerticalScrollBarEnabled(false);
                                        goodsHolder.recyclerView1.setHasFixedSize(true);
                                        // Every bind creates fresh nested adapters that capture
                                        // this row's subOrderDTO. A recycled holder therefore
                                        // shows the items of the sub-order it is currently bound
                                        // to.
                                        goodsHolder.recyclerView1.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                                            @NonNull
                                            @Override
                                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
                                                View convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_movedishes, parent, false);
                                                return new GoodsHolder(convertView);
                                            }

                                            @Override
                                            public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
                                                GoodsHolder goodsHolder = (GoodsHolder) holder;
                                                // Service items of the sub-order use the same
                                                // item_movedishes row as the main goods list,
                                                // formatted as name x num with ¥ and the row total.
                                                CareOrderDetailBean.DataDTO.ServiceItemsDTO serviceItemsDTO = subOrderDTO.serviceItems.get(position);
                                                goodsHolder.title.setText(serviceItemsDTO.name+"x"+serviceItemsDTO.num);
                                                goodsHolder.price.setText("¥" + serviceItemsDTO.allPrice);
                                            }

                                            @Override
                                            public int getItemCount() {
                                                // A null serviceItems counts as no rows.
                                                return subOrderDTO.serviceItems == null ? 0 : subOrderDTO.serviceItems.size();
                                            }
                                        });
                                        //*******商品列表
                                        goodsHolder.recyclerView2.setVerticalScrollBarEnabled(false);
                                        goodsHolder.recyclerView2.setHasFixedSize(true);
                                        // The sub-order's goods list follows the same null-safe
                                        // pattern with dishesRefs.
                                        goodsHolder.recyclerView2.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                                            @NonNull
                                            @Override
                                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
                                                View convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_movedishes, parent, false);
                                                return new GoodsHolder(convertView);
                                            }

                                            @Override
                                            public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
                                                GoodsHolder goodsHolder = (GoodsHolder) holder;
                                                CareOrderDetailBean.DataDTO.DishesList dishesList = subOrderDTO.dishesRefs.get(position);
                                                goodsHolder.title.setText(dishesList.name+"x"+dishesList.num);
                                                goodsHolder.price.setText("¥" + dishesList.allPrice);
                                            }

                                            @Override
                                            public int getItemCount() {
                                                return subOrderDTO.dishesRefs == null ? 0 : subOrderDTO.dishesRefs.size();
                                            }
                                        });
                                    }

                                    @Override
                                    public int getItemCount() {
                                        // A null subOrder list leaves recyclerView3 empty.
                                        return resObject.data.subOrder == null ? 0 : resObject.data.subOrder.size();
                                    }
                                });

                            }else{
                                // The server's msg is shown as a short toast; no view is reset.
                                Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A null reply body gets a fixed message asking the user to close and
                            // reopen the screen.
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * One ButterKnife handler serves five views, and switches on the id of the view that was
     * tapped.
     */
    @OnClick({R.id.iv_back, R.id.btn, R.id.line_right, R.id.line_left, R.id.fz})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                // The button's current text picks the target. 立即支付 opens the payment screen with
                // the order id, payPrice and payTimeOut; any other label, such as 去评价 from status
                // "3", opens the comment screen.
                if(btn.getText().toString().equals("立即支付")){
                    Intent intent=new Intent(mcontext,ActivitySMDopay.class);
                    intent.putExtra("tempId",tempId);
                    intent.putExtra("pay",resObject.data.payPrice);
                    // payTimeOut is appended to an empty string, so the payment screen receives it
                    // as a String extra.
                    intent.putExtra("time",resObject.data.payTimeOut+"");
                    startActivity(intent);
                }else{
                    //去评论
                    Intent intent=new Intent(mcontext,ActivitySMBJOrderComment.class);
                    intent.putExtra("tempId",tempId);
                    // The comment screen gets the provider's photo and name. It also gets the
                    // first service item's name as "remark", but only when such an item exists.
                    intent.putExtra("img",resObject.data.chef.photo);
                    intent.putExtra("name",resObject.data.chef.name);
                    if(resObject.data.serviceItems!=null&&resObject.data.serviceItems.size()>0){
                        intent.putExtra("remark",resObject.data.serviceItems.get(0).name);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.fz:
                // The text copied is whatever orderid currently displays, which is the orderId
                // field from the last successful load.
                cm = (ClipboardManager) mcontext.getSystemService(Context.CLIPBOARD_SERVICE);//得到ClipboardManager对象
                mClipData = ClipData.newPlainText("text", orderid.getText().toString());
                cm.setPrimaryClip(mClipData);
                // The copied text is also handed to JalvorioApplication.setCopyStr, read back from
                // the clip's first item.
                JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());
                AppUtils.ToastCustom(mcontext, "复制成功!", 1);
                break;
            case R.id.line_right:
                getkf();
                break;
            case R.id.line_left:
                // The left action follows textLeft: 取消订单 asks to cancel, and any other text asks
                // to delete. getdata sets that text from the order status.
                if (textLeft.getText().toString().equals("取消订单")) {
                    cancelOrder(String.valueOf(tempId));
                } else {
                    delOrder(String.valueOf(tempId));
                }
                break;

        }
    }

    /**
     * Requests the customer-service link and, on code 200, opens it with an ACTION_VIEW Intent.
     * The system then picks an app that can handle the URI.
     */
    private void getkf() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.BJGETCUSTOMERLINK)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            // This local resObject shadows the field, so the loaded order detail
                            // stays untouched. CustomerLinkBean carries the link in data and
                            // reports errors in message rather than msg.
                            CustomerLinkBean resObject = JSON.parseObject(response.toString(), CustomerLinkBean.class);
                            if (resObject.code == 200) {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                // The URI is parsed from the returned data string as it is. Any
                                // app registered for that scheme can handle the VIEW Intent.
                                Uri content_url = Uri.parse(resObject.data);
                                intent.setData(content_url);
                                startActivity(intent);
                            } else {
                                Toast.makeText(mcontext, resObject.message, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Asks the user to confirm first. The cancel request is sent only from the positive 确定 button;
     * 取消 just dismisses the dialog.
     */
    private void cancelOrder(String ordersId) {
        new AlertDialog.Builder(mcontext)
                .setTitle("")
                .setMessage("是否确定取消该订单？")
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // POST to SMCANCELORDER with the user id and the order id sent as
                                // orderId.
                                OkHttpUtils.post()
                                        .url(CommConfig.URL_BASE+CommConfig.SMCANCELORDER)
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
                                                    BaseBean resObject = JSON.parseObject(response.toString(), BaseBean.class);
                                                    // The server's msg is toasted whether or not the
                                                    // cancel succeeded.
                                                    Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();
                                                    if (resObject.code == 200) {
                                                        // On success the screen reloads rather than closing,
                                                        // so the new status, labels and countdown state come
                                                        // from the server.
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
     * Same confirm-then-post flow as cancelOrder, but it calls DELETEORDER.
     */
    private void delOrder(String id) {
        new AlertDialog.Builder(mcontext)
                .setTitle("")
                .setMessage("是否确定删除该订单？")
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // The delete request sends the order under the parameter name id,
                                // while cancel sends it as orderId.
                                OkHttpUtils.post()
                                        .url(CommConfig.URL_BASE+CommConfig.DELETEORDER)
                                        .addParams("userId", JalvorioApplication.getUserId_2())
                                        .addParams("id", id)
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                if (response != null) {
                                                    BaseBean resObject = JSON.parseObject(response.toString(), BaseBean.class);
                                                    Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();
                                                    if (resObject.code == 200) {
                                                        // A deleted order has nothing left to show, so a
                                                        // successful reply closes the screen.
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
     * One holder type is shared by the item_movedishes and item_addfw rows. It looks up every id
     * it might need, whichever layout was inflated.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {

        //控件
        public TextView title;
        public TextView status;
        public TextView price;
        public ImageView img;
        public TextView ordertime;
        public RecyclerView recyclerView1;
        public RecyclerView recyclerView2;
        public TextView yhq;
        public TextView fwf;
        public TextView sfk;
        /**
         * findViewById returns null for ids missing from the inflated layout. Only the fields a
         * row's layout actually has are safe to use; for example, recyclerView1 is used only with
         * item_addfw.
         */
        public GoodsHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            status = view.findViewById(R.id.status);
            price = view.findViewById(R.id.price);
            img = view.findViewById(R.id.img);
            ordertime = view.findViewById(R.id.ordertime);
            recyclerView1 = view.findViewById(R.id.recyclerView1);
            recyclerView2 = view.findViewById(R.id.recyclerView2);
            yhq = view.findViewById(R.id.yhq);
            fwf = view.findViewById(R.id.fwf);
            sfk = view.findViewById(R.id.sfk);
        }
    }
}
