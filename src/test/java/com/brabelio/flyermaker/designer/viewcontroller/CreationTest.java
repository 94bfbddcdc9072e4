/*
 * Tests the Creation gallery, which lists the PNG posters saved under DCIM/Poster Design and lets
 * the user open or share one. Before each test, the external storage root is pointed at DCIM's
 * parent and FileProvider's static cache of roots is emptied by reflection, so content URIs built
 * in a test resolve under that test's storage. Each test writes real PNGs with savePoster, then
 * open() grants storage, builds the activity and pumps the main looper until the loading dialog
 * closes. The tests then inspect the grid, the empty view and the intents started by taps.
 */
package com.brabelio.flyermaker.designer.viewcontroller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.core.content.FileProvider;

import com.brabelio.flyermaker.designer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

/**
 * Native graphics mode lets Bitmap really create, fill and compress pixels, so savePoster writes
 * genuine PNG files and the share test can compare their bytes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationTest {

    /**
     * As on a device, DCIM lies in external storage, FileProvider's external-path. FileProvider
     * keeps the roots it read first, and each test has storage of its own.
     */
    @Before
    public void deviceStorage() throws Exception {
        // The parent of the DCIM directory is the storage root that DCIM lives in, so
        // FileProvider's external-path root covers the saved posters.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        // Reflection reaches the private static map. Emptying it makes the next URI lookup read
        // the provider paths again, against this test's storage.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The shared stream is the app's content uri of this file, which the receiving app can read. */
    static void assertSharesFile(File file, Intent send) throws Exception {
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the package name plus ".provider", which shows the share goes through
        // the app's own FileProvider.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".provider", uri.getAuthority());
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            // Reading through the content resolver and comparing with the file's bytes proves that
            // the URI resolves to exactly this file.
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    /** Writes a real PNG of this size into DCIM/Poster Design, as a save does. */
    static File savePoster(String name, int width, int height) throws IOException {
        // This is the folder the gallery reads. mkdirs returns false when the folder already
        // exists, and that result is ignored.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Poster Design");
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens Creation with storage granted and waits until its loading dialog has closed. */
    private Creation open() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Creation creation = Robolectric.buildActivity(Creation.class).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Up to 50 rounds of 100 ms, about 5 s. Sleeping gives any background loading time, and
        // idling runs what it posted back, such as the dialog's dismissal. No assertion follows,
        // so a dialog still showing is only caught by the test's own checks.
        for (int i = 0; i < 50 && loading.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return creation;
    }

    @Test
    public void listsTheSavedPostersAndOpensTheTappedOne() throws Exception {
        // Two files, so that position 1 exists for the tap below.
        savePoster("Photo_1.png", 40, 60);
        savePoster("Photo_2.png", 40, 60);
        Creation creation = open();

        GridView grid = creation.findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.GONE, creation.findViewById(R.id.rl_empty).getVisibility());
        // The grid inflates each cell with no parent; it still shows at its full height.
        assertEquals(Math.round(180 * creation.getResources().getDisplayMetrics().density), grid.getChildAt(0).getHeight());

        // Position 1 asks for the second entry of Creation.getFiles(); the view argument may be
        // null because only the position is used for the lookup.
        grid.performItemClick(null, 1, 1);
        Intent next = shadowOf(creation).getNextStartedActivity();
        assertEquals(ShareWork.class.getName(), next.getComponent().getClassName());
        // The expected path is taken from Creation.getFiles() rather than a fixed name, so the
        // check holds whatever order the gallery sorts its files in.
        assertEquals(Creation.getFiles()[1].getAbsolutePath(), next.getStringExtra("uri"));
        assertTrue(next.getStringExtra("uri").endsWith(".png"));
        assertEquals("Gallery", next.getStringExtra("way"));
    }

    @Test
    public void anItemsShareButtonSharesItsFile() throws Exception {
        savePoster("Photo_1.png", 40, 60);
        Creation creation = open();
        GridView grid = creation.findViewById(R.id.gridView);

        // The grid's adapter holds the application context, so the chooser needs a task of its own.
        View cell = grid.getAdapter().getView(0, null, grid);
        // getView built a fresh cell outside the grid, so the click is dispatched straight to its
        // share button with no layout pass.
        cell.findViewById(R.id.imgSharePoster).performClick();
        // The chooser is read from the application's shadow, not the activity's, because it was
        // started through the application context.
        Intent chooser = shadowOf(creation.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Masking isolates the one flag; any other flags on the chooser do not affect the check.
        assertNotEquals(0, chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertSharesFile(Creation.getFiles()[0], send);
    }

    @Test
    public void anEmptyFolderShowsTheEmptyView() throws Exception {
        // The folder exists but holds nothing, so the empty view must come from a zero count, not
        // from a missing folder.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Poster Design").mkdirs();
        Creation creation = open();
        assertEquals(0, creation.getFileCount());
        assertEquals(View.VISIBLE, creation.findViewById(R.id.rl_empty).getVisibility());
    }

    @Test
    public void backClosesTheGallery() throws Exception {
        Creation creation = open();
        // This is the gallery's own back button in its layout, not the system back key.
        creation.findViewById(R.id.btn_back).performClick();
        assertTrue(creation.isFinishing());
    }
}
