/*
 * Shows a grid or strip of channel entries, each with a subcategory name and an icon loaded with
 * Glide, and reports taps to a listener. The list is the caller's own reference and is read
 * directly each time, so it must not be null.
 */
package com.jalvorio.androidx.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.bean.IndexBeanData;
import com.bumptech.glide.Glide;

import java.util.List;

public class MenuFragmentAdapter extends RecyclerView.Adapter<MenuFragmentAdapter.ViewHolder> {
    //上下文
   private Context lcontext;
    /**
     * Created once from the constructor context and reused for every row it inflates.
     */
    private LayoutInflater mLayoutInflater;
    private List<IndexBeanData.DataBean.SubcategoriesBean> lbean;
    /**
     * Called with the tapped row view and its current adapter position.
     */
    private onItemClickListener listener;
    public interface onItemClickListener{
        void onItemClick(View v,int pos);
    }

    public MenuFragmentAdapter(Context context, List<IndexBeanData.DataBean.SubcategoriesBean>list,onItemClickListener listener){
        lcontext=context;
        lbean=list;
        mLayoutInflater=LayoutInflater.from(lcontext);
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view=mLayoutInflater.inflate(R.layout.item_home_channel,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int pos) {
        // Name and icon come from the same list entry; Glide loads the icon URL into the image
        // view.
        viewHolder.channel_text.setText(lbean.get(pos).getSubcname());
        Glide.with(lcontext).load(lbean.get(pos).getScpic()).into(viewHolder.channel_img);
        // The click handler is set on every bind, so recycled holders always use this adapter's
        // listener.
        viewHolder.onItemClickbind(listener);
    }

    @Override
    public int getItemCount() {
        // Every entry is shown; the count is not capped.
        return lbean.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView channel_img;
        TextView channel_text;

        public ViewHolder(View view){
            super(view);
            channel_img=(ImageView)view.findViewById(R.id.home_top_channel_img);
            channel_text=(TextView)view.findViewById(R.id.home_top_channel_text);
        }
        /**
         * Attaches a click handler that reads the position only when the row is tapped, so later
         * inserts or removals are reflected.
         */
        public void onItemClickbind(final onItemClickListener listener){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(itemView,getAdapterPosition());
                }
            });
        }
    }
}
