/*
 * Shows one shop's goods for a given goods type, enabled flag and category, loaded from the server
 * 20 at a time into a pull-to-refresh RecyclerView. getdata() reads the shared page counter and
 * fills the shared data list. The refresh listener resets the counter to 1, load-more advances it,
 * and onLoadFailed() steps it back when a request fails. Each row's buttons post a change, either
 * listing status or pinning; on success they reset page to 1 and call getdata() again, so the
 * whole list is rebuilt from the first page. Arguments must be set before onCreate, and
 * initRecyclerView() must run before refresh or load-more can fire.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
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
import com.jalvorio.androidx.bean.SPGLBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.DialogManager;
import com.jalvorio.androidx.custom.DialogView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * mContext, startLoading() and stopLoading() come from BaseFragment and are used by every request
 * below.
 */
public class SPGLFragment extends BaseFragment {

    /**
     * These views are bound by ButterKnife in onCreateView, so they are null until the view has
     * been inflated.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Despite the tv prefix this is an image; it is shown only when the first page comes back
     * empty and is hidden as soon as any record arrives.
     */
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;

    /**
     * Created by initRecyclerView(); getdata() builds the list itself if a response arrives while
     * this is still null.
     */
    private Adapter      listAdapter;
    /**
     * A 1-based page number sent as "current". It is shared by getdata(), the refresh listener,
     * onLoadFailed() and every row action, which all reset it to 1 before reloading.
     */
    private int          page = 1;
    /**
     * Holds every row loaded so far. It is cleared when page 1 returns and appended to for later
     * pages, and the adapter reads it by position.
     */
    private List<SPGLBean.Data.Records> data = new ArrayList<>();
    /**
     * The filters are sent as "type", "enabled" and "categoriesId"; goodsType1 also selects the
     * row display and click behaviour for "1", "2" and "3".
     */
    private String goodsType1;
    private String enabled1;
    private String id1;

    /**
     * The system uses this constructor when it recreates the fragment; the filter values then come
     * back from the arguments in onCreate.
     */
    public SPGLFragment() {
    }

    /**
     * The filters are stored both in fields and in the arguments Bundle, so onCreate can read them
     * again after a recreation that goes through the no-argument constructor.
     */
    public SPGLFragment(String goodsType, String enabled, String id) {
        goodsType1 = goodsType;
        enabled1 = enabled;
        id1 = id;
        Bundle args = new Bundle();
        args.putString("goodsType1", goodsType1);
        args.putString("enabled1", enabled1);
        args.putString("id1", id1);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the arguments were set. A key missing from the Bundle comes back as null.
        goodsType1 = getArguments().getString("goodsType1");
        enabled1 = getArguments().getString("enabled1");
        id1 = getArguments().getString("id1");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 means that returning to the screen reloads from the start and
        // replaces the list, rather than appending a repeated page.
        page = 1;
        getdata();
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain refreshLayout, recyclerView and tv_no_data, or the ButterKnife
        // binding below fails.
        View view = inflater.inflate(R.layout.hwxb_fragment,container,false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Nullable
    @Override
    public View initview() {
        return null;
    }

    @Override
    public void initdata() {
        super.initdata();
        // The adapter and listeners are set up before the first request, so the response has an
        // adapter to notify.
        initRecyclerView();
        getdata();
    }

    private void getdata() {

        // Requests one page of 20 goods for the current shop with the stored filters and the
        // user's token. The result goes into the shared data list and ends the refresh spinners.
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE1 + CommConfig.BUSINESSGOODSLIST)
                .addParams("businessId", JalvorioApplication.getUserShopId())
                .addParams("current", String.valueOf(page))
                .addParams("size", "20")
                .addParams("enabled", enabled1)
                .addParams("categoriesId", id1)
                .addParams("type", goodsType1)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed load-more is rolled back to the previous page, and both
                        // spinners are stopped before the toast.
                        onLoadFailed();
                        Toast.makeText(mContext, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            // The response is parsed with fastjson into SPGLBean. Only code 200 is
                            // handled as a list; any other code goes through onLoadFailed() with
                            // no message.
                            SPGLBean bean = JSON.parseObject(response.toString(),SPGLBean.class);
                            if (bean.code == 200){
                                // An empty page, whatever its number, tells the footer there is
                                // nothing more to load.
                                if ((bean.data.records == null || bean.data.records.size() == 0)
                                        && refreshLayout != null) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                // Page 1 replaces the list, so a refresh or a reload after an
                                // action never duplicates rows. An empty first page also shows the
                                // no-data image.
                                if (page == 1){
                                    data.clear();
                                    if(bean.data.records == null ||bean.data.records.size() == 0){
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Example: page 1 with 20 records shows 20 rows; page 2 with 5
                                // records appends them for 25 rows and keeps the no-data image
                                // hidden.
                                if (bean.data.records !=null&&bean.data.records.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(bean.data.records);
                                }
                                if (refreshLayout !=null){
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                // If no adapter exists yet, the list is built now, and the new
                                // adapter reads the data list that has just been filled.
                                if (listAdapter != null){
                                    listAdapter.notifyDataSetChanged();
                                }else {
                                    initRecyclerView();
                                }
                            }else {
                                onLoadFailed();
                            }
                        }else{
                            Toast.makeText(mContext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Stops both spinners and moves a load-more page back so that it is requested again.
     */
    private void onLoadFailed() {
        // Example: a load-more from page 2 to page 3 fails, page drops back to 2, and the next
        // pull asks for page 3 again. Page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Must run after the ButterKnife binding. Each call replaces the adapter and the listener, and
     * the adapter reads the fragment's data list directly.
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
        // Load-more advances the shared page before fetching; refresh sets it to 1 so the response
        // clears the list first.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getdata();
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getdata();
            }
        });
    }


    /**
     * Changes an item's listing state on the mall server, with 1 for on and 0 for off, and shows a
     * loading indicator while the request runs.
     */
    private void requestGoodsStatus(String goods_id, int enabled) {
        String url = CommConfig.URL_MALL_BASE + CommConfig.MANGER_GOODS_CHANGE;
        Map<String, String> map = new HashMap<>();
        map.put("enabled", String.valueOf(enabled));
        map.put("goodId", goods_id);
        // Both callbacks below call stopLoading() first, so the indicator closes on error and on
        // response alike.
        startLoading("");
        OkHttpUtils.post()
                .url(url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                        Toast.makeText(mContext, "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            // The response is parsed, turned back into a string and parsed again
                            // as a map, so "code" and "msg" can be read by key; "code" is cast to
                            // Integer.
                            HashMap result = JSON.parseObject(String.valueOf(JSON.parseObject(response)),
                                    new TypeReference<HashMap<String,Object>>(){});
                            if (((Integer) result.get("code")) == 200) {
                               page = 1;
                                getdata();
                                Toast.makeText(mContext, "操作成功!", Toast.LENGTH_SHORT).show();
                            }else if (((Integer) result.get("code")) == 1001) {
                                showForceChangeDialog(goods_id, enabled, 1001);
                            } else if(((Integer) result.get("code")) == 1002){
                                showForceChangeDialog(goods_id, enabled, 1002);
                            } else {
                                Toast.makeText(mContext, "" + result.get("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Builds a centred dialog whose background depends on errorCode_ (1001 versus any other
     * value). Tapping its main area repeats the status change of requestGoodsStatus with one extra
     * parameter.
     */
    private void showForceChangeDialog(String goods_id, int enabled, int errorCode_) {
        DialogView mCodeView = DialogManager.getInstance().initView(mContext,
                R.layout.pop_dialog_sj, Gravity.CENTER);
        mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon only hides the dialog; nothing is sent.
                DialogManager.getInstance().hide(mCodeView);
            }
        });
        LinearLayout line = mCodeView.findViewById(R.id.ll_main);
        if (errorCode_ == 1001){
            line.setBackground(getResources().getDrawable(R.mipmap.tc_kcbz));
        }else{
            line.setBackground(getResources().getDrawable(R.mipmap.tc_sjjs));
        }
        // Resend the change without the inventory and time check
        mCodeView.findViewById(R.id.ll_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = CommConfig.URL_MALL_BASE + CommConfig.MANGER_GOODS_CHANGE;
                Map<String, String> map = new HashMap<>();
                map.put("enabled", String.valueOf(enabled));
                map.put("goodId", goods_id);
                map.put("checkInventoryAndTime", "false" );
                startLoading("");
                OkHttpUtils.post()
                        .url(url)
                        .params(map)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                stopLoading();
                                Toast.makeText(mContext, "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                stopLoading();
                                if (response != null) {
                                    HashMap result = JSON.parseObject(String.valueOf(JSON.parseObject(response)),
                                            new TypeReference<HashMap<String,Object>>(){});
                                    // Unlike the first attempt, any code other than 200 here ends
                                    // with a generic toast; no second dialog opens.
                                    if (((Integer) result.get("code")) == 200) {
                                        page = 1;
                                        getdata();
                                        Toast.makeText(mContext, "操作成功!", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(mContext, "服务器返回错误,请退出当前页面重新打开!", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(mContext, "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
        DialogManager.getInstance().show(mCodeView);
    }

    /**
     * Binds rows straight from SPGLFragment's data list and keeps no list of its own, so
     * notifyDataSetChanged() after getdata() is enough to show new rows.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_spgl, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The local name shadows the field. It is the single record for this row, and every
            // click listener below captures it.
            SPGLBean.Data.Records data = SPGLFragment.this.data.get(position);
            GoodsHolder goodsHolder = (GoodsHolder) holder;
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                Glide.with(mContext)
                        .asBitmap()
                        .load(data.avatarUrl)
                        .apply(options)
                        .into(goodsHolder.img);
                goodsHolder.title.setText(data.name);
                // Type "3" rows show a countdown instead of tags. goodsType1 is compared with
                // equals, so it must not be null when rows are bound.
                if (goodsType1.equals("3")){
                    goodsHolder.line_tag.setVisibility(View.VISIBLE);
                    goodsHolder.img_tag.setImageDrawable(getResources().getDrawable(R.mipmap.hd_time));
                    if (data.countDownNum > 0){
                        // countDownNum is treated as seconds. Example: 90061 becomes 90,061,000
                        // ms, so day = 1, hour = 3,661,000 / 3,600,000 = 1 and minute = 61,000 /
                        // 60,000 = 1, shown as 01天01:01 after the prefix.
                        long day = (data.countDownNum * 1000) / (24 * 60 * 60 * 1000);
                        long hour = ((data.countDownNum * 1000) - (day * (24 * 60 * 60 * 1000)))
                                / (60 * 60 * 1000);
                        long minute = ((data.countDownNum * 1000) - (day * (24 * 60 * 60 * 1000))
                                - (hour * (60 * 60 * 1000))) / (60 * 1000);
                        goodsHolder.tag.setText("距结束：" + String.format("%02d", day) + "天" + String.format("%02d", hour) + ":" + String.format("%02d", minute));
                    }else {
                        goodsHolder.tag.setText("已结束");
                    }
                }else{
                    goodsHolder.img_tag.setImageDrawable(getResources().getDrawable(R.mipmap.yxsc_bq));
                    // Other types show the tags text when present. INVISIBLE rather than GONE
                    // keeps the tag area's space whether or not there are tags.
                    if (data.tags != null && !data.tags.isEmpty()){
                        goodsHolder.tag.setText(data.tags);
                        goodsHolder.line_tag.setVisibility(View.VISIBLE);
                    }else{
                        goodsHolder.line_tag.setVisibility(View.INVISIBLE);
                    }
                }

                goodsHolder.num.setText("已销"+ data.saleNum);

                // Only 0 counts as off the shelf and any other value shows as listed; the same
                // test decides which state a tap on the switch requests.
                if (data.enabled == 0){
                    goodsHolder.status.setText("已下架");
                    goodsHolder.status.setTextColor(getResources().getColor(R.color.gray));
                    goodsHolder.img_kg.setImageDrawable(getResources().getDrawable(R.mipmap.kgg));
                }else {
                    goodsHolder.status.setText("已上架");
                    goodsHolder.status.setTextColor(getResources().getColor(R.color.orderzi));
                    goodsHolder.img_kg.setImageDrawable(getResources().getDrawable(R.mipmap.fkgk));
                }

            goodsHolder.xj.setText(""+ data.salePrice);
            goodsHolder.yj.setText( ""+ data.orgPrice);
            // Draws the original price struck through next to the sale price.
            goodsHolder.yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // Listeners are set again on every bind and replace the previous ones, so a reused
            // holder acts on the record it currently shows.
            goodsHolder.img_kg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type "2" goods switch through the agent endpoint, sending the user id and
                    // the opposite of the current status. All other types go through
                    // requestGoodsStatus, which may ask for confirmation.
                    if (goodsType1.equals("2")){
                            if (data.enabled == 0){
                                OkHttpUtils.post()
                                        .url(CommConfig.URL_BASE + CommConfig.AGENTGOODS)
                                        .addParams("goodsId", data.id)
                                        .addParams("goodsEnabledStatus", "1")
                                        .addParams("userId", JalvorioApplication.getUserId_2())
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {

                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                if (response != null) {
                                                    BaseBean bean = JSON.parseObject(response.toString(),BaseBean.class);
                                                    // The server's message is shown before the code is
                                                    // checked; a 200 then reloads from page 1.
                                                    Toast.makeText(mContext,bean.msg,Toast.LENGTH_SHORT).show();
                                                    if (bean.code == 200){
                                                        page = 1;
                                                        getdata();
                                                    }else{
                                                        Toast.makeText(mContext,bean.msg,Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                            }else {
                                // Same handling as the branch above, except that status "0" is
                                // requested.
                                OkHttpUtils.post()
                                        .url(CommConfig.URL_BASE + CommConfig.AGENTGOODS)
                                        .addParams("goodsId", data.id)
                                        .addParams("goodsEnabledStatus", "0")
                                        .addParams("userId", JalvorioApplication.getUserId_2())
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {

                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                if (response != null) {
                                                    BaseBean bean = JSON.parseObject(response.toString(),BaseBean.class);
                                                    Toast.makeText(mContext,bean.msg,Toast.LENGTH_SHORT).show();
                                                    if (bean.code == 200){
                                                        page = 1;
                                                        getdata();
                                                    }else{
                                                        Toast.makeText(mContext,bean.msg,Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                            }
                    }else{
                        if (data.enabled == 0){
                            //立即上架
                            requestGoodsStatus(data.id, 1);
                        } else {
                            //立即下架
                            requestGoodsStatus(data.id, 0);
                        }
                    }
                }
            });

            // Tapping the row opens the edit screen for type "1", with an extra type of "0", or
            // for type "3". Other types do nothing.
            goodsHolder.line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goodsType1.equals("1")){
                        Intent intent = new Intent(mContext, ActivityReleaseGoodsSC.class);
                        intent.putExtra("id",data.id);
                        intent.putExtra("type","0");
                        startActivity(intent);
                    }else if (goodsType1.equals("3")){
                        Intent intent = new Intent(mContext, ActivityReleaseGoodsTC.class);
                        intent.putExtra("id",data.id);
                        startActivity(intent);
                    }
                }
            });

            // The pin icon reflects isTop, and the same flag decides whether a tap cancels or sets
            // the pin.
            if (data.isTop){
                goodsHolder.zd.setImageDrawable(getResources().getDrawable(R.mipmap.spgl_zd));
            }else{
                goodsHolder.zd.setImageDrawable(getResources().getDrawable(R.mipmap.spgl_zdh));
            }

            // Hidden on every bind, so this icon never shows in this list.
            goodsHolder.gyl.setVisibility(View.GONE);

            goodsHolder.zd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url_ ;
                    if (data.isTop){
                        url_ = CommConfig.URL_BASE + CommConfig.GOODSCANCELTOP;
                    }else {
                        url_ = CommConfig.URL_BASE + CommConfig.GOODSSETTOP;
                    }

                    startLoading("");
                    OkHttpUtils.post()
                            .url(url_)
                            .addParams("businessId", JalvorioApplication.getUserShopId())
                            .addParams("goodsId", data.id)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    stopLoading();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    stopLoading();
                                    if (response != null) {
                                        BaseBean bean = JSON.parseObject(response.toString(),BaseBean.class);
                                        // On 200 the list reloads from page 1. Code 402 opens a
                                        // dialog asking the user to choose the pin again, with no
                                        // reload. Any other code shows the message as a toast.
                                        if (bean.code == 200){
                                            Toast.makeText(mContext,bean.msg,Toast.LENGTH_SHORT).show();
                                            page = 1;
                                            getdata();
                                        }else if (bean.code == 402){
                                            new CircleDialog.Builder(getActivity())
                                                    .setTitle(bean.msg)
                                                    .setText("请重新选择置顶")
                                                    .setPositive("确定", null)
                                                    .show();
                                        }else{
                                            Toast.makeText(mContext,bean.msg,Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });



                }
            });

        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so the recycled view pool
            // does not share a holder between positions.
            return position;
        }

        @Override
        public int getItemCount() {
            // Counts the fragment's list; the null check returns zero rows if the list is absent.
            return data != null ? data.size() : 0;
        }

        /**
         * Looks up the row's views once when the holder is created, so onBindViewHolder can set
         * them without searching. item_spgl must contain all these ids.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title ;
            public RoundedImageView img;
            public TextView tag ;
            public TextView num ;
            public TextView xj ;
            public TextView yj ;
            public TextView status ;
            public ImageView img_kg ;
            public ImageView img_tag ;
            public ImageView gyl ;
            public ImageView zd ;
            public LinearLayout line_tag ;
            public LinearLayout line ;

            public GoodsHolder(View view) {
                super(view);
                title = view.findViewById(R.id.title);
                img = view.findViewById(R.id.img);
                tag = view.findViewById(R.id.tag);
                num = view.findViewById(R.id.num);
                xj = view.findViewById(R.id.xj);
                yj = view.findViewById(R.id.yj);
                status = view.findViewById(R.id.status);
                img_kg = view.findViewById(R.id.img_kg);
                img_tag = view.findViewById(R.id.img_tag);
                gyl = view.findViewById(R.id.gyl);
                zd = view.findViewById(R.id.zd);
                line_tag = view.findViewById(R.id.line_tag);
                line = view.findViewById(R.id.line);
            }
        }
    }
}
