/*
 * Walks the freight template screens: a shop's template list, a single template, the sender form,
 * and a new template built with the region pickers and then saved. The UserActSupport helpers open
 * an activity, read lists and texts, tap views and reach the dialog showing at the moment.
 * Requests the screens send are read back from TestApi to check their parameters and the saved
 * JSON body.
 */
package com.jalvorio.androidx.user;

import static com.jalvorio.androidx.user.UserActSupport.click;
import static com.jalvorio.androidx.user.UserActSupport.dialogView;
import static com.jalvorio.androidx.user.UserActSupport.laidOut;
import static com.jalvorio.androidx.user.UserActSupport.list;
import static com.jalvorio.androidx.user.UserActSupport.open;
import static com.jalvorio.androidx.user.UserActSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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

/** Freight templates: the list, a template with its region pickers, and the sender. */
@RunWith(RobolectricTestRunner.class)
public class FreightScreensTest {

    @Before
    public void setUp() {
        UserActSupport.signedIn();
        JalvorioApplication.setUserShopId("2001");
    }

    @Test
    public void listShowsTheShopsTemplatesAndOpensOne() {
        ActivityFreightList freight = open(ActivityFreightList.class);
        // The list request takes businessId from the shop id set in setUp, so changing one means
        // changing the other.
        assertEquals("2001", TestApi.requests(CommConfig.CARRIAGELIST).get(0).params.get("businessId"));
        RecyclerView rows = list(freight, R.id.recyclerView);
        assertEquals(3, rows.getAdapter().getItemCount());
        // Opened without the gb extra, rows hide their edit view, and a tap starts another screen
        // carrying the template id instead of returning a result.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.edit).getVisibility());
        rows.getChildAt(0).performClick();
        assertEquals("1001", shadowOf(freight).getNextStartedActivity().getStringExtra("id"));
        click(freight, R.id.btn);
        Intent fresh = shadowOf(freight).getNextStartedActivity();
        assertEquals(ActivityFreightListDetail.class.getName(), fresh.getComponent().getClassName());
        // The btn button starts ActivityFreightListDetail with an empty id, which is how
        // newTemplateIsBuiltWithTheSenderAndRegionPickers opens a blank template.
        assertEquals("", fresh.getStringExtra("id"));
    }

    @Test
    public void listOpenedToChooseReturnsTheTemplate() {
        // With gb set to 1 the list acts as a chooser: edit views show, and a tap finishes the
        // screen with RESULT_OK and the template id under businessCarriageId.
        ActivityFreightList freight = open(ActivityFreightList.class, new Intent().putExtra("gb", "1"));
        RecyclerView rows = list(freight, R.id.recyclerView);
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.edit).getVisibility());
        rows.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(freight).getResultCode());
        assertEquals("1002", shadowOf(freight).getResultIntent().getStringExtra("businessCarriageId"));
        assertTrue(freight.isFinishing());
    }

    @Test
    public void templateShowsItsRegionsAndCanBeRemoved() {
        ActivityFreightListDetail detail = open(ActivityFreightListDetail.class, new Intent().putExtra("id", "1001"));
        // The detail screen loads its template by the id extra it was opened with.
        assertEquals("1001", TestApi.requests(CommConfig.CARRIAGEDETAIL).get(0).params.get("id"));
        assertEquals("江浙沪包邮模板", text(detail, R.id.edt_name));
        assertEquals("四川省:成都市、绵阳市", text(list(detail, R.id.recyclerView1).getChildAt(0), R.id.title));
        RecyclerView priced = list(detail, R.id.recyclerView2);
        assertEquals(2, priced.getAdapter().getItemCount());
        // Each priced row joins its start count, the price within the start count and the price
        // per extra item into one pz line.
        assertEquals("起步件 1 件，起步件内 8 元，超出部分每件 2 元", text(priced.getChildAt(0), R.id.pz));
        assertEquals("杭州市, 宁波市", text(priced.getChildAt(0), R.id.title));
        // btn_sc sends CARRIAGEREMOVE with the same id and then finishes the screen.
        click(detail, R.id.btn_sc);
        assertEquals("1001", TestApi.requests(CommConfig.CARRIAGEREMOVE).get(0).params.get("id"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void senderScreenChecksItsFields() {
        ActivityFreightAdrDetail sender = open(ActivityFreightAdrDetail.class, new Intent().putExtra("fhr", "李华"));
        ((EditText) sender.findViewById(R.id.edt_phone)).setText("1390000");
        // Each tap checks one field at a time, phone first: a seven-digit phone fails, an
        // eleven-digit one passes and moves the check on to the address. The screen finishes with
        // the values as result extras only once both pass.
        click(sender, R.id.btn);
        assertEquals("请正确输入手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) sender.findViewById(R.id.edt_phone)).setText("13900000000");
        click(sender, R.id.btn);
        assertEquals("请输入发货地址", ShadowToast.getTextOfLatestToast());
        ((EditText) sender.findViewById(R.id.edt_address)).setText("杭州市西湖区文三路90号");
        click(sender, R.id.btn);
        assertEquals(Activity.RESULT_OK, shadowOf(sender).getResultCode());
        assertEquals("李华", shadowOf(sender).getResultIntent().getStringExtra("fhr"));
        assertEquals("杭州市西湖区文三路90号", shadowOf(sender).getResultIntent().getStringExtra("address"));
    }

    /** Taps province row p of the open region picker, then city row c of its cities. */
    private static void pickCity(int p, int c) {
        // getChildAt returns rows only after laidOut has laid the list out. Tapping a province
        // replaces the city rows, so the city list is fetched from the dialog again after that
        // tap.
        RecyclerView provinces = laidOut((RecyclerView) dialogView().findViewById(R.id.recyclerView1));
        provinces.getChildAt(p).performClick();
        laidOut(provinces);
        RecyclerView cities = laidOut((RecyclerView) dialogView().findViewById(R.id.recyclerView2));
        cities.getChildAt(c).performClick();
        laidOut(cities);
    }

    @Test
    public void newTemplateIsBuiltWithTheSenderAndRegionPickers() {
        ActivityFreightListDetail detail = open(ActivityFreightListDetail.class, new Intent().putExtra("id", ""));
        click(detail, R.id.btn_bc);
        // Saving checks the name first and then the sender, and raises a toast for the first one
        // missing.
        assertEquals("请输入模版名称", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.edt_name)).setText("偏远地区模板");
        click(detail, R.id.btn_bc);
        assertEquals("请输入发货人", ShadowToast.getTextOfLatestToast());

        click(detail, R.id.line);
        Intent toSender = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityFreightAdrDetail.class.getName(), toSender.getComponent().getClassName());
        Intent sender = new Intent().putExtra("fhr", "李华").putExtra("phone", "13900000000")
                .putExtra("address", "杭州市西湖区文三路90号");
        // Feeding the sender screen's result back fills namephone as the name and phone joined by
        // five spaces.
        shadowOf(detail).receiveResult(toSender, Activity.RESULT_OK, sender);
        assertEquals("李华     13900000000", text(detail, R.id.namephone));

        // Not delivered: 温州市 (浙江省 is the fifth province).
        click(detail, R.id.line_2);
        assertEquals("不配送地区", text(dialogView(), R.id.title));
        pickCity(4, 2);
        // btn2 confirms the picker, and the chosen city becomes the only row of the not-delivered
        // list.
        dialogView().findViewById(R.id.btn2).performClick();
        assertEquals("浙江省:温州市", text(list(detail, R.id.recyclerView1).getChildAt(0), R.id.title));

        // A priced region: 温州市 is taken already, so only 杭州市 goes in.
        click(detail, R.id.add);
        ((EditText) dialogView().findViewById(R.id.edt_qbj)).setText("1");
        ((EditText) dialogView().findViewById(R.id.edt_qbjn)).setText("8");
        ((EditText) dialogView().findViewById(R.id.edt_ccbf)).setText("2");
        // Tapping line opens the region picker over the pricing dialog, so dialogView returns the
        // picker until its btn2 closes it.
        dialogView().findViewById(R.id.line).performClick();
        assertEquals("选择地区", text(dialogView(), R.id.title));
        // 温州市 is picked again but kept out because the not-delivered list already holds it, so
        // only the later pick of row 0, 杭州市, remains.
        pickCity(4, 2);
        pickCity(4, 0);
        dialogView().findViewById(R.id.btn2).performClick();
        assertEquals("浙江省:杭州市", text(laidOut((RecyclerView) dialogView().findViewById(R.id.recyclerView)).getChildAt(0), R.id.title));
        // Once the picker closes, dialogView is the pricing dialog again, and the prices typed
        // earlier are still there.
        assertEquals("8", text(dialogView(), R.id.edt_qbjn));
        // This btn2 confirms the pricing dialog and adds one priced region row to the screen.
        dialogView().findViewById(R.id.btn2).performClick();
        RecyclerView priced = list(detail, R.id.recyclerView2);
        assertEquals(1, priced.getAdapter().getItemCount());
        assertEquals("杭州市", text(priced.getChildAt(0), R.id.title));

        click(detail, R.id.btn_bc);
        // The save request is not recorded at once, so the test polls with waitFor until it shows
        // up.
        assertTrue(TestApi.waitFor(() -> !TestApi.requests(CommConfig.CARRIAGESAVE).isEmpty()));
        ApiServer.Request saved = TestApi.requests(CommConfig.CARRIAGESAVE).get(0);
        // The token header comes from the user signed in through UserActSupport.signedIn.
        assertEquals("token-1001", saved.headers.get("token"));
        com.alibaba.fastjson.JSONObject body = com.alibaba.fastjson.JSON.parseObject(saved.body);
        assertEquals("偏远地区模板", body.getString("title"));
        assertEquals("李华", body.getString("deliverName"));
        // itemBoList has one entry per region group in screen order: first the not-delivered group
        // with type 2, then the priced group with type 3 and its start price.
        com.alibaba.fastjson.JSONArray items = body.getJSONArray("itemBoList");
        assertEquals(2, items.size());
        assertEquals("2", items.getJSONObject(0).getString("type"));
        assertEquals("温州市", items.getJSONObject(0).getJSONArray("regionBoList").getJSONObject(0).getString("city"));
        assertEquals("3", items.getJSONObject(1).getString("type"));
        assertEquals("8", items.getJSONObject(1).getString("startPrice"));
        assertEquals(1, items.getJSONObject(1).getJSONArray("regionBoList").size());
        // The screen finishes only after the save completes, so this is polled as well.
        assertTrue(TestApi.waitFor(detail::isFinishing));
    }
}
