/*
 * Shows the user's saved goods as a list, lets them tick rows and delete the ticked ones, and
 * opens a product page when a row is tapped. initdata builds the adapter and refresh layout, then
 * getdata posts the user id and fills the shared data list. switchEdit shows or hides the action
 * bar and the row checkboxes through isshowBox. The select-all icon and the row ticks both write
 * each item's isselect. The delete button joins the ticked ids, posts them, and on success reloads
 * the list from page 1.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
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
import com.jalvorio.androidx.bean.CollectionTK;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.home.ActivityDYItemDetail;
import com.jalvorio.androidx.home.ActivityJdItemDetail;
import com.jalvorio.androidx.home.ActivityKaolaItemDetail;
import com.jalvorio.androidx.home.ActivityPddItemDetail;
import com.jalvorio.androidx.home.ActivityTbItemDetail;
import com.jalvorio.androidx.home.ActivityVipItemDetail;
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

public class FragmentCollecttk extends BaseFragment {

    /**
     * Page flag: when it is 1, the next successful response replaces the list; when it is higher,
     * the response is appended. onLoadMore raises it, and onRefresh and a successful delete set it
     * back to 1. The request itself sends only userId.
     */
    private int p = 1;
    //列表数据
    private List<CollectionTK.Data> data = new ArrayList<>();

    /**
     * Select-all icon in the action bar; its image follows allcheck.
     */
    @BindView(R.id.check)
    ImageView check;
    @BindView(R.id.btn)
    Button btn;
    /**
     * Action bar holding check and btn, shown only while switchEdit has turned edit mode on.
     */
    @BindView(R.id.line)
    LinearLayout line;

    /**
     * State of the select-all toggle. Each tap on check flips it, and a successful delete sets it
     * to false.
     */
    private boolean allcheck = false;
    //是否显示checkbox
    private boolean isshowBox = false;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    /**
     * Stays null until initRecyclerView runs; getdata checks for null before notifying it.
     */
    private Adapter listAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.collect_fragment2, container, false);
        // Every @BindView field is null until this bind runs, and the bind also wires onClick to
        // check and btn.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void initdata() {
        // initRecyclerView comes before getdata so the adapter and the refresh listener already
        // exist when the response arrives.
        super.initdata();
        initRecyclerView();
        getdata();
    }

    /**
     * A value of 1 shows the action bar and row checkboxes, 2 hides them, and any other value does
     * nothing. Call this only after initdata, because listAdapter is null until
     * initRecyclerView runs. Leaving edit mode keeps each row's isselect, so those ticks show
     * again on the next edit.
     */
    public void switchEdit(int types) {
        if (types == 1) {
             //编辑
            line.setVisibility(View.VISIBLE);
            isshowBox = true;
            listAdapter.notifyDataSetChanged();
        } else  if (types == 2){
            //取消
            line.setVisibility(View.GONE);
            isshowBox = false;
            listAdapter.notifyDataSetChanged();
        }
    }
    private void getdata() {
        // Asynchronous POST of the user id. The callback rebuilds data and then ends any load-more
        // or refresh animation on the refresh layout.
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.TB_COLLECT_LIST)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        // Only a non-null body is parsed. A parsed code other than 200 leaves the
                        // list, the empty image and the refresh state unchanged.
                        if (response != null) {
                            CollectionTK collectionTK = JSON.parseObject(response.toString(), CollectionTK.class);
                            if (collectionTK.code == 200){

                                // An empty page marks the footer as having no more data, so later
                                // load-more attempts stop.
                                if (collectionTK.data == null || collectionTK.data.size() == 0){
                                    if (refreshLayout != null){
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    };
                                }
                                // With p == 1 the list is cleared first. For example, a first load
                                // that returns 0 items leaves data empty and shows the tvNoData
                                // image.
                                if (p == 1){
                                    data.clear();
                                    if (collectionTK.data == null || collectionTK.data.size() == 0){
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }

                                // Any non-empty page hides the empty image and is appended after
                                // the rows already in data.
                                if (collectionTK.data != null && collectionTK.data.size()>0){
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(collectionTK.data);
                                }

                                if (refreshLayout != null){
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }

                                // If the response arrives while listAdapter is still null,
                                // initRecyclerView creates the adapter over the data just filled.
                                if (listAdapter != null){
                                    listAdapter.notifyDataSetChanged();
                                }else{
                                    initRecyclerView();
                                }
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public View initview() {
        return null;
    }

    private void initRecyclerView() {

        recyclerView.setVerticalScrollBarEnabled(false);
        // Tells the RecyclerView that its own size does not depend on the adapter contents, so
        // content changes do not resize it.
        recyclerView.setHasFixedSize(true);
        listAdapter = new FragmentCollecttk.Adapter();
        recyclerView.setAdapter(listAdapter);

        // Both pull gestures are off. The listener below only runs if refresh or load-more is
        // enabled or triggered elsewhere.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Moves to the next page so that getdata appends instead of replacing.
                p++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Going back to page 1 makes getdata clear the list before filling it.
                p = 1;
                getdata();
            }
        });
    }

    @OnClick({R.id.check, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check:
                // Every row is set to the opposite of the current allcheck before the flag flips.
                // Starting from false, all rows become ticked, allcheck becomes true and the
                // selected icon is shown.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).isselect = !allcheck;
                }
                allcheck = !allcheck;
                if (allcheck) {
                    check.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                } else {
                    check.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                }
                listAdapter.notifyDataSetChanged();
                break;

            case R.id.btn:
                // Ticked ids are joined with commas in list order. For example, ticked rows with
                // ids "7" and "9" give "7,9".
                String ids = "";
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isselect) {
                        if (ids.isEmpty()) {
                            ids = data.get(i).id;
                        } else {
                            ids = ids + "," + data.get(i).id;
                        }
                    }
                }

                // With nothing ticked, no request is sent.
                if (!ids.isEmpty()) {
                    //删除
                    OkHttpUtils.post()
                            .url(CommConfig.URL_BASE + CommConfig.TB_COLLECT_DEL)
                            .addParams("ids", ids)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int i) {

                                }

                                @Override
                                public void onResponse(String response, int i) {
                                    if (response != null) {
                                        BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                                        Toast.makeText(mContext, baseBean.msg, Toast.LENGTH_SHORT).show();
                                        // The server message is shown in every case. Only code 200
                                        // clears allcheck and reloads from page 1, which drops the
                                        // deleted rows.
                                        if (baseBean.code == 200) {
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
     * Inner class, so it reads the fragment's data list, isshowBox and mContext directly. Each
     * bind attaches new click listeners to the row.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_collect_tk, parent, false);
            return new FragmentCollecttk.Adapter.GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            FragmentCollecttk.Adapter.GoodsHolder goodsHolder = (FragmentCollecttk.Adapter.GoodsHolder) holder;
            // Captured as final so the listeners below change and open this row's own item.
            final CollectionTK.Data item = data.get(position);

            // The same placeholder is shown for both the main picture and the shop logo while they
            // load.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            Glide.with(FragmentCollecttk.this.mContext).asBitmap().load(item.mainPic).apply(options).into(goodsHolder.img);
            Glide.with(FragmentCollecttk.this.mContext).asBitmap().load(item.shopLogo).apply(options).into(goodsHolder.shoplogo);
            //内容
            goodsHolder.title.setText(item.title);

            //返利
            goodsHolder.fan.setText("¥" + item.commission);
            //津贴
            goodsHolder.zeng.setText(item.tlMoney + "米粒");
            //卷后价=实付价
            goodsHolder.price.setText(item.actualPrice);

            //显示下边的checkbox
            if (isshowBox) {
                // The checkbox shows only in edit mode, and its image follows item.isselect.
                goodsHolder.check.setVisibility(View.VISIBLE);
                if (item.isselect) {
                    goodsHolder.check.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                } else {
                    goodsHolder.check.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                }
            } else {
                goodsHolder.check.setVisibility(View.GONE);
            }

            goodsHolder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips only this row's tick, then redraws every row.
                    item.isselect = !item.isselect;
                    Adapter.this.notifyDataSetChanged();
                }
            });

            goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { // 0=淘宝 1=拼多多 2=京东  3=唯品会 4=考拉 5=抖音
                    // channelId is compared as a string. Each known value opens its detail
                    // activity with goodsId under the "GOODSID" extra. An unknown value does
                    // nothing.
                    switch (item.channelId) {
                        case "0":   //淘宝
                            Intent tb = new Intent(FragmentCollecttk.this.mContext, ActivityTbItemDetail.class);
                            tb.putExtra("GOODSID", item.goodsId);
                            startActivity(tb);
                            break;
                        case "1":  //拼多多
                            Intent pdd = new Intent(FragmentCollecttk.this.mContext, ActivityPddItemDetail.class);
                            pdd.putExtra("GOODSID", item.goodsId);
                            startActivity(pdd);
                            break;
                        case "2":  //京东
                            Intent jd = new Intent(FragmentCollecttk.this.mContext, ActivityJdItemDetail.class);
                            jd.putExtra("GOODSID", item.goodsId);
                            startActivity(jd);
                            break;
                        case "3":  //唯品会
                            Intent vipIntent = new Intent(FragmentCollecttk.this.mContext, ActivityVipItemDetail.class);
                            vipIntent.putExtra("GOODSID", item.goodsId);
                            startActivity(vipIntent);
                            break;
                        case "4":  //考拉
                            Intent kl = new Intent(FragmentCollecttk.this.mContext, ActivityKaolaItemDetail.class);
                            kl.putExtra("GOODSID", item.goodsId);
                            startActivity(kl);
                            break;
                        case "5":   //抖音详情
                            Intent packetDetail = new Intent(mContext, ActivityDYItemDetail.class);
                            packetDetail.putExtra("GOODSID", item.goodsId);
                            startActivity(packetDetail);
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives each row its own view type, so a holder is recycled
            // only for the same position.
            return position;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return data != null ? data.size() : 0;
        }

        /**
         * Looks up its child views once when it is created, so binding does not search the item
         * layout again.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public RoundedImageView img;
            public ImageView shoplogo;
            public TextView title;
            public TextView fan;
            public TextView zeng;
            public TextView price;
            public ImageView check;

            public GoodsHolder(@NonNull View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                price = itemView.findViewById(R.id.price);
                img = itemView.findViewById(R.id.img);
                check = itemView.findViewById(R.id.check);
                fan = itemView.findViewById(R.id.fan);
                zeng = itemView.findViewById(R.id.zeng);
                shoplogo = itemView.findViewById(R.id.shoplogo);
            }
        }
    }
}
