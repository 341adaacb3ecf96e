/*
 * Hosts the home screen's tab bar: it checks connectivity, downloads the menu, and builds one tab
 * and one pager page per menu entry. initdata runs the connectivity check and either starts
 * getMenuDataForNet or shows a retry dialog that calls initdata again. A successful response goes
 * to processData, which fills the title and fragment lists, creates the adapter and binds the tabs
 * to the pager. The views used there are found in onCreateView, so it has to run before initdata.
 */
package com.jalvorio.androidx.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.IndexBeanData;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.home.adapter.HomeFragmentAdapter;
import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomeFragment extends BaseFragment {
    private static final String TAG = "HomeFragment";
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Button home_search_btn;

    /**
     * Menu entries from the last successful response; each one becomes a tab.
     */
    private List<IndexBeanData.DataBean> dataBean;

    /*存放标题Title的List*/
    private List<String> mTitleList = new ArrayList<>();
    /*Viewpager显示的内容  Fragment*/
    private List<Fragment> mFragments = new ArrayList<>();

    private HomeFragmentAdapter myPagerAdapter;

    /**
     * Kept in a field so that the callbacks can dismiss the dialog shown when the request starts.
     */
    private ProgressDialog progressDialog;


    /*-----------------------------------------------------请求网络数据/相应网络数据--------------------------------------------------------------------------*/

    /**
     * 首先写方法请求网络数据
     */
    private void getMenuDataForNet() {
        String url = CommConfig.URL_BASE + CommConfig.HOME_MENU_GET;
        // Shown before the request and dismissed in both onError and onResponse while the tab is
        // still added (once it has left, the dialog's window went with its screen).
        progressDialog = ProgressDialog.show(getContext(), "请稍候", "请求中...");
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // getContext returns null once the fragment is detached, so a callback that
                // arrives after that returns before using it.
                if (!isAdded()) return;
                progressDialog.dismiss();
                Toast.makeText(getContext(), "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onResponse(String response, int id) {
                if (!isAdded()) return;
                progressDialog.dismiss();
                if (response != null) {
                    // processData handles its own non-200 case with a separate message.
                    processData(response);
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), "网络请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * 然后根据json数据画图
     */
    void processData(String responseString) {
        // fastjson maps the body onto IndexBeanData; only code 200 builds the tabs, and any other
        // code shows a toast.
        IndexBeanData parse = JSON.parseObject(responseString, IndexBeanData.class);
        if (parse.getCode() == 200) {
            dataBean = parse.getData();
            // Titles are only appended here, never cleared, so each call of processData adds to
            // whatever the lists already hold.
            for (int i = 0; i < dataBean.size(); i++) {
                // --------添加标题
                mTitleList.add(dataBean.get(i).getName());
            }
            /*设置TabLayout模式*/
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);


            /* 初始化数据 */
            for (int i = 0; i < mTitleList.size(); i++) {
                // The first tab gets a MenuFragment with the whole parsed response; every other
                // tab gets a MenuOtherFragment with the same response plus its index, e.g. the
                // third tab gets Index 2.
                if (i == 0) {
                    MenuFragment menuFragment = new MenuFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("MenuFragment", parse);
                    menuFragment.setArguments(bundle);
                    mFragments.add(menuFragment);
                } else {
                    MenuOtherFragment menuOtherFragment = new MenuOtherFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("Index", i);
                    bundle.putSerializable("MenuOtherFragment", parse);
                    menuOtherFragment.setArguments(bundle);
                    mFragments.add(menuOtherFragment);
                }
            }
            /*添加TabItem的方式  绑定ViewPager */
            for (int i = 0; i < mTitleList.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(mTitleList.get(i)));
            }
            // The child fragment manager ties the pages' lifecycle to this fragment rather than to
            // the activity.
            myPagerAdapter = new HomeFragmentAdapter(getChildFragmentManager(), mFragments, mTitleList);
            viewPager.setAdapter(myPagerAdapter);
            // setupWithViewPager links tab taps and page swipes, so either one moves the other.
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        } else {
            Toast.makeText(getContext(), "服务器返回数据不可识别,请稍后重试!", Toast.LENGTH_SHORT).show();

        }
    }


    @Override
    public View initview() {
        // Returns null; the layout is inflated in onCreateView instead.
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.homefragment, container, false);
        tabLayout = (TabLayout) root.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) root.findViewById(R.id.viewpager);
        home_search_btn = root.findViewById(R.id.home_search_btn);
        return root;
    }


    @Override
    public void initdata() {
        super.initdata();

        /* 创建菜单数据*/
        ConnectivityManager conn_manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active; the request starts only
        // when a network exists and is available.
        NetworkInfo network_info = conn_manager.getActiveNetworkInfo();
        if (network_info != null && network_info.isAvailable()) {
            getMenuDataForNet();
        } else {
            new AlertDialog.Builder(mContext)
                    .setMessage("网络请求失败!")
                    .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Retry reruns the whole check, so the dialog keeps coming back while
                            // there is no network, and the search listener is set again on each
                            // pass.
                            initdata();
                            dialog.dismiss();
                        }
                    })
                    .show();
        }

        // Set after either branch, so the search button opens ActivitySearch whatever the network
        // state.
        home_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivitySearch.class);
                startActivity(intent);
            }
        });

    }

}
