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
     * Entry 0 is the no-border item; BorderItemClickListener maps position 0 to a transparent
     * drawable instead of this id.
     */
    public final Integer[] resIds = {Integer.valueOf(R.drawable.br_no), Integer.valueOf(R.drawable.br1), Integer.valueOf(R.drawable.br2), Integer.valueOf(R.drawable.br3), Integer.valueOf(R.drawable.br4), Integer.valueOf(R.drawable.br5), Integer.valueOf(R.drawable.br6), Integer.valueOf(R.drawable.br7), Integer.valueOf(R.drawable.br8), Integer.valueOf(R.drawable.br9), Integer.valueOf(R.drawable.br10), Integer.valueOf(R.drawable.br11), Integer.valueOf(R.drawable.br12), Integer.valueOf(R.drawable.br13), Integer.valueOf(R.drawable.br14), Integer.valueOf(R.drawable.br15), Integer.valueOf(R.drawable.br16), Integer.valueOf(R.drawable.br17), Integer.valueOf(R.drawable.br18), Integer.valueOf(R.drawable.br19), Integer.valueOf(R.drawable.br20), Integer.valueOf(R.drawable.br21), Integer.valueOf(R.drawable.br22), Integer.valueOf(R.drawable.br23), Integer.valueOf(R.drawable.br24), Integer.valueOf(R.drawable.br25)};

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
        // Read outside the try, so an out-of-range position throws instead of being reported.
        int resId = this.resIds[position].intValue();
        try {
            // Tile width is screen height / 5 (integer division) and height is 0.6 of that.
            // Example: 1920 px gives 384 by 230.
            int width = AppGlobals.screenHeight / 5;
            int height = (int) (((double) width) * 0.6d);
            borderViewHolder.itemView.findViewById(R.id.frameitem).getLayoutParams().height = height;
            borderViewHolder.itemView.findViewById(R.id.frameitem).getLayoutParams().width = width;
            borderViewHolder.itemView.findViewById(R.id.frame).getLayoutParams().width = width;
            borderViewHolder.itemView.findViewById(R.id.frame).getLayoutParams().height = height;
            borderViewHolder.itemView.findViewById(R.id.frame).setBackgroundResource(resId);
            // Passes the position as well as the id so the click handler can treat entry 0
            // specially.
            borderViewHolder.itemView.setOnClickListener(new BorderItemClickListener(position, this, resId));
        } catch (Exception e) {
            // Other bind errors are reported, not thrown, and can leave the tile without a
            // background or listener.
            new ErrorReportTask().execute("BorderAdapter - MyViewHolder", e.getLocalizedMessage());
        }
    }
}
