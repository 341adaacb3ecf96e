/*
 * Shows one movie ticket order, loaded by its id, and lets the user act on it according to its
 * status. onCreate reads the id extra and calls getdata. Its response fills the cinema, film and
 * price views, sets the status banner and the bottom-left action from orderStatus, and builds the
 * ticket QR list. The parsed order is kept in the bean field, and every click handler that reads
 * it first checks it for null. An unpaid order runs a CountDownTimer that reloads the order when
 * it ends, and each response cancels the running timer before drawing. Cancelling reloads the
 * order in place, while deleting closes the screen.
 */
package com.jalvorio.androidx.newhome;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.CustomerLinkBean;
import com.jalvorio.androidx.bean.MoiveOrderInfo;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.home.WebActivity;
import com.jalvorio.androidx.util.CodeUtils;
import com.jalvorio.androidx.util.LocationUtils;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ActivityMovieOrderDetail extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.relat_status)
    RelativeLayout relatStatus;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.statusmsg)
    TextView statusmsg;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.line_qrcodebg)
    LinearLayout lineQrcodebg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.line_qrcode)
    LinearLayout lineQrcode;
    @BindView(R.id.movieimg)
    RoundedImageView movieimg;
    @BindView(R.id.moviename)
    TextView moviename;
    @BindView(R.id.movietype)
    TextView movietype;
    @BindView(R.id.movietime)
    TextView movietime;
    @BindView(R.id.moviemsg)
    TextView moviemsg;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.line_dh)
    LinearLayout lineDh;
    @BindView(R.id.line_lx)
    LinearLayout lineLx;
    /**
     * Order id from the launching Intent's "id" extra; it is the query parameter for loading,
     * cancelling and deleting the order.
     */
    private String id;
    @BindView(R.id.orderid)
    TextView orderid;
    @BindView(R.id.fz)
    TextView fz;
    @BindView(R.id.ordertime)
    TextView ordertime;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.allprice)
    TextView allprice;
    @BindView(R.id.ml)
    TextView ml;
    @BindView(R.id.cjdyq)
    TextView cjdyq;
    @BindView(R.id.sfk)
    TextView sfk;
    @BindView(R.id.text_left)
    TextView textLeft;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.line_left)
    LinearLayout lineLeft;
    @BindView(R.id.line_right)
    LinearLayout lineRight;
    /**
     * Last response whose data was non-null, kept even when its code is not 200; null until such a
     * response arrives, which is why handlers that read it check for null first.
     */
    private MoiveOrderInfo bean;
    /**
     * Set only by the copy branch of onClick and used just there.
     */
    ClipboardManager cm;
    ClipData mClipData;
    /**
     * Payment countdown for status 1, replaced on each load; it is cancelled at the start of every
     * response and in onDestroy.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_order_detail);

        // Binding must come before getdata, because the response callback writes into the bound
        // views.
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        getdata();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onFinish from starting another load after the screen has gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


    /**
     * Loads the order by id with the user token in a header and redraws the screen from the
     * response. It is called on create, when the payment countdown ends, and after a successful
     * cancel. The empty onError drops network failures, so the screen keeps what it showed.
     */
    private void getdata() {
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.DYMYORDERINFO).addParams("id", id).addHeader("token", JalvorioApplication.getUserToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(String s, int i) {
                // The old timer is stopped first, so a reload never leaves two countdowns writing
                // to statusmsg.
                if (countDownTimer!=null){
                    countDownTimer.cancel();
                }
                if (s != null) {
                    MoiveOrderInfo info = JSON.parseObject(s.toString(), MoiveOrderInfo.class);
                    // A response without data returns here, leaving bean and every view from the
                    // previous load unchanged.
                    if (info.data == null) {
                        return;
                    }
                    // bean is stored and the details below are drawn whatever the code is; only
                    // the status block and the ticket list require code 200.
                    bean = info;
                    name.setText(bean.data.cinemaInfo.cinema_name);
                    address.setText(bean.data.cinemaInfo.cinema_addr);
                    moviename.setText(bean.data.filmName);
                    movietype.setText(bean.data.showVersionType);
                    movietime.setText(bean.data.showTime + bean.data.hallName);
                    moviemsg.setText(bean.data.beginAndEndTime + "    " + bean.data.seatInfo);
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.mipmap.load_pic_square);
                    Glide.with(mcontext)
                            .asBitmap()
                            .load(bean.data.filmImg)
                            .apply(requestOptions)
                            .into(movieimg);
                    orderid.setText(bean.data.orderNumber);
                    ordertime.setText(bean.data.createdAt);
                    phone.setText(bean.data.mobile);
                    // The original price and the two deductions get currency prefixes, while
                    // payPrice is shown exactly as received.
                    allprice.setText("¥" + bean.data.maoyanPrice);
                    ml.setText("-¥" + bean.data.riceDed);
                    cjdyq.setText("-¥" + bean.data.cdkDed);
                    sfk.setText(bean.data.payPrice);
                    if (bean.code == 200) {
                        // Each case sets only the views it names, so any view a case leaves alone
                        // keeps its state from the layout or an earlier load, and an unlisted
                        // status changes nothing here. The bottom-left label written here is what
                        // onClick later reads to choose between cancel and delete.
                        switch (bean.data.orderStatus) {
                            case 0:
                                status.setText("待确定");
                                statusmsg.setText("请尽快确认订单");
                                btn.setVisibility(View.GONE);
                                textLeft.setText("取消订单");
                                imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.qxdd));
                                break;
                            case 1:
                                status.setText("待付款");
                                btn.setVisibility(View.VISIBLE);
                                // With an empty sytime no timer starts, and statusmsg keeps its
                                // earlier text.
                                if (!bean.data.sytime.isEmpty()){
                                    // The code treats sytime as whole seconds and multiplies by
                                    // 1000 because CountDownTimer takes milliseconds; for example
                                    // "125" becomes 125000 ms, ticking once per second.
                                    Long time = 1000*Long.valueOf(bean.data.sytime);
                                    countDownTimer = new CountDownTimer(time,1000) {
                                        @Override
                                        public void onTick(long l) {
                                            if (ActivityMovieOrderDetail.this!=null){
                                                // The remainder is split into days, hours, minutes
                                                // and seconds, and only minutes and seconds reach
                                                // the text: l = 125000 gives day 0, hour 0, min 2, s
                                                // 5, shown as 还剩02:05.
                                                long day = l/3600/24/1000;
                                                long hour = (l - day * 3600 * 24 * 1000) / 3600 / 1000 ;
                                                long min = (l - day * 3600 * 24 * 1000 - hour * 3600 * 1000) / 60 / 1000;
                                                long s = (l - day * 3600 * 24 * 1000 - hour * 3600 * 1000 - min*60*1000) / 1000;
                                                statusmsg.setText("还剩" + String.format("%02d", min)
                                                        + ":" + String.format("%02d", s)
                                                        + "订单自动关闭，请尽快完成支付");
                                            }

                                        }

                                        @Override
                                        public void onFinish() {
                                            // When time runs out the order is reloaded, so the
                                            // screen shows whatever status the server now reports;
                                            // that load cancels this finished timer before it
                                            // draws.
                                            getdata();
                                        }
                                    };
                                    countDownTimer.start();
                                }

                                textLeft.setText("取消订单");
                                imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.qxdd));
                                break;
                            case 13:
                                relatStatus.setVisibility(View.VISIBLE);
                                status.setText("已取消");
                                statusmsg.setText("订单已取消");
                                statusmsg.setTextColor(getResources().getColor(R.color.aliuser_func_text_color));
                                btn.setVisibility(View.GONE);
                                lineLeft.setVisibility(View.VISIBLE);
                                textLeft.setText("删除订单");
                                imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.scdd));
                                break;
                            // Status 3 hides both the status banner and the bottom-left action,
                            // leaving only the details and the tickets.
                            case 3:
                                relatStatus.setVisibility(View.GONE);
                                lineLeft.setVisibility(View.GONE);
                                break;
                            case 12:
                                status.setText("出票中");
                                statusmsg.setText("后台正在出票，请耐心等候~");
                                // No button or bottom-left action is offered while tickets are
                                // being issued.
                                btn.setVisibility(View.GONE);
                                lineLeft.setVisibility(View.GONE);
                                break;
                            case 7:
                                relatStatus.setVisibility(View.VISIBLE);
                                status.setText("出票失败");
                                statusmsg.setText("您的退款将退回原支付账户~");
                                statusmsg.setTextColor(getResources().getColor(R.color.red));
                                btn.setVisibility(View.GONE);
                                lineLeft.setVisibility(View.VISIBLE);
                                textLeft.setText("删除订单");
                                imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.scdd));
                                break;
                            // Status 4 hides the banner but still offers delete; the ticket
                            // adapter below also shows each ticket's relat_over view for this
                            // status.
                            case 4:
                                relatStatus.setVisibility(View.GONE);
                                lineLeft.setVisibility(View.VISIBLE);
                                textLeft.setText("删除订单");
                                imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.scdd));
                                break;
                        }
                        // A null ticket list hides the QR section, like an empty one.
                        if (bean.data.tickets != null && bean.data.tickets.size() > 0) {
                            lineQrcode.setVisibility(View.VISIBLE);
                        } else {
                            lineQrcode.setVisibility(View.GONE);
                        }
                        // A new adapter is set on every successful load, so the list follows the
                        // tickets of the latest response.
                        recyclerView.setVerticalScrollBarEnabled(false);
                        recyclerView.setHasFixedSize(true);
                        // The adapter reads tickets through the bean field at bind and count time
                        // rather than holding its own copy of the list.
                        recyclerView.setAdapter(new RecyclerView.Adapter() {
                            @NonNull
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_moiveqrcode, parent, false);
                                GoodsHolder holder = new GoodsHolder(view);
                                return holder;
                            }

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                GoodsHolder goodsHolder = (GoodsHolder) holder;
                                MoiveOrderInfo.Data.Tickets data = bean.data.tickets.get(position);
                                // Each ticket's QR image is built by CodeUtils.createQrcode from
                                // its qrCodeStr when the row is bound.
                                goodsHolder.qrcode.setImageBitmap(CodeUtils.createQrcode(data.qrCodeStr));
                                goodsHolder.xlh.setText(data.info);
                                goodsHolder.yzm.setText(data.code);

                                // relat_over is made visible only when the order status is 4.
                                if (bean.data.orderStatus == 4) {
                                    goodsHolder.relat_over.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public int getItemCount() {
                                return bean.data.tickets != null ? bean.data.tickets.size() : 0;
                            }
                        });
                    }
                } else {
                    // Only a null body reaches this toast; a body without data returns silently
                    // above.
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Holds the views of one item_moiveqrcode row. They are looked up once when the row is
     * created, so binding does not search the view tree again.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView xlh,yzm;
        public ImageView qrcode;
        public RelativeLayout relat_over;

        public GoodsHolder(View itemView) {
            super(itemView);
            xlh = itemView.findViewById(R.id.xlh);
            yzm = itemView.findViewById(R.id.yzm);
            qrcode = itemView.findViewById(R.id.qrcode);
            relat_over = itemView.findViewById(R.id.relat_over);
        }
    }

    /**
     * One ButterKnife handler covers all the listed views and dispatches on the view id; the
     * branches that read bean stop while no order has loaded.
     */
    @OnClick({R.id.iv_back, R.id.fz, R.id.name, R.id.btn, R.id.line_dh, R.id.line_lx, R.id.line_right, R.id.line_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fz:
                // The order number is taken from the text shown in orderid. It is written to the
                // system clipboard and also passed to JalvorioApplication.setCopyStr.
                cm = (ClipboardManager) mcontext.getSystemService(mcontext.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                mClipData = ClipData.newPlainText("text", orderid.getText().toString());
                cm.setPrimaryClip(mClipData);
                JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());
                AppUtils.ToastCustom(mcontext, "复制成功!", 1);
                break;
            case R.id.name:
                if (bean == null) break;
                Intent intent = new Intent(mcontext, ActivityCinemaInfo.class);
                // The cinema screen is opened with the cinemaid from the loaded order.
                intent.putExtra("cinemaId", bean.data.cinemaInfo.cinemaid);
                startActivity(intent);
                break;
            case R.id.btn:
                if (bean == null) break;
                // The payment screen gets the order's own id from the response, the amount and the
                // remaining seconds, not the id extra this screen was opened with.
                Intent intent2 = new Intent(mcontext, ActivityMovieDopay.class);
                intent2.putExtra("tempId", bean.data.id);
                intent2.putExtra("pay" ,bean.data.payPrice);
                intent2.putExtra("time",bean.data.sytime);
                startActivity(intent2);
                break;
            case R.id.line_dh:
                if (bean == null) break;
                // The tapped label chooses the map: the first item goes to LocationUtils.opengd
                // and any other to openbd, with the cinema name and coordinates passed as strings.
                final String[] items = {"高德地图", "百度地图"};
                new CircleDialog.Builder(this)
                        .configDialog(new ConfigDialog() {
                            @Override
                            public void onConfig(DialogParams params) {
                                params.animStyle = R.style.dialogWindowAnim;    //添加动画
                            }
                        })
                        .setTitle("选择导航")
                        .setTitleColor(Color.BLUE)
                        .setItems(items, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                if (items[i].equals("高德地图")) {
                                    LocationUtils.opengd(mcontext, bean.data.cinemaInfo.cinema_name, String.valueOf(bean.data.cinemaInfo.latitude), String.valueOf(bean.data.cinemaInfo.longitude));
                                } else {
                                    LocationUtils.openbd(mcontext,bean.data.cinemaInfo.cinema_name,String.valueOf(bean.data.cinemaInfo.latitude),String.valueOf(bean.data.cinemaInfo.longitude));
                                }
                            }
                        })
                        .setNegative("取消", null)
                        .configNegative(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textColor = Color.RED;
                            }
                        })
                        .show();
                break;
            case R.id.line_lx:
                if (bean == null) break;
                // No dialog appears when the cinema has no phone number.
                if (!bean.data.cinemaInfo.tel.isEmpty()) {
                    new CircleDialog.Builder(this)
                            .setText("是否拨打" + bean.data.cinemaInfo.tel)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // ACTION_DIAL only opens the dialer with the number filled in;
                                    // the user still places the call.
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + bean.data.cinemaInfo.tel);
                                    intent.setData(data);
                                    startActivity(intent);
                                }
                            })
                            .setNegative("取消", null)
                            .show();
                }

                break;
            case R.id.line_right:
                getkf();
                break;
            case R.id.line_left:
                // Cancel or delete follows the label the status switch last wrote: 取消订单 for
                // statuses 0 and 1, and 删除订单 for 13, 7 and 4. Both calls send the id extra.
                if (textLeft.getText().toString().equals("取消订单")) {
                    CanlOrder(String.valueOf(id));
                } else {
                    delOrder(String.valueOf(id));
                }
                break;
        }
    }

    /**
     * Fetches a customer-service link, sent without the token header, and opens it in WebActivity
     * when the code is 200; any other code shows the server message. Failures in onError are
     * ignored.
     */
    private void getkf() {
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.DYGETCUSTOMERLINK)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    // This local bean shadows the order field only inside the callback.
                    CustomerLinkBean bean = JSON.parseObject(response.toString(), CustomerLinkBean.class);
                    if (bean.code == 200) {
                        Intent intent = new Intent(mcontext, WebActivity.class);
                        intent.putExtra("url", bean.data);
                        startActivity(intent);
                    } else {
                        Toast.makeText(mcontext, bean.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Asks for confirmation, then deletes through URL_BASE1. A 200 reply closes the screen, since
     * the order no longer exists; other codes show the server message and keep it open. Choosing
     * 取消 only dismisses the dialog.
     */
    private void delOrder(final String tempId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setTitle("")
                .setMessage("是否确定删除订单？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        OkHttpUtils.get().url(CommConfig.URL_BASE1 + CommConfig.DYDELETEORDER)
                                .addParams("id", tempId)
                                .addHeader("token", JalvorioApplication.getUserToken()).build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (response != null) {
                                    BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                                    if (bean.code == 200) {
                                        finish();
                                    } else {
                                        Toast.makeText(mcontext, bean.message, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(mcontext, "数据读取错误!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Same confirmation flow as delOrder, sent to the cancel endpoint. On success it calls
     * getdata, so the banner and the bottom-left action switch to whatever status the server now
     * returns.
     */
    private void CanlOrder(final String ordersId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setTitle("")
                .setMessage("是否确定取消该订单？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        OkHttpUtils.get().url(CommConfig.URL_BASE1 + CommConfig.DYCANCELORDER)
                                .addParams("id", ordersId)
                                .addHeader("token", JalvorioApplication.getUserToken()).build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (response != null) {
                                    BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                                    if (bean.code == 200) {
                                        // Reloading rather than finishing keeps the user on the
                                        // order, and getdata cancels any payment countdown before
                                        // it redraws.
                                        getdata();
                                    } else {
                                        Toast.makeText(mcontext, bean.message, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(mcontext, "数据读取错误!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                })
                .show();
    }

}
