package com.jalvorio.androidx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.home.ActivityJdItemDetail;
import com.jalvorio.androidx.home.ActivityPddItemDetail;
import com.jalvorio.androidx.home.ActivityTbItemDetail;
import com.jalvorio.androidx.home.FragmentHomePage;
import com.jalvorio.androidx.home.HomeUi;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The two screens of the root package: a channel's goods list and the Taobao authorization page. */
@RunWith(RobolectricTestRunner.class)
public class RootScreensTest {

    @Before
    public void setUp() {
        TestApi.start();
    }

    /** The home page's first subcategory button opens the goods list of that subcategory. */
    private ActivityGoodsList openFromHomeButton() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApi.settle();
        FragmentHomePage page = HomeUi.fragment(main, FragmentHomePage.class);
        HomeUi.clickItem((RecyclerView) page.getView().findViewById(R.id.rv_head_btn), 0);
        Intent list = HomeUi.started(main, ActivityGoodsList.class);
        assertEquals("女装", list.getStringExtra("SUBNAME"));
        assertEquals("10010", list.getStringExtra("CID"));
        return HomeUi.open(ActivityGoodsList.class, list);
    }

    @Test
    public void goodsListShowsTheSubcategorysChannel() {
        ActivityGoodsList a = openFromHomeButton();
        ApiServer.Request r = TestApi.requests(CommConfig.NEW_HOME_CHANNEL).get(0);
        assertEquals("10010", r.params.get("channel"));
        assertEquals("1", r.params.get("pageId"));
        assertEquals("0", r.params.get("tabId"));
        List<String> shown = HomeUi.texts(a);
        assertTrue(shown.contains("女装"));
        assertTrue(shown.contains("纯棉短袖T恤 夏季新款"));
    }

    @Test
    public void goodsListSortsAndOpensEachChannelsDetail() {
        ActivityGoodsList a = openFromHomeButton();
        a.findViewById(R.id.sort_price).performClick();
        TestApi.settle();
        List<ApiServer.Request> rs = TestApi.requests(CommConfig.NEW_HOME_CHANNEL);
        assertEquals("2", rs.get(rs.size() - 1).params.get("tabId"));

        // Rows follow the refresh header: row 1 is item 0. Channel 0, 1, 2: Taobao, Pdd, Jd.
        RecyclerView rv = a.findViewById(R.id.activity_goods_xrv);
        Class<?>[] details = {ActivityTbItemDetail.class, ActivityPddItemDetail.class, ActivityJdItemDetail.class};
        for (int i = 0; i < 3; i++) {
            HomeUi.clickItem(rv, i + 1);
            Intent next = HomeUi.next(a);
            assertEquals(details[i].getName(), next.getComponent().getClassName());
            assertEquals(String.valueOf(1001 + i), next.getStringExtra("GOODSID"));
        }
    }

    @Test
    public void goodsListKeepsTheSubcategoryWhenSortedAndLoadingMore() {
        ActivityGoodsList a = openFromHomeButton();
        a.findViewById(R.id.sort_price).performClick();
        TestApi.settle();
        com.jcodecraeer.xrecyclerview.XRecyclerView rv = a.findViewById(R.id.activity_goods_xrv);
        HomeUi.loadMore(rv);
        List<ApiServer.Request> rs = TestApi.requests(CommConfig.NEW_HOME_CHANNEL);
        assertEquals(3, rs.size());
        assertEquals("10010", rs.get(1).params.get("channel"));
        assertEquals("2", rs.get(2).params.get("pageId"));
        assertEquals("10010", rs.get(2).params.get("channel"));
        assertEquals(3 + 3 + 2, rv.getAdapter().getItemCount()); // both pages between header and footer
        assertTrue(TestApi.texts(HomeUi.holder(rv, 6).itemView).contains("有机五常大米 5kg")); // page 2's last row
    }

    @Test
    public void taobaoOauthLoadsTheServersAuthorizationPage() {
        ActivityTaoBaoOauth a = HomeUi.open(ActivityTaoBaoOauth.class);
        assertEquals("1", TestApi.requests(CommConfig.GETAUTHORIZEPARAMS).get(0).params.get("source"));
        WebView web = a.findViewById(R.id.tb_oauth);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/files/page.html"));
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // The outside sign-in code ends it with RESULT_OK.
        ActivityTaoBaoOauth.instance.successGetTbid();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void taobaoOauthCodeThatCannotBeSentShowsTheNetworkError() {
        ActivityTaoBaoOauth a = HomeUi.open(ActivityTaoBaoOauth.class);
        WebView web = a.findViewById(R.id.tb_oauth);
        TestApi.unreachable();
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://oauth.example/back?code=abc&state=1");
        TestApi.settle();
        assertEquals("网络异常，请稍后重试!", HomeUi.toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void taobaoOauthNeedsTwoBackPressesAndReportsAnExistingPhone() {
        ActivityTaoBaoOauth a = HomeUi.open(ActivityTaoBaoOauth.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(a.isFinishing());
        assertEquals("淘宝授权还未完成,再点一次退出!", HomeUi.toast());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());

        ActivityTaoBaoOauth b = HomeUi.open(ActivityTaoBaoOauth.class);
        b.userPhoneExisted("手机号已绑定");
        assertEquals(8, shadowOf(b).getResultCode());
        assertEquals("手机号已绑定", shadowOf(b).getResultIntent().getStringExtra("msg"));
    }
}
