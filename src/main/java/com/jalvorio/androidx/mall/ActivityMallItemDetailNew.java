/*
 * Shows one mall product's detail page. onCreate reads the product id from the intent and starts
 * two requests: the product detail and the two newest comments. The detail response is stored in
 * detail_databean, and process_data spreads it over the banner pager, description WebView, price
 * rows, share avatars and cart badge. process_data then chains a favorite-state check and a
 * default-address lookup, which in turn queries delivery terms. initDialog builds a spec-selection
 * bottom sheet whose labels combine the picked positions into Index; the buy, add-to-cart,
 * quantity and image handlers match Index against each sku's skuItemIndex. Several click handlers
 * dereference detail_databean, so they rely on the detail request having succeeded first.
 */
package com.jalvorio.androidx.mall;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.MainActivity;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter2;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.DetailByGoodsIdBean;
import com.jalvorio.androidx.bean.DetailMallItemBean;
import com.jalvorio.androidx.bean.MallAddressListBean;
import com.jalvorio.androidx.bean.MallShopCartBean;
import com.jalvorio.androidx.bean.OrderReq;
import com.jalvorio.androidx.bean.getCommentOrderbean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.FlowLayout;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.jalvorio.androidx.util.ShareUtils;
import com.jalvorio.androidx.widget.CustomTarget;
import com.jalvorio.androidx.zone.VideoActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

public class ActivityMallItemDetailNew extends BaseActivity {
    @BindView(R.id.mall_detail_back_btn)
    ImageView mallDetailBackBtn;//返回
    @BindView(R.id.mall_re_viewpager_parent)
    RelativeLayout mallReViewpagerParent;//viewpager父布局
    @BindView(R.id.mall_detail_viewpager)
    ViewPager viewPager;//viewpager
    @BindView(R.id.mall_viewpager_page)
    TextView viewpager_page;
    @BindView(R.id.xj)
    TextView xj;
    @BindView(R.id.yj)
    TextView yj;
    @BindView(R.id.text_fh)
    TextView textFh;
    @BindView(R.id.line_fh)
    LinearLayout lineFh;
    @BindView(R.id.text_bz)
    TextView textBz;
    @BindView(R.id.line_bz)
    LinearLayout lineBz;
    @BindView(R.id.shareCommission)
    TextView shareCommission;
    @BindView(R.id.xl)
    TextView xl;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.text_comment)
    TextView textComment;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvUpvalue)
    TextView tvUpvalue;
    @BindView(R.id.line_lznl)
    LinearLayout line_lznl;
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
    @BindView(R.id.detail_webview)
    WebView detail_webview;
    /**
     * Going by the click handler rather than the id, this button opens the customer-service bottom
     * sheet with phone, WeChat text and QR code.
     */
    @BindView(R.id.mall_detail_collect_btn)//客服
            RelativeLayout mallDetailCollectBtn;
    @BindView(R.id.mall_detail_car_btn)
    ImageView mallDetailCarBtn;
    @BindView(R.id.mall_ivdw1)
    ImageView mallIvdw1;
    @BindView(R.id.mall_ivdw2)
    ImageView mallIvdw2;
    @BindView(R.id.mall_ivdw3)
    ImageView mallIvdw3;
    @BindView(R.id.mall_tvdw2)
    TextView mallTvdw2;
    /**
     * Shares the onClick branch with line_xz and mall_detail_buy: after a login check it shows the
     * spec-selection sheet built by initDialog.
     */
    @BindView(R.id.mall_detail_server_btn)//选择规格
            RelativeLayout mallDetailServerBtn;
    @BindView(R.id.mall_detail_to_home_btn)//到首页
            RelativeLayout mallDetailToHomeBtn;
    /**
     * Despite the id, this image acts as the favorite toggle: tapping it calls
     * request_mall_collect, and its icon is swapped between sc_ysc and sc_wsc by that call and by
     * process_collect.
     */
    @BindView(R.id.mall_detail_share_btn)//收藏
            ImageView mallDetailShareBtn;
    @BindView(R.id.mall_detail_join_text)
    TextView mallDetailJoinText;
    /**
     * Tapping this row, like relat_shear, loads a share image with Glide and hands it to
     * ShareUtils.Share_Goods.
     */
    @BindView(R.id.mall_detail_join)//分享
            LinearLayout mallDetailJoin;
    /**
     * Stays null until the detail request returns code 200. The line_cs, line_bz, share and
     * customer-service handlers, and every spec-sheet listener, read it without a null check, so
     * those paths expect the detail to be loaded.
     */
    DetailMallItemBean.Data detail_databean;
    /**
     * Product id taken from the "MALLITEMID" extra; it is sent as goodId or goodsId by the detail,
     * comment, favorite-check and delivery requests, and passed on to CommentActivity and the
     * share call.
     */
    String request_id;
    /**
     * addressid, address_data and namephone hold the chosen delivery address. They are filled
     * either from the first entry of the address list or from the ActivityMallAddress result, and
     * are handed to ActivityMallSubmitOrderNew when buying. They stay empty strings if neither
     * source supplies one.
     */
    private String addressid = "";
    private String address_data = "";
    private String namephone = "";
    /**
     * fragments and strings are parallel lists given to CommPagerAdapter2: one page fragment and
     * one empty title per entry. process_img_data clears and refills both together, so their sizes
     * always match.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    ArrayList<String> strings = new ArrayList<>();
    @BindView(R.id.mall_detail_buy)
    LinearLayout mallDetailBuy;
    //--------优惠券
    @BindView(R.id.coupon_img)
    ImageView couponImg;
    @BindView(R.id.coupon_je)
    TextView couponJe;
    @BindView(R.id.coupon_tip)
    TextView couponTip;
    @BindView(R.id.coupon_time)
    TextView couponTime;
    @BindView(R.id.line_coupon)
    LinearLayout lineCoupon;
    @BindView(R.id.relat_shear)
    RelativeLayout relatShear;

    @BindView(R.id.tag)
    TextView tag;

    @BindView(R.id.img_sy)
    ImageView imgSy;

    @BindView(R.id.line_cs)
    LinearLayout lineCs;
    @BindView(R.id.text_cs)
    TextView textCs;
    @BindView(R.id.text_hd)
    TextView textHd;
    @BindView(R.id.line_tag)
    LinearLayout lineTag;
    @BindView(R.id.line_hd)
    LinearLayout lineHd;

    @BindView(R.id.line_xz)
    LinearLayout lineXz;
    @BindView(R.id.text_xz)
    TextView textXz;

    @BindView(R.id.text_sh)
    TextView textSh;

    /**
     * May be null when the caller did not pass the extra; every use wraps it in AppUtils.toString
     * before it goes into a request or share call.
     */
    private String sellerBusinessId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind so the bound ids exist in the inflated
        // layout.
        setContentView(R.layout.activity_mall_item_detail_new);
        ButterKnife.bind(this);
        request_id = getIntent().getStringExtra("MALLITEMID");//拿到商品ID
        sellerBusinessId = getIntent().getStringExtra("sellerBusinessId");
        String iskz = getIntent().getStringExtra("iskz");
        // Without a product id neither request is made, and the page keeps only its layout
        // defaults.
        if (request_id != null) {
            initdata();
            getCommentOrder();
        }

        // Only the presence of the "iskz" extra matters, not its value: any non-null string hides
        // the favorite, share, buy and spec buttons, leaving a read-only view of the product.
        if (iskz != null) {
            mallDetailShareBtn.setVisibility(View.GONE);
            mallDetailJoin.setVisibility(View.GONE);
            mallDetailBuy.setVisibility(View.GONE);
            mallDetailServerBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for page 1 with size 2, sortNum 2 and state -1, so at most two comments are previewed;
     * the full list lives in CommentActivity.
     */
    private void getCommentOrder() {
        Map<String, String> data = new HashMap<>();
        data.put("current", "1");//所在页码
        data.put("size", "2");//返回数量
        data.put("sortNum", "2");//排序规则
        data.put("state", "-1");
        data.put("goodId", String.valueOf(request_id));//商品id
        OkHttpUtils
                .post()
                .url(CommConfig.URL_MALL_BASE + CommConfig.GETCOMMENT)
                .params(data)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(mcontext, "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String json, int id) {
                        // A code other than 200 shows the generic read-error toast and leaves the
                        // preview list without an adapter.
                        getCommentOrderbean bean = JSON.parseObject(json.toString(), getCommentOrderbean.class);
                        if (bean.code == 200) {
                            List<getCommentOrderbean.Data.Records> list = bean.data.records;
                            if (list != null) {
                                // The total count is written only when at least one record came
                                // back. Otherwise textComment keeps its existing text, and the
                                // text_comment click handler compares that text with "暂无评论" to
                                // decide whether to open CommentActivity.
                                if (list.size() > 0)
                                    textComment.setText(bean.data.total + "条评论");
                                recyclerView.setVerticalScrollBarEnabled(false);
                                recyclerView.setHasFixedSize(true);
                                // The adapter is anonymous and captures the records list from this
                                // response. A later call would install a fresh adapter rather than
                                // update this one.
                                recyclerView.setAdapter(new RecyclerView.Adapter() {
                                    @Override
                                    @NonNull
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_comment, parent, false);
                                        return new MyHolder(view);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        MyHolder myHolder = (MyHolder) holder;
                                        getCommentOrderbean.Data.Records data = list.get(position);
                                        myHolder.name.setText(data.nickname);
                                        myHolder.time.setText(data.createTime);
                                        myHolder.title.setText(data.cnts);
                                        myHolder.tag.setText(data.skuName);
                                        RequestOptions options = new RequestOptions()
                                                .placeholder(R.mipmap.load_pic_square);
                                        Glide.with(mcontext)
                                                .asBitmap()
                                                .load(data.avatar)
                                                .apply(options)
                                                .into(myHolder.img);
                                        // One star ImageView is appended per point of data.start,
                                        // so a rating of 4 adds four stars to the row's line
                                        // container.
                                        for (int i = 0; i < data.start; i++) {
                                            ImageView image = new ImageView(mcontext);
                                            image.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                                            image.setPadding(0, 0, 5, 0);
                                            myHolder.line.addView(image);
                                        }
                                        // pictures is one string that may hold several
                                        // comma-separated URLs. Only the first three entries are
                                        // shown in img1, img2 and img3, and any further entries
                                        // are ignored. An empty or null value leaves line_img in
                                        // its layout visibility.
                                        if (data.pictures != null && !data.pictures.isEmpty()) {
                                            myHolder.line_img.setVisibility(View.VISIBLE);
                                            if (data.pictures.contains(",")) {
                                                // Example: "a.jpg,b.mp4" gives two entries. img1
                                                // loads a.jpg and opens it in AppUtils.show_dialog
                                                // on tap, while img2 opens VideoActivity with b.mp4
                                                // because the URL ends with ".mp4".
                                                final String[] split = data.pictures.split(",");
                                                for (int i = 0; i < split.length; i++) {
                                                    if (i == 0) {
                                                        Glide.with(mcontext)
                                                                .asBitmap()
                                                                .load(split[i])
                                                                .apply(options)
                                                                .into(myHolder.img1);
                                                        // finalI copies the loop index into a local the
                                                        // anonymous listener can capture, since Java only
                                                        // lets inner classes read effectively final locals.
                                                        int finalI = i;
                                                        myHolder.img1.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                if (split[finalI].endsWith(".mp4")) {
                                                                    Intent intent = new Intent(mcontext, VideoActivity.class);
                                                                    intent.putExtra("url", split[finalI]);
                                                                    intent.putExtra("id", "");
                                                                    startActivity(intent);
                                                                } else {
                                                                    AppUtils.show_dialog(mcontext, split[finalI]);
                                                                }
                                                            }
                                                        });
                                                    } else if (i == 1) {
                                                        Glide.with(mcontext)
                                                                .asBitmap()
                                                                .load(split[i])
                                                                .apply(options)
                                                                .into(myHolder.img2);
                                                        int finalI = i;
                                                        myHolder.img2.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                if (split[finalI].endsWith(".mp4")) {
                                                                    Intent intent = new Intent(mcontext, VideoActivity.class);
                                                                    intent.putExtra("url", split[finalI]);
                                                                    intent.putExtra("id", "");
                                                                    startActivity(intent);
                                                                } else {
                                                                    AppUtils.show_dialog(mcontext, split[finalI]);
                                                                }
                                                            }
                                                        });
                                                    }
                                                    if (i == 2) {
                                                        Glide.with(mcontext)
                                                                .asBitmap()
                                                                .load(split[i])
                                                                .apply(options)
                                                                .into(myHolder.img3);
                                                        int finalI = i;
                                                        myHolder.img3.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                if (split[finalI].endsWith(".mp4")) {
                                                                    Intent intent = new Intent(mcontext, VideoActivity.class);
                                                                    intent.putExtra("url", split[finalI]);
                                                                    intent.putExtra("id", "");
                                                                    startActivity(intent);
                                                                } else {
                                                                    AppUtils.show_dialog(mcontext, split[finalI]);
                                                                }
                                                            }
                                                        });
                                                    }
                                                }
                                            } else {

                                                // Without a comma the whole string is a single URL
                                                // for img1; the same ".mp4" suffix test chooses
                                                // between the video screen and the image dialog.
                                                Glide.with(mcontext)
                                                        .asBitmap()
                                                        .load(data.pictures)
                                                        .apply(options)
                                                        .into(myHolder.img1);
                                                myHolder.img1.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (data.pictures.endsWith(".mp4")) {
                                                            Intent intent = new Intent(mcontext, VideoActivity.class);
                                                            intent.putExtra("url", data.pictures);
                                                            intent.putExtra("id", "");
                                                            startActivity(intent);
                                                        } else {
                                                            AppUtils.show_dialog(mcontext, data.pictures);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }

                                    @Override
                                    public int getItemCount() {
                                        // Caps the rows at two even if the server returns more,
                                        // matching the size of 2 requested above.
                                        if (list.size() > 2)
                                            return 2;
                                        else
                                            return list != null ? list.size() : 0;
                                    }

                                    // Inner holder for item_comment. It caches the text views, the
                                    // avatar and three picture slots, the star container and the
                                    // picture row.
                                    class MyHolder extends RecyclerView.ViewHolder {
                                        public TextView name, time, title, tag;
                                        public RoundedImageView img, img1, img2, img3;
                                        public LinearLayout line;
                                        public LinearLayout line_img;

                                        public MyHolder(View itemView) {
                                            super(itemView);
                                            name = itemView.findViewById(R.id.name);
                                            time = itemView.findViewById(R.id.time);
                                            title = itemView.findViewById(R.id.title);
                                            tag = itemView.findViewById(R.id.tag);
                                            img = itemView.findViewById(R.id.img);
                                            img1 = itemView.findViewById(R.id.img1);
                                            img2 = itemView.findViewById(R.id.img2);
                                            img3 = itemView.findViewById(R.id.img3);
                                            line = itemView.findViewById(R.id.line);
                                            line_img = itemView.findViewById(R.id.line_img);
                                        }
                                    }
                                });
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //请求网络数据--商品详情
    private void initdata() {
        // Shows the loading indicator; both callbacks call stopLoading, so it is cleared whether
        // the request fails or succeeds.
        startLoading("");
        Map<String, String> data = new HashMap<>();
        data.put("goodId", String.valueOf(request_id));//商品的id
        data.put("userId", JalvorioApplication.getUserId_2());
        OkHttpUtils
                .post()
                .url(CommConfig.URL_MALL_BASE + CommConfig.MALL_DETAIL_POST)
                .addHeader("token", JalvorioApplication.getUserToken())
                .params(data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                        Toast.makeText(mcontext, "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String json, int id) {
                        stopLoading();
                        DetailMallItemBean detailMallItemBean = JSON.parseObject(json.toString(), DetailMallItemBean.class);
                        if (detailMallItemBean.code == 200) {
                            // Order matters here: process_data fills the page and starts the
                            // follow-up requests, and initDialog then builds the spec sheet from
                            // skuStep and skus. Until this point shareDialog is null, and the spec
                            // buttons do nothing.
                            detail_databean = detailMallItemBean.data;
                            process_data();//处理数据
                            initDialog();
                            if (detail_databean.coupon != null) {
                                lineCoupon.setVisibility(View.VISIBLE);
                                couponJe.setText(detail_databean.coupon.deductPrice + "");
                                couponTip.setText("满" + detail_databean.coupon.usePrice + "减" + detail_databean.coupon.deductPrice);
                                couponTime.setText(detail_databean.coupon.startDate + "-" + detail_databean.coupon.endDate);
                                // A coupon whose isCollected equals "0" gets the mall_coupon0
                                // image and a tap listener that claims it. Any other value shows
                                // mall_coupon1 and attaches no listener.
                                if (detail_databean.coupon.isCollected.equals("0")) {
                                    couponImg.setImageDrawable(getResources().getDrawable(
                                            R.mipmap.mall_coupon0));
                                    couponImg.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Passes the coupon's id, not the product id, into
                                            // getCoupon's goodId parameter.
                                            getCoupon(detail_databean.coupon.id);
                                        }
                                    });
                                } else {
                                    couponImg.setImageDrawable(getResources().getDrawable(
                                            R.mipmap.mall_coupon1));
                                }
                            }
                        } else {
                            Toast.makeText(mcontext, detailMallItemBean.msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Posts the coupon id as "id" together with the user id. On code 200 it calls initdata again,
     * which reloads the whole detail so the coupon image switches to its collected state.
     */
    private void getCoupon(String goodId) {
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_COUPON_GET;
        Map<String, String> data = new HashMap<>();
        data.put("id", goodId);
        data.put("userId", JalvorioApplication.getUserId_2());
        OkHttpUtils.post().url(url).params(data)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    // The response is parsed, turned back into a JSON string and parsed again into
                    // a generic map so code, msg and data can be read without a bean class.
                    String json = String.valueOf(JSON.parseObject(response));
                    HashMap<String, Object> stringObjectHashMap = JSON.parseObject(json, new TypeReference<HashMap<String, Object>>() {
                    });
                    // The code is unboxed for the comparison, so the response must contain an
                    // integer "code" field.
                    Integer code = (Integer) stringObjectHashMap.get("code");
                    if (code == 200) {
                        Toast.makeText(mcontext, "优惠券领取成功!", Toast.LENGTH_LONG).show();
                        initdata();
                    } else {
                        if (stringObjectHashMap.get("msg") != null) {
                            Toast.makeText(mcontext, "优惠券领取失败," + stringObjectHashMap.get("msg"), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(mcontext, "优惠券领取失败！", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Spreads detail_databean over the page. It starts with the banner and description, then the
     * price, tags, services, parameters, share avatars and cart badge. It ends by starting the
     * favorite check and the address lookup, so each detail reload re-runs both requests.
     */
    private void process_data() {
        process_img_data();//处理图片 video

        xj.setText(detail_databean.salePrice + "");

        // Tags fill two views, the tag label and textHd, and lineTag is shown only when the tags
        // text is non-empty.
        if (!AppUtils.toString(detail_databean.tags).isEmpty()) {
            lineTag.setVisibility(View.VISIBLE);
            tag.setText(detail_databean.tags);
            textHd.setText(detail_databean.tags);
        }

        // The energy value rounds the sale price up to a whole number. For example, 12.3 becomes
        // 13.0 through Math.ceil, the "######.##" pattern formats it as "13", and the text becomes
        // "13粒子能量".
        DecimalFormat df1 = new DecimalFormat("######.##");
        tvUpvalue.setText(AppUtils.toString(df1.format(Math.ceil(detail_databean.salePrice)) + "粒子能量"));
        // goodsType 2 hides the energy row completely.
        if (detail_databean.goodsType == 2) {
            line_lznl.setVisibility(View.GONE);
        }
        yj.setText("原价 ￥" + detail_databean.orgPrice);
        // setFlags replaces all paint flags with strike-through plus anti-alias, so the original
        // price is drawn crossed out.
        yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (AppUtils.toString(detail_databean.orgPrice).isEmpty()) {
            yj.setVisibility(View.GONE);
        } else {
            yj.setVisibility(View.VISIBLE);
        }
        //详情
        title.setText(detail_databean.name);
        xl.setText("已售：" + String.valueOf(detail_databean.saleNum));
        String bz1 = "";
        // Joins the service names with commas, for example names A, B and C give "A,B,C". A null
        // or empty list sets textBz to an empty string.
        if (detail_databean.services != null) {
            for (int i = 0; i < detail_databean.services.size(); i++) {
                if (bz1.isEmpty()) {
                    bz1 = detail_databean.services.get(i).name;
                } else {
                    bz1 = bz1 + "," + detail_databean.services.get(i).name;
                }
            }
        }
        textBz.setText(bz1);

        // The parameter names are joined the same way, but textCs is left untouched when parameter
        // is null.
        if (detail_databean.parameter != null) {
            String cs = "";
            for (int i = 0; i < detail_databean.parameter.size(); i++) {
                if (cs.isEmpty()) {
                    cs = detail_databean.parameter.get(i).name;
                } else {
                    cs = cs + "," + detail_databean.parameter.get(i).name;
                }
            }
            textCs.setText(cs);
        }
        //分享
        for (int i = 0; i < detail_databean.shareAvatarList.size(); i++) {
            switch (i) {
                case 0:
                    Glide.with(mcontext)
                            .asBitmap()
                            .load(detail_databean.shareAvatarList.get(i))
                            .apply(
                                    new RequestOptions()
                                            .placeholder(R.mipmap.load_pic_square))
                            .into(tximg1);
                    break;
                case 1:
                    Glide.with(mcontext)
                            .asBitmap()
                            .load(detail_databean.shareAvatarList.get(i))
                            .apply(
                                    new RequestOptions()
                                            .placeholder(R.mipmap.load_pic_square))
                            .into(tximg2);
                    break;
                case 2:
                    Glide.with(mcontext)
                            .asBitmap()
                            .load(detail_databean.shareAvatarList.get(i))
                            .apply(
                                    new RequestOptions()
                                            .placeholder(R.mipmap.load_pic_square))
                            .into(tximg3);
                    break;
                case 3:
                    Glide.with(mcontext)
                            .asBitmap()
                            .load(detail_databean.shareAvatarList.get(i))
                            .apply(
                                    new RequestOptions()
                                            .placeholder(R.mipmap.load_pic_square))
                            .into(tximg4);
                    break;
                case 4:
                    Glide.with(mcontext)
                            .asBitmap()
                            .load(detail_databean.shareAvatarList.get(i))
                            .apply(
                                    new RequestOptions()
                                            .placeholder(R.mipmap.load_pic_square))
                            .into(tximg5);
                    break;
                case 5:
                    Glide.with(mcontext)
                            .asBitmap()
                            .load(detail_databean.shareAvatarList.get(i))
                            .apply(
                                    new RequestOptions()
                                            .placeholder(R.mipmap.load_pic_square))
                            .into(tximg6);
                    break;
            }
        }

        shearNum.setText(detail_databean.shareNum + "");
        // isCar swaps the cart icon, label and color between the added and not-added looks.
        if (detail_databean.isCar) {
            mallIvdw2.setImageDrawable(getResources().getDrawable(R.mipmap.yxxq_car2));
            mallTvdw2.setText("已加入");
            mallTvdw2.setTextColor(getResources().getColor(R.color.orderzi));
        } else {
            mallIvdw2.setImageDrawable(getResources().getDrawable(R.mipmap.yxxq_car1));
            mallTvdw2.setText("购物车");
            mallTvdw2.setTextColor(getResources().getColor(R.color.tab_text_black2022));
        }

        //预估赚：
        shareCommission.setText("  赚¥" + detail_databean.shareMaxCommission);
        // The commission row is hidden only when shareMaxCommission is exactly the string "0"; any
        // other text keeps it visible.
        if (detail_databean.shareMaxCommission.equals("0")) {
            shareCommission.setVisibility(View.GONE);
        }
        //判断商品收藏
        process_collect();
        requestAddressListData();
    }

    //查询收获地址列表---获取到网络数据
    private void requestAddressListData() {
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_ADDRESS_LIST;
        Map<String, String> data = new HashMap<>();
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            MallAddressListBean addrBeans = JSON.parseObject(response, MallAddressListBean.class);
                            if (addrBeans.getCode() == 200) {
                                List<MallAddressListBean.DataBean> datas = addrBeans.getData();
                                if (datas != null && datas.size() > 0) {
                                    MallAddressListBean.DataBean dataBean = datas.get(0);
                                    address_data = dataBean.getProvince() + dataBean.getCity() + dataBean.getCounty() + dataBean.getAddr();
                                    addressid = dataBean.getId();
                                    namephone = dataBean.getName() + "   " + dataBean.getMobile();
                                    getmrdz(dataBean.getProvince(), dataBean.getCity(), dataBean.getProvince() + dataBean.getCity() + dataBean.getCounty() + dataBean.getAddr());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Writes the delivery destination at once and then asks for this product's shipping terms for
     * the given province and city. The request uses URL_BASE rather than URL_MALL_BASE and sends
     * no token header.
     */
    private void getmrdz(String province, String city, String address) {
        textSh.setText("配送至：" + address);
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.DETAILBYGOODSID)
                .addParams("goodsId", request_id)//商品的id  查询默认地址
                .addParams("province", province)
                .addParams("city", city)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            DetailByGoodsIdBean detailByGoodsIdBean = JSON.parseObject(
                                    response.toString(),
                                    DetailByGoodsIdBean.class);
                            // Only the first data entry is used, and its first itemVoList type
                            // picks the shipping text. Type 1 shows free shipping, 2 shows no
                            // delivery, and 3 shows a charged fee; any other type leaves textFh
                            // unchanged. An empty itemVoList is treated like free shipping.
                            if (detailByGoodsIdBean.code == 200 && !detailByGoodsIdBean.data.isEmpty()) {
                                if (detailByGoodsIdBean.data.get(0).itemVoList.size() > 0) {
                                    switch (detailByGoodsIdBean.data.get(0).itemVoList.get(0).type) {
                                        case 1:
                                            textFh.setText(detailByGoodsIdBean.data.get(0).deliverAddress + "   |   快递：免运费");
                                            break;
                                        case 2:
                                            textFh.setText(detailByGoodsIdBean.data.get(0).deliverAddress + "   |   快递：不配送");
                                            break;
                                        case 3:
                                            textFh.setText(detailByGoodsIdBean.data.get(0).deliverAddress + "   |   快递：收费");
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    textFh.setText(detailByGoodsIdBean.data.get(0).deliverAddress + "   |   快递：免运费");
                                }
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Asks whether the user has favorited this product. Only code 200 together with a true data
     * value changes the icon to sc_ysc; every other outcome keeps the icon already shown.
     */
    private void process_collect() {
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_CHECK_COLLECT;
        Map<String, String> data = new HashMap<>();
        data.put("goodId", String.valueOf(request_id));
        OkHttpUtils
                .post()
                .url(url)
                .params(data)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            String json = String.valueOf(JSON.parseObject(response));
                            HashMap<String, Object> stringObjectHashMap = JSON.parseObject(json, new TypeReference<HashMap<String, Object>>() {
                            });
                            Integer code = (Integer) stringObjectHashMap.get("code");
                            if (code == 200)
                                if ((boolean) stringObjectHashMap.get("data")) {
                                    mallDetailShareBtn.setImageResource(R.mipmap.sc_ysc);//已收藏该商品
                                }
                        }
                    }
                });
    }

    /**
     * Rebuilds the banner pages from scratch; clearing first keeps a reload after claiming a
     * coupon from duplicating pages.
     */
    private void process_img_data() {
        fragments.clear();
        strings.clear();
        String url = detail_databean.videoUrl;
        // A non-empty videoUrl becomes the first page, before any images. For example, one video
        // and three images give four pages, in that order.
        if (url != null && !detail_databean.videoUrl.isEmpty()) {
            fragments.add(new FragmentVideo(detail_databean.videoUrl, 0));
            strings.add("");
        }
        if (detail_databean.images.size() > 0) {
            for (int i = 0; i < detail_databean.images.size(); i++) {
                FragmentImg fragmentImg = new FragmentImg(detail_databean.images.get(i).url);
                fragments.add(fragmentImg);
                strings.add("");
            }
        }
        // The pager is rebuilt after the lists are filled, so the adapter sees the final page
        // count.
        process_viewpage();

        // A null description leaves the WebView unloaded.
        if (detail_databean.description != null)
            process_webview();
    }

    //处理详情
    private void process_webview() {
        WebSettings webSettings = detail_webview.getSettings();
        webSettings.setLoadWithOverviewMode(true);//显示窗口缩放比例
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        detail_webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On any certificate error the load is cancelled, so pages served with a bad
                // certificate stay blank instead of being shown.
                handler.cancel(); // 证书无效时不加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView itself follow links inside the description
                // instead of passing them to another app.
                return false;
            }
        });

        // Paragraph tags are stripped from the description, and the rest is wrapped in a page
        // whose viewport meta and CSS cap images and body at the screen width. It is loaded with a
        // null base URL, so relative links in the description have no base to resolve against.
        String html = detail_databean.description.replace("<p>", "").replace("</p>", "");
        detail_webview.loadDataWithBaseURL(null, "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" /><style>img{max-width:100% !important;height:auto !important;}</style><style>body{max-width:100% !important;}</style></head><body>" + html + "" +
                "</body></html>", "text/html", "UTF-8", null);

    }

    //处理轮播图片
    private void process_viewpage() {

        // A new adapter is created on every call, replacing the previous one along with its
        // fragments.
        CommPagerAdapter2 adapter = new CommPagerAdapter2(getSupportFragmentManager(), fragments, strings);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);//条用fragment初始化
        // The "current/total" counter appears only with two or more pages. onPageSelected gets a
        // zero-based index, so page 0 shows "1/4" for four pages.
        if (fragments.size() > 1) {
            viewpager_page.setText("1/" + fragments.size());
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    viewpager_page.setText(String.valueOf(i + 1) + "/" + fragments.size());
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        } else {
            viewpager_page.setVisibility(View.GONE);
        }

    }

    // 跳转到其他activity
    @OnClick({R.id.line_cs, R.id.line_xz, R.id.line_bz, R.id.line_fh, R.id.mall_detail_back_btn, R.id.mall_detail_car_btn, R.id.mall_detail_collect_btn, R.id.mall_detail_server_btn, R.id.mall_detail_to_home_btn, R.id.mall_detail_share_btn, R.id.mall_detail_buy, R.id.mall_detail_join, R.id.relat_shear, R.id
            .text_comment})
    public void onClick(View v) {
        // One handler for all ids in the @OnClick list; the branches below dispatch on the clicked
        // view's id.
        switch (v.getId()) {
            case R.id.line_cs:
                if (detail_databean.parameter != null && detail_databean.parameter.size() > 0) {
                    showcsDialog();
                }
                break;
            case R.id.text_comment:
                // The comment screen opens only when the label no longer shows the empty-state
                // text, which is the case once getCommentOrder has written a count.
                if (textComment.getText().toString().equals("暂无评论"))
                    return;
                Intent intent = new Intent(mcontext, CommentActivity.class);
                intent.putExtra("goodsid", request_id);
                startActivity(intent);
                break;
            // line_xz and mall_detail_buy fall through into the spec-button case, so all three
            // share the login check and open the same sheet.
            case R.id.line_xz:
            case R.id.mall_detail_buy:

            case R.id.mall_detail_server_btn:
                // A logged-out user is sent to ActivityUserLogin and the sheet is not shown. When
                // logged in, the sheet opens only once initDialog has built it.
                if (!JalvorioApplication.checkLoginInfo()) {
                    AppUtils.ToastCustom(mcontext, "你尚未登录，请你登录后执行此操作!", 2);
                    startActivity(new Intent(mcontext, ActivityUserLogin.class));
                    return;
                } else {
                    if (shareDialog != null) {
                        shareDialog.show();
                    }
                }
                break;
            case R.id.line_fh:
                Intent intent1 = new Intent(mcontext, ActivityMallAddress.class);
                // Request code 100 is the one onActivityResult checks to pick up the chosen
                // address.
                startActivityForResult(intent1, 100);
                break;
            case R.id.line_bz:
                if (detail_databean.services != null && detail_databean.services.size() > 0) {
                    showbzDialog();
                }
                break;
            case R.id.mall_detail_back_btn:
                finish();
                break;
            case R.id.mall_detail_car_btn:
                if (!JalvorioApplication.checkLoginInfo()) {
                    startActivity(new Intent(mcontext, ActivityUserLogin.class));
                    break;
                }
                startActivity(new Intent(mcontext, ActivityMallShopCartNew.class));
                break;
            case R.id.mall_detail_collect_btn:
                // Builds a fresh customer-service sheet on every tap, so each listener below
                // captures this sheet instance and the current detail_databean.
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomDialog);
                View v1 = View.inflate(this, R.layout.mallgoods_kf, null);
                v1.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheetDialog.dismiss();
                    }
                });

                v1.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saving needs a QR URL and storage permission. Without the permission
                        // this tap only requests it and logs the answer, so the user must tap
                        // again after granting.
                        if (AppUtils.toString(detail_databean.businessQRCode).isEmpty()) {
                            Toast.makeText(mcontext, "该商家暂未设置客服二维码!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (PermissionsUtil.hasPermission(mcontext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            Glide.with(mcontext)
                                    .asBitmap()
                                    .load(detail_databean.businessQRCode)
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            // Runs once Glide has the decoded bitmap; the image is
                                            // written and the sheet closed only then.
                                            saveImage(resource);
                                            Toast.makeText(mcontext, "图片保存成功", Toast.LENGTH_SHORT).show();
                                            bottomSheetDialog.dismiss();
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {

                                        }
                                    });
                        } else {
                            PermissionsUtil.requestPermission((Activity) mcontext, new PermissionListener() {
                                        @Override
                                        public void permissionGranted(@NonNull String[] permission) {
                                            //用户授予了权限
                                            Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                                        }

                                        @Override
                                        public void permissionDenied(@NonNull String[] permission) {
                                            Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                                        }
                                    },
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                });

                ImageView img = v1.findViewById(R.id.qrcode);
                TextView dh = v1.findViewById(R.id.kf_dh);
                final TextView fz = v1.findViewById(R.id.kf_fz);
                // The trailing space added to the phone and WeChat text is display only; the dial
                // and copy actions read the raw fields.
                dh.setText(detail_databean.localCustomerServicePhone + " ");
                fz.setText(detail_databean.businessWechat + " ");

                dh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call, so no call permission is needed.
                        if (!AppUtils.toString(detail_databean.localCustomerServicePhone).isEmpty()) {
                            new CircleDialog.Builder(ActivityMallItemDetailNew.this)
                                    .setText("是否拨打" + detail_databean.localCustomerServicePhone)
                                    .setPositive("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(Intent.ACTION_DIAL);
                                            Uri data = Uri.parse("tel:" + detail_databean.localCustomerServicePhone);
                                            intent.setData(data);
                                            startActivity(intent);
                                        }
                                    })
                                    .setNegative("取消", null)
                                    .show();
                        }
                    }
                });
                fz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager cmb = (ClipboardManager) mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // AppUtils.toString is applied to businessWechat, so the value placed on
                        // the clipboard is whatever that helper returns for a null or empty field.
                        ClipData clipData = ClipData.newPlainText("text", AppUtils.toString(detail_databean.businessWechat));
                        cmb.setPrimaryClip(clipData);
                        // The copied text is also handed to JalvorioApplication.setCopyStr.
                        JalvorioApplication.setCopyStr(clipData.getItemAt(0).getText().toString());
                        AppUtils.ToastCustom(mcontext, "复制成功!", 1);

                    }
                });

                Glide.with(mcontext)
                        .asBitmap()
                        .load(detail_databean.businessQRCode)
                        .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                        .into(img);
                // A long press on the QR image saves it like the button does and then calls
                // ShareUtils.openWeixinQRCode. Returning false leaves the long press unconsumed.
                img.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (AppUtils.toString(detail_databean.businessQRCode).isEmpty()) {
                            Toast.makeText(mcontext, "该商家暂未设置客服二维码!", Toast.LENGTH_SHORT).show();
                        } else {
                            if (PermissionsUtil.hasPermission(mcontext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                Glide.with(mcontext)
                                        .asBitmap()
                                        .load(detail_databean.businessQRCode)
                                        .into(new CustomTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                saveImage(resource);
                                                ShareUtils.openWeixinQRCode(mcontext);
                                                bottomSheetDialog.dismiss();
                                            }

                                            @Override
                                            public void onLoadCleared(@Nullable Drawable placeholder) {

                                            }
                                        });
                            } else {
                                PermissionsUtil.requestPermission((Activity) mcontext, new PermissionListener() {
                                            @Override
                                            public void permissionGranted(@NonNull String[] permission) {
                                                //用户授予了权限
                                                Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                                            }

                                            @Override
                                            public void permissionDenied(@NonNull String[] permission) {
                                                Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                                            }
                                        },
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }

                        }
                        return false;
                    }
                });
                bottomSheetDialog.setContentView(v1);
                bottomSheetDialog.show();


                break;

            case R.id.mall_detail_join:
            case R.id.relat_shear:
                // With no dedicated share picture, the second product image, at index 1, is used
                // with the product name as title. A product with one image or none only shows a
                // toast. When sharePic is set, it is used together with shareTitle instead.
                if (AppUtils.toString(detail_databean.sharePic).isEmpty()) {
                    if (detail_databean.images.size() > 1) {
                        Glide.with(this).asBitmap().load(detail_databean.images.get(1).url).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                ShareUtils.Share_Goods(request_id, resource, detail_databean.name, AppUtils.toString(sellerBusinessId), "", "");
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    } else {
                        Toast.makeText(mcontext, "无分享图，该商品暂不支持分享", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Glide.with(this).asBitmap().load(detail_databean.sharePic).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ShareUtils.Share_Goods(request_id, resource, detail_databean.shareTitle, AppUtils.toString(sellerBusinessId), "", "");
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
                }
                break;
            case R.id.mall_detail_share_btn:
                // Favoriting needs a login. When logged in, request_mall_collect sends the toggle
                // and updates the icon from the server's reply.
                if (!JalvorioApplication.checkLoginInfo()) {
                    AppUtils.ToastCustom(mcontext, "你尚未登录，请你登录后执行此操作!", 2);
                    startActivity(new Intent(mcontext, ActivityUserLogin.class));
                    return;
                } else {
                    request_mall_collect();
                }
                break;
            case R.id.mall_detail_to_home_btn:
                // Opens MainActivity and finishes this screen, so back does not return to the
                // product.
                startActivity(new Intent(mcontext, MainActivity.class));
                finish();
                break;
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the public Pictures directory and returns
     * its path. It returns null when the directory cannot be created. The name uses a random digit
     * from 0 to 9, so at most ten file names exist, and a save that draws a digit already used
     * writes over that file.
     */
    private String saveImage(Bitmap image) {
        String savedImagePath = null;

        String imageFileName = "JPEG_down" + new Random().nextInt(10) + ".jpg";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + "");
        boolean success = true;
        if (!storageDir.exists()) {
            success = storageDir.mkdirs();
        }

        // Save image to gallery
        File imageFile;
        if (success) {
            imageFile = new File(storageDir, imageFileName);
            savedImagePath = imageFile.getAbsolutePath();
            try {
                OutputStream fOut = new FileOutputStream(imageFile);
                image.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Add the image to the system gallery
            galleryAddPic(savedImagePath);
            Log.e("oouutt", "IMAGE SAVED");
        }

        return savedImagePath;
    }

    /**
     * Broadcasts a media-scanner request for the file URI so the saved picture can appear in
     * gallery apps.
     */
    private void galleryAddPic(String imagePath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(imagePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        mcontext.sendBroadcast(mediaScanIntent);
    }

    /**
     * 选中参数
     */
    private void showcsDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomDialog);
        View v1 = View.inflate(this, R.layout.mallgoods_bz, null);
        v1.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        RecyclerView recyclerView = v1.findViewById(R.id.recyclerView);
        TextView title = v1.findViewById(R.id.title);
        title.setText("产品参数");

        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            @NonNull
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(mcontext).inflate(R.layout.item_goodscs, parent, false);
                return new GoodsHolder(v);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Rows index detail_databean.parameter directly, so the list must not change while
                // the sheet is open.
                DetailMallItemBean.Data.Parameter bz = detail_databean.parameter.get(position);
                GoodsHolder myHolder = (GoodsHolder) holder;
                myHolder.text1.setText(bz.name);
                String cs = "";
                if (bz.children != null) {
                    for (int i = 0; i < bz.children.size(); i++) {
                        if (cs.isEmpty()) {
                            cs = bz.children.get(i).name;
                        } else {
                            cs = cs + "," + bz.children.get(i).name;
                        }
                    }
                }
                myHolder.text2.setText(cs);
            }

            @Override
            public int getItemCount() {
                return detail_databean.parameter != null ? detail_databean.parameter.size() : 0;
            }
        });
        bottomSheetDialog.setContentView(v1);
        bottomSheetDialog.show();
    }

    /**
     * 收藏商品
     */
    private void request_mall_collect() {
        // Sends the product id and seller id to the favorite endpoint; the server's "data" value
        // reports the resulting state.
        startLoading("");
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_COLLECT;

        Map<String, String> data = new HashMap<>();
        data.put("goodId", detail_databean.id);
        data.put("sellerBusinessId", AppUtils.toString(sellerBusinessId));

        OkHttpUtils
                .post()
                .url(url)
                .params(data)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                        Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            String json = String.valueOf(JSON.parseObject(response));
                            HashMap<String, Object> stringObjectHashMap = JSON.parseObject(json, new TypeReference<HashMap<String, Object>>() {
                            });
                            Integer code = (Integer) stringObjectHashMap.get("code");
                            // The server message is shown only on code 200, but the icon update
                            // below runs for any code as long as "data" is present.
                            if (code == 200) {
                                AppUtils.ToastCustom(mcontext, stringObjectHashMap.get("msg") + "", 0);
                            }
                            if (stringObjectHashMap.get("data") == null) {
                                return;
                            }
                            // A true value shows the favorited icon and false the unfavorited one,
                            // so the button mirrors the server's state after each toggle.
                            if ((boolean) stringObjectHashMap.get("data")) {
                                mallDetailShareBtn.setImageResource(R.mipmap.sc_ysc);//已收藏该商品
                            } else {
                                mallDetailShareBtn.setImageResource(R.mipmap.sc_wsc);//未收藏该商品
                            }
                        }
                    }
                });
    }

    /**
     * 显示服务保障
     */

    private void showbzDialog() {
        // Uses the same layout as the parameter sheet but keeps its own title. Each row pairs a
        // service name with its remk text.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomDialog);
        View v1 = View.inflate(this, R.layout.mallgoods_bz, null);
        v1.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        RecyclerView recyclerView = v1.findViewById(R.id.recyclerView);

        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            @NonNull
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(mcontext).inflate(R.layout.item_goodsservices, parent, false);
                return new GoodsHolder(v);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                DetailMallItemBean.Data.Services bz = detail_databean.services.get(position);
                GoodsHolder myHolder = (GoodsHolder) holder;
                myHolder.text1.setText(bz.name);
                myHolder.text2.setText(bz.remk);
            }

            @Override
            public int getItemCount() {
                return detail_databean.services != null ? detail_databean.services.size() : 0;
            }
        });
        bottomSheetDialog.setContentView(v1);
        bottomSheetDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The single & evaluates both comparisons, which gives the same result as && for these
        // booleans. The address picker's extras replace the stored address, and getmrdz refreshes
        // the delivery terms for the new province and city.
        if (requestCode == 100 & resultCode == Activity.RESULT_OK) {
            address_data = data.getStringExtra("ADDRESS");
            namephone = data.getStringExtra("NAME") + "   " + data.getStringExtra("PHONE");
            String province = data.getStringExtra("Province");
            String city = data.getStringExtra("City");
            addressid = data.getStringExtra("ADDRESSID");
            getmrdz(province, city, address_data);
        }
    }

    /**
     * shareDialog and the view fields below belong to the spec sheet and are assigned by
     * initDialog. They stay null until the first successful detail response.
     */
    BottomSheetDialog shareDialog;
    private RoundedImageView img;
    private TextView je, kc;
    private LinearLayout line_buy;
    private Button btn_gg;
    /**
     * num is the quantity counter for the spec sheet: it starts at 1 and the minus button never
     * takes it lower. Index holds the current selection key and is "" until a spec label is
     * tapped.
     */
    int num = 1;
    String Index = "";

    private void initDialog() {
        // Clearing both label lists keeps them aligned with the labels about to be rebuilt,
        // because the click handlers index them by each label's tag.
        tv_skus.clear();
        tv_skus1.clear();
        shareDialog = new BottomSheetDialog(this, R.style.BottomDialog);
        View view = View.inflate(this, R.layout.mall_select_goods_shopcartnew, null);
        img = view.findViewById(R.id.img);
        je = view.findViewById(R.id.je);
        kc = view.findViewById(R.id.kc);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView type1 = view.findViewById(R.id.type1);
        TextView type2 = view.findViewById(R.id.type2);
        FlowLayout fl_select = view.findViewById(R.id.fl_select);
        FlowLayout fl_select2 = view.findViewById(R.id.fl_select2);
        line_buy = view.findViewById(R.id.line_buy);
        TextView jian = view.findViewById(R.id.jian);
        TextView num_text = view.findViewById(R.id.num);
        TextView jia = view.findViewById(R.id.jia);
        btn_gg = view.findViewById(R.id.btn_gg);
        Button btn_addcar = view.findViewById(R.id.addcar);
        Button btn_buy = view.findViewById(R.id.buy);
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds an order for the sku whose skuItemIndex equals Index, with the counter as
                // quantity and the stored address id. When no sku matches, nothing is added to the
                // list and the submit screen is not opened.
                OrderReq order = new OrderReq();
                order.addressId = addressid;
                OrderReq.Data data = new OrderReq.Data();
                for (int i = 0; i < detail_databean.skus.size(); i++) {
                    if (Index.equals(detail_databean.skus.get(i).skuItemIndex)) {
                        data.num = String.valueOf(num);
                        data.skuId = detail_databean.skus.get(i).id;
                        data.spuId = detail_databean.skus.get(i).goodsId;
                        data.sellerBusinessId = AppUtils.toString(sellerBusinessId);
                        order.spuSkuDtoList.add(data);
                    }
                }

                if (order.spuSkuDtoList.size() > 0) {
                    Intent intent = new Intent(mcontext, ActivityMallSubmitOrderNew.class);
                    intent.putExtra("address", address_data);
                    intent.putExtra("addressid", addressid);
                    intent.putExtra("namephone", namephone);
                    intent.putExtra("carids", "");
                    intent.putExtra("order", order);
                    startActivity(intent);
                }
            }
        });

        btn_addcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart request is sent and the sheet closed at once; the response later shows
                // a toast and, on success, opens the cart.
                shopcardAdd();
                shareDialog.dismiss();
            }
        });

        jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at 1. Each change also rewrites the summary row as the sku's names, a
                // comma and the count, but only when Index matches a sku.
                if (num == 1) {
                    return;
                }
                num--;
                num_text.setText(num + "");
                for (int i = 0; i < detail_databean.skus.size(); i++) {
                    if (Index.equals(detail_databean.skus.get(i).skuItemIndex)) {
                        textXz.setText(detail_databean.skus.get(i).skuItemNames + "," + num + "件");
                    }
                }
            }
        });
        jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap adds one to the counter. The same summary text is refreshed for a
                // matched sku.
                num++;
                num_text.setText(num + "");
                for (int i = 0; i < detail_databean.skus.size(); i++) {
                    if (Index.equals(detail_databean.skus.get(i).skuItemIndex)) {
                        textXz.setText(detail_databean.skus.get(i).skuItemNames + "," + num + "件");
                    }
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the selected sku's image full size in a transparent dialog that closes
                // when tapped; nothing opens while Index matches no sku.
                final AlertDialog alertDialog = new AlertDialog.Builder(mcontext).create();
                for (int i = 0; i < detail_databean.skus.size(); i++) {
                    if (Index.equals(detail_databean.skus.get(i).skuItemIndex)) {
                        View view = LayoutInflater.from(mcontext).inflate(
                                R.layout.zone_dialog_photo, null);
                        ImageView img = view
                                .findViewById(R.id.zone_large_image);
                        Glide.with(mcontext)
                                .load(detail_databean.skus.get(i).avatarUrl)
                                .into(img);
                        alertDialog.setView(view);

                        alertDialog.getWindow().setBackgroundDrawableResource(
                                android.R.color.transparent);
                        alertDialog.show();

                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.cancel();
                            }
                        });
                    }
                }
            }
        });
        // The sheet first shows the product's main image; choosing a complete spec replaces it
        // with that sku's picture.
        Glide.with(mcontext)
                .asBitmap()
                .load(detail_databean.avatarUrl)
                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                .into(img);

        // Only the first two spec steps are rendered: step 0 into fl_select through buildLabel and
        // step 1 into fl_select2 through buildLabel1. Each label's tag is its position in that
        // step, and the click handlers use it to index tv_skus or tv_skus1.
        for (int i = 0; i < detail_databean.skuStep.size(); i++) {
            switch (i) {
                case 0:
                    type1.setText(detail_databean.skuStep.get(i).skuType);
                    for (int j = 0; j < detail_databean.skuStep.get(i).skuNames.size(); j++) {
                        final TextView textView = buildLabel(detail_databean.skuStep.get(i).skuNames.get(j).name, detail_databean.skuStep.get(i).skuNames);
                        textView.setTag(j);
                        fl_select.addView(textView);
                        tv_skus.add(textView);
                    }
                    break;
                case 1:
                    type2.setText(detail_databean.skuStep.get(i).skuType);
                    for (int j = 0; j < detail_databean.skuStep.get(i).skuNames.size(); j++) {
                        final TextView textView1 = buildLabel1(detail_databean.skuStep.get(i).skuNames.get(j).name, detail_databean.skuStep.get(i).skuNames);
                        textView1.setTag(j);
                        fl_select2.addView(textView1);
                        tv_skus1.add(textView1);
                    }
                    break;
            }
        }
        // The sheet is only built here; it becomes visible when one of the spec buttons calls
        // show.
        shareDialog.setContentView(view);
    }

    /**
     * Parallel to the two rendered steps' labels, in position order. selectSku1 is the chosen
     * position in the second step, with -1 meaning nothing chosen.
     */
    List<TextView> tv_skus = new ArrayList<>();
    List<TextView> tv_skus1 = new ArrayList<>();
    int selectSku1 = -1;

    private TextView buildLabel1(String text, final List<DetailMallItemBean.Data.SkuStep.SkuNames> goods_values) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(getResources().getColor(R.color.tab_text_black2022));
        textView.setClickable(true);
        textView.setFocusable(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setPadding(
                (int) dpToPx(16f),
                (int) dpToPx(8),
                (int) dpToPx(16),
                (int) dpToPx(8));
        textView.setBackgroundResource(R.drawable.btn_bg_g);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label that is already selected does nothing.
                if (selectSku1 != (int) v.getTag()) {
                    // Resets every label in the second step to the plain background, then
                    // highlights the tapped one and records its position.
                    for (int i = 0; i < goods_values.size(); i++) {
                        tv_skus1.get(i).setBackgroundResource(R.drawable.btn_bg_g);
                    }
                    tv_skus1.get((int) v.getTag()).setBackgroundResource(R.drawable.stroke_zise);
                    selectSku1 = (int) v.getTag();
                    // Rebuilds the key from both selections. For example, first-step position 1
                    // with second-step position 0 gives "1,0", while only second-step position 0
                    // gives "0". The key must equal a sku's skuItemIndex exactly.
                    Index = "";
                    if (selectSku > -1) {
                        Index = String.valueOf(selectSku);
                    }
                    if (selectSku1 > -1) {
                        if (Index.isEmpty()) {
                            Index = String.valueOf(selectSku1);
                        } else {
                            Index += "," + selectSku1;
                        }
                    }
                    // The buy row appears only when the key matches a sku. In that case the image,
                    // price, inventory and summary row show that sku; otherwise only the btn_gg
                    // button is visible.
                    line_buy.setVisibility(View.GONE);
                    btn_gg.setVisibility(View.VISIBLE);
                    for (int i = 0; i < detail_databean.skus.size(); i++) {
                        if (Index.equals(detail_databean.skus.get(i).skuItemIndex)) {
                            line_buy.setVisibility(View.VISIBLE);
                            btn_gg.setVisibility(View.GONE);

                            Glide.with(mcontext)
                                    .asBitmap()
                                    .load(detail_databean.skus.get(i).avatarUrl)
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(img);

                            je.setText(detail_databean.skus.get(i).salePrice + "");
                            kc.setText("库存" + detail_databean.skus.get(i).inventory + "件");
                            textXz.setText(detail_databean.skus.get(i).skuItemNames + "," + num + "件");
                        }
                    }
                }
            }
        });
        return textView;
    }

    /**
     * Chosen position in the first spec step, with -1 meaning nothing chosen; it always comes
     * first in Index.
     */
    int selectSku = -1;

    private TextView buildLabel(String text, final List<DetailMallItemBean.Data.SkuStep.SkuNames> goods_values) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(getResources().getColor(R.color.tab_text_black2022));
        textView.setClickable(true);
        textView.setFocusable(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setPadding(
                (int) dpToPx(16f),
                (int) dpToPx(8),
                (int) dpToPx(16),
                (int) dpToPx(8));
        textView.setBackgroundResource(R.drawable.btn_bg_g);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors buildLabel1 for the first step: it re-highlights within tv_skus, records
                // selectSku and rebuilds the same combined key.
                if (selectSku != (int) v.getTag()) {
                    for (int i = 0; i < goods_values.size(); i++) {
                        tv_skus.get(i).setBackgroundResource(R.drawable.btn_bg_g);
                    }
                    tv_skus.get((int) v.getTag()).setBackgroundResource(R.drawable.stroke_zise);
                    selectSku = (int) v.getTag();
                    Index = "";
                    // With a product that has only one step, selectSku1 stays -1, so the key is
                    // just this position, for example "2".
                    if (selectSku > -1) {
                        Index = String.valueOf(selectSku);
                    }
                    if (selectSku1 > -1) {
                        if (Index.isEmpty()) {
                            Index = String.valueOf(selectSku1);
                        } else {
                            Index += "," + selectSku1;
                        }
                    }
                    line_buy.setVisibility(View.GONE);
                    btn_gg.setVisibility(View.VISIBLE);
                    for (int i = 0; i < detail_databean.skus.size(); i++) {
                        if (Index.equals(detail_databean.skus.get(i).skuItemIndex)) {
                            line_buy.setVisibility(View.VISIBLE);
                            btn_gg.setVisibility(View.GONE);

                            Glide.with(mcontext)
                                    .asBitmap()
                                    .load(detail_databean.skus.get(i).avatarUrl)
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                    .into(img);

                            je.setText(detail_databean.skus.get(i).salePrice + "");
                            kc.setText("库存" + detail_databean.skus.get(i).inventory + "件");
                            textXz.setText(detail_databean.skus.get(i).skuItemNames + "," + num + "件");
                        }
                    }
                }
            }
        });
        return textView;
    }

    /**
     * Converts dp to pixels with the display density, for example 16 dp at density 3.0 gives 48
     * px. The callers cast the result to int, which drops any fraction.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Fills the request from the sku matching Index, and the quantity sent is always "1"; the num
     * counter feeds only the buy path. When Index matches no sku, the post carries no parameters.
     */
    private void shopcardAdd() {
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_SHOPCART_ADD;
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < detail_databean.skus.size(); i++) {
            if (Index.equals(detail_databean.skus.get(i).skuItemIndex)) {
                data.put("goodId", detail_databean.skus.get(i).goodsId);
                data.put("goodSkuId", detail_databean.skus.get(i).id);
                data.put("num", "1");
                data.put("sellerBusinessId", AppUtils.toString(sellerBusinessId));
            }
        }
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("token", JalvorioApplication.getUserToken())
                .params(data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            MallShopCartBean addrBeans = JSON.parseObject(response, MallShopCartBean.class);
                            // The server's message is shown whatever the code; only code 200 goes
                            // on to open the cart screen.
                            Toast.makeText(mcontext, addrBeans.msg, Toast.LENGTH_SHORT).show();
                            if (addrBeans.code == 200) {
                                startActivity(new Intent(mcontext, ActivityMallShopCartNew.class));
                            }
                        }
                    }
                });
    }

    /**
     * Holder shared by the parameter and service sheets. Both item layouts must provide the text1
     * and text2 ids.
     */
    public static class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView text1, text2;

        public GoodsHolder(View itemView) {
            super(itemView);
            text1 = itemView.findViewById(R.id.text1);
            text2 = itemView.findViewById(R.id.text2);
        }
    }
}
