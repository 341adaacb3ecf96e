/*
 * Shows search results as cards with an image, name, sale price and struck-through official price,
 * and opens a detail screen when a card is tapped. The owner creates the adapter with a Context
 * and then calls addData with each new result list. addData replaces the whole backing list and
 * redraws, and onBindViewHolder reads that list by position. Prices arrive as strings in
 * hundredths and are divided by 100 for display.
 */
package com.jalvorio.androidx.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.SearchKJBean;
import com.jalvorio.androidx.home.CardcouponDetailsActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchKjAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Starts empty, so getItemCount returns 0 until addData is first called.
     */
    private List<SearchKJBean.Data.List.aList> dataList = new ArrayList<>();

    public SearchKjAdapter(Context mContext) {
        this.mContext = mContext;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_kj, parent, false);
        return new GoodsHolder(view);
    }

    /**
     * Replaces rather than appends: earlier results are cleared before the new ones are copied in,
     * so two calls with the same list show its items once.
     */
    public void addData(List<SearchKJBean.Data.List.aList> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoodsHolder viewHolder = (GoodsHolder) holder;

        SearchKJBean.Data.List.aList item = dataList.get(position);

        Glide.with(mContext).asBitmap().load(item.img).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(viewHolder.img);

        viewHolder.name.setText(item.product_name);

        if (item.price != null) {
            // The raw string is divided by 100, e.g. "1999" gives 19.99 and "100" gives 1.0; a
            // non-numeric string makes Float.parseFloat throw NumberFormatException.
            float f = Float.parseFloat(item.price) / 100;

            viewHolder.jg.setText(String.valueOf(f));
        } else {
            viewHolder.jg.setText(String.valueOf(item.price + ""));
        }

        if (item.official_price != null) {
            float f = Float.parseFloat(item.official_price) / 100;

            viewHolder.gfj.setText("官方价"+String.valueOf(f));
        } else {
            viewHolder.gfj.setText("官方价"+String.valueOf(item.official_price + ""));
        }
        // setFlags overwrites every paint flag, so ANTI_ALIAS_FLAG is passed with the
        // strike-through flag to keep text smoothing; the flags are set on each bind because the
        // view can be rebound.
        viewHolder.gfj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);  //中间横线
        viewHolder.line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CardcouponDetailsActivity.class);
                // Only the item's type_name reaches the detail screen, under the key "name".
                intent.putExtra("name", item.type_name);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Returning the position as the view type gives each row its own type, so a holder is only
     * reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class GoodsHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView jg;
        public TextView gfj;
        public RoundedImageView img;
        public LinearLayout line;

        public GoodsHolder(@NonNull View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            jg = (TextView) itemView.findViewById(R.id.jg);
            gfj = (TextView) itemView.findViewById(R.id.gfj);
            img = (RoundedImageView) itemView.findViewById(R.id.img);
            line = (LinearLayout) itemView.findViewById(R.id.line);
        }
    }
}
