/*
 * Fills a horizontal strip of goods, showing each item's image, a shortened title and a padded
 * price, and reports taps to a listener passed in by the caller. It holds the caller's list by
 * reference and reads it directly on every bind.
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
import com.jalvorio.androidx.bean.HorizontalScrollBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class FristScrollRecyclerViewAdapter extends  RecyclerView.Adapter<FristScrollRecyclerViewAdapter.Viewholder> {
    /**
     * Required callback for taps on an item; it is stored here and attached to each holder during
     * binding.
     */
    private FristScrollRecyclerViewAdapter.onItemClickListener listener;
    List<HorizontalScrollBean.DataBean> ldatabean;
    Context lcontext;
    public interface onItemClickListener{
        void onItemClick(View v,int pos);
    }
    public FristScrollRecyclerViewAdapter(Context mcontext, List<HorizontalScrollBean.DataBean > datas, onItemClickListener listener){
        this.lcontext=mcontext;
        this.ldatabean=datas;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(lcontext).inflate(R.layout.home_second_rv_item, parent, false);
        return new FristScrollRecyclerViewAdapter.Viewholder(inflate);

    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder viewholder, int i) {
        // Appends a size suffix to the image URL before Glide loads it into the item's image view.
        Glide.with(lcontext).load(ldatabean.get(i).getMainPic()+"_200x200").into(viewholder.image_item);
        String dtitle=ldatabean.get(i).getDtitle();
        // A title of 7 or more characters keeps its first 7 and gets two dots, so "ABCDEFGHIJ"
        // shows as "ABCDEFG..". A title of exactly 7 characters also gets the dots.
        if (dtitle.length()>=7){
            dtitle=dtitle.substring(0,7)+"..";
        }
        viewholder.name_text.setText(dtitle);
        String actualPrice=ldatabean.get(i).getActualPrice();
        // A price of 4 or more characters gets two leading spaces, so "12.5" becomes "  12.5",
        // while "9.9" is left unchanged.
        if (actualPrice.length()>=4){
            actualPrice="  "+actualPrice;
        }
        viewholder.price_text.setText(actualPrice);

        // The listener is set again on every bind, so a recycled holder never keeps a stale
        // handler.
        viewholder.onItemClickbind(listener);
    }

    @Override
    public int getItemCount() {
        return  ldatabean.size();
    }


    public class Viewholder extends RecyclerView.ViewHolder {
        ImageView image_item;
        TextView name_text;
        TextView price_text;
        public Viewholder(@NonNull View itemView) {
            super(itemView);
            image_item=(ImageView) itemView.findViewById(R.id.home_sec_rv_img);
            name_text=(TextView)itemView.findViewById(R.id.home_sec_rv_item_text1);
            price_text=(TextView)itemView.findViewById(R.id.home_sec_rv_item_text2);
        }
        public void onItemClickbind(final onItemClickListener listener){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the position passed reflects
                    // the current adapter state, not the one at bind time.
                    listener.onItemClick(itemView,getAdapterPosition());
                }
            });
        }
    }
}
