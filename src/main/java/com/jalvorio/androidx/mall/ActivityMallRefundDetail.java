/*
 * Shows the details of one after-sale order whose id arrives as the "afterOrderId" intent extra.
 * With an id, it binds the views, posts the id with the user token, and fills the views from the
 * parsed response; the back button finishes. Without an id, it still binds the views so the back
 * button works, shows an error toast and sends no request. Only the first goods entry of the
 * response is displayed.
 */
package com.jalvorio.androidx.mall;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.MallOrderRefundDetailBean;
import com.jalvorio.androidx.comm.AppUtils;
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

public class ActivityMallRefundDetail extends BaseActivity {
    /**
     * Null when the extra is missing, which switches onCreate to the error path.
     */
    private String afterOrderId = null;
    private ImageView ivBack;
    private TextView tvOrderTime, tvRefundTitle, tvUserName, tvOrderStatus, tvTitle, tvSkuName, tvPrice, tvNum, tvRefundId,
            tvServiceMsg, tvOrderId, tvRefundTime, tvServiceDec;
    private RoundedImageView rivGoodsImg;//商品图片
    private LinearLayout llLianxi;
    private TextView tv_tuikuan;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_refund_detail);
        mContext = ActivityMallRefundDetail.this;
        //获取参数
        afterOrderId = getIntent().getStringExtra("afterOrderId");
        // initview must run before initdata because the response callback writes into the view
        // fields that initview assigns.
        if (afterOrderId != null) {
            initview();
            initdata();
            initlistener();
        } else {
            // Views are bound here too so that ivBack is not null when its listener is set.
            initview();
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            AppUtils.ToastCustom(mContext, "数据加载失败，请重新打开页面!", 2);
        }


    }

    private void initdata() { //请求获取数据
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_REFUND_ORDER_DETAIL;
        Map<String, String> params = new HashMap<>();
        params.put("afterOrderId", afterOrderId);
        // The request is posted with the user token header. A network failure is only logged and
        // the views keep their layout text.
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "商户订单信息网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Skipped when the response is null or the activity was destroyed before
                        // the reply arrived, so views and Glide are not touched after teardown.
                        if (response != null && !ActivityMallRefundDetail.this.isDestroyed()) {
                            MallOrderRefundDetailBean bean = JSON.parseObject(response, MallOrderRefundDetailBean.class);
                            // Only code 200 fills the views. Any other code leaves the screen as
                            // laid out.
                            if (bean.getCode() == 200) {
                                tvOrderTime.setText(String.valueOf(bean.getData().getOrdersAfter().getCreateTime()));
                                // deliverySate values 0 to 3 map to the four progress titles. Any
                                // other value, such as 4 or -1, shows "历史订单".
                                switch (bean.getData().getOrdersAfter().getDeliverySate()) {
                                    case 0:
                                        tvRefundTitle.setText("等待审核中");
                                        break;
                                    case 1:
                                        tvRefundTitle.setText("等待退货发货");
                                        break;
                                    case 2:
                                        tvRefundTitle.setText("待退款(已发货)");
                                        break;
                                    case 3:
                                        tvRefundTitle.setText("已处理完成");
                                        break;
                                    default:
                                        tvRefundTitle.setText("历史订单");
                                }
                                tvUserName.setText(bean.getData().getBusinessName());
                                RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                                // The image is loaded as a Bitmap, with the square placeholder
                                // shown until it arrives.
                                Glide.with(mContext).asBitmap()
                                        .load(bean.getData().getGoodsList().get(0).getGoodImage())
                                        .apply(options).into(rivGoodsImg);
                                // Every goods field reads index 0 of the goods list, so only the
                                // first item of the order is shown.
                                tvTitle.setText(bean.getData().getGoodsList().get(0).getGoodName());
                                tvSkuName.setText(bean.getData().getGoodsList().get(0).getGoodSkuName());
                                tvPrice.setText("￥" + String.valueOf(bean.getData().getGoodsList().get(0).getGoodSkuPrice()));
                                tvNum.setText("x" + String.valueOf(bean.getData().getGoodsList().get(0).getGoodCount()));
                                tvRefundId.setText("售后编号：" + bean.getData().getOrdersAfter().getId());
                                // The remark and description lines are optional. When null, their
                                // text views keep whatever the layout defines.
                                if (bean.getData().getOrdersAfter().getRemk()!=null)
                                    tvServiceMsg.setText("审核意见：" + bean.getData().getOrdersAfter().getRemk());
                                tvOrderId.setText("订单编号：" + bean.getData().getExternalOrderNo());
                                tvRefundTime.setText("申请时间：" + bean.getData().getCreateTime());
                                if (bean.getData().getOrdersAfter().getSub() != null)
                                    tvServiceDec.setText("审核说明：" + bean.getData().getOrdersAfter().getSub());
                                // The total is shown as the plain string form of getTotalCbPrice
                                // followed by "元", with no formatting applied.
                                tv_tuikuan.setText("合计："+String.valueOf(bean.getData().getTotalCbPrice())+"元");
                            }
                        }
                    }
                });
    }

    /**
     * 初始化视图
     */
    private void initview() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvOrderTime = (TextView) findViewById(R.id.tv_order_time);
        tvRefundTitle = (TextView) findViewById(R.id.tv_refund_title);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvOrderStatus = (TextView) findViewById(R.id.tv_order_status);
        rivGoodsImg = (RoundedImageView) findViewById(R.id.riv_goods_img);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvSkuName = (TextView) findViewById(R.id.tv_sku_name);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tvRefundId = (TextView) findViewById(R.id.tv_refund_id);
        tvServiceMsg = (TextView) findViewById(R.id.tv_service_msg);
        tvOrderId = (TextView) findViewById(R.id.tv_order_id);
        tvRefundTime = (TextView) findViewById(R.id.tv_refund_time);
        tvServiceDec = (TextView) findViewById(R.id.tv_service_dec);
        llLianxi = (LinearLayout) findViewById(R.id.ll_lianxi);
        tv_tuikuan = (TextView) findViewById(R.id.tv_tuikuan);
    }

    /***
     * 初始化监听事件
     */
    private void initlistener() {
        // Back closes the screen only after a valid id was received. The error path installs its
        // own identical handler.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


}
