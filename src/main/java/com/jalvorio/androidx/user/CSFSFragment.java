/*
 * Shows counts for several user tiers as tabs, and the set of tabs depends on the signed-in user's
 * role type. One request fetches the counts into fields. On success the role type picks which
 * CSGLFSFragment pages and titles to add, and the ViewPager and TabLayout are linked. Each tab
 * then gets a custom header from getTabView showing its title and count. It reuses the
 * csddfragment layout and the csgl_sy_tab header with that header's fh view hidden. A non-200 code
 * shows the server message in a toast, and a null body shows a generic error.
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
import com.jalvorio.androidx.bean.GetCityIncomeData;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.adapter.MallFragmentAdapter;
import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CSFSFragment extends BaseFragment {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Titles and pages are added in matching order, so title i labels page i and getTabView(i)
     * shows the count for the same position.
     */
    private List<String> mall_mTitleList = new ArrayList<>();;
    private List<Fragment> fragments = new ArrayList<>();;
    private MallFragmentAdapter myPagerAdapter;
    /**
     * Counts taken from the response and read by getTabView according to tab position.
     */
    private String familyFansCount;
    private String memberFansCount;
    private String partnerFansCount;
    private String mayorFansCount;
    private String bigMayorFansCount;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mview = inflater.inflate(R.layout.csddfragment,container,false);
        // Binds tabLayout and viewpager, which the response callback uses to build the tabs.
        ButterKnife.bind(this,mview);
        return mview;
    }

    @Override
    public View initview() {
        return null;
    }

    @Override
    public void initdata() {
        super.initdata();
        getdata();
    }
    private void getdata() {//获取城市粉丝数据
        // Both callbacks call stopLoading first, so the indicator is hidden on error and on
        // success alike.
        startLoading("");
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE+ CommConfig.GETCITYFANDATA)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (null != response){
                            // Parsed with the GetCityIncomeData bean, whose data object carries
                            // the count fields read below.
                            GetCityIncomeData getCityFanData = JSON.parseObject(response.toString(), GetCityIncomeData.class);
                            if (getCityFanData.code==200){
                                familyFansCount = getCityFanData.data.familyFansCount;
                                memberFansCount = getCityFanData.data.memberFansCount;
                                partnerFansCount = getCityFanData.data.partnerFansCount;
                                mayorFansCount = getCityFanData.data.mayorFansCount;
                                bigMayorFansCount = getCityFanData.data.bigMayorFansCount;
                                // tabs shown depend on the user's role type
                                switch (JalvorioApplication.getRole_type()){
                                    // Role 10 gets one tab, 20 gets three, and 30 and 31 get four.
                                    // Any other role adds nothing, so the adapter below gets empty
                                    // lists and no tabs appear.
                                    case 10:
                                        fragments.add(new CSGLFSFragment(1));
                                        mall_mTitleList.add("居民");
                                        break;
                                    case 20:
                                        // Each tier's CSGLFSFragment gets the same value in every
                                        // role case: 1, 10, 20, then 30. A given tab always opens
                                        // the same page whatever the role.
                                        fragments.add(new CSGLFSFragment(1));
                                        fragments.add(new CSGLFSFragment(10));
                                        fragments.add(new CSGLFSFragment(20));
                                        mall_mTitleList.add("居民");
                                        mall_mTitleList.add("会员");
                                        mall_mTitleList.add("合伙人");
                                        break;
                                    case 30:
                                    case 31:
                                        fragments.add(new CSGLFSFragment(1));
                                        fragments.add(new CSGLFSFragment(10));
                                        fragments.add(new CSGLFSFragment(20));
                                        fragments.add(new CSGLFSFragment(30));
                                        mall_mTitleList.add("居民");
                                        mall_mTitleList.add("会员");
                                        mall_mTitleList.add("合伙人");
                                        mall_mTitleList.add("市长");
                                        break;
                                }
                                // Uses the child fragment manager so the pages are owned by this
                                // fragment.
                                myPagerAdapter = new MallFragmentAdapter(getChildFragmentManager(), fragments, mall_mTitleList);
                                viewpager.setAdapter(myPagerAdapter);
                                tabLayout.setupWithViewPager(viewpager);//给TabLayout绑定ViewPager,让TabLayout和ViewPager联动
                                // With at most four pages, every page is kept alive. If the list
                                // is empty the limit is 0, which ViewPager raises to its minimum
                                // of 1.
                                viewpager.setOffscreenPageLimit(fragments.size());
                                // Runs after setupWithViewPager, because that call rebuilds the
                                // tabs and would drop custom views set earlier.
                                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                                    tabLayout.getTabAt(i).setCustomView(getTabView(i));
                                }
                            }else {
                                Toast.makeText(mContext, getCityFanData.message, Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }
    /**
     * Builds a tab header: position 0 shows familyFansCount, 1 memberFansCount, 2 partnerFansCount
     * and 3 mayorFansCount. The role switch never adds more than four tabs, so every shown tab has
     * a case.
     */
    private View getTabView(int currentPosition) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.csgl_sy_tab, null);
        TextView je = v.findViewById(R.id.je);
        TextView status = v.findViewById(R.id.status);
        TextView fh = v.findViewById(R.id.fh);
        // fh is hidden because this fragment's headers carry only a title and a count.
        fh.setVisibility(View.GONE);
        status.setText(mall_mTitleList.get(currentPosition));
        switch (currentPosition){
            case 0:
                je.setText(familyFansCount);
                break;
            case 1:
                je.setText(memberFansCount);
                break;
            case 2:
                je.setText(partnerFansCount);
                break;
            case 3:
                je.setText(mayorFansCount);
                break;
        }

        return v;
    }


}
