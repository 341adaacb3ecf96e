/*
 * Loads one cinema's showings of one film for one date from the server and lists them, keeping
 * only those of that date. The four keys are saved both in fields and in the fragment arguments,
 * and onCreate reads them back, so both constructors end with the same values. initdata sets up
 * the list and the pull-to-refresh and makes the first request. Each good answer replaces the
 * shared data list, which the adapter draws and the seat-map intent carries, and then shows or
 * hides the empty-state image.
 */
package com.jalvorio.androidx.newhome;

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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.GetCinemaShow;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.util.DateUtils;
import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * One date's showings of a film at one cinema, a page of ActivityCinemaInfo (which its sibling
 * MovieShowCinemaFragment, the cinemas showing a film on a date, opens). Each row is a showing:
 * start and end time, language and version, hall and price; tapping it opens the seat map,
 * ActivityCinemaShowSeat, with the day's showings ("list"), the tapped one ("position") and the
 * cinema name ("name").
 */
public class MovieShowCinemaFragment2 extends BaseFragment {

    /**
     * Found in onCreateView; the answer callbacks check refreshLayout, tvNoData and adapter for
     * null before using them.
     */
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ImageView tvNoData;

    /**
     * Request parameters of getdata; the same values also sit in the arguments bundle.
     */
    private String cinemaId;
    private String filmId;
    /** The date of the page, "yyyy-MM-dd" as the cinema's dates list gives it. */
    private String date;
    private String cinemaName;
    /** Serializable as a whole, because it goes to the seat map as the "list" extra. */
    private final ArrayList<GetCinemaShow.Data.ShowList> data = new ArrayList<>();
    private Adapter adapter;

    /**
     * Used when Android recreates the fragment itself; the fields are then filled from the
     * arguments in onCreate.
     */
    public MovieShowCinemaFragment2() {
    }

    /**
     * Puts the values in the arguments as well as the fields, so they outlast a recreation that
     * goes through the empty constructor.
     */
    public MovieShowCinemaFragment2(String cinemaId, String filmId, String date, String cinemaName) {
        this.cinemaId = cinemaId;
        this.filmId = filmId;
        this.date = date;
        this.cinemaName = cinemaName;
        Bundle args = new Bundle();
        args.putString("cinemaId", cinemaId);
        args.putString("filmId", filmId);
        args.putString("date", date);
        args.putString("cinemaName", cinemaName);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back exactly what the constructor stored, so both ways of creating the fragment
        // leave the same field values.
        cinemaId = getArguments().getString("cinemaId");
        filmId = getArguments().getString("filmId");
        date = getArguments().getString("date");
        cinemaName = getArguments().getString("cinemaName");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hwxb_fragment, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        tvNoData = view.findViewById(R.id.tv_no_data);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        // A vertical list whose adapter reads the data field directly.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setVerticalScrollBarEnabled(false);
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);
        // A day's showings come in one answer, so there is nothing to load more.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        // A pull-down reloads the whole list with the same request as the first load.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getdata();
            }
        });
        // The first load; the list stays empty until the answer arrives.
        getdata();
    }

    /**
     * Sends the cinema, film, date and user id, and always stops the refresh indicator, whether
     * the request fails or succeeds.
     */
    private void getdata() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.GETCINEMASHOW)
                .addParams("cinemaId", cinemaId)
                .addParams("filmId", filmId)
                .addParams("date", date)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    // On failure the rows already shown stay as they were; only the spinner stops.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (response == null) {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        GetCinemaShow bean = JSON.parseObject(response.toString(), GetCinemaShow.class);
                        // A code other than 200 shows the server's message and leaves the current
                        // rows unchanged.
                        if (bean.code != 200) {
                            Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The list is cleared only after a good answer, so a failed or rejected
                        // request keeps the last list.
                        data.clear();
                        if (bean.data != null && bean.data.show_list != null) {
                            // A showing also passes when the page date is empty or the showing has
                            // no show_time, instead of being dropped.
                            for (GetCinemaShow.Data.ShowList show : bean.data.show_list) {
                                // Only this page's date: a showing of another day belongs to
                                // another tab.
                                if (TextUtils.isEmpty(date) || show.show_time == null || show.show_time.startsWith(date)) {
                                    data.add(show);
                                }
                            }
                        }
                        // The empty-state image follows the filtered list, not the raw answer, so
                        // a day whose showings were all filtered out still shows it.
                        if (tvNoData != null) {
                            tvNoData.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Has no list of its own: it reads the fragment's data, and getdata redraws it with
     * notifyDataSetChanged after each load.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_cinema_show, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            GetCinemaShow.Data.ShowList show = data.get(position);
            // Start and end times go through the same DateUtils conversion. A missing end_time
            // leaves the end label blank, so the suffix never appears on its own.
            goodsHolder.time.setText(DateUtils.dateTotime(show.show_time));
            goodsHolder.endTime.setText(TextUtils.isEmpty(show.end_time) ? "" : DateUtils.dateTotime(show.end_time) + "散场");
            // textOf turns a missing language or version into an empty string; Java string
            // concatenation would otherwise print the word null.
            goodsHolder.msg.setText(textOf(show.language) + " " + textOf(show.show_version_type));
            goodsHolder.hall.setText(show.hall_name);
            goodsHolder.price.setText("¥" + show.retail_price);
            // The listener captures this row's position. The seat map gets the whole filtered list
            // plus this index into it, not a single showing.
            goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityCinemaShowSeat.class);
                    // data is an ArrayList, so it goes into the intent as a Serializable extra.
                    intent.putExtra("list", data);
                    intent.putExtra("position", position);
                    intent.putExtra("name", cinemaName);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Looks up the five labels once for each inflated row, so binding only sets their text.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView time;
            public TextView endTime;
            public TextView msg;
            public TextView hall;
            public TextView price;

            public GoodsHolder(View itemView) {
                super(itemView);
                time = itemView.findViewById(R.id.time);
                endTime = itemView.findViewById(R.id.end_time);
                msg = itemView.findViewById(R.id.msg);
                hall = itemView.findViewById(R.id.hall);
                price = itemView.findViewById(R.id.price);
            }
        }
    }

    /**
     * A null becomes an empty string; any other value comes back unchanged.
     */
    private static String textOf(String s) {
        return s == null ? "" : s;
    }
}
