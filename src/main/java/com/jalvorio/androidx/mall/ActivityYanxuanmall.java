/*
 * Shows product categories as tabs over a ViewPager of YXSCFragment pages and filters every page
 * by a typed keyword. onCreate binds the views, calls getType and then attaches the keyword
 * watcher. getType adds a first page with an empty category id at once, then posts a category
 * request and builds the adapter only when the reply has code 200 and non-null data. Each keyword
 * change is pushed to every added YXSCFragment through search, and an empty box sends the empty
 * string. The header buttons close the screen, clear the keyword, open ActivityBusiness, or open
 * the cart after a login check.
 */
package com.jalvorio.androidx.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter2;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.CategoriesBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivityBusiness;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActivityYanxuanmall extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ed_keyword)
    EditText edKeyword;
    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.yxsc_kf)
    ImageView yxscKf;
    @BindView(R.id.yxsc_gwc)
    ImageView yxscGwc;

    /**
     * Parallel lists: strings.get(i) is the tab title for fragments.get(i), so getType always adds
     * to both together.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    ArrayList<String> strings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yanxuanmall);
        ButterKnife.bind(this);
        getType();
        edKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The pages are taken from the fragment manager: after a recreation the pager
                // shows the restored ones, not those getType builds.
                if (s.length() > 0) {
                    // The quit view shows only while a keyword exists. Tapping it sets the text to
                    // empty, which re-enters this watcher with length 0, hides the view again and
                    // resets every page's search.
                    tvQuit.setVisibility(View.VISIBLE);
                    String str = s.toString();
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        // The isAdded check skips YXSCFragment instances that the manager still
                        // lists but that are not attached.
                        if (fragment instanceof YXSCFragment && fragment.isAdded()) {
                            ((YXSCFragment) fragment).search(str);
                        }
                    }
                } else {
                    tvQuit.setVisibility(View.GONE);
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof YXSCFragment && fragment.isAdded()) {
                            ((YXSCFragment) fragment).search("");
                        }
                    }
                }

            }
        });
    }

    /**
     * If the request fails, or the reply has a code other than 200 or null data, no adapter is set
     * and the pager stays empty, even though the first page is already in the lists.
     */
    private void getType() {
        fragments.add(new YXSCFragment(""));
        strings.add("全部");
        // Every path ends the spinner: stopLoading is the first call in both onError and
        // onResponse.
        startLoading("");
        // Asks for level-1 categories of the shop returned by getUserShopId.
        OkHttpUtils.post().url(CommConfig.URL_BASE1 + CommConfig.CATEGORIES)
                .addParams("level", "1")
                .addParams("businessId", JalvorioApplication.getUserShopId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                stopLoading();
                if (response != null) {
                    CategoriesBean categoriesBean = JSON.parseObject(response.toString(), CategoriesBean.class);
                    if (categoriesBean.code == 200) {
                        List<CategoriesBean.Data> datas = categoriesBean.data;
                        if (datas != null) {
                            // Example: with three categories, fragments ends up with four pages,
                            // and the titles are the first fixed title followed by the three
                            // category names in reply order.
                            for (int i = 0; i < datas.size(); i++) {
                                fragments.add(new YXSCFragment(datas.get(i).id));
                                strings.add(datas.get(i).name);
                            }
                            CommPagerAdapter2 commPagerAdapter = new CommPagerAdapter2(getSupportFragmentManager(), fragments, strings);
                            viewpager.setAdapter(commPagerAdapter);
                            tabTitle.setupWithViewPager(viewpager);
                            // Setting the limit to the page count keeps every page alive. With
                            // four pages the limit is 4, so all of them stay added and receive
                            // each search call.
                            viewpager.setOffscreenPageLimit(fragments.size());
                        }
                    } else {
                        // A non-200 code shows the server's msg text, and no pager is built.
                        Toast.makeText(mcontext, categoriesBean.msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mcontext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_quit, R.id.yxsc_kf, R.id.yxsc_gwc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_quit:
                edKeyword.setText("");
                break;
            case R.id.yxsc_kf:
                startActivity(new Intent(mcontext, ActivityBusiness.class));
                break;
            case R.id.yxsc_gwc:
                if (!JalvorioApplication.checkLoginInfo()) {
                    // Without login, opens the login screen for result with request code 2002 and
                    // returns before the cart is opened.
                    startActivityForResult(new Intent(mcontext, ActivityUserLogin.class), 2002);
                    return;
                } else {
                    startActivity(new Intent(mcontext, ActivityMallShopCartNew.class));
                }
                break;
        }
    }
}
