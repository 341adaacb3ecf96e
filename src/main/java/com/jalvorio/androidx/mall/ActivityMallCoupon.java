/*
 * Shows the coupons for one product in a vertical list and lets the user claim them. onCreate
 * reads the product id from the intent, sets up the RecyclerView and fetches the coupon list with
 * the user token. The first successful response builds the adapter over the shared databean list.
 * Tapping an unclaimed, non-deleted row posts a claim and then refetches in mode 2, which clears
 * and refills that same list and notifies the adapter. Tapping the parent layout closes the
 * screen.
 */
package com.jalvorio.androidx.mall;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.MallCouponDataBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityMallCoupon extends BaseActivity {

    private Context context;
    private RelativeLayout rlParent;
    private RecyclerView recyclerview;
    /**
     * Product id from the "GOODSID" intent extra, sent as the goodId parameter of the list
     * request; it is null if the extra is absent.
     */
    private String goodsid;
    /**
     * Shared by the network callback and the adapter. It is assigned only by a mode 1 response;
     * mode 2 changes it in place, so the adapter keeps reading the same list object.
     */
    private List<MallCouponDataBean.DataBean> databean;
    /**
     * Set only when the first load returns data; until then the RecyclerView has no adapter and
     * shows no rows.
     */
    private MallCouponDataAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_coupon);

        goodsid = getIntent().getStringExtra("GOODSID");

        rlParent = findViewById(R.id.rl_parent);
        recyclerview = findViewById(R.id.recyclerview);

        // Assigned before initdata because the layout manager, the adapter's inflater and the
        // toasts all use it.
        context = this;

        initdata();
        initlistener();
    }

    private void initdata() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);

        // Mode 1 creates the adapter, and mode 2 needs it, so the first load must use mode 1.
        initrvdata(1);
    }

    // mode 1: first load and adapter setup, mode 2: refresh the existing list
    private void initrvdata(int mode) {
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_COUPON_LIST;

        Map<String, String> params = new HashMap<>();
        params.put("goodId", goodsid);

        OkHttpUtils.post()
                .url(url)
                .params(params)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged: on the first load the list stays empty, and on
                        // a refresh it keeps its old rows.
                        Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "网络返回：" + response);
                        if (response != null) {
                            MallCouponDataBean bean = JSON.parseObject(response, MallCouponDataBean.class);
                            // Any code other than 200 is ignored, leaving the list unchanged.
                            if (bean.getCode() == 200) {
                                switch (mode) {
                                    case 1:
                                        // A null data field on the first load leaves databean and
                                        // adapter unset, so no rows appear.
                                        if (bean.getData() != null) {
                                            databean = bean.getData();
                                            adapter = new MallCouponDataAdapter();
                                            recyclerview.setAdapter(adapter);
                                        }
                                        break;
                                    // Reached only from a row tap, which exists only after mode 1
                                    // set databean and adapter, so clear() and
                                    // notifyDataSetChanged() have non-null targets.
                                    case 2:
                                        databean.clear();
                                        if (bean.getData() != null) {
                                            databean.addAll(bean.getData());
                                        }
                                        // Called even when the new data is null, so the list then
                                        // shows as empty.
                                        adapter.notifyDataSetChanged();
                                        break;
                                }
                            }
                        }
                    }
                });
    }

    private void initlistener() {
        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private class MallCouponDataAdapter extends RecyclerView.Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // The parent is passed so the item's layout params resolve, with attachToRoot false
            // because RecyclerView attaches the view itself.
            View inflate = LayoutInflater.from(context)
                    .inflate(R.layout.item_mall_coupon, viewGroup, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

            // Shows the deduction amount as a plain number, for example 10 becomes "10".
            viewHolder.tvCouponValue.setText(String.valueOf(databean.get(position).getDeductPrice()));

            // A usePrice of 0 means no threshold, so the type text is left empty. For example,
            // usePrice 100 shows "订单满100元可用".
            if (databean.get(position).getUsePrice() != 0)
                viewHolder.tvCouponType.setText("订单满" + databean.get(position).getUsePrice() + "元可用");
            else
                viewHolder.tvCouponType.setText("");

            // isIsLq marks a coupon the user already holds: the row reads "已领取" and the
            // iv_coupon_ex image is shown, otherwise "可领取" with the image gone.
            if (databean.get(position).isIsLq()) {
                viewHolder.tvShow1.setText("已领取");
                viewHolder.ivCouponEx.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvShow1.setText("可领取");
                viewHolder.ivCouponEx.setVisibility(View.GONE);
            }

            viewHolder.tvCouponDec.setText(databean.get(position).getName());

            // toUse values other than 0, 1 and 2 set no text, so a recycled holder keeps the
            // previous row's range text.
            switch (databean.get(position).getToUse()) {
                case 0:
                    viewHolder.tvFanwei.setText("全场商品可使用");
                    break;
                case 1:
                    viewHolder.tvFanwei.setText("指定商品可使用");
                    break;
                case 2:
                    viewHolder.tvFanwei.setText("指定分类可使用");
                    break;
            }

            // Validity is a day count from the claim date, for example 7 gives "自领取之日7日有效".
            viewHolder.tvCouponTime.setText("自领取之日" + String.valueOf(databean.get(position).getValidity()) + "日有效");

            // The listener keeps the position from bind time and reads databean at tap time, so it
            // reflects the list as refreshed by then.
            viewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks run in order: already claimed, then isdel equal to 1; only a coupon
                    // passing both is claimed.
                    if (databean.get(position).isIsLq()) {
                        Toast.makeText(context, "你已经领取过了!", Toast.LENGTH_LONG).show();
                    } else if (databean.get(position).getIsdel() == 1) {
                        Toast.makeText(context, "本优惠券已经过期!", Toast.LENGTH_LONG).show();
                    } else {
                        // The claim and the refresh are sent back to back, and neither waits for
                        // the other's response, so their replies can arrive in either order.
                        getCoupon(databean.get(position).getId());
                        initrvdata(2);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // databean is never null here because the adapter is created only after databean is
            // assigned.
            return databean.size();
        }
    }

    /**
     * Looks up each row's views once when the holder is created, so binding only sets their
     * values.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCouponValue;
        private TextView tvCouponType;
        private TextView tvShow1;
        private TextView tvCouponDec;
        private ImageView ivCouponEx;
        private TextView tvFanwei;
        private TextView tvCouponTime;
        private TextView tvSubmit;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCouponValue = itemView.findViewById(R.id.tv_coupon_value);
            tvCouponType = itemView.findViewById(R.id.tv_coupon_type);
            tvShow1 = itemView.findViewById(R.id.tv_show1);
            tvCouponDec = itemView.findViewById(R.id.tv_coupon_dec);
            ivCouponEx = itemView.findViewById(R.id.iv_coupon_ex);
            tvFanwei = itemView.findViewById(R.id.tv_fanwei);
            tvCouponTime = itemView.findViewById(R.id.tv_coupon_time);
            tvSubmit = itemView.findViewById(R.id.tv_submit);
        }
    }

    /**
     * Posts a claim for coupon id on behalf of the current user and reports the result only
     * through a toast; it does not update databean itself.
     */
    private void getCoupon(String id) {
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_COUPON_GET;

        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("userId", JalvorioApplication.getUserId_2());

        OkHttpUtils.post()
                .url(url)
                .params(params)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "领券网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "购物车网络返回:" + response);
                        if (response != null) {
                            // The body is parsed into a JSON object, turned back into text, then
                            // read as a map, so code and msg can be looked up by key.
                            HashMap<String, Object> map = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {
                            });
                            // The code is cast to Integer and unboxed, so the response must carry
                            // a numeric code.
                            if ((Integer) map.get("code") == 200) {
                                Toast.makeText(context, "优惠券领取成功!", Toast.LENGTH_LONG).show();
                            } else if (map.get("msg") != null) {
                                Toast.makeText(context, "优惠券领取失败," + map.get("msg"), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(context, "优惠券领取失败！", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
    }
}
