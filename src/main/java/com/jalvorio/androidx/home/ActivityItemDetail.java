/*
 * Shows one product's detail page for the goods id passed in the "GOODSID" extra. onCreate binds
 * the views, then initdata fetches the detail JSON; on a 200 code the text, image pager, detail
 * image list, click tags and (when logged in) the collect state are set up, and only then is the
 * "guess you like" list requested. The network callbacks write shared fields (detail_databean,
 * isCollect, viewpager_img, rv_img, guesslike_databean) that later clicks and adapters read, which
 * is why click listeners are attached only after the detail data has arrived. One onClick
 * dispatches on integer view tags 1 to 9; the buy and shop actions ask the server for a link and
 * open it through jumpTb. A context menu on the title copies the title or link or opens sharing.
 */
package com.jalvorio.androidx.home;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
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
import com.jalvorio.androidx.bean.DetailItemBean;
import com.jalvorio.androidx.bean.DetailShopUrlBean;
import com.jalvorio.androidx.bean.HomeListItemBean;
import com.jalvorio.androidx.bean.TKLDataBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivityUserFriends;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcShopPage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityItemDetail extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this in initview; initdata shows its dialog with it, so initview must run before
     * initdata.
     */
    private Context mContext;
    private ViewPager viewPager;
    private TextView old_price,price,getmoney,title,coupon_money,coupon_time;
    private TextView sales_num,shop_name,detail_descript;
    private ImageView shop_type_img;
    private RecyclerView detail_rv,detail_guesslike_rv;
    private RelativeLayout detail_tohome,detail_tocollect,yaoqing,rl_youhuiquan_show;
    private LinearLayout ll_enter_shop,detail_share,detail_buy;
    /**
     * Goods id from the launching intent; it is sent both to the detail request and to the
     * guess-like request.
     */
    private String request_id;
    private String getdata_url = CommConfig.URL_BASE+ CommConfig.DETAIL_REQUEST_URL;
    /**
     * Stays null until the detail request answers with code 200; collect, share, buy and shop
     * actions all read it, and their listeners are only attached after it is set.
     */
    private DetailItemBean.DataBean detail_databean;
    /**
     * Never empty once process_viewpager has run, because it falls back to the main picture;
     * jump_share also serializes it into the share intent.
     */
    private List<String> viewpager_img;
    /**
     * Backs DetailRecyclerViewAdapter; filled by process_rv before that adapter is created on the
     * first expand.
     */
    private List<String> rv_img;
    private TextView viewpager_page;
    private ProgressDialog progressDialog;
    private ImageView top_back_btn,rv_switch;
    /**
     * Guess-like items from the second request; GuessLikeItemAdapter reads it by position.
     */
    private List<HomeListItemBean.DataBean> guesslike_databean;
    /**
     * Guards the lazy, one-time creation of the detail list adapter in onClick case 7.
     */
    private Boolean rv_already_switch = false;
    private TextView tv_buy,tv_share_money;
    private String str_Tkl;
    private ImageView detail_collect;
    /**
     * Mirrors the server's collect state for this item and user; it changes only after the server
     * answers with code 200, and case 3 of onClick uses it to choose between collecting and
     * un-collecting.
     */
    private boolean isCollect = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated views and the title's context
        // menu use the custom style.
        setTheme(R.style.MyTheme_MyContextMenuStyle);
        setContentView(R.layout.activity_item_detail);
        request_id = getIntent().getStringExtra("GOODSID");
        // Without a goods id nothing can be fetched, so the screen shows a failure toast and
        // closes without binding views or sending requests.
        if (request_id != null){
            initview();
            initdata();
        }else {
            Toast.makeText(this,"页面数据请求失败!",Toast.LENGTH_LONG).show();
            finish();
        }
    }



    private void initdata() {
        // The blocking dialog is dismissed in both callbacks, so it never outlives a finished
        // request.
        progressDialog = ProgressDialog.show(mContext,"请稍候","请求中...");
        OkHttpUtils.get()
                .url(getdata_url)
                .addParams("goodsId", String.valueOf(request_id))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        Toast.makeText(mContext,"网络请求失败,请检查网络!",Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.dismiss();
                        if (response != null){
                            // The response is parsed into DetailItemBean; only code 200 counts as
                            // success, and any other code or a null body leads to the "read error,
                            // reopen" toast.
                            DetailItemBean bean = JSON.parseObject(response.toString(),DetailItemBean.class);
                            if (bean.getCode() == 200){
                                detail_databean = bean.getData();
                                // process_data runs first so the page is filled; the guess-like
                                // request is sent only after a successful detail response.
                                process_data();
                                process_guesslike();
                            }else {
                                Toast.makeText(mContext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(mContext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void process_guesslike() {
        // Sends the same goods id under the key "id"; there is no progress dialog here, and a
        // failure only shows a toast.
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE+ CommConfig.GUESS_LIKE)
                .addParams("id", String.valueOf(request_id))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(mContext,"猜你喜欢数据请求失败,请检查网络!",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null){

                            HomeListItemBean bean = JSON.parseObject(response.toString(), HomeListItemBean.class);
                            // On code 200 the list is stored and the grid is built; the detail
                            // page stays usable whatever this request returns.
                            if (bean.getCode() == 200 ){
                                guesslike_databean = bean.getData();
                                process_guesslike_rv();

                            }else {
                                Toast.makeText(mContext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(mContext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void process_guesslike_rv() {
        // An empty or null list leaves the recycler view without an adapter, so nothing is drawn
        // instead of showing an empty grid.
        if (guesslike_databean != null && guesslike_databean.size()>0){
            // Two columns laid out vertically in a staggered grid, so cards of different heights
            // pack tightly.
            StaggeredGridLayoutManager layoutmanager = new StaggeredGridLayoutManager(2,
                    StaggeredGridLayoutManager.VERTICAL);
            detail_guesslike_rv.setLayoutManager(layoutmanager);
            detail_guesslike_rv.setAdapter(new GuessLikeItemAdapter());
        }

    }


    /**
     * Fills text first (this also registers the title context menu), then the pager, the detail
     * image list and the click tags; the collect check is sent only for a logged-in user because
     * it posts the user id.
     */
    private void process_data() {
        process_str_data();
        process_viewpager();
        process_rv();
        process_clicklistener();
        if (JalvorioApplication.checkLoginInfo()){
            check_collect();
        }

    }

    private void process_rv() {
        // Falls back to a one-item list holding the main picture, e.g. a null or empty detail
        // image list becomes [mainPic], so the expanded list always has at least one row.
        if (detail_databean.getDetailImgs() != null && detail_databean.getDetailImgs().size()>0){
            rv_img = detail_databean.getDetailImgs();
        }else {
            rv_img = new ArrayList<>();
            rv_img.add(detail_databean.getMainPic());
        }

    }

    /*
    设置监听器
     */
    private void process_clicklistener() {
        // Each tag is the integer key that onClick switches on; changing a tag here needs the
        // matching case changed there, and every view given this listener must carry an Integer
        // tag or the cast in onClick fails.
        yaoqing.setOnClickListener(this);
        yaoqing.setTag(1);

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

        // Tag 8 shares the buy branch in onClick, so tapping the coupon area behaves like tapping
        // buy.
        rl_youhuiquan_show.setOnClickListener(this);
        rl_youhuiquan_show.setTag(8);

        ll_enter_shop.setOnClickListener(this);
        ll_enter_shop.setTag(9);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUEST_TB_OAUTH) & (resultCode == RESULT_OK)){
            new SweetAlertDialog(mContext,SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("授权成功")
                    .setContentText("你已成功授权!")
                    .show();
        }
        if ((requestCode == REQUEST_TB_OAUTH) & (resultCode == 8)){
            new SweetAlertDialog(mContext, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("授权失败.")
                    .setContentText("该淘宝号已被其他账户授权!")
                    .show();
        }
    }

    @Override
    public void onClick(View v) {
        // Reads the Integer tags set in process_clicklistener; a view without a tag would make
        // this unboxing throw.
        switch ((Integer) v.getTag()){
            case 1: //邀请赚钱
                if (JalvorioApplication.checkLoginInfo()){
                    startActivity(new Intent(mContext, ActivityUserFriends.class));
                }else {
                    AppUtils.ToastCustom(mContext,"你尚未登录，请你登录后执行此操作!",2);
                }
                break;
            case 2:
                // Goes to the main screen and finishes this page, rather than just popping back.
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case 3: //收藏商品
                // Collecting needs a logged-in user; isCollect, set from the last server answer,
                // decides whether to add or remove the item.
                if (JalvorioApplication.checkLoginInfo()){
                    if (!isCollect){
                        request_collect();
                    }else {
                        request_del_collect();
                    }
                }else {
                    AppUtils.ToastCustom(mContext,"你尚未登录，请你登录后执行此操作!",2);
                }
                break;
            case 4:     //转发分享
                jump_share();
                break;
            case 8:
            case 5:
                // Buying needs both a login and a non-empty getUserTbId; without the second, a
                // dialog offers to start tb_Loginin, whose result comes back through
                // onActivityResult.
                if (JalvorioApplication.checkLoginInfo()){
                    if (! JalvorioApplication.getUserTbId().isEmpty()){
                        wake_tkl();

                    }else {
                        new SweetAlertDialog(mContext,SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("需要授权")
                                .setContentText("你的账号尚未进行淘宝授权!\n是否立即进入授权流程？")
                                .setCancelText("稍后授权")
                                .setConfirmText("立即前往授权")
                                .showCancelButton(true)
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        tb_Loginin();
                                    }
                                })
                                .show();

                    }
                }else {
                    AppUtils.ToastCustom(mContext,"你尚未登录，请你登录后执行此操作!",2);
                }

                break;
            case 6: //返回
                finish();
                break;
            case 7: //详情页切换
                // Toggles the detail image list and swaps the arrow icon; the layout manager and
                // adapter are created only on the first expand and then reused.
                if (detail_rv.getVisibility() == View.VISIBLE){
                    rv_switch.setImageResource(R.mipmap.shop_info_open);
                    detail_rv.setVisibility(View.GONE);
                }else {
                    rv_switch.setImageResource(R.mipmap.shop_info_close);
                    detail_rv.setVisibility(View.VISIBLE);
                    if (!rv_already_switch){
                        LinearLayoutManager manager = new LinearLayoutManager(mContext);
                        detail_rv.setLayoutManager(manager);
                        detail_rv.setAdapter(new DetailRecyclerViewAdapter());
                        rv_already_switch = true;
                    }
                }
                break;
            case 9: //进入商铺
                // Opening the shop needs a login; jumTbShop then asks the server for the shop
                // link.
                if (JalvorioApplication.checkLoginInfo()){
                    jumTbShop();
                }else {
                    AppUtils.ToastCustom(mContext,"你尚未登录，请你登录后执行此操作!",2);
                }
                break;
        }
    }



    /**
     * Posts goodsId and userId; the item counts as collected only when code is 200 and data is
     * true, and then the filled icon is shown. Errors are only logged, so the icon stays in its
     * default state.
     */
    private void check_collect() {
        String url = CommConfig.URL_BASE + CommConfig.TB_CHECK_COLLECT;
        Map<String, String> params = new HashMap<>();
        params.put("goodsId",  detail_databean.getGoodsId());
        params.put("userId", JalvorioApplication.getUserId_2());
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(JalvorioApplication.LOG_FLAG,"收藏网络返回失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null){
                    // The body is parsed and written back out as a JSON string, then read again as
                    // a generic map so that "code" and "data" can be read without a bean class.
                    String json = String.valueOf(JSON.parseObject(response));
                    HashMap<String, Object> map = JSON.parseObject(json, new TypeReference<HashMap<String, Object>>() {});
                    if ((Integer) map.get("code") == 200 && (Boolean) map.get("data")) {
                        isCollect = true;
                        detail_collect.setImageResource(R.mipmap.yi_collected);
                    }
                }
            }
        });
    }

    /**
     * Sends a snapshot of the item (title, shop, prices, sales, picture) with the user id; the
     * "commission" parameter is filled from getDiscounts. Only a 200 answer switches the icon and
     * isCollect, and any other code shows a retry toast.
     */
    private void request_collect() {
        String url = CommConfig.URL_BASE + CommConfig.TB_COLLECT;
        Map<String, String> params = new HashMap<>();
        params.put("goodsId",  detail_databean.getGoodsId());
        params.put("title", detail_databean.getTitle());
        params.put("shopName", detail_databean.getShopName());
        params.put("actualPrice", String.valueOf(detail_databean.getActualPrice()));
        params.put("monthSales", String.valueOf(detail_databean.getMonthSales()));
        params.put("commission", String.valueOf(detail_databean.getDiscounts()));
        params.put("couponPrice", String.valueOf(detail_databean.getCouponPrice()));
        params.put("userId", JalvorioApplication.getUserId_2());
        params.put("mainPic", detail_databean.getMainPic());
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(JalvorioApplication.LOG_FLAG,"收藏网络返回失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null){
                    String json = String.valueOf(JSON.parseObject(response));
                    HashMap<String, Object> map = JSON.parseObject(json, new TypeReference<HashMap<String, Object>>() {});
                    if ((Integer) map.get("code") == 200) {
                        detail_collect.setImageResource(R.mipmap.yi_collected);
                        isCollect = true;
                    } else {
                        AppUtils.ToastCustom(mContext,"收藏异常，请稍后重试!",2);
                    }
                }
            }
        });
    }

    /**
     * Mirror of request_collect: on code 200 the empty icon is restored and isCollect is cleared;
     * other codes show a retry toast, and network errors are only logged.
     */
    private void request_del_collect() {
        String url = CommConfig.URL_BASE + CommConfig.TB_UN_COLLECT;
        Map<String, String> params = new HashMap<>();
        params.put("goodsId",  detail_databean.getGoodsId());
        params.put("userId", JalvorioApplication.getUserId_2());
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(JalvorioApplication.LOG_FLAG,"收藏网络返回失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null){
                    String json = String.valueOf(JSON.parseObject(response));
                    HashMap<String, Object> map = JSON.parseObject(json, new TypeReference<HashMap<String, Object>>() {});
                    if ((Integer) map.get("code") == 200) {
                        detail_collect.setImageResource(R.mipmap.wei_collect);
                        isCollect = false;
                    } else {
                        AppUtils.ToastCustom(mContext,"取消收藏异常，请稍后重试!",2);
                    }
                }
            }
        });
    }

    /**
     * Needs a login and a non-empty getUserTbId. Prices and amounts are passed as strings, and
     * IMAGES is the pager list as a JSON array, e.g. ["a.jpg","b.jpg"], which the receiving screen
     * must parse back.
     */
    private void jump_share() {
        if (JalvorioApplication.checkLoginInfo()){
            if (! JalvorioApplication.getUserTbId().isEmpty()){
                Intent intent = new Intent(this, ActivityShareCreate.class);
                intent.putExtra("ITEMID",request_id);
                intent.putExtra("TITLE",detail_databean.getTitle());
                intent.putExtra("OLD",String.valueOf(detail_databean.getOriginalPrice()));
                intent.putExtra("CURRENT",String.valueOf(detail_databean.getActualPrice()));
                intent.putExtra("MONEY",String.valueOf(detail_databean.getDiscounts()));
                intent.putExtra("URL",detail_databean.getItemLink());
                intent.putExtra("DEC",detail_databean.getDesc());
                intent.putExtra("IMAGES", JSON.toJSONString(viewpager_img));
                startActivity(intent);
            }else {
                Toast.makeText(mContext,"你的账号未授权淘宝，无法执行此操作!",Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(mContext,"你尚未登录，请你登录后执行此操作!",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the SDK login; on success it starts ActivityTaoBaoOauth for REQUEST_TB_OAUTH, whose
     * result onActivityResult turns into a dialog. A failed login is ignored and shows nothing.
     */
    public void tb_Loginin() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {
                Log.e(JalvorioApplication.LOG_FLAG,"进入了tb_Loginin：onSuccess");
                Intent intent = new Intent(mContext, ActivityTaoBaoOauth.class);
                startActivityForResult(intent, REQUEST_TB_OAUTH);
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
    }

    private void jumTbShop(){
        // This local dialog hides the field of the same name; it is dismissed in both callbacks.
        final ProgressDialog progressDialog = ProgressDialog.show(mContext,"请稍候","请求中...");
        String url = CommConfig.URL_BASE + CommConfig.HOME_SHOPURL_GET;
        Map<String, String> params = new HashMap<>();
        params.put("sellerId", detail_databean.getSellerId());
        params.put("shopName", detail_databean.getShopName());
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(JalvorioApplication.LOG_FLAG,"获取商铺地址网络返回失败");
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                progressDialog.dismiss();
                if (response != null){
                    DetailShopUrlBean bean = JSON.parseObject(response, DetailShopUrlBean.class);
                    // The link is opened only on code 200 with a link longer than 8 characters; a
                    // shorter link or any other code closes the dialog without telling the user.
                    if (bean.getCode() == 200 && bean.getData().getShopLinks().length()>8){
                        jumpTb(bean.getData().getShopLinks(),0);
                    }
                }
            }
        });
    }



    /**
     * Posts the goods id with getUserTbId as channelId; on code 200 the returned short URL is
     * opened through jumpTb with 0. Failures are only logged, so a failed buy tap gives no visible
     * feedback.
     */
    private void wake_tkl() {
        String url = CommConfig.URL_BASE+ CommConfig.REQUEST_TKL;
        Map<String, String> params1 = new HashMap<>();
        params1.put("goodsId", detail_databean.getGoodsId());
        params1.put("channelId", JalvorioApplication.getUserTbId());

        OkHttpUtils.post().url(url).params(params1).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(JalvorioApplication.LOG_FLAG,"详情页转分享页中淘口令返回失败!");
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null){
                    TKLDataBean bean = JSON.parseObject(response, TKLDataBean.class);
                    if (bean.getCode() == 200){
                        jumpTb(bean.getData().getShortUrl(),0);
                    }
                }
            }
        });

    }

    /**
     * Opens a shop page through the trade SDK with automatic open mode, falling back to the H5
     * page when native opening fails. The pid comes from getUserTbId, and both callbacks only log.
     */
    private void jumpTbShopId(String shopUrl) {
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Auto);
        showParams.setClientType("taobao");
        showParams.setBackUrl("alisdk://");
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);


        AlibcTaokeParams taokeParams = new AlibcTaokeParams("","","");
        taokeParams.setPid(JalvorioApplication.getUserTbId());


        AlibcShopPage shopPage = new AlibcShopPage(shopUrl);
        Map<String, String> trackParams = new HashMap<>();
        AlibcTrade.openByBizCode(ActivityItemDetail.this, shopPage,null, new WebViewClient(), new WebChromeClient(), "shop", showParams, taokeParams, trackParams,new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                Log.e(JalvorioApplication.LOG_FLAG,"request success");
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e(JalvorioApplication.LOG_FLAG,"code="+code+", msg="+msg);
            }
        });
    }

    /**
     * Item ids 0, 1 and 2 match the menu.add calls in process_str_data. Returning false leaves the
     * menu to its normal handling after the action.
     */
    private MenuItem.OnMenuItemClickListener mOnMenuItemClickListener = new MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            switch (menuItem.getItemId()){
                case 0:
                    ClipData clipData = ClipData.newPlainText("lable", title.getText().toString());
                    cm.setPrimaryClip(clipData);
                    // Besides the system clipboard, the copied text is also stored through
                    // JalvorioApplication.setCopyStr.
                    JalvorioApplication.setCopyStr(clipData.getItemAt(0).getText().toString());
                    AppUtils.ToastCustom(mContext,"复制宝贝标题成功!",1);
                    break;
                case 1:
                    // Copies the item link rather than the title, and like case 0 also stores it
                    // through setCopyStr.
                    ClipData clipData1 = ClipData.newPlainText("lable", detail_databean.getItemLink());
                    cm.setPrimaryClip(clipData1);
                    JalvorioApplication.setCopyStr(clipData1.getItemAt(0).getText().toString());
                    AppUtils.ToastCustom(mContext,"复制宝贝链接成功!",1);
                    break;
                case 2:
                    // The share entry goes through jump_share, so the same login and getUserTbId
                    // checks apply.
                    jump_share();
                    break;
            }
            return false;
        }
    };

    private void process_str_data() {
        old_price.setText("￥"+detail_databean.getOriginalPrice());
        // Strikes through the original price so it reads as the old price next to the actual one.
        old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        price.setText(""+detail_databean.getActualPrice());
        getmoney.setText("返现￥"+detail_databean.getCommission());
        tv_share_money.setText(String.valueOf(AppUtils.formatDouble2(detail_databean.getCommission())));

        // The buy button shows coupon plus commission, e.g. coupon 5.0 and commission 1.2 give 6.2
        // before formatDouble2 formats it.
        Double total = detail_databean.getCouponPrice() + detail_databean.getCommission();
        tv_buy.setText(String.valueOf(AppUtils.formatDouble2(total)));

        title.setText(detail_databean.getTitle());
        coupon_money.setText(String.valueOf(detail_databean.getCouponPrice()));
        // A null shop name or description leaves the layout's default text in place.
        if (detail_databean.getShopName() != null){
            shop_name.setText(detail_databean.getShopName());
        }
        if (detail_databean.getDesc() != null){
            detail_descript.setText(detail_databean.getDesc());
        }
        sales_num.setText("已售："+detail_databean.getMonthSales());
        // The shop logo is loaded only when its URL is longer than 8 characters; otherwise the
        // image view keeps its layout default.
        if (detail_databean.getShopLogo() != null && detail_databean.getShopLogo().length()>8){
            Glide.with(mContext).asBitmap().load(detail_databean.getShopLogo()).into(shop_type_img);
        }
        // Both coupon times must be longer than 10 characters; each is cut to its first 10, e.g.
        // "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd", and the two are joined with a dash.
        // Otherwise the field is cleared.
        if (detail_databean.getCouponStartTime().length()>10 && detail_databean.getCouponEndTime().length()>10){
            coupon_time.setText(detail_databean.getCouponStartTime().substring(0,10)+"-"+detail_databean.getCouponEndTime().substring(0,10));
        }else {
            coupon_time.setText("");
        }

        // Long-pressing the title builds a three-entry menu handled by mOnMenuItemClickListener.
        title.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                menu.add(0, 0, 0, "复制宝贝标题").setOnMenuItemClickListener(mOnMenuItemClickListener).setIcon(R.mipmap.context_menuicon1);
                menu.add(0, 1, 0, "复制宝贝链接").setOnMenuItemClickListener(mOnMenuItemClickListener).setIcon(R.mipmap.context_menuicon2);
                menu.add(0, 2, 0, "分享").setOnMenuItemClickListener(mOnMenuItemClickListener).setIcon(R.mipmap.context_menuicon3);
                //设置图标可见
                setIconEnable(menu,true);
            }
        });


    }

    /**
     * Context menus hide item icons by default, so this calls setOptionalIconsVisible on the
     * internal MenuBuilder class by reflection. Any failure is printed and the menu simply shows
     * without icons.
     */
    private void setIconEnable(Menu menu, boolean enable)
    {
        try
        {
            Class clazz = Class.forName("com.android.internal.view.menu.MenuBuilder");
            Method m = clazz.getDeclaredMethod("setOptionalIconsVisible", boolean.class);
            m.setAccessible(true);

            m.invoke(menu, enable);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void process_viewpager() {
        // Unlike process_rv, this needs more than one image; a one-image list is also replaced,
        // e.g. images of size 1 become [mainPic].
        if (detail_databean.getImages() != null && detail_databean.getImages().size()>1){
            viewpager_img = detail_databean.getImages();
        }else {
            viewpager_img = new ArrayList<>();
            viewpager_img.add(detail_databean.getMainPic());
        }

        viewPager.setAdapter(new DetailViewPagerAdaptet());
        // Both branches above leave at least one entry, so the counter and page listener are
        // always set.
        if(viewpager_img.size()>0){
            viewpager_page.setText("1/"+viewpager_img.size());
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Pager positions start at 0, so position 2 of 5 images shows "3/5".
                    int i = position+1;
                    viewpager_page.setText(String.valueOf(i)+"/"+viewpager_img.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

    }

    /**
     * mContext is assigned first because the callbacks, toasts and Glide calls all use it.
     */
    private void initview() {
        mContext = this;
        viewPager = findViewById(R.id.detail_viewpager);
        yaoqing = findViewById(R.id.re_yao_zhuanqian);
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
        detail_guesslike_rv = findViewById(R.id.detail_guess_like_rv);
        detail_collect = findViewById(R.id.detail_collect);
        rl_youhuiquan_show = findViewById(R.id.rl_youhuiquan_show);
        ll_enter_shop = findViewById(R.id.ll_enter_shop);
        tv_share_money = findViewById(R.id.tv_share_money);
        tv_buy = findViewById(R.id.tv_buy);

    }

    /**
     * Each page is a full-size ImageView stretched with FIT_XY and loaded by Glide. The view
     * itself is the page key, so isViewFromObject compares by identity and destroyItem removes
     * that same view.
     */
    private class DetailViewPagerAdaptet extends PagerAdapter{
        @Override
        public int getCount() {
            return viewpager_img.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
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
     * Shows rv_img one image per row in item_detail_rv; it is created only when the list is first
     * expanded.
     */
    private class DetailRecyclerViewAdapter extends RecyclerView.Adapter<DetailRecyclerViewAdapter.MyViewHolder>{

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_rv,parent,false);
            return new MyViewHolder(itemview);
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

    /**
     * Binds guesslike_databean into the two-column grid; tapping a card opens another detail page
     * for that item's goods id.
     */
    private class GuessLikeItemAdapter extends RecyclerView.Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemview = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_guesslike_list,
                    parent,
                    false);
            return new ViewHolder(itemview);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            if ( guesslike_databean.get(position).getMainPic().startsWith("https")){
                Glide
                        .with(mContext)
                        .load(guesslike_databean.get(position).getMainPic())
                        .into(holder.imageView);

            }else {
                Glide
                        .with(mContext)
                        .load("https:"+guesslike_databean.get(position).getMainPic())
                        .into(holder.imageView);

            }
            holder.title.setText(guesslike_databean.get(position).getDtitle());
            holder.price.setText("￥"+guesslike_databean.get(position).getActualPrice());
            holder.old_price.setText("商城价：￥"+guesslike_databean.get(position).getOriginalPrice());
            holder.old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Starts a new instance of this screen on top of the current one, so going back
            // returns here.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityItemDetail.class);
                    intent.putExtra("GOODSID",guesslike_databean.get(position).getGoodsId());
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
     * Row holder for GuessLikeItemAdapter, resolving the picture, short title, price and
     * crossed-out old price once per row.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;
        TextView title,price,old_price;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.guesslike_item_img);
            title = itemView.findViewById(R.id.guesslike_item_title);
            price = itemView.findViewById(R.id.guesslike_item_price);
            old_price = itemView.findViewById(R.id.guesslike_item_oldprice);
        }
    }

    private String time_format(String time){
        return time.substring(5,9).replaceFirst("-","月")+"日";
    }

}
