package com.ixritro.selfiephotoframemaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.frame.ui.AppGlobals;
import app.frame.ui.PrefsHolder;
import com.sun.net.httpserver.HttpServer;
import db.AppsDbHelper;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.*;
import javax.imageio.ImageIO;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    static final String FB = "https://facebook.com/exampleapps";
    Application app = RuntimeEnvironment.getApplication();
    List<String> errors = Collections.synchronizedList(new ArrayList<>());
    HttpServer server;
    String base;

    @Before
    public void setUp() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/icon.png", x -> { x.sendResponseHeaders(200, png.size()); x.getResponseBody().write(png.toByteArray()); x.close(); });
        server.createContext("/error.php", x -> { errors.add(new String(x.getRequestBody().readAllBytes())); x.sendResponseHeaders(200, -1); x.close(); });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        AppGlobals.serverUrl = base;
        AppGlobals.screenWidth = app.getResources().getDisplayMetrics().widthPixels;
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    void assertView(MainActivity a, String url) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(url, i.getDataString());
    }

    @Test
    public void listsStoredAppsWithIconsAndOpensTappedApp() throws Exception {
        AppsDbHelper db = new AppsDbHelper(app);
        db.open();
        db.insertApp("Garden", "https://apps.example/garden", base + "icon.png", "2024-01-02 00:00:00");
        db.close();
        MainActivity a = main();
        RecyclerView rv = a.findViewById(R.id.appsRecyclerview);
        assertEquals(2, rv.getAdapter().getItemCount());
        View row0 = rv.findViewHolderForAdapterPosition(0).itemView, row1 = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Waterfall Photo Frame", ((TextView) row0.findViewById(R.id.appname)).getText().toString());
        assertEquals("Garden", ((TextView) row1.findViewById(R.id.appname)).getText().toString());
        ImageView icon = row1.findViewById(R.id.appicon);
        for (int i = 0; i < 200 && icon.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(icon.getDrawable());
        row1.performClick();
        assertView(a, "https://apps.example/garden");
        row0.performClick();
        assertView(a, LaunchTest.SEEDED);
    }

    @Test
    public void buttonsOpenScreensAndPageAndReportMissingHandler() {
        MainActivity a = main();
        a.findViewById(R.id.startBtn).performClick();
        assertEquals(SecondActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.albumBtn).performClick();
        assertEquals(AlbumActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.likeusBtn).performClick();
        assertView(a, FB);

        PrefsHolder.sharedPreferences = app.getSharedPreferences("p", 0);
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        shadowOf(app).checkActivities(true);
        a.findViewById(R.id.likeusBtn).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(errors.get(0).contains("classname=MainActivity-likeusBtn_click"));
    }

    @Test
    public void backShowsExitDialogWithCancelFacebookAndExit() {
        MainActivity a = main();
        AlertDialog d = a.getExitDialog();
        a.onBackPressed();
        assertSame(d, ShadowDialog.getLatestDialog());
        assertTrue(d.isShowing());
        d.findViewById(R.id.cancelBtn).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());

        a.onBackPressed();
        d.findViewById(R.id.facebookBtn).performClick();
        assertView(a, FB);
        assertFalse(d.isShowing());

        a.onBackPressed();
        d.findViewById(R.id.exitBtn).performClick();
        assertFalse(d.isShowing());
        assertTrue(a.isFinishing());
    }
}
