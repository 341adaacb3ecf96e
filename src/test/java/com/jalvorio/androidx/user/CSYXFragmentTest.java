/*
 * Robolectric tests show the select goods screen, whose two CSYXSPFragment kinds each page goods
 * by type, and check the goods and blocked goods lists and their row labels. The second test adds
 * and removes a CSYXSPFragment before its goods type answer arrives, and checks that the answer
 * then lands without a crash.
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

/** CSYXFragment: the select goods a city partner sells or has blocked, by goods type (CSYXSPFragment, CSYXSPLISTFragment). */
@RunWith(RobolectricTestRunner.class)
public class CSYXFragmentTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
    }

    @Test
    public void goodsAndBlockedGoodsByType() {
        CSYXFragment tab = UserTabHost.show(new CSYXFragment());
        List<CSYXSPFragment> kinds = UserTabHost.tabs(tab.getChildFragmentManager(), CSYXSPFragment.class);
        assertEquals(2, kinds.size());
        // The first kind has three goods type pages.
        assertEquals(3, kinds.get(0).viewpager.getAdapter().getCount());
        CSYXSPLISTFragment goods = UserTabHost.tab(kinds.get(0).getChildFragmentManager(), CSYXSPLISTFragment.class);
        // A goods request for type 1001 was sent, alongside the blocked goods request.
        assertTrue(TestApi.requests(CommConfig.GETGOODSLIST).stream().anyMatch(r -> "1001".equals(r.params.get("goodsTypeId"))));
        assertTrue(!TestApi.requests(CommConfig.GETSHIELDGOODSLIST).isEmpty());
        assertEquals(3, UserTabHost.rows(goods.recyclerView));
        TextView status = UserTabHost.row(goods.recyclerView, 0).findViewById(R.id.status);
        // Rows in the goods list show the block action as their status.
        assertEquals("屏蔽商品", status.getText().toString());
        CSYXSPLISTFragment blocked = UserTabHost.tab(kinds.get(1).getChildFragmentManager(), CSYXSPLISTFragment.class);
        // Rows in the second kind's list show the blocked status instead.
        assertEquals("已屏蔽", ((TextView) UserTabHost.row(blocked.recyclerView, 0).findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void goodsTypesLeftBeforeTheirAnswerComesBackDoNotCrash() {
        UserTabHost host = Robolectric.buildActivity(UserTabHost.class).setup().get();
        // The "0" argument is passed as it stands.
        CSYXSPFragment left = new CSYXSPFragment("0");
        host.getSupportFragmentManager().beginTransaction().add(UserTabHost.CONTAINER, left).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(left).commitNow();
        TestApi.settle();
        // Only this fragment asks for goods types, since setUp shows nothing, so the count is one.
        assertEquals(1, TestApi.requests(CommConfig.GETGOODSTYPE).size());
    }
}
