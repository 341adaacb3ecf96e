/*
 * Binds a list of mall product records into RecyclerView rows, each showing a Glide-loaded image,
 * a name, the sale price and a struck-through original price. The click listener passed to the
 * constructor is stored in a field and handed to the holder on every bind, so a tap reports the
 * row view and its current adapter position back to the caller.
 */
package com.jalvorio.androidx.vip.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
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

import java.util.List;

public class VipMallItemAdapter extends RecyclerView.Adapter<VipMallItemAdapter.ViewHolder> {
    private Context lcontext;
    /**
     * The caller's list is stored by reference rather than copied, so later changes to it show up
     * only after the caller notifies the adapter.
     */
    private List<MallListItemBean.DataBean.RecordsBean> dataBean;

    public VipMallItemAdapter(Context context,  List<MallListItemBean.DataBean.RecordsBean> dataBean,onItemClickListener listener) {
        lcontext = context;
        this.dataBean = dataBean;
        this.listener = listener;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(lcontext).inflate(R.layout.item_mall_list,parent,false);
        VipMallItemAdapter.ViewHolder vholder = new VipMallItemAdapter.ViewHolder(view);
        Log.e("OOUUTT","创建了vholder");
        return vholder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The placeholder stays visible until Glide finishes loading the avatar URL, so a recycled
        // row does not keep showing the previous item's picture while the new one loads.
        Glide.with(lcontext)
                .asBitmap()
                .load(dataBean.get(position).getAvatarUrl())
                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                .into(holder.itemimage);
        holder.title.setText(dataBean.get(position).getName());
        holder.price.setText(String.valueOf(dataBean.get(position).getSalePrice()));
        // The sale price is shown as a bare number, while the original price is prefixed with ￥
        // before it is set.
        holder.old_price.setText("￥"+dataBean.get(position).getOrgPrice());
        // The strike-through is set on every bind, so each recycled holder shows the original
        // price as crossed out.
        holder.old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Re-attaching the click handler on each bind keeps every recycled holder wired to the
        // same listener.
        holder.onItemClickbind(listener);
    }

    @Override
    public int getItemCount() {

        // A null list and an empty list both give zero rows, so the adapter can be built before
        // any data has arrived.
        if(dataBean != null && dataBean.size()>0)
        {
            return dataBean.size();
        }
        else{
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        RoundedImageView itemimage;
        TextView title;
        TextView price;
        TextView old_price;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemimage = itemView.findViewById(R.id.mall_item_img);
            title = itemView.findViewById(R.id.mall_item_title);
            price = itemView.findViewById(R.id.mall_price);
            old_price = itemView.findViewById(R.id.mall_oldprice);
        }


        public void onItemClickbind(VipMallItemAdapter.onItemClickListener listener) {
            //将RecyclerView的Click事件传递给他的监听者  OnItemClick
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it stays right after inserts or removals without a rebind. It can
                    // be NO_POSITION while the item is being removed.
                    listener.onItemClick(itemView,getAdapterPosition());
                }
            });
        }

    }

    private onItemClickListener listener;
    public interface onItemClickListener{
        void onItemClick(View view,int position);
    }

}
