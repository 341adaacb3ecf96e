/*
 * Shows the detail screen for one product whose id arrives in the GOODSID extra. onCreate binds
 * the views in initview, then initdata fetches the detail record. Only a response with code 200
 * fills detail_databean and starts process_data, which fills the texts and images, sets the click
 * tags, and checks the collect state for a logged-in user. A guess-you-like grid is also loaded.
 * Clicks go through onClick by integer tag, and both share and buy first turn the material URL
 * into a short link in getShortJd, then open either the share screen or the Kepler web-view
 * service, with a browser fallback.
 */
package com.jalvorio.androidx.home;

import android.Manifest;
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
import android.os.Handler;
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

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.MainActivity;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.JdItemDetailBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivityUserFriends2022;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.Listener.OpenSchemeCallback;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

public class ActivityJdItemDetail extends BaseActivity implements View.OnClickListener {

    /**
     * This stays null until the first response with code 200, and every method that reads it runs
     * after that point or checks it for null first.
     */
    private JdItemDetailBean.DataBean detail_databean;
    /**
     * Images for the top pager, set in process_viewpager; the pager adapter, the page counter and
     * the save button all read this list.
     */
    private ViewPager viewPager;
    /**
     * Detail images for the vertical list, set in process_rv; it is also serialised to JSON and
     * sent to the share screen as IMAGES.
     */
    private List<String> viewpager_img;
    private List<String> rv_img;
    private TextView old_price,price,getmoney,coupon_time,goods_zf,title,coupon_money,shop_name,detail_descript,sales_num,viewpager_page,tv_share_money,tv_buy,duozhuan;
    private ImageView top_back_btn,shop_type_img,rv_switch,detail_collect;
    private ImageView riv_shop_edit, riv_shop_xz;
    private LinearLayout line;
    private RecyclerView detail_rv,detail_guesslike_rv;
    private LinearLayout ll_enter_shop;//进店领券
    private LinearLayout detail_buy,detail_share;
    private RelativeLayout detail_tohome,detail_tocollect,detail_to_kl,rl_youhuiquan_show;
    private Boolean rv_already_switch = false;
    private Context mContext;
    /**
     * Values passed to getShortJd to choose what happens with the short link: SHARE_TYPE opens the
     * share screen and BUY_TYPE opens the link through the Kepler service. Only the fact that the
     * two values differ matters to the code.
     */
    private static final int SHARE_TYPE = 270;
    private static final int BUY_TYPE = 403;
    /**
     * The goods id from the GOODSID extra. It is sent with the detail, collect, uncollect and
     * link-convert requests, and passed on as ITEMID to the share screen.
     */
    private String request_id;
    /**
     * Local copy of the server's collect state. check_collect and request_collect set it to true,
     * and request_del_collect sets it to false, each only after a code 200 reply. onClick reads it
     * to decide whether a tap adds or removes the item.
     */
    private boolean isCollect = false;

    /**
     * Created in initview on the thread that runs onCreate. The Kepler callbacks post their work
     * here so that view changes and the mKelperTask update run on that thread.
     */
    Handler mHandler;
    private int serviceCall = 0;
    /**
     * A single parameter object, never changed in this class, that is reused for every
     * openAppWebViewPage call.
     */
    private KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();
    /**
     * Holds the task returned by openAppWebViewPage. mOpenAppAction clears it for any status other
     * than 1.
     */
    KelperTask mKelperTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView, because a theme only applies to views inflated
        // after it is set; here it styles the title's context menu.
        setTheme(R.style.MyTheme_MyContextMenuStyle);
        setContentView(R.layout.activity_item_jd_detail);
        request_id = getIntent().getStringExtra("GOODSID");
        // Without a GOODSID extra the views are never bound and nothing is requested. The user
        // sees a toast and the activity closes at once.
        if (request_id!=null){
            initview();
            initdata();
        }else {
            Toast.makeText(this, "页面数据请求失败!", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void initdata() {
        // The loading indicator shown here is dismissed by stopLoading in both onError and
        // onResponse, so it does not stay up when the request fails.
        startLoading("");
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.JD_DETAIL_REQUEST_URL)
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
                            JdItemDetailBean allbean = JSON.parseObject(response.toString(), JdItemDetailBean.class);
                            // Only code 200 fills detail_databean. For any other code, or a null
                            // body, the field stays null, and the tagged click handlers in
                            // process_clicklistener are never attached.
                            if (allbean.getCode() == 200){
                                detail_databean = allbean.getData();
                                // process_data runs first so the main fields are on screen before
                                // the guess-you-like request starts. That request uses only fixed
                                // parameters and does not depend on this item.
                                process_data();
                                process_guesslike();
                                //多赚显示
                                if (!detail_databean.pgradetext.isEmpty()){
                                    duozhuan.setText(detail_databean.pgradetext);
                                    duozhuan.setVisibility(View.VISIBLE);
                                }
                            }else {
                                Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * process_rv must run before process_detail_rv, because the detail adapter reads rv_img for
     * its item count and bindings. Click listeners are attached only here, after the data exists,
     * so taps before the first successful load do nothing.
     */
    private void process_data() {
        process_str_data();
        process_viewpager();
        process_rv();
        process_clicklistener();
        process_detail_rv();
        // The collect lookup needs a user id, so guests skip it. For them isCollect stays false
        // and the collect icon keeps its inflated state.
        if (JalvorioApplication.checkLoginInfo()){
            check_collect();
        }
    }

    //收藏情况查询
    private void check_collect() {
        // Posts goodsId and userId to ask whether this user has already collected the item.
        String url = CommConfig.URL_BASE + CommConfig.TB_CHECK_COLLECT;
        Map<String, String> maps = new HashMap<>();
        maps.put("goodsId", request_id);
        maps.put("userId", JalvorioApplication.getUserId_2());
        OkHttpUtils.post()
                .url(url)
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "收藏网络返回失败" );
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response!=null){
                            // The body is parsed to a JSON object and its string form is parsed
                            // again into a HashMap. The (int) and (boolean) casts that follow need
                            // code to come back as an integer and data as a boolean.
                            Map<String, Object> maps = JSON.parseObject(
                                    String.valueOf(JSON.parseObject(response)),
                                    new TypeReference<HashMap<String, Object>>() {});
                            if ((int)maps.get("code") == 200){
                                // Only a true data value marks the item as collected. A false
                                // value leaves the current icon and flag unchanged.
                                if ((boolean) maps.get("data")){
                                    isCollect = true;
                                    detail_collect.setImageResource(R.mipmap.yi_collected);
                                }
                            }
                        }
                    }
                });
    }

    private void process_guesslike() {
        // Fixed query of eliteId 1, page 1 and page size 10. The result does not depend on the
        // current item.
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.JD_GUESS_LIKE)
                .addParams("eliteId", "1")
                .addParams("pageIndex", "1")
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(mContext, "猜你喜欢数据请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response!=null){
                            Map<String,Object> maps = JSON.parseObject(response,Map.class);
                            Log.e(JalvorioApplication.LOG_FLAG, "code=" + maps.get("code"));
                            if ((int)maps.get("code") == 200){
                                // data is turned back into a string and parsed as a List, whose
                                // elements fastjson returns as JSON objects. GuessLikeItemAdapter
                                // reads them as maps by key.
                                List<Map<String, Object>> list = JSON.parseObject(String.valueOf(maps.get("data")), List.class);
                                Log.e(JalvorioApplication.LOG_FLAG, "size=" + list.size());
                                // An empty list leaves the grid without a layout manager or
                                // adapter, so it shows nothing.
                                if (list.size()>0){
                                    // Two columns, scrolling vertically.
                                    StaggeredGridLayoutManager staggeredGridLayoutManager =
                                            new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                    detail_guesslike_rv.setLayoutManager(staggeredGridLayoutManager);
                                    detail_guesslike_rv.setAdapter(new GuessLikeItemAdapter(list));
                                }
                            }}else {Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();}}});

    }

    private void process_detail_rv() {
        // A vertical list of the detail images held in rv_img.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        detail_rv.setLayoutManager(manager);
        detail_rv.setAdapter(new DetailRecyclerViewAdapter());
    }

    private void process_rv() {
        // Uses the detail images when there is at least one. Otherwise it builds a one-entry list
        // holding picMain, so rv_img always has at least one element for the list and the share
        // screen.
        if (detail_databean.getDetailImages()!=null && detail_databean.getDetailImages().size()>0){
            rv_img = detail_databean.getDetailImages();
        }else {
            rv_img = new ArrayList<>();
            rv_img.add(detail_databean.getPicMain());
        }
    }

    private void process_clicklistener() {
        // Each view gets an Integer tag that onClick unboxes to pick its branch. Tags 5 and 8 both
        // lead to buy.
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
        rl_youhuiquan_show.setOnClickListener(this);//右下角优惠券
        rl_youhuiquan_show.setTag(8);
        ll_enter_shop.setOnClickListener(this);
        ll_enter_shop.setTag(9);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // The cast unboxes the Integer tag set in process_clicklistener.
        switch ((int)view.getTag()){
            case 2://首页
                Intent intent = new Intent();
                intent.setClass(ActivityJdItemDetail.this, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP makes an existing MainActivity in the task come to the
                // front and finishes the activities above it, including this one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case 3://收藏
                if (JalvorioApplication.checkLoginInfo()){
                    // The tap adds or removes the item depending on isCollect. The flag and icon
                    // change only in the success branch of each request, so a failed request
                    // leaves the state as it was.
                    if (!isCollect){
                        request_collect();
                    }else {
                        request_del_collect();
                    }
                }else {
                    AppUtils.ToastCustom(mContext,"你尚未登录，请你登录后执行此操作!", 2);
                }
                break;
            case 4://分享
                if (JalvorioApplication.checkLoginInfo()) {
                    getShortJd(SHARE_TYPE);
                }else {
                    AppUtils.ToastCustom(mContext,"你尚未登录，请你登录后执行此操作!", 2);
                }
                break;
            case 5:
            // The bottom buy button (5) and the coupon badge (8) share this branch and both end in
            // wakeJd through getShortJd.
            case 8://购买
                if (JalvorioApplication.checkLoginInfo()){
                    getShortJd(BUY_TYPE);
                }else {
                    AppUtils.ToastCustom(mContext,"你尚未登录，请你登录后执行此操作!", 2);
                }
                break;
            case 6:
                finish();
                break;
            case 7://展开或隐藏详情图片
                // Toggles the detail image list and swaps the arrow icon: shop_info_open while the
                // list is hidden, shop_info_close while it is shown.
                if (detail_rv.getVisibility() == View.VISIBLE){
                    rv_switch.setImageResource(R.mipmap.shop_info_open);
                    detail_rv.setVisibility(View.GONE);
                }else {
                    rv_switch.setImageResource(R.mipmap.shop_info_close);
                    detail_rv.setVisibility(View.VISIBLE);
                }
                break;
            case 9://进店领券
                if (JalvorioApplication.checkLoginInfo()){
                }else {
                    AppUtils.ToastCustom(mContext,"你尚未登录，请你登录后执行此操作!", 2);
                }
                break;

        }
    }

    private void request_collect() {
        // Sends a snapshot of the item's fields along with the user id and a fixed channelId of
        // "2". The numeric fields are sent as their String.valueOf text.
        String url = CommConfig.URL_BASE + CommConfig.TB_COLLECT;
        Map<String, String> maps = new HashMap<>();
        maps.put("goodsId", request_id);
        maps.put("title", detail_databean.getSkuName());
        maps.put("shopName", detail_databean.getShopName());
        maps.put("actualPrice", String.valueOf(detail_databean.getActualPrice()));
        maps.put("monthSales", String.valueOf(detail_databean.getInOrderCount30Days()));
        maps.put("commission", String.valueOf(detail_databean.getCommission()));
        maps.put("couponPrice", String.valueOf(detail_databean.getCouponAmount()));
        maps.put("userId", JalvorioApplication.getUserId_2());
        maps.put("mainPic", detail_databean.getPicMain());
        maps.put("channelId", "2");//渠道id
        OkHttpUtils
                .post()
                .url(url)
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "收藏网络返回失败" );
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response!=null){
                            Map<String, Object> maps = JSON.parseObject(
                                    String.valueOf(JSON.parseObject(response)),
                                    new TypeReference<HashMap<String, Object>>() {});
                            // On code 200 the icon switches to the collected image and isCollect
                            // becomes true, so the next tap on collect calls request_del_collect.
                            // onError only logs.
                            if ((int)maps.get("code") == 200){
                                detail_collect.setImageResource(R.mipmap.yi_collected);
                                isCollect = true;
                            }else {
                                AppUtils.ToastCustom(mContext,"收藏异常，请稍后重试!", 2);
                            }
                        }
                    }
                });
    }
    private void request_del_collect() {
        // Mirrors request_collect with only goodsId and userId. Code 200 restores the uncollected
        // icon and clears isCollect.
        String url = CommConfig.URL_BASE + CommConfig.TB_UN_COLLECT;
        Map<String, String> maps = new HashMap<>();
        maps.put("goodsId", request_id);
        maps.put("userId", JalvorioApplication.getUserId_2());
        OkHttpUtils
                .post()
                .url(url)
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(JalvorioApplication.LOG_FLAG, "收藏网络返回失败" );
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response!=null){
                            Map<String, Object> maps = JSON.parseObject(
                                    String.valueOf(JSON.parseObject(response)),
                                    new TypeReference<HashMap<String, Object>>() {});
                            if ((int)maps.get("code") == 200){
                                detail_collect.setImageResource(R.mipmap.mall_collect);
                                isCollect = false;
                            }else {
                                AppUtils.ToastCustom(mContext,"取消收藏异常，请稍后重试!", 2);
                            }
                        }
                    }
                });
    }

    /**
     * 获取短链接
     */
    private void getShortJd(int jump_type) {
        String url;
        // The material URL must be non-null and longer than 6 characters. Otherwise no request is
        // made and only the error toast appears.
        String materialUrl = detail_databean.getMaterialUrl();
        if (materialUrl!=null && materialUrl.length()>6){
            // Paired with stopLoading at the start of both callbacks.
            startLoading("");
            url = CommConfig.URL_BASE + CommConfig.JD_CONVERT_URL;
            Map<String, String> maps = new HashMap<>();
            maps.put("content", materialUrl);
            maps.put("goodsId", request_id);
            // jumpUrlType is read from the extras of the intent that started this screen, not from
            // the detail record.
            maps.put("jumpUrlType", AppUtils.toString(getIntent().getStringExtra( "jumpUrlType")));
            maps.put("userId", JalvorioApplication.getUserId_2());
            // couponUrl is added only when the coupon link is longer than 6 characters; otherwise
            // the key is left out of the request.
            if (detail_databean.getCouponLink()!=null && detail_databean.getCouponLink().length()>6){
                maps.put("couponUrl",detail_databean.getCouponLink());
            }
            OkHttpUtils
                    .post()
                    .url(url)
                    .params(maps)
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
                            if (response!=null){
                                Map<String,Object> maps = JSON.parseObject(response,Map.class);
                                // On code 200, data is parsed again into a map. Its shortURL must
                                // be longer than 4 characters before either jump runs.
                                if ((int)maps.get("code") == 200){
                                    Map<String,Object> sublist = JSON.parseObject(String.valueOf(maps.get("data")),Map.class);
                                    if (sublist.get("shortURL")!=null && sublist.get("shortURL").toString().length()>4){
                                        // The short link goes to wakeJd for BUY_TYPE or to
                                        // jump_share for SHARE_TYPE. Any other jump_type value
                                        // does nothing.
                                        if (jump_type == BUY_TYPE){
                                            wakeJd(sublist.get("shortURL").toString());//唤醒到京东
                                        }
                                        if (jump_type == SHARE_TYPE){
                                            jump_share(sublist.get("shortURL").toString());
                                        }
                                    } else {
                                        Toast.makeText(mContext, "京东链接获取失败，请稍后重试", Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    Toast.makeText(mContext, "京东链接获取失败，请稍后重试", Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
        }else {
            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 跳转到分享页
     */
    private void jump_share(String url) {
        // Login is checked again here because the context menu's share item and riv_shop_edit
        // reach getShortJd without a login check.
        if (JalvorioApplication.checkLoginInfo()){
            Intent intent = new Intent(ActivityJdItemDetail.this, ActivityCreateShare2022.class);
            intent.putExtra("ITEMID", AppUtils.toString(request_id));
            intent.putExtra("TITLE", AppUtils.toString(detail_databean.getSkuName()));
            intent.putExtra("OLD", AppUtils.toString(detail_databean.getOriginPrice()));
            intent.putExtra("CURRENT", AppUtils.toString(detail_databean.getActualPrice()));
            intent.putExtra("MONEY", AppUtils.toString(detail_databean.getCommission()));
            intent.putExtra("URL", AppUtils.toString(url));
            intent.putExtra("DEC", AppUtils.toString(detail_databean.getSkuName()));
            // The share screen gets rv_img as a JSON array: the detail images, or the single main
            // picture as a fallback.
            intent.putExtra("IMAGES", JSON.toJSONString(rv_img));
            startActivity(intent);
        }else {
            Toast.makeText(mContext, "你尚未登录，请你登录后执行此操作!", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * 唤醒京东app
     */
    private void wakeJd(String url) {
        // Opens the short link through the Kepler web-view service. Status changes go to
        // mOpenAppAction, scheme content goes to openSchemeCallback, and the returned task is kept
        // in mKelperTask. Both the fastjson and the org.json JSONException are caught and only
        // printed.
        try {
            mKelperTask = KeplerApiManager.getWebViewService().openAppWebViewPage(mContext, url, mKeplerAttachParameter, mOpenAppAction, serviceCall, openSchemeCallback);
        } catch (JSONException | org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    OpenAppAction mOpenAppAction = new OpenAppAction() {
        @Override
        public void onStatus(final int status, final String url) {

            // The work is posted to mHandler, so the field update and any browser launch run on
            // the thread that created the handler in initview.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Any status other than 1 drops the stored task reference.
                    if (status != 1) {
                        mKelperTask = null;
                    }

                    // 状态 2、3、4 时改用浏览器打开链接
                    if (status == 3) {
                        browserOpen(url);
                    } else if (status == 4) {
                        browserOpen(url);
                    } else if (status == 2) {
                        browserOpen(url);
                    }
                }
            });
        }
    };

    private void browserOpen(String url) {
        // Hands the URL to whichever installed app handles ACTION_VIEW for it.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    private boolean isNullOrEmpty(String string) {
        if (string == null || string.length() == 0 || "".equals(string)) {
            return true;
        }
        return false;
    }


    private OpenSchemeCallback openSchemeCallback = new OpenSchemeCallback() {
        @Override
        public void callback(final String content) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    isNullOrEmpty(content);
                }
            });
        }
    };

    private void process_str_data() {
        old_price.setText("原价￥" + detail_databean.getOriginPrice());
        old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The price shows the raw value of getActualPrice, while the old price gets a "原价￥" prefix
        // and a strike-through.
        price.setText(detail_databean.getActualPrice() + "");
        getmoney.setText(detail_databean.getTlMoney() + "米粒");
        goods_zf.setText("¥" + detail_databean.getCommission());

        // Commission and team commission come as strings and go through Double.parseDouble, so
        // text that is not a number throws NumberFormatException. For example, a coupon amount of
        // 10, commission "3.5" and team commission "1.2" give a saving of 14.7, which
        // AppUtils.formatDouble2 then formats for tv_buy.
        Double shareMoney = Double.parseDouble(detail_databean.getCommission());
        tv_share_money.setText("赚￥" + AppUtils.formatDouble2(shareMoney));
        Double aDouble = detail_databean.getCouponAmount() + Double.parseDouble(detail_databean.getCommission()) + Double.parseDouble(detail_databean.getTeamCommission());
        tv_buy.setText("省￥" + String.valueOf(AppUtils.formatDouble2(aDouble)));
        title.setText(detail_databean.getSkuName());
        coupon_money.setText(String.valueOf(detail_databean.getCouponAmount()));
        if (detail_databean.getShopName()!=null){shop_name.setText(detail_databean.getShopName());}
        if (detail_databean.getSkuName()!=null){detail_descript.setText(detail_databean.getSkuName());}
        sales_num.setText("月售："+detail_databean.getInOrderCount30Days());
        // The shop logo is loaded only when its URL is longer than 8 characters.
        if (detail_databean.getShopLogo()!=null && detail_databean.getShopLogo().length()>8){
            Glide.with(mContext)
                    .asBitmap()
                    .load(detail_databean.getShopLogo())
                    .into(shop_type_img);
        }
        // Both coupon times must be longer than 10 characters. The first ten characters of each
        // are then joined with a hyphen; otherwise the label is cleared.
        if (detail_databean.getCouponStartTime().length()>10&&detail_databean.getCouponEndTime().length()>10){
            coupon_time.setText(detail_databean.getCouponStartTime().substring(0, 10) + "-" + detail_databean.getCouponEndTime().substring(0, 10));
        }else {
            coupon_time.setText("");
        }

        //长按操作
        title.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // groupId:组别，itemId：位置，order：排序
                menu.add(0, 0, 0, "复制宝贝标题").setOnMenuItemClickListener(mOnMenuItemClickListener).setIcon(R.mipmap.context_menuicon1);
                // The item ids 0, 1 and 2 here are the cases that mOnMenuItemClickListener
                // switches on.
                menu.add(0, 1, 0, "复制宝贝链接").setOnMenuItemClickListener(mOnMenuItemClickListener).setIcon(R.mipmap.context_menuicon2);
                menu.add(0, 2, 0, "分享").setOnMenuItemClickListener(mOnMenuItemClickListener).setIcon(R.mipmap.context_menuicon3);
                // Called after the items are added, so the menu shows their icons.
                setIconEnable(menu, true);
            }
        });

    }

    /**
     * Calls the hidden setOptionalIconsVisible through reflection. Any exception, such as the
     * class being missing or the menu being of another type, is caught and printed, and the menu
     * is shown as is.
     */
    private void setIconEnable(Menu menu, boolean enable)
    {
        try
        {
            Class<?> clazz = Class.forName("com.android.internal.view.menu.MenuBuilder");
            Method m = clazz.getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
            m.setAccessible(true);

            // MenuBuilder实现Menu接口，创建菜单时，传进来的menu其实就是MenuBuilder对象(java的多态特征)
            m.invoke(menu, enable);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private MenuItem.OnMenuItemClickListener mOnMenuItemClickListener = new MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            //判断点击事件触发的监听菜单
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);//复制
            ClipData clip;
            // The ids match the three items added in process_str_data.
            switch (item.getItemId()) {
                case 0://复制宝贝标题
                    clip = ClipData.newPlainText("lable", title.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    // The copied text is also stored in JalvorioApplication, the same text that was
                    // put on the clipboard.
                    JalvorioApplication.setCopyStr(clip.getItemAt(0).getText().toString());
                    AppUtils.ToastCustom(mContext, "复制宝贝标题成功!", 1);
                    break;
                case 1://复制宝贝链接
                    // Copies the raw material URL, not the converted short link.
                    clip = ClipData.newPlainText("lable", detail_databean.getMaterialUrl());
                    clipboard.setPrimaryClip(clip);
                    JalvorioApplication.setCopyStr(clip.getItemAt(0).getText().toString());
                    AppUtils.ToastCustom(mContext, "复制宝贝链接成功!", 1);
                    break;
                case 2://分享
                    // There is no login check here; jump_share performs it once the short link
                    // arrives.
                    getShortJd(SHARE_TYPE);
                    break;
            }
            // Returning false does not consume the click, so the menu's normal item handling still
            // runs.
            return false;
        }
    };

    private void process_viewpager() {
        // More than one small image is needed for them to be used. With exactly one, or none, the
        // pager shows only picMain.
        if (detail_databean.getSmallImages()!=null && detail_databean.getSmallImages().size()>1){
            viewpager_img = detail_databean.getSmallImages();
        }else {
            viewpager_img = new ArrayList<>();
            viewpager_img.add(detail_databean.getPicMain());
        }
        viewPager.setAdapter(new DetailViewPagerAdaptet());
        if (viewpager_img.size()>0){
            // The counter starts at "1/N", and onPageSelected adds one to the zero-based position.
            // For example, position 2 of 5 images shows "3/5".
            viewpager_page.setText("1" + "/" + viewpager_img.size());
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

                @Override
                public void onPageSelected(int position) {
                    viewpager_page.setText((position + 1) + "/" + viewpager_img.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) { }
            });
        }
    }

    private void initview() {
        // Set first, because the listeners, adapters and network callbacks all use mContext.
        mContext = this;
        viewPager = findViewById(R.id.detail_viewpager);
        old_price = findViewById(R.id.detail_old_price);
        price = findViewById(R.id.detail_price);
        getmoney = findViewById(R.id.detail_getmoney);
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
        rv_switch = findViewById(R.id.detail_rv_switch);
        detail_collect = findViewById(R.id.detail_collect);
        rl_youhuiquan_show = findViewById(R.id.rl_youhuiquan_show);
        ll_enter_shop = findViewById(R.id.ll_enter_shop);
        tv_share_money = findViewById(R.id.tv_share_money);
        tv_buy = findViewById(R.id.tv_buy);
        duozhuan = findViewById(R.id.duozhuan);
        mHandler = new Handler();
        detail_guesslike_rv = findViewById(R.id.detail_guess_like_rv);
        line = findViewById(R.id.line);
        detail_to_kl = findViewById(R.id.detail_to_kl);
        goods_zf = findViewById(R.id.goods_zf);
        riv_shop_edit = findViewById(R.id.riv_shop_edit);
        riv_shop_xz = findViewById(R.id.riv_shop_xz);

        // These listeners are attached before the detail request returns, which is why each one
        // checks detail_databean or viewpager_img for null first.
        riv_shop_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detail_databean == null) return;
                getShortJd(SHARE_TYPE);
            }
        });
        riv_shop_xz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewpager_img == null) return;
                // 先判断是否有权限。
                if (PermissionsUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // 有权限，直接保存图片
                    for (int i = 0; i < viewpager_img.size(); i++) {
                        savePic(viewpager_img.get(i));
                    }
                    AppUtils.ToastCustom(mContext, "图片保存成功!", 1);
                } else {
                    // 没有权限，申请权限。
                    PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
                                @Override
                                public void permissionGranted(@NonNull String[] permission) {
                                    Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                                }
                                @Override
                                public void permissionDenied(@NonNull String[] permission) {
                                    Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                                }
                            }
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

            }
        });

        // Opens the friends screen and needs no item data.
        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityUserFriends2022.class);
                startActivity(intent);
            }
        });

        detail_to_kl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //口令
                if (detail_databean == null) return;
                // Copies the raw material URL to the clipboard and also stores it in
                // JalvorioApplication.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("lable", detail_databean.getMaterialUrl());
                clipboard.setPrimaryClip(clip);
                JalvorioApplication.setCopyStr(clip.getItemAt(0).getText().toString());
                AppUtils.ToastCustom(mContext, "复制成功!", 1);
            }
        });
    }

    private void savePic(final String addr) {
        // Glide decodes the image as a Bitmap off the caller's flow and hands it to saveImage in
        // onResourceReady.
        Glide.with(mContext)
                .asBitmap() //必须设置为asBitmap
                .load(addr)
                .into(new SimpleTarget<Bitmap>() {  //设置成功回调
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        saveImage(resource);
                    }
                });
    }

    private String saveImage(Bitmap bmp) {
        //创建一个文件名称
        String fileName = "JPEG_down" + UUID.randomUUID() + ".jpg";
        //创建一个目录
        File dir = new File("" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));

        boolean doSave = true;
        String savePath;
        // The public Pictures folder is created when it is missing. If mkdirs fails, nothing is
        // written and null is returned.
        if (!dir.exists()) {
            doSave = dir.mkdirs();
        }
        if (doSave) {//保存图片
            File file = new File(dir, fileName);
            savePath = file.getAbsolutePath();
            try {
                FileOutputStream fos = new FileOutputStream(file);
                // The bitmap is written as JPEG at quality 100.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            //扫描保存的图片，更新相册，这样就可以在相册找到我们的图片
            galleryAddPic(savePath);
            Log.e("oouutt", "IMAGE SAVED");
        } else {
            savePath = null;
        }
        return savePath;
    }

    private void galleryAddPic(String imagePath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(imagePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        mContext.sendBroadcast(mediaScanIntent);
    }

    /**
     * 时间转换
     */
    private String time_format(String time) {
        return time.substring(5, 9).replaceFirst("-", "月") + "日";
    }

    /**
     * Each page is a new full-size ImageView with FIT_XY scaling, added to the container in
     * instantiateItem and removed in destroyItem. The view itself is the page key, so
     * isViewFromObject compares by identity.
     */
    private class DetailViewPagerAdaptet extends PagerAdapter {
        @Override
        public int getCount() {
            return viewpager_img.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(container.getContext()).load(viewpager_img.get(position)).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem( @NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Each row is a map read by the keys mainPic, title, actualPrice, originalPrice and goodsId.
     * String.valueOf and string concatenation show "null" for a missing key.
     */
    private class GuessLikeItemAdapter extends RecyclerView.Adapter<ViewHolder>{
        private List<Map<String, Object>> guesslike_databean;

        public GuessLikeItemAdapter(List<Map<String, Object>> guesslike_databean) {
            this.guesslike_databean = guesslike_databean;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guesslike_list, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Glide.with(mContext)
                    .load(String.valueOf(guesslike_databean.get(position).get("mainPic")))
                    .into(holder.imageView);
            holder.title.setText(String.valueOf(guesslike_databean.get(position).get("title")));
            holder.price.setText("￥"+guesslike_databean.get(position).get("actualPrice"));
            holder.old_price.setText("商城价："+"￥"+guesslike_databean.get(position).get("originalPrice"));
            holder.old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置删除线

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a suggestion starts another instance of this activity with that
                    // row's goodsId as GOODSID, so detail screens stack on one another.
                    Intent intent = new Intent(mContext, ActivityJdItemDetail.class);
                    intent.putExtra("GOODSID",String.valueOf(guesslike_databean.get(position).get("goodsId")));
                    mContext.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return guesslike_databean.size();
        }
    }

    /**
     * Holds the image, title, price and old-price views of one item_guesslike_list row.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView title;
        TextView price,old_price;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.guesslike_item_img);
            title = itemView.findViewById(R.id.guesslike_item_title);
            price = itemView.findViewById(R.id.guesslike_item_price);
            old_price = itemView.findViewById(R.id.guesslike_item_oldprice);
        }
    }


    /**
     * One row per entry of rv_img, which is read at bind time. The field must be set before the
     * adapter is attached, which process_data does by calling process_rv first.
     */
    private class DetailRecyclerViewAdapter extends RecyclerView.Adapter<DetailRecyclerViewAdapter.MyViewHolder> {
        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_rv_jd, parent, false);
            return new MyViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            Glide.with(mContext).load(rv_img.get(position)).into(holder.myimage);
        }

        @Override
        public int getItemCount() {
            return rv_img.size();
        }
        class MyViewHolder extends RecyclerView.ViewHolder{
            ImageView myimage;
            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                myimage = itemView.findViewById(R.id.detail_img_descript);
            }
        }
    }
}
