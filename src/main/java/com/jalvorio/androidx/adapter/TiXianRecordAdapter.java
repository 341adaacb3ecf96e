/*
 * Lists withdrawal records, each with an amount, a time and a status badge. addData replaces the
 * whole list and redraws. onBindViewHolder maps each record's numeric applyStatus to a label plus
 * a matching background and text colour. Status 3 and any unlisted value use the stroke_zise
 * background with orderzi text, while statuses 0, 1, 2, 4, 5 and 6 use btn_bg_g with gray text.
 */
package com.jalvorio.androidx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.RecordBean;

import java.util.ArrayList;
import java.util.List;

public class TiXianRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Starts empty, so no rows show until addData is called.
     */
    private List<RecordBean.Data.Records> dataList = new ArrayList<>();

    public TiXianRecordAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_record, parent, false);
        return new GoodsHolder(view);
    }

    /**
     * Clears before copying, so each call replaces the shown records instead of adding to them.
     */
    public void addData(List<RecordBean.Data.Records> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoodsHolder viewHolder = (GoodsHolder) holder;
        RecordBean.Data.Records item = dataList.get(position);

        // Appending an empty string makes the argument a String, so the value is shown as text
        // whatever its field type.
        viewHolder.je.setText(item.applyPrice + "");
        viewHolder.time.setText(item.applyTime + "");


        // Labels for 0 to 6 read: not yet approved, approved but not transferred, rejected,
        // transferring, transfer succeeded, transfer failed and returned. Any other value, e.g. 7
        // or -1, falls to the default and reads withdrawal in progress. Each branch sets text,
        // background and colour together, so a rebound view never keeps the style of an earlier
        // status.
        switch (item.applyStatus) {
            case 0:
                viewHolder.status.setText("未审批");
                viewHolder.status.setBackground(mContext.getResources().getDrawable(R.drawable.btn_bg_g));
                viewHolder.status.setTextColor(mContext.getColor(R.color.gray));
                break;
            case 1:
                viewHolder.status.setText("审批通过未转账");
                viewHolder.status.setBackground(mContext.getResources().getDrawable(R.drawable.btn_bg_g));
                viewHolder.status.setTextColor(mContext.getColor(R.color.gray));
                break;
            case 2:
                viewHolder.status.setText("审批不通过");
                viewHolder.status.setBackground(mContext.getResources().getDrawable(R.drawable.btn_bg_g));
                viewHolder.status.setTextColor(mContext.getColor(R.color.gray));
                break;
            // Status 3 shares the highlighted stroke_zise and orderzi style with the default
            // branch, unlike the other numbered cases.
            case 3:
                viewHolder.status.setText("转账中");
                viewHolder.status.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_zise));
                viewHolder.status.setTextColor(mContext.getColor(R.color.orderzi));
                break;
            case 4:
                viewHolder.status.setText("转账成功");
                viewHolder.status.setBackground(mContext.getResources().getDrawable(R.drawable.btn_bg_g));
                viewHolder.status.setTextColor(mContext.getColor(R.color.gray));
                break;
            case 5:
                viewHolder.status.setText("转账失败");
                viewHolder.status.setBackground(mContext.getResources().getDrawable(R.drawable.btn_bg_g));
                viewHolder.status.setTextColor(mContext.getColor(R.color.gray));
                break;
            case 6:
                viewHolder.status.setText("退票");
                viewHolder.status.setBackground(mContext.getResources().getDrawable(R.drawable.btn_bg_g));
                viewHolder.status.setTextColor(mContext.getColor(R.color.gray));
                break;
            default:
                viewHolder.status.setText("提现中");
                viewHolder.status.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_zise));
                viewHolder.status.setTextColor(mContext.getColor(R.color.orderzi));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Each position is its own view type, so holders are reused only for the same row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class GoodsHolder extends RecyclerView.ViewHolder {

        public TextView je;
        public TextView time;
        public TextView status;

        public GoodsHolder(@NonNull View itemView) {
            super(itemView);
            je = (TextView) itemView.findViewById(R.id.je);
            time = (TextView) itemView.findViewById(R.id.time);
            status = (TextView) itemView.findViewById(R.id.status);
        }
    }
}
