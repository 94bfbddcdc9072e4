/*
 * Three independent screen tests. The size test follows the intent the size list started into a
 * real PosterEditor and checks that it lays out a blank white poster of the chosen ratio. It then
 * saves and reads design 0 back through TemplateUtils and Gson to confirm its image file exists.
 * The guide test advances the text one step per tap until a confirm dialog appears. The settings
 * test hosts SettingsFragment in a bare FragmentActivity and matches each row to the activity it
 * starts.
 */
package com.brabelio.flyermaker.designer.viewcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.brabelio.flyermaker.designer.R;

import app.poster.ui.SettingsFragment;
import app.poster.ui.TemplateUtils;
import com.brabelio.flyermaker.designer.graphic_builder.PosterCo;
import com.google.gson.Gson;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The custom size, the guide and Home's settings page. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void chosenSizeStartsAPosterOfThatSize() throws Exception {
        TapSizeActivity sizes = Robolectric.buildActivity(TapSizeActivity.class).setup().get();
        ListView list = sizes.findViewById(R.id.lvSizes);
        // performItemClick takes a view, a position and an id; the view is built by the adapter
        // for position 2, and 2 is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Intent intent = shadowOf(sizes).getNextStartedActivity();
        assertEquals(PosterEditor.class.getName(), intent.getComponent().getClassName());
        // Row 2 must map to the extras sizeposition 2 and ratio "9:16".
        assertEquals(2, intent.getIntExtra("sizeposition", -1));
        assertEquals("9:16", intent.getStringExtra("ratio"));

        // The editor lays out a blank white poster of that shape, not a saved design.
        DesignsTest.grantStorage();
        // Built from the same intent the size list started, so the editor receives the size
        // extras.
        PosterEditor editor = Robolectric.buildActivity(PosterEditor.class, intent).setup().get();
        View poster = PosterEditor.getMainLayout(editor);
        // Polls until the poster is laid out near 9:16, allowing a cross-product gap of 16: 360 by
        // 641 gives |5760 − 5769| = 9, which passes.
        PosterEditorTest.waitFor(() -> poster.getHeight() > 0 && Math.abs(poster.getWidth() * 16 - poster.getHeight() * 9) <= 16);
        // An empty sticker container means no saved design's layers were loaded.
        assertEquals(0, PosterEditor.getStickerContainer().getChildCount());
        // The preview's top-left pixel must be opaque white.
        assertEquals(Color.WHITE, ((BitmapDrawable) PosterEditor.getPreviewImage().getDrawable()).getBitmap().getPixel(0, 0));
        assertEquals(View.GONE, PosterEditor.getOverlayLayout().getVisibility());

        // Saved, the blank background is kept with the design, so it opens again.
        editor.performDialogAction();
        // Saving counts as done once an activity start is queued.
        PosterEditorTest.waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        // Design 0 is loaded as JSON and parsed into PosterCo, and its image path must name an
        // existing file.
        assertTrue(new File(new Gson().fromJson(TemplateUtils.loadDesign(0), PosterCo.class).getImagePath()).isFile());
    }

    @Test
    public void guideIsTappedThroughAndItsConfirmClosesIt() {
        VideoGuide guide = Robolectric.buildActivity(VideoGuide.class).setup().get();
        TextView step = guide.findViewById(R.id.txtGuideStep);
        String[] steps = guide.getResources().getStringArray(R.array.guide_steps);
        // Starts at 1 because each tap moves to the next step, so the first tap must show
        // steps[1].
        for (int i = 1; i < steps.length; i++) {
            step.performClick();
            assertEquals(steps[i], step.getText().toString());
        }
        // After the last step is shown, no confirm dialog has appeared yet.
        assertFalse(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        // One tap past the last step opens the confirm dialog while the guide stays open.
        step.performClick();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(guide.isFinishing());
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Idles the main looper so any work the confirm button posted has run before isFinishing
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void eachSettingsRowOpensItsScreen() {
        // A bare FragmentActivity hosts SettingsFragment alone, without the rest of Home.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its rows can be found at once.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingsFragment()).commitNow();
        // rows and screens are parallel arrays: the row at each index must start the activity
        // class at the same index.
        int[] rows = {R.id.rowCreations, R.id.rowDesigns, R.id.rowGuide};
        Class<?>[] screens = {Creation.class, EditDesign.class, VideoGuide.class};
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the start caused by its own click.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
