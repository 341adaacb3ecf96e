/*
 * Opens ActivityMyTeam against the stub server and checks its two team tabs. Each tab sends its
 * own teamType, and the direct tab shows three rows with the empty-market panel hidden. Tapping a
 * column re-requests the list sorted by commission, and the share button opens the friends screen.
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

/** FragmentMyTeam: the direct and indirect team tabs of ActivityMyTeam. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMyTeamTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
    }

    private static List<String> sent(String endpoint, String param) {
        List<String> out = new ArrayList<>();
        for (ApiServer.Request r : TestApi.requests(endpoint)) {
            out.add(r.params.get(param));
        }
        return out;
    }

    @Test
    public void listsEachTeamAndSortsByTheChosenColumn() {
        ActivityMyTeam a = Robolectric.buildActivity(ActivityMyTeam.class).setup().get();
        TestApi.settle();
        List<FragmentMyTeam> tabs = UserTabHost.tabs(a.getSupportFragmentManager(), FragmentMyTeam.class);
        assertEquals(2, tabs.size());
        // The two tabs ask for teamType 1 and 3, in any order.
        assertTrue(sent(CommConfig.MY_TEAM_ITEM_GET, "teamType").containsAll(java.util.Arrays.asList("1", "3")));
        FragmentMyTeam direct = tabs.get(0);
        assertEquals(3, UserTabHost.rows(direct.recylerview));
        // reNoShichang stays hidden while the list has rows.
        assertEquals(View.GONE, direct.reNoShichang.getVisibility());

        UserTabHost.click(direct.line7day);
        TestApi.settle();
        // Only the last recorded order value is checked, because the first loads were made before
        // the tap.
        List<String> orders = sent(CommConfig.MY_TEAM_ITEM_GET, "order");
        assertEquals("commission", orders.get(orders.size() - 1));
        UserTabHost.click(direct.lijishare);
        assertEquals(ActivityUserFriends2022.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
