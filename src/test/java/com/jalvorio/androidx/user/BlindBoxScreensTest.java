/*
 * Robolectric tests drive the blind box warehouse, open, record and give screens against the stub
 * API, checking both what each screen shows and the requests it sends. Each test opens a screen
 * through UserActSupport, clicks views by id, then reads the recorded requests from TestApi per
 * CommConfig endpoint, where get(0) is the first call to that endpoint. Dialog content is read
 * through dialogView(). TestApi.settle() runs before any check that depends on an answer still
 * pending.
 */
package com.jalvorio.androidx.user;

import static com.jalvorio.androidx.user.UserActSupport.click;
import static com.jalvorio.androidx.user.UserActSupport.dialogView;
import static com.jalvorio.androidx.user.UserActSupport.find;
import static com.jalvorio.androidx.user.UserActSupport.findText;
import static com.jalvorio.androidx.user.UserActSupport.laidOut;
import static com.jalvorio.androidx.user.UserActSupport.list;
import static com.jalvorio.androidx.user.UserActSupport.next;
import static com.jalvorio.androidx.user.UserActSupport.open;
import static com.jalvorio.androidx.user.UserActSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.widget.PayPasswordView;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The blind box warehouse and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class BlindBoxScreensTest {

    @Before
    public void setUp() {
        // Runs before each test, so every screen opens as a signed-in user.
        UserActSupport.signedIn();
    }

    @Test
    public void warehouseCountsBoxesAndOpensOrCombinesThem() {
        ActivityBlindBoxWarehouse warehouse = open(ActivityBlindBoxWarehouse.class);
        // The warehouse loads its counts as it opens, so the MHLIST request is already recorded
        // without any click.
        assertEquals("1001", TestApi.requests(CommConfig.MHLIST).get(0).params.get("userId"));
        // Both counts come from the stub answer; red at 9 is what lets the red open and combine
        // steps below succeed.
        assertEquals("9", text(warehouse, R.id.num_hong));
        assertEquals("1", text(warehouse, R.id.num_lzmf));
        // Opening a colour with too few boxes only raises a toast and starts no screen.
        click(warehouse, R.id.open_huang);
        assertEquals("盲盒数量不够", ShadowToast.getTextOfLatestToast());
        click(warehouse, R.id.open_hong);
        // The open screen gets boxId and openWay as String extras, the same form the next test
        // builds by hand.
        Intent box = shadowOf(warehouse).getNextStartedActivity();
        assertEquals(ActivityBlindBoxOpen.class.getName(), box.getComponent().getClassName());
        assertEquals("1", box.getStringExtra("boxId"));
        assertEquals("0", box.getStringExtra("openWay"));

        // Eight of a colour and a magic cube make a BIG box; one orange box does not.
        click(warehouse, R.id.hc_cheng);
        assertNotNull(findText(dialogView(), "盲盒数量不足"));
        click(warehouse, R.id.hc_hong);
        // The conditions request sends the red box's count of 9, the same figure shown in
        // num_hong, together with the magic cube count.
        ApiServer.Request conditions = TestApi.requests(CommConfig.SYNTHETICCONDITTIONS).get(0);
        assertEquals("1", conditions.params.get("boxId"));
        assertEquals("9", conditions.params.get("boxNum"));
        assertEquals("1", conditions.params.get("magicCubeNum"));
        assertEquals("红色BIG盲盒", text(dialogView(), R.id.text1));

        click(warehouse, R.id.tv_mhjl);
        // next() gives the class name of the activity the last click started.
        assertEquals(ActivityBlindBoxRecord.class.getName(), next(warehouse));
        click(warehouse, R.id.btn);
        assertEquals(ActivityBlindBoxGive.class.getName(), next(warehouse));
    }

    @Test
    public void openingABoxShowsItsPrizesThenDraws() {
        // These extras match the ones the warehouse passes for the red box.
        Intent intent = new Intent().putExtra("boxId", "1").putExtra("openWay", "0");
        ActivityBlindBoxOpen box = open(ActivityBlindBoxOpen.class, intent);
        ApiServer.Request message = TestApi.requests(CommConfig.GETBLINDBOXMESSAGE).get(0);
        assertEquals("1", message.params.get("boxId"));
        assertEquals("0", message.params.get("openWay"));
        RecyclerView prizes = list(box, R.id.recyclerView2);
        // The expected text is built from the adapter's item count, so it holds whatever number of
        // prizes the stub lists.
        assertEquals("（共" + prizes.getAdapter().getItemCount() + "款）", text(box, R.id.num));
        assertEquals("价值¥39.90", text(prizes.getChildAt(0), R.id.je));
        click(box, R.id.btn);
        // The draw request carries boxId 1001, not the "1" taken from the intent.
        assertEquals("1001", TestApi.requests(CommConfig.MHOPEN).get(0).params.get("boxId"));
        assertNotNull(dialogView().findViewById(R.id.recyclerView));
        // The wheel slows down for about three seconds, then stops on the prize.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(8));
        assertEquals("立即领取", text(dialogView(), R.id.btn));
        dialogView().findViewById(R.id.btn).performClick();
        // Claiming asks for an address through ActivityMallAddress for a result, not through a
        // plain start.
        org.robolectric.shadows.ShadowActivity.IntentForResult address = shadowOf(box).getNextStartedActivityForResult();
        assertEquals(com.jalvorio.androidx.mall.ActivityMallAddress.class.getName(), address.intent.getComponent().getClassName());
        // The result carries the address as a JSON string in the "data" extra, with RESULT_OK so
        // the screen accepts it.
        shadowOf(box).receiveResult(address.intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra("data", "{\"name\":\"张小明\",\"addr\":\"建国路88号\"}"));
        // Settle so the address write triggered by the result is recorded.
        TestApi.settle();
        ApiServer.Request bound = TestApi.requests(CommConfig.WRITEAADDRESS).get(0);
        // The id is 5001, neither the boxId extra nor the id sent with the draw request.
        assertEquals("5001", bound.params.get("id"));
        // Only the street is checked, so the test does not depend on how addressStr joins the
        // fields.
        assertTrue(bound.params.get("addressStr").contains("建国路88号"));
    }

    @Test
    public void recordHostsTheRewardPages() {
        ActivityBlindBoxRecord record = open(ActivityBlindBoxRecord.class);
        // The record screen hosts the reward list fragment in frameLayout.
        assertTrue(record.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof FragmentBlindBoxReward);
    }

    @Test
    public void givingBoxesToAFanTakesThePayPassword() {
        // The account answer is replaced with havePayPwd true so that giving leads to the password
        // sheet; the returned server is used to read this test's requests.
        ApiServer api = TestApi.standInWith(CommConfig.GETACCOUNTMSG,
                "{\"code\":200,\"msg\":\"成功\",\"data\":{\"havePayPwd\":true,\"balance\":\"39.90\"}}");
        ActivityBlindBoxGive give = open(ActivityBlindBoxGive.class);
        click(give, R.id.btn_zsmh);
        // Giving before a fan is picked only raises a toast.
        assertEquals("请选择粉丝", ShadowToast.getTextOfLatestToast());

        click(give, R.id.line_xz);
        // The fan picker is a PopupWindow, so it is read from the application shadow rather than
        // through dialogView().
        PopupWindow fans = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // laidOut is applied so the rows exist before getChildAt is called.
        RecyclerView fanRows = laidOut((RecyclerView) fans.getContentView().findViewById(R.id.recyclerView));
        assertEquals("李华(138****8001)", text(fanRows.getChildAt(1), R.id.name));
        fanRows.getChildAt(1).performClick();
        TestApi.settle();
        assertTrue(!fans.isShowing());
        assertEquals("重选", text(give, R.id.text_xz));
        // The second box list request carries the picked fan's id, 1002.
        assertEquals("1002", UserActSupport.requests(api, CommConfig.GETBLINDBOXLISTANDGIVENEEDSCORE).get(1).params.get("targetUserId"));
        assertEquals("（赠送盲盒手续费 1米粒/1个）", text(give, R.id.text_mili));

        click(give, R.id.btn_zsmh);
        assertEquals("请选择盲盒", ShadowToast.getTextOfLatestToast());
        RecyclerView boxes = list(give, R.id.recyclerView);
        boxes.getChildAt(0).findViewById(R.id.checkbox).performClick();
        // Row 2 is only reached after laying the list out again.
        laidOut(boxes).getChildAt(2).findViewById(R.id.checkbox).performClick();
        assertEquals("已选 2 个", text(give, R.id.text_num));
        // Two boxes at the fee of 1 per box give the 2 shown on the button.
        assertEquals("需支付2米粒    确定赠送", text(give, R.id.btn_zsmh));

        click(give, R.id.btn_zsmh);
        // Digits are entered by tapping key views found by their text, in the order they are sent.
        PayPasswordView sheet = find(dialogView(), PayPasswordView.class);
        for (String key : new String[]{"1", "3", "5", "7", "9", "0"}) {
            findText(sheet, key).performClick();
        }
        // The sheet closes as it takes the password, so it cannot send the gift again.
        assertTrue(!sheet.isShown());
        TestApi.settle();
        ApiServer.Request sent = UserActSupport.requests(api, CommConfig.GIVEBLINDBOX).get(0);
        // The ticked rows 0 and 2 are sent as one comma-joined boxId, and the six tapped keys form
        // payPwd.
        assertEquals("1001,1003", sent.params.get("boxId"));
        assertEquals("135790", sent.params.get("payPwd"));
        assertEquals("1002", sent.params.get("targetUserId"));
        assertNotNull(dialogView().findViewById(R.id.ll_main));
        // After the gift the selection drops back to zero.
        assertEquals("已选 0 个", text(give, R.id.text_num));
    }
}
