/*
 * Shows a paged, location-based list of cooks fetched from the server, with a promotional banner
 * above it and two drop-down filters for sort order and cuisine series. onCreate binds the views
 * and sets up the list and pull-to-refresh. It then fires three independent requests: series
 * options, the first list page, and banners. The page counter p, the sort code orderSort and the
 * series id onsiteConfigId are shared state: each filter pick, map result or refresh resets p to 1
 * and calls getdata, which clears and refills the shared data list that the row adapter reads.
 * Banner taps and row taps only open other screens with extras, while the popups write the filter
 * fields before refetching.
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
import android.view.WindowManager;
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

import org.jetbrains.annotations.NotNull;

/**
 * Reads its position from the "lat", "lgt" and "city" string extras of the starting intent. It can
 * finish with result code 22 when a logged-in user taps the empty-state button.
 */
public class ActivityNewHomeCS extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Anchor below which both filter popups drop down.
     */
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.text_px)
    TextView textPx;
    @BindView(R.id.img_px)
    ImageView imgPx;
    @BindView(R.id.line_px)
    LinearLayout linePx;
    @BindView(R.id.text_qc)
    TextView textQc;
    @BindView(R.id.img_qc)
    ImageView imgQc;
    @BindView(R.id.line_qc)
    LinearLayout lineQc;
    /**
     * Shown together with btn only when the first page comes back empty, and hidden again as soon
     * as any page has rows.
     */
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.btn)
    Button btn;
    private String city;
    private String lat;
    private String lgt;
    /**
     * Starts with the city extra and is replaced by the snippet from a map result. Tapping it
     * opens the map picker.
     */
    @BindView(R.id.address)
    TextView addresss;
    /**
     * 1-based page number sent as pageId. Load-more raises it before the request and a failed
     * request lowers it again, so after a failure the next load-more asks for the same page again.
     */
    private int p = 1;
    /**
     * Rows shown by the list adapter, which reads this field directly. Page 1 replaces its
     * contents and later pages append, with up to 20 rows per request.
     */
    private List<GetMoveMasterList.Data.List> data = new ArrayList<>();
    /**
     * Holds whichever filter popup was opened last. The row click listeners of both popups dismiss
     * through this field.
     */
    private PopupWindow mPop;
    private Adapter listAdapter;
    /**
     * Series id sent as the "series" parameter. It is set only when a row of the series popup is
     * picked, and it is compared with each option's id to mark the current choice.
     */
    private String onsiteConfigId = "";
    /**
     * The codes "1" to "5" follow the order of strings after its first label, and the first label
     * maps back to the initial value.
     */
    private String orderSort = "";//排序规则
    /**
     * Series options from getMoveCarType. The list starts empty, so the popup opens with no rows
     * until the request returns. It becomes null if a successful response carries no data.
     */
    private List<GetMoveCarType.Data> data1 = new ArrayList<>();
    /**
     * Sort labels for the sort popup. Their order fixes the codes written to orderSort, and the
     * chosen label is written into textPx, which is how the popup marks the current pick.
     */
    private List<String> strings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home2);
        ButterKnife.bind(this);
        // Runs before any request is sent, so listAdapter and the refresh listener are in place
        // before a response can arrive.
        initRecyclerView();

        lat = getIntent().getStringExtra("lat");
        lgt = getIntent().getStringExtra("lgt");
        city = getIntent().getStringExtra("city");
        title.setText("私厨上门");
        textQc.setText("全部菜系");
        // Series options load on their own. The series popup reads data1 whenever it is opened, so
        // a tap before this returns shows an empty list.
        getMoveCarType();
        // Filled before the first sort popup can open. The switch in showpx depends on these exact
        // labels.
        strings.add("智能排序");
        strings.add("距离优先");
        strings.add("好评优先");
        strings.add("销量优先");
        strings.add("低价优先");
        strings.add("高价优先");
        addresss.setText(city);
        // The first page uses the extras' coordinates together with the initial sort and series
        // values.
        getdata();
        init_banner();
    }

    /**
     * Loads the banners of type "5" for the city stored in SPUtils rather than the city extra. It
     * then configures image loading, rounded clipping, autoplay and tap routing on the Banner.
     * Each callback, error or success, first calls stopLoading. A non-200 code shows the server's
     * msg, and a null body shows a fixed error toast.
     */
    private void init_banner() {

        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.LOCALBANNERLIST)
                .addParams("bannerType", "5")
                .addParams("cityName", SPUtils.getString("city"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                stopLoading();
                if (response != null) {


                    // Parsed with fastjson. bannerList is final because the tap listener below
                    // reads its data by position.
                    final BannerListBean bannerList = JSON.parseObject(response.toString(), BannerListBean.class);
                    if (bannerList.code == 200) {
                        List<String> list = new ArrayList<>();

                        // Each slide image gets Glide's RoundedCorners(20) transform in pixels,
                        // which matches the 20-pixel outline radius set next.
                        banner.setImageLoader(new ImageLoader() {
                            @Override
                            public void displayImage(Context context, Object path, ImageView imageView) {
                                Glide.with(context).load(path).apply(new RequestOptions()
                                        .transform(new RoundedCorners(20))).into(imageView);
                            }
                        });
                        banner.setOutlineProvider(new ViewOutlineProvider() {
                            @Override
                            public void getOutline(View view, Outline outline) {
                                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);// 20 是圆角半径
                            }
                        });
                        // Clipping to the rounded outline rounds the banner's own bounds, not only
                        // the images drawn inside it.
                        banner.setClipToOutline(true);
                        for (int i = 0; i < bannerList.data.size(); i++) {
                            list.add(bannerList.data.get(i).bannerImageUrl);
                            if (i == 0) {
                                // 按第一张图片的高度调整轮播图高度
                                Glide.with(mcontext).asBitmap()
                                        .load(bannerList.data.get(i).bannerImageUrl)
                                        .into(new CustomTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                                                // When the first bitmap arrives, the banner gets
                                                // match-parent width and a height from
                                                // AppUtils.bannerHeight given the bitmap's pixel
                                                // height. It also gets 12dp side margins and 10dp
                                                // top and bottom margins. This load is separate from
                                                // the banner's own image display.
                                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.bannerHeight(mcontext, resource.getHeight()));
                                                layoutParams.setMargins(AppUtils.dp2px(mcontext, 12f),
                                                        AppUtils.dp2px(mcontext, 10f),
                                                        AppUtils.dp2px(mcontext, 12f),
                                                        AppUtils.dp2px(mcontext, 10f));
                                                banner.setLayoutParams(layoutParams);
                                            }

                                            // Nothing from the bitmap is kept after the layout
                                            // params are set, so clearing needs no cleanup.
                                            @Override
                                            public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

                                            }
                                        });


                            }

                        }
                        // The URL list is built in the same order as bannerList.data, so the
                        // position in OnBannerClick indexes the matching entry.
                        banner.setImages(list);
                        banner.isAutoPlay(true);
                        // Slides advance every 5000 ms.
                        banner.setDelayTime(5000);
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                BannerListBean.Data data = bannerList.data.get(position);
                                // jumpType picks the target. Type 1 opens coupons with jumpModule
                                // and type 2 opens the mall with jumpId. Types 3 and 5 send jumpId
                                // as "MALLITEMID". Type 4 opens a store with the stored
                                // coordinates. Type 6 chooses a detail screen from jumpId, and
                                // type 7 chooses a category list from jumpModule. Any other value
                                // does nothing.
                                switch (data.jumpType) {
                                    case 1:
                                        Intent intent = new Intent(mcontext, ActivityJSCoupon.class);
                                        intent.putExtra("jumpModule", data.jumpModule);
                                        startActivity(intent);

                                        break;
                                    case 2:
                                        intent = new Intent(mcontext, ActivityMall.class);
                                        intent.putExtra("jumpId", data.jumpId);
                                        startActivity(intent);


                                        break;
                                    case 3:
                                        intent = new Intent(mcontext, ActivityMallItemDetailNew.class);
                                        intent.putExtra("MALLITEMID", data.jumpId);
                                        startActivity(intent);

                                        break;
                                    case 4:
                                        intent = new Intent(mcontext, StoreHomeActivity.class);
                                        intent.putExtra("businessId", data.jumpId);
                                        // Screens reached from the banner take lat and lgt from
                                        // SPUtils, not from this page's fields, so a location
                                        // picked on the map here is not passed on.
                                        intent.putExtra("lat", SPUtils.getString("lat"));
                                        intent.putExtra("lgt", SPUtils.getString("lgt"));

                                        startActivity(intent);
                                        break;
                                    case 5:
                                        intent = new Intent(mcontext, ActivityTCDetail.class);
                                        intent.putExtra("MALLITEMID", data.jumpId);
                                        startActivity(intent);
                                        break;


                                    case 6:
                                        // jumpId 形如 "id,类型"
                                        String[] split = data.jumpId.split(",");
                                        // split[1] chooses the screen and split[0] is passed as
                                        // "id". For example, "57,3" opens ActivityNewHomeJZDetail
                                        // with id "57". Type "5" and unlisted types open nothing.
                                        // Type "2" sends no city extra, unlike the others.
                                        switch (split[1]) {
                                            case "1":

                                                intent = new Intent(mcontext, ActivityNewHomeSCDetail.class);
                                                intent.putExtra("id", split[0]);
                                                intent.putExtra("lat", SPUtils.getString("lat"));
                                                intent.putExtra("lgt", SPUtils.getString("lgt"));
                                                intent.putExtra("city", SPUtils.getString("city"));

                                                startActivity(intent);
                                                break;
                                            case "2":
                                                intent = new Intent(mcontext, CareJsDetailNewActivity.class);
                                                intent.putExtra("id", split[0]);
                                                intent.putExtra("lat", SPUtils.getString("lat"));
                                                intent.putExtra("lgt", SPUtils.getString("lgt"));
                                                startActivity(intent);
                                                break;
                                            case "4":
                                                intent = new Intent(mcontext, ActivityNewHomeYYBJ.class);
                                                intent.putExtra("id", split[0]);
                                                intent.putExtra("lat", SPUtils.getString("lat"));
                                                intent.putExtra("lgt", SPUtils.getString("lgt"));
                                                intent.putExtra("city", SPUtils.getString("city"));

                                                startActivity(intent);

                                                break;
                                            case "3":
                                                intent = new Intent(mcontext, ActivityNewHomeJZDetail.class);
                                                intent.putExtra("id", split[0]);
                                                intent.putExtra("lat", SPUtils.getString("lat"));
                                                intent.putExtra("lgt", SPUtils.getString("lgt"));
                                                intent.putExtra("city", SPUtils.getString("city"));

                                                startActivity(intent);
                                                break;
                                            case "5":
                                                break;


                                            case "6":
                                                intent = new Intent(mcontext, ActivityNewHomeWXDetail.class);
                                                intent.putExtra("id", split[0]);
                                                intent.putExtra("lat", SPUtils.getString("lat"));
                                                intent.putExtra("lgt", SPUtils.getString("lgt"));
                                                intent.putExtra("city", SPUtils.getString("city"));
                                                startActivity(intent);
                                                break;

                                        }

                                        break;
                                    case 7:
                                        // jumpModule codes "2" through "8" all open
                                        // ActivityNewHomeTC with a title and a categoriesType
                                        // equal to the code, so "8" sends categoriesType "8".
                                        // Codes "1" and "9" open their own screens, and "10" or
                                        // unlisted codes do nothing.
                                        switch (data.jumpModule) {
                                            case "1":
                                                intent = new Intent(mcontext, ActivityNewHomeMS.class);
                                                intent.putExtra("lat", SPUtils.getString("lat"));
                                                intent.putExtra("lgt", SPUtils.getString("lgt"));
                                                intent.putExtra("city", SPUtils.getString("city"));

                                                startActivity(intent);
                                                break;
                                            case "2":
                                                intent = new Intent(mcontext, ActivityNewHomeTC.class);
                                                intent.putExtra("title", "周边景点");
                                                intent.putExtra("categoriesType", "2");
                                                intent.putExtra("lat", SPUtils.getString("lat"));
                                                intent.putExtra("lgt", SPUtils.getString("lgt"));
                                                intent.putExtra("city", SPUtils.getString("city"));
                                                startActivity(intent);
                                                break;
                                            case "9":
                                                intent = new Intent(mcontext, ActivityNewHomeYY.class);
                                                intent.putExtra("lat", SPUtils.getString("lat"));
                                                intent.putExtra("lgt", SPUtils.getString("lgt"));
                                                intent.putExtra("city", SPUtils.getString("city"));
                                                startActivity(intent);
                                                break;

                                            case "8":
                                                intent = new Intent(mcontext, ActivityNewHomeTC.class);
                                                intent.putExtra("title", "附近洗车");
                                                intent.putExtra("categoriesType", "8");
                                                intent.putExtra("lat", SPUtils.getString("lat"));
                                                intent.putExtra("lgt", SPUtils.getString("lgt"));
                                                intent.putExtra("city", SPUtils.getString("city"));
                                                startActivity(intent);
                                                break;
                                            case "3":
                                                intent = new Intent(mcontext, ActivityNewHomeTC.class);
                                                intent.putExtra("title", "美容美发");
                                                intent.putExtra("categoriesType", "3");
                                                intent.putExtra("lat", SPUtils.getString("lat"));
                                                intent.putExtra("lgt", SPUtils.getString("lgt"));
                                                intent.putExtra("city", SPUtils.getString("city"));
                                                startActivity(intent);
                                                break;
                                            case "4":
                                                intent = new Intent(mcontext, ActivityNewHomeTC.class);
                                                intent.putExtra("title", "按摩足疗");
                                                intent.putExtra("categoriesType", "4");
                                                intent.putExtra("lat", SPUtils.getString("lat"));
                                                intent.putExtra("lgt", SPUtils.getString("lgt"));
                                                intent.putExtra("city", SPUtils.getString("city"));
                                                startActivity(intent);
                                                break;
                                            case "5":
                                                intent = new Intent(mcontext, ActivityNewHomeTC.class);
                                                intent.putExtra("title", "KTV");
                                                intent.putExtra("categoriesType", "5");
                                                intent.putExtra("lat", SPUtils.getString("lat"));
                                                intent.putExtra("lgt", SPUtils.getString("lgt"));
                                                intent.putExtra("city", SPUtils.getString("city"));
                                                startActivity(intent);
                                                break;
                                            case "6":
                                                intent = new Intent(mcontext, ActivityNewHomeTC.class);
                                                intent.putExtra("title", "瑜伽健身");
                                                intent.putExtra("categoriesType", "6");
                                                intent.putExtra("lat", SPUtils.getString("lat"));
                                                intent.putExtra("lgt", SPUtils.getString("lgt"));
                                                intent.putExtra("city", SPUtils.getString("city"));
                                                startActivity(intent);
                                                break;
                                            case "7":
                                                intent = new Intent(mcontext, ActivityNewHomeTC.class);
                                                intent.putExtra("title", "培训机构");
                                                intent.putExtra("categoriesType", "7");
                                                intent.putExtra("lat", SPUtils.getString("lat"));
                                                intent.putExtra("lgt", SPUtils.getString("lgt"));
                                                intent.putExtra("city", SPUtils.getString("city"));
                                                startActivity(intent);
                                                break;
                                            case "10":
                                                break;
                                        }
                                        break;
                                }
                            }
                        });

                        // Called only after the loader, images, delay and listener are set, so
                        // playback starts with the full configuration.
                        banner.start();


                        // An empty banner list still starts the banner but hides it.
                        if (bannerList.data.size() > 0) {
                            banner.setVisibility(View.VISIBLE);
                        } else {
                            banner.setVisibility(View.GONE);
                        }
                    } else {
                        Toast.makeText(mcontext, bannerList.msg, Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fetches the cuisine series options for the series popup. Errors are ignored and a null body
     * shows a toast. A 200 response replaces data1, while any other code leaves the previous list
     * in place.
     */
    private void getMoveCarType() {

        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETSERIESTYPE)
                .build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    GetMoveCarType getMoveCarType = JSON.parseObject(response.toString(), GetMoveCarType.class);
                    if (getMoveCarType.code == 200) {


                        // Replaces the reference rather than filling the old list, so showcar
                        // binds whatever list this response holds.
                        data1 = getMoveCarType.data;

                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Requests one page of 20 cooks using the current lat, lgt, series, orderSort and p, plus the
     * user id from JalvorioApplication. Success merges the page into data and stops both refresh
     * and load-more spinners.
     */
    private void getdata() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.SCGETCHEFLIST)
                .addParams("latitude", lat)
                .addParams("longitude", lgt)
                .addParams("series", onsiteConfigId)
                .addParams("orderSort", orderSort)
                .addParams("pageId", String.valueOf(p))
                .addParams("pageSize", "20")
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                // Undoes the increment made by onLoadMore. If loading page 3 fails, p returns to 2
                // and the next pull asks for page 3 again. p never drops below 1 here.
                if (p > 1) {
                    p--;
                }
                // Both states are finished because the same callback serves refresh and load-more,
                // and either gesture may have started this request.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    GetMoveMasterList moveMasterList = JSON.parseObject(response.toString(), GetMoveMasterList.class);
                    if (moveMasterList.code == 200) {
                        // On any page, an empty or missing list tells the footer there is nothing
                        // more to load.
                        if (moveMasterList.data == null || moveMasterList.data.list.size() == 0) {
                            if (refreshLayout != null)
                                refreshLayout.finishLoadMoreWithNoMoreData();
                        }


                        // Page 1 means a fresh query from the first load, a refresh, a filter pick
                        // or a map pick. The old rows are dropped before new ones are added.
                        if (p == 1) {
                            data.clear();
                            // Only an empty first page shows the no-data image and btn. An empty
                            // later page keeps the rows already shown.
                            if (moveMasterList.data == null || moveMasterList.data.list.size() == 0) {
                                tvNoData.setVisibility(View.VISIBLE);
                                btn.setVisibility(View.VISIBLE);

                            }

                        }
                        // Any non-empty page hides the empty state again before its rows are
                        // appended.
                        if (moveMasterList.data != null && moveMasterList.data.list.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            btn.setVisibility(View.GONE);
                            data.addAll(moveMasterList.data.list);
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }

                        // listAdapter reads data directly, so every change to data must be
                        // followed by a notify call.
                        if (listAdapter != null) {
                            listAdapter.notifyDataSetChanged();
                        } else {
                            // listAdapter is built by initRecyclerView in onCreate. This branch
                            // runs only if it was never built, and it rebuilds the adapter and the
                            // refresh listener.
                            initRecyclerView();
                        }


                    } else {
                        // A non-200 code goes through the error path, which rolls back p and stops
                        // the spinners without touching data.
                        onError(null, null, id);
                    }
                } else {
                    // A null body shows a toast and leaves p and the spinners as they are.
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Attaches a new Adapter over the shared data list and wires the refresh layout. The listener
     * drives paging: load-more increments p, refresh resets it to 1, and both then call getdata.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        // Tells RecyclerView that content changes do not change its own size, so item updates skip
        // a full relayout of the parent.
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
                p++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                p = 1;
                getdata();
            }
        });

    }


    /**
     * Row adapter over the activity's data field. Because it reads that field directly, it sees
     * the results of clear and addAll after each notifyDataSetChanged. Inside it, GoodsHolder
     * resolves to the nested holder with the row fields, not the activity-level holder used by the
     * popups.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_movemaster, parent, false);
            GoodsHolder holder = new GoodsHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Captured by the click listener below, so each row opens the entry it was bound with.
            GetMoveMasterList.Data.List list = data.get(position);
            GoodsHolder goodsHolder = (GoodsHolder) holder;

            // The placeholder shows until Glide finishes loading the photo as a bitmap.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            Glide.with(mcontext).asBitmap().load(list.photo).apply(options).into(goodsHolder.img);
            goodsHolder.title.setText(list.name);
            // Distance gets a leading space and a "km" suffix, so distance "2.5" becomes " 2.5km".
            goodsHolder.jl.setText(" " + list.distance + "km");
            goodsHolder.time.setText("最早可约 " + list.appointTime);
            goodsHolder.pf.setText(list.chefGrade);
            goodsHolder.remark.setText(list.opinion);
            // Price and order count are shown exactly as the server sent them.
            goodsHolder.price.setText(list.minPrice);
            goodsHolder.sales_num.setText(list.orderCount);
            goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mcontext, ActivityNewHomeSCDetail.class);
                    intent.putExtra("title", list.name);
                    intent.putExtra("img", list.photo);
                    intent.putExtra("id", list.id);
                    // Passes this page's lat, lgt and city, which follow map picks, unlike the
                    // banner jumps that read SPUtils.
                    intent.putExtra("lat", lat);
                    intent.putExtra("lgt", lgt);
                    intent.putExtra("city", city);
                    startActivity(intent);
                }
            });


        }

        @Override
        public int getItemCount() {
            // Guards against a null list and returns 0 rows in that case.
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so RecyclerView does not reuse a holder made for
            // one position at another, even though every type inflates the same layout.
            return position;
        }

        /**
         * Looks up the item_movemaster views once per holder so binding only sets values.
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

            public GoodsHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.title);
                jl = (TextView) itemView.findViewById(R.id.jl);
                time = (TextView) itemView.findViewById(R.id.time);
                img = (RoundedImageView) itemView.findViewById(R.id.img);
                pf = (TextView) itemView.findViewById(R.id.pf);
                remark = (TextView) itemView.findViewById(R.id.remark);
                price = (TextView) itemView.findViewById(R.id.price);
                sales_num = (TextView) itemView.findViewById(R.id.sales_num);
            }
        }
    }

    /**
     * One handler serves six bound views, and each case is chosen by view id.
     */
    @OnClick({R.id.search, R.id.iv_back, R.id.line_px, R.id.line_qc, R.id.address, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // Without a login, this opens the login screen with request 2002, which
                // onActivityResult does not act on. With a login, it returns code 22 with an empty
                // intent and closes this screen.
                if (!JalvorioApplication.checkLoginInfo()) {
                    startActivityForResult(new Intent(mcontext, ActivityUserLogin.class), 2002);
                } else {
                    setResult(22, new Intent());
                    finish();
                }
                break;
            case R.id.address:
                // Request code 100 is the one onActivityResult matches to read the picked
                // location.
                startActivityForResult(new Intent(mcontext, MapActivity.class), 100);

                break;
            case R.id.search:
                startActivity(new Intent(mcontext, ActivityNewHomeSearchHistory.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.line_px:
                showpx();
                break;
            case R.id.line_qc:
                // data1 is null after a 200 response without data, and then the tap opens nothing.
                if (data1 != null) {
                    showcar();
                }


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful map pick. The city field is not updated, so row taps still
        // pass the original city.
        if (requestCode == 100 & resultCode == RESULT_OK) {
            lgt = data.getStringExtra("lgt");
            lat = data.getStringExtra("lat");
            addresss.setText(data.getStringExtra("snippet"));
            // New coordinates restart paging from page 1 with the current sort and series filters.
            p = 1;
            getdata();
        }

    }

    /**
     * Builds a fresh popup on every tap from tcfl_pop, hides its first list and fills the second
     * with the sort labels. Picking a row sets the label and maps it to an orderSort code. It then
     * styles the sort button as active, reloads from page 1 and dismisses the popup.
     */
    private void showpx() {

        View inflate1 = View.inflate(mcontext, R.layout.tcfl_pop, null);
        RecyclerView recyclerView1 = inflate1.findViewById(R.id.recyclerView1);
        RecyclerView recyclerView2 = inflate1.findViewById(R.id.recyclerView2);
        recyclerView1.setVisibility(View.GONE);
        recyclerView2.setVerticalScrollBarEnabled(false);
        recyclerView2.setHasFixedSize(true);

        recyclerView2.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_tcfl, parent, false);
                // GoodsHolder here resolves to the activity-level holder, because this anonymous
                // adapter sits outside Adapter.
                GoodsHolder holder = new GoodsHolder(view);
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
                GoodsHolder goodsHolder = (GoodsHolder) holder;
                String s = strings.get(position);
                goodsHolder.title.setText(s);
                goodsHolder.img.setVisibility(View.GONE);
                // The current choice is found by comparing textPx's text with the label, so the
                // displayed label is the only selection state.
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
                        // Maps the label to a code by its place in strings. For example, the
                        // fourth label sets orderSort to "3".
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
                        // Applied on every pick, including the first label, so the sort button
                        // stays styled as active once any sort has been chosen.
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
        // Full width and 400dp high, dropped below line. Outside touch plus focus let a tap
        // outside or the back key close it.
        mPop = new PopupWindow(inflate1, WindowManager.LayoutParams.MATCH_PARENT, DimensionConvert.dip2px(mcontext, 400));
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        mPop.showAsDropDown(line);
    }

    /**
     * Same popup structure as showpx, but the rows come from data1 and the selection is tracked by
     * series id instead of label text.
     */
    private void showcar() {
        View inflate1 = View.inflate(mcontext, R.layout.tcfl_pop, null);
        RecyclerView recyclerView1 = inflate1.findViewById(R.id.recyclerView1);
        RecyclerView recyclerView2 = inflate1.findViewById(R.id.recyclerView2);
        recyclerView1.setVisibility(View.GONE);
        recyclerView2.setVerticalScrollBarEnabled(false);
        recyclerView2.setHasFixedSize(true);

        recyclerView2.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_tcfl, parent, false);
                GoodsHolder holder = new GoodsHolder(view);
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
                GoodsHolder goodsHolder = (GoodsHolder) holder;
                // This local data shadows the activity's data list within the binding only.
                GetMoveCarType.Data data = data1.get(position);
                goodsHolder.title.setText(data.name);
                goodsHolder.img.setVisibility(View.GONE);
                // The row whose id equals onsiteConfigId is shown as selected, with the check
                // image and the highlight color.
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
                        // Storing the id filters the next request and also marks this row the next
                        // time the popup opens.
                        onsiteConfigId = data.id;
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
        // Same size and dismissal behavior as the sort popup, anchored below the same view.
        mPop = new PopupWindow(inflate1, WindowManager.LayoutParams.MATCH_PARENT, DimensionConvert.dip2px(mcontext, 400));
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        mPop.showAsDropDown(line);
    }

    /**
     * Holder for item_tcfl rows in both filter popups. Those adapters read only title and img, and
     * the other lookups are done but not used by them.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView yj;
        public TextView price;
        public RecyclerView recyclerView;
        public LinearLayout line_add;
        public ImageView gb;
        public TextView title;
        public TextView pz;
        public ImageView img;

        public GoodsHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            yj = (TextView) itemView.findViewById(R.id.yj);
            price = (TextView) itemView.findViewById(R.id.price);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            line_add = (LinearLayout) itemView.findViewById(R.id.line_add);
            gb = (ImageView) itemView.findViewById(R.id.gb);
            title = (TextView) itemView.findViewById(R.id.title);
            pz = (TextView) itemView.findViewById(R.id.pz);
            img = (ImageView) itemView.findViewById(R.id.img);
        }
    }
}
