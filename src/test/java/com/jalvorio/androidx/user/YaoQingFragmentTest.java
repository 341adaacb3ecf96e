/*
 * Checks the invitation-poster pager of ActivityUserFriends2022. Every YaoQingFragment shows the
 * user's name and the invitation code set before launch, and only the poster at the pager's
 * current item shows img2. Turning the pager moves that mark, and UserTabHost.page waits for the
 * page's requests before the tests check it.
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

/** YaoQingFragment: one invitation poster of ActivityUserFriends2022's poster pager. */
@RunWith(RobolectricTestRunner.class)
public class YaoQingFragmentTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
    }

    /**
     * Collects one param from each request recorded for the endpoint, in send order.
     */
    private static List<String> sent(String endpoint, String param) {
        List<String> out = new ArrayList<>();
        for (ApiServer.Request r : TestApi.requests(endpoint)) {
            out.add(r.params.get(param));
        }
        return out;
    }

    @Test
    public void postersCarryTheUsersCodeAndMarkTheCurrentOne() {
        // The code is set before the activity is built, so the posters read it when they are
        // created.
        com.jalvorio.androidx.JalvorioApplication.setUserYqm("A8K2Q6");
        ActivityUserFriends2022 a = Robolectric.buildActivity(ActivityUserFriends2022.class).setup().get();
        TestApi.settle();
        List<YaoQingFragment> posters = UserTabHost.tabs(a.getSupportFragmentManager(), YaoQingFragment.class);
        // The three posters, with the last one before and the first one after for the wrap-around.
        assertEquals(5, posters.size());
        assertEquals("测试用户", posters.get(1).name.getText().toString());
        assertEquals("A8K2Q6", posters.get(1).code.getText().toString());
        // Poster 1 is the first real poster and the one the pager opens on, so it alone shows the
        // mark.
        assertEquals(View.VISIBLE, posters.get(1).img2.getVisibility());
        assertEquals(View.GONE, posters.get(2).img2.getVisibility());

        // Turning to item 2 moves the mark from poster 1 to poster 2.
        UserTabHost.page(a.findViewById(R.id.viewpager), 2);
        assertEquals(View.GONE, posters.get(1).img2.getVisibility());
        assertEquals(View.VISIBLE, posters.get(2).img2.getVisibility());
    }
}
