/*
 * Checks the local-services tab of MainActivity, which is found under the tag main_tab_3 after the
 * local tab is clicked. setUp starts the stub API, builds the activity, clicks the tab and looks
 * up the fragment, so every test begins on that tab with its first requests already recorded. Each
 * test acts on the fragment's views, then checks two things: the requests TestApi recorded for a
 * CommConfig endpoint, read through their params, and the intents started from main. Every action
 * is followed by TestApi.settle before anything is read, the same order setUp keeps.
 */
package com.jalvorio.androidx.newhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.MainActivity;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.custom.SeparatorPhoneEditView;
import com.jalvorio.androidx.newhome.care.NewHomeCareActivity;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** 本地生活, the fourth tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeFragmentTest {

    /**
     * Built afresh for every test; the Ui.started checks read the intents this activity started.
     */
    private MainActivity main;
    /**
     * Found by tag after the tab click; if the tag changed this would be null and every test would
     * fail on its first view lookup.
     */
    private NewHomeFragment local;

    @Before
    public void setUp() {
        // The stub starts before the activity is built, because the requests sent while building
        // it are counted later, for example the four module values in the first test.
        TestApi.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApi.settle();
        // The fragment lookup below relies on this click and the settle after it; without them
        // there would be nothing tagged main_tab_3 to find.
        main.findViewById(R.id.main_tab_local).performClick();
        TestApi.settle();
        local = (NewHomeFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_3");
    }

    @Test
    public void fourthTabShowsOneListPerModule() {
        // Changing tabs must both show this fragment and leave the first tab's fragment,
        // main_tab_0, hidden.
        assertTrue(local.isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("main_tab_0").isVisible());
        ViewPager pager = local.getView().findViewById(R.id.viewpager);
        // Four pages, which matches the four module values collected below: one list request per
        // page.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("美食", pager.getAdapter().getPageTitle(1));
        // Every module page asked for its own list.
        Set<String> modules = new HashSet<>();
        // A set is used because refreshes and repeated loads can send the same module more than
        // once, and the check should not depend on how many times each page asked.
        for (ApiServer.Request r : TestApi.requests(CommConfig.HOMEPAGE)) {
            modules.add(r.params.get("module"));
        }
        // The empty module value belongs to the page on screen at start, as the load-more check
        // below shows by finding module "" on its request.
        assertEquals(new HashSet<>(java.util.Arrays.asList("", "1", "21", "9")), modules);
        XSYFragment first = Ui.fragment(main, XSYFragment.class);
        androidx.recyclerview.widget.RecyclerView list = first.getView().findViewById(R.id.recyclerView);
        // A non-empty adapter shows that the response to that page's request reached its list.
        assertTrue(list.getAdapter().getItemCount() > 0);
        // This screen's refresh layout drives the page on screen: load more asks for its next
        // page, a refresh for its first page again.
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = local.getView().findViewById(R.id.refreshLayout);
        // The listener is taken from the fragment's own refresh layout rather than from a page, so
        // this checks that the layout passes load more and refresh on to the page that is showing.
        com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener drive = TestApi.listenerOf(refresh);
        drive.onLoadMore(refresh);
        TestApi.settle();
        List<ApiServer.Request> after = TestApi.requests(CommConfig.HOMEPAGE);
        // Only the newest HOMEPAGE request is read: module "" with pageNum 2 means the page on
        // screen moved from its first page to its second.
        assertEquals("", after.get(after.size() - 1).params.get("module"));
        assertEquals("2", after.get(after.size() - 1).params.get("pageNum"));
        drive.onRefresh(refresh);
        TestApi.settle();
        after = TestApi.requests(CommConfig.HOMEPAGE);
        // A refresh of the same page goes back to pageNum 1.
        assertEquals("1", after.get(after.size() - 1).params.get("pageNum"));
        // By this point there have been exactly two banner requests, counted over the first load,
        // one load more and one refresh.
        assertEquals(2, TestApi.requests(CommConfig.LOCALBANNERLIST).size());
    }

    @Test
    public void aFailedRefreshStopsThisScreensSpinner() {
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = local.getView().findViewById(R.id.refreshLayout);
        // With the stub unreachable the refresh request fails, so only the failure path can turn
        // the spinner off.
        TestApi.unreachable();
        // The spinner is switched on by hand first, so the check below proves the failure stopped
        // it rather than that it never started.
        refresh.setRefreshing(true);
        TestApi.listenerOf(refresh).onRefresh(refresh);
        TestApi.settle();
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void loadMoreStillDrivesThePageOnScreenAfterTurning() {
        // A separate controller is built so the activity can be recreated, as happens when the
        // device turns.
        org.robolectric.android.controller.ActivityController<MainActivity> c =
                Robolectric.buildActivity(MainActivity.class).setup();
        TestApi.settle();
        c.get().findViewById(R.id.main_tab_local).performClick();
        TestApi.settle();
        // After recreate the fragment is looked up again on the new activity under the same tag,
        // and its layout must still reach the page shown there.
        c.recreate();
        TestApi.settle();
        NewHomeFragment turned = (NewHomeFragment) c.get().getSupportFragmentManager().findFragmentByTag("main_tab_3");
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = turned.getView().findViewById(R.id.refreshLayout);
        TestApi.listenerOf(refresh).onLoadMore(refresh);
        TestApi.settle();
        List<ApiServer.Request> after = TestApi.requests(CommConfig.HOMEPAGE);
        // pageNum 2 on the newest request shows that load more reached a live page after
        // recreation.
        assertEquals("2", after.get(after.size() - 1).params.get("pageNum"));
    }

    @Test
    public void gridOpensEachServiceWithThePlace() {
        // Each row pairs a grid view id with the screen that tapping it must start.
        Object[][] cases = {
                {R.id.line_amsm, NewHomeCareActivity.class},
                {R.id.line_cssm, ActivityNewHomeCS.class},
                {R.id.line_bzsm, ActivityNewHomeJZ.class},
                {R.id.line_wxsm, ActivityNewHomeWX.class},
                {R.id.line_bjsm1, ActivityNewHomeBJ.class},
                {R.id.line_czms, ActivityNewHomeMS.class},
                {R.id.line_tcyy, ActivityNewHomeYY.class},
                {R.id.line_fjxc, ActivityCarWash.class},
                {R.id.line_jdms, ActivityNewHome.class},
                {R.id.line_search, ActivityNewHomeSearchHistory.class},
        };
        for (Object[] c : cases) {
            // Ui.started returns the intent started from main for the given class, so each click
            // is matched to its own screen in turn.
            Ui.click(local.getView().findViewById((Integer) c[0]));
            Intent next = Ui.started(main, (Class<?>) c[1]);
            // Every service is given the place as a lat extra; the search history screen is the
            // one exception allowed.
            assertTrue(next.hasExtra("lat") || c[1] == ActivityNewHomeSearchHistory.class);
        }
        // KTV opens the shared category screen, and only its extras tell it apart, so it is
        // checked outside the loop: categoriesType "5" and title "KTV".
        Ui.click(local.getView().findViewById(R.id.line_ktv));
        Intent ktv = Ui.started(main, ActivityNewHomeTC.class);
        assertEquals("5", ktv.getStringExtra("categoriesType"));
        assertEquals("KTV", ktv.getStringExtra("title"));
    }

    @Test
    public void phoneTopUpAsksForSignInThenSendsTheChosenAmount() {
        View root = local.getView();
        // The phone top-up opens as a panel inside this screen, already showing a price line.
        Ui.click(root.findViewById(R.id.line_hf));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_payphone).getVisibility());
        assertTrue(Ui.shows(root, "售价49.80元"));
        // Submitting while signed out starts the login screen instead of sending anything.
        Ui.click(root.findViewById(R.id.tv_payphone_submit));
        Ui.started(main, ActivityUserLogin.class);

        // After signing in, a number alone is still not enough: the submit that follows must send
        // nothing until an amount is picked.
        TestApi.signIn();
        ((SeparatorPhoneEditView) root.findViewById(R.id.et_payphone_num)).setText("13912345678");
        Ui.click(root.findViewById(R.id.tv_payphone_submit));
        assertEquals(0, TestApi.requests(CommConfig.WEIKEYUNRECHARGE).size()); // no amount yet
        // Picking the 100 amount and then the slow option gives money "100" and change "2" in the
        // single request checked below.
        Ui.click(root.findViewById(R.id.ll_pay_100));
        Ui.click(root.findViewById(R.id.tv_pay_slow));
        Ui.click(root.findViewById(R.id.tv_payphone_submit));
        List<ApiServer.Request> sent = TestApi.requests(CommConfig.WEIKEYUNRECHARGE);
        assertEquals(1, sent.size());
        assertEquals("13912345678", sent.get(0).params.get("mobile"));
        assertEquals("100", sent.get(0).params.get("money"));
        assertEquals("2", sent.get(0).params.get("change"));
        // A successful send closes the panel again.
        assertEquals(View.GONE, root.findViewById(R.id.ll_payphone).getVisibility());
    }

    @Test
    public void moduleRowsOpenGoodsVideoOrFilm() {
        XSYFragment first = Ui.fragment(main, XSYFragment.class);
        androidx.recyclerview.widget.RecyclerView list = first.getView().findViewById(R.id.recyclerView);
        assertEquals(4, list.getAdapter().getItemCount());
        Ui.click(Ui.item(list, 1));
        assertEquals("1002", Ui.started(main, ActivityTCDetail.class).getStringExtra("MALLITEMID"));
        Ui.click(Ui.item(list, 2));
        assertEquals("1003", Ui.started(main, VideoPlayWHTDActivity.class).getStringExtra("videoId"));
        Ui.click(Ui.item(list, 3));
        assertEquals("2001", Ui.started(main, ActivityMovieInfoAndShow.class).getStringExtra("filmId"));
    }

    @Test
    public void pickedCityReloadsEveryModuleForThatCity() {
        // Tapping the city asks MapActivity for a place; the reply is then delivered by hand with
        // receiveResult.
        Ui.click(local.getView().findViewById(R.id.city));
        Intent asked = Ui.started(main, com.jalvorio.androidx.map.MapActivity.class);
        Intent place = new Intent().putExtra("lat", "31.23").putExtra("lgt", "121.47")
                .putExtra("city", "上海市").putExtra("snippet", "人民广场");
        // The city view changing below shows that this result reached the fragment.
        shadowOf(main).receiveResult(asked, android.app.Activity.RESULT_OK, place);
        TestApi.settle();
        assertEquals("上海市", ((android.widget.TextView) local.getView().findViewById(R.id.city)).getText().toString());
        // The city name is first looked up through GETCITYBUCITYNAME; the cityId then found, 1001
        // here, goes into every HOMEPAGE request sent for that city.
        assertEquals("上海市", TestApi.requests(CommConfig.GETCITYBUCITYNAME).get(0).params.get("cityName"));
        Set<String> reloaded = new HashSet<>();
        for (ApiServer.Request r : TestApi.requests(CommConfig.HOMEPAGE)) {
            if ("上海市".equals(r.params.get("city"))) {
                assertEquals("1001", r.params.get("cityId"));
                reloaded.add(r.params.get("module"));
            }
        }
        // Four distinct modules carry the new city, so every page reloaded, not only the one on
        // screen.
        assertEquals(4, reloaded.size());
    }

    @Test
    public void electricityTopUpNeedsAccountAndAmountThenAddsTheMonthlyPayment() {
        TestApi.signIn();
        View root = local.getView();
        // Opening the electricity panel leaves the phone panel hidden, so only one panel shows at
        // a time.
        Ui.click(root.findViewById(R.id.line_df));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_paydf).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_payphone).getVisibility());
        // Submit checks the account first and then the amount, each with its own toast; the first
        // ELECTRICRECHARGE request read below already has the final values, so neither failed
        // submit sent one.
        Ui.click(root.findViewById(R.id.tv_df_submit));
        assertEquals("请选择电费户号", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Ui.click(root.findViewById(R.id.dfh));
        android.app.Dialog accounts = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView rows = ((androidx.appcompat.app.AlertDialog) accounts).getListView();
        // Row 1 of the account dialog is picked, and the account view then shows "19", the
        // accountNo sent below.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        TestApi.settle();
        assertEquals("19", ((android.widget.TextView) root.findViewById(R.id.dfh)).getText().toString());
        Ui.click(root.findViewById(R.id.tv_df_submit));
        assertEquals("请选择电费金额", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        androidx.recyclerview.widget.RecyclerView amounts = root.findViewById(R.id.recylerview);
        // Item 2 of the amount list is the 59.00 sent as both the recharge amount and the monthly
        // payment amount.
        Ui.click(Ui.item(amounts, 2));
        ((android.widget.CheckBox) root.findViewById(R.id.cb_df_zdjf)).setChecked(true);
        // With the automatic-payment box checked, one submit sends both the recharge and an
        // AUTOADD request of type ELECTRIC, and then closes the panel.
        Ui.click(root.findViewById(R.id.tv_df_submit));
        ApiServer.Request paid = TestApi.requests(CommConfig.ELECTRICRECHARGE).get(0);
        assertEquals("19", paid.params.get("accountNo"));
        assertEquals("59.00", paid.params.get("amount"));
        ApiServer.Request auto = TestApi.requests(CommConfig.AUTOADD).get(0);
        assertEquals("ELECTRIC", auto.params.get("type"));
        assertEquals("59.00", auto.params.get("amount"));
        assertEquals(View.GONE, root.findViewById(R.id.ll_paydf).getVisibility());
    }
}
