/*
 * Builds a URL-encoded form body from the stored app name and version, the two caller strings, and
 * the device brand, model and API level, then posts it to the server's error script on a
 * background thread. The result is true once the response stream opens and false on any exception.
 * Every exception is swallowed, so a failed report can't crash the code that asked for it.
 */
package app.frame.ui;

import android.os.AsyncTask;
import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/* posts an error report (class name, message, app and device details) to the server */
public final class ErrorReportTask extends AsyncTask<String, Void, Boolean> {

    /**
     * strings[0] is the place the error came from and strings[1] its message. Fewer than two
     * arguments, or a null message as getLocalizedMessage can return, make this throw, and the
     * task returns false without sending.
     */
    @Override
    public final Boolean doInBackground(String... strings)
    {
        try
        {
            // Preferences come from PrefsHolder, so they must be set before any report runs. A
            // missing key falls back to an empty string rather than failing.
            String data = URLEncoder.encode("appname", "UTF-8") + "=" + URLEncoder.encode(PrefsHolder.Companion.getPrefs().getString("appname", "")  + " ("+ PrefsHolder.Companion.getPrefs().getString("version","") +")", "UTF-8");

            data += "&" + URLEncoder.encode("classname", "UTF-8") + "=" + URLEncoder.encode(strings[0], "UTF-8");

            data += "&" + URLEncoder.encode("error", "UTF-8") + "=" + URLEncoder.encode(strings[1], "UTF-8");

            data += "&" + URLEncoder.encode("brand", "UTF-8") + "=" + URLEncoder.encode(Build.BRAND, "UTF-8");

            data += "&" + URLEncoder.encode("model", "UTF-8") + "=" + URLEncoder.encode(Build.MODEL, "UTF-8");

            data += "&" + URLEncoder.encode("apilevel", "UTF-8") + "=" + URLEncoder.encode(""+Build.VERSION.SDK_INT, "UTF-8");

            URL url = new URL(AppGlobals.serverUrl + "error.php");
            URLConnection conn = url.openConnection();
            conn.setConnectTimeout(25000);
            conn.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(data);
            wr.flush();
            wr.close();

            // Opening and closing the response stream completes the request; the body itself is
            // never read.
            BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            rd.close();
        }
        catch (Exception ignored)
        {
            return false;
        }
        return true;
    }
}
