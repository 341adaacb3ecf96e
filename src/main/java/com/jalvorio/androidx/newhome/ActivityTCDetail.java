/*
 * Shows the detail page for a locally sold item whose id comes from the "MALLITEMID" intent extra.
 * Location permission is handled first, and a location fix is taken if possible. Then the item id
 * and coordinates are posted to the detail endpoint, and the parsed LocalDetailBean fills the
 * media pager, price and countdown, labels, shop block, SKU list, comments and rules. The bean is
 * kept in localDetailBean, and the click handlers later read it for navigation, dialing, store
 * home, sharing and collecting, so most of them depend on that request having completed. A
 * CountDownTimer drives the hour/minute/second views and is cancelled in onDestroy. The
 * customer-service sheet can save the business QR image into public Pictures.
 */
package com.jalvorio.androidx.newhome;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter2;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.LocalDetailBean;
import com.jalvorio.androidx.bean.TCSkuReq;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.FlowLayout;
import com.jalvorio.androidx.mall.CommentActivity;
import com.jalvorio.androidx.mall.FragmentImg;
import com.jalvorio.androidx.mall.FragmentVideo;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.jalvorio.androidx.util.LocationUtils;
import com.jalvorio.androidx.util.ShareUtils;
import com.jalvorio.androidx.widget.CustomTarget;
import com.jalvorio.androidx.widget.VerticalMarqueeLayout;
import com.jalvorio.androidx.zone.VideoActivity;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

public class ActivityTCDetail extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.marquee_root)
    VerticalMarqueeLayout marqueeRoot;
    @BindView(R.id.mall_detail_viewpager)
    ViewPager viewPager;
    @BindView(R.id.shear_num)
    TextView shearNum;
    @BindView(R.id.tximg1)
    RoundedImageView tximg1;
    @BindView(R.id.tximg2)
    RoundedImageView tximg2;
    @BindView(R.id.tximg3)
    RoundedImageView tximg3;
    @BindView(R.id.tximg4)
    RoundedImageView tximg4;
    @BindView(R.id.tximg5)
    RoundedImageView tximg5;
    @BindView(R.id.tximg6)
    RoundedImageView tximg6;
    @BindView(R.id.mall_ivdw1)
    ImageView mallIvdw1;
    @BindView(R.id.mall_ivdw2)
    ImageView mallIvdw2;
    @BindView(R.id.mall_tvdw2)
    TextView mallTvdw2;
    @BindView(R.id.mall_ivdw3)
    ImageView mallIvdw3;
    @BindView(R.id.mall_viewpager_page)
    TextView mallViewpagerPage;
    @BindView(R.id.mall_detail_collect_btn)
    RelativeLayout mallDetailCollectBtn;
    @BindView(R.id.mall_detail_join_text)
    TextView mallDetailJoinText;
    @BindView(R.id.mall_detail_join)
    LinearLayout mallDetailJoin;
    @BindView(R.id.relat_shear)
    RelativeLayout relatShear;

    @BindView(R.id.flowlayout)
    FlowLayout flowlayout;
    @BindView(R.id.shopname)
    TextView shopname;
    @BindView(R.id.shop_jl)
    TextView shopJl;
    @BindView(R.id.shoptime)
    TextView shoptime;
    @BindView(R.id.shopaddress)
    TextView shopaddress;
    @BindView(R.id.line_dh)
    LinearLayout lineDh;
    @BindView(R.id.line_lx)
    LinearLayout lineLx;

    @BindView(R.id.xj)
    TextView xj;
    @BindView(R.id.yj)
    TextView yj;
    @BindView(R.id.kucun)
    TextView kucun;
    @BindView(R.id.time1)
    TextView time1;
    @BindView(R.id.time2)
    TextView time2;
    @BindView(R.id.time3)
    TextView time3;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;

    @BindView(R.id.shareCommission)
    TextView shareCommission;

    @BindView(R.id.coupon_img)
    ImageView couponImg;
    @BindView(R.id.coupon_time)
    TextView couponTime;
    @BindView(R.id.coupon_tip)
    TextView couponTip;
    @BindView(R.id.coupon_je)
    TextView couponJe;
    @BindView(R.id.line_coupon)
    LinearLayout lineCoupon;

    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.text_comment)
    TextView textComment;

    @BindView(R.id.buy_time)
    TextView buyTime;
    @BindView(R.id.sy_time)
    TextView syTime;
    @BindView(R.id.yyfs)
    TextView yyfs;
    @BindView(R.id.ssgz)
    TextView ssgz;
    @BindView(R.id.detail_webview)
    WebView detailWebview;
    @BindView(R.id.img_sy)
    ImageView imgSy;
    @BindView(R.id.mall_detail_dh)
    LinearLayout mallDetailDh;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.line2)
    LinearLayout line2;
    @BindView(R.id.line3)
    LinearLayout line3;
    @BindView(R.id.line4)
    LinearLayout line4;
    @BindView(R.id.mall_detail_server_btn)
    RelativeLayout mallDetailServerBtn;
    @BindView(R.id.mall_detail_to_home_btn)
    RelativeLayout mallDetailToHomeBtn;
    @BindView(R.id.mall_detail_buy)
    LinearLayout mallDetailBuy;

    /**
     * Item id read from the launching intent's "MALLITEMID" extra; it is sent with the detail,
     * order, comment, collect and share calls, and is null when the extra is absent.
     */
    private String goodsid;
    /**
     * Pages for the media ViewPager, appended in the detail response in banner/video order; kept
     * the same length as strings so CommPagerAdapter2 gets one title per page.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Page titles handed to CommPagerAdapter2 beside fragments; an empty string is added for every
     * fragment, so the two lists always have equal size.
     */
    ArrayList<String> strings = new ArrayList<>();
    /**
     * Countdown driving time1/time2/time3; replaced on each successful detail response and
     * cancelled in onDestroy so no tick runs after the activity is gone.
     */
    private CountDownTimer countDownTimer;
    /**
     * Last parsed detail response; null until getdata's onResponse runs, then read by onClick,
     * inflateView and request_mall_collect, which also updates its isLike flag.
     */
    private LocalDetailBean localDetailBean;
    /**
     * Coordinates kept as strings; they stay empty when permission is denied or no fix is
     * available, and are then sent as empty lat/lgt parameters and passed on to StoreHomeActivity.
     */
    private String latitude="",longitude="";

    /**
     * Binds views and reads the item id, then either asks for fine location with request code 200
     * or calls initLocation directly; on every path getdata runs only after the location step,
     * through initLocation or onRequestPermissionsResult.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tcdetail);
        // Binding has to follow setContentView, because ButterKnife looks the @BindView ids up in
        // the view tree that setContentView has just inflated.
        ButterKnife.bind(this);

        goodsid = getIntent().getStringExtra("MALLITEMID");

        // Request code 200 here must match the check in onRequestPermissionsResult, otherwise the
        // result would be ignored and the page would never load.
        if (ContextCompat.checkSelfPermission(mcontext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //没有定位权限，主动申请
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        } else {
            initLocation();
        }
    }

    /**
     * Handles only request code 200. A grant goes through initLocation, which ends in getdata; a
     * denial or an empty result shows a toast and calls getdata with empty coordinates, so the
     * page loads either way.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            // grantResults can be empty when the permission request is interrupted, so the length
            // is checked before index 0 is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //允许定位权限
                initLocation();
            } else {
                Toast.makeText(mcontext, "未开启定位权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
                getdata();
            }
        }
    }

    /**
     * Takes one location from LocationUtils; on a null result latitude and longitude keep their
     * previous values (empty at start) and the detail request is still sent.
     */
    private void initLocation() {
        Location location = LocationUtils.getInstance(mcontext).showLocation();
        if (location != null) {
            // Concatenating with an empty string uses Double.toString, so a latitude of 30.5
            // becomes "30.5".
            latitude = "" + location.getLatitude();
            longitude = "" + location.getLongitude();
        }

        getdata();
    }

    /**
     * Posts userId, lat, lgt and goodsId to URL_BASE + LOCALDETAIL. The loading indicator shown
     * here is hidden in both callbacks, and only a response with code 200 populates the page.
     */
    private void getdata() {
        startLoading("");
        String url = CommConfig.URL_BASE + CommConfig.LOCALDETAIL;
        OkHttpUtils.post()
                .url(url)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("lat", latitude)
                .addParams("lgt", longitude)
                .addParams("goodsId", goodsid)
                .build()
                .execute(new StringCallback() {
                    // Only the loading indicator is hidden; no message is shown, the views keep
                    // their layout defaults and localDetailBean stays as it was, null on first
                    // load.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        // fastjson maps the whole body onto LocalDetailBean, and code 200 marks
                        // success; localDetailBean is replaced by this response even when the code
                        // is not 200.
                        if (response != null) {
                            localDetailBean = JSON.parseObject(response.toString(), LocalDetailBean.class);
                            if (localDetailBean.code == 200) {
                                // module 2 puts banner images before videos; any other value puts
                                // videos first. Every added fragment gets a matching empty title,
                                // which keeps fragments and strings the same length.
                                if(localDetailBean.data.module==2){
                                    //先图
                                    if(localDetailBean.data.bannerList.size()>0) {
                                        for (int i = 0; i < localDetailBean.data.bannerList.size(); i++) {
                                            fragments.add(new FragmentImg(localDetailBean.data.bannerList.get(i)));
                                            strings.add("");
                                        }
                                    }

                                    if(localDetailBean.data.videoUrlList.size()>0) {
                                        for (int i = 0; i < localDetailBean.data.videoUrlList.size(); i++) {
                                            fragments.add(new FragmentVideo(localDetailBean.data.videoUrlList.get(i).videoUrl, 2));
                                            strings.add("");
                                        }
                                    }
                                }else{
                                    //后图
                                    if(localDetailBean.data.videoUrlList.size()>0) {
                                        for (int i = 0; i < localDetailBean.data.videoUrlList.size(); i++) {
                                            fragments.add(new FragmentVideo(localDetailBean.data.videoUrlList.get(i).videoUrl, i));
                                            strings.add("");
                                        }
                                    }
                                    if(localDetailBean.data.bannerList.size()>0) {
                                        for (int i = 0; i < localDetailBean.data.bannerList.size(); i++) {
                                            fragments.add(new FragmentImg(localDetailBean.data.bannerList.get(i)));
                                            strings.add("");
                                        }
                                    }
                                }

                                // process_viewpage has to run after both lists are filled, since
                                // it builds the adapter from them and reads fragments.size() for
                                // the page counter.
                                process_viewpage();
                                // orgPrice goes to xj unchanged, while salePrice goes to yj with a
                                // prefix and a strike-through.
                                xj.setText(localDetailBean.data.orgPrice);
                                yj.setText("门市价¥" + localDetailBean.data.salePrice);
                                // setFlags replaces every paint flag, so anti-aliasing is set
                                // again alongside strike-through instead of being dropped.
                                yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                                // surplusNum is appended to a fixed prefix as-is; no formatting or
                                // range check is applied.
                                kucun.setText("仅剩" + localDetailBean.data.surplusNum);

                                // Cancelling any earlier timer leaves just one countdown writing
                                // to time1..time3 when a response arrives again.
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }

                                // countDownNum is used as the total in milliseconds, with one tick
                                // per 1000 ms.
                                countDownTimer = new CountDownTimer(localDetailBean.data.countDownNum, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {

                                        if(ActivityTCDetail.this!=null)
                                        {
                                            // 计算时分秒
                                            long oneHourMillis = 60 * 60 * 1000;
                                            long oneMinMillis = 60 * 1000;
                                            long oneSecondMillis = 1000;

                                            // cha drops whole days, so it is the remainder modulo
                                            // 24 hours. Example: 90,061,000 ms is one day plus
                                            // 3,661,000 ms, so cha is 3,661,000. Then hour is 1,
                                            // min is 1 and second is 1, shown as 01:01:01.
                                            long cha = millisUntilFinished - (millisUntilFinished / (24 * oneHourMillis)) * (24 * oneHourMillis);

                                            long hour = cha / oneHourMillis;
                                            long min = (cha - (hour * oneHourMillis)) / oneMinMillis;
                                            long second = (cha - (hour * oneHourMillis) - (min * oneMinMillis)) / oneSecondMillis;

                                            // %02d pads each part to two digits, so 7 shows as 07.
                                            // hour stays within 0–23 because days were removed,
                                            // and the day count is not shown anywhere.
                                            time1.setText(String.format("%02d", hour));
                                            time2.setText(String.format("%02d", min));
                                            time3.setText(String.format("%02d", second));
                                        }
                                    }

                                    // Nothing happens at zero; the views keep whatever the last
                                    // tick wrote.
                                    @Override
                                    public void onFinish() {

                                    }
                                };
                                countDownTimer.start();

                                title.setText(localDetailBean.data.name);
                                // Existing chips are removed first, so a repeated response does
                                // not stack labels; a null labelList leaves the row empty.
                                flowlayout.removeAllViews();
                                if(localDetailBean.data.labelList!=null) {
                                    for (int i = 0; i < localDetailBean.data.labelList.size(); i++) {
                                        // buildLabel already sets 10sp; setTextSize(10) uses SP by
                                        // default, so the size stays the same.
                                        TextView textview = buildLabel(localDetailBean.data.labelList.get(i));
                                        textview.setTextSize(10);
                                        flowlayout.addView(textview);
                                    }
                                }

                                shopname.setText(localDetailBean.data.shopName);
                                // wgs84Distance is shown as-is with a km suffix; no unit
                                // conversion or rounding is done here.
                                shopJl.setText(localDetailBean.data.wgs84Distance+"km");

                                // The two business-hour values are joined by a single space after
                                // a fixed prefix; a null value prints as "null" through string
                                // concatenation.
                                shoptime.setText("  营业时间："+localDetailBean.data.businessHoursUp+" "+localDetailBean.data.businessHoursDown);
                                shopaddress.setText("  "+localDetailBean.data.shopAddressStr);

                                //规格
                                recyclerView1.setVerticalScrollBarEnabled(false);
                                recyclerView1.setHasFixedSize(true);
                                // SKU list: each row inflates item_tcsku into a GoodsHolder and
                                // shows the SKU name and price. The item count is skuList's size,
                                // or 0 when skuList is null.
                                recyclerView1.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_tcsku, parent, false);
                                        return new GoodsHolder(view);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        final GoodsHolder holder1 = (GoodsHolder) holder;
                                        // The row reads localDetailBean at bind time, so a later
                                        // response that replaced the bean would be reflected on
                                        // the next bind.
                                        final LocalDetailBean.Data.SkuList skuList = localDetailBean.data.skuList.get(position);

                                        holder1.title.setText(skuList.skuItemNames);
                                        holder1.price.setText("¥" + skuList.salePrice);

                                        // Buying a SKU passes goodsid and this row's position as
                                        // "pos" to ActivityTCSubmitOrder; without login it shows a
                                        // toast and opens ActivityUserLogin instead.
                                        holder1.btn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if(JalvorioApplication.checkLoginInfo()) {
                                                    Intent intent = new Intent(mcontext, ActivityTCSubmitOrder.class);
                                                    intent.putExtra("goodsid", goodsid);
                                                    intent.putExtra("pos", position);
                                                    startActivity(intent);
                                                }else{
                                                    AppUtils.ToastCustom(mcontext,"你尚未登录，请你登录后执行此操作!",2);
                                                    startActivity(new Intent(mcontext, ActivityUserLogin.class));
                                                }
                                            }
                                        });

                                        if(skuList.itemInfo!=null){
                                            // itemInfo is turned into text and wrapped as
                                            // {"itemInfoList": ...} so fastjson can map it onto
                                            // TCSkuReq's itemInfoList; this parses only when that
                                            // text is valid JSON, such as an array of objects.
                                            final TCSkuReq tmp= JSON.parseObject("{\"itemInfoList\":"+AppUtils.toString(skuList.itemInfo)+"}",TCSkuReq.class);

                                            holder1.recyclerView.setVerticalScrollBarEnabled(false);
                                            holder1.recyclerView.setHasFixedSize(true);
                                            // Nested list of package contents for this SKU. It
                                            // uses item_package2 and the same GoodsHolder type,
                                            // fills name, quantity and price, and always hides sc.
                                            holder1.recyclerView.setAdapter(new RecyclerView.Adapter() {
                                                @NonNull
                                                @Override
                                                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                                    View view = LayoutInflater.from(mcontext).inflate(R.layout.item_package2, parent, false);
                                                    return new GoodsHolder(view);
                                                }

                                                @Override
                                                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                                    final GoodsHolder holder2 = (GoodsHolder) holder;
                                                    final TCSkuReq.itemInfoList share1 = tmp.itemInfoList.get(position);

                                                    // Name gets a bullet prefix and quantity is wrapped
                                                    // in full-width parentheses; for example, quantity 2
                                                    // shows as （2份）.
                                                    holder2.name.setText("· "+share1.name);
                                                    holder2.num.setText("（"+share1.quantity+"份）");
                                                    holder2.price.setText("¥"+share1.price);

                                                    holder2.sc.setVisibility(View.GONE);
                                                }

                                                @Override
                                                public int getItemCount() {
                                                    // A null itemInfoList gives zero rows instead of
                                                    // throwing.
                                                    return tmp.itemInfoList !=null? tmp.itemInfoList.size():0;
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public int getItemCount() {
                                        // The null guard here lets the SKU list render empty when
                                        // skuList is missing.
                                        return localDetailBean.data.skuList!=null?localDetailBean.data.skuList.size():0;
                                    }
                                });

                                // A non-empty skuList selects the buyer view: buyAvatarList images
                                // go into tximg1..tximg6, followed by buyNumStr. An empty skuList
                                // hides line1–line4 and the buy bar, shows mallDetailDh, and fills
                                // the same six avatars from shareAvatarList with the share count.
                                if(localDetailBean.data.skuList.size()>0) {
                                    for (int i = 0; i < localDetailBean.data.buyAvatarList.size(); i++) {
                                        // Indexes from 6 upward match no case, so avatars past the
                                        // sixth are ignored; with fewer than six entries the
                                        // remaining views keep whatever they showed before.
                                        switch (i) {
                                            case 0:
                                                Glide.with(mcontext).asBitmap().load(localDetailBean.data.buyAvatarList.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(tximg1);
                                                break;
                                            case 1:
                                                Glide.with(mcontext).asBitmap().load(localDetailBean.data.buyAvatarList.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(tximg2);
                                                break;
                                            case 2:
                                                Glide.with(mcontext).asBitmap().load(localDetailBean.data.buyAvatarList.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(tximg3);
                                                break;
                                            case 3:
                                                Glide.with(mcontext).asBitmap().load(localDetailBean.data.buyAvatarList.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(tximg4);
                                                break;
                                            case 4:
                                                Glide.with(mcontext).asBitmap().load(localDetailBean.data.buyAvatarList.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(tximg5);
                                                break;
                                            case 5:
                                                Glide.with(mcontext).asBitmap().load(localDetailBean.data.buyAvatarList.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(tximg6);
                                                break;
                                        }
                                    }
                                    shearNum.setText(localDetailBean.data.buyNumStr);
                                }else {
                                    line1.setVisibility(View.GONE);
                                    line2.setVisibility(View.GONE);
                                    line3.setVisibility(View.GONE);
                                    line4.setVisibility(View.GONE);
                                    mallDetailBuy.setVisibility(View.GONE);
                                    // mallDetailDh is the navigation entry handled in onClick
                                    // together with line_dh.
                                    mallDetailDh.setVisibility(View.VISIBLE);

                                    for (int i = 0; i < localDetailBean.data.shareAvatarList.size(); i++) {
                                        switch (i) {
                                            case 0:
                                                Glide.with(mcontext).asBitmap().load(localDetailBean.data.shareAvatarList.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(tximg1);
                                                break;
                                            case 1:
                                                Glide.with(mcontext).asBitmap().load(localDetailBean.data.shareAvatarList.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(tximg2);
                                                break;
                                            case 2:
                                                Glide.with(mcontext).asBitmap().load(localDetailBean.data.shareAvatarList.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(tximg3);
                                                break;
                                            case 3:
                                                Glide.with(mcontext).asBitmap().load(localDetailBean.data.shareAvatarList.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(tximg4);
                                                break;
                                            case 4:
                                                Glide.with(mcontext).asBitmap().load(localDetailBean.data.shareAvatarList.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(tximg5);
                                                break;
                                            case 5:
                                                Glide.with(mcontext).asBitmap().load(localDetailBean.data.shareAvatarList.get(i)).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(tximg6);
                                                break;
                                        }
                                    }
                                    // shareNum is appended to a fixed prefix and shown as-is.
                                    shearNum.setText("累计已分享 "+localDetailBean.data.shareNum);
                                }

                                // The link to CommentActivity is shown only when evaluationTotal
                                // is at least 1.
                                if(localDetailBean.data.evaluationTotal>0){
                                    textComment.setVisibility(View.VISIBLE);
                                }else{
                                    textComment.setVisibility(View.GONE);
                                }

                                recyclerView2.setVerticalScrollBarEnabled(false);
                                recyclerView2.setHasFixedSize(true);
                                // Comment list: each row uses item_comment and MyHolder. The item
                                // count is ordersCommentList's size, or 0 when the list is null.
                                recyclerView2.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_comment, parent, false);
                                        return new MyHolder(view);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        final MyHolder holder2 = (MyHolder) holder;
                                        final LocalDetailBean.Data.OrdersCommentList comment  = localDetailBean.data.ordersCommentList.get(position);

                                        holder2.name.setText(comment.nickname);
                                        holder2.time.setText(comment.createTime);
                                        holder2.title.setText(comment.cnts);

                                        holder2.tag.setText(comment.skuName);

                                        RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                                        // Glide loads the avatar as a bitmap with a square
                                        // placeholder, so the row shows the placeholder until the
                                        // image arrives.
                                        Glide.with(mcontext).asBitmap().load(comment.avatar).apply(options).into(holder2.img);

                                        // Holders are recycled, so old stars are removed first;
                                        // then comment.start star images are added, and none are
                                        // added when start is 0 or negative.
                                        holder2.line.removeAllViews();
                                        for (int i = 0; i < comment.start; i++) {
                                            ImageView image = new ImageView(mcontext);
                                            image.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                                            image.setPadding(0, 0, 5, 0);
                                            holder2.line.addView(image);
                                        }


                                        // pictures is a comma-separated list. Only entries 0–2 get
                                        // shown in img1..img3, and later ones are skipped by the
                                        // index checks. A tap on an entry ending in .mp4 opens
                                        // VideoActivity; any other entry goes to
                                        // AppUtils.show_dialog.
                                        if (comment.pictures != null && !comment.pictures.isEmpty()) {
                                            holder2.line_img.setVisibility(View.VISIBLE);
                                            if(comment.pictures.contains(",")){
                                                final String[] split = comment.pictures.split(",");
                                                for (int i = 0; i < split.length; i++) {
                                                    if (i == 0) {
                                                        Glide.with(mcontext).asBitmap().load(split[i]).apply(options).into(holder2.img1);
                                                        // The loop index is copied into an effectively final
                                                        // local because an anonymous listener can only
                                                        // capture such locals.
                                                        final int finalI = i;
                                                        holder2.img1.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                if (split[finalI].endsWith(".mp4")) {
                                                                    Intent intent = new Intent(mcontext, VideoActivity.class);
                                                                    intent.putExtra("url", split[finalI]);
                                                                    intent.putExtra("id", "");
                                                                    startActivity(intent);
                                                                } else
                                                                    AppUtils.show_dialog(mcontext, split[finalI]);
                                                            }
                                                        });
                                                    } else if (i == 1) {
                                                        Glide.with(mcontext).asBitmap().load(split[i]).apply(options).into(holder2.img2);
                                                        final int finalI = i;
                                                        holder2.img2.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                if (split[finalI].endsWith(".mp4")) {
                                                                    Intent intent = new Intent(mcontext, VideoActivity.class);
                                                                    intent.putExtra("url", split[finalI]);
                                                                    intent.putExtra("id", "");
                                                                    startActivity(intent);
                                                                } else
                                                                    AppUtils.show_dialog(mcontext, split[finalI]);
                                                            }
                                                        });
                                                    } else if (i == 2) {
                                                        Glide.with(mcontext).asBitmap().load(split[i]).apply(options).into(holder2.img3);
                                                        final int finalI = i;
                                                        holder2.img3.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                if (split[finalI].endsWith(".mp4")) {
                                                                    Intent intent = new Intent(mcontext, VideoActivity.class);
                                                                    intent.putExtra("url", split[finalI]);
                                                                    intent.putExtra("id", "");
                                                                    startActivity(intent);
                                                                } else
                                                                    AppUtils.show_dialog(mcontext, split[finalI]);
                                                            }
                                                        });
                                                    }
                                                }
                                            }else{
                                                // Without a comma the whole string is one entry, so
                                                // it goes into img1 with the same video-or-image tap
                                                // handling.
                                                Glide.with(mcontext).asBitmap().load(comment.pictures).apply(options).into(holder2.img1);
                                                holder2.img1.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (comment.pictures.endsWith(".mp4")) {
                                                            Intent intent = new Intent(mcontext, VideoActivity.class);
                                                            intent.putExtra("url", comment.pictures);
                                                            intent.putExtra("id", "");
                                                            startActivity(intent);
                                                        } else
                                                            AppUtils.show_dialog(mcontext, comment.pictures);
                                                    }
                                                });
                                            }
                                        }
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return localDetailBean.data.ordersCommentList!=null?localDetailBean.data.ordersCommentList.size():0;
                                    }

                                    // Views for one item_comment row: the avatar, name, time, text
                                    // and SKU tag, the star row in line, and the picture strip
                                    // line_img with up to three thumbnails.
                                    class MyHolder extends RecyclerView.ViewHolder {
                                        public RoundedImageView img;
                                        public TextView name;
                                        public TextView time;
                                        public TextView title;
                                        public TextView tag;
                                        public LinearLayout line;
                                        public LinearLayout line_img;

                                        public RoundedImageView img1;
                                        public RoundedImageView img2;
                                        public RoundedImageView img3;

                                        public MyHolder(View itemView) {
                                            super(itemView);
                                            name = (TextView) itemView.findViewById(R.id.name);
                                            time = (TextView) itemView.findViewById(R.id.time);
                                            title = (TextView) itemView.findViewById(R.id.title);
                                            tag = (TextView) itemView.findViewById(R.id.tag);
                                            img = (RoundedImageView) itemView.findViewById(R.id.img);

                                            img1 = (RoundedImageView) itemView.findViewById(R.id.img1);
                                            img2 = (RoundedImageView) itemView.findViewById(R.id.img2);
                                            img3 = (RoundedImageView) itemView.findViewById(R.id.img3);
                                            line = (LinearLayout) itemView.findViewById(R.id.line);
                                            line_img = (LinearLayout) itemView.findViewById(R.id.line_img);
                                        }
                                    }
                                });

                                // Purchase and use periods are each joined with a dash; when
                                // limitedTime is 0, the purchase period is then replaced with a
                                // no-limit text.
                                buyTime.setText("· "+localDetailBean.data.limitedStartTime+"-"+localDetailBean.data.limitedEndTime);
                                syTime.setText("· "+localDetailBean.data.useStartTime+"-"+localDetailBean.data.useEndTime);
                                yyfs.setText("· "+localDetailBean.data.reserveModeStr);
                                if(localDetailBean.data.limitedTime==0){
                                    buyTime.setText("无限制");
                                }

                                // Joins the rules as bulleted lines, so ["a","b"] becomes "· a\n·
                                // b". A null or empty list leaves ssgz with an empty string.
                                String tmp="";
                                if(localDetailBean.data.useRulesStrList!=null) {
                                    for (int i = 0; i < localDetailBean.data.useRulesStrList.size(); i++) {
                                        if(i==0){
                                            tmp="· "+localDetailBean.data.useRulesStrList.get(i);
                                        }else
                                            tmp=tmp+"\n· "+localDetailBean.data.useRulesStrList.get(i);
                                    }
                                }
                                ssgz.setText(tmp);

                                // The description WebView is loaded only when a description
                                // exists; otherwise it keeps whatever the layout gives it.
                                if(localDetailBean.data.description!=null)
                                    process_webview(localDetailBean.data.description);

                                // isLike chooses the collect icon; request_mall_collect changes
                                // both this icon and the flag after a successful call.
                                if(localDetailBean.data.isLike) {
                                    mallIvdw2.setImageResource(R.mipmap.comment_start);
                                }else{
                                    mallIvdw2.setImageResource(R.mipmap.mall_collect);
                                }

                                // shareCommission is made visible only when the text is non-null;
                                // nothing here hides it, so otherwise its visibility comes from
                                // the layout.
                                if(localDetailBean.data.predictIncomeCopyWriting!=null){
                                    shareCommission.setVisibility(View.VISIBLE);
                                    shareCommission.setText(" "+localDetailBean.data.predictIncomeCopyWriting);
                                }

                            }else {
                                // Any non-200 code shows the server's msg and leaves every view
                                // unfilled.
                                Toast.makeText(mcontext, localDetailBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A null body shows a generic read-error toast; localDetailBean is not
                            // touched in this case.
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * One holder type serves two layouts: item_tcsku uses title, price, btn and recyclerView,
     * while item_package2 uses name, num, price and sc. findViewById returns null for ids that the
     * inflated layout lacks, so each adapter may only touch its own views.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public TextView title;

        public TextView name;
        public TextView price;
        public TextView num;
        public ImageView sc;
        public Button btn;

        public GoodsHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);

            name = (TextView) itemView.findViewById(R.id.name);
            price = (TextView) itemView.findViewById(R.id.price);
            num= (TextView) itemView.findViewById(R.id.num);
            sc= (ImageView) itemView.findViewById(R.id.sc);
            btn= (Button) itemView.findViewById(R.id.btn);
        }
    }


    /**
     * Shows the HTML description inside a small wrapper page whose viewport and styles keep images
     * and the body within the screen width. Links open in the same WebView because
     * shouldOverrideUrlLoading returns false, and an SSL error cancels that load.
     */
    private void process_webview(String content) {
        WebSettings settings = detailWebview.getSettings();
        // Overview mode together with a wide viewport makes the page start zoomed out to fit the
        // view width.
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);// 缩放至屏幕的大小
        detailWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Let the WebView load the url itself.
                return false;
            }

        });
        // Only the literal <p> and </p> tags are removed; a tag with attributes, such as <p
        // class=...>, keeps its opening tag.
        content=content.replace("<p>","").replace("</p>","");
        // With a null base URL, relative links and images in the description have no base to
        // resolve against; the text/html and UTF-8 arguments set how the wrapped string is read.
        detailWebview.loadDataWithBaseURL(null, "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" /><style>img{max-width:100% !important;height:auto !important;}</style>" +
                "<style>body{max-width:100% !important;}</style></head>"
                + "<body>"
                + content
                + "</body></html>", "text/html", "UTF-8", null);
    }

    /**
     * Builds one label chip: blue 10sp text, 6dp by 2dp padding, the hot_search_bg background and
     * a 10px right and bottom margin. The margin stays in raw pixels, while the padding is
     * converted through dpToPx.
     */
    private TextView buildLabel(String text) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        int margin = 10;
        layoutParams.setMargins(0, 0, margin, margin);

        TextView textView = new TextView(mcontext);
        textView.setText(text);
        textView.setTextColor(0xFF2E96FF);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

        int paddingHorizontal = (int) dpToPx(6);
        int paddingVertical = (int) dpToPx(2);
        textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

        textView.setLayoutParams(layoutParams);
        textView.setBackgroundResource(R.drawable.hot_search_bg);

        // An empty click listener makes the chip clickable, so it takes the touch without doing
        // anything.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return textView;
    }

    /**
     * Converts dp to pixels using the display metrics; for example, 6dp at density 3.0 gives 18.0,
     * and buildLabel truncates that to an int.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Builds one marquee row for recentlyBuyOrderList at position: the avatar through Glide, and
     * the first character of the user name followed by a masked "just ordered" suffix. It needs
     * localDetailBean to be loaded, and falls back to this activity's inflater when null is
     * passed.
     */
    private View inflateView(LayoutInflater inflater, VerticalMarqueeLayout parent, int position) {
        if (inflater == null) {
            inflater = LayoutInflater.from(this);
        }
        View view = inflater.inflate(R.layout.marquee_item, parent, false);
        RoundedImageView img = view.findViewById(R.id.img);
        TextView title = view.findViewById(R.id.title);

        RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
        Glide.with(mcontext).asBitmap().load(localDetailBean.data.recentlyBuyOrderList.get(position).avatar).apply(options).into(img);

        // substring(0,1) keeps a single UTF-16 unit, so "abc" becomes "a**…"; an empty name gives
        // just the suffix.
        String userName=localDetailBean.data.recentlyBuyOrderList.get(position).userName.isEmpty()?"":localDetailBean.data.recentlyBuyOrderList.get(position).userName.substring(0,1);
        title.setText(userName+"**刚刚下单了此商品");

        return view;
    }

    /**
     * Attaches CommPagerAdapter2 over fragments and strings, and keeps one page preloaded on each
     * side of the current one.
     */
    private void process_viewpage() {
        CommPagerAdapter2 mCommPagerAdapter = new CommPagerAdapter2(getSupportFragmentManager(), fragments, strings);
        viewPager.setAdapter(mCommPagerAdapter);
        //预加载
        viewPager.setOffscreenPageLimit(1);

        // With two or more pages the counter starts at "1/n", and onPageSelected turns the
        // zero-based index into a one-based one, so index 2 of 5 shows "3/5". With one page or
        // none the counter is hidden.
        if (fragments.size() > 1) {
            mallViewpagerPage.setText("1/" + fragments.size());
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position2) {
                    mallViewpagerPage.setText(String.valueOf(position2 + 1) + "/" + fragments.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            mallViewpagerPage.setVisibility(View.GONE);
        }
    }

    /**
     * ButterKnife sends clicks for every listed id here. back, text_comment and mall_detail_buy
     * use only goodsid; the other branches read localDetailBean.data, either directly or through
     * request_mall_collect.
     */
    @OnClick({R.id.back, R.id.mall_detail_dh,R.id.line_dh, R.id.mall_detail_to_home_btn, R.id.line_lx,R.id.text_comment,
            R.id.mall_detail_buy, R.id.mall_detail_collect_btn, R.id.mall_detail_server_btn, R.id.relat_shear, R.id.mall_detail_join})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.text_comment:
                Intent intent2 = new Intent(mcontext, CommentActivity.class);
                intent2.putExtra("goodsid", goodsid);
                startActivity(intent2);

                break;
            case R.id.line_dh:
            case R.id.mall_detail_dh:
                // The two option labels also act as keys: the selected label's text chooses
                // LocationUtils.opengd or openbd, and each gets the shop name plus the shop's
                // lat/lgt converted to strings.
                String items[] = {"高德地图", "百度地图"};
                new CircleDialog.Builder(this)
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
                                if (items[position].equals("高德地图")) {
                                    LocationUtils.opengd(mcontext,localDetailBean.data.shopName,String.valueOf(localDetailBean.data.lat),String.valueOf(localDetailBean.data.lgt));
                                } else {
                                    LocationUtils.openbd(mcontext,localDetailBean.data.shopName,String.valueOf(localDetailBean.data.lat),String.valueOf(localDetailBean.data.lgt));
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

                break;
            case R.id.line_lx:
                // Dialing starts only after the dialog is confirmed; ACTION_DIAL opens the dialer
                // with the number filled in rather than placing the call.
                if(!localDetailBean.data.mobile.isEmpty())
                    new CircleDialog.Builder(this)
                            .setText("是否拨打" + localDetailBean.data.mobile)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + localDetailBean.data.mobile));
                                    startActivity(intent);
                                }
                            })
                            .setNegative("取消", null)
                            .show();
                break;
            case R.id.mall_detail_to_home_btn:
                // Store home gets businessId and the user's own coordinates, which are empty
                // strings when no location was obtained.
                Intent intent1 = new Intent(mcontext, StoreHomeActivity.class);
                intent1.putExtra("businessId", localDetailBean.data.businessId);
                intent1.putExtra("lat", latitude);
                intent1.putExtra("lgt", longitude);
                startActivity(intent1);
                break;
            case R.id.mall_detail_buy:
                // The bottom-bar buy always passes "pos" 0, the first SKU, unlike the per-row
                // buttons, which pass their row position.
                if(JalvorioApplication.checkLoginInfo()) {
                Intent intent = new Intent(mcontext, ActivityTCSubmitOrder.class);
                intent.putExtra("goodsid", goodsid);
                intent.putExtra("pos", 0);
                startActivity(intent);
                }else{
                    AppUtils.ToastCustom(mcontext,"你尚未登录，请你登录后执行此操作!",2);
                    startActivity(new Intent(mcontext, ActivityUserLogin.class));
                }
                break;
            // Despite its id, this branch opens the customer-service bottom sheet: a close button,
            // a save button, the QR image, a phone text and the businessWechat text.
            case R.id.mall_detail_collect_btn:
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ActivityTCDetail.this, R.style.BottomDialog);
                View contentView = View.inflate(ActivityTCDetail.this, R.layout.mallgoods_kf, null);
                contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheetDialog.dismiss();
                    }
                });

                // Save button: an empty QR shows a toast. With storage permission, Glide loads the
                // QR, saveImage writes it, and a toast follows before the sheet closes. Without
                // permission it only asks for it, and neither listener retries the save, so the
                // user has to tap again.
                contentView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(AppUtils.toString(localDetailBean.data.businessQRCode).isEmpty()){
                            Toast.makeText(mcontext,"该商家暂未设置客服二维码!",Toast.LENGTH_SHORT).show();
                        }else{
                        if (PermissionsUtil.hasPermission(mcontext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                                    //文件夹的访问权限已授予

                                    Glide.with(mcontext).asBitmap().load( localDetailBean.data.businessQRCode).into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull @NotNull Bitmap bitmap, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                                            saveImage(bitmap);
                                            Toast.makeText(mcontext, "图片保存成功",Toast.LENGTH_SHORT).show();

                                            bottomSheetDialog.dismiss();
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {
                                        }
                                    });
                                }else{
                                    //如果用户没有文件夹的访问权限则申请获取权限
                                    PermissionsUtil.requestPermission((Activity) mcontext, new PermissionListener() {
                                        @Override
                                        public void permissionGranted(@NonNull String[] permissions) {
                                            Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                                        }

                                        @Override
                                        public void permissionDenied(@NonNull String[] permissions) {
                                            Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                                        }
                                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            }
                    }
                });

                ImageView qrcode=(ImageView)contentView.findViewById(R.id.qrcode);
                TextView kf_dh=(TextView) contentView.findViewById(R.id.kf_dh);
                TextView kf_fz=(TextView) contentView.findViewById(R.id.kf_fz);

                // A trailing space is added to both texts; a null field shows as "null " because
                // string concatenation prints null that way.
                kf_dh.setText(localDetailBean.data.localCustomerServicePhone+" ");
                kf_fz.setText(localDetailBean.data.businessWechat+" ");

                kf_dh.setOnClickListener(new View.OnClickListener() {
                    @Override    public void onClick(View v) {

                        // The dial dialog appears only when the service phone, as text, is
                        // non-empty, so an empty number does nothing on tap.
                        if(!AppUtils.toString(localDetailBean.data.localCustomerServicePhone).isEmpty()){
                            new CircleDialog.Builder(ActivityTCDetail.this)
                                    .setText("是否拨打"+localDetailBean.data.localCustomerServicePhone)
                                    .setPositive("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(Intent.ACTION_DIAL);
                                            intent.setData(Uri.parse("tel:"+localDetailBean.data.localCustomerServicePhone));
                                            startActivity(intent);
                                        }
                                    })
                                    .setNegative("取消",null)
                                    .show();
                        }
                    }
                });

                kf_fz.setOnClickListener(new View.OnClickListener() {
                    @Override    public void onClick(View v) {
                        // Copies businessWechat to the system clipboard and also hands the same
                        // text to JalvorioApplication.setCopyStr.
                        ClipboardManager cmb = (ClipboardManager) mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("text", AppUtils.toString(localDetailBean.data.businessWechat));
                        cmb.setPrimaryClip(mClipData);
                        // The stored copy string is read back from the clip item, so the clipboard
                        // and JalvorioApplication hold the same AppUtils.toString text.
                        JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());
                        AppUtils.ToastCustom(mcontext, "复制成功!",1);
                    }
                });

                // The QR image is shown straight away with a placeholder; saving it later loads it
                // again through Glide.
                Glide.with(mcontext).asBitmap().load( localDetailBean.data.businessQRCode).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(qrcode);

                // A long press saves the QR the same way the save button does, but then calls
                // ShareUtils.openWeixinQRCode instead of showing a toast. Returning false leaves
                // the long press unconsumed.
                qrcode.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if(AppUtils.toString(localDetailBean.data.businessQRCode).isEmpty()){
                                Toast.makeText(mcontext,"该商家暂未设置客服二维码!",Toast.LENGTH_SHORT).show();
                            }else {
                                if (PermissionsUtil.hasPermission(mcontext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                                    //文件夹的访问权限已授予

                                    Glide.with(mcontext).asBitmap().load( localDetailBean.data.businessQRCode).into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull @NotNull Bitmap bitmap, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                                            saveImage(bitmap);
                                            ShareUtils.openWeixinQRCode(mcontext);

                                            bottomSheetDialog.dismiss();
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {
                                        }
                                    });
                                }else{
                                    //如果用户没有文件夹的访问权限则申请获取权限
                                    PermissionsUtil.requestPermission((Activity) mcontext, new PermissionListener() {
                                        @Override
                                        public void permissionGranted(@NonNull String[] permissions) {
                                            Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                                        }

                                        @Override
                                        public void permissionDenied(@NonNull String[] permissions) {
                                            Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                                        }
                                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            }
                            return false;
                        }
                    });

                // The content view has to be set before show so the sheet opens with the inflated
                // layout and its listeners.
                bottomSheetDialog.setContentView(contentView);
                bottomSheetDialog.show();
                break;
            // Despite its id, this branch toggles the collected state, and only for a logged-in
            // user.
            case R.id.mall_detail_server_btn:
                if (JalvorioApplication.checkLoginInfo()) {
                    request_mall_collect();
                }else{
                    AppUtils.ToastCustom(mcontext,"你尚未登录，请你登录后执行此操作!",2);
                    startActivity(new Intent(mcontext, ActivityUserLogin.class));
                }
                break;
            // Share: when sharePic is set, it is shared with shareTitle. Otherwise the second
            // banner, index 1, is shared with the item name, and only when there are at least two
            // banners; with fewer, a no-share-image toast is shown.
            case R.id.relat_shear:
            case R.id.mall_detail_join:

                if (AppUtils.toString(localDetailBean.data.sharePic).isEmpty()) {

                    if(localDetailBean.data.bannerList.size() > 1){
                        // The size > 1 check guards index 1; the first banner is never used as a
                        // fallback.
                        Glide.with(this).asBitmap().load(localDetailBean.data.bannerList.get(1)).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull @NotNull Bitmap bitmap, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                                ShareUtils.Share_TCGoods(goodsid, bitmap, localDetailBean.data.name);
                            }
                            @Override
                            public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {   }
                        });
                    }else
                        Toast.makeText(mcontext, "无分享图，该商品暂不支持分享", Toast.LENGTH_SHORT).show();
                } else
                    Glide.with(this).asBitmap().load(localDetailBean.data.sharePic).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull @NotNull Bitmap bitmap, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                            ShareUtils.Share_TCGoods(goodsid, bitmap, localDetailBean.data.shareTitle);
                        }
                        @Override
                        public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) { }
                    });
                break;
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into the public Pictures directory, named JPEG_down
     * plus a random digit from 0 to 9, so at most ten names exist and a later save may replace an
     * earlier file. It returns the path, or null when the directory cannot be created.
     */
    private String saveImage(Bitmap finalBitmap) {
        String fileName = "JPEG_down" + new Random().nextInt(10) + ".jpg";

        File myDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "");
        boolean success = true;
        // mkdirs runs only when the directory is missing; its false result is what makes the
        // method return null before any file is touched.
        if (!myDir.exists()) {
            success = myDir.mkdirs();
        }
        if (!success) {
            return null;
        }

        File file = new File(myDir, fileName);
        String mPath = file.getAbsolutePath();
        // A write failure is only printed; the media scan and the log line below still run and the
        // path is still returned.
        try {
            OutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The media-scan broadcast lets gallery apps index the new file at mPath.
        galleryAddPic(mPath);
        Log.e("oouutt", "IMAGE SAVED");
        return mPath;
    }

    /**
     * Cancelling before super.onDestroy stops onTick from writing into views of a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Builds a file URI for the given path and broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with it
     * through mcontext.
     */
    private void galleryAddPic(String mCurrentPhotoPath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(mCurrentPhotoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        mcontext.sendBroadcast(mediaScanIntent);
    }


    /**
     * Toggles collecting from the cached isLike. When true, it sends a GET to URL_BASE +
     * LOCALCOLLECTDELETE; when false, a GET to URL_MALL_BASE + LOCALCOLLECTADD. Both send
     * localType 1 and userId and toast the server msg. Only code 200 flips the icon and isLike, so
     * a failed call leaves both unchanged.
     */
    private void request_mall_collect() {

        if(localDetailBean.data.isLike) {
            startLoading("");
            String url = CommConfig.URL_BASE + CommConfig.LOCALCOLLECTDELETE;
            OkHttpUtils.get()
                    .url(url)
                    .addParams("correlationIds", goodsid)
                    .addParams("localType","1")
                    .addParams("userId", JalvorioApplication.getUserId_2())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            stopLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            stopLoading();

                            if (response != null) {
                                BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                                Toast.makeText(mcontext, baseBean.msg, Toast.LENGTH_SHORT).show();
                                if (baseBean.code == 200) {
                                    mallIvdw2.setImageResource(R.mipmap.mall_collect);
                                    // Updating the cached flag makes the next tap choose the add
                                    // request.
                                    localDetailBean.data.isLike=false;
                                }
                            } else {
                                // A null body on delete shows a read-error toast; the icon and
                                // isLike stay as they were.
                                Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }else{
            startLoading("");
            String url = CommConfig.URL_MALL_BASE + CommConfig.LOCALCOLLECTADD;

            Map<String, String> params = new HashMap<>();
            // Add parameters are put in a map and passed with params(), carrying the same values
            // as the delete call apart from the singular id key.
            params.put("correlationId", goodsid);
            params.put("localType","1");
            params.put("userId", JalvorioApplication.getUserId_2());

            OkHttpUtils.get()
                    .url(url)
                    .params(params)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            stopLoading();
                            // On failure the loader is hidden and the failure is only logged; no
                            // toast is shown and the state stays uncollected.
                            Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            stopLoading();
                            if (response != null) {
                                BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                                Toast.makeText(mcontext, baseBean.msg, Toast.LENGTH_SHORT).show();
                                if (baseBean.code == 200) {
                                    mallIvdw2.setImageResource(R.mipmap.comment_start);
                                    // Updating the cached flag makes the next tap choose the
                                    // delete request.
                                    localDetailBean.data.isLike=true;
                                }
                            }
                        }
                    });
        }
    }
}
