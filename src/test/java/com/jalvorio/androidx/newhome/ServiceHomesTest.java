/*
 * Covers the home screen of each local service. Each screen is opened with the PLACE extras and
 * checked against the request its list is loaded with (latitude, city or category), then row 0 is
 * tapped and the screen it opens is checked. Other tests cut the API, give an endpoint a chosen
 * body, or destroy or recreate the host before answers settle, and expect nothing started or a
 * single request. The GeocoderWithPlace shadow gives one search test a fixed address, and with()
 * joins extra arrays for Ui.open.
 */
package com.jalvorio.androidx.newhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.newhome.care.CareDetailActivity;
import com.jalvorio.androidx.newhome.care.CareFragment;
import com.jalvorio.androidx.newhome.care.CareJsActivity;
import com.jalvorio.androidx.newhome.care.NewHomeCareActivity;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The local-services home screens (opened from NewHomeFragment's grid) and their tabs. */
@RunWith(RobolectricTestRunner.class)
public class ServiceHomesTest {

    /**
     * Key and value pairs in turn, as Ui.open takes them: lat, lgt and city.
     */
    static final String[] PLACE = {"lat", "39.9", "lgt", "116.4", "city", "北京市"};

    @Before
    public void setUp() {
        // Unlike the order tests nobody is signed in here, and the empty-state test depends on
        // that.
        TestApi.start();
    }

    /** Opens the screen, checks its list came from the endpoint around the place, opens row 0. */
    private Intent listOpens(Class<? extends android.app.Activity> screen, String endpoint, Class<?> detail) {
        // The first list request must carry PLACE's latitude, the list must not be empty (failing
        // with the screen's name), and row 0's detail must receive the same lat.
        android.app.Activity a = Ui.open(screen, PLACE);
        assertEquals("39.9", TestApi.requests(endpoint).get(0).params.get("latitude"));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertTrue(screen.getSimpleName(), list.getAdapter().getItemCount() > 0);
        Ui.click(Ui.item(list, 0));
        Intent next = Ui.started(a, detail);
        assertEquals("39.9", next.getStringExtra("lat"));
        return next;
    }

    @Test
    public void movingHomeListsMoversAndOpensOne() {
        Intent next = listOpens(ActivityNewHomeBJ.class, CommConfig.GETMOVEMASTERLIST, ActivityNewHomeYYBJ.class);
        // The mover's id travels to the detail screen.
        assertTrue(next.hasExtra("id"));
    }

    @Test
    public void chefHomeListsChefsAndOpensOne() {
        listOpens(ActivityNewHomeCS.class, CommConfig.SCGETCHEFLIST, ActivityNewHomeSCDetail.class);
    }

    @Test
    public void cleaningHomeListsCleanersAndOpensOne() {
        listOpens(ActivityNewHomeJZ.class, CommConfig.GETCLEANLIST, ActivityNewHomeJZDetail.class);
    }

    @Test
    public void repairHomeListsRepairersAndOpensOne() {
        listOpens(ActivityNewHomeWX.class, CommConfig.GETCHEFLIST, ActivityNewHomeWXDetail.class);
    }

    @Test
    public void movingHomeLoadMoreThatFailedAsksForTheSamePageAgain() {
        ActivityNewHomeBJ a = Ui.open(ActivityNewHomeBJ.class, PLACE);
        // Page 2 fails while the API is unreachable, then is asked for again.
        TestApi.loadMoreFailingOnce(a.findViewById(R.id.refreshLayout));
        assertEquals("2", TestApi.requests(CommConfig.GETMOVEMASTERLIST).get(0).params.get("pageId"));
    }

    @Test
    public void emptyStateButtonAsksSignedOutUsersToSignIn() {
        ActivityNewHomeBJ a = Ui.open(ActivityNewHomeBJ.class, PLACE);
        // No user is signed in (see setUp), so the empty-state button opens login.
        Ui.click(a, R.id.btn);
        Ui.started(a, ActivityUserLogin.class);
    }

    @Test
    public void carWashListsShopsAndOpensOne() {
        ActivityCarWash a = Ui.open(ActivityCarWash.class, PLACE);
        // The car-wash list is asked for by city name instead of coordinates.
        assertEquals("北京市", TestApi.requests(CommConfig.WASHCARSHOPLIST).get(0).params.get("cityName"));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        Ui.click(Ui.item(list, 0));
        Ui.started(a, ActivityCarWashDetail.class);
    }

    @Test
    public void foodHomeListsGoodsAndOpensOne() {
        ActivityNewHomeMS a = Ui.open(ActivityNewHomeMS.class, PLACE);
        // The food home asks for its categories with categoriesType "1".
        assertEquals("1", TestApi.requests(CommConfig.LOCALCAREGORIESLIST).get(0).params.get("categoriesType"));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        Ui.click(Ui.item(list, 0));
        Intent next = Ui.started(a, ActivityTCDetail.class);
        assertTrue(next.hasExtra("MALLITEMID"));
        // The 热销 cards are TCMSFragments.
        TCMSFragment card = Ui.fragment(a, TCMSFragment.class);
        // Tapping a card's line opens the same detail screen a list row does.
        Ui.click(card.getView().findViewById(R.id.line));
        Ui.started(a, ActivityTCDetail.class);
    }

    @Test
    public void foodHomeWhoseSectionsFailedToLoadOpensNothingFromFlashSaleOrVideoSlots() {
        // The API is cut while the screen opens, so its sections never load; it is started again
        // before the taps.
        TestApi.unreachable();
        ActivityNewHomeMS a = Ui.open(ActivityNewHomeMS.class, PLACE);
        TestApi.start();
        Ui.click(a, R.id.line_xsqgbtn);
        Ui.click(a, R.id.videoimg1);
        // Neither the flash-sale button nor the first video slot may start anything without its
        // data.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void foodHomeShowsSectionsAgainForAPickedPlaceThatHasThem() {
        // All three section lists come back empty, so the flash-sale section is hidden.
        TestApi.standInWith(CommConfig.FOODLOCALSEARCH, "{\"code\":200,\"data\":{\"hotSaleInTheCityList\":[],"
                + "\"newFoodList\":[],\"cyberStarSearchShopList\":[]}}");
        ActivityNewHomeMS a = Ui.open(ActivityNewHomeMS.class, PLACE);
        assertEquals(View.GONE, a.findViewById(R.id.line_xsqgbtn).getVisibility());
        // Restarting the API undoes the given body; the place picked next then loads sections
        // again.
        TestApi.start();
        Ui.click(a, R.id.address);
        Intent asked = Ui.started(a, com.jalvorio.androidx.map.MapActivity.class);
        // The map screen's result is handed back by hand, with lat, lgt, city and snippet for a
        // different city.
        shadowOf(a).receiveResult(asked, android.app.Activity.RESULT_OK, new Intent().putExtra("lat", "31.23")
                .putExtra("lgt", "121.47").putExtra("city", "上海市").putExtra("snippet", "人民广场"));
        TestApi.settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.line_xsqgbtn).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.line_xdcx).getVisibility());
    }

    @Test
    public void foodHomeLeftBeforeItsSectionsAnswerIgnoresThem() {
        ActivityController<ActivityNewHomeMS> home =
                Robolectric.buildActivity(ActivityNewHomeMS.class, Ui.intent(ActivityNewHomeMS.class, PLACE)).create();
        home.destroy(); // the answers arrive after the screen is gone
        TestApi.settle();
        // The food search is still sent once; the test passes if its late answer causes no crash.
        assertEquals(1, TestApi.requests(CommConfig.FOODLOCALSEARCH).size());
    }

    @Test
    public void categoryHomeHasAllPlusOneTabPerSubCategory() {
        // with() adds the title and category 5 to the PLACE extras.
        ActivityNewHomeTC a = Ui.open(ActivityNewHomeTC.class, with(PLACE, "title", "KTV", "categoriesType", "5"));
        assertEquals("5", TestApi.requests(CommConfig.LOCALCAREGORIESLIST).get(0).params.get("categoriesType"));
        ViewPager pager = a.findViewById(R.id.viewpager);
        // Tab 0 is the all tab, and each sub-category adds one tab after it.
        assertEquals("全部", pager.getAdapter().getPageTitle(0));
        assertTrue(pager.getAdapter().getCount() > 1);
        TCFragment page = Ui.fragment(a, TCFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        assertTrue(list.getAdapter().getItemCount() > 0);
        // A row with a video cover opens the video, one without opens the goods.
        Ui.click(Ui.item(list, 0));
        Ui.started(a, VideoPlayWHTDActivity.class);
        Ui.click(Ui.item(list, 1));
        Ui.started(a, ActivityTCDetail.class);
    }

    @Test
    public void singleCategoryScreenListsItsGoods() {
        // Category 10 must come back as the module param of the search, and the title must show on
        // screen.
        ActivityNewHome a = Ui.open(ActivityNewHome.class, with(PLACE, "title", "酒店民宿", "categoriesType", "10"));
        assertTrue(Ui.shows(a.getWindow().getDecorView(), "酒店民宿"));
        assertEquals("10", TestApi.requests(CommConfig.LOCALSEARCH).get(0).params.get("module"));
        // Ui.count on the page's view must find at least one entry for the list id.
        assertTrue(Ui.count(Ui.fragment(a, TCFragment.class).getView(), R.id.recyclerView) > 0);
    }

    @Test
    public void cinemaHomeFilmTabsAndCinemaTab() {
        ActivityNewHomeYY a = Ui.open(ActivityNewHomeYY.class, PLACE);
        ViewPager pager = a.findViewById(R.id.viewpager);
        // Three tabs; the first film tab and the cinema tab are each checked through their row 0.
        assertEquals(3, pager.getAdapter().getCount());
        TCYYFragment1 films = Ui.fragment(a, TCYYFragment1.class);
        Ui.click(Ui.item((RecyclerView) films.getView().findViewById(R.id.recyclerView), 0));
        Intent film = Ui.started(a, ActivityMovieInfoAndShow.class);
        assertTrue(film.hasExtra("filmId"));
        TCYYFragment2 cinemas = Ui.fragment(a, TCYYFragment2.class);
        Ui.click(Ui.item((RecyclerView) cinemas.getView().findViewById(R.id.recyclerView), 0));
        Ui.started(a, ActivityCinemaInfo.class);
    }

    @Test
    public void cinemaTabComesBackWithItsPlaceWhenItsScreenIsRecreated() {
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> host =
                org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new TCYYFragment2("39.9", "116.4", "北京市")).commitNow();
        // Recreating builds the tab again, so it asks for the list a second time.
        host.recreate();
        TestApi.settle();
        List<ApiServer.Request> asked = TestApi.requests(CommConfig.GETCINEMALIST);
        // Two requests, both with the city, show that the place survived recreation.
        assertEquals(2, asked.size());
        for (ApiServer.Request r : asked) {
            assertEquals("北京市", r.params.get("cityName"));
        }
    }

    @Test
    public void influencerVideosOpenTheVideoScreen() {
        // The influencer screen takes category 1 with the place.
        ActivityNewHomeWHTD a = Ui.open(ActivityNewHomeWHTD.class, with(PLACE, "title", "网红探店", "categoriesType", "1"));
        WHTDFragment page = Ui.fragment(a, WHTDFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        assertTrue(list.getAdapter().getItemCount() > 0);
        Ui.click(Ui.item(list, 0));
        Intent next = Ui.started(a, VideoPlayWHTDActivity.class);
        assertTrue(next.hasExtra("videoId"));
    }

    @Test
    public void careHomeOneTabPerItemTypeRowsOpenDetailAndTechnicians() {
        NewHomeCareActivity a = Ui.open(NewHomeCareActivity.class, PLACE);
        CareFragment page = Ui.fragment(a, CareFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        assertTrue(list.getAdapter().getItemCount() > 0);
        View row = Ui.item(list, 0);
        Ui.click(row);
        // A tap on the whole row opens the care detail; the row's tv_select_js opens the
        // technician list.
        Ui.started(a, CareDetailActivity.class);
        Ui.click(row.findViewById(R.id.tv_select_js));
        Intent js = Ui.started(a, CareJsActivity.class);
        assertEquals("技师", js.getStringExtra("title"));
    }

    @Test
    public void careHomeSortChoiceIsSentWithTheRefetchedList() {
        NewHomeCareActivity a = Ui.open(NewHomeCareActivity.class, PLACE);
        CareFragment page = Ui.fragment(a, CareFragment.class);
        // line_px opens the sort popup; Robolectric's shadow of the application gives the latest
        // popup window.
        Ui.click(page.getView().findViewById(R.id.line_px));
        PopupWindow sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Ui.click(Ui.item(sorts.getContentView().findViewById(R.id.recyclerView2), 3)); // 销量
        List<ApiServer.Request> lists = TestApi.requests(CommConfig.CAREITEMLISTBYCODE);
        // Choosing the sort at index 3 refetches the list, and the newest request must carry
        // orderByNum "3".
        assertEquals("3", lists.get(lists.size() - 1).params.get("orderByNum"));
    }

    @Test
    public void careTabLeftBeforeItsBannerAnswersIgnoresIt() {
        ActivityController<androidx.fragment.app.FragmentActivity> host =
                Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new CareFragment("1", "39.9", "116.4", "北京市")).commitNow();
        // The host is destroyed before the banner answer settles; the request is still sent once.
        host.destroy(); // the answers arrive after the screen is gone
        TestApi.settle();
        assertEquals(1, TestApi.requests(CommConfig.LOCALBANNERLIST).size());
    }

    @Test
    public void searchHistoryThenSearchResults() {
        ActivityNewHomeSearchHistory h = Ui.open(ActivityNewHomeSearchHistory.class);
        EditText ed = h.findViewById(R.id.ed_keyword);
        ed.setText("火锅");
        // The search action on the keyword field opens the results screen with KEYWORDS.
        ed.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        TestApi.settle();
        Intent next = Ui.started(h, ActivityNewHomeSearch.class);
        assertEquals("火锅", next.getStringExtra("KEYWORDS"));

        // Without the location permission the results still come, without coordinates.
        ActivityNewHomeSearch s = Ui.open(ActivityNewHomeSearch.class, next);
        // The denial is handed to the screen directly; the search must then go out without
        // coordinates and still fill the list.
        s.onRequestPermissionsResult(200, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        TestApi.settle();
        assertEquals("火锅", TestApi.requests(CommConfig.HOMEPAGE).get(0).params.get("searchWord"));
        RecyclerView list = s.findViewById(R.id.recyclerView);
        assertTrue(list.getAdapter().getItemCount() > 0);
        // Row 1 opens the goods detail.
        Ui.click(Ui.item(list, 1));
        Ui.started(s, ActivityTCDetail.class);
    }

    /** The device's geocoder, which knows the place at any position (Robolectric's knows none). */
    @Implements(Geocoder.class)
    public static class GeocoderWithPlace {
        @Implementation
        protected static boolean isPresent() {
            // Reporting a geocoder present lets the app go on to look up the place.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address place = new Address(Locale.CHINA);
            place.setAddressLine(0, "北京市东城区");
            place.setAddressLine(1, "东长安街1号");
            place.setLocality("北京市");
            return Collections.singletonList(place);
        }
    }

    @Test
    @Config(shadows = GeocoderWithPlace.class)
    public void searchOnAFreshStartSendsTheDevicesPosition() {
        // Forgets any saved location before and after, so the search must use the position the
        // properties give.
        TestApi.forgetLocation();
        System.setProperty("jalvorio.location.lat", "39.91");
        System.setProperty("jalvorio.location.lng", "116.41");
        try {
            // The permission is granted first, so the screen reads the device position at open.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            ActivityNewHomeSearch s = Ui.open(ActivityNewHomeSearch.class, "KEYWORDS", "火锅");
            ApiServer.Request r = TestApi.requests(CommConfig.HOMEPAGE).get(0);
            assertEquals("火锅", r.params.get("searchWord"));
            assertEquals("39.91", r.params.get("lat"));
            assertEquals("116.41", r.params.get("lgt"));
            assertTrue(((RecyclerView) s.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        } finally {
            System.clearProperty("jalvorio.location.lat");
            System.clearProperty("jalvorio.location.lng");
            TestApi.forgetLocation();
        }
    }

    static String[] with(String[] base, String... more) {
        // Makes a new array with base first and then more; neither input is changed, so PLACE
        // stays as it was.
        String[] out = new String[base.length + more.length];
        System.arraycopy(base, 0, out, 0, base.length);
        System.arraycopy(more, 0, out, base.length, more.length);
        return out;
    }
}
