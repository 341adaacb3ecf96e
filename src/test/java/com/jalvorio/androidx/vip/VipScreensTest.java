/*
 * Robolectric tests for the member screens, driven through the shared Screens helpers. A test
 * optionally signs in with TestApi.signIn, then either shows a fragment in MallTabHost or opens an
 * activity. It then checks the requests the screen sent to ApiServer (sent, last, requests) and
 * the activities it started. TestApi.settle lets pending answers arrive before any check that
 * depends on them, and TestApi.unreachable and TestApi.start switch the server off and on to drive
 * failure paths. leftBeforeItsAnswers detaches a fragment before its answers return, and field
 * reads a private member that the list library keeps to itself.
 */
package com.jalvorio.androidx.vip;

import static com.jalvorio.androidx.mall.Screens.last;
import static com.jalvorio.androidx.mall.Screens.open;
import static com.jalvorio.androidx.mall.Screens.requests;
import static com.jalvorio.androidx.mall.Screens.row;
import static com.jalvorio.androidx.mall.Screens.sent;
import static com.jalvorio.androidx.mall.Screens.started;
import static com.jalvorio.androidx.mall.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.home.ActivityJdItemDetail;
import com.jalvorio.androidx.home.ActivityPddItemDetail;
import com.jalvorio.androidx.mall.ActivityMallItemDetailNew;
import com.jalvorio.androidx.mall.MallMainFragment;
import com.jalvorio.androidx.mall.MallTabHost;
import com.jalvorio.androidx.mall.Screens;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.jalvorio.apistub.ApiServer;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The member screens: the member tab, membership purchase (unpaid: the pay endpoint of the API
 * stand-in answers 402), free-buy goods, the JD and Pinduoduo pages, and the points mall.
 */
@RunWith(RobolectricTestRunner.class)
public class VipScreensTest {

    /**
     * Every test here relies on the state Screens.start sets up, so it runs before each one rather
     * than once per class.
     */
    @Before
    public void setUp() {
        Screens.start();
    }

    /**
     * Casts whatever view carries the id to TextView, so a test fails with ClassCastException if
     * the id names another widget, or with NullPointerException if no view under root has it.
     */
    private static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void memberTabSignedOutSendsTheUserToSignInWhenShown() {
        VipFragment tab = MallTabHost.show(new VipFragment());
        // Both transactions use commitNow, so the hide and the re-show happen synchronously. The
        // tab therefore sees itself become visible again while nobody is signed in, and started
        // then asserts that the sign-in screen was launched.
        tab.getParentFragmentManager().beginTransaction().hide(tab).commitNow();
        tab.getParentFragmentManager().beginTransaction().show(tab).commitNow();
        started(tab.getActivity(), ActivityUserLogin.class);
    }

    @Test
    public void memberTabShowsTheLevelAndOpensPurchaseAndRules() {
        TestApi.signIn();
        VipFragment tab = MallTabHost.show(new VipFragment());
        // The phone sent with the commission request is the one of the account TestApi.signIn
        // signs in.
        assertEquals("13800000000", sent(CommConfig.COMMISSION_GET).params.get("phone"));
        assertEquals("当前等级：城市好友", shown(tab.getView(), R.id.level));
        assertEquals("member", sent(CommConfig.FINDCOUPONTEMPLATE).params.get("receiveMode"));
        // The only page shown is the Taobao free-buy one.
        ViewPager pager = tab.getView().findViewById(R.id.viewpager);
        // The tab's pager holds a single page, not one per shop.
        assertEquals(1, pager.getAdapter().getCount());

        tap(tab.getView().findViewById(R.id.btn));
        // The purchase screen is started with type "1", the same extra
        // purchaseBuysTheChosenPlanAndStaysUnpaid opens it with.
        assertEquals("1", started(tab.getActivity(), ActivityBuyVip.class).getStringExtra("type"));
        tap(tab.getView().findViewById(R.id.gz));
        started(tab.getActivity(), ActivityHYGGZ.class);
    }

    @Test
    public void memberTabLeftBeforeItsAnswersComeBackDoesNotCrash() {
        TestApi.signIn();
        // The tab is attached and removed before any answer is settled. Exactly one
        // ISRECEIVRECHARGECOUPON request shows it asked once while attached, and reaching the
        // assertion at all shows its late answer did not crash it.
        leftBeforeItsAnswers(new VipFragment());
        assertEquals(1, requests(CommConfig.ISRECEIVRECHARGECOUPON).size());
    }

    @Test
    public void freeBuyPageOffersOpenGoodsAndAsksForTaobaoAuthorizationFirst() {
        TestApi.signIn();
        FragmentVipTB page = MallTabHost.show(new FragmentVipTB());
        // last takes the newest GETFREEGOODSLIST request; a first load asks for page 1 in pages of
        // 20.
        ApiServer.Request r = last(CommConfig.GETFREEGOODSLIST);
        assertEquals("1", r.params.get("page"));
        assertEquals("20", r.params.get("pageSize"));
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        // The three rows exercise the three states of the button text: still open, sold out, and
        // already free.
        assertEquals("已抢30%", shown(row(list, 0), R.id.yq));
        assertEquals("去抢购", shown(row(list, 0), R.id.qqg));
        assertEquals("已抢完", shown(row(list, 1), R.id.qqg));
        assertEquals("已免单", shown(row(list, 2), R.id.qqg));

        // With no shop user id stored, the first tap only shows the authorization dialog and
        // creates no order.
        row(list, 0).findViewById(R.id.qqg).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(requests(CommConfig.CREATORDER).isEmpty());

        // Storing a shop user id lets the same tap go through to CREATORDER; settle is needed
        // because the H5 screen is started only from the order answer.
        JalvorioApplication.setUserTbId("tb-9");
        row(list, 0).findViewById(R.id.qqg).performClick();
        TestApi.settle();
        ApiServer.Request order = sent(CommConfig.CREATORDER);
        assertEquals("1001", order.params.get("freeBuyGoodsId"));
        assertEquals("1001", order.params.get("goodsId"));
        Intent h5 = started(page.getActivity(), FreeBuyH5.class);
        // The url extra comes from the order answer and points at the page the server hosts under
        // its root.
        assertEquals(TestApi.start().root() + "files/page.html", h5.getStringExtra("url"));
    }

    @Test
    public void freeBuyPageLoadsTheOrderPageAndReportsTheTaobaoUser() {
        TestApi.signIn();
        String url = TestApi.start().root() + "files/page.html";
        FreeBuyH5 screen = open(FreeBuyH5.class, "url", url);
        WebView web = screen.findViewById(R.id.wv_vip);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Reporting a resource load on the user lookup path is what makes the page send
        // RECEIVEFREEBUY, carrying the signed-in user's id "1001".
        shadowOf(web).getWebViewClient().onLoadResource(web,
                "https://h5api.m.taobao.com/h5/mtop.user.getusersimple/1.0/");
        TestApi.settle();
        assertEquals("1001", sent(CommConfig.RECEIVEFREEBUY).params.get("userId"));
    }

    @Test
    public void freeBuyPageGivesAPageTheLocationOnlyWhenTheUserAllows() {
        FreeBuyH5 screen = open(FreeBuyH5.class, "url", TestApi.start().root() + "files/page.html");
        List<Boolean> given = new ArrayList<>();
        shadowOf((WebView) screen.findViewById(R.id.wv_vip)).getWebChromeClient()
                .onGeolocationPermissionsShowPrompt("https://a.example", (origin, allow, retain) -> given.add(allow));
        assertTrue(given.isEmpty());
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(List.of(false), given);
    }

    @Test
    public void jdPageListsTheHomeJdGoodsAndOpensOne() {
        TestApi.signIn();
        FragmentVipJD page = MallTabHost.show(new FragmentVipJD());
        // The JD page asks for page 1 of its list; the extras checked here are compared as the
        // screen sends them.
        ApiServer.Request r = sent(CommConfig.HOME_JFGOODS_JD);
        assertEquals("1", r.params.get("pageIndex"));
        assertEquals("1", r.params.get("eliteId"));
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        assertTrue(list.getAdapter().getItemCount() > 0);
        row(list, 0).findViewById(R.id.line).performClick();
        // Opening a row must carry a goods id to the detail screen; its value depends on the
        // answer, so only its presence is checked.
        assertTrue(started(page.getActivity(), ActivityJdItemDetail.class).getStringExtra("GOODSID") != null);
    }

    @Test
    public void pddPageListsTheHomePddGoodsAndOpensOne() {
        TestApi.signIn();
        FragmentVipPDD page = MallTabHost.show(new FragmentVipPDD());
        ApiServer.Request r = sent(CommConfig.HOME_GOODS_PDD);
        assertEquals("1", r.params.get("page"));
        assertEquals("8569", r.params.get("optId"));
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        assertTrue(list.getAdapter().getItemCount() > 0);
        row(list, 0).findViewById(R.id.line).performClick();
        assertTrue(started(page.getActivity(), ActivityPddItemDetail.class).getStringExtra("GOODSID") != null);
    }

    @Test
    public void purchaseBuysTheChosenPlanAndStaysUnpaid() {
        TestApi.signIn();
        ActivityBuyVip screen = open(ActivityBuyVip.class, "type", "1");
        // The member info request carries the signed-in user's id.
        assertEquals("1001", sent(CommConfig.MEMBER_INFO).params.get("id"));
        assertEquals("您当前未开通城市会员", shown(screen.getWindow().getDecorView(), R.id.level));
        RecyclerView plans = screen.findViewById(R.id.recyclerView);
        assertEquals(3, plans.getAdapter().getItemCount());
        assertEquals("季卡会员", shown(row(plans, 1), R.id.title));
        // Selecting row 1 (the plan titled 季卡会员) is what later sends totalAmount 50 and
        // rechargeType 2. Row 2 in the next test sends rechargeType 3.
        row(plans, 1).findViewById(R.id.line).performClick();

        tap(screen.findViewById(R.id.pay));
        Dialog pay = ShadowDialog.getLatestDialog();
        // No pay password: the balance offers to set one.
        pay.findViewById(R.id.line_ye).performClick();
        assertEquals("是否开通余额支付？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        pay.findViewById(R.id.line_zfb).performClick();
        pay.findViewById(R.id.btn).performClick();
        TestApi.settle();
        ApiServer.Request r = sent(CommConfig.BUYVIP);
        // payType 2 follows from the line_zfb choice; the next test leaves the default and sends
        // 1.
        assertEquals("2", r.params.get("payType"));
        assertEquals("50", r.params.get("totalAmount"));
        assertEquals("2", r.params.get("rechargeType"));
        // The BUYVIP answer leaves the payment unfinished, so the screen ends on this toast
        // instead of a success path.
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memberPurchaseTabShowsThePriceOfTheChosenPlanAndPaysThroughWeChatUnpaid() {
        TestApi.signIn();
        VipFragmentNew tab = MallTabHost.show(new VipFragmentNew());
        // je shows the price of the plan selected by default (20) and changes to 168 when row 2 is
        // tapped, without any request.
        assertEquals("20", shown(tab.getView(), R.id.je));
        RecyclerView plans = tab.getView().findViewById(R.id.recyclerView);
        row(plans, 2).findViewById(R.id.line).performClick();
        assertEquals("168", shown(tab.getView(), R.id.je));
        tap(tab.getView().findViewById(R.id.pay));
        // The pay dialog's button is tapped with its default option, which sends payType 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick();
        TestApi.settle();
        ApiServer.Request r = sent(CommConfig.BUYVIP);
        assertEquals("1", r.params.get("payType"));
        assertEquals("3", r.params.get("rechargeType"));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rulesScreenShowsItsTitleAndCloses() {
        ActivityHYGGZ screen = open(ActivityHYGGZ.class);
        // The rules screen is identified by its title text; the back button must then finish it.
        Screens.text(screen.getWindow().getDecorView(), "会员规则");
        tap(screen.findViewById(R.id.iv_back));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void levelTabShowsItsPage() {
        VipLevelFragment tab = MallTabHost.show(new VipLevelFragment());
        // Shown without signing in, the level tab still attaches and builds its view.
        assertTrue(tab.isVisible() && tab.getView() != null);
    }

    @Test
    public void pointsTabPutsThePointsMallFirstAndTheMallCategoriesAfter() {
        TestApi.signIn();
        VipPointFragment tab = MallTabHost.show(new VipPointFragment());
        ViewPager pager = tab.getView().findViewById(R.id.vp_order_info);
        // The pointsMall page is first, followed by two mall category pages; the title of page 0
        // comes from the adapter.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("精选推荐", pager.getAdapter().getPageTitle(0));
        VipPointMallFragment points = null;
        // Keeps the last VipPointMallFragment among the children, since the pager attaches pages
        // as children of the tab.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof VipPointMallFragment) {
                points = (VipPointMallFragment) f;
            }
        }
        ApiServer.Request r = sent(CommConfig.MALL_POINT_MALL_POST);
        assertEquals("1", r.params.get("typeVal"));
        assertEquals("30", r.params.get("size"));
        RecyclerView list = points.getView().findViewById(R.id.xrecycler);
        // Three goods plus the two extra rows XRecyclerView adds, so goods rows start at index 1
        // and row 1 is goods 1001.
        assertEquals(3 + 2, list.getAdapter().getItemCount());
        row(list, 1).performClick();
        assertEquals("1001", started(tab.getActivity(), ActivityMallItemDetailNew.class).getStringExtra("MALLITEMID"));
        // The second page is the mall's category page 1.
        pager.setCurrentItem(1);
        TestApi.settle();
        boolean category = false;
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            category |= f instanceof MallMainFragment && f.getArguments().getInt("INDEX") == 1;
        }
        assertTrue(category);
    }

    @Test
    public void pointsTabLeftBeforeTheMallAnswersDoesNotCrash() {
        // The first round runs with the server unreachable and the second with it running. Only
        // one MALL_NEW_HOME request is expected in the log, and neither removed tab may crash when
        // its answer or failure arrives.
        TestApi.unreachable();
        leftBeforeItsAnswers(new VipPointFragment());
        TestApi.start();
        leftBeforeItsAnswers(new VipPointFragment());
        assertEquals(1, requests(CommConfig.MALL_NEW_HOME).size());
    }

    @Test
    public void pointsMallSignedOutAsksForTheMallSignInAndSendsTapsToSignIn() {
        VipPointMallFragment page = MallTabHost.show(new VipPointMallFragment());
        // Even signed out, the page asks once for the mall sign-in, and tapping a goods row sends
        // the user to the app's sign-in screen.
        assertEquals(1, requests(CommConfig.MALL_LOGIN).size());
        RecyclerView list = page.getView().findViewById(R.id.xrecycler);
        row(list, 1).performClick();
        started(page.getActivity(), ActivityUserLogin.class);
    }

    @Test
    public void pointsMallSignsInToTheMallWithTheNickname() {
        TestApi.signIn();
        // Clearing the token after signing in makes the page sign in to the mall again, sending
        // the stored nickname as username.
        JalvorioApplication.setUserToken(null);
        MallTabHost.show(new VipPointMallFragment());
        assertEquals("测试用户", sent(CommConfig.MALL_LOGIN).params.get("username"));
    }

    @Test
    public void loadMoreThatFailedAsksForTheSamePageAgain() throws Exception {
        TestApi.signIn();
        FragmentVipTB free = MallTabHost.show(new FragmentVipTB());
        SmartRefreshLayout refresh = free.getView().findViewById(R.id.refreshLayout);
        // The free-buy list's load-more listener is taken from its SmartRefreshLayout through
        // TestApi.listenerOf.
        OnRefreshLoadMoreListener freeMore = TestApi.listenerOf(refresh);
        VipPointMallFragment points = MallTabHost.show(new VipPointMallFragment());
        XRecyclerView list = points.getView().findViewById(R.id.xrecycler);
        // XRecyclerView's listener is private, so it is read by reflection through field.
        XRecyclerView.LoadingListener pointsMore = (XRecyclerView.LoadingListener) field(list, XRecyclerView.class, "mLoadingListener");
        // The next pages fail while the API is unreachable, then are asked for again.
        TestApi.unreachable();
        freeMore.onLoadMore(refresh);
        pointsMore.onLoadMore();
        TestApi.settle();
        TestApi.start();
        freeMore.onLoadMore(refresh);
        pointsMore.onLoadMore();
        TestApi.settle();
        assertEquals("2", last(CommConfig.GETFREEGOODSLIST).params.get("page"));
        // The points mall names its page parameter "current", not "page".
        assertEquals("2", last(CommConfig.MALL_POINT_MALL_POST).params.get("current"));
    }

    /** Adds tab to a new host and removes it again before its answers come back, then lets them arrive. */
    private static void leftBeforeItsAnswers(Fragment tab) {
        // setup() takes the host through create, start and resume. The add and remove use
        // commitNow so the fragment is detached before settle delivers its answers.
        MallTabHost host = Robolectric.buildActivity(MallTabHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        TestApi.settle();
    }

    /**
     * getDeclaredField looks only at the class given, not at its superclasses, which is why the
     * declaring class is passed separately from the owner. A wrong name throws
     * NoSuchFieldException.
     */
    private static Object field(Object owner, Class<?> type, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
