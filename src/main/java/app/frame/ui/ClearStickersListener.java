package app.frame.ui;

import android.view.View;

import com.ixritro.selfiephotoframemaker.R;
import com.ixritro.selfiephotoframemaker.ThirdActivity;
import com.ixritro.stickerview.StickerView;

import runtime.NullChecks;

public final class ClearStickersListener implements View.OnClickListener {
    public final ThirdActivity activity;

    public ClearStickersListener(ThirdActivity thirdActivity) {
        this.activity = thirdActivity;
    }

    /**
     * Removes every sticker from the sticker view, then closes the border and sticker panels with
     * View.GONE, so both collapse and take no space.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NullChecks.checkParameter(activity, "activity");
        ((StickerView) activity.findCachedView(R.id.stickerview)).clearStickers();
        activity.findCachedView(R.id.border_Layout).setVisibility(View.GONE);
        activity.findCachedView(R.id.sticker_layout).setVisibility(View.GONE);
    }
}
