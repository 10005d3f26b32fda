package app.frame.shared;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import app.frame.ui.ErrorReportTask;

import com.ixritro.selfiephotoframemaker.R;
import com.ixritro.selfiephotoframemaker.SecondActivity;
import com.ixritro.selfiephotoframemaker.ThirdActivity;

import java.io.File;
import java.io.FileOutputStream;

import runtime.NullChecks;

public final class NextListener implements View.OnClickListener {
    public final SecondActivity activity;
    public final int step;

    public NextListener(SecondActivity secondActivity, int step) {
        this.activity = secondActivity;
        this.step = step;
    }

    /**
     * Draws the photo with its frame, as shown, into cache framed.png and opens ThirdActivity on
     * it with "path".
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NullChecks.checkParameter(activity, "activity");
        try {
            FrameLayout frameLayout = (FrameLayout) activity.findCachedView(R.id.layoutforframe);
            Bitmap bitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
            frameLayout.draw(new Canvas(bitmap));
            File file = new File(activity.getCacheDir(), "framed.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Intent intent = new Intent(activity, ThirdActivity.class);
            intent.putExtra("path", file.getAbsolutePath());
            activity.startActivity(intent);
        } catch (Exception e) {
            new ErrorReportTask().execute("SecondActivity - nextBtn click", e.getLocalizedMessage());
        }
    }
}
