/*
 * Feeds a RecyclerView with one tile per photo path in the shared AppGlobals.paths list, inflating
 * album_item for each row and sizing it from AppGlobals.screenWidth. Binding looks up the path by
 * adapter position, decodes the file into a BitmapDrawable set as the photo background, and
 * attaches an AlbumItemClickListener that hands the path to the navigator. The item count is read
 * live from AppGlobals.paths, so changes to that list reach the view only after the adapter is
 * notified. An exception while binding is sent through ErrorReportTask instead of being thrown.
 */
package app.frame.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritro.selfiephotoframemaker.AlbumActivity;
import com.ixritro.selfiephotoframemaker.R;

import runtime.NullChecks;

public final class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final AlbumActivity.PhotoNavigator navigator;

    public final class AlbumViewHolder extends RecyclerView.ViewHolder {
        public AlbumViewHolder(View view) {
            super(view);
        }
    }

    public AlbumAdapter(Context context, AlbumActivity.PhotoNavigator navigator) {
        // Only the navigator is checked. A null context would fail later in onBindViewHolder at
        // getResources, where the exception is caught and reported.
        NullChecks.checkParameter(navigator, "navigator");
        this.context = context;
        this.navigator = navigator;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return AppGlobals.paths.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        NullChecks.checkParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.album_item, viewGroup, false);
        NullChecks.checkExpression(view, "v");
        return new AlbumViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
        String path = AppGlobals.paths.get(position);
        NullChecks.checkParameter(path, "path");
        try {
            // Worked example: with screenWidth 1080, 1080 / 2.1 ≈ 514.3 truncates to 514 pixels
            // wide, and 514 * 0.66 ≈ 339.2 gives 339 pixels high.
            int width = (int) (AppGlobals.screenWidth / 2.1d);
            int height = (int) (width * 0.66d);
            albumViewHolder.itemView.findViewById(R.id.albumitem).getLayoutParams().width = width;
            albumViewHolder.itemView.findViewById(R.id.albumitem).getLayoutParams().height = height;
            albumViewHolder.itemView.findViewById(R.id.photo).getLayoutParams().width = width;
            albumViewHolder.itemView.findViewById(R.id.photo).getLayoutParams().height = height;
            // BitmapDrawable decodes the file at path on the calling thread, with no downsampling.
            albumViewHolder.itemView.findViewById(R.id.photo).setBackground(new BitmapDrawable(this.context.getResources(), path));
            // A new listener is made on every bind, so a recycled view opens the path it now
            // shows.
            albumViewHolder.itemView.setOnClickListener(new AlbumItemClickListener(this, path));
        } catch (Exception e) {
            new ErrorReportTask().execute("AlbumAdapter - MyViewHolder", e.getLocalizedMessage());
        }
    }
}
