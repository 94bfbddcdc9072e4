/*
 * Drives PosterEditor's save under Robolectric with native graphics, then checks the image file it
 * writes and the ShareWork screen it hands off to. Each test opens an editor, either through
 * PosterEditorTest.open or through an intent carrying a ratio extra. It triggers the PNG or JPG
 * choice through the save helper, then reads the file's size and type through bounds without
 * decoding any pixels. The third test pins a small hdpi screen to check that the poster's pixel
 * size holds while the text panel covers part of it.
 */
package com.brabelio.flyermaker.designer.viewcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabelio.flyermaker.designer.R;

import app.ui.text.TextStickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

/** Saving the poster writes DCIM/Poster Design/Photo_<time>.png (or .jpg), then opens ShareWork with it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterSaveTest {

    @Before
    public void grantStorage() {
        // Granted on the application's shadow before each test, so every test starts with read and
        // write storage access already held.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Saves through the editor's PNG or JPG choice and returns the ShareWork intent that follows. */
    private static Intent save(PosterEditor editor, boolean asPng) throws Exception {
        // performDialogAction is the PNG choice and confirmDialogAction the JPG choice; the
        // extensions asserted in the tests below tie each call to its format.
        if (asPng) {
            editor.performDialogAction();
        } else {
            editor.confirmDialogAction();
        }
        // The next activity may start only after a delay, so this polls until a start is queued;
        // peek leaves the intent in the queue for getNextStartedActivity to take.
        PosterEditorTest.waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareWork.class.getName(), next.getComponent().getClassName());
        // The "way" extra tells ShareWork where the file came from; ShareWorkTest opens it with
        // "Gallery" instead.
        assertEquals("Poster", next.getStringExtra("way"));
        return next;
    }

    private static BitmapFactory.Options bounds(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth, outHeight and outMimeType
        // and returns no bitmap, so the size and format are read without loading pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        return options;
    }

    @Test
    public void savingWritesAPngOfThePosterAndShareWorkShowsIt() throws Exception {
        PosterEditor editor = PosterEditorTest.open();
        View poster = PosterEditor.getMainLayout(editor);
        // Checked first, so the size comparisons below are made against a laid-out poster rather
        // than a zero width.
        assertTrue(poster.getWidth() > 0);
        // The fitted text's lines, font padding included, stay inside its box, so no letter is cut.
        TextView text = ((TextStickerView) PosterEditor.getStickerContainer().getChildAt(2)).textView;
        assertTrue(text.getLayout().getHeight() <= text.getHeight());

        Intent next = save(editor, true);
        // The "uri" extra carries a plain file path, not a content URI, so it is wrapped directly
        // in a File.
        File saved = new File(next.getStringExtra("uri"));
        assertEquals("Poster Design", saved.getParentFile().getName());
        // The pattern allows only digits between "Photo_" and ".png", such as Photo_123.png; the
        // name is passed as the failure message.
        assertTrue(saved.getName(), saved.getName().matches("Photo_\\d+\\.png"));
        BitmapFactory.Options options = bounds(saved);
        assertEquals("image/png", options.outMimeType);
        assertEquals(poster.getWidth(), options.outWidth);
        assertEquals(poster.getHeight(), options.outHeight);
        // Robolectric records every path handed to the media scanner, so this proves the saved
        // file was sent for scanning.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));

        // ShareWork is built with the very intent the editor started, so it reads the same uri and
        // way extras.
        ShareWork work = Robolectric.buildActivity(ShareWork.class, next).setup().get();
        ImageView image = work.findViewById(R.id.image);
        // Once the poster is written again, the preview shows it at half size.
        PosterEditorTest.waitFor(() -> shown(image).getWidth() < poster.getWidth());
        // Half the poster width, within one pixel: an odd width such as 1081 passes with either
        // 540 or 541.
        assertEquals(poster.getWidth() / 2.0, shown(image).getWidth(), 1.0);
        // For a poster from the editor the watermark row is shown; ShareWorkTest checks that it is
        // gone for a gallery file.
        assertEquals(View.VISIBLE, work.findViewById(R.id.rl_watermark).getVisibility());
    }

    private static Bitmap shown(ImageView image) {
        // Assumes the ImageView holds a BitmapDrawable; any other drawable makes this cast throw.
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    @Test
    public void theJpgChoiceWritesJpegData() throws Exception {
        PosterEditor editor = PosterEditorTest.open();
        Intent next = save(editor, false);
        File saved = new File(next.getStringExtra("uri"));
        assertTrue(saved.getName(), saved.getName().endsWith(".jpg"));
        assertEquals("image/jpeg", bounds(saved).outMimeType);
        // ShareWork writes it again, still as JPEG.
        ImageView image = Robolectric.buildActivity(ShareWork.class, next).setup().get().findViewById(R.id.image);
        // Waiting for the half-size preview marks that ShareWork has written the file again, so
        // the header read next reflects that second write.
        PosterEditorTest.waitFor(() -> shown(image).getWidth() < PosterEditor.getMainLayout(editor).getWidth());
        assertEquals("image/jpeg", bounds(saved).outMimeType);
    }

    /** The poster keeps its size while a panel covers part of it: a new text is centred, and a Story saves as 9:16. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    public void aStoryKeepsItsSizeWhileTheTextPanelIsOpen() throws Exception {
        // The "ratio" extra "9:16" asks the editor for a Story-shaped poster.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosterEditor.class).putExtra("ratio", "9:16");
        PosterEditor editor = Robolectric.buildActivity(PosterEditor.class, intent).setup().get();
        // Runs the main looper's queued tasks so the poster's layout has finished before its size
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        View poster = PosterEditor.getMainLayout(editor);
        int width = poster.getWidth();
        int height = poster.getHeight();
        // Width over height must be within 0.005 of 0.5625; for example, 337 by 600 gives about
        // 0.5617 and passes.
        assertEquals(9 / 16.0, width / (double) height, 0.005);

        editor.findViewById(R.id.btn_add_text).performClick();
        // The add-text button opens a dialog, and the most recently shown dialog is taken to be
        // that one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_add_text)).setText("Doors at 8 pm");
        dialog.findViewById(R.id.btn_add_text_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The text options panel is now open, which is the state in which the poster's height must
        // still equal the height measured before.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.lay_textOptions).getVisibility());
        assertEquals(height, poster.getHeight());
        RelativeLayout layers = PosterEditor.getStickerContainer();
        View text = layers.getChildAt(layers.getChildCount() - 1);
        // The new text's vertical centre, its y plus half its height, must lie within a pixel of
        // the poster's middle: y 280 and height 40 in a 600-tall poster give 300.
        assertEquals(height / 2.0, text.getY() + text.getHeight() / 2.0, 1.0);

        // Saving while the panel is still open must still yield a file of the poster's full width
        // and height.
        BitmapFactory.Options options = bounds(new File(save(editor, true).getStringExtra("uri")));
        assertEquals(width, options.outWidth);
        assertEquals(height, options.outHeight);
    }
}
