/*
 * Shows a detail page for the record whose id arrives in the "id" intent extra, and lets the user
 * pick quantities of its listed items, claim coupons, save it as a favourite and place an order.
 * onCreate starts four independent GET requests: detail, item list, opinions and coupons. Each
 * callback parses its JSON and fills its own views, so they can finish in any order. The item list
 * in the field list is the shared model: the +/- buttons in recyclerView2 and in the showyj bottom
 * sheet change each item's num in place, changefw recomputes the totals, and confirmOrder turns
 * the same list into the order request. The coupon response in resObject feeds both the horizontal
 * coupon strip and the showCoupou sheet, and a successful claim reloads it so both show the new
 * claimed state.
 */
package com.jalvorio.androidx.newhome;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.jalvorio.androidx.bean.ConfirmMoveOrder;
import com.jalvorio.androidx.bean.CouponBean;
import com.jalvorio.androidx.bean.CustomerLinkBean;
import com.jalvorio.androidx.bean.GetDishesList;
import com.jalvorio.androidx.bean.GetOpinionListBean;
import com.jalvorio.androidx.bean.MoveOrderReq;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivityOrderInfo;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.jalvorio.androidx.util.LocationUtils;
import com.jalvorio.androidx.util.ShareUtils;
import com.jalvorio.androidx.zone.VideoActivity;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ActivityNewHomeWXDetail extends BaseActivity {
    /**
     * Stays null until the detail response arrives and is parsed. The navigation, phone and share
     * click cases return early while it is null, and request_mall_collect also checks its data
     * field before use.
     */
    private ChefDetailBean chefDetailBean;
    /**
     * All four come from intent extras and may be null. id is sent with every request for this
     * page. orderid being null or not decides whether confirmOrder posts the order itself or hands
     * it to ActivityWXSubmitOrder.
     */
    private String id,lat,lgt,orderid;
    @BindView(R.id.img)ImageView img;
    @BindView(R.id.fxz)TextView fxz;
    @BindView(R.id.title)TextView title;
    @BindView(R.id.jl)TextView jl;
    @BindView(R.id.time)TextView time;
    @BindView(R.id.address)TextView address;
    @BindView(R.id.imgsc)ImageView imgsc;
    @BindView(R.id.iv_back)ImageView ivBack;
    @BindView(R.id.iv_jb)ImageView ivJb;
    @BindView(R.id.line_dh)LinearLayout lineDh;
    @BindView(R.id.line_lx)LinearLayout lineLx;
    @BindView(R.id.more)ImageView more;
    @BindView(R.id.tv_appointment)TextView tvAppointment;
    @BindView(R.id.tv_kf)TextView tvKf;
    @BindView(R.id.tv_sc)TextView tvSc;
    @BindView(R.id.recyclerViewcoupon)RecyclerView recyclerViewcoupon;
    @BindView(R.id.recyclerView2)RecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)RecyclerView recyclerView3;
    /**
     * Replaced by the server list in getDishesList, not copied. Each item's num is the selected
     * quantity, and both stepper adapters mutate it directly. changefw, the line_yj case and
     * confirmOrder all read num from this same list.
     */
    private List<GetDishesList.Data.List> list=new ArrayList<>();
    /**
     * Holds the very item objects taken from list, not copies, so a num change made through either
     * list is seen by the other. It is refilled only when line_yj is tapped.
     */
    private List<GetDishesList.Data.List> data2=new ArrayList<>();
    /**
     * Row cap for recyclerView2. 5 at start, -1 means show every item, and collapsing through
     * tv_zsqb sets it to 4. Example with 7 items: 5 rows at first, 7 after expanding, then 4 after
     * collapsing.
     */
    private int maxnum=5;
    /**
     * The last parsed coupon response. Both coupon adapters read resObject.data when they bind a
     * row, so reassigning this field and notifying is enough to refresh either list.
     */
    private CouponBean resObject;
    /**
     * Container for the coupon strip. It is shown only when the coupon list is non-empty.
     */
    @BindView(R.id.relat)RelativeLayout relat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come before the requests, because their callbacks write into the bound
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home_wxdetail);
        ButterKnife.bind(this);
        // The extras are read once here; every later request and click handler reuses these
        // fields.
        id=getIntent().getStringExtra("id");
        lat=getIntent().getStringExtra("lat");
        lgt=getIntent().getStringExtra("lgt");
        orderid=getIntent().getStringExtra("orderid");
        // None of these four calls waits for another. changefw is not called here, so the total
        // views keep their layout text until the user first changes a quantity.
        chefDetail();
        getDishesList();
        getOpinionList();
        getcoupon();
    }
    /**
     * Loads the coupons for this id and the current user. It also runs after a successful claim in
     * getCoupon, so userHave flags and visibility are refreshed from the server.
     */
    private void getcoupon() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.TCCOUPONLIST)
                .addParams("chefId", id)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (response!=null) {
                            // resObject is reassigned before the sheet is notified, so the sheet's
                            // adapter binds the new data.
                            resObject = JSON.parseObject(response.toString(), CouponBean.class);
                            if (resObject.data!=null&&resObject.data.size()>0){
                                // dialogrecyclerView is only set once showCoupou has opened the
                                // sheet. Before that, only the strip below is refreshed.
                                if (dialogrecyclerView!=null){
                                    dialogrecyclerView.getAdapter().notifyDataSetChanged();
                                }
                                // Visibility depends only on whether data has entries and is
                                // decided before the code check. A non-200 response that still
                                // carries data therefore shows the container but installs no new
                                // adapter.
                                relat.setVisibility(View.VISIBLE);
                            }else relat.setVisibility(View.GONE);
                            // A new adapter replaces the strip's previous one on every successful
                            // load, including reloads after a claim.
                            if (resObject.code == 200) {
                                // Horizontal layout, so coupons scroll sideways in a single row.
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext, LinearLayoutManager.HORIZONTAL,false);
                                recyclerViewcoupon.setLayoutManager(linearLayoutManager);
                                recyclerViewcoupon.setVerticalScrollBarEnabled(false);
                                recyclerViewcoupon.setHasFixedSize(true);
                                recyclerViewcoupon.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View v = LayoutInflater.from(mcontext).inflate(R.layout.item_tccoupon, parent, false);
                                        return new GoodsHolder2(v);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        CouponBean.Data coupon = resObject.data.get(position);
                                        final GoodsHolder2 viewHolder = (GoodsHolder2) holder;
                                        String pr1 = coupon.deductPrice;
                                        // A ".00" suffix is dropped by keeping the part before the
                                        // dot. "10.00" becomes "10", while "10.50" and "10" stay
                                        // as they are. The label then reads as spend-usePrice,
                                        // minus-deductPrice.
                                        final String deductPrice = pr1.endsWith(".00") ? pr1.split("\\.")[0] : pr1;
                                        String pr2 = coupon.usePrice;
                                        final String usePrice = pr2.endsWith(".00") ? pr2.split("\\.")[0] : pr2;
                                        viewHolder.msg.setText("满" + usePrice + "减" + deductPrice);
                                        // userHave > 0 shows the claimed style and text and
                                        // attaches no click listener. Otherwise the row gets the
                                        // claim style, and a tap on the whole item claims this
                                        // coupon by its id.
                                        if (coupon.userHave>0){
                                            viewHolder.status.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_fen));
                                            viewHolder.msg.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_fen));
                                            viewHolder.status.setText("已领");
                                            viewHolder.msg.setTextColor(getResources().getColor(R.color.red));
                                            viewHolder.status.setTextColor(getResources().getColor(R.color.red));
                                        }else {
                                            viewHolder.status.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_red1));
                                            viewHolder.msg.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_red1));
                                            viewHolder.status.setText("领券");
                                            viewHolder.msg.setTextColor(getResources().getColor(R.color.white));
                                            viewHolder.status.setTextColor(getResources().getColor(R.color.white));
                                            //设置点击
                                            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    getCoupon(coupon.id);
                                                }
                                            });
                                        }
                                    }
                                    @Override
                                    public int getItemCount() {
                                        // Returns 0 when data is null, so an empty response draws
                                        // no rows.
                                        return resObject.data != null ? resObject.data.size() : 0;
                                    }
                                });
                            }
                        } else {
                            // Reached only when the response string itself is null. Parse or code
                            // problems take the other branch.
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }
    /**
     * RecyclerView inside the coupon bottom sheet. It is kept in a field so getcoupon can notify
     * it after a reload. After the sheet is dismissed it still points at that sheet's view until
     * showCoupou runs again.
     */
    private RecyclerView dialogrecyclerView;
    /**
     * Claims one coupon for the current user. The server's msg is shown whatever the code is. Only
     * code 200 triggers getcoupon, which rebuilds the strip and refreshes the sheet with the new
     * claimed state.
     */
    private void getCoupon(String id) {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.GETCOUPON)
                .addParams("couponId", id)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (response!=null){
                            BaseBean listBeans = JSON.parseObject(response.toString(), BaseBean.class);
                            // The toast shows the server message for both success and failure.
                            Toast.makeText(mcontext, listBeans.msg, Toast.LENGTH_SHORT).show();
                            if (listBeans.code==200) {
                                getcoupon();
                            }
                        }else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }
    /**
     * Opens a bottom sheet listing the same coupons held in resObject, with a per-coupon claim
     * button. Precondition: getcoupon must already have set resObject, because rows bind from
     * resObject.data.
     */
    private void showCoupou(){
        BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        // setCancelable(false) blocks dismissal by back press or outside touch, so the close
        // view's listener is the only way out.
        shareDialog.setCancelable(false);
        View view = View.inflate(mcontext, R.layout.hf_view_dialog, null);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });
        // Stored in the field so that a claim's reload in getcoupon can call notifyDataSetChanged
        // on this list.
        dialogrecyclerView = view.findViewById(R.id.recyclerView);
        Button btn = view.findViewById(R.id.btn);
        TextView title = view.findViewById(R.id.title);
        title.setText("优惠券");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext,LinearLayoutManager.VERTICAL,false);
        dialogrecyclerView.setLayoutManager(linearLayoutManager);
        dialogrecyclerView.setVerticalScrollBarEnabled(false);
        dialogrecyclerView.setHasFixedSize(true);
        // The dialog layout's own button is hidden; claiming happens per row.
        btn.setVisibility(View.GONE);
        dialogrecyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(mcontext).inflate(R.layout.item_tc_coupon, parent, false);
                return new MyHolder2(v);
            }
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                CouponBean.Data coupon = resObject.data.get(position);
                final MyHolder2 viewHolder = (MyHolder2) holder;
                String pr1 = coupon.deductPrice;
                // Same ".00" trimming as the strip: "20.00" becomes "20". The amount goes in je
                // and the threshold text in mj.
                final String deductPrice = pr1.endsWith(".00") ? pr1.split("\\.")[0] : pr1;
                String pr2 = coupon.usePrice;
                final String usePrice = pr2.endsWith(".00") ? pr2.split("\\.")[0] : pr2;
                viewHolder.je.setText(deductPrice);
                viewHolder.mj.setText("满"+usePrice+"可用");
                viewHolder.title.setText(AppUtils.toString(coupon.name));
                // Start and end dates are joined with "-" exactly as the server sends them.
                viewHolder.time.setText(coupon.startDate+"-"+coupon.endDate);
                viewHolder.type.setText(coupon.couponType);
                // Unlike the strip, only the status view is clickable here, and only for coupons
                // the user does not have yet.
                if (coupon.userHave>0){
                    viewHolder.status.setText("已领取");
                    viewHolder.status.setBackground(getResources().getDrawable(R.drawable.stroke_fen));
                    viewHolder.status.setTextColor(getResources().getColor(R.color.orderzi));
                }else {
                    viewHolder.status.setText("领券");
                    viewHolder.status.setBackground(getResources().getDrawable(R.drawable.change_zi));
                    viewHolder.status.setTextColor(getResources().getColor(R.color.white));
                    viewHolder.status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getCoupon(coupon.id);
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
     * Loads opinions for this id into recyclerView3. Each row gets its own nested adapter for the
     * images and videos attached to that opinion.
     */
    private void getOpinionList() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.WXGETOPINIONLIST)
                .addParams("id",id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (response!=null){
                            // This local resObject is the opinion response. It hides the coupon
                            // field of the same name only inside this callback.
                            GetOpinionListBean resObject = JSON.parseObject(response.toString(), GetOpinionListBean.class);
                            if (resObject.code==200){
                                // No layout manager is set in this method, so recyclerView3 relies
                                // on one set elsewhere, such as in the layout.
                                recyclerView3.setVerticalScrollBarEnabled(false);
                                recyclerView3.setHasFixedSize(true);
                                recyclerView3.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View v = LayoutInflater.from(mcontext).inflate(R.layout.item_bjpllb, parent, false);
                                        return new GoodsHolder(v);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        GoodsHolder viewHolder = (GoodsHolder) holder;
                                        // The row is taken from resObject.data.list at bind time,
                                        // which matches the count that getItemCount reports.
                                        final GetOpinionListBean.Data.List list = resObject.data.list.get(position);
                                        Glide.with(mcontext)
                                                .asBitmap()
                                                .load(list.avatar)
                                                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                .into(viewHolder.img);
                                        viewHolder.title.setText(list.username);
                                        viewHolder.time.setText(list.createDate);
                                        viewHolder.remark.setText(list.serviceItem);
                                        // chefLevel is parsed as a double, then rounded half up to
                                        // a whole star count. 3.5 shows four stars and 2.4 shows
                                        // two. Case 0 and values outside 0 to 5 change no star's
                                        // visibility, so those stars keep their layout or recycled
                                        // state.
                                        double level= Double.parseDouble(list.chefLevel);
                                        viewHolder.content.setText(list.content);
                                        BigDecimal bd = new BigDecimal(level);
                                        bd = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
                                        switch ((int)bd.doubleValue()) {
                                            case 0:break;
                                            case 1:
                                                viewHolder.star1.setVisibility(View.VISIBLE);
                                                viewHolder.star2.setVisibility(View.GONE);
                                                viewHolder.star3.setVisibility(View.GONE);
                                                viewHolder.star4.setVisibility(View.GONE);
                                                viewHolder.star5.setVisibility(View.GONE);
                                                break;
                                            case 2:
                                                viewHolder.star1.setVisibility(View.VISIBLE);
                                                viewHolder.star2.setVisibility(View.VISIBLE);
                                                viewHolder.star3.setVisibility(View.GONE);
                                                viewHolder.star4.setVisibility(View.GONE);
                                                viewHolder.star5.setVisibility(View.GONE);
                                                break;
                                            case 3:
                                                viewHolder.star1.setVisibility(View.VISIBLE);
                                                viewHolder.star2.setVisibility(View.VISIBLE);
                                                viewHolder.star3.setVisibility(View.VISIBLE);
                                                viewHolder.star4.setVisibility(View.GONE);
                                                viewHolder.star5.setVisibility(View.GONE);
                                                break;
                                            case 4:
                                                viewHolder.star1.setVisibility(View.VISIBLE);
                                                viewHolder.star2.setVisibility(View.VISIBLE);
                                                viewHolder.star3.setVisibility(View.VISIBLE);
                                                viewHolder.star4.setVisibility(View.VISIBLE);
                                                viewHolder.star5.setVisibility(View.GONE);
                                                break;
                                            case 5:
                                                viewHolder.star1.setVisibility(View.VISIBLE);
                                                viewHolder.star2.setVisibility(View.VISIBLE);
                                                viewHolder.star3.setVisibility(View.VISIBLE);
                                                viewHolder.star4.setVisibility(View.VISIBLE);
                                                viewHolder.star5.setVisibility(View.VISIBLE);
                                                break;
                                        }

                                        // Builds one media list: images first, then videos, each
                                        // from a comma-separated string. For imgs "a.jpg,b.jpg"
                                        // and video "c.mp4" the list is [a.jpg, b.jpg, c.mp4]. An
                                        // empty string adds nothing.
                                        List<String> listimg=new ArrayList<>();
                                        if (!list.imgs.isEmpty()){
                                            String[] split = list.imgs.split(",");
                                            for (int i = 0; i <split.length ; i++) {
                                                listimg.add(split[i]);
                                            }
                                        }
                                        if (!list.video.isEmpty()){
                                            String[] split2 = list.video.split(",");
                                            for (int i = 0; i < split2.length; i++) {
                                                listimg.add(split2[i]);
                                            }
                                        }
                                        // A new inner adapter is created on every bind of the
                                        // outer row. It reuses GoodsHolder with the item_smpl
                                        // layout, and only img, img2 and itemView are used here.
                                        viewHolder.recyclerView.setAdapter(new RecyclerView.Adapter() {
                                            @NonNull
                                            @Override
                                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                                View v = LayoutInflater.from(mcontext).inflate(R.layout.item_smpl, parent, false);
                                                return new GoodsHolder(v);
                                            }
                                            @Override
                                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                                GoodsHolder viewHolder = (GoodsHolder) holder;
                                                final String s=listimg.get(position);
                                                Glide.with(mcontext)
                                                        .asBitmap()
                                                        .load(s)
                                                        .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                        .into(viewHolder.img);
                                                // The ".mp4" suffix decides both the play overlay in
                                                // img2 and what a tap does. Videos open
                                                // VideoActivity with the url and an empty id;
                                                // anything else goes to AppUtils.show_dialog.
                                                if (s.endsWith(".mp4")){
                                                    viewHolder.img2.setVisibility(View.VISIBLE);
                                                }else viewHolder.img2.setVisibility(View.GONE);
                                                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        if (s.endsWith(".mp4")){
                                                            Intent intent=new Intent(mcontext, VideoActivity.class);
                                                            intent.putExtra("url",s);
                                                            intent.putExtra("id","");
                                                            startActivity(intent);
                                                        }else AppUtils.show_dialog(mcontext,s);
                                                    }
                                                });
                                            }
                                            @Override
                                            public int getItemCount() {
                                                return listimg != null ? listimg.size() : 0;
                                            }
                                        });
                                    }

                                    @Override
                                    public int getItemCount() {
                                        // Counts from data.list. A null list yields zero rows.
                                        return resObject.data.list != null ? resObject.data.list.size() : 0;
                                    }
                                });
                            }else {
                                // A non-200 code shows the server's msg and leaves recyclerView3
                                // without a new adapter.
                                Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }
    /**
     * Loads the selectable items for this id into recyclerView2. The number of rows shown is
     * capped by maxnum.
     */
    private void getDishesList() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.WXGETDISHESLIST)
                .addParams("id",id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (response!=null){
                            GetDishesList resObject = JSON.parseObject(response.toString(), GetDishesList.class);
                            if (resObject.code==200){
                                // Making the parsed list the field list is what lets the steppers,
                                // changefw, showyj and confirmOrder all work on the same objects.
                                list=resObject.data.list;
                                recyclerView2.setVerticalScrollBarEnabled(false);
                                recyclerView2.setHasFixedSize(true);
                                recyclerView2.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        View v = LayoutInflater.from(mcontext).inflate(R.layout.item_bjfjfw, parent, false);
                                        return new GoodsHolder(v);
                                    }
                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        // Reads the field list at bind time, so the later data2
                                        // sheet and the steppers see the same item objects.
                                        final GetDishesList.Data.List list1 = list.get(position);
                                        GoodsHolder viewHolder = (GoodsHolder) holder;
                                        viewHolder.title.setText(list1.name);
                                        // Price and unit are joined as "¥price/unit", for example
                                        // "¥30/piece" for price "30" and unit "piece".
                                        viewHolder.price.setText("¥"+list1.price+"/"+list1.unit);
                                        viewHolder.num.setText(""+list1.num);
                                        // num > 0 hides the add button and shows the stepper row
                                        // line. At 0 the add button comes back on the next rebind.
                                        if (list1.num>0){
                                            viewHolder.add.setVisibility(View.GONE);
                                            viewHolder.line.setVisibility(View.VISIBLE);
                                        }else {
                                            viewHolder.add.setVisibility(View.VISIBLE);
                                            viewHolder.line.setVisibility(View.GONE);
                                        }
                                        viewHolder.add.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Add sets the quantity to 1, redraws every row so
                                                // this one switches to the stepper, then recomputes
                                                // the totals.
                                                list1.num=1;
                                                notifyDataSetChanged();
                                                changefw();
                                            }
                                        });
                                        viewHolder.jian.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Decrement stops at zero, so num never goes
                                                // negative. Reaching 0 switches the row back to the
                                                // add button.
                                                if (list1.num>0){
                                                    list1.num=list1.num-1;
                                                    notifyDataSetChanged();
                                                    changefw();
                                                }
                                            }
                                        });
                                        viewHolder.jia.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Increment has no upper limit.
                                                list1.num=list1.num+1;
                                                notifyDataSetChanged();
                                                changefw();
                                            }
                                        });
                                    }
                                    @Override
                                    public int getItemCount() {
                                        // Example with 7 items: maxnum -1 gives 7, maxnum 5 gives
                                        // 5, maxnum 4 gives 4. With 3 items and maxnum 5 the last
                                        // branch gives 3.
                                        if (maxnum<0){
                                            return list != null ? list.size() : 0;
                                        }else if (list.size()>=maxnum){
                                            return maxnum;
                                        }else {
                                            return list != null ? list.size() : 0;
                                        }
                                    }
                                });
                            }else {
                                // On a non-200 code the server's msg is shown, and list keeps its
                                // previous contents.
                                Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }
    //展示费用
    @BindView(R.id.tv_num)TextView tvNum;
    @BindView(R.id.tv_gj2)TextView tvGj2;
    @BindView(R.id.tv_yj)TextView tvYj;
    /**
     * Recomputes the totals from list. num counts distinct items with a quantity, not the sum of
     * quantities, and pricejie sums price times quantity. Example: A "12.5"×2, B "8"×1, C×0 gives
     * num 2 and pricejie 33.0.
     */
    private void changefw() {
        Double pricejie=0.0;
        int num=0;
        for (int i = 0; i <list.size() ; i++) {
            if (list.get(i).num>0){
                num=num+1;
                // price is a string field and is parsed on every pass. Results print with Double's
                // default form, so 33 shows as "33.0".
                pricejie=pricejie+ Double.valueOf(Double.parseDouble(list.get(i).price)*list.get(i).num);
            }
        }
        tvNum.setText(""+num);
        tvGj2.setText(""+pricejie);
        // tvYj gets the value parsed back from tvGj2's text, so both views show the same number.
        double v = Double.parseDouble(tvGj2.getText().toString());
        tvYj.setText(""+(v));
    }
    /**
     * Loads the header data for this id, sending the caller's coordinates and user id. The parsed
     * bean is kept in the field that gates the navigation, phone, share and favourite actions.
     */
    private void chefDetail() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.GETCARINFO)
                .addParams("id",id)
                .addParams("latitude", lat)
                .addParams("longitude", lgt)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (response!=null){
                            // Assigned before the code check, so a non-200 response still leaves a
                            // non-null chefDetailBean, but with data from that response.
                            chefDetailBean = JSON.parseObject(response.toString(), ChefDetailBean.class);
                            if (chefDetailBean.code==200){
                                Glide.with(mcontext)
                                        .asBitmap()
                                        .load(chefDetailBean.data.photo)
                                        .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                        .into(img);
                                title.setText(chefDetailBean.data.name);
                                // jl shows the server's distance with a km suffix; no rounding is
                                // done here.
                                jl.setText("距您"+chefDetailBean.data.distance+"km");
                                time.setText("营业时间 "+chefDetailBean.data.businessHours);
                                address.setText(chefDetailBean.data.address);
                                // The collection flag chooses the icon. request_mall_collect later
                                // reads and flips the same flag.
                                if (chefDetailBean.data.collection ){
                                    imgsc.setImageDrawable(getResources().getDrawable(R.mipmap.heart_pink));
                                }else {
                                    imgsc.setImageDrawable(getResources().getDrawable(R.mipmap.favor));
                                }
                                // fxz is made visible only when this text is non-empty. Otherwise
                                // it keeps its layout visibility.
                                if (!chefDetailBean.data.predictIncomeCopyWriting.isEmpty()){
                                    fxz.setVisibility(View.VISIBLE);
                                    fxz.setText(chefDetailBean.data.predictIncomeCopyWriting);
                                }
                            }else {
                                Toast.makeText(mcontext, chefDetailBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }
    /**
     * One handler for ten clickable ids, dispatched by view id.
     */
    @OnClick({R.id.imgsc,R.id.iv_back, R.id.line_dh,R.id.line_lx, R.id.tv_appointment, R.id.tv_sc,R.id.more,R.id.tv_kf,R.id.tv_zsqb,R.id.line_yj})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgsc:
                // Favouriting needs a logged-in user. Without one, a toast is shown and the login
                // screen opens.
                if (JalvorioApplication.checkLoginInfo()) {
                    request_mall_collect();
                } else {
                    AppUtils.ToastCustom(mcontext, "你尚未登录，请你登录后执行此操作!", 2);
                    startActivity(new Intent(mcontext, ActivityUserLogin.class));
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.line_yj:
                // data2 is rebuilt from list each time, so the sheet lists exactly the items with
                // a quantity at that moment.
                data2.clear();
                for (int i = 0; i <list.size() ; i++) {
                    if (list.get(i).num>0){
                        data2.add(list.get(i));
                    }
                }
                showyj();
                break;
            case R.id.line_dh:
                // The destination coordinates come from the detail response, so nothing happens
                // until it has loaded.
                if (chefDetailBean==null){
                    return;
                }
                //list展示
                final String[] items2 = {"高德地图", "百度地图"};
                // The tapped label decides the map handler: the first entry calls
                // LocationUtils.opengd and any other calls openbd. Both get the name and the
                // latitude and longitude as strings.
                new CircleDialog.Builder(this)
                        .configDialog(new ConfigDialog() {
                            @Override
                            public void onConfig(DialogParams params) {
                                params.animStyle = R.style.dialogWindowAnim;
                            }
                        })
                        .setTitle("选择导航")
                        .setTitleColor(Color.BLUE)
                        .setItems(items2, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (items2[position].equals("高德地图")){
                                    LocationUtils.opengd(mcontext,chefDetailBean.data.name,String.valueOf(chefDetailBean.data.latitude),String.valueOf(chefDetailBean.data.longitude));
                                }else LocationUtils.openbd(mcontext,chefDetailBean.data.name,String.valueOf(chefDetailBean.data.latitude),String.valueOf(chefDetailBean.data.longitude));
                            }
                        })
                        .setNegative("取消", null)
                        .configNegative(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                //取消按钮 字体改成红色
                                params.textColor = Color.RED;
                            }
                        })
                        .show();
                break;
            case R.id.line_lx:
                if (chefDetailBean==null){
                    return;
                }
                // A dialog appears only for a non-empty phone. ACTION_DIAL opens the dialer with
                // the number filled in and does not place the call.
                if (!chefDetailBean.data.phone.isEmpty()){
                    new CircleDialog.Builder(this)
                            .setText("是否拨打"+chefDetailBean.data.phone)
                            .setPositive("确定",new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent=new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:"+chefDetailBean.data.phone));
                                    startActivity(intent);
                                }
                            })
                            .setNegative("取消", null)
                            .show();
                }
                break;
            case R.id.more:
                // Opens the coupon sheet, which also sets dialogrecyclerView for later refreshes.
                showCoupou();
                break;
            case R.id.tv_kf:
                getkf();
                break;
            case R.id.tv_appointment:
                // Sends or hands off the current selection; see confirmOrder.
                confirmOrder();
                break;
            case R.id.tv_sc:
                if (chefDetailBean==null){
                    return;
                }
                // The share link is the id appended to a fixed URL, passed with the photo and name
                // from the detail response.
                ShareUtils.shareUrl(mcontext,0 ,"https://share.example/intraCity/#/visitPages/repair/details?id="+id,
                        chefDetailBean.data.photo, chefDetailBean.data.name, "");
                break;
            case R.id.tv_zsqb:
                // The toggle keys on maxnum's sign. From the start value 5 or from 4 it expands to
                // -1 and the label changes. From -1 it collapses to 4, not back to 5.
                if (maxnum>0){
                    maxnum=-1;
                    tvZsqb.setText("立即收起");
                    recyclerView2.getAdapter().notifyDataSetChanged();
                }else {
                    maxnum=4;
                    tvZsqb.setText("展示全部");
                    recyclerView2.getAdapter().notifyDataSetChanged();
                }
                break;
        }
    }
    @BindView(R.id.tv_zsqb)TextView tvZsqb;
    /**
     * Bottom sheet listing the selected items in data2, with the same add, minus and plus
     * controls. Each change updates the item, copies num to the list entry with the same id,
     * redraws both lists and recomputes the totals. Items brought to zero stay listed until
     * line_yj rebuilds data2.
     */
    private void showyj(){
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        View view = View.inflate(mcontext, R.layout.fwyj_view_dialog, null);
        LinearLayout line= view.findViewById(R.id.line);
        RecyclerView recyclerView= (RecyclerView) view.findViewById(R.id.recyclerView);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });
        // The layout's line view is hidden in this sheet.
        line.setVisibility(View.GONE);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(mcontext).inflate(R.layout.item_jzuserdishes, parent, false);
                return new GoodsHolder(v);
            }
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final GoodsHolder viewHolder = (GoodsHolder) holder;
                // The objects in data2 come from list, so writing list1.num already changes the
                // item shown in recyclerView2.
                final GetDishesList.Data.List list1 = data2.get(position);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.load_pic_square);
                Glide.with(mcontext)
                        .asBitmap()
                        .load(list1.image)
                        .apply(options)
                        .into(viewHolder.img);
                viewHolder.title.setText(list1.name);
                // Unlike the main list, price and unit go in separate views, with the unit
                // prefixed by "/".
                viewHolder.price.setText(list1.price);
                viewHolder.dw.setText("/" + list1.unit);
                viewHolder.num.setText(""+list1.num);
                // Same rule as the main list: a positive quantity shows the stepper, zero shows
                // the add button.
                if (list1.num > 0) {
                    viewHolder.add.setVisibility(View.GONE);
                    viewHolder.line.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.add.setVisibility(View.VISIBLE);
                    viewHolder.line.setVisibility(View.GONE);
                }
                viewHolder.add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        list1.num=1;
                        notifyDataSetChanged();
                        // Copies the quantity to every list entry whose id equals this item's id.
                        // With data2 built from list, this includes the same object.
                        for (int i = 0; i <list.size() ; i++) {
                            if (list.get(i).id.equals(list1.id)){
                                list.get(i).num=list1.num;
                            }
                        }
                        // recyclerView2 is redrawn because its rows bind from the same objects
                        // whose num just changed.
                        recyclerView2.getAdapter().notifyDataSetChanged();
                        changefw();
                    }
                });
                viewHolder.jian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (list1.num>0){
                            // Guarded so the quantity never drops below zero, matching the main
                            // list's rule.
                            list1.num=list1.num-1;
                            notifyDataSetChanged();
                            for (int i = 0; i <list.size() ; i++) {
                                if (list.get(i).id.equals(list1.id)){
                                    list.get(i).num=list1.num;
                                }
                            }
                            recyclerView2.getAdapter().notifyDataSetChanged();
                            changefw();
                        }
                    }
                });
                viewHolder.jia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // No upper limit, as in the main list.
                        list1.num=list1.num+1;
                        notifyDataSetChanged();
                        for (int i = 0; i <list.size() ; i++) {
                            if (list.get(i).id.equals(list1.id)){
                                list.get(i).num=list1.num;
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
    //数据的请求
    private void request_mall_collect() {
        // Needs the detail response, because the current favourite state comes from its collection
        // flag.
        if (chefDetailBean==null||chefDetailBean.data==null){
            return;
        }
        // true sends a delete, false sends an add. The flag and icon change only on code 200, so a
        // failed call leaves both as they were.
        boolean isCollect=chefDetailBean.data.collection;
        if (isCollect) {//如果已经收藏了,要删除掉
            // startLoading is matched by stopLoading in both onError and onResponse of each
            // branch.
            startLoading("");
            OkHttpUtils
                    .get()
                    .url(CommConfig.URL_BASE +  CommConfig.LOCALCOLLECTDELETE)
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
                                final BaseBean mallResponse = JSON.parseObject(response.toString(), BaseBean.class);
                                Toast.makeText(mcontext, mallResponse.msg, Toast.LENGTH_SHORT).show();
                                if (mallResponse.code == 200) {
                                    // The icon and the flag are updated together so the next tap
                                    // sends the opposite request.
                                    imgsc.setImageDrawable(getResources().getDrawable(R.mipmap.favor));
                                    chefDetailBean.data.collection=false;
                                }
                            } else {
                                Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }else{//未收藏添加收藏
            startLoading("");
            // The add request uses URL_MALL_BASE, unlike the delete, and sends the id under the
            // singular key correlationId.
            String url= CommConfig.URL_MALL_BASE+ CommConfig.LOCALCOLLECTADD;
            Map<String,String> map=new HashMap<>();
            map.put("correlationId",id);
            map.put("localType","2");
            map.put("userId",JalvorioApplication.getUserId_2());
            OkHttpUtils.get()
                    .url(url)
                    .params(map)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            stopLoading();
                            // On failure the error is only logged; the icon and flag stay
                            // unchanged.
                            Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            stopLoading();
                            if (response != null) {
                                final BaseBean mallResponse = JSON.parseObject(response.toString(), BaseBean.class);
                                Toast.makeText(mcontext, mallResponse.msg, Toast.LENGTH_SHORT).show();
                                if (mallResponse.code == 200) {
                                    imgsc.setImageDrawable(getResources().getDrawable(R.mipmap.heart_pink));
                                    chefDetailBean.data.collection=true;
                                }
                            }
                        }
                    });
        }
    }
    /**
     * Builds the order from the current selection: chefId is id, parentOrder is orderid, plus the
     * user id. One Dishes entry is added per item with num > 0, with num as a string. Example: A×2
     * and B×0 give dishes [{A, "2"}].
     */
    private void confirmOrder(){
        MoveOrderReq moveOrderReq=new MoveOrderReq();
        moveOrderReq.chefId=id;
        moveOrderReq.parentOrder=orderid;
        moveOrderReq.userId=JalvorioApplication.getUserId_2();
        for (int i = 0; i <list.size() ; i++) {
            if (list.get(i).num>0){
                MoveOrderReq.Dishes dishes=new MoveOrderReq.Dishes();
                dishes.id=list.get(i).id;
                dishes.num=String.valueOf(list.get(i).num);
                moveOrderReq.dishes.add(dishes);
            }
        }
        // With no orderid the order is posted here. Otherwise the request object is passed to
        // ActivityWXSubmitOrder to finish there.
        if (orderid==null) {
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .build();
            MediaType mediaType = MediaType.parse("application/json");
            // Gson writes the request as a JSON body. The user token goes in a "token" header.
            RequestBody body = RequestBody.create(mediaType, new Gson().toJson(moveOrderReq).toString());
            Request request = new Request.Builder()
                    .url(CommConfig.URL_BASE + CommConfig.CREATEREPAIRORDER)
                    .method("POST", body)
                    .addHeader("token", JalvorioApplication.getUserToken())
                    .build();
            // enqueue runs the callbacks on an OkHttp background thread, not the main thread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read once here and parsed with fastjson into ConfirmMoveOrder.
                    ConfirmMoveOrder resObject = JSON.parseObject(response.body().string(), ConfirmMoveOrder.class);
                    if (resObject.code == 200) {
                        // That worker thread has no Looper, which the Toast and the dialog need,
                        // so they are posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                        // The success dialog appears only when the detail has a non-empty phone.
                        // Both buttons then finish this screen, after opening either the dialer or
                        // ActivityOrderInfo with item 1.
                        if (!chefDetailBean.data.phone.isEmpty()) {
                            new CircleDialog.Builder(ActivityNewHomeWXDetail.this)
                                    .setText("下单成功，是否拨打" + chefDetailBean.data.phone)
                                    .setPositive("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(Intent.ACTION_DIAL);
                                            intent.setData(Uri.parse("tel:" + chefDetailBean.data.phone));
                                            startActivity(intent);
                                            finish();
                                        }
                                    })
                                    .setNegative("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent=new Intent(mcontext, ActivityOrderInfo.class);
                                            intent.putExtra("item",1);
                                            startActivity(intent);
                                            finish();
                                        }
                                    })
                                    .show();
                        }
                            }
                        });
                    } else {
                        // The server's message is posted to the UI thread for the same reason as
                        // the success branch.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
        }else {
            // The order object travels as an intent extra under "order".
            Intent intent=new Intent(mcontext,ActivityWXSubmitOrder.class);
            intent.putExtra("order",moveOrderReq);
            startActivity(intent);
        }
    }
    /**
     * One holder type shared by four layouts: opinions, opinion media, the item list and the
     * selection sheet. It looks up every id, and any id a layout lacks leaves that field null.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView title, price, remark,num, add, jian, jia,dw,content;
        public ImageView star1, star2, star3, star4, star5,img2;
        public RoundedImageView img;
        public LinearLayout line;
        public RecyclerView recyclerView;
        public TextView time;
        public GoodsHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            price = (TextView) itemView.findViewById(R.id.price);
            dw = (TextView) itemView.findViewById(R.id.dw);
            remark = (TextView) itemView.findViewById(R.id.remark);
            add = (TextView) itemView.findViewById(R.id.add);
            jian = (TextView) itemView.findViewById(R.id.jian);
            num = (TextView) itemView.findViewById(R.id.num);
            jia = (TextView) itemView.findViewById(R.id.jia);
            content = (TextView) itemView.findViewById(R.id.content);
            line = (LinearLayout) itemView.findViewById(R.id.line);
            img = (RoundedImageView) itemView.findViewById(R.id.img);
            img2 = (ImageView) itemView.findViewById(R.id.img2);
            time = (TextView) itemView.findViewById(R.id.time);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            star1 = (ImageView) itemView.findViewById(R.id.star1);
            star2 = (ImageView) itemView.findViewById(R.id.star2);
            star3 = (ImageView) itemView.findViewById(R.id.star3);
            star4 = (ImageView) itemView.findViewById(R.id.star4);
            star5 = (ImageView) itemView.findViewById(R.id.star5);
        }
    }
    /**
     * Fetches a link and opens it with ACTION_VIEW. This bean reports errors in message rather
     * than msg.
     */
    private void getkf(){
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.WXGETCUSTOMERLINK)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (response!=null){
                            CustomerLinkBean resObject = JSON.parseObject(response.toString(), CustomerLinkBean.class);
                            if (resObject.code==200){
                                Intent intent= new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                // The link string from the response is opened as is, with no check
                                // of its scheme.
                                Uri content_url = Uri.parse(resObject.data);
                                intent.setData(content_url);
                                startActivity(intent);
                            }else {
                                Toast.makeText(mcontext, resObject.message, Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }
    /**
     * Static holder for the rows of the coupon bottom sheet, which use the item_tc_coupon layout.
     */
    public static class MyHolder2 extends RecyclerView.ViewHolder {
        public TextView je, mj, title, status, time,type;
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
     * Holder for the horizontal coupon strip rows, which use the item_tccoupon layout.
     */
    public class GoodsHolder2 extends RecyclerView.ViewHolder {
        public TextView msg,status;
        public LinearLayout line;
        public GoodsHolder2(View itemView) {
            super(itemView);
            msg = (TextView) itemView.findViewById(R.id.msg);
            status = (TextView) itemView.findViewById(R.id.status);
            line = (LinearLayout) itemView.findViewById(R.id.line);
        }
    }
}
