/*
 * Shows a one-item order confirmation screen and sends the order to the mall server for payment by
 * WeChat, Alipay or a third method. onCreate reads the good's fields from the launching Intent,
 * binds views, fills in prices and starts two requests: one for the user's spendable balance
 * (payMoney) and one for coupons usable on this order. The shown payable amount is recomputed from
 * total, payMoney and deductPrice whenever the balance switch or a coupon changes. carriage is
 * fetched again each time an address comes back from ActivityMallAddress. Payment needs
 * address_id; each pay option posts the same order JSON, address, carriage, balance and coupon
 * choice, and the Alipay path reports back through mHandler.
 */
package com.jalvorio.androidx.mall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.alipay.PayResult;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.AlipayDataBean;
import com.jalvorio.androidx.bean.DetailByGoodsIdBean;
import com.jalvorio.androidx.bean.LoadCounpBean;
import com.jalvorio.androidx.bean.UserCommissionBean;
import com.jalvorio.androidx.bean.WeiXinPayBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.home.FragmentHomePage2022;
import com.jalvorio.androidx.user.ActivityOrderInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提交订单
 */
public class ActivityMallSubmitOrder extends BaseActivity
{
    /**
     * Message.what tag for the Alipay result that the pay thread posts to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    private TextView tv_goods_num;
    private RelativeLayout rlParent;
    private RelativeLayout rlAddressSelect;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddressType;
    private TextView tvAddress;
    private RoundedImageView rivGoodsImg;
    private TextView tvTitle;
    private TextView tvSkuName;
    private TextView tvShopName;
    private TextView tvPrice;
    private TextView spjg;
    private TextView tvCoupou;
    private TextView tvSendPrince;
    private TextView tvOrderMsg;
    private EditText etDec;
    private TextView tvTotalPrice;
    private TextView tvXiaofeijin;
    private Switch swXiaofeijin;
    private TextView tvShifu;
    private TextView tvSubmit;
    /**
     * Price times quantity, set once in initdata; it is null before that, so the listeners that
     * subtract from it rely on initdata having run first.
     */
    private Double total;
    /**
     * Quantity as the string taken from the Intent; it must parse as an int, or initdata and
     * getmrdz throw.
     */
    private String num;
    private String goodId;
    private String goodAvatarUrl;
    private String businessId;
    private String goodSkuPrice;
    private String goodSkuName;
    private String businessName;
    private String goodName;
    private String goodSkuId;
    /**
     * Spendable balance from initCommissionInfo; it stays 0.0 when that request fails or returns
     * zero, and then the balance switch refuses to turn on.
     */
    private Double payMoney=0.0;
    /**
     * Freight sent as the carriage parameter on every pay request; it stays "0" until getmrdz gets
     * a successful answer for a chosen address.
     */
    private String carriage="0";
    private String shopCartId=null;
    private Context context;
    /**
     * Chosen delivery address id; null until ActivityMallAddress returns one. While it is null,
     * the submit button opens the picker instead of the pay sheet.
     */
    private String address_id=null;
    /**
     * Id of the chosen coupon as a string, or empty for none; pay requests add useCouponId only
     * when it is non-empty.
     */
    private String couponId="";

    /**
     * Built with the no-argument Handler constructor during field initialisation, so it uses the
     * looper of the thread that creates the activity. That lets the Alipay result, produced on a
     * worker thread, show dialogs and toasts.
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
                        // Built with context, which initview set to this activity before any
                        // payment can start.
                        new AlertDialog.Builder(context)
                                .setTitle("提示")
                                .setMessage("支付成功!\n是否进入订单页面？")
                                .setNegativeButton("取消",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Opens ActivityOrderInfo with extra item=3; finish()
                                        // removes this screen, so going back from the order list
                                        // does not reopen the paid order form.
                                        Intent intent = new Intent(mcontext, ActivityOrderInfo.class);
                                        intent.putExtra("item",3);
                                        startActivity(intent);
                                        finish();
                                    }
                                }).show();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        Toast.makeText(context, "支付失败，请检查!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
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
        setContentView(R.layout.activity_mall_submit_order);
        // Order matters: getExtra fills the good's fields and initview binds views and sets
        // context. Only then can initdata read those fields and views and initlistener attach to
        // them.
        getExtra();
        initview();
        initdata();
        initlistener();
    }

    private void initlistener() {
        // Recomputes the shown payable amount on each tap of the switch, with the same formula
        // that runs when a coupon is picked.
        swXiaofeijin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no balance, the tap is undone by forcing the switch off. The Double is
                // unboxed for the comparison with 0, so 0.0 counts as zero.
                if(payMoney==0){
                    swXiaofeijin.setChecked(false);
                    AppUtils.ToastCustom(context,"你没有可用的消费金!",0);
                }else{
                    if(swXiaofeijin.isChecked()){
                        // Payable is total minus balance minus coupon, clamped at zero. Example:
                        // price "12.5" and num "2" give total 25.0; a 5.0 balance and a 10 coupon
                        // show ￥10.0, while a 30 coupon would go negative and show ￥0.
                        Double chae=total-payMoney-deductPrice;
                        if(chae<0){
                            tvShifu.setText("￥"+String.valueOf(0));
                        }else {
                            tvShifu.setText("￥"+String.valueOf(chae));
                        }
                    }else{
                        // Switch off: only the coupon is subtracted, so 25.0 with a 10 coupon
                        // shows ￥15.0.
                        Double chae=total-deductPrice;
                        if(chae<0){
                            tvShifu.setText("￥"+String.valueOf(0));
                        }else {
                            tvShifu.setText("￥" + String.valueOf(chae));
                        }
                    }
                }
            }
        });

        // Submit opens the address picker while address_id is null and the pay sheet once it is
        // set; after a pick, the user taps submit again to reach the sheet.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(address_id==null){
                    Intent intent = new Intent(context,ActivityMallAddress.class);
                    startActivityForResult(intent,100);
                }else{
                    showPaydialog();
                }
            }
        });

        // Both address entry points use request code 100, which onActivityResult matches.
        rlAddressSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ActivityMallAddress.class);
                startActivityForResult(intent,100);
            }
        });

        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvCoupou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet opens only once getCouponList has added at least one coupon; until its
                // response arrives, taps do nothing.
                if(available.size()>0) {
                    showCoupou();
                }
            }
        });
    }

    /**
     * Amount of the picked coupon, held as an int; 0 means no coupon is taken off the shown
     * payable.
     */
    private int deductPrice=0;
    /**
     * Lists the coupons in a bottom sheet. Choosing a row records couponId and deductPrice,
     * updates the coupon label and the payable, then closes the sheet.
     */
    private void showCoupou() {
        BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext,R.style.BottomDialog);
        // Not cancelable, so back or an outside tap does not close it; only the close icon or a
        // choice does.
        shareDialog.setCancelable(false);
        final View share_dialog = View.inflate(mcontext, R.layout.hf_view_dialog, null);
        share_dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        //设置Recycler布局
        RecyclerView recyclerView=share_dialog.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mcontext,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVerticalScrollBarEnabled(false);
        //设置固定大小
        recyclerView.setHasFixedSize(true);
        //创建Adapter，并指定数据集
        RecyclerView.Adapter myAdapter= new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_hf_hh, parent, false);
                return new FragmentHomePage2022.MyHolder3(view);
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Rows read straight from the shared available list, so the adapter shows whatever
                // getCouponList has collected when it binds.
                final LoadCounpBean.Data model = available.get(position);
                FragmentHomePage2022.MyHolder3 fragmentholder = (FragmentHomePage2022.MyHolder3) holder;
                fragmentholder.je.setText(model.deductPrice+"");
                fragmentholder.mj.setText("满"+model.usePrice+"可用");
                fragmentholder.title.setText(model.name);
                fragmentholder.time.setText(model.startDate+"-"+model.endDate);
                fragmentholder.sm.setText("仅可在好友商城时使用");
                fragmentholder.line.setBackground(getResources().getDrawable(R.mipmap.kj_hybg));
                fragmentholder.tab.setText("好友商城");
                fragmentholder.tab.setBackground(getResources().getDrawable(R.drawable.btn_bg_hy));

                // The selected row is found by comparing the coupon id, as a string, with
                // couponId; right after a coupon load couponId is empty and no row is marked.
                if((model.id+"").equals(couponId)){
                    fragmentholder.check.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));;
                }else{
                    fragmentholder.check.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));;
                }

                fragmentholder.line.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Overwriting couponId and deductPrice replaces any earlier choice, so a
                        // single coupon id is ever sent.
                        couponId=String.valueOf(model.id);
                        tvCoupou.setText("-¥"+model.deductPrice);
                        deductPrice=model.deductPrice;

                        // Same payable formula as the balance switch, now using the new
                        // deductPrice.
                        if(swXiaofeijin.isChecked()){
                            Double chae=total-payMoney-deductPrice;
                            if(chae<0){
                                tvShifu.setText("￥"+String.valueOf(0));
                            }else {
                                tvShifu.setText("￥"+String.valueOf(chae));
                            }
                        }else{
                            Double chae=total-deductPrice;
                            if(chae<0){
                                tvShifu.setText("￥"+String.valueOf(0));
                            }else {
                                tvShifu.setText("￥" + String.valueOf(chae));
                            }
                        }
                        shareDialog.dismiss();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return available!=null?available.size():0;
            }
        };
        recyclerView.setAdapter(myAdapter);
        shareDialog.setContentView(share_dialog);
        shareDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 & resultCode == RESULT_OK) {
            String address = data.getStringExtra("ADDRESS");
            String name = data.getStringExtra("NAME");
            String phone = data.getStringExtra("PHONE");
            String type = data.getStringExtra("TYPE");
            String shen = data.getStringExtra("Province");
            String shi = data.getStringExtra("City");
            // Setting address_id here is what lets the next submit tap open the pay sheet.
            address_id = data.getStringExtra("ADDRESSID");
            tvName.setText(name);
            tvAddress.setText(address);
            tvPhone.setText(phone);
            tvAddressType.setText(type);

            // Freight depends on the destination, so it is fetched again for every new address.
            getmrdz(shen,shi,address);
        }
    }

    /**
     * Asks the server for the freight rules of goodId at the given province and city, then turns
     * the first rule into carriage and the freight label. onError does nothing, so a failed lookup
     * keeps the previous carriage and label.
     */
    private void getmrdz(String shen, String shi,String address) {
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.DETAILBYGOODSID)
                .addParams("goodsId",goodId).addParams("province",shen)
                .addParams("city",shi).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    DetailByGoodsIdBean detailByGoodsIdBean= JSON.parseObject(response.toString(),DetailByGoodsIdBean.class);
                    if(detailByGoodsIdBean.code==200){
                        // Reset before a rule is chosen, so a freight from an earlier address does
                        // not carry over when the new rule is free or undeliverable.
                        carriage = "0";
                        // Only the first rule of the first data entry is read; an empty rule list
                        // is shown as free freight.
                        if(detailByGoodsIdBean.data.get(0).itemVoList.size()>0) {
                            int expedKind = detailByGoodsIdBean.data.get(0).itemVoList.get(0).type;
                            // Kinds 1 and 2 change only the label; any kind other than 1, 2 or 3
                            // leaves the label as it was.
                            switch (expedKind) {
                                case 1:
                                    tvSendPrince.setText("免运费");
                                    break;
                                case 2:
                                    tvSendPrince.setText("不配送");
                                    break;
                                case 3:
                                    double yj;
                                    // Up to startNum items, the freight is the flat startPrice.
                                    if (Integer.valueOf(num)<=detailByGoodsIdBean.data.get(0).itemVoList.get(0).startNum) {
                                        // Only this type-3 branch writes a nonzero carriage. The
                                        // other types leave it at "0".
                                        carriage = String.valueOf(detailByGoodsIdBean.data.get(0).itemVoList.get(0).startPrice);
                                    } else {
                                        // Beyond startNum, each extra item adds additional.
                                        // Example: startNum 1, startPrice 8, additional 2 and num
                                        // 3 give yj = (3 - 1) * 2 = 4 and a carriage of 12; with
                                        // num 1, carriage is just 8.
                                        yj = (Integer.valueOf(num) - detailByGoodsIdBean.data.get(0).itemVoList.get(0).startNum)
                                                *detailByGoodsIdBean.data.get(0).itemVoList.get(0).additional;
                                        carriage=String.valueOf(detailByGoodsIdBean.data.get(0).itemVoList.get(0).startPrice+yj);
                                    }
                                    tvSendPrince.setText("￥"+carriage);
                                    break;
                            }
                        }else{
                            tvSendPrince.setText("免运费");
                        }
                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fills the product card from the Intent fields and computes total, which becomes both the
     * total and the first payable; then it starts the balance and coupon requests. goodSkuPrice
     * and num must be numeric strings, since parseDouble and parseInt throw on null or other text.
     */
    private void initdata() {
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
        Glide.with(context)
                .asBitmap()
                .load(goodAvatarUrl)
                .apply(options)
                .into(rivGoodsImg);
        tvTitle.setText(goodName);
        tvSkuName.setText(goodSkuName);
        tvShopName.setText(businessName);
        tvPrice.setText("￥"+goodSkuPrice);
        spjg.setText("￥"+goodSkuPrice);
        tv_goods_num.setText("x"+num);
        int n=Integer.parseInt(num);
        // Example: "12.5" times 2 gives 25.0, shown as ￥25.0 in both the total line and the
        // payable line.
        total=Double.parseDouble(goodSkuPrice)*n;
        tvTotalPrice.setText("￥"+total);
        tvShifu.setText("￥"+total);
        initCommissionInfo();
        getCouponList();
    }

    /**
     * Coupons usable on this order, filled by getCouponList and read by the sheet adapter and by
     * the coupon label's click check.
     */
    private List<LoadCounpBean.Data> available=new ArrayList<>();
    /**
     * Posts the one-item order JSON and the unit price with the user token, collects the returned
     * coupons into available, then shows their count or a none label.
     */
    private void getCouponList() {
        String orderInfo=goodsToJsonStr(goodId,goodAvatarUrl,businessId,goodSkuPrice,goodSkuName,businessName, num,goodName,goodSkuId);
        // Cleared before the request, so no coupon is chosen while the list loads.
        couponId="";
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.LOADCOUNP)
                .addParams("orderJosn",orderInfo)
                .addParams("price",goodSkuPrice)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // A null body shows a reopen hint; a non-200 code changes nothing and keeps the
                // coupon text from the layout.
                if (response != null) {
                    LoadCounpBean loadCounpBean= JSON.parseObject(response.toString(),LoadCounpBean.class);
                    if(loadCounpBean.code==200){
                        // The order holds one good, so its coupons are the first group of data.
                        if(loadCounpBean.data!=null&&loadCounpBean.data.size()>0){
                            available.addAll(loadCounpBean.data.get(0));
                        }
                        if(available.size()>0){
                            // Example: three coupons show 3张可用 in red, while zero shows the grey
                            // none label.
                            tvCoupou.setText(available.size()+"张可用");
                            tvCoupou.setTextColor(getResources().getColor(R.color.red));
                        }else{
                            tvCoupou.setText("暂无可用优惠券");
                            tvCoupou.setTextColor(getResources().getColor(R.color.aliuser_color_light_gray));
                        }
                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 获取消费金
     */
    private void initCommissionInfo() {
        String url = CommConfig.URL_BASE + CommConfig.COMMISSION_GET;

        Map<String, String> params = new HashMap<>();
        // The balance is looked up by the stored phone number and sent without the token header.
        params.put("phone", JalvorioApplication.getUserPhone());

        PostFormBuilder builder = OkHttpUtils.post().url(url);
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
            }

            @Override
            public void onResponse(String response, int i) {
                if (response != null) {
                    UserCommissionBean bean = JSON.parseObject(response, UserCommissionBean.class);
                    // Only a 200 answer with a nonzero balance updates payMoney and the label;
                    // otherwise payMoney stays 0.0 and the switch stays locked off.
                    if (bean.getCode() == 200 && bean.getData().getPayMoney()!=0) {
                        payMoney = AppUtils.formatDouble2(bean.getData().getPayMoney());
                        // The same payMoney figure fills both slots of the label.
                        tvXiaofeijin.setText("可用"+String.valueOf(payMoney)+"消费金抵扣"+String.valueOf(payMoney)+"元");
                    }
                }

            }
        });
    }

    /**
     * Serialises the single good as a JSON array of one object, the form sent as orderJosn to the
     * coupon and pay endpoints. A null argument drops its key, as org.json's put does for null
     * values, and any exception returns null instead of a string.
     */
    private String goodsToJsonStr(String goodId, String goodAvatarUrl,String businessId, String goodSkuPrice, String goodSkuName, String businessName, String num, String goodName, String goodSkuId){
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("goodId",goodId);
            jsonObject.put("goodAvatarUrl",goodAvatarUrl);
            jsonObject.put("businessId",businessId);
            jsonObject.put("goodSkuPrice",goodSkuPrice);
            jsonObject.put("goodSkuName",goodSkuName);
            jsonObject.put("businessName",businessName);
            jsonObject.put("num",num);
            jsonObject.put("goodName",goodName);
            jsonObject.put("goodSkuId",goodSkuId);

            jsonArray.put(jsonObject);
            return jsonArray.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Bottom sheet with three pay options and a cancel row. Each option posts the same order to
     * MALL_PAY_POST with the token header; they differ only in paymethod, platform and how they
     * handle a 200 answer.
     */
    private void showPaydialog() {
        BottomSheetDialog shareDialog = new BottomSheetDialog(context,R.style.BottomDialog);
        final View share_dialog = View.inflate(context, R.layout.pay_view_dialog2, null);
        share_dialog.findViewById(R.id.ll_weixin).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // WeChat pay is attempted only when isSupportWX passes; otherwise a toast is shown
                // and no request is made.
                if(isSupportWX()){
                    String orderInfo=goodsToJsonStr(goodId,goodAvatarUrl,businessId,goodSkuPrice,goodSkuName,businessName, num,goodName,goodSkuId);
                    String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_PAY_POST;
                    Map<String, String> params = new HashMap<>();
                    params.put("addressId",address_id);
                    params.put("orderJosn",orderInfo);
                    // This branch sends paymethod 1 and platform 2; the balance and coupon
                    // parameters are added only when chosen.
                    params.put("paymethod","1");
                    params.put("platform","2");
                    params.put("carriage",carriage);
                    if(swXiaofeijin.isChecked()){
                        // The full payMoney is sent as useIntegral whenever the switch is on.
                        params.put("useIntegral", String.valueOf(payMoney));
                    }
                    if(!couponId.isEmpty()){
                        params.put("useCouponId", couponId);
                    }
                    PostFormBuilder builder = OkHttpUtils.post().url(url)
                            .addHeader("token", JalvorioApplication.getUserToken());
                    builder.params(params).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            if (response != null) {
                                WeiXinPayBean bean = JSON.parseObject(response, WeiXinPayBean.class);
                                if (bean.getCode() == 200) {
                                    // Copies the server's prepay fields into a WeChat PayReq;
                                    // packageValue is the fixed Sign=WXPay value and extData tags
                                    // the request.
                                    PayReq request = new PayReq();
                                    request.appId = bean.getData().getAppId();
                                    request.partnerId = bean.getData().getPartnerId();
                                    request.prepayId = bean.getData().getPrepayId();
                                    request.packageValue = "Sign=WXPay";
                                    request.nonceStr = bean.getData().getNonceStr();
                                    request.timeStamp = bean.getData().getTimeStamp();
                                    request.sign = bean.getData().getSign();
                                    request.extData = "AiHYPay";
                                    // sendReq hands the payment to the WeChat app and the sheet
                                    // closes at once; this path posts nothing to mHandler.
                                    CommConfig.wx_api.sendReq(request);
                                    shareDialog.cancel();
                                } else {
                                    if (bean.getMsg() != null) {
                                        Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(context, "发起支付失败！", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    });
                }else{
                    Toast.makeText(context, "手机上微信版本不支持微信支付!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Alipay: the server returns a signed order string in data, which is passed unchanged to
        // PayTask.
        share_dialog.findViewById(R.id.ll_zhifubao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String orderInfo=goodsToJsonStr(goodId,goodAvatarUrl,businessId,goodSkuPrice,goodSkuName,businessName, num,goodName,goodSkuId);
                String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_PAY_POST;
                Map<String, String> params = new HashMap<>();
                params.put("addressId",address_id);
                params.put("orderJosn",orderInfo);
                // This branch sends paymethod 2 and platform 2.
                params.put("paymethod","2");
                params.put("platform","2");
                params.put("carriage",carriage);
                if(swXiaofeijin.isChecked()){
                    params.put("useIntegral", String.valueOf(payMoney));
                }
                if(!couponId.isEmpty()){
                    params.put("useCouponId", couponId);
                }
                PostFormBuilder builder = OkHttpUtils.post().url(url)
                        .addHeader("token", JalvorioApplication.getUserToken());
                builder.params(params).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (response != null) {
                            Log.e(JalvorioApplication.LOG_FLAG, "网络返回支付宝：" + response);
                            AlipayDataBean bean = JSON.parseObject(response, AlipayDataBean.class);
                            if (bean.getCode() == 200) {
                                final String orderInfo = bean.getData();
                                // payV2 blocks until the Alipay flow ends, so it runs on a new
                                // thread; its result map is posted to mHandler so it can be shown
                                // on the main thread.
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(ActivityMallSubmitOrder.this);
                                        // 调用支付接口，获取支付结果
                                        Map<String, String> result = alipay.payV2(orderInfo,true);
                                        // The message, tagged SDK_PAY_FLAG, carries the raw result
                                        // map that handleMessage wraps in PayResult.
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };

                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else {
                                if (bean.getMsg() != null) {
                                    Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, "发起支付失败！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });
            }
        });
        // Third option: sends paymethod 3 and platform 3 and treats a 200 answer as a completed
        // payment, showing the same success dialog as Alipay with no SDK step.
        share_dialog.findViewById(R.id.ll_yxq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String orderInfo=goodsToJsonStr(goodId,goodAvatarUrl,businessId,goodSkuPrice,goodSkuName,businessName, num,goodName,goodSkuId);
                String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_PAY_POST;
                Map<String, String> params = new HashMap<>();
                params.put("addressId",address_id);
                params.put("orderJosn",orderInfo);
                params.put("paymethod","3");
                params.put("platform","3");
                params.put("carriage",carriage);
                if(swXiaofeijin.isChecked()){
                    params.put("useIntegral", String.valueOf(payMoney));
                }
                if(!couponId.isEmpty()){
                    params.put("useCouponId", couponId);
                }
                PostFormBuilder builder = OkHttpUtils.post().url(url)
                        .addHeader("token", JalvorioApplication.getUserToken());
                builder.params(params).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (response != null) {
                            // Only the code and msg of the answer are read, so the Alipay bean
                            // type serves here too.
                            AlipayDataBean bean = JSON.parseObject(response, AlipayDataBean.class);
                            if (bean.getCode() == 200) {
                                new AlertDialog.Builder(context)
                                        .setTitle("提示")
                                        .setMessage("支付成功!\n是否进入订单页面？")
                                        .setNegativeButton("取消",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                }).setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(mcontext, ActivityOrderInfo.class);
                                                intent.putExtra("item",3);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }).show();
                            } else {
                                if (bean.getMsg() != null) {
                                    Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, "发起支付失败！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });
            }
        });
        share_dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shareDialog.cancel();
            }
        });
        shareDialog.setContentView(share_dialog);
        shareDialog.show();
    }

    /**
     * Compares the support level reported through CommConfig.wx_api with a fixed threshold.
     */
    private boolean isSupportWX(){
        int apiLevel = CommConfig.wx_api.getWXAppSupportAPI();
        return (apiLevel >= 0x21020001);
    }

    /**
     * Reads the good's fields as string extras; a missing extra leaves its field null. num and
     * goodSkuPrice must be numeric for initdata.
     */
    private void getExtra() {
        Intent intent=getIntent();
        goodId=intent.getStringExtra("goodId");
        goodAvatarUrl=intent.getStringExtra("goodAvatarUrl");
        businessId=intent.getStringExtra("businessId");
        goodSkuPrice=intent.getStringExtra("goodSkuPrice");
        goodSkuName=intent.getStringExtra("goodSkuName");
        businessName=intent.getStringExtra("businessName");
        num=intent.getStringExtra("num");
        goodName=intent.getStringExtra("goodName");
        goodSkuId=intent.getStringExtra("goodSkuId");
        shopCartId=intent.getStringExtra("shopCartId");
    }

    /**
     * Posts the user id to USER_UPDATE_TEAM behind a loading indicator, which both callbacks stop.
     * The answer is parsed into a map whose code entry must be an Integer, or the cast throws;
     * when code is not 200, a long toast is shown centred vertically.
     */
    private void autoLevelup() {
        startLoading("");
        String url = CommConfig.URL_BASE + CommConfig.USER_UPDATE_TEAM;
        Map<String, String> params = new HashMap<>();
        params.put("id", JalvorioApplication.getUserId_2());

        PostFormBuilder builder = OkHttpUtils.post().url(url);
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                stopLoading();
                Log.e(JalvorioApplication.LOG_FLAG, "自动团长升级中网络返回失败");
            }

            @Override
            public void onResponse(String response, int i) {
                stopLoading();
                if (response != null) {
                    String result = String.valueOf(com.alibaba.fastjson.JSON.parseObject(response));
                    HashMap<String, Object> map = com.alibaba.fastjson.JSON.parseObject(result, new TypeReference<HashMap<String, Object>>() {
                    });
                    int code = (int) map.get("code");
                    if (code != 200) {
                        Toast toast = Toast.makeText(context, "恭喜，你累积了足够的成长值！\n已经自动晋升成为了团长.", Toast.LENGTH_LONG);
                        //设置toast显示的位置：可以自己调节显示的位置
                        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                        toast.show();
                    }
                }
            }
        });
    }

    /**
     * Binds every view field from the layout and sets context to this activity. The listeners,
     * dialogs and Glide load use context, so this must run before initdata and initlistener.
     */
    private void initview()
    {
        rlParent = findViewById(R.id.rl_parent);
        rlAddressSelect = findViewById(R.id.rl_address_select);
        tvName = findViewById(R.id.tv_name);
        tvPhone = findViewById(R.id.tv_phone);
        tvAddressType = findViewById(R.id.tv_address_type);
        tvAddress = findViewById(R.id.tv_address);
        rivGoodsImg = findViewById(R.id.riv_goods_img);
        tvTitle = findViewById(R.id.tv_title);
        tvSkuName = findViewById(R.id.tv_sku_name);
        tvShopName = findViewById(R.id.tv_shop_name);
        tvPrice = findViewById(R.id.tv_price);
        spjg = findViewById(R.id.spjg);
        tvCoupou = findViewById(R.id.tv_coupou);
        tvSendPrince = findViewById(R.id.tv_send_prince);
        tvOrderMsg = findViewById(R.id.tv_order_msg);
        etDec = findViewById(R.id.et_dec);
        tvTotalPrice = findViewById(R.id.tv_total_price);
        tvXiaofeijin = findViewById(R.id.tv_xiaofeijin);
        swXiaofeijin = findViewById(R.id.sw_xiaofeijin);
        tvShifu = findViewById(R.id.tv_shifu);
        tvSubmit = findViewById(R.id.tv_submit);
        tv_goods_num = findViewById(R.id.tv_goods_num);
        context = ActivityMallSubmitOrder.this;
    }
}
