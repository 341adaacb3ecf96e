/*
 * Checks the order-list tabs that ActivityOrderInfo hosts. The int extra "item" picks the group (0
 * for local goods and cinema, 1 for on-site services); each tab fragment fills its RecyclerView
 * from a list endpoint, and row buttons are tapped to check which screen or request follows. Tests
 * that must remove a fragment, or build one with a chosen argument, host it in a bare
 * FragmentActivity instead. Other tests reload a list with a given body or cut the API while
 * paging.
 */
package com.jalvorio.androidx.newhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.newhome.care.SMCareOrderInfoFragment;
import com.jalvorio.androidx.newhome.care.SMOrderListFragment;
import com.jalvorio.androidx.user.ActivityOrderInfo;
import com.jalvorio.androidx.user.OrderActivityTest;
import com.jalvorio.apistub.ApiServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The order lists of the local services, as ActivityOrderInfo shows them (同城商品, 上门服务). */
@RunWith(RobolectricTestRunner.class)
public class OrderListsTest {

    @Before
    public void setUp() {
        // Starts the API and signs in before every test, since the order lists are tapped as a
        // signed-in user.
        TestApi.start();
        TestApi.signIn();
    }

    private static RecyclerView list(androidx.fragment.app.Fragment f) {
        // getView is null until the fragment's view exists, so this is only used on fragments
        // already shown.
        return f.getView().findViewById(R.id.recyclerView);
    }

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    @Test
    public void localGoodsOrdersPayRefundAndComment() {
        ActivityOrderInfo host = Ui.open(ActivityOrderInfo.class, Ui.intent(ActivityOrderInfo.class).putExtra("item", 0));
        assertTrue(Ui.fragment(host, FragmentTCOrderList.class) != null);
        FragmentTCOrderInfo all = Ui.fragment(host, FragmentTCOrderInfo.class);
        // the tabs load at once: the "all" tab's request is among them, in any order
        assertTrue(TestApi.requests(CommConfig.MYORDERLIST).stream().anyMatch(r -> "-1".equals(r.params.get("orderStatus"))));
        RecyclerView rows = list(all);
        // The three rows are then checked as unpaid (row 0), refundable (row 1) and open to
        // comment (row 2).
        assertEquals(3, rows.getAdapter().getItemCount());
        View unpaid = Ui.item(rows, 0);
        assertEquals("立即付款", text(unpaid, R.id.btn_right).getText().toString());
        Ui.click(unpaid.findViewById(R.id.btn_right));
        // Exactly one pay-info request must precede the payment screen started next.
        assertEquals(1, TestApi.requests(CommConfig.GETBEPAIDINFO).size());
        Ui.started(host, com.jalvorio.androidx.mall.ActivityDopay.class);
        Ui.click(Ui.item(rows, 1).findViewById(R.id.btn_left));
        Ui.started(host, ActivityAPPREF.class);
        Ui.click(Ui.item(rows, 2).findViewById(R.id.btn_right));
        Ui.started(host, com.jalvorio.androidx.mall.OrderCommentActivity.class);
    }

    @Test
    public void cinemaOrdersConfirmPayAndTicket() {
        ActivityOrderInfo host = Ui.open(ActivityOrderInfo.class, Ui.intent(ActivityOrderInfo.class).putExtra("item", 0));
        FragmentMovieOrderInfo all = Ui.fragment(host, FragmentMovieOrderInfo.class);
        RecyclerView rows = list(all);
        // Row 0 is awaiting payment, row 1 is ticketed and row 2 is awaiting confirmation; the
        // right button of each opens a different screen.
        Ui.click(Ui.item(rows, 0).findViewById(R.id.btn_right));
        Intent pay = Ui.started(host, ActivityMovieDopay.class);
        assertTrue(pay.hasExtra("tempId"));
        Ui.click(Ui.item(rows, 1).findViewById(R.id.btn_right));
        Ui.started(host, ActivityMovieOrderDetail.class);
        Ui.click(Ui.item(rows, 2).findViewById(R.id.btn_right));
        Ui.started(host, ActivityMoviecCnfirmOrder.class);
    }

    @Test
    public void cinemaOrderReloadedWithAnUnhandledStatusOffersNoCancelOfTheEarlierOrder() {
        ActivityOrderInfo host = Ui.open(ActivityOrderInfo.class, Ui.intent(ActivityOrderInfo.class).putExtra("item", 0));
        FragmentMovieOrderInfo all = Ui.fragment(host, FragmentMovieOrderInfo.class);
        RecyclerView rows = list(all);
        assertTrue(Ui.shows(Ui.item(rows, 0), "取消订单")); // order 1001 waits for payment
        // The list endpoint is given a one-order body, order 2001 with orderStatus 2, for the
        // reload below.
        TestApi.standInWith(CommConfig.DYMYORDERLIST,
                "{\"code\":200,\"msg\":\"成功\",\"data\":[{\"id\":\"2001\",\"orderStatus\":2,\"filmName\":\"影片\"}]}");
        SmartRefreshLayout refresh = all.getView().findViewById(R.id.refreshLayout);
        // The refresh listener is called directly, as a pull would call it; settle then lets the
        // new list arrive.
        TestApi.listenerOf(refresh).onRefresh(refresh);
        TestApi.settle();
        // Row 0 now shows the reloaded order, and it must not keep the cancel button of the
        // earlier order.
        assertFalse(Ui.shows(Ui.item(rows, 0), "取消订单"));
    }

    @Test
    public void cinemaOrdersSupportLinkAnsweringAfterTheListWasLeftOpensNothing() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Hosted in a bare activity so the fragment can be removed while its request is still
        // unanswered; it is built with an empty string.
        FragmentMovieOrderInfo all = new FragmentMovieOrderInfo("");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, all).commitNow();
        TestApi.settle();
        Ui.item(list(all), 1).findViewById(R.id.btn_left).performClick(); // 联系客服 of a ticketed order
        // The fragment is removed before the link request is answered, so the answer reaches a
        // list that is gone.
        host.getSupportFragmentManager().beginTransaction().remove(all).commitNow();
        TestApi.settle();
        // The link request still goes out once, but nothing may be started from its answer.
        assertEquals(1, TestApi.requests(CommConfig.DYGETCUSTOMERLINK).size());
        assertNull(org.robolectric.Shadows.shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void onSiteOrdersPerServiceKindPayCommentAndAddService() {
        // item 1 selects the on-site services group.
        ActivityOrderInfo host = Ui.open(ActivityOrderInfo.class, Ui.intent(ActivityOrderInfo.class).putExtra("item", 1));
        assertTrue(Ui.fragment(host, SMOrderListFragment.class) != null);
        assertTrue(Ui.fragment(host, FragmentSMOrder.class) != null);
        // The care kind has its own list page; the others share SMMoveOrderInfoFragment.
        SMCareOrderInfoFragment care = Ui.fragment(host, SMCareOrderInfoFragment.class);
        // The care list's own endpoint answer gives three rows.
        assertEquals(3, list(care).getAdapter().getItemCount());
        boolean moving = false;
        for (ApiServer.Request r : TestApi.requests(CommConfig.SMMYORDERLIST)) {
            // The lists are loaded per service kind; at least one request must be for the MOVING
            // kind.
            moving |= "MOVING".equals(r.params.get("typeEnum"));
        }
        assertTrue(moving);
        SMMoveOrderInfoFragment chef = Ui.fragment(host, SMMoveOrderInfoFragment.class);
        RecyclerView rows = list(chef);
        // The right button of row 0 pays; the tempId is the row's order id, 1001.
        Ui.click(Ui.item(rows, 0).findViewById(R.id.btn_right));
        Intent pay = Ui.started(host, ActivitySMDopay.class);
        assertEquals("1001", pay.getStringExtra("tempId"));
        Ui.click(Ui.item(rows, 1).findViewById(R.id.btn_right));
        Ui.started(host, ActivitySMBJOrderComment.class);
        // A tap on the row itself, not a button, opens that order's detail.
        Ui.click(Ui.item(rows, 0));
        Ui.started(host, ActivitySMJZOrderDetail.class); // the first kind is 私厨上门 (CHEF)
    }

    @Test
    public void onSiteCareOrdersLoadTheirNextPageAgainAfterItFailed() {
        ActivityOrderInfo host = Ui.open(ActivityOrderInfo.class, Ui.intent(ActivityOrderInfo.class).putExtra("item", 1));
        SMCareOrderInfoFragment care = Ui.fragment(host, SMCareOrderInfoFragment.class);
        View refresh = care.getView().findViewById(R.id.refreshLayout);
        // With the API cut the next page fails; it is then started again and the same pull is
        // repeated.
        TestApi.unreachable();
        OrderActivityTest.pullUp(refresh, list(care));
        TestApi.settle();
        TestApi.start();
        OrderActivityTest.pullUp(refresh, list(care));
        TestApi.settle();
        List<String> pages = new java.util.ArrayList<>();
        // Collects the pageId of each recorded CARE request, in the order they were sent.
        for (ApiServer.Request r : TestApi.requests(CommConfig.SMMYORDERLIST)) {
            if ("CARE".equals(r.params.get("typeEnum"))) pages.add(r.params.get("pageId"));
        }
        assertEquals(java.util.Arrays.asList("2"), pages); // the failed page, asked for again
    }

    @Test
    public void carWashOrdersCancelAndDelete() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Hosted in a bare activity with FragmentTCOrder's title argument; settle lets its tabs
        // load.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new FragmentTCOrder("附近洗车")).commitNow();
        TestApi.settle();
        FragmentXCOrderInfo all = Ui.fragment(host, FragmentXCOrderInfo.class);
        RecyclerView rows = list(all);
        // Three rows: row 0 can be cancelled and row 2 deleted, each through the left button.
        assertEquals(3, rows.getAdapter().getItemCount());
        Ui.click(Ui.item(rows, 0).findViewById(R.id.btn_left));
        // Ui.confirm answers the dialog that the tap opens; the request count is read only after
        // it.
        Ui.confirm();
        List<ApiServer.Request> cancel = TestApi.requests(CommConfig.ORDINARYCANCEL);
        assertEquals(1, cancel.size());
        Ui.click(Ui.item(rows, 2).findViewById(R.id.btn_left));
        Ui.confirm();
        assertEquals(1, TestApi.requests(CommConfig.ORDINARYDEL).size());
    }
}
