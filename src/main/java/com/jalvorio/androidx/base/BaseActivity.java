/*
 * Gives every screen the same setup: onCreate stores mcontext and builds the upload dialog, so a
 * subclass must call super.onCreate before it uses either. The loading dialog is built on the
 * first startLoading and reused afterwards, and onDestroy dismisses both dialogs so neither stays
 * on a screen that is gone. tb_Loginin and jumpTb go through the Alibc library: the first signs in
 * and then asks for authorization. The second opens a page in the Taobao app when isAvilible finds
 * it, and in whatever app takes a VIEW intent when it does not.
 */
package com.jalvorio.androidx.base;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.jalvorio.androidx.ActivityTaoBaoOauth;
import com.jalvorio.androidx.JalvorioApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The screens' common base: mcontext (the screen itself, set in onCreate), a loading indicator
 * (startLoading/stopLoading), a second progress dialog for uploads (dialog), and the Taobao helpers
 * (isAvilible, tb_Loginin, jumpTb).
 */
public class BaseActivity extends AppCompatActivity {

    /** Request code of the Taobao authorization screen opened by tb_Loginin. */
    protected static final int REQUEST_TB_OAUTH = 7;

    /** This screen, as a Context; set at the start of onCreate. */
    protected Context mcontext;

    /** Progress dialog shown by subclasses while a file uploads (show/dismiss it directly). */
    protected ProgressDialog dialog;

    /**
     * Null until the first startLoading; then one dialog serves every later call.
     */
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = this;
        dialog = new ProgressDialog(this);
        dialog.setMessage("上传中...");
        // Not cancelable, so the back key does not close it; the subclass has to dismiss it.
        dialog.setCancelable(false);
    }

    /** Shows the loading indicator with msg ("加载中..." when msg is empty). */
    public void startLoading(String msg) {
        // A dialog cannot be shown on a screen that is finishing or destroyed, so the call is
        // dropped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // The message is set even when the dialog already shows, so a second call only changes the
        // text.
        loadingDialog.setMessage(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /** Hides the loading indicator; does nothing when it is not shown. */
    public void stopLoading() {
        // Calling it twice, or before any startLoading, does nothing.
        if (loadingDialog != null && loadingDialog.isShowing() && !isDestroyed()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, while the window still exists.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /** True when the app with this package name is installed. */
    public boolean isAvilible(Context context, String packageName) {
        try {
            // Flags 0 ask only whether the package exists; NameNotFoundException means it is not
            // installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Signs the user in to Taobao; once signed in, opens ActivityTaoBaoOauth for the authorization
     * with request code 7, whose result comes to onActivityResult. A failed sign-in does nothing.
     */
    public void tb_Loginin() {
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                Log.e(JalvorioApplication.LOG_FLAG, "进入了tb_Loginin：onSuccess");
                startActivityForResult(new Intent(mcontext, ActivityTaoBaoOauth.class), REQUEST_TB_OAUTH);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Opens the Taobao page url: with the Taobao app installed, natively through Alibc with the
     * user's Taobao id as pid (falling back to the web page); otherwise with a plain VIEW intent (nothing happens when no app takes it).
     */
    protected void jumpTb(String url, int flag) {
        if (isAvilible(mcontext, "com.taobao.taobao")) {
            AlibcShowParams showParams = new AlibcShowParams();
            showParams.setOpenType(OpenType.Native);
            showParams.setClientType("taobao");
            showParams.setBackUrl("");
            showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
            AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
            // The pid is read from the stored user Taobao id at each call.
            taokeParams.setPid(JalvorioApplication.getUserTbId());
            Map<String, String> trackParams = new HashMap<>();
            // Both callbacks are empty, so the trade result is not reported to the screen.
            AlibcTrade.openByUrl(this, "trade", url, null, new WebViewClient(), new WebChromeClient(),
                    showParams, taokeParams, trackParams, new AlibcTradeCallback() {
                        @Override
                        public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                        }
                    });
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
