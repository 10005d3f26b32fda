package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.frame.ui.AppInfo;
import app.frame.ui.DatabaseHelper;

import java.util.ArrayList;

/* reads and writes the more-apps table through DatabaseHelper */
public final class AppsDbHelper {
    public final DatabaseHelper helper;
    public SQLiteDatabase database;

    public AppsDbHelper(Context context) {
        this.helper = new DatabaseHelper(context);
    }

    public final void open() {
        // The first open creates the table with its seeded row.
        database = helper.getWritableDatabase();
    }

    /**
     * Returns the new row's id, or -1 when the appurl is already stored (the column is UNIQUE).
     */
    public final long insertApp(String appname, String appurl, String iconurl, String datetime) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("appname", appname);
        contentValues.put("appurl", appurl);
        contentValues.put("iconurl", iconurl);
        contentValues.put("datetime", datetime);
        return database.insert("app", null, contentValues);
    }

    public final ArrayList<AppInfo> getApps() {
        ArrayList<AppInfo> apps = new ArrayList<>();
        try (Cursor cursor = database.query("app", new String[]{"appname", "iconurl", "appurl"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                apps.add(new AppInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return apps;
    }

    public final void close() {
        helper.close();
    }
}
