/*
 * Shows GYLXPLISTFragment on its own through UserTabHost.show and checks the GETBIGMAYORGOODSLIST
 * requests it sends while it sorts, pages and switches a listing. lastSort reads sortType from the
 * newest request, so every tap must be followed by TestApi.settle before lastSort is read.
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

/** GYLXPLISTFragment: supply-chain goods of one type, sortable by five columns. */
@RunWith(RobolectricTestRunner.class)
public class GYLXPLISTFragmentTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
    }

    private static String lastSort() {
        List<ApiServer.Request> sent = TestApi.requests(CommConfig.GETBIGMAYORGOODSLIST);
        // The newest request is the last one recorded; with none recorded, get throws.
        return sent.get(sent.size() - 1).params.get("sortType");
    }

    @Test
    public void listsTheGoodsAndEachColumnTogglesItsSortOrder() {
        GYLXPLISTFragment tab = UserTabHost.show(new GYLXPLISTFragment("1001"));
        ApiServer.Request first = TestApi.requests(CommConfig.GETBIGMAYORGOODSLIST).get(0);
        assertEquals("1001", first.params.get("goodsTypeId"));
        assertEquals("-1", first.params.get("shopId"));
        // The first load uses the goods type id passed to the constructor and sort type 1.
        assertEquals("1", first.params.get("sortType"));
        assertEquals(3, UserTabHost.rows(tab.recyclerView));

        // Worked through: line2 once gives 3, line2 again gives 4, and line1 then gives 1, so each
        // column toggles between its own two codes.
        UserTabHost.click(tab.line2);
        TestApi.settle();
        assertEquals("3", lastSort());
        UserTabHost.click(tab.line2);
        TestApi.settle();
        assertEquals("4", lastSort());
        UserTabHost.click(tab.line1);
        TestApi.settle();
        assertEquals("1", lastSort());
    }

    @Test
    public void listingSwitchOnALaterPageReloadsFromTheFirst() {
        GYLXPLISTFragment tab = UserTabHost.show(new GYLXPLISTFragment("1001"));
        // Calling the load-more listener directly fetches the next page and takes the rows from 3
        // to 6.
        TestApi.listenerOf(tab.refreshLayout).onLoadMore(tab.refreshLayout);
        TestApi.settle();
        assertEquals(6, UserTabHost.rows(tab.recyclerView));
        // Row 4 comes from the second page; its img_kg switch reloads from the first page, which
        // leaves 3 rows.
        UserTabHost.click(UserTabHost.row(tab.recyclerView, 4).findViewById(R.id.img_kg));
        TestApi.settle();
        assertEquals(3, UserTabHost.rows(tab.recyclerView));
    }
}
