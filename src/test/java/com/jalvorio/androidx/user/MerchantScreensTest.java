/*
 * Robolectric tests drive the merchant screens through the UserActSupport helpers. Each test
 * checks what a screen shows and which requests reach the stub API, read back per endpoint through
 * TestApi.requests. Every test starts from setUp, which signs in and sets shop id 2001, so
 * shop-scoped loads can be checked for businessId 2001. Requests are read by index in the order
 * they were made, so get(0) is the first call to that endpoint within the test. Covered areas
 * include the goods switch, order filters and shipping, videos, write-offs, the back office
 * fragment, customer service actions and the video category check.
 */
package com.jalvorio.androidx.user;

import static com.jalvorio.androidx.user.UserActSupport.click;
import static com.jalvorio.androidx.user.UserActSupport.list;
import static com.jalvorio.androidx.user.UserActSupport.next;
import static com.jalvorio.androidx.user.UserActSupport.open;
import static com.jalvorio.androidx.user.UserActSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.artificer.CityArtificerFragment;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** A shop's goods, orders, videos and write-offs; the shop back office; customer service. */
@RunWith(RobolectricTestRunner.class)
public class MerchantScreensTest {

    @Before
    public void setUp() {
        UserActSupport.signedIn();
        // The goods list and the write-off records both assert this value as businessId, so
        // changing it means changing those expectations.
        JalvorioApplication.setUserShopId("2001");
    }

    @Test
    public void goodsListTogglesAGoodOnAndOffTheShelf() {
        ActivityMangerGoods goods = open(ActivityMangerGoods.class);
        // Opening the screen on its own sends the goods list request, so the first recorded
        // request is that initial load.
        assertEquals("2001", TestApi.requests(CommConfig.MALL_ITEM_POST).get(0).params.get("businessId"));
        RecyclerView rows = list(goods, R.id.xrecyclerview);
        // The row read is the child at index 1, and the title assertion shows it holds the first
        // good's data.
        View first = rows.getChildAt(1);
        assertEquals("纯棉短袖T恤 夏季新款", text(first, R.id.tv_title));
        assertEquals("已上架", text(first, R.id.tv_goods_status));
        // The good starts listed, so clicking its switch takes it off the shelf: the change
        // request carries enabled 0 and goodId 1001.
        first.findViewById(R.id.sw_status).performClick();
        TestApi.settle();
        ApiServer.Request change = TestApi.requests(CommConfig.MANGER_GOODS_CHANGE).get(0);
        assertEquals("0", change.params.get("enabled"));
        assertEquals("1001", change.params.get("goodId"));
        // The same row view's status label is read again after the answer, without reloading the
        // list.
        assertEquals("下架中", text(first, R.id.tv_goods_status));
    }

    @Test
    public void goodsSwitchKeepsItsStateWhenTheRowIsBoundAgain() {
        ActivityMangerGoods goods = open(ActivityMangerGoods.class);
        RecyclerView rows = list(goods, R.id.xrecyclerview);
        rows.getChildAt(1).findViewById(R.id.sw_status).performClick();
        TestApi.settle();
        // Rebinding every row means the label and the switch are rebound from the adapter's data,
        // so an off state kept only in the clicked view would not survive this check.
        rows.getAdapter().notifyDataSetChanged();
        // The list is looked up again after the notify, and only then are its children read.
        rows = list(goods, R.id.xrecyclerview);
        assertEquals("下架中", text(rows.getChildAt(1), R.id.tv_goods_status));
        assertTrue(!((android.widget.Switch) rows.getChildAt(1).findViewById(R.id.sw_status)).isChecked());
    }

    @Test
    public void orderDetailClosedBeforeItsAnswerComesBackDoesNotCrash() {
        // The activity is only created, never resumed, and it is destroyed before TestApi.settle
        // handles the pending detail answer.
        org.robolectric.android.controller.ActivityController<ActivityMangerOrderDetail> c =
                org.robolectric.Robolectric.buildActivity(ActivityMangerOrderDetail.class, new Intent().putExtra("ORDER_ID", "1001")).create();
        c.destroy();
        // Settling after destroy lets the answer reach a destroyed screen; the test passes if
        // nothing throws and exactly one detail request was sent.
        TestApi.settle();
        assertEquals(1, TestApi.requests(CommConfig.MANGER_ORDER_DETAIL).size());
    }

    @Test
    public void ordersListByStatusAndOpenTheDetail() {
        ActivityMangerOrder orders = open(ActivityMangerOrder.class);
        // The list opens on status 1; tapping the wait-take filter later makes the second request,
        // with status 2.
        assertEquals("1", TestApi.requests(CommConfig.MANGER_ORDER_LIST).get(0).params.get("status"));
        RecyclerView rows = list(orders, R.id.xrecyclerrecyclerview);
        assertEquals("收货人：精选推荐", text(rows.getChildAt(1), R.id.tv_name));
        // Tapping a row starts the order detail and passes the row's order id as the ORDER_ID
        // extra.
        rows.getChildAt(1).performClick();
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(ActivityMangerOrderDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("ORDER_ID"));
        orders.findViewById(R.id.order_wait_take).performClick();
        TestApi.settle();
        assertEquals("2", TestApi.requests(CommConfig.MANGER_ORDER_LIST).get(1).params.get("status"));
    }

    @Test
    public void paidOrderIsShippedFromItsDetail() {
        // The detail is loaded by the ORDER_ID extra, which is sent to the endpoint as the id
        // parameter.
        ActivityMangerOrderDetail detail = open(ActivityMangerOrderDetail.class, new Intent().putExtra("ORDER_ID", "1001"));
        assertEquals("1001", TestApi.requests(CommConfig.MANGER_ORDER_DETAIL).get(0).params.get("id"));
        assertEquals("付款成功", text(detail, R.id.tv_pay1));
        assertEquals("北京市北京市朝阳区北京市朝阳区建国路88号", text(detail, R.id.tv_address));
        // The submit button is visible for this paid order, and it is the one tapped below to open
        // the shipping screen.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_submit).getVisibility());
        // Copy puts the receiver's name and phone, joined by a single space, on the system
        // clipboard.
        click(detail, R.id.tv_copy_btn);
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("精选推荐 13800138000", clip.getPrimaryClip().getItemAt(0).getText().toString());
        click(detail, R.id.rl_wuliu);
        // The logistics intent is kept so that the tracking records screen can be opened with it
        // at the end of the test.
        Intent wuliu = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityMangerOrderWuliu.class.getName(), wuliu.getComponent().getClassName());
        click(detail, R.id.tv_submit);
        // The intent that starts the shipping screen is reused as is, so the send screen receives
        // the extras the detail put in it.
        Intent toSend = shadowOf(detail).getNextStartedActivity();

        ActivityMangerOrderSend send = open(ActivityMangerOrderSend.class, toSend);
        ((EditText) send.findViewById(R.id.et_send_co)).setText("顺丰速运");
        ((EditText) send.findViewById(R.id.et_send_order)).setText("SF1234567890");
        ((RadioButton) send.findViewById(R.id.rb2)).setChecked(true);
        // With the second delivery option checked, the send request carries delivery 2, the typed
        // number as expressOdd and order id 1001 taken from the detail's intent.
        click(send, R.id.tv_submit);
        ApiServer.Request sent = TestApi.requests(CommConfig.MANGER_ORDER_SEND).get(0);
        assertEquals("1001", sent.params.get("id"));
        assertEquals("2", sent.params.get("delivery"));
        assertEquals("SF1234567890", sent.params.get("expressOdd"));
        assertEquals("发货信息提交成功!", ShadowToast.getTextOfLatestToast());

        // The logistics screen is opened with the intent saved earlier, and its first row shows
        // the same order number.
        ActivityMangerOrderWuliu records = open(ActivityMangerOrderWuliu.class, wuliu);
        RecyclerView rows = list(records, R.id.recyclerview);
        assertTrue(rows.getAdapter().getItemCount() > 0);
        assertEquals("订单编号：1001", text(rows.getChildAt(0), R.id.tv_order_id));
    }

    @Test
    public void orderDetailShowsTheUnitPriceAsMoney() {
        ActivityMangerOrderDetail detail = open(ActivityMangerOrderDetail.class, new Intent().putExtra("ORDER_ID", "1001"));
        // The unit price is asserted after the currency sign as 39.9, without padding to a second
        // decimal.
        assertEquals("￥39.9", text(detail, R.id.tv_total_price));
    }

    @Test
    public void shippingNeedsCompanyAndNumber() {
        // This screen takes its order id in the SEND_ORDER extra, while the detail screen uses
        // ORDER_ID.
        ActivityMangerOrderSend send = open(ActivityMangerOrderSend.class, new Intent().putExtra("SEND_ORDER", "1001"));
        ((EditText) send.findViewById(R.id.et_send_co)).setText("顺丰速运");
        ((EditText) send.findViewById(R.id.et_send_order)).setText("SF1");
        // A three-character tracking number is rejected with a toast, and no send request goes
        // out.
        click(send, R.id.tv_submit);
        assertEquals("请正确输入物流编号！", ShadowToast.getTextOfLatestToast());
        assertTrue(TestApi.requests(CommConfig.MANGER_ORDER_SEND).isEmpty());
    }

    @Test
    public void videosListAndDeleteOne() {
        ActivityVideoManagement videos = open(ActivityVideoManagement.class);
        // The video list is requested by userId 1001, not by the shop id 2001 set in setUp.
        assertEquals("1001", TestApi.requests(CommConfig.USERVIDEOLIST).get(0).params.get("userId"));
        RecyclerView rows = list(videos, R.id.recyclerView);
        assertTrue(rows.getAdapter().getItemCount() >= 2);
        assertEquals("2024-06-01 10:30:00", text(rows.getChildAt(0), R.id.time));
        // The close control asks for confirmation first; the delete request for video 1001 goes
        // out only after confirming in the dialog.
        rows.getChildAt(0).findViewById(R.id.close).performClick();
        UserActSupport.tapInDialog("确定");
        assertEquals("1001", TestApi.requests(CommConfig.DELETEVIDEO).get(0).params.get("id"));
        // The publish button starts the video publishing screen, and next reads its class name.
        click(videos, R.id.fbsp);
        assertEquals(ActivityVideoFB.class.getName(), next(videos));
    }

    @Test
    public void videoIsPublishedWithTheUploadedFilesAddresses() throws Exception {
        // Both storage permissions are granted before the screen opens, so the pick flow below
        // runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityVideoFB fb = open(ActivityVideoFB.class);
        ((EditText) fb.findViewById(R.id.edt)).setText("店内新品");
        // Publishing before any upload is refused with a toast.
        click(fb, R.id.btn);
        assertEquals("请上传视频", ShadowToast.getTextOfLatestToast());

        click(fb, R.id.video);
        ShadowActivity.IntentForResult pick = shadowOf(fb).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("video/*", pick.intent.getType());
        // The gallery result points at a file named clip.mp4; after settle, the upload request
        // carries that name under the file part.
        shadowOf(fb).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(UserActSupport.galleryItem("clip.mp4", new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p'})));
        TestApi.settle();
        assertEquals("clip.mp4", TestApi.requests(CommConfig.PIC_FILE_UPLOAD).get(0).files.get("file"));
        assertEquals("视频上传成功!", ShadowToast.getTextOfLatestToast());

        // The publish request sends the typed content and a url ending in the uploaded name, after
        // which the screen finishes.
        click(fb, R.id.btn);
        ApiServer.Request sent = TestApi.requests(CommConfig.USERADDVIDEO).get(0);
        assertEquals("店内新品", sent.params.get("content"));
        assertTrue(sent.params.get("url").endsWith("clip.mp4"));
        assertTrue(fb.isFinishing());
    }

    @Test
    public void writeOffByTypedCode() {
        ActivityWriteOff writeOff = open(ActivityWriteOff.class);
        // Opening the screen loads the shop's write-off records by businessId, and at least three
        // rows are listed.
        assertEquals("2001", TestApi.requests(CommConfig.WITTENOFFRECORDS).get(0).params.get("businessId"));
        assertTrue(list(writeOff, R.id.recyclerView).getAdapter().getItemCount() >= 3);
        // An empty code is refused with a toast before any request is made.
        click(writeOff, R.id.btn);
        assertEquals("请输入核销码", ShadowToast.getTextOfLatestToast());
        ((EditText) writeOff.findViewById(R.id.edt)).setText("A8K2Q6");
        click(writeOff, R.id.btn);
        assertEquals("A8K2Q6", TestApi.requests(CommConfig.WRITEOFF).get(0).params.get("writeOff"));
        // After the write-off is sent, the input field is cleared.
        assertEquals("", text(writeOff, R.id.edt));
    }

    @Test
    public void writeOffByScannedCode() {
        ActivityWriteOff writeOff = open(ActivityWriteOff.class);
        click(writeOff, R.id.sys);
        // The test checks that the scan intent resolves to an activity through the package
        // manager, not only that one was started.
        Intent scan = shadowOf(writeOff).getNextStartedActivityForResult().intent;
        assertNotNull(writeOff.getPackageManager().resolveActivity(scan, 0));
        // The result uses the scanner library's own extra key, and its code is first looked up as
        // writeOffCode.
        shadowOf(writeOff).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(com.google.zxing.client.android.Intents.Scan.RESULT, "A8K2Q6"));
        TestApi.settle();
        assertEquals("A8K2Q6", TestApi.requests(CommConfig.FINDORDERWRITTENOFFRECORDS).get(0).params.get("writeOffCode"));
        // Tapping the found record in the dialog sends the write-off with the same code.
        UserActSupport.dialogView().findViewById(R.id.ll_main).performClick();
        TestApi.settle();
        assertEquals("A8K2Q6", TestApi.requests(CommConfig.WRITEOFF).get(0).params.get("writeOff"));
    }

    @Test
    public void backOfficeHostsTheStoreTab() {
        ActivityMerchantBackground office = open(ActivityMerchantBackground.class);
        // The back office places CityArtificerFragment in frameLayout as soon as it is opened.
        assertTrue(office.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof CityArtificerFragment);
    }

    @Test
    public void customerServiceShowsAndCopiesTheWeChatId() {
        ActivityBusiness service = open(ActivityBusiness.class);
        assertEquals("客服微信：jalvorio_kf", text(service, R.id.tv_wechat));
        assertEquals("客服电话：13800138000", text(service, R.id.tv_phone));
        // Copy puts the bare id, without the label text, on the clipboard.
        click(service, R.id.tv_copy);
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("jalvorio_kf", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Call uses ACTION_DIAL with a tel: URI, which opens the dialer rather than placing the
        // call.
        click(service, R.id.tv_call);
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800138000", dial.getDataString());
    }

    @Test
    public void videoCategoryWithoutSubcategoriesIsNotTaken() {
        // For this test the category answer is replaced by one top category whose children list is
        // empty.
        TestApi.standInWith(CommConfig.GETVIDEOTYPE,
                "{\"code\":200,\"msg\":\"成功\",\"data\":[{\"id\":1,\"name\":\"精选推荐\",\"children\":[]}]}");
        ActivityCSGLFBSP video = open(ActivityCSGLFBSP.class);
        click(video, R.id.type);
        // Confirming the picker on that category does not count as a choice, so publishing is
        // refused with the category toast.
        UserActSupport.tapInDialog("确定");
        click(video, R.id.btn);
        assertEquals("请选择发布视频的类目!", ShadowToast.getTextOfLatestToast());
    }
}
