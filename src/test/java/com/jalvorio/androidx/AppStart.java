package com.jalvorio.androidx;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start command (see README): starts the API stand-in, then, under Robolectric (the app's
 * host here), the Application and the launcher activity named in the manifest, and prints what its
 * first screen shows. Not a test of its own (surefire does not pick it up by name).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        // Set before runClasses, so it is already in place when the Robolectric runner is created.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        TestApi.start();
        // Taken from the manifest's launcher entry, so a different launcher activity needs no
        // change here; a package without one yields null, and the next line throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so its first
        // layout exists before the replies arrive.
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        TestApi.settle();
        System.out.println();
        System.out.println("Started " + RuntimeEnvironment.getApplication().getClass().getSimpleName()
                + " and " + launcher.getSimpleName() + "; the screen shows:");
        for (String text : TestApi.texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
