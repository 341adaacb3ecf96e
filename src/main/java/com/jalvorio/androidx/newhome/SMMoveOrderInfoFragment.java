/*
 * Shows a paged list of the user's service orders for one service type and one order status,
 * fetched from the server 20 at a time. getdata sends the current page number and merges the reply
 * into the shared data list, which the inner Adapter reads by position. Pull-to-refresh resets the
 * page to 1, load-more advances it, and a failed load-more steps it back. Each row's button labels
 * are set from the order's status code, and the click handlers dispatch on that same label text to
 * pay, review, view, cancel or delete the order, or to start a new booking. Cancel and delete ask
 * for confirmation, post to the server and reload from page 1. New bookings first check location
 * permission, then reverse-geocode the device position and open the booking screen that matches
 * the type.
 */
package com.jalvorio.androidx.newhome;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.CareInfoListBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.util.LocationUtils;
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
 * 服务订单列表
 */
public class SMMoveOrderInfoFragment extends BaseFragment {

    /**
     * Pull-to-refresh container; its header, its footer and the listener that changes the page are
     * all set in initRecyclerView.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Empty-state image, shown only when the first page comes back with no orders and hidden again
     * as soon as any page returns rows.
     */
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initRecyclerView; onResponse checks it for null to choose between building the
     * list and notifying a change.
     */
    private Adapter listAdapter;
    /**
     * 1-based page number sent as pageId. onRefresh and the cancel and delete callbacks set it to
     * 1, onLoadMore adds one, and onError takes one back for pages above 1; each request reads its
     * value at call time.
     */
    private int page = 1;
    /**
     * Filters sent as orderStatus and typeEnum. type is also compared against MOVING, CLEAN, CHEF
     * and REPAIR to pick the item list that fills the price, the detail screen that opens and the
     * booking screen that getAddress starts.
     */
    private String orderStatus, type;
    /**
     * Orders loaded so far across all fetched pages. getdata clears it on page 1 and appends to it
     * on later pages, and the adapter indexes it by position, so each change must be followed by a
     * notify before the next bind.
     */
    private List<CareInfoListBean.DataDTO> data = new ArrayList<>();

    /**
     * onCreate reads the two filters from the arguments bundle, so a fragment built with this
     * constructor needs setArguments with the orderStatus and type keys before it is created.
     */
    public SMMoveOrderInfoFragment() {
    }

    /**
     * Stores both filters in the arguments bundle as well as in fields, because a fragment rebuilt
     * by the framework through the no-argument constructor gets its arguments back but not its
     * fields.
     */
    public SMMoveOrderInfoFragment(String type, String orderStatus) {
        this.orderStatus = orderStatus;
        this.type = type;
        Bundle args = new Bundle();
        args.putString("orderStatus", orderStatus);
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reloading from the bundle gives the same values whether the fragment was built directly
        // or rebuilt by the framework.
        orderStatus = getArguments().getString("orderStatus");
        type = getArguments().getString("type");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hwxb_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        // The adapter and refresh listener are set up before the first request, so when the
        // response arrives listAdapter already exists and only a notify is needed.
        initRecyclerView();
        getdata();
    }

    /**
     * Returns no view; the layout is inflated and bound in onCreateView.
     */
    @Override
    public View initview() {
        return null;
    }

    /**
     * Fetches page `page` of matching orders, 20 per page, and merges it into data. Load-more
     * stops only when a page comes back empty. With 45 matching orders, pages 1 to 3 return 20, 20
     * and 5 rows, and the request for page 4 returns none and calls finishLoadMoreWithNoMoreData.
     */
    private void getdata() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.SMMYORDERLIST)
                .addParams("pageId", String.valueOf(page))
                .addParams("pageSize", "20")
                .addParams("orderStatus", orderStatus)
                .addParams("typeEnum", type)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    // Runs for transport failures and, through onResponse, for non-200 replies.
                    // Only the page counter and the refresh indicators change here.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the increment made by onLoadMore, so the next load-more asks for
                        // the same page again. A failure while loading page 3 leaves page at 2,
                        // and the next pull requests 3 again.
                        if (page > 1) {
                            page--;
                        }
                        // Stops both spinners so a failed request does not leave the header or
                        // footer animating; the null check skips this while the view field is not
                        // bound.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null body only shows a toast; the page counter and the spinners are
                        // not touched in that case.
                        if (response != null) {
                            CareInfoListBean bean = JSON.parseObject(response.toString(), CareInfoListBean.class);
                            // Only code 200 changes the list. Other codes leave it as it was and
                            // are handled like a failed request.
                            if (bean.code == 200) {
                                // A missing or empty page is treated as the end of the list.
                                if (bean.data == null ||
                                        bean.data.size() == 0) {
                                    if (refreshLayout!=null){
                                        refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                                    }
                                }
                                // Page 1 means a first load or a refresh, so the old rows are
                                // dropped before the new ones are added; without this, a refresh
                                // would duplicate the list.
                                if (page == 1) {
                                    data.clear();
                                    // The empty-state image is turned on only here, for an empty
                                    // first page; an empty later page keeps the rows already
                                    // shown.
                                    if (bean.data == null || bean.data.size() == 0) {
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (bean.data == null || bean.data.size() == 0) {
                                } else {
                                    // Any non-empty page hides the empty image and appends its
                                    // rows after those already held.
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(bean.data);
                                }
                                // Both spinners are stopped because getdata does not record
                                // whether the request came from refresh or from load-more.
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();//结束刷新
                                }
                                // Builds the adapter if it is still missing. Otherwise a full
                                // notify rebinds every row, since rows can be replaced as well as
                                // appended.
                                if (listAdapter == null) {
                                    initRecyclerView();
                                } else {
                                    listAdapter.notifyDataSetChanged();
                                }
                            } else {
                                onError(null, null, id);
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Attaches a new Adapter over the shared data list and wires the refresh layout so that
     * pulling down reloads from page 1 and pulling up loads the next page. Each call replaces the
     * previous adapter and listener.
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
                // Advances the page before fetching because getdata reads page when it builds the
                // request; onError rolls this back if the request fails.
                page++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to the first page, so the response clears data before adding rows.
                page = 1;
                getdata();
            }
        });
    }

    /**
     * Binds each order in data to an item_bjsmorder row and attaches the row's click handlers.
     * Button labels come from the status code, and the click handlers later compare against those
     * same strings, so a label changed in one place must be changed in the other.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Returns the position as the view type, so every position has its own type and
         * RecyclerView reuses a holder only for the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every view type inflates the same layout, so the per-position types affect only
            // holder reuse.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_bjsmorder, parent, false);
            GoodsHolder viewHolder = new GoodsHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Reads straight from the fragment's list, so position must be below data.size(),
            // which getItemCount reports.
            CareInfoListBean.DataDTO dataDTO = data.get(position);
            GoodsHolder goodsHolder = (GoodsHolder) holder;

            // Loads the chef photo, with a square placeholder shown until the image arrives.
            RequestOptions option = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            Glide.with(mContext).asBitmap().load(dataDTO.chef.photo).apply(option).into(goodsHolder.img);
            goodsHolder.title.setText(dataDTO.chef.name);
            // Repair orders take price and description from the first dishesRefs entry and other
            // types from the first serviceItems entry. When that list is null or empty, both
            // fields keep whatever text they already had.
            if (type.equals("REPAIR")) {
                if (dataDTO.dishesRefs != null && dataDTO.dishesRefs.size() > 0) {
                    goodsHolder.price.setText(dataDTO.dishesRefs.get(0).price);
                    goodsHolder.remark.setText(dataDTO.dishesRefs.get(0).name);
                }
            } else {
                if (dataDTO.serviceItems != null && dataDTO.serviceItems.size() > 0) {
                    goodsHolder.price.setText(dataDTO.serviceItems.get(0).price);
                    goodsHolder.remark.setText(dataDTO.serviceItems.get(0).name);
                }
            }
            // Default time line and paid price; status 0 below overwrites both.
            goodsHolder.time.setText("上门时间：" + dataDTO.appointTime);
            goodsHolder.tv_price.setText(dataDTO.payPrice);
            // Resets the divider and the right-button style on every bind, because the cancelled
            // statuses hide the divider and status 0 swaps the button background.
            goodsHolder.line.setVisibility(View.VISIBLE);
            goodsHolder.btn_right.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroke_fen));
            goodsHolder.btn_right.setTextColor(getResources().getColor(R.color.orderzi));
            // Picks the status text, colours and button labels from the string code. The cancelled
            // codes 13 and 23, and any code with no case here, set no button labels, so those keep
            // their earlier text.
            switch (dataDTO.status) {
                // Status 0 shows "?" as the price and a gray-stroked pay button, and chefConfirm
                // picks whether the hint says the order can now be paid. The right button's
                // handler ignores status 0, so repair orders reach payment through the row click.
                case "0":
                    goodsHolder.tv_price.setText("?");
                    if (dataDTO.chefConfirm) {
                        goodsHolder.time.setText("维修师傅已确认订单请前往支付");
                        goodsHolder.status.setText("已确定");
                        goodsHolder.btn_right.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                    } else {
                        goodsHolder.time.setText("待维修师傅确认订单后才可支付");
                        goodsHolder.status.setText("待确定");
                        goodsHolder.btn_right.setTextColor(getResources().getColor(R.color.gray));
                    }
                    goodsHolder.status.setTextColor(getResources().getColor(R.color.orderzi));
                    goodsHolder.btn_right.setText("立即付款");
                    goodsHolder.btn_left.setText("删除订单");
                    goodsHolder.btn_right.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroke_gray));
                    break;
                case "1":
                    goodsHolder.status.setText("待付款");
                    goodsHolder.status.setTextColor(getResources().getColor(R.color.orderzi));
                    goodsHolder.btn_right.setText("立即付款");
                    goodsHolder.btn_left.setText("取消订单");
                    break;
                case "3":
                    goodsHolder.status.setText("已完成");
                    goodsHolder.status.setTextColor(getResources().getColor(R.color.gray));
                    goodsHolder.btn_right.setText("去评价");
                    goodsHolder.btn_left.setText("删除订单");
                    break;
                case "7":
                    goodsHolder.status.setText("已退款");
                    goodsHolder.status.setTextColor(getResources().getColor(R.color.orderzi));
                    goodsHolder.btn_right.setText("再来一单");
                    goodsHolder.btn_left.setText("取消订单");

                    break;
                // Cancelled orders hide the button row instead of labelling it.
                case "13":
                    goodsHolder.status.setText("已取消");
                    goodsHolder.status.setTextColor(getResources().getColor(R.color.gray));
                    goodsHolder.line.setVisibility(View.GONE);
                    break;
                case "20":
                    goodsHolder.status.setText("客户已预约，待接单");
                    goodsHolder.status.setTextColor(getResources().getColor(R.color.orderzi));
                    goodsHolder.btn_right.setText("查看订单");
                    goodsHolder.btn_left.setText("取消订单");
                    break;
                case "22":
                    goodsHolder.status.setText("预约成功，已接单");
                    goodsHolder.status.setTextColor(getResources().getColor(R.color.orderzi));
                    goodsHolder.btn_right.setText("查看订单");
                    goodsHolder.btn_left.setText("取消订单");
                    break;
                case "23":
                    goodsHolder.status.setText("已取消");
                    goodsHolder.status.setTextColor(getResources().getColor(R.color.gray));
                    goodsHolder.line.setVisibility(View.GONE);
                    break;
                case "24":
                    goodsHolder.status.setText("服务中");
                    goodsHolder.status.setTextColor(getResources().getColor(R.color.orderzi));
                    goodsHolder.btn_right.setText("查看订单");
                    goodsHolder.btn_left.setText("增加服务");
                    break;
                case "8":
                    goodsHolder.status.setText("退款失败");
                    goodsHolder.status.setTextColor(getResources().getColor(R.color.gray));
                    goodsHolder.btn_right.setText("查看订单");
                    goodsHolder.btn_left.setText("取消订单");
                    break;
                case "10":
                    goodsHolder.status.setText("已评价");
                    goodsHolder.status.setTextColor(getResources().getColor(R.color.orderzi));
                    goodsHolder.btn_right.setText("查看订单");
                    goodsHolder.btn_left.setText("取消订单");
                    break;
            }
            // Acts on the label shown. 取消订单 asks to cancel, 增加服务 starts a new booking tied to this
            // order's id, and any other label, such as 删除订单, asks to delete. When fine-location
            // permission is missing, the booking path only requests it with code 200 and goes no
            // further on this click.
            goodsHolder.btn_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goodsHolder.btn_left.getText().toString().equals("取消订单")) {
                        cancelOrder(String.valueOf(dataDTO.id));
                    } else if (goodsHolder.btn_left.getText().toString().equals("增加服务")) {
                        //检查权限(NEED_PERMISSION)是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
                        if (ContextCompat.checkSelfPermission(mContext,
                                Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {
                            //申请权限
                            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
                        } else {
                            //有权限了 去放肆吧
                            initLocation(dataDTO.chef.name, dataDTO.chef.id, dataDTO.id);
                        }

                    } else {
                        delOrder(String.valueOf(dataDTO.id));
                    }
                }
            });
            // Does nothing for status 0. Otherwise it dispatches on the label: 立即付款 opens payment
            // with the id, paid price and payment timeout. 再来一单 starts a new booking with an empty
            // order id after the same permission check as the left button. 查看订单 opens the detail
            // screen for the type, and 去评价 opens the review screen.
            goodsHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!dataDTO.status.equals("0")) {
                        if (goodsHolder.btn_right.getText().toString().equals("立即付款")) {
                            Intent intent = new Intent(mContext, ActivitySMDopay.class);
                            intent.putExtra("tempId", dataDTO.id);
                            intent.putExtra("pay", dataDTO.payPrice);
                            intent.putExtra("time", "" + dataDTO.payTimeOut);
                            mContext.startActivity(intent);

                        } else if (goodsHolder.btn_right.getText().toString().equals("再来一单")) {
                            //检查权限(NEED_PERMISSION)是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
                            if (ContextCompat.checkSelfPermission(mContext,
                                    Manifest.permission.ACCESS_FINE_LOCATION)
                                    != PackageManager.PERMISSION_GRANTED) {
                                //申请权限
                                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
                            } else {
                                //有权限了 去放肆吧
                                initLocation(dataDTO.chef.name, dataDTO.chef.id, "");
                            }

                        } else if (goodsHolder.btn_right.getText().toString().equals("查看订单")) {
                            // A type other than MOVING, CLEAN, CHEF or REPAIR opens nothing here.
                            if (type.equals("MOVING")) {
                                Intent intent = new Intent(mContext, ActivitySMBJOrderDetail.class);
                                intent.putExtra("tempId", "" + dataDTO.id);
                                mContext.startActivity(intent);
                            } else if (type.equals("CLEAN") || type.equals("CHEF")) {
                                Intent intent = new Intent(mContext, ActivitySMJZOrderDetail.class);
                                intent.putExtra("tempId", "" + dataDTO.id);
                                mContext.startActivity(intent);
                            } else if (type.equals("REPAIR")) {
                                Intent intent = new Intent(mContext, ActivitySMWXOrderDetail.class);
                                intent.putExtra("tempId", "" + dataDTO.id);
                                mContext.startActivity(intent);
                            }
                        } else if (goodsHolder.btn_right.getText().toString().equals("去评价")) {
                            Intent intent = new Intent(mContext, ActivitySMBJOrderComment.class);
                            intent.putExtra("tempId", "" + dataDTO.id);
                            intent.putExtra("img", dataDTO.chef.photo);
                            intent.putExtra("name", dataDTO.chef.name);
                            // The review remark always comes from serviceItems, whatever the type,
                            // and is left out when that list is null or empty.
                            if (dataDTO.serviceItems != null && dataDTO.serviceItems.size() > 0) {
                                intent.putExtra("remark", dataDTO.serviceItems.get(0).name);
                            }

                            mContext.startActivity(intent);
                        }

                    }
                }
            });

            // Opens the detail screen for the type; only repair rows also pass type=REPAIR.
            goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type.equals("MOVING")) {
                        Intent intent = new Intent(mContext, ActivitySMBJOrderDetail.class);
                        intent.putExtra("tempId", "" + dataDTO.id);
                        mContext.startActivity(intent);
                    } else if (type.equals("CLEAN") || type.equals("CHEF")) {
                        Intent intent = new Intent(mContext, ActivitySMJZOrderDetail.class);
                        intent.putExtra("tempId", "" + dataDTO.id);
                        mContext.startActivity(intent);
                    } else if (type.equals("REPAIR")) {
                        // A repair order at status 0 opens the submit screen only after the
                        // repairer has confirmed; an unconfirmed one does nothing on click.
                        if (dataDTO.status.equals("0")) {
                            if (dataDTO.chefConfirm) {
                                Intent intent = new Intent(mContext, ActivityWXSubmitOrder.class);
                                intent.putExtra("orderid", "" + dataDTO.id);

                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(mContext, ActivitySMWXOrderDetail.class);
                            intent.putExtra("tempId", "" + dataDTO.id);
                            intent.putExtra("type", "REPAIR");
                            mContext.startActivity(intent);
                        }
                    }


                }
            });
        }

        /**
         * Counts the fragment's list, giving 0 when it is null.
         */
        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }

        /**
         * Looks up the row's views once per holder so that binding does not search the view tree
         * each time.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public RoundedImageView img;
            public TextView status, title, price, remark, time, tv_price;
            public Button btn_right, btn_left;
            public LinearLayout line;

            public GoodsHolder(View itemView) {
                super(itemView);
                status = itemView.findViewById(R.id.status);
                title = itemView.findViewById(R.id.title);
                price = itemView.findViewById(R.id.price);
                remark = itemView.findViewById(R.id.remark);
                time = itemView.findViewById(R.id.time);
                tv_price = itemView.findViewById(R.id.tv_price);
                img = itemView.findViewById(R.id.img);

                btn_left = itemView.findViewById(R.id.btn_left);
                btn_right = itemView.findViewById(R.id.btn_right);
                line = itemView.findViewById(R.id.line);
            }
        }
    }


    /**
     * Asks for confirmation, then posts the order id and user id to the cancel endpoint. The
     * server's msg is shown whatever its code, and a 200 reply reloads from page 1 so the row
     * shows its new status. A network failure shows no message and leaves the list as it was.
     */
    private void cancelOrder(String ordersId) {
        new AlertDialog.Builder(mContext).setTitle("")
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
                        OkHttpUtils
                                .post()
                                .url(CommConfig.URL_BASE + CommConfig.SMCANCELORDER)
                                .addParams("userId", JalvorioApplication.getUserId_2())
                                .addParams("orderId", ordersId)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {

                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        if (response != null) {
                                            BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                                            Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                                            if (bean.code == 200) {
                                                page = 1;
                                                getdata();
                                            }
                                        } else {
                                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                    }
                })
                .show();

    }

    /**
     * Same flow as cancelOrder against the delete endpoint, except that the order id goes in the
     * id parameter; a 200 reply reloads from page 1 so the removed row disappears.
     */
    private void delOrder(String ordersId) {
        new AlertDialog.Builder(mContext).setTitle("")
                .setMessage("是否确定删除该订单？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OkHttpUtils
                                .post()
                                .url(CommConfig.URL_BASE + CommConfig.DELETEORDER)
                                .addParams("userId", JalvorioApplication.getUserId_2())
                                .addParams("id", ordersId)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {

                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        if (response != null) {
                                            BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                                            Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                                            if (bean.code == 200) {
                                                page = 1;
                                                getdata();
                                            }
                                        } else {
                                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                    }
                })
                .show();

    }

    /**
     * Starts a new booking from the device's current location. When LocationUtils returns no
     * location, nothing happens and no message is shown.
     */
    private void initLocation(String title, String id, String orderId) {
        Location newLocation = LocationUtils.getInstance(mContext).showLocation();
        if (newLocation != null) {
            // Longitude goes first here, matching the parameter order of getAddress.
            getAddress(newLocation.getLongitude(), newLocation.getLatitude(), title, id, orderId);
        }
    }

    /**
     * Reverse-geocodes the position to one address and opens the booking screen for the type. It
     * passes the chef's name and id, the coordinates as strings, the address locality as city, and
     * orderId when it is not null. Both callers pass a non-null orderId, so orderid is always set,
     * and it is empty for a repeat order.
     */
    public String getAddress(double lont, double lat, String title, String id, String orderId) {
        Geocoder geoCoder = new Geocoder(mContext);
        Geocoder.isPresent();
        StringBuilder sb = new StringBuilder();
        try {
            // Geocoder takes latitude before longitude, the reverse of this method's own
            // parameters.
            List<Address> addresses = geoCoder.getFromLocation(lat, lont, 1);
            // When there is no match, no screen opens and an empty string is returned.
            if (addresses.size() > 0) {
                Address address = addresses.get(0);
                for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                    if (i == 0) {
                        sb.append(address.getAddressLine(i));
                        sb.append("-");
                    }
                    if (i == 1) {
                        sb.append(address.getAddressLine(i));
                        break;
                    }
                }

                // Each type opens its own booking screen with the same extras; any other type
                // opens nothing.
                if (type.equals("MOVING")) {
                    Intent it = new Intent(mContext, ActivityNewHomeYYBJ.class);
                    it.putExtra("title", title);
                    it.putExtra("id", id);
                    it.putExtra("lat", "" + lat);
                    it.putExtra("lgt", "" + lont);
                    it.putExtra("city", address.getLocality());
                    if (orderId != null) {
                        it.putExtra("orderid", orderId);
                    }
                    startActivity(it);
                } else if (type.equals("CLEAN")) {
                    Intent it = new Intent(mContext, ActivityNewHomeJZDetail.class);
                    it.putExtra("title", title);
                    it.putExtra("id", id);
                    it.putExtra("lat", "" + lat);
                    it.putExtra("lgt", "" + lont);
                    it.putExtra("city", address.getLocality());
                    if (orderId != null) {
                        it.putExtra("orderid", orderId);
                    }
                    startActivity(it);
                } else if (type.equals("CHEF")) {
                    Intent it = new Intent(mContext, ActivityNewHomeSCDetail.class);
                    it.putExtra("title", title);
                    it.putExtra("id", id);
                    it.putExtra("lat", "" + lat);
                    it.putExtra("lgt", "" + lont);
                    it.putExtra("city", address.getLocality());
                    if (orderId != null) {
                        it.putExtra("orderid", orderId);
                    }
                    startActivity(it);
                } else if (type.equals("REPAIR")) {
                    Intent it = new Intent(mContext, ActivityNewHomeWXDetail.class);
                    it.putExtra("title", title);
                    it.putExtra("id", id);
                    it.putExtra("lat", "" + lat);
                    it.putExtra("lgt", "" + lont);
                    it.putExtra("city", address.getLocality());
                    if (orderId != null) {
                        it.putExtra("orderid", orderId);
                    }
                    startActivity(it);
                }


            }
        } catch (Exception e) {
            // A geocoding error is printed and no screen opens; whatever text was built so far is
            // still returned.
            e.printStackTrace();
        }
        return sb.toString();
    }
}
