/*
 * Drives ActivityNewUserCollect under Robolectric against the stub API server. It checks which
 * favourites lists each tab requests and how many rows each tab shows, then runs the
 * manage-and-delete flow of the services tab. setUp starts the stub, signs in, builds the activity
 * and settles pending work before reading the fragment manager, so every tab's first list has
 * already answered when a test looks it up. Requests are read back from TestApi by endpoint and
 * checked by their parameters.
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * ActivityNewUserCollect's tabs: FragmentCollect1 (services, nearby, friend shops and online
 * favourites: FragmentCollect2, FragmentCollectmall, FragmentCollecttk) and the shops tab (FragmentCollect2 "3").
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentCollect1Test {

    /**
     * Activity and its support fragment manager, rebuilt for every test by setUp.
     */
    private ActivityNewUserCollect a;
    private FragmentManager fm;

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
        a = Robolectric.buildActivity(ActivityNewUserCollect.class).setup().get();
        // Settling before fm is read lets the tabs' first list requests finish, and the row counts
        // in both tests depend on that.
        TestApi.settle();
        fm = a.getSupportFragmentManager();
    }

    @Test
    public void everyTabListsItsFavourites() {
        FragmentCollect1 one = UserTabHost.tab(fm, FragmentCollect1.class);
        // FragmentCollect1 keeps its four nested tabs in its own child manager, not in fm, so they
        // are counted there.
        assertEquals(4, UserTabHost.tabs(one.getChildFragmentManager(), androidx.fragment.app.Fragment.class).size());
        List<String> kinds = new ArrayList<>();
        // Gathers localType from every LOCALCOLLECTLIST request. Between them the nested tabs must
        // have asked for types 1, 2 and 3, in any order and possibly more than once.
        for (ApiServer.Request r : TestApi.requests(CommConfig.LOCALCOLLECTLIST)) {
            kinds.add(r.params.get("localType"));
        }
        assertTrue(kinds.containsAll(java.util.Arrays.asList("1", "2", "3")));
        assertEquals("好友店铺", TestApi.requests(CommConfig.MALL_COLLECT_LIST).get(0).params.get("productplatform"));
        assertEquals("1001", TestApi.requests(CommConfig.TB_COLLECT_LIST).get(0).params.get("userId"));
        FragmentCollectmall mall = UserTabHost.tab(fm, FragmentCollectmall.class);
        FragmentCollecttk online = UserTabHost.tab(fm, FragmentCollecttk.class);
        assertEquals(3, UserTabHost.rows(mall.recyclerView));
        assertEquals(3, UserTabHost.rows(online.recyclerView));
        // The services tab is looked up in FragmentCollect1's child manager, because that is where
        // it lives. Its first row shows the sales count with the 已售 prefix.
        FragmentCollect2 services = UserTabHost.tab(one.getChildFragmentManager(), FragmentCollect2.class);
        assertEquals(3, UserTabHost.rows(services.recyclerView));
        View row = UserTabHost.row(services.recyclerView, 0);
        assertEquals("已售12", ((TextView) row.findViewById(R.id.sales_num)).getText().toString());
    }

    @Test
    public void managingDeletesTheSelectedFavourites() {
        FragmentCollect1 one = UserTabHost.tab(fm, FragmentCollect1.class);
        FragmentCollect2 services = UserTabHost.tab(one.getChildFragmentManager(), FragmentCollect2.class);
        // The activity's header button toggles manage mode, and the first click shows the services
        // tab's selection bar.
        UserTabHost.click(a.tvTixianRecord);
        assertEquals(View.VISIBLE, services.line.getVisibility());
        // A single tick of check followed by btn sends a delete listing all three stubbed rows, so
        // check selects every row rather than one.
        UserTabHost.click(services.check);
        UserTabHost.click(services.btn);
        TestApi.settle();
        ApiServer.Request del = TestApi.requests(CommConfig.LOCALCOLLECTDELETE).get(0);
        assertEquals("1001,1002,1003", del.params.get("correlationIds"));
        // localType 2 ties the delete to the services tab's list type.
        assertEquals("2", del.params.get("localType"));

        // A second header click leaves manage mode and hides the bar again.
        UserTabHost.click(a.tvTixianRecord);
        assertEquals(View.GONE, services.line.getVisibility());
    }
}
