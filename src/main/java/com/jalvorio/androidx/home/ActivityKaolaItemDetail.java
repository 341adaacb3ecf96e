/*
 * Shows one product's detail page. onCreate reads the GOODSID extra, initview binds the views, and
 * initdata fetches the detail record, whose first entry is stored in detail_databean and spread
 * over the screen by process_data. process_str_data must run first because it sets baseData,
 * all_url and the price fields that the image pager, the description list, the share screen and
 * link conversion read later. Click handlers on the main buttons are attached only after data
 * arrives. Buying and sharing both go through getShortVip, which asks the server to convert
 * all_url and then either opens the result or starts the share screen.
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
import com.jalvorio.androidx.bean.kaolaBean;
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
 * Implements View.OnClickListener so that one onClick serves every view given an integer tag in
 * process_clicklistener.
 */
public class ActivityKaolaItemDetail extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private ViewPager viewPager;
    private TextView old_price, price, getmoney, title, coupon_money, coupon_time,
            shop_name, detail_descript, sales_num, viewpager_page, goods_zf;
    private RecyclerView detail_rv, detail_guesslike_rv;
    private ImageView shop_type_img, top_back_btn, rv_switch, detail_collect,
            riv_shop_edit, riv_shop_xz;
    private LinearLayout detail_share, detail_buy, ll_enter_shop, line;
    private RelativeLayout rl_youhuiquan_show, detail_tohome, detail_tocollect, detail_to_kl;
    private TextView tv_share_money, tv_buy;
    /**
     * First element of the detail response's data list. process_str_data and jump_share read
     * priceInfo, linkInfo, baseInfo, commission, TlMoney and channelLogo from it.
     */
    private Map<String, Object> detail_databean;
    /**
     * The baseInfo map of detail_databean, set in process_str_data. Title, subtitle, brand and
     * both image lists come from it, so any method reading it must run after that.
     */
    private Map<String, Object> baseData;
    /**
     * Image URLs for the top pager. DetailViewPagerAdaptet reads this field on each call, the
     * download button saves every entry, and jump_share sends it as JSON.
     */
    private List<String> viewpager_img = new ArrayList<>();
    /**
     * Image URLs for the description list. process_rv fills it before the list adapter is created,
     * so no change notification is needed.
     */
    private List<String> rv_img = new ArrayList<>();
    /**
     * Product page URL taken from linkInfo.goodsDetailUrl. getShortVip sends it for conversion,
     * and the copy actions put it on the clipboard.
     */
    private String all_url;
    /**
     * The GOODSID extra, sent as goodsIds when loading and as goodsId when converting links.
     */
    private String request_id;

    /**
     * Passed to getShortVip to choose what happens with the converted link: SHARE_TYPE opens the
     * share screen and BUY_TYPE opens the link. The two values only need to differ.
     */
    private static final int SHARE_TYPE = 270;
    private static final int BUY_TYPE = 403;
    private boolean isCollect = false;
    /**
     * Market price text, shown struck through and passed to the share screen as OLD.
     */
    private String oPrice = "";
    /**
     * Current price text, shown as the main price and passed to the share screen as CURRENT.
     */
    private String vPrice = "";
    /**
     * Reused scratch text: it first holds the saving shown on tv_buy, then is overwritten with the
     * commission alone.
     */
    private String sheng = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the inflated views, including the title's context menu, use
        // this theme.
        setTheme(R.style.MyTheme_MyContextMenuStyle);
        setContentView(R.layout.activity_item_jd_detail);
        request_id = getIntent().getStringExtra("GOODSID");
        // Without an id there is nothing to request, so the page shows an error and closes instead
        // of binding views.
        if (request_id != null) {
            initview();
            initdata();
        } else {
            Toast.makeText(this, "页面数据请求失败!", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Fetches the detail record by GET. The loading indicator started here is stopped in both
     * callbacks, and on success the first record is handed to process_data.
     */
    private void initdata() {
        startLoading("");
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.KAOLA_DETAIL_REQUEST_URL)
                .addParams("goodsIds", String.valueOf(request_id))
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                        Toast.makeText(ActivityKaolaItemDetail.this.mContext, "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            Map<String, Object> jsonobj = JSON.parseObject(response, Map.class);
                            // The body is parsed as a map whose code must equal 200. The data
                            // value is then turned back into a string and parsed again as a list
                            // of maps.
                            if ((int) jsonobj.get("code") == 200) {
                                List<Map<String, Object>> list = JSON.parseObject(String.valueOf(jsonobj.get("data")), List.class);
                                // An empty or missing list leaves detail_databean null and skips
                                // process_data, so no button listeners are attached and the page
                                // stays mostly blank.
                                if (list != null && list.size() > 0) {
                                    detail_databean = list.get(0);
                                    process_data();
                                } else {
                                    Toast.makeText(ActivityKaolaItemDetail.this.mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(ActivityKaolaItemDetail.this.mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(ActivityKaolaItemDetail.this.mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Order matters. process_str_data sets baseData, which process_viewpager and process_rv read.
     * process_rv must also fill rv_img before process_detail_rv builds the adapter over it.
     */
    private void process_data() {
        process_str_data();
        process_viewpager();
        process_rv();
        process_clicklistener();
        process_detail_rv();
        JalvorioApplication.checkLoginInfo();
    }

    /**
     * Loads a recommended-products list into a two-column grid. A code other than 200 or an empty
     * list leaves the grid untouched without a message, while a network error or null body shows a
     * toast.
     */
    private void process_guesslike() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.PDD_GUESS_LIKE)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(ActivityKaolaItemDetail.this.mContext, "猜你喜欢数据请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            Map<String, Object> jsonobj = JSON.parseObject(response, Map.class);
                            Log.e(JalvorioApplication.LOG_FLAG, "pdd_code=" + jsonobj.get("code"));
                            if ((int) jsonobj.get("code") == 200) {
                                List<Map<String, Object>> list = JSON.parseObject(String.valueOf(jsonobj.get("data")), List.class);
                                Log.e(JalvorioApplication.LOG_FLAG, "pdd_size=" + list.size());
                                if (list.size() > 0) {
                                    // Two spans laid out vertically, so items fill two columns and
                                    // scroll downward.
                                    StaggeredGridLayoutManager layoutmanager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
                                    detail_guesslike_rv.setLayoutManager(layoutmanager);
                                    detail_guesslike_rv.setAdapter(new GuessLikeItemAdapter(list));
                                }
                            }
                        } else {
                            Toast.makeText(ActivityKaolaItemDetail.this.mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Single-column list of description images backed by rv_img.
     */
    private void process_detail_rv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext);
        detail_rv.setLayoutManager(layoutManager);
        detail_rv.setAdapter(new DetailRecyclerViewAdapter());
    }

    private void process_rv() {
        // A missing detailImgList leaves rv_img empty, so the description list shows no rows.
        if (baseData.get("detailImgList") != null) {
            List<String> list = (List<String>) baseData.get("detailImgList");
            if (list.size() > 0) {
                rv_img.addAll(list);
            }
        }
    }

    /**
     * Each tag is the integer onClick switches on, so a view tagged here needs a matching case
     * there. The cast in onClick expects an Integer tag.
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
    }

    @Override
    public void onClick(View v) {
        // Tags mean: 2 home, 3 collect, 4 share, 5 and 8 buy, 6 back, 7 show or hide the
        // description list, 9 enter shop. Only the views registered in process_clicklistener reach
        // this method.
        switch ((int) v.getTag()) {
            case 2:
                Intent intent = new Intent();
                intent.setClass(ActivityKaolaItemDetail.this, MainActivity.class);
                // CLEAR_TOP brings back an existing MainActivity in this task and removes the
                // activities above it, including this page.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case 3:          //收藏
                if (JalvorioApplication.checkLoginInfo()) {
                    // Only swaps the icon according to isCollect; no request is sent.
                    if (!isCollect) {
                        detail_collect.setImageResource(R.mipmap.yi_collected);
                    } else {
                        detail_collect.setImageResource(R.mipmap.mall_collect);
                    }
                } else {
                    AppUtils.ToastCustom(mContext, "你尚未登录，请你登录后执行此操作!", 2);
                }
                break;
            case 4:           //分享
                // Sharing does not check login here because getShortVip checks it before any
                // request.
                getShortVip(all_url, SHARE_TYPE);
                break;
            case 5:       //跳转购买
            // The coupon area (tag 8) acts like the buy button, though process_str_data hides it.
            case 8:       //跳转购买
                if (JalvorioApplication.checkLoginInfo()) {
                    if (all_url != null) {
                        Log.e(JalvorioApplication.LOG_FLAG, all_url);
                        getShortVip(all_url, BUY_TYPE);
                    } else {
                        AppUtils.ToastCustom(mContext, "页面数据有误，重新打开本页面!", 2);
                    }
                } else {
                    AppUtils.ToastCustom(mContext, "你尚未登录，请你登录后执行此操作!", 2);
                }
                break;
            case 6:            //返回
                finish();
                break;
            case 7:            //商品详情
                // Toggles the description list and sets the arrow icon to match: the open icon
                // while hidden, the close icon while shown.
                if (detail_rv.getVisibility() == View.VISIBLE) {
                    rv_switch.setImageResource(R.mipmap.shop_info_open);
                    detail_rv.setVisibility(View.GONE);
                } else {
                    rv_switch.setImageResource(R.mipmap.shop_info_close);
                    detail_rv.setVisibility(View.VISIBLE);
                }
                break;
            case 9:            //进店
                if (JalvorioApplication.checkLoginInfo()) {

                } else {
                    AppUtils.ToastCustom(mContext, "你尚未登录，请你登录后执行此操作!", 2);
                }
                break;
        }
    }

    /**
     * Converts url into a short link by POST. jump_type is captured by the callback and decides
     * whether the result is opened or shared, and the loading indicator is stopped in both
     * callbacks.
     */
    private void getShortVip(String url, int jump_type) {
        if (!JalvorioApplication.checkLoginInfo()) {
            AppUtils.ToastCustom(mContext, "你尚未登录，请你登录后执行此操作!", 2);
            return;
        }
        startLoading("");
        Map<String, String> map = new HashMap<>();
        map.put("linkList", url);
        map.put("trackingCode1", JalvorioApplication.getUserId_2());
        // trackingCode2 is always sent empty. jumpUrlType comes from the launching intent through
        // AppUtils.toString.
        map.put("trackingCode2", "");
        map.put("goodsId", request_id);
        map.put("jumpUrlType", AppUtils.toString(getIntent().getStringExtra("jumpUrlType")));
        OkHttpUtils.post().url(CommConfig.URL_BASE + CommConfig.KAOLA_CONVERT_URL)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                        Toast.makeText(ActivityKaolaItemDetail.this.mContext, "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        Log.e(JalvorioApplication.LOG_FLAG, response);
                        if (response != null) {
                            kaolaBean jdBean = JSON.parseObject(response.toString(), kaolaBean.class);
                            // Only the first entry of data is used. A code other than 200 and an
                            // empty list both produce the same retry message.
                            if (jdBean.code == 200) {
                                if (jdBean.data.size() > 0) {
                                    if (jump_type == BUY_TYPE) {
                                        // The short link is passed first and the scheme URL
                                        // second. browserOpen opens the second when its app check
                                        // passes and the first otherwise.
                                        browserOpen(jdBean.data.get(0).shortLink, jdBean.data.get(0).scheme_url);
                                    }
                                    if (jump_type == SHARE_TYPE) {
                                        jump_share(jdBean.data.get(0).shortLink);
                                    }
                                } else {
                                    Toast.makeText(ActivityKaolaItemDetail.this.mContext, "链接获取失败，请稍后重试", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(ActivityKaolaItemDetail.this.mContext, "链接获取失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(ActivityKaolaItemDetail.this.mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /*
     * 采用浏览器打开
     * */
    private void browserOpen(String all_url, String shortLink) {
        // When isAvilible returns true for the package name, the second argument is opened as a
        // VIEW intent, and any failure to start it is swallowed so the tap does nothing. Otherwise
        // the first argument is opened with a plain VIEW intent, letting the system pick a handler
        // such as the browser.
        if (isAvilible(mcontext, "com.kaola")) {
            try {
                Intent s_it = new Intent(Intent.ACTION_VIEW, Uri.parse(shortLink));
                // NEW_TASK starts the target in its own task, and SINGLE_TOP reuses it if it is
                // already on top.
                s_it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(s_it);
            } catch (Exception ex) {

            }
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(all_url);
            intent.setData(content_url);
            startActivity(intent);
        }
    }


    private void process_str_data() {
        // priceInfo, linkInfo and baseInfo are cast to maps when present and left null otherwise.
        Map<String, Object> priceInfo = (detail_databean.get("priceInfo") != null) ? (Map<String, Object>) detail_databean.get("priceInfo") : null;
        Map<String, Object> linkInfo = (detail_databean.get("linkInfo") != null) ? (Map<String, Object>) detail_databean.get("linkInfo") : null;
        baseData = (detail_databean.get("baseInfo") != null) ? (Map<String, Object>) detail_databean.get("baseInfo") : null;
        if (linkInfo != null) {
            all_url = String.valueOf(linkInfo.get("goodsDetailUrl"));
        }
        if (priceInfo != null) {
            oPrice = AppUtils.toString(priceInfo.get("marketPrice"));
        }
        old_price.setText("原价￥" + AppUtils.toString(oPrice));
        // STRIKE_THRU_TEXT_FLAG draws the old price crossed out.
        old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        vPrice = AppUtils.toString(priceInfo.get("currentPrice"));
        price.setText(vPrice + "");
        getmoney.setText(AppUtils.toString(detail_databean.get("TlMoney")) + "米粒");
        // The saving is commission plus market price minus current price, passed through
        // AppUtils.formatDouble2. For example, commission 3, market 50 and current 45 give 8. Each
        // value goes through Double.parseDouble, so non-numeric text throws here.
        sheng = String.valueOf(AppUtils.formatDouble2(Double.parseDouble(AppUtils.toString(detail_databean.get("commission"))) + Double.parseDouble(AppUtils.toString(priceInfo.get("marketPrice"))) - Double.parseDouble(AppUtils.toString(priceInfo.get("currentPrice")))));
        tv_buy.setText("省￥" + sheng);
        // sheng is then reused for the commission alone, which appears both as the share earning
        // and in goods_zf.
        sheng = String.valueOf(AppUtils.formatDouble2(Double.parseDouble(AppUtils.toString(detail_databean.get("commission")))));
        tv_share_money.setText("赚￥" + sheng);
        goods_zf.setText("¥" + sheng);
        title.setText(AppUtils.toString(baseData.get("goodsTitle")));
        detail_descript.setText(AppUtils.toString(baseData.get("goodsSubTitle")));
        shop_name.setText(AppUtils.toString(baseData.get("brandName")));

        // The sales label gets fixed text and is then hidden.
        sales_num.setText("月售：");

        sales_num.setVisibility(View.GONE);

        if (detail_databean.get("channelLogo") != null) {
            String logo_url = (String) detail_databean.get("channelLogo");
            // Only logo strings longer than eight characters are loaded; shorter ones leave the
            // channel image unchanged.
            if (logo_url.length() > 8) {
                Glide.with(mContext).asBitmap().load(logo_url).into(shop_type_img);
            }
        }
        // The coupon area is hidden whatever the data holds.
        rl_youhuiquan_show.setVisibility(View.GONE);

        // The title's long-press menu has three items, whose ids 0, 1 and 2 are the cases in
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
     * Calls the hidden setOptionalIconsVisible on the menu through reflection so item icons are
     * drawn. If the class or method cannot be found or called, the error is printed and the menu
     * shows without icons.
     */
    private void setIconEnable(Menu menu, boolean enable) {
        try {
            Class<?> clazz = Class.forName("com.android.internal.view.menu.MenuBuilder");
            Method m = clazz.getDeclaredMethod("setOptionalIconsVisible", boolean.class);
            m.setAccessible(true);
            //MenuBuilder实现Menu接口，创建菜单时，传进来的menu其实就是MenuBuilder对象(java的多态特征)
            m.invoke(menu, enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the title menu: ids 0 and 1 copy the title or all_url to the clipboard and record
     * the text through JalvorioApplication.setCopyStr, and id 2 shares. Returning false leaves the
     * click unconsumed, so other menu handling may also run.
     */
    private MenuItem.OnMenuItemClickListener mOnMenuItemClickListener = new MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData_1;
            switch (menuItem.getItemId()) {
                case 0:
                    mClipData_1 = ClipData.newPlainText("lable", title.getText().toString());
                    cm.setPrimaryClip(mClipData_1);//将ClipData内容放到系统剪贴板里。
                    JalvorioApplication.setCopyStr(mClipData_1.getItemAt(0).getText().toString());
                    AppUtils.ToastCustom(mContext, "复制宝贝标题成功!", 1);
                    break;
                case 1:
                    mClipData_1 = ClipData.newPlainText("lable", all_url);
                    cm.setPrimaryClip(mClipData_1);//将ClipData内容放到系统剪贴板里。
                    JalvorioApplication.setCopyStr(mClipData_1.getItemAt(0).getText().toString());
                    AppUtils.ToastCustom(mContext, "复制宝贝链接成功!", 1);
                    break;
                case 2:
                    getShortVip(all_url, SHARE_TYPE);
                    break;
            }
            return false;
        }
    };

    /**
     * Opens the share screen with the converted url. It requires login and a non-empty
     * getUserTbId, and checkNullStr sends each missing text field as "-".
     */
    private void jump_share(String url) {
        if (JalvorioApplication.checkLoginInfo()) {
            if (!JalvorioApplication.getUserTbId().isEmpty()) {
                Intent intent = new Intent(ActivityKaolaItemDetail.this, ActivityCreateShare2022.class);
                intent.putExtra("ITEMID", request_id);
                intent.putExtra("TITLE", checkNullStr(baseData.get("goodsTitle")));
                intent.putExtra("OLD", checkNullStr(oPrice));
                intent.putExtra("CURRENT", checkNullStr(vPrice));
                intent.putExtra("MONEY", checkNullStr(detail_databean.get("commission")));
                intent.putExtra("URL", url);
                intent.putExtra("DEC", checkNullStr(baseData.get("goodsSubTitle")));
                // The pager image list travels as a JSON array string.
                intent.putExtra("IMAGES", JSON.toJSONString(viewpager_img));
                startActivity(intent);
            } else {
                Toast.makeText(mContext, "你的账号未授权淘宝，无法执行此操作!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, "你尚未登录，请你登录后执行此操作!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * null becomes "-"; any other value becomes its String.valueOf text, so an empty string stays
     * empty.
     */
    private String checkNullStr(Object str) {
        String result = "-";
        if (str != null) {
            result = String.valueOf(str);
        }
        return result;
    }

    private void process_viewpager() {
        // A non-empty imageList is appended to viewpager_img, an empty one replaces the field with
        // a new empty list, and a missing one leaves it unchanged.
        if (baseData.get("imageList") != null) {
            List<String> list = (List<String>) baseData.get("imageList");
            if (list.size() > 0) {
                viewpager_img.addAll(list);
            } else {
                viewpager_img = new ArrayList<>();
            }
        }
        // The adapter is set even with no images, giving an empty pager. The page counter and
        // listener are only set when there is at least one image.
        viewPager.setAdapter(new DetailViewPagerAdaptet());
        if (viewpager_img.size() > 0) {
            viewpager_page.setText("1/" + viewpager_img.size());
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
                @Override
                public void onPageSelected(int position) {
                    // position is zero-based, so the second page shows 2/N.
                    viewpager_page.setText(String.valueOf(position + 1) + "/" + viewpager_img.size());
                }
                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    /**
     * Binds every view and wires the listeners that do not depend on the detail data. The
     * data-dependent ones are attached later in process_clicklistener.
     */
    private void initview() {
        mContext = ActivityKaolaItemDetail.this;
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
        detail_guesslike_rv = findViewById(R.id.detail_guess_like_rv);
        line = findViewById(R.id.line);
        detail_to_kl = findViewById(R.id.detail_to_kl);
        goods_zf = findViewById(R.id.goods_zf);
        riv_shop_edit = findViewById(R.id.riv_shop_edit);
        riv_shop_xz = findViewById(R.id.riv_shop_xz);

        riv_shop_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShortVip(all_url, SHARE_TYPE);
            }
        });

        riv_shop_xz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With write permission each pager image is loaded and saved. The toast appears
                // once the loads start, while each file is written later in its Glide callback.
                boolean hasPermission = PermissionsUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (hasPermission) {
                    for (int i = 0; i < viewpager_img.size(); i++) {
                        savePic(viewpager_img.get(i));
                    }
                    AppUtils.ToastCustom(mContext, "图片保存成功!", 1);
                } else {
                    // hasPermission为false的话，就需要去申请权限了
                    PermissionsUtil.requestPermission(
                            (Activity) mContext
                            , new PermissionListener() {
                                @Override
                                public void permissionGranted(@NonNull String[] permissions) {
                                    // Granting only logs a message, so the user must tap the
                                    // button again to save.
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

        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the friends screen; it needs no product data.
                startActivity(new Intent(mContext, ActivityUserFriends2022.class));
            }
        });

        detail_to_kl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies all_url as plain text and records it through setCopyStr, like menu id 1
                // but without the menu.
                ClipData mClipData_1 = ClipData.newPlainText("lable", all_url);
                cm.setPrimaryClip(mClipData_1);
                JalvorioApplication.setCopyStr(mClipData_1.getItemAt(0).getText().toString());
                AppUtils.ToastCustom(mContext, "复制成功!", 1);
            }
        });
    }

    /**
     * Loads the URL as a bitmap and writes it out when ready. If the load fails, nothing is saved
     * and no message is shown.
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
     * Writes the bitmap as a JPEG at quality 100 into the public Pictures folder, creating the
     * folder if needed. Returns the file path, or null when the folder could not be created.
     */
    private String saveImage(Bitmap bitmap) {
        String savedImagePath = null;
        // Each saved image gets a random UUID in its name, so saved images keep separate files.
        String imageFileName = "JPEG_down" + UUID.randomUUID().toString() + ".jpg";
        File storageDir = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES)
                        + "");

        boolean success = true;
        if (!storageDir.exists()) {
            success = storageDir.mkdirs();
        }
        // Save image to gallery
        if (success) {
            // A write error is printed, and the gallery scan still runs for the path.
            File imageFile = new File(storageDir, imageFileName);
            savedImagePath = imageFile.getAbsolutePath();
            try {
                OutputStream fout = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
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

    // 图库更新
    private void galleryAddPic(String imagePath) {
        // Broadcasts a media-scan request for the file so the gallery lists it.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(imagePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        mContext.sendBroadcast(mediaScanIntent);
    }


    /**
     * Binds recommended items from the guess-like response. Tapping an item opens
     * ActivityJdItemDetail with that item's goodsId as GOODSID.
     */
    private class GuessLikeItemAdapter extends RecyclerView.Adapter<ViewHolder> {
        private List<Map<String, Object>> guesslike_databean;

        public GuessLikeItemAdapter(List<Map<String, Object>> guesslike_databean) {
            this.guesslike_databean = guesslike_databean;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guesslike_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Glide.with(mContext).load(String.valueOf(guesslike_databean.get(position).get("mainPic"))).into(holder.imageView);
            holder.title.setText(String.valueOf(guesslike_databean.get(position).get("title")));
            // Prices are concatenated as they come, so a missing key shows the text null.
            holder.price.setText("￥" + guesslike_databean.get(position).get("actualPrice"));
            holder.old_price.setText("商城价：￥" + guesslike_databean.get(position).get("originalPrice"));
            holder.old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityJdItemDetail.class);
                    intent.putExtra("GOODSID", String.valueOf(guesslike_databean.get(position).get("goodsId")));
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
     * Holder for guess-like rows; it looks up the image, title and two price views once per
     * inflated row.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title;
        TextView price;
        TextView old_price;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.guesslike_item_img);
            title = (TextView) itemView.findViewById(R.id.guesslike_item_title);
            price = (TextView) itemView.findViewById(R.id.guesslike_item_price);
            old_price = (TextView) itemView.findViewById(R.id.guesslike_item_oldprice);
        }
    }


    /**
     * Takes the four characters at indices 5 through 8, replaces the first hyphen with 月 and
     * appends 日. For example, "abcde12-3x" becomes "12月3日". Input shorter than nine characters
     * throws StringIndexOutOfBoundsException.
     */
    private String time_format(String old_time) {
        return old_time.substring(5, 9).replaceFirst("-", "月") + "日";
    }

    /**
     * Creates one full-size ImageView per URL in viewpager_img, stretched with FIT_XY and loaded
     * by Glide.
     */
    private class DetailViewPagerAdaptet extends PagerAdapter {

        @Override
        public int getCount() {
            return viewpager_img.size();
        }


        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView im = new ImageView(container.getContext());
            im.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            im.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(container.getContext()).load(viewpager_img.get(position)).into(im);
            // The view is added to the container and also returned as the page key. That is why
            // isViewFromObject compares by identity and destroyItem removes the key itself.
            container.addView(im);
            return im;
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
     * Lists the rv_img images; tapping a row passes that image URL to AppUtils.show_dialog.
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
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when the row was bound.
                    AppUtils.show_dialog(mContext, rv_img.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return rv_img.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView myimage;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                myimage = (ImageView) itemView.findViewById(R.id.detail_img_descript);
            }
        }
    }


}
