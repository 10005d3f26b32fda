/*
 * Flips the border panel between visible and gone, then always hides the sticker panel, so at most
 * one of the two panels is shown after a click. A panel that is INVISIBLE counts as not visible
 * and becomes visible.
 */
package app.frame.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.ixritro.selfiephotoframemaker.R;
import com.ixritro.selfiephotoframemaker.ThirdActivity;

public final class ToggleBorderListener implements View.OnClickListener
{
    public final ThirdActivity activity;

    public ToggleBorderListener(ThirdActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v)
    {
        LinearLayout l = (LinearLayout) activity.findCachedView(R.id.border_Layout);
        if (l.getVisibility() == View.VISIBLE)
        {
            l.setVisibility(View.GONE);
        }
        else
        {
            l.setVisibility(View.VISIBLE);
        }
        l = (LinearLayout) activity.findCachedView(R.id.sticker_layout);
        l.setVisibility(View.GONE);
    }
}
