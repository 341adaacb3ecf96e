package com.jalvorio.androidx.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalvorio.androidx.ActivityGoodsList;
import com.jalvorio.androidx.MainActivity;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.newhome.FrameWGActivity;
import com.jalvorio.apistub.ApiServer;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The home tab and its pages: NewHomeFragment, its first page and the channel pages, and the older home tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Before
    public void setUp() {
        TestApi.start();
    }

    private static ApiServer.Request last(String endpoint) {
        List<ApiServer.Request> rs = TestApi.requests(endpoint);
        return rs.get(rs.size() - 1);
    }

    @Test
    public void newHomeTabBuildsOnePagePerChannelAndItsFirstPageFeed() {
        MainActivity main = HomeUi.open(MainActivity.class);
        NewHomeFragment home = HomeUi.fragment(main, NewHomeFragment.class);
        TabLayout tabs = home.getView().findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("服饰鞋包", ((android.widget.TextView) tabs.getTabAt(1).getCustomView()
                .findViewById(R.id.tv_top_item)).getText().toString());

        FragmentHomePage page = HomeUi.fragment(main, FragmentHomePage.class);
        assertEquals("20", TestApi.requests(CommConfig.HOME_XRECYCLERVIEW_RV_GET).get(0).params.get("pageSize"));
        List<String> shown = TestApi.texts(page.getView());
        assertTrue(shown.containsAll(java.util.Arrays.asList("女装", "男装", "美妆", "数码", "家居")));
        assertFalse(shown.contains("食品"));

        // Both search buttons open the search; the message icon goes to 我的.
        home.getView().findViewById(R.id.bt_one).performClick();
        assertNotNull(HomeUi.started(main, ActivitySearch_New.class));
        home.getView().findViewById(R.id.tv_home_msg1).performClick();
        TestApi.settle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main_tab_2").isVisible());
    }

    @Test
    public void newHomeTabWithNoChannelsShowsNoTabs() {
        TestApi.standInWith(CommConfig.NEW_HOME_REQUEST, "{\"code\":200,\"data\":{\"lunboList\":[],\"navList\":[]}}");
        MainActivity main = HomeUi.open(MainActivity.class);
        NewHomeFragment home = HomeUi.fragment(main, NewHomeFragment.class);
        assertEquals(0, ((TabLayout) home.getView().findViewById(R.id.tab_layout)).getTabCount());
    }

    @Test
    public void newHomeTabLeftBeforeItsDataArrivesIgnoresTheAnswer() {
        org.robolectric.android.controller.ActivityController<HomeTabHost> c =
                org.robolectric.Robolectric.buildActivity(HomeTabHost.class).setup();
        NewHomeFragment home = new NewHomeFragment();
        c.get().getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, home).commitNow();
        c.pause().stop().destroy();
        TestApi.settle();
        assertEquals(1, TestApi.requests(CommConfig.NEW_HOME_REQUEST).size());
        assertFalse(home.isAdded());
    }

    @Test
    public void newHomeBannerFirstSlideOpensAFixedGoodsList() {
        MainActivity main = HomeUi.open(MainActivity.class);
        NewHomeFragment home = HomeUi.fragment(main, NewHomeFragment.class);
        HomeUi.clickShownPage(home.getView().findViewById(R.id.mybanner));
        Intent list = HomeUi.started(main, ActivityGoodsList.class);
        assertEquals("113831", list.getStringExtra("CID"));
        assertEquals("女性挎包", list.getStringExtra("SUBNAME"));
    }

    @Test
    public void channelPageLoadsItsChannelAndSwitchesSubcategoryAndSort() {
        MainActivity main = HomeUi.open(MainActivity.class);
        NewHomeFragment home = HomeUi.fragment(main, NewHomeFragment.class);
        ViewPager pager = home.getView().findViewById(R.id.home_viewpager);
        pager.setCurrentItem(1);
        TestApi.settle();
        FragmentOtherPage page = (FragmentOtherPage) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        ApiServer.Request first = TestApi.requests(CommConfig.HOME_MENU_XRV_GET).get(0);
        assertEquals("1002", first.params.get("cids"));
        assertEquals("10020", first.params.get("subcid"));
        assertEquals("0", first.params.get("sort"));

        View v = page.getView();
        v.findViewById(R.id.rb_sort_sales).performClick();
        TestApi.settle();
        assertEquals("2", last(CommConfig.HOME_MENU_XRV_GET).params.get("sort"));

        // A subcategory button filters by that subcategory alone, keeping the sort.
        HomeUi.clickItem((RecyclerView) v.findViewById(R.id.menuother_fragment_btn_rv), 2);
        ApiServer.Request sub = last(CommConfig.HOME_MENU_XRV_GET);
        assertEquals("10022", sub.params.get("subcid"));
        assertNull(sub.params.get("cids"));
        assertEquals("2", sub.params.get("sort"));

        HomeUi.loadMore((XRecyclerView) v.findViewById(R.id.menuother_fragment_xrv));
        assertEquals("2", last(CommConfig.HOME_MENU_XRV_GET).params.get("pageId"));

        HomeUi.clickItem((RecyclerView) v.findViewById(R.id.menuother_fragment_xrv), 1);
        Intent detail = HomeUi.started(main, ActivityTbItemDetail.class);
        assertEquals("1001", detail.getStringExtra("GOODSID"));
    }

    @Test
    public void firstPageFeedLoadsMoreAndOpensItsGoods() {
        MainActivity main = HomeUi.open(MainActivity.class);
        FragmentHomePage page = HomeUi.fragment(main, FragmentHomePage.class);
        XRecyclerView rv = page.getView().findViewById(R.id.rv_main);
        int before = rv.getAdapter().getItemCount();
        HomeUi.loadMore(rv);
        assertEquals("2", last(CommConfig.HOME_XRECYCLERVIEW_RV_GET).params.get("pageId"));
        assertEquals(before + 3, rv.getAdapter().getItemCount());
    }

    @Test
    public void olderHomeTabBuildsMenuPagesAndOpensSearch() {
        HomeFragment tab = HomeTabHost.show(new HomeFragment(), null);
        assertEquals(1, TestApi.requests(CommConfig.HOME_MENU_GET).size());
        TabLayout tabs = tab.getView().findViewById(R.id.tab_layout);
        assertEquals("精选", tabs.getTabAt(0).getText().toString());
        ViewPager pager = tab.getView().findViewById(R.id.viewpager);
        assertTrue(tab.getChildFragmentManager().getFragments().get(0) instanceof MenuFragment);

        MenuFragment menu = (MenuFragment) tab.getChildFragmentManager().getFragments().get(0);
        List<String> shown = TestApi.texts(menu.getView());
        assertTrue(shown.contains("不锈钢保温杯 500ml"));

        pager.setCurrentItem(1);
        TestApi.settle();
        MenuOtherFragment other = HomeUi.fragment(tab.getActivity(), MenuOtherFragment.class);
        assertEquals("1", TestApi.requests(CommConfig.HOME_MENU_XRV_GET).get(0).params.get("cids"));
        // The list's rows open the detail of their goods' channel (channel 1: Pdd).
        HomeUi.clickItem((RecyclerView) other.getView().findViewById(R.id.menuother_fragment_xrv), 2);
        assertEquals("1002", HomeUi.started(tab.getActivity(), ActivityPddItemDetail.class).getStringExtra("GOODSID"));

        tab.getView().findViewById(R.id.home_search_btn).performClick();
        assertNotNull(HomeUi.started(tab.getActivity(), ActivitySearch.class));
    }

    @Test
    public void olderHomeTabLeftBeforeItsMenuArrivesIgnoresTheAnswer() {
        org.robolectric.android.controller.ActivityController<HomeTabHost> c =
                org.robolectric.Robolectric.buildActivity(HomeTabHost.class).setup();
        HomeFragment tab = new HomeFragment();
        c.get().getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, tab).commitNow();
        c.pause().stop().destroy();
        TestApi.settle();
        assertEquals(1, TestApi.requests(CommConfig.HOME_MENU_GET).size());
        assertFalse(tab.isAdded());
    }

    @Test
    public void olderHomeTabLoadsMoreOfTheCheckedList() {
        HomeFragment tab = HomeTabHost.show(new HomeFragment(), null);
        MenuFragment menu = (MenuFragment) tab.getChildFragmentManager().getFragments().get(0);
        menu.getView().findViewById(R.id.home_buttom_radio_two).performClick();
        TestApi.settle();
        XRecyclerView rv = menu.getView().findViewById(R.id.home_buttom_xrv);
        int before = rv.getAdapter().getItemCount();
        HomeUi.loadMore(rv);
        assertEquals("2", last(CommConfig.HOME_XRECYCLERVIEW2_RV_GET).params.get("pageId"));
        assertEquals(before + 3, rv.getAdapter().getItemCount());
    }

    @Test
    public void olderHomeTabSubcategoryLoadsMoreOfThatSubcategory() {
        HomeFragment tab = HomeTabHost.show(new HomeFragment(), null);
        ((ViewPager) tab.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        TestApi.settle();
        MenuOtherFragment other = HomeUi.fragment(tab.getActivity(), MenuOtherFragment.class);
        HomeUi.clickItem((RecyclerView) other.getView().findViewById(R.id.menuother_fragment_btn_rv), 1);
        HomeUi.loadMore((XRecyclerView) other.getView().findViewById(R.id.menuother_fragment_xrv));
        ApiServer.Request more = last(CommConfig.HOME_MENU_XRV_GET);
        assertEquals("2", more.params.get("pageId"));
        assertEquals("1002", more.params.get("subcid"));
        assertNull(more.params.get("cids"));
    }

    @Test
    public void olderHomeTabSwipeRefreshAsksForTheFirstPageAgain() throws Exception {
        HomeFragment tab = HomeTabHost.show(new HomeFragment(), null);
        ((ViewPager) tab.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        TestApi.settle();
        MenuOtherFragment other = HomeUi.fragment(tab.getActivity(), MenuOtherFragment.class);
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = other.getView().findViewById(R.id.menu_swiperefreshlayout);
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        TestApi.settle();
        assertEquals("1", last(CommConfig.HOME_MENU_XRV_GET).params.get("pageId"));
    }

    @Test
    public void home2022TabShowsTheFeedAndChannelPages() {
        TestApi.signIn();
        FrameWGActivity a = HomeUi.open(FrameWGActivity.class);
        assertEquals("1001", TestApi.requests(CommConfig.NEW_HOME_REQUEST).get(0).params.get("userId"));
        HomeFragment2022 tab = HomeUi.fragment(a, HomeFragment2022.class);
        TabLayout tabs = tab.getView().findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        FragmentHomePage2022 feed = HomeUi.fragment(a, FragmentHomePage2022.class);
        XRecyclerView rv = feed.getView().findViewById(R.id.rv_main);
        assertTrue(TestApi.texts(rv).contains("纯棉短袖T恤 夏季新款"));
        int before = rv.getAdapter().getItemCount();
        HomeUi.loadMore(rv);
        assertEquals("2", last(CommConfig.HOME_XRECYCLERVIEW_RV_GET).params.get("pageId"));
        assertEquals(before + 3, rv.getAdapter().getItemCount());
        assertNotNull(HomeUi.fragment(a, FragmentOtherPage.class));
    }

    @Test
    public void home2022FeedShowsThePlaceholderWhenARecycledRowIsBoundAgain() {
        TestApi.signIn();
        FrameWGActivity a = HomeUi.open(FrameWGActivity.class);
        XRecyclerView rv = HomeUi.fragment(a, FragmentHomePage2022.class).getView().findViewById(R.id.rv_main);
        RecyclerView.ViewHolder row = HomeUi.holder(rv, 3);
        android.widget.ImageView picture = row.itemView.findViewById(R.id.item_home_buttom_img);
        picture.setImageDrawable(null);
        rv.getAdapter().bindViewHolder(row, 4);
        assertNotNull(picture.getDrawable());
    }

    @Test
    public void jdAndPddChannelPagesLoadTheirChannelAndOpenTheirDetails() {
        Bundle args = new Bundle();
        args.putInt("jd_page_id", 22);
        FragmentOtherPageJd jd = HomeTabHost.show(new FragmentOtherPageJd(), args);
        ApiServer.Request r = TestApi.requests(CommConfig.HOME_JFGOODS_JD).get(0);
        assertEquals("22", r.params.get("eliteId"));
        RecyclerView list = HomeUi.views(jd.getView(), XRecyclerView.class).get(0);
        HomeUi.clickItem(list, 1);
        assertEquals("1001", HomeUi.started(jd.getActivity(), ActivityJdItemDetail.class).getStringExtra("GOODSID"));

        args = new Bundle();
        args.putInt("pdd_page_id", 8569);
        FragmentOtherPagePdd pdd = HomeTabHost.show(new FragmentOtherPagePdd(), args);
        assertEquals("8569", TestApi.requests(CommConfig.HOME_GOODS_PDD).get(0).params.get("optId"));
        list = HomeUi.views(pdd.getView(), XRecyclerView.class).get(0);
        HomeUi.clickItem(list, 1);
        assertEquals("1001", HomeUi.started(pdd.getActivity(), ActivityPddItemDetail.class).getStringExtra("GOODSID"));
    }

    @Test
    public void jdAndPddChannelPagesStartANewSortAtTheFirstPage() {
        Bundle args = new Bundle();
        args.putInt("jd_page_id", 22);
        FragmentOtherPageJd jd = HomeTabHost.show(new FragmentOtherPageJd(), args);
        HomeUi.loadMore(HomeUi.views(jd.getView(), XRecyclerView.class).get(0));
        assertEquals("2", last(CommConfig.HOME_JFGOODS_JD).params.get("pageIndex"));
        jd.getView().findViewById(R.id.rb_sort_sales).performClick();
        TestApi.settle();
        assertEquals("6", last(CommConfig.HOME_JFGOODS_JD).params.get("sortType"));
        assertEquals("1", last(CommConfig.HOME_JFGOODS_JD).params.get("pageIndex"));

        args = new Bundle();
        args.putInt("pdd_page_id", 8569);
        FragmentOtherPagePdd pdd = HomeTabHost.show(new FragmentOtherPagePdd(), args);
        HomeUi.loadMore(HomeUi.views(pdd.getView(), XRecyclerView.class).get(0));
        assertEquals("2", last(CommConfig.HOME_GOODS_PDD).params.get("page"));
        pdd.getView().findViewById(R.id.rb_sort_sales).performClick();
        TestApi.settle();
        assertEquals("6", last(CommConfig.HOME_GOODS_PDD).params.get("sortType"));
        assertEquals("1", last(CommConfig.HOME_GOODS_PDD).params.get("page"));
    }

    @Test
    public void emptyTabShowsItsPlaceholder() {
        Bundle args = new Bundle();
        args.putInt("Index", 2);
        FragmentEmpty tab = HomeTabHost.show(new FragmentEmpty(), args);
        assertTrue(tab.isVisible());
        assertNotNull(tab.getView());
    }

    @Test
    public void autoTopUpsAndBrandZoneComeBackAfterARotation() {
        TestApi.signIn();
        for (Class<? extends androidx.fragment.app.FragmentActivity> screen : java.util.Arrays.asList(PPYXActivity.class, ActivityMyAutoList.class)) {
            org.robolectric.android.controller.ActivityController<? extends androidx.fragment.app.FragmentActivity> c =
                    org.robolectric.Robolectric.buildActivity(screen).setup();
            TestApi.settle();
            TestApi.start();
            c.recreate();
            TestApi.settle();
        }
        java.util.Set<String> types = new java.util.HashSet<>();
        for (ApiServer.Request r : TestApi.requests(CommConfig.MYAUTOLIST)) {
            types.add(r.params.get("type"));
        }
        assertTrue(types.containsAll(java.util.Arrays.asList("MOBILE", "ELECTRIC")));
    }
}
