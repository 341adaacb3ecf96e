/*
 * Opens ActivityAirSupermarket signed in, brings up its second tab in setUp, and checks the two
 * inner assistant tabs by reading their fields directly. Requests are read from TestApi by
 * endpoint, to check that they carry the signed-in user's uid 1001 and the first page number. The
 * last test removes the tab while a refresh is pending, to check that the late answer is dropped.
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

/**
 * AirMYFragment (我的店长, second tab of ActivityAirSupermarket): the user's smart assistant
 * (AirZNFragment) and fan assistants (AirFSFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class AirMYFragmentTest {

    /**
     * Set in setUp, so every test looks tabs up in a freshly opened screen's manager.
     */
    private FragmentManager fm;

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
        ActivityAirSupermarket a = Robolectric.buildActivity(ActivityAirSupermarket.class).setup().get();
        TestApi.settle();
        fm = a.getSupportFragmentManager();
        // The returned tab is not used; the call is made so the second tab has been brought up
        // before each test looks for its inner tabs.
        UserTabHost.tab(fm, AirMYFragment.class);
    }

    @Test
    public void onlineAssistantShowsItsGroups() {
        AirZNFragment zn = UserTabHost.tab(fm, AirZNFragment.class);
        assertEquals("1001", TestApi.requests(CommConfig.ROBOTDETAILNEW).get(0).params.get("uid"));
        assertEquals("微信昵称：阳光小米", zn.status1.getText().toString());
        assertEquals("已上线", zn.status2.getText().toString());
        assertEquals("退出登录", zn.btnLogin.getText().toString());
        // lineFd shows only in the online state that the status fields above describe.
        assertEquals(View.VISIBLE, zn.lineFd.getVisibility());
        assertEquals("1001", TestApi.requests(CommConfig.YFDQUNLIST).get(0).params.get("uid"));
        assertEquals(3, UserTabHost.rows(zn.recyclerView));
        View row = UserTabHost.row(zn.recyclerView, 0);
        // The row's R.id.num text is built from the group's member count.
        assertEquals("群人数：12人", ((TextView) row.findViewById(R.id.num)).getText().toString());
    }

    @Test
    public void fanAssistantsListTheirGroups() {
        AirFSFragment fs = UserTabHost.tab(fm, AirFSFragment.class);
        ApiServer.Request r = TestApi.requests(CommConfig.MYFANSHOPMANGAER).get(0);
        // The fan-assistant list starts at page "1".
        assertEquals("1", r.params.get("pageNum"));
        assertEquals(3, UserTabHost.rows(fs.recyclerView));
        View row = UserTabHost.row(fs.recyclerView, 0);
        // Each fan-assistant row holds a nested list under the same id, with three groups of its
        // own.
        assertEquals(3, UserTabHost.rows(row.findViewById(R.id.recyclerView)));
    }

    @Test
    public void assistantStatusArrivingAfterTheTabIsGoneIsDropped() {
        AirZNFragment zn = UserTabHost.tab(fm, AirZNFragment.class);
        // The refresh is started by calling the layout's listener directly; its request is
        // answered in the settle after the removal, when the tab is gone.
        TestApi.listenerOf(zn.refreshLayout).onRefresh(zn.refreshLayout);
        fm.beginTransaction().remove(UserTabHost.tab(fm, AirMYFragment.class)).commitNow();
        TestApi.settle();
        // A null activity shows the inner tab is detached, and reaching this line shows handling
        // the late answer did not throw.
        assertEquals(null, zn.getActivity());
    }
}
