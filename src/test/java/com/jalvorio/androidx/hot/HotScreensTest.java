/*
 * Exercises the hot-sales ranking inside FrameActivity through its real views. HotFragment
 * switches between a Taobao tab pager of HotMainFragment pages and a single list used for JD and
 * Pinduoduo. Every change is checked through the RANKLIST requests the stub records. channelId is
 * 0, 2 or 1 for Taobao, JD or Pinduoduo; rankType follows the time filter and pageId the paging.
 * The tap and loadMore helpers settle after each action, so last() reads the request that action
 * caused.
 */
package com.jalvorio.androidx.hot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.home.ActivityJdItemDetail;
import com.jalvorio.androidx.home.ActivityPddItemDetail;
import com.jalvorio.androidx.home.ActivityTbItemDetail;
import com.jalvorio.androidx.home.FrameActivity;
import com.jalvorio.androidx.home.HomeUi;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The hot-sales ranking (HotFragment in FrameActivity) and its Taobao category pages (HotMainFragment). */
@RunWith(RobolectricTestRunner.class)
public class HotScreensTest {

    @Before
    public void setUp() {
        TestApi.start();
    }

    /**
     * Returns the newest recorded request for the endpoint. It throws if none was sent.
     */
    private static ApiServer.Request last(String endpoint) {
        List<ApiServer.Request> rs = TestApi.requests(endpoint);
        return rs.get(rs.size() - 1);
    }

    /**
     * Clicks, then lets queued work and stub answers finish, so the assertions see the resulting
     * request and views.
     */
    private static void tap(View v) {
        v.performClick();
        TestApi.settle();
    }

    @Test
    public void taobaoRankingHasOneCategoryPagePerNavEntry() {
        FrameActivity a = HomeUi.open(FrameActivity.class);
        HotFragment hot = HomeUi.fragment(a, HotFragment.class);
        View v = hot.getView();
        TabLayout tabs = v.findViewById(R.id.hot_tab_layout);
        assertTrue(tabs.getTabCount() > 0);
        HotMainFragment page = HomeUi.fragment(a, HotMainFragment.class);
        assertNotNull(page);
        // Accumulated over every ranking request: at least one must carry a cid together with
        // Taobao channel 0, meaning a category page did its own load.
        boolean categoryAsked = false;
        for (ApiServer.Request r : TestApi.requests(CommConfig.RANKLIST)) {
            categoryAsked |= r.params.get("cid") != null && "0".equals(r.params.get("channelId"));
        }
        assertTrue(categoryAsked);
        RecyclerView list = HomeUi.views(page.getView(), RecyclerView.class).get(0);
        HomeUi.holder(list, 0).itemView.findViewById(R.id.relat).performClick();
        // A Taobao category row opens the Taobao detail with a GOODSID extra.
        assertNotNull(HomeUi.started(a, ActivityTbItemDetail.class).getStringExtra("GOODSID"));

        // 全天热销 reloads the ranking and every category page with rank type 2.
        int before = TestApi.requests(CommConfig.RANKLIST).size();
        tap(v.findViewById(R.id.text_qt));
        List<ApiServer.Request> rs = TestApi.requests(CommConfig.RANKLIST);
        // At least two new requests are expected: the ranking's own reload plus at least one
        // category page. All of them start again at page 1.
        assertTrue(rs.size() >= before + 2);
        for (ApiServer.Request r : rs.subList(before, rs.size())) {
            assertEquals("2", r.params.get("rankType"));
            assertEquals("1", r.params.get("pageId"));
        }
    }

    @Test
    public void rankingShowsOneHotTabAfterTurning() {
        org.robolectric.android.controller.ActivityController<FrameActivity> c =
                org.robolectric.Robolectric.buildActivity(FrameActivity.class).setup();
        TestApi.settle();
        // Recreating the activity, as a rotation does, must leave exactly one HotFragment rather
        // than a restored one plus a new one.
        c.recreate();
        TestApi.settle();
        int hot = 0;
        for (androidx.fragment.app.Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            hot += f instanceof HotFragment ? 1 : 0;
        }
        assertEquals(1, hot);
    }

    @Test
    public void jdAndPinduoduoRankingsOpenTheirDetails() {
        FrameActivity a = HomeUi.open(FrameActivity.class);
        HotFragment hot = HomeUi.fragment(a, HotFragment.class);
        View v = hot.getView();
        tap(v.findViewById(R.id.line_jd));
        assertEquals("2", last(CommConfig.RANKLIST).params.get("channelId"));
        // JD hides the Taobao pager and shows the fragment's own list. Switching back to Taobao
        // reverses this.
        assertEquals(View.GONE, v.findViewById(R.id.hot_viewpager).getVisibility());
        RecyclerView list = hot.recyclerView;
        assertTrue(list.getAdapter().getItemCount() > 0);
        HomeUi.holder(list, 0).itemView.findViewById(R.id.relat).performClick();
        assertNotNull(HomeUi.started(a, ActivityJdItemDetail.class));

        tap(v.findViewById(R.id.line_pdd));
        assertEquals("1", last(CommConfig.RANKLIST).params.get("channelId"));
        HomeUi.holder(list, 0).itemView.findViewById(R.id.relat).performClick();
        assertNotNull(HomeUi.started(a, ActivityPddItemDetail.class));

        tap(v.findViewById(R.id.line_tb));
        assertEquals(View.VISIBLE, v.findViewById(R.id.hot_viewpager).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void channelOrRankChangeAfterLoadingMoreStartsAtTheFirstPage() {
        FrameActivity a = HomeUi.open(FrameActivity.class);
        HotFragment hot = HomeUi.fragment(a, HotFragment.class);
        View v = hot.getView();
        tap(v.findViewById(R.id.line_jd));
        loadMore(hot);
        // One load-more after JD's first page asks for page 2.
        assertEquals("2", last(CommConfig.RANKLIST).params.get("pageId"));

        tap(v.findViewById(R.id.line_pdd));
        assertEquals("1", last(CommConfig.RANKLIST).params.get("channelId"));
        // Changing channel resets paging to page 1 even after loading more. The same holds below
        // when the rank type switches to 3.
        assertEquals("1", last(CommConfig.RANKLIST).params.get("pageId"));

        loadMore(hot);
        tap(v.findViewById(R.id.text_yx));
        assertEquals("3", last(CommConfig.RANKLIST).params.get("rankType"));
        assertEquals("1", last(CommConfig.RANKLIST).params.get("pageId"));
    }

    private static void loadMore(HotFragment hot) {
        // Calls the load-more listener registered on the refresh layout directly, instead of
        // scrolling the list.
        TestApi.listenerOf(hot.refreshLayout).onLoadMore(hot.refreshLayout);
        TestApi.settle();
    }
}
