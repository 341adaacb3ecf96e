/*
 * Opens ActivityCouponManagement, whose two YHJGLFragment tabs each load coupons for shop 1001,
 * one with isShow 1 and one with isShow 0. The first test checks the first tab's rows and the
 * request its on-off switch sends. The second test answers the coupon request without a data field
 * and expects an empty list with the no-data image.
 */
package com.jalvorio.androidx.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** YHJGLFragment: the shop's enabled and disabled coupons, tabs of ActivityCouponManagement. */
@RunWith(RobolectricTestRunner.class)
public class YHJGLFragmentTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
        JalvorioApplication.setUserShopId("1001");
    }

    /**
     * Collects one parameter from every recorded request to an endpoint, in request order, so a
     * test can check values without knowing which tab asked first; an endpoint that was never
     * called gives an empty list.
     */
    private static List<String> sent(String endpoint, String param) {
        List<String> out = new ArrayList<>();
        for (ApiServer.Request r : TestApi.requests(endpoint)) {
            out.add(r.params.get(param));
        }
        return out;
    }

    @Test
    public void listsTheShopsCouponsAndSwitchesOneOff() {
        ActivityCouponManagement a = Robolectric.buildActivity(ActivityCouponManagement.class).setup().get();
        TestApi.settle();
        List<YHJGLFragment> tabs = UserTabHost.tabs(a.getSupportFragmentManager(), YHJGLFragment.class);
        assertEquals(2, tabs.size());
        // containsAll is used because the two tabs may load in either order.
        assertTrue(sent(CommConfig.BUSINESSCOUOON, "isShow").containsAll(java.util.Arrays.asList("1", "0")));
        // The shop id goes out as memberId here, not as userId.
        assertEquals("1001", TestApi.requests(CommConfig.BUSINESSCOUOON).get(0).params.get("memberId"));
        View list = tabs.get(0).getView();
        assertEquals(3, UserTabHost.rows(list));
        View row = UserTabHost.row(list, 0);
        assertEquals("已开启", ((TextView) row.findViewById(R.id.status)).getText().toString());
        assertEquals("纯棉短袖T恤 夏季新款", ((TextView) row.findViewById(R.id.goodname)).getText().toString());
        // img_kg is the row's switch; the row was open, so the request asks for isShow 0 and names
        // that coupon in ids.
        UserTabHost.click(row.findViewById(R.id.img_kg));
        TestApi.settle();
        ApiServer.Request off = TestApi.requests(CommConfig.BUSINESSCOUOONENABLE).get(0);
        assertEquals("0", off.params.get("isShow"));
        assertEquals("1001", off.params.get("ids"));
    }

    @Test
    public void anAnswerWithoutDataShowsTheEmptyImage() {
        // A success code with no data must not break the tab; it only leaves the list empty.
        TestApi.standInWith(CommConfig.BUSINESSCOUOON, "{\"code\":200,\"msg\":\"成功\"}");
        ActivityCouponManagement a = Robolectric.buildActivity(ActivityCouponManagement.class).setup().get();
        TestApi.settle();
        YHJGLFragment tab = UserTabHost.tabs(a.getSupportFragmentManager(), YHJGLFragment.class).get(0);
        assertEquals(0, UserTabHost.rows(tab.recyclerView));
        assertEquals(View.VISIBLE, tab.tvNoData.getVisibility());
    }
}
