/*
 * Checks the first tab of ActivityAirSupermarket, opened signed in. The tab asks ROBOTEXPLAIN once
 * and fills its titles and text from the answer. Its button moves the pager on only after the
 * checkbox is ticked, and the row line1 opens the video screen. The tab is found with
 * UserTabHost.tab and clicked through UserTabHost.click, reading the fragment's view fields
 * directly.
 */
package com.jalvorio.androidx.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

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

/** AirIntroduceFragment: the cloud sending service's introduction and agreement, first tab of ActivityAirSupermarket. */
@RunWith(RobolectricTestRunner.class)
public class AirIntroduceFragmentTest {

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.signIn();
    }

    @Test
    public void showsTheGuidesAndMovesOnOnlyOnceTheAgreementIsAccepted() {
        ActivityAirSupermarket a = Robolectric.buildActivity(ActivityAirSupermarket.class).setup().get();
        TestApi.settle();
        AirIntroduceFragment tab = UserTabHost.tab(a.getSupportFragmentManager(), AirIntroduceFragment.class);
        // Exactly one request, so opening and settling does not ask again.
        assertEquals(1, TestApi.requests(CommConfig.ROBOTEXPLAIN).size());
        assertEquals("纯棉短袖T恤 夏季新款", tab.title.getText().toString());
        assertEquals("不锈钢保温杯 500ml", tab.title2.getText().toString());
        assertEquals("这是一段示例说明文字，内容仅供展示。", tab.content.getText().toString());
        androidx.viewpager.widget.ViewPager pager = a.findViewById(R.id.viewpager);
        assertEquals(0, pager.getCurrentItem());

        UserTabHost.click(tab.btn);
        assertEquals("请阅读并同意示例云发单服务协议！", ShadowToast.getTextOfLatestToast());
        // The refused press leaves the pager on the introduction page.
        assertEquals(0, pager.getCurrentItem());
        tab.checkbox.setChecked(true);
        UserTabHost.click(tab.btn);
        assertEquals(1, pager.getCurrentItem());
        // The default true passed to getBoolean makes this fail if the yfd key was never written,
        // so moving on must store false.
        assertTrue(!com.jalvorio.androidx.util.SPUtils.getBoolean("yfd", true));

        UserTabHost.click(tab.line1);
        Intent video = shadowOf(a).getNextStartedActivity();
        assertEquals(com.jalvorio.androidx.zone.VideoActivity.class.getName(), video.getComponent().getClassName());
    }
}
