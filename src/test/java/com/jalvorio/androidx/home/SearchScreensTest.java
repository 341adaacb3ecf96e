/*
 * Exercises the search entry screens (ActivitySearch, ActivitySearch_New, ActivitySearch_2022),
 * the result screens with their per-source tabs, the card search fragment and the place picker.
 * Each test opens a screen with HomeUi, types or taps, and then checks the request parameters in
 * TestApi's log and the KEYWORDS and type extras of the ActivitySearchResult or detail Intent that
 * was started. History tests reopen a screen to show that keywords survive between visits.
 * search() covers the keyboard route and bt_search clicks the button route into the same search.
 */
package com.jalvorio.androidx.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.mall.ActivityMallItemDetailNew;
import com.jalvorio.apistub.ApiServer;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowGeocoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The search screens: the three search entries, the hot-search list, the results and their tabs. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {

    /**
     * Runs before each test; the exact request counts asserted below depend on starting from it.
     */
    @Before
    public void setUp() {
        TestApi.start();
    }

    /**
     * Reads the label of every child of a flow layout in display order; each child must be a
     * TextView or the cast throws.
     */
    private static List<String> labels(ViewGroup flow) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            out.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /**
     * Sends the keyboard search action rather than clicking a button, then settles so the
     * resulting request or started screen can be checked.
     */
    private static void search(EditText box, String text) {
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApi.settle();
    }

    @Test
    public void searchShowsHotWordsAndSuggestionsAndOpensResults() {
        ActivitySearch a = HomeUi.open(ActivitySearch.class);
        List<String> hot = labels((ViewGroup) a.findViewById(R.id.fl_hot_search));
        assertEquals(20, hot.size());
        assertEquals("连衣裙", hot.get(0));

        EditText box = a.findViewById(R.id.ed_keyword);
        // Setting the text alone, with no search action, already asks SEARCH_AUTO_STR for
        // suggestions, sent with type "1".
        box.setText("连衣裙");
        TestApi.settle();
        ApiServer.Request r = TestApi.requests(CommConfig.SEARCH_AUTO_STR).get(0);
        assertEquals("连衣裙", r.params.get("keyWords"));
        assertEquals("1", r.params.get("type"));
        ListView suggestions = a.findViewById(R.id.lv_secarch);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_search).getVisibility());
        assertEquals(3, suggestions.getAdapter().getCount());
        // Position 1 is the second of the three suggestions; its text becomes the KEYWORDS of the
        // result screen.
        suggestions.performItemClick(null, 1, 1);
        assertEquals("连衣裙 长款", HomeUi.started(a, ActivitySearchResult.class).getStringExtra("KEYWORDS"));

        ((ViewGroup) a.findViewById(R.id.fl_hot_search)).getChildAt(2).performClick();
        assertEquals("运动鞋", HomeUi.started(a, ActivitySearchResult.class).getStringExtra("KEYWORDS"));
    }

    @Test
    public void searchKeepsShortKeywordsInHistoryNewestFirst() {
        ActivitySearch a = HomeUi.open(ActivitySearch.class);
        // With an empty box the search button only toasts and starts nothing.
        a.findViewById(R.id.search).performClick();
        assertEquals("请输入关键字!", HomeUi.toast());
        assertNull(HomeUi.next(a));

        EditText box = a.findViewById(R.id.ed_keyword);
        search(box, "雨伞");
        search(box, "一个很长很长的搜索关键字");
        assertEquals("一个很长很长的搜索关键字", HomeUi.started(a, ActivitySearchResult.class).getStringExtra("KEYWORDS"));
        // Three searches: the long keyword opens results like the others but is not kept, so
        // reopening shows only the two short ones, newest first (毛巾 then 雨伞).
        search(box, "毛巾");

        // The history is saved and shown the next time the screen opens.
        ActivitySearch again = HomeUi.open(ActivitySearch.class);
        ViewGroup history = again.findViewById(R.id.fl_histoy);
        List<String> expected = new ArrayList<>();
        expected.add("毛巾");
        expected.add("雨伞");
        assertEquals(expected, labels(history));
        again.findViewById(R.id.iv_clean_histoy).performClick();
        assertEquals(0, history.getChildCount());
        // Clearing empties the shown list at once and also what is stored, since a freshly opened
        // screen shows no history either.
        assertEquals(0, labels((ViewGroup) HomeUi.open(ActivitySearch.class).findViewById(R.id.fl_histoy)).size());
    }

    @Test
    public void newSearchListsFifteenHotWordsAndOpensTheWholeList() {
        ActivitySearch_New a = HomeUi.open(ActivitySearch_New.class);
        RecyclerView hot = a.findViewById(R.id.rv_hot_search);
        assertEquals(15, hot.getAdapter().getItemCount());
        RecyclerView.ViewHolder fourth = HomeUi.holder(hot, 3);
        // The fourth row shows rank "1", so the ranked words do not start at the top of the list.
        assertEquals("1", ((TextView) fourth.itemView.findViewById(R.id.tv_one)).getText().toString());
        assertEquals("热门", ((TextView) fourth.itemView.findViewById(R.id.tv_three)).getText().toString());
        HomeUi.clickItem(hot, 4);
        assertEquals("运动鞋", HomeUi.started(a, ActivitySearchResult.class).getStringExtra("KEYWORDS"));

        a.findViewById(R.id.ll_more).performClick();
        Intent more = HomeUi.started(a, ActivityHotsearchMore.class);
        // The Intent that the more button started is reused to open the full list.
        ActivityHotsearchMore all = HomeUi.open(ActivityHotsearchMore.class, more);
        RecyclerView list = all.findViewById(R.id.recyclerView);
        assertEquals(18, list.getAdapter().getItemCount());
        // Row 17 is the last of 18 and shows rank 15; with row 3 showing rank 1 in the short list,
        // ranks run three positions behind rows.
        RecyclerView.ViewHolder last = HomeUi.holder(list, 17);
        assertEquals("15", ((TextView) last.itemView.findViewById(R.id.tv_one)).getText().toString());
        assertEquals("背包", ((TextView) last.itemView.findViewById(R.id.tv_two)).getText().toString());
        HomeUi.clickItem(list, 17);
        assertEquals("背包", HomeUi.started(all, ActivitySearchResult.class).getStringExtra("KEYWORDS"));
    }

    @Test
    public void newSearchHistoryKeepsTwelveAndIsRedrawnOnReturn() {
        ActivitySearch_New a = HomeUi.open(ActivitySearch_New.class);
        EditText box = a.findViewById(R.id.ed_keyword);
        // Thirteen searches through the button with no settling in between; only the newest twelve
        // are kept.
        for (int i = 1; i <= 13; i++) {
            box.setText("词" + i);
            a.findViewById(R.id.bt_search).performClick();
        }
        TestApi.settle();
        // Delivering a result for the ActivitySearchResult intent mimics coming back from the
        // results, which is when the history row is redrawn.
        org.robolectric.Shadows.shadowOf(a).receiveResult(HomeUi.intent(ActivitySearchResult.class), android.app.Activity.RESULT_OK, null);
        List<String> shown = labels((ViewGroup) a.findViewById(R.id.fl_histoy));
        assertEquals(12, shown.size());
        assertEquals("词13", shown.get(0));
        // Newest first: 词13 on top, 词2 in twelfth place, and 词1, the oldest of thirteen, dropped.
        assertEquals("词2", shown.get(11));
    }

    @Test
    public void resultsSearchEverySourceAndOpenItsPages() {
        ActivitySearchResult a = HomeUi.open(ActivitySearchResult.class, "KEYWORDS", "裙子");
        // Without a type extra one request goes to each source; all carry the keyword and no sort
        // until a sort button is pressed.
        List<ApiServer.Request> rs = TestApi.requests(CommConfig.SEARCHANYMODE);
        Set<String> channels = new HashSet<>();
        for (ApiServer.Request r : rs) {
            assertEquals("裙子", r.params.get("keyWords"));
            assertNull(r.params.get("sort"));
            channels.add(r.params.get("channelType"));
        }
        // Nine channelType values, one per source; comparing sets ignores the order they were sent
        // in.
        assertEquals(new HashSet<>(java.util.Arrays.asList("0", "1", "2", "4", "5", "10", "13", "998", "999")), channels);
        assertEquals(View.VISIBLE, a.findViewById(R.id.line_pdd).getVisibility());

        HomeUi.clickItem((RecyclerView) a.findViewById(R.id.rv_pdd_horizontal), 1);
        assertEquals("1002", HomeUi.started(a, ActivityPddItemDetail.class).getStringExtra("GOODSID"));
        HomeUi.clickItem((RecyclerView) a.findViewById(R.id.rv_yx_horizontal), 0);
        // Each horizontal row opens its own screen: the pdd row a goods detail by GOODSID, the yx
        // row a mall item by sellerBusinessId, the kq row a card coupon by name.
        assertEquals("2001", HomeUi.started(a, ActivityMallItemDetailNew.class).getStringExtra("sellerBusinessId"));
        HomeUi.clickItem((RecyclerView) a.findViewById(R.id.rv_kq_horizontal), 0);
        assertEquals("视频会员", HomeUi.started(a, CardcouponDetailsActivity.class).getStringExtra("name"));

        a.findViewById(R.id.tv_jd_more).performClick();
        Intent more = HomeUi.started(a, ActivitySearchResultMore.class);
        // tv_jd_more passes type "2" as a string extra together with the keyword.
        assertEquals("2", more.getStringExtra("type"));
        assertEquals("裙子", more.getStringExtra("KEYWORDS"));

        a.findViewById(R.id.rb_sort_price).performClick();
        TestApi.settle();
        rs = TestApi.requests(CommConfig.SEARCHANYMODE);
        // The price sort runs the search again and marks the newest request with sort "3".
        assertEquals("3", rs.get(rs.size() - 1).params.get("sort"));
    }

    @Test
    public void resultsOfOneTabSearchOnlyThatSource() {
        // type is an int here; 4 limits the search to the one source with channelType "1" and
        // hides the line_tabao section.
        ActivitySearchResult a = HomeUi.open(ActivitySearchResult.class, "KEYWORDS", "裙子", "type", 4);
        List<ApiServer.Request> rs = TestApi.requests(CommConfig.SEARCHANYMODE);
        assertEquals(1, rs.size());
        assertEquals("1", rs.get(0).params.get("channelType"));
        assertEquals(View.GONE, a.findViewById(R.id.line_tabao).getVisibility());

        // A new keyword from the box searches again; an empty box only says so.
        search((EditText) a.findViewById(R.id.ed_keyword), " ");
        assertEquals("请输入关键字!", HomeUi.toast());
        search((EditText) a.findViewById(R.id.ed_keyword), "毛巾");
        rs = TestApi.requests(CommConfig.SEARCHANYMODE);
        assertEquals(2, rs.size());
        assertEquals("毛巾", rs.get(1).params.get("keyWords"));
    }

    @Test
    public void moreResultsSearchEveryTabAndOpenEachSourcesDetail() {
        ActivitySearchResultMore a = HomeUi.open(ActivitySearchResultMore.class, "KEYWORDS", "纯棉短袖T恤夏季新款", "type", "1");
        // The box shows the keyword cut to its first seven characters plus "..", while the
        // requests carry all ten characters.
        assertEquals("纯棉短袖T恤夏..", ((EditText) a.findViewById(R.id.ed_keyword)).getText().toString());
        List<ApiServer.Request> rs = TestApi.requests(CommConfig.SEARCHANYMODE);
        assertEquals(8, rs.size());
        assertEquals("纯棉短袖T恤夏季新款", rs.get(0).params.get("keyWords"));
        ViewPager pager = a.findViewById(R.id.viewpager);
        // type "1" selects pager page 2, the tab whose results are channel "1"; page 1 holds
        // channel "2".
        assertEquals(2, pager.getCurrentItem());

        // The 拼多多 tab (channel 1) opens the Pinduoduo detail, 京东 (channel 2) the JD one.
        FragmentSearch pdd = (FragmentSearch) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        HomeUi.clickItem((RecyclerView) pdd.getView().findViewById(R.id.recyclerView), 0);
        assertEquals("1001", HomeUi.started(a, ActivityPddItemDetail.class).getStringExtra("GOODSID"));
        FragmentSearch jd = (FragmentSearch) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        HomeUi.clickItem((RecyclerView) jd.getView().findViewById(R.id.recyclerView), 0);
        assertNotNull(HomeUi.started(a, ActivityJdItemDetail.class));

        FragmentSearch1 shops = HomeUi.fragment(a, FragmentSearch1.class);
        HomeUi.clickItem((RecyclerView) shops.getView().findViewById(R.id.recyclerView), 0);
        assertEquals("1001", HomeUi.started(a, ActivityMallItemDetailNew.class).getStringExtra("MALLITEMID"));
        FragmentSearch2 cards = HomeUi.fragment(a, FragmentSearch2.class);
        HomeUi.clickItem((RecyclerView) cards.getView().findViewById(R.id.recyclerView), 0);
        assertEquals("视频会员", HomeUi.started(a, CardcouponDetailsActivity.class).getStringExtra("name"));

        // 销量 on one tab searches that tab again from page 1.
        pdd.getView().findViewById(R.id.rb_sort_sales).performClick();
        TestApi.settle();
        rs = TestApi.requests(CommConfig.SEARCHANYMODE);
        ApiServer.Request sorted = rs.get(rs.size() - 1);
        assertEquals("1", sorted.params.get("sort"));
        assertEquals("1", sorted.params.get("channelType"));
        assertEquals("1", sorted.params.get("pageId"));
    }

    @Test
    public void moreResultsSearchAgainWithTheWholeKeywordShownShortened() {
        ActivitySearchResultMore a = HomeUi.open(ActivitySearchResultMore.class, "KEYWORDS", "纯棉短袖T恤夏季新款", "type", "1");
        // Requests made on opening are counted first so that only the eight sent by the button are
        // checked.
        int sent = TestApi.requests(CommConfig.SEARCHANYMODE).size();
        a.findViewById(R.id.bt_search).performClick();
        TestApi.settle();
        List<ApiServer.Request> rs = TestApi.requests(CommConfig.SEARCHANYMODE);
        assertEquals(sent + 8, rs.size());
        for (ApiServer.Request r : rs.subList(sent, rs.size())) {
            // Each carries the full keyword, not the shortened text shown in the box.
            assertEquals("纯棉短袖T恤夏季新款", r.params.get("keyWords"));
        }
    }

    @Test
    public void search2022PassesTheChosenTabAndKeepsHistory() {
        // type 2 is forwarded unchanged as the int type extra of the results; selecting tab 4
        // later makes it 4.
        ActivitySearch_2022 a = HomeUi.open(ActivitySearch_2022.class, "type", 2);
        FragmentSearchRank rank = HomeUi.fragment(a, FragmentSearchRank.class);
        RecyclerView hot = rank.getView().findViewById(R.id.rv_hot_search);
        assertEquals(18, hot.getAdapter().getItemCount());
        HomeUi.clickItem(hot, 0);
        Intent r = HomeUi.started(a, ActivitySearchResult.class);
        assertEquals("纯棉短袖T恤 夏季新款", r.getStringExtra("KEYWORDS"));
        assertEquals(2, r.getIntExtra("type", -1));

        TabLayout tabs = a.findViewById(R.id.search_tablayout);
        tabs.getTabAt(4).select();
        ((EditText) a.findViewById(R.id.ed_keyword)).setText("雨伞");
        a.findViewById(R.id.bt_search).performClick();
        r = HomeUi.started(a, ActivitySearchResult.class);
        assertEquals(4, r.getIntExtra("type", -1));
        assertEquals("雨伞", r.getStringExtra("KEYWORDS"));

        // The keyword is kept and shown on the next visit.
        ActivitySearch_2022 again = HomeUi.open(ActivitySearch_2022.class);
        FragmentSearchRank rank2 = HomeUi.fragment(again, FragmentSearchRank.class);
        // On the next visit the first history label is the keyword just searched.
        assertEquals("雨伞", ((TextView) ((ViewGroup) rank2.getView().findViewById(R.id.fl_histoy)).getChildAt(0)).getText().toString());
    }

    @Test
    public void cardSearchTabListsTheCardsFound() {
        // The fragment is shown alone with the keyword given to its constructor, and searches
        // SEARCH_NEW2022 with channeltype "7".
        FragmentSearchKJ tab = HomeTabHost.show(new FragmentSearchKJ("会员"), null);
        ApiServer.Request r = TestApi.requests(CommConfig.SEARCH_NEW2022).get(0);
        assertEquals("7", r.params.get("channeltype"));
        assertEquals("会员", r.params.get("keyWords"));
        RecyclerView list = tab.getView().findViewById(R.id.xrv_search_result);
        assertTrue(list.getAdapter().getItemCount() > 2);
        HomeUi.clickItem(list, 1);
        // Position 1 opens CardcouponDetailsActivity with that row's name.
        assertEquals("热门推荐", HomeUi.started(tab.getActivity(), CardcouponDetailsActivity.class).getStringExtra("name"));
    }

    @Test
    public void cardSearchTabLoadsTheNextPageBelowTheFirst() {
        FragmentSearchKJ tab = HomeTabHost.show(new FragmentSearchKJ("会员"), null);
        XRecyclerView list = tab.getView().findViewById(R.id.xrv_search_result);
        int before = list.getAdapter().getItemCount();
        // Loading more asks for pageId "2" and appends its three items below the first page
        // instead of replacing them.
        HomeUi.loadMore(list);
        List<ApiServer.Request> rs = TestApi.requests(CommConfig.SEARCH_NEW2022);
        assertEquals("2", rs.get(rs.size() - 1).params.get("pageId"));
        assertEquals(before + 3, list.getAdapter().getItemCount());
    }

    @Test
    public void placePickerAsksForAnAddressAndShowsNoPlaceWithoutAGeocoder() {
        SelectADActivity a = HomeUi.open(SelectADActivity.class);
        a.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入地址", HomeUi.toast());

        ((EditText) a.findViewById(R.id.ed_keyword)).setText("人民广场");
        // With Geocoder reported absent the search stops at a toast; it is switched back so the
        // next tap reaches the geocoder.
        ShadowGeocoder.setIsPresent(false);
        a.findViewById(R.id.tv_search).performClick();
        assertEquals("当前设备不支持地址搜索", HomeUi.toast());
        ShadowGeocoder.setIsPresent(true);

        // The device's geocoder finds nothing here: the list stays empty and says so.
        a.findViewById(R.id.tv_search).performClick();
        // waitFor polls until the no-data view shows and returns false if it never does, failing
        // the test.
        assertTrue(TestApi.waitFor(() -> a.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE));
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
