/*
 * Fetches a two-level list of named entries from the server and shows every entry outside the
 * first group as a page with its own HWBottomFragment in a tabbed ViewPager. onCreate binds views
 * and starts the request. The response callback builds fragments and titles in one flattened
 * order, then opens the page named by the "name" intent extra. The type button opens a popup that
 * lists the same groups, highlights the entry last selected in the pager and jumps to the tapped
 * entry's page. Result codes 0 to 4 from a launched activity are passed back to this activity's
 * caller before it closes.
 */
package com.jalvorio.androidx.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter2;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.HWBottomBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.util.DimensionConvert;
import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CardcouponDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.type)
    ImageView type;
    @BindView(R.id.pop1)
    View pop1;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Filled once in the response callback, in the same order as strings, so index i in both
     * refers to the same entry.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Assigned each time the popup is built; item clicks dismiss it through this field.
     */
    private PopupWindow mPop;
    /**
     * Null until a response arrives, which onClick uses to ignore the type button before data has
     * loaded. After a 200 response its first group has been removed.
     */
    private HWBottomBean hwBottomBean;
    /**
     * Name of the page last selected in the pager, set only by onPageSelected and read by the
     * popup to pick the highlighted entry.
     */
    private String name;
    private ArrayList<String> strings;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardcoupon_details);
        ButterKnife.bind(this);

        gettop();

        // Keeps name in step with the visible page by reading that page's title from strings.
        // strings is filled before the adapter is set.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {}

            @Override
            public void onPageSelected(int i) {
                name = strings.get(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {}
        });
    }

    private void gettop() {
        // The loading indicator is stopped on both error and response. On error nothing else
        // happens, so the pager stays empty.
        startLoading("");
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE +CommConfig.HWBOTTOM)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null){
                            // The whole body is parsed into HWBottomBean, where data is a list of
                            // groups and each group is a list of entries that carry a name and a
                            // type.
                            hwBottomBean = JSON.parseObject(response.toString(),HWBottomBean.class);
                            if (hwBottomBean.code == 200){
                                // The first group is dropped, so its entries get no page and no
                                // popup row. Every later loop, the popup's included, works on the
                                // shortened list.
                                hwBottomBean.data.remove(0);
                                strings = new ArrayList<>();
                                // Groups are flattened in order into one index space. For groups
                                // [[A, B], [C]] the pages are A=0, B=1 and C=2, and the fragment
                                // and string at each index belong together.
                                for (int i = 0;i < hwBottomBean.data.size();i++){
                                    for (int j = 0;j < hwBottomBean.data.get(i).size();j++){
                                        fragments.add(new HWBottomFragment(hwBottomBean.data.get(i).get(j).name));
                                        tabTitle.addTab(tabTitle.newTab().setText(hwBottomBean.data.get(i).get(j).name));
                                        strings.add(hwBottomBean.data.get(i).get(j).name);
                                    }
                                }
                                CommPagerAdapter2 commPagerAdapter = new CommPagerAdapter2(getSupportFragmentManager(),fragments,strings);
                                viewpager.setAdapter(commPagerAdapter);
                                tabTitle.setupWithViewPager(viewpager);
                                // Keeps two pages on each side of the current one alive instead of
                                // the default one.
                                viewpager.setOffscreenPageLimit(2);
                                // This local shadows the field: it holds the entry the caller
                                // asked to open, not the pager's current selection.
                                String name = getIntent().getStringExtra("name");
                                // group counts entries in the same flattened order as the adapter,
                                // so on a match it equals that page's index. For example, name C
                                // in [[A, B], [C]] gives 2. With no match the pager stays on its
                                // first page.
                                int group = 0;
                                for (int i = 0;i < hwBottomBean.data.size();i++){
                                    for (int j = 0;j < hwBottomBean.data.get(i).size();j++){
                                        if (name.equals(hwBottomBean.data.get(i).get(j).name)){
                                            viewpager.setCurrentItem(group);
                                            // return leaves the whole callback, so the first entry
                                            // with a matching name wins.
                                            return;
                                        }
                                        group++;
                                    }
                                }
                            }
                        }else {
                            // Shown only when the response is null. A parsed response whose code
                            // isn't 200 changes nothing on screen.
                            Toast.makeText(mcontext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.type})
    public void onClick(View view) {
        // Back closes the screen. The type button opens the popup only once data has loaded, since
        // the popup's adapters read hwBottomBean directly.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.type:
                if (hwBottomBean != null){
                    shwopop();
                }
                break;
        }
    }

    private void shwopop() {
        // A new view and popup are built on each open, so the highlight reflects name as it is at
        // that moment.
        View view = getLayoutInflater().inflate(R.layout.layout_pop,null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext,RecyclerView.VERTICAL,false));
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        // Outer list with one row per remaining group. Each row holds its own inner list of that
        // group's entries.
        recyclerView.setAdapter(new RecyclerView.Adapter(){
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_pop1,parent,false);
                return new ActivityCardcoupondetails.MyHolder(view);
            }

            @Override
            public int getItemCount() {
                return hwBottomBean.data != null ? hwBottomBean.data.size() : 0;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                List<HWBottomBean.Data> list = hwBottomBean.data.get(position);
                ActivityCardcoupondetails.MyHolder myHolder = (ActivityCardcoupondetails.MyHolder)holder;
                // The row heading is the type of the group's first entry.
                myHolder.type.setText(list.get(0).type);
                myHolder.recylerview.setVerticalScrollBarEnabled(false);
                myHolder.recylerview.setHasFixedSize(true);
                // A new inner adapter is created each time a row is bound, and it captures that
                // group's list.
                myHolder.recylerview.setAdapter(new RecyclerView.Adapter(){
                    @NonNull
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_pop2,parent,false);
                        return new ActivityCardcoupondetails.MyHolder2(view);
                    }

                    @Override
                    public int getItemCount() {
                        return list != null ? list.size() : 0;
                    }

                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                        HWBottomBean.Data data = list.get(position);
                        ActivityCardcoupondetails.MyHolder2 myHolder2 = (ActivityCardcoupondetails.MyHolder2)holder;
                        myHolder2.item.setText(data.name);
                        // The entry that matches the pager's last selected page gets the
                        // highlighted colour and background, and all others get the plain style.
                        // Both branches set both properties, so a recycled view doesn't keep an
                        // old highlight.
                        if (data.name.equals(name)){
                            myHolder2.item.setTextColor(getResources().getColor(R.color.orderzi));
                            myHolder2.item.setBackground(getResources().getDrawable(R.drawable.shape_yellow_gradual_button));
                        }else {
                            myHolder2.item.setTextColor(getResources().getColor(R.color.tab_text_black2022));
                            myHolder2.item.setBackground(getResources().getDrawable(R.drawable.shape_white_gradual_button));
                        }
                        myHolder2.item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The popup is dismissed first. The tapped name is then mapped to
                                // its flattened page index with the same counting as the response
                                // handler, the first match wins, and a name with no match only
                                // closes the popup.
                                mPop.dismiss();
                                if (hwBottomBean != null){
                                    int group = 0;
                                    for (int i = 0;i < hwBottomBean.data.size();i++){
                                        for (int j = 0;j < hwBottomBean.data.get(i).size();j++){
                                            if (data.name.equals(hwBottomBean.data.get(i).get(j).name)){
                                                viewpager.setCurrentItem(group);
                                                return;
                                            }
                                            group++;
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
            }
        });
        // Full width and 400 dp tall, with the height converted to pixels because PopupWindow
        // takes pixel sizes.
        mPop = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,DimensionConvert.dip2px(mcontext,400));
        // Focusable plus outside-touchable lets a tap outside the popup or the back key dismiss
        // it. It opens below the pop1 anchor view.
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        mPop.showAsDropDown(pop1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty Intent is returned, so the caller learns only the code.
        Intent intent = new Intent();
        // Codes 0 through 4 are forwarded to this activity's caller, and then this activity
        // closes. Activity.RESULT_CANCELED is 0, so a cancelled child closes this screen too,
        // while RESULT_OK (-1) and any other code leave it open.
        switch (resultCode){
            case 0:
                setResult(0,intent);
                finish();
                break;
            case 1:
                setResult(1,intent);
                finish();
                break;
            case 2:
                setResult(2,intent);
                finish();
                break;
            case 3:
                setResult(3,intent);
                finish();
                break;
            case 4:
                setResult(4,intent);
                finish();
                break;
        }
    }
}
