/*
 * Shows a product detail screen for the goods id passed in the launching intent. onCreate binds
 * the views, then a GET request loads the details; the first entry of the response's data list
 * becomes detail_databean, and process_data fills the texts, the carousel pager, the detail image
 * list and the click handlers from that map. Buy, coupon and share actions post the product's
 * destUrl to a conversion endpoint: for buying, the returned deeplinkUrl is opened with a VIEW
 * intent, and for sharing, the short url goes to ActivityCreateShare2022. Long-pressing the title
 * opens a copy/share menu, and a download button saves every carousel image to the public Pictures
 * folder and asks the media scanner to index each file. Most handlers read detail_databean, so
 * they only do useful work after the detail request has succeeded.
 */
package com.jalvorio.androidx.home;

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
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.MainActivity;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivityUserFriends2022;
import com.alibaba.fastjson.JSON;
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
 * The activity is its own click listener for the bottom bar and header buttons and dispatches on
 * the Integer tag that process_clicklistener gives each of those views.
 */
public class ActivityVipItemDetail extends BaseActivity implements View.OnClickListener{
    /**
     * 界面控件
     */
    private ViewPager viewPager;    //详情主图
    private TextView old_price;     //原价
    private TextView price;         //现价
    private TextView getmoney;      //米粒价
    private TextView title;         //标题
    private TextView coupon_money;  //优惠券面额
    private TextView coupon_time;   //优惠券有效期
    private ImageView shop_type_img;//店铺图
    private TextView shop_name;     //店铺名
    private TextView detail_descript;//详情描述文本
    private RelativeLayout detail_tohome;//到首页
    private RelativeLayout detail_tocollect;//收藏
    private LinearLayout detail_share;  //分享赚
    private LinearLayout detail_buy;    //购买按钮
    private TextView sales_num;         //月售
    private RecyclerView detail_rv;     //详情图
    private TextView viewpager_page;    //详情主图 分页
    private ImageView top_back_btn;     //顶部返回按钮
    private ImageView rv_switch;        //详情切换功能按钮
    private ImageView detail_collect;   //收藏按钮图片
    private RelativeLayout rl_youhuiquan_show;      //优惠券按钮
    private LinearLayout ll_enter_shop;             //店铺
    private TextView tv_share_money;                //分享赚
    private TextView tv_buy;                        //立即购买文本
    private RecyclerView detail_guesslike_rv;       //猜你喜欢

    /**
     * Set at the start of initview and used by every network callback and adapter, so initview has
     * to run before any request is started.
     */
    private Context mContext;                       //当前Activity的context
    /**
     * Only read by the collect case of onClick, where it picks which of the two collect icons to
     * show.
     */
    private boolean isCollect=false;                //只作为选中状态的判断

    /**
     * 数据处理
     */
    private Map<String,Object> detail_databean;     //数据中心
    /**
     * Read from the "GOODSID" extra; when it is missing, onCreate shows a toast and closes the
     * screen without binding views or sending a request.
     */
    private String request_id;      //商品id
    /**
     * SHARE_TYPE and BUY_TYPE are passed to getShortVip as jump_type and decide what happens to
     * the converted link; the code only compares them for equality, so the only rule is that they
     * differ.
     */
    private static final int  SHARE_TYPE =270;
    private static final int  BUY_TYPE =403;
    /**
     * Filled by process_viewpager and never empty after it runs, because a missing or empty
     * carousel list falls back to a one-element list holding the main picture.
     */
    private List<String> viewpager_img;    //banner图
    /**
     * Filled by process_rv; DetailRecyclerViewAdapter reads it directly, and jump_share sends it
     * as a JSON string.
     */
    private List<String> rv_img;           //详情图

    /**
     * line opens the invite-friends screen, detail_to_kl copies destUrl to the clipboard, and
     * goods_zf shows the commission; all three are bound in initview.
     */
    private LinearLayout line;
    private RelativeLayout detail_to_kl;
    private TextView goods_zf;

    /**
     * riv_shop_edit starts the share flow, and riv_shop_xz saves all carousel images to the
     * device.
     */
    private ImageView riv_shop_edit;
    private ImageView riv_shop_xz;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before setContentView, so the layout and the long-press menu styling
        // are inflated with it.
        super.onCreate(savedInstanceState);
        //长按菜单样式
        setTheme(R.style.MyTheme_MyContextMenuStyle);

        setContentView(R.layout.activity_item_jd_detail);
        Intent intent=getIntent();
        // A null id here means the screen cannot load anything, which the branch below handles by
        // finishing.
        request_id=intent.getStringExtra("GOODSID");
        //判断申请参数
        if(request_id!=null){
            // initview must come first: initdata's callbacks use mContext and the bound views.
            initview();
            initdata();
        }else{
            Toast.makeText(this,"页面数据请求失败!",Toast.LENGTH_LONG).show();
            finish();
        }
    }
    private  void initdata(){
        //数据请求
        startLoading("");
        // goodsIdList carries just the single id this screen shows, which is why only the first
        // entry of the returned list is used.
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE+CommConfig.VIP_DETAIL_REQUEST_URL)
                .addParams("goodsIdList",String.valueOf(request_id))
                .addParams("userId",JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {
                        stopLoading();
                        Toast.makeText(mContext, "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response!=null){
                            // The body is parsed as a map whose "code" must unbox to an Integer
                            // equal to 200; "data" is turned back into a string and parsed again
                            // as a list of product maps.
                            Map<String,Object> json_str_map = JSON.parseObject(response,Map.class);
                            if (((Integer) json_str_map.get("code"))==200){
                                List<Map<String, Object>>  list = JSON.parseObject(String.valueOf(json_str_map.get("data")), List.class);
                                detail_databean=list.get(0);
                                // Only runs on success, so every process_ step can assume
                                // detail_databean is non-null.
                                process_data();
                            }else{
                                Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void process_data(){

        // The order matters: process_rv must set rv_img before process_detail_rv attaches the
        // adapter that reads it, and the click listeners are only registered here, once
        // detail_databean exists.
        process_str_data();
        process_viewpager();
        process_rv();
        process_clicklistener();
        process_detail_rv();
        // The returned login state is not used here.
        JalvorioApplication.checkLoginInfo();

    }

    private void process_detail_rv() {
        //主图配置
        LinearLayoutManager linearLayoutManager_rv=new LinearLayoutManager(mContext);
        // A default LinearLayoutManager stacks the detail images vertically, one per row.
        detail_rv.setLayoutManager(linearLayoutManager_rv);
        detail_rv.setAdapter(new DetailRecyclerViewAdapter());
    }

    /**
     * When goodsDetailPictures is absent or empty, the detail list falls back to the main picture
     * alone.
     */
    private void process_rv() {
        List<String> temp_list= (List<String>) detail_databean.get("goodsDetailPictures");
        if(temp_list!=null && temp_list.size()>0){
            // The parsed list is stored by reference, and the adapter and share intent read this
            // same list.
            rv_img=temp_list;
        }else{
            rv_img=new ArrayList<>();
            rv_img.add( (String) detail_databean.get("goodsMainPicture"));
        }
    }

    private void process_clicklistener() {
        // Tags used by onClick: 2 home, 3 collect, 4 share, 5 buy, 6 back, 7 expand/collapse
        // details, 8 coupon, 9 shop.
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
    }

    @Override
    public void onClick(View v) {
        // Every view that uses this listener gets an Integer tag in process_clicklistener, and the
        // unboxing cast depends on that.
        switch ((int) v.getTag()) {
            case 2: {
                //详情-到首页
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                // With CLEAR_TOP, if MainActivity is already in the task, the activities above it,
                // including this one, are finished instead of a new copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            break;

            case 3: {
                //详情-收藏
                if (JalvorioApplication.checkLoginInfo()) {
                    // Only the icon is swapped here, chosen from isCollect; no request is sent and
                    // no state is stored.
                    if (!isCollect) {
                        detail_collect.setImageResource(R.mipmap.yi_collected);
                    } else {
                        detail_collect.setImageResource(R.mipmap.mall_collect);
                    }
                }else{
                    AppUtils.ToastCustom(mContext, "你尚未登录，请你登录后执行此操作!", 2);
                }
            }
            break;

            case 4:
                //详情-分享赚
                getShortVip(String.valueOf(detail_databean.get("destUrl")),SHARE_TYPE);
                break;

            case 5:
            case 8:{
                //详情-购买 & 优惠券
                if(JalvorioApplication.checkLoginInfo()){
                    // Without this check, String.valueOf would turn a missing destUrl into the
                    // text "null" and send it for conversion.
                    if(detail_databean.get("destUrl")!=null){
                        //获取短链接
                        getShortVip(String.valueOf(detail_databean.get("destUrl")),BUY_TYPE);
                    }else{
                        AppUtils.ToastCustom(mContext, "页面数据有误，重新打开本页面!", 2);
                    }
                }else{
                    AppUtils.ToastCustom(mContext, "你尚未登录，请你登录后执行此操作!", 2);
                }
            }
            break;

            case 6:
                //详情-返回
                finish();
                break;

            case 7:{
                //详情-展开or 折叠
                if(detail_rv.getVisibility()==View.VISIBLE){
                    rv_switch.setImageResource(R.mipmap.shop_info_open);
                    detail_rv.setVisibility(View.GONE);
                }else {
                    rv_switch.setImageResource(R.mipmap.shop_info_close);
                    detail_rv.setVisibility(View.VISIBLE);
                }
            }
            break;
            case 9:{
                //详情-店铺
                if(!JalvorioApplication.checkLoginInfo()){
                    AppUtils.ToastCustom(mContext, "你尚未登录，请你登录后执行此操作!", 2);
                }
            }
        }
    }

    //取得短链接
    private void getShortVip(String url, final int jump_type) {
        // Returns before startLoading, so no loading indicator is left open when the user is
        // logged out.
        if (!JalvorioApplication.checkLoginInfo()){
            AppUtils.ToastCustom(mContext, "你尚未登录，请你登录后执行此操作!", 2);
            return;
        }
        startLoading("");
        String CONVERT_URL=CommConfig.VIP_CONVERT_URL;
        Map<String, String> params = new HashMap<>();
        params.put("urlList",url);
        params.put("userId", JalvorioApplication.getUserId_2());
        params.put("goodsId",request_id);
        // jumpUrlType is passed on unchanged from the extra of the intent that opened this screen,
        // through AppUtils.toString.
        params.put("jumpUrlType",  AppUtils.toString(getIntent().getStringExtra("jumpUrlType")));
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE+CONVERT_URL)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                        Toast.makeText(mContext, "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response,int id) {
                        stopLoading();
                        if(response!=null){
                            Map<String,Object> json_str_map = JSON.parseObject(response,Map.class);
                            if (((Integer) json_str_map.get("code"))==200){
                                // The conversion reply is nested: data is an object whose "list"
                                // field is an array, and its first element holds both url and
                                // deeplinkUrl.
                                Map<String,Object>  list = JSON.parseObject(String.valueOf(json_str_map.get("data")), Map.class);
                                List<Map<String, Object>>  url_response = JSON.parseObject(String.valueOf(list.get("list")), List.class);
                                String short_url= url_response.get(0).get("url").toString();
                                String deeplinkUrl= url_response.get(0).get("deeplinkUrl").toString();
                                // A url of four characters or fewer, such as "abcd", is dropped
                                // with no action and no message.
                                if(short_url!=null&& short_url.length()>4){
                                    // The buy path opens deeplinkUrl; the share path uses the
                                    // short url, so the two jump types use different fields of the
                                    // same reply.
                                    if(jump_type==BUY_TYPE){
                                        browserOpen(deeplinkUrl);
                                    }
                                    if(jump_type==SHARE_TYPE){
                                        jump_share(short_url);
                                    }
                                }
                            }else{
                                Toast.makeText(mContext, "链接获取失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    private void browserOpen(String url) {
        Intent intent = new Intent();
        // The action string is the value of Intent.ACTION_VIEW, so the URI is handed to whichever
        // app handles its scheme.
        intent.setAction("android.intent.action.VIEW");

        Uri content_url = Uri.parse(url);

        intent.setData(content_url);
        // resolveActivity returns null when no installed app can handle the URI; the toast
        // replaces a startActivity call that would otherwise fail.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(ActivityVipItemDetail.this,"请先安装唯品会",Toast.LENGTH_SHORT).show();
        }
    }

    private void process_str_data() {
        //原价
        String temp_old_price= AppUtils.toString(detail_databean.get("marketPrice"));
        old_price.setText("原价￥"+temp_old_price);
        // The strike-through flag marks this text as the old price.
        old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        //到手价
        String final_price= AppUtils.toString(detail_databean.get("vipPrice"));
        // commission is the amount shown as earnings; teamCommission is read into sxf but not
        // displayed.
        String ncome= AppUtils.toString(detail_databean.get("commission"));
        String sxf= AppUtils.toString(detail_databean.get("teamCommission"));

        price.setText(final_price+"");

        getmoney.setText(AppUtils.toString(detail_databean.get("TlMoney"))+"米粒");
        goods_zf.setText("¥"+ncome);

        // commission must be numeric text, or parseDouble throws NumberFormatException.
        Double ncome_str=Double.parseDouble(ncome);
        tv_share_money.setText("赚￥"+ncome_str) ;
        // Savings = commission + marketPrice - vipPrice, rounded by formatDouble2; for example 5 +
        // 100 - 80 gives 25 before formatting, shown after "省￥".
        String dzj=String.valueOf(AppUtils.formatDouble2(Double.parseDouble(ncome)+
                Double.parseDouble(AppUtils.toString(detail_databean.get("marketPrice")))
                        -Double.parseDouble(AppUtils.toString(detail_databean.get("vipPrice"))))) ;
        tv_buy.setText("省￥"+dzj) ;

        //描述
        title.setText(AppUtils.toString(detail_databean.get("goodsName")));
        detail_descript.setText(AppUtils.toString(detail_databean.get("goodsName")));

        //店铺店名
        if(detail_databean.get("storeInfo") !=null){
            // storeInfo is turned back into a string and parsed as a map, so it works whether it
            // arrives as an object or as JSON text.
            Map<String,Object>  temp_list = JSON.parseObject(String.valueOf(detail_databean.get("storeInfo")), Map.class);
            if( temp_list.get("storeName")!=null){
                shop_name.setText((CharSequence) temp_list.get("storeName"));
            }
        }
        //月售
        sales_num.setText("月售：");
        // The monthly sales label is given text but then hidden.
        sales_num.setVisibility(View.GONE);

        //店铺品牌图片
        if(detail_databean.get("brandLogoFull")!=null){
            String shop_type_url= (String) detail_databean.get("brandLogoFull");
            if(shop_type_url.length()>8){
                Glide.with(mContext)
                        .asBitmap()
                        .load(shop_type_url)
                        .into(shop_type_img);
            }
        }
        // The coupon row is hidden, but process_clicklistener still registers its tag-8 handler.
        rl_youhuiquan_show.setVisibility(View.GONE);///隐藏



        //长按弹出选框
        title.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                menu.add(0, 0, 0, "复制宝贝标题").setOnMenuItemClickListener(mOnMenuItemClickListener).setIcon(R.mipmap.context_menuicon1);
                menu.add(0, 1, 0, "复制宝贝链接").setOnMenuItemClickListener(mOnMenuItemClickListener).setIcon(R.mipmap.context_menuicon2);
                menu.add(0, 2, 0, "分享").setOnMenuItemClickListener(mOnMenuItemClickListener).setIcon(R.mipmap.context_menuicon3);
                //重点部分
                setIconEnable(menu,true);
            }
        });

    }
    /**
     * 使菜单icon显示
     *
     * @param menu
     * @param enable
     */
    private void setIconEnable(Menu menu, boolean enable) {
        try {
            // Calls the hidden setOptionalIconsVisible method on the internal MenuBuilder class by
            // reflection; if the class or method is absent, or the menu is not a MenuBuilder, the
            // exception is caught and the icons simply stay hidden.
            Class<?> clazz = Class.forName("com.android.internal.view.menu.MenuBuilder");
            Method m = clazz.getDeclaredMethod("setOptionalIconsVisible", boolean.class);
            m.setAccessible(true);

            m.invoke(menu, enable);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 长按弹出选框的点击事件
     */
    private MenuItem.OnMenuItemClickListener mOnMenuItemClickListener = new MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The menu clicks copy to the system clipboard and mirror the copied text through
            // JalvorioApplication.setCopyStr.
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData;
            switch (item.getItemId()) {
                case 0:
                    //复制标题
                    mClipData = ClipData.newPlainText("lable", title.getText().toString());
                    cmb.setPrimaryClip(mClipData);
                    // The text is read back from the ClipData item, so the stored copy string
                    // matches exactly what was put on the clipboard.
                    JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());
                    AppUtils.ToastCustom(mContext, "复制宝贝标题成功!", 1);
                    break;
                case 1:
                    //复制链接
                    mClipData = ClipData.newPlainText("lable", (CharSequence) detail_databean.get("destUrl"));
                    cmb.setPrimaryClip(mClipData);
                    JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());
                    AppUtils.ToastCustom(mContext, "复制宝贝链接成功!", 1);
                    break;
                case 2:
                    // 分享
                    getShortVip(String.valueOf(detail_databean.get("destUrl")),SHARE_TYPE);
                    break;
            }
            // Returning false leaves the click unconsumed, so the activity's own context-item
            // handling still receives it.
            return false;
        }
    };


    //跳转到分享功能
    private void jump_share(String url) {
        // Sharing needs both a logged-in user and a non-empty getUserTbId; each missing condition
        // gets its own toast.
        if(JalvorioApplication.checkLoginInfo()){
            if(!JalvorioApplication.getUserTbId().isEmpty()){
                //启动分享的页面
                Intent intent=new Intent(this, ActivityCreateShare2022.class);
                intent.putExtra("ITEMID",request_id);
                // checkNullStr puts "-" in any extra whose map value is missing, so the share
                // screen always gets a string.
                intent.putExtra("TITLE",  checkNullStr(detail_databean.get("goodsName")));
                intent.putExtra("OLD",  checkNullStr(detail_databean.get("marketPrice")));
                intent.putExtra("CURRENT",  checkNullStr(detail_databean.get("vipPrice")));
                intent.putExtra("MONEY",  checkNullStr(detail_databean.get("commission")));
                intent.putExtra("URL",url);
                intent.putExtra("DEC",checkNullStr(detail_databean.get("goodsName")));
                // IMAGES is the detail image list serialized to a JSON array string.
                intent.putExtra("IMAGES", JSON.toJSONString(rv_img));

                startActivity(intent);

            }else{
                Toast.makeText(mContext, "你的账号未授权淘宝，无法执行此操作!", Toast.LENGTH_SHORT).show();
            }

        }else{
            Toast.makeText(mContext, "你尚未登录，请你登录后执行此操作!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any non-null value, numbers included, is turned into text with String.valueOf; null becomes
     * "-".
     */
    private String checkNullStr(Object obj) {
        if(obj!=null){
            return String.valueOf(obj);
        }else{
            return "-";
        }
    }

    //启动多图
    private void process_viewpager() {
        // Same fallback as process_rv, but here String.valueOf turns a missing main picture into
        // the text "null" rather than a null entry.
        List<String> temp_list= (List<String>) detail_databean.get("goodsCarouselPictures");
        if(temp_list!=null && temp_list.size()>0){
            viewpager_img=temp_list;
        }else{
            viewpager_img=new ArrayList<>();
            viewpager_img.add(String.valueOf(detail_databean.get("goodsMainPicture")));
        }
        DetailViewPagerAdaptet detailViewPagerAdaptet=new DetailViewPagerAdaptet();
        viewPager.setAdapter(detailViewPagerAdaptet);
        // This always holds, because both branches above leave at least one image in the list.
        if (viewpager_img.size()>0){
            viewpager_page.setText("1/"+viewpager_img.size());
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                //pages partition
                @Override
                public void onPageSelected(int position) {
                    // position is zero-based, so the third of five pages (position 2) shows "3/5".
                    viewpager_page.setText(String.valueOf(position+1)+"/"+viewpager_img.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }


    }

    /**
     * Binds a list of product maps, read by the keys mainPic, title, actualPrice, originalPrice
     * and goodsId; tapping a row opens ActivityJdItemDetail with that goodsId as GOODSID.
     */
    private class GuessLikeItemAdapter extends RecyclerView.Adapter<ViewHolder> {
        private List<Map<String, Object>>  guesslike_databean;
        public  GuessLikeItemAdapter( List<Map<String, Object>> guesslike_databean){
            this.guesslike_databean=guesslike_databean;
        }

        @NonNull
        @Override
        public  ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guesslike_list,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Each row's image URL comes from mainPic; String.valueOf turns a missing value into
            // the text "null" before Glide loads it.
            Glide.with(mContext).load( String.valueOf(guesslike_databean.get(position).get("mainPic"))).into(holder.imageView);
            holder.title.setText(String.valueOf(guesslike_databean.get(position).get("title")));
            holder.price.setText("￥"+guesslike_databean.get(position).get("actualPrice"));
            holder.old_price.setText("商城价：￥"+guesslike_databean.get(position).get("originalPrice"));
            holder.old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityJdItemDetail.class);
                    // The click listener captures position at bind time, and the goods id for that
                    // position is read only when the row is tapped.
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
     * Holds the four views of one row in the guess-you-like layout.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title;
        TextView price;
        TextView old_price;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.guesslike_item_img);
            title=itemView.findViewById(R.id.guesslike_item_title);
            price=itemView.findViewById(R.id.guesslike_item_price);
            old_price=itemView.findViewById(R.id.guesslike_item_oldprice);
        }
    }

    /**
     * Creates one full-size ImageView per carousel URL; FIT_XY stretches each image to fill the
     * page without keeping its aspect ratio.
     */
    private class DetailViewPagerAdaptet extends PagerAdapter {

        @Override
        public int getCount() {
            return viewpager_img.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView=new ImageView(container.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(container.getContext()).load(viewpager_img.get(position)).into(imageView);
            // The page's view is added to the container and also returned as its key object, which
            // destroyItem and isViewFromObject depend on.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the ImageView returned by instantiateItem, so it can be removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity comparison is enough because the key object is the page view itself.
            return view ==object;
        }
    }

    /**
     * Shows one row per entry in rv_img; tapping a row opens that image in a dialog through
     * AppUtils.show_dialog.
     */
    private class DetailRecyclerViewAdapter extends RecyclerView.Adapter<DetailRecyclerViewAdapter.MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_rv_jd, parent,false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // position is captured for both the image load and the click handler below.
            Glide.with(mContext).load(rv_img.get(position)).into(holder.myimage);
            //查看大图
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.show_dialog(mContext,rv_img.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return rv_img.size();
        }

        class  MyViewHolder extends  RecyclerView.ViewHolder{
            ImageView myimage;
            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                myimage=itemView.findViewById(R.id.detail_img_descript);
            }
        }
    }

    //初始化
    private void initview() {
        // Must be the first assignment, since the listeners set up below and every later callback
        // use mContext.
        mContext=ActivityVipItemDetail.this;
        viewPager=findViewById(R.id.detail_viewpager);
        old_price=findViewById(R.id.detail_old_price);
        price=findViewById(R.id.detail_price);
        getmoney=findViewById(R.id.detail_getmoney);
        title=findViewById(R.id.detail_title);
        coupon_money=findViewById(R.id.detail_coupon_money);
        coupon_time=findViewById(R.id.detail_coupon_time);
        shop_type_img=findViewById(R.id.detail_shop_type);
        shop_name=findViewById(R.id.detail_shop_name);
        detail_descript=findViewById(R.id.detail_descript);
        detail_tohome=findViewById(R.id.detail_to_home);
        detail_tocollect=findViewById(R.id.detail_to_collect);
        detail_share=findViewById(R.id.detail_share);
        detail_buy=findViewById(R.id.detail_buy);
        sales_num =findViewById(R.id.detail_sales_num);
        detail_rv=findViewById(R.id.detail_rv);
        viewpager_page=findViewById(R.id.viewpager_page);
        top_back_btn=findViewById(R.id.detail_back_btn);
        rv_switch=findViewById(R.id.detail_rv_switch);
        detail_collect=findViewById(R.id.detail_collect);
        rl_youhuiquan_show=findViewById(R.id.rl_youhuiquan_show);
        ll_enter_shop=findViewById(R.id.ll_enter_shop);
        tv_share_money=findViewById(R.id.tv_share_money);
        tv_buy=findViewById(R.id.tv_buy);
        detail_guesslike_rv=findViewById(R.id.detail_guess_like_rv);
        line=findViewById(R.id.line);
        detail_to_kl=findViewById(R.id.detail_to_kl);
        goods_zf=findViewById(R.id.goods_zf);

        riv_shop_edit=findViewById(R.id.riv_shop_edit);
        riv_shop_xz=findViewById(R.id.riv_shop_xz);

        riv_shop_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button is clickable before the details load, so a tap before then is
                // ignored.
                if(detail_databean==null){
                    return;
                }
                getShortVip(String.valueOf(detail_databean.get("destUrl")),SHARE_TYPE);
            }
        });
        riv_shop_xz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(viewpager_img==null){
                    return;
                }
                // With permission, each carousel image starts its own asynchronous download and
                // save; the success toast appears right away, before any file is written.
                if(PermissionsUtil.hasPermission(mContext,android.Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    for (int i=0;i<viewpager_img.size();i++){
                        savePic(viewpager_img.get(i));
                    }
                    AppUtils.ToastCustom(mContext,"图片保存成功!",1);
                }else {
                    //没有权限  请求权限
                    PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            //用户授予了文件夹的权限
                            Log.e(JalvorioApplication.LOG_FLAG,"用户授予了文件夹的权限");
                        }
                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            Log.e(JalvorioApplication.LOG_FLAG,"用户拒绝了访问用户授予了文件夹的权限");
                            //用户拒绝授予了文件夹的权限
                        }
                    },android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });
        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //邀请好友
                startActivity(new Intent(mContext,   ActivityUserFriends2022.class));
            }
        });
        detail_to_kl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复制淘口令
                if(detail_databean==null){
                    return;
                }
                // destUrl is cast to CharSequence, so it must be a string value in the map.
                CharSequence  goto_url= (CharSequence) detail_databean.get("destUrl");
                //一键复制
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("lable", goto_url);
                cmb.setPrimaryClip(mClipData);
                JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());

                AppUtils.ToastCustom(mContext,"复制成功!",1);
            }
        });
    }

    private void savePic(String url) {
        // Glide decodes the bitmap in the background and delivers it in onResourceReady on the
        // main thread, where the JPEG is written.
        Glide.with(mContext).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                saveImage(resource);
            }
        });
    }


    private String saveImage(Bitmap img_bitmap) {
        // The name is "JPEG_down" followed by a random UUID, so each saved image gets its own file.
        String suffix="JPEG_down"+UUID.randomUUID()+".jpg" ;
        File externalStorageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+"");
        // Create a path where we will place our picture in the user's
        // public pictures directory.

        if (!externalStorageFile.exists() && !externalStorageFile.mkdirs()) {
            return null;
        }
        File fullStoragePath = new File(externalStorageFile, suffix);
        String storagePath = fullStoragePath.getAbsolutePath();

        // Create a new output file stream and compress the image to it
        OutputStream output = null;
        try {
            output = new FileOutputStream(fullStoragePath);

            // Quality 100 is the highest JPEG setting.
            img_bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);

            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The saved file is then announced to the media scanner so it appears in gallery apps.
        galleryAddPic(storagePath);
        Log.e("oouutt","IMAGE SAVED");

        return storagePath;
    }

    private void galleryAddPic(String imagePath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(imagePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        mContext.sendBroadcast(mediaScanIntent);
    }


    private String time_format(String str_time) {
        // Keeps the four characters at indices 5 to 8, replaces the first hyphen among them with
        // the month character and appends the day character; an input shorter than nine characters
        // throws StringIndexOutOfBoundsException.
        return str_time.substring(5,9).replaceFirst("-","月")+"日";
    }

}
