/*
 * Checks ActivityArtificerOrderIncome for talent 1003. It sends ORDERINCOMEDETAIL with the talent
 * as chefId and 1001 as userId, then lays the reply out as one flat list. Each month header row is
 * followed by that month's entry rows. Rows 0 and 4 are headers and row 1 is an entry, so the
 * first month has three entries, and the empty-state view stays hidden.
 */
package com.jalvorio.androidx.user.artificer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.UserTabHost;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** ActivityArtificerOrderIncome: a talent's income month by month. */
@RunWith(RobolectricTestRunner.class)
public class ActivityArtificerOrderIncomeTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
    }

    @Test
    public void listsEachMonthThenItsEntries() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityArtificerOrderIncome.class).putExtra("id", "1003");
        ActivityArtificerOrderIncome a = Robolectric.buildActivity(ActivityArtificerOrderIncome.class, i).setup().get();
        TestApi.settle();
        ApiServer.Request r = TestApi.requests(CommConfig.ORDERINCOMEDETAIL).get(0);
        assertEquals("1003", r.params.get("chefId"));
        assertEquals("1001", r.params.get("userId"));
        View root = a.findViewById(R.id.recyclerView);
        // Twelve counts headers and entries together, not entries alone.
        assertEquals(12, UserTabHost.rows(root));
        View month = UserTabHost.row(root, 0);
        assertEquals("2024-06", ((TextView) month.findViewById(R.id.title)).getText().toString());
        // In a header row the time view holds the month's order count, not a time.
        assertEquals("订单 12 笔", ((TextView) month.findViewById(R.id.time)).getText().toString());
        View entry = UserTabHost.row(root, 1);
        assertEquals("¥39.90", ((TextView) entry.findViewById(R.id.amount)).getText().toString());
        // Row 4 being the next header means exactly three entry rows sit between the two headers.
        assertEquals("2024-05", ((TextView) UserTabHost.row(root, 4).findViewById(R.id.title)).getText().toString());
        // tv_no_data stays hidden once the list has rows.
        assertEquals(View.GONE, a.findViewById(R.id.tv_no_data).getVisibility());
    }
}
