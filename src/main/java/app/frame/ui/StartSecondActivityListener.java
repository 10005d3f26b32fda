/*
 * Starts SecondActivity from the main activity on click. A launch failure is caught and sent
 * through ErrorReportTask with a fixed location tag, so it does not propagate out of onClick.
 */
package app.frame.ui;

import android.content.Intent;
import android.view.View;

import com.ixritro.selfiephotoframemaker.MainActivity;
import com.ixritro.selfiephotoframemaker.SecondActivity;

public final class StartSecondActivityListener implements View.OnClickListener
{
    public final MainActivity activity;

    public StartSecondActivityListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        try
        {
            activity.startActivity(new Intent(activity, SecondActivity.class));
        }
        catch (Exception e)
        {
            new ErrorReportTask().execute("MainActivity-startBtn_Click", e.getLocalizedMessage());
        }
    }
}
