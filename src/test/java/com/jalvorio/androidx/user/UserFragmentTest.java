package com.jalvorio.androidx.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.MainActivity;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.ActivityMallMyOrder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The user tab (我的), the third tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    @Before
    public void setUp() {
        // setUp does not sign in, so each test chooses its own signed-in state.
        TestApi.start();
    }

    private static UserFragment openUserTab(MainActivity main) {
        ((RadioButton) main.findViewById(R.id.main_tab_user)).performClick();
        TestApi.settle();
        // The tag ends in 2, matching the third tab counted from 0.
        return (UserFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_2");
    }

    @Test
    public void signedOutShowsTheLoginEntryAndOpensTheLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserFragment tab = openUserTab(main);
        View v = tab.getView();
        assertEquals("立刻登录", ((TextView) v.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, v.findViewById(R.id.ll_body).getVisibility());
        // While signed out, the tab asks nothing about commission.
        assertTrue(TestApi.requests(CommConfig.COMMISSION_GET).isEmpty());
        // Opening the tab while signed out already started the login screen.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityUserLogin.class.getName(), login.getComponent().getClassName());

        // Any tap while signed out opens the login as well.
        v.findViewById(R.id.all_order).performClick();
        assertEquals(ActivityUserLogin.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInLoadsTheUsersBalanceAndOrderTips() {
        TestApi.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserFragment tab = openUserTab(main);
        View v = tab.getView();
        assertEquals("测试用户", ((TextView) v.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_body).getVisibility());
        // The commission request carries the signed-in phone, and the order tip request sends the
        // token as a header.
        assertEquals("13800000000", TestApi.requests(CommConfig.COMMISSION_GET).get(0).params.get("phone"));
        assertEquals("token-1001", TestApi.requests(CommConfig.MALL_ORDER_TIPNUM).get(0).headers.get("token"));
        assertEquals("3.0", ((TextView) v.findViewById(R.id.tv_total_show)).getText().toString());
        assertEquals("50", ((TextView) v.findViewById(R.id.tv_freetotal_show)).getText().toString());
        // The wait-pay badge becomes visible once a count of 12 comes back.
        TextView waitPay = v.findViewById(R.id.tv_waitpay_tip);
        assertEquals(View.VISIBLE, waitPay.getVisibility());
        assertEquals("12", waitPay.getText().toString());

        // 待发货 opens the mall orders filtered on status "1".
        v.findViewById(R.id.wait_ship).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Other screens may be started before the order list, so they are skipped. If
        // ActivityMallMyOrder never appears, next ends up null and the extra lookup below fails
        // the test.
        while (next != null && !ActivityMallMyOrder.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertEquals("1", next.getStringExtra("STATUS"));
    }

    @Test
    public void signingInFromTheTabShowsTheProfileWithTheTeamsIncome() {
        // The commission reply is stubbed before MainActivity is built, so its monthCommissionTeam
        // of 50 is what leader_money shows.
        TestApi.standInWith(CommConfig.COMMISSION_GET,
                "{\"code\":200,\"data\":{\"monthCommissionTeam\":50,\"realCommissionAgoMonth\":0}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserFragment tab = openUserTab(main);
        Intent login = shadowOf(main).getNextStartedActivity();
        // Signing in while the login screen is open stands in for a successful login. The
        // RESULT_OK delivered next makes the tab reload and show the profile body.
        TestApi.signIn(); // with no invite code stored
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, new Intent());
        TestApi.settle();
        View v = tab.getView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_body).getVisibility());
        assertEquals("50", ((TextView) v.findViewById(R.id.leader_money)).getText().toString());
        // Even with no stored invite code, copying still reports success.
        v.findViewById(R.id.tv_copy).performClick();
        assertEquals("邀请码复制成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userTabSignsInToTheMallWithTheNickname() {
        TestApi.signIn();
        // Clearing the token makes the tab sign in to the mall, sending the nickname as username.
        JalvorioApplication.setUserToken(null);
        openUserTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals("测试用户", TestApi.requests(CommConfig.MALL_LOGIN).get(0).params.get("username"));
    }
}
