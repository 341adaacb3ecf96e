/*
 * Tests for the zone tab and the screens it leads to: shared posts, brand pages and teaching
 * videos. The helpers find a fragment's child fragments by type, read tab titles from their custom
 * views, and fetch the pager under hot_viewpager. Most tests sign in, show a fragment in
 * MallTabHost or open an activity through Screens, then check requests, list row counts and
 * started activities. Settle waits for answers that arrive after a tap, and TestApi.standInWith
 * replaces one endpoint's answer to drive the retry path.
 */
package com.jalvorio.androidx.zone;

import static com.jalvorio.androidx.mall.Screens.last;
import static com.jalvorio.androidx.mall.Screens.open;
import static com.jalvorio.androidx.mall.Screens.row;
import static com.jalvorio.androidx.mall.Screens.sent;
import static com.jalvorio.androidx.mall.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.bean.VideoBean;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.home.ActivityJdItemDetail;
import com.jalvorio.androidx.home.ActivityPddItemDetail;
import com.jalvorio.androidx.mall.MallTabHost;
import com.jalvorio.androidx.mall.Screens;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The zone: shared posts, brand picks and teaching videos. */
@RunWith(RobolectricTestRunner.class)
public class ZoneScreensTest {

    @Before
    public void setUp() {
        Screens.start();
    }

    /**
     * Keeps the parent's child fragments that are instances of type, in the child manager's order;
     * an empty list means none are attached yet.
     */
    private static <T extends Fragment> List<T> children(Fragment parent, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                found.add(type.cast(f));
            }
        }
        return found;
    }

    /** The title of tab i (the tabs carry their titles in custom views). */
    private static String title(Fragment f, int i) {
        com.google.android.material.tabs.TabLayout tabs = f.getView().findViewById(R.id.hot_tab_layout);
        // Assumes every tab has a custom view containing tv1; a tab without one throws
        // NullPointerException here.
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv1)).getText().toString();
    }

    private static ViewPager pager(Fragment f) {
        return f.getView().findViewById(R.id.hot_viewpager);
    }

    @Test
    public void zoneTabSignedOutSendsTheUserToSignInWhenShown() {
        VideoFragment tab = MallTabHost.show(new VideoFragment());
        // Hiding and re-showing synchronously makes the signed-out tab react to becoming visible
        // again, which must start the sign-in screen.
        tab.getParentFragmentManager().beginTransaction().hide(tab).commitNow();
        tab.getParentFragmentManager().beginTransaction().show(tab).commitNow();
        started(tab.getActivity(), ActivityUserLogin.class);
    }

    @Test
    public void zoneTabPutsPostsAndBrandsFirstAndTheSchoolLast() {
        TestApi.signIn();
        VideoFragment tab = MallTabHost.show(new VideoFragment());
        sent(CommConfig.FENLEI);
        ViewPager pages = pager(tab);
        // Three fixed pages come first and the business school page is last. With n pages, the
        // pages between them are teaching subjects built from FENLEI.
        int n = pages.getAdapter().getCount();
        assertEquals("精品分享", title(tab, 0));
        assertEquals("品牌优选", title(tab, 1));
        assertEquals("省钱教学", title(tab, 2));
        assertEquals("商学院", title(tab, n - 1));
        // Every page is kept: both post pages asked for their tabs ("" and "1").
        List<ApiServer.Request> tabs = Screens.requests(CommConfig.SHARETAB);
        // Two SHARETAB requests show that both post pages were created at once rather than when
        // first selected.
        assertEquals(2, tabs.size());
        assertTrue(children(tab, ZoneFragment.class).size() == 1);
        // Besides the two post pages, exactly one brand page (ZoneFragment) remains. The other n -
        // 3 pages are teaching pages; for n = 5 that is two.
        assertTrue(children(tab, VideoFragment2.class).size() == n - 3);
    }

    @Test
    public void postsTabListsThePostsOfEachGroupAndActsOnThem() {
        TestApi.signIn();
        ZoneFragment0 tab = MallTabHost.show(new ZoneFragment0(""));
        // An empty type string is passed through unchanged as the SHARETAB type.
        assertEquals("", sent(CommConfig.SHARETAB).params.get("type"));
        assertEquals(3, pager(tab).getAdapter().getCount());
        ZoneFragment1 posts = children(tab, ZoneFragment1.class).get(0);
        ApiServer.Request r = Screens.requests(CommConfig.SHARELIST).get(0);
        assertEquals("1", r.params.get("pageNum"));
        RecyclerView list = posts.getView().findViewById(R.id.zone_xrv);
        // Three posts plus the two extra rows XRecyclerView adds, so post rows start at index 1.
        assertEquals(3 + 2, list.getAdapter().getItemCount());

        // A post with a goods link offers buying; the others offer posting to the user's groups.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.buy).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.yjfq).getVisibility());
        // The fz button copies the post text to the system clipboard, read back through the
        // application's ClipboardManager.
        row(list, 1).findViewById(R.id.fz).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("夏季新款T恤，今日下单立减10元", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row(list, 2).findViewById(R.id.yjfq).performClick();
        TestApi.settle();
        // Row 2 is the second post, so sending it to groups carries newsId 1002 once settled.
        assertEquals("1002", sent(CommConfig.SENDNEWSTOGROUP).params.get("newsId"));

        row(list, 2).findViewById(R.id.relat_viedo).performClick();
        Intent video = started(posts.getActivity(), VideoActivity.class);
        // The video url comes from the post, resolved against the server root.
        assertEquals(TestApi.start().root() + "files/video.mp4", video.getStringExtra("url"));

        // Sharing needs the Taobao authorization first.
        row(list, 3).findViewById(R.id.tv_share_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void brandsTabMakesAPagePerCategory() {
        TestApi.signIn();
        ZoneFragment tab = MallTabHost.show(new ZoneFragment());
        sent(CommConfig.GETCATEGORY);
        // One page per category from GETCATEGORY, and each page asks GETBRANDLIST once: three
        // categories give three requests.
        assertEquals(3, pager(tab).getAdapter().getCount());
        List<PPYXFragment> pages = children(tab, PPYXFragment.class);
        assertEquals(3, pages.size());
        assertEquals(3, Screens.requests(CommConfig.GETBRANDLIST).size());
    }

    @Test
    public void brandPageShowsItsBrandsAndGoodsAndOpensThem() {
        TestApi.signIn();
        PPYXFragment page = MallTabHost.show(new PPYXFragment("1001"));
        // The category id given to the constructor is sent as cid to both the brand and goods
        // requests.
        assertEquals("1001", sent(CommConfig.GETBRANDLIST).params.get("cid"));
        assertEquals("1001", sent(CommConfig.GETBRANDGOODSLIST).params.get("cid"));
        RecyclerView strip = page.getView().findViewById(R.id.recyclerView1);
        // The strip holds three brands plus one extra row at index 3 that opens the screen with
        // more brands.
        assertEquals(3 + 1, strip.getAdapter().getItemCount());
        row(strip, 3).performClick();
        started(page.getActivity(), ActivityPPYXMore.class);
        row(strip, 1).performClick();
        assertEquals("1002", started(page.getActivity(), ActivityPPYXGoodsList.class).getStringExtra("brandId"));

        RecyclerView brands = page.getView().findViewById(R.id.recyclerView2);
        assertEquals(3, brands.getAdapter().getItemCount());
        // Each brand row carries its own goods list. Its more button opens that brand's goods, and
        // each goods opens the detail screen of its own shop.
        View first = row(brands, 0);
        first.findViewById(R.id.more).performClick();
        assertEquals("1001", started(page.getActivity(), ActivityPPYXGoodsList.class).getStringExtra("brandId"));
        RecyclerView goods = first.findViewById(R.id.recyclerView);
        // The second goods item is a Pinduoduo one.
        row(goods, 1).performClick();
        assertEquals("1002", started(page.getActivity(), ActivityPddItemDetail.class).getStringExtra("GOODSID"));
    }

    @Test
    public void moreBrandsScreenListsTheBrandsOfEachCategory() {
        TestApi.signIn();
        ActivityPPYXMore screen = open(ActivityPPYXMore.class);
        sent(CommConfig.GETCATEGORY);
        ViewPager pages = screen.findViewById(R.id.hot_viewpager);
        assertEquals(3, pages.getAdapter().getCount());
        PPYXFragment2 first = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // The first == null guard keeps the first PPYXFragment2 in manager order, not the
            // last.
            if (f instanceof PPYXFragment2 && first == null) {
                first = (PPYXFragment2) f;
            }
        }
        // anyMatch is used because every category page sends its own GETBRANDLIST request.
        assertTrue(Screens.requests(CommConfig.GETBRANDLIST).stream()
                .anyMatch(r -> "1001".equals(r.params.get("cid"))));
        RecyclerView brands = first.getView().findViewById(R.id.recyclerView2);
        assertEquals(3, brands.getAdapter().getItemCount());
        row(brands, 2).performClick();
        assertEquals("1003", started(screen, ActivityPPYXGoodsList.class).getStringExtra("brandId"));
    }

    @Test
    public void brandGoodsScreenShowsTheBrandAndOpensEachGoodsInItsShop() {
        TestApi.signIn();
        ActivityPPYXGoodsList screen = open(ActivityPPYXGoodsList.class, "brandId", "1002");
        ApiServer.Request r = sent(CommConfig.GETPPYXGOODSLIST);
        assertEquals("1002", r.params.get("brandId"));
        // The brand's goods list starts at pageId 1, and the brand name shown comes from the
        // answer.
        assertEquals("1", r.params.get("pageId"));
        assertEquals("优衣库", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        RecyclerView goods = screen.findViewById(R.id.recyclerView);
        assertEquals(3, goods.getAdapter().getItemCount());
        row(goods, 2).performClick();
        // The third goods belongs to the other shop, so it opens the JD detail screen with its own
        // id.
        assertEquals("1003", started(screen, ActivityJdItemDetail.class).getStringExtra("GOODSID"));
    }

    @Test
    public void teachingPageListsTheVideosOfItsSubjectsAndPlaysOne() {
        TestApi.signIn();
        VideoFragment tab = MallTabHost.show(new VideoFragment());
        // title and getView below need getItem to return the fragment already attached by the
        // pager; a newly built instance would have no view.
        VideoFragment2 teaching = (VideoFragment2) ((androidx.fragment.app.FragmentPagerAdapter) pager(tab).getAdapter()).getItem(2);
        assertEquals("新手入门", title(teaching, 0));
        VideoFragment3 subject = (VideoFragment3) ((androidx.fragment.app.FragmentPagerAdapter) pager(teaching).getAdapter()).getItem(0);
        assertTrue(Screens.requests(CommConfig.VIDEOLIST).stream()
                .anyMatch(r -> "1001".equals(r.params.get("category")) && "1".equals(r.params.get("page"))));
        RecyclerView videos = subject.getView().findViewById(R.id.recylerview);
        int count = videos.getAdapter().getItemCount();
        assertTrue(count > 0);
        row(videos, 1).findViewById(R.id.line).performClick();
        Intent play = started(tab.getActivity(), VideoPlayActivity.class);
        // The position extra is the tapped row index, and category is the subject the list was
        // loaded for.
        assertEquals(1, play.getIntExtra("position", -1));
        assertEquals("1001", play.getStringExtra("category"));

        // The player is opened with the same intent, and its list must hold as many videos as the
        // subject list it came from.
        VideoPlayActivity player = open(VideoPlayActivity.class, play);
        RecyclerView pages = player.findViewById(R.id.rv_little_video);
        assertEquals(count, pages.getAdapter().getItemCount());
    }

    @Test
    public void aRefusedVideoPageIsAskedForAgain() {
        // Ten empty entries are handed over as "data", so index 9 is the last video.
        ArrayList<VideoBean.Data.List> ten = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            ten.add(new VideoBean.Data.List());
        }
        Intent play = Screens.intent(VideoPlayActivity.class, "category", "1001");
        play.putExtra("data", ten);
        VideoPlayActivity player = open(VideoPlayActivity.class, play);
        ApiServer busy = TestApi.standInWith(CommConfig.VIDEOLIST, "{\"code\":500,\"message\":\"系统繁忙\"}");
        // Reaching the last video asks for page 2, which is refused.
        player.onPageSelected(9, true);
        TestApi.settle();
        busy.stop();
        TestApi.start();
        player.onPageRelease(9, true);
        player.onPageSelected(9, true);
        TestApi.settle();
        assertEquals("2", sent(CommConfig.VIDEOLIST).params.get("page"));
    }

    @Test
    public void videoScreenCountsTheViewOfItsVideo() {
        String url = TestApi.start().root() + "files/video.mp4";
        VideoActivity screen = open(VideoActivity.class, "url", url, "id", "55");
        // Opening the video screen records a view of the given id through ADDHITS, and back
        // finishes it.
        assertEquals("55", sent(CommConfig.ADDHITS).params.get("id"));
        Screens.tap(screen.findViewById(R.id.back));
        assertTrue(screen.isFinishing());
    }
}
