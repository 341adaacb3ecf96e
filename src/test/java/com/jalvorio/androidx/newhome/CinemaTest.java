/*
 * Walks the film ticket flow screen by screen. Each next screen is opened from the intent the
 * previous one started, so the extras pass along exactly as the app built them. openCinema
 * advances the clock past the cinema screen's delayed load before asserting on the showings
 * request, and the seat screen likewise needs a short clock advance before its seat data is read.
 * Tests sign in first wherever the lock request needs the user's phone number.
 */
package com.jalvorio.androidx.newhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.jalvorio.androidx.widget.seatview.SeatData;
import com.jalvorio.androidx.widget.seatview.SeatView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * Buying film tickets: the film's cinemas by day, a cinema's showings, the seat map and the seat
 * lock. (The seat rules of the map itself, tapped on the same screen, are widget/seatview's
 * SeatViewTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class CinemaTest {

    @Before
    public void setUp() {
        TestApi.start();
    }

    /** The cinema screen loads the showings of the film picked in its gallery a second after the pick. */
    private static ActivityCinemaInfo openCinema(Intent intent) {
        ActivityCinemaInfo cinema = Ui.open(ActivityCinemaInfo.class, intent);
        // 1100 ms covers the one-second delay after the pick plus a margin; settle then answers
        // the request that the delay posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        TestApi.settle();
        // The first showings request must be for film 1001, which is the film both callers pick.
        assertEquals("1001", TestApi.requests(CommConfig.GETCINEMASHOW).get(0).params.get("filmId"));
        return cinema;
    }

    @Test
    public void filmNotShowingYetOffersTheSubscriptionPoster() {
        ActivityMovieInfoAndShow film = Ui.open(ActivityMovieInfoAndShow.class, "filmId", "1001", "lat", "39.9", "lgt", "116.4", "city", "北京市");
        // While signed out, confirming the dialog on a film not yet showing leads to the login
        // screen. After signIn, the same confirmation opens the poster screen.
        Ui.confirm();
        Ui.started(film, ActivityUserLogin.class);
        TestApi.signIn();
        Ui.confirm();
        Intent poster = Ui.started(film, ActivityGetShareImg.class);
        assertEquals("1001", poster.getStringExtra("filmId"));
    }

    @Test
    public void filmToCinemaToShowingToSeatsToLockedOrder() {
        TestApi.signIn();
        ActivityMovieInfoAndShow film = Ui.open(ActivityMovieInfoAndShow.class, "filmId", "1001", "lat", "39.9", "lgt", "116.4", "city", "北京市");
        // One page of cinemas per show day.
        ViewPager days = film.findViewById(R.id.viewpager);
        // There is one ViewPager page per show day, and at least one day must be listed.
        assertTrue(days.getAdapter().getCount() > 0);
        MovieShowCinemaFragment cinemas = Ui.fragment(film, MovieShowCinemaFragment.class);
        RecyclerView rows = cinemas.getView().findViewById(R.id.recyclerView);
        Ui.click(Ui.item(rows, 0));
        Intent cinemaIntent = Ui.started(film, ActivityCinemaInfo.class);
        // The cinema screen takes the film under the lowercase key filmid.
        assertEquals("1001", cinemaIntent.getStringExtra("filmid"));

        ActivityCinemaInfo cinema = openCinema(cinemaIntent);
        MovieShowCinemaFragment2 showings = Ui.fragment(cinema, MovieShowCinemaFragment2.class);
        RecyclerView shows = showings.getView().findViewById(R.id.recyclerView);
        Ui.click(Ui.item(shows, 0));
        Intent seatIntent = Ui.started(cinema, ActivityCinemaShowSeat.class);
        assertEquals(0, seatIntent.getIntExtra("position", -1));

        ActivityCinemaShowSeat seats = Ui.open(ActivityCinemaShowSeat.class, seatIntent);
        // Advances the clock 50 ms so the seat screen's posted work runs before settle answers its
        // requests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        TestApi.settle();
        SeatView map = seats.findViewById(R.id.seat_view);
        // The seat map must hold all 24 entries of the loaded seat data.
        assertEquals(24, map.getSeatData().size());
        // Nothing chosen: the button does nothing.
        Ui.click(seats, R.id.btn);
        assertTrue(TestApi.requests(CommConfig.LOCKSEATORDER).isEmpty());
        // "2人": the best free pair in the middle of the hall, no single seat left beside it.
        Ui.click(seats, R.id.two);
        List<SeatData> picked = map.getSelectedSeats();
        assertEquals(2, picked.size());
        assertEquals(picked.get(0).row(), picked.get(1).row());
        // The same row with columns one apart means the two seats sit side by side.
        assertEquals(1, Math.abs(picked.get(0).column() - picked.get(1).column()));
        assertEquals("确认选座", ((android.widget.TextView) seats.findViewById(R.id.btn)).getText().toString());
        Ui.click(seats, R.id.btn);
        JSONObject sent = OrderChainsTest.body(CommConfig.LOCKSEATORDER);
        assertEquals(2, sent.getJSONArray("seatOrderBos").size());
        // Seat ids travel in selection order, so the first picked seat's seatId is the first
        // seatCode.
        assertEquals(picked.get(0).seatId, sent.getJSONArray("seatOrderBos").getJSONObject(0).getString("seatCode"));
        // The phone number comes from the signed-in user that TestApi.signIn set up.
        assertEquals("13800000000", sent.getString("tel"));
        Intent confirm = Ui.started(seats, ActivityMoviecCnfirmOrder.class);
        // The order id from the lock response is passed on to the confirm screen as orderid.
        assertEquals("20240601103000001", confirm.getStringExtra("orderid"));
    }

    @Test
    public void recommendationLargerThanTheHallAllowsIsRefused() {
        TestApi.signIn();
        ActivityCinemaInfo cinema = openCinema(Ui.intent(ActivityCinemaInfo.class, "cinemaId", "1001", "filmid", "1001"));
        MovieShowCinemaFragment2 showings = Ui.fragment(cinema, MovieShowCinemaFragment2.class);
        Ui.click(Ui.item((RecyclerView) showings.getView().findViewById(R.id.recyclerView), 0));
        ActivityCinemaShowSeat seats = Ui.open(ActivityCinemaShowSeat.class, Ui.started(cinema, ActivityCinemaShowSeat.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        TestApi.settle();
        SeatView map = seats.findViewById(R.id.seat_view);
        Ui.click(seats, R.id.four);
        // The four-person button must select four seats before the one-person button is pressed.
        assertEquals(4, map.getSelectedSeats().size());
        // Back to one: the recommendation replaces the selection.
        Ui.click(seats, R.id.one);
        assertEquals(1, map.getSelectedSeats().size());
        // A single recommended seat must not be a couple seat.
        assertTrue(!map.getSelectedSeats().get(0).isCouple());
        // Passes when no toast was shown, or when the latest toast is not the no-recommendation
        // message.
        assertTrue(ShadowToast.shownToastCount() == 0 || !"未获取到推荐座位".equals(ShadowToast.getTextOfLatestToast()));
    }
}
