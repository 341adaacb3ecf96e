/*
 * Runs a keyword search over home-page items and shows the results in a list that supports
 * pull-to-refresh and load-more. At startup the screen takes the keyword from the launching
 * intent, asks for location permission and reads a device position. The first search is sent once
 * reverse geocoding finishes or fails, or when the permission is refused. Each request goes
 * through getdata, which reads the shared page counter p, the coordinate strings and the keyword
 * box, then merges the reply into the data list that the inner Adapter draws. The adapter picks a
 * row layout from each item's module number and binds prices, distances, images, labels and stars.
 * It also sets click targets that open detail, video, movie or navigation screens.
 */
package com.jalvorio.androidx.newhome;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.NewHomePage;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.FlowLayout;
import com.jalvorio.androidx.newhome.care.CareJsDetailNewActivity;
import com.jalvorio.androidx.util.LocationUtils;
import com.jalvorio.androidx.util.SPUtils;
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

public class ActivityNewHomeSearch extends BaseActivity {

    /**
     * These views are filled by ButterKnife in onCreate and can be used only after bind has run.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.ed_keyword)
    EditText edKeyword;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.qx)
    TextView qx;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Created in initRecyclerView. getdata calls notifyDataSetChanged only when this is set, and
     * otherwise builds the list first.
     */
    private Adapter listAdapter;
    /**
     * Sent unchanged as the orderByNum query parameter; nothing in this screen changes it.
     */
    private String orderByNum = "1";
    /**
     * One-based page number of the latest request. Load-more raises it before calling getdata.
     * Refresh, a new keyword search and the clear button reset it to 1. Failed requests step it
     * back so the same page is asked for again.
     */
    private int p = 1;

    /**
     * Backs the adapter: getItemCount, getItemViewType and onBindViewHolder all index into this
     * list. A page-1 reply replaces its contents and later pages append to it.
     */
    private List<NewHomePage.Data> data = new ArrayList<>();

    /**
     * Kept as strings because they go straight into query parameters and intent extras. They stay
     * empty until initLocation stores a position, and until then the server receives empty lat and
     * lgt values.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * Filled from the geocoded locality and passed only to the detail, video and movie screens.
     * The search request takes its city from stored preferences instead.
     */
    private String city = "";

    /**
     * Sets up the screen in a fixed order: layout and binding, the keyword box, the list and
     * refresh listeners, then the location permission step that leads to the first search.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come after setContentView, because the bound views are looked up in the
        // layout that was just set.
        setContentView(R.layout.activity_new_home_search);
        ButterKnife.bind(this);
        // A keyword passed by the calling screen is shown in the box and used by the first
        // request. A missing extra leaves the box empty.
        edKeyword.setText(getIntent().getStringExtra("KEYWORDS"));

        edKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard search action starts a query. An empty box shows a toast and
                // returns true, so the action is consumed without a request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (edKeyword.getText().toString().length() == 0) {
                        Toast.makeText(mcontext, "请输入关键字!", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    // A new keyword starts again from page 1, so the reply replaces the list
                    // instead of being appended to it.
                    p = 1;
                    getdata();
                }
                // Returning false lets the editor continue its default handling of the action once
                // the request has been sent.
                return false;
            }
        });

        // The list and refresh listeners are set up before any request, so the first reply already
        // finds an adapter.
        initRecyclerView();

        // 位置权限
        if (ContextCompat.checkSelfPermission(mcontext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 200 is matched in onRequestPermissionsResult, which continues startup
            // once the user answers.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        } else {
            initLocation();
        }
    }

    /**
     * Continues startup after the permission prompt, so the first search starts here or in the
     * location path it leads to.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the location request made in onCreate uses code 200.
        if (requestCode == 200) {
            // When permission is granted, the search runs through location and geocoding. When it
            // is refused, the search runs at once with the coordinate strings still empty.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initLocation();
            } else {
                Toast.makeText(mcontext, "未开启定位权限,请手动到设置去开启权限", Toast.LENGTH_SHORT).show();
                getdata();
            }
        }
    }

    /**
     * Stores the current coordinates and hands them to getAddress, which starts the search.
     */
    private void initLocation() {
        // The position comes from the app's location helper. When it returns null, the coordinate
        // strings keep their empty values.
        Location location = LocationUtils.getInstance(mcontext).showLocation();
        if (location != null) {
            // Joining with an empty string turns each double into decimal text; for example 30.5
            // becomes "30.5".
            latitude = location.getLatitude() + "";
            longitude = location.getLongitude() + "";
            // Longitude comes first here to match getAddress's parameter order. getAddress then
            // passes latitude first to the geocoder.
            getAddress(location.getLongitude(), location.getLatitude());
        }
    }

    /**
     * Reverse-geocodes the position. The first two address lines are joined as "line0-line1".
     * Results are loaded after an address is found or when geocoding throws. With no address,
     * getdata is not called from here.
     */
    public String getAddress(double longitude, double latitude) {
        Geocoder mGeocoder = new Geocoder(mcontext);
        Geocoder.isPresent();
        StringBuilder sb = new StringBuilder();
        try {
            // Asks the geocoder for at most one address for the point.
            List<Address> addresses = mGeocoder.getFromLocation(latitude, longitude, 1);
            if (addresses.size() > 0) {
                Address address = addresses.get(0);
                // Builds the text from the first two lines only. When the highest line index is 0
                // or lower, the loop body never runs and the text stays empty. initLocation does
                // not use the returned string.
                for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                    if (i == 0) {
                        sb.append(address.getAddressLine(i)).append("-");
                    }
                    if (i == 1) {
                        sb.append(address.getAddressLine(i));
                        break;
                    }
                }
                // The locality fills the city field that the detail screens receive.
                city = address.getLocality();

                // The search starts only after city has been stored, so clicks on result rows pass
                // the geocoded city along.
                getdata();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A geocoding failure still runs the search, using the coordinates that initLocation
            // already stored.
            getdata();
        }
        return sb.toString();
    }

    /**
     * Loads page p of the search results and merges it into data. Every search, refresh, load-more
     * and clear goes through this method.
     */
    private void getdata() {
        // Parameters are read when the request is built: the stored city preference, the
        // coordinate strings, the fixed ordering, the current page p, a page size of 20 and the
        // text in the box.
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.HOMEPAGE)
                .addParams("city", SPUtils.getString("city"))
                .addParams("lat", latitude)
                .addParams("lgt", longitude)
                .addParams("orderByNum", orderByNum)
                .addParams("pageNum", String.valueOf(p))
                .addParams("pageSize", "20")
                .addParams("searchWord", edKeyword.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Rolling back keeps the counter on the last page that loaded. For
                        // example, if page 3 fails, p returns to 2 and the next load-more asks for
                        // page 3 again. A value of 1 is not lowered.
                        if (p > 1) {
                            p--;
                        }
                        // Both spinners are stopped because the failed call may have come from
                        // either gesture. The null check guards against a view that is no longer
                        // bound.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        Toast.makeText(mcontext, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            // The whole body is parsed into NewHomePage. Code 200 means success;
                            // any other code rolls back the page and shows the server's msg.
                            NewHomePage homePage = JSON.parseObject(response.toString(), NewHomePage.class);
                            if (homePage.code == 200) {

                                // An empty page tells the footer that no more data exists, so
                                // further load-more events are not raised after it.
                                if ((homePage.data == null || homePage.data.size() == 0)) {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                                    }
                                }

                                // A page-1 reply drops the old rows. The empty-result image is
                                // shown only when page 1 itself has no items.
                                if (p == 1) {
                                    data.clear();
                                    if ((homePage.data == null || homePage.data.size() == 0)) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }

                                // Any non-empty page hides the empty-result image and appends its
                                // items after the earlier pages.
                                if ((homePage.data != null && homePage.data.size() > 0)) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(homePage.data);
                                }

                                // Ends whichever pull or load animation started this request.
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                // notifyDataSetChanged rebinds all rows, because the replaced or
                                // appended rows are not reported by position.
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    initRecyclerView();
                                }
                            } else {
                                // A non-200 code rolls back the page the same way a network error
                                // does, so a retry asks for the same page.
                                if (p > 1) {
                                    p--;
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                Toast.makeText(mcontext, homePage.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Also creates a new adapter, so calling this again after a reply rebuilds the list from data.
     */
    private void initRecyclerView() {
        // Fixed size tells the list that its own bounds do not change when item content changes.
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);

        // Pull-down and pull-up are both enabled. The listener below turns them into a page reset
        // and a page increment.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mcontext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mcontext));
        // One listener handles both gestures. Its refreshLayout parameter hides the field of the
        // same name inside the callbacks.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, and getdata's failure paths undo the
                // increase if the page does not load.
                p++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads page 1, and the list is cleared when the reply arrives.
                p = 1;
                getdata();
            }
        });

    }

    /**
     * Binds the shared data list to rows built from four layouts. getItemViewType turns each
     * item's module into a view-type constant, onCreateViewHolder inflates the matching layout,
     * and onBindViewHolder fills the views that layout contains.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Distinct view-type ids; RecyclerView only needs them to differ from each other.
         */
        private static final int MS = 551;
        private static final int JD = 552;
        private static final int TC = 553;
        private static final int SM = 554;
        private static final int DY = 555;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each type gets its own layout except TC, which shares MS's layout. Every branch uses
            // the same holder class, and any other type falls back to the SM layout.
            if (viewType == MS) {
                View itemView = LayoutInflater.from(mcontext).inflate(R.layout.item_ms, parent, false);
                return new GoodsHolder(itemView);
            } else if (viewType == JD) {
                View itemView = LayoutInflater.from(mcontext).inflate(R.layout.item_jd, parent, false);
                return new GoodsHolder(itemView);
            } else if (viewType == TC) {
                View itemView = LayoutInflater.from(mcontext).inflate(R.layout.item_ms, parent, false);
                return new GoodsHolder(itemView);
            } else if (viewType == DY) {
                View itemView = LayoutInflater.from(mcontext).inflate(R.layout.item_dy, parent, false);
                return new GoodsHolder(itemView);
            } else {
                View itemView = LayoutInflater.from(mcontext).inflate(R.layout.item_sm, parent, false);
                return new GoodsHolder(itemView);
            }

        }

        /**
         * Fills one row from data at the given position. Listeners are created on every bind, so
         * each one captures that row's own item.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Every holder is a GoodsHolder, so this cast holds for all view types.
            GoodsHolder holder1 = (GoodsHolder) holder;
            // The local name hides the outer list. It is final so the click listeners below can
            // read the bound item.
            final NewHomePage.Data data = ActivityNewHomeSearch.this.data.get(position);

            // The placeholder is shown in each image view while its picture loads.
            RequestOptions mRequestOptions = new RequestOptions()
                    .placeholder(R.mipmap.load_pic_square);

            switch (holder1.getItemViewType()) {
                case MS:
                case JD:
                case TC:
                    // The comment text is set first, and the row is then hidden when that text is
                    // empty so a blank remark leaves no gap.
                    holder1.remark.setText(data.comment);
                    if (data.comment.isEmpty()) {
                        holder1.remark.setVisibility(View.GONE);
                    } else {
                        holder1.remark.setVisibility(View.VISIBLE);
                    }
                    holder1.je.setText(data.salePrice + "");
                    // The distance number is shown exactly as the server sent it, between a fixed
                    // prefix and "km".
                    holder1.jl.setText("距您" + data.distance + "km");
                    holder1.sales_num.setText("已售" + data.saleNum);

                    // A video cover wins when present. With a non-empty videoPicUrl, that cover is
                    // loaded and the play icon is shown; otherwise picUrl is loaded and the icon
                    // is hidden.
                    if (AppUtils.toString(data.videoPicUrl).isEmpty()) {
                        Glide.with(mcontext)
                                .asBitmap()
                                .load(data.picUrl)
                                .apply(mRequestOptions)
                                .into(holder1.img);
                        holder1.play.setVisibility(View.GONE);
                    } else {
                        Glide.with(mcontext)
                                .asBitmap()
                                .load(data.videoPicUrl)
                                .apply(mRequestOptions)
                                .into(holder1.img);
                        holder1.play.setVisibility(View.VISIBLE);
                    }

                    holder1.title.setText(data.goodsName);

                    // Items with a video URL open the video player with the video id and location
                    // values. Other items open the goods detail screen with goodsId.
                    holder1.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppUtils.toString(data.videoUrl).isEmpty()) {
                                Intent intent = new Intent(mcontext, ActivityTCDetail.class);
                                intent.putExtra("MALLITEMID", data.goodsId);
                                mcontext.startActivity(intent);
                            } else {
                                Intent intent = new Intent(mcontext, VideoPlayWHTDActivity.class);
                                intent.putExtra("videoId", data.videoId);
                                intent.putExtra("lat", latitude);
                                intent.putExtra("lgt", longitude);
                                intent.putExtra("city", city);
                                startActivity(intent);
                            }
                        }
                    });

                    // Holders are reused, so the previous item's labels are removed before this
                    // item's labels are added.
                    holder1.flowlayout.removeAllViews();
                    if (data.labelList != null) {
                        for (int i = 0; i < data.labelList.size(); i++) {
                            TextView label = buildLabel(data.labelList.get(i));
                            label.setTextSize(10);
                            holder1.flowlayout.addView(label);
                        }
                    }

                    // Row height depends on the item. A portrait video cover gets 230dp. Module 2
                    // gets 100dp when it has labels and 230dp without them, and this choice also
                    // switches whether line or line2 is shown. All other items get 100dp. The
                    // image and its container always receive the same height.
                    if (!data.videoPicUrl.isEmpty() && data.isPortraitVideo == 1) {
                        holder1.img.setLayoutParams(new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, (int) dpToPx(230)
                        ));
                        holder1.relat.setLayoutParams(new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, (int) dpToPx(230)
                        ));
                    } else {
                        if (data.module == 2) {
                            if (data.labelList.size() > 0) {
                                holder1.line.setVisibility(View.GONE);
                                holder1.line2.setVisibility(View.VISIBLE);
                                holder1.img.setLayoutParams(new RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, (int) dpToPx(100)
                                ));
                                holder1.relat.setLayoutParams(new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, (int) dpToPx(100)
                                ));
                            } else {
                                holder1.line.setVisibility(View.VISIBLE);
                                holder1.line2.setVisibility(View.GONE);
                                holder1.img.setLayoutParams(new RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, (int) dpToPx(230)
                                ));
                                holder1.relat.setLayoutParams(new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, (int) dpToPx(230)
                                ));
                            }
                        } else {
                            holder1.img.setLayoutParams(new RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, (int) dpToPx(100)
                            ));
                            holder1.relat.setLayoutParams(new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, (int) dpToPx(100)
                            ));
                        }
                    }

                    // The navigation button opens a two-entry dialog. The chosen entry decides
                    // which LocationUtils method receives the item's name and coordinates.
                    holder1.dh.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The entry texts serve both as the shown labels and as the values
                            // checked on click.
                            final String[] items = {"高德地图", "百度地图"};
                            new CircleDialog.Builder(ActivityNewHomeSearch.this)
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
                                            // The choice is made by comparing the text at the
                                            // clicked position, so the first entry calls opengd
                                            // and the second calls openbd.
                                            if (items[position].equals("高德地图")) {
                                                LocationUtils.opengd(mcontext, data.name, String.valueOf(data.lat), String.valueOf(data.lgt));
                                            } else {
                                                LocationUtils.openbd(mcontext, data.name, String.valueOf(data.lat), String.valueOf(data.lgt));
                                            }
                                        }
                                    })
                                    .setNegative("取消", null)
                                    .configNegative(new ConfigButton() {
                                        @Override
                                        public void onConfig(ButtonParams params) {
                                            params.textColor = Color.RED;
                                        }
                                    })
                                    .show();

                        }
                    });

                    break;
                case SM:

                    // Uses the same remark, price and distance logic as the other types, but takes
                    // photo and name in place of picUrl and goodsName.
                    holder1.remark.setText(data.comment);
                    if (data.comment.isEmpty()) {
                        holder1.remark.setVisibility(View.GONE);
                    } else {
                        holder1.remark.setVisibility(View.VISIBLE);
                    }
                    holder1.je.setText(data.salePrice + "");
                    holder1.jl.setText("距您" + data.distance + "km");

                    // Without a video cover, the still image comes from photo rather than picUrl.
                    if (AppUtils.toString(data.videoPicUrl).isEmpty()) {
                        Glide.with(mcontext)
                                .asBitmap()
                                .load(data.photo)
                                .apply(mRequestOptions)
                                .into(holder1.img);
                        holder1.play.setVisibility(View.GONE);
                    } else {
                        Glide.with(mcontext)
                                .asBitmap()
                                .load(data.videoPicUrl)
                                .apply(mRequestOptions)
                                .into(holder1.img);
                        holder1.play.setVisibility(View.VISIBLE);
                    }

                    holder1.title.setText(data.name);

                    // The grade string is shown as it arrives and then parsed for the stars. dw
                    // shows the price unit after a slash.
                    holder1.pf.setText(data.chefGrade);
                    holder1.dw.setText("/ " + data.salePriceName);

                    // The grade is rounded half up to a whole number of stars, so "3.5" gives 4
                    // and "3.4" gives 3. The BigDecimal is built from the double, so rounding
                    // works on the double's exact binary value.
                    double grade = Double.parseDouble(data.chefGrade);
                    BigDecimal gradeDecimal = new BigDecimal(grade);
                    double roundedGrade = gradeDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
                    int score = (int) roundedGrade;
                    // Scores from 1 to 5 show that many stars from the left and hide the rest. Any
                    // other score leaves every star's visibility unchanged.
                    switch (score) {
                        case 1:
                            holder1.star1.setVisibility(View.VISIBLE);
                            holder1.star2.setVisibility(View.GONE);
                            holder1.star3.setVisibility(View.GONE);
                            holder1.star4.setVisibility(View.GONE);
                            holder1.star5.setVisibility(View.GONE);
                            break;
                        case 2:
                            holder1.star1.setVisibility(View.VISIBLE);
                            holder1.star2.setVisibility(View.VISIBLE);
                            holder1.star3.setVisibility(View.GONE);
                            holder1.star4.setVisibility(View.GONE);
                            holder1.star5.setVisibility(View.GONE);
                            break;
                        case 3:
                            holder1.star1.setVisibility(View.VISIBLE);
                            holder1.star2.setVisibility(View.VISIBLE);
                            holder1.star3.setVisibility(View.VISIBLE);
                            holder1.star4.setVisibility(View.GONE);
                            holder1.star5.setVisibility(View.GONE);
                            break;
                        case 4:
                            holder1.star1.setVisibility(View.VISIBLE);
                            holder1.star2.setVisibility(View.VISIBLE);
                            holder1.star3.setVisibility(View.VISIBLE);
                            holder1.star4.setVisibility(View.VISIBLE);
                            holder1.star5.setVisibility(View.GONE);
                            break;
                        case 5:
                            holder1.star1.setVisibility(View.VISIBLE);
                            holder1.star2.setVisibility(View.VISIBLE);
                            holder1.star3.setVisibility(View.VISIBLE);
                            holder1.star4.setVisibility(View.VISIBLE);
                            holder1.star5.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }

                    // Clears labels left by a reused holder, then adds one tag for each dish name.
                    holder1.flowlayout.removeAllViews();
                    if (data.chefDishesList != null) {
                        for (int i = 0; i < data.chefDishesList.size(); i++) {
                            TextView label = buildLabel(data.chefDishesList.get(i));
                            label.setTextSize(10);
                            holder1.flowlayout.addView(label);
                        }
                    }

                    // The module number picks both the type caption and the screen opened on
                    // click. In every case that opens something, a non-empty video URL sends the
                    // user to the video player instead.
                    switch (data.module) {
                        case 21://ActivityNewHomeSCDetail  私厨上门
                            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (AppUtils.toString(data.videoUrl).isEmpty()) {
                                        Intent intent = new Intent(mcontext, ActivityNewHomeSCDetail.class);
                                        intent.putExtra("title", data.name);
                                        intent.putExtra("img", data.photo);
                                        intent.putExtra("id", data.chefId);
                                        intent.putExtra("lat", latitude);
                                        intent.putExtra("lgt", longitude);
                                        intent.putExtra("city", city);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(mcontext, VideoPlayWHTDActivity.class);
                                        intent.putExtra("videoId", data.videoId);
                                        intent.putExtra("lat", latitude);
                                        intent.putExtra("lgt", longitude);
                                        intent.putExtra("city", city);
                                        startActivity(intent);
                                    }
                                }
                            });
                            holder1.smtype.setText("私厨上门");
                            break;
                        // The care detail screen receives only the id and coordinates, with no
                        // title, image or city.
                        case 22://CareJsDetailNewActivity  康养上门
                            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (AppUtils.toString(data.videoUrl).isEmpty()) {
                                        Intent intent = new Intent(mcontext, CareJsDetailNewActivity.class);
                                        intent.putExtra("id", data.chefId);
                                        intent.putExtra("lat", latitude);
                                        intent.putExtra("lgt", longitude);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(mcontext, VideoPlayWHTDActivity.class);
                                        intent.putExtra("videoId", data.videoId);
                                        intent.putExtra("lat", latitude);
                                        intent.putExtra("lgt", longitude);
                                        intent.putExtra("city", city);
                                        startActivity(intent);
                                    }
                                }
                            });
                            holder1.smtype.setText("康养上门");

                            break;
                        case 23://ActivityNewHomeJZDetail  保洁上门
                            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (AppUtils.toString(data.videoUrl).isEmpty()) {
                                        Intent intent = new Intent(mcontext, ActivityNewHomeJZDetail.class);
                                        intent.putExtra("title", data.name);
                                        intent.putExtra("img", data.photo);
                                        intent.putExtra("id", data.chefId);
                                        intent.putExtra("lat", latitude);
                                        intent.putExtra("lgt", longitude);
                                        intent.putExtra("city", city);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(mcontext, VideoPlayWHTDActivity.class);
                                        intent.putExtra("videoId", data.videoId);
                                        intent.putExtra("lat", latitude);
                                        intent.putExtra("lgt", longitude);
                                        intent.putExtra("city", city);
                                        startActivity(intent);
                                    }
                                }
                            });
                            holder1.smtype.setText("保洁上门");

                            break;
                        // This detail screen receives a title and id but no image.
                        case 24://ActivityNewHomeYYBJ  搬家上门
                            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (AppUtils.toString(data.videoUrl).isEmpty()) {
                                        Intent intent = new Intent(mcontext, ActivityNewHomeYYBJ.class);
                                        intent.putExtra("title", data.name);
                                        intent.putExtra("id", data.chefId);
                                        intent.putExtra("lat", latitude);
                                        intent.putExtra("lgt", longitude);
                                        intent.putExtra("city", city);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(mcontext, VideoPlayWHTDActivity.class);
                                        intent.putExtra("videoId", data.videoId);
                                        intent.putExtra("lat", latitude);
                                        intent.putExtra("lgt", longitude);
                                        intent.putExtra("city", city);
                                        startActivity(intent);
                                    }
                                }
                            });
                            holder1.smtype.setText("搬家上门");

                            break;
                        case 25://陪护上门
                            // Rows for this module get a click listener that does nothing.
                            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            holder1.smtype.setText("陪护上门");

                            break;
                        case 26://ActivityNewHomeWXDetail  维修上门
                            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (AppUtils.toString(data.videoUrl).isEmpty()) {
                                        Intent intent = new Intent(mcontext, ActivityNewHomeWXDetail.class);
                                        intent.putExtra("title", data.name);
                                        intent.putExtra("img", data.photo);
                                        intent.putExtra("id", data.chefId);
                                        intent.putExtra("lat", latitude);
                                        intent.putExtra("lgt", longitude);
                                        intent.putExtra("city", city);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(mcontext, VideoPlayWHTDActivity.class);
                                        intent.putExtra("videoId", data.videoId);
                                        intent.putExtra("lat", latitude);
                                        intent.putExtra("lgt", longitude);
                                        intent.putExtra("city", city);
                                        startActivity(intent);
                                    }
                                }
                            });
                            holder1.smtype.setText("维修上门");

                            break;
                        // Other module numbers set neither a caption nor a click listener here.
                        default:
                            break;
                    }

                    break;
                case DY:
                    // Movie rows show the release date with a suffix and use the grade as the
                    // price text. The unit shows "分" in red when a grade exists, and a grey note
                    // when the grade is empty.
                    holder1.remark.setText(data.moviePublishDate + "上映");
                    holder1.title.setText(data.goodsName);
                    holder1.je.setText(data.movieGrade);
                    if (data.movieGrade.isEmpty()) {
                        holder1.fen.setText("暂无评分");
                        holder1.fen.setTextColor(getResources().getColor(R.color.shouyiwenzi));
                    } else {
                        holder1.fen.setText("分");
                        holder1.fen.setTextColor(getResources().getColor(R.color.red));
                    }
                    // The interest count is shown with its suffix. The poster always comes from
                    // picUrl.
                    holder1.sales_num.setText(data.movieLike + "人想看");
                    Glide.with(mcontext)
                            .asBitmap()
                            .load(data.picUrl)
                            .apply(mRequestOptions)
                            .into(holder1.img);

                    // Clicking a movie opens its info screen with the film id taken from goodsId,
                    // plus the location values.
                    holder1.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mcontext, ActivityMovieInfoAndShow.class);
                            intent.putExtra("lat", latitude);
                            intent.putExtra("lgt", longitude);
                            intent.putExtra("city", city);
                            intent.putExtra("filmId", data.goodsId);
                            startActivity(intent);
                        }
                    });

                    break;
                default:
                    break;
            }

        }

        /**
         * Counts the activity's shared list, so the row count follows whatever getdata last
         * merged.
         */
        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }

        /**
         * Modules 1 to 7 map to MS and module 9 maps to DY. Every other value, such as 21 to 26,
         * maps to SM.
         */
        @Override
        public int getItemViewType(int position) {
            final NewHomePage.Data data = ActivityNewHomeSearch.this.data.get(position);
            switch (data.module) {
                case 1:
                case 3:
                case 4:
                case 2:
                case 5:
                case 6:
                case 7:
                    return MS;
                case 9:
                    return DY;
                default:
                    return SM;
            }
        }

        /**
         * One holder serves every layout. findViewById returns null for any id a layout lacks, so
         * each bind branch only touches the fields its own layout provides.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {

            public TextView title, dw, jl, remark, smtype, je, sales_num, pf, fen;
            public RoundedImageView img;
            public ImageView star1, star2, star3, star4, star5, play;
            public FlowLayout flowlayout;
            public LinearLayout line, line2;
            public TextView dh;
            public RelativeLayout relat;

            /**
             * Views are looked up once per holder rather than on every bind.
             */
            public GoodsHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.title);
                dw = itemView.findViewById(R.id.dw);
                jl = itemView.findViewById(R.id.jl);
                remark = itemView.findViewById(R.id.remark);
                smtype = itemView.findViewById(R.id.smtype);
                img = (RoundedImageView) itemView.findViewById(R.id.img);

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
                relat = itemView.findViewById(R.id.relat);
            }
        }
    }

    /**
     * Builds one tag view for both label lists. The margins are given in pixels, while the padding
     * is converted from dp so it scales with screen density.
     */
    private TextView buildLabel(String text) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 10, 10);
        TextView label = new TextView(mcontext);
        label.setText(text);
        label.setTextColor(0xFFFD7826);
        // Callers set the size to 10 again. With one argument, setTextSize uses sp, so the size
        // does not change.
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        label.setPadding((int) dpToPx(6), (int) dpToPx(2), (int) dpToPx(6), (int) dpToPx(2));
        label.setLayoutParams(lp);
        label.setBackgroundResource(R.drawable.stroke_fen10);
        // The empty click listener makes the tag clickable without running any action.
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return label;
    }

    /**
     * Converts dp to pixels using the display metrics. On a screen with density 2.0, 230dp becomes
     * 460px and 6dp becomes 12px. Callers cast the float to int, which drops any fraction.
     */
    private float dpToPx(float dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    @OnClick({R.id.iv_back, R.id.qx})
    public void onClick(View view) {
        // Back closes the screen. The clear button empties the box and reloads page 1, which sends
        // an empty searchWord, whereas the keyboard search refuses an empty box.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();

                break;
            case R.id.qx:
                edKeyword.setText("");
                p = 1;
                getdata();
                break;
            default:
                break;
        }
    }

}
