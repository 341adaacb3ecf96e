/*
 * Builds the home screen: once the activity is created it POSTs to NEW_HOME_REQUEST, parses the
 * reply into a HomeDataBean and fills a banner carousel and a tabbed ViewPager from it. The first
 * nav entry gets a FragmentHomePage holding the whole bean, and each later entry gets a
 * FragmentOtherPage holding only its own nav entry. onCreateView just finds the views and creates
 * the title and fragment lists that setData fills once the reply arrives. The listeners size the
 * pager, show a copy of the search bar after scrolling, open search and switch to the message
 * screen, and the tab listener enlarges and highlights whichever tab is selected.
 */
package com.jalvorio.androidx.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.ActivityGoodsList;
import com.jalvorio.androidx.MainActivity;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.HomeDataBean;
import com.jalvorio.androidx.custom.NewHomeNestedScrollView;
import com.jalvorio.androidx.home.adapter.HomeFragmentAdapter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class NewHomeFragment extends BaseFragment {

    private Banner banner;
    private TabLayout tabLayout;
    private ViewPager new_viewPager;
    private RelativeLayout rl_top_search_copy, rl_head;

    private Context mContext;
    private List<String> tabTitle;
    private List<Fragment> fragments;
    private HomeFragmentAdapter myadapter;
    private NewHomeNestedScrollView nsv_main_home;

    private Button btOne, btTwo;

    private ImageView tv_home_msg1,tv_home_msg2;

    /**
     * Image URLs in carousel order; banner click positions index the same order.
     */
    private List<String> banner_img = new ArrayList<>();

    private List<String> barner_link = new ArrayList<>();

    /**
     * Set from each 200-or-not reply; setData reads all its data from here.
     */
    private HomeDataBean allbean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_new_home, container, false);

        mContext = getContext();

        banner = view.findViewById(R.id.mybanner);
        // A plain loader so the banner has one before the data arrives; setData replaces it with
        // one that stretches images to fit.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        tabLayout = view.findViewById(R.id.tab_layout);
        tabTitle = new ArrayList<>();
        fragments = new ArrayList<>();

        new_viewPager = view.findViewById(R.id.home_viewpager);

        rl_top_search_copy = view.findViewById(R.id.rl_top_search_copy);

        nsv_main_home = view.findViewById(R.id.nsv_main_home);

        btOne = view.findViewById(R.id.bt_one);
        btTwo = view.findViewById(R.id.bt_two);

        rl_head = view.findViewById(R.id.rl_head);

        tv_home_msg1 = view.findViewById(R.id.tv_home_msg1);
        tv_home_msg2 = view.findViewById(R.id.tv_home_msg2);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The request is only sent here; its reply is handled later on the callback, after
        // initlistener has run.
        requestHomeData();

        initlistener();

    }

    private void initlistener() {
        // Posted so it runs after layout, when the search bar's height is known. The pager is set
        // to the display height minus that height plus 100, for example 1920 - 150 + 100 = 1870
        // pixels.
        rl_head.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams l = new_viewPager.getLayoutParams();
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                int height = wm.getDefaultDisplay().getHeight();
                l.height = height - rl_top_search_copy.getHeight() + 100;
                new_viewPager.setLayoutParams(l);
            }
        });
        nsv_main_home.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The copy of the search bar shows whenever the page is scrolled away from the top
                // and hides only at exactly 0.
                if (scrollY == 0){
                    rl_top_search_copy.setVisibility(View.GONE);
                }else {
                    rl_top_search_copy.setVisibility(View.VISIBLE);
                }
            }
        });

        btOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both search buttons open the same search screen.
                startActivity(new Intent(getContext(), ActivitySearch_New.class));
            }
        });

        btTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ActivitySearch_New.class));
            }
        });

        tv_home_msg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).switchToThree();
            }
        });
        tv_home_msg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).switchToThree();
            }
        });
    }

    private void requestHomeData() {
        Map<String, String> params = new HashMap<>();

        // Sent as a POST with no parameters.
        OkHttpUtils
                .post()
                .url(CommConfig.URL_BASE + CommConfig.NEW_HOME_REQUEST)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(toString(), "网络返回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Skips a reply that arrives after the fragment is detached, since setData
                        // needs the child fragment manager and the views, and
                        // getChildFragmentManager throws when the fragment is not added.
                        if (!isAdded()) return;
                        if (response != null) {
                            allbean = JSON.parseObject(response, HomeDataBean.class);
                            // Only code 200 fills the screen; other codes and network errors leave
                            // it empty, with just a log on error.
                            if (allbean.getCode() == 200) {
                                setData();
                            }
                        }
                    }
                });
    }

    private void setData() {
        // The banner is configured and started only when the carousel list has entries.
        if (allbean.getData().getLunboList().size() > 0) {
            for (int i = 0; i < allbean.getData().getLunboList().size(); i++) {
                String pic = allbean.getData().getLunboList().get(i).getPic();
                banner_img.add(pic);
            }
            //设置图片加载器
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(context).load(path).into(imageView);
                }
            });
            // Each slide shows for 5000 ms before auto-play moves on.
            banner.setIndicatorGravity(6)
                    .setImages(banner_img)
                    .isAutoPlay(true)
                    .setDelayTime(5000)
                    .setBannerStyle(1)
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {

                        // Only the first two slides react to a tap: slide 0 opens the goods list
                        // with a fixed name and CID, and slide 1 opens the rank list.
                        if (position == 0){
                                Intent intent = new Intent(getActivity(), ActivityGoodsList.class);
                                intent.putExtra("SUBNAME","女性挎包");
                                intent.putExtra("CID","113831");
                                startActivity(intent);
                        }
                        if (position == 1){
                                Intent intent = new Intent(getActivity(), ActivityRankList.class);
                                startActivity(intent);
                        }

                        }
                    }).start();
        }

        // Titles and fragments are added in the same order, so tab i shows fragment i; for three
        // nav entries that gives one FragmentHomePage and then two FragmentOtherPage.
        if (allbean.getData().getNavList().size() > 0) {
            for (int i = 0; i < allbean.getData().getNavList().size(); i++) {
                tabTitle.add(allbean.getData().getNavList().get(i).getName());

                if (i == 0) {
                    FragmentHomePage f = new FragmentHomePage();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("home_data", allbean);
                    f.setArguments(bundle);
                    fragments.add(f);
                }
                if (i > 0) {
                    FragmentOtherPage f = new FragmentOtherPage();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("menu_data", allbean.getData().getNavList().get(i));//获取每个子fragment对应的bean数据
                    f.setArguments(bundle);
                    fragments.add(f);
                }
            }
        }

        // Uses the child fragment manager because the page fragments are nested inside this
        // fragment.
        myadapter = new HomeFragmentAdapter(getChildFragmentManager(), fragments, tabTitle);
        new_viewPager.setAdapter(myadapter);

        // setupWithViewPager recreates the tabs from the pager's adapter, so the custom tab views
        // below must be set after this call.
        tabLayout.setupWithViewPager(new_viewPager);

        new_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(getTabView(i));
        }

        // Tab 0 is already selected before the listener below is added, so its selected style is
        // applied by hand here.
        View customView = tabLayout.getTabCount() > 0 ? tabLayout.getTabAt(0).getCustomView() : null;
        if (customView != null) {
            TextView tv = (TextView) customView.findViewById(R.id.tv_top_item);
            tv.setTextSize(24);
            tv.setBackgroundResource(R.mipmap.home_tablayout_btn_select);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selected tabs get 24-sized text and the highlight background; unselected ones go
                // back to 16 and a transparent background.
                View view = tab.getCustomView();
                TextView tv = (TextView) view.findViewById(R.id.tv_top_item);
                tv.setTextSize(24);
                tv.setBackgroundResource(R.mipmap.home_tablayout_btn_select);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tv = (TextView) view.findViewById(R.id.tv_top_item);
                tv.setTextSize(16);
                tv.setBackgroundResource(R.color.transparent);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Inflated with no parent; the title comes from tabTitle at the same index, which holds
     * because the tabs were created from the same list.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tab, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_top_item);
        tv.setText(tabTitle.get(position));

        return view;
    }

    /**
     * Returns null; the view is built in onCreateView.
     */
    @Override
    public View initview() {
        return null;
    }
}
