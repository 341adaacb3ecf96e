/*
 * Runs the membership purchase screen: the user's avatar, name and membership status, a list of
 * priced plans, and a pay button that opens a sheet offering WeChat, Alipay or account-balance
 * payment. Three server calls (member info, balance with pay-password flag, and plan prices) fill
 * shared fields and views from their callbacks, and the adapter reads the shared plan list and
 * selection. A purchase posts the selected plan, then hands the returned order to the WeChat or
 * Alipay SDK, or finishes at once for balance. Each successful order request starts a five-minute
 * countdown, stored per user, during which the pay button does nothing.
 */
package com.jalvorio.androidx.vip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.alipay.PayResult;
import com.jalvorio.androidx.base.BaseFragment;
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
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.jalvorio.androidx.user.ActivityUserPayPwd;
import com.jalvorio.androidx.util.DateUtils;
import com.jalvorio.androidx.util.SPUtils;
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The bound views are filled by ButterKnife in onCreateView, and network callbacks and timers
 * write straight into them, so binding must happen before initdata runs.
 */
public class VipFragmentNew extends BaseFragment {

    @BindView(R.id.img)
    RoundedImageView img;

    @BindView(R.id.pay)
    RelativeLayout pay;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.level)
    TextView level;

    @BindView(R.id.ms)
    TextView ms;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.yhxy)
    TextView yhxy;

    @BindView(R.id.shear)
    RelativeLayout shear;

    @BindView(R.id.je)
    TextView je;

    @BindView(R.id.img_pay)
    RoundedImageView img_pay;

    @BindView(R.id.text_pay)
    TextView text_pay;

    @BindView(R.id.privilegeImage)
    ImageView privilegeImage;



    private Adapter listAdapter;
    /**
     * Index into data of the plan getpay buys, reading its price and rechargeType. Only a tap on a
     * plan row changes it, so it starts at 0, which matches getdata marking the first plan
     * selected.
     */
    private int selectedPosition = 0;
    /**
     * Replaced wholesale by each price response; the adapter reads this field on every bind, so
     * notifying after the swap shows the new list.
     */
    private List<GetPriceBean.Data> data = new ArrayList<>();
    /**
     * Tag on the Alipay result message so handleMessage can tell it apart from other messages.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Brings the Alipay result back to the main thread, since payV2 runs on a worker thread and
     * the toast and dialog here must be shown from the UI thread; msg.obj holds the result map
     * from payV2.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        getmember();
                        // roleType here is from the last member fetch that finished; the getmember
                        // call above answers later, so the dialog reflects the status before this
                        // payment. Role 1, shown elsewhere as not yet a member, gets the opening
                        // dialog and everything else the renewal one.
                        if (roleType == 1) {
                            popDialog("kt");
                        } else {
                            popDialog("xf");
                        }
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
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
     * Role code from the member response; getmember displays 1, 10 and 20/30/31, and the payment
     * success paths use it to choose the dialog.
     */
    private int roleType = 0;
    /**
     * Only one countdown is kept; getdjs and setdjs cancel the existing one before creating
     * another, so two timers never write to text_pay at once.
     */
    private CountDownTimer countDownTimer;
    /**
     * Balance as the server sent it, shown as is in the payment sheet; stays "0" until the account
     * request answers.
     */
    private String balance = "0";
    /**
     * Gates balance payment: while false, choosing balance offers to set a pay password instead of
     * selecting it.
     */
    private boolean havePayPwd = false;
    /**
     * Last password entered in the password sheet; getpay sends it as payPwd for every payment
     * type, and it stays empty until the balance path collects one.
     */
    private String password1 = "";

    /**
     * Returns no view; onCreateView supplies the layout.
     */
    @Override
    public View initview() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, as the fragment manager attaches it.
        View view = inflater.inflate(R.layout.vipfragmentnew, container, false);
        // Fills every @BindView field from this view; callbacks and timers below rely on these
        // being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, a user who is not logged in is sent to the
        // login screen with request code 2002.
        if (!hidden) {
            if (!JalvorioApplication.checkLoginInfo()) {
                startActivityForResult(new Intent(mContext, ActivityUserLogin.class), 2002);
            }
        }
    }
    /**
     * Centered dialog after a successful purchase. "kt" uses the opening background and a tap on
     * it closes the dialog and opens the coupon screen; "xf" uses the renewal background and a tap
     * only closes it. Any other value keeps the layout's own background and behaves like "xf".
     */
    private void popDialog(final String type) {
        final DialogView mCodeView = DialogManager.getInstance().initView(mContext, R.layout.pop_dialog_sj, Gravity.CENTER);
        mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().hide(mCodeView);
            }
        });
        LinearLayout ll_main = (LinearLayout) mCodeView.findViewById(R.id.ll_main);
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
            public void onClick(View v) {
                if (type.equals("kt")) {
                    DialogManager.getInstance().hide(mCodeView);
                    startActivity(new Intent(mContext, ActivityCoupon.class));
                } else {
                    DialogManager.getInstance().hide(mCodeView);
                }
            }
        });
        DialogManager.getInstance().show(mCodeView);
    }


    @Override
    public void initdata() {
        super.initdata();
        // Member info and plan prices load in parallel. The adapter is set before the price
        // request so its callback can just notify it, and getdjs last resumes any countdown left
        // from an earlier order.
        getmember();
        initRecyclerView();
        getdata();
        getdjs();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched on every resume, so a pay password set from the prompt is seen on return.
        getAccountMsg();
    }

    /**
     * Fetches the balance and the pay-password flag for the current user. Errors, null responses
     * and non-200 codes leave the earlier values in place.
     */
    private void getAccountMsg() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.GETACCOUNTMSG)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            GetAccountMsgBean response1 = JSON.parseObject(response.toString(), GetAccountMsgBean.class);
                            if (response1.code == 200) {
                                balance = response1.data.balance;
                                havePayPwd = response1.data.havePayPwd;
                            }
                        }
                    }
                });

    }

    private void getdata() {//开会员商品数据

        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.GETPRICE)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            GetPriceBean response1 = JSON.parseObject(response.toString(), GetPriceBean.class);
                            if (response1.code == 200) {
                                // On success the list is swapped and the first plan marked
                                // selected, with its price in je and its privilege image loaded;
                                // an empty list leaves je and the image unchanged. Network errors
                                // are ignored and only a null response shows the read-error toast.
                                data = response1.data;
                                if (data.size() > 0) {
                                    data.get(0).issclect = true;
                                    je.setText(data.get(0).rechargePrice + "");
                                    Glide.with(mContext).asBitmap().load(data.get(0).privilegeImageUrl).into(privilegeImage);
                                }
                                // The adapter exists already when initdata ran first, so normally
                                // only a notify is needed; otherwise it is created here.
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    initRecyclerView();
                                }
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    // 初始化recyclerView
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);//隐藏滚动条
        recyclerView.setHasFixedSize(true);
        listAdapter = new VipFragmentNew.Adapter();
        recyclerView.setAdapter(listAdapter);
    }


    /**
     * Posts the user id; on 200 loads the avatar with a placeholder, fills status texts and name,
     * and stores roleType. A non-200 code shows the server's message; a null response or network
     * error changes nothing.
     */
    private void getmember() {
        String url = CommConfig.URL_BASE + CommConfig.MEMBER_INFO;

        Map<String, String> map = new HashMap<>();
        map.put("id", JalvorioApplication.getUserId_2());

        OkHttpUtils.post().url(url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String response, int i) {
                if (response != null) {
                    MemberDataBean memberDataBean = JSON.parseObject(response, MemberDataBean.class);
                    if (memberDataBean.getCode() == 200) {
                        MemberDataBean.DataBean dataBean = memberDataBean.getData();
                        Glide.with(mContext).asBitmap().load(dataBean.getUser().getAvatar()).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(img);

                        // Status by role: 1 shows not yet a member with the open-membership label,
                        // 10 shows vipTime followed by the expiry word with the renewal label, 20,
                        // 30 and 31 show lifetime. Other codes leave both texts as they were.
                        switch (dataBean.getUser().roleType) {
                            case 1:
                                if (AppUtils.toString(dataBean.getUser().vipTime).isEmpty()) {
                                    level.setText("您当前未开通城市会员");
                                } else {
                                    level.setText("您当前未开通城市会员");
                                }
                                ms.setText("开通会员");
                                break;
                            case 10:
                                level.setText(AppUtils.toString(dataBean.getUser().vipTime) + "过期");
                                ms.setText("续费会员");
                                break;
                            case 20:
                            case 30:
                            case 31:
                                level.setText("终身会员");
                                ms.setText("终身会员");
                                break;
                        }

                        name.setText(dataBean.getUser().getUsername());

                        // Stored after the views are filled; the payment success paths read it to
                        // choose the dialog.
                        roleType = dataBean.getUser().roleType;

                    } else {
                        Toast.makeText(mContext, memberDataBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    /**
     * Bound by ButterKnife to the three views; the share view has no action.
     */
    @OnClick({R.id.pay, R.id.yhxy, R.id.shear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay://立即支付
                // The pay button works only while its text is the ready label; during a countdown
                // the text is mm:ss, e.g. "03:12", so taps open nothing.
                if (text_pay.getText().toString().equals("立即支付")) {
                    showPaydialog();//账号充值
                }
                break;
            case R.id.yhxy://用户协议
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", "https://shop.example/h5/static/buyVip");
                startActivity(intent);
                break;
            case R.id.shear://分享

                break;
        }
    }

    private void showPaydialog() {
        // One-element array so the anonymous listeners can change the choice; starts at "1" and
        // the option rows set "1", "2" or "6".
        final String[] paytype = {"1"};
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
        View dialogView = View.inflate(mContext, R.layout.paycz_view_dialog2, null);

        TextView dqye = dialogView.findViewById(R.id.dqye);
        final ImageView img_wx = dialogView.findViewById(R.id.img_wx);
        final ImageView img_zfb = dialogView.findViewById(R.id.img_zfb);
        final ImageView img_ye = dialogView.findViewById(R.id.img_ye);
        // Shows the balance from the last getAccountMsg response, not a fresh value.
        dqye.setText("（当前余额：¥"+balance+"）");
        dialogView.findViewById(R.id.line_wx).setOnClickListener(new View.OnClickListener() {//微信
            @Override
            public void onClick(View view) {
                paytype[0] = "1";
                img_wx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                img_zfb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                img_ye.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
            }
        });
        dialogView.findViewById(R.id.line_zfb).setOnClickListener(new View.OnClickListener() {//支付宝
            @Override
            public void onClick(View view) {
                paytype[0] = "2";
                img_wx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                img_zfb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                img_ye.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
            }
        });
        dialogView.findViewById(R.id.line_ye).setOnClickListener(new View.OnClickListener() {//余额
            @Override
            public void onClick(View view) {
                // Balance is selectable only with a pay password; otherwise a confirm dialog
                // offers the set-password screen and the choice stays as it was. onResume
                // refetches the flag when the user comes back, so a later sheet allows balance.
                if (havePayPwd) {
                    paytype[0] = "6";
                    img_wx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                    img_zfb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                    img_ye.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                } else {
                    new CircleDialog.Builder(getActivity())
                            .setTitle("未开通余额支付")
                            .setText("是否开通余额支付？")
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, ActivityUserPayPwd.class);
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

        dialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View view) {
                shareDialog.cancel();
            }
        });
        // Balance needs the password sheet first; other types call getpay directly and leave the
        // payment sheet open.
        dialogView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View view) {
                if (paytype[0].equals("6")) {
                    // A second bottom sheet that an outside touch cannot dismiss collects the
                    // password; its listener handles closing, a forgotten password and a finished
                    // entry.
                    PayPasswordView payPasswordView = new PayPasswordView(mContext);
                    BottomSheetDialog builder = new BottomSheetDialog(mContext);
                    builder.setContentView(payPasswordView);
                    builder.setCanceledOnTouchOutside(false);
                    builder.show();
                    payPasswordView.setPasswordListener(new PayPasswordView.PasswordListener() {
                        @Override
                        public void close() {
                            builder.cancel();
                        }

                        @Override
                        public void wjmm() {
                            // Opens the pay-password screen titled for changing it, leaving both
                            // sheets open.
                            Intent intent = new Intent(mContext, ActivityUserPayPwd.class);
                            intent.putExtra("title", "修改支付密码");
                            intent.putExtra("phone", JalvorioApplication.getUserPhone());
                            startActivity(intent);
                        }

                        @Override
                        public void password(String password) {
                            // Kept in the field because getpay reads password1, not a parameter;
                            // both sheets close before the request.
                            password1 = password;
                            builder.dismiss();
                            shareDialog.dismiss();
                            getpay(paytype[0]);
                        }
                    });
                } else {
                    getpay(paytype[0]);
                }
            }
        });
        shareDialog.setContentView(dialogView);
        shareDialog.show();
    }

    /**
     * Buys the plan at selectedPosition with the given type; nothing is sent while the plan list
     * is empty. The reply's shape depends on the type, so each branch parses it with its own bean,
     * and every success path calls setdjs first so the lock starts before the payment itself
     * completes.
     */
    private void getpay(final String type) {
        //微信支付 1   支付宝支付 2   余额支付 6
        if (data.size() > 0) {
            // Amount and rechargeType are String.valueOf of the selected plan's fields, together
            // with the type, the stored password and the user id.
            OkHttpUtils.post()
                    .url(CommConfig.URL_BASE + CommConfig.BUYVIP)
                    .addParams("totalAmount", String.valueOf(data.get(selectedPosition).rechargePrice))
                    .addParams("payType", type)
                    .addParams("payPwd", password1)
                    .addParams("rechargeType", String.valueOf(data.get(selectedPosition).rechargeType))
                    .addParams("userId", JalvorioApplication.getUserId_2())
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // Loading state is cleared on both error and response.
                            stopLoading();//结束加载状态


                        }

                        @Override
                        public void onResponse(String response, int id) {
                            stopLoading();
                            if (response != null) {
                                if (type.equals("1")) {
                                    CallsBean response1 = JSON.parseObject(response.toString(), CallsBean.class);

                                    if (response1.code == 200) {
                                        setdjs();
                                        // Copies the server's signed order fields into a WeChat
                                        // pay request with the fixed package value and sends it
                                        // through the shared CommConfig.wx_api; nothing in this
                                        // fragment receives the WeChat result.
                                        PayReq req = new PayReq();
                                        req.appId = response1.data.appId;
                                        req.partnerId = response1.data.partnerId;
                                        req.prepayId = response1.data.prepayId;
                                        req.packageValue = "Sign=WXPay";
                                        req.nonceStr = response1.data.nonceStr;
                                        req.timeStamp = response1.data.timeStamp;
                                        req.sign = response1.data.sign;
                                        req.extData = "pay";
                                        CommConfig.wx_api.sendReq(req);
                                    } else {
                                        Toast.makeText(mContext, response1.msg, Toast.LENGTH_SHORT).show();
                                    }

                                } else if (type.equals("6")) {
                                    // Balance payment is final once the server answers: on 200 the
                                    // balance and member info are refetched and the dialog is
                                    // chosen from roleType as it stood before that refetch.
                                    BaseBean response1 = JSON.parseObject(response, BaseBean.class);
                                    if (response1.code == 200) {
                                        setdjs();
                                        getAccountMsg();
                                        getmember();
                                        if (roleType == 1) {
                                            popDialog("kt");
                                        } else {
                                            popDialog("xf");
                                        }
                                    } else {
                                        Toast.makeText(mContext, response1.msg, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    AlipayDataBean response1 = JSON.parseObject(response, AlipayDataBean.class);
                                    if (response1.getCode() == 200) {
                                        setdjs();
                                        // Signed order string from the server, passed unchanged to
                                        // payV2.
                                        final String orderInfo = response1.getData();

                                        // payV2 blocks while the Alipay screen runs, so it runs on
                                        // a new thread and posts its result map to mHandler under
                                        // SDK_PAY_FLAG.
                                        Runnable payRunnable = new Runnable() {

                                            @Override
                                            public void run() {
                                                PayTask alipay = new PayTask(getActivity());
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
                                        Toast.makeText(mContext, response1.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {

                                Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    /**
     * Lists the plans from data; selection lives in each item's issclect flag plus
     * selectedPosition, and a tap rewrites both and rebinds every row.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // One plan row per item; GoodsHolder caches its views so binding does no lookups.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_vipprice, parent, false);
            return new VipFragmentNew.Adapter.GoodsHolder(view);
        }

        public class GoodsHolder extends RecyclerView.ViewHolder {

            public TextView title;
            public TextView pay_price;
            public TextView old_price;
            public ImageView img;
            public Button sheng;
            public LinearLayout line;

            public GoodsHolder(View view) {
                super(view);
                title = view.findViewById(R.id.title);
                pay_price = view.findViewById(R.id.pay_price);
                old_price = view.findViewById(R.id.old_price);
                img = view.findViewById(R.id.img);
                line = view.findViewById(R.id.line);
                sheng = view.findViewById(R.id.sheng);
            }
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // Price is shown without a currency sign and the original price with "¥", struck
            // through.
            final GetPriceBean.Data moneyBean = data.get(position);
            VipFragmentNew.Adapter.GoodsHolder goodsHolder = (VipFragmentNew.Adapter.GoodsHolder) holder;
            goodsHolder.title.setText(moneyBean.rechargeTypeTitle);
            goodsHolder.pay_price.setText("" + moneyBean.rechargePrice);
            goodsHolder.old_price.setText("¥" + moneyBean.originalPrice);
            goodsHolder.sheng.setText(moneyBean.textDescription);
            // setFlags replaces all paint flags, so strike-through and anti-aliasing are set
            // together.
            goodsHolder.old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Both states are set explicitly because every notify rebinds the row; isHot 1 shows
            // the marker, any other value hides it.
            if (moneyBean.isHot == 1) {
                goodsHolder.img.setVisibility(View.VISIBLE);
            } else {
                goodsHolder.img.setVisibility(View.GONE);
            }
            // Selected row gets the highlighted border and badge, the others the gray ones.
            if (moneyBean.issclect) {
                goodsHolder.line.setBackground(getResources().getDrawable(R.drawable.stroke_fen10));
                goodsHolder.sheng.setBackground(getResources().getDrawable(R.drawable.btn_bg_vip));
            } else {
                goodsHolder.line.setBackground(getResources().getDrawable(R.drawable.stroke_gray10));
                goodsHolder.sheng.setBackground(getResources().getDrawable(R.drawable.btn_bg_g));
            }

            goodsHolder.line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap clears every flag, marks this plan, records its position for getpay,
                    // updates price and image and rebinds all rows; tapping row 2 of 3 gives flags
                    // false, false, true and selectedPosition 2.
                    selectedPosition = position;

                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).issclect = false;
                    }
                    moneyBean.issclect = true;
                    je.setText(moneyBean.rechargePrice + "");
                    notifyDataSetChanged();
                    Glide.with(mContext).asBitmap().load(moneyBean.privilegeImageUrl).into(privilegeImage);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Null yields zero rows; an empty list also gives 0.
            if (data != null) {
                return data.size();
            } else {
                return 0;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so a holder made for one row is never rebound to
            // a different position.
            return position;
        }
    }


    /**
     * Resumes the lock after the screen is rebuilt: the deadline stored under the user id is
     * compared with now, and only a future deadline starts a timer. No stored value means no order
     * yet; a past deadline leaves the button as laid out.
     */
    private void getdjs() {
        String s = SPUtils.getString(JalvorioApplication.getUserId_2(), "");
        if (!s.isEmpty()) {
            // Remaining milliseconds, e.g. a deadline 200000 ms ahead gives a 200-second timer
            // whose first tick shows about "03:20".
            long time = Long.parseLong(s) - DateUtils.getCurrentTimeLong();
            if (time > 0) {
                img_pay.setImageResource(R.color.gray);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(time, 1000) {
                    public void onTick(long millisUntilFinished) {
                        if (getActivity() != null) {
                            // Splits the remaining time into days, hours, minutes and seconds but
                            // shows only minutes and seconds, which covers the five-minute window;
                            // 125000 ms gives 0, 0, 2 and 5, shown as "02:05".
                            long ms = millisUntilFinished;
                            long day = ms / (24 * 60 * 60 * 1000);
                            ms = ms - day * (24 * 60 * 60 * 1000);
                            long hour = ms / (60 * 60 * 1000);
                            ms = ms - hour * (60 * 60 * 1000);
                            long min = ms / (60 * 1000);
                            ms = ms - min * (60 * 1000);
                            long s = ms / 1000;
                            String formatms = String.format("%02d", min) + ":" + String.format("%02d", s);
                            text_pay.setText(formatms);
                        }
                    }

                    // Restores the pay color and the ready label, which lets the pay click open
                    // the sheet again.
                    public void onFinish() {
                        img_pay.setImageResource(R.color.vip_pay);
                        text_pay.setText("立即支付");
                    }
                };
                countDownTimer.start();
            }
        }
    }

    /**
     * Starts the five-minute lock after an order request succeeds and saves the deadline under the
     * user id, so getdjs can resume it if the screen is rebuilt.
     */
    private void setdjs() {
        // Deadline is now plus 5 × 60 × 1000 = 300000 ms; the second plus is a unary plus on the
        // constant, so this is plain addition.
        long ms = DateUtils.getCurrentTimeLong() + +5 * 60 * 1000;
        SPUtils.putString(JalvorioApplication.getUserId_2(), String.valueOf(ms));

        // Measured against the clock again, the remaining time is just under 300000 ms, so the
        // timer starts right away.
        long time = ms - DateUtils.getCurrentTimeLong();
        if (time > 0) {
            img_pay.setImageResource(R.color.gray);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(time, 1000) {
                public void onTick(long millisUntilFinished) {
                    if (getActivity() != null) {
                        // Same split as in getdjs; a first tick at 299990 ms gives 4 minutes and
                        // 59 seconds, shown as "04:59".
                        long ms = millisUntilFinished;
                        long day = ms / (24 * 60 * 60 * 1000);
                        ms = ms - day * (24 * 60 * 60 * 1000);
                        long hour = ms / (60 * 60 * 1000);
                        ms = ms - hour * (60 * 60 * 1000);
                        long min = ms / (60 * 1000);
                        ms = ms - min * (60 * 1000);
                        long s = ms / 1000;
                        String formatms = String.format("%02d", min) + ":" + String.format("%02d", s);
                        text_pay.setText(formatms);
                    }
                }

                // Same end state as the restored timer in getdjs.
                public void onFinish() {
                    img_pay.setImageResource(R.color.vip_pay);
                    text_pay.setText("立即支付");
                }
            };
            countDownTimer.start();
        }
    }
}
