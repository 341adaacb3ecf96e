/*
 * Shows the mall home screen: a banner carousel above a scrollable tab strip whose tabs page
 * through child MallMainFragment pages. onCreateView finds the views, and initdata, which relies
 * on those views, posts the home request and wires the cart and search buttons. On a 200 response
 * the callback fills the banner, builds two title lists and one page per category in the same
 * order, attaches the pager adapter, and replaces each tab with a two-line custom view whose lower
 * label is restyled as the selection changes. Showing the fragment or tapping the cart without a
 * login opens the login screen with request code 2002, and an OK result moves the host to its
 * first page.
 */
package com.jalvorio.androidx.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.MainActivity;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.MallMenuBean;
import com.jalvorio.androidx.bean.MallNewHomeDataBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.adapter.MallFragmentAdapter;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

//商城
public class MallFragment extends BaseFragment {

    /**
     * Index of the tab that getTabView styles as selected when the tab views are built. It must
     * match the pager's starting page 0, because the selection listener is added afterwards and
     * never fires for that first tab.
     */
    private final int DEFAULT_POSITION = 0;                //默认下标
    private TabLayout mall_tabLayout;
    private List<MallMenuBean.DataBean> mallMenuBean;
    private List<MallNewHomeDataBean.DataBean.FlGoodsBean> newMallDataBean;
    private ViewPager mall_viewPager;
    private MallFragmentAdapter myPagerAdapter;
    /**
     * Short category names: the upper label of each tab and the adapter's page titles. Index i
     * here, in mall_dTitleList and in mall_mFragments all refer to the same category.
     */
    private List<String> mall_mTitleList = new ArrayList<>();
    /**
     * Full category names, shown in the lower label of each tab.
     */
    private List<String> mall_dTitleList = new ArrayList<>();
    private List<Fragment> mall_mFragments = new ArrayList<>();
    private Banner banner;
    private ImageView top_shopping_cart;
    private Button mall_search_btn;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.mallfragment, container, false);
        //查找布局文件

        mall_tabLayout = (TabLayout) rootView.findViewById(R.id.mall_tab_layout);
        mall_viewPager = (ViewPager) rootView.findViewById(R.id.mall_viewpager);
        banner = (Banner) rootView.findViewById(R.id.mall_banner);
        top_shopping_cart = rootView.findViewById(R.id.top_shopping_cart);
        mall_search_btn = rootView.findViewById(R.id.mall_search_btn);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            // onHiddenChanged runs on show and hide transactions but not on the first add, so this
            // login check covers returning to the tab, not the first display.
            if(!JalvorioApplication.checkLoginInfo()){
                Intent intent = new Intent(mContext, ActivityUserLogin.class);
                // Uses the same request code as the cart button; onActivityResult does not look at
                // the code.
                startActivityForResult(intent, 2002);
            }
        }
    }

    /**
     * Any OK result, whatever the request code, switches the host back to its first page. The
     * cast requires the host to be a MainActivity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e(JalvorioApplication.LOG_FLAG, "requestCode="+requestCode);
        Log.e(JalvorioApplication.LOG_FLAG, "resultCode="+resultCode);

        if(resultCode == Activity.RESULT_OK){
            MainActivity mainActivity = (MainActivity)getActivity();
            mainActivity.switchToOne();
        }
    }

    /**
     * Builds the custom view for one tab from both title lists, so position must be a valid index
     * into each list. Only the default position gets the selected colour and background here; the
     * other tabs keep the layout's own styling until the listener changes them.
     */
    private View getTabView(int position){

        View v= LayoutInflater.from(mContext).inflate(R.layout.mall_menu_tab,null);
        TextView mall_menu_tab1= (TextView)v.findViewById(R.id.mall_menu_tab1);
        TextView mall_menu_tab2= (TextView)v.findViewById(R.id.mall_menu_tab2);
        mall_menu_tab1.setText(this.mall_mTitleList.get(position));
        mall_menu_tab2.setText(this.mall_dTitleList.get(position));
        if(position == DEFAULT_POSITION){
            mall_menu_tab2.setTextColor(v.getResources().getColor(R.color.mall_tab_selected_text));
            mall_menu_tab2.setBackgroundResource(R.drawable.rectangle_mall_tab_select);
        }

        return v;
    }

    private void setTabBackground(TabLayout.Tab tab, boolean isSelected) {
        Drawable background = null;
        if (isSelected) {
            // 这里是选中状态背景
            background = mContext.getDrawable(R.drawable.rectangle_mall_tab_select);
        }
        ViewCompat.setBackground(tab.view, background);
    }
    @Override
    public void initdata() {
        // Loading the data and setting the listeners both use the views found in onCreateView.
        super.initdata();
        //加载数据
        //请求banner和类目
        requestNewHomeData();
        //监听器
        initlistener();
    }

    private void requestNewHomeData() {
        String url = CommConfig.URL_MALL_BASE + CommConfig.MALL_NEW_HOME;
        // Both callbacks call stopLoading first, so the loading indicator ends whether the request
        // fails or returns.
        startLoading("");
        OkHttpUtils
                .post()
                .url(url)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        stopLoading();
                        Toast.makeText(getContext(),"商城首页网络请求失败!",Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onResponse(String response, int id)
                    {
                        stopLoading();
                        if(response != null){
                            MallNewHomeDataBean bend = JSON.parseObject(response, MallNewHomeDataBean.class);
                            // The 200 checked here is the code field parsed from the JSON body,
                            // not the HTTP status.
                            if (bend.getCode() == 200) {
                                List<String> images = new ArrayList<>();       //banner image
                                List<String> imageLinks = new ArrayList<>();   //banner href
                                // Glide loads each banner entry, which is the picture string added
                                // below, into the banner's ImageView.
                                banner.setImageLoader(new ImageLoader(){
                                    @Override
                                    public void displayImage(Context context, Object path, ImageView imageView) {
                                        Glide.with(context).load(path).into(imageView);
                                    }
                                });
                                int bannerCount = bend.getData().getBanners().size();
                                if (bannerCount > 0) {
                                    for (int f = 0; f < bend.getData().getBanners().size(); f++) {
                                        images.add(bend.getData().getBanners().get(f).getPicture());
                                        imageLinks.add(bend.getData().getBanners().get(f).getLinkUrl());
                                    }
                                }
                                // An empty list is passed as is when the response has no banners.
                                banner.setImages(images);
                                banner.isAutoPlay(true);
                                // Slides change every 5000 ms while auto play is on.
                                banner.setDelayTime(5000);
                                banner.setOnBannerListener(new OnBannerListener(){
                                    @Override
                                    public void OnBannerClick(int position) {

                                    }
                                });
                                banner.start();
                                // Both title lists are filled in the server's order and appended
                                // to what they already hold, so index i in each is the same
                                // category.
                                for(int i=0; i<bend.getData().getFlGoods().size(); i++){
                                    mall_mTitleList.add(bend.getData().getFlGoods().get(i).getSimpleName());
                                    mall_dTitleList.add(bend.getData().getFlGoods().get(i).getName());
                                }
                                mall_tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);        //设置Tab模式
                                // One page per category, given its index as INDEX and ITEM_FLAG 2
                                // in its arguments.
                                for (int i = 0; i < mall_dTitleList.size(); i++) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("INDEX", i);
                                    bundle.putInt("ITEM_FLAG",2);
                                    MallMainFragment menuFragment =  new MallMainFragment();
                                    menuFragment.setArguments(bundle);
                                    mall_mFragments.add(menuFragment);
                                }

                                // Uses the child fragment manager because the pages live inside
                                // this fragment.
                                myPagerAdapter = new MallFragmentAdapter(getChildFragmentManager(), mall_mFragments, mall_mTitleList);

                                mall_viewPager.setAdapter(myPagerAdapter);
                                // setupWithViewPager rebuilds the tabs from the adapter, so the
                                // custom views must be set after this call; any set before it
                                // would be lost.
                                mall_tabLayout.setupWithViewPager(mall_viewPager);
                                //设置自定义Tab栏样式
                                for(int i=0; i<mall_tabLayout.getTabCount(); i++){
                                    // Index i reads both title lists in getTabView, so there must
                                    // be at least as many entries in each list as there are tabs.
                                    mall_tabLayout.getTabAt(i).setCustomView(getTabView(i));
                                }

                                // Restyles only the lower label. For example, tapping tab 2 while
                                // tab 0 is selected calls onTabUnselected for tab 0, which sets
                                // the unselected colour and clears its background, then
                                // onTabSelected for tab 2, which sets the selected colour and
                                // drawable.
                                mall_tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                    @Override
                                    public void onTabSelected(TabLayout.Tab tab) {
                                        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.mall_menu_tab2);
                                        textView.setTextColor(getResources().getColor(R.color.mall_tab_selected_text));
                                        textView.setBackgroundResource(R.drawable.rectangle_mall_tab_select);
                                    }

                                    @Override
                                    public void onTabUnselected(TabLayout.Tab tab) {
                                        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.mall_menu_tab2);
                                        textView.setTextColor(getResources().getColor(R.color.mall_tab_unselected_text));
                                        textView.setBackground(null);
                                    }

                                    @Override
                                    public void onTabReselected(TabLayout.Tab tab) {

                                    }
                                });
                            }else {
                                // A response with any code other than 200 shows this toast, and
                                // the banner and tabs are left unchanged.
                                AppUtils.ToastCustom(mContext, "数据加载失败!", 2);
                            }
                        }else{
                            // The banner and tabs are also left unchanged when no response body
                            // arrives.
                            AppUtils.ToastCustom(mContext, "页面数据加载失败!", 2);
                        }
                    }
                });
    }

    @Override
    public View initview() {
        return null;
    }

    // 监听器
    private void initlistener() {

        // The cart needs a login; without one the login screen opens with code 2002, and an OK
        // result from it goes through onActivityResult to the host's first page, not to the cart.
        top_shopping_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!JalvorioApplication.checkLoginInfo()){
                    Intent intent = new Intent(mContext, ActivityUserLogin.class);
                    startActivityForResult(intent, 2002);
                    return;
                }else {
                    startActivity(new Intent(mContext, ActivityMallShopCartNew.class));
                }
            }
        });
        mall_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search opens without any login check.
                startActivity(new Intent(mContext, ActivityMallSearch.class));
            }
        });
    }
}
