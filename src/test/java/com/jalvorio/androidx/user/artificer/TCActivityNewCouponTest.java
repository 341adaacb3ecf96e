/*
 * Fills in TCActivityNewCoupon step by step and checks its validation toasts in order: first the
 * name, then the start date. It picks both dates through the date dialogs, then saves and checks
 * the JSON body of the TCSAVECOUPON request and that the screen finishes.
 */
package com.jalvorio.androidx.user.artificer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.UserTabHost;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** TCActivityNewCoupon: a new coupon of a talent's kind. */
@RunWith(RobolectricTestRunner.class)
public class TCActivityNewCouponTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
    }

    @Test
    public void savesTheCouponWithItsDates() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TCActivityNewCoupon.class).putExtra("type", "2");
        TCActivityNewCoupon a = Robolectric.buildActivity(TCActivityNewCoupon.class, i).setup().get();
        // Saving with every field blank is stopped at the first check, the coupon name.
        UserTabHost.click(a.btn);
        assertEquals("请输入优惠券名称", ShadowToast.getTextOfLatestToast());
        a.edtName.setText("到家立减");
        a.edtJe.setText("5");
        a.edtMk.setText("50");
        a.edtNum.setText("100");
        UserTabHost.click(a.btn);
        // With name, amount, threshold and count filled in, validation moves on to the start date.
        assertEquals("请选择开始日期", ShadowToast.getTextOfLatestToast());
        UserTabHost.click(a.textStartdata);
        // The month is passed as it is displayed, not zero-based, as the assertion on the start
        // text confirms.
        UserTabHost.pickDate(2025, 3, 5);
        UserTabHost.click(a.textEnddata);
        UserTabHost.pickDate(2025, 4, 30);
        assertEquals("2025-03-05", a.textStartdata.getText().toString());
        UserTabHost.click(a.btn);
        // waitFor polls until the save request is recorded, because it is not assumed to arrive in
        // a single step.
        assertTrue(TestApi.waitFor(() -> !TestApi.requests(CommConfig.TCSAVECOUPON).isEmpty()));
        String body = TestApi.requests(CommConfig.TCSAVECOUPON).get(0).body;
        // The "type" extra becomes typeEnum, the amount field edtJe becomes deductPrice, and
        // userId comes from the signed-in session. The body is passed as the assertion message so
        // that a failure prints it.
        assertTrue(body, body.contains("\"typeEnum\":\"2\"") && body.contains("\"endDate\":\"2025-04-30\"")
                && body.contains("\"deductPrice\":\"5\"") && body.contains("\"userId\":\"1001\""));
        // The screen closes itself only after a successful save.
        assertTrue(TestApi.waitFor(a::isFinishing));
    }
}
