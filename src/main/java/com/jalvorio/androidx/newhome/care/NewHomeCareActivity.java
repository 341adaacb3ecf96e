/*
 * Shows one tab per entry returned by the CAREITEMS endpoint, for a location handed over by the
 * launching intent. onCreate reads the lat, lgt and city extras, fetches the list over HTTP, and
 * for each entry adds a CareFragment page plus a tab with a name and image. The lists fragments,
 * strings and imgUrls grow in step, so one index addresses a page, its title and its icon.
 * Choosing a place on the map screen replaces the location and pushes it into every existing page
 * without rebuilding them.
 */
package com.jalvorio.androidx.newhome.care;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.CareItemsBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.adapter.MallFragmentAdapter;
import com.jalvorio.androidx.map.MapActivity;
import com.jalvorio.androidx.newhome.ActivityNewHomeSearchHistory;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class NewHomeCareActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.address)
    TextView addresss;



    @BindView(R.id.new_home_viewpager)
    ViewPager newHomeViewpager;

    @BindView(R.id.new_home_tab_layout)
    TabLayout newHomeTabLayout;

    /**
     * Built once the tab list arrives, and stays null if the request fails or returns a non-200
     * code.
     */
    private MallFragmentAdapter myPagerAdapter;

    /**
     * Location strings. They come first from the launching intent and are later replaced by the
     * map screen's result. Each CareFragment receives them.
     */
    private String lgt,lat,city;

    /**
     * strings and imgUrls hold each tab's title and image URL at the same index as its page in
     * fragments.
     */
    ArrayList<String> strings = new ArrayList<>();

    ArrayList<String> imgUrls = new ArrayList<>();

    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home_care);

        ButterKnife.bind(this);

        // getStringExtra gives null for a missing extra. That null reaches the address label and
        // every fragment unchanged.
        lat=getIntent().getStringExtra("lat");
        lgt=getIntent().getStringExtra("lgt");
        city=getIntent().getStringExtra("city");

        addresss.setText(city);

        // Asynchronous fetch. Both callbacks call stopLoading first. On error nothing else
        // happens, so the pager is left without an adapter and no tabs are shown.
        OkHttpUtils.get().url(CommConfig.URL_BASE+CommConfig.CAREITEMS).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                stopLoading();
                if (response!=null){
                    // Parsed with fastjson. Only code 200 builds pages; any other code shows the
                    // server's message in a toast.
                    CareItemsBean tab = JSON.parseObject(response.toString(), CareItemsBean.class);
                    if (tab.getCode()==200){

                        // One page, title and image URL per entry. For example, three entries fill
                        // indexes 0 to 2 of all three lists.
                        for (CareItemsBean.DataBean dataBean : tab.getData()) {
                            fragments.add(new CareFragment(dataBean.getCode(),lat,lgt,city));
                            newHomeTabLayout.addTab(newHomeTabLayout.newTab().setText(dataBean.getName()));
                            strings.add(dataBean.getName());

                            imgUrls.add(dataBean.getImage());

                        }

                        // 对viewpager加载数据以及整体美化
                        myPagerAdapter = new MallFragmentAdapter(getSupportFragmentManager(), fragments,strings);
                        // setupWithViewPager repopulates the tab list from the pager adapter. That
                        // is why the custom views are attached only afterwards, in the loop below.
                        newHomeViewpager.setAdapter(myPagerAdapter);
                        newHomeTabLayout.setupWithViewPager(newHomeViewpager);

                        // 加载自定义view
                        for (int i = 0; i < newHomeTabLayout.getTabCount(); i++) {
                            TabLayout.Tab tabItem = newHomeTabLayout.getTabAt(i);
                            tabItem.setCustomView(getTabView(i));
                        }
                        // Added after the first tab is already selected, so onTabSelected does not
                        // fire for it. getTabView gives index 0 its selected look instead.
                        newHomeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                // Non-null because every tab was given a custom view in the loop
                                // above.
                                View view = tab.getCustomView();
                                TextView tv1=view.findViewById(R.id.tv1);
                                LinearLayout line1=view.findViewById(R.id.line1);
                                tv1.setTextColor(getResources().getColor(R.color.orderzi));
                                line1.setBackground(getResources().getDrawable(R.drawable.stroke_hot));
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {
                                View view = tab.getCustomView();
                                TextView tv1=view.findViewById(R.id.tv1);
                                LinearLayout line1=view.findViewById(R.id.line1);
                                tv1.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                                line1.setBackground(getResources().getDrawable(R.drawable.shape_care_sort_unselect));
                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });
                    }else{
                        Toast.makeText(NewHomeCareActivity.this, tab.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    // A null body shows a fixed toast and builds no pages.
                    Toast.makeText(NewHomeCareActivity.this, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 方法：加载自定义tab的view
     *
     * @return 布局
     */
    private View getTabView(int index) {
        // Builds one tab's view from the title and image URL stored at index. index must be below
        // the size of both lists.
        View view = LayoutInflater.from(this).inflate(R.layout.new_home_care_menu_tab, null);
        TextView tv1=view.findViewById(R.id.tv1);
        LinearLayout line1=view.findViewById(R.id.line1);
        ImageView img1=view.findViewById(R.id.img1);
        tv1.setText(strings.get(index));

        RequestOptions options = new RequestOptions();
        // Glide loads the entry's image URL as a bitmap into img1 and shows the placeholder until
        // it arrives.
        Glide.with(mcontext).asBitmap()
                .load(imgUrls.get(index))
                .apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                .into(img1);


        // Only tab 0 starts styled as selected, matching the tab TabLayout selects first. Other
        // tabs keep the layout's defaults until the listener restyles them.
        if (index==0){
            tv1.setTextColor(view.getResources().getColor(R.color.orderzi));//颜色在代码中改
            line1.setBackgroundResource(R.drawable.shape_care_sort_select);
        }

        return view;
    }



    /**
     * The address click opens the map picker with request code 100, which onActivityResult checks
     * for.
     */
    @OnClick({R.id.iv_back,R.id.address,R.id.search})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.address:
                startActivityForResult(new Intent(mcontext,MapActivity.class),100);
                break;
            case R.id.search://点击去搜索
                startActivity(new Intent(mcontext,ActivityNewHomeSearchHistory.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from request 100 is handled. A cancelled pick leaves the
        // location and pages unchanged.
        if (requestCode==100&resultCode==RESULT_OK){
            // The picker's result must carry lgt, lat and city extras. The label shows its snippet
            // extra rather than the city.
            lgt=data.getStringExtra("lgt");
            lat=data.getStringExtra("lat");
            city=data.getStringExtra("city");
            addresss.setText(data.getStringExtra("snippet"));
            // Pages are updated in place, not rebuilt. Each is the one the pager holds under
            // FragmentPagerAdapter's tag (after a recreation the restored one), else the one built.
            for (int i=0;i<fragments.size();i++){
                Fragment page=getSupportFragmentManager().findFragmentByTag("android:switcher:"+newHomeViewpager.getId()+":"+i);
                ((CareFragment)(page!=null?page:fragments.get(i))).change(lat,lgt,city);
            }
        }
    }



}
