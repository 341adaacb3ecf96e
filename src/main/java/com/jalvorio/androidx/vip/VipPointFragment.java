/*
 * Builds a tabbed point-mall screen whose tabs come from the server. After the view exists, one
 * POST to the mall home endpoint returns goods categories, and each category yields a tab title.
 * The first tab shows a VipPointMallFragment and the rest show MallMainFragment pages that are
 * told their index. The titles and pages sit in two parallel lists that the inner adapter reads
 * directly, so both must be filled before the adapter is set. Callbacks skip all UI work once the
 * fragment is no longer added.
 */
package com.jalvorio.androidx.vip;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.MallNewHomeDataBean;
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.MallMainFragment;
import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class VipPointFragment extends BaseFragment {
    private Context mContext;
    private TabLayout tl_order_title;
    private ViewPager vp_order_info;
    /**
     * Index i of tabTitle is the title of page i in fragments; both lists are replaced on every
     * request.
     */
    private List<String> tabTitle;
    private List<Fragment> fragments;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mymel = inflater.inflate(R.layout.vip_point_mall_body,container,false);

        tl_order_title = (TabLayout) mymel.findViewById(R.id.tl_order_title);
        vp_order_info = (ViewPager) mymel.findViewById(R.id.vp_order_info);

        mContext = getContext();

        return mymel;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        requestNewHomeData();
    }

    //获取商品分类数据//
    private void requestNewHomeData(){
        // Fresh lists per request; the adapter reads these fields at call time rather than holding
        // copies.
        tabTitle = new ArrayList<>();
        fragments = new ArrayList<>();
        String mallurl = CommConfig.URL_MALL_BASE + CommConfig.MALL_NEW_HOME;
        // Both callbacks call stopLoading before the isAdded check, so the indicator is dismissed
        // even when the fragment has been detached.
        startLoading("");
        OkHttpUtils.post().url(mallurl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
                // Once the fragment is detached, getContext can return null, so the toast is
                // skipped.
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getContext(),"商城首页网络请求失败!",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                stopLoading();
                if (!isAdded()) {
                    return;
                }
                if(response != null){
                    MallNewHomeDataBean mallnewhome_bean = JSON.parseObject(response,MallNewHomeDataBean.class);
                    if(mallnewhome_bean.getCode() == 200){
                        for(int i=0;i<mallnewhome_bean.getData().getFlGoods().size();i++){
                            tabTitle.add(mallnewhome_bean.getData().getFlGoods().get(i).getSimpleName());
                        }

                        // Scrollable mode, because the tab count depends on the server response.
                        tl_order_title.setTabMode(TabLayout.MODE_SCROLLABLE);

                        for (int i = 0;i<tabTitle.size();i++){
                        // Example: categories A, B and C give the pages VipPointMallFragment,
                        // MallMainFragment with INDEX 1, and MallMainFragment with INDEX 2, with
                        // ITEM_FLAG 1 on the last two; the title of A labels the point list.
                        if(i == 0){
                            VipPointMallFragment vipPointMallFragment = new VipPointMallFragment();
                            fragments.add(vipPointMallFragment);
                        }else{
                            Bundle bundle = new Bundle();
                            bundle.putInt("INDEX",i);
                            bundle.putInt("ITEM_FLAG",1);

                            MallMainFragment mallMainFragment = new MallMainFragment();
                            mallMainFragment.setArguments(bundle);

                            fragments.add(mallMainFragment);
                        }

                       }

                        // The child fragment manager is used because the pages are nested inside
                        // this fragment.
                        VipPointFragment.VipPointMallAdapter adapter = new VipPointFragment.VipPointMallAdapter(getChildFragmentManager());
                        vp_order_info.setAdapter(adapter);
                        // setupWithViewPager builds the tabs from getPageTitle, so the titles
                        // follow the pages in order.
                        tl_order_title.setupWithViewPager(vp_order_info);

                    }else{
                        AppUtils.ToastCustom(mContext,"数据加载失败!",2);
                    }
                }else{
                    AppUtils.ToastCustom(mContext,"页面数据加载失败!",2);
                }

            }
        });
    }

    @Override
    public View initview() {
        return null;
    }

    /**
     * Non-static, so it can read the outer tabTitle and fragments fields.
     */
    private class VipPointMallAdapter extends FragmentPagerAdapter{
        public VipPointMallAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // position stays below tabTitle.size() because fragments gets exactly one entry per
            // title.
            return tabTitle.get(position);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
