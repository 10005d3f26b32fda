package app.frame.ui;

import android.view.View;
import android.widget.LinearLayout;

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
        NullChecks.checkParameter(activity, "this$0");
        // Opens the photo source dialog, then hides both option panels; 8 is View.GONE, so neither
        // the frames nor the brightness panel stays open behind it.
        activity.showPhotoSelectionDialog();
        ((LinearLayout) activity.findCachedView(R.id.frames_Layout)).setVisibility(8);
        ((LinearLayout) activity.findCachedView(R.id.brightness_Layout)).setVisibility(8);
    }
}
