/*
 * Builds the account tab. It inflates the profile layout and hides the personal widgets when no
 * login is stored. Once a login exists, it fills in the name, avatar, commission figures, rank
 * badges and shop-order counts from up to three network calls. loadData is the shared refresh
 * entry, run from onViewCreated, from onHiddenChanged with a login stored, and from the login
 * results handled in onActivityResult. Clicks on the tagged views go through onClick, which
 * branches on the integer tag set in inittag and sends logged-out users to the login screen
 * instead. The leader red-packet flow checks eligibility first, then shows a locked dialog whose
 * tap sends the claim.
 */
package com.jalvorio.androidx.user;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.MainActivity;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.HongBaoRequestBean;
import com.jalvorio.androidx.bean.MallLoginInfoBean;
import com.jalvorio.androidx.bean.UserCommissionBean;
import com.jalvorio.androidx.bean.UserOrderTipBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.DialogManager;
import com.jalvorio.androidx.custom.DialogView;
import com.jalvorio.androidx.mall.ActivityMallMyOrder;
import com.jalvorio.androidx.mall.ActivityMallRefundList;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Acts as the click listener for every view registered in inittag. Each of those views must
 * therefore carry an Integer tag, because onClick unboxes it with a cast before anything else.
 */
public class UserFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root of the inflated profile layout, kept from onCreateView and handed to initview for
     * binding.
     */
    private View view;
    /**
     * Taken from getContext() in initview and used for intents, Glide, toasts and dialogs, so
     * initview must run before any of those.
     */
    private Context mcontext;
    private TextView tvTitle;
    private ImageView ivSet;
    private RelativeLayout reUserBg;
    private ImageView circleimageview;
    /**
     * Four badge slots filled by initCommissionInfo: the first from isCompany, the second from
     * shopTeamer, the third from shopType and the fourth from type.
     */
    private ImageView ivUserLevelImg;
    private ImageView ivUserLevelImg2;
    private ImageView ivUserLevelImg3;
    private ImageView ivUserLevelImg4;
    private TextView tvName;
    private TextView tvCopy;
    private TextView tvId;
    private TextView tvTotalShow;
    private TextView tvTotalMoney;
    private TextView tvFreetotalShow;
    private TextView tvFreetotalMoney;
    private RelativeLayout reIncomeing;
    private ImageView ivOne;
    private RelativeLayout reMore;
    private ImageView ivTwo;
    private RelativeLayout reTeam;
    private ImageView ivThree;
    private RelativeLayout reMyFriend;
    private ImageView ivFour;
    private RelativeLayout reMoney;
    private ImageView ivFive;
    private TextView allOrder;
    private ImageView iv2One;
    private RelativeLayout waitPay;
    private ImageView iv2Two;
    private RelativeLayout waitShip;
    private ImageView iv2Three;
    private RelativeLayout waitTake;
    private ImageView iv2Four;
    private RelativeLayout waitAssess;
    private RelativeLayout waitService;
    private ImageView iv2Five;
    private TextView tvMoreData;
    private TextView todayMoney;
    private TextView moonMoney;
    private TextView leaderMoney;
    private LinearLayout llRookie;
    private LinearLayout llQuestion;
    private LinearLayout llGetorder;//帮你找订单
    private LinearLayout llMycollect;
    private LinearLayout llWritten;
    private LinearLayout llJoin;
    private LinearLayout llAbout;
    private LinearLayout llManagementBackground;
    private LinearLayout llManagementBackground2;
    private LinearLayout ll_body;
    private TextView tv_level_up;
    private RelativeLayout rl_name_bottom;
    private TextView last_moon_money;

    /**
     * Count badges over the shop-order shortcuts. requestOrderTipData shows each with its number
     * when it is above zero and hides it otherwise.
     */
    private TextView tvWaitpayTip;
    private TextView tvWaitsendTip;
    private TextView tvShouhuoTip;
    private TextView tvPingjiaTip;
    private TextView tvServiceTip;

    /**
     * Dialog built by the latest showHongBao call. Its close and picture listeners read this field
     * when tapped, so they act on whichever dialog was built last.
     */
    private DialogView mCodeView;

    /**
     * The first block runs only when the tab becomes visible. It starts the login screen under
     * request 2002, whose result onActivityResult handles by calling this method again with false.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Showing this tab while logged out opens the login screen under request code 2002.
            // onActivityResult handles 2002 and shows the widgets again once a login exists.
            if (!JalvorioApplication.checkLoginInfo()) {

                Intent intent = new Intent(mContext, ActivityUserLogin.class);
                startActivityForResult(intent, 2002);
            }
        }

        // This block does not depend on the hidden flag. With a login stored, it reveals the
        // personal widgets and reloads data both when the tab is shown and when it is hidden.
        if (JalvorioApplication.checkLoginInfo()) {
            tvTotalShow.setVisibility(View.VISIBLE);
            tvFreetotalShow.setVisibility(View.VISIBLE);
            todayMoney.setVisibility(View.VISIBLE);
            moonMoney.setVisibility(View.VISIBLE);
            leaderMoney.setVisibility(View.VISIBLE);
            ll_body.setVisibility(View.VISIBLE);
            tvId.setVisibility(View.VISIBLE);
            rl_name_bottom.setVisibility(View.VISIBLE);
            ivSet.setVisibility(View.VISIBLE);
            tvTotalMoney.setVisibility(View.VISIBLE);
            tvFreetotalMoney.setVisibility(View.VISIBLE);
            loadData();
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's own visibility defaults stand for the logged-in state. Only the logged-out
        // branch below changes them, and the login paths in onActivityResult and onHiddenChanged
        // turn them back on.
        view = inflater.inflate(R.layout.mine_fragment, container, false);
        initview(view);
        inittag();

        // The level badges are hidden here but are not among the widgets the login paths reshow.
        // initCommissionInfo sets their visibility once commission data arrives.
        if (!JalvorioApplication.checkLoginInfo()) {

            ll_body.setVisibility(View.GONE);
            tvTotalShow.setVisibility(View.GONE);
            tvFreetotalShow.setVisibility(View.GONE);
            todayMoney.setVisibility(View.GONE);
            moonMoney.setVisibility(View.GONE);
            leaderMoney.setVisibility(View.GONE);
            ll_body.setVisibility(View.GONE);
            ivUserLevelImg.setVisibility(View.GONE);
            ivUserLevelImg2.setVisibility(View.GONE);
            ivUserLevelImg3.setVisibility(View.GONE);
            ivUserLevelImg4.setVisibility(View.GONE);
            tvId.setVisibility(View.GONE);
            rl_name_bottom.setVisibility(View.GONE);
            ivSet.setVisibility(View.GONE);
            tvTotalMoney.setVisibility(View.GONE);
            tvFreetotalMoney.setVisibility(View.GONE);

            // While logged out, the name text serves as the login prompt. Tapping it reaches the
            // logged-out branch of onClick, which opens the login screen under request 5.
            tvName.setText("立刻登录");
        }
        return view;
    }

    /**
     * First data load after the view tree is bound. loadData does nothing when no login is stored,
     * so calling it here is harmless on a fresh install.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        loadData();
    }

    /**
     * 无论是否登陆都会调用的函数
     */
    private void loadData() {

        // Nothing below runs without a stored login, so the logged-out placeholders set in
        // onCreateView stay as they are.
        if (JalvorioApplication.checkLoginInfo()) {
            // A null invite code leaves tvId with the text it already had.
            if (JalvorioApplication.getUserYqm() != null) {
                tvId.setText(JalvorioApplication.getUserYqm());
            }
            // The nickname takes precedence over the phone number: with a nickname stored the name
            // shows it, and without one it shows the phone.
            if (JalvorioApplication.getUserNick() != null) {
                tvName.setText(JalvorioApplication.getUserNick());
            } else {
                tvName.setText(JalvorioApplication.getUserPhone());
            }
            if (JalvorioApplication.getUserNick() != null) {
                tvName.setText(JalvorioApplication.getUserNick());
            }
            if (JalvorioApplication.getUserFace() != null) {
                // Glide loads the avatar into the image view and falls back to the default face
                // drawable if loading fails. With no avatar stored, the image view is left
                // untouched.
                Glide.with(mcontext).load(JalvorioApplication.getUserFace()).apply(new RequestOptions().error(R.mipmap.vip_default_face)).into(circleimageview);
            }

            //获取余额
            initCommissionInfo();

            // The commission request is sent whether or not a shop token exists; only the
            // order-count request needs one. A stored token is used directly. Otherwise
            // getMallToken obtains one and then calls requestOrderTipData itself, so the counts
            // still load on the first visit.
            if (JalvorioApplication.getUserToken() != null) {
                //获取商城的订单信息
                requestOrderTipData();
            } else {
                //如果商城的Token空则重新获取再请求
                getMallToken();
            }

        }
    }

    /**
     * 为了得到商城的Token
     */
    private void getMallToken() {
        // Exchanges the user's id, phone and nickname for a shop token through a form POST to the
        // shop base URL.
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_LOGIN;

        //填写基本参数
        final Map<String, String> params = new HashMap<>();
        // getUserId_2 supplies the id here, the same value the red-packet requests send as userId.
        params.put("id", JalvorioApplication.getUserId_2());
        params.put("phone", JalvorioApplication.getUserPhone());

        if (JalvorioApplication.getUserNick() != null) {
            params.put("username", JalvorioApplication.getUserNick());
        } else {
            params.put("username", "");
        }

        // A failed request is only logged. The order badges keep their current state, and nothing
        // retries until the next loadData.
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(JalvorioApplication.LOG_FLAG, "在UserFragment里，getmalltoken失败!");
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    MallLoginInfoBean mInfoBean = JSON.parseObject(response, MallLoginInfoBean.class);
                    // On code 200 the token is saved on the application and written out through
                    // WriteUserLoginInfo before the count request. requestOrderTipData reads the
                    // token back from the application for its header. Any other code ends the
                    // chain with no counts loaded.
                    if (mInfoBean.getCode() == (200)) {
                        Log.e(JalvorioApplication.LOG_FLAG, "在在UserFragment里获取商城Token成功！！");
                        JalvorioApplication.setUserToken(mInfoBean.getData().getToken());
                        JalvorioApplication.getInstance().WriteUserLoginInfo();

                        //获取商城的订单信息
                        requestOrderTipData();
                    }
                }
            }
        });
    }

    /**
     * 返回分销中心的余额
     */
    private void initCommissionInfo() {
        // Fetches commission totals and account flags, identified only by the user's phone number.
        String url = CommConfig.URL_BASE + CommConfig.COMMISSION_GET;

        final Map<String, String> params = new HashMap<>();
        params.put("phone", JalvorioApplication.getUserPhone());

        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(JalvorioApplication.LOG_FLAG, "网络返回失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    UserCommissionBean data = JSON.parseObject(response, UserCommissionBean.class);
                    if (data.getCode() == (200)) {
                        UserCommissionBean.DataBean dataBean = data.getData();
                        // Each amount is written only when it is non-zero. A zero leaves the text
                        // that the layout or an earlier load put there. For example, a
                        // commissionTotal of 12.5 shows as 12.5, while 0 changes nothing.
                        if (dataBean.getCommissionTotal() != 0) {
                            tvTotalShow.setText(String.valueOf(dataBean.getCommissionTotal()));
                        }
                        if (dataBean.getPayMoney() != 0) {
                            tvFreetotalShow.setText(String.valueOf(dataBean.getPayMoney()));
                        }
                        if (dataBean.getCommissionAllDay() != 0) {
                            todayMoney.setText(String.valueOf(dataBean.getCommissionAllDay()));
                        }
                        if (dataBean.getCommissionAllMonth() != 0) {
                            moonMoney.setText(String.valueOf(dataBean.getCommissionAllMonth()));
                        }
                        if (dataBean.getMonthCommissionTeam() != 0) {
                            leaderMoney.setText(String.valueOf(dataBean.getMonthCommissionTeam()));
                        }
                        if (dataBean.getCommissionAllAgoMonth() != 0) {
                            last_moon_money.setText(String.valueOf(dataBean.getCommissionAllAgoMonth()));
                        }

                        // isCompany 0 hides the first badge, and 1 or 2 pick their icons. Any
                        // other non-zero value shows the badge with whatever image it already had.
                        if (dataBean.getIsCompany() != 0) {
                            ivUserLevelImg.setVisibility(View.VISIBLE);
                            if (dataBean.getIsCompany() == 1) {
                                ivUserLevelImg.setImageResource(R.mipmap.user_icon_account_fen);
                            }
                            if (dataBean.getIsCompany() == 2) {
                                ivUserLevelImg.setImageResource(R.mipmap.user_icon_account_zi);
                            }
                        } else {
                            ivUserLevelImg.setVisibility(View.GONE);
                        }


                        // Only shopTeamer equal to 1 shows the second badge; every other value
                        // hides it.
                        if (dataBean.getShopTeamer() == 1) {
                            ivUserLevelImg2.setImageResource(R.mipmap.user_icon_account_zhaotuan);
                            ivUserLevelImg2.setVisibility(View.VISIBLE);
                        } else {
                            ivUserLevelImg2.setVisibility(View.GONE);
                        }

                        // shopType follows the same pattern as isCompany for the third badge: 0
                        // hides it, 1 and 2 choose icons, other values keep the previous image.
                        if (dataBean.getShopType() == 0) {
                            ivUserLevelImg3.setVisibility(View.GONE);
                        } else {
                            ivUserLevelImg3.setVisibility(View.VISIBLE);
                            if (dataBean.getShopType() == 1) {
                                ivUserLevelImg3.setImageResource(R.mipmap.user_icon_account_pt);
                            }
                            if (dataBean.getShopType() == 2) {
                                ivUserLevelImg3.setImageResource(R.mipmap.user_icon_account_jf);
                            }
                        }
                        // The fourth badge is shown on every successful load. type 2 selects
                        // user_icon_account_tuan, and every other value selects
                        // user_icon_account_he.
                        ivUserLevelImg4.setVisibility(View.VISIBLE);
                        if (dataBean.getType() == 2) {
                            ivUserLevelImg4.setImageResource(R.mipmap.user_icon_account_tuan);
                        } else {
                            ivUserLevelImg4.setImageResource(R.mipmap.user_icon_account_he);
                        }


                    }

                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Handles three launches: request 5 is the login screen opened from onClick, request 6 is
        // the settings panel, and 2002 is the login screen opened from onHiddenChanged. The first
        // four branches test disjoint pairs of request and result codes, so at most one of them
        // runs per result.
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(JalvorioApplication.LOG_FLAG, "requestCode=====" + requestCode);
        Log.e(JalvorioApplication.LOG_FLAG, "resultCode=====" + resultCode);
        //第一次从用户名处进来的登陆
        if (requestCode == 5 & resultCode == Activity.RESULT_CANCELED) {
            if (JalvorioApplication.checkLoginInfo()) {
                tvTotalShow.setVisibility(View.VISIBLE);
                tvFreetotalShow.setVisibility(View.VISIBLE);
                todayMoney.setVisibility(View.VISIBLE);
                moonMoney.setVisibility(View.VISIBLE);
                leaderMoney.setVisibility(View.VISIBLE);
                ll_body.setVisibility(View.VISIBLE);
                tvId.setVisibility(View.VISIBLE);
                rl_name_bottom.setVisibility(View.VISIBLE);
                ivSet.setVisibility(View.VISIBLE);
                tvTotalMoney.setVisibility(View.VISIBLE);
                tvFreetotalMoney.setVisibility(View.VISIBLE);
                loadData();
                ((MainActivity) getActivity()).switchToOne();
            }
        }
        //退出登陆
        if (requestCode == 6 & resultCode == Activity.RESULT_OK) {
            tvTotalShow.setVisibility(View.GONE);
            tvFreetotalShow.setVisibility(View.GONE);
            todayMoney.setVisibility(View.GONE);
            moonMoney.setVisibility(View.GONE);
            leaderMoney.setVisibility(View.GONE);
            ll_body.setVisibility(View.GONE);
            ivUserLevelImg.setVisibility(View.GONE);
            ivUserLevelImg2.setVisibility(View.GONE);
            ivUserLevelImg3.setVisibility(View.GONE);
            ivUserLevelImg4.setVisibility(View.GONE);
            tvId.setVisibility(View.GONE);
            rl_name_bottom.setVisibility(View.GONE);
            ivSet.setVisibility(View.GONE);
            tvTotalMoney.setVisibility(View.GONE);
            tvFreetotalMoney.setVisibility(View.GONE);
            tvName.setText("立刻登录");
            ((MainActivity) getActivity()).switchToOne();
        }
        //二次从提现的登陆
        if (requestCode == 5 & resultCode == Activity.RESULT_OK) {
            tvTotalShow.setVisibility(View.VISIBLE);
            tvFreetotalShow.setVisibility(View.VISIBLE);
            todayMoney.setVisibility(View.VISIBLE);
            moonMoney.setVisibility(View.VISIBLE);
            leaderMoney.setVisibility(View.VISIBLE);
            ll_body.setVisibility(View.VISIBLE);
            tvId.setVisibility(View.VISIBLE);
            rl_name_bottom.setVisibility(View.VISIBLE);
            ivSet.setVisibility(View.VISIBLE);
            tvTotalMoney.setVisibility(View.VISIBLE);
            tvFreetotalMoney.setVisibility(View.VISIBLE);
            loadData();
            ((MainActivity) getActivity()).switchToOne();
        }
        //修改完邀请码回来
        if (requestCode == 6 & resultCode == Activity.RESULT_CANCELED) {
            tvId.setText(JalvorioApplication.getUserYqm());
        }
        //切换到本页时的登陆
        if (requestCode == 2002 && JalvorioApplication.checkLoginInfo()) {
            onHiddenChanged(false);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is unboxed before the login check, so a view registered without a tag would
        // throw here. Tags without a case, such as 6 on the name or 30 on the management row, do
        // nothing while logged in. While logged out, every tag leads to the login screen below.
        int tag = (int) v.getTag();
        if (JalvorioApplication.checkLoginInfo()) {
            switch (tag) {
                case 1:
                    //收益详情
                    startActivity(new Intent(mcontext, ActivityMyIncome_New.class));
                    break;
                case 2:
                    //查看更多;
                    startActivity(new Intent(mcontext, ActivityOrderInfo.class));
                    break;
                case 3:
                    //我的团队
                    startActivity(new Intent(mcontext, ActivityMyTeam.class));
                    break;
                case 4:
                    //我的好友
                    startActivity(new Intent(mcontext, ActivityUserFriends.class));
                    break;
                case 5:
                    //团长红包
                    requestHongBao();
                    break;
                case 11:
                    //设置
                    Intent intent = new Intent(mcontext, ActivityUserPanel.class);
                    // Settings opens under request 6 so onActivityResult can tell a logout
                    // (RESULT_OK) from a plain return (RESULT_CANCELED).
                    startActivityForResult(intent, 6);
                    break;
                case 15:
                    //新手攻略
                    startActivity(new Intent(mcontext, ActivityUserBeginner.class));
                    break;
                case 16:
                    //常见问题
                    startActivity(new Intent(mcontext, ActivityUserQuestion.class));
                    break;
                case 17:
                    //我的收藏
                    startActivity(new Intent(mcontext, ActivityUserCollect.class));
                    break;
                case 18:
                    //关于我们
                    startActivity(new Intent(mcontext, ActivityAboutUs.class));
                    break;
                case 19:
                    //公众号
                    startActivity(new Intent(mcontext, ActivityUserMessage.class));
                    break;
                case 20:
                    //商家入驻
                    startActivity(new Intent(mcontext, ActivityBusiness.class));
                    break;
                case 21:
                    //成长值提示
                    Toast.makeText(mcontext, "成长值不足！", Toast.LENGTH_SHORT).show();

                    break;

                case 23:
                    //团员收益详情
                    startActivity(new Intent(mcontext, ActivityMyIncome_New.class));
                    break;
                case 24:
                    //全部订单
                    startActivity(new Intent(mcontext, ActivityMallMyOrder.class));
                    break;
                //待支付订单
                case 25:

                    // The order list receives its filter as the string extra STATUS. The four
                    // status shortcuts send "0" to "3", and the all-orders entry sends no extra.
                    Intent intent1 = new Intent(mcontext, ActivityMallMyOrder.class);
                    intent1.putExtra("STATUS", "0");
                    startActivity(intent1);
                    break;
                //待发货订单
                case 26:

                    Intent intent2 = new Intent(mcontext, ActivityMallMyOrder.class);
                    intent2.putExtra("STATUS", "1");
                    startActivity(intent2);

                    break;
                //待收货订单
                case 27:

                    Intent intent3 = new Intent(mcontext, ActivityMallMyOrder.class);
                    intent3.putExtra("STATUS", "2");
                    startActivity(intent3);
                    break;
                //待评价订单
                case 28:

                    Intent intent4 = new Intent(mcontext, ActivityMallMyOrder.class);
                    intent4.putExtra("STATUS", "3");
                    startActivity(intent4);

                    break;
                //售后服务
                case 29:
                    startActivity(new Intent(mcontext, ActivityMallRefundList.class));
                    break;

                case 31:
                    // The invite code is placed on the system clipboard. Its text, read back from
                    // the clip, is also kept on the application through setCopyStr, and a custom
                    // toast confirms the copy.
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    //将文本内容放到系统剪贴板里。
                    ClipData clip = ClipData.newPlainText("text", JalvorioApplication.getUserYqm());
                    clipboard.setPrimaryClip(clip);
                    JalvorioApplication.setCopyStr(clip.getItemAt(0).coerceToText(mContext).toString());
                    AppUtils.ToastCustom(mContext, "邀请码复制成功!", 1);
                    break;

                case 32:
                    Toast.makeText(mcontext, "敬请期待！", Toast.LENGTH_SHORT).show();
                    break;

                case 33:
                    //帮你找订单
                    startActivity(new Intent(mcontext, ActivityOrderFind.class));
                    break;

                case 34:
                    Toast.makeText(mcontext, "敬请期待！", Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }
        } else {
            // Login launched from any click uses request 5. onActivityResult then restores the
            // widgets for either RESULT_OK or a RESULT_CANCELED that still left a login stored.
            Intent intent = new Intent();
            intent.setClass(mcontext, ActivityUserLogin.class);
            startActivityForResult(intent, 5);
        }
    }

    /**
     * 返回商城订单提醒信息
     */
    private void requestOrderTipData() {
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_ORDER_TIPNUM;
        // Sends the saved shop token as a token header. loadData reaches this only with a non-null
        // token, either stored or just fetched by getMallToken.
        OkHttpUtils.post().url(url).addHeader("token", JalvorioApplication.getUserToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(JalvorioApplication.LOG_FLAG, "购物车网络返回失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    UserOrderTipBean data = JSON.parseObject(response, UserOrderTipBean.class);
                    if (data.getCode() == (200)) {
                        // Each count drives one badge: num0 waiting payment, num1 waiting
                        // shipment, num2 receipt, num100 review, and num after-sale service. A
                        // count of 3 shows the badge with "3"; zero or less hides it.
                        if (data.getData().getNum0() > 0) {
                            tvWaitpayTip.setVisibility(View.VISIBLE);
                            tvWaitpayTip.setText(String.valueOf(data.getData().getNum0()));
                        } else {
                            tvWaitpayTip.setVisibility(View.GONE);
                        }

                        if (data.getData().getNum1() > 0) {
                            tvWaitsendTip.setVisibility(View.VISIBLE);
                            tvWaitsendTip.setText(String.valueOf(data.getData().getNum1()));
                        } else {
                            tvWaitsendTip.setVisibility(View.GONE);
                        }

                        if (data.getData().getNum2() > 0) {
                            tvShouhuoTip.setVisibility(View.VISIBLE);
                            tvShouhuoTip.setText(String.valueOf(data.getData().getNum2()));
                        } else {
                            tvShouhuoTip.setVisibility(View.GONE);
                        }

                        if (data.getData().getNum100() > 0) {
                            tvPingjiaTip.setVisibility(View.VISIBLE);
                            tvPingjiaTip.setText(String.valueOf(data.getData().getNum100()));
                        } else {
                            tvPingjiaTip.setVisibility(View.GONE);
                        }

                        if (data.getData().getNum() > 0) {
                            tvServiceTip.setVisibility(View.VISIBLE);
                            tvServiceTip.setText(String.valueOf(data.getData().getNum()));
                        } else {
                            tvServiceTip.setVisibility(View.GONE);
                        }

                    }
                }
            }
        });
    }


    /**
     * 请求团长红包
     */
    private void requestHongBao() {

        // The loading indicator opens before the eligibility check. Both callbacks dismiss it as
        // their first step, so it closes on any reply or failure.
        startLoading("");

        String url = CommConfig.URL_BASE + CommConfig.HONGBAO_CHECK;

        Map<String, String> params = new HashMap<>();
        params.put("userId", JalvorioApplication.getUserId_2());
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
                Log.e(JalvorioApplication.LOG_FLAG, "团长红包请求网络返回失败");
            }

            @Override
            public void onResponse(String response, int id) {
                stopLoading();
                if (response != null) {
                    HongBaoRequestBean bean = JSON.parseObject(response, HongBaoRequestBean.class);
                    // A code other than 200, or a status outside 0 to 3, ends the flow with only
                    // the loading indicator closed and no dialog shown.
                    if (bean.getCode() == (200)) {
                        switch (bean.getData().getStatus()) {
                            case 0://用户身份不是团长
                                new SweetAlertDialog(mcontext, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("领取失败")
                                        .setContentText("您的用户级别不是团长")
                                        .showCancelButton(true)
                                        .show();
                                break;
                            case 1://本周已经领取过
                                new SweetAlertDialog(mcontext, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("领取失败")
                                        .setContentText("您在本周已经领取过了")
                                        .showCancelButton(true)
                                        .show();
                                break;
                            case 2://可以领取
                                // Status 2 opens the red packet only when money is above zero.
                                // Status 2 with zero money shows the same no-amount error as
                                // status 3.
                                if (bean.getData().getMoney() > 0) {
                                    showHongBao(bean.getData().getMoney(), true);
                                } else {
                                    new SweetAlertDialog(mcontext, SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("领取失败")
                                            .setContentText("没有可以领取的金额")
                                            .showCancelButton(true)
                                            .show();
                                }

                                break;

                            case 3://钱为0
                                new SweetAlertDialog(mcontext, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("领取失败")
                                        .setContentText("没有可以领取的金额")
                                        .showCancelButton(true)
                                        .show();
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * 显示团长红包的自定义dialog
     */
    private void showHongBao(int num, boolean isLock) {
        // Each call builds a new centred dialog from pop_hongbao_dialog and stores it in
        // mCodeView. The close button hides whatever dialog mCodeView holds when it is tapped.
        mCodeView = DialogManager.getInstance().initView(mcontext, R.layout.pop_hongbao_dialog, Gravity.CENTER);

        mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().hide(mCodeView);
            }
        });
        // Locked state hides the greeting and the amount row and shows the locked picture. The
        // claim request is sent only when the picture is tapped.
        if (isLock) {
            mCodeView.findViewById(R.id.tv_gongxi).setVisibility(View.GONE);
            mCodeView.findViewById(R.id.ll_money_show).setVisibility(View.GONE);
            mCodeView.findViewById(R.id.iv_hongbao_pic).setBackgroundResource(R.mipmap.bg_big_hongbao_lock);
            mCodeView.findViewById(R.id.iv_hongbao_pic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //请求获取红包
                    startLoading("");

                    // The claim posts the same userId as the eligibility check. Its reply only
                    // adds a success toast on code 200, and a failure is logged.
                    String url = CommConfig.URL_BASE + CommConfig.HONGBAO_TAKE;

                    Map<String, String> params = new HashMap<>();
                    params.put("userId", JalvorioApplication.getUserId_2());
                    OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            stopLoading();
                            Log.e(JalvorioApplication.LOG_FLAG, "团长红包请求网络返回失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            stopLoading();
                            if (response != null) {
                                HongBaoRequestBean bean = JSON.parseObject(response, HongBaoRequestBean.class);
                                if (bean.getCode() == (200)) {
                                    Toast.makeText(mcontext,"红包领取成功!",Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });

                    // The opened picture and the amount num are shown right after the claim is
                    // sent, without waiting for its reply. With num 5, for example, tv_money reads
                    // 5.
                    mCodeView.findViewById(R.id.tv_gongxi).setVisibility(View.VISIBLE);
                    mCodeView.findViewById(R.id.ll_money_show).setVisibility(View.VISIBLE);
                    mCodeView.findViewById(R.id.iv_hongbao_pic).setBackgroundResource(R.mipmap.bg_big_hongbao_open);
                    ((TextView) mCodeView.findViewById(R.id.tv_money)).setText(String.valueOf(num));
                }
            });

        } else {
            // Unlocked state shows the opened picture and the amount at once, with no claim
            // request.
            mCodeView.findViewById(R.id.tv_gongxi).setVisibility(View.VISIBLE);
            mCodeView.findViewById(R.id.ll_money_show).setVisibility(View.VISIBLE);
            mCodeView.findViewById(R.id.iv_hongbao_pic).setBackgroundResource(R.mipmap.bg_big_hongbao_open);
            ((TextView) mCodeView.findViewById(R.id.tv_money)).setText(String.valueOf(num));
        }

        // DialogManager shows the dialog after its listeners and state are set, so the first frame
        // already reflects the locked or opened state.
        DialogManager.getInstance().show(mCodeView);
    }

    /**
     * Overrides the base-class hook. This fragment inflates and binds its layout in onCreateView
     * instead, so this returns null.
     */
    @Override
    public View initview() {
        return null;
    }

    /**
     * Binds the widget fields from the inflated layout and captures the context. onCreateView
     * calls it before inittag and before the login check, and both of those use these fields.
     */
    private void initview(View view) {
        mcontext = getContext();
        tvTitle = view.findViewById(R.id.tv_title);
        ivSet = view.findViewById(R.id.iv_set);
        reUserBg = view.findViewById(R.id.re_user_bg);
        circleimageview = view.findViewById(R.id.circleimageview);
        ivUserLevelImg = view.findViewById(R.id.iv_user_level_img);
        ivUserLevelImg2 = view.findViewById(R.id.iv_user_level_img2);
        ivUserLevelImg3 = view.findViewById(R.id.iv_user_level_img3);
        ivUserLevelImg4 = view.findViewById(R.id.iv_user_level_img4);
        tvName = view.findViewById(R.id.tv_name);
        tvCopy = view.findViewById(R.id.tv_copy);
        tvId = view.findViewById(R.id.tv_id);
        tvTotalShow = view.findViewById(R.id.tv_total_show);
        tvTotalMoney = view.findViewById(R.id.tv_total_money);
        tvFreetotalShow = view.findViewById(R.id.tv_freetotal_show);
        tvFreetotalMoney = view.findViewById(R.id.tv_freetotal_money);
        reIncomeing = view.findViewById(R.id.re_incomeing);
        ivOne = view.findViewById(R.id.iv_one);
        reMore = view.findViewById(R.id.re_more);
        ivTwo = view.findViewById(R.id.iv_two);
        reTeam = view.findViewById(R.id.re_team);
        ivThree = view.findViewById(R.id.iv_three);
        reMyFriend = view.findViewById(R.id.re_my_friend);
        ivFour = view.findViewById(R.id.iv_four);
        reMoney = view.findViewById(R.id.re_money);
        ivFive = view.findViewById(R.id.iv_five);
        allOrder = view.findViewById(R.id.all_order);
        iv2One = view.findViewById(R.id.iv2_one);
        waitPay = view.findViewById(R.id.wait_pay);
        iv2Two = view.findViewById(R.id.iv2_two);
        waitShip = view.findViewById(R.id.wait_ship);
        iv2Three = view.findViewById(R.id.iv2_three);
        waitTake = view.findViewById(R.id.wait_take);
        iv2Four = view.findViewById(R.id.iv2_four);
        waitAssess = view.findViewById(R.id.wait_assess);
        iv2Five = view.findViewById(R.id.iv2_five);
        tvMoreData = view.findViewById(R.id.tv_more_data);
        todayMoney = view.findViewById(R.id.today_money);
        moonMoney = view.findViewById(R.id.moon_money);
        leaderMoney = view.findViewById(R.id.leader_money);
        llRookie = view.findViewById(R.id.ll_rookie);
        llQuestion = view.findViewById(R.id.ll_question);
        llGetorder = view.findViewById(R.id.ll_getorder);
        llMycollect = view.findViewById(R.id.ll_mycollect);
        llWritten = view.findViewById(R.id.ll_written);
        llJoin = view.findViewById(R.id.ll_join);
        llAbout = view.findViewById(R.id.ll_about);
        llManagementBackground = view.findViewById(R.id.ll_management_background);
        ll_body = view.findViewById(R.id.ll_body);
        tv_level_up = view.findViewById(R.id.tv_level_up);
        rl_name_bottom = view.findViewById(R.id.rl_name_bottom);
        last_moon_money = view.findViewById(R.id.last_moon_money);
        waitService = view.findViewById(R.id.wait_service);
        tvWaitpayTip = view.findViewById(R.id.tv_waitpay_tip);
        tvWaitsendTip = view.findViewById(R.id.tv_waitsend_tip);
        tvShouhuoTip = view.findViewById(R.id.tv_shouhuo_tip);
        tvPingjiaTip = view.findViewById(R.id.tv_pingjia_tip);
        tvServiceTip = view.findViewById(R.id.tv_service_tip);
    }

    /**
     * Gives each clickable view this fragment as listener, plus the integer tag that onClick
     * switches on. A tag changed here must be changed in onClick's case labels too, because the
     * two are matched only by number.
     */
    private void inittag() {
        reIncomeing.setOnClickListener(this);
        reIncomeing.setTag(1);

        reMore.setOnClickListener(this);
        reMore.setTag(2);

        reTeam.setOnClickListener(this);
        reTeam.setTag(3);

        reMyFriend.setOnClickListener(this);
        reMyFriend.setTag(4);

        reMoney.setOnClickListener(this);
        reMoney.setTag(5);

        tvName.setOnClickListener(this);
        tvName.setTag(6);

        ivSet.setOnClickListener(this);
        ivSet.setTag(11);

        llRookie.setOnClickListener(this);
        llRookie.setTag(15);

        llQuestion.setOnClickListener(this);
        llQuestion.setTag(16);

        llMycollect.setOnClickListener(this);
        llMycollect.setTag(17);

        llAbout.setOnClickListener(this);
        llAbout.setTag(18);

        llWritten.setOnClickListener(this);
        llWritten.setTag(19);

        llJoin.setOnClickListener(this);
        llJoin.setTag(20);

        tv_level_up.setOnClickListener(this);
        tv_level_up.setTag(21);

        tvMoreData.setOnClickListener(this);
        tvMoreData.setTag(23);

        // The six order shortcuts take tags 24 to 29 in order: all orders, then the four status
        // filters, then after-sale service.
        allOrder.setOnClickListener(this);
        waitPay.setOnClickListener(this);
        waitShip.setOnClickListener(this);
        waitTake.setOnClickListener(this);
        waitAssess.setOnClickListener(this);
        waitService.setOnClickListener(this);

        allOrder.setTag(24);
        waitPay.setTag(25);
        waitShip.setTag(26);
        waitTake.setTag(27);
        waitAssess.setTag(28);
        waitService.setTag(29);

        // Tag 30 has no case in onClick, so this row only acts while logged out, when it opens the
        // login screen.
        llManagementBackground.setOnClickListener(this);
        llManagementBackground.setTag(30);

        //复制邀请码
        tvCopy.setOnClickListener(this);
        // Tag 31 makes onClick copy the invite code held by the application, not the text shown in
        // tvId.
        tvCopy.setTag(31);

        llGetorder.setOnClickListener(this);
        llGetorder.setTag(33);
    }
}
