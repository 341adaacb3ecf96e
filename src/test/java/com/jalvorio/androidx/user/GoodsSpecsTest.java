/*
 * Drives the goods-spec editor with Robolectric. ActivitySpecs collects up to two spec kinds, each
 * with comma-separated values, and starts ActivitySpecs2 for a result. ActivitySpecs2 lists every
 * value combination for price and stock and hands the grid back. Each test opens a screen, types
 * into row views, taps buttons and reads the latest toast or started intent, so a refused step
 * shows up as a toast with no screen change. The last test covers parameter groups, whose add and
 * delete calls are checked against the requests the stub API recorded.
 */
package com.jalvorio.androidx.user;

import static com.jalvorio.androidx.user.UserActSupport.click;
import static com.jalvorio.androidx.user.UserActSupport.dialogView;
import static com.jalvorio.androidx.user.UserActSupport.find;
import static com.jalvorio.androidx.user.UserActSupport.list;
import static com.jalvorio.androidx.user.UserActSupport.open;
import static com.jalvorio.androidx.user.UserActSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A goods item's specs in two steps, and the goods parameters. */
@RunWith(RobolectricTestRunner.class)
public class GoodsSpecsTest {

    @Before
    public void setUp() {
        // Runs before every test so each screen opens with a signed-in user.
        UserActSupport.signedIn();
    }

    /**
     * Fills one spec-kind row; row is the child index inside line_specs, so row 1 exists only
     * after tv_add has added a second row.
     */
    private static void kind(ActivitySpecs specs, int row, String name, String values) {
        View kind = ((LinearLayout) specs.findViewById(R.id.line_specs)).getChildAt(row);
        ((EditText) kind.findViewById(R.id.edt_name)).setText(name);
        ((EditText) kind.findViewById(R.id.edt_values)).setText(values);
    }

    /**
     * Walks the whole two-step flow: validation in step one, the combination grid in step two,
     * then the JSON that step one returns.
     */
    @Test
    public void specsCombineTwoKindsPricedInTheSecondStep() {
        Intent intent = new Intent().putExtra("type", "0").putExtra("cbbl", "20").putExtra("zssj", "99").putExtra("kc", "10");
        ActivitySpecs specs = open(ActivitySpecs.class, intent);
        // These extras seed the step-two rows; zssj 99 shows up as each row's price below.
        kind(specs, 0, "颜色", "");
        click(specs, R.id.btn);
        // A named kind with no values blocks the next step with a toast naming that kind.
        assertEquals("请输入颜色的规格值", ShadowToast.getTextOfLatestToast());
        kind(specs, 0, "颜色", "红,蓝");
        click(specs, R.id.tv_add);
        // The first kind splits on an ASCII comma and this one on a full-width comma, so both
        // separators must keep working for the four combinations below.
        kind(specs, 1, "尺码", "S，M");
        click(specs, R.id.tv_add);
        // A further tap on tv_add is refused with a toast, so the form never holds more than two
        // kinds.
        assertEquals("最多添加2种规格", ShadowToast.getTextOfLatestToast());
        click(specs, R.id.btn);
        // Step two is started for a result, so its answer comes back to ActivitySpecs instead of
        // ending the flow by itself.
        ShadowActivity.IntentForResult second = shadowOf(specs).getNextStartedActivityForResult();
        assertEquals(ActivitySpecs2.class.getName(), second.intent.getComponent().getClassName());

        ActivitySpecs2 prices = open(ActivitySpecs2.class, second.intent);
        RecyclerView rows = list(prices, R.id.recyclerView);
        // Two colours times two sizes gives 4 rows; the last, index 3, pairs the second value of
        // each kind.
        assertEquals(4, rows.getAdapter().getItemCount());
        View blueM = rows.getChildAt(3);
        assertEquals("蓝M", text(blueM, R.id.text_xx));
        assertEquals("99", text(blueM, R.id.edt_zssj));
        // What the shop gets: the price less the cost ratio.
        assertEquals("79.2", text(blueM, R.id.text_yj));
        ((EditText) blueM.findViewById(R.id.edt_zssj)).setText("120");
        // Worked number: with cost ratio 20 the shop keeps 80 percent, so 99 × 0.8 = 79.2, and
        // after the price is edited to 120 the row recomputes to 120 × 0.8 = 96.0 without any
        // button tap.
        assertEquals("96.0", text(blueM, R.id.text_yj));
        ((EditText) rows.getChildAt(0).findViewById(R.id.edt_kcsl)).setText("");
        // An emptied stock field in any row stops the submit with a toast and sets no result.
        click(prices, R.id.btn);
        assertEquals("请输入库存数量", ShadowToast.getTextOfLatestToast());
        ((EditText) rows.getChildAt(0).findViewById(R.id.edt_kcsl)).setText("5");
        click(prices, R.id.btn);
        // Only a complete grid sets RESULT_OK; its result intent is then fed back to step one by
        // hand, as the framework would deliver it.
        assertEquals(Activity.RESULT_OK, shadowOf(prices).getResultCode());
        Intent priced = shadowOf(prices).getResultIntent();

        // Delivering the priced result makes ActivitySpecs finish with its own result holding both
        // JSON arrays.
        shadowOf(specs).receiveResult(second.intent, Activity.RESULT_OK, priced);
        assertTrue(specs.isFinishing());
        Intent back = shadowOf(specs).getResultIntent();
        JSONArray kinds = JSON.parseArray(back.getStringExtra("stepArr"));
        // stepArr holds one object per kind in entry order, so index 1 is the second kind with its
        // two values in skuNames.
        assertEquals("尺码", kinds.getJSONObject(1).getString("skuType"));
        assertEquals(2, kinds.getJSONObject(1).getJSONArray("skuNames").size());
        JSONArray items = JSON.parseArray(back.getStringExtra("stepItemArr"));
        // stepItemArr keeps the grid's order; skuItemIndex lists the value index within each kind,
        // so 1,1 is the second value of both, and the edited price 120 and row 0's stock 5 come
        // through as strings.
        assertEquals("1,1", items.getJSONObject(3).getString("skuItemIndex"));
        assertEquals("120", items.getJSONObject(3).getString("salePrice"));
        assertEquals("5", items.getJSONObject(0).getString("inventory"));
    }

    /**
     * type 1 is the supply-chain variant: rows show the line_3 block and hide line_6, and a retail
     * price is still demanded after cost price and price are filled.
     */
    @Test
    public void supplyChainSpecsNeedEveryPartnerPrice() {
        ActivitySpecs specs = open(ActivitySpecs.class, new Intent().putExtra("type", "1"));
        kind(specs, 0, "容量", "500ml");
        click(specs, R.id.btn);
        ActivitySpecs2 prices = open(ActivitySpecs2.class, shadowOf(specs).getNextStartedActivityForResult().intent);
        View row = list(prices, R.id.recyclerView).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.line_3).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.line_6).getVisibility());
        ((EditText) row.findViewById(R.id.edt_cbj)).setText("30");
        ((EditText) row.findViewById(R.id.edt_zssj)).setText("59");
        click(prices, R.id.btn);
        assertEquals("请输入零售价", ShadowToast.getTextOfLatestToast());
        // The toast alone blocks the submit; the screen stays open.
        assertTrue(!prices.isFinishing());
    }

    /**
     * Clearing a row's seeded cost ratio is caught at submit with its own toast, and step two
     * stays open.
     */
    @Test
    public void clearedCostRatioIsAskedForAgain() {
        Intent intent = new Intent().putExtra("type", "0").putExtra("cbbl", "20").putExtra("zssj", "99").putExtra("kc", "10");
        ActivitySpecs specs = open(ActivitySpecs.class, intent);
        kind(specs, 0, "容量", "500ml");
        click(specs, R.id.btn);
        ActivitySpecs2 prices = open(ActivitySpecs2.class, shadowOf(specs).getNextStartedActivityForResult().intent);
        ((EditText) list(prices, R.id.recyclerView).getChildAt(0).findViewById(R.id.edt_cbbl)).setText("");
        click(prices, R.id.btn);
        assertEquals("请输入成本比例", ShadowToast.getTextOfLatestToast());
        assertTrue(!prices.isFinishing());
    }

    @Test
    public void parametersAreAddedToAGroupAndDeleted() {
        ActivityCommodityParameterManagement params = open(ActivityCommodityParameterManagement.class);
        // The parameter screen sets RESULT_OK as soon as it opens, before any edit.
        assertEquals(Activity.RESULT_OK, shadowOf(params).getResultCode());
        LinearLayout groups = params.findViewById(R.id.line_params);
        View first = groups.getChildAt(0);
        // Group rows come from the stub's first group, with its child rows inside line_children.
        assertEquals("精选推荐", text(first, R.id.title));
        assertEquals("纯棉短袖T恤 夏季新款", text(((LinearLayout) first.findViewById(R.id.line_children)).getChildAt(0), R.id.name));

        first.findViewById(R.id.add).performClick();
        // The add button opens a dialog with one text field; the positive button saves the typed
        // name.
        find(dialogView(), EditText.class).setText("纯棉");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApi.settle();
        ApiServer.Request saved = TestApi.requests(CommConfig.VIPGOODSPARAMSAVE).get(0);
        // The save names the parent group by pid 1001 plus the new name; settle lets the stub
        // answer before these checks.
        assertEquals("1001", saved.params.get("pid"));
        assertEquals("纯棉", saved.params.get("name"));
        // Two parameter loads, the one on open and one after the save, so the list is fetched
        // again once a save succeeds.
        assertEquals(2, TestApi.requests(CommConfig.GETVIPGOODSPARAM).size());

        // Views are looked up again from groups after that reload; the child at index 1 is deleted
        // through a confirm dialog.
        View child = ((LinearLayout) groups.getChildAt(0).findViewById(R.id.line_children)).getChildAt(1);
        child.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApi.settle();
        // The delete sends that child's own id, not the group's.
        assertEquals("1002", TestApi.requests(CommConfig.VIPGOODSPARAMDEL).get(0).params.get("id"));
    }
}
