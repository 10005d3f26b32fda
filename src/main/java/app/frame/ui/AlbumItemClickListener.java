/*
 * Click handler for an album tile that forwards the path captured at bind time to the adapter's
 * navigator through openPhoto.
 */
package app.frame.ui;

import android.view.View;

import runtime.NullChecks;

public final class AlbumItemClickListener implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final String path;

    public AlbumItemClickListener(AlbumAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NullChecks.checkParameter(adapter, "adapter");
        NullChecks.checkParameter(path, "path");
        adapter.navigator.openPhoto(path);
    }
}
