/*
 * Builds an order-confirmation screen for a seckill or a collage purchase; which one depends on
 * whether the launching intent carries a collageId. onCreate reads the intent extras. getdata then
 * posts them to the matching confirm endpoint and fills the price views and the nested shop and
 * goods list, while getCouponList fetches the coupon groups that the showCoupou sheet offers.
 * Changing quantity, address, coupon choice or the useRice toggle, or returning from membership
 * purchase, re-runs getdata so the server recomputes totals; all of these except the coupon
 * confirm button also re-run getCouponList. Submitting either hands off to ActivityDopay2 when
 * payTotalAmount is positive, or asks for the pay password and calls dopay, which reads the
 * havePayPwd flag that onResume refreshes.
 */
package com.jalvorio.androidx.mall;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.jalvorio.androidx.bean.ComputeBean;
import com.jalvorio.androidx.bean.CouponsReq;
import com.jalvorio.androidx.bean.GetAccountMsgBean;
import com.jalvorio.androidx.bean.LoadCounpBean;
import com.jalvorio.androidx.bean.WeiXinPayBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivityOrderInfo;
import com.jalvorio.androidx.user.ActivityUserPayPwd;
import com.jalvorio.androidx.vip.ActivityBuyVip;
import com.jalvorio.androidx.widget.PayPasswordView;
import com.alibaba.fastjson.JSON;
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
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Every request builder reads the shared fields addressId, couponId, num, selectmili and collageId
 * at the moment it is built, so each refetch sends whatever those fields hold after the latest
 * user action.
 */
public class ActivityMallSubmitOrderNew2 extends BaseActivity {

    /**
     * Created once in initRecyclerView before the first getdata call, so the confirm response
     * always has an adapter to notify.
     */
    private Adapter listAdapter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.namephone)
    TextView namephone;
    @BindView(R.id.line_address)
    LinearLayout lineAddress;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.bzc)
    TextView bzc;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Overwritten in onCreate by the "addressId" extra and later by the address picker result; the
     * submit button treats an empty value as no address chosen and opens the picker instead.
     */
    private String addressId = "";
    private String address1;
    private String namephone1;
    /**
     * Comma-joined ids of the coupons ticked in the coupon sheet, rebuilt from scratch by its
     * confirm button, for example "7,9"; empty means no coupon, and the value is sent to both the
     * confirm and pay endpoints.
     */
    private String couponId = "";

    private String actId;
    /**
     * A null value selects the seckill endpoints for confirm, coupons and pay; any non-null value
     * selects the collage endpoints and is sent along with those requests.
     */
    private String collageId;
    /**
     * Quantity sent with every request; it defaults to 1 when the intent has no "num" extra, the
     * plus control raises it, and the minus control never takes it below 1.
     */
    private int num;

    /**
     * Sent as the string "true" or "false" in the useRice parameter; img_mili and line_mili both
     * flip it and then refetch.
     */
    private boolean selectmili = false;
    @BindView(R.id.yunfei)
    TextView yunfei;
    @BindView(R.id.text_hj)
    TextView textHj;
    @BindView(R.id.img_mili)
    ImageView imgMili;
    @BindView(R.id.text_mili)
    TextView textMili;
    @BindView(R.id.text_zfje)
    TextView textZfje;

    /**
     * Taken from the latest successful confirm response; at submit, a value above 0 goes to
     * ActivityDopay2, while 0 or below goes to password-based balance payment through dopay.
     */
    private double payTotalAmount = 0;
    /**
     * Set to availableMaxRice times 100 while selectmili is on, so an availableMaxRice of 1.5
     * gives 150.
     */
    private double useIntegral = 0;
    @BindView(R.id.sqze)
    TextView sqze;
    @BindView(R.id.sheng)
    TextView sheng;
    @BindView(R.id.line_vip)
    LinearLayout lineVip;
    @BindView(R.id.text_vip)
    TextView text_vip;
    @BindView(R.id.text_dyq)
    TextView textDyq;
    @BindView(R.id.line_dyq)
    LinearLayout lineDyq;
    @BindView(R.id.text_yhq)
    TextView text_yhq;
    @BindView(R.id.text_kymili)
    TextView textKymili;
    @BindView(R.id.text_milidk)
    TextView textMilidk;
    @BindView(R.id.line_mili)
    LinearLayout lineMili;
    @BindView(R.id.line_yhq)
    LinearLayout lineYhq;

    /**
     * Stays false until a getAccountMsg response with code 200 arrives; on a zero-total submit it
     * decides between the password sheet and the dialog that offers to set a password.
     */
    private boolean havePayPwd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_submit_order_new2);
        ButterKnife.bind(this);
        // The intent extras give the initial address, activity, quantity and collage context;
        // addressId and collageId are then reused by every request.
        this.addressId = getIntent().getStringExtra("addressId");
        this.address1 = getIntent().getStringExtra("address");
        this.actId = getIntent().getStringExtra("actId");
        this.namephone1 = getIntent().getStringExtra("namephone");
        this.collageId = getIntent().getStringExtra("collageId");
        // A missing "num" extra falls back to 1, matching the floor that the minus control keeps.
        this.num = getIntent().getIntExtra("num", 1);
        // The address views are filled only when both the address and the name/phone extras are
        // non-empty; otherwise the layout's own texts remain until the picker returns.
        if (!this.address1.isEmpty() && !namephone1.isEmpty()) {
            this.address.setText(this.address1);
            this.namephone.setText(this.namephone1);
        }
        // Must run before getdata, because the confirm callback calls
        // listAdapter.notifyDataSetChanged.
        initRecyclerView();
        getdata();
        getCouponList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume, so a pay password set from the prompt is seen on return.
        getAccountMsg();
    }

    /**
     * One inner list per coupon group. Each coupon response replaces it with freshly parsed lists,
     * so select flags ticked in the sheet do not carry over into a new response.
     */
    private List<List<LoadCounpBean.Data>> available = new ArrayList<>();

    /**
     * Builds a CouponsReq from the same fields the confirm request uses and posts it as a JSON
     * body through a plain OkHttp call; the two branches differ only in the URL and in collageId,
     * which is sent as an empty string for seckill.
     */
    private void getCouponList() {
        String url2;
        CouponsReq couponsReq = new CouponsReq();
        if (collageId == null) {
            url2 = CommConfig.URL_BASE + CommConfig.SECKILLCOUPONS;
            couponsReq.actId = actId;
            couponsReq.addressId = addressId;
            couponsReq.collageId = "";
            couponsReq.num = String.valueOf(num);
            couponsReq.useRice = String.valueOf(selectmili);
        } else {
            url2 = CommConfig.URL_BASE + CommConfig.COLLAGECOUPONS;
            couponsReq.actId = actId;
            couponsReq.addressId = addressId;
            couponsReq.collageId = collageId;
            couponsReq.num = String.valueOf(num);
            couponsReq.useRice = String.valueOf(selectmili);
        }
        // A new client is built on each call; the request carries the user token header.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(couponsReq));
        Request request = new Request.Builder()
                .url(url2)
                .method("POST", body)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build();
        Call call = client.newCall(request);
        // OkHttp runs these callbacks off the main thread, so views are touched only inside
        // runOnUiThread; onFailure is empty, so a failed call leaves available and the coupon row
        // as they were.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on the background thread; a response code other than
                // 200 leaves all state untouched.
                LoadCounpBean loadCounpBean = JSON.parseObject(response.body().string(), LoadCounpBean.class);
                if (loadCounpBean.code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Null data counts as an empty list, which hides the coupon row.
                            available = loadCounpBean.data != null ? loadCounpBean.data : new ArrayList<>();
                            // Only the hint is set here, so a label written by the sheet's confirm
                            // button stays visible until that button clears it.
                            if (available.size() > 0){
                                lineYhq.setVisibility(View.VISIBLE);
                                text_yhq.setHint("请选择");
                            }else {
                                lineYhq.setVisibility(View.GONE);
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * Fetches the account flags with a GET that carries only userId; errors are ignored, so
     * havePayPwd keeps its previous value.
     */
    private void getAccountMsg() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.GETACCOUNTMSG)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            GetAccountMsgBean getAccountMsgBean = JSON.parseObject(response.toString(), GetAccountMsgBean.class);
                            if (getAccountMsgBean.code == 200) {
                                havePayPwd = getAccountMsgBean.data.havePayPwd;
                            }
                        }
                    }
                });
    }

    /**
     * Shop groups, each holding its goods in orderConfirmVos; the outer Adapter reads this field
     * directly, and only a successful confirm response replaces it.
     */
    private List<ComputeBean.Data.OrderConfirmDataList> orderConfirmDataList = new ArrayList<>();

    /**
     * Sends every current selection to the confirm endpoint and redraws the totals, the optional
     * rows and the goods list from the response.
     */
    private void getdata() {
        String url2;
        if (collageId == null) {
            url2 = CommConfig.URL_BASE + CommConfig.SECKILLCONFIRM;
        } else {
            url2 = CommConfig.URL_BASE + CommConfig.COLLAGECONFIRM;
        }
        // Clears the undeliverable message and restores the normal button background before the
        // request; the response triggers a rebind, and binding a type 2 item sets both again, so
        // the submit block reflects only the latest response.
        bzc.setText("");
        btn.setBackground(getResources().getDrawable(R.drawable.change_zi));
        // Matched by stopLoading in both callbacks, so the indicator closes on success and on
        // error.
        startLoading("");
        OkHttpUtils
                .post()
                .url(url2)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("actId", actId)
                .addParams("addressId", addressId)
                .addParams("couponId", couponId)
                .addParams("num", String.valueOf(num))
                .addParams("collageId", AppUtils.toString(collageId))
                .addParams("useRice", String.valueOf(selectmili))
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
                        if (response != null) {
                            // Kept in the computeBean field; the later checks read it from there.
                            computeBean = JSON.parseObject(response.toString(), ComputeBean.class);
                            if (computeBean.code == 200) {
                                orderConfirmDataList = computeBean.data.orderConfirmDataList;
                                // payTotalAmount is the value the submit button later branches on.
                                payTotalAmount = computeBean.data.payTotalAmount;
                                yunfei.setText("¥" + computeBean.data.freightAmount);
                                textHj.setText("¥" + computeBean.data.payTotalAmount);
                                textZfje.setText(String.valueOf(computeBean.data.payTotalAmount));
                                sheng.setText("共省¥" + computeBean.data.discountTotalAmount);
                                // Called after orderConfirmDataList is swapped, so the outer list
                                // rebinds every shop and builds new inner adapters.
                                listAdapter.notifyDataSetChanged();

                                // The membership row is shown only when the response asks for it;
                                // tapping it opens ActivityBuyVip with request code 200.
                                if (computeBean.data.showOpenMemberLabel){
                                    lineVip.setVisibility(View.VISIBLE);
                                }else {
                                    lineVip.setVisibility(View.GONE);
                                }
                                text_vip.setText(computeBean.data.openMemberCanReducedAmount+"元");
                                textDyq.setText("-¥"+computeBean.data.cdKeyThreshold);
                                // When availableMaxRice is above 0, the deductible row shows that
                                // amount times 100 formatted by AppUtils.formatDouble2 next to
                                // "米粒", plus the raw amount in yuan, so 1.5 gives 150 and 1.5元.
                                if (computeBean.data.availableMaxRice > 0) {
                                    textKymili.setText(AppUtils.formatDouble2(computeBean.data.availableMaxRice * 100) + "米粒");
                                    textMilidk.setText(computeBean.data.availableMaxRice + "元");
                                    textMili.setVisibility(View.GONE);
                                    lineMili.setVisibility(View.VISIBLE);
                                    // The checkbox icon follows the selectmili value that was sent
                                    // with this very request.
                                    if (selectmili) {
                                        imgMili.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                                        useIntegral = computeBean.data.availableMaxRice * 100;
                                    } else {
                                        imgMili.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                                        selectmili = false;
                                    }
                                } else {
                                    // With nothing deductible, the row is hidden and an arrow icon
                                    // replaces the checkbox; selectmili is left as it was, so it
                                    // is still sent with the next request.
                                    textMili.setVisibility(View.VISIBLE);
                                    lineMili.setVisibility(View.GONE);
                                    imgMili.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_right_gray_small));
                                }
                            } else {
                                // The server's msg is shown for any code other than 200, and the
                                // previous totals stay on screen.
                                Toast.makeText(mcontext, computeBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Creates the single Adapter instance that getdata notifies; the vertical scrollbar is turned
     * off.
     */
    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
    }

    /**
     * The latest parsed confirm response.
     */
    private ComputeBean computeBean;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100: address picked, 200: returned from membership purchase
        if (requestCode == 100 & resultCode == RESULT_OK) {
            // The picker returns ADDRESS, ADDRESSID, NAME and PHONE; name and phone are joined
            // with three spaces.
            this.address.setText(data.getStringExtra("ADDRESS"));
            this.addressId = data.getStringExtra("ADDRESSID");
            this.namephone.setText(data.getStringExtra("NAME") + "   " + data.getStringExtra("PHONE"));
            // The address affects delivery checks, freight and coupon eligibility, so both confirm
            // and coupons are fetched again.
            getdata();
            getCouponList();
        } else if (requestCode == 200) {
            getdata();
            getCouponList();
        }
    }

    @OnClick({R.id.line_address, R.id.btn, R.id.iv_back, R.id.line_vip, R.id.img_mili, R.id.line_mili,R.id.line_yhq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.line_address:
                Intent intent = new Intent(mcontext, ActivityMallAddress.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.btn:
                // A non-empty undeliverable message means a type 2 item was bound in the last
                // response, so the tap does nothing.
                if (!bzc.getText().toString().isEmpty()) {
                } else {
                    if (addressId.isEmpty()) {
                        Toast.makeText(mcontext, "请填写收货地址", Toast.LENGTH_SHORT).show();
                        Intent intent2 = new Intent(mcontext, ActivityMallAddress.class);
                        startActivityForResult(intent2, 100);
                    } else {
                        // A positive total hands the same order parameters to ActivityDopay2,
                        // which takes care of payment; the amount travels as a string in "pay".
                        if (payTotalAmount > 0) {
                            String bz = "";
                            // Each pass overwrites bz, so the remark sent is the one on the last
                            // goods item of the last shop; with remarks "a" and "b" on two items,
                            // "b" is sent.
                            for (int i = 0; i < orderConfirmDataList.size(); i++) {
                                for (int q = 0; q < orderConfirmDataList.get(i).orderConfirmVos.size(); q++) {
                                    bz = orderConfirmDataList.get(i).orderConfirmVos.get(q).beizhu;
                                }
                            }
                            Intent payIntent = new Intent(mcontext, ActivityDopay2.class);
                            payIntent.putExtra("actId", actId);
                            payIntent.putExtra("addressId", addressId);
                            // Sent here as a String extra, while onCreate of this screen reads num
                            // as an int extra.
                            payIntent.putExtra("num", String.valueOf(num));
                            payIntent.putExtra("remarks", bz);
                            payIntent.putExtra("collageId", collageId);
                            payIntent.putExtra("couponId", couponId);
                            payIntent.putExtra("useRice", String.valueOf(selectmili));
                            payIntent.putExtra("pay", "" + payTotalAmount);
                            startActivity(payIntent);
                        } else {
                            // A zero total is paid from the balance and needs the pay password;
                            // the sheet ignores outside touches, so it closes only through the
                            // view's close callback or after a password is entered.
                            if (havePayPwd) {
                                PayPasswordView payPasswordView = new PayPasswordView(this);
                                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
                                bottomSheetDialog.setContentView(payPasswordView);
                                bottomSheetDialog.setCanceledOnTouchOutside(false);
                                bottomSheetDialog.show();
                                payPasswordView.setPasswordListener(new PayPasswordView.PasswordListener() {
                                    @Override
                                    public void close() {
                                        bottomSheetDialog.cancel();
                                    }

                                    @Override
                                    public void wjmm() {
                                        Intent intent1 = new Intent(mcontext, ActivityUserPayPwd.class);
                                        intent1.putExtra("title", "修改支付密码");
                                        intent1.putExtra("phone", JalvorioApplication.getUserPhone());
                                        startActivity(intent1);
                                    }

                                    @Override
                                    public void password(String password) {
                                        password1 = password;
                                        bottomSheetDialog.dismiss();
                                        dopay();
                                    }
                                });
                            } else {
                                // With no pay password yet, the dialog offers to open
                                // ActivityUserPayPwd to set one; on return onResume fetches the
                                // account again, so havePayPwd is updated for the next tap.
                                new CircleDialog.Builder(this)
                                        .setTitle("未开通余额支付")
                                        .setText("是否开通余额支付？")
                                        .setPositive("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent1 = new Intent(mcontext, ActivityUserPayPwd.class);
                                                intent1.putExtra("title", "设置支付密码");
                                                intent1.putExtra("phone", JalvorioApplication.getUserPhone());
                                                startActivity(intent1);
                                            }
                                        })
                                        .setNegative("取消", null)
                                        .show();
                            }
                        }
                    }
                }
                break;
            case R.id.line_vip:
                // Request code 200 makes onActivityResult refetch confirm and coupons on return.
                Intent intent2 = new Intent(mcontext, ActivityBuyVip.class);
                startActivityForResult(intent2, 200);
                break;
            // The icon and its row behave the same: flip the flag, then fetch totals and coupons
            // again.
            case R.id.img_mili:
                selectmili = !selectmili;
                getdata();
                getCouponList();
                break;
            case R.id.line_mili:
                selectmili = !selectmili;
                getdata();
                getCouponList();
                break;
            case R.id.line_yhq:
                // The sheet opens only when the last coupon response held at least one group.
                if (available.size() > 0){
                    showCoupou();
                }
                break;
        }
    }

    /**
     * Pays from the balance for a zero-total order, using the collage or seckill pay endpoint by
     * the same collageId rule; payMethod, platform and tradeType are fixed values, and payPwd
     * comes from the password sheet.
     */
    private void dopay() {
        String url;
        if (collageId == null) {
            url = CommConfig.URL_BASE + CommConfig.SECKILLPAY;
        } else {
            url = CommConfig.URL_BASE + CommConfig.COLLAGEPAY;
        }

        // The remark is gathered the same way as on submit, so the last goods item's beizhu is
        // sent.
        String bz = "";
        for (int i = 0; i < orderConfirmDataList.size(); i++) {
            for (int q = 0; q < orderConfirmDataList.get(i).orderConfirmVos.size(); q++) {
                bz = orderConfirmDataList.get(i).orderConfirmVos.get(q).beizhu;
            }
        }
        startLoading("");
        OkHttpUtils.post().url(url)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("actId", actId)
                .addParams("addressId", addressId)
                .addParams("num", String.valueOf(num))
                .addParams("payMethod", "3")
                .addParams("platform", "2")
                .addParams("payPwd", password1)
                .addParams("remarks", bz)
                .addParams("couponId", couponId)
                .addParams("collageId", AppUtils.toString(collageId))
                .addParams("useRice", String.valueOf(selectmili))
                .addParams("tradeType", "APP")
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
                        if (response != null) {
                            // Only the code and msg of the parsed response are used.
                            WeiXinPayBean weiXinPayBean = JSON.parseObject(response.toString(), WeiXinPayBean.class);
                            if (weiXinPayBean.getCode() == 200) {
                                // On success the positive button opens ActivityOrderInfo with item
                                // 3 and finishes this screen; the negative button only closes the
                                // dialog.
                                new AlertDialog.Builder(mcontext)
                                        .setTitle("提示")
                                        .setMessage("支付成功!\n是否进入订单页面？")
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(mcontext, ActivityOrderInfo.class);
                                                intent.putExtra("item", 3);
                                                startActivity(intent);
                                                finish();
                                            }
                                        })
                                        .show();
                            } else {
                                Toast.makeText(mcontext, weiXinPayBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Written only by the password sheet's callback, just before dopay.
     */
    private String password1 = "";

    /**
     * Shows a non-cancelable bottom sheet with one row per coupon group from available and a
     * nested list of coupons inside each row. Ticking a coupon sets the select flag on the objects
     * inside available itself, and the confirm button walks those flags to build couponId and the
     * discount label.
     */
    private void showCoupou() {
        BottomSheetDialog shareDialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        // Back and outside touches do not close the sheet; only the close view and the confirm
        // button dismiss it.
        shareDialog.setCancelable(false);
        View view = View.inflate(mcontext, R.layout.hf_view_dialog, null);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // This btn is the sheet's confirm button and hides the activity's submit button field
        // inside this method.
        Button btn = view.findViewById(R.id.btn);
        LinearLayoutManager manager = new LinearLayoutManager(mcontext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_shop_yhq, parent, false);
                // Group rows reuse the holder classes of ActivityMallSubmitOrderNew.
                return new ActivityMallSubmitOrderNew.MyHolder1(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // data1 is the group bound to this row; the inner adapter and the tap listeners
                // below all close over it.
                List<LoadCounpBean.Data> data1 = available.get(position);
                ActivityMallSubmitOrderNew.MyHolder1 myHolder1 = (ActivityMallSubmitOrderNew.MyHolder1) holder;
                // A fresh layout manager and inner adapter are created on every bind of a group
                // row.
                LinearLayoutManager manager1 = new LinearLayoutManager(mcontext, RecyclerView.VERTICAL, false);
                myHolder1.recyclerView.setLayoutManager(manager1);
                myHolder1.recyclerView.setVerticalScrollBarEnabled(false);
                myHolder1.recyclerView.setHasFixedSize(true);
                myHolder1.recyclerView.setAdapter(new RecyclerView.Adapter() {
                    @NonNull
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_shop_yhq2, parent, false);
                        return new ActivityMallSubmitOrderNew.MyHolder2(view);
                    }

                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                        LoadCounpBean.Data data = data1.get(position);
                        ActivityMallSubmitOrderNew.MyHolder2 holder2 = (ActivityMallSubmitOrderNew.MyHolder2) holder;
                        holder2.je.setText(AppUtils.toString(data.deductPrice));
                        holder2.mj.setText("满" + data.usePrice + "可用");
                        holder2.title.setText(AppUtils.toString(data.name));
                        holder2.time.setText(data.startDate + "-" + data.endDate);
                        // Tapping xxxx toggles line_sm open or shut and swaps the arrow icon; that
                        // state lives only in the views.
                        holder2.xxxx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (holder2.line_sm.getVisibility() == View.GONE){
                                    holder2.line_sm.setVisibility(View.VISIBLE);
                                    holder2.img_xx.setImageDrawable(getResources().getDrawable(R.mipmap.kj_pxs));
                                }else {
                                    holder2.line_sm.setVisibility(View.GONE);
                                    holder2.img_xx.setImageDrawable(getResources().getDrawable(R.mipmap.kj_pxx));
                                }
                            }
                        });
                        holder2.type.setText("限类别：限制商城使用");
                        holder2.no.setText("券编号："+data.couponId);
                        RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                        Glide.with(mcontext).asBitmap().load(data.avatar).apply(options).into(holder2.head);
                        // status1 is shown only for coupons whose statusLabel is 2.
                        if (data.statusLabel == 2) {
                            holder2.status1.setVisibility(View.VISIBLE);
                        } else {
                            holder2.status1.setVisibility(View.GONE);
                        }
                        // The checkbox icon mirrors the coupon's select flag, so
                        // notifyDataSetChanged redraws the current choice.
                        if (data.select) {
                            holder2.select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_payphone));
                        } else {
                            holder2.select.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect_payphone));
                        }
                        // Only one coupon per group can be selected; tapping the selected one clears it
                        holder2.relat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (data.select) {
                                    data.select = !data.select;
                                    notifyDataSetChanged();
                                } else {
                                    // Only flags in this group are cleared, so each of several
                                    // groups can keep one ticked coupon.
                                    for (int i = 0; i < data1.size(); i++) {
                                        data1.get(i).select = false;
                                    }
                                    data.select = true;
                                    notifyDataSetChanged();
                                }
                            }
                        });
                    }

                    @Override
                    public int getItemCount() {
                        return data1 != null ? data1.size() : 0;
                    }

                });
            }

            @Override
            public int getItemCount() {
                return available != null ? available.size() : 0;
            }

        });

        // Rebuilds couponId and the total deductPrice from every ticked flag. Ticked ids 7 and 9
        // with deductPrice 5 and 10 give couponId "7,9" and the label "-¥15". Only getdata is
        // called, so available keeps its flags and reopening the sheet shows the same ticks.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                couponId = "";
                int je = 0;
                for (int i = 0; i < available.size(); i++) {
                    for (int q = 0; q < available.get(i).size(); q++) {
                        if (available.get(i).get(q).select) {
                            if (couponId.isEmpty()) {
                                couponId = available.get(i).get(q).id;
                            } else {
                                couponId = couponId + "," + available.get(i).get(q).id;
                            }
                            je = je + available.get(i).get(q).deductPrice;
                        }
                    }
                }
                // getdata is asynchronous, so the label below is set before the new totals arrive.
                getdata();
                if (je>0) {
                    text_yhq.setText("-¥" + je);
                }else {
                    text_yhq.setText("");
                }
                shareDialog.cancel();
            }
        });

        shareDialog.setContentView(view);
        shareDialog.show();
    }

    /**
     * Outer list with one row per shop in orderConfirmDataList; each bind attaches a new anonymous
     * adapter over that shop's orderConfirmVos.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_orderconfrm, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            ComputeBean.Data.OrderConfirmDataList odlist = orderConfirmDataList.get(position);
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.load_pic_square);
            Glide.with(ActivityMallSubmitOrderNew2.this.mcontext).asBitmap().load(odlist.business.headimg).apply(options).into(goodsHolder.shoplogo);
            goodsHolder.name.setText(odlist.business.title);
            goodsHolder.recyclerView.setVerticalScrollBarEnabled(false);
            goodsHolder.recyclerView.setHasFixedSize(true);
            // A new inner adapter is attached on every bind of the shop row and captures odlist
            // for its goods rows.
            goodsHolder.recyclerView.setAdapter(new RecyclerView.Adapter() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View view = LayoutInflater.from(mcontext).inflate(R.layout.item_orderconfrmlist, parent, false);
                    return new MyHolder(view);
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    MyHolder myHolder = (MyHolder) holder;
                    ComputeBean.Data.OrderConfirmDataList.OrderConfirmVos ov = odlist.orderConfirmVos.get(position);
                    RequestOptions options1 = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                    Glide.with(mcontext).asBitmap().load(ov.goodsSku.avatarUrl).apply(options1).into(myHolder.img);
                    myHolder.title.setText(ov.goodsSpu.name);
                    myHolder.tag.setText(ov.goodsSku.skuItemNames);
                    myHolder.num.setText("" + ov.num);
                    myHolder.je.setText(String.valueOf(ov.totalAmount));
                    // Type 2: item cannot be delivered to the chosen address, which blocks submitting
                    if (ov.type == 2) {
                        // Any bound type 2 item leaves bzc non-empty, which the submit click
                        // checks; the text stays until the next getdata clears it.
                        bzc.setText(ov.goodsSpu.name + "该商品在您选择的收货地址不支持配送");
                        btn.setBackground(getResources().getDrawable(R.drawable.btn_bg_g));
                    }
                    // Each edit writes the remark into ov.beizhu, which submit and dopay read. A
                    // refetch replaces orderConfirmDataList, so the beizhu values then come from
                    // the new response.
                    myHolder.edt.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            ov.beizhu = myHolder.edt.getText().toString();
                        }
                    });
                    // The plus and minus controls change the single activity-wide num whichever
                    // goods row they sit in, then fetch totals and coupons again.
                    myHolder.jia.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            num = num + 1;
                            getdata();
                            getCouponList();
                        }
                    });
                    myHolder.jian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // At 1 the minus tap returns without a request.
                            if (num <= 1) {
                                return;
                            } else {
                                num = num - 1;
                                getdata();
                                getCouponList();
                            }
                        }
                    });
                }

                @Override
                public int getItemCount() {
                    return odlist.orderConfirmVos != null ? odlist.orderConfirmVos.size() : 0;
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so holders are pooled per
            // position and never reused for a different row.
            return position;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return orderConfirmDataList != null ? orderConfirmDataList.size() : 0;
        }

        /**
         * Views of one goods row: image, name, spec text, amount, quantity, plus and minus
         * controls, and the remark field.
         */
        public class MyHolder extends RecyclerView.ViewHolder {

            private RoundedImageView img;
            private TextView title;
            private TextView tag;
            private TextView je;
            private TextView num;
            private TextView jia;
            private TextView jian;
            private EditText edt;


            public MyHolder(View view) {
                super(view);
                img = (RoundedImageView) view.findViewById(R.id.img);
                title = (TextView) view.findViewById(R.id.title);
                tag = (TextView) view.findViewById(R.id.tag);
                je = (TextView) view.findViewById(R.id.je);
                num = (TextView) view.findViewById(R.id.num);
                jia = (TextView) view.findViewById(R.id.jia);
                jian = (TextView) view.findViewById(R.id.jian);
                edt = (EditText) view.findViewById(R.id.edt);
            }

        }

        /**
         * Views of one shop row: name, logo and the nested goods list.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {

            public RecyclerView recyclerView;
            public TextView name;
            public ImageView shoplogo;

            public GoodsHolder(View view) {
                super(view);
                this.name = (TextView) view.findViewById(R.id.name);
                this.shoplogo = (ImageView) view.findViewById(R.id.shoplogo);
                this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            }
        }

    }

}
