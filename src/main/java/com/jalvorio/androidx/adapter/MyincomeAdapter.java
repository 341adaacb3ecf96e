/*
 * Lists income groups for one period. Each row shows a channel, a count and a yen commission, with
 * a nested list of that group's details that expands and collapses on tap. The int type picks the
 * period: 1 reads data.today, 2 data.yesterday, 3 data.month and 4 data.lastMonth. getItemCount
 * and onBindViewHolder switch on the same value, so positions line up. Each bound row gets a fresh
 * child adapter of the matching kind, built from the group's detail list and channel.
 */
package com.jalvorio.androidx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.MyIncome;

import java.util.List;

public class MyincomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Period selector; any value outside 1 to 4 makes getItemCount return 0, so no rows are bound.
     */
    private int type;
    private MyIncome.Data data;

    public MyincomeAdapter(Context context, int type, MyIncome.Data data) {
        this.mContext = context;
        this.type = type;
        this.data = data;
    }

    private Context mContext;

    //创建View，被LayoutManager所用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_myincome, parent, false);
        return new GoodsHolder(view);
    }

    //数据的绑定
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyincomeAdapter.GoodsHolder goodsHolder = (MyincomeAdapter.GoodsHolder) holder;
        // Every bind gives the nested list a new vertical, non-reversed layout manager and a new
        // child adapter, so the inner list always shows the group at this position.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        goodsHolder.recylerview.setLayoutManager(linearLayoutManager);
        goodsHolder.recylerview.setVerticalScrollBarEnabled(false);
        // Tells RecyclerView that content changes in the child adapter do not change the nested
        // list's own size.
        goodsHolder.recylerview.setHasFixedSize(true);
        LastMonthAdapter lastMonthAdapter;
        MonthAdapter monthAdapter;
        YesterdayAdapter yesterdayAdapter;
        TodayAdapter todayAdapter;
        switch (type) {
            case 1: {
                // position is bounded by data.today.type.size() through getItemCount, so this get
                // stays inside the same list.
                MyIncome.Data.Today.Type mdata1 = data.today.type.get(position);
                goodsHolder.text1.setText(mdata1.channel);
                goodsHolder.text2.setText(mdata1.totalCount);
                goodsHolder.text3.setText("¥" + mdata1.totalCommission);
                List<MyIncome.Data.Today.Type.Details> details = mdata1.details;
                // The group's channel is passed down; MonthAdapter, for one, uses it to decide
                // where a tap on a detail row navigates.
                todayAdapter = new TodayAdapter(mContext, details, mdata1.channel);
                goodsHolder.recylerview.setAdapter(todayAdapter);
                todayAdapter.notifyDataSetChanged();
                break;

            }
            case 2: {
                MyIncome.Data.Yesterday.Type mdata2 = data.yesterday.type.get(position);
                goodsHolder.text1.setText(mdata2.channel);
                goodsHolder.text2.setText(mdata2.totalCount);
                goodsHolder.text3.setText("¥" + mdata2.totalCommission);
                List<MyIncome.Data.Yesterday.Type.Details> details1 = mdata2.details;
                yesterdayAdapter = new YesterdayAdapter(mContext, details1, mdata2.channel);
                goodsHolder.recylerview.setAdapter(yesterdayAdapter);
                yesterdayAdapter.notifyDataSetChanged();

                break;
            }
            case 3: {
                MyIncome.Data.Month.Type mdata3 = data.month.type.get(position);
                goodsHolder.text1.setText(mdata3.channel);
                goodsHolder.text2.setText(mdata3.totalCount);
                goodsHolder.text3.setText("¥" + mdata3.totalCommission);
                List<MyIncome.Data.Month.Type.Details> details2 = mdata3.details;
                monthAdapter = new MonthAdapter(mContext, details2, mdata3.channel);
                goodsHolder.recylerview.setAdapter(monthAdapter);
                monthAdapter.notifyDataSetChanged();

                break;
            }
            case 4: {
                MyIncome.Data.LastMonth.Type mdata4 = data.lastMonth.type.get(position);
                goodsHolder.text1.setText(mdata4.channel);
                goodsHolder.text2.setText(mdata4.totalCount);
                goodsHolder.text3.setText("¥" + mdata4.totalCommission);
                List<MyIncome.Data.LastMonth.Type.Details> details3 = mdata4.details;
                lastMonthAdapter = new LastMonthAdapter(mContext, details3, mdata4.channel);
                goodsHolder.recylerview.setAdapter(lastMonthAdapter);
                lastMonthAdapter.notifyDataSetChanged();
                break;
            }
        }
        // Tapping the header toggles the nested list. If it is GONE it becomes VISIBLE with the
        // sy_shang icon; otherwise it becomes GONE with sy_xia. The state lives on the holder's
        // views, and bind does not reset it.
        goodsHolder.line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsHolder.recylerview.getVisibility() == View.GONE) {
                    goodsHolder.recylerview.setVisibility(View.VISIBLE);
                    goodsHolder.img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.sy_shang));
                } else {
                    goodsHolder.recylerview.setVisibility(View.GONE);
                    goodsHolder.img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.sy_xia));
                }
            }
        });

    }

    /**
     * 获取总的Item数
     *
     * @return item数
     */
    @Override
    public int getItemCount() {
        // Same switch as onBindViewHolder; for type 3 with three month groups this returns 3, and
        // positions 0 to 2 are bound.
        int size = 0;
        switch (type) {
            case 1:
                size = data.today.type.size();
                break;
            case 2:
                size = data.yesterday.type.size();
                break;
            case 3:
                size = data.month.type.size();
                break;
            case 4:
                size = data.lastMonth.type.size();
                break;
        }
        return size;
    }

    /**
     * Each position gets its own view type, so a holder, with its expanded or collapsed state, is
     * only reused at that position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    //内部类，用于装载View中的内容（若不写就要每次都去findViewById）
    public class GoodsHolder extends RecyclerView.ViewHolder {

        public TextView text1, text2, text3;
        public RecyclerView recylerview;
        public LinearLayout line;
        public ImageView img;

        public GoodsHolder(View itemView) {
            super(itemView);
            text1 = itemView.findViewById(R.id.text1);
            text2 = itemView.findViewById(R.id.text2);
            text3 = itemView.findViewById(R.id.text3);
            recylerview = itemView.findViewById(R.id.recylerview);
            line = itemView.findViewById(R.id.line);
            img = itemView.findViewById(R.id.img);

        }
    }
}
