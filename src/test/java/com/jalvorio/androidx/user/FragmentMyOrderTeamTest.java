/*
 * Shows FragmentMyOrderTeam and FragmentMyOrderSingle in UserTabHost, each given a period through
 * the DATE_FLAG argument, and checks that each holds two FragmentOrderInfoTeam shop tabs fed from
 * two endpoints. The team fragment loads from MY_TEAM_ORDER_GET and MY_TEAM_MALLORDER_GET, the
 * own-orders fragment from MYORDER_GET and MY_MALLORDER_GET, and the dateType sent matches the
 * argument. A last test points the API root at a port where nothing listens, so the first load
 * fails, then checks that a status filter loads orders once a server answers there.
 */
package com.jalvorio.androidx.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.jalvorio.androidx.JalvorioApplication;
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

/** FragmentMyOrderTeam and FragmentMyOrderSingle: the team's and the user's own orders of a period, by shop (FragmentOrderInfoTeam). */
@RunWith(RobolectricTestRunner.class)
public class FragmentMyOrderTeamTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
    }

    /**
     * One parameter's value from each recorded request to the endpoint, in recorded order.
     */
    private static List<String> sent(String endpoint, String param) {
        List<String> out = new ArrayList<>();
        for (ApiServer.Request r : TestApi.requests(endpoint)) {
            out.add(r.params.get(param));
        }
        return out;
    }

    /**
     * Sets DATE_FLAG on the fresh fragment before UserTabHost.show attaches it, and returns that
     * same fragment so the call can sit inside show.
     */
    private static <T extends androidx.fragment.app.Fragment> T withDate(T tab, String date) {
        Bundle args = new Bundle();
        args.putString("DATE_FLAG", date);
        tab.setArguments(args);
        return tab;
    }

    @Test
    public void teamOrdersOfThePeriodFromBothShops() {
        FragmentMyOrderTeam tab = UserTabHost.show(withDate(new FragmentMyOrderTeam(), "2"));
        List<FragmentOrderInfoTeam> shops = UserTabHost.tabs(tab.getChildFragmentManager(), FragmentOrderInfoTeam.class);
        assertEquals(2, shops.size());
        ApiServer.Request r = TestApi.requests(CommConfig.MY_TEAM_ORDER_GET).get(0);
        assertEquals("2", r.params.get("dateType"));
        // The id sent is 1001, the user id that follows TestApi.signIn.
        assertEquals("1001", r.params.get("id"));
        assertEquals(1, TestApi.requests(CommConfig.MY_TEAM_MALLORDER_GET).size());
        assertEquals(3, UserTabHost.rows(shops.get(0).getView()));
    }

    @Test
    public void ownOrdersOfThePeriodFromBothShops() {
        // Set before the fragment is shown so relationId in the own-orders request carries
        // tb-2001.
        JalvorioApplication.setUserTbId("tb-2001");
        FragmentMyOrderSingle tab = UserTabHost.show(withDate(new FragmentMyOrderSingle(), "1"));
        List<FragmentOrderInfoTeam> shops = UserTabHost.tabs(tab.getChildFragmentManager(), FragmentOrderInfoTeam.class);
        assertEquals(2, shops.size());
        ApiServer.Request r = TestApi.requests(CommConfig.MYORDER_GET).get(0);
        assertEquals("1", r.params.get("dateType"));
        assertEquals("tb-2001", r.params.get("relationId"));
        assertEquals("1001", TestApi.requests(CommConfig.MY_MALLORDER_GET).get(0).params.get("id"));
        assertEquals(3, UserTabHost.rows(shops.get(0).getView()));
    }

    @Test
    public void statusFilterShowsOrdersAfterAFailedFirstLoad() throws Exception {
        // Nothing answers at this port until the first load has failed.
        ApiServer later = ApiServer.start(0);
        // ApiServer.start(0) takes a free port; reading it and then stopping the server leaves an
        // address that refuses connections.
        int port = later.port();
        later.stop();
        System.setProperty(CommConfig.API_ROOT_PROPERTY, "http://127.0.0.1:" + port + "/");
        // reloadApiRoot runs after setProperty so the new root is the one the fragment's requests
        // use.
        CommConfig.reloadApiRoot();
        FragmentMyOrderTeam tab = UserTabHost.show(withDate(new FragmentMyOrderTeam(), "2"));
        // Starting a server on the same port makes the old address answer the requests that
        // follow.
        later = ApiServer.start(port);
        // The finally block stops the server even when an assert fails, freeing the port.
        try {
            FragmentOrderInfoTeam shop = UserTabHost.tabs(tab.getChildFragmentManager(), FragmentOrderInfoTeam.class).get(0);
            // Tapping rb_account_pay filters by status and reloads; three rows show the reload
            // reached the new server after the failed first load.
            UserTabHost.click(shop.getView().findViewById(R.id.rb_account_pay));
            TestApi.settle();
            assertEquals(3, UserTabHost.rows(shop.getView()));
        } finally {
            later.stop();
        }
    }
}
