package com.ixritro.selfiephotoframemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.frame.ui.AppGlobals;
import app.frame.ui.AppInfo;
import app.frame.ui.DatabaseHelper;
import app.frame.ui.ErrorReportTask;
import app.frame.ui.PrefsHolder;
import db.AppsDbHelper;
import makerserver.MakerServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    static final String SEEDED = "https://play.google.com/store/apps/details?id=com.example.waterfallphotoeditor&q=waterfall%20photo%20frame";
    MakerServer server;
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        Path data = Files.createTempFile("apps", ".json");
        data.toFile().deleteOnExit();
        Files.writeString(data, "{\"apps\":[{\"appname\":\"Seeded again\",\"appurl\":\"" + SEEDED + "\",\"iconurl\":\"i0\",\"datetime\":\"2024-01-01 00:00:00\"},"
                + "{\"appname\":\"Garden\",\"appurl\":\"https://apps.example/garden\",\"iconurl\":\"i1\",\"datetime\":\"2024-01-02 00:00:00\"}]}");
        server = new MakerServer(0, data).start();
        AppGlobals.serverUrl = "http://127.0.0.1:" + server.port() + "/api/";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void splashStoresServedAppsReportsViewAndOpensMain() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        assertEquals(context.getResources().getDisplayMetrics().widthPixels, AppGlobals.screenWidth);
        assertTrue(AppGlobals.screenHeight > 0);
        AppsDbHelper db = new AppsDbHelper(context);
        db.open();
        List<AppInfo> apps = db.getApps();
        db.close();
        assertEquals(2, apps.size());
        assertEquals("Waterfall Photo Frame", apps.get(0).name);
        assertEquals("https://apps.example/garden", apps.get(1).appUrl);
        assertEquals("i1", apps.get(1).iconUrl);
        Map<String, String> view = server.reports.get(0);
        assertEquals("/api/view.php", view.get("report"));
        assertEquals(context.getPackageName(), view.get("packagename"));
        assertEquals("Selfie Photo Frame Maker (1.0)", view.get("appname"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void errorReportPostsItsSixFieldsAndFailsWithoutMessageOrServer() throws Exception {
        PrefsHolder.sharedPreferences = context.getSharedPreferences("p", Context.MODE_PRIVATE);
        PrefsHolder.sharedPreferences.edit().putString("appname", "App").putString("version", "2.0").commit();
        assertTrue(new ErrorReportTask().execute("SomeClass", "went wrong").get(5, TimeUnit.SECONDS));
        Map<String, String> report = server.reports.get(0);
        assertEquals("/api/error.php", report.get("report"));
        assertEquals("App (2.0)", report.get("appname"));
        assertEquals("SomeClass", report.get("classname"));
        assertEquals("went wrong", report.get("error"));
        assertEquals("35", report.get("apilevel"));
        assertTrue(report.containsKey("brand") && report.containsKey("model"));

        assertFalse(new ErrorReportTask().execute("SomeClass", null).get(5, TimeUnit.SECONDS));
        server.stop();
        assertFalse(new ErrorReportTask().execute("SomeClass", "went wrong").get(5, TimeUnit.SECONDS));
        assertEquals(1, server.reports.size());
    }

    @Test
    public void upgradeLeavesOnlyTheSeededRow() {
        AppsDbHelper db = new AppsDbHelper(context);
        db.open();
        assertTrue(db.insertApp("Garden", "https://apps.example/garden", "i1", "2024-01-02 00:00:00") > 0);
        assertEquals(-1, db.insertApp("Garden again", "https://apps.example/garden", "i2", "2024-01-03 00:00:00"));
        assertEquals(2, db.getApps().size());
        db.helper.onUpgrade(db.database, 1, 2);
        List<AppInfo> apps = db.getApps();
        db.close();
        assertEquals(1, apps.size());
        assertEquals(SEEDED, apps.get(0).appUrl);
    }
}
