/*
 * Serves as the sign-in entry point. One launch flag decides whether it offers both phone and
 * WeChat sign-in or only phone binding. It starts ActivityMsgLogin for a result or fires a WeChat
 * authorization request, and passes a successful phone result back to whoever opened it. The
 * WeChat path never returns here; it ends in WXEntryActivity.
 */
package com.jalvorio.androidx.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.base.BaseActivity;
import com.jalvorio.androidx.comm.CommConfig;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * The sign-in screen opened whenever a screen needs a signed-in user. It offers two ways in, both
 * through the app's own API: a phone number with an SMS code (ActivityMsgLogin, which keeps the
 * session in JalvorioApplication) and WeChat (the WeChat app answers WXEntryActivity, which signs
 * in with the WeChat profile). A successful phone sign-in returns RESULT_OK to the caller; backing
 * out returns RESULT_CANCELED.
 *
 * WXEntryActivity opens this screen again with "WXDATA" 1 when a WeChat account has no app account
 * yet: the WeChat profile is then already held in JalvorioApplication, so only the phone way is
 * offered, and ActivityMsgLogin binds the phone to that profile (its LOGIN_TYPE 1, which keeps the
 * WeChat nickname and avatar and goes on to the home screen).
 */
public class ActivityUserLogin extends BaseActivity {

    /** Request code of ActivityMsgLogin. */
    private static final int REQUEST_MSG_LOGIN = 3101;

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvPhoneLogin;
    private TextView tvWxLogin;
    /** 1 when opened by WXEntryActivity to bind a phone to a first WeChat sign-in. */
    private int wxData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        // Read before initview, which relabels the screen from it; a launch without the extra gets
        // 0, the normal two-way sign-in.
        wxData = getIntent().getIntExtra("WXDATA", 0);
        initview();
        // Listeners come after initview because they attach to the views it looks up.
        initlistener();
    }

    private void initview() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvPhoneLogin = (TextView) findViewById(R.id.tv_phone_login);
        tvWxLogin = (TextView) findViewById(R.id.tv_wx_login);
        // Only the exact value 1 switches to binding mode; any other value keeps the default
        // labels. The WeChat entry is hidden, not unhooked, so its listener stays set but cannot
        // be tapped.
        if (wxData == 1) {
            tvTitle.setText("绑定手机号");
            tvPhoneLogin.setText("绑定手机号并登录");
            tvWxLogin.setVisibility(View.GONE);
        }
    }

    private void initlistener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvPhoneLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, ActivityMsgLogin.class);
                // 0 returns the result here; 1 binds the phone to the WeChat profile and goes home.
                intent.putExtra("LOGIN_TYPE", wxData == 1 ? 1 : 0);
                // The request code lets onActivityResult tell this reply apart from any other.
                startActivityForResult(intent, REQUEST_MSG_LOGIN);
            }
        });
        tvWxLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxLogin();
            }
        });
    }

    /**
     * Asks the WeChat app for an authorization code; its answer goes to WXEntryActivity. Without
     * the WeChat app nothing is sent.
     */
    private void wxLogin() {
        // A null wx_api is treated like a missing WeChat app, so the same toast covers both cases
        // and no request is built.
        if (CommConfig.wx_api == null || !CommConfig.wx_api.isWXAppInstalled()) {
            Toast.makeText(mcontext, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for a code that also grants access to the user's profile;
        // the state string comes back unchanged with WeChat's answer.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_login";
        // sendReq only reports whether the request reached WeChat; the sign-in outcome arrives
        // later in WXEntryActivity, so this screen stays open either way.
        if (!CommConfig.wx_api.sendReq(req)) {
            Toast.makeText(mcontext, "微信登录失败,请稍后重试!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Signed in by phone: hand the result on to the screen that asked for the sign-in.
        if (requestCode == REQUEST_MSG_LOGIN && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }
}
