/*
 * Checks that CSDDFragment, shown in UserTabHost after sign-in, loads the signed-in user's city
 * income totals and income list. It then builds four CSGLSYFragment tabs, one per period. Each
 * tab's custom view carries the period label and its amount, and the first period fragment shows
 * income, a count and rows taken from the canned answers.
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

/** CSDDFragment (城市订单, a tab of ActivityCSGL for mayors): income per period in CSGLSYFragment tabs. */
@RunWith(RobolectricTestRunner.class)
public class CSDDFragmentTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
    }

    @Test
    public void incomeTabsShowEachPeriodsTotalsAndOrders() {
        CSDDFragment tab = UserTabHost.show(new CSDDFragment());
        assertEquals("1001", TestApi.requests(CommConfig.GETCITYINCOMEDATA).get(0).params.get("userId"));
        // Only one list request is sent at creation even though there are four period tabs.
        assertEquals(1, TestApi.requests(CommConfig.GETCITYINCOMELIST).size());
        List<CSGLSYFragment> periods = UserTabHost.tabs(tab.getChildFragmentManager(), CSGLSYFragment.class);
        assertEquals(4, periods.size());
        // Each tab's custom view holds a status label and an amount; index 1 is the second period.
        View yesterday = tab.tabLayout.getTabAt(1).getCustomView();
        assertEquals("昨日", ((TextView) yesterday.findViewById(R.id.status)).getText().toString());
        assertEquals("3.00", ((TextView) yesterday.findViewById(R.id.je)).getText().toString());
        CSGLSYFragment today = periods.get(0);
        assertEquals("¥39.90", today.taokeJe.getText().toString());
        assertEquals("12", today.oilNum.getText().toString());
        // The first period shows three rows from the single list answer.
        assertEquals(3, UserTabHost.rows(today.taokeRecylerview));
    }
}
