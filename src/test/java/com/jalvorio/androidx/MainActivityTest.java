package com.jalvorio.androidx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.home.NewHomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestApi.start();
    }

    @Test
    public void launcherStartsOnHomeTabWithTheStandInsData() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, launch).setup();
        TestApi.settle();
        MainActivity main = c.get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof JalvorioApplication);
        assertEquals(1, TestApi.requests(CommConfig.NEW_HOME_REQUEST).size());
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        assertTrue(home instanceof NewHomeFragment);
        assertTrue(home.isVisible());
        List<String> shown = TestApi.texts(home.getView());
        System.out.println("home shows: " + shown);
        ViewPager pager = home.getView().findViewById(R.id.home_viewpager);
        assertTrue(pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
    }
}
