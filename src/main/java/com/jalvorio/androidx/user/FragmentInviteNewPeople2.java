/*
 * Shows one paged list of invite rewards, either cash awards or voucher awards, chosen by the
 * categoriesId argument. initdata first sets up the RecyclerView adapter and the pull-to-refresh
 * layout, then getdata fetches page currentPage from the matching endpoint. The response is parsed
 * with fastjson and merged into the shared data list, which the inner Adapter reads on every bind.
 * Pull-down resets to page 1 and replaces the list, while pull-up requests the next page and
 * appends to it. categoriesId is read in onCreateView and is checked again while binding to choose
 * how each row looks.
 */
package com.jalvorio.androidx.user;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.jalvorio.androidx.bean.InviteNewBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.widget.RoundCornerImageView;
import com.alibaba.fastjson.JSON;
import com.azhon.appupdate.utils.DensityUtil;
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

public class FragmentInviteNewPeople2 extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;

    /**
     * One-based page number sent as pageId. Pull-up adds one, pull-down resets it to 1, and a
     * failed request takes back the increment.
     */
    private int currentPage = 1;

    private Adapter listAdapter;
    /**
     * Rows loaded so far across all pages. The fetch callback clears or appends to this list, and
     * the adapter indexes it by position.
     */
    private List<InviteNewBean.Data> data = new ArrayList<>();

    /**
     * "1" selects the cash-award endpoint and row layout; any other value selects the voucher
     * ones.
     */
    private String categoriesId;

    /**
     * Must not be null, since equals is called on it for every fetch and every bound row. It is
     * kept in the arguments, so a page re-created from saved state gets it back.
     */
    public FragmentInviteNewPeople2(String categoriesId) {
        Bundle bundle = new Bundle();
        bundle.putString("categoriesId", categoriesId);
        setArguments(bundle);
    }

    /**
     * No-argument constructor used when the system re-creates the fragment. The arguments set by
     * the other constructor are restored onto it, and onCreateView reads them from there.
     */
    public FragmentInviteNewPeople2() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reads the argument before any fetch or bind can run. Arguments must have been set, or
        // getArguments returns null here.
        categoriesId = getArguments().getString("categoriesId");
        View view = inflater.inflate(R.layout.hwxb_fragment, container, false);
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
        initRecyclerView();
        getdata();
    }

    /**
     * Requests page currentPage, 20 rows at a time, for the current user. Every outcome except a
     * null response finishes the refresh and load-more indicators, so the layout can take the next
     * pull.
     */
    private void getdata() {
        String url;
        if (categoriesId.equals("1")) {
            url = CommConfig.URL_BASE + CommConfig.MYCASHAWARD;
        } else {//超级抵用券奖励
            url = CommConfig.URL_BASE + CommConfig.MYINVITECDKEY;
        }
        OkHttpUtils.get().url(url).addParams("pageId", String.valueOf(currentPage))
                .addParams("pageSize", "20").addParams("userId", JalvorioApplication.getUserId_2()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Undoes the increment made by onLoadMore so the next pull-up asks for the same
                // page again. For example, a failed request for page 3 leaves currentPage at 2.
                // Page 1 is never rolled back below 1.
                if (currentPage > 1) {
                    currentPage = currentPage - 1;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    InviteNewBean bean = JSON.parseObject(response.toString(), InviteNewBean.class);
                    // Code 200 means success. Any other code shows the read-error toast and leaves
                    // the list as it was.
                    if (bean.code == 200) {
                        // An empty or missing page marks the footer as having no more data, so it
                        // stops offering further pages.
                        if ((bean.data == null || bean.data.size() == 0) && refreshLayout != null) {
                            refreshLayout.finishLoadMoreWithNoMoreData();

                        }
                        // Page 1 comes from a refresh or the first load, so it replaces the list
                        // rather than appending. An empty first page shows the no-data image.
                        if (currentPage == 1) {
                            data.clear();
                            if (bean.data == null || bean.data.size() == 0) {
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        }

                        // Any non-empty page hides the no-data image and appends its rows after
                        // those already loaded.
                        if (bean.data != null && bean.data.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            data.addAll(bean.data);
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();//结束加载
                            refreshLayout.finishRefresh();
                        }
                        // initdata runs initRecyclerView before the first fetch, so the adapter
                        // normally exists. Otherwise creating it here also sets it on the
                        // RecyclerView, which then reads data.
                        if (listAdapter != null) {
                            listAdapter.notifyDataSetChanged();
                        } else {
                            initRecyclerView();
                        }
                    } else {
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Creates the adapter and configures the refresh layout. Refresh and load-more are both
     * enabled and share one listener that changes currentPage before calling getdata.
     */
    private void initRecyclerView() {
        // 禁止显示滚动条
        recyclerView.setVerticalScrollBarEnabled(false);
        // 提高性能
        recyclerView.setHasFixedSize(true);
        // 设置adapter
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);

        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Pull-up moves to the next page and appends to the list. Pull-down returns to page 1,
        // which getdata's callback treats as a reset of the list.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override//加载更多
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                currentPage = currentPage + 1;
                getdata();
            }

            @Override//刷新
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                getdata();
            }
        });
    }

    // 列表适配
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Every position is its own view type, so a holder is only handed back for the same
         * position. Styling set for one row therefore does not carry over to another.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_invitenew, parent, false);
            GoodsHolder mViewHolder = new GoodsHolder(view);
            return mViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Binds the row at this position from data, loading the avatar with a placeholder and
            // rendering the title as HTML.
            GoodsHolder mHolder = (GoodsHolder) holder;
            InviteNewBean.Data bean = data.get(position);
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            Glide.with(mContext)
                    .asBitmap()
                    .load(bean.headImg)
                    .apply(options)
                    .into(mHolder.avatar);
            mHolder.time.setText("( "+bean.createTime+" )");
            mHolder.title.setText(Html.fromHtml(bean.title));
            int totalW;
            if (categoriesId.equals("1")) {
                mHolder.tip.setText("邀人1新粉丝");
                // A full bar is 70dp wide, and fx shrinks it from there. At a density of 2, totalW
                // is 140px, so sub = 0 gives 140 - 140 = 0 and sub = 1 gives 140 - 0 = 140,
                // matching the "(sub/1)" label.
                totalW = DensityUtil.dip2px(mContext, 70.0f);
                float fx = bean.sub / 1.0f;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHolder.jdt.getLayoutParams();
                layoutParams.width = totalW - (int) ((1 - fx) * totalW);
                mHolder.jdt.setLayoutParams(layoutParams);
                mHolder.jdt.postInvalidate();
                mHolder.jd.setText("(" + bean.sub + "/1)");
                // The second bar tracks isOrder with the same formula, again with 1 as its target.
                float fy = bean.isOrder / 1.0f;
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mHolder.jdt2.getLayoutParams();
                layoutParams1.width = totalW - (int) ((1 - fy) * totalW);
                mHolder.jdt2.setLayoutParams(layoutParams1);
                mHolder.jdt2.postInvalidate();
                mHolder.jd2.setText("(" + bean.isOrder + "/1)");

                // Only -1, 0 and 1 are handled; any other value leaves this holder's status text,
                // colors and flags as they were. Status -1 strikes the amount through, and 0 and 1
                // reset the paint flags to 0.
                switch (bean.status) {//状态 -1已过期  0未获奖  1已获奖
                    case -1:
                        mHolder.status.setText("已过期");
                        mHolder.status.setTextColor(getResources().getColor(R.color.gray));
                        mHolder.jl.setTextColor(getResources().getColor(R.color.gray));
                        mHolder.je.setTextColor(getResources().getColor(R.color.gray));
                        mHolder.je.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        mHolder.jl.setText("预估奖励 ¥");
                        break;
                    case 0:
                        mHolder.status.setText("未完成");
                        mHolder.status.setTextColor(getResources().getColor(R.color.orderzi));
                        mHolder.jl.setTextColor(getResources().getColor(R.color.red));
                        mHolder.je.setTextColor(getResources().getColor(R.color.red));
                        mHolder.jl.setText("预估奖励 ¥");
                        mHolder.je.getPaint().setFlags(0);
                        break;
                    case 1:
                        mHolder.status.setText("已结算");
                        mHolder.status.setTextColor(getResources().getColor(R.color.gray));
                        mHolder.jl.setTextColor(getResources().getColor(R.color.red));
                        mHolder.je.setTextColor(getResources().getColor(R.color.red));
                        mHolder.jl.setText("已奖励 ¥");
                        mHolder.je.getPaint().setFlags(0);
                        break;
                }
                // Cash rows hide the voucher label and show amount as the reward.
                mHolder.cjdyq.setVisibility(View.GONE);
                mHolder.je.setText(bean.amount);
            } else {//超级抵用券奖励
                mHolder.tip.setText("完成首单");
                totalW = DensityUtil.dip2px(mContext, 70.0f);
                // Voucher rows have a single bar driven by isOrder, using the same width formula.
                // Both progress containers are hidden, and the award value is shown instead.
                float fx = bean.isOrder / 1.0f;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHolder.jdt.getLayoutParams();
                layoutParams.width = totalW - (int) ((1 - fx) * totalW);
                mHolder.jdt.setLayoutParams(layoutParams);
                mHolder.jdt.postInvalidate();
                mHolder.jd.setText("(" + bean.isOrder + "/1)");

                mHolder.line_jdt.setVisibility(View.GONE);
                mHolder.line_jdt1.setVisibility(View.GONE);

                mHolder.jl.setText("奖励 ¥");
                mHolder.cjdyq.setVisibility(View.VISIBLE);
                mHolder.je.setText(bean.award);
                // Any isOrder other than 0 counts as completed.
                if (bean.isOrder == 0) {//是否完成首单  0否 1是
                    mHolder.status.setText("未完成");
                    mHolder.status.setTextColor(getResources().getColor(R.color.orderzi));

                } else {
                    mHolder.status.setText("已完成");
                    mHolder.status.setTextColor(getResources().getColor(R.color.gray));
                }
            }
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        public class GoodsHolder extends RecyclerView.ViewHolder {

            public TextView time, status, title, tip, jd, jd2, jl, je, cjdyq;

            public RoundedImageView avatar, jdtbg, jdtbg2;
            public RoundCornerImageView jdt, jdt2;

            public LinearLayout line_jdt, line_jdt1;

            /**
             * Looks up every row view once per holder, so onBindViewHolder only has to set values.
             */
            public GoodsHolder(View view) {
                super(view);
                time = (TextView) view.findViewById(R.id.time);
                status = (TextView) view.findViewById(R.id.status);
                title = (TextView) view.findViewById(R.id.title);
                tip = (TextView) view.findViewById(R.id.tip);
                jd = (TextView) view.findViewById(R.id.jd);
                jd2 = (TextView) view.findViewById(R.id.jd2);
                jl = (TextView) view.findViewById(R.id.jl);
                je = (TextView) view.findViewById(R.id.je);
                cjdyq = (TextView) view.findViewById(R.id.cjdyq);

                avatar = (RoundedImageView) view.findViewById(R.id.avatar);
                jdtbg = (RoundedImageView) view.findViewById(R.id.jdtbg);
                jdtbg2 = (RoundedImageView) view.findViewById(R.id.jdtbg2);
                jdt = (RoundCornerImageView) view.findViewById(R.id.jdt);
                jdt2 = (RoundCornerImageView) view.findViewById(R.id.jdt2);

                line_jdt = (LinearLayout) view.findViewById(R.id.line_jdt);
                line_jdt1 = (LinearLayout) view.findViewById(R.id.line_jdt1);

            }
        }

    }
}
