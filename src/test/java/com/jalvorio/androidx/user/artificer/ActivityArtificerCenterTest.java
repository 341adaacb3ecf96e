/*
 * Opens ActivityArtificerCenter for talent 1003 with a given type and checks its startup requests
 * and where its entry views lead. open settles after setup, so TALENTCENTERINFO and DRREFRESHTIPS
 * have been answered before any assertion runs. next clicks an entry and returns the class name of
 * the activity that click started. The first test reads the stub figures off the screen and
 * toggles the service status. The second maps each entry to its target screen, where the service
 * entry depends on the type.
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

/** ActivityArtificerCenter: a talent's centre (profile, figures, hours) and its entries. */
@RunWith(RobolectricTestRunner.class)
public class ActivityArtificerCenterTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
    }

    private static ActivityArtificerCenter open(int type) {
        // Both extras are needed: id is the talent, sent on as chefId, and type picks the screens
        // the entries open.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityArtificerCenter.class)
                .putExtra("id", "1003").putExtra("type", type);
        ActivityArtificerCenter a = Robolectric.buildActivity(ActivityArtificerCenter.class, i).setup().get();
        TestApi.settle();
        return a;
    }

    private static String next(ActivityArtificerCenter a, View entry) {
        UserTabHost.click(entry);
        // getNextStartedActivity removes the intent it returns, so each call to next sees only the
        // activity its own click started.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheTalentsFiguresAndSwitchesBusiness() {
        ActivityArtificerCenter a = open(1);
        // The talent id from the intent travels as chefId, while the refresh-tips request carries
        // the signed-in user's token instead.
        assertEquals("1003", TestApi.requests(CommConfig.TALENTCENTERINFO).get(0).params.get("chefId"));
        assertEquals("token-1001", TestApi.requests(CommConfig.DRREFRESHTIPS).get(0).params.get("token"));
        assertEquals("精选推荐", a.name.getText().toString());
        assertEquals("39.90", a.ljsr.getText().toString());
        assertEquals("12", a.ljjd.getText().toString());
        assertEquals("剩3次", a.refresh.getText().toString());
        // recyclerViews holds three rows built from the stub reply.
        assertEquals(3, UserTabHost.rows(a.recyclerViews));

        // Tapping xiuxi sends CHANGESERVICESTATUS with status "0" for the same talent.
        UserTabHost.click(a.xiuxi);
        TestApi.settle();
        ApiServer.Request r = TestApi.requests(CommConfig.CHANGESERVICESTATUS).get(0);
        assertEquals("0", r.params.get("status"));
        assertEquals("1003", r.params.get("chefId"));
    }

    @Test
    public void entriesOpenTheTalentsScreensByKind() {
        ActivityArtificerCenter a = open(1);
        assertEquals(ActivityArtificerService2.class.getName(), next(a, a.line_fwxm));
        assertEquals(ActivityArtificerOrderIncome.class.getName(), next(a, a.findViewById(R.id.line_orderIncome)));
        assertEquals(ActivityArtificerMsg.class.getName(), next(a, a.zlxx));
        // The coupon entry is checked by hand rather than through next, because its intent also
        // carries the type, passed on as an int.
        UserTabHost.click(a.findViewById(R.id.yhq));
        Intent coupons = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityArtificerCoupon.class.getName(), coupons.getComponent().getClassName());
        assertEquals(1, coupons.getIntExtra("type", 0));

        // Types 2 and 3 route the same line_fwxm entry to ActivityArtificerService and
        // ActivityArtificerService3 instead of Service2. Each open builds and settles a fresh
        // activity.
        ActivityArtificerCenter care = open(2);
        assertEquals(ActivityArtificerService.class.getName(), next(care, care.line_fwxm));
        ActivityArtificerCenter home = open(3);
        assertEquals(ActivityArtificerService3.class.getName(), next(home, home.line_fwxm));
    }
}
