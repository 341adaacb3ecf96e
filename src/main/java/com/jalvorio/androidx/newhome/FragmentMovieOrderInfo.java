/*
 * Shows the user's movie ticket orders, filtered by a status value given at construction, as a
 * paged list with pull-to-refresh and load-more. getdata fetches one page of 20 orders for the
 * shared page counter p. On page 1 it replaces the shared data list, and on later pages it appends
 * to it; the inner Adapter renders that list. Refresh, resume, and a successful cancel or delete
 * all set p back to 1 and call getdata again. Each row maps its order status to a label and two
 * buttons, which confirm, pay, cancel, delete, open details or fetch a support link.
 */
package com.jalvorio.androidx.newhome;

import android.content.DialogInterface;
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
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.CustomerLinkBean;
import com.jalvorio.androidx.bean.MoiveOrderList;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.home.WebActivity;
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

/**
 * Views are bound by ButterKnife in onCreateView, and initdata then wires the list and requests
 * the first page.
 */
public class FragmentMovieOrderInfo extends BaseFragment {

    /**
     * Sent as the orderStatus parameter of every list request, so it decides which orders this
     * instance shows.
     */
    private String s1;
    /**
     * One-based page number shared by getdata, the refresh listener, onLoadFailed and the cancel
     * and delete handlers. Load-more raises it before requesting, and a failed load-more lowers it
     * back.
     */
    private int p = 1;
    /**
     * Rows rendered by Adapter by position. A page-1 response clears it first; later pages append
     * to it.
     */
    private List<MoiveOrderList.Data> data = new ArrayList<>();
    /**
     * Stays null until initRecyclerView runs; getdata's success path builds it if it is still
     * missing.
     */
    private Adapter listAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Shown only when page 1 comes back empty, and hidden again as soon as any page returns rows.
     */
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;

    /**
     * The system uses this no-argument form when it recreates the fragment; s1 is then restored
     * from the arguments in onCreate.
     */
    public FragmentMovieOrderInfo() {
    }

    /**
     * The status goes into the arguments Bundle as well as the field, so it is still available
     * after the fragment is recreated.
     */
    public FragmentMovieOrderInfo(String s) {
        s1 = s;
        Bundle args = new Bundle();
        args.putString("s1", s1);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads s1 back from the arguments, which Android keeps across recreation, while the field
        // set by the other constructor would be lost.
        s1 = getArguments().getString("s1");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The @BindView fields are only filled after this bind call, so no code may touch the
        // views before onCreateView has run.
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

    private void getdata() {
        // Requests page p with 20 rows, filtered by s1 and authorised by the user token header.
        // For example, after two load-more gestures p is 3, so pageId=3 asks for orders 41 to 60.
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.DYMYORDERLIST)
                .addParams("pageId", String.valueOf(p))
                .addParams("pageSize", "20")
                .addParams("orderStatus", s1)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the page step and stops the spinners before telling the user the
                        // network failed.
                        onLoadFailed();
                        Toast.makeText(mContext, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        if (response != null) {
                            // fastjson maps the body onto MoiveOrderList; only its code and data
                            // fields are read here.
                            MoiveOrderList movieOrderList = JSON.parseObject(response.toString(), MoiveOrderList.class);
                            // Codes other than 200 leave the list and the empty image unchanged,
                            // with no message.
                            if (movieOrderList.code == 200) {
                                // An empty page marks the footer as having no more data, so
                                // further load-more gestures stop firing. For example, with 40
                                // orders, page 3 comes back empty.
                                if ((movieOrderList.data == null || movieOrderList.data.size() == 0) && refreshLayout != null) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                // Clearing on page 1 makes a refresh replace the list instead of
                                // adding the same orders a second time.
                                if (p == 1) {
                                    data.clear();

                                    if (movieOrderList.data == null || movieOrderList.data.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }

                                // Any non-empty page, first or later, hides the empty image before
                                // its rows are appended.
                                if (movieOrderList.data != null && movieOrderList.data.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(movieOrderList.data);
                                }

                                // Both spinners are stopped because the same callback serves
                                // requests started by either refresh or load-more.
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                // notifyDataSetChanged rebinds every visible row. The else branch
                                // covers a response arriving before an adapter exists.
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                } else {
                                    initRecyclerView();
                                }
                            } else {
                                // A non-200 code is handled like a network error for the page
                                // counter and spinners.
                                onLoadFailed();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Stops both spinners and moves a load-more page back so that it is requested again.
     */
    private void onLoadFailed() {
        // Only load-more pages are stepped back. For example, if page 3 fails, p goes back to 2,
        // and the next load-more asks for page 3 again; page 1 stays at 1.
        if (p > 1) {
            p--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Each call installs a fresh adapter and re-registers the header, footer and listener on the
     * same views.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // relayout of itself on updates.
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        // A single listener serves both gestures; each one only adjusts p and then calls getdata.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The increment happens before the request so getdata asks for the next page;
                // onLoadFailed reverses it if the request fails.
                p++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Going back to page 1 makes the response clear data, so the list restarts from
                // its first page.
                p = 1;
                getdata();
            }
        });

    }


    /**
     * Reads the fragment's data list directly and keeps no copy, so any change to data must be
     * followed by a notify call.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so a holder is only ever recycled for the
            // position it was created for.
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // viewType is ignored; every row uses the same item layout.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_movieorderinfo, parent, false);
            return new GoodsHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // The order is captured as final so every click listener set below acts on this row's
            // order.
            final MoiveOrderList.Data order = data.get(position);
            final GoodsHolder goodsHolder = (GoodsHolder) holder;
            // Only statuses 0, 1, 3, 4, 7, 12 and 13 set the status label and both buttons. Any
            // other value clears the label and hides both buttons, so no listener of an earlier
            // bind of this position can be tapped.
            goodsHolder.btn_left.setVisibility(View.VISIBLE);
            goodsHolder.btn_right.setVisibility(View.VISIBLE);
            // Statuses 0 and 1 offer cancel plus confirm or pay. Statuses 3 and 12 offer customer
            // support plus tickets or details. Statuses 4, 7 and 13 offer delete plus details and
            // use a gray label.
            switch (order.orderStatus) {
                case 0:  //待确认
                    goodsHolder.tk_status.setText("待确定");
                    goodsHolder.tk_status.setTextColor(mContext.getResources().getColor(R.color.orderzi));
                    goodsHolder.btn_left.setText("取消订单");
                    goodsHolder.btn_right.setText("立即确认");

                    goodsHolder.btn_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancelling always goes through a confirmation dialog before any
                            // request is sent.
                            CanlOrder(order.id);
                        }
                    });
                    goodsHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The confirm screen receives the order id under the "orderid" key,
                            // which differs from the key the detail screen uses.
                            Intent intent = new Intent(mContext, ActivityMoviecCnfirmOrder.class);
                            intent.putExtra("orderid", order.id);
                            startActivity(intent);
                        }
                    });
                    break;
                case 1:  //待付款
                    goodsHolder.tk_status.setText("待付款");
                    goodsHolder.tk_status.setTextColor(mContext.getResources().getColor(R.color.orderzi));
                    goodsHolder.btn_left.setText("取消订单");
                    goodsHolder.btn_right.setText("立即付款");

                    goodsHolder.btn_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CanlOrder(order.id);
                        }
                    });
                    goodsHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The payment screen gets the id under "tempId", together with the
                            // amount to pay and sytime, under keys of their own.
                            Intent intent = new Intent(mContext, ActivityMovieDopay.class);
                            intent.putExtra("tempId", order.id);
                            intent.putExtra("pay", order.payPrice);
                            intent.putExtra("time", order.sytime);
                            startActivity(intent);
                        }
                    });
                    break;
                case 3:  //已出票
                    goodsHolder.tk_status.setText("已出票");
                    goodsHolder.tk_status.setTextColor(mContext.getResources().getColor(R.color.orderzi));
                    goodsHolder.btn_left.setText("联系客服");
                    goodsHolder.btn_right.setText("立即取票");

                    goodsHolder.btn_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The support link is fetched on each tap, not cached, so every tap
                            // makes a new request.
                            getkf();
                        }
                    });
                    goodsHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Detail screens take the order id under the "id" key, here and in
                            // every other branch that opens them.
                            Intent intent = new Intent(mContext, ActivityMovieOrderDetail.class);
                            intent.putExtra("id", order.id);
                            startActivity(intent);
                        }
                    });

                    break;
                case 4:  //已完成
                    goodsHolder.tk_status.setText("已完成");
                    goodsHolder.tk_status.setTextColor(mContext.getResources().getColor(R.color.gray));
                    goodsHolder.btn_left.setText("删除订单");
                    goodsHolder.btn_right.setText("查看详情");

                    goodsHolder.btn_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Deleting also asks for confirmation first; the list reloads only
                            // after the server accepts the request.
                            delOrder(order.id);
                        }
                    });
                    goodsHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, ActivityMovieOrderDetail.class);
                            intent.putExtra("id", order.id);
                            startActivity(intent);
                        }
                    });

                    break;
                case 7: //出票失败
                    goodsHolder.tk_status.setText("出票失败");
                    goodsHolder.tk_status.setTextColor(mContext.getResources().getColor(R.color.gray));
                    goodsHolder.btn_left.setText("删除订单");
                    goodsHolder.btn_right.setText("查看详情");

                    goodsHolder.btn_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            delOrder(order.id);
                        }
                    });
                    goodsHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, ActivityMovieOrderDetail.class);
                            intent.putExtra("id", order.id);
                            startActivity(intent);
                        }
                    });

                    break;
                case 12: //待出票
                    goodsHolder.tk_status.setText("出票中");
                    goodsHolder.tk_status.setTextColor(mContext.getResources().getColor(R.color.orderzi));
                    goodsHolder.btn_left.setText("联系客服");
                    goodsHolder.btn_right.setText("查看详情");

                    // For status 12 the left button opens customer support, the same action as
                    // status 3.
                    goodsHolder.btn_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getkf();
                        }
                    });
                    goodsHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, ActivityMovieOrderDetail.class);
                            intent.putExtra("id", order.id);
                            startActivity(intent);
                        }
                    });

                    break;
                case 13:  //已取消
                    goodsHolder.tk_status.setText("已取消");
                    goodsHolder.tk_status.setTextColor(mContext.getResources().getColor(R.color.gray));
                    goodsHolder.btn_left.setText("删除订单");
                    goodsHolder.btn_right.setText("查看详情");
                    goodsHolder.btn_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            delOrder(order.id);
                        }
                    });
                    goodsHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, ActivityMovieOrderDetail.class);
                            intent.putExtra("id", order.id);
                            startActivity(intent);
                        }
                    });

                    break;
                default:
                    goodsHolder.tk_status.setText("");
                    goodsHolder.btn_left.setVisibility(View.GONE);
                    goodsHolder.btn_right.setVisibility(View.GONE);
                    break;
            }
            // Glide loads the poster as a bitmap and shows the square placeholder until the image
            // arrives.
            Glide.with(mContext)
                    .asBitmap()
                    .load(order.filmImg)
                    .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(goodsHolder.img);

            goodsHolder.title.setText(order.filmName);
            goodsHolder.je.setText(order.price);
            goodsHolder.sm.setText(order.cinemaName);
            // The ticket count is prefixed with "X", so 2 tickets show as "X2".
            goodsHolder.num.setText("X" + order.ticketNum);
            goodsHolder.time.setText(order.showTime);
            goodsHolder.pay_price.setText(order.payPrice);
            // Hall name and seat info are joined with no separator between them.
            goodsHolder.msg.setText(order.hallName + order.seatInfo);

            // Tapping anywhere on the row opens the detail screen, whatever the status, including
            // statuses that have no buttons.
            goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityMovieOrderDetail.class);
                    intent.putExtra("id", order.id);
                    startActivity(intent);
                }
            });

        }


        @Override
        public int getItemCount() {
            // Reports zero rows when the list is null instead of throwing.
            return data != null ? data.size() : 0;
        }

        /**
         * Looks up each child view once per holder, so binding a row does no view searches.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView tk_status;
            public TextView title;
            public TextView je;
            public TextView sm;
            public TextView num;
            public TextView time;
            public TextView msg;
            public TextView pay_price;

            public Button btn_right;

            public Button btn_left;


            public RoundedImageView img;

            public GoodsHolder(View itemView) {
                super(itemView);
                tk_status = (TextView) itemView.findViewById(R.id.tk_status);
                title = (TextView) itemView.findViewById(R.id.title);
                je = (TextView) itemView.findViewById(R.id.je);
                sm = (TextView) itemView.findViewById(R.id.sm);
                num = (TextView) itemView.findViewById(R.id.num);
                btn_right = (Button) itemView.findViewById(R.id.btn_right);
                btn_left = (Button) itemView.findViewById(R.id.btn_left);
                img = (RoundedImageView) itemView.findViewById(R.id.img);
                time = (TextView) itemView.findViewById(R.id.time);
                msg = (TextView) itemView.findViewById(R.id.msg);
                pay_price = (TextView) itemView.findViewById(R.id.pay_price);

            }
        }
    }

    /**
     * Confirms, then sends the id to the delete endpoint on URL_BASE1. A 200 reply reloads page 1;
     * any other code shows the server's message. A failed request shows nothing and leaves the
     * list as it is.
     */
    private void delOrder(final String str) {
        new AlertDialog.Builder(mContext)
                .setTitle("")
                .setMessage("是否确定删除订单？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining only closes the dialog; no request is made.
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OkHttpUtils.get()
                                .url(CommConfig.URL_BASE1 + CommConfig.DYDELETEORDER)
                                .addParams("id", str)
                                .addHeader("token", JalvorioApplication.getUserToken())
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {

                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        if (response != null) {
                                            BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                                            if (baseBean.code == 200) {
                                                // Resetting p means the reload replaces the whole
                                                // list, so the deleted order no longer appears.
                                                p = 1;
                                                getdata();
                                            } else {
                                                Toast.makeText(mContext, baseBean.message, Toast.LENGTH_SHORT).show();
                                            }

                                        } else {
                                            Toast.makeText(mContext, "数据读取错误!", Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                });
                    }
                }).show();
    }

    /**
     * Same flow as delOrder, but against the cancel endpoint. On success, page 1 reloads so the
     * row shows whatever status the server now reports.
     */
    private void CanlOrder(final String str) {
        new AlertDialog.Builder(mContext)
                .setTitle("")
                .setMessage("是否确定取消该订单？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OkHttpUtils.get()
                                .url(CommConfig.URL_BASE1 + CommConfig.DYCANCELORDER)
                                .addParams("id", str)
                                .addHeader("token", JalvorioApplication.getUserToken())
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {

                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        if (response != null) {
                                            BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                                            if (baseBean.code == 200) {
                                                // The reset is needed because a reload of page p
                                                // alone would append to the existing rows instead of
                                                // replacing them.
                                                p = 1;
                                                getdata();
                                            } else {
                                                Toast.makeText(mContext, baseBean.message, Toast.LENGTH_SHORT).show();
                                            }

                                        } else {
                                            Toast.makeText(mContext, "数据读取错误!", Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                });
                    }
                }).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        p = 1;
        getdata();

    }

    /**
     * Fetches the support link without a token header and opens it in WebActivity under the url
     * extra, unless the list was left meanwhile. Request failures show nothing.
     */
    private void getkf() {
        // Unlike the order requests, this call sends no parameters and no token.
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.DYGETCUSTOMERLINK)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Starting an activity from a fragment that is no longer attached throws
                        // IllegalStateException, so this check must come first.
                        if (!isAdded()) return;
                        if (response != null) {
                            CustomerLinkBean baseBean = JSON.parseObject(response.toString(), CustomerLinkBean.class);
                            if (baseBean.code == 200) {
                                Intent intent = new Intent(mContext, WebActivity.class);
                                // The link string returned in data is passed as the page
                                // WebActivity should open.
                                intent.putExtra("url", baseBean.data);
                                startActivity(intent);
                            } else {
                                Toast.makeText(mContext, baseBean.message, Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }
}
