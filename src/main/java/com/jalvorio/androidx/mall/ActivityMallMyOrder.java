/*
 * Shows the signed-in user's mall orders, filtered by order status, in a RecyclerView with a row
 * of status tabs. onCreate reads an optional STATUS extra, checks the matching tab, runs a first
 * load, then wires the tab listeners; each tab tap stores its status in the shared status field
 * and reloads. Every load posts the page, size and optional status with the user token, and a
 * successful reply fills the databean list that the adapter reads. Each row shows the first goods
 * entry of an order and, by status, buttons that cancel or delete the order (which reloads the
 * list), or open the refund or review screens.
 */
package com.jalvorio.androidx.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.MallOrderListBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityMallMyOrder extends BaseActivity {

    /**
     * Set to this in initview, which runs before any request, so the adapter, Glide and the toasts
     * always have a context when callbacks arrive.
     */
    private Context context;
    private RelativeLayout rlParent;
    private RadioButton rbAll;
    private RadioButton rbPay;
    private RadioButton rbSend;
    private RadioButton orderWaitShip;
    private RadioButton orderWaitTake;
    private RecyclerView recyclerview;
    private ImageView iv_nodata;

    private String status = null;  //  null -- 全部
                                   //   0   ---待付款
                                   //   1   ---待发货
                                   //   2   ---待收货
                                   //   3   ---已完成
                                   //   97  ---已取消
                                   //   98  ---已退款
                                   //   99  ---支付失败
    // ================================================================================
    // Activity Overriding
    // --------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_myorder);
        Intent intent = getIntent();
        // A missing extra leaves status null (all orders). A value outside "0" to "3", such as
        // "97", checks no tab below but is still sent as the filter by the first request.
        status = intent.getStringExtra("STATUS");
        // Must run before the switch because it resolves the radio buttons that the switch checks.
        initview();
        // 根据传入的状态进行选项框的设置
        if (status == null) {
            rbAll.setChecked(true);
        } else {
            // The values map to tabs the same way the click listeners do: "2" checks orderWaitShip
            // and "3" checks orderWaitTake.
            switch (status) {
                case "0":
                    rbPay.setChecked(true);
                    break;
                case "1":
                    rbSend.setChecked(true);
                    break;
                case "2":
                    orderWaitShip.setChecked(true);
                    break;
                case "3":
                    orderWaitTake.setChecked(true);
                    break;
            }
        }
        // Runs after status is read from the intent, so the first request already carries the
        // passed filter.
        initdata();
        // Installed after the initial setChecked call, which does not fire OnClickListener, so
        // opening the screen makes only the one request from initdata.
        instlistener();
    }

    // ================================================================================
    // Activity Custom
    // --------------------------------------------------------------------------------

    private void instlistener() {
        // 已完成按钮点击
        orderWaitTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tab writes status before requesting, because requestOrderListData reads the
                // field and does not take it as an argument. Type 2 makes a successful reply
                // replace the current rows.
                status = "3";
                requestOrderListData(2);
            }
        });

        // 待收货按钮点击
        orderWaitShip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status = "2";
                requestOrderListData(2);
            }
        });

        // 待发货按钮点击
        rbSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status = "1";
                requestOrderListData(2);
            }
        });

        // 待付款按钮点击
        rbPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status = "0";
                requestOrderListData(2);
            }
        });

        // 全部按钮点击
        rbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status = null;
                requestOrderListData(2);
            }
        });

        // 页面退出
        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the root layout closes the screen.
                finish();
            }
        });
    }

    /**
     * The first load that succeeds, of whatever type, builds the layout manager, the decoration
     * and the adapter; later loads refill the list.
     */
    private void initdata() {
        // 获取页面信息
        requestOrderListData(1);
    }

    // Http网络请求获取商户订单列表
    private void requestOrderListData(int type) {
        // 调用获得商户订单列表数据加载条
        startLoading("");
        // The page and size are fixed, so only the first ten matching orders are ever requested
        // and there is no paging.
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_ORDER_LIST;
        Map<String, String> map = new HashMap<>();
        map.put("current", "1");
        map.put("size", "10");
        // Leaving the parameter out rather than sending an empty value is how the "all orders" tab
        // is requested.
        if (status != null) {
            map.put("status", status);
        }
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url).
                addHeader("token", JalvorioApplication.getUserToken());
        postFormBuilder.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) { // 请求异常后的回调方法
                // On failure only the spinner is hidden and a log line written; the list keeps its
                // previous rows.
                stopLoading();
                Log.e(JalvorioApplication.LOG_FLAG, "\u7f51\u7edc\u8fd4\u56de\u5931\u8d25");
            }

            @Override
            public void onResponse(String response, int id) {   // 请求成功后的回调方法
                // 调用取消商户订单列表数据加载条
                stopLoading();
                if (response != null) {
                    MallOrderListBean mallOrderListBean = JSON.parseObject(response, MallOrderListBean.class);
                    // Replies with any other code, or with a null body, change nothing on screen.
                    if (mallOrderListBean.getCode() == 200) {
                        // databean stays null until the first successful reply. The records list
                        // from that reply becomes the adapter's backing list, so later reloads
                        // change it in place. A non-null list with type 1 falls through both
                        // branches and is not refreshed.
                        if (databean == null) {
                            // 获取商户订单列表数据
                            databean = mallOrderListBean.getData().getRecords();
                            // On the first load the no-data image is only ever shown here, never
                            // hidden.
                            if (databean.size() == 0) {
                                iv_nodata.setVisibility(View.VISIBLE);
                            }
                            LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                                    LinearLayoutManager.VERTICAL, false);
                            recyclerview.setLayoutManager(layoutManager);
                            // Adds a 20 px gap below every row and 20 px above the first one. With
                            // three rows that gives 20 px above row 0, 20 px between each pair of
                            // rows, and 20 px after the last.
                            recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
                                @Override
                                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                    outRect.bottom = 20;
                                    if (parent.getChildPosition(view) == 0) {
                                        outRect.top = 20;
                                    }
                                }
                            });
                            // Created only after databean is assigned, because getItemCount reads
                            // databean.size().
                            myadapter = new MallOrderListAdapter();
                            recyclerview.setAdapter(myadapter);
                        } else if (type == 2) {
                            // 获取商户订单列表数据
                            databean.clear();
                            databean.addAll(mallOrderListBean.getData().getRecords());
                            // Toggled both ways here, since switching tabs can turn an empty list
                            // into a filled one or the reverse.
                            if (databean.size() == 0) {
                                iv_nodata.setVisibility(View.VISIBLE);
                            } else {
                                iv_nodata.setVisibility(View.GONE);
                            }
                            myadapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    private void initview() {
        rlParent = findViewById(R.id.rl_parent);
        rbAll = findViewById(R.id.rb_all);
        rbPay = findViewById(R.id.rb_pay);
        rbSend = findViewById(R.id.rb_send);
        orderWaitShip = findViewById(R.id.order_wait_ship);
        orderWaitTake = findViewById(R.id.order_wait_take);
        recyclerview = findViewById(R.id.recyclerview);
        iv_nodata = findViewById(R.id.iv_nodata);
        context = this;
    }

    /**
     * position indexes databean as it is when the button is tapped; only that record's id is
     * posted, under the same token header as the list request.
     */
    private void deleteOrder(int position) {
        // 调用获得取消商户订单数据加载条
        startLoading("");
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_DELETE_ORDER;
        Map map = new HashMap<>();
        map.put("id", databean.get(position).getId());
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        postFormBuilder.params(map).addHeader("token", JalvorioApplication.getUserToken()).
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure is only logged. The list is not reloaded and no toast is
                // shown.
                Log.e(JalvorioApplication.LOG_FLAG, "\u5546\u6237\u8ba2\u5355\u4fe1\u606f\u7f51\u7edc\u8fd4\u56de\u5931\u8d25");
                // 调用取消商户订单数据加载条
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                // 调用取消商户订单数据加载条
                stopLoading();
                if (response != null) {
                    // The reply is parsed to a JSONObject and then, through its string form, into
                    // a HashMap so that code and msg can be read as plain values.
                    JSONObject json = JSON.parseObject(response);
                    HashMap<String, Object> map = JSON.parseObject(String.valueOf(json),
                            new TypeReference<HashMap<String, Object>>() {
                            });
                    // Expects code to be an integer in the reply.
                    int code = (int) map.get("code");
                    if (code == 200) {
                        // 请求数据
                        requestOrderListData(2);
                        AppUtils.ToastCustom(context, "\u64cd\u4f5c\u6210\u529f\uff01", Toast.LENGTH_LONG);
                    } else if (map.get("msg") != null) {
                        AppUtils.ToastCustom(context, String.valueOf(map.get("msg")), Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    // ================================================================================
    // Variable Defining
    // --------------------------------------------------------------------------------
    // 表示商户订单列表数据集
    private List<MallOrderListBean.DataBean.RecordsBean> databean;
    /**
     * Null until the first successful list reply; the type 2 branch relies on it having been
     * created by then.
     */
    private MallOrderListAdapter myadapter;

    // ================================================================================
    // RecyclerViewAdapter
    // --------------------------------------------------------------------------------
    // 商户订单列表数据的RecyclerViewAdapter类
    private class MallOrderListAdapter extends RecyclerView.Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // attachToRoot is false because the RecyclerView attaches the row itself; the parent
            // is still passed so the layout params from the item XML apply.
            View view = LayoutInflater.from(context).inflate(R.layout.item_mall_myorder,
                    viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
            // glide加载商品图片
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            // Only the first goods entry of an order drives the picture, and also the name, price,
            // spec and count below. The placeholder is shown while the image loads.
            Glide.with(context).asBitmap().load(databean.get(position).getGoodsList().
                    get(0).getGoodImage()).apply(options).into(viewHolder.ivGoodsPic);
            // 复用的item先隐藏按钮，避免显示其他订单的操作
            viewHolder.tvBtn1.setVisibility(View.GONE);
            viewHolder.tvBtn2.setVisibility(View.GONE);
            // 订单状态和店铺名称设置
            switch (databean.get(position).getStatus()) {
                case 0:
                    viewHolder.tvGoodsFahuo.setText("\u672a\u4ed8\u6b3e");
                    // 取消订单
                    viewHolder.tvBtn1.setText("\u53d6\u6d88\u8ba2\u5355");
                    viewHolder.tvBtn1.setVisibility(View.VISIBLE);
                    viewHolder.tvBtn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancelling an unpaid order uses the same request as deleting a
                            // completed one.
                            deleteOrder(position);
                        }
                    });
                    viewHolder.tvBtn2.setVisibility(View.GONE);
                    break;
                case 1:
                    viewHolder.tvGoodsFahuo.setText("\u5f85\u53d1\u8d27(\u5df2\u4ed8\u6b3e)");
                    // 申请退款
                    viewHolder.tvBtn1.setText("\u7533\u8bf7\u9000\u6b3e");
                    viewHolder.tvBtn1.setVisibility(View.VISIBLE);
                    viewHolder.tvBtn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The refund screen receives the order id and a STATUS string that
                            // tells it whether the order was waiting to ship or waiting to be
                            // received.
                            Intent intent = new Intent(context, ActivityMallRefundSelect.class);
                            intent.putExtra("ORDER_ID", databean.get(position).getId());
                            intent.putExtra("STATUS", "1");
                            startActivity(intent);
                        }
                    });
                    viewHolder.tvBtn2.setVisibility(View.GONE);
                    break;
                case 2:
                    viewHolder.tvGoodsFahuo.setText("\u5f85\u6536\u8d27(\u5df2\u53d1\u8d27)");
                    // 申请退款
                    viewHolder.tvBtn1.setText("\u7533\u8bf7\u9000\u6b3e");
                    viewHolder.tvBtn1.setVisibility(View.VISIBLE);
                    viewHolder.tvBtn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, ActivityMallRefundSelect.class);
                            intent.putExtra("ORDER_ID", databean.get(position).getId());
                            intent.putExtra("STATUS", "2");
                            startActivity(intent);
                        }
                    });
                    viewHolder.tvBtn2.setVisibility(View.GONE);
                    break;
                case 3:
                    viewHolder.tvGoodsFahuo.setText("\u5df2\u5b8c\u6210");
                    // 评价  删除订单
                    viewHolder.tvBtn1.setText("\u5220\u9664\u8ba2\u5355");
                    viewHolder.tvBtn1.setVisibility(View.VISIBLE);
                    viewHolder.tvBtn2.setText("\u8bc4\u4ef7\u6652\u5355");
                    viewHolder.tvBtn2.setVisibility(View.VISIBLE);
                    viewHolder.tvBtn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteOrder(position);
                        }
                    });
                    viewHolder.tvBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The review screen receives the order id with STATUS "3".
                            Intent intent = new Intent(context, ActivityMallOrderAssess.class);
                            intent.putExtra("ORDER_ID", databean.get(position).getId());
                            intent.putExtra("STATUS", "3");
                            startActivity(intent);
                        }
                    });
                    break;
                case 97:
                    viewHolder.tvGoodsFahuo.setText("\u5df2\u53d6\u6d88");
                    break;
                case 98:
                    viewHolder.tvGoodsFahuo.setText("\u5df2\u9000\u6b3e");
                    break;
                case 99:
                    viewHolder.tvGoodsFahuo.setText("\u652f\u4ed8\u5931\u8d25");
                    break;
            }
            // The shop name is set only when the record has one.
            if (databean.get(position).getBusinessName() != null) {
                viewHolder.tvShopName.setText(databean.get(position).getBusinessName());
            }
            // 商品信息、数量和价格设定
            viewHolder.tvDec.setText(databean.get(position).getGoodsList().get(0).getGoodName());
            // The price line uses the first entry's sumPrice after a fixed prefix symbol.
            viewHolder.tvPrice.setText("\uffe5"+String.valueOf(databean.get(position).getGoodsList().get(0).getSumPrice()));
            viewHolder.tvGuige.setText(databean.get(position).getGoodsList().get(0).getGoodSkuName());
            viewHolder.tvShuliang.setText("x"+String.valueOf(databean.get(position).getGoodsList().get(0).getGoodCount()));
            // The item count and the total line both come from the first goods entry and are not
            // summed over the list. With a first entry of count 2 and sumPrice 30.0, the row shows
            // x2, a count of 2 in the total line, and 30.0 as both the price and the total.
            viewHolder.tvTotal.setText("\u5171"+String.valueOf(databean.get(position).getGoodsList().get(0).getGoodCount())+"\u4ef6\u5546\u54c1");
            viewHolder.tvTotalPrice.setText("\u5408\u8ba1\uff1a\uffe5"+String.valueOf(databean.get(position).getGoodsList().get(0).getSumPrice()));
        }

        @Override
        public int getItemCount() {
            // Reads the same list that requestOrderListData clears and refills, so a
            // notifyDataSetChanged call is enough to show the new size.
            return databean.size();
        }
    }

    // MallOrderListAdapter中的viewholder
    private class ViewHolder extends RecyclerView.ViewHolder {

        // 表示商户订单列表item中的组建
        private TextView tvShopName;
        private TextView tvGoodsFahuo;
        private ImageView ivGoodsPic;
        private TextView tvDec;
        private TextView tvPrice;
        private TextView tvGuige;
        private TextView tvShuliang;
        private TextView tvTotal;
        private TextView tvTotalPrice;
        private TextView tvBtn1;
        private TextView tvBtn2;

        /**
         * Looks up each row's views once, when the row is inflated, so that binding a recycled row
         * only sets their contents.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // 获取商户订单列表item中的组建
            tvShopName = itemView.findViewById(R.id.tv_shop_name);
            tvGoodsFahuo = itemView.findViewById(R.id.tv_goods_fahuo);
            ivGoodsPic = itemView.findViewById(R.id.iv_goods_pic);
            tvDec = itemView.findViewById(R.id.tv_dec);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvGuige = itemView.findViewById(R.id.tv_guige);
            tvShuliang = itemView.findViewById(R.id.tv_shuliang);
            tvTotal = itemView.findViewById(R.id.tv_total);
            tvTotalPrice = itemView.findViewById(R.id.tv_total_price);
            tvBtn1 = itemView.findViewById(R.id.tv_btn_1);
            tvBtn2 = itemView.findViewById(R.id.tv_btn_2);
        }
    }
}
