/*
 * Shows product options as a single-choice list. The checked item gets the stroke_zise background,
 * a visible check image and darker text, and the others get stroke_gray15 with light gray text. A
 * selection comes either from a tap or from change(pos) called from outside. Both paths clear
 * every ischecked flag, set the chosen one, rebind all rows and then pass the index to onSelected.
 * Prices are divided by 100 into floats at bind time.
 */
package com.jalvorio.androidx.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.HWListBean;
import com.jalvorio.androidx.home.ActivityCardcoupondetails;
import com.jalvorio.androidx.home.HWBottomFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

/**
 * Single-choice list where at most one item has ischecked set. Every selection is reported to the
 * owning HWBottomFragment or ActivityCardcoupondetails (its setmess) by index.
 */
public class HWListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Bound at construction to the owner's setmess, so this adapter keeps a reference to the
     * fragment or activity that created it.
     */
    private IntConsumer onSelected;
    private List<HWListBean.Data> dataList = new ArrayList<>();

    public HWListAdapter(Context context,HWBottomFragment hwBottomFragment) {
        mContext = context;
        this.onSelected=hwBottomFragment::setmess;
    }

    public HWListAdapter(Context context,ActivityCardcoupondetails activityCardcoupondetails) {
        mContext = context;
        this.onSelected=activityCardcoupondetails::setmess;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hwlist, parent, false);
        return new GoodsHolder(view);
    }

    public void addData(List<HWListBean.Data> data) {
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();

    }

    /**
     * Lets the owner preselect an item by index. An empty list returns without notifying anyone,
     * while a pos outside 0..size-1 throws IndexOutOfBoundsException after all flags have already
     * been cleared.
     */
    public void change(int pos)
    {
        if (dataList==null||dataList.size()==0)
        {
            return;
        }
        for (int i=0;i<dataList.size();i++)
        {
            dataList.get(i).ischecked=false;
        }
        dataList.get(pos).ischecked=true;
        notifyDataSetChanged();

        // The owner is told only after the flags are set and the rebind is requested, so by then
        // the list already holds the new choice.
        onSelected.accept(pos);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        GoodsHolder viewHolder = (GoodsHolder) holder;
        final HWListBean.Data data = dataList.get(position);
        // Both branches set every styled property, because the same row switches between checked
        // and unchecked across rebinds.
        if (data.ischecked)
        {
            viewHolder.line.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_zise));
            viewHolder.imgcheck.setVisibility(View.VISIBLE);
            viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.tab_text_black2022));
            viewHolder.xj.setTextColor(mContext.getResources().getColor(R.color.tab_text_black2022));
        }
        else
        {
            viewHolder.line.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_gray15));
            viewHolder.imgcheck.setVisibility(View.GONE);
            viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.aliuser_color_light_gray));
            viewHolder.xj.setTextColor(mContext.getResources().getColor(R.color.aliuser_color_light_gray));

        }
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
        Glide.with(mContext).asBitmap().load(data.imgUrl).apply(options).into(viewHolder.img);
        viewHolder.title.setText(data.productName);
        // prices arrive in cents
        if (data.price.isEmpty()) {
            viewHolder.xj.setText("¥ ");
        } else {
            // price must be non-null because isEmpty is called on it first, and numeric, or
            // parseFloat throws NumberFormatException. For "1999" the label reads "¥ 19.99"; for
            // "100" it reads "¥ 1.0", since the float's string form keeps one decimal.
            float yuan = Float.parseFloat(data.price) / 100;
            viewHolder.xj.setText("¥ " + yuan);
        }

        // officialPrice follows the same rules and conversion, and an empty value leaves only the
        // prefix.
        if (data.officialPrice.isEmpty()) {
            viewHolder.yj.setText("官方价 ");
        } else {
            float yuan = Float.parseFloat(data.officialPrice) / 100;
            viewHolder.yj.setText("官方价 " + yuan);
        }
        // Replaces all paint flags on the official price with strike-through and anti-aliasing.
        viewHolder.yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Mirrors change() for taps but uses the record and position captured at this bind;
        // notifyDataSetChanged rebinds every row, so the previously checked one loses its styling.
        viewHolder.line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i=0;i<dataList.size();i++)
                {
                    dataList.get(i).ischecked=false;
                }
                data.ischecked=true;
                notifyDataSetChanged();

                onSelected.accept(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Each position is its own view type, so holders are only reused for the same index.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class GoodsHolder extends RecyclerView.ViewHolder {
        public LinearLayout line;
        public RoundedImageView img;
        public ImageView imgcheck;
        public TextView title;
        public TextView xj;
        public TextView yj;

        public GoodsHolder(View view) {
            super(view);
            line = view.findViewById(R.id.line);
            img = view.findViewById(R.id.img);
            imgcheck = view.findViewById(R.id.imgcheck);
            title = view.findViewById(R.id.title);
            xj = view.findViewById(R.id.xj);
            yj = view.findViewById(R.id.yj);
        }
    }
}
