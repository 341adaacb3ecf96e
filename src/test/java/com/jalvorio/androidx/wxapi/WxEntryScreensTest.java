/*
 * Tests the activities WeChat opens with its answers. Each one is opened with no response first
 * and must neither finish nor act. A sign-in or pay response object is then passed straight to
 * onResp, as the WeChat SDK would deliver it. Sign-in trades the code through api/wx_request, then
 * api/wx_userinfo_get, then WX_LOGIN_GET, stores the account and starts MainActivity. Pay picks a
 * dialog message from errCode, and the dialog's positive button either finishes the screen or
 * opens the order list.
 */
package com.jalvorio.androidx.wxapi;

import static com.jalvorio.androidx.mall.Screens.open;
import static com.jalvorio.androidx.mall.Screens.requests;
import static com.jalvorio.androidx.mall.Screens.sent;
import static com.jalvorio.androidx.mall.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.MainActivity;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.Screens;
import com.jalvorio.androidx.user.ActivityOrderInfo;
import com.jalvorio.apistub.ApiServer;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens WeChat opens with its answers. No WeChat app is installed here, so opening them
 * brings no answer; the answers WeChat would give are handed to them as its SDK does (onResp).
 */
@RunWith(RobolectricTestRunner.class)
public class WxEntryScreensTest {

    @Before
    public void setUp() {
        Screens.start();
    }

    /**
     * Reads the dialog's standard message view, which exists only once the dialog has been shown.
     */
    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void signInEntryOpenedWithoutWeChatSendsNothing() {
        WXEntryActivity screen = open(WXEntryActivity.class);
        // With no response delivered, the screen stays open, sends nothing and starts nothing.
        assertFalse(screen.isFinishing());
        assertTrue(requests(CommConfig.WX_LOGIN_GET).isEmpty());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void signInEntryTradesTheAuthorizationCodeAndSignsTheWeChatUserIn() {
        WXEntryActivity screen = open(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "auth-code-1";
        // onResp finishes the screen at once, while the requests it starts still run, so settle is
        // needed before checking them.
        screen.onResp(resp);
        assertTrue(screen.isFinishing());
        TestApi.settle();
        // The code is exchanged first; the access token from that answer is what the user-info
        // request sends.
        ApiServer.Request r = sent("api/wx_request");
        assertEquals("auth-code-1", r.params.get("code"));
        assertEquals(CommConfig.WX_APP_ID, r.params.get("appid"));
        assertEquals("authorization_code", r.params.get("grant_type"));
        assertEquals("wx-access-token", sent("api/wx_userinfo_get").params.get("access_token"));
        // The value sent as wecAutCode comes from the earlier WeChat answers, not from the test.
        assertEquals("A8K2Q6", sent(CommConfig.WX_LOGIN_GET).params.get("wecAutCode"));
        // Signed in as the account wx_login_get answers, with WeChat's nickname and picture.
        assertTrue(JalvorioApplication.checkLoginInfo());
        assertEquals("1001", JalvorioApplication.getUserId_2());
        assertEquals("demo-token", JalvorioApplication.getUserToken());
        assertEquals("13800138000", JalvorioApplication.getUserPhone());
        assertEquals("张小明", JalvorioApplication.getUserNick());
        // The face stored is the picture from the user-info answer, not one from the account
        // answer.
        assertTrue(JalvorioApplication.getUserFace().endsWith("files/placeholder.png"));
        started(screen, MainActivity.class);
    }

    @Test
    public void signInEntryClosesOnAnUnreadableSignInReply() {
        // A second server answers WX_LOGIN_GET with HTML, and the finally block stops it even if
        // an assertion fails.
        ApiServer unreadable = TestApi.standInWith(CommConfig.WX_LOGIN_GET, "<html>502 Bad Gateway</html>");
        try {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.code = "auth-code-1";
            open(WXEntryActivity.class).onResp(resp);
            TestApi.settle();
            // The toast joins the sign-in failure text and the unreadable-reply text with a
            // newline.
            assertEquals("登录失败\n服务器返回数据无法识别!", ShadowToast.getTextOfLatestToast());
        } finally {
            unreadable.stop();
        }
    }

    @Test
    public void signInEntryClosesWithoutARequestWhenTheUserCancels() {
        WXEntryActivity screen = open(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        // A cancelled authorization finishes the screen without exchanging any code.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        screen.onResp(resp);
        TestApi.settle();
        assertTrue(screen.isFinishing());
        assertTrue(requests("api/wx_request").isEmpty());
    }

    @Test
    public void payEntryOpenedWithoutWeChatShowsNoResult() {
        WXPayEntryActivity screen = open(WXPayEntryActivity.class);
        assertFalse(screen.isFinishing());
        // Without a pay response no result dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void payEntryReportsACancelledPayment() {
        WXPayEntryActivity screen = open(WXPayEntryActivity.class);
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        screen.onResp(resp);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("支付被取消", message(dialog));
        // For a cancelled payment the positive button only closes the screen.
        Screens.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void payEntryOpensTheOrdersOfAPaidShopOrder() {
        WXPayEntryActivity screen = open(WXPayEntryActivity.class);
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // This extData value selects the shop-order branch, which offers the order list after
        // success.
        resp.extData = "AiHYPay";
        screen.onResp(resp);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("支付成功!\n是否进入订单页面？", message(dialog));
        Screens.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The order list is opened once, on the shop orders' tab.
        assertEquals(3, started(screen, ActivityOrderInfo.class).getIntExtra("item", 0));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void payEntryReportsAFailedPayment() {
        WXPayEntryActivity screen = open(WXPayEntryActivity.class);
        PayResp resp = new PayResp();
        // A general error code maps to the order-parameter error message.
        resp.errCode = BaseResp.ErrCode.ERR_COMM;
        screen.onResp(resp);
        assertEquals("订单参数错误，请稍后重试!", message((AlertDialog) ShadowDialog.getLatestDialog()));
    }
}
