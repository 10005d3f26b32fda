package app.frame.ui;

import android.content.SharedPreferences;

/* the app's preference file, handed over by LoadAppsTask and read by the server reports */
public final class PrefsHolder {
    public static final Companion Companion = new Companion();
    public static SharedPreferences sharedPreferences;

    public static final class Companion {
        public final SharedPreferences getPrefs() {
            return PrefsHolder.sharedPreferences;
        }
    }
}
