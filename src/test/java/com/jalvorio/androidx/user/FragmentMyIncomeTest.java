/*
 * Opens ActivityMyIncome against the stub server and reads the first FragmentMyIncome tab's
 * figures after the income request has answered. It then taps the readme link and compares the
 * full rules text shown in the latest alert dialog.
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

/** FragmentMyIncome: the income figures tab of ActivityMyIncome. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMyIncomeTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
    }

    private static List<String> sent(String endpoint, String param) {
        List<String> out = new ArrayList<>();
        for (ApiServer.Request r : TestApi.requests(endpoint)) {
            out.add(r.params.get(param));
        }
        return out;
    }

    @Test
    public void showsEachPeriodsOrdersAndIncome() {
        ActivityMyIncome a = Robolectric.buildActivity(ActivityMyIncome.class).setup().get();
        TestApi.settle();
        List<FragmentMyIncome> tabs = UserTabHost.tabs(a.getSupportFragmentManager(), FragmentMyIncome.class);
        // Only the first tab is read, so the count check just requires that at least one tab
        // exists.
        assertTrue(tabs.size() >= 1);
        View v = tabs.get(0).getView();
        // Today's paid orders, today's accrued income and last month's total are compared as text
        // taken from the stub's reply.
        assertEquals("12", ((TextView) v.findViewById(R.id.today_pay_num)).getText().toString());
        assertEquals("3", ((TextView) v.findViewById(R.id.today_accrued_income)).getText().toString());
        assertEquals("3", ((TextView) v.findViewById(R.id.lastmonth_total_income)).getText().toString());
        // Tapping readme opens an AlertDialog, and its message is compared in full.
        UserTabHost.click(v.findViewById(R.id.readme));
        assertEquals("我的收益规则文档的详细说明！",
                shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
