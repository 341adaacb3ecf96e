/*
 * Shows a paged list of on-site service providers near a location, with a banner carousel above it
 * and sort and type filters. onCreate reads lat, lgt and city from the launching intent and then
 * starts three separate GET requests: the type options for the type popup, the first page of
 * providers, and the banners. Every provider request sends the current page p, sort code orderSort
 * and type id onsiteConfigId. Code that changes a filter or the location therefore resets p to 1
 * before calling getdata, while pull-to-refresh and load-more move p and reuse the same call.
 * Loaded rows build up in the shared data list, which Adapter reads by position, and the list
 * reloads when a new location comes back from the map screen.
 */
package com.jalvorio.androidx.newhome;

import android.annotation.SuppressLint;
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
 * Keeps all query state in fields (page, coordinates, sort code, type id), so getdata takes no
 * arguments and each caller must set the fields first.
 */
public class ActivityNewHomeJZ extends BaseActivity {

    /**
     * ButterKnife fills these views in onCreate, and they stay null until ButterKnife.bind runs,
     * so any code that touches them must run after that call.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * This ImageView and btn are shown together only when page 1 comes back empty, and any page
     * that brings rows hides them.
     */
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    /**
     * Clicking it either hands result code 22 back to the caller or opens login, depending on the
     * login check in onClick.
     */
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * textPx, imgPx and linePx form the sort filter chip. The text in textPx is also the selection
     * marker that showpx compares against each label.
     */
    @BindView(R.id.text_px)
    TextView textPx;
    @BindView(R.id.img_px)
    ImageView imgPx;
    @BindView(R.id.line_px)
    LinearLayout linePx;
    /**
     * textQc, imgQc and lineQc form the type filter chip. The chosen type itself is kept in
     * onsiteConfigId, not in this text.
     */
    @BindView(R.id.text_qc)
    TextView textQc;
    @BindView(R.id.img_qc)
    ImageView imgQc;
    @BindView(R.id.line_qc)
    LinearLayout lineQc;
    /**
     * Both filter popups drop down under this view.
     */
    @BindView(R.id.line)
    LinearLayout line;

    /**
     * Set by initRecyclerView. While it is set, getdata notifies it instead of creating a new
     * adapter.
     */
    private Adapter listAdapter;
    /**
     * A 1-based page number sent as pageId. Load-more raises it before the request, and onError
     * lowers it again (never below 1) so the same page is requested next time.
     */
    private int p = 1;
    /**
     * Holds the rows of every page loaded so far, in arrival order. Only a successful page-1 reply
     * clears it, and Adapter reads it directly by position.
     */
    private List<GetMoveMasterList.Data.List> data = new ArrayList<>();
    /**
     * lat and lgt start from the launching intent and are replaced by the coordinates returned
     * from the map screen. Every list request sends them, and row clicks pass them to the detail
     * screen.
     */
    private String lat;
    private String lgt;
    /**
     * Comes only from the intent. It fills the address label at start and is forwarded to detail
     * screens, and picking a new location on the map does not change it.
     */
    private String city;
    /**
     * Holds the most recent filter popup. Each showpx or showcar call replaces it, and the row
     * click handlers dismiss whatever it holds when they run.
     */
    private PopupWindow mPop;
    /**
     * Sent as the type id on every list request. showcar sets it from the chosen row and compares
     * it with each row's id to mark the selection.
     */
    private String onsiteConfigId = "";
    /**
     * Sort code sent with every list request. The first label in strings maps to the empty string
     * and the other five map to "1" through "5", in order.
     */
    private String orderSort = "";
    /**
     * Type options from getMoveCarType. The list starts empty, so the type popup has no rows until
     * that request succeeds. It can become null if a 200 reply carries no data, which the line_qc
     * click checks for.
     */
    private List<GetMoveCarType.Data> data1 = new ArrayList<>();
    /**
     * Address label. It shows the intent's city at start and the map snippet after a location is
     * picked.
     */
    @BindView(R.id.address)
    TextView addresss;
    /**
     * Sort labels in popup order. showpx matches the same texts in its switch, so renaming a label
     * here needs the same change there.
     */
    private List<String> strings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home_bj);
        ButterKnife.bind(this);
        // Runs right after binding because it uses the bound recyclerView and refreshLayout. It
        // only sets up views and listeners, so it can come before lat and lgt are read.
        initRecyclerView();
        lat = getIntent().getStringExtra("lat");
        lgt = getIntent().getStringExtra("lgt");
        city = getIntent().getStringExtra("city");
        title.setText("保洁上门");
        textQc.setText("全部房型");
        // Loads the type options in the background, and the provider list below does not wait for
        // it.
        getMoveCarType();
        // These labels are added once, here, and showpx builds its rows from them on every open.
        strings.add("智能排序");
        strings.add("距离优先");
        strings.add("好评优先");
        strings.add("销量优先");
        strings.add("低价优先");
        strings.add("高价优先");
        addresss.setText(city);
        // First list load: p is 1, onsiteConfigId and orderSort are both empty, and the
        // coordinates are the intent's.
        getdata();
        init_banner();
    }

    /**
     * Fetches banners of type 4 for the city stored in SPUtils, not the intent's city. It then
     * sets up the loader, the rounded clipping and the size, fills and starts the carousel, and
     * wires the click routing.
     */
    private void init_banner() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.LOCALBANNERLIST)
                .addParams("bannerType", "4")
                .addParams("cityName", SPUtils.getString("city"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The loading indicator is stopped on both the failure path and the
                        // success path.
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            BannerListBean bannerList = JSON.parseObject(response.toString(), BannerListBean.class);
                            // Any code other than 200 shows the server's msg as a toast and leaves
                            // the banner as it was.
                            if (bannerList.code == 200) {
                                List images = new ArrayList<>();
                                // Glide draws each page image with corners rounded by 20 pixels.
                                // The outline provider below clips the banner view itself with the
                                // same 20-pixel radius, so the edges match.
                                banner.setImageLoader(new ImageLoader() {
                                    @Override
                                    public void displayImage(Context context, Object path, ImageView imageView) {
                                        Glide.with(context).load(path).apply(new RequestOptions().transform(new RoundedCorners(20))).into(imageView);

                                    }
                                });

                                banner.setOutlineProvider(new ViewOutlineProvider() {
                                    @Override
                                    public void getOutline(View view, Outline outline) {//绘制圆角
                                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20.0F);
                                    }
                                });

                                banner.setClipToOutline(true);//过滤圆角以外的部分

                                //设置图片集合
                                for (int i = 0; i < bannerList.data.size(); i++) {
                                    images.add(bannerList.data.get(i).bannerImageUrl);
                                    // Only the first image is also fetched as a bitmap. Its pixel
                                    // height goes through AppUtils.bannerHeight to size the whole
                                    // banner, so every page shares the height taken from image 0.
                                    if (i == 0) {
                                        Glide.with(mcontext).asBitmap().load(bannerList.data.get(i).bannerImageUrl).into(new CustomTarget<Bitmap>() {

                                            @Override
                                            public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                                                int height = resource.getHeight();
                                                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                                        AppUtils.bannerHeight(mcontext, height));
                                                // The new LayoutParams replace the old ones
                                                // entirely, so the 12dp side margins and 10dp top
                                                // and bottom margins must be set on this object.
                                                layoutParams1.setMargins(AppUtils.dp2px(mcontext, 12), AppUtils.dp2px(mcontext, 10), AppUtils.dp2px(mcontext, 12), AppUtils.dp2px(mcontext, 10));
                                                banner.setLayoutParams(layoutParams1);
                                            }

                                            // Nothing to release, because the bitmap is only read
                                            // for its height.
                                            @Override
                                            public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {
                                            }
                                        });
                                    }
                                }
                                banner.setImages(images);

                                //设置自动轮播
                                banner.isAutoPlay(true);

                                //设置轮播时间
                                banner.setDelayTime(5000);


                                // Routes a tapped page by its jumpType: 1 opens the coupon screen
                                // with jumpModule, 2 a mall zone, 3 a mall item, 4 a store, 5 a
                                // package detail, 6 a business detail and 7 a business module. Any
                                // other value does nothing.
                                banner.setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        BannerListBean.Data data = bannerList.data.get(position);
                                        switch (data.jumpType) {
                                            case 1:
                                                Intent intent1 = new Intent(mcontext, ActivityJSCoupon.class);
                                                intent1.putExtra("jumpModule", data.jumpModule);
                                                startActivity(intent1);
                                                break;
                                            case 2://专区id
                                                Intent intent2 = new Intent(mcontext, ActivityMall.class);
                                                intent2.putExtra("jumpId", data.jumpId);
                                                startActivity(intent2);
                                                break;
                                            case 3://商品id
                                                Intent intent3 = new Intent(mcontext, ActivityMallItemDetailNew.class);
                                                intent3.putExtra("MALLITEMID", data.jumpId);
                                                startActivity(intent3);
                                                break;
                                            case 4://店铺id
                                                Intent intent = new Intent(mcontext, StoreHomeActivity.class);
                                                intent.putExtra("businessId", data.jumpId);
                                                // The coordinates come from SPUtils, not from this
                                                // screen's lat and lgt, so a location picked on the
                                                // map is not used for banner jumps.
                                                intent.putExtra("lat", SPUtils.getString("lat"));
                                                intent.putExtra("lgt", SPUtils.getString("lgt"));
                                                startActivity(intent);
                                                break;
                                            case 5://套餐id
                                                Intent intent5 = new Intent(mcontext, ActivityTCDetail.class);
                                                intent5.putExtra("MALLITEMID", data.jumpId);
                                                startActivity(intent5);
                                                break;
                                            case 6://业务详情
                                                // jumpId is expected to hold two comma-separated
                                                // parts, the target id and a kind code. For example,
                                                // "37,3" gives id "37" and kind "3", which opens
                                                // ActivityNewHomeJZDetail with id "37". Kind "5" and
                                                // unlisted kinds open nothing.
                                                String[] split = data.jumpId.split(",");
                                                switch (split[1]) {
                                                    case "1":
                                                        Intent intent6 = new Intent(mcontext, ActivityNewHomeSCDetail.class);
                                                        intent6.putExtra("id", split[0]);
                                                        intent6.putExtra("lat", SPUtils.getString("lat"));
                                                        intent6.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent6.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent6);
                                                        break;
                                                    case "2":
                                                        Intent intent7 = new Intent(mcontext, CareJsDetailNewActivity.class);
                                                        intent7.putExtra("id", split[0]);
                                                        intent7.putExtra("lat", SPUtils.getString("lat"));
                                                        intent7.putExtra("lgt", SPUtils.getString("lgt"));
                                                        startActivity(intent7);
                                                        break;
                                                    case "3":
                                                        Intent intent8 = new Intent(mcontext, ActivityNewHomeJZDetail.class);
                                                        intent8.putExtra("id", split[0]);
                                                        intent8.putExtra("lat", SPUtils.getString("lat"));
                                                        intent8.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent8.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent8);
                                                        break;
                                                    case "4":
                                                        Intent intent9 = new Intent(mcontext, ActivityNewHomeYYBJ.class);
                                                        intent9.putExtra("id", split[0]);
                                                        intent9.putExtra("lat", SPUtils.getString("lat"));
                                                        intent9.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent9.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent9);
                                                        break;
                                                    case "5":

                                                        break;
                                                    case "6":
                                                        Intent intent10 = new Intent(mcontext, ActivityNewHomeWXDetail.class);
                                                        intent10.putExtra("id", split[0]);
                                                        intent10.putExtra("lat", SPUtils.getString("lat"));
                                                        intent10.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent10.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent10);
                                                        break;
                                                }
                                                break;
                                            case 7://业务模块
                                                // Modules "2" through "8" all open ActivityNewHomeTC
                                                // and differ only in the title extra and a
                                                // categoriesType equal to the module code. Modules
                                                // "1" and "9" open their own screens, and "10" does
                                                // nothing.
                                                switch (data.jumpModule) {
                                                    case "1":
                                                        Intent intent6 = new Intent(mcontext, ActivityNewHomeMS.class);
                                                        intent6.putExtra("lat", SPUtils.getString("lat"));
                                                        intent6.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent6.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent6);
                                                        break;
                                                    case "2"://周边景点
                                                        Intent intent12 = new Intent(mcontext, ActivityNewHomeTC.class);
                                                        intent12.putExtra("title", "周边景点");
                                                        intent12.putExtra("categoriesType", "2");
                                                        intent12.putExtra("lat", SPUtils.getString("lat"));
                                                        intent12.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent12.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent12);
                                                        break;
                                                    case "3"://美容美发
                                                        Intent intent13 = new Intent(mcontext, ActivityNewHomeTC.class);
                                                        intent13.putExtra("title", "美容美发");
                                                        intent13.putExtra("categoriesType", "3");
                                                        intent13.putExtra("lat", SPUtils.getString("lat"));
                                                        intent13.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent13.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent13);
                                                        break;
                                                    case "4":
                                                        Intent intent4 = new Intent(mcontext, ActivityNewHomeTC.class);
                                                        intent4.putExtra("title", "按摩足疗");
                                                        intent4.putExtra("categoriesType", "4");
                                                        intent4.putExtra("lat", SPUtils.getString("lat"));
                                                        intent4.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent4.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent4);
                                                        break;
                                                    case "5":
                                                        Intent intent6666 = new Intent(mcontext, ActivityNewHomeTC.class);
                                                        intent6666.putExtra("title", "KTV");
                                                        intent6666.putExtra("categoriesType", "5");
                                                        intent6666.putExtra("lat", SPUtils.getString("lat"));
                                                        intent6666.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent6666.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent6666);
                                                        break;
                                                    case "6":
                                                        Intent intent8 = new Intent(mcontext, ActivityNewHomeTC.class);
                                                        intent8.putExtra("title", "瑜伽健身");
                                                        intent8.putExtra("categoriesType", "6");
                                                        intent8.putExtra("lat", SPUtils.getString("lat"));
                                                        intent8.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent8.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent8);
                                                        break;
                                                    case "7":
                                                        Intent intent9 = new Intent(mcontext, ActivityNewHomeTC.class);
                                                        intent9.putExtra("title", "培训机构");
                                                        intent9.putExtra("categoriesType", "7");
                                                        intent9.putExtra("lat", SPUtils.getString("lat"));
                                                        intent9.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent9.putExtra("city", SPUtils.getString("city"));

                                                        startActivity(intent9);
                                                        break;
                                                    case "8":
                                                        Intent intent10 = new Intent(mcontext, ActivityNewHomeTC.class);
                                                        intent10.putExtra("title", "附近洗车");
                                                        intent10.putExtra("categoriesType", "8");
                                                        intent10.putExtra("lat", SPUtils.getString("lat"));
                                                        intent10.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent10.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent10);
                                                        break;
                                                    case "9":
                                                        Intent intent7 = new Intent(mcontext, ActivityNewHomeYY.class);
                                                        intent7.putExtra("lat", SPUtils.getString("lat"));
                                                        intent7.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent7.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent7);
                                                        break;
                                                    case "10":
                                                        break;
                                                }
                                                break;

                                        }
                                    }
                                });
                                // start() runs before the size check, so an empty banner list
                                // still starts the carousel but hides the view.
                                banner.start();
                                if (bannerList.data.size() > 0) {
                                    banner.setVisibility(View.VISIBLE);
                                } else {
                                    banner.setVisibility(View.GONE);
                                }
                            } else {
                                Toast.makeText(mcontext, bannerList.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A null body shows a generic error toast and leaves the banner as it
                            // was.
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Loads the type options once. Only a 200 reply replaces data1, and a failed request is
     * ignored, which leaves the type popup empty.
     */
    private void getMoveCarType() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.GETCLEANTYPELIST)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            GetMoveCarType getMoveCarType = JSON.parseObject(response.toString(), GetMoveCarType.class);
                            if (getMoveCarType.code == 200) {
                                // Replaces the list reference instead of copying into it, so
                                // showcar always reads the latest reply.
                                data1 = getMoveCarType.data;
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }


    /**
     * Requests one page of 20 providers using the current lat, lgt, onsiteConfigId, orderSort and
     * p, plus the user id from JalvorioApplication. A page-1 reply replaces data, and later pages
     * append to it. Callers set p first, and every filter or location change resets it to 1.
     */
    private void getdata() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.GETCLEANLIST)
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
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            GetMoveMasterList getMoveMasterList = JSON.parseObject(response.toString(), GetMoveMasterList.class);
                            // Responses with a code other than 200 change no rows and show no
                            // message; they are handled like a failed request.
                            if (getMoveMasterList.code == 200) {
                                // An empty or missing page tells the footer that there is no more
                                // data to load.
                                if (getMoveMasterList.data == null || getMoveMasterList.data.list.size() == 0) {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                                // On page 1 the old rows are dropped even when the new page is
                                // empty, so a filter with no matches clears the list and shows the
                                // empty-state image and button.
                                if (p == 1) {
                                    data.clear();
                                    if (getMoveMasterList.data == null || getMoveMasterList.data.list.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                        btn.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Any non-empty page hides the empty state. An empty later page
                                // leaves the visibility as it was.
                                if (getMoveMasterList.data != null && getMoveMasterList.data.list.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    btn.setVisibility(View.GONE);
                                    data.addAll(getMoveMasterList.data.list);
                                }
                                // Both the header and the footer are closed, because the same call
                                // serves pull-to-refresh and load-more and only one of them is
                                // active.
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }

                                // notifyDataSetChanged rebinds every row, which covers both a
                                // replaced list and an appended page.
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    // Reached only if no adapter exists yet. The call also
                                    // registers the refresh and load-more listeners again.
                                    initRecyclerView();
                                }
                            } else {
                                onError(null, null, id);
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the increment made by onLoadMore so the next load-more asks for
                        // the same page. For example, load-more raises p from 2 to 3, the request
                        // fails, and p drops back to 2. Page 1 is never lowered.
                        if (p > 1) {
                            p--;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Creates a new Adapter over the shared data list and sets up refresh and load-more. Calling
     * it again replaces both the adapter and the listener.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);//隐藏滚动条
        recyclerView.setHasFixedSize(true);
        // The adapter holds no copy of the rows. It reads the data field on each bind.
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mcontext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mcontext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // p is raised before the request, and getdata's onError lowers it again if the
                // page fails.
                p++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, which makes getdata clear data on success.
                p = 1;
                getdata();
            }
        });
    }

    /**
     * Handles clicks from the address label, the back arrow, both filter chips, the empty-state
     * button and the search view.
     */
    @OnClick({R.id.address,R.id.iv_back, R.id.line_px, R.id.line_qc, R.id.btn,R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address:
                    //地址替换
                Intent intent = new Intent(mcontext, MapActivity.class);
                // Request code 100 is what onActivityResult checks before applying the picked
                // location.
                startActivityForResult(intent,100);
                break;
            case R.id.search:
                startActivity(new Intent(mcontext , ActivityNewHomeSearchHistory.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.line_px:
                showpx();
                break;
            case R.id.line_qc:
                // data1 can be null after a 200 reply without data, and the popup needs the list
                // for its row count and binding.
                if (data1 != null) {
                    showcar();
                }
                break;
            case R.id.btn:
                // A logged-in user gets result code 22 handed back to the caller. Otherwise login
                // opens under request code 2002, which onActivityResult here does not act on.
                if (JalvorioApplication.checkLoginInfo()) {
                    Intent intent2 = new Intent();
                    setResult(22, intent2);
                    finish();
                } else {
                    startActivityForResult(new Intent(mcontext, ActivityUserLogin.class), 2002);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the map screen is handled. The returned lgt, lat and
        // snippet replace the coordinates and the address label, and the list reloads from page 1,
        // while city stays unchanged.
        if (requestCode == 100 & resultCode == RESULT_OK) {
            lgt = data.getStringExtra("lgt");
            lat = data.getStringExtra("lat");
            addresss.setText(data.getStringExtra("snippet"));
            p = 1;
            getdata();
        }
    }

    /**
     * Builds a new popup on every open from the two-list layout, hides the first list and fills
     * the second with the sort labels.
     */
    private void showpx() {
        View pop = View.inflate(mcontext, R.layout.tcfl_pop, null);
        RecyclerView recyclerView1 = pop.findViewById(R.id.recyclerView1);
        RecyclerView recyclerView2 = pop.findViewById(R.id.recyclerView2);
        recyclerView1.setVisibility(View.GONE);
        recyclerView2.setVerticalScrollBarEnabled(false);//隐藏滚动条
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_tcfl, parent, false);
                // GoodsHolder here resolves to the activity-level class, not Adapter's nested one,
                // so its title and img lookups run against item_tcfl.
                RecyclerView.ViewHolder viewHolder = new GoodsHolder(inflate);
                return viewHolder;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
                GoodsHolder goodsHolder = (GoodsHolder) holder;
                String item = strings.get(position);
                goodsHolder.title.setText(item);
                goodsHolder.img.setVisibility(View.GONE);
                // The selected sort is found by comparing label text with textPx, so a row is
                // marked only when textPx shows exactly that label.
                if (textPx.getText().toString().equals(item)) {
                    goodsHolder.img.setVisibility(View.VISIBLE);
                    goodsHolder.title.setTextColor(getResources().getColor(R.color.orderzi));
                } else {
                    goodsHolder.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                }
                goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        textPx.setText(item);
                        // Turns the chosen label into its server sort code. For example, the
                        // fourth label sets orderSort to "3".
                        switch (item){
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
                        // The chip switches to its highlighted look after any choice, including
                        // the first label, and nothing here switches it back.
                        linePx.setBackground(getResources().getDrawable(R.drawable.stroke_fen));
                        textPx.setTextColor(getResources().getColor(R.color.orderzi));
                        imgPx.setImageDrawable(getResources().getDrawable(R.mipmap.xjb_o));
                        // p goes back to 1 so that the new sort replaces the list instead of
                        // appending to it.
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

        // The popup is full width and 400dp tall. Being outside-touchable and focusable lets a tap
        // outside it or the back key close it.
        mPop = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, DimensionConvert.dip2px(mcontext, 400));
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        mPop.showAsDropDown(line);
    }

    /**
     * Has the same popup structure as showpx, but its rows come from data1 and the choice is
     * stored as the type id in onsiteConfigId.
     */
    private void showcar() {
        View pop = View.inflate(mcontext, R.layout.tcfl_pop, null);
        RecyclerView recyclerView1 = pop.findViewById(R.id.recyclerView1);
        RecyclerView recyclerView2 = pop.findViewById(R.id.recyclerView2);
        recyclerView1.setVisibility(View.GONE);
        recyclerView2.setVerticalScrollBarEnabled(false);//隐藏滚动条
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_tcfl, parent, false);
                RecyclerView.ViewHolder viewHolder = new GoodsHolder(inflate);
                return viewHolder;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
                GoodsHolder goodsHolder = (GoodsHolder) holder;

                GetMoveCarType.Data data = data1.get(position);
                goodsHolder.title.setText(data.name);
                goodsHolder.img.setVisibility(View.GONE);
                // The highlight compares ids, unlike showpx, which compares label text.
                if (onsiteConfigId.equals(data.id)) {
                    goodsHolder.img.setVisibility(View.VISIBLE);
                    goodsHolder.title.setTextColor(getResources().getColor(R.color.orderzi));
                } else {
                    goodsHolder.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                }
                goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The chip shows the type's name while onsiteConfigId keeps its id for the
                        // request.
                        textQc.setText(data.name);
                        onsiteConfigId = data.id;
                        lineQc.setBackground(getResources().getDrawable(R.drawable.stroke_fen));
                        textQc.setTextColor(getResources().getColor(R.color.orderzi));
                        imgQc.setImageDrawable(getResources().getDrawable(R.mipmap.xjb_o));

                        // Resetting p to 1 makes the filtered reply replace the current rows.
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

        mPop = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, DimensionConvert.dip2px(mcontext, 400));
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        mPop.showAsDropDown(line);
    }

    /**
     * Binds each element of data to an item_movemaster row. It holds no rows of its own, so
     * changes to data show only after a notify call.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // GoodsHolder here is Adapter's nested class, whose fields match this row layout.
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_movemaster, parent, false);
            RecyclerView.ViewHolder photoHolder = new GoodsHolder(view);
            return photoHolder;
        }

        /**
         * Returning the position gives every row its own view type, so a holder is only reused for
         * the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            GetMoveMasterList.Data.List list = data.get(position);
            GoodsHolder goods = (GoodsHolder) holder;
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.load_pic_square);
            // The photo loads as a bitmap, with a square placeholder shown until it arrives.
            Glide.with(mcontext).asBitmap()
                    .load(list.photo)
                    .apply(requestOptions)
                    .into(goods.img);
            goods.title.setText(list.name);
            // The distance is shown as received, with a leading space and a km suffix. A distance
            // of 2.5 shows as " 2.5km".
            goods.jl.setText(" " + list.distance + "km");
            goods.time.setText("最早可约 " + list.appointTime);
            goods.pf.setText(list.chefGrade);
            goods.remark.setText(list.opinion);
            goods.price.setText(list.minPrice);
            goods.sales_num.setText(list.orderCount);
            // Opens the detail screen with the row's name, photo and id, plus this screen's
            // current lat, lgt and city. A location picked on the map carries over, but the city
            // does not.
            goods.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mcontext, ActivityNewHomeJZDetail.class);
                    intent.putExtra("title", list.name);
                    intent.putExtra("img", list.photo);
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
            return data != null ? data.size() : 0;
        }

        /**
         * Field set for item_movemaster rows. img is a RoundedImageView, and Glide loads into it
         * directly.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {

            public TextView title;
            public TextView jl;
            public TextView time;
            public RoundedImageView img;
            public TextView pf;
            public TextView remark;
            public TextView price;
            public TextView sales_num;

            public GoodsHolder(View inflate) {
                super(inflate);
                title = inflate.findViewById(R.id.title);
                jl = inflate.findViewById(R.id.jl);
                time = inflate.findViewById(R.id.time);
                img = inflate.findViewById(R.id.img);
                pf = inflate.findViewById(R.id.pf);
                remark = inflate.findViewById(R.id.remark);
                price = inflate.findViewById(R.id.price);
                sales_num = inflate.findViewById(R.id.sales_num);
            }
        }
    }

    /**
     * Activity-level holder used by the two filter popups, which read only title and img. An id
     * missing from the inflated layout leaves its field null.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView yj;
        public TextView title;
        public TextView price;
        public TextView pz;
        public ImageView img;
        public TextView name;
        public ImageView gb;
        public LinearLayout line_add;
        public RecyclerView recyclerView;

        public GoodsHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.name);
            this.yj = (TextView) view.findViewById(R.id.yj);
            this.price = (TextView) view.findViewById(R.id.price);
            this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            this.line_add = (LinearLayout) view.findViewById(R.id.line_add);
            this.gb = (ImageView) view.findViewById(R.id.gb);
            this.title = (TextView) view.findViewById(R.id.title);
            this.pz = (TextView) view.findViewById(R.id.pz);
            this.img = (ImageView) view.findViewById(R.id.img);
        }
    }
}
