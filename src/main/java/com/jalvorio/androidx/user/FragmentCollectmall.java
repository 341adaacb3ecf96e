/*
 * Shows the user's collected mall items in a list and lets the user tick items and delete them.
 * initdata sets up the RecyclerView and then posts a list request. The response either replaces (p
 * is 1) or extends the shared data list that the inner Adapter renders. switchEdit sets isshowBox,
 * which the adapter reads to show or hide a checkbox on each row. onClick either flips every
 * item's isselect flag at once, or joins the likeIds of the selected items into a comma list for a
 * delete request, after which page 1 is fetched again.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.jalvorio.androidx.bean.MallCollectListBean;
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

public class FragmentCollectmall extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    /**
     * Current page number, starting at 1. When it is 1, the next successful response clears data
     * before adding the new items; load-more increments it and refresh resets it.
     */
    private int p = 1;
    /**
     * Shared list the Adapter renders. Each item's isselect flag holds that row's selection, so
     * selection is lost whenever the list is cleared and refilled.
     */
    private List<MallCollectListBean.DataBean> data=new ArrayList<>();
    @BindView(R.id.check)
    ImageView check;
    /**
     * State of the select-all toggle: flipped by the check view and reset to false after a
     * successful delete.
     */
    private boolean allcheck = false;
    @BindView(R.id.btn)
    Button btn;
    /**
     * Read in onBindViewHolder to decide whether each row shows its checkbox.
     */
    private boolean isshowBox = false;
    @BindView(R.id.line)
    LinearLayout line;

    @Override
    public View initview() {
        // Returns no view; the layout is inflated in onCreateView instead.
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collect_fragment2, container, false);
        // Fills the @BindView fields and wires the check and btn clicks through the generated
        // binding; until this runs those fields are null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        // The adapter is created before the request so the response can notify it rather than
        // build one.
        initRecyclerView();
        getdata();
    }

    // 1 shows the selection boxes and the delete bar, 2 hides them
    public void switchEdit(int edit_no_edit_flag) {
        // Any other flag is ignored. Both branches use listAdapter, so this must run after
        // initRecyclerView.
        if(edit_no_edit_flag==1){
            line.setVisibility(View.VISIBLE);
            isshowBox = true;
            listAdapter.notifyDataSetChanged();
        }else if(edit_no_edit_flag==2){
            line.setVisibility(View.GONE);
            isshowBox = false;
            listAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Posts the list request with the user's token header. Only code 200 changes state. For
     * example, p=1 with 3 items clears data and adds 3; p=2 with 0 items marks load-more as
     * finished with no more data and keeps the 3.
     */
    private void getdata() {
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.MALL_COLLECT_LIST)
                .addParams("productplatform", "好友店铺")
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("fuck", "onResponse: " + response);
                        if (response != null) {
                            MallCollectListBean mallListBean = JSON.parseObject(response.toString(), MallCollectListBean.class);
                            // Any other code leaves the list, the empty image and the refresh
                            // indicators as they were.
                            if (mallListBean.getCode() == 200) {
                                // An empty or missing page tells the footer there is nothing more
                                // to load, whatever the page number.
                                if ((mallListBean.getData() == null || mallListBean.getData().size() == 0)  ) {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }

                                if (p == 1) {
                                    data.clear();
                                    // Only the first page can show the empty image; an empty later
                                    // page keeps the rows already loaded.
                                    if (mallListBean.getData() == null || mallListBean.getData().size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }

                                if (mallListBean.getData() != null && mallListBean.getData().size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(mallListBean.getData());
                                }

                                // Guarded because unbind sets this field to null, and the response
                                // can arrive after that.
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    // Builds the adapter if it is missing; the new adapter reads
                                    // the same data list.
                                    initRecyclerView();
                                }
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private Adapter listAdapter;

    /**
     * Creates a new Adapter on each call and attaches it. Pull-to-refresh and load-more are both
     * switched off here, so the listener below does not fire from gestures while they stay off.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();

        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Asks for the next page; the response appends because p is no longer 1.
                p++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resets to page 1 so the response replaces the list.
                p = 1;
                getdata();
            }
        });
    }

    @OnClick({R.id.check, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check:
                // Every item is set to the opposite of the old allcheck before the flag flips, so
                // all rows end up matching the new state. For example, with allcheck false and
                // rows [true, false], both become true and allcheck becomes true.
                for (int i=0;i<data.size();i++){
                    data.get(i).isselect = !allcheck;
                }
                allcheck = !allcheck;
                if(allcheck){
                    check.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                }else{
                    check.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                }
                // listAdapter is used without a null check, so the adapter must already exist.
                listAdapter.notifyDataSetChanged();
                break;
            case R.id.btn:
                // Joins the likeIds of the selected rows in list order. For example, selected ids
                // "4" and "9" give "4,9".
                String ids = "";
                for (int i=0;i<data.size();i++){
                    if(data.get(i).isselect){
                        if(ids.isEmpty()){
                            ids = data.get(i).likeId;
                        }else{
                            ids +=","+data.get(i).likeId ;
                        }
                    }
                }
                // With nothing selected, no request is sent.
                if(!ids.isEmpty()){
                    OkHttpUtils
                            .post()
                            .url(CommConfig.URL_BASE + CommConfig.MALL_COLLECT_DEL)
                            .addParams("ids", ids)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    if (response != null) {
                                        BaseBean comModel = JSON.parseObject(response.toString(), BaseBean.class);
                                        // Shows the server's message whatever the code.
                                        Toast.makeText(mContext, comModel.msg, Toast.LENGTH_SHORT).show();
                                        if (comModel.code == 200) {
                                            // After a delete, the selection is reset and page 1 is
                                            // fetched so the removed items drop out of the list.
                                            allcheck = false;
                                            p = 1;
                                            getdata();
                                        }
                                    } else {
                                        Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
                break;
        }
    }

    /**
     * Renders data one row per item, using isshowBox and each item's isselect to draw the
     * checkbox.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_collect_mall, parent, false);
            return new GoodsHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns a GoodsHolder.
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            MallCollectListBean.DataBean detailBean = data.get(position);
            goodsHolder.title.setText(detailBean.getName());
            // Appending an empty string turns the price into text for setText.
            goodsHolder.price.setText(detailBean.getSalePrice()+"");
            Glide.with(mContext)
                    .asBitmap()
                    .load(detailBean.getAvatarUrl())
                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                    .into(goodsHolder.img);
            if(isshowBox){
                goodsHolder.check.setVisibility(View.VISIBLE);
                if(detailBean.isselect){
                    goodsHolder.check.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                }else{
                    goodsHolder.check.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                }
            }else {
                // Hiding the checkbox does not clear isselect, so earlier selections still count
                // in a later delete.
                goodsHolder.check.setVisibility(View.GONE);
            }

            goodsHolder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles only this row. allcheck and the select-all icon are left unchanged.
                    detailBean.isselect = !detailBean.isselect;
                    notifyDataSetChanged();
                }
            });

            goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityMallItemDetailNew.class);
                    // Opens the item detail screen with this item's id and an empty seller id.
                    intent.putExtra("MALLITEMID", detailBean.getId());
                    intent.putExtra("sellerBusinessId","");
                    mContext.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 if the list reference is null.
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so RecyclerView keeps a separate holder pool
            // per row and never rebinds one row's holder to another position.
            return position;
        }

        /**
         * Holds the four views of a row, looked up once when the holder is created.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {

            public RoundedImageView img;
            public TextView title;
            public TextView price;
            public ImageView check;

            public GoodsHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                price = itemView.findViewById(R.id.price);
                img = itemView.findViewById(R.id.img);
                check = itemView.findViewById(R.id.check);
            }
        }
    }

}
