/*
 * Saves the composed picture. It hides the sticker and border panels, locks the sticker view and
 * clears its selection, draws the saving layout into an ARGB bitmap, and writes it as a JPEG named
 * by timestamp into the app's external Pictures folder. It then asks the media scanner to index
 * the file and opens PhotoActivity with the file path and a home flag. Failures are reported
 * through ErrorReportTask rather than thrown.
 */
package app.frame.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixritro.selfiephotoframemaker.PhotoActivity;
import com.ixritro.selfiephotoframemaker.R;
import com.ixritro.selfiephotoframemaker.ThirdActivity;
import com.ixritro.stickerview.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SaveImageListener implements View.OnClickListener
{

    public final ThirdActivity activity;

    public SaveImageListener(ThirdActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v)
    {
        LinearLayout l = (LinearLayout) activity.findCachedView(R.id.sticker_layout);
        // The panels are hidden before the capture and stay hidden even if saving fails.
        l.setVisibility(View.GONE);
        l = (LinearLayout) activity.findCachedView(R.id.border_Layout);
        l.setVisibility(View.GONE);
        try
        {
            StickerView s = (StickerView) activity.findCachedView(R.id.stickerview);
            // Locking and clearing the selection happen before the draw, so the capture shows the
            // stickers as they were placed.
            s.setLocked(true);
            s.clearSelection();
            final FrameLayout l1 = (FrameLayout) activity.findCachedView(R.id.layoutforsaving);
            // The bitmap matches the layout's current size. A layout not yet measured has width or
            // height 0, so createBitmap throws and the outer catch reports it.
            Bitmap bitmap = Bitmap.createBitmap(l1.getWidth(), l1.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas c = new Canvas(bitmap);
            l1.draw(c);

            // getExternalFilesDir can return null when storage is unavailable; the exception that
            // follows is reported by the outer catch.
            File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

            File file = new File(dir.getAbsolutePath());

            if (!file.exists())
            {
                file.mkdirs();
            }

            // A 14-digit stamp down to the second. Two saves within one second get the same name,
            // and the later one overwrites the earlier.
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

            String fileName = timeStamp + ".jpg";

            File  newfile  =  new File(file, fileName);

            try
            {
                try (FileOutputStream ou = new FileOutputStream(newfile))
                {
                    // Quality is 75 out of 100; try-with-resources closes the stream even if
                    // compress throws.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 75, ou);
                    ou.flush();
                }
                final String path = newfile.getAbsolutePath();
                // The scan broadcast carries a file URI built from the absolute path of the new
                // image.
                Uri uri = Uri.parse("file://"+ path);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                activity.sendBroadcast(intent);

                Intent mIntent = new Intent(activity,PhotoActivity.class);
                mIntent.putExtra("path",newfile.getAbsolutePath());
                mIntent.putExtra("home",true);
                activity.startActivity(mIntent);
            }
            catch (Exception e)
            {
                new ErrorReportTask().execute("ThirdActivity - save", e.getLocalizedMessage());
            }
        }
        catch (Exception e2)
        {
            new ErrorReportTask().execute("ThirdActivity - save", e2.getLocalizedMessage());
        }
    }
}
