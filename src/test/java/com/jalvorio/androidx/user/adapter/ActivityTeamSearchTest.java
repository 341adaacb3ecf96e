/*
 * Drives ActivityTeamSearch against the stub API server. A search with an empty box must show a
 * toast and send nothing. A search with text must send one MY_TEAM_ITEM_GET request carrying id
 * 1001 and the typed text, and fill the list from the reply.
 */
package com.jalvorio.androidx.user.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.user.UserTabHost;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** ActivityTeamSearch: searches the user's team, opened from ActivityMyTeam. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTeamSearchTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
    }

    @Test
    public void searchListsTheMatchingMembers() {
        ActivityTeamSearch a = Robolectric.buildActivity(ActivityTeamSearch.class).setup().get();
        // Nothing is fetched when the screen opens, so the list starts with zero items.
        assertEquals(0, a.recylerview.getAdapter().getItemCount());
        UserTabHost.click(a.tvContactMentor);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // The empty search is turned away before any request goes out, so the endpoint's request
        // log is still empty.
        assertTrue(TestApi.requests(CommConfig.MY_TEAM_ITEM_GET).isEmpty());

        a.etSearch.setText("张");
        UserTabHost.click(a.tvContactMentor);
        TestApi.settle();
        ApiServer.Request r = TestApi.requests(CommConfig.MY_TEAM_ITEM_GET).get(0);
        assertEquals("1001", r.params.get("id"));
        assertEquals("张", r.params.get("content"));
        // Three items, one per member in the stub reply, counted on the adapter after settle.
        assertEquals(3, a.recylerview.getAdapter().getItemCount());
    }
}
