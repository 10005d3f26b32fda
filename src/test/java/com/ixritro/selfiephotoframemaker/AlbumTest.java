package com.ixritro.selfiephotoframemaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.frame.ui.AppGlobals;
import java.io.*;
import java.util.Arrays;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppGlobals.screenWidth = app.getResources().getDisplayMetrics().widthPixels;
        AppGlobals.paths.add("stale");
    }

    String save(String name, int width) throws Exception {
        File f = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getAbsolutePath();
    }

    RecyclerView album(AlbumActivity a) {
        return a.findViewById(R.id.albumRecyclerview);
    }

    @Test
    public void listsSavedPicturesNewestFirstTwoAcrossAndOpensTapped() throws Exception {
        String oldest = save("20240101120000.jpg", 10), newest = save("20240301120000.jpg", 10), middle = save("20240201120000.jpg", 10);
        AlbumActivity a = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        assertEquals(Arrays.asList(newest, middle, oldest), AppGlobals.paths);
        RecyclerView rv = album(a);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        for (int i : new int[] {0, 2}) {
            rv.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(PhotoActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(AppGlobals.paths.get(i), next.getStringExtra("path"));
        }
    }

    @Test
    public void emptyFolderListsNothing() {
        AlbumActivity a = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        assertTrue(AppGlobals.paths.isEmpty());
        assertEquals(0, album(a).getAdapter().getItemCount());
    }

    @Test
    public void photoShowsPictureAndBackGoesHomeOnlyWhenAsked() throws Exception {
        Intent in = new Intent(app, PhotoActivity.class).putExtra("path", save("20240101120000.jpg", 37));
        PhotoActivity p = Robolectric.buildActivity(PhotoActivity.class, in).setup().get();
        BitmapDrawable d = (BitmapDrawable) ((ImageView) p.findViewById(R.id.photo)).getDrawable();
        assertEquals(37, d.getBitmap().getWidth());
        p.onBackPressed();
        assertNull(shadowOf(p).getNextStartedActivity());
        assertTrue(p.isFinishing());

        p = Robolectric.buildActivity(PhotoActivity.class, in.putExtra("home", true)).setup().get();
        p.onBackPressed();
        Intent next = shadowOf(p).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(p.isFinishing());
    }
}
