/*
 * Drives ActivityArtificerService3 under Robolectric against the API that setUp starts and signs
 * in to. Each test builds the activity with an "id" extra and lets pending responses arrive with
 * TestApi.settle before reading anything. The first test checks the item list, the category tab
 * fragments and their sub-category pages found through UserTabHost.tabs, and the list requests
 * recorded for CommConfig.JZMYDISHESLIST. The second test checks the add dialog's type picker.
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

/**
 * ActivityArtificerService3: a cleaning talent's items, one ArtificerService1Fragment tab per
 * category, each with an ArtificerService2Fragment per sub-category.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityArtificerService3Test {

    @Before
    public void setUp() {
        // Every test starts from a started API and a signed-in user, so none of them covers the
        // signed-out path.
        TestApi.start();
        TestApi.signIn();
    }

    @Test
    public void categoriesAndSubCategoriesListTheirItems() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityArtificerService3.class).putExtra("id", "1003");
        ActivityArtificerService3 a = Robolectric.buildActivity(ActivityArtificerService3.class, i).setup().get();
        // Without settling, the recycler and the tabs would be read before the responses that fill
        // them have arrived.
        TestApi.settle();
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) a.findViewById(R.id.recyclerView1)).getAdapter().getItemCount());
        // Category tabs sit in the activity's fragment manager, while each category's sub-category
        // pages sit in that category fragment's child manager.
        List<ArtificerService1Fragment> categories = UserTabHost.tabs(a.getSupportFragmentManager(), ArtificerService1Fragment.class);
        assertEquals(3, categories.size());
        List<ArtificerService2Fragment> pages = UserTabHost.tabs(categories.get(0).getChildFragmentManager(), ArtificerService2Fragment.class);
        assertEquals(2, pages.size());
        // The first category has two sub-category pages, so its tab layout is visible. The second
        // category has only one page.
        assertEquals(View.VISIBLE, categories.get(0).getView().findViewById(R.id.mall_tab_layout).getVisibility());
        assertEquals(1, UserTabHost.tabs(categories.get(1).getChildFragmentManager(), ArtificerService2Fragment.class).size());

        // The flags are ORed over every recorded list request, so the order of the requests does
        // not matter. One request must name a category and a sub-category. Another must name a
        // category with an empty secondClassify, the form used for a category with no
        // sub-categories.
        boolean sub = false;
        boolean whole = false;
        for (ApiServer.Request r : TestApi.requests(CommConfig.JZMYDISHESLIST)) {
            sub |= "1001".equals(r.params.get("firstClassify")) && "2002".equals(r.params.get("secondClassify"));
            whole |= "1002".equals(r.params.get("firstClassify")) && "".equals(r.params.get("secondClassify"));
        }
        assertTrue(sub && whole);
        assertEquals(3, UserTabHost.rows(pages.get(0).getView()));
    }

    @Test
    public void confirmingACategoryWithoutSubCategoriesLeavesTheTypeEmpty() {
        // The stand-in's categories have no children, so the second wheel is empty.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityArtificerService3.class).putExtra("id", "1003");
        ActivityArtificerService3 a = Robolectric.buildActivity(ActivityArtificerService3.class, i).setup().get();
        TestApi.settle();
        // Opens the add dialog and then its type picker. Picking the first option still leaves the
        // type text empty.
        UserTabHost.click(a.findViewById(R.id.add));
        TextView type = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.type);
        UserTabHost.click(type);
        UserTabHost.pickOption(0);
        assertEquals("", type.getText().toString());
    }
}
