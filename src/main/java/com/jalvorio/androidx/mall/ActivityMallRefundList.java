/*
 * Shows a paged list of orders fetched from the mall refund-list endpoint, and lets the user
 * delete a row or open its detail screen. onCreate binds the views, sets up the list and its
 * load-more listener, then requests page 1 (work_type 1), which stores the records and creates the
 * adapter. Each load-more bumps page_id and appends the next page (work_type 2). A successful
 * delete reloads with work_type 3, which refills the same list in place. The fields page_id,
 * page_total and dataBeans are shared by the request callback, the load-more listener and the
 * adapter, so the adapter exists only after the first page arrives.
 */
package com.jalvorio.androidx.mall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.MallOrderRefundBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityMallRefundList extends BaseActivity {

    private XRecyclerView recyclerview;
    private ImageView ivBack;
    /**
     * Set to this in initview; the layout manager, the adapter's inflater, Glide and the toasts
     * all use it, so initview must run before initdata.
     */
    private Context mcontext;
    /**
     * Stays null until the first page loads with code 200; the append and refresh branches call it
     * directly.
     */
    private MallRefundListAdapter myadapter;
    /**
     * Made visible only when the first page comes back with no records.
     */
    private TextView tv_nomore;
    /**
     * page_id is the 1-based page sent as "current" and starts at 1. page_total starts at 0 and is
     * set once from the first response's page count; for example, with 3 pages, load-more asks for
     * pages 2 and 3, and at page_id 4 it marks the list as having no more.
     */
    private int page_total,page_id = 1;
    /**
     * The adapter's only data source; taken by reference from the first response, then appended to
     * or cleared and refilled in place, never replaced.
     */
    private List<MallOrderRefundBean.DataBean.RecordsBean> dataBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initview must come first because initdata reads recyclerview and mcontext and starts the
        // first request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_refund_list);
        initview();
        initdata();
        initlistenter();
    }

    private void initlistenter() {
        //返回按钮
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initdata() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mcontext,LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        // Gives every row a 20 px bottom gap and only the first row a 20 px top gap, so rows are
        // evenly spaced including above the first.
        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = 20;
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = 20;
                }
            }
        });
        recyclerview.setLoadingMoreEnabled(true);
        // Pull-to-refresh is off, so the empty onRefresh below is not triggered by a pull;
        // refreshing happens only through work_type 3.
        recyclerview.setPullRefreshEnabled(false);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page number is advanced before the request; the error and non-200 paths roll
                // it back so the next scroll asks for the same page again.
                page_id++;
                if(page_id <= page_total){
                    requestRvData(2);
                } else {
                    recyclerview.setNoMore(true);
                }
                // Runs right away, before the asynchronous response arrives; the new rows appear
                // later through notifyItemRangeInserted.
                recyclerview.loadMoreComplete();
            }
        });

        requestRvData(1);
    }

    /**
     * 获取列表数据
     * work_type 1初始化 2加载更多 3刷新
     */
    private void requestRvData(int work_type) {
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_REFUND_LIST;

        Map<String, String> params = new HashMap<>();
        params.put("current", String.valueOf(page_id));
        // Ten records are requested per page, which together with "current" selects the slice the
        // server returns.
        params.put("size", "10");
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "商户订单信息网络返回失败");
                        // Only a load-more rolls the page back; a failed initial load or refresh
                        // leaves page_id as it was.
                        if (work_type == 2) {
                            page_id--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null reply, or a reply whose code is not 200, leaves the list as it
                        // was; a failed or refused load-more page is asked for again.
                        if (null != response) {
                            MallOrderRefundBean bean = JSON.parseObject(response, MallOrderRefundBean.class);
                            if (bean.getCode() == 200) {
                                switch (work_type) {
                                    case 1:
                                        // The total page count is read only here, so later
                                        // load-more checks always compare against the first
                                        // response's value.
                                        page_total = bean.getData().getPages();
                                        dataBeans = bean.getData().getRecords();
                                        myadapter = new MallRefundListAdapter();
                                        // The adapter is attached even when the list is empty, and
                                        // the empty-state text is then shown over it.
                                        recyclerview.setAdapter(myadapter);
                                        if(dataBeans.size() == 0){
                                            tv_nomore.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                    case 2:
                                        // Worked example: with 10 rows shown and a page of 10
                                        // returned, lastIndex is 10 and rows 10 to 19 are
                                        // announced as inserted.
                                        int lastIndex = dataBeans.size();
                                        dataBeans.addAll(bean.getData().getRecords());
                                        myadapter.notifyItemRangeInserted(lastIndex, dataBeans.size() - lastIndex);
                                        break;
                                    case 3:
                                        // Clears and refills the same list object the adapter
                                        // holds. The request uses the current page_id, so after
                                        // scrolling to page 3 the list shows only page 3's rows.
                                        dataBeans.clear();
                                        dataBeans.addAll(bean.getData().getRecords());
                                        myadapter.notifyDataSetChanged();
                                        break;
                                    default:
                                        break;
                                }
                            } else if (work_type == 2) {
                                page_id--;
                            }
                        }
                    }
                });
    }

    /**
     * 初始化控件
     */
    private void initview() {
        ivBack = findViewById(R.id.iv_back);
        recyclerview = findViewById(R.id.rv_refund);
        tv_nomore = findViewById(R.id.tv_nomore);
        // Must be set before initdata, which builds the layout manager with it.
        mcontext = this;
    }

    /**
     * Caches the row's views once per inflated layout, so binding does no lookups.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tvUserName, tvOrderStatus, tvTitle, tvSkuName, tvPrice, tvNum,
                tvTotal, tvTotalPrice, tvBtn1, tvBtn2;
        private RoundedImageView rivGoodsImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvOrderStatus = itemView.findViewById(R.id.tv_order_status);
            rivGoodsImg = itemView.findViewById(R.id.riv_goods_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSkuName = itemView.findViewById(R.id.tv_sku_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvTotal = itemView.findViewById(R.id.tv_total);
            tvTotalPrice = itemView.findViewById(R.id.tv_total_price);
            tvBtn1 = itemView.findViewById(R.id.tv_btn_1);
            tvBtn2 = itemView.findViewById(R.id.tv_btn_2);
        }
    }

    /**
     * Reads the shared dataBeans directly; its item count is the list size, so in-place changes
     * must be followed by a notify call.
     */
    private class MallRefundListAdapter extends RecyclerView.Adapter<ViewHolder>{

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing the parent with false lets the row take its layout parameters while leaving
            // attachment to the RecyclerView.
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_mall_order_refund_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            holder.tvUserName.setText(dataBeans.get(position).getBusinessName());
            // Every branch sets both buttons' visibility because holders are recycled; a branch
            // that set only one would keep the previous row's state. Codes 0 and 1 show both
            // buttons, while 2, 3 and any other value hide the delete button and keep the detail
            // button.
            switch (dataBeans.get(position).getDeliverySate()){
                case 0:
                    holder.tvOrderStatus.setText("审核中");
                    holder.tvBtn1.setVisibility(View.VISIBLE);
                    holder.tvBtn2.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    holder.tvOrderStatus.setText("待发货");
                    holder.tvBtn1.setVisibility(View.VISIBLE);
                    holder.tvBtn2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.tvOrderStatus.setText("待退款(已发货)");
                    holder.tvBtn1.setVisibility(View.GONE);
                    holder.tvBtn2.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    holder.tvOrderStatus.setText("已通过");
                    holder.tvBtn1.setVisibility(View.GONE);
                    holder.tvBtn2.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.tvOrderStatus.setText("历史订单");
                    holder.tvBtn1.setVisibility(View.GONE);
                    holder.tvBtn2.setVisibility(View.VISIBLE);
                    break;
            }
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.load_pic_square);
            // Image, name, SKU, price and count all come from the first entry of the row's
            // goodsList.
            Glide.with(mcontext)
                    .asBitmap()
                    .load(dataBeans.get(position).getGoodsList().get(0).getGoodImage()) // 图片地址
                    .apply(options)
                    .into(holder.rivGoodsImg); // 显示图片的imageView

            holder.tvTitle.setText(dataBeans.get(position).getGoodsList().get(0).getGoodName());
            holder.tvSkuName.setText(dataBeans.get(position).getGoodsList().get(0).getGoodSkuName());
            holder.tvPrice.setText("￥" + dataBeans.get(position).getGoodsList().get(0).getGoodSkuPrice());
            holder.tvNum.setText("x" + dataBeans.get(position).getGoodsList().get(0).getGoodCount());
            // Both totals reuse the first item's values: a count of 2 at price 50 shows "x2",
            // "共2件商品" and "合计：￥50".
            holder.tvTotal.setText("共" + dataBeans.get(position).getGoodsList().get(0).getGoodCount() + "件商品");
            holder.tvTotalPrice.setText("合计：￥" + dataBeans.get(position).getGoodsList().get(0).getGoodSkuPrice());

            // Listeners are rebound on each bind so that they capture this bind's position; the
            // lint warning about a stored position is suppressed on the parameter.
            holder.tvBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteOrder(position);
                }
            });

            holder.tvBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen receives only the row's afterOrderId as the "afterOrderId"
                    // extra.
                    Intent intent = new Intent(mcontext, ActivityMallRefundDetail.class);
                    intent.putExtra("afterOrderId", dataBeans.get(position).getAfterOrderId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataBeans.size();
        }
    }

    /**
     *删除订单
     */
    private void deleteOrder(int position) {
        // A loading indicator is shown here, and both the error and response callbacks hide it.
        startLoading("");
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_DELETE_ORDER;

        Map params = new HashMap<>();
        // The id is taken from the row at the bound position, read when the button is clicked.
        params.put("id", dataBeans.get(position).getId());

        OkHttpUtils.post()
                .url(url)
                .params(params)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "商户订单信息网络返回失败");
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (null != response) {
                            JSONObject jsonObject = JSON.parseObject(response);
                            String result = String.valueOf(jsonObject);
                            // The reply is parsed, turned back into text and parsed again into a
                            // map, so "code" and "msg" are read by key and "code" is cast to int.
                            HashMap<String, Object> resultMap = JSON.parseObject(result, new TypeReference<HashMap<String, Object>>() {
                            });
                            int code = (int) resultMap.get("code");
                            if (code == 200) {
                                // On success the list is reloaded in place with work_type 3, and
                                // the toast uses flag 1.
                                requestRvData(3);
                                AppUtils.ToastCustom(mcontext, "操作成功！", 1);
                            } else {
                                // On failure the server's message is shown with flag 0, and only
                                // when one is present; otherwise nothing is shown.
                                if (resultMap.get("msg") != null) {
                                    AppUtils.ToastCustom(mcontext, String.valueOf(resultMap.get("msg")), 0);
                                }
                            }
                        }
                    }
                });
    }
}
