/*
 * Shows the full hot-search keyword list passed in as JSON. onCreate parses the "HOTSEARCH" extra
 * once into hot_search_list, which the inner adapter reads to bind each row. The row's position
 * picks its rank badge and tag, and a tap on a non-empty keyword opens ActivitySearchResult with
 * it under "KEYWORDS". The back button only finishes this screen.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.HotSearchKeywordBean;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole hot-search list, from ActivitySearch_New's "more": it gets the hot-search answer as
 * JSON in "HOTSEARCH" and lists every keyword with its rank, in the style of that screen's first
 * fifteen. A tap searches the keyword in ActivitySearchResult.
 */
public class ActivityHotsearchMore extends BaseActivity {
    private ImageView ivBack;
    private RecyclerView recyclerView;

    /**
     * Filled once in onCreate before the adapter is set. The adapter reads it and never changes
     * it.
     */
    private final List<HotSearchKeywordBean.DataBean> hot_search_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotsearch_more);
        ivBack = findViewById(R.id.iv_back);
        recyclerView = findViewById(R.id.recyclerView);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHotsearchMore.this.onClick();
            }
        });

        // A missing extra leaves the list empty, which shows an empty screen.
        String json = getIntent().getStringExtra("HOTSEARCH");
        if (json != null) {
            // A parse result with no data adds nothing, as does a missing extra.
            HotSearchKeywordBean bean = JSON.parseObject(json, HotSearchKeywordBean.class);
            if (bean != null && bean.getData() != null) {
                hot_search_list.addAll(bean.getData());
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext));
        recyclerView.setAdapter(new HotSearchKeywordAdapter());
    }

    private void onClick() {
        finish();
    }

    private class HotSearchKeywordAdapter extends RecyclerView.Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // The parent is passed so the row's layout params apply, with attach set to false as
            // RecyclerView requires.
            View itemView = LayoutInflater.from(mcontext).inflate(R.layout.item_hot_search_new, viewGroup, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // As on the search screen: the first three are recommended, then ranks from 1, the
            // first three ranks marked hot.
            switch (position) {
                case 0:
                case 1:
                case 2:
                    holder.tvOne.setBackgroundResource(R.mipmap.hotsearch_bg_0);
                    // The rank text is cleared, because a recycled holder may still show a number.
                    holder.tvOne.setText(null);
                    holder.tvThree.setBackgroundResource(R.drawable.hotsearch_bg_tip_blue);
                    holder.tvThree.setText("推荐");
                    holder.tvThree.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    holder.tvOne.setBackgroundResource(R.drawable.hotsearch_bg_1);
                    // Example: position 3 shows rank 1. The badge shows the position minus the
                    // three recommended rows.
                    holder.tvOne.setText(String.valueOf(position - 2));
                    holder.tvThree.setBackgroundResource(R.drawable.hotsearch_bg_tip_red);
                    holder.tvThree.setText("热门");
                    holder.tvThree.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    holder.tvOne.setBackgroundResource(R.drawable.hotsearch_bg_2);
                    holder.tvOne.setText(String.valueOf(position - 2));
                    holder.tvThree.setBackgroundResource(R.drawable.hotsearch_bg_tip_red);
                    holder.tvThree.setText("热门");
                    holder.tvThree.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    holder.tvOne.setBackgroundResource(R.drawable.hotsearch_bg_3);
                    holder.tvOne.setText(String.valueOf(position - 2));
                    holder.tvThree.setBackgroundResource(R.drawable.hotsearch_bg_tip_red);
                    holder.tvThree.setText("热门");
                    holder.tvThree.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.tvOne.setBackgroundResource(R.drawable.hotsearch_bg_4);
                    // Example: position 10 shows rank 8.
                    holder.tvOne.setText(String.valueOf(position - 2));
                    // INVISIBLE keeps the tag's space so the keywords line up. It also hides a tag
                    // left on a recycled holder.
                    holder.tvThree.setVisibility(View.INVISIBLE);
                    break;
            }
            // A new listener is set on every bind, so a recycled row opens its current keyword.
            final String keyword = hot_search_list.get(position).getHotName();
            holder.tvTwo.setText(keyword);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null or empty keyword does nothing when tapped.
                    if (keyword != null && keyword.length() > 0) {
                        Intent intent = new Intent(mcontext, ActivitySearchResult.class);
                        intent.putExtra("KEYWORDS", keyword);
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return hot_search_list.size();
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvOne, tvTwo, tvThree;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOne = itemView.findViewById(R.id.tv_one);
            tvTwo = itemView.findViewById(R.id.tv_two);
            tvThree = itemView.findViewById(R.id.tv_three);
        }
    }
}
