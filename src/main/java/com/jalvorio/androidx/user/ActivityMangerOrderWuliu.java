/*
 * Shows the record list of one merchant order. onCreate reads "ORDER_ID", gives the RecyclerView a
 * vertical LinearLayoutManager and calls requestData. On a 200 reply with a non-empty record list,
 * requestData stores the list in recordListBeans and attaches a new adapter, which reads that
 * shared field for both count and binding. Without an id it shows a toast and sends no request;
 * network errors are only logged.
 */
package com.jalvorio.androidx.user;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.MangerOrderDetailBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 物流界面
 */
public class ActivityMangerOrderWuliu extends BaseActivity {

    private RelativeLayout rlParent;
    private Context context;
    private String goods_id = null;
    private RecyclerView recyclerView;
    /**
     * Null until a successful reply assigns it. The adapter is created only after that assignment,
     * so getItemCount is not reached with a null list through this path.
     */
    private List<MangerOrderDetailBean.DataBean.RecordListBean> recordListBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manger_order_wuliu);
        rlParent = findViewById(R.id.rl_parent);
        recyclerView = findViewById(R.id.recyclerview);
        context = this;
        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        goods_id = getIntent().getStringExtra("ORDER_ID");
        // The layout manager is set only when an id exists, right before the request whose reply
        // attaches the adapter.
        if (goods_id != null){
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            requestData();
        }else {
            Toast.makeText(context,"页面加载失败，请关闭后重试!",Toast.LENGTH_SHORT).show();
        }
    }

    private void requestData() {
        String url = CommConfig.URL_MALL_BASE + CommConfig.MANGER_ORDER_DETAIL;
        Map<String,String> map = new HashMap<>();
        map.put("id",goods_id);
        OkHttpUtils.post().url(url).params(map).addHeader("token", JalvorioApplication.getUserToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Gives no on-screen feedback; the list simply stays empty.
                Log.e(JalvorioApplication.LOG_FLAG,"商户订单详情中网络返回失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null){
                    MangerOrderDetailBean mangerOrderDetailBean = JSON.parseObject(response,MangerOrderDetailBean.class);
                    if (mangerOrderDetailBean.getCode() == 200){
                        // An empty record list attaches no adapter, so the RecyclerView shows
                        // nothing.
                        if (mangerOrderDetailBean.getData().getRecordList().size() > 0){
                            recordListBeans = mangerOrderDetailBean.getData().getRecordList();
                            MangerOrderWuliuAdapter adapter = new MangerOrderWuliuAdapter();
                            recyclerView.setAdapter(adapter);
                        }
                    }
                }
            }
        });
    }

    /**
     * An inner, non-static class, so it reads the outer activity's context and recordListBeans
     * directly.
     */
    private class MangerOrderWuliuAdapter extends RecyclerView.Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View itemView = inflater.inflate(R.layout.item_manger_order_wuliu, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Each text is set only when its value is non-null; otherwise the TextView keeps
            // whatever text it already holds.
            if (recordListBeans.get(position).getId() != null){
                holder.tvOrderId.setText("订单编号：" + recordListBeans.get(position).getId());
            }

            if (recordListBeans.get(position).getRemk()!= null){
                String remk = recordListBeans.get(position).getRemk();

                holder.tvMoreMsg.setText(remk);
            }

        }

        @Override
        public int getItemCount() {
            return recordListBeans.size();
        }
    }
    /**
     * Looks up the two TextViews once per inflated row, so binding does not repeat findViewById.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvOrderId,tvMoreMsg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOrderId = itemView.findViewById(R.id.tv_order_id);
            tvMoreMsg = itemView.findViewById(R.id.tv_more_msg);
        }
    }
}
