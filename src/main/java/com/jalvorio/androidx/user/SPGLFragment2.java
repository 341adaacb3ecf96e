/*
 * Loads the shop's goods categories and turns them into a tabbed pager of SPGLFragment pages. The
 * goodsType argument picks which category list to use. initdata starts a POST carrying the shop id
 * and the user token. On a 200 reply, the callback adds an "all" page with an empty category id,
 * then one page per category. It wires the pager and tab layout and gives each tab a custom view
 * whose colours follow selection. Failures only stop the loading indicator, or show a toast with
 * the server message or a generic error.
 */
package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.CategoriesV3;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.adapter.MallFragmentAdapter;
import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SPGLFragment2 extends BaseFragment {
    @BindView(R.id.hot_tab_layout)
    TabLayout hotTabLayout;
    @BindView(R.id.hot_viewpager)
    ViewPager hotViewpager;

    private MallFragmentAdapter myPagerAdapter;
    //mall
    private List<String> mall_mTitleList = new ArrayList<>();
    private List<Fragment> mall_mFragments = new ArrayList<>();

    private String goodsType;
    private String enabled;


    public SPGLFragment2() {
    }

    /**
     * Stores goodsType ("1", "2" or "3" as passed by SPGLFragment1) and enabled in the arguments
     * so that they survive recreation. onCreate reads them back.
     */
    public SPGLFragment2(String string,String enabled){
        this.goodsType=string;
        this.enabled=enabled;
        Bundle args = new Bundle();
        args.putString("goodsType", goodsType);
        args.putString("enabled", enabled);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments were set through the two-argument constructor. Without them,
        // getArguments() is null and this line fails.
        goodsType = getArguments().getString("goodsType");
        enabled = getArguments().getString("enabled");
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.videofragemt2,  container, false);
        ButterKnife.bind(this, view);

        return  view;
    }

    @Override
    public void initdata() {
        super.initdata();
        getdata();
    }

    private void getdata() {
        // Every path through the request ends in stopLoading: onError, and onResponse before any
        // parsing.
        startLoading("");
        OkHttpUtils.post()
                .url(CommConfig.URL_BASE+CommConfig.CATEGORIESV3)
                .addParams("businessId", JalvorioApplication.getUserShopId())
                .addHeader("token",JalvorioApplication.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        // The reply is parsed as CategoriesV3. Only code 200 builds pages; any
                        // other code shows the server's msg as a toast.
                        if (response != null) {
                            CategoriesV3 categoriesV3 = JSON.parseObject(response.toString(), CategoriesV3.class);
                            if (categoriesV3.code == 200) {

                                // The first page always has an empty category id, so it exists
                                // even when the chosen category list is empty.
                                mall_mTitleList.add("全部");
                                mall_mFragments.add(new SPGLFragment(goodsType,enabled,""));

                                // Type "1" uses shopCategories, "2" uses agentCategories and "3"
                                // uses localCategories. Any other value leaves only the first
                                // page. For example, goodsType "2" with three agent categories
                                // gives four pages.
                                switch (goodsType){
                                    case "1":
                                        for (int i=0;i<categoriesV3.data.shopCategories.size();i++){
                                            mall_mTitleList.add(categoriesV3.data.shopCategories.get(i).name);
                                            mall_mFragments.add(new SPGLFragment(goodsType,enabled,categoriesV3.data.shopCategories.get(i).id));
                                        }
                                        break;
                                    case "2":
                                        for (int i=0;i<categoriesV3.data.agentCategories.size();i++){
                                            mall_mTitleList.add(categoriesV3.data.agentCategories.get(i).name);
                                            mall_mFragments.add(new SPGLFragment(goodsType,enabled,categoriesV3.data.agentCategories.get(i).id));
                                        }
                                        break;
                                    case "3":
                                        for (int i=0;i<categoriesV3.data.localCategories.size();i++){
                                            mall_mTitleList.add(categoriesV3.data.localCategories.get(i).name);
                                            mall_mFragments.add(new SPGLFragment(goodsType,enabled,categoriesV3.data.localCategories.get(i).id));
                                        }
                                        break;
                                }

                                // The adapter receives the same two lists, so the tabs created by
                                // setupWithViewPager are titled in the order built above.
                                myPagerAdapter = new MallFragmentAdapter(getChildFragmentManager(), mall_mFragments, mall_mTitleList);
                                hotViewpager.setAdapter(myPagerAdapter);
                                hotTabLayout.setupWithViewPager(hotViewpager);

                                // The limit equals the page count, so category pages are kept
                                // alive instead of being rebuilt on swipe.
                                hotViewpager.setOffscreenPageLimit(mall_mFragments.size());
                                // This must run after setupWithViewPager, because that call
                                // creates the tabs being customised. Every tab gets a custom view,
                                // and the listener below relies on that.
                                for (int i = 0; i < hotTabLayout.getTabCount(); i++) {//遍历tab并设置自定义view
                                    TabLayout.Tab tab = hotTabLayout.getTabAt(i);
                                    tab.setCustomView(getTabView(i));
                                }
                                // Only the look of the tab label changes here; page switching
                                // itself is handled by the TabLayout and ViewPager link.
                                hotTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                    @Override
                                    public void onTabSelected(@NonNull TabLayout.Tab tab) {
                                        // getCustomView() is non-null because the loop above gave
                                        // every tab a custom view. The same holds in
                                        // onTabUnselected.
                                        TextView tv1 = tab.getCustomView().findViewById(R.id.tv1);
                                        tv1.setTextColor(getResources().getColor(R.color.orderzi));
                                        tv1.setBackgroundResource(R.drawable.stroke_hot);
                                    }

                                    @Override
                                    public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                                        // Restores the unselected colour and background so that
                                        // only the current tab keeps the highlight.
                                        TextView tv1 = tab.getCustomView().findViewById(R.id.tv1);
                                        tv1.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                        tv1.setBackground(getResources().getDrawable(R.drawable.btn_bg_g));
                                    }

                                    @Override
                                    public void onTabReselected(@NonNull TabLayout.Tab tab) {

                                    }
                                });
                            } else {
                                Toast.makeText(mContext, categoriesV3.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Reached only when the callback gets a null response string; no pages
                            // are built.
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 动态加载tab布局
     */
    private View getTabView(int position) {
        // Builds the label for tab position from mall_mTitleList, which must hold at least
        // position+1 entries. Position 0 starts highlighted because it is the tab selected when
        // the pager is first shown, before any selection callback fires.
        View v = LayoutInflater.from(mContext).inflate(R.layout.hot_menu_tab, null);
        TextView tv = (TextView) v.findViewById(R.id.tv1);
        tv.setText(mall_mTitleList.get(position));
        if (position == 0) {
            tv.setTextColor(v.getResources().getColor(R.color.orderzi));
            tv.setBackgroundResource(R.drawable.stroke_hot);

        }
        return v;
    }


    /**
     * Returns null because the view comes from onCreateView.
     */
    @Override
    public View initview() {
        return null;
    }
}
