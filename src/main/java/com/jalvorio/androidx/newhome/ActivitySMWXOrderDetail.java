/*
 * Shows the detail page of one order: it fetches the order by the id passed in the launching
 * intent, parses the JSON reply into a CareOrderDetailBean and fills the bound views from it. The
 * response handler also sets up three list adapters: the order's dishes, its sub-orders, and for
 * each sub-order two nested lists of service items and dishes. When the status shows the label for
 * pending payment and a timeout is given, a countdown shows the time left and fetches the order
 * again when it ends. The parsed reply is kept in one field that every adapter reads at bind time.
 * The timer is cancelled before each redraw and when the activity is destroyed.
 */
package com.jalvorio.androidx.newhome;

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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.CareOrderDetailBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Order detail screen; its only data source is the single order request in getdata, which also
 * runs again when a payment countdown ends.
 */
public class ActivitySMWXOrderDetail extends BaseActivity {
    /**
     * ButterKnife assigns these view fields in ButterKnife.bind during onCreate, so they stay null
     * until that call has run.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.smtime)
    TextView smtime;
    @BindView(R.id.remark1)
    TextView remark1;
    @BindView(R.id.orderid)
    TextView orderid;
    @BindView(R.id.ordertime)
    TextView ordertime;
    @BindView(R.id.namephone)
    TextView namephone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.cxf)
    TextView cxf;
    @BindView(R.id.cjdyq)
    TextView cjdyq;
    @BindView(R.id.yhq)
    TextView yhq;
    @BindView(R.id.ml)
    TextView ml;
    @BindView(R.id.sfk)
    TextView sfk;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.statusmsg)
    TextView statusmsg;
    @BindView(R.id.fz)
    TextView fz;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.text_left)
    TextView textLeft;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.line_left)
    LinearLayout lineLeft;
    @BindView(R.id.line_right)
    LinearLayout lineRight;

    /**
     * Order id read from the intent extra "tempId" and sent as the "id" query parameter; it is
     * null if the extra was not supplied.
     */
    private String tempId;
    /**
     * Payment countdown for the current response; kept in a field so that a later response and
     * onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Latest parsed reply; the adapters read it each time they count or bind rows, so they always
     * show the most recent reply.
     */
    private CareOrderDetailBean resObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smwxorder_detail);
        // Binding has to come after setContentView, because the annotated ids are looked up in the
        // layout that call inflates.
        ButterKnife.bind(this);

        tempId = getIntent().getStringExtra("tempId");

        // The first load happens here; later loads only come from the countdown's onFinish.
        getdata();
    }

    /**
     * Sends a GET with the order id and the current user id, then redraws the whole screen from
     * the reply; every call replaces resObject and all the adapters.
     */
    private void getdata() {
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.ORDERINFO)
                .addParams("id", tempId)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // A null body skips parsing and shows the read-error toast further down.
                if (response != null) {
                    resObject = JSON.parseObject(response.toString(), CareOrderDetailBean.class);
                    // Only code 200 fills the screen; any other code shows the server's msg text
                    // and leaves the views as they were.
                    if (resObject.code == 200) {
                        // Cancelling the old timer first keeps a refetch from leaving two timers
                        // writing the same status line.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        // The placeholder appears while Glide loads the photo and stays if the
                        // load fails.
                        RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                        Glide.with(mcontext).asBitmap().load(resObject.data.chef.photo).apply(options).into(img);
                        title.setText(resObject.data.chef.name);
                        // The first dish name is shown only when the list is non-empty; otherwise
                        // remark keeps its earlier text.
                        if (resObject.data.dishesRefs != null && resObject.data.dishesRefs.size() > 0) {
                            remark.setText(resObject.data.dishesRefs.get(0).name);
                        }
                        smtime.setText(resObject.data.appointTime);
                        remark1.setText(resObject.data.remark);
                        orderid.setText(resObject.data.orderId);
                        ordertime.setText(resObject.data.createTime);
                        namephone.setText(resObject.data.address.name + " " + resObject.data.address.mobile);
                        address.setText(resObject.data.address.brieflyAddress);


                        // The travel fee is waived when the chef's limit distance covers the order
                        // distance, e.g. limit 5 and distance 3 shows ¥0, while distance 8 shows
                        // trafficPrice.
                        if (resObject.data.chef.belowLimitDistance >= resObject.data.distance) {
                            cxf.setText("¥0");
                        } else {
                            cxf.setText("¥" + resObject.data.trafficPrice);
                        }

                        recyclerView.setVerticalScrollBarEnabled(false);
                        recyclerView.setHasFixedSize(true);
                        // Lists the order's own dishes, one row per dishesRefs entry, as "name x
                        // num" with its total price.
                        recyclerView.setAdapter(new RecyclerView.Adapter() {
                            @NonNull
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_movedishes, parent, false);
                                return new GoodsHolder(view);
                            }

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                GoodsHolder goodsHolder = (GoodsHolder) holder;
                                CareOrderDetailBean.DataDTO.DishesList dishesList = resObject.data.dishesRefs.get(position);
                                goodsHolder.title.setText(dishesList.name + "x" + dishesList.num);
                                goodsHolder.price.setText("¥" + dishesList.allPrice);
                            }

                            @Override
                            public int getItemCount() {
                                // A null dish list counts as zero rows rather than failing.
                                return resObject.data.dishesRefs != null ? resObject.data.dishesRefs.size() : 0;
                            }
                        });

                        // The three deduction amounts are shown as stored, each with a ¥ prefix.
                        cjdyq.setText("¥" + resObject.data.cdKeyDed);
                        yhq.setText("¥" + resObject.data.couponDed);
                        ml.setText("¥" + resObject.data.riceDed);
                        sfk.setText(resObject.data.payPrice);
                        // Each status code sets the status label, the message and the left action
                        // text; a code that matches no case leaves these views unchanged from the
                        // layout or the earlier load.
                        switch (resObject.data.status) {
                            case "1":
                                status.setText("待付款");
                                textLeft.setText("删除订单");
                                imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.scdd));
                                // The countdown is created only for a positive timeout; with zero
                                // or less the status line keeps its earlier text.
                                if (resObject.data.payTimeOut > 0L) {
                                    // payTimeOut is the remaining time in milliseconds, and onTick
                                    // fires about once a second.
                                    countDownTimer = new CountDownTimer(resObject.data.payTimeOut, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            if (null != ActivitySMWXOrderDetail.this) {
                                                // Minutes are the remainder after whole hours and
                                                // seconds the remainder after whole minutes, so
                                                // hours are not shown: 3,725,000 ms gives minute 2
                                                // and second 5, shown as 02:05.
                                                long minute = (millisUntilFinished - millisUntilFinished / (60 * 60 * 1000) * (60 * 60 * 1000)) / (60 * 1000);
                                                long second = (millisUntilFinished - millisUntilFinished / (60 * 1000) * (60 * 1000)) / 1000;
                                                statusmsg.setText("还剩" + String.format("%02d", minute) + ":" + String.format("%02d", second) + "订单自动关闭，请尽快完成支付");
                                            }

                                        }

                                        @Override
                                        public void onFinish() {
                                            // Reloading at the end lets the screen pick up
                                            // whatever status the server now reports, and that
                                            // reload cancels this timer before it redraws.
                                            getdata();
                                        }
                                    };
                                    countDownTimer.start();
                                }
                                break;
                            case "3":
                                status.setText("已完成");
                                statusmsg.setText("您的订单已完成，祝您体验愉快~");
                                // This case makes the button visible; every later case hides it,
                                // and the pending-payment case leaves it as it is.
                                btn.setVisibility(View.VISIBLE);
                                btn.setText("去评价");
                                textLeft.setText("删除订单");
                                imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.scdd));
                                break;
                            case "20":
                                status.setText("客户已预约");
                                statusmsg.setText("客户已预约");
                                btn.setVisibility(View.GONE);
                                textLeft.setText("取消订单");
                                imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.scdd));
                                break;
                            case "10":
                                status.setText("已评价");
                                statusmsg.setText("已评价");
                                btn.setVisibility(View.GONE);
                                textLeft.setText("取消订单");
                                imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.scdd));
                                break;
                            case "13":
                                status.setText("已取消");
                                statusmsg.setText("您的订单已取消，期待您下次再来~");
                                btn.setVisibility(View.GONE);
                                textLeft.setText("删除订单");
                                imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.scdd));
                                break;
                            case "22":
                                status.setText("服务中");
                                statusmsg.setText("请在服务结束后，进行结束评价~");
                                btn.setVisibility(View.GONE);
                                textLeft.setText("取消订单");
                                imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.scdd));
                                break;
                            case "23":
                                status.setText("已取消");
                                statusmsg.setText("您的订单已取消，期待您下次再来~");
                                btn.setVisibility(View.GONE);
                                textLeft.setText("删除订单");
                                imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.scdd));
                                break;
                            case "24":
                                status.setText("服务中");
                                statusmsg.setText("请在服务结束后，进行结束评价~");
                                btn.setVisibility(View.GONE);
                                textLeft.setText("取消订单");
                                imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.scdd));
                                break;
                        }

                        recyclerView3.setVerticalScrollBarEnabled(false);
                        recyclerView3.setHasFixedSize(true);
                        // Lists sub-orders, one row per subOrder entry, each with its own fee
                        // lines and two nested lists.
                        recyclerView3.setAdapter(new RecyclerView.Adapter() {
                            @NonNull
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_addfw, parent, false);
                                return new GoodsHolder(view);
                            }

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                GoodsHolder goodsHolder = (GoodsHolder) holder;
                                // Each row reads its sub-order at bind time, and the nested
                                // adapters below keep a reference to this same object.
                                CareOrderDetailBean.DataDTO data = resObject.data.subOrder.get(position);
                                goodsHolder.ordertime.setText(data.createTime);
                                // Traffic price and commission are shown with a leading minus as
                                // deductions from this sub-order.
                                goodsHolder.yhq.setText("-¥" + data.trafficPrice);
                                goodsHolder.fwf.setText("-¥" + data.totalCommission);
                                // Net income is parsed from the text form of both values, e.g. 100
                                // and 12.5 give 87.5; values whose text is not a number throw
                                // NumberFormatException.
                                Double sf = Double.parseDouble(String.valueOf(data.orderIncome)) - Double.parseDouble(String.valueOf(data.orderIncomeDed));
                                // String.valueOf of a Double always keeps a decimal part, so 100
                                // minus 0 shows "100.0".
                                goodsHolder.sfk.setText(String.valueOf(sf));
                                goodsHolder.recyclerView1.setVerticalScrollBarEnabled(false);
                                goodsHolder.recyclerView1.setHasFixedSize(true);
                                // The nested service-item list reuses the dish row layout and
                                // shows "name x num" and the total price.
                                goodsHolder.recyclerView1.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_movedishes, parent, false);
                                        return new GoodsHolder(view);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        GoodsHolder goodsHolder1 = (GoodsHolder) holder;
                                        CareOrderDetailBean.DataDTO.ServiceItemsDTO serviceItemsDTO = data.serviceItems.get(position);
                                        goodsHolder1.title.setText(serviceItemsDTO.name + "x" + serviceItemsDTO.num);
                                        goodsHolder1.price.setText("¥" + serviceItemsDTO.allPrice);
                                    }

                                    @Override
                                    public int getItemCount() {
                                        // A null service list gives an empty nested list.
                                        return data.serviceItems != null ? data.serviceItems.size() : 0;
                                    }
                                });

                                goodsHolder.recyclerView2.setVerticalScrollBarEnabled(false);
                                goodsHolder.recyclerView2.setHasFixedSize(true);
                                // A nested list of the sub-order's dishes, shown the same way as
                                // the top-level dish list.
                                goodsHolder.recyclerView2.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_movedishes, parent, false);
                                        return new GoodsHolder(view);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        GoodsHolder goodsHolder1 = (GoodsHolder) holder;
                                        CareOrderDetailBean.DataDTO.DishesList dishesList = data.dishesRefs.get(position);
                                        goodsHolder1.title.setText(dishesList.name + "x" + dishesList.num);
                                        goodsHolder1.price.setText("¥" + dishesList.allPrice);
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return data.dishesRefs != null ? data.dishesRefs.size() : 0;
                                    }
                                });
                            }

                            @Override
                            public int getItemCount() {
                                // A missing sub-order list leaves this list empty.
                                return resObject.data.subOrder != null ? resObject.data.subOrder.size() : 0;
                            }
                        });

                    } else {
                        // The server's message is shown and the previous content stays on screen.
                        Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Shown when the callback receives a null body.
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks and the onFinish reload from reaching views of a destroyed
        // activity; the field is cleared as well.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.text_left, R.id.btn, R.id.line_left, R.id.line_right})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * One holder type for all three row layouts; it looks up every known id, and those missing
     * from the inflated layout stay null, so each adapter must only use fields its own layout has.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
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
         * All lookups happen once when the row is created, so binding only sets text and adapters.
         */
        public GoodsHolder(View itemView) {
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
}
