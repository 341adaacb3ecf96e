/*
 * Tests ActivityMangerRegisterNew's shop application forms. Type 1 shows both GRRZFragment and
 * QYRZFragment, and type 2 shows only GRRZFragment with its store fields. open builds the activity
 * with the type extra and settles pending calls, so the forms are filled from the user's profile
 * before fields are read. Submitting checks one field at a time, showing a toast and sending
 * nothing until every required field is present.
 */
package com.jalvorio.androidx.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.jalvorio.androidx.JalvorioApplication;
import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.TestGallery;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** ActivityMangerRegisterNew's forms: the personal (GRRZFragment) and the enterprise (QYRZFragment) shop application. */
@RunWith(RobolectricTestRunner.class)
public class GRRZFragmentTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
        JalvorioApplication.setUserShopId("1001");
        // A user face is set so the avatar check passes;
        // aUserWithNoPictureAppliesWithTheShopPictureUploaded clears it to reach that check.
        JalvorioApplication.setUserFace("https://example.com/face.png");
    }

    private static List<String> sent(String endpoint, String param) {
        List<String> out = new ArrayList<>();
        for (ApiServer.Request r : TestApi.requests(endpoint)) {
            out.add(r.params.get(param));
        }
        return out;
    }

    private static ActivityMangerRegisterNew open(String type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityMangerRegisterNew.class).putExtra("type", type);
        ActivityMangerRegisterNew a = Robolectric.buildActivity(ActivityMangerRegisterNew.class, i).setup().get();
        // Settling lets the profile answer fill the form fields before the caller reads them.
        TestApi.settle();
        return a;
    }

    @Test
    public void onlineShopFormsStartFromTheUsersProfileAndAskForWhatIsMissing() {
        ActivityMangerRegisterNew a = open("1");
        GRRZFragment personal = UserTabHost.tab(a.getSupportFragmentManager(), GRRZFragment.class);
        QYRZFragment company = UserTabHost.tab(a.getSupportFragmentManager(), QYRZFragment.class);
        assertEquals("测试用户", personal.edtName.getText().toString());
        assertEquals("13800000000", personal.edt.getText().toString());
        // For type 1 the id-card section shows and line_1 stays hidden; type 2 reverses both.
        assertEquals(View.VISIBLE, personal.line_idcard.getVisibility());
        assertEquals(View.GONE, personal.line_1.getVisibility());
        UserTabHost.click(personal.btn);
        // Name and phone come filled in from the profile, so the first check to fail is the
        // customer service QR code.
        assertEquals("客服二维码!", ShadowToast.getTextOfLatestToast());

        assertEquals("测试用户", company.edtName.getText().toString());
        UserTabHost.click(company.btn);
        assertEquals("请输入社会统一信用代码号!", ShadowToast.getTextOfLatestToast());
        // Neither failed submit sends an APPLYPERSONAL request.
        assertTrue(TestApi.requests(CommConfig.APPLYPERSONAL).isEmpty());
    }

    /**
     * The qualifiers set a phone-sized screen, so the grid height below is checked against that
     * screen's layout.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void physicalStoreHasOnlyThePersonalFormWithItsStoreFields() {
        ActivityMangerRegisterNew a = open("2");
        assertTrue(UserTabHost.tabs(a.getSupportFragmentManager(), QYRZFragment.class).isEmpty());
        GRRZFragment personal = UserTabHost.tab(a.getSupportFragmentManager(), GRRZFragment.class);
        assertEquals(View.VISIBLE, personal.line_1.getVisibility());
        assertEquals(View.VISIBLE, personal.line_cy.getVisibility());
        assertEquals(View.GONE, personal.line_idcard.getVisibility());
        // The store-photo grid has room for its add tile (a 90dp row) on a phone.
        assertTrue(personal.recyclerView.getHeight() >= 90 * a.getResources().getDisplayMetrics().density);
        assertEquals(View.GONE, personal.line_cy2.getVisibility());
        // line_cy2 starts hidden and shows once the yes button is checked.
        personal.radiobuttonCyYes.setChecked(true);
        assertEquals(View.VISIBLE, personal.line_cy2.getVisibility());
    }

    @Test
    public void aUserWithNoPictureAppliesWithTheShopPictureUploaded() {
        // With the read permission granted, tapping a slot starts the picker directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        JalvorioApplication.setUserFace(null); // the sign-in answer had no avatar
        ActivityMangerRegisterNew a = open("1");
        GRRZFragment personal = UserTabHost.tab(a.getSupportFragmentManager(), GRRZFragment.class);
        UserTabHost.click(personal.btn);
        assertEquals("请上传店铺头像!", ShadowToast.getTextOfLatestToast());
        Uri picture = TestGallery.item("shop.png", new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Each slot starts an activity for a result. The test answers every slot with the same
        // picture and settles so that slot's upload finishes before the next tap.
        for (View slot : new View[]{personal.avatar, personal.qrcode, personal.imgSq, personal.imgZm, personal.imgFm}) {
            UserTabHost.click(slot);
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(picture));
            TestApi.settle();
        }
        personal.kfwx.setText("shop-wx");
        personal.kfdh.setText("4000000000");
        UserTabHost.click(personal.btn);
        TestApi.settle();
        ApiServer.Request sent = TestApi.requests(CommConfig.APPLYPERSONAL).get(0);
        // The message argument prints the value actually sent if this fails; the pattern requires
        // an uploaded-files path ending in the picture's name.
        assertTrue(sent.params.get("shopAvatar"), sent.params.get("shopAvatar").matches(".*/files/uploads/.*shop.png"));
        assertEquals("商户申请成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlineShopFormsComeBackAfterARotation() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityMangerRegisterNew.class).putExtra("type", "1");
        // The controller is kept so the activity can be recreated.
        org.robolectric.android.controller.ActivityController<ActivityMangerRegisterNew> c = Robolectric.buildActivity(ActivityMangerRegisterNew.class, i).setup();
        TestApi.settle();
        // recreate destroys the activity and rebuilds it with its saved state; the forms must come
        // back with type 1 layout and names filled in.
        c.recreate();
        TestApi.settle();
        GRRZFragment personal = UserTabHost.tab(c.get().getSupportFragmentManager(), GRRZFragment.class);
        assertEquals(View.VISIBLE, personal.line_idcard.getVisibility());
        assertEquals("测试用户", UserTabHost.tab(c.get().getSupportFragmentManager(), QYRZFragment.class).edtName.getText().toString());
    }
}
