/*
 * Robolectric tests of the arithmetic and selection rules behind the mall screens: cart totals and
 * counts, the floor on the amount due, balance, rice and coupon deductions, the cap on a return
 * amount, and claiming a shop coupon. Like the screen tests, they open activities through Screens,
 * act on views, and assert on displayed text and on the requests the ApiServer logged per
 * CommConfig endpoint. orderThroughAlipay fixes the order of steps that the first order screen
 * needs before a pay request exists.
 */
package com.jalvorio.androidx.mall;

import static com.jalvorio.androidx.mall.Screens.intent;
import static com.jalvorio.androidx.mall.Screens.last;
import static com.jalvorio.androidx.mall.Screens.open;
import static com.jalvorio.androidx.mall.Screens.requests;
import static com.jalvorio.androidx.mall.Screens.row;
import static com.jalvorio.androidx.mall.Screens.sent;
import static com.jalvorio.androidx.mall.Screens.started;
import static com.jalvorio.androidx.mall.Screens.tap;
import static com.jalvorio.androidx.mall.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.bean.DoPayNewReq;
import com.jalvorio.androidx.bean.OrderReq;
import com.jalvorio.androidx.comm.CommConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the mall's jobs rest on: cart selection and counts, amounts due, deductions, coupons. */
@RunWith(RobolectricTestRunner.class)
public class MallRulesTest {

    @Before
    public void setUp() {
        Screens.start();
        TestApi.signIn();
    }

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Unlike the measuring helper in the screen tests, this one reaches the item row through
     * Screens.row on the inner list.
     */
    private static View cartItem(ActivityMallShopCartNew cart, int shopPos, int pos) {
        RecyclerView items = row(cart.findViewById(R.id.recyclerView1), shopPos).findViewById(R.id.recyclerView);
        return row(items, pos);
    }

    /** Submits, picks the first address, submits again and pays with Alipay. */
    private static void orderThroughAlipay(Activity screen) {
        // The steps must run in this order: the first submit is followed by picking an address,
        // and only the second submit opens the pay dialog. settle then lets the pay answer land so
        // callers can read MALL_PAY_POST.
        tap(screen.findViewById(R.id.tv_submit));
        Screens.pickAddress(screen);
        tap(screen.findViewById(R.id.tv_submit));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_zhifubao).performClick();
        TestApi.settle();
    }

    @Test
    public void cartCountsOnlyCheckedItemsAndNeverGoesBelowOne() {
        ActivityMallShopCartNew cart = open(ActivityMallShopCartNew.class);
        // Select-all checks every valid item but leaves the invalid c31 out of the total.
        tap(((View) cart.findViewById(R.id.text_qx).getParent()).findViewById(R.id.cb));
        // Everything valid: 2 × 39.9 + 19.9 + 59.
        assertEquals("158.7", shown(cart, R.id.hjje));
        assertEquals("结算(3)", shown(cart, R.id.btn));
        cartItem(cart, 1, 0).findViewById(R.id.cb).performClick();
        // Unchecking the second shop's 59 item gives 158.7 − 59 = 99.7.
        assertEquals("99.7", shown(cart, R.id.hjje));
        assertEquals("结算(2)", shown(cart, R.id.btn));
        // One of the first item, then a try below one.
        cartItem(cart, 0, 0).findViewById(R.id.jian).performClick();
        cartItem(cart, 0, 0).findViewById(R.id.jian).performClick();
        // The first minus takes the count from 2 to 1 and the second is ignored. The total becomes
        // 39.9 + 19.9 = 59.8.
        assertEquals("1", ((TextView) cartItem(cart, 0, 0).findViewById(R.id.num)).getText().toString());
        assertEquals("59.8", shown(cart, R.id.hjje));
        // Leaving edit mode clears every check.
        tap(cart.findViewById(R.id.tv_tixian_record));
        tap(cart.findViewById(R.id.tv_tixian_record));
        // Entering and leaving edit mode clears every check, so the count drops to 0.
        assertEquals("结算(0)", shown(cart, R.id.btn));
        tap(cart.findViewById(R.id.btn));
        // Checking out with nothing checked starts no activity.
        assertEquals(null, org.robolectric.Shadows.shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void firstOrderScreenNeverShowsANegativeAmountDue() {
        ActivityMallSubmitOrder screen = open(ActivityMallSubmitOrder.class, intent(ActivityMallSubmitOrder.class,
                "goodId", "1002", "goodAvatarUrl", "", "businessId", "8", "goodSkuPrice", "19.9",
                "goodSkuName", "黑色", "businessName", "好邻居生活馆", "num", "1", "goodName", "保温杯",
                "goodSkuId", "3001", "shopCartId", "c12"));
        Switch balance = screen.findViewById(R.id.sw_xiaofeijin);
        balance.performClick();
        // 19.9 less the 50.0 balance.
        assertEquals("￥0", shown(screen, R.id.tv_shifu));
        balance.performClick();
        assertEquals("￥19.9", shown(screen, R.id.tv_shifu));

        // The balance goes with the order only while switched on.
        balance.performClick();
        orderThroughAlipay(screen);
        // The full 50.0 balance is sent, not the 19.9 it covers.
        assertEquals("50.0", sent(CommConfig.MALL_PAY_POST).params.get("useIntegral"));
    }

    @Test
    public void firstOrderScreenListsTheReturnedCouponsAndSendsTheChosenOne() {
        ActivityMallSubmitOrder screen = open(ActivityMallSubmitOrder.class, intent(ActivityMallSubmitOrder.class,
                "goodId", "1001", "goodAvatarUrl", "", "businessId", "8", "goodSkuPrice", "39.9",
                "goodSkuName", "白色 / L", "businessName", "好邻居生活馆", "num", "2", "goodName", "纯棉短袖T恤",
                "goodSkuId", "2002", "shopCartId", "c11"));
        // The order's one good gets the first group of the answer.
        assertEquals("3张可用", shown(screen, R.id.tv_coupou));
        screen.findViewById(R.id.tv_coupou).performClick();
        RecyclerView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertEquals(3, coupons.getAdapter().getItemCount());
        row(coupons, 1).findViewById(R.id.line).performClick();
        // Choosing the second coupon replaces the count with its discount, and its id 1002 later
        // goes as useCouponId.
        assertEquals("-¥60", shown(screen, R.id.tv_coupou));

        orderThroughAlipay(screen);
        assertEquals("1002", sent(CommConfig.MALL_PAY_POST).params.get("useCouponId"));
    }

    @Test
    public void riceDeductionIsQuotedAndPaidOnlyWhenChosen() {
        OrderReq order = new OrderReq();
        order.addressId = "1001";
        OrderReq.Data item = new OrderReq.Data();
        item.skuId = "1001";
        item.spuId = "1001";
        item.num = "1";
        order.spuSkuDtoList.add(item);
        Intent in = intent(ActivityMallSubmitOrderNew.class, "address", "北京市北京市朝阳区建国路88号",
                "addressid", "1001", "namephone", "张三   13800138000", "carids", "c11").putExtra("order", order);
        ActivityMallSubmitOrderNew screen = open(ActivityMallSubmitOrderNew.class, in);
        until(() -> shown(screen, R.id.text_kymili).length() > 0);
        // 39.9 yuan of rice is 3990 grains.
        assertEquals("3990.0米粒", shown(screen, R.id.text_kymili));
        JSONArray options = JSON.parseObject(sent(CommConfig.COMPUTE).body).getJSONArray("optionBos");
        // The first compute request sends the rice option, entry 1, with useStatus false.
        assertEquals(false, options.getJSONObject(1).getBooleanValue("useStatus"));

        tap(screen.findViewById(R.id.line_mili));
        // Tapping the rice line sends a second compute request, read with last.
        until(() -> requests(CommConfig.COMPUTE).size() == 2);
        JSONArray chosen = JSON.parseObject(last(CommConfig.COMPUTE).body).getJSONArray("optionBos");
        JSONObject rice = chosen.getJSONObject(1);
        assertEquals("2", rice.getString("type"));
        assertEquals(true, rice.getBooleanValue("useStatus"));

        tap(screen.findViewById(R.id.btn));
        DoPayNewReq req = (DoPayNewReq) started(screen, ActivityDopay.class).getSerializableExtra("data");
        // The chosen rice deduction is carried as useIntegral 3990.0, and carIds takes the carids
        // extra c11.
        assertEquals("3990.0", req.useIntegral);
        assertEquals("c11", req.carIds);
    }

    @Test
    public void returnAmountCanBeLoweredButNotRaisedAbovePrice() {
        Intent in = intent(AfterSalesTHActivity.class, "goodImage", "", "goodName", "纯棉短袖T恤", "goodSkuName", "白色 / L",
                "ordersId", "o3", "useCouponStrictPrice", "0.0", "type", "退货退款")
                .putExtra("goodSkuPrice", 39.9).putExtra("riceDedPrice", 0.0);
        AfterSalesTHActivity screen = open(AfterSalesTHActivity.class, in);
        tap(screen.findViewById(R.id.img_xg));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.choosepage_edittext)).setText("50");
        edit.findViewById(R.id.choosepage_sure).performClick();
        // 50 is above 39.9, so it is refused with a toast and the shown amount stays at 39.9.
        assertEquals("最多¥39.9", ShadowToast.getTextOfLatestToast());
        assertEquals("39.9", shown(screen, R.id.text_je));

        tap(screen.findViewById(R.id.img_xg));
        edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.choosepage_edittext)).setText("20");
        edit.findViewById(R.id.choosepage_sure).performClick();
        // 20 is within the cap and replaces the shown amount.
        assertEquals("20", shown(screen, R.id.text_je));
        tap(screen.findViewById(R.id.btn));
        until(() -> !requests(CommConfig.ADDAFTER).isEmpty());
        JSONObject body = JSON.parseObject(sent(CommConfig.ADDAFTER).body);
        // The after-sales request is a JSON body with amount 20 and lb 2 for this 退货退款 type extra.
        assertEquals("20", body.getString("amount"));
        assertEquals("2", body.getString("lb"));
    }

    @Test
    public void shopCouponIsClaimedOneByOneAndTheStripReloads() {
        ActivityMall shop = open(ActivityMall.class, "jumpId", "77");
        RecyclerView coupons = shop.findViewById(R.id.recyclerView);
        row(coupons, 1).findViewById(R.id.img).performClick();
        TestApi.settle();
        assertEquals("1002", sent(CommConfig.COUPONLQ).params.get("id"));
        // The claim carries the coupon id and the token header set by TestApi.signIn.
        assertEquals("token-1001", sent(CommConfig.COUPONLQ).headers.get("token"));
        // A second coupon list request shows the strip reloaded after the claim, and it still
        // holds three coupons.
        assertEquals(2, requests(CommConfig.COUPONLIST).size());
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertTrue(coupons.getAdapter().getItemCount() == 3);
    }
}
