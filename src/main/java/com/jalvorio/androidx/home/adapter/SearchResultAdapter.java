/*
 * Shows search result goods in RecyclerView rows, one list entry per adapter position with no
 * offset. onBindViewHolder fills the cached views of item_search_list and loads the shop logo and
 * the main picture through Glide. Click handling goes to the caller-supplied onItemClickListener,
 * which is attached through ViewHolder.onItemClickbind on every bind.
 */
package com.jalvorio.androidx.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.SearchResultDataBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {
    /**
     * The list is held by reference and read directly on each bind; getItemCount treats null as an
     * empty list.
     */
    private List<SearchResultDataBean.DataBean> ldatabean;
    private Context lcontext;
    private SearchResultAdapter.onItemClickListener listener;
    /**
     * The owner provides this callback to react to row taps; it receives the tapped row view and
     * its adapter position.
     */
    public interface onItemClickListener {
        void onItemClick(View view, int position);
    }
    public SearchResultAdapter(Context context, List<SearchResultDataBean.DataBean> databeanList , SearchResultAdapter.onItemClickListener listener) {
        this.ldatabean = databeanList;
        this.lcontext = context;
        this.listener = listener;
    }
    @NonNull
    @Override
    public SearchResultAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(lcontext).inflate(R.layout.item_search_list,parent,false);
        return new SearchResultAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchResultAdapter.ViewHolder holder, int position) {
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
        Glide.with(lcontext)
                .asBitmap()
                .load(ldatabean.get(position).getShopLogo())
                .apply(options)
                .into(holder.iv_shop_type);

        // A main picture lacking the https: prefix has it prepended. In either branch _300x300 is
        // appended, and the result goes into ivGoodsPic with the same placeholder as the logo.
        if(ldatabean.get(position).getMainPic().startsWith("https:")){
            Glide.with(lcontext)
                    .asBitmap()
                    .load(ldatabean.get(position).getMainPic()+"_300x300" )
                    .apply(options)
                    .into(holder.ivGoodsPic);
        }else{
            Glide.with(lcontext)
                    .asBitmap()
                    .load("https:"+ldatabean.get(position).getMainPic()+"_300x300" )
                    .apply(options)
                    .into(holder.ivGoodsPic);
        }

        holder.title.setText(ldatabean.get(position).getTitle());
        holder.tvQuan.setText(ldatabean.get(position).getCouponPrice()+"元");
        holder.tvPrice.setText("¥"+ldatabean.get(position).getActualPrice());
        holder.ninengzhuan.setText(ldatabean.get(position).getCommission()+"元");
        holder.salesNum.setText("月售"+ldatabean.get(position).getMonthSales());
        holder.tv_shop_name.setText(ldatabean.get(position).getShopName());

        // The click handler is registered again on every bind, replacing the one set when this
        // holder showed another row.
        holder.onItemClickbind(listener);

    }

    @Override
    public int getItemCount() {
        if(ldatabean != null){
            return ldatabean.size();
        }
        return 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        private RoundedImageView ivGoodsPic;
        private TextView title;
        private TextView tvQuan;
        private TextView tvPrice;
        private TextView ninengzhuan;
        private TextView salesNum;
        private TextView tv_shop_name;
        private ImageView iv_shop_type;
        public ViewHolder(@NonNull View view) {
            super(view);
            ivGoodsPic = view.findViewById(R.id.iv_goods_pic);
            title = view.findViewById(R.id.title);
            tvQuan = view.findViewById(R.id.tv_quan);
            tvPrice = view.findViewById(R.id.tv_price);
            ninengzhuan = view.findViewById(R.id.ninengzhuan);
            salesNum = view.findViewById(R.id.sales_num);
            tv_shop_name = view.findViewById(R.id.tv_shop_name);
            iv_shop_type = view.findViewById(R.id.iv_shop_type);
        }

        /**
         * The position is read with getAdapterPosition when the tap happens rather than captured
         * at bind time, so the callback gets the row's current position after items shift without
         * a rebind. While a layout update is pending, RecyclerView may report -1 (NO_POSITION).
         */
        public void onItemClickbind(final SearchResultAdapter.onItemClickListener listener){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(itemView,getAdapterPosition());
                }
            });
        }

    }


}
