/*
 * Moves from the splash screen to MainActivity and then finishes the splash activity, so pressing
 * back on the main screen does not return to the splash.
 */
package app.frame.ui;

import android.content.Intent;

import com.ixritro.selfiephotoframemaker.MainActivity;
import com.ixritro.selfiephotoframemaker.SplashActivity;

import runtime.NullChecks;

public final class SplashDelayRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashDelayRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NullChecks.checkParameter(activity, "activity");
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
