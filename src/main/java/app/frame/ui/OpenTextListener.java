package app.frame.ui;

import android.content.Intent;
import android.view.View;

import com.ixritro.selfiephotoframemaker.R;
import com.ixritro.selfiephotoframemaker.TextActivity;
import com.ixritro.selfiephotoframemaker.ThirdActivity;

import runtime.NullChecks;

public final class OpenTextListener implements View.OnClickListener {
    public final ThirdActivity activity;

    public OpenTextListener(ThirdActivity thirdActivity) {
        this.activity = thirdActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NullChecks.checkParameter(activity, "activity");
        // The text screen is started for a result under requestCodeText, so its result returns to
        // ThirdActivity; both option panels are then hidden with GONE.
        activity.startActivityForResult(new Intent(activity, TextActivity.class), activity.requestCodeText);
        activity.findCachedView(R.id.sticker_layout).setVisibility(View.GONE);
        activity.findCachedView(R.id.border_Layout).setVisibility(View.GONE);
    }
}
