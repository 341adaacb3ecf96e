package com.jalvorio.androidx.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The members' discount cards: the card hall, a card's details and buying it. */
@RunWith(RobolectricTestRunner.class)
public class CardScreensTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Settling after each click lets the screen's requests finish and their answers show.
     */
    private static void tap(View v) {
        v.performClick();
        TestApi.settle();
    }

    @Test
    public void cardHallListsTheGroupsAndOpensACard() {
        MemberdiscountActivity a = HomeUi.open(MemberdiscountActivity.class);
        // Opening the hall must send exactly one HWTOP request.
        assertEquals(1, TestApi.requests(CommConfig.HWTOP).size());
        TabLayout tabs = a.findViewById(R.id.tab_title);
        assertEquals(3, tabs.getTabCount());
        // Tab titles sit in each tab's custom view, so the text is read from its radiobutton view.
        assertEquals("影音会员", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.radiobutton)).getText().toString());

        // Each group's page (FragmentHWTAB) shows its cards; a card opens its details.
        FragmentHWTAB page = HomeUi.fragment(a, FragmentHWTAB.class);
        RecyclerView cards = page.getView().findViewById(R.id.recyclerView);
        assertEquals(3, cards.getAdapter().getItemCount());
        // The second card in the first page opens the details screen with that card's name.
        tap(HomeUi.holder(cards, 1).itemView.findViewById(R.id.img));
        assertEquals("电费充值", HomeUi.started(a, CardcouponDetailsActivity.class).getStringExtra("name"));

        // The list below the pager holds every group.
        RecyclerView groups = a.recyclerView;
        // The third group's row holds its own list of cards; its second card is tapped.
        RecyclerView inner = HomeUi.holder(groups, 2).itemView.findViewById(R.id.recylerview);
        tap(HomeUi.holder(inner, 1).itemView.findViewById(R.id.img));
        assertEquals("咖啡券", HomeUi.started(a, CardcouponDetailsActivity.class).getStringExtra("name"));

        tap(a.findViewById(R.id.bt_one));
        // The search screen opens with type 7.
        assertEquals(7, HomeUi.started(a, ActivitySearch_2022.class).getIntExtra("type", 0));
        tap(a.findViewById(R.id.mall));
        // The mall button ends the hall with result code 11 for the screen that opened it.
        assertEquals(11, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void cardHallComesBackAfterARotation() {
        // The controller is kept so the activity can be recreated as on a configuration change.
        org.robolectric.android.controller.ActivityController<MemberdiscountActivity> c =
                org.robolectric.Robolectric.buildActivity(MemberdiscountActivity.class).setup();
        TestApi.settle();
        assertNotNull(HomeUi.fragment(c.get(), FragmentHWTAB.class));
        c.recreate();
        TestApi.settle();
        // After recreate, c.get() is the new activity, and its page fragment must be found there
        // again.
        assertNotNull(HomeUi.fragment(c.get(), FragmentHWTAB.class));
    }

    /** The details of the card, as the card hall opens them. */
    private static CardcouponDetailsActivity openCard(String name) {
        // The name extra chooses which card tab the details screen opens on.
        return HomeUi.open(CardcouponDetailsActivity.class, "name", name);
    }

    private static HWBottomFragment shownPage(FragmentActivity a) {
        ViewPager pager = a.findViewById(R.id.viewpager);
        // The tests read this fragment's view, so the adapter's getItem must return the page
        // already attached to the pager.
        return (HWBottomFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    @Test
    public void cardDetailsOpenOnTheNamedCardWithItsProducts() {
        CardcouponDetailsActivity a = openCard("阅读会员");
        TabLayout tabs = a.findViewById(R.id.tab_title);
        // The first group (top-ups) has no tabs here.
        assertEquals(5, tabs.getTabCount());
        assertEquals("视频会员", tabs.getTabAt(0).getText().toString());
        ViewPager pager = a.findViewById(R.id.viewpager);
        // 阅读会员 is the third of the tabs, so the pager opens on index 2.
        assertEquals(2, pager.getCurrentItem());

        HWBottomFragment page = shownPage(a);
        // Other HWLIST requests may be sent for the other pages; at least one must ask for the
        // named card.
        boolean asked = false;
        for (ApiServer.Request r : TestApi.requests(CommConfig.HWLIST)) {
            asked |= "阅读会员".equals(r.params.get("typeName"));
        }
        assertTrue(asked);
        View v = page.getView();
        // Prices come in fen: 3990 is ¥39.9. The first product is chosen.
        assertEquals("39.9", text(v, R.id.je));
        assertEquals("(最多可购买12张)", text(v, R.id.zdgm));
        assertEquals("购买后168小时内有效", text(v, R.id.time));
    }

    @Test
    public void buyingCardsCountsThemAndAsksToPay() {
        CardcouponDetailsActivity a = openCard("视频会员");
        View v = shownPage(a).getView();
        // The count starts at 0, so buying straight away is refused with a toast.
        tap(v.findViewById(R.id.btn));
        assertEquals("最少购买1张卡卷", HomeUi.toast());

        tap(v.findViewById(R.id.btn_jia));
        tap(v.findViewById(R.id.btn_jia));
        assertEquals("2", text(v, R.id.num));
        // Two cards at 39.9 each total 79.8, and one decrement brings it back to 39.9.
        assertEquals("79.8", text(v, R.id.je2));
        tap(v.findViewById(R.id.btn_jian));
        assertEquals("39.9", text(v, R.id.je2));

        tap(v.findViewById(R.id.btn));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        assertEquals("（当前余额：¥39.90）", ((TextView) pay.findViewById(R.id.dqye)).getText().toString());
        tap(pay.findViewById(R.id.line_zfb));
        tap(pay.findViewById(R.id.btn));
        ApiServer.Request order = TestApi.requests(CommConfig.HWXD).get(0);
        // Choosing line_zfb is what makes payType "2".
        assertEquals("2", order.params.get("payType"));
        assertEquals("1001", order.params.get("userId"));
        // passbackParams is a JSON string carrying the product number and the count, which is 1
        // after the decrement.
        JSONObject passback = JSON.parseObject(order.params.get("passbackParams"));
        assertEquals("1001", passback.getString("productNo"));
        assertEquals("1", passback.getString("count"));
        // The payment is not made here.
        assertEquals("支付未完成", HomeUi.toast());
    }

    @Test
    public void directTopUpNeedsANumber() {
        CardcouponDetailsActivity a = openCard("视频会员");
        HWBottomFragment page = shownPage(a);
        View v = page.getView();
        RecyclerView products = v.findViewById(R.id.recyclerView2);
        // Choosing the second product switches the page to direct top-up, which shows the number
        // field in line_2 and that product's price.
        HomeUi.clickItem(products, 1);
        HomeUi.holder(products, 1).itemView.findViewById(R.id.line).performClick();
        TestApi.settle();
        assertEquals(View.VISIBLE, v.findViewById(R.id.line_2).getVisibility());
        assertEquals("19.9", text(v, R.id.je2));
        tap(v.findViewById(R.id.btn));
        assertEquals("请输入直充号码", HomeUi.toast());
        ((EditText) v.findViewById(R.id.edt)).setText("13800000000");
        tap(v.findViewById(R.id.btn));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void olderCardDetailsListTheGroupsCardsAndProducts() {
        ActivityCardcoupondetails a = HomeUi.open(ActivityCardcoupondetails.class, "page", 1, "position", 2);
        // The older screen sends xuni and type_name, not the typeName the newer screen sends.
        assertEquals("0", TestApi.requests(CommConfig.HWBOTTOM).get(0).params.get("xuni"));
        assertEquals("阅读会员", TestApi.requests(CommConfig.HWLIST).get(0).params.get("type_name"));
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.recyclerView1)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.recyclerView2)).getAdapter().getItemCount());
        assertEquals("39.9", ((TextView) a.findViewById(R.id.je)).getText().toString());
        // No settle follows this click, so the toast must come before any request completes.
        a.findViewById(R.id.btn).performClick();
        assertEquals("最少购买1张卡卷", HomeUi.toast());
    }
}
