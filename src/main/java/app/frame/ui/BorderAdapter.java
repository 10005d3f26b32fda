/*
 * Offers a fixed strip of border drawables in a RecyclerView, one tile per entry of resIds, with
 * sizes derived from AppGlobals.screenHeight. Binding sets the drawable as the tile's background
 * and attaches a BorderItemClickListener carrying both the position and the resource ID, which
 * reports the choice to ThirdActivity's ImageCallback. The first entry is special: clicking it
 * selects a transparent drawable instead of br_no. Bind failures are reported through
 * ErrorReportTask.
 */
package app.frame.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritro.selfiephotoframemaker.R;
import com.ixritro.selfiephotoframemaker.ThirdActivity;

import runtime.NullChecks;

public final class BorderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ThirdActivity.ImageCallback callback;
    /**
     * Order matters: index 0 is the tile that BorderItemClickListener maps to transparent_25x25,
     * and the array length of 26 is the item count.
     */
    public final Integer[] resIds = {R.drawable.br_no, R.drawable.br1, R.drawable.br2, R.drawable.br3, R.drawable.br4, R.drawable.br5, R.drawable.br6, R.drawable.br7, R.drawable.br8, R.drawable.br9, R.drawable.br10, R.drawable.br11, R.drawable.br12, R.drawable.br13, R.drawable.br14, R.drawable.br15, R.drawable.br16, R.drawable.br17, R.drawable.br18, R.drawable.br19, R.drawable.br20, R.drawable.br21, R.drawable.br22, R.drawable.br23, R.drawable.br24, R.drawable.br25};

    public final class BorderViewHolder extends RecyclerView.ViewHolder {
        public BorderViewHolder(View view) {
            super(view);
        }
    }

    public BorderAdapter(ThirdActivity.ImageCallback callback) {
        NullChecks.checkParameter(callback, "callback");
        this.callback = callback;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.resIds.length;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        NullChecks.checkParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.frame_item, viewGroup, false);
        NullChecks.checkExpression(view, "v");
        return new BorderViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BorderViewHolder borderViewHolder = (BorderViewHolder) holder;
        int resId = this.resIds[position];
        try {
            // Sizing uses screen height, not width: with screenHeight 1920, width is 1920 / 5 =
            // 384 by integer division, and height is 384 * 0.6 = 230.4, truncated to 230.
            int width = AppGlobals.screenHeight / 5;
            int height = (int) (width * 0.6d);
            borderViewHolder.itemView.findViewById(R.id.frameitem).getLayoutParams().height = height;
            borderViewHolder.itemView.findViewById(R.id.frameitem).getLayoutParams().width = width;
            borderViewHolder.itemView.findViewById(R.id.frame).getLayoutParams().width = width;
            borderViewHolder.itemView.findViewById(R.id.frame).getLayoutParams().height = height;
            borderViewHolder.itemView.findViewById(R.id.frame).setBackgroundResource(resId);
            // The position is passed along because the listener picks the transparent case by
            // index, not by resource ID.
            borderViewHolder.itemView.setOnClickListener(new BorderItemClickListener(position, this, resId));
        } catch (Exception e) {
            new ErrorReportTask().execute("BorderAdapter - MyViewHolder", e.getLocalizedMessage());
        }
    }
}
