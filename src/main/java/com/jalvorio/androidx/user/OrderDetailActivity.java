/*
 * Shows the details of one order, with its content chosen by the "name" intent extra. Codes
 * "999"/"998" fetch an order from ORDERDETAIL through getsc and keep it in resObject. Codes
 * "9"/"11"/"98" fill the views straight from an OrderInfoBean.Data passed in the intent. Codes
 * "10"/"997" fetch from HWDETAIL through gethw and build one view per returned entry. onClick
 * routes clicks by the same code to the delete dialogs, repayment, the cart request or other
 * screens. Repayment runs from a bottom sheet through getpay, then to either a WeChat PayReq or an
 * Alipay PayTask whose result comes back through mHandler.
 */
package com.jalvorio.androidx.user;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.MainActivity;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.alipay.PayResult;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.AlipayDataBean;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.CallsBean;
import com.jalvorio.androidx.bean.HWOrderBean;
import com.jalvorio.androidx.bean.MallShopCartBean;
import com.jalvorio.androidx.bean.OrderDetailBean;
import com.jalvorio.androidx.bean.OrderInfoBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.home.MemberdiscountActivity;
import com.jalvorio.androidx.home.TuanYouActivity;
import com.jalvorio.androidx.mall.ActivityMallItemDetailNew;
import com.jalvorio.androidx.util.CodeUtils;
import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * The flow starts in onCreate, which reads the intent and picks one loading path; every later
 * click depends on the code it stored in name1.
 */
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.sm)
    TextView sm;
    @BindView(R.id.je)
    TextView je;
    @BindView(R.id.yf)
    TextView yf;
    @BindView(R.id.spze)
    TextView spze;
    @BindView(R.id.sfk)
    TextView sfk;
    @BindView(R.id.orderid)
    TextView orderid;
    @BindView(R.id.paytype)
    TextView paytype;
    @BindView(R.id.xdtime)
    TextView xdtime;
    @BindView(R.id.zftime)
    TextView zftime;
    @BindView(R.id.dz)
    TextView dz;
    @BindView(R.id.wlxx)
    TextView wlxx;
    @BindView(R.id.btn_l)
    Button btnL;
    @BindView(R.id.relat)
    RelativeLayout relat;
    @BindView(R.id.btn_r)
    Button btnR;
    /**
     * Order id from the intent's "id" extra; each request sends it under its own parameter name:
     * tradeId, id, trade_id or noid.
     */
    private String id;
    /**
     * Order-kind code from the intent's "name" extra; onCreate and onClick call equals on it, so
     * the extra must be present or both throw.
     */
    private String name1;
    /**
     * Only getsc assigns this field. For every other order kind it stays null, which is why the
     * mall paths in onClick and shopcardAdd check it before reading data.
     */
    private OrderDetailBean resObject;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.ts)
    TextView ts;
    @BindView(R.id.line_1)
    LinearLayout line1;
    @BindView(R.id.qtje)
    TextView qtje;
    @BindView(R.id.fz)
    TextView fz;
    @BindView(R.id.pintuan)
    TextView pintuan;
    @BindView(R.id.syxz)
    TextView syxz;
    @BindView(R.id.line_2)//状态2码
    LinearLayout line2;
    /**
     * Container that gethw fills with one inflated view per returned entry; it is only appended
     * to, never cleared.
     */
    @BindView(R.id.line_3)
    LinearLayout line3;
    @BindView(R.id.shdz)
    ImageView shdz;
    /**
     * The copy handlers reassign this and cm each time; the clip is read back right after it is
     * set, to pass the same text to JalvorioApplication.setCopyStr.
     */
    ClipData mClipData;
    ClipboardManager cm;
    /**
     * Value of msg.what for the Alipay result message, so handleMessage can tell it apart; any
     * other value is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so the pay thread in getpay can post its result here and the toasts run on the UI
     * thread.
     */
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
                        Toast.makeText(mcontext, "支付成功!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mcontext, "支付失败，请检查!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Must come after setContentView, because ButterKnife looks the bound views up in the
        // layout that call inflates.
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        name1 = getIntent().getStringExtra("name");

        // Any code outside the listed ones matches no branch, so the screen keeps its layout
        // defaults and loads nothing.
        if (name1.equals("999") || name1.equals("998")) {
            getsc();
        } else if (name1.equals("9") || name1.equals("11") || name1.equals("98")) {
            // For these kinds every value is already in the intent, so no request is made and
            // there is no loading indicator.
            line1.setVisibility(View.GONE);
            btnRight.setText("再来一单");
            btnR.setText("再来一单");
            if (name1.equals("加油")){
                btnRight.setText("再次加油");
                btnR.setText("再次加油");
                btnL.setVisibility(View.GONE);
            }
            qtje.setText("超级抵用券");
            // The "data" extra must hold an OrderInfoBean.Data; isAutoRecharge and tkStatus are
            // then read through equals and switch, so both must be non-null.
            OrderInfoBean.Data itemdata = (OrderInfoBean.Data) getIntent().getSerializableExtra("data");
            // Only the exact string "1" shows the pintuan label; any other value, including "0",
            // hides it.
            if (itemdata.isAutoRecharge.equals("1")) {
                pintuan.setVisibility(View.VISIBLE);
                pintuan.setText("自动缴费");
            } else {
                pintuan.setVisibility(View.GONE);
            }
            status.setText(itemdata.tkStatusStr);
            // tkStatus selects the hint in ts; the reason text is concatenated in, so a null
            // reason appears as "null". Any status not listed, such as "4", leaves ts unchanged.
            // Example: tkStatus "5" with reason "timeout" gives "您的订单充值失败  失败原因（timeout)".
            switch (itemdata.tkStatus) {
                case "3":
                    ts.setText("您的订单已完成，祝您生活愉快");
                    break;
                case "5":
                    ts.setText("您的订单充值失败  失败原因（" + itemdata.thirdPartyReturnReason + ")");
                    break;
                case "6":
                    ts.setText("您的订单正在充值，请耐心等待");
                    break;
                case "7":
                    ts.setText("您的订单已退款，祝您生活愉快  失败原因（" + itemdata.thirdPartyReturnReason + ")");
                    break;
                case "8":
                    ts.setText("您的订单退款失败  失败原因（" + itemdata.thirdPartyReturnReason + ")");
                    break;
                case "9":
                    ts.setText("您的订单已退款，祝您生活愉快  失败原因（" + itemdata.thirdPartyReturnReason + ")");
                    break;
            }
            //图片
            Glide.with(mcontext).asBitmap().load(itemdata.avatar).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(img);
            title.setText(itemdata.title);
            je.setText(itemdata.payPrice);
            sm.setText(itemdata.channel);
            spze.setText(itemdata.money);
            // AppUtils.toString converts cdKeyDeductionPrice before display, whereas the other
            // setText calls in this branch pass their fields directly.
            yf.setText(AppUtils.toString(itemdata.cdKeyDeductionPrice));
            sfk.setText(itemdata.payPrice);
            orderid.setText(itemdata.tradeId);
            xdtime.setText(itemdata.tkCreateTime);
            paytype.setText(itemdata.payTypeStr);
            zftime.setText(itemdata.tkPaidTime);
        } else if (name1.equals("10") || name1.equals("997")) {
            line1.setVisibility(View.GONE);
            btnRight.setText("再来一单");
            qtje.setText("合计优惠");
            gethw();
        }
    }

    /**
     * Posts the order id as tradeId to URL_BASE + HWDETAIL without a token header. A network error
     * only hides the loading indicator, and a response whose code is not 200 changes nothing on
     * screen.
     */
    private void gethw() {
        startLoading("");
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.HWDETAIL)
                .addParams("tradeId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String json, int i) {
                        stopLoading();
                        if (json != null) {
                            // This local shadows the resObject field, so the field stays null for
                            // these order kinds; the click listeners below capture this local
                            // instead.
                            HWOrderBean resObject = JSON.parseObject(json.toString(), HWOrderBean.class);
                            if (resObject.code == 200) {
                                status.setText(resObject.data.order.tkStatusStr);
                                ts.setText(resObject.data.goods.qualityGuaranteeperiod);
                                btnR.setText("再来一单");
                                //图片
                                Glide.with(mcontext).asBitmap().load(resObject.data.order.productImg).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(img);
                                title.setText(resObject.data.order.productName);
                                je.setText(resObject.data.order.payAmount);
                                num.setText("x" + resObject.data.order.productCount);
                                sfk.setText(resObject.data.order.payAmount);
                                spze.setText(resObject.data.order.payAmount);
                                orderid.setText(resObject.data.order.orderId);
                                xdtime.setText(resObject.data.order.createTime);
                                paytype.setText(resObject.data.payType);
                                zftime.setText(resObject.data.order.payTime);
                                syxz.setText(resObject.data.goods.useExplain);
                                // Card views are built only when rechargeType is 1 and detail.data
                                // is non-null; line2 is then shown even if the list is empty.
                                if (resObject.data.order.rechargeType == 1) {
                                    if (resObject.data.detail.data != null) {
                                        line2.setVisibility(View.VISIBLE);
                                        for (int a = 0; a < resObject.data.detail.data.size(); a++) {
                                            // cardType picks the layout for each entry. 0 and 2
                                            // draw uniqueCode as a QR code, and 1 draws it as a
                                            // barcode in the txm view of the same hw_order4
                                            // layout. 3 shows linkUrl and 4 shows cardPwd, each
                                            // with one copy button. 5 shows cardNo and cardPwd
                                            // with a copy button for each. Any other type adds no
                                            // view for that entry.
                                            switch (resObject.data.detail.data.get(a).cardType) {
                                                case 0:
                                                    // Inflated with a null parent, so the root's layout
                                                    // params are dropped and line3 applies its own
                                                    // defaults when addView attaches it.
                                                    View view4 = getLayoutInflater().inflate(R.layout.hw_order4, null);
                                                    ImageView qrcode = view4.findViewById(R.id.qrcode);
                                                    qrcode.setImageBitmap(CodeUtils.createQrcode(resObject.data.detail.data.get(a).uniqueCode));
                                                    line3.addView(view4);
                                                    break;
                                                case 1:
                                                    View view3 = getLayoutInflater().inflate(R.layout.hw_order4, null);
                                                    ImageView txm = view3.findViewById(R.id.txm);
                                                    txm.setImageBitmap(CodeUtils.createBarcode(resObject.data.detail.data.get(a).uniqueCode));
                                                    line3.addView(view3);
                                                    break;
                                                case 2:
                                                    View view2 = getLayoutInflater().inflate(R.layout.hw_order4, null);
                                                    ImageView qrcode1 = view2.findViewById(R.id.qrcode);
                                                    qrcode1.setImageBitmap(CodeUtils.createQrcode(resObject.data.detail.data.get(a).uniqueCode));
                                                    line3.addView(view2);
                                                    break;
                                                case 3:
                                                    View view1 = getLayoutInflater().inflate(R.layout.hw_order2, null);
                                                    TextView rhm2 = view1.findViewById(R.id.rhm2);
                                                    Button btn_fz2 = view1.findViewById(R.id.btn_fz2);
                                                    rhm2.setText(resObject.data.detail.data.get(a).linkUrl);
                                                    // The anonymous listener can only capture an
                                                    // effectively final variable, so the loop index is
                                                    // copied. The click reads the list at that index
                                                    // when it fires, not when the view is built.
                                                    int finalA = a;
                                                    btn_fz2.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            cm = (ClipboardManager) mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
                                                            mClipData = ClipData.newPlainText("text", resObject.data.detail.data.get(finalA).linkUrl);
                                                            cm.setPrimaryClip(mClipData);
                                                            // Same copy sequence as the fz button in onClick:
                                                            // clipboard, then JalvorioApplication.setCopyStr,
                                                            // then a toast.
                                                            JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());
                                                            AppUtils.ToastCustom(mcontext, "复制成功!", 1);
                                                        }
                                                    });
                                                    line3.addView(view1);
                                                    break;
                                                case 4:
                                                    View view = getLayoutInflater().inflate(R.layout.hw_order1, null);
                                                    TextView rhm1 = view.findViewById(R.id.rhm1);
                                                    Button btn_fz1 = view.findViewById(R.id.btn_fz1);
                                                    rhm1.setText(resObject.data.detail.data.get(a).cardPwd);

                                                    // Same captured-index pattern as case 3; the copied
                                                    // value is the card password rather than the link.
                                                    int finalA1 = a;
                                                    btn_fz1.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            cm = (ClipboardManager) mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
                                                            mClipData = ClipData.newPlainText("text", resObject.data.detail.data.get(finalA1).cardPwd);
                                                            cm.setPrimaryClip(mClipData);
                                                            JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());
                                                            AppUtils.ToastCustom(mcontext, "复制成功!", 1);
                                                        }
                                                    });
                                                    line3.addView(view);
                                                    break;
                                                case 5:
                                                    View view6 = getLayoutInflater().inflate(R.layout.hw_order3, null);
                                                    TextView kh = view6.findViewById(R.id.kh);
                                                    TextView ma = view6.findViewById(R.id.ma);
                                                    Button btn_fz3 = view6.findViewById(R.id.btn_fz3);
                                                    Button btn_fz4 = view6.findViewById(R.id.btn_fz4);
                                                    kh.setText(resObject.data.detail.data.get(a).cardNo);
                                                    ma.setText(resObject.data.detail.data.get(a).cardPwd);

                                                    // Both copy buttons of this entry share the one
                                                    // captured index, and one copies cardNo while the
                                                    // other copies cardPwd.
                                                    int finalA2 = a;
                                                    btn_fz3.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            cm = (ClipboardManager) mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
                                                            mClipData = ClipData.newPlainText("text", resObject.data.detail.data.get(finalA2).cardNo);
                                                            cm.setPrimaryClip(mClipData);
                                                            JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());
                                                            AppUtils.ToastCustom(mcontext, "复制成功!", 1);
                                                        }
                                                    });

                                                    btn_fz4.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            cm = (ClipboardManager) mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
                                                            mClipData = ClipData.newPlainText("text", resObject.data.detail.data.get(finalA2).cardPwd);
                                                            cm.setPrimaryClip(mClipData);
                                                            JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());
                                                            AppUtils.ToastCustom(mcontext, "复制成功!", 1);
                                                        }
                                                    });
                                                    line3.addView(view6);
                                                    break;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Only a null body reaches this toast; a body that fails to parse
                            // makes parseObject throw instead.
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Static helper returning "" for a timestamp of 0. Any other value is treated as milliseconds
     * since the epoch and formatted with the given pattern in the device's default locale and time
     * zone. Example: formatData("yyyy", 0) returns "", while a non-zero stamp yields its year.
     */
    public static String formatData(String dataFormat, long timeStamp) {
        if (timeStamp == 0) {
            return "";
        }
        return new SimpleDateFormat(dataFormat).format(new Date(timeStamp));
    }

    /**
     * Posts the order id with the user token to URL_BASE1 + ORDERDETAIL and stores the parsed
     * result in the resObject field. onClick and shopcardAdd later read that field, so they do
     * nothing useful before this response arrives.
     */
    private void getsc() {
        startLoading("");
        OkHttpUtils.post().url(CommConfig.URL_BASE1 + CommConfig.ORDERDETAIL)
                .addParams("id", id)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String json, int i) {
                        stopLoading();
                        if (json != null) {
                            resObject = JSON.parseObject(json.toString(), OrderDetailBean.class);
                            if (resObject.code == 200) {
                                // Shipping details are shown only when expressName is non-null;
                                // otherwise wlxx keeps its layout text.
                                if (resObject.data.expressName != null) {
                                    wlxx.setText(resObject.data.expressName + "  " + resObject.data.expressOdd);
                                }
                                // status sets the status label and the two button captions.
                                // Statuses 2, 3 and 98 also hide btnL. These same values decide
                                // what btn_r does in onClick: 0 opens repay, 3, 97 and 98 open the
                                // item page, and 1 and 2 do nothing. Any other status leaves the
                                // labels at their layout defaults.
                                switch (resObject.data.status) {
                                    case 0:
                                        status.setText("未付款");
                                        btnL.setText("取消订单");
                                        btnR.setText("立即付款");
                                        break;
                                    case 1:
                                        status.setText("待发货");
                                        btnL.setText("取消订单");
                                        btnR.setText("确定收货");
                                        break;
                                    case 2:
                                        status.setText("待收货");
                                        btnL.setText("查看物流");
                                        btnL.setVisibility(View.GONE);
                                        btnR.setText("确定收货");
                                        break;
                                    case 3:
                                        status.setText("已完成");
                                        btnL.setText("查看物流");
                                        btnL.setVisibility(View.GONE);
                                        btnR.setText("再次购买");
                                        break;
                                    case 97:
                                        status.setText("已取消");
                                        btnL.setText("删除订单");
                                        btnR.setText("再次购买");
                                        break;
                                    case 98:
                                        status.setText("已退款");
                                        btnL.setText("查看物流");
                                        btnL.setVisibility(View.GONE);
                                        btnR.setText("再次购买");
                                        break;
                                }
                                name.setText(resObject.data.name + "  " + resObject.data.mobile);
                                dz.setText(resObject.data.province + "" + resObject.data.city + "" + resObject.data.county + "" + resObject.data.addr);
                                //图片
                                Glide.with(mcontext).asBitmap().load(resObject.data.goodsList.get(0).goodImage).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(img);
                                title.setText(resObject.data.goodsList.get(0).goodName);
                                // Concatenating with "" turns the numeric fields into strings;
                                // passing an int to setText directly would be treated as a string
                                // resource id.
                                je.setText("" + resObject.data.goodsList.get(0).goodSkuPrice);
                                sm.setText(resObject.data.goodsList.get(0).goodSkuName);
                                num.setText("x" + resObject.data.goodsList.get(0).goodCount);
                                spze.setText("" + resObject.data.totalPrice);
                                sfk.setText("" + resObject.data.totalPrice);
                                orderid.setText(resObject.data.id);
                                xdtime.setText(resObject.data.createTime);
                                // A null payTime shows the unpaid label instead of an empty field.
                                if (resObject.data.payTime != null) {
                                    zftime.setText(resObject.data.payTime);
                                } else {
                                    zftime.setText("未支付");
                                }
                                // paymethod 0, 1 and 2 map to cash on delivery, WeChat Pay and
                                // Alipay; any other value falls to the default and shows the
                                // unpaid label.
                                switch (resObject.data.paymethod) {
                                    case 0:
                                        paytype.setText("货到付款");
                                        break;
                                    case 1:
                                        paytype.setText("微信支付");
                                        break;
                                    case 2:
                                        paytype.setText("支付宝支付");
                                        break;
                                    default:
                                        paytype.setText("未支付");
                                        break;
                                }
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Dispatches first by view id and then by name1, so one button can do different things for
     * different order kinds. Codes the inner branches do not list fall through and do nothing.
     */
    @OnClick({R.id.iv_back, R.id.btn_l, R.id.btn_r, R.id.fz, R.id.btn_right, R.id.btn_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_l:
                // For mall orders btn_l does nothing here, even though getsc labels it for
                // cancelling or deleting. Codes "9"/"11" and "98" open different confirm dialogs
                // because they post to different endpoints.
                if (!name1.equals("999") && !name1.equals("998")) {
                    if (name1.equals("9") || name1.equals("11")) {
                        delOrder3(id);
                    } else if (name1.equals("98")) {
                        delOrder2(id);
                    }
                }
                break;
            case R.id.btn_r:
                if (name1.equals("999") || name1.equals("998")) {
                    // Guards the case where getsc has not answered yet or failed, since resObject
                    // is only set from its response.
                    if (resObject == null || resObject.data == null) {
                        break;
                    }
                    switch (resObject.data.status) {
                        case 0:

                            repay(id);

                            break;
                        case 1:

                            break;
                        case 2:

                            break;
                        case 3:
                        case 97:
                        case 98:
                            Intent intent = new Intent(mcontext, ActivityMallItemDetailNew.class);
                            // Opens the item page for the first product's SKU id, the same item
                            // shown on this screen.
                            intent.putExtra("MALLITEMID", resObject.data.goodsList.get(0).goodSkuId);
                            startActivity(intent);
                            break;
                    }
                } else if (name1.equals("9") || name1.equals("11")) {
                    Intent intent = new Intent(mcontext, MainActivity.class);
                    // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity already runs in this task, the
                    // activities above it, this one included, are finished and it is brought
                    // forward.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                } else if (name1.equals("10") || name1.equals("997")) {
                    // Compares against the text gethw copied from the server's tkStatusStr. When
                    // it equals "待支付" the click does nothing; any other text, including the layout
                    // default before the response, opens MemberdiscountActivity.
                    if (status.getText().toString().equals("待支付")) {

                    } else {
                        startActivity(new Intent(mcontext, MemberdiscountActivity.class));
                    }

                } else if (name1.equals("98")) {
                    startActivity(new Intent(mcontext, TuanYouActivity.class));
                }
                break;
            case R.id.fz:
                // Copies whatever orderid currently shows, so before a load finishes it copies the
                // layout text.
                cm = (ClipboardManager) mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("text", orderid.getText().toString());
                cm.setPrimaryClip(mClipData);
                JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());
                AppUtils.ToastCustom(mcontext, "复制成功!", 1);
                break;
            case R.id.btn_right:
                // Mall orders add the first product to the cart again; the other kinds navigate
                // the same way btn_r does, except that "10"/"997" skip the status check here.
                if (name1.equals("999") || name1.equals("998")) {
                    shopcardAdd();
                } else if (name1.equals("9") || name1.equals("11")) {

                    Intent intent = new Intent(mcontext, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (name1.equals("10") || name1.equals("997")) {
                    startActivity(new Intent(mcontext, MemberdiscountActivity.class));
                } else if (name1.equals("98")) {
                    startActivity(new Intent(mcontext, TuanYouActivity.class));
                }
                break;
        }
    }

    /**
     * Asks for confirmation, then posts trade_id with show set to "0" to URL_BASE +
     * UPDATESPECIALID. Only a 200 code closes the screen. Other codes and network errors close
     * nothing and show nothing.
     */
    private void delOrder3(String trade_id) {
        new AlertDialog.Builder(mcontext).setTitle("")
                .setMessage("是否确定取消/删除该订单？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface di, int i) {
                        di.dismiss();
                    }
                }).setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface di, int i) {
                        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.UPDATESPECIALID)
                                .addParams("trade_id", trade_id)
                                .addParams("show", "0")
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int i) {
                                    }

                                    @Override
                                    public void onResponse(String json, int i) {
                                        if (json != null) {
                                            BaseBean resObject = JSON.parseObject(json.toString(), BaseBean.class);
                                            if (resObject.code == 200) {
                                                finish();
                                            }
                                        } else {
                                            Toast.makeText(mcontext, "数据读取错误!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }
                }).show();
    }

    /**
     * Same confirm-then-post flow as delOrder3, but it posts to URL_BASE + CANCEL and sends the id
     * as noid, with no show parameter.
     */
    private void delOrder2(String trade_id) {
        new AlertDialog.Builder(mcontext).setTitle("")
                .setMessage("是否确定取消/删除该订单？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface di, int i) {
                        di.dismiss();
                    }
                }).setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface di, int i) {
                        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.CANCEL)
                                .addParams("noid", trade_id)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int i) {
                                    }

                                    @Override
                                    public void onResponse(String json, int i) {
                                        if (json != null) {
                                            BaseBean resObject = JSON.parseObject(json.toString(), BaseBean.class);
                                            if (resObject.code == 200) {
                                                finish();
                                            }
                                        } else {
                                            Toast.makeText(mcontext, "数据读取错误!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }
                }).show();
    }

    /**
     * Shows a bottom sheet of payment choices: the WeChat row calls getpay with "1" and the Alipay
     * row with "2". Only the cancel row dismisses the sheet.
     */
    private void repay(String ordersId) {

        BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        View shareView = View.inflate(mcontext, R.layout.pay_view_dialog, null);

        shareView.findViewById(R.id.ll_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getpay("1", ordersId);
            }
        });

        shareView.findViewById(R.id.ll_zhifubao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getpay("2", ordersId);
            }
        });
        shareView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.cancel();
            }
        });
        shareDialog.setContentView(shareView);
        shareDialog.show();
    }

    /**
     * Posts id, paymethod, platform "2" and the user token to URL_BASE + REPAY. The response is
     * parsed into a different bean for each payType: "1" as CallsBean for WeChat, and any other
     * value as AlipayDataBean. Network errors are ignored.
     */
    private void getpay(String payType, String id) {
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.REPAY)
                .addParams("id", id)
                .addParams("paymethod", payType)
                .addParams("platform", "2")
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String json, int i) {
                        if (json != null) {

                            if (payType.equals("1")) {
                                CallsBean resObject = JSON.parseObject(json.toString(), CallsBean.class);
                                if (resObject.code == 200) {

                                    PayReq req = new PayReq();
                                    req.appId = resObject.data.appId;
                                    req.partnerId = resObject.data.partnerId;
                                    req.prepayId = resObject.data.prepayId;
                                    // The WeChat SDK expects this fixed package value for app
                                    // payments, while the signed fields come from the server.
                                    req.packageValue = "Sign=WXPay";
                                    req.nonceStr = resObject.data.nonceStr;
                                    req.timeStamp = resObject.data.timeStamp;
                                    req.sign = resObject.data.sign;
                                    // extData is returned with the WeChat payment response, so
                                    // whatever receives that response can tell it came from this
                                    // phone-pay flow.
                                    req.extData = "phonePay";
                                    // Hands the request to the shared API object in CommConfig;
                                    // the result arrives in the WeChat response callback, not in
                                    // this activity.
                                    CommConfig.wx_api.sendReq(req);

                                } else {
                                    Toast.makeText(mcontext, resObject.message, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                AlipayDataBean resObject = JSON.parseObject(json, AlipayDataBean.class);
                                if (resObject.getCode() == 200) {
                                    final String orderInfo = resObject.getData();   // 订单信息

                                    // payV2 blocks until the Alipay flow finishes, so it runs on a
                                    // new thread and hands the result to mHandler rather than
                                    // touching views itself.
                                    Runnable payRunnable = new Runnable() {

                                        @Override
                                        public void run() {
                                            PayTask alipay = new PayTask(OrderDetailActivity.this);
                                            // The second argument asks the SDK to show its own
                                            // loading indicator while it works.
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
                                    Toast.makeText(mcontext, resObject.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void shopcardAdd() {
        if (resObject == null || resObject.data == null) {
            return;
        }
        // Adds one unit of the first product, by goodId and goodSkuId, to the cart at
        // URL_MALL_BASE + MALL_SHOPCART_ADD with the user token. It does nothing until getsc has
        // set resObject.
        String urlPath = CommConfig.URL_MALL_BASE + CommConfig.MALL_SHOPCART_ADD;
        Map<String, String> map = new HashMap<>();
        map.put("goodId", resObject.data.goodsList.get(0).goodId);
        map.put("goodSkuId", resObject.data.goodsList.get(0).goodSkuId);
        map.put("num", "1");
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(urlPath).addHeader("token", JalvorioApplication.getUserToken());
        postFormBuilder.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
            }

            @Override
            public void onResponse(String json, int i) {
                if (json != null) {
                    Log.e(JalvorioApplication.LOG_FLAG, "网络返回2：" + json);
                    MallShopCartBean bean = JSON.parseObject(json, MallShopCartBean.class);
                    // The server's msg is shown whatever the outcome, so success and failure both
                    // reach the user through this toast.
                    Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Result codes 0 to 4 are passed up unchanged with an empty intent, and this screen then
     * closes. Any other code, such as RESULT_OK (-1), keeps it open. Code 0 is also
     * RESULT_CANCELED, so a child closed with back also closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent = new Intent();
        switch (resultCode) {
            case 0:
                setResult(0, intent);
                finish();
                break;
            case 1:
                setResult(1, intent);
                finish();
                break;
            case 2:
                setResult(2, intent);
                finish();
                break;
            case 3:
                setResult(3, intent);
                finish();
                break;
            case 4:
                setResult(4, intent);
                finish();
                break;
        }
    }
}
