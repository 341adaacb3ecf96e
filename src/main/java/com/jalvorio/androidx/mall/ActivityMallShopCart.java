/*
 * Shows the signed-in user's mall shopping cart as a list, lets the user pick one entry and change
 * its quantity, and then either deletes that entry or opens order submission for it. onCreate
 * finds the views, sets up the list and fetches the cart with type 1, which creates the adapter. A
 * deletion posts the entry id and, on code 200, fetches again with type 2, which refills the same
 * lists and clears the selection. The activity and the adapter share dataBean and order_item_num,
 * which stay index-aligned with one quantity per entry. The edit button rewrites the pay button's
 * label, and that label decides what a pay click does.
 */
package com.jalvorio.androidx.mall;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.MallShopCartBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The adapter and view holder are inner classes, so they read this activity's lists and context
 * directly.
 */
public class ActivityMallShopCart extends BaseActivity {

    private ImageView ivBack;
    private TextView tvEditShopcart;
    private TextView tvPrice;
    private TextView tvPay;
    private RecyclerView rvShopcart;
    private Context context;
    private MallShopCartAdapter myadapter;
    /**
     * Holds the entries from the last successful fetch; it stays null until the first type-1
     * response, which is also when the adapter is created.
     */
    private List<MallShopCartBean.DataBean> dataBean;
    /**
     * Holds the chosen quantity for each entry at the same index as dataBean; every fetch resets
     * each one to 1, and only the plus and minus buttons change them.
     */
    private List<Integer> order_item_num = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_shopcart);
        // initview must run first because it sets context, which initdata uses for the layout
        // manager.
        initview();
        initdata();
        initlistener();
    }

    private void initlistener() {
        tvEditShopcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is the only mode state: "编辑" (edit) switches to "取消" (cancel) and
                // turns the pay button into "删除" (delete); tapping again restores "编辑" and "结算"
                // (checkout).
                if ("编辑".equals(tvEditShopcart.getText().toString())){
                    tvEditShopcart.setText("取消");
                    tvPay.setText("删除");
                }else {
                    tvEditShopcart.setText("编辑");
                    tvPay.setText("结算");
                }

            }
        });

        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In delete mode, nothing happens until the adapter exists and a row is selected
                // (position not -1).
                if ("删除".equals(tvPay.getText().toString())) {
                    if (myadapter == null || myadapter.getCurrentPosition() == -1) {
                        return;
                    }
                    shopCartDel(dataBean.get(myadapter.getCurrentPosition()).getId());
                    Toast.makeText(context, "删除成功！！！", Toast.LENGTH_SHORT).show();
                }
                // Checkout example: with row 2 selected and its quantity raised to 3, every extra
                // holds entry 2's fields as strings and num is "3"; String.valueOf turns a null
                // object field into the text "null".
                if ("结算".equals(tvPay.getText().toString())){
                    if (myadapter == null || myadapter.getCurrentPosition() == -1){
                        Toast.makeText(context, "请选择你要购买的商品！！！", Toast.LENGTH_SHORT).show();
                    }else {
                        int currentPosition = myadapter.getCurrentPosition();
                        Intent intent = new Intent(context, ActivityMallSubmitOrder.class);
                        intent.putExtra("goodId",String.valueOf(dataBean.get(currentPosition).getGoodId()));
                        intent.putExtra("goodAvatarUrl",String.valueOf(dataBean.get(currentPosition).getGoodAvatarUrl()));
                        intent.putExtra("businessId",String.valueOf(dataBean.get(currentPosition).getBusinessId()));
                        intent.putExtra("goodSkuPrice",String.valueOf(dataBean.get(currentPosition).getGoodSkuPrice()));
                        intent.putExtra("goodSkuName",String.valueOf(dataBean.get(currentPosition).getGoodSkuName()));
                        intent.putExtra("businessName",String.valueOf(dataBean.get(currentPosition).getBusinessName()));
                        intent.putExtra("num",String.valueOf(order_item_num.get(currentPosition)));
                        intent.putExtra("goodName",String.valueOf(dataBean.get(currentPosition).getGoodName()));
                        intent.putExtra("goodSkuId",String.valueOf(dataBean.get(currentPosition).getGoodSkuId()));
                        intent.putExtra("shopCartId",String.valueOf(dataBean.get(currentPosition).getId()));
                        startActivity(intent);
                    }
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Posts the given ids as the form parameter "ids" with the user token header, and shows a
     * progress dialog that either callback dismisses.
     */
    private void shopCartDel(String ids) {
        final ProgressDialog progressDialog = ProgressDialog.show(context, "请稍候", "请求中...");
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_SHOPCART_DEL;
        Map<String, String> params = new HashMap<>();
        params.put("ids", ids);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "删除购物车物品网络返回失败");
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.dismiss();
                        // The response is parsed, turned back into a string and parsed again into
                        // a HashMap so "code" can be read as an int.
                        Map json = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {
                        });
                        // Only code 200 reloads the list.
                        if ((int)json.get("code") == 200) {
                            Log.e(JalvorioApplication.LOG_FLAG, "删除成功!");
                            requestShopCartData(2);
                        }
                    }
                });
    }

    private void initdata() {
        // Vertical and not reversed, so the first entry is at the top.
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvShopcart.setLayoutManager(manager);
        // Uses type 1 because no adapter exists yet.
        requestShopCartData(1);

    }

    // type 1: first load and adapter setup, type 2: reload after a deletion
    private void requestShopCartData(final int type) {
        // Posts with only the token header and no parameters; on error it only logs, so after a
        // failed first load the adapter stays null.
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_SHOPCART;
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "购物车网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Responses whose code is not 200 change nothing.
                        if(response != null) {
                            MallShopCartBean bean = JSON.parseObject(response, MallShopCartBean.class);
                            if (bean.getCode() == 200) {
                                switch (type) {
                                    case 1:
                                        dataBean = bean.getData();
                                        // Adds one quantity of 1 per entry so that order_item_num
                                        // has the same length as dataBean.
                                        for (int i = 0; i < bean.getData().size(); i++) {
                                            order_item_num.add(1);
                                        }

                                        myadapter = new MallShopCartAdapter();
                                        rvShopcart.setAdapter(myadapter);
                                        break;
                                    case 2:
                                        // Refills the existing lists in place and resets every
                                        // quantity to 1, so adjusted counts do not survive a
                                        // reload.
                                        dataBean.clear();
                                        order_item_num.clear();
                                        for (int i = 0; i < bean.getData().size(); i++) {
                                            order_item_num.add(1);
                                        }
                                        dataBean.addAll(bean.getData());
                                        // Clears the selection because the old index may now point
                                        // to a different entry or past the end.
                                        myadapter.mSelectedPos = -1;
                                        myadapter.notifyDataSetChanged();
                                        break;
                                }
                            }
                        }
                    }
                });
    }

    private void initview() {

        ivBack = findViewById(R.id.iv_back);
        tvEditShopcart = findViewById(R.id.tv_edit_shopcart);
        tvPrice = findViewById(R.id.tv_price);
        tvPay = findViewById(R.id.tv_pay);
        rvShopcart = findViewById(R.id.rv_shopcart);
        // The adapter, Glide, the dialogs and the toasts all use this context.
        context = this;

    }


    /**
     * Caches the views of one item_mall_shopcart row: shop name, selection box, picture, good
     * name, SKU name, price, the plus and minus buttons, and the count.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvShopname;
        private CheckBox cbSelect;
        private ImageView ivPic;
        private TextView tvDec;
        private TextView tvGuige;
        private TextView tvPrice;
        private TextView tvJia;
        private TextView tvNum;
        private TextView tvJian;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvShopname = itemView.findViewById(R.id.tv_shopname);
            cbSelect = itemView.findViewById(R.id.cb_select);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvDec = itemView.findViewById(R.id.tv_dec);
            tvGuige = itemView.findViewById(R.id.tv_guige);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvJia = itemView.findViewById(R.id.tv_jia);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvJian = itemView.findViewById(R.id.tv_jian);

        }
    }

    /**
     * Binds rows straight from dataBean and order_item_num; mSelectedPos holds the single selected
     * index, or -1 for none, and the pay button reads it through getCurrentPosition.
     */
    private class MallShopCartAdapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * The activity sets this back to -1 directly after a reload.
         */
        private int mSelectedPos = -1;

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_mall_shopcart, viewGroup, false);

            return new ViewHolder(view);


        }

        public int getCurrentPosition() {
            return mSelectedPos;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Each text is set only when its field is non-null; otherwise the view keeps its
            // current text.
            if (dataBean.get(position).getBusinessName() != null){
                holder.tvShopname.setText(String.valueOf(dataBean.get(position).getBusinessName()));
            }
            if (dataBean.get(position).getGoodSkuPrice() != null) {
                // The price is shown with a ￥ prefix.
                holder.tvPrice.setText("￥" + dataBean.get(position).getGoodSkuPrice());
            }
            if (dataBean.get(position).getGoodAvatarUrl() != null) {
                // The placeholder image shows until the picture has loaded.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.load_pic_square);
                Glide.with(context)
                        .asBitmap()
                        .load(dataBean.get(position).getGoodAvatarUrl())
                        .apply(options)
                        .into(holder.ivPic);
            }
            if (dataBean.get(position).getGoodName() != null) {
                holder.tvDec.setText(String.valueOf(dataBean.get(position).getGoodName()));
            }
            if (dataBean.get(position).getGoodSkuName() != null) {
                holder.tvGuige.setText(String.valueOf(dataBean.get(position).getGoodSkuName()));
            }
            holder.tvNum.setText(String.valueOf(order_item_num.get(position)));
            holder.tvJia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the shown count, adds 1 and stores it at this row (3 becomes 4).
                    int numaa = Integer.valueOf(holder.tvNum.getText().toString()) + 1;
                    order_item_num.set(position, numaa);
                    holder.tvNum.setText(String.valueOf(numaa));
                }
            });
            holder.tvJian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count never drops below 1: 2 becomes 1, and at 1 a tap changes nothing.
                    int numaa = Integer.valueOf(holder.tvNum.getText().toString());
                    if (numaa > 1){
                        numaa = numaa-1;
                        order_item_num.set(position,numaa);
                        holder.tvNum.setText(String.valueOf(numaa));
                    }
                }
            });
                // Each bind sets the box from mSelectedPos, so after a refresh only the selected
                // row is checked.
                if (mSelectedPos == position) {
                    holder.cbSelect.setChecked(true);
                } else {
                    holder.cbSelect.setChecked(false);
                }
                // single selection: picking an item clears the others, picking it again deselects it
                holder.cbSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: with row 0 selected, tapping row 2 checks it and sets
                        // mSelectedPos to 2. The rebind requested here runs in a later layout
                        // pass, so it already sees the new value. Tapping row 2 again sets -1, and
                        // the box's own click toggle unchecks it.
                        if (mSelectedPos != position) {
                            holder.cbSelect.setChecked(true);
                            notifyDataSetChanged();

                            mSelectedPos = position;
                        } else {
                            mSelectedPos = -1;
                        }
                    }
                });

            }

        @Override
        public int getItemCount() {
            // Reads dataBean directly; it is never null here because the adapter is created only
            // after dataBean is assigned.
            return dataBean.size();
        }
    }
}
