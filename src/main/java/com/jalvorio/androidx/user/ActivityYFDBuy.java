/*
 * Shows a purchase screen with a one-unit and a three-unit price tier, an optional rice-point
 * deduction and a list of mall products. onCreate reads the stored balance into misl and then
 * starts two separate GET requests: getprice fills the tier labels and the price field, and
 * getdata builds the product list adapter. Tapping line1 or line2 sets count and highlights that
 * tier, and btn_kt opens a bottom sheet whose two rows call getpay with type "1" or "2". getpay
 * posts price, count and the deduction, then passes the reply to a WeChat PayReq or to an Alipay
 * PayTask, whose result returns through mHandler.
 */
package com.jalvorio.androidx.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.jalvorio.androidx.alipay.PayResult;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.AlipayDataBean;
import com.jalvorio.androidx.bean.CallsBean;
import com.jalvorio.androidx.bean.GetRobotTypeBean;
import com.jalvorio.androidx.bean.UsetUpBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.ActivityMallItemDetailNew;
import com.jalvorio.androidx.mall.ActivityYanxuanmall;
import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityYFDBuy extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.je1)
    TextView je1;
    @BindView(R.id.je2)
    TextView je2;
    @BindView(R.id.mili)
    CheckBox mili;
    @BindView(R.id.ml)
    TextView ml;
    @BindView(R.id.dkje)
    TextView dkje;
    @BindView(R.id.btn_kt)
    Button btnKt;
    @BindView(R.id.btn_sj)
    Button btnSj;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.line2)
    LinearLayout line2;


    /**
     * Set only in getprice's reply handler, so it stays 0 until that request succeeds; getpay
     * reads whatever value is current when it runs.
     */
    private int price;//机器的单价
    /**
     * Parsed from JalvorioApplication.getTlMoney in onCreate; getpay sends it only when the mili
     * box is checked.
     */
    private int misl = 0;//使用的米粒数量
    /**
     * Changed only by the line1 and line2 clicks; the starting value 1 matches the single-unit
     * tier.
     */
    private int count = 1;//档位 1 或者3




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_yfdbuy);
        ButterKnife.bind(this);

        // When the stored balance is null, neither request runs, so the prices and the product
        // list stay as the layout defines them. Example: a balance of "250" shows 250米粒 and, after
        // float division by 100, 2.5元.
        if (JalvorioApplication.getTlMoney() != null) {
            misl=Integer.parseInt(JalvorioApplication.getTlMoney());
            ml.setText(misl+"米粒");
            dkje.setText((Float.parseFloat(JalvorioApplication.getTlMoney())/100)+"元");
            getprice();
            getdata();
        }

    }

    /**
     * Reads the price list. A failed request is ignored, and a reply with an empty data list
     * leaves price and both labels unchanged.
     */
    private void getprice() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.GETROBOTTYPE)
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {

                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 if (response != null) {
                                     GetRobotTypeBean Bean = JSON.parseObject(response.toString(), GetRobotTypeBean.class);
                                     if (Bean.code == 200) {
                                         if (Bean.data.size()>0) {
                                             // Only the first entry's price is used. je2 shows
                                             // three times that value for the three-unit tier, so
                                             // a price of 99 gives 99 and 297.
                                             ActivityYFDBuy.this.price = Bean.data.get(0).price;
                                             je1.setText(String.valueOf(ActivityYFDBuy.this.price));
                                             je2.setText(String.valueOf(ActivityYFDBuy.this.price*3));
                                         }
                                     } else {
                                         // A non-200 code shows the server's message instead of
                                         // prices.
                                         Toast.makeText(mcontext, Bean.message, Toast.LENGTH_SHORT).show();
                                     }
                                 } else {
                                     Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                 }
                             }
                         }
                );
    }

    /**
     * Fetches the product list for the current user id and, on a 200 reply, installs a fresh
     * anonymous adapter over it. A non-200 reply and a failed request both leave the list as it
     * was.
     */
    private void getdata() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.GETSHENGJIPAGE + JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {

                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 if (response != null) {
                                     UsetUpBean usetUpBean = JSON.parseObject(response.toString(), UsetUpBean.class);
                                     if (usetUpBean.code == 200) {
                                         // The adapter captures this list directly; getItemCount
                                         // reports zero rows if the reply carried a null list.
                                         List<UsetUpBean.Data.Product> product = usetUpBean.data.product;
                                         recyclerView.setVerticalScrollBarEnabled(false);
                                         recyclerView.setHasFixedSize(true);
                                         // At most two decimals and no trailing zeros, so a
                                         // salePrice of 12.0 shows as "12" and 3.456 as "3.46".
                                         DecimalFormat decimalFormat = new DecimalFormat("#####0.##");
                                         RecyclerView.Adapter mAdapter = new RecyclerView.Adapter() {
                                             @NonNull
                                             @Override
                                             public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                                 // Inflated with attachToRoot false because
                                                 // RecyclerView attaches the row view itself.
                                                 View view = LayoutInflater.from(mcontext).inflate(R.layout.item_mine_mall_goods2, parent, false);
                                                 return new MyHolder1(view);
                                             }

                                             @Override
                                             public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                                 MyHolder1 myHolder1 = (MyHolder1) holder;
                                                 UsetUpBean.Data.Product records = product.get(position);
                                                 RequestOptions requestOptions = new RequestOptions().fitCenter().dontAnimate();
                                                 Glide.with(mcontext)  //加载图片
                                                         .asBitmap() //强制加载静态图片
                                                         .load(records.avatarUrl)
                                                         .apply(requestOptions)
                                                         .into(myHolder1.mallItemImg);
                                                 myHolder1.tvUpvalue.setText(AppUtils.toString(decimalFormat.format(records.salePrice) + "粒子能量"));//价格
                                                 myHolder1.mallItemTitle.setText(AppUtils.toString(records.name));
                                                 myHolder1.mallPrice.setText(AppUtils.toString(decimalFormat.format(records.salePrice)));//到手价
                                                 // The zt marker is shown only for a non-null,
                                                 // non-empty video URL.
                                                 if (records.videoUrl != null && !records.videoUrl.isEmpty()) {
                                                     myHolder1.zt.setVisibility(View.VISIBLE);
                                                 } else {
                                                     myHolder1.zt.setVisibility(View.GONE);
                                                 }
                                                 // The tag row is hidden for both null and empty
                                                 // tags, but the tag text below is still set through
                                                 // AppUtils.toString.
                                                 if (records.tags == null) {
                                                     myHolder1.line.setVisibility(View.GONE);
                                                 } else {
                                                     if (records.tags.isEmpty()) {
                                                         myHolder1.line.setVisibility(View.GONE);
                                                     } else {
                                                         myHolder1.line.setVisibility(View.VISIBLE);
                                                     }
                                                 }
                                                 myHolder1.tag.setText(AppUtils.toString(records.tags));//活动或优惠券
                                                 myHolder1.xl.setText("已售" + AppUtils.toString(records.saleNum) + "件");

                                                 // Each bind sets a new listener that opens the
                                                 // detail screen with this row's id under
                                                 // "MALLITEMID".
                                                 myHolder1.itemView.setOnClickListener(new View.OnClickListener() {
                                                     @Override
                                                     public void onClick(View v) {
                                                         Intent intent = new Intent(mcontext, ActivityMallItemDetailNew.class);
                                                         intent.putExtra("MALLITEMID", records.id);
                                                         startActivity(intent);
                                                     }
                                                 });
                                             }

                                             @Override
                                             public int getItemCount() {
                                                 if (product != null) {
                                                     return product.size();
                                                 } else {
                                                     return 0;
                                                 }
                                             }
                                         };
                                         recyclerView.setAdapter(mAdapter);
                                     }
                                 } else {
                                     Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                 }
                             }
                         }
                );

    }

    /**
     * Both tier rows first call chongzhi to reset both backgrounds to the gray stroke, so only the
     * row just tapped keeps stroke_fen. The tier choice lives only in count and is read later by
     * getpay.
     */
    @OnClick({R.id.iv_back, R.id.btn_kt, R.id.btn_sj, R.id.line1, R.id.line2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_kt:
                showPaydialog();
                break;
            case R.id.btn_sj:
                startActivity(new Intent(mcontext, ActivityYanxuanmall.class));
                break;
            case R.id.line1:
                chongzhi();
                line1.setBackground(getResources().getDrawable(R.drawable.stroke_fen));
                count = 1;
                break;
            case R.id.line2:
                chongzhi();
                line2.setBackground(getResources().getDrawable(R.drawable.stroke_fen));
                count = 3;
                break;
        }
    }

    /**
     * Builds a new bottom sheet on every tap. The two pay rows start a request without closing the
     * sheet; only tv_cancel dismisses it.
     */
    private void showPaydialog() {
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext,R.style.BottomDialog);
        View contentView = View.inflate(mcontext, R.layout.pay_view_dialog, null);
        contentView.findViewById(R.id.ll_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getpay("1");
            }
        });
        contentView.findViewById(R.id.ll_zhifubao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getpay("2");
            }
        });

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.cancel();
            }
        });

        shareDialog.setContentView(contentView);
        shareDialog.show();
    }

    /**
     * Sends the order with the current price, count and deduction. isTL stays "0" unless mili is
     * checked, in which case the whole misl balance is sent. Both callbacks stop the loading
     * indicator before anything else. The reply's format depends on payType, so it is parsed into
     * CallsBean for "1" and AlipayDataBean otherwise.
     */
    private void getpay(String payType) {
        String isTL="0";
        if (mili.isChecked()){
            isTL=String.valueOf(misl);
        }
        startLoading("");
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.YFDBUY)
                .addParams("body", "云发单机器人")
                .addParams("payType",payType)
                .addParams("subject", "云发单机器人")
                .addParams("robotTypeEnum","SMALL")
                .addParams("totalAmount", String.valueOf(price))
                .addParams("itemPrice", String.valueOf(price))
                .addParams("count", String.valueOf(count))
                .addParams("riceDeductionPrice", isTL)
                .addParams("userId",  JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response!=null){
                                // payType is captured from the enclosing call, so the reply is
                                // read the same way the order was requested.
                                if (payType.equals("1")){
                                    CallsBean callsBean = JSON.parseObject(response.toString(), CallsBean.class);
                                    if (callsBean.code == 200) {
                                        // Copies the server-signed fields into a PayReq and sends
                                        // it through the shared CommConfig.wx_api.
                                        PayReq request = new PayReq();
                                        request.appId = callsBean.data.appId;
                                        request.partnerId = callsBean.data.partnerId;
                                        request.prepayId = callsBean.data.prepayId;
                                        request.packageValue = "Sign=WXPay";
                                        request.nonceStr = callsBean.data.nonceStr;
                                        request.timeStamp = callsBean.data.timeStamp;
                                        request.sign = callsBean.data.sign;
                                        request.extData = "phonePay";
                                        CommConfig.wx_api.sendReq(request);
                                    } else {
                                        Toast.makeText(mcontext, callsBean.message, Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    AlipayDataBean bean = JSON.parseObject(response,AlipayDataBean.class);
                                    if (bean.getCode()==200){
                                        String orderInfo=bean.getData();
                                        // payV2 runs on a new worker thread, and its result map is
                                        // posted to mHandler so the toast is shown on the thread
                                        // that created the handler.
                                        Runnable payRunnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                PayTask alipay = new PayTask(ActivityYFDBuy.this);
                                                Map<String, String> result = alipay.payV2(orderInfo,true);
                                                Message msg = new Message();
                                                msg.what=SDK_PAY_FLAG;
                                                msg.obj=result;
                                                mHandler.sendMessage(msg);
                                            }
                                        };
                                        Thread payThread = new Thread(payRunnable);
                                        payThread.start();
                                    }else {
                                        Toast.makeText(mcontext, bean.message, Toast.LENGTH_SHORT).show();
                                    }
                                }
                        }else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Resets both tier rows to the gray stroke; the onClick cases then highlight the chosen one.
     */
    private void chongzhi() {
        line1.setBackground(getResources().getDrawable(R.drawable.stroke_gray15));
        line2.setBackground(getResources().getDrawable(R.drawable.stroke_gray15));
    }
    /**
     * Tags messages from the payment thread so that handleMessage ignores any other message.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler =new Handler(){
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // resultInfo is read but not used by either branch.
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为 "9000" 则代表 支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    //支付成功
                    Toast.makeText(mcontext, "支付成功!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mcontext, "支付失败，请检查!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Holds the row views of item_mine_mall_goods2 so onBindViewHolder can fill them without
     * looking them up again.
     */
    public static class MyHolder1 extends RecyclerView.ViewHolder {

        private RoundedImageView mallItemImg;


        private TextView mallItemTitle, mallPrice, tag, xl, tvUpvalue;
        private ImageView zt;
        private LinearLayout line;

        public MyHolder1(@NonNull View itemView) {
            super(itemView);

            mallItemImg = itemView.findViewById(R.id.mallItemImg);
            zt = itemView.findViewById(R.id.zt);
            line = itemView.findViewById(R.id.line);
            mallItemTitle = itemView.findViewById(R.id.mallItemTitle);
            tvUpvalue = itemView.findViewById(R.id.tvUpvalue);
            mallPrice = itemView.findViewById(R.id.mallPrice);
            tag = itemView.findViewById(R.id.tag);
            xl = itemView.findViewById(R.id.xl);
        }
    }

}
