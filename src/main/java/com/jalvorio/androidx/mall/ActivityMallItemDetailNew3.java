/*
 * Shows a group-buy product detail page with its gallery, description, comments, open group
 * records, coupon and spec picker. onCreate reads the goods id, activity id and seller id from the
 * intent and, when the goods id is non-null and the activity id is non-empty, starts three
 * independent POSTs: the detail, two comments and the group records. The detail response is stored
 * in detail_databean, which process_data, initDialog and the click handlers read. process_data
 * then requests the collect state and the address list, and the address chains into the shipping
 * lookup. The spec sheet keeps its selection in selectSku, selectSku1, Index, num and type, and
 * the buy, cart, quantity and image handlers match Index against each SKU's skuItemIndex.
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
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.DisplayMetrics;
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

import androidx.annotation.Dimension;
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
import com.jalvorio.androidx.bean.CollageRecordDetailBean;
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

/**
 * mcontext, startLoading and stopLoading are used here without being declared in this class, so
 * they come from BaseActivity. Almost every response handler writes straight into views, so this
 * activity is both the network client and the view controller for the page.
 */
public class ActivityMallItemDetailNew3 extends BaseActivity {
    @BindView(R.id.mall_detail_to_home_btn)
    RelativeLayout mallDetailToHomeBtn;
    @BindView(R.id.mall_detail_server_btn)
    RelativeLayout mallDetailServerBtn;
    @BindView(R.id.mall_detail_back_btn)
    ImageView mallDetailBackBtn;
    @BindView(R.id.mall_detail_share_btn)
    ImageView mallDetailShareBtn;
    @BindView(R.id.mall_detail_car_btn)
    ImageView mallDetailCarBtn;
    @BindView(R.id.mall_detail_join_text)
    TextView mallDetailJoinText;
    @BindView(R.id.xj)
    TextView xj;
    @BindView(R.id.yj)
    TextView yj;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.mall_detail_viewpager)
    ViewPager viewPager;
    @BindView(R.id.mall_viewpager_page)
    TextView viewpager_page;
    @BindView(R.id.mall_re_viewpager_parent)
    RelativeLayout mallReViewpagerParent;
    /**
     * Clicking this sets type to "1" before the spec sheet opens. The sheet then shows salePrice
     * and orders through ActivityMallSubmitOrderNew.
     */
    @BindView(R.id.mall_detail_join)
    LinearLayout mallDetailJoin;//参与活动
    /**
     * Clicking this, or line_xz, sets type to "2". The sheet then shows collagePrice and orders
     * through ActivityMallSubmitOrderNew2.
     */
    @BindView(R.id.mall_detail_buy)
    LinearLayout mallDetailBuy;
    /**
     * Renders detail_databean.description as HTML. process_webview only sets it up when the
     * description is non-null.
     */
    @BindView(R.id.detail_webview)
    WebView detail_webview;
    @BindView(R.id.mall_detail_collect_btn)
    RelativeLayout mallDetailCollectBtn;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.mall_ivdw1)
    ImageView mallIvdw1;
    @BindView(R.id.mall_ivdw2)
    ImageView mallIvdw2;
    @BindView(R.id.mall_ivdw3)
    ImageView mallIvdw3;
    @BindView(R.id.mall_tvdw2)
    TextView mallTvdw2;

    /**
     * Goods id from the "MALLITEMID" extra. It is sent as goodId or goodsId to the detail,
     * comment, collect-check and shipping requests, and is passed on to sharing and
     * CommentActivity. Nothing loads when it is null.
     */
    String request_id;
    /**
     * Activity id from the intent. It is sent as collageGoodsId for the group list, as activityId
     * for the detail, and as actId to the group order screen. When it is empty, onCreate skips
     * every request.
     */
    private String activityId;
    /**
     * Seller id from the intent. It may be absent, so every use wraps it in AppUtils.toString
     * before sending it.
     */
    private String sellerBusinessId;

    /**
     * Shown delivery address. It starts empty and is filled from the first entry of the address
     * list or from the address picker's result. It is forwarded to both order screens, so an order
     * opened before the address response arrives gets an empty string.
     */
    private String address_data = "";
    /**
     * Id of the chosen address. It is written together with address_data and namephone and is sent
     * as addressId or addressid to the order screens.
     */
    private String addressid = "";
    /**
     * Receiver name and mobile joined by three spaces. requestAddressListData and onActivityResult
     * both build it in the same format.
     */
    private String namephone = "";

    //参与活动
    @BindView(R.id.line_tag)
    LinearLayout lineTag;
    @BindView(R.id.line_hd)
    LinearLayout lineHd;
    @BindView(R.id.line_fh)
    LinearLayout lineFh;
    @BindView(R.id.line_bz)
    LinearLayout lineBz;
    @BindView(R.id.line_cs)
    LinearLayout lineCs;
    @BindView(R.id.text_sh)
    TextView textSh;
    @BindView(R.id.text_hd)
    TextView textHd;
    @BindView(R.id.text_fh)
    TextView textFh;
    @BindView(R.id.text_bz)
    TextView textBz;
    @BindView(R.id.text_cs)
    TextView textCs;

    //评论
    @BindView(R.id.line_lznl)
    LinearLayout line_lznl;
    @BindView(R.id.tvUpvalue)
    TextView tvUpvalue;
    @BindView(R.id.text_xz)
    TextView textXz;
    @BindView(R.id.line_xz)
    LinearLayout lineXz;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.text_comment)
    TextView textComment;

    //拼单记录
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;


    /**
     * Gallery pages, rebuilt by process_img_data. strings gets one empty entry per fragment, so
     * both lists passed to CommPagerAdapter2 stay the same length.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    ArrayList<String> strings = new ArrayList<>();
    /**
     * Null until the detail request returns code 200. The share, customer-service, collect,
     * parameter and service handlers check it before reading it.
     */
    DetailMallItemBean.Data detail_databean;
    /**
     * Holds the spec and quantity sheet built by initDialog, not a share sheet. It stays null
     * until the detail loads, so the buy and join handlers check it before calling show().
     */
    BottomSheetDialog shareDialog;


    //加入购物车
    private TextView je;
    /**
     * je, kc, img, btn_gg and line_buy are views inside the spec sheet. initDialog assigns them,
     * and the label click handlers in buildLabel and buildLabel1 update them after a selection.
     */
    private TextView kc;
    private RoundedImageView img;
    private Button btn_gg;
    private LinearLayout line_buy;

    /**
     * Nothing is requested when either id is missing; the page then stays empty and
     * detail_databean stays null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_item_detail_new3);
        ButterKnife.bind(this);
        // The intent extras are read once here; later requests reuse the stored fields.
        request_id = getIntent().getStringExtra("MALLITEMID");
        activityId = getIntent().getStringExtra("activityId");
        sellerBusinessId = getIntent().getStringExtra("sellerBusinessId");

        // A null goods id, or an activity id that AppUtils.toString turns into an empty string,
        // only shows a toast. The activity is not finished.
        if ((request_id == null) || (AppUtils.toString(activityId).isEmpty())) {
            Toast.makeText(mcontext, "活动已下架", Toast.LENGTH_SHORT).show();
        } else {
            // The three requests run independently and their responses may arrive in any order.
            // None of them reads another's result.
            initdata();
            getCommentOrder();
            collageRecordDetail();
        }
    }


    //拼团列表
    private void collageRecordDetail() {

        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.COLLAGERECORDLIST)
                .addParams("collageGoodsId", activityId)
                .addParams("current", "1")
                .addParams("size", "20")
                .addParams("memberId", JalvorioApplication.getUserId_2())
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    // Failures are ignored, so recyclerView1 keeps whatever adapter it already
                    // had, or none.
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    //请求成功后
                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {

                            // The whole body is parsed into CollageRecordDetailBean. Only code 200
                            // builds a list; other codes leave recyclerView1 unchanged.
                            CollageRecordDetailBean cb = JSON.parseObject(response.toString(), CollageRecordDetailBean.class);
                            if (cb.code == 200) {

                                // The anonymous adapter below captures this list. Each reload
                                // creates a new list and a new adapter instead of updating the old
                                // ones.
                                List<CollageRecordDetailBean.Data.Records> records = cb.data.records;

                                recyclerView1.setVerticalScrollBarEnabled(false);
                                recyclerView1.setHasFixedSize(true);
                                recyclerView1.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_collagerecord, parent, false);
                                        return new GoodsHolder(view);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

                                        // Rows are bound straight from the captured records by
                                        // position.
                                        CollageRecordDetailBean.Data.Records comment = records.get(position);
                                        GoodsHolder myholder = (GoodsHolder) holder;
                                        RequestOptions requestOptions = new RequestOptions()
                                                .placeholder(R.mipmap.load_pic_square);//这里占位图用的drawable中的图片

                                        Glide.with(mcontext)
                                                .asBitmap()
                                                .load(comment.avatarUrl)
                                                .apply(requestOptions)
                                                .into(myholder.img);

                                        myholder.name.setText(comment.createName);
                                        // surplusJoinNum is shown with "人" appended, for example 2
                                        // becomes "2人".
                                        myholder.num.setText(comment.surplusJoinNum + "人");

                                        // Joining an existing group goes to
                                        // ActivityMallSubmitOrderNew2 with this row's id as
                                        // collageId. The buy button in the spec sheet uses the
                                        // same screen with an empty collageId.
                                        myholder.btn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(mcontext, ActivityMallSubmitOrderNew2.class);
                                                intent.putExtra("address", address_data);
                                                intent.putExtra("addressId", addressid);
                                                intent.putExtra("namephone", namephone);
                                                intent.putExtra("actId", activityId);
                                                // num is the activity-wide quantity as it stands
                                                // when the button is tapped, not when the row was
                                                // bound.
                                                intent.putExtra("num", num);
                                                intent.putExtra("collageId", comment.id);
                                                startActivity(intent);
                                            }
                                        });


                                        // ts is treated as seconds and multiplied by 1000L in long
                                        // arithmetic before the timer starts. The timer ticks once
                                        // per second and starts on every bind of the row.
                                        new CountDownTimer(comment.ts * 1000L, 1000) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {

                                                // The remaining time is reduced modulo one day, so
                                                // whole days are dropped. Example: 90061000 ms (1
                                                // day, 1 h, 1 min, 1 s) becomes 3661000 ms, which
                                                // gives hour 1, minute 1 and second 1, shown as
                                                // "01:01:01".
                                                long dayTime = millisUntilFinished;
                                                dayTime = (dayTime % (1000 * 60 * 60 * 24));
                                                //小时差
                                                long hourTime = dayTime / (1000 * 60 * 60);
                                                //分钟时差
                                                long minuteTime = (dayTime - hourTime * 1000 * 60 * 60) / (1000 * 60);
                                                //秒时差
                                                long secondTime = (dayTime - hourTime * 1000 * 60 * 60 - minuteTime * 1000 * 60) / 1000;

                                                // Each part is zero-padded to two digits with %02d,
                                                // so 5 seconds shows as "05".
                                                myholder.time.setText("距结束：" + String.format("%02d", hourTime) + ":" + String.format("%02d", minuteTime) + ":" + String.format("%02d", secondTime));

                                            }

                                            @Override
                                            public void onFinish() {
                                                // When the countdown ends, the whole group list is
                                                // requested again instead of removing only this row.
                                                this.cancel();
                                                collageRecordDetail();
                                            }
                                        }.start();

                                    }

                                    @Override
                                    public int getItemCount() {
                                        // With a null list the adapter reports zero rows instead
                                        // of throwing.
                                        return records != null ? records.size() : 0;
                                    }
                                });


                            }

                        }

                    }
                });
    }

    /**
     * Purchase quantity shared by the spec sheet, the group rows and the order screens. It starts
     * at 1. The minus button stops at 1; the plus button has no limit in this code.
     */
    int num = 1;

    /**
     * Requests page 1 of this goods' comments with two per page, sortNum 2 and state -1, then
     * shows them in recyclerView. The adapter also caps its row count at 2.
     */
    private void getCommentOrder() {

        Map<String, String> params = new HashMap<>();
        params.put("current", "1");
        params.put("size", "2");
        params.put("sortNum", "2");
        params.put("state", "-1");
        params.put("goodId", String.valueOf(request_id));

        PostFormBuilder builder = OkHttpUtils.post()
                .url(CommConfig.URL_MALL_BASE + CommConfig.GETCOMMENT);
        builder.params(params);
        builder.addHeader("token", JalvorioApplication.getUserToken());
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A network failure only shows a toast; textComment keeps its layout text.
                        Toast.makeText(mcontext, "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();


                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // A body with a code other than 200 shows the error toast in the else
                        // branch below.
                        getCommentOrderbean cb = JSON.parseObject(response.toString(), getCommentOrderbean.class);
                        if (cb.code == 200) {
                            List<getCommentOrderbean.Data.Records> records = cb.data.records;
                            if (records != null) {
                                // The count text changes only when at least one comment came back.
                                // With an empty list the layout's default text stays, and the
                                // text_comment click handler compares against that text to decide
                                // whether to open CommentActivity.
                                if (records.size() > 0) {
                                    textComment.setText(cb.data.total + "条评论");
                                }

                                recyclerView.setVerticalScrollBarEnabled(false);
                                recyclerView.setHasFixedSize(true);
                                recyclerView.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_comment, parent, false);
                                        return new MyHolder(view);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

                                        // Each bound row fills its name, time, text, SKU name,
                                        // avatar, stars and up to three pictures from one comment
                                        // record.
                                        MyHolder myholder = (MyHolder) holder;
                                        getCommentOrderbean.Data.Records comment = records.get(position);

                                        myholder.name.setText(comment.nickname);
                                        myholder.time.setText(comment.createTime);
                                        myholder.title.setText(comment.cnts);
                                        myholder.tag.setText(comment.skuName);

                                        RequestOptions requestOptions = new RequestOptions()
                                                .placeholder(R.mipmap.load_pic_square);//这里占位图用的drawable中的图片
                                        Glide.with(mcontext).asBitmap().load(comment.avatar).apply(requestOptions).into(myholder.img);


                                        //添加星星
                                        myholder.line.removeAllViews();
                                        // One star image is added per unit of comment.start; 0 or
                                        // less adds none.
                                        for (int i = 0; i < comment.start; i++) {
                                            ImageView imageView = new ImageView(mcontext);
                                            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.comment_start));
                                            imageView.setPadding(0, 0, 5, 0);
                                            myholder.line.addView(imageView);
                                        }

                                        //添加图片
                                        if (comment.pictures != null) {
                                            if (!comment.pictures.isEmpty()) {

                                                myholder.line_img.setVisibility(View.VISIBLE);
                                                // A value with commas is split into pieces. Pieces 0
                                                // and 1 go to img1 and img2 in the first switch,
                                                // piece 2 goes to img3 in the second switch, and
                                                // pieces from index 3 on match no case and are not
                                                // shown. Example: "a.jpg,b.mp4" fills img1 and img2,
                                                // and tapping img2 opens VideoActivity.
                                                if (comment.pictures.contains(",")) {
                                                    String[] split = comment.pictures.split(",");
                                                    for (int i = 0; i < split.length; i++) {
                                                        switch (i) {
                                                            case 0:
                                                                Glide.with(mcontext).asBitmap().load(split[i]).apply(requestOptions).into(myholder.img1);
                                                                // The loop index is copied into a local so the click
                                                                // listener can capture it.
                                                                int index = i;
                                                                myholder.img1.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {

                                                                        // A piece ending in ".mp4" opens VideoActivity with
                                                                        // an empty id; anything else is shown through
                                                                        // AppUtils.show_dialog.
                                                                        if (split[index].endsWith(".mp4")) {
                                                                            Intent intent = new Intent(mcontext, VideoActivity.class);
                                                                            intent.putExtra("url", split[index]);
                                                                            intent.putExtra("id", "");
                                                                            startActivity(intent);
                                                                        } else {
                                                                            AppUtils.show_dialog(mcontext, split[index]);
                                                                        }

                                                                    }
                                                                });
                                                                break;
                                                            case 1:
                                                                Glide.with(mcontext).asBitmap().load(split[i]).apply(requestOptions).into(myholder.img2);
                                                                int index2 = i;
                                                                myholder.img2.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        if (split[index2].endsWith(".mp4")) {
                                                                            Intent intent = new Intent(mcontext, VideoActivity.class);
                                                                            intent.putExtra("url", split[index2]);
                                                                            intent.putExtra("id", "");
                                                                            startActivity(intent);
                                                                        } else {
                                                                            AppUtils.show_dialog(mcontext, split[index2]);
                                                                        }

                                                                    }
                                                                });
                                                                break;
                                                        }
                                                        switch (i) {
                                                            case 2:
                                                                Glide.with(mcontext).asBitmap().load(split[i]).apply(requestOptions).into(myholder.img3);
                                                                int index3 = i;
                                                                myholder.img3.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        if (split[index3].endsWith(".mp4")) {
                                                                            Intent intent = new Intent(mcontext, VideoActivity.class);
                                                                            intent.putExtra("url", split[index3]);
                                                                            intent.putExtra("id", "");
                                                                            startActivity(intent);
                                                                        } else {
                                                                            AppUtils.show_dialog(mcontext, split[index3]);
                                                                        }

                                                                    }
                                                                });

                                                                break;
                                                        }

                                                    }
                                                } else {

                                                    // Without a comma the whole string is one picture
                                                    // and goes to img1, with the same ".mp4" check on
                                                    // tap.
                                                    Glide.with(mcontext).asBitmap().load(comment.pictures).apply(requestOptions).into(myholder.img1);

                                                    myholder.img1.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {

                                                            if (comment.pictures.endsWith(".mp4")) {
                                                                Intent intent = new Intent(mcontext, VideoActivity.class);
                                                                intent.putExtra("url", comment.pictures);
                                                                intent.putExtra("id", "");
                                                                startActivity(intent);
                                                            } else {
                                                                AppUtils.show_dialog(mcontext, comment.pictures);
                                                            }

                                                        }
                                                    });
                                                }
                                            }
                                        }

                                    }

                                    @Override
                                    public int getItemCount() {
                                        // The count is capped at 2 even when the server returns
                                        // more records, so this block shows at most two comments.
                                        if (records.size() > 2) {
                                            return 2;

                                        } else {
                                            return records != null ? records.size() : 0;
                                        }
                                    }

                                    // Holder for the item_comment row: the avatar, three picture
                                    // slots, the line_img container for pictures and the line
                                    // container for stars.
                                    class MyHolder extends RecyclerView.ViewHolder {

                                        public TextView name;
                                        public TextView time;
                                        public TextView title;
                                        public RoundedImageView img;
                                        public RoundedImageView img1;
                                        public RoundedImageView img2;
                                        public RoundedImageView img3;
                                        public LinearLayout line_img;
                                        public LinearLayout line;
                                        public TextView tag;

                                        public MyHolder(View v) {
                                            super(v);
                                            name = v.findViewById(R.id.name);
                                            time = v.findViewById(R.id.time);
                                            title = v.findViewById(R.id.title);
                                            tag = v.findViewById(R.id.tag);
                                            img = v.findViewById(R.id.img);
                                            img1 = v.findViewById(R.id.img1);
                                            img2 = v.findViewById(R.id.img2);
                                            img3 = v.findViewById(R.id.img3);
                                            line = v.findViewById(R.id.line);
                                            line_img = v.findViewById(R.id.line_img);
                                        }
                                    }
                                });
                            }


                        } else {
                            // Reached when the comment response's code is not 200.
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }

                    }
                });


    }

    /**
     * Loads the goods detail for request_id and activityId with lb set to 2, and shows the loading
     * indicator until a response or failure arrives. getCoupon calls it again after a successful
     * claim, which rebuilds the gallery, the text views and the spec sheet from the fresh data.
     */
    private void initdata() {


        startLoading("");
        Map<String, String> params = new HashMap<>();
        params.put("goodId", String.valueOf(request_id));
        params.put("activityId", String.valueOf(activityId));
        params.put("lb", "2");

        PostFormBuilder builder = OkHttpUtils.post()
                .url(CommConfig.URL_MALL_BASE + CommConfig.MALL_DETAIL_POST);
        builder.addHeader("token", JalvorioApplication.getUserToken());
        builder.params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // stopLoading runs on both the failure and success paths, so the indicator
                        // is dismissed whichever way the request ends.
                        stopLoading();
                        Toast.makeText(mcontext, "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();

                    }

                    //请求成功后
                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();

                        DetailMallItemBean cb = JSON.parseObject(response.toString(), DetailMallItemBean.class);
                        if (cb.code == 200) {

                            // The field is assigned before process_data and initDialog because
                            // both read detail_databean rather than taking it as a parameter.
                            detail_databean = cb.data;
                            process_data();
                            // initDialog must run after the detail is stored. It replaces
                            // shareDialog, so a reload through getCoupon rebuilds the spec sheet.
                            initDialog();

                            // The coupon row appears only when the detail includes a coupon.
                            // Without one, the row keeps its layout visibility.
                            if (detail_databean.coupon != null) {
                                lineCoupon.setVisibility(View.VISIBLE);
                                couponJe.setText(detail_databean.coupon.deductPrice + "");
                                // The tip joins usePrice and deductPrice, for example usePrice 100
                                // and deductPrice 10 give "满100减10".
                                couponTip.setText("满" + detail_databean.coupon.usePrice + "减" + detail_databean.coupon.deductPrice);
                                couponTime.setText(detail_databean.coupon.startDate + "-" + detail_databean.coupon.endDate);


                                //是否已领取
                                if (detail_databean.coupon.isCollected.equals("0")) {
                                    couponImg.setImageDrawable(getResources().getDrawable(R.mipmap.mall_coupon0));
                                    couponImg.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // Claims by coupon id. A successful claim reloads the
                                            // detail, which redraws this row.
                                            getCoupon(detail_databean.coupon.id);

                                        }
                                    });
                                } else {
                                    couponImg.setImageDrawable(getResources().getDrawable(R.mipmap.mall_coupon1));
                                }


                            }

                        } else {
                            Toast.makeText(mcontext, cb.msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //领取优惠券
    private void getCoupon(String id) {

        String url_update_config = CommConfig.URL_MALL_BASE + CommConfig.MALL_COUPON_GET;
        Map<String, String> params = new HashMap<>();

        params.put("id", id);
        params.put("userId", JalvorioApplication.getUserId_2());


        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url_update_config);
        postFormBuilder.params(params).addHeader("token", JalvorioApplication.getUserToken());

        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String response, int i) {
                if (response != null) {
                    // The body is parsed to a JSONObject, turned back into a string and parsed
                    // again into a HashMap. The int cast below expects fastjson to return code as
                    // an Integer.
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                    String s = String.valueOf(jsonObject);
                    HashMap<String, Object> map = JSON.parseObject(s, new TypeReference<HashMap<String, Object>>() {
                    });
                    int code = (int) map.get("code");

                    if (code == 200) {
                        Toast.makeText(mcontext, "优惠券领取成功!", Toast.LENGTH_LONG).show();
                        initdata();
                    } else {
                        // A failure toast includes the server message when one is present, and a
                        // generic text otherwise.
                        if (map.get("msg") != null) {
                            Toast.makeText(mcontext, "优惠券领取失败," + map.get("msg"), Toast.LENGTH_LONG).show();

                        } else {
                            Toast.makeText(mcontext, "优惠券领取失败！", Toast.LENGTH_LONG).show();

                        }
                    }

                }
            }
        });
    }

    @BindView(R.id.xl)
    TextView xl;
    @BindView(R.id.img_sy)
    ImageView imgSy;
    @BindView(R.id.coupon_je)
    TextView couponJe;
    @BindView(R.id.coupon_img)
    ImageView couponImg;
    @BindView(R.id.coupon_tip)
    TextView couponTip;
    @BindView(R.id.coupon_time)
    TextView couponTime;
    @BindView(R.id.line_coupon)
    LinearLayout lineCoupon;

    /**
     * Fills the page from detail_databean: the gallery and description first, then prices, tags,
     * sales count, services, parameters, share avatars and commission. It finishes by starting the
     * collect-state and address requests, so both run once per successful detail load.
     */
    private void process_data() {

        process_img_data();


        // xj shows the group price from collageGoods, not salePrice.
        xj.setText(detail_databean.collageGoods.collagePrice + "");

        // Tags show both in the tag text and in textHd, and make lineTag visible. Empty tags leave
        // lineTag as the layout sets it.
        if (!AppUtils.toString(detail_databean.tags).isEmpty()) {
            lineTag.setVisibility(View.VISIBLE);
            tag.setText(detail_databean.tags);
            textHd.setText(detail_databean.tags);
        }


        // salePrice is rounded up and then formatted with no trailing zeros. Example: 12.3 becomes
        // 13.0 and then "13"; 12.0 gives "12".
        DecimalFormat df1 = new DecimalFormat("######.##");
        tvUpvalue.setText(AppUtils.toString(df1.format(Math.ceil(detail_databean.salePrice)) + "粒子能量"));
        // goodsType 2 hides the whole line that shows this value.
        if (detail_databean.goodsType == 2) {
            line_lznl.setVisibility(View.GONE);
        }
        // The yj text is set first and then hidden when orgPrice is empty, so an empty price does
        // not show a bare label.
        yj.setText("原价 ¥" + detail_databean.orgPrice);
        if (AppUtils.toString(detail_databean.orgPrice).isEmpty()) {
            yj.setVisibility(View.GONE);

        } else {
            yj.setVisibility(View.VISIBLE);
        }
        title.setText(detail_databean.name);
        xl.setText("已售：" + detail_databean.saleNum);
        // Service names are joined with commas: names A, B and C give "A,B,C", and a null or empty
        // list leaves textBz empty.
        String bz = "";
        if (detail_databean.services != null) {
            for (int i = 0; i < detail_databean.services.size(); i++) {
                if (bz.isEmpty()) {
                    bz = detail_databean.services.get(i).name;
                } else {
                    bz = bz + "," + detail_databean.services.get(i).name;
                }
            }
        }

        textBz.setText(bz);
        // Parameter names are joined the same way. textCs is updated only when the list is
        // non-null.
        if (detail_databean.parameter != null) {
            String bz2 = "";
            for (int i = 0; i < detail_databean.parameter.size(); i++) {
                if (bz2.isEmpty()) {
                    bz2 = detail_databean.parameter.get(i).name;
                } else {
                    bz2 = bz2 + "," + detail_databean.parameter.get(i).name;
                }
            }
            textCs.setText(bz2);
        }

        //添加6个头像
        for (int i = 0; i < detail_databean.shareAvatarList.size(); i++) {

            // Only the first six entries have image views; indexes from 6 on match no case. With
            // fewer than six avatars, the remaining views keep whatever they already showed.
            switch (i) {
                case 0:
                    Glide.with(mcontext).asBitmap().load(detail_databean.shareAvatarList.get(i))
                            .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(tximg1);
                    break;
                case 1:
                    Glide.with(mcontext).asBitmap().load(detail_databean.shareAvatarList.get(i))
                            .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(tximg2);
                    break;
                case 2:
                    Glide.with(mcontext).asBitmap().load(detail_databean.shareAvatarList.get(i))
                            .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(tximg3);
                    break;

                case 3:
                    Glide.with(mcontext).asBitmap().load(detail_databean.shareAvatarList.get(i))
                            .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(tximg4);
                    break;
                case 4:
                    Glide.with(mcontext).asBitmap().load(detail_databean.shareAvatarList.get(i))
                            .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(tximg5);
                    break;
                case 5:
                    Glide.with(mcontext).asBitmap().load(detail_databean.shareAvatarList.get(i))
                            .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(tximg6);
                    break;
            }
        }

        // shareNum is concatenated with "" so that a numeric value can be passed to setText as
        // text.
        shearNum.setText(detail_databean.shareNum+"");
        shareCommission.setText("  赚¥"+detail_databean.shareMaxCommission);
        // A commission of exactly "0" hides the commission text. shareMaxCommission must be
        // non-null because equals is called on it.
        if (detail_databean.shareMaxCommission.equals("0")) {
            shareCommission.setVisibility(View.GONE);

        }
        //是否收藏
        process_collect();
        // Both the collect check and the address request depend on the detail having loaded.
        requestAddressListData();
    }

    @BindView(R.id.relat_shear)
    RelativeLayout relatShear;
    @BindView(R.id.shear_num)
    TextView shearNum;
    @BindView(R.id.shareCommission)
    TextView shareCommission;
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

    /**
     * Requests the user's address list with only the token header. The first entry is used as the
     * default address: it fills address_data, addressid and namephone and triggers the shipping
     * lookup. An empty list or a non-200 code leaves all three fields empty.
     */
    private void requestAddressListData() {


        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_ADDRESS_LIST;
        Map<String, String> params = new HashMap<>();


        OkHttpUtils.post().url(url)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            MallAddressListBean bean = JSON.parseObject(response, MallAddressListBean.class);
                            if (bean.getCode() == 200) {
                                List<MallAddressListBean.DataBean> data = bean.getData();
                                if (data != null && data.size() > 0) {
                                    MallAddressListBean.DataBean dataBean = data.get(0);
                                    // The parts are joined with no separator, so province, city,
                                    // county and street run together as one string.
                                    address_data = dataBean.getProvince() + dataBean.getCity() + dataBean.getCounty() + dataBean.getAddr();
                                    addressid = dataBean.getId();
                                    // The same name, three spaces and mobile format is produced in
                                    // onActivityResult.
                                    namephone = dataBean.getName() + "   " + dataBean.getMobile();

                                    //获取默认地址
                                    getmrdz(dataBean.getProvince(), dataBean.getCity(), dataBean.getProvince() + dataBean.getCity() + dataBean.getCounty() + dataBean.getAddr());
                                }
                            }
                        }


                    }
                });
    }

    /**
     * 发货地
     */
    private void getmrdz(String province, String city, String address) {
        // The delivery address is shown at once. The shipping text in textFh is filled later from
        // the response to the request below.
        textSh.setText("配送至：" + address);

        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.DETAILBYGOODSID)
                .addParams("goodsId", request_id)
                .addParams("province", province)
                .addParams("city", city)
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    //请求成功后
                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {

                            DetailByGoodsIdBean cb = JSON.parseObject(response.toString(), DetailByGoodsIdBean.class);
                            // Only the first entry of data and the first entry of its itemVoList
                            // are read. Type 1 shows free shipping, 2 no delivery and 3 charged
                            // shipping; any other type leaves textFh unchanged. An empty
                            // itemVoList is shown as free shipping.
                            if (cb.code == 200 && !cb.data.isEmpty()) {
                                if (cb.data.get(0).itemVoList.size() > 0) {
                                    switch (cb.data.get(0).itemVoList.get(0).type) {
                                        case 1:
                                            textFh.setText(cb.data.get(0).deliverAddress + "   |   快递：免运费");
                                            break;
                                        case 2:
                                            textFh.setText(cb.data.get(0).deliverAddress + "   |   快递：不配送");
                                            break;
                                        case 3:
                                            textFh.setText(cb.data.get(0).deliverAddress + "   |   快递：收费");
                                            break;
                                    }


                                } else {
                                    textFh.setText(cb.data.get(0).deliverAddress + "   |   快递：免运费");
                                }

                            }

                        } else {
                            // This toast appears only for a null response; a non-200 code or empty
                            // data leaves textFh as it was.
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }


                    }
                });
    }

    /**
     * Asks whether request_id is in the user's collection. The collect state is drawn on
     * mallDetailShareBtn, so this method only switches that icon to sc_ysc when data is true and
     * never switches it back.
     */
    private void process_collect() {

        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_CHECK_COLLECT;
        Map<String, String> params = new HashMap<>();

        params.put("goodId", String.valueOf(request_id));

        PostFormBuilder builder = OkHttpUtils.post()
                .url(url);
        builder.params(params);
        builder.addHeader("token", JalvorioApplication.getUserToken());
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (response != null) {
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                            String s = String.valueOf(jsonObject);
                            HashMap<String, Object> map = JSON.parseObject(s, new TypeReference<HashMap<String, Object>>() {
                            });
                            int code = (int) map.get("code");
                            if (code == 200) {
                                // The cast expects data to be a Boolean; request_mall_collect
                                // checks data for null before the same cast.
                                if ((boolean) map.get("data")) {
                                    mallDetailShareBtn.setImageResource(R.mipmap.sc_ysc);

                                }
                            }
                        }
                    }
                });

    }


    /**
     * Both lists are cleared first because this method runs again on every detail reload; without
     * it, each reload would append duplicate pages. A video, when present, becomes page 0,
     * followed by one image page per URL. Example: a video and three images give four pages.
     */
    private void process_img_data() {
        fragments.clear();
        strings.clear();

        if (detail_databean.videoUrl != null && !detail_databean.videoUrl.isEmpty()) {
            fragments.add(new FragmentVideo(detail_databean.videoUrl, 0));
            strings.add("");
        }

        if (detail_databean.images.size() > 0) {
            for (int i = 0; i < detail_databean.images.size(); i++) {
                fragments.add(new FragmentImg(detail_databean.images.get(i).url));
                strings.add("");
            }

        }


        // The pager gets its adapter only after both lists are complete. The description page is
        // separate and only loads when description is non-null.
        process_viewpage();
        //再添加富文本
        if (detail_databean.description != null) {
            process_webview();
        }

    }

    /**
     * Enables JavaScript and fit-to-width settings, then loads the description as inline HTML.
     * Links stay inside this WebView, and loading stops when an SSL certificate check fails.
     */
    private void process_webview() {
        WebSettings settings = detail_webview.getSettings();
        settings.setLoadWithOverviewMode(true);                 //设置此属性，可任意比例缩放。大视图模式
        settings.setJavaScriptEnabled(true);                    //支持JavaScript
        settings.setUseWideViewPort(true);                      //将图片调整到适合webview


        detail_webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();   //证书校验失败时不加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String request) {
                return false;   //在当前WebView中加载
            }
        });

        // Paragraph tags are removed rather than converted, so "<p>a</p><p>b</p>" becomes "ab" and
        // the paragraph breaks are lost. The wrapper adds a device-width viewport and CSS that
        // caps images and the body at 100% width with auto height.
        String newString = detail_databean.description.replace("<p>", "").replace("</p>", "");
        String s = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" /><style>img{max-width:100% !important;height:auto !important;}</style><style>body{max-width:100% !important;}</style></head><body>" + newString + "</body></html>";

        // With a null base URL, the page has no origin of its own, and relative links in the
        // description have nothing to resolve against.
        detail_webview.loadDataWithBaseURL(null, s, "text/html", "UTF-8", null);

    }

    /**
     * Installs a new CommPagerAdapter2 over the current lists and keeps one page on each side
     * alive. The "current/total" counter appears only when there is more than one page.
     */
    private void process_viewpage() {
        CommPagerAdapter2 adapter = new CommPagerAdapter2(getSupportFragmentManager(), fragments, strings);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        if (fragments.size() > 1) {
            // The counter starts at page 1 because a newly set adapter shows position 0.
            viewpager_page.setText("1/" + fragments.size());
            //Viewpage的滑动监听，用来更新页码
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // position is zero-based, so selecting position 2 out of four pages shows
                    // "3/4".
                    viewpager_page.setText(String.valueOf(position + 1) + "/" + fragments.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            // With one page or none, the counter is hidden.
            viewpager_page.setVisibility(View.GONE);
        }
    }

    /**
     * ButterKnife sends taps on all the listed ids to this one method, and the switch on the view
     * id picks the behaviour.
     */
    @OnClick({R.id.mall_detail_to_home_btn, R.id.mall_detail_back_btn,
            R.id.line_fh, R.id.line_cs, R.id.mall_detail_join, R.id.mall_detail_buy,
            R.id.mall_detail_share_btn, R.id.mall_detail_car_btn, R.id.line_bz, R.id.text_comment, R.id.mall_detail_collect_btn,
            R.id.relat_shear, R.id.mall_detail_server_btn, R.id.line_xz})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mall_detail_back_btn:
                finish();
                break;

            case R.id.line_cs:
                // Opens the parameter sheet only when the detail has loaded and at least one
                // parameter exists.
                if (detail_databean != null && detail_databean.parameter != null && detail_databean.parameter.size() > 0) {
                    showcsDialog();
                }
                break;
            case R.id.line_fh:
                // Opens the address picker with request code 100. onActivityResult handles only
                // that code.
                startActivityForResult(new Intent(mcontext, ActivityMallAddress.class), 100);

                break;
            case R.id.line_xz:
            case R.id.mall_detail_buy://展示商品销售规格
                // type must be set before the sheet opens, because the sheet's label and buy
                // handlers read it to choose the price and the order screen.
                type = "2";
                // Users who are not logged in are sent to the login screen instead of the sheet. A
                // null sheet, meaning the detail has not loaded, does nothing.
                if (JalvorioApplication.checkLoginInfo()) {
                    if (shareDialog != null) {
                        shareDialog.show();
                    }
                } else {
                    AppUtils.ToastCustom(mcontext, "你尚未登录，请你登录后执行此操作!", 2);
                    startActivity(new Intent(mcontext, ActivityUserLogin.class));
                }
                break;

            case R.id.line_bz:
                // Opens the service sheet only when the detail has loaded and at least one service
                // exists.
                if (detail_databean != null && detail_databean.services != null && detail_databean.services.size() > 0) {
                    showbzDialog();
                }
                break;
            case R.id.mall_detail_to_home_btn:
                startActivity(new Intent(mcontext, MainActivity.class));
                finish();
                break;
            case R.id.mall_detail_join://参与活动，必须登录
                // Same login check as the buy path, but type "1" makes the sheet show salePrice
                // and build an OrderReq.
                type = "1";
                if (JalvorioApplication.checkLoginInfo()) {
                    if (shareDialog != null) {
                        shareDialog.show();
                    }
                } else {
                    AppUtils.ToastCustom(mcontext, "你尚未登录，请你登录后执行此操作!", 2);
                    startActivity(new Intent(mcontext, ActivityUserLogin.class));
                }
                break;

            // mall_detail_share_btn is the collect toggle; process_collect and
            // request_mall_collect draw the collect state on its icon.
            case R.id.mall_detail_share_btn://收藏
                if (JalvorioApplication.checkLoginInfo()) {
                    if (detail_databean != null) {
                        request_mall_collect();
                    }
                } else {
                    AppUtils.ToastCustom(mcontext, "你尚未登录，请你登录后执行此操作!", 2);
                    startActivity(new Intent(mcontext, ActivityUserLogin.class));
                }
                break;

            case R.id.mall_detail_car_btn:
                // The cart opens only for logged-in users; everyone else goes to login.
                if (!JalvorioApplication.checkLoginInfo()) {
                    startActivity(new Intent(mcontext, ActivityUserLogin.class));
                } else {
                    startActivity(new Intent(mcontext, ActivityMallShopCartNew.class));
                }

                break;
            // Two ids share one sharing path. The share card is built from the shear_pt layout off
            // screen and turned into a bitmap once its picture has loaded.
            case R.id.mall_detail_server_btn://分享活动
            case R.id.relat_shear:
                // Nothing to share until the detail has loaded.
                if (detail_databean == null) {
                    break;
                }
                // Without sharePic, the card uses the second gallery image, so at least two images
                // are needed; with only one, a toast says sharing is not supported.
                if (AppUtils.toString(detail_databean.sharePic).isEmpty()) {
                    if (detail_databean.images.size() > 1) {
                        View shearview = View.inflate(mcontext, R.layout.shear_pt, null);
                        ImageView shearimg = shearview.findViewById(R.id.img);

                        TextView price = shearview.findViewById(R.id.price);
                        TextView old_price = shearview.findViewById(R.id.old_price);
                        price.setText("￥" + detail_databean.salePrice);
                        old_price.setText("￥" + detail_databean.orgPrice);
                        // setFlags replaces all paint flags with strike-through plus
                        // anti-aliasing, which draws the original price crossed out.
                        old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                        Glide.with(ActivityMallItemDetailNew3.this).asBitmap().load(detail_databean.images.get(1).url)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                                        shearimg.setImageBitmap(resource);
                                        // The view is turned into a bitmap only after the loaded
                                        // image is set, so the shared card includes it.
                                        Bitmap bitmap = convertViewToBitmap(shearview);
                                        // This path shares under the goods name, while the
                                        // sharePic path below uses shareTitle.
                                        ShareUtils.Share_Goods(request_id, bitmap, detail_databean.name, AppUtils.toString(""), activityId, "1");

                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

                                    }
                                });
                    } else {
                        Toast.makeText(mcontext, "无分享图，该商品暂不支持分享", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    View shearview = View.inflate(mcontext, R.layout.shear_pt, null);
                    ImageView shearimg = shearview.findViewById(R.id.img);
                    TextView price = shearview.findViewById(R.id.price);
                    TextView old_price = shearview.findViewById(R.id.old_price);
                    price.setText("￥" + detail_databean.salePrice);
                    old_price.setText("￥" + detail_databean.orgPrice);
                    old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                    Glide.with(ActivityMallItemDetailNew3.this).asBitmap().load(detail_databean.sharePic)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                                    shearimg.setImageBitmap(resource);
                                    Bitmap bitmap = convertViewToBitmap(shearview);
                                    ShareUtils.Share_Goods(request_id, bitmap, detail_databean.shareTitle, AppUtils.toString(""), activityId, "1");

                                }

                                @Override
                                public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

                                }
                            });
                }


                break;
            // mall_detail_collect_btn opens the customer-service sheet. It shows the phone, WeChat
            // id and QR code from the loaded detail.
            case R.id.mall_detail_collect_btn://客服弹框
                // The sheet shows the loaded detail's contacts, so it waits for the detail.
                if (detail_databean == null) {
                    break;
                }
                BottomSheetDialog dialog1 = new BottomSheetDialog(this, R.style.BottomDialog);
                View contentView1 = View.inflate(this, R.layout.mallgoods_kf, null);
                contentView1.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                });

                contentView1.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty QR code only shows a toast. Without storage permission, the
                        // request is made but the callbacks only log the result, so the user has
                        // to tap again to save.
                        if (AppUtils.toString(detail_databean.businessQRCode).isEmpty()) {
                            Toast.makeText(mcontext, "该商家暂未设置客服二维码!", Toast.LENGTH_SHORT).show();

                        } else {

                            //检测权限
                            if (PermissionsUtil.hasPermission(mcontext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                Glide.with(mcontext)
                                        .asBitmap()
                                        .load(detail_databean.businessQRCode)
                                        .into(new CustomTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                                                // saveImage writes a JPEG into the public Pictures
                                                // folder and broadcasts a media scan for it before
                                                // the toast.
                                                String path = saveImage(resource);
                                                Toast.makeText(mcontext, "图片保存成功", Toast.LENGTH_SHORT).show();
                                                dialog1.dismiss();
                                            }

                                            @Override
                                            public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

                                            }
                                        });
                            } else {
                                //申请权限
                                PermissionsUtil.requestPermission((Activity) mcontext, new PermissionListener() {
                                    @Override
                                    public void permissionGranted(@NonNull String[] permissions) {
                                        //用户授予了文件夹的权限
                                        Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");

                                    }

                                    @Override
                                    public void permissionDenied(@NonNull String[] permissions) {
                                        //用户拒绝了访问用户授予了文件夹的权限
                                        Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");

                                    }
                                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                            }


                        }


                    }
                });

                ImageView code1 = contentView1.findViewById(R.id.qrcode);
                TextView phone1 = contentView1.findViewById(R.id.kf_dh);
                TextView wechat1 = contentView1.findViewById(R.id.kf_fz);
                // A trailing space is appended to both the phone and WeChat texts.
                phone1.setText(detail_databean.localCustomerServicePhone + " ");
                wechat1.setText(detail_databean.businessWechat + " ");
                phone1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The phone number is read at tap time. An empty number does nothing;
                        // otherwise a confirmation dialog comes first.
                        String phones = detail_databean.localCustomerServicePhone;

                        if (!AppUtils.toString(phones).isEmpty()) {
                            new CircleDialog.Builder(ActivityMallItemDetailNew3.this)
                                    .setText("是否拨打" + phones)
                                    .setPositive("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // ACTION_DIAL opens the dialer with the number filled
                                            // in; the user still has to place the call.
                                            Intent intent = new Intent(Intent.ACTION_DIAL);
                                            Uri data = Uri.parse("tel:" + phones);
                                            intent.setData(data);
                                            startActivity(intent);

                                        }
                                    })
                                    .setNegative("取消", null)
                                    .show();
                        }

                    }
                });
                wechat1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The WeChat id is put on the system clipboard as plain text. The same
                        // text is read back from the clip and passed to
                        // JalvorioApplication.setCopyStr.
                        ClipboardManager myClipboard = (ClipboardManager) mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData myClip;
                        myClip = ClipData.newPlainText("text", AppUtils.toString(detail_databean.businessWechat));
                        myClipboard.setPrimaryClip(myClip);
                        JalvorioApplication.setCopyStr(myClip.getItemAt(0).getText().toString());
                        AppUtils.ToastCustom(mcontext, "复制成功!", 1);

                    }
                });


                Glide.with(mcontext).asBitmap().load(detail_databean.businessQRCode)
                        .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(code1);
                // A long press saves the QR code the same way as the button, then calls
                // ShareUtils.openWeixinQRCode. Returning false leaves the long click unconsumed.
                code1.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        if (AppUtils.toString(detail_databean.businessQRCode).isEmpty()) {
                            Toast.makeText(mcontext, "该商家暂未设置客服二维码!", Toast.LENGTH_SHORT).show();

                        } else {
                            //检测权限
                            if (PermissionsUtil.hasPermission(mcontext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                Glide.with(mcontext)
                                        .asBitmap()
                                        .load(detail_databean.businessQRCode)
                                        .into(new CustomTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                                                String s = saveImage(resource);
                                                ShareUtils.openWeixinQRCode(mcontext);
                                                dialog1.dismiss();


                                            }

                                            @Override
                                            public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

                                            }
                                        });
                            } else {
                                //申请权限
                                PermissionsUtil.requestPermission((Activity) mcontext, new PermissionListener() {
                                    @Override
                                    public void permissionGranted(@NonNull String[] permissions) {
                                        //用户授予了文件夹的权限
                                        Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");

                                    }

                                    @Override
                                    public void permissionDenied(@NonNull String[] permissions) {
                                        //用户拒绝了访问用户授予了文件夹的权限
                                        Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");

                                    }
                                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                            }
                        }

                        return false;
                    }
                });


                dialog1.setContentView(contentView1);
                dialog1.show();
                break;
            case R.id.text_comment:
                // This compares against the same fixed text that getCommentOrder leaves in place
                // when there are no comments. Any other text opens CommentActivity for this goods
                // id.
                if (textComment.getText().toString().equals("暂无评论")) {

                } else {
                    Intent intent1 = new Intent(mcontext, CommentActivity.class);
                    intent1.putExtra("goodsid", request_id);
                    startActivity(intent1);
                }
                break;
        }
    }

    //保存图片
    private String saveImage(Bitmap finalBitmap) {

        // The file name ends in a random UUID, so each saved image gets its own file.
        String timeStamp = "JPEG_down" + UUID.randomUUID();

        // Each call builds a new name from "JPEG_down", a random UUID and ".jpg", so saving twice
        // does not overwrite.
        String fname = timeStamp + ".jpg";
        // The target is the shared Pictures directory on external storage, which needs the storage
        // permission the callers check.
        String root = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();
        File path = new File(root);
        boolean success = true;
        String file_p = null;
        // A missing directory is created. If mkdirs fails, nothing is written and the method
        // returns null.
        if (!path.exists()) {
            success = path.mkdirs();
        }

        if (success) {
            File file = new File(path, fname);
            file_p = file.getAbsolutePath();
            // Write errors are only printed. The path is still returned and the media scan is
            // still broadcast.
            try {
                FileOutputStream out = new FileOutputStream(file);
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            galleryAddPic(file_p);
            Log.e("oouutt", "IMAGE SAVED");
        }

        // Returns the absolute path of the JPEG, or null when the directory could not be created.
        return file_p;
    }

    //刷新相册
    private void galleryAddPic(String file_p) {
        // Broadcasts a media-scan request for the file so the gallery picks it up without waiting
        // for a full rescan.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(file_p);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        mcontext.sendBroadcast(mediaScanIntent);
    }

    /**
     * Opens a bottom sheet that lists each parameter with its children's names. The caller opens
     * it only when the parameter list is non-empty. It reuses the mallgoods_bz layout with its
     * title changed and the GoodsHolder of ActivityMallItemDetailNew for the rows.
     */
    private void showcsDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialog);
        View contentView = View.inflate(this, R.layout.mallgoods_bz, null);
        contentView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        ((TextView) contentView.findViewById(R.id.title)).setText("产品参数");
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup
                                                                      parent, int viewType) {

                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_goodscs, parent, false);
                // GoodsHolder of ActivityMallItemDetailNew is used here; the rows read its text1
                // and text2 fields.
                return new ActivityMallItemDetailNew.GoodsHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

                DetailMallItemBean.Data.Parameter data_temp = detail_databean.parameter.get(position);

                ActivityMallItemDetailNew.GoodsHolder myholder = (ActivityMallItemDetailNew.GoodsHolder) holder;

                myholder.text1.setText(data_temp.name);
                // Child names are joined with commas: children X and Y give "X,Y", and null
                // children leave text2 empty.
                String cs = "";
                if (data_temp.children != null) {
                    for (int i = 0; i < data_temp.children.size(); i++) {
                        if (cs.isEmpty()) {
                            cs = data_temp.children.get(i).name;
                        } else {
                            cs = cs + "," + data_temp.children.get(i).name;
                        }
                    }
                }

                myholder.text2.setText(cs);

            }

            @Override
            public int getItemCount() {
                // The count is read from detail_databean each time, so it matches the list used in
                // onBindViewHolder.
                return detail_databean.parameter != null ? detail_databean.parameter.size() : 0;
            }
        });

        dialog.setContentView(contentView);
        dialog.show();
    }

    /**
     * Posts the goods id and seller id to toggle the collect state. The reply's data sets the
     * icon: true shows sc_ysc and false shows sc_wsc. The caller checks that detail_databean is
     * non-null, because detail_databean.id is read here.
     */
    private void request_mall_collect() {//收藏
        startLoading("");

        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_COLLECT;
        Map<String, String> params = new HashMap<>();

        params.put("goodId", detail_databean.id);
        params.put("sellerBusinessId", AppUtils.toString(sellerBusinessId));


        PostFormBuilder builder = OkHttpUtils.post()
                .url(url);
        builder.params(params);
        builder.addHeader("token", JalvorioApplication.getUserToken());
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopLoading();
                        Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        // The loading indicator started above is stopped on both the success and
                        // failure paths.
                        stopLoading();

                        if (response != null) {
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                            String s = String.valueOf(jsonObject);
                            HashMap<String, Object> map = JSON.parseObject(s, new TypeReference<HashMap<String, Object>>() {
                            });
                            int code = (int) map.get("code");
                            if (code == 200) {
                                // The server's msg is toasted only for code 200; other codes still
                                // fall through to the data check below.
                                AppUtils.ToastCustom(mcontext, String.valueOf(map.get("msg")), 0);
                            }

                            // A null data value leaves the icon unchanged; the cast below would
                            // fail on null.
                            if (map.get("data") == null) {
                                return;
                            }
                            if ((boolean) map.get("data")) {
                                mallDetailShareBtn.setImageResource(R.mipmap.sc_ysc);

                            } else {
                                mallDetailShareBtn.setImageResource(R.mipmap.sc_wsc);

                            }
                        }
                    }
                });
    }

    /**
     * Opens a bottom sheet listing each service's name and remk. It uses the same mallgoods_bz
     * layout as showcsDialog but keeps the layout's own title. The caller opens it only when the
     * service list is non-empty.
     */
    private void showbzDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialog);
        View contentView = View.inflate(this, R.layout.mallgoods_bz, null);

        contentView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup
                                                                      parent, int viewType) {

                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_goodsservices, parent, false);
                return new ActivityMallItemDetailNew.GoodsHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

                DetailMallItemBean.Data.Services data_temp = detail_databean.services.get(position);

                ActivityMallItemDetailNew.GoodsHolder myholder = (ActivityMallItemDetailNew.GoodsHolder) holder;

                myholder.text1.setText(data_temp.name);
                myholder.text2.setText(data_temp.remk);

            }

            @Override
            public int getItemCount() {
                // The count is read from detail_databean each time, the same way as in
                // showcsDialog.
                return detail_databean.services != null ? detail_databean.services.size() : 0;
            }
        });
        dialog.setContentView(contentView);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address picker's result (code 100) with RESULT_OK is handled; data is read
        // without a null check.
        if (requestCode == 100 & resultCode == RESULT_OK) {
            //获取你更换的地址
            address_data = data.getStringExtra("ADDRESS");
            // namephone is rebuilt in the same name, three spaces and phone format as
            // requestAddressListData.
            namephone = data.getStringExtra("NAME") + "   " + data.getStringExtra("PHONE");

            String province = data.getStringExtra("Province");
            String city = data.getStringExtra("City");
            // The new address replaces the three fields that are forwarded to the order screens.
            addressid = data.getStringExtra("ADDRESSID");
            //刷新地址
            getmrdz(province, city, address_data);

        }
    }


    /**
     * Selected label positions joined by commas, compared with each SKU's skuItemIndex. Example:
     * position 0 in the first row and 2 in the second give "0,2"; only the second row chosen gives
     * "2". It stays empty until a label is tapped, and the label handlers rebuild it after each
     * new choice.
     */
    String Index = "";

    /**
     * Builds, but does not show, the spec sheet from detail_databean: image, price, stock, up to
     * two rows of option labels, the quantity buttons and the cart and buy buttons. It runs again
     * on each detail reload, creating a new dialog. The buy and join handlers call show().
     */
    private void initDialog() {


        // The label lists are cleared because the label handlers index tv_skus and tv_skus1 by
        // each label's position in its row. Old labels left at the front would be styled instead
        // of the new ones.
        tv_skus.clear();
        tv_skus1.clear();
        shareDialog = new BottomSheetDialog(this, R.style.BottomDialog);
        View contentView = View.inflate(this, R.layout.mall_select_goods_shopcartnew, null);
        //商品图片
        img = contentView.findViewById(R.id.img);

        je = contentView.findViewById(R.id.je);
        kc = contentView.findViewById(R.id.kc);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        TextView type1 = contentView.findViewById(R.id.type1);
        TextView type2 = contentView.findViewById(R.id.type2);
        FlowLayout selectGid = contentView.findViewById(R.id.fl_select);
        FlowLayout selectGid2 = contentView.findViewById(R.id.fl_select2);
        line_buy = contentView.findViewById(R.id.line_buy);
        TextView jian = contentView.findViewById(R.id.jian);
        TextView num2 = contentView.findViewById(R.id.num);
        TextView jia = contentView.findViewById(R.id.jia);
        btn_gg = contentView.findViewById(R.id.btn_gg);
        Button addcar = contentView.findViewById(R.id.addcar);
        Button buy = contentView.findViewById(R.id.buy);

        //立即购买
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // type "1" builds an OrderReq from every SKU whose skuItemIndex equals Index,
                // using quantity num. The order screen opens only when at least one SKU matched,
                // so nothing happens until the option combination has been chosen.
                if (type.equals("1")) {//进入订单物理商品

                    OrderReq ov = new OrderReq();
                    ov.addressId = addressid;
                    com.jalvorio.androidx.bean.OrderReq.Data data1 = new OrderReq.Data();

                    //单行产品
                    for (int i = 0; i < detail_databean.skus.size(); i++) {
                        if (Index.equals(detail_databean.skus.get(i).skuItemIndex)) {

                            data1.num = String.valueOf(num);
                            data1.skuId = detail_databean.skus.get(i).id;
                            data1.spuId = detail_databean.skus.get(i).goodsId;
                            data1.sellerBusinessId = AppUtils.toString(sellerBusinessId);

                            // data1 is created once, before the loop, and is added to
                            // spuSkuDtoList when a SKU matches.
                            ov.spuSkuDtoList.add(data1);
                        }

                    }
                    if (ov.spuSkuDtoList.size() > 0) {
                        Intent intent = new Intent(mcontext, ActivityMallSubmitOrderNew.class);
                        intent.putExtra("address", address_data);
                        intent.putExtra("addressid", addressid);
                        intent.putExtra("namephone", namephone);
                        intent.putExtra("carids", "");
                        intent.putExtra("order", ov);
                        startActivity(intent);
                    }

                }else {

                    // Any other type opens the group order screen with the activity id, quantity
                    // and an empty collageId. No SKU is passed from here.
                    Intent intent = new Intent(mcontext, ActivityMallSubmitOrderNew2.class);
                    intent.putExtra("address", address_data);
                    intent.putExtra("addressId", addressid);
                    intent.putExtra("namephone", namephone);
                    intent.putExtra("actId", activityId);
                    intent.putExtra("num", num);
                    intent.putExtra("collageId", "");
                    startActivity(intent);
                }
            }
        });


        addcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shopcardAdd reads Index and posts the request; the sheet closes right away
                // without waiting for the response.
                shopcardAdd();
                shareDialog.dismiss();
            }
        });

        jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never drops below 1 through this button.
                if (num == 1) {
                    return;
                }
                num--;
                num2.setText(num + "");

                for (int i = 0; i < detail_databean.skus.size(); i++) {
                    if (Index.equals(detail_databean.skus.get(i).skuItemIndex)) {

                        // The selection summary shows the SKU names followed by the count, for
                        // example skuItemNames "A" with num 3 gives "A,3件". It is only updated
                        // when Index matches a SKU.
                        textXz.setText(detail_databean.skus.get(i).skuItemNames+","+num+"件");

                    }
                }
            }
        });
        jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap adds one and refreshes the summary the same way as the minus button.
                num++;
                num2.setText(num + "");

                for (int i = 0; i < detail_databean.skus.size(); i++) {
                    if (Index.equals(detail_databean.skus.get(i).skuItemIndex)) {

                        textXz.setText(detail_databean.skus.get(i).skuItemNames+","+num+"件");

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

        // Tapping the image shows the selected SKU's picture enlarged in a dialog with a
        // transparent background. Nothing opens when no SKU matches Index, and tapping the
        // enlarged picture closes it.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog alertDialog = new AlertDialog.Builder(mcontext).create();
                for (int i = 0; i < detail_databean.skus.size(); i++) {
                    if (Index.equals(detail_databean.skus.get(i).skuItemIndex)) {
                        View view = LayoutInflater.from(mcontext).inflate(R.layout.zone_dialog_photo, null);
                        ImageView iv = view.findViewById(R.id.zone_large_image);
                        Glide.with(mcontext).load(detail_databean.skus.get(i).avatarUrl).into(iv);
                        alertDialog.setView(view);
                        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        alertDialog.show();
                        //点击关闭大图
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

        //填充其他数据
        Glide.with(mcontext).asBitmap().load(detail_databean.avatarUrl)
                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(img);

        // Only the first two skuStep entries become label rows: step 0 uses buildLabel and
        // selectGid, step 1 uses buildLabel1 and selectGid2, and later steps match no case.
        for (int i = 0; i < detail_databean.skuStep.size(); i++) {
            switch (i) {
                case 0:
                    //商品属性1
                    type1.setText(detail_databean.skuStep.get(i).skuType);

                    for (int j = 0; j < detail_databean.skuStep.get(i).skuNames.size(); j++) {
                        TextView tv = buildLabel(detail_databean.skuStep.get(i).skuNames
                                .get(j).name, detail_databean.skuStep.get(i).skuNames);

                        // The tag stores the label's position in its row; the click handlers read
                        // it back to choose the label to highlight and the number to put in Index.
                        tv.setTag(j);
                        selectGid.addView(tv);
                        tv_skus
                                .add(tv);

                    }

                    break;
                case 1:
                    //商品属性2
                    type2.setText(detail_databean.skuStep.get(i).skuType);

                    for (int j = 0; j < detail_databean.skuStep.get(i).skuNames.size(); j++) {
                        TextView tv = buildLabel1(detail_databean.skuStep.get(i).skuNames
                                .get(j).name, detail_databean.skuStep.get(i).skuNames);

                        tv.setTag(j);
                        selectGid2.addView(tv);
                        tv_skus1
                                .add(tv);

                    }

                    break;
            }

        }

        // The content view is set here, and the click handlers decide when the dialog is shown.
        shareDialog.setContentView(contentView);
    }

    /**
     * Position of the chosen label in the second row, or -1 while none is chosen.
     */
    int selectSku1 = -1;
    List<TextView> tv_skus1 = new ArrayList<>();

    /**
     * Builds one second-row option label. A tap on a label that is not already chosen resets every
     * label in the row, highlights the tapped one, stores its position in selectSku1 and rebuilds
     * Index together with selectSku. If a SKU then matches, its image, price for the current type,
     * stock and summary are shown, and the buy buttons replace btn_gg.
     */
    private TextView buildLabel1(String keystr, List<DetailMallItemBean.Data.SkuStep.SkuNames> skuNames) {

        TextView tv = new TextView(this);
        tv.setText(keystr);
        tv.setTextColor(getResources().getColor(R.color.tab_text_black2022));
        tv.setClickable(true);
        tv.setFocusable(true);

        tv.setTextSize(Dimension.SP, 13);
        tv.setPadding((int) dpToPx(16), (int) dpToPx(8), (int) dpToPx(16), (int) dpToPx(8));
        tv.setBackgroundResource(R.drawable.btn_bg_g);
        //标签的点击监听，用于点击改变样式效果
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label that is already chosen does nothing, so a chosen option cannot
                // be cleared, only replaced.
                if (selectSku1 != (int) v.getTag()) {
                    // skuNames has one label per name in this row, so its size equals the number
                    // of labels in tv_skus1 for this build.
                    for (int i = 0; i < skuNames.size(); i++) {
                        tv_skus1.get(i)
                                .setBackgroundResource(R.drawable.btn_bg_g);
                    }

                    tv_skus1.get((int) v.getTag())
                            .setBackgroundResource(R.drawable.stroke_zise);
                    selectSku1 = (int) v.getTag();
                    // Example: selectSku 1 and selectSku1 0 give "1,0"; with selectSku still -1
                    // the result is "0".
                    Index = "";
                    if (selectSku > -1) {
                        Index = String.valueOf(selectSku);
                    }
                    if (selectSku1 > -1) {
                        if (Index.isEmpty()) {
                            Index = String.valueOf(selectSku1);
                        } else {
                            Index = Index + "," + selectSku1;
                        }
                    }
                    // The buy buttons are hidden until the loop below finds a SKU matching the new
                    // Index, so a combination with no SKU shows only btn_gg.
                    line_buy.setVisibility(View.GONE);
                    btn_gg.setVisibility(View.VISIBLE);
                    for (int i = 0; i < detail_databean.skus.size(); i++) {
                        if (Index.equals(detail_databean.skus.get(i).skuItemIndex)) {
                            line_buy.setVisibility(View.VISIBLE);
                            btn_gg.setVisibility(View.GONE);

                            Glide.with(mcontext).asBitmap().load(detail_databean.skus.get(i).avatarUrl)
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(img);

                            // type "1" shows salePrice and any other type shows collagePrice, the
                            // same split as the buy button.
                            if (type.equals("1")) {
                                je.setText("" + detail_databean.skus.get(i).salePrice);
                            } else {
                                je.setText("" + detail_databean.skus.get(i).collagePrice);
                            }
                            kc.setText("库存" + detail_databean.skus.get(i).inventory + "件");

                            textXz.setText(detail_databean.skus.get(i).skuItemNames+","+num+"件");
                        }
                    }

                }
            }
        });

        return tv;
    }

    /**
     * Order mode for the spec sheet, set to "1" by the join button and "2" by the buy buttons
     * before the sheet is shown.
     */
    private String type;

    /**
     * Builds one first-row option label. Its click handler works like the one in buildLabel1, but
     * writes selectSku and styles tv_skus. Index always puts the first-row position first.
     */
    private TextView buildLabel(String cs, List<DetailMallItemBean.Data.SkuStep.SkuNames> skuNames) {

        TextView tv = new TextView(this);
        tv.setText(cs);
        tv.setTextColor(getResources().getColor(R.color.tab_text_black2022));
        tv.setClickable(true);
        tv.setFocusable(true);

        tv.setTextSize(Dimension.SP, 13);
        tv.setPadding((int) dpToPx(16), (int) dpToPx(8), (int) dpToPx(16), (int) dpToPx(8));
        tv.setBackgroundResource(R.drawable.btn_bg_g);
        //标签的点击监听，用于点击改变样式效果
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label that is already chosen does nothing.
                if (selectSku != (int) v.getTag()) {
                    for (int i = 0; i < skuNames.size(); i++) {
                        tv_skus.get(i).setBackgroundResource(R.drawable.btn_bg_g);
                    }

                    tv_skus.get((int) v.getTag()).setBackgroundResource(R.drawable.stroke_zise);
                    selectSku = (int) v.getTag();
                    // Index is rebuilt from both positions. Example: selectSku 2 with no
                    // second-row choice gives "2"; adding selectSku1 3 gives "2,3".
                    Index = "";
                    if (selectSku > -1) {
                        Index = String.valueOf(selectSku);
                    }
                    if (selectSku1 > -1) {
                        if (Index.isEmpty()) {
                            Index = String.valueOf(selectSku1);
                        } else {
                            Index = Index + "," + selectSku1;
                        }
                    }
                    line_buy.setVisibility(View.GONE);
                    btn_gg.setVisibility(View.VISIBLE);
                    for (int i = 0; i < detail_databean.skus.size(); i++) {
                        if (Index.equals(detail_databean.skus.get(i).skuItemIndex)) {
                            line_buy.setVisibility(View.VISIBLE);
                            btn_gg.setVisibility(View.GONE);

                            //显示相应的图片
                            Glide.with(mcontext).asBitmap().load(detail_databean.skus.get(i).avatarUrl)
                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(img);


                            if (type.equals("1")) {
                                je.setText("" + detail_databean.skus.get(i).salePrice);
                            } else {
                                je.setText("" + detail_databean.skus.get(i).collagePrice);
                            }
                            kc.setText("库存" + detail_databean.skus.get(i).inventory + "件");
                            textXz.setText(detail_databean.skus.get(i).skuItemNames+","+num+"件");

                        }
                    }
                }
            }
        });

        return tv;
    }

    /**
     * Position of the chosen label in the first row, or -1 while none is chosen.
     */
    int selectSku = -1;
    List<TextView> tv_skus = new ArrayList<>();


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private float dpToPx(float dp) {
        // applyDimension multiplies dp by the display density; for example 16 dp at density 3.0
        // gives 48 px, which the callers cast to int.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /**
     * Posts the SKU matching Index to the cart with a fixed quantity of "1", not num. If no SKU
     * matches, the map stays empty and the request goes out with only the token header. A code 200
     * reply opens the cart screen.
     */
    private void shopcardAdd() {
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_SHOPCART_ADD;
        Map<String, String> params = new HashMap<>();

        for (int i = 0; i < detail_databean.skus.size(); i++) {
            // When several SKUs match, each later one overwrites the same keys, so the last match
            // is sent.
            if (Index.equals(detail_databean.skus.get(i).skuItemIndex)) {
                params.put("goodId", detail_databean.skus.get(i).goodsId);
                params.put("goodSkuId", detail_databean.skus.get(i).id);
                params.put("num", "1");
                params.put("sellerBusinessId", AppUtils.toString(sellerBusinessId));
            }
        }

        PostFormBuilder builder = OkHttpUtils.post()
                .url(url);
        builder.addHeader("token", JalvorioApplication.getUserToken());
        builder.params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (response != null) {
                            MallShopCartBean bean = JSON.parseObject(response, MallShopCartBean.class);
                            // The server's msg is toasted for every parsed reply, successful or
                            // not.
                            Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();

                            if (bean.code == 200) {
                                startActivity(new Intent(mcontext, ActivityMallShopCartNew.class));
                            }
                        }
                    }
                });
    }


    /**
     * Measures the view with UNSPECIFIED specs so it takes its natural size, lays it out at the
     * origin, and returns its drawing cache. This lets a view that was never attached, such as the
     * share card, be rendered to a bitmap.
     */
    public static Bitmap convertViewToBitmap(View view) {
        // 指定整个View的大小 参数是左上角 和右下角的坐标
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.buildDrawingCache();
        return view.getDrawingCache();
    }


    /**
     * 活动
     */
    public static class GoodsHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView num;
        public TextView time;
        public RoundedImageView img;
        public Button btn;

        /**
         * Looks up the avatar, name, count, countdown and join button in one item_collagerecord
         * row; collageRecordDetail binds them.
         */
        public GoodsHolder(View v) {
            super(v);
            name = v.findViewById(R.id.name);
            num = v.findViewById(R.id.num);
            time = v.findViewById(R.id.time);
            img = v.findViewById(R.id.img);
            btn = v.findViewById(R.id.btn);

        }
    }

}
