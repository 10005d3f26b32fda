package app.frame.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.ixritro.selfiephotoframemaker.R;
import com.ixritro.selfiephotoframemaker.SecondActivity;

import runtime.NullChecks;

public final class ToggleFramesListener implements View.OnClickListener {
    public final SecondActivity activity;

    public ToggleFramesListener(SecondActivity secondActivity) {
        this.activity = secondActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NullChecks.checkParameter(activity, "activity");
        LinearLayout linearLayout = (LinearLayout) activity.findCachedView(R.id.frames_Layout);
        // A visible frames panel is hidden with GONE, and any other state
        // shows it. The brightness panel is hidden afterwards, so this click never leaves both
        // open.
        if (linearLayout.getVisibility() == View.VISIBLE) {
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
        }
        activity.findCachedView(R.id.brightness_Layout).setVisibility(View.GONE);
    }
}
