/*
 * Opens ActivityArtificerOrderDetail for chef 1003 and order 1001 with different type extras and
 * checks what the CHEFORDERINFO answer shows. Type 1 shows the address row and type 4 shows the
 * route row instead. The tests also cover starting the service, which sends BEGUBORDER and then
 * loads the order again, a tap after the order failed to load, and a recording left running when
 * the screen is destroyed.
 */
package com.jalvorio.androidx.user.artificer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.UserTabHost;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** ActivityArtificerOrderDetail: one order of a talent, opened from ArtificerOrderFragment. */
@RunWith(RobolectricTestRunner.class)
public class ActivityArtificerOrderDetailTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheOrderAndStartsTheService() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityArtificerOrderDetail.class)
                .putExtra("chefId", "1003").putExtra("id", "1001").putExtra("type", 1).putExtra("time", 0L);
        ActivityArtificerOrderDetail a = Robolectric.buildActivity(ActivityArtificerOrderDetail.class, i).setup().get();
        TestApi.settle();
        ApiServer.Request r = TestApi.requests(CommConfig.CHEFORDERINFO).get(0);
        assertEquals("1003", r.params.get("chefId"));
        assertEquals("1001", r.params.get("id"));
        assertEquals("待服务", a.status.getText().toString());
        assertEquals("开始服务", a.btn.getText().toString());
        assertEquals(View.VISIBLE, a.lineAddress.getVisibility());
        assertEquals(View.GONE, a.lineQd.getVisibility());
        // Changing the price and confirming belong to an order still to be confirmed (line).
        assertTrue(!a.revise.isShown() && !a.check.isShown());
        // On a phone the service items and the dishes hold all their rows, and the page, alarm row
        // (img_bj) included, scrolls.
        assertEquals(3, a.recyclerView1.getChildCount());
        assertEquals(3, a.recyclerView2.getChildCount());
        ViewParent p = a.imgBj.getParent();
        while (p != null && !(p instanceof NestedScrollView)) {
            p = p.getParent();
        }
        // The loop walks up from imgBj to the nearest NestedScrollView; canScrollVertically(1) is
        // true only when the content runs past the bottom, so both a missing scroll parent and a
        // page that fits the screen fail this assert.
        assertTrue(p instanceof NestedScrollView && ((NestedScrollView) p).canScrollVertically(1));

        UserTabHost.click(a.btn);
        TestApi.settle();
        // Starting the service sends the order id as orderId.
        assertEquals("1001", TestApi.requests(CommConfig.BEGUBORDER).get(0).params.get("orderId"));
        // A second CHEFORDERINFO request shows that the order is loaded again after the service
        // starts.
        assertEquals(2, TestApi.requests(CommConfig.CHEFORDERINFO).size());
    }

    @Test
    public void movingOrdersShowTheRouteInsteadOfTheAddress() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityArtificerOrderDetail.class)
                .putExtra("chefId", "1003").putExtra("id", "1001").putExtra("type", 4);
        ActivityArtificerOrderDetail a = Robolectric.buildActivity(ActivityArtificerOrderDetail.class, i).setup().get();
        TestApi.settle();
        assertEquals(View.VISIBLE, a.lineQd.getVisibility());
        assertEquals(View.GONE, a.lineAddress.getVisibility());
    }

    @Test
    public void orderThatCouldNotLoadAnswersTapsWithAMessage() {
        // Nothing answers at this address: the order request fails.
        TestApi.unreachable();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityArtificerOrderDetail.class)
                .putExtra("chefId", "1003").putExtra("id", "1001").putExtra("type", 1);
        ActivityArtificerOrderDetail a = Robolectric.buildActivity(ActivityArtificerOrderDetail.class, i).setup().get();
        // settle lets the failed load finish before the server is started again, so the tap below
        // still finds no order even though the server now answers.
        TestApi.settle();
        TestApi.start();
        UserTabHost.click(a.btn);
        // The tap only shows a toast asking the user to close and reopen the screen.
        assertEquals("数据读取错误，请关闭后重新打开!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingWhileRecordingFreesTheRecorderForTheNextVisit() {
        // Recording needs RECORD_AUDIO as well as the storage permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityArtificerOrderDetail.class)
                .putExtra("chefId", "1003").putExtra("id", "1001").putExtra("type", 1);
        ActivityController<ActivityArtificerOrderDetail> first = Robolectric.buildActivity(ActivityArtificerOrderDetail.class, i).setup();
        TestApi.settle();
        UserTabHost.click(first.get().findViewById(R.id.text_ly));
        // The first screen is destroyed while it is still recording; the second visit can start
        // recording only if this released the recorder.
        first.pause().stop().destroy();

        ActivityController<ActivityArtificerOrderDetail> again = Robolectric.buildActivity(ActivityArtificerOrderDetail.class, i).setup();
        TestApi.settle();
        UserTabHost.click(again.get().findViewById(R.id.text_ly));
        // lytime switches to the 正在录音 text once recording has started.
        assertTrue(again.get().lytime.getText().toString().startsWith("正在录音"));
        again.pause().stop().destroy();
    }
}
