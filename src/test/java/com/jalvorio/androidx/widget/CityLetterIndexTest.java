/*
 * Hosts CityFragment in a plain FragmentActivity against the test API. It drives MyLetterListView
 * with synthetic touch events, then checks the city RecyclerView's scroll position and the letter
 * overlay. setUp settles the responses and runs one frame before reading views, so the list has
 * its sections and the bar has a laid-out height. Helpers turn a letter into the y of the middle
 * of its band, collect the section titles by scrolling each one into view, and find the overlay
 * among the views in Robolectric's window manager. Time moves only through the main looper's
 * idleFor, which also runs the overlay's hide delay.
 */
package com.jalvorio.androidx.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerImpl;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.newhome.CityFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.Arrays;

/**
 * The A–Z bar of the city picker: touching a letter (or sliding onto it) scrolls the city list to
 * that letter's section and shows the letter in the overlay for a second. The stand-in's city list
 * has sections A, B, C, G, H, N, S, W, X and Z after the three fixed ones (location, history, hot).
 */
@RunWith(RobolectricTestRunner.class)
public class CityLetterIndexTest {

    private FragmentActivity host;
    private RecyclerView cities;
    private MyLetterListView letters;

    @Before
    public void setUp() {
        TestApi.start();
        // A plain FragmentActivity is enough, because the fragment is added straight into
        // android.R.id.content.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CityFragment fragment = new CityFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestApi.settle();
        // One frame lays out the views. Without it the bar's height is 0 and yOf fails.
        frame();
        cities = fragment.getView().findViewById(R.id.recyclerView1);
        letters = fragment.getView().findViewById(R.id.MyLetterListView01);
    }

    @Test
    public void touchingALetterScrollsToItsSection() {
        assertEquals(Arrays.asList("当前位置", "历史选择", "热门城市", "A", "B", "C", "G", "H", "N", "S", "W", "X", "Z"),
                sectionTitles());
        // Section H, at position 7, starts off screen, so the later check proves the touch
        // scrolled the list.
        assertFalse(shown(7));

        long now = SystemClock.uptimeMillis();
        // Positions count the three fixed sections: 0 to 2, then A 3, B 4, C 5, G 6, H 7. A touch
        // on H must bring position 7 fully into view.
        letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, yOf("H"), 0));
        frame();
        assertTrue(shown(7));
        assertEquals("H", sectionTitle(7));
        TextView overlay = overlayLetter();
        assertEquals("H", overlay.getText().toString());
        assertEquals(View.VISIBLE, ((View) overlay.getParent()).getVisibility());

        // Sliding up onto C moves the list on to C's section.
        letters.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 5, yOf("C"), 0));
        frame();
        assertTrue(shown(5));
        assertEquals("C", sectionTitle(5));
        assertEquals("C", overlay.getText().toString());
        letters.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 5, yOf("C"), 0));

        // The overlay goes a second after the last letter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.GONE, ((View) overlay.getParent()).getVisibility());
    }

    private float yOf(String letter) {
        int index = Arrays.asList(MyLetterListView.LETTERS).indexOf(letter);
        assertTrue(letters.getHeight() > 0);
        // Aims at the middle of the letter's band. For index 2 on a bar of n letters, y is 2.5 / n
        // of the height, so rounding in the view cannot land on a neighbouring letter.
        return (index + 0.5f) * letters.getHeight() / MyLetterListView.LETTERS.length;
    }

    /** Whether the list shows the whole section at position. */
    private boolean shown(int position) {
        LinearLayoutManager layout = (LinearLayoutManager) cities.getLayoutManager();
        // Only completely visible items count, so a section cut off at an edge does not pass as
        // shown.
        return layout.findFirstCompletelyVisibleItemPosition() <= position
                && position <= layout.findLastCompletelyVisibleItemPosition();
    }

    private String sectionTitle(int position) {
        // Returns null for positions with no bound view, so callers first make sure the position
        // is on screen.
        RecyclerView.ViewHolder holder = cities.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.title)).getText().toString();
    }

    /** The section titles, each as the list shows it once scrolled to. */
    private java.util.List<String> sectionTitles() {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < cities.getAdapter().getItemCount(); i++) {
            // RecyclerView binds only rows near the viewport, so each row is scrolled to and laid
            // out before its title is read. The list is returned to the top afterwards, so the
            // tests start from the first section.
            cities.scrollToPosition(i);
            frame();
            titles.add(sectionTitle(i));
        }
        cities.scrollToPosition(0);
        frame();
        return titles;
    }

    /** The letter of the overlay that the picker adds to the window. */
    private TextView overlayLetter() {
        // The overlay is added to the window manager, not to the fragment's view tree, so it is
        // searched among the window views. It is identified by holding both tv_title and fl_bg.
        WindowManagerImpl windows = (WindowManagerImpl) host.getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = Shadow.extract(windows);
        for (View view : shadow.getViews()) {
            View letter = view.findViewById(R.id.tv_title);
            if (letter != null && view.findViewById(R.id.fl_bg) != null) {
                return (TextView) letter;
            }
        }
        throw new AssertionError("no overlay");
    }

    private static void frame() {
        // Advances the main looper by 50 ms, enough to run posted layouts and scrolls without
        // reaching the overlay's one-second hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
