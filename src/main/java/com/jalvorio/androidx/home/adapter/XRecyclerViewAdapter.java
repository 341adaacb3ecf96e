/*
 * Binds home-page goods into rows of item_home_buttom_list and routes taps to one of three detail
 * screens, chosen by each entry's channel id. The main picture is loaded through a SimpleTarget
 * kept on the ViewHolder. Before starting a new request, onBindViewHolder cancels whatever request
 * a recycled holder still has. If the sized image fails, onLoadFailed retries with the unsuffixed
 * URL straight into the image view. Text fields, the shop logo and the click handler are set on
 * every bind.
 */
package com.jalvorio.androidx.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.HomeListItemBean;
import com.jalvorio.androidx.home.ActivityJdItemDetail;
import com.jalvorio.androidx.home.ActivityPddItemDetail;
import com.jalvorio.androidx.home.ActivityTbItemDetail;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

public class XRecyclerViewAdapter extends RecyclerView.Adapter{
    private Context lcontext;
    private List<HomeListItemBean.DataBean> ldatabean;
    private LayoutInflater layoutInflater;
    private onItemClickListener listener;
    private static final int NORMAL_ITEM = 150;
    private static final int BANNER_ITEM = 151;


    public XRecyclerViewAdapter(Context context, List<HomeListItemBean.DataBean> databeanList, onItemClickListener listener){
        this.ldatabean = databeanList;
        this.lcontext = context;
        this.listener = listener;
        // The inflater is created once from the constructor context and reused by every
        // onCreateViewHolder call.
        layoutInflater = LayoutInflater.from(this.lcontext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same layout, so all rows share one ViewHolder class.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_home_buttom_list,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
        final ViewHolder holder1 = (ViewHolder) holder;
        // Clearing both the image view and the previous target cancels loads still in flight from
        // the row this holder showed before, including a fallback load started by onLoadFailed.
        // Without this, a late bitmap could land in the wrong row.
        Glide.with(lcontext).clear(holder1.imageView);
        if (holder1.imageTarget != null) {
            Glide.with(lcontext).clear(holder1.imageTarget);
        }
        // A URL not starting with https gets https: prepended, and then _400x400 is appended. The
        // returned target is stored so the next bind can clear it.
        holder1.imageTarget = Glide.with(lcontext)
                .asBitmap()
                .load(ldatabean.get(position).getMainPic().startsWith("https")? ldatabean.get(position).getMainPic()+"_400x400":"https:"+ldatabean.get(position).getMainPic()+"_400x400")
                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                .into(new SimpleTarget<Bitmap>() {
                    // The retry goes into imageView rather than through imageTarget, so its
                    // request is tied to the view. The clear of imageView at the start of the next
                    // bind is what cancels it.
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // 再次请求原图
                        Glide.with(lcontext)
                                .asBitmap()
                                .load(ldatabean.get(position).getMainPic().startsWith("https")? ldatabean.get(position).getMainPic():"https:"+ldatabean.get(position).getMainPic())
                                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                .into(holder1.imageView); super.onLoadFailed(errorDrawable);
                    }
                    // The bitmap is set by hand because a SimpleTarget is not attached to any
                    // view.
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        holder1.imageView.setImageBitmap(resource);
                    }
                });
        holder1.title.setText(ldatabean.get(position).getTitle());
        holder1.actualprice.setText(ldatabean.get(position).getActualPrice());
        holder1.monthsales.setText("已售"+ldatabean.get(position).getMonthSales());
        holder1.tv_fanyong.setText("￥"+ldatabean.get(position).getCommission());
        holder1.tv_tuanduifanyong.setText(ldatabean.get(position).upgradeCommission);
        holder1.tv_mili.setText("  赠┆"+ldatabean.get(position).getTlMoney() +"米粒");
        Glide.with(lcontext)
                .asBitmap()
                .load(ldatabean.get(position).getShopLogo())
                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                .into(holder1.home_list_tb_img);
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The channel id strings "0", "1" and "2" map to types 0, 1 and 2. Any other value
                // leaves type at -1, and the second switch then starts no activity.
                int type = -1;
                    switch (ldatabean.get(position).getChannelId()){
                        case "0":
                            type = 0;
                            break;
                        case "1":
                            type = 1;
                            break;
                        case "2":
                            type = 2;
                            break;
                    }
                // Type 0 opens ActivityTbItemDetail, 1 opens ActivityPddItemDetail and 2 opens
                // ActivityJdItemDetail, each given the goods id under the GOODSID extra.
                switch (type) {
                    case 0:
                        Intent intent = new Intent(lcontext, ActivityTbItemDetail.class);
                        intent.putExtra("GOODSID",ldatabean.get(position).getGoodsId());
                        lcontext.startActivity(intent);
                        break;
                    case 1:
                        Intent intent1 = new Intent(lcontext, ActivityPddItemDetail.class);
                        intent1.putExtra("GOODSID",ldatabean.get(position).getGoodsId());
                        lcontext.startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2 = new Intent(lcontext, ActivityJdItemDetail.class);
                        intent2.putExtra("GOODSID",ldatabean.get(position).getGoodsId());
                        lcontext.startActivity(intent2);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows until data is supplied.
        if(ldatabean == null){return 0;}
        return ldatabean.size();
    }
    
    
    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        /**
         * Holds the most recent main-picture request target so onBindViewHolder can cancel it when
         * the holder is reused; it is null until the first bind.
         */
        SimpleTarget<Bitmap> imageTarget;
        ImageView home_list_tb_img;
        TextView title;
        TextView actualprice;
        TextView monthsales;
        TextView tv_fanyong;
        TextView tv_tuanduifanyong;
        TextView tv_mili;

        public ViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.item_home_buttom_img);
            home_list_tb_img = view.findViewById(R.id.home_list_tb_img);
            title = view.findViewById(R.id.item_home_buttom_title);
            actualprice = view.findViewById(R.id.item_home_buttom_price);
            monthsales = view.findViewById(R.id.item_home_buttom_sellnum);
            tv_fanyong = view.findViewById(R.id.tv_fanyong);
            tv_tuanduifanyong= view.findViewById(R.id.tv_tuanduifanyong);
            tv_mili = view.findViewById(R.id.tv_mili);
        }

        /**
         * Sets a click handler that reports getAdapterPosition at tap time to the given listener.
         * setOnClickListener keeps only one handler, so whichever runs last wins: this call or the
         * handler set in onBindViewHolder.
         */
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
     * This is the tap callback type accepted by the constructor and by ViewHolder.onItemClickbind.
     */
    public interface onItemClickListener{
        void onItemClick(View view,int position);
    }

}
