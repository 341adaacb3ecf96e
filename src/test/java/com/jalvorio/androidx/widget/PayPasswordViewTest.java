/*
 * Drives a balance payment through the pay password sheet on the movie order pay screen, and
 * checks that the sheet's keypad sends the payment only when the sixth digit is typed. setUp
 * points CommConfig at a private ApiServer whose account answer reports a pay password and a
 * balance, opens the screen with an order id and amount, picks the balance option and presses the
 * pay button so that the sheet is showing. key() finds the sheet through the latest dialog and
 * taps keys by their label. payRequests() counts pay requests on that server, so each test
 * compares against the count it started with.
 */
package com.jalvorio.androidx.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvorio.androidx.ButterKnifeClicks;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.newhome.ActivityMovieDopay;
import com.jalvorio.apistub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

/**
 * The pay password sheet as the movie order's pay screen uses it for a balance payment: the six
 * digits typed on its keypad reach the screen's password() once, which sends the payment.
 * The account here has a pay password and enough balance: a stand-in with that account answer
 * (and the shared pay answer) serves this test.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordViewTest {

    /**
     * Static so one server serves every test in the class; setUp creates it only on the first run.
     */
    private static ApiServer server;
    private ActivityMovieDopay screen;

    @Before
    public void setUp() throws Exception {
        TestApi.start();
        if (server == null) {
            server = accountWithPayPassword();
        }
        // The property is set and then reloadApiRoot() is called, so CommConfig uses this server's
        // root for the requests that follow.
        System.setProperty(CommConfig.API_ROOT_PROPERTY, server.root());
        CommConfig.reloadApiRoot();
        TestApi.signIn();
        ButterKnifeClicks.enable();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMovieDopay.class);
        // The test expects this tempId to come back as the pay request's orderId.
        intent.putExtra("tempId", "1001");
        intent.putExtra("pay", "45.00");
        screen = Robolectric.buildActivity(ActivityMovieDopay.class, intent).setup().get();
        TestApi.settle();
        // Each click is followed by settle() so that the account answer and the screen's reaction
        // have finished before the next step; btn then opens the sheet that key() taps.
        screen.findViewById(R.id.line_ye).performClick();
        TestApi.settle();
        screen.findViewById(R.id.btn).performClick();
        TestApi.settle();
    }

    @After
    public void tearDown() {
        TestApi.start();
    }

    @Test
    public void sixDigitsReachThePayScreenOnce() {
        // The server is shared across tests, so the check uses this baseline rather than an
        // absolute count.
        int before = payRequests();
        for (String key : new String[]{"1", "2", "3", "4", "5"}) {
            key(key);
        }
        // The ⌫ key removes the fifth digit, and 5 puts it back, so the entry is 12345 again,
        // still one digit short, and nothing has been sent yet.
        key("\u232B");
        key("5");
        assertEquals(before, payRequests());
        key("6");
        // The screen closes the sheet as it takes the password, so no digit can send it again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TestApi.settle();

        // The last recorded request is the pay call made by the sixth digit, and its form carries
        // the typed password, the payment value the screen sets and the order id from the intent.
        List<ApiServer.Request> sent = server.requests();
        ApiServer.Request pay = sent.get(sent.size() - 1);
        assertEquals("/" + CommConfig.DYDOPAY, pay.path);
        assertEquals(before + 1, payRequests());
        assertEquals("123456", pay.params.get("payPwd"));
        assertEquals("6", pay.params.get("payment"));
        assertEquals("1001", pay.params.get("orderId"));
    }

    @Test
    public void closingTheSheetPaysNothing() {
        int before = payRequests();
        // The × key closes the sheet after a single digit, and no pay request may follow.
        key("1");
        key("\u00D7");
        TestApi.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, payRequests());
    }

    private int payRequests() {
        int count = 0;
        // Only exact path matches count: "/" plus DYDOPAY.
        for (ApiServer.Request r : server.requests()) {
            if (r.path.equals("/" + CommConfig.DYDOPAY)) {
                count++;
            }
        }
        return count;
    }

    /** Taps the key (or the close mark) with this text on the sheet the screen shows. */
    private void key(String text) {
        // Fails at once if the sheet has already closed, so a tap after the sheet closes shows up
        // as an assertion error rather than a silent no-op.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        PayPasswordView view = find(sheet.getWindow().getDecorView(), PayPasswordView.class);
        assertNotNull(view);
        View key = findText(view, text);
        assertNotNull(text, key);
        key.performClick();
    }

    /**
     * Depth-first, pre-order search from root, returning the first view of the type or null when
     * none is in the tree.
     */
    private static <T> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findText(View root, String text) {
        // contentEquals compares the characters of any CharSequence, so a styled label still
        // matches the plain text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A stand-in whose account answer says the user has a pay password and 100.00 of balance; the
     * pay endpoint answers as the shared stand-in does.
     */
    private static ApiServer accountWithPayPassword() throws Exception {
        // The directory is registered for deletion before its files, and deleteOnExit removes
        // entries in reverse order of registration, so the files are removed before the directory.
        File dir = Files.createTempDirectory("paypwd-api").toFile();
        dir.deleteOnExit();
        File account = new File(dir, "getaccountmsg.json");
        Files.write(account.toPath(), ("{\"code\":200,\"msg\":\"成功\",\"message\":\"成功\",\"ext\":{},"
                + "\"data\":{\"havePayPwd\":true,\"balance\":\"100.00\"}}").getBytes(StandardCharsets.UTF_8));
        File pay = new File(dir, "dydopay.json");
        // The pay answer is copied from the data directory in use (the property if set, else
        // DEFAULT_DATA), so only the account answer differs.
        Files.copy(new File(System.getProperty(ApiServer.DATA_PROPERTY, ApiServer.DEFAULT_DATA), "dydopay.json").toPath(),
                pay.toPath(), StandardCopyOption.REPLACE_EXISTING);
        account.deleteOnExit();
        pay.deleteOnExit();
        // DATA_PROPERTY points at the new directory only while ApiServer.start runs, and the
        // finally block restores the earlier value or clears it, so other tests see the data
        // setting they had before.
        String data = System.getProperty(ApiServer.DATA_PROPERTY);
        System.setProperty(ApiServer.DATA_PROPERTY, dir.getPath());
        try {
            return ApiServer.start(0);
        } finally {
            if (data == null) {
                System.clearProperty(ApiServer.DATA_PROPERTY);
            } else {
                System.setProperty(ApiServer.DATA_PROPERTY, data);
            }
        }
    }
}
