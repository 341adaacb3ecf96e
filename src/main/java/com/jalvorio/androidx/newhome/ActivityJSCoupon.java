/*
 * Shows a paged list of coupons for one service module and lets the user claim them. onCreate
 * reads the module code from the launching intent, sets up the adapter and refresh layout, then
 * fetches page 1. Pull-to-refresh resets the page counter p to 1, and load-more increments it,
 * before each fetch. Each successful response either replaces the shared data list (page 1) or
 * appends to it, and the inner Adapter renders that list. Tapping an unclaimed coupon's image
 * calls getCoupon, and a successful claim refetches from page 1 so each row's claimed state comes
 * from the server again.
 */
package com.jalvorio.androidx.newhome;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.CouponCenter;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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

public class ActivityJSCoupon extends BaseActivity {


    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * One-based page number sent as pageId. The refresh listener, the fetch callbacks and
     * getCoupon all read or reset it.
     */
    private int p = 1;
    /**
     * Module code taken from the intent extra. It is sent as the module query parameter and also
     * picks the screen title.
     */
    private String jumpModule;
    @BindView(R.id.coupon_img)
    ImageView couponImg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;


    /**
     * Rows backing the adapter. A page-1 response clears them, and later pages append to them.
     */
    private List<CouponCenter.Data.List> data = new ArrayList<>();
    private Adapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jscoupon);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        jumpModule = intent.getStringExtra("jumpModule");
        // The adapter and listeners are set up before the first fetch, so the response callback
        // finds listAdapter non-null and only has to notify it.
        initRecyclerView();
        getdata();

        // Codes 21 to 26 each set their own title. Any other code leaves the layout's title text
        // unchanged.
        switch (jumpModule){
            case "21":
                title.setText("厨师领券中心");
                break;
            case "22":
                title.setText("康养领券中心");
                break;
            case "23":
                title.setText("保洁领券中心");
                break;
            case "24":
                title.setText("搬家领券中心");
                break;
            case "25":
                title.setText("陪护领券中心");
                break;
            case "26":
                title.setText("维修领券中心");
                break;
        }

    }


    /**
     * Requests page p, with 20 items per page, for the current module and user. The callback then
     * merges the result into data.
     */
    private void getdata() {
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.COUPONCENTER)
                .addParams("pageId", String.valueOf(p)).addParams("pageSize", "20")
                .addParams("module", jumpModule)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Undoes the load-more increment so the failed page is requested again. With p at
                // 3, a failure sets it back to 2, and the next load-more asks for page 3 again.
                // Page 1 is never decremented.
                if (p > 1) {
                    p--;
                }
                // Stops both spinners so the layout accepts new pulls. The null check covers
                // refreshLayout having been cleared.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    CouponCenter couponCenter = JSON.parseObject(response.toString(), CouponCenter.class);
                    if (couponCenter.code == 200) {

                        // An empty or missing list marks the footer as having no more data,
                        // whichever page was requested.
                        if ((couponCenter.data == null || couponCenter.data.list.size() == 0)
                                && refreshLayout != null) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }

                        // Page 1 replaces the list. The header image is loaded from backImg with a
                        // placeholder, old rows are dropped, and the empty-state image shows when
                        // nothing came back.
                        if (p == 1) {
                            RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                            if (couponCenter.data != null) {
                                Glide.with(mcontext).asBitmap().load(couponCenter.data.backImg).apply(options).into(couponImg);
                            }
                            data.clear();
                            if (couponCenter.data == null || couponCenter.data.list.size() == 0) {
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        }


                        // Any page with rows hides the empty-state image and appends. For example,
                        // a second page of 20 rows takes data from 20 to 40 entries.
                        if (couponCenter.data != null && couponCenter.data.list.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            data.addAll(couponCenter.data.list);
                        }

                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();

                        }

                        // Redraws the whole list, since a page-1 load can both remove and add
                        // rows.
                        if (listAdapter != null) {
                            listAdapter.notifyDataSetChanged();
                        } else {
                            initRecyclerView();
                        }
                    } else {
                        // A non-200 code goes through the same path as a network failure: the page
                        // steps back, the spinners stop and the error toast shows.
                        onError(null, null, id);
                    }

                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    /**
     * Configures the list and the refresh layout. Each listener changes p before calling getdata,
     * which reads p when it builds the request.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);

        listAdapter = new Adapter();

        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mcontext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mcontext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                p++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                p = 1;
                getdata();
            }
        });
    }

    /**
     * Claims one coupon for the current user and shows the server's message whatever the code. On
     * code 200 it reloads from page 1, so the rows reflect fresh userHave values.
     */
    private void getCoupon(String couponId) {
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.GETCOUPON)
                .addParams("couponId", couponId)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {


            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                    Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                    if (bean.code == 200) {
                        p = 1;
                        getdata();
                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    /**
     * Renders one row per entry of the activity's data list. It keeps no list of its own, so every
     * change to data must be followed by a notify call.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public Adapter() {

        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_couponcenter, parent, false);

            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            final CouponCenter.Data.List list = data.get(position);
            String deductPrice = list.deductPrice;
            // Whole-number prices drop the .00 suffix: "15.00" shows as "15", while "15.50" is
            // kept as is. The minimum-spend price below is trimmed the same way.
            if (list.deductPrice.endsWith(".00")){
                deductPrice = deductPrice.split("\\.")[0];
            }

            String usePrice = list.usePrice;
            if (list.usePrice.endsWith(".00")){
                usePrice = usePrice.split("\\.")[0];
            }
            goodsHolder.je.setText(deductPrice);
            goodsHolder.mj.setText("满" + usePrice + "可用");
            goodsHolder.title.setText(AppUtils.toString(list.name));
            goodsHolder.time.setText(list.startDate + "-" + list.endDate);


            // When userHave is above zero, the claimed icon is shown with no click handler.
            // Otherwise the unclaimed icon is shown, and tapping it claims this row's coupon id.
            if (list.userHave > 0) {
                goodsHolder.img.setImageDrawable(getResources().getDrawable(R.mipmap.couponcenter_icon2));
            } else {
                goodsHolder.img.setImageDrawable(getResources().getDrawable(R.mipmap.couponcenter_icon1));
                goodsHolder.img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getCoupon(list.id);
                    }
                });
            }

        }


        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position reports its own view type, so RecyclerView only reuses a holder for
            // the same position.
            return position;
        }

        /**
         * Holds the five child views of an item_couponcenter row, looked up once when the holder
         * is created.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {

            public TextView je;
            public TextView mj;
            public TextView title;
            public TextView time;
            public ImageView img;


            public GoodsHolder(View itemView) {
                super(itemView);
                je = itemView.findViewById(R.id.je);
                mj = itemView.findViewById(R.id.mj);
                title = itemView.findViewById(R.id.title);
                time = itemView.findViewById(R.id.time);
                img = itemView.findViewById(R.id.img);

            }

        }

    }

    /**
     * Bound to the back image, and closes the screen.
     */
    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

}
