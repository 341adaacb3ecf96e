/*
 * Shows a list of orders in a RecyclerView, one order_info_item row per entry. Each bind copies
 * the entry's paid time, status, title, price, commission and trade id into the row and loads its
 * image. The commission is styled by the owning fragment's order type. A copy control puts the
 * trade id on the system clipboard. The adapter keeps the list and fragment by reference and reads
 * the order type again on every bind.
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
import com.jalvorio.androidx.bean.MyOrderItemBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.user.FragmentOrderInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class OrderInfoItemAdapter extends RecyclerView.Adapter<OrderInfoItemAdapter.ViewHolder> {

    private Context mcontext;
    private List<MyOrderItemBean.DataBean> ldatabean;
    /**
     * Fragment asked for getOrder_type() on each bind, so it must be non-null whenever rows are
     * bound.
     */
    private FragmentOrderInfo orderInfo;
    public OrderInfoItemAdapter(Context mcontext, List<MyOrderItemBean.DataBean> ldatabean,FragmentOrderInfo orderInfo) {
        this.mcontext = mcontext;
        this.ldatabean = ldatabean;
        this.orderInfo=orderInfo;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the XML layout params apply.
        View v = LayoutInflater.from(mcontext).inflate(R.layout.order_info_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.tv_item_order_time.setText(ldatabean.get(position).getTkPaidTime());
        holder.tv_item_order_type.setText(ldatabean.get(position).getTkStatus());

        RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
        // Requests a bitmap and shows the square placeholder until it arrives, replacing whatever
        // image the recycled row held before.
        Glide.with(mcontext)
                .asBitmap()
                .load(ldatabean.get(position).getItemImg())
                .apply(options)
                .into(holder.iv_item_order_img);
        holder.tv_item_order_title.setText(ldatabean.get(position).getItemTitle());
        holder.tv_item_order_price.setText(ldatabean.get(position).getAlipayTotalPrice());

        // Appends the yuan unit, so a fee of "12.5" shows as "12.5元".
        holder.tv_item_order_money.setText(ldatabean.get(position).getTotalCommissionFee() + "元");
        // Order type 3 is the refund case. Its commission gets a gray background, white text and
        // strike-through; every other type gets the normal styling.
        if(orderInfo.getOrder_type()==3){//退款订单
            holder.tv_item_order_money.setBackgroundResource(R.mipmap.money_gray);
            holder.tv_item_order_money.setTextColor(Color.WHITE);
            // OR-ing adds strike-through while keeping the view's other paint flags.
            holder.tv_item_order_money.setPaintFlags(holder.tv_item_order_money.getPaintFlags()|  Paint.STRIKE_THRU_TEXT_FLAG);

        }
        else{
            holder.tv_item_order_money.setBackgroundResource(R.mipmap.money_yes);
            holder.tv_item_order_money.setTextColor(Color.BLACK);
            // Clearing the flag with AND NOT is needed because rows are recycled: a view last
            // bound as a refund would otherwise keep its strike-through.
            holder.tv_item_order_money.setPaintFlags(holder.tv_item_order_money.getPaintFlags()& ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        holder.tv_item_order_id.setText(ldatabean.get(position).getTradeId());
        //复制订单号
        holder.tv_item_order_no_fuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this bind's position and reads the list only when clicked.
                // It copies whatever trade id is at that index then.
                ClipboardManager cmb = (ClipboardManager) mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cmb.setPrimaryClip(ClipData.newPlainText("lable", ldatabean.get(position).getTradeId()));
                AppUtils.ToastCustom(mcontext,"复制订单单号成功!",1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder is never called on it.
        if (ldatabean != null && ldatabean.size() > 0)
            return ldatabean.size();
        return 0;
    }

    /**
     * Looks up each child view once per inflated row, so repeated binds skip the findViewById
     * calls.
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
        private TextView tv_tuikuan;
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

            tv_tuikuan = itemView.findViewById(R.id.tv_tuikuan);
        }
    }
}
