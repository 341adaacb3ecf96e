/*
 * Drives screens under Robolectric for the home tests. open() builds an intent from name/value
 * pairs, resumes the activity, forces a first layout and settles the stub API. The other methods
 * lay views out on a fixed tall area so rows and pages exist, tap them, then settle. started() and
 * next() read the started-intent queue destructively, so each intent is seen once. fragment() and
 * views() search the fragment tree and the view tree.
 */
package com.jalvorio.androidx.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.TestApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Test support for the home, hot and root screens: opening screens, tapping list rows, finding tabs. */
public final class HomeUi {

    private HomeUi() {
    }

    /** An intent for the screen with the given extras, as name/value pairs (String, int or Serializable). */
    public static Intent intent(Class<? extends Activity> screen, Object... extras) {
        // Extras come in key, value order. An odd count throws ArrayIndexOutOfBoundsException, and
        // a key that isn't a String throws ClassCastException.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            String key = (String) extras[i];
            Object value = extras[i + 1];
            if (value instanceof String) {
                in.putExtra(key, (String) value);
            } else if (value instanceof Integer) {
                // Integers are unboxed so the extra is stored as an int;
                // intent(SSBDActivity.class, "type", "0") gives a String extra "type" and never an
                // int.
                in.putExtra(key, (int) (Integer) value);
            } else {
                // Any other value, a Long included, goes in as Serializable; a value that isn't
                // Serializable throws ClassCastException here.
                in.putExtra(key, (Serializable) value);
            }
        }
        return in;
    }

    /** Opens the screen as its caller does (created, started, resumed, visible) and lets its requests come back. */
    public static <T extends Activity> T open(Class<T> screen, Object... extras) {
        return open(screen, intent(screen, extras));
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        // Layout comes before the settle, so the pages a pager makes in its first measure have
        // already sent their requests when the answers are let through.
        drawFirstFrame(a);
        TestApi.settle();
        return a;
    }

    /**
     * Lays the window out at once, as a phone's first frame does before any answer comes back (pagers
     * make their pages in their first measure).
     */
    public static void drawFirstFrame(Activity a) {
        View decor = a.getWindow().getDecorView();
        android.util.DisplayMetrics dm = a.getResources().getDisplayMetrics();
        decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
    }

    /** Lays the list out on a tall area so its rows exist, and taps the row at the adapter position. */
    public static void clickItem(RecyclerView rv, int position) {
        holder(rv, position).itemView.performClick();
        TestApi.settle();
    }

    /** The laid-out row at the adapter position. */
    public static RecyclerView.ViewHolder holder(RecyclerView rv, int position) {
        layout(rv);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        // A row outside the first 4000 px isn't bound; scrolling to it and laying out again binds
        // it.
        if (h == null) {
            rv.scrollToPosition(position);
            layout(rv);
            h = rv.findViewHolderForAdapterPosition(position);
        }
        if (h == null) {
            // Reaching here means the position is past the end or never gets bound.
            throw new AssertionError("no row at " + position + " of " + rv.getAdapter().getItemCount());
        }
        return h;
    }

    /** Lays the view out at screen width and a tall height. */
    public static void layout(View v) {
        // A view not yet laid out has width 0, so 1080 is used instead. The height is always 4000
        // px, enough to bind many rows at once.
        int w = v.getWidth() > 0 ? v.getWidth() : 1080;
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, 4000);
    }

    /** The next screen the activity started, skipping others, or null when none of that class was started. */
    public static Intent started(Activity a, Class<? extends Activity> screen) {
        Intent next;
        // Intents of other classes are taken off the queue and lost, so a later started() or
        // next() won't see them.
        while ((next = shadowOf(a).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        return null;
    }

    /** The next intent the activity started, whatever it is. */
    public static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The text of the latest toast, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first fragment of the class among the activity's fragments and their children, at any depth. */
    public static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        return find(a.getSupportFragmentManager(), type);
    }

    private static <F extends Fragment> F find(FragmentManager fm, Class<F> type) {
        // Direct fragments are checked before any child manager, so a match at the top level wins
        // over a nested one.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        for (Fragment f : fm.getFragments()) {
            // Only added fragments are searched into; the depth-first order follows
            // getFragments().
            if (f.isAdded()) {
                F found = find(f.getChildFragmentManager(), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every view of the class under root. */
    public static <V extends View> List<V> views(View root, Class<V> type) {
        List<V> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static <V extends View> void collect(View v, Class<V> type, List<V> out) {
        // The root itself is included, and views come out in pre-order.
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), type, out);
            }
        }
    }

    /** The whole screen's visible texts. */
    public static List<String> texts(Activity a) {
        return TestApi.texts(a.getWindow().getDecorView());
    }

    /** Comes to rest at the end of the list, which makes an XRecyclerView load its next page. */
    public static void loadMore(com.jcodecraeer.xrecyclerview.XRecyclerView rv) {
        // The list is scrolled to its last adapter position and laid out, so the end is on screen
        // when the idle state is reported.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        layout(rv);
        // Reporting SCROLL_STATE_IDLE by hand stands for a fling coming to rest at the end.
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        TestApi.settle();
    }

    /** Taps the page a ViewPager (or a Banner, through its pager) shows. */
    public static void clickShownPage(View pagerOrBanner) {
        // A Banner is searched for the first ViewPager inside it.
        androidx.viewpager.widget.ViewPager pager = pagerOrBanner instanceof androidx.viewpager.widget.ViewPager
                ? (androidx.viewpager.widget.ViewPager) pagerOrBanner
                : views(pagerOrBanner, androidx.viewpager.widget.ViewPager.class).get(0);
        layout(pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The shown page is the child whose left edge equals the pager's scroll offset: with a
            // 1080 px pager on item 2, that is the child at left 2160.
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
                TestApi.settle();
                return;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Installs a browser that opens http(s) links, as on a usual phone. */
    public static void installBrowser() {
        // A browser activity is registered with a VIEW filter for http and https, so a link intent
        // resolves to a handler instead of finding none.
        android.content.ComponentName browser = new android.content.ComponentName("com.example.browser", "com.example.browser.Browser");
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(browser);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, filter);
    }
}
