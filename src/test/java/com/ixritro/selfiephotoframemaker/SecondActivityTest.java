/*
 * Robolectric tests that drive SecondActivity through picking a photo by camera or gallery, the
 * crop round trip, the frame and brightness panels, the adjustment seek bars, drag and pinch on
 * the photo, and the save that hands a PNG to ThirdActivity. setUp resets static globals and the
 * FileProvider cache, deletes the cache photo and builds a resumed activity whose start dialog is
 * already up. The helpers read the latest dialog, the shown bitmap and view visibility, and click
 * also runs posted main-looper work. AppGlobals and PhotoTouchListener.matrix are static, so their
 * values carry over between tests.
 */
package com.ixritro.selfiephotoframemaker;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.frame.ui.AppGlobals;
import app.frame.ui.PhotoTouchListener;
import com.google.android.gms.ads.AdView;
import com.ixritro.cropimage.CropImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    File photo;
    SecondActivity a;

    @Before
    public void setUp() throws Exception {
        // The gallery test expects the shown photo to be half of AppGlobals.screenWidth, so both
        // globals are taken from the test display before each test.
        AppGlobals.screenWidth = app.getResources().getDisplayMetrics().widthPixels;
        AppGlobals.screenHeight = app.getResources().getDisplayMetrics().heightPixels;
        // A loopback address on port 1, where nothing is expected to listen, keeps any server
        // request from the activity on this machine.
        AppGlobals.serverUrl = "http://127.0.0.1:1/";
        // androidx FileProvider caches its path mapping per authority in a static map. Each test
        // gets a new Application with its own cache dir, so a mapping kept from an earlier test
        // could resolve the content URI into the wrong folder. Clearing the map makes it get built
        // again.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Deleted first so that the camera test's exists check shows the activity created the file
        // itself.
        photo = new File(app.getCacheDir(), "photo.jpg");
        photo.delete();
        a = Robolectric.buildActivity(SecondActivity.class).setup().get();
    }

    /**
     * Builds a solid-colour w by h picture and returns it as JPEG bytes at quality 95. For
     * example, jpeg(300, 200, Color.BLUE) is a 300 by 200 blue picture, kept as bytes so a copy
     * can be compared byte for byte.
     */
    static byte[] jpeg(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    Bitmap shown() {
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.photo)).getDrawable()).getBitmap();
    }

    int vis(int id) {
        return a.findViewById(id).getVisibility();
    }

    /**
     * Idling the main looper runs anything the click posted before the caller checks the views.
     */
    void click(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cameraTargetsCachePhotoJpgAndItsResultOpensTheCropper() throws Exception {
        AlertDialog d = dialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.camerabtn).performClick();
        assertFalse(d.isShowing());
        Intent cam = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", cam.getAction());
        // "output" is the key of MediaStore.EXTRA_OUTPUT, and the expected URI shows the cache dir
        // exposed under the provider's "cache" path.
        Uri out = cam.getParcelableExtra("output");
        assertEquals("content://" + app.getString(R.string.file_provider_authorities) + "/cache/photo.jpg", out.toString());
        assertTrue(photo.exists());
        // The result carries no data, so the crop that follows can only use the file the activity
        // chose before starting the camera.
        shadowOf(a).receiveResult(cam, Activity.RESULT_OK, null);
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), crop.getStringExtra("image-path"));
    }

    /**
     * A picked content URI must be copied byte for byte into photo.jpg and, after the crop, shown
     * as a square half the screen wide, whatever the 300 by 200 source. For example, a
     * 480-pixel-wide display gives 240 by 240. Cancelled pick and crop results must then change
     * nothing.
     */
    @Test
    public void galleryPickIsCopiedCroppedAndShownHalfScreenWideWhileCancelChangesNothing() throws Exception {
        dialog().findViewById(R.id.gallerybtn).performClick();
        assertFalse(dialog().isShowing());
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        byte[] picked = jpeg(300, 200, Color.BLUE);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picked));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        assertArrayEquals(picked, Files.readAllBytes(photo.toPath()));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(photo.getAbsolutePath(), crop.getStringExtra("image-path"));
        Activity cropper = Robolectric.buildActivity(CropImage.class, crop).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        Bitmap shown = shown();
        assertEquals(AppGlobals.screenWidth / 2, shown.getWidth());
        assertEquals(AppGlobals.screenWidth / 2, shown.getHeight());
        // JPEG shifts colours slightly, so the check is only for a strong blue channel rather than
        // an exact pixel.
        assertTrue(Color.blue(shown.getPixel(10, 10)) > 100);

        byte[] cropped = Files.readAllBytes(photo.toPath());
        shadowOf(a).clearNextStartedActivities();
        Uri other = Uri.parse("content://media/external/images/media/8");
        shadowOf(app.getContentResolver()).registerInputStream(other, new ByteArrayInputStream(jpeg(50, 50, Color.GREEN)));
        // The green picture is registered so that, if the cancelled pick were copied anyway, the
        // file's bytes would change and the check below would catch it.
        shadowOf(a).receiveResult(pick, Activity.RESULT_CANCELED, new Intent().setData(other));
        shadowOf(a).receiveResult(crop, Activity.RESULT_CANCELED, shadowOf(cropper).getResultIntent());
        assertNull(shadowOf(a).getNextStartedActivity());
        // assertSame requires the very same Bitmap object, so the cancelled crop must not even
        // redraw the photo.
        assertSame(shown, shown());
        assertArrayEquals(cropped, Files.readAllBytes(photo.toPath()));
    }

    @Test
    public void framesAndBrightnessPanelsToggleAndAFrameTapSetsTheFrame() {
        assertTrue(a.findViewById(R.id.adView) instanceof AdView);
        assertEquals(GONE, vis(R.id.frames_Layout));
        click(R.id.bgBtn);
        assertEquals(VISIBLE, vis(R.id.frames_Layout));
        click(R.id.bgBtn);
        assertEquals(GONE, vis(R.id.frames_Layout));
        click(R.id.bgBtn);
        click(R.id.brightBtn);
        assertEquals(VISIBLE, vis(R.id.brightness_Layout));
        assertEquals(GONE, vis(R.id.frames_Layout));
        click(R.id.brightBtn);
        assertEquals(GONE, vis(R.id.brightness_Layout));

        click(R.id.bgBtn);
        RecyclerView rv = a.findViewById(R.id.frameRecyclerview);
        assertEquals(50, rv.getAdapter().getItemCount());
        // Adapter positions start at 0 while the drawable names start at fr1, so position 2 gives
        // fr3.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(R.drawable.fr3, shadowOf(a.findViewById(R.id.bgframe).getBackground()).getCreatedFromResId());
        assertEquals(GONE, vis(R.id.frames_Layout));
    }

    /**
     * NATIVE graphics draws real pixels, and the pixel comparison below depends on them.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachSeekBarReRendersThePhoto() throws Exception {
        // The file is written before a second activity is built so that this activity loads a
        // photo at start, which the one from setUp could not. Mid-range channels leave room for
        // each adjustment to change them in either direction.
        Files.write(photo.toPath(), jpeg(60, 60, Color.rgb(120, 70, 40)));
        a = Robolectric.buildActivity(SecondActivity.class).setup().get();
        int[][] moves = {{R.id.brightseekbar, 60}, {R.id.contrastseekbar, 30}, {R.id.saturationseekbar, 40}};
        for (int[] m : moves) {
            Bitmap before = shown();
            ((SeekBar) a.findViewById(m[0])).setProgress(m[1]);
            // Each move must produce a new Bitmap object with a different pixel, not edit the old
            // bitmap in place.
            assertNotSame(before, shown());
            assertNotEquals(before.getPixel(10, 10), shown().getPixel(10, 10));
        }
    }

    /**
     * ACTION_DOWN must dim the frame to 0.75 and ACTION_UP restore it to 1. The move from
     * (100,100) to (130,60) translates the shared matrix by (30,-40). Two fingers 100 apart that
     * spread to 200 apart give a scale of 2.
     */
    @Test
    public void dragMovesThePhotoAndDimsTheFrameWhilePinchScales() {
        View p = a.findViewById(R.id.photo);
        View frame = a.findViewById(R.id.bgframe);
        p.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        assertEquals(0.75f, frame.getAlpha(), 0);
        p.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 130, 60, 0));
        float[] v = new float[9];
        PhotoTouchListener.matrix.getValues(v);
        assertEquals(30, v[Matrix.MTRANS_X], 0.01);
        assertEquals(-40, v[Matrix.MTRANS_Y], 0.01);
        assertEquals(0.75f, frame.getAlpha(), 0);
        p.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 130, 60, 0));
        assertEquals(1f, frame.getAlpha(), 0);

        p.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Pointer index 1, shifted into the action bits, marks the second finger as the one going
        // down.
        p.dispatchTouchEvent(two(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200));
        p.dispatchTouchEvent(two(MotionEvent.ACTION_MOVE, 50, 250));
        PhotoTouchListener.matrix.getValues(v);
        assertEquals(2, v[Matrix.MSCALE_X], 0.01);
        assertEquals(2, v[Matrix.MSCALE_Y], 0.01);
    }

    /**
     * Builds a two-pointer event with ids 0 and 1, both at y 100, so the finger distance is just
     * the gap between x0 and x1. The remaining arguments are meta state 0, precision 1, and 0 for
     * device, edge flags, source and flags.
     */
    static MotionEvent two(int action, float x0, float x1) {
        MotionEvent.PointerCoords[] c = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        c[0].x = x0;
        c[1].x = x1;
        c[0].y = c[1].y = 100;
        return MotionEvent.obtain(30, 40, action, 2, new int[]{0, 1}, c, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void photoButtonReopensTheDialogAndClosesBothPanels() {
        AlertDialog first = dialog();
        first.dismiss();
        click(R.id.bgBtn);
        click(R.id.photoBtn);
        assertNotSame(first, dialog());
        assertTrue(dialog().isShowing());
        assertEquals(GONE, vis(R.id.frames_Layout));
        click(R.id.brightBtn);
        click(R.id.photoBtn);
        assertEquals(GONE, vis(R.id.brightness_Layout));
    }

    @Test
    public void nextSavesTheFramedPictureAsPngAndOpensThirdActivity() throws Exception {
        View layout = a.findViewById(R.id.layoutforframe);
        assertTrue(layout.getWidth() > 0 && layout.getHeight() > 0);
        click(R.id.nextBtn);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ThirdActivity.class.getName(), next.getComponent().getClassName());
        byte[] png = Files.readAllBytes(new File(next.getStringExtra("path")).toPath());
        // Every PNG file starts with one signature byte followed by the letters "PNG" in bytes 1
        // to 3.
        assertEquals("PNG", new String(png, 1, 3));
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(layout.getWidth(), saved.getWidth());
        assertEquals(layout.getHeight(), saved.getHeight());
    }
}
