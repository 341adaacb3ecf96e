/*
 * Shows a user's coupons for one status tab and one module, loaded page by page from the server
 * into a RecyclerView inside a pull-to-refresh layout. The status and module codes arrive through
 * the constructor and are kept in the fragment arguments, and initdata sets up the list before
 * requesting page 1. A response for page 1 also fills two summary cards above the list and decides
 * whether the empty-state image stays visible. Every page appends its coupons to the shared data
 * list that the inner Adapter renders. Pull-down resets the page counter to 1 and pull-up advances
 * it, and the card and row buttons either open another screen or finish the host activity with a
 * result code.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.CouponListBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.home.TuanYouActivity;
import com.jalvorio.androidx.mall.ActivityYanxuanmall;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FragmentCouponListNew extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.yxq_je)
    TextView yxqJe;
    @BindView(R.id.yxq_ysy)
    ImageView yxqYsy;
    @BindView(R.id.yxq_mh)
    View yxqMh;
    @BindView(R.id.yxq_gm)
    Button yxqGm;
    @BindView(R.id.yxq_sy)
    Button yxqSy;
    @BindView(R.id.relat_yxq)
    RelativeLayout relatYxq;
    @BindView(R.id.zhq_je)
    TextView zhqJe;
    @BindView(R.id.zhq_ysy)
    ImageView zhqYsy;
    @BindView(R.id.zhq_mh)
    View zhqMh;
    @BindView(R.id.zhq_sy)
    Button zhqSy;
    @BindView(R.id.gqje)
    TextView gqje;
    @BindView(R.id.gqsj)
    TextView gqsj;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.xxxx)
    TextView xxxx;
    @BindView(R.id.img_xx)
    ImageView imgXx;
    @BindView(R.id.line_gq)
    LinearLayout lineGq;
    @BindView(R.id.relat_zhq)
    RelativeLayout relatZhq;

    /**
     * Current page number sent as pageNum. It starts at 1, is raised by load-more, reset by
     * refresh, and moved back by onLoadFailed when a later page fails.
     */
    private int p = 1;
    /**
     * Rows shown by Adapter. The list is cleared only when page 1 arrives and is appended to for
     * every page that has coupons, so it holds every page loaded since the last refresh.
     */
    private List<CouponListBean.Data.CouponVos> data = new ArrayList<>();
    private Adapter listAdapter;
    /**
     * Status code of this tab, sent as the status parameter and compared with "0", "1" and "2" to
     * pick amounts, badges and which buttons stay visible.
     */
    private String status1;
    /**
     * Sent as the moduleCode parameter of the list request.
     */
    private String moduleCode1;

    public FragmentCouponListNew() {
    }

    /**
     * Besides setting the fields, the values are copied into the arguments Bundle. Android
     * recreates fragments through the no-argument constructor and hands back only the arguments,
     * and onCreate reads the values from there.
     */
    public FragmentCouponListNew(String status1, String moduleCode1) {
        //通过构造方法传递参数
        this.status1 = status1;
        this.moduleCode1 = moduleCode1;

        Bundle args = new Bundle();
        args.putString("status1", status1);
        args.putString("moduleCode1", moduleCode1);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the tab values back from the arguments, so they are also set when the fragment was
        // recreated rather than built with the two-argument constructor.
        status1 = getArguments().getString("status1");
        moduleCode1 = getArguments().getString("moduleCode1");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coupon_fragmentnew, container, false);
        // Binds every @BindView field and the @OnClick handler to views of the inflated layout;
        // those fields are null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();

        // The adapter and refresh listeners must exist before the first response arrives, because
        // onResponse notifies listAdapter. p is still 1 here, so the first request loads page 1.
        initRecyclerView();
        getdata();
    }

    private void getdata() {
        // Requests one page of 20 coupons for this tab. For example, after two pull-ups p is 3 and
        // the request carries pageNum=3 and pageSize=20.
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.MYCOUPONLIST).addParams("moduleCode", moduleCode1)
                .addParams("pageNum", String.valueOf(p)).addParams("pageSize", "20").addParams("status", status1)
                .addParams("userId", JalvorioApplication.getUserId_2())

                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request rolls back a load-more page and stops the spinners, then tells
                // the user the network failed.
                onLoadFailed();
                Toast.makeText(mContext, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    CouponListBean bean = JSON.parseObject(response.toString(), CouponListBean.class);
                    if (bean.code == 200) {
                        // An empty page tells the footer that no more data exists, so pull-up
                        // stops loading. The spinners are still finished further down.
                        if (bean.data == null || bean.data.couponVos.size() == 0) {
                            if (refreshLayout != null)
                                refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Only page 1 fills the summary cards and clears the old rows, so later
                        // pages append without redrawing the cards.
                        if (p == 1) {
                            // The empty-state image is shown first and hidden again below as soon
                            // as either card or the list has something to show.
                            tvNoData.setVisibility(View.VISIBLE);
                            if (bean.data == null || bean.data.strictElection==null){
                                relatYxq.setVisibility(View.GONE);
                            }else {
                                //0 待使用 1已使用
                                if (status1.equals("0")) {


                                    // Status 0 shows faceAmount. Status 1 shows useAmount instead
                                    // and swaps the buy and use buttons for the yxqYsy badge over
                                    // the yxqMh overlay.
                                    yxqJe.setText(bean.data.strictElection.faceAmount + "");
                                } else if (status1.equals("1")) {

                                    yxqJe.setText(bean.data.strictElection.useAmount + "");
                                    yxqGm.setVisibility(View.GONE);
                                    yxqSy.setVisibility(View.GONE);
                                    yxqYsy.setVisibility(View.VISIBLE);
                                    yxqMh.setVisibility(View.VISIBLE);
                                }


                                tvNoData.setVisibility(View.GONE);
                            }
                            if (bean.data == null || bean.data.cdKeyAccount==null){
                                relatZhq.setVisibility(View.GONE);
                            }else {
                            //0 可用1已使用 2.过期
                            if (status1.equals("0")) {
                                // Status 0 shows the available amount and the expiry line built
                                // from expireTemporaryAmount and expireTime. For example, an
                                // amount of 5 gives "¥5超级抵用券" in gqje.
                                zhqJe.setText(bean.data.cdKeyAccount.availableAmount + "");
                                lineGq.setVisibility(View.VISIBLE);
                                gqje.setText("¥"+bean.data.cdKeyAccount.expireTemporaryAmount+"超级抵用券" );
                                gqsj.setText(" "+"在"+bean.data.cdKeyAccount.expireTime + "过期" );
                                tip.setText(bean.data.cdKeyAccountTip);
                                //可用的券
                                xxxx.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (tip.getVisibility() == View.GONE) {
                                            tip.setVisibility(View.VISIBLE);
                                            imgXx.setImageDrawable(getResources().getDrawable(R.mipmap.kj_pxs));
                                        } else {
                                            tip.setVisibility(View.GONE);
                                            imgXx.setImageDrawable(getResources().getDrawable(R.mipmap.kj_pxx));
                                        }
                                    }
                                });
                            } else if (status1.equals("1")) {

                                // Used (1) and expired (2) both hide the use button and the expiry
                                // line and show the zhqYsy badge over the zhqMh overlay. They
                                // differ only in the amount field and the badge image.
                                zhqJe.setText(bean.data.cdKeyAccount.alreadyUsedAmount + "");

                                zhqSy.setVisibility(View.GONE);
                                zhqYsy.setVisibility(View.VISIBLE);
                                zhqMh.setVisibility(View.VISIBLE);
                                zhqYsy.setImageDrawable(getResources().getDrawable(R.mipmap.kj_ysy));
                                lineGq.setVisibility(View.GONE);
                            } else if (status1.equals("2")) {

                                zhqJe.setText(bean.data.cdKeyAccount.expireAmount + "");
                                zhqSy.setVisibility(View.GONE);
                                zhqYsy.setVisibility(View.VISIBLE);
                                zhqMh.setVisibility(View.VISIBLE);
                                zhqYsy.setImageDrawable(getResources().getDrawable(R.mipmap.kj_ygq));
                                lineGq.setVisibility(View.GONE);
                            }
                            tvNoData.setVisibility(View.GONE);
                        }
                            // The clear sits inside the page-1 branch, so a refresh replaces the
                            // rows while load-more keeps them.
                            data.clear();}
                        // Any coupons on this page also hide the empty-state image, even when both
                        // cards were absent.
                        if (bean.data != null && bean.data.couponVos.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            data.addAll(bean.data.couponVos);
                        }
                        if (refreshLayout != null) {
                            // Both finish calls are made whatever started the request, because a
                            // single callback serves both refresh and load-more.
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        // An existing adapter is only notified. Otherwise initRecyclerView builds
                        // one, which also reinstalls the header, footer and listener.
                        if (listAdapter != null)
                            listAdapter.notifyDataSetChanged();
                        else
                            initRecyclerView();
                    } else {
                        // A code other than 200 is handled like a network error, but no message is
                        // shown.
                        onLoadFailed();
                    }
                } else {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Stops both spinners and moves a load-more page back so that it is requested again.
     */
    private void onLoadFailed() {
        // p never drops below 1. For example, a failed load of page 3 sets p back to 2, so the
        // next pull-up asks for page 3 again, while a failed refresh leaves p at 1.
        if (p > 1) {
            p--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Installs a new Adapter over the shared data list and wires the refresh layout, so both
     * gestures go through getdata with the right page.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);


        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));

        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pull-up asks for the next page; onLoadFailed undoes this increment if the
                // request fails.
                p += 1;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down restarts at page 1, whose response clears data and redraws the cards.
                p = 1;
                getdata();
            }
        });
    }

    /**
     * Handles the buttons on the two summary cards bound by ButterKnife; each case matches one id
     * in the annotation.
     */
    @OnClick({R.id.yxq_gm, R.id.yxq_sy, R.id.zhq_sy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yxq_gm:
                startActivity(new Intent(mContext, ActivityBuyYX.class));
                break;
            case R.id.yxq_sy:
                startActivity(new Intent(mContext, ActivityYanxuanmall.class));
                break;
            case R.id.zhq_sy:
                // The dialog offers two choices. The first finishes the host activity with result
                // code 100 and the other with 200, each with an empty Intent, so the caller can
                // tell them apart only by the code.
                final String[] items = {"话费充值", "电费充值"};
                new CircleDialog.Builder(getActivity()).configDialog(
                        new ConfigDialog() {
                            @Override
                            public void onConfig(DialogParams params) {
                                params.animStyle = R.style.dialogWindowAnim; //添加动画
                            }
                        })
                        .setTitle("使用方式")
                        .setTitleColor(Color.BLACK)
                        .setItems(items, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                                if (items[postion].equals("话费充值")) {
                                    Intent intent = new Intent();
                                    getActivity().setResult(100, intent);
                                    getActivity().finish();
                                } else {
                                    Intent intent = new Intent();
                                    getActivity().setResult(200, intent);
                                    getActivity().finish();
                                }
                            }

                        })
                        .setNegative("取消", null)
                        .configNegative(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textColor = Color.GRAY;
                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    public View initview() {
        // The fragment's view is built in onCreateView, so this hook supplies none.
        return null;
    }

    /**
     * Renders data, one row per coupon. It reads the fragment's data and status1 fields directly,
     * so it always follows the current list and tab.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_couponlist, parent, false);
            RecyclerView.ViewHolder holder = new FragmentCouponListNew.Adapter.GoodsHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // Each bind sets the row's views again, because a holder may have shown the row
            // before. The module picks the icon and button action, statusLabel picks the corner
            // badge, and the tab status can then override both.
            final CouponListBean.Data.CouponVos couponVos = data.get(position);


            final GoodsHolder goodsHolder = (GoodsHolder) holder;
            goodsHolder.je.setText(couponVos.discount + "");
            goodsHolder.mj.setText(couponVos.achieveLabel);
            goodsHolder.title.setText(couponVos.name);
            goodsHolder.time.setText(couponVos.startTime + "-" + couponVos.endTime);
            goodsHolder.type.setText("限类别：" + couponVos.restrictions);
            goodsHolder.no.setText("券编号：" + couponVos.couponCode);
            // Only "hfcz", "jycz" and "hysc" are handled. Any other module leaves the icon, head
            // image and button listener as the holder last had them.
            switch (couponVos.module) {
                case "hfcz":
                    goodsHolder.head.setVisibility(View.GONE);
                    goodsHolder.img.setImageDrawable(getResources().getDrawable(R.mipmap.cp_hfq));
                    // Finishes the host with result 100, the same code as the first dialog choice.
                    goodsHolder.btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            getActivity().setResult(100, intent);
                            getActivity().finish();
                        }
                    });

                    break;
                case "jycz":
                    goodsHolder.head.setVisibility(View.GONE);
                    goodsHolder.img.setImageDrawable(getResources().getDrawable(R.mipmap.cp_jyq));
                    goodsHolder.btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The activation request for this coupon id is posted, and
                            // TuanYouActivity is opened at once with request code 37, without
                            // waiting for the response.
                            OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.ACTIVITYCOUPON)
                                    .addParams("userId", JalvorioApplication.getUserId_2())
                                    .addParams("couponId", String.valueOf(couponVos.id))
                                    .build().execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {

                                }
                            });

                            startActivityForResult(new Intent(mContext, TuanYouActivity.class), 37);

                        }
                    });
                    break;
                case "hysc":
                    goodsHolder.head.setVisibility(View.VISIBLE);
                    // Only this module shows the head image, which Glide loads from businessLogo
                    // with a placeholder shown while it loads.
                    Glide.with(mContext).asBitmap()
                            .load(couponVos.businessLogo)
                            .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                            .into(goodsHolder.head);
                    goodsHolder.img.setImageDrawable(getResources().getDrawable(R.mipmap.cp_hyq));
                    goodsHolder.btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            // Finishes the host with result 22 for this module.
                            getActivity().setResult(22, intent);
                            getActivity().finish();
                        }
                    });
                    break;
            }


            // statusLabel "1" and "2" show the status1 badge with different images, "3" shows the
            // untime text instead, and any other value hides both.
            switch (couponVos.statusLabel) {
                case "1":
                    goodsHolder.status1.setVisibility(View.VISIBLE);
                    goodsHolder.status1.setImageDrawable(getResources().getDrawable(R.mipmap.kj_xd));
                    goodsHolder.untime.setVisibility(View.GONE);
                    break;

                case "2":
                    goodsHolder.status1.setVisibility(View.VISIBLE);
                    goodsHolder.status1.setImageDrawable(getResources().getDrawable(R.mipmap.kj_gq));
                    goodsHolder.untime.setVisibility(View.GONE);
                    break;
                case "3":
                    goodsHolder.status1.setVisibility(View.GONE);
                    goodsHolder.status1.setImageDrawable(getResources().getDrawable(R.mipmap.kj_gq));
                    goodsHolder.untime.setVisibility(View.VISIBLE);
                    break;
                default:

                    goodsHolder.status1.setVisibility(View.GONE);
                    goodsHolder.status1.setImageDrawable(getResources().getDrawable(R.mipmap.kj_gq));
                    goodsHolder.untime.setVisibility(View.GONE);
            }


            //0 待使用 1已使用
            if (status1.equals("0")) {
                // Tab 0 keeps the badges chosen above and only removes the overlay.
                goodsHolder.mh.setVisibility(View.GONE);
            } else if (status1.equals("1")) {


                // On the used and expired tabs, the overlay and the status2 badge replace status1,
                // untime and the button, overriding the statusLabel choice above. Only the status2
                // image differs between the two tabs.
                goodsHolder.mh.setVisibility(View.VISIBLE);
                goodsHolder.status1.setVisibility(View.GONE);
                goodsHolder.untime.setVisibility(View.GONE);
                goodsHolder.btn.setVisibility(View.GONE);
                goodsHolder.status2.setVisibility(View.VISIBLE);
                goodsHolder.status2.setImageDrawable(getResources().getDrawable(R.mipmap.kj_ysy));
            } else if (status1.equals("2")) {
                goodsHolder.mh.setVisibility(View.VISIBLE);
                goodsHolder.status1.setVisibility(View.GONE);
                goodsHolder.untime.setVisibility(View.GONE);
                goodsHolder.btn.setVisibility(View.GONE);
                goodsHolder.status2.setVisibility(View.VISIBLE);
                goodsHolder.status2.setImageDrawable(getResources().getDrawable(R.mipmap.kj_ygq));
            }

            // Toggles the row's detail block line_sm and its arrow, like the header's xxxx toggle.
            // The open state lives in the views themselves, so a rebound holder keeps whatever it
            // last showed.
            goodsHolder.xxxx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goodsHolder.line_sm.getVisibility() == View.GONE) {
                        goodsHolder.line_sm.setVisibility(View.VISIBLE);
                        goodsHolder.img_xx.setImageDrawable(getResources().getDrawable(R.mipmap.kj_pxs));
                    } else {
                        goodsHolder.line_sm.setVisibility(View.GONE);
                        goodsHolder.img_xx.setImageDrawable(getResources().getDrawable(R.mipmap.kj_pxx));
                    }

                }
            });

        }


        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so RecyclerView reuses a
            // holder only for the same position.
            return position;
        }

        @Override
        public int getItemCount() {
            // Counts the rows in data, or 0 if the list were null.
            return data != null ? data.size() : 0;
        }


        /**
         * Looks up the row's child views once by id from item_couponlist, so onBindViewHolder can
         * set them without searching the layout again.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView je;
            public TextView mj;
            public TextView title;
            public TextView time;
            public TextView untime;
            public TextView xxxx;

            public TextView type;
            public TextView no;
            public ImageView status1;
            public ImageView status2;
            public ImageView img_xx;
            public ImageView img;
            public Button btn;
            public RelativeLayout line;
            public RoundedImageView head;

            public LinearLayout line_sm;
            public View mh;


            public GoodsHolder(View view) {
                super(view);
                je = view.findViewById(R.id.je);
                mj = view.findViewById(R.id.mj);
                title = view.findViewById(R.id.title);
                time = view.findViewById(R.id.time);
                untime = view.findViewById(R.id.untime);
                xxxx = view.findViewById(R.id.xxxx);
                type = view.findViewById(R.id.type);
                no = view.findViewById(R.id.no);
                status1 = view.findViewById(R.id.status1);
                status2 = view.findViewById(R.id.status2);
                img_xx = view.findViewById(R.id.img_xx);
                img = view.findViewById(R.id.img);
                btn = view.findViewById(R.id.btn);
                line = view.findViewById(R.id.line);
                head = view.findViewById(R.id.head);
                line_sm = view.findViewById(R.id.line_sm);
                mh = view.findViewById(R.id.mh);
            }
        }
    }
}
