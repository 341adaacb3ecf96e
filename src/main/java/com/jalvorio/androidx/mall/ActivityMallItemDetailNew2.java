/*
 * Shows one goods item within an activity and lets the user pick a specification, add it to the
 * cart or go on to order. onCreate reads the goods and activity ids, then starts two requests:
 * initdata for the detail and getCommentOrder for a two-review preview. When the detail arrives it
 * is stored in detail_databean. process_data fills the header, media pager, description, countdown
 * and share row, then chains the collect-status and default-address lookups; initDialog builds the
 * specification sheet. Chip taps in that sheet combine into Index, which selects the SKU used for
 * price, stock, enlarged image and the cart request. Almost every handler reads detail_databean,
 * so all of them depend on a successful detail load.
 */
package com.jalvorio.androidx.mall;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

/**
 * mcontext, startLoading and stopLoading are not declared here, so they come from BaseActivity.
 * Screen state lives in the plain fields below. Request callbacks write that state and click
 * handlers read it, and the only link between them is the order in which responses arrive.
 */
public class ActivityMallItemDetailNew2 extends BaseActivity {

    @BindView(R.id.text_hd)
    TextView textHd;
    @BindView(R.id.mall_re_viewpager_parent)
    RelativeLayout mallReViewpagerParent;
    @BindView(R.id.mall_tvdw2)
    TextView mallTvdw2;
    @BindView(R.id.mall_ivdw1)
    ImageView mallIvdw1;
    @BindView(R.id.mall_ivdw2)
    ImageView mallIvdw2;
    @BindView(R.id.mall_ivdw3)
    ImageView mallIvdw3;
    @BindView(R.id.mall_detail_buy)
    LinearLayout mallDetailBuy;
    @BindView(R.id.mall_detail_join)
    LinearLayout mallDetailJoin;
    @BindView(R.id.mall_detail_to_home_btn)
    RelativeLayout mallDetailToHomeBtn;
    /**
     * Pages come from process_img_data: an optional video first, then one page per image.
     * viewpager_page shows the position as current/total.
     */
    @BindView(R.id.mall_detail_viewpager)
    ViewPager viewPager;
    @BindView(R.id.mall_viewpager_page)
    TextView viewpager_page;
    @BindView(R.id.xj)
    TextView xj;
    @BindView(R.id.yj)
    TextView yj;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.endtime)
    TextView endtime;
    @BindView(R.id.line_bz)
    LinearLayout lineBz;
    @BindView(R.id.text_fh)
    TextView textFh;
    @BindView(R.id.line_fh)
    LinearLayout lineFh;
    @BindView(R.id.text_xz)
    TextView textXz;
    @BindView(R.id.line_xz)
    LinearLayout lineXz;
    @BindView(R.id.text_cs)
    TextView textCs;
    @BindView(R.id.line_cs)
    LinearLayout lineCs;
    @BindView(R.id.line_hd)
    LinearLayout lineHd;
    /**
     * Filled only by process_webview, which wraps the description HTML in its own page shell.
     */
    @BindView(R.id.detail_webview)
    WebView detail_webview;
    @BindView(R.id.mall_detail_server_btn)
    RelativeLayout mallDetailServerBtn;
    @BindView(R.id.mall_detail_collect_btn)
    RelativeLayout mallDetailCollectBtn;//客服
    @BindView(R.id.mall_detail_share_btn)
    ImageView mallDetailShareBtn;//收藏
    /**
     * Shows at most two reviews from getCommentOrder. The sheets in showcsDialog and showbzDialog
     * use local RecyclerViews that shadow this field.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_sy)
    ImageView imgSy;
    @BindView(R.id.mall_detail_back_btn)
    ImageView mallDetailBackBtn;
    @BindView(R.id.mall_detail_car_btn)
    ImageView mallDetailCarBtn;
    @BindView(R.id.mall_detail_join_text)
    TextView mallDetailJoinText;
    @BindView(R.id.text_bz)
    TextView textBz;
    @BindView(R.id.coupon_je)
    TextView couponJe;
    @BindView(R.id.coupon_tip)
    TextView couponTip;
    @BindView(R.id.coupon_time)
    TextView couponTime;
    @BindView(R.id.coupon_img)
    ImageView couponImg;
    @BindView(R.id.line_coupon)
    LinearLayout lineCoupon;
    //分享
    @BindView(R.id.shear_num)
    TextView shearNum;
    @BindView(R.id.relat_shear)
    RelativeLayout relatShear;
    /**
     * tximg1 to tximg6 take shareAvatarList entries 0 to 5 in order through the switch in
     * process_data. An entry past index 5 matches no case and is dropped.
     */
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
    @BindView(R.id.text_sh)
    TextView textSh;
    @BindView(R.id.shareCommission)
    TextView shareCommission;
    /**
     * Receives the inventory of seckillAct in process_data, not the stock of the chosen SKU, which
     * goes to kc in the sheet.
     */
    @BindView(R.id.kucun)
    TextView kucun;
    /**
     * Receives the review total from getCommentOrder. Its current text also decides whether a tap
     * opens CommentActivity.
     */
    @BindView(R.id.text_comment)
    TextView textComment;
    /**
     * Goods id from the MALLITEMID extra. It is sent as goodId or goodsId to the detail, review,
     * collect-check and shipping endpoints, and to ShareUtils.Share_Goods.
     */
    String request_id;
    /**
     * Activity id from the activityId extra. It is sent with the detail request and forwarded to
     * the order screen and the share call.
     */
    private String activityId;
    /**
     * Payload of the last successful detail response. It stays null until then and is replaced on
     * every reload, for example after a coupon is claimed.
     */
    DetailMallItemBean.Data detail_databean;
    /**
     * Specification and quantity bottom sheet built by initDialog. It is rebuilt on every detail
     * load and stays null before the first one, which is why onClick null-checks it.
     */
    BottomSheetDialog shareDialog;
    /**
     * Picture at the top of the sheet. It starts with the goods image and switches to the matched
     * SKU's image when Index finds a SKU; a tap enlarges that SKU's image.
     */
    private RoundedImageView img;
    /**
     * Price and stock texts inside the sheet. They are written only when the chosen chips match a
     * SKU.
     */
    private TextView je,kc;
    /**
     * Buy/add-to-cart row in the sheet. It is visible only while Index matches a SKU.
     */
    private LinearLayout line_buy;
    /**
     * Shown in place of line_buy whenever Index matches no SKU. The chip handlers swap the two
     * views' visibility together.
     */
    private Button btn_gg;
    /**
     * Kept in a field so process_data can cancel the running countdown before starting a new one
     * when the detail is loaded again.
     */
    private CountDownTimer countDownTimer;
    /**
     * Delivery address text, address id and "name   phone" string. They come from the first saved
     * address or from the picker result in onActivityResult, and are passed to the order screen by
     * the sheet's buy button.
     */
    private String addressid = "", address_data = "",namephone = "";
    /**
     * Chips of specification row 0, in creation order. Each chip's tag equals its position here,
     * so tv_skus.get(tag) finds the tapped chip again.
     */
    List<TextView> tv_skus = new ArrayList<>();
    /**
     * Chips of specification row 1, kept with the same tag-equals-position rule as tv_skus.
     */
    List<TextView> tv_skus1 = new ArrayList<>();
    /**
     * Chosen chip positions joined by a comma, row 0 first, for example "1,0". It is compared with
     * each SKU's skuItemIndex and stays empty until a chip is tapped.
     */
    String Index = "";
    /**
     * Selected positions in row 0 and row 1; -1 means nothing is picked in that row yet.
     */
    int selectSku = -1,selectSku1 = -1;
    /**
     * Quantity chosen in the sheet. It starts at 1 and is changed only by the jian and jia
     * buttons; jian never lowers it below 1.
     */
    int num = 1;

    /**
     * Binds views, then reads both ids from the launching Intent. A null goods id, or an activity
     * id that is empty after AppUtils.toString, only shows a toast. Neither request runs in that
     * case, so detail_databean stays null and the views keep their layout defaults.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_item_detail_new2);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        request_id = intent.getStringExtra("MALLITEMID");
        activityId = intent.getStringExtra("activityId");
        if (request_id == null || AppUtils.toString(activityId).isEmpty()) {
            Toast.makeText(mcontext, "活动已下架", Toast.LENGTH_SHORT).show();
        } else {
            initdata();
            getCommentOrder();
        }
    }
    /**
     * Posts a fixed first-page query for up to two reviews of this goods, with the user token as
     * header. On code 200 with a non-null record list it sets the total label and installs an
     * anonymous adapter that captures that list. Any other code shows a read-error toast, and a
     * network failure shows a network toast.
     */
    private void getCommentOrder() {

        Map<String,String> map = new HashMap<>();
        map.put("current", "1");
        map.put("size", "2");
        map.put("sortNum","2");
        map.put("state", "-1");
        map.put("goodId", String.valueOf(request_id));
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(CommConfig.URL_MALL_BASE + CommConfig.GETCOMMENT);
        builder.params(map)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(mcontext, "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        getCommentOrderbean bean = JSON.parseObject(response.toString(), getCommentOrderbean.class);
                        if (bean.code == 200) {
                            List<getCommentOrderbean.Data.Records> list = bean.data.records;
                            if(null != list){
                                if (list.size() > 0){
                                    // The total label changes only when at least one record came
                                    // back. With an empty list it keeps its previous text, which
                                    // the text_comment branch of onClick checks before opening the
                                    // full review list.
                                    textComment.setText(bean.data.total + "条评论");
                                }
                                // Scrollbar off and fixed size on, because the adapter below has
                                // no more than two rows and the list never grows after it is set.
                                recyclerView.setVerticalScrollBarEnabled(false);
                                recyclerView.setHasFixedSize(true);
                                recyclerView.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                                        View root = LayoutInflater.from(mcontext).inflate(R.layout.item_comment, viewGroup, false);
                                        return new MyHolder(root);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
                                        MyHolder holder = (MyHolder) viewHolder;
                                        getCommentOrderbean.Data.Records data = list.get(position);
                                        holder.name.setText(data.nickname);
                                        holder.time.setText(data.createTime);
                                        holder.title.setText(data.cnts);
                                        holder.tag.setText(data.skuName);
                                        RequestOptions options = new RequestOptions()
                                                .placeholder(R.mipmap.load_pic_square);
                                        //使用Glide框架
                                        Glide.with(mcontext).asBitmap()
                                                .load(data.avatar)
                                                .apply(options)
                                                .into(holder.img);
                                        // Adds one star ImageView per unit of start to
                                        // holder.line, each with 5 px right padding. For example,
                                        // start 4 adds four stars in a row.
                                        for (int i = 0; i < data.start; i++) {
                                            ImageView iv = new ImageView(mcontext);
                                            iv.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                                            iv.setPadding(0,0,5,0);
                                            holder.line.addView(iv);
                                        }
                                        // pictures is a single string. A comma means several URLs;
                                        // without a comma the whole string is treated as one URL
                                        // bound to img1.
                                        if (data.pictures != null && !data.pictures.isEmpty()) {
                                            holder.line_img.setVisibility(View.VISIBLE);
                                            if (data.pictures.contains(",")){
                                                // Only split positions 0, 1 and 2 are bound, to
                                                // img1, img2 and img3; later URLs are skipped. For
                                                // example, "a.jpg,b.mp4" loads both slots, and
                                                // tapping img2 plays b.mp4 in VideoActivity.
                                                String[] split = data.pictures.split(",");
                                                for (int i = 0; i < split.length; i++){
                                                    if (i == 0){
                                                        Glide.with(mcontext).asBitmap()
                                                                .load(split[i])
                                                                .apply(options)
                                                                .into(holder.img1);
                                                        // finalI is an effectively final copy of the loop
                                                        // index, which the anonymous listener needs in order
                                                        // to capture it.
                                                        int finalI = i;
                                                        holder.img1.setOnClickListener(new View.OnClickListener(){
                                                            @Override
                                                            public void onClick(View v) {
                                                                // The ".mp4" suffix picks the viewer. Video URLs
                                                                // start VideoActivity with an empty id extra, and
                                                                // every other URL goes to AppUtils.show_dialog.
                                                                if (split[finalI].endsWith(".mp4")){
                                                                    Intent intent = new Intent(mcontext, VideoActivity.class);
                                                                    intent.putExtra("url",split[finalI]);
                                                                    intent.putExtra("id","");
                                                                    startActivity(intent);
                                                                }else{
                                                                    AppUtils.show_dialog(mcontext, split[finalI]);
                                                                }
                                                            }
                                                        });
                                                    } else if (i == 1) {
                                                        Glide.with(mcontext).asBitmap()
                                                                .load(split[i])
                                                                .apply(options)
                                                                .into(holder.img2);
                                                        int finalI = i;
                                                        holder.img2.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                if (split[finalI].endsWith(".mp4")){
                                                                    Intent intent = new Intent(mcontext, VideoActivity.class);
                                                                    intent.putExtra("url",split[finalI]);
                                                                    intent.putExtra("id","");
                                                                    startActivity(intent);
                                                                }else{
                                                                    AppUtils.show_dialog(mcontext, split[finalI]);
                                                                }
                                                            }
                                                        });
                                                    }
                                                    if (i == 2){
                                                        Glide.with(mcontext).asBitmap()
                                                                .load(split[i])
                                                                .apply(options)
                                                                .into(holder.img3);
                                                        int finalI = i;
                                                        holder.img3.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                if (split[finalI].endsWith(".mp4")){
                                                                    Intent intent = new Intent(mcontext, VideoActivity.class);
                                                                    intent.putExtra("url",split[finalI]);
                                                                    intent.putExtra("id","");
                                                                    startActivity(intent);
                                                                }else{
                                                                    AppUtils.show_dialog(mcontext, split[finalI]);
                                                                }
                                                            }
                                                        });
                                                    }
                                                }
                                            }else{
                                                //使用Glide框架
                                                Glide.with(mcontext).asBitmap()
                                                        .load(data.pictures)
                                                        .apply(options)
                                                        .into(holder.img1);
                                                // Same suffix rule as the split case, applied to the
                                                // single URL in pictures.
                                                holder.img1.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (data.pictures.endsWith(".mp4")){
                                                            Intent intent = new Intent(mcontext, VideoActivity.class);
                                                            intent.putExtra("url",data.pictures);
                                                            intent.putExtra("id","");
                                                            startActivity(intent);
                                                        }else{
                                                            AppUtils.show_dialog(mcontext, data.pictures);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }

                                    @Override
                                    public int getItemCount() {
                                        // Caps the list at two rows, matching the size of 2 sent
                                        // in the request.
                                        if (list.size() > 2){
                                            return 2;
                                        } else {
                                            return list == null ? 0 : list.size();
                                        }
                                    }
                                    // Caches the views of item_comment. img holds the avatar, line
                                    // receives the star images, and line_img holds img1 to img3
                                    // and is made visible only when pictures is non-empty.
                                    class MyHolder extends RecyclerView.ViewHolder{
                                        public TextView name;
                                        public TextView time;
                                        public TextView title;
                                        public TextView tag;
                                        public RoundedImageView img,img1,img2,img3;
                                        public LinearLayout line,line_img;
                                        public MyHolder(@NonNull View itemView) {
                                            super(itemView);
                                            name = (TextView) itemView.findViewById(R.id.name);
                                            time = (TextView) itemView.findViewById(R.id.time);
                                            title = (TextView) itemView.findViewById(R.id.title);
                                            tag = (TextView) itemView.findViewById(R.id.tag);
                                            img = (RoundedImageView) itemView.findViewById(R.id.img);
                                            img1 = (RoundedImageView) itemView.findViewById(R.id.img1);
                                            img2 = (RoundedImageView) itemView.findViewById(R.id.img2);
                                            img3 = (RoundedImageView) itemView.findViewById(R.id.img3);
                                            line = itemView.findViewById(R.id.line);
                                            line_img = (LinearLayout) itemView.findViewById(R.id.line_img);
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
    /**
     * Shows the loading indicator and posts goods id, activity id and lb=1 with the user token. On
     * code 200 it stores the payload, runs process_data and initDialog, and then fills the coupon
     * row. It is called from onCreate and again from getCoupon after a successful claim, so
     * everything it triggers has to cope with running more than once.
     */
    private void initdata() {
        startLoading("");
        Map<String,String> map = new HashMap<>();
        map.put("goodId", String.valueOf(request_id));
        map.put("activityId", String.valueOf(activityId));
        map.put("lb", "1");
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(CommConfig.URL_MALL_BASE + CommConfig.MALL_DETAIL_POST)
                .addHeader("token", JalvorioApplication.getUserToken());
        builder.params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The loading indicator is stopped on both the error and the success path,
                        // so it never stays up after a reply.
                        stopLoading();
                        Toast.makeText(mcontext, "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        DetailMallItemBean bean = JSON.parseObject(response.toString(), DetailMallItemBean.class);
                        if (bean.code == 200) {
                            detail_databean = bean.data;
                            // Both calls read detail_databean, which must be assigned on the line
                            // above. Reversing the assignment would make them use the previous
                            // payload or null.
                            process_data();
                            initDialog();
                            // The coupon row appears only when the payload has a coupon. For
                            // example, usePrice 100 and deductPrice 10 render the amount as "10"
                            // and the rule text as "满100减10".
                            if (detail_databean.coupon != null){
                                lineCoupon.setVisibility(View.VISIBLE);
                                couponJe.setText("" + detail_databean.coupon.deductPrice);
                                couponTip.setText("满" + detail_databean.coupon.usePrice + "减" + detail_databean.coupon.deductPrice);
                                couponTime.setText(detail_databean.coupon.startDate + "-" + detail_databean.coupon.endDate);
                                // An isCollected value of "0" shows the unclaimed artwork and
                                // attaches a claim listener. Any other value shows the second
                                // artwork, and no listener is attached here.
                                if (detail_databean.coupon.isCollected.equals("0")){
                                    couponImg.setImageDrawable(getResources().getDrawable(R.mipmap.mall_coupon0));
                                    couponImg.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getCoupon(detail_databean.coupon.id);
                                        }
                                    });
                                }else{
                                    couponImg.setImageDrawable(getResources().getDrawable(R.mipmap.mall_coupon1));
                                }
                            }
                        } else {
                            // Any non-200 code shows the server's msg field as the toast.
                            Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * Claims the coupon with the coupon id and the user id. Code 200 toasts success and reloads
     * the detail through initdata, so the coupon row is redrawn from the new isCollected value. A
     * failure shows the server msg when it has one, and network errors are ignored.
     */
    private void getCoupon(String id) {
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_COUPON_GET;
        Map<String,String> map = new HashMap<>();
        map.put("id", id);
        map.put("userId", JalvorioApplication.getUserId_2());

        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(url);
        builder.params(map)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            // The response is parsed to a JSON object, turned back into text and
                            // parsed again into a HashMap. The (int) cast unboxes the code entry,
                            // so the reply must contain a numeric code.
                            HashMap<String, Object> dataMap = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {});
                            if ((int) dataMap.get("code") == 200) {
                                Toast.makeText(mcontext, "优惠券领取成功!", Toast.LENGTH_LONG).show();
                                initdata();
                            } else {
                                if (dataMap.get("msg") != null ) {
                                    Toast.makeText(mcontext, "优惠券领取失败," + dataMap.get("msg"), Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(mcontext, "优惠券领取失败！", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                });
    }
    /**
     * Builds a new sheet from mall_select_goods_shopcartnew on each detail load. It clears both
     * chip lists first so that chip tags keep matching list positions. Only skuStep entries 0 and
     * 1 produce chips: row 0 via buildLabel into flowLayout1 and row 1 via buildLabel1 into
     * flowLayout2. The local TextView num shadows the quantity field, which is why the handlers
     * write ActivityMallItemDetailNew2.this.num.
     */
    private void initDialog() {
        tv_skus.clear();
        tv_skus1.clear();
        shareDialog = new BottomSheetDialog(this, R.style.BottomDialog);
        View layout = View.inflate(this, R.layout.mall_select_goods_shopcartnew, null);
        img = layout.findViewById(R.id.img);
        ImageView iv = layout.findViewById(R.id.iv_close);
        TextView type = layout.findViewById(R.id.type1);
        TextView type2 = layout.findViewById(R.id.type2);
        FlowLayout flowLayout1 = layout.findViewById(R.id.fl_select);
        FlowLayout flowLayout2 = layout.findViewById(R.id.fl_select2);
        line_buy = layout.findViewById(R.id.line_buy);
        je = layout.findViewById(R.id.je);
        kc = layout.findViewById(R.id.kc);
        TextView jian = layout.findViewById(R.id.jian);
        TextView num = layout.findViewById(R.id.num);
        TextView jia = layout.findViewById(R.id.jia);
        btn_gg = layout.findViewById(R.id.btn_gg);
        Button addcar = layout.findViewById(R.id.addcar);
        Button buy = layout.findViewById(R.id.buy);
        // Starts the order screen with the address, address id, name/phone, activity id and
        // quantity. No SKU id is among these extras.
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, ActivityMallSubmitOrderNew2.class);
                intent.putExtra("address", address_data);
                intent.putExtra("addressId",addressid);
                intent.putExtra("namephone", namephone);
                intent.putExtra("actId",activityId);
                intent.putExtra("num",ActivityMallItemDetailNew2.this.num);
                startActivity(intent);
            }
        });
        // Posts the matched SKU to the cart through shopcardAdd and closes the sheet without
        // waiting for the reply.
        addcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加入购物车
                shopcardAdd();
                shareDialog.dismiss();
            }
        });
        // Lowers the quantity, stopping at 1. textXz is rewritten only when Index matches a SKU;
        // for example, names "Red L" with quantity 3 give "Red L,3件".
        jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ActivityMallItemDetailNew2.this.num == 1){
                    return;
                }else{
                    ActivityMallItemDetailNew2.this.num--;
                    num.setText(ActivityMallItemDetailNew2.this.num + "");
                    for (int i = 0; i < detail_databean.skus.size(); i++) {
                        if (Index.equals(detail_databean.skus.get(i).skuItemIndex)){
                            textXz.setText(detail_databean.skus.get(i).skuItemNames + "," + ActivityMallItemDetailNew2.this.num + "件");
                        }
                    }
                }
            }
        });
        // Raises the quantity with no upper bound in this code, then rewrites textXz in the same
        // way as jian.
        jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityMallItemDetailNew2.this.num++;
                num.setText(ActivityMallItemDetailNew2.this.num + "");
                for (int i = 0; i < detail_databean.skus.size(); i++) {
                    if (Index.equals(detail_databean.skus.get(i).skuItemIndex)){
                        textXz.setText(detail_databean.skus.get(i).skuItemNames + "," + ActivityMallItemDetailNew2.this.num + "件");
                    }
                }
            }
        });
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });
        // Enlarges the matched SKU's avatarUrl in a transparent AlertDialog, and a tap on the
        // image cancels it. If Index matches no SKU the loop finds nothing, and the tap does
        // nothing.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog dialog = new AlertDialog.Builder(mcontext).create();
                for (int i = 0; i < detail_databean.skus.size(); i++) {
                    if (Index.equals(detail_databean.skus.get(i).skuItemIndex)){
                        @SuppressLint({"ResourceType", "InflateParams"}) View view = LayoutInflater.from(mcontext).inflate(R.layout.zone_dialog_photo, null);
                        ImageView largeImageView = view.findViewById(R.id.zone_large_image);
                        Glide.with(mcontext).load(detail_databean.skus.get(i).avatarUrl).into(largeImageView);
                        dialog.setView(view);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.show();
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.cancel();
                            }
                        });
                    }
                }
            }
        });
        // The starting picture is the goods avatarUrl. The chip handlers replace it with a SKU
        // image once a combination matches.
        Glide.with(mcontext).asBitmap()
                .load(detail_databean.avatarUrl)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.load_pic_square))
                .into(img);
        // Index i selects the row: 0 fills type and flowLayout1, 1 fills type2 and flowLayout2,
        // and any later step matches neither branch.
        for (int i = 0; i < detail_databean.skuStep.size(); i++) {
            if (i == 0){
                type.setText(detail_databean.skuStep.get(i).skuType);
                for (int j = 0; j < detail_databean.skuStep.get(i).skuNames.size(); j++) {
                    TextView textView = buildLabel(detail_databean.skuStep.get(i).skuNames.get(j).name,detail_databean.skuStep.get(i).skuNames);
                    // The tag stores the chip's position j. The click handler reads it back as
                    // both the selected index and the list position.
                    textView.setTag(j);
                    flowLayout1.addView(textView);
                    tv_skus.add(textView);
                }
            }else if (i == 1){
                type2.setText(detail_databean.skuStep.get(i).skuType);
                for (int j = 0; j < detail_databean.skuStep.get(i).skuNames.size(); j++) {
                    TextView textView = buildLabel1(detail_databean.skuStep.get(i).skuNames.get(j).name,detail_databean.skuStep.get(i).skuNames);
                    textView.setTag(j);
                    flowLayout2.addView(textView);
                    tv_skus1.add(textView);
                }
            }
        }
        // The sheet is only prepared here. onClick shows it from the server, select and buy views
        // once the user is logged in.
        shareDialog.setContentView(layout);
    }
    /**
     * Converts dp to pixels with the display density. For example, 16 dp at density 2.0 gives 32
     * px.
     */
    private float dpToPx(float dp) {
        Resources r = getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }
    /**
     * Creates a chip for specification row 1; tapping the chip that is already selected does
     * nothing. Otherwise the handler resets every row-1 background, highlights the tapped chip,
     * stores its tag in selectSku1 and rebuilds Index with row 0 first. It then searches the SKUs
     * for a match, which switches the sheet to buy mode and fills image, price, stock and textXz.
     */
    private TextView buildLabel1(String labelText, List<DetailMallItemBean.Data.SkuStep.SkuNames> skuName) {
        TextView textView = new TextView(ActivityMallItemDetailNew2.this);
        textView.setText(labelText);
        textView.setTextColor(getResources().getColor(R.color.tab_text_black2022));
        textView.setClickable(true);
        textView.setFocusable(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Chip padding is 16 dp horizontally and 8 dp vertically, converted to whole pixels by
        // truncation.
        int h = (int) dpToPx(16f);
        int v = (int) dpToPx(8f);
        textView.setPadding(h,v,h,v);
        textView.setBackgroundResource(R.drawable.btn_bg_g);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectSku1 != (int) v.getTag()){//重复选中
                    // skuName is the same row list the chips were built from, so its size equals
                    // tv_skus1's size and every index is valid.
                    for (int i = 0; i < skuName.size(); i++) {
                        tv_skus1.get(i).setBackgroundResource(R.drawable.btn_bg_g);
                    }
                    TextView tv = tv_skus1.get((int) v.getTag());
                    tv.setBackgroundResource(R.drawable.stroke_zise);
                    selectSku1 = (int) v.getTag();
                    Index = "";
                    // Composes Index from both selections. For example, selectSku 1 with tag 0
                    // gives "1,0", and selectSku -1 with tag 0 gives "0".
                    if (selectSku > -1){
                        Index = String.valueOf(selectSku);
                    }
                    if(selectSku1 > -1){
                        if(Index.isEmpty()){
                            Index = String.valueOf(selectSku1);
                        }else{
                            Index = Index + "," + selectSku1;
                        }
                    }
                    // Starts in "no match" state; only a SKU whose skuItemIndex equals Index
                    // switches back to the buy row.
                    line_buy.setVisibility(View.GONE);
                    btn_gg.setVisibility(View.VISIBLE);
                    for (int i = 0; i < detail_databean.skus.size(); i++) {
                        if (Index.equals(detail_databean.skus.get(i).skuItemIndex)){
                            line_buy.setVisibility(View.VISIBLE);
                            btn_gg.setVisibility(View.GONE);
                            Glide.with(mcontext).asBitmap()
                                    .load(detail_databean.skus.get(i).avatarUrl)
                                    .apply(new RequestOptions()
                                            .placeholder(R.mipmap.load_pic_square))
                                    .into(img);
                            // Price shown is the SKU's seckillPrice and stock is its inventory,
                            // for example 12 gives "库存12件".
                            je.setText("" + detail_databean.skus.get(i).seckillPrice);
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
     * Row-0 twin of buildLabel1. It writes selectSku and tv_skus instead of selectSku1 and
     * tv_skus1, and builds Index in the same row-0-first order, so both rows agree on the string
     * format.
     */
    private TextView buildLabel(String labelText, List<DetailMallItemBean.Data.SkuStep.SkuNames> skuName) {
        TextView textView = new TextView(ActivityMallItemDetailNew2.this);
        textView.setText(labelText);
        textView.setTextColor(getResources().getColor(R.color.tab_text_black2022));
        textView.setClickable(true);
        textView.setFocusable(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int h = (int) dpToPx(16f);
        int v = (int) dpToPx(8f);
        textView.setPadding(h,v,h,v);
        textView.setBackgroundResource(R.drawable.btn_bg_g);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the chip that is already selected is ignored. Only a change of selection
                // resets the backgrounds and runs the SKU search again.
                if (selectSku != (int) v.getTag()){//重复选中
                    for (int i = 0; i < skuName.size(); i++) {
                        tv_skus.get(i).setBackgroundResource(R.drawable.btn_bg_g);
                    }
                    TextView tv = tv_skus.get((int) v.getTag());
                    tv.setBackgroundResource(R.drawable.stroke_zise);
                    // This tag becomes the row-0 part of Index. For example, tag 2 with selectSku1
                    // 0 gives "2,0".
                    selectSku = (int) v.getTag();
                    Index = "";
                    if (selectSku > -1){
                        Index = String.valueOf(selectSku);
                    }
                    if(selectSku1 > -1){
                        if(Index.isEmpty()){
                            Index = String.valueOf(selectSku1);
                        }else{
                            Index = Index + "," + selectSku1;
                        }
                    }
                    line_buy.setVisibility(View.GONE);
                    btn_gg.setVisibility(View.VISIBLE);
                    for (int i = 0; i < detail_databean.skus.size(); i++) {
                        if (Index.equals(detail_databean.skus.get(i).skuItemIndex)){
                            line_buy.setVisibility(View.VISIBLE);
                            btn_gg.setVisibility(View.GONE);
                            Glide.with(mcontext).asBitmap()
                                    .load(detail_databean.skus.get(i).avatarUrl)
                                    .apply(new RequestOptions()
                                            .placeholder(R.mipmap.load_pic_square))
                                    .into(img);
                            je.setText("" + detail_databean.skus.get(i).seckillPrice);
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
     * Fills the form from the SKU whose skuItemIndex equals Index, with num fixed at "1" whatever
     * the quantity counter shows. The server msg is toasted for any reply, and only code 200 opens
     * ActivityMallShopCartNew.
     */
    private void shopcardAdd(){
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_SHOPCART_ADD;
        Map<String,String> map = new HashMap<>();
        for (int i = 0; i < detail_databean.skus.size(); i++) {
            if (Index.equals(detail_databean.skus.get(i).skuItemIndex)){
                map.put("goodId", detail_databean.skus.get(i).goodsId);
                map.put("goodSkuId", detail_databean.skus.get(i).id);
                map.put("num", "1");
                map.put("sellerBusinessId", AppUtils.toString(""));
            }
        }
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(url)
                .addHeader("token", JalvorioApplication.getUserToken());
        builder.params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            MallShopCartBean bean = JSON.parseObject(response, MallShopCartBean.class);
                            Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            if (bean.code == 200){
                                startActivity(new Intent(mcontext, ActivityMallShopCartNew.class));
                            }
                        }
                    }
                });
    }
    /**
     * Writes the detail into the page views, starts the countdown, joins service and parameter
     * names, loads up to six share avatars and sets the cart indicator. It ends by starting the
     * collect-status and address requests, so those requests run only after a successful detail
     * load.
     */
    private void process_data() {
        process_img_data();
        // The current price comes from seckillAct.salePrice and the struck-out original from
        // orgPrice. The original line is hidden when orgPrice is empty after AppUtils.toString.
        xj.setText("" + detail_databean.seckillAct.salePrice);
        yj.setText("原价 ¥" + detail_databean.orgPrice);
        // setFlags replaces all paint flags with strike-through plus anti-aliasing; it does not
        // add to the existing ones.
        yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (AppUtils.toString(detail_databean.orgPrice).isEmpty()){
            yj.setVisibility(View.GONE);
        }else{
            yj.setVisibility(View.VISIBLE);
        }
        // Cancelling first means a reload never leaves two timers writing to endtime or both
        // calling finish.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        kucun.setText("仅剩" + detail_databean.seckillAct.inventory);
        // ts is in seconds and is scaled to milliseconds with a long multiplier, then ticks once
        // per second. When it runs out, onFinish closes this screen.
        countDownTimer = new CountDownTimer(detail_databean.seckillAct.ts * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining milliseconds into day, hour, minute and second parts, each
                // taken from what is left after the larger units. For example, 3,725,000 ms gives
                // day 0, hour 1, minute 2, second 5.
                long day = millisUntilFinished / (1000 * 60 * 60 * 24);//单位天
                long hour = (millisUntilFinished - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);//单位时
                long minute = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);//单位分
                long s = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000;
                // Zero-padded "HH:MM:SS" of the hour, minute and second parts, so the example
                // above shows "还剩 01:02:05".
                endtime.setText("还剩 " + String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", s));
            }
            @Override
            public void onFinish() {
                countDownTimer.cancel();
                finish();
            }
        }.start();
        title.setText(detail_databean.name);
        // Joins service names with commas, for example A, B and C become "A,B,C". A null list
        // leaves bz empty, and textBz is set either way.
        String bz = "";
        if(detail_databean.services != null){
            for (int i = 0; i < detail_databean.services.size(); i++) {
                if (bz.isEmpty()){
                    bz = detail_databean.services.get(i).name;
                }else{
                    bz = bz + "," + detail_databean.services.get(i).name;
                }
            }
        }
        textBz.setText(bz);
        // A null parameter list skips this block, so textCs keeps its previous text instead of
        // being cleared.
        if(detail_databean.parameter != null){
            String cs = "";
            for (int i = 0; i < detail_databean.parameter.size(); i++) {
                if (cs.isEmpty()){
                    cs = detail_databean.parameter.get(i).name;
                }else{
                    cs = cs + "," + detail_databean.parameter.get(i).name;
                }
            }
            textCs.setText(cs);
        }

        //分享
        for (int i = 0; i < detail_databean.shareAvatarList.size(); i++) {
            switch (i){
                case 0:
                    Glide.with(mcontext).asBitmap()
                            .load(detail_databean.shareAvatarList.get(i))
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.load_pic_square))
                            .into(tximg1);
                    break;
                case 1:
                    Glide.with(mcontext).asBitmap()
                            .load(detail_databean.shareAvatarList.get(i))
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.load_pic_square))
                            .into(tximg2);
                    break;
                case 2:
                    Glide.with(mcontext).asBitmap()
                            .load(detail_databean.shareAvatarList.get(i))
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.load_pic_square))
                            .into(tximg3);
                    break;
                case 3:
                    Glide.with(mcontext).asBitmap()
                            .load(detail_databean.shareAvatarList.get(i))
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.load_pic_square))
                            .into(tximg4);
                    break;
                case 4:
                    Glide.with(mcontext).asBitmap()
                            .load(detail_databean.shareAvatarList.get(i))
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.load_pic_square))
                            .into(tximg5);
                    break;
                case 5:
                    Glide.with(mcontext).asBitmap()
                            .load(detail_databean.shareAvatarList.get(i))
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.load_pic_square))
                            .into(tximg6);
                    break;
            }
        }
        shearNum.setText("" + detail_databean.shareNum);
        // isCar picks the cart icon, label and colour: the first set marks the goods as already in
        // the cart, the second is the plain cart entry.
        if (detail_databean.isCar){
            mallIvdw2.setImageDrawable(getResources().getDrawable(R.mipmap.yxxq_car2));
            mallTvdw2.setText("已加入");
            mallTvdw2.setTextColor(getResources().getColor(R.color.orderzi));
        }else{
            mallIvdw2.setImageDrawable(getResources().getDrawable(R.mipmap.yxxq_car1));
            mallTvdw2.setText("购物车");
            mallTvdw2.setTextColor(getResources().getColor(R.color.tab_text_black2022));
        }

        // The commission text is hidden only when the value is exactly the string "0". A value
        // such as "0.00" stays visible.
        shareCommission.setText("  赚¥" + detail_databean.shareMaxCommission);
        if (detail_databean.shareMaxCommission.equals("0")){
            shareCommission.setVisibility(View.GONE);
        }
        process_collect();
        requestAddressListData();
    }
    /**
     * Builds one pager page per media item: the video first if videoUrl is non-empty, then one
     * FragmentImg per image. strings gets an empty title for each page so both lists stay the same
     * length. For example, a video and three images give four pages and the counter "1/4".
     */
    private void process_img_data() {
        ArrayList<Fragment> imgFragments = new ArrayList<>();
        ArrayList<String> imgUrls = new ArrayList<>();
        if(detail_databean.videoUrl != null && !detail_databean.videoUrl.isEmpty()){
            imgFragments.add(new FragmentVideo(detail_databean.videoUrl, 0));
            imgUrls.add("");
        }
        if (detail_databean.images.size() > 0) {
            for (int i = 0; i < detail_databean.images.size(); i++) {
                imgFragments.add(new FragmentImg(detail_databean.images.get(i).url));
                imgUrls.add("");
            }
        }
        // The fields must be assigned before process_viewpage, which reads them, and before any
        // page change, whose listener reads fragments.
        fragments = imgFragments;
        strings = imgUrls;
        process_viewpage();
        // A null description leaves the WebView unconfigured and empty.
        if(detail_databean.description != null ){
            process_webview();
        }
    }
    /**
     * Enables JavaScript and wide-viewport overview mode, strips paragraph tags from the
     * description and loads it inside a page with a device-width viewport. Images are capped at
     * 100% width.
     */
    private void process_webview() {
        WebSettings webSettings = detail_webview.getSettings();
        webSettings.setLoadWithOverviewMode(true);// 设置WebView是否使用预览模式加载界面。
        webSettings.setJavaScriptEnabled(true);// 设置是否支持js

        webSettings.setUseWideViewPort(true);
        detail_webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels that load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load tapped links itself rather than handing
                // them to another app.
                return false;

            }
        });
        // Removes every "<p>" and "</p>" tag, so paragraphs run together unless the HTML has other
        // line breaks.
        String data1 = detail_databean.description.replace("<p>","");
        String data2 = data1.replace("</p>", "");

        // %% becomes a literal % in the CSS. The description goes in as the %s argument, so a %
        // inside it is not treated as a format code.
        @SuppressLint("DefaultLocale") String data = String.format(
                "<html><head>" +
                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" />" +
                        "<style>img{max-width:100%% !important;height:auto !important;}</style>" +
                        "<style>body{max-width:100%% !important;}</style>" +
                        "</head><body>" +
                        "%s" +
                        "</body></html>", data2);
        // With a null base URL, relative links in the description have no base to resolve against.
        detail_webview.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }
    /**
     * Gives the pager a new adapter over fragments and strings and keeps one page on each side of
     * the current one. With more than one page it shows "1/N" and updates the text to position + 1
     * on every page change; with one page or none, the counter is hidden.
     */
    private void process_viewpage() {
        CommPagerAdapter2 adapter = new CommPagerAdapter2(getSupportFragmentManager(), fragments, strings);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        if (fragments.size() > 1){
            viewpager_page.setText("1/"+ fragments.size());
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
                @Override
                public void onPageSelected(int position) {
                    // Reads fragments at event time, not the list captured at setup, so the total
                    // follows the latest assignment in process_img_data.
                    viewpager_page.setText(String.valueOf(position + 1) + "/" + ActivityMallItemDetailNew2.this.fragments.size());
                }
                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }else{
            viewpager_page.setVisibility(View.GONE);
        }
    }
    /**
     * Posts with only the token header; the map is never attached. On code 200 with at least one
     * address, the first entry becomes the default address and getmrdz is called with its province
     * and city.
     */
    private void requestAddressListData() {

        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_ADDRESS_LIST;
        Map<String, String> map = new HashMap<>();

        PostFormBuilder b = OkHttpUtils
                .post()
                .url(url)
                .addHeader("token", JalvorioApplication.getUserToken());
        b.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            MallAddressListBean bean = JSON.parseObject(response, MallAddressListBean.class);
                            if (bean.getCode() == 200) {
                                List<MallAddressListBean.DataBean> list = bean.getData();
                                if (null != list) {
                                    if (list.size() > 0) {
                                        MallAddressListBean.DataBean i = list.get(0);
                                        // Province, city, county and street are joined with no
                                        // separators. For example, "P", "C", "X" and "Addr 1" give
                                        // "PCXAddr 1".
                                        address_data = i.getProvince() + i.getCity() + i.getCounty() + i.getAddr();//地区
                                        addressid = i.getId();//地址id
                                        namephone = i.getName() + "   " + i.getMobile();
                                        getmrdz(i.getProvince(), i.getCity(),i.getProvince() + i.getCity() + i.getCounty() + i.getAddr());

                                    }
                                }
                            }
                        }
                    }
                });
    }
    /**
     * Writes the delivery label at once, then asks for shipping info for this goods and region.
     * This request goes to URL_BASE rather than URL_MALL_BASE and sends no token header. A null
     * response shows a read-error toast, and network errors are ignored.
     */
    private void getmrdz(String province,String city,String mrdz) {
        textSh.setText("配送至：" + mrdz);
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.DETAILBYGOODSID)
                .addParams("goodsId", request_id)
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
                            DetailByGoodsIdBean bean = JSON.parseObject(response.toString(), DetailByGoodsIdBean.class);
                            if (bean.code == 200) {
                                // The type of the first item picks the freight text: 1 shows free,
                                // 2 shows not delivered, 3 shows charged. Any other type leaves
                                // textFh unchanged, and an empty item list gets the free text.
                                if (bean.data.get(0).itemVoList.size() > 0){
                                    switch (bean.data.get(0).itemVoList.get(0).type){
                                        case 1:
                                            textFh.setText(bean.data.get(0).deliverAddress + "   |   快递：免运费");
                                            break;
                                        case 2:
                                            textFh.setText(bean.data.get(0).deliverAddress + "   |   快递：不配送");
                                            break;
                                        case 3:
                                            textFh.setText(bean.data.get(0).deliverAddress + "   |   快递：收费");
                                            break;
                                    }
                                } else {
                                    textFh.setText(bean.data.get(0).deliverAddress + "   |   快递：免运费");
                                }
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * Asks whether this goods is already collected. Only a code of 200 with data true changes the
     * icon, to the collected artwork; false leaves the icon from the layout.
     */
    private void process_collect(){

        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_CHECK_COLLECT;
        PostFormBuilder builder = OkHttpUtils.post();
        PostFormBuilder b  = builder.url(url);
        Map<String,String> map = new HashMap<>();
        map.put("goodId", String.valueOf(request_id));

        b.params(map);

        b.addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            HashMap<String,Object> dataMap = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>(){});
                            // Both casts unbox, so the reply must carry a numeric code and a
                            // boolean data field.
                            if ((int)dataMap.get("code") == 200) {
                                if ((boolean)dataMap.get("data")){
                                    mallDetailShareBtn.setImageResource(R.mipmap.sc_ysc);
                                }
                            }
                        }
                    }
                });
    }
    /**
     * One handler for every bound click. The branches assume detail_databean is set, except back,
     * address, cart, home and comments, which do not read it.
     */
    @OnClick({R.id.line_fh, R.id.line_xz, R.id.mall_detail_share_btn, R.id.mall_detail_server_btn, R.id.mall_detail_join,R.id.mall_detail_buy,
            R.id.line_bz,R.id.line_cs,R.id.mall_detail_collect_btn,R.id.mall_detail_car_btn,R.id.mall_detail_back_btn,R.id.mall_detail_to_home_btn,
            R.id.relat_shear,R.id.text_comment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_bz://保障
                // The services and parameter sheets open only when their list is non-null and
                // non-empty.
                if (detail_databean.services != null && detail_databean.services.size() > 0) { showbzDialog(); }
                break;
            case R.id.line_cs://参数
                if (detail_databean.parameter != null && detail_databean.parameter.size() > 0) { showcsDialog(); }
                break;
            case R.id.mall_detail_back_btn:
                finish();
                break;
            case R.id.line_fh://地址
                // Request code 100 is the one onActivityResult checks before it reads the chosen
                // address.
                startActivityForResult(new Intent(mcontext, ActivityMallAddress.class), 100);
                break;
            case R.id.mall_detail_join:
            case R.id.relat_shear://分享
                // Without sharePic, the poster uses the second image, at index 1, and the goods
                // name, and needs at least two images. With sharePic, it uses that picture and
                // shareTitle.
                if (AppUtils.toString(detail_databean.sharePic).isEmpty()){
                    if (detail_databean.images.size() > 1){
                        @SuppressLint("InflateParams") View view = View.inflate(mcontext, R.layout.shear_ms, null);
                        ImageView img = view.findViewById(R.id.img);
                        TextView price = view.findViewById(R.id.price);
                        TextView month = view.findViewById(R.id.month);
                        TextView day = view.findViewById(R.id.day);
                        TextView oldPrice = view.findViewById(R.id.old_price);
                        // endTime must be at least ten characters in "yyyy-MM-dd" shape:
                        // characters 5 to 6 give the month and 8 to 9 the day.
                        month.setText(detail_databean.seckillAct.endTime.substring(5,7));
                        day.setText(detail_databean.seckillAct.endTime.substring(8,10));
                        price.setText("￥" + detail_databean.salePrice);
                        oldPrice.setText("￥" + detail_databean.orgPrice);
                        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        // Glide delivers the bitmap asynchronously. The poster is rendered only
                        // after the image is set, so the shared bitmap includes it.
                        Glide.with(this).asBitmap().load(detail_databean.images.get(1).url).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                                img.setImageBitmap(resource);
                                Bitmap mBitmap = convertViewToBitmap(view);
                                ShareUtils.Share_Goods(request_id, mBitmap, detail_databean.name, AppUtils.toString(""),activityId,"1");
                            }
                            @Override
                            public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

                            }
                        });
                    } else {
                        Toast.makeText(mcontext, "无分享图，该商品暂不支持分享", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Same poster layout as the branch above, filled with sharePic and shareTitle
                    // instead of an image from the list and the goods name.
                    @SuppressLint("InflateParams") View view = View.inflate(mcontext, R.layout.shear_ms, null);
                    ImageView img = view.findViewById(R.id.img);
                    TextView price = view.findViewById(R.id.price);
                    TextView oldPrice = view.findViewById(R.id.old_price);
                    TextView month = view.findViewById(R.id.month);
                    TextView day = view.findViewById(R.id.day);

                    month.setText(detail_databean.seckillAct.endTime.substring(5,7));
                    day.setText(detail_databean.seckillAct.endTime.substring(8,10));
                    price.setText("￥" + detail_databean.salePrice);
                    oldPrice.setText("￥" + detail_databean.orgPrice);
                    oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    Glide.with(this).asBitmap().load(detail_databean.sharePic).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                            img.setImageBitmap(resource);
                            Bitmap mBitmap = convertViewToBitmap(view);
                            ShareUtils.Share_Goods(request_id, mBitmap, detail_databean.shareTitle, AppUtils.toString(""),activityId,"1");
                        }
                        @Override
                        public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {
                        }
                    });
                }
                break;
            case R.id.mall_detail_server_btn:
            case R.id.line_xz://选择
            case R.id.mall_detail_buy://购买
                // Login is checked first. If the detail has not loaded, shareDialog is still null
                // and the tap shows nothing.
                if (JalvorioApplication.checkLoginInfo()) {
                    if (shareDialog != null) {
                        shareDialog.show();
                    }
                } else {
                    AppUtils.ToastCustom(mcontext, "你尚未登录，请你登录后执行此操作!", 2);
                    startActivity(new Intent(mcontext, ActivityUserLogin.class));
                }
                break;
            case R.id.mall_detail_car_btn://购物车
                if (JalvorioApplication.checkLoginInfo()) {
                    startActivity(new Intent(mcontext, ActivityMallShopCartNew.class));
                } else {
                    startActivity(new Intent(mcontext, ActivityUserLogin.class));
                }
                break;
            case R.id.mall_detail_collect_btn://客服
                // Builds a new customer-service sheet on every tap, with phone, WeChat id and QR
                // code taken from the detail.
                BottomSheetDialog dialog = new BottomSheetDialog(this,R.style.BottomDialog);
                @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.mallgoods_kf, null);
                view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppUtils.toString(detail_databean.businessQRCode).isEmpty()){
                            Toast.makeText(mcontext, "该商家暂未设置客服二维码!", Toast.LENGTH_SHORT).show();
                        }else{
                            // With storage permission granted, the QR code is downloaded and saved
                            // to Pictures. Without it, only the permission request runs; a grant
                            // does not start the save, so the user must tap again.
                            if (PermissionsUtil.hasPermission(mcontext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                Glide.with(mcontext).asBitmap().load(detail_databean.businessQRCode).into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                                        saveImage(resource);
                                        Toast.makeText(mcontext, "图片保存成功", Toast.LENGTH_SHORT).show();
                                        dialog.dismiss();
                                    }
                                    @Override
                                    public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {
                                    }
                                });
                            } else {
                                PermissionsUtil.requestPermission((Activity) mcontext, new PermissionListener() {
                                    @Override
                                    public void permissionGranted(@NonNull String[] permission) {
                                        Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                                    }
                                    @Override
                                    public void permissionDenied(@NonNull String[] permission) {
                                        Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                                    }
                                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                        }
                    }
                });
                ImageView qr_img = view.findViewById(R.id.qrcode);
                TextView phone = view.findViewById(R.id.kf_dh);
                TextView wx = view.findViewById(R.id.kf_fz);
                // The trailing space is added to both labels, even when the value is empty.
                phone.setText(detail_databean.localCustomerServicePhone + " ");
                wx.setText(detail_databean.businessWechat+" ");
                phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty phone number makes the tap do nothing. Otherwise a confirm
                        // dialog leads to ACTION_DIAL, which opens the dialer with the number
                        // filled in but does not place the call.
                        if (!AppUtils.toString(detail_databean.localCustomerServicePhone).isEmpty()){
                            new CircleDialog.Builder(ActivityMallItemDetailNew2.this)
                                    .setText("是否拨打" + detail_databean.localCustomerServicePhone)
                                    .setPositive("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(Intent.ACTION_DIAL);
                                            Uri data = Uri.parse("tel:" + detail_databean.localCustomerServicePhone);
                                            intent.setData(data);
                                            startActivity(intent);
                                        }
                                    }).setNegative("取消", null)
                                    .show();
                        }
                    }
                });
                // Copies businessWechat, after AppUtils.toString, to the system clipboard and
                // toasts success.
                wx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //得到剪贴板管理器
                        ClipboardManager cmb = (ClipboardManager)mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴服，并显示一个toast消息
                        ClipData clip = ClipData.newPlainText("text", AppUtils.toString(detail_databean.businessWechat));
                        cmb.setPrimaryClip(clip);
                        // The copied text is also handed to JalvorioApplication.setCopyStr.
                        JalvorioApplication.setCopyStr(clip.getItemAt(0).getText().toString());
                        AppUtils.ToastCustom(mcontext, "复制成功!",1);
                    }
                });
                Glide.with(mcontext).asBitmap()
                        .load(detail_databean.businessQRCode)
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.load_pic_square))
                        .into(qr_img);
                // A long press saves the QR code under the same permission rules as the button,
                // then calls ShareUtils.openWeixinQRCode and closes the sheet.
                qr_img.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (AppUtils.toString(detail_databean.businessQRCode).isEmpty()){
                            Toast.makeText(mcontext, "该商家暂未设置客服二维码!", Toast.LENGTH_SHORT).show();
                        }else{
                            if (PermissionsUtil.hasPermission(mcontext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                Glide.with(mcontext).asBitmap().load(detail_databean.businessQRCode).into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                                        saveImage(resource);
                                        ShareUtils.openWeixinQRCode(mcontext);
                                        dialog.dismiss();
                                    }
                                    @Override
                                    public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {
                                    }
                                });
                            } else {
                                PermissionsUtil.requestPermission((Activity) mcontext, new PermissionListener() {
                                    @Override
                                    public void permissionGranted(@NonNull String[] permission) {
                                        Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                                    }
                                    @Override
                                    public void permissionDenied(@NonNull String[] permission) {
                                        Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                                    }
                                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                        }
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });
                dialog.setContentView(view);
                dialog.show();
                break;
            case R.id.mall_detail_share_btn: //收藏
                if (JalvorioApplication.checkLoginInfo()) {
                    // Only logged-in users reach the collect request; others are sent to the login
                    // screen.
                    request_mall_collect();
                } else {
                    AppUtils.ToastCustom(mcontext, "你尚未登录，请你登录后执行此操作!", 2);
                    startActivity(new Intent(mcontext, ActivityUserLogin.class));
                }
                break;
            case R.id.text_comment:
                // If the label still shows the "no reviews" text, which getCommentOrder never
                // replaces when the list is empty, the tap does nothing.
                if (textComment.getText().toString().equals("暂无评论")){
                    return;
                }
                Intent intent = new Intent(mcontext, CommentActivity.class);
                intent.putExtra("goodsid", request_id);
                startActivity(intent);
                break;
            case R.id.mall_detail_to_home_btn: //首页
                // Opens MainActivity, then finishes this screen so it is not left behind
                // MainActivity.
                startActivity(new Intent(mcontext, MainActivity.class));
                finish();
                break;
        }
    }
    /**
     * Writes the bitmap as a quality-100 JPEG into the public Pictures directory and then asks the
     * media scanner to index it. nextInt(10) gives 0 to 9, so names run JPEG_down0.jpg to
     * JPEG_down9.jpg and a repeated digit overwrites an earlier save. It returns the path, or null
     * when the directory could not be created.
     */
    private String saveImage(Bitmap image) {
        String savedImagePath = null;

        String imageFileName = "JPEG_down" + new Random().nextInt(10) + ".jpg";
        String storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + "";
        File dir = new File(storageDir);
        boolean ssr = true;
        if (!dir.exists()) {
            ssr = dir.mkdirs();
        }
        if (ssr) {
            File imageFile = new File(dir, imageFileName);
            savedImagePath = imageFile.getAbsolutePath();
            try {
                OutputStream fout = new FileOutputStream(imageFile);
                image.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                // A write exception is printed and swallowed, and the media scan below still runs
                // for the path.
                fout.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Add the image to the system gallery
            galleryAddPic(savedImagePath);
            Log.e("oouutt", "IMAGE SAVED");

        }
        return savedImagePath;
    }
    private void galleryAddPic(String imagePath) {
        // Broadcasting ACTION_MEDIA_SCANNER_SCAN_FILE with a file Uri asks the media scanner to
        // index the saved image so it appears in the gallery.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(imagePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        mcontext.sendBroadcast(mediaScanIntent);
    }
    /**
     * Renders a view that was never attached to a window. Measuring with UNSPECIFIED lets it take
     * its natural size, layout places it at the origin with that size, and the drawing cache then
     * holds the bitmap.
     */
    public static Bitmap convertViewToBitmap(View view){
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }
    /**
     * Posts the goods id to the collect endpoint behind the loading indicator. The msg is toasted
     * only on code 200, while the icon follows the boolean data field whatever the code: true
     * gives the collected art, false the uncollected art.
     */
    private void request_mall_collect(){
        startLoading("");
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_COLLECT;
        PostFormBuilder builder = OkHttpUtils.post();
        PostFormBuilder b  = builder.url(url);
        Map<String,String> map = new HashMap<>();
        map.put("goodId", detail_databean.id);
        map.put("sellerBusinessId", AppUtils.toString(""));
        b.params(map);

        b.addHeader("token", JalvorioApplication.getUserToken())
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
                            HashMap<String,Object> dataMap = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>(){});
                            if ((int)dataMap.get("code") == 200) {
                                AppUtils.ToastCustom(mcontext, String.valueOf(dataMap.get("msg")), 0);
                            }
                            if ((boolean)dataMap.get("data")){
                                mallDetailShareBtn.setImageResource(R.mipmap.sc_ysc);
                            }else{
                                mallDetailShareBtn.setImageResource(R.mipmap.sc_wsc);
                            }
                        }
                    }
                });
    }
    //查看参数
    private void showcsDialog() {
        // Lists one row per parameter: the name, then its children's names joined with commas.
        // Rows use the GoodsHolder type from ActivityMallItemDetailNew with its text1 and text2
        // views.
        BottomSheetDialog dialog = new BottomSheetDialog(this,R.style.BottomDialog);
        @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.mallgoods_bz, null);
        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        TextView textView = view.findViewById(R.id.title);
        textView.setText("产品参数");
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                View root = LayoutInflater.from(mcontext).inflate(R.layout.item_goodscs, viewGroup, false);
                return new ActivityMallItemDetailNew.GoodsHolder(root);
            }
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
                DetailMallItemBean.Data.Parameter data = detail_databean.parameter.get(position);
                ActivityMallItemDetailNew.GoodsHolder holder = (ActivityMallItemDetailNew.GoodsHolder) viewHolder;
                holder.text1.setText(data.name);

                String cs = "";
                // A null children list leaves the second column empty; otherwise names are joined,
                // for example "8GB,16GB".
                if(data.children != null){
                    for (int i = 0; i < data.children.size(); i++) {
                        if (cs.isEmpty()){
                            cs = data.children.get(i).name;
                        }else{
                            cs = cs + "," + data.children.get(i).name;
                        }
                    }
                }
                holder.text2.setText(cs);
            }

            @Override
            public int getItemCount() {
                return detail_databean.parameter == null ? 0 : detail_databean.parameter.size();
            }

        });
        dialog.setContentView(view);
        dialog.show();
    }
    //查看保障
    private void showbzDialog() {
        // Lists one row per service with its name and remk in the same holder type as
        // showcsDialog. The sheet's title keeps the layout text because this method never sets it.
        BottomSheetDialog dialog = new BottomSheetDialog(this,R.style.BottomDialog);
        @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.mallgoods_bz, null);
        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                View root = LayoutInflater.from(mcontext).inflate(R.layout.item_goodsservices, viewGroup, false);
                return new ActivityMallItemDetailNew.GoodsHolder(root);
            }
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
                DetailMallItemBean.Data.Services data = detail_databean.services.get(position);
                ActivityMallItemDetailNew.GoodsHolder holder = (ActivityMallItemDetailNew.GoodsHolder) viewHolder;
                holder.text1.setText(data.name);
                holder.text2.setText(data.remk);
            }
            @Override
            public int getItemCount() {
                return detail_databean.services == null ? 0 : detail_databean.services.size();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }
    /**
     * Handles the address picker started with request code 100. On RESULT_OK it takes the address
     * text, "name   phone", id, province and city from the result extras and reruns getmrdz, so
     * the delivery label and freight text follow the new address.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 & resultCode == RESULT_OK) {
            address_data = data.getStringExtra("ADDRESS");
            namephone = data.getStringExtra("NAME") + "   " + data.getStringExtra("PHONE");

            String province = data.getStringExtra("Province");
            String city = data.getStringExtra("City");
            addressid = data.getStringExtra("ADDRESSID");
            getmrdz(province, city,address_data);
        }
    }
    /**
     * Declared last but used from the start: process_img_data replaces both lists, and
     * process_viewpage and the page listener read them.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    ArrayList<String> strings = new ArrayList<>();
}
