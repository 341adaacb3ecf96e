/*
 * Shows a refreshable list of care service items for one category code, with a banner strip above
 * it and a popup that picks the sort order. initdata starts two separate loads: a home-data
 * request whose successful reply triggers the banner request, and getdata for the item list.
 * initRecyclerView runs before getdata, so the reply can fill the shared data list that the
 * adapter was built over. The page counter p and the sort key orderByNum are shared state:
 * refresh, a new location from change and a new sort choice all reset p to 1, so the next reply
 * replaces the rows instead of appending. Taps on rows, buttons and banners open other screens and
 * pass along the code and a location.
 */
package com.jalvorio.androidx.newhome.care;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.BannerListBean;
import com.jalvorio.androidx.bean.CareItemListByCodeBean;
import com.jalvorio.androidx.bean.HomeDataBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.ActivityMall;
import com.jalvorio.androidx.mall.ActivityMallItemDetailNew;
import com.jalvorio.androidx.newhome.ActivityJSCoupon;
import com.jalvorio.androidx.newhome.ActivityNewHomeJZDetail;
import com.jalvorio.androidx.newhome.ActivityNewHomeMS;
import com.jalvorio.androidx.newhome.ActivityNewHomeSCDetail;
import com.jalvorio.androidx.newhome.ActivityNewHomeTC;
import com.jalvorio.androidx.newhome.ActivityNewHomeWXDetail;
import com.jalvorio.androidx.newhome.ActivityNewHomeYY;
import com.jalvorio.androidx.newhome.ActivityNewHomeYYBJ;
import com.jalvorio.androidx.newhome.ActivityTCDetail;
import com.jalvorio.androidx.newhome.StoreHomeActivity;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.jalvorio.androidx.util.DimensionConvert;
import com.jalvorio.androidx.util.RecycleViewDivider;
import com.jalvorio.androidx.util.SPUtils;
import com.jalvorio.androidx.widget.CustomTarget;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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

public class CareFragment extends BaseFragment {
    /**
     * Shown only when the first page comes back empty; onClick decides by login state what a tap
     * does.
     */
    @BindView(R.id.btn)
    Button btn;
    private String nearbyDistance = "";
    private String orderByNum = "0";           //0智能排序，1: 距离，2:评分 3：销量,4:评价数,5：收藏数，6：高分服务
    /**
     * Every request callback stops this layout's refresh and load-more indicators, and checks it
     * for null first because a reply can arrive after the view is gone.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Built by initRecyclerView over the data list; getdata builds it itself if it is still null
     * when a reply arrives.
     */
    private BaseQuickAdapter<CareItemListByCodeBean.DataBean, BaseViewHolder> adapter;
    /**
     * Page number of the next list request; 1 means the reply replaces all rows, and higher values
     * append to them.
     */
    private int p = 1;
    /**
     * Rows currently shown. The adapter reads this same list, so getdata edits it in place and
     * then notifies the adapter.
     */
    private List<CareItemListByCodeBean.DataBean> data = new ArrayList<>();
    /**
     * code is sent with the list request, and the three location values are passed on to the
     * detail screens; onCreate restores all four from the arguments.
     */
    private String code, lat1, lgt1, city1;
    /**
     * Empty-state image, shown together with btn when page 1 is empty and hidden again as soon as
     * any rows arrive.
     */
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;

    public CareFragment() {
    }

    /**
     * Copies the values into the arguments Bundle as well as the fields. When the system
     * re-creates a fragment, it uses the no-argument constructor and restores only the arguments,
     * and onCreate then reads them back.
     */
    public CareFragment(String code, String lat1, String lgt1, String city1) {
        this.code = code;
        this.lat1 = lat1;
        this.lgt1 = lgt1;
        this.city1 = city1;
        Bundle args = new Bundle();
        args.putString("code", code);
        args.putString("lat1", lat1);
        args.putString("lgt1", lgt1);
        args.putString("city1", city1);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads all four values from the arguments, which change keeps current. The fields
        // therefore match whether the fragment came from the four-argument constructor or was
        // re-created.
        code = getArguments().getString("code");
        lat1 = getArguments().getString("lat1");
        lgt1 = getArguments().getString("lgt1");
        city1 = getArguments().getString("city1");
    }

    @OnClick({R.id.btn,R.id.line_px})
    public void onClick(View view) {
        // line_px opens the sort popup; btn branches on whether a user is logged in.
        switch (view.getId()) {
            case R.id.btn:
                // Not logged in: opens the login screen with request code 2002. Logged in: hands
                // result code 22 back to the host activity and closes it.
                if (!JalvorioApplication.checkLoginInfo()) {
                    Intent intent = new Intent(mContext, ActivityUserLogin.class);
                    startActivityForResult(intent, 2002);
                } else {
                    Intent intent = new Intent();
                    getActivity().setResult(22, intent);
                    getActivity().finish();
                }
                break;
            case R.id.line_px:
                showpx();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds every @BindView field, including the ones declared further down, to
        // this inflated view; those fields stay null until this runs.
        View view = inflater.inflate(R.layout.fragment_sm_care, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    /**
     * Hidden when the banner list is empty; its height is reset from the first image's height once
     * that image loads.
     */
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Holds the parsed home reply; only its code is read in this class.
     */
    private HomeDataBean tbbean;

    @Override
    public void initdata() {
        super.initdata();
        requestDefaultHomeData();
        initRecyclerView();
        getdata();
        strings.add("智能排序");
        strings.add("距离");
        strings.add("评分");
        strings.add("销量");
        strings.add("评价数");
        strings.add("收藏数");
    }

    @Override
    public View initview() {
        return null;
    }

    /**
     * Takes a new location and writes it into both the fields and the arguments, so a re-created
     * fragment keeps it, then reloads from page 1. The list request sends only code and
     * orderByNum, so the new coordinates reach the screens opened from the rows, not the list
     * query.
     */
    public void change(String lat1, String lgt1, String city1) {
        this.lat1 = lat1;
        this.lgt1 = lgt1;
        this.city1 = city1;
        getArguments().putString("lat1", lat1);
        getArguments().putString("lgt1", lgt1);
        getArguments().putString("city1", city1);
        p = 1;
        getdata();
    }

    private void requestDefaultHomeData() {
        // Posts the user id to the home endpoint. A reply code of 200 starts init_banner; any
        // other code or a failure leaves the banner untouched, so banners appear only after this
        // request succeeds.
        String URL = CommConfig.URL_BASE + CommConfig.NEW_HOME_REQUEST;
        OkHttpUtils
                .post()
                .url(URL)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(this.toString(), "网络返回失败");
                        // The view may already be gone when the answer arrives, so the refresh
                        // layout is null-checked before its indicators are stopped.
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishLoadMore();
                            mSmartRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishLoadMore();
                            mSmartRefreshLayout.finishRefresh();
                        }
                        if (response != null) {
                            tbbean = JSON.parseObject(response, HomeDataBean.class);
                            if (tbbean.getCode() == 200) {
                                init_banner();
                            }
                        }

                    }
                });
    }

    /**
     * Loads type 3 banners for the city stored in preferences under "city", not for city1. An
     * answer arriving after the tab was left is ignored.
     */
    private void init_banner() {

        String url = CommConfig.URL_BASE + CommConfig.LOCALBANNERLIST;
        // Queries banner type 3 with the stored city name. The reply, parsed into BannerListBean,
        // drives the images, the banner's size and the tap targets.
        OkHttpUtils.get().url(url).addParams("bannerType", "3").addParams("cityName", SPUtils.getString("city")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure only stops the indicators; the banner keeps whatever it was showing.
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                stopLoading();
                if (!isAdded()) return;

                if (response != null) {
                    // Only code 200 builds the banner; any other code falls through to a toast
                    // with the server message.
                    BannerListBean bannerList = JSON.parseObject(response.toString(), BannerListBean.class);
                    if (bannerList.code == 200) {
                        List<String> images = new ArrayList<>();

                        //设置图片加载器
                        banner.setImageLoader(new ImageLoader() {
                            @Override
                            public void displayImage(Context context, Object path, ImageView imageView) {
                                // Each slide is loaded by Glide with its corners rounded by a
                                // radius of 20 pixels.
                                Glide.with(context)
                                        .load(path)
                                        .apply(new RequestOptions().transform(new RoundedCorners(20)))
                                        .into(imageView);
                            }
                        });
                        // Rounds the banner view's own outline with the same 20-pixel radius, and
                        // setClipToOutline then clips everything the banner draws to that shape,
                        // not just the images.
                        banner.setOutlineProvider(new ViewOutlineProvider() {
                            @Override
                            public void getOutline(View view, Outline outline) {
                                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);//设置圆角大小
                            }
                        });
                        banner.setClipToOutline(true);
                        // Collects every image URL in list order, so banner position i matches
                        // bannerList.data index i, which OnBannerClick relies on.
                        for (int i = 0; i < bannerList.data.size(); i++) {
                            images.add(bannerList.data.get(i).bannerImageUrl);
                            if (i == 0) {
                                // Only the first image is also fetched as a bitmap. Its height,
                                // run through AppUtils.bannerHeight, sets the banner's height,
                                // with 12 dp side margins and 10 dp top and bottom margins. With
                                // an empty list this never runs, and the banner keeps its layout
                                // size.
                                Glide.with(mContext).asBitmap().load(bannerList.data.get(i).bannerImageUrl).into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.bannerHeight(mContext, resource.getHeight()));
                                        layoutParams.setMargins(AppUtils.dp2px(mContext, 12.0f), AppUtils.dp2px(mContext, 10.0f), AppUtils.dp2px(mContext, 12.0f), AppUtils.dp2px(mContext, 10.0f));
                                        banner.setLayoutParams(layoutParams);
                                    }
                                });
                            }
                        }
                        //设置图片集合
                        banner.setImages(images);
                        // Slides advance on their own every 5000 ms.
                        banner.isAutoPlay(true);
                        banner.setDelayTime(5000);
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // position indexes the same list the images came from. jumpType
                                // picks the destination screen, and jumpId or jumpModule supplies
                                // its argument.
                                BannerListBean.Data data = bannerList.data.get(position);
                                switch (data.jumpType) {
                                    case 1://领券中心
                                        Intent intent11 = new Intent(mContext, ActivityJSCoupon.class);
                                        intent11.putExtra("jumpModule", data.jumpModule);
                                        startActivity(intent11);
                                        break;
                                    case 2://商城商品列表
                                        Intent intentstore = new Intent(mContext, ActivityMall.class);
                                        intentstore.putExtra("jumpId", data.jumpId);
                                        startActivity(intentstore);
                                        break;
                                    case 3://商城商品详情
                                        Intent intentgoods = new Intent(mContext, ActivityMallItemDetailNew.class);
                                        intentgoods.putExtra("MALLITEMID", data.jumpId);
                                        startActivity(intentgoods);
                                        break;
                                    case 4://商家详情
                                        Intent intentDetail = new Intent(mContext, StoreHomeActivity.class);
                                        intentDetail.putExtra("businessId", data.jumpId);
                                        // Store and promotion screens receive the latitude and
                                        // longitude saved in preferences, not lat1 and lgt1.
                                        intentDetail.putExtra("lat", SPUtils.getString("lat"));
                                        intentDetail.putExtra("lgt", SPUtils.getString("lgt"));
                                        startActivity(intentDetail);
                                        break;
                                    case 5://平台商品详情
                                        Intent intentcapItem = new Intent(mContext, ActivityTCDetail.class);
                                        intentcapItem.putExtra("MALLITEMID", data.jumpId);
                                        startActivity(intentcapItem);
                                        break;
                                    case 6://推广跳转详情
                                        // For type 6, jumpId holds comma-separated parts: the part
                                        // before the first comma is the id, and the part after it
                                        // picks the detail screen. For example, "42,3" opens
                                        // ActivityNewHomeJZDetail with id "42".
                                        String[] split = data.jumpId.split(",");
                                        switch (split[1]) {
                                            case "1":
                                                Intent intent1 = new Intent(mContext, ActivityNewHomeSCDetail.class);
                                                intent1.putExtra("id", split[0]);
                                                intent1.putExtra("lat", SPUtils.getString("lat"));
                                                intent1.putExtra("lgt", SPUtils.getString("lgt"));
                                                intent1.putExtra("city", SPUtils.getString("city"));
                                                startActivity(intent1);
                                                break;
                                            case "2":
                                                // Kind 2 opens CareJsDetailNewActivity and, unlike
                                                // kinds 1, 3, 4 and 6, passes no city extra.
                                                Intent intent = new Intent(mContext, CareJsDetailNewActivity.class);
                                                intent.putExtra("id", split[0]);
                                                intent.putExtra("lat", SPUtils.getString("lat"));
                                                intent.putExtra("lgt", SPUtils.getString("lgt"));
                                                startActivity(intent);
                                                break;
                                            case "3":
                                                Intent intent2 = new Intent(mContext, ActivityNewHomeJZDetail.class);
                                                intent2.putExtra("id", split[0]);
                                                intent2.putExtra("lat", SPUtils.getString("lat"));
                                                intent2.putExtra("lgt", SPUtils.getString("lgt"));
                                                intent2.putExtra("city", SPUtils.getString("city"));
                                                startActivity(intent2);
                                                break;
                                            case "5":
                                                break;
                                            case "6":
                                                Intent intent33 = new Intent(mContext, ActivityNewHomeWXDetail.class);
                                                intent33.putExtra("id", split[0]);
                                                intent33.putExtra("lat", SPUtils.getString("lat"));
                                                intent33.putExtra("lgt", SPUtils.getString("lgt"));
                                                intent33.putExtra("city", SPUtils.getString("city"));
                                                startActivity(intent33);
                                                break;
                                            case "4":
                                                Intent intent4 = new Intent(mContext, ActivityNewHomeYYBJ.class);
                                                intent4.putExtra("id", split[0]);
                                                intent4.putExtra("lat", SPUtils.getString("lat"));
                                                intent4.putExtra("lgt", SPUtils.getString("lgt"));
                                                intent4.putExtra("city", SPUtils.getString("city"));
                                                startActivity(intent4);
                                                break;
                                        }
                                        break;
                                    case 7://首页列表
                                        // For type 7, jumpModule picks a list screen. Modules 2 to
                                        // 8 all open ActivityNewHomeTC and differ only in title
                                        // and categoriesType, which equals the module number;
                                        // module 1 opens ActivityNewHomeMS and module 9 opens
                                        // ActivityNewHomeYY.
                                        switch (data.jumpModule) {
                                            case "1":
                                                Intent intentcapItem11 = new Intent(mContext, ActivityNewHomeMS.class);
                                                intentcapItem11.putExtra("lat", SPUtils.getString("lat"));
                                                intentcapItem11.putExtra("lgt", SPUtils.getString("lgt"));
                                                intentcapItem11.putExtra("city", SPUtils.getString("city"));
                                                startActivity(intentcapItem11);
                                                break;
                                            case "2":
                                                Intent intentcapItem1 = new Intent(mContext, ActivityNewHomeTC.class);
                                                intentcapItem1.putExtra("title", "周边景点");
                                                intentcapItem1.putExtra("categoriesType", "2");
                                                intentcapItem1.putExtra("lat", SPUtils.getString("lat"));
                                                intentcapItem1.putExtra("lgt", SPUtils.getString("lgt"));
                                                intentcapItem1.putExtra("city", SPUtils.getString("city"));
                                                startActivity(intentcapItem1);
                                                break;
                                            case "9":
                                                Intent intentcapItem2 = new Intent(mContext, ActivityNewHomeYY.class);
                                                intentcapItem2.putExtra("lat", SPUtils.getString("lat"));
                                                intentcapItem2.putExtra("lgt", SPUtils.getString("lgt"));
                                                intentcapItem2.putExtra("city", SPUtils.getString("city"));
                                                startActivity(intentcapItem2);
                                                break;
                                            case "3":
                                                Intent intentcapItem4 = new Intent(mContext, ActivityNewHomeTC.class);
                                                intentcapItem4.putExtra("title", "美容美发");
                                                intentcapItem4.putExtra("categoriesType", "3");
                                                intentcapItem4.putExtra("lat", SPUtils.getString("lat"));
                                                intentcapItem4.putExtra("lgt", SPUtils.getString("lgt"));
                                                intentcapItem4.putExtra("city", SPUtils.getString("city"));
                                                startActivity(intentcapItem4);
                                                break;
                                            case "4":
                                                Intent intentcapItem5 = new Intent(mContext, ActivityNewHomeTC.class);
                                                intentcapItem5.putExtra("title", "按摩足疗");
                                                intentcapItem5.putExtra("categoriesType", "4");
                                                intentcapItem5.putExtra("lat", SPUtils.getString("lat"));
                                                intentcapItem5.putExtra("lgt", SPUtils.getString("lgt"));
                                                intentcapItem5.putExtra("city", SPUtils.getString("city"));
                                                startActivity(intentcapItem5);
                                                break;
                                            case "5":
                                                Intent intentcapItem6 = new Intent(mContext, ActivityNewHomeTC.class);
                                                intentcapItem6.putExtra("title", "KTV");
                                                intentcapItem6.putExtra("categoriesType", "5");
                                                intentcapItem6.putExtra("lat", SPUtils.getString("lat"));
                                                intentcapItem6.putExtra("lgt", SPUtils.getString("lgt"));
                                                intentcapItem6.putExtra("city", SPUtils.getString("city"));
                                                startActivity(intentcapItem6);
                                                break;
                                            case "6":
                                                Intent intentcapItem7 = new Intent(mContext, ActivityNewHomeTC.class);
                                                intentcapItem7.putExtra("title", "瑜伽健身");
                                                intentcapItem7.putExtra("categoriesType", "6");
                                                intentcapItem7.putExtra("lat", SPUtils.getString("lat"));
                                                intentcapItem7.putExtra("lgt", SPUtils.getString("lgt"));
                                                intentcapItem7.putExtra("city", SPUtils.getString("city"));
                                                startActivity(intentcapItem7);
                                                break;
                                            case "7":
                                                Intent intentcapItem8 = new Intent(mContext, ActivityNewHomeTC.class);
                                                intentcapItem8.putExtra("title", "培训机构");
                                                intentcapItem8.putExtra("categoriesType", "7");
                                                intentcapItem8.putExtra("lat", SPUtils.getString("lat"));
                                                intentcapItem8.putExtra("lgt", SPUtils.getString("lgt"));
                                                intentcapItem8.putExtra("city", SPUtils.getString("city"));
                                                startActivity(intentcapItem8);
                                                break;
                                            case "8":
                                                Intent intentcapItem9 = new Intent(mContext, ActivityNewHomeTC.class);
                                                intentcapItem9.putExtra("title", "附近洗车");
                                                intentcapItem9.putExtra("categoriesType", "8");
                                                intentcapItem9.putExtra("lat", SPUtils.getString("lat"));
                                                intentcapItem9.putExtra("lgt", SPUtils.getString("lgt"));
                                                intentcapItem9.putExtra("city", SPUtils.getString("city"));
                                                startActivity(intentcapItem9);
                                                break;
                                        }
                                        break;
                                }
                            }
                        });

                        // start comes after the images, loader, delay and click listener are set,
                        // so playback begins with all of them in place.
                        banner.start();
                        // The banner is shown only when at least one slide came back.
                        if (bannerList.data.size() > 0) {
                            banner.setVisibility(View.VISIBLE);
                        } else {
                            banner.setVisibility(View.GONE);
                        }


                    } else {
                        // A non-200 code shows the server's message; a null reply shows a fixed
                        // read-error message instead.
                        Toast.makeText(mContext, bannerList.msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sets up the list: a vertical layout, a divider of 20 in the bg colour, an adapter bound to
     * data, taps that open detail screens, and the refresh layout whose callbacks drive getdata
     * through p.
     */
    private void initRecyclerView() {
        mRecyclerView.setVerticalScrollBarEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, 20, getResources().getColor(R.color.bg)));
        adapter = new BaseQuickAdapter<CareItemListByCodeBean.DataBean, BaseViewHolder>(
                R.layout.item_care, data) {
            @Override
            protected void convert(BaseViewHolder helper, final CareItemListByCodeBean.DataBean data) {
                ImageView mImageView = helper.getView(R.id.iv_photo);
                TextView tv_name = helper.getView(R.id.tv_name);
                TextView tv_price = helper.getView(R.id.tv_price);
                TextView tv_time = helper.getView(R.id.tv_duration);
                TextView tv_num = helper.getView(R.id.tv_order_count);

                RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                Glide.with(getActivity()).asBitmap().load(data.getImage()).apply(options).into(mImageView);
                tv_name.setText(data.getName());
                // The duration gets a minutes suffix; the price and order count are set as
                // returned.
                tv_time.setText(data.getDuration() + "分钟");
                tv_price.setText(data.getValue());
                tv_num.setText(data.getOrderCount());
                // The select button opens CareJsActivity for this row with the category code and
                // location. These are read from the fields at tap time, so a later change call is
                // reflected.
                helper.getView(R.id.tv_select_js).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent2 = new Intent(getActivity(), CareJsActivity.class);
                        intent2.putExtra("id", data.getId());
                        intent2.putExtra("code", code);
                        intent2.putExtra("title", "技师");
                        intent2.putExtra("lat", lat1);
                        intent2.putExtra("lgt", lgt1);
                        intent2.putExtra("city", city1);
                        startActivity(intent2);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap opens CareDetailActivity; position indexes the same data list the
                // adapter shows.
                Intent intent2 = new Intent(getActivity(), CareDetailActivity.class);
                intent2.putExtra("id", data.get(position).getId());
                intent2.putExtra("lat", lat1);
                intent2.putExtra("lgt", lgt1);
                intent2.putExtra("code", code);
                startActivity(intent2);
            }
        });
        // Pull-to-refresh is on and load-more starts switched off; the footer is still set so
        // load-more can use it.
        mSmartRefreshLayout.setEnableRefresh(true);//刷新
        mSmartRefreshLayout.setEnableLoadMore(false);//加载更多
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // p is raised before the request, so getdata appends the reply instead of
                // replacing the rows.
                p = p + 1;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes back to page 1, so getdata clears the rows before adding the new
                // reply.
                p = 1;
                getdata();
            }
        });
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Fetches the items for code, sorted by orderByNum. p decides whether the reply replaces the rows (p == 1) or is
     * appended to them.
     */
    private void getdata() {
        String URL = CommConfig.URL_BASE + CommConfig.CAREITEMLISTBYCODE;
        OkHttpUtils
                .get()
                .url(URL)
                .addParams("code", code)
                .addParams("orderByNum", orderByNum)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishLoadMore();
                            mSmartRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // On a 200 reply: an empty page marks no more data. On page 1 the rows are
                        // cleared first and, if the page is empty, the no-data image and btn
                        // appear. Any returned rows are then appended and hide both.
                        if (response != null) {
                            CareItemListByCodeBean bean = JSON.parseObject(response.toString(), CareItemListByCodeBean.class);
                            if (bean.getCode() == 200) {
                                if (bean.getData() == null || bean.getData().size() == 0) {
                                    if (mSmartRefreshLayout != null)
                                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                // Example: p is 1 and 4 rows come, so data holds 4. p becomes 2
                                // and 3 more come, so data holds 7. A refresh sets p back to 1,
                                // and clearing leaves only the new page.
                                if (p == 1) {
                                    data.clear();
                                    if (bean.getData() == null || bean.getData().size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                        btn.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (bean.getData() != null && bean.getData().size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    btn.setVisibility(View.GONE);
                                    data.addAll(bean.getData());
                                }
                                // The indicators are stopped here, in onError and on any other
                                // code.
                                if (mSmartRefreshLayout != null) {
                                    mSmartRefreshLayout.finishLoadMore();
                                    mSmartRefreshLayout.finishRefresh();
                                }
                                // adapter is normally set because initdata builds it before
                                // requesting. If it is not, building it now attaches it to data,
                                // which already holds the rows.
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    initRecyclerView();
                                }
                            } else {
                                // Any code other than 200 reuses onError to stop the indicators
                                // and then shows the server message; onError reads neither the
                                // call nor the exception argument.
                                onError(null, null, id);
                                Toast.makeText(mContext, bean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Holds the views of one item_tcfl row; showpx sets only title and img on it.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView name, yj, price, pz, title;
        public RecyclerView recyclerView;
        public LinearLayout line_add;
        public ImageView gb, img;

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
     * The sort popup most recently built by showpx; a row tap dismisses it.
     */
    private PopupWindow mPop;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.text_px)
    TextView textPx;
    @BindView(R.id.img_px)
    ImageView imgPx;

    /**
     * Builds a new popup on each call from tcfl_pop, hides its first list and fills the second
     * with the sort labels. The row whose label equals textPx's current text gets the check image
     * and the highlight colour. Tapping a row sets textPx and orderByNum, resets p to 1, reloads
     * and dismisses the popup.
     */
    private void showpx() {
        View view = View.inflate(mContext, R.layout.tcfl_pop, null);
        RecyclerView recyclerView1 = view.findViewById(R.id.recyclerView1);
        RecyclerView recyclerView2 = view.findViewById(R.id.recyclerView2);
        recyclerView1.setVisibility(View.GONE);

        recyclerView2.setVerticalScrollBarEnabled(false);
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view3 = LayoutInflater.from(mContext).inflate(R.layout.item_tcfl, parent, false);
                RecyclerView.ViewHolder holder = new GoodsHolder(view3);
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
                final GoodsHolder viewHolder = (GoodsHolder) holder;
                final String text = strings.get(position);
                viewHolder.title.setText(strings.get(position));
                viewHolder.img.setVisibility(View.GONE);
                // Matching is by text, so a row looks selected only if textPx shows exactly that
                // label.
                if (textPx.getText().toString().equals(strings.get(position))) {
                    viewHolder.img.setVisibility(View.VISIBLE);
                    viewHolder.title.setTextColor(getResources().getColor(R.color.orderzi));
                } else {
                    viewHolder.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                }
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textPx.setText(text);
                        // Maps the tapped label back to the sort key that getdata sends; a label
                        // with no case leaves orderByNum unchanged.
                        switch (text) {
                            case "智能排序":
                                orderByNum = "0";
                                break;
                            case "距离":
                                orderByNum = "1";
                                break;
                            case "评分":
                                orderByNum = "2";
                                break;
                            case "销量":
                                orderByNum = "3";
                                break;
                            case "评价数":
                                orderByNum = "4";
                                break;
                            case "收藏数":
                                orderByNum = "5";
                                break;
                            case "高分服务":
                                orderByNum = "6";
                                break;
                        }
                        // After a choice, the sort heading switches to the highlight colour and
                        // its arrow image changes.
                        textPx.setTextColor(getResources().getColor(R.color.orderzi));
                        imgPx.setImageDrawable(getResources().getDrawable(R.mipmap.xjb_o));
                        // Resetting p makes the re-sorted reply replace the rows rather than be
                        // appended to the old order.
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

        // Full width and 400 dp tall, dropped below line. Outside-touchable plus focusable lets a
        // tap outside the popup dismiss it.
        mPop = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, DimensionConvert.dip2px(mContext, 400));
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        mPop.showAsDropDown(line);
    }

    /**
     * Sort labels, filled by initdata and read by the popup adapter; their order sets the order of
     * the popup rows.
     */
    private List<String> strings = new ArrayList<>();

    /**
     * Banner image loader that stretches each image to the view with FIT_XY and shows the square
     * placeholder while it loads.
     */
    class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY); // 设置ScaleType
            Glide.with(context)
                    .asBitmap()
                    .load(path)
                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)) // 设置占位图
                    .into(imageView);
        }
    }
}
