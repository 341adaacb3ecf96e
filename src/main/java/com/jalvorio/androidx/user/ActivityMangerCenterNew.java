/*
 * Shows a shop-owner screen: a header filled from a shop detail request (avatar, name, level
 * image, account and three wallet amounts), five order tabs in a ViewPager, and a grid of buttons
 * that open other screens. Three GET/POST requests run at start and fill shared fields:
 * AirMarketSubmitPer, isLocal, isOnlineStore and havePayPwd. These fields decide which publishing
 * options show() offers and which dialog getpwd() opens. Revealing the masked password follows a
 * chain: eye tap, then getpwd(), then the PayPasswordView callback storing password1, then
 * getBusinessPwd(), which caches the result in pwd.
 */
package com.jalvorio.androidx.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.GetAccountMsgBean;
import com.jalvorio.androidx.bean.MangerDetailDataBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.AfterFragment;
import com.jalvorio.androidx.widget.PayPasswordView;
import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ActivityMangerCenterNew extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate, so none of these views may be touched before that
     * call.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.jysj)
    LinearLayout jysj;
    @BindView(R.id.dpgl)
    LinearLayout dpgl;
    @BindView(R.id.spgl)
    LinearLayout spgl;
    @BindView(R.id.hdgl)
    LinearLayout hdgl;
    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Built once in onCreate from the fragments list and the matching title array.
     */
    private CommPagerAdapter commPagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.yhj)
    LinearLayout yhj;
    @BindView(R.id.zh)
    TextView zh;
    @BindView(R.id.fbsp)
    LinearLayout fbsp;
    @BindView(R.id.fz)
    TextView fz;
    @BindView(R.id.mm)
    TextView mm;
    @BindView(R.id.eye)
    ImageView eye;
    @BindView(R.id.xgmm)
    LinearLayout xgmm;
    @BindView(R.id.smhx)
    LinearLayout smhx;
    @BindView(R.id.img_level)
    ImageView imgLevel;
    @BindView(R.id.sjzl)
    LinearLayout sjzl;
    @BindView(R.id.kyye)
    TextView kyye;
    @BindView(R.id.ygje)
    TextView ygje;
    @BindView(R.id.ljcje)
    TextView ljcje;
    @BindView(R.id.yflb)
    LinearLayout yflb;
    @BindView(R.id.line_zhmm)
    LinearLayout line_zhmm;

    /**
     * Stays false until checkAirMarketSubmitPer gets code 200 with data exactly "true", and
     * nothing sets it back. While false, show() hides the line_sck option, which is also the case
     * if the tap comes before the response arrives.
     */
    private boolean AirMarketSubmitPer = false;
    /**
     * Copied from the detail response in requestDetailData. 0 hides line_tc in show(). The value
     * is also passed as the "isLocal" extra when spgl is tapped.
     */
    private int isLocal = 0;
    /**
     * Copied from the detail response. 0 hides both line_gyl and line_sc in show(), and it is
     * forwarded as the "isOnlineStore" extra for spgl.
     */
    private int isOnlineStore = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manger_center_new);
        ButterKnife.bind(this);

        // The fragment list, the tabs and the title array must have the same length and order,
        // five each. Page i pairs with the tab title at index i: "1" pending, "2" shipped, "3"
        // settled, "97" cancelled, then AfterFragment for after-sale orders.
        fragments.add(new MangerGoodsFragment("1"));
        fragments.add(new MangerGoodsFragment("2"));
        fragments.add(new MangerGoodsFragment("3"));
        fragments.add(new MangerGoodsFragment("97"));
        fragments.add(new AfterFragment());
        tabTitle.addTab(tabTitle.newTab().setText("待处理"));
        tabTitle.addTab(tabTitle.newTab().setText("已发货"));
        tabTitle.addTab(tabTitle.newTab().setText("已结算"));
        tabTitle.addTab(tabTitle.newTab().setText("已取消"));
        tabTitle.addTab(tabTitle.newTab().setText("售后订单"));
        commPagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, new String[]{"待处理", "已发货", "已结算", "已取消", "售后订单"});
        viewpager.setAdapter(commPagerAdapter);
        // A limit equal to the page count (5) keeps every page in memory, so swiping between tabs
        // does not recreate the fragments.
        viewpager.setOffscreenPageLimit(fragments.size());
        // Runs after setAdapter, so the tab strip takes its titles and its selection sync from the
        // pager.
        tabTitle.setupWithViewPager(viewpager);

        fz.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //下划线

        // Only runs once per activity creation, unlike the two requests below, which onResume
        // repeats.
        checkAirMarketSubmitPer();

        // onResume always follows onCreate, so on first display these two requests are sent twice:
        // once here and once from onResume.
        requestDetailData();
        getAccountMsg();
    }

    /**
     * 检查是否有权限
     */
    private void checkAirMarketSubmitPer() {
        // Sends userId as a query parameter. Failures are ignored, which leaves AirMarketSubmitPer
        // at its current value.
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.CHECKAIRMARKETSUBMITPER)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                            if (bean.code == 200) {
                                if (bean.data.equals("true")) {
                                    AirMarketSubmitPer = true;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Posts the shop id and, on code 200, fills the header views. It also stores isLocal and
     * isOnlineStore for show() and the spgl button.
     */
    private void requestDetailData() {
        String url = CommConfig.URL_MALL_BASE + CommConfig.MANGER_DATA_DETAIL;

        Map<String, String> params = new HashMap<>();
        params.put("id", JalvorioApplication.getUserShopId());

        ((PostFormBuilder) OkHttpUtils.post().url(url)).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                // Only logs, so the header keeps its previous values or its layout defaults.
                Log.e(JalvorioApplication.LOG_FLAG, "商户详情信息网络返回失败");
            }

            @Override
            public void onResponse(String response, int id) {

                if (response != null) {
                    MangerDetailDataBean bean = JSON.parseObject(response, MangerDetailDataBean.class);
                    if (bean.getCode() == 200) {
                        if (ActivityMangerCenterNew.this != null) {

                            RequestOptions options = new RequestOptions()
                                    //设置占位符
                                    .placeholder(R.mipmap.load_pic_square);

                            // Uses localAvatar when headimg is null. Either way the placeholder
                            // image shows until Glide finishes loading.
                            if (bean.getData().getHeadimg() == null) {
                                Glide.with(mcontext)
                                        .asBitmap()
                                        .load(bean.getData().localAvatar)
                                        .apply(options)
                                        .into(avatar);
                            } else {
                                Glide.with(mcontext)
                                        .asBitmap()
                                        .load(bean.getData().getHeadimg())
                                        .apply(options)
                                        .into(avatar);
                            }
                            // Uses localName as the fallback when title is null, the same pattern
                            // as the avatar.
                            if (bean.getData().getTitle() == null) {
                                name.setText(bean.getData().localName);
                            } else {
                                name.setText(bean.getData().getTitle());
                            }

                            Glide.with(mcontext)
                                    .asBitmap()
                                    .load(bean.getData().role_type_img)
                                    .into(imgLevel);

                            zh.setText("账号：" + bean.getData().getUsername());
                            // Sets the masked text on every successful load, including refreshes
                            // from onResume. This step does not change isshow or the eye icon.
                            mm.setText("密码：******");
                            // Each amount is shown as "¥" joined to the value as returned, with no
                            // number formatting applied.
                            kyye.setText("¥" + bean.getData().getBusinessWallet().getBalance());
                            ygje.setText("¥" + bean.getData().getBusinessWallet().getFreezeMoney());
                            ljcje.setText("¥" + bean.getData().getBusinessWallet().getSpecies());

                            // With a null username, the zh text would read with "null" appended,
                            // so the whole account/password row is hidden instead.
                            if (bean.getData().getUsername() == null) {
                                line_zhmm.setVisibility(View.GONE);
                            }

                            isLocal = bean.getData().isLocal;
                            isOnlineStore = bean.getData().isOnlineStore;

                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the header and havePayPwd every time the screen returns, for example after the
        // user sets a pay password in ActivityUserPayPwd.
        requestDetailData();
        getAccountMsg();
    }

    //获取配置信息
    private boolean havePayPwd = false;
    /**
     * Sends userId and copies only data.havePayPwd from a code-200 response. Errors leave the flag
     * unchanged.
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
                            GetAccountMsgBean bean = JSON.parseObject(response.toString(), GetAccountMsgBean.class);
                            if (bean.code == 200) {
                                havePayPwd = bean.data.havePayPwd;
                            }
                        }
                    }
                });
    }

    /**
     * One handler serves every button listed. spgl1 and kzcs have no bound field, so they are
     * wired only through this annotation.
     */
    @OnClick({R.id.iv_back, R.id.jysj, R.id.dpgl, R.id.spgl, R.id.spgl1, R.id.kzcs, R.id.hdgl, R.id.yhj, R.id.sjzl, R.id.fbsp, R.id.fz, R.id.xgmm, R.id.smhx, R.id.eye, R.id.yflb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.sjzl:
                startActivity(new Intent(mcontext, ActivityBusinessFirm.class));
                break;
            case R.id.eye:
                // isshow flips before the password is known. Example: the first tap with pwd null
                // sets isshow to true and calls getpwd(). A second tap sets it to false and shows
                // the mask again, whether or not the fetch finished.
                isshow = !isshow;
                if (isshow) {
                    // Once getBusinessPwd has cached pwd, later reveals show it at once without
                    // asking for the pay password again.
                    if (pwd != null) {
                        mm.setText("密码：" + pwd);
                        eye.setImageDrawable(getResources().getDrawable(R.mipmap.eye1));
                    } else {
                        //获取密码
                        getpwd();
                    }
                } else {
                    eye.setImageDrawable(getResources().getDrawable(R.mipmap.eye0));
                    mm.setText("密码：******");
                }
                break;
            case R.id.yhj:
                startActivity(new Intent(mcontext, ActivityCouponManagement.class));
                break;
            case R.id.yflb:
                startActivity(new Intent(mcontext, ActivityFreightList.class));
                break;
            case R.id.smhx:
                startActivity(new Intent(mcontext, ActivityWriteOff.class));
                break;
            case R.id.xgmm:
                startActivity(new Intent(mcontext, ActivityMangerPassword.class));
                break;
            // Copies the fixed literal "shop.example", not any shop data. The copied text is also
            // stored in the application through setCopyStr.
            case R.id.fz:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("text", "shop.example");
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());
                AppUtils.ToastCustom(mcontext, "复制成功!", 1);
                break;
            case R.id.fbsp:
                show();
                break;
            case R.id.jysj:
                startActivity(new Intent(mcontext, ActivityOperatingData.class));
                break;
            case R.id.dpgl:
                startActivity(new Intent(mcontext, ActivityStoreManagement.class));
                break;
            case R.id.spgl1:
                startActivity(new Intent(mcontext, ActivityVideoManagement.class));
                break;
            case R.id.spgl:
                // The two flags go out as int extras, so the receiving screen must read them as
                // ints.
                Intent intent1 = new Intent(mcontext, ActivityMangerGoodsNew.class);
                intent1.putExtra("isLocal", isLocal);
                intent1.putExtra("isOnlineStore", isOnlineStore);
                startActivity(intent1);
                break;
            case R.id.kzcs:
                startActivity(new Intent(mcontext, ActivityRefresh.class));
                break;
            case R.id.hdgl:
                startActivity(new Intent(mcontext, ActivityManagement.class));
                break;
        }
    }

    /**
     * The toggle state for the eye button. It is read only in onClick.
     */
    private boolean isshow = false;  //是否显示密码
    /**
     * Null until getBusinessPwd succeeds. After that it is kept for the life of the activity.
     */
    private String pwd; //密码
    /**
     * Asks for the pay password only when havePayPwd is true. Otherwise it offers to open
     * ActivityUserPayPwd to set one first.
     */
    private void getpwd() {
        if (havePayPwd) {
            //密码输入框
            PayPasswordView payView = new PayPasswordView(this);
            BottomSheetDialog pay = new BottomSheetDialog(this);
            pay.setContentView(payView);
            // Outside taps are ignored, so the sheet closes only through the view's close
            // callback.
            pay.setCanceledOnTouchOutside(false);
            pay.show();
            payView.setPasswordListener(new PayPasswordView.PasswordListener() {
                @Override
                public void close() {

                    pay.cancel();
                }

                @Override
                public void wjmm() {

                    // Opens the pay-password screen with the "modify" title and the user's phone,
                    // and leaves the sheet open behind it.
                    Intent intent = new Intent(mcontext, ActivityUserPayPwd.class);
                    intent.putExtra("title", "修改支付密码");
                    intent.putExtra("phone", JalvorioApplication.getUserPhone());
                    startActivity(intent);
                }

                @Override
                public void password(String password) {

                    // The password is stored in password1 before the call, because getBusinessPwd
                    // reads the field rather than taking a parameter. The sheet stays open while
                    // the request runs.
                    password1 = password;
                    getBusinessPwd();
                }
            });
        } else {
            new CircleDialog.Builder(this)
                    .setTitle("未开通余额支付")
                    .setText("是否开通余额支付？")
                    .setPositive("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same target screen as the "modify" path, but with the "set pay
                            // password" title. This is the only way forward when no pay password
                            // exists.
                            Intent intent = new Intent(mcontext, ActivityUserPayPwd.class);
                            intent.putExtra("title", "设置支付密码");
                            intent.putExtra("phone", JalvorioApplication.getUserPhone());
                            startActivity(intent);
                        }
                    })
                    .setNegative("取消", null)
                    .show();
        }
    }

    //密码
    private String password1 = "";
    /**
     * Posts password1 with the user token as a header. On code 200 it caches data in pwd and shows
     * the revealed state. Otherwise it toasts the server message, or a read-error message when the
     * response is null.
     */
    private void getBusinessPwd() {
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.GETBUSINESSPWD)
                .addParams("payPwd", password1)
                .addHeader("token", JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            BaseBean bean = JSON.parseObject(response.toString(), BaseBean.class);
                            if (bean.code == 200) {
                                pwd = bean.data;
                                mm.setText("密码：" + pwd);
                                eye.setImageDrawable(getResources().getDrawable(R.mipmap.eye1));
                            } else {
                                Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Builds a new bottom sheet on every tap, so visibility always reflects the flags at the
     * moment of the tap.
     */
    private void show() {

        final BottomSheetDialog dialog = new BottomSheetDialog(mcontext, R.style.BottomDialog);
        dialog.setCancelable(true);
        View dialogView = View.inflate(mcontext, R.layout.fbsp_view_dialog, null);

        dialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.line_gyl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each option closes the sheet before starting its screen, so coming back shows
                // this activity without the sheet.
                dialog.dismiss();
                startActivity(new Intent(mcontext, ActivityReleaseGoodsGYL.class));
            }
        });

        dialogView.findViewById(R.id.line_sc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                Intent intent = new Intent(mcontext, ActivityReleaseGoodsSC.class);
                // line_sc and line_sck open the same ActivityReleaseGoodsSC and differ only in the
                // "type" extra: "0" here, "1" for line_sck.
                intent.putExtra("type", "0");
                startActivity(intent);
            }
        });

        dialogView.findViewById(R.id.line_tc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                startActivity(new Intent(mcontext, ActivityReleaseGoodsTC.class));
            }
        });

        dialogView.findViewById(R.id.line_sck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                Intent intent = new Intent(mcontext, ActivityReleaseGoodsSC.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });

        // Options are hidden after their listeners are set, so a hidden option simply cannot be
        // tapped. Example: isOnlineStore=1, isLocal=0 and AirMarketSubmitPer=false leave only
        // line_gyl and line_sc visible.
        if (isOnlineStore == 0) {
            dialogView.findViewById(R.id.line_gyl).setVisibility(View.GONE);
            dialogView.findViewById(R.id.line_sc).setVisibility(View.GONE);
        }
        if (isLocal == 0) {
            dialogView.findViewById(R.id.line_tc).setVisibility(View.GONE);
        }

        if (!AirMarketSubmitPer) {
            dialogView.findViewById(R.id.line_sck).setVisibility(View.GONE);
        }

        // The content is set only after every listener and visibility change, then the sheet is
        // shown.
        dialog.setContentView(dialogView);
        dialog.show();
    }
}
