/*
 * Robolectric tests for ThirdActivity, started with a small PNG under "path". They cover the
 * border and sticker panels, which toggle and close each other, and the border list, whose entry 0
 * clears the overlay. They also cover stickers and texts added from TextActivity's result, and the
 * clear button. The last test checks that save writes a JPEG the size of the saving layout into
 * the app's Pictures folder, broadcasts a media scan and opens PhotoActivity. Sticker counts are
 * read from the StickerView's getStickerCount.
 */
package com.ixritro.selfiephotoframemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.frame.ui.AppGlobals;

import com.ixritro.stickerview.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThirdActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    ThirdActivity activity;

    @Before
    public void setUp() throws Exception {
        AppGlobals.screenWidth = app.getResources().getDisplayMetrics().widthPixels;
        AppGlobals.screenHeight = app.getResources().getDisplayMetrics().heightPixels;
        // A blank 30 by 20 PNG in the cache dir is passed under "path". Its size lets the first
        // test check that the shown bitmap keeps 30 by 20.
        File png = new File(app.getCacheDir(), "framed.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, ThirdActivity.class).putExtra("path", png.getAbsolutePath());
        activity = Robolectric.buildActivity(ThirdActivity.class, intent).setup().get();
        // Idling here runs any work the activity posted at start before each test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    View view(int id) {
        return activity.findViewById(id);
    }

    int stickers() {
        return ((StickerView) view(R.id.stickerview)).getStickerCount();
    }

    /**
     * Idling first lets the RecyclerView lay out its rows. findViewHolderForAdapterPosition gives
     * null for a position with no laid-out row, and the click would then throw.
     */
    void tap(int listId, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) view(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    void assertPanels(int border, int sticker) {
        assertEquals(border, view(R.id.border_Layout).getVisibility());
        assertEquals(sticker, view(R.id.sticker_layout).getVisibility());
    }

    /**
     * Each button toggles its own panel, and opening one hides the other. Two sticker clicks in a
     * row end with both panels hidden.
     */
    @Test
    public void showsHandedOnPhotoAndPanelsToggleAndCloseEachOther() {
        Bitmap shown = ((BitmapDrawable) ((ImageView) view(R.id.photo)).getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        assertEquals(20, shown.getHeight());
        assertPanels(View.GONE, View.GONE);
        view(R.id.borderBtn).performClick();
        assertPanels(View.VISIBLE, View.GONE);
        view(R.id.stickerBtn).performClick();
        assertPanels(View.GONE, View.VISIBLE);
        view(R.id.borderBtn).performClick();
        assertPanels(View.VISIBLE, View.GONE);
        view(R.id.borderBtn).performClick();
        assertPanels(View.GONE, View.GONE);
        view(R.id.stickerBtn).performClick();
        view(R.id.stickerBtn).performClick();
        assertPanels(View.GONE, View.GONE);
    }

    /**
     * Positions map to drawables with the same number, for example 3 to br3, unlike the frame list
     * in SecondActivity. Entry 0 sets transparent_25x25 instead of a border.
     */
    @Test
    public void borderTapSetsOverlayAndEntryZeroClearsIt() {
        assertEquals(26, ((RecyclerView) view(R.id.borderRecyclerview)).getAdapter().getItemCount());
        view(R.id.borderBtn).performClick();
        tap(R.id.borderRecyclerview, 3);
        assertEquals(R.drawable.br3, shadowOf(view(R.id.borderframe).getBackground()).getCreatedFromResId());
        tap(R.id.borderRecyclerview, 0);
        assertEquals(R.drawable.transparent_25x25, shadowOf(view(R.id.borderframe).getBackground()).getCreatedFromResId());
    }

    @Test
    public void stickerTapAddsOneSticker() {
        assertEquals(36, ((RecyclerView) view(R.id.stickerRecyclerview)).getAdapter().getItemCount());
        view(R.id.stickerBtn).performClick();
        tap(R.id.stickerRecyclerview, 0);
        assertEquals(1, stickers());
    }

    /**
     * Opens TextActivity through textBtn with the activity's requestCodeText, types the text,
     * presses done and feeds TextActivity's result back. With cancel true, the same result intent
     * comes back under RESULT_CANCELED, so only the code differs.
     */
    void typeAndReturn(String text, boolean cancel) {
        view(R.id.textBtn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TextActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(activity.requestCodeText, started.requestCode);
        TextActivity screen = Robolectric.buildActivity(TextActivity.class, started.intent).setup().get();
        ((EditText) screen.findViewById(R.id.textinput)).setText(text);
        screen.findViewById(R.id.doneBtn).performClick();
        assertTrue(screen.isFinishing());
        int code = cancel ? Activity.RESULT_CANCELED : shadowOf(screen).getResultCode();
        shadowOf(activity).receiveResult(started.intent, code, shadowOf(screen).getResultIntent());
    }

    /**
     * "Hello" adds one text sticker, while an empty text and a cancelled "Bye" each leave the
     * count at 1.
     */
    @Test
    public void textFromTextActivityAddsOneStickerButEmptyOrCancelAddsNone() {
        typeAndReturn("Hello", false);
        assertEquals(1, stickers());
        typeAndReturn("", false);
        assertEquals(1, stickers());
        typeAndReturn("Bye", true);
        assertEquals(1, stickers());
    }

    /**
     * Clear must empty the sticker view and hide whichever panel is open: first the border panel,
     * then the sticker panel.
     */
    @Test
    public void clearRemovesEveryStickerAndClosesPanels() {
        view(R.id.stickerBtn).performClick();
        tap(R.id.stickerRecyclerview, 0);
        tap(R.id.stickerRecyclerview, 1);
        view(R.id.borderBtn).performClick();
        assertEquals(2, stickers());
        view(R.id.clearBtn).performClick();
        assertEquals(0, stickers());
        assertPanels(View.GONE, View.GONE);
        view(R.id.stickerBtn).performClick();
        view(R.id.clearBtn).performClick();
        assertPanels(View.GONE, View.GONE);
    }

    @Test
    public void saveWritesJpegOfLayoutSizeScansItAndOpensPhoto() {
        View layout = view(R.id.layoutforsaving);
        assertTrue(layout.getWidth() > 0 && layout.getHeight() > 0);
        view(R.id.saveBtn).performClick();
        // The Pictures folder must hold exactly one file, the saved picture.
        File[] files = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, files.length);
        File saved = files[0];
        // The name must be exactly fourteen digits followed by .jpg. The name is also the message
        // shown if the match fails.
        assertTrue(saved.getName(), saved.getName().matches("\\d{14}\\.jpg"));
        BitmapFactory.Options o = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without decoding pixels, which is enough
        // to compare with the layout size.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getAbsolutePath(), o);
        assertEquals(layout.getWidth(), o.outWidth);
        assertEquals(layout.getHeight(), o.outHeight);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(saved.getAbsolutePath(), next.getStringExtra("path"));
        // The default of false makes a missing "home" extra fail the check.
        assertTrue(next.getBooleanExtra("home", false));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals("file://" + saved.getAbsolutePath(), scan.getDataString());
    }
}
