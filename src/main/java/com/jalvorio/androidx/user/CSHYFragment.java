/*
 * Shows a city partner's fan-authorization counts above two tabbed CSHYSQFragment pages. initdata
 * creates both pages, attaches them to the ViewPager and the tab strip, and then calls getdata.
 * getdata fetches the summary and writes the already-authorized count, the remaining count and the
 * maximum count into three text views. The page fragments are given this fragment, and getdata is
 * public.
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
import com.jalvorio.androidx.adapter.CommPagerAdapter;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.FansAuthorizationListBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class CSHYFragment extends BaseFragment {

    @BindView(R.id.ysq)
    TextView ysq;
    @BindView(R.id.sysq)
    TextView sysq;
    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.sqnum)
    TextView sqnum;
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cshyfragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View initview() {
        return null;
    }

    @Override
    public void initdata() {
        super.initdata();
        // Each page receives this fragment and a type value. The order of the pages here sets the
        // tab order and must match the order of the titles passed to CommPagerAdapter.
        fragments.add(new CSHYSQFragment(this,"1"));
        fragments.add(new CSHYSQFragment(this,"2"));
        tabTitle.addTab(tabTitle.newTab().setText("我的城市好友粉丝"));
        tabTitle.addTab(tabTitle.newTab().setText("已授权粉丝"));
        CommPagerAdapter pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{"我的城市好友粉丝","已授权粉丝"});
        viewPager.setAdapter(pagerAdapter);
        tabTitle.setupWithViewPager(viewPager);
        getdata();
    }
    public void getdata(){
        // Requests page 1 with a page size of 20 and fansType "2". Only the summary counts in data
        // are read from the response.
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE + CommConfig.FANSAUTHORIZATIONLIST)
                .addParams("pageNum", String.valueOf(1))
                .addParams("pageSize","20")
                .addParams("userId", JalvorioApplication.getUserId_2())
                .addParams("fansType","2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // stopLoading runs on both paths, and in onResponse it runs before
                        // parsing, so the loading indicator ends even if the body cannot be
                        // parsed.
                        stopLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            FansAuthorizationListBean bean = JSON.parseObject(response.toString(), FansAuthorizationListBean.class);
                            if (bean.code == 200) {
                                // Concatenating with "" turns the count into a String, so the text
                                // overload of setText is used; an int passed on its own would be
                                // read as a resource id.
                                ysq.setText(""+bean.data.alreadyAuthorizationNum);
                                sysq.setText(""+bean.data.surplusAuthorizationNum);
                                // For example, maxAuthorizationNum 50 gives
                                // "城市合伙人有权授权50位粉丝成为年度会员".
                                sqnum.setText("城市合伙人有权授权"+bean.data.maxAuthorizationNum+"位粉丝成为年度会员");
                            }else{
                                // A code other than 200 shows the server's message and leaves the
                                // earlier counts on screen.
                                Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
