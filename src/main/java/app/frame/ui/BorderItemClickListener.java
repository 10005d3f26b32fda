package app.frame.ui;

import android.view.View;

import com.ixritro.selfiephotoframemaker.R;

import runtime.NullChecks;

public final class BorderItemClickListener implements View.OnClickListener {
    public final int position;
    public final BorderAdapter adapter;
    public final int resId;

    public BorderItemClickListener(int i, BorderAdapter borderAdapter, int i2) {
        this.position = i;
        this.adapter = borderAdapter;
        this.resId = i2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NullChecks.checkParameter(adapter, "this$0");
        // Position 0 is the no-border entry: it always selects the transparent drawable instead of
        // the resource id stored for that position.
        if (position == 0) {
            adapter.navigator.onBorderSelected(R.drawable.transparent_25x25);
        } else {
            adapter.navigator.onBorderSelected(resId);
        }
    }
}
