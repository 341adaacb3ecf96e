/*
 * Opens the user screens for invitations, the monthly ranking, level-up, collections and the
 * footprint through the UserActSupport helpers open, click, text and list, and checks both the
 * requests they send and what they show. setUp signs in and sets the invite code A8K2Q6, which the
 * invite tests expect in requests, on screen and on the clipboard. Clipboard checks read the first
 * clip item through clip, and dialog checks go through dialogView. One level-up test edits the
 * default JSON answer to check the screen with fewer prizes and empty energy bars.
 */
package com.jalvorio.androidx.user;

import static com.jalvorio.androidx.user.UserActSupport.click;
import static com.jalvorio.androidx.user.UserActSupport.dialogView;
import static com.jalvorio.androidx.user.UserActSupport.laidOut;
import static com.jalvorio.androidx.user.UserActSupport.list;
import static com.jalvorio.androidx.user.UserActSupport.next;
import static com.jalvorio.androidx.user.UserActSupport.open;
import static com.jalvorio.androidx.user.UserActSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.newhome.ActivityTCDetail;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Invitations, rankings, level-up, collections and the footprint. */
@RunWith(RobolectricTestRunner.class)
public class FriendsScreensTest {

    @Before
    public void setUp() {
        // Signs in through UserActSupport; the invite code set next is the one the invite checks
        // expect.
        UserActSupport.signedIn();
        JalvorioApplication.setUserYqm("A8K2Q6");
    }

    /**
     * Text of the first item of the primary clip; ClipboardManager.getPrimaryClip returns null
     * when nothing was copied, so this then throws.
     */
    private static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void invitePostersAreChosenBeforeSharing() {
        ActivityUserFriends friends = open(ActivityUserFriends.class);
        // The poster request carries the invite code set in setUp.
        assertEquals("A8K2Q6", TestApi.requests(CommConfig.FRIEND_PHOTO).get(0).params.get("inviteCode"));
        assertEquals("A8K2Q6", text(friends, R.id.yaoqingma));
        // Sharing before a poster is picked shows a toast asking for a choice.
        click(friends, R.id.ll_share_pic);
        assertEquals("请你在下方选择一张海报再执行此操作!", ShadowToast.getTextOfLatestToast());
        RecyclerView posters = list(friends, R.id.recyclerview);
        assertEquals(3, posters.getAdapter().getItemCount());
        // Picking the second poster lets the next share open the share dialog with share_weixin.
        posters.getChildAt(1).performClick();
        click(friends, R.id.ll_share_pic);
        assertNotNull(dialogView().findViewById(R.id.share_weixin));
        // tv_copy puts the invite code on the clipboard.
        click(friends, R.id.tv_copy);
        assertEquals("A8K2Q6", clip());
    }

    @Test
    public void invitePagesNeedASignedInUser() {
        // Signed out, the screen sends no poster request and leaves the pager without an adapter.
        JalvorioApplication.getInstance().LogoutUserInfo();
        ActivityUserFriends2022 signedOut = open(ActivityUserFriends2022.class);
        assertTrue(TestApi.requests(CommConfig.FRIEND_PHOTO).isEmpty());
        assertEquals(null, ((ViewPager) signedOut.findViewById(R.id.viewpager)).getAdapter());

        TestApi.signIn();
        ActivityUserFriends2022 invite = open(ActivityUserFriends2022.class, new Intent().putExtra("type", "1"));
        ViewPager pager = invite.findViewById(R.id.viewpager);
        // The three posters between copies of the last and the first, for endless paging.
        assertEquals(5, pager.getAdapter().getCount());
        // The pager starts at index 2 of five, not on either copy at index 0 or 4.
        assertEquals(2, pager.getCurrentItem());
        click(invite, R.id.tv_share_url);
        // tv_share_url copies a link ending in files/page.html.
        assertTrue(clip().endsWith("files/page.html"));

        // tv_yqm_mobify opens a dialog; its edit text takes the new code and choosepage_sure sends
        // it.
        click(invite, R.id.tv_yqm_mobify);
        ((EditText) dialogView().findViewById(R.id.choosepage_edittext)).setText("B7M3P9");
        dialogView().findViewById(R.id.choosepage_sure).performClick();
        TestApi.settle();
        ApiServer.Request changed = TestApi.requests(CommConfig.USER_MOBIFY_YQM).get(0);
        // The change request carries user id 1001 and the new code, and the app then stores the
        // new code as the user's invite code.
        assertEquals("1001", changed.params.get("id"));
        assertEquals("B7M3P9", changed.params.get("invite"));
        assertEquals("B7M3P9", JalvorioApplication.getUserYqm());
        // The reloaded posters replace the pages rather than adding to them.
        assertEquals(5, pager.getAdapter().getCount());
    }

    @Test
    public void invitePageCopiesAMissingInviteCode() {
        // With no invite code stored, copying still shows the success toast.
        JalvorioApplication.setUserYqm(null);
        click(open(ActivityUserFriends2022.class), R.id.tv_yqm_copy);
        assertEquals("邀请码复制成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rankingShowsThisAndLastMonth() {
        ActivityUserFriendsPHB ranking = open(ActivityUserFriendsPHB.class);
        assertEquals("第一名奖励39.90", text(ranking, R.id.dymjl));
        assertEquals("5", text(ranking, R.id.wdpm));
        // The counter sits in the view UserActSupport.own finds for num, here 1/3.
        assertEquals("1/3", ((android.widget.TextView) UserActSupport.own(ranking, R.id.num)).getText().toString());
        RecyclerView rank = list(ranking, R.id.recyclerView2);
        assertEquals("1", text(rank.getChildAt(0), R.id.num));
        // The first rank row shows 1 with its img visible.
        assertEquals(View.VISIBLE, rank.getChildAt(0).findViewById(R.id.img).getVisibility());
        assertEquals("是", text(list(ranking, R.id.recyclerView3).getChildAt(1), R.id.isOrder));

        // tv_tixian_record switches to last month; the link then hides.
        click(ranking, R.id.tv_tixian_record);
        Calendar last = Calendar.getInstance();
        // Day 1 is set before the month goes back so a long month cannot roll over: on 31 March,
        // setting February first gives 31 February, which Calendar turns into early March; in
        // January the month becomes -1, which Calendar turns into December of the year before.
        last.set(Calendar.DAY_OF_MONTH, 1);
        last.set(Calendar.MONTH, last.get(Calendar.MONTH) - 1);
        String month = new SimpleDateFormat("yyyy-MM").format(last.getTime());
        // get(1) is the request sent by the switch; get(0) was sent when the screen opened.
        assertEquals(month, TestApi.requests(CommConfig.GETLASTMONTHRANK).get(1).params.get("month"));
        assertEquals(month, TestApi.requests(CommConfig.GETMYSUBINFO).get(1).params.get("month"));
        assertEquals(View.GONE, ranking.findViewById(R.id.tv_tixian_record).getVisibility());
        // btn1 opens ActivityUserFriends2022.
        click(ranking, R.id.btn1);
        assertEquals(ActivityUserFriends2022.class.getName(), next(ranking));
    }

    @Test
    public void rankingOfAUserWithNoInvitees() {
        // With orderCount 0 in the GETMYSUBINFO answer, the counter shows 0/0.
        TestApi.standInWith(CommConfig.GETMYSUBINFO, "{\"code\":200,\"data\":{\"orderCount\":0}}");
        ActivityUserFriendsPHB ranking = open(ActivityUserFriendsPHB.class);
        assertEquals("0/0", ((android.widget.TextView) UserActSupport.own(ranking, R.id.num)).getText().toString());
    }

    @Test
    public void levelUpShowsTheRightsUnlockedByTheEnergy() throws InterruptedException {
        // Built directly, then polled with TestApi.waitFor until ljczz has text, instead of going
        // through open.
        ActivityUserUpdata up = Robolectric.buildActivity(ActivityUserUpdata.class, new Intent().putExtra("type", "1")).setup().get();
        assertTrue(TestApi.waitFor(() -> !text(up, R.id.ljczz).isEmpty()));
        // The path is GETSHENGJIPAGE followed by the user id 1001, sent once.
        assertEquals(1, TestApi.requests(CommConfig.GETSHENGJIPAGE + "1001").size());
        assertEquals("200", text(up, R.id.ljczz));
        assertEquals("120", text(up, R.id.dqczznum));
        // The first right shows as unlocked and the second as locked.
        assertEquals("已解锁", text(up, R.id.text_lock1));
        assertEquals("未解锁", text(up, R.id.text_lock2));
        assertEquals("城市好友", text(up, R.id.qy_text1));
        RecyclerView goods = list(up, R.id.recyclerView3);
        // Tapping the first goods row opens ActivityMallItemDetailNew.
        goods.getChildAt(0).performClick();
        Intent detail = shadowOf(up).getNextStartedActivity();
        assertEquals(com.jalvorio.androidx.mall.ActivityMallItemDetailNew.class.getName(), detail.getComponent().getClassName());
        // The energy bars fill in 100 steps of 50 ms, then their threads end.
        long end = System.currentTimeMillis() + 6000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void levelUpWithFewerThanThreePrizesStillFillsTheScreen() throws Exception {
        // Reads getshengjipage.json from ApiServer.DEFAULT_DATA as UTF-8 and parses it with
        // fastjson so it can be changed before it is served.
        com.alibaba.fastjson.JSONObject page = com.alibaba.fastjson.JSON.parseObject(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get(ApiServer.DEFAULT_DATA, "getshengjipage.json")), java.nio.charset.StandardCharsets.UTF_8));
        com.alibaba.fastjson.JSONObject data = page.getJSONObject("data");
        // Removing index 2 leaves two city prizes.
        data.getJSONArray("cityEquityPrizes").remove(2);
        // Sets the four bar values to 0.
        for (String bar : new String[]{"exp", "subPartnerCount", "subPartnerNeed", "totalExp"}) {
            data.put(bar, 0);
        }
        // Served under GETSHENGJIPAGE with its last character dropped.
        TestApi.standInWith(CommConfig.GETSHENGJIPAGE.substring(0, CommConfig.GETSHENGJIPAGE.length() - 1), page.toJSONString());
        ActivityUserUpdata up = open(ActivityUserUpdata.class, new Intent().putExtra("type", "1"));
        // The screen shows 0, hides line_lock and still sets an adapter on recyclerView3.
        assertEquals("0", text(up, R.id.ljczz));
        assertEquals(View.GONE, up.findViewById(R.id.line_lock).getVisibility());
        assertNotNull(((RecyclerView) up.findViewById(R.id.recyclerView3)).getAdapter());
    }

    @Test
    public void collectionsSwitchEveryTabToEditing() {
        ActivityUserCollect collect = open(ActivityUserCollect.class);
        // Eight pages: the two mall and six platform tabs checked in FragmentMallCollectTest.
        assertEquals(8, ((ViewPager) collect.findViewById(R.id.viewpager)).getAdapter().getCount());
        // tv_tixian_record toggles editing: 完成 while editing, 管理 again after the second tap.
        click(collect, R.id.tv_tixian_record);
        assertEquals("完成", text(collect, R.id.tv_tixian_record));
        click(collect, R.id.tv_tixian_record);
        assertEquals("管理", text(collect, R.id.tv_tixian_record));

        ActivityNewUserCollect newCollect = open(ActivityNewUserCollect.class);
        // ActivityNewUserCollect has two pages and the same toggle, and zj opens
        // ActivityUserFootprint.
        assertEquals(2, ((ViewPager) newCollect.findViewById(R.id.viewpager)).getAdapter().getCount());
        click(newCollect, R.id.tv_tixian_record);
        assertEquals("完成", text(newCollect, R.id.tv_tixian_record));
        click(newCollect, R.id.zj);
        assertEquals(ActivityUserFootprint.class.getName(), next(newCollect));
    }

    @Test
    public void collectionsBackArrowClosesTheScreen() {
        ActivityUserCollect collect = open(ActivityUserCollect.class);
        // iv_back finishes the activity.
        click(collect, R.id.iv_back);
        assertTrue(collect.isFinishing());
    }

    @Test
    public void footprintOpensAnItemAndDeletesTheChosenOnes() {
        ActivityUserFootprint footprint = open(ActivityUserFootprint.class);
        // The footprint list is asked for with userId 1001 and shows three rows.
        assertEquals("1001", TestApi.requests(CommConfig.FOOTPRINTLIST).get(0).params.get("userId"));
        RecyclerView rows = list(footprint, R.id.recyclerView);
        assertEquals(3, rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();
        Intent item = shadowOf(footprint).getNextStartedActivity();
        assertEquals(ActivityTCDetail.class.getName(), item.getComponent().getClassName());
        // The first row opens ActivityTCDetail with MALLITEMID 1001.
        assertEquals("1001", item.getStringExtra("MALLITEMID"));

        click(footprint, R.id.tv_tixian_record);
        // Editing shows each row's check; laidOut makes sure the rows exist as child views before
        // one is read.
        assertEquals(View.VISIBLE, laidOut(rows).getChildAt(0).findViewById(R.id.check).getVisibility());
        // Clicking the check found by UserActSupport.own chooses the rows, as the three ids sent
        // on delete show.
        UserActSupport.own(footprint, R.id.check).performClick();
        TestApi.settle();
        click(footprint, R.id.btn);
        ApiServer.Request deleted = TestApi.requests(CommConfig.LOCALFOOTPRINTDELETE).get(0);
        assertEquals("1001,1002,1003", deleted.params.get("correlationIds"));
        // The delete is followed by a second FOOTPRINTLIST request, reloading the list.
        assertEquals(2, TestApi.requests(CommConfig.FOOTPRINTLIST).size());
    }
}
