/*
 * Starts whatever activity the manifest names as launcher, resolved through the package manager at
 * run time rather than by class name. It then checks that the app's own Application subclass is
 * the one running and that the activity's window is shown after full setup.
 */
package com.torvazo.meme.funny.creator.editor;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: the launcher activity named by the manifest comes up in the real Application.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherActivityComesUp() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // A null Intent here would mean no launcher entry, and the next line would throw instead
        // of failing an assertion.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        // Confirms the manifest's Application class is used, so ApplicationClass.getInstance is
        // set for every other test.
        assertTrue(app instanceof ApplicationClass);
        assertTrue(activity.getWindow().getDecorView().isShown());
        System.out.println("Started " + activity.getClass().getName() + " in " + app.getClass().getName());
    }
}
