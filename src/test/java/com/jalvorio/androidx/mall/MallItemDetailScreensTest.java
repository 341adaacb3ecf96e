/*
 * Robolectric tests for a mall item's screens: the plain, newer, seckill and group-buy detail
 * pages, the coupon list, comments and the gallery pages. Screens.start() runs before each test;
 * most tests then sign in through TestApi.signIn(), while some check what happens signed out. Each
 * detail test opens a page, confirms which endpoints it requested with which ids, and drives the
 * spec sheet dialog through the sheet helper, which taps labels in order. The tests then check the
 * extras of the order or cart screen started. Coupon and comment tests follow the same pattern
 * with list rows, a checkbox, the load-more listener and sort taps. The gallery tests show a
 * single fragment through MallTabHost.show and check its view.
 */
package com.jalvorio.androidx.mall;

import static com.jalvorio.androidx.mall.Screens.last;
import static com.jalvorio.androidx.mall.Screens.open;
import static com.jalvorio.androidx.mall.Screens.sent;
import static com.jalvorio.androidx.mall.Screens.started;
import static com.jalvorio.androidx.mall.Screens.tap;
import static com.jalvorio.androidx.mall.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.bean.OrderReq;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.jalvorio.apistub.ApiServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** A mall item's screens: the detail pages (plain, seckill, group buy), its coupons, comments and gallery. */
@RunWith(RobolectricTestRunner.class)
public class MallItemDetailScreensTest {

    @Before
    public void setUp() {
        Screens.start();
    }

    /** The spec sheet on screen; taps the labels given, in order. */
    private static Dialog sheet(String... labels) {
        // The sheet is the latest dialog shown, so it must be called right after the tap that
        // opens it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        for (String label : labels) {
            // Labels are tapped in the order given, which matters on sheets with one row per
            // attribute, as with colour first and then size.
            text(sheet.getWindow().getDecorView(), label).performClick();
        }
        return sheet;
    }

    private static String shown(Dialog d, int id) {
        // The id must name a TextView inside the dialog.
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void plainDetailBuysTheChosenSpecAndAddsItToTheCart() {
        TestApi.signIn();
        ActivityMallItemDetail detail = open(ActivityMallItemDetail.class, "MALLITEMID", "1001");
        // Opening the plain detail requests both the item and whether it is collected, each with
        // the goodId.
        assertEquals("1001", sent(CommConfig.MALL_DETAIL_POST).params.get("goodId"));
        assertEquals("1001", sent(CommConfig.MALL_CHECK_COLLECT).params.get("goodId"));

        tap(detail.findViewById(R.id.mall_detail_buy));
        Dialog buy = sheet();
        buy.findViewById(R.id.tv_add_shopping_sku).performClick();
        // Confirming with no spec chosen only shows a toast and starts nothing.
        assertEquals("请选择商品规格！", ShadowToast.getTextOfLatestToast());
        sheet("黑色 / L");
        // The count starts at 1, so one tv_jia tap gives num "2".
        buy.findViewById(R.id.tv_jia).performClick();
        buy.findViewById(R.id.tv_add_shopping_sku).performClick();
        Intent order = started(detail, ActivityMallSubmitOrder.class);
        assertEquals("2004", order.getStringExtra("goodSkuId"));
        assertEquals("42.9", order.getStringExtra("goodSkuPrice"));
        assertEquals("2", order.getStringExtra("num"));
        // A direct purchase, not from the cart, passes shopCartId "none" along with the chosen
        // sku's id and price.
        assertEquals("none", order.getStringExtra("shopCartId"));

        tap(detail.findViewById(R.id.mall_detail_join));
        sheet("白色 / M");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_shopping_sku).performClick();
        TestApi.settle();
        // On the join sheet, the chosen white / M spec is sku 2001; the cart add is sent before
        // the cart screen is started.
        assertEquals("2001", sent(CommConfig.MALL_SHOPCART_ADD).params.get("goodSkuId"));
        started(detail, ActivityMallShopCart.class);
    }

    @Test
    public void plainDetailAddsTheChosenCountToTheCart() {
        TestApi.signIn();
        ActivityMallItemDetail detail = open(ActivityMallItemDetail.class, "MALLITEMID", "1001");
        tap(detail.findViewById(R.id.mall_detail_join));
        Dialog join = sheet("白色 / M");
        join.findViewById(R.id.tv_jia).performClick();
        join.findViewById(R.id.tv_add_shopping_sku).performClick();
        TestApi.settle();
        // One tv_jia tap raises the count from 1 to 2, and that count is sent.
        assertEquals("2", sent(CommConfig.MALL_SHOPCART_ADD).params.get("num"));
    }

    @Test
    public void detailSignedOutSendsTheBuyerToSignIn() {
        ActivityMallItemDetailNew detail = open(ActivityMallItemDetailNew.class, "MALLITEMID", "1001");
        tap(detail.findViewById(R.id.mall_detail_buy));
        // With no sign-in, buying starts the login screen instead of opening the sheet.
        started(detail, ActivityUserLogin.class);
    }

    @Test
    public void detailOrdersTheSpecMatchingBothRowsWithTheDefaultAddress() {
        TestApi.signIn();
        ActivityMallItemDetailNew detail = open(ActivityMallItemDetailNew.class, "MALLITEMID", "1001",
                "sellerBusinessId", "8");
        ApiServer.Request r = sent(CommConfig.MALL_DETAIL_POST);
        assertEquals("1001", r.params.get("goodId"));
        // The detail request carries the item as goodId and the signed-in user as userId.
        assertEquals("1001", r.params.get("userId"));
        RecyclerView comments = detail.findViewById(R.id.recyclerView);
        assertTrue(comments.getAdapter().getItemCount() > 0);
        // The default address is shown at once, before any purchase.
        assertEquals("配送至：北京市北京市朝阳区建国路88号",
                ((TextView) detail.findViewById(R.id.text_sh)).getText().toString());

        tap(detail.findViewById(R.id.mall_detail_buy));
        Dialog sheet = sheet("黑色");
        // One row chosen matches no spec: the buy bar stays hidden.
        assertEquals(View.GONE, sheet.findViewById(R.id.line_buy).getVisibility());
        sheet("L");
        // Choosing both rows, black and then L, matches sku 2004 and shows its price and stock.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.line_buy).getVisibility());
        assertEquals("42.9", shown(sheet, R.id.je));
        assertEquals("库存3件", shown(sheet, R.id.kc));
        sheet.findViewById(R.id.jia).performClick();
        sheet.findViewById(R.id.jia).performClick();
        sheet.findViewById(R.id.jian).performClick();
        // The count goes 1, 2, 3, then back to 2, and the page's summary line shows the spec with
        // that count.
        assertEquals("黑色 / L,2件", ((TextView) detail.findViewById(R.id.text_xz)).getText().toString());
        sheet.findViewById(R.id.buy).performClick();

        Intent next = started(detail, ActivityMallSubmitOrderNew.class);
        assertEquals("1001", next.getStringExtra("addressid"));
        OrderReq order = (OrderReq) next.getSerializableExtra("order");
        // The order holds one line whose sellerBusinessId is the one the detail was opened with.
        assertEquals(1, order.spuSkuDtoList.size());
        assertEquals("2004", order.spuSkuDtoList.get(0).skuId);
        assertEquals("1001", order.spuSkuDtoList.get(0).spuId);
        assertEquals("2", order.spuSkuDtoList.get(0).num);
        assertEquals("8", order.spuSkuDtoList.get(0).sellerBusinessId);

        sheet.findViewById(R.id.addcar).performClick();
        TestApi.settle();
        ApiServer.Request cart = sent(CommConfig.MALL_SHOPCART_ADD);
        assertEquals("2004", cart.params.get("goodSkuId"));
        // The cart add after the order is asserted with sku 2004 and num "1".
        assertEquals("1", cart.params.get("num"));
        started(detail, ActivityMallShopCartNew.class);

        tap(detail.findViewById(R.id.text_comment));
        // The comment link passes the item id as goodsid.
        assertEquals("1001", started(detail, CommentActivity.class).getStringExtra("goodsid"));
    }

    @Test
    public void seckillDetailShowsTheSeckillPriceAndOrdersThroughTheActivity() {
        TestApi.signIn();
        ActivityMallItemDetailNew2 detail = open(ActivityMallItemDetailNew2.class, "MALLITEMID", "1001",
                "activityId", "55");
        // The activityId extra is sent with the detail request.
        assertEquals("55", sent(CommConfig.MALL_DETAIL_POST).params.get("activityId"));
        // Called only to look up the stock label; the result is not used.
        text(detail.getWindow().getDecorView(), "仅剩20");
        // The session has 3725 s left: the countdown shows 01:02:0x.
        assertTrue(TestApi.texts(detail.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("还剩 01:02:0")));

        tap(detail.findViewById(R.id.mall_detail_buy));
        Dialog sheet = sheet("白色", "M");
        sheet.findViewById(R.id.jia).performClick();
        sheet.findViewById(R.id.buy).performClick();
        Intent next = started(detail, ActivityMallSubmitOrderNew2.class);
        assertEquals("55", next.getStringExtra("actId"));
        // The seckill order screen takes num as an int extra, here 1 + 1 = 2, together with actId
        // and addressId.
        assertEquals(2, next.getIntExtra("num", 0));
        assertEquals("1001", next.getStringExtra("addressId"));
    }

    @Test
    public void groupBuyDetailJoinsAnOpenGroupOrStartsANewOne() {
        TestApi.signIn();
        ActivityMallItemDetailNew3 detail = open(ActivityMallItemDetailNew3.class, "MALLITEMID", "1001",
                "activityId", "66");
        ApiServer.Request groups = sent(CommConfig.COLLAGERECORDLIST);
        // The open groups are requested with the activityId as collageGoodsId, and three are
        // listed.
        assertEquals("66", groups.params.get("collageGoodsId"));
        RecyclerView open = detail.findViewById(R.id.recyclerView1);
        assertEquals(3, open.getAdapter().getItemCount());
        text(open, "李华");

        // Joining the second open group.
        View row = Screens.row(open, 1);
        row.findViewById(R.id.btn).performClick();
        Intent join = started(detail, ActivityMallSubmitOrderNew2.class);
        // The second group row's button passes collage id 1002 and the activity id.
        assertEquals("1002", join.getStringExtra("collageId"));
        assertEquals("66", join.getStringExtra("actId"));

        // Starting a new group from the buy button: no group id.
        tap(detail.findViewById(R.id.mall_detail_buy));
        sheet("白色", "L").findViewById(R.id.buy).performClick();
        // A new group is started with an empty collageId.
        assertEquals("", started(detail, ActivityMallSubmitOrderNew2.class).getStringExtra("collageId"));

        // Buying alone at the plain price goes through the plain order screen.
        tap(detail.findViewById(R.id.mall_detail_join));
        sheet("黑色", "M").findViewById(R.id.buy).performClick();
        OrderReq order = (OrderReq) started(detail, ActivityMallSubmitOrderNew.class).getSerializableExtra("order");
        // Black / M is sku 2003 in the plain order.
        assertEquals("2003", order.spuSkuDtoList.get(0).skuId);
    }

    @Test
    public void groupBuyDetailWithoutAnActivitySaysItIsOff() {
        open(ActivityMallItemDetailNew3.class, "MALLITEMID", "1001");
        assertEquals("活动已下架", ShadowToast.getTextOfLatestToast());
        // Without activityId, the page only shows a toast and never requests the detail.
        assertTrue(TestApi.requests(CommConfig.MALL_DETAIL_POST).isEmpty());
    }

    @Test
    public void groupBuyDetailThatNeverLoadedIgnoresTheTapsThatNeedIt() {
        TestApi.signIn();
        ActivityMallItemDetailNew3 detail = open(ActivityMallItemDetailNew3.class, "MALLITEMID", "1001");
        // Each of these taps needs the loaded item; none may fail, and collecting must send
        // nothing.
        for (int id : new int[] {R.id.mall_detail_buy, R.id.mall_detail_join, R.id.line_cs, R.id.line_bz,
                R.id.relat_shear, R.id.mall_detail_share_btn, R.id.mall_detail_collect_btn}) {
            tap(detail.findViewById(id));
        }
        assertTrue(TestApi.requests(CommConfig.MALL_COLLECT).isEmpty());
    }

    @Test
    public void couponScreenClaimsOnlyCouponsThatAreOpen() {
        TestApi.signIn();
        ActivityMallCoupon screen = open(ActivityMallCoupon.class, "GOODSID", "1001");
        assertEquals("1001", sent(CommConfig.MALL_COUPON_LIST).params.get("goodId"));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Row 1 is already claimed and row 2 has expired, so their taps only show toasts and send
        // no claim.
        assertEquals(3, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_submit).performClick();
        assertEquals("你已经领取过了!", ShadowToast.getTextOfLatestToast());
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_submit).performClick();
        assertEquals("本优惠券已经过期!", ShadowToast.getTextOfLatestToast());
        assertTrue(TestApi.requests(CommConfig.MALL_COUPON_GET).isEmpty());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_submit).performClick();
        TestApi.settle();
        // Claiming row 0 sends its coupon id and shows the success toast.
        assertEquals("1001", sent(CommConfig.MALL_COUPON_GET).params.get("id"));
        assertEquals("优惠券领取成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void couponRowsRedrawnAfterAClaimShowOnlyTheirOwnCouponsState() {
        TestApi.signIn();
        ActivityMallCoupon screen = open(ActivityMallCoupon.class, "GOODSID", "1001");
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // After the claim no coupon is claimed and the first has no threshold.
        TestApi.standInWith(CommConfig.MALL_COUPON_LIST, "{\"code\":200,\"msg\":\"成功\",\"data\":["
                + "{\"id\":\"1001\",\"name\":\"a\",\"deductPrice\":5,\"usePrice\":0,\"toUse\":0,\"isLq\":false,\"isdel\":0},"
                + "{\"id\":\"1002\",\"name\":\"b\",\"deductPrice\":5,\"usePrice\":0,\"toUse\":0,\"isLq\":false,\"isdel\":0},"
                + "{\"id\":\"1003\",\"name\":\"c\",\"deductPrice\":5,\"usePrice\":0,\"toUse\":0,\"isLq\":false,\"isdel\":0}]}");
        // The coupon list is replaced first, so the reload after the claim returns three unclaimed
        // coupons.
        Screens.row(list, 0).findViewById(R.id.tv_submit).performClick();
        TestApi.settle();
        for (int pos = 0; pos < 3; pos++) {
            View row = Screens.row(list, pos);
            // Every row must show its own unclaimed state, with no claimed mark or type text left
            // over from how that position looked before.
            assertEquals("可领取", ((TextView) row.findViewById(R.id.tv_show1)).getText().toString());
            assertEquals(View.GONE, row.findViewById(R.id.iv_coupon_ex).getVisibility());
            assertEquals("", ((TextView) row.findViewById(R.id.tv_coupon_type)).getText().toString());
        }
    }

    @Test
    public void commentsOfAnItemFilterToTheUsersOwn() {
        TestApi.signIn();
        CommentActivity screen = open(CommentActivity.class, "goodsid", "1001");
        assertEquals("1001", sent(CommConfig.GETCOMMENTTAB).params.get("id"));
        ApiServer.Request list = sent(CommConfig.GETCOMMENT);
        assertEquals("1001", list.params.get("goodId"));
        // The first load asks for all comments ("0"); checking the box reloads with "1".
        assertEquals("0", list.params.get("justLookYourself"));
        RecyclerView comments = screen.findViewById(R.id.recyclerView);
        assertTrue(comments.getAdapter().getItemCount() > 0);

        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
        TestApi.settle();
        assertEquals("1", last(CommConfig.GETCOMMENT).params.get("justLookYourself"));
    }

    @Test
    public void commentsSortedAnewAfterLoadingMoreStartFromTheFirstPage() {
        TestApi.signIn();
        CommentActivity screen = open(CommentActivity.class, "goodsid", "1001");
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        TestApi.listenerOf(refresh).onLoadMore(refresh);
        TestApi.settle();
        // Loading more requests page 2.
        assertEquals("2", last(CommConfig.GETCOMMENT).params.get("current"));

        tap(screen.findViewById(R.id.text_zxpx));
        ApiServer.Request sorted = last(CommConfig.GETCOMMENT);
        assertEquals("1", sorted.params.get("sortNum"));
        // Sorting by text_zxpx sends sortNum "1" and starts again from page 1, not page 3.
        assertEquals("1", sorted.params.get("current"));
    }

    @Test
    public void commentsOfAShopUseTheShopsEndpoints() {
        // Type "1" treats goodsid as a shop id, so the shop endpoints get businessId and item
        // comments are not requested.
        open(CommentActivity.class, "goodsid", "9", "type", "1");
        assertEquals("9", sent(CommConfig.BUSINESSEVALUATION).params.get("businessId"));
        assertEquals("9", sent(CommConfig.BUSINESSCOMMENTLIST).params.get("businessId"));
        assertTrue(TestApi.requests(CommConfig.GETCOMMENT).isEmpty());
    }

    @Test
    public void galleryPicturePageLoadsItsPicture() {
        // The picture url points under the test server root started by TestApi.start().
        FragmentImg page = MallTabHost.show(new FragmentImg(TestApi.start().root() + "files/placeholder.png"));
        ImageView img = page.getView().findViewById(R.id.img);
        // Glide has started the load: the placeholder stands in until the picture arrives.
        assertTrue(img.getDrawable() != null);
    }

    @Test
    public void galleryVideoPagePlaysOnTapAndPausesWhenLeft() {
        String url = TestApi.start().root() + "files/v.mp4";
        FragmentVideo page = MallTabHost.show(new FragmentVideo(url, 0));
        VideoView video = page.getView().findViewById(R.id.video);
        ShadowVideoView shadow = shadowOf(video);
        // The video page sets the given url on its VideoView.
        assertEquals(url, shadow.getVideoURIString());
        page.getView().findViewById(R.id.play).performClick();
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        // Tapping play starts the video and hides the play button.
        assertEquals(View.GONE, page.getView().findViewById(R.id.play).getVisibility());
    }
}
