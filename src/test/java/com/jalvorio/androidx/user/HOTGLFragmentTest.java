/*
 * Drives HOTGLFragment through UserTabHost against TestApi, signed in as shop 1001. The tests
 * check that the first page of activities is requested with the token. They change one activity's
 * goods through the picker and check what is saved. They also check that the add tile refuses to
 * save without a picture, and that a page without records leaves only the add tile.
 */
package com.jalvorio.androidx.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** HOTGLFragment: the shop's hot-sale activities, with a goods picker (FragmentHDGoods) per category. */
@RunWith(RobolectricTestRunner.class)
public class HOTGLFragmentTest {

    /**
     * Sign-in and the shop id come before the fragment is shown, because the first list request is
     * read straight after show and already carries the token.
     */
    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
        JalvorioApplication.setUserShopId("1001");
    }

    /**
     * The fixed screen size lets the height checks below mean something: 200 times density
     * converts 200dp to pixels for the pager.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void listsTheActivitiesAndChangesOnesGoods() {
        HOTGLFragment tab = UserTabHost.show(new HOTGLFragment());
        ApiServer.Request r = TestApi.requests(CommConfig.ACTPAGELIST).get(0);
        assertEquals("1", r.params.get("page"));
        assertEquals("token-1001", r.headers.get("token"));
        // The activities and the add tile.
        assertEquals(4, UserTabHost.rows(tab.recyclerView));
        // The goods picker (close, tabs, pager) shows only once it is opened.
        assertFalse(tab.close.isShown() || tab.hotViewpager.isShown() || tab.hotTabLayout.isShown());

        // Tapping the first activity opens a dialog whose line_goods entry opens the picker;
        // settle runs before the picker's visibility and heights are read.
        UserTabHost.click(UserTabHost.row(tab.recyclerView, 0));
        UserTabHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.line_goods));
        TestApi.settle();
        assertEquals(View.VISIBLE, tab.lineGoods.getVisibility());
        assertTrue(tab.close.isShown() && tab.close.getHeight() > 0);
        assertTrue(tab.hotViewpager.getHeight() > 200 * tab.getResources().getDisplayMetrics().density);
        // There is one FragmentHDGoods per category tab, and the first tab lists three goods.
        List<FragmentHDGoods> pages = UserTabHost.tabs(tab.getChildFragmentManager(), FragmentHDGoods.class);
        assertEquals(4, pages.size());
        assertEquals(3, UserTabHost.rows(pages.get(0).getView()));
        // Picking the second goods row hides the picker and opens a sheet titled with that goods'
        // name.
        UserTabHost.click(UserTabHost.row(pages.get(0).getView(), 1));
        assertEquals(View.GONE, tab.lineGoods.getVisibility());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("不锈钢保温杯 500ml", ((TextView) sheet.findViewById(R.id.goods_title)).getText().toString());

        // The btn2 button saves, sending activity id 1001 with the picked goods id 1002.
        UserTabHost.click(sheet.findViewById(R.id.btn2));
        TestApi.settle();
        ApiServer.Request save = TestApi.requests(CommConfig.VIPGOODSACTEDIT).get(0);
        assertEquals("1001", save.params.get("id"));
        assertEquals("1002", save.params.get("goodsIds"));
    }

    @Test
    public void newActivityNeedsAPictureFirst() {
        HOTGLFragment tab = UserTabHost.show(new HOTGLFragment());
        // Of the four rows, row 3 is the add tile; saving it at once must only toast the picture
        // prompt.
        UserTabHost.click(UserTabHost.row(tab.recyclerView, 3));
        UserTabHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn2));
        assertEquals("请添加活动图/视频", ShadowToast.getTextOfLatestToast());
        assertTrue(TestApi.requests(CommConfig.VIPGOODSACTEDIT).isEmpty());
    }

    @Test
    public void pageWithoutRecordsShowsOnlyTheAddTile() {
        // With records null the adapter still shows the add tile, so the count is 1.
        TestApi.standInWith(CommConfig.ACTPAGELIST, "{\"code\":200,\"msg\":\"成功\",\"data\":{\"records\":null}}");
        HOTGLFragment tab = UserTabHost.show(new HOTGLFragment());
        assertEquals(1, UserTabHost.rows(tab.recyclerView));
    }
}
