/*
 * Shows today's income rows, one per entry, each with a channel name, a count and a commission, on
 * alternating backgrounds. The list and a channel label are fixed at construction. That
 * adapter-wide label, not each row's own channel, decides where a tap leads. "店铺收益" opens the
 * merchant backend screen, "招商收益" does nothing, "达人收益" opens the artificer center for the row, and
 * any other label opens the order list with data "0".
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

public class TodayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied, so later edits to the caller's list appear only after the
     * adapter is notified.
     */
    private List<MyIncome.Data.Today.Type.Details> Today;
    /**
     * Must be non-null by the time a row is tapped, since the click handler calls equals on it.
     */
    private String channel;
    private DialogView mCodeView;

    public TodayAdapter(Context mContext, List<MyIncome.Data.Today.Type.Details> list, String channel) {
        this.mContext = mContext;
        this.Today = list;
        this.channel = channel;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_myincome2, parent, false);
        return new GoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoodsHolder viewHolder = (GoodsHolder) holder;
        MyIncome.Data.Today.Type.Details item = Today.get(position);
        viewHolder.text1.setText(item.channel);
        viewHolder.text2.setText(item.totalCount );
        viewHolder.text3.setText("¥"+item.totalCommission );

        viewHolder.line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison uses the adapter-wide channel, so every row in one adapter takes
                // the same branch; only the extras read from the row differ.
                if (channel.equals("店铺收益")){
                    mContext.startActivity(new Intent(mContext, ActivityMerchantBackground.class));
                }else if (channel.equals("招商收益")){
                    // no detail page for this channel
                }else if (channel.equals("达人收益")){
                    // Passes the row's chefId as "id" and serviceType as "type".
                    Intent intent = new Intent(mContext, ActivityArtificerCenter.class);
                    intent.putExtra("id",item.chefId);
                    intent.putExtra("type",item.serviceType);
                    mContext.startActivity(intent);
                }else {
                    // Passes "0" where YesterdayAdapter passes "1"; the title is the adapter's
                    // channel, and the type is the row's own channel.
                    Intent intent=new Intent(mContext, OrderActivity.class);
                    intent.putExtra("title",channel);
                    intent.putExtra("data","0");
                    intent.putExtra("type",item.channel);
                    mContext.startActivity(intent);
                }
            }
        });

        // Odd positions get sybg and even positions get white, e.g. rows 0, 2 and 4 are white.
        // Both branches set a colour, so a rebound view never keeps the wrong stripe.
        if (position % 2 == 1){
            viewHolder.line.setBackgroundColor(mContext.getResources().getColor(R.color.sybg));
        }else {
            viewHolder.line.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return Today != null ? Today.size() : 0;
    }

    /**
     * Using the position as view type gives every row its own holder pool.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class GoodsHolder extends RecyclerView.ViewHolder {

        public LinearLayout line;
        public TextView text1,text2,text3;
        public LinearLayout linebg;


        public GoodsHolder(@NonNull View itemView) {
            super(itemView);
            text1 = (TextView) itemView.findViewById(R.id.text1);
            text2 = (TextView) itemView.findViewById(R.id.text2);
            text3 = (TextView) itemView.findViewById(R.id.text3);
            line = (LinearLayout) itemView.findViewById(R.id.line);
            linebg = (LinearLayout) itemView.findViewById(R.id.linebg);
        }
    }

}
