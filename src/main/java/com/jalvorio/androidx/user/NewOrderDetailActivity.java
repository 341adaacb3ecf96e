/*
 * Shows one order's detail screen and runs the actions the user can take on that order. onCreate
 * reads the order id and a "998"/other type flag from the intent, and getdata fetches the detail.
 * The response callback fills the views, starts countdown timers, sets the button labels from the
 * status code and installs the goods list adapter. It also stores the parsed result in bean, which
 * onClick, the adapters and every later action read. Cancel, delete and confirm-receipt each
 * confirm through a dialog, post to a type-specific endpoint and close the screen on code 200;
 * repay and shopcardAdd hand off to payment or the cart.
 */
package com.jalvorio.androidx.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.GetBePaidBean;
import com.jalvorio.androidx.bean.GetNormalOrderDetailBean;
import com.jalvorio.androidx.bean.HotMainBean;
import com.jalvorio.androidx.bean.MallShopCartBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.ActivityDopay;
import com.jalvorio.androidx.mall.ActivityMallItemDetailNew2;
import com.jalvorio.androidx.mall.ActivityMallItemDetailNew3;
import com.jalvorio.androidx.mall.AfterSalesActivity;
import com.jalvorio.androidx.mall.AfterSalesDetailActivity;
import com.jalvorio.androidx.mall.ExpressDataVOListActivity;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mobile.auth.gatewayauth.utils.ReflectionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class NewOrderDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.shop_img)
    RoundedImageView shopImg;
    @BindView(R.id.shopname)
    TextView shopname;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.wlxx)
    TextView wlxx;
    @BindView(R.id.shdz)
    ImageView shdz;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.dz)
    TextView dz;
    @BindView(R.id.tximg1)
    RoundedImageView tximg1;
    @BindView(R.id.tximg2)
    RoundedImageView tximg2;
    @BindView(R.id.tximg3)
    RoundedImageView tximg3;
    @BindView(R.id.tximg4)
    RoundedImageView tximg4;
    @BindView(R.id.tximg5)
    RoundedImageView tximg5;
    @BindView(R.id.tximg6)
    RoundedImageView tximg6;
    @BindView(R.id.tg_time)
    TextView tgTime;
    @BindView(R.id.tg_num)
    TextView tgNum;
    @BindView(R.id.btn_tg)
    Button btnTg;
    @BindView(R.id.line_tg)
    LinearLayout lineTg;
    @BindView(R.id.spze)
    TextView spze;
    @BindView(R.id.yf)
    TextView yf;
    @BindView(R.id.yhq)
    TextView yhq;
    @BindView(R.id.cjdyq)
    TextView cjdyq;
    @BindView(R.id.mili)
    TextView mili;
    @BindView(R.id.sfk)
    TextView sfk;
    @BindView(R.id.yxq)
    TextView yxq;
    @BindView(R.id.orderid)
    TextView orderid;
    @BindView(R.id.fz)
    TextView fz;
    @BindView(R.id.ddbz)
    TextView ddbz;
    @BindView(R.id.xdtime)
    TextView xdtime;
    @BindView(R.id.paytype)
    TextView paytype;
    @BindView(R.id.zftime)
    TextView zftime;
    @BindView(R.id.btn_l)
    Button btnL;
    @BindView(R.id.btn_r)
    Button btnR;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.ts)
    TextView ts;
    @BindView(R.id.line_1)
    LinearLayout line1;
    @BindView(R.id.relat)
    RelativeLayout relat;
    @BindView(R.id.line_yxq)
    LinearLayout lineYxq;

    /**
     * Order id taken from the "id" intent extra. Only the detail request uses it; the cancel,
     * delete, confirm and repay actions send bean.data.id from the response instead.
     */
    private String id;
    ClipboardManager cm;
    ClipData mClipData;
    /**
     * Order type flag from the "name" extra. "998" selects the normal-order endpoints and any
     * other value selects the strict ones, both for the detail fetch and for cancel, delete and
     * confirm.
     */
    private String name1;
    /**
     * Last parsed detail response. It stays null until getdata's callback runs, so onClick guards
     * against null before reading it, and the adapters and dialogs read it at bind time.
     */
    private GetNormalOrderDetailBean bean;
    /**
     * Timer for the status countdown shown in ts. It is kept in a field so a later getdata
     * response can cancel the running timer before starting a new one.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order_detail);
        // Must run after setContentView, because binding looks up the ids in the inflated layout.
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        name1 = getIntent().getStringExtra("name");//998 普通 999 严选
        // Starts the only load; nothing here refreshes the detail again after an action unless
        // getdata is called again.
        getdata();
    }

    private void getdata(){
        String url;
        // The flag picks both the endpoint and which header parts stay visible. For "998" the
        // lineYxq row is hidden; for any other value the shop image is hidden.
        if(name1.equals("998")){
            lineYxq.setVisibility(View.GONE);
            url = CommConfig.GETNORMALORDERDETAIL;
        }else{
            shopImg.setVisibility(View.GONE);
            url = CommConfig.GETSTRICRORDERDETAIL;
        }
        // The loading indicator is stopped in both onError and onResponse, so a failed request
        // never leaves it spinning.
        startLoading("");
        // The detail endpoint is built on CommConfig.URL_BASE, while cancel, delete and confirm
        // build on URL_BASE1. The user token goes in a header on every request in this class.
        OkHttpUtils.post().url(CommConfig.URL_BASE+url)
                .addParams("id",id)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                stopLoading();
                // Only a non-null body is parsed; a null body falls through to the generic
                // read-error toast at the end.
                if(response!=null){
                    bean = JSON.parseObject(response.toString(), GetNormalOrderDetailBean.class);
                    // Any code other than 200 shows the server's msg and leaves every view as the
                    // layout defined it.
                    if(bean.code==200){
                        Glide.with(mcontext).asBitmap()
                                .load(bean.data.businessHead)
                                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                .into(shopImg);
                        // The shop name is written only for "998" orders; for the other type the
                        // text view keeps its layout text.
                        if(name1.equals("998")){
                            shopname.setText(bean.data.businessName);
                        }
                        if(bean.data.ordersStatusMsgVo!=null){
                            status.setText(bean.data.ordersStatusMsgVo.showTitle);
                            // With replaceProcess true, the "%s" in labelTest is filled by a live
                            // countdown. With it false, labelTest is shown once, followed on a new
                            // line by closeReason.
                            if(bean.data.ordersStatusMsgVo.replaceProcess){
                                // Cancelling first keeps two timers from writing into ts at once
                                // when this callback runs again.
                                if(countDownTimer!=null){
                                    countDownTimer.cancel();
                                }
                                // countDownTime goes straight into CountDownTimer as milliseconds.
                                // A zero or negative value starts no timer, and ts keeps its
                                // earlier text.
                                if(bean.data.countDownTime>0){
                                    countDownTimer = new CountDownTimer(bean.data.countDownTime,1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            // The tick does nothing while
                                            // ReflectionUtils.getActivity() returns null, so the
                                            // text simply stops updating in that state.
                                            if(ReflectionUtils.getActivity()==null){
                                                return;
                                            }
                                            // Splits the remaining milliseconds into whole days,
                                            // hours, minutes and seconds, each taken from what the
                                            // larger units leave. Example: 90,061,000 ms gives day
                                            // 1 and 3,661,000 left, so hour 1, minute 1, second 1.
                                            long day = millisUntilFinished / (1000 * 60 * 60 * 24);
                                            long hour = (millisUntilFinished - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                                            long minute = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);
                                            long    second = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000;
                                            // With at least one day left the text includes a
                                            // zero-padded day count, so the example above becomes
                                            // "01天01:01:01". Under one day only "HH:mm:ss" is
                                            // shown.
                                            if(day>0){
                                                String time = String.format("%02d", day)+"天"+String.format("%02d", hour)
                                                        +":"+String.format("%02d", minute)
                                                        +":"+String.format("%02d", second);

                                                // This is a plain text replace of the literal "%s",
                                                // not String.format, so other format marks in
                                                // labelTest stay as they are.
                                                String tx = bean.data.ordersStatusMsgVo.labelTest.replace("%s",time);
                                                ts.setText(tx);
                                            }else{
                                                String time = String.format("%02d", hour)+":"
                                                        +String.format("%02d", minute)+":"
                                                        +String.format("%02d", second);
                                                String tx = bean.data.ordersStatusMsgVo.labelTest.replace("%s",time);
                                                ts.setText(tx);
                                            }

                                        }

                                        @Override
                                        public void onFinish() {
                                            // After the last tick the final text written stays on
                                            // screen; nothing resets ts when the timer ends.
                                            cancel();
                                        }
                                    };
                                    countDownTimer.start();
                                }
                            }else {
                                ts.setText(bean.data.ordersStatusMsgVo.labelTest+"\n"+
                                        AppUtils.toString(bean.data.closeReason));
                            }
                        }
                        // The status code decides the two bottom button labels. The onClick switch
                        // on the same codes must stay in step with this one, or a button's label
                        // will not match what it does. Codes not listed keep the layout's labels.
                        switch (bean.data.status){
                            case 3:
                            case 96:
                            case 97:
                            case 98:
                            // Codes 3 and 96 to 99 share one branch. The left button reads 删除订单
                            // (delete order); the right reads 再次拼团 when lb is 3 and 再次购买
                            // otherwise.
                            case 99:
                                btnL.setText("删除订单");
                                if(bean.data.lb==3){
                                    btnR.setText("再次拼团");
                                }else {
                                    btnR.setText("再次购买");
                                }
                                break;
                            // For code 1 the right button is hidden, so onClick needs no code 1
                            // case under btn_r. When lb is 3 and collageRecord is present,
                            // isFinish decides the rest of the screen.
                            case 1:
                                btnL.setText("取消订单");
                                btnR.setVisibility(View.GONE);
                                if(bean.data.lb==3){
                                    if(bean.data.collageRecord!=null){
                                        // isFinish -1 and 2 replace the status title and put
                                        // closeReason in ts. 0 shows the member avatars and a
                                        // countdown, and 1 leaves the screen as already set.
                                        switch (bean.data.collageRecord.isFinish){
                                            case -1://团长未支付
                                                status.setText("团长未支付");
                                                ts.setText(AppUtils.toString(bean.data.closeReason));
                                                break;
                                            case 0://拼团中
                                                status.setText("未成团");
                                                // Hides the bottom button row and shows lineTg in
                                                // its place while the group is still open.
                                                line.setVisibility(View.GONE);
                                                lineTg.setVisibility(View.VISIBLE);
                                                // Avatars fill the image views in reverse: member 0
                                                // goes to tximg6 and member 5 to tximg1. Members
                                                // past index 5 are skipped, and with fewer than six
                                                // members the unused views keep their layout images.
                                                for(int i = 0; i <bean.data.collageMemberVos.size(); i++){
                                                    switch (i){
                                                        case 0:
                                                            Glide.with(mcontext).asBitmap()
                                                                    .load(bean.data.collageMemberVos.get(i).avatar)
                                                                    .into(tximg6);
                                                            break;
                                                        case 1:
                                                            Glide.with(mcontext).asBitmap()
                                                                    .load(bean.data.collageMemberVos.get(i).avatar)
                                                                    .into(tximg5);
                                                            break;
                                                        case 2:
                                                            Glide.with(mcontext).asBitmap()
                                                                    .load(bean.data.collageMemberVos.get(i).avatar)
                                                                    .into(tximg4);
                                                            break;
                                                        case 3:
                                                            Glide.with(mcontext).asBitmap()
                                                                    .load(bean.data.collageMemberVos.get(i).avatar)
                                                                    .into(tximg3);
                                                            break;
                                                        case 4:
                                                            Glide.with(mcontext).asBitmap()
                                                                    .load(bean.data.collageMemberVos.get(i).avatar)
                                                                    .into(tximg2);
                                                            break;
                                                        case 5:
                                                            Glide.with(mcontext).asBitmap()
                                                                    .load(bean.data.collageMemberVos.get(i).avatar)
                                                                    .into(tximg1);
                                                            break;
                                                    }

                                                }
                                                // surplusJoinNum is shown with the suffix "人"
                                                // (people).
                                                tgNum.setText(bean.data.collageRecord.surplusJoinNum+"人");
                                                if(bean.data.collageRecord.ts>0){
                                                    // ts is multiplied by 1000L, so the product is
                                                    // computed as long, giving the timer's length in
                                                    // milliseconds; 3600 becomes 3,600,000. This local
                                                    // timer is separate from the countDownTimer field.
                                                    CountDownTimer countDownTimer = new CountDownTimer(bean.data.collageRecord.ts*1000L,1000) {
                                                        @Override
                                                        public void onTick(long millisUntilFinished) {
                                                            long day = millisUntilFinished / (1000 * 60 * 60 * 24);
                                                            long hour = (millisUntilFinished - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                                                            long minute = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);
                                                            long    second = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000;
                                                            // Only hours, minutes and seconds are printed here.
                                                            // The day count is computed but left out of both
                                                            // texts.
                                                            tgTime.setText("距结束："+String.format("%02d", hour)+":"
                                                                    +String.format("%02d", minute)+":"
                                                                    +String.format("%02d", second));
                                                            ts.setText("还剩"+String.format("%02d", hour)+":"
                                                                    +String.format("%02d", minute)+":"
                                                                    +String.format("%02d", second)+"拼团结束，快去邀请好友参团吧~");
                                                        }

                                                        @Override
                                                        public void onFinish() {
                                                            cancel();
                                                        }
                                                    };
                                                    countDownTimer.start();
                                                }
                                                // Opens the ActivityMallItemDetailNew3 screen for
                                                // the record's goodId and collageGoodsId. It reads
                                                // bean at click time, not at the time the listener
                                                // was set.
                                                btnTg.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if(bean.data.collageRecord!=null){
                                                            Intent intent = new Intent(mcontext, ActivityMallItemDetailNew3.class);
                                                            intent.putExtra("MALLITEMID",bean.data.collageRecord.goodId);
                                                            intent.putExtra("activityId",bean.data.collageRecord.collageGoodsId);
                                                            mcontext.startActivity(intent);
                                                        }
                                                    }
                                                });
                                                break;
                                            case 1:
                                                break;
                                            case 2://拼团失败
                                                status.setText("拼团失败");
                                                ts.setText(AppUtils.toString(bean.data.closeReason));
                                                break;
                                        }
                                    }
                                }
                                break;
                            case 0:
                                btnL.setText("取消订单");
                                btnR.setText("立即付款");
                                break;
                            case 2:
                                btnL.setText("查看物流");
                                btnR.setText("确定收货");
                                break;

                        }
                        // The row text shows the number of express entries; with a null or empty
                        // list the layout text is left unchanged.
                        if(bean.data.expressDataVOList!=null){
                            if(bean.data.expressDataVOList.size()>0){
                                wlxx.setText("点击查看"+bean.data.expressDataVOList.size()+"个物流信息");
                            }
                        }

                        // Numbers longer than six characters have positions 3 to 6 replaced by
                        // '*'. Example: "12345678901" becomes "123****8901". Shorter or empty
                        // values are shown unmasked, and a null mobile is concatenated as "null".
                        if(!TextUtils.isEmpty(bean.data.mobile)){
                            if(bean.data.mobile.length()>6){
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < bean.data.mobile.length();i++) {
                                    char c = bean.data.mobile.charAt(i);
                                    if (i >= 3&&i<=6) {
                                        sb.append('*');
                                    } else {
                                        sb.append(c);
                                    }
                                }
                                name.setText(bean.data.name+"      "+sb);
                            }else{
                                name.setText(bean.data.name+"      "+bean.data.mobile);
                            }
                        }else{
                            name.setText(bean.data.name+"      "+bean.data.mobile);
                        }
                        // Province, city, county and addr are joined with no separators.
                        dz.setText(bean.data.province+bean.data.city+bean.data.county+bean.data.addr);
                        // Concatenating with "" turns the numeric amounts into text exactly as
                        // Java prints them, with no currency or decimal formatting.
                        spze.setText(""+bean.data.totalAmount);
                        yf.setText(""+bean.data.carriagePrice);
                        yhq.setText(""+bean.data.useCouponDeduction);
                        cjdyq.setText(""+bean.data.cdKeyDedPrice);
                        mili.setText(""+bean.data.useIntegralDeduction);
                        sfk.setText(""+bean.data.totalPrice);
                        yxq.setText(""+bean.data.useCouponStrictPrice);
                        orderid.setText(bean.data.externalOrderNo);
                        // Only the first item's remk is shown as the order remark.
                        if(bean.data.detailList.size()>0){
                            ddbz.setText(bean.data.detailList.get(0).remk);
                        }
                        xdtime.setText(bean.data.createTime);
                        // Codes 1, 2 and 6 each get their own payment-method label, and any other
                        // code shows the generic 其他支付 label.
                        if(bean.data.paymethod==1){
                            paytype.setText("微信支付");
                        }else if(bean.data.paymethod==2){
                            paytype.setText("支付宝");
                        }else if(bean.data.paymethod==6){
                            paytype.setText("余额支付");
                        }else {
                            paytype.setText("其他支付");
                        }
                        zftime.setText(bean.data.payTime);
                        recyclerView.setVerticalScrollBarEnabled(false);
                        recyclerView.setHasFixedSize(true);
                        // The adapter reads bean.data.detailList on every bind, so it always shows
                        // the list from the latest parsed response.
                        recyclerView.setAdapter(new RecyclerView.Adapter() {
                            @NonNull
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_orderdetail,parent,false);
                                return new GoodsHolder(view);
                            }

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                GoodsHolder goodsHolder = (GoodsHolder)holder;
                                // position indexes detailList directly, and getItemCount returns
                                // that list's size, so the two stay aligned.
                                GetNormalOrderDetailBean.Data.DetailList item = bean.data.detailList.get(position);
                                goodsHolder.title.setText(item.goodName);
                                goodsHolder.je.setText(""+item.goodSkuPrice);
                                goodsHolder.sm.setText(item.goodSkuName);
                                goodsHolder.num.setText("x"+item.goodCount);
                                Glide.with(mcontext).asBitmap()
                                        .load(item.goodImage)
                                        .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                        .into(goodsHolder.img);
                                // Adds one unit of this row's SKU to the cart; see shopcardAdd.
                                goodsHolder.btn2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        shopcardAdd(item.goodId,item.goodSkuId,item.sellerBusinessId);
                                    }
                                });
                                // The tag label comes from orderType: 1 and 3 show their own
                                // labels, and 2 hides the tag. Whenever lb is 3, each of the three
                                // cases shows "拼团" instead. Other orderType values leave the tag
                                // as the recycled view last had it.
                                switch (item.orderType){
                                    case 1:
                                        goodsHolder.pintuan.setVisibility(View.VISIBLE);
                                        goodsHolder.pintuan.setText("空中超市");
                                        if(bean.data.lb==3){
                                            goodsHolder.pintuan.setText("拼团");
                                        }
                                        break;
                                    case 2:
                                        goodsHolder.pintuan.setVisibility(View.GONE);
                                        if(bean.data.lb==3){
                                            goodsHolder.pintuan.setVisibility(View.VISIBLE);
                                            goodsHolder.pintuan.setText("拼团");
                                        }
                                        break;
                                    case 3:
                                        goodsHolder.pintuan.setVisibility(View.VISIBLE);
                                        goodsHolder.pintuan.setText("供应链");
                                        if(bean.data.lb==3){
                                            goodsHolder.pintuan.setText("拼团");
                                        }
                                        break;
                                }

                                // The after-sales button is shown with the server's label for
                                // status codes 2 and 3, and for 98 only when afterSalesStatus is
                                // above zero. This code never hides it, so its visibility
                                // otherwise comes from the item layout.
                                switch (bean.data.status){
                                    case 2:
                                    case 3:
                                        goodsHolder.btn1.setVisibility(View.VISIBLE);
                                        goodsHolder.btn1.setText(item.afterSalesStatusLabel);
                                        break;
                                    case 98:
                                        if(item.afterSalesStatus>0){
                                            goodsHolder.btn1.setVisibility(View.VISIBLE);
                                            goodsHolder.btn1.setText(item.afterSalesStatusLabel);
                                        }
                                        break;

                                }
                                // With afterSalesStatus 0 the tap opens AfterSalesActivity with
                                // the item's image, name, sumPrice (sent under the "goodSkuPrice"
                                // key), SKU name, id and deductions. Any other status opens
                                // AfterSalesDetailActivity with the item id only.
                                goodsHolder.btn1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(item.afterSalesStatus==0){
                                            Intent intent = new Intent(mcontext, AfterSalesActivity.class);
                                            intent.putExtra("goodImage",item.goodImage);
                                            intent.putExtra("goodName",item.goodName);
                                            intent.putExtra("goodSkuPrice",item.sumPrice);
                                            intent.putExtra("goodSkuName",item.goodSkuName);
                                            intent.putExtra("ordersId",item.id);
                                            intent.putExtra("riceDedPrice",item.riceDedPrice);
                                            intent.putExtra("useCouponStrictPrice",""+item.useCouponStrictPrice);
                                            startActivity(intent);
                                        }else{
                                            Intent intent = new Intent(mcontext, AfterSalesDetailActivity.class);
                                            intent.putExtra("ordersId",item.id);
                                            startActivity(intent);
                                        }



                                    }
                                });
                            }

                            @Override
                            public int getItemCount() {
                                // Returns 0 when the list is null, so a response without items
                                // shows an empty list.
                                return bean.data.detailList != null?bean.data.detailList.size():0;
                            }
                        });
                    }else{
                        Toast.makeText(mcontext, bean.msg,Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts goodId, goodSkuId, sellerBusinessId and a fixed num of "1" to the mall cart endpoint,
     * then shows the server's msg. A network failure is only logged, with nothing shown to the
     * user.
     */
    private void shopcardAdd(String goodId,String goodSkuId,String sellerBusinessId) {
        String powerUrl = CommConfig.URL_MALL_BASE + CommConfig.MALL_SHOPCART_ADD;
        Map<String, String> m = new HashMap<>();
        m.put("goodId", goodId);
        m.put("goodSkuId", goodSkuId);
        m.put("num","1");
        m.put("sellerBusinessId", sellerBusinessId);
        OkHttpUtils.post()
                .url(powerUrl)
                .addHeader("token", JalvorioApplication.getUserToken())
                .params(m)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            MallShopCartBean bean = JSON.parseObject(response, MallShopCartBean.class);
                            Toast.makeText(mcontext,bean.msg,Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Handles the bottom buttons, the logistics row, back and copy through one method bound by
     * ButterKnife.
     */
    @OnClick({R.id.btn_r, R.id.line_1, R.id.btn_l,R.id.iv_back, R.id.fz})
    public void onClick(View view) {
        // Until bean holds data, only back and copy go through; every other button returns early
        // here, which keeps the switches below from reading a null bean.
        if((bean==null||bean.data==null) && view.getId()!=R.id.iv_back && view.getId()!=R.id.fz){
            return;
        }
        switch (view.getId()) {
            case R.id.btn_r:
                // The right button's action follows the same status codes used to set its label in
                // getdata.
                switch (bean.data.status){
                    case 0:
                        repay(bean.data.id);
                        break;
                    case 3:
                    case 96:
                    case 97:
                    case 98:
                    case 99:
                        // When lb is 3 this opens the ActivityMallItemDetailNew3 screen from
                        // collageRecord, and when lb is 2 the ActivityMallItemDetailNew2 screen
                        // for the first item with activityId. Any other value re-adds every item
                        // to the cart.
                        if(bean.data.lb==3){
                            if(bean.data.collageRecord!=null){
                                Intent intent = new Intent(mcontext, ActivityMallItemDetailNew3.class);
                                intent.putExtra("MALLITEMID",bean.data.collageRecord.goodId);
                                intent.putExtra("activityId",bean.data.collageRecord.collageGoodsId);
                                mcontext.startActivity(intent);
                            }
                        }else if(bean.data.lb==2){
                            Intent intent = new Intent(mcontext, ActivityMallItemDetailNew2.class);
                            intent.putExtra("MALLITEMID",bean.data.detailList.get(0).goodId);
                            intent.putExtra("activityId",bean.data.activityId);
                            mcontext.startActivity(intent);
                        }else{
                            // Sends one cart request per item, each with quantity 1 whatever the
                            // item's goodCount, so the user sees one toast per item.
                            for(int i = 0; i <bean.data.detailList.size(); i++){
                                shopcardAdd(bean.data.detailList.get(i).goodId,bean.data.detailList.get(i).goodSkuId,bean.data.detailList.get(i).sellerBusinessId);
                            }
                        }

                        break;
                    case 2: //确定收货
                        qrOrder(bean.data.id);
                        break;
                }
                break;
            // The logistics sheet opens only when at least one express entry exists.
            case R.id.line_1: //查看物流
                if(bean.data.expressDataVOList!=null){
                    if(bean.data.expressDataVOList.size()>0){
                        showDialog();
                    }
                }
                break;
            // The left button runs logistics for code 2, cancel for codes 0 and 1, and delete for
            // 3 and 96 to 99. Other codes do nothing.
            case R.id.btn_l:
                switch (bean.data.status){
                    case 2: //查看物流
                        if(bean.data.expressDataVOList!=null){
                            if(bean.data.expressDataVOList.size()>0){
                                showDialog();
                            }
                        }
                        break;
                    case 0: //取消订单
                    case 1: //取消订单
                        CanlOrder(bean.data.id);
                        break;
                    case 3: //删除订单
                    case 96:
                    case 97:
                    case 98:
                    case 99:
                        delOrder(bean.data.id);
                        break;
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            // Copies the order number exactly as it is displayed. The same text is also stored
            // through JalvorioApplication.setCopyStr.
            case R.id.fz:
                //获取剪贴板管理器：
                cm = (ClipboardManager) mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                mClipData = ClipData.newPlainText("text",orderid.getText().toString());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());
                // Confirms the copy with a custom toast, passing 1 as its last argument.
                AppUtils.ToastCustom(mcontext,"复制成功!",1);
                break;
        }
    }

    /**
     * Asks for confirmation first; only the positive button sends the request.
     */
    private void qrOrder(String id){
        AlertDialog.Builder builder  = new AlertDialog.Builder(mcontext);
        builder.setTitle("" ) ;
        builder.setMessage("是否确定收货？" ) ;
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String url;
                // The "998" flag chooses the ORDINARYCOMPLETE endpoint and any other value
                // STRICTCOMPLETE, the same split used for the detail fetch.
                if(name1.equals("998")){
                    url = CommConfig.ORDINARYCOMPLETE;
                }else{
                    url = CommConfig.STRICTCOMPLETE;
                }
                OkHttpUtils.post().url(CommConfig.URL_BASE1+url)
                        .addParams("id",id)
                        .addHeader("token", JalvorioApplication.getUserToken())
                        .build().execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if(response!=null){
                            HotMainBean bean = JSON.parseObject(response.toString(), HotMainBean.class);
                            // Code 200 closes the screen. Any other code shows the server's
                            // message and leaves the screen open.
                            if (bean.code == 200) {
                                finish();
                            } else {
                                Toast.makeText(mcontext, bean.message,Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(mcontext, "数据读取错误!",Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Network failures are ignored, so the dialog closes with no feedback.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
            }}) ;
        builder.show();//显示对话框

    }

    /**
     * Fetches the amount still owed for tempId, then opens ActivityDopay with the order id, the
     * total, the time as a string, and a name extra fixed at "999".
     */
    private void repay(String tempId) {
        OkHttpUtils.post().url(CommConfig.URL_BASE+CommConfig.GETBEPAIDINFO)
                .addParams("ordersId",tempId)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if(response!=null){
                    GetBePaidBean bean = JSON.parseObject(response.toString(), GetBePaidBean.class);
                    // On a non-200 code the server's message is shown and no payment screen opens.
                    // onError above leaves failures silent.
                    if (bean.code == 200) {
                        Intent intent = new Intent(mcontext, ActivityDopay.class);
                        intent.putExtra("tempId",tempId);
                        intent.putExtra("pay",bean.data.totalPrice);
                        intent.putExtra("time",""+bean.data.time);
                        intent.putExtra("name","999");
                        startActivity(intent);
                    } else {
                        Toast.makeText(mcontext, bean.message,Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Same confirm-then-post flow as qrOrder, using the ORDINARYDEL or STRICTDEL endpoint under
     * URL_BASE1 and the tempId argument.
     */
    private void delOrder(String tempId){
        AlertDialog.Builder builder  = new AlertDialog.Builder(mcontext);
        builder.setTitle("" ) ;
        builder.setMessage("是否确定删除订单？" ) ;
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String url;
                if(name1.equals("998")){
                    url = CommConfig.ORDINARYDEL;
                }else{
                    url = CommConfig.STRICTDEL;
                }
                OkHttpUtils.post().url(CommConfig.URL_BASE1+url)
                        .addParams("id",tempId)
                        .addHeader("token", JalvorioApplication.getUserToken())
                        .build().execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if(response!=null){
                            BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                            // A successful delete closes the screen, as the order no longer exists
                            // to show.
                            if (bean.code == 200) {
                                finish();
                            } else {
                                Toast.makeText(mcontext, bean.message,Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(mcontext, "数据读取错误!",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });

            }}) ;

        builder.show();//显示对话框

    }

    /**
     * Same confirm-then-post flow, using the ORDINARYCANCEL or STRICTCANCEL endpoint. Status codes
     * 0 and 1 both lead here.
     */
    private void CanlOrder(String id) {
        AlertDialog.Builder builder  = new AlertDialog.Builder(mcontext);
        builder.setTitle("" ) ;
        builder.setMessage("是否确定取消该订单？" ) ;
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String url;
                if(name1.equals("998")){
                    url = CommConfig.ORDINARYCANCEL;
                }else{
                    url = CommConfig.STRICTCANCEL;
                }
                OkHttpUtils.post().url(CommConfig.URL_BASE1+url)
                        .addParams("id",id)
                        .addHeader("token", JalvorioApplication.getUserToken())
                        .build().execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if(response!=null){
                            BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                            // A successful cancel closes the screen instead of reloading the
                            // detail, so the new status is never shown here.
                            if (bean.code == 200) {
                                finish();
                            } else {
                                Toast.makeText(mcontext, bean.message,Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(mcontext, "数据读取错误!",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });

            }}) ;
        builder.show();//显示对话框

    }

    /**
     * Builds a bottom sheet listing the order's express entries. Each row opens a tracking screen
     * for that entry.
     */
    private void showDialog() {
        BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        // Back and outside taps do not dismiss the sheet, so the close view's listener is the only
        // way out.
        shareDialog.setCancelable(false);
        View shareView = View.inflate(mcontext, R.layout.kd_view_dialog,null);
        View close = shareView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        RecyclerView recyclerView = shareView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_kd_hh,parent,false);
                return new MyHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                MyHolder myholder = (MyHolder) holder;
                // Each row shows the carrier name and, when result.list is not empty, the status
                // of its first entry. An empty list leaves the title as the layout had it.
                GetNormalOrderDetailBean.Data.ExpressDataVOList item = bean.data.expressDataVOList.get(position);
                myholder.name.setText(item.result.expName);
                if(item.result.list.size()>0){
                    myholder.title.setText(item.result.list.get(0).status);
                }
                myholder.line.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mcontext, ExpressDataVOListActivity.class);
                        // Passes the whole entry object and the current text of the name and
                        // address views. The phone number therefore arrives masked as shown on
                        // this screen.
                        intent.putExtra("data",item);
                        intent.putExtra("namephone",name.getText().toString());
                        intent.putExtra("address",dz.getText().toString());
                        startActivity(intent);
                    }
                });

            }

            @Override
            public int getItemCount() {
                // Returns 0 for a null list. showDialog is only reached when the list is
                // non-empty.
                return bean.data.expressDataVOList != null?bean.data.expressDataVOList.size():0;
            }
        });
        shareDialog.setContentView(shareView);
        shareDialog.show();
    }

    /**
     * Row holder for the express list. It is static because it needs nothing from the activity.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        public LinearLayout line;
        public TextView name;
        public TextView title;

        public MyHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            title = view.findViewById(R.id.title);
            line = view.findViewById(R.id.line);
        }
    }

    /**
     * Row holder for the goods list. As a non-static inner class, each instance keeps a reference
     * to this activity.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView je;
        public TextView sm;
        public RoundedImageView img;
        public TextView num;
        public Button btn1;
        public Button btn2;
        public TextView pintuan;

        public GoodsHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            je = view.findViewById(R.id.je);
            sm = view.findViewById(R.id.sm);
            img = view.findViewById(R.id.img);
            num = view.findViewById(R.id.num);
            pintuan = view.findViewById(R.id.pintuan);
            btn1 = view.findViewById(R.id.btn1);
            btn2 = view.findViewById(R.id.btn2);
        }
    }



}
