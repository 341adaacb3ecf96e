/*
 * Shows one service order, fetched by getdata for the chefId and id extras into resObject, and
 * moves it through its server-side steps. Most order actions post to the server and, on code 200,
 * call getdata again, so the screen is rebuilt from fresh data rather than patched view by view. A
 * voice recording with an elapsed-time label runs alongside it. When the recorder hands back its
 * finished file, the file is uploaded, registered against the order, and then the order is
 * finished. The cancel dialog can attach one uploaded image or video, whose URL waits in img or
 * video until cancelOrder sends it.
 */
package com.jalvorio.androidx.user.artificer;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.BaseListBean;
import com.jalvorio.androidx.bean.ChefOrderInfo;
import com.jalvorio.androidx.bean.CustomerLinkBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivitySDYFD;
import com.jalvorio.androidx.util.LocationUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

public class ActivityArtificerOrderDetail extends BaseActivity {
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.namephone)
    TextView namephone;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.text_left)
    TextView textLeft;
    @BindView(R.id.line_left)
    LinearLayout lineLeft;
    @BindView(R.id.text_ly)
    TextView textLy;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.revise)
    LinearLayout revise;
    @BindView(R.id.check)
    LinearLayout check;
    @BindView(R.id.line_right)
    LinearLayout lineRight;
    @BindView(R.id.ordertime)
    TextView ordertime;
    @BindView(R.id.allprice)
    TextView allprice;
    @BindView(R.id.cxf)
    TextView cxf;
    @BindView(R.id.yhq)
    TextView yhq;
    @BindView(R.id.sfk)
    TextView sfk;
    @BindView(R.id.lytime)
    TextView lytime;
    @BindView(R.id.smtime)
    TextView smtime;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.qd)
    TextView qd;
    @BindView(R.id.zd)
    TextView zd;
    @BindView(R.id.zlc)
    TextView zlc;
    @BindView(R.id.orderid)
    TextView orderid;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.statusmsg)
    TextView statusmsg;
    @BindView(R.id.mall_detail_join_text)
    TextView mallDetailJoinText;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.fwf)
    TextView fwf;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.line_qd)
    LinearLayout lineQd;
    @BindView(R.id.line_zd)
    LinearLayout lineZd;
    @BindView(R.id.line_zlc)
    LinearLayout lineZlc;
    @BindView(R.id.line_address)
    LinearLayout lineAddress;
    @BindView(R.id.img_address)
    ImageView imgAddress;
    @BindView(R.id.img_phone)
    ImageView imgPhone;
    @BindView(R.id.img_qd)
    ImageView imgQd;
    @BindView(R.id.img_zd)
    ImageView imgZd;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_ly)
    ImageView imgLy;
    @BindView(R.id.fz)
    TextView fz;
    @BindView(R.id.img_bj)
    ImageView imgBj;
    @BindView(R.id.line_bjly)
    LinearLayout lineBjly;
    @BindView(R.id.bj_text1)
    TextView bjText1;
    @BindView(R.id.bj_text2)
    TextView bjText2;
    /**
     * Order id taken from the "id" extra and sent as the order key in the requests below. Network
     * callbacks declare their own int parameter named id, which hides this field inside them. That
     * is why some nested code writes ActivityArtificerOrderDetail.this.id.
     */
    private String id;
    /**
     * Worker id from the "chefId" extra. It is passed with the order fetch and with the accept,
     * start, finish, cancel and delete requests.
     */
    private String chefId;
    /**
     * Layout mode from the "type" extra, 0 when the extra is absent. Only the switch in onCreate
     * reads it, to choose between the service-address row and the start, end and distance rows.
     */
    private int type;
    /**
     * Last order payload whose code was 200. It stays null until the first such load, and a failed
     * reload keeps the previous value. For this reason onClick checks it first for the views whose
     * handlers read it.
     */
    private ChefOrderInfo resObject;
    /**
     * Elapsed recording time in milliseconds, shown in lytime. It starts from the "time" extra,
     * grows by 1000 on each timer tick, and is set back to 0 when the recorder reports IDLE.
     */
    private long time = 0;
    /**
     * Tick source for the elapsed-time label. It is created in onCreate, then cancelled and set to
     * null in onDestroy.
     */
    private CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, because binding looks the annotated
        // ids up in it. Every use of a view below depends on both lines having run.
        setContentView(R.layout.activity_artificer_order_detail);
        ButterKnife.bind(this);
        chefId = getIntent().getStringExtra("chefId");
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
        time = getIntent().getLongExtra("time", 0);
        // Type 4 shows the start, end and total-distance rows and hides the address row; types 1,
        // 2, 3, 5 and 6 do the reverse. Any other value, including the 0 default, leaves these
        // rows as the layout declares them.
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
                lineQd.setVisibility(View.GONE);
                lineZd.setVisibility(View.GONE);
                lineZlc.setVisibility(View.GONE);
                lineAddress.setVisibility(View.VISIBLE);
                break;
            case 4:
                lineQd.setVisibility(View.VISIBLE);
                lineZd.setVisibility(View.VISIBLE);
                lineZlc.setVisibility(View.VISIBLE);
                lineAddress.setVisibility(View.GONE);
                break;
        }
        // The fetch is asynchronous. The status, prices and lists appear only when its callback
        // runs, after onCreate has returned.
        getdata();
        // initRecord registers recorder listeners that call mTimer, which is assigned only on the
        // next statement. Those listeners therefore must not run before this method finishes.
        initRecord();
        // The CountDownTimer serves only as a one-second tick. Its length is 3600 * 1000 * 2 =
        // 7,200,000 ms, two hours from each start(). The remaining time it passes in is ignored
        // and onFinish does nothing, so the label stops advancing two hours after the latest
        // start().
        mTimer = new CountDownTimer(3600 * 1000 * 2, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed time is counted here rather than derived from millisUntilFinished. This
                // keeps the count going across pause and resume, where start() runs again and the
                // countdown restarts from two hours.
                time += 1000;
                if (ActivityArtificerOrderDetail.this != null) {
                    // Splits time into parts by whole division. Example: time = 3,725,000 gives
                    // day 0; hour 3,725,000 / 3,600,000 = 1; minute 125,000 / 60,000 = 2; second
                    // 5,000 / 1000 = 5. This is shown as 01:02:05. The day part is subtracted from
                    // the hours but not printed.
                    long day = time / (24 * 60 * 60 * 1000);
                    long hour = (time - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                    long minute = (time - day * 24 * 60 * 60 * 1000 - hour * (60 * 60 * 1000)) / (60 * 1000);
                    long second = (time - day * 24 * 60 * 60 * 1000 - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;

                    // %02d pads each part to two digits, so 5 seconds shows as 05 and 12 minutes
                    // as 12.
                    lytime.setText("正在录音 "
                            + String.format("%02d", hour)
                            + ":" + String.format("%02d", minute)
                            + ":" + String.format("%02d", second));
                }
            }

            @Override
            public void onFinish() {
            }
        };
        // A positive "time" extra means a recording was already running when this screen opened.
        // The label switches to the stop wording and the timer resumes counting from that value.
        // isStart stays false and the recorder itself is not touched here. A later tap on text_ly
        // goes to doStop, because the label no longer reads 开启录音.
        if (time > 0) {
            textLy.setText("结束录音");
            mTimer.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A recording still going is ended with no listeners left to hear it, so leaving the
        // screen frees the microphone without uploading it or reaching the timer cleared below.
        if (isStart || isPause) {
            recordManager.setRecordStateListener(null);
            recordManager.setRecordResultListener(null);
            recordManager.stop();
        }
        // Cancelling drops pending ticks, so onTick stops writing into lytime once the screen is
        // gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Fetches the order for chefId and id. On code 200 it redraws the screen from the reply:
     * status texts and buttons, address and contact, the three item lists, and the price
     * breakdown. Most successful order actions below call it again instead of editing views
     * directly.
     */
    private void getdata() {
        // The alarm row is hidden first, so only the 服务中 branch of the status switch can show it
        // again on this load. Without this, a reload after the service ended would leave the row
        // visible.
        lineBjly.setVisibility(View.GONE);
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.CHEFORDERINFO)
                .addParams("chefId", chefId)
                .addParams("id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    // The whole body is mapped onto ChefOrderInfo. code and msg are read from it
                    // before data is used.
                    ChefOrderInfo result = JSON.parseObject(response.toString(), ChefOrderInfo.class);
                    // A non-200 code shows the server's msg and keeps the last good order. A failed
                    // request goes to onError, which shows a read-error message.
                    if (result.code == 200) {
                        // The field is replaced only on success. The adapters below read resObject
                        // when each row is bound, so they show whatever payload is current at that
                        // moment.
                        resObject = result;
                        status.setText(resObject.data.statusDes);
                        // statusDes is matched against fixed server texts; a status not listed
                        // here leaves the status views unchanged. The left label set here is what
                        // the line_left click later dispatches on. The btn click, by contrast,
                        // checks statusDes itself, so btn's text only tells the user what the tap
                        // will do.
                        switch (resObject.data.statusDes) {
                            case "待接单":
                                statusmsg.setText("请尽快接单~");
                                btn.setText("立即接单");
                                textLeft.setText("拒接订单");
                                imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.cancel_order));
                                break;
                            case "待服务":
                                statusmsg.setText("服务开始前，请点击“开始服务”~");
                                btn.setText("开始服务");
                                textLeft.setText("取消订单");
                                imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.cancel_order));
                                break;
                            case "服务中":
                                statusmsg.setText("服务结束时，请点击“服务结束”~");
                                btn.setText("服务结束");
                                textLeft.setText("取消订单");
                                imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.cancel_order));
                                lineBjly.setVisibility(View.VISIBLE);
                                // When alarmFlag comes back true, the row switches straight to the
                                // already-notified look, the same look that a successful alarmCall
                                // toggles to.
                                if (resObject.data.alarmFlag) {
                                    imgBj.setImageDrawable(getResources().getDrawable(R.mipmap.dr_bj2));
                                    bjText2.setVisibility(View.VISIBLE);
                                    bjText1.setText("客服已收到通知");
                                }
                                break;
                            case "已取消":
                                statusmsg.setText("订单已取消");
                                // Only the cancelled status turns statusmsg red.
                                statusmsg.setTextColor(getResources().getColor(R.color.red));
                                btn.setVisibility(View.GONE);
                                textLeft.setText("删除订单");
                                imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.scdd));
                                break;
                            case "待确认":
                                statusmsg.setText("请与客户沟通后修改价格~");
                                btn.setVisibility(View.GONE);
                                line.setVisibility(View.VISIBLE);
                                textLeft.setText("拒接订单");
                                imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.cancel_order));
                                break;
                            case "已确认":
                                statusmsg.setText("待客户付款~");
                                btn.setVisibility(View.GONE);
                                line.setVisibility(View.GONE);
                                textLeft.setText("取消订单");
                                imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.cancel_order));
                                break;
                            case "已完成":
                                statusmsg.setText("服务订单已完成，祝您服务愉快~");
                                btn.setVisibility(View.GONE);
                                textLeft.setText("删除订单");
                                imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.scdd));
                                break;
                        }
                        // The full address is the province, city, country, brieflyAddress and
                        // address fields joined with no separators, then the distance. With
                        // distance 3.5 the tail reads " | 距离3.5KM".
                        address.setText(resObject.data.address.province + resObject.data.address.city + resObject.data.address.country + resObject.data.address.brieflyAddress + resObject.data.address.address + " | 距离" + resObject.data.distance + "KM");
                        namephone.setText(resObject.data.address.name + "  " + resObject.data.address.mobile);
                        smtime.setText(resObject.data.appointTime);
                        remark.setText(resObject.data.remark);
                        qd.setText(resObject.data.moveStartAddress);
                        zd.setText(resObject.data.moveEndAddress);
                        // The same distance value appears again in the total-distance row that
                        // type 4 layouts show.
                        zlc.setText(resObject.data.distance + "KM");
                        // Top-level service items. setHasFixedSize tells RecyclerView that adapter
                        // changes do not alter its size. A fresh adapter is installed on every
                        // successful load rather than notifying the old one.
                        recyclerView1.setVerticalScrollBarEnabled(false);
                        recyclerView1.setHasFixedSize(true);
                        recyclerView1.setAdapter(new RecyclerView.Adapter() {
                            @NonNull
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_movedishes, viewGroup, false);
                                // GoodsHolder looks up every id it knows. With item_movedishes
                                // only title and price are used, and fields whose ids are not in
                                // this layout stay null.
                                RecyclerView.ViewHolder holder = new GoodsHolder(view);
                                return holder;
                            }

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                                GoodsHolder holder = (GoodsHolder) viewHolder;
                                // Rows are read through the resObject field at bind time, not from
                                // a captured copy. Rows bound after a reload therefore come from
                                // the newer payload.
                                ChefOrderInfo.Data.ServiceItems data = resObject.data.serviceItems.get(i);
                                holder.title.setText(data.name + "x" + data.num);
                                holder.price.setText("¥" + data.allPrice);
                            }

                            @Override
                            public int getItemCount() {
                                // A missing list counts as empty, so a null serviceItems shows no
                                // rows instead of failing.
                                return resObject.data.serviceItems != null ? resObject.data.serviceItems.size() : 0;
                            }
                        });
                        recyclerView2.setVerticalScrollBarEnabled(false);
                        recyclerView2.setHasFixedSize(true);
                        // Dishes attached to the order. They are bound exactly like the service
                        // items, but from dishesRefs.
                        recyclerView2.setAdapter(new RecyclerView.Adapter() {
                            @NonNull
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_movedishes, viewGroup, false);
                                RecyclerView.ViewHolder holder = new GoodsHolder(view);
                                return holder;
                            }

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                                GoodsHolder holder = (GoodsHolder) viewHolder;
                                ChefOrderInfo.Data.DishesRefs data = resObject.data.dishesRefs.get(i);
                                holder.title.setText(data.name + "x" + data.num);
                                holder.price.setText("¥" + data.allPrice);
                            }

                            @Override
                            public int getItemCount() {
                                return resObject.data.dishesRefs != null ? resObject.data.dishesRefs.size() : 0;
                            }
                        });
                        recyclerView3.setVerticalScrollBarEnabled(false);
                        recyclerView3.setHasFixedSize(true);
                        // Sub-orders, each a full ChefOrderInfo.Data rendered with item_addfw.
                        // Each shows its own time, deductions and net income, plus two nested
                        // lists of service items and dishes.
                        recyclerView3.setAdapter(new RecyclerView.Adapter() {
                            @NonNull
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_addfw, viewGroup, false);
                                RecyclerView.ViewHolder holder = new GoodsHolder(view);
                                return holder;
                            }

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                                // data is a local that the nested adapters below capture, so each
                                // nested list reads the sub-order bound at this position.
                                ChefOrderInfo.Data data = resObject.data.subOrder.get(i);
                                GoodsHolder holder = (GoodsHolder) viewHolder;
                                holder.ordertime.setText(data.createTime);
                                holder.yhq.setText("-¥" + data.trafficPrice);
                                holder.fwf.setText("-¥" + data.totalCommission);
                                // Net income for the sub-order is orderIncome minus
                                // orderIncomeDed, both parsed from strings. "100" minus "20" gives
                                // the double 80.0, which String.valueOf shows as "80.0".
                                Double userResultD3 = Double.parseDouble(data.orderIncome);
                                Double userResultD4 = Double.parseDouble(data.orderIncomeDed);
                                Double amout = userResultD3 - userResultD4;
                                holder.sfk.setText(String.valueOf(amout));

                                holder.recyclerView1.setVerticalScrollBarEnabled(false);
                                holder.recyclerView1.setHasFixedSize(true);
                                // A new nested adapter is built on every bind, so a recycled
                                // holder drops the lists of whatever sub-order it showed before.
                                holder.recyclerView1.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_movedishes, viewGroup, false);
                                        RecyclerView.ViewHolder holder = new GoodsHolder(view);
                                        return holder;
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                                        GoodsHolder holder = (GoodsHolder) viewHolder;
                                        ChefOrderInfo.Data.ServiceItems data2 = data.serviceItems.get(i);
                                        holder.title.setText(data2.name + "x" + data2.num);
                                        holder.price.setText("¥" + data2.allPrice);
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return data.serviceItems != null ? data.serviceItems.size() : 0;
                                    }
                                });
                                holder.recyclerView2.setVerticalScrollBarEnabled(false);
                                holder.recyclerView2.setHasFixedSize(true);
                                holder.recyclerView2.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_movedishes, viewGroup, false);
                                        RecyclerView.ViewHolder holder = new GoodsHolder(view);
                                        return holder;
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                                        GoodsHolder holder = (GoodsHolder) viewHolder;
                                        ChefOrderInfo.Data.DishesRefs data2 = data.dishesRefs.get(i);
                                        holder.title.setText(data2.name + "x" + data2.num);
                                        holder.price.setText("¥" + data2.allPrice);
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return data.dishesRefs != null ? data.dishesRefs.size() : 0;
                                    }
                                });
                            }

                            @Override
                            public int getItemCount() {
                                return resObject.data.subOrder != null ? resObject.data.subOrder.size() : 0;
                            }
                        });

                        // The order id text set here is also what the fz copy action later reads
                        // back from this view.
                        orderid.setText(resObject.data.orderId);
                        ordertime.setText(resObject.data.createTime);
                        allprice.setText("¥" + resObject.data.advancePayment);
                        cxf.setText("¥" + resObject.data.trafficPrice);
                        yhq.setText("-¥" + resObject.data.trafficPrice);
                        fwf.setText("-¥" + resObject.data.totalCommission);
                        // Top-level income uses the same subtraction as a sub-order. orderIncome
                        // "120.5" minus orderIncomeDed "20" shows "100.5".
                        Double userResultD3 = Double.parseDouble(resObject.data.orderIncome);
                        Double userResultD4 = Double.parseDouble(resObject.data.orderIncomeDed);
                        Double amout = userResultD3 - userResultD4;
                        sfk.setText(String.valueOf(amout));
                    } else {
                        Toast.makeText(mcontext, result.msg, Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();

                }

            }
        });
    }

    /**
     * One handler serves every clickable view listed here; ButterKnife passes it the tapped view.
     */
    @OnClick({R.id.iv_back, R.id.img_bj, R.id.revise, R.id.check, R.id.line_right, R.id.btn, R.id.line_left, R.id.img_address, R.id.img_phone, R.id.img_qd, R.id.img_zd, R.id.fz, R.id.text_ly})
    public void onClick(View view) {
        // These views read resObject straight away, so they are refused until one load has
        // succeeded. Others, such as line_left, check or img_bj, work from labels and the id field
        // and go ahead even before the order has loaded.
        if (resObject == null && (view.getId() == R.id.btn || view.getId() == R.id.revise
                || view.getId() == R.id.img_phone || view.getId() == R.id.img_address
                || view.getId() == R.id.img_qd || view.getId() == R.id.img_zd)) {
            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.text_ly:
                // The label doubles as the recording state. 开启录音 means start, and any other text
                // means stop. doPlay runs at once only when all three permissions are already
                // held. Otherwise they are requested with code 200, and onRequestPermissionsResult
                // starts recording after the grant.
                if (textLy.getText().equals("开启录音")) {
                    if (ContextCompat.checkSelfPermission(mcontext, PERMISSION_READ) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(mcontext, PERMISSION_WRITE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(mcontext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        doPlay();
                    } else {
                        requestPermissions(new String[]{PERMISSION_READ, PERMISSION_WRITE, Manifest.permission.RECORD_AUDIO}, 200);
                    }
                } else {
                    // Any label other than 开启录音, such as 结束录音, ends the recording. The recorder's
                    // result listener then takes over the upload.
                    doStop();
                }
                break;
            case R.id.fz:
                // 复制到剪切板
                cm = (ClipboardManager) mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
                // The text comes back from the orderid view, so it holds whatever the last
                // successful load wrote there.
                mClipData = ClipData.newPlainText("text", orderid.getText().toString());
                cm.setPrimaryClip(mClipData);
                // The copied string is also stored on the application object, read back from the
                // clip's first item rather than from the view.
                JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());
                AppUtils.ToastCustom(mcontext, "复制成功!", 1);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.check:
                // Confirms the order as it stands, sending orderId and the logged-in user id, and
                // reloads on 200. The revise sheet posts to the same endpoint with an added
                // advancePayment.
                OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.CONFIRMORDER)
                        .addParams("orderId", id)
                        .addParams("userId", JalvorioApplication.getUserId_2())
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            // This local BaseBean hides the resObject field, so reading the reply
                            // leaves the loaded order untouched.
                            BaseBean resObject = JSON.parseObject(response.toString(), BaseBean.class);
                            if (resObject.code == 200) {
                                getdata();
                            } else {
                                Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();

                        }

                    }
                });
                break;
            case R.id.img_bj:
                // No resObject check is needed here, because the alarm request uses only the order
                // id.
                alarmCall();
                break;
            case R.id.img_zd:
                // Navigation to the move end point. The chooser lists items2. The first entry
                // calls LocationUtils.opengd, and any other entry calls openbd. Both receive the
                // place name and the latitude and longitude converted with String.valueOf.
                new CircleDialog.Builder(this).configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim;
                    }
                })
                        .setTitle("选择导航")
                        .setTitleColor(Color.BLUE)
                        .setItems(items2, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (items2[position].equals("高德地图")) {
                                    LocationUtils.opengd(mcontext, resObject.data.moveEndAddress, String.valueOf(resObject.data.moveEndLat), String.valueOf(resObject.data.moveEndLon));
                                } else {
                                    LocationUtils.openbd(mcontext, resObject.data.moveEndAddress, String.valueOf(resObject.data.moveEndLat), String.valueOf(resObject.data.moveEndLon));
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
            case R.id.img_qd:
                // Same chooser as for the end point, fed with the moveStart fields instead.
                new CircleDialog.Builder(this).configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim;
                    }
                })
                        .setTitle("选择导航")
                        .setTitleColor(Color.BLUE)
                        .setItems(items2, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (items2[position].equals("高德地图")) {
                                    LocationUtils.opengd(mcontext, resObject.data.moveStartAddress, String.valueOf(resObject.data.moveStartLat), String.valueOf(resObject.data.moveStartLon));
                                } else {
                                    LocationUtils.openbd(mcontext, resObject.data.moveStartAddress, String.valueOf(resObject.data.moveStartLat), String.valueOf(resObject.data.moveStartLon));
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
            case R.id.img_phone:
                // Only a non-empty mobile opens the confirm dialog. With an empty one, the tap
                // does nothing.
                if (!resObject.data.address.mobile.isEmpty()) {
                    new CircleDialog.Builder(this)
                            .setText("是否拨打" + resObject.data.address.mobile)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // ACTION_DIAL opens the dialer with the number already filled
                                    // in and leaves placing the call to the user, so no calling
                                    // permission is needed.
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + resObject.data.address.mobile);
                                    intent.setData(data);
                                    startActivity(intent);
                                }
                            })
                            .setNegative("取消", null)
                            .show();
                }
                break;
            case R.id.img_address:
                // Same chooser for the service address. Only brieflyAddress is passed as the place
                // name, together with the address coordinates.
                new CircleDialog.Builder(this).configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim;
                    }
                })
                        .setTitle("选择导航")
                        .setTitleColor(Color.BLUE)
                        .setItems(items2, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (items2[position].equals("高德地图")) {
                                    LocationUtils.opengd(mcontext, resObject.data.address.brieflyAddress, String.valueOf(resObject.data.address.latitude), String.valueOf(resObject.data.address.longitude));
                                } else {
                                    LocationUtils.openbd(mcontext, resObject.data.address.brieflyAddress, String.valueOf(resObject.data.address.latitude), String.valueOf(resObject.data.address.longitude));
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
            case R.id.line_left:
                // Dispatches on the left label that getdata set from the order status. 取消订单 opens
                // the cancel sheet, 拒接订单 first fetches the rejection reasons, and 删除订单 deletes
                // straight away. Any other label text does nothing.
                if (textLeft.getText().toString().equals("取消订单")) {
                    showqx();
                } else if (textLeft.getText().toString().equals("拒接订单")) {
                    showjj();
                } else if (textLeft.getText().toString().equals("删除订单")) {
                    deleteOrder(id);
                }
                break;
            case R.id.revise:
                // Bottom sheet for changing the price. It shows foodPrice as the current project
                // total and posts the entered value as advancePayment.
                final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
                shareDialog.setCancelable(true);
                View dialogview = View.inflate(mcontext, R.layout.revise_view_dialog, null);
                TextView old_price = (TextView) dialogview.findViewById(R.id.old_price);
                EditText edt = (EditText) dialogview.findViewById(R.id.edt);
                old_price.setText("项目总费用：¥" + resObject.data.foodPrice);

                dialogview.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialog.dismiss();
                    }
                });
                dialogview.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only emptiness is checked here. Any non-empty text is sent exactly as
                        // typed, and the server decides whether to accept it.
                        if (edt.length() == 0) {
                            Toast.makeText(mcontext, "请输入价格", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.CONFIRMORDER)
                                .addParams("advancePayment", edt.getText().toString())
                                .addParams("orderId", id)
                                .addParams("userId", JalvorioApplication.getUserId_2())
                                .build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (response != null) {
                                    BaseBean resObject = JSON.parseObject(response.toString(), BaseBean.class);
                                    if (resObject.code == 200) {
                                        // The sheet closes only on a 200 reply. After a rejected
                                        // price the entry stays open for correction, with the
                                        // server's msg shown as a toast.
                                        shareDialog.dismiss();
                                        getdata();
                                    } else {
                                        Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();

                                    }
                                } else {
                                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();

                                }

                            }
                        });
                    }
                });
                shareDialog.setContentView(dialogview);
                shareDialog.show();
                break;
            case R.id.btn:
                // Dispatches on statusDes itself, not on the button text. 待接单 accepts with state
                // "1", 待服务 starts the service, and 服务中 finishes it. Other statuses do nothing
                // here, and getdata hides the button for the ones it lists.
                switch (resObject.data.statusDes) {
                    case "待接单":
                        acceptOrder(id, "1", "");
                        break;
                    case "待服务":
                        beginOrder(id);
                        break;
                    case "服务中":
                        finishOrder(id);
                        break;
                }
                break;
            case R.id.line_right:
                getkf();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores grantResults and checks all three permissions again, so recording starts only
        // when every one of them is held. A denial ends quietly, with the label unchanged.
        if (requestCode == 200) {
            if (ContextCompat.checkSelfPermission(mcontext, PERMISSION_READ) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(mcontext, PERMISSION_WRITE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(mcontext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                doPlay();
            }
        }
    }

    /**
     * Navigation choices shared by the three map dialogs. Their handlers compare the tapped text
     * with the first entry to choose the helper.
     */
    final String[] items2 = new String[]{"高德地图", "百度地图"};

    /**
     * The recorder instance this screen configures in initRecord and drives through doPlay, doStop
     * and onDestroy.
     */
    final RecordManager recordManager = RecordManager.getInstance();
    /**
     * Preview view inside the cancel sheet. It is kept in a field so the upload callbacks can show
     * the chosen image or video on it, and each showqx call sets it again.
     */
    private ImageView add_imgorvideo;

    /**
     * isStart is true while recording runs, and isPause is true after doPlay has paused it. Both
     * false means idle or stopped. onDestroy stops the recorder when either flag is set.
     */
    private boolean isStart = false;
    private boolean isPause = false;

    /**
     * Stops the recorder and resets both flags and the label. The result listener set in
     * initRecordEvent then uploads the finished file. finishOrder also calls this after a
     * successful finish.
     */
    private void doStop() {
        recordManager.stop();
        textLy.setText("开启录音");
        isPause = false;
        isStart = false;
    }

    /**
     * Three-way toggle: running goes to paused, paused goes to resumed, idle goes to started.
     * Tracing from idle, the first call starts and sets isStart, a second call pauses and sets
     * isPause, and a third resumes. The label reads 结束录音 while recording runs and 开启录音 after a
     * pause.
     */
    private void doPlay() {
        if (isStart) {
            recordManager.pause();
            textLy.setText("开启录音");
            isPause = true;
            isStart = false;
        } else {
            if (isPause) {
                recordManager.resume();
            } else {
                recordManager.start();
            }
            textLy.setText("结束录音");
            isStart = true;
        }
    }

    /**
     * Clipboard handle and clip, used only by the fz copy action.
     */
    ClipboardManager cm;
    ClipData mClipData;

    /**
     * Storage permissions, checked together with RECORD_AUDIO before recording starts.
     */
    private static final String PERMISSION_READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String PERMISSION_WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Request code passed to EasyPermissions when picking a video needs storage access.
     */
    private static final int REQUEST_PERMISSION_WRITE = 2;

    /**
     * 报警
     */
    private void alarmCall() {
        // Sends the alarm for this order, with the user token as a form parameter. A 200 reply
        // flips the alarm row based on the current bjText1 text, so each successful call toggles
        // it. 警报 changes to the notified look, and any other text changes back to 警报.
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.ALARMCALL)
                .addParams("orderId", id)
                .addParams("token", JalvorioApplication.getUserToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    BaseBean resObject = JSON.parseObject(response.toString(), BaseBean.class);
                    if (resObject.code == 200) {
                        if (bjText1.getText().equals("警报")) {
                            imgBj.setImageDrawable(getResources().getDrawable(R.mipmap.dr_bj2));
                            bjText2.setVisibility(View.VISIBLE);
                            bjText1.setText("客服已收到通知");
                        } else {
                            imgBj.setImageDrawable(getResources().getDrawable(R.mipmap.dr_bj1));
                            bjText2.setVisibility(View.GONE);
                            bjText1.setText("警报");
                        }
                    } else {
                        Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();

                }

            }
        });
    }

    /**
     * 删除
     */
    private void deleteOrder(String oid) {
        // Deletes this order for chefId. The reload afterwards shows the server's answer for the
        // same id.
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.CHEFDELETORDER)
                .addParams("chefId", chefId)
                .addParams("orderId", oid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    BaseBean resObject = JSON.parseObject(response.toString(), BaseBean.class);
                    if (resObject.code == 200) {
                        getdata();
                    } else {
                        Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();

                }

            }
        });
    }

    /**
     * 拒接
     */
    private void showjj() {
        // Loads the list of rejection reasons first. The sheet is built only when that list
        // arrives with code 200.
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.REJECTREMARK)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    BaseListBean resObject = JSON.parseObject(response.toString(), BaseListBean.class);
                    if (resObject.code == 200) {
                        // A one-element array holds the chosen reason, because anonymous listeners
                        // can capture only effectively final locals while the slot itself stays
                        // writable. An empty string means nothing has been chosen yet.
                        final String[] remarks = {""};
                        final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
                        shareDialog.setCancelable(true);
                        View dialogview = View.inflate(mcontext, R.layout.remark_view_dialog, null);
                        RecyclerView recyclerView = (RecyclerView) dialogview.findViewById(R.id.recyclerView);
                        recyclerView.setVerticalScrollBarEnabled(false);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setAdapter(new RecyclerView.Adapter() {
                            @NonNull
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                                // Reason rows use item_remark, which needs only the status text
                                // and the img mark from GoodsHolder.
                                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_remark, viewGroup, false);
                                RecyclerView.ViewHolder holder = new GoodsHolder(view);
                                return holder;
                            }

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
                                GoodsHolder holder = (GoodsHolder) viewHolder;
                                holder.status.setText(resObject.data.get(i));
                                // The row whose text equals the stored choice gets the selected
                                // mark. If two reasons share a text, both are marked.
                                if (remarks[0].equals(resObject.data.get(i))) {
                                    holder.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                                } else {
                                    holder.img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                                }
                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        remarks[0] = resObject.data.get(i);
                                        // Redraws every row, so the old mark clears and the new
                                        // one appears.
                                        notifyDataSetChanged();
                                    }
                                });
                            }

                            @Override
                            public int getItemCount() {
                                return resObject.data != null ? resObject.data.size() : 0;
                            }
                        });
                        dialogview.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shareDialog.dismiss();
                            }
                        });
                        dialogview.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A reason is required before rejecting, and nothing is sent while
                                // the slot is empty.
                                if (remarks[0].isEmpty()) {
                                    Toast.makeText(mcontext, "请选择原因", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // A rejection goes through the accept endpoint with state "0" and
                                // the chosen reason. The outer field is named explicitly because
                                // onResponse's int id hides it here. The sheet closes right away,
                                // without waiting for the reply.
                                acceptOrder(ActivityArtificerOrderDetail.this.id, "0", remarks[0]);
                                shareDialog.dismiss();
                            }
                        });
                        shareDialog.setContentView(dialogview);
                        shareDialog.show();
                    } else {
                        Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();

                }

            }
        });
    }

    /**
     * 取消
     */
    private void showqx() {
        // Cancel sheet with a free-text reason and one optional image or video. The attachment
        // upload fills img or video, and the confirm button sends them along with the text.
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        shareDialog.setCancelable(true);
        View dialogview = View.inflate(mcontext, R.layout.cancelorder_view_dialog, null);
        EditText edt = (EditText) dialogview.findViewById(R.id.edt);
        // Set again on every showqx call, so the upload callbacks write to the preview of the most
        // recently built sheet.
        add_imgorvideo = (ImageView) dialogview.findViewById(R.id.add_imgorvideo);
        add_imgorvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This local list hides the navigation items2 field inside the listener. Its two
                // entries choose between image and video.
                final String[] items2 = new String[]{"图片", "视频"};

                new CircleDialog.Builder(ActivityArtificerOrderDetail.this)
                        .configDialog(new ConfigDialog() {
                            @Override
                            public void onConfig(DialogParams params) {
                                params.animStyle = R.style.dialogWindowAnim;
                            }
                        })
                        .setTitle("上传图片/视频")
                        .setTitleColor(Color.BLUE)
                        .setItems(items2, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (items2[position].equals("图片")) {
                                    pickFile();
                                } else {
                                    // Videos need both storage permissions through
                                    // EasyPermissions. Images go through pickFile, which checks
                                    // read access with a different helper.
                                    boolean b = EasyPermissions.hasPermissions(mcontext, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    if (b) {
                                        choosePhoto("video/*");
                                    } else {
                                        EasyPermissions.requestPermissions(ActivityArtificerOrderDetail.this, "需要打开相机，相册权限", REQUEST_PERMISSION_WRITE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    }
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
            }
        });
        dialogview.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        dialogview.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever text was entered, together with any uploaded attachment, and then
                // closes the sheet without waiting for the reply.
                cancelOrder(id, edt.getText().toString());
                shareDialog.dismiss();
            }
        });
        shareDialog.setContentView(dialogview);
        shareDialog.show();
    }

    /**
     * 取消
     */
    private void cancelOrder(String id, String remark) {
        // img and video carry the URLs from the last successful upload. Each upload clears the
        // other field, so at most one of them is non-empty, and both are "" when nothing was
        // attached.
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.CHEFCANCELORDER)
                .addParams("chefId", chefId)
                .addParams("orderId", id)
                .addParams("applyImages", img)
                .addParams("applyReason", remark)
                .addParams("applyVideo", video)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    BaseBean resObject = JSON.parseObject(response.toString(), BaseBean.class);
                    if (resObject.code == 200) {
                        getdata();
                    } else {
                        Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();

                }

            }
        });
    }

    /**
     * 获取客服
     */
    private void getkf() {
        // Fetches a customer-service link and opens it with a VIEW intent. Whichever app handles
        // that URI takes it.
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.JZGETCUSTOMERLINK)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    CustomerLinkBean resObject = JSON.parseObject(response.toString(), CustomerLinkBean.class);
                    if (resObject.code == 200) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        // The data field is the link text itself and is parsed directly into a
                        // Uri.
                        Uri content_url = Uri.parse(resObject.data);
                        intent.setData(content_url);
                        startActivity(intent);
                    } else {
                        // This bean reports its error text in message rather than msg.
                        Toast.makeText(mcontext, resObject.message, Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();

                }

            }
        });
    }


    /**
     * 完成
     */
    private void finishOrder(String id) {
        // Ends the service for this order. Besides the btn tap, this request is sent automatically
        // once a recording has been uploaded and registered.
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.FINISHORDER)
                .addParams("chefId", chefId)
                .addParams("orderId", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    BaseBean resObject = JSON.parseObject(response.toString(), BaseBean.class);
                    if (resObject.code == 200) {
                        // doStop runs even when nothing is recording. It resets the flags and
                        // label so the reloaded screen starts clean.
                        doStop();
                        getdata();
                    } else {
                        Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();

                }

            }
        });
    }


    /**
     * 开始
     */
    private void beginOrder(String id) {
        // Starts the service for this order. On 200 the screen reloads to whatever status the
        // server now reports.
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.BEGUBORDER)
                .addParams("chefId", chefId)
                .addParams("orderId", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    BaseBean resObject = JSON.parseObject(response.toString(), BaseBean.class);
                    if (resObject.code == 200) {
                        getdata();
                    } else {
                        Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();

                }

            }
        });
    }

    /**
     * 接单
     */
    private void acceptOrder(String id, String state, String remark) {
        // state "1" accepts and state "0" rejects. remark is empty for an accept and holds the
        // chosen reason for a rejection.
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.ACCEPTORDER)
                .addParams("chefId", chefId)
                .addParams("orderId", id)
                .addParams("state", state)
                .addParams("remark", remark)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    BaseBean resObject = JSON.parseObject(response.toString(), BaseBean.class);
                    if (resObject.code == 200) {
                        getdata();
                    } else {
                        Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();

                }

            }
        });
    }


    // 调用系统相册-选择图片
    private static final int IMAGE = 15;

    /**
     * Opens the image gallery with request code IMAGE when read access is held. Otherwise it only
     * asks for the permission and logs the outcome, so the user has to pick the image option again
     * after granting it.
     */
    public void pickFile() {
        boolean hasPermission = PermissionsUtil.hasPermission(mcontext, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasPermission) {
            Intent intent = new Intent();
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            intent.setAction(intent.ACTION_PICK);
            startActivityForResult(intent, IMAGE);
        } else {
            PermissionsUtil.requestPermission((Activity) mcontext, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {
                    Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");

                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Routes picker results by request code. 17 comes from choosePhoto and leads to uploadvideo.
     * IMAGE comes from pickFile and leads to upload. Both resolve the picked URI to a file path
     * and upload only when that file exists. Any exception is printed and the result is dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 17 && data != null) {
                try {
                    final Uri uri = data.getData();
                    // A preview bitmap is decoded from the same URI and handed to the upload,
                    // which shows it once the upload succeeds.
                    Bitmap uploadbitmap = getBitmap(uri);
                    String file_path = ActivitySDYFD.getRealPathFromUri(mcontext, uri);
                    Log.e("OOUUTT", file_path);
                    final File file = new File(file_path);
                    if (file.exists()) {//判断文件是否存在
                        uploadvideo(file, uploadbitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
            if (requestCode == IMAGE) {//选择图片回调
                try {
                    final Uri uri = data.getData();
                    Bitmap uploadbitmap = getBitmap(uri);
                    String file_path = ActivitySDYFD.getRealPathFromUri(mcontext, uri);
                    Log.e("OOUUTT", file_path);
                    final File file = new File(file_path);
                    if (file.exists()) {//判断文件是否存在
                        upload(file, uploadbitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }
    }

    /**
     * Decodes the whole stream at full size. A null URI or a missing file gives null instead of
     * throwing.
     */
    private Bitmap getBitmap(Uri selectedImage) {
        if (selectedImage == null) {
            return null;
        }
        Bitmap uploadbitmap = null;
        try {
            ContentResolver cr = mcontext.getContentResolver();
            InputStream inputStream = cr.openInputStream(selectedImage);
            uploadbitmap = BitmapFactory.decodeStream(inputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage(), e);
        }
        return uploadbitmap;
    }

    /**
     * URLs of the cancel attachment. upload or uploadvideo fill them and cancelOrder reads them;
     * "" means none.
     */
    private String img = "";
    private String video = "";

    /**
     * 上传照片凭证
     */
    private void upload(File file, final Bitmap uploadbitmap) {
        // Uploads the picked image as the multipart field "file". startLoading is matched by
        // stopLoading in both the error path and the response path.
        startLoading("");
        String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Disposition", "form-data;filename=enctype");
        String fileName = file.getName();
        OkHttpUtils.post().headers(headers).addFile("file", fileName, file).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("OOUUTT", "oouutt:文件网络返回失败2id" + id + "url" + url);
                stopLoading();
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // progress arrives as a fraction. 0.456 gives (int) 45.6 = 45, which is logged as
                // a whole percent.
                int percent = (int) (progress * 100);
                Log.e("OOUUTT", "百分比:" + percent);
            }


            @Override
            public void onResponse(String response, int id) {
                Log.e("OOUUTT", "oouutt:" + response + "id" + id);
                stopLoading();
                if (response != null) {
                    // fastjson parses the body into a JSONObject, String.valueOf turns it back
                    // into JSON text, and that text is parsed into a HashMap so code and data can
                    // be read by key.
                    Map<String, Object> ret = JSON.parseObject(String.valueOf(JSON.parseObject(response.toString())), new TypeReference<HashMap<String, Object>>() {
                    });
                    // The cast unboxes the code value, so this line needs code to arrive as a JSON
                    // integer.
                    if ((int) ret.get("code") == 200) {
                        // data holds the stored file's URL. Clearing video afterwards means only
                        // the image goes with the cancel request.
                        img = String.valueOf(ret.get("data"));
                        add_imgorvideo.setImageBitmap(uploadbitmap);
                        Toast.makeText(mcontext, "图片上传成功!", Toast.LENGTH_SHORT).show();
                        video = "";

                    } else {
                        Toast.makeText(mcontext, "图片上传出错!", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });
    }

    /**
     * 上传视频凭证
     */
    private void uploadvideo(File file, final Bitmap uploadbitmap) {
        startLoading("");
        String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Disposition", "form-data;filename=enctype");
        String fileName = file.getName();
        // Same request as upload, sent to the same endpoint. Only the success handling differs.
        OkHttpUtils.post().headers(headers).addFile("file", fileName, file).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("OOUUTT", "oouutt:文件网络返回失败2id" + id + "url" + url);
                stopLoading();
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                int percent = (int) (progress * 100);
                Log.e("OOUUTT", "百分比:" + percent);
            }


            @Override
            public void onResponse(String response, int id) {
                Log.e("OOUUTT", "oouutt:" + response + "id" + id);
                stopLoading();
                if (response != null) {
                    Map<String, Object> ret = JSON.parseObject(String.valueOf(JSON.parseObject(response.toString())), new TypeReference<HashMap<String, Object>>() {
                    });
                    if ((int) ret.get("code") == 200) {
                        Toast.makeText(mcontext, "视频上传成功!", Toast.LENGTH_SHORT).show();
                        // The video URL goes into video and img is cleared. Glide loads that URL
                        // into the preview.
                        video = String.valueOf(ret.get("data"));
                        Glide.with(mcontext).load(video).into(add_imgorvideo);
                        img = "";
                    } else {
                        Toast.makeText(mcontext, "视频上传出错!", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });
    }



    private void choosePhoto(String type) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, type);
        startActivityForResult(intent, 17);
    }


    /**
     * One holder shared by every list on this screen: reason rows, item rows and sub-order rows.
     * It looks up all its ids at once, and each binder uses only those present in the layout it
     * inflated.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView title, status, ordertime, price, yhq, fwf, sfk;
        public ImageView img;
        public RecyclerView recyclerView1, recyclerView2;


        public GoodsHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            status = (TextView) view.findViewById(R.id.status);
            price = (TextView) view.findViewById(R.id.price);
            img = (ImageView) view.findViewById(R.id.img);
            ordertime = (TextView) view.findViewById(R.id.ordertime);
            recyclerView1 = (RecyclerView) view.findViewById(R.id.recyclerView1);
            recyclerView2 = (RecyclerView) view.findViewById(R.id.recyclerView2);
            yhq = (TextView) view.findViewById(R.id.yhq);
            fwf = (TextView) view.findViewById(R.id.fwf);
            sfk = (TextView) view.findViewById(R.id.sfk);
        }
    }

    private void initRecord() {
        //初始化参数设置
        recordManager.init(JalvorioApplication.getInstance(), false);
        // Format and folder are both set here, before any start(), so every recording from this
        // screen uses them.
        recordManager.changeFormat(RecordConfig.RecordFormat.WAV);

        //录音文件保存的文件夹路径
        String recordDir = String.format(Locale.getDefault(), "%s/Record/com.zlw.main/",
                Environment.getExternalStorageDirectory().getAbsolutePath());
        // The folder is the external storage root followed by /Record/com.zlw.main/, giving
        // <root>/Record/com.zlw.main/.
        recordManager.changeRecordDir(recordDir);

        initRecordEvent();
    }

    private void initRecordEvent() {
        //录音状态相关回调--可用于界面状态改变
        recordManager.setRecordStateListener(new RecordStateListener() {
            // Keeps the elapsed-time timer in step with the recorder. RECORDING starts it and sets
            // the stop label. PAUSE, STOP and FINISH cancel it, and IDLE also resets time to 0.
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                if (ActivityArtificerOrderDetail.this != null) {
                    switch (state) {
                        case PAUSE:
                            // On pause the timer stops but time keeps its value, so resuming
                            // continues the count. For example, paused at 00:00:30, the first tick
                            // after resuming shows 00:00:31.
                            mTimer.cancel();
                            break;
                        case IDLE:
                            // Only IDLE clears the elapsed count, so the next recording starts
                            // again from 00:00:00.
                            time = 0;
                            mTimer.cancel();

                            break;
                        case RECORDING:
                            // start() restarts the two-hour countdown whenever recording begins or
                            // resumes, while time carries on from where it stopped.
                            mTimer.start();
                            textLy.setText("结束录音");

                            break;
                        case STOP:
                            mTimer.cancel();
                            break;
                        case FINISH:
                            mTimer.cancel();

                            break;
                        default:
                            break;

                    }
                }
            }

            @Override
            public void onError(String error) {
            }
        });

        //录音数值大小相关回调
        recordManager.setRecordSoundSizeListener(new RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int soundSize) {
            }
        });

        //录音结果相关回调--录音结束后上传
        recordManager.setRecordResultListener(new RecordResultListener() {
            // Gets the finished recording file. A successful upload chains on to uploadAlarm and
            // then to finishOrder.
            @Override
            public void onResult(File result) {
                if (ActivityArtificerOrderDetail.this != null) {
                    uploadly(result);
                }
            }
        });
    }

    /**
     * Uploads the recording to the same file endpoint the attachments use. On code 200 it passes
     * the returned URL to uploadAlarm.
     */
    private void uploadly(File file) {
        startLoading("");
        String url = CommConfig.URL_BASE + CommConfig.PIC_FILE_UPLOAD;
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Disposition", "form-data;filename=enctype");
        String fileName = file.getName();
        OkHttpUtils.post().headers(headers).addFile("file", fileName, file).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("OOUUTT", "oouutt:文件网络返回失败2id" + id + "url" + url);
                stopLoading();
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                int percent = (int) (progress * 100);
                Log.e("OOUUTT", "百分比:" + percent);
            }


            @Override
            public void onResponse(String response, int id) {
                Log.e("OOUUTT", "oouutt:" + response + "id" + id);
                stopLoading();
                if (response != null) {
                    Map<String, Object> ret = JSON.parseObject(String.valueOf(JSON.parseObject(response.toString())), new TypeReference<HashMap<String, Object>>() {
                    });
                    if ((int) ret.get("code") == 200) {
                        // data is the URL of the stored recording.
                        uploadAlarm(String.valueOf(ret.get("data")));
                    } else {
                        Toast.makeText(mcontext, "上传出错!", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });
    }

    private void uploadAlarm(String voiceUrl) {
        // Registers the uploaded recording URL against the order. Here the token is sent as a
        // header, while alarmCall sends it as a form parameter. On 200 it reports success in
        // lytime and then finishes the order.
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.UPLOADALARM)
                .addParams("orderId", id)
                .addParams("voiceUrl", voiceUrl)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    BaseBean resObject = JSON.parseObject(response.toString(), BaseBean.class);
                    if (resObject.code == 200) {
                        Toast.makeText(mcontext, "上传录音成功", Toast.LENGTH_SHORT).show();
                        // Overwrites the elapsed-time label with the upload result.
                        lytime.setText("上传录音成功");
                        // The field is named explicitly because onResponse's int id parameter
                        // hides it here. This request ends the service, so a successful recording
                        // upload also completes the order.
                        finishOrder(ActivityArtificerOrderDetail.this.id);
                    } else {
                        Toast.makeText(mcontext, resObject.msg, Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();

                }

            }
        });
    }

}
