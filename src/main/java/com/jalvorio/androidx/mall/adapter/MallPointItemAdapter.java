/*
 * Shows points-mall records in a RecyclerView. Each row is inflated from the VIP item layout, and
 * the ViewHolder caches its image and four text views. onBindViewHolder fills the picture through
 * Glide with a placeholder, then the name, the formatted sale price, the tag text and a
 * growth-value line. That line is the same sale price cut to a whole number. Row taps go to the
 * constructor's listener together with the row's adapter position.
 */
package com.jalvorio.androidx.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.MallListItemBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;
import java.util.List;

public class MallPointItemAdapter extends RecyclerView.Adapter<MallPointItemAdapter.ViewHolder> {
    private Context lcontext;
    /**
     * The adapter holds the caller's list by reference, and every bind and getItemCount read it.
     */
    private List<MallListItemBean.DataBean.RecordsBean> dataBean;
    private onItemClickListener listener;

    public MallPointItemAdapter(Context lcontext, List<MallListItemBean.DataBean.RecordsBean> dataBean, onItemClickListener listener){
        this.lcontext = lcontext;
        this.dataBean = dataBean;
        this.listener = listener;
    }
    @NonNull
    @Override
    public MallPointItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout must contain all five view ids that the ViewHolder looks up.
        View view = LayoutInflater.from(lcontext).inflate(R.layout.vip_mall_item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MallPointItemAdapter.ViewHolder holder, int position) {
        // At most two decimals, trailing zeros dropped: 12.0 gives "12", 0.5 gives "0.5".
        DecimalFormat df = new DecimalFormat("#####0.##");
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
        // The placeholder covers the load and replaces any image left behind in a recycled row.
        Glide.with(lcontext).asBitmap().load(dataBean.get(position).getAvatarUrl()).apply(options).into(holder.itemimage);
        holder.title.setText(dataBean.get(position).getName());
        holder.price.setText(df.format(dataBean.get(position).getSalePrice()));
        // getTags is shown as it is, with no formatting.
        holder.tv_vip_list_type.setText(dataBean.get(position).getTags());
        // The cast drops the fraction instead of rounding, so a sale price of 99.9 shows as 99
        // here but as 99.9 in the price view.
        int  point = (int)dataBean.get(position).getSalePrice();
        // A fixed prefix is joined to that whole number.
        holder.vip_mall_point.setText("☆成长值"+ String.valueOf(point));

        // A new listener is attached on each bind, and it looks up the position at tap time.
        holder.onItemClickbind(listener);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if (dataBean != null && dataBean.size() > 0) {
            return dataBean.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView itemimage;
        TextView title, price, tv_vip_list_type, vip_mall_point;

        public ViewHolder(@NonNull View view) {
            super(view);
            itemimage = view.findViewById(R.id.mall_item_img);
            title = view.findViewById(R.id.mall_item_title);
            price = view.findViewById(R.id.mall_price);
            vip_mall_point = view.findViewById(R.id.vip_mall_point);
            tv_vip_list_type = view.findViewById(R.id.tv_vip_list_type);
        }

        public void onItemClickbind(onItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition may be NO_POSITION (-1) while the row is being removed,
                    // and the listener receives it as it is.
                    listener.onItemClick(itemView, getAdapterPosition());
                }
            });
        }
    }

    public interface onItemClickListener {
        void onItemClick(View view, int position);
    }
}
