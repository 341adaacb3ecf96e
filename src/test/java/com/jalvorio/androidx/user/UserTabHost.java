/*
 * Test helpers for tab-based screens: a bare AppCompatActivity whose only content is a FrameLayout
 * with id CONTAINER, plus static look-ups over view trees and fragment managers. show builds this
 * host, adds the tab synchronously and waits in TestApi.settle until the tab's requests are
 * answered. The view walkers (list, find, text, rows) search depth first, parent before children,
 * and return the first match. adapter unwraps a wrapping adapter by reflection, and row and
 * shownRow build on list and adapter to reach one row, either freshly bound or as the list lays it
 * out. pickDate and pickOption fill in the latest dialog and press 确定.
 */
package com.jalvorio.androidx.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Test support: a plain screen that shows one tab in a full-size container, as the app's own
 * single-tab screens (e.g. FrameActivity) do, for tabs whose own host screen is complex; and
 * look-ups of the tabs and lists a screen shows.
 */
public class UserTabHost extends AppCompatActivity {

    /**
     * The frame reuses an app resource id so it has a valid id, and show adds tabs to this frame.
     */
    public static final int CONTAINER = R.id.fragment_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that AppCompat finds an AppCompat theme when
        // it sets up the window.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER);
        setContentView(container);
    }

    /** Shows tab in a new host, runs the host until the tab's requests are back, and returns the tab. */
    public static <T extends Fragment> T show(T tab) {
        UserTabHost host = Robolectric.buildActivity(UserTabHost.class).setup().get();
        // commitNow runs the transaction at once, so the tab's view exists before settle waits for
        // its requests.
        host.getSupportFragmentManager().beginTransaction().add(CONTAINER, tab).commitNow();
        TestApi.settle();
        return tab;
    }

    /**
     * Taps v and runs the main looper, so that the next tap is taken too (ButterKnife's click
     * listeners ignore a second tap until the main looper has run).
     */
    public static void click(View v) {
        // performClick returns false when no click listener ran. A CompoundButton is allowed
        // through anyway, because it toggles its checked state inside performClick and so still
        // reacts even when that returns false.
        if (!v.performClick() && !(v instanceof android.widget.CompoundButton)) {
            throw new AssertionError("no click listener on " + v);
        }
        // Running every pending main-looper task releases the one-tap guard and delivers any
        // posted work before the next step.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Turns pager to page i (so that its tab is made) and runs the app until its requests are back. */
    public static void page(androidx.viewpager.widget.ViewPager pager, int i) {
        // Passing false turns off the smooth scroll, so the page and its tab are made without an
        // animation having to run.
        pager.setCurrentItem(i, false);
        TestApi.settle();
    }

    /** Every tab of type c that fm holds, directly or inside other tabs, in the order added. */
    public static <T extends Fragment> List<T> tabs(FragmentManager fm, Class<T> c) {
        List<T> out = new ArrayList<>();
        // getFragments lists the added fragments in order, and recursing right after each one
        // gives a depth-first order with every parent before its children.
        for (Fragment f : fm.getFragments()) {
            if (c.isInstance(f)) {
                out.add(c.cast(f));
            }
            // Only added fragments have a usable child fragment manager.
            if (f.isAdded()) {
                out.addAll(tabs(f.getChildFragmentManager(), c));
            }
        }
        return out;
    }

    /** The first tab of type c that fm holds (see tabs). */
    public static <T extends Fragment> T tab(FragmentManager fm, Class<T> c) {
        List<T> all = tabs(fm, c);
        // An assertion error with the class name fails sooner and more clearly than get(0) on an
        // empty list.
        if (all.isEmpty()) {
            throw new AssertionError("no " + c.getSimpleName() + " shown");
        }
        return all.get(0);
    }

    /** The first RecyclerView with an adapter under root (root itself included), or null. */
    public static RecyclerView list(View root) {
        // A RecyclerView without an adapter does not match, but its children are still searched
        // because it is also a ViewGroup.
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView found = list(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The app's own adapter of rv: the adapter set on it, or for an XRecyclerView (which shows it
     * between a refresh header and a load-more footer) the adapter it wraps.
     */
    public static RecyclerView.Adapter<?> adapter(RecyclerView rv) {
        RecyclerView.Adapter<?> adapter = rv.getAdapter();
        try {
            // The lookup asks only for a field named mInner declared on the adapter's own class;
            // any adapter without it falls through to the next branch and is returned unchanged.
            java.lang.reflect.Field inner = adapter.getClass().getDeclaredField("mInner");
            inner.setAccessible(true);
            return (RecyclerView.Adapter<?>) inner.get(adapter);
        } catch (NoSuchFieldException e) {
            return adapter;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Row pos of the first list under root, made and bound by the list's own adapter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View row(View root, int pos) {
        RecyclerView rv = list(root);
        RecyclerView.Adapter adapter = adapter(rv);
        // The row is made and bound here without the list laying it out, so it is a detached view
        // rather than the one on screen, and only the listeners that binding sets work on it.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return holder.itemView;
    }

    /**
     * Row pos of the first list under root as the list itself shows it (laid out, so that its
     * holder knows its position); the list is laid out on a phone-sized area first if needed.
     */
    public static View shownRow(View root, int pos) {
        RecyclerView rv = list(root);
        // A wrapping adapter puts one header row before the app's rows, so app position 3 is found
        // at list position 4.
        int at = adapter(rv) == rv.getAdapter() ? pos : pos + 1;
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(at);
        if (h == null) {
            // Before the first layout the list holds no view holders, so it is measured and laid
            // out on an exact 1080x1920 area to create holders for the rows that fit.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            h = rv.findViewHolderForAdapterPosition(at);
        }
        return h.itemView;
    }

    /** The first view under root of type c, or null. */
    public static <V extends View> V find(View root, Class<V> c) {
        if (c.isInstance(root)) {
            return c.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                V found = find(g.getChildAt(i), c);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first visible TextView under root showing text, or null. */
    public static android.widget.TextView text(View root, String text) {
        // Only a TextView whose whole text matches exactly is returned; partial matches do not
        // count.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return (android.widget.TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.widget.TextView found = text(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks year-month(1-12)-day in the date dialog on screen and confirms it (确定). */
    public static void pickDate(int year, int month, int day) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        // DatePicker months count from 0, so the month is shifted down by one: 3 becomes 2.
        find(root, android.widget.DatePicker.class).updateDate(year, month - 1, day);
        click(text(root, "确定"));
    }

    /** Turns the option wheel on screen to item index and confirms it (确定). */
    public static void pickOption(int index) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        // setValue takes the wheel's value within its min and max, which is the item's index here.
        find(root, android.widget.NumberPicker.class).setValue(index);
        click(text(root, "确定"));
    }

    /** The number of rows of the first list (RecyclerView or AdapterView) with an adapter under root, -1 if none. */
    public static int rows(View root) {
        // RecyclerView rows are counted through adapter, so a wrapper's header and footer are not
        // counted, while an AdapterView uses getCount. The result -1 means no list was found,
        // which is different from 0 for an empty list.
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null) {
            return adapter((RecyclerView) root).getItemCount();
        }
        if (root instanceof AdapterView && ((AdapterView<?>) root).getAdapter() != null) {
            return ((AdapterView<?>) root).getAdapter().getCount();
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                int n = rows(g.getChildAt(i));
                if (n >= 0) {
                    return n;
                }
            }
        }
        return -1;
    }
}
