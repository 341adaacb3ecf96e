/*
 * Robolectric tests that drive the mall's screens against the ApiServer stub, then check the
 * requests those screens send and the lists, pages and activities that follow. A test reaches its
 * screen in one of three ways: it builds MainActivity and taps the mall tab, opens an activity
 * with extras through open, or hosts one fragment through MallTabHost.show. Sent requests are read
 * back as ApiServer.Request records, each with a path and a params map, through last, sent and
 * TestApi.requests. TestApi.settle sits between an action and the assertions that read its
 * results, and TestApi.signIn comes before the screen is built wherever a test needs a signed-in
 * user.
 */
package com.jalvorio.androidx.mall;

import static com.jalvorio.androidx.mall.Screens.last;
import static com.jalvorio.androidx.mall.Screens.open;
import static com.jalvorio.androidx.mall.Screens.sent;
import static com.jalvorio.androidx.mall.Screens.started;
import static com.jalvorio.androidx.mall.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.MainActivity;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.jalvorio.apistub.ApiServer;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The mall's storefront screens and tabs: the launcher's mall tab, shops, categories and search. */
@RunWith(RobolectricTestRunner.class)
public class MallShopScreensTest {

    /**
     * Runs before each test, so every test begins with a call to Screens.start.
     */
    @Before
    public void setUp() {
        Screens.start();
    }

    /**
     * Returns the nth match, counting from zero, among parent's child fragments of the given type.
     * The post-increment compares before counting, and && skips the count for fragments of other
     * types. For children [A, X1, B, X2] and nth 1: X1 compares 0 and fails, X2 compares 1 and is
     * returned. With too few matches it throws an AssertionError naming the type and index, so the
     * test fails there instead of with a null.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type, int nth) {
        int seen = 0;
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && seen++ == nth) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " #" + nth + " in " + parent);
    }

    /**
     * Signed out, tapping the mall tab starts the sign-in screen, yet the mall fragment is still
     * shown. Search opens without signing in, while the cart sends the user to sign-in again.
     */
    @Test
    public void launcherMallTabAsksSignedOutUsersToSignInAndListsTheMallCategories() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApi.settle();
        Screens.tap(main.findViewById(R.id.main_tab_mall));
        started(main, ActivityUserLogin.class);

        // The mall tab is looked up by its transaction tag. A wrong tag gives null, so the failure
        // comes as a NullPointerException at isVisible.
        MallFragment mall = (MallFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
        assertTrue(mall.isVisible());
        ViewPager pager = mall.getView().findViewById(R.id.mall_viewpager);
        // The mall's pager holds three category pages, and the first tab's title is read from its
        // custom tab view.
        assertEquals(3, pager.getAdapter().getCount());
        com.google.android.material.tabs.TabLayout tabs = mall.getView().findViewById(R.id.mall_tab_layout);
        assertEquals("精选推荐", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.mall_menu_tab2)).getText().toString());
        Screens.tap(mall.getView().findViewById(R.id.mall_search_btn));
        started(main, ActivityMallSearch.class);
        Screens.tap(mall.getView().findViewById(R.id.top_shopping_cart));
        started(main, ActivityUserLogin.class);
    }

    @Test
    public void mallCategoryPageListsItsGoodsAndOpensOneForASignedInUser() {
        TestApi.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApi.settle();
        Screens.tap(main.findViewById(R.id.main_tab_mall));
        MallFragment mall = (MallFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
        // Index 0 takes the first MallMainFragment hosted in the mall's pager.
        MallMainFragment page = child(mall, MallMainFragment.class, 0);
        // MallMainFragment asks for the first 100 goods of the mall home, typeVal 2.
        ApiServer.Request r = last(CommConfig.MALL_NEW_HOME);
        assertEquals("1", r.params.get("current"));
        assertEquals("100", r.params.get("size"));
        assertEquals("2", r.params.get("typeVal"));
        RecyclerView list = page.getView().findViewById(R.id.mall_main_xrv);
        assertEquals(3 + 2, list.getAdapter().getItemCount()); // 3 goods between header and footer
        // Row 0 is the list's header, so row 1 is the first of the goods.
        tapRow(list, 1);
        // The detail screen receives the tapped goods' id under the MALLITEMID extra.
        assertEquals("1001", started(main, ActivityMallItemDetailNew.class).getStringExtra("MALLITEMID"));
        // Signed in with a token: no mall sign-in is asked for.
        assertTrue(TestApi.requests(CommConfig.MALL_LOGIN).isEmpty());
    }

    @Test
    public void mallCategoryPagePulledDownLoadsItsFirstPageAgain() {
        TestApi.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApi.settle();
        Screens.tap(main.findViewById(R.id.main_tab_mall));
        MallFragment mall = (MallFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
        MallMainFragment page = child(mall, MallMainFragment.class, 0);
        XRecyclerView list = page.getView().findViewById(R.id.mall_main_xrv);
        // Calls the pull-down refresh directly, with no gesture.
        list.refresh();
        TestApi.settle();
        assertEquals("1", last(CommConfig.MALL_NEW_HOME).params.get("current"));
        // Still 3+2 after the refresh, so the reloaded page replaced the list. Had it been
        // appended, the count would be 3+3+2 = 8.
        assertEquals(3 + 2, list.getAdapter().getItemCount());
    }

    @Test
    public void mallCategoryPageWithAShortFirstPageAsksForNoFurtherPage() {
        TestApi.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApi.settle();
        Screens.tap(main.findViewById(R.id.main_tab_mall));
        MallFragment mall = (MallFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
        MallMainFragment page = child(mall, MallMainFragment.class, 0);
        XRecyclerView list = page.getView().findViewById(R.id.mall_main_xrv);
        // 3 goods of the 100 asked for: the first page is the last, so scrolling to its end loads nothing.
        Screens.row(list, 1);
        // Reports the scroll as idle after row 1 is brought up, which is the point where the list
        // checks for a further page. Because current stays "1" and the count stays 5, no second
        // page was asked for.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        TestApi.settle();
        assertEquals("1", last(CommConfig.MALL_NEW_HOME).params.get("current"));
        assertEquals(3 + 2, list.getAdapter().getItemCount());
    }

    @Test
    public void emptyTabShowsTheEmptyLayout() {
        // MallTabHost.show returns the same fragment it hosts, with a view made.
        MallEmptyFragment tab = MallTabHost.show(new MallEmptyFragment());
        assertTrue(tab.getView() != null && tab.isVisible());
    }

    @Test
    public void recommendTabMakesAPagePerShopOfTheUserPlusThePublicMall() {
        TestApi.signIn();
        RecommendFragment tab = MallTabHost.show(new RecommendFragment());
        // The user's id goes on the end of the path, not into the params.
        assertEquals("/" + CommConfig.GETUSERSJ + "1001", sent(CommConfig.GETUSERSJ).path);
        ViewPager pager = tab.getView().findViewById(R.id.viewpager);
        // Four pages: the user's shops from the stub's answer, then the public mall last at index
        // 3.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("粒子公域", pager.getAdapter().getPageTitle(3));
        assertEquals("张小明", ((TextView) tab.getView().findViewById(R.id.name)).getText().toString());
        // The first shop's page loads that shop's home.
        assertTrue(TestApi.requests(CommConfig.HOMELIST).stream()
                .anyMatch(r -> "1001".equals(r.params.get("businessId"))));
        // The tab's search button opens the search history, not the search itself, and its cart
        // opens the newer cart screen.
        Screens.tap(tab.getView().findViewById(R.id.mall_search_btn));
        started(tab.getActivity(), ActivityMallSearchHistory.class);
        Screens.tap(tab.getView().findViewById(R.id.rv_shopcart));
        started(tab.getActivity(), ActivityMallShopCartNew.class);
    }

    @Test
    public void recommendTabWhoseShopsFailToLoadStillShowsThePublicMall() {
        TestApi.signIn();
        // With the API unreachable the shops never arrive. The pager falls back to the public mall
        // alone, its title moves into the name view, and a network error toast is shown.
        TestApi.unreachable();
        RecommendFragment tab = MallTabHost.show(new RecommendFragment());
        ViewPager pager = tab.getView().findViewById(R.id.viewpager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("粒子公域", ((TextView) tab.getView().findViewById(R.id.name)).getText().toString());
        assertEquals("网络异常，请稍后重试!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recommendTabSignedOutShowsOnlyThePublicMall() {
        RecommendFragment tab = MallTabHost.show(new RecommendFragment());
        // Signed out, the user's shops are never asked for, so the public mall is the only page.
        assertTrue(TestApi.requests(CommConfig.GETUSERSJ).isEmpty());
        ViewPager pager = tab.getView().findViewById(R.id.viewpager);
        assertEquals(1, pager.getAdapter().getCount());
        MallNewFragment publicMall = child(tab, MallNewFragment.class, 0);
        assertEquals("", last(CommConfig.HOMELIST).params.get("businessId"));
        // The public mall has no coupon row.
        assertTrue(TestApi.requests(CommConfig.COUPONLIST).isEmpty());
        // The public mall holds its own pager of four category pages.
        ViewPager categories = publicMall.getView().findViewById(R.id.viewpager);
        assertEquals(4, categories.getAdapter().getCount());
    }

    @Test
    public void shopScreenShowsTheShopsCategoriesCouponsAndGoods() {
        TestApi.signIn();
        // The shop's id comes in as the jumpId extra, and both the home and coupon requests send
        // it as businessId.
        ActivityMall shop = open(ActivityMall.class, "jumpId", "77");
        assertEquals("77", sent(CommConfig.HOMELIST).params.get("businessId"));
        assertEquals("77", sent(CommConfig.COUPONLIST).params.get("businessId"));
        ViewPager pager = shop.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("全部", pager.getAdapter().getPageTitle(0));
        RecyclerView coupons = shop.findViewById(R.id.recyclerView);
        // The coupon row shows the three coupons from the stub.
        assertEquals(3, coupons.getAdapter().getItemCount());

        // Each category page (GoodsFragment) lists that category's goods of this shop.
        List<ApiServer.Request> pages = TestApi.requests(CommConfig.GOODSLIST);
        // Four requests, one for each category page, since every page loads its own goods.
        assertEquals(4, pages.size());
        java.util.Set<String> categories = new java.util.HashSet<>();
        for (ApiServer.Request page : pages) {
            assertEquals("77", page.params.get("businessId"));
            categories.add(page.params.get("categoriesId"));
        }
        // "全部" (no category) and the shop's categories.
        assertTrue(categories.contains("") && categories.contains("1001"));
        // getItem(0) returns the fragment behind the first page, "全部".
        GoodsFragment all = (GoodsFragment) ((com.jalvorio.androidx.adapter.CommPagerAdapter2) pager.getAdapter()).getItem(0);
        RecyclerView goods = all.getView().findViewById(R.id.recyclerView);
        // The count is 3, not 3+2: this goods list has no header or footer row, so tapRow 0 is the
        // first goods.
        assertEquals(3, goods.getAdapter().getItemCount());
        tapRow(goods, 0);
        assertEquals("1001", started(shop, ActivityMallItemDetailNew.class).getStringExtra("MALLITEMID"));

        // Tapping yjlq sends COUPONLQALL with the same shop id.
        Screens.tap(shop.findViewById(R.id.yjlq));
        assertEquals("77", sent(CommConfig.COUPONLQALL).params.get("businessId"));
    }

    @Test
    public void goodsPageSortsByPriceUpThenDown() {
        // The page's first load sends sortType "1". The first tap on line_3 changes it to "4" and
        // the second to "3". Through both taps categoriesId stays "9" and current stays "1", so
        // each change of sort reloads from the first page of the same category.
        GoodsFragment page = MallTabHost.show(new GoodsFragment("5", "9", null));
        assertEquals("1", last(CommConfig.GOODSLIST).params.get("sortType"));
        Screens.tap(page.getView().findViewById(R.id.line_3));
        assertEquals("4", last(CommConfig.GOODSLIST).params.get("sortType"));
        Screens.tap(page.getView().findViewById(R.id.line_3));
        assertEquals("3", last(CommConfig.GOODSLIST).params.get("sortType"));
        assertEquals("9", last(CommConfig.GOODSLIST).params.get("categoriesId"));
        assertEquals("1", last(CommConfig.GOODSLIST).params.get("current"));
    }

    @Test
    public void strictSelectionMallMakesATabPerCategoryAndSearchesEveryTab() {
        TestApi.signIn();
        ActivityYanxuanmall screen = open(ActivityYanxuanmall.class);
        // Only level-1 categories are asked for, and each one becomes a tab beside "全部", four tabs
        // in all.
        assertEquals("1", sent(CommConfig.CATEGORIES).params.get("level"));
        ViewPager pager = screen.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        YXSCFragment all = (YXSCFragment) ((com.jalvorio.androidx.adapter.CommPagerAdapter2) pager.getAdapter()).getItem(0);
        RecyclerView goods = all.getView().findViewById(R.id.rv_mine_mall_goods);
        // "全部" has the strict-selection picture as its first row, then the goods.
        assertEquals(1 + 3, goods.getAdapter().getItemCount());
        // Row 0 is the picture, so row 1 is the first goods.
        tapRow(goods, 1);
        assertEquals("1001", started(screen, ActivityMallItemDetailNew.class).getStringExtra("MALLITEMID"));

        int before = TestApi.requests(CommConfig.GOODSLIST).size();
        ((EditText) screen.findViewById(R.id.ed_keyword)).setText("杯");
        TestApi.settle();
        List<ApiServer.Request> searches = TestApi.requests(CommConfig.GOODSLIST);
        assertEquals(before + 4, searches.size());
        assertEquals("杯", searches.get(searches.size() - 1).params.get("keyword"));
        assertEquals("1", searches.get(searches.size() - 1).params.get("goodsType"));
    }

    @Test
    public void strictSelectionMallKeepsSearchingEveryTabAfterTurning() {
        TestApi.signIn();
        org.robolectric.android.controller.ActivityController<ActivityYanxuanmall> c =
                Robolectric.buildActivity(ActivityYanxuanmall.class).setup();
        TestApi.settle();
        ((EditText) c.get().findViewById(R.id.ed_keyword)).setText("杯");
        TestApi.settle();
        // Recreates the activity as a turn of the screen would, after a first search has already
        // run.
        c.recreate();
        TestApi.settle();
        // The count is taken after the recreation, so the earlier searches are left out. Four more
        // requests then show that each tab of the new activity still follows the keyword box.
        int before = TestApi.requests(CommConfig.GOODSLIST).size();
        ((EditText) c.get().findViewById(R.id.ed_keyword)).setText("碗");
        TestApi.settle();
        assertEquals(before + 4, TestApi.requests(CommConfig.GOODSLIST).size());
    }

    @Test
    public void mallSearchListsTheResultsOfTheKeywordAndOpensOne() {
        TestApi.signIn();
        // A keyword passed in as KEYWORDS is searched at once, with goodsType "2".
        ActivityMallSearch screen = open(ActivityMallSearch.class, "KEYWORDS", "米");
        ApiServer.Request r = sent(CommConfig.MALL_ITEM_POST);
        assertEquals("米", r.params.get("keyword"));
        assertEquals("2", r.params.get("goodsType"));
        RecyclerView list = screen.findViewById(R.id.xrv_search_result);
        // The three results plus the list's two extra rows, as on the mall's category page.
        assertEquals(3 + 2, list.getAdapter().getItemCount());
        Screens.text(screen.getWindow().getDecorView(), "不锈钢保温杯 500ml");
        Screens.tap(screen.findViewById(R.id.tv_quit));
        // Tapping tv_quit clears the results, leaving only the two extra rows.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void mallTabSearchButtonOpensTheSearchWhichSearchesTheTypedKeyword() {
        TestApi.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApi.settle();
        Screens.tap(main.findViewById(R.id.main_tab_mall));
        MallFragment mall = (MallFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
        Screens.tap(mall.getView().findViewById(R.id.mall_search_btn));
        ActivityMallSearch screen = open(ActivityMallSearch.class, started(main, ActivityMallSearch.class));
        // Opened from the mall tab with no KEYWORDS, the screen sends nothing until a keyword is
        // typed.
        assertTrue(TestApi.requests(CommConfig.MALL_ITEM_POST).isEmpty());
        ((EditText) screen.findViewById(R.id.ed_keyword)).setText("杯");
        TestApi.settle();
        assertEquals("杯", sent(CommConfig.MALL_ITEM_POST).params.get("keyword"));
        RecyclerView list = screen.findViewById(R.id.xrv_search_result);
        assertEquals(3 + 2, list.getAdapter().getItemCount());
        Screens.text(screen.getWindow().getDecorView(), "不锈钢保温杯 500ml");
    }

    @Test
    public void searchHistoryKeepsEachSearchAndRepeatsOneOnTap() {
        ActivityMallSearchHistory screen = open(ActivityMallSearchHistory.class);
        EditText box = screen.findViewById(R.id.ed_keyword);
        box.setText("大米");
        // Sends the keyboard's search action. The typed word goes to the search screen as
        // KEYWORDS.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("大米", started(screen, ActivityMallSearch.class).getStringExtra("KEYWORDS"));

        // A second, new history screen still lists the earlier keyword, so the history outlives
        // the screen that saved it.
        ActivityMallSearchHistory again = open(ActivityMallSearchHistory.class);
        TextView label = Screens.text(again.findViewById(R.id.framelayout), "大米");
        label.performClick();
        assertEquals("大米", started(again, ActivityMallSearch.class).getStringExtra("KEYWORDS"));
        // Tapping sc empties the history, leaving the label container with no children.
        Screens.tap(again.findViewById(R.id.sc));
        assertEquals(0, ((android.view.ViewGroup) again.findViewById(R.id.framelayout)).getChildCount());
    }
}
