/*
 * Builds ActivityUserCollect once per test after TestApi starts and signs in, then checks its
 * eight tabs: two FragmentMallCollect pages loaded from MALL_COLLECT_LIST by product platform and
 * six FragmentTbCollect pages loaded from TB_COLLECT_LIST by channel id. The activity's
 * tvTixianRecord switches the tabs into editing, where the ll_del_control bar appears and rb_all
 * chooses all rows for the delete endpoints behind a confirm dialog. The sent helper turns
 * recorded requests into lists of parameter values, so tests can check that each tab asked without
 * depending on load order.
 */
package com.jalvorio.androidx.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** ActivityUserCollect's tabs: mall favourites (FragmentMallCollect) and shopping-platform favourites (FragmentTbCollect). */
@RunWith(RobolectricTestRunner.class)
public class FragmentMallCollectTest {

    /**
     * Built and settled in setUp, so each tab has its first answer before a test body runs.
     */
    private ActivityUserCollect a;

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
        a = Robolectric.buildActivity(ActivityUserCollect.class).setup().get();
        TestApi.settle();
    }

    /**
     * Values of one parameter over all recorded requests to the endpoint; containsAll below
     * ignores both their order and any repeats.
     */
    private static List<String> sent(String endpoint, String param) {
        List<String> out = new ArrayList<>();
        for (ApiServer.Request r : TestApi.requests(endpoint)) {
            out.add(r.params.get(param));
        }
        return out;
    }

    @Test
    public void mallTabsListEachPlatformsFavourites() {
        List<FragmentMallCollect> tabs = UserTabHost.tabs(a.getSupportFragmentManager(), FragmentMallCollect.class);
        assertEquals(2, tabs.size());
        // Each mall tab loads with its own productplatform value, so both names must appear among
        // the requests.
        assertTrue(sent(CommConfig.MALL_COLLECT_LIST, "productplatform").containsAll(java.util.Arrays.asList("严选商城", "好友店铺")));
        assertEquals(3, UserTabHost.rows(tabs.get(0).getView()));
    }

    @Test
    public void platformTabsListAndDeleteTheSelectedFavourites() {
        List<FragmentTbCollect> tabs = UserTabHost.tabs(a.getSupportFragmentManager(), FragmentTbCollect.class);
        assertEquals(6, tabs.size());
        // One channel id from 0 to 5 for each of the six platform tabs.
        assertTrue(sent(CommConfig.TB_COLLECT_LIST, "channelId").containsAll(java.util.Arrays.asList("0", "1", "2", "3", "4", "5")));
        FragmentTbCollect taobao = tabs.get(0);
        View row = UserTabHost.row(taobao.getView(), 0);
        assertEquals("¥39.90元", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());

        // tvTixianRecord belongs to the activity, not the tab, and its label turns to 完成 once
        // editing starts.
        UserTabHost.click(a.tvTixianRecord);
        assertEquals("完成", a.tvTixianRecord.getText().toString());
        View bar = taobao.getView().findViewById(R.id.ll_del_control);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // With no row chosen, delete sends nothing to TB_COLLECT_DEL.
        UserTabHost.click(taobao.getView().findViewById(R.id.tv_del));
        assertTrue(TestApi.requests(CommConfig.TB_COLLECT_DEL).isEmpty());

        ((android.widget.CompoundButton) taobao.getView().findViewById(R.id.rb_all)).setChecked(true);
        UserTabHost.click(taobao.getView().findViewById(R.id.tv_del));
        // The confirm dialog is the latest one shown; tapping its 确定 view sends the delete.
        UserTabHost.click(UserTabHost.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        TestApi.settle();
        // The ids of the three rows chosen by rb_all, joined by commas in row order.
        assertEquals("1001,1002,1003", TestApi.requests(CommConfig.TB_COLLECT_DEL).get(0).params.get("ids"));
    }

    @Test
    public void platformPagesAreTitledAfterTheirChannel() {
        // Titles come from the activity's pager adapter, so the indexes below are positions across
        // all eight pages.
        androidx.viewpager.widget.PagerAdapter pages = ((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.viewpager)).getAdapter();
        assertEquals("拼多多", pages.getPageTitle(3));
        assertEquals("京东", pages.getPageTitle(4));
    }

    @Test
    public void deletedFavouritesLeaveNothingSelected() {
        View mall = UserTabHost.tabs(a.getSupportFragmentManager(), FragmentMallCollect.class).get(0).getView();
        // Same steps as the platform delete: editing on, all rows chosen, delete confirmed.
        UserTabHost.click(a.tvTixianRecord);
        ((android.widget.CompoundButton) mall.findViewById(R.id.rb_all)).setChecked(true);
        UserTabHost.click(mall.findViewById(R.id.tv_del));
        UserTabHost.click(UserTabHost.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        TestApi.settle();
        // The reloaded rows are not chosen, so a second delete asks for a choice first.
        UserTabHost.click(mall.findViewById(R.id.tv_del));
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof cn.pedant.SweetAlert.SweetAlertDialog));
        // Exactly one MALL_COLLECT_DEL request shows the second tap sent nothing.
        assertEquals(1, TestApi.requests(CommConfig.MALL_COLLECT_DEL).size());
    }

    @Test
    public void allTabsComeBackAfterARotation() {
        // A separate controller is built because recreate needs the ActivityController; the
        // activity from setUp is left as it is.
        org.robolectric.android.controller.ActivityController<ActivityUserCollect> c = Robolectric.buildActivity(ActivityUserCollect.class).setup();
        TestApi.settle();
        // Clearing the record after the first load means the checks below see only what the
        // recreated activity sends.
        TestApi.start();
        c.recreate();
        TestApi.settle();
        assertTrue(sent(CommConfig.MALL_COLLECT_LIST, "productplatform").containsAll(java.util.Arrays.asList("严选商城", "好友店铺")));
        assertTrue(sent(CommConfig.TB_COLLECT_LIST, "channelId").containsAll(java.util.Arrays.asList("0", "1", "2", "3", "4", "5")));
    }
}
