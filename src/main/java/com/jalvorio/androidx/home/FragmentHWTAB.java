/*
 * Shows one page of discount cards as a three-column grid, read from the list given to the
 * constructor. The adapter takes its item count from that list. Binding fills each MyHolder with
 * the card's title, name and picture, and a tap on the picture opens CardcouponDetailsActivity for
 * the card's name. The list is held by reference, so its contents at bind time are what the grid
 * shows.
 */
package com.jalvorio.androidx.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.HWBottomBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * One group of the members' discount cards (MemberdiscountActivity's lower pager; page i shows
 * group i of the HWBOTTOM answer). Each card shows its picture, name and title; a tap opens the
 * card's detail (CardcouponDetailsActivity, with "name"), as the inline list of that screen does.
 */
public class FragmentHWTAB extends BaseFragment {

    /** The group's index in the answer, which is also its page and tab. */
    private final int index;
    /**
     * The cards of this page. It is null after the no-argument constructor, and getItemCount
     * treats that as zero cards.
     */
    private final List<HWBottomBean.Data> data;

    /** Used by the framework when it restores the fragment; the page then shows no cards. */
    public FragmentHWTAB() {
        this(0, null);
    }

    /**
     * Stores the page's index and cards in fields only. Nothing is put into the fragment's
     * arguments.
     */
    public FragmentHWTAB(int index, List<HWBottomBean.Data> data) {
        this.index = index;
        this.data = data;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hwtab, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // Three cards per row, and the grid scrolls without a scroll bar.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setAdapter(new RecyclerView.Adapter<MyHolder>() {
            @NonNull
            @Override
            public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.item_hwbottom, parent, false);
                return new MyHolder(v);
            }

            @Override
            public void onBindViewHolder(@NonNull MyHolder myHolder, int position) {
                // The card is final so the click listener below can still refer to it after
                // binding.
                final HWBottomBean.Data item = data.get(position);
                myHolder.title.setText(item.title);
                myHolder.type.setText(item.name);
                // Glide shows the square placeholder while the card's picture loads.
                Glide.with(mContext).asBitmap()
                        .load(item.img)
                        .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                        .into(myHolder.img);
                // INVISIBLE keeps the title's room, so cards with and without one line up.
                myHolder.title.setVisibility(item.title == null || item.title.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                // Only the picture opens the details, and the card's name is the only extra
                // passed.
                myHolder.img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, CardcouponDetailsActivity.class);
                        intent.putExtra("name", item.name);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                // With no list this returns zero, so a restored page draws nothing instead of
                // failing.
                return data == null ? 0 : data.size();
            }
        });
        return view;
    }

    /**
     * One card of item_hwbottom: its title, its name (type) and its picture. MemberdiscountActivity
     * uses it for its inline list as well.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once per inflated card and are public, so the binding code of
         * either list can fill them directly.
         */
        public TextView title;
        public TextView type;
        public ImageView img;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            type = itemView.findViewById(R.id.type);
            img = itemView.findViewById(R.id.img);
        }
    }
}
