/*
 * Shows a list of orders in a RecyclerView and runs the actions behind each row's two buttons. The
 * name string given to the constructor sets the mode for the whole adapter. "999" binds mall
 * fields (goodImage, status, tempId); any other value binds fund-order fields (avatar, tkStatus,
 * tradeId), and the same value also picks the delete endpoint and the recharge screen. addData
 * replaces the rows, and onBindViewHolder maps each row's status string to a label, a colour,
 * button texts and click handlers. Handlers either start another activity or confirm in an
 * AlertDialog and then post with OkHttpUtils; on code 200 the owning FragmentOrderInfo reloads
 * page 1 through getdata(1), otherwise the server message is toasted.
 */
package com.jalvorio.androidx.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.MainActivity;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.alipay.PayResult;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.GetBePaidBean;
import com.jalvorio.androidx.bean.HotMainBean;
import com.jalvorio.androidx.bean.MallShopCartBean;
import com.jalvorio.androidx.bean.OrderCommentReq;
import com.jalvorio.androidx.bean.OrderInfoBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.home.MemberdiscountActivity;
import com.jalvorio.androidx.home.TuanYouActivity;
import com.jalvorio.androidx.mall.ActivityDopay;
import com.jalvorio.androidx.mall.OrderCommentActivity;
import com.jalvorio.androidx.user.ActivityBusiness;
import com.jalvorio.androidx.user.FragmentOrderInfo;
import com.jalvorio.androidx.user.NewOrderDetailActivity;
import com.jalvorio.androidx.user.OrderDetailActivity;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Holders are typed as the base RecyclerView.ViewHolder, so onBindViewHolder casts each one back
 * to GoodsHolder. The cast holds because onCreateViewHolder only ever builds GoodsHolder.
 */
public class OredrinfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Owned by the adapter. It is created empty in the constructor and only refilled through
     * addData, which copies the caller's elements in. The caller's list object is never kept here.
     */
    private List<OrderInfoBean.Data> dataList;
    /**
     * This one context inflates rows, runs Glide loads, reads colours, builds dialogs, shows
     * toasts and starts every activity. None of the intents add FLAG_ACTIVITY_NEW_TASK and the
     * dialogs need a window, so an Activity context is expected.
     */
    private Context mContext;
    /**
     * Mode key, compared with equals during binding and inside click handlers, so a null value
     * throws on the first bind. "999" selects mall rows. "9" and "11" select delOrder3 and a
     * return to MainActivity. "98" selects TuanYouActivity for recharging. Any other value selects
     * delOrder2 and MemberdiscountActivity. The same value is passed on as the "name" extra to the
     * detail screens.
     */
    private String name;
    /**
     * Receives getdata(1) after each successful cancel, delete or receipt confirmation. The list
     * is reloaded from page 1 rather than changed locally.
     */
    private FragmentOrderInfo fragmentOrderInfo;
    /**
     * The what value that mHandler reacts to. Messages with any other what fall to the default
     * branch and are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The list starts empty, so getItemCount returns 0 until addData is called.
     */
    public OredrinfoAdapter(String name, Context mContext, FragmentOrderInfo fragmentOrderInfo) {
        this.dataList = new ArrayList<>();
        this.mContext = mContext;
        this.name = name;
        this.fragmentOrderInfo = fragmentOrderInfo;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates item_orderinfo with attachToRoot false, because RecyclerView attaches the row
        // itself. The view type i is ignored, so every type gets the same layout.
        return new GoodsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_orderinfo,viewGroup,false));
    }

    /**
     * Replaces rather than appends: old rows are cleared before the new ones are copied, and
     * notifyDataSetChanged rebinds all visible rows. An empty list empties the view; a null
     * argument makes addAll throw after the old rows are already cleared.
     */
    public void addData(List<OrderInfoBean.Data> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        this.notifyDataSetChanged();
    }

    /**
     * Both branches read dataList.get(i), and every handler captures that row as a final local, so
     * a click acts on the row as it was at bind time. Each case sets text, colour and listeners
     * again, so a holder bound before to another row does not keep that row's handlers for the
     * listed statuses.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        GoodsHolder goodsHolder = (GoodsHolder)viewHolder;
        if (name.equals("999")){  //商城新订单状态
            final OrderInfoBean.Data data = dataList.get(i);
            // Glide decodes goodImage as a bitmap and shows load_pic_square until it arrives.
            // Glide.with(mContext) ties the request to that context's lifecycle.
            Glide.with(mContext).asBitmap().load(data.goodImage).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(goodsHolder.img);
            // A switch on a String throws NullPointerException when status is null. A status
            // outside the listed cases changes no label, colour or listener here; only the fields
            // after the switch are set.
            switch (data.status) {
                // Unpaid order. The left button cancels through CanlOrder after a confirmation.
                // The right button does not pay directly: repay first asks the server for the
                // amount due.
                case "0":
                    goodsHolder.tk_status.setText("未付款");
                    goodsHolder.tk_status.setTextColor(mContext.getResources().getColor(R.color.orderzi));
                    goodsHolder.btn_left.setText("取消订单");
                    goodsHolder.btn_right.setText("立即付款");
                    goodsHolder.btn_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CanlOrder(data.tempId);
                        }
                    });
                    goodsHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            repay(data.tempId);
                        }
                    });
                    break;
                // Cancelling is still offered. The right button opens NewOrderDetailActivity with
                // the row's tempId and the adapter's name.
                case "1":
                    goodsHolder.tk_status.setText("待发货");
                    goodsHolder.tk_status.setTextColor(mContext.getResources().getColor(R.color.orderzi));
                    goodsHolder.btn_left.setText("取消订单");
                    goodsHolder.btn_right.setText("查看订单");
                    goodsHolder.btn_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CanlOrder(data.tempId);
                        }
                    });
                    goodsHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, NewOrderDetailActivity.class);
                            intent.putExtra("id", data.tempId);
                            intent.putExtra("name", name);
                            mContext.startActivity(intent);
                        }
                    });
                    break;
                // The left button, labelled for tracking, opens the same detail screen. The right
                // button confirms receipt through qrOrder, which refreshes the list on success.
                case "2":
                    goodsHolder.tk_status.setText("待收货");
                    goodsHolder.tk_status.setTextColor(mContext.getResources().getColor(R.color.orderzi));
                    goodsHolder.btn_left.setText("查看物流");
                    goodsHolder.btn_right.setText("确定收货");
                    goodsHolder.btn_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, NewOrderDetailActivity.class);
                            intent.putExtra("id", data.tempId);
                            intent.putExtra("name", name);
                            mContext.startActivity(intent);
                        }
                    });
                    goodsHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            qrOrder( data.tempId);
                        }
                    });
                    break;
                // Completed order, shown in grey. It can be deleted through delOrder or reviewed.
                case "3":
                    goodsHolder.tk_status.setText("已完成");
                    goodsHolder.tk_status.setTextColor(mContext.getResources().getColor(R.color.gray));
                    goodsHolder.btn_left.setText("删除订单");
                    goodsHolder.btn_right.setText("去评价");
                    goodsHolder.btn_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delOrder(data.tempId);
                        }
                    });
                    goodsHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Builds a one-item OrderCommentReq because a mall row holds a single
                            // good. The row's tempId fills both the request's orderId and the
                            // item's orderDetailsId. putExtra with this object compiles only if
                            // OrderCommentReq is Serializable or Parcelable.
                            OrderCommentReq req = new OrderCommentReq();
                            OrderCommentReq.Data data1 = new OrderCommentReq.Data();
                            data1.img = data.goodImage;
                            data1.title = data.goodName;
                            data1.orderDetailsId = data.tempId;
                            req.commentItemList.add(data1);
                            req.orderId = data.tempId;
                            Intent intent = new Intent(mContext, OrderCommentActivity.class);
                            intent.putExtra("data", req);
                            mContext.startActivity(intent);
                        }
                    });

                    break;
                // Three statuses share the cancelled look. The right button adds the same good and
                // SKU to the cart again through shopcardAdd rather than opening a checkout.
                case "96":
                case "97":
                case "99":
                    goodsHolder.tk_status.setText("已取消");
                    goodsHolder.tk_status.setTextColor(mContext.getResources().getColor(R.color.gray));
                    goodsHolder.btn_left.setText("删除订单");
                    goodsHolder.btn_right.setText("再次购买");
                    goodsHolder.btn_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delOrder(data.tempId);
                        }
                    });
                    goodsHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shopcardAdd(data.goodId, data.goodSkuId);
                        }
                    });
                    break;
                // Same actions as the cancelled group; only the status text differs.
                case "98":
                    goodsHolder.tk_status.setText("已退款");
                    goodsHolder.tk_status.setTextColor(mContext.getResources().getColor(R.color.gray));
                    goodsHolder.btn_left.setText("删除订单");
                    goodsHolder.btn_right.setText("再次购买");
                    goodsHolder.btn_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delOrder(data.tempId);
                        }
                    });
                    goodsHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shopcardAdd(data.goodId, data.goodSkuId);
                        }
                    });
                    break;
            }
            // These fields are set after the switch for every status, matched or not. For example,
            // a goodCount of 2 shows as "x2".
            goodsHolder.je.setText(data.goodSkuPrice);
            goodsHolder.sm.setText(data.goodSkuName);
            goodsHolder.num.setText("x" +data.goodCount);
            goodsHolder.title.setText(data.goodName);
            goodsHolder.time.setText("订单时间" + data.createTime);
            // Tapping the row body opens the mall detail screen whatever the status, with the same
            // extras as the "view order" buttons.
            goodsHolder.line0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, NewOrderDetailActivity.class);
                    intent.putExtra("id", data.tempId);
                    intent.putExtra("name", name);
                    mContext.startActivity(intent);
                }
            });

        } else {  //各种资金订单
            // Fund rows use tradeId rather than tempId for every action, and avatar rather than
            // goodImage for the picture.
            final OrderInfoBean.Data data = dataList.get(i);
            Glide.with(mContext).asBitmap().load(data.avatar).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(goodsHolder.img);
            // The status text comes from the server as tkStatusStr. The cases below only set its
            // colour, and the empty-status branch blanks it.
            goodsHolder.tk_status.setText(data.tkStatusStr);
            // tkStatus must be non-null. An empty string takes the else branch. A value not listed
            // below only gets the server-supplied status text, with no colour or labels set here
            // and no button listeners.
            if (!data.tkStatus.isEmpty()) {
                // These resets come first because the empty-status branch hides btn_left and adds
                // no left listener. Without them, a holder rebound from such a row would keep a
                // hidden left button, and stale handlers would survive for unlisted statuses.
                goodsHolder.btn_left.setVisibility(View.VISIBLE);
                goodsHolder.btn_left.setOnClickListener(null);
                goodsHolder.btn_right.setOnClickListener(null);
                switch (data.tkStatus) {
                    // Both buttons open OrderDetailActivity with the same id and name extras; only
                    // their labels differ.
                    case "12":
                        goodsHolder.tk_status.setTextColor(mContext.getResources().getColor(R.color.orderzi));
                        goodsHolder.btn_left.setText("申请售后");
                        goodsHolder.btn_right.setText("查看订单");
                        goodsHolder.btn_left.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                                intent.putExtra("id", data.tradeId);
                                intent.putExtra("name", name);
                                mContext.startActivity(intent);
                            }
                        });
                        goodsHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                                intent.putExtra("id", data.tradeId);
                                intent.putExtra("name", name);
                                mContext.startActivity(intent);
                            }
                        });
                        break;
                    // Delete is routed by name: "9" or "11" goes to delOrder3, which posts
                    // trade_id with show "0"; every other name goes to delOrder2, which posts to
                    // the cancel endpoint. Recharge is routed by name to one of three screens.
                    case "3":
                        goodsHolder.tk_status.setTextColor(mContext.getResources().getColor(R.color.orderzi));
                        goodsHolder.btn_left.setText("删除订单");
                        goodsHolder.btn_right.setText("再次充值");
                        goodsHolder.btn_left.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (name.equals("9") || name.equals("11")) {
                                    delOrder3(  data.tradeId);
                                } else {
                                    delOrder2(data.tradeId);
                                }
                            }
                        });
                        goodsHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (name.equals("9") || name.equals("11")) {
                                    // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an
                                    // existing MainActivity in the task. The user returns to it
                                    // instead of a new copy being stacked over this screen.
                                    Intent intent1 = new Intent(mContext, MainActivity.class);
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    mContext.startActivity(intent1);
                                } else if (name.equals("98")){
                                    mContext.startActivity(new Intent(mContext,TuanYouActivity.class));
                                } else {
                                    mContext.startActivity(new Intent(mContext, MemberdiscountActivity.class));
                                }
                            }
                        });
                        break;
                    // Same delete and recharge routing as status "3", but the label is grey and
                    // the right text reads as buying again.
                    case "13":
                        goodsHolder.tk_status.setTextColor(mContext.getResources().getColor(R.color.gray));
                        goodsHolder.btn_left.setText("删除订单");
                        goodsHolder.btn_right.setText("再次购买");
                        goodsHolder.btn_left.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (name.equals("9") || name.equals("11")) {
                                    delOrder3(data.tradeId);
                                } else {
                                    delOrder2(data.tradeId);
                                }
                            }
                        });
                        goodsHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (name.equals("9") || name.equals("11")) {
                                    Intent intent1 = new Intent(mContext, MainActivity.class);
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    mContext.startActivity(intent1);
                                } else if (name.equals("98")){
                                    mContext.startActivity(new Intent(mContext,TuanYouActivity.class));
                                } else {
                                    mContext.startActivity(new Intent(mContext, MemberdiscountActivity.class));
                                }
                            }
                        });
                        break;
                    // Both buttons delete, so either tap opens the same confirmation dialog and,
                    // on confirm, the same request.
                    case "8":
                    case "7":
                        goodsHolder.tk_status.setTextColor(mContext.getResources().getColor(R.color.gray));
                        goodsHolder.btn_left.setText("删除订单");
                        goodsHolder.btn_right.setText("删除订单");
                        goodsHolder.btn_left.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (name.equals("9") || name.equals("11")) {
                                    delOrder3(data.tradeId);
                                } else {
                                    delOrder2(data.tradeId);
                                }
                            }
                        });
                        goodsHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (name.equals("9") || name.equals("11")) {
                                    delOrder3(data.tradeId);
                                } else {
                                    delOrder2(data.tradeId);
                                }
                            }
                        });
                        break;
                    // The left button opens ActivityBusiness with no extras. The right button uses
                    // the same name-based recharge routing as the cases above.
                    case "6":
                        goodsHolder.tk_status.setTextColor(mContext.getResources().getColor(R.color.gray));
                        goodsHolder.btn_left.setText("联系客服");
                        goodsHolder.btn_right.setText("再次充值");
                        goodsHolder.btn_left.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mContext.startActivity(new Intent(mContext, ActivityBusiness.class));
                            }
                        });
                        goodsHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (name.equals("9") || name.equals("11")) {
                                    Intent intent1 = new Intent(mContext, MainActivity.class);
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    mContext.startActivity(intent1);
                                }else if (name.equals("98")){
                                    mContext.startActivity(new Intent(mContext,TuanYouActivity.class));
                                }  else {
                                    mContext.startActivity(new Intent(mContext, MemberdiscountActivity.class));
                                }
                            }
                        });
                        break;
                }
            } else {
                // An empty status clears the label and leaves one visible button, btn_right, which
                // deletes through the name-based route. btn_left gets no listener here; GONE hides
                // it and also removes the space it takes in the layout.
                goodsHolder.tk_status.setText("");
                goodsHolder.tk_status.setTextColor(mContext.getResources().getColor(R.color.gray));
                goodsHolder.btn_left.setText("删除订单");
                goodsHolder.btn_right.setText("删除订单");
                goodsHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (name.equals("9") || name.equals("11")) {
                            delOrder3( data.tradeId);
                        } else {
                            delOrder2(data.tradeId);
                        }
                    }
                });
                goodsHolder.btn_left.setVisibility(View.GONE);
            }
            // Concatenating with "" turns non-String fields into text. A null field prints as the
            // word null rather than throwing.
            goodsHolder.je.setText(data.payPrice+"");
            goodsHolder.sm.setText(data.channel+"");
            goodsHolder.title.setText(data.title+"");
            goodsHolder.time.setText("订单时间" +data.tkCreateTime);
            // equals on isAutoRecharge throws if it is null. Only "1" shows the badge; any other
            // value hides it, which also clears a badge left from an earlier bind of this holder.
            if (data.isAutoRecharge.equals("1")){
                goodsHolder.pintuan.setVisibility(View.VISIBLE);
                goodsHolder.pintuan.setText("自动缴费");
            }else {
                goodsHolder.pintuan.setVisibility(View.GONE);
            }
            goodsHolder.line0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For "9", "11" and "98" the whole row object is also sent as the "data"
                    // extra, which needs OrderInfoBean.Data to be Serializable or Parcelable.
                    // Other modes send only id and name.
                    if (name.equals("9") || name.equals("11") || name.equals("98")) {
                        Intent intent = new Intent(mContext, OrderDetailActivity.class);
                        intent.putExtra("id", data.tradeId);
                        intent.putExtra("name", name);
                        intent.putExtra("data",data);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, OrderDetailActivity.class);
                        intent.putExtra("id", data.tradeId);
                        intent.putExtra("name", name);
                        mContext.startActivity(intent);
                    }
                }
            });
        }

    }


    /**
     * Mall delete. Only the positive button sends the request, to URL_BASE1 + STRICTDEL with the
     * tempId and the user token header; the negative button just dismisses. onError has no body,
     * so feedback comes only when a response is received.
     */
    private  void delOrder(String tempId){
        new AlertDialog.Builder(mContext)
                .setTitle("")
                .setMessage("是否确定删除订单？")
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定",

                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        OkHttpUtils.post()
                                .url(CommConfig.URL_BASE1 + CommConfig.STRICTDEL)
                                .addParams("id", tempId)
                                .addHeader("token", JalvorioApplication.getUserToken())
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {

                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        // A non-null body is parsed as BaseBean. Code 200 reloads
                                        // page 1 through the fragment; any other code toasts the
                                        // message the server sent.
                                        if (response != null) {
                                            BaseBean aitaoRecord = JSON.parseObject(response.toString(), BaseBean.class);
                                            if (aitaoRecord.code == 200) {
                                                //刷新列表
                                                fragmentOrderInfo.getdata(1);
                                            } else {
                                                Toast.makeText(mContext, aitaoRecord.message, Toast.LENGTH_SHORT).show();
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
     * Adds one unit (num "1") of the given good and SKU to the cart at URL_MALL_BASE +
     * MALL_SHOPCART_ADD, with no dialog. The server's msg is toasted whatever the outcome, and the
     * order list is not reloaded.
     */
    private void shopcardAdd(String goodId, String goodSkuId){
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_SHOPCART_ADD;
        Map<String, String> params = new HashMap<String, String>();
        params.put("goodId", goodId);
        params.put("goodSkuId", goodSkuId);
        params.put("num", "1");
        OkHttpUtils.post().url(url).addHeader("token", JalvorioApplication.getUserToken()).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed cart request is only logged under LOG_FLAG; the user sees no toast.
                Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
            }
            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    MallShopCartBean mallShopCartBean = JSON.parseObject(response, MallShopCartBean.class);
                    Toast.makeText(mContext, mallShopCartBean.msg, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Delete route for names "9" and "11". After confirmation it posts trade_id with show "0" to
     * URL_BASE + UPDATESPECIALID. Result handling matches delOrder: code 200 refreshes, anything
     * else toasts the message.
     */
    private  void delOrder3(String trade_id){
        new AlertDialog.Builder(mContext)
                .setTitle("")
                .setMessage("是否确定取消/删除该订单？")
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定",

                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        OkHttpUtils.post()
                                .url(CommConfig.URL_BASE + CommConfig.UPDATESPECIALID)
                                .addParams("trade_id", trade_id)
                                .addParams("show", "0")
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {

                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        if (response != null) {
                                            BaseBean aitaoRecord = JSON.parseObject(response.toString(), BaseBean.class);
                                            if (aitaoRecord.code == 200) {
                                                //刷新列表
                                                fragmentOrderInfo.getdata(1);
                                            } else {
                                                Toast.makeText(mContext, aitaoRecord.message, Toast.LENGTH_SHORT).show();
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
     * Delete route for every fund name other than "9" and "11". After the same confirmation it
     * posts the id as "noid" to URL_BASE + CANCEL, and it handles the reply like delOrder.
     */
    private  void delOrder2(String trade_id){
        new AlertDialog.Builder(mContext)
                .setTitle("")
                .setMessage("是否确定取消/删除该订单？")
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定",

                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        OkHttpUtils.post()
                                .url(CommConfig.URL_BASE + CommConfig.CANCEL)
                                .addParams("noid", trade_id)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {

                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        if (response != null) {
                                            BaseBean aitaoRecord = JSON.parseObject(response.toString(), BaseBean.class);
                                            if (aitaoRecord.code == 200) {
                                                //刷新列表
                                                fragmentOrderInfo.getdata(1);
                                            } else {
                                                Toast.makeText(mContext, aitaoRecord.message, Toast.LENGTH_SHORT).show();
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
     * Confirms receipt at URL_BASE1 + STRICTCOMPLETE with the id and token header. The reply is
     * parsed as HotMainBean, and only its code and message fields are read.
     */
    private  void  qrOrder(String ordersId){
        new AlertDialog.Builder(mContext)
                .setTitle("")
                .setMessage("是否确定收货？")
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定",

                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        OkHttpUtils.post()
                                .url(CommConfig.URL_BASE1 + CommConfig.STRICTCOMPLETE)
                                .addParams("id", ordersId)
                                .addHeader("token", JalvorioApplication.getUserToken())
                            .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {

                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        if (response != null) {
                                            // A body that is not valid JSON for HotMainBean makes
                                            // parseObject throw inside the callback; a null body
                                            // goes to the toast below.
                                            HotMainBean aitaoRecord = JSON.parseObject(response.toString(), HotMainBean.class);
                                            if (aitaoRecord.code == 200) {
                                                //刷新列表
                                                fragmentOrderInfo.getdata(1);
                                            } else {
                                                Toast.makeText(mContext, aitaoRecord.message, Toast.LENGTH_SHORT).show();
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
     * Shows no dialog. It first asks GETBEPAIDINFO for the amount due and opens ActivityDopay only
     * on code 200. The extras are the tempId, the server's totalPrice, time turned into text with
     * "", and name fixed to "999", so the pay screen uses server figures rather than the price
     * shown in the row.
     */
    private void  repay(String tempId){
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.GETBEPAIDINFO)
                .addParams("ordersId", tempId)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            GetBePaidBean getBePaidBean = JSON.parseObject(response.toString(), GetBePaidBean.class);
                            if (getBePaidBean.code == 200) {
                                Intent  intent = new Intent(mContext, ActivityDopay.class);
                                intent.putExtra("tempId",tempId);
                                intent.putExtra("pay",getBePaidBean.data.totalPrice);
                                intent.putExtra("time",getBePaidBean.data.time+"");
                                intent.putExtra("name","999");
                                mContext.startActivity(intent);
                            } else {
                                Toast.makeText(mContext, getBePaidBean.message, Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
        });
    }

    /**
     * Cancel for mall rows in status "0" or "1". After confirmation it posts the id to URL_BASE1 +
     * STRICTCANCEL with the token header, and refreshes page 1 on code 200.
     */
    private  void CanlOrder(String ordersId){
        new AlertDialog.Builder(mContext)
                .setTitle("")
                .setMessage("是否确定取消该订单？")
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        OkHttpUtils.post()
                                .url(CommConfig.URL_BASE1 + CommConfig.STRICTCANCEL)
                                .addParams("id", ordersId)
                                .addHeader("token", JalvorioApplication.getUserToken())
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {

                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        if (response != null) {
                                            BaseBean aitaoRecord = JSON.parseObject(response.toString(), BaseBean.class);
                                            if (aitaoRecord.code == 200) {
                                                //刷新列表
                                                fragmentOrderInfo.getdata(1);
                                            } else {
                                                Toast.makeText(mContext, aitaoRecord.message, Toast.LENGTH_SHORT).show();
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
    public int getItemCount() {
        // dataList is assigned in the constructor and never reassigned, so the count is its size;
        // an empty list gives 0.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView only reuses a
        // holder for the same position. For example, 20 rows give 20 types. onCreateViewHolder
        // ignores the type, so the layout is the same for all of them.
        return position;
    }

    /**
     * Every view is looked up once, when the holder is created, so binding does no findViewById
     * calls. Each id must exist in item_orderinfo; a missing id leaves its field null and the
     * first bind that uses it throws.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        /**
         * je shows the price, sm the SKU name or the channel, and num the count. Only the mall
         * branch sets num, and only the fund branch shows or hides pintuan.
         */
        public TextView tk_status, title, je, sm, num,time, pintuan;
        public Button btn_right,btn_left;
        public RoundedImageView img;
        /**
         * Row body that carries the open-details click in both modes.
         */
        public LinearLayout line0;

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
        }
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * adapter. Messages posted to it run on that thread, where the Toast calls need a looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                       Toast.makeText(mContext,"支付成功!",Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(mContext,"支付失败，请检查!",Toast.LENGTH_SHORT).show();

                    }
                    break;
                }

                default:
                    break;
            }
        }
    };
}
