/*
 * Shows CityArtificerFragment in a host activity and checks what each tap starts. A row's action
 * depends on that talent kind's state: state 0 opens ActivityArtificerApply, state 1 only shows a
 * toast, and any other state opens ActivityArtificerOrder. The two shop images act only once their
 * own state has loaded. Started activities are read with getNextStartedActivity, which removes
 * each intent from the queue, so each check sees only what the previous tap started.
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

/** CityArtificerFragment: the talent kinds a user can apply for or manage, and the two shop entries. */
@RunWith(RobolectricTestRunner.class)
public class CityArtificerFragmentTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
    }

    @Test
    public void listsTheTalentKindsAndOpensTheRightScreenForEachState() {
        CityArtificerFragment tab = UserTabHost.show(new CityArtificerFragment());
        // Both the kinds request and the permission request carry the signed-in user's id, 1001.
        assertEquals("1001", TestApi.requests(CommConfig.GETALLTYPE).get(0).params.get("userId"));
        assertEquals("1001", TestApi.requests(CommConfig.GETPURVIEW).get(0).params.get("userId"));
        // Three rows, one for each state branch exercised below, in row order 0, 1, 2.
        assertEquals(3, UserTabHost.rows(tab.recyclerView));

        // state 0: not applied yet, opens the application for that kind.
        UserTabHost.click(UserTabHost.row(tab.recyclerView, 0));
        Intent apply = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(ActivityArtificerApply.class.getName(), apply.getComponent().getClassName());
        // The "type" extra is the tapped kind, which is 1 for the first row.
        assertEquals(1, apply.getIntExtra("type", 0));

        // state 1: under review, nothing opens.
        UserTabHost.click(UserTabHost.row(tab.recyclerView, 1));
        assertEquals("您的资质审核中", ShadowToast.getTextOfLatestToast());
        // The first row's intent was already taken from the queue, so null here proves the
        // under-review row started nothing.
        assertEquals(null, shadowOf(tab.getActivity()).getNextStartedActivity());

        // otherwise: approved, opens the talent's orders.
        UserTabHost.click(UserTabHost.row(tab.recyclerView, 2));
        Intent orders = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(ActivityArtificerOrder.class.getName(), orders.getComponent().getClassName());
        assertEquals("1003", orders.getStringExtra("id"));
        // The approved row passes the item id "1003" and its kind, 2, to the orders screen.
        assertEquals(2, orders.getIntExtra("type", 0));
    }

    @Test
    public void approvedShopEntryOpensTheShopCentre() {
        CityArtificerFragment tab = UserTabHost.show(new CityArtificerFragment());
        UserTabHost.click(tab.img1);
        assertEquals(com.jalvorio.androidx.user.ActivityMangerCenterNew.class.getName(),
                shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
        // The tap also stores the shop id in JalvorioApplication as a side effect.
        assertEquals("1001", com.jalvorio.androidx.JalvorioApplication.getUserShopId());
    }

    @Test
    public void shopEntriesIgnoreTapsWhileTheirStateIsUnknown() {
        // Nothing answers at this address: the state request fails.
        TestApi.unreachable();
        CityArtificerFragment tab = UserTabHost.show(new CityArtificerFragment());
        // The API is reachable again only after the screen has shown. The shop state stays as the
        // failed request left it, and the taps on img1 and img2 must start nothing.
        TestApi.start();
        UserTabHost.click(tab.img1);
        UserTabHost.click(tab.img2);
        assertEquals(null, shadowOf(tab.getActivity()).getNextStartedActivity());
    }
}
