package app.frame.ui;

import android.view.View;

import com.ixritro.selfiephotoframemaker.R;
import com.ixritro.selfiephotoframemaker.SecondActivity;

import runtime.NullChecks;

public final class HideOptionsListener implements View.OnClickListener {
    public final SecondActivity activity;

    public HideOptionsListener(SecondActivity secondActivity) {
        this.activity = secondActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NullChecks.checkParameter(activity, "activity");
        // Opens the photo source dialog, then hides both option panels with View.GONE, so neither
        // the frames nor the brightness panel stays open behind it.
        activity.showPhotoSelectionDialog();
        activity.findCachedView(R.id.frames_Layout).setVisibility(View.GONE);
        activity.findCachedView(R.id.brightness_Layout).setVisibility(View.GONE);
    }
}
