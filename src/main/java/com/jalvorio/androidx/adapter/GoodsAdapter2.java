/*
 * Renders goods records as simple cards with an image, a name and salePrice in xj. addData
 * replaces the list and rebinds everything. A tap on a row opens ActivityMallItemDetailNew with
 * the record's id under MALLITEMID and its businessId under businessId. Each position is reported
 * as its own view type.
 */
package com.jalvorio.androidx.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.YXSCBean;
import com.jalvorio.androidx.mall.ActivityMallItemDetailNew;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<YXSCBean.Data.Records> dataList = new ArrayList<>();

    public GoodsAdapter2(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods2, parent, false);
        return new GoodsHolder(view);
    }

    /**
     * Replaces the contents instead of appending; a null list throws NullPointerException from
     * addAll once the old items are already cleared.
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
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
        Glide.with(mContext).asBitmap().load(data.avatarUrl).apply(options).into(viewHolder.img);
        viewHolder.title.setText(data.name);
        // The empty-string prefix converts salePrice to text, so setText receives a CharSequence.
        viewHolder.xj.setText(""+data.salePrice);

        // Set anew on every bind, so the captured record always matches the row being shown; the
        // detail screen gets the extra under businessId, not sellerBusinessId.
        viewHolder.line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                intent = new Intent(mContext, ActivityMallItemDetailNew.class);
                intent.putExtra("MALLITEMID", data.id);
                intent.putExtra("businessId", data.businessId);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * One view type per position, so holders are only reused for the same index.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Views of item_goods2, looked up once when the holder is created.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView xj;
        public RoundedImageView img;
        public LinearLayout line;

        public GoodsHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            xj = view.findViewById(R.id.xj);
            img = view.findViewById(R.id.img);
            line = view.findViewById(R.id.line);
        }
    }
}
