/*
 * Shows the detail screen for one provider, identified by the "id" extra. The user picks one
 * service package, sets dish quantities, claims coupons and starts an order. onCreate fires five
 * independent GET requests, and each callback fills one part of the screen in whatever order the
 * replies arrive. Parsed replies are kept in fields (resObject1, list, chefDetailBean, resObject)
 * that later click handlers and dialogs read, so those handlers depend on the matching request
 * having returned. Package and dish choices feed changefw, which recomputes the summary at the
 * bottom, and confirmOrder packs the same state into a MoveOrderReq for the submit screen.
 */
package com.jalvorio.androidx.newhome;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.jalvorio.androidx.bean.GetDishesList;
import com.jalvorio.androidx.bean.GetOpinionListBean;
import com.jalvorio.androidx.bean.GetServiceList;
import com.jalvorio.androidx.bean.MoveOrderReq;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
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
 * BaseActivity supplies mcontext, startLoading and stopLoading, which are used throughout. Network
 * callbacks update views directly inside onResponse, so the views they touch must already be
 * bound.
 */
public class ActivityNewHomeSCDetail extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.imgsc)
    ImageView imgsc;
    @BindView(R.id.fxz)
    TextView fxz;
    @BindView(R.id.recyclerViewcoupon)
    RecyclerView recyclerViewcoupon;
    @BindView(R.id.iv_jb)
    ImageView ivJb;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_gj2)
    TextView tvGj2;
    @BindView(R.id.tv_yj)
    TextView tvYj;
    @BindView(R.id.tv_appointment)
    TextView tvAppointment;
    /**
     * Last parsed service-package reply. Its data items carry the isselect flags that the package
     * picker, showyj and the selection fields all read.
     */
    private GetServiceList resObject1;
    /**
     * Last parsed coupon reply, replaced on every getcoupon reply. The strip adapter and the
     * dialog adapter both read this field when they bind, so they show the new list after a
     * notifyDataSetChanged.
     */
    private CouponBean resObject;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_sc)
    TextView tvSc;
    @BindView(R.id.tv_kf)
    TextView tvKf;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.relat)
    RelativeLayout relat;
    @BindView(R.id.tv_zsqb)
    TextView tvZsqb;
    /**
     * id is the provider id sent with the requests and put into the share link. When orderid is
     * present it turns off the default package selection and becomes parentOrder in the order
     * request. subJson and itemid are written only when a selected package row is bound.
     */
    private String id,lgt,lat,city,subJson,itemid,orderid;
    /**
     * Price of the selected package, added to the dish total to give the estimate in tvYj. It
     * stays 0 until a package row is bound as selected.
     */
    private int carprice;
    /**
     * Dish rows from the dish request, replaced as a whole when that request returns. Each
     * element's num is the quantity chosen on screen, and changefw, confirmOrder and the estimate
     * sheet all read quantities from here.
     */
    private List<GetDishesList.Data.List> list = new ArrayList<>();
    /**
     * Recycler inside the coupon dialog, kept so a coupon refresh can notify it. It is null until
     * showCoupou has run once, and afterwards it points at the recycler of the last dialog opened.
     */
    private RecyclerView dialogrecyclerView;
    /**
     * Provider detail. It is null until chefDetail succeeds, and while it or its data is null the
     * collect toggle and the share action do nothing.
     */
    private ChefDetailBean chefDetailBean;
    /**
     * Dishes with a non-zero quantity, rebuilt from list just before the estimate sheet opens. It
     * holds the same element objects as list, not copies, so a quantity changed through one is
     * seen through the other.
     */
    private List<GetDishesList.Data.List> data2 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home_scdetail);
        // Binding must come after setContentView so the @BindView fields find their views. Every
        // request started below writes into those fields from its callback.
        ButterKnife.bind(this);

        id = getIntent().getStringExtra("id");
        lat = getIntent().getStringExtra("lat");
        lgt = getIntent().getStringExtra("lgt");
        city = getIntent().getStringExtra("city");
        orderid = getIntent().getStringExtra("orderid");
        // Provisional title from the launching screen; chefDetail replaces it with the provider
        // name when it succeeds.
        title.setText(getIntent().getStringExtra("title"));

        // The five requests run concurrently and their replies may arrive in any order. The
        // package and dish parts both write the estimate in tvYj, each using whatever the other
        // has produced so far.
        getServiceList();
        getDishesList();
        getOpinionList();
        chefDetail();
        getcoupon();
    }

    /**
     * Loads this provider's coupons together with the current user's claim status, shows or hides
     * the coupon strip and rebuilds the strip adapter. getCoupon calls it again after a successful
     * claim, so the strip and an open dialog both show the new state.
     */
    private void getcoupon() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.TCCOUPONLIST)
                .addParams("chefId", id)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    // A network failure does nothing, so the strip keeps whatever it showed
                    // before.
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        // A null body shows the generic read-error toast and nothing is parsed.
                        if (response != null) {
                            resObject = JSON.parseObject(response.toString(), CouponBean.class);
                            // data is read before code is checked. A missing or empty list hides
                            // the coupon strip.
                            if (resObject.data != null && resObject.data.size()>0){
                                // The dialog adapter reads the resObject field, so notifying it is
                                // enough to show the new list without rebuilding the dialog.
                                if (dialogrecyclerView != null) {
                                    dialogrecyclerView.getAdapter().notifyDataSetChanged();
                                }
                                relat.setVisibility(View.VISIBLE);
                            }else {
                                relat.setVisibility(View.GONE);
                            }
                            // The strip adapter is built only on a 200 code. Each successful reply
                            // sets a new adapter in place of the previous one.
                            if (resObject.code == 200) {
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext, LinearLayoutManager.HORIZONTAL, false);
                                recyclerViewcoupon.setLayoutManager(linearLayoutManager);
                                recyclerViewcoupon.setVerticalScrollBarEnabled(false);
                                recyclerViewcoupon.setHasFixedSize(true);
                                recyclerViewcoupon.setAdapter(new RecyclerView.Adapter() {
                                    @Override
                                    public int getItemCount() {
                                        return resObject.data != null ? resObject.data.size() : 0;
                                    }

                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        // Rows inflate the compact chip layout and wrap it in
                                        // GoodsHolder2, which exposes msg and status.
                                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_tccoupon, parent, false);
                                        return new ActivityNewHomeSCDetail.GoodsHolder2(view);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        CouponBean.Data data = resObject.data.get(position);
                                        ActivityNewHomeSCDetail.GoodsHolder2 myHolder2 = (ActivityNewHomeSCDetail.GoodsHolder2) holder;
                                        // Whole amounts drop their cents: deductPrice "20.00"
                                        // splits on the dot into "20", while "20.50" is kept as it
                                        // is. The dot is escaped because String.split takes a
                                        // regular expression.
                                        String deduct = data.deductPrice;
                                        if (data.deductPrice.endsWith(".00")) {
                                            String[] deductParts = deduct.split("\\.");
                                            deduct = deductParts[0];
                                        }
                                        String use = data.usePrice;
                                        if (data.usePrice.endsWith(".00")) {
                                            String[] useParts = use.split("\\.");
                                            use = useParts[0];
                                        }
                                        // With usePrice "100.00" and deductPrice "20.00" the chip
                                        // reads 满100减20: the spend threshold first, then the
                                        // discount.
                                        myHolder2.msg.setText("满" + use + "减" + deduct);
                                        // userHave above zero means the user already holds this
                                        // coupon. Both labels get the pale style, and this branch
                                        // sets no click listener.
                                        if (data.userHave > 0) {
                                            myHolder2.status.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_fen));
                                            myHolder2.msg.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_fen));
                                            myHolder2.status.setText("已领");
                                            myHolder2.msg.setTextColor(getResources().getColor(R.color.red));
                                            myHolder2.status.setTextColor(getResources().getColor(R.color.red));
                                        } else {
                                            myHolder2.status.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_red1));
                                            myHolder2.msg.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_red1));
                                            myHolder2.status.setText("领券");
                                            myHolder2.msg.setTextColor(getResources().getColor(R.color.white));
                                            myHolder2.status.setTextColor(getResources().getColor(R.color.white));
                                            // Tapping an unclaimed chip claims that coupon through
                                            // getCoupon, using the coupon's own id.
                                            myHolder2.itemView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    getCoupon(data.id);
                                                }
                                            });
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
     * Holder for the compact coupon chip built by the strip adapter. It is an inner class, so each
     * instance keeps a reference to the activity.
     */
    public class GoodsHolder2 extends RecyclerView.ViewHolder {
        public TextView msg, status;
        public LinearLayout line;

        public GoodsHolder2(View itemView) {
            super(itemView);
            msg = (TextView) itemView.findViewById(R.id.msg);
            status = (TextView) itemView.findViewById(R.id.status);
            line = (LinearLayout) itemView.findViewById(R.id.line);
        }
    }

    /**
     * Claims one coupon for the current user. Inside this method the parameter is the coupon id
     * and hides the provider id field of the same name.
     */
    private void getCoupon(String id) {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETCOUPON)
                .addParams("couponId", id)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (response != null) {
                            BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                            // The server's message is toasted whatever the code. Only a 200
                            // reloads the coupons, which refreshes userHave and the chip styles.
                            Toast.makeText(mcontext, baseBean.msg, Toast.LENGTH_SHORT).show();
                            if (baseBean.code == 200) {
                                getcoupon();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Opens a bottom sheet listing every coupon in resObject with its discount, threshold, name,
     * validity range and type, each claimable as in the strip. The rows read resObject when they
     * bind, so a coupon reply must have arrived first.
     */
    private void showCoupou() {
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        // Because the sheet is not cancelable, back and outside taps do not close it; the close
        // view dismisses it.
        shareDialog.setCancelable(false);
        final View view = View.inflate(mcontext, R.layout.hf_view_dialog, null);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        // Stored in the field so getcoupon can refresh this list after a claim.
        dialogrecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        Button btn = (Button) view.findViewById(R.id.btn);
        TextView titlee = (TextView) view.findViewById(R.id.title);
        titlee.setText("优惠券");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false);
        dialogrecyclerView.setLayoutManager(linearLayoutManager);
        dialogrecyclerView.setVerticalScrollBarEnabled(false);
        dialogrecyclerView.setHasFixedSize(true);
        // The dialog layout's button has no role in the coupon list and is hidden.
        btn.setVisibility(View.GONE);
        dialogrecyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                return resObject.data != null ? resObject.data.size() : 0;
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_tc_coupon, parent, false);
                return new ActivityNewHomeSCDetail.MyHolder2(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                CouponBean.Data data = resObject.data.get(position);
                ActivityNewHomeSCDetail.MyHolder2 myHolder2 = (ActivityNewHomeSCDetail.MyHolder2) holder;
                String deduct = data.deductPrice;
                if (data.deductPrice.endsWith(".00")) {
                    String[] deductParts = deduct.split("\\.");
                    deduct = deductParts[0];
                }
                String use = data.usePrice;
                if (data.usePrice.endsWith(".00")) {
                    String[] useParts = use.split("\\.");
                    use = useParts[0];
                }
                // je shows the trimmed discount on its own, and mj shows the threshold line; for
                // example usePrice "50.00" gives 满50可用.
                myHolder2.je.setText(deduct);
                myHolder2.mj.setText("满" + use + "可用");
                myHolder2.title.setText(AppUtils.toString(data.name));
                // The start and end dates are joined with a hyphen as they arrive, with no parsing
                // or formatting.
                myHolder2.time.setText(data.startDate + "-" + data.endDate);
                myHolder2.type.setText(data.couponType);
                // Claimed coupons get an outlined status label. Unclaimed ones get a filled label,
                // and tapping it claims the coupon. Here only the status label takes the click,
                // while in the strip the whole chip does.
                if (data.userHave > 0) {
                    myHolder2.status.setText("已领取");
                    myHolder2.status.setBackground(getResources().getDrawable(R.drawable.stroke_fen));
                    myHolder2.status.setTextColor(getResources().getColor(R.color.orderzi));
                } else {
                    myHolder2.status.setText("领券");
                    myHolder2.status.setBackground(getResources().getDrawable(R.drawable.change_zi));
                    myHolder2.status.setTextColor(getResources().getColor(R.color.white));
                    myHolder2.status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getCoupon(data.id);
                        }
                    });
                }
            }
        });
        shareDialog.setContentView(view);
        shareDialog.show();
    }

    /**
     * Holder for the full coupon row in the dialog. It is static and refers to nothing in the
     * activity.
     */
    public static class MyHolder2 extends RecyclerView.ViewHolder {
        public TextView je, mj, title, status, time, type;

        public MyHolder2(View itemView) {
            super(itemView);
            je = (TextView) itemView.findViewById(R.id.je);
            mj = (TextView) itemView.findViewById(R.id.mj);
            title = (TextView) itemView.findViewById(R.id.title);
            status = (TextView) itemView.findViewById(R.id.status);
            time = (TextView) itemView.findViewById(R.id.time);
            type = (TextView) itemView.findViewById(R.id.type);
        }
    }

    /**
     * Fetches the provider detail with the user id, so the reply includes whether this user has
     * collected the provider. On a 200 it sets the name, photo and collect heart, and the
     * predicted-income text when that text is non-empty. Other codes toast the server message.
     */
    private void chefDetail() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.SCGETCLEANINFO)
                .addParams("id", id)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (response != null) {
                            chefDetailBean = JSON.parseObject(response.toString(), ChefDetailBean.class);
                            if (chefDetailBean.code == 200) {
                                title.setText(chefDetailBean.data.name);
                                // Glide shows the square placeholder until the photo has loaded.
                                Glide.with(mcontext)
                                        .asBitmap()
                                        .load(chefDetailBean.data.photo)
                                        .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                        .into(img);
                                // collection picks the heart icon here and decides whether
                                // request_mall_collect removes the collection or adds it.
                                if (chefDetailBean.data.collection) {
                                    imgsc.setImageDrawable(getResources().getDrawable(R.mipmap.heart_pink));
                                } else {
                                    imgsc.setImageDrawable(getResources().getDrawable(R.mipmap.favor));
                                }
                                // fxz is made visible only for non-empty text; otherwise it keeps
                                // the visibility set in the layout.
                                if (!chefDetailBean.data.predictIncomeCopyWriting.isEmpty()){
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
     * Loads reviews for this provider and builds the review list. Each row shows the avatar, name,
     * date, service item, text, a star count and a nested list of the review's photos and videos.
     */
    private void getOpinionList() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.SCGETOPINIONLIST)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (response != null) {
                            // This local hides the coupon field of the same name, and the adapter
                            // below captures the local.
                            GetOpinionListBean resObject = JSON.parseObject(response.toString(), GetOpinionListBean.class);
                            if (resObject.code == 200) {
                                recyclerView3.setVerticalScrollBarEnabled(false);
                                recyclerView3.setHasFixedSize(true);
                                recyclerView3.setAdapter(new RecyclerView.Adapter() {
                                    @Override
                                    public int getItemCount() {
                                        return resObject.data.list != null ? resObject.data.list.size() : 0;
                                    }

                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_bjpllb, parent, false);
                                        return new ActivityNewHomeSCDetail.GoodsHolder(view);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        ActivityNewHomeSCDetail.GoodsHolder holder2 = (ActivityNewHomeSCDetail.GoodsHolder) holder;
                                        GetOpinionListBean.Data.List data = resObject.data.list.get(position);
                                        // The reviewer's avatar also uses the square placeholder
                                        // while it loads.
                                        Glide.with(mcontext)
                                                .asBitmap()
                                                .load(data.avatar)
                                                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                .into(holder2.img);
                                        holder2.title.setText(data.username);
                                        holder2.time.setText(data.createDate);
                                        holder2.remark.setText(data.serviceItem);
                                        // The star count is chefLevel rounded half up to a whole
                                        // number: "3.5" gives 4, "4.4" gives 4 and "2.5" gives 3.
                                        // Double.parseDouble throws NumberFormatException on a
                                        // level that is not numeric.
                                        double num = Double.parseDouble(data.chefLevel);
                                        holder2.content.setText(data.content);
                                        BigDecimal level = new BigDecimal(num);
                                        BigDecimal roundedLevel = level.setScale(0, BigDecimal.ROUND_HALF_UP);
                                        int num2 = (int) roundedLevel.doubleValue();
                                        // A rounded value from 1 to 5 shows that many stars. Any
                                        // other value matches no case and leaves the five stars as
                                        // the view already had them.
                                        switch (num2) {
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
                                        // Builds the media list with image URLs first, then video
                                        // URLs, both comma-separated. An empty string adds
                                        // nothing, and a trailing comma adds no entry because
                                        // String.split drops trailing empty strings.
                                        List<String> list = new ArrayList<>();
                                        if (!data.imgs.isEmpty()) {
                                            String[] imgsArr = data.imgs.split(",");
                                            for (int i = 0; i < imgsArr.length; i++) {
                                                list.add(imgsArr[i]);
                                            }
                                        }
                                        if (!data.video.isEmpty()) {
                                            String[] videoArr = data.video.split(",");
                                            for (int i = 0; i < videoArr.length; i++) {
                                                list.add(videoArr[i]);
                                            }
                                        }
                                        // A new nested adapter is built every time a review row
                                        // binds, and it holds that row's own media list.
                                        holder2.recyclerView.setAdapter(new RecyclerView.Adapter() {
                                            @Override
                                            public int getItemCount() {
                                                return list != null ? list.size() : 0;
                                            }

                                            @NonNull
                                            @Override
                                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_smpl, parent, false);
                                                return new ActivityNewHomeSCDetail.GoodsHolder(view);
                                            }

                                            @Override
                                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                                ActivityNewHomeSCDetail.GoodsHolder holder2 = (ActivityNewHomeSCDetail.GoodsHolder) holder;
                                                String imgUrl = list.get(position);
                                                Glide.with(mcontext)
                                                        .asBitmap()
                                                        .load(imgUrl)
                                                        .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                        .into(holder2.img);
                                                // Entries ending in .mp4 show the play overlay img2
                                                // and open VideoActivity when tapped. Any other
                                                // entry opens a picture dialog through
                                                // AppUtils.show_dialog.
                                                if (imgUrl.endsWith(".mp4")) {
                                                    holder2.img2.setVisibility(View.VISIBLE);
                                                } else {
                                                    holder2.img2.setVisibility(View.GONE);
                                                }
                                                holder2.itemView.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (imgUrl.endsWith(".mp4")) {
                                                            Intent intent = new Intent(mcontext, VideoActivity.class);
                                                            intent.putExtra("url", imgUrl);
                                                            // VideoActivity receives an empty id along with the
                                                            // URL.
                                                            intent.putExtra("id", "");
                                                            startActivity(intent);
                                                        } else {
                                                            AppUtils.show_dialog(mcontext, imgUrl);
                                                        }
                                                    }
                                                });
                                            }
                                        });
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
     * Loads the provider's dishes into list and builds the dish list. Its add, minus and plus
     * controls edit each dish's num in place and refresh the totals through changefw.
     */
    private void getDishesList() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.SCGETDISHESLIST)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (response != null) {
                            GetDishesList resObject = JSON.parseObject(response.toString(), GetDishesList.class);
                            if (resObject.code == 200) {
                                // Replacing list drops any quantities that were set on the
                                // previous list.
                                list = resObject.data.list;
                                recyclerView2.setVerticalScrollBarEnabled(false);
                                recyclerView2.setHasFixedSize(true);
                                recyclerView2.setAdapter(new RecyclerView.Adapter() {
                                    @Override
                                    public int getItemCount() {
                                        // maxnum caps the visible rows: a negative value shows all
                                        // of them, otherwise at most maxnum. With 7 dishes, a cap
                                        // of 5 shows 5, -1 shows 7, and after collapsing to 4 it
                                        // shows 4. With 3 dishes, any cap of 3 or more shows 3.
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

                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_bjfjfw, parent, false);
                                        return new ActivityNewHomeSCDetail.GoodsHolder(view);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        GetDishesList.Data.List data = list.get(position);
                                        ActivityNewHomeSCDetail.GoodsHolder holder2 = (ActivityNewHomeSCDetail.GoodsHolder) holder;
                                        holder2.title.setText(data.name);
                                        // Price shows ¥, the price string, a slash and the unit;
                                        // price "38" and unit "kg" give ¥38/kg.
                                        holder2.price.setText("¥" + data.price + "/" + data.unit);
                                        holder2.num.setText(data.num + "");
                                        // A dish with a quantity shows the stepper held in line. A
                                        // dish at zero shows only the add button.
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
                                                // Adding starts at quantity 1, and the whole-list
                                                // notify rebinds the row so it switches to the
                                                // stepper.
                                                data.num = 1;
                                                notifyDataSetChanged();
                                                changefw();
                                            }
                                        });
                                        holder2.jian.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Decrement stops at zero, and reaching zero rebinds
                                                // the row back to the add button.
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
                                                // Increment has no upper bound in this code.
                                                data.num++;
                                                notifyDataSetChanged();
                                                changefw();
                                            }
                                        });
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
     * Recomputes the bottom summary from list. tvNum counts dishes with a non-zero quantity, not
     * the total quantity. tvGj2 is the sum of quantity times price, and tvYj adds carprice.
     * Example: dish A at "12.5" with num 2 and dish B at "8" with num 1 give tvNum 2 and tvGj2
     * 33.0; with carprice 100, tvYj is 133.0.
     */
    private void changefw() {
        int num = 0;
        double price = 0;
        for (int a = 0; a < list.size(); a++) {
            if (list.get(a).num > 0) {
                num = num + 1;
                price = price + list.get(a).num * Double.parseDouble(list.get(a).price);
            }
        }
        tvNum.setText(num + "");
        tvGj2.setText(price + "");
        // The dish total is read back from tvGj2's text, so tvGj2 must hold a number; otherwise
        // parseDouble throws NumberFormatException.
        Double yj = (Double.parseDouble(tvGj2.getText().toString()) + carprice);
        tvYj.setText(yj + "");
    }

    /**
     * Row cap for the dish list, read by that list's getItemCount. It starts at 5, and the
     * show-all toggle sets -1 to expand and 4 to collapse.
     */
    private int maxnum = 5;

    /**
     * Loads the service packages and builds the horizontal package picker. The row marked by
     * isselect is highlighted, and while it binds it copies its subJson, id and price into the
     * fields used by the order and the estimate.
     */
    private void getServiceList() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETSERVICELIST)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (response != null) {
                            resObject1 = JSON.parseObject(response.toString(), GetServiceList.class);
                            if (resObject1.code == 200) {
                                // With no orderid the first package is preselected. When an
                                // orderid was passed nothing starts selected, so itemid stays null
                                // and carprice 0 until the user taps a package.
                                if (orderid == null && resObject1.data.size() > 0) {
                                    resObject1.data.get(0).isselect = true;
                                }
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext, LinearLayoutManager.HORIZONTAL, false);
                                recyclerView.setLayoutManager(linearLayoutManager);
                                recyclerView.setVerticalScrollBarEnabled(false);
                                recyclerView.setHasFixedSize(true);
                                recyclerView.setAdapter(new RecyclerView.Adapter() {
                                    @Override
                                    public int getItemCount() {
                                        return resObject1.data != null ? resObject1.data.size() : 0;
                                    }

                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_bjcarlist, parent, false);
                                        return new ActivityNewHomeSCDetail.GoodsHolder(view);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        GetServiceList.Data data = resObject1.data.get(position);
                                        ActivityNewHomeSCDetail.GoodsHolder holder2 = (ActivityNewHomeSCDetail.GoodsHolder) holder;
                                        holder2.title.setText(data.name);
                                        // The price is turned into text by concatenating it with
                                        // an empty string.
                                        holder2.price.setText(data.price + "");
                                        holder2.remark.setText(data.remark);
                                        // Selection reaches the fields only through binding. Each
                                        // time the selected row is bound it writes subJson, itemid
                                        // and carprice and refreshes tvYj, so these fields follow
                                        // the last row bound with isselect set.
                                        if (data.isselect) {
                                            holder2.line.setBackground(getResources().getDrawable(R.drawable.stroke_fen10));
                                            subJson = data.subJson;
                                            itemid = String.valueOf(data.id);
                                            carprice = data.price;
                                            // Same estimate as in changefw: the dish total from
                                            // tvGj2 plus carprice, so 33.0 plus 100 gives 133.0.
                                            Double yj = (Double.parseDouble(tvGj2.getText().toString()) + carprice);
                                            tvYj.setText(yj + "");
                                        } else {
                                            holder2.line.setBackground(getResources().getDrawable(R.drawable.btn_bg_g10));
                                        }
                                        holder2.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // A tap clears every flag, marks this row and
                                                // rebinds. That leaves exactly one row selected, and
                                                // rebinding it runs the field update above.
                                                for (int a = 0; a < resObject1.data.size(); a++) {
                                                    resObject1.data.get(a).isselect = false;
                                                }
                                                data.isselect = true;
                                                notifyDataSetChanged();
                                            }
                                        });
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
     * ButterKnife routes every listed id to this one handler, including line_yj, which has no
     * field of its own.
     */
    @OnClick({R.id.iv_back, R.id.more, R.id.imgsc, R.id.tv_sc, R.id.tv_kf, R.id.tv_appointment, R.id.tv_zsqb, R.id.line_yj})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.more:
                showCoupou();
                break;
            case R.id.imgsc:
                // Collecting needs a logged-in user. Otherwise a toast is shown and the login
                // screen opens.
                if (JalvorioApplication.checkLoginInfo()) {
                    request_mall_collect();
                } else {
                    AppUtils.ToastCustom(mcontext, "你尚未登录，请你登录后执行此操作!", 2);
                    intent = new Intent(mcontext, ActivityUserLogin.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_sc:
                // Sharing waits for the provider detail because the share title and image come
                // from it; the link carries the provider id.
                if (chefDetailBean == null || chefDetailBean.data == null) break;
                ShareUtils.shareUrl(mcontext, 0, "https://share.example/intraCity/#/visitPages/chef/details?id=" + id,
                       chefDetailBean.data.photo,chefDetailBean.data.name, "");
                break;
            case R.id.tv_kf:
                getkf();
                break;
            case R.id.tv_zsqb:
                // Switches the dish list between all rows and a short list. A positive cap becomes
                // -1 with the collapse label; any other value becomes 4 with the show-all label.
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
            case R.id.tv_appointment:
                confirmOrder();
                break;
            case R.id.line_yj:
                // data2 is cleared first so that opening the estimate again does not pile up rows.
                // It is then refilled with the dish objects whose quantity is above zero.
                data2.clear();
                for (int a = 0; a < list.size(); a++) {
                    if (list.get(a).num > 0) {
                        data2.add(list.get(a));
                    }
                }
                showyj();
                break;
        }
    }


    /**
     * Adds or removes this provider from the user's collection, based on the collection flag from
     * chefDetail. Removal and addition use different base URLs and different parameter names,
     * correlationIds and correlationId, both with localType "2". Each call shows the loading
     * indicator and stops it in both of its callbacks.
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
                        public void onError(Call call, Exception e, int i) {
                            stopLoading();
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            // stopLoading runs before the body is checked, so the indicator clears
                            // even when the reply is empty.
                            stopLoading();
                            if (response != null) {
                                BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                                Toast.makeText(mcontext, baseBean.msg, Toast.LENGTH_SHORT).show();
                                // The icon and flag change only on a 200, so they match the
                                // server's state; the message is toasted either way.
                                if (baseBean.code == 200) {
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
            // Adding goes to URL_MALL_BASE, while every other request on this screen goes to
            // URL_BASE.
            String url = CommConfig.URL_MALL_BASE + CommConfig.LOCALCOLLECTADD;
            final Map<String, String> params_msg = new HashMap<>();
            params_msg.put("correlationId", id);
            params_msg.put("localType", "2");
            params_msg.put("userId", JalvorioApplication.getUserId_2());
            OkHttpUtils.get()
                    .url(url)
                    .params(params_msg)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            stopLoading();
                            Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            stopLoading();
                            if (response != null) {
                                BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                                Toast.makeText(mcontext, baseBean.msg, Toast.LENGTH_SHORT).show();
                                // On success the pink heart is shown, and setting the flag makes
                                // the next tap take the removal branch.
                                if (baseBean.code == 200) {
                                    imgsc.setImageDrawable(getResources().getDrawable(R.mipmap.heart_pink));
                                    chefDetailBean.data.collection = true;
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Packs the current choices into a MoveOrderReq. The selected package goes in as one item with
     * quantity "1", using itemid from the last selected bind. Every dish with num above zero goes
     * in with its quantity as a string. parentOrder carries orderid, which is null when the screen
     * was opened without one.
     */
    private void confirmOrder() {
        MoveOrderReq req = new MoveOrderReq();
        req.chefId = id;
        req.parentOrder = orderid;
        req.userId = JalvorioApplication.getUserId_2();
        MoveOrderReq.Items goods = new MoveOrderReq.Items();
        goods.id = itemid;
        goods.num = "1";
        req.items.add(goods);
        for (int a = 0; a < list.size(); a++) {
            if (list.get(a).num > 0) {
                MoveOrderReq.Dishes dishes = new MoveOrderReq.Dishes();
                dishes.id = list.get(a).id;
                dishes.num = String.valueOf(list.get(a).num);
                req.dishes.add(dishes);
            }
        }
        // The request reaches the submit screen as the "order" extra.
        Intent intent = new Intent(mcontext, ActivitySCSubmitOrder.class);
        intent.putExtra("order", req);
        startActivity(intent);
    }

    /**
     * Fetches a customer-service link and opens it with a VIEW intent. On a non-200 code the toast
     * uses the reply's message field, not msg.
     */
    private void getkf() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.SCGETCUSTOMERLINK)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (response != null) {
                            CustomerLinkBean customerLinkBean = JSON.parseObject(response.toString(), CustomerLinkBean.class);
                            if (customerLinkBean.code == 200) {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                // The link in data is parsed as a URI just as it arrives.
                                Uri content_url = Uri.parse(customerLinkBean.data);
                                intent.setData(content_url);
                                startActivity(intent);
                            } else {
                                Toast.makeText(mcontext, customerLinkBean.message, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Opens the estimate sheet: the selected package's image, name, remark and price at the top,
     * and below it the dishes gathered into data2, with the same quantity controls as the main
     * list. It returns at once if the package reply has not arrived.
     */
    private void showyj() {
        if (resObject1 == null || resObject1.data == null) {
            return;
        }
        // Unlike the coupon sheet this one stays cancelable, so back or an outside tap closes it
        // as well as the close view.
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        View view = View.inflate(mcontext, R.layout.fwyj_view_dialog, null);
        RoundedImageView img = (RoundedImageView) view.findViewById(R.id.img);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView remark = (TextView) view.findViewById(R.id.remark);
        TextView price = (TextView) view.findViewById(R.id.price);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        // The header is filled from the flagged package. With no package flagged it keeps its
        // layout defaults.
        for (int a = 0; a < resObject1.data.size(); a++) {
            if (resObject1.data.get(a).isselect) {
                Glide.with(mcontext)
                        .asBitmap()
                        .load(resObject1.data.get(a).image)
                        .into(img);
                title.setText(resObject1.data.get(a).name);
                remark.setText(resObject1.data.get(a).remark);
                price.setText("¥" + resObject1.data.get(a).price);
            }
        }
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                return data2 != null ? data2.size() : 0;
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_jzuserdishes, parent, false);
                return new ActivityNewHomeSCDetail.GoodsHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ActivityNewHomeSCDetail.GoodsHolder holder2 = (ActivityNewHomeSCDetail.GoodsHolder) holder;
                GetDishesList.Data.List data = data2.get(position);
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                Glide.with(mcontext)
                        .asBitmap()
                        .load(data.image)
                        .apply(options)
                        .into(holder2.img);
                holder2.title.setText(data.name);
                // Here the price and the unit go into separate views: price on its own, and dw as
                // a slash followed by the unit.
                holder2.price.setText(data.price);
                holder2.dw.setText("/" + data.unit);
                holder2.num.setText(data.num + "");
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
                        // A quantity change in the sheet edits the shared dish object and copies
                        // num to any entry in list with the same id. It then refreshes the main
                        // dish list and the totals, so the screen behind stays in step. A row that
                        // drops to zero stays in the sheet with its add button, because data2 is
                        // rebuilt only when the sheet is opened again.
                        data.num = 1;
                        notifyDataSetChanged();
                        for (int a = 0; a < list.size(); a++) {
                            if (list.get(a).id.equals(data.id)) {
                                list.get(a).num = data.num;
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
                            for (int a = 0; a < list.size(); a++) {
                                if (list.get(a).id.equals(data.id)) {
                                    list.get(a).num = data.num;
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
                        for (int a = 0; a < list.size(); a++) {
                            if (list.get(a).id.equals(data.id)) {
                                list.get(a).num = data.num;
                            }
                        }
                        recyclerView2.getAdapter().notifyDataSetChanged();
                        changefw();
                    }
                });
            }
        });
        shareDialog.setContentView(view);
        shareDialog.show();
    }

    /**
     * One holder shared by the package, dish, review, review-media and estimate layouts.
     * findViewById returns null for any id a layout lacks, so each adapter must touch only the
     * fields its own layout defines.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public RoundedImageView img;
        public TextView title, price, remark, add, jian, num, jia, dw, time, content;
        public LinearLayout line;
        public ImageView star1, star2, star3, star4, star5, img2;
        public RecyclerView recyclerView;

        /**
         * Every lookup is tried against whichever layout was inflated, and fields with no matching
         * view stay null.
         */
        public GoodsHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            price = (TextView) itemView.findViewById(R.id.price);
            remark = (TextView) itemView.findViewById(R.id.remark);
            add = (TextView) itemView.findViewById(R.id.add);
            jian = (TextView) itemView.findViewById(R.id.jian);
            num = (TextView) itemView.findViewById(R.id.num);
            jia = (TextView) itemView.findViewById(R.id.jia);
            line = (LinearLayout) itemView.findViewById(R.id.line);
            img = (RoundedImageView) itemView.findViewById(R.id.img);
            time = (TextView) itemView.findViewById(R.id.time);
            star1 = (ImageView) itemView.findViewById(R.id.star1);
            star2 = (ImageView) itemView.findViewById(R.id.star2);
            star3 = (ImageView) itemView.findViewById(R.id.star3);
            star4 = (ImageView) itemView.findViewById(R.id.star4);
            star5 = (ImageView) itemView.findViewById(R.id.star5);
            img2 = (ImageView) itemView.findViewById(R.id.img2);
            dw = (TextView) itemView.findViewById(R.id.dw);
            content = (TextView) itemView.findViewById(R.id.content);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        }
    }
}
