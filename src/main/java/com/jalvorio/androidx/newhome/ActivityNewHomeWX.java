/*
 * Shows a paged, filterable list of items near a location, with an image banner above it. onCreate
 * reads lat, lgt and city from the launching intent, then starts three independent requests: the
 * repair types that fill the type filter, the first page of the list, and the banner for the
 * stored city. The list request reads shared state: the page number p, the selected type
 * onsiteConfigId and the sort code orderSort. Pull-to-refresh, load-more, the two popup filters
 * and the map picker each change that state and call getdata again. Page 1 replaces the rows in
 * data and later pages append to them, and Adapter renders whatever data holds.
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

public class ActivityNewHomeWX extends BaseActivity {

    /**
     * The views below are injected by ButterKnife.bind in onCreate, so they are null before that
     * call, and each id must exist in activity_new_home_wx.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.text_qc)
    TextView textQc;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.img_qc)
    ImageView imgQc;
    @BindView(R.id.text_px)
    TextView textPx;
    @BindView(R.id.img_px)
    ImageView imgPx;
    @BindView(R.id.line_px)
    LinearLayout linePx;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * An image rather than a text view, shown together with btn only when the first page comes
     * back empty.
     */
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.line_qc)
    LinearLayout lineQc;
    /**
     * Starts as the city passed in the intent and is replaced by the snippet returned from the map
     * picker.
     */
    @BindView(R.id.address)
    TextView addresss;

    /**
     * Holds the popup most recently built by showpx or showcar; the row click handlers dismiss it
     * through this field.
     */
    private PopupWindow mPop;
    /**
     * Page number sent as pageId, starting at 1; load-more raises it before requesting and
     * finishFailedLoad lowers it again when that request fails.
     */
    private int p = 1;
    /**
     * Request coordinates as strings; they come from the intent and are overwritten by a map
     * result, and list rows pass them on to the detail page.
     */
    private String lat;
    private String lgt;
    private Adapter listAdapter;
    /**
     * Rows shown by Adapter; cleared when page 1 arrives and appended to for later pages.
     */
    private List<GetMoveMasterList.Data.List> data = new ArrayList<>();
    /**
     * Repair type id sent as repairType; the empty string means no type filter, and showcar
     * compares it with each type's id to mark the selection.
     */
    private String onsiteConfigId = "";
    /**
     * Sort code sent to the server: empty for the default order, or "1" to "5" as chosen in
     * showpx.
     */
    private String orderSort = "";
    private String city;
    /**
     * Repair types for the filter popup, filled by getMoveCarType; it can become null if a
     * successful response carries no data, which is why readers check for null.
     */
    private List<GetMoveCarType.Data> data1 = new ArrayList<>();
    /**
     * Sort labels in display order; showpx matches these exact strings in its switch to pick
     * orderSort.
     */
    private List<String> strings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home_wx);
        ButterKnife.bind(this);
        // The adapter and the refresh listeners must exist before getdata runs, because its
        // callback notifies listAdapter and finishes refreshLayout.
        initRecyclerView();
        // Read after initRecyclerView but before getdata, because getdata sends them as latitude
        // and longitude.
        lat = getIntent().getStringExtra("lat");
        lgt = getIntent().getStringExtra("lgt");
        city = getIntent().getStringExtra("city");
        // Runs in parallel with the list request; if the filter is opened before it answers, the
        // popup just has no rows.
        getMoveCarType();
        // The same literals appear as switch cases in showpx, so a label changed here but not
        // there leaves orderSort at its previous value when that row is tapped.
        strings.add("智能排序");
        strings.add("距离优先");
        strings.add("好评优先");
        strings.add("销量优先");
        strings.add("低价优先");
        strings.add("高价优先");

        addresss.setText(city);
        getdata();
        init_banner();
    }

    /**
     * Loads banner entries for the stored city, sizes the banner from its first image, rounds its
     * corners, starts auto-play and maps each tap to a screen by the entry's jumpType.
     */
    private void init_banner() {
        OkHttpUtils.get()//
                .url(CommConfig.URL_BASE + CommConfig.LOCALBANNERLIST)
                .addParams("bannerType", "6")
                .addParams("cityName", SPUtils.getString("city"))
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // stopLoading runs on both failure and success, so whatever loading state
                        // it ends does not stay on after either outcome.
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String r, int i) {
                        stopLoading();
                        if (r != null) {
                            BannerListBean bannerListBean = JSON.parseObject(r.toString(), BannerListBean.class);
                            // On a non-200 code the banner is left as the layout defines it and
                            // the server's msg is shown instead.
                            if (bannerListBean.code == 200) {
                                List<String> bannerList = new ArrayList<>();
                                // Each page is loaded through Glide with 20-pixel rounded corners,
                                // matching the outline radius set below.
                                banner.setImageLoader(new ImageLoader() {
                                    @Override
                                    public void displayImage(Context context, Object path, ImageView imageView) {
                                        Glide.with(context)
                                                .load(path)
                                                .apply(new RequestOptions()
                                                        .transform(new RoundedCorners(20)))
                                                .into(imageView);
                                    }
                                });
                                // Clips the banner view itself to a 20-pixel rounded rectangle, so
                                // the indicator and edges follow the same corners as the images.
                                banner.setOutlineProvider(new ViewOutlineProvider() {
                                    @Override
                                    public void getOutline(View view, Outline outline) {
                                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
                                    }
                                });
                                banner.setClipToOutline(true);//圆角
                                // bannerList is built in the same order as bannerListBean.data, so
                                // the index passed to OnBannerClick points back to the matching
                                // entry.
                                for (int a = 0; a < bannerListBean.data.size(); a++) {
                                    bannerList.add(bannerListBean.data.get(a).bannerImageUrl);
                                    // Only the first image is fetched a second time as a bitmap,
                                    // to size the whole banner from its height.
                                    if (a == 0) {
                                        Glide.with(mcontext)
                                                .asBitmap()
                                                .load(bannerListBean.data.get(a).bannerImageUrl)
                                                .into(new CustomTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                                                        int height = resource.getHeight();
                                                        // The banner keeps full width, and
                                                        // AppUtils.bannerHeight turns the first image's
                                                        // pixel height into the view height.
                                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.bannerHeight(mcontext, height));
                                                        // Margins are given in dp and converted, so 12 dp
                                                        // sides and 10 dp top and bottom scale with screen
                                                        // density.
                                                        layoutParams.setMargins(AppUtils.dp2px(mcontext, 12), AppUtils.dp2px(mcontext, 10), AppUtils.dp2px(mcontext, 12), AppUtils.dp2px(mcontext, 10));
                                                        banner.setLayoutParams(layoutParams);
                                                    }

                                                    // Nothing is held from the bitmap once the layout
                                                    // params are set, so a cleared load needs no
                                                    // cleanup.
                                                    @Override
                                                    public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

                                                    }
                                                });
                                    }
                                }
                                banner.setImages(bannerList);
                                // Pages advance on their own every 5000 ms.
                                banner.isAutoPlay(true);
                                banner.setDelayTime(5000);
                                banner.setOnBannerListener(new OnBannerListener() {

                                    @Override
                                    public void OnBannerClick(int a) {
                                        // a is the index of the tapped page, the same index as the
                                        // entry in bannerListBean.data.
                                        BannerListBean.Data data = bannerListBean.data.get(a);
                                        // jumpType selects the destination; a value without a case
                                        // below opens nothing.
                                        switch (data.jumpType) {
                                            case 1:
                                                Intent intent = new Intent(mcontext, ActivityJSCoupon.class);
                                                intent.putExtra("jumpModule", data.jumpModule);
                                                startActivity(intent);
                                                break;
                                            case 2:
                                                Intent intent1 = new Intent(mcontext, ActivityMall.class);
                                                intent1.putExtra("jumpId", data.jumpId);
                                                startActivity(intent1);
                                                break;
                                            case 3:
                                                Intent intent2 = new Intent(mcontext, ActivityMallItemDetailNew.class);
                                                intent2.putExtra("MALLITEMID", data.jumpId);
                                                startActivity(intent2);
                                                break;
                                            case 4:
                                                // Store pages get the location stored in SPUtils,
                                                // not this screen's lat and lgt, which may come from
                                                // the map picker.
                                                Intent intent3 = new Intent(mcontext, StoreHomeActivity.class);
                                                intent3.putExtra("businessId", data.jumpId);
                                                intent3.putExtra("lat", SPUtils.getString("lat"));
                                                intent3.putExtra("lgt", SPUtils.getString("lgt"));
                                                startActivity(intent3);
                                                break;
                                            case 5:
                                                Intent intent4 = new Intent(mcontext, ActivityTCDetail.class);
                                                intent4.putExtra("MALLITEMID", data.jumpId);
                                                startActivity(intent4);
                                                break;
                                            case 6:
                                                // jumpId packs an id and a sub-type joined by a
                                                // comma; for "42,1" split[0] is "42", passed as id,
                                                // and split[1] is "1", which opens
                                                // ActivityNewHomeSCDetail.
                                                String[] split = data.jumpId.split(",");
                                                switch (split[1]) {
                                                    case "1":
                                                        Intent intent5 = new Intent(mcontext, ActivityNewHomeSCDetail.class);
                                                        intent5.putExtra("id", split[0]);
                                                        intent5.putExtra("lat", SPUtils.getString("lat"));
                                                        intent5.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent5.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent5);
                                                        break;
                                                    case "2":
                                                        Intent intent6 = new Intent(mcontext, CareJsDetailNewActivity.class);
                                                        intent6.putExtra("id", split[0]);
                                                        intent6.putExtra("lat", SPUtils.getString("lat"));
                                                        intent6.putExtra("lgt", SPUtils.getString("lgt"));
                                                        startActivity(intent6);
                                                        break;
                                                    case "3":
                                                        Intent intent7 = new Intent(mcontext, ActivityNewHomeYYBJ.class);
                                                        intent7.putExtra("id", split[0]);
                                                        intent7.putExtra("lat", SPUtils.getString("lat"));
                                                        intent7.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent7.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent7);
                                                        break;
                                                    case "4":
                                                        Intent intent8 = new Intent(mcontext, ActivityNewHomeJZDetail.class);
                                                        intent8.putExtra("id", split[0]);
                                                        intent8.putExtra("lat", SPUtils.getString("lat"));
                                                        intent8.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent8.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent8);
                                                        break;
                                                    // Sub-type "5" is matched but starts no activity, so
                                                    // a tap on it does nothing.
                                                    case "5":

                                                        break;
                                                    case "6":
                                                        // Sub-type "6" opens the same detail screen that the
                                                        // list rows of this activity open.
                                                        Intent intent13 = new Intent(mcontext, ActivityNewHomeWXDetail.class);
                                                        intent13.putExtra("id", split[0]);
                                                        intent13.putExtra("lat", SPUtils.getString("lat"));
                                                        intent13.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent13.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent13);
                                                        break;
                                                }
                                                break;

                                            case 7:
                                                // For jumpType 7 the target is a whole module keyed
                                                // by jumpModule rather than a single item, so no
                                                // jumpId is passed.
                                                switch (data.jumpModule) {
                                                    case "1":
                                                        Intent intent5 = new Intent(mcontext, ActivityNewHomeMS.class);
                                                        intent5.putExtra("lat", SPUtils.getString("lat"));
                                                        intent5.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent5.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent5);
                                                        break;
                                                    case "2":
                                                        // ActivityNewHomeTC serves several modules; each
                                                        // case passes a title and a categoriesType equal to
                                                        // the module code, as in "2" for scenic spots.
                                                        Intent intent6 = new Intent(mcontext, ActivityNewHomeTC.class);
                                                        intent6.putExtra("title", "周边景点");
                                                        intent6.putExtra("categoriesType", "2");//景点
                                                        intent6.putExtra("lat", SPUtils.getString("lat"));
                                                        intent6.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent6.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent6);
                                                        break;
                                                    case "9":
                                                        Intent intent7 = new Intent(mcontext, ActivityNewHomeYY.class);
                                                        intent7.putExtra("lat", SPUtils.getString("lat"));
                                                        intent7.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent7.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent7);
                                                        break;
                                                    case "4":
                                                        Intent intent8 = new Intent(mcontext, ActivityNewHomeTC.class);
                                                        intent8.putExtra("title", "按摩足疗");
                                                        intent8.putExtra("categoriesType", "4");//按摩足疗
                                                        intent8.putExtra("lat", SPUtils.getString("lat"));
                                                        intent8.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent8.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent8);
                                                        break;
                                                    case "5":
                                                        Intent intent9 = new Intent(mcontext, ActivityNewHomeTC.class);
                                                        intent9.putExtra("title", "KTV");
                                                        intent9.putExtra("categoriesType", "5");//KTV
                                                        intent9.putExtra("lat", SPUtils.getString("lat"));
                                                        intent9.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent9.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent9);
                                                        break;
                                                    case "6":
                                                        Intent intent10 = new Intent(mcontext, ActivityNewHomeTC.class);
                                                        intent10.putExtra("title", "瑜伽健身");
                                                        intent10.putExtra("categoriesType", "6");//瑜伽健身
                                                        intent10.putExtra("lat", SPUtils.getString("lat"));
                                                        intent10.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent10.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent10);
                                                        break;
                                                    case "7":
                                                        Intent intent11 = new Intent(mcontext, ActivityNewHomeTC.class);
                                                        intent11.putExtra("title", "培训机构");
                                                        intent11.putExtra("categoriesType", "7");//培训机构
                                                        intent11.putExtra("lat", SPUtils.getString("lat"));
                                                        intent11.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent11.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent11);
                                                        break;
                                                    case "8":
                                                        Intent intent12 = new Intent(mcontext, ActivityNewHomeTC.class);
                                                        intent12.putExtra("title", "附近洗车");
                                                        intent12.putExtra("categoriesType", "8");//洗车
                                                        intent12.putExtra("lat", SPUtils.getString("lat"));
                                                        intent12.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent12.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent12);
                                                        break;
                                                    case "3":
                                                        Intent intent14 = new Intent(mcontext, ActivityNewHomeTC.class);
                                                        intent14.putExtra("title", "美容美发");
                                                        intent14.putExtra("categoriesType", "3");//美容美发
                                                        intent14.putExtra("lat", SPUtils.getString("lat"));
                                                        intent14.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent14.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent14);
                                                        break;
                                                    // Module "10" is matched but starts no activity.
                                                    case "10":
                                                        break;
                                                }
                                                break;
                                        }
                                    }

                                });
                                // start runs after images, loader, delay and listener are set, so
                                // it begins with the full configuration.
                                banner.start();
                                // An empty entry list hides the banner instead of leaving an empty
                                // slot above the filters.
                                if (bannerListBean.data.size() > 0) {
                                    banner.setVisibility(View.VISIBLE);
                                } else {
                                    banner.setVisibility(View.GONE);
                                }
                            } else {

                                Toast.makeText(mcontext, bannerListBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Fetches the repair types once, for the type popup in showcar; a failed request leaves data1
     * as it was, at first an empty list.
     */
    private void getMoveCarType() {
        OkHttpUtils.get()//
                .url(CommConfig.URL_BASE + CommConfig.GETCREPAIRTYPE)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String r, int i) {
                        if (r != null) {
                            GetMoveCarType indexGet = JSON.parseObject(r.toString(), GetMoveCarType.class);
                            if (indexGet.code == 200) {
                                // The server list replaces data1 outright rather than being merged
                                // into it.
                                data1 = indexGet.data;
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Requests one page of rows for the current location, type filter, sort code and page number,
     * then updates data, the empty-state views and the refresh layout.
     */
    private void getdata() {
        OkHttpUtils.get()//
                .url(CommConfig.URL_BASE + CommConfig.GETCHEFLIST)
                .addParams("latitude", lat)
                .addParams("longitude", lgt)
                .addParams("repairType", onsiteConfigId)
                .addParams("orderSort", orderSort)
                .addParams("pageId", String.valueOf(p))
                .addParams("pageSize", "20")
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure rolls back the page number and stops the refresh and
                        // load-more animations.
                        finishFailedLoad();
                    }

                    @Override
                    public void onResponse(String r, int i) {
                        if (r != null) {
                            GetMoveMasterList indexGet = JSON.parseObject(r.toString(), GetMoveMasterList.class);
                            if (indexGet.code == 200) {
                                // An empty or missing page marks the footer as having no more
                                // data, whatever the page number.
                                if (indexGet.data == null || indexGet.data.list.size() == 0) {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                                // Page 1 means a fresh query, so old rows are cleared only once
                                // its response arrives, and an empty first page shows the no-data
                                // image and btn.
                                if (p == 1) {
                                    data.clear();
                                    if (indexGet.data == null || indexGet.data.list.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                        btn.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Any non-empty page hides the empty-state views and appends its
                                // rows, so later pages add to what page 1 loaded.
                                if (indexGet.data != null && indexGet.data.list.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    btn.setVisibility(View.GONE);
                                    data.addAll(indexGet.data.list);
                                }
                                // Both finish calls run for either gesture, since the same
                                // callback serves refresh and load-more.
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                // If initRecyclerView already built the adapter, a notify redraws
                                // the new rows; otherwise a new adapter is built here.
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    initRecyclerView();
                                }
                            } else {
                                // A non-200 code is handled like a network failure.
                                finishFailedLoad();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Undoes the increment made by onLoadMore: if loading page 3 fails, p goes back to 2 so the
     * next load-more asks for page 3 again; page 1 is never lowered below 1.
     */
    private void finishFailedLoad() {
        if (p > 1) {
            p--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Attaches the row adapter and wires refresh and load-more to getdata through the page
     * counter.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        // Row layouts come from item_movemaster and data changes only through
        // notifyDataSetChanged, so the list's own size is declared fixed.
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
                // p is raised before the request, so getdata sends the next page; finishFailedLoad
                // lowers it again if that request fails.
                p++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, and the response then replaces the rows instead of
                // appending.
                p = 1;
                getdata();
            }
        });

    }

    /**
     * Renders data with item_movemaster rows; inside this class GoodsHolder means its own nested
     * holder, not the activity's.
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
            // position indexes data directly, so data must not change between a notify and the
            // bind that follows it.
            GetMoveMasterList.Data.List listBean = data.get(position);
            GoodsHolder goodsHolder = (GoodsHolder) holder;

            RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            // The placeholder shows until the photo loads.
            Glide.with(mcontext).asBitmap().load(listBean.photo).apply(requestOptions).into(goodsHolder.img);
            goodsHolder.title.setText(listBean.name);
            // The distance gets a leading space and a unit, so 2.5 shows as " 2.5km".
            goodsHolder.jl.setText(" " + listBean.distance + "km");
            goodsHolder.time.setText("最早可约 " + listBean.appointTime);
            goodsHolder.pf.setText(listBean.chefGrade);
            goodsHolder.remark.setText(listBean.opinion);
            goodsHolder.price.setText(listBean.minPrice);
            goodsHolder.sales_num.setText(listBean.orderCount);

            goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Detail pages get this screen's current lat and lgt, which reflect a map
                    // choice, unlike banner taps that read the values stored in SPUtils.
                    Intent intent = new Intent(mcontext, ActivityNewHomeWXDetail.class);
                    intent.putExtra("title", listBean.name);
                    intent.putExtra("id", listBean.id);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lgt", lgt);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so a holder made for one
            // position is not rebound to another.
            return position;
        }

        /**
         * Looks up the item_movemaster views once per holder, so binding does no view searches.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title, jl, time, pf, remark, price, sales_num;
            public RoundedImageView img;

            public GoodsHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                jl = itemView.findViewById(R.id.jl);
                time = itemView.findViewById(R.id.time);
                img = itemView.findViewById(R.id.img);
                pf = itemView.findViewById(R.id.pf);
                remark = itemView.findViewById(R.id.remark);
                price = itemView.findViewById(R.id.price);
                sales_num = itemView.findViewById(R.id.sales_num);

            }
        }
    }

    /**
     * Holder used by the two popup adapters for item_tcfl rows; of its views, only title and img
     * are read in this activity.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {

        public TextView name, yj, price, title, pz;
        public RecyclerView recyclerView;
        public LinearLayout line_add;
        public ImageView img, gb;

        public GoodsHolder(View itemView) {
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

    /**
     * Routes taps on the bound views; search and address have no injected fields and are matched
     * only by id.
     */
    @OnClick({R.id.iv_back, R.id.line_qc, R.id.line_px, R.id.btn, R.id.search, R.id.address})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.line_qc:
                // data1 can be null after a response without data, so the type popup is skipped
                // then.
                if (data1 != null) {
                    showcar();
                }
                break;
            case R.id.line_px:
                showpx();
                break;
            case R.id.btn:
                // Without login the user is sent to ActivityUserLogin; once logged in, this screen
                // closes with result code 22 for its caller.
                if (!JalvorioApplication.checkLoginInfo()) {
                    Intent intent1 = new Intent(mcontext, ActivityUserLogin.class);
                    startActivityForResult(intent1, 2002);
                } else {
                    Intent intent1 = new Intent();
                    setResult(22, intent1);
                    finish();
                }
                break;
            case R.id.search:
                startActivity(new Intent(mcontext, ActivityNewHomeSearchHistory.class));
                break;
            case R.id.address:
                // Request code 100 ties the map result to onActivityResult below.
                intent = new Intent(mcontext, MapActivity.class);
                startActivityForResult(intent, 100);
                break;
        }
    }

    /**
     * A map result replaces the coordinates and address text and reloads from page 1, which clears
     * the old rows once the response arrives; the banner is not reloaded.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 & resultCode == RESULT_OK) {
            lgt = data.getStringExtra("lgt");
            lat = data.getStringExtra("lat");
            addresss.setText(data.getStringExtra("snippet"));
            p = 1;
            getdata();
        }
    }

    /**
     * Builds a fresh sort popup from strings; choosing a row sets orderSort, restyles the sort
     * button, reloads page 1 and closes the popup.
     */
    private void showpx() {
        View inflate = View.inflate(mcontext, R.layout.tcfl_pop, null);
        RecyclerView recyclerView1 = inflate.findViewById(R.id.recyclerView1);
        RecyclerView recyclerView2 = inflate.findViewById(R.id.recyclerView2);
        // The shared tcfl_pop layout has two lists; only the second is used here.
        recyclerView1.setVisibility(View.GONE);
        recyclerView2.setVerticalScrollBarEnabled(false);
        recyclerView2.setHasFixedSize(true);

        recyclerView2.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_tcfl, parent, false);
                // In this anonymous adapter, GoodsHolder means the activity's holder, not
                // Adapter's nested one.
                return new GoodsHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                GoodsHolder goodsHolder = (GoodsHolder) holder;
                String label = strings.get(position);
                goodsHolder.title.setText(label);
                goodsHolder.img.setVisibility(View.GONE);
                // The highlighted row is whichever label the sort button currently shows; before
                // any choice that is the layout's own text.
                if (textPx.getText().toString().equals(label)) {
                    goodsHolder.img.setVisibility(View.VISIBLE);
                    goodsHolder.title.setTextColor(getResources().getColor(R.color.orderzi));
                } else {
                    goodsHolder.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                }
                goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textPx.setText(label);
                        // "智能排序" maps to the empty code, the server's default order, and the other
                        // labels map to "1" to "5" in list order.
                        switch (label) {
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
                        // After any choice the button takes the selected style, even if the
                        // default sort was picked again.
                        linePx.setBackground(getResources().getDrawable(R.drawable.stroke_fen));
                        textPx.setTextColor(getResources().getColor(R.color.orderzi));
                        imgPx.setImageDrawable(getResources().getDrawable(R.mipmap.xjb_o));
                        // Page 1 makes the new sort replace the rows instead of appending to them.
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

        // The popup spans the screen width with a fixed 400 dp height, and the outside-touchable
        // and focusable settings let a tap outside dismiss it.
        mPop = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, DimensionConvert.dip2px(mcontext, 400));
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);

        // Anchored under line, so the list drops down below the filter row.
        mPop.showAsDropDown(line);
    }

    /**
     * Same popup layout as showpx, but rows come from data1, and choosing one sets onsiteConfigId
     * and reloads page 1.
     */
    private void showcar() {
        View inflate = View.inflate(mcontext, R.layout.tcfl_pop, null);
        RecyclerView recyclerView1 = inflate.findViewById(R.id.recyclerView1);
        RecyclerView recyclerView2 = inflate.findViewById(R.id.recyclerView2);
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
                GoodsHolder goodsHolder = (GoodsHolder) holder;
                GetMoveCarType.Data data = data1.get(position);
                goodsHolder.title.setText(data.name);
                goodsHolder.img.setVisibility(View.GONE);
                // The selected row is found by id, so a type stays highlighted even if its name
                // changes on the server.
                if (onsiteConfigId.equals(data.id)) {
                    goodsHolder.img.setVisibility(View.VISIBLE);
                    goodsHolder.title.setTextColor(getResources().getColor(R.color.orderzi));
                } else {
                    goodsHolder.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                }
                goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textQc.setText(data.name);
                        // The chosen id becomes the repairType sent by getdata.
                        onsiteConfigId = data.id;
                        lineQc.setBackground(getResources().getDrawable(R.drawable.stroke_fen));
                        textQc.setTextColor(getResources().getColor(R.color.orderzi));
                        imgQc.setImageDrawable(getResources().getDrawable(R.mipmap.xjb_o));
                        // Reset to page 1 so the filtered response replaces the current rows.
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

        mPop = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, DimensionConvert.dip2px(mcontext, 400));
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);

        mPop.showAsDropDown(line);
    }
}
