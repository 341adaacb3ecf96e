/*
 * Shows a user's goods orders in a RecyclerView, one card per order, with a nested list of that
 * order's goods inside each card. The owner passes orders in through addData, which cancels
 * running countdowns and replaces the list. onBindViewHolder then sets the status text, colour and
 * two action buttons from the order's status string. For a group-buy order awaiting shipment it
 * instead shows member avatars, the count of members still needed and a countdown. Button handlers
 * either open another screen with the order's tempId or goods ids, or send an OkHttp POST carrying
 * the user token. Cancel, confirm-receipt and delete ask for confirmation first, and on code 200
 * they call FragmentOrderInfo.getdata(1) to reload the list.
 */
package com.jalvorio.androidx.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.alipay.PayResult;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.GetBePaidBean;
import com.jalvorio.androidx.bean.HotMainBean;
import com.jalvorio.androidx.bean.MallShopCartBean;
import com.jalvorio.androidx.bean.OrderCommentReq;
import com.jalvorio.androidx.bean.OrderInfoBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.ActivityDopay;
import com.jalvorio.androidx.mall.ActivityMallItemDetailNew2;
import com.jalvorio.androidx.mall.ActivityMallItemDetailNew3;
import com.jalvorio.androidx.mall.OrderCommentActivity;
import com.jalvorio.androidx.user.FragmentOrderInfo;
import com.jalvorio.androidx.user.NewOrderDetailActivity;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 页面：商品订单
 */
public class OredrinfoAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, load images with Glide, show toasts and AlertDialogs, and start
     * activities without a new-task flag, so it needs to be an Activity context.
     */
    private Context mContext;
    /**
     * The orders currently shown. addData replaces the whole list, and onBindViewHolder reads it
     * by position.
     */
    private List<OrderInfoBean.Data> dataList = new ArrayList<>();
    /**
     * Every countdown started for a group-buy row, kept so addData can cancel them all before the
     * list is replaced.
     */
    private List<CountDownTimer> countDownTimers = new ArrayList<>();

    /**
     * The only message code handleMessage acts on; messages with any other what value fall through
     * to the default branch and do nothing.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(mContext, "支付成功!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "支付失败，请检查!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Owning page whose getdata(1) is called after a cancel, delete or confirm-receipt request
     * returns code 200, so the orders are fetched again.
     */
    private FragmentOrderInfo fragmentOrderInfo;
    /**
     * Forwarded unchanged as the "name" extra whenever the order detail screen is opened.
     */
    private String name;

    /**
     * Only stores its arguments; no rows appear until addData is called.
     */
    public OredrinfoAdapter2(String usename, Context context, FragmentOrderInfo fragmentOrderInfo) {
        mContext = context;
        name = usename;
        this.fragmentOrderInfo = fragmentOrderInfo;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same card layout, even though getItemViewType gives each position its
        // own view type.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_orderinfo2, parent, false);
        return new GoodsHolder(view);
    }

    /**
     * Cancels the timers first because each one keeps writing into the tg_time view of the holder
     * it was started for. Clearing the timer list afterwards means no holder tag matches an entry
     * any more, so the next binds can start fresh countdowns. An empty list leaves the view empty;
     * data must not be null, because addAll throws on null.
     */
    public void addData(List<OrderInfoBean.Data> data) {
        for (int i = 0; i < countDownTimers.size(); i++) {
            countDownTimers.get(i).cancel();
        }
        dataList.clear();
        countDownTimers.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * status：0 未付款，1 待发货，2 待收货，3 已完成，96/97/99 已取消，98 已退款
     * lb 为 3 时为拼团订单
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, final int i) {
        GoodsHolder holder = (GoodsHolder) viewholder;
        // data is effectively final, so the click listeners and the nested adapter created below
        // capture the order from this bind.
        OrderInfoBean.Data data = dataList.get(i);

        // The card header shows the order's channel image and name; the placeholder is displayed
        // until Glide finishes loading the image.
        Glide.with(mContext).asBitmap().load(data.channelUrl).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(holder.img);

        holder.name.setText(data.channel);

        // These resets run on every bind because the group-buy branch below hides both buttons and
        // shows line_tg. A holder bound again would otherwise keep that state.
        holder.btn_left.setVisibility(View.VISIBLE);
        holder.btn_right.setVisibility(View.VISIBLE);

        holder.line_tg.setVisibility(View.GONE);

        // status is compared as a string. A value not listed here leaves the text, colour and
        // listeners from the holder's previous bind.
        switch (data.status) {
            case "0":
                holder.tk_status.setText("未付款");

                holder.tk_status.setTextColor(mContext.getResources().getColor(R.color.orderzi));

                holder.btn_left.setText("取消订单");
                holder.btn_right.setText("立即付款");
                holder.btn_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//取消订单
                        // CanlOrder only opens a confirmation dialog; the cancel request is sent
                        // after the user taps the positive button.
                        CanlOrder(data.tempId);
                    }
                });

                holder.btn_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//立即付款
                        // repay first fetches the amount and time limit from the server, then
                        // opens the payment screen.
                        repay(data.tempId);
                    }
                });
                break;
            case "1":
                holder.tk_status.setText("待发货");

                holder.tk_status.setTextColor(mContext.getResources().getColor(R.color.orderzi));

                holder.btn_left.setText("取消订单");
                holder.btn_right.setText("查看订单");
                holder.btn_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//取消订单
                        CanlOrder(data.tempId);
                    }
                });

                holder.btn_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//查看订单
                        //点击跳转订单详情
                        Intent intent = new Intent(mContext, NewOrderDetailActivity.class);
                        intent.putExtra("id", data.tempId);
                        intent.putExtra("name", name);
                        mContext.startActivity(intent);
                    }
                });
                // Calls equals on lb, so lb must not be null. The group-buy panel is used only
                // when collageRecordVo is present.
                if (data.lb.equals("3") && data.collageRecordVo != null) {
                    //isFinish -1团长未支付 0未成团 2拼团失败
                    switch (data.collageRecordVo.isFinish) {
                        case 0:
                            holder.tk_status.setText("未成团");
                            holder.btn_left.setVisibility(View.GONE);
                            holder.btn_right.setVisibility(View.GONE);
                            holder.line_tg.setVisibility(View.VISIBLE);


                            // Avatars fill the slots from tximg6 down to tximg1, so the first
                            // member appears in tximg6 and the sixth in tximg1. Members after the
                            // sixth have no case and are not shown.
                            for (int j = 0; j < data.collageRecordVo.spellUserVos.size(); j++) {
                                switch (j) {
                                    case 0:
                                        Glide.with(mContext).asBitmap().load(data.collageRecordVo.spellUserVos.get(j).avatar).into(holder.tximg6);
                                        break;
                                    case 1:
                                        Glide.with(mContext).asBitmap().load(data.collageRecordVo.spellUserVos.get(j).avatar).into(holder.tximg5);
                                        break;
                                    case 2:
                                        Glide.with(mContext).asBitmap().load(data.collageRecordVo.spellUserVos.get(j).avatar).into(holder.tximg4);
                                        break;
                                    case 3:
                                        Glide.with(mContext).asBitmap().load(data.collageRecordVo.spellUserVos.get(j).avatar).into(holder.tximg3);
                                        break;
                                    case 4:
                                        Glide.with(mContext).asBitmap().load(data.collageRecordVo.spellUserVos.get(j).avatar).into(holder.tximg2);
                                        break;
                                    case 5:
                                        Glide.with(mContext).asBitmap().load(data.collageRecordVo.spellUserVos.get(j).avatar).into(holder.tximg1);
                                        break;
                                }
                            }
                            // notYetNum is the number of members still needed, so 2 is shown as
                            // "2人".
                            holder.tg_num.setText(data.collageRecordVo.notYetNum + "人");

                            // Timers are appended in creation order, not stored by position. A new
                            // timer starts only when this holder has no timer in the list; the
                            // holder's timer is kept as the tag of tg_time. While that timer is in
                            // the list, rebinding this row starts no further timer.
                            if (!countDownTimers.contains(holder.tg_time.getTag())) {
                                // ts is the remaining time in seconds. A value of 0 or less starts
                                // no timer.
                                if (data.collageRecordVo.ts > 0) {
                                    // Counts down ts seconds and ticks once per second; for
                                    // example, ts = 3600 gives 3 600 000 ms.
                                    CountDownTimer timer = new CountDownTimer(1000L * data.collageRecordVo.ts, 1000L) {
                                        @SuppressLint("SetTextI18n")
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            // Whole days are removed first, then hours, minutes
                                            // and seconds are taken from the remainder. With 90
                                            // 061 000 ms left, one day (86 400 000) is removed,
                                            // leaving 3 661 000, which gives hour = 1, minutes = 1
                                            // and s = 1, shown as 距结束：01:01:01.
                                            long l = millisUntilFinished - (millisUntilFinished / (1000 * 60 * 60 * 24)) * (1000 * 60 * 60 * 24);
                                            long hour = l / (1000 * 60 * 60);
                                            long minutes = (l - hour * (1000 * 60 * 60)) / (1000 * 60);
                                            long s = (l - hour * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
                                            holder.tg_time.setText("距结束：" + String.format("%02d", hour) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", s));
                                        }

                                        @Override
                                        public void onFinish() {
                                            // The finished timer stays in countDownTimers until
                                            // addData clears it, so this holder still passes the
                                            // contains check and does not start a second
                                            // countdown.
                                            cancel();
                                        }
                                    }.start();
                                    // The list entry is what addData cancels; the tag is what the
                                    // contains check above compares against.
                                    countDownTimers.add(timer);
                                    holder.tg_time.setTag(timer);
                                }
                            }
                            // Opens the group-buy item page using the first goods id and the
                            // group's activityId. If the order has no goods, the tap does nothing.
                            holder.btn_tg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (data.orderGoodsVOS.size() > 0) {
                                        Intent intent1 = new Intent(mContext, ActivityMallItemDetailNew3.class);

                                        intent1.putExtra("MALLITEMID", data.orderGoodsVOS.get(0).goodId);
                                        intent1.putExtra("activityId", data.collageRecordVo.activityId);
                                        mContext.startActivity(intent1);
                                    }

                                }
                            });
                            break;
                        case 1:
                            break;
                        case 2:
                            // Failed groups use gray and keep the 取消订单 and 查看订单 buttons set for
                            // status 1.
                            holder.tk_status.setTextColor(mContext.getResources().getColor(R.color.gray));
                            holder.tk_status.setText("拼团失败");
                            break;
                        case -1:
                            holder.tk_status.setText("团长未支付");
                            break;
                    }
                }
                break;
            case "2":
                holder.tk_status.setText("待收货");

                holder.tk_status.setTextColor(mContext.getResources().getColor(R.color.orderzi));
                // The left button opens the same order detail screen as 查看订单 in status 1, with the
                // same id and name extras.
                holder.btn_left.setText("查看物流");
                holder.btn_right.setText("确定收货");
                holder.btn_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//查看物流
                        Intent intent = new Intent(mContext, NewOrderDetailActivity.class);
                        intent.putExtra("id", data.tempId);
                        intent.putExtra("name", name);
                        mContext.startActivity(intent);
                    }
                });
                holder.btn_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//确定收货
                        // qrOrder asks for confirmation before it sends the request.
                        qrOrder(data.tempId);
                    }
                });
                break;
            case "3":
                holder.tk_status.setText("已完成");
                holder.tk_status.setTextColor(mContext.getResources().getColor(R.color.gray));

                holder.btn_left.setText("删除订单");
                // A completed group-buy order (lb 3) offers to join again; any other lb offers a
                // review. The click handler checks lb again to choose the action.
                if (data.lb.equals("3")) {
                    holder.btn_right.setText("再次拼团");
                } else {
                    holder.btn_right.setText("去评价");
                }
                holder.btn_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//删除订单
                        delOrder(data.tempId);
                    }
                });


                holder.btn_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//再次拼团或去评价
                        if (data.lb.equals("3")) {
                            //点击跳转到商品详情页
                            Intent intent = new Intent(mContext, ActivityMallItemDetailNew3.class);
                            intent.putExtra("MALLITEMID", data.orderGoodsVOS.get(0).goodId);
                            intent.putExtra("activityId", data.collageRecordVo.activityId);
                            mContext.startActivity(intent);
                        } else {
                            // Builds one comment item per goods entry from its image, name and
                            // ordersId. The request goes out as the "data" extra, which putExtra
                            // accepts only because OrderCommentReq is Serializable or Parcelable.
                            OrderCommentReq req = new OrderCommentReq();

                            req.orderId = data.tempId;
                            for (int z = 0; z < data.orderGoodsVOS.size(); z++) {
                                OrderCommentReq.Data datas = new OrderCommentReq.Data();
                                datas.img = data.orderGoodsVOS.get(z).goodImage;
                                datas.title = data.orderGoodsVOS.get(z).goodName;
                                datas.orderDetailsId = data.orderGoodsVOS.get(z).ordersId;
                                req.commentItemList.add(datas);
                            }

                            Intent intent = new Intent(mContext, OrderCommentActivity.class);
                            intent.putExtra("data", req);
                            mContext.startActivity(intent);
                        }


                    }
                });
                break;
            // These three status codes share the same cancelled display and buttons.
            case "96":
            case "97":
            case "99":
                holder.tk_status.setText("已取消");
                holder.tk_status.setTextColor(mContext.getResources().getColor(R.color.gray));


                holder.btn_left.setText("删除订单");
                if (data.lb.equals("3")) {
                    holder.btn_right.setText("再次拼团");
                } else {
                    holder.btn_right.setText("再次购买");
                }
                holder.btn_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//删除订单
                        delOrder(data.tempId);
                    }
                });


                holder.btn_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//再次购买
                        // For lb 3 the detail page uses the first entry with the group's
                        // activityId, and for lb 2 it uses the first entry with the order's own
                        // activityId. For any other lb, each goods entry is added to the cart with
                        // quantity 1, so an order with three goods sends three cart requests.
                        for (int z = 0; z < data.orderGoodsVOS.size(); z++) {
                            if (data.lb.equals("3")) {
                                //点击跳转到商品详情页
                                Intent intent = new Intent(mContext, ActivityMallItemDetailNew3.class);
                                intent.putExtra("MALLITEMID", data.orderGoodsVOS.get(0).goodId);
                                intent.putExtra("activityId", data.collageRecordVo.activityId);
                                mContext.startActivity(intent);
                            } else if (data.lb.equals("2")) {
                                //点击跳转到商品详情页
                                Intent intent = new Intent(mContext, ActivityMallItemDetailNew2.class);
                                intent.putExtra("MALLITEMID", data.orderGoodsVOS.get(0).goodId);
                                intent.putExtra("activityId", data.activityId);
                                mContext.startActivity(intent);
                            } else {
                                shopcardAdd(data.orderGoodsVOS.get(z).goodId, data.orderGoodsVOS.get(z).goodSkuId, data.orderGoodsVOS.get(z).sellerBusinessId);
                            }
                        }
                    }
                });
                break;
            case "98":
                holder.tk_status.setText("已退款");
                holder.tk_status.setTextColor(mContext.getResources().getColor(R.color.gray));


                holder.btn_left.setText("删除订单");
                if (data.lb.equals("3")) {
                    holder.btn_right.setText("再次拼团");
                } else {
                    holder.btn_right.setText("再次购买");
                }
                holder.btn_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//删除订单
                        delOrder(data.tempId);
                    }
                });


                // Same buy-again handling as the cancelled case above.
                holder.btn_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//再次购买
                        for (int z = 0; z < data.orderGoodsVOS.size(); z++) {
                            if (data.lb.equals("3")) {
                                //点击跳转到商品详情页
                                Intent intent = new Intent(mContext, ActivityMallItemDetailNew3.class);
                                intent.putExtra("MALLITEMID", data.orderGoodsVOS.get(0).goodId);
                                intent.putExtra("activityId", data.collageRecordVo.activityId);
                                mContext.startActivity(intent);
                            } else if (data.lb.equals("2")) {
                                //点击跳转到商品详情页
                                Intent intent = new Intent(mContext, ActivityMallItemDetailNew2.class);
                                intent.putExtra("MALLITEMID", data.orderGoodsVOS.get(0).goodId);
                                intent.putExtra("activityId", data.activityId);
                                mContext.startActivity(intent);
                            } else {
                                shopcardAdd(data.orderGoodsVOS.get(z).goodId, data.orderGoodsVOS.get(z).goodSkuId, data.orderGoodsVOS.get(z).sellerBusinessId);
                            }
                        }
                    }
                });

                break;
        }

        //商品列表
        LinearLayoutManager liMan = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        holder.recyclerView.setLayoutManager(liMan);
        //设置下滑滚动条
        holder.recyclerView.setVerticalScrollBarEnabled(false);
        // Tells RecyclerView that adapter changes do not alter its own size, which lets it skip
        // some layout passes.
        holder.recyclerView.setHasFixedSize(true);


        // Anonymous adapter over data.orderGoodsVOS that captures this bind's order. It is never
        // shared between cards.
        RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_orderinfo3, parent, false);
                return new GoodsHolder2(view);
            }


            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, int position) {
                final OrderInfoBean.Data.OrderGoodsVOS orderGoodsVOS = data.orderGoodsVOS.get(position);
                GoodsHolder2 holder = (GoodsHolder2) viewholder;

                holder.je.setText(orderGoodsVOS.goodSkuPrice);
                holder.sm.setText(orderGoodsVOS.goodSkuName);
                // A goodCount of 2 is shown as "x2". The order's createTime is repeated on every
                // goods row.
                holder.num.setText("x" + orderGoodsVOS.goodCount);
                holder.title.setText(orderGoodsVOS.goodName);
                holder.time.setText("订单时间" + data.createTime);

                Glide.with(mContext).asBitmap().load(orderGoodsVOS.goodImage).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(holder.img);
                // Tapping any goods row opens the detail screen of the whole order, not of that
                // single item.
                holder.relat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击跳转订单详情
                        Intent intent = new Intent(mContext, NewOrderDetailActivity.class);
                        intent.putExtra("id", data.tempId);
                        intent.putExtra("name", name);
                        mContext.startActivity(intent);
                    }
                });
                //orderType 决定商品标签，拼团订单统一显示“拼团”
                switch (orderGoodsVOS.orderType) {
                    case 1:
                        holder.pintuan.setVisibility(View.VISIBLE);
                        holder.pintuan.setText("空中超市");

                        if (data.lb.equals("3")) {
                            holder.pintuan.setText("拼团");
                        }
                        break;
                    case 2:
                        holder.pintuan.setVisibility(View.GONE);
                        if (data.lb.equals("3")) {
                            holder.pintuan.setVisibility(View.VISIBLE);
                            holder.pintuan.setText("拼团");
                        }
                        break;
                    case 3:
                        holder.pintuan.setVisibility(View.VISIBLE);
                        holder.pintuan.setText("供应链");
                        if (data.lb.equals("3")) {
                            holder.pintuan.setText("拼团");
                        }
                        break;
                }
            }

            @Override
            public int getItemCount() {
                // With no goods list the inner RecyclerView shows zero rows.
                return data.orderGoodsVOS != null ? data.orderGoodsVOS.size() : 0;
            }
        };

        holder.recyclerView.setAdapter(adapter);
    }

    /**
     * Adds one unit of the given SKU to the cart using the user token, then shows the server's msg
     * as a toast. A network error is only logged.
     */
    private void shopcardAdd(String goodId, String goodSkuId, String sellerBusinessId) {
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_SHOPCART_ADD;
        Map<String, String> map = new HashMap<>();
        map.put("goodId", goodId);
        map.put("goodSkuId", goodSkuId);
        map.put("num", "1");
        map.put("sellerBusinessId", sellerBusinessId);

        OkHttpUtils.post().url(url).addHeader("token", JalvorioApplication.getUserToken())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            MallShopCartBean bean = JSON.parseObject(response, MallShopCartBean.class);
                            Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 确认收货
     *
     * @param ordersId
     */
    private void qrOrder(String ordersId) {
        // The negative button only dismisses the dialog. The positive button posts the order id as
        // "id". Code 200 reloads page 1 through the fragment, any other code shows bean.message,
        // and a network error shows nothing.
        AlertDialog alertDialog1 = new AlertDialog.Builder(mContext)
                .setTitle("")
                .setMessage("是否确定收货？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//确定收货
                        OkHttpUtils.post()
                                .url(CommConfig.URL_BASE1 + CommConfig.ORDINARYCOMPLETE)
                                .addParams("id", ordersId)
                                .addHeader("token", JalvorioApplication.getUserToken())
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        if (response != null) {
                                            HotMainBean bean = JSON.parseObject(response.toString(), HotMainBean.class);
                                            if (bean.code == 200) {
                                                fragmentOrderInfo.getdata(1);
                                            } else {
                                                Toast.makeText(mContext, bean.message, Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(mContext, "数据读取错误!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }
                }).show();
    }

    //    立即付款
    private void repay(String tempid) {

        // Requests the payment details for tempid. On code 200 it opens ActivityDopay with tempId,
        // bean.data.totalPrice as "pay" and bean.data.time as "time", converted to a string. This
        // call uses URL_BASE and the parameter name ordersId, while cancel, delete and confirm use
        // URL_BASE1 and id.
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.GETBEPAIDINFO).addParams("ordersId", tempid).addHeader("token", JalvorioApplication.getUserToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    GetBePaidBean bean = JSON.parseObject(response.toString(), GetBePaidBean.class);
                    if (bean.code == 200) {
                        Intent intent = new Intent(mContext, ActivityDopay.class);
                        intent.putExtra("tempId", tempid);
                        intent.putExtra("pay", bean.data.totalPrice);
                        intent.putExtra("time", "" + bean.data.time);
                        intent.putExtra("name", "998");
                        mContext.startActivity(intent);
                    } else {
                        Toast.makeText(mContext, bean.message, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //取消订单
    private void CanlOrder(String ordersId) {
        // Same confirm-then-post flow as qrOrder, sent to the cancel endpoint. The reply is parsed
        // as BaseBean; code 200 reloads page 1, and any other code shows the message.
        AlertDialog alertDialog1 = new AlertDialog.Builder(mContext)
                .setTitle("")
                .setMessage("是否确定取消该订单？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//取消订单
                        OkHttpUtils.post().url(CommConfig.URL_BASE1 + CommConfig.ORDINARYCANCEL)
                                .addParams("id", ordersId)
                                .addHeader("token", JalvorioApplication.getUserToken()).build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (response != null) {
                                    BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                                    if (bean.code == 200) {
                                        fragmentOrderInfo.getdata(1);
                                    } else {
                                        Toast.makeText(mContext, bean.message, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(mContext, "数据读取错误!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }).show();
    }

    //删除订单
    private void delOrder(String ordersId) {
        // Same confirm-then-post flow, sent to the delete endpoint. The reply is parsed as
        // HotMainBean, and code 200 reloads page 1 through the fragment.
        AlertDialog alertDialog1 = new AlertDialog.Builder(mContext)
                .setTitle("")
                .setMessage("是否确定删除该订单？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//删除订单
                        OkHttpUtils.post().url(CommConfig.URL_BASE1 + CommConfig.ORDINARYDEL)
                                .addParams("id", ordersId)
                                .addHeader("token", JalvorioApplication.getUserToken()).build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (response != null) {
                                    HotMainBean bean = JSON.parseObject(response.toString(), HotMainBean.class);
                                    if (bean.code == 200) {
                                        fragmentOrderInfo.getdata(1);
                                    } else {
                                        Toast.makeText(mContext, bean.message, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(mContext, "数据读取错误!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }).show();
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView offers a recycled holder only to a
        // row at the same position. This keeps each holder, and the timer stored in its tg_time
        // tag, tied to one row position.
        return position;
    }


    /**
     * Holds the views of one order card. These include the header, the two action buttons, the
     * nested goods list and the group-buy panel line_tg with six avatar slots, the members-needed
     * count, the countdown text and btn_tg.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public RoundedImageView img;
        public TextView tk_status, name;
        public Button btn_right, btn_left, btn_tg;
        public RecyclerView recyclerView;
        public RoundedImageView tximg1, tximg2, tximg3, tximg4, tximg5, tximg6;
        public TextView tg_num, tg_time;
        public LinearLayout line0, line_tg;


        public GoodsHolder(View view) {
            super(view);

            tk_status = view.findViewById(R.id.tk_status);
            name = view.findViewById(R.id.name);
            recyclerView = view.findViewById(R.id.recyclerView);
            btn_right = view.findViewById(R.id.btn_right);
            btn_left = view.findViewById(R.id.btn_left);
            img = view.findViewById(R.id.img);

            btn_tg = view.findViewById(R.id.btn_tg);
            tg_num = view.findViewById(R.id.tg_num);
            tg_time = view.findViewById(R.id.tg_time);

            tximg1 = view.findViewById(R.id.tximg1);
            tximg2 = view.findViewById(R.id.tximg2);
            tximg3 = view.findViewById(R.id.tximg3);
            tximg4 = view.findViewById(R.id.tximg4);
            tximg5 = view.findViewById(R.id.tximg5);
            tximg6 = view.findViewById(R.id.tximg6);

            line0 = view.findViewById(R.id.line0);
            line_tg = view.findViewById(R.id.line_tg);

        }
    }

    /**
     * Holds the views of one goods row in the nested list: price, SKU name, count, title, order
     * time and the pintuan tag set from orderType.
     */
    public class GoodsHolder2 extends RecyclerView.ViewHolder {

        public RoundedImageView img;
        public TextView title, je, sm, num, time, pintuan;
        public RelativeLayout relat;

        public GoodsHolder2(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            je = view.findViewById(R.id.je);
            sm = view.findViewById(R.id.sm);
            num = view.findViewById(R.id.num);
            img = view.findViewById(R.id.img);
            time = view.findViewById(R.id.time);
            relat = view.findViewById(R.id.relat);
            pintuan = view.findViewById(R.id.pintuan);
        }
    }
}
