/*
 * Opens ActivityArtificerMsg for talent type 1 and id 1003 and checks that the profile loaded from
 * CSGETCHEF fills the form and that saving sends the edited phone. A second test loads a profile
 * whose photo fields and series list are empty. The first test waits for the save with
 * TestApi.waitFor rather than settle, both for the save request and for the activity finishing.
 */
package com.jalvorio.androidx.user.artificer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvorio.androidx.R;
import com.jalvorio.androidx.TestApi;
import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.user.UserTabHost;
import com.jalvorio.apistub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** ActivityArtificerMsg: a talent's profile (资料信息), loaded and saved again. */
@RunWith(RobolectricTestRunner.class)
public class ActivityArtificerMsgTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
    }

    @Test
    public void loadsTheChefsProfileAndSavesIt() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityArtificerMsg.class)
                .putExtra("type", 1).putExtra("id", "1003");
        ActivityArtificerMsg a = Robolectric.buildActivity(ActivityArtificerMsg.class, i).setup().get();
        TestApi.settle();
        // Type 1 gives the screen the title 私厨达人.
        assertEquals("私厨达人", a.title.getText().toString());
        assertEquals("1003", TestApi.requests(CommConfig.CSGETCHEF).get(0).params.get("chefId"));
        assertEquals("精选推荐", a.name.getText().toString());
        assertEquals("13800138000", a.edtPhone.getText().toString());
        assertEquals("北京市朝阳区建国路88号", a.edtAddress.getText().toString());
        // text_type shows the series names joined by commas; only the first name and its comma are
        // checked.
        assertTrue(a.text_type.getText().toString().startsWith("纯棉短袖T恤 夏季新款,"));

        a.edtPhone.setText("13900000000");
        UserTabHost.click(a.btn);
        assertTrue(TestApi.waitFor(() -> !TestApi.requests(CommConfig.SCSAVEORUPDATACHEF).isEmpty()));
        ApiServer.Request save = TestApi.requests(CommConfig.SCSAVEORUPDATACHEF).get(0);
        // The save sends the session token as a header and the profile as a JSON body that carries
        // the signed-in user id 1001.
        assertEquals("token-1001", save.headers.get("token"));
        // The body is passed as the failure message, so a mismatch prints what was actually sent.
        assertTrue(save.body, save.body.contains("\"phone\":\"13900000000\"") && save.body.contains("\"userId\":\"1001\""));
        assertTrue(TestApi.waitFor(a::isFinishing));
    }

    @Test
    public void profileWithNoPhotosStillLoads() {
        // Every media field is an empty string and seriesList is empty; the screen must still fill
        // in the name.
        TestApi.standInWith(CommConfig.CSGETCHEF, "{\"code\":200,\"msg\":\"成功\",\"data\":{\"name\":\"精选推荐\","
                + "\"photo\":\"\",\"idPhoto\":\"\",\"chefIdentification\":\"\",\"briefVideo\":\"\",\"videoCover\":\"\",\"seriesList\":[]}}");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityArtificerMsg.class)
                .putExtra("type", 1).putExtra("id", "1003");
        ActivityArtificerMsg a = Robolectric.buildActivity(ActivityArtificerMsg.class, i).setup().get();
        TestApi.settle();
        assertEquals("精选推荐", a.name.getText().toString());
    }
}
