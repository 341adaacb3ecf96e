/*
 * Opens ActivityArtificerOrder for talent 1003 and checks its seven ArtificerOrderFragment tabs,
 * each of which loads CHEFMYORDERLIST for one order status with the talent's id. opened builds the
 * activity and settles the requests, open keeps only the activity, and inService and record
 * together reach and tap the recording button of the 服务中 tab. The recording test destroys one
 * activity while it is recording and opens a fresh one to check that recording can start again.
 */
package com.jalvorio.androidx.user.artificer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** ActivityArtificerOrder: a talent's orders, one ArtificerOrderFragment tab per order status. */
@RunWith(RobolectricTestRunner.class)
public class ActivityArtificerOrderTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
    }

    private static ActivityArtificerOrder open() {
        return opened().get();
    }

    /**
     * Each call builds a new activity from an identical intent, so the recording test's two visits
     * differ only in the activity instance.
     */
    private static ActivityController<ActivityArtificerOrder> opened() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityArtificerOrder.class)
                .putExtra("id", "1003").putExtra("type", 1).putExtra("img", "");
        ActivityController<ActivityArtificerOrder> c = Robolectric.buildActivity(ActivityArtificerOrder.class, i).setup();
        TestApi.settle();
        return c;
    }

    /** Taps the recording button once. */
    private static void record(View tab) {
        UserTabHost.click(tab.findViewById(R.id.text_ly));
        TestApi.settle();
    }

    /** The 服务中 tab (status 2), which holds the recording button. */
    private static View inService(ActivityArtificerOrder a) {
        // Index 4 fits the status order 0, 5, 6, 1, 2, 3, 4, in which index 3 is the 待服务 tab used
        // below and index 4 is status 2.
        return UserTabHost.tabs(a.getSupportFragmentManager(), ArtificerOrderFragment.class).get(4).getView();
    }

    @Test
    public void everyStatusTabListsTheTalentsOrders() {
        ActivityArtificerOrder a = open();
        List<ArtificerOrderFragment> tabs = UserTabHost.tabs(a.getSupportFragmentManager(), ArtificerOrderFragment.class);
        assertEquals(7, tabs.size());
        List<String> statuses = new ArrayList<>();
        for (ApiServer.Request r : TestApi.requests(CommConfig.CHEFMYORDERLIST)) {
            assertEquals("1003", r.params.get("chefId"));
            statuses.add(r.params.get("orderStatus"));
        }
        // containsAll checks that all seven statuses were requested, whatever order the tabs
        // loaded in.
        assertTrue(statuses.containsAll(java.util.Arrays.asList("0", "5", "6", "1", "2", "3", "4")));
        // The first tab shows the three rows of the stub.
        assertEquals(3, UserTabHost.rows(tabs.get(0).getView()));

        // Tab 待服务 (status 1): the row starts the service.
        View row = UserTabHost.row(tabs.get(3).getView(), 0);
        assertEquals("待服务", ((TextView) row.findViewById(R.id.status)).getText().toString());
        TextView right = row.findViewById(R.id.right);
        assertEquals("开始服务", right.getText().toString());
        // The row's right button sends BEGUBORDER with both the order id and the talent id.
        UserTabHost.click(right);
        TestApi.settle();
        ApiServer.Request begin = TestApi.requests(CommConfig.BEGUBORDER).get(0);
        assertEquals("1001", begin.params.get("orderId"));
        assertEquals("1003", begin.params.get("chefId"));

        // Tapping the row itself opens the order detail with the same two ids.
        UserTabHost.click(row);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityArtificerOrderDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("id"));
        assertEquals("1003", detail.getStringExtra("chefId"));
    }

    @Test
    public void headerOpensTheTalentCentre() {
        ActivityArtificerOrder a = open();
        // tv_center opens ActivityArtificerCenter with the talent id and the intent's type, 1.
        UserTabHost.click(a.findViewById(R.id.tv_center));
        Intent centre = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityArtificerCenter.class.getName(), centre.getComponent().getClassName());
        assertEquals("1003", centre.getStringExtra("id"));
        assertEquals(1, centre.getIntExtra("type", 0));
    }

    @Test
    public void leavingWhileRecordingFreesTheRecorderForTheNextVisit() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ActivityController<ActivityArtificerOrder> first = opened();
        record(inService(first.get()));
        // Destroying the activity while it is recording must free the recorder; otherwise the
        // second visit below could not start recording.
        first.pause().stop().destroy();

        ActivityController<ActivityArtificerOrder> again = opened();
        View tab = inService(again.get());
        record(tab);
        assertTrue(((TextView) tab.findViewById(R.id.lytime)).getText().toString().startsWith("正在录音"));
        again.pause().stop().destroy();
    }
}
