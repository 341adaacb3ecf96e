/*
 * Checks screens that host another fragment. The city picker is added by hand to a bare
 * FragmentActivity, since no screen of the app hosts it, and FrameWGActivity hosts
 * HomeFragment2022. The picker's results are read from the host activity it finishes. The frame
 * test recreates the activity and then counts the homes held in its fragment manager.
 */
package com.jalvorio.androidx.newhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.home.HomeFragment2022;
import com.jalvorio.androidx.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Screens that only host another part: the city picker tab and the frame around the 2022 home. */
@RunWith(RobolectricTestRunner.class)
public class HostedScreensTest {

    @Before
    public void setUp() {
        TestApi.start();
    }

    @Test
    public void cityPickerReturnsTheSearchedCityWithItsIdAndKeepsIt() {
        // No screen of the app hosts it: it hands its pick to whatever activity holds it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CityFragment picker = new CityFragment();
        // android.R.id.content is the activity's own content frame, so the host needs no layout of
        // its own.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
        TestApi.settle();
        picker.search("安");
        TestApi.settle();
        // get(1) is used because get(0) is the list loaded when the picker appeared; the search
        // sends the typed text as cityName.
        assertEquals("安", TestApi.requests(CommConfig.GETALLCITYLIST).get(1).params.get("cityName"));
        RecyclerView sections = picker.getView().findViewById(R.id.recyclerView2);
        RecyclerView cities = Ui.item(sections, 0).findViewById(R.id.recyclerView);
        Ui.click(Ui.item(cities, 0));
        // Tapping a city looks up its id by name before the host finishes.
        assertEquals("安庆", TestApi.requests(CommConfig.GETCITYBUCITYNAME).get(0).params.get("cityName"));
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        assertEquals("安庆", shadowOf(host).getResultIntent().getStringExtra("city"));
        // The result carries the city's name together with the id returned by the lookup.
        assertEquals("1001", shadowOf(host).getResultIntent().getStringExtra("cityid"));
        // The pick is also saved through SPUtils under the key city.
        assertEquals("安庆", SPUtils.getString("city"));
    }

    @Test
    public void cityPickerRelocatedTwiceListsEachSectionOnce() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CityFragment picker = new CityFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
        TestApi.settle();
        RecyclerView sections = picker.getView().findViewById(R.id.recyclerView1);
        int count = sections.getAdapter().getItemCount();
        // The first city of the first section in recyclerView1, which is tapped twice below.
        android.view.View here = Ui.item((RecyclerView) Ui.item(sections, 0).findViewById(R.id.recyclerView), 0);
        // The second tap comes while the list asked for by the first is still on its way.
        here.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        here.performClick();
        TestApi.settle();
        // Two relocations must leave the section count as it was, not doubled.
        assertEquals(count, sections.getAdapter().getItemCount());
    }

    @Test
    public void frameRecreatedHostsOneHome() {
        org.robolectric.android.controller.ActivityController<FrameWGActivity> frame =
                Robolectric.buildActivity(FrameWGActivity.class).setup();
        TestApi.settle();
        // recreate rebuilds the activity from its saved state, fragments included, so the count
        // below sees the restored home together with any newly added one.
        frame.recreate();
        TestApi.settle();
        int homes = 0;
        for (androidx.fragment.app.Fragment f : frame.get().getSupportFragmentManager().getFragments()) {
            homes += f instanceof HomeFragment2022 ? 1 : 0;
        }
        assertEquals(1, homes);
    }

    @Test
    public void frameHostsTheHomeOf2022() {
        FrameWGActivity frame = Ui.open(FrameWGActivity.class);
        HomeFragment2022 home = Ui.fragment(frame, HomeFragment2022.class);
        // The home fragment must be visible, and the back arrow must finish the frame.
        assertTrue(home.isVisible());
        Ui.click(frame, R.id.iv_back);
        assertTrue(frame.isFinishing());
    }
}
