/*
 * Lists guide articles fetched from one endpoint into a RecyclerView, showing a no-data image when
 * the list is empty. The endpoint and layout are fixed at construction, so a subclass reuses the
 * whole screen with its own pair. Tapping an entry either opens its link in ActivityReadme or
 * toggles its text, and the shown positions are kept in a set that each reload clears.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.NewsType;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

/**
 * The beginner's guide (新手攻略): the platform's guide articles. A tap on an entry with a link
 * opens it in ActivityReadme; any other entry shows or hides its text in place. ActivityUserQuestion
 * shows its list the same way from its own layout and endpoint.
 */
public class ActivityUserBeginner extends BaseActivity {

    /**
     * Set once by the constructors and read in onCreate and getdata.
     */
    private final int layout;
    private final String endpoint;

    private RecyclerView recyclerView;
    private ImageView tvNoData;
    private List<NewsType.Data> data = new ArrayList<>();
    /** Positions whose text is shown. */
    private Set<Integer> opened = new HashSet<>();

    /**
     * Android creates activities through the public no-argument constructor, which supplies this
     * screen's own layout and endpoint.
     */
    public ActivityUserBeginner() {
        this(R.layout.activity_user_beginner, CommConfig.USERBEGINNER);
    }

    /**
     * Protected, so only subclasses pick another layout and endpoint; the layout must still hold
     * the ids looked up in onCreate.
     */
    protected ActivityUserBeginner(int layout, String endpoint) {
        this.layout = layout;
        this.endpoint = endpoint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvNoData = (ImageView) findViewById(R.id.tv_no_data);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter is set before the data arrives and reads the shared data list, so it starts
        // empty and fills on notifyDataSetChanged.
        recyclerView.setAdapter(new Adapter());
        getdata();
    }

    private void getdata() {
        startLoading("");
        // The request carries no user parameters; only the endpoint selects the list.
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + endpoint)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response == null) {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        NewsType bean = JSON.parseObject(response.toString(), NewsType.class);
                        if (bean.code == 200) {
                            // The list is replaced, not appended, and the opened positions are
                            // cleared with it, since they refer to positions in the old list.
                            data.clear();
                            if (bean.data != null) {
                                data.addAll(bean.data);
                            }
                            opened.clear();
                            tvNoData.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                            recyclerView.getAdapter().notifyDataSetChanged();
                        } else {
                            // On a non-200 code the old list and its opened entries stay as they
                            // were.
                            Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private class Adapter extends RecyclerView.Adapter<Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(mcontext).inflate(R.layout.item_news, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final Holder holder, int position) {
            final NewsType.Data item = data.get(position);
            holder.title.setText(item.newsTitle);
            holder.time.setText(item.newsCreateTime == null ? "" : item.newsCreateTime);
            holder.content.setText(item.newsContent == null ? "" : item.newsContent);
            // Visibility is set on every bind because holders are recycled; a holder last used for
            // an opened entry would otherwise keep its text shown.
            holder.content.setVisibility(opened.contains(position) ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An entry with a link never toggles; it opens ActivityReadme with the title
                    // and link as "TITLE" and "LOADURL".
                    if (!TextUtils.isEmpty(item.linkUrl)) {
                        Intent intent = new Intent(mcontext, ActivityReadme.class);
                        intent.putExtra("TITLE", item.newsTitle);
                        intent.putExtra("LOADURL", item.linkUrl);
                        startActivity(intent);
                        return;
                    }
                    // The position is read from the holder at tap time, not taken from the bound
                    // position, so it stays right after items move.
                    int pos = holder.getAdapterPosition();
                    // remove returns false when the position was not open, so one call either
                    // closes an open entry or, failing that, opens it: tapping entry 2 twice shows
                    // and then hides its text.
                    if (!opened.remove(pos)) {
                        opened.add(pos);
                    }
                    // Only the tapped row is rebound, so other entries keep their state.
                    notifyItemChanged(pos);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    private static class Holder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView content;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            time = view.findViewById(R.id.time);
            content = view.findViewById(R.id.content);
        }
    }
}
