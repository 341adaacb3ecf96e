package com.jalvorio.androidx.comm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.ButterKnifeClicks;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.TestGallery;
import com.jalvorio.androidx.user.ActivityCSGLFBSP;
import com.jalvorio.androidx.user.BindZFBActivity;
import com.jalvorio.androidx.user.adapter.ActivityTeamSearch;
import com.jalvorio.apistub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * The app's own screens through the API stand-in: the setting that points CommConfig at it, a
 * search that lists what it answers, a form whose fields reach it, and picture uploads that come
 * back as the stored file's address.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiStandInTest {

    /**
     * Kept so tests can compare the configured roots with its port and root address.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestApi.start();
        TestApi.signIn();
        ButterKnifeClicks.enable();
    }

    @After
    public void tearDown() {
        TestApi.start();
    }

    @Test
    public void theApiRootComesFromTheJalvorioApiSetting() {
        // The property names only scheme, host and port, yet all three roots must equal
        // server.root(). reloadApiRoot must therefore produce the same form the server reports.
        System.setProperty(CommConfig.API_ROOT_PROPERTY, "http://127.0.0.1:" + server.port());
        CommConfig.reloadApiRoot();
        assertEquals(server.root(), CommConfig.URL_BASE);
        assertEquals(server.root(), CommConfig.URL_BASE1);
        assertEquals(server.root(), CommConfig.URL_MALL_BASE);
        // The property is cleared and the roots reloaded so later tests run on the default root
        // again; that default is asserted as well.
        System.clearProperty(CommConfig.API_ROOT_PROPERTY);
        CommConfig.reloadApiRoot();
        assertEquals(CommConfig.DEFAULT_API_ROOT, CommConfig.URL_BASE);
    }

    @Test
    public void teamSearchListsTheMembersFound() {
        ActivityTeamSearch screen = Robolectric.buildActivity(ActivityTeamSearch.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_search)).setText("张");
        // The tv_contact_mentor view is the control that starts the search on this screen.
        screen.findViewById(R.id.tv_contact_mentor).performClick();
        TestApi.settle();
        // Gives the list 50 ms of main-looper time to lay out the rows that arrived.
        frame();
        // "1001" matches the userId the other forms send for the signed-in user.
        Map<String, String> sent = TestApi.requests(CommConfig.MY_TEAM_ITEM_GET).get(0).params;
        assertEquals("1001", sent.get("id"));
        assertEquals("张", sent.get("content"));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A holder only exists for a laid-out position, so each row is scrolled to and given a
            // frame before findViewHolderForAdapterPosition, which would otherwise return null.
            list.scrollToPosition(i);
            frame();
            names.add(TestApi.texts(list.findViewHolderForAdapterPosition(i).itemView).get(0));
        }
        assertEquals(java.util.Arrays.asList("张小明", "李华", "王芳"), names);
    }

    @Test
    public void alipayBindingSendsTheFormWithTheUnmaskedPhone() {
        BindZFBActivity screen = Robolectric.buildActivity(BindZFBActivity.class).setup().get();
        EditText phone = screen.findViewById(R.id.edt_phone);
        // The field shows the phone masked, but the request must carry the full number, so the
        // screen keeps the unmasked value apart from the field text.
        assertEquals("138****0000", phone.getText().toString());
        // A click with the fields empty only shows a toast; the later count of one request proves
        // this click sent nothing.
        screen.findViewById(R.id.btn_qrbd).performClick();
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        TestApi.settle();

        ((EditText) screen.findViewById(R.id.edt_zh)).setText("zhang.san@example.com");
        ((EditText) screen.findViewById(R.id.edt_name)).setText("张三");
        ((EditText) screen.findViewById(R.id.edt_yzm)).setText("246810");
        screen.findViewById(R.id.btn_qrbd).performClick();
        TestApi.settle();
        List<ApiServer.Request> sent = TestApi.requests(CommConfig.BINDALIPAYINFO);
        assertEquals(1, sent.size());
        Map<String, String> params = sent.get(0).params;
        assertEquals("zhang.san@example.com", params.get("aliAccount"));
        assertEquals("张三", params.get("realName"));
        assertEquals("246810", params.get("code"));
        assertEquals("13800000000", params.get("phone"));
        assertEquals("1001", params.get("userId"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // On success the screen returns RESULT_OK to its caller and closes.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void uploadedCoverAndVideoComeBackAsTheirStoredAddresses() throws Exception {
        // Both contents only need to come back byte for byte after upload and download.
        byte[] cover = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 1, 2, 3};
        byte[] video = {0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        // The file names given here are the names the upload requests must carry.
        Uri coverItem = TestGallery.item("cover.png", cover);
        Uri videoItem = TestGallery.item("clip.mp4", video);
        // Storage permissions are granted up front so tapping a slot goes straight to the gallery
        // pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        ActivityCSGLFBSP screen = Robolectric.buildActivity(ActivityCSGLFBSP.class).setup().get();
        TestApi.settle();
        pick(screen, R.id.relat1, coverItem);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_sc1).getVisibility());
        pick(screen, R.id.relat2, videoItem);
        List<ApiServer.Request> uploads = TestApi.requests(CommConfig.PIC_FILE_UPLOAD);
        // One upload per pick, in pick order: the cover first, then the video.
        assertEquals(2, uploads.size());
        assertEquals("cover.png", uploads.get(0).files.get("file"));
        assertEquals("clip.mp4", uploads.get(1).files.get("file"));

        // Category, then name, then publish: the form sends the addresses the uploads gave back.
        screen.findViewById(R.id.type).performClick();
        // The category dialog is confirmed by the button whose text is 确定, found by walking the
        // dialog's view tree.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestApi.settle();
        ((EditText) screen.findViewById(R.id.edt)).setText("开箱视频");
        screen.findViewById(R.id.btn).performClick();
        TestApi.settle();
        Map<String, String> sent = TestApi.requests(CommConfig.ADDVIDEO).get(0).params;
        assertEquals("开箱视频", sent.get("videoName"));
        assertEquals("1001", sent.get("typeId"));
        String coverUrl = sent.get("imgUrl");
        String videoUrl = sent.get("videoUrl");
        // The message argument shows the address if the check fails. The stored file sits under
        // files/uploads/ and keeps the picked file's name at the end.
        assertTrue(coverUrl, coverUrl.startsWith(server.root() + "files/uploads/") && coverUrl.endsWith("cover.png"));
        assertArrayEquals(cover, download(coverUrl));
        assertArrayEquals(video, download(videoUrl));
        assertTrue(screen.isFinishing());
    }

    /** Taps the slot, then answers the gallery the screen opens with the picture or video it holds. */
    private static void pick(ActivityCSGLFBSP screen, int slot, Uri picked) {
        screen.findViewById(slot).performClick();
        // The tap must open an ACTION_PICK for a result. receiveResult then answers it with the
        // TestGallery URI, as if the user had chosen that item.
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, opened.intent.getAction());
        shadowOf(screen).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().setData(picked));
        TestApi.settle();
    }

    /**
     * Reads the whole response body in 4096-byte chunks until read signals the end.
     */
    private static byte[] download(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    private static void click(View root, String text) {
        View found = findText(root, text);
        if (found == null) {
            // Fails with the missing text named, rather than with a NullPointerException.
            throw new AssertionError("no " + text);
        }
        found.performClick();
    }

    /**
     * Searches depth first in child order and returns the first TextView whose text equals the
     * given text exactly. It returns null when none does.
     */
    private static View findText(View root, String text) {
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

    private static void frame() {
        // Advances the main looper's clock by 50 ms, running every task due by then, including
        // posted layout passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
