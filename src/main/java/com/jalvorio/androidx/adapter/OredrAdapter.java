/*
 * Renders order cards from MyOrderNewBean.Data: channel icon, avatar, title, trade id, pay time,
 * price and commission, styled by settlement status. addData replaces the whole list and refreshes
 * it. source picks one of two card layouts at bind time, and setsource changes it for later binds.
 * Each card's copy button puts the order's trade id on the system clipboard and passes it to
 * JalvorioApplication.setCopyStr.
 */
package com.jalvorio.androidx.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.MyOrderNewBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class OredrAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    /**
     * source must not be null, since every bind calls equals on it.
     */
    public OredrAdapter(Context context, String source) {
        this.mContext = context;
        this.source = source;
    }

    /**
     * Starts empty and is never reassigned; addData only changes it in place.
     */
    private List<MyOrderNewBean.Data> dataList = new ArrayList<>();
    private String source;

    //创建View，被LayoutManager所用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order, parent, false);
        return new GoodsHolder(view);
    }


    /**
     * Clears and then adds, so each call replaces the list instead of appending; the argument must
     * not be null, since addAll reads it, and an empty list leaves zero cards.
     */
    public void addData(List<MyOrderNewBean.Data> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so cards already on screen keep their old layout until they are
     * bound again, for example after the next addData.
     */
    public void setsource(String source) {
        this.source = source;

    }

    //数据的绑定
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoodsHolder goodsHolder = (GoodsHolder) holder;
        MyOrderNewBean.Data data = dataList.get(position);
        // The same avatar URL is loaded into both avatar1 and avatar2 because the source branch
        // below shows only one of them; each load shows load_pic_square until the image arrives.
        Glide.with(mContext).asBitmap()
                .load(data.channelUrl)
                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                .into(goodsHolder.channelUrl);
        Glide.with(mContext).asBitmap()
                .load(data.avatar)
                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                .into(goodsHolder.avatar1);
        Glide.with(mContext).asBitmap()
                .load(data.avatar)
                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                .into(goodsHolder.avatar2);
        // The channel icon is hidden when AppUtils.toString of its URL gives an empty string.
        // Otherwise it is shown explicitly, so a reused holder does not keep an earlier hidden
        // state.
        if (AppUtils.toString(data.channelUrl).isEmpty()) {
            goodsHolder.channelUrl.setVisibility(View.GONE);
        } else {
            goodsHolder.channelUrl.setVisibility(View.VISIBLE);
        }
        goodsHolder.channel.setText(data.channel);
        goodsHolder.tk_status.setText(data.tkStatus);
        goodsHolder.title.setText(data.title);
        goodsHolder.trade_id.setText("订单编号：" + data.tradeId);
        goodsHolder.tk_create_time.setText("付款时间：" + data.tkCreateTime);
        goodsHolder.pay_price.setText(data.payPrice);
        goodsHolder.pay_price2.setText("付款金额：" + data.payPrice);
        goodsHolder.reduce_commission.setText(data.reduceCommission);
        // Source "0" shows avatar1, fh and the bare pay_price; any other value shows avatar2 and
        // pay_price2 with its "付款金额：" prefix, and hides fh.
        if (source.equals("0")) {
            goodsHolder.avatar1.setVisibility(View.VISIBLE);
            goodsHolder.avatar2.setVisibility(View.GONE);
            goodsHolder.fh.setVisibility(View.VISIBLE);
            goodsHolder.pay_price.setVisibility(View.VISIBLE);
            goodsHolder.pay_price2.setVisibility(View.GONE);
        } else {
            goodsHolder.avatar1.setVisibility(View.GONE);
            goodsHolder.avatar2.setVisibility(View.VISIBLE);
            goodsHolder.fh.setVisibility(View.GONE);
            goodsHolder.pay_price.setVisibility(View.GONE);
            goodsHolder.pay_price2.setVisibility(View.VISIBLE);
        }

        // Only these three status strings restyle the card; any other value leaves the label text,
        // colors and paint flags as the layout or an earlier bind on this holder set them.
        if (data.tkStatus.equals("未结算")) {
            goodsHolder.tk_status.setTextColor(mContext.getResources().getColor(R.color.orderzi));
            goodsHolder.type.setText("预估赚 ¥");
            goodsHolder.type.setTextColor(mContext.getResources().getColor(R.color.red));
            goodsHolder.reduce_commission.setTextColor(mContext.getResources().getColor(R.color.red));
            // setFlags replaces the whole flag set, so 0 clears any strike-through left by an
            // earlier "已失效" bind, and it also turns anti-aliasing off.
            goodsHolder.reduce_commission.getPaint().setFlags(0);
        } else if (data.tkStatus.equals("已结算")) {
            goodsHolder.tk_status.setTextColor(mContext.getResources().getColor(R.color.gray));
            goodsHolder.type.setText("已赚 ¥");
            goodsHolder.type.setTextColor(mContext.getResources().getColor(R.color.red));
            goodsHolder.reduce_commission.setTextColor(mContext.getResources().getColor(R.color.red));
            goodsHolder.reduce_commission.getPaint().setFlags(0);
        } else if (data.tkStatus.equals("已失效")) {
            goodsHolder.tk_status.setTextColor(mContext.getResources().getColor(R.color.gray));
            goodsHolder.type.setText("已赚 ¥");
            goodsHolder.type.setTextColor(mContext.getResources().getColor(R.color.gray));
            goodsHolder.reduce_commission.setTextColor(mContext.getResources().getColor(R.color.gray));
            // Expired commission is drawn gray and struck through; ANTI_ALIAS_FLAG is included
            // because setFlags overwrites every flag.
            goodsHolder.reduce_commission.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        goodsHolder.fz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("text", data.tradeId);
                cm.setPrimaryClip(mClipData);
                // The text read back from the clip is the trade id just copied, so setCopyStr gets
                // the same string that went to the clipboard.
                JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());
                AppUtils.ToastCustom(mContext, "复制成功!", Toast.LENGTH_LONG);

            }
        });
    }

    /**
     * dataList is created at construction and never set to null, so this returns the list's size.
     */
    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * A distinct view type per position means a holder is only reused for its own position;
     * onCreateViewHolder ignores the type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    //内部类，用于装载View中的内容（若不写就要每次都去findViewById）
    public class GoodsHolder extends RecyclerView.ViewHolder {

        public TextView channel, tk_status, title, trade_id, fz, tk_create_time,fh, pay_price, pay_price2, type, reduce_commission;
        public ImageView channelUrl;
        public RoundedImageView avatar1, avatar2;

        public GoodsHolder(View itemView) {
            super(itemView);
            channel = itemView.findViewById(R.id.channel);
            tk_status = itemView.findViewById(R.id.tk_status);
            title = itemView.findViewById(R.id.title);
            trade_id = itemView.findViewById(R.id.trade_id);
            fz = itemView.findViewById(R.id.fz);
            tk_create_time = itemView.findViewById(R.id.tk_create_time);
            fh = itemView.findViewById(R.id.fh);
            pay_price = itemView.findViewById(R.id.pay_price);
            pay_price2 = itemView.findViewById(R.id.pay_price2);
            type = itemView.findViewById(R.id.type);
            reduce_commission = itemView.findViewById(R.id.reduce_commission);
            channelUrl = itemView.findViewById(R.id.channelUrl);
            avatar1 = itemView.findViewById(R.id.avatar1);
            avatar2 = itemView.findViewById(R.id.avatar2);
        }
    }
}
