/*
 * Shows a FragmentML built with kind "2" in UserTabHost and checks its paging against
 * GETMYMIDETAIL on the ApiServer that TestApi starts and signs in to before each test. The first
 * test checks the kind and page sent with the first load and the rows shown. The second refuses a
 * load-more page and checks that the next load-more asks for that same page instead of moving past
 * it.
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

/** FragmentML: the user's points (米粒) records of one kind. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMLTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
    }

    /**
     * Lists one parameter's value from each recorded request to the endpoint, in recorded order.
     */
    private static List<String> sent(String endpoint, String param) {
        List<String> out = new ArrayList<>();
        for (ApiServer.Request r : TestApi.requests(endpoint)) {
            out.add(r.params.get(param));
        }
        return out;
    }

    @Test
    public void listsThePointRecordsOfItsKind() {
        // Showing the fragment triggers its first load: flag carries the kind given to the
        // constructor and pageId starts at 1.
        FragmentML tab = UserTabHost.show(new FragmentML("2"));
        ApiServer.Request r = TestApi.requests(CommConfig.GETMYMIDETAIL).get(0);
        assertEquals("2", r.params.get("flag"));
        assertEquals("1", r.params.get("pageId"));
        assertEquals(3, UserTabHost.rows(tab.recyclerView));
    }

    @Test
    public void aRefusedPageIsAskedForAgain() {
        FragmentML tab = UserTabHost.show(new FragmentML("2"));
        // Page 2 is refused, then asked for again.
        ApiServer busy = TestApi.standInWith(CommConfig.GETMYMIDETAIL, "{\"code\":500,\"msg\":\"系统繁忙\"}");
        // OrderActivityTest.pullUp drives a load-more on refreshLayout and recyclerView, asking
        // for the page after page 1.
        OrderActivityTest.pullUp(tab.refreshLayout, tab.recyclerView);
        TestApi.settle();
        busy.stop();
        // Starting TestApi again after stopping the refusing server brings back the normal answers
        // and clears the request record, so get(0) below is the retried request alone.
        TestApi.start();
        OrderActivityTest.pullUp(tab.refreshLayout, tab.recyclerView);
        TestApi.settle();
        // Traced: page 1 loaded when shown, page 2 was refused; had the refused page counted as
        // loaded, the retry would have sent pageId 3.
        assertEquals("2", TestApi.requests(CommConfig.GETMYMIDETAIL).get(0).params.get("pageId"));
    }
}
