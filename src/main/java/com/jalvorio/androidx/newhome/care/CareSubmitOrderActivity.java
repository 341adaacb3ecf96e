/*
 * Builds, prices and places a care-service order for one caregiver, then routes payment. onCreate
 * reads the caregiver id, name, optional parent order id and the chosen services and dishes from
 * the Intent, loads bookable time slots, and posts a first price preview. Later choices update
 * shared fields such as addressId, appointTime, couponId, mili and riceDed, and the address,
 * coupon and rice choices re-run confirmOrder, which repaints the price rows from the server's
 * answer. submitOrder posts the same draft to the submit endpoint; a zero total is paid from the
 * account balance through dopay after a password prompt.
 */
package com.jalvorio.androidx.newhome.care;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.CareConfirmOrderBean;
import com.jalvorio.androidx.bean.CareServiceBean;
import com.jalvorio.androidx.bean.CareSubmitOrderBean;
import com.jalvorio.androidx.bean.CareSubmitOrderReq;
import com.jalvorio.androidx.bean.ChefSubTimeBean;
import com.jalvorio.androidx.bean.GetAccountMsgBean;
import com.jalvorio.androidx.bean.GetDishesList;
import com.jalvorio.androidx.bean.OrderPayReq;
import com.jalvorio.androidx.bean.WeiXinPayBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.newhome.ActivitySMAddress;
import com.jalvorio.androidx.newhome.ActivitySMDopay;
import com.jalvorio.androidx.user.ActivityOrderInfo;
import com.jalvorio.androidx.user.ActivityUserPayPwd;
import com.jalvorio.androidx.widget.PayPasswordView;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Keeps the whole order draft in fields rather than in one model object, so confirmOrder and
 * submitOrder read them at the moment they run. The bound views exist only after ButterKnife.bind
 * in onCreate.
 */
public class CareSubmitOrderActivity extends BaseActivity {


    /**
     * Single handler for all bound clicks, chosen by view id. Some cases guard on data that
     * arrives from asynchronous requests, so they do nothing until the matching response has
     * filled that data.
     */
    @OnClick({R.id.iv_back, R.id.line_address, R.id.iv_mili, R.id.line_yhq, R.id.tv_submit, R.id.tv_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_time:
                // data1 is filled by chefSubTime's response. Until it arrives, or when the
                // caregiver has no days, tapping the time row opens nothing.
                if (data1 != null && data1.size() > 0) {
                    showtime();
                }
                break;
            case R.id.line_address:
                startActivityForResult(new Intent(mcontext, ActivitySMAddress.class), 100);
                break;
            case R.id.line_yhq:
                // available comes from the last successful preview. An empty coupon list opens no
                // dialog, and confirmOrder also hides this row in that case.
                if (available.size() > 0) {
                    showCoupou();
                }
                break;
            case R.id.iv_mili:
                // Toggles the rice deduction and swaps the check icon. The preview is then posted
                // again, because confirmOrder sends riceDed only while mili is true, so the totals
                // must be recomputed.
                mili = !mili;
                if (mili) {
                    ivMili.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                } else {
                    ivMili.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                }
                confirmOrder();

                break;
            case R.id.tv_submit:
                // Address and time are required only when no orderid extra was given. With an
                // orderid, both rows are hidden in onCreate, so these checks are skipped and
                // parentOrder is sent instead.
                if (orderid == null) {
                    if (addressId.isEmpty()) {
                        Toast.makeText(mcontext, "请选择上门地址", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // After a successful chefSubTime, tvTime holds the first slot, so this check
                    // fails only when no slot was loaded.
                    if (tvTime.getText().toString().isEmpty()) {
                        Toast.makeText(mcontext, "请选择预约时间", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // submitOrder reads every draft field again, so it includes choices made since the
                // last preview.
                submitOrder();
                break;
        }
    }

    /**
     * Views bound by ButterKnife. rv lists the chosen services, rv1 and rv2 list the server's
     * priced services and dishes, and the tv_*_price rows show the preview's breakdown.
     */
    @BindView(R.id.iv_mili)
    ImageView ivMili;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.line_address)
    LinearLayout line_address;
    @BindView(R.id.tv_js_name)
    TextView tvJsName;
    @BindView(R.id.recyclerView)
    RecyclerView rv;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.line_time)
    LinearLayout line_time;
    @BindView(R.id.line_yhq)
    LinearLayout line_yhq;
    @BindView(R.id.tv_dyj_price)
    TextView tvDyjPrice;
    @BindView(R.id.tv_yhj_price)
    TextView tvYhjPrice;
    @BindView(R.id.tv_ml_price)
    TextView tvMlPrice;
    @BindView(R.id.tv_car_price)
    TextView tvCarPrice;
    @BindView(R.id.tv_discounts_price)
    TextView tvDiscountsPrice;
    @BindView(R.id.tv_hj_price)
    TextView tvHjPrice;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.recyclerView1)
    RecyclerView rv1;
    @BindView(R.id.recyclerView2)
    RecyclerView rv2;

    /**
     * Coupons from the last preview, grouped. Within each inner list at most one coupon can be
     * selected, while several groups can each contribute one. The select flags live on these
     * objects, so a new preview replaces them with freshly parsed ones.
     */
    private List<List<CareConfirmOrderBean.DataDTO.CouponListDTO>> available;


    /**
     * Adapter over the intent's service list data, built once in initRv.
     */
    private BaseQuickAdapter<CareServiceBean.DataBean, BaseViewHolder> fwAdapter;
    // 地址id
    private String addressId = "";
    /**
     * Preset to the first slot by chefSubTime and overwritten by the time dialog's confirm button.
     * It stays empty until slots load.
     */
    private String appointTime = "";//预约时间
    /**
     * Comma-joined ids of the selected coupons, rebuilt from scratch each time the coupon dialog
     * is confirmed. For example, picks with ids 12 and 30 give "12,30". Empty means no coupon.
     */
    private String couponId = "";
    /**
     * Dishes passed in as the list2 extra. They are sent with both the preview and the submit
     * request and are not edited on this screen.
     */
    private List<GetDishesList.Data.List> data2;
    /**
     * Services passed in as the list extra. They are shown in rv and sent as items with their num.
     */
    private List<CareServiceBean.DataBean> data;
    /**
     * Bookable days from chefSubTime, each with its own slot list. The islect flags on days and
     * slots hold the time dialog's selection.
     */
    private List<ChefSubTimeBean.Data> data1;
    /**
     * Result of the last successful preview. The coupon confirm button compares against its
     * totalPrice.
     */
    private CareConfirmOrderBean.DataDTO dataDTO;
    /**
     * Caregiver id from the id extra. It is sent as chefId and used to query the bookable slots.
     */
    private String jsId = "";
    /**
     * Parent order id from the orderid extra, null for a standalone order. When set, it is sent as
     * parentOrder and the address and time checks are skipped.
     */
    private String orderid;
    private String name;
    //是否省米
    private boolean mili = false;
    /**
     * Each successful preview overwrites it with the response's riceTotal, so it holds the rice
     * credit offered by the server. The coupon check parses it as a double, and it is reset to "0"
     * when coupons plus rice would exceed the total.
     */
    private String riceDed = "0";//省米可抵扣多少金额

    /**
     * Shows the coupon picker as a bottom sheet. The outer list has one row per coupon group, and
     * each row holds a nested list of that group's coupons. Taps write selection straight onto the
     * coupon objects in available; only the confirm button turns it into couponId and a new
     * preview.
     */
    private void showCoupou() {
        BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        // Not cancelable by back press or outside tap, so the sheet closes only through the close
        // icon or the confirm button.
        shareDialog.setCancelable(false);
        View view = View.inflate(mcontext, R.layout.hf_view_dialog, null);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        Button btn = view.findViewById(R.id.btn);
        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_shop_yhq, parent, false);
                return new MyHolder1(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Each outer row binds its own group. datas is captured by the inner adapter so
                // that inner clicks change only this group.
                List<CareConfirmOrderBean.DataDTO.CouponListDTO> datas = available.get(position);
                MyHolder1 myHolder = (MyHolder1) holder;
                // A new layout manager and adapter are made on every bind, so a group scrolled
                // back into view rebuilds its inner list from the current select flags.
                LinearLayoutManager layoutManager = new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false);
                myHolder.recyclerView.setLayoutManager(layoutManager);
                myHolder.recyclerView.setVerticalScrollBarEnabled(false);
                myHolder.recyclerView.setHasFixedSize(true);
                myHolder.recyclerView.setAdapter(new RecyclerView.Adapter() {
                    @NonNull
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_shop_yhq2, parent, false);
                        return new MyHolder2(view);
                    }

                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                        CareConfirmOrderBean.DataDTO.CouponListDTO couponListDTO = datas.get(position);
                        MyHolder2 myHolder2 = (MyHolder2) holder;
                        myHolder2.je.setText(AppUtils.toString(couponListDTO.deductPrice));
                        myHolder2.mj.setText("满" + couponListDTO.usePrice + "可用");
                        myHolder2.title.setText(AppUtils.toString(couponListDTO.name));
                        myHolder2.time.setText(couponListDTO.startDate + "-" + couponListDTO.endDate);
                        // The xxxx label shows or hides the coupon's detail block line_sm and
                        // flips the arrow icon. This changes only the view and does not affect
                        // selection.
                        myHolder2.xxxx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (myHolder2.line_sm.getVisibility() == View.GONE) {
                                    myHolder2.line_sm.setVisibility(View.VISIBLE);
                                    myHolder2.img_xx.setImageDrawable(getResources().getDrawable(R.mipmap.kj_pxs));
                                } else {
                                    myHolder2.line_sm.setVisibility(View.GONE);
                                    myHolder2.img_xx.setImageDrawable(getResources().getDrawable(R.mipmap.kj_pxx));

                                }
                            }
                        });
                        //select
                        if (couponListDTO.select) {
                            myHolder2.select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                        } else {
                            myHolder2.select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                        }
                        myHolder2.relat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Tapping a selected coupon clears it. Tapping an unselected one
                                // first clears every coupon in the same group, so each group holds
                                // at most one pick while other groups keep theirs.
                                // notifyDataSetChanged here belongs to the inner adapter, so only
                                // this group redraws.
                                if (couponListDTO.select) {
                                    couponListDTO.select = !couponListDTO.select;
                                    notifyDataSetChanged();
                                } else {
                                    for (int i = 0; i < datas.size(); i++) {
                                        datas.get(i).select = false;
                                    }
                                    couponListDTO.select = true;
                                    notifyDataSetChanged();
                                }
                            }
                        });

                    }

                    @Override
                    public int getItemCount() {
                        if (datas != null) {
                            return datas.size();
                        }
                        return 0;
                    }
                });
            }

            @Override
            public int getItemCount() {
                if (available != null) {
                    return available.size();
                }
                return 0;
            }
        });
        // Confirm rebuilds couponId from every selected coupon across all groups and adds their
        // deductPrice into allmoney.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                couponId = "";
                int allmoney = 0;
                for (int i = 0; i < available.size(); i++) {
                    for (int j = 0; j < available.get(i).size(); j++) {
                        if (available.get(i).get(j).select) {
                            if (couponId.isEmpty()) {
                                couponId = available.get(i).get(j).id;
                            } else {
                                couponId = couponId + "," + available.get(i).get(j).id;

                            }
                            allmoney += available.get(i).get(j).deductPrice;

                        }
                    }
                }
                // If coupons plus rice credit would exceed the last previewed total, the rice
                // deduction is switched off. Example: totalPrice 100, coupons of 30 and 50 give
                // allmoney 80, and riceDed "25" makes 105 > 100, so mili becomes false and riceDed
                // becomes "0". dataDTO is set at this point, because this dialog opens only with a
                // non-empty list from a successful preview.
                if (allmoney + Double.parseDouble(riceDed) > dataDTO.totalPrice) {
                    riceDed = "0";
                    mili = false;
                    ivMili.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                }
                // Posts the preview again with the new couponId and mili so the server recomputes
                // every price row. confirmOrder then overwrites riceDed with the fresh riceTotal.
                confirmOrder();

                // The coupon row shows the locally summed amount, not a server figure. With
                // nothing selected it shows -￥0.
                if (allmoney > 0) {
                    tvYhjPrice.setText("-￥" + allmoney);
                    tvYhjPrice.setTextColor(getResources().getColor(R.color.price_red));
                    confirmOrder();
                } else {
                    tvYhjPrice.setText("-￥0");
                    tvYhjPrice.setTextColor(getResources().getColor(R.color.price_red));
                }
                shareDialog.cancel();

            }
        });

        shareDialog.setContentView(view);
        shareDialog.show();
    }

    /**
     * Whether the account has a payment password. It is false until getAccountMsg's response says
     * otherwise and is refetched on each onResume. submitOrder's zero-total branch uses it to
     * choose between the password sheet and the setup prompt.
     */
    private boolean havePayPwd = false;

    /**
     * Posts the full draft to the submit endpoint, built field by field like confirmOrder's
     * preview request. A 200 answer with a positive total opens ActivitySMDopay with the order id
     * and amount. A total of zero or less pays from the balance on the UI thread. Any other code
     * shows the server's message.
     */
    private void submitOrder() {

        CareSubmitOrderReq careSubmitOrderReq = new CareSubmitOrderReq();
        careSubmitOrderReq.setAddressId(addressId);
        careSubmitOrderReq.setAppointTime(appointTime);
        careSubmitOrderReq.setChefId(jsId);//护工ID
        careSubmitOrderReq.setCouponId(couponId);//优惠券
        // riceDed is sent only while the rice toggle is on; otherwise the request leaves it unset.
        if (mili) {
            careSubmitOrderReq.setRiceDed(String.valueOf(riceDed));
        }
        if (orderid != null) {
            careSubmitOrderReq.parentOrder = orderid;

        }

        careSubmitOrderReq.setRemark(etRemark.getText().toString());//备注
        careSubmitOrderReq.setUserId(JalvorioApplication.getUserId_2());

        //选择的服务
        List<CareSubmitOrderReq.ItemsBean> itemsBeans = new ArrayList<>();
        // Each chosen service goes out as its id and num only.
        for (int i = 0; i < data.size(); i++) {
            CareSubmitOrderReq.ItemsBean itemsBean = new CareSubmitOrderReq.ItemsBean();
            itemsBean.setId(data.get(i).getId());
            itemsBean.setNum(data.get(i).num);
            itemsBeans.add(itemsBean);
        }
        //选择的菜
        List<CareSubmitOrderReq.DishesBean> dishesBeans1 = new ArrayList<>();
        // Dish num is converted to a String; service num is passed as the bean holds it.
        for (int i = 0; i < data2.size(); i++) {
            CareSubmitOrderReq.DishesBean dishesBean = new CareSubmitOrderReq.DishesBean();
            dishesBean.setId(data2.get(i).id);
            dishesBean.setNum(String.valueOf(data2.get(i).num));
            dishesBeans1.add(dishesBean);
        }
        careSubmitOrderReq.setItems(itemsBeans);
        careSubmitOrderReq.setDishes(dishesBeans1);

        // Creates a new OkHttpClient for this call. The JSON body is the Gson form of the request
        // bean.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(careSubmitOrderReq));
        Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.SUBMITCAREORDER)
                .method("POST", body)

                .build();
        // enqueue runs these callbacks on an OkHttp background thread, which is why the dialog and
        // toast work below is wrapped in runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is parsed with fastjson, and bean.data is read only under code 200.
                String string = response.body().string();
                final CareSubmitOrderBean bean = JSON.parseObject(string, CareSubmitOrderBean.class);
                if (bean.code == 200) {
                    // Example: a totalPrice of 35.5 opens the payment screen with pay "35.5",
                    // while a totalPrice of 0 goes to the balance branch below.
                    if (bean.data.totalPrice > 0) {
                        Intent intent = new Intent(mcontext, ActivitySMDopay.class);
                        intent.putExtra("tempId", bean.data.orderId);
                        intent.putExtra("pay", "" + bean.data.totalPrice);
                        startActivity(intent);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                        //余额支付
                        if (havePayPwd) {
                            // Password sheet. close cancels it, and wjmm opens the pay-password
                            // screen titled for changing the password. A completed password is
                            // stored in password1 before dopay runs, since dopay reads that field
                            // rather than a parameter.
                            final PayPasswordView pay = new PayPasswordView(mcontext);
                            final BottomSheetDialog sheetDialog = new BottomSheetDialog(mcontext);
                            sheetDialog.setContentView(pay);
                            sheetDialog.setCanceledOnTouchOutside(false);
                            sheetDialog.show();
                            pay.setPasswordListener(new PayPasswordView.PasswordListener() {
                                @Override
                                public void close() {
                                    sheetDialog.cancel();
                                }

                                @Override
                                public void wjmm() {
                                    Intent intent = new Intent(mcontext, ActivityUserPayPwd.class);
                                    intent.putExtra("title", "修改支付密码");
                                    intent.putExtra("phone", JalvorioApplication.getUserPhone());
                                    startActivity(intent);
                                }

                                @Override
                                public void password(String password) {
                                    password1 = password;
                                    sheetDialog.dismiss();
                                    dopay(bean.data.orderId);
                                }
                            });


                        } else {
                            // When no payment password exists, this offers to open the
                            // pay-password screen titled for setting one. Coming back runs
                            // onResume, which refetches havePayPwd.
                            new CircleDialog.Builder(CareSubmitOrderActivity.this)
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

                    }
                } else {

                    // Non-200 codes show the server's msg as a toast.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                        }
                    });

                }


            }
        });
    }

    /**
     * Payment password typed in the sheet. The password callback writes it just before dopay reads
     * it.
     */
    private String password1 = "";

    /**
     * Pays order mOrderNo from the balance with the stored password. A 200 answer offers to open
     * the order screen (ActivityOrderInfo with item 1). Other codes toast the server's message,
     * and a network failure toasts a retry hint.
     */
    private void dopay(String mOrderNo) {
        OrderPayReq orderPayReq = new OrderPayReq();
        orderPayReq.orderId = mOrderNo;
        orderPayReq.payPwd = password1;
        orderPayReq.payment = "6";
        orderPayReq.userId = JalvorioApplication.getUserId_2();
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(orderPayReq));
        Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.SMPAYORDER)
                .method("POST", body)

                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mcontext, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                final WeiXinPayBean date = JSON.parseObject(string, WeiXinPayBean.class);
                if (date.getCode() == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog dialog = new AlertDialog.Builder(mcontext)
                                    .setTitle("提示")//设置对话框的标题
                                    .setMessage("支付成功!\n是否进入订单页面？")//设置对话框的内容
                                    //设置对话框的按钮
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(mcontext, ActivityOrderInfo.class);
                                            intent.putExtra("item", 1);
                                            startActivity(intent);
                                            // finish runs after the order screen is started, so
                                            // going back from there does not return to this
                                            // screen.
                                            finish();
                                        }
                                    }).show();
                        }
                    });


                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mcontext, date.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    });

                }

            }
        });
    }

    /**
     * The extras are read first because chefSubTime needs jsId, and both confirmOrder and initRv
     * iterate data and data2.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_care_submit_order);
        ButterKnife.bind(this);
        jsId = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        orderid = getIntent().getStringExtra("orderid");
        tvJsName.setText(name);
        // The list extras are unchecked casts of Serializable lists. confirmOrder and submitOrder
        // iterate both, so callers pass both.
        data = (List<CareServiceBean.DataBean>) getIntent().getSerializableExtra("list");
        data2 = (List<GetDishesList.Data.List>) getIntent().getSerializableExtra("list2");
        chefSubTime();
        confirmOrder();
        initRv();
        // With a parent order, the address and time rows are hidden, which matches the skipped
        // checks in onClick.
        if (orderid != null) {
            line_address.setVisibility(View.GONE);
            line_time.setVisibility(View.GONE);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume, so a pay password set from the prompt is seen on return.
        getAccountMsg();
    }

    /**
     * Fetches account info for the current user and sets havePayPwd only on a 200 answer. On error
     * or another code, the previous value stays.
     */
    private void getAccountMsg() {
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETACCOUNTMSG)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            final GetAccountMsgBean getAccountMsgBean = JSON.parseObject(response.toString(), GetAccountMsgBean.class);
                            if (getAccountMsgBean.code == 200) {
                                havePayPwd = getAccountMsgBean.data.havePayPwd;
                            }
                        }
                    }
                });
    }

    /**
     * Lists the chosen services from data with name, price, duration, quantity and image. Glide
     * shows a placeholder until each image loads.
     */
    private void initRv() {
        rv.setVerticalScrollBarEnabled(false);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        fwAdapter = new BaseQuickAdapter<CareServiceBean.DataBean, BaseViewHolder>(R.layout.item_care_order_service, data) {
            @Override
            protected void convert(BaseViewHolder holder, CareServiceBean.DataBean item) {
                TextView name = holder.getView(R.id.tv_name);
                TextView price = holder.getView(R.id.tv_price);
                TextView orderCount = holder.getView(R.id.tv_order_count);
                TextView duration = holder.getView(R.id.tv_duration);
                name.setText(item.getName());
                price.setText(item.getPrice());
                // Duration is shown with a minutes suffix and num as an x-prefixed count, for
                // example x2.
                duration.setText(item.getDuration() + "分钟");
                orderCount.setText("x" + item.num);
                ImageView view = holder.getView(R.id.iv_photo);
                Glide.with(mcontext)
                        .asBitmap()
                        .load(item.getImage())
                        .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                        .into(view);
            }
        };
        rv.setAdapter(fwAdapter);
    }


    /**
     * Result from the address picker started with request code 100. The name extra fills
     * tvAddress, userName fills tvName and mobile fills tvMobile. A non-empty addressId posts the
     * preview again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // & on two booleans evaluates both sides and gives the same result as && here.
        if (requestCode == 100 & resultCode == RESULT_OK) {
            addressId = data.getStringExtra("addressId");
            String mobile = data.getStringExtra("mobile");
            String name = data.getStringExtra("name");
            String userName = data.getStringExtra("userName");
            tvAddress.setText(name);
            tvName.setText(userName);
            tvMobile.setText(mobile);
            if (!addressId.isEmpty()) {
                confirmOrder();
            }
        }
    }

    /**
     * Loads the caregiver's bookable days and slots. On 200 it stores them in data1 and preselects
     * the first slot of the first day as appointTime, marking both islect so the dialog opens on
     * that choice. A null response shows a reopen hint.
     */
    private void chefSubTime() {
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.CARECHEFSUBTIME)
                .addParams("id", jsId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            final ChefSubTimeBean chefSubTimeBean = JSON.parseObject(response.toString(), ChefSubTimeBean.class);
                            if (chefSubTimeBean.code == 200) {
                                data1 = chefSubTimeBean.data;
                                // Both size checks stop an empty day list or an empty first day
                                // from setting a time. tvTime then stays empty, and submit asks
                                // for a time.
                                if (data1.size() > 0) {
                                    if (data1.get(0).data.size() > 0) {
                                        appointTime = data1.get(0).data.get(0).theTime;
                                        tvTime.setText(data1.get(0).data.get(0).theTime);

                                        data1.get(0).islect = true;
                                        data1.get(0).data.get(0).islect = true;
                                    }
                                }

                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Time picker with days on the left and the highlighted day's slots on the right. Opening it
     * resets the day highlight to the first day but keeps the slot flags, so the earlier pick
     * stays checked. Only confirm copies a choice into appointTime and tvTime. Close leaves those
     * fields as they were, though slot flags changed in the dialog remain.
     */
    private void showtime() {//弹出预约时间选择
        if (data1.size() > 0) {
            for (int i = 0; i < data1.size(); i++) {
                data1.get(i).islect = false;
            }
            data1.get(0).islect = true;
        }
        BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        // Not cancelable, so the sheet closes only through the close icon or the confirm button.
        shareDialog.setCancelable(false);
        View view = View.inflate(mcontext, R.layout.smtime_dialog, null);
        RecyclerView recyclerView1 = view.findViewById(R.id.recyclerView1);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView2);
        recyclerView1.setVerticalScrollBarEnabled(false);
        recyclerView1.setHasFixedSize(true);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                shareDialog.cancel();
            }
        });
        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                // Scans every slot of every day for the checked one. Slot clicks keep at most one
                // slot checked across all days, so at most one theTime is taken; if none is
                // checked, appointTime is unchanged.
                for (int i = 0; i < data1.size(); i++) {
                    for (int j = 0; j < data1.get(i).data.size(); j++) {
                        if (data1.get(i).data.get(j).islect) {
                            appointTime = data1.get(i).data.get(j).theTime;
                            tvTime.setText(data1.get(i).data.get(j).theTime);
                        }
                    }
                }

                shareDialog.cancel();

            }
        });
        recyclerView1.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_province, parent, false);
                return new GoodsHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                GoodsHolder myHolder = (GoodsHolder) holder;
                ChefSubTimeBean.Data datas = data1.get(position);
                myHolder.title.setText(datas.title);
                // Binding the highlighted day is what fills the right-hand list. It installs a new
                // slot adapter for that day, so changing the highlight swaps the slot list.
                if (datas.islect) {
                    myHolder.title.setTextColor(getResources().getColor(R.color.orderzi));
                    myHolder.title.setBackgroundColor(getResources().getColor(R.color.white));

                    recyclerView.setVerticalScrollBarEnabled(false);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setAdapter(new RecyclerView.Adapter() {
                        @NonNull
                        @Override
                        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_smtime, parent, false);
                            return new GoodsHolder(view);
                        }

                        @Override
                        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                            GoodsHolder myHolder = (GoodsHolder) holder;
                            // datas is the day captured from the outer bind, so each slot adapter
                            // shows only that day's slots.
                            ChefSubTimeBean.Data.Datas datas1 = datas.data.get(position);
                            myHolder.title.setText(datas1.hourTime);
                            if (datas1.islect) {
                                myHolder.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                                myHolder.title.setTextColor(getResources().getColor(R.color.orderzi));

                            } else {
                                myHolder.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                                myHolder.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));

                            }
                            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Clears slot flags in every day, not just this one, so only
                                    // one slot stays checked overall. Example: with slot 2 of day
                                    // 1 checked, tapping slot 0 of day 3 unchecks the first and
                                    // checks the second.
                                    for (int k = 0; k < data1.size(); k++) {
                                        for (int y = 0; y < data1.get(k).data.size(); y++) {
                                            data1.get(k).data.get(y).islect = false;
                                        }
                                    }
                                    datas1.islect = true;
                                    notifyDataSetChanged();
                                }
                            });
                        }

                        @Override
                        public int getItemCount() {
                            if (datas.data != null) {
                                return datas.data.size();
                            }
                            return 0;
                        }
                    });
                } else {


                    // Days that are not highlighted get a gray background and dark text. The slot
                    // list is set only by the highlighted day's binding.
                    myHolder.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                    myHolder.title.setBackgroundColor(getResources().getColor(R.color.whitesmoke));
                }

                // A day click moves the highlight and rebinds the day list, which in turn rebuilds
                // the right-hand list for the new day.
                myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int i = 0; i < data1.size(); i++) {
                            data1.get(i).islect = false;
                        }
                        datas.islect = true;

                        notifyDataSetChanged();
                    }
                });

            }

            @Override
            public int getItemCount() {
                if (data1 != null) {
                    return data1.size();
                }
                return 0;
            }
        });


        shareDialog.setContentView(view);
        shareDialog.show();


    }

    /**
     * Posts the current draft to the preview endpoint and repaints the prices. On 200 it stores
     * the data in dataDTO, replaces available with the returned coupon list, hides the coupon row
     * when that list is empty, overwrites riceDed with riceTotal, and fills rv1 and rv2. Other
     * codes toast the server message, and a network failure changes nothing.
     */
    private void confirmOrder() {
        CareSubmitOrderReq careSubmitOrderReq = new CareSubmitOrderReq();
        careSubmitOrderReq.setAddressId(addressId);
        careSubmitOrderReq.setAppointTime(appointTime);
        careSubmitOrderReq.setCouponId(couponId);
        careSubmitOrderReq.setChefId(jsId);
        if (mili) {
            careSubmitOrderReq.setRiceDed(String.valueOf(riceDed));
        }
        if (orderid != null) {
            careSubmitOrderReq.parentOrder = orderid;
        }

        List<CareSubmitOrderReq.ItemsBean> itemsBeans = new ArrayList<>();
        List<CareSubmitOrderReq.DishesBean> dishesBeans = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            CareSubmitOrderReq.ItemsBean itemsBean = new CareSubmitOrderReq.ItemsBean();
            itemsBean.setId(data.get(i).getId());
            itemsBean.setNum(data.get(i).num);
            itemsBeans.add(itemsBean);
        }
        for (int i = 0; i < data2.size(); i++) {
            CareSubmitOrderReq.DishesBean dishesBean = new CareSubmitOrderReq.DishesBean();
            dishesBean.setId(data2.get(i).id);
            dishesBean.setNum(String.valueOf(data2.get(i).num));
            dishesBeans.add(dishesBean);
        }
        careSubmitOrderReq.setItems(itemsBeans);
        careSubmitOrderReq.setDishes(dishesBeans);


        // The remark is sent with previews too, so each request carries whatever was typed when it
        // ran.
        careSubmitOrderReq.setRemark(etRemark.getText().toString());//备注
        careSubmitOrderReq.setUserId(JalvorioApplication.getUserId_2());

        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(careSubmitOrderReq));
        Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.CONFIRMCAREORDER)
                .method("POST", body)

                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                final CareConfirmOrderBean bean = JSON.parseObject(string, CareConfirmOrderBean.class);
                if (bean.code == 200) {
                    // All field writes happen on the main thread, the same thread that runs the
                    // click handlers reading them.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dataDTO = bean.data;
                            available = dataDTO.couponList;
                            if (available.size() == 0) {
                                line_yhq.setVisibility(View.GONE);
                            } else {
                                line_yhq.setVisibility(View.VISIBLE);
                            }

                            // riceDed takes riceTotal, while tvMlPrice shows the response's
                            // riceDed; these are different response fields.
                            riceDed = dataDTO.riceTotal;
                            tvDyjPrice.setText(String.valueOf(dataDTO.cdkDed));
                            tvMlPrice.setText(dataDTO.riceDed);
                            tvCarPrice.setText(String.valueOf(dataDTO.trafficPrice));
                            tvDiscountsPrice.setText("共省￥" + dataDTO.discountAmount);
                            // The same totalPrice fills both the subtotal row and the bottom
                            // total.
                            tvHjPrice.setText(String.valueOf(dataDTO.totalPrice));
                            tvAllPrice.setText(String.valueOf(dataDTO.totalPrice));
                            rv1.setVerticalScrollBarEnabled(false);
                            rv1.setHasFixedSize(true);
                            // These adapters read bean.data from their own response rather than
                            // dataDTO, so each one keeps showing the preview it was built from.
                            rv1.setAdapter(new RecyclerView.Adapter() {
                                @NonNull
                                @Override
                                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                    View view = LayoutInflater.from(mcontext).inflate(R.layout.item_movedishes, parent, false);
                                    return new GoodsHolder(view);
                                }

                                @Override
                                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                    GoodsHolder myHolder = (GoodsHolder) holder;
                                    CareConfirmOrderBean.DataDTO.ServiceItemListDTO serviceItemListDTO = bean.data.serviceItemList.get(position);
                                    myHolder.title.setText(serviceItemListDTO.name + "x" + serviceItemListDTO.num);
                                    myHolder.price.setText("¥" + serviceItemListDTO.allPrice);

                                }

                                @Override
                                public int getItemCount() {
                                    if (bean.data.serviceItemList != null) {
                                        return bean.data.serviceItemList.size();
                                    }
                                    return 0;
                                }
                            });
                            rv2.setVerticalScrollBarEnabled(false);
                            rv2.setHasFixedSize(true);
                            rv2.setAdapter(new RecyclerView.Adapter() {
                                @NonNull
                                @Override
                                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                    View view = LayoutInflater.from(mcontext).inflate(R.layout.item_movedishes, parent, false);
                                    return new GoodsHolder(view);
                                }

                                @Override
                                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                    GoodsHolder myHolder = (GoodsHolder) holder;
                                    CareConfirmOrderBean.DataDTO.DishesList serviceItemListDTO = bean.data.dishesList.get(position);
                                    myHolder.title.setText(serviceItemListDTO.name + "x" + serviceItemListDTO.num);
                                    myHolder.price.setText("¥" + serviceItemListDTO.allPrice);

                                }

                                @Override
                                public int getItemCount() {
                                    if (bean.data.dishesList != null) {
                                        return bean.data.dishesList.size();
                                    }
                                    return 0;
                                }
                            });

                        }
                    });

                } else {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                        }
                    });

                }


            }
        });
    }

    /**
     * Outer coupon row, holding the nested list for one coupon group.
     */
    public static class MyHolder1 extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public MyHolder1(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }

    /**
     * Shared holder for the day, slot and priced-item layouts. findViewById returns null for an id
     * missing from the inflated layout, so callers use only the fields their layout has.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView price;
        public ImageView img;

        public GoodsHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            price = view.findViewById(R.id.price);
            img = view.findViewById(R.id.img);


        }
    }

    /**
     * Views of one coupon card. relat is the tap target for selection, and xxxx toggles the detail
     * block line_sm along with the img_xx arrow.
     */
    public static class MyHolder2 extends RecyclerView.ViewHolder {
        public TextView mj;
        public TextView je;
        public TextView title;
        public TextView time;
        public TextView xxxx;
        public RoundedImageView head;
        public TextView type;
        public TextView no;
        public ImageView status1;
        public ImageView img_xx;
        public ImageView select;
        public LinearLayout line_sm;
        public RelativeLayout relat;

        public MyHolder2(@NonNull View itemView) {
            super(itemView);
            je = itemView.findViewById(R.id.je);
            mj = itemView.findViewById(R.id.mj);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            xxxx = itemView.findViewById(R.id.xxxx);
            type = itemView.findViewById(R.id.type);
            no = itemView.findViewById(R.id.no);
            img_xx = itemView.findViewById(R.id.img_xx);
            head = itemView.findViewById(R.id.head);
            status1 = itemView.findViewById(R.id.status1);
            select = itemView.findViewById(R.id.select);
            relat = itemView.findViewById(R.id.relat);
            line_sm = itemView.findViewById(R.id.line_sm);
        }
    }
}
