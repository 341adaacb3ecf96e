/*
 * Robolectric tests show CSFSFragment in UserTabHost after setting the user's role, then check how
 * many level tabs it builds and which roleType values it asks fans for. The role is set through
 * JalvorioApplication.setRole_type before the fragment is shown; role 30 gets four levels and role
 * 20 gets three. Tests at role 10 work through a fan's gift sheet, reached by the giftSheet
 * helper, covering shopping credit, the prompt to set a pay password, and box selection that does
 * not carry over from one sheet to the next. roles() gathers the roleType of every fan list
 * request recorded so far.
 */
package com.jalvorio.androidx.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.widget.PayPasswordView;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** CSFSFragment (城市粉丝, a tab of ActivityCSGL): the fans of each level below the user's role, in CSGLFSFragment tabs. */
@RunWith(RobolectricTestRunner.class)
public class CSFSFragmentTest {

    @Before
    public void setUp() {
        // The stub API is started before signing in, and both happen before each test.
        TestApi.start();
        TestApi.signIn();
    }

    /** Opens the fan's sheet on row, then its gift sheet, and returns the gift sheet. */
    private static android.app.Dialog giftSheet(CSGLFSFragment residents, int row) {
        UserTabHost.click(UserTabHost.row(residents.recyclerView, row).findViewById(R.id.avatar));
        // The btn on the fan's sheet opens the gift sheet.
        UserTabHost.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn));
        TestApi.settle();
        // The gift sheet is the latest dialog because it was opened last.
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /**
     * Returns one entry per fan list request in request order, duplicates included; callers check
     * membership only.
     */
    private static List<String> roles() {
        List<String> out = new ArrayList<>();
        for (ApiServer.Request r : TestApi.requests(CommConfig.GETCITYFANSLIST)) {
            out.add(r.params.get("roleType"));
        }
        return out;
    }

    @Test
    public void mayorSeesFansOfEveryLevel() {
        // ActivityCSGL stores the user's role before it shows this tab.
        JalvorioApplication.setRole_type(30);
        CSFSFragment tab = UserTabHost.show(new CSFSFragment());
        List<CSGLFSFragment> levels = UserTabHost.tabs(tab.getChildFragmentManager(), CSGLFSFragment.class);
        assertEquals(4, levels.size());
        // Role 30 requests fans for roleType 1, 10, 20 and 30, one level each.
        assertTrue(roles().containsAll(java.util.Arrays.asList("1", "10", "20", "30")));
        assertEquals(3, UserTabHost.rows(levels.get(0).recyclerView));
        // With three rows loaded, the no-data view is hidden.
        assertEquals(View.GONE, levels.get(0).tvNoData.getVisibility());

        // The keyword is sent as the phone filter.
        levels.get(0).edKeyword.setText("138");
        TestApi.settle();
        // Clearing the keyword reloads, and the last request sends an empty phone filter.
        UserTabHost.click(levels.get(0).clean);
        TestApi.settle();
        List<ApiServer.Request> sent = TestApi.requests(CommConfig.GETCITYFANSLIST);
        assertEquals("", sent.get(sent.size() - 1).params.get("phone"));
    }

    @Test
    public void aFanCanBeGivenShoppingCredit() {
        JalvorioApplication.setRole_type(10);
        CSFSFragment tab = UserTabHost.show(new CSFSFragment());
        CSGLFSFragment residents = UserTabHost.tab(tab.getChildFragmentManager(), CSGLFSFragment.class);
        android.app.Dialog give = giftSheet(residents, 0);
        // The gift sheet shows the balance from the account answer.
        assertEquals("¥39.90", ((TextView) give.findViewById(R.id.text_yxje)).getText().toString());
        UserTabHost.click(give.findViewById(R.id.btn_zsgwk));
        // Giving with no amount entered only raises a toast and sends nothing.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) give.findViewById(R.id.edt)).setText("20");
        UserTabHost.click(give.findViewById(R.id.btn_zsgwk));
        TestApi.settle();
        ApiServer.Request r = TestApi.requests(CommConfig.GIVEAMOUNT).get(0);
        assertEquals("20", r.params.get("amount"));
        // The credit goes to the fan on row 0, user 1001.
        assertEquals("1001", r.params.get("targetUserId"));
    }

    @Test
    public void aPayPasswordSetFromTheGiftPromptIsAskedForOnReturn() {
        JalvorioApplication.setRole_type(10);
        // The host is built through a controller so it can be paused and resumed later in the
        // test.
        ActivityController<UserTabHost> host = Robolectric.buildActivity(UserTabHost.class).setup();
        CSFSFragment tab = new CSFSFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(UserTabHost.CONTAINER, tab).commitNow();
        TestApi.settle();
        CSGLFSFragment residents = UserTabHost.tab(tab.getChildFragmentManager(), CSGLFSFragment.class);
        android.app.Dialog give = giftSheet(residents, 0);
        UserTabHost.click(UserTabHost.row(give.findViewById(R.id.recyclerView), 0).findViewById(R.id.checkbox));
        UserTabHost.click(give.findViewById(R.id.btn_zsmh));
        // Without a pay password in the account answer, giving raises a prompt whose confirm
        // starts the set-password screen.
        UserActSupport.tapInDialog("确定");
        Intent set = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(ActivityUserPayPwd.class.getName(), set.getComponent().getClassName());
        // The password is set there; back on this screen the gift asks for it.
        TestApi.standInWith(CommConfig.GETACCOUNTMSG,
                "{\"code\":200,\"msg\":\"成功\",\"data\":{\"havePayPwd\":true,\"balance\":\"39.90\"}}");
        // Pausing and resuming the host makes the fragment load the account again; the same gift
        // sheet is then reused.
        host.pause().resume();
        TestApi.settle();
        UserTabHost.click(give.findViewById(R.id.btn_zsmh));
        assertTrue(UserActSupport.find(UserActSupport.dialogView(), PayPasswordView.class) != null);
    }

    @Test
    public void partnerSeesThreeLevels() {
        JalvorioApplication.setRole_type(20);
        CSFSFragment tab = UserTabHost.show(new CSFSFragment());
        assertEquals(3, UserTabHost.tabs(tab.getChildFragmentManager(), CSGLFSFragment.class).size());
        // Role 20 never asks for roleType 30 fans.
        assertTrue(!roles().contains("30"));
    }

    @Test
    public void aBoxTickedForOneFanIsNotCountedForTheNext() {
        JalvorioApplication.setRole_type(10);
        CSFSFragment tab = UserTabHost.show(new CSFSFragment());
        CSGLFSFragment residents = UserTabHost.tab(tab.getChildFragmentManager(), CSGLFSFragment.class);
        android.app.Dialog first = giftSheet(residents, 0);
        UserTabHost.click(UserTabHost.row(first.findViewById(R.id.recyclerView), 0).findViewById(R.id.checkbox));
        UserTabHost.click(first.findViewById(R.id.close));
        // The box ticked on row 0's sheet does not count on row 1's sheet, so giving there asks
        // for a box.
        UserTabHost.click(giftSheet(residents, 1).findViewById(R.id.btn_zsmh));
        assertEquals("请选择盲盒", ShadowToast.getTextOfLatestToast());
    }
}
