package com.jalvorio.androidx.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.jalvorio.apistub.ApiServer;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Douyin live rooms and goods, the ranking list, and the automatic top-up screen. */
@RunWith(RobolectricTestRunner.class)
public class ChannelScreensTest {

    @Before
    public void setUp() {
        TestApi.start();
    }

    private static void tap(View v) {
        v.performClick();
        TestApi.settle();
    }

    @Test
    public void douyinShowsLiveRoomsAndCategoryGoods() {
        TestApi.signIn();
        ActivityDY a = HomeUi.open(ActivityDY.class);
        assertEquals("4", TestApi.requests(CommConfig.CATEGORYLIST).get(0).params.get("type"));
        TabLayout tabs = a.tablayout;
        assertEquals(3, tabs.getTabCount());
        DYGoodsListFragment goods = HomeUi.fragment(a, DYGoodsListFragment.class);
        boolean catAsked = false;
        for (ApiServer.Request r : TestApi.requests(CommConfig.ITEMLIST)) {
            catAsked |= "1001".equals(r.params.get("cateId"));
        }
        assertTrue(catAsked);
        RecyclerView goodsList = goods.getView().findViewById(R.id.recyclerView);
        HomeUi.holder(goodsList, 0).itemView.findViewById(R.id.line).performClick();
        assertEquals("1001", HomeUi.started(a, ActivityDYItemDetail.class).getStringExtra("GOODSID"));

        // A live room's 进入 asks for its link and opens it.
        RecyclerView rooms = a.recyclerView;
        tap(HomeUi.holder(rooms, 0).itemView.findViewById(R.id.btn_go));
        assertEquals("1001", TestApi.requests(CommConfig.LIVELINK).get(0).params.get("buyinId"));
        assertTrue(HomeUi.started(a, WebActivity.class).getStringExtra("url").endsWith("/files/page.html"));

        // Searching searches the rooms and every category page.
        ((EditText) a.findViewById(R.id.ed_keyword)).setText("保温杯");
        int before = TestApi.requests(CommConfig.ITEMLIST).size();
        tap(a.findViewById(R.id.bt_search));
        List<ApiServer.Request> rs = TestApi.requests(CommConfig.LIVELIST);
        assertEquals("保温杯", rs.get(rs.size() - 1).params.get("keyWord"));
        List<ApiServer.Request> items = TestApi.requests(CommConfig.ITEMLIST);
        assertEquals(before + 3, items.size());
        assertEquals("保温杯", items.get(items.size() - 1).params.get("keyWord"));
    }

    @Test
    public void rankingShowsTheTopThreeAndTheRestAndNeedsASignInToOpen() {
        ActivityRankList a = HomeUi.open(ActivityRankList.class);
        FragmentRankList page = HomeUi.fragment(a, FragmentRankList.class);
        ApiServer.Request r = TestApi.requests(CommConfig.RANK_LIST_GOODS).get(0);
        assertEquals("1", r.params.get("rankType"));
        XRecyclerView rest = page.getView().findViewById(R.id.rv_rank_list);
        // Six goods: three on the podium, three in the list from rank 4.
        assertEquals(3, rest.getAdapter().getItemCount() - 2);
        RecyclerView.ViewHolder fourth = HomeUi.holder(rest, 1);
        assertTrue(TestApi.texts(fourth.itemView).contains("4"));
        tap(fourth.itemView);
        assertNotNull(HomeUi.started(a, ActivityUserLogin.class));
        tap(a.findViewById(R.id.rl_top_1));
        assertNotNull(HomeUi.started(a, ActivityUserLogin.class));

        TestApi.signIn();
        tap(fourth.itemView);
        assertEquals("1004", HomeUi.started(a, ActivityTbItemDetail.class).getStringExtra("GOODSID"));
        tap(a.findViewById(R.id.rl_top_1));
        assertEquals("1001", HomeUi.started(a, ActivityItemDetail.class).getStringExtra("GOODSID"));

        // 今日榜 reloads the page shown with rank type 2; tapping it again sends nothing.
        tap(a.findViewById(R.id.tv_rank_today));
        List<ApiServer.Request> rs = TestApi.requests(CommConfig.RANK_LIST_GOODS);
        assertEquals("2", rs.get(rs.size() - 1).params.get("rankType"));
        int sent = rs.size();
        tap(a.findViewById(R.id.tv_rank_today));
        assertEquals(sent, TestApi.requests(CommConfig.RANK_LIST_GOODS).size());
    }

    @Test
    public void rankingTypeReachesTheOtherCategoryTabs() {
        ActivityRankList a = HomeUi.open(ActivityRankList.class);
        tap(a.findViewById(R.id.tv_rank_today));
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        tabs.getTabAt(2).select();
        TestApi.settle();
        tabs.getTabAt(1).select();
        TestApi.settle();
        // The last list asked for on each of the three category tabs is 今日榜 (type 2).
        Map<String, String> types = new HashMap<>();
        for (ApiServer.Request r : TestApi.requests(CommConfig.RANK_LIST_GOODS)) {
            types.put(r.params.get("cid"), r.params.get("rankType"));
        }
        assertEquals(3, types.size());
        for (String type : types.values()) {
            assertEquals("2", type);
        }
    }

    @Test
    public void rankingAppendsTheNextPageToTheRest() {
        ActivityRankList a = HomeUi.open(ActivityRankList.class);
        FragmentRankList page = HomeUi.fragment(a, FragmentRankList.class);
        XRecyclerView rest = page.getView().findViewById(R.id.rv_rank_list);
        HomeUi.loadMore(rest);
        List<ApiServer.Request> rs = TestApi.requests(CommConfig.RANK_LIST_GOODS);
        assertEquals("2", rs.get(rs.size() - 1).params.get("pageId"));
        // Three goods from the first page and all six of the second.
        assertEquals(9, rest.getAdapter().getItemCount() - 2);
    }

    @Test
    public void autoTopUpListsTheAccountsAndChecksANewOne() {
        TestApi.signIn();
        ActivityMyAutoList a = HomeUi.open(ActivityMyAutoList.class);
        assertEquals("39.90", ((TextView) a.findViewById(R.id.price)).getText().toString());
        assertEquals("¥200.00", ((TextView) a.findViewById(R.id.price_yj)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.line_ljkt).getVisibility());

        FragmentMyAuto mobile = HomeUi.fragment(a, FragmentMyAuto.class);
        boolean electric = false;
        for (ApiServer.Request r : TestApi.requests(CommConfig.MYAUTOLIST)) {
            electric |= !"MOBILE".equals(r.params.get("type")) && r.params.get("pageId") != null;
        }
        assertTrue(electric);
        View v = mobile.getView();
        assertEquals("自动缴费的话费", ((TextView) v.findViewById(R.id.title)).getText().toString());
        RecyclerView accounts = v.findViewById(R.id.recyclerView);
        assertTrue(accounts.getAdapter().getItemCount() > 0);

        tap(v.findViewById(R.id.add));
        Dialog add = ShadowDialog.getLatestDialog();
        assertTrue(add.isShowing());
        tap(add.findViewById(R.id.btn));
        assertEquals("请输入手机号码", HomeUi.toast());
        assertTrue(TestApi.requests(CommConfig.AUTOADD).isEmpty());
    }

    @Test
    public void newElectricityAccountCityIsPickedFromTheProvinceList() {
        TestApi.signIn();
        ActivityMyAutoList a = HomeUi.open(ActivityMyAutoList.class);
        FragmentMyAuto electric = (FragmentMyAuto) a.getSupportFragmentManager().findFragmentById(R.id.frameLayout2);
        tap(electric.getView().findViewById(R.id.add));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dfhh));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.xzhh));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.szcs));
        // The picker opens on the first province and its first city; confirming fills the form.
        for (TextView t : HomeUi.views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class)) {
            if ("确定".equals(t.getText().toString())) {
                tap(t);
            }
        }
        Dialog add = ShadowDialog.getLatestDialog();
        assertEquals("北京市", ((TextView) add.findViewById(R.id.szcs)).getText().toString());
        ((EditText) add.findViewById(R.id.dfhh)).setText("12");
        tap(add.findViewById(R.id.qd));
        ApiServer.Request r = TestApi.requests(CommConfig.DFHHADD).get(0);
        assertEquals("北京市", r.params.get("province"));
        assertEquals("北京市", r.params.get("city"));
    }
}
