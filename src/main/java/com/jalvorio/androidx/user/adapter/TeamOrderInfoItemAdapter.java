/*
 * Turns each team order bean into one row, filling the text fields and the Glide image. On every
 * bind it asks the owning FragmentOrderInfoTeam for the current order type to choose the
 * commission style. Each row's copy button puts that row's trade id on the clipboard and confirms
 * with a toast.
 */
package com.jalvorio.androidx.user.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.MyTeamOrderItemBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.user.FragmentOrderInfoTeam;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Binds one order of the team per row, in the same row layout as the user's own orders: time,
 * status, image, title, price, commission and a button that copies the order id.
 */
public class TeamOrderInfoItemAdapter extends RecyclerView.Adapter<TeamOrderInfoItemAdapter.ViewHolder> {

    private Context mcontext;
    private List<MyTeamOrderItemBean.DataBean> ldatabean;
    /**
     * Consulted on every bind for getOrder_type, so changing the fragment's type and notifying
     * restyles all rows.
     */
    private FragmentOrderInfoTeam orderInfo;

    /**
     * The list is kept by reference, not copied: the fragment refills this same list and then
     * notifies.
     */
    public TeamOrderInfoItemAdapter(Context mcontext, List<MyTeamOrderItemBean.DataBean> ldatabean, FragmentOrderInfoTeam orderInfo) {
        this.mcontext = mcontext;
        this.ldatabean = ldatabean;
        this.orderInfo = orderInfo;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the shared order_info_item layout; the holder looks up its views once.
        View v = LayoutInflater.from(mcontext).inflate(R.layout.order_info_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // position is within ldatabean, whose size getItemCount reports.
        final MyTeamOrderItemBean.DataBean bean = ldatabean.get(position);
        holder.tv_item_order_time.setText(bean.getTkPaidTime());
        holder.tv_item_order_type.setText(bean.getTkStatus());

        RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
        // A placeholder fills the image view while the picture loads; the same options are built
        // anew on each bind.
        Glide.with(mcontext)
                .asBitmap()
                .load(bean.getItemImg())
                .apply(options)
                .into(holder.iv_item_order_img);
        holder.tv_item_order_title.setText(bean.getItemTitle());
        holder.tv_item_order_price.setText(bean.getAlipayTotalPrice());
        holder.tv_item_order_money.setText(bean.getTotalCommissionFee() + "元");

        // The order type is read from the fragment on every bind. Refund orders (type 3) show the
        // commission greyed and struck through; holders are reused, so the other branch undoes it.
        if (orderInfo.getOrder_type() == 3) {
            holder.tv_item_order_money.setBackgroundResource(R.mipmap.money_gray);
            holder.tv_item_order_money.setTextColor(Color.WHITE);
            // OR adds the strike-through bit and keeps the other paint flags.
            holder.tv_item_order_money.setPaintFlags(holder.tv_item_order_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.tv_item_order_money.setBackgroundResource(R.mipmap.money_yes);
            holder.tv_item_order_money.setTextColor(Color.BLACK);
            // AND with the inverted bit clears only strike-through and leaves the other flags as
            // they were.
            holder.tv_item_order_money.setPaintFlags(holder.tv_item_order_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        holder.tv_item_order_id.setText(bean.getTradeId());
        //复制订单号
        holder.tv_item_order_no_fuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip holds just the trade id as plain text; the first argument is only the
                // clip's label.
                cmb.setPrimaryClip(ClipData.newPlainText("lable", bean.getTradeId()));
                AppUtils.ToastCustom(mcontext, "复制订单单号成功!", 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of failing.
        return ldatabean == null ? 0 : ldatabean.size();
    }

    /**
     * A non-static inner class, so it can be built only through an adapter instance, as
     * onCreateViewHolder does.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_item_order_time;
        private TextView tv_item_order_type;
        private RoundedImageView iv_item_order_img;
        private TextView tv_item_order_title;
        private TextView tv_item_order_price;
        private TextView tv_item_order_money;
        private TextView tv_item_order_id;
        private TextView tv_item_order_no_fuzhi;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_item_order_time = itemView.findViewById(R.id.tv_item_order_time);
            tv_item_order_type = itemView.findViewById(R.id.tv_item_order_type);
            iv_item_order_img = itemView.findViewById(R.id.iv_item_order_img);
            tv_item_order_title = itemView.findViewById(R.id.tv_item_order_title);
            tv_item_order_price = itemView.findViewById(R.id.tv_item_order_price);
            tv_item_order_money = itemView.findViewById(R.id.tv_item_order_money);
            tv_item_order_id = itemView.findViewById(R.id.tv_item_order_id);
            tv_item_order_no_fuzhi = itemView.findViewById(R.id.tv_item_order_no_fuzhi);
        }
    }
}
