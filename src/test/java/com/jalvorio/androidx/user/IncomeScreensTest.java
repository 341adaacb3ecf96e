/*
 * Opens the income, withdrawal, transfer, team and order screens through UserActSupport as a
 * signed-in user. Each test checks what the screen requests from TestApi, what it shows, and which
 * screen each button starts. The withdrawal helper goes through the income screen, so
 * ActivityTiXian receives the Intent that screen builds. The withdrawal checks follow the rules
 * the screen prints: a 50 minimum, a 2% fee, and the 239.9 balance as a ceiling.
 */
package com.jalvorio.androidx.user;

import static com.jalvorio.androidx.user.UserActSupport.click;
import static com.jalvorio.androidx.user.UserActSupport.next;
import static com.jalvorio.androidx.user.UserActSupport.open;
import static com.jalvorio.androidx.user.UserActSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Income, withdrawal and transfer screens. */
@RunWith(RobolectricTestRunner.class)
public class IncomeScreensTest {

    /**
     * Every test starts signed in, and that user's id 1001 and token are what the checked requests
     * carry.
     */
    @Before
    public void setUp() {
        UserActSupport.signedIn();
    }

    /**
     * Builds the withdrawal screen from the Intent the income screen starts on btn, so its extras
     * match real navigation. TIXIAN_TYPE must be "0" before the screen is opened.
     */
    private static ActivityTiXian withdrawal() {
        ActivityMyIncome_New income = open(ActivityMyIncome_New.class);
        click(income, R.id.btn);
        Intent intent = shadowOf(income).getNextStartedActivity();
        assertEquals("0", intent.getStringExtra("TIXIAN_TYPE"));
        return open(ActivityTiXian.class, intent);
    }

    @Test
    public void myIncomeNewShowsTotalsAndPeriodTabs() {
        ActivityMyIncome_New income = open(ActivityMyIncome_New.class);
        // The totals are fetched for user 1001; the answer fills ktxje with 39.9, and four period
        // pages back the pager.
        assertEquals("1001", TestApi.requests(CommConfig.MYINCOME_GET).get(0).params.get("userId"));
        assertEquals("39.9", text(income, R.id.ktxje));
        assertEquals(4, ((ViewPager) income.findViewById(R.id.viewpager)).getAdapter().getCount());
        click(income, R.id.btn2);
        assertEquals(ActivityTransferAccounts.class.getName(), next(income));
        click(income, R.id.ddmx);
        assertEquals(OrderActivity.class.getName(), next(income));
    }

    @Test
    public void myIncomeShowsBalanceAndOpensWithdrawalAndRecords() {
        ActivityMyIncome income = open(ActivityMyIncome.class);
        assertEquals("39.9", text(income, R.id.tv_can_extract_money));
        assertEquals(2, ((ViewPager) income.findViewById(R.id.vp_my_income)).getAdapter().getCount());
        click(income, R.id.tv_extract);
        assertEquals(ActivityTiXian.class.getName(), next(income));
        click(income, R.id.tv_extract_record);
        // The records screen gets TIXIAN_TYPE "0", the same type the withdrawal screen receives.
        Intent records = shadowOf(income).getNextStartedActivity();
        assertEquals(ActivityTiXianRecord.class.getName(), records.getComponent().getClassName());
        assertEquals("0", records.getStringExtra("TIXIAN_TYPE"));
    }

    @Test
    public void withdrawalShowsBalanceRulesAndBoundAccount() {
        ActivityTiXian tixian = withdrawal();
        // Two requests back this screen: the balance query with type 0, and exactly one
        // bound-account lookup whose path ends in the user id.
        assertEquals("0", TestApi.requests(CommConfig.USER_MONEY_QUERY).get(0).params.get("type"));
        assertEquals(1, TestApi.requests(CommConfig.GETBYUSERID + "/1001").size());
        assertEquals("239.9", text(tixian, R.id.text_ktx));
        assertEquals("（最低提现金额50元，提现手续费2%）", text(tixian, R.id.txmk));
        // The account is shown masked here, while the full account is what gets submitted; with an
        // account bound, bind is hidden and confirm is shown.
        assertEquals("zha****@example.com", text(tixian, R.id.zfbzh));
        assertEquals(View.GONE, tixian.findViewById(R.id.btn_bind).getVisibility());
        assertEquals(View.VISIBLE, tixian.findViewById(R.id.btn_qrtx).getVisibility());
    }

    @Test
    public void withdrawalChecksAmountAgainstMinimumAndBalance() {
        ActivityTiXian tixian = withdrawal();
        EditText amount = tixian.findViewById(R.id.edt_txje);
        // An empty amount is refused before any other check runs.
        click(tixian, R.id.btn_qrtx);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());

        amount.setText("30");
        // The fee follows the typed amount: 30 × 2% = 0.6. Because 30 is under the 50 minimum,
        // confirm is refused and nothing is sent.
        assertEquals("预计需提现手续费 ¥0.6", text(tixian, R.id.txsxf));
        click(tixian, R.id.btn_qrtx);
        assertEquals("提现金额少于最少提现金额", ShadowToast.getTextOfLatestToast());
        assertTrue(TestApi.requests(CommConfig.USER_MONEY_SUBMIT).isEmpty());

        // More than the balance is cut back to the balance.
        amount.setText("300");
        // The cut-back happens after a delay, so the main looper is advanced 250ms before the
        // field is read: 300 exceeds 239.9 and becomes 239.9.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals("239.9", amount.getText().toString());

        amount.setText("");
        // The qbtx button fills in the whole balance, 239.9. That is at least 50, so confirm sends
        // it with the full account, the holder name and applyType 0, then toasts success and
        // finishes.
        click(tixian, R.id.btn_qbtx);
        assertEquals("239.9", amount.getText().toString());
        click(tixian, R.id.btn_qrtx);
        ApiServer.Request sent = TestApi.requests(CommConfig.USER_MONEY_SUBMIT).get(0);
        assertEquals("239.9", sent.params.get("applyPrice"));
        assertEquals("zhangxm@example.com", sent.params.get("account"));
        assertEquals("张小明", sent.params.get("name"));
        assertEquals("0", sent.params.get("applyType"));
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertTrue(tixian.isFinishing());
    }

    @Test
    public void withdrawalAmountMayStartWithADecimalPoint() {
        ActivityTiXian tixian = withdrawal();
        ((EditText) tixian.findViewById(R.id.edt_txje)).setText(".");
        assertEquals("预计需提现手续费 ¥0", text(tixian, R.id.txsxf));
        click(tixian, R.id.btn_qrtx);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myIncomeTakesAnEmptyAnswer() {
        // An empty answer body leaves the pager without any adapter, rather than building pages.
        TestApi.standInWith(CommConfig.MYINCOME_GET, "");
        ActivityMyIncome income = open(ActivityMyIncome.class);
        assertEquals(null, ((ViewPager) income.findViewById(R.id.vp_my_income)).getAdapter());
    }

    @Test
    public void withdrawalRecordsListTheRequestsAndTransferTotals() {
        ActivityTiXian tixian = withdrawal();
        click(tixian, R.id.tv_tixian_record);
        ActivityTiXianRecord record = open(ActivityTiXianRecord.class, shadowOf(tixian).getNextStartedActivity());
        assertEquals("0", TestApi.requests(CommConfig.RECORD).get(0).params.get("type"));
        // Three records are listed. The withdrawn total shows 39.9, while the transfer total keeps
        // two decimals, 39.90. Tapping text_zz shows the transfer panel and hides the withdrawal
        // panel.
        assertEquals(3, ((RecyclerView) record.findViewById(R.id.recylerview)).getAdapter().getItemCount());
        assertEquals("39.9", text(record, R.id.text_ytx));
        assertEquals("39.90", text(record, R.id.text_yzzje));
        assertEquals(View.VISIBLE, record.findViewById(R.id.line_tx).getVisibility());
        click(record, R.id.text_zz);
        assertEquals(View.VISIBLE, record.findViewById(R.id.line_zz).getVisibility());
        assertEquals(View.GONE, record.findViewById(R.id.line_tx).getVisibility());
    }

    @Test
    public void withdrawalApplyShowsTheRequest() {
        // The apply screen shows only what its Intent carries: the amount, the transDate wrapped
        // in its arrival sentence, and the masked account inside the 支付宝 label.
        Intent intent = new Intent().putExtra("account", "zha****@example.com").putExtra("applyPrice", "60")
                .putExtra("applyTime", "2024-06-01 10:30").putExtra("transDate", "2024-06-03");
        ActivityTiXianApply apply = open(ActivityTiXianApply.class, intent);
        assertEquals("60", text(apply, R.id.txje));
        assertEquals("预计2024-06-03到账", text(apply, R.id.time2));
        assertEquals("支付宝(zha****@example.com）", text(apply, R.id.zfbid));
        click(apply, R.id.btn);
        assertTrue(apply.isFinishing());
    }

    @Test
    public void transferFindsTheReceiverBeforeSending() {
        ActivityTransferAccounts transfer = open(ActivityTransferAccounts.class);
        assertEquals("可转金额：¥39.9", text(transfer, R.id.tv_balance));
        ((EditText) transfer.findViewById(R.id.edt_phone)).setText("1390000");
        click(transfer, R.id.tv_find);
        assertEquals("请正确输入对方手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) transfer.findViewById(R.id.edt_amount)).setText("10");
        click(transfer, R.id.btn);
        assertEquals("请先查找收款人", ShadowToast.getTextOfLatestToast());

        ((EditText) transfer.findViewById(R.id.edt_phone)).setText("13900000000");
        click(transfer, R.id.tv_find);
        assertEquals("13900000000", TestApi.requests(CommConfig.GETUSERINFO).get(0).params.get("phone"));
        assertEquals(View.VISIBLE, transfer.findViewById(R.id.line_user).getVisibility());
        assertEquals("张小明（13900000000）", text(transfer, R.id.name));
        click(transfer, R.id.btn);
        ApiServer.Request sent = TestApi.requests(CommConfig.TRANSFERACCOUNTS).get(0);
        assertEquals("13900000000", sent.params.get("phone"));
        assertEquals("10", sent.params.get("amount"));
        assertEquals("token-1001", sent.headers.get("token"));
        assertTrue(transfer.isFinishing());
    }

    @Test
    public void myTeamShowsFanStatistics() {
        ActivityMyTeam team = open(ActivityMyTeam.class);
        // Team data is requested with the user id; the edt field and btn each start a screen.
        assertEquals("1001", TestApi.requests(CommConfig.MY_TEAM_DATA_GET).get(0).params.get("id"));
        assertEquals("12", text(team, R.id.ktxje));
        assertEquals("1", text(team, R.id.jrxz));
        assertEquals(2, ((ViewPager) team.findViewById(R.id.viewpager)).getAdapter().getCount());
        click(team, R.id.edt);
        assertEquals(com.jalvorio.androidx.user.adapter.ActivityTeamSearch.class.getName(), next(team));
        click(team, R.id.btn);
        assertEquals(ActivityUserFriends2022.class.getName(), next(team));
    }

    @Test
    public void orderInfoOpensOnTheCallersTab() {
        // The item extra 3 selects the starting page out of nine, whose fourth title is 好友店铺;
        // opening also sends READPUSH with pushContextType 1.
        ActivityOrderInfo orders = open(ActivityOrderInfo.class, new Intent().putExtra("item", 3));
        ViewPager pager = orders.findViewById(R.id.viewpager);
        assertEquals(9, pager.getAdapter().getCount());
        assertEquals(3, pager.getCurrentItem());
        assertEquals("好友店铺", pager.getAdapter().getPageTitle(3));
        assertEquals("1", TestApi.requests(CommConfig.READPUSH).get(0).params.get("pushContextType"));
    }

    @Test
    public void orderFindNeedsAnOrderNumber() {
        ActivityOrderFind find = open(ActivityOrderFind.class);
        ((EditText) find.findViewById(R.id.et_search)).setText("12345");
        click(find, R.id.tv_contact_mentor);
        assertEquals("请你输入正确的订单编号!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void draftScreensShowTheirLayouts() {
        // These screens are only checked for the view types their layouts hold.
        assertTrue(open(ActivityMyIncome2022.class).findViewById(R.id.elv_main) instanceof android.widget.ExpandableListView);
        assertTrue(open(ActivityTixian2022.class).findViewById(R.id.et_input_money) instanceof EditText);
        assertTrue(open(ActivityTixianBindZfb2022.class).findViewById(R.id.et_zfb) instanceof EditText);
        assertTrue(open(ActivityTixianRecord2022.class).findViewById(R.id.rv_tixian_record) instanceof RecyclerView);
        ActivityMyOrder_NoApply orders = open(ActivityMyOrder_NoApply.class);
        assertTrue(orders.findViewById(R.id.order_all) instanceof android.widget.RadioButton);
        // Its back arrow only logs.
        click(orders, R.id.order_iv_back);
        assertTrue(!orders.isFinishing());
    }
}
