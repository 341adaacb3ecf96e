/*
 * Runs a membership purchase screen: it loads the user's profile, account balance and a list of
 * price plans from the server, shows the plans in a RecyclerView and takes payment by WeChat,
 * Alipay or account balance. The chosen plan is tracked twice, as selectedPosition and as the
 * issclect flag on each plan item, and getpay reads data.get(selectedPosition) for the amount and
 * recharge type. Payment starts at the pay button through showPaydialog, which collects the pay
 * type, and for balance a password into password1, before calling getpay. Alipay's payV2 runs on a
 * worker thread and posts its result map to mHandler. The success paths refresh the member info
 * and pick a result dialog from roleType.
 */
package com.jalvorio.androidx.vip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.jalvorio.androidx.alipay.PayResult;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.AlipayDataBean;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.CallsBean;
import com.jalvorio.androidx.bean.GetAccountMsgBean;
import com.jalvorio.androidx.bean.GetPriceBean;
import com.jalvorio.androidx.bean.MemberDataBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.DialogManager;
import com.jalvorio.androidx.custom.DialogView;
import com.jalvorio.androidx.home.WebActivity;
import com.jalvorio.androidx.user.ActivityCoupon;
import com.jalvorio.androidx.user.ActivityUserPayPwd;
import com.jalvorio.androidx.widget.PayPasswordView;
import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Most state lives in fields shared by the network callbacks, the pay dialogs and the inner
 * Adapter. The callbacks from OkHttpUtils, the Handler and the click listeners all write to these
 * fields.
 */
public class ActivityBuyVip extends BaseActivity {


    /**
     * Value of Message.what that tags the Alipay result posted from the pay thread; handleMessage
     * ignores every other code.
     */
    private static final int SDK_PAY_FLAG = 1;


    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.level)
    TextView level;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Index into data of the plan being bought; it starts at 0, matching getdata marking item 0 as
     * selected, and changes only when a row is tapped.
     */
    private int selectedPosition = 0;
    private Adapter listAdapter;

    @BindView(R.id.yhxy)
    TextView yhxy;
    @BindView(R.id.pay)
    Button pay;

    @BindView(R.id.privilegeImage)
    ImageView privilegeImage;

    /**
     * Plan list that the Adapter reads directly, so getdata can swap the whole reference and then
     * call notifyDataSetChanged without handing anything to the adapter.
     */
    private List<GetPriceBean.Data> data = new ArrayList<>();
    // 支付宝
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by payV2 in getpay's worker thread; the cast is
                    // unchecked.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult(); // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        getmember();
                        // getmember above is asynchronous, so this reads the roleType stored by an
                        // earlier member response; 1 selects the "kt" dialog and any other value,
                        // including the initial 0, selects "xf".
                        if (roleType  == 1){
                            popDialog("kt");
                        }else {
                            popDialog("xf");
                        }
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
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
        setContentView(R.layout.activity_buy_vip);
        ButterKnife.bind(this);
        // ButterKnife.bind must come first, because getmember's callback and initRecyclerView both
        // touch bound views; the adapter is created before getdata so the plan response can simply
        // notify it.
        getmember();
        initRecyclerView();
        getdata();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume, so a pay password set from the prompt is seen on return.
        getAccountMsg();
    }

    /**
     * Kept as the server's string and shown verbatim in the pay dialog; it stays "0" until
     * getAccountMsg succeeds.
     */
    private String balance = "0";
    /**
     * Checked each time the balance option is tapped; false sends the user to set a pay password
     * instead of selecting balance payment.
     */
    private boolean havePayPwd = false;

    /**
     * Fetches the balance and the pay-password flag for the current user; on a network error or a
     * non-200 code both fields keep their previous values.
     */
    private void getAccountMsg() {
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETACCOUNTMSG)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String response, int i) {
                if (response != null) {
                    GetAccountMsgBean data = JSON.parseObject(response.toString(), GetAccountMsgBean.class);
                    // Only code 200 updates the fields; any other code is dropped silently.
                    if (data.code == 200) {
                        balance = data.data.balance;
                        havePayPwd = data.data.havePayPwd;
                    }
                }
            }
        });
    }

    /**
     * Shows a centered result dialog whose background and tap action depend on type: "kt" closes
     * and opens ActivityCoupon, "xf" only closes. The close icon always hides it.
     */
    private void popDialog(String type) {
        //设置弹窗布局，获取全局上下文
        final DialogView mCodeView = DialogManager.getInstance().initView(mcontext, R.layout.pop_dialog_sj, Gravity.CENTER);

        mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager.getInstance().hide(mCodeView);
            }
        });

        LinearLayout ll_main = (LinearLayout) mCodeView.findViewById(R.id.ll_main);
        // There is no default branch, so a type other than "kt" or "xf" leaves the layout's own
        // background.
        switch (type) {
            case "kt":
                ll_main.setBackground(getResources().getDrawable(R.mipmap.tc_vipkt));
                break;
            case "xf":
                ll_main.setBackground(getResources().getDrawable(R.mipmap.tc_vipxf));
                break;
        }

        mCodeView.findViewById(R.id.ll_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type.equals("kt")){
                    DialogManager.getInstance().hide(mCodeView);
                    startActivity(new Intent(mcontext, ActivityCoupon.class));
                }else {
                    DialogManager.getInstance().hide(mCodeView);
                }

            }
        });

        DialogManager.getInstance().show(mCodeView);
    }

    /**
     * 商品信息
     */
    private void getdata() {
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETPRICE)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(String response, int i) {
                if (response != null) {
                    GetPriceBean data = JSON.parseObject(response.toString(), GetPriceBean.class);
                    if (data.code == 200) {
                        ActivityBuyVip.this.data = data.data;

                        // With an empty list nothing is marked and no image loads; getpay then
                        // does nothing, because it requires data.size() > 0.
                        if (ActivityBuyVip.this.data.size() > 0) {
                            ActivityBuyVip.this.data.get(0).issclect = true;
                            Glide.with(mcontext).asBitmap().load(ActivityBuyVip.this.data.get(0).privilegeImageUrl).into(privilegeImage);
                        }

                        // The adapter is normally already set by onCreate; the else branch only
                        // covers a response that arrives before initRecyclerView ran.
                        if (null != listAdapter) {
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
     * The adapter is created with no arguments, because it reads the activity's data field on
     * every bind and count.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
    }

    //获取个人信息
    private void getmember() {
        String URL = CommConfig.URL_BASE + CommConfig.MEMBER_INFO;
        Map<String, String> params = new HashMap<>();
        params.put("id", JalvorioApplication.getUserId_2());

        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(URL);
        builder.params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            MemberDataBean memberDataBean = JSON.parseObject(response, MemberDataBean.class);
                            if (memberDataBean.getCode() == 200) {
                                MemberDataBean.DataBean data = memberDataBean.getData();
                                Glide.with(mcontext).asBitmap().load(data.getUser().getAvatar()).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(img);
                                // Only roleType 10, 20, 30, 31 and 1 set the level text; any other
                                // value leaves whatever text the view already shows.
                                switch (data.getUser().roleType) {
                                    case 10:
                                        level.setText(AppUtils.toString(data.getUser().vipTime) + "过期");
                                        break;
                                    case 20:
                                    case 30:
                                    case 31:
                                        level.setText("终身会员");
                                        break;
                                    case 1:
                                        if (AppUtils.toString(data.getUser().vipTime).isEmpty()) {
                                            level.setText("您当前未开通城市会员");
                                        } else
                                            level.setText("您当前未开通城市会员");
                                        break;
                                }
                                name.setText(data.getUser().getUsername());
                                // Stored after the views are filled; the Alipay handler and the
                                // balance-payment branch of getpay read it to pick the "kt" or
                                // "xf" dialog.
                                roleType  = data.getUser().roleType;
                            } else {
                                Toast.makeText(mcontext, memberDataBean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Bound by ButterKnife to the back, pay and agreement views; yhxy opens WebActivity with a
     * fixed "url" extra.
     */
    @OnClick({R.id.back, R.id.pay, R.id.yhxy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pay:
                showPaydialog();
                break;
            case R.id.yhxy:
                Intent intent = new Intent(mcontext, WebActivity.class);
                intent.putExtra("url", "https://vip.example/h5/static/buyVip");
                startActivity(intent);
                break;
        }
    }

    /**
     * Empty until a password is entered in the balance flow; getpay sends this field as payPwd
     * with every pay type.
     */
    private String password1 = "";

    /**
     * paytype is a one-element array so the anonymous listeners can change it, since captured
     * locals must be effectively final. It starts at "1"; tapping a row sets "1" (WeChat), "2"
     * (Alipay) or "6" (balance) and swaps the three check icons to match.
     */
    private void showPaydialog() {
        final String[] paytype = {"1"};
        final BottomSheetDialog dialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        @SuppressLint("InflateParams") View view = View.inflate(mcontext, R.layout.paycz_view_dialog2, null);
        TextView dqye = (TextView) view.findViewById(R.id.dqye);
        final ImageView img_wx = (ImageView) view.findViewById(R.id.img_wx);
        final ImageView img_zfb = (ImageView) view.findViewById(R.id.img_zfb);
        final ImageView img_ye = (ImageView) view.findViewById(R.id.img_ye);
        // The balance is read once, when the sheet is built, so a later getAccountMsg response
        // does not change an open sheet.
        dqye.setText("（当前余额：¥" + balance + "）");
        view.findViewById(R.id.line_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paytype[0] = "1";
                img_wx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                img_zfb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                img_ye.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
            }
        });

        view.findViewById(R.id.line_zfb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                paytype[0] = "2";
                img_wx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                img_zfb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                img_ye.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
            }
        });

        view.findViewById(R.id.line_ye).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                // When there is no pay password, the confirm action opens ActivityUserPayPwd, and
                // paytype keeps its previous value.
                if (havePayPwd) {
                    paytype[0] = "6";
                    img_wx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                    img_zfb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                    img_ye.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                } else {
                    new CircleDialog.Builder(ActivityBuyVip.this)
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
                            })
                            .setNegative("取消", null)
                            .show();
                }
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                dialog.cancel();
            }
        });
        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                // Only balance payment ("6") asks for a password first; other types call getpay
                // directly and leave this sheet open.
                if (paytype[0].equals("6")) {
                    PayPasswordView payPasswordView = new PayPasswordView(mcontext);
                    final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mcontext);
                    bottomSheetDialog.setContentView(payPasswordView);
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                    payPasswordView.setPasswordListener(new PayPasswordView.PasswordListener() {

                        @Override
                        public void close() {
                            bottomSheetDialog.cancel();
                        }

                        @Override
                        public void wjmm() {
                            Intent intent = new Intent(mcontext, ActivityUserPayPwd.class);
                            intent.putExtra("title", "修改支付密码");
                            intent.putExtra("phone", JalvorioApplication.getUserPhone());
                            startActivity(intent);
                        }

                        @Override
                        public void password(String s) {
                            // password1 must be set before getpay, because getpay reads the field
                            // rather than taking the password as a parameter; both sheets are
                            // dismissed first.
                            password1 = s;
                            bottomSheetDialog.dismiss();
                            dialog.dismiss();
                            getpay(paytype[0]);
                        }
                    });
                } else {
                    getpay(paytype[0]);
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Does nothing when no plans are loaded. Otherwise it posts the chosen plan's price and
     * recharge type with the pay type, for example rechargePrice 199 at selectedPosition 1 becomes
     * totalAmount "199". The response is parsed according to payType, and stopLoading runs on both
     * error and response.
     */
    private void getpay(final String payType) {
        if (data.size() > 0) {
            OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.BUYVIP)
                    .addParams("totalAmount", String.valueOf(data.get(selectedPosition).rechargePrice))
                    .addParams("payType", payType)
                    .addParams("payPwd", password1)
                    .addParams("rechargeType", String.valueOf(data.get(selectedPosition).rechargeType))
                    .addParams("userId", JalvorioApplication.getUserId_2())
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    stopLoading();
                }

                @Override
                public void onResponse(String response, int i) {
                    stopLoading();
                    if (response != null) {
                        // "1" parses a CallsBean and hands a PayReq to the WeChat API, "6" parses
                        // a BaseBean, and any other value, in practice "2", is treated as an
                        // Alipay order string.
                        if (payType.equals("1")) {
                            CallsBean data = JSON.parseObject(response.toString(), CallsBean.class);
                            if (data.code == 200) {
                                final PayReq req = new PayReq();
                                req.appId = data.data.appId;
                                req.partnerId = data.data.partnerId;
                                req.prepayId = data.data.prepayId;
                                // packageValue is a fixed string, while every other request field
                                // is copied from the server's response.
                                req.packageValue = "Sign=WXPay";
                                req.nonceStr = data.data.nonceStr;
                                req.timeStamp = data.data.timeStamp;
                                req.sign = data.data.sign;
                                req.extData = "pay";
                                // sendReq passes the request to the WeChat API object held in
                                // CommConfig; this activity handles no result for this path.
                                CommConfig.wx_api.sendReq(req);
                            } else {
                                Toast.makeText(mcontext, data.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else if (payType.equals("6")) {
                            BaseBean basedata = JSON.parseObject(response, BaseBean.class);
                            if (basedata.code == 200) {
                                // Balance payment completes on the server, so the balance and the
                                // member info are both refetched; the dialog choice below reads
                                // the roleType from an earlier response, since getmember has not
                                // returned yet.
                                getAccountMsg();
                                getmember();
                                if (roleType == 1) {
                                    popDialog("kt");
                                } else {
                                    popDialog("xf");
                                }
                            } else {
                                Toast.makeText(mcontext, basedata.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {

                            AlipayDataBean data = JSON.parseObject(response, AlipayDataBean.class);
                            if (data.getCode() == 200) {
                                final String orderInfo = data.getData();
                                // The worker's only job is to run payV2 off the UI thread and
                                // forward its result map, tagged SDK_PAY_FLAG, to mHandler.
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(ActivityBuyVip.this);
                                        Map<String, String> result = alipay.payV2(orderInfo, true);
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                // 必须异步调用
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else {
                                Toast.makeText(mcontext, data.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {
                        Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                    }

                }
            });

        }

    }

    /**
     * Stays 0 until the first successful getmember response sets it.
     */
    private int roleType = 0;

    /**
     * Binds one plan per row. A tap clears issclect on every plan, sets it on the tapped one,
     * records selectedPosition, rebinds all rows and loads that plan's privilege image.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            @SuppressLint("InflateParams") View view = LayoutInflater.from(mcontext).inflate(R.layout.item_vipprice, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

            // data here is the activity's field, so a list swapped in by getdata is picked up on
            // the next bind.
            final GetPriceBean.Data data1 = data.get(position);
            final GoodsHolder holder1 = (GoodsHolder) holder;
            holder1.title.setText(data1.rechargeTypeTitle);
            holder1.pay_price.setText("" + data1.rechargePrice);
            holder1.old_price.setText("¥" + data1.originalPrice);
            holder1.sheng.setText(data1.textDescription);
            // setFlags replaces all of the paint's flags with strike-through plus anti-aliasing.
            holder1.old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线并加清晰
            // Both branches are needed so a row's badge visibility always matches its own isHot
            // value; only 1 shows the badge.
            if (data1.isHot == 1) {
                holder1.img.setVisibility(View.VISIBLE);
            } else {
                holder1.img.setVisibility(View.GONE);
            }
            // The highlight comes only from issclect, so the tap handler changes the flags and
            // then redraws every row instead of styling the tapped view.
            if (data1.issclect) {
                holder1.line.setBackground(getResources().getDrawable(R.drawable.stroke_fen10));
                holder1.sheng.setBackground(getResources().getDrawable(R.drawable.btn_bg_vip));
            } else {
                holder1.line.setBackground(getResources().getDrawable(R.drawable.stroke_gray10));
                holder1.sheng.setBackground(getResources().getDrawable(R.drawable.btn_bg_g));
            }

            holder1.line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured at bind time; every tap calls notifyDataSetChanged,
                    // which rebinds all rows with current positions.
                    selectedPosition = position;

                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).issclect = false;
                    }
                    data1.issclect = true;
                    Adapter.this.notifyDataSetChanged();
                    Glide.with(mcontext).asBitmap().load(data1.privilegeImageUrl).into(privilegeImage);
                }
            });
        }


        @Override
        public int getItemCount() {
            // Returns 0 when data is null; getdata assigns the server's list directly, which could
            // be null.
            return data != null ? data.size() : 0;
        }

        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public TextView pay_price;
            public TextView old_price;
            public Button sheng;
            public ImageView img;
            public LinearLayout line;

            /**
             * View ids are looked up once per holder; onBindViewHolder only sets values and
             * listeners on these fields.
             */
            public GoodsHolder(View view) {
                super(view);
                title = (TextView) view.findViewById(R.id.title);
                pay_price = (TextView) view.findViewById(R.id.pay_price);
                old_price = (TextView) view.findViewById(R.id.old_price);
                img = (ImageView) view.findViewById(R.id.img);
                line = (LinearLayout) view.findViewById(R.id.line);
                sheng = (Button) view.findViewById(R.id.sheng);
            }
        }

        /**
         * Returning the position gives every row its own view type, so RecyclerView only reuses a
         * holder for the same position; onCreateViewHolder ignores viewType and inflates the same
         * layout for each.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }
}
