/*
 * Shows the user's browsing history as a list loaded 20 entries per page, with pull-to-refresh,
 * load-more, and a manage mode for selecting and deleting entries. getdata requests the page held
 * in p and merges the result into the shared data list, which the inner Adapter renders. The
 * refresh layout's listener resets or advances p before each request. In manage mode, the per-row
 * checks, the select-all check and the delete button all work on each entry's isselect flag, and a
 * successful delete reloads from page one. Tapping a row opens a detail or store screen chosen by
 * the entry's localType and serviceType.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.FootprintList;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.newhome.ActivityNewHomeJZDetail;
import com.jalvorio.androidx.newhome.ActivityNewHomeSCDetail;
import com.jalvorio.androidx.newhome.ActivityNewHomeWXDetail;
import com.jalvorio.androidx.newhome.ActivityNewHomeYYBJ;
import com.jalvorio.androidx.newhome.ActivityTCDetail;
import com.jalvorio.androidx.newhome.StoreHomeActivity;
import com.jalvorio.androidx.newhome.care.CareJsDetailNewActivity;
import com.jalvorio.androidx.util.SPUtils;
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

public class ActivityUserFootprint extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tixian_record)
    TextView tvTixianRecord;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    /**
     * Page number of the latest request, starting at 1. Load-more raises it before asking, refresh
     * sets it back to 1, and a failed request steps it back.
     */
    private int p = 1;
    @BindView(R.id.check)
    ImageView check;
    @BindView(R.id.btn)
    Button btn;
    private Adapter listAdapter;
    @BindView(R.id.line)
    LinearLayout line;
    /**
     * Select-all state. The check button sets every entry to the new value of this flag.
     */
    private boolean allcheck = false;
    /**
     * Entries the adapter renders, in server order. Page 1 replaces the list and later pages are
     * appended to it.
     */
    private List<FootprintList.Data> data = new ArrayList<>();
    /**
     * True while manage mode is on; the adapter reads it to decide whether each row shows its
     * checkbox.
     */
    private boolean isshowBox=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_footprint);
        ButterKnife.bind(this);
        initRecyclerView();
        getdata();
    }

    /**
     * Requests page p with the stored coordinates and user id. All list and indicator updates
     * happen in the callbacks, not here.
     */
    private void getdata() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.FOOTPRINTLIST)
                .addParams("pageNum", String.valueOf(p))
                .addParams("pageSize", "20")
                .addParams("lat", SPUtils.getString("lat"))
                .addParams("lgt", SPUtils.getString("lgt"))
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // A null body only shows a toast and leaves the list as it is.
                        if (response != null) {
                            FootprintList rechargeList = JSON.parseObject(response.toString(), FootprintList.class);
                            // Only a code of 200 changes the list.
                            if (rechargeList.code == 200) {
                                // An empty or missing page means the end was reached, so load-more
                                // is closed with the no-more-data footer. For example, with 40
                                // entries, pages 1 and 2 return 20 each and page 3 comes back
                                // empty.
                                if ((rechargeList.data == null || rechargeList.data.size() == 0) && refreshLayout != null) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                // Page 1 comes from the first load, a refresh or a delete, so
                                // earlier entries are dropped first. The empty-state image is
                                // shown only when this first page has nothing.
                                if (p == 1) {
                                    data.clear();
                                    if (rechargeList.data == null || rechargeList.data.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Any non-empty page hides the empty-state image and is appended.
                                // For example, 20 entries on page 2 after 20 on page 1 give 40
                                // rows.
                                if (rechargeList.data != null && rechargeList.data.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(rechargeList.data);
                                }
                                // Both indicators are finished because the same request serves
                                // pull-to-refresh and load-more.
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                // Redraws the merged list. If there is no adapter,
                                // initRecyclerView builds one and reinstalls the refresh listener.
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    initRecyclerView();
                                }
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the advance made by onLoadMore so the next load-more asks for the
                        // same page again, and p never drops below 1. For example, a failure on
                        // page 3 leaves p at 2.
                        if (p > 1) {
                            p--;
                        }
                        // Stops the spinners so the user can pull again to retry.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sets up the list and the refresh layout. onCreate runs this before getdata, and the click
     * handlers use listAdapter without a null check.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setRefreshHeader(new ClassicsHeader(mcontext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mcontext));
        // One listener handles both gestures. Each ends in getdata, whose callbacks finish the
        // spinner.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // p is advanced before the request is sent, and stepped back if the request fails.
                p++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so the response clears the list before adding.
                p = 1;
                getdata();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_tixian_record, R.id.btn, R.id.check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tixian_record:
                // The label text holds the mode. 管理 turns manage mode on by showing the bottom bar
                // and the row checkboxes, and any other text turns it off. Both branches redraw so
                // the rows pick up isshowBox. Selections stay on the entries after leaving the
                // mode.
                if ("管理".equals(tvTixianRecord.getText().toString())) {
                    tvTixianRecord.setText("完成");
                    line.setVisibility(View.VISIBLE);
                    isshowBox=true;
                    listAdapter.notifyDataSetChanged();
                } else {
                    tvTixianRecord.setText("管理");
                    line.setVisibility(View.GONE);
                    isshowBox=false;
                    listAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn:
                // Joins the correlationIds of selected entries with commas in list order. For
                // example, selected ids 11 and 15 give "11,15". With nothing selected the string
                // stays empty and no request is sent.
                String correlationIds="";
                for (int i=0;i<data.size();i++){
                        if (data.get(i).isselect){
                            if (correlationIds.isEmpty()){
                                correlationIds=data.get(i).correlationId;
                            }else {
                                correlationIds=correlationIds+","+data.get(i).correlationId;
                            }
                        }
                    }
                if (!correlationIds.isEmpty()){
                    OkHttpUtils.get()
                            .url(CommConfig.URL_BASE + CommConfig.LOCALFOOTPRINTDELETE)
                            .addParams("correlationIds", correlationIds)
                            .addParams("userId", JalvorioApplication.getUserId_2())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onResponse(String response, int id) {
                                    if (response != null) {
                                        BaseBean list = JSON.parseObject(response.toString(), BaseBean.class);
                                        // The server message is shown whatever the code. Only a
                                        // code of 200 clears select-all and reloads from page 1,
                                        // so the deleted entries disappear.
                                        Toast.makeText(mcontext, list.msg, Toast.LENGTH_SHORT).show();
                                        if (list.code==200){
                                            allcheck = false;
                                            p = 1;
                                            getdata();
                                        }
                                    } else {
                                        Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                    }

                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                }
                            });
                }
                break;
            case R.id.check:
                // Each entry gets the opposite of the current select-all value, and then the flag
                // is flipped. Starting from false, every entry becomes selected and allcheck
                // becomes true, and a second tap clears them all. Any per-row choices are
                // overwritten either way.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).isselect = !allcheck;
                }
                allcheck = !allcheck;
                // The bottom check icon follows the new value of allcheck.
                if (allcheck) {
                    check.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                } else {
                    check.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                }
                listAdapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * Renders the activity's data list and reads isshowBox and each entry's isselect. It keeps no
     * list of its own, so any change to data needs a notify call to show.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_localcollect, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates GoodsHolder.
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            FootprintList.Data ite = data.get(position);
            // Fields are shown as text, e.g. saleNum 12 and businessDistance 1.5 display as 已售12
            // and 1.5km.
            goodsHolder.sales_num.setText("已售" + ite.saleNum);
            goodsHolder.title.setText(ite.goodsName);
            goodsHolder.distance.setText(ite.businessDistance + "km");
            Glide.with(mcontext)
                    .asBitmap()
                    .load(ite.avatarUrl)
                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                    .into(goodsHolder.img);
            // For localType "3", the row shows a shop: the line group is hidden, the address is
            // shown, and the comment count and score come from the business fields. Every other
            // type shows the line group and the price and uses the goods fields.
            if (ite.localType.equals("3")){
                goodsHolder.line.setVisibility(View.GONE);
                goodsHolder.address.setVisibility(View.VISIBLE);
                goodsHolder.address.setText(ite.shopAddressStr);
                goodsHolder.pj.setText(ite.businessTotalCommentNum+"评价");
                goodsHolder.pf.setText(ite.businessAverageScore);
            }else {
                goodsHolder.line.setVisibility(View.VISIBLE);
                goodsHolder.address.setVisibility(View.GONE);
                goodsHolder.price.setText(ite.orgPrice);
                goodsHolder.pj.setText(ite.goodsTotalCommentNum+"评价");
                goodsHolder.pf.setText(ite.goodsAverageScore);
            }
            // The checkbox appears only in manage mode, with its icon taken from the entry's flag.
            if (isshowBox){
                goodsHolder.check.setVisibility(View.VISIBLE);
                if (ite.isselect){
                    goodsHolder.check.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                }else{
                    goodsHolder.check.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                }
            }else {
                goodsHolder.check.setVisibility(View.GONE);
            }
            // The listener is reset on each bind and captures this row's entry, so a recycled
            // holder toggles the entry it now shows. A tap flips only that entry, redraws every
            // row and leaves allcheck unchanged.
            goodsHolder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ite.isselect = !ite.isselect;
                    notifyDataSetChanged();
                }
            });
            // Opens a screen based on localType. "1" opens a detail page keyed by MALLITEMID. "2"
            // opens one of five pages chosen by serviceType 1, 2, 3, 4 or 6. "3" opens the store
            // page keyed by businessId. Any other localType, or any other serviceType, does
            // nothing.
            goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (ite.localType){
                        case "1":
                            Intent intent = new Intent(mcontext, ActivityTCDetail.class);
                            intent.putExtra("MALLITEMID", ite.correlationId);
                            startActivity(intent);
                            break;
                        case "2":
                            switch (ite.serviceType) {
                                case 1:
                                    Intent intent1 = new Intent(mcontext, ActivityNewHomeSCDetail.class);
                                    intent1.putExtra("title", ite.goodsName);
                                    intent1.putExtra("img", ite.avatarUrl);
                                    intent1.putExtra("id", ite.correlationId);
                                    // Coordinates and city are read at tap time, using the same
                                    // keys that getdata sends.
                                    intent1.putExtra("lat", SPUtils.getString("lat"));
                                    intent1.putExtra("lgt", SPUtils.getString("lgt"));
                                    intent1.putExtra("city", SPUtils.getString("city"));
                                    startActivity(intent1);
                                    break;
                                case 2:
                                    Intent intent2 = new Intent(mcontext, CareJsDetailNewActivity.class);
                                    intent2.putExtra("id", ite.correlationId);
                                    intent2.putExtra("lat", SPUtils.getString("lat"));
                                    intent2.putExtra("lgt", SPUtils.getString("lgt"));
                                    startActivity(intent2);
                                    break;
                                case 3:
                                    Intent intent3 = new Intent(mcontext, ActivityNewHomeJZDetail.class);
                                    intent3.putExtra("title", ite.goodsName);
                                    intent3.putExtra("img", ite.avatarUrl);
                                    intent3.putExtra("id", ite.correlationId);
                                    intent3.putExtra("lat", SPUtils.getString("lat"));
                                    intent3.putExtra("lgt", SPUtils.getString("lgt"));
                                    intent3.putExtra("city", SPUtils.getString("city"));
                                    startActivity(intent3);
                                    break;
                                case 4:
                                    Intent intent4 = new Intent(mcontext, ActivityNewHomeYYBJ.class);
                                    intent4.putExtra("title", ite.goodsName);
                                    intent4.putExtra("id", ite.correlationId);
                                    intent4.putExtra("lat", SPUtils.getString("lat"));
                                    intent4.putExtra("lgt", SPUtils.getString("lgt"));
                                    intent4.putExtra("city", SPUtils.getString("city"));
                                    startActivity(intent4);
                                    break;
                                case 6:
                                    Intent intent6 = new Intent(mcontext, ActivityNewHomeWXDetail.class);
                                    intent6.putExtra("title", ite.goodsName);
                                    intent6.putExtra("img", ite.avatarUrl);
                                    intent6.putExtra("id", ite.correlationId);
                                    intent6.putExtra("lat", SPUtils.getString("lat"));
                                    intent6.putExtra("lgt", SPUtils.getString("lgt"));
                                    intent6.putExtra("city", SPUtils.getString("city"));
                                    startActivity(intent6);
                                    break;
                            }
                            break;
                        case "3":
                            Intent intent_mall = new Intent(mcontext, StoreHomeActivity.class);
                            intent_mall.putExtra("businessId", ite.correlationId);
                            intent_mall.putExtra("lat", SPUtils.getString("lat"));
                            intent_mall.putExtra("lgt", SPUtils.getString("lgt"));
                            startActivity(intent_mall);
                            break;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Gives the number of rows. A null list would give 0 instead of failing.
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives each row its own view type, so a holder is reused only
            // for the same position and each new position inflates a fresh row.
            return position;
        }

        /**
         * Holds the row's views, found once by id in the inflated item layout so binding does not
         * search again.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public TextView pf;
            public TextView pj;
            public TextView distance;
            public TextView price;
            public TextView sales_num;
            public TextView address;
            public RoundedImageView img;
            public ImageView check;
            public LinearLayout line;

            public GoodsHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                pf = itemView.findViewById(R.id.pf);
                pj = itemView.findViewById(R.id.pj);
                distance = itemView.findViewById(R.id.distance);
                price = itemView.findViewById(R.id.price);
                sales_num = itemView.findViewById(R.id.sales_num);
                address = itemView.findViewById(R.id.address);
                img = itemView.findViewById(R.id.img);
                check = itemView.findViewById(R.id.check);
                line = itemView.findViewById(R.id.line);
            }
        }

    }
}
