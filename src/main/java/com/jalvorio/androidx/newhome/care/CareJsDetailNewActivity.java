/*
 * Shows one provider's detail page and lets the user pick services and add-on items, claim
 * coupons, favourite, share and book. onCreate reads ids and coordinates from the launching
 * Intent, builds the service and review lists, then fires five independent GET requests whose
 * callbacks fill the header, reviews, services, add-on item list and coupon strip in whatever
 * order they return. The service list (fwBeanList) and item list (list) are shared mutable state:
 * row taps flip isselect or change num, then call change() to recompute the counters and totals.
 * The bottom-sheet dialogs and the appointment button read that same state, and the appointment
 * button hands it to CareSubmitOrderActivity.
 */
package com.jalvorio.androidx.newhome.care;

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
import com.jalvorio.androidx.bean.CareJsInfoBean;
import com.jalvorio.androidx.bean.CareJsPraiseBean;
import com.jalvorio.androidx.bean.CareServiceBean;
import com.jalvorio.androidx.bean.CouponBean;
import com.jalvorio.androidx.bean.CustomerLinkBean;
import com.jalvorio.androidx.bean.GetDishesList;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.jalvorio.androidx.util.RecycleViewDivider;
import com.jalvorio.androidx.util.ShareUtils;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CareJsDetailNewActivity extends BaseActivity {
    @BindView(R.id.img_zz)
    ImageView imgZz;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.tv_yj)
    TextView tvYj;
    @BindView(R.id.tv_sc)
    TextView tvSc;
    @BindView(R.id.tv_kf)
    TextView tvKf;
    @BindView(R.id.tv_appointment)
    TextView tvAppointment;
    @BindView(R.id.imgsc)
    ImageView imgsc;
    @BindView(R.id.iv_jb)
    ImageView ivJb;
    @BindView(R.id.fxz)
    TextView fxz;
    @BindView(R.id.relat)
    RelativeLayout relat;
    /**
     * Service rows, driven by fwAdapter over fwBeanList and set up by initRvFw.
     */
    @BindView(R.id.recyclerView)
    RecyclerView rvFw;
    /**
     * Add-on item rows. Its adapter is created only inside getDishesList's success callback and is
     * replaced on each successful reply. The show-all toggle and the summary dialog's buttons
     * reach it through getAdapter().
     */
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    /**
     * Horizontal coupon strip inside relat. It gets a fresh adapter on each successful getcoupon
     * reply.
     */
    @BindView(R.id.recyclerViewcoupon)
    RecyclerView recyclerViewcoupon;
    /**
     * Review rows, driven by pjAdapter over pjBeanList.
     */
    @BindView(R.id.recyclerView3)
    RecyclerView rvPj;
    /**
     * Number of distinct add-on items with a quantity above zero, written by change().
     */
    @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * Add-on subtotal only. change() writes it before it adds any service price.
     */
    @BindView(R.id.tv_gj2)
    TextView tvGj2;
    @BindView(R.id.tv_zsqb)
    TextView tvZsqb;
    /**
     * Sent as the id, chefId, correlationId or correlationIds parameter of every request, and
     * passed on to the order screen and the share link.
     */
    private String jsId;
    /**
     * The "0" defaults hold only until onCreate. It replaces both with the Intent extras, which
     * are null when the launcher did not supply them.
     */
    private String lat = "0";
    private String lgt = "0";
    /**
     * When it matches a service row's onsiteConfigId, that row starts selected once the service
     * list arrives.
     */
    private String onsiteConfigId;
    /**
     * Whole parsed info reply. The favourite toggle and share read its data and also write the
     * collection flag back into it.
     */
    private CareJsInfoBean jsInfoBean;
    /**
     * Info payload, kept non-null only after a reply with code 200. The qualification dialog is
     * guarded on it, and the order screen receives its name.
     */
    private CareJsInfoBean.DataBean dataBean;
    private BaseQuickAdapter<CareServiceBean.DataBean, BaseViewHolder> fwAdapter;
    private BaseQuickAdapter<CareJsPraiseBean.DataBean.ListBean, BaseViewHolder> pjAdapter;
    /**
     * Backs fwAdapter directly, so rows appended here show after notifyDataSetChanged. Each row's
     * isselect flag marks it chosen, and more than one can be chosen at once.
     */
    private List<CareServiceBean.DataBean> fwBeanList = new ArrayList<>();
    /**
     * Snapshot of the selected services, rebuilt just before showyj opens; showyj uses only its
     * first entry.
     */
    private List<CareServiceBean.DataBean> fwBeanList2 = new ArrayList<>();
    private List<CareJsPraiseBean.DataBean.ListBean> pjBeanList = new ArrayList<>();
    /**
     * Add-on items from getDishesList, each with a mutable num quantity that the steppers edit.
     * The field is replaced wholesale by the reply, and the adapters read the field at bind time,
     * not a captured copy.
     */
    private List<GetDishesList.Data.List> list = new ArrayList<>();
    /**
     * Rows of list with num above zero, rebuilt before showyj. It holds the same objects as list,
     * not copies.
     */
    private List<GetDishesList.Data.List> data2 = new ArrayList<>();
    /**
     * When present, the appointment button proceeds even if no service is selected, and the id is
     * forwarded to the order screen.
     */
    private String orderid;

    /**
     * Cap on visible add-on rows. A negative value shows every row. It starts at 5, the show-all
     * toggle sets it to -1, and collapsing sets it to 4.
     */
    private int maxnum=5;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_care_js_detail_new);
        ButterKnife.bind(this);
        
        
        // Read every extra before the requests below, because each request captures jsId, lat and
        // lgt as parameters when it is built.
        jsId = getIntent().getStringExtra("id");
        lat = getIntent().getStringExtra("lat");
        lgt = getIntent().getStringExtra("lgt");
        onsiteConfigId = getIntent().getStringExtra("onsiteConfigId");
        orderid = getIntent().getStringExtra("orderid");
        // Both adapters must exist before any reply arrives. The service callback calls
        // fwAdapter.notifyDataSetChanged with no null check.
        initRvFw();
        initRvPj();
        // The five requests run concurrently, and their callbacks can land in any order. For
        // example, the service callback's change() may run while list is still empty, so the
        // add-on part of the totals starts at 0 until the user changes a quantity.
        getCareInfoData();
        getCareOpinionData();
        getCareServiceData();
        getDishesList();
        getcoupon();
    }

    /**
     * Latest coupon reply. It is shared by the strip adapter and the dialog adapter, both of which
     * index it at bind time, so a new getcoupon reply changes what both show on their next rebind.
     */
    private CouponBean resObject;
    /**
     * Loads the coupon list for this provider and the current user. It toggles the strip
     * container's visibility, refreshes the dialog list if the dialog was ever opened, and on code
     * 200 rebuilds the strip's layout manager and adapter.
     */
    private void getcoupon() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.TCCOUPONLIST)
                .addParams("chefId", jsId)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            // The field is overwritten before the code is checked, so even a
                            // non-200 reply replaces what an open dialog binds from.
                            resObject = JSON.parseObject(response.toString(), CouponBean.class);
                            // An empty or missing list hides the whole strip container (relat). A
                            // non-empty one shows it and refreshes the dialog, whose adapter reads
                            // the new resObject.
                            if (resObject.data != null && resObject.data.size()>0){
                                if (dialogrecyclerView!=null){
                                    dialogrecyclerView.getAdapter().notifyDataSetChanged();
                                }
                                relat.setVisibility(View.VISIBLE);
                            }else {
                                relat.setVisibility(View.GONE);
                            }
                            // A new anonymous adapter is attached on every successful reply,
                            // including the re-fetch after a claim, so the strip re-binds every
                            // row with the updated userHave values.
                            if (resObject.code == 200) {
                                //优惠券领取horizontalView
                                LinearLayoutManager layoutManager2 = new LinearLayoutManager(mcontext, LinearLayoutManager.HORIZONTAL, false);
                                recyclerViewcoupon.setLayoutManager(layoutManager2);
                                recyclerViewcoupon.setVerticalScrollBarEnabled(false);

                                recyclerViewcoupon.setHasFixedSize(true);
                                recyclerViewcoupon.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        final View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_tccoupon
                                                , parent, false);
                                        return new GoodsHolder2(inflate);
                                    }
                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        final CouponBean.Data dataBean = resObject.data.get(position);
                                        GoodsHolder2 goodsHolder2 = (GoodsHolder2) holder;
                                        // Drops a whole-number suffix for display. "20.00" splits
                                        // on the escaped dot into "20" and "00" and keeps "20",
                                        // while "20.50" is left as is. The backslashes are needed
                                        // because split takes a regex.
                                        String deductPrice = dataBean.deductPrice;
                                        if(dataBean.deductPrice.endsWith(".00")){
                                            deductPrice = deductPrice.split("\\.")[0];
                                        }
                                        String usePrice = dataBean.usePrice;
                                        if(dataBean.usePrice.endsWith(".00")){
                                            usePrice = usePrice.split("\\.")[0];
                                        }
                                        // Builds the coupon label from the threshold and the
                                        // discount. usePrice "100.00" and deductPrice "10.00" give
                                        // 满100减10.
                                        goodsHolder2.msg.setText("满"+usePrice+"减"+deductPrice);

                                        // A positive userHave means the current user already holds
                                        // this coupon, shown in the red-on-light style. Only
                                        // unclaimed rows get a click listener that calls
                                        // getCoupon.
                                        if (dataBean.userHave>0){
                                            goodsHolder2.status.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_fen));
                                            goodsHolder2.msg.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_fen));
                                            goodsHolder2.status.setText("已领");
                                            goodsHolder2.msg.setTextColor(getResources().getColor(R.color.red));
                                            goodsHolder2.status.setTextColor(getResources().getColor(R.color.red));
                                        }else {
                                            goodsHolder2.status.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_red1));
                                            goodsHolder2.msg.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_red1));
                                            goodsHolder2.status.setText("领券");
                                            goodsHolder2.msg.setTextColor(getResources().getColor(R.color.white));
                                            goodsHolder2.status.setTextColor(getResources().getColor(R.color.white));
                                            goodsHolder2.itemView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    getCoupon(dataBean.id);
                                                }
                                            });
                                        }
                                    }
                                    @Override
                                    public int getItemCount() {
                                        // Guards against a reply whose data list is null. An
                                        // adapter is attached only when the code is 200, though,
                                        // so resObject itself is non-null here.
                                        return resObject.data!=null?resObject.data.size():0;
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
     * Claims one coupon for the current user and shows the server's msg either way. On code 200 it
     * reruns getcoupon, so both the strip and an open dialog redraw that coupon as already held.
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
     * Kept as a field so getcoupon's callback can refresh the dialog list after a claim. It stays
     * set once the first dialog is built, even after that dialog is dismissed.
     */
    private RecyclerView  dialogrecyclerView;
    /**显示优惠卷的dialog */
    private void showCoupou(){
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext,R.style.BottomDialog);
        // Back presses and outside touches do not dismiss the sheet; only the close view does.
        shareDialog.setCancelable(false);
        View view = View.inflate(mcontext, R.layout.hf_view_dialog, null);
        View close=view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        dialogrecyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        Button btn = (Button)view.findViewById(R.id.btn);
        TextView titleview = view.findViewById(R.id.title);
        titleview.setText("优惠券");
        //创建LinearLayoutManager 对象 这里使用 LinearLayoutManager 是线性布局的意思
        LinearLayoutManager layoutManager = new LinearLayoutManager(mcontext,LinearLayoutManager.VERTICAL,false);
        //设置RecyclerView 布局
        dialogrecyclerView.setLayoutManager(layoutManager);
        dialogrecyclerView.setVerticalScrollBarEnabled(false);

        dialogrecyclerView.setHasFixedSize(true);
        // The layout's button is not used for the coupon list, so it is hidden.
        btn.setVisibility(View.GONE);
        dialogrecyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                final View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_tc_coupon
                ,parent,false);
                return new MyHolder2(inflate);
            }
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Same ".00" trimming as the strip. Here the discount goes into je on its own and
                // the threshold into mj as 满{usePrice}可用.
                final CouponBean.Data dataBean = resObject.data.get(position);
                MyHolder2 myHolder2 = (MyHolder2) holder;
                String deductPrice = dataBean.deductPrice;
                if(dataBean.deductPrice.endsWith(".00")){
                    deductPrice = deductPrice.split("\\.")[0];
                }
                String usePrice = dataBean.usePrice;
                if(dataBean.usePrice.endsWith(".00")){
                    usePrice = usePrice.split("\\.")[0];
                }
                myHolder2.je.setText(deductPrice);
                myHolder2.mj.setText("满"+usePrice+"可用");
                myHolder2.title.setText(AppUtils.toString(dataBean.name));
                // Shows the validity as the two server date strings joined by a hyphen, without
                // formatting them.
                myHolder2.time.setText(dataBean.startDate + "-" + dataBean.endDate);
                myHolder2.type.setText(dataBean.couponType);
                // A held coupon gets the outlined style and no new listener. An unclaimed one gets
                // a claim listener on the status view only, not on the whole row as in the strip.
                if (dataBean.userHave > 0) {
                    myHolder2.status.setText("已领取");
                    myHolder2.status.setBackground(getResources().getDrawable(R.drawable.stroke_fen));
                    myHolder2.status.setTextColor(getResources().getColor(R.color.orderzi));
                } else {
                    myHolder2.status.setText("领券");
                    myHolder2.status.setBackground(getResources().getDrawable(R.drawable.change_zi));
                    myHolder2.status.setTextColor(getResources().getColor(R.color.white));
                    //点击领取
                    myHolder2.status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getCoupon(dataBean.id);
                        }
                    });
                }
            }
            @Override
            public int getItemCount() {
                // Null-guards resObject as well, because the dialog can be opened before the first
                // coupon reply has arrived.
                return resObject!=null&&resObject.data!=null?resObject.data.size():0;
            }
        });
        shareDialog.setContentView(view);
        shareDialog.show();
    }


    /**
     * View holder for the coupon dialog rows. It looks up each TextView once at creation, so
     * binding does no view lookups.
     */
    public static class MyHolder2 extends RecyclerView.ViewHolder{
        public TextView je;
        public TextView mj;
        public TextView title;
        public TextView status;
        public TextView time;
        public TextView type;
        public MyHolder2(View inflate) {
            super(inflate);
            this.je =(TextView) inflate.findViewById(R.id.je);
            this.mj =(TextView) inflate.findViewById(R.id.mj);
            this.title =(TextView) inflate.findViewById(R.id.title);
            this.status =(TextView) inflate.findViewById(R.id.status);
            this.time =(TextView) inflate.findViewById(R.id.time);
            this.type = (TextView) inflate.findViewById(R.id.type);
        }
    }

    /**
     * Fetches the add-on items for this provider. On code 200 it replaces list and attaches a new
     * adapter to recyclerView2. Each row offers an add button, or, once its quantity is above
     * zero, a minus/count/plus stepper; every change re-binds the rows and calls change().
     */
    private void getDishesList() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.KYGETDISHESLIST)
                .addParams("id",jsId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            GetDishesList resObject = JSON.parseObject(response.toString(), GetDishesList.class);
                            if (resObject.code == 200) {
                                // Replaces the field rather than copying into it. Quantities start
                                // at whatever num the server sent, and any earlier local edits are
                                // lost.
                                list = resObject.data.list;
                                recyclerView2.setVerticalScrollBarEnabled(false);

                                recyclerView2.setHasFixedSize(true);
                                recyclerView2.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        final View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_bjfjfw
                                                , parent, false);
                                        return new GoodsHolder(inflate);
                                    }
                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        final GetDishesList.Data.List dataBean = list.get(position);
                                        GoodsHolder goodsHolder = (GoodsHolder) holder;
                                        goodsHolder.title.setText(dataBean.name);
                                        goodsHolder.price.setText("\u00A5"+dataBean.price+"/"+dataBean.unit);
                                        goodsHolder.num.setText(dataBean.num+"");

                                    // The add button and the stepper row (line) are exclusive. A
                                    // quantity of 0 shows add, and any positive quantity shows the
                                    // stepper.
                                    if (dataBean.num>0){
                                        goodsHolder.add.setVisibility(View.GONE);
                                        goodsHolder.line.setVisibility(View.VISIBLE);
                                    }else {
                                        goodsHolder.add.setVisibility(View.VISIBLE);
                                        goodsHolder.line.setVisibility(View.GONE);
                                    }
                                        goodsHolder.add.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Add always starts the quantity at 1.
                                                // notifyDataSetChanged swaps the row to the stepper,
                                                // and change() refreshes the counters.
                                                dataBean.num = 1;
                                                notifyDataSetChanged();
                                                change();
                                            }
                                        });
                                        goodsHolder.jian.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // The guard keeps num from going below 0. Reaching 0
                                                // makes the next bind show the add button again, and
                                                // change() stops counting the item.
                                                if (dataBean.num > 0) {
                                                    dataBean.num = dataBean.num - 1;
                                                    notifyDataSetChanged();
                                                    change();
                                                }
                                            }
                                        });
                                        goodsHolder.jia.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dataBean.num = dataBean.num + 1;
                                                notifyDataSetChanged();
                                                change();
                                            }
                                        });
                                    }
                                    @Override
                                    public int getItemCount() {
                                        // Returns the smaller of the list size and maxnum unless
                                        // maxnum is negative. With 8 items: maxnum 5 gives 5,
                                        // show-all (-1) gives 8, and collapse (4) gives 4. With 3
                                        // items, any of them gives 3.
                                        if (maxnum<0){
                                            return list!=null?list.size():0;
                                        }else if (list.size()>=maxnum){
                                            return maxnum;
                                        }else {
                                            return list!=null?list.size():0;
                                        }

                                    }
                                });
                            }else {
                                Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    // 获取服务列表
    private void getCareServiceData() {
        // Appends the reply to fwBeanList without clearing it first. It then marks as selected
        // every row whose onsiteConfigId equals the Intent's value, compared through
        // AppUtils.toString. change() runs afterwards so a preselected service's price reaches
        // tvYj at once.
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.CARESERVICELIST)
                .addParams("id", jsId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            CareServiceBean resObject = JSON.parseObject(response.toString(), CareServiceBean.class);
                            if (resObject.getCode() == 200) {
                                List<CareServiceBean.DataBean> dataBeanList = resObject.getData();
                                fwBeanList.addAll(dataBeanList);
                                for (int i = 0;i<fwBeanList.size();i++){
                                    if (AppUtils.toString(onsiteConfigId).equals(fwBeanList.get(i).onsiteConfigId)){
                                        fwBeanList.get(i).isselect = true;
                                    }
                                }
                                fwAdapter.notifyDataSetChanged();
                                change();
                            } else {
                                Toast.makeText(mcontext, resObject.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    // 获取评价列表
    private void getCareOpinionData() {
        // Requests only the first page of up to 20 reviews. Nothing here asks for later pages.
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.CAREOPINIONLIST)
                .addParams("id", jsId)
                .addParams("pageId", String.valueOf(1))
                .addParams("pageSize", "20")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(this.toString(), "网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            CareJsPraiseBean resObject = JSON.parseObject(response.toString(), CareJsPraiseBean.class);
                            if (resObject.getCode() == 200) {
                                CareJsPraiseBean.DataBean dataBean = resObject.getData();
                                // Appends only a non-empty list. An empty or missing data block
                                // leaves pjBeanList as it was and just refreshes the list.
                                if (dataBean != null && dataBean.getList() != null && dataBean.getList().size() > 0) {
                                    pjBeanList.addAll(dataBean.getList());
                                }
                                // pjAdapter is created in onCreate before this request, so the
                                // else branch only matters if that order changes.
                                if (pjAdapter != null) {
                                    pjAdapter.notifyDataSetChanged();
                                } else {
                                    initRvPj();
                                }
                            } else {
                                Toast.makeText(mcontext, resObject.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    // 获取详情信息
    private void getCareInfoData() {
        // Loads the provider's info, sending the coordinates and the current user id. On code 200
        // it fills the name, logo, favourite icon and the optional income text; otherwise it
        // toasts the server message.
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.CAREINFO)
                .addParams("id", jsId)
                .addParams("latitude", lat)
                .addParams("longitude", lgt)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            // Sets dataBean. Until this succeeds dataBean stays null. The
                            // qualification dialog, booking, sharing and the favourite read it or
                            // jsInfoBean, and each checks whether this reply has arrived.
                            jsInfoBean = JSON.parseObject(response.toString(), CareJsInfoBean.class);
                            if (jsInfoBean.getCode() == 200) {
                                dataBean = jsInfoBean.getData();
                                title.setText(dataBean.getName());
                                Glide.with(mcontext)
                                        .asBitmap()
                                        .load(dataBean.getLogo())
                                        .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                        .into(img);
                                // The collection flag picks the filled or outline heart.
                                // request_mall_collect later flips the same flag in jsInfoBean
                                // after each successful toggle.
                                if (jsInfoBean.getData().collection) {
                                    imgsc.setImageDrawable(getResources().getDrawable(R.mipmap.heart_pink));
                                } else {
                                    imgsc.setImageDrawable(getResources().getDrawable(R.mipmap.favor));
                                }

                                // The income text view is shown only when the text is non-empty.
                                // This code never sets the view to gone, so its starting
                                // visibility comes from the layout.
                                if (!jsInfoBean.getData().predictIncomeCopyWriting.isEmpty()){
                                    fxz.setVisibility(View.VISIBLE);
                                    fxz.setText(jsInfoBean.getData().predictIncomeCopyWriting);
                                }
                            } else {
                                Toast.makeText(mcontext, jsInfoBean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 服务
     */
    private void initRvFw() {
        // Wires fwAdapter to fwBeanList itself, not a copy. Later addAll calls in the service
        // callback show up after notifyDataSetChanged without a new adapter.
        rvFw.setVerticalScrollBarEnabled(false);
        rvFw.setHasFixedSize(true);
        rvFw.setLayoutManager(new LinearLayoutManager(this));
        fwAdapter = new BaseQuickAdapter<CareServiceBean.DataBean,BaseViewHolder>(R.layout.item_care_js_service,fwBeanList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, CareServiceBean.DataBean item) {
                TextView tv_name = baseViewHolder.getView(R.id.tv_name);
                TextView tv_price = baseViewHolder.getView(R.id.tv_price);
                TextView tv_order_count = baseViewHolder.getView(R.id.tv_order_count);
                TextView tv_duration = baseViewHolder.getView(R.id.tv_duration);
                RelativeLayout relativeLayout = baseViewHolder.getView(R.id.relat);
                ImageView check = baseViewHolder.getView(R.id.check);
                
                tv_name.setText(item.getName());
                tv_price.setText(item.getPrice());
                // Duration is shown in minutes (60 gives 60分钟), and the sales count follows 已售.
                tv_duration.setText(item.getDuration() + "分钟");
                tv_order_count.setText("已售" + item.getOrderCount());
                ImageView iv_p = baseViewHolder.getView(R.id.iv_photo);
                Glide.with(mcontext)
                        .asBitmap()
                        .load(item.getImage())
                        .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                        .into(iv_p);

                // Selected rows get the green outline and the check mark. The bind sets both
                // branches explicitly, so recycled rows never keep another row's styling.
                if(item.isselect){
                    relativeLayout.setBackground(getResources().getDrawable(R.drawable.stroke_greed));
                    check.setVisibility(View.VISIBLE);
                }else {
                    relativeLayout.setBackground(getResources().getDrawable(R.drawable.btn_bg_g));
                    check.setVisibility(View.GONE);
                }

                // Tapping toggles only this row's isselect and leaves the others untouched, so
                // several services can be selected together. change() then adds or removes that
                // service's price from tvYj.
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the tap happens, not when the row was bound,
                        // so the toggle hits the row currently shown even after rebinds.
                        int pos = baseViewHolder.getPosition();
                        fwBeanList.get(pos).isselect = !fwBeanList.get(pos).isselect;
                        notifyDataSetChanged();
                        change();
                    }
                });
            }
        };
        rvFw.setAdapter(fwAdapter);
    }

    /**
     * Recomputes the bottom bar from the shared state. For items, each with num above 0 adds 1 to
     * the count and price×num to the subtotal. Selected services then add their price on top. An
     * item at "12.5"×2 plus a selected service at "100" gives count 1, tvGj2 "25.0" and tvYj
     * "125.0".
     */
    private void change(){
        double price = 0;
        int sum = 0;
        for (int i=0;i<list.size();i++){
            if (list.get(i).num>0){
                sum = sum + 1;
                // Prices arrive as strings and are parsed here; a price that is not a number makes
                // parseDouble throw NumberFormatException.
                price = price + Double.valueOf(Double.parseDouble(list.get(i).price)*list.get(i).num);
            }
        }
        tvNum.setText(sum + "");
        // Written before the service loop, so this view shows the add-on subtotal only, while tvYj
        // below gets the combined total.
        tvGj2.setText(price + "");

        for (int i=0;i<fwBeanList.size();i++){
            if (fwBeanList.get(i).isselect){
                price = price + Double.valueOf(Double.parseDouble(fwBeanList.get(i).getPrice()));
            }
        }
        tvYj.setText(price + "");
    }
    /**
     * 评价
     */
    private void initRvPj() {
        // Sets up the review list over pjBeanList. Each row shows the date, name, text and service
        // item, stars for the rating, and comma-separated labels as flow-layout tags.
        rvPj.setVerticalScrollBarEnabled(false);
        rvPj.setHasFixedSize(true);
        rvPj.setLayoutManager(new LinearLayoutManager(this));
        rvPj.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.bg)));
        pjAdapter = new BaseQuickAdapter<CareJsPraiseBean.DataBean.ListBean,BaseViewHolder>(R.layout.item_care_js_praise,pjBeanList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, CareJsPraiseBean.DataBean.ListBean item) {
                TextView time = baseViewHolder.getView(R.id.tv_time);
                TextView name = baseViewHolder.getView(R.id.tv_name);
                TextView content = baseViewHolder.getView(R.id.tv_content);
                TextView xm = baseViewHolder.getView(R.id.tv_xm);
                time.setText(item.getCreateDate());
                name.setText(item.getUsername());
                content.setText(item.getContent());
                xm.setText(item.getServiceItem());
                int chefLevel = item.getChefLevel();
                // Ratings 1 to 5 show exactly that many stars. Any other value matches no case, so
                // the stars keep whatever visibility the recycled view already had.
                switch (chefLevel) {
                    case 1:
                        baseViewHolder.getView(R.id.star1).setVisibility(View.VISIBLE);
                        baseViewHolder.getView(R.id.star2).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.star3).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.star4).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.star5).setVisibility(View.GONE);
                        break;
                    case 2:
                        baseViewHolder.getView(R.id.star1).setVisibility(View.VISIBLE);
                        baseViewHolder.getView(R.id.star2).setVisibility(View.VISIBLE);
                        baseViewHolder.getView(R.id.star3).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.star4).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.star5).setVisibility(View.GONE);
                        break;
                    case 3:
                        baseViewHolder.getView(R.id.star1).setVisibility(View.VISIBLE);
                        baseViewHolder.getView(R.id.star2).setVisibility(View.VISIBLE);
                        baseViewHolder.getView(R.id.star3).setVisibility(View.VISIBLE);
                        baseViewHolder.getView(R.id.star4).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.star5).setVisibility(View.GONE);
                        break;
                    case 4:
                        baseViewHolder.getView(R.id.star1).setVisibility(View.VISIBLE);
                        baseViewHolder.getView(R.id.star2).setVisibility(View.VISIBLE);
                        baseViewHolder.getView(R.id.star3).setVisibility(View.VISIBLE);
                        baseViewHolder.getView(R.id.star4).setVisibility(View.VISIBLE);
                        baseViewHolder.getView(R.id.star5).setVisibility(View.GONE);
                        break;
                    case 5:
                        baseViewHolder.getView(R.id.star1).setVisibility(View.VISIBLE);
                        baseViewHolder.getView(R.id.star2).setVisibility(View.VISIBLE);
                        baseViewHolder.getView(R.id.star3).setVisibility(View.VISIBLE);
                        baseViewHolder.getView(R.id.star4).setVisibility(View.VISIBLE);
                        baseViewHolder.getView(R.id.star5).setVisibility(View.VISIBLE);
                        break;
                }

                // One tag per comma-separated label: "clean,punctual" gives two tags. An empty
                // string still yields one empty tag, because split returns the original string
                // when nothing matches.
                List<String> mVals = Arrays.asList(item.getOpinionLabel().split(","));
                LayoutInflater mInflater = LayoutInflater.from(mcontext);
                TagFlowLayout mFlowLayout = baseViewHolder.getView(R.id.id_flowlayout);
                mFlowLayout.setAdapter(new TagAdapter<String>(mVals) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Inflates with the flow layout as parent but without attaching, so the
                        // tag picks up the parent's layout params and TagFlowLayout can add it
                        // itself.
                        TextView tv = (TextView) mInflater.inflate(R.layout.tv_nornal, mFlowLayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });
            }
        };
        rvPj.setAdapter(pjAdapter);
    }

    /**
     * One ButterKnife-bound handler for every clickable view on the page, dispatched on the view
     * id. Actions that need the info reply check for it first.
     */
    @OnClick({R.id.img_zz, R.id.imgsc, R.id.iv_back,R.id.line_yj,
            R.id.tv_sc, R.id.tv_zsqb, R.id.tv_kf,
            R.id.tv_appointment,R.id.more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_zz://资质查看
                // The qualification dialog reads the licence and identification fields from
                // dataBean, so it opens only after the info reply has succeeded.
                if (dataBean != null) {
                    showsfbz();
                }
                break;
            case R.id.imgsc: // 收藏
                // The favourite toggle needs a logged-in user. Otherwise it shows a notice and
                // opens the login screen without retrying the toggle afterwards.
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
                // Rebuilds both snapshots from the current selections right before opening the
                // summary dialog, so it reflects every change made on the page since it was last
                // opened.
                data2.clear();
                fwBeanList2.clear();
                for (int i=0;i<list.size();i++){
                    if (list.get(i).num>0){
                        data2.add(list.get(i));
                    }
                }

                for (int i=0;i<fwBeanList.size();i++){
                    if (fwBeanList.get(i).isselect){
                        fwBeanList2.add(fwBeanList.get(i));
                    }
                }

                showyj();
                break;
            case R.id.more:
                showCoupou();
                break;
            case R.id.tv_sc: //分享
                // Sharing needs the info reply for the photo and name, so until that arrives the
                // tap does nothing.
                if (jsInfoBean == null || jsInfoBean.getData() == null) break;
                ShareUtils.shareUrl(mcontext, 0, "https://share.example/intraCity/#/visitPages/rehabilitation/technician-details?id=" + jsId,
                        jsInfoBean.getData().getPhoto(), jsInfoBean.getData().getName(), "");
                break;
            case R.id.tv_zsqb://展示全部
                // Flips between all rows (maxnum -1) and a cap of 4, updates the label, and
                // re-binds so getItemCount's new value takes effect.
                if (maxnum>0){
                    maxnum = -1;
                    tvZsqb.setText("立即收起");
                    recyclerView2.getAdapter().notifyDataSetChanged();
                }else {
                    maxnum = 4;
                    tvZsqb.setText("展示全部");
                    recyclerView2.getAdapter().notifyDataSetChanged();
                }
                break;
            case R.id.tv_kf: //联系方式
                getkf();
                break;
            case R.id.tv_appointment: //服务预约
                // Selected services are given num 1 before being passed on. The full item list
                // goes as list2, including items whose quantity is 0.
                List<CareServiceBean.DataBean> fwBeanList3 = new ArrayList<>();
                for (int i=0;i<fwBeanList.size();i++){
                    if (fwBeanList.get(i).isselect){
                        fwBeanList.get(i).num = 1;
                        fwBeanList3.add(fwBeanList.get(i));
                    }
                }


                // Proceeds when at least one service is selected, or when an order id came in the
                // Intent, in which case the service list may be empty. Otherwise the user is asked
                // to pick a service.
                if (fwBeanList3.size()>0){
                    Intent service = new Intent(mcontext, CareSubmitOrderActivity.class);
                    service.putExtra("list",(Serializable) fwBeanList3);
                    service.putExtra("list2",(Serializable) list);
                    service.putExtra("id",jsId);
                    // The name is null when the info reply has not succeeded yet, and the order
                    // screen receives that null.
                    service.putExtra("name",dataBean == null ? null : dataBean.getName());
                    startActivity(service);
                }else if (orderid!=null){
                    Intent service = new Intent(mcontext, CareSubmitOrderActivity.class);
                    service.putExtra("list",(Serializable) fwBeanList3);
                    service.putExtra("list2",(Serializable) list);
                    service.putExtra("id",jsId);
                    service.putExtra("orderid",orderid);
                    service.putExtra("name",dataBean == null ? null : dataBean.getName());
                    startActivity(service);
                }else {
                    Toast.makeText(mcontext, "请选择一项服务", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 收藏
     */
    private void request_mall_collect() {
        // Does nothing until the info reply has loaded. The current collection flag then decides
        // between the delete request (URL_BASE, correlationIds) and the add request
        // (URL_MALL_BASE, correlationId), both sent with localType "2".
        if (jsInfoBean == null || jsInfoBean.getData() == null) return;
        if (jsInfoBean.getData().collection) { // 已收藏
            // 取消收藏
            startLoading("");
            OkHttpUtils
                    .get()
                    .url(CommConfig.URL_BASE + CommConfig.LOCALCOLLECTDELETE)
                    .addParams("correlationIds", jsId)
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
                                BaseBean resObject = JSON.parseObject(response.toString(), BaseBean.class);
                                Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();
                                if (resObject.code == 200) {
                                    imgsc.setImageDrawable(getResources().getDrawable(R.mipmap.favor));
                                    // The icon and the local flag change only on code 200, so a
                                    // failed request leaves the next tap taking the same branch.
                                    jsInfoBean.getData().collection = false;
                                }
                            } else {
                                Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } else {  // 未收藏，添加收藏
            startLoading("");
            String url = CommConfig.URL_MALL_BASE + CommConfig.LOCALCOLLECTADD;
            Map<String, String> params = new HashMap<>();
            params.put("correlationId", jsId);
            params.put("localType", "2");
            params.put("userId", JalvorioApplication.getUserId_2());
            OkHttpUtils
                    .get()
                    .url(url)
                    .params(params)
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
                                BaseBean resObject = JSON.parseObject(response.toString(), BaseBean.class);
                                Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();
                                if (resObject.code == 200) {
                                    imgsc.setImageDrawable(getResources().getDrawable(R.mipmap.heart_pink));
                                    jsInfoBean.getData().collection = true;
                                }
                            }
                        }
                    });
        }
    }


    /**
     * 显示预约项
     */
    private void showyj() {
        // Summary sheet for the current selection. It shows the first selected service as a header
        // and lists the chosen add-on items with steppers. Unlike the coupon sheet it keeps the
        // default cancelable behaviour.
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        View view = View.inflate(mcontext, R.layout.fwyj_view_dialog, null);
        RoundedImageView img = view.findViewById(R.id.img);
        TextView title = view.findViewById(R.id.title);
        TextView remark = view.findViewById(R.id.remark);
        TextView price = view.findViewById(R.id.price);
        LinearLayout line = view.findViewById(R.id.line);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        View close = view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        // With no service selected the header row (line) is hidden, and only the item list is
        // shown.
        if (fwBeanList2.size()>0){
            Glide.with(mcontext).asBitmap()
                    .load(fwBeanList2.get(0).getImage())
                    .into(img);
            title.setText(fwBeanList2.get(0).getName());
            price.setText("\u00A5"+fwBeanList2.get(0).getPrice());
        }else {
            line.setVisibility(View.GONE);
        }

        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                final View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_jzuserdishes
                        , parent, false);
                return new GoodsHolder(inflate);
            }
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                //绑定数据
                final GoodsHolder goodsHolder = (GoodsHolder) holder;
                // data2 holds the very objects in list, so changing dataBean.num already changes
                // the page row. The id-matching loops below then copy num into every item with the
                // same id before the page list re-binds.
                final GetDishesList.Data.List dataBean = data2.get(position);
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                Glide.with(mcontext)
                        .asBitmap()
                        .load(dataBean.image)
                        .apply(options)
                        .into(goodsHolder.img);
                goodsHolder.title.setText(dataBean.name);
                goodsHolder.price.setText(dataBean.price);
                goodsHolder.dw.setText("/"+dataBean.unit);
                goodsHolder.num.setText(dataBean.num+"");

                // Same add/stepper switch as the page list. An item reduced to 0 stays in the
                // dialog, showing add, until the dialog is rebuilt from a new snapshot.
                if (dataBean.num>0){
                    goodsHolder.add.setVisibility(View.GONE);
                    goodsHolder.line.setVisibility(View.VISIBLE);
                }else {
                    goodsHolder.add.setVisibility(View.VISIBLE);
                    goodsHolder.line.setVisibility(View.GONE);
                }

                goodsHolder.add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dataBean.num = 1;
                        notifyDataSetChanged();
                        //数据更新
                        for (int i=0;i<list.size();i++){
                            if (list.get(i).id.equals(dataBean.id)){
                                list.get(i).num = dataBean.num;
                            }
                        }
                        // Re-binds the page list behind the sheet and refreshes the counters, so
                        // the page and the dialog agree when the sheet closes.
                        recyclerView2.getAdapter().notifyDataSetChanged();

                        change();
                    }
                });
                goodsHolder.jian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dataBean.num > 0) {
                            dataBean.num = dataBean.num - 1;
                            notifyDataSetChanged();
                            //数据更新
                            for (int i=0;i<list.size();i++){
                                if (list.get(i).id.equals(dataBean.id)){
                                    list.get(i).num = dataBean.num;
                                }
                            }
                            recyclerView2.getAdapter().notifyDataSetChanged();

                            change();
                        }
                    }
                });
                goodsHolder.jia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dataBean.num = dataBean.num + 1;
                        notifyDataSetChanged();
                        //数据更新
                        for (int i=0;i<list.size();i++){
                            if (list.get(i).id.equals(dataBean.id)){
                                list.get(i).num = dataBean.num;
                            }
                        }
                        recyclerView2.getAdapter().notifyDataSetChanged();

                        change();
                    }
                });
            }
            @Override
            public int getItemCount() {
                return data2!=null?data2.size():0;
            }
        });
        shareDialog.setContentView(view);
        shareDialog.show();
    }

    /**
     * Shared by the page item rows (item_bjfjfw) and the dialog rows (item_jzuserdishes).
     * findViewById returns null for any id the inflated layout lacks, so callers use only the
     * fields their layout provides.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public RoundedImageView img;
        public TextView title;
        public TextView price;
        public TextView remark;
        public TextView add;
        public LinearLayout line;
        public TextView num;
        public TextView jian;
        public TextView jia;
        public ImageView img2;
        public TextView dw;
        public TextView time;
        public ImageView star1;
        public ImageView star2;
        public ImageView star3;
        public ImageView star4;
        public ImageView star5;
        public TextView content;
        public RecyclerView recyclerView;
        public GoodsHolder(View inflate) {
            super(inflate);
            this.title = (TextView) inflate.findViewById(R.id.title);
            this.price = (TextView) inflate.findViewById(R.id.price);
            this.remark = (TextView) inflate.findViewById(R.id.remark);
            this.add = (TextView) inflate.findViewById(R.id.add);
            this.jian = (TextView) inflate.findViewById(R.id.jian);
            this.num = (TextView) inflate.findViewById(R.id.num);
            this.jia = (TextView) inflate.findViewById(R.id.jia);
            this.line = (LinearLayout) inflate.findViewById(R.id.line);
            this.img = (RoundedImageView) inflate.findViewById(R.id.img);
            this.time = (TextView) inflate.findViewById(R.id.time);
            this.star1 = (ImageView) inflate.findViewById(R.id.star1);
            this.star2 = (ImageView) inflate.findViewById(R.id.star2);
            this.star3 = (ImageView) inflate.findViewById(R.id.star3);
            this.star4 = (ImageView) inflate.findViewById(R.id.star4);
            this.star5 = (ImageView) inflate.findViewById(R.id.star5);
            this.img2 = (ImageView) inflate.findViewById(R.id.img2);
            this.dw = (TextView) inflate.findViewById(R.id.dw);
            this.content = (TextView) inflate.findViewById(R.id.content);
            this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        }
    }

    /**
     * Shows the qualification images. The business licence goes into the first image, and the
     * first comma-separated entry of the identification field goes into the second.
     */
    private void showsfbz() {
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        View view = View.inflate(mcontext, R.layout.zzzs_view_dialog, null);
        RoundedImageView zmim = view.findViewById(R.id.img1);
        RoundedImageView fmim = view.findViewById(R.id.img2);
        Glide.with(mcontext).asBitmap()
                .load(dataBean.getBusinessLicense())
                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                .into(zmim);
        String[] split = dataBean.getChefIdentification().split(",");
        // split drops trailing empty strings, so a value made only of commas yields no entries,
        // and the second image then keeps its layout default.
        if (split.length>0){
            Glide.with(mcontext).asBitmap()
                    .load(split[0])
                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                    .into(fmim);
        }

        View close = view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });

        shareDialog.setContentView(view);
        shareDialog.show();
    }


    /**
     * Asks the server for a contact link and, on code 200, opens it with a plain VIEW intent,
     * letting the system pick the handling app. Any other code toasts the server's message.
     */
    private void getkf() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETCUSTOMERLINK)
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
     * View holder for the horizontal coupon strip. msg carries the 满…减… label and status carries
     * the claim state, each restyled on every bind.
     */
    public class GoodsHolder2 extends RecyclerView.ViewHolder{
        public TextView msg;
        public TextView status;
        public LinearLayout line;
        public GoodsHolder2( View inflate) {
            super(inflate);
            this.msg = (TextView) inflate.findViewById(R.id.msg);
            this.status = (TextView) inflate.findViewById(R.id.status);
            this.line = (LinearLayout) inflate.findViewById(R.id.line);
        }
    }
}
