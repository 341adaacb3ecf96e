package com.jalvorio.androidx.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.ButterKnifeClicks;
import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.MainActivity;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.util.SPUtils;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Sign-in: ActivityUserLogin, ActivityMsgLogin, ActivityYqmBind and ActivityUserSwitch. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {

    @Before
    public void setUp() {
        TestApi.start();
        // This runs before any screen is built, so clicks on their bound views reach the handlers.
        ButterKnifeClicks.enable();
    }

    @Test
    public void signedOutUserTabSignsInByPhoneThroughTheApi() {
        assertFalse(JalvorioApplication.checkLoginInfo());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApi.settle();
        main.findViewById(R.id.main_tab_user).performClick();
        TestApi.settle();
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityUserLogin.class.getName(), toLogin.getComponent().getClassName());

        ActivityUserLogin login = Robolectric.buildActivity(ActivityUserLogin.class, toLogin).setup().get();
        login.findViewById(R.id.tv_phone_login).performClick();
        Intent toMsg = shadowOf(login).getNextStartedActivity();
        assertEquals(ActivityMsgLogin.class.getName(), toMsg.getComponent().getClassName());
        // A plain phone login starts ActivityMsgLogin with LOGIN_TYPE 0; after a first WeChat
        // sign-in it passes 1 instead.
        assertEquals(0, toMsg.getIntExtra("LOGIN_TYPE", -1));

        ActivityMsgLogin msg = Robolectric.buildActivity(ActivityMsgLogin.class, toMsg).setup().get();
        ((EditText) msg.findViewById(R.id.et_phone)).setText("13800138000");
        msg.findViewById(R.id.tv_getcode).performClick();
        TestApi.settle();
        // Getting a code sends exactly one MSG_GET request, carrying the typed phone.
        List<ApiServer.Request> sent = TestApi.requests(CommConfig.MSG_GET);
        assertEquals(1, sent.size());
        assertEquals("13800138000", sent.get(0).params.get("phone"));
        ((EditText) msg.findViewById(R.id.et_code)).setText("123456");
        msg.findViewById(R.id.tv_login).performClick();
        TestApi.settle();

        // The check sends phone and code. Its reply then fills the app state with user id 1001,
        // token demo-token and code A8K2Q6, and saves the phone into the stored userlist.
        ApiServer.Request check = TestApi.requests(CommConfig.MSG_LOGIN_CHECK).get(0);
        assertEquals("13800138000", check.params.get("phone"));
        assertEquals("123456", check.params.get("code"));
        assertTrue(JalvorioApplication.checkLoginInfo());
        assertEquals("1001", JalvorioApplication.getUserId_2());
        assertEquals("demo-token", JalvorioApplication.getUserToken());
        assertEquals("A8K2Q6", JalvorioApplication.getUserYqm());
        assertTrue(SPUtils.getString("userlist", "").contains("13800138000"));
        // The message screen closes with RESULT_OK.
        assertTrue(msg.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(msg).getResultCode());

        // Handing that result to the login screen makes it close with RESULT_OK too, which passes
        // the success back to the tab that opened it.
        shadowOf(login).receiveResult(toMsg, Activity.RESULT_OK, new Intent());
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void weChatSignInWithoutTheWeChatAppSendsNothing() {
        ActivityUserLogin login = Robolectric.buildActivity(ActivityUserLogin.class).setup().get();
        login.findViewById(R.id.tv_wx_login).performClick();
        // Without the WeChat app, a toast is shown, no screen opens and nobody is signed in.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(JalvorioApplication.checkLoginInfo());

        // Opened again by WXEntryActivity for a first WeChat sign-in: only the phone binding is offered.
        Intent bind = new Intent().putExtra("WXDATA", 1);
        ActivityUserLogin bindLogin = Robolectric.buildActivity(ActivityUserLogin.class, bind).setup().get();
        // With the WXDATA extra, the WeChat button is hidden and only phone binding is left.
        assertEquals(View.GONE, bindLogin.findViewById(R.id.tv_wx_login).getVisibility());
        bindLogin.findViewById(R.id.tv_phone_login).performClick();
        // In this mode the phone login passes LOGIN_TYPE 1.
        assertEquals(1, shadowOf(bindLogin).getNextStartedActivity().getIntExtra("LOGIN_TYPE", -1));
    }

    @Test
    public void msgLoginChecksThePhoneBeforeSendingACode() {
        ActivityMsgLogin msg = Robolectric.buildActivity(ActivityMsgLogin.class).setup().get();
        ((EditText) msg.findViewById(R.id.et_phone)).setText("12800000000");
        // The number 12800000000 fails the screen's phone check, so only a toast appears and no
        // MSG_GET is sent.
        msg.findViewById(R.id.tv_getcode).performClick();
        TestApi.settle();
        assertEquals("请正确输入手机号码！", ShadowToast.getTextOfLatestToast());
        assertTrue(TestApi.requests(CommConfig.MSG_GET).isEmpty());
    }

    @Test
    public void yqmBindLooksUpTheCodeThenRegistersAndGoesHome() {
        Intent intent = new Intent().putExtra("REGISTER_PHONE", "13800138000");
        ActivityYqmBind bind = Robolectric.buildActivity(ActivityYqmBind.class, intent).setup().get();
        bind.findViewById(R.id.tv_login).performClick();
        // An empty code is refused with a toast before anything is looked up.
        assertEquals("请输入邀请码.", ShadowToast.getTextOfLatestToast());

        ((EditText) bind.findViewById(R.id.et_yqm)).setText("A8K2Q6");
        // Typing a full code is enough to trigger the lookup without a click. It sends inviteCode
        // A8K2Q6 and shows the owner's name from the reply.
        TestApi.settle();
        assertEquals("A8K2Q6", TestApi.requests(CommConfig.YQM_GET_INFO).get(0).params.get("inviteCode"));
        assertEquals("张小明", ((TextView) bind.findViewById(R.id.tv_yqm_user_name)).getText().toString());
        bind.findViewById(R.id.tv_login).performClick();
        TestApi.settle();

        // Register sends the phone from the REGISTER_PHONE extra and the looked-up code as
        // oldInviteCode. It then leaves the user signed in and starts MainActivity.
        ApiServer.Request register = TestApi.requests(CommConfig.YQM_REGISTER).get(0);
        assertEquals("13800138000", register.params.get("phone"));
        assertEquals("A8K2Q6", register.params.get("oldInviteCode"));
        assertTrue(JalvorioApplication.checkLoginInfo());
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void yqmBindRegistersNoCodeThatWasNotLookedUp() {
        Intent intent = new Intent().putExtra("REGISTER_PHONE", "13800138000");
        ActivityYqmBind bind = Robolectric.buildActivity(ActivityYqmBind.class, intent).setup().get();
        EditText code = bind.findViewById(R.id.et_yqm);
        code.setText("A8K2Q6");
        TestApi.settle();
        code.setText("A8K2Q"); // one character deleted: five characters are not looked up
        // The earlier successful lookup belonged to the six-character text, so the changed code is
        // refused with a toast and no YQM_REGISTER request is sent.
        bind.findViewById(R.id.tv_login).performClick();
        TestApi.settle();
        assertEquals("“邀请码”效验失败,请检查!", ShadowToast.getTextOfLatestToast());
        assertTrue(TestApi.requests(CommConfig.YQM_REGISTER).isEmpty());
    }

    @Test
    public void userSwitchClosesOnAnUnreadableSignInReply() {
        // A non-JSON reply is stubbed for the sign-in check, and msglogincheck is then called
        // directly.
        TestApi.standInWith(CommConfig.MSG_LOGIN_CHECK, "<html>502 Bad Gateway</html>");
        ActivityUserSwitch sw = Robolectric.buildActivity(ActivityUserSwitch.class).setup().get();
        sw.msglogincheck("13800138000", "123456");
        TestApi.settle();
        // A reply that cannot be read gives a failure toast and closes the switch screen.
        assertEquals("登录失败\n服务器返回数据无法识别!", ShadowToast.getTextOfLatestToast());
        assertTrue(sw.isFinishing());
    }

    @Test
    public void userSwitchListsSavedAccountsAndSwitchesByToken() {
        TestApi.signIn();
        // Two saved accounts are stored. The first has the phone TestApi.signIn uses elsewhere in
        // these tests, and the second has its own token switch-1.
        SPUtils.putString("userlist", "{\"data\":[{\"img\":\"\",\"phone\":\"13800000000\",\"token\":\"t0\"},"
                + "{\"img\":\"\",\"phone\":\"13800138000\",\"token\":\"switch-1\"}]}");
        ActivityUserSwitch sw = Robolectric.buildActivity(ActivityUserSwitch.class).setup().get();
        // The list is laid out so that both row views exist as children.
        RecyclerView list = UserActSupport.list(sw, R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        View second = list.getChildAt(1);
        // The phone is masked to its first 3 and last 4 digits, giving 138****8000.
        assertEquals("138****8000", ((TextView) second.findViewById(R.id.phone)).getText().toString());
        // The current account carries the 当前 mark and does not switch.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.dq).getVisibility());
        list.getChildAt(0).findViewById(R.id.relat).performClick();
        TestApi.settle();
        // Tapping the current account sends no LOGINBYTOKEN request.
        assertTrue(TestApi.requests(CommConfig.LOGINBYTOKEN).isEmpty());

        second.findViewById(R.id.relat).performClick();
        TestApi.settle();
        // Tapping the other account sends its saved token. The reply switches the phone to
        // 13800138000, sets the token to demo-token and starts MainActivity.
        assertEquals("switch-1", TestApi.requests(CommConfig.LOGINBYTOKEN).get(0).params.get("token"));
        assertEquals("13800138000", JalvorioApplication.getUserPhone());
        assertEquals("demo-token", JalvorioApplication.getUserToken());
        assertEquals(MainActivity.class.getName(), shadowOf(sw).getNextStartedActivity().getComponent().getClassName());
    }
}
