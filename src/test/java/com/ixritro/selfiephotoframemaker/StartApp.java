/*
 * Lets three seconds of main-looper time pass after the launcher is set up, builds whatever
 * activity it started next, and prints both names, the screen size from AppGlobals and the
 * AppGlobals.apps list. It checks nothing.
 */
package com.ixritro.selfiephotoframemaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.frame.ui.AppGlobals;
import app.frame.ui.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/* Starts the app in its host here, Robolectric, from the manifest's launcher, as README.md says. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // AsyncTask work runs inline on the calling thread, so background tasks started by either
        // activity finish inside the test.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("started " + launcher.getSimpleName() + ", screen " + AppGlobals.screenWidth + "x" + AppGlobals.screenHeight);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // This is null if the launcher started nothing within those three seconds, and the next
        // line then throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("then " + main.getClass().getSimpleName() + " (splash finishing: " + splash.isFinishing() + "), more apps:");
        // Lists whatever AppGlobals.apps holds once both activities have been set up.
        for (AppInfo app : AppGlobals.apps) {
            System.out.println("  " + app.name + "  " + app.appUrl);
        }
    }
}
