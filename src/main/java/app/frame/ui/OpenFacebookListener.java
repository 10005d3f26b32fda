/*
 * Opens a fixed web page with an ACTION_VIEW intent, then dismisses the main activity's exit
 * dialog and leaves the activity running. The launch is not caught, so if it throws, the dialog
 * stays open.
 */
package app.frame.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixritro.selfiephotoframemaker.MainActivity;

public final class OpenFacebookListener implements View.OnClickListener
{
    public final MainActivity activity;

    public OpenFacebookListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://facebook.com/exampleapps")));
        activity.getExitDialog().dismiss();
    }
}
