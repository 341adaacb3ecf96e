/*
 * Shows the detail screen for buying a card coupon or a direct top-up item, and takes payment for
 * it. onCreate reads a group index and an item index from the intent, sets up two horizontal lists
 * and loads the coupon-type groups; the type list then shows the group chosen by the intent. A
 * product list for a type comes from getlist, and setmess fills the price, limits and input area
 * for one product. The buy button checks the input, opens a pay sheet and sends the order; WeChat
 * or Alipay then handles payment. Two popups let the user jump to another type or product. The
 * popups share the mPop field.
 */
package com.jalvorio.androidx.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.HWListAdapter;
import com.jalvorio.androidx.adapter.KJTopAdapter;
import com.jalvorio.androidx.alipay.PayResult;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.AlipayDataBean;
import com.jalvorio.androidx.bean.CallsBean;
import com.jalvorio.androidx.bean.HWBottomBean;
import com.jalvorio.androidx.bean.HWListBean;
import com.jalvorio.androidx.bean.passbackParams;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivityOrderInfo;
import com.jalvorio.androidx.util.DimensionConvert;
import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 卡卷充值  详情
 */
public class ActivityCardcoupondetails extends BaseActivity {


    @BindView(R.id.home)
    TextView home;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.type)
    ImageView type;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.more)
    LinearLayout more;
    @BindView(R.id.je)
    TextView je;
    @BindView(R.id.zdgm)
    TextView zdgm;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.syxz)
    TextView syxz;
    @BindView(R.id.kf)
    TextView kf;
    @BindView(R.id.kj)
    TextView kj;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.pop1)
    View pop1;
    @BindView(R.id.pop2)
    View pop2;
    @BindView(R.id.btn_jian)
    Button btnJian;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.btn_jia)
    Button btnJia;
    @BindView(R.id.je2)
    TextView je2;
    @BindView(R.id.line_1)
    LinearLayout line_1;
    @BindView(R.id.line_2)
    LinearLayout line_2;
    @BindView(R.id.edt)
    EditText edt;

    /**
     * Item index within the chosen type group, read from the intent; selected and scrolled to once
     * the types load.
     */
    private int position;
    /**
     * Index into the outer list of hwBottomBean.data; picks which group of coupon types fills the
     * top list.
     */
    private int page;
    /**
     * Quantity sent as count in the order. For recharge type 1 it is driven by the plus and minus
     * buttons, starting at 0. Any other type fixes it at 1.
     */
    private int GMnum = 0;//购买卷的数量

    private KJTopAdapter kjTopAdapter;
    private HWListAdapter hwListAdapter;
    private HWListBean hwListBean;//商品列表
    private HWBottomBean hwBottomBean;//卡卷类型列表

    private String product_no;//商品id
    /**
     * Copied from the product's rechargeType. 1 means buy by quantity, 2 means enter a top-up
     * number, and anything else blocks the buy button.
     */
    private int leixing;//充值类型
    /**
     * Unit price after dividing the server's price string by 100. It is sent as itemPrice and
     * multiplied by GMnum for the shown total.
     */
    private float price;
    /**
     * Copied from stockNum. The plus button is disabled once GMnum reaches it, and a value of 0
     * disables plus from the start.
     */
    private int stock_num;//购买上限


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardcoupondetails);
        ButterKnife.bind(this);

        // Both default to 0, so the first group and its first item are shown when the caller
        // passes no extras.
        position = getIntent().getIntExtra("position", 0);
        page = getIntent().getIntExtra("page", 0);
        // The adapters must exist before gettop runs, because its callback feeds the top adapter.
        initrecyclerView();
        gettop();
    }

    //获取商品列表
    public void getlist(String name) {
        // Always asks for page 1 with up to 100 products of the given type name. Products past the
        // first 100 are never fetched.
        startLoading("");
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.HWLIST)
                .addParams("page", "1")
                .addParams("size", "100")
                .addParams("type_name", name)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                stopLoading();
                if (response != null) {
                    // A response whose code is not 200 is ignored without a message. Only a null
                    // body shows the read-error toast.
                    hwListBean = JSON.parseObject(response.toString(), HWListBean.class);
                    if (hwListBean.code == 200) {
                        // After the list is filled, the first product is selected and the list
                        // scrolls back to it.
                        hwListAdapter.addData(hwListBean.data);
                        hwListAdapter.change(0);
                        recyclerView2.scrollToPosition(0);

                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    //加载商品信息
    public void setmess(int position) {
        // Resets the counter, the total and the minus button first, so no state from the
        // previously selected product carries over.
        GMnum = 0;
        num.setText(GMnum + "");
        btnJian.setBackground(getResources().getDrawable(R.mipmap.kj_jian1));
        btnJian.setEnabled(false);
        je2.setText("0.0");
        btnJian.setEnabled(false);

        final HWListBean.Data data = hwListBean.data.get(position);
        // Type 1 shows the quantity counter row (line_1). Every other type shows the number entry
        // row (line_2) and fixes the quantity at 1.
        if (data.rechargeType == 1) {
            GMnum = 0;
            line_1.setVisibility(View.VISIBLE);
            line_2.setVisibility(View.GONE);
        } else {
            GMnum = 1;

            if (data.price.isEmpty()) {
                price = 0.0f;
                je2.setText(String.valueOf(price));
            } else {
                // Prices arrive as strings in hundredths. For example, "1990" becomes 19.9. An
                // empty string is treated as 0.
                price = Float.parseFloat(data.price) / 100;//单价
                je2.setText(String.valueOf(price));
            }
            line_1.setVisibility(View.GONE);
            line_2.setVisibility(View.VISIBLE);
        }
        leixing = data.rechargeType;
        product_no = data.productNo;
        stock_num = data.stockNum;
        if (stock_num == 0) {//如果为0则不能加
            btnJia.setBackground(getResources().getDrawable(R.mipmap.kj_jia0));
            btnJia.setEnabled(false);
        } else {
            btnJia.setBackground(getResources().getDrawable(R.mipmap.kj_jia1));
            btnJia.setEnabled(true);
        }

        // Sets price again from the same string for all types. The header amount (je) always shows
        // the unit price, while je2 shows the running total.
        if (data.price.isEmpty()) {
            price = 0.0f;
            je.setText(String.valueOf(price));
        } else {
            price = Float.parseFloat(data.price) / 100;//单价
            je.setText(String.valueOf(price));
        }

        zdgm.setText("(最多可购买" + data.stockNum + "张)");
        if (data.dayNum == 0) {
            time.setText("购买后立即生效");
        } else {
            // dayNum is taken as days and shown in hours. For example, dayNum 3 displays 72 hours.
            time.setText("购买后" + data.dayNum * 24 + "小时内有效");
        }

        syxz.setText(data.useExplain);
        // The product's tips text becomes the hint of the top-up number field.
        edt.setHint(data.tips);
    }

    /**
     * Both lists scroll horizontally. The adapters get this activity, and later code drives them
     * through addData and change.
     */
    private void initrecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext, RecyclerView.HORIZONTAL, false);
        recyclerView1.setLayoutManager(linearLayoutManager);
        recyclerView1.setVerticalScrollBarEnabled(false);
        recyclerView1.setHasFixedSize(true);
        kjTopAdapter = new KJTopAdapter(mcontext, this);
        recyclerView1.setAdapter(kjTopAdapter);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mcontext, RecyclerView.HORIZONTAL, false);
        recyclerView2.setLayoutManager(linearLayoutManager2);
        recyclerView2.setVerticalScrollBarEnabled(false);
        recyclerView2.setHasFixedSize(true);
        hwListAdapter = new HWListAdapter(mcontext, this);
        recyclerView2.setAdapter(hwListAdapter);
    }

    /**
     * Loads every coupon-type group with the single parameter xuni=0. The result is kept in
     * hwBottomBean for the type popup.
     */
    private void gettop() {
        startLoading("");
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.HWBOTTOM)
                .addParams("xuni", "0")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                stopLoading();
                if (response != null) {
                    hwBottomBean = JSON.parseObject(response.toString(), HWBottomBean.class);
                    if (hwBottomBean.code == 200) {
                        // Only the group at page is put into the top list. The other groups are
                        // reachable through the type popup.
                        List<HWBottomBean.Data> list = hwBottomBean.data.get(page);
                        kjTopAdapter.addData(list);
                        kjTopAdapter.change(position);
                        recyclerView1.scrollToPosition(position);

                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * The home and back views both close the screen. The type and more popups open only after
     * their data has loaded, so the adapters never read a null bean.
     */
    @OnClick({R.id.home, R.id.iv_back, R.id.type, R.id.more, R.id.kj, R.id.kf, R.id.btn, R.id.btn_jian, R.id.btn_jia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.type:
                if (hwBottomBean != null) {
                    shwopop();
                }
                break;
            case R.id.more:
                if (hwListBean != null) {
                    shwopop2();
                }
                break;
            case R.id.kj:
                Intent intent = new Intent(mcontext, ActivityOrderInfo.class);
                intent.putExtra("item", 5);
                startActivity(intent);
                break;
            case R.id.btn:
                // Checks input by recharge type before payment. Type 1 needs at least one coupon,
                // and type 2 needs a non-empty number. Any other type shows an error and never
                // opens the pay sheet.
                if (leixing == 1) {
                    if (GMnum == 0) {
                        Toast.makeText(mcontext, "最少购买1张卡卷", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (leixing == 2) {
                    if (edt.getText().length() == 0) {
                        Toast.makeText(mcontext, "请输入直充号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    Toast.makeText(mcontext, "数据错误", Toast.LENGTH_SHORT).show();
                    break;
                }
                showPaydialog();

                break;
            case R.id.btn_jian:
                // Decrementing to 0 disables minus. Falling below the stock limit re-enables plus,
                // so plus is usable again after it was capped.
                GMnum--;
                num.setText(GMnum + "");
                if (GMnum == 0) {
                    btnJian.setBackground(getResources().getDrawable(R.mipmap.kj_jian1));
                    btnJian.setEnabled(false);
                }

                if (GMnum < stock_num) {
                    btnJia.setBackground(getResources().getDrawable(R.mipmap.kj_jia1));
                    btnJia.setEnabled(true);
                }
                // The total is rounded to hundredths. For example, price 19.9 times 3 gives 5970
                // after rounding, then 59.7.
                float jian = (float) Math.round((price * GMnum) * 100) / 100;
                je2.setText(String.valueOf(jian));
                break;
            case R.id.btn_jia:
                GMnum++;
                num.setText(GMnum + "");
                // Reaching the stock limit disables plus. With stockNum 2, plus turns off after
                // the second tap. Any count above 0 enables minus.
                if (GMnum == stock_num) {
                    btnJia.setBackground(getResources().getDrawable(R.mipmap.kj_jia0));
                    btnJia.setEnabled(false);
                }
                if (GMnum > 0) {
                    btnJian.setBackground(getResources().getDrawable(R.mipmap.kj_jian0));
                    btnJian.setEnabled(true);
                }
                float jia = (float) Math.round((price * GMnum) * 100) / 100;
                je2.setText(String.valueOf(jia));
                break;
        }

    }


    //支付弹框
    private void showPaydialog() {
        // Bottom sheet with two pay choices. The WeChat row sends pay type "1" and the Alipay row
        // sends "2". Cancel only closes the sheet.
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        View view = View.inflate(mcontext, R.layout.pay_view_dialog, null);
        view.findViewById(R.id.ll_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getpay("1");
            }
        });
        view.findViewById(R.id.ll_zhifubao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getpay("2");
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.cancel();
            }
        });
        shareDialog.setContentView(view);
        shareDialog.show();
    }

    /**
     * Packs the product number, quantity and top-up number into a JSON string. The order request
     * sends it as passbackParams, so the server gets all three at once.
     */
    private String tojson() {
        passbackParams params = new passbackParams();

        params.productNo = product_no;
        params.count = String.valueOf(GMnum);
        params.rechargeNumber = edt.getText().toString();
        Gson gson = new Gson();
        return gson.toJson(params);
    }

    /**
     * Places the order. The server gets the pay type, the recharge type, the unit price and the
     * user id, and the quantity travels only inside passbackParams. The reply's format depends on
     * the pay type, so it is parsed into a different bean for each branch.
     */
    private void getpay(final String payType) {
        String json = tojson();
        startLoading("");
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.HWXD)
                .addParams("body", "卡卷充值")
                .addParams("payType", payType)
                .addParams("leixing", String.valueOf(leixing))
                .addParams("subject", "卡卷充值")
                .addParams("passbackParams", json)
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
                    // Pay type "1" expects a reply with the signed WeChat prepay fields. These are
                    // copied into a PayReq and sent through the shared wx_api instance.
                    if (payType.equals("1")) {
                        CallsBean callsBean = JSON.parseObject(response.toString(), CallsBean.class);
                        if (callsBean.code == 200) {

                            PayReq request = new PayReq();
                            request.appId = callsBean.data.appId;
                            request.partnerId = callsBean.data.partnerId;
                            request.prepayId = callsBean.data.prepayId;
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = callsBean.data.nonceStr;
                            request.timeStamp = callsBean.data.timeStamp;
                            request.sign = callsBean.data.sign;
                            // The WeChat SDK returns extData with its pay response. This lets the
                            // response handler tell that the payment came from this screen.
                            request.extData = "hwPay";
                            CommConfig.wx_api.sendReq(request);
                        } else {
                            Toast.makeText(mcontext, callsBean.message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        final AlipayDataBean bean = JSON.parseObject(response, AlipayDataBean.class);
                        if (bean.getCode() == 200) {


                            final String orderInfo = bean.getData();
                            // Alipay's payV2 blocks until the user finishes, so it runs on a new
                            // thread. Passing true asks the SDK to show its own loading indicator.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(ActivityCardcoupondetails.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = ActivityCardcoupondetails.SDK_PAY_FLAG;
                                    msg.obj = result;
                                    // The result map is posted to mHandler, which runs on the main
                                    // thread, because toasts and starting an activity must happen
                                    // there.
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();


                        } else {
                            Toast.makeText(mcontext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    //pop类型
    private PopupWindow mPop;

    /**
     * Popup listing every loaded product. mPop always holds whichever popup was shown last, and
     * both close paths dismiss it through that field.
     */
    private void shwopop2() {
        View v = getLayoutInflater().inflate(R.layout.layout_pop2, null);
        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
        ImageView close = v.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPop.dismiss();
            }
        });

        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        // This adapter reads hwListBean directly, so the popup reflects the product list as it was
        // when the popup was built.
        recyclerView.setAdapter(new RecyclerView.Adapter() {

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_hwlist2, parent, false);
                return new MyHolder3(view);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                // Products with ischecked set get the purple border, a check mark and dark text.
                // All others are grey.
                final HWListBean.Data data = hwListBean.data.get(position);
                final MyHolder3 myHolder = (MyHolder3) holder;

                if (data.ischecked) {
                    myHolder.line.setBackground(mcontext.getResources().getDrawable(R.drawable.stroke_zise));
                    myHolder.imgcheck.setVisibility(View.VISIBLE);
                    myHolder.title.setTextColor(mcontext.getResources().getColor(R.color.tab_text_black2022));
                    myHolder.xj.setTextColor(mcontext.getResources().getColor(R.color.tab_text_black2022));

                } else {
                    myHolder.line.setBackground(mcontext.getResources().getDrawable(R.drawable.stroke_gray15));
                    myHolder.imgcheck.setVisibility(View.GONE);
                    myHolder.title.setTextColor(mcontext.getResources().getColor(R.color.aliuser_color_light_gray));
                    myHolder.xj.setTextColor(mcontext.getResources().getColor(R.color.aliuser_color_light_gray));
                }

                Glide.with(mcontext).asBitmap().load(data.imgUrl)
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.load_pic_square))
                        .into(myHolder.img);
                myHolder.title.setText(data.productName);

                // The popup shows prices in hundredths like setmess does. An empty price shows
                // only the currency sign.
                if (data.price.isEmpty()) {
                    myHolder.xj.setText("¥ ");
                } else {
                    float f = Float.parseFloat(data.price) / 100;
                    myHolder.xj.setText("¥ " + f);
                }

                if (data.officialPrice.isEmpty()) {
                    myHolder.yj.setText("官方价 ");
                } else {
                    float f = Float.parseFloat(data.officialPrice) / 100;
                    myHolder.yj.setText("官方价 " + f);
                }

                // Draws the official price struck through, next to the selling price.
                myHolder.yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                myHolder.line.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a product selects the same index in the bottom list and scrolls
                        // to it, then closes the popup.
                        hwListAdapter.change(position);
                        recyclerView2.scrollToPosition(position);
                        mPop.dismiss();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return hwListBean.data != null ? hwListBean.data.size() : 0;
            }
        });


        // The popup is as wide as the screen, 400dp tall and anchored below pop2. Outside touches
        // and focus let a tap outside close it.
        mPop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, DimensionConvert.dip2px(mcontext, 400));
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        mPop.showAsDropDown(pop2);
    }

    /**
     * View holder for one product row in the product popup: the image, the check mark, the name,
     * the selling price and the official price.
     */
    public static class MyHolder3 extends RecyclerView.ViewHolder {
        public ImageView imgcheck;
        public RoundedImageView img;
        public LinearLayout line;
        public TextView title, xj, yj;

        public MyHolder3(@NonNull View itemView) {
            super(itemView);
            line = itemView.findViewById(R.id.line);
            img = itemView.findViewById(R.id.img);
            imgcheck = itemView.findViewById(R.id.imgcheck);
            title = itemView.findViewById(R.id.title);
            xj = itemView.findViewById(R.id.xj);
            yj = itemView.findViewById(R.id.yj);
        }
    }

    /**
     * Popup with one row per coupon-type group. Each row holds a nested list of that group's
     * types.
     */
    private void shwopop() {
        View v = getLayoutInflater().inflate(R.layout.layout_pop, null);
        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext, RecyclerView.VERTICAL, false));
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new RecyclerView.Adapter() {

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_pop1, parent, false);
                return new MyHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int pageIndex) {
                // pageIndex selects a whole group from hwBottomBean.data, and the group's first
                // entry supplies the row's heading.
                final List<HWBottomBean.Data> data = hwBottomBean.data.get(pageIndex);
                MyHolder myHolder = (MyHolder) holder;
                myHolder.type.setText(data.get(0).type);

                myHolder.recylerview.setVerticalScrollBarEnabled(false);
                myHolder.recylerview.setHasFixedSize(true);

                myHolder.recylerview.setAdapter(new RecyclerView.Adapter() {

                    @NonNull
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_pop2, parent, false);
                        return new MyHolder2(view);
                    }

                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                        HWBottomBean.Data entry = data.get(position);
                        MyHolder2 myholder = (MyHolder2) holder;
                        myholder.item.setText(entry.name);
                        if (entry.Checked) {
                            myholder.item.setTextColor(getResources().getColor(R.color.orderzi));
                            myholder.item.setBackground(getResources().getDrawable(R.drawable.shape_yellow_gradual_button));
                        } else {
                            myholder.item.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                            myholder.item.setBackground(getResources().getDrawable(R.drawable.shape_white_gradual_button));
                        }

                        myholder.item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clears Checked on every type in every group before reloading.
                                // This leaves no type marked in a group other than the one just
                                // chosen.
                                for (int i = 0; i < hwBottomBean.data.size(); i++) {
                                    for (int j = 0; j < hwBottomBean.data.get(i).size(); j++) {
                                        hwBottomBean.data.get(i).get(j).Checked = false;
                                    }
                                }
                                mPop.dismiss();

                                // Puts the tapped group into the top list, selects the tapped type
                                // and scrolls to it. This is the same path gettop uses on first
                                // load.
                                final List<HWBottomBean.Data> list = hwBottomBean.data.get(pageIndex);
                                kjTopAdapter.addData(list);
                                kjTopAdapter.change(position);
                                recyclerView1.scrollToPosition(position);

                            }
                        });

                    }

                    @Override
                    public int getItemCount() {
                        return data != null ? data.size() : 0;
                    }
                });


            }

            @Override
            public int getItemCount() {
                return hwBottomBean.data != null ? hwBottomBean.data.size() : 0;
            }
        });


        // Sized and shown like the product popup, but anchored below pop1.
        mPop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, DimensionConvert.dip2px(mcontext, 400));
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        mPop.showAsDropDown(pop1);
    }

    /**
     * Row holder for one type group: the heading text and the nested list of that group's types.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        public RecyclerView recylerview;
        public TextView type;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.type);
            recylerview = itemView.findViewById(R.id.recylerview);
        }
    }

    /**
     * Holder for one type button inside a group's nested list.
     */
    public static class MyHolder2 extends RecyclerView.ViewHolder {
        public TextView item;

        public MyHolder2(@NonNull View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
        }
    }

    /**
     * Marks Alipay results posted from the pay thread. Any other message type is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created while the activity starts on the main thread, so its messages run on the main
     * looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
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
                        Toast.makeText(mcontext, "支付成功!", Toast.LENGTH_SHORT).show();
                        // A successful Alipay payment opens the order screen with item 5, the same
                        // screen the kj button opens.
                        Intent intent = new Intent(mcontext, ActivityOrderInfo.class);
                        intent.putExtra("item", 5);
                        startActivity(intent);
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

}
