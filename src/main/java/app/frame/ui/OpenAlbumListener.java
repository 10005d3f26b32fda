/*
 * Click handler that opens AlbumActivity with an explicit intent from the main activity. No
 * exception handling is done here, so a launch failure reaches the caller of onClick.
 */
package app.frame.ui;

import android.content.Intent;
import android.view.View;

import com.ixritro.selfiephotoframemaker.AlbumActivity;
import com.ixritro.selfiephotoframemaker.MainActivity;

public final class OpenAlbumListener implements View.OnClickListener
{
    public final MainActivity activity;

    public OpenAlbumListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.startActivity(new Intent(activity, AlbumActivity.class));
    }
}
