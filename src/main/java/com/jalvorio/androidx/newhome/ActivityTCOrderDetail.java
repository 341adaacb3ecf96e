/*
 * Shows one local order fetched by the id passed in the intent extra "id", then sets up the
 * actions the user can take on it. onCreate binds the views and either asks for fine location or
 * reads a location through initLoaction; both paths end in getdata, and onResume calls getdata
 * again, so the screen reloads each time it comes back to the front. getdata sends the user token,
 * the order id and any coordinates, fills every view from the response and keeps the response in
 * bean, which all the click handlers read. The order's numeric status decides what the left action
 * and the main button show, and onClick switches on the same codes to cancel, delete, refund, pay
 * or comment. For a pending payment a single CountDownTimer, held in countDownTimer, rewrites the
 * status message each second. The customer-service sheet can save the merchant's QR image into the
 * public Pictures folder and then broadcast a media scan for it.
 */
package com.jalvorio.androidx.newhome;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.GetBePaidBean;
import com.jalvorio.androidx.bean.GetLocalOrderDetailBean;
import com.jalvorio.androidx.bean.OrderCommentReq;
import com.jalvorio.androidx.bean.TCSkuReq;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.ActivityDopay;
import com.jalvorio.androidx.mall.OrderCommentActivity;
import com.jalvorio.androidx.util.CodeUtils;
import com.jalvorio.androidx.util.LocationUtils;
import com.jalvorio.androidx.util.ShareUtils;
import com.jalvorio.androidx.widget.CustomTarget;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mobile.auth.gatewayauth.utils.ReflectionUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Random;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

/**
 * mcontext, startLoading and stopLoading come from BaseActivity. mcontext is passed wherever a
 * Context is needed, and it is cast to Activity for the storage permission request.
 */
public class ActivityTCOrderDetail extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.text_left)
    TextView textLeft;
    /**
     * Tapping the left action is routed by status in onClick: cancel for 0, delete for 99, 98, 97,
     * 96, 91 and 3, and refund for 2. getdata sets its label and icon to match.
     */
    @BindView(R.id.line_left)
    LinearLayout lineLeft;
    /**
     * getdata shows this for statuses 98, 3 and 2 and hides it for 0, 99, 97, 96 and 91.
     */
    @BindView(R.id.line_qrcode)
    LinearLayout lineQrcode;
    @BindView(R.id.qrcode)
    ImageView qrcode;
    /**
     * Holds one row per write-off code. Each row shows the code and whether it is unused, used or
     * refunded.
     */
    @BindView(R.id.qrcoderecyclerView)
    RecyclerView qrcoderecyclerView;
    /**
     * Tapping this opens the chooser between the two map apps in onClick.
     */
    @BindView(R.id.line_dh)
    LinearLayout lineDh;
    /**
     * Tapping this offers to dial bean.data.mobile, but only when that number is not empty.
     */
    @BindView(R.id.line_lx)
    LinearLayout lineLx;
    /**
     * Tapping this opens the customer-service bottom sheet that is built in onClick.
     */
    @BindView(R.id.line_right)
    LinearLayout lineRight;
    /**
     * getdata hides this for status 2 and shows it for every other status it handles.
     */
    @BindView(R.id.line_status)
    LinearLayout lineStatus;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.statusmsg)
    TextView statusmsg;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.shopname)
    TextView shopname;
    @BindView(R.id.shopname1)
    TextView shopname1;
    @BindView(R.id.shop_jl)
    TextView shopJl;
    @BindView(R.id.shopaddress)
    TextView shopaddress;
    @BindView(R.id.shoptime)
    TextView shoptime;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.je)
    TextView je;
    @BindView(R.id.num)
    TextView num;
    /**
     * Lists the order's sku entries. Each row holds its own nested list of package items.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * getdata shows this only when bean.data.module == 2.
     */
    @BindView(R.id.line_usermsg)
    LinearLayout lineUserMsg;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_idcard)
    TextView textIdCard;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.text_remark)
    TextView textRemark;
    @BindView(R.id.orderid)
    TextView orderid;
    /**
     * Tapping this copies the displayed order id to the clipboard.
     */
    @BindView(R.id.fz)
    TextView fz;
    @BindView(R.id.buynum)
    TextView buynum;
    @BindView(R.id.ordertime)
    TextView ordertime;
    @BindView(R.id.usetime)
    TextView usetime;
    @BindView(R.id.spze)
    TextView spze;
    @BindView(R.id.mili)
    TextView mili;
    @BindView(R.id.cjdyq)
    TextView cjdyq;
    @BindView(R.id.sfk)
    TextView sfk;
    /**
     * For status 0 this becomes the pay button. For status 3 it becomes the comment button when
     * isCommit == 0 and is hidden otherwise. For 98, 99, 97, 96 and 91 it is hidden.
     */
    @BindView(R.id.btn)
    Button btn;

    /**
     * Read once in onCreate, before any request is made. getdata sends it as orderId, and it is
     * passed to repay, CanlOrder, delOrder and the refund screen. The comment request uses it both
     * as orderId and as orderDetailsId.
     */
    private String id;
    /**
     * Replaced by every successful getdata response; failed ones keep the previous value. The
     * click handlers read bean.data, so they act on the latest successful response.
     */
    private GetLocalOrderDetailBean bean;
    /**
     * cm and mClipData are assigned only in the fz branch of onClick.
     */
    ClipboardManager cm;
    ClipData mClipData;

    //开启定位所需要的纬度经度的变量
    private String latitude="";
    /**
     * Both stay empty strings until initLoaction gets a non-null Location. getdata sends them as
     * lat and lgt in either case, so the request goes out with empty values when permission is
     * denied or no fix is available.
     */
    private String longitude="";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView has to come before ButterKnife.bind, because bind looks the ids up in the
        // inflated layout. id is read before any path can reach getdata.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tcorder_detail);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");

        // Only pull-to-refresh is used, and it reloads through getdata. Load-more is switched off
        // and onLoadMore does nothing.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mcontext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mcontext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getdata();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });

        //动态申请权限
        if (ContextCompat.checkSelfPermission(mcontext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // The request code 200 must match the check in onRequestPermissionsResult, otherwise
            // the result is ignored and no load comes from this path.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    200);
        } else {
            initLoaction();
        }
    }

    /**
     * Acts only on request code 200. When the first result is granted, initLoaction runs and loads
     * the order. An empty result array, which can come from a cancelled prompt, is treated like a
     * denial: a toast is shown and getdata still loads the order without coordinates.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(requestCode == 200){
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                initLoaction();
            }else{
                Toast.makeText(mcontext, "未开启定位权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
                getdata();
            }
        }
    }

    /**
     * LocationUtils.showLocation may return null. The coordinates are then left as they were,
     * which is empty on the first call. getdata is called on both branches, so the screen loads
     * whether or not a position is found.
     */
    private void initLoaction(){
        //获取地理位置管理器
        LocationUtils locationUtils = LocationUtils.getInstance(mcontext);
        //获取定位信息
        Location location = locationUtils.showLocation();
        if(location != null){
            // Concatenating with an empty string turns each double into its decimal text. For
            // example, 30.5 becomes "30.5".
            latitude = location.getLatitude()+"";
            longitude = location.getLongitude()+"";
        }
        getdata();
    }

    private void getdata() {

        // Cancelling first stops a timer from an earlier response from going on rewriting
        // statusmsg with stale text. The status 0 branch below starts a fresh one.
        if (countDownTimer != null) countDownTimer.cancel();

        // startLoading is paired with stopLoading in both onError and onResponse, so the indicator
        // is cleared whether the request fails or succeeds.
        startLoading("");

        // This is a GET to URL_BASE + GETLOCALORDERDETAIL. The token goes in a header, and lat,
        // lgt and orderId go as query parameters.
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETLOCALORDERDETAIL)
                .addHeader("token", JalvorioApplication.getUserToken())
                .addParams("lat", latitude)
                .addParams("lgt", longitude)
                .addParams("orderId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();

                        // The refresh spinner is finished on failure as well. Without this a
                        // pull-to-refresh that fails would keep spinning.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }

                        stopLoading();

                        // A null body shows a generic toast. A body whose code is not 200 shows
                        // res.msg. In both cases bean keeps the previous successful response.
                        if (response != null) {
                            GetLocalOrderDetailBean res = JSON.parseObject(response.toString(), GetLocalOrderDetailBean.class);
                            if (res.code == 200) {
                                // bean is assigned before the adapters below are built. Their
                                // onBindViewHolder and getItemCount read bean.data at bind time,
                                // not when they are created.
                                bean = res;
                                RequestOptions options = new RequestOptions()
                                        .placeholder(R.mipmap.load_pic_square); //加载成功之前占位图
                                Glide.with(mcontext)
                                        .asBitmap()
                                        .load(bean.data.goodImage)
                                        .apply(options)
                                        .into(img);

                                shopname.setText(bean.data.shopName);
                                shopname1.setText(bean.data.shopName);
                                title.setText(bean.data.goodName);
                                tag.setText(bean.data.goodSkuName);
                                je.setText(bean.data.goodSkuPrice);
                                // The count is prefixed with "X", so a goodCount of 2 shows "X2".
                                num.setText("X" + bean.data.goodCount);
                                // The server's distance is shown with a "km" suffix, so 1.2 shows
                                // "1.2km".
                                shopJl.setText(bean.data.distance + "km");
                                shoptime.setText("  营业时间：" + bean.data.businessHoursUp + " " + bean.data.businessHoursDown);
                                shopaddress.setText("  " + bean.data.shopAddressStr);
                                recyclerView.setVerticalScrollBarEnabled(false);
                                recyclerView.setHasFixedSize(true);

                                // Each successful load installs a new adapter with one row per
                                // entry of bean.data.sku. When sku is null the count is 0.
                                recyclerView.setAdapter(new RecyclerView.Adapter() {
                                    @NonNull
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                        final View v = LayoutInflater.from(mcontext).inflate(R.layout.item_tcsku, parent, false);
                                        return new GoodsHolder(v);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                        GoodsHolder goodsHolder = (GoodsHolder) holder;
                                        GetLocalOrderDetailBean.Data.Sku sku = bean.data.sku.get(position);

                                        goodsHolder.title.setText(sku.skuItemNames);

                                        // The code splices the itemInfo text into a JSON object
                                        // under the key itemInfoList so that fastjson can fill
                                        // TCSkuReq. For example, text [{...},{...}] becomes
                                        // {"itemInfoList":[{...},{...}]}, which gives two nested
                                        // rows. The nested list is set up only when itemInfo is
                                        // not null.
                                        if (sku.itemInfo != null) {
                                            TCSkuReq tcSkuReq = JSON.parseObject("{\"itemInfoList\":" + AppUtils.toString(sku.itemInfo) + "}", TCSkuReq.class);

                                            goodsHolder.recyclerView.setVerticalScrollBarEnabled(false);
                                            goodsHolder.recyclerView.setHasFixedSize(true);
                                            goodsHolder.recyclerView.setAdapter(new RecyclerView.Adapter() {
                                                @NonNull
                                                @Override
                                                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                                    // Nested rows inflate item_package2 and use only
                                                    // name, num, price and sc of GoodsHolder.
                                                    final View v = LayoutInflater.from(mcontext).inflate(R.layout.item_package2, parent, false);
                                                    return new GoodsHolder(v);
                                                }

                                                @Override
                                                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                                    GoodsHolder goodsHolder = (GoodsHolder) holder;
                                                    TCSkuReq.itemInfoList itemInfo = tcSkuReq.itemInfoList.get(position);

                                                    goodsHolder.name.setText("· " + itemInfo.name);
                                                    // For example, a quantity of 2 renders as "（2份）" and
                                                    // a price of 9.9 as "¥9.9".
                                                    goodsHolder.num.setText("（" + itemInfo.quantity + "份）");
                                                    goodsHolder.price.setText("¥" + itemInfo.price);
                                                    goodsHolder.sc.setVisibility(View.GONE);
                                                }

                                                @Override
                                                public int getItemCount() {
                                                    // A null itemInfoList yields zero nested rows
                                                    // instead of an exception.
                                                    return tcSkuReq.itemInfoList != null ? tcSkuReq.itemInfoList.size() : 0;
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return bean.data.sku != null ? bean.data.sku.size() : 0;
                                    }
                                });

                                //module为2时显示用户信息
                                if (bean.data.module == 2) {
                                    lineUserMsg.setVisibility(View.VISIBLE);
                                    textName.setText(bean.data.userName);
                                    textIdCard.setText(bean.data.idCard);
                                    textPhone.setText(bean.data.userPhone);
                                    textRemark.setText(bean.data.userRemark);
                                } else {
                                    lineUserMsg.setVisibility(View.GONE);
                                }

                                orderid.setText(bean.data.orderId);
                                buynum.setText(bean.data.goodCount + "");
                                ordertime.setText(bean.data.createTime);
                                // Prints the usable period as "start~end" from useStartTime and
                                // useEndTime.
                                usetime.setText(bean.data.useStartTime + "~" + bean.data.useEndTime);
                                spze.setText("¥" + bean.data.allPrice);
                                // Both deductions carry a "-¥" prefix. sfk below shows sumPrice as
                                // the server sends it, without a currency sign.
                                mili.setText("-¥" + bean.data.riceDedPrice);
                                cjdyq.setText("-¥" + bean.data.cdKeyDedPrice);
                                sfk.setText(bean.data.sumPrice);

                                // The title and message are set only when ordersStatusMsgVo is
                                // present. Otherwise the two views keep their earlier text.
                                if (bean.data.ordersStatusMsgVo != null) {
                                    status.setText(bean.data.ordersStatusMsgVo.showTitle);
                                    statusmsg.setText(bean.data.ordersStatusMsgVo.labelTest);
                                }

                                // Only the first write-off entry drives the large QR image. When
                                // AppUtils.toString of its pftCodeUrl is empty, a bitmap is
                                // generated locally from writeOffCode through
                                // CodeUtils.createQrcode. Otherwise Glide loads the URL.
                                if (bean.data.orderWriteOffList != null && bean.data.orderWriteOffList.size() > 0) {
                                    //显示二维码  有些二维码是直接读取原始二维码值生成，有些二维码是读取服务器地址
                                    if (AppUtils.toString(bean.data.orderWriteOffList.get(0).pftCodeUrl).isEmpty()) {
                                        qrcode.setImageBitmap(CodeUtils.createQrcode(bean.data.orderWriteOffList.get(0).writeOffCode));
                                    } else {
                                        Glide.with(mcontext)
                                                .asBitmap()
                                                .load(bean.data.orderWriteOffList.get(0).pftCodeUrl)
                                                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                                .into(qrcode);
                                    }

                                    qrcoderecyclerView.setVerticalScrollBarEnabled(false);
                                    qrcoderecyclerView.setHasFixedSize(true);
                                    // This list is set up only when there is at least one
                                    // write-off entry. One row per entry uses item_qrcode and the
                                    // title and status views of GoodsHolder.
                                    qrcoderecyclerView.setAdapter(new RecyclerView.Adapter() {
                                        @NonNull
                                        @Override
                                        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                            final View v = LayoutInflater.from(mcontext).inflate(R.layout.item_qrcode, parent, false);
                                            return new GoodsHolder(v);
                                        }

                                        @Override
                                        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                            GoodsHolder goodsHolder = (GoodsHolder) holder;
                                            GetLocalOrderDetailBean.Data.OrderWriteOffList writeOffList = bean.data.orderWriteOffList.get(position);

                                            // useStatus 0 gives black text with no strike-through.
                                            // useStatus 1 gives gray text that is struck through.
                                            // useStatus -1 gives a gray title that is struck
                                            // through and a red status.
                                            if (writeOffList.useStatus == 0) {
                                                goodsHolder.title.setText("电子码：" + writeOffList.writeOffCode);
                                                goodsHolder.status.setText("未使用");
                                                goodsHolder.title.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                                goodsHolder.status.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                                // Holders are recycled, so a row that was struck
                                                // through before must have its paint flags reset
                                                // here. setFlags(0) clears anti-aliasing as well as
                                                // the strike.
                                                goodsHolder.title.getPaint().setFlags(0);
                                            } else if (writeOffList.useStatus == 1) {
                                                goodsHolder.title.setText("电子码：" + writeOffList.writeOffCode);
                                                goodsHolder.status.setText("已使用");
                                                goodsHolder.title.setTextColor(getResources().getColor(R.color.gray));
                                                goodsHolder.status.setTextColor(getResources().getColor(R.color.gray));
                                                // setFlags replaces the whole flag set.
                                                // Anti-aliasing is therefore ORed back in together
                                                // with the strike-through.
                                                goodsHolder.title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                            } else if (writeOffList.useStatus == -1) {
                                                goodsHolder.title.setText("电子码：" + writeOffList.writeOffCode);
                                                goodsHolder.status.setText("已退款");
                                                goodsHolder.title.setTextColor(getResources().getColor(R.color.gray));
                                                goodsHolder.status.setTextColor(getResources().getColor(R.color.red));
                                                goodsHolder.title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                            }
                                        }

                                        @Override
                                        public int getItemCount() {
                                            return bean.data.orderWriteOffList != null ? bean.data.orderWriteOffList.size() : 0;
                                        }
                                    });
                                }

                                // This switch must stay in step with the two status switches in
                                // onClick. A code listed here but not there gets its labels but no
                                // action, and the reverse also holds.
                                switch (bean.data.status) {
                                    case 98:
                                        btn.setVisibility(View.GONE);
                                        lineStatus.setVisibility(View.VISIBLE);
                                        lineQrcode.setVisibility(View.VISIBLE);

                                        // Only status 98 turns the status title and message red.
                                        status.setTextColor(getResources().getColor(R.color.red));
                                        statusmsg.setTextColor(getResources().getColor(R.color.red));

                                        textLeft.setText("删除订单");
                                        imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.scdd));
                                        break;
                                    case 3:
                                        // isCommit == 0 is the same check the btn branch of
                                        // onClick makes before it opens the comment screen.
                                        if (bean.data.isCommit == 0) {
                                            btn.setBackground(getResources().getDrawable(R.drawable.stroke_fen));
                                            btn.setText("立即评价");
                                            btn.setTextColor(getResources().getColor(R.color.orderzi));
                                            btn.setVisibility(View.VISIBLE);
                                        } else {
                                            btn.setVisibility(View.GONE);
                                        }

                                        lineStatus.setVisibility(View.VISIBLE);
                                        lineQrcode.setVisibility(View.VISIBLE);

                                        textLeft.setText("删除订单");
                                        imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.scdd));
                                        break;
                                    case 0://待付款
                                        lineStatus.setVisibility(View.VISIBLE);
                                        btn.setBackground(getResources().getDrawable(R.drawable.change_zi));
                                        btn.setText("立即支付");
                                        btn.setTextColor(getResources().getColor(R.color.white));
                                        btn.setVisibility(View.VISIBLE);
                                        lineQrcode.setVisibility(View.GONE);

                                        textLeft.setText("取消订单");
                                        imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.qxdd));

                                        // The countdown runs only when replaceProcess is true and
                                        // countDownTime is positive. It counts countDownTime
                                        // milliseconds down in 1000 ms ticks.
                                        if (bean.data.ordersStatusMsgVo != null && bean.data.ordersStatusMsgVo.replaceProcess) {
                                            if (countDownTimer != null) countDownTimer.cancel();

                                            if (bean.data.countDownTime > 0) {
                                                countDownTimer = new CountDownTimer(bean.data.countDownTime, 1000) {
                                                    public void onTick(long millisUntilFinished) {
                                                        // Each tick updates the view only when
                                                        // ReflectionUtils.getActivity() returns non-null.
                                                        if (ReflectionUtils.getActivity() != null) {
                                                            //天
                                                            long day = millisUntilFinished / (1000 * 60 * 60 * 24);
                                                            //时
                                                            long hour = (millisUntilFinished - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                                                            //分
                                                            long minute = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);
                                                            //秒

                                                            long second = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000;

                                                            // With days, the text is "01天01:01:01" for the
                                                            // example above. Without days, 3725000 ms gives
                                                            // "01:02:05". String.format pads each part to two
                                                            // digits.
                                                            if (day > 0) {
                                                                String msg = String.format("%02d", day) + "天" + String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second);
                                                                // Every literal "%s" in labelTest is replaced by the
                                                                // time text. Because this uses String.replace and
                                                                // not String.format, any other % signs in the label
                                                                // are left alone.
                                                                String temp = bean.data.ordersStatusMsgVo.labelTest.replace("%s", msg);
                                                                statusmsg.setText(temp);
                                                            } else {
                                                                String msg = String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second);
                                                                String temp = bean.data.ordersStatusMsgVo.labelTest.replace("%s", msg);
                                                                statusmsg.setText(temp);
                                                            }
                                                        }
                                                    }

                                                    // statusmsg keeps the text of the last tick. The
                                                    // order is not reloaded when the timer ends.
                                                    public void onFinish() {
                                                        cancel();
                                                    }
                                                };

                                                countDownTimer.start();
                                            }
                                        }
                                        break;
                                    // Status 2 hides the status block but shows the codes, because
                                    // the codes can still be redeemed while a refund is offered on
                                    // the left.
                                    case 2:
                                        lineStatus.setVisibility(View.GONE);
                                        lineQrcode.setVisibility(View.VISIBLE);

                                        textLeft.setText("申请退款");
                                        imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.sqtk));
                                        break;
                                    // Statuses 99, 97 and 96 share one body, and 91 repeats the
                                    // same settings. All four hide the button and the codes and
                                    // offer delete.
                                    case 99:
                                    case 97:
                                    case 96:
                                        btn.setVisibility(View.GONE);
                                        lineStatus.setVisibility(View.VISIBLE);
                                        lineQrcode.setVisibility(View.GONE);

                                        textLeft.setText("删除订单");
                                        imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.scdd));
                                        break;
                                    case 91:
                                        btn.setVisibility(View.GONE);
                                        lineStatus.setVisibility(View.VISIBLE);
                                        lineQrcode.setVisibility(View.GONE);

                                        textLeft.setText("删除订单");
                                        imgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.scdd));
                                        break;
                                }
                            } else {
                                // This bean's error text comes from msg, while the BaseBean and
                                // GetBePaidBean responses below use message.
                                Toast.makeText(mcontext, res.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Each branch except iv_back and fz reads bean.data. They assume a detail load has already
     * succeeded and set bean.
     */
    @OnClick({R.id.iv_back, R.id.line_left, R.id.btn, R.id.line_dh, R.id.line_right, R.id.fz, R.id.line_lx})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.line_dh:
                // The chosen item is identified by comparing its label with the first literal. The
                // first item opens LocationUtils.opengd and the other opens LocationUtils.openbd.
                final String[] items = new String[]{"高德地图", "百度地图"};

                new CircleDialog.Builder(this)
                        .configDialog(new ConfigDialog() {
                            @Override
                            public void onConfig(DialogParams params) {
                                params.animStyle = R.style.dialogWindowAnim;
                            }
                        })
                        .setTitle("选择导航")
                        .setTitleColor(Color.BLUE)
                        .setItems(items, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (items[position].equals("高德地图")) {
                                    // Both navigation calls receive the shop name and the shop
                                    // coordinates, which are converted to strings by
                                    // concatenation.
                                    LocationUtils.opengd(mcontext,
                                            bean.data.shopName,
                                            bean.data.lat + "",
                                            bean.data.lgt + "");
                                } else {
                                    LocationUtils.openbd(mcontext,
                                            bean.data.shopName,
                                            bean.data.lat + "",
                                            bean.data.lgt + "");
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
                // Nothing happens when the number is empty. ACTION_DIAL only opens the dialer with
                // the number filled in, so no call permission is needed.
                if (!AppUtils.toString(bean.data.mobile).isEmpty()) {
                    new CircleDialog.Builder(this)
                            .setText("是否拨打" + bean.data.mobile)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + bean.data.mobile);
                                    intent.setData(data);
                                    startActivity(intent);
                                }
                            })
                            .setNegative("取消", null)
                            .show();
                }
                break;
            case R.id.btn:
                // Status 0 fetches payment info through repay. Status 3 opens the comment screen
                // when isCommit == 0. Statuses 99 and 2 do nothing here.
                switch (bean.data.status) {
                    case 0://待付款
                        repay(id);
                        break;
                    case 99:
                        break;
                    case 3:
                        if (bean.data.isCommit == 0) {
                            // A single comment item is built from the order's image and name.
                            // Passing commentReq through putExtra requires OrderCommentReq to be
                            // Serializable or Parcelable.
                            OrderCommentReq commentReq = new OrderCommentReq();
                            commentReq.orderId = id;
                            OrderCommentReq.Data item = new OrderCommentReq.Data();
                            item.img = bean.data.goodImage;
                            item.title = bean.data.goodName;
                            item.orderDetailsId = id;
                            commentReq.commentItemList.add(item);

                            Intent intent = new Intent(mcontext, OrderCommentActivity.class);
                            intent.putExtra("data", commentReq);
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        break;
                }
                break;
            case R.id.line_left:
                // The status codes here match the left-action labels set in getdata: 0 cancels, 2
                // opens ActivityAPPREF with the order id, and the other listed codes delete.
                switch (bean.data.status) {
                    case 0://待付款
                        CanlOrder(id);
                        break;
                    case 99:
                    case 98:
                    case 97:
                    case 96:
                    case 91:
                    case 3:
                        //删除订单
                        delOrder(id);
                        break;
                    case 2:
                        //申请退款
                        Intent intent = new Intent(mcontext, ActivityAPPREF.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                        break;
                }
                break;
            case R.id.fz:
                // The order id is copied from the TextView, not from bean, so it is exactly the
                // text the user sees.
                cm = (ClipboardManager) mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("text", orderid.getText().toString());
                cm.setPrimaryClip(mClipData);

                // The copied text is also handed to JalvorioApplication.setCopyStr.
                JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());
                AppUtils.ToastCustom(mcontext, "复制成功!", 1);
                break;
            case R.id.line_right:
                // A new sheet and layout are inflated on every tap. The listeners below close over
                // this bottomSheetDialog to dismiss it.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ActivityTCOrderDetail.this, R.style.BottomDialog);
                View view = View.inflate(ActivityTCOrderDetail.this, R.layout.mallgoods_kf, null);
                view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheetDialog.dismiss();
                    }
                });

                // Saving stops with a toast when there is no QR code. Without storage permission
                // the code only requests it, and the callbacks just log, so the user has to tap
                // again after granting. With permission the bitmap is loaded, saved, confirmed
                // with a toast and the sheet is dismissed.
                view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppUtils.toString(bean.data.businessQRCode).isEmpty()) {
                            Toast.makeText(mcontext, "该商家暂未设置客服二维码!", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (!PermissionsUtil.hasPermission(mcontext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            PermissionsUtil.requestPermission(((Activity) mcontext), new PermissionListener() {
                                @Override
                                public void permissionGranted(@NonNull String[] permissions) {
                                    Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                                }

                                @Override
                                public void permissionDenied(@NonNull String[] permissions) {
                                    Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        } else {
                            Glide.with(mcontext)
                                    .asBitmap()
                                    .load(bean.data.businessQRCode)
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                                            saveImage(resource);

                                            Toast.makeText(mcontext, "图片保存成功", Toast.LENGTH_SHORT).show();

                                            bottomSheetDialog.dismiss();
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {
                                        }
                                    });
                        }
                    }
                });

                ImageView img = (ImageView) view.findViewById(R.id.qrcode);
                TextView dh = (TextView) view.findViewById(R.id.kf_dh);
                TextView fz = (TextView) view.findViewById(R.id.kf_fz);

                // The phone and businessWechat values are shown with a trailing space.
                dh.setText(bean.data.mobile + " ");
                fz.setText(bean.data.businessWechat + " ");

                dh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Does the same as the line_lx branch: it asks first, then opens the
                        // dialer with the number filled in.
                        String mobile = AppUtils.toString(bean.data.mobile);
                        if (!mobile.isEmpty()) {
                            new CircleDialog.Builder(ActivityTCOrderDetail.this)
                                    .setText("是否拨打" + bean.data.mobile)
                                    .setPositive("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(Intent.ACTION_DIAL);
                                            Uri data = Uri.parse("tel:" + bean.data.mobile);
                                            intent.setData(data);
                                            startActivity(intent);
                                        }
                                    })
                                    .setNegative("取消", null)
                                    .show();
                        }
                    }
                });

                fz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Copies businessWechat to the system clipboard and also hands the same
                        // text to JalvorioApplication.setCopyStr, matching the order id copy.
                        ClipboardManager m = (ClipboardManager) mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData data = ClipData.newPlainText("text", AppUtils.toString(bean.data.businessWechat));
                        m.setPrimaryClip(data);

                        JalvorioApplication.setCopyStr(data.getItemAt(0).getText().toString());

                        AppUtils.ToastCustom(mcontext, "复制成功!", 1);
                    }
                });

                // This preview load does not depend on storage permission. Only the save paths ask
                // for it.
                Glide.with(mcontext)
                        .asBitmap()
                        .load(bean.data.businessQRCode)
                        .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                        .into(img);

                // The checks and permission handling are the same as on the save button, but after
                // saving it calls ShareUtils.openWeixinQRCode instead of showing a toast. Every
                // path returns false, so the long click is not reported as consumed.
                img.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (AppUtils.toString(bean.data.businessQRCode).isEmpty()) {
                            Toast.makeText(mcontext, "该商家暂未设置客服二维码!", Toast.LENGTH_SHORT).show();
                            return false;
                        }

                        if (!PermissionsUtil.hasPermission(mcontext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            PermissionsUtil.requestPermission(((Activity) mcontext), new PermissionListener() {
                                @Override
                                public void permissionGranted(@NonNull String[] permissions) {
                                    Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                                }

                                @Override
                                public void permissionDenied(@NonNull String[] permissions) {
                                    Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        } else {
                            Glide.with(mcontext)
                                    .asBitmap()
                                    .load(bean.data.businessQRCode)
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {

                                            saveImage(resource);

                                            ShareUtils.openWeixinQRCode(mcontext);

                                            bottomSheetDialog.dismiss();
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {
                                        }
                                    });
                        }

                        return false;
                    }
                });

                //将布局设置给Dialog
                bottomSheetDialog.setContentView(view);

                bottomSheetDialog.show();
                break;
        }
    }

    /**
     * Asks for confirmation, then POSTs the id to URL_BASE1 + ORDINARYDEL. A code of 200 closes
     * this screen. Any other code shows res.message. A network error shows nothing, because
     * onError is empty.
     */
    private void delOrder(final String tempId) {
        new AlertDialog.Builder(mcontext).setTitle("").setMessage("是否确定删除订单？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OkHttpUtils
                                .post()
                                .url(CommConfig.URL_BASE1 + CommConfig.ORDINARYDEL)
                                .addParams("id", tempId)
                                .addHeader("token", JalvorioApplication.getUserToken())
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onResponse(String response, int id) {
                                        if (response != null) {
                                            BaseBean res = JSON.parseObject(response.toString(), BaseBean.class);
                                            if (res.code == 200) {
                                                finish();
                                            } else {
                                                Toast.makeText(mcontext, res.message, Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(mcontext, "数据读取错误!", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int id) {

                                    }
                                });
                    }
                }).show();
    }

    /**
     * Follows the same flow as delOrder but posts to ORDINARYCANCEL. On success the screen closes,
     * so the cancelled order is not reloaded here.
     */
    private void CanlOrder(final String ordersId) {
        new AlertDialog.Builder(mcontext).setTitle("").setMessage("是否确定取消该订单？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OkHttpUtils
                                .post()
                                .url(CommConfig.URL_BASE1 + CommConfig.ORDINARYCANCEL)
                                .addParams("id", ordersId)
                                .addHeader("token", JalvorioApplication.getUserToken())
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onResponse(String response, int id) {
                                        if (response != null) {
                                            BaseBean res = JSON.parseObject(response.toString(), BaseBean.class);
                                            if (res.code == 200) {
                                                finish();
                                            } else {
                                                Toast.makeText(mcontext, res.message, Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(mcontext, "数据读取错误!", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int id) {

                                    }
                                });
                    }
                }).show();
    }

    /**
     * Writes a JPEG at quality 100 into the public Pictures directory and returns its path. It
     * returns null when that directory cannot be created.
     */
    private String saveImage(Bitmap src) {
        String imagepath = null;
        // The suffix comes from nextInt(10), so there are only ten possible names, for example
        // "JPEG_down7.jpg". A save that picks a name already in use overwrites that file.
        String timeStamp = "JPEG_down" + new Random().nextInt(10) + ".jpg";

        // Concatenating with "" turns the directory File into its path string before a new File is
        // built from it.
        File file = new File("" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));

        boolean success = true;//目录已存在或创建成功

        if (!file.exists()) {
            success = file.mkdirs();
        }

        // mkdirs runs only when the directory is missing. success starts as true, so an existing
        // directory goes straight to the write.
        if (success) {
            File imageFile = new File(file, timeStamp);

            imagepath = imageFile.getAbsolutePath();

            // Failures while writing are printed and swallowed. The gallery scan and the log line
            // still run afterwards, and the caller's success toast is shown either way.
            try {
                OutputStream fout = new FileOutputStream(imageFile);
                src.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                fout.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            galleryAddPic(imagepath);

            Log.e("oouutt", "IMAGE SAVED");
        }

        return imagepath;
    }

    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with a file Uri so the media store indexes the new
     * image.
     */
    private void galleryAddPic(String imagePath) {
        //通知gallery更新
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(imagePath);

        Uri contentUri = Uri.fromFile(f);

        mediaScanIntent.setData(contentUri);

        mcontext.sendBroadcast(mediaScanIntent);
    }

    /**
     * POSTs the order id as ordersId to URL_BASE + GETBEPAIDINFO. On code 200 it opens
     * ActivityDopay with the extras tempId, pay (totalPrice), time (as text) and name "998". Other
     * codes show the message. A network error does nothing.
     */
    private void repay(final String tempId){
        OkHttpUtils
                .post()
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
                            GetBePaidBean bePaidBean = JSON.parseObject(response.toString(), GetBePaidBean.class);
                            if (bePaidBean.code == 200) {
                                Intent intent = new Intent(mcontext, ActivityDopay.class);
                                intent.putExtra("tempId", tempId);
                                intent.putExtra("pay", bePaidBean.data.totalPrice);
                                intent.putExtra("time", bePaidBean.data.time+"");
                                intent.putExtra("name", "998");
                                startActivity(intent);
                            } else {
                                Toast.makeText(mcontext, bePaidBean.message, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Reloads every time the screen returns, so coming back from payment, comment or refund shows
     * the status the server now reports.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getdata();
    }

    /**
     * At most one timer is kept here. getdata cancels it before each request, and the status 0
     * branch cancels it before making a new one.
     */
    private CountDownTimer countDownTimer;

    /**
     * The same holder serves three layouts: item_tcsku, item_package2 and item_qrcode. A field
     * whose id is absent from the inflated layout stays null, so each adapter must touch only the
     * views its own layout defines.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView title;//标题
        public TextView status;
        public RecyclerView recyclerView;
        public TextView name;//商品名称
        public TextView price;//价格
        public TextView num;
        public ImageView sc;

        /**
         * All seven views are looked up once, when the holder is created. onBindViewHolder then
         * only sets their content.
         */
        public GoodsHolder(View convertView) {
            super(convertView);

            title = convertView.findViewById(R.id.title);
            status = convertView.findViewById(R.id.status);
            recyclerView = convertView.findViewById(R.id.recyclerView);
            name = convertView.findViewById(R.id.name);
            price = convertView.findViewById(R.id.price);
            num = convertView.findViewById(R.id.num);
            sc = convertView.findViewById(R.id.sc);
        }
    }
}
