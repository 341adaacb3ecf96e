/*
 * Opens ActivityOrderInfo against the stub server and checks its seven order kinds and their
 * nested status pages, along with the channel and status each page asks for. It also tests the
 * keyword box, which re-sends the order lists with a search word. An empty keyword sends an empty
 * searchWord and leaves the activity open.
 */
package com.jalvorio.androidx.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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

/** ActivityOrderInfo's order kinds (FragmentOrderInfo0), each with its status pages (FragmentOrderInfo). */
@RunWith(RobolectricTestRunner.class)
public class FragmentOrderInfo0Test {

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
    public void eachKindListsItsOrdersByStatus() {
        ActivityOrderInfo a = Robolectric.buildActivity(ActivityOrderInfo.class).setup().get();
        TestApi.settle();
        // The seven kinds live in the activity's manager, while each kind's pages sit in that
        // kind's own child manager.
        List<FragmentOrderInfo0> kinds = UserTabHost.tabs(a.getSupportFragmentManager(), FragmentOrderInfo0.class);
        assertEquals(7, kinds.size());
        // 聚合购物: one page per platform, by channel.
        List<FragmentOrderInfo> shopping = UserTabHost.tabs(kinds.get(0).getChildFragmentManager(), FragmentOrderInfo.class);
        assertEquals(9, shopping.size());
        // 好友店铺: one page per shop order status.
        assertEquals(6, UserTabHost.tabs(kinds.get(1).getChildFragmentManager(), FragmentOrderInfo.class).size());
        // Folded over every MYORDERLIST request, so load order does not matter. One request must
        // be channel 13 with an empty orderStatus, and one must be channel 998 with
        // shopOrderStatus 2.
        boolean platform = false;
        boolean shopStatus = false;
        for (ApiServer.Request r : TestApi.requests(CommConfig.MYORDERLIST)) {
            platform |= "13".equals(r.params.get("channel")) && "".equals(r.params.get("orderStatus"));
            shopStatus |= "998".equals(r.params.get("channel")) && "2".equals(r.params.get("shopOrderStatus"));
        }
        assertTrue(platform && shopStatus);
        assertEquals(3, UserTabHost.rows(shopping.get(0).recylerview));
    }

    @Test
    public void keywordSearchGoesToTheOrderPagesAndAnEmptyOneClearsIt() {
        ActivityOrderInfo a = Robolectric.buildActivity(ActivityOrderInfo.class).setup().get();
        TestApi.settle();
        EditText box = a.findViewById(R.id.ed_keyword);
        box.setText("茶杯");
        // IME_ACTION_SEARCH triggers the search the way the keyboard's search key would, and
        // settle lets the re-sent lists answer.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApi.settle();
        List<String> words = sent(CommConfig.MYORDERLIST, "searchWord");
        assertTrue(words.contains("茶杯"));
        FragmentOrderInfo0 shopping = UserTabHost.tabs(a.getSupportFragmentManager(), FragmentOrderInfo0.class).get(0);
        // The first shopping page still shows three rows after the search.
        assertEquals(3, UserTabHost.rows(UserTabHost.tabs(shopping.getChildFragmentManager(), FragmentOrderInfo.class).get(0).recylerview));

        // Clearing the box and searching again must send an empty searchWord, read from the last
        // request, and must not finish the activity.
        box.setText("");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApi.settle();
        words = sent(CommConfig.MYORDERLIST, "searchWord");
        assertEquals("", words.get(words.size() - 1));
        assertFalse(a.isFinishing());
    }
}
