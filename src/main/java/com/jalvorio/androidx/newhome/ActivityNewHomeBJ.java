/*
 * Shows a refreshable, paged list of providers near a location, with a promotional banner above it
 * and two dropdown filters: sort order and a type list fetched separately. onCreate binds the
 * views, sets up the list, and reads lat, lgt and city from the launching intent. It then starts
 * three independent requests: types, the first list page, and banners. The page index p,
 * orderSort, onsiteConfigId and the location fields are shared state; each filter pick, map pick
 * or pull-to-refresh resets p to 1 and calls getdata again. Load-more raises p, and getdata either
 * replaces or extends the data list that the inner Adapter draws from.
 */
package com.jalvorio.androidx.newhome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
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
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BannerListBean;
import com.jalvorio.androidx.bean.GetMoveCarType;
import com.jalvorio.androidx.bean.GetMoveMasterList;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.ActivityMall;
import com.jalvorio.androidx.mall.ActivityMallItemDetailNew;
import com.jalvorio.androidx.map.MapActivity;
import com.jalvorio.androidx.newhome.care.CareJsDetailNewActivity;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.jalvorio.androidx.util.DimensionConvert;
import com.jalvorio.androidx.util.SPUtils;
import com.jalvorio.androidx.widget.CustomTarget;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

/**
 * Activity state is mutated from OkHttpUtils callbacks, list and popup click listeners, and
 * onActivityResult, and every request reads it at send time.
 */
public class ActivityNewHomeBJ extends BaseActivity {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initRecyclerView; getdata calls notifyDataSetChanged on it after each successful
     * page.
     */
    private Adapter listAdapter;
    /**
     * Sent as pageId. onLoadMore raises it before the request, and refresh, filter picks and map
     * picks set it to 1. For example, after two load-mores p is 3; if that request fails, onError
     * returns it to 2, so the next load-more asks for page 3 again.
     */
    private int p = 1;
    /**
     * Rows drawn by Adapter. Only a successful page-1 response clears them, so the old rows stay
     * on screen while a refresh is in flight.
     */
    private List<GetMoveMasterList.Data.List> data = new ArrayList<>();
    /**
     * Empty means no type filter. showcar sets it to the id of the tapped entry and compares it
     * with each entry's id to mark the current choice.
     */
    private String onsiteConfigId = "";
    /**
     * Empty for the first sort label and "1" to "5" for the others, in the order of strings;
     * getdata sends it as orderSort.
     */
    private String orderSort = "";
    /**
     * Filled by getMoveCarType, which assigns the response's list as it is. It stays the initial
     * empty list until that succeeds; onClick checks it for null before opening the type popup.
     */
    private List<GetMoveCarType.Data> data1 = new ArrayList<>();
    @BindView(R.id.img_px)
    ImageView imgPx;
    @BindView(R.id.line_px)
    LinearLayout linePx;
    @BindView(R.id.img_qc)
    ImageView imgQc;
    @BindView(R.id.line_qc)
    LinearLayout lineQc;
    @BindView(R.id.text_px)
    TextView textPx;
    @BindView(R.id.text_qc)
    TextView textQc;
    /**
     * Holds the most recent popup from showpx or showcar; row clicks dismiss through this field,
     * so only the last popup built is reachable here.
     */
    private PopupWindow mPop;
    /**
     * Sort labels added in onCreate. showpx lists them and maps a tapped label to orderSort by
     * exact text, so these strings and the switch in showpx must stay identical.
     */
    private List<String> strings = new ArrayList<>();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Shows the intent's city at start, then the snippet returned by the map picker.
     */
    @BindView(R.id.address)
    TextView addresss;
    /**
     * Start as intent extras (null if absent) and are replaced by the map result; getdata sends
     * lat and lgt, and row taps forward all three.
     */
    private String lgt;
    private String lat;
    private String city;
    /**
     * tvNoData and btn are shown together when page 1 comes back empty and hidden together when
     * any page brings rows.
     */
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.btn)
    Button btn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_home_bj);
        // Binding must come before initRecyclerView, which uses the bound recyclerView and
        // refreshLayout fields.
        ButterKnife.bind(this);
        initRecyclerView();

        // The extras are read before getdata, because getdata sends lat and lgt as query
        // parameters.
        lat = getIntent().getStringExtra("lat");
        lgt = getIntent().getStringExtra("lgt");
        city = getIntent().getStringExtra("city");

        // Only the type popup needs the result. If the popup is opened before the response
        // arrives, data1 is still the empty list and the popup shows no rows.
        getMoveCarType();
        // The insertion order here is the row order in the sort popup and the order that maps to
        // orderSort "" through "5".
        strings.add("智能排序");
        strings.add("距离优先");
        strings.add("好评优先");
        strings.add("销量优先");
        strings.add("低价优先");
        strings.add("高价优先");
        addresss.setText(city);
        // getdata and init_banner run concurrently, so their callbacks may arrive in either order.
        getdata();
        init_banner();
    }

    /**
     * Requests banners of bannerType 7 for the city stored by SPUtils under "city", not the
     * intent's city. On success it sets rounded image loading and clipping, sizes the banner from
     * the first image, routes taps by jumpType, starts autoplay, and hides the banner when the
     * list is empty.
     */
    private void init_banner() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.LOCALBANNERLIST)
                .addParams("bannerType","7")
                .addParams("cityName", SPUtils.getString("city"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // stopLoading runs on both the error and the response paths, so the
                        // loading state ends whatever the outcome.
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            // Parsed with fastjson. Code 200 is success; any other code toasts the
                            // server's msg.
                            BannerListBean bannerList = JSON.parseObject(response.toString(), BannerListBean.class);
                            if (bannerList.code == 200) {
                                List<String> mImageList = new ArrayList<>();
                                // Each slide is loaded through Glide with a 20-pixel corner
                                // transform on the bitmap itself.
                                banner.setImageLoader(new ImageLoader() {
                                    @Override
                                    public void displayImage(Context context, Object path, ImageView imageView) {

                                        RequestOptions options = new RequestOptions()
                                                //圆角图片
                                                .transform(new RoundedCorners(20))
                                                ;
                                        Glide.with(context).load(path).apply(options).into(imageView);
                                    }
                                });



                                // A round-rect outline with the same 20-pixel radius, combined
                                // with setClipToOutline, clips the banner view as well, so the
                                // edges stay rounded during page swipes.
                                banner.setOutlineProvider(new ViewOutlineProvider() {
                                    @Override
                                    public void getOutline(View view, Outline outline) {
                                        outline. setRoundRect(0, 0, view. getWidth(), view. getHeight(), 20);
                                    }

                                });
                                banner.setClipToOutline(true);




                                // URLs are added in server order, so slide position i matches
                                // bannerList.data index i; OnBannerClick depends on this.
                                for (int i = 0; i < bannerList.data.size(); i++) {
                                    mImageList.add(bannerList.data.get(i).bannerImageUrl);
                                    //判断获取图片的宽高
                                    if (i == 0) {
                                        //获取图片的宽高
                                        Glide.with(mcontext).asBitmap().load(bannerList.data.get(i).bannerImageUrl).into(new CustomTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                                                // Only the first image is measured. Its pixel height
                                                // goes through AppUtils.bannerHeight, so every slide
                                                // shares that height, with side margins of 12 dp and
                                                // top and bottom margins of 10 dp.
                                                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.bannerHeight(mcontext, resource.getHeight()));
                                                linearParams.setMargins(AppUtils.dp2px(mcontext, 12), AppUtils.dp2px(mcontext, 10), AppUtils.dp2px(mcontext, 12), AppUtils.dp2px(mcontext, 10));
                                                banner.setLayoutParams(linearParams);
                                            }

                                            // Nothing keeps the measured bitmap, so there is
                                            // nothing to release here.
                                            @Override
                                            public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

                                            }

                                        });
                                    }

                                }
                                // Images must be set before start() is called below.
                                banner.setImages(mImageList);
                                //轮播是否自动播放
                                banner.isAutoPlay(true);
                                //设置轮播时间
                                banner.setDelayTime(1000 * 5); //5s
                                //设置点击事件
                                banner.setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {

                                        // position indexes the same bannerList.data that the click
                                        // listener captured when the banner was built.
                                        BannerListBean.Data data = bannerList.data.get(position);
                                        // jumpType picks the destination. Types 1 to 5 open one
                                        // screen each, with jumpModule or jumpId under different
                                        // extra keys; 6 and 7 dispatch further; any other value
                                        // does nothing.
                                        switch (data.jumpType) {
                                            case 1: //跳转页面
                                                Intent intent = new Intent(mcontext, ActivityJSCoupon.class);
                                                intent.putExtra("jumpModule", data.jumpModule);
                                                startActivity(intent);

                                                break;
                                            case 2: //活动商家列表

                                                intent = new Intent(mcontext, ActivityMall.class);
                                                intent.putExtra("jumpId", data.jumpId);
                                                startActivity(intent);
                                                break;
                                            case 3: //单个商品页
                                                intent = new Intent(mcontext, ActivityMallItemDetailNew.class);
                                                intent.putExtra("MALLITEMID", data.jumpId);
                                                startActivity(intent);
                                                break;
                                            case 4: //店铺
                                                intent = new Intent(mcontext, StoreHomeActivity.class);
                                                intent.putExtra("businessId", data.jumpId);
                                                // The banner destinations read location from
                                                // SPUtils, not from this activity's lat and lgt, so
                                                // a map pick here does not change what they receive.
                                                intent.putExtra("lat", SPUtils.getString("lat"));
                                                intent.putExtra("lgt", SPUtils.getString("lgt"));
                                                startActivity(intent);
                                                break;
                                            case 5: //单个套餐页
                                                intent = new Intent(mcontext, ActivityTCDetail.class);
                                                intent.putExtra("MALLITEMID", data.jumpId);
                                                startActivity(intent);
                                                break;
                                            case 6: //单个服务页
                                                // jumpId is split on commas into an id and a kind.
                                                // For example, "123,3" gives kind "3", which sets i
                                                // to 2 and opens ActivityNewHomeJZDetail with id
                                                // "123". Only kinds 1 to 4 and 6 open a screen; any
                                                // other kind leaves no matching case.
                                                int i = -1;

                                                switch (data.jumpId.split(",")[1]){
                                                    case "1":
                                                        i=0;
                                                        break;
                                                    case "2":
                                                        i=1;
                                                        break;
                                                    case "3":
                                                        i=2;
                                                        break;
                                                    case "4":
                                                        i=3;
                                                        break;
                                                    case "5":
                                                        i=4;
                                                        break;
                                                    case "6":
                                                        i=5;
                                                        break;
                                                }
                                                // Every branch passes id, lat and lgt; the
                                                // CareJsDetailNewActivity branch is the only one
                                                // that omits city.
                                                switch (i){
                                                    case 0:
                                                        intent = new Intent(mcontext, ActivityNewHomeSCDetail.class);
                                                        intent. putExtra("id",data.jumpId.split(",")[0]);
                                                        intent. putExtra("lat", SPUtils.getString("lat"));
                                                        intent. putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent. putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent);
                                                        break;
                                                    case 1:
                                                        intent = new Intent(mcontext, CareJsDetailNewActivity.class);
                                                        intent. putExtra("id",data.jumpId.split(",")[0]);
                                                        intent. putExtra("lat", SPUtils.getString("lat"));
                                                        intent. putExtra("lgt", SPUtils.getString("lgt"));
                                                        startActivity(intent);
                                                        break;
                                                    case 2:

                                                        intent = new Intent(mcontext, ActivityNewHomeJZDetail.class);
                                                        intent. putExtra("id",data.jumpId.split(",")[0]);
                                                        intent. putExtra("lat", SPUtils.getString("lat"));
                                                        intent. putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent. putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent);
                                                        break;
                                                    case 3:
                                                        intent = new Intent(mcontext, ActivityNewHomeYYBJ.class);
                                                        intent. putExtra("id",data.jumpId.split(",")[0]);
                                                        intent. putExtra("lat", SPUtils.getString("lat"));
                                                        intent. putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent. putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent);
                                                        break;
                                                    case 5:

                                                        intent = new Intent(mcontext, ActivityNewHomeWXDetail.class);
                                                        intent. putExtra("id",data.jumpId.split(",")[0]);
                                                        intent. putExtra("lat", SPUtils.getString("lat"));
                                                        intent. putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent. putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent);
                                                        break;
                                                }


                                                break;
                                            case 7: //套餐分类

                                                // jumpModule "1" and "9" open their own screens. "2"
                                                // to "8" all open ActivityNewHomeTC with
                                                // categoriesType equal to jumpModule and a matching
                                                // title; any other value opens nothing.
                                                switch (data.jumpModule){
                                                    case "1":
                                                        intent = new Intent(mcontext, ActivityNewHomeMS.class);
                                                        intent. putExtra("lat", SPUtils.getString("lat"));
                                                        intent. putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent. putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent);
                                                        break;
                                                    case "2":
                                                        intent = new Intent(mcontext, ActivityNewHomeTC.class);
                                                        intent.putExtra("title", "周边景点");
                                                        intent.putExtra("categoriesType", "2");
                                                        intent. putExtra("lat", SPUtils.getString("lat"));
                                                        intent. putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent. putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent);
                                                        break;
                                                    case "3":
                                                        intent = new Intent(mcontext, ActivityNewHomeTC.class);
                                                        intent.putExtra("title", "美容美发");
                                                        intent.putExtra("categoriesType", "3");
                                                        intent. putExtra("lat", SPUtils.getString("lat"));
                                                        intent. putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent. putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent);
                                                        break;
                                                    case "4":
                                                        intent = new Intent(mcontext, ActivityNewHomeTC.class);
                                                        intent.putExtra("title", "按摩足疗");
                                                        intent.putExtra("categoriesType", "4");
                                                        intent. putExtra("lat", SPUtils.getString("lat"));
                                                        intent. putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent. putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent);
                                                        break;
                                                    case "5":
                                                        intent = new Intent(mcontext, ActivityNewHomeTC.class);
                                                        intent.putExtra("title", "KTV");
                                                        intent.putExtra("categoriesType", "5");
                                                        intent. putExtra("lat", SPUtils.getString("lat"));
                                                        intent. putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent. putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent);
                                                        break;
                                                    case "6":
                                                        intent = new Intent(mcontext, ActivityNewHomeTC.class);
                                                        intent.putExtra("title", "瑜伽健身");
                                                        intent.putExtra("categoriesType", "6");
                                                        intent. putExtra("lat", SPUtils.getString("lat"));
                                                        intent. putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent. putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent);
                                                        break;
                                                    case "7":
                                                        intent = new Intent(mcontext, ActivityNewHomeTC.class);
                                                        intent.putExtra("title", "培训机构");
                                                        intent.putExtra("categoriesType", "7");
                                                        intent. putExtra("lat", SPUtils.getString("lat"));
                                                        intent. putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent. putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent);
                                                        break;
                                                    case "8":
                                                        intent = new Intent(mcontext, ActivityNewHomeTC.class);
                                                        intent.putExtra("title", "附近洗车");
                                                        intent.putExtra("categoriesType", "8");
                                                        intent. putExtra("lat", SPUtils.getString("lat"));
                                                        intent. putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent. putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent);
                                                        break;
                                                    case "9":
                                                        intent = new Intent(mcontext, ActivityNewHomeYY.class);
                                                        intent. putExtra("lat", SPUtils.getString("lat"));
                                                        intent. putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent. putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent);
                                                        break;
                                                }


                                                break;
                                        }

                                    }
                                });
                                //开启轮播
                                banner.start();
                                // Visibility is decided after start(), so an empty list still
                                // builds the banner but leaves it hidden.
                                if (bannerList.data.size() > 0) {
                                    banner.setVisibility(View.VISIBLE);
                                } else {
                                    banner.setVisibility(View.GONE);
                                }
                            } else {
                                Toast.makeText(mcontext, bannerList.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A null body only toasts; the banner keeps whatever state the layout
                            // gave it.
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Fetches the type list for the type popup once. An error is ignored, leaving data1 as it was,
     * and nothing retries.
     */
    private void getMoveCarType() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.GETMOVECARTYPE)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        if (response != null) {
                            GetMoveCarType getMoveCarType = JSON.parseObject(response.toString(), GetMoveCarType.class);
                            if (getMoveCarType.code == 200) {
                                // Replaces the list reference. showcar's adapter reads data1 when
                                // it binds rows, so a popup built later sees the new list.
                                data1 = getMoveCarType.data;
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Requests one page of 20 providers using the current location, filters and p. On an error or
     * a non-200 code the refresh header and footer are finished and a raised page index is stepped
     * back.
     */
    private void getdata() {
        // pageSize is fixed at 20. orderSort and onsiteConfigId go out as empty strings when no
        // filter is chosen, and userId comes from JalvorioApplication.getUserId_2.
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.GETMOVEMASTERLIST)
                .addParams("latitude", lat)
                .addParams("longitude", lgt)
                .addParams("onsiteConfigId", onsiteConfigId)
                .addParams("orderSort", orderSort)
                .addParams("pageId", String.valueOf(p))
                .addParams("pageSize", "20")
                .addParams("userId", JalvorioApplication.getUserId_2())

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The guard keeps p at 1 when a refresh fails, so a later load-more still
                        // starts from page 2.
                        if (p > 1) {
                            p--;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        if (response != null) {
                            GetMoveMasterList getMoveMasterList = JSON.parseObject(response.toString(), GetMoveMasterList.class);
                            if (getMoveMasterList.code == 200) {

                                // A null data object or an empty list marks the footer as having
                                // no more data.
                                if (getMoveMasterList.data == null || getMoveMasterList.data.list.size() == 0) {
                                    //最后一页
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }


                                // Page 1 clears the rows before appending, so a refresh replaces
                                // the list. For example, a refresh that returns 0 rows leaves data
                                // empty and shows tvNoData and btn.
                                if (p == 1) {
                                    data.clear();
                                    if (getMoveMasterList.data == null || getMoveMasterList.data.list.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                        btn.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Any non-empty page hides the empty state and appends. Later
                                // pages keep earlier rows, so pages 1 and 2 with 20 rows each give
                                // 40.
                                if (getMoveMasterList.data != null && getMoveMasterList.data.list.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    btn.setVisibility(View.GONE);
                                    data.addAll(getMoveMasterList.data.list);
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                // After onCreate, listAdapter already exists, so this normally
                                // rebinds the whole list.
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    initRecyclerView();
                                }
                            } else {
                                // A non-200 code reuses onError with null arguments. onError reads
                                // only p and refreshLayout, so the nulls are never dereferenced.
                                onError(null, null, id);
                            }


                        } else {
                            // A null body only toasts; p and the refresh indicators are left
                            // untouched.
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Enables both pull-to-refresh and load-more and points each one at getdata, so p alone
     * decides whether a response replaces or extends the rows.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mcontext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mcontext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // p is raised before the request; getdata's onError undoes the step if the page
                // fails.
                p++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting p to 1 makes the response clear data before adding the new rows.
                p = 1;
                getdata();

            }
        });
    }


    /**
     * Binds each entry of the activity's data list to an item_movemaster row. Inside this class,
     * GoodsHolder refers to the nested holder, not the activity-level one the popups use.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_movemaster, parent, false);

            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Fields are shown as the server sent them, with no formatting beyond the prefixes and
            // suffixes below.
            GetMoveMasterList.Data.List list = data.get(position);
            GoodsHolder mholder = (GoodsHolder) holder;
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);

            Glide
                    .with(mcontext)
                    .asBitmap()
                    .load(list.photo)
                    .apply(options)
                    .into(mholder.img);

            mholder.title.setText(list.name);
            // Distance gets a leading space and a "km" suffix; for example, distance "2.5" shows "
            // 2.5km".
            mholder.jl.setText(" " + list.distance + "km");
            mholder.time.setText("最早可约 " + list.appointTime);
            mholder.pf.setText(list.chefGrade);
            mholder.remark.setText(list.opinion);
            mholder.price.setText(list.minPrice);
            mholder.sales_num.setText(list.orderCount);

            // A tap opens ActivityNewHomeYYBJ with the row's name and id plus this screen's
            // current lat, lgt and city, so a location picked on the map is forwarded.
            mholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mcontext, ActivityNewHomeYYBJ.class);
                    intent.putExtra("title", list.name);
                    intent.putExtra("id", list.id);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lgt", lgt);
                    intent.putExtra("city", city);
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Counts the shared data list, which getdata mutates before calling
            // notifyDataSetChanged.
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives each row its own view type, so a holder is reused only
            // for the same position.
            return position;
        }

        /**
         * Looks up the item_movemaster views once per holder; onBindViewHolder fills them on every
         * bind.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {

            public TextView title, jl, time, pf, remark, price, sales_num;
            public RoundedImageView img;

            public GoodsHolder(View view) {
                super(view);
                title = view.findViewById(R.id.title);
                jl = view.findViewById(R.id.jl);
                time = view.findViewById(R.id.time);
                img = view.findViewById(R.id.img);
                pf = view.findViewById(R.id.pf);
                remark = view.findViewById(R.id.remark);
                price = view.findViewById(R.id.price);
                sales_num = view.findViewById(R.id.sales_num);
            }
        }
    }

    /**
     * Handles every bound click by view id. The address view opens the map for request 100, which
     * onActivityResult handles. The type filter opens only when data1 is non-null. btn either
     * finishes with result 22 for a logged-in user or opens login for request 2002, a code
     * onActivityResult here does not act on.
     */
    @OnClick({R.id.iv_back, R.id.search, R.id.line_px, R.id.line_qc,R.id.address,R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address:
                Intent intent = new Intent(mcontext, MapActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.search: //搜索店铺

                startActivity(new Intent(mcontext, ActivityNewHomeSearchHistory.class));
                break;
            case R.id.line_px:
                showpx();
                break;
            case R.id.line_qc:
                if (data1 != null) {
                    showcar();
                }
                break;
            case R.id.btn:
                if (JalvorioApplication.checkLoginInfo()) {
                    // The caller receives result code 22 with an empty intent and decides what it
                    // means.
                    setResult(22,new Intent());
                    finish();
                } else {
                    startActivityForResult(new Intent(mcontext, ActivityUserLogin.class),2002);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The map picker must return lgt, lat, city and snippet. snippet becomes the address
        // label, and the list reloads from page 1.
        if (requestCode==100 & resultCode==RESULT_OK){
            lgt =data.getStringExtra("lgt");
            lat =data.getStringExtra("lat");
            city =data.getStringExtra("city");
            addresss.setText(data.getStringExtra("snippet"));
            p = 1;
            getdata();
        }
    }

    /**
     * Builds a new popup from tcfl_pop each time, hides its first list, and fills the second with
     * the sort labels. The current choice is marked by comparing textPx's text with each label, so
     * the text the layout starts with decides which row, if any, is marked first.
     */
    private void showpx() {
        View view = View.inflate(mcontext, R.layout.tcfl_pop, null);
        RecyclerView recyclerView1 = view.findViewById(R.id.recyclerView1);
        RecyclerView recyclerView2 = view.findViewById(R.id.recyclerView2);
        recyclerView1.setVisibility(View.GONE);
        recyclerView2.setVerticalScrollBarEnabled(false);
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setAdapter(new RecyclerView.Adapter() {

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_tcfl, parent, false);
                // This anonymous adapter sits at activity scope, so GoodsHolder here is the
                // activity-level holder; only its title and img are used.
                return new GoodsHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                String s = strings.get(position);
                GoodsHolder mholder = (GoodsHolder) holder;
                mholder.title.setText(s);
                mholder.img.setVisibility(View.GONE);
                // Matching is by displayed text, which works because the tapped label is copied
                // into textPx below.
                if (textPx.getText().toString().equals(s)) {
                    mholder.img.setVisibility(View.VISIBLE);
                    mholder.title.setTextColor(getResources().getColor(R.color.orderzi));
                } else {
                    mholder.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                }
                mholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label's place in strings gives orderSort; for example, the third
                        // label sets "2". The chip is then restyled as active, p is reset, the
                        // list reloads from page 1, and the popup closes.
                        textPx.setText(s);
                        switch (s) {
                            case "智能排序":
                                orderSort = "";
                                break;
                            case "距离优先":
                                orderSort = "1";
                                break;
                            case "好评优先":
                                orderSort = "2";
                                break;
                            case "销量优先":
                                orderSort = "3";
                                break;
                            case "低价优先":
                                orderSort = "4";
                                break;
                            case "高价优先":
                                orderSort = "5";
                                break;
                        }
                        linePx.setBackground(getResources().getDrawable(R.drawable.stroke_fen));
                        textPx.setTextColor(getResources().getColor(R.color.orderzi));
                        imgPx.setImageDrawable(getResources().getDrawable(R.mipmap.xjb_o));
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


        // Full width and 400 dp tall, anchored below line. setOutsideTouchable and setFocusable
        // let an outside tap or Back dismiss it.
        mPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DimensionConvert.dip2px(mcontext, 400));
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        mPop.showAsDropDown(line);


    }

    /**
     * Same popup layout as showpx, but the rows come from data1. A row is marked when its id
     * equals onsiteConfigId, which starts empty, so no row is marked until one is picked unless an
     * entry's id is itself empty.
     */
    private void showcar() {
        View view = View.inflate(mcontext, R.layout.tcfl_pop, null);
        RecyclerView recyclerView1 = view.findViewById(R.id.recyclerView1);
        RecyclerView recyclerView2 = view.findViewById(R.id.recyclerView2);
        recyclerView1.setVisibility(View.GONE);
        recyclerView2.setVerticalScrollBarEnabled(false);
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setAdapter(new RecyclerView.Adapter() {

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_tcfl, parent, false);
                return new GoodsHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // data1 is read at bind time, so the popup shows whatever list getMoveCarType last
                // assigned.
                GetMoveCarType.Data s = data1.get(position);
                GoodsHolder mholder = (GoodsHolder) holder;
                mholder.title.setText(s.name);
                mholder.img.setVisibility(View.GONE);
                if (onsiteConfigId.equals(s.id)) {
                    mholder.img.setVisibility(View.VISIBLE);
                    mholder.title.setTextColor(getResources().getColor(R.color.orderzi));
                } else {
                    mholder.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                }
                mholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textQc.setText(s.name);
                        // The picked id becomes the type filter for getdata; the chip text shows
                        // the entry's name.
                        onsiteConfigId = s.id;
                        lineQc.setBackground(getResources().getDrawable(R.drawable.stroke_fen));
                        textQc.setTextColor(getResources().getColor(R.color.orderzi));
                        imgQc.setImageDrawable(getResources().getDrawable(R.mipmap.xjb_o));
                        p = 1;
                        getdata();
                        mPop.dismiss();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return data1 != null ? data1.size() : 0;
            }
        });


        mPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DimensionConvert.dip2px(mcontext, 400));
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        mPop.showAsDropDown(line);


    }

    /**
     * Activity-level holder used by both popups. findViewById returns null for ids missing from
     * the inflated layout, and the popups here read only title and img.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {

        public TextView name, yj, price, title, pz;
        public RecyclerView recyclerView;
        public LinearLayout line_add;
        public ImageView gb, img;

        public GoodsHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            yj = view.findViewById(R.id.yj);
            price = view.findViewById(R.id.price);
            recyclerView = view.findViewById(R.id.recyclerView);
            line_add = view.findViewById(R.id.line_add);
            gb = view.findViewById(R.id.gb);
            title = view.findViewById(R.id.title);
            pz = view.findViewById(R.id.pz);
            img = view.findViewById(R.id.img);
        }
    }

}
