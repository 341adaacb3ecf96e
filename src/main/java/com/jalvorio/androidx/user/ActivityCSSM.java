/*
 * Shows a swipeable set of levels fetched from the server, with one pager page and one custom tab
 * per level, and a list below that shows the entries of whichever level is selected. onCreate
 * reads the "level" extra, attaches an empty list adapter and starts the request in getdata. On a
 * code-200 reply, getdata stores the level array in data and builds one LevelFragment per entry.
 * It then wires the pager, the tabs and their views, and calls initview last. The list Adapter
 * reads the shared cityEquityTypeList field each time it binds. Showing another level therefore
 * means pointing that field at another entry's list and calling notifyDataSetChanged.
 */
package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.LevelBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.adapter.MallFragmentAdapter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Also uses mcontext, startLoading and stopLoading, which are not declared here and so come from
 * BaseActivity or its ancestors.
 */
public class ActivityCSSM extends BaseActivity {

    /**
     * These annotated fields are filled by ActivityCSSM_ViewBinding when ButterKnife.bind runs in
     * onCreate.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Adapter listAdapter;
    /**
     * Replaced wholesale by the server reply, where index i is the same level as pager page i and
     * tab i.
     */
    private List<LevelBean.Data> data = new ArrayList<>();
    /**
     * Holds a reference to one entry's list, reassigned rather than copied, and is the only source
     * Adapter reads rows from.
     */
    private List<LevelBean.Data.CityEquityTypeList> cityEquityTypeList = new ArrayList<>();

    /**
     * Parallel to mall_mFragments, with one empty title per page, because every tab gets a custom
     * view instead of text.
     */
    private List<String> mall_mTitleList = new ArrayList<>();
    private List<Fragment> mall_mFragments = new ArrayList<>();
    @BindView(R.id.viewPagerLl_1)
    LinearLayout viewPagerLl_1;

    /**
     * Read once from the launching intent, then used by initview to pick the starting page and
     * passed to each fragment.
     */
    private String level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cssm);
        // Must follow setContentView, because binding looks views up in the inflated layout.
        ButterKnife.bind(this);

        level = getIntent().getStringExtra("level");
        initRecyclerView();
        // The request is asynchronous, so the pager is configured later, inside its callback, not
        // here.
        getdata();
    }

    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        // Row count changes never resize the RecyclerView itself, so layout can skip measuring it
        // again after data changes.
        recyclerView.setHasFixedSize(true);
        listAdapter = new Adapter();
        recyclerView.setAdapter(listAdapter);
    }

    private void initview() {
        // Touches anywhere in the container are handed to the pager, so swipes outside the pager's
        // own bounds still move pages.
        viewPagerLl_1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewpager.dispatchTouchEvent(event);
            }
        });

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Switching pages swaps the list to that level's entries, and notifyDataSetChanged
                // makes Adapter rebind from the new reference.
                cityEquityTypeList = data.get(position).cityEquityTypeList;
                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // Redraws the container on every scroll step while a page is moving.
                viewPagerLl_1.invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // Maps the level code to a page index: "1"→0, "10"→1, "20"→2, "30"→3 and "31"→4. Any other
        // value leaves the pager on page 0. The page listener is set first so that a move here
        // also refreshes the list.
        switch (level) {
            case "1":
                viewpager.setCurrentItem(0);
                break;
            case "10":
                viewpager.setCurrentItem(1);
                break;
            case "20":
                viewpager.setCurrentItem(2);
                break;
            case "30":
                viewpager.setCurrentItem(3);
                break;
            case "31":
                viewpager.setCurrentItem(4);
                break;
        }
    }

    private void getdata() {
        // Both callbacks call stopLoading, so the indicator is removed on success and on failure.
        startLoading("");
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.GETSHENGJIPAGESM + JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only hides the loading indicator, leaving the screen
                        // empty with no message.
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {

                            // A reply whose code is not 200 is parsed but then ignored, so nothing
                            // on screen changes.
                            LevelBean bean = JSON.parseObject(response.toString(), LevelBean.class);
                            if (bean.code == 200) {

                                data = bean.data;
                                // Shows the first level's entries straight away, matching the
                                // pager's initial page 0 before initview moves it.
                                cityEquityTypeList = data.get(0).cityEquityTypeList;
                                listAdapter.notifyDataSetChanged();

                                // Each level's fragment gets its large image, name, type, entry
                                // count as a string (for example "3" for three entries) and the
                                // requested level.
                                for (int i = 0; i < bean.data.size(); i++) {
                                    mall_mTitleList.add("");

                                    Bundle bundle = new Bundle();
                                    bundle.putString("img", bean.data.get(i).bgMax);
                                    bundle.putString("roleName", bean.data.get(i).roleName);
                                    bundle.putString("roleType", bean.data.get(i).roleType);
                                    bundle.putString("qy", String.valueOf(bean.data.get(i).cityEquityTypeList.size()));
                                    bundle.putString("level", level);

                                    LevelFragment mall_qbFragment1 = new LevelFragment();
                                    mall_qbFragment1.setArguments(bundle);
                                    mall_mFragments.add(mall_qbFragment1);

                                }

                                //设置ViewPager切换动画
                                viewpager.setPageTransformer(false, new BigMidleTwoSmallSideTransformer());

                                // Fragments and titles are passed as parallel lists, one pair per
                                // level.
                                MallFragmentAdapter mFragmentAdapter = new MallFragmentAdapter(getSupportFragmentManager(), mall_mFragments, mall_mTitleList);
                                viewpager.setAdapter(mFragmentAdapter);
                                // Creates one tab per adapter page, which must exist before custom
                                // views can be attached below.
                                tabLayout.setupWithViewPager(viewpager);

                                //默认加载项
                                viewpager.setOffscreenPageLimit(mall_mFragments.size());
                                // Runs after setupWithViewPager because the tabs exist only from
                                // that call on.
                                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                                    tab.setCustomView(getTabView(i));
                                }
                                //设置tab中项选中监听
                                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                    @Override
                                    public void onTabSelected(TabLayout.Tab tab) {
                                        tab.getCustomView().findViewById(R.id.view).setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onTabUnselected(TabLayout.Tab tab) {
                                        tab.getCustomView().findViewById(R.id.view).setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onTabReselected(TabLayout.Tab tab) {
                                    }
                                });
                                // Runs once the pager has its adapter, which page selection needs.
                                initview();
                            }
                        } else {

                            // Reached only when the response string is null.
                            Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();

                        }

                    }
                });
    }

    /**
     * Rows come from the cityEquityTypeList field at bind time, so the outer class changes content
     * by reassigning that field.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_cssm, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // Works only within getItemCount, which reads the same field, so position always
            // indexes the current list.
            final LevelBean.Data.CityEquityTypeList resultObject_index = cityEquityTypeList.get(position);

            GoodsHolder goodsHolder = (GoodsHolder) holder;

            goodsHolder.jc_text_1_1.setText(resultObject_index.label);
            goodsHolder.jc_text_1_2.setText(resultObject_index.explainInfo);

            // Colours the row by the entry's roleType, using the same five codes as level. For any
            // other value, the row keeps the colours from the layout or from the previous bind at
            // that position.
            switch (resultObject_index.roleType){

                case "1":
                    goodsHolder.jc_rimg_1.setImageDrawable(getDrawable(R.color.csjrbg));
                    goodsHolder.jc_text_1_1.setTextColor(getResources().getColor(R.color.csjr));
                    goodsHolder.jc_text_1_2.setTextColor(getResources().getColor(R.color.csjr));

                    break;
                case "10":

                    goodsHolder.jc_rimg_1.setImageDrawable(getDrawable(R.color.cshybg));
                    goodsHolder.jc_text_1_1.setTextColor(getResources().getColor(R.color.cshy));
                    goodsHolder.jc_text_1_2.setTextColor(getResources().getColor(R.color.cshy));

                    break;
                case "20":

                    goodsHolder.jc_rimg_1.setImageDrawable(getDrawable(R.color.cshhrbg));
                    goodsHolder.jc_text_1_1.setTextColor(getResources().getColor(R.color.cshhr));
                    goodsHolder.jc_text_1_2.setTextColor(getResources().getColor(R.color.cshhr));

                    break;
                case "30":

                    goodsHolder.jc_rimg_1.setImageDrawable(getDrawable(R.color.lzszbg));
                    goodsHolder.jc_text_1_1.setTextColor(getResources().getColor(R.color.lzsz));
                    goodsHolder.jc_text_1_2.setTextColor(getResources().getColor(R.color.lzsz));

                    break;
                case "31":

                    goodsHolder.jc_rimg_1.setImageDrawable(getDrawable(R.color.lzdszbg));
                    goodsHolder.jc_text_1_1.setTextColor(getResources().getColor(R.color.lzdsztext));
                    goodsHolder.jc_text_1_2.setTextColor(getResources().getColor(R.color.lzdsztext));

                    break;
            }

        }

        @Override
        public int getItemCount() {
            // A null list shows zero rows instead of failing.
            return cityEquityTypeList != null ? cityEquityTypeList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Every position gets its own view type, so a holder is only recycled for the same
            // position.
            return position;
        }

        /**
         * Caches the three row views so that binding avoids repeated lookups.
         */
        public class GoodsHolder extends RecyclerView.ViewHolder {

            public TextView jc_text_1_1,jc_text_1_2;
            public RoundedImageView jc_rimg_1;
            public GoodsHolder(View view) {
                super(view);

                jc_text_1_1 = view.findViewById(R.id.jc_text_1_1);
                jc_text_1_2 = view.findViewById(R.id.jc_text_1_2);
                jc_rimg_1 = view.findViewById(R.id.jc_rimg_1);

            }
        }
    }

    //创建自定义TabView并设置其文本样式
    private View getTabView(final int currentPosition) {

        // Builds tab currentPosition from data entry currentPosition, showing its small image
        // through Glide with a placeholder, its name, and its entry count joined to a fixed suffix
        // (for example four entries gives "4" plus that suffix).
        View view = LayoutInflater.from(this).inflate(R.layout.tab_level, null);
        ImageView iv_level_img = (ImageView) view.findViewById(R.id.iv_level_img);
        TextView tv_main_text = (TextView) view.findViewById(R.id.tv_main_text);
        TextView tv_sec_text = (TextView) view.findViewById(R.id.tv_sec_text);
        // This marker is hidden on the selected tab and shown on the others, toggled by the tab
        // listener in getdata.
        View v =  view.findViewById(R.id.view);

        Glide.with(mcontext)
                .asBitmap() //强制Glide返回一个Bitmap对象
                .load(data.get(currentPosition).bgMin)
                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                .into(iv_level_img);
        tv_main_text.setText(data.get(currentPosition).roleName);
        tv_sec_text.setText(data.get(currentPosition).cityEquityTypeList.size() + "项权益");
        // Tab 0 starts with the marker hidden, since the pager starts on page 0. Positions above 4
        // keep the layout's colours and marker visibility.
        switch (currentPosition){
            case 0:

                tv_main_text.setTextColor(getResources().getColor(R.color.white));
                tv_sec_text.setTextColor(getResources().getColor(R.color.white));
                v.setVisibility(View.GONE);

                break;
            case 1:

                tv_main_text.setTextColor(getResources().getColor(R.color.white));
                tv_sec_text.setTextColor(getResources().getColor(R.color.white));
                v.setVisibility(View.VISIBLE);

                break;
            case 2:

                tv_main_text.setTextColor(getResources().getColor(R.color.white));
                tv_sec_text.setTextColor(getResources().getColor(R.color.white));
                v.setVisibility(View.VISIBLE);

                break;
            case 3:

                tv_main_text.setTextColor(getResources().getColor(R.color.lzsz));
                tv_sec_text.setTextColor(getResources().getColor(R.color.lzsz));
                v.setVisibility(View.VISIBLE);

                break;
            case 4:

                tv_main_text.setTextColor(getResources().getColor(R.color.lzdsz));
                tv_sec_text.setTextColor(getResources().getColor(R.color.lzdsz));
                v.setVisibility(View.VISIBLE);

                break;
        }

        return view;

    }

    /**
     * 大中间Transformer
     */
    public class BigMidleTwoSmallSideTransformer implements ViewPager.PageTransformer {
        /**
         * For |position| ≤ 1 the scale is 1 − |position|/15, which reaches 14/15 = MIN_SCALE at
         * ±1. The size is therefore continuous where the outer branches take over.
         */
        private static final float MIN_SCALE = 0.93333334f;
        /**
         * Used as a translation in pixels for pages more than one page away.
         */
        private static final float MAX_SCALE = 3.6f;

        @Override
        public void transformPage(@NonNull View page, float position) {
            // position is the page's offset from the centred page in page widths: 0 is centred,
            // and −1 or 1 is one full page left or right.
            if (position <= -1) { // [-Infinity,-1]
                // This page is way off-screen to the left.
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
                page.setTranslationX(MAX_SCALE);

            } else if (position <= 0) { // [-1,0]

                // Example: position −0.5 gives 1 − 0.5/15 ≈ 0.967, shrinking the page as it leaves
                // to the left.
                float scaleFactor = (float) 1 + position / 15f;

                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);

                // Example: position −0.5 shifts the page right by 0.5 × MIN_SCALE ≈ 0.47 px.
                page.setTranslationX(-position * MIN_SCALE);

            } else if (position <= 1) { // (0,1]
                // Example: position 0.3 gives 1 − 0.3/15 = 0.98, so the page grows as it nears the
                // centre.
                float scaleFactor = (float) 1 - position / 15f;

                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);

                page.setTranslationX(-position * MIN_SCALE);
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
                page.setTranslationX(MAX_SCALE);
            }
        }
    }

    /**
     * 点击事件
     */
    @OnClick(R.id.iv_back)
    public void onClick() {

        // Closes this screen when the back icon is tapped.
        finish();

    }

}
