/*
 * Shows a fixed set of 36 sticker drawables in a RecyclerView, one square tile per entry of
 * resIds, sized from AppGlobals.screenHeight. Each bind decodes the drawable at half resolution
 * into the tile's ImageView and attaches a StickerClickListener that passes the resource ID to
 * ThirdActivity's ImageCallback. Unlike the border list, no entry is special: each tile reports
 * its own resource. Bind exceptions go to ErrorReportTask.
 */
package app.frame.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritro.selfiephotoframemaker.R;
import com.ixritro.selfiephotoframemaker.ThirdActivity;

import runtime.NullChecks;

public final class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ThirdActivity.ImageCallback callback;
    /**
     * The array length, 36, is the item count, and the array order is the order of the tiles.
     */
    public final Integer[] resIds = {R.drawable.st_1, R.drawable.st_2, R.drawable.st_3, R.drawable.st_4, R.drawable.st_5, R.drawable.st_6, R.drawable.st_7, R.drawable.st_8, R.drawable.st_9, R.drawable.st_10, R.drawable.st_11, R.drawable.st_12, R.drawable.st_13, R.drawable.st_14, R.drawable.st_15, R.drawable.st_16, R.drawable.st_17, R.drawable.st_18, R.drawable.st_19, R.drawable.st_20, R.drawable.st_21, R.drawable.st_22, R.drawable.st_23, R.drawable.st_24, R.drawable.st_25, R.drawable.st_26, R.drawable.st_27, R.drawable.st_28, R.drawable.st_29, R.drawable.st_30, R.drawable.st_31, R.drawable.st_32, R.drawable.st_33, R.drawable.st_34, R.drawable.st_35, R.drawable.st_36};

    public final class StickerViewHolder extends RecyclerView.ViewHolder {
        public StickerViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Only the callback is checked; context is used during binding to decode resources, where a
     * null context raises an exception that is caught and reported.
     */
    public StickerAdapter(Context context, ThirdActivity.ImageCallback callback) {
        NullChecks.checkParameter(callback, "callback");
        this.context = context;
        this.callback = callback;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.resIds.length;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        NullChecks.checkParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sticker_item, viewGroup, false);
        NullChecks.checkExpression(view, "v");
        return new StickerViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        int resId = this.resIds[position];
        try {
            // Tiles are square: with screenHeight 1920, 1920 / 4.5 ≈ 426.7 truncates to 426 pixels
            // on each side.
            int size = (int) (AppGlobals.screenHeight / 4.5d);
            stickerViewHolder.itemView.findViewById(R.id.frameitem).getLayoutParams().width = size;
            stickerViewHolder.itemView.findViewById(R.id.frameitem).getLayoutParams().height = size;
            stickerViewHolder.itemView.findViewById(R.id.frame).getLayoutParams().width = size;
            stickerViewHolder.itemView.findViewById(R.id.frame).getLayoutParams().height = size;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 2 halves each dimension on decode, so a 512 by 512 sticker becomes 256
            // by 256 and takes a quarter of the memory.
            options.inSampleSize = 2;
            ((ImageView) stickerViewHolder.itemView.findViewById(R.id.frame)).setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), resId, options));
            // A fresh listener on each bind ties the click to the resource this recycled view now
            // shows.
            stickerViewHolder.itemView.setOnClickListener(new StickerClickListener(this, resId));
        } catch (Exception e) {
            new ErrorReportTask().execute("StickerAdapter - MyViewHolder", e.getLocalizedMessage());
        }
    }
}
