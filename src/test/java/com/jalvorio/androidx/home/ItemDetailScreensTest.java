/*
 * Drives each goods detail Activity through HomeUi, then checks which requests reached the API
 * (read back per endpoint with TestApi.requests) and which Intents the screen started. Every
 * interaction goes through tap, which clicks a view and then calls TestApi.settle, so the checks
 * that follow see what that click led to. Sign-in, and with signInWithTaobao also a user id that
 * buying sends as channelId, must be set before a screen is opened. Signed-out, failed-load and
 * missing-id cases check that nothing is started or requested.
 */
package com.jalvorio.androidx.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The goods detail screens of each source: what they load, and where share and buy lead. */
@RunWith(RobolectricTestRunner.class)
public class ItemDetailScreensTest {

    /**
     * Runs before every test; the exact counts and get(0) lookups below assume each test starts
     * from this call.
     */
    @Before
    public void setUp() {
        TestApi.start();
    }

    /** Signed in, with the Taobao authorization that sharing and buying ask for. */
    private static void signInWithTaobao() {
        TestApi.signIn();
        // The id set here comes back as the channelId parameter of the REQUEST_TKL call made on
        // buying, as the tb and older detail tests check.
        JalvorioApplication.setUserTbId("tb-2001");
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.detail_title)).getText().toString();
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        TestApi.settle();
    }

    /**
     * Returns the newest request to the endpoint, so after two calls it picks the second; with
     * none at all, get(-1) throws IndexOutOfBoundsException and the test fails there.
     */
    private static ApiServer.Request last(String endpoint) {
        List<ApiServer.Request> rs = TestApi.requests(endpoint);
        return rs.get(rs.size() - 1);
    }

    @Test
    public void taobaoDetailSharesAndBuysThroughItsShortLink() {
        signInWithTaobao();
        HomeUi.installBrowser();
        // Extras are given as key/value pairs; jumpUrlType "1" is passed on unchanged to the
        // short-link request made on buying.
        ActivityTbItemDetail a = HomeUi.open(ActivityTbItemDetail.class, "GOODSID", "1001", "jumpUrlType", "1");
        assertEquals("1001", TestApi.requests(CommConfig.DETAIL_REQUEST_URL).get(0).params.get("goodsId"));
        assertEquals("精选推荐", title(a));
        assertEquals("1001", TestApi.requests(CommConfig.GUESS_LIKE).get(0).params.get("id"));

        tap(a, R.id.detail_share);
        Intent share = HomeUi.started(a, ActivityCreateShareTb2022.class);
        assertEquals("1001", share.getStringExtra("ITEMID"));
        assertEquals("39.9", share.getStringExtra("CURRENT"));
        // IMAGES carries the pictures as a JSON array string; parsing it and counting 3 checks
        // that all of the loaded item's pictures are handed over.
        assertEquals(3, JSON.parseArray(share.getStringExtra("IMAGES")).size());

        tap(a, R.id.detail_buy);
        ApiServer.Request tkl = last(CommConfig.REQUEST_TKL);
        assertEquals("tb-2001", tkl.params.get("channelId"));
        assertEquals("1", tkl.params.get("jumpUrlType"));
        // installBrowser at the start is what lets this VIEW intent be started; the pdd test shows
        // that without a handler the buy tap only toasts.
        Intent buy = HomeUi.next(a);
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertTrue(buy.getDataString().endsWith("/files/page.html"));
    }

    @Test
    public void taobaoDetailCollectsAndUncollects() {
        TestApi.signIn();
        ActivityTbItemDetail a = HomeUi.open(ActivityTbItemDetail.class, "GOODSID", "1001");
        // Opening asks once whether the item is collected; the first tap collects and the second,
        // on the now-collected item, uncollects, each sending exactly one request.
        assertEquals(1, TestApi.requests(CommConfig.TB_CHECK_COLLECT).size());
        tap(a, R.id.detail_to_collect);
        assertEquals(1, TestApi.requests(CommConfig.TB_COLLECT).size());
        tap(a, R.id.detail_to_collect);
        assertEquals(1, TestApi.requests(CommConfig.TB_UN_COLLECT).size());
    }

    @Test
    public void signedOutDetailsNeitherBuyNorShare() {
        Class<?>[] screens = {ActivityTbItemDetail.class, ActivityItemDetail.class, ActivityJdItemDetail.class,
                ActivityPddItemDetail.class, ActivityVipItemDetail.class, ActivityKaolaItemDetail.class,
                ActivityDYItemDetail.class};
        // Every screen gets the same checks, each tagged with the class's simple name so a failure
        // names the screen; a title still shows while signed out, so loading needs no sign-in.
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            Activity a = HomeUi.open((Class<? extends Activity>) screen, "GOODSID", "1001");
            assertFalse(screen.getSimpleName(), title(a).isEmpty());
            tap(a, R.id.detail_buy);
            assertEquals(screen.getSimpleName(), "你尚未登录，请你登录后执行此操作!", HomeUi.toast());
            tap(a, R.id.detail_share);
            assertNull(screen.getSimpleName(), HomeUi.next(a));
        }
        // Checked after the loop: none of the seven buy taps reached the short-link or the pdd
        // conversion endpoint.
        assertTrue(TestApi.requests(CommConfig.REQUEST_TKL).isEmpty());
        assertTrue(TestApi.requests(CommConfig.PDD_CONVERT_URL).isEmpty());
    }

    @Test
    public void detailsIgnoreShareSaveAndCopyWhenTheirDataFailedToLoad() {
        signInWithTaobao();
        // No server answers here, so every detail request fails.
        TestApi.unreachable();
        Class<?>[] screens = {ActivityTbItemDetail.class, ActivityJdItemDetail.class,
                ActivityPddItemDetail.class, ActivityVipItemDetail.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            Activity a = HomeUi.open((Class<? extends Activity>) screen, "GOODSID", "1001");
            // These three buttons rely on the detail data; with every load failed, each tap must
            // start no screen.
            tap(a, R.id.riv_shop_edit);
            tap(a, R.id.riv_shop_xz);
            tap(a, R.id.detail_to_kl);
            assertNull(screen.getSimpleName(), HomeUi.next(a));
        }
    }

    @Test
    public void detailWithoutGoodsIdCloses() {
        ActivityJdItemDetail a = HomeUi.open(ActivityJdItemDetail.class);
        // Opened with no GOODSID extra, the screen closes itself and toasts a load failure before
        // any detail request is made.
        assertTrue(a.isFinishing());
        assertEquals("页面数据请求失败!", HomeUi.toast());
        assertTrue(TestApi.requests(CommConfig.JD_DETAIL_REQUEST_URL).isEmpty());
    }

    @Test
    public void olderDetailSharesThroughTheShareCreator() {
        signInWithTaobao();
        ActivityItemDetail a = HomeUi.open(ActivityItemDetail.class, "GOODSID", "1001");
        assertEquals("1001", TestApi.requests(CommConfig.DETAIL_REQUEST_URL).get(0).params.get("goodsId"));
        tap(a, R.id.detail_share);
        // ActivityItemDetail hands sharing to ActivityShareCreate instead of
        // ActivityCreateShareTb2022, but buys through the same short-link request.
        Intent share = HomeUi.started(a, ActivityShareCreate.class);
        assertEquals("1001", share.getStringExtra("ITEMID"));
        tap(a, R.id.detail_buy);
        assertEquals("tb-2001", last(CommConfig.REQUEST_TKL).params.get("channelId"));
    }

    @Test
    public void jdDetailConvertsItsLinkForShareAndBuy() {
        TestApi.signIn();
        HomeUi.installBrowser();
        ActivityJdItemDetail a = HomeUi.open(ActivityJdItemDetail.class, "GOODSID", "2001");
        assertEquals("白色 / M", title(a));
        tap(a, R.id.detail_share);
        ApiServer.Request convert = last(CommConfig.JD_CONVERT_URL);
        assertEquals("2001", convert.params.get("goodsId"));
        // couponUrl ends with the same page path that later arrives as the share URL, so the
        // converted link is what the share screen receives.
        assertTrue(convert.params.get("couponUrl").endsWith("/files/page.html"));
        Intent share = HomeUi.started(a, ActivityCreateShare2022.class);
        assertTrue(share.getStringExtra("URL").endsWith("/files/page.html"));
        assertEquals("白色 / M", share.getStringExtra("TITLE"));
        tap(a, R.id.detail_buy);
        // Buying converts again instead of reusing the share's result: one conversion per action,
        // two in all.
        assertEquals(2, TestApi.requests(CommConfig.JD_CONVERT_URL).size());
        assertNotNull(HomeUi.next(a));
    }

    @Test
    public void pddDetailSharesAndOpensPinduoduo() {
        signInWithTaobao();
        ActivityPddItemDetail a = HomeUi.open(ActivityPddItemDetail.class, "GOODSID", "3001");
        assertEquals("纯棉短袖T恤 夏季新款", title(a));
        tap(a, R.id.detail_share);
        assertEquals("3001", last(CommConfig.PDD_CONVERT_URL).params.get("goodsSign"));
        assertEquals("3001", HomeUi.started(a, ActivityCreateShare2022.class).getStringExtra("ITEMID"));

        // Without an app for the Pinduoduo link, buying says to install it; with one, it opens.
        tap(a, R.id.detail_buy);
        // Before installBrowser nothing can handle the link, so the tap only toasts; the same tap
        // after it starts a VIEW intent.
        assertEquals("请先安装拼多多", HomeUi.toast());
        HomeUi.installBrowser();
        tap(a, R.id.detail_buy);
        assertEquals(Intent.ACTION_VIEW, HomeUi.next(a).getAction());
    }

    @Test
    public void vipAndKaolaDetailsConvertTheirLinks() {
        signInWithTaobao();
        HomeUi.installBrowser();
        ActivityVipItemDetail vip = HomeUi.open(ActivityVipItemDetail.class, "GOODSID", "4001");
        assertEquals("轻薄羽绒服 男女同款", title(vip));
        tap(vip, R.id.detail_share);
        assertEquals("4001", last(CommConfig.VIP_CONVERT_URL).params.get("goodsId"));
        assertNotNull(HomeUi.started(vip, ActivityCreateShare2022.class));
        tap(vip, R.id.detail_buy);
        assertEquals(Intent.ACTION_VIEW, HomeUi.next(vip).getAction());

        ActivityKaolaItemDetail kaola = HomeUi.open(ActivityKaolaItemDetail.class, "GOODSID", "5001");
        assertEquals("进口坚果礼盒 1.2kg", title(kaola));
        tap(kaola, R.id.detail_share);
        assertEquals(1, TestApi.requests(CommConfig.KAOLA_CONVERT_URL).size());
        assertNotNull(HomeUi.started(kaola, ActivityCreateShare2022.class));
        tap(kaola, R.id.detail_buy);
        assertNotNull(HomeUi.next(kaola));
    }

    @Test
    public void douyinDetailBuysInTheWebPage() {
        TestApi.signIn();
        ActivityDYItemDetail a = HomeUi.open(ActivityDYItemDetail.class, "GOODSID", "6001");
        assertEquals("6001", TestApi.requests(CommConfig.ITEMDETAIL).get(0).params.get("itemId"));
        assertFalse(title(a).isEmpty());
        tap(a, R.id.detail_buy);
        // Buying asks ITEMLINK for a link and opens it in the app's own WebActivity, passed as the
        // "url" extra, rather than in an outside app.
        assertEquals("6001", last(CommConfig.ITEMLINK).params.get("itemId"));
        Intent web = HomeUi.started(a, WebActivity.class);
        assertTrue(web.getStringExtra("url").endsWith("/files/page.html"));
        tap(a, R.id.detail_share);
        assertEquals("6001", HomeUi.started(a, ActivityCreateShare2022.class).getStringExtra("ITEMID"));
    }

    @Test
    public void guessLikeRowsOpenTheirOwnDetail() {
        ActivityJdItemDetail a = HomeUi.open(ActivityJdItemDetail.class, "GOODSID", "2001");
        RecyclerView like = a.findViewById(R.id.detail_guess_like_rv);
        assertTrue(like.getAdapter().getItemCount() > 0);
        HomeUi.clickItem(like, 0);
        // A guess-like row opens another instance of the same screen class, keyed by that row's
        // GOODSID.
        assertNotNull(HomeUi.started(a, ActivityJdItemDetail.class).getStringExtra("GOODSID"));
    }
}
