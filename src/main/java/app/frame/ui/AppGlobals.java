package app.frame.ui;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/* values shared by the screens: the screen size, the lists the adapters show, the server */
public final class AppGlobals {
    public static int screenWidth;
    public static int screenHeight;
    public static final ArrayList<AppInfo> apps = new ArrayList<>();
    public static final ArrayList<String> paths = new ArrayList<>();
    /**
     * Base address of the maker's server (apps.php, view.php, error.php); the system property
     * server.url points it elsewhere.
     */
    public static String serverUrl = System.getProperty("server.url", "https://appmaker.example/api/");

    public final void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Pulses an app icon: it grows by a tenth around its centre and back, over and over.
     */
    public final Animation createAnimation() {
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(800);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }
}
