/*
 * Drives the seat map on the cinema seat screen with real touch events and checks its selection
 * rules against the screen's list of chosen seats. setUp opens the screen with one showing, as the
 * movie show page passes it, and waits for the seat request and its layout. tap() turns a row and
 * column into view pixels from the map's visible rect and content size, then sends a down and up
 * pair. chosen() and closeListed() read and act on the screen's RecyclerView of chosen seats. Each
 * action ends with settle() and a main-looper idle so that the list has laid out its rows before
 * it is read.
 */
package com.jalvorio.androidx.widget.seatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.bean.GetCinemaShow;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.newhome.ActivityCinemaShowSeat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The seat map as the cinema's seat screen uses it: the showing's seats come from the stand-in
 * (24 seats in rows 1-4, 2排3座 and 2排4座 sold, 4排5座 and 4排6座 a couple seat, at most 4), and
 * seats are picked by tapping the map and released from the screen's list of chosen seats.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatViewTest {

    private ActivityCinemaShowSeat screen;
    private SeatView seatView;

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
        // As MovieShowCinemaFragment2 opens it: the day's showings, the tapped one, the cinema.
        GetCinemaShow.Data.ShowList show = new GetCinemaShow.Data.ShowList();
        show.showid = "1";
        show.film_name = "流浪地球";
        show.show_time = "2024-06-01 19:30:00";
        show.show_version_type = "2D";
        show.retail_price = "45.0";
        ArrayList<GetCinemaShow.Data.ShowList> list = new ArrayList<>();
        list.add(show);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCinemaShowSeat.class);
        intent.putExtra("list", list);
        intent.putExtra("position", 0);
        intent.putExtra("name", "星光影城");
        screen = Robolectric.buildActivity(ActivityCinemaShowSeat.class, intent).setup().get();
        // Idling before and after settle() lets posted work run both before the seat request and
        // after its answer is applied.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        TestApi.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        seatView = screen.findViewById(R.id.seat_view);
    }

    @Test
    public void soldSeatAndSingleGapAreRefused() {
        // The seat request carries the showing's id, and the map then holds all 24 seats with the
        // limit of 4 from the answer.
        assertEquals("1", TestApi.requests(CommConfig.GETCINEMASHOWSEAT).get(0).params.get("showId"));
        assertEquals(24, seatView.getSeatData().size());
        assertEquals(4, seatView.getMaxSelectedCount());

        // 2排3座 is sold, so the tap is refused with the sold toast.
        tap(2, 3);
        assertEquals("选择的座位已被售出", ShadowToast.getTextOfLatestToast());
        // 1排2座 alone would leave 1排1座 as a single seat at the end of the row.
        tap(1, 2);
        assertEquals("不能留空座", ShadowToast.getTextOfLatestToast());
        // 2排6座 alone would leave 2排5座 as a single seat beside the sold 2排4座.
        tap(2, 6);
        assertEquals("不能留空座", ShadowToast.getTextOfLatestToast());
        // After three refusals nothing is selected and the button still shows its prompt text.
        assertTrue(seatView.getSelectedSeats().isEmpty());
        assertEquals("请先选座", button().getText().toString());

        // 1排1座 leaves no single seat, because it is the row's end.
        tap(1, 1);
        assertEquals(listOf("1排1座"), chosen());
        assertEquals("确认选座", button().getText().toString());
    }

    @Test
    public void noMoreThanTheLimitAndCoupleSeatsGoTogether() {
        // Taken left to right, each new seat sits next to the last one, so no tap leaves a single
        // gap.
        tap(1, 1);
        tap(1, 2);
        tap(1, 3);
        tap(1, 4);
        assertEquals(listOf("1排1座", "1排2座", "1排3座", "1排4座"), chosen());
        // A fifth seat is refused by the limit of 4 and the selection stays at four.
        tap(3, 3);
        assertEquals("最多选择4个座位", ShadowToast.getTextOfLatestToast());
        assertEquals(4, chosen().size());

        // Released from the screen's list: three left, so the couple seat's two would pass 4.
        closeListed("1排1座");
        assertEquals(listOf("1排2座", "1排3座", "1排4座"), chosen());
        tap(4, 5);
        assertEquals("情侣座超出座位数量限制", ShadowToast.getTextOfLatestToast());
        assertEquals(3, chosen().size());

        closeListed("1排2座");
        // With two seats left, the couple seat's pair brings the total to exactly 4; the tapped
        // half 4排6座 is listed before its partner.
        tap(4, 6);
        assertEquals(listOf("1排3座", "1排4座", "4排6座", "4排5座"), chosen());
        // Tapping either half releases both.
        tap(4, 5);
        assertEquals(listOf("1排3座", "1排4座"), chosen());
    }

    private Button button() {
        return screen.findViewById(R.id.btn);
    }

    /** The seats the screen lists as chosen, as shown in its list. */
    private List<String> chosen() {
        // findViewHolderForAdapterPosition only returns rows that have been laid out, which is why
        // every action idles the looper first.
        RecyclerView listed = screen.findViewById(R.id.recyclerView2);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < listed.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = listed.findViewHolderForAdapterPosition(i);
            // The first text in a row is its seat label, such as 1排1座.
            out.add(TestApi.texts(holder.itemView).get(0));
        }
        // Every read also checks that the list and the map's selection have the same size.
        assertEquals(seatView.getSelectedSeats().size(), out.size());
        return out;
    }

    /** Taps the close mark of the listed seat. */
    private void closeListed(String seatNo) {
        RecyclerView listed = screen.findViewById(R.id.recyclerView2);
        for (int i = 0; i < listed.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = listed.findViewHolderForAdapterPosition(i);
            // Rows are matched by their label; if none matches, the loop ends and an
            // AssertionError names the seat.
            if (TestApi.texts(holder.itemView).get(0).equals(seatNo)) {
                holder.itemView.findViewById(R.id.close).performClick();
                TestApi.settle();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return;
            }
        }
        throw new AssertionError("not listed: " + seatNo);
    }

    /**
     * A finger's tap on the middle of the seat at row and column, where the map draws it; taps
     * follow each other 0.1 s apart, as a user picks seats in a row.
     */
    private void tap(int row, int column) {
        RectF visible = new RectF();
        // The visible rect is in content coordinates; scale converts content units to view pixels.
        seatView.getVisibleContentRect(visible);
        float scale = seatView.getWidth() / visible.width();
        int columns = seatView.getMaxColumn() - seatView.getMinColumn() + 1;
        int rows = seatView.getMaxRow() - seatView.getMinRow() + 1;
        // Cells are square: the width per column is also the row height.
        float cell = seatView.contentWidth() / columns;
        // The content above the seat rows is its height minus the rows' total height, so seat rows
        // start below it.
        float screenHeight = seatView.contentHeight() - rows * cell;
        // Centre of the cell, shifted by the scrolled offset and scaled; e.g. with minColumn 1,
        // column 3, cell 40, visible.left 0 and scale 1, x = 2.5 × 40 = 100.
        float x = (-visible.left + (column - seatView.getMinColumn() + 0.5f) * cell) * scale;
        float y = (-visible.top + screenHeight + (row - seatView.getMinRow() + 0.5f) * cell) * scale;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart make a tap, not a drag; both events are
        // recycled after dispatch.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        seatView.dispatchTouchEvent(down);
        seatView.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        TestApi.settle();
        // The screen's list lays out its rows before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Returns an ArrayList so assertEquals compares it element by element, in order, with
     * chosen().
     */
    private static List<String> listOf(String... items) {
        List<String> out = new ArrayList<>();
        for (String item : items) {
            out.add(item);
        }
        return out;
    }
}
