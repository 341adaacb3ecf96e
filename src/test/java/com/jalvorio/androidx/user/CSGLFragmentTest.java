/*
 * Robolectric tests show CSGLFragment in UserTabHost before each test and open its tabs by
 * viewpager index: 0 members, 1 partners, 2 videos, 3 search words, 4 supply chain. The open
 * helper moves the pager so the page's fragment is created, then finds it in the child fragment
 * manager by class. Each test checks the rows a tab shows from the stub answers, the requests it
 * sends and what its buttons start. The last test adds and removes a second CSGLFragment before
 * its answers arrive, to show they land without a crash.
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
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * CSGLFragment (城市管理, a tab of ActivityCSGL for city partners) and its tabs: members (CSHYFragment,
 * CSHYSQFragment), partners (CSZSFragment), videos (CSSPFragment), search words (CSSSFragment) and
 * the supply chain (CSGYLFragment, CSYXSPFragment, CSGYLLISTFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class CSGLFragmentTest {

    /**
     * Recreated in setUp, so each test starts from a freshly shown fragment.
     */
    private CSGLFragment tab;

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
        tab = UserTabHost.show(new CSGLFragment());
    }

    private <T extends androidx.fragment.app.Fragment> T open(int page, Class<T> c) {
        // Moving the pager first makes sure the page's fragment exists before it is looked up.
        UserTabHost.page(tab.viewpager, page);
        return UserTabHost.tab(tab.getChildFragmentManager(), c);
    }

    @Test
    public void supplyChainPartnersGetTheFifthTab() {
        // The supply chain role is asked for user 1001 as the tab is shown, and this answer
        // decides the fifth page.
        assertEquals("1001", TestApi.requests(CommConfig.GETSUPPLYCHAINROLETYPE).get(0).params.get("userId"));
        assertEquals(5, tab.viewpager.getAdapter().getCount());
        // The fifth page title spans two lines.
        assertEquals("供应链\n管理", tab.viewpager.getAdapter().getPageTitle(4).toString());
    }

    @Test
    public void membersTabShowsTheQuotaAndGrantsMembership() {
        CSHYFragment members = open(0, CSHYFragment.class);
        // The quota sentence and the granted count both show 12.
        assertEquals("城市合伙人有权授权12位粉丝成为年度会员", members.sqnum.getText().toString());
        assertEquals("12", members.ysq.getText().toString());
        List<CSHYSQFragment> lists = UserTabHost.tabs(members.getChildFragmentManager(), CSHYSQFragment.class);
        // The members tab holds two lists; the first is the fans.
        assertEquals(2, lists.size());
        CSHYSQFragment fans = lists.get(0);
        assertEquals(3, UserTabHost.rows(fans.recyclerView));
        TextView grant = UserTabHost.row(fans.recyclerView, 0).findViewById(R.id.btn);
        assertEquals("授权会员", grant.getText().toString());
        UserTabHost.click(grant);
        TestApi.settle();
        // Granting sends the row's fan as subUserId.
        assertEquals("1001", TestApi.requests(CommConfig.FANSUPGRADEMWMBER).get(0).params.get("subUserId"));
    }

    @Test
    public void memberRowsStillBindAfterARefusedReload() {
        CSHYFragment members = open(0, CSHYFragment.class);
        CSHYSQFragment fans = UserTabHost.tabs(members.getChildFragmentManager(), CSHYSQFragment.class).get(0);
        // The list reload is answered with code 500 so the test can show the rows still bind
        // afterwards.
        TestApi.standInWith(CommConfig.FANSAUTHORIZATIONLIST, "{\"code\":500,\"msg\":\"系统繁忙\"}");
        // Calling onHiddenChanged(false) stands for the tab being shown again, which reloads the
        // list.
        fans.onHiddenChanged(false);
        TestApi.settle();
        TextView grant = UserTabHost.row(fans.recyclerView, 0).findViewById(R.id.btn);
        assertEquals("授权会员", grant.getText().toString());
    }

    @Test
    public void partnersTabListsThePartnersOnceAllowed() {
        CSZSFragment partners = open(1, CSZSFragment.class);
        assertEquals("1001", TestApi.requests(CommConfig.CHECKINVESTMENTPARTNER).get(0).params.get("userId"));
        // After the partner check for user 1001, the partner list is requested too.
        assertTrue(!TestApi.requests(CommConfig.GETINVESTMENTPARTNERLIST).isEmpty());
        assertEquals(3, UserTabHost.rows(partners.recyclerView));
        UserTabHost.click(partners.btn);
        // The add button starts the partner application screen.
        assertEquals(ActivityCSGLZSHHR.class.getName(),
                shadowOf(partners.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void videosTabListsTheUploadedVideos() {
        CSSPFragment videos = open(2, CSSPFragment.class);
        assertEquals("1001", TestApi.requests(CommConfig.CSVIDEOLIST).get(0).params.get("userId"));
        assertEquals(3, UserTabHost.rows(videos.recyclerView));
        View row = UserTabHost.row(videos.recyclerView, 0);
        assertEquals("纯棉短袖T恤 夏季新款", ((TextView) row.findViewById(R.id.title)).getText().toString());
        UserTabHost.click(videos.btn);
        // The publish button starts the video publishing screen.
        assertEquals(ActivityCSGLFBSP.class.getName(),
                shadowOf(videos.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchTabShowsAndAddsBlockedWords() {
        CSSSFragment words = open(3, CSSSFragment.class);
        // Blocked words are child views of framelayout, three from the first load.
        assertEquals(3, words.framelayout.getChildCount());
        assertTrue(((TextView) words.framelayout.getChildAt(0)).getText().toString().startsWith("示例1"));
        UserTabHost.click(words.btn);
        // An empty word only raises a toast and sends nothing.
        assertEquals("请输入屏蔽词", ShadowToast.getTextOfLatestToast());
        words.edt.setText("代购");
        UserTabHost.click(words.btn);
        TestApi.settle();
        assertEquals("代购", TestApi.requests(CommConfig.ADDSHIEDKEYWORDS).get(0).params.get("keyWords"));
        // By this point the word list has been requested twice, once for the first view and once
        // more after the add.
        assertEquals(2, TestApi.requests(CommConfig.GETSEARCHLIST).size());
        assertEquals(3, words.framelayout.getChildCount());
    }

    @Test
    public void supplyChainTabListsEnabledAndDisabledGoodsByType() {
        CSGYLFragment chain = open(4, CSGYLFragment.class);
        // Already a union member: the join banner is hidden.
        assertEquals(View.GONE, chain.line.getVisibility());
        List<CSYXSPFragment> kinds = UserTabHost.tabs(chain.getChildFragmentManager(), CSYXSPFragment.class);
        assertEquals(2, kinds.size());
        List<CSGYLLISTFragment> lists = UserTabHost.tabs(kinds.get(0).getChildFragmentManager(), CSGYLLISTFragment.class);
        // At least one list page is needed for the row checks below.
        assertTrue(lists.size() >= 1);
        // An enabled goods request for type 1001 was sent, alongside the disabled goods request.
        assertTrue(TestApi.requests(CommConfig.GETEDABLEDGOODSLIST).stream().anyMatch(r -> "1001".equals(r.params.get("goodsTypeId"))));
        assertTrue(!TestApi.requests(CommConfig.GETFORBLEDGOODSLIST).isEmpty());
        View row = UserTabHost.row(lists.get(0).recyclerView, 0);
        // Sold and stock counts share one text view, separated by a run of spaces.
        assertEquals("已售 12        库存 99", ((TextView) row.findViewById(R.id.num)).getText().toString());
        assertEquals(3, UserTabHost.rows(lists.get(0).recyclerView));
    }

    @Test
    public void leftBeforeItsAnswerComesBackDoesNotCrash() {
        UserTabHost host = Robolectric.buildActivity(UserTabHost.class).setup().get();
        CSGLFragment left = new CSGLFragment();
        host.getSupportFragmentManager().beginTransaction().add(UserTabHost.CONTAINER, left).commitNow();
        // The fragment is removed before settle, so its answers arrive after it is gone.
        host.getSupportFragmentManager().beginTransaction().remove(left).commitNow();
        TestApi.settle();
        // Two role requests: one from the fragment shown in setUp and one from the fragment added
        // here.
        assertEquals(2, TestApi.requests(CommConfig.GETSUPPLYCHAINROLETYPE).size());
    }
}
