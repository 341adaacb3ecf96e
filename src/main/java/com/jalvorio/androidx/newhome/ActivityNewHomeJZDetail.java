/*
 * Shows the detail screen for one service provider, identified by the "id" intent extra. onCreate
 * fires six GET requests without waiting for one another, and each callback fills its own part of
 * the screen: service packages, reviews, item categories and pages, profile, coupons, and the full
 * item list. The shown total is the selected package's price (carprice) plus the sum of price ×
 * count over chosen items (fwprice). Counts change in the item sheet or in the category fragments,
 * and changefw keeps the shared item list, the fragments and the total in step. The appointment
 * button turns the selected package and the counted items into a MoveOrderReq for
 * ActivityJZSubmitOrder.
 */
package com.jalvorio.androidx.newhome;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.jalvorio.androidx.bean.ChefDetailBean;
import com.jalvorio.androidx.bean.ChefServiceItem;
import com.jalvorio.androidx.bean.CouponBean;
import com.jalvorio.androidx.bean.CustomerLinkBean;
import com.jalvorio.androidx.bean.GetDishesClassify;
import com.jalvorio.androidx.bean.GetOpinionListBean;
import com.jalvorio.androidx.bean.GetServiceList;
import com.jalvorio.androidx.bean.MoveOrderReq;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.jalvorio.androidx.util.ShareUtils;
import com.jalvorio.androidx.zone.VideoActivity;
import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityNewHomeJZDetail extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.imgsc)
    ImageView imgsc;
    @BindView(R.id.fxz)
    TextView fxz;
    @BindView(R.id.fwnr)
    TextView fwnr;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.recyclerViewcoupon)
    RecyclerView recyclerViewcoupon;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.tv_sc)
    TextView tvSc;
    @BindView(R.id.tv_kf)
    TextView tvKf;
    @BindView(R.id.tv_yj)
    TextView tvYj;
    @BindView(R.id.tv_appointment)
    TextView tvAppointment;
    @BindView(R.id.relat)
    RelativeLayout relat;

    /**
     * Provider id from the intent. It is sent as "id", "chefId" or "correlationId(s)" depending on
     * the endpoint, and it becomes the order's chefId.
     */
    private String id;
    private String lat;
    private String lgt;
    private String city;
    /**
     * Existing order number from the intent. When it is null the first package is preselected;
     * otherwise nothing is selected until the user taps a package. It is passed on as the order's
     * parentOrder.
     */
    private String orderid;
    /**
     * Tab titles, kept in the same order as fragments so that page i and title i belong to the
     * same category.
     */
    ArrayList<String> strings = new ArrayList<>();
    /**
     * One JZService1Fragment per category, appended in getDishesClassify and handed to the pager
     * adapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Full item list from getDishesListByClassify. Counts (num) are changed in place and read by
     * changefw, the line_yj handler and confirmOrder. The list is replaced wholesale when a
     * response arrives.
     */
    private List<ChefServiceItem.Data> data = new ArrayList<>();
    /**
     * Items with num > 0, rebuilt from data each time the line_yj view is tapped. It holds the
     * same objects as data, so edits in the sheet reach data directly.
     */
    private List<ChefServiceItem.Data> data2 = new ArrayList<>();
    /**
     * Profile response. It is null until chefDetail succeeds, and its collection flag is flipped
     * locally after a successful favourite add or delete.
     */
    private ChefDetailBean chefDetailBean;
    /**
     * Latest coupon response, replaced by every getcoupon call. Both coupon adapters read this
     * field at bind time rather than a copy, so they pick up a reloaded list.
     */
    private CouponBean resObject;
    /**
     * Coupon sheet's list, kept so getcoupon can refresh the open sheet after a claim; it stays
     * null until the sheet is first shown.
     */
    private RecyclerView dialogrecyclerView;
    /**
     * Sum of price × count over items with num > 0, recomputed from zero in each changefw call.
     */
    private double fwprice;
    /**
     * Price of the selected package, written when the selected row is bound.
     */
    private int carprice;
    /**
     * Selected package, written during row binding; showyj needs it, so the line_yj tap does
     * nothing until a package is selected and bound.
     */
    private GetServiceList.Data data1;
    /**
     * HTML shown by showsfbz for the selected package; the fwnr tap is ignored while it is null.
     */
    private String subJson;
    /**
     * Selected package id as text, used as the single order item in confirmOrder.
     */
    private String itemid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home_jzdetail);
        ButterKnife.bind(this);
        // The id extra is sent with every provider request below, so the screen depends on it
        // being present.
        id = getIntent().getStringExtra("id");
        lat = getIntent().getStringExtra("lat");
        lgt = getIntent().getStringExtra("lgt");
        city = getIntent().getStringExtra("city");
        orderid = getIntent().getStringExtra("orderid");
        // Placeholder title from the caller; chefDetail overwrites it with the profile name once
        // that loads.
        title.setText(getIntent().getStringExtra("title"));
        WindowManager wm = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
        //图片高度设为屏幕宽度
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) img.getLayoutParams();
        // Display width and layout height are both in pixels, so on a 1080-pixel-wide display the
        // header image becomes 1080 pixels tall.
        linearParams.height = wm.getDefaultDisplay().getWidth();
        img.setLayoutParams(linearParams);
        // The six loads are independent and their responses may arrive in any order. Until
        // getDishesListByClassify returns, data is empty, so changefw finds no entries and fwprice
        // stays 0.
        getServiceList();
        getOpinionList();
        getDishesClassify();
        chefDetail();
        getcoupon();
        getDishesListByClassify();
        // Only pull-down refresh is enabled; load more is switched off, so the empty onLoadMore
        // below is not reached through the layout.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mcontext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mcontext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads four of the six sources. Categories and the item list are left
                // alone, so tabs are not appended a second time and item counts chosen so far
                // survive. Each of the four callbacks ends the refresh indicator, so it stops when
                // the first of them returns.
                getServiceList();
                getOpinionList();
                chefDetail();
                getcoupon();
            }
        });
    }
    //全局改变服务
    public void changefw(ChefServiceItem.Data data) {
        // Copies the new count into every entry whose id equals the changed item's id. An item
        // object coming from a fragment's own list therefore still updates the activity's copy,
        // and when the object is already the one in data the assignment is a no-op.
        for (int i = 0; i < this.data.size(); i++) {
            if (this.data.get(i).id.equals(data.id)) {
                this.data.get(i).num = data.num;
            }
        }
        // The category pages are taken from the fragment manager: after a recreation the pager
        // shows the restored ones, not those getDishesClassify builds.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Each attached category fragment gets the same change so its rows show the new count;
            // fragments not currently added are skipped.
            if (fragment instanceof JZService1Fragment && fragment.isAdded()) {
                ((JZService1Fragment) fragment).changefw(data);
            }
        }
        // The total is rebuilt from every entry instead of being adjusted by the change, so
        // repeated or out-of-order calls cannot accumulate drift.
        fwprice=0;
        for (int i = 0; i < this.data.size(); i++) {
            if (this.data.get(i).num>0) {
                // Prices arrive as text and are parsed on each call. Example: price "12.5" with
                // num 2 adds 25.0, and price "30" with num 1 adds 30.0, giving fwprice 55.0.
                Double num = Double.parseDouble(this.data.get(i).price) * this.data.get(i).num;
                fwprice=fwprice+num;
            }
        }
        // Same formula as the selected package binding uses. With fwprice 55.0 and carprice 99,
        // tvYj shows "154.0", because string concatenation of a double keeps one decimal place.
        double zj = fwprice+carprice;
        tvYj.setText(""+zj);
    }

    private void getDishesListByClassify() {
        // Loads every item of the provider in one list, independent of the category pages. On code
        // 200 it replaces data; other codes and network errors leave the previous list as it was
        // without a message.
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETDISHESLISTBYCLASSIFY)
                .addParams("id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    ChefServiceItem resObject = JSON.parseObject(response.toString(), ChefServiceItem.class);
                    switch (resObject.code) {
                        case 200:
                            // Replacing the list drops any counts held on the old objects; data2
                            // and open sheets keep the old objects until data2 is rebuilt.
                            data = resObject.data;
                            break;
                        default:
                            break;
                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getDishesClassify() {
        // Builds the category pages: one tab title and one JZService1Fragment per category. Each
        // fragment is given the category id, its child list and the provider id.
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.JZGETDISHESCLASSIFY)
                .addParams("chefId", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    GetDishesClassify resObject = JSON.parseObject(response.toString(), GetDishesClassify.class);
                    switch (resObject.code) {
                        case 200:
                            // With no categories the pager area (line) is hidden, and no adapter
                            // is set on the pager.
                            if (resObject.data.size() > 0) {
                                for (int i = 0; i < resObject.data.size(); i++) {
                                    // ActivityNewHomeJZDetail.this.id is needed because the
                                    // callback's int parameter named id shadows the provider id
                                    // field.
                                    fragments.add(new JZService1Fragment(resObject.data.get(i).id, resObject.data.get(i).child, ActivityNewHomeJZDetail.this.id));
                                    tabTitle.addTab(tabTitle.newTab().setText(resObject.data.get(i).name));
                                    strings.add(resObject.data.get(i).name);
                                }
                                // The adapter receives both lists, so fragments and strings must
                                // stay the same length and order.
                                CommPagerAdapter2 adapter = new CommPagerAdapter2(getSupportFragmentManager(), fragments, strings);
                                viewpager.setAdapter(adapter);
                                tabTitle.setupWithViewPager(viewpager);
                                // The limit equals the page count, so every category page is kept
                                // alive once created, which lets changefw reach each of them.
                                viewpager.setOffscreenPageLimit(fragments.size());
                            } else {
                                line.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            // Any non-200 code shows the server's msg.
                            Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();
                            break;

                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getcoupon() {
        // Loads the provider's coupons for the current user. It shows the strip when the list is
        // non-empty and rebinds the strip and the open sheet so userHave reflects claims. It is
        // called at start, on refresh and after each successful claim.
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.TCCOUPONLIST)//
                .addParams("chefId", id)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (refreshLayout != null) {
                            //结束刷新
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (refreshLayout != null) {
                            //结束刷新
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        if (response != null) {
                            resObject = JSON.parseObject(response.toString(), CouponBean.class);
                            // Visibility is decided from the list contents before the code is
                            // checked, so relat follows whatever data the response carries.
                            if (resObject.data != null && resObject.data.size() > 0) {
                                // The sheet's adapter reads the resObject field, so notifying it
                                // is enough to show the new list; a fresh adapter isn't needed
                                // there.
                                if (dialogrecyclerView!=null) {
                                    dialogrecyclerView.getAdapter().notifyDataSetChanged();
                                }
                                relat.setVisibility(View.VISIBLE);
                            } else {
                                relat.setVisibility(View.GONE);
                            }
                            switch (resObject.code) {
                                case 200:
                                    // A new horizontal adapter is set on each successful load, so
                                    // the strip rebinds from the just-stored resObject.
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext);
                                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    recyclerViewcoupon.setLayoutManager(linearLayoutManager);
                                    recyclerViewcoupon.setVerticalScrollBarEnabled(false);
                                    recyclerViewcoupon.setHasFixedSize(true);
                                    //3 设置适配器
                                    recyclerViewcoupon.setAdapter(new RecyclerView.Adapter() {
                                        @NonNull
                                        @Override
                                        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                            View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_tccoupon, parent, false);
                                            return new GoodsHolder2(inflate);
                                        }

                                        @Override
                                        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                            CouponBean.Data data = resObject.data.get(position);
                                            GoodsHolder2 myHolder = (GoodsHolder2) holder;
                                            String deductPrice = data.deductPrice;
                                            // Whole amounts lose their ".00": "100.00" becomes
                                            // "100", while "99.50" is kept as is. The dot is
                                            // escaped because split takes a regular expression.
                                            if (data.deductPrice.endsWith(".00")) {
                                                String[] split = deductPrice.split("\\.");
                                                deductPrice = split[0];
                                            }
                                            String usePrice = data.usePrice;
                                            if (data.usePrice.endsWith(".00")) {
                                                String[] split = usePrice.split("\\.");
                                                usePrice = split[0];
                                            }
                                            // Example: usePrice "100.00" and deductPrice "10.00"
                                            // give "满100减10".
                                            myHolder.msg.setText("满" + usePrice + "减" + deductPrice);
                                            // Claimed coupons (userHave > 0) get the pink style
                                            // and no new click listener; unclaimed ones get the
                                            // red style and claim on tap.
                                            if (data.userHave > 0) {
                                                myHolder.status.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_fen));
                                                myHolder.msg.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_fen));
                                                myHolder.status.setText("已领");
                                                myHolder.msg.setTextColor(getResources().getColor(R.color.red));
                                                myHolder.status.setTextColor(getResources().getColor(R.color.red));
                                            } else {
                                                myHolder.status.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_red1));
                                                myHolder.msg.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_red1));
                                                myHolder.status.setText("领券");
                                                myHolder.msg.setTextColor(getResources().getColor(R.color.white));
                                                myHolder.status.setTextColor(getResources().getColor(R.color.white));
                                                myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // data here is the coupon bound to this row,
                                                        // captured by the listener, so the tap claims that
                                                        // coupon's id.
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
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void getCoupon(String id) {
        // Claims one coupon for the current user. The id parameter is the coupon id and shadows
        // the provider id field. The server's msg is shown whatever the code, and on 200 the whole
        // list is reloaded so the claimed coupon switches to its claimed style in both lists.
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETCOUPON)
                .addParams("couponId", id)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    BaseBean resObject = JSON.parseObject(response.toString(), BaseBean.class);
                    Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();
                    switch (resObject.code) {
                        case 200:
                            getcoupon();
                            break;
                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showCoupou() {
        // A new sheet is built on every tap. It is not cancelable, so back presses and outside
        // taps leave it open and the close view dismisses it.
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        shareDialog.setCancelable(false);
        View dialogView = View.inflate(mcontext, R.layout.hf_view_dialog, null);
        dialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        // Stored in the field so a later getcoupon can notify this list; each new sheet replaces
        // the reference.
        dialogrecyclerView = dialogView.findViewById(R.id.recyclerView);
        Button button = dialogView.findViewById(R.id.btn);
        TextView view = dialogView.findViewById(R.id.title);
        view.setText("优惠券");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dialogrecyclerView.setLayoutManager(linearLayoutManager);
        dialogrecyclerView.setVerticalScrollBarEnabled(false);
        dialogrecyclerView.setHasFixedSize(true);
        // The sheet's action button is hidden; claiming happens per row through the status view.
        button.setVisibility(View.GONE);
        dialogrecyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_tc_coupon, parent, false);
                return new MyHolder2(inflate);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                CouponBean.Data data = resObject.data.get(position);
                MyHolder2 myHolder = (MyHolder2) holder;
                // Same whole-amount trimming as the strip, so "50.00" shows as "50".
                String deductPrice = data.deductPrice;
                if (data.deductPrice.endsWith(".00")) {
                    String[] split = deductPrice.split("\\.");
                    deductPrice = split[0];
                }
                String usePrice = data.usePrice;
                if (data.usePrice.endsWith(".00")) {
                    String[] split = usePrice.split("\\.");
                    usePrice = split[0];
                }
                myHolder.je.setText(deductPrice);
                myHolder.mj.setText("满" + usePrice + "可用");
                myHolder.title.setText(AppUtils.toString(data.name));
                // Shows the validity period as start and end date joined by "-".
                myHolder.time.setText(data.startDate + "-" + data.endDate);
                myHolder.type.setText(data.couponType);
                // Claimed rows show "已领取" with the pink stroke. Unclaimed rows show "领券" and claim
                // the row's coupon id on tapping the status view, not the whole row.
                if (data.userHave > 0) {
                    myHolder.status.setText("已领取");
                    myHolder.status.setBackground(getResources().getDrawable(R.drawable.stroke_fen));
                    myHolder.status.setTextColor(getResources().getColor(R.color.orderzi));
                } else {
                    myHolder.status.setText("领券");
                    myHolder.status.setBackground(getResources().getDrawable(R.drawable.change_zi));
                    myHolder.status.setTextColor(getResources().getColor(R.color.white));
                    myHolder.status.setOnClickListener(new View.OnClickListener() {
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
        shareDialog.setContentView(dialogView);
        shareDialog.show();
    }

    private void chefDetail() {
        // Loads the profile for the provider and user. On 200 it sets the title, the header photo,
        // the favourite icon and the optional fxz text; other codes show the server msg.
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETCLEANINFO)//
                .addParams("id", id)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (refreshLayout != null) {
                    //结束刷新
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }

            }

            @Override
            public void onResponse(String response, int id) {
                if (refreshLayout != null) {
                    //结束刷新
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                if (response != null) {
                    chefDetailBean = JSON.parseObject(response.toString(), ChefDetailBean.class);
                    switch (chefDetailBean.code) {
                        case 200:
                            title.setText(chefDetailBean.data.name);
                            Glide.with(mcontext).asBitmap().load(chefDetailBean.data.photo)
                                    .apply(new RequestOptions()
                                            .placeholder(R.mipmap.load_pic_square)).into(img);
                            // The same collection flag later decides whether request_mall_collect
                            // adds or deletes the favourite.
                            if (chefDetailBean.data.collection) {
                                imgsc.setImageDrawable(getResources().getDrawable(R.mipmap.heart_pink));
                            } else {
                                imgsc.setImageDrawable(getResources().getDrawable(R.mipmap.favor));
                            }
                            // fxz is only made visible here; a later refresh with an empty value
                            // leaves it as it was.
                            if (!chefDetailBean.data.predictIncomeCopyWriting.isEmpty()) {
                                fxz.setVisibility(View.VISIBLE);
                                fxz.setText(chefDetailBean.data.predictIncomeCopyWriting);
                            }
                            break;
                        default:
                            Toast.makeText(mcontext, chefDetailBean.msg, Toast.LENGTH_SHORT).show();
                            break;
                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getOpinionList() {
        // Loads the reviews and sets a vertical adapter whose rows show author, date, service,
        // text, a star count and a nested strip of media.
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.JZGETOPINIONLIST)
                .addParams("id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (refreshLayout != null) {
                    //结束刷新
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }

            }

            @Override
            public void onResponse(String response, int id) {
                if (refreshLayout != null) {
                    //结束刷新
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                if (response != null) {
                    GetOpinionListBean resObject = JSON.parseObject(response.toString(), GetOpinionListBean.class);
                    switch (resObject.code) {
                        case 200:
                            recyclerView3.setVerticalScrollBarEnabled(false);
                            recyclerView3.setHasFixedSize(true);
                            recyclerView3.setAdapter(new RecyclerView.Adapter() {
                                @NonNull
                                @Override
                                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                    View view = LayoutInflater.from(mcontext).inflate(R.layout.item_bjpllb, parent, false);
                                    return new GoodsHolder(view);
                                }

                                @Override
                                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                    GoodsHolder goodsHolder = (GoodsHolder) holder;
                                    GetOpinionListBean.Data.List data = resObject.data.list.get(position);
                                    Glide.with(mcontext).asBitmap().load(data.avatar)
                                            .apply(new RequestOptions()
                                                    .placeholder(R.mipmap.load_pic_square)).into(goodsHolder.img);
                                    goodsHolder.title.setText(data.username);
                                    goodsHolder.time.setText(data.createDate);
                                    goodsHolder.remark.setText(data.serviceItem);
                                    // chefLevel is text, parsed to a double and rounded half-up to
                                    // a whole number: "3.5" gives 4, "3.4" gives 3 and "4.45"
                                    // gives 4. The result picks how many of the five stars are
                                    // visible.
                                    double v = Double.parseDouble(data.chefLevel);
                                    goodsHolder.content.setText(data.content);
                                    BigDecimal bigDecimal=new BigDecimal(v);
                                    v=bigDecimal.setScale(0,BigDecimal.ROUND_HALF_UP).doubleValue();
                                    switch ((int) v) {
                                        case 1:
                                            goodsHolder.star1.setVisibility(View.VISIBLE);
                                            goodsHolder.star2.setVisibility(View.GONE);
                                            goodsHolder.star3.setVisibility(View.GONE);
                                            goodsHolder.star4.setVisibility(View.GONE);
                                            goodsHolder.star5.setVisibility(View.GONE);
                                            break;
                                        case 2:
                                            goodsHolder.star1.setVisibility(View.VISIBLE);
                                            goodsHolder.star2.setVisibility(View.VISIBLE);
                                            goodsHolder.star3.setVisibility(View.GONE);
                                            goodsHolder.star4.setVisibility(View.GONE);
                                            goodsHolder.star5.setVisibility(View.GONE);
                                            break;
                                        case 3:
                                            goodsHolder.star1.setVisibility(View.VISIBLE);
                                            goodsHolder.star2.setVisibility(View.VISIBLE);
                                            goodsHolder.star3.setVisibility(View.VISIBLE);
                                            goodsHolder.star4.setVisibility(View.GONE);
                                            goodsHolder.star5.setVisibility(View.GONE);
                                            break;
                                        case 4:
                                            goodsHolder.star1.setVisibility(View.VISIBLE);
                                            goodsHolder.star2.setVisibility(View.VISIBLE);
                                            goodsHolder.star3.setVisibility(View.VISIBLE);
                                            goodsHolder.star4.setVisibility(View.VISIBLE);
                                            goodsHolder.star5.setVisibility(View.GONE);
                                            break;
                                        case 5:
                                            goodsHolder.star1.setVisibility(View.VISIBLE);
                                            goodsHolder.star2.setVisibility(View.VISIBLE);
                                            goodsHolder.star3.setVisibility(View.VISIBLE);
                                            goodsHolder.star4.setVisibility(View.VISIBLE);
                                            goodsHolder.star5.setVisibility(View.VISIBLE);
                                            break;
                                        // Levels outside 1 to 5 fall here and change no star
                                        // visibility.
                                        default:
                                            break;
                                    }
                                    // This local list shadows the strings field holding tab
                                    // titles. Images come first, then videos, each split on
                                    // commas: imgs "a.jpg,b.jpg" and video "c.mp4" give [a.jpg,
                                    // b.jpg, c.mp4]. The isEmpty checks stop an empty field from
                                    // adding one blank entry, since splitting "" yields [""].
                                    ArrayList<String> strings = new ArrayList<>();
                                    if (!data.imgs.isEmpty()) {
                                        String[] split = data.imgs.split(",");
                                        for (int i = 0; i < split.length; i++) {
                                            strings.add(split[i]);
                                        }
                                    }
                                    if (!data.video.isEmpty()) {
                                        String[] split = data.video.split(",");
                                        for (int i = 0; i < split.length; i++) {
                                            strings.add(split[i]);
                                        }
                                    }
                                    // The nested adapter reuses GoodsHolder with the item_smpl
                                    // layout, so only img, img2 and the item view are used.
                                    goodsHolder.recyclerView.setAdapter(new RecyclerView.Adapter() {
                                        @NonNull
                                        @Override
                                        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_smpl, parent, false);
                                            return new GoodsHolder(view);
                                        }

                                        @Override
                                        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                            GoodsHolder goodsHolder = (GoodsHolder) holder;
                                            String s = strings.get(position);
                                            Glide.with(mcontext).asBitmap().load(s)
                                                    .apply(new RequestOptions()
                                                            .placeholder(R.mipmap.load_pic_square)).into(goodsHolder.img);

                                            // A ".mp4" suffix shows the play overlay (img2) and
                                            // sends the tap to VideoActivity with the URL and an
                                            // empty id; any other entry opens AppUtils.show_dialog
                                            // with the URL.
                                            if (s.endsWith(".mp4")) {
                                                goodsHolder.img2.setVisibility(View.VISIBLE);
                                            } else {
                                                goodsHolder.img2.setVisibility(View.GONE);
                                            }
                                            goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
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
                                            return strings != null ? strings.size() : 0;
                                        }
                                    });
                                }

                                @Override
                                public int getItemCount() {
                                    return resObject.data.list != null ? resObject.data.list.size() : 0;
                                }
                            });
                            break;
                        default:
                            Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();
                            break;
                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getServiceList() {
        // Loads the service packages into a horizontal single-choice list. The selected row's
        // binding, not the click, writes data1, subJson, itemid, carprice and the shown total.
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.JZGETSERVOCELIST)//
                .addParams("id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (refreshLayout != null) {
                    //结束刷新
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }

            }

            @Override
            public void onResponse(String response, int id) {
                if (refreshLayout != null) {
                    //结束刷新
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                if (response != null) {
                    GetServiceList resObject = JSON.parseObject(response.toString(), GetServiceList.class);
                    switch (resObject.code) {
                        case 200:
                            if (ActivityNewHomeJZDetail.this.orderid == null) {//没有订单号时默认选中第一个服务
                                if (resObject.data.size() > 0) {
                                    resObject.data.get(0).isselect = true;
                                }
                            }
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext);
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setVerticalScrollBarEnabled(false);
                            recyclerView.setHasFixedSize(true);
                            //3 设置适配器
                            recyclerView.setAdapter(new RecyclerView.Adapter() {
                                @NonNull
                                @Override
                                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                    View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_bjcarlist, parent, false);
                                    return new GoodsHolder(inflate);
                                }

                                @Override
                                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                    // Binding the selected row has side effects. Example: a
                                    // package with price 99 while fwprice is 55.0 sets carprice 99
                                    // and shows "154.0". These fields stay unset until the
                                    // selected row is actually bound.
                                    GetServiceList.Data data = resObject.data.get(position);
                                    GoodsHolder myHolder = (GoodsHolder) holder;
                                    myHolder.title.setText(data.name);
                                    myHolder.price.setText(data.price + "");
                                    myHolder.remark.setText(data.remark);
                                    if (data.isselect) {
                                        data1 = data;
                                        myHolder.line.setBackground(getResources().getDrawable(R.drawable.stroke_fen10));
                                        subJson = data.subJson;
                                        itemid = String.valueOf(data.id);
                                        carprice = data.price;
                                        double zj=fwprice+carprice;
                                        tvYj.setText(""+zj);
                                    } else {
                                        myHolder.line.setBackground(getResources().getDrawable(R.drawable.btn_bg_g10));
                                    }
                                    myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Clearing every flag before setting this one keeps at
                                            // most one package selected. The rebind triggered by
                                            // notifyDataSetChanged then writes the new selection
                                            // into the fields.
                                            for (int i = 0; i < resObject.data.size(); i++) {
                                                resObject.data.get(i).isselect = false;
                                            }
                                            data.isselect = true;
                                            notifyDataSetChanged();
                                        }
                                    });
                                }

                                @Override
                                public int getItemCount() {
                                    return resObject.data != null ? resObject.data.size() : 0;
                                }
                            });
                            break;
                        default:
                            Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();
                            break;

                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * ButterKnife routes taps on these views here. line_yj has no bound field above but is still
     * wired by its id.
     */
    @OnClick({R.id.iv_back, R.id.imgsc, R.id.more, R.id.fwnr, R.id.tv_kf, R.id.line_yj, R.id.tv_appointment, R.id.tv_sc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fwnr:
                // subJson is set only once a selected package row has been bound.
                if (subJson != null) {
                    showsfbz();
                }
                break;
            case R.id.tv_kf:
                getkf();
                break;
            case R.id.imgsc:
                // Favouriting needs a logged-in user; otherwise a toast is shown and the login
                // screen opens.
                if (JalvorioApplication.checkLoginInfo()) {
                    request_mall_collect();
                } else {
                    AppUtils.ToastCustom(mcontext, "你尚未登录，请你登录后执行此操作!", 2);
                    startActivity(new Intent(mcontext, ActivityUserLogin.class));
                }
                break;
            case R.id.more:
                showCoupou();
                break;
            case R.id.line_yj:
                // Rebuilt on every tap from current counts, so the sheet lists exactly the items
                // chosen so far, using the same objects as data.
                data2.clear();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).num>0) {
                        data2.add(data.get(i));
                    }
                }
                if (data1 != null) {
                    showyj();
                }
                break;
            case R.id.tv_appointment:
                confirmOrder();
                break;
            case R.id.tv_sc:
                // Sharing needs the loaded profile for the photo and name, and the tap does
                // nothing before chefDetail succeeds.
                if (chefDetailBean != null && chefDetailBean.data != null) {
                    ShareUtils.shareUrl(mcontext, 0,"https://share.example/intraCity/#/visitPages/housekeeping/cleaning/details?id="+id, chefDetailBean.data.photo, chefDetailBean.data.name, "");
                }
                break;
        }
    }
    //收藏和取消收藏
    private void request_mall_collect() {
        //根据collection状态，来判断取消还是收藏
        if (chefDetailBean == null || chefDetailBean.data == null) {
            // The collection flag decides between add and delete, so nothing is sent until the
            // profile has loaded.
            return;
        }
        if (chefDetailBean.data.collection) {
            // startLoading is paired with stopLoading in both the error and response callbacks of
            // each branch.
            startLoading("");
            // Deletion goes to URL_BASE with the plural key "correlationIds"; the add branch uses
            // URL_MALL_BASE and "correlationId". Both send localType "2".
            OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.LOCALCOLLECTDELETE)
                    .addParams("correlationIds", id)
                    .addParams("localType", "2")
                    .addParams("userId", JalvorioApplication.getUserId_2())
                    .build().execute(new StringCallback() {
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
                        switch (baseBean.code) {
                            case 200:
                                imgsc.setImageDrawable(getResources().getDrawable(R.mipmap.favor));
                                // The local flag flips only on code 200, so the next tap takes the
                                // opposite branch; on other codes the icon and flag stay put.
                                chefDetailBean.data.collection = false;
                                break;
                        }
                    } else {
                        Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            startLoading("");
            Map<String, String> map = new HashMap<>();
            map.put("correlationId", id);
            map.put("localType", "2");
            map.put("userId", JalvorioApplication.getUserId_2());
            // The same three values are passed through a map here instead of chained addParams.
            OkHttpUtils.get().url(CommConfig.URL_MALL_BASE + CommConfig.LOCALCOLLECTADD).params(map).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    stopLoading();
                    Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
                }


                @Override
                public void onResponse(String response, int id) {
                    stopLoading();
                    if (response != null) {
                        BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                        Toast.makeText(mcontext, baseBean.msg, Toast.LENGTH_SHORT).show();
                        switch (baseBean.code) {
                            case 200:
                                imgsc.setImageDrawable(getResources().getDrawable(R.mipmap.heart_pink));
                                chefDetailBean.data.collection = true;
                                break;
                        }
                    }
                }
            });
        }
    }

    private void showyj() {
        // Shows the selected package (data1) with its image, name, remark and price, above the
        // items in data2. Count buttons change the shared objects and report each change through
        // changefw.
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        View dialogView = View.inflate(mcontext, R.layout.fwyj_view_dialog, null);
        RoundedImageView img=dialogView.findViewById(R.id.img);
        TextView title=dialogView.findViewById(R.id.title);
        TextView remark=dialogView.findViewById(R.id.remark);
        TextView price=dialogView.findViewById(R.id.price);
        RecyclerView recyclerView=dialogView.findViewById(R.id.recyclerView);
        dialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        Glide.with(mcontext).asBitmap().load(data1.image).into(img);
        title.setText(data1.name);
        remark.setText(data1.remark);
        price.setText("¥"+data1.price);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        //3 设置适配器
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_jzuserdishes, parent, false);
                return new GoodsHolder(inflate);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // data2 holds the same objects as data, so changing num here changes the list
                // confirmOrder reads.
                ChefServiceItem.Data data = data2.get(position);
                GoodsHolder myHolder = (GoodsHolder) holder;
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                Glide.with(mcontext).asBitmap().load(data.image)
                        .apply(options).into(myHolder.img);
                myHolder.title.setText(data.name);
                myHolder.price.setText(data.price);
                myHolder.dw.setText("/" + data.unit);
                myHolder.num.setText(data.num + "");
                if (data.num > 0) {
                    myHolder.add.setVisibility(View.GONE);
                    myHolder.line.setVisibility(View.VISIBLE);
                } else {
                    myHolder.add.setVisibility(View.VISIBLE);
                    myHolder.line.setVisibility(View.GONE);
                }
                // Add sets the count to 1, minus lowers it but not below 0, and plus raises it by
                // 1. Each then rebinds the sheet and calls changefw to update fragments and the
                // total.
                myHolder.add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        data.num = 1;
                        notifyDataSetChanged();
                        changefw(data);
                    }
                });
                myHolder.jian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An item lowered to 0 stays in data2 while the sheet is open and shows
                        // its add button again, because data2 is rebuilt only on the next line_yj
                        // tap.
                        if (data.num > 0) {
                            data.num = data.num - 1;
                            notifyDataSetChanged();
                            changefw(data);
                        }
                    }
                });
                myHolder.jia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        data.num = data.num + 1;
                        notifyDataSetChanged();
                        changefw(data);
                    }
                });
            }
            @Override
            public int getItemCount() {
                return data2 != null ? data2.size() : 0;
            }
        });
        shareDialog.setContentView(dialogView);
        shareDialog.show();
    }

    /**
     * One holder serves several layouts (packages, reviews, review media, sheet items).
     * findViewById returns null for ids a layout lacks, so each adapter uses only the fields its
     * layout provides.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public RoundedImageView img;
        public TextView title;
        public TextView price;
        public TextView jia;
        public TextView jian;
        public TextView num;
        public LinearLayout line;
        public LinearLayout line_bg;
        public TextView add;
        public TextView remark;
        public TextView time;
        public ImageView star1;
        public ImageView star2;
        public ImageView star3;
        public ImageView star4;
        public ImageView star5;
        public TextView content;
        public RecyclerView recyclerView;
        public TextView dw;
        public ImageView img2;

        public GoodsHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            price = itemView.findViewById(R.id.price);
            remark = itemView.findViewById(R.id.remark);
            add = itemView.findViewById(R.id.add);
            jian = itemView.findViewById(R.id.jian);
            dw = itemView.findViewById(R.id.dw);
            line_bg = itemView.findViewById(R.id.line_bg);
            num = itemView.findViewById(R.id.num);
            jia = itemView.findViewById(R.id.jia);
            line = itemView.findViewById(R.id.line);
            img = itemView.findViewById(R.id.img);
            time = itemView.findViewById(R.id.time);
            star1 = itemView.findViewById(R.id.star1);
            star2 = itemView.findViewById(R.id.star2);
            star3 = itemView.findViewById(R.id.star3);
            star4 = itemView.findViewById(R.id.star4);
            star5 = itemView.findViewById(R.id.star5);
            img2 = itemView.findViewById(R.id.img2);
            content = itemView.findViewById(R.id.content);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }

    /**
     * Holder for rows in the coupon sheet. je receives the deduction amount, mj the usage
     * threshold text, and status the claim button.
     */
    public static class MyHolder2 extends RecyclerView.ViewHolder {
        public TextView je;
        public TextView mj;
        public TextView type;
        public TextView title;
        public TextView time;
        public TextView status;

        public MyHolder2(@NonNull View itemView) {
            super(itemView);
            je = itemView.findViewById(R.id.je);
            mj = itemView.findViewById(R.id.mj);
            title = itemView.findViewById(R.id.title);
            status = itemView.findViewById(R.id.status);
            time = itemView.findViewById(R.id.time);
            type = itemView.findViewById(R.id.type);
        }
    }

    /**
     * Holder for the horizontal coupon strip; msg shows the threshold and deduction text and
     * status the claim label.
     */
    public class GoodsHolder2 extends RecyclerView.ViewHolder {
        public TextView msg;
        public TextView status;
        public LinearLayout line;

        public GoodsHolder2(@NonNull View itemView) {
            super(itemView);
            msg = itemView.findViewById(R.id.msg);
            status = itemView.findViewById(R.id.status);
            line = itemView.findViewById(R.id.line);
        }
    }

    private void confirmOrder() {
        // Builds the order from the current selection. It holds one package item (itemid, count
        // "1") plus one dish for every entry in data with num > 0, counts as text. Example: itemid
        // "7" and an item A with num 2 give items [{7, "1"}] and dishes [{A, "2"}].
        MoveOrderReq moveOrderReq = new MoveOrderReq();
        moveOrderReq.chefId = id;
        moveOrderReq.parentOrder = orderid;
        moveOrderReq.userId = JalvorioApplication.getUserId_2();
        MoveOrderReq.Items items = new MoveOrderReq.Items();
        items.id = itemid;
        items.num = "1";
        moveOrderReq.items.add(items);
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).num > 0) {
                MoveOrderReq.Dishes dishes = new MoveOrderReq.Dishes();
                dishes.id = data.get(i).id;
                dishes.num = String.valueOf(data.get(i).num);
                moveOrderReq.dishes.add(dishes);
            }
        }
        Intent intent = new Intent(mcontext, ActivityJZSubmitOrder.class);
        // Passing the object through putExtra requires MoveOrderReq to be Serializable or
        // Parcelable.
        intent.putExtra("order", moveOrderReq);
        startActivity(intent);
    }

    private void showsfbz() {
        // Renders the selected package's subJson as HTML in a bottom sheet; the close view
        // dismisses it.
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        View dialogView = View.inflate(mcontext, R.layout.fwnr_view_dialog, null);
        TextView text=dialogView.findViewById(R.id.text);
        dialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        text.setText(Html.fromHtml(subJson));
        shareDialog.setContentView(dialogView);
        shareDialog.show();
    }

    private void getkf() {
        // Fetches a contact link and opens it with ACTION_VIEW, leaving the choice of handling app
        // to the system. On failure codes this response type shows its message field rather than
        // msg.
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.JZGETCUSTOMERLINK).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    CustomerLinkBean resObject = JSON.parseObject(response.toString(), CustomerLinkBean.class);
                    switch (resObject.code) {
                        case 200:
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(resObject.data));
                            startActivity(intent);
                            break;
                        default:
                            Toast.makeText(mcontext, resObject.message, Toast.LENGTH_SHORT).show();
                            break;
                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
