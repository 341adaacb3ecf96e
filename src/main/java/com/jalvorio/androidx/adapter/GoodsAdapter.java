/*
 * Shows mall goods in a RecyclerView, each row carrying the product image, name, prices, up to
 * four deduction lines, sales count and the seller's logo and name. addData replaces the list and
 * redraws it, and onBindViewHolder fills each row from its record. Each deduction line, and the
 * reference price, is hidden when its value is blank. Tapping a row opens
 * ActivityMallItemDetailNew with the item id and seller business id.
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
import com.jalvorio.androidx.bean.YXSCBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.mall.ActivityMallItemDetailNew;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter: addData copies records into it, so the caller's list can change freely
     * afterwards.
     */
    private List<YXSCBean.Data.Records> dataList = new ArrayList<>();
    private Context mContext;

    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView xj;
        public TextView zdj;
        public TextView csj;
        public TextView jian1;
        public TextView jian2;
        public TextView jian3;
        public TextView jian4;
        public TextView shopname;
        public TextView xl;
        public RoundedImageView img;
        public RoundedImageView shoplogo;
        public LinearLayout line;
        public LinearLayout line1;
        public LinearLayout line2;
        public LinearLayout line3;
        public LinearLayout line4;

        public GoodsHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title);
            this.xj = itemView.findViewById(R.id.xj);
            this.zdj = itemView.findViewById(R.id.zdj);
            this.csj = itemView.findViewById(R.id.csj);
            this.jian1 = itemView.findViewById(R.id.jian1);
            this.jian2 = itemView.findViewById(R.id.jian2);
            this.jian3 = itemView.findViewById(R.id.jian3);
            this.jian4 = itemView.findViewById(R.id.jian4);
            this.shopname = itemView.findViewById(R.id.shopname);
            this.xl = itemView.findViewById(R.id.xl);
            this.img = itemView.findViewById(R.id.img);
            this.shoplogo = itemView.findViewById(R.id.shoplogo);
            this.line = itemView.findViewById(R.id.line);
            this.line1 = itemView.findViewById(R.id.line1);
            this.line2 = itemView.findViewById(R.id.line2);
            this.line3 = itemView.findViewById(R.id.line3);
            this.line4 = itemView.findViewById(R.id.line4);
        }
    }

    public GoodsAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods, parent, false);
        return new GoodsHolder(view);
    }

    /**
     * Each call replaces the current records; an empty list clears the view, and a null list makes
     * addAll throw after the old records are already removed.
     */
    public void addData(List<YXSCBean.Data.Records> data) {
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Every position gets its own view type, so RecyclerView only reuses a holder at the same
     * position; the layout inflated does not depend on the type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoodsHolder goodsHolder = (GoodsHolder) holder;
        final YXSCBean.Data.Records data = dataList.get(position);
        // One options object is shared by both image loads in this bind, so the product image and
        // the seller logo use the same placeholder.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.load_pic_square);
        //加载头像
        Glide.with(mContext)
                .asBitmap()
                .load(data.avatarUrl)
                .apply(requestOptions)
                .into(goodsHolder.img);

        goodsHolder.title.setText(data.name);
        // The reference price is hidden if its string form is empty or if it is zero or negative;
        // e.g. 0 hides it, while 59.9 shows it.
        if(AppUtils.toString(data.orgPrice).isEmpty()){
            goodsHolder.zdj.setVisibility(View.GONE);
        }else if(data.orgPrice<=0){
            goodsHolder.zdj.setVisibility(View.GONE);
        }else{
            goodsHolder.zdj.setVisibility(View.VISIBLE);
        }
        // The text is set even when the view is hidden, so the label stays current if a later bind
        // shows it again.
        goodsHolder.zdj.setText("全网最低价 ￥"+data.orgPrice);
        // setFlags replaces all paint flags, so strike-through and anti-aliasing must be passed
        // together here.
        goodsHolder.zdj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        goodsHolder.csj.setText("￥"+data.salePrice);
        // All four deduction labels are filled with the raw value after a fixed prefix, e.g. 5
        // gives "减￥5"; whether each one shows depends only on the checks below.
        goodsHolder.jian1.setText("减￥"+data.cdKeyDedPrice);
        goodsHolder.jian2.setText("减￥"+data.couponDedPrice);
        goodsHolder.jian3.setText("减￥"+ data.riceDedPrice);
        goodsHolder.jian4.setText("减￥"+ data.goodsDedPrice);
        goodsHolder.xj.setText(data.sumPrice+"");
        goodsHolder.xl.setText("销量"+data.saleNum);
        // Each deduction line is set explicitly to shown or hidden, so a holder bound earlier
        // never keeps a stale visibility; a line shows whenever the value's string form is not
        // empty, including a value of 0.
        if(AppUtils.toString(data.cdKeyDedPrice).isEmpty()){
            goodsHolder.line1.setVisibility(View.GONE);
        }else{
            goodsHolder.line1.setVisibility(View.VISIBLE);
        }

        if(AppUtils.toString(data.couponDedPrice).isEmpty()){
            goodsHolder.line2.setVisibility(View.GONE);
        }else{
            goodsHolder.line2.setVisibility(View.VISIBLE);
        }
        if(AppUtils.toString(data.riceDedPrice).isEmpty()){
            goodsHolder.line3.setVisibility(View.GONE);
        }else{
            goodsHolder.line3.setVisibility(View.VISIBLE);
        }
        if(AppUtils.toString(data.goodsDedPrice).isEmpty()){
            goodsHolder.line4.setVisibility(View.GONE);
        }else{
            goodsHolder.line4.setVisibility(View.VISIBLE);
        }

        // The listener captures this bind's record, so the detail screen gets the item id under
        // "MALLITEMID" and the seller id under "sellerBusinessId" for this row.
        goodsHolder.line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityMallItemDetailNew.class);
                intent.putExtra("MALLITEMID",data.id);
                intent.putExtra("sellerBusinessId",data.sellerBusinessId);
                mContext.startActivity(intent);
            }
        });
        goodsHolder.zdj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The seller logo reuses the product placeholder options created above.
        Glide.with(mContext)
                .asBitmap()
                .load(data.businessLogo)
                .apply(requestOptions)
                .into(goodsHolder.shoplogo);
        goodsHolder.shopname.setText(data.businessName);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

}
