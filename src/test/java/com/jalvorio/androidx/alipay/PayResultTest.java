package com.jalvorio.androidx.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalvorio.androidx.ButterKnifeClicks;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.newhome.ActivityMovieDopay;
import com.jalvorio.androidx.user.ActivityOrderInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * How a pay screen reads the Alipay answer through PayResult: the movie order's pay screen gets the
 * answer of PayTask.payV2 in its handler (as its pay thread sends it) and treats only "9000" as
 * paid. The Alipay stand-in itself always answers unpaid, so the answers are handed to the
 * screen's handler here.
 */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    /**
     * The message code the answers are sent with. The handler only reacts to it because it matches
     * the code the screen's handler expects.
     */
    private static final int SDK_PAY_FLAG = 1;

    private ActivityMovieDopay screen;

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
        ButterKnifeClicks.enable();
        // As the movie order screens open it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMovieDopay.class);
        intent.putExtra("tempId", "1001");
        intent.putExtra("pay", "45.00");
        screen = Robolectric.buildActivity(ActivityMovieDopay.class, intent).setup().get();
        // Lets the screen's opening requests finish before any answer arrives.
        TestApi.settle();
    }

    @Test
    public void status9000IsPaidAndLeadsToTheOrders() throws Exception {
        answer(result("9000"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        assertEquals("支付成功!\n是否进入订单页面？",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApi.settle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityOrderInfo.class.getName(), next.getComponent().getClassName());
        // The orders screen opens on item 0 and the pay screen finishes, so Back does not return
        // to a paid order.
        assertEquals(0, next.getIntExtra("item", -1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void everyOtherAnswerIsUnpaid() throws Exception {
        // The stand-in's failure, the user's cancel, "still processing", and an answer with no status.
        Map<String, String> noStatus = new HashMap<>();
        noStatus.put("memo", "");
        // Each answer goes through the same handler in turn, with the screen left open between
        // them.
        Map<?, ?>[] answers = {result("4000"), result("6001"), result("8000"), noStatus};
        for (Map<?, ?> answer : answers) {
            // The toast count is taken before each answer, so each answer must add exactly one
            // toast, not merely leave the last one in place.
            int toasts = ShadowToast.shownToastCount();
            answer(answer);
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("支付失败，请检查!", ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No unpaid answer may leave a dialog showing, and the screen must stay open so the user
        // can pay again.
        assertTrue(dialog == null || !dialog.isShowing());
        assertFalse(screen.isFinishing());
    }

    private static Map<String, String> result(String status) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        // The result body is an empty response object, so only the status decides paid or unpaid.
        result.put("result", "{\"alipay_trade_app_pay_response\":{}}");
        result.put("memo", "");
        return result;
    }

    /** Hands the pay service's answer to the screen's handler, as its pay thread does. */
    private void answer(Map<?, ?> result) throws Exception {
        // Reaches the private handler field by name; renaming mHandler makes every test fail with
        // NoSuchFieldException.
        Field field = ActivityMovieDopay.class.getDeclaredField("mHandler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(screen);
        assertNotNull(handler);
        // obtainMessage puts the map in obj with the pay code as what. The message runs on the
        // main looper, which settle then drains.
        handler.sendMessage(handler.obtainMessage(SDK_PAY_FLAG, result));
        TestApi.settle();
    }
}
