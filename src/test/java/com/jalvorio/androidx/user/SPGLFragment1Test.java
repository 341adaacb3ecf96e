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

/**
 * ActivityMangerGoodsNew's tabs: listed and unlisted goods (SPGLFragment1), by shop kind
 * (SPGLFragment2) and category (SPGLFragment); and SPGLFragment0, which nothing fills.
 */
@RunWith(RobolectricTestRunner.class)
public class SPGLFragment1Test {

    /**
     * Every test begins signed in with shop id 1001 stored on the application.
     */
    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
        JalvorioApplication.setUserShopId("1001");
    }

    private static List<String> sent(String endpoint, String param) {
        List<String> out = new ArrayList<>();
        for (ApiServer.Request r : TestApi.requests(endpoint)) {
            out.add(r.params.get(param));
        }
        return out;
    }

    /**
     * Both flags go in as int extras. setup() creates, starts, resumes and shows the activity, and
     * settle() lets the tabs' first list requests come back before the caller inspects them.
     */
    private static ActivityMangerGoodsNew open(int isLocal, int isOnlineStore) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityMangerGoodsNew.class)
                .putExtra("isLocal", isLocal).putExtra("isOnlineStore", isOnlineStore);
        ActivityMangerGoodsNew a = Robolectric.buildActivity(ActivityMangerGoodsNew.class, i).setup().get();
        TestApi.settle();
        return a;
    }

    @Test
    public void onlineAndLocalShopsListTheirGoodsByCategory() {
        // With both flags set to 1 the screen builds two state tabs, and the first of them has
        // three kind tabs.
        ActivityMangerGoodsNew a = open(1, 1);
        List<SPGLFragment1> states = UserTabHost.tabs(a.getSupportFragmentManager(), SPGLFragment1.class);
        assertEquals(2, states.size());
        List<SPGLFragment2> kinds = UserTabHost.tabs(states.get(0).getChildFragmentManager(), SPGLFragment2.class);
        assertEquals(3, kinds.size());
        // 全部 and the three categories of the kind.
        assertEquals(4, UserTabHost.tabs(kinds.get(0).getChildFragmentManager(), SPGLFragment.class).size());
        // Each flag records whether any list request, from any tab that loaded, matched one shape.
        // Listed goods use enabled 1, type 3 and category 1001; unlisted goods use enabled 0, type
        // 1 and no category value.
        boolean listed = false;
        boolean unlisted = false;
        for (ApiServer.Request r : TestApi.requests(CommConfig.BUSINESSGOODSLIST)) {
            listed |= "1".equals(r.params.get("enabled")) && "3".equals(r.params.get("type")) && "1001".equals(r.params.get("categoriesId"));
            unlisted |= "0".equals(r.params.get("enabled")) && "1".equals(r.params.get("type")) && "".equals(r.params.get("categoriesId"));
        }
        assertTrue(listed && unlisted);
        SPGLFragment all = UserTabHost.tab(kinds.get(0).getChildFragmentManager(), SPGLFragment.class);
        assertEquals(3, UserTabHost.rows(all.getView()));
        assertEquals("已上架", ((TextView) UserTabHost.row(all.getView(), 0).findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void switchingGoodsUsesTheShopsOrTheSupplyChainsEndpoint() {
        // isLocal 0 with an online store gives two kinds: the shop's own goods first and
        // supply-chain goods second.
        ActivityMangerGoodsNew a = open(0, 1);
        SPGLFragment1 listed = UserTabHost.tab(a.getSupportFragmentManager(), SPGLFragment1.class);
        List<SPGLFragment2> kinds = UserTabHost.tabs(listed.getChildFragmentManager(), SPGLFragment2.class);
        assertEquals(2, kinds.size());
        SPGLFragment own = UserTabHost.tab(kinds.get(0).getChildFragmentManager(), SPGLFragment.class);
        // Tapping the switch on a listed row of the own-goods kind asks to unlist it, so the
        // change request carries enabled 0 and the row's goods id.
        UserTabHost.click(UserTabHost.row(own.getView(), 0).findViewById(R.id.img_kg));
        TestApi.settle();
        ApiServer.Request off = TestApi.requests(CommConfig.MANGER_GOODS_CHANGE).get(0);
        assertEquals("0", off.params.get("enabled"));
        assertEquals("1001", off.params.get("goodId"));

        // The same switch in the supply-chain kind goes to a different endpoint, which takes the
        // status as goodsEnabledStatus.
        SPGLFragment chain = UserTabHost.tab(kinds.get(1).getChildFragmentManager(), SPGLFragment.class);
        UserTabHost.click(UserTabHost.row(chain.getView(), 0).findViewById(R.id.img_kg));
        TestApi.settle();
        assertEquals("0", TestApi.requests(CommConfig.AGENTGOODS).get(0).params.get("goodsEnabledStatus"));
    }

    @Test
    public void localOnlyShopHasNoKindStrip() {
        // A local-only shop still gets one kind tab, but the strip that would choose between kinds
        // is hidden.
        ActivityMangerGoodsNew a = open(1, 0);
        SPGLFragment1 listed = UserTabHost.tab(a.getSupportFragmentManager(), SPGLFragment1.class);
        assertEquals(1, UserTabHost.tabs(listed.getChildFragmentManager(), SPGLFragment2.class).size());
        assertEquals(View.GONE, listed.getView().findViewById(R.id.tab_title).getVisibility());
    }

    @Test
    public void emptyGoodsTabAsksForNothing() {
        // SPGLFragment0 is shown outside the activity; it must produce a view yet never request
        // the goods list.
        SPGLFragment0 tab = UserTabHost.show(new SPGLFragment0("1"));
        assertTrue(tab.getView() != null);
        assertTrue(TestApi.requests(CommConfig.BUSINESSGOODSLIST).isEmpty());
    }
}
