/*
 * Robolectric tests that open OrderDetailActivity for order 1001 with a "name" extra that selects
 * the order kind, settle the API calls and check the shown fields. The kind decides where the data
 * comes from: 999 loads through ORDERDETAIL by id, 10 through HWDETAIL by tradeId, and 9 shows the
 * OrderInfoBean.Data passed in the "data" extra without any detail request. The tests also follow
 * the repay sheet, and the buttons on an order whose detail failed to load.
 */
package com.jalvorio.androidx.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.bean.OrderInfoBean;
import com.jalvorio.androidx.comm.CommConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** OrderDetailActivity: the detail of one order of the order lists, by kind ("name"). */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
    }

    private static OrderDetailActivity open(Intent i) {
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class, i).setup().get();
        TestApi.settle();
        return a;
    }

    private static Intent intent(String name) {
        return new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("id", "1001").putExtra("name", name);
    }

    @Test
    public void mallOrderShowsItsDetailAndItsPaymentStaysUnpaid() {
        OrderDetailActivity a = open(intent("999"));
        assertEquals("1001", TestApi.requests(CommConfig.ORDERDETAIL).get(0).params.get("id"));
        assertEquals("未付款", a.status.getText().toString());
        assertEquals("立即付款", a.btnR.getText().toString());
        assertEquals("纯棉短袖T恤 夏季新款", a.title.getText().toString());
        assertEquals("微信支付", a.paytype.getText().toString());

        // On an unpaid order, btnR opens the payment sheet. Each tap on an option sends REPAY,
        // with paymethod 1 for ll_weixin and 2 for ll_zhifubao. An unfinished payment only shows a
        // toast, so the activity stays open and the same sheet can be used again.
        UserTabHost.click(a.btnR);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.ll_weixin).performClick();
        TestApi.settle();
        assertEquals("1", TestApi.requests(CommConfig.REPAY).get(0).params.get("paymethod"));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());

        sheet.findViewById(R.id.ll_zhifubao).performClick();
        TestApi.settle();
        assertEquals("2", TestApi.requests(CommConfig.REPAY).get(1).params.get("paymethod"));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
    }

    @Test
    public void cardOrderLoadsByTradeId() {
        OrderDetailActivity a = open(intent("10"));
        assertEquals("1001", TestApi.requests(CommConfig.HWDETAIL).get(0).params.get("tradeId"));
        assertEquals("进行中", a.status.getText().toString());
        assertEquals("x12", a.num.getText().toString());
        assertEquals(View.GONE, a.line1.getVisibility());
    }

    @Test
    public void rechargeOrderShowsThePassedOrderAndItsFailureReason() {
        // Only the fields the recharge view reads are filled. isAutoRecharge 1 is shown as 自动缴费,
        // tkStatusStr becomes the status text, and thirdPartyReturnReason is placed inside the
        // failure line.
        OrderInfoBean.Data d = new OrderInfoBean.Data();
        d.isAutoRecharge = "1";
        d.tkStatus = "5";
        d.tkStatusStr = "充值失败";
        d.thirdPartyReturnReason = "号码有误";
        d.title = "话费充值";
        d.payPrice = "50.00";
        OrderDetailActivity a = open(intent("9").putExtra("data", d));
        assertEquals("充值失败", a.status.getText().toString());
        assertEquals("您的订单充值失败  失败原因（号码有误)", a.ts.getText().toString());
        assertEquals("自动缴费", a.pintuan.getText().toString());
        assertEquals("50.00", a.sfk.getText().toString());
        assertTrue(TestApi.requests(CommConfig.ORDERDETAIL).isEmpty());
    }

    @Test
    public void mallOrderThatCouldNotLoadIgnoresItsButtons() {
        // Nothing answers at this address: the detail request fails.
        TestApi.unreachable();
        OrderDetailActivity a = open(intent("999"));
        // Restarting the API before the taps means any request would get an answer. The absence of
        // a MALL_SHOPCART_ADD request shows that btnR and btnRight do nothing when the order never
        // loaded.
        TestApi.start();
        UserTabHost.click(a.btnR);
        UserTabHost.click(a.btnRight);
        TestApi.settle();
        assertTrue(TestApi.requests(CommConfig.MALL_SHOPCART_ADD).isEmpty());
    }
}
