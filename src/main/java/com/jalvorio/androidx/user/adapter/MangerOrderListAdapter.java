/*
 * RecyclerView adapter showing one card per order record: recipient, phone, the first goods
 * entry's image, name, SKU, price, count and total, plus a status label. The list and click
 * listener come in through the constructor and are stored as given, so changes the caller makes to
 * that list show once the adapter is notified. Each bind attaches the listener to the whole row
 * and passes the row view and its current adapter position.
 */
package com.jalvorio.androidx.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.MangerOrderListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MangerOrderListAdapter extends RecyclerView.Adapter<MangerOrderListAdapter.ViewHolder> {

    private List<MangerOrderListBean.DataBean.RecordsBean> databean;
    Context mcontext;

    /**
     * Passed to every ViewHolder on bind and called on each row click, so it must be non-null
     * before a row is tapped.
     */
    onItemClickListener listener;

    public MangerOrderListAdapter(Context mcontext, List<MangerOrderListBean.DataBean.RecordsBean> databean,onItemClickListener listener) {
        this.mcontext = mcontext;
        this.databean = databean;
        this.listener= listener;
    }

    @NonNull
    @Override
    public MangerOrderListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_manger_order_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MangerOrderListAdapter.ViewHolder holder, int position) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.load_pic_square);

        // Only the first entry of getGoodsList is shown, so each record must carry at least one
        // goods item, or get(0) throws; the placeholder image shows until Glide finishes loading.
        Glide.with(mcontext).asBitmap()
                .load( databean.get(position).getGoodsList().get(0).getGoodImage())
                .apply(requestOptions)
                .into(holder.rivGoodsImg);
        holder.tvName.setText( "收货人：" + databean.get(position).getName());
        holder.tvPhone.setText(databean.get(position).getMobile());
        holder.tvTitle.setText( databean.get(position).getGoodsList().get(0).getGoodName());
        holder.tvPrice.setText("￥"+String.valueOf(databean.get(position).getGoodsList().get(0).getGoodSkuPrice()));
        // Counts are turned into text with String.valueOf; for example, a goods count of 3 shows
        // as x3 here and is also placed inside tvTotal's summary line.
        holder.tvNum.setText("x"+String.valueOf(databean.get(position).getGoodsList().get(0).getGoodCount()));
        holder.tvTotal.setText("共"+String.valueOf(databean.get(position).getGoodsList().get(0).getGoodCount())+"件商品");
        holder.tvTotalPrice.setText("合计：￥"+String.valueOf(databean.get(position).getGoodsList().get(0).getSumPrice()));
        holder.tv_sku_name.setText(databean.get(position).getGoodsList().get(0).getGoodSkuName());

        // Status codes 0 to 3 and 97 to 99 each map to a label; any other value leaves
        // tvGoodsStatus unchanged, so a recycled row keeps the label it showed before.
        int goodStatus = databean.get(position).getStatus();
        switch (goodStatus) {
            case 0:
                holder.tvGoodsStatus.setText("未付款");
                break;
            case 1:
                holder.tvGoodsStatus.setText("待发货(已付款)");
                break;
            case 2:
                holder.tvGoodsStatus.setText("待收货(已发货)");
                break;
            case 3:
                holder.tvGoodsStatus.setText("已完成");
                break;
            case 97:
                holder.tvGoodsStatus.setText("已取消");
                break;
            case 98:
                holder.tvGoodsStatus.setText("已退款");
                break;
            case 99:
                holder.tvGoodsStatus.setText("支付失败");
                break;
        }


        // The listener is re-attached on every bind; getAdapterPosition is read at click time, so
        // the reported position is the row's place when tapped, not when bound.
        holder.onItemClickbind(listener);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows.
        return databean != null && databean.size() > 0 ? databean.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvPhone;
        private TextView tvGoodsStatus;
        private RoundedImageView rivGoodsImg;
        private TextView tvTitle;
        private TextView tvPrice;
        private TextView tvNum;
        private TextView tvTotal;
        private TextView tvTotalPrice;
        private TextView tv_sku_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvGoodsStatus = itemView.findViewById(R.id.tv_goods_status);
            rivGoodsImg = itemView.findViewById(R.id.riv_goods_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvTotal = itemView.findViewById(R.id.tv_total);
            tvTotalPrice = itemView.findViewById(R.id.tv_total_price);
            tv_sku_name = itemView.findViewById(R.id.tv_sku_name);
        }

        public void onItemClickbind(final onItemClickListener listener){

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(itemView,getAdapterPosition());
                }
            });
        }
    }
    /**
     * Callback for row clicks; the second argument is the clicked row's adapter position.
     */
    public interface onItemClickListener{
        void onItemClick(View view,int posion);

    }
}
