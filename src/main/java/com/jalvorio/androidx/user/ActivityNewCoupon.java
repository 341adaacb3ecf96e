/*
 * Collects a new coupon's fields, two dates and an optional goods restriction, then posts them to
 * the mall save endpoint with the user token. The date pickers fill startime/edttime and the two
 * date labels. The zdspkg toggle flips type between 0 and 1 and shows or hides lienSp. Tapping
 * lienSp lazily loads goods categories into tabbed FragmentYHQGoods pages inside lineGoods. The
 * public setgoods fills the selected-goods row and goodsid. The submit branch reads all of this
 * shared state, so type 1 can only pass validation once setgoods has supplied a non-empty id.
 */
package com.jalvorio.androidx.user;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.CategoriesBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.adapter.MallFragmentAdapter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.manu.mdatepicker.MDatePicker;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityNewCoupon extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_je)
    EditText edtJe;
    @BindView(R.id.edt_mk)
    EditText edtMk;
    @BindView(R.id.edt_num)
    EditText edtNum;
    @BindView(R.id.text_startdata)
    TextView textStartdata;
    @BindView(R.id.text_enddata)
    TextView textEnddata;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.zdspkg)
    ImageView zdspkg;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.xj)
    TextView xj;
    @BindView(R.id.yj)
    TextView yj;
    @BindView(R.id.line_xx)
    LinearLayout lineXx;
    @BindView(R.id.lien_sp)
    LinearLayout lienSp;
    @BindView(R.id.hot_tab_layout)
    TabLayout hotTabLayout;
    @BindView(R.id.viewpager)
    ViewPager hotViewpager;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.line_goods)
    LinearLayout lineGoods;
    /**
     * Zero means "no date picked yet" and is what submit validation checks; otherwise each holds
     * the picker's timestamp in milliseconds.
     */
    private long startime=0l;
    private long edttime=0l;
    /**
     * Either 0 or 1, flipped only by the zdspkg branch and sent as toUse; 1 means a goods id must
     * have been chosen.
     */
    private int type=0;
    /**
     * Empty until setgoods runs; it is always sent as goodIds, so a type-0 coupon normally sends
     * an empty string.
     */
    private String goodsid="";
    private MallFragmentAdapter myPagerAdapter;

    /**
     * Parallel lists: title i labels page i. They are filled once by showgoods, and a non-empty
     * fragment list stops a second fetch.
     */
    private List<String> mall_mTitleList = new ArrayList<>();
    private List<Fragment> mall_mFragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_coupon);
        ButterKnife.bind(this);
    }
    /**
     * Produces the yyyy-MM-dd label in the default time zone; these label strings, not the stored
     * timestamps, become startDate/endDate in the request.
     */
    private  String getTimes(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * One handler serves all seven clickable views, dispatching on the view id.
     */
    @OnClick({R.id.iv_back, R.id.text_startdata, R.id.text_enddata, R.id.zdspkg, R.id.btn,R.id.lien_sp,R.id.close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:

                finish();
                break;
            case R.id.text_startdata:
                // A date-only picker. A result overwrites startime and the label, while dismissing
                // the picker leaves the previous value in place.
                MDatePicker.create(this).setCanceledTouchOutside(true)
                        .setGravity(Gravity.BOTTOM)
                        .setSupportTime(false)
                        .setTwelveHour(true)
                        .setOnDateResultListener(new MDatePicker.OnDateResultListener() {
                            @Override
                            public void onDateResult(long timestamp) {
                                startime=timestamp;
                                textStartdata.setText(getTimes(new Date(timestamp)));
                            }
                        }).build().show();
                break;
            case R.id.text_enddata:
                // Same picker as for the start date, but it fills edttime and the end label; start
                // and end are never compared with each other.
                MDatePicker.create(this).setCanceledTouchOutside(true)
                        .setGravity(Gravity.BOTTOM)
                        .setSupportTime(false)
                        .setTwelveHour(true)
                        .setOnDateResultListener(new MDatePicker.OnDateResultListener() {
                            @Override
                            public void onDateResult(long timestamp) {
                                edttime=timestamp;
                                textEnddata.setText(getTimes(new Date(timestamp)));
                            }
                        }).build().show();
                break;
            case R.id.btn:
                // The checks run in this order, and the first failure shows a toast and returns
                // before any request. Only length is tested, so whitespace-only input passes.
                if(edtName.getText().length()==0){
                    Toast.makeText(mcontext, "请输入优惠券名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(edtJe.getText().length()==0){
                    Toast.makeText(mcontext, "请输入优惠券金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(edtMk.getText().length()==0){
                    Toast.makeText(mcontext, "请输入门槛金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(edtNum.getText().length()==0){
                    Toast.makeText(mcontext, "请输入优惠券数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(startime==0){
                    Toast.makeText(mcontext, "请选择开始日期", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(edttime==0){
                    Toast.makeText(mcontext, "请选择结束日期", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A goods id is required only when the specific-goods mode (type 1) is on.
                if(type==1&&goodsid.isEmpty()){
                    Toast.makeText(mcontext, "请选择商品", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Every value is sent as a string exactly as typed or shown; the dates come from
                // the label text set by getTimes.
                String url = CommConfig.URL_MALL_BASE + CommConfig.BUSINESSCOUOONSAVE;
                Map<String, String> params = new HashMap<>();
                params.put("deductPrice", edtJe.getText().toString());
                params.put("usePrice",edtMk.getText().toString());
                params.put("endDate", textEnddata.getText().toString());
                params.put("startDate", textStartdata.getText().toString());
                // isShow is always sent as "1".
                params.put("isShow", "1");
                params.put("toUse",String.valueOf(type));
                params.put("name", edtName.getText().toString());
                params.put("goodIds", goodsid);
                params.put("num", edtNum.getText().toString());
                // The loading indicator is cleared in both callbacks, so every outcome stops it.
                startLoading("");
                OkHttpUtils.post().url(url)
                        .params(params)
                        .addHeader("token", JalvorioApplication.getUserToken())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                stopLoading();
                                Toast.makeText(mcontext, "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                stopLoading();
                                if (response != null) {
                                    // The body is parsed to a JSON object, turned back into a
                                    // string, then parsed again into a HashMap to read code and
                                    // msg.
                                    Map<String, Object> bespoke_map = JSON.parseObject(String.valueOf(JSON.parseObject(response)), new TypeReference<HashMap<String, Object>>() {
                                    });
                                    // Only code 200 counts as success, which closes the screen.
                                    // Any other code shows the server's msg and keeps the form for
                                    // another try.
                                    int code = (int) bespoke_map.get("code");
                                    if (code == 200) {
                                        Toast.makeText(mcontext, "添加成功", Toast.LENGTH_SHORT).show();
                                        finish();
                                    }else{
                                        Toast.makeText(mcontext, (String) bespoke_map.get("msg"), Toast.LENGTH_SHORT).show();

                                    }

                                } else {
                                    Toast.makeText(mcontext, "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();

                                }

                            }
                        });



                break;
            case R.id.zdspkg:
                // Toggles between the two modes, swapping the switch image and showing lienSp only
                // while type is 1.
                if(type==0){
                    zdspkg.setImageDrawable(getResources().getDrawable(R.mipmap.fkgk));
                    type=1;
                    lienSp.setVisibility(View.VISIBLE);
                }else{
                    zdspkg.setImageDrawable(getResources().getDrawable(R.mipmap.kgg));
                    lienSp.setVisibility(View.GONE);
                    type=0;

                }
                break;
            case R.id.lien_sp:
                // Opens the goods panel, loading the category pages on first use.
                showgoods();
                break;
            case R.id.close:
                // Hides the goods panel without changing any selection already made.
                lineGoods.setVisibility(View.GONE);
                break;
        }
    }
    //展示商品列表
    private void showgoods() {
        // Fetches categories only while no pages exist; later calls reuse the built pages. The
        // panel is made visible at the end regardless, so on first open it appears before the
        // response arrives.
        if(mall_mFragments.size()==0){
            OkHttpUtils
                    .post()
                    .url(CommConfig.URL_BASE1 + CommConfig.FINDBUSINESSTOPBANNER)
                    .addParams("businessId", JalvorioApplication.getUserShopId())
                    .addHeader("token", JalvorioApplication.getUserToken())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            stopLoading();

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            stopLoading();
                            if (response != null) {
                                // The response maps onto CategoriesBean, and only code 200 with
                                // non-null data builds pages.
                                CategoriesBean spBean = JSON.parseObject(response.toString(), CategoriesBean.class);
                                if (spBean.code == 200) {
                                    List<CategoriesBean.Data> flbeans = spBean.data;
                                    if (flbeans != null) {
                                        // A leading all-goods page with an empty category id comes
                                        // first, then one page per category id. For example, 3
                                        // categories give 4 tabs and 4 fragments.
                                        mall_mTitleList.add("全部");
                                        mall_mFragments.add(new FragmentYHQGoods("",ActivityNewCoupon.this));

                                        for (int i = 0; i < flbeans.size(); i++) {
                                            mall_mTitleList.add(flbeans.get(i).name);
                                            mall_mFragments.add(new FragmentYHQGoods(flbeans.get(i).id,ActivityNewCoupon.this));
                                        }

                                        // The adapter receives both parallel lists, so tab titles
                                        // follow mall_mTitleList order.
                                        myPagerAdapter = new MallFragmentAdapter(getSupportFragmentManager(), mall_mFragments, mall_mTitleList);
                                        hotViewpager.setAdapter(myPagerAdapter);
                                        //将TabLayout和ViewPager进行关联，让两者联动起来
                                        hotTabLayout.setupWithViewPager(hotViewpager);

                                        // Setting the limit to the page count keeps every category
                                        // page alive instead of recreating it while swiping.
                                        hotViewpager.setOffscreenPageLimit(mall_mFragments.size());
                                        //设置Tab的自定义布局
                                        for (int i = 0; i < hotTabLayout.getTabCount(); i++) {
                                            // Custom views must be set after setupWithViewPager,
                                            // because that call creates the tabs this loop walks.
                                            hotTabLayout.getTabAt(i).setCustomView(getTabView(i));
                                        }
                                        // Restyles tabs on selection changes only. Tab 0 gets its
                                        // selected style in getTabView because no selection event
                                        // fires for the initial tab.
                                        hotTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                            @Override
                                            public void onTabSelected(TabLayout.Tab tab) {
                                                View tabView = tab.getCustomView();
                                                TextView textView1 = (TextView) tabView.findViewById(R.id.tv1);
                                                textView1.setTextColor(getResources().getColor(R.color.orderzi));
                                                textView1.setBackgroundResource(R.drawable.stroke_zise);

                                            }

                                            @Override
                                            public void onTabUnselected(TabLayout.Tab tab) {
                                                View tabView = tab.getCustomView();
                                                TextView textView1 = (TextView) tabView.findViewById(R.id.tv1);
                                                textView1.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                                textView1.setBackground(getResources().getDrawable(R.drawable.btn_bg_g));

                                            }

                                            @Override
                                            public void onTabReselected(TabLayout.Tab tab) {


                                            }
                                        });
                                    }
                                } else {
                                    Toast.makeText(mcontext, spBean.msg, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // A null body is reported to the user and leaves the page lists
                                // empty, so the next panel open fetches again.
                                Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }

        lineGoods.setVisibility(View.VISIBLE);
    }
    /**
     * Inflates a tab view titled from mall_mTitleList; position must be within that list. Only
     * position 0 starts in the selected colours and background.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.hot_menu_tab, null);
        TextView textView1 = (TextView) view.findViewById(R.id.tv1);
        textView1.setText(mall_mTitleList.get(position));
        if (position == 0) {
            textView1.setTextColor(view.getResources().getColor(R.color.orderzi));
            textView1.setBackgroundResource(R.drawable.stroke_zise);
        }
        return view;
    }
    /**
     * Loads imgurl into img with a placeholder, shows titl and the two prices, and stores id as
     * goodsid for submit. It then reveals lineXx and closes the goods panel.
     */
    public void setgoods(String imgurl, String titl, String id, String money1, String money2){
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.load_pic_square);
        Glide.with(mcontext)
                .asBitmap()
                .load(imgurl)
                .apply(options)
                .into(img);
        title.setText(titl);
        this.goodsid=id;
        // xj shows money1 as given, while yj gets a "¥" prefix and strike-through.
        xj.setText(money1);
        yj.setText("¥"+money2);
        // setFlags replaces all existing paint flags with exactly these two.
        yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        lineXx.setVisibility(View.VISIBLE);
        lineGoods.setVisibility(View.GONE);
    }
}
