/*
 * Binds a newly registered phone number to an inviter's code and then completes login. The phone
 * arrives in the launching intent. Once the typed code is longer than five characters,
 * show_yqm_userinfo posts it to the server; if the reply still matches the field, it shows the
 * inviter's avatar and name and sets sendflag. The login button calls yqm_register only when
 * sendflag is set and a phone is present, while the underlined tg link calls it directly. A
 * successful reply stores the session in JalvorioApplication, merges the account into the saved
 * "userlist" preference and opens MainActivity.
 */
package com.jalvorio.androidx.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.MainActivity;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.bean.UserInfoBean;
import com.jalvorio.androidx.bean.UserListReq;
import com.jalvorio.androidx.bean.UserYqmInfoBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.util.SPUtils;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ActivityYqmBind extends BaseActivity {
    /**
     * Phone number from the REGISTER_PHONE extra. It is null when the extra is absent, and then
     * the login button refuses to register.
     */
    private String phoneData;
    private ImageView ivBack;
    private EditText etYqm;
    private RoundedImageView rivYqmUserFace;
    private TextView tvYqmUserName, yqjr, tg, tvLogin;
    private Context mcontext;
    /**
     * True only while the last lookup for the current field text returned code 200. The login
     * button reads it; the text watcher and the lookup callback write it.
     */
    private Boolean sendflag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yqm_update);
        // The views must be bound before initlistener attaches listeners to them, and the
        // callbacks use mcontext, which initview also sets.
        initview();
        initdata();
        initlistener();
    }

    private void initdata() {
        // Read once at creation, so yqm_register always sends the phone the screen was opened
        // with.
        phoneData = getIntent().getStringExtra("REGISTER_PHONE");
    }

    private void initlistener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etYqm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit that leaves more than five characters sends a new lookup, so typing a
                // long code sends one request per keystroke. Each edit clears sendflag, and only a
                // response for the text currently in the field may set it again.
                sendflag = false;
                // At six or more characters the button takes its active background and a lookup
                // starts; shorter text restores the inactive background without touching the
                // preview.
                if (s.length() > 5) {
                    tvLogin.setBackgroundResource(R.drawable.change_zi);
                    show_yqm_userinfo(s.toString());
                } else {
                    tvLogin.setBackgroundResource(R.drawable.btn_bg_gz);
                }
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A code of exactly five characters passes this check. No lookup runs for it,
                // because lookups need more than five, so sendflag stays false and the invite-code
                // toast appears.
                if (etYqm.getText().length() < 5) {
                    Toast.makeText(mcontext, "请输入邀请码.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The preview having loaded is the only proof that the code is valid; the phone
                // check follows because the phone is sent as a request parameter.
                if (sendflag) {
                    if (phoneData != null) {
                        yqm_register();
                    } else {
                        Toast.makeText(mcontext, "“手机号码”效验失败,请检查!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mcontext, "“邀请码”效验失败,请检查!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Registers without checking sendflag or the phone, sending whatever code is
                // currently in the field.
                yqm_register();
            }
        });

    }
    /**
     * Posts the phone, the typed code as oldInviteCode, and the values from JalvorioApplication's
     * getUserWx and getUserFace when they are non-null. nickName is always sent, as an empty
     * string when none is cached. The loading overlay stays up until either callback runs.
     */
    private void yqm_register(){
        startLoading("");
        String url= CommConfig.URL_BASE+CommConfig.YQM_REGISTER;
        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneData);
        params.put("oldInviteCode",etYqm.getText().toString());
        if (JalvorioApplication.getUserWx() != null) {
            params.put("wecAutCode", JalvorioApplication.getUserWx());
        }
        if (JalvorioApplication.getUserFace() != null) {
            params.put("avatarUrl",JalvorioApplication.getUserFace());
        }
        if (JalvorioApplication.getUserNick() != null) {
            params.put("nickName",JalvorioApplication.getUserNick());
        } else {
            params.put("nickName","");
        }
        Log.e("OOUUTT","邀请码注册返回："+params);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OOUUTT","网络返回失败");
                        stopLoading();
                        new SweetAlertDialog(mcontext, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("登录失败")
                                .setContentText("服务器数据处理失败\n请稍后再试")
                                .show();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        if (response != null) {
                            Log.e("OOUUTT","邀请码注册返回："+response);
                            UserInfoBean userInfo= JSON.parseObject(response,UserInfoBean.class);
                            // Only code 200 logs in. Any other code shows a generic failure dialog
                            // and leaves stored state untouched.
                            if (userInfo.getCode() == 200) {
                                JalvorioApplication app = JalvorioApplication.getInstance();
                                //存储登录信息
                                JalvorioApplication.setUserPhone(phoneData);
                                JalvorioApplication.setUserId(String.valueOf(userInfo.getData().getUser().getId()));
                                JalvorioApplication.setUserYqm(userInfo.getData().getUser().getInvitecode());
                                JalvorioApplication.setUserExp(String.valueOf(userInfo.getData().getUser().getExp()));
                                JalvorioApplication.setUserTbId(userInfo.getData().getUser().getPid());
                                JalvorioApplication.setUserType(String.valueOf(userInfo.getData().getUser().getType()));
                                JalvorioApplication.setUserToken(String.valueOf(userInfo.getData().token));

                                //把登录记录写入本地存储
                                UserListReq.Data data1 = new UserListReq.Data();
                                data1.img= userInfo.getData().getUser().getAvatar();
                                data1.phone=userInfo.getData().getUser().getPhone();
                                data1.token=userInfo.ext.loginSwitch;

                                UserListReq userListReq;
                                // With no saved list yet, a one-entry list is written. Otherwise
                                // the stored JSON is parsed, every entry with the same phone gets
                                // its avatar and token replaced, and data1 is appended only when
                                // no phone matched, so a repeat login updates the entry rather
                                // than adding one.
                                if (SPUtils.getString("userlist","").isEmpty()) {
                                    ArrayList<UserListReq.Data> userlist=new ArrayList<>();
                                    userlist.add(data1);
                                    UserListReq userListNew=new UserListReq();
                                    userListNew.data=userlist;
                                    SPUtils.putString("userlist",new Gson().toJson(userListNew));

                                } else {
                                    userListReq = JSON.parseObject(SPUtils.getString("userlist",""), UserListReq.class);
                                    List<UserListReq.Data> data=userListReq.data;
                                    boolean isAdd=true;
                                    for (int i = 0; i < data.size(); i++){
                                        if (data.get(i).phone.equals(userInfo.getData().getUser().getPhone())){
                                            data.get(i).img = userInfo.getData().getUser().getAvatar();
                                            data.get(i).phone = userInfo.getData().getUser().getPhone();
                                            data.get(i).token = userInfo.ext.loginSwitch;
                                            isAdd = false;
                                        }
                                    }
                                    if (isAdd){
                                        data.add(data1);
                                    }
                                    SPUtils.putString("userlist",new Gson().toJson(userListReq));
                                }

                                // Runs after the session fields above are set.
                                app.WriteUserLoginInfo();

                                //授权登录完成,跳转到主页
                                Intent intent = new Intent();
                                intent.setClass(mcontext, MainActivity.class);
                                // If MainActivity is already in the task, CLEAR_TOP closes the
                                // activities above it instead of stacking a second copy.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                //发送一个切换登录后的选项卡
                                EventBus.getDefault().post("main0");
                            } else {
                                new SweetAlertDialog(mcontext, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("登录失败")
                                        .setContentText("请稍后再试")
                                        .show();
                            }
                        }
                    }
                });
    }
    /**
     * Looks up the inviter for a code. yqm is final so the callback can compare it against the
     * field when the reply arrives.
     */
    private void show_yqm_userinfo(final String yqm){
        String url= CommConfig.URL_BASE+CommConfig.YQM_GET_INFO;
        Map<String, String> params = new HashMap<>();
        params.put("inviteCode",yqm);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure sendflag stays cleared by the edit.
                        Log.e("OOUUTT","网络返回失败");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // Replies for text the user has since changed are dropped, so with several
                        // requests in flight only the reply matching the current field updates the
                        // preview or sendflag. Example: typing abcdef and then abcdefg sends two
                        // lookups; if the abcdef reply arrives last, it is ignored.
                        if (response!=null && yqm.equals(etYqm.getText().toString())){
                            UserYqmInfoBean userYqmInfoBean = JSON.parseObject(response,UserYqmInfoBean.class);
                            if (userYqmInfoBean.getCode() == 200){
                                UserYqmInfoBean.DataBean dataBean = userYqmInfoBean.getData();
                                //加载用户头像
                                Glide.with(mcontext).load(dataBean.getAvatar())
                                        .into(rivYqmUserFace);
                                tvYqmUserName.setText(dataBean.getUsername());
                                yqjr.setText("邀请你加入");
                                // Set only here, after the preview shows a valid inviter.
                                sendflag = true;
                            } else {
                                // A non-200 reply clears the avatar, the name and the invite text,
                                // so no earlier inviter stays beside an invalid code.
                                sendflag = false;
                                rivYqmUserFace.setImageBitmap(null);
                                tvYqmUserName.setText(null);
                                yqjr.setText("");

                            }
                        }
                    }
                });
    }

    private void initview() {
        ivBack = findViewById(R.id.iv_back);
        etYqm = findViewById(R.id.et_yqm);
        rivYqmUserFace = findViewById(R.id.riv_yqm_user_face);
        tvYqmUserName = findViewById(R.id.tv_yqm_user_name);
        yqjr = findViewById(R.id.yqjr);
        tg = findViewById(R.id.tg);
        tvLogin = findViewById(R.id.tv_login);
        mcontext = this;
        // Underlines the tg link text.
        tg.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

}
