/*
 * Shows one shop's goods in a paged vertical list and lets the user list or unlist each item with
 * a switch. onCreate sets up the XRecyclerView with load-more only and asks for the first page.
 * requestRvData posts the page number, a page size of 10 and the shop id, and on a code-200 reply
 * either replaces the list and installs a new adapter (type 1) or appends the records (type 2).
 * The adapter draws rows from the shared mallitem_bean list, and a switch tap calls
 * requestGoodsStatus and writes the new flag back into that same list. request_page_id and
 * pages_total are shared between the load-more listener and the first-page reply.
 */
package com.jalvorio.androidx.user;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.MallListItemBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityMangerGoods extends BaseActivity {

    /**
     * Backing list for the adapter; it stays null until the first page arrives, and getItemCount
     * reports 0 meanwhile.
     */
    private List<MallListItemBean.DataBean.RecordsBean> mallitem_bean;
    private RelativeLayout rlParent;
    private XRecyclerView xrecyclerview;
    private Context mcontext;
    private MangerGoodsListAdapter malladapter;
    /**
     * Page index sent as "current"; it starts at the int default 0, so the first request asks for
     * page 0.
     */
    private int request_page_id;
    /**
     * Page count from the first reply only; while it is still 0, any load-more sets the no-more
     * state.
     */
    private int pages_total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manger_goods);
        rlParent = findViewById(R.id.rl_parent);
        xrecyclerview = findViewById(R.id.xrecyclerview);
        mcontext = this;
        //返回
        rlParent.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 加载rv数据
        LinearLayoutManager mLayoutmanager = new LinearLayoutManager(mcontext);
        mLayoutmanager.setOrientation(RecyclerView.VERTICAL);
        xrecyclerview.setLayoutManager(mLayoutmanager);
        xrecyclerview.setLoadingMoreEnabled(true);
        xrecyclerview.setPullRefreshEnabled(false);//设置下拉刷新是否可见
        xrecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The index is raised before the check, so with pages_total 3 the pages fetched
                // are 0, 1 and 2; the fourth load-more makes the index 3, which fails 3<3 and ends
                // paging.
                request_page_id = request_page_id + 1;
                if (request_page_id<pages_total) {
                    //向后台请求更多数据
                    requestRvData(2);
                } else {
                    //没有更多数据
                    xrecyclerview.setNoMore(true);
                }
                //加载完毕
                xrecyclerview.loadMoreComplete();
            }
        });
        requestRvData(1);
    }

    /**
     * Reads mallitem_bean through the enclosing activity, so appending to that list and notifying
     * is enough to show new rows.
     */
    private class MangerGoodsListAdapter extends RecyclerView.Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_manger_goods_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The placeholder stays in the cover view until Glide finishes loading the avatar URL.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            //封面图片
            Glide.with(mcontext).asBitmap().load(mallitem_bean.get(position).getAvatarUrl())
                    .apply(options).into(holder.rivGoodsImg);
            //标题
            holder.tvTitle.setText(mallitem_bean.get(position).getName());
            //销售价
            holder.tvSalesPrice.setText(String.valueOf(mallitem_bean.get(position).getSalePrice()));
            //原价
            holder.tvCostPrice.setText(String.valueOf(mallitem_bean.get(position).getOrgPrice()));
            //已销
            holder.tvSalesNum.setText("已销"+String.valueOf(mallitem_bean.get(position).getRealSaleNum())
                    + "件");
            //上下架状态
            if (mallitem_bean.get(position).getEnabled()==1) {  //商品是上架状态
                // Only an enabled value of exactly 1 counts as listed; any other value falls to
                // the unlisted branch.
                holder.tvGoodsStatus.setText("已上架");
                holder.swStatus.setChecked(true);
            } else {
                holder.tvGoodsStatus.setText("下架中");
                holder.swStatus.setChecked(false);
            }
            // A click listener is used instead of a checked-change listener, so setChecked during
            // binding above sends no request.
            holder.swStatus.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    // By the time onClick runs the switch has already toggled, so unchecked here
                    // means the user just turned it off and status 0 is sent.
                    if (!holder.swStatus.isChecked()) {
                        //请求进行下架操作
                        requestGoodsStatus(mallitem_bean.get(position).getId(),0);
                        // The label and the item's flag change right away, without waiting for the
                        // server's reply.
                        holder.tvGoodsStatus.setText("下架中");
                        mallitem_bean.get(position).setEnabled(0);
                    } else {
                        //请求进行上架操作
                        requestGoodsStatus(mallitem_bean.get(position).getId(),1);
                        holder.tvGoodsStatus.setText("已上架");
                        mallitem_bean.get(position).setEnabled(1);
                    }
                }
            });
        }
        @Override
        public int getItemCount() {
            if(mallitem_bean != null){
                return mallitem_bean.size();
            }else{
                return 0;
            }
        }
    }

    /**
     * Looks up each row's views once so binding only has to set their content.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView rivGoodsImg;
        private TextView tvTitle;
        private TextView tvSalesPrice;
        private TextView tvCostPrice;
        private TextView tvSalesNum;
        private TextView tvGoodsStatus;
        private Switch swStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rivGoodsImg = itemView.findViewById(R.id.riv_goods_img); //商品封面
            tvTitle = itemView.findViewById(R.id.tv_title);//标题
            tvSalesPrice = itemView.findViewById(R.id.tv_sales_price);//销售价
            tvCostPrice = itemView.findViewById(R.id.tv_cost_price);//原价
            tvSalesNum = itemView.findViewById(R.id.tv_sales_num);//已销
            tvGoodsStatus = itemView.findViewById(R.id.tv_goods_status);//状态
            swStatus = itemView.findViewById(R.id.sw_status);//状态
        }
    }

    /**
     * get_type 1 loads the first page and replaces the list; 2 appends the page named by
     * request_page_id.
     */
    private void requestRvData(int get_type) {
        String urlString = CommConfig.URL_MALL_BASE + CommConfig.MALL_ITEM_POST;
        Map<String, String> map = new HashMap<>();
        map.put("current", String.valueOf(request_page_id));
        map.put("size", "10");
        map.put("businessId", JalvorioApplication.getUserShopId());
        // Every callback branch below calls stopLoading, so the indicator started here is cleared
        // on both success and error.
        startLoading("");
        PostFormBuilder builder = OkHttpUtils.post().url(urlString);
        builder.params(map)
                .build().execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // 请求失败，给用户提示
                        stopLoading();
                        Toast.makeText(mcontext, "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                    }

                    //请求的返回数据
                    @Override
                    public void onResponse(String response, int i) {
                        stopLoading();
                        if (response != null) {
                            Log.e("OOUUTT","response不为空！");
                            MallListItemBean bean = JSON.parseObject(response, MallListItemBean.class);
                            // Replies with any code other than 200 leave the list unchanged and
                            // show no message.
                            if (bean.getCode()==200) {
                                Log.e("OOUUTT","response等于200");
                                switch (get_type) {
                                    case 1:
                                        mallitem_bean = bean.getData().getRecords();
                                        // pages_total is set only here, from the first page's
                                        // reply; later pages do not change it.
                                        pages_total = bean.getData().getPages();
                                        // A fresh adapter is created on each first-page load, and
                                        // the type 2 branch relies on it already existing.
                                        malladapter = new MangerGoodsListAdapter();
                                        xrecyclerview.setAdapter(malladapter);
                                        Log.e("OOUUTT","设置了适配器");
                                        break;
                                    case 2:
                                        // The old size is the first new row's position: with 10
                                        // rows shown and 10 new records, rows 10 to 19 are
                                        // reported as inserted.
                                        int position = mallitem_bean.size();
                                        List<MallListItemBean.DataBean.RecordsBean> records = bean.getData().getRecords();
                                        mallitem_bean.addAll(records);
                                        malladapter.notifyItemRangeInserted(position, records.size());
                                        break;
                                }
                            }
                        } else {
                            stopLoading();
                            Toast.makeText(mcontext, "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Sends a goods id and the new enabled value (0 unlisted, 1 listed) and reports the outcome
     * with a toast.
     */
    private void requestGoodsStatus(String good_id, int status) {
        String urlString = CommConfig.URL_MALL_BASE + CommConfig.MANGER_GOODS_CHANGE;
        Map<String, String> map = new HashMap<>();
        map.put("enabled", String.valueOf(status));
        map.put("goodId", good_id);
        startLoading("");
        PostFormBuilder builder = OkHttpUtils.post().url(urlString);
        builder.params(map)
                .build().execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // 请求失败，给用户提示
                        stopLoading();
                        Toast.makeText(mcontext, "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                    }

                    //请求的返回数据
                    @Override
                    public void onResponse(String response, int i) {
                        stopLoading();
                        if (response != null) {
                            // The reply is parsed and turned back into a string, then parsed again
                            // into a HashMap so "code" can be read.
                            String result = String.valueOf(JSON.parseObject(response));
                            Map<String, Object> result_map = JSON.parseObject(result,
                                    new TypeReference<HashMap<String, Object>>() {
                                    });
                            // The cast unboxes the "code" value as an int; 200 means the change
                            // was accepted.
                            int result_code = (int) result_map.get("code");
                            if (result_code==200) {
                                Toast.makeText(mcontext, "操作成功!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mcontext, "服务器返回错误,请退出当前页面重新打开!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            stopLoading();
                            Toast.makeText(mcontext, "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


}
