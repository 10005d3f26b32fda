/*
 * Runs at splash time. onPreExecute, on the UI thread, opens the app's private preferences and
 * stores them in PrefsHolder. doInBackground then downloads the apps JSON, writes each entry into
 * the local apps database, and posts a view report with app and device details. Download, parse
 * and view failures are each reported through ErrorReportTask, and sendView still runs after a
 * failed download or parse.
 */
package app.frame.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.ixritro.selfiephotoframemaker.SplashActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import util.HttpUtils;
import db.AppsDbHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/* loads the apps list into the local database and reports a view to the server */
public final class LoadAppsTask extends AsyncTask<String, Void, Boolean>
{

    /**
     * Supplies the Context used for the preferences file and for the database helper.
     */
    public final SplashActivity activity;

    @Override
    public final void onPreExecute()
    {
        super.onPreExecute();
        // The preferences file is named after the package. It is stored in PrefsHolder on the UI
        // thread before any background work starts, because sendView and ErrorReportTask read
        // preferences through PrefsHolder.
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        PrefsHolder.sharedPreferences = prefs;
    }

    @Override
    public final Boolean doInBackground(String... params)
    {
        String jsonstr;

        try
        {
            jsonstr = this.loadJSONFromUrl();
            // loadJSONFromUrl returns an empty string after a read failure, so parsing is skipped
            // in that case.
            if (!TextUtils.isEmpty(jsonstr))
            {
                parseAppsJson(jsonstr);
            }
        }
        catch (Exception e)
        {
            // The task returns false here only if starting the report itself throws; otherwise it
            // goes on to sendView.
            try
            {
                new ErrorReportTask().execute("LoadData - parseData", e.getLocalizedMessage());
            }
            catch (Exception e2)
            {
                return false;
            }
        }

        try
        {
            sendView();
        }
        catch (Exception e)
        {
            return false;
        }

        return true;
    }

    /**
     * Reads the whole apps endpoint through HttpUtils and decodes it as UTF-8. On IOException it
     * reports the error and returns an empty string, so the caller skips parsing.
     */
    public final String loadJSONFromUrl()
    {
        try
        {
            URL url = new URL(AppGlobals.serverUrl + "apps.php");
            byte[] b = HttpUtils.readBytes(url);
            return new String(b, StandardCharsets.UTF_8);
        }
        catch (IOException e)
        {
            new ErrorReportTask().execute("LoadData-loadJSONFromUrl()", e.getLocalizedMessage());
            return "";
        }
    }

    /**
     * Expects an object with an "apps" array whose items each carry appname, appurl, iconurl and
     * datetime strings; each item becomes one insertApp call, in array order. A missing key throws
     * JSONException, which stops the loop: rows inserted before it stay, the finally block still
     * closes the helper, and the error is reported.
     */
    public final void parseAppsJson(String jsonstr)
    {
        try
        {
            JSONObject jsonData = new JSONObject(jsonstr);

            JSONArray jsonArray = jsonData.getJSONArray("apps");

            if (jsonArray != null)
            {
                AppsDbHelper dbHelper = new AppsDbHelper(activity);
                dbHelper.open();

                try
                {
                    for(int i = 0; i < jsonArray.length(); ++i)
                    {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String app = jsonObject.getString("appname");
                        String url = jsonObject.getString("appurl");
                        String icon = jsonObject.getString("iconurl");
                        String time = jsonObject.getString("datetime");
                        dbHelper.insertApp(app, url, icon, time);
                    }
                }
                finally
                {
                    dbHelper.close();
                }
            }
        } catch (JSONException e)
        {
            new ErrorReportTask().execute("LoadData-parsingJsonData()", e.getLocalizedMessage());
        }
    }

    /**
     * Uses the same form encoding as ErrorReportTask, but sends the package name from preferences
     * instead of the class and error fields, and posts to the view script. Any failure is reported
     * rather than thrown.
     */
    public final void sendView()
    {
        try
        {
            String data = URLEncoder.encode("appname", "UTF-8") + "=" + URLEncoder.encode(PrefsHolder.Companion.getPrefs().getString("appname", "")  + " ("+ PrefsHolder.Companion.getPrefs().getString("version","") +")", "UTF-8");

            data += "&" + URLEncoder.encode("packagename", "UTF-8") + "=" + URLEncoder.encode(PrefsHolder.Companion.getPrefs().getString("package", ""), "UTF-8");

            data += "&" + URLEncoder.encode("brand", "UTF-8") + "=" + URLEncoder.encode(Build.BRAND, "UTF-8");

            data += "&" + URLEncoder.encode("model", "UTF-8") + "=" + URLEncoder.encode(Build.MODEL, "UTF-8");

            data += "&" + URLEncoder.encode("apilevel", "UTF-8") + "=" + URLEncoder.encode(""+Build.VERSION.SDK_INT, "UTF-8");

            URL url = new URL(AppGlobals.serverUrl + "view.php");
            URLConnection conn = url.openConnection();
            conn.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(data);
            wr.flush();
            wr.close();

            // Opening the response stream completes the request; the body is ignored.
            BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            rd.close();

        }
        catch (Exception e)
        {
            new ErrorReportTask().execute("LoadData - SendView", e.getLocalizedMessage());
        }
    }

    @Override
    public final void onPostExecute(Boolean result)
    {
        super.onPostExecute(result);
    }

    public LoadAppsTask(SplashActivity activity)
    {
        super();
        this.activity = activity;
    }

}
