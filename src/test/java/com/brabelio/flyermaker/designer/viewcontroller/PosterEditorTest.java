/*
 * Exercises PosterEditor end to end under Robolectric. open() writes small PNGs into the cache
 * directory and builds an intent with a background template, two stickers and one text, as a
 * template download would, then waits until the preview is drawn and the overlay is hidden. Tests
 * read the editor's static views, such as the sticker container, preview, toggle and slide panel,
 * and these belong to whichever editor was built last, so each test works with the one it just
 * opened. Touches are synthesized with touch(), picker lists are laid out by item() before
 * tapping, and two tests run a local ContentServer so the pickers can load and download content.
 */
package com.brabelio.flyermaker.designer.viewcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.graphic_builder.ImgBG;
import com.brabelio.flyermaker.designer.graphic_builder.PosterCo;
import com.brabelio.flyermaker.designer.graphic_builder.StickerInfo;
import com.brabelio.flyermaker.designer.imagelayer.LayerView;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.poster.common.AppSettings;
import app.poster.ui.ColorImageFragment;
import app.poster.ui.ImageBackgroundFragment;
import app.poster.ui.ImageListFragment;
import app.poster.ui.ShareFragment;
import app.poster.ui.StickerFragment;
import app.poster.ui.TemplateGridFragment;
import app.poster.ui.TemplateUtils;
import app.ui.text.TextInfo;
import app.ui.text.TextStickerView;
import d.p.a.a.layers.LayerDragListener;
import d.p.a.a.layers.LayerEditorFragment;
import stubserver.ContentServer;

/** The editor opens a downloaded template, selects and nudges layers, and lists them in its panel. */
@RunWith(RobolectricTestRunner.class)
public class PosterEditorTest {

    /** The editor asks for storage when it opens; granted, no Dexter request is left pending for later tests. */
    @Before
    public void grantStorage() throws Exception {
        DesignsTest.grantStorage();
    }

    /**
     * Writes a 40 × 30 PNG in one colour under the app's cache directory and returns its path,
     * which the template and stickers then refer to.
     */
    static String png(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    static StickerInfo sticker(String path, int x, int y) {
        // Built from JSON, so Gson sets the fields by their names. Every sticker gets width 100
        // and height 80; only the path and position vary.
        return new Gson().fromJson("{\"imagePath\":\"" + path + "\",\"posX\":" + x + ",\"posY\":" + y + ",\"width\":100,\"height\":80}", StickerInfo.class);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds, each moving the looper clock 20 ms and sleeping 10 ms: about 6 s of
        // looper time and 3 s of real time, so both delayed UI posts and background loads get to
        // run.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Opens the editor as AllTemplates does after the download: a background, two stickers, a text. */
    static PosterEditor open() throws Exception {
        // Only imagePath is set on the template; the stickers and the text go in as separate
        // extras.
        PosterCo template = new Gson().fromJson("{\"imagePath\":\"" + png("bg.png", 0xFF2266AA) + "\"}", PosterCo.class);
        ArrayList<StickerInfo> stickers = new ArrayList<>();
        stickers.add(sticker(png("s0.png", 0xFFFF0000), 30, 40));
        // The second sticker sits at (90, 120), the position the touch and reopen tests check
        // against.
        stickers.add(sticker(png("s1.png", 0xFF00FF00), 90, 120));
        TextInfo text = new TextInfo();
        text.setText("Sale");
        text.setTextAlpha(100);
        text.setBgDrawable("0");
        text.setPosX(10.0F);
        text.setPosY(20.0F);
        text.setWidth(200);
        text.setHeight(60);
        ArrayList<TextInfo> texts = new ArrayList<>();
        texts.add(text);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosterEditor.class)
                .putExtra("template", template)
                .putParcelableArrayListExtra("mText", texts)
                .putParcelableArrayListExtra("sticker", stickers)
                .putExtra("profile", "Background")
                .putExtra("Temp_Type", "MY_TEMP");
        // setup runs create, start and resume, so loading the layers begins here.
        PosterEditor editor = Robolectric.buildActivity(PosterEditor.class, intent).setup().get();
        // The editor counts as ready once the preview has a drawable and the overlay has gone.
        waitFor(() -> PosterEditor.getPreviewImage().getDrawable() != null && PosterEditor.getOverlayLayout().getVisibility() == View.GONE);
        return editor;
    }

    static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now. The coordinates are relative to the view that
        // receives the event, and the meta state is 0.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Once dispatched, the event goes back to MotionEvent's pool.
        event.recycle();
    }

    @Test
    public void openingATemplateLaysOutBackgroundStickersAndTextInTheContainer() throws Exception {
        PosterEditor editor = open();
        RelativeLayout container = PosterEditor.getStickerContainer();
        // Three children, the two stickers and then the text in the order they were added; the
        // background is shown by the preview image, not by a child.
        assertEquals(3, container.getChildCount());
        LayerView first = (LayerView) container.getChildAt(0);
        // The position and width come straight from the first sticker's JSON: (30, 40) and 100.
        assertEquals(30.0F, first.getX(), 0.0F);
        assertEquals(40.0F, first.getY(), 0.0F);
        assertEquals(100, first.getLayoutParams().width);
        // The sticker's bitmap loads asynchronously, so its drawable is waited for before going
        // on.
        waitFor(() -> first.imageView.getDrawable() != null);
        assertEquals(90.0F, container.getChildAt(1).getX(), 0.0F);
        TextStickerView text = (TextStickerView) container.getChildAt(2);
        assertEquals("Sale", text.textView.getText().toString());
        // The text's posY of 20 becomes its Y.
        assertEquals(20.0F, text.getY(), 0.0F);
        assertEquals(View.VISIBLE, PosterEditor.getPreviewImage().getVisibility());
        assertFalse(editor.getProgressDialog().isShowing());
    }

    @Test
    public void touchSelectsALayerDragsItAndANudgeMovesItOneStep() throws Exception {
        PosterEditor editor = open();
        LayerView layer = (LayerView) PosterEditor.getStickerContainer().getChildAt(1);
        // A DOWN at (5, 5), inside the sticker at (90, 120), selects it and shows its border and
        // the position controls.
        touch(layer, MotionEvent.ACTION_DOWN, 5, 5);
        assertSame(layer, editor.getSelectedSticker());
        assertEquals(View.VISIBLE, layer.borderView.getVisibility());
        assertEquals(View.VISIBLE, editor.getPositionView().getVisibility());
        touch(layer, MotionEvent.ACTION_MOVE, 15, 25);
        // Moving from (5, 5) to (15, 25) shifts the layer by (10, 20): 90 + 10 = 100 and 120 + 20
        // = 140.
        assertEquals(100.0F, layer.getX(), 0.0F);
        assertEquals(140.0F, layer.getY(), 0.0F);

        // The step is a dimension resource, read in pixels for the current density; incrX adds it
        // to X and decY subtracts it from Y.
        float step = editor.getResources().getDimension(R.dimen.nudge_step);
        editor.findViewById(R.id.btn_incrX).performClick();
        editor.findViewById(R.id.btn_decY).performClick();
        assertEquals(100.0F + step, layer.getX(), 0.001F);
        assertEquals(140.0F - step, layer.getY(), 0.001F);

        // A locked layer stays put.
        layer.setlock(true);
        // Once the layer is locked, neither the nudge nor the drag may change its Y.
        editor.findViewById(R.id.btn_incrY).performClick();
        touch(layer, MotionEvent.ACTION_MOVE, 50, 50);
        assertEquals(140.0F - step, layer.getY(), 0.001F);

        // A touch on the bare poster lets go of it.
        touch(PosterEditor.getPreviewImage(), MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(null, editor.getSelectedSticker());
        assertEquals(View.GONE, layer.borderView.getVisibility());
    }

    @Test
    public void aSavedDesignOpensAgainWithItsLayersWhereTheyWere() throws Exception {
        PosterEditor editor = open();
        View moved = PosterEditor.getStickerContainer().getChildAt(0);
        // Only the first sticker moves, from 30 to 55, so the reopened design must show the saved
        // position rather than the template's.
        moved.setX(55.0F);
        // The count of one afterwards shows that this action stored exactly one design.
        editor.performDialogAction();
        assertEquals(1, TemplateUtils.getDesigns().length);
        // The template's files go with the next download; the design keeps its own copies.
        for (String name : new String[] {"bg.png", "s0.png", "s1.png"}) {
            // Deleting the template's cache files makes the checks below prove that the design
            // points at its own copies.
            new File(RuntimeEnvironment.getApplication().getCacheDir(), name).delete();
        }
        // Design 0 is the only one; its background and its second sticker must still name files
        // that exist.
        PosterCo record = new Gson().fromJson(TemplateUtils.loadDesign(0), PosterCo.class);
        assertTrue(new File(record.getImagePath()).isFile());
        assertTrue(new File(record.getStickers().get(1).getImagePath()).isFile());

        // position picks the saved design; loadUserFrame false and Temp_Type are the extras that
        // DesignsTest expects EditDesign and the menu to send.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosterEditor.class)
                .putExtra("position", 0)
                .putExtra("loadUserFrame", false)
                .putExtra("Temp_Type", "Temp_Type");
        Robolectric.buildActivity(PosterEditor.class, intent).setup();
        // The static container now belongs to the reopened editor, so three children and a drawn
        // preview mean the design has loaded.
        waitFor(() -> PosterEditor.getStickerContainer().getChildCount() == 3 && PosterEditor.getPreviewImage().getDrawable() != null);
        RelativeLayout container = PosterEditor.getStickerContainer();
        assertEquals(55.0F, container.getChildAt(0).getX(), 0.0F);
        // The second sticker was never moved and keeps its template Y of 120.
        assertEquals(120.0F, container.getChildAt(1).getY(), 0.0F);
        assertEquals("Sale", ((TextStickerView) container.getChildAt(2)).textView.getText().toString());
    }

    @Test
    public void layerPanelListsTopToBottomLocksAndReordersByDrag() throws Exception {
        PosterEditor editor = open();
        RelativeLayout container = PosterEditor.getStickerContainer();
        View s0 = container.getChildAt(0);
        View s1 = container.getChildAt(1);
        View text = container.getChildAt(2);
        // The toggle opens the layer panel; 300 ms of looper time lets it slide in before the
        // visibilities are read.
        PosterEditor.getToggleImage().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, PosterEditor.getSlidePanel().getVisibility());
        assertEquals(View.GONE, PosterEditor.getToggleImage().getVisibility());

        LayerEditorFragment panel = editor.getEditorPanel();
        // The panel lists the layers top first, the reverse of the container's child order: the
        // text, then s1, then s0.
        assertEquals(3, panel.getLayerItems().size());
        assertSame(text, panel.getLayerItems().get(0).second);
        assertSame(s1, panel.getLayerItems().get(1).second);
        assertSame(s0, panel.getLayerItems().get(2).second);

        RecyclerView list = panel.getDragListView().getRecyclerView();
        // Laid out at 600 × 2000 so each of the three rows has a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 2000);
        // Row 1 is s1, so its lock button locks that layer.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_lock).performClick();
        assertTrue(((LayerView) s1).isLocked());

        // Dragging the top row to the bottom puts that layer under the others.
        panel.getDragListView().getAdapter().changeItemPosition(0, 2);
        new LayerDragListener(panel).onItemDragEnded(0, 2);
        // The rows now read s1, s0, text from the top, so bottom-up the container holds the text
        // at index 0, s0 at 1 and s1 at 2.
        assertSame(text, container.getChildAt(0));
        assertSame(s0, container.getChildAt(1));
        assertSame(s1, container.getChildAt(2));

        // A tap on the poster slides the panel out again.
        touch(PosterEditor.getPreviewImage(), MotionEvent.ACTION_DOWN, 1, 1);
        // Sliding out needs the same 300 ms before the panel hides and the toggle returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, PosterEditor.getSlidePanel().getVisibility());
        assertEquals(View.VISIBLE, PosterEditor.getToggleImage().getVisibility());
    }

    /** Lays a picker's list out on a large screen and returns the view at a position. */
    static View item(RecyclerView list, int position) {
        // A height of 2000 gives the first rows of a picker's grid their view holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Fragment picker(PosterEditor editor) {
        // Idles first so that a pending fragment transaction commits before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // The picker slot holds whichever picker fragment was put there last.
        return editor.getSupportFragmentManager().findFragmentById(R.id.lay_picker);
    }

    @Test
    public void aStickerRowOpensAsArtworkThatBecomesALayerAndABackgroundRowAsBackgrounds() throws Exception {
        // Each of these tests starts its own server and stops it in finally, so a failed assertion
        // still releases it.
        ContentServer server = ContentServer.start();
        try {
            // External storage is reported as mounted for the download steps that follow.
            ShadowEnvironment.setExternalStorageState("mounted");
            // The sticker list is static; clearing it lets the waitFor below see this test's load
            // and not one left by an earlier test.
            StickerFragment.setStickerImages(null);
            PosterEditor editor = open();
            editor.findViewById(R.id.btn_sticker).performClick();
            waitFor(() -> StickerFragment.getStickerImages() != null);
            // Tapping a row's title swaps the sticker picker for the artwork picker of that row, a
            // ShareFragment.
            item(((StickerFragment) picker(editor)).recyclerView, 0).findViewById(R.id.picker_row_title).performClick();
            // Tapping the first artwork downloads it and adds it as a fourth layer, tagged with
            // the path of the downloaded file.
            item(((ShareFragment) picker(editor)).getView().findViewById(R.id.overlay_artwork), 0).performClick();
            RelativeLayout container = PosterEditor.getStickerContainer();
            waitFor(() -> container.getChildCount() == 4);
            assertTrue(((String) container.getChildAt(3).getTag()).endsWith("localFileName.png"));

            // A background row, as the background grid's PosterCacheDownloader hands it on (request 1).
            ArrayList<ImgBG> backgrounds = new ArrayList<>();
            backgrounds.add(new Gson().fromJson("{\"imageName\":\"background_1.png\"}", ImgBG.class));
            // The editor receives one background row directly, with request 1 and an empty string,
            // and shows it in a template grid picker.
            editor.onBackgroundListSelected(backgrounds, 1, "");
            item(((TemplateGridFragment) picker(editor)).recyclerView, 0).performClick();
            // The chosen background's path is the image address with the row's file name appended,
            // e.g. getImageUrl() followed by background_1.png.
            waitFor(() -> (AppSettings.INSTANCE.getImageUrl() + "background_1.png").equals(editor.backgroundPath));
            // Choosing a background also closes the picker.
            assertEquals(View.GONE, editor.pickerLayout.getVisibility());
        } finally {
            server.stop();
            // Cleared again so that later tests start without this list.
            StickerFragment.setStickerImages(null);
        }
    }

    /** Opens a toolbar button's picker once its list has loaded and taps its first image. */
    static void tapFirst(PosterEditor editor, int button, Class<?> pickerClass) throws Exception {
        editor.findViewById(button).performClick();
        // picker() idles the looper itself, so each check also lets a pending transaction commit
        // and the list load.
        waitFor(() -> pickerClass.isInstance(picker(editor)));
        // overlay_artwork is the image list inside each of these pickers.
        item(picker(editor).getView().findViewById(R.id.overlay_artwork), 0).performClick();
    }

    @Test
    public void theImagesAndBackgroundsButtonsAddALayerAndTheColoursButtonAColouredBackground() throws Exception {
        ContentServer server = ContentServer.start();
        try {
            ShadowEnvironment.setExternalStorageState("mounted");
            PosterEditor editor = open();
            RelativeLayout container = PosterEditor.getStickerContainer();
            tapFirst(editor, R.id.btn_images, ImageListFragment.class);
            // The first image from the images picker becomes a fourth layer.
            waitFor(() -> container.getChildCount() == 4);
            tapFirst(editor, R.id.btn_backgrounds, ImageBackgroundFragment.class);
            // A background image is also added as a layer, which makes five.
            waitFor(() -> container.getChildCount() == 5);
            assertTrue(((String) container.getChildAt(4).getTag()).endsWith("localFileName.png"));
            tapFirst(editor, R.id.btn_colours, ColorImageFragment.class);
            // A colour sets backgroundType to "colored" instead of adding a layer.
            waitFor(() -> "colored".equals(editor.backgroundType));
            assertEquals(View.GONE, editor.pickerLayout.getVisibility());
        } finally {
            server.stop();
        }
    }
}
