/*
 * Per-item tap handler that forwards the frame drawable id captured at bind time to the adapter's
 * callback, which it reads at click time.
 */
package app.frame.ui;

import android.view.View;

public final class FrameClickListener implements View.OnClickListener
{

    public FrameClickListener(FrameAdapter adapter, int frameResId)
    {
        this.adapter = adapter;
        this.frameResId = frameResId;
    }

    public final FrameAdapter adapter;
    public final int frameResId;

    @Override
    public final void onClick(View v)
    {
        adapter.callback.onFrameSelected(frameResId);
    }
}
