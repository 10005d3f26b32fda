/*
 * Feeds a RecyclerView with one cell per frame drawable. Each bound cell is sized from the screen
 * width, shows its drawable as a background, and gets a FrameClickListener carrying the drawable
 * id. That listener reads this adapter's callback field, so a tap reaches the SecondActivity
 * callback given at construction. Binding failures are sent through ErrorReportTask instead of
 * being thrown.
 */
package app.frame.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritro.selfiephotoframemaker.R;
import com.ixritro.selfiephotoframemaker.SecondActivity;

/**
 * Row of fifty frame drawables. Tapping an item hands its drawable id to the callback.
 */
public final class FrameAdapter extends RecyclerView.Adapter
{
    /**
     * Filled in the constructor; the array order is the display order and its length is the item
     * count.
     */
    public final Integer[] frameResIds;
    /**
     * Read by FrameClickListener on each tap; nothing in this adapter calls it directly.
     */
    public final SecondActivity.FrameCallback callback;

    @Override
    public int getItemCount()
    {
        return this.frameResIds.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_item, parent, false);

        return new FrameViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder only ever creates FrameViewHolder.
        FrameViewHolder frameViewHolder = (FrameViewHolder) holder;
        final int resId = this.frameResIds[position];

        try
        {
            // Each cell is a fifth of the screen width and 0.6 times that tall: a 1080-pixel
            // screen gives 216 by 129, since the cast truncates 129.6. AppGlobals.screenWidth
            // must be set before binding, or cells get zero size.
            int width = AppGlobals.screenWidth / 5;
            frameViewHolder.itemView.findViewById(R.id.frameitem).getLayoutParams().width = width;
            // Chained assignment: it sets the outer view's height and keeps the same value for the
            // inner frame below.
            int height = frameViewHolder.itemView.findViewById(R.id.frameitem).getLayoutParams().height = (int) (width * 0.6D);
            frameViewHolder.itemView.findViewById(R.id.frame).getLayoutParams().width = width;
            frameViewHolder.itemView.findViewById(R.id.frame).getLayoutParams().height = height;
            frameViewHolder.itemView.findViewById(R.id.frame).setBackgroundResource(resId);

            // A new listener on every bind captures this position's id, so a recycled row never
            // keeps an earlier frame's id.
            frameViewHolder.itemView.setOnClickListener(new FrameClickListener(this, resId));
        }
        catch (Exception e)
        {
            // Errors are reported, not rethrown, so one bad cell does not stop the list from
            // drawing.
            new ErrorReportTask().execute("FrameAdapter2 - MyViewHolder", e.getLocalizedMessage());
        }
    }

    public FrameAdapter(SecondActivity.FrameCallback callback)
    {
        super();
        this.callback = callback;
        // Fifty ids, fr1 to fr50, in that order; adding a frame means adding its id here.
        this.frameResIds = new Integer[]{R.drawable.fr1, R.drawable.fr2, R.drawable.fr3, R.drawable.fr4, R.drawable.fr5, R.drawable.fr6, R.drawable.fr7, R.drawable.fr8, R.drawable.fr9, R.drawable.fr10, R.drawable.fr11, R.drawable.fr12, R.drawable.fr13, R.drawable.fr14, R.drawable.fr15, R.drawable.fr16, R.drawable.fr17, R.drawable.fr18, R.drawable.fr19, R.drawable.fr20, R.drawable.fr21, R.drawable.fr22, R.drawable.fr23, R.drawable.fr24, R.drawable.fr25, R.drawable.fr26, R.drawable.fr27, R.drawable.fr28, R.drawable.fr29, R.drawable.fr30, R.drawable.fr31, R.drawable.fr32, R.drawable.fr33, R.drawable.fr34, R.drawable.fr35, R.drawable.fr36, R.drawable.fr37, R.drawable.fr38, R.drawable.fr39, R.drawable.fr40, R.drawable.fr41, R.drawable.fr42, R.drawable.fr43, R.drawable.fr44, R.drawable.fr45, R.drawable.fr46, R.drawable.fr47, R.drawable.fr48, R.drawable.fr49, R.drawable.fr50};
    }

    /**
     * Holder with no cached child views; onBindViewHolder looks them up by id on each bind.
     */
    public final class FrameViewHolder extends RecyclerView.ViewHolder
    {
        public FrameViewHolder(View itemView)
        {
            super(itemView);
        }

    }
}
