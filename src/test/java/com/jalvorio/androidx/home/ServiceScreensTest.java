/*
 * Robolectric tests for the home page's local services: fuel stations and their guns, takeaway
 * coupons, link conversion and the in-app web page. Each test starts from TestApi.start() with a
 * signed-in user. It drives a screen through taps, picker results or permission callbacks. It then
 * checks the requests sent through TestApi.requests, the texts shown, toasts, the clipboard and
 * the intents started. The text, tap and clipboard helpers share this pattern; tap settles after
 * each click so queued requests and starts are visible to the assertions that follow.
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
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local-service screens of the home page: fuel, takeaway coupons, link conversion and the web page. */
@RunWith(RobolectricTestRunner.class)
public class ServiceScreensTest {

    @Before
    public void setUp() {
        TestApi.start();
        // Every test here runs signed in, so screens that need a user reach their requests.
        TestApi.signIn();
    }

    private static String text(Activity a, int id) {
        // The id must name a TextView, or the cast fails.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Settling after the click lets requests and starts queued by the tap finish before the
        // caller asserts.
        TestApi.settle();
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip, so it is only called after a screen has copied
        // something.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void fuelListsTheStationsAroundThePlacePicked() {
        TuanYouActivity a = HomeUi.open(TuanYouActivity.class);
        // Without a position nothing is listed yet; the picker is offered.
        assertTrue(TestApi.requests(CommConfig.GASLIST).isEmpty());
        // The default oil grade is shown before any place is known.
        assertEquals("92#", text(a, R.id.yh));
        tap(a, R.id.text_dw);
        // The place picker is started for a result, so it is read from the for-result queue.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SelectADActivity.class.getName(), pick.getComponent().getClassName());

        Intent place = new Intent().putExtra("name", "国贸").putExtra("longitude", "116.46").putExtra("latitude", "39.91");
        // Feeds the picked place back as if SelectADActivity returned RESULT_OK; the latitude and
        // longitude extras are plain strings.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, place);
        TestApi.settle();
        ApiServer.Request r = TestApi.requests(CommConfig.GASLIST).get(0);
        // The picked latitude goes to userLatStr and the longitude to userLngStr. The oil number
        // is the shown "92#" without its "#", and listing starts at page index 1.
        assertEquals("39.91", r.params.get("userLatStr"));
        assertEquals("116.46", r.params.get("userLngStr"));
        assertEquals("92", r.params.get("oilNo"));
        assertEquals("1", r.params.get("pageIndex"));
        assertEquals("国贸", text(a, R.id.text_dw));
        assertEquals("92#", text(a, R.id.text_yh));
        assertEquals("¥7.52/L", text(a, R.id.text_yj));

        RecyclerView stations = a.findViewById(R.id.recyclerView);
        assertEquals(3, stations.getAdapter().getItemCount());
        // The click goes to the row's relat view, not the row itself; row position 1 belongs to
        // station 1002.
        HomeUi.holder(stations, 1).itemView.findViewById(R.id.relat).performClick();
        assertEquals("1002", HomeUi.started(a, GASDetailActivity.class).getStringExtra("gasid"));
    }

    @Test
    public void fuelUsesTheDevicesPositionWhenAllowed() {
        // The cached location is cleared before and after, so neither this test nor later ones see
        // a position left over from another.
        TestApi.forgetLocation();
        System.setProperty("jalvorio.location.lat", "39.90");
        System.setProperty("jalvorio.location.lng", "116.40");
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            // The first visit of a fresh start lists the stations near the device's last known position.
            TuanYouActivity a = HomeUi.open(TuanYouActivity.class);
            ApiServer.Request r = TestApi.requests(CommConfig.GASLIST).get(0);
            // The property "39.90" arrives as "39.9", so the position is sent as a number and not
            // as the raw property string.
            assertEquals("39.9", r.params.get("userLatStr"));
            assertEquals("116.4", r.params.get("userLngStr"));
            assertEquals(3, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        } finally {
            System.clearProperty("jalvorio.location.lat");
            System.clearProperty("jalvorio.location.lng");
            TestApi.forgetLocation();
        }
    }

    @Test
    public void fuelWithoutLocationPermissionSaysSo() {
        TuanYouActivity a = HomeUi.open(TuanYouActivity.class);
        // Calls the permission callback directly with a denied result (-1 is
        // PackageManager.PERMISSION_DENIED) instead of going through a system dialog.
        a.onRequestPermissionsResult(200, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{-1});
        assertEquals("未开启定位权限,请手动到设置去开启权限", HomeUi.toast());
        tap(a, R.id.rb_mall);
        // After the denial, tapping rb_mall sets result code 11 for the screen that opened this
        // one.
        assertEquals(11, shadowOf(a).getResultCode());
    }

    @Test
    public void stationNeedsAGunThenOpensTheFuelPage() {
        GASDetailActivity a = HomeUi.open(GASDetailActivity.class, "gasid", "1002");
        assertEquals("1002", TestApi.requests(CommConfig.GETOILDETAIL).get(0).params.get("gasId"));
        // The gun request path ends with the station id and the default oil number.
        assertTrue(TestApi.requests(CommConfig.GETOILGUN).get(0).path.endsWith("/1002/92"));
        assertTrue(HomeUi.texts(a).contains("中石化朝阳加油站"));
        tap(a, R.id.btn);
        // Buying before a gun is chosen only shows a toast.
        assertEquals("请选择油枪", HomeUi.toast());

        RecyclerView guns = a.findViewById(R.id.recylerview);
        assertEquals(3, guns.getAdapter().getItemCount());
        // Choosing row position 1 gives gunNo=2 in the code below, alongside gasId=1002.
        HomeUi.holder(guns, 1).itemView.findViewById(R.id.text).performClick();
        tap(a, R.id.btn);
        // The secret code request path ends with the number 13800000000.
        assertTrue(TestApi.requests("api/ty_secretcode").get(0).path.endsWith("13800000000"));
        Intent h5 = HomeUi.started(a, ActivityTuanYouH5.class);
        // The code extra joins the returned code TY8899 with the station id and the chosen gun
        // number.
        assertEquals("TY8899&gasId=1002&gunNo=2", h5.getStringExtra("code"));

        ActivityTuanYouH5 page = HomeUi.open(ActivityTuanYouH5.class, h5);
        WebView web = page.findViewById(R.id.webview);
        // The fuel page appends the code extra unchanged to api/tuanyouh5?code= and runs with
        // JavaScript enabled.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("api/tuanyouh5?code=TY8899&gasId=1002&gunNo=2"));
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void takeawayCouponsLoadEachTabAndCopyTheText() {
        ELMActivity elm = HomeUi.open(ELMActivity.class, "type", "1");
        ApiServer.Request r = TestApi.requests(CommConfig.ELM).get(0);
        // ELMActivity opened with type 1 requests its first tab's material id; tapping cs requests
        // the other one.
        assertEquals("20150318020002597", r.params.get("activity_material_id"));
        tap(elm, R.id.cs);
        assertEquals("1585018034441", TestApi.requests(CommConfig.ELM).get(1).params.get("activity_material_id"));
        tap(elm, R.id.btn_tg);
        // Sharing copies a text that starts with the fixed greeting and ends with the returned
        // page address.
        assertTrue(clipboard().startsWith("点外卖时间到！"));
        assertTrue(clipboard().endsWith("/files/page.html"));
        // Without the Taobao app the coupon page opens in the app's browser.
        tap(elm, R.id.btn_lj);
        assertTrue(HomeUi.started(elm, WebActivity.class).getStringExtra("url").endsWith("/files/page.html"));

        MeiTuanActivity mt = HomeUi.open(MeiTuanActivity.class, "type", "1");
        // Meituan's first tab sends an empty type; the yx tab sends "3" and hides the share
        // button, which the wm tab shows again.
        assertEquals("", TestApi.requests(CommConfig.MEITUAN).get(0).params.get("type"));
        tap(mt, R.id.yx);
        assertEquals("3", TestApi.requests(CommConfig.MEITUAN).get(1).params.get("type"));
        assertEquals(View.GONE, mt.findViewById(R.id.btn_tg).getVisibility());
        tap(mt, R.id.wm);
        assertEquals(View.VISIBLE, mt.findViewById(R.id.btn_tg).getVisibility());
        tap(mt, R.id.btn_tg);
        assertEquals("复制成功!", HomeUi.toast());
    }

    @Test
    public void takeawayCouponsWithoutTaobaoAuthorizationIgnoreTheShareButtons() {
        // Replaces the ELM endpoint's reply with a 401 body; stop() in finally restores the usual
        // endpoint for later tests.
        ApiServer unauthorized = TestApi.standInWith(CommConfig.ELM, "{\"code\":401,\"msg\":\"未授权\",\"message\":\"未授权\"}");
        try {
            ELMActivity elm = HomeUi.open(ELMActivity.class, "type", "1");
            tap(elm, R.id.btn_tg);
            tap(elm, R.id.btn_lj);
            // With the 401 reply, neither share button opens WebActivity.
            assertNull(HomeUi.started(elm, WebActivity.class));
        } finally {
            unauthorized.stop();
        }
    }

    @Test
    public void linkConversionConvertsTheCopiedText() {
        Activityzhuanlian a = HomeUi.open(Activityzhuanlian.class);
        tap(a, R.id.btn_zh);
        // With an empty clipboard, converting only shows a toast and sends nothing.
        assertEquals("请先复制商品链接或口令", HomeUi.toast());

        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", "https://item.example/1001 纯棉短袖T恤"));
        // The screen is opened again because it reads the clipboard when it opens; the first
        // instance saw none.
        a = HomeUi.open(Activityzhuanlian.class);
        assertEquals("https://item.example/1001 纯棉短袖T恤", text(a, R.id.text_zl));
        tap(a, R.id.btn_zh);
        // The copied text is sent unchanged as content; success shows the line_zhcg panel holding
        // the converted text.
        assertEquals("https://item.example/1001 纯棉短袖T恤", TestApi.requests(CommConfig.ZHUANLIAN).get(0).params.get("content"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.line_zhcg).getVisibility());
        assertTrue(text(a, R.id.text_zljg).contains("【下单链接】"));
        tap(a, R.id.btn_fz);
        // Copy puts exactly the shown result on the clipboard.
        assertEquals(text(a, R.id.text_zljg), clipboard());

        RecyclerView found = a.findViewById(R.id.recyclerView);
        HomeUi.clickItem(found, 0);
        // Row 0 of the found items opens a search with its title as KEYWORDS.
        assertEquals("纯棉短袖T恤 夏季新款", HomeUi.started(a, ActivitySearchResult.class).getStringExtra("KEYWORDS"));
        tap(a, R.id.btn_cxzh2);
        // btn_cxzh2 hides the result panel again so another text can be converted.
        assertEquals(View.GONE, a.findViewById(R.id.line_zhcg).getVisibility());
    }

    private static android.webkit.WebResourceRequest request(final String url) {
        // A minimal main-frame GET with a user gesture, so shouldOverrideUrlLoading can be called
        // without a real page load.
        return new android.webkit.WebResourceRequest() {
            @Override
            public android.net.Uri getUrl() {
                return android.net.Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public java.util.Map<String, String> getRequestHeaders() {
                return new java.util.HashMap<>();
            }
        };
    }

    @Test
    public void webPageLoadsItsAddressAndHandsOtherAppsLinksOn() {
        WebActivity a = HomeUi.open(WebActivity.class, "url", "http://127.0.0.1/files/page.html");
        WebView web = a.findViewById(R.id.wv_vip);
        assertEquals("http://127.0.0.1/files/page.html", shadowOf(web).getLastLoadedUrl());
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://m.example/page")));
        assertTrue(client.shouldOverrideUrlLoading(web, request("weixin://dl/business")));
        assertEquals("weixin://dl/business", HomeUi.next(a).getDataString());
        tap(a, R.id.iv_back);
        // The back button finishes the screen.
        assertTrue(a.isFinishing());
    }
}
