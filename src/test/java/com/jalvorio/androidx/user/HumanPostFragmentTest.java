/*
 * Fills ActivityMangerRegister's merchant application, whose form sits in post_frameLayout and
 * switches between the personal and enterprise fragments. Submitting shows the first failed check
 * as a toast. Each ID photo slot starts a gallery pick and uploads the returned file, and the
 * submit then sends both upload paths with the form. Requests and toasts are read back from
 * TestApi and ShadowToast.
 */
package com.jalvorio.androidx.user;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** ActivityMangerRegister's forms: the personal (HumanPostFragment) and enterprise (EnterprisePostFragment) merchant application. */
@RunWith(RobolectricTestRunner.class)
public class HumanPostFragmentTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
    }

    /**
     * Types into the EditText with the given id inside the current form.
     */
    private static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Taps the image slot and hands back a picked photo, as the gallery would. */
    private static void pickPhoto(ActivityMangerRegister a, View slot) throws Exception {
        UserTabHost.click(slot);
        // A real 4x4 PNG on disk gives the picked Uri content the upload can read; deleteOnExit
        // removes it when the JVM ends.
        File photo = File.createTempFile("idcard", ".png");
        photo.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The slot must have started an ACTION_PICK intent for a result; that intent is answered
        // with RESULT_OK and the file's Uri.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // settle lets the upload request finish before the next slot or check.
        TestApi.settle();
    }

    @Test
    public void personalApplicationUploadsBothIdPhotosAndIsSent() throws Exception {
        // The storage permission is granted before any photo slot is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityMangerRegister a = Robolectric.buildActivity(ActivityMangerRegister.class).setup().get();
        View form = a.findViewById(R.id.post_frameLayout);
        type(form, R.id.et_name, "张三");
        type(form, R.id.et_phone, "12345");
        UserTabHost.click(form.findViewById(R.id.tv_submit));
        // A five-digit phone is rejected as a contact number.
        assertEquals("请正确输入联系电话!", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_phone, "13912345678");
        type(form, R.id.et_acc, "张三");
        type(form, R.id.et_card, "6222020200112233");
        type(form, R.id.et_bank, "工商银行");
        type(form, R.id.et_bank_place, "北京");
        UserTabHost.click(form.findViewById(R.id.tv_submit));
        // With every text field valid, the missing front ID photo is the next failure.
        assertEquals("请上传身份证正面图像!", ShadowToast.getTextOfLatestToast());

        pickPhoto(a, form.findViewById(R.id.card_main));
        pickPhoto(a, form.findViewById(R.id.card_back));
        // Each pick uploads once, two uploads in all, and the last one toasts success.
        assertEquals(2, TestApi.requests(CommConfig.PIC_FILE_UPLOAD).size());
        assertEquals("图片上传成功!", ShadowToast.getTextOfLatestToast());
        UserTabHost.click(form.findViewById(R.id.tv_submit));
        TestApi.settle();
        ApiServer.Request r = TestApi.requests(CommConfig.MANGER_REGISTER).get(0);
        // type 1 marks the personal application.
        assertEquals("1", r.params.get("type"));
        assertEquals("13912345678", r.params.get("contact"));
        assertEquals("6222020200112233", r.params.get("account"));
        // cardImgs joins the two uploaded paths with a comma; the message argument prints the
        // value if the pattern fails.
        assertTrue(r.params.get("cardImgs"), r.params.get("cardImgs").matches(".*/files/uploads/.+,.*/files/uploads/.+"));
        assertEquals("个人商户申请成功!", ShadowToast.getTextOfLatestToast());
        // A sent application toasts success and closes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void enterpriseTabAsksForTheCreditCode() {
        ActivityMangerRegister a = Robolectric.buildActivity(ActivityMangerRegister.class).setup().get();
        UserTabHost.click(a.findViewById(R.id.enterprise_btn));
        // Idling the main looper lets the fragment swap run before the form is searched for the
        // enterprise fields.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View form = a.findViewById(R.id.post_frameLayout);
        assertTrue(form.findViewById(R.id.et_xinyong) != null);
        type(form, R.id.et_phone, "13912345678");
        UserTabHost.click(form.findViewById(R.id.tv_submit));
        // The enterprise form checks the credit code, and a missing code blocks the request.
        assertEquals("请正确输入信用代码号!", ShadowToast.getTextOfLatestToast());
        assertTrue(TestApi.requests(CommConfig.MANGER_REGISTER).isEmpty());
    }
}
