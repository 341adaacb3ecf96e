/*
 * Checks that ActivityArtificerApply shapes its form by the int "type" extra. Type 1 shows
 * lineStatus; tapping it fetches GETDISHSERIES once and shows a dialog with three rows, and
 * submitting stops at the first missing upload with a toast. Type 4 hides both lineJkz and
 * lineStatus. The open helper builds each activity from an explicit intent, so the extra is
 * already there in onCreate.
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

/** ActivityArtificerApply: the application of a talent kind, opened from CityArtificerFragment. */
@RunWith(RobolectricTestRunner.class)
public class ActivityArtificerApplyTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
    }

    private static ActivityArtificerApply open(int type) {
        // The type goes in as an int extra through putExtra(String, int).
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityArtificerApply.class).putExtra("type", type);
        return Robolectric.buildActivity(ActivityArtificerApply.class, i).setup().get();
    }

    @Test
    public void chefApplicationOffersTheCuisinesAndAsksForTheIdFirst() {
        ActivityArtificerApply a = open(1);
        assertEquals("私厨达人申请", a.title.getText().toString());
        assertEquals(View.VISIBLE, a.lineStatus.getVisibility());

        // The list is fetched on the tap, not on open, so a count of one right after the tap shows
        // it was sent exactly once.
        UserTabHost.click(a.lineStatus);
        TestApi.settle();
        assertEquals(1, TestApi.requests(CommConfig.GETDISHSERIES).size());
        // The sheet is reached through the latest dialog's decor view, because it is not part of
        // the activity's own layout.
        View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(3, UserTabHost.rows(sheet));

        // With nothing uploaded, submitting fails on the ID portrait check first, and the toast
        // names that step.
        UserTabHost.click(a.btn);
        assertEquals("请上传身份证人像面", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void movingApplicationNeedsNoHealthCertificate() {
        ActivityArtificerApply a = open(4);
        assertEquals("搬家达人申请", a.title.getText().toString());
        assertEquals(View.GONE, a.lineJkz.getVisibility());
        assertEquals(View.GONE, a.lineStatus.getVisibility());
    }
}
