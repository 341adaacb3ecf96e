/*
 * Shows a paged, pull-to-refresh list of the user's care orders for one order status, with each
 * order's service items nested inside its row and two action buttons whose actions follow the
 * order status. The status comes in through the constructor and is also stored in the arguments,
 * so onCreate can restore it after the fragment is re-created. initdata builds the list and
 * fetches page 1. onResume, pull-down refresh and a confirmed cancel or delete reset pageIndex to
 * 1 and fetch again, while load-more advances it. getdata's callback merges each page into the
 * data list that the adapter reads, and onLoadFailed steps the page back when a load fails.
 */
package com.jalvorio.androidx.newhome.care;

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
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.CareInfoListBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.util.RecycleViewDivider;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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

public class SMCareOrderInfoFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    /**
     * One-based and sent as pageId; every full reload sets it to 1, and load-more raises it before
     * the request goes out.
     */
    private int pageIndex = 1;// 分页查询页码
    private BaseQuickAdapter<CareInfoListBean.DataDTO, BaseViewHolder> adapter;
    /**
     * The adapter is built over this same list, so getdata changes it in place and then notifies
     * the adapter instead of replacing it.
     */
    private List<CareInfoListBean.DataDTO> data = new ArrayList<>();
    /**
     * Sent as the orderStatus query parameter on every list request.
     */
    private String orderStatus;

    /**
     * Leaves orderStatus unset; onCreate then depends on the arguments bundle to supply it.
     */
    public SMCareOrderInfoFragment() {
    }

    /**
     * The value is also put into the arguments, because only the arguments survive when the system
     * re-creates the fragment with the empty constructor.
     */
    public SMCareOrderInfoFragment(String orderStatus) {
        super();
        this.orderStatus = orderStatus;
        Bundle args = new Bundle();
        args.putString("orderStatus", orderStatus);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the bundle set by the one-argument constructor; reading it here restores the
        // status whichever constructor created this instance.
        orderStatus = getArguments().getString("orderStatus");
    }

    @Override
    public View initview() {
        // The layout is inflated in onCreateView instead, so this base hook supplies no view.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sm_care_order_info, container, false);
        // Fills the @BindView fields that initRecyclerView and getdata's callback use.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();

        // The adapter and refresh listeners are set up before the first request, so the response
        // usually only has to notify the adapter.
        initRecyclerView();
        getdata();

    }

    /**
     * Requests one page of 20 orders of type CARE for the current user and the fragment's status;
     * for example, the second load-more after a refresh sends pageId=3.
     */
    private void getdata() {
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.SMMYORDERLIST)
                .addParams("pageId", String.valueOf(pageIndex))
                .addParams("pageSize", "20")
                .addParams("orderStatus", orderStatus)
                .addParams("typeEnum", "CARE")
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Rolls the page back so the same page is asked for again, then tells the user.
                onLoadFailed();
                Toast.makeText(mContext, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                if (null != response) {
                    // A code other than 200 leaves the list untouched.
                    CareInfoListBean beanResult = JSON.parseObject(response.toString(), CareInfoListBean.class);
                    if (beanResult.code == 200) {
                        // An empty page disables further load-more on the refresh layout; the
                        // finish calls below still run.
                        if (beanResult.data == null || beanResult.data.size() == 0) {
                            if (mSmartRefreshLayout != null) {
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // Page 1 replaces the list instead of appending; for example, a refresh
                        // that returns no orders clears the list, shows the no-data image and
                        // marks no more data.
                        if (pageIndex == 1) {
                            data.clear();
                            if (beanResult.data == null || beanResult.data.size() == 0) {
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        }
                        // Any non-empty page hides the no-data image and appends, so a later page
                        // adds to the existing rows.
                        if (beanResult.data != null && beanResult.data.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            data.addAll(beanResult.data);
                        }
                        if (null != mSmartRefreshLayout) {
                            mSmartRefreshLayout.finishLoadMore();
                            mSmartRefreshLayout.finishRefresh();
                        }
                        if (null != adapter) {
                            adapter.notifyDataSetChanged();
                        } else {
                            // Builds the adapter only if it does not exist yet; the new adapter
                            // reads the list that was just filled.
                            initRecyclerView();
                        }
                    } else {
                        onLoadFailed();
                    }
                } else {
                    // A null body changes neither the list nor pageIndex.
                    Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Stops both spinners and steps pageIndex back, so the failed page is asked for again.
     */
    private void onLoadFailed() {
        // Page 1 is never lowered, so pageIndex stays at least 1. Example: a load-more from page 2
        // to 3 fails, pageIndex returns to 2, and the next load-more asks for page 3 again.
        if (pageIndex > 1) {
            pageIndex--;
        }
        if (null != mSmartRefreshLayout) {
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Sets up the order list, creates the row adapter over data, and wires row clicks plus refresh
     * and load-more to getdata through pageIndex.
     */
    private void initRecyclerView() {
        // 去掉滚动条
        mRecyclerView.setVerticalScrollBarEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 20, getResources().getColor(R.color.bg)));

        // Each row binds one order: the chef name, the appointment time, the paid price, the
        // status label, the two action buttons and a nested list of that order's service items.
        adapter = new BaseQuickAdapter<CareInfoListBean.DataDTO, BaseViewHolder>(R.layout.item_care_orderlist, data) {

            @Override
            protected void convert(BaseViewHolder helper, CareInfoListBean.DataDTO item) {
                List<CareInfoListBean.DataDTO.ServiceItemsDTO> serviceItems = item.serviceItems;
                CareInfoListBean.DataDTO.ChefDTO chef = item.chef;
                ((TextView) helper.getView(R.id.tv_js_name)).setText(chef.name);
                TextView status=(TextView) helper.getView(R.id.tv_status);
                TextView time=(TextView) helper.getView(R.id.tv_time);
                time.setText(item.appointTime);
                TextView price=(TextView)helper.getView(R.id.tv_price);
                // An empty payPrice is shown as "0"; the value is not parsed.
                price.setText(item.payPrice.isEmpty()?"0":item.payPrice);
                Button btnLeft=(Button) helper.getView(R.id.btn_left);
                Button btnRight=(Button) helper.getView(R.id.btn_right);
                // Status codes map to a label and two button texts. "1" and "20" get cancel on the
                // left; "22" and "24" get add-service and end-and-review; "3", "10", "13" and "23"
                // get delete and order-again. A status outside these cases sets no text, so the
                // views keep what they already showed.
                switch (item.status){
                    case "1":
                        status.setText("待付款");
                        btnLeft.setText("取消订单");
                        btnRight.setText("再来一单");
                        break;
                    case "22":
                        status.setText("服务中");
                        btnLeft.setText("增加服务");
                        btnRight.setText("结束评价");
                        break;
                    case "23":
                        status.setText("已取消");
                        btnLeft.setText("删除订单");
                        btnRight.setText("再来一单");
                        break;
                    case "13":
                        status.setText("已取消");
                        btnLeft.setText("删除订单");
                        btnRight.setText("再来一单");
                        break;
                    case "3":
                        status.setText("已完成");
                        btnLeft.setText("删除订单");
                        btnRight.setText("再来一单");
                        break;
                    case "24":
                        status.setText("服务中");
                        btnLeft.setText("增加服务");
                        btnRight.setText("结束评价");
                        break;
                    case "10":
                        status.setText("已评价");
                        btnLeft.setText("删除订单");
                        btnRight.setText("再来一单");
                        break;
                    case "20":
                        status.setText("客户已预约");
                        btnLeft.setText("取消订单");
                        btnRight.setText("再来一单");
                        break;
                }
                // The right button acts on its current text, so the switch above decides its
                // action. Order-again opens the chef's detail screen with the chef's id and
                // coordinates, end-and-review opens the comment screen with the chef's id, and any
                // other text does nothing.
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String text=btnRight.getText().toString();
                        if(text.equals("立即付款")){
                            Intent intent=new Intent(getActivity(),CareOrderDetailActivity.class);
                            intent.putExtra("id",String.valueOf(item.id));
                            startActivity(intent);
                        }else if(text.equals("再来一单")){
                            Intent intent=new Intent(getActivity(),CareJsDetailNewActivity.class);
                            intent.putExtra("id",String.valueOf(chef.id));
                            intent.putExtra("lat",chef.latitude);
                            intent.putExtra("lgt",chef.longitude);
                            startActivity(intent);
                        }else if(text.equals("结束评价")){
                            Intent intent=new Intent(getActivity(),CareOrderCommentActivity.class);
                            intent.putExtra("id",String.valueOf(chef.id));
                            startActivity(intent);
                        }
                    }
                });
                btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The left button cancels on "取消订单", opens the chef detail with the order
                        // id added on "增加服务", and deletes on any other text, including the delete
                        // label.
                        if(btnLeft.getText().toString().equals("取消订单")){
                            cancelOrder(String.valueOf(item.id));
                        }else if(btnLeft.getText().toString().equals("增加服务")){
                            Intent intent=new Intent(getActivity(),CareJsDetailNewActivity.class);
                            intent.putExtra("id",String.valueOf(chef.id));
                            intent.putExtra("lat",chef.latitude);
                            intent.putExtra("lgt",chef.longitude);
                            intent.putExtra("orderid",item.id);
                            startActivity(intent);
                        }else{
                            delOrder(String.valueOf(item.id));
                        }
                    }
                });
                // Each bind gives the nested list a new layout manager and adapter over this
                // order's serviceItems.
                RecyclerView recyclerView= helper.getView(R.id.recyclerView);
                recyclerView.setVerticalScrollBarEnabled(false);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                BaseQuickAdapter service = new BaseQuickAdapter<CareInfoListBean.DataDTO.ServiceItemsDTO, BaseViewHolder>(R.layout.item_care_orderlist_service,serviceItems) {

                    @Override
                    protected void convert(BaseViewHolder helper, CareInfoListBean.DataDTO.ServiceItemsDTO item) {
                        ImageView imageView=(ImageView)helper.getView(R.id.iv_photo);
                        TextView textView=(TextView) helper.getView(R.id.tv_price);
                        TextView time=(TextView)helper.getView(R.id.tv_duration);
                        TextView title=(TextView)helper.getView(R.id.tv_name);
                        // Shows the placeholder image until Glide has loaded the item's image.
                        Glide.with(getActivity()).asBitmap().load(item.image).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(imageView);
                        textView.setText(String.valueOf(item.price));
                        // The duration is shown in minutes by appending the "分钟" suffix.
                        time.setText(item.duration+"分钟");
                        title.setText(item.name);
                    }
                };
                recyclerView.setAdapter(service);
            }
        };
        // The position indexes data directly, because the adapter is backed by that list.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getActivity(),CareOrderDetailActivity.class);
                intent.putExtra("id",String.valueOf(data.get(position).id));
                startActivity(intent);
            }
        });

        mRecyclerView.setAdapter(adapter);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Load-more advances the page and appends; refresh restarts at page 1, and getdata's
        // page-1 branch then replaces the list.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                getdata();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, the list reloads from page 1, so changes made on other
        // screens appear.
        pageIndex = 1;
        getdata();
    }

    /**
     * Asks for confirmation, then posts the user id and order id to the cancel endpoint. The
     * server's message is always shown, and only code 200 reloads from page 1. A network error
     * does nothing.
     */
    private void cancelOrder(String ordersId) {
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
                        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.SMCANCELORDER)
                                .addParams("userId", JalvorioApplication.getUserId_2())
                                .addParams("orderId", ordersId)
                                .build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (null != response) {
                                    BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                                    // The server's message is shown whether or not the cancel
                                    // succeeded.
                                    Toast.makeText(mContext, baseBean.msg, Toast.LENGTH_SHORT).show();
                                    if (baseBean.code == 200) {
                                        pageIndex = 1;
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
     * Works like cancelOrder but posts to the delete endpoint and sends the order id under the key
     * "id".
     */
    private void delOrder(String ordersId) {
        new AlertDialog.Builder(mContext)
                .setTitle("")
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
                        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.DELETEORDER)
                                .addParams("userId", JalvorioApplication.getUserId_2())
                                .addParams("id", ordersId)
                                .build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (null != response) {
                                    BaseBean baseBean = JSON.parseObject(response.toString(), BaseBean.class);
                                    Toast.makeText(mContext, baseBean.msg, Toast.LENGTH_SHORT).show();
                                    // Only a successful delete reloads page 1, which drops the
                                    // deleted order from the list.
                                    if (baseBean.code == 200) {
                                        pageIndex = 1;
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
}
