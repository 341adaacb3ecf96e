/*
 * Opens one order detail, refund or comment screen of each kind with the id extra its order list
 * passes, then checks the request it loads with and what its buttons send or start. Requests are
 * read from TestApi per CommConfig endpoint, and JSON bodies through OrderChainsTest.body. Two
 * tests make the stub unreachable to check that a screen whose order never loaded starts nothing,
 * and restart the stub in finally so later tests get a working one.
 */
package com.jalvorio.androidx.newhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.newhome.care.CareJsDetailNewActivity;
import com.jalvorio.androidx.newhome.care.CareOrderCommentActivity;
import com.jalvorio.androidx.newhome.care.CareOrderDetailActivity;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** One order of each kind, opened with the id its order list passes, and what can be done with it. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
    }

    @Test
    public void localGoodsOrderUnpaidRepays() {
        ActivityTCOrderDetail a = Ui.open(ActivityTCOrderDetail.class, "id", "1001");
        // The id extra is sent as orderId.
        assertEquals("1001", TestApi.requests(CommConfig.GETLOCALORDERDETAIL).get(0).params.get("orderId"));
        // A sku row also has a view "btn": the screen's own bottom button is the bound field.
        Ui.click(Ui.field(a, "btn"));
        // Repaying first asks GETBEPAIDINFO once, then starts payment.
        assertEquals(1, TestApi.requests(CommConfig.GETBEPAIDINFO).size());
        Ui.started(a, com.jalvorio.androidx.mall.ActivityDopay.class);
    }

    @Test
    public void refundSendsTheChosenReason() {
        ActivityAPPREF a = Ui.open(ActivityAPPREF.class, "id", "1001");
        // Tapping tkyy opens the reason dialog; the remark typed into edt is sent as refundRemarks
        // along with the orderId.
        Ui.click(a, R.id.tkyy);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) a.findViewById(R.id.edt)).setText("不想要了");
        Ui.click(a, R.id.btn);
        ApiServer.Request r = TestApi.requests(CommConfig.LOCALREFUNDINFOHANDLE).get(0);
        assertEquals("1001", r.params.get("orderId"));
        assertEquals("不想要了", r.params.get("refundRemarks"));
    }

    @Test
    public void filmOrderShowsItsTicketAndPays() {
        ActivityMovieOrderDetail a = Ui.open(ActivityMovieOrderDetail.class, "id", "1001");
        assertEquals("1001", TestApi.requests(CommConfig.DYMYORDERINFO).get(0).params.get("id"));
        // Tapping the cinema name opens the cinema's info, and the button then pays the loaded
        // order's 39.90.
        Ui.click(a, R.id.name);
        Ui.started(a, ActivityCinemaInfo.class);
        Ui.click(a, R.id.btn);
        Intent pay = Ui.started(a, ActivityMovieDopay.class);
        assertEquals("39.90", pay.getStringExtra("pay"));
    }

    @Test
    public void filmOrderThatCouldNotLoadIgnoresTaps() {
        // Nothing answers at this address: the order request fails.
        TestApi.unreachable();
        // The try block makes sure the finally restart runs even when an assertion fails.
        try {
            ActivityMovieOrderDetail a = Ui.open(ActivityMovieOrderDetail.class, "id", "1001");
            Ui.click(a, R.id.name);
            Ui.click(a, R.id.btn);
            // Neither tap starts anything while the order is not loaded.
            assertNull(shadowOf(a).getNextStartedActivity());
        } finally {
            TestApi.start();
        }
    }

    @Test
    public void filmConfirmSubmitsTheOrder() {
        ActivityMoviecCnfirmOrder a = Ui.open(ActivityMoviecCnfirmOrder.class, "orderid", "1001");
        assertTrue(!TestApi.requests(CommConfig.DYCONFIRMORDER).isEmpty());
        Ui.click(a, R.id.btn);
        JSONObject sent = OrderChainsTest.body(CommConfig.DYSUBMITORDER);
        assertEquals("1001", sent.getString("orderId"));
        // The intent passes no mobile, so the screen fills it in itself before sending.
        assertEquals("13800138000", sent.getString("mobile"));
        Ui.started(a, ActivityMovieDopay.class);
    }

    @Test
    public void onSiteOrderDetailsOfEachKindLoadByTempId() {
        // The three kinds share the ORDERINFO endpoint; requests are recorded in the order the
        // screens open, so index 1 holds the second screen's tempId.
        ActivitySMBJOrderDetail bj = Ui.open(ActivitySMBJOrderDetail.class, "tempId", "1001");
        ActivitySMWXOrderDetail wx = Ui.open(ActivitySMWXOrderDetail.class, "tempId", "1002");
        ActivitySMJZOrderDetail jz = Ui.open(ActivitySMJZOrderDetail.class, "tempId", "1003");
        assertEquals(3, TestApi.requests(CommConfig.ORDERINFO).size());
        assertEquals("1002", TestApi.requests(CommConfig.ORDERINFO).get(1).params.get("id"));
        assertTrue(Ui.shows(bj.getWindow().getDecorView(), "39.90"));
        assertTrue(Ui.shows(wx.getWindow().getDecorView(), "39.90"));
        // Unpaid: the button pays.
        Ui.click(jz, R.id.btn);
        Intent pay = Ui.started(jz, ActivitySMDopay.class);
        // The tempId travels on to payment unchanged.
        assertEquals("1003", pay.getStringExtra("tempId"));
    }

    @Test
    public void onSiteCommentSendsTheStars() {
        ActivitySMBJOrderComment a = Ui.open(ActivitySMBJOrderComment.class, "tempId", "1001", "name", "张师傅", "img", "", "remark", "搬家");
        // The star tapped sets the level sent: star3 gives chefLevel "3".
        Ui.click(a, R.id.star3);
        ((EditText) a.findViewById(R.id.edt)).setText("很好");
        Ui.click(a, R.id.btn);
        JSONObject sent = OrderChainsTest.body(CommConfig.BJSAVEOPINION);
        assertEquals("1001", sent.getString("orderId"));
        assertEquals("3", sent.getString("chefLevel"));
        assertEquals("很好", sent.getString("content"));
    }

    @Test
    public void careOrderPaysAndAddsServiceWithTheOrderId() {
        CareOrderDetailActivity a = Ui.open(CareOrderDetailActivity.class, "id", "1001");
        Ui.click(a, R.id.tv_pay);
        // Paying shows a dialog here rather than starting a screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Ui.click(a, R.id.addfw);
        Intent more = Ui.started(a, CareJsDetailNewActivity.class);
        // Adding a service reopens the care detail with this order's id as the orderid extra.
        assertEquals("1001", more.getStringExtra("orderid"));
    }

    @Test
    public void careOrderThatCouldNotLoadIgnoresTaps() {
        TestApi.unreachable();
        try {
            CareOrderDetailActivity a = Ui.open(CareOrderDetailActivity.class, "id", "1001");
            Ui.click(a, R.id.addfw);
            Ui.click(a, R.id.tv_kf);
            assertNull(shadowOf(a).getNextStartedActivity());
        } finally {
            TestApi.start();
        }
    }

    @Test
    public void careCommentSendsTheStars() {
        CareOrderCommentActivity a = Ui.open(CareOrderCommentActivity.class, "id", "1001");
        Ui.click(a, R.id.star2);
        Ui.click(a, R.id.btn_comment);
        JSONObject sent = OrderChainsTest.body(CommConfig.CARESAVEOPINION);
        // star2 gives chefLevel "2", with no text entered.
        assertEquals("2", sent.getString("chefLevel"));
    }
}
