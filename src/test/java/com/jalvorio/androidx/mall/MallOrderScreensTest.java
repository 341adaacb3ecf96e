/*
 * Robolectric tests that drive the mall's cart, address, order and pay activities through the
 * Screens helpers, then check what reached the ApiServer and what each screen shows, toasts or
 * starts next. A test opens an activity with extras, taps or clicks views, waits with
 * TestApi.settle or until where answers land later, and reads the requests back by their
 * CommConfig endpoint. The next screen is checked through the Intent that started returns, and
 * results are fed back with receiveResult. The ApiServer's request log is shared across a test, so
 * a repeated call is counted or read with last.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.bean.DoPayNewReq;
import com.jalvorio.androidx.bean.OrderReq;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The mall's cart, address, order and pay screens. The pay services stay unpaid here (the API
 * stand-in's pay endpoints answer code 402, "支付未完成"), so each pay test asserts what is sent and
 * that the screen shows the unpaid answer.
 */
@RunWith(RobolectricTestRunner.class)
public class MallOrderScreensTest {

    /**
     * Runs before each test, so every screen opens with Screens started and a user signed in
     * through TestApi.
     */
    @Before
    public void setUp() {
        Screens.start();
        TestApi.signIn();
    }

    /**
     * Reads a TextView's text by id. If the id is missing from the layout, findViewById returns
     * null and getText throws, so a wrong id fails loudly rather than comparing against an empty
     * string.
     */
    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }


    /** The cart row of item pos of the shop at shopPos. */
    private static View cartItem(ActivityMallShopCartNew cart, int shopPos, int pos) {
        RecyclerView shops = cart.findViewById(R.id.recyclerView1);
        RecyclerView items = row(shops, shopPos).findViewById(R.id.recyclerView);
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 4000);
        return items.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void cartTotalsTheCheckedItemsAndChecksThemOut() {
        ActivityMallShopCartNew cart = open(ActivityMallShopCartNew.class);
        RecyclerView shops = cart.findViewById(R.id.recyclerView1);
        assertEquals(2, shops.getAdapter().getItemCount());
        // The header and address lines come straight from the first cart and address answers,
        // before anything is checked.
        assertEquals("失效商品1件", shown(cart, R.id.sxsp));
        assertEquals("北京市北京市朝阳区建国路88号", shown(cart, R.id.address));

        // Checking the first shop checks its two items: 2 × 39.9 + 1 × 19.9.
        row(shops, 0).findViewById(R.id.cb).performClick();
        assertEquals("99.7", shown(cart, R.id.hjje));
        // The button counts checked items, not units. Here it shows 2 although three units are
        // checked.
        assertEquals("结算(2)", shown(cart, R.id.btn));
        // One more of the first item.
        cartItem(cart, 0, 0).findViewById(R.id.jia).performClick();
        // 3 × 39.9 + 19.9 = 139.6, so a plus on a checked item moves the total at once.
        assertEquals("139.6", shown(cart, R.id.hjje));
        // An unchecked item's count does not change the total.
        cartItem(cart, 1, 0).findViewById(R.id.jia).performClick();
        assertEquals("139.6", shown(cart, R.id.hjje));

        tap(cart.findViewById(R.id.btn));
        // started asserts that the cart launched ActivityMallSubmitOrderNew and returns the
        // launching Intent for the extras below.
        Intent next = started(cart, ActivityMallSubmitOrderNew.class);
        // Checked cart ids are joined with commas in row order. The second shop's item is absent
        // because it was never checked.
        assertEquals("c11,c12", next.getStringExtra("carids"));
        assertEquals("1001", next.getStringExtra("addressid"));
        OrderReq order = (OrderReq) next.getSerializableExtra("order");
        assertEquals(2, order.spuSkuDtoList.size());
        assertEquals("2002", order.spuSkuDtoList.get(0).skuId);
        // The count is 3, not 2, because the plus click above is carried into the order.
        assertEquals("3", order.spuSkuDtoList.get(0).num);
        assertEquals("8", order.spuSkuDtoList.get(0).sellerBusinessId);
        assertEquals("3001", order.spuSkuDtoList.get(1).skuId);
    }

    @Test
    public void cartInEditModeDeletesTheCheckedItemsAndClearsTheInvalidOnes() {
        ActivityMallShopCartNew cart = open(ActivityMallShopCartNew.class);
        // Tapping tv_tixian_record switches the cart into edit mode, which relabels the bottom
        // button.
        tap(cart.findViewById(R.id.tv_tixian_record));
        assertEquals("删除", shown(cart, R.id.btn));
        // The select-all box of the bottom bar (each shop and item row has its own cb too).
        tap(((View) cart.findViewById(R.id.text_qx).getParent()).findViewById(R.id.cb));
        tap(cart.findViewById(R.id.btn));
        // Select-all in edit mode also takes the invalid item c31, so all four ids go in one
        // delete.
        assertEquals("c11,c12,c21,c31", sent(CommConfig.MALL_SHOPCART_DEL).params.get("ids"));
        // The cart reloads after the delete.
        assertEquals(2, requests(CommConfig.MALL_SHOPCART).size());

        tap(cart.findViewById(R.id.qksx));
        // The delete endpoint has already been hit once in this test, so the newest request is
        // read with last. Clearing invalid items sends only c31.
        assertEquals("c31", last(CommConfig.MALL_SHOPCART_DEL).params.get("ids"));
    }

    @Test
    public void firstCartChecksOutTheOneChosenItemInItsCount() {
        ActivityMallShopCart cart = open(ActivityMallShopCart.class);
        RecyclerView list = cart.findViewById(R.id.rv_shopcart);
        assertEquals(3, list.getAdapter().getItemCount());
        tap(cart.findViewById(R.id.tv_pay));
        // Paying with no row chosen gives only this toast.
        assertEquals("请选择你要购买的商品！！！", ShadowToast.getTextOfLatestToast());

        row(list, 1).findViewById(R.id.cb_select).performClick();
        // One plus on the chosen row takes its count to 2, which travels as the num extra.
        row(list, 1).findViewById(R.id.tv_jia).performClick();
        tap(cart.findViewById(R.id.tv_pay));
        Intent next = started(cart, ActivityMallSubmitOrder.class);
        assertEquals("3001", next.getStringExtra("goodSkuId"));
        assertEquals("2", next.getStringExtra("num"));
        assertEquals("c12", next.getStringExtra("shopCartId"));

        tap(cart.findViewById(R.id.tv_edit_shopcart));
        // In edit mode the pay button deletes the chosen row instead of checking out.
        tap(cart.findViewById(R.id.tv_pay));
        assertEquals("c12", sent(CommConfig.MALL_SHOPCART_DEL).params.get("ids"));
    }

    @Test
    public void firstCartForgetsTheDeletedItemsSelection() {
        ActivityMallShopCart cart = open(ActivityMallShopCart.class);
        RecyclerView list = cart.findViewById(R.id.rv_shopcart);
        row(list, 2).findViewById(R.id.cb_select).performClick();
        tap(cart.findViewById(R.id.tv_edit_shopcart));
        tap(cart.findViewById(R.id.tv_pay));
        // The delete answer triggers a reload, so the test polls until a second cart request has
        // gone out before tapping again.
        until(() -> requests(CommConfig.MALL_SHOPCART).size() == 2);
        tap(cart.findViewById(R.id.tv_edit_shopcart));
        tap(cart.findViewById(R.id.tv_pay));
        // The toast proves the deleted row's choice did not survive the reload. Otherwise the
        // second delete would have sent a request.
        assertEquals("请选择你要购买的商品！！！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addressListMasksPhonesAndHandsTheChosenAddressBack() {
        ActivityMallAddress screen = open(ActivityMallAddress.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(list, 0);
        // The middle four digits of 13800138000 are masked to give 138****8000, after the name and
        // a run of spaces.
        assertEquals("张三      138****8000", ((TextView) first.findViewById(R.id.namephone)).getText().toString());
        // Only the first address shows the tag, and the edit extras below carry Status 0 for the
        // second one.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tag).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tag).getVisibility());

        row(list, 1).findViewById(R.id.add_edit).performClick();
        Intent edit = started(screen, ActivityMallAddressAdd.class);
        assertEquals("1002", edit.getStringExtra("ADDRESSID"));
        assertEquals("0", edit.getStringExtra("Status"));
        // A saved address reloads the list.
        shadowOf(screen).receiveResult(edit, Activity.RESULT_OK, null);
        TestApi.settle();
        assertEquals(2, requests(CommConfig.MALL_ADDRESS_LIST).size());

        // Clicking a row's body picks the address: the screen finishes with RESULT_OK and hands
        // back the id and the full address string.
        row(list, 1).findViewById(R.id.line).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("1002", result.getStringExtra("ADDRESSID"));
        assertEquals("上海市上海市浦东新区世纪大道100号", result.getStringExtra("ADDRESS"));

        ActivityMallAddress again = open(ActivityMallAddress.class);
        tap(again.findViewById(R.id.btn));
        // started fails the test if the add screen was not launched, so this line is the
        // assertion.
        started(again, ActivityMallAddressAdd.class);
    }

    @Test
    public void addressListEmptiesWhenTheLastAddressIsGone() {
        ActivityMallAddress screen = open(ActivityMallAddress.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        row(list, 0).findViewById(R.id.add_edit).performClick();
        Intent edit = started(screen, ActivityMallAddressAdd.class);
        // TestApi.standInWith starts an ApiServer whose address list answer has an empty data
        // array. The returned server is stopped in finally.
        ApiServer empty = TestApi.standInWith(CommConfig.MALL_ADDRESS_LIST, "{\"code\":200,\"msg\":\"成功\",\"data\":[]}");
        try {
            // The edit screen deleted the last address and returns RESULT_OK.
            shadowOf(screen).receiveResult(edit, Activity.RESULT_OK, null);
            TestApi.settle();
            // The adapter drops the old rows rather than keeping them when the answer is empty.
            assertEquals(0, list.getAdapter().getItemCount());
        } finally {
            // Stopping this server and restarting TestApi runs even if an assert above fails.
            empty.stop();
            TestApi.start();
        }
    }

    /**
     * Each call overwrites all six fields, so an empty argument clears that field.
     */
    private static void fill(Activity a, String name, String phone, String province, String city,
                             String county, String addr) {
        ((EditText) a.findViewById(R.id.ed_name)).setText(name);
        ((EditText) a.findViewById(R.id.ed_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.ed_province)).setText(province);
        ((EditText) a.findViewById(R.id.ed_city)).setText(city);
        ((EditText) a.findViewById(R.id.ed_county)).setText(county);
        ((EditText) a.findViewById(R.id.ed_addr)).setText(addr);
    }

    @Test
    public void newAddressIsCheckedThenSaved() {
        ActivityMallAddressAdd screen = open(ActivityMallAddressAdd.class);
        fill(screen, "赵六", "1380013", "江苏省", "南京市", "玄武区", "中山路1号");
        tap(screen.findViewById(R.id.btn));
        // A seven-digit phone is refused with a toast before any request is made.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        fill(screen, "赵六", "13800138009", "江苏省", "南京市", "", "中山路1号");
        tap(screen.findViewById(R.id.btn));
        // An empty county counts as a missing region, even with province and city filled in.
        assertEquals("请输入所在地区", ShadowToast.getTextOfLatestToast());
        // Neither refused form reached the add endpoint.
        assertTrue(requests(CommConfig.MALL_ADDRESS_ADD).isEmpty());

        fill(screen, "赵六", "13800138009", "江苏省", "南京市", "玄武区", "中山路1号");
        tap(screen.findViewById(R.id.btn));
        ApiServer.Request r = sent(CommConfig.MALL_ADDRESS_ADD);
        assertEquals("13800138009", r.params.get("mobile"));
        assertEquals("玄武区", r.params.get("county"));
        // A new address is saved with status 0 and the screen closes with RESULT_OK. That result
        // is what makes the address list reload in the tests above.
        assertEquals("0", r.params.get("status"));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void editedAddressKeepsItsIdAndDefaultMark() {
        // Opening with an ADDRESSID extra turns the screen into the edit form, which is why the
        // title changes.
        ActivityMallAddressAdd screen = open(ActivityMallAddressAdd.class, "ADDRESSID", "1001", "Name", "张三",
                "Phone", "13800138000", "Province", "北京市", "City", "北京市", "County", "朝阳区",
                "Addr", "建国路88号", "Status", "1");
        assertEquals("编辑收货地址", shown(screen, R.id.tv_title));
        tap(screen.findViewById(R.id.btn));
        // Saving unchanged fields goes to the edit endpoint, keeping id 1001 and the status 1
        // passed in.
        ApiServer.Request r = sent(CommConfig.MALL_ADDRESS_EDIT);
        assertEquals("1001", r.params.get("id"));
        assertEquals("1", r.params.get("status"));
        assertEquals("建国路88号", r.params.get("addr"));
    }

    @Test
    public void firstOrderScreenAsksForAnAddressThenOrdersUnpaidThroughAlipay() {
        ActivityMallSubmitOrder screen = open(ActivityMallSubmitOrder.class, intent(ActivityMallSubmitOrder.class,
                "goodId", "1001", "goodAvatarUrl", "", "businessId", "8", "goodSkuPrice", "39.9",
                "goodSkuName", "白色 / L", "businessName", "好邻居生活馆", "num", "2", "goodName", "纯棉短袖T恤",
                "goodSkuId", "2002", "shopCartId", "c11"));
        // The total is 2 × 39.9 = 79.8.
        assertEquals("￥79.8", shown(screen, R.id.tv_total_price));
        assertEquals("可用50.0消费金抵扣50.0元", shown(screen, R.id.tv_xiaofeijin));

        tap(screen.findViewById(R.id.tv_submit));
        // After Screens.pickAddress the form shows the chosen name, and the next submit opens the
        // pay dialog.
        Screens.pickAddress(screen);
        assertEquals("张三", shown(screen, R.id.tv_name));
        tap(screen.findViewById(R.id.tv_submit));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());

        // WeChat is not on the phone: no order is sent.
        pay.findViewById(R.id.ll_weixin).performClick();
        assertEquals("手机上微信版本不支持微信支付!!", ShadowToast.getTextOfLatestToast());
        // The WeChat choice is refused before any order request is sent.
        assertTrue(requests(CommConfig.MALL_PAY_POST).isEmpty());

        pay.findViewById(R.id.ll_zhifubao).performClick();
        TestApi.settle();
        ApiServer.Request r = sent(CommConfig.MALL_PAY_POST);
        assertEquals("1001", r.params.get("addressId"));
        // The Alipay row sends paymethod 2.
        assertEquals("2", r.params.get("paymethod"));
        // orderJosn, spelled as the screen sends it, is a JSON array string. Its first entry
        // carries the sku and the count.
        JSONObject good = JSON.parseArray(r.params.get("orderJosn")).getJSONObject(0);
        assertEquals("2002", good.getString("goodSkuId"));
        assertEquals("2", good.getString("num"));
        // The pay endpoint answers unpaid, and the screen shows that message as a toast.
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderScreenConfirmsTheOrderAndHandsItToThePayScreen() {
        OrderReq order = new OrderReq();
        order.addressId = "1001";
        OrderReq.Data item = new OrderReq.Data();
        item.skuId = "1001";
        item.spuId = "1001";
        item.num = "1";
        item.sellerBusinessId = "8";
        order.spuSkuDtoList.add(item);
        Intent in = intent(ActivityMallSubmitOrderNew.class, "address", "北京市北京市朝阳区建国路88号",
                "addressid", "1001", "namephone", "张三   13800138000", "carids", "").putExtra("order", order);
        ActivityMallSubmitOrderNew screen = open(ActivityMallSubmitOrderNew.class, in);
        // The confirm and compute answers arrive in turn, so the test waits until a compute
        // request exists and the amount due is filled.
        until(() -> !requests(CommConfig.COMPUTE).isEmpty() && !shown(screen, R.id.text_zfje).isEmpty());
        // The confirm request is a JSON body, not form parameters, so it is parsed with fastjson.
        JSONObject confirm = JSON.parseObject(sent(CommConfig.ORDERCONFIRM).body);
        assertEquals("1001", confirm.getString("addressId"));
        assertEquals("1001", confirm.getJSONArray("spuSkuDtoList").getJSONObject(0).getString("skuId"));
        assertEquals("¥39.9", shown(screen, R.id.text_hj));
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        tap(screen.findViewById(R.id.btn));
        Intent pay = started(screen, ActivityDopay.class);
        assertEquals("39.9", pay.getStringExtra("pay"));
        DoPayNewReq req = (DoPayNewReq) pay.getSerializableExtra("data");
        assertEquals("1001", req.addressId);
        // useIntegral is 0 because no rice deduction was chosen.
        assertEquals("0", req.useIntegral);
        assertEquals(1, req.spuSkuDtoList.size());
        assertEquals("8", req.spuSkuDtoList.get(0).sellerBusinessId);
    }

    @Test
    public void seckillOrderScreenQuotesTheActivityAndHandsItToThePayScreen() {
        Intent in = intent(ActivityMallSubmitOrderNew2.class, "address", "北京市北京市朝阳区建国路88号",
                "addressId", "1001", "namephone", "张三   13800138000", "actId", "55").putExtra("num", 2);
        ActivityMallSubmitOrderNew2 screen = open(ActivityMallSubmitOrderNew2.class, in);
        ApiServer.Request quote = sent(CommConfig.SECKILLCONFIRM);
        assertEquals("55", quote.params.get("actId"));
        assertEquals("2", quote.params.get("num"));
        assertEquals("false", quote.params.get("useRice"));
        // Without a collageId the screen asks for a seckill quote only, never a group quote.
        assertTrue(TestApi.requests(CommConfig.COLLAGECONFIRM).isEmpty());

        tap(screen.findViewById(R.id.btn));
        Intent pay = started(screen, ActivityDopay2.class);
        assertEquals("55", pay.getStringExtra("actId"));
        assertEquals("2", pay.getStringExtra("num"));
        assertEquals("1001", pay.getStringExtra("addressId"));
        // A missing collageId is what later sends ActivityDopay2 to the seckill pay endpoint.
        assertEquals(null, pay.getStringExtra("collageId"));
    }

    @Test
    public void payScreenPaysAnUnpaidShopOrderAndShowsItUnpaid() {
        // A time of 900000 ms is 900 s, which displays as 15:00.
        ActivityDopay screen = open(ActivityDopay.class, "tempId", "77", "pay", "39.9", "time", "900000", "name", "998");
        assertEquals("39.9", shown(screen, R.id.je));
        // 14:59 is also accepted in case a second has passed before the check.
        assertTrue(shown(screen, R.id.time).matches("15:00|14:59"));
        assertEquals("（当前余额：¥39.90）", shown(screen, R.id.dqye));
        tap(screen.findViewById(R.id.btn));
        ApiServer.Request r = sent(CommConfig.SHOPORDERDOPAY);
        assertEquals("77", r.params.get("ordersId"));
        // With no method tapped, the request carries paymethod 1. The balance of 39.90 covers 39.9
        // here.
        assertEquals("1", r.params.get("paymethod"));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payScreenPaysAStrictOrderThroughAlipayAndRefusesAShortBalance() {
        // Here name is 2 rather than 998 and no time extra is given. The payment goes to the
        // strict order endpoint, and the time line is hidden.
        ActivityDopay screen = open(ActivityDopay.class, "tempId", "78", "pay", "99", "name", "2");
        assertEquals(View.GONE, screen.findViewById(R.id.line_time).getVisibility());
        tap(screen.findViewById(R.id.line_ye));
        // A balance of 39.90 cannot cover 99, so the balance row refuses with a toast.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        tap(screen.findViewById(R.id.line_zfb));
        tap(screen.findViewById(R.id.btn));
        ApiServer.Request r = sent(CommConfig.STRICTORDERDOPAY);
        assertEquals("78", r.params.get("ordersId"));
        assertEquals("2", r.params.get("paymethod"));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payScreenCreatesANewOrderAndOffersToSetAPayPasswordForTheBalance() {
        DoPayNewReq req = new DoPayNewReq();
        req.addressId = "1001";
        DoPayNewReq.spuSkuDtoList item = new DoPayNewReq.spuSkuDtoList();
        item.skuId = "1001";
        req.spuSkuDtoList.add(item);
        // With no tempId but a DoPayNewReq in data, paying creates the order through DOPAYNEW.
        ActivityDopay screen = open(ActivityDopay.class, intent(ActivityDopay.class, "pay", "39.9").putExtra("data", req));
        // Balance 39.90 covers it, but no pay password is set.
        tap(screen.findViewById(R.id.line_ye));
        android.app.AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否开通余额支付？", shadowOf(offer).getMessage().toString());
        // Accepting the offer opens the pay password screen with its title extra.
        offer.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("设置支付密码", started(screen, com.jalvorio.androidx.user.ActivityUserPayPwd.class).getStringExtra("title"));

        tap(screen.findViewById(R.id.btn));
        // The new-order answer lands asynchronously, so the test waits for the unpaid toast before
        // reading the request.
        until(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject body = JSON.parseObject(sent(CommConfig.DOPAYNEW).body);
        // This request is a JSON body with paymethod 1 and platform 2.
        assertEquals("1", body.getString("paymethod"));
        assertEquals("2", body.getString("platform"));
        assertEquals("1001", body.getJSONArray("spuSkuDtoList").getJSONObject(0).getString("skuId"));
    }

    @Test
    public void activityPayScreenPaysASeckillOrAGroupOrderUnpaid() {
        ActivityDopay2 seckill = open(ActivityDopay2.class, "actId", "55", "addressId", "1001", "num", "2",
                "remarks", "", "couponId", "", "useRice", "false", "pay", "79.8");
        tap(seckill.findViewById(R.id.line_zfb));
        tap(seckill.findViewById(R.id.btn));
        ApiServer.Request r = sent(CommConfig.SECKILLPAY);
        assertEquals("55", r.params.get("actId"));
        assertEquals("2", r.params.get("num"));
        // The activity pay screen spells the field payMethod. Alipay gives 2, as on the other pay
        // screens.
        assertEquals("2", r.params.get("payMethod"));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());

        ActivityDopay2 group = open(ActivityDopay2.class, "actId", "66", "addressId", "1001", "num", "1",
                "remarks", "", "couponId", "", "useRice", "false", "pay", "34.9", "collageId", "1002");
        tap(group.findViewById(R.id.btn));
        ApiServer.Request g = sent(CommConfig.COLLAGEPAY);
        // With a collageId the same screen pays through the group endpoint. With no method tapped,
        // payMethod is 1.
        assertEquals("1002", g.params.get("collageId"));
        assertEquals("1", g.params.get("payMethod"));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
    }
}
