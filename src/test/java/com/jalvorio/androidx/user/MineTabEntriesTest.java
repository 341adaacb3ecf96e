/*
 * Robolectric test that signs in, opens MainActivity, switches to the user tab and checks that the
 * tab's settings icon and each entry in ROWS are laid out with a nonzero size and a visible,
 * non-empty label. It finishes by tapping the about entry and expecting ActivityAboutUs to start.
 * The tab fragment is found by its tag, so the check depends on that tag.
 */
package com.jalvorio.androidx.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalvorio.androidx.MainActivity;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 我的 tab, signed in, shows its entries as a user sees them, and an entry opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MineTabEntriesTest {

    /**
     * Entry ids checked in the tab. Each must be a ViewGroup whose first child is the TextView
     * label, since the loop casts getChildAt(0) to TextView.
     */
    private static final int[] ROWS = {R.id.re_incomeing, R.id.re_more, R.id.re_team, R.id.re_my_friend,
            R.id.re_money, R.id.wait_pay, R.id.wait_ship, R.id.wait_take, R.id.wait_assess, R.id.wait_service,
            R.id.ll_rookie, R.id.ll_question, R.id.ll_getorder, R.id.ll_mycollect, R.id.ll_written,
            R.id.ll_join, R.id.ll_about};

    @Test
    public void signedInTabShowsEachEntryAndAboutOpensItsScreen() {
        // TestApi must be started and signed in before MainActivity is built, and settled after
        // the tab click so the tab's data has loaded.
        TestApi.start();
        TestApi.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.main_tab_user)).performClick();
        TestApi.settle();
        View tab = main.getSupportFragmentManager().findFragmentByTag("main_tab_2").getView();

        ImageView set = tab.findViewById(R.id.iv_set);
        // Nonzero width and height show the icon was actually laid out, not only inflated.
        assertTrue(set.getWidth() > 0 && set.getHeight() > 0);
        assertNotNull(set.getDrawable());
        for (int id : ROWS) {
            ViewGroup row = tab.findViewById(id);
            // The resource entry name makes a failure message say which entry lacks a size or a
            // label.
            String name = main.getResources().getResourceEntryName(id);
            assertTrue(name + " has no size", row.getWidth() > 0 && row.getHeight() > 0);
            TextView label = (TextView) row.getChildAt(0);
            assertTrue(name + " shows no label", label.isShown() && label.getText().length() > 0);
        }

        tab.findViewById(R.id.ll_about).performClick();
        assertEquals(ActivityAboutUs.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
