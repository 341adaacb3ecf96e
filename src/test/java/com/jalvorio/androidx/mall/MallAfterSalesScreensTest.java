/*
 * Walks the mall's post-purchase screens under Robolectric against stub API answers. Order list
 * actions lead to cancel, refund, return and review screens, and each form validates its input
 * before posting. The after-sales detail, the shop's after-sales tab and the parcel screens render
 * stubbed data. Screens and their extras come from the statically imported Screens helpers, and
 * each check reads the sent request, the started intent, the latest toast or the latest dialog.
 * Requests that go out asynchronously are awaited with until before their bodies are read.
 */
package com.jalvorio.androidx.mall;

import static com.jalvorio.androidx.mall.Screens.intent;
import static com.jalvorio.androidx.mall.Screens.last;
import static com.jalvorio.androidx.mall.Screens.open;
import static com.jalvorio.androidx.mall.Screens.row;
import static com.jalvorio.androidx.mall.Screens.requests;
import static com.jalvorio.androidx.mall.Screens.sent;
import static com.jalvorio.androidx.mall.Screens.started;
import static com.jalvorio.androidx.mall.Screens.tap;
import static com.jalvorio.androidx.mall.Screens.text;
import static com.jalvorio.androidx.mall.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.bean.GetNormalOrderDetailBean;
import com.jalvorio.androidx.bean.OrderCommentReq;
import com.jalvorio.androidx.bean.WLCX;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

/** The mall's orders after purchase: the order list, reviews, refunds, after-sales and parcels. */
@RunWith(RobolectricTestRunner.class)
public class MallAfterSalesScreensTest {

    /**
     * Each test gets a fresh stub and a signed-in user before its screen opens.
     */
    @Before
    public void setUp() {
        Screens.start();
        TestApi.signIn();
    }


    /**
     * Text of the view with this id. It throws a ClassCastException if the view is not a TextView.
     */
    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void myOrdersListTheChosenStatusAndRouteEachOrdersAction() {
        // STATUS 1 is passed straight through as the list request's status. The stub answers with
        // four orders, one for each state exercised below.
        ActivityMallMyOrder screen = open(ActivityMallMyOrder.class, "STATUS", "1");
        assertEquals("1", sent(CommConfig.MALL_ORDER_LIST).params.get("status"));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        assertEquals(4, list.getAdapter().getItemCount());

        // Unpaid: cancel.
        row(list, 0).findViewById(R.id.tv_btn_1).performClick();
        TestApi.settle();
        // Cancelling an unpaid order uses the delete endpoint with the order id.
        assertEquals("o1", sent(CommConfig.MALL_DELETE_ORDER).params.get("id"));
        // Paid, not shipped: refund without return.
        row(list, 1).findViewById(R.id.tv_btn_1).performClick();
        Intent refund = started(screen, ActivityMallRefundSelect.class);
        assertEquals("o2", refund.getStringExtra("ORDER_ID"));
        // The refund choice gets STATUS 1 for an unshipped order and 2 for a shipped one. The
        // refund-select tests below show what each value changes.
        assertEquals("1", refund.getStringExtra("STATUS"));
        // Shipped: refund, return possible.
        row(list, 2).findViewById(R.id.tv_btn_1).performClick();
        assertEquals("2", started(screen, ActivityMallRefundSelect.class).getStringExtra("STATUS"));
        // Done: review.
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.tv_btn_2).getVisibility());
        row(list, 3).findViewById(R.id.tv_btn_2).performClick();
        assertEquals("o4", started(screen, ActivityMallOrderAssess.class).getStringExtra("ORDER_ID"));

        tap(screen.findViewById(R.id.rb_all));
        // The all filter drops the status parameter entirely rather than sending an empty value.
        assertFalse(last(CommConfig.MALL_ORDER_LIST).params.containsKey("status"));
    }

    @Test
    public void reviewNeedsTextAndSendsTheStars() {
        ActivityMallOrderAssess screen = open(ActivityMallOrderAssess.class, "ORDER_ID", "o4", "STATUS", "3");
        tap(screen.findViewById(R.id.tv_submit));
        // Submitting without text only warns and sends nothing, whatever the stars.
        assertEquals("请留下你的评价文字!", ShadowToast.getTextOfLatestToast());
        ((RatingBar) screen.findViewById(R.id.rb_star)).setRating(4);
        ((EditText) screen.findViewById(R.id.et_msg)).setText("质量很好，尺码合适");
        tap(screen.findViewById(R.id.tv_submit));
        ApiServer.Request r = sent(CommConfig.MALL_ORDER_ASSESS);
        assertEquals("o4", r.params.get("id"));
        // The rating is sent in a parameter named start, as a whole number: setRating(4) sends 4.
        assertEquals("4", r.params.get("start"));
        assertEquals("质量很好，尺码合适", r.params.get("cnts"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refundOfAnUnshippedOrderIsLockedToRefundOnly() {
        ActivityMallRefundSelect screen = open(ActivityMallRefundSelect.class, "ORDER_ID", "o2", "STATUS", "1");
        // With STATUS 1, tapping the return option changes nothing: submit still opens the
        // refund-only form, not the return form.
        tap(screen.findViewById(R.id.ll_tuihuo));
        tap(screen.findViewById(R.id.tv_submit));
        assertEquals("o2", started(screen, ActivityMallRefundSubmit.class).getStringExtra("ORDER_ID"));
    }

    @Test
    public void refundOfAShippedOrderAsksForATypeAndOffersReturns() {
        ActivityMallRefundSelect screen = open(ActivityMallRefundSelect.class, "ORDER_ID", "o3", "STATUS", "2");
        tap(screen.findViewById(R.id.tv_submit));
        // With STATUS 2 no type is preselected, so submit first warns. After the return option is
        // picked it opens the return form.
        assertEquals("请选择服务类型!", ShadowToast.getTextOfLatestToast());
        tap(screen.findViewById(R.id.ll_tuihuo));
        tap(screen.findViewById(R.id.tv_submit));
        assertEquals("o3", started(screen, ActivityMallRefundReturnSubmit.class).getStringExtra("ORDER_ID"));
    }

    @Test
    public void refundFormNeedsADescriptionAndPicksPicturesFromTheGallery() {
        ActivityMallRefundSubmit screen = open(ActivityMallRefundSubmit.class, "ORDER_ID", "o2");
        ((EditText) screen.findViewById(R.id.et_msg)).setText("不想要");
        tap(screen.findViewById(R.id.tv_submit));
        // A three-character description is rejected, while the ten-character one below is
        // accepted.
        assertEquals("请简短描述退货情况!", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_msg)).setText("拍错了尺码，不想要了");
        tap(screen.findViewById(R.id.tv_submit));
        ApiServer.Request r = sent(CommConfig.MALL_REFUND);
        assertEquals("o2", r.params.get("id"));
        assertEquals("1", r.params.get("lb"));
        assertEquals("拍错了尺码，不想要了", r.params.get("sub"));
        // lb 1 marks refund only, and 3 below marks an exchange. With no picture added, the
        // pictures key is left out.
        assertFalse(r.params.containsKey("pictures"));
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());

        // Read permission is granted before the tap, and the test then expects the add button to
        // launch an ACTION_PICK intent for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(screen.findViewById(R.id.iv_add));
        assertEquals(Intent.ACTION_PICK, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void returnFormSendsExchangeWhenChosen() {
        ActivityMallRefundReturnSubmit screen = open(ActivityMallRefundReturnSubmit.class, "ORDER_ID", "o3");
        tap(screen.findViewById(R.id.rb_huanhuo));
        ((EditText) screen.findViewById(R.id.et_msg)).setText("尺码偏小，换大一码");
        tap(screen.findViewById(R.id.tv_submit));
        ApiServer.Request r = sent(CommConfig.MALL_REFUND);
        assertEquals("o3", r.params.get("id"));
        assertEquals("3", r.params.get("lb"));
    }

    @Test
    public void refundListDeletesARecordAndOpensItsDetail() {
        ActivityMallRefundList screen = open(ActivityMallRefundList.class);
        assertEquals("1", sent(CommConfig.MALL_REFUND_LIST).params.get("current"));
        RecyclerView list = screen.findViewById(R.id.rv_refund);
        // Header and footer rows around the three records.
        assertEquals(3 + 2, list.getAdapter().getItemCount());
        // Row 0 is the header, so rows 1 and 2 are the first two records. Deleting the first sends
        // r1 to the delete endpoint, and the second's detail opens with afterOrderId a2.
        row(list, 1).findViewById(R.id.tv_btn_1).performClick();
        TestApi.settle();
        assertEquals("r1", sent(CommConfig.MALL_DELETE_ORDER).params.get("id"));
        row(list, 2).findViewById(R.id.tv_btn_2).performClick();
        assertEquals("a2", started(screen, ActivityMallRefundDetail.class).getStringExtra("afterOrderId"));
    }

    @Test
    public void refundDetailShowsTheRefundAndItsGoods() {
        ActivityMallRefundDetail screen = open(ActivityMallRefundDetail.class, "afterOrderId", "a2");
        assertEquals("a2", sent(CommConfig.MALL_REFUND_ORDER_DETAIL).params.get("afterOrderId"));
        // Relies on Screens.text to find each string somewhere in the window's view tree.
        text(screen.getWindow().getDecorView(), "等待退货发货");
        text(screen.getWindow().getDecorView(), "好邻居生活馆");
    }

    @Test
    public void afterSalesChoiceCarriesTheOrderToTheRequestForm() {
        // Screens.intent takes string pairs, so the two prices are added separately as double
        // extras.
        Intent in = intent(AfterSalesActivity.class, "goodImage", "", "goodName", "纯棉短袖T恤", "goodSkuName", "白色 / L",
                "ordersId", "o2", "useCouponStrictPrice", "0.0")
                .putExtra("goodSkuPrice", 39.9).putExtra("riceDedPrice", 0.03);
        AfterSalesActivity screen = open(AfterSalesActivity.class, in);
        tap(screen.findViewById(R.id.line_jtk));
        Intent refund = started(screen, AfterSalesTHActivity.class);
        assertEquals("仅退款", refund.getStringExtra("type"));
        // A delta of 0 makes the comparison exact: the price is passed through unchanged.
        assertEquals(39.9, refund.getDoubleExtra("goodSkuPrice", 0), 0);
        assertEquals("o2", refund.getStringExtra("ordersId"));
        tap(screen.findViewById(R.id.line_thtk));
        assertEquals("退货退款", started(screen, AfterSalesTHActivity.class).getStringExtra("type"));
    }

    private static Intent requestForm(String type) {
        return intent(AfterSalesTHActivity.class, "goodImage", "", "goodName", "纯棉短袖T恤", "goodSkuName", "白色 / L",
                "ordersId", "o2", "useCouponStrictPrice", "0.0", "type", type)
                .putExtra("goodSkuPrice", 39.9).putExtra("riceDedPrice", 0.03);
    }

    @Test
    public void refundOnlyRequestTakesTheGoodsStateAndAReasonForIt() {
        AfterSalesTHActivity screen = open(AfterSalesTHActivity.class, requestForm("仅退款"));
        // For refund only, the amount is fixed at the full price, the field shows 3 for a
        // riceDedPrice of 0.03, and the validity row stays hidden.
        assertEquals("不可修改，订单金额¥39.9", shown(screen, R.id.text_xgje));
        assertEquals("3", shown(screen, R.id.text_mili));
        assertEquals(View.GONE, screen.findViewById(R.id.line_yxq).getVisibility());
        tap(screen.findViewById(R.id.text_tkyy));
        // Refund-only reasons depend on the goods state, so the reason picker refuses until a
        // state is chosen.
        assertEquals("请先选择货物状态", ShadowToast.getTextOfLatestToast());

        tap(screen.findViewById(R.id.text_hwzt));
        ShadowDialog.getLatestDialog().findViewById(R.id.line_wsd).performClick();
        assertEquals("未收到货", shown(screen, R.id.text_hwzt));
        tap(screen.findViewById(R.id.text_tkyy));
        // After not received is chosen, the reasons come from a single WSHTK request and appear in
        // a dialog. Tapping row 1 fills the reason field.
        assertEquals(1, requests(CommConfig.WSHTK).size());
        Dialog reasons = ShadowDialog.getLatestDialog();
        text(reasons.getWindow().getDecorView(), "快递一直未送达");
        RecyclerView list = reasons.findViewById(R.id.recyclerView);
        row(list, 1).findViewById(R.id.line).performClick();
        assertEquals("快递一直未送达", shown(screen, R.id.text_tkyy));

        tap(screen.findViewById(R.id.btn));
        // The submit is asynchronous, so the test waits until the detail screen has been started
        // before reading the ADDAFTER body.
        until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        JSONObject body = JSON.parseObject(sent(CommConfig.ADDAFTER).body);
        assertEquals("o2", body.getString("ordersId"));
        assertEquals("1", body.getString("lb"));
        // lb 1 and state 1 go with refund only and goods not received. The amount is the full
        // 39.9, and sub holds the chosen reason.
        assertEquals("1", body.getString("state"));
        assertEquals("39.9", body.getString("amount"));
        assertEquals("快递一直未送达", body.getString("sub"));
        assertEquals("o2", started(screen, AfterSalesDetailActivity.class).getStringExtra("ordersId"));
    }

    @Test
    public void refundOnlyRequestSendsTheFullPriceOnceTheGoodsAreMarkedNotReceived() {
        AfterSalesTHActivity screen = open(AfterSalesTHActivity.class, requestForm("仅退款"));
        tap(screen.findViewById(R.id.text_hwzt));
        ShadowDialog.getLatestDialog().findViewById(R.id.line_ysd).performClick();
        // Once the goods are marked received, the amount becomes editable and the dialog's value
        // replaces the shown amount.
        tap(screen.findViewById(R.id.img_xg));
        Dialog amount = ShadowDialog.getLatestDialog();
        ((EditText) amount.findViewById(R.id.choosepage_edittext)).setText("20");
        amount.findViewById(R.id.choosepage_sure).performClick();
        assertEquals("20", shown(screen, R.id.text_je));

        tap(screen.findViewById(R.id.text_hwzt));
        ShadowDialog.getLatestDialog().findViewById(R.id.line_wsd).performClick();
        // Switching back to not received resets the amount to the full price, so the edited 20 is
        // never sent.
        assertEquals("39.9", shown(screen, R.id.text_je));
        tap(screen.findViewById(R.id.btn));
        until(() -> !requests(CommConfig.ADDAFTER).isEmpty());
        assertEquals("39.9", JSON.parseObject(sent(CommConfig.ADDAFTER).body).getString("amount"));
    }

    @Test
    public void returnRequestUsesTheReturnReasonsWithoutAGoodsState() {
        AfterSalesTHActivity screen = open(AfterSalesTHActivity.class, requestForm("退货退款"));
        // A return's amount may be lowered up to the price. It has no goods-state row and loads
        // its reasons from THTKYY, never WSHTK.
        assertEquals("可修改，最多¥39.9", shown(screen, R.id.text_xgje));
        assertEquals(View.GONE, screen.findViewById(R.id.line_hwzt).getVisibility());
        tap(screen.findViewById(R.id.text_tkyy));
        assertEquals(1, requests(CommConfig.THTKYY).size());
        assertTrue(requests(CommConfig.WSHTK).isEmpty());
    }

    @Test
    public void afterSalesDetailShowsTheProgressAndBooksAPickUpTime() {
        AfterSalesDetailActivity screen = open(AfterSalesDetailActivity.class, "ordersId", "o2");
        assertEquals("o2", sent(CommConfig.FINDAFTERBYORDERID).params.get("orderId"));
        // Status, countdown, service type and contact line all come from the FINDAFTERBYORDERID
        // answer for o2.
        assertEquals("预约取件", shown(screen, R.id.status));
        assertEquals("请在01天01:01:01内预约上门取件时间", shown(screen, R.id.tishi));
        assertEquals("只退款", shown(screen, R.id.fwlx));
        assertEquals("张三      13800138000", shown(screen, R.id.namephone));

        tap(screen.findViewById(R.id.btn_3));
        // Booking without a chosen slot only warns.
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        tap(screen.findViewById(R.id.line_time));
        RecyclerView slots = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // The slot dialog lists three times, and row 1 is chosen.
        assertEquals(3, slots.getAdapter().getItemCount());
        row(slots, 1).findViewById(R.id.line).performClick();
        tap(screen.findViewById(R.id.btn_3));
        until(() -> !requests(CommConfig.YYSJ).isEmpty());
        JSONObject body = JSON.parseObject(sent(CommConfig.YYSJ).body);
        // The body carries after-sales id a1 from the detail answer, the slot label, the slot's
        // start as a full timestamp, and the address and contact from that answer.
        assertEquals("a1", body.getString("id"));
        assertEquals("今天14:00-18:00", body.getString("deliveryTime"));
        assertEquals("2024-06-01 14:00:00", body.getString("deliveryStartTime"));
        assertEquals("北京市北京市朝阳区建国路88号", body.getString("address"));
        assertEquals("张三", body.getString("contacts"));
    }

    @Test
    public void shopAfterSalesTabListsRequestsByStatusAndOpensOne() {
        // The shop id is sent as businessId. The tab opens on status 0, and tab3 reloads with
        // status 2.
        JalvorioApplication.setUserShopId("8");
        AfterFragment tab = MallTabHost.show(new AfterFragment());
        ApiServer.Request r = sent(CommConfig.SELLERAFTERLIST);
        assertEquals("8", r.params.get("businessId"));
        assertEquals("0", r.params.get("status"));
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        tab.getView().findViewById(R.id.tab3).performClick();
        TestApi.settle();
        assertEquals("2", last(CommConfig.SELLERAFTERLIST).params.get("status"));
        // Clicking the whole row opens the after-sales detail for that row's order.
        row(list, 1).performClick();
        assertEquals("o2", started(tab.getActivity(), AfterSalesDetailActivity.class).getStringExtra("ordersId"));
    }

    @Test
    public void orderParcelShowsItsStates() {
        // The parcel is built in memory and passed whole as the data extra. Its three states each
        // get one row.
        GetNormalOrderDetailBean.Data.ExpressDataVOList parcel = new GetNormalOrderDetailBean.Data.ExpressDataVOList();
        parcel.result = new GetNormalOrderDetailBean.Data.ExpressDataVOList.Result();
        parcel.result.expName = "顺丰速运";
        parcel.result.list = new ArrayList<>();
        for (String s : Arrays.asList("已签收", "运输中", "已揽件")) {
            GetNormalOrderDetailBean.Data.ExpressDataVOList.Result.List state =
                    new GetNormalOrderDetailBean.Data.ExpressDataVOList.Result.List();
            state.status = s;
            parcel.result.list.add(state);
        }
        ExpressDataVOListActivity screen = open(ExpressDataVOListActivity.class,
                intent(ExpressDataVOListActivity.class, "namephone", "张三   13800138000", "address", "北京市朝阳区建国路88号")
                        .putExtra("data", parcel));
        assertEquals("顺丰速运", shown(screen, R.id.exp_name));
        RecyclerView states = screen.findViewById(R.id.recyclerView);
        assertEquals(3, states.getAdapter().getItemCount());
        text(states, "已签收");
    }

    @Test
    public void afterSalesParcelShowsTheTrackingAnswer() throws Exception {
        // Reads the stub tracking answer from a path relative to the working directory, so the
        // test must run where the stubs folder is.
        String answer = new String(Files.readAllBytes(Paths.get("stubs/api/ckwl.json")), StandardCharsets.UTF_8);
        WLCX.Data data = JSON.parseObject(answer, WLCX.class).data;
        ExpressDataVOListActivity2 screen = open(ExpressDataVOListActivity2.class,
                intent(ExpressDataVOListActivity2.class, "namephone", "张三", "address", "北京市朝阳区建国路88号")
                        .putExtra("data", data));
        assertEquals("运单号：SF1234567890", shown(screen, R.id.number));
        assertEquals("快递员：李师傅 13800138000", shown(screen, R.id.courier));
        RecyclerView states = screen.findViewById(R.id.recyclerView);
        assertEquals(3, states.getAdapter().getItemCount());
        // Row 2 shows the third state in that answer.
        assertEquals("快递员已揽件", ((TextView) row(states, 2).findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void orderReviewSendsEachItemsStarsAndTextThenCloses() {
        OrderCommentReq req = new OrderCommentReq();
        req.orderId = "t9";
        OrderCommentReq.Data item = new OrderCommentReq.Data();
        item.orderDetailsId = "d1";
        item.title = "好邻居生活馆";
        // One item in the request gives one review row.
        req.commentItemList.add(item);
        OrderCommentActivity screen = open(OrderCommentActivity.class,
                intent(OrderCommentActivity.class).putExtra("data", req));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        // Tapping the third star sends start 3 for that item. The row is looked up again before
        // the text is typed.
        row.findViewById(R.id.star3).performClick();
        ((EditText) row(list, 0).findViewById(R.id.edt)).setText("服务周到");
        tap(screen.findViewById(R.id.btn));
        // Waits for the screen to finish before the DOCOMMENTORDER body is read.
        until(screen::isFinishing);
        JSONObject body = JSON.parseObject(sent(CommConfig.DOCOMMENTORDER).body);
        assertEquals("t9", body.getString("orderId"));
        JSONObject sentItem = body.getJSONArray("commentItemList").getJSONObject(0);
        assertEquals("3", sentItem.getString("start"));
        assertEquals("服务周到", sentItem.getString("cnts"));
    }
}
