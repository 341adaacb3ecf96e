/*
 * Robolectric tests that open each account screen with a signed-in stub member, then check what it
 * shows, which requests it records and which screen it starts. UserActSupport does the work: open
 * builds an activity, click taps a view by id, and text reads a view's text.
 * TestApi.requests(endpoint) returns the recorded calls in send order, so get(0) is the first one.
 * Screens that follow one another, such as the two phone-change steps, are linked by passing the
 * started Intent to the next open and handing the result back to the first screen.
 */
package com.jalvorio.androidx.user;

import static com.jalvorio.androidx.user.UserActSupport.click;
import static com.jalvorio.androidx.user.UserActSupport.list;
import static com.jalvorio.androidx.user.UserActSupport.open;
import static com.jalvorio.androidx.user.UserActSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The account screens opened from 我的 and the settings panel. */
@RunWith(RobolectricTestRunner.class)
public class UserPanelScreensTest {

    @Before
    public void setUp() {
        // This runs before every test, so each screen starts with the stub member whose id the
        // requests below must carry ("1001").
        UserActSupport.signedIn();
    }

    @Test
    public void panelShowsTheMemberAndOpensPayPasswordSetup() {
        ActivityUserPanel panel = open(ActivityUserPanel.class);
        // The panel asks for the member info as soon as it opens, and the id param is the
        // signed-in member's id.
        assertEquals("1001", TestApi.requests(CommConfig.MEMBER_INFO).get(0).params.get("id"));
        assertEquals("张小明", text(panel, R.id.name));
        assertEquals("138****8000", text(panel, R.id.phone));
        assertEquals("已绑定", text(panel, R.id.zfbbind));
        assertEquals("张小明", JalvorioApplication.getUserNick());
        // Once the member has loaded, the pay-password row starts ActivityUserPayPwd with a title
        // and the unmasked phone as extras.
        click(panel, R.id.line_zfmm);
        Intent pwd = shadowOf(panel).getNextStartedActivity();
        assertEquals(ActivityUserPayPwd.class.getName(), pwd.getComponent().getClassName());
        assertEquals("设置支付密码", pwd.getStringExtra("title"));
        assertEquals("13800138000", pwd.getStringExtra("phone"));
        // The privacy row opens the readme screen, whose title travels in the upper-case TITLE
        // extra.
        click(panel, R.id.line_ys);
        Intent readme = shadowOf(panel).getNextStartedActivity();
        assertEquals("隐私政策", readme.getStringExtra("TITLE"));
    }

    @Test
    public void rowsThatNeedTheMemberWaitUntilItIsLoaded() {
        // With the API unreachable the member never loads, so none of these member-dependent rows
        // may start a screen.
        TestApi.unreachable();
        ActivityUserPanel panel = open(ActivityUserPanel.class);
        for (int row : new int[]{R.id.line_zfmm, R.id.line_phone, R.id.line_wxbind, R.id.ts_kg, R.id.tbsq}) {
            click(panel, row);
        }
        // getNextStartedActivity returns null only when none of the five taps started anything.
        assertEquals(null, shadowOf(panel).getNextStartedActivity());
    }

    @Test
    public void readmeLoadsTheGivenPage() {
        // ActivityReadme takes its title and page from the TITLE and LOADURL extras, which are
        // upper case, unlike the title extra of ActivityUserPayPwd.
        Intent intent = new Intent().putExtra("TITLE", "隐私政策").putExtra("LOADURL", "https://portal.example/p");
        ActivityReadme readme = open(ActivityReadme.class, intent);
        assertEquals("隐私政策", text(readme, R.id.tv_title));
        // The shadow WebView records the last URL passed to it, which shows the page came straight
        // from LOADURL.
        assertEquals("https://portal.example/p", shadowOf((WebView) readme.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void messageNeedsTextThenPostsItWithTheUsersPhone() {
        ActivityUserMessage message = open(ActivityUserMessage.class);
        // The phone field is filled in from the session before the user types anything.
        assertEquals("13800000000", text(message, R.id.edt_phone));
        // With the content empty, the tap only shows a toast, and no USERFEEDBACK request is sent.
        click(message, R.id.btn);
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertTrue(TestApi.requests(CommConfig.USERFEEDBACK).isEmpty());
        ((EditText) message.findViewById(R.id.edt_content)).setText("希望增加夜间模式");
        click(message, R.id.btn);
        ApiServer.Request sent = TestApi.requests(CommConfig.USERFEEDBACK).get(0);
        assertEquals("1001", sent.params.get("userId"));
        assertEquals("希望增加夜间模式", sent.params.get("content"));
        assertEquals("13800000000", sent.params.get("phone"));
        // A successful post finishes the screen.
        assertTrue(message.isFinishing());
    }

    @Test
    public void aboutUsShowsTheInstalledVersion() {
        ActivityAboutUs about = open(ActivityAboutUs.class);
        // Only the label prefix is checked, because the number after it comes from the installed
        // package.
        assertTrue(text(about, R.id.tv_version).startsWith("版本号："));
        assertFalse(text(about, R.id.tv_name).isEmpty());
    }

    @Test
    public void beginnerGuideOpensALinkedArticle() {
        ActivityUserBeginner guide = open(ActivityUserBeginner.class);
        RecyclerView rows = list(guide, R.id.recyclerView);
        // The stub list has three entries, so the empty-state view stays hidden.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, guide.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals("纯棉短袖T恤 夏季新款", text(rows.getChildAt(0), R.id.title));
        rows.getChildAt(0).performClick();
        Intent page = shadowOf(guide).getNextStartedActivity();
        assertEquals(ActivityReadme.class.getName(), page.getComponent().getClassName());
        // Only the path end is checked, because the start of LOADURL depends on the stub server's
        // root.
        assertTrue(page.getStringExtra("LOADURL").endsWith("files/page.html"));
    }

    @Test
    public void questionWithoutLinkOpensInPlace() {
        ActivityUserQuestion faq = open(ActivityUserQuestion.class);
        RecyclerView rows = list(faq, R.id.recyclerView);
        // Row 1 is a question without a link, so tapping it expands the answer in place and starts
        // no screen.
        View row = rows.getChildAt(1);
        assertEquals("如何申请提现？", text(row, R.id.title));
        assertEquals(View.GONE, row.findViewById(R.id.content).getVisibility());
        row.performClick();
        // The list is laid out again so the expanded state is bound, and row 1 is looked up again
        // after that layout.
        UserActSupport.laidOut(rows);
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.content).getVisibility());
        assertEquals(null, shadowOf(faq).getNextStartedActivity());
    }

    @Test
    public void payPasswordNeedsMatchingPasswordsThenSetsIt() {
        Intent intent = new Intent().putExtra("title", "设置支付密码").putExtra("phone", "13800138000");
        ActivityUserPayPwd pwd = open(ActivityUserPayPwd.class, intent);
        // The phone extra is shown masked in the same way as on the panel.
        assertEquals("138****8000", text(pwd, R.id.edt_phone));
        click(pwd, R.id.text_yzm);
        // The code request carries the full phone from the extra, not the masked text, and the
        // button turns into a countdown that starts at 60.
        assertEquals("13800138000", TestApi.requests(CommConfig.MSG_GET).get(0).params.get("phone"));
        assertEquals("重新发送(60)", text(pwd, R.id.text_yzm));
        ((EditText) pwd.findViewById(R.id.edt_yzm)).setText("654321");
        ((EditText) pwd.findViewById(R.id.edt_zfmm)).setText("123456");
        ((EditText) pwd.findViewById(R.id.edt_qrmm)).setText("123457");
        EditText shown = pwd.findViewById(R.id.edt_zfmm);
        // The password field masks its input: its TransformationMethod turns the six digits into
        // six stars.
        assertEquals("******", shown.getTransformationMethod().getTransformation(shown.getText(), shown).toString());
        // The two passwords differ (123456 against 123457), so the tap only shows a toast and
        // sends no SETPAYPWD request.
        click(pwd, R.id.btn);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(TestApi.requests(CommConfig.SETPAYPWD).isEmpty());
        ((EditText) pwd.findViewById(R.id.edt_qrmm)).setText("123456");
        click(pwd, R.id.btn);
        // With matching passwords the request carries the password, the SMS code and the member
        // id.
        ApiServer.Request set = TestApi.requests(CommConfig.SETPAYPWD).get(0);
        assertEquals("123456", set.params.get("password"));
        assertEquals("654321", set.params.get("code"));
        assertEquals("1001", set.params.get("userId"));
        assertTrue(pwd.isFinishing());
    }

    @Test
    public void changingThePhoneChecksTheOldOneThenBindsTheNew() {
        Intent intent = new Intent().putExtra("phone", "13800000000");
        ActivityUserUpload old = open(ActivityUserUpload.class, intent);
        // Step one shows the old phone masked and needs only the code sent to it.
        assertEquals("138****0000", text(old, R.id.edt_oldphone));
        ((EditText) old.findViewById(R.id.edt_lodyzm)).setText("111111");
        // Confirming checks the code against the old phone with AUTHCODE, then starts step two.
        click(old, R.id.btn_qrbd);
        ApiServer.Request auth = TestApi.requests(CommConfig.AUTHCODE).get(0);
        assertEquals("13800000000", auth.params.get("phone"));
        Intent toNew = shadowOf(old).getNextStartedActivity();
        assertEquals(ActivityUserUpload2.class.getName(), toNew.getComponent().getClassName());

        // Step two opens from the same Intent, so it still carries the old phone, and here
        // edt_oldphone takes the new number.
        ActivityUserUpload2 fresh = open(ActivityUserUpload2.class, toNew);
        ((EditText) fresh.findViewById(R.id.edt_oldphone)).setText("13900000000");
        ((EditText) fresh.findViewById(R.id.edt_lodyzm)).setText("222222");
        click(fresh, R.id.btn_qrbd);
        ApiServer.Request update = TestApi.requests(CommConfig.UPDATEPHONE).get(0);
        assertEquals("13900000000", update.params.get("newPhone"));
        assertEquals("13800000000", update.params.get("oldPhone"));
        // After UPDATEPHONE succeeds, the session phone becomes the new number and step two
        // reports RESULT_OK.
        assertEquals("13900000000", JalvorioApplication.getUserPhone());
        assertEquals(Activity.RESULT_OK, shadowOf(fresh).getResultCode());

        // Handing that result back to step one finishes it too, so both steps close.
        shadowOf(old).receiveResult(toNew, Activity.RESULT_OK, new Intent());
        assertTrue(old.isFinishing());
    }

    @Test
    public void withNoPhoneOnRecordTheNewNumberIsBound() {
        // An empty phone extra means no number is on record.
        ActivityUserUpload2 bind = open(ActivityUserUpload2.class, new Intent().putExtra("phone", ""));
        ((EditText) bind.findViewById(R.id.edt_oldphone)).setText("13900000000");
        ((EditText) bind.findViewById(R.id.edt_lodyzm)).setText("222222");
        click(bind, R.id.btn_qrbd);
        // With no old number, UPDATEPHONE2 is sent instead, using the lower-case newcode and
        // userid keys.
        assertTrue(TestApi.requests(CommConfig.UPDATEPHONE).isEmpty());
        ApiServer.Request sent = TestApi.requests(CommConfig.UPDATEPHONE2).get(0);
        assertEquals("222222", sent.params.get("newcode"));
        assertEquals("1001", sent.params.get("userid"));
    }
}
