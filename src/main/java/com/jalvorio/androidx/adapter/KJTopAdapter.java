/*
 * Draws HWBottomBean entries as radio buttons, with at most one item's Checked flag set at a time.
 * A tap or a call to change(pos) clears all flags, marks one, rebinds every row and hands the
 * chosen item's name to the activity's getlist.
 */
package com.jalvorio.androidx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.HWBottomBean;
import com.jalvorio.androidx.home.ActivityCardcoupondetails;

import java.util.ArrayList;
import java.util.List;

public class KJTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ActivityCardcoupondetails activityCardcoupondetails;
    private List<HWBottomBean.Data> dataList = new ArrayList<>();

    public KJTopAdapter(Context context,ActivityCardcoupondetails activityCardcoupondetails) {
        mContext = context;
        this.activityCardcoupondetails=activityCardcoupondetails;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_kjtop, parent, false);
        return new GoodsHolder(view);
    }

    public void addData(List<HWBottomBean.Data> data) {
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();

    }

    /**
     * Selects by index from outside. An empty list is ignored, and an index out of range throws
     * IndexOutOfBoundsException after the flags have been cleared.
     */
    public void change(int pos)
    {
        if (dataList==null||dataList.size()==0)
        {
            return;
        }
        for (int i=0;i<dataList.size();i++)
        {
            dataList.get(i).Checked=false;
        }
        dataList.get(pos).Checked=true;
        notifyDataSetChanged();

        // The activity receives the item's name, not its index, on both this path and the tap
        // path.
        activityCardcoupondetails.getlist(dataList.get(pos).name);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoodsHolder viewHolder = (GoodsHolder) holder;
        final HWBottomBean.Data data = dataList.get(position);
        // The button's checked state is always taken from the model, so the rebind after a tap
        // unchecks whichever button was checked before.
        viewHolder.radiobutton.setChecked(data.Checked);
        viewHolder.radiobutton.setText(data.name);

        // The tapped button checks itself on click; the model update and full rebind make that
        // state hold and clear the rest.
        viewHolder.radiobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i=0;i<dataList.size();i++)
                {
                    dataList.get(i).Checked=false;
                }
                data.Checked=true;
                notifyDataSetChanged();

                activityCardcoupondetails.getlist(data.name);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class GoodsHolder extends RecyclerView.ViewHolder {
        public RadioButton radiobutton;

        public GoodsHolder(View view) {
            super(view);
            radiobutton = view.findViewById(R.id.radiobutton);

        }
    }
}
