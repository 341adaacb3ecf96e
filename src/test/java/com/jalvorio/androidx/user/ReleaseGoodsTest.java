/*
 * Robolectric tests for the goods publishing forms. Each test fills a form through its views and
 * dialogs, then checks the save request that reaches the stub API and that the screen finishes.
 * setUp signs in and sets shop id 2001, which shows up as memberId in saves and as businessId in
 * category lookups. chooseGoods runs the category, goods and spec pickers shared by the seckill
 * and group-buy forms. Other tests cover validation toasts, editing loaded goods, building
 * packages, values kept through an edit, and a search that keeps filtering after the activity is
 * recreated.
 */
package com.jalvorio.androidx.user;

import static com.jalvorio.androidx.user.UserActSupport.click;
import static com.jalvorio.androidx.user.UserActSupport.dialogView;
import static com.jalvorio.androidx.user.UserActSupport.find;
import static com.jalvorio.androidx.user.UserActSupport.laidOut;
import static com.jalvorio.androidx.user.UserActSupport.open;
import static com.jalvorio.androidx.user.UserActSupport.tapInDialog;
import static com.jalvorio.androidx.user.UserActSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Publishing goods: mall and supply chain goods, local goods, seckill and group-buy offers. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseGoodsTest {

    @Before
    public void setUp() {
        UserActSupport.signedIn();
        JalvorioApplication.setUserShopId("2001");
    }

    @Test
    public void mallGoodsAreEditedWithSpecsAndFreightThenSaved() {
        // A fresh mall form with type 0 cannot be saved without a category, and no save request
        // goes out.
        ActivityReleaseGoodsSC fresh = open(ActivityReleaseGoodsSC.class, new Intent().putExtra("type", "0"));
        assertEquals("商城商品", text(fresh, R.id.title));
        click(fresh, R.id.btn);
        assertEquals("请选择商品分类", ShadowToast.getTextOfLatestToast());
        assertTrue(TestApi.requests(CommConfig.GOODSSAVE).isEmpty());

        // Opened from the goods list to edit goods 1001.
        Intent edit = new Intent().putExtra("id", "1001").putExtra("type", "0");
        // Given an id, the form loads the goods detail by goodsId and fills in the name and
        // category from the answer.
        ActivityReleaseGoodsSC form = open(ActivityReleaseGoodsSC.class, edit);
        assertEquals("1001", TestApi.requests(CommConfig.GENERALGOODSDETAIL).get(0).params.get("goodsId"));
        assertEquals("纯棉短袖T恤 夏季新款", text(form, R.id.edt_name));
        assertEquals("服饰鞋包", text(form, R.id.text_type));

        // The specs screen is started for a result and receives the loaded specs as the stepArr
        // extra.
        click(form, R.id.text_specs);
        ShadowActivity.IntentForResult specs = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ActivitySpecs.class.getName(), specs.intent.getComponent().getClassName());
        assertTrue(specs.intent.getStringExtra("stepArr").contains("白色"));
        click(form, R.id.text_postage);
        ShadowActivity.IntentForResult freight = shadowOf(form).getNextStartedActivityForResult();
        // The freight picker is started with gb 1; its result id 1002 marks postage as chosen and
        // is later sent as businessCarriageId.
        assertEquals("1", freight.intent.getStringExtra("gb"));
        shadowOf(form).receiveResult(freight.intent, Activity.RESULT_OK, new Intent().putExtra("businessCarriageId", "1002"));
        assertEquals("已选择", text(form, R.id.text_postage));

        ((EditText) form.findViewById(R.id.edt_name)).setText("纯棉短袖T恤 夏季新款 加厚");
        click(form, R.id.btn);
        ApiServer.Request saved = TestApi.requests(CommConfig.GOODSSAVE).get(0);
        assertEquals("1001", saved.params.get("id"));
        assertEquals("2001", saved.params.get("memberId"));
        assertEquals("纯棉短袖T恤 夏季新款 加厚", saved.params.get("name"));
        assertEquals("1002", saved.params.get("businessCarriageId"));
        assertEquals("0", saved.params.get("libraryFlag"));
        assertTrue(saved.params.get("stepItemArr").contains("黑色"));
        // fileArr is split on commas, so a length of two means two image entries are saved.
        assertEquals(2, saved.params.get("fileArr").split(",").length);
        assertTrue(form.isFinishing());
    }

    @Test
    public void supplyChainGoodsAreSavedWithTheirOrder() {
        ActivityGYLFB form = open(ActivityGYLFB.class, new Intent().putExtra("id", "1001"));
        assertEquals("纯棉短袖T恤 夏季新款", text(form, R.id.edt_name));
        // One press of plus raises the order, so the save sends sort 2; the saved longChart still
        // ends in the loaded image name.
        click(form, R.id.jia);
        click(form, R.id.btn);
        ApiServer.Request saved = TestApi.requests(CommConfig.SAVEGRAIN).get(0);
        assertEquals("1001", saved.params.get("id"));
        assertEquals("2", saved.params.get("sort"));
        assertTrue(saved.params.get("longChart").endsWith("placeholder.png"));
    }

    @Test
    public void localGoodsNeedTheirCategoriesBeforeSaving() {
        ActivityReleaseGoodsTC fresh = open(ActivityReleaseGoodsTC.class);
        click(fresh, R.id.btn);
        assertEquals("请选择商品分类", ShadowToast.getTextOfLatestToast());

        ActivityReleaseGoodsTC form = open(ActivityReleaseGoodsTC.class, new Intent().putExtra("id", "1001"));
        // The local detail is loaded by goodsId, and the save sends the name as goodsName rather
        // than name as the mall form does.
        assertEquals("1001", TestApi.requests(CommConfig.LOCALGOODSDETAIL).get(0).params.get("goodsId"));
        assertEquals("纯棉短袖T恤 夏季新款", text(form, R.id.edt_name));
        click(form, R.id.btn);
        ApiServer.Request saved = TestApi.requests(CommConfig.SAVELOCALGOODS).get(0);
        assertEquals("1001", saved.params.get("id"));
        assertEquals("2001", saved.params.get("memberId"));
        assertEquals("纯棉短袖T恤 夏季新款", saved.params.get("goodsName"));
        assertTrue(form.isFinishing());
    }

    /** Picks the category in the picker, the first goods and the first spec. */
    private static void chooseGoods(Activity form) {
        click(form, R.id.text_type);
        assertEquals("2001", TestApi.requests(CommConfig.CATEGORIES).get(0).params.get("businessId"));
        // The picker value is set directly to index 1 and confirmed; the chosen category's id 1002
        // then scopes the goods list as categoriesId.
        find(dialogView(), NumberPicker.class).setValue(1);
        tapInDialog("确定");
        assertEquals("不锈钢保温杯 500ml", text(form, R.id.text_type));
        click(form, R.id.text_goods);
        assertEquals("1002", TestApi.requests(CommConfig.PAGELISTFORSELECT2).get(0).params.get("categoriesId"));
        laidOut((RecyclerView) dialogView().findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        assertEquals("纯棉短袖T恤 夏季新款", text(form, R.id.text_goods));
        click(form, R.id.text_suk);
        // Picking the first goods sends its id 1001 to the spec lookup as goodId.
        assertEquals("1001", TestApi.requests(CommConfig.SELECTBYGOODID).get(0).params.get("goodId"));
        laidOut((RecyclerView) dialogView().findViewById(R.id.recyclerView)).getChildAt(0).performClick();
    }

    @Test
    public void seckillOfferTakesGoodsSpecTimeAndStock() {
        ActivityMSFB seckill = open(ActivityMSFB.class);
        click(seckill, R.id.text_goods);
        // Goods cannot be picked before a category is chosen.
        assertEquals("请先选择商品类型", ShadowToast.getTextOfLatestToast());
        chooseGoods(seckill);
        ((EditText) seckill.findViewById(R.id.edt_price)).setText("29.9");
        click(seckill, R.id.btn);
        // With a price entered but no time chosen, saving is refused with a toast.
        assertEquals("请先选择秒杀时间", ShadowToast.getTextOfLatestToast());
        click(seckill, R.id.text_time);
        RecyclerView times = laidOut((RecyclerView) dialogView().findViewById(R.id.recyclerView));
        // Row 1 of the time list is picked, giving the 14:00 ~ 16:00 slot, which is sent as timeId
        // 1002.
        times.getChildAt(1).performClick();
        assertEquals("14:00 ~ 16:00", text(seckill, R.id.text_time));
        click(seckill, R.id.text_endtime);
        // Confirming the date dialog as shown sets the end time, which is sent with 00:00 as its
        // time part.
        tapInDialog("确定");
        // After one press of plus the quota sent is 1; the two typed stock fields are separate
        // inputs.
        click(seckill, R.id.jia);
        ((EditText) seckill.findViewById(R.id.edt_xskc)).setText("20");
        ((EditText) seckill.findViewById(R.id.edt_zkc)).setText("100");
        click(seckill, R.id.btn);
        ApiServer.Request saved = TestApi.requests(CommConfig.SECKILLSAVE).get(0);
        assertEquals("1001", saved.params.get("goodId"));
        assertEquals("1002", saved.params.get("timeId"));
        assertEquals("29.9", saved.params.get("salePrice"));
        assertEquals("1", saved.params.get("quota"));
        assertTrue(saved.params.get("endTime").endsWith(" 00:00"));
        assertTrue(seckill.isFinishing());
    }

    @Test
    public void groupBuyNeedsTwoMembersAtLeast() {
        ActivityTGFB group = open(ActivityTGFB.class);
        // Minus at the start leaves the member count at 2, the lowest it goes; the single plus
        // later makes the save send 3.
        click(group, R.id.jian);
        assertEquals("2", text(group, R.id.num));
        chooseGoods(group);
        ((EditText) group.findViewById(R.id.edt_price)).setText("35");
        click(group, R.id.btn);
        assertEquals("请先选择结束时间", ShadowToast.getTextOfLatestToast());
        click(group, R.id.text_endtime);
        tapInDialog("确定");
        click(group, R.id.jia);
        click(group, R.id.btn);
        ApiServer.Request saved = TestApi.requests(CommConfig.PUBLISHSAVE).get(0);
        assertEquals("3", saved.params.get("memberNum"));
        assertEquals("35", saved.params.get("collagePrice"));
        // The same picker choices make this form send itemId 1002, while the seckill form sends
        // goodId 1001.
        assertEquals("1002", saved.params.get("itemId"));
        assertTrue(group.isFinishing());
    }

    @Test
    public void localGoodsPackagesAreBuiltFromTheirItems() {
        ActivityReleaseGoodsTC form = open(ActivityReleaseGoodsTC.class);
        // The add row starts the package editor for a result.
        click(form, R.id.line_add);
        ShadowActivity.IntentForResult toPackages = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ActivityPackage.class.getName(), toPackages.intent.getComponent().getClassName());

        // The editor is opened with that same intent, so it starts from whatever extras the form
        // sent.
        ActivityPackage packages = open(ActivityPackage.class, toPackages.intent);
        click(packages, R.id.line_add);
        RecyclerView rows = UserActSupport.list(packages, R.id.recyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
        android.view.View row = rows.getChildAt(0);
        ((EditText) row.findViewById(R.id.name)).setText("双人套餐");
        ((EditText) row.findViewById(R.id.price)).setText("88");
        ((EditText) row.findViewById(R.id.kc)).setText("50");
        ((EditText) row.findViewById(R.id.yj)).setText("5");
        // A package with no items blocks adding another, and a toast asks for at least one goods.
        click(packages, R.id.line_add);
        assertEquals("最少添加一个商品!", ShadowToast.getTextOfLatestToast());

        // The row's own add opens a dialog for one item; plus raises its quantity to 2 before
        // confirming.
        row.findViewById(R.id.line_add).performClick();
        ((EditText) dialogView().findViewById(R.id.edt)).setText("招牌烤鱼");
        ((EditText) dialogView().findViewById(R.id.price)).setText("68");
        dialogView().findViewById(R.id.jia).performClick();
        dialogView().findViewById(R.id.btn).performClick();
        // The rows are laid out again, and the first row's nested item list is read only after
        // that layout.
        RecyclerView items = laidOut((RecyclerView) laidOut(rows).getChildAt(0).findViewById(R.id.recyclerView));
        assertEquals("（2份）", text(items.getChildAt(0), R.id.num));
        // Once the first package has an item, adding succeeds and the list holds two packages.
        click(packages, R.id.line_add);
        assertEquals(2, rows.getAdapter().getItemCount());

        // Confirming finishes with RESULT_OK and a serialized PackageReq under data, whose item
        // quantity is the string 2.
        click(packages, R.id.btn);
        assertEquals(Activity.RESULT_OK, shadowOf(packages).getResultCode());
        com.jalvorio.androidx.bean.PackageReq made = (com.jalvorio.androidx.bean.PackageReq)
                shadowOf(packages).getResultIntent().getSerializableExtra("data");
        assertEquals("双人套餐", made.localGoodsSkuBos.get(0).skuName);
        assertEquals("招牌烤鱼", made.localGoodsSkuBos.get(0).itemInfoList.get(0).name);
        assertEquals("2", made.localGoodsSkuBos.get(0).itemInfoList.get(0).quantity);
    }

    @Test
    public void editedGoodsKeepTheirListingReservationAndImageOrder() throws Exception {
        // The detail fixture is read from the stub's data directory, and its longChart is replaced
        // by two names so the save can be checked to keep them in that order.
        String detail = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                System.getProperty(ApiServer.DATA_PROPERTY, ApiServer.DEFAULT_DATA), "generalgoodsdetail.json")), "UTF-8")
                .replace("\"longChart\": \"{{root}}files/placeholder.png\"", "\"longChart\": \"a.png,b.png\"");
        // standInWith returns the stub itself, and the loop reads its recorded requests through
        // UserActSupport.requests.
        ApiServer api = TestApi.standInWith(CommConfig.GENERALGOODSDETAIL, detail);
        click(open(ActivityGYLFB.class, new Intent().putExtra("id", "1001")), R.id.btn);
        click(open(ActivityReleaseGoodsSC.class, new Intent().putExtra("id", "1001").putExtra("type", "0")), R.id.btn);
        // The supply chain and mall saves must both send enabled 1 and the two image names
        // unchanged and in order.
        for (String save : new String[]{CommConfig.SAVEGRAIN, CommConfig.GOODSSAVE}) {
            ApiServer.Request saved = UserActSupport.requests(api, save).get(0);
            assertEquals("1", saved.params.get("enabled"));
            assertEquals("a.png,b.png", saved.params.get("longChart"));
        }
        click(open(ActivityReleaseGoodsTC.class, new Intent().putExtra("id", "1001")), R.id.btn);
        // The local form, saved without changes, sends reserveMode 1.
        assertEquals("1", UserActSupport.requests(api, CommConfig.SAVELOCALGOODS).get(0).params.get("reserveMode"));
    }

    @Test
    public void offersForgetTheSpecOfTheGoodsChosenBefore() {
        // Both offer forms are put through the same steps in turn.
        for (Activity offer : new Activity[]{open(ActivityMSFB.class), open(ActivityTGFB.class)}) {
            chooseGoods(offer);
            click(offer, R.id.text_goods);
            // Choosing a second goods clears the spec text, so saving then stops at the spec
            // toast.
            laidOut((RecyclerView) dialogView().findViewById(R.id.recyclerView)).getChildAt(1).performClick();
            assertEquals("", text(offer, R.id.text_suk));
            ((EditText) offer.findViewById(R.id.edt_price)).setText("30");
            click(offer, R.id.btn);
            assertEquals("请先选择商品规格", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void packagesKeepTheirNamesWhenOneIsDeleted() {
        com.jalvorio.androidx.bean.PackageReq req = new com.jalvorio.androidx.bean.PackageReq();
        for (String name : new String[]{"单人套餐", "双人套餐", "家庭套餐"}) {
            // Three packages are put directly into the request that the editor receives as data.
            req.localGoodsSkuBos.add(new com.jalvorio.androidx.bean.PackageReq.localGoodsSkuBos());
            req.localGoodsSkuBos.get(req.localGoodsSkuBos.size() - 1).skuName = name;
        }
        ActivityPackage packages = open(ActivityPackage.class, new Intent().putExtra("data", req));
        RecyclerView rows = UserActSupport.list(packages, R.id.recyclerView);
        // The first row's gb control deletes that package; after layout, the saved result starts
        // with the second package's name.
        rows.getChildAt(0).findViewById(R.id.gb).performClick();
        laidOut(rows);
        click(packages, R.id.btn);
        com.jalvorio.androidx.bean.PackageReq made = (com.jalvorio.androidx.bean.PackageReq)
                shadowOf(packages).getResultIntent().getSerializableExtra("data");
        assertEquals("双人套餐", made.localGoodsSkuBos.get(0).skuName);
    }

    @Test
    public void supplyChainSearchStillFiltersAfterTurning() {
        org.robolectric.android.controller.ActivityController<ActivityReleaseGoodsGYL> c =
                org.robolectric.Robolectric.buildActivity(ActivityReleaseGoodsGYL.class).setup();
        TestApi.settle();
        // recreate rebuilds the activity, and c.get() returns the new instance, which the search
        // then uses.
        c.recreate();
        TestApi.settle();
        ((EditText) c.get().findViewById(R.id.edt_search)).setText("大米");
        c.get().findViewById(R.id.tv_search).performClick();
        TestApi.settle();
        java.util.Set<String> types = new java.util.TreeSet<>();
        for (ApiServer.Request r : TestApi.requests(CommConfig.GETBIGMAYORGOODSLIST)) {
            // Only requests for the typed name count; their goodsTypeId values go into a sorted
            // set, so repeats and order don't matter, and all three types must be present.
            if ("大米".equals(r.params.get("goodsName"))) {
                types.add(r.params.get("goodsTypeId"));
            }
        }
        assertEquals("[1001, 1002, 1003]", types.toString());
    }
}
