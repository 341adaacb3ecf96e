/*
 * Lists income detail rows with a channel, a count and a commission, striped by position. The list
 * and an adapter-wide channel string come in through the constructor, and the list is kept by
 * reference with no setter. A row tap routes on that adapter-wide channel, not on the row's own
 * channel. One value opens ActivityMerchantBackground, one has no action, one opens
 * ActivityArtificerCenter for the row's chefId and serviceType, and any other opens OrderActivity.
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

public class LastMonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<MyIncome.Data.LastMonth.Type.Details> LastMonth;
    private DialogView mCodeView;
    /**
     * Decides what a row tap opens; it is compared with equals on each click, so it must not be
     * null.
     */
    private String channel;

    public LastMonthAdapter(Context context, List<MyIncome.Data.LastMonth.Type.Details> lastMonth, String channel) {
        mContext = context;
        // Stored as given, so changes the caller makes to this list show once the caller notifies
        // the adapter.
        LastMonth = lastMonth;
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
        final MyIncome.Data.LastMonth.Type.Details details = LastMonth.get(position);
        viewHolder.text1.setText(details.channel);
        viewHolder.text2.setText(details.totalCount);
        // The currency sign is prefixed directly to totalCommission, with no formatting.
        viewHolder.text3.setText("¥"+details.totalCommission);
        viewHolder.line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (channel.equals("店铺收益")) {
                    mContext.startActivity(new Intent(mContext, ActivityMerchantBackground.class));
                } else if (channel.equals("招商收益")) {
                    // nothing to open for this channel
                } else if (channel.equals("达人收益")) {
                    Intent intent = new Intent(mContext, ActivityArtificerCenter.class);
                    intent.putExtra("id", details.chefId);
                    intent.putExtra("type", details.serviceType);
                    mContext.startActivity(intent);
                } else {
                    // Fallback for every other channel value: the adapter's channel becomes the
                    // title, data is fixed at "3", and the row's own channel is passed as type.
                    Intent intent = new Intent(mContext, OrderActivity.class);
                    intent.putExtra("title", channel);
                    intent.putExtra("data", "3");
                    intent.putExtra("type", details.channel);
                    mContext.startActivity(intent);
                }

            }
        });
        // Odd positions get the sybg color and even ones white, so position 0 is white, 1 is sybg
        // and 2 is white again; both branches set a color so a rebound row never keeps a stale
        // stripe.
        if (position%2==1)
        {
            viewHolder.line.setBackgroundColor(mContext.getResources().getColor(R.color.sybg));
        }
        else
        {
            viewHolder.line.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        }

    }

    @Override
    public int getItemCount() {
        return LastMonth != null ? LastMonth.size() : 0;
    }

    /**
     * One view type per position, so holders are reused only for the same index.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView text1;
        public TextView text2;
        public TextView text3;
        public LinearLayout linebg;
        public LinearLayout line;

        public GoodsHolder(View view) {
            super(view);

            text1 = view.findViewById(R.id.text1);
            text2 = view.findViewById(R.id.text2);
            text3 = view.findViewById(R.id.text3);
            line = view.findViewById(R.id.line);
            linebg = view.findViewById(R.id.linebg);

        }
    }
}
