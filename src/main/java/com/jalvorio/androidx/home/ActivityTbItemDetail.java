/*
 * Shows one product's detail page: it reads the GOODSID extra, fetches the item from the server,
 * fills the price, coupon, shop and image views, and then loads a list of related items into a
 * two-column grid. Network callbacks write shared fields (detail_databean, viewpager_img, rv_img,
 * guesslike_databean, isCollect) that the click handlers and inner adapters read later, so most
 * actions depend on the detail request having succeeded first. Clicks on the main buttons go
 * through one onClick that switches on integer view tags. Buying and sharing need a login and a
 * stored TbId; without the TbId they offer the Alibc login followed by the ActivityTaoBaoOauth
 * screen. The collect button toggles through check, add and remove requests that keep isCollect
 * and its icon in step.
 */
package com.jalvorio.androidx.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalvorio.androidx.ActivityTaoBaoOauth;
import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.MainActivity;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.DetailShopUrlBean;
import com.jalvorio.androidx.bean.HomeListItemBean;
import com.jalvorio.androidx.bean.TKLDataBean;
import com.jalvorio.androidx.bean.TbItemDetailBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivityUserFriends2022;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

/**
 * View fields are bound once in initview, while the data fields stay null until the detail
 * response arrives, so handlers attached before that point guard against null.
 */
public class ActivityTbItemDetail extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private TextView viewpager_page;
    private TextView old_price, price, title, tv_buy, getmoney;
    private LinearLayout detail_buy, line;
    private RelativeLayout rl_youhuiquan_show;
    private TextView coupon_money, coupon_time, sales_num, tv_share_money, goods_zf, duozhuan;
    private TextView shop_name, detail_descript;
    private ImageView shop_type_img, rv_switch, top_back_btn, detail_collect, riv_shop_edit, riv_shop_xz;
    private RecyclerView detail_rv, detail_guesslike_rv;
    private RelativeLayout detail_to_kl, detail_tohome, detail_tocollect;
    private LinearLayout detail_share, ll_enter_shop;
    /**
     * Set to this in initview and used by the network callbacks, dialogs and adapters, so initview
     * must run before any request is sent.
     */
    private Context mContext;
    /**
     * Filled by process_rv and read by DetailRecyclerViewAdapter; it always holds at least one
     * entry once filled, falling back to the main picture.
     */
    private List<TbItemDetailBean.DataBean.DetailImgsBean> rv_img;
    /**
     * Filled by process_viewpager and read by the pager adapter, the page counter, the save button
     * and jump_share, which serializes it to JSON.
     */
    private List<String> viewpager_img;
    private String request_id;
    private TbItemDetailBean.DataBean detail_databean;
    /**
     * Makes sure the detail-image list gets its layout manager and adapter only on the first
     * expand, not every time it is opened.
     */
    private Boolean rv_already_switch = false;
    /**
     * Set true by check_collect or request_collect and false by request_del_collect; onClick tag 3
     * reads it to choose between adding and removing.
     */
    private boolean isCollect = false;   //收藏标记
    private boolean isjump = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that views inflated from the layout, and
        // the title's context menu, pick up this style.
        setTheme(R.style.MyTheme_MyContextMenuStyle);
        setContentView(R.layout.activity_item_tb_detail);
        Intent intent = getIntent();
        request_id = intent.getStringExtra("GOODSID");
        // Without a GOODSID the views are never bound and no request is sent; the user sees an
        // error toast and the screen closes.
        if (request_id != null) {
            initview();
            initdata();
        } else {
            Toast.makeText(this, "页面数据请求失败!", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Related-item list from the second request; process_guesslike_rv and GuessLikeItemAdapter
     * read it, and it stays null if that request fails.
     */
    private List<HomeListItemBean.DataBean> guesslike_databean;

    /**
     * Shows the loading indicator, requests the item detail by goodsId and userId, and hides the
     * indicator in both the error and the response callback.
     */
    private void initdata() {
        startLoading("");
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.DETAIL_REQUEST_URL)
                .addParams("goodsId", String.valueOf(request_id))
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                        Toast.makeText(mContext, "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            // fastjson maps the whole body onto TbItemDetailBean; only code 200 is
                            // treated as success, and every other code shows the same reload
                            // toast.
                            TbItemDetailBean tbItemDetailBean = JSON.parseObject(response.toString(), TbItemDetailBean.class);
                            if (tbItemDetailBean.getCode() == 200) {
                                // The detail data is stored first because process_data and
                                // process_guesslike both read it, and the related-items request is
                                // only sent after a successful detail response.
                                detail_databean = tbItemDetailBean.getData();
                                //请求后的数据处理
                                process_data();
                                process_guesslike();
                                // An empty pgradetext leaves duozhuan at whatever visibility the
                                // layout gives it; a non-empty one is shown as text.
                                if (!detail_databean.pgradetext.isEmpty()) {
                                    duozhuan.setText(detail_databean.pgradetext);
                                    duozhuan.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Requests related items for the same goods id; on code 200 it stores the list and builds the
     * grid, and otherwise only shows a toast, so the detail page stays usable.
     */
    private void process_guesslike() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GUESS_LIKE)
                .addParams("id", String.valueOf(request_id))
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(mContext, "猜你喜欢数据请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            HomeListItemBean homeListItemBean = JSON.parseObject(response.toString(), HomeListItemBean.class);
                            if (homeListItemBean.getCode() == 200) {
                                guesslike_databean = homeListItemBean.getData();
                                process_guesslike_rv();
                            } else {
                                Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void process_guesslike_rv() {
        // A null or empty list leaves the grid with no adapter, so nothing is drawn and
        // GuessLikeItemAdapter never reads a null list.
        if (guesslike_databean != null && guesslike_databean.size() > 0) {
            // Two columns laid out vertically, so items of different heights stack unevenly as in
            // a staggered feed.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            detail_guesslike_rv.setLayoutManager(staggeredGridLayoutManager);
            GuessLikeItemAdapter guessLikeItemAdapter = new GuessLikeItemAdapter();
            detail_guesslike_rv.setAdapter(guessLikeItemAdapter);
        }
    }

    /**
     * Order matters: text fields, carousel and detail-image list are filled before the button
     * listeners are attached, so a tap on these buttons can only happen once detail_databean is
     * set.
     */
    private void process_data() {
        process_str_data();
        process_viewpager();
        process_rv();
        process_clicklistener();
        //检测收藏信息
        if (JalvorioApplication.checkLoginInfo()) {
            // The favourite state is only checked for logged-in users, because the request needs
            // their userId.
            check_collect();
        }
    }

    /**
     * Uses the server's detail images when there is at least one; otherwise it builds a one-entry
     * list from the main picture so the expandable list still has something to show.
     */
    private void process_rv() {
        if ((detail_databean.getDetailImgs() != null) && (detail_databean.getDetailImgs().size() > 0)) {
            rv_img = detail_databean.getDetailImgs();
        } else {
            rv_img = new ArrayList<TbItemDetailBean.DataBean.DetailImgsBean>();
            TbItemDetailBean.DataBean.DetailImgsBean detailImgsBean = new TbItemDetailBean.DataBean.DetailImgsBean();
            detailImgsBean.setImgUrl(detail_databean.getMainPic());
            rv_img.add(detailImgsBean);
        }
    }

    /**
     * Each tag is an Integer matched by the switch in onClick: 2 home, 3 collect, 4 share, 5 buy,
     * 6 back, 7 expand detail images, 8 coupon area (same as buy), 9 enter shop.
     */
    private void process_clicklistener() {
        detail_tohome.setOnClickListener(this);
        detail_tohome.setTag(2);
        detail_tocollect.setOnClickListener(this);
        detail_tocollect.setTag(3);
        detail_share.setOnClickListener(this);
        detail_share.setTag(4);
        detail_buy.setOnClickListener(this);
        detail_buy.setTag(5);
        top_back_btn.setOnClickListener(this);
        top_back_btn.setTag(6);
        rv_switch.setOnClickListener(this);
        rv_switch.setTag(7);
        rl_youhuiquan_show.setOnClickListener(this);
        rl_youhuiquan_show.setTag(8);
        ll_enter_shop.setOnClickListener(this);
        ll_enter_shop.setTag(9);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The non-short-circuit & evaluates both comparisons, which gives the same result here as
        // &&. The OAuth screen started by tb_Loginin returns RESULT_OK on success.
        if ((requestCode == REQUEST_TB_OAUTH) & (resultCode == RESULT_OK)) {
            new SweetAlertDialog(mContext, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("授权成功")
                    .setContentText("你已成功授权!")
                    .show();
        }
        // A result code of 8 from the same request is shown as a failed authorization, with the
        // msg extra of the returned intent as the dialog text.
        if ((requestCode == REQUEST_TB_OAUTH) & (resultCode == 8)) {
            new SweetAlertDialog(mContext, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("授权失败.")
                    .setContentText(data.getStringExtra("msg"))
                    .show();
        }
    }

    @Override
    public void onClick(View v) {
        // Only views set up in process_clicklistener use this listener, and each of them carries
        // an Integer tag that the cast unboxes.
        switch ((int) v.getTag()) {
            case 2: {
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity in the task and finishes
                // every activity above it, this one included.
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            break;
            case 3: {
                //收藏
                if (!JalvorioApplication.checkLoginInfo()) {
                    AppUtils.ToastCustom(mContext, "你尚未登录，请你登录后执行此操作!", 2);
                } else {
                    // isCollect decides the request: an item not yet collected is added, and a
                    // collected one is removed. The icon changes only after the server answers
                    // with code 200.
                    if (!isCollect) {
                        request_collect();
                    } else {
                        request_del_collect();
                    }
                }
            }
            break;
            case 4: {
                //转发分享
                jump_share();
            }
            break;
            // Case 8 falls through to case 5, so tapping the coupon area does the same as the buy
            // button.
            case 8:
            case 5: {
                if (!JalvorioApplication.checkLoginInfo()) {
                    AppUtils.ToastCustom(mContext, "你尚未登录，请你登录后执行此操作!", 2);
                } else {
                    // A stored TbId means the account is already authorized, so the link request
                    // goes straight out; otherwise the user is asked to authorize first.
                    if (!JalvorioApplication.getUserTbId().isEmpty()) {
                        wake_tkl();
                    } else {
                        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("需要授权")
                                .setContentText("你的账号尚未进行淘宝授权!\n是否立即进入授权流程？")
                                .setCancelText("稍后授权")
                                .setConfirmText("立即前往授权")
                                .showCancelButton(true)
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        // Confirming starts the Alibc login flow and then closes
                                        // the dialog; cancelling only closes it.
                                        ActivityTbItemDetail.this.tb_Loginin();
                                        sweetAlertDialog.cancel();
                                    }
                                })
                                .show();
                    }
                }
            }
            break;
            case 6: {
                finish();
            }
            break;
            case 7: {
                // Toggles the detail-image list. The switch icon is set to the state the next tap
                // will produce, and the layout manager and adapter are attached only on the first
                // expand.
                if (detail_rv.getVisibility() == View.VISIBLE) {
                    rv_switch.setImageResource(R.mipmap.shop_info_open);
                    detail_rv.setVisibility(View.GONE);
                } else {
                    rv_switch.setImageResource(R.mipmap.shop_info_close);
                    detail_rv.setVisibility(View.VISIBLE);
                    if (!rv_already_switch) {
                        LinearLayoutManager detail_rv_manager = new LinearLayoutManager(mContext);
                        detail_rv.setLayoutManager(detail_rv_manager);
                        DetailRecyclerViewAdapter detailRecyclerViewAdapter = new DetailRecyclerViewAdapter();
                        detail_rv.setAdapter(detailRecyclerViewAdapter);
                        rv_already_switch = true;
                    }
                }
            }
            break;
            case 9: {
                // Opening the shop requires a login because the shop-link request sends the
                // userId.
                if (JalvorioApplication.checkLoginInfo()) {
                    jumTbShop();
                } else {
                    AppUtils.ToastCustom(mContext, "你尚未登录，请你登录后执行此操作!", 2);
                }
            }
            break;
        }
    }

    /**
     * Asks the server whether this user has collected the item. Only a code of 200 with data true
     * changes anything, setting isCollect and the collected icon; any other answer leaves the
     * default uncollected state, and errors are only logged.
     */
    private void check_collect() {
        String url_base = CommConfig.URL_BASE + CommConfig.TB_CHECK_COLLECT;
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", detail_databean.getGoodsId());
        params.put("userId", JalvorioApplication.getUserId_2());
        OkHttpUtils.post()
                .url(url_base)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "收藏网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (null != response) {
                            // The body is parsed into a JSONObject, turned back into a string and
                            // parsed again into a HashMap. The code entry is then cast to Integer
                            // and the data entry to Boolean for the checks below.
                            Map<String, Object> map = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {
                            });
                            if (((Integer) map.get("code")) == 200) {
                                if ((Boolean) map.get("data") == true) {
                                    isCollect = true;
                                    detail_collect.setImageResource(R.mipmap.yi_collected);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Sends a snapshot of the displayed item (title, shop, prices, sales, commission, main
     * picture) with channelId fixed to "0"; numbers are sent as their String.valueOf text.
     */
    private void request_collect() {
        String url_base = CommConfig.URL_BASE + CommConfig.TB_COLLECT;
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", detail_databean.getGoodsId());
        params.put("title", detail_databean.getTitle());
        params.put("shopName", detail_databean.getShopName());
        params.put("actualPrice", String.valueOf(detail_databean.getActualPrice()));
        params.put("monthSales", String.valueOf(detail_databean.getMonthSales()));
        params.put("commission", String.valueOf(detail_databean.getCommission()));
        params.put("couponPrice", String.valueOf(detail_databean.getCouponPrice()));
        params.put("userId", JalvorioApplication.getUserId_2());
        params.put("mainPic", detail_databean.getMainPic());
        params.put("channelId", "0");
        OkHttpUtils.post()
                .url(url_base)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "收藏网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (null != response) {
                            Map<String, Object> map = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {
                            });
                            // Only a code of 200 marks the item collected; any other code shows a
                            // retry toast, and a network error is only logged.
                            if (((Integer) map.get("code")) == 200) {
                                detail_collect.setImageResource(R.mipmap.yi_collected);
                                isCollect = true;
                            } else {
                                AppUtils.ToastCustom(mContext, "收藏异常，请稍后重试!", 2);
                            }
                        }
                    }
                });
    }

    /**
     * Removes this user's favourite for the goods id; on code 200 it restores the uncollected icon
     * and clears isCollect so the next tap adds it again.
     */
    private void request_del_collect() {
        //userId,goodsId
        String url_base = CommConfig.URL_BASE + CommConfig.TB_UN_COLLECT;
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", detail_databean.getGoodsId());
        params.put("userId", JalvorioApplication.getUserId_2());
        OkHttpUtils.post()
                .url(url_base)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "收藏网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (null != response) {
                            Map<String, Object> map = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {
                            });
                            if (((Integer) map.get("code")) == 200) {
                                detail_collect.setImageResource(R.mipmap.mall_collect);
                                isCollect = false;
                            } else {
                                AppUtils.ToastCustom(mContext, "取消收藏异常，请稍后重试!", 2);
                            }
                        }
                    }
                });
    }


    /**
     * Opens the share editor with the item's fields as string extras. Like buying, it needs a
     * login and a stored TbId, and without the TbId the same authorization dialog is offered.
     */
    private void jump_share() {
        if (JalvorioApplication.checkLoginInfo()) {
            if (!JalvorioApplication.getUserTbId().isEmpty()) {
                Intent intent = new Intent(this, ActivityCreateShareTb2022.class);
                intent.putExtra("ITEMID", request_id);
                intent.putExtra("TITLE", AppUtils.toString(detail_databean.getTitle()));
                intent.putExtra("COUPON", AppUtils.toString(detail_databean.getCouponPrice()));
                intent.putExtra("OLD", AppUtils.toString(detail_databean.getOriginalPrice()));
                intent.putExtra("CURRENT", AppUtils.toString(detail_databean.getActualPrice()));
                intent.putExtra("MONEY", AppUtils.toString(detail_databean.getCommission()));
                intent.putExtra("URL", AppUtils.toString(detail_databean.getItemLink()));
                intent.putExtra("DEC", AppUtils.toString(detail_databean.getDesc()));
                // The carousel URL list is passed as one JSON array string, which the receiving
                // screen must parse back.
                intent.putExtra("IMAGES", JSON.toJSONString(viewpager_img));
                startActivity(intent);
            } else {
                new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE).setTitleText("需要授权").setContentText("你的账号尚未进行淘宝授权!\n是否立即进入授权流程？").setCancelText("稍后授权").setConfirmText("立即前往授权")
                        .showCancelButton(true)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                ActivityTbItemDetail.this.tb_Loginin();
                                sweetAlertDialog.cancel();
                            }
                        }).show();
            }
        } else {
            Toast.makeText(mContext, "你尚未登录，请你登录后执行此操作!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void tb_Loginin() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {

            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                Log.e(JalvorioApplication.LOG_FLAG, "进入了tb_Loginin：onSuccess");
                Intent intent = new Intent(mContext, ActivityTaoBaoOauth.class);
                startActivityForResult(intent, REQUEST_TB_OAUTH);
            }

            @Override
            public void onFailure(int code, String msg) {
                //登录失败.
            }
        });
    }

    /**
     * Asks the server for the shop link by seller id and shop name, hiding the loading indicator
     * in both callbacks.
     */
    private void jumTbShop() {
        startLoading("");
        String url_base = CommConfig.URL_BASE + CommConfig.HOME_SHOPURL_GET;
        Map<String, String> params = new HashMap<>();
        params.put("sellerId", detail_databean.getSellerId());
        params.put("shopName", detail_databean.getShopName());
        params.put("userId", JalvorioApplication.getUserId_2());
        OkHttpUtils.post()
                .url(url_base)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "获取商铺地址网络返回失败");
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            DetailShopUrlBean data_str = JSON.parseObject(response, DetailShopUrlBean.class);
                            // The shop is opened only on code 200 with a link longer than 8
                            // characters; anything else ends silently with no message.
                            if ((data_str.getCode() == 200) && (data_str.getData().getShopLinks().length() > 8)) {
                                jumpTb(data_str.getData().getShopLinks(), 0);
                            }
                        }
                    }
                });
    }

    /**
     * Requests a short link for the item. The user's TbId is sent as channelId, and jumpUrlType is
     * forwarded from the intent that opened this screen.
     */
    private void wake_tkl() {
        String url_base = CommConfig.URL_BASE + CommConfig.REQUEST_TKL;
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", detail_databean.getGoodsId());
        params.put("userId", JalvorioApplication.getUserId_2());
        params.put("channelId", JalvorioApplication.getUserTbId());
        params.put("jumpUrlType", AppUtils.toString(getIntent().getStringExtra("jumpUrlType")));
        OkHttpUtils.post()
                .url(url_base)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "详情页转分享页中淘口令返回失败!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            TKLDataBean dataBean = JSON.parseObject(response, TKLDataBean.class);
                            if (dataBean.getCode() == 200) {
                                // On code 200 the returned short URL is passed to jumpTb; any
                                // other code shows the server's own message.
                                jumpTb(dataBean.getData().getShortUrl(), 0);
                            } else {
                                Toast.makeText(mcontext, dataBean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Fills the text views from detail_databean. Commission, coupon price and team commission must
     * parse as numbers because Double.parseDouble is applied to them.
     */
    private void process_str_data() {
        old_price.setText("原价￥" + detail_databean.getOriginalPrice());
        // setFlags replaces all paint flags with strike-through alone, so the original price is
        // drawn crossed out.
        old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        price.setText(detail_databean.getActualPrice() + "");
        getmoney.setText(detail_databean.getTlMoney() + "米粒");
        goods_zf.setText("¥" + detail_databean.getCommission());
        Double tb_offerCount = Double.parseDouble(detail_databean.getCommission());
        tv_share_money.setText("赚￥" + AppUtils.formatDouble2(tb_offerCount));
        // The savings figure is coupon plus commission plus team commission; for example a coupon
        // of "5", a commission of "2.5" and a team commission of "0.5" give 8.0, which
        // formatDouble2 then formats.
        Double tb_tv_buy = Double.parseDouble(detail_databean.getCouponPrice()) + Double.parseDouble(detail_databean.getCommission()) + Double.parseDouble(detail_databean.getTeamCommission());
        tv_buy.setText("省￥" + String.valueOf(AppUtils.formatDouble2(tb_tv_buy)));
        title.setText(detail_databean.getTitle());
        coupon_money.setText(String.valueOf(detail_databean.getCouponPrice()));
        if (detail_databean.getShopName() != null) {
            shop_name.setText(detail_databean.getShopName());
        }
        if (detail_databean.getDesc() != null) {
            detail_descript.setText(detail_databean.getDesc());
        }
        sales_num.setText("已售：" + detail_databean.getMonthSales());
        if ((detail_databean.getShopLogo() != null) && (detail_databean.getShopLogo().length() > 8)) {
            Glide.with(mContext).asBitmap().load(detail_databean.getShopLogo()).into(shop_type_img);
        }
        // Each coupon time must be longer than 10 characters; the first 10 characters of the start
        // and end times are joined with "-", and otherwise the field is cleared.
        if (detail_databean.getCouponStartTime().length() > 10 && detail_databean.getCouponEndTime().length() > 10) {
            coupon_time.setText(detail_databean.getCouponStartTime().substring(0, 10) + "-" + detail_databean.getCouponEndTime().substring(0, 10));
        } else {
            coupon_time.setText("");
        }
        // A long press on the title opens a menu with item ids 0, 1 and 2, which
        // mOnMenuItemClickListener handles.
        title.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                menu.add(0, 0, 0, "复制宝贝标题").setOnMenuItemClickListener(mOnMenuItemClickListener).setIcon(R.mipmap.context_menuicon1);
                menu.add(0, 1, 0, "复制宝贝链接").setOnMenuItemClickListener(mOnMenuItemClickListener).setIcon(R.mipmap.context_menuicon2);
                menu.add(0, 2, 0, "分享").setOnMenuItemClickListener(mOnMenuItemClickListener).setIcon(R.mipmap.context_menuicon3);
                setIconEnable(menu, true);
            }
        });
    }

    /**
     * Handles the title menu: id 0 copies the title, id 1 copies the item link, and id 2 opens
     * sharing. Copied text is also recorded through setCopyStr.
     */
    private MenuItem.OnMenuItemClickListener mOnMenuItemClickListener = new MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            switch (item.getItemId()) {
                case 2: {
                    //分享
                    jump_share();
                }
                break;
                case 0: {
                    ClipData clipData = ClipData.newPlainText("lable", title.getText().toString());
                    cmb.setPrimaryClip(clipData);
                    JalvorioApplication.setCopyStr(clipData.getItemAt(0).getText().toString());
                    AppUtils.ToastCustom(mContext, "复制宝贝标题成功!", 1);
                }
                break;
                case 1: {
                    ClipData clipData = ClipData.newPlainText("lable", detail_databean.getItemLink());
                    cmb.setPrimaryClip(clipData);
                    JalvorioApplication.setCopyStr(clipData.getItemAt(0).getText().toString());
                    AppUtils.ToastCustom(mContext, "复制宝贝链接成功!", 1);
                }
                break;
            }
            // Returning false reports the click as not consumed, so the system goes on with its
            // normal menu-item handling.
            return false;
        }
    };

    /**
     * Context menus hide item icons by default. This calls the menu's setOptionalIconsVisible
     * through reflection, and any failure is only printed, leaving the menu without forced icons.
     */
    private void setIconEnable(Menu menu, boolean b) {
        try {
            Class<?> clazz = Class.forName("com.android.internal.view.menu.MenuBuilder");
            @SuppressLint("DiscouragedPrivateApi") Method m = clazz.getDeclaredMethod("setOptionalIconsVisible", boolean.class);
            m.setAccessible(true);
            //MenuBuilder实现Menu接口，创建菜单时，传进来的menu其实就是MenuBuilder对象(java的多态特征)
            m.invoke(menu, b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void process_viewpager() {
        // A list from the server is used only when it has two or more images; one image or none
        // falls back to a single main picture.
        if ((detail_databean.getImages() != null) && (detail_databean.getImages().size() > 1)) {
            viewpager_img = detail_databean.getImages();
        } else {
            viewpager_img = new ArrayList<>();
            viewpager_img.add(detail_databean.getMainPic());
        }
        DetailViewPagerAdaptet detailViewPagerAdaptet = new DetailViewPagerAdaptet();
        viewPager.setAdapter(detailViewPagerAdaptet);
        // This is true on both paths above, so the counter starts at "1/n" and the listener is
        // always attached.
        if (viewpager_img.size() > 0) {
            viewpager_page.setText("1" + "/" + viewpager_img.size());
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Positions start at 0, so with four images the third page (position 2) shows
                    // "3/4".
                    viewpager_page.setText(String.valueOf(position + 1) + "/" + viewpager_img.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Builds one full-size ImageView per carousel URL when a page is needed and removes it when
     * the pager drops the page; the view itself is the page key.
     */
    private class DetailViewPagerAdaptet extends PagerAdapter {

        @Override
        public int getCount() {
            return viewpager_img.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //设置图片填充父级ViewGroup的宽和高
            imageView.setLayoutParams(layoutParams);
            // FIT_XY stretches each image to fill the page and does not keep its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(container.getContext()).load(viewpager_img.get(position)).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /**
     * Binds every view and attaches the listeners that do not wait for data. These listeners guard
     * against missing data because they can fire before the detail response arrives.
     */
    private void initview() {
        mContext = this;
        viewPager = findViewById(R.id.detail_viewpager);
        old_price = findViewById(R.id.detail_old_price);
        price = findViewById(R.id.detail_price);
        getmoney = findViewById(R.id.detail_getmoney);
        line = findViewById(R.id.line);
        detail_to_kl = findViewById(R.id.detail_to_kl);
        goods_zf = findViewById(R.id.goods_zf);
        title = findViewById(R.id.detail_title);
        coupon_money = findViewById(R.id.detail_coupon_money);
        coupon_time = findViewById(R.id.detail_coupon_time);
        shop_type_img = findViewById(R.id.detail_shop_type);
        shop_name = findViewById(R.id.detail_shop_name);
        detail_descript = findViewById(R.id.detail_descript);
        detail_tohome = findViewById(R.id.detail_to_home);
        detail_tocollect = findViewById(R.id.detail_to_collect);
        detail_share = findViewById(R.id.detail_share);
        detail_buy = findViewById(R.id.detail_buy);
        sales_num = findViewById(R.id.detail_sales_num);
        detail_rv = findViewById(R.id.detail_rv);
        viewpager_page = findViewById(R.id.viewpager_page);
        top_back_btn = findViewById(R.id.detail_back_btn);
        riv_shop_edit = findViewById(R.id.riv_shop_edit);
        riv_shop_xz = findViewById(R.id.riv_shop_xz);
        rv_switch = findViewById(R.id.detail_rv_switch);
        detail_guesslike_rv = findViewById(R.id.detail_guess_like_rv);
        detail_collect = findViewById(R.id.detail_collect);
        rl_youhuiquan_show = findViewById(R.id.rl_youhuiquan_show);
        ll_enter_shop = findViewById(R.id.ll_enter_shop);
        tv_share_money = findViewById(R.id.tv_share_money);
        tv_buy = findViewById(R.id.tv_buy);
        duozhuan = findViewById(R.id.duozhuan);
        riv_shop_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail_databean == null) {
                    return;
                }
                jump_share();
            }
        });
        riv_shop_xz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null list means the detail has not loaded yet, so there is nothing to save.
                if (viewpager_img == null) {
                    return;
                }
                // With permission, each carousel URL is handed to savePic and the success toast
                // shows immediately, before the background downloads finish. Without it,
                // permission is requested and the result is only logged, so the user must tap
                // again.
                if (PermissionsUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    for (int i = 0; i < viewpager_img.size(); i++) {
                        savePic(viewpager_img.get(i));
                    }
                    AppUtils.ToastCustom(mContext, "图片保存成功!", 1);
                } else {
                    PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });
        // Opens the friends screen; this does not depend on the item data.
        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityUserFriends2022.class);
                startActivity(intent);
            }
        });
        // Copies the item link to the clipboard and records it through setCopyStr, the same as
        // menu id 1.
        detail_to_kl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail_databean == null) {
                    return;
                }
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("lable", detail_databean.getItemLink());
                cmb.setPrimaryClip(clipData);
                JalvorioApplication.setCopyStr(clipData.getItemAt(0).getText().toString());
                AppUtils.ToastCustom(mContext, "复制成功!", 1);
            }
        });
    }

    /**
     * Glide downloads the URL as a Bitmap in the background and calls onResourceReady when it is
     * decoded, which then writes the file.
     */
    private void savePic(String url) {
        Glide.with(mContext).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                saveImage(resource);
            }
        });
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into the public Pictures folder, creating it if
     * needed. It returns the file path, or null when the folder cannot be created. The gallery is
     * notified even if writing throws.
     */
    private String saveImage(Bitmap bmp) {
        // Each save gets its own name, JPEG_down followed by a random UUID, so saves do not
        // overwrite one another.
        String imageFileName = "JPEG_down" + UUID.randomUUID() + ".jpg";
        OutputStream fos = null;
        String absolutePath;
        // Appending "" turns the returned File into its path string.
        String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "";
        File dir = new File(imagesDir);
        if (dir.exists() || dir.mkdirs()) {
            File file = new File(dir, imageFileName);
            absolutePath = file.getAbsolutePath();
            try {
                fos = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 其次把文件插入到系统图库
            galleryAddPic(absolutePath);
            Log.e("oouutt", "IMAGE SAVED");
        } else {
            absolutePath = null;
        }
        return absolutePath;
    }

    /**
     * Sends a media-scanner broadcast for the file URI so the gallery indexes the new image.
     */
    private void galleryAddPic(String absolutePath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(absolutePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        mContext.sendBroadcast(mediaScanIntent);
    }

    /**
     * Keeps characters 5 to 8, turns the first "-" among them into "月" and adds "日"; the input
     * needs at least 9 characters or substring throws.
     */
    private String time_format(String str_time) {
        return str_time.substring(5, 9).replaceFirst("-", "月") + "日";
    }

    /**
     * Shows rv_img as a vertical list, one image per row loaded by Glide. It is created only on
     * the first expand in onClick case 7.
     */
    private class DetailRecyclerViewAdapter extends RecyclerView.Adapter<DetailRecyclerViewAdapter.MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_rv_jd, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            Glide.with(mContext).load(rv_img.get(position).getImgUrl()).into(holder.myimage);
        }

        @Override
        public int getItemCount() {
            return rv_img.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView myimage;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                myimage = itemView.findViewById(R.id.detail_img_descript);
            }
        }
    }

    /**
     * Binds related items into the grid: image, short title, actual price and struck-through
     * original price. Tapping a cell opens another detail screen for that goods id.
     */
    private class GuessLikeItemAdapter extends RecyclerView.Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guesslike_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // URLs that do not start with "https" get "https:" in front, so a path beginning with
            // "//" becomes a full https URL.
            if (guesslike_databean.get(position).getMainPic().startsWith("https")) {
                Glide.with(mContext).load(guesslike_databean.get(position).getMainPic()).into(holder.imageView);
            } else {
                Glide.with(mContext).load("https:" + guesslike_databean.get(position).getMainPic()).into(holder.imageView);
            }
            holder.title.setText(guesslike_databean.get(position).getDtitle());
            holder.price.setText("￥" + guesslike_databean.get(position).getActualPrice());
            holder.old_price.setText("商城价：￥" + guesslike_databean.get(position).getOriginalPrice());
            holder.old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts a new instance of this same activity on top of the current one, which
                    // stays in the back stack.
                    Intent intent = new Intent(mContext, ActivityTbItemDetail.class);
                    intent.putExtra("GOODSID", guesslike_databean.get(position).getGoodsId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return guesslike_databean.size();
        }
    }

    /**
     * Holds the image and three text views of one related-item cell, found once per inflated row
     * so binding does not search the layout again.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title, price, old_price;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.guesslike_item_img);
            title = itemView.findViewById(R.id.guesslike_item_title);
            price = itemView.findViewById(R.id.guesslike_item_price);
            old_price = itemView.findViewById(R.id.guesslike_item_oldprice);
        }
    }
}
