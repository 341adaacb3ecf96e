/*
 * Loads a talent's monthly order income with a single GET and shows it as one list that mixes
 * month headers with their entries. The response is flattened into rows, each month followed by
 * its own entries. The adapter tells the two kinds apart by class and picks a layout for each.
 * Both layouts are read through the ids title, time and amount, so one Holder class serves both
 * kinds.
 */
package com.jalvorio.androidx.user.artificer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.OrderIncomeDetail;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * A talent's order income (订单收入), month by month: each month's order count and amount, then
 * that month's income entries. "id" is the talent's id, sent as chefId.
 */
public class ActivityArtificerOrderIncome extends BaseActivity {

    /**
     * These are the view types that getItemViewType returns and onCreateViewHolder maps to the
     * month or entry layout.
     */
    private static final int TYPE_MONTH = 0;
    private static final int TYPE_ENTRY = 1;

    private RecyclerView recyclerView;
    private ImageView tvNoData;
    private String id;
    /** Months and entries in display order: an OrderIncomeDetail.Data is a month header. */
    private final List<Object> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artificer_order_income);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvNoData = (ImageView) findViewById(R.id.tv_no_data);
        id = getIntent().getStringExtra("id");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter is attached while rows is still empty, so the list shows nothing until
        // onResponse fills rows and notifies it.
        recyclerView.setAdapter(new Adapter());
        getdata();
    }

    private void getdata() {
        // Every callback path calls stopLoading first, so the loading indicator ends on both
        // success and failure.
        startLoading("");
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.ORDERINCOMEDETAIL)
                .addParams("chefId", id == null ? "" : id)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On a network error nothing is shown, and rows and the no-data view stay
                        // as they were.
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        stopLoading();
                        if (response == null) {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        OrderIncomeDetail bean = JSON.parseObject(response.toString(), OrderIncomeDetail.class);
                        // Any code other than 200 shows the server's msg and leaves the current
                        // rows in place.
                        if (bean.code != 200) {
                            Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Clearing first keeps a repeated load from duplicating rows. For example,
                        // month A with entries a1 and a2 plus month B with no list gives rows [A,
                        // a1, a2, B]: 4 items, with headers at positions 0 and 3.
                        rows.clear();
                        if (bean.data != null) {
                            for (OrderIncomeDetail.Data month : bean.data) {
                                rows.add(month);
                                if (month.list != null) {
                                    rows.addAll(month.list);
                                }
                            }
                        }
                        // The no-data image shows only when no month came back; a month with an
                        // empty list still counts as a row.
                        tvNoData.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                });
    }

    private class Adapter extends RecyclerView.Adapter<Holder> {

        @Override
        public int getItemViewType(int position) {
            // Rows hold only Data headers and Data.List entries, so any row that is not a Data is
            // an entry.
            return rows.get(position) instanceof OrderIncomeDetail.Data ? TYPE_MONTH : TYPE_ENTRY;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = viewType == TYPE_MONTH ? R.layout.item_order_income_month : R.layout.item_order_income;
            return new Holder(LayoutInflater.from(mcontext).inflate(layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Object row = rows.get(position);
            if (row instanceof OrderIncomeDetail.Data) {
                OrderIncomeDetail.Data month = (OrderIncomeDetail.Data) row;
                // A month header puts its order count where an entry's time goes. For example,
                // orderCount 3 shows "订单 3 笔", and amount 120.5 shows "¥120.5".
                holder.title.setText(month.month);
                holder.time.setText("订单 " + month.orderCount + " 笔");
                holder.amount.setText("¥" + month.amount);
            } else {
                // This cast holds because getdata adds only months and their list elements to
                // rows.
                OrderIncomeDetail.Data.List entry = (OrderIncomeDetail.Data.List) row;
                holder.title.setText(entry.title);
                holder.time.setText(entry.time);
                holder.amount.setText("¥" + entry.amount);
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    /**
     * The three ids are looked up in whichever layout was inflated, so the month and entry layouts
     * must both define title, time and amount.
     */
    private static class Holder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView amount;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            time = view.findViewById(R.id.time);
            amount = view.findViewById(R.id.amount);
        }
    }
}
