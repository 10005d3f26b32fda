/*
 * Click handler for a border tile that reports the chosen border to the callback; the tile at
 * position 0 reports transparent_25x25 in place of its own drawable, and every other tile reports
 * the resource it was bound with.
 */
package app.frame.ui;

import android.view.View;

import com.ixritro.selfiephotoframemaker.R;

import runtime.NullChecks;

public final class BorderItemClickListener implements View.OnClickListener {
    public final int position;
    public final BorderAdapter adapter;
    public final int resId;

    public BorderItemClickListener(int position, BorderAdapter adapter, int resId) {
        this.position = position;
        this.adapter = adapter;
        this.resId = resId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NullChecks.checkParameter(adapter, "adapter");
        if (position == 0) {
            adapter.callback.onBorderSelected(R.drawable.transparent_25x25);
        } else {
            adapter.callback.onBorderSelected(resId);
        }
    }
}
