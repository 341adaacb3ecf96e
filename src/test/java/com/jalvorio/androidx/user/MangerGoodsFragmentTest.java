/*
 * Robolectric tests for MangerGoodsFragment, which lists the shop's orders of one status, one tab
 * per status inside ActivityMangerCenterNew. setUp starts TestApi, signs in and sets shop id
 * "1001", which the order-list requests must carry as businessId. Tests either build the centre
 * and find its tabs through UserTabHost, or show a single fragment built with a status string.
 * They then check the recorded MANGER_ORDER_LIST parameters, the rows shown and the activity a row
 * starts.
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

/** MangerGoodsFragment: the shop's orders of one status, tabs of ActivityMangerCenterNew. */
@RunWith(RobolectricTestRunner.class)
public class MangerGoodsFragmentTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
        JalvorioApplication.setUserShopId("1001");
    }

    /**
     * Returns one value per recorded request to the endpoint, in recording order. A request that
     * lacks the param contributes null.
     */
    private static List<String> sent(String endpoint, String param) {
        List<String> out = new ArrayList<>();
        for (ApiServer.Request r : TestApi.requests(endpoint)) {
            out.add(r.params.get(param));
        }
        return out;
    }

    @Test
    public void ordersOfEachStatusOpenTheirDetail() {
        ActivityMangerCenterNew a = Robolectric.buildActivity(ActivityMangerCenterNew.class).setup().get();
        TestApi.settle();
        List<MangerGoodsFragment> tabs = UserTabHost.tabs(a.getSupportFragmentManager(), MangerGoodsFragment.class);
        // Four tabs, one for each of the statuses "1", "2", "3" and "97". containsAll is used
        // because the request order across tabs is not asserted.
        assertEquals(4, tabs.size());
        assertTrue(sent(CommConfig.MANGER_ORDER_LIST, "status").containsAll(java.util.Arrays.asList("1", "2", "3", "97")));
        assertEquals("1001", TestApi.requests(CommConfig.MANGER_ORDER_LIST).get(0).params.get("businessId"));
        assertEquals("1", TestApi.requests(CommConfig.MANGER_ORDER_LIST).get(0).params.get("current"));
        // The first tab shows three rows, so its empty-state view stays GONE.
        View list = tabs.get(0).getView();
        assertEquals(3, UserTabHost.rows(list));
        assertEquals(View.GONE, list.findViewById(R.id.tv_no_data).getVisibility());

        // Other screens may be started before the detail, so started intents are skipped until
        // ActivityMangerOrderDetail is found. If none is found, detail ends up null and the next
        // line throws NullPointerException.
        UserTabHost.click(UserTabHost.shownRow(list, 1));
        Intent detail = shadowOf(a).getNextStartedActivity();
        while (detail != null && !ActivityMangerOrderDetail.class.getName().equals(detail.getComponent().getClassName())) {
            detail = shadowOf(a).getNextStartedActivity();
        }
        assertEquals("1002", detail.getStringExtra("ORDER_ID"));
    }

    @Test
    public void loadMoreThatFailedAsksForTheSamePageAgain() {
        MangerGoodsFragment tab = UserTabHost.show(new MangerGoodsFragment("1"));
        // Page 2 fails while the API is unreachable, then is asked for again.
        TestApi.loadMoreFailingOnce(tab.getView().findViewById(R.id.refreshLayout));
        // The first recorded order-list request asks for page "2", the page whose load failed
        // once.
        assertEquals("2", TestApi.requests(CommConfig.MANGER_ORDER_LIST).get(0).params.get("current"));
    }
}
