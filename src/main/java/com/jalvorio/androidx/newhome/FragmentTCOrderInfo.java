/*
 * Shows a paged list of the user's orders filtered by one status, and offers actions for each
 * order from its row. The status comes in through the constructor, is saved in the fragment
 * arguments and is sent with every list request. getdata posts the current page number. A
 * successful reply either replaces the shared list (page 1) or appends to it, and then the adapter
 * is told to redraw. Pull-to-refresh, onResume and a successful delete or cancel all reset to page
 * 1 first. Each row picks its label and its two button actions from the order's status code, and
 * opens detail, refund, comment or payment screens.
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
import com.jalvorio.androidx.bean.GetBePaidBean;
import com.jalvorio.androidx.bean.OrderCommentReq;
import com.jalvorio.androidx.bean.OrderInfoBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.ActivityDopay;
import com.jalvorio.androidx.mall.OrderCommentActivity;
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
 * initRecyclerView and the success path of getdata use the bound views directly, so both assume
 * onCreateView has already run and bound them.
 */
public class FragmentTCOrderInfo extends BaseFragment {

    /**
     * Shown only when page 1 comes back empty, and hidden again as soon as any page brings rows.
     */
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * A 1-based page number sent as "start". Load-more increments it before the request; refresh,
     * onResume, delete and cancel reset it to 1.
     */
    private int pageIndex=1;
    /**
     * One list shared by getdata, which fills it, and the adapter, which reads it by position. It
     * is cleared only when a page-1 reply succeeds, so a failed refresh leaves the old rows on
     * screen.
     */
    private List<OrderInfoBean.Data> data=new ArrayList<>();
    private Adapter listAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The status filter, sent under both the orderStatus and shopOrderStatus parameters and
     * restored from the arguments in onCreate.
     */
    private String orderStatus;

    /**
     * Android recreates fragments through the no-argument constructor, so in that case orderStatus
     * comes only from the arguments saved by the other constructor.
     */
    public FragmentTCOrderInfo() {
    }

    public FragmentTCOrderInfo(String orderStatus) {
        this.orderStatus=orderStatus;
        // Putting the status in the arguments lets it survive recreation, because a field set in a
        // constructor is lost when the system rebuilds the fragment with the empty constructor.
        Bundle args = new Bundle();
        args.putString("orderStatus", orderStatus);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments to have been set, as the one-argument constructor does, and overwrites
        // the field with the saved value.
        orderStatus = getArguments().getString("orderStatus");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hwxb_fragment, container, false);
        // Binds the BindView fields to views in this layout; until this runs, recyclerView,
        // refreshLayout and tvNoData are null.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public  void initdata() {
        super.initdata();
        // The adapter and refresh listeners are set up before the first request, so the reply has
        // an adapter to notify.
        initRecyclerView();
        getdata();
    }
    private void getdata(){
        // start is a page number, not a row offset, so with limit 20, page 3 asks for rows 41 to
        // 60. The user id goes in as a parameter here, while the order actions below send a token
        // header instead.
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE+CommConfig.MYORDERLIST)
                .addParams("channel","995")
                .addParams("start",String.valueOf(pageIndex))
                .addParams("limit","20")
                .addParams("orderStatus",orderStatus)
                .addParams("shopOrderStatus",orderStatus)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A network failure steps a load-more page back and stops both spinners,
                        // leaving the list unchanged.
                        onLoadFailed();
                        Toast.makeText(mContext, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        if (s != null) {
                            OrderInfoBean bean= JSON.parseObject(s.toString(), OrderInfoBean.class);
                            // Only code 200 changes the list. Any other code, like onError, leaves
                            // it as it was and goes through onLoadFailed.
                            if(bean.code==200){
                                // An empty or missing data array marks the end of paging in the
                                // footer, whether it is page 1 or a later page; this is set before
                                // the finish calls below.
                                if((bean.data==null||bean.data.size()==0)&&refreshLayout!=null)
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                // Page 1 replaces the list. For example, after two load-mores
                                // holding 60 rows, a refresh reply with 20 rows leaves exactly 20.
                                // An empty page 1 clears everything and shows the no-data image.
                                if(pageIndex==1){
                                    data.clear();
                                    if(bean.data==null||bean.data.size()==0){
                                        tvNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Any non-empty page hides the empty image and appends; for
                                // example, page 3 with 20 rows added to 40 existing rows makes 60.
                                if(bean.data!=null&&bean.data.size()>0){
                                    tvNoData.setVisibility(View.GONE);
                                    data.addAll(bean.data);
                                }

                                // Both spinners are stopped because the same callback serves
                                // refresh and load-more.
                                if(refreshLayout!=null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                                // If a reply arrives while no adapter has been set yet, the
                                // adapter is built here instead; initRecyclerView also reinstalls
                                // the refresh listeners.
                                if(listAdapter!=null)
                                    listAdapter.notifyDataSetChanged();
                                else
                                    initRecyclerView();

                            } else {
                                onLoadFailed();
                            }
                        } else {
                            // A null body only shows a toast and leaves both the list and the
                            // spinners as they are.
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Stops both spinners and moves a load-more page back so that it is requested again.
     */
    private void onLoadFailed() {
        // The page never goes below 1. If page 2 fails, pageIndex returns to 1, so the next
        // load-more asks for page 2 again.
        if (pageIndex > 1) {
            pageIndex--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    private void initRecyclerView(){
        recyclerView.setVerticalScrollBarEnabled(false);
        // Tells RecyclerView that its own size does not depend on the adapter contents.
        recyclerView.setHasFixedSize(true);
        // Each call creates a new adapter and sets a new listener, so calling it again replaces
        // both rather than adding to them.
        listAdapter =new Adapter();
        recyclerView.setAdapter(listAdapter);

        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        // The header and footer supply the pull and load-more spinners that getdata and
        // onLoadFailed later stop.
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page number moves forward before the reply arrives. onLoadFailed steps it
                // back if the request fails or returns another code.
                pageIndex++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, and the reply then replaces the whole list.
                pageIndex=1;
                getdata();
            }
        });
    }

    /**
     * Reads the fragment's list. Each bind sets the status label, the button texts and the click
     * listeners from the row's status, then fills the goods fields from the first goods item.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_orderinfo, viewGroup, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder2, int i) {
            // The local name hides the list field, so the list is reached through
            // FragmentTCOrderInfo.this. The listeners below capture this row's item.
            OrderInfoBean.Data data = FragmentTCOrderInfo.this.data.get(i);
            GoodsHolder holder=(GoodsHolder)holder2;
            // Status "0" gets unpaid with cancel and pay; "91" refunding with delete and detail;
            // "2" awaiting use with refund and detail; "3" splits on isCommit; "96", "97" and "99"
            // cancelled; "98" refunded. Any other code sets nothing in this switch.
            switch (data.status) {
                case "0":
                    holder.tk_status.setText("未付款");
                    holder.tk_status.setTextColor(mContext.getResources().getColor(R.color.orderzi));
                    holder.btn_left.setText("取消订单");
                    holder.btn_right.setText("立即付款");
                    holder.btn_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Cancelling asks for confirmation first; on success the list reloads
                            // from page 1.
                            CanlOrder(data.tempId);
                        }
                    });
                    holder.btn_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Paying goes straight to fetching the payment info, with no
                            // confirmation dialog.
                            repay(data.tempId);
                        }
                    });
                    break;
                case "91":
                    holder.tk_status.setText("退款中");
                    holder.tk_status.setTextColor(mContext.getResources().getColor(R.color.orderzi));
                    holder.btn_left.setText("删除订单");
                    holder.btn_right.setText("查看详情");

                    holder.btn_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Deleting also asks for confirmation first and reloads page 1 on
                            // success.
                            delOrder(data.tempId);
                        }
                    });
                    holder.btn_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i=new Intent(mContext, ActivityTCOrderDetail.class);
                            i.putExtra("id",String.valueOf(data.tempId));
                            startActivity(i);
                        }
                    });
                    break;
                case "2":
                    holder.tk_status.setText("待使用");
                    holder.tk_status.setTextColor(mContext.getResources().getColor(R.color.orderzi));
                    holder.btn_left.setText("申请退款");
                    holder.btn_right.setText("立即使用");

                    holder.btn_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The refund request opens ActivityAPPREF, passing the order id as a
                            // string extra under "id".
                            Intent i2=new Intent(mContext, ActivityAPPREF.class);
                            i2.putExtra("id",String.valueOf(data.tempId));
                            startActivity(i2);
                        }
                    });
                    holder.btn_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Although its label differs, this button opens the same detail screen
                            // as the other detail buttons.
                            Intent i2=new Intent(mContext, ActivityTCOrderDetail.class);
                            i2.putExtra("id",String.valueOf(data.tempId));
                            startActivity(i2);
                        }
                    });

                    break;
                case "3":
                    // isCommit equal to "0" gives the awaiting-review state with a review button;
                    // any other value shows the completed state in gray.
                    if(data.isCommit.equals("0")){
                        holder.tk_status.setText("待评价");
                        holder.tk_status.setTextColor(mContext.getResources().getColor(R.color.orderzi));
                        holder.btn_left.setText("删除订单");
                        holder.btn_right.setText("立即评价");
                        holder.btn_left.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                delOrder(data.tempId);
                            }
                        });
                        holder.btn_right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Builds one comment entry per goods item in the order, carrying
                                // its image, name and ordersId. For example, an order with 3 goods
                                // gives 3 entries, all under the order's tempId.
                                OrderCommentReq req = new OrderCommentReq();
                                req.orderId = data.tempId;
                                for(int i = 0; i< data.orderGoodsVOS.size(); i++){
                                    OrderCommentReq.Data commentItem = new OrderCommentReq.Data();
                                    commentItem.img = data.orderGoodsVOS.get(i).goodImage;
                                    commentItem.title = data.orderGoodsVOS.get(i).goodName;
                                    commentItem.orderDetailsId = data.orderGoodsVOS.get(i).ordersId;
                                    req.commentItemList.add(commentItem);
                                }
                                Intent i2=new Intent(mContext, OrderCommentActivity.class);
                                // putExtra accepts req here only because OrderCommentReq is
                                // Serializable or Parcelable.
                                i2.putExtra("data", req);
                                mContext.startActivity(i2);
                            }
                        });

                    }else{
                        holder.tk_status.setText("已完成");
                        holder.tk_status.setTextColor(mContext.getResources().getColor(R.color.gray));
                        holder.btn_left.setText("删除订单");
                        holder.btn_right.setText("查看详情");

                        holder.btn_left.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                delOrder(data.tempId);
                            }
                        });
                        holder.btn_right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent i=new Intent(mContext, ActivityTCOrderDetail.class);
                                i.putExtra("id",String.valueOf(data.tempId));
                                startActivity(i);
                            }
                        });
                    }
                    break;
                // These three status codes share the cancelled label and the gray color.
                case "96":
                case "99":
                case "97":
                    holder.tk_status.setText("已取消");
                    holder.tk_status.setTextColor(mContext.getResources().getColor(R.color.gray));
                    holder.btn_left.setText("删除订单");
                    holder.btn_right.setText("查看详情");
                    holder.btn_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            delOrder(data.tempId);
                        }
                    });
                    holder.btn_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i=new Intent(mContext, ActivityTCOrderDetail.class);
                            i.putExtra("id",String.valueOf(data.tempId));
                            startActivity(i);
                        }
                    });
                    break;
                case "98":
                        holder.tk_status.setText("已退款");
                        holder.tk_status.setTextColor(mContext.getResources().getColor(R.color.gray));
                        holder.btn_left.setText("删除订单");
                        holder.btn_right.setText("查看详情");
                        holder.btn_left.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                delOrder(data.tempId);
                            }
                        });
                        holder.btn_right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent i=new Intent(mContext, ActivityTCOrderDetail.class);
                                i.putExtra("id",String.valueOf(data.tempId));
                                startActivity(i);
                            }
                        });
                    break;
            }

            // Only the first goods item appears in the row. An order with no goods skips this
            // block, the order time included.
            if(data.orderGoodsVOS.size()>0) {
                Glide.with(mContext).asBitmap().load(data.orderGoodsVOS.get(0).goodImage).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(holder.img);
                holder.title.setText(data.orderGoodsVOS.get(0).goodName);
                holder.je.setText(data.orderGoodsVOS.get(0).goodSkuPrice);;
                holder.sm.setText(data.orderGoodsVOS.get(0).goodSkuName);
                // The count gets an x prefix, so a goodCount of 2 shows as x2.
                holder.num.setText("x"+data.orderGoodsVOS.get(0).goodCount);
                holder.time.setText("订单时间"+data.createTime);
            }

            // Tapping anywhere else on the row opens the detail screen for the order.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i=new Intent(mContext, ActivityTCOrderDetail.class);
                    i.putExtra("id",String.valueOf(data.tempId));
                    startActivity(i);
                }
            });


        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes every row its own view type, so RecyclerView never
            // reuses a holder for a different position.
            return position;
        }

        @Override
        public int getItemCount() {
            // data is set at declaration and only ever cleared or added to, so in practice this
            // returns the list size.
            return data != null ? data.size() : 0;
        }

        /**
         * Looks up every row view once when the row is inflated, so binding only sets values.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {

            public TextView title,je,sm,num,time,tk_status,pintuan;
            public Button btn_right,btn_left;
            public RoundedImageView img;
            public LinearLayout line0;
            public GoodsHolder(View view) {
                super(view);
                tk_status = view.findViewById(R.id.tk_status);
                title = view.findViewById(R.id.title);
                je = view.findViewById(R.id.je);
                sm = view.findViewById(R.id.sm);
                num = view.findViewById(R.id.num);
                btn_right = view.findViewById(R.id.btn_right);
                btn_left = view.findViewById(R.id.btn_left);
                img = view.findViewById(R.id.img);
                time = view.findViewById(R.id.time);
                line0=view.findViewById(R.id.line0);
                pintuan=view.findViewById(R.id.pintuan);
            }
        }
    }

    /**
     * Shows a confirmation dialog, and only the positive button sends the delete, posting the
     * order id with the token header to URL_BASE1. On code 200 the list restarts at page 1; any
     * other code shows the server message.
     */
    private void delOrder(String tempId){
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
                        OkHttpUtils
                                .post()
                                .url(CommConfig.URL_BASE1+CommConfig.ORDINARYDEL)
                                .addParams("id",tempId)
                                .addHeader("token", JalvorioApplication.getUserToken())
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int i) {


                                    }

                                    @Override
                                    public void onResponse(String s, int i) {
                                        if (s != null) {
                                            // Only code and message are read from the reply; the
                                            // list itself is refreshed by the follow-up getdata
                                            // call.
                                            BaseBean bean= JSON.parseObject(s.toString(), BaseBean.class);
                                            if(bean.code==200){
                                                pageIndex=1;
                                                getdata();
                                            }else
                                            {
                                                Toast.makeText(mContext, bean.message, Toast.LENGTH_SHORT).show();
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
     * Same flow as delOrder but against the cancel endpoint: confirm, post the id with the token,
     * reload page 1 on 200, otherwise show the server message.
     */
    private void CanlOrder(String ordersId){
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
                        OkHttpUtils
                                .post()
                                .url(CommConfig.URL_BASE1+CommConfig.ORDINARYCANCEL)
                                .addParams("id",ordersId)
                                .addHeader("token",JalvorioApplication.getUserToken())
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int i) {


                                    }

                                    @Override
                                    public void onResponse(String s, int i) {
                                        if (s != null) {
                                            BaseBean bean= JSON.parseObject(s.toString(), BaseBean.class);
                                            if(bean.code==200){
                                                pageIndex=1;
                                                getdata();
                                            }else
                                            {
                                                Toast.makeText(mContext, bean.message, Toast.LENGTH_SHORT).show();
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
     * Fetches the amount and time for an unpaid order, then opens ActivityDopay with tempId,
     * totalPrice, time as a string and name "998". A code other than 200 shows the server message.
     */
    private void repay(String tempId){
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE+CommConfig.GETBEPAIDINFO)
                .addParams("ordersId", tempId)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {


                    }

                    @Override
                    public void onResponse(String s, int i) {
                        if (s != null) {
                            GetBePaidBean bean= JSON.parseObject(s.toString(), GetBePaidBean.class);
                            if(bean.code==200){
                                Intent i1=new Intent(mContext, ActivityDopay.class);
                                i1.putExtra("tempId", tempId);
                                i1.putExtra("pay", bean.data.totalPrice);
                                // Appending the empty string turns time into a String whatever its
                                // declared type is, so the extra is always read back as a string.
                                i1.putExtra("time", bean.data.time+"");
                                i1.putExtra("name","998");
                                mContext.startActivity(i1);
                            }else
                            {
                                Toast.makeText(mContext, bean.message, Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    @Override
    public View initview() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1, so coming back from the detail, payment, refund or comment
        // screens started here shows fresh statuses.
        pageIndex=1;
        getdata();
    }
}
