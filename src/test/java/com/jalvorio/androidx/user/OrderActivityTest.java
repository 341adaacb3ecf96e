/*
 * Robolectric tests for OrderActivity and the fragments it hosts as tabs, checking the requests
 * each page sends to the stub API and the rows it shows. The open helper builds and sets up the
 * activity with an optional type extra, then settles, so the first loads are recorded before any
 * assertion. The params helper gathers one parameter from every recorded request to an endpoint,
 * in recorded order. UserTabHost locates hosted tabs, counts rows and clicks views, and pullUp
 * fakes the drag that asks a list for its next page.
 */
package com.jalvorio.androidx.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** OrderActivity (收益订单) and the tabs it hosts: the order pages and the four reward pages. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    @Before
    public void setUp() {
        // The stub is started before signing in, and the later assertions expect token-1001 in the
        // headers and userId 1001 in the params.
        TestApi.start();
        TestApi.signIn();
    }

    private static OrderActivity open(String type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class);
        // With a null type the extra is left out entirely, not put as null.
        if (type != null) {
            i.putExtra("type", type);
        }
        // setup takes the activity through create, start and resume, so the pages send their first
        // loads before settle runs.
        OrderActivity a = Robolectric.buildActivity(OrderActivity.class, i).setup().get();
        TestApi.settle();
        return a;
    }

    private static List<String> params(String endpoint, String name) {
        List<String> out = new ArrayList<>();
        // One entry is added per request, whether or not it has the parameter, so the list size
        // matches the request count.
        for (ApiServer.Request r : TestApi.requests(endpoint)) {
            out.add(r.params.get(name));
        }
        return out;
    }

    @Test
    public void ordersLoadAndTheStatusFilterReloads() {
        OrderActivity a = open(null);
        ApiServer.Request first = TestApi.requests(CommConfig.GETAIRMARKETORDER).get(0);
        // The first load sends an empty status, which covers all orders, together with page
        // current 1.
        assertEquals("", first.params.get("status"));
        assertEquals("1", first.params.get("current"));
        assertEquals("token-1001", first.headers.get("token"));
        assertEquals(3, UserTabHost.rows(a.recylerview));
        assertEquals(View.GONE, a.nodata.getVisibility());

        // Picking the account-pay filter reloads the list, and the newest request carries status
        // 0.
        a.rbAccountPay.performClick();
        TestApi.settle();
        List<ApiServer.Request> all = TestApi.requests(CommConfig.GETAIRMARKETORDER);
        assertEquals("0", all.get(all.size() - 1).params.get("status"));
    }

    @Test
    public void orderTabsAskForTheirChannel() {
        OrderActivity a = open(null);
        List<FragmentOrder> pages = UserTabHost.tabs(a.getSupportFragmentManager(), FragmentOrder.class);
        // There are 24 order pages; the channel check samples only a few of them, including
        // compound values such as 995-1.
        assertEquals(24, pages.size());
        List<String> channels = params(CommConfig.MYORDERNEW, "channel");
        assertTrue(channels.containsAll(java.util.Arrays.asList("-1", "998", "995-1", "7-6")));
        ApiServer.Request r = TestApi.requests(CommConfig.MYORDERNEW).get(0);
        assertEquals("1001", r.params.get("userId"));
        // The first MYORDERNEW request is for start 1 with orderStatus 0, and the first page shows
        // its 3 rows.
        assertEquals("0", r.params.get("orderStatus"));
        assertEquals("1", r.params.get("start"));
        assertEquals(3, UserTabHost.rows(pages.get(0).getView()));
    }

    @Test
    public void typeExtraPicksTheStartingPage() {
        // The type extra selects the outer page: 淘宝 opens page 2, and an unrecognised value falls
        // back to page 0.
        assertEquals(2, open("淘宝").viewPager.getCurrentItem());
        // 盲盒收益 keeps the outer page at 0 but moves the inner viewpager2 to page 3.
        OrderActivity box = open("盲盒收益");
        assertEquals(0, box.viewPager.getCurrentItem());
        assertEquals(3, box.viewpager2.getCurrentItem());
        assertEquals(0, open("不存在").viewPager.getCurrentItem());
    }

    @Test
    public void inviteRewardTabsListCashAndCouponRewards() {
        FragmentManager fm = open(null).getSupportFragmentManager();
        // Between them, the two inner pages send the cash award request by userId and exactly one
        // invite key request, and each shows 3 rows.
        UserTabHost.tab(fm, FragmentInviteNewPeople.class);
        List<FragmentInviteNewPeople2> pages = UserTabHost.tabs(fm, FragmentInviteNewPeople2.class);
        assertEquals(2, pages.size());
        assertEquals("1001", TestApi.requests(CommConfig.MYCASHAWARD).get(0).params.get("userId"));
        assertEquals(1, TestApi.requests(CommConfig.MYINVITECDKEY).size());
        assertEquals(3, UserTabHost.rows(pages.get(0).getView()));
        assertEquals(3, UserTabHost.rows(pages.get(1).getView()));
    }

    @Test
    public void dailyFirstOrderTabListsPrizes() {
        FragmentDailyFirstOrder tab = UserTabHost.tab(open(null).getSupportFragmentManager(),
                FragmentDailyFirstOrder.class);
        // Prizes are requested with status 3 and pageNum 1, a different paging name from the
        // current and start used by the order pages.
        ApiServer.Request r = TestApi.requests(CommConfig.TURNTABLEORDER).get(0);
        assertEquals("3", r.params.get("status"));
        assertEquals("1", r.params.get("pageNum"));
        assertEquals(3, UserTabHost.rows(tab.getView()));
    }

    /**
     * The tall screen qualifier gives the expanded month lists the height they need to lay out
     * rows, which the child count check at the end depends on.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void rankAwardTabsShowThisMonthsRankAndInvitees() {
        FragmentManager fm = open(null).getSupportFragmentManager();
        FragmentListAward list = UserTabHost.tab(fm, FragmentListAward.class);
        // The expected header is built from the device clock with a two-digit month, so it matches
        // whatever month the test runs in.
        String month = new java.text.SimpleDateFormat("MM").format(new java.util.Date());
        assertEquals(month + "月 榜单奖励", ((TextView) list.getView().findViewById(R.id.month)).getText().toString());
        // The rank list sends both snap 0 and snap 1 requests.
        List<String> snaps = params(CommConfig.INVITERANKAWARD, "snap");
        assertTrue(snaps.contains("0") && snaps.contains("1"));
        AwardFragment award = UserTabHost.tab(fm, AwardFragment.class);
        // The award tab shows its count as 12/12 and lists three invitee rows.
        assertEquals("12/12", ((TextView) award.getView().findViewById(R.id.num)).getText().toString());
        assertEquals(3, UserTabHost.rows(award.getView()));

        // 查看更多 shows the five earlier months, each list with room for its rows.
        View lineMore = list.getView().findViewById(R.id.line_more);
        assertEquals(View.GONE, lineMore.getVisibility());
        UserTabHost.click(list.getView().findViewById(R.id.more));
        TestApi.settle();
        assertEquals(View.VISIBLE, lineMore.getVisibility());
        for (int id : new int[]{R.id.viewpager2, R.id.viewpager3, R.id.viewpager4, R.id.viewpager5, R.id.viewpager6}) {
            assertTrue(UserTabHost.list(list.getView().findViewById(id)).getChildCount() >= 2);
        }
    }

    @Test
    public void blindBoxRewardTabsListEachRecordType() {
        FragmentManager fm = open(null).getSupportFragmentManager();
        UserTabHost.tab(fm, FragmentBlindBoxReward.class);
        List<MHJLFragment> pages = UserTabHost.tabs(fm, MHJLFragment.class);
        assertEquals(4, pages.size());
        assertTrue(params(CommConfig.MHRECORD, "type").containsAll(java.util.Arrays.asList("1", "2", "3", "4")));
        assertEquals(3, UserTabHost.rows(pages.get(0).getView()));
    }

    /** Scrolls the list to its end and drags up there, which asks for the next page. */
    public static void pullUp(View refresh, View list) {
        // Scrolling by 100000 pixels puts a list of any length at its end, so the drag that
        // follows counts as a pull past the bottom.
        list.scrollBy(0, 100_000);
        long t = SystemClock.uptimeMillis();
        // DOWN, MOVE and UP share the down time t; the finger goes from y 600 to 300, an upward
        // drag of 300 pixels, over 100 ms.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    @Test
    public void aFailedPageIsAskedForAgainAndANewStatusStartsOver() {
        OrderActivity a = open(null);
        // Page 2 fails while nothing answers, then is asked for again.
        TestApi.unreachable();
        pullUp(a.refreshLayout, a.recylerview);
        TestApi.settle();
        TestApi.start();
        pullUp(a.refreshLayout, a.recylerview);
        TestApi.settle();
        a.rbAccountPay.performClick();
        TestApi.settle();
        // The asserted list holds only the requests made after the stub was started again: first
        // the retried page 2, then page 1 for the new status.
        assertEquals(java.util.Arrays.asList("2", "1"), params(CommConfig.GETAIRMARKETORDER, "current"));
    }
}
