/*
 * Drives ActivityCoupon under Robolectric against the local ApiServer that TestApi starts and
 * signs in to before each test, then reaches its nested tabs through UserTabHost. The activity's
 * fragment manager holds three FragmentCoupon status tabs, and each status tab's child manager
 * holds three FragmentCouponListNew module lists. TestApi.settle runs after the activity is built
 * so the list answers are applied before any view is read. The checks cover the parameters sent to
 * MYCOUPONLIST, the rows and amounts shown, the buy link, the used-state views and the empty-data
 * layout.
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

/** ActivityCoupon's tabs: coupons by status (FragmentCoupon), each by module (FragmentCouponListNew). */
@RunWith(RobolectricTestRunner.class)
public class FragmentCouponTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
    }

    /**
     * Collects one parameter's value from each request TestApi recorded for the endpoint, in
     * recorded order, keeping repeats.
     */
    private static List<String> sent(String endpoint, String param) {
        List<String> out = new ArrayList<>();
        for (ApiServer.Request r : TestApi.requests(endpoint)) {
            out.add(r.params.get(param));
        }
        return out;
    }

    @Test
    public void unusedCouponsByModuleWithTheSelectCardAndVoucher() {
        ActivityCoupon a = Robolectric.buildActivity(ActivityCoupon.class).setup().get();
        TestApi.settle();
        List<FragmentCoupon> statuses = UserTabHost.tabs(a.getSupportFragmentManager(), FragmentCoupon.class);
        assertEquals(3, statuses.size());
        // Index 0 of the status tabs is the unused-coupon tab, and its own child manager, not the
        // activity's, holds the module lists.
        List<FragmentCouponListNew> modules = UserTabHost.tabs(statuses.get(0).getChildFragmentManager(), FragmentCouponListNew.class);
        assertEquals(3, modules.size());
        boolean unused = false;
        // The tabs load on their own, so the requests are searched instead of indexed: one request
        // carrying status "0" together with moduleCode "3" is enough, whatever its position.
        for (ApiServer.Request r : TestApi.requests(CommConfig.MYCOUPONLIST)) {
            unused |= "0".equals(r.params.get("status")) && "3".equals(r.params.get("moduleCode"));
        }
        assertTrue(unused);
        FragmentCouponListNew first = modules.get(0);
        // The first module list shows three rows from the answer, and its yxqJe and gqje views
        // show 39.90, the latter with the ¥ sign and its label text.
        assertEquals(3, UserTabHost.rows(first.recyclerView));
        assertEquals("39.90", first.yxqJe.getText().toString());
        assertEquals("¥39.90超级抵用券", first.gqje.getText().toString());
        // Tapping yxqGm starts ActivityBuyYX; shadowOf(a) reports the intent the activity started
        // without running it.
        UserTabHost.click(first.yxqGm);
        assertEquals(ActivityBuyYX.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void usedCouponsShowTheUsedAmount() {
        ActivityCoupon a = Robolectric.buildActivity(ActivityCoupon.class).setup().get();
        TestApi.settle();
        // Index 1 of the status tabs is the used-coupon tab; UserTabHost.tab takes its first
        // module list.
        FragmentCoupon used = UserTabHost.tabs(a.getSupportFragmentManager(), FragmentCoupon.class).get(1);
        FragmentCouponListNew first = UserTabHost.tab(used.getChildFragmentManager(), FragmentCouponListNew.class);
        // On a used coupon the yxqGm buy link is hidden and yxqYsy is shown in its place.
        assertEquals(View.GONE, first.yxqGm.getVisibility());
        assertEquals(View.VISIBLE, first.yxqYsy.getVisibility());
    }

    @Test
    public void aFirstPageWithoutDataShowsTheEmptyImage() {
        // Set before the activity is built so each first-page load gets code 200 with no data
        // field; the list then shows tvNoData and hides both relatYxq and relatZhq.
        TestApi.standInWith(CommConfig.MYCOUPONLIST, "{\"code\":200,\"msg\":\"成功\"}");
        ActivityCoupon a = Robolectric.buildActivity(ActivityCoupon.class).setup().get();
        TestApi.settle();
        FragmentCoupon unused = UserTabHost.tabs(a.getSupportFragmentManager(), FragmentCoupon.class).get(0);
        FragmentCouponListNew first = UserTabHost.tab(unused.getChildFragmentManager(), FragmentCouponListNew.class);
        assertEquals(View.VISIBLE, first.tvNoData.getVisibility());
        assertEquals(View.GONE, first.relatYxq.getVisibility());
        assertEquals(View.GONE, first.relatZhq.getVisibility());
    }
}
