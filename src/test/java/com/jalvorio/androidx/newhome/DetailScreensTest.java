/*
 * Robolectric tests over the local-service detail screens: repair, cleaning, packages, stores,
 * care technicians, car wash, videos, posters, coupons and addresses. Every test is signed in
 * through setUp. It opens a screen with Ui.open and its extras (ids and a lat/lgt position), taps
 * views with Ui.click, then checks started intents, dialogs, toasts and the requests TestApi
 * recorded. Order bodies are read back through OrderChainsTest.body. A few tests call
 * TestApi.unreachable first to see how a screen behaves when its requests fail.
 */
package com.jalvorio.androidx.newhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.newhome.care.CareDetailActivity;
import com.jalvorio.androidx.newhome.care.CareJsActivity;
import com.jalvorio.androidx.newhome.care.CareJsDetailActivity;
import com.jalvorio.androidx.newhome.care.CareJsDetailNewActivity;
import com.jalvorio.androidx.newhome.care.CareSubmitOrderActivity;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Detail screens of the local services: shops, technicians, repairers, videos, coupons, addresses. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    @Before
    public void setUp() {
        // signIn follows start, so every screen here is built for a signed-in user.
        TestApi.start();
        TestApi.signIn();
    }

    @Test
    public void repairNewOrderIsCreatedFromTheDetailWithTheChosenDishes() {
        ActivityNewHomeWXDetail detail = Ui.open(ActivityNewHomeWXDetail.class, "id", "1001", "lat", "39.9", "lgt", "116.4");
        RecyclerView dishes = detail.findViewById(R.id.recyclerView2);
        // Adds one unit of the first dish, which the order then carries as its single dish.
        Ui.click(Ui.item(dishes, 0).findViewById(R.id.add));
        // With no orderid extra, the appointment sends CREATEREPAIRORDER at once, with the chef id
        // taken from the id extra.
        Ui.click(detail, R.id.tv_appointment);
        JSONObject sent = OrderChainsTest.body(CommConfig.CREATEREPAIRORDER);
        assertEquals("1001", sent.getString("chefId"));
        assertEquals(1, sent.getJSONArray("dishes").size());
    }

    @Test
    public void repairFollowUpOrderGoesToTheSubmitScreenAsASubOrder() {
        ActivityNewHomeWXDetail detail = Ui.open(ActivityNewHomeWXDetail.class, "id", "1001", "orderid", "2001", "lat", "39.9", "lgt", "116.4");
        // With an orderid extra, the appointment opens the submit screen instead, and its button
        // sends a sub-order whose parentOrder is that orderid.
        Ui.click(detail, R.id.tv_appointment);
        ActivityWXSubmitOrder submit = Ui.open(ActivityWXSubmitOrder.class, Ui.started(detail, ActivityWXSubmitOrder.class));
        Ui.click(submit, R.id.btn);
        JSONObject sent = OrderChainsTest.body(CommConfig.SUBMITREPAIRSUBORDER);
        assertEquals("2001", sent.getString("parentOrder"));
    }

    @Test
    public void cleaningDetailWhoseRequestsFailedTakesShareFavouriteAndEstimateTaps() {
        // The API is unreachable, so neither the details nor the service list arrive.
        TestApi.unreachable();
        ActivityNewHomeJZDetail detail = Ui.open(ActivityNewHomeJZDetail.class, "id", "1001", "orderid", "3001", "lat", "39.9", "lgt", "116.4");
        Ui.click(detail, R.id.tv_sc);
        Ui.click(detail, R.id.imgsc);
        Ui.click(detail, R.id.line_yj);
        // None of the three taps opens a dialog while the details are missing.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void packageDetailLoadsWhenThePermissionPromptIsDismissed() {
        ActivityTCDetail detail = Ui.open(ActivityTCDetail.class, "MALLITEMID", "1001");
        // An interrupted prompt answers with no results.
        detail.onRequestPermissionsResult(200, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, new int[0]);
        TestApi.settle();
        // The detail is still requested with the MALLITEMID extra as goodsId, even though no
        // permission was granted.
        assertEquals("1001", TestApi.requests(CommConfig.LOCALDETAIL).get(0).params.get("goodsId"));
    }

    @Test
    public void storeShowsItsPackagesAndNearbyShops() {
        StoreHomeActivity store = Ui.open(StoreHomeActivity.class, "businessId", "1001", "lat", "39.9", "lgt", "116.4");
        RecyclerView packages = store.findViewById(R.id.recyclerView1);
        // A package's button opens the package detail.
        Ui.click(Ui.item(packages, 0).findViewById(R.id.btn));
        Ui.started(store, ActivityTCDetail.class);
        StoregoodsFragment nearby = Ui.fragment(store, StoregoodsFragment.class);
        RecyclerView shops = nearby.getView().findViewById(R.id.recyclerView);
        assertTrue(shops.getAdapter().getItemCount() > 0);
        // Tapping a nearby shop opens another store screen, with a businessId for that shop.
        Ui.click(Ui.item(shops, 0));
        Intent other = Ui.started(store, StoreHomeActivity.class);
        assertTrue(other.hasExtra("businessId"));
    }

    @Test
    public void storeShowsItsOpeningAndClosingTimes() {
        StoreHomeActivity store = Ui.open(StoreHomeActivity.class, "businessId", "1001", "lat", "39.9", "lgt", "116.4");
        // The label shows the opening and closing times, joined by a space.
        assertEquals("营业时间:09:00 21:00", ((android.widget.TextView) Ui.field(store, "time")).getText().toString());
    }

    @Test
    public void storeContactTappedBeforeThePageLoadsWaitsForIt() {
        // Tapped as soon as the screen is made, before the page has come.
        StoreHomeActivity store = org.robolectric.Robolectric.buildActivity(StoreHomeActivity.class,
                Ui.intent(StoreHomeActivity.class, "businessId", "1001", "lat", "39.9", "lgt", "116.4")).create().get();
        // The activity was only created, not started or settled, and this first tap shows no
        // dialog. The second tap then asserts one is showing.
        Ui.click(store, R.id.line_lx);
        assertNull(ShadowDialog.getLatestDialog());
        Ui.click(store, R.id.line_lx);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void careItemDetailLeadsToItsTechnicians() {
        CareDetailActivity item = Ui.open(CareDetailActivity.class, "id", "1001", "code", "1", "lat", "39.9", "lgt", "116.4");
        // The code extra is sent to the item list, and it reaches the technician list as well,
        // whose CARELIST asks for the same code.
        assertEquals("1", TestApi.requests(CommConfig.CAREITEMLISTBYCODE).get(0).params.get("code"));
        Ui.click(item, R.id.tv_select_js);
        Intent js = Ui.started(item, CareJsActivity.class);
        assertEquals("1001", js.getStringExtra("id"));

        CareJsActivity list = Ui.open(CareJsActivity.class, js);
        assertEquals("1", TestApi.requests(CommConfig.CARELIST).get(0).params.get("code"));
        Ui.click(Ui.item((RecyclerView) list.findViewById(R.id.recyclerView), 0));
        // A technician row opens the newer technician detail, not CareJsDetailActivity.
        Ui.started(list, CareJsDetailNewActivity.class);
    }

    @Test
    public void techniciansThatFailedToLoadSayWhyAndLoadOnAPull() {
        TestApi.unreachable();
        CareJsActivity list = Ui.open(CareJsActivity.class, "id", "1001", "code", "1", "lat", "39.9", "lgt", "116.4");
        assertEquals("网络异常，请稍后重试!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // TestApi.start is called again before the pull, and after the refresh the list is filled.
        TestApi.start();
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // Runs the layout's refresh listener directly, in place of a pull gesture.
        TestApi.listenerOf(refresh).onRefresh(refresh);
        TestApi.settle();
        assertTrue(((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void olderTechnicianDetailBooksTheCountedServices() {
        CareJsDetailActivity js = Ui.open(CareJsDetailActivity.class, "id", "1001", "lat", "39.9", "lgt", "116.4");
        Ui.click(js, R.id.tv_appointment);
        // The root of the dialog's list gives the whole sheet, where its submit button is found.
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView).getRootView();
        Ui.click(sheet.findViewById(R.id.tv_submit));
        assertNull(shadowOf(js).getNextStartedActivity()); // nothing counted yet
        Ui.click(Ui.item((RecyclerView) sheet.findViewById(R.id.recyclerView), 0).findViewById(R.id.jia));
        Ui.click(sheet.findViewById(R.id.tv_submit));
        // After one tap on jia on the first service, submitting opens the order with a list of one
        // counted service.
        Intent order = Ui.started(js, CareSubmitOrderActivity.class);
        assertEquals(1, ((List<?>) order.getSerializableExtra("list")).size());
    }

    @Test
    public void olderTechnicianReviewsLoadTheirNextPage() {
        CareJsDetailActivity js = Ui.open(CareJsDetailActivity.class, "id", "1001", "lat", "39.9", "lgt", "116.4");
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = js.findViewById(R.id.refreshLayout);
        // A single load-more asks for review page 2, after the first page that was loaded when the
        // screen opened.
        TestApi.listenerOf(refresh).onLoadMore(refresh);
        TestApi.settle();
        List<ApiServer.Request> asked = TestApi.requests(CommConfig.CAREOPINIONLIST);
        assertEquals("2", asked.get(asked.size() - 1).params.get("pageId"));
    }

    @Test
    public void carWashDetailBuysLikeTheList() {
        ActivityCarWash list = Ui.open(ActivityCarWash.class, "lat", "39.9", "lgt", "116.4", "city", "北京市");
        Ui.click(Ui.item((RecyclerView) list.findViewById(R.id.recyclerView), 0));
        // The detail is opened with the exact intent the list row started.
        ActivityCarWashDetail detail = Ui.open(ActivityCarWashDetail.class, Ui.started(list, ActivityCarWashDetail.class));
        // The detail fills more than three text views from its data.
        assertTrue(TestApi.texts(detail.getWindow().getDecorView()).size() > 3);
        Ui.click(detail, R.id.btn);
        Intent order = Ui.started(detail, ActivityCarWashSubmitOrder.class);
        // Buying from the detail opens the order screen with a pay extra.
        assertTrue(order.hasExtra("pay"));
    }

    @Test
    public void shopVideosPageFromTheTappedVideoAndLeadToTheShop() {
        VideoPlayWHTDActivity v = Ui.open(VideoPlayWHTDActivity.class, "videoId", "1001", "lat", "39.9", "lgt", "116.4", "city", "北京市");
        // The shop list behind the video pages is asked for with the tapped video's id.
        ApiServer.Request r = TestApi.requests(CommConfig.CYBERSTARSEARCHSHOPLIST).get(0);
        assertEquals("1001", r.params.get("videoId"));
        RecyclerView pages = v.findViewById(R.id.rv_little_video);
        assertEquals(3, pages.getAdapter().getItemCount());
        // A video's shop line opens the shop's service or package by its module.
        Ui.click(Ui.item(pages, 0).findViewById(R.id.line));
        Ui.started(v, ActivityTCDetail.class);
        Ui.click(Ui.item(pages, 1).findViewById(R.id.line));
        // The second video's line opens the cleaning detail, with that shop's service id 1002.
        Intent cleaning = Ui.started(v, ActivityNewHomeJZDetail.class);
        assertEquals("1002", cleaning.getStringExtra("id"));
    }

    @Test
    public void filmPosterLoadsForTheUserAndShareNeedsWeChat() {
        ActivityGetShareImg a = Ui.open(ActivityGetShareImg.class, "filmId", "1001");
        ApiServer.Request r = TestApi.requests(CommConfig.GETSHAREIMG).get(0);
        assertEquals("1001", r.params.get("filmId"));
        // The poster request sends both the filmId extra and the signed-in user's id.
        assertEquals("1001", r.params.get("userId"));
        Ui.click(a, R.id.line_wx);
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty()); // WeChat is not installed here
    }

    @Test
    public void couponCenterListsTheModulesCouponsAndClaimsOne() {
        ActivityJSCoupon a = Ui.open(ActivityJSCoupon.class, "jumpModule", "3");
        // The jumpModule extra is sent as the module of the coupon center request.
        assertEquals("3", TestApi.requests(CommConfig.COUPONCENTER).get(0).params.get("module"));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertTrue(list.getAdapter().getItemCount() > 0);
        // A coupon the user already has is not claimed again.
        Ui.click(Ui.item(list, 1).findViewById(R.id.img));
        assertEquals(0, TestApi.requests(CommConfig.GETCOUPON).size());
        Ui.click(Ui.item(list, 0).findViewById(R.id.img));
        // Tapping the first coupon sends exactly one claim.
        assertEquals(1, TestApi.requests(CommConfig.GETCOUPON).size());
    }

    @Test
    public void addressAddChecksFieldsThenSaves() {
        ActivitySMAddressAdd a = Ui.open(ActivitySMAddressAdd.class);
        Ui.click(a, R.id.btn);
        // Submitting the empty form stops at the contact check, and no address is saved.
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.ed_name)).setText("张三");
        ((EditText) a.findViewById(R.id.ed_mobile)).setText("13912345678");
        ((EditText) a.findViewById(R.id.ed_address)).setText("3号楼101");
        Ui.click(a, R.id.btn);
        // With name, mobile and address filled in, the next check asks for the service place.
        assertEquals("请选择服务地址", ShadowToast.getTextOfLatestToast());
        Ui.click(a, R.id.tv_briefly_address);
        Intent asked = Ui.started(a, com.jalvorio.androidx.map.MapActivity.class);
        Intent place = new Intent().putExtra("lat", "39.91").putExtra("lgt", "116.41").putExtra("snippet", "天安门");
        // Answers the map screen with RESULT_OK and a chosen place, whose snippet becomes the
        // brief address and whose lat becomes the latitude.
        shadowOf(a).receiveResult(asked, android.app.Activity.RESULT_OK, place);
        Ui.click(a, R.id.btn);
        ApiServer.Request r = TestApi.requests(CommConfig.SAVEADDRESS).get(0);
        assertEquals("天安门", r.params.get("brieflyAddress"));
        assertEquals("39.91", r.params.get("latitude"));
        // Sex is sent as "1", though the test never chooses it.
        assertEquals("1", r.params.get("sex"));
        // A successful save closes the screen.
        assertTrue(a.isFinishing());
    }
}
