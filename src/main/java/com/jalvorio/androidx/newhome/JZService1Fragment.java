/*
 * Shows a tab strip over a pager of JZService2Fragment pages, one page per entry in child1, titled
 * with that entry's name. If child1 is empty, there is a single untitled page and the strip is
 * hidden. The constructor copies its values into the arguments Bundle, with child1 stored as a
 * JSON string, so onCreate can restore them when the fragment is recreated. initdata builds the
 * parallel page and title lists, attaches them to the pager, then gives every tab a custom view
 * whose colours follow selection. changefw forwards a quantity change to the pages that are
 * currently added.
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
import com.jalvorio.androidx.bean.ChefServiceItem;
import com.jalvorio.androidx.bean.GetDishesClassify;
import com.jalvorio.androidx.mall.adapter.MallFragmentAdapter;
import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class JZService1Fragment extends BaseFragment {

    @BindView(R.id.mall_tab_layout)
    TabLayout mall_tabLayout;
    @BindView(R.id.mall_viewpager)
    ViewPager mall_viewPager;
    /**
     * Parallel to mall_mFragments: title i labels page i, and getTabView reads a title by tab
     * index.
     */
    private List<String> mall_mTitleList = new ArrayList<>();
    private List<Fragment> mall_mFragments = new ArrayList<>();
    private MallFragmentAdapter myPagerAdapter;

    /**
     * id1 is passed to every page as its first classify id, and jsid1 as its jsid.
     */
    private String id1;
    private List<GetDishesClassify.Data> child1;
    private String jsid1;

    /**
     * A no-argument constructor lets the framework recreate the fragment; onCreate then reads the
     * state from the arguments, so those must have been set.
     */
    public JZService1Fragment() {
    }

    /**
     * The fields are filled at once and also saved in the Bundle, because after recreation only
     * the Bundle survives.
     */
    public JZService1Fragment(String id1, List<GetDishesClassify.Data> child1, String jsid1){
        this.id1=id1;
        this.child1=child1;
        this.jsid1=jsid1;
        Bundle args = new Bundle();
        args.putString("id1", id1);
        args.putString("child1", JSON.toJSONString(child1));
        args.putString("jsid1", jsid1);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id1 = getArguments().getString("id1");
        // child1 is parsed back from JSON only when the field is still null, which is the case
        // after recreation; otherwise the list handed to the constructor is kept.
        if (child1 == null) child1 = JSON.parseArray(getArguments().getString("child1"), GetDishesClassify.Data.class);
        jsid1 = getArguments().getString("jsid1");
    }

    @Override
    public View initview() {

        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.artificerservice_fragment,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void initdata() {
        super.initdata();

        // Example: three sub-categories give three pages and three titles, with tabs shown. An
        // empty list gives one page with an empty second classify and a hidden strip.
        if(child1.size()>0){
            for(int i=0;i<child1.size();i++){
                mall_mFragments.add(new JZService2Fragment(id1,child1.get(i).id,jsid1));
                mall_mTitleList.add(child1.get(i).name);
            }
            mall_tabLayout.setVisibility(View.VISIBLE);
        }else {
            mall_mFragments.add(new JZService2Fragment(id1,"",jsid1));
            mall_mTitleList.add("");
            mall_tabLayout.setVisibility(View.GONE);
        }

        // The child fragment manager owns the pages, which is what changefw later iterates over.
        myPagerAdapter = new MallFragmentAdapter(getChildFragmentManager(), mall_mFragments, mall_mTitleList);
        mall_viewPager.setAdapter(myPagerAdapter);
        // Tabs are created here from the pager's adapter, so custom views can only be attached
        // after this call; the loop covers one tab per page.
        mall_tabLayout.setupWithViewPager(mall_viewPager);
        for (int i = 0; i < mall_tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mall_tabLayout.getTabAt(i);
            tab.setCustomView(getTabView(i));
        }
        // These colours and backgrounds mirror the initial styling that getTabView gives to tab 0.
        mall_tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //得到当前的Tab
                TextView tv1 = (TextView) tab.getCustomView().findViewById(R.id.tv1);
                tv1.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                tv1.setBackgroundResource(R.drawable.stroke_fen4);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //对未被选择的 进行修改 背景 和字体颜色
                TextView tv1 = (TextView) tab.getCustomView().findViewById(R.id.tv1);
                tv1.setTextColor(getResources().getColor(R.color.aliuser_func_text_color));
                tv1.setBackgroundResource(R.drawable.stroke_gray4);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    /**
     * Inflates one tab view and sets its title. Only index 0 gets the selected style, because the
     * pager starts on page 0; the other tabs keep the layout's default look until the listener
     * restyles them.
     */
    private View getTabView(int i) {

        View v = LayoutInflater.from(mContext).inflate(R.layout.service_tab, null);

        TextView tv1 = (TextView) v.findViewById(R.id.tv1);

        tv1.setText(mall_mTitleList.get(i));
        if(i==0){
            tv1.setTextColor(v.getResources().getColor(R.color.tab_text_black2022));
            tv1.setBackgroundResource(R.drawable.stroke_fen4);
        }

        return v;
    }

    /**
     * Passes a quantity change to every page the child fragment manager holds (after a recreation
     * the restored ones, not those initdata builds), and each page updates only its items with a
     * matching id.
     */
    public void changefw(ChefServiceItem.Data data){
        for(Fragment fragment:getChildFragmentManager().getFragments()){
            if(fragment instanceof JZService2Fragment&&fragment.isAdded()){
                ((JZService2Fragment)fragment).changefw(data);
            }
        }
    }

}
