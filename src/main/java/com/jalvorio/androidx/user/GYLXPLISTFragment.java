/*
 * Shows one server-side goods listing as a paged, pull-to-refresh list, with five sort tabs, a
 * search term, a shop filter and a per-row switch that posts a listed/unlisted status. initdata
 * builds the adapter and refresh listeners and then calls getdata. getdata sends the current page
 * p, shopId, goodsName, id1 and sortType, and on code 200 replaces the shared data list on page 1
 * or appends to it on later pages. The Adapter reads that same list. search, setShopId, a tab tap
 * and a successful status switch each reset p to 1 and fetch again. Every view field must be bound
 * in onCreateView before any of these run.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.GetBigMayorGoodsList;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.ActivityMallItemDetailNew;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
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

public class GYLXPLISTFragment extends BaseFragment {
    @BindView(R.id.rv_mine_mall_goods)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Adapter listAdapter;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.text_1)
    TextView text1;
    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.text_2)
    TextView text2;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.line_2)
    LinearLayout line2;
    @BindView(R.id.text_3)
    TextView text3;
    @BindView(R.id.img_3)
    ImageView img3;
    @BindView(R.id.line_3)
    LinearLayout line3;
    @BindView(R.id.text_4)
    TextView text4;
    @BindView(R.id.img_4)
    ImageView img4;
    @BindView(R.id.line_4)
    LinearLayout line4;
    @BindView(R.id.text_5)
    TextView text5;
    @BindView(R.id.img_5)
    ImageView img5;
    @BindView(R.id.line_5)
    LinearLayout line5;
    /**
     * Page number sent as "start"; 1 is the first page. Refresh, search, a shop change, every
     * sort tap and a listing switch reset it to 1; load-more increments it, and a failed load
     * steps it back.
     */
    private int p = 1;
    /**
     * Sent as shopId on every request and replaced only by setShopId.
     */
    private String shopId = "-1";
    /**
     * Sent verbatim as goodsName and replaced only by search.
     */
    private String goodsName = "";
    /**
     * Takes values "1" to "10". Each of the five tabs owns one odd/even pair. search and setShopId
     * put it back to "1".
     */
    private String sortType = "1";
    /**
     * The one list the Adapter renders. The instance is never replaced: it is cleared and refilled
     * in place, so the adapter keeps seeing it without being re-created.
     */
    private List<GetBigMayorGoodsList.Data> data = new ArrayList<>();
    /**
     * Sent as goodsTypeId on every list request and fixed for the fragment's lifetime; it is kept
     * in the saved state for a re-created fragment.
     */
    private String id1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restores id1 only when no constructor argument set it, as when the system re-creates the
        // fragment through the no-argument constructor.
        if (id1 == null && savedInstanceState != null) {
            id1 = savedInstanceState.getString("id1");
        }
        View view = inflater.inflate(R.layout.gylxplistfragment, container, false);
        // Fills the @BindView fields and the tab click listeners through
        // GYLXPLISTFragment_ViewBinding. chongzhi, getdata and initRecyclerView all dereference
        // these fields, so they need this done first.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Leaves id1 null until onCreateView reads it back from saved state.
     */
    public GYLXPLISTFragment() {
    }

    public GYLXPLISTFragment(String id1) {
        this.id1 = id1;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreateView under the same "id1" key.
        outState.putString("id1", id1);
    }

    @Override
    public void initdata() {
        super.initdata();
        initRecyclerView();
        getdata();

    }

    /**
     * Clears all tab highlights, then shows the first tab selected with sortType "1". Keeps the
     * current shopId and fetches page 1 with the new name.
     */
    public void search(String goodsName) {
        chongzhi();
        sortType = "1";
        this.goodsName = goodsName;
        text1.setTextColor(getResources().getColor(R.color.tab_text_black2022));
        img1.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_pxxz));
        p = 1;
        getdata();
    }

    /**
     * Mirrors search but keeps goodsName and changes shopId. It also dereferences text1 and img1,
     * so it needs a bound view.
     */
    public void setShopId(String shopId) {
        chongzhi();
        sortType = "1";
        this.shopId = shopId;
        text1.setTextColor(getResources().getColor(R.color.tab_text_black2022));
        img1.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_pxxz));
        p = 1;
        getdata();
    }

    /**
     * Requests 20 rows per call. The callbacks run on the thread OkHttpUtils delivers them on and
     * touch views directly.
     */
    private void getdata() {

        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.GETBIGMAYORGOODSLIST)
                .addParams("start", String.valueOf(p))
                .addParams("limit", "20")
                .addParams("shopId", shopId)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("goodsName", goodsName)
                .addParams("goodsTypeId", id1)
                .addParams("sortType", sortType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the increment from onLoadMore so the next pull asks for the same
                        // page again. Example: p is 2, load-more sets it to 3, the call fails, p
                        // returns to 2, and the next pull requests 3 again. A failed page 1 stays
                        // at 1.
                        if (p > 1) p--;
                        // refreshLayout becomes null once the binding's unbind runs, which can
                        // happen before a late response arrives.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            GetBigMayorGoodsList bean = JSON.parseObject(response.toString(), GetBigMayorGoodsList.class);
                            // Only code 200 touches the list. Any other code leaves data and
                            // the empty image as they were, and is taken as a failed load.
                            if (bean.code == 200) {
                                // An empty page marks the footer as having no more data. The
                                // finishLoadMore below still runs after it.
                                if (bean.data == null || bean.data.size() == 0) {
                                    if (refreshLayout != null)
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                }

                                // Page 1 replaces the list. An empty first page shows the no-data
                                // image.
                                if (p == 1) {
                                    data.clear();
                                    if (bean.data == null || bean.data.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }

                                }
                                // Any non-empty page, first or later, hides the no-data image and
                                // appends its rows after the existing ones.
                                if (bean.data != null && bean.data.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(bean.data);
                                }

                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                // If the adapter is somehow missing, initRecyclerView builds a
                                // fresh one over the same data list and re-attaches the refresh
                                // listeners.
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    initRecyclerView();
                                }

                            } else {
                                // Passes null call and exception into onError only to reuse its
                                // page rollback and the stopping of the refresh indicators.
                                Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                                onError(null, null, id);
                            }
                        } else {
                            // A null body only shows a toast. p and the refresh indicators are
                            // left as they are.
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Each call makes a new Adapter and replaces the refresh header, footer and listener.
     * Pull-down reloads page 1 and pull-up asks for the next page.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));

        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request. A failed or non-200 response steps it back in
                // onError.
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
     * An inner class, so it reads the fragment's data field directly. notifyDataSetChanged in
     * getdata is its only signal that rows changed.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_gylxp, parent, false);
            GoodsHolder Holder = new GoodsHolder(view);
            return Holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The local name shadows the fragment field. The click listeners below capture this
            // row's item, not the list.
            GetBigMayorGoodsList.Data data = GYLXPLISTFragment.this.data.get(position);
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            Glide.with(mContext).asBitmap().load(data.goodsImgUrl).apply(options).into(goodsHolder.img);
            goodsHolder.title.setText(data.goodsName);
            // Puts the sold count and the stock count in one text view.
            goodsHolder.num.setText("已售 " + data.saleNum + "       库存 " + data.inventory);
            goodsHolder.lsj.setText(data.salePrice);
            goodsHolder.yj.setText(data.totalCommission);
            goodsHolder.dfj.setText(data.helpSendPrice);
            goodsHolder.zhuan.setText(data.goodsIncome);
            // A row tap opens the detail screen with the row's goodsId under "MALLITEMID".
            goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityMallItemDetailNew.class);
                    intent.putExtra("MALLITEMID", data.goodsId);
                    startActivity(intent);
                }
            });
            // A listed row's switch posts goodsEnabledStatus "0" and an unlisted row's switch
            // posts "1". On code 200 either one reloads from page 1, so the row shows whatever
            // status the server returns next.
            if (data.goodsStatus) {
                goodsHolder.status.setText("已上架");
                goodsHolder.status.setTextColor(getResources().getColor(R.color.orderzi));
                goodsHolder.img_kg.setImageDrawable(getResources().getDrawable(R.mipmap.fkgk));
                goodsHolder.img_kg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OkHttpUtils
                                .post()
                                .url(CommConfig.URL_BASE + CommConfig.AGENTGOODS)
                                .addParams("goodsId", data.goodsId)
                                .addParams("goodsEnabledStatus", "0")
                                .addParams("userId", JalvorioApplication.getUserId_2())
                                .build()
                                .execute(new StringCallback() {
                                    // Network failures on the switch show nothing and leave the
                                    // list untouched.
                                    @Override
                                    public void onError(Call call, Exception e, int id) {

                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        if (response != null) {
                                            BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                                            // The server message is toasted whatever the code.
                                            // Only code 200 reloads, starting again from page 1.
                                            Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                                            if (bean.code == 200) {
                                                p = 1;
                                                getdata();
                                            }

                                        } else {

                                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                        }

                                    }

                                });
                    }
                });
            } else {
                // Builds the same request as the listed branch, except that goodsEnabledStatus is
                // "1" and the status text and icon differ.
                goodsHolder.status.setText("未上架");
                goodsHolder.status.setTextColor(getResources().getColor(R.color.gray));
                goodsHolder.img_kg.setImageDrawable(getResources().getDrawable(R.mipmap.kgg));
                goodsHolder.img_kg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OkHttpUtils
                                .post()
                                .url(CommConfig.URL_BASE + CommConfig.AGENTGOODS)
                                .addParams("goodsId", data.goodsId)
                                .addParams("goodsEnabledStatus", "1")
                                .addParams("userId", JalvorioApplication.getUserId_2())
                                .build()
                                .execute(new StringCallback() {
                                    // As in the listed branch, a failed post is dropped without a
                                    // message.
                                    @Override
                                    public void onError(Call call, Exception e, int id) {

                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        if (response != null) {
                                            BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                                            Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                                            // Same rule as the listed branch: only code 200
                                            // triggers a reload from page 1, and any other code
                                            // leaves the list as it is.
                                            if (bean.code == 200) {
                                                p = 1;
                                                getdata();
                                            }

                                        } else {

                                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                        }

                                    }

                                });
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // data is created with the fragment and never reassigned, so the count is simply the
            // list size.
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Every position is its own view type, so RecyclerView never hands a holder built for
            // one position to another position.
            return position;
        }

        /**
         * Looks up the nine item views once per holder so that binding only sets values.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {

            public TextView title;
            public TextView num;
            public TextView lsj;
            public TextView yj;
            public TextView dfj;
            public TextView zhuan;
            public TextView status;
            public RoundedImageView img;
            public ImageView img_kg;

            /**
             * Casts each view to the type the item layout is expected to hold. A mismatch fails
             * here, when the holder is built.
             */
            public GoodsHolder(View view) {
                super(view);
                title = (TextView) view.findViewById(R.id.title);
                num = (TextView) view.findViewById(R.id.num);
                lsj = (TextView) view.findViewById(R.id.lsj);
                yj = (TextView) view.findViewById(R.id.yj);
                dfj = (TextView) view.findViewById(R.id.dfj);
                zhuan = (TextView) view.findViewById(R.id.zhuan);
                status = (TextView) view.findViewById(R.id.status);
                img = (RoundedImageView) view.findViewById(R.id.img);
                img_kg = (ImageView) view.findViewById(R.id.img_kg);
            }
        }

    }

    /**
     * Supplies no view. The layout is inflated in onCreateView instead.
     */
    @Override
    public View initview() {
        return null;
    }

    /**
     * Each tap clears all tabs and then toggles within the tapped tab's pair. Example: with
     * sortType "1", tapping the first tab gives "2" with the yxsc_pxxz icon, and tapping it again
     * gives "1" with yxsc_pxs. If the second tab is tapped instead, the value is not "3", so it
     * starts at "3" with yxsc_pxs. Every branch ends on page 1.
     */
    @OnClick({R.id.line1, R.id.line_2, R.id.line_3, R.id.line_4, R.id.line_5})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.line1:
                chongzhi();
                if (sortType.equals("1")) {
                    sortType = "2";
                    text1.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                    img1.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_pxxz));
                } else {
                    sortType = "1";
                    text1.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                    img1.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_pxs));
                }
                p = 1;
                getdata();
                break;
            case R.id.line_2:
                chongzhi();
                if (sortType.equals("3")) {
                    sortType = "4";
                    text2.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                    img2.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_pxxz));
                } else {
                    sortType = "3";
                    text2.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                    img2.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_pxs));
                }
                p = 1;
                getdata();
                break;
            case R.id.line_3:
                chongzhi();
                if (sortType.equals("5")) {
                    sortType = "6";
                    text3.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                    img3.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_pxxz));
                } else {
                    sortType = "5";
                    text3.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                    img3.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_pxs));
                }
                p = 1;
                getdata();
                break;
            case R.id.line_4:
                chongzhi();
                if (sortType.equals("7")) {
                    sortType = "8";
                    text4.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                    img4.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_pxxz));
                } else {
                    sortType = "7";
                    text4.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                    img4.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_pxs));
                }
                p = 1;
                getdata();
                break;
            case R.id.line_5:
                chongzhi();
                if (sortType.equals("9")) {
                    sortType = "10";
                    text5.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                    img5.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_pxxz));
                } else {
                    sortType = "9";
                    text5.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                    img5.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_pxs));
                }
                p = 1;
                getdata();
                break;
        }
    }

    /**
     * Puts all five tabs back to the unselected color and the yxsc_px icon. Callers then restyle
     * the one tab that should look selected.
     */
    private void chongzhi() {
        text1.setTextColor(getResources().getColor(R.color.aliuser_func_text_color));
        text2.setTextColor(getResources().getColor(R.color.aliuser_func_text_color));
        text3.setTextColor(getResources().getColor(R.color.aliuser_func_text_color));
        text4.setTextColor(getResources().getColor(R.color.aliuser_func_text_color));
        text5.setTextColor(getResources().getColor(R.color.aliuser_func_text_color));
        img1.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_px));
        img2.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_px));
        img3.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_px));
        img4.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_px));
        img5.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_px));
    }
}
