/*
 * Shows a paged list of nearby listings that the user can filter and sort. Rows come from the
 * server and include goods, at-home services and movies. initdata sets up the list and calls
 * getcityid, which turns the city name into an id and then calls getdata. getdata sends the page
 * number and all current filter fields, and writes the result into the shared `data` list that the
 * inner Adapter draws. The sort popup (showpx) and the area popup (getNearbyDistanceList) change
 * orderByNum, nearbyDistance or businessDistrict, reset `p` to 1 and reload. change() lets a
 * caller switch location, which runs the city lookup again.
 */
package com.jalvorio.androidx.newhome;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.GetBusinessDistrictByCityName;
import com.jalvorio.androidx.bean.NewHomePage;
import com.jalvorio.androidx.bean.getCityByCityName;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.FlowLayout;
import com.jalvorio.androidx.newhome.care.CareJsDetailNewActivity;
import com.jalvorio.androidx.user.ActivityMerchantBackground;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.jalvorio.androidx.util.DimensionConvert;
import com.jalvorio.androidx.util.LocationUtils;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Extends BaseFragment and overrides its initdata and initview hooks; mContext, used throughout,
 * is inherited rather than declared here.
 */
public class TCFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * One-based page number sent as pageNum. Load-more adds one, refresh and every filter or city
     * change set it back to 1, and onLoadFailed subtracts one when a later page fails. When it is
     * 1, a successful response replaces the list instead of appending to it.
     */
    private int p = 1;
    /**
     * Both start empty and are sent as-is. The area popup fills exactly one of the two with the
     * chosen name and empties the other, so that popup never leaves both set.
     */
    private String nearbyDistance = "";//距离
    private String businessDistrict = "";//位置
    /**
     * The sort popup maps its seven labels to "0" through "6", so "6" is also sent besides the
     * values listed here.
     */
    private String orderByNum = "0";//排序0智能排序(默认)1距离优先2好评优先3销量优先4低价优先5高价优先
    /**
     * Rows shared by getdata, which clears and fills it, and Adapter, which reads it by position.
     * Nothing else changes it, so the adapter must be notified after every write.
     */
    private List<NewHomePage.Data> data = new ArrayList<>();
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.img_fj)
    ImageView imgFj;
    @BindView(R.id.text_fj)
    TextView textFj;
    @BindView(R.id.line)
    LinearLayout line;
    /**
     * Holds the popup opened most recently. Each popup's item click calls dismiss on this field,
     * so it is overwritten each time either popup opens.
     */
    private PopupWindow mPop;
    /**
     * Sort labels added in initdata. showpx matches their exact text in a switch to pick
     * orderByNum, so any change to a label here needs the same change to its case there.
     */
    private List<String> strings = new ArrayList<>();
    @BindView(R.id.img_px)
    ImageView imgPx;
    @BindView(R.id.text_px)
    TextView textPx;
    @BindView(R.id.line_px)
    LinearLayout line_px;
    /**
     * Server id for city1. It stays empty until getcityid succeeds and is sent as cityId on every
     * search.
     */
    private String cityid = "";
    /**
     * The next five fields are the launch values read back from arguments. s1 is sent as goodItem
     * and categoriesType1 as module. lat1, lgt1 and city1 go both to the search and to the detail
     * screens the rows open.
     */
    private String s1;
    private String lat1;
    private String lgt1;
    private String city1;
    private String categoriesType1;
    @BindView(R.id.line_fj)
    LinearLayout line_fj;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;

    public TCFragment() {
    }

    /**
     * Stores the values in the fields and also in the arguments Bundle. The framework recreates
     * fragments through the no-argument constructor and restores only the arguments, and onCreate
     * reads the values back from there.
     */
    public TCFragment(String s, String lat, String lgt, String city, String categoriesType) {
        this.s1     = s;
        this.lat1   = lat;
        this.lgt1   = lgt;
        this.city1  = city;
        this.categoriesType1 =categoriesType;
        Bundle args = new Bundle();
        args.putString("s1", s1);
        args.putString("lat1", lat1);
        args.putString("lgt1", lgt1);
        args.putString("city1", city1);
        args.putString("categoriesType1", categoriesType1);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments to be set, as the five-argument constructor does. With none,
        // getArguments() returns null and this line throws.
        s1 = getArguments().getString("s1");
        lat1 = getArguments().getString("lat1");
        lgt1 = getArguments().getString("lgt1");
        city1 = getArguments().getString("city1");
        categoriesType1 = getArguments().getString("categoriesType1");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind fills every @BindView field and wires the @OnClick handler to this
        // view. Code that touches refreshLayout, recyclerView or the header views must run after
        // it.
        View  view =  inflater.inflate(R.layout.cssm_fragment,container,false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Changes the location and keeps sort and area choices. The new values also go into the
     * arguments so a recreated fragment keeps them. getcityid then resolves the new city and, if
     * it succeeds, reloads from page one.
     */
    public void change(String lat1, String lgt1, String city1){
        this.lat1 = lat1;
        this.lgt1 = lgt1;
        this.city1 = city1;
        getArguments().putString("lat1", lat1);
        getArguments().putString("lgt1", lgt1);
        getArguments().putString("city1", city1);
        getcityid(city1);
    }

    @Override
    public void initdata() {
        super.initdata();
        initRecyclerView();
        getcityid(city1);
        strings.add("智能排序");
        strings.add("距离优先");
        strings.add("好评优先");
        strings.add("销量优先");
        strings.add("低价优先");
        strings.add("高价优先");
        strings.add("新品上架");
    }

    /**
     * First of two requests: sends the city name and, on a 200 reply, saves the returned id and
     * starts the search. A non-200 reply only shows the server's msg. onError does nothing, so the
     * list keeps what it showed before.
     */
    private void getcityid(String s) {
        OkHttpUtils.get().url(CommConfig.URL_BASE+CommConfig.GETCITYBUCITYNAME).addParams("cityName", s).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String str, int id) {
                if (str == null) {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                } else {
                    // JSON.parseObject turns the body into a getCityByCityName bean. Only code 200
                    // counts as success here.
                    getCityByCityName bean = JSON.parseObject(str.toString(), getCityByCityName.class);
                    if (bean.code == 200) {
                        // cityid must be set before getdata runs, because getdata reads the field.
                        // Setting p to 1 makes the new city's results replace the old list instead
                        // of adding to it.
                        cityid = bean.data.id;
                        p = 1;
                        getdata();
                    } else {
                        Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void getdata(){
        // Used for the first load, pull-to-refresh, load-more and every filter change. Each time
        // it sends the current fields (area, distance, sort, page `p`, page size 20), so the
        // caller only changes the state and then calls it. Whether rows replace or extend `data`
        // depends only on `p`.
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE+CommConfig.LOCALSEARCH)
                .addParams("businessDistrict",businessDistrict)
                .addParams("city",city1)
                .addParams("cityId",cityid)
                .addParams("lat",lat1)
                .addParams("lgt",lgt1)
                .addParams("module",categoriesType1)
                .addParams("nearbyDistance",nearbyDistance)
                .addParams("orderByNum",orderByNum)
                .addParams("goodItem",s1)
                .addParams("pageNum", String.valueOf(p))
                .addParams("pageSize","20")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure goes through onLoadFailed so both spinners stop and a
                        // failed later page is asked for again on the next load-more.
                        onLoadFailed();
                        Toast.makeText(mContext, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String str, int id) {
                        if (str == null) {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        } else {
                            NewHomePage bean = JSON.parseObject(str.toString(), NewHomePage.class);
                            if (bean.code == 200) {
                                // An empty or missing page tells the footer there is no more data.
                                // This runs for page 1 as well as later pages.
                                if (bean.data == null || bean.data.size() == 0) {
                                    if (refreshLayout != null)
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                // The list is cleared only when page 1 succeeds, so a failed
                                // refresh keeps the old rows. Example: p=1 with 0 rows empties the
                                // list and shows the no-data image and the button; p=3 with 20
                                // rows appends them, so 40 rows become 60.
                                if (p == 1) {
                                    data.clear();
                                    if (bean.data == null || bean.data.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                        btn.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Any non-empty page hides the empty-state views again, so they
                                // disappear as soon as results arrive.
                                if(bean.data != null && bean.data.size() > 0){
                                    tvNoData.setVisibility(View.GONE);
                                    btn.setVisibility(View.GONE);
                                    data.addAll(bean.data);
                                }
                                // Both finish calls run whatever was in progress. Calling the one
                                // that was not running has no visible effect.
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                // listAdapter is null only if initRecyclerView has not run.
                                // notifyDataSetChanged rebinds every visible row, because rows may
                                // have been both cleared and added.
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    initRecyclerView();
                                }
                            } else {
                                // A non-200 reply is treated like a network error: the page is
                                // rolled back and the server's msg is shown.
                                onLoadFailed();
                                Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Stops both spinners and moves a load-more page back so that it is requested again.
     */
    private void onLoadFailed() {
        // Undoes the p++ done by load-more, so the same page is asked for again; page 1 is never
        // reduced to 0. Example: load-more moves p from 2 to 3 and fails, p returns to 2, and the
        // next pull asks for page 3 again.
        if (p > 1) {
            p--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Created in initRecyclerView. getdata checks it for null before notifying.
     */
    private Adapter listAdapter;

    @Override
    public View initview() {
        return null;
    }

    /**
     * Each call creates a new Adapter and registers the header, footer and listener again. Both
     * pull directions are enabled, and the listener below only changes `p` before calling getdata.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page before the request, so pageNum asks for it. onLoadFailed
                // moves it back if the request fails.
                p++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Setting page 1 makes the response clear `data` first, so a refresh replaces the
                // list rather than appending to it.
                p = 1;
                getdata();
            }
        });
    }

    /**
     * Draws the fragment's `data` list directly by position. Every row uses Adapter's own
     * GoodsHolder, whatever its layout. Each bind branch touches only the views that its layout
     * provides.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Distinct view-type ids, chosen freely. onCreateViewHolder and onBindViewHolder switch on
         * them to pick the layout and the binding.
         */
        private static final int MS = 551;
        private static final int JD = 552;
        private static final int TC = 553;
        private static final int SM = 554;
        private static final int DY = 555;

        @Override
        public int getItemViewType(int position) {
            // Chooses the layout from module and the video fields. For modules 1 and 3–7, JD is
            // used only for a portrait video with a cover; anything else uses MS. Module 2 is the
            // reverse: MS only for a landscape video (isPortraitVideo 0) with a cover, otherwise
            // JD. Module 9 is DY and every other module, such as 21–26, is SM. Example: module 4
            // with a cover and isPortraitVideo 1 gives JD; module 2 with an empty videoPicUrl
            // gives JD.
            switch (data.get(position).module){
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    if(!data.get(position).videoPicUrl.isEmpty()&&data.get(position).isPortraitVideo==1) {
                        return JD;
                    }else {
                        return MS;
                    }
                case 2:
                    if(!data.get(position).videoPicUrl.isEmpty()&&data.get(position).isPortraitVideo==0) {
                        return MS;
                    }else {
                        return JD;
                    }
                case 9:
                    return DY;
                default:
                        return SM;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // MS and TC share item_ms, and any type not listed falls through to item_sm. All
            // branches wrap the view in the same holder class.
            RecyclerView.ViewHolder holder;
            View view;
            if (viewType == MS) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_ms, parent, false);
                holder = new GoodsHolder(view);
            } else if (viewType == JD) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_jd, parent, false);
                holder = new GoodsHolder(view);
            } else if (viewType == TC) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_ms, parent, false);
                holder = new GoodsHolder(view);
            } else if (viewType == DY) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_dy, parent, false);
                holder = new GoodsHolder(view);
            } else{
                view = LayoutInflater.from(mContext).inflate(R.layout.item_sm, parent, false);
                holder = new GoodsHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            NewHomePage.Data data1 = data.get(position);
            // The placeholder is shown in the image view while Glide loads the real picture.
            RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            // The holder's view type equals what getItemViewType returned for this row, so each
            // branch binds only the views that its layout inflated.
            switch (holder.getItemViewType()) {
                case MS:
                case JD:
                case TC:
                    goodsHolder.remark.setText(data1.comment);

                    // Visibility is set in both branches because holders are recycled. Without the
                    // else, a remark hidden for an earlier row would stay hidden when this row has
                    // one.
                    if (data1.comment.isEmpty()) {
                        goodsHolder.remark.setVisibility(View.GONE);
                    } else {
                        goodsHolder.remark.setVisibility(View.VISIBLE);
                    }

                    // salePrice is shown as-is. Distance gets a prefix and a "km" suffix, and the
                    // sales count gets a prefix.
                    goodsHolder.je.setText(data1.salePrice + "");
                    goodsHolder.jl.setText("距您" + data1.distance + "km");
                    goodsHolder.sales_num.setText("已售" + data1.saleNum);
                    // Rows with a video cover show that cover and the play icon. Rows without one
                    // show picUrl and hide the icon. The same test decides where a tap goes below.
                    if (AppUtils.toString(data1.videoPicUrl).isEmpty()) {
                        Glide.with(mContext).asBitmap().load(data1.picUrl).apply(requestOptions).into(goodsHolder.img);
                        goodsHolder.play.setVisibility(View.GONE);
                    } else {
                        Glide.with(mContext).asBitmap().load(data1.videoPicUrl).apply(requestOptions).into(goodsHolder.img);
                        goodsHolder.play.setVisibility(View.VISIBLE);
                    }

                    goodsHolder.title.setText(data1.goodsName);
                    // The click target follows the same video rule. Without a video it opens the
                    // goods detail with goodsId. With a video it opens the player with videoId and
                    // this fragment's location.
                    goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (AppUtils.toString(data1.videoPicUrl).isEmpty()) {
                                Intent intent4 = new Intent(mContext, ActivityTCDetail.class);
                                intent4.putExtra("MALLITEMID", data1.goodsId);
                                mContext.startActivity(intent4);
                            } else {
                                Intent intent3 = new Intent(mContext, VideoPlayWHTDActivity.class);
                                intent3.putExtra("videoId", data1.videoId);
                                intent3.putExtra("lat", lat1);
                                intent3.putExtra("lgt", lgt1);
                                intent3.putExtra("city", city1);
                                startActivity(intent3);
                            }
                        }
                    });

                    // The flow layout is cleared first because a recycled holder still holds the
                    // previous row's label chips.
                    goodsHolder.flowlayout.removeAllViews();
                    if(data1.labelList != null) {
                        for (int i1 = 0; i1 < data1.labelList.size(); i1++) {
                            TextView textView = buildLabel(data1.labelList.get(i1));
                            textView.setTextSize(10);
                            goodsHolder.flowlayout.addView(textView);
                        }
                    }
                    // With at least one label, line2 is shown and line hidden; otherwise it is the
                    // reverse. Both are set every time because holders are recycled.
                    if(data1.labelList != null && data1.labelList.size() > 0){
                        goodsHolder.line.setVisibility(View.GONE);
                        goodsHolder.line2.setVisibility(View.VISIBLE);
                    }else {
                        goodsHolder.line.setVisibility(View.VISIBLE);
                        goodsHolder.line2.setVisibility(View.GONE);
                    }
                    // Opens a two-choice navigation dialog for this row. The first choice calls
                    // LocationUtils.opengd and the second calls openbd. Both get the row's name
                    // and its lat and lgt as strings.
                    goodsHolder.dh.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v){
                            // The onItemClick position indexes this array, so the equals test
                            // below picks which LocationUtils method runs.
                            String[] items = {"高德地图", "百度地图"};//创建item
                            new CircleDialog.Builder(getActivity())
                                    .configDialog(new ConfigDialog() {
                                        @Override
                                        public void onConfig(DialogParams params) {
                                            params.animStyle = R.style.dialogWindowAnim;
                                        }
                                    })
                                    .setTitle("选择导航")
                                    .setTitleColor(Color.BLUE)
                                    .setItems(items, new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            if (items[position].equals("高德地图")){
                                                LocationUtils.opengd(mContext,data1.name,String.valueOf(data1.lat),String.valueOf(data1.lgt));
                                            }else {
                                                LocationUtils.openbd(mContext,data1.name,String.valueOf(data1.lat),String.valueOf(data1.lgt));
                                            }
                                        }
                                    })
                                    .setNegative("取消", null)
                                    .configNegative(new ConfigButton(){

                                        @Override
                                        public void onConfig(ButtonParams params) {
                                            params.textColor = Color.RED;//按钮文字颜色
                                        }
                                    })
                                    .show();
                        }});
                    break;
                // Service-provider rows draw differently from goods. The image falls back to photo
                // instead of picUrl, the title comes from name, the grade is shown as text and as
                // stars, and module decides the tap target and the type label.
                case SM:
                    goodsHolder.remark.setText(data1.comment);

                    if (data1.comment.isEmpty()) {
                        goodsHolder.remark.setVisibility(View.GONE);
                    } else {
                        goodsHolder.remark.setVisibility(View.VISIBLE);
                    }

                    goodsHolder.je.setText(data1.salePrice + "");
                    goodsHolder.jl.setText("距您" + data1.distance + "km");

                    if (AppUtils.toString(data1.videoPicUrl).isEmpty()) {
                        Glide.with(mContext).asBitmap().load(data1.photo).apply(requestOptions).into(goodsHolder.img);
                        goodsHolder.play.setVisibility(View.GONE);
                    } else {
                        Glide.with(mContext).asBitmap().load(data1.videoPicUrl).apply(requestOptions).into(goodsHolder.img);
                        goodsHolder.play.setVisibility(View.VISIBLE);
                    }

                    goodsHolder.title.setText(data1.name);
                    // The raw grade string is shown unchanged. The star count below is derived
                    // from the same string.
                    goodsHolder.pf.setText(data1.chefGrade);
                    goodsHolder.dw.setText("/ " + data1.salePriceName);

                    // 评分四舍五入后决定显示几颗星
                    double fDouble1 = (data1.chefGrade == null || data1.chefGrade.isEmpty()) ? 0 : Double.parseDouble(data1.chefGrade);
                    // Rounds half up to a whole star count: "4.5" gives 5, "3.4" gives 3 and "2.5"
                    // gives 3. A missing or empty grade counts as 0; any other grade that is not
                    // a number makes parseDouble throw. A rounded value outside 1 to 5 matches no
                    // case below, and the star visibilities are left as they were.
                    BigDecimal bigDecimal1 = new BigDecimal(fDouble1);
                    // With scale 0, doubleValue is a whole number, so the int cast drops nothing.
                    int rating1 = (int) (bigDecimal1.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue());

                    // Every case sets all five stars, because a recycled holder keeps the previous
                    // row's star state. Example: rating 3 shows stars 1–3 and hides 4 and 5.
                    switch (rating1) {
                        case 1:
                            goodsHolder.star1.setVisibility(View.VISIBLE);
                            goodsHolder.star2.setVisibility(View.GONE);
                            goodsHolder.star3.setVisibility(View.GONE);
                            goodsHolder.star4.setVisibility(View.GONE);
                            goodsHolder.star5.setVisibility(View.GONE);
                            break;
                        case 2:
                            goodsHolder.star1.setVisibility(View.VISIBLE);
                            goodsHolder.star2.setVisibility(View.VISIBLE);
                            goodsHolder.star3.setVisibility(View.GONE);
                            goodsHolder.star4.setVisibility(View.GONE);
                            goodsHolder.star5.setVisibility(View.GONE);
                            break;
                        case 3:
                            goodsHolder.star1.setVisibility(View.VISIBLE);
                            goodsHolder.star2.setVisibility(View.VISIBLE);
                            goodsHolder.star3.setVisibility(View.VISIBLE);
                            goodsHolder.star4.setVisibility(View.GONE);
                            goodsHolder.star5.setVisibility(View.GONE);
                            break;
                        case 4:
                            goodsHolder.star1.setVisibility(View.VISIBLE);
                            goodsHolder.star2.setVisibility(View.VISIBLE);
                            goodsHolder.star3.setVisibility(View.VISIBLE);
                            goodsHolder.star4.setVisibility(View.VISIBLE);
                            goodsHolder.star5.setVisibility(View.GONE);
                            break;
                        case 5:
                            goodsHolder.star1.setVisibility(View.VISIBLE);
                            goodsHolder.star2.setVisibility(View.VISIBLE);
                            goodsHolder.star3.setVisibility(View.VISIBLE);
                            goodsHolder.star4.setVisibility(View.VISIBLE);
                            goodsHolder.star5.setVisibility(View.VISIBLE);
                            break;

                    }

                    // Cleared for the same recycling reason as the label chips. The chips here
                    // come from chefDishesList instead of labelList.
                    goodsHolder.flowlayout.removeAllViews();
                    if(data1.chefDishesList != null) {
                        for (int i1 = 0; i1 < data1.chefDishesList.size(); i1++) {
                            TextView textView = buildLabel(data1.chefDishesList.get(i1));
                            textView.setTextSize(10);
                            goodsHolder.flowlayout.addView(textView);
                        }
                    }

                    // Module sets both the tap target and the smtype label. Video rows in each
                    // case open the player with videoId. Non-video rows pass chefId as "id" plus
                    // location, but the extras differ: module 22 sends no city or title, and
                    // module 24 sends no image.
                    switch (data1.module){
                        case 21:
                            goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                   if (AppUtils.toString(data1.videoPicUrl).isEmpty()) {
                                        Intent intent1 = new Intent(mContext, ActivityNewHomeSCDetail.class);
                                        intent1.putExtra("title", data1.name);
                                        intent1.putExtra("img", data1.photo);
                                        intent1.putExtra("id", data1.chefId);
                                        intent1.putExtra("lat", lat1);
                                        intent1.putExtra("lgt", lgt1);
                                        intent1.putExtra("city", city1);
                                        startActivity(intent1);
                                    }else {
                                        Intent intent = new Intent(mContext, VideoPlayWHTDActivity.class);
                                        intent.putExtra("videoId", data1.videoId);
                                        intent.putExtra("lat", lat1);
                                        intent.putExtra("lgt", lgt1);
                                        intent.putExtra("city", city1);
                                        startActivity(intent);
                                    }
                                }
                            });
                            // Type label for module 21. Each case below sets its own label text
                            // next to its click listener.
                            goodsHolder.smtype.setText("私厨上门");
                            break;
                        case 22:
                            goodsHolder.itemView.setOnClickListener(new View.OnClickListener(){
                                @Override
                                public void onClick(View v) {
                                    if (AppUtils.toString(data1.videoPicUrl).isEmpty()) {
                                        Intent intent2 = new Intent(mContext, CareJsDetailNewActivity.class);
                                        intent2.putExtra("id", data1.chefId);
                                        intent2.putExtra("lat", lat1);
                                        intent2.putExtra("lgt", lgt1);
                                        startActivity(intent2);
                                    }else {
                                        Intent intent = new Intent(mContext, VideoPlayWHTDActivity.class);
                                        intent.putExtra("videoId", data1.videoId);
                                        intent.putExtra("lat", lat1);
                                        intent.putExtra("lgt", lgt1);
                                        intent.putExtra("city", city1);
                                        startActivity(intent);
                                    }
                                }
                            });
                            goodsHolder.smtype.setText("康养上门");
                            break;
                        case 23:
                            goodsHolder.itemView.setOnClickListener(new View.OnClickListener(){
                                @Override
                                public void onClick(View v) {
                                    if (AppUtils.toString(data1.videoPicUrl).isEmpty()) {
                                        Intent intent = new Intent(mContext, ActivityNewHomeJZDetail.class);
                                        intent.putExtra("title", data1.name);
                                        intent.putExtra("img", data1.photo);
                                        intent.putExtra("id", data1.chefId);
                                        intent.putExtra("lat", lat1);
                                        intent.putExtra("lgt", lgt1);
                                        intent.putExtra("city", city1);
                                        startActivity(intent);
                                    }else {
                                        Intent intent = new Intent(mContext, VideoPlayWHTDActivity.class);
                                        intent.putExtra("videoId", data1.videoId);
                                        intent.putExtra("lat", lat1);
                                        intent.putExtra("lgt", lgt1);
                                        intent.putExtra("city", city1);
                                        startActivity(intent);
                                    }
                                }
                            });
                            goodsHolder.smtype.setText("保洁上门");
                            break;
                        case 25:
                            goodsHolder.itemView.setOnClickListener(new View.OnClickListener(){
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            goodsHolder.smtype.setText("陪护上门");
                            break;
                        case 26:
                            goodsHolder.itemView.setOnClickListener(new View.OnClickListener(){
                                @Override
                                public void onClick(View v) {
                                    if (AppUtils.toString(data1.videoPicUrl).isEmpty()) {
                                        Intent intent = new Intent(mContext, ActivityNewHomeWXDetail.class);
                                        intent.putExtra("title", data1.name);
                                        intent.putExtra("img", data1.photo);
                                        intent.putExtra("id", data1.chefId);
                                        intent.putExtra("lat", lat1);
                                        intent.putExtra("lgt", lgt1);
                                        intent.putExtra("city", city1);
                                        startActivity(intent);
                                    }else {
                                        Intent intent = new Intent(mContext, VideoPlayWHTDActivity.class);
                                        intent.putExtra("videoId", data1.videoId);
                                        intent.putExtra("lat", lat1);
                                        intent.putExtra("lgt", lgt1);
                                        intent.putExtra("city", city1);
                                        startActivity(intent);
                                    }
                                }
                            });
                            goodsHolder.smtype.setText("维修上门");
                            break;
                        case 24:
                            goodsHolder.itemView.setOnClickListener(new View.OnClickListener(){
                                @Override
                                public void onClick(View v) {
                                    if (AppUtils.toString(data1.videoPicUrl).isEmpty()) {
                                        Intent intent = new Intent(mContext, ActivityNewHomeYYBJ.class);
                                        intent.putExtra("title", data1.name);
                                        intent.putExtra("id", data1.chefId);
                                        intent.putExtra("lat", lat1);
                                        intent.putExtra("lgt", lgt1);
                                        intent.putExtra("city", city1);
                                        startActivity(intent);
                                    }else {
                                        Intent intent = new Intent(mContext, VideoPlayWHTDActivity.class);
                                        intent.putExtra("videoId", data1.videoId);
                                        intent.putExtra("lat", lat1);
                                        intent.putExtra("lgt", lgt1);
                                        intent.putExtra("city", city1);
                                        startActivity(intent);
                                    }
                                }
                            });
                            goodsHolder.smtype.setText("搬家上门");
                            break;
                    }
                    break;
                // Movie rows: remark shows the release date with a suffix, je shows movieGrade,
                // sales_num shows the want-to-see count, and the poster always comes from picUrl
                // with no play icon.
                case DY:
                    goodsHolder.remark.setText(data1.moviePublishDate + "上映");
                    goodsHolder.title.setText(data1.goodsName);

                    goodsHolder.je.setText(data1.movieGrade);
                    // An empty grade turns fen into a no-rating label in the muted colour.
                    // Otherwise fen is the score suffix in red. The colour is set in both branches
                    // because holders are recycled.
                    if (data1.movieGrade.isEmpty()) {
                        goodsHolder.fen.setText("暂无评分");
                        goodsHolder.fen.setTextColor(getResources().getColor(R.color.shouyiwenzi));
                    } else {
                        goodsHolder.fen.setText("分");
                        goodsHolder.fen.setTextColor(getResources().getColor(R.color.red));
                    }
                    goodsHolder.sales_num.setText(data1.movieLike + "人想看");
                    Glide.with(mContext).asBitmap().load(data1.picUrl).apply(requestOptions).into(goodsHolder.img);

                    goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // goodsId is passed as filmId, together with this fragment's location.
                            Intent intent = new Intent(mContext, ActivityMovieInfoAndShow.class);
                            intent.putExtra("lat", lat1);
                            intent.putExtra("lgt", lgt1);
                            intent.putExtra("city", city1);
                            intent.putExtra("filmId", data1.goodsId);
                            startActivity(intent);
                        }
                    });
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list, so the adapter draws nothing instead of throwing.
            return data != null ? data.size() : 0;
        }

        /**
         * Looks up every view id any of the four row layouts might contain. findViewById returns
         * null for ids missing from the inflated layout, so each field is only safe to use in the
         * bind branch for its own layout.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title, dw, jl, remark, smtype, je, pf, sales_num, dh, fen;
            public RoundedImageView img;
            public ImageView star1, star2, star3, star4, star5, play;

            public FlowLayout flowlayout;
            public LinearLayout line, line2;

            public GoodsHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                dw = itemView.findViewById(R.id.dw);
                jl = itemView.findViewById(R.id.jl);
                remark = itemView.findViewById(R.id.remark);
                smtype = itemView.findViewById(R.id.smtype);
                img = itemView.findViewById(R.id.img);
                je = itemView.findViewById(R.id.je);
                sales_num = itemView.findViewById(R.id.sales_num);
                pf = itemView.findViewById(R.id.pf);

                star1 = itemView.findViewById(R.id.star1);
                star2 = itemView.findViewById(R.id.star2);
                star3 = itemView.findViewById(R.id.star3);
                star4 = itemView.findViewById(R.id.star4);
                star5 = itemView.findViewById(R.id.star5);
                play = itemView.findViewById(R.id.play);

                flowlayout = itemView.findViewById(R.id.flowlayout);
                line = itemView.findViewById(R.id.line);
                line2 = itemView.findViewById(R.id.line2);
                dh = itemView.findViewById(R.id.dh);
                fen = itemView.findViewById(R.id.fen);
            }
        }
    }

    /**
     * Builds one label chip: 10sp orange text, 6dp by 2dp padding, 10px right and bottom margins,
     * and the hot_search_bg background. Callers then call setTextSize(10), whose default unit is
     * also sp, so the size stays the same.
     */
    private TextView buildLabel(String labelName) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Margins are raw pixels, while padding goes through dpToPx. Example: on a density-3
        // screen the 6dp side padding becomes 18px, but the margin stays 10px.
        layoutParams.setMargins(0, 0, 10, 10);
        TextView tv = new TextView(mContext);
        tv.setText(labelName);
        tv.setTextColor(0xFFFD7826);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tv.setPadding(
                (int) dpToPx(6),
                (int) dpToPx(2),
                (int) dpToPx(6),
                (int) dpToPx(2)
        );
        tv.setLayoutParams(layoutParams);
        tv.setBackgroundResource(R.drawable.hot_search_bg);
        tv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }
        );
        return tv;
    }

    /**
     * Converts dp to pixels using the display density. Example: density 2.0 turns 6dp into 12px
     * and 2dp into 4px.
     */
    private float dpToPx(float dp) {
        DisplayMetrics r = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r);
    }

    /**
     * ButterKnife wires this to three views. The sort popup opens at once. The area popup opens
     * only after its network request returns successfully.
     */
    @OnClick({R.id.line_fj, R.id.line_px, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.line_fj:
                getNearbyDistanceList();

                break;
            case R.id.line_px:
                showpx();

                break;
            case R.id.btn:

                // Without login info it opens the login screen for a result with request code
                // 2002. Otherwise it goes straight to the merchant screen. This button is shown
                // only when page 1 comes back empty.
                if (!JalvorioApplication.checkLoginInfo()) {
                    Intent intent1 = new Intent(mContext, ActivityUserLogin.class);
                    startActivityForResult(intent1, 2002);
                } else {
                    Intent intent = new Intent(mContext, ActivityMerchantBackground.class);
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * Builds the sort popup from tcfl_pop. It hides the left list and fills the right list with
     * `strings`. The current choice is found by comparing each label with textPx's text.
     */
    private void showpx() {
        View   view = View.inflate(mContext, R.layout.tcfl_pop, null);
        RecyclerView recyclerView1 =  view.findViewById(R.id.recyclerView1);
        RecyclerView recyclerView2 =  view.findViewById(R.id.recyclerView2);
        recyclerView1.setVisibility(View.GONE);
        recyclerView2.setVerticalScrollBarEnabled(false);
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view2 = LayoutInflater.from(mContext).inflate(R.layout.item_tcfl, parent, false);
                // Uses the fragment-level GoodsHolder, not Adapter's, because this anonymous
                // adapter lives outside Adapter. Only title and img are touched.
                return new GoodsHolder(view2);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                GoodsHolder goodsHolder = (GoodsHolder) holder;
                String s = strings.get(position);
                goodsHolder.title.setText(s);
                goodsHolder.img.setVisibility(View.GONE);
                // img is hidden just above and shown again only for the label that matches the
                // header text, so a recycled row never keeps a stale check mark.
                if (textPx.getText().toString().equals(s)) {
                    goodsHolder.img.setVisibility(View.VISIBLE);
                    goodsHolder.title.setTextColor(getResources().getColor(R.color.orderzi));
                } else {
                    goodsHolder.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                }
                goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textPx.setText(s);
                        // Maps the tapped label to the sort code; for example "销量优先" gives "3". A
                        // label with no case here keeps the previous orderByNum, so this switch
                        // and `strings` must stay in step.
                        switch (s) {
                            case "智能排序":
                                orderByNum = "0";
                                break;
                            case "距离优先":
                                orderByNum = "1";
                                break;
                            case "好评优先":
                                orderByNum = "2";
                                break;
                            case "销量优先":
                                orderByNum = "3";
                                break;
                            case "低价优先":
                                orderByNum = "4";
                                break;
                            case "高价优先":
                                orderByNum = "5";
                                break;
                            case "新品上架":
                                orderByNum = "6";
                                break;
                        }
                        // Switches the sort header to its active style. Nothing in this class
                        // switches it back.
                        line_px.setBackground(getResources().getDrawable(R.drawable.stroke_fen));
                        textPx.setTextColor(getResources().getColor(R.color.orderzi));
                        imgPx.setImageDrawable(getResources().getDrawable(R.mipmap.xjb_o));
                        // Resets to page one before reloading so the newly sorted results replace
                        // the list. The popup is then closed through mPop.
                        p = 1;
                        getdata();
                        mPop.dismiss();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return strings != null ? strings.size() : 0;
            }
        });

        // Full width and 400dp high, converted by DimensionConvert. Because it is focusable and
        // outside-touchable, a tap outside closes it. It opens below `line`.
        mPop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, DimensionConvert.dip2px(mContext, 400));
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        mPop.showAsDropDown(line);
    }

    /**
     * Asks for the city's areas each time the area header is tapped and builds the popup only on a
     * 200 reply. The left list shows areas. The right list shows the districts of whichever area
     * has `islect` set.
     */
    private void getNearbyDistanceList() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE+CommConfig.GETBUSINESSDISTRICTBYCITYNAME)
                .addParams("cityName", city1)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String str, int id) {
                        if (str == null) {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        } else {
                            GetBusinessDistrictByCityName bean1 = JSON.parseObject(str.toString(), GetBusinessDistrictByCityName.class);
                            if (bean1.code == 200) {
                                // 默认选中第一个区域
                                if(bean1.data.size()>0) {
                                    // The first area is marked so the right list has content when
                                    // the popup opens. With no areas nothing is marked and both
                                    // lists stay empty.
                                    bean1.data.get(0).islect = true;
                                }
                                View view = View.inflate(mContext, R.layout.tcfl_pop, null);
                                RecyclerView recyclerView1 = view.findViewById(R.id.recyclerView1);
                                RecyclerView recyclerView2 = view.findViewById(R.id.recyclerView2);
                                recyclerView1.setVerticalScrollBarEnabled(false);
                                recyclerView1.setHasFixedSize(true);
                                recyclerView1.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View view2 = LayoutInflater.from(mContext).inflate(R.layout.item_province, parent, false);
                                        return new GoodsHolder(view2);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        GoodsHolder goodsHolder = (GoodsHolder) holder;
                                        // The right list's adapter is installed while binding the
                                        // selected left row. Because of that, the right list
                                        // always shows the districts of the area most recently
                                        // bound as selected.
                                        GetBusinessDistrictByCityName.Data data1 = bean1.data.get(position);
                                        goodsHolder.title.setText(data1.areaName);
                                        if (data1.islect) {
                                            goodsHolder.title.setTextColor(getResources().getColor(R.color.orderzi));
                                            goodsHolder.title.setBackgroundColor(getResources().getColor(R.color.white));
                                            recyclerView2.setVerticalScrollBarEnabled(false);
                                            recyclerView2.setHasFixedSize(true);
                                            recyclerView2.setAdapter(new RecyclerView.Adapter() {
                                                @NonNull
                                                @Override
                                                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                                    View view2 = LayoutInflater.from(mContext).inflate(R.layout.item_tcfl, parent, false);
                                                    return new GoodsHolder(view2);
                                                }

                                                @Override
                                                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                                    GoodsHolder goodsHolder = (GoodsHolder) holder;
                                                    GetBusinessDistrictByCityName.Data.BusinessDistrictList businessDistrictList = data1.businessDistrictList.get(position);
                                                    goodsHolder.title.setText(businessDistrictList.name);
                                                    // A district is checked when its name equals the
                                                    // area header's current text, which is the last
                                                    // district chosen.
                                                    if (textFj.getText().toString().equals(businessDistrictList.name)) {
                                                        goodsHolder.img.setVisibility(View.VISIBLE);
                                                        goodsHolder.title.setTextColor(getResources().getColor(R.color.orderzi));
                                                    } else {
                                                        goodsHolder.img.setVisibility(View.GONE);
                                                        goodsHolder.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                                    }
                                                    goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            textFj.setText(businessDistrictList.name);
                                                            // An area named exactly "附近" holds distance choices.
                                                            // For it, the chosen name goes to nearbyDistance and
                                                            // businessDistrict is cleared. Any other area does
                                                            // the reverse, so only one of the two filters is
                                                            // sent with a value.
                                                            if(data1.areaName.equals("附近")){
                                                                nearbyDistance = businessDistrictList.name;
                                                                businessDistrict = "";
                                                            }else {
                                                                businessDistrict = businessDistrictList.name;
                                                                nearbyDistance = "";
                                                            }
                                                            line_fj.setBackground(getResources().getDrawable(R.drawable.stroke_fen));
                                                            textFj.setTextColor(getResources().getColor(R.color.orderzi));
                                                            imgFj.setImageDrawable(getResources().getDrawable(R.mipmap.xjb_o));
                                                            // Same as the sort popup: reload from page one so
                                                            // the filtered results replace the list, then close.
                                                            p =1;
                                                            getdata();
                                                            mPop.dismiss();
                                                        }
                                                    });
                                                }

                                                @Override
                                                public int getItemCount() {
                                                    return data1.businessDistrictList != null ? data1.businessDistrictList.size() : 0;
                                                }
                                            });
                                        } else {
                                            goodsHolder.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                            goodsHolder.title.setBackgroundColor(getResources().getColor(R.color.whitesmoke));
                                        }
                                        goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Clears every flag before marking the tapped one,
                                                // so exactly one area is selected.
                                                // notifyDataSetChanged then rebinds all rows, and
                                                // the selected row's bind swaps in that area's
                                                // right-list adapter.
                                                for (int i1 = 0; i1 < bean1.data.size(); i1++) {
                                                    bean1.data.get(i1).islect = false;
                                                }
                                                data1.islect = true;
                                                notifyDataSetChanged();
                                            }
                                        });
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return bean1.data != null ? bean1.data.size() : 0;
                                    }
                                });

                                // Same size, dismissal rules and anchor as the sort popup. mPop is
                                // overwritten so the district click above can close this one.
                                mPop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, DimensionConvert.dip2px(mContext, 400));
                                mPop.setOutsideTouchable(true);
                                mPop.setFocusable(true);
                                mPop.showAsDropDown(line);

                            } else {
                                // On a non-200 reply no popup is built and only the server's msg
                                // is shown.
                                Toast.makeText(mContext, bean1.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Row holder for the popup lists. Inside Adapter this name refers to Adapter's own
     * GoodsHolder, which hides this one. It looks up ids from several item layouts, and any id
     * missing from the inflated layout leaves its field null. The popups here use only title and
     * img.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView img, gb;
        public LinearLayout line_add;
        public RecyclerView recyclerView;
        public TextView price, yj, name, pz;
        public GoodsHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            yj = itemView.findViewById(R.id.yj);
            price = itemView.findViewById(R.id.price);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            line_add = itemView.findViewById(R.id.line_add);
            gb = itemView.findViewById(R.id.gb);
            title = itemView.findViewById(R.id.title);
            pz = itemView.findViewById(R.id.pz);
            img = itemView.findViewById(R.id.img);
        }
    }
}
