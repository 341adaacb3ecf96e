/*
 * Opens ActivityArtificerCoupon with type 2 and checks that it hosts two TCYHJGLFragment tabs.
 * Each tab loads CHEFMYCOUPONLIST for that type with its own status, one "1" and one "0". The
 * first tab's rows come from the stub reply. The add button must start TCActivityNewCoupon,
 * passing the type on as a string extra although it arrived as an int.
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

import java.util.List;

/** ActivityArtificerCoupon: a talent's coupons, enabled and disabled, in TCYHJGLFragment tabs. */
@RunWith(RobolectricTestRunner.class)
public class ActivityArtificerCouponTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
    }

    @Test
    public void listsEnabledAndDisabledCouponsOfTheTalentsKind() {
        // The type arrives here as an int; the add intent checked at the end carries it as the
        // string "2".
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityArtificerCoupon.class).putExtra("type", 2);
        ActivityArtificerCoupon a = Robolectric.buildActivity(ActivityArtificerCoupon.class, i).setup().get();
        TestApi.settle();
        List<TCYHJGLFragment> tabs = UserTabHost.tabs(a.getSupportFragmentManager(), TCYHJGLFragment.class);
        assertEquals(2, tabs.size());
        // The two tabs' requests are not pinned to an order, so each status value is found with
        // anyMatch rather than by index.
        List<ApiServer.Request> sent = TestApi.requests(CommConfig.CHEFMYCOUPONLIST);
        assertEquals("2", sent.get(0).params.get("typeEnum"));
        assertTrue(sent.stream().anyMatch(r -> "1".equals(r.params.get("status"))));
        assertTrue(sent.stream().anyMatch(r -> "0".equals(r.params.get("status"))));
        View row = UserTabHost.row(tabs.get(0).getView(), 0);
        assertEquals(3, UserTabHost.rows(tabs.get(0).getView()));
        // The first row's mj text must read exactly as asserted, amount shown with two decimals.
        assertEquals("满39.90可用", ((TextView) row.findViewById(R.id.mj)).getText().toString());

        // The add button lies over the pager, whose rows use the same id.
        UserTabHost.click(((android.view.ViewGroup) a.findViewById(R.id.viewpager).getParent()).getChildAt(1));
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(TCActivityNewCoupon.class.getName(), add.getComponent().getClassName());
        // The type comes back as a String extra, so reading it with getIntExtra would return the
        // default instead.
        assertEquals("2", add.getStringExtra("type"));
    }
}
