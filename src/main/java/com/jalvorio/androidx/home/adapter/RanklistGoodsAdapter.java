/*
 * Binds a list of ranked goods into RecyclerView rows, skipping the first three entries of the
 * supplied list, so adapter position p shows list entry p+3 with the rank label p+4.
 * onCreateViewHolder inflates item_ranklist_goods, and the ViewHolder caches its child views.
 * onBindViewHolder fills those views, loads the shop logo and the main picture through Glide, and
 * attaches a click handler. The handler opens the goods detail screen when login info is present
 * and the login screen otherwise. getItemCount applies the same offset of three, so the row count
 * matches what onBindViewHolder can index.
 */
package com.jalvorio.androidx.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.RankListGoodsListBean;
import com.jalvorio.androidx.home.ActivityTbItemDetail;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RanklistGoodsAdapter extends RecyclerView.Adapter<RanklistGoodsAdapter.ViewHolder> {
    Context lcontext;
    /**
     * The list is held by reference, and every read in this adapter indexes it at position+3, so
     * it must hold more than three entries for any row to appear.
     */
    List<RankListGoodsListBean.DataBean> ldatabean;
    public RanklistGoodsAdapter(Context context, List<RankListGoodsListBean.DataBean> ldatabean){
        this.lcontext = context;
        this.ldatabean = ldatabean;
    }



    @NonNull
    @Override
    public RanklistGoodsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(lcontext).inflate(R.layout.item_ranklist_goods,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RanklistGoodsAdapter.ViewHolder holder, final int position) {
        // One placeholder option set serves both image loads in this bind.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
        Glide.with(lcontext)
                .asBitmap()
                .load(ldatabean.get(position+3).getShopLogo())
                .apply(options)
                .into(holder.ivShopType);
        // A main picture value without the https: prefix has it prepended, so a value starting
        // with // becomes an https URL; in both branches the suffix _300x300 is appended to the
        // end.
        if(ldatabean.get(position+3).getMainPic().startsWith("https:")){
            Glide.with(lcontext)
                    .asBitmap()
                    .load(ldatabean.get(position+3).getMainPic() +"_300x300")
                    .apply(options)
                    .into(holder.ivGoodsPic);
        }else{
            Glide.with(lcontext)
                    .asBitmap()
                    .load("https:"+ ldatabean.get(position+3).getMainPic() +"_300x300")
                    .apply(options)
                    .into(holder.ivGoodsPic);
        }

        holder.title.setText(ldatabean.get(position+3).getTitle());
        holder.tvQuan.setText(ldatabean.get(position+3).getCouponPrice()+"元");
        holder.tvPrice.setText("¥"+ldatabean.get(position+3).getActualPrice());
        holder.ninengzhuan.setText(ldatabean.get(position+3).getCommission()+"元");
        holder.salesNum.setText("月售"+String.valueOf(ldatabean.get(position+3).getMonthSales()));
        holder.tvShopName.setText(ldatabean.get(position+3).getShopName());
        // The rank shown is one more than the list index read: position 0 reads entry 3 and shows
        // rank 4.
        holder.tvRankNum.setText(String.valueOf(position+4));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login state is checked at tap time, not at bind time. A logged-in user goes to
                // ActivityTbItemDetail with the goods id under the GOODSID extra; otherwise
                // ActivityUserLogin is started.
                if (JalvorioApplication.checkLoginInfo()) {
                    Intent intent = new Intent(lcontext, ActivityTbItemDetail.class);
                    intent.putExtra("GOODSID",ldatabean.get(position+3).getGoodsId());
                    lcontext.startActivity(intent);                }else{
                    Intent intent = new Intent();
                    intent.setClass(lcontext,ActivityUserLogin.class);
                    lcontext.startActivity(intent);                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Subtracts the three skipped entries: a list of 10 yields 7 rows. A null list, or one
        // with three or fewer entries, yields 0, so the highest position bound is size-4, which
        // reads the last entry and no further.
        if(ldatabean != null && ldatabean.size() > 3){
            return ldatabean.size() - 3 ;
        }
        return 0;
    }

    /**
     * Looks up each child view of item_ranklist_goods once, when the row is created, so each bind
     * only sets content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView ivGoodsPic;
        private TextView tvRankNum;
        private TextView title;
        private ImageView ivShopType;
        private TextView tvShopName;
        private TextView tvPrice;
        private TextView salesNum;
        private RelativeLayout reBottom;
        private TextView ninengzhuan;
        private TextView tvQuan;
        public ViewHolder(@NonNull View view) {
            super(view);
            ivGoodsPic = view.findViewById(R.id.iv_goods_pic);
            tvRankNum = view.findViewById(R.id.tv_rank_num);
            title = view.findViewById(R.id.title);
            ivShopType = view.findViewById(R.id.iv_shop_type);
            tvShopName = view.findViewById(R.id.tv_shop_name);
            tvPrice = view.findViewById(R.id.tv_price);
            salesNum = view.findViewById(R.id.sales_num);
            reBottom = view.findViewById(R.id.re_bottom);
            ninengzhuan = view.findViewById(R.id.ninengzhuan);
            tvQuan = view.findViewById(R.id.tv_quan);
        }
    }
}
