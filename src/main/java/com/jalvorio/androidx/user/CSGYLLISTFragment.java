/*
 * Shows a list of goods for one goods type, either the listed or the delisted set, in a
 * pull-to-refresh RecyclerView. initdata builds the adapter and refresh layout and then calls
 * getdata, which fetches from one of two endpoints and refills the shared data list that the inner
 * Adapter reads by position. Each row's switch button asks for confirmation, posts the opposite
 * enabled status and refetches the list on success. Tapping a row opens ActivityGYLFB for that
 * goods id. type and goodsTypeId are restored from the fragment arguments in onCreate and must be
 * set before getdata runs.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.graphics.Paint;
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

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.GetEnabledGoodsList;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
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

public class CSGYLLISTFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    /**
     * Checked against "2" in getdata, in the row badge and in the toggle, so one value selects the
     * endpoint, the label and the status that gets posted.
     */
    private String type;//2传已上架，其他传已下架
    private String goodsTypeId;
    /**
     * Owned by the fragment: getdata clears and refills it only on a 200 response, and Adapter
     * reads it by position.
     */
    private List<GetEnabledGoodsList.Data> data = new ArrayList<>();
    private Adapter listAdapter;
    public CSGYLLISTFragment() {
    }

    /**
     * The values also go into the arguments Bundle because the platform recreates fragments
     * through the no-argument constructor, and onCreate then reads them back from the arguments.
     */
    public CSGYLLISTFragment(String type,String goodsTypeId) {
        this.type = type;
        this.goodsTypeId=goodsTypeId;
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("goodsTypeId", goodsTypeId);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the arguments must exist, which holds when this two-argument constructor
        // or setArguments supplied them.
        type = getArguments().getString("type");
        goodsTypeId = getArguments().getString("goodsTypeId");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.csyxsplistfragment, container, false);
        // Fills recyclerView, refreshLayout and tvNoData through CSGYLLISTFragment_ViewBinding, so
        // these fields stay null until onCreateView has run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View initview() {
        return null;
    }

    @Override
    public void initdata() {
        super.initdata();
        // The adapter and refresh listener are set up before the first request, so the response
        // can notify an existing adapter. The response path calls initRecyclerView only if
        // listAdapter is still null.
        initRecyclerView();
        getdata();
    }

    /**
     * Only a response with code 200 replaces the list and switches the no-data image. It, a
     * failed request and a refused one end the refresh spinner.
     */
    private void getdata() {
        String url;
        // type must be non-null. For example, type "2" gives URL_BASE + GETEDABLEDGOODSLIST, while
        // "1" or any other value gives URL_BASE + GETFORBLEDGOODSLIST.
        if (type.equals("2")) {
            url = CommConfig.URL_BASE + CommConfig.GETEDABLEDGOODSLIST;
        } else {
            url = CommConfig.URL_BASE + CommConfig.GETFORBLEDGOODSLIST;
        }
        OkHttpUtils.get()
                .url(url)
                .addParams("goodsTypeId",goodsTypeId)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onLoadFailed();
                        Toast.makeText(mContext, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            GetEnabledGoodsList bean = JSON.parseObject(response.toString(), GetEnabledGoodsList.class);
                            if (bean.code == 200) {
                                // The list is cleared before it is refilled, so a refresh replaces
                                // the rows instead of appending them. A missing or empty data
                                // array leaves the list empty and shows the no-data image.
                                data.clear();
                                if (bean.data != null && bean.data.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(bean.data);
                                } else {
                                    tvNoData.setVisibility(View.VISIBLE);
                                }

                                // refreshLayout is null once the binding has been cleared, so this
                                // check stops a late response from failing here.
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    initRecyclerView();
                                }
                            } else {
                                onLoadFailed();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Stops the refresh spinner. The list has no pages.
     */
    private void onLoadFailed() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // A pull-down calls getdata, whose response or error path ends the refresh spinner.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getdata();
            }
        });
    }

    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Returning the position gives every row its own view type, so RecyclerView pools the
         * holder for one row separately from the holders of other rows.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            RecyclerView.ViewHolder holder;
            View view;
            view = LayoutInflater.from(mContext).inflate(R.layout.item_csglgyllist, viewGroup, false);
            holder = new GoodsHolder(view);

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int i) {
            GoodsHolder holder = (GoodsHolder) viewHolder;
            // This local data hides the fragment's list, which is why the list is reached through
            // CSGYLLISTFragment.this. The final row object is captured by both click listeners
            // below.
            final GetEnabledGoodsList.Data data = CSGYLLISTFragment.this.data.get(i);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.load_pic_square);
            Glide.with(mContext).asBitmap().load(data.goodsImgUrl).apply(options).into(holder.img);
            holder.title.setText(data.goodsName);
            // tags must be non-null. INVISIBLE rather than GONE keeps the tag row's space, so rows
            // with and without tags keep the same layout.
            if (data.tags.isEmpty()) {
                holder.line_tag.setVisibility(View.INVISIBLE);
            } else {
                holder.line_tag.setVisibility(View.VISIBLE);
                holder.tag.setText(data.tags);
            }
            // For example, saleNum 12 and inventory 30 give "已售 12        库存 30".
            holder.num.setText("已售 " + data.saleNum + "        库存 " + data.inventory);
            holder.xj.setText(data.salePrice);
            holder.yj.setText("¥" + data.orgPrice);
            // setFlags replaces all of the paint's flags with strike-through plus anti-aliasing,
            // which crosses out the original price.
            holder.yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Listed goods (type "2") get the "已上架" label and the fkgk switch image. Any other
            // type gets "已下架" in gray and the kgg image.
            if (type.equals("2")) {
                holder.status.setText("已上架");
                holder.status.setTextColor(getResources().getColor(R.color.orderzi));
                holder.img_kg.setImageDrawable(getResources().getDrawable(R.mipmap.fkgk));
            } else {
                holder.status.setText("已下架");
                holder.status.setTextColor(getResources().getColor(R.color.gray));
                holder.img_kg.setImageDrawable(getResources().getDrawable(R.mipmap.kgg));
            }
            holder.img_kg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String goodsEnabledStatus;
                    String tips;
                    // The toggle always asks for the opposite state: listed goods post
                    // goodsEnabledStatus "0" after the block prompt, and other goods post "1"
                    // after the unblock prompt.
                    if (type.equals("2")) {
                        goodsEnabledStatus="0";
                        tips="是否屏蔽？";
                    } else {
                        goodsEnabledStatus="1";
                        tips="是否解除屏蔽？";
                    }
                    new CircleDialog.Builder(getActivity())
                            .setText(tips)

                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Runs only after the user confirms the dialog. It sends this
                                    // row's goodsId, the chosen status and the current userId.
                                    OkHttpUtils.post()
                                            .url(CommConfig.URL_BASE + CommConfig.CHANGESUPPLYCHAINGOODSENABLE)
                                            .addParams("goodsId",data.goodsId)
                                            .addParams("goodsEnabledStatus",goodsEnabledStatus)
                                           .addParams("userId", JalvorioApplication.getUserId_2())
                                            .build()
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                }
                                                @Override
                                                public void onResponse(String response, int id) {
                                                    if (response != null) {
                                                        BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                                                        // The server's message is shown whatever the code
                                                        // is, but only a 200 response refetches the whole
                                                        // list through getdata.
                                                        Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                                                        if (bean.code == 200) {
                                                            getdata();
                                                        }
                                                    } else {
                                                        Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });
                                }
                            })
                            .setNegative("取消", null)

                            .show();
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes this row's goodsId under the extra key "id".
                    Intent myIntent = new Intent(mContext, ActivityGYLFB.class);
                    myIntent.putExtra("id", data.goodsId);
                    startActivity(myIntent);
                }
            });

        }

        @Override
        public int getItemCount() {

            // data here is the fragment's list, because Adapter has no field of its own. A null
            // list counts as zero rows.
            return data != null ? data.size() : 0;
        }

        /**
         * Looks up the row's views once when the holder is created, so onBindViewHolder only sets
         * their contents.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {

            public TextView title,tag,num,status,yj,xj;
            public RoundedImageView img;
            public LinearLayout line_tag;
            public ImageView img_kg;
            public GoodsHolder(View view) {
                super(view);
                title = view.findViewById(R.id.title);
                tag = view.findViewById(R.id.tag);
                num = view.findViewById(R.id.num);
                status = view.findViewById(R.id.status);
                xj = view.findViewById(R.id.xj);
                yj = view.findViewById(R.id.yj);
                img = view.findViewById(R.id.img);
                img_kg = view.findViewById(R.id.img_kg);
                line_tag = view.findViewById(R.id.line_tag);

            }
        }
    }
}
