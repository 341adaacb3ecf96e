/*
 * Drives the two pay screens for local-services orders through Robolectric. Each test starts the
 * API and signs in first. It then clicks payment options and the pay button through Ui, reads what
 * the screen sent to the API, and checks that paying started no further screen.
 */
package com.jalvorio.androidx.newhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSONObject;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivityUserPayPwd;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Paying a local-services order. The stand-in's payment never completes (its pay calls answer
 * "支付未完成"), so no screen says the order is paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
    }

    @Test
    public void onSiteOrderBalanceNeedsAPayPasswordAndAlipayIsSentWithTheOrder() {
        // As the order list's 立即付款 opens it; the balance (39.90) covers the price.
        ActivitySMDopay pay = Ui.open(ActivitySMDopay.class, "tempId", "1001", "pay", "39.90", "time", "900000");
        Ui.click(pay, R.id.line_ye);
        // confirm presses the positive button of the latest dialog, which is what starts the
        // pay-password screen checked on the next line.
        Ui.confirm(); // 未开通余额支付: set one up
        Ui.started(pay, ActivityUserPayPwd.class);
        Ui.click(pay, R.id.line_zfb);
        Ui.click(pay, R.id.btn);
        // The order request is read as a JSON body, while the film order below is read from form
        // params.
        JSONObject sent = OrderChainsTest.body(CommConfig.SMPAYORDER);
        assertEquals("1001", sent.getString("orderId"));
        // Choosing R.id.line_zfb after the balance option is what makes the body carry payment
        // "2".
        assertEquals("2", sent.getString("payment"));
        // Ui.started already took the pay-password intent off the started queue, so null here
        // shows the pay button itself started nothing.
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void filmOrderBalanceTooLowKeepsWeChatWhichIsNotCompleted() {
        ActivityMovieDopay pay = Ui.open(ActivityMovieDopay.class, "tempId", "2001", "pay", "59.00", "time", "900000");
        Ui.click(pay, R.id.line_ye); // 59.00 > 39.90: refused
        // With the balance refused, the option selected at the start is the one still in place,
        // which the request shows as payment "1".
        Ui.click(pay, R.id.btn);
        List<ApiServer.Request> sent = TestApi.requests(CommConfig.DYDOPAY);
        // Exactly one DYDOPAY request, so the refused balance click sent nothing of its own.
        assertEquals(1, sent.size());
        assertEquals("2001", sent.get(0).params.get("orderId"));
        assertEquals("1", sent.get(0).params.get("payment"));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }
}
