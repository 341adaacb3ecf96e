/*
 * Builds the mall's top screen: a pager of shop pages under a header with an avatar, a title and
 * buttons for search, cart and order info. When logged in, getdata fetches the user's shops and
 * adds one page per shop plus a fixed last page. When logged out, or if the request fails, only
 * the fixed page is added. fragments, strings and list share indexes: page i below list.size()
 * belongs to list entry i, and the last index is the fixed page. The pager listener and the avatar
 * popup both rely on that alignment to pick avatars and titles.
 */
package com.jalvorio.androidx.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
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

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter2;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.USERSJBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivityOrderInfo;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.alibaba.fastjson.JSON;
import com.azhon.appupdate.utils.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Page content comes from MallNewFragment instances; a shopId argument selects a shop, and an
 * empty string is used for the fixed page.
 */
public class RecommendFragment extends BaseFragment {
    @BindView(R.id.img)//头像
    RoundedImageView img;
    @BindView(R.id.mall_search_btn)//搜索栏
    Button mallSearchBtn;
    @BindView(R.id.rv_shopcart)//购物车
    ImageView rvShopcart;
    @BindView(R.id.iv_msg)//消息
    ImageView ivMsg;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.line_top)
    LinearLayout line_top;
    /**
     * Pager pages, filled in the same order as strings so that page i has title strings.get(i).
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> strings = new ArrayList<>();
    /**
     * Rebuilt on every avatar tap; a popup item's click dismisses it.
     */
    private PopupWindow mPop;
    /**
     * Starts empty and is replaced by the server's shop list, which may be null; the popup and the
     * page listener read avatars from it by page index.
     */
    private List<USERSJBean.Data> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.recommend_fragment,container,false);
        // Fills the @BindView fields and wires the @OnClick handler through the generated
        // RecommendFragment_ViewBinding; the returned unbinder is not kept.
        ButterKnife.bind(this,inflate);
        return inflate;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only on becoming visible: a logged-out user is sent to login with request code 2002, the
        // same code the cart button uses.
        if (!hidden){
            if (!JalvorioApplication.checkLoginInfo()){
                startActivityForResult(new Intent(mContext, ActivityUserLogin.class), 2002);
            }
        }
    }

    @Override
    public void initdata() {
        super.initdata();
        if (JalvorioApplication.checkLoginInfo()){
            getdata();
        }else {
            // Logged out: the pager holds just the fixed page, and the header shows the launcher
            // icon.
            fragments.add(new MallNewFragment(""));
            strings.add("粒子公域");
            CommPagerAdapter2 adapter = new CommPagerAdapter2(getChildFragmentManager(), fragments, strings);
            viewpager.setAdapter(adapter);
            // A limit equal to the page count keeps every page alive once created.
            viewpager.setOffscreenPageLimit(fragments.size());
            img.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launchers));
        }
        // Reads fragments, strings and list at one index, so the three must stay aligned whenever
        // pages are added.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The last index is the fixed page and shows the launcher icon. Other pages load
                // the avatar at the same index in list; with two shops, pages 0 and 1 load avatars
                // and page 2 shows the icon.
                if (position==fragments.size()-1){
                    img.setImageDrawable( getResources().getDrawable(R.mipmap.ic_launchers));
                }else {
                    Glide.with(mContext).asBitmap().load(list.get(position).avatar).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(img);
                }
                name.setText(strings.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //该机型下调整顶部栏高度
        if (Build.MODEL.equals("MGZ-BD00")){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 40));
            line_top.setLayoutParams(layoutParams);
        }
    }
    private void getdata(){
        // The loading indicator stays up until one of the two callbacks calls stopLoading.
        startLoading("");
        // The request path ends with the user id appended to the base URL and endpoint.
        OkHttpUtils.get()
                .url(CommConfig.URL_BASE+ CommConfig.GETUSERSJ+ JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                        // Without the user's shops the pager still gets the fixed page, as for a
                        // logged-out user.
                        fragments.add(new MallNewFragment(""));
                        strings.add("粒子公域");
                        viewpager.setAdapter(new CommPagerAdapter2(getChildFragmentManager(), fragments, strings));
                        img.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launchers));
                        name.setText("粒子公域");
                        Toast.makeText(mContext, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response!=null){
                            // fastjson maps the body onto USERSJBean. With any code other than
                            // 200, no pages are added and no message is shown.
                            USERSJBean usersjBean = JSON.parseObject(response.toString(), USERSJBean.class);
                            if (usersjBean.code==200){
                                list=usersjBean.data;
                                if (list!=null){
                                    // Each shop becomes a page built with its shopId and titled
                                    // with its userName.
                                    for (int i = 0; i <usersjBean.data.size() ; i++) {
                                        fragments.add(new MallNewFragment(usersjBean.data.get(i).shopId));
                                        strings.add(usersjBean.data.get(i).userName);
                                    }
                                }
                                // The fixed page is appended after the shops, so on a 200 reply
                                // the pager has at least one page.
                                fragments.add(new MallNewFragment(""));
                                strings.add("粒子公域");
                                CommPagerAdapter2 adapter = new CommPagerAdapter2(getChildFragmentManager(), fragments, strings);
                                viewpager.setAdapter(adapter);
                                // The header starts on page 0: the first shop's avatar and name if
                                // there is one, otherwise the fixed page's icon and title.
                                if (list!=null){
                                    if (usersjBean.data.size()>0){
                                        Glide.with(mContext).asBitmap().load(usersjBean.data.get(0).avatar).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square)).into(img);
                                        name.setText(strings.get(0));
                                    }else {
                                        img.setImageDrawable( getResources().getDrawable(R.mipmap.ic_launchers));
                                        name.setText("粒子公域");
                                    }

                                }else {
                                    img.setImageDrawable( getResources().getDrawable(R.mipmap.ic_launchers));
                                    name.setText("粒子公域");
                                }

                            }
                        }else {
                            // A null body shows an error toast and builds no pages.
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * One handler for all four header views; the binding class routes their clicks here by view
     * id.
     */
    @OnClick({R.id.img, R.id.mall_search_btn, R.id.rv_shopcart, R.id.iv_msg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img:
                shwopop();
                break;
            case R.id.mall_search_btn:
                startActivity(new Intent(mContext, ActivityMallSearchHistory.class));
                break;
            case R.id.rv_shopcart:
                // The cart needs a login; without one, login opens with request code 2002 instead.
                if (!JalvorioApplication.checkLoginInfo()){
                    startActivityForResult(new Intent(mContext, ActivityUserLogin.class), 2002);
                }else {
                    startActivity(new Intent(mContext, ActivityMallShopCartNew.class));
                }
                break;
            case R.id.iv_msg:
                startActivity(new Intent(mContext, ActivityOrderInfo.class));
                break;
        }
    }
    /**
     * Shows one avatar per pager page in a horizontal list anchored under the header avatar;
     * tapping an avatar switches the pager to that page.
     */
    private void shwopop() {
        View contentview = getLayoutInflater().inflate(R.layout.layout_pop_tj, null);
        RecyclerView recyclerView=(RecyclerView)contentview.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        //创建适配器
        RecyclerView.Adapter adapter=new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_pop_tjtx,parent,false);
                return new MyHolder(inflate);
            }
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.load_pic_square);
                // The extra trailing item stands for the fixed page. With list.size() == 2, items
                // 0 and 1 load avatars, and item 2 shows the launcher icon.
                if (position==list.size()){
                    ((MyHolder) holder).img.setImageDrawable( getResources().getDrawable(R.mipmap.ic_launchers));
                }else {
                    Glide.with(mContext).asBitmap().load(list.get(position).avatar).apply(requestOptions).into(((MyHolder) holder).img);
                }
                ((MyHolder) holder).img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewpager.setCurrentItem(position);
                        mPop.dismiss();
                    }
                });
            }
            @Override
            public int getItemCount() {
                // One item per shop plus one for the fixed page; a null list gives an empty popup.
                return list!=null?list.size()+1:0;
            }
        };
        recyclerView.setAdapter(adapter);

        // Outside-touchable together with focusable lets a tap outside the popup, or the back key,
        // close it.
        mPop=new PopupWindow(contentview, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT );
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        mPop.showAsDropDown(img);

    }

    @Override
    public View initview() {
        // Returns null; this fragment builds its view in onCreateView.
        return null;
    }
    /**
     * Caches the item's avatar view so onBindViewHolder doesn't look it up again.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        public RoundedImageView img;
        public MyHolder(View itemView) {
            super(itemView);
            img  = itemView.findViewById(R.id.img);
        }
    }
}
