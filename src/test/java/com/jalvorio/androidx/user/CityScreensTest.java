/*
 * Robolectric tests open the city partner screens, coupons, the voucher purchase, the air
 * supermarket and city video publishing as a signed-in user, then check what they show and the
 * requests they send or withhold. Screens with pages are read through the pager helper. Form
 * screens are checked step by step: each missing input raises its own toast, and the guarded
 * request is only sent once every check passes.
 */
package com.jalvorio.androidx.user;

import static com.jalvorio.androidx.user.UserActSupport.click;
import static com.jalvorio.androidx.user.UserActSupport.dialogView;
import static com.jalvorio.androidx.user.UserActSupport.list;
import static com.jalvorio.androidx.user.UserActSupport.open;
import static com.jalvorio.androidx.user.UserActSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.util.SPUtils;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** City partner screens, coupons, the strict-selection voucher and the air supermarket. */
@RunWith(RobolectricTestRunner.class)
public class CityScreensTest {

    @Before
    public void setUp() {
        UserActSupport.signedIn();
    }

    private static ViewPager pager(android.app.Activity activity) {
        // Each paged screen here uses the same viewpager id.
        return activity.findViewById(R.id.viewpager);
    }

    @Test
    public void cityManagementShowsTotalsAndTheTabsOfTheRole() {
        ActivityCSGL city = open(ActivityCSGL.class);
        // Totals are shown as read from the stub answer.
        assertEquals("3.00", text(city, R.id.zsr));
        assertEquals("12", text(city, R.id.zrs));
        // Role 1 (the stand-in's member) sees only its city fans.
        assertEquals(1, pager(city).getAdapter().getCount());
        assertEquals("城市粉丝", pager(city).getAdapter().getPageTitle(0));
    }

    @Test
    public void cityLevelsListTheRightsOfTheLevel() {
        ActivityCSSM levels = open(ActivityCSSM.class, new Intent().putExtra("level", "1"));
        // The levels request has the user id appended to the endpoint path and is sent once.
        assertEquals(1, TestApi.requests(CommConfig.GETSHENGJIPAGESM + "1001").size());
        assertTrue(pager(levels).getAdapter().getCount() > 0);
        RecyclerView rights = list(levels, R.id.recyclerView);
        assertTrue(rights.getAdapter().getItemCount() > 0);
        assertEquals("热门推荐", text(rights.getChildAt(0), R.id.jc_text_1_1));
    }

    @Test
    public void cityLevelsStartOnTheCardOfTheUsersLevel() {
        ActivityCSSM levels = open(ActivityCSSM.class, new Intent().putExtra("level", "10"));
        // Level "10" opens on card 1, while level "1" is on card 0.
        assertEquals(1, pager(levels).getCurrentItem());
    }

    @Test
    public void partnerApplicationNeedsTheAgreement() {
        ActivityCSGLZSHHR partner = open(ActivityCSGLZSHHR.class);
        assertEquals("城市合伙人协议", text(partner, R.id.tv_title));
        click(partner, R.id.btn);
        assertEquals("请阅读并同意合伙人协议！", ShadowToast.getTextOfLatestToast());
        // Without the agreement ticked, nothing is sent.
        assertTrue(TestApi.requests(CommConfig.APPLYINVESTMENTPARTNER).isEmpty());
        ((CheckBox) partner.findViewById(R.id.checkbox)).setChecked(true);
        click(partner, R.id.btn);
        assertEquals("1001", TestApi.requests(CommConfig.APPLYINVESTMENTPARTNER).get(0).params.get("userId"));
        // A successful application closes the screen.
        assertTrue(partner.isFinishing());
    }

    @Test
    public void couponsRedeemACardKey() {
        ActivityCoupon coupons = open(ActivityCoupon.class);
        assertEquals(3, pager(coupons).getAdapter().getCount());
        // Opening coupons sends READPUSH with pushContextType 4.
        assertEquals("4", TestApi.requests(CommConfig.READPUSH).get(0).params.get("pushContextType"));
        click(coupons, R.id.tv_kqdh);
        dialogView().findViewById(R.id.btn).performClick();
        // An empty code only raises a toast.
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        ((EditText) dialogView().findViewById(R.id.edt)).setText("KM-8848");
        dialogView().findViewById(R.id.btn).performClick();
        TestApi.settle();
        // The typed code is sent as cdKeyNumber, and the reward text then shows in the same
        // dialog.
        assertEquals("KM-8848", TestApi.requests(CommConfig.ADDCDKEYACCOUNT).get(0).params.get("cdKeyNumber"));
        assertEquals("获得 39.90元 电费话费综合充值券", text(dialogView(), R.id.content));
    }

    @Test
    public void voucherPurchaseStaysUnpaid() {
        ActivityBuyYX buy = open(ActivityBuyYX.class);
        assertEquals("50元", text(buy, R.id.dqje));
        RecyclerView amounts = list(buy, R.id.recylerview1);
        String first = text(amounts.getChildAt(0), R.id.text);
        // The button price is the first preset amount with its unit stripped and a ¥ in front.
        assertEquals("¥" + first.replace("元", "") + "立即支付", text(buy, R.id.btn));
        ((EditText) buy.findViewById(R.id.edt)).setText("88");
        // A typed amount replaces the preset in the button text, so 88 gives ¥88立即支付.
        assertEquals("¥88立即支付", text(buy, R.id.btn));
        assertTrue(list(buy, R.id.recylerview2).getAdapter().getItemCount() > 0);

        click(buy, R.id.btn);
        // The payment sheet is kept so both payment options are tried from the same view.
        android.view.View sheet = dialogView();
        sheet.findViewById(R.id.ll_zhifubao).performClick();
        TestApi.settle();
        ApiServer.Request alipay = TestApi.requests(CommConfig.YXRECHARGE).get(0);
        assertEquals("2", alipay.params.get("payType"));
        // The Alipay row sends payType 2 with the typed 88 as totalAmount.
        assertEquals("88", alipay.params.get("totalAmount"));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.ll_weixin).performClick();
        TestApi.settle();
        // The WeChat row sends payType 1; both attempts end with the same unpaid toast.
        assertEquals("1", TestApi.requests(CommConfig.YXRECHARGE).get(1).params.get("payType"));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void airSupermarketOpensOnMyShopkeeperOnceSeen() {
        ActivityAirSupermarket first = open(ActivityAirSupermarket.class);
        assertEquals(3, pager(first).getAdapter().getCount());
        // The first open starts on page 0.
        assertEquals(0, pager(first).getCurrentItem());
        // With "yfd" stored as false, the next open starts on page 1.
        SPUtils.putBoolean("yfd", false);
        assertEquals(1, pager(open(ActivityAirSupermarket.class)).getCurrentItem());
    }

    /** Uploads and publishing are in comm.ApiStandInTest; here, what publishing needs first. */
    @Test
    public void cityVideoNeedsCategoryNameAndUploads() {
        ActivityCSGLFBSP video = open(ActivityCSGLFBSP.class);
        // The video types are loaded once as the screen opens.
        assertEquals(1, TestApi.requests(CommConfig.GETVIDEOTYPE).size());
        click(video, R.id.btn);
        assertEquals("请选择发布视频的类目!", ShadowToast.getTextOfLatestToast());
        click(video, R.id.type);
        // Confirming the type dialog picks a category, so the next click moves on to the name
        // check.
        UserActSupport.tapInDialog("确定");
        click(video, R.id.btn);
        assertEquals("请输入视频的名称!", ShadowToast.getTextOfLatestToast());
        ((EditText) video.findViewById(R.id.edt)).setText("开箱视频");
        click(video, R.id.btn);
        assertEquals("请上传视频封面", ShadowToast.getTextOfLatestToast());
        // Publishing stops at the cover check, so ADDVIDEO is never sent.
        assertTrue(TestApi.requests(CommConfig.ADDVIDEO).isEmpty());
    }
}
