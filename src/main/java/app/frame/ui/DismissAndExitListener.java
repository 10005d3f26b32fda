/*
 * Click handler that dismisses the main activity's exit dialog and then finishes the activity, so
 * the choice both closes the dialog and leaves the screen.
 */
package app.frame.ui;

import android.view.View;

import com.ixritro.selfiephotoframemaker.MainActivity;

public final class DismissAndExitListener implements View.OnClickListener
{
    public final MainActivity activity;

    public DismissAndExitListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.getExitDialog().dismiss();
        activity.finish();
    }
}
