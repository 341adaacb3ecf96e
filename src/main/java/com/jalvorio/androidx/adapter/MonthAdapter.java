/*
 * Shows the income detail rows of one channel group. Each row has a channel name, a count and a
 * yen-prefixed commission, and rows alternate in color. The constructor takes the detail list and
 * the group's channel string. onBindViewHolder reads the list by position, but the click listener
 * uses the group channel, not the row's own channel, to pick which screen to open.
 */
package com.jalvorio.androidx.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.MyIncome;
import com.jalvorio.androidx.custom.DialogView;
import com.jalvorio.androidx.user.ActivityMerchantBackground;
import com.jalvorio.androidx.user.OrderActivity;
import com.jalvorio.androidx.user.artificer.ActivityArtificerCenter;

import java.util.List;

public class MonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MyIncome.Data.Month.Type.Details> Month;
    private DialogView mCodeView;

    /**
     * Group label taken from the parent row; it decides the click target for every row, and it
     * must not be null when a row is tapped, since onClick calls equals on it.
     */
    private String channel;

    public MonthAdapter(Context context, List<MyIncome.Data.Month.Type.Details> Month, String channel) {
        this.mContext = context;
        this.Month = Month;
        this.channel = channel;
    }

    private Context mContext;

    //创建View，被LayoutManager所用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_myincome2, parent, false);
        return new MonthAdapter.GoodsHolder(view);
    }

    //数据的绑定
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MonthAdapter.GoodsHolder goodsHolder = (MonthAdapter.GoodsHolder) holder;
        MyIncome.Data.Month.Type.Details mdata = Month.get(position);
        goodsHolder.text1.setText(mdata.channel);
        goodsHolder.text2.setText(mdata.totalCount);
        goodsHolder.text3.setText("¥" + mdata.totalCommission);
        goodsHolder.line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "店铺收益" opens the merchant screen with no extras. "招商收益" opens nothing. "达人收益"
                // opens the artificer center with the row's chefId and serviceType. Any other
                // label opens OrderActivity with the group label as title, the fixed "2" as data
                // and the row's own channel as type.
                if (channel.equals("店铺收益")) {
                    mContext.startActivity(new Intent(mContext, ActivityMerchantBackground.class));
                } else if (channel.equals("招商收益")) {
                    // 招商收益不跳转
                } else if (channel.equals("达人收益")) {
                    Intent intent = new Intent(mContext, ActivityArtificerCenter.class);
                    intent.putExtra("id", mdata.chefId);
                    intent.putExtra("type", mdata.serviceType);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, OrderActivity.class);
                    intent.putExtra("title", channel);
                    intent.putExtra("data", "2");
                    intent.putExtra("type", mdata.channel);
                    mContext.startActivity(intent);
                }
            }
        });
        // Odd positions get sybg and even ones white, so position 3 (3 % 2 == 1) is tinted and
        // position 4 is white; both branches set a color, so a reused view never keeps an old one.
        if (position % 2 == 1) {
            goodsHolder.line.setBackgroundColor(mContext.getResources().getColor(R.color.sybg));
        } else {
            goodsHolder.line.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
    }

    /**
     * 获取总的Item数
     * @return item数
     */
    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called to index it.
        return (Month != null ? Month.size() : 0);
    }

    /**
     * Each position reports its own view type, so a holder is only reused at the same position;
     * onCreateViewHolder ignores the type and always inflates item_myincome2.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    //内部类，用于装载View中的内容（若不写就要每次都去findViewById）
    public class GoodsHolder extends RecyclerView.ViewHolder {

        public TextView text1, text2, text3;
        public LinearLayout line, linebg;


        public GoodsHolder(View itemView) {
            super(itemView);
            text1 = itemView.findViewById(R.id.text1);
            text2 = itemView.findViewById(R.id.text2);
            text3 = itemView.findViewById(R.id.text3);
            line = itemView.findViewById(R.id.line);
            linebg = itemView.findViewById(R.id.linebg);
        }
    }
}
