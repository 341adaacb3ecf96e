/*
 * Shows a search-start screen with the saved keyword history as tappable labels, a search box, and
 * a location-filtered promotional banner. onCreate binds the views, wires the keyboard search
 * action, builds the history labels from preferences and then requests the banner list. The
 * history lives in one preference string, "newhome", with keywords joined by '#'. A new search
 * appends to that string, rebuilds the labels and opens ActivityNewHomeSearch with the keyword.
 * The clear button empties both the string and the labels. Tapping a banner picks a target screen
 * from the item's jumpType and jumpId or jumpModule, and passes stored location values along as
 * extras.
 */
package com.jalvorio.androidx.newhome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.BannerListBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.FlowLayout;
import com.jalvorio.androidx.mall.ActivityMall;
import com.jalvorio.androidx.mall.ActivityMallItemDetailNew;
import com.jalvorio.androidx.newhome.care.CareJsDetailNewActivity;
import com.jalvorio.androidx.util.SPUtils;
import com.jalvorio.androidx.widget.CustomTarget;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

/**
 * Screen state is held in the bound views plus the "newhome" preference string, which is read
 * again on every rebuild rather than cached in a field.
 */
public class ActivityNewHomeSearchHistory extends BaseActivity {
    /**
     * Back button, also handled by the shared onClick below.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Clear-history button; its click wipes both the stored string and the labels.
     */
    @BindView(R.id.sc)
    ImageView sc;
    @BindView(R.id.ed_keyword)
    EditText edKeyword;
    /**
     * Holds one label per saved keyword, rebuilt from scratch each time the history changes.
     */
    @BindView(R.id.framelayout)
    FlowLayout framelayout;
    /**
     * Carousel of banner images; its size, images and click handling are set only after the
     * network reply arrives.
     */
    @BindView(R.id.banner)
    Banner banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home_search_history);
        // Binding must come before init() and initHistoySearch(), since both touch the bound views
        // and would otherwise hit null fields.
        ButterKnife.bind(this);
        init();
        initHistoySearch();
        // The banner request runs last and asynchronously, so the history labels show even if the
        // network call is slow or fails.
        init_banner();
    }

    private void init_banner() {
        // GET request for banners of type "8", filtered by the city name saved in preferences; the
        // reply arrives in the callback below.
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.LOCALBANNERLIST)
                .addParams("bannerType", "8")
                .addParams("cityName", SPUtils.getString("city"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the banner is left unconfigured, and no message is
                        // shown.
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // stopLoading runs first on the success path too, so it is called
                        // whichever way the request ends.
                        stopLoading();
                        if (response != null) {
                            // Parses the JSON reply into BannerListBean; code, msg and data are
                            // read from it below.
                            final BannerListBean bannerList = JSON.parseObject(response.toString(), BannerListBean.class);
                            // Only code 200 configures the banner; any other code shows the
                            // server's msg text instead.
                            if (bannerList.code == 200) {
                                // Collects image URLs in the same order as bannerList.data, so a
                                // carousel position is also an index into data.
                                List<String> list = new ArrayList<>();
                                banner.setImageLoader(new ImageLoader() {
                                    @Override
                                    public void displayImage(Context context, Object path, ImageView imageView) {
                                        // Each slide is loaded by Glide with a 20-pixel corner
                                        // radius, matching the outline radius set on the banner
                                        // itself.
                                        Glide.with(context).load(path).apply(new RequestOptions().transform(new RoundedCorners(20))).into(imageView);
                                    }
                                });
                                // Rounds the banner's own bounds with the same radius of 20, so
                                // the view edges and the image corners line up.
                                banner.setOutlineProvider(new ViewOutlineProvider() {
                                    @Override
                                    public void getOutline(View view, android.graphics.Outline outline) {
                                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
                                    }
                                });
                                // Without clipping to the outline, the rounded outline would not
                                // trim the drawn content.
                                banner.setClipToOutline(true);
                                for (int i = 0; i < bannerList.data.size(); i++) {
                                    list.add(bannerList.data.get(i).bannerImageUrl);

                                    // Only the first image is fetched as a bitmap, to size the
                                    // banner; the rest are only added to the URL list.
                                    if (i == 0) {
                                        Glide.with(mcontext)
                                                .asBitmap()
                                                .load(bannerList.data.get(i).bannerImageUrl)
                                                .into(new CustomTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(@NonNull @NotNull Bitmap resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {
                                                        // Height comes from AppUtils.bannerHeight given the
                                                        // first bitmap's pixel height, and the width fills
                                                        // the parent.
                                                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.bannerHeight(mcontext, resource.getHeight()));
                                                        // Margins are 12dp left and right and 10dp top and
                                                        // bottom, converted to pixels through
                                                        // AppUtils.dp2px.
                                                        linearParams.setMargins(AppUtils.dp2px(mcontext, 12), AppUtils.dp2px(mcontext, 10), AppUtils.dp2px(mcontext, 12), AppUtils.dp2px(mcontext, 10));
                                                        // Applied only when the first bitmap has loaded, so
                                                        // the banner keeps its layout height until then.
                                                        banner.setLayoutParams(linearParams);
                                                    }

                                                    // Nothing to release here: the bitmap is only read
                                                    // for its height and is not kept.
                                                    @Override
                                                    public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

                                                    }
                                                });
                                    }
                                }
                                // The URL list is handed over before start(); it holds one entry
                                // per data item.
                                banner.setImages(list);
                                //设置自动轮播，默认为true
                                banner.isAutoPlay(true);
                                //设置轮播时间
                                banner.setDelayTime(5000);
                                // Click handling maps a carousel position back to its data item
                                // and routes on jumpType; a jumpType outside 1 to 7 does nothing.
                                banner.setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        // Works because list and bannerList.data share indices, as
                                        // built in the loop above.
                                        BannerListBean.Data bannerListBean = bannerList.data.get(position);
                                        switch (bannerListBean.jumpType) {
                                            case 1:// 卷列表
                                                Intent intent1 = new Intent(mcontext, ActivityJSCoupon.class);
                                                // The coupon list screen gets jumpModule, while the
                                                // other types below pass jumpId.
                                                intent1.putExtra("jumpModule", bannerListBean.jumpModule);
                                                startActivity(intent1);
                                                break;
                                            case 2:
                                                // jumpType 2 opens the mall with jumpId as its
                                                // extra.
                                                Intent intent2 = new Intent(mcontext, ActivityMall.class);
                                                intent2.putExtra("jumpId", bannerListBean.jumpId);
                                                startActivity(intent2);
                                                break;
                                            case 3:// 商品
                                                Intent intent3 = new Intent(mcontext, ActivityMallItemDetailNew.class);
                                                // jumpType 3 passes jumpId under the key
                                                // "MALLITEMID".
                                                intent3.putExtra("MALLITEMID", bannerListBean.jumpId);
                                                startActivity(intent3);
                                                break;
                                            case 4://门店
                                                // jumpType 4 opens a store page, with the stored
                                                // latitude and longitude strings passed as "lat" and
                                                // "lgt".
                                                Intent intent4 = new Intent(mcontext, StoreHomeActivity.class);
                                                intent4.putExtra("businessId", bannerListBean.jumpId);
                                                intent4.putExtra("lat", SPUtils.getString("lat"));
                                                intent4.putExtra("lgt", SPUtils.getString("lgt"));
                                                startActivity(intent4);
                                                break;
                                            case 5:
                                                // jumpType 5 uses the same "MALLITEMID" key as type
                                                // 3, but opens ActivityTCDetail.
                                                Intent intent5 = new Intent(mcontext, ActivityTCDetail.class);
                                                intent5.putExtra("MALLITEMID", bannerListBean.jumpId);
                                                startActivity(intent5);
                                                break;
                                            case 6://TAB详情，jumpId 为 "id,类型"
                                                // For example, a jumpId of "42,3" gives flag[0] =
                                                // "42", passed as "id", and flag[1] = "3", which
                                                // opens ActivityNewHomeJZDetail.
                                                String[] flag = bannerListBean.jumpId.split(",");
                                                // The second part picks the detail screen; a value
                                                // not listed here, including "5", starts nothing.
                                                switch (flag[1]) {
                                                    case "1":
                                                        Intent intent6 = new Intent(mcontext, ActivityNewHomeSCDetail.class);
                                                        intent6.putExtra("id", flag[0]);
                                                        intent6.putExtra("lat", SPUtils.getString("lat"));
                                                        intent6.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent6.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent6);
                                                        break;
                                                    case "2":
                                                        // This target gets id, lat and lgt but no city
                                                        // extra, unlike the other detail screens here.
                                                        Intent intent7 = new Intent(mcontext, CareJsDetailNewActivity.class);
                                                        intent7.putExtra("id", flag[0]);
                                                        intent7.putExtra("lat", SPUtils.getString("lat"));
                                                        intent7.putExtra("lgt", SPUtils.getString("lgt"));
                                                        startActivity(intent7);
                                                        break;
                                                    case "3":
                                                        Intent intent8 = new Intent(mcontext, ActivityNewHomeJZDetail.class);
                                                        intent8.putExtra("id", flag[0]);
                                                        intent8.putExtra("lat", SPUtils.getString("lat"));
                                                        intent8.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent8.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent8);
                                                        break;
                                                    case "4":
                                                        Intent intent9 = new Intent(mcontext, ActivityNewHomeYYBJ.class);
                                                        intent9.putExtra("id", flag[0]);
                                                        intent9.putExtra("lat", SPUtils.getString("lat"));
                                                        intent9.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent9.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent9);
                                                        break;
                                                    case "5":

                                                        break;
                                                    case "6":
                                                        Intent intent10 = new Intent(mcontext, ActivityNewHomeWXDetail.class);
                                                        intent10.putExtra("id", flag[0]);
                                                        intent10.putExtra("lat", SPUtils.getString("lat"));
                                                        intent10.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent10.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent10);
                                                        break;
                                                }
                                                break;
                                            case 7:// 二级模块
                                                // jumpType 7 ignores jumpId and routes on the
                                                // jumpModule string instead.
                                                switch (bannerListBean.jumpModule) {
                                                    case "1"://美食
                                                        Intent intent21 = new Intent(mcontext, ActivityNewHomeMS.class);
                                                        intent21.putExtra("lat", SPUtils.getString("lat"));
                                                        intent21.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent21.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent21);
                                                        break;
                                                    case "2"://周边景点
                                                        // Modules "2" to "8" all open ActivityNewHomeTC,
                                                        // with categoriesType equal to the module value and
                                                        // a matching title; for example, module "5" sends
                                                        // title "KTV" and categoriesType "5".
                                                        Intent intent22 = new Intent(mcontext, ActivityNewHomeTC.class);
                                                        intent22.putExtra("title", "周边景点");
                                                        intent22.putExtra("categoriesType", "2");
                                                        intent22.putExtra("lat", SPUtils.getString("lat"));
                                                        intent22.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent22.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent22);
                                                        break;
                                                    case "3"://美容美发
                                                        Intent intent23 = new Intent(mcontext, ActivityNewHomeTC.class);
                                                        intent23.putExtra("title", "美容美发");
                                                        intent23.putExtra("categoriesType", "3");
                                                        intent23.putExtra("lat", SPUtils.getString("lat"));
                                                        intent23.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent23.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent23);
                                                        break;
                                                    case "4"://按摩足疗
                                                        Intent intent24 = new Intent(mcontext, ActivityNewHomeTC.class);
                                                        intent24.putExtra("title", "按摩足疗");
                                                        intent24.putExtra("categoriesType", "4");
                                                        intent24.putExtra("lat", SPUtils.getString("lat"));
                                                        intent24.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent24.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent24);
                                                        break;
                                                    case "5"://KTV
                                                        Intent intent25 = new Intent(mcontext, ActivityNewHomeTC.class);
                                                        intent25.putExtra("title", "KTV");
                                                        intent25.putExtra("categoriesType", "5");
                                                        intent25.putExtra("lat", SPUtils.getString("lat"));
                                                        intent25.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent25.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent25);
                                                        break;
                                                    case "6"://瑜伽健身
                                                        Intent intent26 = new Intent(mcontext, ActivityNewHomeTC.class);
                                                        intent26.putExtra("title", "瑜伽健身");
                                                        intent26.putExtra("categoriesType", "6");
                                                        intent26.putExtra("lat", SPUtils.getString("lat"));
                                                        intent26.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent26.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent26);
                                                        break;
                                                    case "7"://培训机构
                                                        Intent intent27 = new Intent(mcontext, ActivityNewHomeTC.class);
                                                        intent27.putExtra("title", "培训机构");
                                                        intent27.putExtra("categoriesType", "7");
                                                        intent27.putExtra("lat", SPUtils.getString("lat"));
                                                        intent27.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent27.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent27);
                                                        break;
                                                    case "8"://附近洗车
                                                        Intent intent28 = new Intent(mcontext, ActivityNewHomeTC.class);
                                                        intent28.putExtra("title", "附近洗车");
                                                        intent28.putExtra("categoriesType", "8");
                                                        intent28.putExtra("lat", SPUtils.getString("lat"));
                                                        intent28.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent28.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent28);
                                                        break;
                                                    case "9":
                                                        // Module "9", like module "1", opens its own screen
                                                        // with only the location extras and no title or
                                                        // category.
                                                        Intent intent29 = new Intent(mcontext, ActivityNewHomeYY.class);
                                                        intent29.putExtra("lat", SPUtils.getString("lat"));
                                                        intent29.putExtra("lgt", SPUtils.getString("lgt"));
                                                        intent29.putExtra("city", SPUtils.getString("city"));
                                                        startActivity(intent29);
                                                        break;
                                                }
                                                break;
                                        }
                                    }
                                });
                                //开始轮播
                                banner.start();
                                // An empty data list hides the banner entirely; otherwise it is
                                // shown. This check runs after start().
                                if (bannerList.data.size() > 0) {
                                    banner.setVisibility(View.VISIBLE);
                                } else {
                                    banner.setVisibility(View.GONE);
                                }
                            } else {
                                // Shows the server's message when the code is not 200.
                                Toast.makeText(mcontext, bannerList.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Fallback message when the callback receives no response body.
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Rebuilds the history labels from the "newhome" preference; it is called at start-up and
     * after each search is saved.
     */
    private void initHistoySearch() {
        // Clearing first keeps repeated calls from adding a second copy of every label.
        framelayout.removeAllViews();
        String newhome = SPUtils.getString("newhome", "");
        // An empty string means no history, which is also the value written when the user clears
        // it.
        if (!newhome.isEmpty()) {
            // For example, "tea#cake" gives two labels, "tea" then "cake", shown oldest first; a
            // keyword that itself contains '#' shows as separate labels.
            String[] split = newhome.split("#");
            for (int i = 0; i < split.length; i++) {
                TextView textView = buildLabel(split[i]);
                // Overrides the 16sp size set in buildLabel; the one-argument setTextSize uses sp,
                // so labels end up at 12sp.
                textView.setTextSize(12);
                framelayout.addView(textView);
                // Copies the loop index into a final local so the anonymous listener can read it;
                // split is effectively final and is captured the same way.
                final int finalI = i;
                // Replaces the empty listener that buildLabel set, since a view keeps only one
                // click listener.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mcontext, ActivityNewHomeSearch.class);
                        // Re-runs the saved keyword. Tapping a label does not append it to the
                        // history again.
                        intent.putExtra("KEYWORDS", split[finalI]);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Sets the keyboard search action on the keyword box; this is the only path that adds to the
     * history.
     */
    private void init() {
        edKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search key on the soft keyboard is handled. Other actions fall through
                // and return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 处理键盘搜索键

                    if (edKeyword.getText().toString().length() == 0) {
                        // Empty input only shows a prompt and returns true; nothing is saved and
                        // no search opens.
                        Toast.makeText(mcontext, "请输入关键字!", Toast.LENGTH_SHORT).show();
                        return true;
                    } else {
                        // Appends the keyword to the '#'-joined history. Duplicates are kept, so
                        // searching "tea" twice stores "tea#tea".
                        String newhome = SPUtils.getString("newhome", "");
                        if (newhome.isEmpty()) {
                            // The first keyword is stored bare, with no leading '#', so the split
                            // in initHistoySearch yields no empty label.
                            SPUtils.putString("newhome", edKeyword.getText().toString());
                        } else {
                            SPUtils.putString("newhome", newhome + "#" + edKeyword.getText().toString());
                        }
                        // Labels are rebuilt before the search screen opens, so the new keyword is
                        // already shown when the user returns.
                        initHistoySearch();
                        Intent intent = new Intent(mcontext, ActivityNewHomeSearch.class);
                        // The search screen gets the typed text under "KEYWORDS", the same key the
                        // history labels use.
                        intent.putExtra("KEYWORDS", edKeyword.getText().toString());
                        startActivity(intent);
                    }
                }
                // A completed search also falls through to here, so true is returned only for the
                // empty-input case.
                return false;
            }
        });
    }

    /**
     * Creates one styled history label; the caller adds it to the flow layout and sets its real
     * click action.
     */
    private TextView buildLabel(String text) {
        // 设置布局参数
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // 设置标签之间的间距
        layoutParams.setMargins(0, 0, 10, 10);

        // 创建 TextView并设置属性
        TextView labelTextView = new TextView(mcontext);
        labelTextView.setText(text);
        // Opaque mid-gray text, given as an ARGB int with full alpha.
        labelTextView.setTextColor(0xFF666666);
        // Sets 16sp explicitly; initHistoySearch later resizes labels to 12sp.
        labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Padding is 16dp left and right and 8dp top and bottom, cast to whole pixels.
        labelTextView.setPadding((int) dpToPx(16), (int) dpToPx(8), (int) dpToPx(16), (int) dpToPx(8));
        // The 10-pixel right and bottom margins space each label from the next one in the flow
        // layout.
        labelTextView.setLayoutParams(layoutParams);
        // The rounded background drawable shared with the hot-search labels.
        labelTextView.setBackgroundResource(R.drawable.hot_search_bg);
        labelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return labelTextView;
    }

    /**
     * Converts dp to pixels with the screen density; for example, 16dp at density 2.0 gives 32.0.
     * Callers truncate the result to an int.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * One handler serves the back, cancel and clear-history buttons, matched by view id.
     */
    @OnClick({R.id.iv_back, R.id.qx, R.id.sc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.qx:
                // Cancel only empties the input box; the history and the screen stay as they are.
                edKeyword.setText("");
                break;
            case R.id.sc:
                // Clears both the labels and the stored string, so a later initHistoySearch finds
                // nothing to show.
                framelayout.removeAllViews();
                SPUtils.putString("newhome", "");
                break;
        }
    }

}
