/*
 * Shows one order fetched by its id, which arrives as the ORDER_ID intent extra. The id is posted
 * to the detail endpoint with the user token. The parsed response fills the status, name, phone,
 * address, price, time, first goods item and first record views. onCreate must call initview
 * before initdata, because initdata's failure toast uses mContext, which initview sets.
 * initlistener wires buttons that copy the order's name and phone, open ActivityMangerOrderSend or
 * ActivityMangerOrderWuliu for the same id, and close the screen.
 */
package com.jalvorio.androidx.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.MangerOrderDetailBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ActivityMangerOrderDetail extends BaseActivity {
    /**
     * Despite its name, this holds the order id from the ORDER_ID extra. It is null when that
     * extra is absent, and then no request is made.
     */
    private String goods_id=null;
    private RelativeLayout rlParent,rl_wuliu;
    private TextView tvPay1,tvPay2;
    private TextView tvPay3,tvPay4,tvMoreMsg;
    private TextView tvName,tvPhone,tvAddress;
    private RoundedImageView rivGoodsImg;
    private TextView tvGoodsName,tvPrice,tvGoodsNum,tv_copy_btn;
    private TextView tvTotalPrice,tvCouponPrice,tvYunfei,tvRealPay;
    private TextView tvOrderNum,tvCreateTime,tvPayTime,tvFahuoTime;
    private TextView tvSubmit;
    private LinearLayout llLianxiMaijia;
    private Context mContext;
    /**
     * These are set from the response's getName and getPhone and read by the copy button. They
     * stay null until a response with code 200 is handled.
     */
    private String copy_name,copy_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manger_order_detail);
        goods_id=getIntent().getStringExtra("ORDER_ID");
        initview();
        initdata();
        initlistener();
    }

    private void initlistener(){
        tv_copy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clip text is the name, one space, then the phone.
                String copy_msg=copy_name+" "+copy_phone;
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("lable", copy_msg);
                cm.setPrimaryClip(mClipData);
                Toast.makeText(mContext,"\u590d\u5236\u4fe1\u606f\u6210\u529f!",Toast.LENGTH_SHORT).show();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is passed under the key SEND_ORDER here, while the logistics screen below
                // gets it under ORDER_ID.
                Intent intent=new Intent(mContext, ActivityMangerOrderSend.class);
                intent.putExtra("SEND_ORDER",goods_id);
                startActivity(intent);
            }
        });

        rl_wuliu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent wuliu_intent=new Intent(mContext, ActivityMangerOrderWuliu.class);
                wuliu_intent.putExtra("ORDER_ID",goods_id);
                startActivity(wuliu_intent);
            }
        });

        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initdata(){
        // Without an id there is nothing to request, so only a toast is shown and the views keep
        // their layout defaults.
        if(goods_id!=null){
            requestOrderData();
        }else{
            Toast.makeText(mContext,"\u9875\u9762\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u5173\u95ed\u540e\u91cd\u8bd5!",Toast.LENGTH_SHORT).show();
        }
    }

    private void requestOrderData(){
        String requestUrl= CommConfig.URL_MALL_BASE+CommConfig.MANGER_ORDER_DETAIL;
        Map<String, String> params = new HashMap<String, String>();
        params.put("id",goods_id);
        // Unlike the order list request, this one sends the user token as a header.
        OkHttpUtils.post()
                .url(requestUrl)
                .params(params)
                .addHeader("token",JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG,"\u5546\u6237\u8ba2\u5355\u8be6\u60c5\u4e2d\u7f51\u7edc\u8fd4\u56de\u5931\u8d25");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // The isDestroyed check stops the handler from touching views if the
                        // screen closed while the request was out. A network error or a non-200
                        // code leaves every view at its layout default.
                        if(response!=null && !ActivityMangerOrderDetail.this.isDestroyed()){
                            MangerOrderDetailBean detailBean= JSON.parseObject(response,MangerOrderDetailBean.class);
                            if(detailBean.getCode()==200){
                                MangerOrderDetailBean.DataBean detailBeanData=detailBean.getData();
                                // The status picks the two header texts. The send button is
                                // visible only for status 1. A status outside 0 to 3 and 97 to 99
                                // leaves the texts and the button as they were.
                                switch (detailBeanData.getStatus()) {
                                    case 0: tvPay1.setText("\u672a\u4ed8\u6b3e");
                                        tvPay2.setText("\u7b49\u5f85\u4e70\u5bb6\u4ed8\u6b3e");
                                        tvSubmit.setVisibility(View.GONE);break;
                                    case 1: tvPay1.setText("\u4ed8\u6b3e\u6210\u529f");
                                        tvPay2.setText("\u7b49\u5f85\u5356\u5bb6\u53d1\u8d27");
                                        tvSubmit.setVisibility(View.VISIBLE);break;
                                    case 2: tvPay1.setText("\u5f85\u6536\u8d27");
                                        tvPay2.setText("\u7b49\u5f85\u4e70\u5bb6\u6536\u8d27");
                                        tvSubmit.setVisibility(View.GONE);break;
                                    case 3: tvPay1.setText("\u5df2\u5b8c\u6210");
                                        tvPay2.setText("\u8ba2\u5355\u5df2\u7ecf\u7ed3\u675f");
                                        tvSubmit.setVisibility(View.GONE);break;
                                    case 97: tvPay1.setText("\u5df2\u53d6\u6d88");
                                        tvPay2.setText("\u8ba2\u5355\u53d6\u6d88");
                                        tvSubmit.setVisibility(View.GONE);break;
                                    case 98: tvPay1.setText("\u5df2\u9000\u6b3e");
                                        tvPay2.setText("\u8ba2\u5355\u5df2\u9000\u6b3e");
                                        tvSubmit.setVisibility(View.GONE);break;
                                    case 99: tvPay1.setText("\u672a\u4ed8\u6b3e");
                                        tvPay2.setText("\u8ba2\u5355\u652f\u4ed8\u5931\u8d25");
                                        tvSubmit.setVisibility(View.GONE);break;
                                }
                                // The copy fields use getName and getPhone, while the phone view
                                // below shows getMobile.
                                copy_name=detailBeanData.getName();
                                copy_phone=detailBeanData.getPhone();
                                tvName.setText(detailBeanData.getName());
                                tvPhone.setText(detailBeanData.getMobile());
                                // The address parts are joined without separators.
                                tvAddress.setText(detailBeanData.getProvince()+detailBeanData.getCity()+detailBeanData.getCounty()+detailBeanData.getAddr());
                                // tvTotalPrice shows the unit price and tvRealPay shows the total
                                // price, each after the same fixed prefix.
                                tvTotalPrice.setText("\uffe5"+String.valueOf(detailBeanData.getUnitPrice()));
                                tvCouponPrice.setText("\uffe5"+String.valueOf(detailBeanData.getUseCouponDeduction()));
                                tvRealPay.setText("\uffe5"+String.valueOf(detailBeanData.getTotalPrice()));

                                tvOrderNum.setText(detailBeanData.getId());
                                tvCreateTime.setText(detailBeanData.getCreateTime());

                                // A missing pay time shows a dash, while a missing send time or
                                // remark leaves the layout's own text in place.
                                if(detailBeanData.getPayTime()!=null){
                                    tvPayTime.setText(detailBeanData.getPayTime());
                                }else{
                                    tvPayTime.setText("-");
                                }

                                if(detailBeanData.getSendTime()!=null){
                                    tvFahuoTime.setText(String.valueOf(detailBeanData.getSendTime()));
                                }

                                if(detailBeanData.getRemk()!=null){
                                    tvMoreMsg.setText(String.valueOf(detailBeanData.getRemk()));
                                }

                                // Only the first entry of the goods list is shown, for its name,
                                // price, count and image.
                                tvGoodsName.setText(detailBeanData.getGoodsList().get(0).getGoodName());
                                tvPrice.setText("\uffe5"+String.valueOf(detailBeanData.getGoodsList().get(0).getGoodSkuPrice()));
                                tvGoodsNum.setText("x"+String.valueOf(detailBeanData.getGoodsList().get(0).getGoodCount()));


                                // The placeholder stays in the view while Glide loads the bitmap.
                                RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                                Glide.with(mContext).asBitmap()
                                        .load(detailBeanData.getGoodsList().get(0).getGoodImage())
                                        .apply(requestOptions)
                                        .into(rivGoodsImg);

                                // Only the first record fills tvPay3 and tvPay4, and each only
                                // when its value is non-null. With no records the logistics row is
                                // hidden, so it cannot open ActivityMangerOrderWuliu.
                                if(detailBeanData.getRecordList().size()!=0){
                                    if(detailBeanData.getRecordList().get(0).getRemk()!=null){
                                        tvPay3.setText(detailBeanData.getRecordList().get(0).getRemk());
                                    }
                                    if(detailBeanData.getRecordList().get(0).getCreateTime()!=null){
                                        tvPay4.setText(detailBeanData.getRecordList().get(0).getCreateTime());
                                    }
                                }else{
                                    rl_wuliu.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }



    /**
     * Binds every view and sets mContext. It must run before initdata and initlistener, which use
     * these fields.
     */
    private void initview(){
        rlParent = (RelativeLayout) this.findViewById(R.id.rl_parent);
        tvPay1 = (TextView) this.findViewById(R.id.tv_pay1);
        tvPay2 = (TextView) this.findViewById(R.id.tv_pay2);
        tvPay3 = (TextView) this.findViewById(R.id.tv_pay3);
        tvPay4 = (TextView) this.findViewById(R.id.tv_pay4);
        tvName = (TextView) this.findViewById(R.id.tv_name);
        tvPhone = (TextView) this.findViewById(R.id.tv_phone);
        tvAddress = (TextView) this.findViewById(R.id.tv_address);
        rivGoodsImg = (RoundedImageView) this.findViewById(R.id.riv_goods_img);
        tvGoodsName = (TextView) this.findViewById(R.id.tv_goods_name);
        tvPrice = (TextView) this.findViewById(R.id.tv_price);
        tvGoodsNum = (TextView)this.findViewById(R.id.tv_goods_num);
        tvTotalPrice = (TextView) this.findViewById(R.id.tv_total_price);
        tvCouponPrice = (TextView) this.findViewById(R.id.tv_coupon_price);
        tvYunfei = (TextView) this.findViewById(R.id.tv_yunfei);
        tvRealPay = (TextView) this.findViewById(R.id.tv_real_pay);
        tvOrderNum = (TextView) this.findViewById(R.id.tv_order_num);
        tvCreateTime = (TextView) this.findViewById(R.id.tv_create_time);
        tvPayTime = (TextView) this.findViewById(R.id.tv_pay_time);
        tvFahuoTime = (TextView) this.findViewById(R.id.tv_fahuo_time);
        tvMoreMsg = (TextView) this.findViewById(R.id.tv_more_msg);
        llLianxiMaijia = (LinearLayout) this.findViewById(R.id.ll_lianxi_maijia);
        tvSubmit = (TextView) this.findViewById(R.id.tv_submit);
        mContext=this;
        tv_copy_btn=(TextView)this.findViewById(R.id.tv_copy_btn);
        rl_wuliu=(RelativeLayout)this.findViewById(R.id.rl_wuliu);
    }


}
