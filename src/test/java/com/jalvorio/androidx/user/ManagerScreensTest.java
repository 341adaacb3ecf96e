/*
 * Checks the store manager centre for shop 2001 and the screens it reaches, as a signed-in user
 * whose token rides on the requests. Most tests open a screen with UserActSupport, drive its views
 * and dialogs, then read the requests TestApi recorded and the next started Intent. The pages and
 * opens helpers shorten the pager count and the click-then-next check. The pay-password tests show
 * that the business password is requested only after the sixth digit and then kept. The last tests
 * recreate screens through Robolectric's ActivityController to check that they reload and do not
 * stack fragments.
 */
package com.jalvorio.androidx.user;

import static com.jalvorio.androidx.user.UserActSupport.click;
import static com.jalvorio.androidx.user.UserActSupport.dialogView;
import static com.jalvorio.androidx.user.UserActSupport.find;
import static com.jalvorio.androidx.user.UserActSupport.findText;
import static com.jalvorio.androidx.user.UserActSupport.next;
import static com.jalvorio.androidx.user.UserActSupport.open;
import static com.jalvorio.androidx.user.UserActSupport.pickDate;
import static com.jalvorio.androidx.user.UserActSupport.tapInDialog;
import static com.jalvorio.androidx.user.UserActSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.widget.PayPasswordView;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The store manager centre and the screens it opens, and the store application's status screens. */
@RunWith(RobolectricTestRunner.class)
public class ManagerScreensTest {

    /**
     * Shop id 2001 is set after sign-in; it becomes the id or businessId in the centre, password
     * and operating-data requests.
     */
    @Before
    public void setUp() {
        UserActSupport.signedIn();
        JalvorioApplication.setUserShopId("2001");
    }

    /**
     * Counts the pages of the ViewPager with this id; that pager must already have an adapter, or
     * getCount is called on null.
     */
    private static int pages(Activity activity, int pagerId) {
        return ((ViewPager) activity.findViewById(pagerId)).getAdapter().getCount();
    }

    /**
     * Clicks the view, then checks that the next started activity is exactly this screen's class,
     * so each call uses up one started Intent.
     */
    private static void opens(Activity from, int id, Class<?> screen) {
        click(from, id);
        assertEquals(screen.getName(), next(from));
    }

    @Test
    public void centreShowsTheShopAndOpensItsTools() {
        ActivityMangerCenterNew centre = open(ActivityMangerCenterNew.class);
        assertEquals("2001", TestApi.requests(CommConfig.MANGER_DATA_DETAIL).get(0).params.get("id"));
        assertEquals("纯棉短袖T恤 夏季新款", text(centre, R.id.name));
        assertEquals("账号：张小明", text(centre, R.id.zh));
        assertEquals("¥39.90", text(centre, R.id.kyye));
        // The centre has five pager pages. Each tool button starts its own screen, and the goods
        // button also passes isOnlineStore 1.
        assertEquals(5, pages(centre, R.id.viewpager));
        opens(centre, R.id.sjzl, ActivityBusinessFirm.class);
        opens(centre, R.id.yhj, ActivityCouponManagement.class);
        opens(centre, R.id.yflb, ActivityFreightList.class);
        opens(centre, R.id.smhx, ActivityWriteOff.class);
        opens(centre, R.id.xgmm, ActivityMangerPassword.class);
        opens(centre, R.id.jysj, ActivityOperatingData.class);
        opens(centre, R.id.dpgl, ActivityStoreManagement.class);
        opens(centre, R.id.spgl1, ActivityVideoManagement.class);
        opens(centre, R.id.kzcs, ActivityRefresh.class);
        opens(centre, R.id.hdgl, ActivityManagement.class);
        click(centre, R.id.spgl);
        Intent goods = shadowOf(centre).getNextStartedActivity();
        assertEquals(ActivityMangerGoodsNew.class.getName(), goods.getComponent().getClassName());
        assertEquals(1, goods.getIntExtra("isOnlineStore", 0));

        // The fbsp button opens a chooser, and each pick starts a release screen, so the chooser
        // is opened again before the second pick. The SC pick passes type "0".
        click(centre, R.id.fbsp);
        assertEquals(View.VISIBLE, dialogView().findViewById(R.id.line_sck).getVisibility());
        dialogView().findViewById(R.id.line_gyl).performClick();
        assertEquals(ActivityReleaseGoodsGYL.class.getName(), next(centre));
        click(centre, R.id.fbsp);
        dialogView().findViewById(R.id.line_sc).performClick();
        Intent sc = shadowOf(centre).getNextStartedActivity();
        assertEquals(ActivityReleaseGoodsSC.class.getName(), sc.getComponent().getClassName());
        assertEquals("0", sc.getStringExtra("type"));
    }

    @Test
    public void passwordWithoutPayPasswordOffersToSetOne() {
        // The default account answer has no pay password, so eye offers to set one. Its 确定 button
        // starts ActivityUserPayPwd titled 设置支付密码, and no business password is requested.
        ActivityMangerCenterNew centre = open(ActivityMangerCenterNew.class);
        click(centre, R.id.eye);
        assertNotNull(findText(dialogView(), "未开通余额支付"));
        tapInDialog("确定");
        Intent set = shadowOf(centre).getNextStartedActivity();
        assertEquals(ActivityUserPayPwd.class.getName(), set.getComponent().getClassName());
        assertEquals("设置支付密码", set.getStringExtra("title"));
        assertTrue(TestApi.requests(CommConfig.GETBUSINESSPWD).isEmpty());
    }

    @Test
    public void passwordIsShownAfterTheSixthPayPasswordDigit() {
        // This account answer has havePayPwd true, so eye opens the pay-password pad; the checks
        // read requests from the server this call returns.
        ApiServer api = TestApi.standInWith(CommConfig.GETACCOUNTMSG,
                "{\"code\":200,\"msg\":\"成功\",\"data\":{\"havePayPwd\":true,\"balance\":\"39.90\"}}");
        ActivityMangerCenterNew centre = open(ActivityMangerCenterNew.class);
        click(centre, R.id.eye);
        PayPasswordView sheet = find(dialogView(), PayPasswordView.class);
        // The first five digits send nothing. The sixth completes 886520, which is sent once with
        // the token, and the answer fills the mm field.
        for (String key : new String[]{"8", "8", "6", "5", "2"}) {
            findText(sheet, key).performClick();
        }
        TestApi.settle();
        assertTrue(UserActSupport.requests(api, CommConfig.GETBUSINESSPWD).isEmpty());
        findText(sheet, "0").performClick();
        findText(sheet, "1").performClick();
        TestApi.settle();
        ApiServer.Request sent = UserActSupport.requests(api, CommConfig.GETBUSINESSPWD).get(0);
        assertEquals("886520", sent.params.get("payPwd"));
        assertEquals("token-1001", sent.headers.get("token"));
        assertEquals(1, UserActSupport.requests(api, CommConfig.GETBUSINESSPWD).size());
        assertEquals("密码：886520", text(centre, R.id.mm));

        // From here eye only toggles between masked and shown, without asking again, so the
        // request count stays at 1.
        click(centre, R.id.eye);
        assertEquals("密码：******", text(centre, R.id.mm));
        click(centre, R.id.eye);
        assertEquals("密码：886520", text(centre, R.id.mm));
        assertEquals(1, UserActSupport.requests(api, CommConfig.GETBUSINESSPWD).size());

        // The pad's forgot link starts the pay-password screen titled 修改支付密码.
        findText(sheet, "忘记密码?").performClick();
        assertEquals("修改支付密码", shadowOf(centre).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void businessFirmHasATabPerStore() {
        ActivityBusinessFirm firm = open(ActivityBusinessFirm.class);
        ViewPager pager = firm.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("线上店铺", pager.getAdapter().getPageTitle(0));
        assertEquals("实体店铺", pager.getAdapter().getPageTitle(1));
    }

    @Test
    public void couponManagementOpensANewCouponWhichChecksItsFieldsThenSaves() {
        ActivityCouponManagement coupons = open(ActivityCouponManagement.class);
        assertEquals(2, pages(coupons, R.id.viewpager));
        click(coupons, R.id.img);
        assertEquals(ActivityNewCoupon.class.getName(), next(coupons));

        // ActivityNewCoupon is opened on its own after the list is shown to start it. Saving
        // checks the start date first, then the goods choice.
        ActivityNewCoupon coupon = open(ActivityNewCoupon.class);
        ((EditText) coupon.findViewById(R.id.edt_name)).setText("满100减10");
        ((EditText) coupon.findViewById(R.id.edt_je)).setText("10");
        ((EditText) coupon.findViewById(R.id.edt_mk)).setText("100");
        ((EditText) coupon.findViewById(R.id.edt_num)).setText("50");
        click(coupon, R.id.btn);
        assertEquals("请选择开始日期", ShadowToast.getTextOfLatestToast());
        click(coupon, R.id.text_startdata);
        // Months are zero-based: (2026, 0, 1) is sent as 2026-01-01, and (2026, 1, 28) shows as
        // 2026-02-28.
        pickDate(2026, 0, 1);
        click(coupon, R.id.text_enddata);
        pickDate(2026, 1, 28);
        assertEquals("2026-02-28", text(coupon, R.id.text_enddata));
        // With zdspkg switched on, a goods choice becomes required. Switched off again, the save
        // goes through with toUse 0.
        click(coupon, R.id.zdspkg);
        click(coupon, R.id.btn);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        click(coupon, R.id.zdspkg);
        click(coupon, R.id.btn);
        ApiServer.Request saved = TestApi.requests(CommConfig.BUSINESSCOUOONSAVE).get(0);
        assertEquals("满100减10", saved.params.get("name"));
        assertEquals("10", saved.params.get("deductPrice"));
        assertEquals("100", saved.params.get("usePrice"));
        assertEquals("2026-01-01", saved.params.get("startDate"));
        assertEquals("0", saved.params.get("toUse"));
        assertTrue(coupon.isFinishing());
    }

    @Test
    public void managementStoreAndGoodsScreensHoldTheirTabs() {
        ActivityManagement management = open(ActivityManagement.class);
        assertEquals(3, pages(management, R.id.viewpager));
        assertEquals("活动专区", ((ViewPager) management.findViewById(R.id.viewpager)).getAdapter().getPageTitle(2));
        assertEquals(2, pages(open(ActivityStoreManagement.class), R.id.viewpager));
        Intent intent = new Intent().putExtra("isLocal", 1).putExtra("isOnlineStore", 1);
        ActivityMangerGoodsNew goods = open(ActivityMangerGoodsNew.class, intent);
        assertEquals(2, pages(goods, R.id.hot_viewpager));
        click(goods, R.id.img);
        assertEquals(ActivityReleaseGoodsSC.class.getName(), next(goods));
    }

    @Test
    public void managerPasswordChecksTheCodeThenChangesThePassword() {
        ActivityMangerPassword password = open(ActivityMangerPassword.class);
        // The phone is shown masked, and tv_sendmsg requests a code with type 2.
        assertEquals("138****0000", text(password, R.id.et_phone));
        click(password, R.id.tv_sendmsg);
        assertEquals("2", TestApi.requests(CommConfig.MSG_GET).get(0).params.get("type"));
        ((EditText) password.findViewById(R.id.et_yzm)).setText("1234");
        click(password, R.id.tv_ok);
        assertEquals("请正确填写验证码!", ShadowToast.getTextOfLatestToast());
        ((EditText) password.findViewById(R.id.et_yzm)).setText("123456");
        ((EditText) password.findViewById(R.id.et_password)).setText("abcd1234");
        click(password, R.id.tv_ok);
        assertEquals("123456", TestApi.requests(CommConfig.AUTHCODE).get(0).params.get("code"));
        ApiServer.Request changed = TestApi.requests(CommConfig.MANGER_MOBIFY_PASSWORD).get(0);
        assertEquals("2001", changed.params.get("id"));
        assertEquals("abcd1234", changed.params.get("pwd"));
        assertTrue(password.isFinishing());
    }

    @Test
    public void managerPasswordChangeCarriesTheCodeAndTheToken() {
        ActivityMangerPassword password = open(ActivityMangerPassword.class);
        ((EditText) password.findViewById(R.id.et_yzm)).setText("123456");
        ((EditText) password.findViewById(R.id.et_password)).setText("abcd1234");
        click(password, R.id.tv_ok);
        ApiServer.Request changed = TestApi.requests(CommConfig.MANGER_MOBIFY_PASSWORD).get(0);
        // The change request also repeats the code and carries the sign-in token.
        assertEquals("123456", changed.params.get("code"));
        assertEquals("token-1001", changed.headers.get("token"));
    }

    @Test
    public void operatingDataShowsTheShopsFigures() {
        ActivityOperatingData data = open(ActivityOperatingData.class);
        // Figures come from BUSINESSINFO for the shop, and the WebView's last URL ends with the
        // same businessId as its query.
        assertEquals("2001", TestApi.requests(CommConfig.BUSINESSINFO).get(0).params.get("businessId"));
        assertEquals("39.90", text(data, R.id.totalSumAmount));
        assertEquals("12", text(data, R.id.todayCountOrder));
        assertTrue(shadowOf((WebView) data.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("?businessId=2001"));
    }

    @Test
    public void refreshShowsTheRefreshesLeft() {
        ActivityRefresh refresh = open(ActivityRefresh.class);
        // 12 chances with 5 used leaves 12 − 5 = 7, and the frame holds an SPSXFragment.
        assertEquals("共12次刷新机会，已用5次，剩7次", text(refresh, R.id.tv_tips));
        assertTrue(refresh.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof SPSXFragment);
    }

    @Test
    public void supplyChainGoodsHaveATabPerTypeAndAShopFilter() {
        ActivityReleaseGoodsGYL gyl = open(ActivityReleaseGoodsGYL.class);
        assertEquals(3, pages(gyl, R.id.viewpager));
        click(gyl, R.id.tv_shop);
        // The tv_shop view opens a list dialog, and the picked name replaces its text.
        UserActSupport.pickInDialog("李华");
        assertEquals("李华", text(gyl, R.id.tv_shop));
    }

    @Test
    public void deniedApplicationShowsWhyAndReapplies() {
        // The deny screen shows msg. Its btn starts the register screen with the same type and
        // finishes. Type "2" gives a one-page register titled 线下实体店申请, while type "1" gives two
        // pages.
        Intent intent = new Intent().putExtra("type", "2").putExtra("msg", "营业执照不清晰");
        ActivityMangerStatusDeny deny = open(ActivityMangerStatusDeny.class, intent);
        assertEquals("营业执照不清晰", text(deny, R.id.tv_msg));
        click(deny, R.id.btn);
        Intent again = shadowOf(deny).getNextStartedActivity();
        assertEquals(ActivityMangerRegisterNew.class.getName(), again.getComponent().getClassName());
        assertEquals("2", again.getStringExtra("type"));
        assertTrue(deny.isFinishing());

        ActivityMangerRegisterNew local = open(ActivityMangerRegisterNew.class, again);
        assertEquals("线下实体店申请", text(local, R.id.title));
        assertEquals(1, pages(local, R.id.viewpager));
        assertEquals(2, pages(open(ActivityMangerRegisterNew.class, new Intent().putExtra("type", "1")), R.id.viewpager));
    }

    @Test
    public void storeFeeStaysUnpaid() {
        // Both pay buttons send STOREAPPLYPAY, payType 1 and then 2, along with isNeedBondAmount.
        // Each ends in the 支付未完成 toast, starts nothing and leaves the screen open.
        Intent intent = new Intent().putExtra("type", "1").putExtra("isNeedBondAmount", true);
        ActivityMangerStatusPay pay = open(ActivityMangerStatusPay.class, intent);
        assertTrue(text(pay, R.id.tv_content).contains("店铺保证金"));
        click(pay, R.id.tv_wx);
        ApiServer.Request wx = TestApi.requests(CommConfig.STOREAPPLYPAY).get(0);
        assertEquals("1", wx.params.get("payType"));
        assertEquals("true", wx.params.get("isNeedBondAmount"));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        click(pay, R.id.tv_zfb);
        assertEquals("2", TestApi.requests(CommConfig.STOREAPPLYPAY).get(1).params.get("payType"));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertTrue(!pay.isFinishing());

        ActivityMangerStatusSubmit submitted = open(ActivityMangerStatusSubmit.class);
        click(submitted, R.id.btn);
        assertTrue(submitted.isFinishing());
    }

    @Test
    public void registerSwitchesBetweenPersonAndEnterpriseForms() {
        ActivityMangerRegister register = open(ActivityMangerRegister.class);
        // The person form is the default. Checking enterprise swaps in EnterprisePostFragment once
        // the platform fragment manager runs its pending transactions.
        assertTrue(register.getFragmentManager().findFragmentById(R.id.post_frameLayout) instanceof HumanPostFragment);
        ((RadioButton) register.findViewById(R.id.enterprise_btn)).setChecked(true);
        register.getFragmentManager().executePendingTransactions();
        assertEquals(EnterprisePostFragment.class, register.getFragmentManager().findFragmentById(R.id.post_frameLayout).getClass());
    }

    @Test
    public void orderTabTappedAfterAFailedFirstLoadListsItsOrders() {
        // The first load runs while the server is unreachable. After TestApi.start, tapping the
        // waiting tab still loads three orders.
        TestApi.unreachable();
        ActivityMangerOrder orders = open(ActivityMangerOrder.class);
        TestApi.start();
        click(orders, R.id.order_wait_take);
        TestApi.settle();
        assertEquals(3, UserTabHost.rows(orders.findViewById(R.id.xrecyclerrecyclerview)));
    }

    /**
     * Sets the screen up and settles its loads, starts TestApi again, then recreates the activity
     * as a rotation would and settles again. It returns the new instance.
     */
    private static <T extends Activity> T recreated(Class<T> screen) {
        org.robolectric.android.controller.ActivityController<T> c = org.robolectric.Robolectric.buildActivity(screen).setup();
        TestApi.settle();
        TestApi.start();
        c.recreate();
        TestApi.settle();
        return c.get();
    }

    @Test
    public void managerScreensComeBackAfterARotation() {
        recreated(ActivityMangerCenterNew.class);
        java.util.Set<String> statuses = new java.util.HashSet<>();
        // The centre's order-list requests must cover exactly statuses 1, 2, 3 and 97; repeated
        // requests collapse in the set.
        for (ApiServer.Request r : TestApi.requests(CommConfig.MANGER_ORDER_LIST)) {
            statuses.add(r.params.get("status"));
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("1", "2", "3", "97")), statuses);
        recreated(ActivityManagement.class);
        recreated(ActivityBusinessFirm.class);
        // After the register screen is recreated, exactly one fragment sits in post_frameLayout,
        // so the restored form is not added a second time.
        int forms = 0;
        for (android.app.Fragment f : recreated(ActivityMangerRegister.class).getFragmentManager().getFragments()) {
            forms += f.getId() == R.id.post_frameLayout ? 1 : 0;
        }
        assertEquals(1, forms);
    }
}
