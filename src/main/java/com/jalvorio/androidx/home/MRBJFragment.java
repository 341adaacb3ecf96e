/*
 * Shows a paged, pull-to-refresh list of goods for one session, fetched from the server with a
 * POST and drawn by an inner RecyclerView adapter. The constructor stores the session value and a
 * status string in the arguments, onCreate reads them back, onCreateView inflates and binds the
 * views, and initdata sets up the list and loads the first page. getdata, the refresh/load-more
 * listener and finishAfterFailure share pageNo and the data list: refresh resets to page 1,
 * load-more advances the page, and a failure steps it back. The adapter reads the same data list
 * and uses the status string to choose each row's button.
 */
package com.jalvorio.androidx.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.jalvorio.androidx.bean.MRBJBean;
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

public class MRBJFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;

    /**
     * Created by initRecyclerView; getdata only calls notifyDataSetChanged when it is set,
     * otherwise it runs initRecyclerView again.
     */
    private Adapter listAdapter;
    /**
     * One-based page to request next; onRefresh sets it to 1, onLoadMore increments it before the
     * request, and finishAfterFailure undoes that increment.
     */
    private int pageNo = 1;
    /**
     * Rows shown by the adapter; a page-1 response replaces the contents, later pages append to
     * them.
     */
    private List<MRBJBean.Data.GoodsList> data = new ArrayList<>();
    /**
     * Sent to the server as the sessions parameter of every request.
     */
    private String hpdTime1;
    /**
     * Compared with "0" and "1" when binding each row to pick the button's text, background and
     * click behaviour.
     */
    private String status1;

    public MRBJFragment() {
    }

    /**
     * Both values also go into the arguments Bundle, because when the system recreates the
     * fragment it uses the empty constructor and only the arguments survive; onCreate restores the
     * fields from them.
     */
    public MRBJFragment(String hpdTime, String status) {
        hpdTime1 = hpdTime;
        status1 = status;
        Bundle args = new Bundle();
        args.putString("hpdTime1", hpdTime1);
        args.putString("status1", status1);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hpdTime1 = getArguments().getString("hpdTime1");
        status1 = getArguments().getString("status1");
    }

    @Override
    public View initview() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout and binds the annotated fields; initRecyclerView dereferences
        // recyclerView and refreshLayout, so this binding must happen before it runs.
        View view = inflater.inflate(R.layout.hwxb_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        initRecyclerView();
        getdata();
    }

    private void getdata() {
        // Asks for 20 goods per page, with pageId carrying pageNo as text: the first load sends
        // "1", and the second load-more after it sends "3". userId comes from the application
        // object.
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.HALFPRICE)
                .addParams("pageId", String.valueOf(pageNo))
                .addParams("pageSize", "20")
                .addParams("sessions", hpdTime1)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            // A network failure leaves the data list and the screen unchanged; it only rolls back
            // the page number and stops the indicators.
            @Override
            public void onError(Call call, Exception e, int id) {
                finishAfterFailure();
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    // Parses the body with fastjson into MRBJBean; code 200 counts as success, and
                    // any other code shows the server's message.
                    MRBJBean bean = JSON.parseObject(response.toString(), MRBJBean.class);

                    if (bean.code == 200) {
                        // A missing or empty goods list puts the footer into its no-more-data
                        // state, and this also happens when the page is page 1.
                        if (bean.data == null || bean.data.goodsList == null || bean.data.goodsList.size() == 0) {
                            if (refreshLayout != null)
                                refreshLayout.finishLoadMoreWithNoMoreData();
                        }

                        // Page 1 (the first load or a pull-to-refresh) drops the earlier rows
                        // before the new ones are added, and shows the empty-state image if
                        // nothing came back.
                        if (pageNo == 1) {
                            data.clear();
                            if (bean.data == null || bean.data.goodsList == null || bean.data.goodsList.size() == 0)
                                tvNoData.setVisibility(View.VISIBLE);
                        }

                        // Any non-empty page hides the empty-state image and appends its goods;
                        // after a full first page of 20, the second page's rows take positions 20
                        // to 39.
                        if (bean.data != null && bean.data.goodsList != null && bean.data.goodsList.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            data.addAll(bean.data.goodsList);
                        }

                        // Both indicators are stopped whether refresh or load-more started the
                        // request.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }

                        // Redraws the whole list, because a page-1 response can both remove and
                        // add rows.
                        if (listAdapter != null) {
                            listAdapter.notifyDataSetChanged();
                        } else {
                            initRecyclerView();
                        }
                    } else {
                        // A non-200 code is handled like a network error once the message is
                        // shown: the page number is rolled back and the indicators stop.
                        Toast.makeText(mContext, bean.message, Toast.LENGTH_SHORT).show();
                        finishAfterFailure();
                    }
                } else {
                    // A null body shows a fixed message and leaves pageNo and both indicators as
                    // they are.
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Steps pageNo back after a failed load-more and stops both indicators.
     */
    private void finishAfterFailure() {
        // Page 1 is never decremented, so a failed first load or refresh asks for page 1 again; a
        // failed load-more of page 3 returns pageNo to 2, and the next load-more asks for 3 again.
        if (pageNo > 1) {
            pageNo--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Attaches a fresh adapter over the shared data list and sets up refresh and load-more; the
     * listener drives paging through pageNo and getdata.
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
                // Advances first so getdata sends the next page; finishAfterFailure reverses this
                // if the load fails.
                pageNo++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarts at page 1 so the response clears the list instead of appending to it.
                pageNo = 1;
                getdata();
            }
        });
    }

    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Each position reports its own view type, so a holder is only reused for the same
            // position.
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_mrbj, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Reads from the fragment's shared list, so the position is valid only while the list
            // size matches getItemCount.
            final MRBJBean.Data.GoodsList goodsList = data.get(position);
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            Glide.with(mContext).asBitmap().load(goodsList.mainPic).apply(options).into(goodsHolder.img);
            goodsHolder.title.setText(goodsList.title);
            // The labels wrap item fields in fixed text; actualPrice is turned into text by
            // concatenation, so setText never gets an int, which TextView would read as a string
            // resource id.
            goodsHolder.tab1.setText("返" + goodsList.commission);
            goodsHolder.tab2.setText(goodsList.upgradeCommission);
            goodsHolder.tab3.setText("赠" + goodsList.tlMoney + "米粒");
            goodsHolder.xj.setText(goodsList.actualPrice + "");
            goodsHolder.num.setText("已抢" + goodsList.monthSales + "件");


            // Status "0" shows an ended label on the grey background with no click handler. "1"
            // shows GO, and a tap opens ActivityTbItemDetail with goodsId under the GOODSID extra.
            // Any other value shows a not-yet-started label on its own background.
            if (status1.equals("0")){
                goodsHolder.btn.setText("已结束");
                goodsHolder.btn.setBackgroundResource(R.drawable.btn_bg_g);
            } else if (status1.equals("1")) {
                goodsHolder.btn.setText("GO >");
                goodsHolder.btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ActivityTbItemDetail.class);
                        intent.putExtra("GOODSID",goodsList.goodsId);
                        startActivity(intent);
                    }
                });
            }else {
                goodsHolder.btn.setBackgroundResource(R.drawable.btn_bg_lsxd);
                goodsHolder.btn.setText("即将开始");
            }

            if (goodsList.upgradeCommission.isEmpty()){
                goodsHolder.tab2.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list; in this class data is only assigned at its declaration.
            return data != null ? data.size() : 0;
        }

        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title, tab1, tab2, tab3,xj,num;
            public ImageView img;
            public Button btn;

            /**
             * Looks up the row's views once per holder, so onBindViewHolder only sets their
             * contents.
             */
            public GoodsHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                tab1 = itemView.findViewById(R.id.tab1);
                tab2 = itemView.findViewById(R.id.tab2);
                tab3 = itemView.findViewById(R.id.tab3);
                xj = itemView.findViewById(R.id.xj);
                num = itemView.findViewById(R.id.num);
                img = itemView.findViewById(R.id.img);
                btn = itemView.findViewById(R.id.btn);
            }
        }
    }
}
