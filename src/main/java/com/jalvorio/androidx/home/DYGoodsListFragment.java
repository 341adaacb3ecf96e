/*
 * Shows a paged, searchable list of goods for one category, fetched with GET requests, and opens a
 * detail screen when a row is tapped. The category id travels in the fragment arguments and is
 * read back in onCreate. onCreateView inflates and binds the layout, and initdata sets up the list
 * and requests page 1. Refresh, load-more and search change pageIndex or keyWord and then call
 * getdata. The response replaces the shared data list on page 1 or appends to it, and the adapter
 * binds rows from that list by position.
 */
package com.jalvorio.androidx.home;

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
import com.jalvorio.androidx.bean.DYitemListBean;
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

public class DYGoodsListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;

    private Adapter listAdapter;
    private int pageIndex = 1;
    /**
     * Search text sent with every request. It stays empty until search is called and is kept for
     * later refreshes and load-mores.
     */
    private String keyWord = "";
    private List<DYitemListBean.Data> data = new ArrayList<>();
    /**
     * Category id sent as cateId, restored from the arguments in onCreate.
     */
    private int cat_id1;

    public DYGoodsListFragment() {
    }

    /**
     * The id goes into the arguments as well as the field, because a fragment recreated by the
     * system goes through the no-arg constructor and gets back only its arguments.
     */
    public DYGoodsListFragment(int cat_id1) {
        this.cat_id1 = cat_id1;
        Bundle args = new Bundle();
        args.putInt("cat_id1", cat_id1);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set; if cat_id1 is missing from the bundle, getInt reads it as
        // 0.
        cat_id1 = getArguments().getInt("cat_id1");
    }

    @Override
    public View initview() {
        // The layout comes from onCreateView, not from this method.
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hwxb_fragment, container, false);
        // Binding here makes the view fields usable by initdata and by getdata's callback.
        ButterKnife.bind(this,view);

        return view;
    }

    /**
     * Sets up the adapter and the listeners before the first request, so the response finds
     * listAdapter in place.
     */
    @Override
    public void initdata() {
        super.initdata();
        initRecyclerView();
        getdata();
    }
    /**
     * Starts a new search from page 1, so the response clears the old rows before adding the
     * matches.
     */
    public void search(String keyWord){
        this.keyWord = keyWord;
        pageIndex = 1;
        getdata();
    }



    /**
     * Sends a GET for the page in pageIndex. Only a response with code 200 changes the list. A
     * failed or refused request ends the refresh state and steps a load-more page back.
     */
    private void getdata() {
        // Asks for 10 rows per page, filtered by keyWord and category, for the current user.
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.ITEMLIST)
                .addParams("pageNum", String.valueOf(pageIndex))
                .addParams("pageSize", "10")
                .addParams("keyWord", keyWord)
                .addParams("cateId",String.valueOf(cat_id1))
                .addParams("userId",JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (pageIndex > 1) {
                    pageIndex--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    // A body that isn't valid JSON makes parseObject throw here instead of
                    // reaching onError.
                    DYitemListBean bean = JSON.parseObject(response.toString(), DYitemListBean.class);
                    if (bean.code == 200) {
                        // Empty or missing data ends paging in the footer, even on page 1.
                        if (bean.data == null || bean.data.size() == 0) {
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // Page 1 replaces the list; an empty page 1 shows the empty-state image.
                        if (pageIndex == 1) {
                            data.clear();
                            if (bean.data == null || bean.data.size() == 0) {
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        }
                        // Any rows hide the empty-state image and are appended after earlier
                        // pages. Example: two loaded pages of 10 rows each leave 20 rows in data.
                        if (bean.data != null && bean.data.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            data.addAll(bean.data);

                        }

                        // Ends whichever animation started the request, since the callback can't
                        // tell which one it was.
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
                        // A non-200 code reuses the failure path: a load-more page is stepped back
                        // and the animations end. onError never reads the null call or the null
                        // exception passed here.
                        onError(null, null, id);
                    }
                } else {
                    // Only a null body shows the toast.
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Installs the adapter over the shared data list, the refresh header and load-more footer, and
     * the listener that drives pageIndex; calling it again replaces them.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        //创建并设置Adapter
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);

        //refreshLayout
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                // Raised before the request; onError lowers it again if the request fails or the
                // code isn't 200.
                pageIndex++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Setting page 1 makes the response clear data before adding rows.
                pageIndex = 1;
                getdata();
            }
        });
    }


    /**
     * Adapter over the fragment's data list; each row shows a product's images, prices, sales and
     * commission, and opens the product's detail screen on tap.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


            View view = LayoutInflater.from(mContext).inflate(R.layout.item_dygoodslist, parent, false);

            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // The local data shadows the fragment's list, so the list is reached through
            // DYGoodsListFragment.this.
            final DYitemListBean.Data data = DYGoodsListFragment.this.data.get(position);
            final GoodsHolder Holder = (GoodsHolder) holder;

            RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            Glide.with(mContext).asBitmap().load(data.itemPic).apply(options).into(Holder.img);
            Glide.with(mContext).asBitmap().load(data.channelLogo).apply(options).into(Holder.img_type);
            Holder.title.setText(data.itemTitle);
            Holder.jhj.setText(data.price);
            Holder.yj.setText("￥"+data.maxPrice);
            Holder.num.setText("已售"+data.sales);
            // Joins commission and upgradeCommission into one label. For example, commission 1.5
            // and upgradeCommission 0.8 give "￥1.5   +   0.8".
            Holder.fanyong.setText("￥"+data.commission+"   +   "+data.upgradeCommission);
            Holder.ml.setText(data.tlMoney+"米粒");

            // setFlags replaces the paint flags with strike-through only, so maxPrice is drawn
            // crossed out.
            Holder.yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // The whole row opens the detail screen, passing this item's itemId as GOODSID.
            Holder.line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext,ActivityDYItemDetail.class);
                    intent.putExtra("GOODSID",data.itemId);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so a holder is only reused for the same
            // position.
            return position;
        }

        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title,  fanyong,  jhj, yj, ml,num;
            public ImageView  img_type;
            public RoundedImageView img;
            public LinearLayout line;


            /**
             * Looks up the row views once per holder; img is a RoundedImageView in this layout.
             */
            public GoodsHolder(View view) {
                super(view);
                img_type = (ImageView) view.findViewById(R.id.img_type);
                img = (RoundedImageView) view.findViewById(R.id.img);
                title = (TextView) view.findViewById(R.id.title);
                fanyong = (TextView) view.findViewById(R.id.fanyong);
                jhj = (TextView) view.findViewById(R.id.jhj);
                yj = (TextView) view.findViewById(R.id.yj);
                ml = (TextView) view.findViewById(R.id.ml);
                num = (TextView) view.findViewById(R.id.num);
                line = (LinearLayout) view.findViewById(R.id.line);
            }
        }
    }


}
