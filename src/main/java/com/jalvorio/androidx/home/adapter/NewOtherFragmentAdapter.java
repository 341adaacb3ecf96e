/*
 * Shows channel entries with a subcategory name and an icon, using the same row layout as the menu
 * adapter, and forwards taps to a listener. It displays at most the first eight entries of the
 * caller's list and none when the list is null.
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
import com.jalvorio.androidx.bean.HomeDataBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class NewOtherFragmentAdapter extends RecyclerView.Adapter<NewOtherFragmentAdapter.ViewHolder> {
    //上下文
    private Context lcontext;
    private LayoutInflater mLayoutInflater;
    /**
     * The caller's list is held by reference, not copied, so changes the caller makes appear after
     * a notify call.
     */
    private List<HomeDataBean.DataBean.NavListBean.SubcategoriesBean> lbean;
    private onItemClickListener listener;
    public interface onItemClickListener{
        void onItemClick(View v, int pos);
    }

    public NewOtherFragmentAdapter(Context context, List<HomeDataBean.DataBean.NavListBean.SubcategoriesBean> list, onItemClickListener listener){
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
        // Only positions below the count from getItemCount are bound, so entries past index 7 are
        // never read.
        viewHolder.channel_text.setText(lbean.get(pos).getSubcname());
        Glide.with(lcontext).load(lbean.get(pos).getScpic()).into(viewHolder.channel_img);
        // Sets the row's click handler again on each bind, so recycled holders report to this
        // adapter's listener.
        viewHolder.onItemClickbind(listener);
    }

    @Override
    public int getItemCount() {
       // Caps the row count at 8: a list of 12 entries shows 8, a list of 5 shows 5, and a null
       // list shows 0.
       if (lbean!=null){
           if (lbean.size()<8){
               return lbean.size();
           }else{
               return 8;
           }
       }else {
           return 0;
       }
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
         * The handler reads getAdapterPosition when the row is tapped and passes the row view with
         * it.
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
