/*
 * Follows the launch path without naming the launcher. It asks the package manager for the launch
 * Intent, builds the activity that Intent names, and checks that the next activity started is
 * MainActivity. MainActivity is then built from that Intent, so a failure in its onCreate,
 * including the database copy, fails this test.
 */
package com.cydefen.rtoexam.drivinglicencetest.multilanguage.india;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1, and the README's start command: the manifest's launcher activity reaches MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainActivity() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws if the launcher class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Prints which launcher ran and which activity it reached.
        System.out.println("Started " + launcher.getSimpleName() + ", reached " + main.getLocalClassName());
    }
}
