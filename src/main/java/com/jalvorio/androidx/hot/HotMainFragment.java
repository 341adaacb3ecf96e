/*
 * Shows a ranked goods list in a fragment. initdata reads channelId, cid and rankType from the
 * arguments, sets up a RecyclerView with pull-to-refresh and load-more, and requests the first
 * page. getdata posts the page number p with those values and the user id, parses the JSON reply
 * with fastjson, and either replaces the shared data list (page 1) or appends to it. Refresh
 * resets p to 1, load-more raises it, and a failed or non-200 reply on a later page steps it back.
 * A main-thread String event of "1", "2" or "3" switches rankType and reloads from page one.
 */
package com.jalvorio.androidx.hot;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.HotMainBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.home.ActivityJdItemDetail;
import com.jalvorio.androidx.home.ActivityPddItemDetail;
import com.jalvorio.androidx.home.ActivityTbItemDetail;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotMainFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotmainfragment,container,false);
        // Fills the @BindView fields (tvNoData, recyclerView, refreshLayout) from the inflated
        // layout.
        ButterKnife.bind(this,view);
        // Checked first because EventBus rejects registering the same subscriber twice, which
        // could happen if the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }
    /**
     * channelId selects the detail screen opened on tap; rankType can later be replaced by
     * onEvent; all three are sent with every request.
     */
    private String channelId,cid,rankType;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView so the bus stops delivering rank-type events to
        // this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initdata() {
        channelId = getArguments().getString("channelId");
        cid = getArguments().getString("cid");
        rankType = getArguments().getString("rankType");
        // Builds the adapter and refresh listeners before the first request, so the reply has an
        // adapter to notify.
        initRecyclerView();
        getdata();
        super.initdata();
    }

    /**
     * One-based page number. onLoadMore raises it before the request, and a failure lowers it
     * again; e.g. at p=3, load-more sends page 4, and if that fails p returns to 3, so the next
     * load-more asks for page 4 again.
     */
    private int p=1;
    private void getdata() {
        // Every callback path calls stopLoading, so the indicator ends on success, error or null
        // reply.
        startLoading("");
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.RANKLIST)
                .addParams("channelId", channelId)
                .addParams("pageId", String.valueOf(p))
                .addParams("rankType", rankType)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("cid", cid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                        // The p > 1 guard keeps the page number from dropping below 1 when the
                        // first page fails.
                        if (p > 1) {
                            p--;
                        }
                        if(refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            HotMainBean bean = JSON.parseObject(response.toString(), HotMainBean.class);
                            // Only code 200 changes the list. Any other code only ends the spinners.
                            if (bean.code == 200) {
                                // An empty page tells the footer there is no more data; on page 1
                                // the list is still cleared below.
                                if (bean.data == null || bean.data.size() == 0) {
                                    if(refreshLayout != null)
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                // Page 1 replaces the list and later pages append; e.g. page 1
                                // with 20 items leaves 20 rows, then page 2 with 20 more leaves
                                // 40.
                                if (p == 1) {
                                    data.clear();
                                    if(bean.data == null || bean.data.size() == 0) {
                                        // The no-data text shows only when the first page is
                                        // empty, and the branch below hides it again whenever any
                                        // items arrive.
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (bean.data != null && bean.data.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(bean.data);
                                }
                                if(refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                // Without an adapter, initRecyclerView creates one that reads the
                                // already filled data list.
                                if(listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                }else {
                                    initRecyclerView();
                                }
                            } else {
                                // A non-200 code on a later page undoes the increment made by
                                // onLoadMore, as in onError.
                                if (p > 1) {
                                    p--;
                                }
                                if(refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                            }
                        }else {
                            // A null reply leaves the list and page number unchanged and only
                            // shows a fixed toast.
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    private Adapter listAdapter;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Each call installs a new adapter, header, footer and listener. Refresh and load-more both
     * reuse getdata and differ only in how they set p.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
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
     * Reads the fragment's data list directly, so it only shows changes after
     * notifyDataSetChanged.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_hot, parent, false);
            return new GoodsHolder(view);
        }

        // every position is its own view type, so a holder is never reused for another rank
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The item is captured by the click listener below, so a tap opens the goods id of the
            // row as it was last bound.
            HotMainBean.Data dataBean = data.get(position);
            GoodsHolder popHolder = (GoodsHolder) holder;
            // Both the main picture and the shop logo show the same placeholder while loading.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.load_pic_square);
            Glide.with(mContext).asBitmap().load(dataBean.mainPic).apply(options).into(popHolder.img);
            Glide.with(mContext).asBitmap().load(dataBean.shopLogo).apply(options).into(popHolder.img_type);
            popHolder.text1.setText(dataBean.title);
            popHolder.text2.setText("今日热销"+dataBean.monthSales+"件");
            popHolder.text3.setText("¥"+dataBean.commission+"  +  "+dataBean.upgradeCommission);
            popHolder.text4.setText(dataBean.tlMoney+"米粒");
            popHolder.text5.setText(dataBean.actualPrice);
            // Rank badge: positions 0–2 get their own images with no text. The > 8 test comes
            // before > 2 so positions 3–8 get hot_ph_one and 9 and up get hot_ph_two. The shown
            // number is position + 1, so position 10 reads "11".
            if(position == 0){
                popHolder.textph.setBackground(getResources().getDrawable(R.mipmap.hot_ph_1));
            }else if(position == 1){
                popHolder.textph.setBackground(getResources().getDrawable(R.mipmap.hot_ph_2));
            }else if(position == 2){
                popHolder.textph.setBackground(getResources().getDrawable(R.mipmap.hot_ph_3));
            }else if(position > 8){
                popHolder.textph.setBackground(getResources().getDrawable(R.mipmap.hot_ph_two));
                popHolder.textph.setText(String.valueOf(position+1));
            }else if(position > 2){
                popHolder.textph.setBackground(getResources().getDrawable(R.mipmap.hot_ph_one));
                popHolder.textph.setText(String.valueOf(position+1));
            }
            // Each bind sets a fresh listener, replacing any earlier one on this row.
            popHolder.relat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "0" opens ActivityTbItemDetail, "1" opens ActivityPddItemDetail and "2"
                    // opens ActivityJdItemDetail, each with the goods id under "GOODSID"; any
                    // other channelId does nothing.
                    switch (channelId){
                        case "0":
                            Intent intent = new Intent(mContext, ActivityTbItemDetail.class);
                            intent.putExtra("GOODSID", dataBean.goodsId);
                            startActivity(intent);
                            break;
                        case "1":
                            Intent intent1 = new Intent(getActivity(), ActivityPddItemDetail.class);
                            intent1.putExtra("GOODSID", dataBean.goodsId);
                            startActivity(intent1);
                            break;
                        case "2":
                            Intent intent2 = new Intent(getActivity(), ActivityJdItemDetail.class);
                            intent2.putExtra("GOODSID", dataBean.goodsId);
                            startActivity(intent2);
                            break;
                    }
                }
            });
        }

        /**
         * Looks up the row's views once, when the holder is created.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView text1,text2,text3,text4,text5,textph;
            public RoundedImageView img;
            public ImageView img_type;
            public RelativeLayout relat;

            public GoodsHolder(View view) {
                super(view);
                text1 = view.findViewById(R.id.text1);
                text2 = view.findViewById(R.id.text2);
                text3 = view.findViewById(R.id.text3);
                text4 = view.findViewById(R.id.text4);
                text5 = view.findViewById(R.id.text5);
                textph = view.findViewById(R.id.text_ph);
                img = view.findViewById(R.id.img);
                img_type = view.findViewById(R.id.img_type);
                relat = view.findViewById(R.id.relat);
            }
        }

        @Override
        public int getItemCount() {
            // Sized from the shared list, so rows appear only once getdata has filled it.
            return data.size();
        }


    }

    /**
     * The layout for this fragment is inflated in onCreateView instead.
     */
    @Override
    public View initview() {
        return null;
    }

    /**
     * Shared by getdata, which fills it, and the adapter, which reads it.
     */
    private List<HotMainBean.Data> data = new ArrayList<>();
    /**
     * Every String posted on the default bus reaches this method; only "1", "2" and "3" are acted
     * on. For example, "2" sets rankType to "2", resets p to 1 and requests page 1, which replaces
     * the list when it succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String rankType) {
        if(rankType.equals("1") || rankType.equals("2") || rankType.equals("3")) {
            this.rankType = rankType;
            p = 1;
            getdata();
        }
    }
}
