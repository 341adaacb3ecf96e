/*
 * Static helpers that open, drive and read activities under Robolectric, and that read the
 * requests the test API server recorded. Nearly every action is followed by TestApi.settle, so
 * each helper returns only once the main looper has handled the requests its action caused; until
 * first waits, within a limit, for traffic that settle cannot see. start must run before the
 * request helpers, since requests, sent and last count from it, and the taps depend on the flag it
 * resets.
 */
package com.jalvorio.androidx.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.TestApi;
import com.jalvorio.apistub.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Test support for the mall, vip, wxapi and zone screens: opening them and reading what they did. */
public final class Screens {

    private Screens() {
    }

    /**
     * Starts the API stand-in (TestApi.start) and lets ButterKnife take taps again: its tap
     * debouncing is one static flag, set back by a task posted to the main looper, and a test that
     * ends before that task runs would leave every later tap in this JVM ignored.
     */
    public static void start() {
        TestApi.start();
        try {
            // getDeclaredField reaches the field whatever its access, and setAccessible permits
            // the write. The null receiver works because the field is static.
            java.lang.reflect.Field enabled =
                    butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure stops the test at once rather than letting later taps be
            // ignored without notice.
            throw new IllegalStateException(e);
        }
    }

    /** Taps view and runs the main looper until the tap's requests are back. */
    public static void tap(View view) {
        view.performClick();
        TestApi.settle();
    }

    /** An intent for screen with string extras given as key, value, key, value... */
    public static Intent intent(Class<? extends Activity> screen, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Stepping by two while k + 1 is in range drops a trailing key that has no value; for
        // example ("a", "1", "b") puts only a = "1".
        for (int k = 0; k + 1 < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        return i;
    }

    /** Opens the screen as its caller does and runs it until its requests are back. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        TestApi.settle();
        return a;
    }

    public static <T extends Activity> T open(Class<T> screen, String... extras) {
        return open(screen, intent(screen, extras));
    }

    /** The latest screen that from started (and not yet read), asserted to be of class screen. */
    public static Intent started(Activity from, Class<? extends Activity> screen) {
        // Each call removes the intent it returns, so asking again yields the one started before
        // it, or null when none is left.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started, expected " + screen.getSimpleName(), next);
        // Compared by full class name, so a subclass or any other screen fails the assertion.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Runs the main looper until condition holds (at most 10 s) and then until the app's requests
     * are back: for requests the app sends through its own OkHttpClient, which settle() cannot see.
     */
    public static void until(java.util.function.BooleanSupplier condition) {
        // The result of waitFor is asserted, so a condition that never holds within the limit
        // fails here rather than in a later, less telling assertion.
        assertEquals("condition not reached", true, TestApi.waitFor(condition));
        TestApi.settle();
    }

    /** Answers the address picker that from opened with the stand-in's address 1001 (张三). */
    public static void pickAddress(Activity from) {
        Intent picker = started(from, ActivityMallAddress.class);
        Intent picked = new Intent()
                .putExtra("ADDRESS", "北京市北京市朝阳区建国路88号")
                .putExtra("ADDRESSID", "1001")
                .putExtra("NAME", "张三")
                .putExtra("PHONE", "13800138000")
                .putExtra("Province", "北京市")
                .putExtra("City", "北京市");
        // receiveResult matches picker to the request code it was started with and delivers
        // RESULT_OK with the picked extras to from's onActivityResult.
        shadowOf(from).receiveResult(picker, Activity.RESULT_OK, picked);
        TestApi.settle();
    }

    /** The row view at adapter position pos, the list laid out tall enough to hold it. */
    public static View row(RecyclerView list, int pos) {
        // The scrolling axis gets 20000 px and the other axis a phone-sized extent, so measure and
        // layout bind every row up to that far along the list. findViewHolderForAdapterPosition
        // finds only rows that layout has bound, and the assertion below fails for a row lying
        // beyond that.
        boolean across = list.getLayoutManager().canScrollHorizontally();
        int w = across ? 20000 : 1080;
        int h = across ? 1920 : 20000;
        list.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, w, h);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(pos);
        assertNotNull("no row " + pos, row);
        return row.itemView;
    }

    /** Taps the row at adapter position pos. */
    public static void tapRow(RecyclerView list, int pos) {
        row(list, pos).performClick();
        TestApi.settle();
    }

    /** The first visible view under root showing exactly text. */
    public static TextView text(View root, String text) {
        TextView found = find(root, text);
        assertNotNull("no view shows " + text, found);
        return found;
    }

    private static TextView find(View v, String text) {
        // A view that is not VISIBLE hides its whole subtree, so neither it nor any of its
        // children can match.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the displayed CharSequence directly, so styled text matches on
        // its characters alone.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // The search runs depth first in child order, and the first match found is returned.
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The requests sent to endpoint since TestApi.start(), ids appended to its path included. */
    public static List<ApiServer.Request> requests(String endpoint) {
        // A trailing slash is dropped before the lookup; for example "a/b/" is looked up as "a/b".
        return TestApi.requests(endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint);
    }

    /** The only request sent to endpoint since TestApi.start(). */
    public static ApiServer.Request sent(String endpoint) {
        List<ApiServer.Request> r = requests(endpoint);
        // The failure message lists every request seen, so a duplicate send shows both requests.
        assertEquals("requests to " + endpoint + ": " + r, 1, r.size());
        return r.get(0);
    }

    /** The last request sent to endpoint since TestApi.start(). */
    public static ApiServer.Request last(String endpoint) {
        List<ApiServer.Request> r = requests(endpoint);
        assertEquals("no request to " + endpoint, false, r.isEmpty());
        return r.get(r.size() - 1);
    }
}
