/*
 * Shows a paged list of records fetched from the server for one flag value, with pull-to-refresh
 * and load-more. initdata gets the clipboard service and sets up the list, then getdata posts a
 * request for page p. The response either replaces or extends the shared data list, and the
 * adapter is redrawn. The refresh listener resets p to 1 and the load-more listener advances it
 * before each new getdata call, while onLoadFailed steps it back on error. Each row can copy its
 * trade id to the system clipboard.
 */
package com.jalvorio.androidx.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.jalvorio.androidx.bean.GetMyMiDetailBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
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

public class FragmentML extends BaseFragment {
    /**
     * Value sent as the "flag" parameter of the detail request.
     */
    private final String type;

    /**
     * The caller fixes the flag at construction; nothing reassigns it afterwards.
     */
    public FragmentML(String type){
        this.type = type;
    }

    private Adapter listAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_no_data)
    ImageView tvNoData;

    private ClipboardManager mClipboardManager;
    private ClipData mClipData;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        // Binding the annotated fields here means recyclerView, refreshLayout and tvNoData can
        // only be used after this method has run.
        View view = inflater.inflate(R.layout.hwxb_fragment,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        // Must be set before any row is clicked, since the copy handler uses this manager.
        mClipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        initRecyclerView();
        getdata();
    }

    private void getdata() {
        // Asks for page p with a fixed page size of 20, so p = 3 requests the third block of 20
        // records.
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.GETMYMIDETAIL)
                .addParams("pageId", String.valueOf(p))
                .addParams("pageSize", "20")
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("flag",type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onLoadFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null response only shows the error toast.
                        if (response != null) {
                            GetMyMiDetailBean getMyMiDetailBean = JSON.parseObject(response.toString(), GetMyMiDetailBean.class);
                            if (getMyMiDetailBean.code == 200) {
                                // A missing or empty list puts the footer into its no-more-data
                                // state, so the user gets no further load-more from it.
                                if (getMyMiDetailBean.data==null || getMyMiDetailBean.data.list.size() == 0){
									if(refreshLayout!=null)
                                   		refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                // On the first page the old rows are dropped, so a refresh
                                // replaces the list instead of appending to it. The empty image
                                // shows only when that first page has nothing.
                                if (p == 1) {
                                    data.clear();
                                    if (getMyMiDetailBean.data==null || getMyMiDetailBean.data.list.size() == 0)
                                        tvNoData.setVisibility(View.VISIBLE);
                                }
                                // Later pages are appended after earlier ones, so rows build up
                                // across load-more calls.
                                if (getMyMiDetailBean.data!=null && getMyMiDetailBean.data.list.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(getMyMiDetailBean.data.list);
                                }
								// Both indicators are closed whichever action started the request.
								if(refreshLayout!=null) {
									refreshLayout.finishLoadMore();
									refreshLayout.finishRefresh();
								}
                                // Without an adapter, initRecyclerView builds a new one over the
                                // same data list and also registers the refresh listener again.
                                if (listAdapter != null)
                                    listAdapter.notifyDataSetChanged();
                                else initRecyclerView();
                            } else {
                                // Any code other than 200 is handled as a failed load.
                                onLoadFailed();
                            }
                        } else {
                            Toast.makeText(mContext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Closes the refresh and load-more indicators, steps the page back after a failed load-more
     * and tells the user the data could not be read.
     */
    private void onLoadFailed() {
        // Rolls the page back so the next load-more asks for the same page again. For example, a
        // failed load of page 3 leaves p at 2, and the next load-more asks for 3 once more. Page 1
        // is never lowered.
        if (p > 1) p--;
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        Toast.makeText(mContext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
    }

    /**
     * Filled by the response handler and read by position in the adapter. It is never reassigned,
     * so getItemCount always sees its current size.
     */
    private List<GetMyMiDetailBean.Data.List> data = new ArrayList<>();

    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        // The adapter reads data directly, so later changes need only notifyDataSetChanged.
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Both gestures reuse getdata; they differ only in how they set p first.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                p++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                p = 1;
                getdata();
            }
        });
    }

    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_ml, viewGroup, false);
            return new Adapter.GoodsHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            // Captured as final so the click listener below copies this row's trade id.
            final GetMyMiDetailBean.Data.List list = data.get(i);
            Adapter.GoodsHolder holder = (Adapter.GoodsHolder) viewHolder;
            holder.type.setText(list.remark);
            holder.je.setText(""+list.miLi);
            holder.time.setText(list.createTime);
            // Only a flag of exactly "0" gets the plus sign; any other value gets the minus sign.
            if (list.flag.equals("0")) {
                holder.fh.setText("+ ");
            } else {
                holder.fh.setText("- ");
            }
            // Statuses "0" to "3" each set a label, background and text colour. Any other value
            // leaves the button as it was inflated.
            switch (list.status){
                case "0":
                    holder.status.setText("未完成");
                    holder.status.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_ml));
                    holder.status.setTextColor(getResources().getColor(R.color.orderzi));
                    break;
                case "1":
                    holder.status.setText("已获得");
                    holder.status.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_g));
                    holder.status.setTextColor(getResources().getColor(R.color.gray));
                    break;
                case "2":
                    holder.status.setText("待收获");
                    holder.status.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_ml));
                    holder.status.setTextColor(getResources().getColor(R.color.orderzi));
                    break;
                case "3":
                    holder.status.setText("已消费");
                    holder.status.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_g));
                    holder.status.setTextColor(getResources().getColor(R.color.gray));
                    break;
            }

            holder.orderid.setText("订单编号："+list.tradeId);

            // The listener is replaced on every bind, so it always refers to the row currently
            // shown.
            holder.fz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mClipData = ClipData.newPlainText("text",list.tradeId);
                    // 将ClipData内容放到系统剪贴板里。
                    mClipboardManager.setPrimaryClip(mClipData);
                    // The copied text is also stored on the application through setCopyStr.
                    JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());
                    AppUtils.ToastCustom(mContext,"复制成功！", 1);
                }
            });
        }

        /**
         * Returning the position makes every row its own view type, so a holder is only reused for
         * the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return data!=null?data.size():0;
        }

        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView type;
            public TextView je;
            public TextView fh;
            public TextView time;
            public TextView orderid;
            public Button status;
            public Button fz;

            /**
             * Looks up each row view once, so binding does not search the layout again.
             */
            public GoodsHolder(View view) {
                super(view);
                type = view.findViewById(R.id.type);
                je = view.findViewById(R.id.je);
                fh = view.findViewById(R.id.fh);
                time = view.findViewById(R.id.time);
                status =  view.findViewById(R.id.status);
                orderid = view.findViewById(R.id.orderid);
                fz =  view.findViewById(R.id.fz);
            }
        }
    }

    /**
     * Returns no view; the layout comes from onCreateView.
     */
    @Override
    public View initview() {
        return null;
    }

    /**
     * Current page number, starting at 1.
     */
    private int p =1;
}
