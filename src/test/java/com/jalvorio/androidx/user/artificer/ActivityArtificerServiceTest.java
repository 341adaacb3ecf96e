/*
 * Builds ActivityArtificerService for item id "1003" against the signed-in API and checks that it
 * creates one ArtificerKYFragment tab per service kind. It checks that the user id is sent in the
 * dishes request and that each tab fills its two lists from its own kind's data.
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

import java.util.List;

/** ActivityArtificerService: a care talent's service items, one ArtificerKYFragment tab per service kind. */
@RunWith(RobolectricTestRunner.class)
public class ActivityArtificerServiceTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
    }

    @Test
    public void eachKindsTabShowsItsOwnItemsAndDishes() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityArtificerService.class).putExtra("id", "1003");
        // setup() runs the activity through create, start and resume, so its views and tab
        // fragments exist before settle delivers the responses.
        ActivityArtificerService a = Robolectric.buildActivity(ActivityArtificerService.class, i).setup().get();
        TestApi.settle();
        List<ArtificerKYFragment> tabs = UserTabHost.tabs(a.getSupportFragmentManager(), ArtificerKYFragment.class);
        assertEquals(3, tabs.size());
        androidx.viewpager.widget.ViewPager pager = a.findViewById(R.id.viewpager);
        assertEquals("足疗养生", pager.getAdapter().getPageTitle(1).toString());
        // 1001 is the signed-in user's id as sent in the first KYMYDISHESLIST request.
        assertEquals("1001", TestApi.requests(CommConfig.KYMYDISHESLIST).get(0).params.get("userId"));
        // Tab k must hold 3 - k rows in both lists, which is three, two and one for k = 0, 1 and
        // 2. Equal counts across tabs would fail, so each tab is shown to use its own kind's data
        // and not one shared list.
        for (int k = 0; k < 3; k++) {
            View v = tabs.get(k).getView();
            assertEquals(3 - k, ((androidx.recyclerview.widget.RecyclerView) v.findViewById(R.id.recyclerView1)).getAdapter().getItemCount());
            assertEquals(3 - k, ((androidx.recyclerview.widget.RecyclerView) v.findViewById(R.id.recyclerView2)).getAdapter().getItemCount());
        }
    }
}
