/*
 * Shows mall goods in a RecyclerView, one row per goods entry. onCreateViewHolder inflates a row
 * and the ViewHolder looks up its image and text views once. onBindViewHolder then fills those
 * views from the entry at that position: a Glide image behind a placeholder, the name, the
 * formatted sale price and the struck-through original price. Row taps go to the listener given to
 * the constructor, together with the row's adapter position.
 */
package com.jalvorio.androidx.mall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.MallNewHomeDataBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;
import java.util.List;

public class MallItemAdapter extends RecyclerView.Adapter<MallItemAdapter.ViewHolder> {
    private Context lcontext;
    /**
     * The adapter keeps a reference to the caller's list, reads it by position on each bind and
     * sizes itself from it in getItemCount.
     */
    private List<MallNewHomeDataBean.DataBean.FlGoodsBean.GoodsBean> dataBean;
    private onItemClickListener listener;

    public MallItemAdapter(Context lcontext, List<MallNewHomeDataBean.DataBean.FlGoodsBean.GoodsBean> dataBean, onItemClickListener listener){
        this.lcontext = lcontext;
        this.dataBean = dataBean;
        this.listener = listener;
    }
    @NonNull
    @Override
    public MallItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, the row's XML layout params still apply, and RecyclerView adds
        // the view itself.
        View view = LayoutInflater.from(lcontext).inflate(R.layout.item_mall_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MallItemAdapter.ViewHolder holder, int position) {
        // The placeholder shows while the picture loads, so a recycled row doesn't keep showing
        // its previous item's image.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
        Glide.with(lcontext).asBitmap().load(dataBean.get(position).getAvatarUrl()).apply(options).into(holder.itemimage);
        holder.title.setText(dataBean.get(position).getName());
        // At most two decimals, trailing zeros dropped: 12.0 gives "12", 3.456 gives "3.46", 0.5
        // gives "0.5".
        DecimalFormat df = new DecimalFormat("#####0.##");
        holder.price.setText(df.format(dataBean.get(position).getSalePrice()));
        // Only the original price gets the currency sign, so 25.5 shows as "￥25.5".
        holder.old_price.setText("￥"+df.format(dataBean.get(position).getOrgPrice()));
        // setFlags replaces all paint flags with strike-through alone.
        holder.old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // A fresh click listener is set on every bind, and it reads the position when clicked
        // rather than when bound.
        holder.onItemClickbind(listener);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder is not asked to read it.
        if (dataBean != null && dataBean.size() > 0) {
            return dataBean.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView itemimage;
        TextView title, price, old_price;

        public ViewHolder(@NonNull View view) {
            super(view);
            itemimage = view.findViewById(R.id.mall_item_img);
            title = view.findViewById(R.id.mall_item_title);
            price = view.findViewById(R.id.mall_price);
            old_price = view.findViewById(R.id.mall_oldprice);

        }

        public void onItemClickbind(onItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the row is being removed when tapped, getAdapterPosition can return
                    // NO_POSITION (-1), and that value goes to the listener unchanged.
                    listener.onItemClick(itemView, getAdapterPosition());
                }
            });
        }
    }

    /**
     * The caller implements this callback, and position indexes the same list that was passed to
     * the constructor.
     */
    public interface onItemClickListener {
        void onItemClick(View view, int position);
    }

}
