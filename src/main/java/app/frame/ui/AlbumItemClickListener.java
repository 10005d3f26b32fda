package app.frame.ui;

import android.view.View;

import runtime.NullChecks;

public final class AlbumItemClickListener implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final String path;

    public AlbumItemClickListener(AlbumAdapter albumAdapter, String str) {
        this.adapter = albumAdapter;
        this.path = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlbumAdapter albumAdapter = this.adapter;
        String str = this.path;
        NullChecks.checkParameter(albumAdapter, "this$0");
        NullChecks.checkParameter(str, "$path");
        // Passes the path captured at bind time, so a recycled row opens the photo it was most
        // recently bound to.
        albumAdapter.navigator.openPhoto(str);
    }
}
