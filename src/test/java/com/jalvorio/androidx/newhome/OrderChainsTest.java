/*
 * Drives each home-service booking end to end under Robolectric. A detail screen is opened with a
 * provider id and place extras, tapped through to its submit screen, given what that screen asks
 * for, and then checked by the JSON body sent to the submit endpoint and by the payment screen
 * started next. Both helpers feed the flows: body() waits for a request and reads its latest body,
 * and pickAddress() plays the user's trip through ActivitySMAddress by handing that list's result
 * back to the asking screen. Other tests tap screens before their data arrives and expect nothing
 * to be started, or a toast instead.
 */
package com.jalvorio.androidx.newhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Booking a home service: the detail screen builds the order, the submit screen takes the address
 * (picked on ActivitySMAddress) and the time, sends the order and opens the payment screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderChainsTest {

    @Before
    public void setUp() {
        // Starts TestApi and signs in ahead of every test, so each flow begins signed in; the
        // package test signs out by itself when it needs the signed-out path.
        TestApi.start();
        TestApi.signIn();
    }

    /** The JSON body of the last request to an endpoint that the screen sends itself (raw OkHttp). */
    static JSONObject body(String endpoint) {
        // If waitFor gives false the assert fails with the endpoint as its message, so a call that
        // never happened is named in the failure.
        assertTrue(endpoint, TestApi.waitFor(() -> !TestApi.requests(endpoint).isEmpty()));
        // settle runs before the list is read, so the work started around the request finishes
        // first.
        TestApi.settle();
        List<ApiServer.Request> r = TestApi.requests(endpoint);
        // Takes the newest request, so a screen that sent this endpoint more than once is judged
        // by its latest body; the list cannot be empty here because the assert above already held.
        return JSON.parseObject(r.get(r.size() - 1).body);
    }

    /** Picks the first saved address for a screen that asked ActivitySMAddress for one. */
    static void pickAddress(Activity screen) {
        // The intent the screen started is kept because receiveResult must be given that same
        // intent to route the result to it.
        Intent asked = Ui.started(screen, ActivitySMAddress.class);
        ActivitySMAddress list = Ui.open(ActivitySMAddress.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Tapping row 0 picks the first saved address; the list is then expected to finish with
        // that address in its result intent.
        Ui.click(Ui.item(rows, 0));
        // A list that did not finish after the tap would have no result to hand back.
        assertTrue(list.isFinishing());
        // Robolectric does not carry results from one activity to another, so the list's result
        // intent is passed to the asking screen by hand, with RESULT_OK.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // Lets the work the screen starts on receiving the address finish before the caller's next
        // tap.
        TestApi.settle();
    }

    @Test
    public void cleaningOrderCarriesServiceDishesAddressAndTime() {
        // Provider id 1001 is the value later expected as chefId; lat, lgt and city describe the
        // place the order is for.
        ActivityNewHomeJZDetail detail = Ui.open(ActivityNewHomeJZDetail.class, "id", "1001", "lat", "39.9", "lgt", "116.4", "city", "北京市");
        // One add-on from the first service page (a JZService1Fragment of JZService2Fragment pages).
        assertTrue(Ui.fragment(detail, JZService1Fragment.class) != null);
        // The first JZService2Fragment found is the first service page; its list holds the
        // add-ons.
        JZService2Fragment page = Ui.fragment(detail, JZService2Fragment.class);
        RecyclerView dishes = page.getView().findViewById(R.id.recyclerView);
        // One tap on row 0's add button gives exactly one dish, so the body below has one dish
        // whose num is "1".
        Ui.click(Ui.item(dishes, 0).findViewById(R.id.add));
        Ui.click(detail, R.id.tv_appointment);
        // The started intent carries the built order, and the submit screen is opened with it
        // unchanged.
        Intent order = Ui.started(detail, ActivityJZSubmitOrder.class);

        ActivityJZSubmitOrder submit = Ui.open(ActivityJZSubmitOrder.class, order);
        // Only waits for the confirm request the submit screen sends when it opens, so the screen
        // has its order before the submit tap; the returned body is not checked.
        body(CommConfig.CONFIRMCLEANORDER);
        Ui.click(submit, R.id.btn);
        // The first submit tap, with no address picked, must send nothing.
        assertTrue(TestApi.requests(CommConfig.SUBMITCLEANORDER).isEmpty()); // no address yet
        Ui.click(submit, R.id.line_address);
        pickAddress(submit);
        // Second tap, now with an address.
        Ui.click(submit, R.id.btn);
        JSONObject sent = body(CommConfig.SUBMITCLEANORDER);
        assertEquals("1001", sent.getString("chefId"));
        assertEquals(1, sent.getJSONArray("items").size());
        assertEquals(1, sent.getJSONArray("dishes").size());
        assertEquals("1", sent.getJSONArray("dishes").getJSONObject(0).getString("num"));
        // No time was picked in this flow, so the non-empty appointTime is one the screen fills
        // itself.
        assertFalse(sent.getString("addressId").isEmpty());
        assertFalse(sent.getString("appointTime").isEmpty());
        Intent pay = Ui.started(submit, ActivitySMDopay.class);
        // tempId names the order for the payment screen.
        assertTrue(pay.hasExtra("tempId"));
    }

    @Test
    public void chefOrderGoesThroughAddressToPayment() {
        // The chef flow needs no add-on: the single item comes with the detail alone.
        ActivityNewHomeSCDetail detail = Ui.open(ActivityNewHomeSCDetail.class, "id", "1001", "lat", "39.9", "lgt", "116.4", "city", "北京市");
        Ui.click(detail, R.id.tv_appointment);
        // Here the submit screen is opened without waiting for a confirm request.
        ActivitySCSubmitOrder submit = Ui.open(ActivitySCSubmitOrder.class, Ui.started(detail, ActivitySCSubmitOrder.class));
        Ui.click(submit, R.id.line_address);
        pickAddress(submit);
        Ui.click(submit, R.id.btn);
        JSONObject sent = body(CommConfig.SCSUBMITCLEANORDER);
        assertEquals("1001", sent.getString("chefId"));
        assertEquals(1, sent.getJSONArray("items").size());
        assertFalse(sent.getString("addressId").isEmpty());
        Ui.started(submit, ActivitySMDopay.class);
    }

    @Test
    public void movingOrderNeedsStartEndAndVehicle() {
        // These four properties set a device position; the asserts on the confirm body below
        // expect the same address and latitude back, because both ends are picked from it.
        System.setProperty("jalvorio.location.lat", "39.91");
        System.setProperty("jalvorio.location.lng", "116.41");
        System.setProperty("jalvorio.location.city", "北京市");
        System.setProperty("jalvorio.location.address", "东城区东长安街1号");
        // The finally block clears the properties even when an assert fails, so no later test sees
        // this position.
        try {
            ActivityNewHomeYYBJ detail = Ui.open(ActivityNewHomeYYBJ.class, "id", "1001", "lat", "39.9", "lgt", "116.4", "city", "北京市");
            Ui.click(detail, R.id.tv_appointment);
            // With no start point chosen the tap must start nothing.
            assertEquals(null, shadowOf(detail).getNextStartedActivity()); // 请选择起点
            // Picks the start (tv_qd), then the end (tv_zd), the same way each time: the detail
            // opens MapActivity, tv_location there takes the current position, and the map's
            // result goes back to the detail.
            for (int id : new int[]{R.id.tv_qd, R.id.tv_zd}) {
                Ui.click(detail, id);
                Intent asked = Ui.started(detail, com.jalvorio.androidx.map.MapActivity.class);
                com.jalvorio.androidx.map.MapActivity map = Ui.open(com.jalvorio.androidx.map.MapActivity.class);
                Ui.click(map, R.id.tv_location);
                shadowOf(detail).receiveResult(asked, Activity.RESULT_OK, shadowOf(map).getResultIntent());
                TestApi.settle();
            }
            // Once both ends are set the detail asks for the price by distance.
            assertFalse(TestApi.requests(CommConfig.GETDISTANCEPRICE).isEmpty());
            Ui.click(detail, R.id.tv_appointment);
            ActivityBJSubmitOrder submit = Ui.open(ActivityBJSubmitOrder.class, Ui.started(detail, ActivityBJSubmitOrder.class));
            // The confirm body is sent when the submit screen opens, carrying both ends and one
            // item.
            JSONObject confirm = body(CommConfig.CONFIRMMOVEORDER);
            assertEquals("东城区东长安街1号", confirm.getString("moveStartAddress"));
            assertEquals("39.91", confirm.getString("moveEndLat"));
            assertEquals(1, confirm.getJSONArray("items").size());
            Ui.click(submit, R.id.btn);
            // Submitting without a contact phone must send nothing.
            assertTrue(TestApi.requests(CommConfig.SUBMITMOVEORDER).isEmpty()); // 请输入联系电话
            ((android.widget.EditText) submit.findViewById(R.id.edt_phone)).setText("13912345678");
            Ui.click(submit, R.id.btn);
            JSONObject sent = body(CommConfig.SUBMITMOVEORDER);
            assertEquals("1001", sent.getString("chefId"));
            assertEquals("13912345678", sent.getString("userPhone"));
            Ui.started(submit, ActivitySMDopay.class);
        } finally {
            System.clearProperty("jalvorio.location.lat");
            System.clearProperty("jalvorio.location.lng");
            System.clearProperty("jalvorio.location.city");
            System.clearProperty("jalvorio.location.address");
        }
    }

    @Test
    public void careOrderTakesTheChosenServices() {
        com.jalvorio.androidx.newhome.care.CareJsDetailNewActivity detail =
                Ui.open(com.jalvorio.androidx.newhome.care.CareJsDetailNewActivity.class, "id", "1001", "lat", "39.9", "lgt", "116.4");
        Ui.click(detail, R.id.tv_appointment);
        // The appointment tap with no service selected must start nothing.
        assertEquals(null, shadowOf(detail).getNextStartedActivity()); // 请选择一项服务
        RecyclerView services = detail.findViewById(R.id.recyclerView);
        // Tapping relat on row 1 selects that service, which is why the submitted order has one
        // item.
        Ui.click(Ui.item(services, 1).findViewById(R.id.relat));
        Ui.click(detail, R.id.tv_appointment);
        com.jalvorio.androidx.newhome.care.CareSubmitOrderActivity submit = Ui.open(
                com.jalvorio.androidx.newhome.care.CareSubmitOrderActivity.class,
                Ui.started(detail, com.jalvorio.androidx.newhome.care.CareSubmitOrderActivity.class));
        Ui.click(submit, R.id.tv_submit);
        // The first submit, with no address, sends nothing.
        assertTrue(TestApi.requests(CommConfig.SUBMITCAREORDER).isEmpty()); // 请选择上门地址
        Ui.click(submit, R.id.line_address);
        pickAddress(submit);
        Ui.click(submit, R.id.tv_submit);
        JSONObject sent = body(CommConfig.SUBMITCAREORDER);
        assertEquals(1, sent.getJSONArray("items").size());
        Ui.started(submit, ActivitySMDopay.class);
    }

    @Test
    public void careScreensTappedBeforeTheirDataArriveDoNotCrash() {
        // Tapped as soon as the screens are made: the technician's info and the time slots are not there yet.
        com.jalvorio.androidx.newhome.care.CareJsDetailNewActivity detail = org.robolectric.Robolectric.buildActivity(
                com.jalvorio.androidx.newhome.care.CareJsDetailNewActivity.class,
                Ui.intent(com.jalvorio.androidx.newhome.care.CareJsDetailNewActivity.class, "id", "1001")).create().get();
        // create() alone neither settles the API nor starts and resumes the screen, so tv_sc is
        // tapped while the technician's data is still absent.
        detail.findViewById(R.id.tv_sc).performClick();
        // Without running the looper the debounced tap would never reach its handler, and the test
        // would prove nothing.
        shadowOf(android.os.Looper.getMainLooper()).idle(); // taps are debounced until the looper runs
        // The submit screen gets empty list and list2 extras, so tv_time is tapped with no time
        // slots at all.
        Intent order = Ui.intent(com.jalvorio.androidx.newhome.care.CareSubmitOrderActivity.class, "id", "1001")
                .putExtra("list", new java.util.ArrayList<>()).putExtra("list2", new java.util.ArrayList<>());
        org.robolectric.Robolectric.buildActivity(com.jalvorio.androidx.newhome.care.CareSubmitOrderActivity.class, order)
                .create().get().findViewById(R.id.tv_time).performClick();
        // Passes when neither tap throws and the detail started no screen.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void packageOrderSignedOutGoesToLoginThenConfirmsAndPays() {
        // Signs out, so the first buy tap is expected to open login instead of the order.
        com.jalvorio.androidx.JalvorioApplication.getInstance().LogoutUserInfo();
        ActivityTCDetail detail = Ui.open(ActivityTCDetail.class, "MALLITEMID", "1001");
        Ui.click(detail, R.id.mall_detail_buy);
        Ui.started(detail, com.jalvorio.androidx.user.ActivityUserLogin.class);
        // Signing in again without leaving the screen; the second tap must now open the order.
        TestApi.signIn();
        Ui.click(detail, R.id.mall_detail_buy);
        Intent order = Ui.started(detail, ActivityTCSubmitOrder.class);
        // pos defaults to -1 here, so a missing extra fails the check instead of passing as 0.
        assertEquals(0, order.getIntExtra("pos", -1));
        ActivityTCSubmitOrder submit = Ui.open(ActivityTCSubmitOrder.class, order);
        // The submit screen sends ORDERCONFIRM when it opens.
        assertFalse(TestApi.requests(CommConfig.ORDERCONFIRM).isEmpty());
        // The confirm goes through its own OkHttp client, which settle() does not watch: wait for its price.
        assertTrue(TestApi.waitFor(() -> ((android.widget.TextView) submit.findViewById(R.id.text_zfje)).length() > 0));
        Ui.click(submit, R.id.btn);
        Intent pay = Ui.started(submit, com.jalvorio.androidx.mall.ActivityDopay.class);
        // pay is parsed as a double, so a missing or non-numeric value throws and a zero or
        // negative price fails.
        assertTrue(Double.parseDouble(pay.getStringExtra("pay")) > 0);
    }

    @Test
    public void packageInviteTappedBeforeTheContactsLoadDoesNotCrash() {
        // Tapped as soon as the screen is made: the contacts, asked for after the detail and the
        // first confirm, are not there yet.
        ActivityTCSubmitOrder submit = org.robolectric.Robolectric.buildActivity(ActivityTCSubmitOrder.class,
                Ui.intent(ActivityTCSubmitOrder.class, "goodsid", "1001")).create().get();
        // Tapped right after create(), with no detail or contacts loaded yet; the test expects the
        // exact toast the screen shows when there is no share image, not a crash.
        Ui.click(submit, R.id.yqhy);
        assertEquals("无分享图，该商品暂不支持分享", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void carWashBuyGoesToPaymentWithTheShop() {
        ActivityCarWash list = Ui.open(ActivityCarWash.class, "lat", "39.9", "lgt", "116.4", "city", "北京市");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Row 0's own btn buys straight from the list, without the shop detail.
        Ui.click(Ui.item(rows, 0).findViewById(R.id.btn));
        Intent order = Ui.started(list, ActivityCarWashSubmitOrder.class);
        ActivityCarWashSubmitOrder submit = Ui.open(ActivityCarWashSubmitOrder.class, order);
        Ui.click(submit, R.id.btn);
        Intent pay = Ui.started(submit, ActivityCarWashDopay.class);
        // The price the list put in the order intent must reach the payment intent unchanged.
        assertEquals(order.getStringExtra("pay"), pay.getStringExtra("pay"));
        ActivityCarWashDopay dopay = Ui.open(ActivityCarWashDopay.class, pay);
        // line_zfb picks a payment way before btn pays.
        Ui.click(dopay, R.id.line_zfb);
        Ui.click(dopay, R.id.btn);
        // The order request is waited for rather than read at once.
        assertTrue(TestApi.waitFor(() -> !TestApi.requests(CommConfig.XCSNBMITORDER).isEmpty()));
    }

    @Test
    public void serviceAddedToARunningOrderNeedsNoAddressOrTime() {
        // As the order list's 增加服务 opens the cleaner again, with the running order's id.
        ActivityNewHomeJZDetail detail = Ui.open(ActivityNewHomeJZDetail.class, "id", "1001", "orderid", "3001", "lat", "39.9", "lgt", "116.4", "city", "北京市");
        Ui.click(detail, R.id.tv_appointment);
        ActivityJZSubmitOrder submit = Ui.open(ActivityJZSubmitOrder.class, Ui.started(detail, ActivityJZSubmitOrder.class));
        // Submitting with no address or time picked must still send the order in this case.
        Ui.click(submit, R.id.btn);
        JSONObject sent = body(CommConfig.SUBMITCLEANORDER);
        assertEquals("3001", sent.getString("parentOrder"));
        // fastjson gives null for an absent key, so this expects no addressId at all in the body.
        assertEquals(null, sent.getString("addressId"));
    }
}
