/*
 * Starts the camera app to take a photo into a fixed photo.jpg in the activity's cache directory,
 * shared through a FileProvider content URI, then dismisses the dialog held in the ValueHolder.
 * The result returns to SecondActivity under requestCodeCamera. Failures are reported through
 * ErrorReportTask and printed; a failure before the dismiss leaves the dialog open.
 */
package app.frame.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.ixritro.selfiephotoframemaker.R;
import com.ixritro.selfiephotoframemaker.SecondActivity;

import java.io.File;

import runtime.NullChecks;
import runtime.ValueHolder;

public final class CameraCaptureListener implements View.OnClickListener {
    public final SecondActivity activity;
    public final ValueHolder dialog;

    public CameraCaptureListener(SecondActivity secondActivity, ValueHolder dialogHolder) {
        this.activity = secondActivity;
        this.dialog = dialogHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NullChecks.checkParameter(activity, "activity");
        NullChecks.checkParameter(dialog, "dialog");
        try {
            File file = new File(activity.getCacheDir().getAbsolutePath() + "/photo.jpg");
            if (!file.exists()) {
                // The file is created up front so FileProvider can map it, and every capture
                // reuses the same path.
                file.createNewFile();
            }
            Uri uri = FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authorities), file);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The "output" extra gives the camera app the content URI where it should save the
            // full image.
            intent.putExtra("output", uri);
            activity.startActivityForResult(intent, activity.requestCodeCamera);
            dialog.value.dismiss();
        } catch (Exception e) {
            new ErrorReportTask().execute("SecondActivity - cameraBtn click", e.getLocalizedMessage());
            e.printStackTrace();
        }
    }
}
