/*
 * Shows the seat map for one screening picked from a list of showings passed in the intent, lets
 * the user choose seats, and sends them to lock an order. The intent's list and position fill
 * recyclerView1, and binding the row at the current position loads that showing's seats through
 * getCinemaShowSeat. A successful load fills seatView and stores the response in bean. SeatView
 * callbacks update selectedSeats1, which recyclerView2's Adapter lists with prices taken from bean
 * and areaPrices. The confirm button posts the selection in lockSeatOrder and, on code 200, opens
 * the confirm-order screen with the returned order id.
 */
package com.jalvorio.androidx.newhome;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.AreaPrice;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.GetCinemaShow;
import com.jalvorio.androidx.bean.LockSeatOrderReq;
import com.jalvorio.androidx.bean.Seat;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.util.DateUtils;
import com.jalvorio.androidx.widget.seatview.OnChooseSeatListener;
import com.jalvorio.androidx.widget.seatview.SeatData;
import com.jalvorio.androidx.widget.seatview.SeatThumbnailView;
import com.jalvorio.androidx.widget.seatview.SeatView;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ActivityCinemaShowSeat extends BaseActivity implements OnChooseSeatListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.seat_view)
    SeatView seatView;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.thumbnail_view)
    SeatThumbnailView thumbnailView;
    @BindView(R.id.line_tj)
    LinearLayout line_tj;
    @BindView(R.id.roomname)
    TextView roomname;
    @BindView(R.id.moviename)
    TextView moviename;
    @BindView(R.id.moviemsg)
    TextView moviemsg;
    @BindView(R.id.qhcc)
    TextView qhcc;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;

    /**
     * Replaced in onCreate by the intent's "list" extra; if that extra is missing it becomes null,
     * and getItemCount then reports zero rows.
     */
    private List<GetCinemaShow.Data.ShowList> list = new ArrayList<>();
    /**
     * Index of the highlighted showing whose seats are loaded; it defaults to 0 when the intent
     * carries no "position".
     */
    private int pos;
    private Adapter listAdapter;
    /**
     * Last seat response with code 200; it stays null until the first such load, and both the
     * Adapter and lockSeatOrder read it.
     */
    private Seat bean;
    private double retail_price = 0.0;
    /**
     * Seats currently chosen; it is replaced by each SeatView report and cleared whenever a new
     * map loads or loading fails.
     */
    private List<SeatData> selectedSeats1 = new ArrayList<>();
    /**
     * Filled only when the response's area_price string is non-empty; otherwise it keeps its
     * earlier contents, and the Adapter falls back to retail_price.
     */
    private List<AreaPrice> areaPrices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cinema_show_seat);
        ButterKnife.bind(this);


        // Unchecked cast: the extra must be a serialized list of ShowList items.
        list = (List<GetCinemaShow.Data.ShowList>) getIntent().getSerializableExtra("list");
        pos = getIntent().getIntExtra("position", 0);
        String name = getIntent().getStringExtra("name");
        seatView.attachThumbnailView(thumbnailView);
        // Registering this activity routes selection changes, limits and sold-seat events to the
        // callbacks below.
        seatView.setOnChooseSeatListener(this);
        seatView.setSeatState(1);
        title.setText(name);

        recyclerView1.setLayoutManager(new LinearLayoutManager(mcontext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView2.setLayoutManager(new LinearLayoutManager(mcontext, LinearLayoutManager.HORIZONTAL, false));
        // listAdapter must exist before initdate, because seat loading and selection callbacks
        // call listAdapter.notifyDataSetChanged.
        listAdapter = new Adapter();
        recyclerView2.setAdapter(listAdapter);


        initdate();
    }

    private void initdate() {
        recyclerView1.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(mcontext).inflate(R.layout.item_dycc, parent, false);
                return new GoodsHolder(itemView);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
                GoodsHolder holders = (GoodsHolder) holder;
                // This local bean is the showing for this row and shadows the seat-response field.
                GetCinemaShow.Data.ShowList bean = list.get(pos);
                holders.time.setText(DateUtils.dateTotime(bean.show_time));
                holders.msg.setText(bean.show_version_type);
                holders.price.setText("¥" + bean.retail_price);
                // Binding the highlighted row starts a seat request, so every rebind of it reloads
                // the seats. For example, tapping row 2 sets pos to 2, notifyDataSetChanged
                // rebinds the visible rows, and row 2 calls getCinemaShowSeat.
                if (ActivityCinemaShowSeat.this.pos == pos) {
                    moviename.setText(bean.film_name);
                    moviemsg.setText(bean.show_time + "  " + bean.show_version_type);
                    holders.line.setBackground(getResources().getDrawable(R.drawable.stroke_fen6));
                    getCinemaShowSeat(bean.showid);
                } else {
                    holders.line.setBackground(getResources().getDrawable(R.drawable.btn_bg_g6));
                }
                holders.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The parameter pos shadows the field, hence the qualified name; the row
                        // index is the one captured when this row was bound.
                        ActivityCinemaShowSeat.this.pos = pos;
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return list != null ? list.size() : 0;
            }
        });
        // Scrolls so the showing passed in the intent is visible at start.
        recyclerView1.scrollToPosition(pos);
    }

    //获取影院排期座位
    private void getCinemaShowSeat(String showid) {
        // Errors hide the previous seat map and drop the selection.
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETCINEMASHOWSEAT)
                .addParams("showId", showid).addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure hides the map through the same path as a non-200 reply.
                hideSeatMap();
                Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // A null body only shows a toast; the current map and selection stay as they are.
                if (response != null) {
                    // A 200 response replaces bean, which lockSeatOrder and Adapter read later.
                    Seat result = JSON.parseObject(response.toString(), Seat.class);
                    // Only code 200 updates bean; any other code hides the map and shows the
                    // server's msg.
                    if (result.code == 200) {
                        bean = result;
                        roomname.setText(bean.data.show_info.hall_name);
                        retail_price = bean.data.show_info.retail_price;
                        // area_price is a JSON string; when it is non-empty it is parsed into
                        // per-area prices used by the Adapter.
                        if (!bean.data.show_info.area_price.isEmpty()) {
                            areaPrices = JSON.parseArray(bean.data.show_info.area_price, AreaPrice.class);
                        }

                        // With no seats in the reply, the map, the selection and the showing list
                        // are left untouched.
                        if (bean.data.seat_data.seats != null) {
                            List<SeatData> list = new ArrayList<>();
                            for (Seat.Data.SeatData.Seats item : bean.data.seat_data.seats) {
                                SeatData data = new SeatData();
                                // Status "N" maps to state 0 and every other status maps to state
                                // 1.
                                if (item.status.equals("N")) {
                                    data.state = 0;
                                } else {
                                    data.state = 1;
                                }
                                // Row number goes into x and column number into y.
                                data.point = new Point(item.rowNo, item.columnNo);
                                data.seatNo = item.seatNo;
                                data.seatId = item.seatId;
                                data.areaId = item.areaId;
                                data.type = item.lovestatus;
                                list.add(data);
                            }
                            seatView.setSeatData(list);
                            seatView.setVisibility(View.VISIBLE);
                            // The server's restrictions value caps the selection; going over it
                            // triggers onSelectedSeatOverMaxCount.
                            seatView.setMaxSelectedCount(bean.data.seat_data.restrictions);
                            // The showing list is collapsed once a map loads; the qhcc button
                            // toggles it back.
                            recyclerView1.setVisibility(View.GONE);
                            // The old selection belonged to the previous showing's map, so it is
                            // dropped and the summary list is refreshed.
                            selectedSeats1.clear();
                            listAdapter.notifyDataSetChanged();
                            line_tj.setVisibility(View.VISIBLE);
                            btn.setText("请先选座");
                        }
                    } else {
                        hideSeatMap();
                        Toast.makeText(mcontext, result.msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Resets the screen to the no-map, no-selection state and is shared by both failure paths of
     * the seat request.
     */
    private void hideSeatMap() {
        seatView.setVisibility(View.GONE);
        line_tj.setVisibility(View.GONE);
        selectedSeats1.clear();
        listAdapter.notifyDataSetChanged();
        btn.setText("请先选座");
    }

    @OnClick({R.id.iv_back, R.id.one, R.id.two, R.id.three, R.id.four, R.id.qhcc, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.one:
                // The one to four buttons ask SeatView for that many recommended seats. The result
                // is passed to setSelectedData even when it is null or empty, after the toast.
                List<SeatData> list1 = seatView.selectRecommendSeats(1);
                if (list1 == null || list1.size() == 0) {
                    Toast.makeText(mcontext, "未获取到推荐座位", Toast.LENGTH_SHORT).show();
                }
                seatView.setSelectedData(list1);
                break;
            case R.id.two:
                List<SeatData> list2 = seatView.selectRecommendSeats(2);
                if (list2 == null || list2.size() == 0) {
                    Toast.makeText(mcontext, "未获取到推荐座位", Toast.LENGTH_SHORT).show();
                }
                seatView.setSelectedData(list2);
                break;
            case R.id.three:
                List<SeatData> list3 = seatView.selectRecommendSeats(3);
                if (list3 == null || list3.size() == 0) {
                    Toast.makeText(mcontext, "未获取到推荐座位", Toast.LENGTH_SHORT).show();
                }
                seatView.setSelectedData(list3);
                break;
            case R.id.four:
                List<SeatData> list4 = seatView.selectRecommendSeats(4);
                if (list4 == null || list4.size() == 0) {
                    Toast.makeText(mcontext, "未获取到推荐座位", Toast.LENGTH_SHORT).show();
                }
                seatView.setSelectedData(list4);
                break;
            case R.id.qhcc:
                // qhcc toggles the showing list that a successful load hides.
                if (recyclerView1.getVisibility() == View.GONE) {
                    recyclerView1.setVisibility(View.VISIBLE);
                } else {
                    recyclerView1.setVisibility(View.GONE);
                }
                break;
            case R.id.btn:
                // With nothing selected, the button does nothing, and its text prompts the user to
                // choose seats.
                if (selectedSeats1.size() > 0) {
                    //确定选座
                    lockSeatOrder();
                }

                break;
        }
    }

    @Override
    public void onPickLoverSeatOverMaxCount(int maxCount) {
        Toast.makeText(this, "情侣座超出座位数量限制", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSelectedSeatOverMaxCount(int maxCount) {
        Toast.makeText(this, "最多选择" + maxCount + "个座位", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSelectSeatNotMatchRegular() {
        Toast.makeText(this, "不能留空座", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSelectedSeatChanged(List<SeatData> selectData) {
        // A null report hides the recommend panel but keeps the previous selection and button
        // text.
        if (selectData == null) {
            line_tj.setVisibility(View.GONE);
            return;
        }
        btn.setText("请先选座");
        // The recommend panel line_tj is shown only while no seat is chosen, and the button reads
        // as confirm only when at least one seat is chosen.
        if (selectData.size() > 0) {
            line_tj.setVisibility(View.GONE);
            btn.setText("确认选座");
        } else {
            line_tj.setVisibility(View.VISIBLE);
            btn.setText("请先选座");
        }
        // Stored for the Adapter and for lockSeatOrder, which builds one order entry per element.
        selectedSeats1 = selectData;
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSelectedSeatSold() {
        Toast.makeText(this, "选择的座位已被售出", Toast.LENGTH_SHORT).show();
    }

    //座位锁定
    private void lockSeatOrder() {
        // The loading indicator is stopped in both the failure and the response callbacks.
        startLoading("");
        LockSeatOrderReq req = new LockSeatOrderReq();
        req.autoCheckSeat = "0";
        // roomId carries the show id of the loaded seat map.
        req.roomId = bean.data.show_info.showid;
        req.tel = JalvorioApplication.getUserPhone();
        req.userId = JalvorioApplication.getUserId_2();
        // One SeatOrderBos per selected seat, with the seat's type sent as its decimal string.
        for (int i = 0; i < selectedSeats1.size(); i++) {
            LockSeatOrderReq.SeatOrderBos bos = new LockSeatOrderReq.SeatOrderBos();
            bos.seatNo = selectedSeats1.get(i).seatNo;
            bos.area_id = selectedSeats1.get(i).areaId;
            bos.lovestatus = String.valueOf(selectedSeats1.get(i).type);
            bos.seatCode = selectedSeats1.get(i).seatId;
            req.seatOrderBos.add(bos);
        }
        // The request is built directly with OkHttp: the body is the request serialized by Gson
        // and sent as JSON, and the user token goes in a "token" header.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(req));
        Request request = new Request.Builder()
                .url(CommConfig.URL_BASE + CommConfig.LOCKSEATORDER)
                .method("POST", body)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build();
        // enqueue delivers callbacks off the main thread, which is why the toast and navigation
        // are posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure only stops the loading indicator; no message is shown.
                stopLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                stopLoading();
                // The body is read once into a string and then parsed with fastjson.
                String responseStr = response.body().string();
                BaseBean bean = JSON.parseObject(responseStr, BaseBean.class);//解析数据
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                        // On code 200, data holds the order id, which is passed to the
                        // confirm-order screen as "orderid"; the server's msg is toasted for every
                        // reply.
                        if (bean.code == 200) {
                            String orderid = bean.data;
                            Intent intent = new Intent(mcontext, ActivityMoviecCnfirmOrder.class);
                            intent.putExtra("orderid", orderid);
                            startActivity(intent);
                        }
                    }
                });
            }
        });
    }

    /**
     * View holder shared by both lists (item_dycc rows and item_seatmsg rows); any id missing from
     * a layout leaves its field null.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {

        public TextView time, msg, price;
        public LinearLayout line;
        public ImageView close;

        public GoodsHolder(View view) {
            super(view);
            time = (TextView) view.findViewById(R.id.time);
            msg = (TextView) view.findViewById(R.id.msg);
            price = (TextView) view.findViewById(R.id.price);
            line = (LinearLayout) view.findViewById(R.id.line);
            close = (ImageView) view.findViewById(R.id.close);
        }
    }

    /**
     * Summary list of chosen seats, one row per element of selectedSeats1, each priced from the
     * loaded seat response.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mcontext).inflate(R.layout.item_seatmsg, parent, false);
            return new GoodsHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
            GoodsHolder holders = (GoodsHolder) holder;
            SeatData data = ActivityCinemaShowSeat.this.selectedSeats1.get(pos);
            holders.msg.setText(data.seatNo);
            // With area pricing, the price is found by matching the seat's areaId against each
            // area, and the last match wins. If no area matches, this bind sets no price text.
            if (!bean.data.show_info.area_price.isEmpty()) {
                for (int i = 0; i < areaPrices.size(); i++) {
                    if (areaPrices.get(i).area.equals(data.areaId)) {
                        holders.price.setText("¥" + areaPrices.get(i).price.payPrice);
                    }
                }
            } else {
                holders.price.setText("¥" + bean.data.show_info.retail_price);
            }
            // Tapping close passes this row's seat to seatView.itemclick.
            holders.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    seatView.itemclick(data);
                }
            });

        }

        /**
         * Returning the position makes every row its own view type, so holders are never reused
         * across positions.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return selectedSeats1 != null ? selectedSeats1.size() : 0;
        }
    }
}
