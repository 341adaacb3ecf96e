/*
 * Shows one product's detail page for a goods identifier passed in the launching intent: an image
 * pager, price and coupon texts, a collapsible list of description images, and a two-column grid
 * of recommendations. onCreate reads the identifier, binds views in initview, then initdata
 * requests the detail. Only when that request succeeds does process_data fill the texts, build the
 * image lists, attach the bottom-bar click handlers and query collection state. Click handlers,
 * adapters, sharing and image saving later read the shared detail_databean, rv_img and
 * viewpager_img fields that those steps wrote. Collecting, sharing and buying need a logged-in
 * user and make further backend calls; buying opens a converted link in an external app, and
 * sharing passes data to a share-creation screen.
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
import com.jalvorio.androidx.bean.PddItemDetailBean;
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
 * Screen for a single product; everything it displays comes from network responses, so most data
 * fields stay null until the detail request returns.
 */
public class ActivityPddItemDetail extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this activity in initview; network callbacks and adapters use it, so initview has to
     * run before any request is started.
     */
    private Context mContext;
    /**
     * Two distinct request kinds passed to getShortPdd; only their difference matters, since the
     * response handler compares against each to choose buying or sharing.
     */
    private static final int BUY_TYPE = 403;
    private static final int SHARE_TYPE = 270;

    private ViewPager viewPager;
    private TextView old_price, price, getmoney, title, coupon_money, shop_name,
            detail_descript, coupon_time, sales_num,viewpager_page, tv_share_money, duozhuan,
            tv_buy, goods_zf;
    private ImageView shop_type_img,top_back_btn,riv_shop_edit,riv_shop_xz;
    private RelativeLayout detail_tohome, detail_tocollect, rl_youhuiquan_show,detail_to_kl;
    private LinearLayout detail_share, detail_buy, ll_enter_shop,line;
    private RecyclerView detail_rv, detail_guesslike_rv;
    private ImageView rv_switch,detail_collect;
    /**
     * Goods identifier from the GOODSID extra; sent as goodsSign to the detail and link-conversion
     * requests and as ITEMID to the share screen.
     */
    private String request_id;

    /**
     * Mirrors the server's collection state for this goods; it changes only on successful
     * responses and decides whether tapping the collect button adds or removes.
     */
    private boolean isCollect = false;

    /**
     * Image URLs for the vertical description list and for the IMAGES extra of the share screen;
     * filled by process_rv.
     */
    private List<String> rv_img;
    /**
     * Image URLs for the top pager and for saving to the gallery; filled by process_viewpager.
     */
    private List<String> viewpager_img;
    /**
     * Parsed detail payload; null until initdata's request returns code 200, which is why the
     * listeners attached in initview check it first.
     */
    private PddItemDetailBean.DataBean detail_databean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.MyTheme_MyContextMenuStyle);
        setContentView(R.layout.activity_item_jd_detail);

        // Without a GOODSID extra nothing can be requested, so the screen warns and closes;
        // initview comes before initdata because the callbacks rely on mContext and the bound
        // views.
        Intent intent = this.getIntent();
        request_id = intent.getStringExtra("GOODSID");
        if (request_id != null) {
            initview();
            initdata();
        } else {
            Toast.makeText(this, "页面数据请求失败!", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Requests the detail with the goods identifier and user id while a loading indicator is
     * shown; both callbacks stop the indicator before anything else.
     */
    private void initdata() {
        startLoading("");
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.PDD_DETAIL_REQUEST_URL).
                addParams("goodsSign", String.valueOf(request_id)).
                addParams("userId", JalvorioApplication.getUserId_2()).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                        Toast.makeText(mContext, "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onResponse(String response, int code) {
                        stopLoading();
                        if (response != null) {
                            // Only code 200 leads to filling the page; any other code or a null
                            // body leaves the screen empty and shows a toast.
                            PddItemDetailBean pddItemDetailBean = JSON.parseObject(response.toString(), PddItemDetailBean.class);
                            if (pddItemDetailBean.getCode() == 200) {
                                detail_databean = pddItemDetailBean.getData();
                                // process_data runs before the recommendation request, so the page
                                // content and listeners exist whether or not that second request
                                // succeeds.
                                process_data();
                                process_guesslike();
                                // The badge appears only when the text is non-empty; otherwise
                                // duozhuan keeps the visibility set in the layout.
                                if (!detail_databean.pgradetext.isEmpty()){
                                    duozhuan.setText(detail_databean.pgradetext);
                                    duozhuan.setVisibility(View.VISIBLE);
                                }
                            } else Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        } else Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Order matters: process_rv must run before process_detail_rv, whose adapter reads rv_img, and
     * the click handlers are attached only after the data they use exists.
     */
    private void process_data() {
        process_str_data();
        process_viewpager();
        process_rv();
        process_clicklistener();
        process_detail_rv();

        // Collection state is queried only for logged-in users; otherwise isCollect stays false
        // and the icon keeps its default.
        if(JalvorioApplication.checkLoginInfo()){
            check_collect();
        }
    }

    /**
     * Asks the backend whether this goods is already collected by the user; failures are only
     * logged, which leaves the not-collected state.
     */
    private void check_collect() {
        OkHttpUtils.post().url(CommConfig.URL_BASE+CommConfig.TB_CHECK_COLLECT).params(new HashMap<String,String>(){{
            put("goodsId",detail_databean.getGoodsId());
            put("userId",JalvorioApplication.getUserId_2());
        }}).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(JalvorioApplication.LOG_FLAG,"收藏网络返回失败");
            }
            @Override
            public void onResponse(String response, int id) {
                if(response!=null){
                    // The body is parsed to JSON, turned back into a string and parsed again into
                    // a HashMap, so code and data can be read by key and cast to int and boolean.
                    Map<String ,Object> baseBean = JSON.parseObject(
                            String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>(){});
                    if((int)baseBean.get("code")==200){
                        // Only code 200 with data true switches the icon; a false answer changes
                        // nothing because isCollect already starts false.
                        if((boolean)baseBean.get("data")){
                            isCollect = true;
                            detail_collect.setImageResource(R.mipmap.yi_collected);
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads recommendations for the user without reference to the current goods; the grid stays
     * empty when the list is empty or the code is not 200.
     */
    private void process_guesslike() {
        OkHttpUtils.get().url(CommConfig.URL_BASE + CommConfig.PDD_GUESS_LIKE).
                addParams("userId", JalvorioApplication.getUserId_2()).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(mContext, "猜你喜欢数据请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int code) {
                        if (response != null) {
                            Map<String, Object> databean = JSON.parseObject(response, Map.class);
                            Log.e(JalvorioApplication.LOG_FLAG,"pdd_code="+databean.get("code"));
                            if (((int) databean.get("code")) == 200) {
                                // data is serialised again and parsed as a list of maps; each map
                                // is one recommended item that GuessLikeItemAdapter reads by key.
                                List<Map<String, Object>> guesslike_databean = JSON.parseObject(String.valueOf(databean.get("data")), List.class);
                                Log.e(JalvorioApplication.LOG_FLAG,"pdd_size="+guesslike_databean.size());
                                if (guesslike_databean.size() > 0) {
                                    // Two columns laid out vertically and staggered, so cells of
                                    // different heights pack without aligning rows.
                                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                    detail_guesslike_rv.setLayoutManager(staggeredGridLayoutManager);
                                    detail_guesslike_rv.setAdapter(new GuessLikeItemAdapter(guesslike_databean));
                                }
                            }
                        } else Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Binds recommendation maps to item_guesslike_list cells by the keys mainPic, title,
     * actualPrice, originalPrice and goodsId; a missing key shows as the text null because
     * String.valueOf and concatenation render null that way.
     */
    private class GuessLikeItemAdapter extends RecyclerView.Adapter<ViewHolder> {
        private List<Map<String, Object>> guesslike_databean;
        public GuessLikeItemAdapter(List<Map<String,Object>> guesslike_databean) {
            this.guesslike_databean = guesslike_databean;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guesslike_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            Glide.with(mContext).load(String.valueOf(guesslike_databean.get(position).get("mainPic"))).into(holder.imageView);
            holder.title.setText(String.valueOf(guesslike_databean.get(position).get("title")));
            holder.price.setText("￥" + guesslike_databean.get(position).get("actualPrice"));
            holder.old_price.setText("商城价：￥" + guesslike_databean.get(position).get("originalPrice"));
            // setFlags replaces the paint flags with strike-through alone, which draws a line
            // across the original price.
            holder.old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Tapping a recommendation opens another instance of this same screen with that item's
            // goodsId as the GOODSID extra read in onCreate; the current screen stays on the back
            // stack.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ActivityPddItemDetail.class);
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
     * Holder used by GuessLikeItemAdapter, caching the four views of one recommendation cell.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title;
        TextView old_price;
        TextView price;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.guesslike_item_img);
            title = itemView.findViewById(R.id.guesslike_item_title);
            price = itemView.findViewById(R.id.guesslike_item_price);
            old_price = itemView.findViewById(R.id.guesslike_item_oldprice);
        }
    }

    /**
     * The adapter keeps no list of its own and reads rv_img on every bind and count, so rv_img
     * must already be filled.
     */
    private void process_detail_rv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        detail_rv.setLayoutManager(linearLayoutManager);
        detail_rv.setAdapter(new DetailRecyclerViewAdapter());
    }

    /**
     * Uses the gallery when it has at least one URL and otherwise a one-element list of the main
     * image; a null or empty gallery therefore gives a single picture.
     */
    private void process_rv() {
        if (detail_databean.getGoodsGalleryUrls() != null && detail_databean.getGoodsGalleryUrls().size() > 0) {
            rv_img = detail_databean.getGoodsGalleryUrls();
        } else {
            rv_img = new ArrayList<>();
            rv_img.add(detail_databean.getGoodsImageUrl());
        }
    }

    /**
     * onClick tells the views apart by these tags. The listeners are attached only after the
     * detail loads, so the bottom bar ignores taps until then.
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
        rl_youhuiquan_show.setTag(8);//和购买作用一样
        ll_enter_shop.setOnClickListener(this);
        ll_enter_shop.setTag(9);//进店暂时没有效果
    }

    /**
     * Only delegates; no request code is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The tag set in process_clicklistener selects the action; the int cast requires every view
     * using this listener to carry an Integer tag.
     */
    @Override
    public void onClick(View v) {
        switch ((int) v.getTag()) {
            case 2://主页
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity to the front and
                // finishes the activities above it, including this one, instead of stacking a new
                // copy.
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            // isCollect chooses between removing and adding; the request's response, not the tap
            // itself, updates the flag and icon.
            case 3:
                if(JalvorioApplication.checkLoginInfo()){
                    if(isCollect) {
                        request_del_collect();
                    }else{
                        request_collect();
                    }
                }else{
                    AppUtils.ToastCustom(mContext,"你尚未登录，请你登录后执行此操作!",2);
                }
                break;
            case 4://分享
                if(JalvorioApplication.checkLoginInfo()){
                    getShortPdd(SHARE_TYPE);
                }else{
                    AppUtils.ToastCustom(mContext,"你尚未登录，请你登录后执行此操作!",2);
                }
                break;
            // Case 8 has no break and falls into case 5, so both start the buying link request.
            case 8:
            case 5://购买
                if(JalvorioApplication.checkLoginInfo()){
                    getShortPdd(BUY_TYPE);
                }else{
                    AppUtils.ToastCustom(mContext,"你尚未登录，请你登录后执行此操作!",2);
                }
                break;
            case 6://返回
                finish();
                break;
            // Toggles the description image list and swaps the arrow icon to match the new state.
            case 7://详情展开
                if (detail_rv.getVisibility()==View.VISIBLE){
                    rv_switch.setImageResource(R.mipmap.shop_info_open);
                    detail_rv.setVisibility(View.GONE);
                }else{
                    rv_switch.setImageResource(R.mipmap.shop_info_close);
                    detail_rv.setVisibility(View.VISIBLE);
                }
                break;
            case 9://进店
                if(JalvorioApplication.checkLoginInfo()){

                }else{
                    AppUtils.ToastCustom(mContext,"你尚未登录，请你登录后执行此操作!",2);
                }
                break;
            default:
        }
    }


    /**
     * Sends the goods' display fields so the backend can store the collected entry; numeric values
     * go through String.valueOf, channelId is fixed at "1", and network failures are only logged.
     */
    private void request_collect(){
        OkHttpUtils.post().url(CommConfig.URL_BASE+CommConfig.TB_COLLECT).params(new HashMap<String,String>(){{
            put("goodsId",detail_databean.getGoodsId());
            put("title",detail_databean.getGoodsName());
            put("shopName",detail_databean.getMallName());
            put("actualPrice",String.valueOf(detail_databean.getMinGroupPrice()));
            put("monthSales",String.valueOf(detail_databean.getSalesTip()));
            put("commission",String.valueOf(detail_databean.getCommission()));
            put("couponPrice",String.valueOf(detail_databean.getCouponDiscount()));
            put("userId",JalvorioApplication.getUserId_2());
            put("mainPic",detail_databean.getGoodsThumbnailUrl());
            put("channelId","1");
        }}).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(JalvorioApplication.LOG_FLAG,"收藏网络返回失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if(response!=null){
                    Map<String ,Object> baseBean = JSON.parseObject(
                            String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>(){});
                    // Success marks the goods as collected; any other code leaves isCollect
                    // unchanged and shows a retry toast.
                    if((int)baseBean.get("code")==200){
                        detail_collect.setImageResource(R.mipmap.yi_collected);
                        isCollect = true;
                    }else{
                        AppUtils.ToastCustom(mContext,"收藏异常，请稍后重试!",2);
                    }
                }
            }

        });
    }

    /**
     * Removes the goods from the user's collection using only goodsId and userId; a 200 reply
     * resets the icon and the flag.
     */
    private void request_del_collect(){
        OkHttpUtils.post().url(CommConfig.URL_BASE+CommConfig.TB_UN_COLLECT).params(new HashMap<String,String>(){{
            put("goodsId",detail_databean.getGoodsId());
            put("userId",JalvorioApplication.getUserId_2());
        }}).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(JalvorioApplication.LOG_FLAG,"收藏网络返回失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if(response!=null){
                    Map<String ,Object> baseBean = JSON.parseObject(
                            String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>(){});
                    if((int)baseBean.get("code")==200){
                        detail_collect.setImageResource(R.mipmap.mall_collect);
                        isCollect = false;
                    }else{
                        AppUtils.ToastCustom(mContext,"取消收藏异常，请稍后重试!",2);
                    }
                }
            }

        });
    }

    /**
     * Converts the goods into promotion links for the user, then either opens one link externally
     * or passes the other to the share screen, depending on type.
     */
    private void getShortPdd(int type) {
        // Repeats the login check because the context menu's share item and riv_shop_edit call
        // here without checking first.
        if (!JalvorioApplication.checkLoginInfo()) {
            AppUtils.ToastCustom(mContext,"你尚未登录，请你登录后执行此操作!",2);
            return;
        }
        startLoading("");
        Map<String, String> params = new HashMap<>();
        params.put("goodsSign",request_id);
        params.put("userId", JalvorioApplication.getUserId_2());
        // jumpUrlType comes from the launching intent and passes through AppUtils.toString, since
        // the extra may be absent.
        params.put("jumpUrlType",AppUtils.toString(this.getIntent().getStringExtra("jumpUrlType")));
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.PDD_CONVERT_URL).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
                Toast.makeText(mContext, "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onResponse(String response, int id) {
                stopLoading();
                String buyUrl="";
                String shareUrl="";
                Log.e(JalvorioApplication.LOG_FLAG,response);
                if(response!=null){
                    Map<String ,Object> databean = JSON.parseObject(response, Map.class);
                    if(((int)databean.get("code"))==200){
                        // Only the first element of the returned list is read; it supplies both
                        // mobile_short_url and schema_url.
                        List<Map<String,Object>> url_list = JSON.parseObject(String.valueOf(databean.get("data")),List.class);
                        buyUrl = url_list.get(0).get("mobile_short_url").toString();
                        shareUrl = url_list.get(0).get("schema_url").toString();
                        // Neither action runs unless mobile_short_url is longer than four
                        // characters, even for a buy, which opens schema_url instead.
                        if(buyUrl!=null&&buyUrl.length()>4){
                            // For a buy, schema_url is opened in another app; for a share,
                            // mobile_short_url goes to jump_share.
                            if(type==BUY_TYPE)browserOpen(shareUrl);
                            if(type==SHARE_TYPE)jump_share(buyUrl);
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

    /**
     * Fires a VIEW intent for the link. resolveActivity returns null when no installed app can
     * handle the URI, and then a toast asks the user to install the app instead of the start
     * failing.
     */
    private void browserOpen(String shareUrl) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(shareUrl);
        intent.setData(uri);
        if(intent.resolveActivity(getPackageManager()) != null){
            startActivity(intent);
        }else{
            Toast.makeText(this, "请先安装拼多多", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the text views from the detail bean; commission and team commission must be numeric
     * strings, because Double.parseDouble throws on anything else.
     */
    private void process_str_data() {
        old_price.setText("原价￥" + AppUtils.toString(detail_databean.getMinNormalPrice()));
        old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        price.setText("" + AppUtils.toString(detail_databean.getMinGroupPrice()));
        // The suffix is concatenated before AppUtils.toString is called, so its argument is
        // already a string.
        getmoney.setText(AppUtils.toString(detail_databean.getTlMoney()+"米粒"));
        goods_zf.setText("¥"+AppUtils.toString(detail_databean.getCommission()));
        Double share_price = Double.parseDouble(AppUtils.toString(detail_databean.getCommission()));
        tv_share_money.setText("赚￥"+AppUtils.formatDouble2(share_price));
        // Savings shown equal coupon discount plus commission plus team commission; for example
        // 5.0 + "1.20" + "0.30" gives 6.5 before formatDouble2.
        Double buy_price = detail_databean.getCouponDiscount()+Double.parseDouble(detail_databean.getCommission())
                +Double.parseDouble(detail_databean.getTeamCommission());
        tv_buy.setText("省￥"+ AppUtils.formatDouble2(buy_price));
        title.setText(detail_databean.getGoodsName());
        coupon_money.setText(String.valueOf(detail_databean.getCouponDiscount()));
        if (detail_databean.getMallName() != null) shop_name.setText(detail_databean.getMallName());
        if (detail_databean.getGoodsDesc() != null) detail_descript.setText(detail_databean.getGoodsDesc());
        sales_num.setText("月售：" + detail_databean.getSalesTip());
        // A logo URL of eight characters or fewer is treated as absent and no image is loaded.
        if (detail_databean.getShopLogo() != null && detail_databean.getShopLogo().length() > 8)
            Glide.with(mContext).asBitmap().load(detail_databean.getShopLogo()).into(shop_type_img);
        // Shows the first ten characters of each coupon time joined by a hyphen, only when both
        // strings are longer than ten; otherwise the field is cleared.
        if(detail_databean.getCouponStartTime().length()>10 && detail_databean.getCouponEndTime().length() > 10) {
            coupon_time.setText(detail_databean.getCouponStartTime().substring(0, 10) + "-" + detail_databean.getCouponEndTime().substring(0, 10));
        }else{
            coupon_time.setText("");
        }

        // Long-pressing the title opens a menu whose item ids 0, 1 and 2 are matched in
        // mOnMenuItemClickListener.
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
     * Context menus hide item icons by default; this calls the framework's hidden
     * setOptionalIconsVisible through reflection. If the class or method is missing, the exception
     * is printed and the menu shows without icons.
     */
    private void setIconEnable(Menu menu, boolean enable) {
        try {
            Class clazz = Class.forName("com.android.internal.view.menu.MenuBuilder");
            Method m = clazz.getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
            // 允许私有访问
            m.setAccessible(true);
            // 回调真实 menu 的 setOptionalIconsVisible 方法
            m.invoke(menu, enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Item 0 copies the title and item 1 the item link, and both also store the copied text
     * through setCopyStr; item 2 starts the share link request.
     */
    private MenuItem.OnMenuItemClickListener mOnMenuItemClickListener = new MenuItem.OnMenuItemClickListener() {

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            switch (item.getItemId()) {
                case 0:
                    ClipData mClipData0 = ClipData.newPlainText("lable", title.getText().toString());
                    cmb.setPrimaryClip(mClipData0);
                    JalvorioApplication.setCopyStr(mClipData0.getItemAt(0).getText().toString());
                    AppUtils.ToastCustom(mContext,"复制宝贝标题成功!",1);
                    break;
                case 1:
                    ClipData mClipData = ClipData.newPlainText("lable", detail_databean.itemLink);
                    cmb.setPrimaryClip(mClipData);
                    JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());
                    AppUtils.ToastCustom(mContext,"复制宝贝链接成功!",1);
                    break;
                case 2:
                    getShortPdd(SHARE_TYPE);
                    break;

            }
            // Returning false leaves the click unconsumed, so the activity's own context item
            // handling may still run.
            return false;
        }
    };

    /**
     * Opens the share-creation screen with the goods fields as string extras; it needs a login and
     * a non-empty getUserTbId, and otherwise it only shows a toast.
     */
    private void jump_share(String couponShare) {
        if(JalvorioApplication.checkLoginInfo()) {
            if(!JalvorioApplication.getUserTbId().isEmpty()){
                Intent intent = new Intent(this, ActivityCreateShare2022.class);
                intent.putExtra("ITEMID",request_id);
                intent.putExtra("TITLE", detail_databean.getGoodsName());
                intent.putExtra("OLD", String.valueOf(detail_databean.getMinNormalPrice()));
                intent.putExtra("CURRENT", String.valueOf(detail_databean.getMinGroupPrice()));
                intent.putExtra("MONEY", String.valueOf(detail_databean.getCommission()));
                intent.putExtra("URL", couponShare);
                intent.putExtra("DEC", detail_databean.getDescTxt());
                // IMAGES carries rv_img as a JSON array string, so process_rv must have run first.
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
     * The pager uses the gallery only when it has more than one URL; a one-picture gallery is
     * replaced by the main image, whereas process_rv accepts a single gallery URL.
     */
    private void process_viewpager() {
        if (detail_databean.getGoodsGalleryUrls() != null && detail_databean.getGoodsGalleryUrls().size() > 1) {
            viewpager_img = detail_databean.getGoodsGalleryUrls();
        } else {
            viewpager_img = new ArrayList<String>();
            viewpager_img.add(detail_databean.getGoodsImageUrl());
        }
        viewPager.setAdapter(new DetailViewPagerAdaptet());
        // The counter starts at "1/n", and onPageSelected turns the zero-based position into a
        // one-based one; for example, position 2 of 5 shows "3/5".
        if (viewpager_img.size() > 0) {
            viewpager_page.setText("1/" + (viewpager_img.size()));
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    viewpager_page.setText(String.valueOf(position + 1) + '/' + viewpager_img.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

    }

    /**
     * Each page is a new full-size ImageView. The view itself is returned as the page key, so
     * isViewFromObject compares identity and destroyItem removes that same view.
     */
    private class DetailViewPagerAdaptet extends PagerAdapter {
        @Override
        public int getCount() {
            return viewpager_img.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // FIT_XY stretches the picture to fill the page regardless of its aspect ratio.
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(container.getContext()).load(viewpager_img.get(position)).into(view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object obj) {
            container.removeView((View) obj);
        }
    }

    /**
     * Binds every view and attaches the listeners that exist before the detail loads; those that
     * need loaded data return early while it is missing.
     */
    private void initview() {
        mContext = ActivityPddItemDetail.this;
        viewPager = (ViewPager) findViewById(R.id.detail_viewpager);
        old_price = (TextView) findViewById(R.id.detail_old_price);
        price = (TextView) findViewById(R.id.detail_price);
        getmoney = (TextView) findViewById(R.id.detail_getmoney);
        title = (TextView) findViewById(R.id.detail_title);
        coupon_money = (TextView) findViewById(R.id.detail_coupon_money);
        coupon_time = (TextView) findViewById(R.id.detail_coupon_time);
        shop_type_img = (ImageView) findViewById(R.id.detail_shop_type);
        shop_name = (TextView) findViewById(R.id.detail_shop_name);
        detail_descript = (TextView) findViewById(R.id.detail_descript);
        detail_tohome = (RelativeLayout) findViewById(R.id.detail_to_home);
        detail_tocollect = (RelativeLayout) findViewById(R.id.detail_to_collect);
        detail_share = (LinearLayout) findViewById(R.id.detail_share);
        detail_buy = (LinearLayout) findViewById(R.id.detail_buy);
        sales_num = (TextView) findViewById(R.id.detail_sales_num);
        detail_rv = (RecyclerView) findViewById(R.id.detail_rv);
        viewpager_page = (TextView) findViewById(R.id.viewpager_page);
        top_back_btn = (ImageView) findViewById(R.id.detail_back_btn);
        rv_switch = (ImageView) findViewById(R.id.detail_rv_switch);
        detail_collect = findViewById(R.id.detail_collect);
        rl_youhuiquan_show = findViewById(R.id.rl_youhuiquan_show);
        ll_enter_shop = findViewById(R.id.ll_enter_shop);
        tv_share_money = findViewById(R.id.tv_share_money);
        tv_buy = findViewById(R.id.tv_buy);
        duozhuan = findViewById(R.id.duozhuan);
        detail_guesslike_rv = findViewById(R.id.detail_guess_like_rv);
        line = findViewById(R.id.line);
        detail_to_kl = findViewById(R.id.detail_to_kl);
        goods_zf = findViewById(R.id.goods_zf);
        riv_shop_edit = findViewById(R.id.riv_shop_edit);
        riv_shop_xz=findViewById(R.id.riv_shop_xz);
        // Share shortcut; ignored until the detail has loaded.
        riv_shop_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail_databean == null) return;
                getShortPdd(SHARE_TYPE);
            }

        });
        // Saves every pager image when write permission is held; otherwise it only requests the
        // permission, and the user has to tap again after granting it.
        riv_shop_xz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewpager_img == null) return;
                String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                if (PermissionsUtil.hasPermission(mContext, permission)) {
                    for(int i=0;i<viewpager_img.size();i++){
                        savePic(viewpager_img.get(i));
                    }
                     // The loads run asynchronously, so this toast appears once the downloads are
                     // started, not after the files are written.
                     AppUtils.ToastCustom(mContext,"图片保存成功!",1);
                } else {
                    PermissionsUtil.requestPermission((Activity)mContext, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            Log.e(JalvorioApplication.LOG_FLAG, "用户授予了文件夹的权限");
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            Log.e(JalvorioApplication.LOG_FLAG, "用户拒绝了访问用户授予了文件夹的权限");
                        }

                    }, permission);
                }
            }

        });
        // Opens the friends screen; needs no loaded data.
        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ActivityUserFriends2022.class));
            }

        });
        // Copies the item link to the clipboard and records it through setCopyStr, the same as
        // context menu item 1.
        detail_to_kl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail_databean == null) return;
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("lable", detail_databean.itemLink);
                cmb.setPrimaryClip(mClipData);
                JalvorioApplication.setCopyStr(mClipData.getItemAt(0).getText().toString());
                AppUtils.ToastCustom(mContext,"复制成功!",1);
            }

        });
    }
    /**
     * Glide loads the URL as a bitmap in the background and passes it to saveImage when ready; a
     * failed load calls nothing here, so nothing is saved.
     */
    private void savePic(String shareImg) {
        Glide.with(mContext)
                .asBitmap()
                .load(shareImg)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        saveImage(resource);
                    }
                });
    }
    /**
     * Writes the bitmap as a JPEG at quality 100 into the public pictures directory and returns
     * its path, or null when the directory could not be created.
     */
    private String saveImage(Bitmap image) {
        String savedImagePath = null;

        // Each save gets a random unique name, so a later save does not overwrite an earlier one.
        String imageFileName = "JPEG_down" + UUID.randomUUID() + ".jpg";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "");
        boolean success = true;
        // mkdirs creates any missing parent folders as well; if it fails, nothing is written and
        // no scan is sent.
        if (!storageDir.exists()) {
            success = storageDir.mkdirs();
        }

        // Save the new Bitmap
        if (success) {
            File imageFile = new File(storageDir, imageFileName);
            savedImagePath = imageFile.getAbsolutePath();
            // Write errors are only printed; the gallery scan still runs for the path afterwards.
            try {
                OutputStream fout = new FileOutputStream(imageFile);
                image.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                fout.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Add the image to the system gallery
            galleryAddPic(savedImagePath);
            Log.e("oouutt", "IMAGE SAVED");
        }
        return savedImagePath;
    }

    /**
     * Broadcasts a media scan request for the file URI so the saved picture shows up in gallery
     * apps.
     */
    private void galleryAddPic(String imagePath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(imagePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        mContext.sendBroadcast(mediaScanIntent);
    }
    /**
     * Takes the characters at indices 5 to 8, replaces the first hyphen with 月 and appends 日; a
     * string shorter than nine characters throws StringIndexOutOfBoundsException.
     */
    private String time_format(String time) {
        String ret = time.substring(5, 9).replaceFirst("-", "月");
        return ret + "日";
    }

    /**
     * Vertical list of description images: one item_detail_rv_jd row for each rv_img entry, each
     * loaded by Glide.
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
            Glide.with(mContext).load(rv_img.get(position)).into(holder.myimage);
        }

        @Override
        public int getItemCount() {
            return rv_img.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView myimage;

            public MyViewHolder(@NonNull View item_view) {
                super(item_view);
                myimage = item_view.findViewById(R.id.detail_img_descript);
            }
        }
    }
}
