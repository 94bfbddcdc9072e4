package app.poster.ui;

import com.makeramen.roundedimageview.RoundedImageView;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * A border colour with its rounded preview; the colour is picked in an AmbilWarna dialog.
 */
public class BorderEditor {
    /**
     * Starts at 0, which is transparent black, so the first picker opens on that colour.
     */
    public int borderColor;
    public RoundedImageView borderPreview;

    public BorderEditor(RoundedImageView borderPreview) {
        this.borderPreview = borderPreview;
    }

    /** Opens the colour picker on the current border colour; OK applies the picked colour. */
    public void pickBorderColor() {
        // The dialog opens on the current borderColor. Its result goes to BorderColorUpdater,
        // which gets this editor.
        new AmbilWarnaDialog(borderPreview.getContext(), borderColor, new BorderColorUpdater(this)).show();
    }

    /**
     * These static accessors let listener classes in this package reach the fields.
     */
    public static void setBorderColor(BorderEditor editor, int borderColor) {
        editor.borderColor = borderColor;
    }

    public static RoundedImageView getBorderPreview(BorderEditor editor) {
        return editor.borderPreview;
    }

    public static int getBorderColor(BorderEditor editor) {
        return editor.borderColor;
    }
}
