/*
 * Opens ActivityAirSupermarket signed in and checks its third tab. The first day page must be
 * titled with today's date, GETLIBRARYGOODS must be asked for today and yesterday, and today's
 * page must list three goods. Dates come from the device clock, formatted the way the tab shows
 * them and the way it sends them.
 */
package com.jalvorio.androidx.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** AirMaterialFragment (发单素材, third tab of ActivityAirSupermarket): goods of today and the two days before (AirMaterialFragment1). */
@RunWith(RobolectricTestRunner.class)
public class AirMaterialFragmentTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
    }

    @Test
    public void eachDayListsItsGoods() {
        ActivityAirSupermarket a = Robolectric.buildActivity(ActivityAirSupermarket.class).setup().get();
        TestApi.settle();
        AirMaterialFragment material = UserTabHost.tab(a.getSupportFragmentManager(), AirMaterialFragment.class);
        // yyyy-MM-dd is the format of the request's time param; the page title uses the separate
        // MM月dd日 format below.
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        java.util.Calendar c = java.util.Calendar.getInstance();
        // The title wraps today's two-digit month and day, so a test run across midnight could see
        // a mismatch.
        assertEquals("今天(" + new java.text.SimpleDateFormat("MM月dd日").format(c.getTime()) + ")",
                material.viewPager.getAdapter().getPageTitle(0).toString());
        List<String> days = new ArrayList<>();
        // All time params are collected, so the checks hold whatever order the day pages ask in.
        for (ApiServer.Request r : TestApi.requests(CommConfig.GETLIBRARYGOODS)) {
            days.add(r.params.get("time"));
        }
        assertTrue(days.contains(day.format(c.getTime())));
        // Calendar handles month and year boundaries when stepping back one day; only today and
        // yesterday are checked.
        c.add(java.util.Calendar.DAY_OF_MONTH, -1);
        assertTrue(days.contains(day.format(c.getTime())));
        // The first AirMaterialFragment1 found in the tab's child manager is taken as today's
        // page.
        AirMaterialFragment1 today = UserTabHost.tab(material.getChildFragmentManager(), AirMaterialFragment1.class);
        assertEquals(3, UserTabHost.rows(today.recyclerView));
        View row = UserTabHost.row(today.recyclerView, 0);
        assertEquals("纯棉短袖T恤 夏季新款", ((TextView) row.findViewById(R.id.title)).getText().toString());
    }
}
