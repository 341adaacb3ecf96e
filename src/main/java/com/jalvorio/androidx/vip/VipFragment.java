/*
 * Builds the membership screen: it inflates and binds the layout, then fires three independent
 * GET/POST requests that fill in the user's profile and level and decide which coupon images stay
 * clickable. Every network callback writes straight into the bound views, so most handlers first
 * check isAdded() before touching resources. role_type and jyid are the shared state: the
 * commission response sets role_type, which later picks the target activity for two click
 * handlers, and the coupon-template response sets jyid, which the coupon click sends back to the
 * server. After a coupon is claimed, the matching status request is re-run and a success dialog is
 * shown.
 */
package com.jalvorio.androidx.vip;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.adapter.CommPagerAdapter;
import com.jalvorio.androidx.base.BaseFragment;
import com.jalvorio.androidx.bean.BaseBean;
import com.jalvorio.androidx.bean.UserCommissionBean;
import com.jalvorio.androidx.bean.YHGYHJBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.DialogManager;
import com.jalvorio.androidx.custom.DialogView;
import com.jalvorio.androidx.user.ActivityUserFriends2022;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.jalvorio.androidx.user.ActivityYFD;
import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class VipFragment extends BaseFragment {

    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    /**
     * Holds the role from the commission response and stays 0 until that arrives; clicks on btn
     * and img_kzcs treat any value below 10 as a non-member.
     */
    private int role_type=0;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.gz)
    TextView gz;
    @BindView(R.id.img_zh)
    ImageView imgZh;
    @BindView(R.id.img_jy)
    ImageView imgJy;
    @BindView(R.id.img_kzcs)
    ImageView imgKzcs;
    /**
     * Pages for the ViewPager, filled once in initdata; calling initdata again would append
     * duplicates to this list.
     */
    private ArrayList<Fragment> fragments=new ArrayList<>();
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.btn)
    Button btn;
    /**
     * Coupon id taken from the template entry whose module is "jycz"; it stays 0 until getyhj's
     * response sets it, and img_jy sends it as couponId.
     */
    private int jyid;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching; ButterKnife then fills every @BindView field,
        // so those fields are only usable after this method has run.
        View view = inflater.inflate(R.layout.vipfragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 显示时未登录则跳转登录页
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires only when a parent hides or shows this fragment, so the login
        // check runs on switches back to this screen, not on first creation; request code 2002
        // tags the login result.
        if (!hidden&&!JalvorioApplication.checkLoginInfo()){
            Intent intent= new Intent(mContext, ActivityUserLogin.class);
            startActivityForResult(intent,2002);
        }
    }

    @Override
    public View initview() {
        // No view is built here; onCreateView already inflates and binds the layout.
        return null;
    }

    @Override
    public void initdata() {
        super.initdata();
        // Three pages are created, but the title array and the tab row each hold one entry, and
        // the tab row is hidden below, so tab titles never appear.
        fragments.add(new FragmentVipTB());//淘宝
        fragments.add(new FragmentVipJD());
        fragments.add(new FragmentVipPDD());
        tabTitle.addTab(tabTitle.newTab().setText("淘宝"));
        CommPagerAdapter pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{"淘宝"});
        viewPager.setAdapter(pagerAdapter);
        tabTitle.setupWithViewPager(viewPager);
        tabTitle.setVisibility(View.GONE);
        // The three requests run in parallel with no order between their responses; each one
        // updates its own views.
        initCommissionInfo();
        getyhj();
        isReceiveRechargeCoupon();
    }

    /**
     * Asks whether the recharge coupon can still be claimed: with code 200 and data "false", imgZh
     * switches to its claimed drawable and is disabled; any other data leaves it clickable.
     */
    private void isReceiveRechargeCoupon() {
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.ISRECEIVRECHARGECOUPON)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Responses arrive after the fragment may have been detached, and
                        // getResources() on a detached fragment throws, so late responses are
                        // dropped.
                        if (!isAdded()) {
                            return;
                        }
                        if (response != null) {
                            BaseBean bean=JSON.parseObject(response.toString(),BaseBean.class);
                            if (bean.code==200){
                                if (bean.data.equals("false")){
                                    imgZh.setImageDrawable(getResources().getDrawable(R.mipmap.hy_jyyl));
                                    imgZh.setEnabled(false);
                                }
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Failures are ignored, so imgZh keeps its layout state and stays clickable.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Loads the member coupon templates for this user. Only entries whose module is "jycz" are
     * used; if several match, the last one decides both jyid and the imgJy state.
     */
    private void getyhj(){
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.FINDCOUPONTEMPLATE)
                .addParams("receiveMode", "member")
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (!isAdded()) {
                            return;
                        }
                        if (response!=null){
                            YHGYHJBean bean=JSON.parseObject(response.toString(),YHGYHJBean.class);

                            if (bean.code==200){
                                for (int i=0;i<bean.data.size();i++){
                                    String module=bean.data.get(i).module;
                                    switch (module) {
                                        case "jycz":
                                            jyid=bean.data.get(i).id;
                                            // For example, an entry {module:"jycz", id:7,
                                            // isReceive:true} sets jyid to 7 and disables imgJy,
                                            // so it can no longer be claimed.
                                            if (bean.data.get(i).isReceive){
                                                imgJy.setImageDrawable(getResources().getDrawable(R.mipmap.hy_zhyl));
                                                imgJy.setEnabled(false);
                                            }
                                            break;
                                    }
                                }
                            }
                        }else{
                            Toast.makeText(mContext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * POSTs the user's phone and, on code 200, fills the name, avatar and level label from the
     * returned data. For member roles it also swaps the img_kzcs drawable, checks purchase status
     * and changes the button text.
     */
    private void initCommissionInfo() {
        String url=CommConfig.URL_BASE + CommConfig.COMMISSION_GET;
        Map<String, String> params=new HashMap<>();
        params.put("phone",JalvorioApplication.getUserPhone());
        PostFormBuilder postbuilder=OkHttpUtils.post();
        postbuilder.url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only logged; the views keep their layout defaults and role_type stays 0.
                Log.e(JalvorioApplication.LOG_FLAG,"网络返回失败");
            }
            @Override
            public void onResponse(String response, int id) {
                if (!isAdded()) {
                    return;
                }
                if (response!=null){
                    UserCommissionBean bean=JSON.parseObject(response,UserCommissionBean.class);
                    if (bean.getCode()==200){
                        name.setText(bean.getData().getUsername());
                        // The placeholder is shown until the avatar bitmap loads into the rounded
                        // image.
                        Glide.with(mContext).asBitmap().load(bean.getData().getAvatar()).apply(new RequestOptions().placeholder(R.mipmap.load_pic_square))
                                .into(img);
                        // Stored before the switch so that later clicks see it. Role 0 and any
                        // value not listed below leave the level text and button as the layout
                        // defines them.
                        role_type=bean.getData().role_type;
                        switch (bean.getData().role_type){
                            case 0:
                                break;
                            case 1:
                                level.setText("当前等级：城市好友");
                                break;
                            // Roles 10, 20, 30 and 31 are handled the same way; only the level
                            // text differs. Each of them triggers getisbug, which may hide btn.
                            case 10://10城市会员
                                imgKzcs.setImageDrawable(getResources().getDrawable(R.mipmap.hy_kzcs));
                                getisbug();
                                level.setText("当前等级：城市会员");
                                btn.setText("邀请粉丝加入会员，奖100元");
                                break;
                            case 20://20合伙人
                                imgKzcs.setImageDrawable(getResources().getDrawable(R.mipmap.hy_kzcs));
                                getisbug();
                                level.setText("当前等级：合伙人");
                                btn.setText("邀请粉丝加入会员，奖100元");
                                break;
                            case 30://30粒子市长
                                imgKzcs.setImageDrawable(getResources().getDrawable(R.mipmap.hy_kzcs));
                                getisbug();
                                level.setText("当前等级：粒子市长");
                                btn.setText("邀请粉丝加入会员，奖100元");
                                break;
                            case 31://31粒子大市长
                                imgKzcs.setImageDrawable(getResources().getDrawable(R.mipmap.hy_kzcs));
                                getisbug();
                                level.setText("当前等级：粒子大市长");
                                btn.setText("邀请粉丝加入会员，奖100元");
                                break;
                        }
                    }
                }
            }
        });
    }
    /**
     * GETs purchase status: with code 200 and data "false", btn is hidden. It runs from onResume
     * and again for each member role, so it can execute twice per visit; stopLoading runs on both
     * the success and error paths.
     */
    private void getisbug(){
        OkHttpUtils
                .get()
                .url(CommConfig.URL_BASE + CommConfig.ISBUY)
                .addParams("userId", JalvorioApplication.getUserId_2())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            BaseBean bean=JSON.parseObject(response.toString(),BaseBean.class);
                            if (bean.code==200){
                                if (bean.data.equals("false")){
                                    btn.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            Toast.makeText(mContext, "数据读取错误，请关闭后重新打开!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks purchase status each time the fragment resumes, for example after returning
        // from the buy page, so the button's visibility follows the latest state.
        getisbug();
    }

    @OnClick({R.id.btn, R.id.gz, R.id.img_zh, R.id.img_jy, R.id.img_kzcs})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // role_type below 10 (0, 1, or before the response arrives) opens the buy page
                // with the role as a string extra; for example, role 1 sends "1". Higher roles
                // open the friends page with type "1".
                if (role_type<10){
                    Intent intent=new Intent(mContext,ActivityBuyVip.class);
                    intent.putExtra("type",""+role_type);
                    startActivity(intent);
                }else{
                    Intent intent=new Intent(mContext,ActivityUserFriends2022.class);
                    intent.putExtra("type","1");
                    startActivity(intent);
                }
                break;
            case R.id.gz:
                // Opens the rules page; no login or role check is done here.
                Intent intent=new Intent(mContext,ActivityHYGGZ.class);
                startActivity(intent);
                break;
            case R.id.img_zh:
                // The loading indicator is paired with stopLoading in both callbacks, which run
                // before the isAdded check so the indicator is always closed.
                startLoading("");
                OkHttpUtils
                        .post()
                        .url(CommConfig.URL_BASE+CommConfig.RECEIVRECHARGECOUPON)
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
                                if (!isAdded()) {
                                    return;
                                }
                                if (response!=null){
                                    BaseBean bean=JSON.parseObject(response.toString(),BaseBean.class);
                                    // bean.message is always toasted; on a non-200 result bean.msg
                                    // is toasted as well, so a failure shows two toasts.
                                    Toast.makeText(mContext,bean.message,Toast.LENGTH_SHORT).show();
                                    if(bean.code==200){//券领取成功
                                        // Re-querying lets imgZh pick up its claimed state, then
                                        // the recharge-coupon dialog is shown.
                                        isReceiveRechargeCoupon();
                                        popDialog_sj("hfq");
                                    }else{
                                        Toast.makeText(mContext,bean.msg,Toast.LENGTH_SHORT).show();
                                    }
                                }else{
                                    Toast.makeText(mContext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;
            case R.id.img_jy:
                startLoading("");
                OkHttpUtils
                        .post()
                        .url(CommConfig.URL_BASE+CommConfig.RECEIVECOUPON)
                        .addParams("userId", JalvorioApplication.getUserId_2())
                        .addParams("couponId", String.valueOf(jyid))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                stopLoading();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                stopLoading();
                                if (!isAdded()) {
                                    return;
                                }
                                if (response!=null){
                                    BaseBean bean=JSON.parseObject(response.toString(),BaseBean.class);
                                    Toast.makeText(mContext,bean.message,Toast.LENGTH_SHORT).show();
                                    if(bean.code==200){//券领取成功
                                        // Reloading the templates refreshes jyid and disables
                                        // imgJy once the server reports isReceive.
                                        getyhj();
                                        popDialog_sj("jyq");
                                    }else{
                                        Toast.makeText(mContext,bean.msg,Toast.LENGTH_SHORT).show();
                                    }
                                }else{
                                    Toast.makeText(mContext,"数据读取错误，请关闭后重新打开!",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;
            case R.id.img_kzcs:
                // Uses the same threshold as btn: below 10 opens the buy page, otherwise
                // ActivityYFD opens.
                if (role_type<10){
                    Intent intent2=new Intent(mContext,ActivityBuyVip.class);
                    intent2.putExtra("type",""+role_type);
                    startActivity(intent2);
                }else{
                    Intent intent3=new Intent(mContext,ActivityYFD.class);
                    startActivity(intent3);
                }
                break;
        }
    }

    /**
     * Builds a new centered dialog on each call. Both the close icon and the main layout dismiss
     * it. type picks the background image: "jyq" or "hfq"; any other value keeps the layout's own
     * background.
     */
    private void popDialog_sj(String type){//领取成功弹窗
        DialogView mCodeView = DialogManager.getInstance().initView(mContext, R.layout.pop_dialog_sj, Gravity.CENTER);
        mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCodeView is effectively final, so both listeners close the same dialog instance
                // they were created for.
                DialogManager.getInstance().hide(mCodeView);
            }
        });
        LinearLayout layout=(LinearLayout) mCodeView.findViewById(R.id.ll_main);
        switch (type){
            case "jyq":
                layout.setBackground(getResources().getDrawable(R.mipmap.tc_jyq));
                break;
            case "hfq":
                layout.setBackground(getResources().getDrawable(R.mipmap.tc_hfq));
                break;
        }
        mCodeView.findViewById(R.id.ll_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager.getInstance().hide(mCodeView);
            }
        });
        // The dialog is shown only after its listeners and background are set.
        DialogManager.getInstance().show(mCodeView);
    }
}
