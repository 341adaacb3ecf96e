/*
 * Robolectric test that builds ActivityMyIncome_New, lets its API calls finish with
 * TestApi.settle() and then reads the first MyIncomeFragment tab it hosts. setUp starts TestApi
 * and signs in before every test, so the income request is expected to carry userId 1001. The sent
 * helper collects one parameter from every recorded request to an endpoint, in the order
 * TestApi.requests returns them.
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

/** MyIncomeFragment: one period of ActivityMyIncome_New's income tabs. */
@RunWith(RobolectricTestRunner.class)
public class MyIncomeFragmentTest {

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
    public void periodTabsShowTheirOrdersAndIncomeByChannel() {
        ActivityMyIncome_New a = Robolectric.buildActivity(ActivityMyIncome_New.class).setup().get();
        // settle has to run before any assertion, because the income request and the tab's list
        // fill in only after the activity is set up.
        TestApi.settle();
        assertEquals("1001", TestApi.requests(CommConfig.MYINCOME_GET).get(0).params.get("userId"));
        MyIncomeFragment today = UserTabHost.tab(a.getSupportFragmentManager(), MyIncomeFragment.class);
        assertEquals("12", today.ddbs.getText().toString());
        assertEquals("¥3.0", today.ygsy.getText().toString());
        assertEquals(3, UserTabHost.rows(today.recylerview));
    }
}
