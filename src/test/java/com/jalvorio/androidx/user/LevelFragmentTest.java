/*
 * Opens ActivityCSSM with the user's level 10 and checks the LevelFragment cards it pages through.
 * There is one card per role from the stub reply, each showing its title and the count of its
 * rights. The selected indicator shows only on the card matching the user's level. settle lets the
 * role request answer before the cards are read.
 */
package com.jalvorio.androidx.user;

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

/** LevelFragment: one role card of ActivityCSSM's level pager. */
@RunWith(RobolectricTestRunner.class)
public class LevelFragmentTest {

    @Before
    public void setUp() {
        // Starts the stub API and signs in so the activity's request is answered.
        TestApi.start();
        TestApi.signIn();
    }

    @Test
    public void cardsShowEachRoleAndMarkTheUsersLevel() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityCSSM.class).putExtra("level", "10");
        ActivityCSSM a = Robolectric.buildActivity(ActivityCSSM.class, i).setup().get();
        TestApi.settle();
        List<LevelFragment> cards = UserTabHost.tabs(a.getSupportFragmentManager(), LevelFragment.class);
        // Three role cards; the second matches level 10, so only it shows the indicator and the
        // first hides it.
        assertEquals(3, cards.size());
        View second = cards.get(1).getView();
        assertEquals("不锈钢保温杯 500ml", ((TextView) second.findViewById(R.id.tv_main_text)).getText().toString());
        assertEquals("3项权益", ((TextView) second.findViewById(R.id.tv_sec_text)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_select_indicator).getVisibility());
        assertEquals(View.GONE, cards.get(0).getView().findViewById(R.id.tv_select_indicator).getVisibility());
    }
}
