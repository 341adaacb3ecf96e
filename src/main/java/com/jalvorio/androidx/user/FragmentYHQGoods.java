/*
 * Shows a paged, pull-to-refresh list of goods for one category and passes the goods a user taps
 * to the coupon activity that hosts it. The category and host activity come from the constructor,
 * or from the arguments and getActivity() when the fragment is re-created. initdata builds the
 * RecyclerView and refresh layout, then getdata fetches the first page. Pull-to-refresh and
 * load-more both move the shared page counter and call getdata again, and its callback fills the
 * shared data list that Adapter reads. onLoadFailed moves a load-more page back when a request
 * does not succeed.
 */
package com.jalvorio.androidx.user;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.pageListForSelect;
import com.jalvorio.androidx.comm.CommConfig;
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

public class FragmentYHQGoods extends BaseFragment{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    /**
     * Created by initRecyclerView. getdata only calls notifyDataSetChanged on it once it exists
     * and otherwise builds the list.
     */
    private Adapter listAdapter;
    /**
     * Sent as categoriesId with every request and kept in the arguments so a re-created fragment
     * asks for the same category.
     */
    private String category;
    /**
     * Receives the tapped goods through setgoods.
     */
    private ActivityNewCoupon activityNewCoupon;
    /**
     * Page number sent as current, starting at 1. Load-more raises it before the request, refresh
     * sets it back to 1, and onLoadFailed lowers it after a failed load-more.
     */
    private int page = 1;
    /**
     * Rows shown by Adapter. It is cleared when a page-1 response arrives and grows by each
     * non-empty page after that.
     */
    private List<pageListForSelect.Data.Records> data = new ArrayList<>();
    /**
     * Used when the fragment is re-created. onCreate then fills category and activityNewCoupon.
     */
    public FragmentYHQGoods() {
    }

    /**
     * The category is written into the arguments Bundle as well as the field, so onCreate can read
     * it back after re-creation.
     */
    public FragmentYHQGoods(String category, ActivityNewCoupon activityNewCoupon){
        this.category=category;
        this.activityNewCoupon=activityNewCoupon;
        Bundle args = new Bundle();
        args.putString("category", category);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        category = getArguments().getString("category");
        // Only set here when the no-argument constructor was used. The host activity is then cast
        // to ActivityNewCoupon.
        if (activityNewCoupon == null) activityNewCoupon = (ActivityNewCoupon) getActivity();
    }
    @Override
    public View initview() {
        // Returns null because this fragment inflates its layout in onCreateView.
        return null;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hwxb_fragment,container,false);
        // Fills the @BindView fields from the inflated view, so recyclerView, refreshLayout and
        // tvNoData are not set before this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        initRecyclerView();
        getdata();
    }

    /**
     * Requests one page of 20 records for the category, sending the user token as a header. The
     * result is merged into data inside the callback.
     */
    private void getdata(){
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE+CommConfig.PAGELISTFORSELECT2)
                .addParams("current", String.valueOf(page))
                .addParams("size", "20")
                .addParams("categoriesId", category)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onLoadFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if(response!=null){
                            pageListForSelect record = JSON.parseObject(response.toString(), pageListForSelect.class);
                            if (record.code == 200) {
                                // An empty page on any page number switches the footer to its
                                // no-more-data state, which stops further load-more until the
                                // layout is reset.
                                if (record.data == null || record.data.records==null || record.data.records.size()==0) {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                                // On page 1 the old rows are dropped so a refresh replaces the
                                // list. tvNoData is shown only when page 1 itself comes back
                                // empty.
                                if (page == 1) {
                                    data.clear();
                                    if (record.data == null || record.data.records==null || record.data.records.size()==0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                // A non-empty page is appended and hides tvNoData. For example,
                                // after pages 1 and 2 of 20 records each, data holds 40 rows.
                                if (record.data != null && record.data.records!=null && record.data.records.size()>0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(record.data.records);
                                }
                                // Both spinners are stopped, because this code cannot tell whether
                                // a refresh or a load-more started the request.
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                if(listAdapter!=null){
                                    listAdapter.notifyDataSetChanged();
                                }else {
                                    initRecyclerView();
                                }
                            } else {
                                // Any code other than 200 is handled like a network error.
                                onLoadFailed();
                            }
                           }else {
                            // A null body shows a short toast and leaves data unchanged.
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Stops both spinners and moves a load-more page back so that it is requested again.
     */
    private void onLoadFailed() {
        // Example: load-more raises page from 2 to 3 and then fails, so page goes back to 2 and
        // the next load-more asks for 3 again. On page 1 it stays at 1.
        if (page > 1) {
            page--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Each call creates a new Adapter and sets the listener again. Both read the fragment's shared
     * data and page fields.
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
                // The page advances before the request is sent. onLoadFailed moves it back if the
                // request fails or the response does not carry code 200.
                page++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Setting page to 1 makes the response clear data before it adds the new rows.
                page = 1;
                getdata();
            }
        });
    }
    /**
     * Builds one row per entry in data, and each tap on a row sends that row's goods to the host
     * activity.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_coupongoods, viewGroup, false);
            return new GoodsHolder(view);
        }
        @Override
        public int getItemViewType(int position) {
            // Because the position is used as the view type, each row has its own type and a
            // holder is reused only for the same position.
            return position;
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            // bean is final so the click listener below can capture the record bound to this row.
            final pageListForSelect.Data.Records bean = data.get(i);
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            // The placeholder is shown until the image from avatarUrl has loaded into the rounded
            // image.
            Glide.with(FragmentYHQGoods.this.mContext).asBitmap().load(bean.avatarUrl).apply(options).into(goodsHolder.img);
            goodsHolder.title.setText(bean.name);
            goodsHolder.xj.setText(bean.salePrice);
            goodsHolder.yj.setText(bean.orgPrice);
            // setFlags replaces every paint flag on yj with these two, so orgPrice is drawn struck
            // through and anti-aliased.
            goodsHolder.yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG); //中划线
            goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hand the selected goods back to the coupon activity
                    activityNewCoupon.setgoods(bean.avatarUrl,bean.name,bean.id,bean.salePrice,bean.orgPrice);
                }
            });
        }
        @Override
        public int getItemCount() {
            // Returns 0 when data is null. Otherwise it returns the number of rows loaded so far.
            return FragmentYHQGoods.this.data != null ? FragmentYHQGoods.this.data.size() : 0;
        }

        /**
         * Looks up the row views once per holder. onBindViewHolder then fills title, xj, yj and
         * img.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public TextView xj;
            public TextView yj;
            public RoundedImageView img;
            public ImageView status;

            public GoodsHolder(View view) {
                super(view);
                title = (TextView) view.findViewById(R.id.title);
                xj = (TextView) view.findViewById(R.id.xj);
                yj = (TextView) view.findViewById(R.id.yj);
                img = (RoundedImageView) view.findViewById(R.id.img);
                status = (ImageView) view.findViewById(R.id.status);
            }
        }
    }


}
