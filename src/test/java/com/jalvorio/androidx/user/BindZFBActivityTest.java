/*
 * Drives BindZFBActivity under Robolectric against the test API server, which TestApi starts
 * before every test and then signs the user in to. The tests check both the requests the screen
 * sends and how the screen reacts to them. Each test builds a fresh activity and taps views
 * through UserTabHost.click. After any tap that sends a request, TestApi.settle lets the answer be
 * handled before the recorded requests are read back by CommConfig path, where get(0) is the first
 * call to that path in the test.
 */
package com.jalvorio.androidx.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** BindZFBActivity: binds an Alipay account for withdrawals, confirmed by an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class BindZFBActivityTest {

    @Before
    public void setUp() {
        // The server is started before the user signs in, and the activity reads that user's phone
        // when it is built, so the activity must be built after setUp.
        TestApi.start();
        TestApi.signIn();
    }

    @Test
    public void bindsTheAccountWithTheSmsCode() {
        BindZFBActivity a = Robolectric.buildActivity(BindZFBActivity.class).setup().get();
        // The field shows the signed-in phone masked and locked, yet both requests below carry the
        // full number, so the screen keeps the unmasked value apart from the field text.
        assertEquals("138****0000", a.edtPhone.getText().toString());
        assertFalse(a.edtPhone.isEnabled());

        UserTabHost.click(a.textYzm);
        TestApi.settle();
        ApiServer.Request sms = TestApi.requests(CommConfig.MSG_GET).get(0);
        assertEquals("13800000000", sms.params.get("phone"));
        assertEquals("3", sms.params.get("type"));
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());

        a.edtZh.setText("pay@example.com");
        a.edtName.setText("张三");
        a.edtYzm.setText("123456");
        UserTabHost.click(a.btnQrbd);
        TestApi.settle();
        ApiServer.Request bind = TestApi.requests(CommConfig.BINDALIPAYINFO).get(0);
        assertEquals("pay@example.com", bind.params.get("aliAccount"));
        assertEquals("张三", bind.params.get("realName"));
        assertEquals("123456", bind.params.get("code"));
        assertEquals("13800000000", bind.params.get("phone"));
        // On a successful bind answer the screen sets RESULT_OK and finishes itself.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void missingFieldsAreAskedForInOrder() {
        BindZFBActivity a = Robolectric.buildActivity(BindZFBActivity.class).setup().get();
        // The checks run in field order and stop at the first empty field, so each fill moves the
        // prompt one field on. No bind request is sent while any field is missing, and the code
        // field is checked even though no SMS request was made.
        UserTabHost.click(a.btnQrbd);
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        a.edtZh.setText("pay@example.com");
        UserTabHost.click(a.btnQrbd);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        a.edtName.setText("张三");
        UserTabHost.click(a.btnQrbd);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(TestApi.requests(CommConfig.BINDALIPAYINFO).isEmpty());
    }

    @Test
    public void aUserWithNoPhoneGetsTheCodeAndBindsWithTheTypedNumber() {
        JalvorioApplication.setUserPhone(null); // the sign-in answer had no phone
        // With no stored phone the field accepts typing, and both the SMS request and the bind
        // request take the typed number instead.
        BindZFBActivity a = Robolectric.buildActivity(BindZFBActivity.class).setup().get();
        a.edtPhone.setText("13900001111");
        UserTabHost.click(a.textYzm);
        TestApi.settle();
        assertEquals("13900001111", TestApi.requests(CommConfig.MSG_GET).get(0).params.get("phone"));
        a.edtZh.setText("pay@example.com");
        a.edtName.setText("张三");
        a.edtYzm.setText("123456");
        UserTabHost.click(a.btnQrbd);
        TestApi.settle();
        assertEquals("13900001111", TestApi.requests(CommConfig.BINDALIPAYINFO).get(0).params.get("phone"));
    }

    @Test
    public void aUserWithNoPhoneIsSentToAddOne() {
        JalvorioApplication.setUserPhone(null); // the sign-in answer had no phone
        BindZFBActivity a = Robolectric.buildActivity(BindZFBActivity.class).setup().get();
        // The xiugai view starts ActivityUserUpload2 for a result, which is why the check reads
        // getNextStartedActivityForResult rather than a plain start.
        UserTabHost.click(a.findViewById(R.id.xiugai));
        assertEquals(ActivityUserUpload2.class.getName(),
                shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
