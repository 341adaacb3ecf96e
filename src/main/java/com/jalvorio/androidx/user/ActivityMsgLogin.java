/*
 * Logs a user in with a phone number and an SMS code, optionally sending WeChat profile fields
 * held in JalvorioApplication. initlistener wires input watchers that keep phoneNum current, a
 * 60-second CountDownTimer that gates resending through sendflag, and the click handlers.
 * requestmsg asks the server to send a code, and msglogincheck posts the phone and code. A
 * status-0 reply opens ActivityYqmBind, which reports back through onActivityResult with request
 * code 3102. Any other success stores the user fields in JalvorioApplication, updates the
 * "userlist" preference and then returns a result or opens MainActivity, depending on LOGIN_TYPE.
 */
package com.jalvorio.androidx.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.jalvorio.androidx.comm.AppUtils;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.util.SPUtils;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Phone-number and SMS-code login. It can also attach WeChat profile fields held in
 * JalvorioApplication, and it keeps a saved list of accounts under the "userlist" preference.
 */
public class ActivityMsgLogin extends BaseActivity {

    private ImageView ivBack;
    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetcode;
    private TextView tvLogin;
    private Context mcontext;
    /**
     * Decides whether the get-code click sends anything. The text watcher sets it on every edit,
     * true on a regex match and false otherwise; the focus listener can only set it to true.
     */
    private Boolean phoneNum = false;
    /**
     * Starts true so the first click sends. onTick sets it false while the countdown runs and
     * onFinish restores it, so clicks during the 60 seconds do nothing.
     */
    private Boolean sendflag = true;
    /**
     * Taken from etPhone on each get-code or login click; begin_yqm_register forwards the last
     * value read.
     */
    private String phoneData;
    private CountDownTimer downTimer;
    private String Wxopenid;
    private String Wxface;
    private String Wxname;
    private String codeData;
    private int type;
    /**
     * Read from the LOGIN_TYPE extra. 0 makes a successful login overwrite the WeChat fields, set
     * RESULT_OK and finish; any other value opens MainActivity instead.
     */
    private int login_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_login);
        // 登录方式
        login_type = getIntent().getIntExtra("LOGIN_TYPE", 0);
        // Must run before initlistener, whose listeners and timer use the view fields that
        // initview assigns.
        initview();
        initlistener();
    }

    /**
     * 控件事件
     */
    private void initlistener() {
        setOnFocusChangeErrMsg(etPhone, "phone", "手机号码格式不对");
        setOnFocusChangeErrMsg(etCode, "code", "请输入6位验证码");

        // Runs for 60000 ms and ticks every 1000 ms; the label shows whole seconds left, so 59999
        // ms remaining displays as 59.
        downTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendflag = false;
                tvGetcode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                sendflag = true;
                tvGetcode.setText("重新发送");
            }
        };
        tvGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An invalid phone shows a toast, while a valid phone during a running countdown
                // is ignored without any message.
                if (phoneNum) {
                    if (sendflag) {
                        // The countdown and the toast both start before the request is made, so
                        // they happen whether or not the request later succeeds; requestmsg's
                        // callback then shows a second toast.
                        downTimer.start();
                        phoneData = etPhone.getText().toString();
                        requestmsg();
                        Toast.makeText(getBaseContext(), "验证码已经发送，请注意查收！", Toast.LENGTH_SHORT).show();
                    }
                } else Toast.makeText(getBaseContext(), "请正确输入手机号码！", Toast.LENGTH_SHORT).show();
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneData = etPhone.getText().toString();
                codeData = etCode.getText().toString();
                // Sends whatever is typed: isCodeValid only changes the button background and does
                // not block this call.
                msglogincheck(phoneData, codeData);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 获取短信
     */
    private void requestmsg() {
        // Both callbacks only show a toast, and onResponse does not read the body, so any
        // delivered response counts as sent.
        String url = CommConfig.URL_BASE + CommConfig.MSG_GET;
        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneData);
        params.put("type", "0");
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(mcontext, "验证码请求失败,请检查网络!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Toast.makeText(mcontext, "验证码发送成功,请稍后查收!", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * 手机登录, 验证码
     */
    public void msglogincheck(String phone, String code) {
        String url = CommConfig.URL_BASE + CommConfig.MSG_LOGIN_CHECK;
        // Each of the two callbacks below calls stopLoading before anything else, so the indicator
        // clears on both error and response.
        startLoading("");
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        // Each WeChat field is added only when JalvorioApplication holds a non-null value; a plain
        // phone login sends just phone and code.
        if (JalvorioApplication.getUserWx() != null) {
            params.put("wecAutCode", JalvorioApplication.getUserWx());
        }
        if (JalvorioApplication.getUserFace() != null) {
            params.put("avatarUrl", JalvorioApplication.getUserFace());
        }
        if (JalvorioApplication.getUserNick() != null) {
            params.put("nickName", JalvorioApplication.getUserNick());
        }
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopLoading();
                        Toast.makeText(mcontext, "登录失败,请检查网络!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stopLoading();
                        // A null or unparsable body shows an error and closes this screen. A
                        // non-200 code keeps the screen open so the code can be retyped.
                        UserInfoBean mWelcome = null;
                        try {
                            if (response != null) mWelcome = JSON.parseObject(response, UserInfoBean.class);
                        } catch (Exception e) {
                            mWelcome = null;
                        }
                        if (mWelcome != null) {
                            if (mWelcome.getCode() == 200) {
                                // Status 0 routes to invite-code binding, and the user fields are
                                // not stored on that path; any other status is a completed login.
                                if (mWelcome.getData().getStatus() == 0) {
                                    //需要邀请码注册
                                    begin_yqm_register();
                                } else {
                                    //登录成功，保存用户信息
                                    JalvorioApplication app = JalvorioApplication.getInstance();
                                    // Stores the phone as typed here, while the saved-account
                                    // entry below uses the phone from the response.
                                    JalvorioApplication.setUserPhone(phone);
                                    JalvorioApplication.setUserId(String.valueOf(mWelcome.getData().getUser().getId()));
                                    //登陆成功，保存邀请码和经验值
                                    JalvorioApplication.setUserYqm(mWelcome.getData().getUser().getInvitecode());
                                    JalvorioApplication.setUserExp(String.valueOf(mWelcome.getData().getUser().getExp()));
                                    JalvorioApplication.setUserTbId(mWelcome.getData().getUser().getPid());
                                    JalvorioApplication.setUserType(String.valueOf(mWelcome.getData().getUser().getType()));
                                    JalvorioApplication.setUserToken(String.valueOf(mWelcome.getData().token));
                                    // Only LOGIN_TYPE 0 replaces the WeChat id, nickname and
                                    // avatar with the server's values; other types keep what
                                    // JalvorioApplication already held.
                                    if (login_type == 0) {
                                        JalvorioApplication.setUserWx(mWelcome.getData().getUser().getWecautcode());
                                        JalvorioApplication.setUserNick(mWelcome.getData().getUser().getUsername());
                                        JalvorioApplication.setUserFace(mWelcome.getData().getUser().getAvatar());
                                    }

                                    UserListReq.Data data = new UserListReq.Data();
                                    data.img = mWelcome.getData().getUser().getAvatar();
                                    data.phone = mWelcome.getData().getUser().getPhone();
                                    // The saved-account entry's token field holds ext.loginSwitch,
                                    // not the data token stored above.
                                    data.token = mWelcome.ext.loginSwitch;
                                    // A missing or empty preference starts a one-entry list.
                                    // Otherwise the stored JSON is parsed, entries whose phone
                                    // matches are updated in place, and the entry is appended only
                                    // if none matched. With saved [A, B], a login as B keeps two
                                    // entries and a login as C makes three.
                                    if (SPUtils.getString("userlist", "").isEmpty()) {
                                        ArrayList<UserListReq.Data> list = new ArrayList<>();
                                        list.add(data);
                                        UserListReq user = new UserListReq();
                                        user.data = list;
                                        String json = new Gson().toJson(user);
                                        SPUtils.putString("userlist", json);
                                    } else {
                                        //读取内容
                                        UserListReq user = JSON.parseObject(SPUtils.getString("userlist", ""), UserListReq.class);
                                        List<UserListReq.Data> list = user.data;
                                        boolean isadd = true;
                                        // The loop has no break, so every entry with a matching
                                        // phone is updated, not only the first.
                                        for (int i = 0; i < list.size(); i++) {
                                            if (list.get(i).phone.equals(mWelcome.getData().getUser().getPhone())) {
                                                list.get(i).img = mWelcome.getData().getUser().getAvatar();
                                                list.get(i).phone = mWelcome.getData().getUser().getPhone();
                                                list.get(i).token = mWelcome.ext.loginSwitch;
                                                isadd = false;
                                            }
                                        }
                                        if (isadd) {
                                            list.add(data);
                                        }
                                        String json = new Gson().toJson(user);
                                        SPUtils.putString("userlist", json);
                                    }
                                    app.WriteUserLoginInfo();
                                    // Both branches post "main0" on EventBus. Only LOGIN_TYPE 0
                                    // finishes here; the other branch starts MainActivity with
                                    // FLAG_ACTIVITY_CLEAR_TOP.
                                    if (login_type == 0) {
                                        Intent intent = new Intent();
                                        setResult(RESULT_OK, intent);
                                        EventBus.getDefault().post("main0");
                                        finish();
                                    } else {
                                        Intent intent = new Intent();
                                        intent.setClass(mcontext, MainActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        EventBus.getDefault().post("main0");
                                        startActivity(intent);
                                    }
                                }
                            } else {
                                // Any code other than 200 leaves the screen open so the user can
                                // retype the code.
                                AppUtils.ToastCustom(mcontext, "验证失败,请检查短信验证码!", 2);
                            }
                        } else {
                            AppUtils.ToastCustom(mcontext, "登录失败\n服务器返回数据无法识别!", Toast.LENGTH_SHORT);
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3102 is the request code that begin_yqm_register uses. Cancelling the bind shows an
        // error dialog and keeps this screen; RESULT_OK opens MainActivity and finishes.
        if (requestCode == 3102 & resultCode == RESULT_CANCELED) {
            new SweetAlertDialog(mcontext, SweetAlertDialog.ERROR_TYPE).setTitleText("登录失败").setContentText("用户取消了邀请码绑定").show();
        }
        if (requestCode == 3102 & resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.setClass(mcontext, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    private void begin_yqm_register() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityYqmBind.class);
        intent.putExtra("REGISTER_PHONE", phoneData);
        startActivityForResult(intent, 3102);
    }

    private void initview() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        tvGetcode = (TextView) findViewById(R.id.tv_getcode);
        tvLogin = (TextView) findViewById(R.id.tv_login);
        // Toasts, dialogs and intents in the callbacks use this activity as their context.
        mcontext = this;
    }

    /************************************************************************
     * 以下为事件编辑框正则表达式相关
     ***************************************************************************/
    /**
     * 编辑框输入事件
     *
     * @param editText
     * @param inputType 输入类型
     * @param errMsg    错误提示
     */
    private void setOnFocusChangeErrMsg(EditText editText, String inputType, String errMsg) {
        // Attaches two listeners to one field. The text watcher updates state on every edit
        // without showing an error, and the focus listener shows errMsg when focus leaves an
        // invalid field. inputType is "phone" or "code", as initlistener passes them.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An invalid phone only clears phoneNum here; the visible error waits for focus
                // loss.
                if (inputType == "phone") {
                    if (isTelphoneValid(editable.toString())) {
                        editText.setError(null);
                        phoneNum = true;
                    } else phoneNum = false;
                }
                // Swaps the login button between two background drawables as the code becomes
                // valid or invalid.
                if (inputType == "code") {
                    if (isCodeValid(editable.toString())) {
                        editText.setError(null);
                        tvLogin.setBackgroundResource(R.drawable.rectangle_msglogin_btn_bg2);
                    } else {
                        tvLogin.setBackgroundResource(R.drawable.rectangle_msglogin_btn_bg1);
                    }
                }
            }
        });
        /**
         * 监听EditText焦点变化
         */
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                String msg = editText.getText().toString();
                // Runs only on focus loss. A valid phone also sets phoneNum here, in case the
                // watcher had not already done so.
                if (!hasFocus) {
                    if (inputType == "phone") {
                        if (isTelphoneValid(msg)) {
                            editText.setError(null);
                            phoneNum = true;
                        } else editText.setError((errMsg));
                    }
                    if (inputType == "code") {
                        if (isCodeValid(msg)) {
                            editText.setError(null);
                        } else editText.setError((errMsg));
                    }
                }
            }
        });
    }

    //验证码规则
    private boolean isCodeValid(String msg) {
        // Needs at least 6 characters after trimming, so " 12345 " fails and "123456" passes.
        // Characters are not checked for digits, so "abcdef" also passes.
        return msg != null && msg.trim().length() > 5;
    }

    /*
     * 手机号码正则表达式
     */
    private boolean isTelphoneValid(String msg) {
        if (msg == null) {
            return false;
        }
        // Matches the whole string: a 1, then a digit from 3 to 9, then nine more digits, 11 in
        // all. For example, 13800000000 matches, while 12800000000 and 138000000001 fail.
        Pattern pattern = Pattern.compile("^[1]([3-9])[0-9]{9}$");
        Matcher matcher = pattern.matcher(msg);
        return matcher.matches();
    }
}
