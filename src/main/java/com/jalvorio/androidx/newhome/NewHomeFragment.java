/*
 * Builds the local-services home. It finds the device's place and shows it, then makes separate
 * requests for the banner, the module tabs, the phone top-up prices and the electricity amounts.
 * The place (lat, lgt, cityName) is shared state: every service intent carries it, and the banner
 * request uses the city. Picking a new place on the map rewrites it and reloads the banner and
 * every module page. The two top-up panels share one sign-in check and PaidCallback, which reports
 * the result and, when 自动缴费 is ticked, registers a monthly automatic payment.
 */
package com.jalvorio.androidx.newhome;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.MainActivity;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter2;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.base.DFKCZ;
import com.jalvorio.androidx.bean.BannerListBean;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.DFHHListBean;
import com.jalvorio.androidx.bean.SJMCBean;
import com.jalvorio.androidx.bean.TypeList;
import com.jalvorio.androidx.bean.getCityByCityName;
import com.jalvorio.androidx.bean.weiKeYunRechargeReq;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.SeparatorPhoneEditView;
import com.jalvorio.androidx.home.ActivityMyAutoList;
import com.jalvorio.androidx.home.ELMActivity;
import com.jalvorio.androidx.home.MeiTuanActivity;
import com.jalvorio.androidx.home.TuanYouActivity;
import com.jalvorio.androidx.mall.ActivityMall;
import com.jalvorio.androidx.mall.ActivityMallItemDetailNew;
import com.jalvorio.androidx.map.MapActivity;
import com.jalvorio.androidx.newhome.care.CareJsDetailNewActivity;
import com.jalvorio.androidx.newhome.care.NewHomeCareActivity;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.jalvorio.androidx.util.LocationUtils;
import com.jalvorio.androidx.util.SPUtils;
import com.jalvorio.androidx.vip.ActivityBuyVip;
import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

/**
 * 本地生活, the local-services tab of MainActivity. Under a top bar (the city, which opens the place
 * picker; the search bar; the message icon, which goes to 我的) it shows the day and place, the local
 * banner, the service grid and one tab per local-services module, each an XSYFragment listing that
 * module around the user's place. The pages' own pull-to-refresh is off: this screen's
 * SmartRefreshLayout drives the page on screen (sx() and more()) and MainActivity.stopsx stops it.
 * The grid opens each service's screen with the place extras "lat", "lgt", "city"; 话费 and 电费 open
 * the phone and electricity top-up panels over the bottom. Views and clicks are bound by
 * NewHomeFragment_ViewBinding.
 */
public class NewHomeFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and null before then; every method below that
     * touches a view relies on that binding.
     */
    LinearLayout lineAmsm;
    RelativeLayout relat_city;
    LinearLayout lineCssm;
    LinearLayout lineBzsm;
    LinearLayout lineWxsm;
    LinearLayout lineBjsm1;
    LinearLayout lineCzms;
    LinearLayout lineZbjd;
    LinearLayout lineTcyy;
    LinearLayout lineFjxc;
    LinearLayout lineJdms;
    LinearLayout lineMrmf;
    LinearLayout lineAmzl;
    LinearLayout lineKtv;
    LinearLayout lineYjjs;
    LinearLayout linePxjg;
    TextView textHf;
    LinearLayout lineHf;
    TextView textDf;
    LinearLayout lineDf;
    TextView textJy;
    LinearLayout lineJy;
    TextView textTh;
    LinearLayout lineTh;
    TextView textWm;
    LinearLayout lineWm;
    Banner banner;
    TextView tv_pay_fast;
    TextView tv_pay_slow;
    ImageView ivPayphoneClose;
    SeparatorPhoneEditView etPayphoneNum;
    ImageView ivPayphoneBook;
    TextView tv_50_show;
    LinearLayout llPay50;
    TextView tv_100_show;
    LinearLayout llPay100;
    TextView tv_200_show;
    LinearLayout llPay200;
    TextView ml;
    TextView dkje;
    CheckBox cbPayphoneMili;
    TextView text_vip;
    LinearLayout line_vip;
    CheckBox cb_payphone_dkq;
    TextView hf_text;
    TextView hf_czje;
    TextView hf_text2;
    TextView hf_czje2;
    CheckBox cb_payphone_zdjf;
    TextView hfzdjfText1;
    TextView hfzdjfText2;
    TextView hfzdjf_ckxq;
    TextView hf_yhj;
    TextView tvPayphoneSubmit;
    TextView text_hftip;
    LinearLayout llPayphone;
    ImageView ivDianfClose;
    TextView dfh;
    RecyclerView recylerview;
    TextView text_vip2;
    LinearLayout line_vip2;
    CheckBox cbDfMili;
    TextView mlDf;
    TextView dkjeDf;
    CheckBox cb_df_dkq;
    TextView df_text;
    TextView df_czje;
    TextView df_text2;
    TextView df_czje2;
    CheckBox cb_df_zdjf;
    TextView dfzdjf_text1;
    TextView dfzdjf_text2;
    TextView dfzdjf_ckxq;
    TextView tv_df_submit;
    TextView text_dftip;
    LinearLayout llPaydf;
    ImageView weatherLogo;
    TextView weatherDegrees;
    TextView weatherCity;
    TextView weatherDate;
    TextView search;
    LinearLayout lineSearch;
    ImageView msg;
    Toolbar toolbaretail;
    AppBarLayout appBar;
    TextView city;
    ViewPager viewpager;
    SmartRefreshLayout refreshLayout;
    XTabLayout tabTitle;

    /** Request codes of the screens this tab waits for. */
    private static final int REQUEST_PLACE = 100;
    /**
     * Only REQUEST_PLACE and REQUEST_CONTACT have branches in onActivityResult. Coming back from
     * sign-in therefore changes nothing here, and the action that asked for sign-in does not
     * resume.
     */
    private static final int REQUEST_LOGIN = 2002;
    private static final int REQUEST_CONTACT = 48;

    /** The grid's buttons of the modules "1" 美食 to "9" 影院 (as banners name them), in module order. */
    private static final int[] MODULE_BUTTONS = {R.id.line_czms, R.id.line_zbjd, R.id.line_mrmf, R.id.line_amzl,
            R.id.line_ktv, R.id.line_yjjs, R.id.line_pxjg, R.id.line_fjxc, R.id.line_tcyy};
    /** The titles of the modules "2" to "7", which are categories of ActivityNewHomeTC. */
    private static final String[] CATEGORY_TITLES = {"周边景点", "美容美发", "按摩足疗", "KTV", "瑜伽健身", "培训机构"};
    /** The grid's other service buttons and the screens they open, index for index. */
    private static final int[] SERVICE_BUTTONS = {R.id.line_amsm, R.id.line_cssm, R.id.line_bzsm, R.id.line_wxsm,
            R.id.line_bjsm1};
    /**
     * Must keep the same length and order as SERVICE_BUTTONS, because gridIntent pairs the two by
     * index; for example the third button, line_bzsm, opens ActivityNewHomeJZ.
     */
    private static final Class<?>[] SERVICE_SCREENS = {NewHomeCareActivity.class, ActivityNewHomeCS.class,
            ActivityNewHomeJZ.class, ActivityNewHomeWX.class, ActivityNewHomeBJ.class};

    /** The phone top-up face values of the three amount buttons, in yuan. */
    private static final String[] PHONE_AMOUNTS = {"50", "100", "200"};

    /** The module pages and their titles, index for index. */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * showPages clears and refills this list together with fragments, so a title's index always
     * matches its page.
     */
    private final ArrayList<String> titles = new ArrayList<>();

    /**
     * The shared place, empty strings until locate or a map pick fills it; intents and the banner
     * request carry whatever value is held here at that moment.
     */
    private String lat = "";
    private String lgt = "";
    private String cityName = "";

    /** Sale prices of the phone top-ups by face value (SJMC: key = face value, value = price). */
    private List<SJMCBean.Data.PriceList> priceList = new ArrayList<>();
    /** The chosen phone face value, "" while none is chosen. */
    private String hfamount = "";
    /** 快充 (channel "1") or 慢充 (channel "2"). */
    private boolean fast = true;

    /** The electricity amounts (AMOUNTLIST) and the chosen one, "" while none is chosen. */
    private List<DFKCZ.Data> dflist = new ArrayList<>();
    /**
     * Matched by string equality against each chip's amount, so a chip stays marked only while the
     * server sends the same text for it.
     */
    private String dfamount = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife fills the view fields from this layout and connects the clicks; those fields
        // stay null until this call.
        View view = inflater.inflate(R.layout.newhomefragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();
        // Locating runs first and without waiting, so showPlace and the first banner request
        // already have the city whenever one was found.
        locate();
        showPlace();

        // The pages' refresh and load-more come from here; MainActivity.stopsx ends them.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull refreshes only the visible module page plus the banner. With no page yet,
                // the spinner is stopped here, because nothing else would stop it.
                XSYFragment page = currentPage();
                if (page != null) {
                    page.sx();
                } else {
                    refreshLayout.finishRefresh();
                }
                getBanner();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more also goes to the visible page only; with no page there is nothing to
                // load, so the footer closes at once.
                XSYFragment page = currentPage();
                if (page != null) {
                    page.more();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        // The panels are drawn before their data arrives; the price and amount requests redraw
        // them when they answer.
        initPayPanels();
        getBanner();
        getModules();
        getPhonePrices();
        getElectricAmounts();
    }

    /** The device's place, kept for the service screens (which also read "lat"/"lgt" from SPUtils). */
    private void locate() {
        // Uses whatever fix LocationUtils has right now. With none, lat, lgt and cityName keep
        // their old values and nothing is saved.
        Location location = LocationUtils.getInstance(mContext).showLocation();
        if (location == null) {
            return;
        }
        lat = location.getLatitude() + "";
        lgt = location.getLongitude() + "";
        SPUtils.putString("lat", lat);
        SPUtils.putString("lgt", lgt);
        // Geocoder.getFromLocation can throw IOException. The catch keeps the coordinates and
        // leaves the city as it was, so the top bar can still offer a city choice.
        try {
            List<Address> list = new Geocoder(mContext).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list != null && list.size() > 0 && list.get(0).getLocality() != null) {
                cityName = list.get(0).getLocality();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The city in the top bar and the place and day in the weather line. */
    private void showPlace() {
        // An empty city shows the prompt to choose one, so the top bar is never blank; the weather
        // line's city stays empty in that case.
        city.setText(cityName.isEmpty() ? "选择城市" : cityName);
        weatherCity.setText(cityName);
        // The Chinese locale makes the month and day pattern and the full weekday name come out in
        // Chinese.
        weatherDate.setText(new SimpleDateFormat("MM月dd日 EEEE", Locale.CHINA).format(new Date()));
    }

    /**
     * The page on screen, found by the tag FragmentPagerAdapter gives it (so after a recreation the
     * restored page), or null before the modules have come.
     */
    private XSYFragment currentPage() {
        // Before showPages has run there is no page, so the lookup below is skipped.
        if (fragments.isEmpty()) {
            return null;
        }
        // findFragmentByTag returns null when no page carries that tag yet; both refresh callbacks
        // then close their indicator themselves.
        return (XSYFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + viewpager.getId() + ":" + viewpager.getCurrentItem());
    }

    /** The local-services modules, one tab and XSYFragment each. */
    private void getModules() {
        // A failure, an empty body and a rejected answer all still build the single fallback page,
        // so the tab strip never stays empty.
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.HOMEMODULELIST)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showPages(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null body is treated like a failure. A code other than 200 shows the
                        // server's message and then falls back as well.
                        TypeList bean = response == null ? null : JSON.parseObject(response, TypeList.class);
                        if (bean != null && bean.code != 200) {
                            Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                        }
                        showPages(bean != null && bean.code == 200 ? bean.data : null);
                    }
                });
    }

    /** Builds the pages; without a module list there is one page of every module ("推荐", module ""). */
    private void showPages(List<TypeList.Data> modules) {
        // The answer can arrive after the view is gone; building pages then would touch views that
        // are no longer on screen.
        if (getView() == null) {
            return;
        }
        // Cleared first, so a second call replaces the pages instead of adding to them.
        fragments.clear();
        titles.clear();
        if (modules != null) {
            for (TypeList.Data m : modules) {
                // A missing module id becomes "", the same value the fallback page uses.
                fragments.add(new XSYFragment(m.module == null ? "" : m.module));
                titles.add(m.moduleName);
            }
        }
        if (fragments.isEmpty()) {
            fragments.add(new XSYFragment(""));
            titles.add("推荐");
        }
        // The child fragment manager keeps the pages under tags, which currentPage and changeCity
        // rely on to find them.
        viewpager.setAdapter(new CommPagerAdapter2(getChildFragmentManager(), fragments, titles));
        tabTitle.setupWithViewPager(viewpager);
        // Keeps every page alive, so switching tabs does not reload them and changeCity can reach
        // each page that has been added.
        viewpager.setOffscreenPageLimit(fragments.size());
    }

    /** The local home banner (bannerType "1") of the user's city. */
    private void getBanner() {
        // Sent with the current cityName, which may be empty before a city is known; it is sent
        // again after each refresh and each city change.
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.LOCALBANNERLIST)
                .addParams("bannerType", "1")
                .addParams("cityName", cityName)
                .build()
                .execute(new Answer() {
                    @Override
                    void answer(String response) {
                        if (banner == null) {
                            return;
                        }
                        final BannerListBean bean = JSON.parseObject(response, BannerListBean.class);
                        // With no usable banner the slot is hidden entirely, not shown as an empty
                        // carousel.
                        if (bean.code != 200 || bean.data == null || bean.data.isEmpty()) {
                            banner.setVisibility(View.GONE);
                            return;
                        }
                        List<String> images = new ArrayList<>();
                        for (BannerListBean.Data d : bean.data) {
                            images.add(d.bannerImageUrl);
                        }
                        banner.setVisibility(View.VISIBLE);
                        // Glide loads each image URL into its page, cropped to fill the page.
                        banner.setImageLoader(new ImageLoader() {
                            @Override
                            public void displayImage(Context context, Object path, ImageView imageView) {
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                Glide.with(context).load(path).into(imageView);
                            }
                        });
                        // Plays on its own every 5000 ms. The click position indexes bean.data,
                        // which is in the same order as the images list built from it.
                        banner.setImages(images)
                                .isAutoPlay(true)
                                .setDelayTime(5000)
                                .setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        openBanner(bean.data.get(position));
                                    }
                                })
                                .start();
                    }
                });
    }

    /** A banner's target, by jumpType, as on the service screens' banners. */
    private void openBanner(BannerListBean.Data data) {
        Intent intent = null;
        // A jumpType outside 1 to 7 leaves intent null, so the tap does nothing.
        switch (data.jumpType) {
            case 1: //跳转页面
                intent = new Intent(mContext, ActivityJSCoupon.class);
                intent.putExtra("jumpModule", data.jumpModule);
                break;
            case 2: //活动商家列表
                intent = new Intent(mContext, ActivityMall.class);
                intent.putExtra("jumpId", data.jumpId);
                break;
            case 3: //单个商品页
                intent = new Intent(mContext, ActivityMallItemDetailNew.class);
                intent.putExtra("MALLITEMID", data.jumpId);
                break;
            case 4: //店铺
                intent = new Intent(mContext, StoreHomeActivity.class);
                intent.putExtra("businessId", data.jumpId);
                intent.putExtra("lat", lat);
                intent.putExtra("lgt", lgt);
                break;
            case 5: //单个套餐页
                intent = new Intent(mContext, ActivityTCDetail.class);
                intent.putExtra("MALLITEMID", data.jumpId);
                break;
            case 6: //单个服务页: jumpId is "id,type"
                // A missing jumpId becomes an empty array. A jumpId with no comma gives one part,
                // and the tap is then ignored.
                String[] parts = data.jumpId == null ? new String[0] : data.jumpId.split(",");
                if (parts.length < 2) {
                    break;
                }
                // The type picks the detail screen, and a type without a case (such as "5") opens
                // nothing. For example, "42,3" opens ActivityNewHomeJZDetail with id "42" and the
                // place extras.
                Class<?> screen = null;
                switch (parts[1]) {
                    case "1":
                        screen = ActivityNewHomeSCDetail.class;
                        break;
                    case "2":
                        screen = CareJsDetailNewActivity.class;
                        break;
                    case "3":
                        screen = ActivityNewHomeJZDetail.class;
                        break;
                    case "4":
                        screen = ActivityNewHomeYYBJ.class;
                        break;
                    case "6":
                        screen = ActivityNewHomeWXDetail.class;
                        break;
                }
                if (screen != null) {
                    intent = placeIntent(screen);
                    intent.putExtra("id", parts[0]);
                }
                break;
            case 7: //业务模块
                intent = moduleIntent(data.jumpModule);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /** The screen of a local-services module ("1" 美食 to "9" 影院), or null for another value. */
    private Intent moduleIntent(String module) {
        if (module == null) {
            return null;
        }
        switch (module) {
            case "1":
                return placeIntent(ActivityNewHomeMS.class);
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
                // Modules 2 to 7 share one screen. The title is CATEGORY_TITLES at the module
                // number minus 2, so "4" gives index 2, 按摩足疗, and the module id itself becomes
                // categoriesType.
                return categoryIntent(ActivityNewHomeTC.class, CATEGORY_TITLES[Integer.parseInt(module) - 2], module);
            case "8":
                return placeIntent(ActivityCarWash.class);
            case "9":
                return placeIntent(ActivityNewHomeYY.class);
            default:
                return null;
        }
    }

    /** An intent to a service screen with the user's place ("lat", "lgt", "city"). */
    private Intent placeIntent(Class<?> screen) {
        // Every service screen gets the same three place extras, empty when no place is known yet.
        Intent intent = new Intent(mContext, screen);
        intent.putExtra("lat", lat);
        intent.putExtra("lgt", lgt);
        intent.putExtra("city", cityName);
        return intent;
    }

    /** One category of ActivityNewHomeTC (its sub-categories as tabs) or ActivityNewHome (one page). */
    private Intent categoryIntent(Class<?> screen, String title, String categoriesType) {
        Intent intent = placeIntent(screen);
        intent.putExtra("title", title);
        intent.putExtra("categoriesType", categoriesType);
        return intent;
    }

    /** The screen a service button of the grid opens with the place, or null for another view. */
    private Intent gridIntent(int id) {
        // Service buttons are checked first, then module buttons, whose module id is their index
        // plus one; line_tcyy, the ninth, gives "9" and ActivityNewHomeYY.
        for (int i = 0; i < SERVICE_BUTTONS.length; i++) {
            if (SERVICE_BUTTONS[i] == id) {
                return placeIntent(SERVICE_SCREENS[i]);
            }
        }
        for (int i = 0; i < MODULE_BUTTONS.length; i++) {
            if (MODULE_BUTTONS[i] == id) {
                return moduleIntent(String.valueOf(i + 1));
            }
        }
        return null;
    }

    public void onClick(View view) {
        // The grid's intent is looked up before the switch. The cases below replace it, and an id
        // handled by neither leaves it null, so nothing starts.
        Intent intent = gridIntent(view.getId());
        switch (view.getId()) {
            case R.id.relat_city:
            case R.id.city:
                // The map's result comes back in onActivityResult under REQUEST_PLACE.
                startActivityForResult(new Intent(mContext, MapActivity.class), REQUEST_PLACE);
                break;
            case R.id.line_search:
                intent = new Intent(mContext, ActivityNewHomeSearchHistory.class);
                break;
            case R.id.msg:
                ((MainActivity) getActivity()).switchToThree();
                break;
            case R.id.line_jdms:
                // Hotels have no sub-categories: one page of their goods.
                intent = categoryIntent(ActivityNewHome.class, "酒店民宿", "10");
                break;
            case R.id.line_hf:
                // Only one panel shows at a time: opening one hides the other.
                llPaydf.setVisibility(View.GONE);
                llPayphone.setVisibility(View.VISIBLE);
                break;
            case R.id.line_df:
                llPayphone.setVisibility(View.GONE);
                llPaydf.setVisibility(View.VISIBLE);
                break;
            case R.id.line_jy:
                intent = new Intent(mContext, TuanYouActivity.class);
                break;
            case R.id.line_th:
                intent = new Intent(mContext, MeiTuanActivity.class);
                intent.putExtra("type", "1");
                break;
            case R.id.line_wm:
                intent = new Intent(mContext, ELMActivity.class);
                intent.putExtra("type", "1");
                break;
            case R.id.iv_payphone_close:
                llPayphone.setVisibility(View.GONE);
                break;
            case R.id.iv_dianf_close:
                llPaydf.setVisibility(View.GONE);
                break;
            case R.id.iv_payphone_book:
                // Picks a phone number from the contacts; the chosen row comes back under
                // REQUEST_CONTACT.
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_CONTACT);
                break;
            case R.id.ll_pay_50:
                choosePhoneAmount(0);
                break;
            case R.id.ll_pay_100:
                choosePhoneAmount(1);
                break;
            case R.id.ll_pay_200:
                choosePhoneAmount(2);
                break;
            case R.id.line_vip:
            case R.id.line_vip2:
                intent = new Intent(mContext, ActivityBuyVip.class);
                break;
            case R.id.hfzdjf_ckxq:
            case R.id.dfzdjf_ckxq:
                intent = new Intent(mContext, ActivityMyAutoList.class);
                break;
            case R.id.tv_payphone_submit:
                submitPhone();
                break;
            case R.id.dfh:
                chooseAccount();
                break;
            case R.id.tv_df_submit:
                submitElectric();
                break;
        }
        // One startActivity call serves every branch that set an intent.
        if (intent != null) {
            startActivity(intent);
        }
    }

    // ------------------------------- Top-up panels ---------------------------------

    private void initPayPanels() {
        // One listener for both labels: the id of the tapped view decides the channel, so tapping
        // the chosen one again changes nothing.
        View.OnClickListener speed = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fast = v.getId() == R.id.tv_pay_fast;
                showSpeed();
            }
        };
        tv_pay_fast.setOnClickListener(speed);
        tv_pay_slow.setOnClickListener(speed);
        // Draws the starting state (fast, no amount chosen) before any server data arrives.
        showSpeed();
        showPhoneAmounts();
        // The adapter reads dflist through the field, so getElectricAmounts only has to replace
        // the list and notify.
        recylerview.setAdapter(new AmountAdapter());
        showElectricAmount();
    }

    private void showSpeed() {
        tv_pay_fast.setTextColor(getResources().getColor(fast ? R.color.red : R.color.gray));
        tv_pay_slow.setTextColor(getResources().getColor(fast ? R.color.gray : R.color.red));
        // The hint under the panel follows the chosen speed.
        text_hftip.setText(fast ? "快充一般10分钟内到账" : "慢充将在72小时内到账");
    }

    private void getPhonePrices() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.SJMC)
                .build()
                .execute(new Answer() {
                    @Override
                    void answer(String response) {
                        // Only a 200 answer that has a price list replaces the current list;
                        // anything else keeps showing the face values as prices.
                        SJMCBean bean = JSON.parseObject(response, SJMCBean.class);
                        if (bean.code == 200 && bean.data != null && bean.data.priceList != null) {
                            priceList = bean.data.priceList;
                            // The list is stored even when there is no view, so the next
                            // showPhoneAmounts uses it.
                            if (getView() != null) {
                                showPhoneAmounts();
                            }
                        }
                    }
                });
    }

    /** The sale price of a phone face value, or the face value itself when the list has none. */
    private String phonePrice(String amount) {
        // Finds the price by exact string match on the face value, and a null key never matches.
        // With an entry key "100", value "98.5", phonePrice("100") gives "98.5"; with no such
        // entry it gives "100".
        for (SJMCBean.Data.PriceList p : priceList) {
            if (amount.equals(p.key)) {
                return p.value;
            }
        }
        return amount;
    }

    private void showPhoneAmounts() {
        // These arrays follow the order of PHONE_AMOUNTS, so index i is the same face value in all
        // three.
        TextView[] shows = {tv_50_show, tv_100_show, tv_200_show};
        LinearLayout[] buttons = {llPay50, llPay100, llPay200};
        for (int i = 0; i < PHONE_AMOUNTS.length; i++) {
            shows[i].setText("售价" + phonePrice(PHONE_AMOUNTS[i]) + "元");
            // Only the chosen value gets the highlighted border; while hfamount is empty all three
            // stay gray.
            buttons[i].setBackgroundResource(PHONE_AMOUNTS[i].equals(hfamount) ? R.drawable.stroke_fen : R.drawable.stroke_gray);
        }
        // The face-value and price lines stay blank until a value is chosen.
        hf_czje.setText(hfamount.isEmpty() ? "" : hfamount + "元");
        hf_czje2.setText(hfamount.isEmpty() ? "" : phonePrice(hfamount) + "元");
    }

    private void choosePhoneAmount(int index) {
        hfamount = PHONE_AMOUNTS[index];
        showPhoneAmounts();
    }

    /** Signed out: the sign-in screen, and false. */
    private boolean signedIn() {
        // Opens sign-in for a result, and the caller stops.
        if (!JalvorioApplication.checkLoginInfo()) {
            startActivityForResult(new Intent(mContext, ActivityUserLogin.class), REQUEST_LOGIN);
            return false;
        }
        return true;
    }

    private void submitPhone() {
        if (!signedIn()) {
            return;
        }
        // Only a number of exactly 11 characters passes; the amount check comes after it.
        final String mobile = etPayphoneNum.getPhoneCode();
        if (mobile.length() != 11) {
            Toast.makeText(mContext, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (hfamount.isEmpty()) {
            Toast.makeText(mContext, "请选择话费金额", Toast.LENGTH_SHORT).show();
            return;
        }
        // req only carries the values into the form parameters below. Its source field is not set
        // here, so it goes out with whatever value the class gives it by default.
        weiKeYunRechargeReq req = new weiKeYunRechargeReq();
        req.mobile = mobile;
        req.money = hfamount;
        req.change = fast ? "1" : "2";
        req.rechargeType = "1";
        // Always sent as "1". The 自动缴费 box is handled separately, after a successful answer, by
        // PaidCallback.
        req.isOpenAutoRecharge = "1";
        req.isUseVoucher = cb_payphone_dkq.isChecked() ? "1" : "0";
        // Captured now, so PaidCallback registers the amount that was actually sent even if the
        // user picks another one before the answer comes.
        final String amount = hfamount;
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.WEIKEYUNRECHARGE)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("mobile", req.mobile)
                .addParams("money", req.money)
                .addParams("change", req.change)
                .addParams("rechargeType", req.rechargeType)
                .addParams("isOpenAutoRecharge", req.isOpenAutoRecharge)
                .addParams("isUseVoucher", req.isUseVoucher)
                .addParams("source", req.source)
                .build()
                .execute(new PaidCallback(llPayphone, cb_payphone_zdjf, "MOBILE", mobile, amount));
    }

    private void getElectricAmounts() {
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.AMOUNTLIST)
                .build()
                .execute(new Answer() {
                    @Override
                    void answer(String response) {
                        DFKCZ bean = JSON.parseObject(response, DFKCZ.class);
                        // The list is replaced only when the code equals the string "200" and data
                        // is present.
                        if ("200".equals(bean.code) && bean.data != null) {
                            dflist = bean.data;
                            // The adapter is attached in initPayPanels; the checks cover an answer
                            // that arrives when there is no list view or no adapter.
                            if (recylerview != null && recylerview.getAdapter() != null) {
                                recylerview.getAdapter().notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    private void showElectricAmount() {
        // Both lines show the chosen amount itself; unlike the phone top-up, no sale price is
        // looked up.
        df_czje.setText(dfamount.isEmpty() ? "" : dfamount + "元");
        df_czje2.setText(dfamount.isEmpty() ? "" : dfamount + "元");
    }

    /** The saved electricity accounts (DFHHLIST), one of which the user picks. */
    private void chooseAccount() {
        if (!signedIn()) {
            return;
        }
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.DFHHLIST)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new Answer() {
                    @Override
                    void answer(String response) {
                        // Ignored once the view is gone, since the dialog and dfh belong to that
                        // view.
                        if (getView() == null) {
                            return;
                        }
                        final DFHHListBean bean = JSON.parseObject(response, DFHHListBean.class);
                        // With no saved accounts, nothing is offered; the toast sends the user to
                        // add an account under automatic payment first.
                        if (!"200".equals(bean.code) || bean.data == null || bean.data.isEmpty()) {
                            Toast.makeText(mContext, "请先在自动缴费中添加电费户号", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String[] names = new String[bean.data.size()];
                        for (int i = 0; i < names.length; i++) {
                            names[i] = bean.data.get(i).cardNum + " " + AppUtils.toString(bean.data.get(i).city);
                        }
                        new AlertDialog.Builder(mContext)
                                .setTitle("选择电费户号")
                                .setItems(names, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Only the account number goes into dfh; submitElectric
                                        // reads it back from there.
                                        dfh.setText(bean.data.get(which).cardNum);
                                    }
                                })
                                .show();
                    }
                });
    }

    private void submitElectric() {
        if (!signedIn()) {
            return;
        }
        // The account comes from the text view, so it is whatever chooseAccount last wrote there.
        final String account = dfh.getText().toString();
        if (account.isEmpty()) {
            Toast.makeText(mContext, "请选择电费户号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (dfamount.isEmpty()) {
            Toast.makeText(mContext, "请选择电费金额", Toast.LENGTH_SHORT).show();
            return;
        }
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE + CommConfig.ELECTRICRECHARGE)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("accountNo", account)
                .addParams("amount", dfamount)
                .addParams("isUseVoucher", cb_df_dkq.isChecked() ? "1" : "0")
                .build()
                .execute(new PaidCallback(llPaydf, cb_df_zdjf, "ELECTRIC", account, dfamount));
    }

    /** A request whose failure or empty answer leaves the screen as it is. */
    private abstract static class Answer extends StringCallback {
        /**
         * Failures of these requests stay silent; each screen part keeps what it already shows.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(String response, int id) {
            if (response != null) {
                answer(response);
            }
        }

        /** The server's answer, never null. */
        abstract void answer(String response);
    }

    /**
     * The answer to a top-up: the server's message; on success the panel closes and, when 自动缴费
     * is ticked, the same number and amount are added to the monthly automatic payments (AUTOADD,
     * on today's day of the month, at most the 28th, which every month has).
     */
    private class PaidCallback extends StringCallback {
        /**
         * The panel to close, the 自动缴费 box to read, and the top-up kind, account and amount to
         * pass on to AUTOADD.
         */
        private final View panel;
        private final CheckBox auto;
        private final String type;
        private final String accountNo;
        private final String amount;

        PaidCallback(View panel, CheckBox auto, String type, String accountNo, String amount) {
            this.panel = panel;
            this.auto = auto;
            this.type = type;
            this.accountNo = accountNo;
            this.amount = amount;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A network failure keeps the panel open, so the user can send again.
            Toast.makeText(mContext, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            if (response == null) {
                Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                return;
            }
            BaseBean bean = JSON.parseObject(response, BaseBean.class);
            // The server's message shows for success and failure alike.
            Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
            if (bean.code != 200) {
                return;
            }
            if (auto.isChecked()) {
                // Capped at 28 so the day exists in every month; a top-up paid on the 31st is
                // scheduled for the 28th.
                int day = Math.min(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 28);
                // The registration's answer is ignored, and the panel closes right away without
                // waiting for it.
                OkHttpUtils.post()
                        .url(CommConfig.URL_BASE + CommConfig.AUTOADD)
                        .addParams("userId", JalvorioApplication.getUserId_2())
                        .addParams("accountNo", accountNo)
                        .addParams("amount", amount)
                        .addParams("monthDay", String.valueOf(day))
                        .addParams("type", type)
                        .build()
                        .execute(new Answer() {
                            @Override
                            void answer(String response) {
                            }
                        });
            }
            panel.setVisibility(View.GONE);
        }
    }

    /** The electricity amounts as chips; the chosen one is marked. */
    private class AmountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A plain holder is enough, because binding looks up text1 again each time.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_pricelist, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The chip's value; string equality with dfamount decides which chip is marked.
            final String amount = dflist.get(position).amount;
            TextView text = holder.itemView.findViewById(R.id.text1);
            text.setText(amount + "元");
            if (amount.equals(dfamount)) {
                text.setTextColor(getResources().getColor(R.color.orderzi));
                holder.itemView.setBackgroundResource(R.drawable.btn_bg_e8);
            } else {
                text.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                // Clearing the background matters because rows are recycled; without it, a reused
                // row would keep the highlight of another amount.
                holder.itemView.setBackground(null);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After a choice every chip is redrawn, so the old choice loses its mark.
                    dfamount = amount;
                    showElectricAmount();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Guards against a null list, since getElectricAmounts replaces the field with the
            // server's list.
            return dflist != null ? dflist.size() : 0;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK with data, so a cancelled pick keeps the old place.
        if (requestCode == REQUEST_PLACE && resultCode == android.app.Activity.RESULT_OK && data != null) {
            // A place picked on the map: the city's id, then every page reloads for that city.
            lat = data.getStringExtra("lat");
            lgt = data.getStringExtra("lgt");
            // A missing city becomes "", so showPlace falls back to the prompt.
            cityName = data.getStringExtra("city") == null ? "" : data.getStringExtra("city");
            // Saved as well as kept in the fields, so the service screens that read "lat"/"lgt"
            // from SPUtils see the new place.
            SPUtils.putString("lat", lat);
            SPUtils.putString("lgt", lgt);
            showPlace();
            getBanner();
            // Runs after the fields are updated, because the lookup sends the new cityName.
            changeCity();
        } else if (requestCode == REQUEST_CONTACT && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // Asks only for the number column of the picked contact row.
            Cursor cursor = mContext.getContentResolver().query(uri,
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Keeps digits only, so spaces, brackets, dashes and a leading + are dropped;
                    // for example "(555) 010-9999" becomes "5550109999".
                    etPayphoneNum.setText(cursor.getString(0).replaceAll("[^0-9]", ""));
                }
                // Closed on both paths whenever the query returned a cursor.
                cursor.close();
            }
        }
    }

    private void changeCity() {
        // Looks up the city's id by name, then passes the name and id to every page. A failed
        // lookup shows the server's message and leaves the pages on the old city.
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETCITYBUCITYNAME)
                .addParams("cityName", cityName)
                .build()
                .execute(new Answer() {
                    @Override
                    void answer(String response) {
                        getCityByCityName bean = JSON.parseObject(response, getCityByCityName.class);
                        if (bean.code == 200 && bean.data != null) {
                            // Walks the child fragment manager rather than the fragments list, so
                            // pages restored after a recreation are reached too.
                            for (Fragment f : getChildFragmentManager().getFragments()) {
                                if (f instanceof XSYFragment && f.isAdded()) {
                                    ((XSYFragment) f).changecity(cityName, bean.data.id);
                                }
                            }
                        } else {
                            Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
