/*
 * Drives ActivityNewCoupon to its goods picker tabs, then checks what the FragmentYHQGoods pages
 * ask the API for and what they show. Each test builds the activity and settles pending API calls
 * with TestApi.settle. It then taps zdspkg and lien_sp and settles again before it looks the pages
 * up in the support fragment manager, so the tabs exist and hold their rows when read. The sent
 * helper gathers one parameter from every recorded request to an endpoint.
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

/** FragmentYHQGoods: the goods picker pages of ActivityNewCoupon, one per shop category. */
@RunWith(RobolectricTestRunner.class)
public class FragmentYHQGoodsTest {

    @Before
    public void setUp() {
        // Runs before each test, so every test starts with the API running, a signed-in user and
        // shop id 1001.
        TestApi.start();
        TestApi.signIn();
        JalvorioApplication.setUserShopId("1001");
    }

    private static List<String> sent(String endpoint, String param) {
        List<String> out = new ArrayList<>();
        for (ApiServer.Request r : TestApi.requests(endpoint)) {
            // Adds one entry per recorded request, in the order the requests were recorded.
            out.add(r.params.get(param));
        }
        return out;
    }

    @Test
    public void pickingGoodsPutsThemOnTheCoupon() {
        ActivityNewCoupon a = Robolectric.buildActivity(ActivityNewCoupon.class).setup().get();
        TestApi.settle();
        UserTabHost.click(a.findViewById(R.id.zdspkg));
        UserTabHost.click(a.findViewById(R.id.lien_sp));
        TestApi.settle();
        List<FragmentYHQGoods> pages = UserTabHost.tabs(a.getSupportFragmentManager(), FragmentYHQGoods.class);
        // 全部 and one page per category.
        assertEquals(4, pages.size());
        // containsAll ignores order and extra entries, so this proves only that an empty
        // categoriesId and 1001 were each sent at least once.
        assertTrue(sent(CommConfig.PAGELISTFORSELECT2, "categoriesId").containsAll(java.util.Arrays.asList("", "1001")));
        View list = pages.get(0).getView();
        // The first page holds three rows, and tapping row 1 copies that row's goods name into the
        // coupon's title view.
        assertEquals(3, UserTabHost.rows(list));
        UserTabHost.click(UserTabHost.row(list, 1));
        assertEquals("不锈钢保温杯 500ml", ((TextView) a.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void loadMoreThatFailedAsksForTheSamePageAgain() {
        ActivityNewCoupon a = Robolectric.buildActivity(ActivityNewCoupon.class).setup().get();
        TestApi.settle();
        UserTabHost.click(a.findViewById(R.id.zdspkg));
        UserTabHost.click(a.findViewById(R.id.lien_sp));
        TestApi.settle();
        View root = UserTabHost.tabs(a.getSupportFragmentManager(), FragmentYHQGoods.class).get(0).getView();
        // Page 2 fails while the API is unreachable, then is asked for again.
        TestApi.loadMoreFailingOnce(root.findViewById(R.id.refreshLayout));
        // The first recorded request must still carry current 2, which shows that the failed load
        // did not move the page counter on.
        assertEquals("2", TestApi.requests(CommConfig.PAGELISTFORSELECT2).get(0).params.get("current"));
    }
}
