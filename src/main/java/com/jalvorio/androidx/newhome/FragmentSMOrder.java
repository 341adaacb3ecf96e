/*
 * Shows the orders for one on-site service as a row of status tabs over a swipeable pager. The
 * service name given at construction is stored in the argument bundle and read back in onCreate.
 * initdata uses that name to pick one of five fixed tab sets, filling parallel lists of titles and
 * page fragments. Those lists feed the pager adapter, and the tab layout follows the pager. Each
 * tab gets a custom view, and a listener swaps its colour and background as the selection moves.
 */
package com.jalvorio.androidx.newhome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.mall.adapter.MallFragmentAdapter;
import com.jalvorio.androidx.newhome.care.SMCareOrderInfoFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentSMOrder extends BaseFragment {

    /**
     * Service name that selects the tab set in initdata; onCreate reloads it from the arguments.
     */
    private String name;
    /**
     * Tab titles kept index-for-index with mall_mFragments: title i labels page i, and getTabView
     * reads titles by tab index.
     */
    private List<String> mall_mTitleList = new ArrayList<>();
    private List<Fragment> mall_mFragments = new ArrayList<>();
    @BindView(R.id.hot_tab_layout)
    TabLayout hotTabLayout;
    @BindView(R.id.hot_viewpager)
    ViewPager hotViewpager;
    private MallFragmentAdapter myPagerAdapter;

    /**
     * Empty constructor the framework uses when it recreates the fragment; name then comes only
     * from the restored arguments.
     */
    public FragmentSMOrder() {
    }

    /**
     * Also writes name into the arguments, because a fragment rebuilt by the system keeps its
     * arguments but not its fields.
     */
    public FragmentSMOrder(String name) {
        this.name = name;
        Bundle args = new Bundle();
        args.putString("name", name);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the field with the bundled value, so both constructors end with the same
        // name.
        name = getArguments().getString("name");
    }

    @Override
    public View initview() {
        return null;
    }

    /**
     * Dereferences hotViewpager and hotTabLayout, so it must run after onCreateView has bound
     * them. The lists are only appended to, so each call adds another full set.
     */
    @Override
    public void initdata() {
        // Each branch adds the same five title/page pairs in the same order. The first branch
        // builds SMCareOrderInfoFragment from a status string. The others build
        // SMMoveOrderInfoFragment from a service code and the same five status strings. A name
        // that matches no branch leaves both lists empty, so the pager has no pages and no tabs.
        if (name.equals("康养上门")) {
            mall_mTitleList.add("全部");
            mall_mFragments.add(new SMCareOrderInfoFragment(""));
            mall_mTitleList.add("待支付");
            mall_mFragments.add(new SMCareOrderInfoFragment("0"));
            mall_mTitleList.add("服务中");
            mall_mFragments.add(new SMCareOrderInfoFragment("2"));
            mall_mTitleList.add("已完成");
            mall_mFragments.add(new SMCareOrderInfoFragment("3"));
            mall_mTitleList.add("已取消");
            mall_mFragments.add(new SMCareOrderInfoFragment("4"));
        } else if (name.equals("私厨上门")) {
            mall_mTitleList.add("全部");
            mall_mFragments.add(new SMMoveOrderInfoFragment("CHEF", ""));
            mall_mTitleList.add("待支付");
            mall_mFragments.add(new SMMoveOrderInfoFragment("CHEF", "0"));
            mall_mTitleList.add("服务中");
            mall_mFragments.add(new SMMoveOrderInfoFragment("CHEF", "2"));
            mall_mTitleList.add("已完成");
            mall_mFragments.add(new SMMoveOrderInfoFragment("CHEF", "3"));
            mall_mTitleList.add("已取消");
            mall_mFragments.add(new SMMoveOrderInfoFragment("CHEF", "4"));
        } else if (name.equals("搬家上门")) {
            mall_mTitleList.add("全部");
            mall_mFragments.add(new SMMoveOrderInfoFragment("MOVING", ""));
            mall_mTitleList.add("待支付");
            mall_mFragments.add(new SMMoveOrderInfoFragment("MOVING", "0"));
            mall_mTitleList.add("服务中");
            mall_mFragments.add(new SMMoveOrderInfoFragment("MOVING", "2"));
            mall_mTitleList.add("已完成");
            mall_mFragments.add(new SMMoveOrderInfoFragment("MOVING", "3"));
            mall_mTitleList.add("已取消");
            mall_mFragments.add(new SMMoveOrderInfoFragment("MOVING", "4"));
        } else if (name.equals("家政上门")) {
            mall_mTitleList.add("全部");
            mall_mFragments.add(new SMMoveOrderInfoFragment("CLEAN", ""));
            mall_mTitleList.add("待支付");
            mall_mFragments.add(new SMMoveOrderInfoFragment("CLEAN", "0"));
            mall_mTitleList.add("服务中");
            mall_mFragments.add(new SMMoveOrderInfoFragment("CLEAN",  "2"));
            mall_mTitleList.add("已完成");
            mall_mFragments.add(new SMMoveOrderInfoFragment("CLEAN",  "3"));
            mall_mTitleList.add("已取消");
            mall_mFragments.add(new SMMoveOrderInfoFragment("CLEAN",  "4"));
        } else if (name.equals("维修上门")) {
            mall_mTitleList.add("全部");
            mall_mFragments.add(new SMMoveOrderInfoFragment("REPAIR", ""));
            mall_mTitleList.add("待支付");
            mall_mFragments.add(new SMMoveOrderInfoFragment("REPAIR", "0"));
            mall_mTitleList.add("服务中");
            mall_mFragments.add(new SMMoveOrderInfoFragment("REPAIR", "2"));
            mall_mTitleList.add("已完成");
            mall_mFragments.add(new SMMoveOrderInfoFragment("REPAIR",  "3"));
            mall_mTitleList.add("已取消");
            mall_mFragments.add(new SMMoveOrderInfoFragment("REPAIR",  "4"));
        }
        // The adapter takes the lists as filled by the branch above, so they must be complete by
        // this point.
        myPagerAdapter = new MallFragmentAdapter(getChildFragmentManager(), mall_mFragments, mall_mTitleList);
        hotViewpager.setAdapter(myPagerAdapter);
        // setupWithViewPager creates one tab per adapter page, which is why the custom views are
        // attached only afterwards.
        hotTabLayout.setupWithViewPager(hotViewpager);
        // Keeps every page alive. With five pages the limit is five, which is more than the four
        // neighbours any page can have, so switching tabs never destroys a list.
        hotViewpager.setOffscreenPageLimit(mall_mFragments.size());
        // The loop bound comes from the tab layout, and getTabView uses the same i to index the
        // title list.
        for (int i = 0; i < hotTabLayout.getTabCount(); i++) {
            hotTabLayout.getTabAt(i).setCustomView(getTabView(i));
        }
        // Restyles only the tabs whose state changes. Tab 0's first highlighted look comes from
        // getTabView, because this listener is added after that tab is already selected.
        hotTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view1 = tab.getCustomView();
                TextView textView = view1.findViewById(R.id.tv1);
                textView.setTextColor(getResources().getColor(com.jalvorio.androidx.R.color.orderzi));
                textView.setBackgroundResource(com.jalvorio.androidx.R.drawable.stroke_zise);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view1 = tab.getCustomView();
                TextView textView = view1.findViewById(R.id.tv1);
                textView.setTextColor(getResources().getColor(com.jalvorio.androidx.R.color.tab_text_black2022));
                textView.setBackground(getResources().getDrawable(com.jalvorio.androidx.R.drawable.btn_bg_g));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //获取控件对象
        View view = inflater.inflate(R.layout.orderinfo_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Inflates one tab view showing the title at index. Index 0 starts with the highlight colour
     * and outline, because the pager opens on its first page.
     */
    private View getTabView(int index) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.hot_menu_tab, null);
        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        tv1.setText(mall_mTitleList.get(index));
        if (index == 0) {
            tv1.setTextColor(view.getResources().getColor(com.jalvorio.androidx.R.color.orderzi));
            tv1.setBackgroundResource(com.jalvorio.androidx.R.drawable.stroke_zise);
        }
        return view;
    }
}
