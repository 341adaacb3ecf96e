package com.jalvorio.androidx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivityMsgLogin;
import com.jalvorio.androidx.user.ActivityUserPanel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * The signed-in session as the app's callers read it: set by the SMS sign-in screen from the
 * server's answer, kept over a restart of the app (a new Application onCreate), and cleared by
 * the sign-out of the account screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private JalvorioApplication app;

    @Before
    public void setUp() {
        TestApi.start();
        ButterKnifeClicks.enable();
        // The Application that Robolectric built for this test; onCreate is called on it directly
        // to stand for a restart of the app.
        app = (JalvorioApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void signInIsKeptOverARestartAndSignOutClearsIt() {
        assertSignedOut();

        ActivityMsgLogin login = Robolectric.buildActivity(ActivityMsgLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_code)).setText("123456");
        // The check request runs on OkHttp's threads, and settle() waits for its answer before the
        // request and the result are read.
        login.findViewById(R.id.tv_login).performClick();
        TestApi.settle();
        Map<String, String> sent = TestApi.requests(CommConfig.MSG_LOGIN_CHECK).get(0).params;
        assertEquals("13800138000", sent.get("phone"));
        assertEquals("123456", sent.get("code"));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertSignedInAs1001();

        // A new start of the app: memory is empty, onCreate reads the saved session back.
        JalvorioApplication.setUserId(null);
        JalvorioApplication.setUserToken(null);
        JalvorioApplication.setUserPhone(null);
        JalvorioApplication.setUserTbId(null);
        JalvorioApplication.setUserYqm(null);
        // Shows that memory really is empty, so the next check can pass only from the saved copy.
        assertFalse(JalvorioApplication.checkLoginInfo());
        app.onCreate();
        assertSignedInAs1001();

        // 退出登录 on the account screen.
        ActivityUserPanel panel = Robolectric.buildActivity(ActivityUserPanel.class).setup().get();
        TestApi.settle();
        // No settle() comes before the checks: the sign-out finishes the screen and clears the
        // session within the click itself.
        panel.findViewById(R.id.btn).performClick();
        assertTrue(panel.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(panel).getResultCode());
        assertSignedOut();
        // A second onCreate must not bring the session back, which shows the sign-out also cleared
        // the saved copy.
        app.onCreate();
        assertSignedOut();
    }

    private static void assertSignedInAs1001() {
        assertTrue(JalvorioApplication.checkLoginInfo());
        assertEquals("1001", JalvorioApplication.getUserId_2());
        assertEquals("demo-token", JalvorioApplication.getUserToken());
        assertEquals("13800138000", JalvorioApplication.getUserPhone());
        assertEquals("1001", JalvorioApplication.getUserTbId());
        assertEquals("A8K2Q6", JalvorioApplication.getUserYqm());
        assertEquals("张小明", JalvorioApplication.getUserNick());
    }

    /** Signed out as callers test it: no sign-in, no token, and a Taobao id they can call isEmpty on. */
    private static void assertSignedOut() {
        assertFalse(JalvorioApplication.checkLoginInfo());
        assertNull(JalvorioApplication.getUserId_2());
        assertNull(JalvorioApplication.getUserToken());
        // Unlike the id and the token, the Taobao id reads as an empty string, not null.
        assertEquals("", JalvorioApplication.getUserTbId());
    }
}
