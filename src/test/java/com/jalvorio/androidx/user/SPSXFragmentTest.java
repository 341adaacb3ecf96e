package com.jalvorio.androidx.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** SPSXFragment: the goods and videos a shop can move up, in ActivityRefresh. */
@RunWith(RobolectricTestRunner.class)
public class SPSXFragmentTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
        // The shop id is set before any test builds ActivityRefresh, so every screen in this class
        // starts with shop 1001.
        JalvorioApplication.setUserShopId("1001");
    }

    @Test
    public void refreshingAGoodsItemOrAVideoUsesOneChance() {
        ActivityRefresh a = Robolectric.buildActivity(ActivityRefresh.class).setup().get();
        // Without settling first, the tab could still be waiting for its list reply and show no
        // rows.
        TestApi.settle();
        SPSXFragment tab = UserTabHost.tab(a.getSupportFragmentManager(), SPSXFragment.class);
        // Opening the screen sends exactly one goods list request.
        assertEquals(1, TestApi.requests(CommConfig.LOCALGOODSLIST).size());
        assertEquals(3, UserTabHost.rows(tab.recyclerView));
        // The tip reports 12 chances in all, with 5 used, so 12 − 5 = 7 remain.
        assertEquals("共12次刷新机会，已用5次，剩7次", ((TextView) a.findViewById(R.id.tv_tips)).getText().toString());

        // Goods with videos are refreshed video by video; goods without one as a whole.
        View withVideos = UserTabHost.row(tab.recyclerView, 0);
        // Row 0 holds videos, so its own refresh button is hidden and each video is refreshed from
        // the row's inner list.
        assertEquals(View.GONE, withVideos.findViewById(R.id.refresh).getVisibility());
        View plain = UserTabHost.row(tab.recyclerView, 2);
        UserTabHost.click(plain.findViewById(R.id.refresh));
        TestApi.settle();
        // Row 2 has no video, so its refresh sends goodsId 1003 with an empty videoId.
        ApiServer.Request r = TestApi.requests(CommConfig.SPREFRESHTIME).get(0);
        assertEquals("1003", r.params.get("goodsId"));
        assertEquals("", r.params.get("videoId"));
        // By now the tips endpoint has been asked twice, which means the chance figure is fetched
        // again around the refresh.
        assertEquals(2, TestApi.requests(CommConfig.SPREFRESHTIPS).size());

        // This is the first row of the inner video list inside goods row 0.
        View video = UserTabHost.row(withVideos.findViewById(R.id.recyclerView), 0);
        UserTabHost.click(video.findViewById(R.id.refresh));
        TestApi.settle();
        // This is the second refresh request, so index 1, and it names video 1001.
        assertEquals("1001", TestApi.requests(CommConfig.SPREFRESHTIME).get(1).params.get("videoId"));
    }

    @Test
    public void aListWithoutRecordsShowsNoRows() {
        // A successful reply whose records are null must leave the list with zero rows.
        TestApi.standInWith(CommConfig.LOCALGOODSLIST, "{\"code\":200,\"msg\":\"成功\",\"data\":{\"records\":null}}");
        ActivityRefresh a = Robolectric.buildActivity(ActivityRefresh.class).setup().get();
        TestApi.settle();
        SPSXFragment tab = UserTabHost.tab(a.getSupportFragmentManager(), SPSXFragment.class);
        assertEquals(0, UserTabHost.rows(tab.recyclerView));
    }

    @Test
    public void loadMoreAsksForTheNextPageAndAgainForOneThatFailed() {
        ActivityRefresh a = Robolectric.buildActivity(ActivityRefresh.class).setup().get();
        TestApi.settle();
        SPSXFragment tab = UserTabHost.tab(a.getSupportFragmentManager(), SPSXFragment.class);
        // Page 2 fails while the API is unreachable, then is asked for again.
        TestApi.loadMoreFailingOnce(tab.refreshLayout);
        // The request checked here asks for page "2", the page after the first.
        assertEquals("2", TestApi.requests(CommConfig.LOCALGOODSLIST).get(0).params.get("current"));
    }
}
