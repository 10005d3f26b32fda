/*
 * Flips the sticker panel between visible and gone, then hides the border panel, so the two panels
 * are never both open after a click. Any state other than VISIBLE, including INVISIBLE, switches
 * to VISIBLE.
 */
package app.frame.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.ixritro.selfiephotoframemaker.R;
import com.ixritro.selfiephotoframemaker.ThirdActivity;

public final class ToggleStickerListener implements View.OnClickListener
{
    public final ThirdActivity activity;

    public ToggleStickerListener(ThirdActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v)
    {
        LinearLayout l = (LinearLayout) activity.findCachedView(R.id.sticker_layout);
        if (l.getVisibility() == View.VISIBLE)
            l.setVisibility(View.GONE);
        else
            l.setVisibility(View.VISIBLE);
        l = (LinearLayout) activity.findCachedView(R.id.border_Layout);
        l.setVisibility(View.GONE);
    }
}
