/*
 * Robolectric test that shows a ReleaseGoodsFragment through UserTabHost.show and taps its submit
 * button to check the order of its field checks: name first, then category, then introduction,
 * each reported with a toast. The category comes from a picker filled by a level 1 CATEGORIES
 * request for the shop id that setUp stores. No GOODSSAVE request may go out while any field is
 * missing.
 */
package com.jalvorio.androidx.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** ReleaseGoodsFragment: a new goods item for the shop. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseGoodsFragmentTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
        // The shop id set here is what the category request sends as businessId.
        JalvorioApplication.setUserShopId("1001");
    }

    @Test
    public void categoryIsPickedFromTheShopsAndFieldsAreAskedForInOrder() {
        ReleaseGoodsFragment tab = UserTabHost.show(new ReleaseGoodsFragment("1"));
        UserTabHost.click(tab.btn);
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        tab.edtName.setText("手工皂");
        UserTabHost.click(tab.btn);
        assertEquals("请选择商品分类", ShadowToast.getTextOfLatestToast());

        UserTabHost.click(tab.textType);
        TestApi.settle();
        ApiServer.Request r = TestApi.requests(CommConfig.CATEGORIES).get(0);
        assertEquals("1", r.params.get("level"));
        assertEquals("1001", r.params.get("businessId"));
        // Option index 1 is the second category in the picker, and the field then shows its name.
        UserTabHost.pickOption(1);
        assertEquals("不锈钢保温杯 500ml", tab.textType.getText().toString());
        UserTabHost.click(tab.btn);
        assertEquals("请输入商品简介", ShadowToast.getTextOfLatestToast());
        assertTrue(TestApi.requests(CommConfig.GOODSSAVE).isEmpty());
    }
}
