/*
 * Shows one order status as a paged list with pull-to-refresh and load-more. getdata sends a GET
 * with the page number, a page size of 20, the status and the user id. It stores each page's rows
 * in the shared data list, which the inner Adapter renders. Refresh, onResume and a successful
 * delete or cancel set pageNum to 1 before fetching, and load-more raises it. Row buttons depend
 * on each row's status. Delete and cancel ask for confirmation, then POST the order id with the
 * user token. orderStatus survives recreation through the saved instance state.
 */
package com.jalvorio.androidx.newhome;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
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
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.WashCarOrderList;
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

public class FragmentXCOrderInfo extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;

    /**
     * Sent as the orderStatus query parameter; stays null after the no-argument constructor until
     * onCreateView restores it from saved state.
     */
    private String orderStatus;
    /**
     * 1-based page index; load-more raises it before the request and a failed request lowers it
     * back.
     */
    private int pageNum = 1;
    /**
     * Rows from every loaded page, in order; the adapter reads this list directly.
     */
    private List<WashCarOrderList.Data.List> data = new ArrayList<>();

    public FragmentXCOrderInfo() {
    }

    /**
     * Android recreates fragments through the no-argument constructor, so this value is also
     * written to the saved state and read back.
     */
    public FragmentXCOrderInfo(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    private Adapter listAdapter;

    @Override
    public View initview() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.hwxb_fragment, container, false);
        ButterKnife.bind(this, view);
        // Restores only when the field is still null, so a status passed to the constructor wins
        // over the saved one.
        if (orderStatus == null && savedInstanceState != null)
            orderStatus = savedInstanceState.getString("orderStatus");
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreateView reads.
        outState.putString("orderStatus", orderStatus);
    }

    @Override
    public void initdata() {
        super.initdata();
        // Creates the adapter and refresh listeners before the first request, so a response
        // normally finds listAdapter set.
        initRecyclerView();
        getdata();
    }

    private void getdata() {
        // pageId carries pageNum directly; after two load-mores from the start it asks for page 3
        // with 20 rows per page.
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.XCORDERLIST)
                .addParams("pageId", String.valueOf(pageNum))
                .addParams("pageSize", "20")
                .addParams("orderStatus", orderStatus)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Stops whichever indicator is running, refresh or load-more, since this
                        // handler serves both.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        // Undoes the increment done in onLoadMore, so the next load-more asks for
                        // the same page again; for example, a failed page 3 leaves pageNum at 2.
                        // It never drops below 1.
                        if (pageNum > 1)
                            pageNum--;
                        Toast.makeText(mContext, "数据读取错误!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null response only shows a toast; pageNum and the refresh indicators
                        // are left unchanged.
                        if (response != null) {
                            WashCarOrderList washCarOrderList = JSON.parseObject(response.toString(), WashCarOrderList.class);
                            // With any code other than 200 the data stay as they are and it is
                            // handled like a failed request.
                            if (washCarOrderList.code == 200) {
                                // An empty or missing page marks the footer as having no more
                                // data, and this holds on page 1 too.
                                if (washCarOrderList.data == null || washCarOrderList.data.list.size() == 0) {
                                    if (refreshLayout != null)
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                }

                                // Page 1 replaces the list, but the old rows are cleared only once
                                // a successful response arrives, so they stay visible during a
                                // refresh.
                                if (pageNum == 1) {
                                    data.clear();
                                    // The empty-state image is shown only when the first page is
                                    // empty; later empty pages keep the rows already loaded.
                                    if (washCarOrderList.data == null || washCarOrderList.data.list.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Any non-empty page hides the empty-state image and is appended
                                // after the rows already held.
                                if (washCarOrderList.data != null && washCarOrderList.data.list.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(washCarOrderList.data.list);
                                }

                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }

                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    // Fallback when no adapter exists yet; it also sets the
                                    // refresh listeners again.
                                    initRecyclerView();
                                }

                            } else {
                                // Reuses onError with null arguments; onError does not read them,
                                // so it rolls back pageNum, stops the indicators and shows the
                                // error toast.
                                onError(null, null, id);
                            }
                        } else
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);

        //下拉刷新
        refreshLayout.setEnableRefresh(true);
        // Both directions are enabled; the listener below turns pull-down into a page-1 reload and
        // pull-up into the next page.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Raised before the request; onError lowers it again if the request fails.
                pageNum++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 1 makes the response clear the old rows before adding the new ones.
                pageNum = 1;
                getdata();
            }
        });
    }

    /**
     * Renders the outer data list, one item_orderinfo row per element; click handlers call the
     * outer delOrder and CanlOrder.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_orderinfo, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder returns only GoodsHolder.
            WashCarOrderList.Data.List dataList = data.get(position);
            GoodsHolder goodsHolder = (GoodsHolder) holder;

            goodsHolder.tk_status.setText(dataList.statusRemark);
            // Status decides the button labels and actions. Any status not listed here restores the
            // row's status colour and button labels as the layout defines them, with no actions.
            switch (dataList.status) {
                case "1":
                    goodsHolder.tk_status.setTextColor(mContext.getResources().getColor(R.color.orderzi));
                    goodsHolder.btn_left.setText("取消订单");
                    goodsHolder.btn_right.setText("查看详情");
                    // Every listed status sets both button listeners, which replaces any listener
                    // left on a recycled holder from another row.
                    goodsHolder.btn_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the cancel confirmation for this row's order id.
                            CanlOrder(dataList.id);
                        }
                    });
                    goodsHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    break;
                // Status "14" shows the contact-support and use-now labels with the highlight
                // colour.
                case "14":
                    goodsHolder.tk_status.setTextColor(mContext.getResources().getColor(R.color.orderzi));
                    goodsHolder.btn_left.setText("联系客服");
                    goodsHolder.btn_right.setText("立即使用");
                    goodsHolder.btn_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    goodsHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    break;
                // Statuses "5", "3" and "12" share the same look: highlight colour, a delete
                // button on the left and a details button on the right.
                case "5":
                case "3":
                case "12":
                    goodsHolder.tk_status.setTextColor(mContext.getResources().getColor(R.color.orderzi));
                    goodsHolder.btn_left.setText("删除订单");
                    goodsHolder.btn_right.setText("查看详情");
                    goodsHolder.btn_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delOrder(dataList.id);
                        }
                    });
                    goodsHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    break;
                // Status "13" has the same buttons as the group above but shows its status text in
                // gray.
                case "13":
                    goodsHolder.tk_status.setTextColor(mContext.getResources().getColor(R.color.gray));
                    goodsHolder.btn_left.setText("删除订单");
                    goodsHolder.btn_right.setText("查看详情");
                    goodsHolder.btn_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delOrder(dataList.id);
                        }
                    });
                    goodsHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    break;
                default:
                    goodsHolder.tk_status.setTextColor(goodsHolder.defaultStatusColors);
                    goodsHolder.btn_left.setText(goodsHolder.defaultLeftText);
                    goodsHolder.btn_right.setText(goodsHolder.defaultRightText);
                    goodsHolder.btn_left.setOnClickListener(null);
                    goodsHolder.btn_right.setOnClickListener(null);
                    break;
            }
            // Loads the image as a bitmap and shows the placeholder until it arrives.
            Glide.with(mContext).asBitmap().load(dataList.imageUrl).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(goodsHolder.img);
            goodsHolder.title.setText(dataList.name);
            goodsHolder.je.setText(dataList.totalPrice);
            goodsHolder.sm.setText("普通洗车");
            goodsHolder.num.setText("x1");
            // The label is joined directly to the server's createTime with no separator.
            goodsHolder.time.setText("订单时间" + dataList.createTime);

            goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so RecyclerView reuses a
            // holder only for that same position.
            return position;
        }

        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView tk_status;
            public TextView title;
            public TextView je;
            public TextView sm;
            public TextView num;
            public Button btn_left;
            public Button btn_right;
            public RoundedImageView img;
            public TextView time;
            public LinearLayout line0;
            public TextView pintuan;
            /**
             * Values read from the freshly inflated layout; the default case of onBindViewHolder
             * puts them back on rows with an unlisted status.
             */
            private final ColorStateList defaultStatusColors;
            private final CharSequence defaultLeftText;
            private final CharSequence defaultRightText;

            public GoodsHolder(View itemView) {
                super(itemView);
                tk_status = itemView.findViewById(R.id.tk_status);
                title = itemView.findViewById(R.id.title);
                je = itemView.findViewById(R.id.je);
                sm = itemView.findViewById(R.id.sm);
                num = itemView.findViewById(R.id.num);
                btn_right = itemView.findViewById(R.id.btn_right);
                btn_left = itemView.findViewById(R.id.btn_left);
                img = itemView.findViewById(R.id.img);
                time = itemView.findViewById(R.id.time);
                line0 = itemView.findViewById(R.id.line0);
                pintuan = itemView.findViewById(R.id.pintuan);
                // Read in the constructor, before any bind has changed them, so they hold the
                // layout's own values.
                defaultStatusColors = tk_status.getTextColors();
                defaultLeftText = btn_left.getText();
                defaultRightText = btn_right.getText();
            }
        }
    }

    /**
     * Asks for confirmation, then POSTs the order id with the user token header. On code 200 it
     * reloads page 1; any other code shows the server's message in a toast.
     */
    private void delOrder(String tempId) {
        new AlertDialog.Builder(mContext)
                .setTitle("")
                .setMessage("是否确定删除订单？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        OkHttpUtils.post().url(CommConfig.URL_BASE1 + CommConfig.ORDINARYDEL)
                                .addParams("id", tempId)
                                .addHeader("token", JalvorioApplication.getUserToken())
                                .build()
                                .execute(new StringCallback() {
                                    // A failed delete request is ignored: no toast, and the list
                                    // stays as it is.
                                    @Override
                                    public void onError(Call call, Exception e, int
                                            id) {

                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        if (response != null) {
                                            BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                                            if (baseBean.code == 200) {
                                                // Page 1 again, so the reload replaces the list and
                                                // the deleted order drops out.
                                                pageNum = 1;
                                                getdata();
                                            } else
                                                Toast.makeText(mContext, baseBean.message, Toast.LENGTH_SHORT).show();
                                        } else
                                            Toast.makeText(mContext, "数据读取错误!", Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                })
                .show();
    }

    /**
     * Same flow as delOrder but posts to the cancel endpoint: confirmation, POST of the id with
     * the token, and a page-1 reload on code 200.
     */
    private void CanlOrder(String ordersId) {
        new AlertDialog.Builder(mContext)
                .setTitle("")
                .setMessage("是否确定取消该订单？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        OkHttpUtils.post().url(CommConfig.URL_BASE1 + CommConfig.ORDINARYCANCEL)
                                .addParams("id", ordersId)
                                .addHeader("token", JalvorioApplication.getUserToken())
                                .build()
                                .execute(new StringCallback() {
                                    // A failed cancel request is ignored: no toast, and the list
                                    // stays as it is.
                                    @Override
                                    public void onError(Call call, Exception e, int
                                            id) {

                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        if (response != null) {
                                            BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                                            if (baseBean.code == 200) {
                                                pageNum = 1;
                                                getdata();
                                            } else
                                                Toast.makeText(mContext, baseBean.message, Toast.LENGTH_SHORT).show();
                                        } else
                                            Toast.makeText(mContext, "数据读取错误!", Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                })
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including a return from another screen, reloads the list from page 1.
        pageNum = 1;
        getdata();
    }
}
