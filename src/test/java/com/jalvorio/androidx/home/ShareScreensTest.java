/*
 * Drives the goods-detail share flow end to end under Robolectric, against the stub API that
 * TestApi starts. Each test opens a detail or share screen and clicks real views. It then checks
 * the requests recorded for each endpoint, the visible text, the clipboard and the latest toast.
 * Share screens are opened from the intent the detail screen itself started, so the extras under
 * test are the ones the app builds. Every test depends on setUp having started the stub, signed in
 * and set the Taobao user id before any screen opens.
 */
package com.jalvorio.androidx.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.github.dfqin.grantor.PermissionActivity;
import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** The share screens a goods detail opens: the share text and poster, more pictures, and sending to groups. */
@RunWith(RobolectricTestRunner.class)
public class ShareScreensTest {

    /**
     * Runs before each test so every screen sees a signed-in user. The tb-2001 id set here is the
     * channelId the Taobao test expects in its code request.
     */
    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
        JalvorioApplication.setUserTbId("tb-2001");
    }

    /**
     * Reads the first item of the clipboard's primary clip as text. getPrimaryClip returns null
     * when nothing was copied, so the chain then throws and the test errors instead of comparing.
     */
    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The share screen as the JD detail's share button opens it. */
    private static ActivityCreateShare2022 openFromJdDetail() {
        ActivityJdItemDetail detail = HomeUi.open(ActivityJdItemDetail.class, "GOODSID", "2001");
        detail.findViewById(R.id.detail_share).performClick();
        // settle lets the click's pending work finish before HomeUi.started looks for the launched
        // intent. The share screen is then opened from that exact intent.
        TestApi.settle();
        return HomeUi.open(ActivityCreateShare2022.class, HomeUi.started(detail, ActivityCreateShare2022.class));
    }

    @Test
    public void shareScreenMakesAPosterAndCopiesTheText() {
        ActivityCreateShare2022 a = openFromJdDetail();
        // Only the first poster request is checked. Its price, title and code link come from the
        // stub's answer for JD goods 2001, the same values the share text shows below.
        ApiServer.Request hb = TestApi.requests(CommConfig.REQUEST_HB).get(0);
        assertEquals("39.9", hb.params.get("nowPrice"));
        assertEquals("白色 / M", hb.params.get("titleContent"));
        assertTrue(hb.params.get("codeContent").endsWith("/files/page.html"));
        RecyclerView pics = a.findViewById(R.id.rv_pic);
        assertEquals(4, pics.getAdapter().getItemCount());
        // Row 0's checkbox is ticked without any click.
        assertTrue(((CheckBox) HomeUi.holder(pics, 0).itemView.findViewById(R.id.cb_image)).isChecked());

        String shown = text(a, R.id.tv_main_text);
        // The text opens with the title, original price, coupon price and saving, each on its own
        // line. startsWith leaves the lines after them unchecked.
        assertTrue(shown.startsWith("白色 / M\n【原价】59.9元\n【券后价】39.9元\n【下载粒子城市再省】3.00元\n"));
        a.findViewById(R.id.tv_copy_text).performClick();
        // Copying the text puts exactly the shown string on the clipboard, with nothing appended.
        assertEquals(shown, clipboard());
        a.findViewById(R.id.tv_copy_url).performClick();
        assertTrue(clipboard().endsWith("/files/page.html"));
        // The toast is read right after the link copy, so it is that button's message.
        assertEquals("商品链接复制到手机成功！", HomeUi.toast());

        // WeChat is not on this phone.
        a.findViewById(R.id.iv_wx).performClick();
        assertEquals("手机上微信版本不支持分享到微信", HomeUi.toast());
    }

    @Test
    public void shareTextFollowsTheLinkAndCodeBoxes() {
        JalvorioApplication.setUserYqm("YQ8899");
        ActivityCreateShare2022 a = openFromJdDetail();
        CheckBox link = a.findViewById(R.id.cb_link);
        CheckBox code = a.findViewById(R.id.cb_yqm);
        link.setChecked(false);
        // The box is forced off and then clicked. The assertion ties the order-link line to
        // whatever state the box ends in, so it holds whichever way the click leaves it.
        link.performClick();
        boolean linkOn = link.isChecked();
        assertEquals(linkOn, text(a, R.id.tv_main_text).contains("【下单链接】"));
        // Starting from ticked, two clicks toggle it off and back on, so the code line carrying
        // the YQ8899 set above must be present. The third click turns it off and the whole line
        // disappears.
        code.setChecked(true);
        code.performClick();
        code.performClick();
        assertTrue(text(a, R.id.tv_main_text).contains("【邀请码】YQ8899\n"));
        code.performClick();
        assertFalse(text(a, R.id.tv_main_text).contains("【邀请码】"));
    }

    @Test
    public void morePicturesTicksAndCopies() {
        ActivityCreateShare2022 share = openFromJdDetail();
        // The more-pictures button starts ActivityMorePic2022 with the picture URLs as a JSON
        // array in IMAGES: the same four the share list shows.
        share.findViewById(R.id.tv_switch_other).performClick();
        Intent more = HomeUi.started(share, ActivityMorePic2022.class);
        List<String> images = JSON.parseArray(more.getStringExtra("IMAGES"), String.class);
        assertEquals(4, images.size());

        ActivityMorePic2022 a = HomeUi.open(ActivityMorePic2022.class, more);
        assertEquals("白色 / M", text(a, R.id.tv_title));
        // The title and price line use the same goods values: coupon price 39.9 and earnings 3.00.
        assertEquals("券后价¥39.9  赚¥3.00", text(a, R.id.tv_price));
        a.findViewById(R.id.tv_save).performClick();
        // Saving with nothing ticked only warns. The two clicks below show that a row click
        // toggles its checkbox.
        assertEquals("请选择要保存的图片", HomeUi.toast());
        RecyclerView list = a.findViewById(R.id.recyclerView);
        HomeUi.clickItem(list, 1);
        assertTrue(((CheckBox) HomeUi.holder(list, 1).itemView.findViewById(R.id.cb_image)).isChecked());
        HomeUi.clickItem(list, 1);
        assertFalse(((CheckBox) HomeUi.holder(list, 1).itemView.findViewById(R.id.cb_image)).isChecked());
        a.findViewById(R.id.tv_copy_text).performClick();
        // Copying here builds the same style of share text, including the order link, even with no
        // picture ticked.
        assertTrue(clipboard().contains("【券后价】39.9元\n"));
        assertTrue(clipboard().contains("【下单链接】"));
    }

    @Test
    public void savingWithoutStoragePermissionAsksThenSavesWhenGranted() {
        // A single picture served by the stub, so the save covers one image.
        String images = JSON.toJSONString(Collections.singletonList(TestApi.start().root() + "files/placeholder.png"));
        ActivityMorePic2022 a = HomeUi.open(ActivityMorePic2022.class, "IMAGES", images);
        HomeUi.clickItem(a.findViewById(R.id.recyclerView), 0);
        a.findViewById(R.id.tv_save).performClick();
        // The save asks for storage access by starting the grantor library's PermissionActivity. A
        // non-null resolveActivity means that screen is declared for the test app.
        Intent ask = shadowOf(a).getNextStartedActivity();
        assertNotNull(a.getPackageManager().resolveActivity(ask, 0));

        PermissionActivity screen = HomeUi.open(PermissionActivity.class, ask);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Nothing is saved or toasted until the permission result arrives.
        assertNull(HomeUi.toast());
        // A grant result of 0 is PackageManager.PERMISSION_GRANTED. The permission screen finishes
        // on the result, and the save toast appears later, hence the waitFor below.
        screen.onRequestPermissionsResult(64, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        assertTrue(screen.isFinishing());
        // The save ran (Robolectric's media store keeps no picture, so it counts none saved).
        assertTrue(TestApi.waitFor(() -> "已保存0张图片到相册".equals(HomeUi.toast())));
    }

    @Test
    public void sendToGroupsNeedsAGroupAndPostsTheChosenOnes() {
        ActivityCreateShare2022 share = openFromJdDetail();
        share.findViewById(R.id.iv_yfd).performClick();
        ActivityShare2YFD a = HomeUi.open(ActivityShare2YFD.class, HomeUi.started(share, ActivityShare2YFD.class));
        assertTrue(((EditText) a.findViewById(R.id.edt)).getText().toString().startsWith("白色 / M\n"));
        // The screen's own 发布 button (the group rows hold hidden buttons of the same id).
        android.view.View publish = null;
        // The loop scans every button in the window and keeps the last one whose text matches,
        // rather than stopping at the first.
        for (android.widget.Button b : HomeUi.views(a.getWindow().getDecorView(), android.widget.Button.class)) {
            if ("发布".contentEquals(b.getText())) {
                publish = b;
            }
        }
        publish.performClick();
        TestApi.settle();
        // With no group ticked the screen only warns and sends no SUBMITMSG request.
        assertEquals("请至少选择一个源头群", HomeUi.toast());
        assertTrue(TestApi.requests(CommConfig.SUBMITMSG).isEmpty());

        RecyclerView groups = a.findViewById(R.id.recyclerView2);
        // Ticking the second group row and the first picture gives sourceGroupIds 1002, genLink 0
        // and that picture as thumbUrl in the single request sent. The screen then finishes.
        HomeUi.holder(groups, 1).itemView.findViewById(R.id.cb_image).performClick();
        HomeUi.clickItem((RecyclerView) a.findViewById(R.id.rv_pic), 0);
        publish.performClick();
        TestApi.settle();
        ApiServer.Request sent = TestApi.requests(CommConfig.SUBMITMSG).get(0);
        assertEquals("1002", sent.params.get("sourceGroupIds"));
        assertEquals("0", sent.params.get("genLink"));
        assertTrue(sent.params.get("thumbUrl").endsWith("/files/placeholder.png"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void taobaoShareScreenGetsTheCodeBeforeThePoster() {
        ActivityTbItemDetail detail = HomeUi.open(ActivityTbItemDetail.class, "GOODSID", "1001");
        detail.findViewById(R.id.detail_share).performClick();
        ActivityCreateShareTb2022 a = HomeUi.open(ActivityCreateShareTb2022.class,
                HomeUi.started(detail, ActivityCreateShareTb2022.class));
        // The Taobao screen first asks for the code with the channelId set in setUp, then passes
        // the returned code to the poster request. REQUEST_TKL must therefore answer before
        // REQUEST_HB goes out.
        assertEquals("tb-2001", TestApi.requests(CommConfig.REQUEST_TKL).get(0).params.get("channelId"));
        assertEquals("￥AbC123￥", TestApi.requests(CommConfig.REQUEST_HB).get(0).params.get("taokouling"));
        assertTrue(text(a, R.id.tv_main_text).contains("￥AbC123￥"));
        assertEquals(4, ((RecyclerView) a.findViewById(R.id.rv_pic)).getAdapter().getItemCount());
        a.findViewById(R.id.tv_switch_other).performClick();
        // Here the more-pictures intent also carries the goods link in URL.
        assertTrue(HomeUi.started(a, ActivityMorePic2022.class).getStringExtra("URL").endsWith("/files/page.html"));
    }

    @Test
    public void olderShareCreatorAddsTheTaobaoCode() {
        ActivityItemDetail detail = HomeUi.open(ActivityItemDetail.class, "GOODSID", "1001");
        detail.findViewById(R.id.detail_share).performClick();
        ActivityShareCreate a = HomeUi.open(ActivityShareCreate.class, HomeUi.started(detail, ActivityShareCreate.class));
        String shown = text(a, R.id.tv_share_text);
        // The older creator uses bracketed labels and a separate code line. The copy button copies
        // the bare code, and unticking cb_tkl drops that line from the text.
        assertTrue(shown.startsWith("【商品】精选推荐\n"));
        assertTrue(shown.contains("[淘口令]￥AbC123￥\n"));
        a.findViewById(R.id.tv_copy_tkl).performClick();
        assertEquals("￥AbC123￥", clipboard());
        ((CheckBox) a.findViewById(R.id.cb_tkl)).performClick();
        assertFalse(text(a, R.id.tv_share_text).contains("[淘口令]"));
    }
}
