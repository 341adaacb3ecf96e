/*
 * Robolectric tests for the home page's channel icons and the goods screens behind them. The SLOTS
 * table drives one ICONFragment through every icon type and page, checking which screen each of
 * the five slots starts. Other tests check that the icons survive a rotation and that the
 * Pinduoduo slots fetch their page first. The listOpens and tapRowsUntil helpers open each goods
 * list, confirm it requested its endpoint, and tap rows until the matching detail screen starts.
 * Each test first calls TestApi.start(), so request logs such as TestApi.requests begin from that
 * point.
 */
package com.jalvorio.androidx.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.MainActivity;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The channel icons (ICONFragment) and the goods lists they open. */
@RunWith(RobolectricTestRunner.class)
public class IconScreensTest {

    /**
     * The five icon slot views in screen order; index i pairs with column i + 2 of each SLOTS row,
     * so both must keep the same order and count.
     */
    private static final int[] LINES = {R.id.line1, R.id.line2, R.id.line3, R.id.line4, R.id.line5};

    @Before
    public void setUp() {
        TestApi.start();
    }

    /** What each slot opens, per icon type (1 Taobao, 2 JD, 3 Pinduoduo) and page; null: nothing. */
    private static final Object[][] SLOTS = {
            {1, 1, PPYXActivity.class, YDJTMActivity.class, TMCSActivity.class, GYJXActivity.class, DDQActivity.class},
            {1, 2, ZBLJActivity.class, DJYHActivity.class, MRBJActivity.class, LSXDActivity.class, null},
            {2, 1, ICONActivity.class, DPZKActivity.class, JDCSActivity.class, GYSPActivity.class, JSBPActivity.class},
            {2, 2, SSBDActivity.class, null, null, null, null},
            {3, 1, ICONActivity.class, XSMSActivity.class, SSBDActivity.class, WebActivity.class, SSBDActivity.class},
            {3, 2, WebActivity.class, null, null, null, null},
    };

    /** The icons as the home screen shows them: ICONFragment asks its host, MainActivity, for the loading indicator. */
    private static ICONFragment showInMain(int type, int page) {
        // The icons are shown inside a real MainActivity, so clicks start activities that
        // HomeUi.next can read from that host.
        MainActivity main = HomeUi.open(MainActivity.class);
        ICONFragment icons = new ICONFragment(type, page);
        main.getSupportFragmentManager().beginTransaction().add(R.id.main_container, icons).commitNow();
        TestApi.settle();
        return icons;
    }

    @Test
    public void eachIconOpensItsScreen() {
        ICONFragment icons = showInMain(1, 1);
        Activity host = icons.getActivity();
        // The result is discarded so that any start left over from opening MainActivity is not
        // counted against the first slot checked below.
        HomeUi.next(host);
        // Checks that type 1 page 1 is drawn before the loop reconfigures the same fragment in
        // place.
        assertTrue(TestApi.texts(icons.getView()).containsAll(java.util.Arrays.asList("品牌优选", "天猫超市", "哚哚抢")));
        // Each row is type, page, then the five expected targets, and change() reuses one fragment
        // for every row. Example: row {2, 2, SSBDActivity, null, null, null, null} means slot 1
        // must start SSBDActivity and slots 2 to 5 must start nothing.
        for (Object[] row : SLOTS) {
            icons.change((Integer) row[0], (Integer) row[1]);
            for (int i = 0; i < LINES.length; i++) {
                icons.getView().findViewById(LINES[i]).performClick();
                // Settling after each click lets a start that is queued rather than immediate
                // still show up before the next intent is read.
                TestApi.settle();
                Intent next = HomeUi.next(host);
                // Names the failing case in the assertion message, for example "3/1 slot 4".
                String where = row[0] + "/" + row[1] + " slot " + (i + 1);
                if (row[i + 2] == null) {
                    assertNull(where, next);
                } else {
                    assertNotNull(where, next);
                    // Compares class names because the started intent records only its component's
                    // class name.
                    assertEquals(where, ((Class<?>) row[i + 2]).getName(), next.getComponent().getClassName());
                }
            }
        }
        icons.change(2, 2);
        // Type 2 page 2 fills only slot 1, so slot 2's label must be blank and not left over from
        // the previous row.
        assertEquals("", ((android.widget.TextView) icons.getView().findViewById(R.id.text_2)).getText().toString());
    }

    @Test
    public void iconsComeBackAfterARotation() {
        org.robolectric.android.controller.ActivityController<HomeTabHost> c =
                org.robolectric.Robolectric.buildActivity(HomeTabHost.class).setup();
        c.get().getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new ICONFragment(1, 2)).commitNow();
        // Recreating the activity makes the fragment manager rebuild ICONFragment itself, so the
        // type and page given to the constructor must survive. The label checked belongs to type 1
        // page 2.
        c.recreate();
        TestApi.settle();
        assertTrue(TestApi.texts(HomeUi.fragment(c.get(), ICONFragment.class).getView()).contains("主播力荐"));
    }

    @Test
    public void pinduoduoIconsAskForTheirPageAndOpenIt() {
        ICONFragment icons = showInMain(3, 1);
        Activity main = icons.getActivity();
        icons.getView().findViewById(R.id.line4).performClick();
        TestApi.settle();
        // Slot 4 of type 3 page 1 first requests PDDACT and then opens WebActivity with the
        // returned page's url.
        assertEquals("39996", TestApi.requests(CommConfig.PDDACT).get(0).params.get("resourceType"));
        Intent web = HomeUi.started(main, WebActivity.class);
        assertTrue(web.getStringExtra("url").endsWith("/files/page.html"));

        icons.change(3, 2);
        icons.getView().findViewById(R.id.line1).performClick();
        TestApi.settle();
        // The page 2 slot sends a different resourceType, so the value follows the slot and page,
        // not the type alone.
        assertEquals("40000", TestApi.requests(CommConfig.PDDACT).get(1).params.get("resourceType"));
        assertNotNull(HomeUi.started(main, WebActivity.class));
    }

    /** Taps the lists' rows, first to last, until one opens the detail; fails when none does. */
    private static Intent tapRowsUntil(Activity a, Class<? extends Activity> detail) {
        for (RecyclerView rv : HomeUi.views(a.getWindow().getDecorView(), RecyclerView.class)) {
            // Skips lists with no adapter or that are hidden, such as lists of tabs not on screen.
            if (rv.getAdapter() == null || rv.getVisibility() != View.VISIBLE) {
                continue;
            }
            // XRecyclerView puts its refresh header at adapter position 0, so real rows start at 1
            // there.
            int first = rv instanceof XRecyclerView ? 1 : 0;
            // Tries at most two rows. An XRecyclerView with 5 items gives positions 1 and 2; a
            // plain list with one item gives only position 0.
            for (int p = first; p < Math.min(rv.getAdapter().getItemCount(), first + 2); p++) {
                RecyclerView.ViewHolder h = HomeUi.holder(rv, p);
                List<View> targets = new java.util.ArrayList<>();
                // The row is tapped first, then each child with its own click listener, because
                // some rows open the detail from an inner view.
                targets.add(h.itemView);
                for (View v : HomeUi.views(h.itemView, View.class)) {
                    if (v.hasOnClickListeners() && v != h.itemView) {
                        targets.add(v);
                    }
                }
                for (View v : targets) {
                    v.performClick();
                    TestApi.settle();
                    // Returns on the first tap that started the detail screen; starts of other
                    // screens are passed over.
                    Intent next = HomeUi.started(a, detail);
                    if (next != null) {
                        return next;
                    }
                }
            }
        }
        throw new AssertionError(a.getClass().getSimpleName() + ": no row opens " + detail.getSimpleName());
    }

    private static void listOpens(Class<? extends Activity> screen, String endpoint, Class<? extends Activity> detail,
                                  Object... extras) {
        // Extras are given as alternating keys and values. The screen must have requested its
        // endpoint at least once, and the detail intent must carry GOODSID.
        Activity a = HomeUi.open(screen, extras);
        assertTrue(screen.getSimpleName(), TestApi.requests(endpoint).size() > 0);
        assertNotNull(screen.getSimpleName(), tapRowsUntil(a, detail).getStringExtra("GOODSID"));
    }

    @Test
    public void taobaoListsOpenTaobaoDetails() {
        listOpens(TMCSActivity.class, CommConfig.TMCSGOODSLIST, ActivityTbItemDetail.class);
        listOpens(GYJXActivity.class, CommConfig.GYJXGOODSLIST, ActivityTbItemDetail.class);
        listOpens(ZBLJActivity.class, CommConfig.PEOPLERECOMMEND, ActivityTbItemDetail.class);
        listOpens(DJYHActivity.class, CommConfig.EXCLUSIVE, ActivityTbItemDetail.class);
        listOpens(MRBJActivity.class, CommConfig.HALFPRICE, ActivityTbItemDetail.class);
        listOpens(LSXDActivity.class, CommConfig.HISTORYLOW, ActivityTbItemDetail.class);
        listOpens(DDQActivity.class, CommConfig.DDQGOODSLIST, ActivityTbItemDetail.class);
    }

    @Test
    public void jdListsOpenJdDetails() {
        listOpens(JDCSActivity.class, CommConfig.JDGOODSSEARCH, ActivityJdItemDetail.class);
        listOpens(GYSPActivity.class, CommConfig.JDGOODSSEARCH, ActivityJdItemDetail.class);
        listOpens(JSBPActivity.class, CommConfig.JDGOODSSEARCH, ActivityJdItemDetail.class);
        listOpens(YYGActivity.class, CommConfig.JDGOODSSEARCH, ActivityJdItemDetail.class);
        listOpens(DPZKActivity.class, CommConfig.LISTDISCOUNTBRAND, ActivityJdItemDetail.class);
        // With the type extra "0", SSBDActivity lists JD ranks and opens JD details. The same
        // screen without extras, below, uses the Pinduoduo recommend list.
        listOpens(SSBDActivity.class, CommConfig.RANKS, ActivityJdItemDetail.class, "type", "0");
    }

    @Test
    public void pinduoduoListsOpenPinduoduoDetails() {
        listOpens(YDJTMActivity.class, CommConfig.GETRECOMMENDGOODSLIST, ActivityPddItemDetail.class);
        listOpens(SSBDActivity.class, CommConfig.GETRECOMMENDGOODSLIST, ActivityPddItemDetail.class);
    }

    @Test
    public void goodThingsNewsShowsThreeTabs() {
        // Opened with the "i" and "title" extras; the title is expected back among the shown
        // texts.
        ICONActivity a = HomeUi.open(ICONActivity.class, "i", "2", "title", "好物线报");
        List<String> shown = HomeUi.texts(a);
        assertTrue(shown.containsAll(java.util.Arrays.asList("好物线报", "淘宝好价", "天猫超市", "京东好价")));
        // Three tip-off requests, one for each of the three tabs listed above.
        assertEquals(3, TestApi.requests(CommConfig.GETTIPOFF).size());
        assertNotNull(tapRowsUntil(a, ActivityTbItemDetail.class));
    }

    @Test
    public void flashSaleShowsPinduoduosPage() {
        XSMSActivity a = HomeUi.open(XSMSActivity.class);
        // The flash sale screen requests PDDACT on open with resourceType "4" and loads the
        // returned page into its WebView.
        assertEquals("4", TestApi.requests(CommConfig.PDDACT).get(0).params.get("resourceType"));
        WebView web = a.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/files/page.html"));
    }

    @Test
    public void brandPicksShowTheZoneTab() {
        PPYXActivity a = HomeUi.open(PPYXActivity.class);
        assertTrue(a.getSupportFragmentManager().getFragments().size() > 0);
        // Checks the first fragment is not only added but also visible.
        assertTrue(a.getSupportFragmentManager().getFragments().get(0).isVisible());
    }
}
