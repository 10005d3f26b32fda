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
        SecondActivity secondActivity = this.activity;
        int i = SecondActivity.zeroValue;
        NullChecks.checkParameter(secondActivity, "this$0");
        // Opens the photo source dialog, then hides both option panels; 8 is View.GONE, so neither
        // the frames nor the brightness panel stays open behind it.
        secondActivity.showPhotoSelectionDialog();
        ((LinearLayout) secondActivity.findCachedView(R.id.frames_Layout)).setVisibility(8);
        ((LinearLayout) secondActivity.findCachedView(R.id.brightness_Layout)).setVisibility(8);
    }
}
