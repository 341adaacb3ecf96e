/*
 * Shows one provider's detail screen for the id passed in the intent. It has a header with profile
 * data, two tabs that switch between a service list and a paged review list, a coupon strip with a
 * claim dialog, and a bottom-sheet booking picker. onCreate sets up both lists and then starts
 * four separate GET requests. Their callbacks fill the header, the reviews, the services and the
 * coupons in whatever order they return. The service beans in fwBeanList are shared by the service
 * tab and the booking sheet, and their num fields hold the chosen quantities that the total and
 * the order screen read. Claiming a coupon requests the coupon list again, so the strip and the
 * coupon dialog redraw from the new response.
 */
package com.jalvorio.androidx.newhome.care;

import android.content.Intent;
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
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.util.RecycleViewDivider;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * ButterKnife.bind in onCreate fills the fields marked BindView, and they stay null before that
 * call. The plain fields hold request parameters, the review page number and the latest server
 * data that the network callbacks and dialogs share.
 */
public class CareJsDetailActivity extends BaseActivity {
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_appointment_time)
    TextView tvAppointmnetTime;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.iv_fw)
    ImageView ivFw;
    @BindView(R.id.rv_fw)
    RecyclerView rvFw;
    @BindView(R.id.iv_pj)
    ImageView ivPj;
    @BindView(R.id.rv_pj)
    RecyclerView rvPj;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    /**
     * These defaults are replaced by the lat and lgt intent extras in onCreate before any request
     * is built. The info request then sends them as latitude and longitude.
     */
    private String lat = "0";
    private String lgt = "0";
    private BaseQuickAdapter<CareServiceBean.DataBean, BaseViewHolder> fwAdapter;
    private BaseQuickAdapter<CareJsPraiseBean.DataBean.ListBean, BaseViewHolder> pjAdapter;
    /**
     * Backing list of the service adapters. Its bean objects also carry the num counts set in the
     * booking sheet, so chosen quantities stay on the beans after the sheet is closed and opened
     * again.
     */
    private List<CareServiceBean.DataBean> fwBeanList = new ArrayList<>();
    /**
     * Backing list of pjAdapter. A response for page 1 clears it and a response for any later page
     * appends to it.
     */
    private List<CareJsPraiseBean.DataBean.ListBean> pjBeanList = new ArrayList<>();
    /**
     * Provider id read from the intent extra "id". Every request sends it, as id or as chefId, and
     * the order screen receives it on submit.
     */
    private String jsId;
    /**
     * Review page number, starting at 1. Pull-to-refresh resets it to 1, load-more increments it,
     * and a failed or non-200 load rolls it back by one unless it is already 1.
     */
    private int p = 1;
    /**
     * Header data from the latest successful info response. It stays null until such a response
     * arrives.
     */
    private CareJsInfoBean.DataBean dataBean;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.recyclerViewcoupon)
    RecyclerView recyclerViewcoupon;
    @BindView(R.id.relat)
    RelativeLayout relat;
    @BindView(R.id.title)
    TextView title;
    /**
     * Kept as a field so a coupon reload in getcoupon can tell the dialog list to redraw. It is
     * null until the coupon dialog has been opened once.
     */
    private RecyclerView dialogrecyclerView;

    /**
     * One handler for the back button, the two tab headers, the coupon arrow and the booking
     * button, chosen by view id.
     */
    @OnClick({R.id.iv_back, R.id.lL_fw, R.id.lL_pj, R.id.more, R.id.tv_appointment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.more:
                showCoupou();
                break;
            case R.id.lL_fw:
                // Service tab: the review indicator becomes INVISIBLE, so it keeps its space and
                // the tab row does not shift. The review refresh layout becomes GONE and leaves
                // the layout.
                ivFw.setVisibility(View.VISIBLE);
                ivPj.setVisibility(View.INVISIBLE);
                rvFw.setVisibility(View.VISIBLE);
                mSmartRefreshLayout.setVisibility(View.GONE);
                break;
            // Review tab, the mirror of the case above. The service list goes GONE and the refresh
            // layout that holds the reviews becomes visible.
            case R.id.lL_pj:
                ivFw.setVisibility(View.INVISIBLE);
                ivPj.setVisibility(View.VISIBLE);
                rvFw.setVisibility(View.GONE);
                mSmartRefreshLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_appointment:
                showAppointment();
                break;
        }
    }

    /**
     * Opens a bottom sheet listing the coupons of resObject, the latest coupon response, with a
     * claim button on each coupon the user does not yet hold.
     */
    private void showCoupou() {
        BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        // With cancel disabled, back presses and touches outside the sheet leave it open, so the
        // close view is the way out.
        shareDialog.setCancelable(false);
        View view = View.inflate(mcontext, R.layout.hf_view_dialog, null);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });
        // Stored in the field rather than a local so getcoupon can reach this list after a claim
        // and call notifyDataSetChanged on it.
        dialogrecyclerView = view.findViewById(R.id.recyclerView);
        Button btn = view.findViewById(R.id.btn);

        TextView title = view.findViewById(R.id.title);
        title.setText("优惠券");
        LinearLayoutManager manager = new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false);
        dialogrecyclerView.setLayoutManager(manager);
        dialogrecyclerView.setVerticalScrollBarEnabled(false);
        dialogrecyclerView.setHasFixedSize(true);
        btn.setVisibility(View.GONE);
        // The adapter reads resObject on every bind instead of holding its own list. When
        // getcoupon replaces resObject and notifies, the rows therefore show the new response.
        dialogrecyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_tc_coupon, viewGroup, false);
                return new MyHolder2(inflate);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                CouponBean.Data data = resObject.data.get(i);
                MyHolder2 holder2 = (MyHolder2) viewHolder;
                holder2.je.setText(data.deductPrice);
                holder2.mj.setText("满" + data.usePrice + "可用");
                holder2.title.setText(AppUtils.toString(data.name));
                holder2.time.setText(data.startDate + "-" + data.endDate);
                holder2.type.setText(data.couponType);
                // userHave above zero marks a claimed coupon, shown in the outlined style with no
                // listener attached. Otherwise a tap on the status view claims the coupon by its
                // id through getCoupon.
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
                        public void onClick(View view) {
                            getCoupon(data.id);
                        }
                    });
                }


            }

            @Override
            public int getItemCount() {
                // The count guards against a null data list, so a response without data gives an
                // empty dialog rather than a failed bind.
                return (resObject.data != null) ? resObject.data.size() : 0;
            }
        });
        shareDialog.setContentView(view);
        shareDialog.show();
    }

    /**
     * Static holder that caches the six text views of one coupon row in the dialog, so a bind does
     * not search the view tree again.
     */
    public static class MyHolder2 extends RecyclerView.ViewHolder {
        public TextView je, mj, title, time, type, status;

        public MyHolder2(View view) {
            super(view);
            je = view.findViewById(R.id.je);
            mj = view.findViewById(R.id.mj);
            title = view.findViewById(R.id.title);
            time = view.findViewById(R.id.time);
            type = view.findViewById(R.id.type);
            status = view.findViewById(R.id.status);
        }
    }

    /**
     * Latest parsed coupon response. It is replaced on each non-null getcoupon response, and both
     * coupon adapters read it at bind time.
     */
    private CouponBean resObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the annotated
        // views up in it.
        setContentView(R.layout.activity_care_js_detail);
        ButterKnife.bind(this);
        jsId = getIntent().getStringExtra("id");
        lat = getIntent().getStringExtra("lat");
        lgt = getIntent().getStringExtra("lgt");
        // Both adapters exist before the requests start, so callbacks that call
        // notifyDataSetChanged on them find them in place.
        initRvFw();
        initRvPj();
        // The four requests run in parallel. Each callback touches only its own views and lists,
        // so their order does not matter.
        getCareInfoData();
        getCareOpinionData();
        getCareServiceData();
        getcoupon();
    }

    /**
     * Loads the coupons for this provider and the current user. It shows the coupon strip only
     * when the list is non-empty, and on code 200 it installs a fresh horizontal adapter that
     * reads resObject.
     */
    private void getcoupon() {
        OkHttpUtils.get()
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
                        // A null response body only shows the read-error toast. No view or field
                        // changes.
                        if (response != null) {
                            resObject = JSON.parseObject(response.toString(), CouponBean.class);


                            // The strip container relat is shown when at least one coupon came
                            // back and hidden otherwise, for example after a response with an
                            // empty list.
                            if (resObject.data != null && resObject.data.size() > 0) {
                                // The dialog list exists only after showCoupou has run once.
                                // Before that there is nothing to notify.
                                if (dialogrecyclerView != null) {
                                    dialogrecyclerView.getAdapter().notifyDataSetChanged();
                                }
                                relat.setVisibility(View.VISIBLE);

                            } else {
                                relat.setVisibility(View.GONE);

                            }

                            // A new adapter and layout manager are set on every 200 response,
                            // including the reloads after a claim, rather than notifying the
                            // previous adapter.
                            if (resObject.code == 200) {
                                LinearLayoutManager mManager = new LinearLayoutManager(mcontext, LinearLayoutManager.HORIZONTAL, false);
                                recyclerViewcoupon.setLayoutManager(mManager);
                                recyclerViewcoupon.setVerticalScrollBarEnabled(false);
                                recyclerViewcoupon.setHasFixedSize(true);
                                recyclerViewcoupon.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                                        View inflate = LayoutInflater.from(mcontext).inflate(R.layout.item_tccoupon, viewGroup, false);
                                        return new GoodsHolder2(inflate);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                                        CouponBean.Data data = resObject.data.get(i);
                                        GoodsHolder2 holder = (GoodsHolder2) viewHolder;

                                        // The chip text joins usePrice and deductPrice into one
                                        // template. With usePrice 100 and deductPrice 20, both
                                        // numbers appear in that order.
                                        holder.msg.setText("满" + data.usePrice + "减" + data.deductPrice);

                                        // Claimed coupons get the pale style and no click
                                        // listener. Unclaimed ones make the whole item view a
                                        // claim button for that coupon id.
                                        if (data.userHave > 0) {
                                            holder.status.setBackground(getResources().getDrawable(R.drawable.btn_bg_fen));
                                            holder.msg.setBackground(getResources().getDrawable(R.drawable.btn_bg_fen));
                                            holder.status.setText("已领");
                                            holder.msg.setTextColor(getResources().getColor(R.color.red));
                                            holder.status.setTextColor(getResources().getColor(R.color.red));
                                        } else {
                                            holder.status.setBackground(getResources().getDrawable(R.drawable.btn_bg_red1));
                                            holder.msg.setBackground(getResources().getDrawable(R.drawable.btn_bg_red1));
                                            holder.status.setText("领券");
                                            holder.msg.setTextColor(getResources().getColor(R.color.white));
                                            holder.status.setTextColor(getResources().getColor(R.color.white));
                                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    getCoupon(data.id);
                                                }
                                            });
                                        }


                                    }

                                    @Override
                                    public int getItemCount() {
                                        return (resObject.data != null) ? resObject.data.size() : 0;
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
     * Holder for one chip in the horizontal coupon strip, caching its message and status text
     * views and its container.
     */
    public class GoodsHolder2 extends RecyclerView.ViewHolder {
        public TextView msg, status;
        public LinearLayout line;


        public GoodsHolder2(View view) {
            super(view);

            msg = view.findViewById(R.id.msg);
            status = view.findViewById(R.id.status);
            line = view.findViewById(R.id.line);

        }
    }

    /**
     * Claims one coupon for the current user. The server message is toasted whatever the code, and
     * a 200 reloads the coupons so userHave and the styling update in the strip and the dialog.
     */
    private void getCoupon(String id) {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.CHANGESERVICESTATUS)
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

                            // This local BaseBean shadows the resObject field. The field is left
                            // alone here and is replaced only by the reload that follows.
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
     * Sets up the service tab list over fwBeanList. Rows appear once getCareServiceData appends
     * data and notifies.
     */
    private void initRvFw() {
        rvFw.setVerticalScrollBarEnabled(false);
        rvFw.setHasFixedSize(true);
        rvFw.setLayoutManager(new LinearLayoutManager(this));
        fwAdapter = new BaseQuickAdapter<CareServiceBean.DataBean, BaseViewHolder>(R.layout.item_care_js_service, fwBeanList) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, CareServiceBean.DataBean bean) {
                // Price is shown as the server string. Duration and order count get fixed text
                // added after and before them, so a duration of 60 shows with a minute unit
                // appended.
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvPrice = helper.getView(R.id.tv_price);
                TextView tvOrderCount = helper.getView(R.id.tv_order_count);
                TextView tvDuration = helper.getView(R.id.tv_duration);
                tvName.setText(bean.getName());
                tvPrice.setText(bean.getPrice());
                tvDuration.setText(bean.getDuration() + "分钟");
                tvOrderCount.setText("已售" +bean.getOrderCount());
                ImageView ivPhoto = helper.getView(R.id.iv_photo);
                Glide.with(mcontext)
                        .asBitmap()
                        .load(bean.getImage())
                        .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                        .into(ivPhoto);
            }
        };
        rvFw.setAdapter(fwAdapter);
    }

    /**
     * Sets up the review list over pjBeanList and wires the refresh layout so pull and load-more
     * both go through getCareOpinionData with the matching page number.
     */
    private void initRvPj() {
        rvPj.setVerticalScrollBarEnabled(false);
        rvPj.setHasFixedSize(true);
        rvPj.setLayoutManager(new LinearLayoutManager(this));
        // A one-pixel divider in the background colour separates review rows.
        rvPj.addItemDecoration(new RecycleViewDivider(this, RecyclerView.HORIZONTAL, 1, getResources().getColor(R.color.bg)));
        pjAdapter = new BaseQuickAdapter<CareJsPraiseBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_care_js_praise, pjBeanList) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, CareJsPraiseBean.DataBean.ListBean bean) {
                TextView tvTime = helper.getView(R.id.tv_time);
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvContent = helper.getView(R.id.tv_content);
                TextView tvXm = helper.getView(R.id.tv_xm);
                tvTime.setText(bean.getCreateDate());
                tvName.setText(bean.getUsername());
                tvContent.setText(bean.getContent());
                tvXm.setText(bean.getServiceItem());
                // chefLevel sets how many of the five star views show: level 3 shows star1 to
                // star3 and hides star4 and star5. Only values 1 to 5 match a case, and any other
                // value leaves the stars as the recycled row had them.
                int chefLevel = bean.getChefLevel();
                switch (chefLevel) {
                    case 1:
                        helper.getView(R.id.star1).setVisibility(View.VISIBLE);
                        helper.getView(R.id.star2).setVisibility(View.GONE);
                        helper.getView(R.id.star3).setVisibility(View.GONE);
                        helper.getView(R.id.star4).setVisibility(View.GONE);
                        helper.getView(R.id.star5).setVisibility(View.GONE);
                        break;
                    case 2:
                        helper.getView(R.id.star1).setVisibility(View.VISIBLE);
                        helper.getView(R.id.star2).setVisibility(View.VISIBLE);
                        helper.getView(R.id.star3).setVisibility(View.GONE);
                        helper.getView(R.id.star4).setVisibility(View.GONE);
                        helper.getView(R.id.star5).setVisibility(View.GONE);
                        break;
                    case 3:
                        helper.getView(R.id.star1).setVisibility(View.VISIBLE);
                        helper.getView(R.id.star2).setVisibility(View.VISIBLE);
                        helper.getView(R.id.star3).setVisibility(View.VISIBLE);
                        helper.getView(R.id.star4).setVisibility(View.GONE);
                        helper.getView(R.id.star5).setVisibility(View.GONE);
                        break;
                    case 4:
                        helper.getView(R.id.star1).setVisibility(View.VISIBLE);
                        helper.getView(R.id.star2).setVisibility(View.VISIBLE);
                        helper.getView(R.id.star3).setVisibility(View.VISIBLE);
                        helper.getView(R.id.star4).setVisibility(View.VISIBLE);
                        helper.getView(R.id.star5).setVisibility(View.GONE);
                        break;
                    case 5:
                        helper.getView(R.id.star1).setVisibility(View.VISIBLE);
                        helper.getView(R.id.star2).setVisibility(View.VISIBLE);
                        helper.getView(R.id.star3).setVisibility(View.VISIBLE);
                        helper.getView(R.id.star4).setVisibility(View.VISIBLE);
                        helper.getView(R.id.star5).setVisibility(View.VISIBLE);
                        break;
                }
                // Labels arrive as one comma-joined string that is split into tags, so "a,b" gives
                // two tags. Each bind sets a new TagAdapter over that row's list.
                List<String> opinionList = Arrays.asList(bean.getOpinionLabel().split(","));
                LayoutInflater mInflater = LayoutInflater.from(CareJsDetailActivity.this);
                TagFlowLayout mFlowLayout = helper.getView(R.id.id_flowlayout);
                mFlowLayout.setAdapter(new TagAdapter<String>(opinionList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String o) {
                        // Inflating with attachToRoot false lets the flow layout add the returned
                        // tag view itself.
                        TextView tv_nornal = (TextView) mInflater.inflate(R.layout.tv_nornal, mFlowLayout, false);
                        tv_nornal.setText(o);
                        return tv_nornal;
                    }
                });
            }
        };
        rvPj.setAdapter(pjAdapter);
        // Pull-to-refresh and load-more are both enabled, with the classic header and footer views
        // for their spinners.
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh asks for page 1 again. The list is cleared only when that response
                // arrives, so the old rows stay visible while it loads.
                p = 1;
                getCareOpinionData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more moves to the next page before the request, so the callback sees p as
                // the page being loaded. With p at 2, this asks for page 3.
                p++;
                getCareOpinionData();
            }
        });
    }

    /**
     * Fetches the provider's services and appends them to fwBeanList. In this code it is called
     * only from onCreate, so the list is not cleared first and is filled once per screen.
     */
    private void getCareServiceData() {
        OkHttpUtils
                .get()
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
                            CareServiceBean bean = JSON.parseObject(response.toString(), CareServiceBean.class);
                            if (bean.getCode() == 200) {
                                List<CareServiceBean.DataBean> beanList = bean.getData();
                                fwBeanList.addAll(beanList);
                                fwAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(CareJsDetailActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(CareJsDetailActivity.this, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Requests review page p with 20 rows. The callback clears the list for page 1 and appends for
     * later pages, so p must still hold the page being loaded when the response arrives.
     */
    private void getCareOpinionData() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.CAREOPINIONLIST)
                .addParams("id", jsId)
                .addParams("pageId", String.valueOf(p))
                .addParams("pageSize", "20")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(toString(), "网络返回失败");
                        // A failed page is asked for again by the next load-more.
                        if (p > 1) {
                            // For example, a load-more that raised p to 3 and then failed sets it
                            // back to 2. Page 1 stays at 1.
                            p--;
                        }
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishLoadMore();
                            mSmartRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            CareJsPraiseBean bean = JSON.parseObject(response.toString(), CareJsPraiseBean.class);
                            if (bean.getCode() == 200) {
                                CareJsPraiseBean.DataBean pjData = bean.getData();
                                // An empty or missing page marks the footer as having no more
                                // data. For example, if page 2 returned 20 rows and page 3 returns
                                // none, further load-more stops.
                                if ((pjData == null || pjData.getList() == null || pjData.getList().size() == 0)) {
                                    if (mSmartRefreshLayout != null) {
                                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                                // The no-data image is shown only when the first page is empty. An
                                // empty later page keeps the rows already loaded.
                                if (p == 1) {
                                    pjBeanList.clear();
                                    if (pjData == null || pjData.getList() == null || pjData.getList().size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Any non-empty page hides the no-data image and appends its rows
                                // after the existing ones.
                                if (pjData != null && pjData.getList() != null && pjData.getList().size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    List<CareJsPraiseBean.DataBean.ListBean> beanList = pjData.getList();
                                    pjBeanList.addAll(beanList);
                                }
                                // Both finish calls run on every successful response, and also in
                                // onError, which any other code runs too, so the refresh header and
                                // footer never keep spinning.
                                if (mSmartRefreshLayout != null) {
                                    mSmartRefreshLayout.finishLoadMore();
                                    mSmartRefreshLayout.finishRefresh();
                                }
                                // If no adapter exists yet, initRvPj builds one over pjBeanList,
                                // which already holds the new rows.
                                if (pjAdapter != null) {
                                    pjAdapter.notifyDataSetChanged();
                                } else {
                                    initRvPj();
                                }
                            } else {
                                // A non-200 code reuses onError so the page number rolls back and
                                // both spinners stop, then the server message is toasted.
                                onError(null, null, id);
                                Toast.makeText(CareJsDetailActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(CareJsDetailActivity.this, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Loads the header data for the provider, sending the stored coordinates so the server can
     * return a distance.
     */
    private void getCareInfoData() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.CAREINFO)
                .addParams("id", jsId)
                .addParams("latitude", lat)
                .addParams("longitude", lgt)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            CareJsInfoBean bean = JSON.parseObject(response.toString(), CareJsInfoBean.class);
                            if (bean.getCode() == 200) {
                                // Keeps the whole data bean, not just the texts shown, because the
                                // booking submit later reads the name from it.
                                dataBean = bean.getData();
                                tvName.setText(dataBean.getName());
                                tvOrderCount.setText(dataBean.getOrderCount());
                                tvAppointmnetTime.setText(dataBean.getAppointTime());
                                // The distance value is shown with a km suffix, so 3.2 becomes
                                // 3.2km.
                                tvDistance.setText(dataBean.getDistance() + "km");
                                tvRemark.setText(dataBean.getBriefIntroduction());
                                tvScore.setText(dataBean.getChefGrade());
                                Glide.with(mcontext)
                                        .asBitmap()
                                        .load(dataBean.getLogo())
                                        .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                        .into(ivPhoto);
                            } else {
                                Toast.makeText(CareJsDetailActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(CareJsDetailActivity.this, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Opens the booking sheet, where the user sets a quantity per service, sees the running total
     * and submits the chosen services to the order screen.
     */
    private void showAppointment() {
        BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        // Cancel is disabled here too. The close view cancels the sheet, and so does a submit that
        // finds at least one chosen service.
        shareDialog.setCancelable(false);
        View view = View.inflate(mcontext, R.layout.appointment_dialog, null);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        TextView tv_price_count =  view.findViewById(R.id.tv_price_count);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        // The shared fwAdapter field now points at this sheet's adapter over the same fwBeanList.
        // Any later fwAdapter call acts on this adapter, not the one made in initRvFw.
        fwAdapter = new BaseQuickAdapter<CareServiceBean.DataBean, BaseViewHolder>(R.layout.item_care_service, fwBeanList) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, CareServiceBean.DataBean bean) {
                ImageView ivPhoto = helper.getView(R.id.iv_photo);
                TextView tvTitle = helper.getView(R.id.tv_title);
                TextView tvPrice = helper.getView(R.id.tv_price);
                TextView tvNum = helper.getView(R.id.tv_num);
                Glide.with(mcontext)
                        .asBitmap()
                        .load(bean.getImage())
                        .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                        .into(ivPhoto);
                tvTitle.setText(bean.getName());
                tvPrice.setText(bean.getPrice());
                tvNum.setText(String.valueOf(bean.num));
                helper.getView(R.id.jian).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Minus stops at zero, so num never goes negative. Each change redraws the
                        // sheet list and recalculates the total from all services.
                        if(bean.num==0){
                            return;
                        }
                        bean.num--;
                        notifyDataSetChanged();
                        changecar(tv_price_count);
                    }
                });
                helper.getView(R.id.jia).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            // Plus has no upper limit in this code. It changes num on the shared
                            // bean itself, and the total is then recalculated from every service.
                            bean.num++;
                            notifyDataSetChanged();
                            changecar(tv_price_count);
                    }
                });

            }
        };
        // No layout manager is set on this list in the code shown, so the one it gets must come
        // from the sheet's layout.
        recyclerView.setAdapter(fwAdapter);
        shareDialog.setContentView(view);
        shareDialog.show();
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.cancel();
            }
        });
        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects only the services with a quantity above zero. The beans are the same
                // objects as in fwBeanList, not copies.
                List<CareServiceBean.DataBean> list = new ArrayList<>();
                for (int i = 0; i < fwBeanList.size(); i++) {
                    if (fwBeanList.get(i).num > 0) {
                        list.add(fwBeanList.get(i));
                    }
                }
                // If nothing was chosen, the tap does nothing and the sheet stays open.
                if(list.size()>0){
                    Intent intent = new Intent(mcontext, CareSubmitOrderActivity.class);
                    // The ArrayList goes in as a Serializable extra, and the beans in it carry
                    // their num counts to the order screen.
                    intent.putExtra("list", (Serializable) list);
                    intent.putExtra("id", jsId);
                    // dataBean is set only by a successful getCareInfoData response; until then
                    // no name is passed.
                    intent.putExtra("name", dataBean == null ? null : dataBean.getName());
                    startActivity(intent);
                    shareDialog.cancel();
                }

            }
        });

    }

    /**
     * Recalculates the item count and the total price over every service in fwBeanList and writes
     * the total into the sheet's price view.
     */
    private void changecar(TextView tv_price_count) {
        if (fwBeanList.size() > 0) {
            int count = 0;
            double money = 0;
            for (int i = 0; i < fwBeanList.size(); i++) {
                count = count + fwBeanList.get(i).num;
                // Each price string is parsed as a double and multiplied by its quantity. With
                // prices "30" and "45.5" and quantities 2 and 1, the count is 3 and the money is
                // 105.5.
                Double aDouble = Double.valueOf(Double.parseDouble(fwBeanList.get(i).getPrice()) * fwBeanList.get(i).num);
                money=money+aDouble;
            }
            // With every quantity back at zero, the text is "0" rather than the double's "0.0".
            // Any non-zero total prints in double form, so 60 shows as "60.0".
            if (count == 0) {
                tv_price_count.setText("0");
            } else {
                tv_price_count.setText(String.valueOf(money));
            }
        } else {
            tv_price_count.setText("0");
        }


    }

}
