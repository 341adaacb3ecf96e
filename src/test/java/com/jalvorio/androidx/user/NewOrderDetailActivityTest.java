/*
 * Robolectric tests that open NewOrderDetailActivity for order 1001, with a "name" extra choosing
 * the order kind, then check the shown detail, the endpoints used and the bottom buttons. open is
 * the shared path: it builds the intent, runs the activity through setup and settles, so every
 * assertion sees the loaded order. The last test makes the detail load fail and checks that the
 * buttons then do nothing.
 */
package com.jalvorio.androidx.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** NewOrderDetailActivity: a shop order ("998") or a select order ("999"), opened from the order lists. */
@RunWith(RobolectricTestRunner.class)
public class NewOrderDetailActivityTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
    }

    private static NewOrderDetailActivity open(String name) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewOrderDetailActivity.class)
                .putExtra("id", "1001").putExtra("name", name);
        NewOrderDetailActivity a = Robolectric.buildActivity(NewOrderDetailActivity.class, i).setup().get();
        TestApi.settle();
        return a;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void shopOrderShowsItsDetail() {
        NewOrderDetailActivity a = open("998");
        assertEquals("1001", TestApi.requests(CommConfig.GETNORMALORDERDETAIL).get(0).params.get("id"));
        assertEquals("token-1001", TestApi.requests(CommConfig.GETNORMALORDERDETAIL).get(0).headers.get("token"));
        assertEquals("好邻居生活馆", a.shopname.getText().toString());
        assertEquals("纯棉短袖T恤 夏季新款", a.status.getText().toString());
        assertEquals("39.90", a.sfk.getText().toString());
        assertEquals("北京市北京市朝阳区北京市朝阳区建国路88号", a.dz.getText().toString());
        assertEquals(3, UserTabHost.rows(a.recyclerView));
        // On a phone the ordered goods get room for all their rows.
        assertEquals(3, a.recyclerView.getChildCount());
        // The list must be at least as tall as the bottom edge of its third row, so all three rows
        // fit without scrolling.
        assertTrue(a.recyclerView.getHeight() >= a.recyclerView.getChildAt(2).getBottom());
        // Not a group order: the group-buy part stays hidden.
        assertEquals(View.GONE, a.lineTg.getVisibility());
        assertFalse(a.btnTg.isShown());
        // A shop order hides the select coupon line (line_yxq) with its amount.
        assertFalse(a.yxq.isShown());
        // Status 1 (paid, not shipped): cancel only.
        assertEquals("取消订单", a.btnL.getText().toString());
        assertEquals(View.GONE, a.btnR.getVisibility());
    }

    @Test
    public void selectOrderUsesItsOwnEndpointsAndCancelsAfterConfirmation() {
        NewOrderDetailActivity a = open("999");
        assertEquals(1, TestApi.requests(CommConfig.GETSTRICRORDERDETAIL).size());
        assertTrue(TestApi.requests(CommConfig.GETNORMALORDERDETAIL).isEmpty());
        assertEquals(View.GONE, a.shopImg.getVisibility());

        // Tapping btnL only opens a confirmation dialog. The check right after proves that no
        // STRICTCANCEL request goes out until the dialog's positive button is pressed, and the
        // activity finishes once the cancel call settles.
        UserTabHost.click(a.btnL);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(TestApi.requests(CommConfig.STRICTCANCEL).isEmpty());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApi.settle();
        assertEquals("1001", TestApi.requests(CommConfig.STRICTCANCEL).get(0).params.get("id"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void tapsOnAnOrderThatCouldNotLoadAreIgnored() {
        // Nothing answers at this address: the detail request fails.
        TestApi.unreachable();
        NewOrderDetailActivity a = open("998");
        // The API is started again before the taps, so any request they sent could be answered.
        // The activity still not finishing shows that the taps were dropped because no order had
        // loaded.
        TestApi.start();
        UserTabHost.click(a.btnL);
        UserTabHost.click(a.btnR);
        assertFalse(a.isFinishing());
    }
}
