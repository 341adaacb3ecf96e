/*
 * Renders goods records as cards, each with an image, a name, a struck-through original price, a
 * sale price, four deduction labels, a total and a sales count. The owner pushes a whole list
 * through addData, which replaces the current contents and triggers a full rebind.
 * onBindViewHolder then fills each card from its record. A tap on the card row starts
 * ActivityMallItemDetailNew with the record's id and sellerBusinessId, and each position is
 * reported as its own view type.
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

public class GoodsAdapter02 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Backing list, created empty and replaced wholesale by addData; it is never reassigned, so
     * binding and counting always read the same instance.
     */
    private List<YXSCBean.Data.Records> dataList = new ArrayList<>();

    public GoodsAdapter02(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods02, parent, false);
        return new GoodsHolder(view);
    }

    /**
     * Clears and then copies, so the call replaces rather than appends; a null argument makes
     * addAll throw NullPointerException after the old items are already gone.
     */
    public void addData(List<YXSCBean.Data.Records> data) {
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoodsHolder viewHolder = (GoodsHolder) holder;
        YXSCBean.Data.Records data = dataList.get(position);
        // Glide shows the square placeholder until the bitmap for avatarUrl has loaded into the
        // rounded image.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
        Glide.with(mContext).asBitmap().load(data.avatarUrl).apply(options).into(viewHolder.img);
        viewHolder.title.setText(data.name);
        // The original-price label is hidden whenever AppUtils.toString(orgPrice) comes back as an
        // empty string; its text is still set below either way.
        if (AppUtils.toString(data.orgPrice).equals("")) {
            viewHolder.zdj.setVisibility(View.GONE);
        } else {
            viewHolder.zdj.setVisibility(View.VISIBLE);
        }
        viewHolder.zdj.setText("全网最低价￥"+data.orgPrice);
        // setFlags replaces the paint's whole flag set, so only strike-through and anti-aliasing
        // remain on this label.
        viewHolder.zdj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        viewHolder.csj.setText("￥"+data.salePrice);
        viewHolder.jian1.setText("超级抵用券┆减￥"+data.cdKeyDedPrice);
        viewHolder.jian2.setText("店铺优惠券┆减￥"+data.couponDedPrice);
        viewHolder.jian4.setText("宝贝优惠券┆减￥"+data.goodsDedPrice);
        viewHolder.jian3.setText("米粒抵扣￥"+data.riceDedPrice);
        // Prefixing an empty string turns sumPrice into a String, so the CharSequence overload of
        // setText is the one used.
        viewHolder.xj.setText(""+data.sumPrice);
        viewHolder.xl.setText("销量"+data.saleNum);
        // Each deduction label follows the same rule as the original price: it is hidden when its
        // value converts to an empty string and shown otherwise, with its text already set above.
        if (AppUtils.toString(data.cdKeyDedPrice).equals("")) {
            viewHolder.jian1.setVisibility(View.GONE);
        } else {
            viewHolder.jian1.setVisibility(View.VISIBLE);
        }

        if (AppUtils.toString(data.couponDedPrice).equals("")) {
            viewHolder.jian2.setVisibility(View.GONE);
        } else {
            viewHolder.jian2.setVisibility(View.VISIBLE);
        }

        if (AppUtils.toString(data.riceDedPrice).equals("")) {
            viewHolder.jian3.setVisibility(View.GONE);
        } else {
            viewHolder.jian3.setVisibility(View.VISIBLE);
        }

        if (AppUtils.toString(data.goodsDedPrice).equals("")) {
            viewHolder.jian4.setVisibility(View.GONE);
        } else {
            viewHolder.jian4.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on every bind, and the anonymous class captures this bind's
        // record, so a row always opens the item it currently shows.
        viewHolder.line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                intent = new Intent(mContext, ActivityMallItemDetailNew.class);
                intent.putExtra("MALLITEMID", data.id);
                intent.putExtra("sellerBusinessId", data.sellerBusinessId);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView only hands a
     * recycled holder back to the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds the views of item_goods02, each looked up once when the holder is created under the
     * view id of the same name.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView xj;
        public TextView zdj;
        public TextView csj;
        public TextView jian1;
        public TextView jian2;
        public TextView jian3;
        public TextView jian4;
        public TextView xl;
        public RoundedImageView img;
        public LinearLayout line;

        public GoodsHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            xj = view.findViewById(R.id.xj);
            zdj = view.findViewById(R.id.zdj);
            csj = view.findViewById(R.id.csj);
            jian1 = view.findViewById(R.id.jian1);
            jian2 = view.findViewById(R.id.jian2);
            jian3 = view.findViewById(R.id.jian3);
            jian4 = view.findViewById(R.id.jian4);
            xl = view.findViewById(R.id.xl);
            img = view.findViewById(R.id.img);
            line = view.findViewById(R.id.line);
        }
    }
}
