/*
 * Wraps the Robolectric steps the newhome tests repeat: building an intent with String extras,
 * opening a screen through its whole lifecycle, clicking, and reading the next started screen.
 * Every open and click calls TestApi.settle afterwards, so the requests a step sets off have been
 * answered before the test asserts. Other helpers search fragments in depth, lay out list rows on
 * demand, press dialog buttons and read private view fields by reflection.
 */
package com.jalvorio.androidx.newhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;

import com.jalvorio.androidx.TestApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Small helpers for the newhome tests: open a screen with extras, read what it started. */
public final class Ui {

    /**
     * Only static helpers, so no instances.
     */
    private Ui() {
    }

    /** An intent to a screen with String extras given as name, value pairs. */
    public static Intent intent(Class<? extends Activity> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Testing i + 1 < length keeps whole pairs only; an odd last name is dropped silently, so
        // ("a","1","b") puts only a. A repeated name keeps its last value, since putExtra replaces
        // it.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /** Opens a screen as its caller does (create, start, resume, visible) and settles its requests. */
    public static <T extends Activity> T open(Class<T> screen, String... extras) {
        return open(screen, intent(screen, extras));
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        TestApi.settle();
        return activity;
    }

    /** Clicks a view and settles. */
    public static void click(View view) {
        // A missing id fails as an assertion here instead of as a NullPointerException inside
        // performClick.
        assertNotNull(view);
        view.performClick();
        TestApi.settle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The next screen the activity started; asserts its class. */
    public static Intent started(Activity activity, Class<?> expected) {
        // getNextStartedActivity takes the intent off the shadow's queue, so two calls read two
        // different starts, and a later null check sees only starts made after this one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), next);
        // The class is compared by name through the intent's component.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The first fragment of the given class anywhere in the activity. */
    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <F extends Fragment> F find(List<Fragment> list, Class<F> type) {
        for (Fragment f : list) {
            // A matching fragment is returned before its children are searched, so the search is
            // depth first in manager order and an outer match wins over a nested one.
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // Only added fragments are searched inside, because getChildFragmentManager throws for
            // a fragment that is not attached.
            if (f.isAdded()) {
                F inner = find(f.getChildFragmentManager().getFragments(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        // Null when no fragment matches; callers that use the result at once then fail with a
        // NullPointerException.
        return null;
    }

    /** The list's row at a position, laid out first when the screen has not laid it out. */
    public static View item(RecyclerView list, int position) {
        assertNotNull(list);
        assertNotNull("no adapter", list.getAdapter());
        // Layout happens only when the row has no holder, for example when the screen never laid
        // out the list under Robolectric.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            // Exactly 1080 px wide and up to 20000 px tall, so many rows are bound at once; a
            // position that does not fit in that height still has no holder and fails below.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position + " of " + list.getAdapter().getItemCount(), holder);
        return holder.itemView;
    }

    /** Rows of the list with that id under root. */
    public static int count(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // Returns 0 when there is no adapter, but a root without that id throws, because list is
        // then null.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Presses the positive button of the dialog on screen (platform or AppCompat AlertDialog). */
    public static void confirm() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        View button;
        // AppCompat's AlertDialog does not extend the platform one, so each is cast separately;
        // any other Dialog type fails the cast with ClassCastException.
        if (d instanceof androidx.appcompat.app.AlertDialog) {
            button = ((androidx.appcompat.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        } else {
            button = ((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        }
        // click asserts that the button exists and settles afterwards.
        click(button);
    }

    /** A view field of a screen (as its binding set it), for ids that its lists reuse. */
    public static View field(Object screen, String name) {
        try {
            // getDeclaredField looks only at the screen's own class, so a field declared in a
            // parent class is not found and ends as an AssertionError.
            java.lang.reflect.Field f = screen.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (View) f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** True when some visible text under root contains the part. */
    public static boolean shows(View root, String part) {
        for (String t : TestApi.texts(root)) {
            // A substring match, so a part that appears inside a longer text still counts.
            if (t.contains(part)) {
                return true;
            }
        }
        return false;
    }
}
