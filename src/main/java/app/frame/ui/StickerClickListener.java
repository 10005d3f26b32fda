/*
 * Click handler for a sticker tile that passes the resource ID it was bound with to the adapter's
 * callback through onStickerSelected.
 */
package app.frame.ui;

import android.view.View;

import runtime.NullChecks;

public final class StickerClickListener implements View.OnClickListener {
    public final StickerAdapter adapter;
    public final int resId;

    public StickerClickListener(StickerAdapter adapter, int resId) {
        this.adapter = adapter;
        this.resId = resId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NullChecks.checkParameter(adapter, "adapter");
        adapter.callback.onStickerSelected(resId);
    }
}
