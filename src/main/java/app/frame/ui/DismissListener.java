/*
 * Click handler that dismisses the main activity's exit dialog and does nothing else, so the
 * activity keeps running.
 */
package app.frame.ui;

import android.view.View;

import com.ixritro.selfiephotoframemaker.MainActivity;

public final class DismissListener implements View.OnClickListener
{
    public final MainActivity activity;

    public DismissListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.getExitDialog().dismiss();
    }
}
