/*
 * Checks HDGLFragment inside UserTabHost in its two modes. The constructor argument picks the list
 * endpoint, the on/off endpoint and the screen the add image starts. The shop id set in setUp is
 * sent with the list request. Requests are read back from TestApi after settle, so each check sees
 * what the fragment actually sent.
 */
package com.jalvorio.androidx.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** HDGLFragment: the shop's flash-sale ("1") or group-buy ("2") activities. */
@RunWith(RobolectricTestRunner.class)
public class HDGLFragmentTest {

    @Before
    public void setUp() {
        // Starts the stub API, signs in and sets shop 1001, which the list request sends as
        // businessId.
        TestApi.start();
        TestApi.signIn();
        JalvorioApplication.setUserShopId("1001");
    }

    /**
     * Mode 1 lists three flash sales; row 0 is on the shelf, so its switch sends enabled 0 with
     * that sale's id, and the add image starts ActivityMSFB.
     */
    @Test
    public void flashSalesAreListedSwitchedAndAdded() {
        HDGLFragment tab = UserTabHost.show(new HDGLFragment("1"));
        assertEquals("1001", TestApi.requests(CommConfig.SECKILL).get(0).params.get("businessId"));
        assertEquals(3, UserTabHost.rows(tab.recyclerView));
        View row = UserTabHost.row(tab.recyclerView, 0);
        assertEquals("已上架", ((TextView) row.findViewById(R.id.status)).getText().toString());
        UserTabHost.click(row.findViewById(R.id.img_kg));
        TestApi.settle();
        ApiServer.Request off = TestApi.requests(CommConfig.SONOROFF).get(0);
        assertEquals("0", off.params.get("enabled"));
        assertEquals("1001", off.params.get("secKillActId"));
        UserTabHost.click(tab.img);
        assertEquals(ActivityMSFB.class.getName(),
                shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Mode 2 calls only RECORDLIST, switches through CONOROFF with collageGoodsId, and its add
     * image starts ActivityTGFB instead.
     */
    @Test
    public void groupBuysUseTheirOwnListAndSwitch() {
        HDGLFragment tab = UserTabHost.show(new HDGLFragment("2"));
        assertEquals(1, TestApi.requests(CommConfig.RECORDLIST).size());
        assertTrue(TestApi.requests(CommConfig.SECKILL).isEmpty());
        View row = UserTabHost.row(tab.recyclerView, 0);
        assertEquals("12人团", ((TextView) row.findViewById(R.id.tag)).getText().toString());
        UserTabHost.click(row.findViewById(R.id.img_kg));
        TestApi.settle();
        assertEquals("1001", TestApi.requests(CommConfig.CONOROFF).get(0).params.get("collageGoodsId"));
        UserTabHost.click(tab.img);
        assertEquals(ActivityTGFB.class.getName(),
                shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A page-2 load that fails once is asked for again with current 2, not page 3, so the page
     * counter moves on only after a page has loaded.
     */
    @Test
    public void loadMoreThatFailedAsksForTheSamePageAgain() {
        HDGLFragment tab = UserTabHost.show(new HDGLFragment("1"));
        View root = tab.getView();
        // Page 2 fails while the API is unreachable, then is asked for again.
        TestApi.loadMoreFailingOnce(root.findViewById(R.id.refreshLayout));
        assertEquals("2", TestApi.requests(CommConfig.SECKILL).get(0).params.get("current"));
    }
}
