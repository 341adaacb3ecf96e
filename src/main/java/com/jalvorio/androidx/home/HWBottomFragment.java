/*
 * Shows one category's purchasable card products, lets the user pick one and set a quantity or
 * enter a recharge number, then pays by WeChat, Alipay or account balance. initdata sets up the
 * horizontal list and getlist fills it from the server for the category name kept in the
 * arguments. setmess(i) copies entry i of the fetched list into the detail views and into the
 * fields that drive the order (quantity, unit price, recharge type, product number, stock). The
 * buy button validates those fields and opens the pay sheet; getpay then sends them to the server
 * and hands the reply to the matching payment SDK. The balance and the pay-password flag are
 * refetched on every resume and are read only when the pay sheet is built.
 */
package com.jalvorio.androidx.home;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.HWListAdapter;
import com.jalvorio.androidx.alipay.PayResult;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.AlipayDataBean;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.CallsBean;
import com.jalvorio.androidx.bean.GetAccountMsgBean;
import com.jalvorio.androidx.bean.HWListBean;
import com.jalvorio.androidx.bean.passbackParams;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivityOrderInfo;
import com.jalvorio.androidx.user.ActivityUserPayPwd;
import com.jalvorio.androidx.util.DimensionConvert;
import com.jalvorio.androidx.widget.PayPasswordView;
import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

public class HWBottomFragment extends BaseFragment {

    @BindView(R.id.home)
    TextView home;
    @BindView(R.id.kf)
    TextView kf;

    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;


    @BindView(R.id.kj)
    TextView kj;
    @BindView(R.id.more)
    LinearLayout more;
    /**
     * Shows GMnum; the minus and plus handlers rewrite it after every change.
     */
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.btn_jian)
    Button btnJian;
    @BindView(R.id.btn_jia)
    Button btnJia;
    @BindView(R.id.zdgm)
    TextView zdgm;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.syxz)
    TextView syxz;
    @BindView(R.id.btn)
    Button btn;
    /**
     * Unit price in yuan, written by setmess.
     */
    @BindView(R.id.je)
    TextView je;
    /**
     * Order total, recomputed as price times GMnum after each minus or plus click.
     */
    @BindView(R.id.je2)
    TextView je2;
    /**
     * Anchor view; the product popup opens directly below it.
     */
    @BindView(R.id.pop2)
    View pop2;
    /**
     * Recharge number typed by the user; sent as rechargeNumber and required when the recharge
     * type is 2.
     */
    @BindView(R.id.edt)
    EditText edt;
    /**
     * Shown for recharge type 1, where the user picks a quantity; line2 is shown for every other
     * type.
     */
    @BindView(R.id.line_1)
    LinearLayout line1;
    @BindView(R.id.line_2)
    LinearLayout line2;


    /**
     * Quantity to buy, sent as count. setmess starts it at 0 for recharge type 1 and at 1
     * otherwise; the plus and minus buttons are disabled at stock_num and at 0, which keeps it in
     * that range.
     */
    private int GMnum = 0;
    /**
     * Stock of the selected product; the plus button is disabled once GMnum reaches it.
     */
    private int stock_num;
    /**
     * Unit price in yuan: the server price divided by 100, so "1250" becomes 12.5. It is sent as
     * itemPrice and multiplied by GMnum for the total.
     */
    private float price;
    /**
     * Created by shwopop2; dismissed by the popup's close icon and by picking an entry.
     */
    private PopupWindow mPop;
    private HWListAdapter hwListAdapter;
    /**
     * Stays null until getlist gets a reply, so the more button checks it before opening the
     * popup.
     */
    private HWListBean hwListBean;
    /**
     * rechargeType of the selected entry. 1 means pick a quantity and 2 means enter a number; the
     * buy button rejects any other value.
     */
    private int leixing;
    private String product_no;

    /**
     * Tags the Alipay result that the worker thread posts to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:

                    // msg.obj is the Map returned by payV2 in getpay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only the status "9000" counts as success; any other status shows the failure
                    // toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(mContext, "支付成功!",
                                Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent(mContext, ActivityOrderInfo.class);
                        // Opens the order screen with item 5 for recharge type 1 and 8 for all
                        // others, the same choice the balance path makes.
                        if (leixing == 1) {
                            intent.putExtra("item", 5);
                        } else {
                            intent.putExtra("item", 8);
                        }
                        startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "支付失败，请检查!",
                                Toast.LENGTH_SHORT).show();
                    }

                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Category name, sent as typeName when fetching the list.
     */
    private String name1;

    /**
     * Used when the system recreates the fragment; onCreate then reads name1 back from the
     * arguments saved by the other constructor.
     */
    public HWBottomFragment() {
    }

    /**
     * Puts the name into the arguments bundle as well as the field, so it survives recreation.
     */
    public HWBottomFragment(String name) {
        name1 = name;
        Bundle args = new Bundle();
        args.putString("name1", name1);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads name1 from the arguments rather than trusting the field, which is empty after
        // recreation.
        name1 = getArguments().getString("name1");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hwb_fragment, container, false);
        // Must run before any bound view is touched; initdata, setmess and the click handlers all
        // rely on these bindings.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {

        initrecyclerView();


        getlist();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched on every resume, so a pay password set from the prompt is seen on return.
        getAccountMsg();
    }

    /**
     * Shown in the pay sheet as text; it stays "0" until a fetch succeeds.
     */
    private String balance = "0";
    /**
     * Decides whether tapping the balance option selects it or offers to set a pay password.
     */
    private boolean havePayPwd = false;
    /**
     * GET with the user id. On code 200 it overwrites balance and havePayPwd; errors and other
     * codes leave the previous values in place.
     */
    private void getAccountMsg() {
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETACCOUNTMSG)
                .addParams("userId",JalvorioApplication.getUserId_2())

                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }
            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    GetAccountMsgBean dataBean = JSON.parseObject(response.toString(), GetAccountMsgBean.class);
                    if (dataBean.code == 200) {
                        balance = dataBean.data.balance;
                        havePayPwd = dataBean.data.havePayPwd;
                    }
                }
            }
        });
    }

    /**
     * Horizontal list of products; the adapter gets this fragment as its second argument.
     */
    private void initrecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView2.setLayoutManager(layoutManager);
        recyclerView2.setVerticalScrollBarEnabled(false);
        recyclerView2.setHasFixedSize(true);

        hwListAdapter = new HWListAdapter(mContext, this);
        recyclerView2.setAdapter(hwListAdapter);

    }


    /**
     * POSTs for up to 100 entries starting at 1 for category name1. On code 200 the entries go to
     * the adapter, and a non-empty list gets entry 0 selected and scrolled into view. A null body
     * shows a toast, while network errors and other codes are ignored.
     */
    public void getlist() {

        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.HWLIST)
                .addParams("limit","100")
                .addParams("start","1")
                .addParams("typeName",name1)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }


            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    hwListBean = JSON.parseObject(response.toString(), HWListBean.class);
                    if (hwListBean.code == 200) {
                        hwListAdapter.addData(hwListBean.data);
                        if (hwListBean.data.size()>0){
                            hwListAdapter.change(0);
                            recyclerView2.scrollToPosition(0);
                        }
                    }
                } else {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Resets the quantity controls, then loads entry i. i must index the fetched list, so getlist
     * must have succeeded first.
     */
    public void setmess(int i) {
        GMnum = 0;
        num.setText(GMnum + "");
        // Quantity starts at 0 here, so minus is disabled and the total is cleared.
        btnJian.setBackground(getResources().getDrawable(R.mipmap.kj_jian1));
        btnJian.setEnabled(false);
        je2.setText("0.0");
        btnJian.setEnabled(false);

        HWListBean.Data data = hwListBean.data.get(i);

        // Type 1 keeps GMnum at 0 and shows the quantity row. Every other type buys exactly one
        // unit, so the total shows the unit price straight away.
        if (data.rechargeType == 1) {//直接是购买数量
            GMnum = 0;
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
        } else {
            GMnum = 1;

            // An empty price string is treated as 0, which shows 0.0.
            if (data.price.isEmpty()) {
                price = 0 / 100f;
                je2.setText(String.valueOf(price));
            } else {
                // Server prices are in hundredths: "990" becomes 9.9.
                price = Float.parseFloat(data.price) / 100f;
                je2.setText(String.valueOf(price));
            }
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.VISIBLE);
        }

        leixing = data.rechargeType;
        product_no = data.productNo;
        stock_num = data.stockNum;


        // With no stock, plus stays disabled and the quantity cannot leave 0.
        if (stock_num == 0) {
            btnJia.setBackground(getResources().getDrawable(R.mipmap.kj_jia0));
            btnJia.setEnabled(false);
        } else {
            btnJia.setBackground(getResources().getDrawable(R.mipmap.kj_jia1));
            btnJia.setEnabled(true);
        }

        // Sets price again and shows it as the unit price in je.
        if (data.price.isEmpty()) {
            price = 0 / 100f;
            je.setText(String.valueOf(price));
        } else {
            price = Float.parseFloat(data.price) / 100f;
            je.setText(String.valueOf(price));
        }
        zdgm.setText("(最多可购买" + data.stockNum + "张)");
        // dayNum is in days and shown in hours: 3 becomes "72" hours; 0 means the product takes
        // effect at once.
        if (data.dayNum == 0) {
            time.setText("购买后立即生效");
        } else {
            time.setText("购买后" + data.dayNum * 24 + "小时内有效");
        }
        // useExplain is rendered as HTML.
        syxz.setText(Html.fromHtml(data.useExplain));
        // The product's tips become the hint of the recharge number field.
        edt.setHint(data.tips);

    }


    @OnClick({R.id.btn, R.id.btn_jian, R.id.btn_jia,  R.id.kj, R.id.more, R.id.home})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home://首页


                // Finishes the host activity rather than navigating inside it.
                getActivity().finish();
                break;

            case R.id.kj:

                // Opens the order screen on item 5.
                Intent intent = new Intent(mContext, ActivityOrderInfo.class);
                intent.putExtra("item", 5);
                startActivity(intent);
                break;

            case R.id.more: //更多
                // The popup lists hwListBean.data, so it only opens after a list reply has
                // arrived.
                if (hwListBean != null) {
                    shwopop2();
                }
                break;


            case R.id.btn_jian: //-
                // Minus is disabled at 0, so clicks cannot push GMnum negative.
                GMnum--;
                num.setText(GMnum + "");

                if (GMnum == 0) {
                    btnJian.setBackground(getResources().getDrawable(R.mipmap.kj_jian1));
                    btnJian.setEnabled(false);
                }


                // Any value below stock re-enables plus after it was disabled at the limit.
                if (GMnum < stock_num) {
                    btnJia.setBackground(getResources().getDrawable(R.mipmap.kj_jia1));
                    btnJia.setEnabled(true);
                }

                // Rounds the total to two decimals: price 9.9 and GMnum 3 give round(2970.0) =
                // 2970, shown as 29.7.
                float money = Math.round(price * GMnum * 100) / 100f;

                je2.setText(String.valueOf(money));


                break;

            case R.id.btn_jia: //+
                GMnum++;
                num.setText(GMnum + "");

                // With stock 5, the fifth click disables plus, so GMnum never exceeds stock.
                if (GMnum == stock_num) {
                    btnJia.setBackground(getResources().getDrawable(R.mipmap.kj_jia0));
                    btnJia.setEnabled(false);
                }

                // After any increase the quantity is positive, so minus becomes usable.
                if (GMnum > 0) {
                    btnJian.setBackground(getResources().getDrawable(R.mipmap.kj_jian0));
                    btnJian.setEnabled(true);
                }

                float money2 = Math.round(price * GMnum * 100) / 100f;
                je2.setText(String.valueOf(money2));
                break;

            case R.id.btn://购买

                // Type 1 needs at least one unit, type 2 needs a recharge number, and any other
                // type is refused before the pay sheet opens.
                if (leixing==1){
                    if (GMnum==0){
                        Toast.makeText(mContext, "最少购买1张卡卷", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }else if (leixing==2){
                    if (edt.getText().length()==0){
                        Toast.makeText(mContext, "请输入直充号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }else {
                    Toast.makeText(mContext, "数据错误", Toast.LENGTH_SHORT).show();
                    return;
                }

                showPaydialog();
                break;
        }
    }

    /**
     * Builds a popup listing the same entries as the main list. Picking one selects it through the
     * main adapter and closes the popup.
     */
    private void shwopop2() {
        View view = getLayoutInflater().inflate(R.layout.layout_pop2, null);
        RecyclerView popRecycler = (RecyclerView) view.findViewById(R.id.recyclerView);
        ImageView close = (ImageView) view.findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPop.dismiss();
            }
        });

        popRecycler.setVerticalScrollBarEnabled(false);
        popRecycler.setHasFixedSize(true);
        popRecycler.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_hwlist2, parent, false);
                // Reuses the holder class MyHolder3 from ActivityCardcoupondetails, which exposes
                // line, imgcheck, title, xj, yj and img.
                return new ActivityCardcoupondetails.MyHolder3(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                HWListBean.Data data = hwListBean.data.get(position);
                final ActivityCardcoupondetails.MyHolder3 holder1 = (ActivityCardcoupondetails.MyHolder3) holder;


                // Entries flagged ischecked get the highlighted border, the check mark and dark
                // text; all others are grey.
                if (data.ischecked) {
                    holder1.line.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_zise));
                    holder1.imgcheck.setVisibility(View.VISIBLE);
                    holder1.title.setTextColor(mContext.getResources().getColor(R.color.tab_text_black2022));
                    holder1.xj.setTextColor(mContext.getResources().getColor(R.color.tab_text_black2022));
                } else {
                    holder1.line.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_gray15));
                    holder1.imgcheck.setVisibility(View.GONE);
                    holder1.title.setTextColor(mContext.getResources().getColor(R.color.aliuser_color_light_gray));
                    holder1.xj.setTextColor(mContext.getResources().getColor(R.color.aliuser_color_light_gray));
                }


                Glide.with(mContext).asBitmap().load(data.imgUrl)
                        .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                        .into(holder1.img);

                holder1.title.setText(data.productName);
                // Same hundredths conversion as setmess; an empty price shows just the currency
                // sign.
                if (data.price.isEmpty()) {
                    holder1.xj.setText("¥ ");
                } else {
                    float xj4 = Float.parseFloat(data.price) / 100f;
                    holder1.xj.setText("¥ " + xj4);
                }
                if (data.officialPrice.isEmpty()) {
                    holder1.yj.setText("官方价 ");
                } else {
                    float yj = Float.parseFloat(data.officialPrice) / 100f;
                    holder1.yj.setText("官方价 " + yj);
                }
                // Replaces the paint flags with anti-alias plus strike-through, so the official
                // price is shown crossed out.
                holder1.yj.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                holder1.line.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // position is the bound index, so the entry chosen here is the same entry
                        // in the main list.
                        hwListAdapter.change(position);
                        recyclerView2.scrollToPosition(position);
                        mPop.dismiss();

                    }
                });

            }

            @Override
            public int getItemCount() {
                // Reports 0 when the reply carried no data list.
                if (hwListBean.data != null) {
                    return hwListBean.data.size();
                } else {

                    return 0;
                }
            }
        });
        // Full width and 400 dp tall. Outside-touch and focusable let a tap outside or back close
        // it.
        mPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DimensionConvert.dip2px(mContext, 400));
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);

        mPop.showAsDropDown(pop2);
    }


    //底部支付弹出框
    private void showPaydialog() {
        // A one-element array so the click listeners can change the choice. "1" is WeChat and is
        // the default; "2" is Alipay and "6" is balance.
        final String[] paytype = {"1"};
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
        View dialogView = View.inflate(mContext, R.layout.paycz_view_dialog2, null);

        TextView dqye = (TextView) dialogView.findViewById(R.id.dqye);
        View close = dialogView.findViewById(R.id.close);
        View tjdd = dialogView.findViewById(R.id.btn);
        View line_wx = dialogView.findViewById(R.id.line_wx);
        View line_zfb = dialogView.findViewById(R.id.line_zfb);
        View line_ye = dialogView.findViewById(R.id.line_ye);

        final ImageView img_wx = (ImageView) dialogView.findViewById(R.id.img_wx);
        final ImageView img_zfb = (ImageView) dialogView.findViewById(R.id.img_zfb);
        final ImageView img_ye = (ImageView) dialogView.findViewById(R.id.img_ye);

        // Shows the balance from the last successful getAccountMsg.
        dqye.setText("（当前余额：¥"+ balance+"）");


        line_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paytype[0] = "1";
                img_wx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                img_zfb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                img_ye.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
            }
        });

        line_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paytype[0] = "2";
                img_wx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                img_zfb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                img_ye.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));

            }
        });

        line_ye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Balance can be chosen only when a pay password exists. Otherwise the user is
                // offered the password screen, and onResume refetches the flag on return.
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


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.cancel();
            }
        });
        // Balance payment first asks for the password in a second sheet; the other types go
        // straight to getpay with the current choice.
        tjdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (paytype[0].equals("6")) {
                    final PayPasswordView passwordView = new PayPasswordView(mContext);
                    final BottomSheetDialog shareDialog2 = new BottomSheetDialog(mContext);

                    shareDialog2.setContentView(passwordView);
                    shareDialog2.setCanceledOnTouchOutside(false);
                    shareDialog2.show();


                    passwordView.setPasswordListener(new PayPasswordView.PasswordListener() {
                        @Override
                        public void close() {

                            // Cancelling the password sheet leaves the pay sheet open with "6"
                            // still selected.
                            shareDialog2.cancel();
                        }

                        @Override
                        public void wjmm() {


                            // Opens the same password screen as the setup prompt, titled for
                            // changing the password.
                            Intent intent = new Intent(mContext, ActivityUserPayPwd.class);
                            intent.putExtra("title", "修改支付密码");
                            intent.putExtra("phone", JalvorioApplication.getUserPhone());
                            startActivity(intent);
                        }

                        @Override
                        public void password(String password) {

                            // getpay reads the password from this field as payPwd. Both sheets
                            // close before the request is sent.
                            password1 = password;
                            shareDialog2.dismiss();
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
     * Entered pay password; empty until the password sheet reports one.
     */
    private String password1 = "";

    /**
     * Packs the order into the JSON sent as passbackParams, with every value as a string. For
     * example, type 2 with GMnum 1 gives rechargeType "2", count "1" and the typed number.
     */
    private String tojson() {
        passbackParams passbackParams = new passbackParams();

        passbackParams.productNo = product_no;
        passbackParams.rechargeType = String.valueOf(leixing);
        passbackParams.count= String.valueOf(GMnum);
        passbackParams.rechargeNumber= edt.getText().toString();

        Gson g = new Gson();
        return g.toJson(passbackParams);
    }

    /**
     * POSTs the order with the chosen payType and the password, and clears the loading indicator
     * in both callbacks. The reply is parsed by payType: "1" as WeChat prepay data, "6" as a plain
     * result for balance, anything else as an Alipay order string.
     */
    private void getpay(final String payType) {

        String paramsJson = tojson();
        startLoading("");
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.HWXD)
                .addParams("body", "卡卷充值")
                .addParams("payType", payType)
                .addParams("payPwd", password1)
                .addParams("subject", "卡卷充值")
                .addParams("passbackParams", paramsJson)
                .addParams("itemPrice", String.valueOf(price))
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                stopLoading();
                if (response != null) {

                    if (payType.equals("1")) {
                        CallsBean dataBean = JSON.parseObject(response.toString(), CallsBean.class);
                        if (dataBean.code == 200) {
                            PayReq req = new PayReq();

                            req.appId = dataBean.data.appId;
                            req.partnerId = dataBean.data.partnerId;
                            req.prepayId = dataBean.data.prepayId;
                            // "Sign=WXPay" is the fixed package value the WeChat SDK expects for
                            // app payments.
                            req.packageValue = "Sign=WXPay";
                            req.nonceStr = dataBean.data.nonceStr;
                            req.timeStamp = dataBean.data.timeStamp;
                            req.sign = dataBean.data.sign;
                            // Tags the request with hwPay1 for recharge type 1 and hwPay2
                            // otherwise; the WeChat reply arrives outside this fragment.
                            if (leixing == 1) {
                                req.extData = "hwPay1";
                            } else {
                                req.extData = "hwPay2";
                            }
                            CommConfig.wx_api.sendReq(req);

                        } else {
                            Toast.makeText(mContext, dataBean.message, Toast.LENGTH_SHORT).show();
                        }

                    } else if (payType.equals("6")) {
                        BaseBean dataBean = JSON.parseObject(response, BaseBean.class);
                        if (dataBean.code == 200) {
                            // Balance was spent, so it is refetched before the next pay sheet
                            // reads it.
                            getAccountMsg();
                            new AlertDialog.Builder(mContext)
                                    .setTitle("提示")
                                    .setMessage("支付成功!\n是否进入订单页面？")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(mContext, ActivityOrderInfo.class);
                                    if (leixing == 1) {
                                        intent.putExtra("item", 5);
                                    } else {
                                        intent.putExtra("item", 8);
                                    }
                                    startActivity(intent);
                                }
                            }).show();
                        } else {
                            Toast.makeText(mContext, dataBean.msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        AlipayDataBean dataBean = JSON.parseObject(response, AlipayDataBean.class);

                        if (dataBean.getCode() == 200) {
                            final String orderInfo = dataBean.getData();
                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread.
                            // The result Map reaches the UI through mHandler as an SDK_PAY_FLAG
                            // message.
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
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();

                        } else {
                            Toast.makeText(mContext, dataBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }


                } else {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }


    @Override
    public View initview() {
        return null;
    }
}
