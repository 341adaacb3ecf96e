/*
 * Shows one provider's detail screen, where the user builds an order with a start point, an end
 * point, one chosen service item and optional extra items, then sends it on to the submit screen.
 * onCreate starts five independent GET requests for service items, extras, reviews, coupons and
 * provider detail, and each response fills its own list or views. The running estimate in tvYj is
 * tvGj (distance price) plus tvGj2 (extras total) plus carprice (selected item). Three places
 * recompute it: binding the selected service row, changefw after any extras count change, and the
 * distance-price response. Start and end points come back from MapActivity through
 * onActivityResult, and once all four coordinates are set a distance price is requested. When an
 * existing order id arrives in the intent, the screen hides line1, selects no default item and
 * omits the item line from the request.
 */
package com.jalvorio.androidx.newhome;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.ChefDetailBean;
import com.jalvorio.androidx.bean.CouponBean;
import com.jalvorio.androidx.bean.CustomerLinkBean;
import com.jalvorio.androidx.bean.GetCarDetail;
import com.jalvorio.androidx.bean.GetDishesList;
import com.jalvorio.androidx.bean.GetDistancePrice;
import com.jalvorio.androidx.bean.GetOpinionListBean;
import com.jalvorio.androidx.bean.GetServiceList;
import com.jalvorio.androidx.bean.MoveOrderReq;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.map.MapActivity;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.jalvorio.androidx.util.ShareUtils;
import com.jalvorio.androidx.zone.VideoActivity;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The fields below keep the state the callbacks and click handlers share. list holds the extras
 * whose num counters the user edits. resObject1 holds the service items and their isselect flags.
 * carid, itemId and carprice mirror the currently selected item. The four coordinate strings hold
 * the chosen route ends.
 */
public class ActivityNewHomeYYBJ extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_sc)
    TextView tvSc;
    @BindView(R.id.fxz)
    TextView fxz;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_sfbz)
    TextView tvSfbz;
    @BindView(R.id.iv_jb)
    ImageView ivJb;
    @BindView(R.id.tv_qd)
    TextView tvQd;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_zd)
    TextView tvZd;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.tv_zlc)
    TextView tvZlc;
    @BindView(R.id.tv_gj)
    TextView tvGj;
    @BindView(R.id.tv_gj2)
    TextView tvGj2;
    @BindView(R.id.tv_zsqb)
    TextView tvZsqb;
    @BindView(R.id.tv_yj)
    TextView tvYj;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.tv_kf)
    TextView tvKf;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.tv_appointment)
    TextView tvAppointment;
    @BindView(R.id.recyclerViewcoupon)
    RecyclerView recyclerViewcoupon;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.relat)
    RelativeLayout relat;
    @BindView(R.id.imgsc)
    ImageView imgsc;
    /**
     * Provider id from the launching intent. It is the id or chefId query parameter in most
     * requests here, the id in the share link, and chefId in the order request.
     */
    private String id;
    private ChefDetailBean chefDetailBean;
    /**
     * The user's position from the intent. Only the provider detail request uses it.
     */
    private String lat;
    private String lgt;
    /**
     * Route coordinates start as empty strings, so the emptiness checks treat an end as unset
     * until MapActivity returns it.
     */
    private String Startlat = "";
    private String Startlgt = "";
    private String Endlat = "";
    private String Endlgt = "";
    /**
     * Id of the selected service item as text. It stays empty until a selected row is bound, and
     * for a new order confirmOrder refuses to continue while it is empty.
     */
    private String carid = "";
    private String city;
    /**
     * Non-null when the screen works on top of an existing order. It is passed as parentOrder and
     * switches off the default selection, the item line and the start, end and item checks.
     */
    private String orderid;
    /**
     * Row cap for the extras list: 5 at first, 4 after collapsing, and negative (-1) while
     * expanded to the full list.
     */
    private int maxnum = 5;
    /**
     * Replaced by the server list in getDishesList. Its elements' num fields are changed in place
     * by the counters here and in showyj, and confirmOrder reads them from here.
     */
    private List<GetDishesList.Data.List> list = new ArrayList<>();
    /**
     * Holds the same element objects as list, not copies: the ones with num > 0 when the summary
     * dialog was opened.
     */
    private List<GetDishesList.Data.List> data2 = new ArrayList<>();
    /**
     * Latest coupon response. Both the strip adapter and the dialog adapter read it on every bind,
     * so a reload followed by a notify refreshes both lists.
     */
    private CouponBean resObject;
    /**
     * Tells onActivityResult which end the map pick belongs to: 1 for start, anything else for
     * end.
     */
    private int addresstype = 1;
    /**
     * Service item response. At most one element should have isselect true, and every click
     * handler clears all flags before setting one.
     */
    private GetServiceList resObject1;
    /**
     * Price of the selected service item as an int. It is 0 until a selected row is bound and is
     * always added into the tvYj estimate.
     */
    private int carprice;
    /**
     * Stays null until showCoupou has run once. getcoupon uses it to refresh the dialog list after
     * a claim.
     */
    private RecyclerView dialogrecyclerView;
    /**
     * Id of the selected service item, sent as itemId in the distance-price request.
     */
    private String itemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home_yybj);
        // Binding must come before the requests below, because their callbacks write into the
        // bound views.
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        lat = getIntent().getStringExtra("lat");
        lgt = getIntent().getStringExtra("lgt");
        city = getIntent().getStringExtra("city");
        orderid = getIntent().getStringExtra("orderid");
        // The five requests run at the same time and their callbacks may arrive in any order. The
        // estimate and distance price also depend on the selected service row being bound, which
        // only happens after getServiceList returns.
        getServiceList();
        getDishesList();
        getOpinionList();
        getcoupon();
        chefDetail();
        // For an existing order, line1 is hidden.
        if (orderid != null) {
            line1.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the provider detail with the user's position and user id. The parsed bean is kept in
     * chefDetailBean for the title, the favourite icon, sharing and the favourite toggle.
     */
    private void chefDetail() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.BJGETCARINFO)
                .addParams("id", id)
                .addParams("latitude", lat)
                .addParams("longitude", lgt)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    // Failures are ignored. chefDetailBean then stays null, and the share and
                    // favourite clicks return without doing anything.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            // The whole response is parsed before code is checked, so the message
                            // toast below shows the server's own msg.
                            chefDetailBean = JSON.parseObject(response.toString(), ChefDetailBean.class);
                            if (chefDetailBean.code == 200) {
                                title.setText(chefDetailBean.data.name);
                                // The server's collection flag picks the filled or outline heart.
                                // request_mall_collect flips this flag after a successful add or
                                // delete.
                                if (chefDetailBean.data.collection) {
                                    imgsc.setImageDrawable(getResources().getDrawable(R.mipmap.heart_pink));
                                } else {
                                    imgsc.setImageDrawable(getResources().getDrawable(R.mipmap.favor));
                                }
                                // fxz is shown only for non-empty text. Otherwise it keeps
                                // whatever visibility the layout gives it.
                                if (!chefDetailBean.data.predictIncomeCopyWriting.isEmpty()) {
                                    fxz.setVisibility(View.VISIBLE);
                                    fxz.setText(chefDetailBean.data.predictIncomeCopyWriting);
                                }

                            } else {
                                Toast.makeText(mcontext, chefDetailBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Loads this provider's coupons for the current user. It runs once on creation and again after
     * every successful claim, so the userHave counts and the claimed styling stay current.
     */
    private void getcoupon() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.TCCOUPONLIST)
                .addParams("chefId", id)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            resObject = JSON.parseObject(response.toString(), CouponBean.class);
                            // relat is shown only when coupons exist. If the coupon dialog has
                            // been opened before, its list is refreshed from the new resObject
                            // right away.
                            if (resObject.data != null && resObject.data.size() > 0) {
                                if (dialogrecyclerView != null) {
                                    dialogrecyclerView.getAdapter().notifyDataSetChanged();
                                }
                                relat.setVisibility(View.VISIBLE);
                            } else {
                                relat.setVisibility(View.GONE);
                            }
                            // On code 200 a fresh horizontal strip adapter is installed each time,
                            // so a reload after a claim rebuilds the strip from the new resObject.
                            if (resObject.code == 200) {
                                LinearLayoutManager layoutManager = new LinearLayoutManager(mcontext, OrientationHelper.HORIZONTAL, false);
                                recyclerViewcoupon.setLayoutManager(layoutManager);
                                recyclerViewcoupon.setVerticalScrollBarEnabled(false);
                                recyclerViewcoupon.setHasFixedSize(true);
                                recyclerViewcoupon.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_tccoupon, parent, false);
                                        GoodsHolder2 holder2 = new GoodsHolder2(view);

                                        return holder2;
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        // Reads resObject at bind time, not a copy taken when the
                                        // adapter was created.
                                        CouponBean.Data data = resObject.data.get(position);
                                        GoodsHolder2 holder2 = (GoodsHolder2) holder;

                                        // A trailing ".00" is cut off by keeping the part before
                                        // the dot: "10.00" becomes "10", while "10.50" is left as
                                        // it is.
                                        String deductPrice = data.deductPrice;
                                        if (deductPrice.endsWith(".00")) {
                                            deductPrice = deductPrice.split("\\.")[0];
                                        }
                                        String usePrice = data.usePrice;
                                        if (usePrice.endsWith(".00")) {
                                            usePrice = usePrice.split("\\.")[0];
                                        }
                                        // The label is built from usePrice and deductPrice. For
                                        // usePrice "100.00" and deductPrice "10.00" it reads
                                        // 满100减10.
                                        holder2.msg.setText("满" + usePrice + "减" + deductPrice);
                                        // userHave > 0 marks the coupon as already claimed: red
                                        // text on a light background and no claim listener set in
                                        // this branch.
                                        if (data.userHave > 0) {
                                            holder2.status.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_fen));
                                            holder2.msg.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_fen));
                                            holder2.status.setText("已领");
                                            holder2.msg.setTextColor(getResources().getColor(R.color.red));
                                            holder2.status.setTextColor(getResources().getColor(R.color.red));
                                        } else {
                                            holder2.status.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_red1));
                                            holder2.msg.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_red1));
                                            holder2.status.setText("领券");
                                            holder2.msg.setTextColor(getResources().getColor(R.color.white));
                                            holder2.status.setTextColor(getResources().getColor(R.color.white));
                                            // For an unclaimed coupon, tapping anywhere on the row
                                            // claims it.
                                            holder2.itemView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    getCoupon(data.id);
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return resObject.data != null ? resObject.data.size() : 0;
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
     * Claims one coupon for the current user. The server message is shown whatever the outcome,
     * and on code 200 the coupon list is reloaded so both lists show the coupon as claimed.
     */
    private void getCoupon(String couponId) {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETCOUPON)
                .addParams("couponId", couponId)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            BaseBean resObject = JSON.parseObject(response.toString(), BaseBean.class);
                            Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();
                            if (resObject.code == 200) {
                                getcoupon();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Opens a bottom sheet listing all coupons in detail. Because setCancelable(false) is used,
     * only the close view dismisses it.
     */
    private void showCoupou() {
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        shareDialog.setCancelable(false);
        @SuppressLint("InflateParams") View view = View.inflate(mcontext, R.layout.hf_view_dialog, null);
        View close = view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        // Kept in the field so that getcoupon, after a claim made from this dialog, can refresh
        // it.
        dialogrecyclerView = view.findViewById(R.id.recyclerView);
        Button btn = view.findViewById(R.id.btn);
        TextView title = view.findViewById(R.id.title);
        title.setText("优惠券");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mcontext, OrientationHelper.VERTICAL, false);
        dialogrecyclerView.setLayoutManager(layoutManager);
        dialogrecyclerView.setVerticalScrollBarEnabled(false);
        dialogrecyclerView.setHasFixedSize(true);
        // This shared dialog layout's action button is not used here.
        btn.setVisibility(View.GONE);
        dialogrecyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_tc_coupon, parent, false);
                MyHolder2 holder2 = new MyHolder2(view);
                return holder2;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Uses the same ".00" trimming as the strip: "5.00" shows as "5" in je.
                CouponBean.Data data = resObject.data.get(position);
                MyHolder2 holder2 = (MyHolder2) holder;

                String deductPrice = data.deductPrice;
                if (deductPrice.endsWith(".00")) {
                    deductPrice = deductPrice.split("\\.")[0];
                }
                String usePrice = data.usePrice;
                if (usePrice.endsWith(".00")) {
                    usePrice = usePrice.split("\\.")[0];
                }
                holder2.je.setText(deductPrice);
                holder2.mj.setText("满" + usePrice + "可用");
                holder2.title.setText(AppUtils.toString(data.name));
                // Shows startDate and endDate joined by a dash, exactly as the server sends them.
                holder2.time.setText(data.startDate + "-" + data.endDate);
                holder2.type.setText(data.couponType);

                // Claimed coupons get outlined styling. Unclaimed ones get a filled button whose
                // click, unlike the strip, is on the status view only.
                if (data.userHave > 0) {
                    holder2.status.setText("已领取");
                    holder2.status.setBackground(getResources().getDrawable(R.drawable.stroke_fen));
                    holder2.status.setTextColor(getResources().getColor(R.color.orderzi));
                } else {
                    holder2.status.setText("领券");
                    holder2.status.setBackground(getResources().getDrawable(R.drawable.change_zi));
                    holder2.status.setTextColor(getResources().getColor(R.color.white));
                    holder2.status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getCoupon(data.id);
                        }
                    });
                }
            }

            @Override
            public int getItemCount() {
                return resObject.data != null ? resObject.data.size() : 0;
            }
        });
        shareDialog.setContentView(view);
        shareDialog.show();
    }

    /**
     * Loads reviews for the provider. Each review row shows the avatar, name, date, service item,
     * text, a 1–5 star rating and a nested list of its media.
     */
    private void getOpinionList() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETOPINIONLIST)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            // This local resObject hides the coupon field of the same name. The
                            // review adapters read only this one.
                            final GetOpinionListBean resObject = JSON.parseObject(response.toString(), GetOpinionListBean.class);
                            if (resObject.code == 200) {
                                recyclerView3.setVerticalScrollBarEnabled(false);
                                recyclerView3.setHasFixedSize(true);
                                recyclerView3.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_bjpllb, parent, false);
                                        GoodsHolder holder = new GoodsHolder(view);
                                        return holder;
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        GoodsHolder holder2 = (GoodsHolder) holder;
                                        GetOpinionListBean.Data.List data = resObject.data.list.get(position);

                                        Glide.with(mcontext).asBitmap().load(data.avatar)
                                                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                .into(holder2.img);
                                        holder2.title.setText(data.username);
                                        holder2.time.setText(data.createDate);
                                        holder2.remark.setText(data.serviceItem);
                                        // The rating arrives as text and is rounded half-up to a
                                        // whole number of stars: "3.5" becomes 4 and "4.4" becomes
                                        // 4. A result outside 1–5 matches no case and leaves the
                                        // star views as they were.
                                        double v = Double.parseDouble(data.chefLevel);
                                        holder2.content.setText(data.content);
                                        int chefLevel = new BigDecimal(v).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

                                        switch (chefLevel) {
                                            case 1:
                                                holder2.star1.setVisibility(View.VISIBLE);
                                                holder2.star2.setVisibility(View.GONE);
                                                holder2.star3.setVisibility(View.GONE);
                                                holder2.star4.setVisibility(View.GONE);
                                                holder2.star5.setVisibility(View.GONE);
                                                break;
                                            case 2:
                                                holder2.star1.setVisibility(View.VISIBLE);
                                                holder2.star2.setVisibility(View.VISIBLE);
                                                holder2.star3.setVisibility(View.GONE);
                                                holder2.star4.setVisibility(View.GONE);
                                                holder2.star5.setVisibility(View.GONE);
                                                break;
                                            case 3:
                                                holder2.star1.setVisibility(View.VISIBLE);
                                                holder2.star2.setVisibility(View.VISIBLE);
                                                holder2.star3.setVisibility(View.VISIBLE);
                                                holder2.star4.setVisibility(View.GONE);
                                                holder2.star5.setVisibility(View.GONE);
                                                break;
                                            case 4:
                                                holder2.star1.setVisibility(View.VISIBLE);
                                                holder2.star2.setVisibility(View.VISIBLE);
                                                holder2.star3.setVisibility(View.VISIBLE);
                                                holder2.star4.setVisibility(View.VISIBLE);
                                                holder2.star5.setVisibility(View.GONE);
                                                break;
                                            case 5:
                                                holder2.star1.setVisibility(View.VISIBLE);
                                                holder2.star2.setVisibility(View.VISIBLE);
                                                holder2.star3.setVisibility(View.VISIBLE);
                                                holder2.star4.setVisibility(View.VISIBLE);
                                                holder2.star5.setVisibility(View.VISIBLE);
                                                break;
                                        }
                                        // Images and videos are merged into one list, images
                                        // first, each split on commas. For imgs "a.jpg,b.jpg" and
                                        // video "c.mp4" the list is [a.jpg, b.jpg, c.mp4].
                                        List<String> imgs = new ArrayList<>();
                                        if (!data.imgs.isEmpty()) {
                                            String imgs1 = data.imgs;
                                            String[] s = imgs1.split(",");
                                            for (int i = 0; i < s.length; i++) {
                                                imgs.add(s[i]);
                                            }
                                        }
                                        if (!data.video.isEmpty()) {

                                            String video = data.video;
                                            String[] s1 = video.split(",");
                                            for (int i = 0; i < s1.length; i++) {
                                                imgs.add(s1[i]);
                                            }
                                        }

                                        // A new nested adapter is created each time a review row
                                        // is bound, and it captures that row's own media list.
                                        holder2.recyclerView.setAdapter(new RecyclerView.Adapter() {
                                            @NonNull
                                            @Override
                                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_smpl, parent, false);
                                                GoodsHolder holder = new GoodsHolder(view);
                                                return holder;
                                            }

                                            @Override
                                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                                GoodsHolder holder2 = (GoodsHolder) holder;
                                                String s = imgs.get(position);
                                                Glide.with(mcontext).asBitmap().load(s)
                                                        .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                        .into(holder2.img);
                                                // The ".mp4" suffix is the only test for video. Such
                                                // items show the img2 overlay and open VideoActivity
                                                // with the url and an empty id. Any other item opens
                                                // AppUtils.show_dialog with its url.
                                                if (s.endsWith(".mp4")) {
                                                    holder2.img2.setVisibility(View.VISIBLE);
                                                } else {
                                                    holder2.img2.setVisibility(View.GONE);
                                                }
                                                holder2.itemView.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (s.endsWith(".mp4")) {
                                                            Intent intent = new Intent(mcontext, VideoActivity.class);
                                                            intent.putExtra("url", s);
                                                            intent.putExtra("id", "");
                                                            startActivity(intent);
                                                        } else {
                                                            AppUtils.show_dialog(mcontext, s);
                                                        }

                                                    }
                                                });
                                            }

                                            @Override
                                            public int getItemCount() {
                                                return imgs != null ? imgs.size() : 0;
                                            }
                                        });
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return resObject.data.list != null ? resObject.data.list.size() : 0;
                                    }
                                });
                            } else {
                                Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Loads the provider's extra items. The response list replaces the list field, which then
     * serves as the shared selection model for the counters, the summary dialog and confirmOrder.
     */
    private void getDishesList() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETDISHESLIST)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            final GetDishesList resObject = JSON.parseObject(response.toString(), GetDishesList.class);
                            if (resObject.code == 200) {
                                list = resObject.data.list;
                                recyclerView2.setVerticalScrollBarEnabled(false);
                                recyclerView2.setHasFixedSize(true);
                                recyclerView2.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_bjfjfw, parent, false);
                                        GoodsHolder holder = new GoodsHolder(view);
                                        return holder;
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        // Binds from the list field rather than the response, so
                                        // count changes made in showyj show here after
                                        // recyclerView2 is notified.
                                        GetDishesList.Data.List data = list.get(position);
                                        GoodsHolder holder2 = (GoodsHolder) holder;
                                        holder2.title.setText(data.name);
                                        holder2.price.setText("¥" + data.price + "/" + data.unit);
                                        holder2.num.setText(data.num + "");
                                        // A row with a count above zero shows the counter group
                                        // (line). A row at zero shows only the add button.
                                        if (data.num > 0) {
                                            holder2.add.setVisibility(View.GONE);
                                            holder2.line.setVisibility(View.VISIBLE);
                                        } else {
                                            holder2.add.setVisibility(View.VISIBLE);
                                            holder2.line.setVisibility(View.GONE);
                                        }
                                        holder2.add.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // add always starts the count at 1. Every count
                                                // change then rebinds the list and recomputes the
                                                // totals through changefw.
                                                data.num = 1;
                                                notifyDataSetChanged();
                                                changefw();
                                            }
                                        });
                                        holder2.jian.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The count never drops below 0. Going from 1 to 0
                                                // turns the row back into the add button.
                                                if (data.num > 0) {
                                                    data.num--;
                                                    notifyDataSetChanged();
                                                    changefw();
                                                }
                                            }
                                        });
                                        holder2.jia.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // There is no upper limit on the count.
                                                data.num++;
                                                notifyDataSetChanged();
                                                changefw();
                                            }
                                        });
                                    }

                                    // Row count worked through: with maxnum 5, a list of 8 shows 5
                                    // rows and a list of 3 shows 3 rows. With maxnum -1, all 8
                                    // show.
                                    @Override
                                    public int getItemCount() {
                                        // a negative maxnum means the full list is shown
                                        if (maxnum < 0) {
                                            return list != null ? list.size() : 0;
                                        } else {
                                            if (list.size() >= maxnum) {
                                                return maxnum;
                                            } else {
                                                return list != null ? list.size() : 0;
                                            }
                                        }
                                    }
                                });
                            } else {
                                Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Recomputes the extras summary from list. tvNum counts the items with num > 0, not the units.
     * tvGj2 gets the sum of price × num. Example: price "20" with num 2 and price "15" with num 1
     * give tvNum "2" and tvGj2 "55.0".
     */
    private void changefw() {
        double gj = 0;
        int num = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).num > 0) {
                num += 1;
                // price is text and is parsed on every call. Items at num 0 add nothing.
                gj += Double.valueOf(Double.parseDouble(list.get(i).price) * list.get(i).num);
            }
        }
        tvNum.setText(num + "");
        tvGj2.setText(gj + "");
        // The estimate is read back from the view texts, so tvGj and tvGj2 must already hold
        // numeric text, or parseDouble throws. With tvGj "30", tvGj2 "55.0" and carprice 200, tvYj
        // becomes "285.0".
        double yj = Double.parseDouble(tvGj.getText().toString())
                + Double.parseDouble(tvGj2.getText().toString()) + carprice;
        tvYj.setText(yj + "");
    }

    /**
     * Loads the service items shown as a horizontal single-choice list. The selection, together
     * with its side effects on carid, itemId, carprice and the estimate, is handled inside the row
     * binding.
     */
    private void getServiceList() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETSERVOCELIST)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            resObject1 = JSON.parseObject(response.toString(), GetServiceList.class);
                            if (resObject1.code == 200) {
                                // For a new order the first item is preselected, so binding that
                                // row fills carid and carprice without a tap. For an existing
                                // order nothing is preselected.
                                if (orderid == null) {
                                    if (resObject1.data.size() > 0) {
                                        resObject1.data.get(0).isselect = true;
                                    }
                                }
                                LinearLayoutManager layoutManager = new LinearLayoutManager(mcontext, OrientationHelper.HORIZONTAL, false);
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setVerticalScrollBarEnabled(false);
                                recyclerView.setHasFixedSize(true);
                                recyclerView.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_bjcarlist, parent, false);
                                        GoodsHolder holder = new GoodsHolder(view);
                                        return holder;
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        // Binding a selected row is what spreads the selection: it
                                        // loads the item image into the top img, sets carid,
                                        // itemId and carprice, and recomputes tvYj. Each rebind of
                                        // that row, from a notify or from scrolling it back into
                                        // view, repeats all of this.
                                        GetServiceList.Data data = resObject1.data.get(position);
                                        GoodsHolder holder2 = (GoodsHolder) holder;
                                        holder2.title.setText(data.name);
                                        holder2.price.setText(data.price + "");
                                        holder2.remark.setText(data.remark);
                                        if (data.isselect) {
                                            holder2.line.setBackground(getResources().getDrawable(R.drawable.stroke_fen10));
                                            Glide.with(mcontext).asBitmap().load(data.image)
                                                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                    .into(img);
                                            carid = data.id + "";
                                            itemId = data.id;
                                            carprice = data.price;
                                            double yj = Double.parseDouble(tvGj.getText().toString())
                                                    + Double.parseDouble(tvGj2.getText().toString())
                                                    + carprice;
                                            tvYj.setText(yj + "");
                                            // Once both route ends are known, switching the
                                            // service item asks for a new distance price, because
                                            // the price request includes itemId.
                                            if (!AppUtils.toString(Startlgt).isEmpty() && !AppUtils.toString(Startlat).isEmpty()
                                                    && !AppUtils.toString(Endlgt).isEmpty() && !AppUtils.toString(Endlat).isEmpty()) {
                                                getDistancePrice();
                                            }
                                        } else {
                                            holder2.line.setBackground(getResources().getDrawable(R.drawable.btn_bg_g10));
                                        }
                                        // A tap clears every flag, sets this row's flag and
                                        // rebinds everything, which keeps the selection to a
                                        // single item and triggers the side effects above for the
                                        // new row.
                                        holder2.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                for (int i = 0; i < resObject1.data.size(); i++) {
                                                    resObject1.data.get(i).isselect = false;
                                                }
                                                data.isselect = true;
                                                notifyDataSetChanged();
                                            }
                                        });
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return resObject1.data != null ? resObject1.data.size() : 0;
                                    }
                                });
                            } else {
                                Toast.makeText(mcontext, resObject1.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Holder used by several row layouts: service items, extras, reviews, review media and summary
     * rows. It looks up every id, and any id missing from the inflated layout leaves that field
     * null, so each binder may only use the views its own layout contains.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView price;
        public TextView remark;
        public TextView add;
        public TextView jian;
        public TextView num;
        public TextView jia;
        public LinearLayout line;
        public RoundedImageView img;
        public TextView time;
        public ImageView star1;
        public ImageView star2;
        public ImageView star3;
        public ImageView star4;
        public ImageView star5;
        public ImageView img2;
        public TextView dw;
        public TextView content;
        public RecyclerView recyclerView;

        public GoodsHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            price = view.findViewById(R.id.price);
            remark = view.findViewById(R.id.remark);
            add = view.findViewById(R.id.add);
            jian = view.findViewById(R.id.jian);
            num = view.findViewById(R.id.num);
            jia = view.findViewById(R.id.jia);
            line = view.findViewById(R.id.line);
            img = view.findViewById(R.id.img);
            time = view.findViewById(R.id.time);
            star1 = view.findViewById(R.id.star1);
            star2 = view.findViewById(R.id.star2);
            star3 = view.findViewById(R.id.star3);
            star4 = view.findViewById(R.id.star4);
            star5 = view.findViewById(R.id.star5);
            img2 = view.findViewById(R.id.img2);
            dw = view.findViewById(R.id.dw);
            content = view.findViewById(R.id.content);
            recyclerView = view.findViewById(R.id.recyclerView);
        }
    }

    /**
     * Row holder for the coupon dialog. It is static because it needs nothing from the activity.
     */
    public static class MyHolder2 extends RecyclerView.ViewHolder {
        public TextView je;
        public TextView mj;
        public TextView title;
        public TextView status;
        public TextView time;
        public TextView type;

        public MyHolder2(View view) {
            super(view);
            je = view.findViewById(R.id.je);
            mj = view.findViewById(R.id.mj);
            title = view.findViewById(R.id.title);
            status = view.findViewById(R.id.status);
            time = view.findViewById(R.id.time);
            type = view.findViewById(R.id.type);
        }
    }

    /**
     * Row holder for the horizontal coupon strip.
     */
    public class GoodsHolder2 extends RecyclerView.ViewHolder {
        public TextView msg;
        public TextView status;
        public LinearLayout line;

        public GoodsHolder2(View view) {
            super(view);
            msg = view.findViewById(R.id.msg);
            status = view.findViewById(R.id.status);
            line = view.findViewById(R.id.line);
        }
    }

    /**
     * One handler for every bound clickable view, dispatched on the view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_qd, R.id.tv_zd, R.id.tv_sfbz, R.id.tv_kf, R.id.more, R.id.tv_zsqb, R.id.line_yj, R.id.tv_appointment, R.id.tv_sc, R.id.imgsc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_qd:
                // Both ends use the same request code 100. addresstype, set just before launching,
                // is the only thing that tells onActivityResult which end was picked.
                addresstype = 1;
                startActivityForResult(new Intent(mcontext, MapActivity.class), 100);
                break;
            case R.id.tv_zd:
                addresstype = 2;
                startActivityForResult(new Intent(mcontext, MapActivity.class), 100);
                break;
            case R.id.tv_sfbz:
                // carid starts as "" and is never set to null, so the charge details open whenever
                // this is tapped. With an empty carid the detail request is sent with an empty id.
                if (carid != null) {
                    showsfbz();
                }
                break;
            case R.id.tv_kf:
                getkf();
                break;
            case R.id.more:
                showCoupou();
                break;
            case R.id.tv_zsqb:
                // Toggles between the full list (maxnum -1) and a collapsed list of 4 rows, and
                // changes the button text to match.
                if (maxnum > 0) {
                    maxnum = -1;
                    tvZsqb.setText("立即收起");
                    recyclerView2.getAdapter().notifyDataSetChanged();
                } else {
                    maxnum = 4;
                    tvZsqb.setText("展示全部");
                    recyclerView2.getAdapter().notifyDataSetChanged();
                }
                break;
            case R.id.line_yj:
                // Takes a fresh snapshot of the selected extras before opening the summary, so the
                // dialog lists only items whose count is above zero right now.
                data2.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).num > 0) {
                        data2.add(list.get(i));
                    }
                }
                showyj();
                break;
            case R.id.tv_appointment:
                confirmOrder();
                break;
            case R.id.tv_sc:
                // Sharing needs the provider detail for the photo and name, so nothing happens
                // until that request has succeeded.
                if (chefDetailBean != null && chefDetailBean.data != null) {
                    ShareUtils.shareUrl(mcontext, 0, "https://share.example/intraCity/#/visitPages/move/details?id=" + id, chefDetailBean.data.photo, chefDetailBean.data.name, "");
                }
                break;
            case R.id.imgsc:
                // A user who is not logged in gets a toast and the login screen instead of the
                // favourite toggle.
                if (JalvorioApplication.checkLoginInfo()) {
                    request_mall_collect();
                } else {
                    AppUtils.ToastCustom(mcontext, "你尚未登录，请你登录后执行此操作!", 2);
                    startActivity(new Intent(mcontext, ActivityUserLogin.class));
                }
                break;
        }
    }

    /**
     * Toggles the favourite state according to the collection flag loaded with the provider
     * detail. Removing calls the delete endpoint on URL_BASE with correlationIds. Adding calls the
     * add endpoint on URL_MALL_BASE with correlationId. Both use localType "2" and the user id,
     * and both show a loading overlay that each callback stops.
     */
    private void request_mall_collect() {
        if (chefDetailBean == null || chefDetailBean.data == null) {
            return;
        }
        if (chefDetailBean.data.collection) {
            startLoading("");
            OkHttpUtils.get()
                    .url(CommConfig.URL_BASE + CommConfig.LOCALCOLLECTDELETE)
                    .addParams("correlationIds", id)
                    .addParams("localType", "2")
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
                                BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                                Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                                // Only a 200 response flips the local flag and the icon, so the
                                // next tap goes the other way. On any other code the state is
                                // unchanged and only the message is shown.
                                if (bean.code == 200) {
                                    imgsc.setImageDrawable(getResources().getDrawable(R.mipmap.favor));
                                    chefDetailBean.data.collection = false;
                                }
                            } else {
                                Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } else {
            startLoading("");
            StringBuilder addUrl = new StringBuilder();
            addUrl.append(CommConfig.URL_MALL_BASE);
            addUrl.append(CommConfig.LOCALCOLLECTADD);
            Map<String, String> caseSearch = new HashMap<String, String>();
            caseSearch.put("correlationId", id);
            caseSearch.put("localType", "2");
            caseSearch.put("userId", JalvorioApplication.getUserId_2());
            OkHttpUtils.get()
                    .url(addUrl.toString())
                    .params(caseSearch)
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
                                BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                                Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                                if (bean.code == 200) {
                                    imgsc.setImageDrawable(getResources().getDrawable(R.mipmap.heart_pink));
                                    chefDetailBean.data.collection = true;
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Opens a summary sheet. The header shows the selected service item, and the list below shows
     * the data2 snapshot with counters that stay in step with the main extras list and the totals.
     */
    private void showyj() {
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        @SuppressLint("InflateParams") View view = View.inflate(mcontext, R.layout.fwyj_view_dialog, null);
        RoundedImageView img = view.findViewById(R.id.img);
        TextView title = view.findViewById(R.id.title);
        TextView remark = view.findViewById(R.id.remark);
        TextView price = view.findViewById(R.id.price);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        View close = view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        // The loop visits every service item and fills the header from the flagged one. If nothing
        // is selected, the header keeps its layout defaults.
        for (int i = 0; i < resObject1.data.size(); i++) {
            if (resObject1.data.get(i).isselect) {
                Glide.with(mcontext).asBitmap().load(resObject1.data.get(i).image).into(img);
                title.setText(resObject1.data.get(i).name);
                remark.setText(resObject1.data.get(i).remark);
                price.setText("¥" + resObject1.data.get(i).price);
            }
        }
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_jzuserdishes, parent, false);
                GoodsHolder holder = new GoodsHolder(view);
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                GoodsHolder holder2 = (GoodsHolder) holder;
                GetDishesList.Data.List data = data2.get(position);
                RequestOptions option = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                Glide.with(mcontext).asBitmap().load(data.image).apply(option).into(holder2.img);
                holder2.title.setText(data.name);
                holder2.price.setText(data.price);
                holder2.dw.setText("/" + data.unit);
                holder2.num.setText(data.num + "");
                // An item lowered to 0 stays in data2 and shows its add button again, so it can be
                // re-added without closing the dialog.
                if (data.num > 0) {
                    holder2.add.setVisibility(View.GONE);
                    holder2.line.setVisibility(View.VISIBLE);
                } else {
                    holder2.add.setVisibility(View.VISIBLE);
                    holder2.line.setVisibility(View.GONE);
                }
                holder2.add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        data.num = 1;
                        notifyDataSetChanged();
                        // The change is copied into list by matching ids, then the main list is
                        // rebound and the totals recomputed. Because data2 shares element objects
                        // with list, the copy writes the value it already has.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).id.equals(data.id)) {
                                list.get(i).num = data.num;
                            }
                        }
                        recyclerView2.getAdapter().notifyDataSetChanged();
                        changefw();
                    }
                });
                holder2.jian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data.num > 0) {
                            data.num--;
                            notifyDataSetChanged();
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).id.equals(data.id)) {
                                    list.get(i).num = data.num;
                                }
                            }
                            recyclerView2.getAdapter().notifyDataSetChanged();
                            changefw();
                        }
                    }
                });
                holder2.jia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        data.num++;
                        notifyDataSetChanged();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).id.equals(data.id)) {
                                list.get(i).num = data.num;
                            }
                        }
                        recyclerView2.getAdapter().notifyDataSetChanged();
                        changefw();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return data2 != null ? data2.size() : 0;
            }
        });
        shareDialog.setContentView(view);
        shareDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // addresstype, set just before the map was opened, decides whether the pick is the start
        // or the end point.
        if (requestCode == 100 & resultCode == RESULT_OK) {
            // The picked coordinates and address come from the result extras. Each pick replaces
            // only the end that addresstype names.
            if (addresstype == 1) {
                Startlgt = data.getStringExtra("lgt");
                Startlat = data.getStringExtra("lat");
                String bjqd = data.getStringExtra("address");
                tvQd.setText(bjqd);
            } else {
                Endlgt = data.getStringExtra("lgt");
                Endlat = data.getStringExtra("lat");
                String bjzd = data.getStringExtra("address");
                tvZd.setText(bjzd);
            }
            // A price is requested only when all four coordinates are non-empty. After that, every
            // new pick of either end requests a fresh price.
            if (!AppUtils.toString(Startlgt).isEmpty() && !AppUtils.toString(Startlat).isEmpty()
                    && !AppUtils.toString(Endlgt).isEmpty() && !AppUtils.toString(Endlat).isEmpty()) {
                getDistancePrice();
            }
        }
    }

    /**
     * Builds the order request from the current screen state and passes it on to
     * ActivityBJSubmitOrder. Nothing is sent to the server here.
     */
    private void confirmOrder() {
        MoveOrderReq req = new MoveOrderReq();
        // For a new order the checks run in this order: start address, end address, service item.
        // The first one that fails shows a toast and stops.
        if (orderid == null) {
            if (tvQd.getText().toString().isEmpty()) {
                Toast.makeText(mcontext, "请选择起点", Toast.LENGTH_SHORT).show();
                return;
            }
            if (tvZd.getText().toString().isEmpty()) {
                Toast.makeText(mcontext, "请选择终点", Toast.LENGTH_SHORT).show();
                return;
            }
            if (carid.isEmpty()) {
                Toast.makeText(mcontext, "请选择车型", Toast.LENGTH_SHORT).show();
                return;
            }
            // A new order always carries exactly one item line, the selected service item with
            // quantity "1". For an existing order the items list is left as the request creates
            // it.
            MoveOrderReq.Items items = new MoveOrderReq.Items();
            items.id = carid;
            items.num = "1";
            req.items.add(items);
        }

        // The route fields are filled for both kinds of order, using whatever the views and
        // coordinate fields hold, which may be empty for an existing order.
        req.chefId = id;
        req.moveEndAddress = tvZd.getText().toString();
        req.moveEndLat = Endlat;
        req.moveEndLon = Endlgt;
        req.parentOrder = orderid;
        req.moveStartAddress = tvQd.getText().toString();
        req.moveStartLat = Startlat;
        req.moveStartLon = Startlgt;
        req.userId = JalvorioApplication.getUserId_2();

        // Each extra with a count above zero becomes one dishes entry with its count as text. For
        // example, counts 2 and 1 become entries "2" and "1".
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).num > 0) {
                MoveOrderReq.Dishes dishes = new MoveOrderReq.Dishes();
                dishes.id = list.get(i).id;
                dishes.num = String.valueOf(list.get(i).num);
                req.dishes.add(dishes);
            }
        }

        Intent intent = new Intent(mcontext, ActivityBJSubmitOrder.class);
        // Passing req through putExtra requires MoveOrderReq to be Serializable or Parcelable.
        intent.putExtra("order", req);
        startActivity(intent);
    }

    /**
     * Fetches a link from the server and opens it with ACTION_VIEW, so the system chooses the app
     * that handles it. Errors are ignored, and a non-200 code shows the response's message field.
     */
    private void getkf() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.BJGETCUSTOMERLINK)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            CustomerLinkBean resObject = JSON.parseObject(response.toString(), CustomerLinkBean.class);
                            if (resObject.code == 200) {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(resObject.data);
                                intent.setData(content_url);
                                startActivity(intent);
                            } else {
                                Toast.makeText(mcontext, resObject.message, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Fetches the charge details for the selected service item and shows them in a bottom sheet: a
     * charges image, the label, price, toll and parking fee texts, and a service remark rendered
     * from HTML.
     */
    private void showsfbz() {
        startLoading("");
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETCARDETAIL)
                .addParams("id", carid)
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
                            final GetCarDetail resObject = JSON.parseObject(response.toString(), GetCarDetail.class);
                            if (resObject.code == 200) {
                                final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
                                @SuppressLint("InflateParams") View view = View.inflate(mcontext, R.layout.sfbz_view_dialog, null);
                                ImageView img = view.findViewById(R.id.img);
                                TextView qbsm = view.findViewById(R.id.qbsm);
                                TextView qbjg = view.findViewById(R.id.qbjg);
                                TextView ccjg = view.findViewById(R.id.ccjg);
                                TextView gssm = view.findViewById(R.id.gssm);
                                TextView fwsm = view.findViewById(R.id.fwsm);
                                View close = view.findViewById(R.id.close);
                                close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        shareDialog.dismiss();
                                    }
                                });

                                Glide.with(mcontext).asBitmap().load(resObject.data.charges)
                                        .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(img);
                                qbsm.setText(resObject.data.label);
                                qbjg.setText(resObject.data.price);
                                ccjg.setText(resObject.data.toll);
                                gssm.setText(resObject.data.parkingFee);
                                // serviceRemark is HTML and is turned into styled text by
                                // Html.fromHtml.
                                fwsm.setText(Html.fromHtml(resObject.data.serviceRemark));

                                shareDialog.setContentView(view);
                                shareDialog.show();
                            } else {
                                Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Asks the server for the distance-based price of the route, using the provider, the selected
     * item and both ends. On code 200 it shows the total and excess distance, puts trafficPrice
     * into tvGj and recomputes the estimate.
     */
    private void getDistancePrice() {
        startLoading("");
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETDISTANCEPRICE)
                .addParams("chefId", id)
                .addParams("endLat", Endlat)
                .addParams("endLon", Endlgt)
                .addParams("itemId", itemId)
                .addParams("startLat", Startlat)
                .addParams("startLon", Startlgt)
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
                            final GetDistancePrice resObject = JSON.parseObject(response.toString(), GetDistancePrice.class);
                            if (resObject.code == 200) {
                                tvZlc.setText("总路程" + resObject.data.distance + "公里，超出" + resObject.data.beyondDistance + "公里，共计");
                                tvGj.setText(resObject.data.trafficPrice);
                                // Example: trafficPrice "30", tvGj2 "55.0" and carprice 200 give
                                // tvYj "285.0". trafficPrice must be numeric text, because it is
                                // parsed back out of tvGj.
                                double yj = Double.parseDouble(tvGj.getText().toString())
                                        + Double.parseDouble(tvGj2.getText().toString())
                                        + carprice;
                                tvYj.setText(yj + "");
                            } else {
                                Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
