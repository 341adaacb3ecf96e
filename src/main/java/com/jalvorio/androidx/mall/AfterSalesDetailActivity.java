/*
 * Shows one after-sales case for the order whose id arrives in the "ordersId" intent extra.
 * getdata fetches the case and fills the header, refund lines, goods row, evidence pictures and
 * the progress strip. The numeric processStatus decides which sections and buttons appear, and
 * onClick checks the same value to pick an action. Booking a slot, entering a return shipment,
 * asking for arbitration and closing the case each post to the server and then call getdata again,
 * so the screen is rebuilt from the server's answer. The bean field and the address, contact and
 * delivery fields carry state between the load, the dialogs and the submit calls.
 */
package com.jalvorio.androidx.mall;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.AfterByOrderIdBean;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.EXPBean;
import com.jalvorio.androidx.bean.GetExpressNameBean;
import com.jalvorio.androidx.bean.JsonBean;
import com.jalvorio.androidx.bean.SMSJBean;
import com.jalvorio.androidx.bean.TXWLReq;
import com.jalvorio.androidx.bean.WLCX;
import com.jalvorio.androidx.bean.YYSMReq;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * mcontext, startLoading and stopLoading are not declared here and are used from BaseActivity.
 * Every view field below is bound by ButterKnife in onCreate, so none of them can be touched
 * before that call.
 */
public class AfterSalesDetailActivity extends BaseActivity {
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.tishi)
    TextView tishi;
    @BindView(R.id.timeout)
    TextView timeout;
    @BindView(R.id.line_tishi)
    LinearLayout lineTishi;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.je)
    TextView je;
    @BindView(R.id.dz)
    TextView dz;
    @BindView(R.id.shtime)
    TextView shtime;
    @BindView(R.id.shdz)
    ImageView shdz;
    @BindView(R.id.line_jh)
    LinearLayout lineJh;
    @BindView(R.id.namephone)
    TextView namephone;
    @BindView(R.id.relat_add)
    RelativeLayout relatAdd;
    @BindView(R.id.img_right1)
    ImageView imgRight1;
    @BindView(R.id.btn_1)
    Button btn1;
    @BindView(R.id.btn_2)
    Button btn2;
    @BindView(R.id.btn_3)
    Button btn3;
    @BindView(R.id.text_xj)
    TextView textXj;
    @BindView(R.id.line_xj)
    LinearLayout lineXj;
    @BindView(R.id.text_mili)
    TextView textMili;
    @BindView(R.id.line_mili)
    LinearLayout lineMili;
    @BindView(R.id.btn_sqzc)
    Button btnSqzc;
    @BindView(R.id.btn_gbsq)
    Button btnGbsq;
    @BindView(R.id.fwlx)
    TextView fwlx;
    @BindView(R.id.fwdh)
    TextView fwdh;
    @BindView(R.id.sqsj)
    TextView sqsj;
    @BindView(R.id.text_lxsj)
    TextView textLxsj;
    @BindView(R.id.tkyy)
    TextView tkyy;
    @BindView(R.id.bcms)
    TextView bcms;
    @BindView(R.id.img1)
    RoundedImageView img1;
    @BindView(R.id.img2)
    RoundedImageView img2;
    @BindView(R.id.img3)
    RoundedImageView img3;
    @BindView(R.id.fz)
    TextView fz;
    @BindView(R.id.line_time)
    LinearLayout lineTime;
    @BindView(R.id.img_right2)
    ImageView imgRight2;
    @BindView(R.id.line_sjsm)
    LinearLayout lineSjsm;
    @BindView(R.id.text_sjsm)
    TextView textSjsm;
    /**
     * A new instance is made by each initrecyclerView call, so every reload gets a fresh adapter
     * over the current node list.
     */
    private Adapter listAdapter;
    /**
     * Holds the progress nodes for the strip at the top. getdata replaces it with the list from
     * each reply, and Adapter reads it by position, so the two must stay in step.
     */
    private List<AfterByOrderIdBean.Data.ProcessNodeVos> processNodeVos = new ArrayList<>();
    private int width;
    /**
     * The address, contact name and phone sent by tjshijian. They are filled from the order at
     * status 20, from the case at status 28, or from the address picker through onActivityResult.
     */
    private String address = "";
    private String contacts = "";
    private String phone = "";
    /**
     * Set only when a slot is tapped in showtime. tjshijian sends all three, and the slot list
     * uses deliveryEndTime to mark the slot chosen last. deliveryTime stays empty until then, so
     * tjshijian refuses to submit.
     */
    private String deliveryEndTime = "";
    private String deliveryStartTime = "";
    private String deliveryTime = "";
    /**
     * Null until the first detail reply is parsed. onClick ignores every click but back while it
     * is null, because each handler reads bean.data.
     */
    private AfterByOrderIdBean bean;
    @BindView(R.id.text_yxq)
    TextView textYxq;
    @BindView(R.id.line_yxq)
    LinearLayout lineYxq;
    @BindView(R.id.text_zffs)
    TextView textZffs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set and bound before getdata starts, because the reply handler writes
        // straight into the bound views.
        setContentView(R.layout.activity_after_sales_detail);
        ButterKnife.bind(this);
        getdata();
    }

    /**
     * 查询售后详情
     */
    private void getdata() {
        // Each startLoading here is matched by a stopLoading in both onError and onResponse, so
        // the loading indicator closes whether the call fails or succeeds.
        startLoading("");
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.FINDAFTERBYORDERID)
                .addParams("orderId", getIntent().getStringExtra("ordersId"))
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (null != response) {
                            // bean is assigned before its code is checked, so it is non-null after
                            // any parsed reply, even when the server answers with an error.
                            bean = JSON.parseObject(response.toString(), AfterByOrderIdBean.class);
                            if (bean.code == 200) {
                                processNodeVos = bean.data.processNodeVos;
                                // Every node whose currentFlag is set writes its showTitle into
                                // status, so if several are flagged the last one wins. If none is
                                // flagged, status keeps its earlier text.
                                for (int i = 0; i < processNodeVos.size(); i++) {
                                    if (processNodeVos.get(i).currentFlag) {
                                        status.setText(processNodeVos.get(i).showTitle);
                                    }
                                }
                                // Must run after processNodeVos is replaced, since the new adapter
                                // and the grid span count are both read from that list.
                                initrecyclerView();

                                if (bean.data.afterSalesLabelVo.replaceProcess) {
                                    // countDownTime is in milliseconds and is split into days,
                                    // hours, minutes and seconds by subtracting each larger unit.
                                    // For 90061000 ms: day = 1, the 3661000 left give hh = 1, the
                                    // 61000 left give mm = 1, and ss = 1.
                                    long day = bean.data.countDownTime / (1000 * 60 * 60 * 24);  //天
                                    long hh = (bean.data.countDownTime - (day * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);  //小时
                                    long mm = (bean.data.countDownTime - (day * (1000 * 60 * 60 * 24)) - (hh * (1000 * 60 * 60))) / (1000 * 60);   //分钟
                                    long ss = (bean.data.countDownTime - (day * (1000 * 60 * 60 * 24)) - (hh * (1000 * 60 * 60)) - (mm * (1000 * 60))) / (1000);   //秒

                                    // Each part is padded to two digits, so the example gives
                                    // "01天01:01:01". A day count of 100 or more prints with three
                                    // digits.
                                    String cjsj = String.format("%02d", day) + "天" + String.format("%02d", hh) + ":" + String.format("%02d", mm) + ":" + String.format("%02d", ss);
                                    // The label text from the server holds a %s placeholder, and
                                    // the countdown text is put in its place. At status 25 or 26
                                    // this text is overwritten further down.
                                    String tsnr = bean.data.afterSalesLabelVo.labelText.replace("%s", cjsj);
                                    tishi.setText(tsnr);
                                } else {
                                    tishi.setText(bean.data.afterSalesLabelVo.labelText);
                                }
                                // Each refund line is matched by its label. Lines with either of
                                // the two named labels go to their own rows, and any other label
                                // goes to the cash row together with its label text. If several
                                // lines fall into one row, the last one processed is the one
                                // shown.
                                for (int i = 0; i < bean.data.refundDetailsVos.size(); i++) {
                                    AfterByOrderIdBean.Data.RefundDetailsVos refundDetailsVos = bean.data.refundDetailsVos.get(i);
                                    if (refundDetailsVos.labelText.equals("严选购物卡")) {
                                        lineYxq.setVisibility(View.VISIBLE);
                                        textYxq.setText(refundDetailsVos.totalAmount);
                                    } else if (refundDetailsVos.labelText.equals("米粒")) {
                                        lineMili.setVisibility(View.VISIBLE);
                                        textMili.setText(refundDetailsVos.totalAmount);
                                    } else {
                                        lineXj.setVisibility(View.VISIBLE);
                                        textZffs.setText(refundDetailsVos.labelText);
                                        textXj.setText(refundDetailsVos.totalAmount);
                                    }
                                }
                                // The placeholder is shown until the goods image loads, or in its
                                // place if the load fails.
                                Glide.with(mcontext).asBitmap().load(bean.data.ordersDetail.goodImage).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(img);
                                name.setText(bean.data.ordersDetail.goodName);
                                tag.setText(bean.data.ordersDetail.goodSkuName);
                                je.setText(bean.data.ordersDetail.goodSkuPrice + "");
                                num.setText("x" + bean.data.ordersDetail.goodCount);
                                // fwdh shows the case id. The fz click copies this same id, and
                                // tjshijian, txwl, ArbitrationApply and CancelApply send it as
                                // "id".
                                fwdh.setText(bean.data.id);
                                sqsj.setText(bean.data.createTime);
                                // Only lb == 1 gets the first service-type text. Every other
                                // value, including unknown ones, gets the second.
                                if (bean.data.lb == 1) {
                                    fwlx.setText("只退款");
                                } else {
                                    fwlx.setText("退货退款");
                                }
                                tkyy.setText(bean.data.sub);
                                bcms.setText(bean.data.remk);
                                // pictures is a comma-separated list of image URLs. An empty
                                // string leaves all three image views as they were.
                                String url = bean.data.pictures;
                                if (!url.isEmpty()) {
                                    String[] urls = url.split(",");
                                    // Only the first three URLs are shown. For "a,b,c,d", img1 to
                                    // img3 get a, b and c, and d is ignored.
                                    for (int i = 0; i < urls.length; i++) {
                                        switch (i) {
                                            case 0:
                                                Glide.with(mcontext).asBitmap().load(urls[i]).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(img1);
                                                break;
                                            case 1:
                                                Glide.with(mcontext).asBitmap().load(urls[i]).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(img2);
                                                break;
                                            case 2:
                                                Glide.with(mcontext).asBitmap().load(urls[i]).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(img3);
                                                break;
                                        }
                                    }
                                }
                                // Both apply buttons are hidden before the status checks, so they
                                // appear only when the check just below turns them on for status
                                // 16 or 18. Visibility set by other branches is not reset here.
                                btnGbsq.setVisibility(View.GONE);
                                btnSqzc.setVisibility(View.GONE);
                                if (bean.data.processStatus == 60) {
                                    lineTishi.setVisibility(View.GONE);
                                }
                                // The status checks that follow test single values, so for any one
                                // status at most one block runs, apart from the 116 test nested
                                // inside the 110–120 group.
                                if (bean.data.processStatus == 16 || bean.data.processStatus == 18) {
                                    lineSjsm.setVisibility(View.VISIBLE);
                                    textSjsm.setText(bean.data.rejectReason);
                                    btnGbsq.setVisibility(View.VISIBLE);
                                    btnSqzc.setVisibility(View.VISIBLE);
                                }
                                // For this group the reject reason row is shown only when a reason
                                // is present. Status 116 also hides the hint bar.
                                if (bean.data.processStatus == 110 || bean.data.processStatus == 112 || bean.data.processStatus == 114 || bean.data.processStatus == 100
                                        || bean.data.processStatus == 116 || bean.data.processStatus == 118 || bean.data.processStatus==120) {
                                    if (bean.data.rejectReason != null) {
                                        lineSjsm.setVisibility(View.VISIBLE);
                                        textSjsm.setText(bean.data.rejectReason);
                                    }
                                    if (bean.data.processStatus == 116) {
                                        lineTishi.setVisibility(View.GONE);
                                    }
                                }
                                if (bean.data.processStatus == 20) {
                                    // At status 20 the pickup address comes from the original
                                    // order and is copied into address, contacts and phone, so
                                    // tjshijian can send it unchanged unless the address picker
                                    // replaces it.
                                    lineJh.setVisibility(View.VISIBLE);
                                    namephone.setText(bean.data.orderVo.name + "      " + bean.data.orderVo.mobile);
                                    dz.setText(bean.data.orderVo.province + bean.data.orderVo.city + bean.data.orderVo.county + bean.data.orderVo.addr);
                                    address = bean.data.orderVo.province + bean.data.orderVo.city + bean.data.orderVo.county + bean.data.orderVo.addr;
                                    contacts = bean.data.orderVo.name;
                                    phone = bean.data.orderVo.mobile;
                                }
                                if (bean.data.processStatus == 25 || bean.data.processStatus == 26) {
                                    // Here the hint is rebuilt with the booked delivery time in
                                    // place of %s, and this replaces the text set above. btn3 is
                                    // relabelled so that onClick sends it to txwl for this status.
                                    String cjsj = bean.data.afterSalesLabelVo.labelText.replace("%s", bean.data.deliveryTime);
                                    tishi.setText(cjsj);
                                    lineJh.setVisibility(View.VISIBLE);
                                    namephone.setText(bean.data.contacts + "      " + bean.data.phone);
                                    dz.setText(bean.data.address);
                                    shtime.setText(bean.data.deliveryTime);
                                    btn3.setText("填写物流");
                                    imgRight1.setVisibility(View.GONE);
                                    imgRight2.setVisibility(View.GONE);
                                }
                                // At status 30 only btn1 is offered, relabelled for viewing
                                // logistics, and onClick routes it to getwlxx. The arrow icons are
                                // hidden because the address and time rows only react at status
                                // 20.
                                if (bean.data.processStatus == 30) {
                                    lineTishi.setVisibility(View.GONE);
                                    lineJh.setVisibility(View.VISIBLE);
                                    namephone.setText(bean.data.contacts + "      " + bean.data.phone);
                                    dz.setText(bean.data.address);
                                   shtime.setText(bean.data.deliveryTime);
                                    btn1.setText("查看物流");
                                    btn3.setVisibility(View.GONE);
                                    btn1.setVisibility(View.VISIBLE);
                                    imgRight1.setVisibility(View.GONE);
                                    imgRight2.setVisibility(View.GONE);
                                }
                                if (bean.data.processStatus == 28) {
                                    lineJh.setVisibility(View.VISIBLE);
                                    namephone.setText(bean.data.contacts + "      " + bean.data.phone);
                                    dz.setText(bean.data.address);
                                    // At status 28 the old delivery time is shown only as a hint,
                                    // and deliveryTime stays empty, so the user must pick a new
                                    // slot before tjshijian will submit. The case address is
                                    // copied into the fields in case btn3 reopens the booking
                                    // form.
                                    shtime.setHint(bean.data.deliveryTime);
                                    btn1.setVisibility(View.VISIBLE);
                                    btn2.setVisibility(View.VISIBLE);
                                    btn3.setVisibility(View.VISIBLE);
                                    btn3.setText("重新预约");
                                    address = bean.data.address;
                                    contacts = bean.data.contacts;
                                    phone = bean.data.phone;
                                    imgRight1.setVisibility(View.GONE);
                                    imgRight2.setVisibility(View.GONE);
                                    timeout.setVisibility(View.VISIBLE);
                                }
                                // Status 65 shows the address and time read-only and hides every
                                // action button.
                                if (bean.data.processStatus == 65) {
                                    lineTishi.setVisibility(View.GONE);
                                    lineJh.setVisibility(View.VISIBLE);
                                    namephone.setText(bean.data.contacts + "      " + bean.data.phone);
                                    dz.setText(bean.data.address);
                                    shtime.setHint(bean.data.deliveryTime);
                                    btn1.setVisibility(View.GONE);
                                    btn2.setVisibility(View.GONE);
                                    btn3.setVisibility(View.GONE);
                                    imgRight1.setVisibility(View.GONE);
                                    imgRight2.setVisibility(View.GONE);
                                }
                            } else {
                                // A parsed reply with a code other than 200 only shows the
                                // server's message. Views keep what they showed before.
                                Toast.makeText(mcontext, bean.message, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 售后进度列表
     */
    private void initrecyclerView() {
        // The span count equals the number of nodes, so all nodes share one row with one column
        // each.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, processNodeVos.size());
        recyclerView.setLayoutManager(gridLayoutManager);//创建布局管理
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
    }

    /**
     * Works only when the view's layout params carry margins, and then it replaces all four
     * margins and asks for a new layout. Other params types are left untouched.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the address picker started from the relat_add click. The
        // returned ADDRESS, NAME and PHONE extras replace the fields tjshijian sends and update
        // the visible address rows.
        if (requestCode == 100 & resultCode == RESULT_OK) {
            address = data.getStringExtra("ADDRESS");
            contacts = data.getStringExtra("NAME");
            phone = data.getStringExtra("PHONE");
            namephone.setText(contacts + "      " + phone);
            dz.setText(address);
        }

    }

    @OnClick({R.id.iv_back, R.id.line_time, R.id.relat_add, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.fz, R.id.text_lxsj, R.id.btn_sqzc, R.id.btn_gbsq})
    public void onClick(View view) {
        // Back is allowed before the first reply has arrived. Every other case reads bean.data, so
        // those clicks are dropped until bean is set.
        if (bean == null && view.getId() != R.id.iv_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.line_time:
                // The time row and the address row only react at status 20, which is either the
                // server status or the local switch made by btn3 at status 28.
                if (bean.data.processStatus == 20) {
                    gettime();
                }
                break;
            case R.id.relat_add:
                if (bean.data.processStatus == 20) {
                    Intent intent = new Intent(mcontext, ActivityMallAddress.class);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.btn_1:
                // btn1 does different things by status: at 30 it opens the logistics view, and at
                // 28 it opens the shipment entry sheet.
                if (bean.data.processStatus == 30) {
                    getwlxx();
                }
                if (bean.data.processStatus == 28) {
                    txwl();
                }
                break;
            case R.id.btn_2:
                if (bean.data.processStatus == 28) {
                    ArbitrationApply();
                }
                break;
            case R.id.btn_3:
                // The 20 test comes before the 28 test on purpose. The 28 branch changes
                // processStatus to 20, so with the tests in the other order the same click would
                // go on to call tjshijian at once.
                if (bean.data.processStatus == 20) {
                    tjshijian();
                }
                if (bean.data.processStatus == 25 || bean.data.processStatus == 26) {
                    txwl();
                }
                // At status 28 this click does not call the server. It turns the screen into the
                // booking form: one submit button, arrow icons shown, and the timeout text hidden.
                if (bean.data.processStatus == 28) {
                    btn1.setVisibility(View.GONE);
                    btn2.setVisibility(View.GONE);
                    btn3.setVisibility(View.VISIBLE);
                    btn3.setText("确认提交");
                    imgRight1.setVisibility(View.VISIBLE);
                    imgRight2.setVisibility(View.VISIBLE);
                    timeout.setVisibility(View.GONE);
                    // Only the local copy changes, so the time, address and btn3 handlers now take
                    // their status 20 paths. The next getdata reload puts back the server's value.
                    bean.data.processStatus = 20;
                }
                break;
            case R.id.btn_sqzc:
                //申请仲裁
                ArbitrationApply();
                break;
            case R.id.btn_gbsq:
                //关闭申请
                CancelApply();
                break;
            case R.id.fz:
                //复制

                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("text", bean.data.id);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                // The copied after-sales id is also handed to JalvorioApplication.
                JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());
                // The toast confirms the copy of bean.data.id made above.
                AppUtils.ToastCustom(mcontext, "复制成功!", Toast.LENGTH_LONG);
                break;
            case R.id.text_lxsj:
                //联系商家
                if (!bean.data.business.username.isEmpty()) {
                    new CircleDialog.Builder(AfterSalesDetailActivity.this)
                            .setText("是否拨打" + bean.data.business.username)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // ACTION_DIAL opens the dialer with the number filled in and
                                    // leaves placing the call to the user.
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + bean.data.business.username);
                                    intent.setData(data);
                                    startActivity(intent);
                                }
                            })
                            .setNegative("取消", null)
                            .show();
                }
                break;
        }
    }

    /**
     * 查看物流
     */
    private void getwlxx() {
        // Requests the shipment tracking for the order and, on success, hands it to the tracking
        // screen.
        startLoading("");
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.CKWL)
                .addParams("id", getIntent().getStringExtra("ordersId"))
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (null != response) {
                            WLCX wlcx = JSON.parseObject(response.toString(), WLCX.class);
                            if (wlcx.code == 200) {
                                // Along with the tracking data, the tracking screen receives the
                                // contact line and address exactly as they are currently shown in
                                // namephone and dz.
                                Intent intent = new Intent(mcontext, ExpressDataVOListActivity2.class);
                                intent.putExtra("data", wlcx.data);
                                intent.putExtra("namephone", namephone.getText().toString());
                                intent.putExtra("address", dz.getText().toString());
                                startActivity(intent);
                            } else {
                                Toast.makeText(mcontext, wlcx.message, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * 填写物流
     */
    private void txwl() {
        // Builds and shows the sheet for entering a courier company and tracking number. kd holds
        // the chosen company, edt_kddh the number, chaxun looks the company up from the number,
        // and btn submits.
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        // The sheet cannot be dismissed by a tap outside or by back. It closes through the close
        // button, while a picker is open, or after a submit reply.
        shareDialog.setCancelable(false);
        View view = View.inflate(mcontext, R.layout.txwl_view_dialog, null);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });
        TextView kd = view.findViewById(R.id.kd);
        EditText edt_kddh = view.findViewById(R.id.edt_kddh);
        TextView chaxun = view.findViewById(R.id.chaxun);
        Button btn = view.findViewById(R.id.btn);
        kd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The company list request carries no token and no parameters.
                String url = CommConfig.URL_BASE + CommConfig.GETEXPRESSCOMPANY;
                HashMap<String, String> params = new HashMap<>();
                OkHttpUtils
                        .post()
                        .url(url)
                        .params(params)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Toast.makeText(mcontext, "物流公司查询失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (null != response) {
                                    // This local bean shadows the activity's bean field inside
                                    // this callback.
                                    EXPBean bean = JSON.parseObject(response.toString(), EXPBean.class);
                                    if (bean.code == 200) {
                                        // Company names and ids are stored in the province fields
                                        // of JsonBean, because the picker is filled from JsonBean
                                        // items.
                                        ArrayList<JsonBean> options1Items = new ArrayList<>();
                                        for (int j = 0; j < bean.data.size(); j++) {
                                            JsonBean jsonBean = new JsonBean();
                                            jsonBean.setProvince(bean.data.get(j).expName);
                                            jsonBean.setProvincecode(bean.data.get(j).id);
                                            options1Items.add(jsonBean);
                                        }
                                        OptionsPickerView build = new OptionsPickerBuilder(mcontext, new OnOptionsSelectListener() {
                                            @Override
                                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                                // Drops a selection index outside the list, for
                                                // example when the list was empty.
                                                if (options1 >= options1Items.size()) {
                                                    return;
                                                }
                                                String province = options1Items.get(options1).getProvince();
                                                kd.setText(province);
                                                // The button background is set to the filled style
                                                // only when a tracking number is already entered,
                                                // the same rule the text watcher applies.
                                                if (edt_kddh.getText().length() > 0) {
                                                    btn.setBackground(getResources().getDrawable(R.drawable.change_zi));
                                                } else {
                                                    btn.setBackground(getResources().getDrawable(R.drawable.btn_bg_gz));
                                                }
                                                // The sheet is shown again after a choice because it
                                                // was dismissed while the picker was open.
                                                shareDialog.show();
                                            }
                                        }).setTitleText("物流选择")
                                                .setDividerColor(Color.WHITE)
                                                .setCancelColor(Color.BLACK)
                                                .setSubmitColor(Color.BLACK)
                                                .setTextColorCenter(Color.BLACK)
                                                .setContentTextSize(14)
                                                .build();
                                        build.setPicker(options1Items);
                                        build.show();
                                        // The sheet is hidden so the picker can be seen. If the
                                        // picker is closed without a choice, the sheet stays
                                        // hidden.
                                        shareDialog.dismiss();
                                    } else {
                                        Toast.makeText(mcontext, "物流公司查询失败", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
        chaxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lookup runs only when a tracking number has been typed. An empty field makes
                // the click do nothing.
                if (edt_kddh.getText().length() > 0) {
                    String url = CommConfig.URL_BASE + CommConfig.GETEXPRESSNAME;
                    Map<String, String> params = new HashMap<>();
                    params.put("expressNumber", edt_kddh.getText().toString());
                    // The "ordersId" extra is sent here under the key orderDetailId, together with
                    // the typed number.
                    params.put("orderDetailId", getIntent().getStringExtra("ordersId"));
                    OkHttpUtils
                            .get()
                            .url(url)
                            .params(params)
                            .addHeader("token", JalvorioApplication.getUserToken())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    if (null != response) {
                                        GetExpressNameBean bean = JSON.parseObject(response.toString(), GetExpressNameBean.class);
                                        // The server's msg is shown for every parsed reply,
                                        // whatever its code.
                                        Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                                        if (bean.code == 200 && bean.data != null) {
                                            //判断是多选还是单选
                                            if (bean.data.size() > 1) {
                                                ArrayList<JsonBean> options1Items = new ArrayList<>();
                                                for (int j = 0; j < bean.data.size(); j++) {
                                                    JsonBean jsonBean = new JsonBean();
                                                    jsonBean.setProvince(bean.data.get(j).name);
                                                    jsonBean.setProvincecode(bean.data.get(j).type);
                                                    options1Items.add(jsonBean);
                                                }
                                                OptionsPickerView build = new OptionsPickerBuilder(mcontext, new OnOptionsSelectListener() {
                                                    @Override
                                                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                                        // Unlike the full-list picker, this one has no
                                                        // bounds check on options1.
                                                        String province = options1Items.get(options1).getProvince();
                                                        kd.setText(province);
                                                        if (edt_kddh.getText().length() > 0) {
                                                            btn.setBackground(getResources().getDrawable(R.drawable.change_zi));
                                                        } else {
                                                            btn.setBackground(getResources().getDrawable(R.drawable.btn_bg_gz));
                                                        }
                                                        shareDialog.show();
                                                    }
                                                }).setTitleText("物流选择")
                                                        .setDividerColor(Color.WHITE)
                                                        .setCancelColor(Color.BLACK)
                                                        .setSubmitColor(Color.BLACK)
                                                        .setTextColorCenter(Color.BLACK)
                                                        .setContentTextSize(14)
                                                        .build();
                                                build.setPicker(options1Items);
                                                build.show();
                                                shareDialog.dismiss();
                                            } else {
                                                // A single match only fills kd. The sheet is not
                                                // dismissed here, so it simply stays open.
                                                kd.setText(bean.data.get(0).name);
                                                if (edt_kddh.getText().length() > 0) {
                                                    btn.setBackground(getResources().getDrawable(R.drawable.change_zi));
                                                } else {
                                                    btn.setBackground(getResources().getDrawable(R.drawable.btn_bg_gz));
                                                }
                                            }
                                        }

                                    } else {
                                        Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });
                }

            }
        });
        edt_kddh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button gets the filled style only when both the number and the company are
                // non-empty. This is a visual cue only; the click handler checks both fields again
                // itself.
                if (edt_kddh.getText().length() > 0) {
                    if (kd.getText().length() > 0) {
                        btn.setBackground(getResources().getDrawable(R.drawable.change_zi));
                    } else {
                        btn.setBackground(getResources().getDrawable(R.drawable.btn_bg_gz));
                    }
                } else {
                    btn.setBackground(getResources().getDrawable(R.drawable.btn_bg_gz));
                }
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The company is checked first, so with both fields empty only the company message
                // shows.
                if (kd.getText().length() == 0) {
                    Toast.makeText(mcontext, "请选择物流公司", Toast.LENGTH_SHORT).show();
                } else if (edt_kddh.getText().length() == 0) {
                    Toast.makeText(mcontext, "请输入快递单号", Toast.LENGTH_SHORT).show();
                } else {
                    TXWLReq txwlReq = new TXWLReq();
                    txwlReq.deliveryName = kd.getText().toString();
                    txwlReq.expressOdd = edt_kddh.getText().toString();
                    // bean here is the activity's detail bean, since no local bean is declared in
                    // this handler. The case id comes from the last getdata reply.
                    txwlReq.id = bean.data.id;
                    // This call is made with a new OkHttpClient and a JSON body built by Gson, not
                    // through OkHttpUtils. No loading indicator is shown, and a failed call leaves
                    // the sheet open with nothing shown to the user.
                    OkHttpClient client = new OkHttpClient().newBuilder()
                            .build();
                    MediaType mediaType = MediaType.parse("application/json");
                    Gson gson = new Gson();
                    RequestBody body = RequestBody.create(mediaType, gson.toJson(txwlReq));
                    Request request = new Request.Builder()
                            .url(CommConfig.URL_BASE + CommConfig.TXWL)
                            .method("POST", body)
                            .addHeader("token", JalvorioApplication.getUserToken())
                            .build();
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // response.body().string() reads the whole body, and it can be read
                            // only once.
                            String responebodyStr = response.body().string();
                            BaseBean baseBean = JSON.parseObject(responebodyStr, BaseBean.class);
                            // OkHttp runs this callback on a worker thread, which has no Looper.
                            // The toast, the reload and the form belong to the main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mcontext, baseBean.msg, Toast.LENGTH_SHORT).show();
                                    if (baseBean.code == 200) {
                                        getdata();
                                    }
                                    // The sheet is closed for any parsed reply, also when the code
                                    // is not 200. Only code 200 reloads the details.
                                    shareDialog.dismiss();
                                }
                            });
                        }
                    });
                }
            }
        });
        shareDialog.setContentView(view);
        shareDialog.show();
    }

    /**
     * 提交预约时间
     */
    private void tjshijian() {
        // deliveryTime is filled only by picking a slot in showtime. Until then the submit stops
        // here with a prompt.
        if (deliveryTime.isEmpty()) {
            Toast.makeText(mcontext, "请选择预约时间", Toast.LENGTH_SHORT).show();
        } else {
            YYSMReq req = new YYSMReq();
            // The address, contacts and phone fields come from getdata at status 20 or 28, or from
            // the address picker result.
            req.address = address;
            req.contacts = contacts;
            req.deliveryEndTime = deliveryEndTime;
            req.deliveryStartTime = deliveryStartTime;
            req.deliveryTime = deliveryTime;
            req.id = bean.data.id;
            req.phone = phone;
            // Like the shipment submit, this call uses a new OkHttpClient with a JSON body, shows
            // no loading indicator, and does nothing on failure.
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .build();
            MediaType mediaType = MediaType.parse("application/json");
            Gson gson = new Gson();
            RequestBody body = RequestBody.create(mediaType, gson.toJson(req));
            Request request = new Request.Builder()
                    .url(CommConfig.URL_BASE + CommConfig.YYSJ)
                    .method("POST", body)
                    .addHeader("token", JalvorioApplication.getUserToken())
                    .build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String responebodyStr = response.body().string();
                    BaseBean baseBean = JSON.parseObject(responebodyStr, BaseBean.class);
                    // OkHttp runs this callback on a worker thread, which has no Looper, so the
                    // toast is shown on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mcontext, baseBean.msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                    // The toast and the reload are posted separately, in this order, so the
                    // message is queued before getdata starts its loading indicator.
                    if (baseBean.code == 200) {
                        // The reload shows its loading dialog, which belongs to the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getdata();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 列表适配
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Returning the position makes every item its own view type, so RecyclerView never reuses
         * a node's holder for another position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            //添加布局
            View v = LayoutInflater.from(mcontext).inflate(R.layout.item_after, parent, false);
            return new GoodsHolder(v);
        }

        @SuppressLint("ResourceType")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Items are read from the activity's processNodeVos by position, so the list must not
            // change without a new adapter or a refresh.
            AfterByOrderIdBean.Data.ProcessNodeVos vos = processNodeVos.get(position);
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            // The first node hides its left connector, aligns its title to the left and gets a
            // left margin of 30. Middle nodes show the connector, center the title and have no
            // margins.
            if (position == 0) {
                goodsHolder.xian1.setVisibility(View.GONE);
                goodsHolder.title.setGravity(Gravity.LEFT);
                setMargins(goodsHolder.relat, 30, 0, 0, 0);
            } else {
                goodsHolder.xian1.setVisibility(View.VISIBLE);
                goodsHolder.title.setGravity(Gravity.CENTER);
                setMargins(goodsHolder.relat, 0, 0, 0, 0);
            }
            // The last node hides its right connector, aligns right and gets a right margin of 15.
            // setMargins replaces all four values, so with a single node the left margin of 30 set
            // above becomes 0 and the title ends up right-aligned.
            if (position == processNodeVos.size() - 1) {
                goodsHolder.xian2.setVisibility(View.GONE);
                goodsHolder.title.setGravity(Gravity.RIGHT);
                setMargins(goodsHolder.relat, 0, 0, 15, 0);
            }

            goodsHolder.title.setText(vos.nodeName);
            // showIcon 1 and 2 select one of two icons. A value above 2 shows the icon view with
            // whatever image it already had, and 0 or below keeps its space but hides it.
            if (vos.showIcon > 0) {
                goodsHolder.thxq.setVisibility(View.VISIBLE);
                if (vos.showIcon == 1) {
                    goodsHolder.thxq.setImageDrawable(getResources().getDrawable(R.mipmap.thxq_dg));
                } else if (vos.showIcon == 2) {
                    goodsHolder.thxq.setImageDrawable(getResources().getDrawable(R.mipmap.thxq_dx));
                }
            } else {
                goodsHolder.thxq.setVisibility(View.INVISIBLE);
            }
            // isShow == 1 draws the title and both connectors in white and shows the dot. Any
            // other value uses the tuihuo color and hides the dot.
            if (vos.isShow == 1) {
                goodsHolder.title.setTextColor(getResources().getColor(R.color.white));
                goodsHolder.xian1.setBackgroundColor(getResources().getColor(R.color.white));
                goodsHolder.xian2.setBackgroundColor(getResources().getColor(R.color.white));
                goodsHolder.yd.setVisibility(View.VISIBLE);
            } else {
                goodsHolder.title.setTextColor(getResources().getColor(R.color.tuihuo));
                goodsHolder.xian1.setBackgroundColor(getResources().getColor(R.color.tuihuo));
                goodsHolder.xian2.setBackgroundColor(getResources().getColor(R.color.tuihuo));
                goodsHolder.yd.setImageResource(getResources().getColor(R.color.tuihuo));
                goodsHolder.yd.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return processNodeVos != null ? processNodeVos.size() : 0;
        }

        /**
         * 售后进度节点
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public ImageView thxq;
            public View xian1;
            public View xian2;
            public RelativeLayout relat;
            public RoundedImageView yd;

            public GoodsHolder(View v) {
                super(v);
                title = (TextView) v.findViewById(R.id.title);
                thxq = v.findViewById(R.id.thxq);
                xian1 = (View) v.findViewById(R.id.xian1);
                xian2 = (View) v.findViewById(R.id.xian2);
                relat = v.findViewById(R.id.relat);
                yd = v.findViewById(R.id.yd);
            }
        }
    }

    /**
     * Fetches the slots that can be booked, without a token, and opens the slot sheet on success.
     */
    private void gettime() {
        startLoading("");
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.SMSJ)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (null != response) {
                            // This local bean shadows the activity's bean field inside this
                            // callback.
                            SMSJBean bean = JSON.parseObject(response.toString(), SMSJBean.class);
                            if (bean.code == 200) {
                                showtime(bean.data);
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
     * Shows the slots in a sheet and stores the one the user taps in the delivery fields that
     * tjshijian sends. The sheet closes only through its close button or a tap on a slot.
     */
    private void showtime(List<SMSJBean.Data> data) {
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        shareDialog.setCancelable(false);
        View view = View.inflate(mcontext, R.layout.thtime_view_dialog, null);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        RecyclerView.Adapter listAdapter = new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                //添加布局
                View v = LayoutInflater.from(mcontext).inflate(R.layout.item_thtime, parent, false);
                return new MyHolder(v);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                SMSJBean.Data d = data.get(position);
                MyHolder myHolder = ((MyHolder) holder);
                myHolder.text1.setText(d.dateStr);
                myHolder.text2.setText(d.timeStr);
                // The slot whose endTime equals the stored deliveryEndTime gets the marked frame
                // and color. Matching uses endTime alone, so two slots with the same end time
                // would both be marked.
                if (deliveryEndTime.equals(d.endTime)) {
                    myHolder.line.setBackground(getResources().getDrawable(R.drawable.stroke_fen));
                    myHolder.text1.setTextColor(getResources().getColor(R.color.orderzi));
                    myHolder.text2.setTextColor(getResources().getColor(R.color.orderzi));
                } else {
                    // A slot that can't be chosen gets gray date text, and other slots get the
                    // normal color.
                    if (!d.canChoose) {
                        myHolder.text1.setTextColor(getResources().getColor(R.color.gray));
                    } else {
                        myHolder.text1.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                    }
                }
                myHolder.line.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The start and end times are stored for the request, while deliveryTime
                        // and the visible time text are the date and time strings joined with no
                        // separator.
                        deliveryEndTime = d.endTime;
                        deliveryStartTime = d.startTime;
                        deliveryTime = d.dateStr + d.timeStr;
                        shtime.setText(d.dateStr + d.timeStr);
                        shareDialog.dismiss();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return data != null ? data.size() : 0;
            }
        };
        recyclerView.setAdapter(listAdapter);
        shareDialog.setContentView(view);
        shareDialog.show();
    }

    /**
     * Holder for one slot row: two texts and the clickable row container.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        public TextView text1;
        public TextView text2;
        public LinearLayout line;

        public MyHolder(View v) {
            super(v);
            text1 = v.findViewById(R.id.text1);
            text2 = v.findViewById(R.id.text2);
            line = v.findViewById(R.id.line);
        }
    }

    /**
     * 申请仲裁
     */
    private void ArbitrationApply() {
        // Asks for arbitration on the case. On code 200 getdata runs again so the screen shows the
        // new status.
        startLoading("");
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.AEBITRATIONAPPLY)
                .addParams("id", bean.data.id)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (null != response) {
                            // The reply is parsed into a local bean that shadows the activity
                            // field, so the detail bean is left as it was until getdata replaces
                            // it.
                            BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                            Toast.makeText(mcontext, bean.message, Toast.LENGTH_SHORT).show();
                            if (bean.code == 200) {
                                getdata();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * 关闭售后申请
     */
    private void CancelApply() {
        // Closes the case on the server in the same way, and reloads the details on code 200.
        startLoading("");
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.CANCELAPPLY)
                .addParams("id", bean.data.id)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (null != response) {
                            // The server's message is shown for any parsed reply. Only code 200
                            // triggers the reload.
                            BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                            Toast.makeText(mcontext, bean.message, Toast.LENGTH_SHORT).show();
                            if (bean.code == 200) {
                                getdata();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
