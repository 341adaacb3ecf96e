package com.jalvorio.androidx.user;

import static com.jalvorio.androidx.user.UserActSupport.click;
import static com.jalvorio.androidx.user.UserActSupport.dialogView;
import static com.jalvorio.androidx.user.UserActSupport.laidOut;
import static com.jalvorio.androidx.user.UserActSupport.list;
import static com.jalvorio.androidx.user.UserActSupport.next;
import static com.jalvorio.androidx.user.UserActSupport.open;
import static com.jalvorio.androidx.user.UserActSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.zone.VideoActivity;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The cloud order-sending robot (云发单): its intro, status, groups, sources, login and purchase. */
@RunWith(RobolectricTestRunner.class)
public class YfdScreensTest {

    @Before
    public void setUp() {
        UserActSupport.signedIn();
    }

    @Test
    public void introNeedsTheAgreementBeforeOpeningTheRobot() {
        ActivityFirstYFD intro = open(ActivityFirstYFD.class);
        assertEquals("12", text(intro, R.id.num));
        // line_2 opens the intro video, passing the video id as a string extra.
        click(intro, R.id.line_2);
        Intent video = shadowOf(intro).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("1002", video.getStringExtra("id"));
        // With the checkbox not ticked, the button only shows the agreement toast and starts
        // nothing.
        click(intro, R.id.btn);
        assertEquals("请阅读并同意粒子城市云发单服务协议！", ShadowToast.getTextOfLatestToast());
        ((CheckBox) intro.findViewById(R.id.checkbox)).setChecked(true);
        click(intro, R.id.btn);
        assertEquals(ActivityYFD.class.getName(), next(intro));
        // The robot detail is requested with the signed-in user id as uid.
        assertEquals("1001", TestApi.requests(CommConfig.ROBOTDETAIL).get(0).params.get("uid"));
    }

    @Test
    public void onlineRobotListsItsGroupsAndSwitchesThem() {
        ActivityYFD robot = open(ActivityYFD.class);
        assertEquals("已上线", text(robot, R.id.status2));
        assertEquals("退出登录", text(robot, R.id.btn_login));
        assertEquals(View.VISIBLE, robot.findViewById(R.id.line_fd).getVisibility());
        RecyclerView groups = list(robot, R.id.recyclerView);
        assertEquals("群名称：宝妈好物群", text(groups.getChildAt(0), R.id.title));

        // An open group is switched off at once.
        groups.getChildAt(0).findViewById(R.id.kg).performClick();
        TestApi.settle();
        ApiServer.Request off = TestApi.requests(CommConfig.YFDUPDATE).get(0);
        // The request names the group by id 1001 and carries only its new state.
        assertEquals("0", off.params.get("IsOpen"));
        assertEquals("1001", off.params.get("id"));

        // A new group first takes a source group from the list.
        laidOut(groups).getChildAt(2).findViewById(R.id.kg).performClick();
        // The source list is shown in a PopupWindow rather than in an activity, so it is found as
        // the application's latest popup.
        PopupWindow sources = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView sourceRows = laidOut((RecyclerView) sources.getContentView().findViewById(R.id.recyclerView));
        // roomName comes from the tapped group row and sourceGroupId from the picked source row,
        // id 1002; the add request goes out at once.
        sourceRows.getChildAt(1).findViewById(R.id.relat).performClick();
        TestApi.settle();
        ApiServer.Request added = TestApi.requests(CommConfig.YFDADD).get(0);
        assertEquals("周末吃喝群", added.params.get("roomName"));
        assertEquals("1002", added.params.get("sourceGroupId"));
        // The popup closes after a pick.
        assertTrue(!sources.isShowing());

        click(robot, R.id.line_fd);
        assertEquals(ActivityYFDFD.class.getName(), next(robot));
        click(robot, R.id.tv_tixian_record);
        assertEquals(ActivitySDYFD.class.getName(), next(robot));
        // The robot is online, so this button logs out instead of opening the QR login.
        click(robot, R.id.btn_login);
        assertEquals("1001", TestApi.requests(CommConfig.LOGOUT).get(0).params.get("uid"));
    }

    @Test
    public void loggingOutHidesTheGroupsAndTheOnlineButtonLook() {
        ActivityYFD robot = open(ActivityYFD.class);
        // The offline answer is set after the screen has loaded online, so only the reload that
        // follows logging out sees it.
        TestApi.standInWith(CommConfig.ROBOTDETAIL,
                "{\"code\":200,\"msg\":\"成功\",\"data\":{\"nickname\":\"阳光小米\",\"login_status\":0,\"end_time\":1717209000}}");
        click(robot, R.id.btn_login);
        assertEquals("已离线", text(robot, R.id.status2));
        assertEquals(View.GONE, robot.findViewById(R.id.line_fd).getVisibility());
        assertEquals(0, list(robot, R.id.recyclerView).getAdapter().getItemCount());
        // The button loses the orderzi colour it shows while the robot is online.
        assertTrue(((TextView) robot.findViewById(R.id.btn_login)).getCurrentTextColor() != robot.getResources().getColor(R.color.orderzi));
    }

    @Test
    public void offlineRobotSignsInByQrCode() {
        // Here the offline answer is set before opening, so the first load already shows the robot
        // offline.
        TestApi.standInWith(CommConfig.ROBOTDETAIL,
                "{\"code\":200,\"msg\":\"成功\",\"data\":{\"nickname\":\"阳光小米\",\"login_status\":0,\"end_time\":1717209000}}");
        ActivityYFD robot = open(ActivityYFD.class);
        assertEquals("已离线", text(robot, R.id.status2));
        // While offline, the same button starts the QR login for a result, with request code 88.
        click(robot, R.id.btn_login);
        ShadowActivity.IntentForResult login = shadowOf(robot).getNextStartedActivityForResult();
        assertEquals(ActivityYFDLOGIN.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(88, login.requestCode);

        TestApi.start();
        ActivityYFDLOGIN qr = open(ActivityYFDLOGIN.class, login.intent);
        assertEquals("1001", TestApi.requests(CommConfig.YFDQRCODE).get(0).params.get("uid"));
        // Only the start of the countdown text is checked, so the test does not depend on the
        // exact remaining time shown.
        assertTrue(text(qr, R.id.tv_time).startsWith("二维码有效期 0"));
        click(qr, R.id.btn);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // On success the login screen returns RESULT_OK and closes.
        assertEquals(Activity.RESULT_OK, shadowOf(qr).getResultCode());
        assertTrue(qr.isFinishing());
    }

    @Test
    public void purchaseUsesTheSavedRiceAndStaysUnpaid() {
        ActivityYFDBuy noRice = open(ActivityYFDBuy.class);
        // With no saved rice balance, the buy screen does not ask for robot types.
        assertTrue(TestApi.requests(CommConfig.GETROBOTTYPE).isEmpty());

        // The rice balance is read from the session preferences, so it is written there and the
        // application's onCreate is run again to load it; signIn then follows so the test runs
        // signed in again.
        RuntimeEnvironment.getApplication().getSharedPreferences("jalvorio_session", Context.MODE_PRIVATE)
                .edit().putString("tl_money", "500").commit();
        JalvorioApplication.getInstance().onCreate();
        TestApi.signIn();
        ActivityYFDBuy buy = open(ActivityYFDBuy.class);
        // A balance of 500 rice shows as a 5.0 yuan deduction, so 100 rice make one yuan.
        assertEquals("500米粒", text(buy, R.id.ml));
        assertEquals("5.0元", text(buy, R.id.dkje));
        // je2 reads 150, which matches count 3 at item price 50 in the purchase request below: 3 ×
        // 50 = 150.
        assertEquals("150", text(buy, R.id.je2));
        assertTrue(list(buy, R.id.recyclerView).getAdapter().getItemCount() > 0);
        click(buy, R.id.line2);
        ((CheckBox) buy.findViewById(R.id.mili)).setChecked(true);
        click(buy, R.id.btn_kt);
        View sheet = dialogView();
        // ll_zhifubao sends payType 2; the payment does not complete here, so a toast reports it.
        sheet.findViewById(R.id.ll_zhifubao).performClick();
        TestApi.settle();
        ApiServer.Request pay = TestApi.requests(CommConfig.YFDBUY).get(0);
        assertEquals("3", pay.params.get("count"));
        assertEquals("50", pay.params.get("itemPrice"));
        assertEquals("500", pay.params.get("riceDeductionPrice"));
        assertEquals("2", pay.params.get("payType"));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        // ll_weixin ends the same way, and neither attempt closes the buy screen.
        sheet.findViewById(R.id.ll_weixin).performClick();
        TestApi.settle();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertTrue(!buy.isFinishing());
    }

    @Test
    public void groupSendingSwitchesFriendsAndOpensASourcesMessages() {
        ActivityYFDFD sending = open(ActivityYFDFD.class);
        ApiServer.Request groups = TestApi.requests(CommConfig.YFDLIST).get(0);
        // Group sending asks only for groups with isOpen 1.
        assertEquals("1", groups.params.get("isOpen"));
        RecyclerView rows = list(sending, R.id.recyclerView1);
        // The switch on the first row sends IsFriend 0, a different flag from the IsOpen flag the
        // robot screen sends.
        rows.getChildAt(0).findViewById(R.id.kg).performClick();
        TestApi.settle();
        assertEquals("0", TestApi.requests(CommConfig.YFDUPDATE).get(0).params.get("IsFriend"));
        RecyclerView sources = list(sending, R.id.recyclerView2);
        // A source row's button opens its messages, passing source id 1001 as the id extra, which
        // the messages screen then sends as sourceGroupId.
        sources.getChildAt(0).findViewById(R.id.btn).performClick();
        Intent messages = shadowOf(sending).getNextStartedActivity();
        assertEquals(ActivityYFDCKYT.class.getName(), messages.getComponent().getClassName());
        assertEquals("1001", messages.getStringExtra("id"));

        ActivityYFDCKYT source = open(ActivityYFDCKYT.class, messages);
        assertEquals("1001", TestApi.requests(CommConfig.YFDMSGLIST).get(0).params.get("sourceGroupId"));
        int count = list(source, R.id.recyclerView).getAdapter().getItemCount();
        assertTrue(count > 0);
        // quanxuan selects every message, so the id list sent next holds exactly as many
        // comma-separated ids as the adapter has rows; three rows would give three ids.
        click(source, R.id.quanxuan);
        click(source, R.id.fqun);
        ApiServer.Request toGroups = TestApi.requests(CommConfig.YFDMSG2).get(0);
        assertEquals(count, toGroups.params.get("messageId").split(",").length);
        assertEquals("1001", toGroups.params.get("sourceGroupId"));
        // fquan sends the same selection to YFDMSG1, so both requests carry identical messageId
        // strings.
        click(source, R.id.fquan);
        assertEquals(toGroups.params.get("messageId"), TestApi.requests(CommConfig.YFDMSG1).get(0).params.get("messageId"));
    }

    @Test
    public void manualSendingUploadsAPictureAndNeedsASource() {
        // Storage permissions are granted first, so picking does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivitySDYFD manual = open(ActivitySDYFD.class);
        click(manual, R.id.relat1);
        // The choice between picture and video is made in a dialog that lists the options by their
        // labels.
        UserActSupport.pickInDialog("选择图片");
        ShadowActivity.IntentForResult pick = shadowOf(manual).getNextStartedActivityForResult();
        assertEquals("image/*", pick.intent.getType());
        // The returned gallery item holds the four PNG signature bytes under the name goods.png,
        // and the upload sends that name as the file part.
        shadowOf(manual).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(UserActSupport.galleryItem("goods.png", new byte[]{(byte) 0x89, 'P', 'N', 'G'})));
        TestApi.settle();
        ApiServer.Request upload = TestApi.requests(CommConfig.UPLOADFILE).get(0);
        assertEquals("goods.png", upload.files.get("file"));
        assertEquals(View.VISIBLE, manual.findViewById(R.id.img_sc1).getVisibility());
        // One uploaded picture out of the three the label allows shows as 1/3.
        assertEquals("选择图片/视频（1/3）", text(manual, R.id.text_tusp));

        ((EditText) manual.findViewById(R.id.edt)).setText("今日爆款");
        click(manual, R.id.btn);
        // Text and a picture are not enough; at least one source group must be picked.
        assertEquals("请至少选择一个源头群", ShadowToast.getTextOfLatestToast());
        // Picking the second source row makes the submit carry sourceGroupIds 1002.
        list(manual, R.id.recyclerView2).getChildAt(1).findViewById(R.id.relat).performClick();
        click(manual, R.id.btn);
        ApiServer.Request sent = TestApi.requests(CommConfig.SUBMITMSG).get(0);
        assertEquals("1002", sent.params.get("sourceGroupIds"));
        assertEquals("今日爆款", sent.params.get("title"));
        // thumbUrl is the uploaded picture's address, which ends in its file name.
        assertTrue(sent.params.get("thumbUrl").endsWith("goods.png"));
        assertTrue(manual.isFinishing());
    }

    @Test
    public void manualSendingPicksVideosAndBearsAnEmptyGroupListOrPick() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The source group answer has no data, so the source list is empty, and the send button
        // must still answer with the toast.
        ApiServer api = TestApi.standInWith(CommConfig.YFDYTQ, "{\"code\":200,\"msg\":\"成功\"}");
        ActivitySDYFD manual = open(ActivitySDYFD.class);
        click(manual, R.id.btn);
        assertEquals("请至少选择一个源头群", ShadowToast.getTextOfLatestToast());
        click(manual, R.id.relat1);
        UserActSupport.pickInDialog("选择视频");
        ShadowActivity.IntentForResult pick = shadowOf(manual).getNextStartedActivityForResult();
        // The video choice opens the media store's video collection instead of filtering by MIME
        // type.
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // No provider answers this item, so it has no path and nothing is uploaded.
        shadowOf(manual).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/video/media/7")));
        TestApi.settle();
        assertTrue(UserActSupport.requests(api, CommConfig.UPLOADFILE).isEmpty());
    }

    @Test
    public void sourceMessagesAskAgainForAPageThatFailed() {
        ActivityYFDCKYT source = open(ActivityYFDCKYT.class, new Intent().putExtra("id", "1001"));
        // loadMoreFailingOnce makes one load-more on the refresh layout fail; the page request is
        // then expected to ask for page 2 again, so a failure must not move the page counter on.
        TestApi.loadMoreFailingOnce(source.findViewById(R.id.refreshLayout));
        assertEquals("2", TestApi.requests(CommConfig.YFDMSGLIST).get(0).params.get("pageNum"));
    }
}
