package com.jalvorio.androidx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalvorio.androidx.comm.CommConfig;
import com.jalvorio.androidx.home.NewHomeFragment;
import com.jalvorio.androidx.user.ActivityUserLogin;
import com.jalvorio.androidx.user.UserFragment;

import org.greenrobot.eventbus.EventBus;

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
        // Counted from this test's mark, so exactly one home request must have been sent during
        // launch.
        assertEquals(1, TestApi.requests(CommConfig.NEW_HOME_REQUEST).size());
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        assertTrue(home instanceof NewHomeFragment);
        assertTrue(home.isVisible());
        List<String> shown = TestApi.texts(home.getView());
        // Printed only for reading; the pager check below is what fails the test when the home
        // data did not arrive.
        System.out.println("home shows: " + shown);
        ViewPager pager = home.getView().findViewById(R.id.home_viewpager);
        assertTrue(pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
    }

    /**
     * Builds the activity without an intent and settles, so its first tab and its requests are
     * done before a test clicks.
     */
    private MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApi.settle();
        return main;
    }

    /**
     * Depends on MainActivity adding each tab under the tag main_tab_<index>; index 2, for
     * example, looks up main_tab_2.
     */
    private Fragment tab(MainActivity main, int index) {
        return main.getSupportFragmentManager().findFragmentByTag("main_tab_" + index);
    }

    @Test
    public void mallTabSignedOutOpensLogin() {
        MainActivity main = openMain();
        // There is no signIn() in this test, so the mall tab both becomes visible and starts the
        // login screen, which getNextStartedActivity then returns.
        main.findViewById(R.id.main_tab_mall).performClick();
        TestApi.settle();
        assertTrue(tab(main, 1).isVisible());
        assertFalse(tab(main, 0).isVisible());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityUserLogin.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void userTabShowsUserFragment() {
        TestApi.signIn();
        MainActivity main = openMain();
        main.findViewById(R.id.main_tab_user).performClick();
        TestApi.settle();
        assertTrue(tab(main, 2) instanceof UserFragment);
        assertTrue(tab(main, 2).isVisible());
        assertFalse(tab(main, 0).isVisible());
    }

    @Test
    public void switchToThreeThenMain0EventReturnsHome() {
        TestApi.signIn();
        MainActivity main = openMain();
        main.switchToThree();
        TestApi.settle();
        assertTrue(tab(main, 2).isVisible());
        // Posting the plain string "main0" on the default EventBus must bring the home tab back;
        // settle() runs the main looper so the switch can be seen.
        EventBus.getDefault().post("main0");
        TestApi.settle();
        assertTrue(tab(main, 0).isVisible());
        assertFalse(tab(main, 2).isVisible());
    }
}
