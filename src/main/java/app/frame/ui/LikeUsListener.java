/*
 * Opens a fixed web page through an ACTION_VIEW intent from the main activity. If no app can
 * handle the intent or the start fails, the exception is reported through ErrorReportTask instead
 * of crashing the click.
 */
package app.frame.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixritro.selfiephotoframemaker.MainActivity;

public final class LikeUsListener implements View.OnClickListener
{
    public final MainActivity activity;

    public LikeUsListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        try
        {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://facebook.com/exampleapps")));
        } catch (Exception e)
        {
            new ErrorReportTask().execute("MainActivity-likeusBtn_click", e.getLocalizedMessage());
        }
    }
}
