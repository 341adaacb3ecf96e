/*
 * Shows one product's detail screen for the item ID passed in the "GOODSID" extra. onCreate calls
 * initview to look up the views, then initdata fetches the detail asynchronously. When the
 * response arrives, process_data fills the texts, image pager, image list and button listeners
 * from the shared detail_databean, and checks the collected state for logged-in users. Buy and
 * share taps go through getShortJd, which fetches a link and then opens a web page or the share
 * screen. The download button loads each pager image through Glide and writes it to the public
 * Pictures folder, then asks the media scanner to index it.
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
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.MainActivity;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.DYitemDetailBean;
import com.jalvorio.androidx.bean.LiveLinkBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivityUserFriends2022;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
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

public class ActivityDYItemDetail extends BaseActivity implements View.OnClickListener {
    /**
     * Product detail parsed from the server response. It stays null until initdata's callback gets
     * code 200, and the collect, share and copy-link handlers all read it afterwards.
     */
    private DYitemDetailBean.Data detail_databean;
    /**
     * Set to this activity in initview. It is the Context used for toasts, Glide loads, permission
     * checks and intents.
     */
    private Context mContext;
    private ViewPager viewPager;
    private TextView viewpager_page;
    /**
     * Image URLs shown in the swipe pager, filled by process_viewpager; the download button also
     * iterates this list.
     */
    private List<String> viewpager_img;
    /**
     * Image URLs for the vertical detail list, filled by process_rv; the share screen receives it
     * as a JSON string.
     */
    private List<String> rv_img;

    private TextView old_price;
    private TextView price;
    private TextView getmoney;
    private TextView title;
    private TextView coupon_money;
    private TextView coupon_time;
    private ImageView shop_type_img;
    private TextView shop_name;
    private TextView detail_descript;
    private RelativeLayout detail_tohome;
    private RelativeLayout detail_tocollect;
    private LinearLayout detail_share;
    private LinearLayout detail_buy;
    private TextView sales_num;
    private RecyclerView detail_rv;
    private ImageView channelLogo;

    private Boolean rv_already_switch = false;
    private RecyclerView detail_guesslike_rv;

    private TextView tv_share_money;
    private TextView tv_buy;
    private TextView duozhuan;
    private TextView goods_zf;
    Handler mHandler;
    private ImageView top_back_btn;
    private ImageView rv_switch;
    private ImageView detail_collect;
    /**
     * Whether the item is in the user's collection. check_collect, request_collect and
     * request_del_collect keep it in step with the icon in detail_collect, and onClick case 3
     * reads it to choose between collecting and uncollecting.
     */
    private boolean isCollect = false;
    private RelativeLayout rl_youhuiquan_show;
    private RelativeLayout detail_to_kl;
    private ImageView riv_shop_edit;
    private ImageView riv_shop_xz;
    private LinearLayout ll_enter_shop;
    private LinearLayout line;
    private int serviceCall = 0;
    KelperTask mKelperTask;
    private String request_id;
    private KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();
    /**
     * These two values are only compared with each other inside getShortJd to choose the buy or
     * the share path, so they only need to differ.
     */
    private static final int BUY_TYPE = 403;
    private static final int SHARE_TYPE = 270;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.MyTheme_MyContextMenuStyle);
        setContentView(R.layout.activity_item_jd_detail);
        // The same ID is sent as itemId in both the detail request and the link request.
        request_id = getIntent().getStringExtra("GOODSID");

        // Without an ID neither request can be built, so the screen shows a toast and closes
        // instead of binding views.
        if (request_id != null){
            // initview must run first because the response callback writes into the views it looks
            // up.
            initview();
            initdata();
        }else {
            Toast.makeText(this, "页面数据请求失败!", Toast.LENGTH_LONG).show();
            finish();
        }

    }

    private void initdata(){
        startLoading("");
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE+CommConfig.ITEMDETAIL)
                .addParams("itemId", String.valueOf(request_id))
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
                        if (response != null){
                            DYitemDetailBean bean = JSON.parseObject(response.toString(), DYitemDetailBean.class);
                            // Only code 200 fills the screen. Any other code leaves the layout
                            // empty and shows a toast.
                            if (bean.code == 200){
                                detail_databean = bean.data;
                                // duozhuan is made visible only when pgradetext is non-empty;
                                // otherwise it keeps the visibility the layout gives it.
                                process_data();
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



    private void process_data(){

        // Order matters here. process_rv fills rv_img before process_detail_rv attaches the
        // adapter that reads it. The bottom buttons get their listeners only at this point, so
        // they cannot fire before detail_databean exists.
        process_str_data();
        process_viewpager();
        process_rv();
        process_clicklistener();
        process_detail_rv();
        // Only logged-in users have their collected state checked. Others keep the default icon
        // and isCollect false.
        if (JalvorioApplication.checkLoginInfo()){
            check_collect();
        }
    }


    private void check_collect() {
        String url = CommConfig.URL_BASE+ CommConfig.TB_CHECK_COLLECT;
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", detail_databean.productId);
        params.put("userId", JalvorioApplication.getUserId_2());
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e(JalvorioApplication.LOG_FLAG,"收藏网络返回失败");
            }
            @Override
            public void onResponse(String s, int i) {
                if (s != null){
                    // The body is parsed as JSON, turned back into a string and parsed again into
                    // a map. The casts that follow require an integer "code" and, on 200, a
                    // boolean "data".
                    HashMap<String, Object> data = JSON.parseObject(String.valueOf(JSON.parseObject(s)),
                            new TypeReference<HashMap<String, Object>>(){});
                    int code = (int) data.get("code");
                    if ((code == 200)) {
                        boolean dataInfo = (boolean) data.get("data");
                        // Only a true answer changes anything. False leaves the default icon and
                        // flag as they already are.
                        if (dataInfo){
                            isCollect = true;
                            detail_collect.setImageResource(R.mipmap.yi_collected);
                        }
                    }
                }
            }
        });
    }


    private void process_detail_rv() {

        // The LinearLayoutManager stacks the rv_img pictures vertically, one per row.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);

        detail_rv.setLayoutManager(manager);
        detail_rv.setAdapter(new DetailRecyclerViewAdapter());
    }

    private void process_rv() {
        // Any non-empty douyinImages list is used as is. Otherwise a one-element list holding the
        // main itemPic is built, so the list never starts empty; for example, null douyinImages
        // gives [itemPic].
        if (detail_databean.douyinImages != null && detail_databean.douyinImages.size() > 0){
           rv_img = detail_databean.douyinImages;
        }else {
            rv_img = new ArrayList<>();
            rv_img.add(detail_databean.itemPic);
        }
    }

    private void process_clicklistener() {

        detail_tohome.setOnClickListener(this);
        // Tags 2 to 9 are the keys onClick switches on. Changing a tag here means changing the
        // matching case there.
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
        // Tag 8 shares the buy path with detail_buy, because cases 5 and 8 fall into the same
        // code.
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
        // The cast needs every view registered with this listener to carry an Integer tag, which
        // process_clicklistener sets.
        switch ((Integer) view.getTag()){
            case 2:
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the
                // activities above it (this one included) are finished and that instance comes
                // forward instead of a new copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case 3:
                if (JalvorioApplication.checkLoginInfo()){
                    // The request is chosen from isCollect. The flag and the icon change only
                    // after the server answers 200.
                    if (!isCollect){
                        request_collect();
                    }else {
                       request_del_collect();
                    }
                }else {
                    AppUtils.ToastCustom(mContext,"你尚未登录，请你登录后执行此操作!", 2);
                }
                break;
            case 4:  //分享
                if (JalvorioApplication.checkLoginInfo()){
                    // Share and buy both fetch the item's link first; the type constant decides
                    // what happens once it arrives.
                    getShortJd(SHARE_TYPE);
                }else {
                    AppUtils.ToastCustom(mContext,"你尚未登录，请你登录后执行此操作!", 2);
                }

                break;
            case 5:
            case 8: //购买
                if (JalvorioApplication.checkLoginInfo()){
                    getShortJd(BUY_TYPE);
                }else {
                    AppUtils.ToastCustom(mContext,"你尚未登录，请你登录后执行此操作!", 2);
                }
                break;
            case 6:
                finish();
                break;
            case 7: //控制rv的显示隐藏
                // Each tap toggles the list between VISIBLE and GONE and swaps the switch icon
                // along with it.
                if (detail_rv.getVisibility() == View.VISIBLE){
                    rv_switch.setImageResource(R.mipmap.shop_info_open);
                    detail_rv.setVisibility(View.GONE);
                }else {
                    rv_switch.setImageResource(R.mipmap.shop_info_close);
                    detail_rv.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * A 200 answer resets the icon and the flag. Other codes show a toast. Network errors are only
     * logged and leave the state unchanged.
     */
    private void request_del_collect(){
        String url = CommConfig.URL_BASE+ CommConfig.TB_UN_COLLECT;
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", detail_databean.productId);
        params.put("userId", JalvorioApplication.getUserId_2());
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e(JalvorioApplication.LOG_FLAG,"收藏网络返回失败");
            }
            @Override
            public void onResponse(String s, int i) {
                if (s != null){
                    HashMap<String, Object> data = JSON.parseObject(String.valueOf(JSON.parseObject(s)),
                            new TypeReference<HashMap<String, Object>>(){});
                    int code = (int) data.get("code");
                    if (code == 200){
                        detail_collect.setImageResource(R.mipmap.mall_collect);
                        isCollect = false;
                    }else {
                        AppUtils.ToastCustom(mContext,"取消收藏异常，请稍后重试!",2);
                    }
                }
            }
        });
    }

    /**
     * Sends the item's title, shop, prices, sales, commission and main picture along with its ID.
     * Numeric fields go through String.valueOf, and channelId is always "5".
     */
    private void request_collect(){
        String url = CommConfig.URL_BASE+ CommConfig.TB_COLLECT;
        Map<String, String> params = new HashMap<>();
        params.put("goodsId",detail_databean.productId);
        params.put("title", detail_databean.productTitle);
        params.put("shopName", detail_databean.shopName);
        params.put("actualPrice", String.valueOf(detail_databean.endPrice));
        params.put("monthSales", String.valueOf(detail_databean.sales));
        params.put("commission", String.valueOf(detail_databean.commission));
        params.put("couponPrice", String.valueOf(detail_databean.couponPrice));
        params.put("userId", JalvorioApplication.getUserId_2());
        params.put("mainPic", detail_databean.itemPic);
        params.put("channelId","5");
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e(JalvorioApplication.LOG_FLAG,"收藏网络返回失败");
            }
            @Override
            public void onResponse(String s, int i) {
                if (s != null){
                    HashMap<String, Object> data = JSON.parseObject(String.valueOf(JSON.parseObject(s)),
                            new TypeReference<HashMap<String, Object>>(){});
                    int code = (int) data.get("code");
                    if ((code == 200)) {
                        detail_collect.setImageResource(R.mipmap.yi_collected);
                        isCollect = true;
                    }else {
                        AppUtils.ToastCustom(mContext,"收藏异常，请稍后重试!",2);
                    }
                }
            }
        });
    }

    /**
     * One link request serves both buy and share, and jumpType picks the destination on success.
     * The loading indicator is hidden in both callbacks, so a failed request does not leave it
     * spinning.
     */
    private void getShortJd(int jumpType){
        startLoading("");
        OkHttpUtils.get().url(CommConfig.URL_BASE+ CommConfig.ITEMLINK)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("itemId", request_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        stopLoading();
                        if (s != null){
                            LiveLinkBean bean = JSON.parseObject(s.toString(), LiveLinkBean.class);
                            if (bean.code == 200){
                                // Buy opens the returned dy_zlink in WebActivity through the "url"
                                // extra.
                                if (jumpType == BUY_TYPE){ //跳转购买
                                    Intent intent = new Intent(mcontext, WebActivity.class);
                                    intent.putExtra("url", bean.data.dy_zlink);
                                    startActivity(intent);
                                }
                                if (jumpType == SHARE_TYPE){ //跳转分享
                                    // Login is checked again here because the title context menu
                                    // and riv_shop_edit call getShortJd(SHARE_TYPE) directly,
                                    // without the check that onClick case 4 makes.
                                    if (JalvorioApplication.checkLoginInfo()){
                                        Intent jumpfx = new Intent(mcontext, ActivityCreateShare2022.class);
                                        // Each value is passed through AppUtils.toString. The
                                        // images go as a JSON array string, for example
                                        // ["a.jpg","b.jpg"] for two URLs.
                                        jumpfx.putExtra("ITEMID", AppUtils.toString(request_id));
                                        jumpfx.putExtra("TITLE", AppUtils.toString(detail_databean.productTitle));
                                        jumpfx.putExtra("OLD", AppUtils.toString(detail_databean.price));
                                        jumpfx.putExtra("CURRENT", AppUtils.toString(detail_databean.endPrice));
                                        jumpfx.putExtra("MONEY", AppUtils.toString(detail_databean.commission));
                                        jumpfx.putExtra("URL", AppUtils.toString(bean.data.dy_password));
                                        jumpfx.putExtra("DEC", AppUtils.toString(detail_databean.productTitle));
                                        jumpfx.putExtra("IMAGES", JSON.toJSONString(rv_img));
                                        startActivity(jumpfx);
                                    }else {
                                        Toast.makeText(mContext,"你尚未登录，请你登录后执行此操作!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }else {
                                // For a non-200 answer, the server's own msg text is shown.
                                Toast.makeText(mcontext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(mcontext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }


    /**
     * Pager adapter that creates one full-size ImageView per URL in viewpager_img when the pager
     * needs it, and removes it when the pager discards that page.
     */
    private class DetailViewPagerAdaptet extends PagerAdapter {
        @Override
        public int getCount() {
            return viewpager_img.size();
        }

        //判断当前View是不是由当前Object产生出来的
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough here.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            ImageView item_img = new ImageView(container.getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            item_img.setLayoutParams(layoutParams);
            item_img.setScaleType(ImageView.ScaleType.FIT_XY);
            // The view has to be added to the container before it is returned. destroyItem later
            // removes this same view.
            container.addView(item_img);
            Glide.with(container.getContext())
                    .load(viewpager_img.get(position))
                    .into(item_img);

            return item_img;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    private void process_viewpager() {

        // Unlike process_rv, this needs more than one douyin image. With exactly one, the pager
        // shows itemPic while the detail list shows that single douyin image.
        if (detail_databean.douyinImages != null && detail_databean.douyinImages.size() > 1) {
            viewpager_img = detail_databean.douyinImages;
        }else  {
            viewpager_img = new ArrayList<>();
            viewpager_img.add(detail_databean.itemPic);
        }

        DetailViewPagerAdaptet adapter = new DetailViewPagerAdaptet();
        viewPager.setAdapter(adapter);
        int viewpager_page_count = viewpager_img.size();
        if (viewpager_page_count > 0){
            // The counter starts at the first page; with three images it reads "1/3".
            viewpager_page.setText("1/"+viewpager_page_count);
            //对轮播图添加滑动监听函数,判断以及修改viewpager_page的值
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
                @Override
                public void onPageSelected(int position) {
                    // position is zero-based, hence the +1. Selecting the third of three pages
                    // shows "3/3".
                    viewpager_page.setText(String.valueOf(position + 1)+"/"+viewpager_img.size());
                }
                @Override
                public void onPageScrollStateChanged(int position) {
                }
            });
        }
    }

    private void process_str_data() {
        old_price.setText("原价￥"+detail_databean.price);
        // The strike-through paint flag draws a line across the original price.
        old_price.getPaint().setFlags (Paint. STRIKE_THRU_TEXT_FLAG );
        price.setText(""+ detail_databean.endPrice);
        getmoney.setText(detail_databean.tlMoney+"米粒");
        goods_zf.setText("¥"+detail_databean.commission);
        // commission, couponPrice and teamCommission must be numeric strings, because
        // Double.parseDouble throws on anything else, and this runs before the remaining texts are
        // set.
        Double tc = Double.parseDouble(detail_databean.commission);
        tv_share_money.setText("赚￥"+AppUtils.formatDouble2(tc));
        // The savings label adds coupon, commission and team commission. For example, 5 + 2.5 +
        // 0.5 gives 8.0, which is then formatted by AppUtils.formatDouble2.
        Double mm = Double.parseDouble(detail_databean.couponPrice)+Double.parseDouble(detail_databean.commission)+Double.parseDouble(detail_databean.teamCommission);
        tv_buy.setText("省￥"+ String.valueOf(AppUtils.formatDouble2(mm)));
        title.setText(detail_databean.productTitle);
        coupon_money.setText(detail_databean.couponPrice);

        if (detail_databean.shopName!= null)
            shop_name.setText(detail_databean.shopName);
        if (detail_databean.productTitle != null)
            detail_descript.setText(detail_databean.productTitle);

        sales_num.setText("月售："+detail_databean.sales);
        //判断数据有效性
        if (detail_databean.shopLogo != null && (detail_databean.shopLogo.length() > 8)) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(detail_databean.shopLogo)
                    .into(shop_type_img);
            Glide.with(mContext)
                    .asBitmap()
                    .load(detail_databean.shopLogo)
                    .into(channelLogo);
        }else {
            coupon_time.setText("");
        }

        // A long press on the title opens this menu. Item IDs 0, 1 and 2 match the cases in
        // mOnMenuItemClickListener.
        title.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            public void onCreateContextMenu(ContextMenu menu, View v,
                                            ContextMenu.ContextMenuInfo menuInfo) {
                menu.add(0, 0, 0, "复制宝贝标题").setOnMenuItemClickListener(mOnMenuItemClickListener).setIcon(R.mipmap.context_menuicon1);
                menu.add(0, 1, 0, "复制宝贝链接").setOnMenuItemClickListener(mOnMenuItemClickListener).setIcon(R.mipmap.context_menuicon2);
                menu.add(0, 2, 0, "分享").setOnMenuItemClickListener(mOnMenuItemClickListener).setIcon(R.mipmap.context_menuicon3);
                setIconEnable(menu, true);
            }
        });

    }

    /**
     * Reflectively calls MenuBuilder's hidden setOptionalIconsVisible so the menu items show their
     * icons. Any failure (class or method not found, or a menu of another type) is caught and
     * printed, and the menu then appears without icons.
     */
    private void setIconEnable(Menu menu, boolean enable)
    {
        try
        {
            Class<?> clazz = Class.forName("com.android.internal.view.menu.MenuBuilder");
            Method m = clazz.getDeclaredMethod("setOptionalIconsVisible", boolean.class);
            m.setAccessible(true);
            m.invoke(menu, enable);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Items 0 and 1 copy the title or the detail URL to the clipboard and also pass the copied
     * text to JalvorioApplication.setCopyStr. Item 2 starts the share flow. It returns false, so
     * the click is not reported as consumed.
     */
    private MenuItem.OnMenuItemClickListener mOnMenuItemClickListener = new MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            switch (item.getItemId()) {
                case 0:
                    ClipData mClipData = ClipData.newPlainText("lable",title.getText().toString());
                    cm.setPrimaryClip(mClipData);
                    JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());
                    AppUtils.ToastCustom(mContext,"复制宝贝标题成功!",Toast.LENGTH_LONG);
                    break;
                case 1:
                    ClipData mClipData2 = ClipData.newPlainText("lable", detail_databean.detailUrl);
                    cm.setPrimaryClip(mClipData2);
                    JalvorioApplication.setCopyStr(mClipData2.getItemAt(0).getText().toString());
                    AppUtils.ToastCustom(mContext,"复制宝贝链接成功!",Toast.LENGTH_LONG);
                    break;
                case 2:
                    getShortJd(SHARE_TYPE);
                    break;
            }
            return false;
        }
    };

    /**
     * List adapter over rv_img. Each row inflates item_detail_rv_jd and loads its URL into the
     * row's ImageView; the row count is rv_img's size.
     */
    private class DetailRecyclerViewAdapter extends RecyclerView.Adapter<DetailRecyclerViewAdapter.MyViewHolder> {
        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_detail_rv_jd, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            Glide.with(mContext)
                    .load(rv_img.get(position))
                    .into(holder.myimage);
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

    private void initview() {
        // mContext must be set before the listeners below, since they use it for permissions,
        // toasts and intents.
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
        channelLogo = findViewById(R.id.channelLogo);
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

        // Unlike the bottom buttons, the listeners set up in initview exist before the detail
        // response arrives.
        riv_shop_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getShortJd(SHARE_TYPE);
            }
        });
        riv_shop_xz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With permission granted, one Glide load is started per pager image, and the
                // success toast appears at once. The files are written later, as each bitmap
                // arrives in savePic.
                if (PermissionsUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    for (int i = 0; i < viewpager_img.size(); i++) {
                        savePic(viewpager_img.get(i));
                    }
                    AppUtils.ToastCustom(mContext,"图片保存成功!",Toast.LENGTH_LONG);
                } else { //没有权限，申请权限。
                    // Without permission, the tap only requests it. Both callbacks just log, so
                    // the user has to tap again to save.
                    PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            //用户授予了权限
                            Log.e(JalvorioApplication.LOG_FLAG,"用户授予了文件夹的权限");
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            Log.e(JalvorioApplication.LOG_FLAG,"用户拒绝了访问用户授予了文件夹的权限");
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });
        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ActivityUserFriends2022.class);
                startActivity(intent);
            }
        });
        detail_to_kl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the same detailUrl as context menu item 1, and also records it with
                // setCopyStr.
                ClipData mClipData = ClipData.newPlainText("lable", detail_databean.detailUrl);
                cm.setPrimaryClip(mClipData);
                JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());
                AppUtils.ToastCustom(mContext,"复制成功!",Toast.LENGTH_LONG);
            }
        });

    }

    /**保存图片*/
    private void savePic(String title) {
        // Glide decodes the URL into a Bitmap and hands it to saveImage in onResourceReady. A
        // failed load never reaches saveImage.
        Glide.with(mContext).asBitmap().load(title).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                saveImage(resource);
            }
        });
    }

    /**保存方法**/

    private String saveImage(Bitmap bitmap) {
        // Returns the absolute path of the new file, or null when the Pictures directory is
        // missing and cannot be created.
        String savedImagePath = null;

        // The name is JPEG_down followed by a random UUID, so each saved image gets its own file.
        String imageFileName = "JPEG_down" + UUID.randomUUID() + ".jpg";
        // Files go into the shared public Pictures directory. It is created on first use if it
        // does not exist.
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "");
        boolean success = true;
        if (!storageDir.exists()) {
            success = storageDir.mkdirs();
        }

        if (success) {
            File imageFile = new File(storageDir, imageFileName);
            // The path is taken before writing, so it is returned and sent to the media scanner
            // even if the write throws.
            savedImagePath = imageFile.getAbsolutePath();
            try {
                OutputStream fOut = new FileOutputStream(imageFile);
                // Encodes as JPEG at the maximum quality of 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Add the image to the system gallery
            galleryAddPic(savedImagePath);
            Log.e("oouutt","IMAGE SAVED");
        }
        return savedImagePath;
    }

    private void galleryAddPic(String imagePath) {
        // Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with a file Uri, so the media scanner indexes
        // the new image and it shows up in gallery apps.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(imagePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        mContext.sendBroadcast(mediaScanIntent);
    }
}
