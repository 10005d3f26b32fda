/*
 * Opens the system picker for any image type, then dismisses the photo source dialog held in the
 * ValueHolder; the chosen image returns to SecondActivity under requestCodeGallery. Failures are
 * reported through ErrorReportTask.
 */
package app.frame.ui;

import android.content.Intent;
import android.view.View;

import com.ixritro.selfiephotoframemaker.SecondActivity;

import runtime.NullChecks;
import runtime.ValueHolder;

public final class GalleryPickListener implements View.OnClickListener {
    public final SecondActivity activity;
    public final ValueHolder dialog;

    public GalleryPickListener(SecondActivity secondActivity, ValueHolder dialogHolder) {
        this.activity = secondActivity;
        this.dialog = dialogHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NullChecks.checkParameter(activity, "activity");
        NullChecks.checkParameter(dialog, "dialog");
        try {
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, activity.requestCodeGallery);
            // Dismissing after startActivityForResult means the dialog closes only if the picker
            // launch did not throw.
            dialog.value.dismiss();
        } catch (Exception e) {
            new ErrorReportTask().execute("SecondActivity - galleryBtn click", e.getLocalizedMessage());
        }
    }
}
