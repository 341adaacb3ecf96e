/*
 * Opens ActivityArtificerService2 for talent 1003 and checks that the int type picks both the list
 * titles and the endpoints loaded. Type 1 titles the first list with listtitle1, requests
 * SCMYSERVICEITEM with userId 1001 and SCMYDISHESLIST once, and fills both lists with three items
 * each. Type 6 hides line1, loads WXMYDISHESLIST once and fills the second list.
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

/** ActivityArtificerService2: the service items and dishes of a chef, cleaning, moving or repair talent. */
@RunWith(RobolectricTestRunner.class)
public class ActivityArtificerService2Test {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
    }

    private static ActivityArtificerService2 open(int type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityArtificerService2.class)
                .putExtra("type", type).putExtra("id", "1003");
        ActivityArtificerService2 a = Robolectric.buildActivity(ActivityArtificerService2.class, i).setup().get();
        TestApi.settle();
        return a;
    }

    @Test
    public void chefListsItsServiceTimesAndMenu() {
        ActivityArtificerService2 a = open(1);
        assertEquals("服务时长", a.listtitle1.getText().toString());
        // The service items are requested by userId, while the talent id 1003 sits in the intent.
        assertEquals("1001", TestApi.requests(CommConfig.SCMYSERVICEITEM).get(0).params.get("userId"));
        assertEquals(1, TestApi.requests(CommConfig.SCMYDISHESLIST).size());
        // Adapter counts measure the loaded data, whether or not the rows are laid out on screen.
        assertEquals(3, a.recyclerView1.getAdapter().getItemCount());
        assertEquals(3, a.recyclerView2.getAdapter().getItemCount());
    }

    @Test
    public void repairTalentHasOnlyItsRepairItems() {
        ActivityArtificerService2 a = open(6);
        assertEquals("维修项目", a.listtitle2.getText().toString());
        // With line1 gone, only the second list remains, titled by listtitle2.
        assertEquals(View.GONE, a.line1.getVisibility());
        assertEquals(1, TestApi.requests(CommConfig.WXMYDISHESLIST).size());
        assertEquals(3, a.recyclerView2.getAdapter().getItemCount());
    }
}
