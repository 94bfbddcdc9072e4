/*
 * Opens PosterEditor with a minimal intent (type "MY_TEMP", a template with only an image path,
 * and an empty text list) and drives its text tools through real clicks. Helpers press the
 * add-text button, type into the latest dialog and confirm, then take the new layer as the last
 * child of the editor's static sticker container. The tests cover adding and editing a layer,
 * refusing blank text, applying colour, alpha and texture, and the layer panel row that shows and
 * locks a layer.
 */
package app.ui.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.brabelio.flyermaker.designer.R;
import com.brabelio.flyermaker.designer.graphic_builder.PosterCo;
import com.brabelio.flyermaker.designer.viewcontroller.PosterEditor;
import com.brabelio.flyermaker.designer.views.AutoFitEditText;
import com.google.gson.Gson;

import app.ui.data.AppSettings;

import d.p.a.a.adapters.LayerListAdapter;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Adding and editing text layers in the editor, and the text options that apply to them. */
@RunWith(RobolectricTestRunner.class)
public class TextLayerTest {
    private PosterEditor editor;
    private RelativeLayout container;

    @Before
    public void openEditor() {
        // The editor is started with three extras: Temp_Type, the template and the mText list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosterEditor.class);
        intent.putExtra("Temp_Type", "MY_TEMP");
        intent.putExtra("template", new Gson().fromJson("{\"imagePath\":\"none.png\"}", PosterCo.class));
        intent.putParcelableArrayListExtra("mText", new ArrayList<TextInfo>());
        editor = Robolectric.buildActivity(PosterEditor.class, intent).setup().get();
        // Runs work the editor posted during setup before any test reads the container.
        shadowOf(Looper.getMainLooper()).idle();
        // Read after setup, because the static accessor returns the container of the editor that
        // was just built.
        container = PosterEditor.getStickerContainer();
    }

    /** Types the text into the open text dialog and presses OK; returns the dialog. */
    private Dialog typeAndConfirm(String text) {
        // Takes the dialog opened by the preceding click, so this must be called right after a
        // button that shows the text dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AutoFitEditText) dialog.findViewById(R.id.edit_add_text)).setText(text);
        dialog.findViewById(R.id.btn_add_text_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private TextStickerView addText(String text) {
        editor.findViewById(R.id.btn_add_text).performClick();
        typeAndConfirm(text);
        // The new layer is appended, so it is the container's last child.
        return (TextStickerView) container.getChildAt(container.getChildCount() - 1);
    }

    @Test
    public void addingThenEditingATextChangesThatLayer() {
        int before = container.getChildCount();
        TextStickerView layer = addText("Grand\nopening");
        assertEquals(before + 1, container.getChildCount());
        // The line break in the typed text is shown as a space: "Grand\nopening" becomes "Grand
        // opening".
        assertEquals("Grand opening", layer.textView.getText().toString());
        // The new layer becomes the selected sticker, which is the one the edit button then
        // changes.
        assertSame(layer, editor.getSelectedSticker());
        assertEquals(View.VISIBLE, PosterEditor.getTextOptionsLayout(editor).getVisibility());

        editor.findViewById(R.id.btn_edit_text).performClick();
        Dialog dialog = typeAndConfirm("Big sale");
        // Editing the selected layer replaces its text in place, so the child count does not
        // change.
        assertEquals(before + 1, container.getChildCount());
        assertEquals("Big sale", layer.textView.getText().toString());
        // The layer's text info is updated along with its visible text.
        assertEquals("Big sale", layer.tvTextInfo.getText());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void editingWithNoSelectedTextAddsOne() {
        int before = container.getChildCount();
        // With no text layer added yet, opening the dialog in edit mode falls back to adding a
        // layer.
        editor.showTextDialog(true);
        typeAndConfirm("Hello");
        assertEquals(before + 1, container.getChildCount());
        // The added layer sits at the index that equalled the old child count.
        assertEquals("Hello", ((TextStickerView) container.getChildAt(before)).tvTextInfo.getText());
    }

    @Test
    public void emptyTextIsRefusedWithTheToast() {
        int before = container.getChildCount();
        editor.findViewById(R.id.btn_add_text).performClick();
        // Whitespace-only text counts as empty.
        Dialog dialog = typeAndConfirm("  ");
        assertEquals("Please enter text here.", ShadowToast.getTextOfLatestToast());
        assertEquals(before, container.getChildCount());
        // The dialog stays open after a refusal so the text can be corrected.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void colourAlphaAndTextureApplyAndTheLayerPanelShowsThem() {
        TextStickerView layer = addText("Hello");
        RecyclerView colors = editor.findViewById(R.id.rv_colors);
        colors.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The colour at adapter position 2 is AppSettings.shared.getValues()[2] parsed into an
        // int.
        assertEquals(Color.parseColor(AppSettings.shared.getValues()[2]), layer.textView.getCurrentTextColor());

        SeekBar bar = editor.getTextAlphaSeekBar();
        bar.setProgress(40);
        // The listener is called directly with fromUser true; progress 40 gives alpha 0.4.
        editor.textSeekBarListener.onProgressChanged(bar, 40, true);
        assertEquals(0.4F, layer.textView.getAlpha(), 0.001F);

        RecyclerView textures = editor.findViewById(R.id.rv_textures);
        textures.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Texture position 3 is stored on the layer by its drawable name, "btxt3", and drawn at
        // full alpha 255.
        assertEquals("btxt3", layer.tvTextInfo.getBgDrawable());
        assertEquals(255, layer.backgroundView.getImageAlpha());
        assertTrue(layer.backgroundView.getDrawable() != null);

        // The layer panel's row shows the text, and its lock button locks the layer.
        ArrayList<Pair<Long, View>> items = new ArrayList<>();
        items.add(new Pair<>(0L, layer));
        // The adapter is built directly with one item, pairing id 0 with the layer, instead of
        // going through the editor's layer panel.
        LayerListAdapter adapter = new LayerListAdapter(editor, items, R.layout.item_layer_editor, R.id.layeradjust, false);
        // The container is passed as the parent for inflating the row.
        LayerListAdapter.LayerViewHolder holder = adapter.onCreateViewHolder(container, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Hello", holder.getTextView().getText().toString());
        // The row's text takes the layer's current text colour, the one set from the palette
        // above.
        assertEquals(layer.textView.getCurrentTextColor(), holder.getTextView().getCurrentTextColor());
        holder.getLockView().performClick();
        assertTrue(layer.isLocked());
    }
}
