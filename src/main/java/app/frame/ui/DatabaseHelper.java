/*
 * Manages a SQLite database named "apps" at schema version 1, holding a single app table. On first
 * creation it builds the table and inserts one seed row. On upgrade it drops the table and runs
 * onCreate again, so stored rows are discarded. Errors inside onCreate are reported through
 * ErrorReportTask and not rethrown.
 */
package app.frame.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import runtime.NullChecks;

public final class DatabaseHelper extends SQLiteOpenHelper {
    public static final Companion INSTANCE = new Companion();

    public static final class Companion {
    }

    public DatabaseHelper(Context context) {
        super(context, "apps", null, 1);
        NullChecks.checkParameter(context, "context");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase db) {
        NullChecks.checkParameter(db, "db");
        try {
            // appurl is UNIQUE, so a second row with the same store link is rejected; insert()
            // then returns -1 rather than throwing.
            db.execSQL("CREATE TABLE app (id INTEGER PRIMARY KEY AUTOINCREMENT,appname TEXT,appurl TEXT UNIQUE,iconurl TEXT,datetime DATETIME )");
            ContentValues contentValues = new ContentValues();
            contentValues.put("appname", "Waterfall Photo Frame");
            contentValues.put("appurl", "https://play.google.com/store/apps/details?id=com.example.waterfallphotoeditor&q=waterfall%20photo%20frame");
            contentValues.put("iconurl", "https://play-lh.googleusercontent.com/ULZSPbAzJ1B_xE5ygeptQF1HnrjiOOFBbOB05yktc9_Veys9_UgmV9zW372zVXgFHa0=s180-rw");
            contentValues.put("datetime", "2021-10-31 09:48:31");
            db.insert("app", null, contentValues);
        } catch (Exception e) {
            new ErrorReportTask().execute("DatabaseHelper - onCreate", e.getLocalizedMessage());
        }
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        NullChecks.checkParameter(db, "db");
        // Any version change wipes every stored row, and only the seed row comes back once
        // onCreate runs again.
        db.execSQL("DROP TABLE IF EXISTS app");
        onCreate(db);
    }
}
