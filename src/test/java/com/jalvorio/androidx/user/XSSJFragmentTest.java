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

/** XSSJFragment and XXSJFragment: the online and the local shop's details, loaded and saved again. */
@RunWith(RobolectricTestRunner.class)
public class XSSJFragmentTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
        JalvorioApplication.setUserShopId("1001");
    }

    @Test
    public void onlineShopDetailsAreShownAndSaved() {
        XSSJFragment tab = UserTabHost.show(new XSSJFragment("0"));
        assertEquals("1001", TestApi.requests(CommConfig.GETONLINESTOREDETAIL).get(0).params.get("userId"));
        assertEquals("好邻居生活馆", tab.edtName.getText().toString());
        assertEquals("shop_wx_001", tab.kfwx.getText().toString());
        tab.kfdh.setText("4001234567");
        // Only the phone was edited, so the save must still carry the loaded name and the stub's
        // avatar URL unchanged.
        UserTabHost.click(tab.btn);
        TestApi.settle();
        ApiServer.Request save = TestApi.requests(CommConfig.EDITONLINESTOREDETAIL).get(0);
        assertEquals("4001234567", save.params.get("customerServicePhone"));
        assertEquals("好邻居生活馆", save.params.get("shopName"));
        assertTrue(save.params.get("shopAvatar").endsWith("placeholder.png"));
        // A successful save closes the host activity.
        assertTrue(tab.getActivity().isFinishing());
    }

    @Test
    public void localShopDetailsAreShownAndSaved() {
        XXSJFragment tab = UserTabHost.show(new XXSJFragment("1"));
        assertEquals("1001", TestApi.requests(CommConfig.GETLOCALDETAIL).get(0).params.get("userId"));
        assertEquals("朝阳区", tab.textSssq.getText().toString());
        assertEquals("09:00", tab.time1.getText().toString());
        // The shop photo and the add tile.
        assertEquals(2, UserTabHost.rows(tab.recyclerView));
        // An empty name is refused with a toast before any save request is sent.
        tab.edtName.setText("");
        UserTabHost.click(tab.btn);
        assertEquals("请输入店铺名称!", ShadowToast.getTextOfLatestToast());
        tab.edtName.setText("好邻居二店");
        UserTabHost.click(tab.btn);
        TestApi.settle();
        ApiServer.Request save = TestApi.requests(CommConfig.EDITLOCALDETAIL).get(0);
        assertEquals("好邻居二店", save.params.get("shopName"));
        // The latitude comes from the load answer, not from anything typed, so the save passes it
        // through.
        assertEquals("39.9042", save.params.get("latitude"));
        assertTrue(save.params.get("shopPhotoImageUrl").endsWith("placeholder.png"));
    }

    @Test
    public void localShopPhotosKeepTheirOrderAndTheAddTile() throws Exception {
        // The replace matches the stub's exact text, including the space after the colon; if the
        // stub file were laid out differently it would change nothing, and the row count below
        // would be 2 rather than 3.
        String detail = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/api/getlocaldetail.json")), "UTF-8")
                .replace("\"shopPhotoImageUrl\": \"{{root}}files/placeholder.png\"", "\"shopPhotoImageUrl\": \"a.png,b.png\"");
        // The server returned here is the one queried at the end through UserActSupport.requests.
        ApiServer api = TestApi.standInWith(CommConfig.GETLOCALDETAIL, detail);
        XXSJFragment tab = UserTabHost.show(new XXSJFragment("1"));
        tab.edtName.setText("");
        UserTabHost.click(tab.btn);
        // A refused save keeps both photos and the add tile.
        assertEquals(3, UserTabHost.rows(tab.recyclerView));
        tab.edtName.setText("好邻居二店");
        UserTabHost.click(tab.btn);
        TestApi.settle();
        // The two photos are sent back joined by a comma in the order they were loaded, a.png
        // before b.png, so neither the refused save nor the add tile disturbs the list.
        assertEquals("a.png,b.png", UserActSupport.requests(api, CommConfig.EDITLOCALDETAIL).get(0).params.get("shopPhotoImageUrl"));
    }
}
