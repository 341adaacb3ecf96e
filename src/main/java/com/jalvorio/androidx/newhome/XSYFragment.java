/*
 * Shows a paged list of home-page items for one module, fetched from CommConfig.URL_BASE +
 * CommConfig.HOMEPAGE, and lets the user open an item's detail screen, its video or a navigation
 * choice. initdata and sx first try to read a location, asking for fine-location permission only
 * when the isGuide preference is true, and getAddress then fills city and calls getdata.
 * changecity and more skip that location step and request a page directly. getdata writes each
 * page into the shared data list that the inner Adapter renders, picking a row layout from each
 * item's module. pageNum ties these steps together: it is reset to 1 for a fresh load, raised
 * before a load-more request and lowered again by onLoadFailed when that request fails.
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
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.MainActivity;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.NewHomePage;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.FlowLayout;
import com.jalvorio.androidx.newhome.care.CareJsDetailNewActivity;
import com.jalvorio.androidx.user.ActivityUserLogin;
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

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment that reports the end of each load to its host MainActivity through stopsx. Its public
 * changecity, sx and more methods let other code reload the list or fetch the next page.
 */
public class XSYFragment extends BaseFragment {

    /**
     * Shown together with tvNoData only when page 1 comes back empty, and hidden again as soon as
     * any page brings rows.
     */
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    /**
     * Cast from getActivity in initdata and null-checked in every callback. It receives stopsx(0)
     * for an empty page and stopsx(1) after each finished or failed request.
     */
    private MainActivity mainActivity;
    /**
     * 1-based page number sent as pageNum. A response for page 1 replaces the rows, and a response
     * for any higher page appends to them.
     */
    private int pageNum = 1;
    private Adapter listAdapter;
    /**
     * Rows shown by Adapter, in the order the server returns them. The list is cleared only when a
     * page-1 response with code 200 arrives, so old rows stay visible while a reload is in flight.
     */
    private List<NewHomePage.Data> data = new ArrayList<>();

    /**
     * Empty until initLocation gets a fix, then the decimal text of the coordinate, e.g. 31.2
     * becomes "31.2". It is sent as lat and also passed to the detail screens.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * Set from Address.getLocality in getAddress or from the argument of changecity, and sent as
     * the city parameter.
     */
    private String city = "";
    /**
     * Written only by changecity, so it stays empty until that method is called.
     */
    private String cityid = "";

    /**
     * Module filter sent with every request. Each returned item also carries its own module field,
     * and that per-item value is what chooses the row layout.
     */
    private String module;

    public XSYFragment() {
    }

    /**
     * Stores module in the arguments Bundle as well as in the field. Android recreates fragments
     * through the no-argument constructor and restores only the arguments, so onCreate reads the
     * value back from there.
     */
    public XSYFragment(String module) {
        this.module = module;
        Bundle args = new Bundle();
        args.putString("module", module);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance starts with this field null, so it is re-read from the arguments to
        // get the same value as the first instance.
        module = getArguments().getString("module");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container. ButterKnife then fills the @BindView fields
        // from this view, so those fields are usable only after this method returns.
        View view = inflater.inflate(R.layout.xsyfragment, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    /**
     * Sets up the list, starts the first load through the location path, then wires paging and the
     * button. The adapter is created before any request so a response can notify it; getdata only
     * builds one itself as a fallback.
     */
    @Override
    public void initdata() {
        super.initdata();
        //RecyclerView初始化
        initRecyclerView();


        // With the isGuide preference true, fine-location permission is checked first and
        // requested with code 200 when missing, and onRequestPermissionsResult continues the load
        // from there. With it false, which is the default, initLocation runs without any check.
        if (SPUtils.getBoolean("isGuide", false)) {
            //获取权限（如果没有开启权限，会弹出对话框，询问是否开启权限）
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                //请求权限方法
                String[] permission = {Manifest.permission.ACCESS_FINE_LOCATION};//精确定位权限
                //第二个参数是请求码，用于在回调中判断是哪个权限的申请结果
                requestPermissions(permission, 200);
            } else {
                //初始化定位
                initLocation();
            }
        } else {
            //初始化定位
            initLocation();
        }


        mainActivity = (MainActivity) getActivity();

        // Pull-to-refresh is off, so on this screen only the load-more footer triggers requests. A
        // fresh page 1 comes from initdata, sx or changecity.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        //刷新和加载
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so getdata asks for the next page. If that request
                // fails, onLoadFailed lowers it, e.g. from 3 back to 2, so the next pull asks for
                // page 3 again.
                pageNum++;
                getdata();
            }
        });

        //未登录时去登录界面
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to ActivityUserLogin with request code 2002.
                // Otherwise the string "main6" is posted on the default EventBus.
                if (!JalvorioApplication.checkLoginInfo()) {
                    Intent intent = new Intent(mContext, ActivityUserLogin.class);
                    startActivityForResult(intent, 2002);
                } else {
                    EventBus.getDefault().post("main6");
                }
            }
        });
    }


    /**
     * Replaces the city filter and reloads page 1 directly, without reading the location again, so
     * latitude and longitude keep their last values. The old rows stay on screen until a code-200
     * response clears them.
     */
    public void changecity(String city, String cityid) {
        this.city = city;
        this.cityid = cityid;
        pageNum = 1;
        getdata();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 200 with a granted first result starts location. A denial, an empty
        // result array from a cancelled request, or any other request code shows the toast and
        // loads with the coordinates as they currently are, which start empty.
        if (requestCode == 200 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initLocation();
        } else {
            Toast.makeText(mContext, "未开启定位权限,请手动到设置去开启权限", Toast.LENGTH_SHORT).show();
            getdata();
        }
    }


    /**
     * Asks LocationUtils for a location. With one, it stores both coordinates as text and lets
     * getAddress resolve the city and start the load. Without one, it loads straight away using
     * the fields as they are.
     */
    private void initLocation() {
        Location location = LocationUtils.getInstance(mContext).showLocation();
        if (location != null) {
            //使用location获取经纬度
            latitude = location.getLatitude() + "";
            longitude = location.getLongitude() + "";

            // Passed as longitude then latitude, matching getAddress's parameter order. getAddress
            // swaps them back for Geocoder.getFromLocation, which takes latitude first.
            getAddress(location.getLongitude(), location.getLatitude());
        } else {
            getdata();
        }

    }


    //输入经纬度获取具体位置。
    public String getAddress(double LODegree, double LADegree) {
        // Looks up an address for the given point on the calling thread, because
        // Geocoder.getFromLocation blocks until it answers. On success it sets city and starts the
        // load, and it returns the first one or two address lines joined by a dash.
        Geocoder gc = new Geocoder(mContext);
        Geocoder.isPresent();
        StringBuilder builder = new StringBuilder();
        try {
            // Asks for at most one result, so only the first match is ever used.
            List<Address> locationlist = gc.getFromLocation(LADegree,
                    LODegree, 1);
            // getdata is called only inside this branch. With an empty list, or when the lookup
            // throws (for example an IOException), no request is made from this path.
            if (locationlist.size() > 0) {
                Address address = locationlist.get(0);
                for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                    if (i == 0) {
                        builder.append(address.getAddressLine(i))
                                .append("-");
                    }
                    if (i == 1) {
                        builder.append(address.getAddressLine(i));
                        break;
                    }
                }

                // The locality becomes the city parameter of the request that follows.
                city = address.getLocality();
                getdata();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Reloads from page 1 through the same permission and location path as initdata, so the city
     * and coordinates are read again before the request is sent.
     */
    public void sx() {
        pageNum = 1;
        if (SPUtils.getBoolean("isGuide", false)) {
            //获取权限（如果没有开启权限，会弹出对话框，询问是否开启权限）
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                //请求权限方法
                String[] permission = {Manifest.permission.ACCESS_FINE_LOCATION};//精确定位权限
                //第二个参数是请求码，用于在回调中判断是哪个权限的申请结果
                requestPermissions(permission, 200);
            } else {
                //初始化定位
                initLocation();
            }
        } else {
            //初始化定位
            initLocation();
        }
    }

    /**
     * Does the same as a footer load-more: it raises the page first, then requests it.
     */
    public void more() {
        pageNum++;
        getdata();
    }

    /**
     * Sends one GET with the current filters, pageNum and a page size of 20, and handles the
     * result in the callbacks. Each call reads the fields at the moment it runs, so a later city
     * or location change only affects the next request.
     */
    private void getdata() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.HOMEPAGE)
                .addParams("city", city)
                .addParams("cityId", cityid)
                .addParams("lat", latitude)
                .addParams("lgt", longitude)
                .addParams("module", module)
                .addParams("pageNum", String.valueOf(pageNum))
                .addParams("pageSize", "20")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Rolls pageNum back and stops both spinners before telling the user about
                        // the network error.
                        onLoadFailed();
                        Toast.makeText(mContext, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            // Parsed with fastjson into NewHomePage. Only code 200 counts as
                            // success; any other code goes to onLoadFailed and shows the server's
                            // msg in a toast.
                            NewHomePage homePage = JSON.parseObject(response.toString(), NewHomePage.class);
                            if (homePage.code == 200) {

                                //当前页无数据，停止滚动。
                                if (homePage.data == null || homePage.data.size() == 0) {
                                    if (mainActivity != null) {
                                        mainActivity.stopsx(0);
                                    }
                                    if (refreshLayout != null) {
                                        // Puts the footer into its no-more-data state, so after an
                                        // empty page the list stops offering further load-more
                                        // pulls.
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }

                                // On page 1 the old rows are dropped first, so a reload replaces
                                // the whole list. An empty page 1 then shows the no-data image and
                                // the button, while an empty later page leaves the earlier rows in
                                // place.
                                if (pageNum == 1) {
                                    data.clear();
                                    //第一页无数据，显示异常页面
                                    if (homePage.data == null || homePage.data.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                        btn.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Any non-empty page hides the placeholder and appends its rows;
                                // e.g. page 2 with 20 items grows data from 20 to 40 rows.
                                if (homePage.data != null && homePage.data.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    btn.setVisibility(View.GONE);
                                    data.addAll(homePage.data);
                                }
                                // This runs for every code-200 response, so after an empty page
                                // the host first gets stopsx(0) and then stopsx(1).
                                if (mainActivity != null) {
                                    mainActivity.stopsx(1);
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                // A full notify is used because a page-1 response replaces every
                                // row. When no adapter exists yet, one is built, and it reads data
                                // directly.
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    initRecyclerView();
                                }
                            } else {
                                onLoadFailed();
                                Toast.makeText(mContext, homePage.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Stops the spinners, the host's included, and moves a load-more page back so that it is
     * requested again.
     */
    private void onLoadFailed() {
        // Page 1 is never lowered, so a failed first load simply asks for page 1 again next time.
        if (pageNum > 1) {
            pageNum--;
        }
        if (mainActivity != null) {
            mainActivity.stopsx(1);
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public View initview() {
        return null;
    }


    /**
     * Builds a new Adapter over the shared data list each time it is called. setHasFixedSize tells
     * RecyclerView that changes to the content do not change the RecyclerView's own size.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
    }

    /**
     * Inner, non-static class, so it reads data, mContext and the current latitude, longitude and
     * city both when it binds a row and when a row is clicked. Every row uses GoodsHolder; the
     * view type only decides which layout is inflated and which bind branch fills it.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View-type ids. getItemViewType maps an item's module to one of these, and
         * onCreateViewHolder chooses a layout from it.
         */
        private static final int MS = 551;//美食
        private static final int JD = 552;//酒店
        private static final int TC = 553;

        private static final int SM = 554;
        private static final int DY = 555;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

            View view;
            // MS and TC share item_ms, JD uses item_jd, DY uses item_dy, and SM together with any
            // other type falls through to item_sm.
            if (viewType == MS) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_ms, viewGroup, false);
                return new Adapter.GoodsHolder(view);
            } else if (viewType == JD) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_jd, viewGroup, false);
                return new Adapter.GoodsHolder(view);
            } else if (viewType == TC) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_ms, viewGroup, false);
                return new Adapter.GoodsHolder(view);
            } else if (viewType == DY) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_dy, viewGroup, false);
                return new Adapter.GoodsHolder(view);
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_sm, viewGroup, false);
                return new Adapter.GoodsHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

            // The cast holds because onCreateViewHolder returns a GoodsHolder for every view type.
            Adapter.GoodsHolder holder = (Adapter.GoodsHolder) viewHolder;

            // The click listeners set below capture d and are set again each time this holder is
            // bound, so a reused row opens the item it is now showing.
            NewHomePage.Data d = data.get(i);

            // The placeholder image stays in place while Glide loads each picture.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.load_pic_square);

            // The holder's type is the one getItemViewType gave for this position, so the branch
            // chosen always matches the layout that was inflated.
            int itemViewType = holder.getItemViewType();
            switch (itemViewType) {

                case SM:
                    // The remark view is hidden when the comment is empty, so empty rows take no
                    // space.
                    holder.remark.setText(d.comment);
                    if (d.comment.isEmpty()) {
                        holder.remark.setVisibility(View.GONE);
                    } else {
                        holder.remark.setVisibility(View.VISIBLE);
                    }
                    holder.je.setText(d.salePrice + "");
                    holder.jl.setText("距您" + d.distance + "km");
                    // When a video thumbnail exists, it is loaded with the play icon shown over
                    // it. Otherwise the photo is loaded and the icon is hidden.
                    if (AppUtils.toString(d.videoPicUrl).isEmpty()) {
                        Glide.with(mContext).asBitmap().load(d.photo).apply(requestOptions).into(holder.img);
                        holder.play.setVisibility(View.GONE);
                    } else {
                        Glide.with(mContext).asBitmap().load(d.videoPicUrl).apply(requestOptions).into(holder.img);
                        holder.play.setVisibility(View.VISIBLE);
                    }
                    holder.title.setText(d.name);
                    holder.pf.setText(d.chefGrade);
                    holder.dw.setText("/ " + d.salePriceName);

                    // chefGrade is text such as "3.5". It is parsed, then rounded half-up to a
                    // whole number (3.5 gives 4, 3.4 gives 3), and the switch below shows that
                    // many stars.
                    double grade = Double.parseDouble(d.chefGrade);
                    BigDecimal pfs = new BigDecimal(grade);
                    int pf = (int) pfs.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
                    // A rounded value outside 1 to 5 matches no case, so the five star views keep
                    // whatever visibility they had from an earlier bind of this holder.
                    switch (pf) {
                        case 1:
                            holder.star1.setVisibility(View.VISIBLE);
                            holder.star2.setVisibility(View.GONE);
                            holder.star3.setVisibility(View.GONE);
                            holder.star4.setVisibility(View.GONE);
                            holder.star5.setVisibility(View.GONE);
                            break;
                        case 2:
                            holder.star1.setVisibility(View.VISIBLE);
                            holder.star2.setVisibility(View.VISIBLE);
                            holder.star3.setVisibility(View.GONE);
                            holder.star4.setVisibility(View.GONE);
                            holder.star5.setVisibility(View.GONE);
                            break;
                        case 3:
                            holder.star1.setVisibility(View.VISIBLE);
                            holder.star2.setVisibility(View.VISIBLE);
                            holder.star3.setVisibility(View.VISIBLE);
                            holder.star4.setVisibility(View.GONE);
                            holder.star5.setVisibility(View.GONE);
                            break;
                        case 4:
                            holder.star1.setVisibility(View.VISIBLE);
                            holder.star2.setVisibility(View.VISIBLE);
                            holder.star3.setVisibility(View.VISIBLE);
                            holder.star4.setVisibility(View.VISIBLE);
                            holder.star5.setVisibility(View.GONE);
                            break;
                        case 5:
                            holder.star1.setVisibility(View.VISIBLE);
                            holder.star2.setVisibility(View.VISIBLE);
                            holder.star3.setVisibility(View.VISIBLE);
                            holder.star4.setVisibility(View.VISIBLE);
                            holder.star5.setVisibility(View.VISIBLE);
                            break;
                    }


                    // Labels are cleared first because holders are reused; without this, a reused
                    // row would also keep the previous item's labels.
                    holder.flowlayout.removeAllViews();
                    if (d.chefDishesList != null) {
                        for (int m = 0; m < d.chefDishesList.size(); m++) {
                            TextView textView = buildLabel(d.chefDishesList.get(m));
                            // This call uses setTextSize's default unit, scaled pixels, so it
                            // replaces buildLabel's 10 dip size with 10 sp.
                            textView.setTextSize(10);
                            holder.flowlayout.addView(textView);
                        }
                    }

                    // The item's module picks the detail screen and the type text. For 21, 22, 23,
                    // 24 and 26 a non-empty videoUrl opens VideoPlayWHTDActivity with videoId, and
                    // an empty one opens that module's own detail screen. Other modules set
                    // neither a listener nor a type text in this switch.
                    switch (d.module) {
                        case 21://私厨上门
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (AppUtils.toString(d.videoUrl).isEmpty()) {
                                        //到详情页去
                                        Intent intent = new Intent(mContext, ActivityNewHomeSCDetail.class);
                                        // The detail screen gets the title, the photo, chefId as
                                        // id, and the location fields as they are at the moment of
                                        // the click.
                                        intent.putExtra("title", d.name);//title
                                        intent.putExtra("img", d.photo);//头像
                                        intent.putExtra("id", d.chefId);
                                        intent.putExtra("lat", latitude);
                                        intent.putExtra("lgt", longitude);
                                        intent.putExtra("city", city);
                                        startActivity(intent);
                                    } else {
                                        //视频推荐 到视频详情页
                                        Intent intent = new Intent(mContext, VideoPlayWHTDActivity.class);
                                        intent.putExtra("videoId", d.videoId);
                                        intent.putExtra("lat", latitude);
                                        intent.putExtra("lgt", longitude);
                                        intent.putExtra("city", city);
                                        startActivity(intent);
                                    }
                                }
                            });
                            holder.smtype.setText("私厨上门");
                            break;
                        case 22://康养上门
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (AppUtils.toString(d.videoUrl).isEmpty()) {
                                        //到详情页去
                                        Intent intent = new Intent(mContext, CareJsDetailNewActivity.class);
                                        // This screen gets only the id and the two coordinates,
                                        // with no title, photo or city.
                                        intent.putExtra("id", d.chefId);
                                        intent.putExtra("lat", latitude);
                                        intent.putExtra("lgt", longitude);
                                        startActivity(intent);
                                    } else {
                                        //到视频详情页
                                        Intent intent = new Intent(mContext, VideoPlayWHTDActivity.class);
                                        intent.putExtra("videoId", d.videoId);
                                        intent.putExtra("lat", latitude);
                                        intent.putExtra("lgt", longitude);
                                        intent.putExtra("city", city);
                                        startActivity(intent);
                                    }
                                }
                            });
                            holder.smtype.setText("康养上门");
                            break;
                        case 23://保洁上门
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (AppUtils.toString(d.videoUrl).isEmpty()) {
                                        //到详情页去
                                        Intent intent = new Intent(mContext, ActivityNewHomeJZDetail.class);
                                        intent.putExtra("title", d.name);//title
                                        intent.putExtra("img", d.photo);//头像
                                        intent.putExtra("id", d.chefId);
                                        intent.putExtra("lat", latitude);
                                        intent.putExtra("lgt", longitude);
                                        intent.putExtra("city", city);
                                        startActivity(intent);
                                    } else {
                                        //视频推荐 到视频详情页
                                        Intent intent = new Intent(mContext, VideoPlayWHTDActivity.class);
                                        intent.putExtra("videoId", d.videoId);
                                        intent.putExtra("lat", latitude);
                                        intent.putExtra("lgt", longitude);
                                        intent.putExtra("city", city);
                                        startActivity(intent);
                                    }
                                }
                            });
                            holder.smtype.setText("保洁上门");
                            break;
                        case 24://搬家上门
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (AppUtils.toString(d.videoUrl).isEmpty()) {
                                        //到详情页去
                                        Intent intent = new Intent(mContext, ActivityNewHomeYYBJ.class);
                                        // Unlike modules 21, 23 and 26, this path passes no photo.
                                        intent.putExtra("title", d.name);//title
                                        intent.putExtra("id", d.chefId);
                                        intent.putExtra("lat", latitude);
                                        intent.putExtra("lgt", longitude);
                                        intent.putExtra("city", city);
                                        startActivity(intent);
                                    } else {
                                        //视频推荐 到视频详情页
                                        Intent intent = new Intent(mContext, VideoPlayWHTDActivity.class);
                                        intent.putExtra("videoId", d.videoId);
                                        intent.putExtra("lat", latitude);
                                        intent.putExtra("lgt", longitude);
                                        intent.putExtra("city", city);
                                        startActivity(intent);
                                    }
                                }
                            });
                            holder.smtype.setText("搬家上门");
                            break;
                        case 25://陪护上门
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            holder.smtype.setText("陪护上门");
                            break;
                        case 26://维修上门
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (AppUtils.toString(d.videoUrl).isEmpty()) {
                                        //到详情页去
                                        Intent intent = new Intent(mContext, ActivityNewHomeWXDetail.class);
                                        intent.putExtra("title", d.name);//title
                                        intent.putExtra("img", d.photo);//头像
                                        intent.putExtra("id", d.chefId);
                                        intent.putExtra("lat", latitude);
                                        intent.putExtra("lgt", longitude);
                                        intent.putExtra("city", city);
                                        startActivity(intent);
                                    } else {
                                        //视频推荐 到视频详情页
                                        Intent intent = new Intent(mContext, VideoPlayWHTDActivity.class);
                                        intent.putExtra("videoId", d.videoId);
                                        intent.putExtra("lat", latitude);
                                        intent.putExtra("lgt", longitude);
                                        intent.putExtra("city", city);
                                        startActivity(intent);
                                    }
                                }
                            });
                            holder.smtype.setText("维修上门");
                            break;
                    }

                    break;

                // These goods rows share the remark, price and distance handling with SM rows, but
                // also show the sales count and use picUrl and goodsName instead of photo and
                // name.
                case MS:
                case JD:
                case TC:
                    holder.remark.setText(d.comment);
                    if (d.comment.isEmpty()) {
                        holder.remark.setVisibility(View.GONE);
                    } else {
                        holder.remark.setVisibility(View.VISIBLE);
                    }
                    holder.je.setText(d.salePrice + "");
                    holder.jl.setText("距您" + d.distance + "km");
                    holder.sales_num.setText("已售" + d.saleNum);

                    if (AppUtils.toString(d.videoPicUrl).isEmpty()) {
                        Glide.with(mContext).asBitmap().load(d.picUrl).apply(requestOptions).into(holder.img);
                        holder.play.setVisibility(View.GONE);
                    } else {
                        Glide.with(mContext).asBitmap().load(d.videoPicUrl).apply(requestOptions).into(holder.img);
                        holder.play.setVisibility(View.VISIBLE);
                    }

                    holder.title.setText(d.goodsName);
                    // Goods open ActivityTCDetail with goodsId under the key MALLITEMID, started
                    // from mContext rather than the fragment. The coordinates and city are passed
                    // only on the video path.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppUtils.toString(d.videoUrl).isEmpty()) {
                                //到详情页去
                                Intent intent = new Intent(mContext, ActivityTCDetail.class);
                                intent.putExtra("MALLITEMID", d.goodsId);
                                mContext.startActivity(intent);
                            } else {
                                //视频推荐 到视频详情页
                                Intent intent = new Intent(mContext, VideoPlayWHTDActivity.class);
                                intent.putExtra("videoId", d.videoId);
                                intent.putExtra("lat", latitude);
                                intent.putExtra("lgt", longitude);
                                intent.putExtra("city", city);
                                startActivity(intent);
                            }
                        }
                    });
                    // Cleared before refilling for the same reuse reason as the SM branch, here
                    // filled from labelList.
                    holder.flowlayout.removeAllViews();
                    if (d.labelList != null) {
                        for (int m = 0; m < d.labelList.size(); m++) {
                            TextView textView = buildLabel(d.labelList.get(m));
                            textView.setTextSize(10);
                            holder.flowlayout.addView(textView);
                        }
                    }

                    // Height rule: a portrait video thumbnail gets 230dp. Otherwise module 2 gets
                    // 100dp and shows line2 when it has labels, or 230dp and shows line when it
                    // has none. Every other module gets 100dp. img and relat always get the same
                    // height.
                    if (!d.videoPicUrl.isEmpty() && (d.isPortraitVideo == 1)) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) dpToPx(230));
                        holder.img.setLayoutParams(layoutParams);
                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) dpToPx(230));
                        holder.relat.setLayoutParams(layoutParams2);

                    } else {
                        if (d.module == 2) {
                            if (d.labelList.size() > 0) {
                                holder.line.setVisibility(View.GONE);
                                holder.line2.setVisibility(View.VISIBLE);
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) dpToPx(100));
                                holder.img.setLayoutParams(layoutParams);
                                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) dpToPx(100));
                                holder.relat.setLayoutParams(layoutParams2);
                            } else {
                                holder.line.setVisibility(View.VISIBLE);
                                holder.line2.setVisibility(View.GONE);
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) dpToPx(230));
                                holder.img.setLayoutParams(layoutParams);
                                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) dpToPx(230));
                                holder.relat.setLayoutParams(layoutParams2);
                            }
                        } else {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) dpToPx(100));
                            holder.img.setLayoutParams(layoutParams);
                            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) dpToPx(100));
                            holder.relat.setLayoutParams(layoutParams2);
                        }

                    }

                    //导航
                    holder.dh.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Offers two navigation choices. The first item calls
                            // LocationUtils.opengd and any other item calls openbd, both with the
                            // item's name and the item's own lat and lgt as text, not the user's
                            // position.
                            final String[] items = {"高德地图", "百度地图"};
                            // The dialog is built from getActivity with a custom window animation,
                            // a blue title and a red cancel button that has no listener.
                            new CircleDialog.Builder(getActivity())
                                    .configDialog(new ConfigDialog() {
                                        @Override
                                        public void onConfig(DialogParams params) {
                                            params.animStyle = R.style.dialogWindowAnim;
                                        }
                                    })
                                    .setTitle("选择导航")
                                    //标题字体颜色
                                    .setTitleColor(Color.BLUE)
                                    .setItems(items, new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            if (items[position].equals("高德地图")) {
                                                LocationUtils.opengd(mContext, d.name, String.valueOf(d.lat), String.valueOf(d.lgt));
                                            } else {
                                                LocationUtils.openbd(mContext, d.name, String.valueOf(d.lat), String.valueOf(d.lgt));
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
                // Movie rows: remark shows the release date followed by a suffix, je shows the
                // grade, and fen shows a no-score text in the shouyiwenzi color when movieGrade is
                // empty, or a unit text in red otherwise.
                case DY:
                    holder.remark.setText(d.moviePublishDate + "上映");
                    holder.title.setText(d.goodsName);
                    holder.je.setText(d.movieGrade);

                    if (d.movieGrade.isEmpty()) {
                        holder.fen.setText("暂无评分");
                        holder.fen.setTextColor(getResources().getColor(R.color.shouyiwenzi));
                    } else {
                        holder.fen.setText("分");
                        holder.fen.setTextColor(getResources().getColor(R.color.red));
                    }

                    holder.sales_num.setText(d.movieLike + "人想看");

                    Glide.with(mContext).asBitmap().load(d.picUrl).apply(requestOptions).into(holder.img);

                    // Opens ActivityMovieInfoAndShow with goodsId as filmId, plus the current
                    // location fields and city.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ActivityMovieInfoAndShow.class);
                            intent.putExtra("lat", latitude);
                            intent.putExtra("lgt", longitude);
                            intent.putExtra("city", city);
                            intent.putExtra("filmId", d.goodsId);//影片id
                            startActivity(intent);
                        }
                    });


                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Counts data at the time of the call, so rows appended by getdata appear once
            // notifyDataSetChanged runs.
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Modules 1 to 7 map to MS, module 9 maps to DY, and every other value, including 8
            // and 21 to 26, maps to SM.
            switch (data.get(position).module) {
                case 1:
                case 2:
                case 3:
                case 4:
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
         * A single holder type for all layouts. findViewById returns null for an id the inflated
         * layout lacks, so each bind branch must touch only the views its own layout has.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title;//标题
            public TextView dw;//单位
            public TextView jl;//距离
            public TextView remark;//详情
            public TextView smtype;//上门类型
            public RoundedImageView img;//图片
            public TextView je;//金额
            public TextView sales_num;//销量
            public TextView pf;//评分
            public ImageView star1;
            public ImageView star2;
            public ImageView star3;
            public ImageView star4;
            public ImageView star5;
            public ImageView play;
            public FlowLayout flowlayout;//标签
            public LinearLayout line;
            public LinearLayout line2;
            public TextView dh;//导航
            public TextView fen;//电影评分
            public RelativeLayout relat;

            public GoodsHolder(@NonNull View itemView) {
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
                relat = itemView.findViewById(R.id.relat);
            }
        }
    }

    /**
     * Builds one label chip for a FlowLayout: wrap-content size, right and bottom margins of 10
     * pixels (setMargins takes pixels, not dp), 6dp by 2dp padding and the stroke_fen10
     * background.
     */
    private TextView buildLabel(String tag) {
        // define the params of every label
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 10, 10);
        TextView label = new TextView(mContext);
        // set text,padding,margin,color
        label.setText(tag);
        label.setTextColor(0xFFFD7826);
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
        label.setPadding((int) dpToPx(6), (int) dpToPx(2),
                (int) dpToPx(6), (int) dpToPx(2));
        label.setLayoutParams(lp);
        label.setBackgroundResource(R.drawable.stroke_fen10);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return label;
    }

    private float dpToPx(float dp) {
        // Converts dp to pixels with the screen density; at a density of 2.0, 230dp gives 460.0,
        // and callers cast that to int, dropping any fraction. getResources needs the fragment to
        // be attached to its host.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
